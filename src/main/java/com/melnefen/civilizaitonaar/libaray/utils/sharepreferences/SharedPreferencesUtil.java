/*
 * Wraps one private SharedPreferences file in a lazily created singleton. The constructor is
 * private, so an instance comes only from getInstance, which also opens the file that every getter
 * and setter uses through the static mSharedPreferences. Each setter writes a single key and calls
 * commit(), which writes to disk synchronously and blocks the caller until it finishes. Each
 * getter returns a fixed default for a key that was never written: false, "", 0 or -1 depending on
 * the key. loginOut resets only some platform keys and leaves the rest as they were.
 */
package com.melnefen.civilizaitonaar.libaray.utils.sharepreferences;

import android.content.Context;
import android.content.SharedPreferences;

import com.melnefen.civilizaitonaar.libaray.CivliLibarayApplication;

/**
 * The library's stored session values, in its own preferences file: the platform login
 * (CvUserLoginActivity: token, user type, area, names), the volunteer login
 * (VolunteerUserLoginActivity: volunteer token, ids and the VolunteerIsLogin flag) and the last
 * sign-in scan. It is a separate store from com.app's SharedPreferencesUtil, so the app login and
 * these logins do not change each other. Each getter reads the key its setter writes.
 */
public class SharedPreferencesUtil {

    /**
     * Changing this name makes the store read a different file, so values saved under the old name
     * would no longer be returned.
     */
    private static final String PREFS_NAME = "civli_libaray_prefs";

    /**
     * Static and shared by every caller, so a write through any code path is seen by all later
     * reads.
     */
    private static SharedPreferences mSharedPreferences;

    private static SharedPreferencesUtil mSharedPreferencesUtil;

    private SharedPreferencesUtil() {
    }

    /**
     * On the first call this creates the instance and opens the file through
     * CivliLibarayApplication.getAppContext(), so that context must already exist. Later calls
     * return the same object.
     */
    public static SharedPreferencesUtil getInstance() {
        if (mSharedPreferencesUtil == null) {
            mSharedPreferencesUtil = new SharedPreferencesUtil();
        }
        if (mSharedPreferences == null) {
            mSharedPreferences = CivliLibarayApplication.getAppContext()
                    .getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
        }
        return mSharedPreferencesUtil;
    }

    /** 退出登录：清除平台登录信息（志愿者登录不受影响） **/
    public void loginOut() {
        // Each of these setters commits on its own, so logout makes six separate disk writes.
        // uname, user_areaid and the int volunteer aid and cid are not reset, so getUserName and
        // getUserAreaid still return the last values afterwards.
        setToken("");
        setIsLogin(false);
        setUserFace("");
        setUserNick("");
        // 0 is also the default in getUserType, so after logout the type reads the same as for a
        // user who never logged in.
        setUserType(0);
        setUserTel("");
    }

    // ---- 平台登录 ----

    public boolean getIsLogin() {
        // Platform login flag only. The volunteer login has its own key, volunteer_islogin.
        return mSharedPreferences.getBoolean("islogin", false);
    }

    public void setIsLogin(boolean isLogin) {
        mSharedPreferences.edit().putBoolean("islogin", isLogin).commit();
    }

    public String getToken() {
        return mSharedPreferences.getString("token", "");
    }

    public void setToken(String token) {
        mSharedPreferences.edit().putString("token", token).commit();
    }

    /** 1 中心管理员 / 2 宣传 / 3 志愿组织，未登录为 0 **/
    public int getUserType() {
        // Stored under "uname_type", which is not the "uname" key that getUserName reads.
        return mSharedPreferences.getInt("uname_type", 0);
    }

    public void setUserType(int userType) {
        mSharedPreferences.edit().putInt("uname_type", userType).commit();
    }

    public String getUserAreaid() {
        return mSharedPreferences.getString("user_areaid", "");
    }

    public void setUserAreaid(String userAreaid) {
        mSharedPreferences.edit().putString("user_areaid", userAreaid).commit();
    }

    public String getUserName() {
        return mSharedPreferences.getString("uname", "");
    }

    public void setUserName(String userName) {
        mSharedPreferences.edit().putString("uname", userName).commit();
    }

    public String getUserNick() {
        return mSharedPreferences.getString("usernick", "");
    }

    public void setUserNick(String userNick) {
        mSharedPreferences.edit().putString("usernick", userNick).commit();
    }

    public String getUserTel() {
        return mSharedPreferences.getString("utel", "");
    }

    public void setUserTel(String userTel) {
        mSharedPreferences.edit().putString("utel", userTel).commit();
    }

    public String getUserFace() {
        return mSharedPreferences.getString("userface", "");
    }

    public void setUserFace(String userFace) {
        mSharedPreferences.edit().putString("userface", userFace).commit();
    }

    public int getUserVolunteerAid() {
        // Defaults to -1, not 0, so a caller can tell an id that was never stored from a stored 0.
        return mSharedPreferences.getInt("user_volunteer_aid", -1);
    }

