/*
 * Stand-in for the Baidu Search SDK's GeoCoder (not served by any registry). A service stand-in:
 * reverse geocoding answers, on the main thread, with the address part of the same setting the
 * location stand-in reads,
 *   location.fix = "latitude,longitude,province,city,cityCode[,address]"
 * or, when that has no address, with the asked point as "latitude,longitude" text.
 */
package com.baidu.mapapi.search.geocode;

import android.os.Handler;
import android.os.Looper;

import com.baidu.location.LocationClient;
import com.baidu.mapapi.model.LatLng;

public class GeoCoder {
    private final Handler mMainHandler = new Handler(Looper.getMainLooper());
    private OnGetGeoCoderResultListener mListener;

    private GeoCoder() {
    }

    public static GeoCoder newInstance() {
        return new GeoCoder();
    }

    public void setOnGetGeoCodeResultListener(OnGetGeoCoderResultListener listener) {
        mListener = listener;
    }

    public boolean reverseGeoCode(ReverseGeoCodeOption option) {
        LatLng location = option.mLocation;
        if (location == null) {
            return false;
        }
        String address = addressOfSetting();
        if (address == null) {
            address = location.latitude + "," + location.longitude;
        }
        final ReverseGeoCodeResult result = new ReverseGeoCodeResult(address);
        mMainHandler.post(new Runnable() {
            @Override
            public void run() {
                // null after destroy(): the answer is dropped
                if (mListener != null) {
                    mListener.onGetReverseGeoCodeResult(result);
                }
            }
        });
        return true;
    }

    public void destroy() {
        mListener = null;
    }

    private static String addressOfSetting() {
        String value = System.getProperty(LocationClient.SETTING);
        if (value == null) {
            return null;
        }
        String[] parts = value.split(",", 6);
        if (parts.length < 6 || parts[5].trim().isEmpty()) {
            return null;
        }
        return parts[5].trim();
    }
}
