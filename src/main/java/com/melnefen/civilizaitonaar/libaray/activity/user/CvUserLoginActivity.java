/*
 * Login screen: the button handler reads the user name and password from the two edit fields and
 * stops with a toast when either is empty. Otherwise it posts both as JSON through OkGo, with the
 * password passed through JavaBase64.encode1 first. The reply reaches onSuccess through
 * OkHttpResponeListener, which toasts a status message. On status 1 it copies the user fields into
 * SharedPreferencesUtil, marks the user as logged in, posts a USER_LOGIN event on the default
 * EventBus and closes the screen.
 */
package com.melnefen.civilizaitonaar.libaray.activity.user;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import com.google.gson.reflect.TypeToken;
import com.melnefen.anyi.volunteer.R;
import com.melnefen.civilizaitonaar.libaray.activity.CivliBaseActivity;
import com.melnefen.civilizaitonaar.libaray.bean.user.UserBean;
import com.melnefen.civilizaitonaar.libaray.bean.user.UserLoginBeanRequest;
import com.melnefen.civilizaitonaar.libaray.http.Convert;
import com.melnefen.civilizaitonaar.libaray.http.OkHttpResponeListener;
import com.melnefen.civilizaitonaar.libaray.utils.AppConstant;
import com.melnefen.civilizaitonaar.libaray.utils.JavaBase64;
import com.melnefen.civilizaitonaar.libaray.utils.StringUtil;
import com.melnefen.civilizaitonaar.libaray.utils.sharepreferences.SharedPreferencesUtil;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;

import de.greenrobot.event.EventBus;

public class CvUserLoginActivity extends CivliBaseActivity<UserBean> {
    @Override
    protected String getTitleText() {
        return "登录";
    }

    @Override
    public void click(View v) {
        if (v.getId() == R.id.login_click_id) {
            String name = ((EditText) findViewById(R.id.uname)).getText().toString();
            String pwd = ((EditText) findViewById(R.id.pwd)).getText().toString();
            // Either empty check returns early, so super.click is not reached when the login
            // button is pressed with a blank field; the toasts read "please enter user name" and
            // "please enter password".
            if (StringUtil.isEmptyString(name)) {
                Toast.makeText(this, "请输入用户名", Toast.LENGTH_SHORT).show();
                return;
            }
            if (StringUtil.isEmptyString(pwd)) {
                Toast.makeText(this, "请输入密码", Toast.LENGTH_SHORT).show();
                return;
            }

            requestData(name,pwd);
        }
        super.click(v);
    }

    @Override
    protected int getActivitylayout() {
        return R.layout.cv_user_login_main_layout;
    }

    @Override
    protected void onActivityCreate(Bundle savedInstanceState) {

    }

    @Override
    public void onSuccess(Response<UserBean> response) {
        super.onSuccess(response);
        UserBean userBean = response.body();
        if (userBean != null) {
            int status = userBean.getStatus();
            // Status is 1-based: 1 shows login succeeded, 2 no such user and 3 wrong password; the
            // range check skips the toast for any other value, e.g. 0 or 4.
            String[] messages = new String[]{"登入成功", "无此用户", "密码错误"};
            if (status - 1 >= 0 && status - 1 < messages.length) {
                Toast.makeText(this, messages[userBean.getStatus() - 1], Toast.LENGTH_SHORT).show();
            }
            if (status == 1) {
                // The stored token is the user id turned into a string; VolunteerDetailActivity
                // later sends it as the uid parameter.
                SharedPreferencesUtil.getInstance().setUserAreaid(userBean.getData().getArea());
                SharedPreferencesUtil.getInstance().setToken(userBean.getData().getId() + "");
                SharedPreferencesUtil.getInstance().setUserType(userBean.getData().getUser_type());
                SharedPreferencesUtil.getInstance().setUserName(userBean.getData().getLinkman());
                SharedPreferencesUtil.getInstance().setUserTel(userBean.getData().getPhone());
                SharedPreferencesUtil.getInstance().setUserNick(userBean.getData().getAdmin_realname());
                // area and city must be decimal integer strings, because Integer.valueOf throws on
                // anything else, and by then the earlier values are already stored.
                SharedPreferencesUtil.getInstance().setUserVolunteerAid(Integer.valueOf(userBean.getData().getArea()));
                SharedPreferencesUtil.getInstance().setUserVolunteerCid(Integer.valueOf(userBean.getData().getCity()));
                SharedPreferencesUtil.getInstance().setUserFace(userBean.getData().getAvatar_url());
                // The logged-in flag and the event come only after every field is written, and
                // finish() then leaves the login screen.
                SharedPreferencesUtil.getInstance().setIsLogin(true);
                EventBus.getDefault().post(new AppConstant().setType(AppConstant.USER_LOGIN));
                finish();
            }
        }
    }

    // 请求数据
    protected void requestData(String name,String pwd) {
        UserLoginBeanRequest userLoginBeanRequest = new UserLoginBeanRequest();
        userLoginBeanRequest.setPassword(JavaBase64.encode1(pwd));
        userLoginBeanRequest.setUsername(name);
        // The call is tagged with this activity, and the listener parses the body into UserBean
        // through the TypeToken and hands it back to this activity's onSuccess.
        OkGo.<UserBean>post("https://volunteer.example/vol/index.php/Api/Wmsjapp/zyz_login").upJson(Convert.toJson(userLoginBeanRequest)).tag(this).execute(new OkHttpResponeListener<UserBean>(new TypeToken<UserBean>() {
        }, this));
        super.requestData();
    }
}
