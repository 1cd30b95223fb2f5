/*
 * Stand-in for zxing-lite 1.x's camera.CameraManager (not served by any registry): the camera the
 * CaptureHelper stand-in "opens"; the app only passes it on, so it holds just its context.
 */
package com.king.zxing.camera;

import android.content.Context;

public class CameraManager {
    private final Context mContext;

    public CameraManager(Context context) {
        mContext = context;
    }
}
