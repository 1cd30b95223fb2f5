/*
 * Keeps the app's user session, account, city, sport, volunteer and display settings in one
 * preferences store, with a typed getter and setter for each key. getInstance lazily creates both
 * the singleton and a SecurePreferences built from the application context. Every accessor reads
 * or writes the static mSharedPreferences field. Getters supply a default when a key is absent,
 * setters commit one key at a time, and loginOut and getUserId combine several of these calls.
 */
package com.app.utils.sharepreferences;

import android.content.SharedPreferences;

import com.app.ThisAppApplication;
import com.melnefen.civilizaitonaar.libaray.utils.JavaBase64;
import com.melnefen.civilizaitonaar.libaray.utils.StringUtil;

import java.io.IOException;

public class SharedPreferencesUtil {

	/**
	 * Static and set only by getInstance; because the constructor is private, every instance a
	 * caller can hold was returned after this field was filled.
	 */
	private static SharedPreferences mSharedPreferences;

	private static SharedPreferencesUtil mSharedPreferencesUtil;

	private SharedPreferencesUtil() {
	}

	/**
	 * Checks the two statics independently, so the store is built on the first call and later
	 * calls return the same object backed by the same store.
	 */
	public static SharedPreferencesUtil getInstance() {
		if (mSharedPreferencesUtil == null) {
			mSharedPreferencesUtil = new SharedPreferencesUtil();
		}
		if (mSharedPreferences == null) {
			mSharedPreferences = new SecurePreferences(ThisAppApplication
					.getAppContext());
		}
		return mSharedPreferencesUtil;
	}

	public String getAreaName() {
		return mSharedPreferences.getString("area_name", "");
	}

	public int getBbsCityId() {
		// Returns -1 when the key was never written; the int type here must match setBbsCityId,
		// since reading a key stored under another type fails with ClassCastException.
		return mSharedPreferences.getInt("bbs_city_id", -1);
	}

	public String getBbsCityName() {
		// An empty stored value and a missing key are treated alike: both fall back to the literal
		// default, so setBbsCityName("") effectively restores it.
		String bbsCityName = mSharedPreferences.getString("bbs_city_name", "");
		return StringUtil.isEmptyString(bbsCityName) ? "论坛" : bbsCityName;
	}

	public String getCityId() {
		// City ids are stored as strings under city_id, unlike wz_city_id which is an int; on a
		// fresh install this and getCityName return the defaults "1" and "南昌" together.
		return mSharedPreferences.getString("city_id", "1");
	}

	public String getCityName() {
		return mSharedPreferences.getString("city_name", "南昌");
	}

	public boolean getFirstLocation() {
		// Reads the same key string that setFirstLoaction writes; both must stay identical for the
		// flag to round-trip.
		return mSharedPreferences.getBoolean("fisrt_loc", false);
	}

	public boolean getFirstStartApp() {
		return mSharedPreferences.getBoolean("fisrt_start", false);
	}

	public String getHuaweiToken() {
		return mSharedPreferences.getString("huawei_token", "");
	}

	public String getHxPwd() {
		return mSharedPreferences.getString("hx_pwd", "");
	}

	public String getHxUserName() {
		return mSharedPreferences.getString("hx_uname", "");
	}

	public boolean getIsLogin() {
		return mSharedPreferences.getBoolean("islogin", false);
	}

	public boolean getIsNight() {
		return mSharedPreferences.getBoolean("isnight", false);
	}

	public String getPasswd() {
		return mSharedPreferences.getString("passwd", "");
	}

	public boolean getPushOpen() {
		// Defaults to true, so push is treated as enabled until setPushOpen(false) is committed.
		return mSharedPreferences.getBoolean("push_open", true);
	}

	public boolean getSavePasswd() {
		return mSharedPreferences.getBoolean("savepwd", false);
	}

	public int getServiceTime() {
		return mSharedPreferences.getInt("service_time", 0);
	}

	public boolean getSportGoStatus() {
		return mSharedPreferences.getBoolean("sport_go_stu", false);
	}

	public boolean getSportPlay() {
		return mSharedPreferences.getBoolean("sports_play", true);
	}

	public long getTime() {
		return mSharedPreferences.getLong("_time", 0);
	}

	public String getToken() {
		return mSharedPreferences.getString("token", "");
	}

	public String getUserComment() {
		return mSharedPreferences.getString("user_comment", "");
	}

	public String getUserFace() {
		return mSharedPreferences.getString("userface", "");
	}

