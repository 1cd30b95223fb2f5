/*
 * Implements the volunteer sign-in screen. click checks that the user name and password are
 * non-empty, then requestData posts them as JSON to the login endpoint. onSuccess shows the
 * message for status 1, 2 or 3. Only status 1 stores the returned identifiers and the logged-in
 * flag, then closes the screen. Those stored values are what the other volunteer screens read
 * back: the user id becomes the token sent as uid, and the area id ends the outstanding-volunteer
 * URL. Register opens a separate sign-up screen.
 */
package com.melnefen.civilizaitonaar.libaray.activity.volunteer;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import com.google.gson.reflect.TypeToken;
import com.melnefen.anyi.volunteer.R;
import com.melnefen.civilizaitonaar.libaray.activity.CivliBaseActivity;
import com.melnefen.civilizaitonaar.libaray.activity.user.CvRegisterVolunteerActivity;
import com.melnefen.civilizaitonaar.libaray.bean.volunteer.UserInfoBean;
import com.melnefen.civilizaitonaar.libaray.bean.user.UserLoginBeanRequest;
import com.melnefen.civilizaitonaar.libaray.http.Convert;
import com.melnefen.civilizaitonaar.libaray.http.OkHttpResponeListener;
import com.melnefen.civilizaitonaar.libaray.utils.AppConfig;
import com.melnefen.civilizaitonaar.libaray.utils.StringUtil;
import com.melnefen.civilizaitonaar.libaray.utils.sharepreferences.SharedPreferencesUtil;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;

public class VolunteerUserLoginActivity extends CivliBaseActivity<UserInfoBean> {
    /**
     * Nothing is loaded when the screen opens; the only request is the one made from the login
     * click.
     */
    @Override
    protected void onActivityCreate(Bundle savedInstanceState) {
    }

    @Override
    public void click(View v) {
        int viewId = v.getId();
        if (viewId == R.id.login_click_id) {
            EditText mUserView = findView(R.id.uname);
            EditText mPwdView = findView(R.id.pwd);
            String mUserName = mUserView.getText().toString();
            String mPwd = mPwdView.getText().toString();
            // The user name is checked before the password, so with both empty only the user-name
            // prompt shows. The early return also skips super.click.
            if (StringUtil.isEmptyString(mUserName)) {
                Toast.makeText(this, "请输入用户名", Toast.LENGTH_SHORT).show();
                return;
            } else if (StringUtil.isEmptyString(mPwd)) {
                Toast.makeText(this, "请输入密码", Toast.LENGTH_SHORT).show();
                return;
            } else {
                requestData(mUserName, mPwd);
            }
        } else if (viewId == R.id.register_click_id) {
            startMyActivity(CvRegisterVolunteerActivity.class);
        }
        super.click(v);
    }

    @Override
    protected int getActivitylayout() {
        return R.layout.user_login_main_layout;
    }

    @Override
    public void onSuccess(Response<UserInfoBean> response) {
        dissmisCustomProgressDialog();
        // A null response or body skips both the toast and the stored state, but the base handler
        // still runs below.
        if (!(response == null || response.body() == null)) {
            String[] messages = {"登入成功", "无此用户", "密码错误"};
            int resultStatus = response.body().getStatus();
            // Status n maps to messages[n - 1]; for example, 3 gives index 2, the wrong-password
            // text. 0, negative values and anything above 3 fail the bounds check and show no
            // toast.
            if (resultStatus - 1 >= 0 && resultStatus - 1 < messages.length) {
                Toast.makeText(this, messages[response.body().getStatus() - 1], Toast.LENGTH_SHORT).show();
            }
            if (resultStatus == 1) {
                // user_id is stored as the volunteer token, which later screens send as uid.
                SharedPreferencesUtil.getInstance().setVolunteerToken(response.body().getUser_id());
                // The user name and nickname both store the same decoded real name.
                SharedPreferencesUtil.getInstance().setVolunteerUserName(AppConfig.base64Totring(response.body().getRealname()));
                SharedPreferencesUtil.getInstance().setVolunteerUserNick(AppConfig.base64Totring(response.body().getRealname()));
                // The area id is stored here and read back by VolunteerGoodListActivity to build
                // its request URL.
                SharedPreferencesUtil.getInstance().setVolunteerUserAid(response.body().getA_id());
                SharedPreferencesUtil.getInstance().setVolunteerUserCid(response.body().getC_id());
                // z_id is written to both the Zid and ZidId preferences.
                SharedPreferencesUtil.getInstance().setVolunteerUserZid(response.body().getZ_id());
                SharedPreferencesUtil.getInstance().setVolunteerUserZidId(response.body().getZ_id());
                // The login flag is set last, after every identifier is stored. The logout dialog
                // in VolunteerMainActivity clears it.
                SharedPreferencesUtil.getInstance().setVolunteerIsLogin(true);
                finish();
            }
        }
        super.onSuccess(response);
    }

    /**
     * Overload taking the entered credentials. It serialises them into a UserLoginBeanRequest as
     * the JSON body, then calls the base no-argument requestData.
     */
    protected void requestData(String uname, String psw) {
        UserLoginBeanRequest mLoginBeanRequest = new UserLoginBeanRequest();
        mLoginBeanRequest.setPassword(psw);
        mLoginBeanRequest.setUsername(uname);
        OkGo.<UserInfoBean>post("https://volunteer.example/vol/index.php/Api/Areaapi/login")
                .upJson(Convert.toJson(mLoginBeanRequest))
                .tag(this)
                .execute(new OkHttpResponeListener<UserInfoBean>(new TypeToken<UserInfoBean>() {
                }, this));
        super.requestData();
    }

    @Override
    protected String getTitleText() {
        return "志愿者登录";
    }
}
