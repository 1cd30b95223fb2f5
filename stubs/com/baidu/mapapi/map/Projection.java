/*
 * Stand-in for the Baidu Map SDK's Projection (not served by any registry). The map stand-in draws
 * nothing, so every screen point maps to the map's current target.
 */
package com.baidu.mapapi.map;

import android.graphics.Point;

import com.baidu.mapapi.model.LatLng;

public class Projection {
    private final LatLng mTarget;

    Projection(LatLng target) {
        mTarget = target;
    }

    public LatLng fromScreenLocation(Point point) {
        return mTarget;
    }
}
