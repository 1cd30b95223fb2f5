/*
 * Stand-in for the Baidu Search SDK's OnGetGeoCoderResultListener (not served by any registry):
 * GeoCoder's answers, called on the main thread.
 */
package com.baidu.mapapi.search.geocode;

public interface OnGetGeoCoderResultListener {
    void onGetGeoCodeResult(GeoCodeResult result);

    void onGetReverseGeoCodeResult(ReverseGeoCodeResult result);
}
