/*
 * Stand-in for the Baidu Map SDK's MapStatusUpdate (not served by any registry): a change of the
 * map status, made by MapStatusUpdateFactory.
 */
package com.baidu.mapapi.map;

public final class MapStatusUpdate {
    /** The status the map has once this update is applied. */
    final MapStatus mNewStatus;

    MapStatusUpdate(MapStatus newStatus) {
        mNewStatus = newStatus;
    }
}
