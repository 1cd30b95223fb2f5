/*
 * Logs a user in from a username and password form and, on a successful reply, stores the user's
 * details in shared preferences and announces the login. click checks both fields before
 * requestData posts them as JSON, and the HTTP listener hands the parsed reply to onSuccess. Only
 * a status of 1 stores the session, posts a USER_LOGIN event on the default EventBus and closes
 * the screen. The register button instead opens UserDottedVolunteerActivity.
 */
package com.app.ui.activity.user;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import com.melnefen.civilizaitonaar.libaray.bean.volunteer.UserInfoBean;
import com.melnefen.civilizaitonaar.libaray.bean.user.UserLoginBeanRequest;
import com.app.http.Convert;
import com.app.http.HttpResponeListener;
import com.app.ui.activity.BaseActivity;
import com.app.ui.activity.volunteer.UserDottedVolunteerActivity;
import com.melnefen.civilizaitonaar.libaray.utils.AppConfig;
import com.app.utils.AppConstant;
import com.app.utils.DebugUntil;
import com.melnefen.civilizaitonaar.libaray.utils.StringUtil;
import com.app.utils.sharepreferences.SharedPreferencesUtil;
import com.google.gson.reflect.TypeToken;
import com.melnefen.anyi.volunteer.R;
import com.lzy.okgo.OkGo;

import de.greenrobot.event.EventBus;

import okhttp3.Response;
import okhttp3.Call;

/**
 * 用户登录
 */
public class UserLoginActivity extends BaseActivity<UserInfoBean> {
    @Override
    protected int getActivitylayout() {
        return R.layout.civ_ay_user_login_main_layout;
    }

    @Override
    protected void onActivityCreate(Bundle savedInstanceState) {

    }

    @Override
    protected String getTitleText() {
        return "登录";
    }

    @Override
    public void click(View view) {
        switch (view.getId()) {
            case R.id.login_click_id:
                String uname = ((EditText) findView(R.id.uname)).getText().toString();
                String pwd = ((EditText) findView(R.id.pwd)).getText().toString();
                // An empty field shows a toast and returns early, so no request is sent and
                // super.click is skipped for this tap.
                if (StringUtil.isEmptyString(uname)) {
                    DebugUntil.createInstance().toastStr("请输入用户名");
                    return;
                }
                if (StringUtil.isEmptyString(pwd)) {
                    DebugUntil.createInstance().toastStr("请输入密码");
                    return;
                }
                requestData(uname, pwd);
                break;
            case R.id.register_click_id:
                startMyActivity(UserDottedVolunteerActivity.class);
                break;
        }
        super.click(view);
    }

    /**
     * Sends the credentials as a JSON body, tags the request with this activity, and has the reply
     * parsed as a UserInfoBean and delivered back to this activity as the listener.
     */
    protected void requestData(String username, String psw) {
        UserLoginBeanRequest mUserLoginBeanRequest = new UserLoginBeanRequest();
        mUserLoginBeanRequest.setPassword(psw);
        mUserLoginBeanRequest.setUsername(username);
        OkGo.post("https://ad.volunteer-app.example/vol/index.php/Api/Areaapi/login")
                .upJson(Convert.toJson(mUserLoginBeanRequest))
                .tag(this)
                .execute(new HttpResponeListener(new TypeToken<UserInfoBean>() {
                }, this));
        super.requestData();
    }

    @Override
    public void onSuccess(UserInfoBean userInfoBean, Call call, Response response) {
        dissmisCustomProgressDialog();
        if (userInfoBean != null) {
            // Status codes map to messages by position: status 1 picks the first message, 2 the
            // second and 3 the third. The range check skips the toast for any other status, such
            // as 0 or 4, so the array is never indexed out of bounds.
            String[] results = {"登入成功", "无此用户", "密码错误"};
            if (userInfoBean.getStatus() - 1 >= 0 && userInfoBean.getStatus() - 1 < results.length) {
                DebugUntil.createInstance().toastStr(results[userInfoBean.getStatus() - 1]);
            }
            if (userInfoBean.getStatus() == 1) {
                // The returned user id is stored as the token, and the real name is decoded with
                // base64Totring and saved as both the user name and the nick.
                SharedPreferencesUtil.getInstance().setToken(userInfoBean.getUser_id());
                SharedPreferencesUtil.getInstance().setUserName(AppConfig.base64Totring(userInfoBean.getRealname()));
                SharedPreferencesUtil.getInstance().setUserNick(AppConfig.base64Totring(userInfoBean.getRealname()));
                // A_id, c_id and z_id must each be numeric strings for Integer.valueOf to succeed;
                // z_id is also saved unparsed through setZidId.
                SharedPreferencesUtil.getInstance().setUserVolunteerAid(Integer.valueOf(userInfoBean.getA_id()));
                SharedPreferencesUtil.getInstance().setUserVolunteerCid(Integer.valueOf(userInfoBean.getC_id()));
                SharedPreferencesUtil.getInstance().setUserVolunteerZid(Integer.valueOf(userInfoBean.getZ_id()));
                SharedPreferencesUtil.getInstance().setZidId(userInfoBean.getZ_id());
                SharedPreferencesUtil.getInstance().setIsLogin(true);
                EventBus.getDefault().post(new AppConstant().setType(AppConstant.USER_LOGIN));//登入成功
                finish();
            }
        }
        super.onSuccess(userInfoBean, call, response);
    }

}
