/*
 * Stand-in for the Shuwen analytics SDK's SHWAnalytics (no public artifact). A service stand-in:
 * nothing is sent to the log server; init keeps the config, and recordEvent logs each event with
 * its properties through android.util.Log, tag "SHWAnalytics", message "<event> <properties>"
 * (e.g. "comeIn {userId=7, sex=1, ...}"), where tests read it through Robolectric's ShadowLog.
 */
package com.shuwen.analytics;

import android.app.Application;
import android.util.Log;

import java.util.Map;

public class SHWAnalytics {
    public static final String TAG = "SHWAnalytics";

    private static Application sApplication;
    private static SHWAnalyticsConfig sConfig;

    public static void init(Application application, SHWAnalyticsConfig config) {
        sApplication = application;
        sConfig = config;
    }

    /** {@code immediately} asks the SDK to upload at once; there is no upload here. */
    public static void recordEvent(String event, Map<String, String> properties, boolean immediately) {
        Log.i(TAG, event + " " + properties);
    }
}
