/*
 * Hosts the Flutter UI, registers plugins, initializes the native application object, then listens
 * on a method channel so Dart code can open a native Android activity.
 */
package com.ixretro.zsay

import android.content.Intent
import com.app.ThisAppApplication
import com.app.ui.activity.main.AppMainActivity
import io.flutter.embedding.android.FlutterActivity
import io.flutter.embedding.engine.FlutterEngine
import io.flutter.plugin.common.MethodChannel
import io.flutter.plugins.GeneratedPluginRegistrant

class MainActivity: FlutterActivity() {
    override fun configureFlutterEngine(flutterEngine: FlutterEngine) {
        GeneratedPluginRegistrant.registerWith(flutterEngine)
        // Runs before the channel handler is set, so native setup is done before Dart can request
        // the activity.
        ThisAppApplication.init(application)
        // The Dart side must use this exact name to reach the handler.
        val CHANNEL = "samples.flutter.dev/battery"
        MethodChannel(
            flutterEngine.dartExecutor.binaryMessenger,
            CHANNEL
        ).setMethodCallHandler { call, result ->
            when (call.method) {
                "startNativeActivity" -> {
                    // Only "startNativeActivity" is acted on; any other method name is not implemented.
                    val intent = Intent(this, AppMainActivity::class.java)
                    startActivity(intent)
                    // Replies null right after launching, without waiting for the new activity.
                    result.success(null)
                }
                else -> result.notImplemented()
            }
        }
    }
}
