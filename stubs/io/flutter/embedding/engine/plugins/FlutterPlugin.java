/*
 * Stand-in for the Flutter embedding's FlutterPlugin (not on any public registry): a v2 plug-in,
 * attached to an engine through its PluginRegistry.
 */
package io.flutter.embedding.engine.plugins;

import android.content.Context;

import io.flutter.embedding.engine.FlutterEngine;
import io.flutter.plugin.common.BinaryMessenger;

/**
 * Unlike Flutter's binding, which also offers texture, platform-view and asset access, this stub's
 * binding holds only the application context, the engine and its messenger.
 */
public interface FlutterPlugin {
    void onAttachedToEngine(FlutterPluginBinding binding);

    void onDetachedFromEngine(FlutterPluginBinding binding);

    class FlutterPluginBinding {
        private final Context mApplicationContext;
        private final FlutterEngine mFlutterEngine;
        private final BinaryMessenger mBinaryMessenger;

        public FlutterPluginBinding(Context applicationContext, FlutterEngine flutterEngine,
                                    BinaryMessenger binaryMessenger) {
            mApplicationContext = applicationContext;
            mFlutterEngine = flutterEngine;
            mBinaryMessenger = binaryMessenger;
        }

        public Context getApplicationContext() {
            return mApplicationContext;
        }

        public FlutterEngine getFlutterEngine() {
            return mFlutterEngine;
        }

        public BinaryMessenger getBinaryMessenger() {
            return mBinaryMessenger;
        }
    }
}