    public void setUserVolunteerAid(int userVolunteerAid) {
        mSharedPreferences.edit().putInt("user_volunteer_aid", userVolunteerAid).commit();
    }

    public int getUserVolunteerCid() {
        return mSharedPreferences.getInt("user_volunteer_cid", -1);
    }

    public void setUserVolunteerCid(int userVolunteerCid) {
        mSharedPreferences.edit().putInt("user_volunteer_cid", userVolunteerCid).commit();
    }

    // ---- 志愿者登录 ----

    public boolean getVolunteerIsLogin() {
        // Independent of islogin, so the volunteer and platform logins can each be on or off, and
        // loginOut does not clear this one.
        return mSharedPreferences.getBoolean("volunteer_islogin", false);
    }

    public void setVolunteerIsLogin(boolean volunteerIsLogin) {
        mSharedPreferences.edit().putBoolean("volunteer_islogin", volunteerIsLogin).commit();
    }

    public String getVolunteerToken() {
        return mSharedPreferences.getString("cv_volunteer_token", "");
    }

    public void setVolunteerToken(String volunteerToken) {
        mSharedPreferences.edit().putString("cv_volunteer_token", volunteerToken).commit();
    }

    public String getVolunteerUserName() {
        return mSharedPreferences.getString("volunteer_uname", "");
    }

    public void setVolunteerUserName(String volunteerUserName) {
        mSharedPreferences.edit().putString("volunteer_uname", volunteerUserName).commit();
    }

    public void setVolunteerUserNick(String volunteerUserNick) {
        mSharedPreferences.edit().putString("volunteer_unick", volunteerUserNick).commit();
    }

    /**
     * A String under "volunteer_aid", separate from the int under "user_volunteer_aid", so setting
     * one leaves the other unchanged.
     */
    public String getVolunteerUserAid() {
        return mSharedPreferences.getString("volunteer_aid", "");
    }

    public void setVolunteerUserAid(String volunteerUserAid) {
        mSharedPreferences.edit().putString("volunteer_aid", volunteerUserAid).commit();
    }

    public String getVolunteerUserCid() {
        return mSharedPreferences.getString("volunteer_cid", "");
    }

    public void setVolunteerUserCid(String volunteerUserCid) {
        mSharedPreferences.edit().putString("volunteer_cid", volunteerUserCid).commit();
    }

    public String getVolunteerUserZid() {
        return mSharedPreferences.getString("volunteer_zid", "");
    }

    public void setVolunteerUserZid(String volunteerUserZid) {
        mSharedPreferences.edit().putString("volunteer_zid", volunteerUserZid).commit();
    }

    /**
     * Written under "volunteer_zid_id", a different key from "volunteer_zid", so the two values
     * are stored apart.
     */
    public void setVolunteerUserZidId(String volunteerUserZidId) {
        mSharedPreferences.edit().putString("volunteer_zid_id", volunteerUserZidId).commit();
    }

    // ---- 签到扫码 ----

    public void setVolunteerDetailId(int volunteerDetailId) {
        // Stored as an int under "user_volunteer_did".
        mSharedPreferences.edit().putInt("user_volunteer_did", volunteerDetailId).commit();
    }

    /**
     * Stored under the key "user_volunteer_carem".
     */
    public void setIsFaceCard(boolean isFaceCard) {
        mSharedPreferences.edit().putBoolean("user_volunteer_carem", isFaceCard).commit();
    }

    public int getUserVolunteerScanSuccess() {
        // 0 is returned when no scan result has been stored.
        return mSharedPreferences.getInt("user_volunteer_scan_success", 0);
    }

    public void setUserVolunteerScanSuccess(int userVolunteerScanSuccess) {
        // The name, time and message of a scan are stored under separate keys, so set all of them
        // for each scan. Otherwise the getters can return values left over from different scans.
        mSharedPreferences.edit().putInt("user_volunteer_scan_success", userVolunteerScanSuccess).commit();
    }

    public String getUserVolunteerScanSuccessName() {
        return mSharedPreferences.getString("user_volunteer_scan_success_name", "");
    }

    public void setUserVolunteerScanSuccessName(String userVolunteerScanSuccessName) {
        mSharedPreferences.edit().putString("user_volunteer_scan_success_name", userVolunteerScanSuccessName).commit();
    }

    public String getUserVolunteerScanSuccessTime() {
        return mSharedPreferences.getString("user_volunteer_scan_success_time", "");
    }

    public void setUserVolunteerScanSuccessTime(String userVolunteerScanSuccessTime) {
        mSharedPreferences.edit().putString("user_volunteer_scan_success_time", userVolunteerScanSuccessTime).commit();
    }

    public String getUserVolunteerScanSuccessMsg() {
        return mSharedPreferences.getString("user_volunteer_scan_success_msg", "");
    }

    public void setUserVolunteerScanSuccessMsg(String userVolunteerScanSuccessMsg) {
        mSharedPreferences.edit().putString("user_volunteer_scan_success_msg", userVolunteerScanSuccessMsg).commit();
    }
}
