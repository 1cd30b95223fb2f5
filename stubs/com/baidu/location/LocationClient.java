/*
 * Stand-in for the Baidu Location SDK's LocationClient (not served by any registry).
 * A device stand-in: there is no GPS. After start() the client reports one fix to its registered
 * listeners, on the main thread, read from the setting (Java system property)
 *   location.fix = "latitude,longitude,province,city,cityCode[,address]"
 * e.g. "28.68,115.86,江西省,南昌市,163,江西省南昌市东湖区八一大道1号".
 * With the setting unset nothing is reported (no fix yet). stop() and unRegisterLocationListener
 * stop further reports. One report per start(): both callers stop the client on the first fix.
 */
package com.baidu.location;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

public class LocationClient {
    /** Name of the system property holding the position the device "sees". */
    public static final String SETTING = "location.fix";

    private final Context mContext;
    private final List<BDAbstractLocationListener> mListeners = new ArrayList<>();
    private final Handler mMainHandler = new Handler(Looper.getMainLooper());
    private LocationClientOption mOption;
    private boolean mStarted;

    public LocationClient(Context context) {
        mContext = context;
    }

    public void registerLocationListener(BDAbstractLocationListener listener) {
        if (listener != null && !mListeners.contains(listener)) {
            mListeners.add(listener);
        }
    }

    public void unRegisterLocationListener(BDAbstractLocationListener listener) {
        mListeners.remove(listener);
    }

    /** Options are kept; this stand-in reads none of them (null is allowed). */
    public void setLocOption(LocationClientOption option) {
        mOption = option;
    }

    public void start() {
        mStarted = true;
        final BDLocation fix = BDLocation.fromSetting(System.getProperty(SETTING));
        if (fix == null) {
            return; // no fix yet
        }
        mMainHandler.post(new Runnable() {
            @Override
            public void run() {
                if (!mStarted) {
                    return;
                }
                for (BDAbstractLocationListener listener : new ArrayList<>(mListeners)) {
                    // a listener may have been unregistered by an earlier one in this loop
                    if (mStarted && mListeners.contains(listener)) {
                        listener.onReceiveLocation(fix);
                    }
                }
            }
        });
    }

    public void stop() {
        mStarted = false;
    }
}
