/*
 * Stand-in for the Baidu Location SDK's BDLocation (not served by any registry): one fix, built
 * from the setting location.fix = "latitude,longitude,province,city,cityCode[,address]"
 * (see LocationClient). The address part may itself contain commas.
 */
package com.baidu.location;

public class BDLocation {
    private double mLatitude;
    private double mLongitude;
    private float mRadius;
    private String mProvince;
    private String mCity;
    private String mCityCode;

    public double getLatitude() {
        return mLatitude;
    }

    public double getLongitude() {
        return mLongitude;
    }

    /** Accuracy in metres; the setting gives none, so 0. */
    public float getRadius() {
        return mRadius;
    }

    public String getProvince() {
        return mProvince;
    }

    public String getCity() {
        return mCity;
    }

    public String getCityCode() {
        return mCityCode;
    }

    /** The fix named by the setting's value, or null when it is unset or empty. */
    static BDLocation fromSetting(String value) {
        if (value == null || value.trim().isEmpty()) {
            return null;
        }
        String[] parts = value.split(",", 6);
        if (parts.length < 5) {
            throw new IllegalArgumentException(LocationClient.SETTING
                    + " must be \"latitude,longitude,province,city,cityCode[,address]\": " + value);
        }
        BDLocation location = new BDLocation();
        location.mLatitude = Double.parseDouble(parts[0].trim());
        location.mLongitude = Double.parseDouble(parts[1].trim());
        location.mProvince = parts[2].trim();
        location.mCity = parts[3].trim();
        location.mCityCode = parts[4].trim();
        return location;
    }
}
