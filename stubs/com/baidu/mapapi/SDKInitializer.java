/*
 * Stand-in for the Baidu Map SDK's SDKInitializer (not served by any registry): the map stand-in
 * needs no native engine or key check, so initialize only keeps the application context.
 */
package com.baidu.mapapi;

import android.content.Context;

public class SDKInitializer {
    private static Context sContext;

    public static void initialize(Context context) {
        sContext = context.getApplicationContext();
    }
}
