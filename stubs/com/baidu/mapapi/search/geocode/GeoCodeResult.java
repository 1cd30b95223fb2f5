/*
 * Stand-in for the Baidu Search SDK's GeoCodeResult (not served by any registry): the answer to
 * forward geocoding, which the app never asks for, so it carries nothing.
 */
package com.baidu.mapapi.search.geocode;

public class GeoCodeResult {
}
