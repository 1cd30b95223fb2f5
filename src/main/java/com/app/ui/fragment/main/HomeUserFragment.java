/*
 * Shows the user's profile (avatar, name, volunteer hours) and sends taps to screens that mostly
 * require a login. initView registers with EventBus and fetches the user info; onSuccess stores
 * the returned fields in shared preferences and initUserInfo then redraws only from those
 * preferences, so the display always reflects stored values. A USER_LOGIN event fetches again, and
 * logout clears the stored login and redraws before opening the login screen. The EventBus
 * registration made in initView is undone in onDestroy.
 */
package com.app.ui.fragment.main;

import android.content.DialogInterface;
import android.graphics.Color;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.app.ThisAppApplication;
import com.melnefen.civilizaitonaar.libaray.bean.volunteer.AppVolunteerInfoBean;
import com.app.http.HttpResponeListener;
import com.app.http.HttpUrls;
import com.app.ui.activity.user.UserActivityMainActivity;
import com.app.ui.activity.user.UserJfListActivity;
import com.app.ui.activity.user.UserLoginActivity;
import com.app.ui.activity.user.UserRanksMainActivity;
import com.app.ui.activity.volunteer.VolunteerMainActivity;
import com.app.ui.fragment.BaseFragment;
import com.melnefen.civilizaitonaar.libaray.utils.AppConfig;
import com.app.utils.AppConstant;
import com.app.utils.sharepreferences.SharedPreferencesUtil;
import com.google.gson.reflect.TypeToken;
import com.melnefen.anyi.volunteer.R;
import com.lzy.okgo.OkGo;

import de.greenrobot.event.EventBus;

import okhttp3.Call;
import okhttp3.Response;

public class HomeUserFragment extends BaseFragment<AppVolunteerInfoBean> implements View.OnClickListener {

    @Override
    protected int getLayoutId() {
        return R.layout.home_users_layout;
    }

    @Override
    protected void initView() {
        findView(R.id.login_root_id).setOnClickListener(this);
        findView(R.id.user_activity_click_id).setOnClickListener(this);
        findView(R.id.user_ranks_click_id).setOnClickListener(this);
        findView(R.id.logout_id).setOnClickListener(this);
        findView(R.id.zyfw_dk_id).setOnClickListener(this);
        findView(R.id.user_jf).setOnClickListener(this);
        // This registration is what lets onEventMainThread receive login events; it is paired with
        // the unregister in onDestroy.
        EventBus.getDefault().register(this);
        requestData();

    }

    private void logout() {

        // Asks for confirmation before clearing the login.
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setMessage("确认退出登录吗？");

        builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // Clearing the login first means initUserInfo, called next, shows the logged-out
                // label.
                SharedPreferencesUtil.getInstance().loginOut();
                initUserInfo();
                startMyActivity(UserLoginActivity.class);
            }
        });

        builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });

        final AlertDialog alertDialog = builder.create();
        // Button colors are set in the show listener because the dialog's buttons are only
        // available once it is shown.
        alertDialog.setOnShowListener(dialog -> {
            Button positive = alertDialog.getButton(AlertDialog.BUTTON_POSITIVE);
            Button negative = alertDialog.getButton(AlertDialog.BUTTON_NEGATIVE);
            positive.setTextColor(Color.BLUE);
            negative.setTextColor(Color.BLUE);
        });

        alertDialog.show();

    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // Logged-out users are sent to the login screen from every entry except user_jf; when
        // logged in, a tap on the login area does nothing.
        if (id == R.id.login_root_id) {
            if (!SharedPreferencesUtil.getInstance().getIsLogin()) {
                startMyActivity(UserLoginActivity.class);

            }

        } else if (id == R.id.user_activity_click_id) {
            if (!SharedPreferencesUtil.getInstance().getIsLogin()) {
                startMyActivity(UserLoginActivity.class);

            } else {
                startMyActivity(UserActivityMainActivity.class);
            }

        } else if (id == R.id.user_ranks_click_id) {

            if (!SharedPreferencesUtil.getInstance().getIsLogin()) {
                startMyActivity(UserLoginActivity.class);

            } else {
                startMyActivity(UserRanksMainActivity.class);
            }


        } else if (id == R.id.logout_id) {
            if (!SharedPreferencesUtil.getInstance().getIsLogin()) {
                startMyActivity(UserLoginActivity.class);
            } else {
                logout();
            }
        } else if (id == R.id.zyfw_dk_id) {
            if (!SharedPreferencesUtil.getInstance().getIsLogin()) {
                startMyActivity(UserLoginActivity.class);
            } else {
                startMyActivity(VolunteerMainActivity.class);
            }
        } else if (id == R.id.user_jf) {
            // The points list opens without any login check.
            startMyActivity(UserJfListActivity.class);
        }
    }

    /**
     * Redraws from shared preferences only, never from a response object.
     */
    private void initUserInfo() {
        ThisAppApplication.loadImage(SharedPreferencesUtil.getInstance().getUserFace(), (ImageView) findView(R.id.uface));
        ((TextView) findView(R.id.unick)).setText(SharedPreferencesUtil.getInstance().getUserName());

        ((TextView) findView(R.id.fw_time)).setText("志愿时长 " + SharedPreferencesUtil.getInstance().getUserVolunteerScanSuccessTime() + "小时");

        // The stored name is written first and then replaced with the not-logged-in label when
        // there is no login.
        if (!SharedPreferencesUtil.getInstance().getIsLogin()) {
            ((TextView) findView(R.id.unick)).setText("未登录");
        }


    }


    @Override
    protected void initData() {

    }


    @Override
    public void onDestroy() {
        // Unregistering before super keeps events from reaching a destroyed fragment.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    /**
     * EventBus calls methods with this name on the main thread. Only USER_LOGIN triggers a refetch,
     * and other types are ignored.
     */
    public void onEventMainThread(AppConstant event)//在主线程执行
    {

        switch (event.type) {

            case AppConstant.USER_LOGIN:
                requestData();
                break;

        }


    }


    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    protected void requestData() {

        // The uid query parameter carries the stored token; tag(this) ties the request to this
        // fragment.
        OkGo.<AppVolunteerInfoBean>get(HttpUrls.VOLUNTEER_uinfo + "?uid=" + SharedPreferencesUtil.getInstance().getToken())
                .tag(this)
                .execute(new HttpResponeListener(new TypeToken<AppVolunteerInfoBean>() {
                }, this));
    }

    @Override
    public void onSuccess(AppVolunteerInfoBean body, Call call, Response originalResponse) {


        // City, district and service time go through AppConfig.base64Totring before they are
        // stored, while the photo value is stored unchanged.
        SharedPreferencesUtil.getInstance().setCityName(AppConfig.base64Totring(body.getCity()));
        SharedPreferencesUtil.getInstance().setAreaName(AppConfig.base64Totring(body.getServicedistrict()));
        SharedPreferencesUtil.getInstance().setUserFace(body.getPhoto());
        SharedPreferencesUtil.getInstance().setUserVolunteerScanSuccessTime(AppConfig.base64Totring(body.getServicetime()));
        // Redraw runs after all four values are stored, so the view shows the new profile.
        initUserInfo();
        super.onSuccess(body, call, originalResponse);
    }
}
