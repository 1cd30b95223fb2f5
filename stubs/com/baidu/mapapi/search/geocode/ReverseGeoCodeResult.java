/*
 * Stand-in for the Baidu Search SDK's ReverseGeoCodeResult (not served by any registry): the
 * address GeoCoder found for a point.
 */
package com.baidu.mapapi.search.geocode;

public class ReverseGeoCodeResult {
    private final String mAddress;

    ReverseGeoCodeResult(String address) {
        mAddress = address;
    }

    public String getAddress() {
        return mAddress;
    }
}
