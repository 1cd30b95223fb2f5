/*
 * Stand-in for the Flutter embedding's BinaryMessenger (not on any public registry). A host
 * stand-in: there is no Dart VM and no message codec; method calls pass as Java objects.
 *
 * Playing the Dart side: invokeMethod(channel, method, arguments) calls, on the calling thread
 * (call it on the main thread, where Dart's calls arrive), the handler a MethodChannel registered
 * under that channel name, and returns a Reply that records what the handler answered:
 *   reply.replied         true once the handler answered at all (it may answer later)
 *   reply.value           the success(..) value
 *   reply.errorCode, reply.errorMessage, reply.errorDetails   an error(..) answer
 *   reply.notImplemented  true for notImplemented(), or when no handler is registered
 * A RuntimeException thrown by the handler becomes error("error", message, stack trace), as
 * Flutter reports it to Dart. Arguments are what Dart would send: null, or a Map for named ones.
 * Example: engine.getDartExecutor().invokeMethod("samples.flutter.dev/battery", "startNativeActivity", null)
 */
package io.flutter.plugin.common;

public interface BinaryMessenger {
    /** Registers {@code handler} for calls on {@code channel}; null removes it. Used by MethodChannel. */
    void setMethodCallHandler(String channel, MethodChannel.MethodCallHandler handler);

    /** Plays the Dart side: calls {@code method} on {@code channel}; see the top of this file. */
    Reply invokeMethod(String channel, String method, Object arguments);

    /** The answer a handler gave to one invokeMethod. */
    class Reply implements MethodChannel.Result {
        public boolean replied;
        public Object value;
        public String errorCode;
        public String errorMessage;
        public Object errorDetails;
        public boolean notImplemented;

        @Override
        public void success(Object result) {
            replied = true;
            value = result;
        }

        @Override
        public void error(String code, String message, Object details) {
            replied = true;
            errorCode = code;
            errorMessage = message;
            errorDetails = details;
        }

        @Override
        public void notImplemented() {
            replied = true;
            notImplemented = true;
        }
    }
}