	public int getUserFollowCount() {
		return mSharedPreferences.getInt("user_follow_count", 0);
	}

	public String getUserHeadLine() {
		// Stored under user_topic, not a key matching the method name; renaming the key would make
		// earlier saved values unreadable.
		return mSharedPreferences.getString("user_topic", "");
	}

	/** The user id is the part before the first "-" of the Base64-decoded token. **/
	public int getUserId() {
		// Derives the id from the stored token rather than from a key of its own, so it changes
		// whenever setToken is called and drops to 0 after loginOut clears the token.
		String mToken = getToken();
		if (!StringUtil.isEmptyString(mToken)) {
			try {
				// new String uses the platform default charset to turn the decoded bytes into
				// text.
				String mTokenDe = new String(JavaBase64.decode(mToken));
				if (mTokenDe.contains("-")) {
					// For a decoded token such as 42-abc-9, split gives [42, abc, 9] and the first
					// element yields 42. Only IOException is caught, so a first element that is
					// not a decimal integer, such as the empty string from a token starting with
					// -, throws NumberFormatException to the caller.
					String[] mTokens = mTokenDe.split("-");
					return Integer.valueOf(mTokens[0]);
				}
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
		// Returned for an empty token, a decoded token without any -, or a decoding IOException.
		return 0;
	}

	public int getUserLiteVideo() {
		// Defaults to 15 when unset; sport_day and sport_time below likewise return 1 and 300 when
		// missing.
		return mSharedPreferences.getInt("user_lite_video", 15);
	}

	public String getUserName() {
		return mSharedPreferences.getString("uname", "");
	}

	public String getUserNick() {
		return mSharedPreferences.getString("usernick", "");
	}

	public long getUserOverdue() {
		return mSharedPreferences.getLong("user_overdue", 0);
	}

	public String getUserRecommend() {
		return mSharedPreferences.getString("user_recommend", "");
	}

	public int getUserSportDay() {
		return mSharedPreferences.getInt("sport_day", 1);
	}

	public int getUserSportTime() {
		return mSharedPreferences.getInt("sport_time", 300);
	}

	public String getUserTel() {
		return mSharedPreferences.getString("utel", "");
	}

	public int getUserType() {
		// Kept under uname_type; loginOut resets it to 0, the same value returned when the key is
		// missing.
		return mSharedPreferences.getInt("uname_type", 0);
	}

	public int getUserVolunteerAid() {
		// Each volunteer id getter returns -1 when its key has never been written.
		return mSharedPreferences.getInt("user_volunteer_aid", -1);
	}

	public int getUserVolunteerCid() {
		return mSharedPreferences.getInt("user_volunteer_cid", -1);
	}

	public String getUserVolunteerRealName() {
		return mSharedPreferences.getString("user_volunteer_realname", "");
	}

	public int getUserVolunteerScanSuccess() {
		return mSharedPreferences.getInt("user_volunteer_scan_success", 0);
	}

	public String getUserVolunteerScanSuccessMsg() {
		return mSharedPreferences.getString("user_volunteer_scan_success_msg",
				"");
	}

	public String getUserVolunteerScanSuccessName() {
		return mSharedPreferences.getString("user_volunteer_scan_success_name",
				"");
	}

	public String getUserVolunteerScanSuccessTime() {
		return mSharedPreferences.getString("user_volunteer_scan_success_time",
				"");
	}

	public String getUserVolunteerUName() {
		return mSharedPreferences.getString("user_volunteer_uname", "");
	}

	public int getUserVolunteerUid() {
		return mSharedPreferences.getInt("user_volunteer_uid", -1);
	}

	public int getUserVolunteerZid() {
		return mSharedPreferences.getInt("user_volunteer_zid", -1);
	}

	public int getVolunteerDetailId() {
		return mSharedPreferences.getInt("user_volunteer_did", -1);
	}

	public String getVolunteerToken() {
		return mSharedPreferences.getString("cv_volunteer_token", "");
	}

	public String getVolunterName() {
		return mSharedPreferences.getString("volunter_uname", "");
	}

	public int getWzCityId() {
		return mSharedPreferences.getInt("wz_city_id", 1);
	}

	public String getWzCityName() {
		return mSharedPreferences.getString("wz_city_name", "南昌");
	}

	public String getZidId() {
		return mSharedPreferences.getString("zid_id", "0");
	}

	public boolean gettIsFaceCard() {
		// Reads user_volunteer_carem, the key written by setIsFaceCard.
		return mSharedPreferences.getBoolean("user_volunteer_carem", false);
	}

	/** 退出登陆操作 **/
	public void loginOut() {
		// Each setter commits separately, so these resets reach the store one by one rather than
		// as a single batch.
		setToken("");// 用户token
		setIsLogin(false);// 登陆状态
		setUserFace("");// 用户头像
		setUserNick("");// 用户昵称
		setUserHeadLine("");// 用户签名
		setUserFollowCount(0);// 用户关注数
		setUserType(0);// 用户角色
		setUserTel("");
		// Writing false matches the getter's default, leaving the flag as if the app had never
		// been started.
		setFirstStartApp(false);// 重置欢迎页面
		// savepwd itself is not reset, so the choice to keep the password survives logout; uname,
		// hx and volunteer keys are also left untouched.
		if (!getSavePasswd()) {
			setPasswd("");
		}
	}

	public void setAreaName(String areaName) {
		// Each setter opens its own editor and commits a single key, so related values written by
		// separate setters are not grouped into one commit.
		mSharedPreferences.edit().putString("area_name", areaName).commit();
	}

	public void setBbsCityId(int id) {
		mSharedPreferences.edit().putInt("bbs_city_id", id).commit();
	}

	public void setBbsCityName(String bbsCityName) {
		mSharedPreferences.edit().putString("bbs_city_name", bbsCityName).commit();
	}

	public void setCityId(String cityId) {
		mSharedPreferences.edit().putString("city_id", cityId).commit();
	}

	public void setCityName(String cityName) {
		mSharedPreferences.edit().putString("city_name", cityName).commit();
	}

	public void setFirstLoaction(boolean firstLocation) {
		mSharedPreferences.edit().putBoolean("fisrt_loc", firstLocation).commit();
	}

	public void setFirstStartApp(boolean firstStartApp) {
		mSharedPreferences.edit().putBoolean("fisrt_start", firstStartApp).commit();
	}

	public void setHuaweiToken(String huaweiToken) {
		mSharedPreferences.edit().putString("huawei_token", huaweiToken).commit();
	}

	public void setHxPwd(String hxPwd) {
		mSharedPreferences.edit().putString("hx_pwd", hxPwd).commit();
	}

	public void setHxUserName(String hxUserName) {
		mSharedPreferences.edit().putString("hx_uname", hxUserName).commit();
	}

	public void setIsFaceCard(boolean isFaceCard) {
		mSharedPreferences.edit().putBoolean("user_volunteer_carem", isFaceCard)
				.commit();
	}

	public void setIsLogin(boolean isLogin) {
		mSharedPreferences.edit().putBoolean("islogin", isLogin).commit();
	}

	public void setIsNight(boolean isNight) {
		mSharedPreferences.edit().putBoolean("isnight", isNight).commit();
	}

	public void setPasswd(String passwd) {
		mSharedPreferences.edit().putString("passwd", passwd).commit();
	}

	public void setPushOpen(boolean pushOpen) {
		mSharedPreferences.edit().putBoolean("push_open", pushOpen).commit();
	}

	public void setSavePasswd(boolean savePasswd) {
		// Controls whether loginOut keeps the stored password.
		mSharedPreferences.edit().putBoolean("savepwd", savePasswd).commit();
	}

	public void setServiceTime(int time) {
		mSharedPreferences.edit().putInt("service_time", time).commit();
	}

	public void setSportGoStatus(boolean sportGoStatus) {
		mSharedPreferences.edit().putBoolean("sport_go_stu", sportGoStatus).commit();
	}

	public void setSportPlay(boolean sportPlay) {
		mSharedPreferences.edit().putBoolean("sports_play", sportPlay).commit();
	}

	public void setTime(long time) {
		mSharedPreferences.edit().putLong("_time", time).commit();
	}

	public void setToken(String token) {
		// Changing the token also changes what getUserId returns, since that id is decoded from
		// this value.
		mSharedPreferences.edit().putString("token", token).commit();
	}

	public void setUserComment(String userComment) {
		mSharedPreferences.edit().putString("user_comment", userComment).commit();
	}

	public void setUserFace(String userFace) {
		mSharedPreferences.edit().putString("userface", userFace).commit();
	}

	public void setUserFollowCount(int num) {
		mSharedPreferences.edit().putInt("user_follow_count", num).commit();
	}

	public void setUserHeadLine(String userHeadLine) {
		mSharedPreferences.edit().putString("user_topic", userHeadLine).commit();
	}

	public void setUserLiteVideo(int time) {
		mSharedPreferences.edit().putInt("user_lite_video", time).commit();
	}

	public void setUserName(String userName) {
		mSharedPreferences.edit().putString("uname", userName).commit();
	}

	public void setUserNick(String userNick) {
		mSharedPreferences.edit().putString("usernick", userNick).commit();
	}

	public void setUserOverdue(long l) {
		mSharedPreferences.edit().putLong("user_overdue", l).commit();
	}

	public void setUserRecommend(String userRecommend) {
		mSharedPreferences.edit().putString("user_recommend", userRecommend).commit();
	}

	public void setUserSportDay(int userSportDay) {
		mSharedPreferences.edit().putInt("sport_day", userSportDay).commit();
	}

	public void setUserSportTime(int userSportTime) {
		mSharedPreferences.edit().putInt("sport_time", userSportTime).commit();
	}

	public void setUserTel(String userTel) {
		mSharedPreferences.edit().putString("utel", userTel).commit();
	}

	public void setUserType(int userType) {
		// Pairs with getUserType under the uname_type key.
		mSharedPreferences.edit().putInt("uname_type", userType).commit();
	}

	public void setUserVolunteerAid(int userVolunteerAid) {
		mSharedPreferences.edit().putInt("user_volunteer_aid", userVolunteerAid).commit();
	}

	public void setUserVolunteerCid(int userVolunteerCid) {
		mSharedPreferences.edit().putInt("user_volunteer_cid", userVolunteerCid).commit();
	}

	public void setUserVolunteerRealName(String userVolunteerRealName) {
		mSharedPreferences.edit().putString("user_volunteer_realname", userVolunteerRealName)
				.commit();
	}

	public void setUserVolunteerScanSuccess(int userVolunteerScanSuccess) {
		mSharedPreferences.edit().putInt("user_volunteer_scan_success", userVolunteerScanSuccess)
				.commit();
	}

	public void setUserVolunteerScanSuccessMsg(String userVolunteerScanSuccessMsg) {
		mSharedPreferences.edit()
				.putString("user_volunteer_scan_success_msg", userVolunteerScanSuccessMsg).commit();
	}

	public void setUserVolunteerScanSuccessName(String userVolunteerScanSuccessName) {
		mSharedPreferences.edit()
				.putString("user_volunteer_scan_success_name", userVolunteerScanSuccessName).commit();
	}

	public void setUserVolunteerScanSuccessTime(String userVolunteerScanSuccessTime) {
		mSharedPreferences.edit()
				.putString("user_volunteer_scan_success_time", userVolunteerScanSuccessTime).commit();
	}

	public void setUserVolunteerUName(String userVolunteerUName) {
		mSharedPreferences.edit().putString("user_volunteer_uname", userVolunteerUName)
				.commit();
	}

	public void setUserVolunteerUid(int userVolunteerUid) {
		mSharedPreferences.edit().putInt("user_volunteer_uid", userVolunteerUid).commit();
	}

	public void setUserVolunteerZid(int userVolunteerZid) {
		mSharedPreferences.edit().putInt("user_volunteer_zid", userVolunteerZid).commit();
	}

	public void setVolunteerDetailId(int volunteerDetailId) {
		mSharedPreferences.edit().putInt("user_volunteer_did", volunteerDetailId).commit();
	}

	public void setVolunteerToken(String volunteerToken) {
		// Stored separately from the login token, so loginOut does not clear it.
		mSharedPreferences.edit().putString("cv_volunteer_token", volunteerToken)
				.commit();
	}

	public void setVolunterName(String volunterName) {
		mSharedPreferences.edit().putString("volunter_uname", volunterName).commit();
	}

	public void setWzCityId(int id) {
		// Stored as an int, while setCityId stores its id as a String; the two city pairs use
		// different types and keys.
		mSharedPreferences.edit().putInt("wz_city_id", id).commit();
	}

	public void setWzCityName(String wzCityName) {
		mSharedPreferences.edit().putString("wz_city_name", wzCityName).commit();
	}

	public void setZidId(String zidId) {
		// zid_id is a String defaulting to "0", distinct from the int user_volunteer_zid written
		// by setUserVolunteerZid.
		mSharedPreferences.edit().putString("zid_id", zidId).commit();
	}
}
