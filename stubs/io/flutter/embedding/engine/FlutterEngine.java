/*
 * Stand-in for the Flutter embedding's FlutterEngine (not on any public registry). A host
 * stand-in: no Dart VM; it holds the DartExecutor (the channels' messenger) and the plug-ins.
 */
package io.flutter.embedding.engine;

import android.content.Context;

import io.flutter.embedding.engine.dart.DartExecutor;
import io.flutter.embedding.engine.plugins.PluginRegistry;

public class FlutterEngine {
    private final DartExecutor mDartExecutor = new DartExecutor();
    private final PluginRegistry mPlugins;

    public FlutterEngine(Context context) {
        mPlugins = new PluginRegistry(context.getApplicationContext(), this);
    }

    public DartExecutor getDartExecutor() {
        return mDartExecutor;
    }

    public PluginRegistry getPlugins() {
        return mPlugins;
    }

    /** Detaches every plug-in. */
    public void destroy() {
        mPlugins.removeAll();
    }
}
