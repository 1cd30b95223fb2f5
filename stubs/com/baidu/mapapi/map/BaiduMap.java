/*
 * Stand-in for the Baidu Map SDK's BaiduMap (not served by any registry). A renderer stand-in: it
 * keeps the current map status (target and zoom); animateMapStatus moves it and then, on the main
 * thread as the end of an animation would, calls the status listener (start, change, finish).
 * The map draws nothing, so its Projection maps every screen point to the current target; before
 * the first status there is no projection (null).
 */
package com.baidu.mapapi.map;

import android.os.Handler;
import android.os.Looper;

import com.baidu.mapapi.model.LatLng;

public class BaiduMap {
    public interface OnMapLongClickListener {
        void onMapLongClick(LatLng latLng);
    }

    public interface OnMapStatusChangeListener {
        void onMapStatusChangeStart(MapStatus status);

        void onMapStatusChangeStart(MapStatus status, int reason);

        void onMapStatusChange(MapStatus status);

        void onMapStatusChangeFinish(MapStatus status);
    }

    private final Handler mMainHandler = new Handler(Looper.getMainLooper());
    private MapStatus mMapStatus;
    private boolean mMyLocationEnabled;
    private MyLocationData mMyLocationData;
    private OnMapStatusChangeListener mStatusChangeListener;

    public void setMyLocationEnabled(boolean enabled) {
        mMyLocationEnabled = enabled;
    }

    public void setMyLocationData(MyLocationData data) {
        mMyLocationData = data;
    }

    public void setOnMapStatusChangeListener(OnMapStatusChangeListener listener) {
        mStatusChangeListener = listener;
    }

    public void animateMapStatus(MapStatusUpdate update) {
        final MapStatus status = update.mNewStatus;
        mMapStatus = status;
        mMainHandler.post(new Runnable() {
            @Override
            public void run() {
                OnMapStatusChangeListener listener = mStatusChangeListener;
                if (listener != null) {
                    listener.onMapStatusChangeStart(status);
                    listener.onMapStatusChange(status);
                    listener.onMapStatusChangeFinish(status);
                }
            }
        });
    }

    public Projection getProjection() {
        if (mMapStatus == null || mMapStatus.target == null) {
            return null;
        }
        return new Projection(mMapStatus.target);
    }
}
