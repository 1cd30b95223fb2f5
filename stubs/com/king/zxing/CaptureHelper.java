/*
 * Stand-in for zxing-lite 1.x's CaptureHelper (not served by any registry). A camera stand-in:
 * there is no camera preview. On each onResume it decodes, once, the image file named by the
 * setting (Java system property)
 *   capture.image = path of a PNG/JPG holding a QR code (or another barcode zxing core reads)
 * with the served com.google.zxing:core, and passes the text to
 * OnCaptureCallback.onResultCallback(String) on the main thread. With the setting unset, an
 * unreadable file or no code in the image, nothing happens (the camera sees nothing).
 */
package com.king.zxing;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.MotionEvent;
import android.view.SurfaceView;
import android.view.View;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.NotFoundException;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.Result;
import com.google.zxing.common.HybridBinarizer;
import com.king.zxing.camera.CameraManager;

import java.awt.image.BufferedImage;
import java.io.File;
import java.io.IOException;
import java.util.EnumMap;
import java.util.Map;

import javax.imageio.ImageIO;

public class CaptureHelper {
    /** Name of the system property naming the image the "camera" sees. */
    public static final String SETTING = "capture.image";
    private static final String TAG = "CaptureHelper";

    private final Activity mActivity;
    private final SurfaceView mSurfaceView;
    private final ViewfinderView mViewfinderView;
    private final View mIvTorch;
    private final Handler mMainHandler = new Handler(Looper.getMainLooper());
    private CameraManager mCameraManager;
    private OnCaptureCallback mOnCaptureCallback;
    private boolean mContinuousScan;
    /** The pending delivery of the last decoded text, dropped on pause. */
    private Runnable mDeliver;

    public CaptureHelper(Activity activity, SurfaceView surfaceView, ViewfinderView viewfinderView, View ivTorch) {
        mActivity = activity;
        mSurfaceView = surfaceView;
        mViewfinderView = viewfinderView;
        mIvTorch = ivTorch;
    }

    /** Kept only: the stand-in decodes one image per resume either way. */
    public CaptureHelper continuousScan(boolean continuousScan) {
        mContinuousScan = continuousScan;
        return this;
    }

    public CaptureHelper setOnCaptureCallback(OnCaptureCallback callback) {
        mOnCaptureCallback = callback;
        return this;
    }

    public void onCreate() {
        mCameraManager = new CameraManager(mActivity);
    }

    public void onResume() {
        final String text = decode(System.getProperty(SETTING));
        if (text == null) {
            return;
        }
        mMainHandler.post(mDeliver = new Runnable() {
            @Override
            public void run() {
                if (mOnCaptureCallback != null) {
                    mOnCaptureCallback.onResultCallback(text);
                }
            }
        });
    }

    public void onPause() {
        cancelDelivery();
    }

    public void onDestroy() {
        cancelDelivery();
    }

    /** No zoom or focus to drive; the event is not consumed. */
    public boolean onTouchEvent(MotionEvent event) {
        return false;
    }

    public CameraManager getCameraManager() {
        return mCameraManager;
    }

    private void cancelDelivery() {
        if (mDeliver != null) {
            mMainHandler.removeCallbacks(mDeliver);
            mDeliver = null;
        }
    }

    /** The text of the code in the image at {@code path}, or null. */
    private static String decode(String path) {
        if (path == null || path.isEmpty()) {
            return null;
        }
        BufferedImage image;
        try {
            image = ImageIO.read(new File(path));
        } catch (IOException e) {
            Log.w(TAG, "cannot read " + path, e);
            return null;
        }
        if (image == null) {
            Log.w(TAG, "not an image: " + path);
            return null;
        }
        int width = image.getWidth();
        int height = image.getHeight();
        int[] pixels = image.getRGB(0, 0, width, height, null, 0, width);
        BinaryBitmap bitmap = new BinaryBitmap(new HybridBinarizer(new RGBLuminanceSource(width, height, pixels)));
        Map<DecodeHintType, Object> hints = new EnumMap<>(DecodeHintType.class);
        hints.put(DecodeHintType.TRY_HARDER, Boolean.TRUE);
        try {
            Result result = new MultiFormatReader().decode(bitmap, hints);
            return result.getText();
        } catch (NotFoundException e) {
            return null;
        }
    }
}
