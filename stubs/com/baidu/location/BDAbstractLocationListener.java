/*
 * Stand-in for the Baidu Location SDK's BDAbstractLocationListener (not served by any registry):
 * the callback the LocationClient stand-in calls on the main thread with each fix.
 */
package com.baidu.location;

public abstract class BDAbstractLocationListener {
    public abstract void onReceiveLocation(BDLocation location);
}
