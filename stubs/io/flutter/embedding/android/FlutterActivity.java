/*
 * Stand-in for the Flutter embedding's FlutterActivity (not on any public registry). A host
 * stand-in: no Flutter UI is drawn. onCreate creates a FlutterEngine and calls
 * configureFlutterEngine with it; the Dart side is played through
 * getFlutterEngine().getDartExecutor().invokeMethod(..) (see BinaryMessenger).
 */
package io.flutter.embedding.android;

import android.app.Activity;
import android.os.Bundle;

import io.flutter.embedding.engine.FlutterEngine;

public class FlutterActivity extends Activity {
    private FlutterEngine mFlutterEngine;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mFlutterEngine = new FlutterEngine(this);
        configureFlutterEngine(mFlutterEngine);
    }

    /** Override to register plug-ins and channels on the engine. */
    public void configureFlutterEngine(FlutterEngine flutterEngine) {
    }

    public FlutterEngine getFlutterEngine() {
        return mFlutterEngine;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mFlutterEngine != null) {
            mFlutterEngine.destroy();
            mFlutterEngine = null;
        }
    }
}
