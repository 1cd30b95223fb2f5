/*
 * Drives the user tab of the main screen. It fills the header from the stored profile, shows or
 * hides entry rows by user type, sends each tap to a screen, and shows an unread-message badge.
 * Login state, user type, name, face and token are read from the SharedPreferencesUtil singleton
 * each time rather than kept in fields, so every read sees the latest login or logout. onResume
 * redraws the header whenever the fragment returns, and an EventBus USER_LOGIN event triggers
 * getMessageCount, whose response feeds setMessageCount. Photo picking runs from
 * checkAndRequestPermission through onRequestPermissionsResult to selectPic, with
 * ALBUM_REQUESTCODE linking the request to its result.
 */
package com.app.ui.fragment.main;

import android.Manifest;
import android.annotation.TargetApi;
import android.content.pm.PackageManager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.app.ui.fragment.BaseFragment;
import com.melnefen.civilizaitonaar.libaray.utils.AppConfig;
import com.melnefen.civilizaitonaar.libaray.utils.AppConstant;
import com.bumptech.glide.Glide;
import com.melnefen.anyi.volunteer.R;
import com.melnefen.civilizaitonaar.libaray.activity.dd.OrderSheetMainActivity;
import com.melnefen.civilizaitonaar.libaray.activity.jd.JdListMainActivity;
import com.melnefen.civilizaitonaar.libaray.activity.pd.PdMainActivity;
import com.melnefen.civilizaitonaar.libaray.activity.pds.PdsListMainActivity;
import com.melnefen.civilizaitonaar.libaray.activity.user.CvUserLoginActivity;
import com.melnefen.civilizaitonaar.libaray.activity.user.CvUserMessageActivity;
import com.melnefen.civilizaitonaar.libaray.activity.user.CvUserSuperMarketListActivity;
import com.melnefen.civilizaitonaar.libaray.activity.volunteer.VolunteerMainActivity;
import com.melnefen.civilizaitonaar.libaray.activity.volunteer.VolunteerUserLoginActivity;
import com.melnefen.civilizaitonaar.libaray.activity.web.CvWebMainActivity;
import com.melnefen.civilizaitonaar.libaray.bean.user.MessageCount;
import com.melnefen.civilizaitonaar.libaray.http.Convert;
import com.melnefen.civilizaitonaar.libaray.http.StringResponeListener;
import com.melnefen.civilizaitonaar.libaray.utils.StringUtil;
import com.melnefen.civilizaitonaar.libaray.utils.sharepreferences.SharedPreferencesUtil;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;
import com.yanzhenjie.album.Action;
import com.yanzhenjie.album.Album;
import com.yanzhenjie.album.AlbumFile;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * 首页我的
 */
public class MainFragmentUser extends BaseFragment<String> implements View.OnClickListener {


    @Override
    protected int getLayoutId() {
        return R.layout.cv_main_fragment_five_layout;
    }

    @Override
    protected void initData() {

    }


    @Override
    protected void initView() {
        findView(R.id.unick).setOnClickListener(this);
        findView(R.id.uface).setOnClickListener(this);
        findView(R.id.click1).setOnClickListener(this);
        findView(R.id.click2).setOnClickListener(this);
        findView(R.id.click3).setOnClickListener(this);
        findView(R.id.click4).setOnClickListener(this);
        findView(R.id.click5).setOnClickListener(this);
        findView(R.id.click6).setOnClickListener(this);
        findView(R.id.click7).setOnClickListener(this);
        findView(R.id.click8).setOnClickListener(this);
        findView(R.id.zyfw_dk_id).setOnClickListener(this);
        // Type 3 hides rows click3, click4 and click6 with their icons, and type 2 hides click4
        // and click5 with theirs. Any other value, for example 1, leaves every row visible. The
        // type is read only here, so resuming the fragment does not filter the rows again.
        int userType = SharedPreferencesUtil.getInstance().getUserType();
        if (userType == 3) {
            //普通
            findView(R.id.click3).setVisibility(View.GONE);
            findView(R.id.click4).setVisibility(View.GONE);
            findView(R.id.click6).setVisibility(View.GONE);
            findView(R.id.img3).setVisibility(View.GONE);
            findView(R.id.img4).setVisibility(View.GONE);
            findView(R.id.img6).setVisibility(View.GONE);
        } else if (userType == 2) {
            //镇
            findView(R.id.click4).setVisibility(View.GONE);
            findView(R.id.img4).setVisibility(View.GONE);
            findView(R.id.click5).setVisibility(View.GONE);
            findView(R.id.img5).setVisibility(View.GONE);
        }
        // Registration here is paired with unregister in onDestroy; without it EventBus would keep
        // a reference to this fragment after it is destroyed.
        EventBus.getDefault().register(this);

    }

    /**
     * Called on the main thread by EventBus because of the onEventMainThread name, so renaming it
     * stops delivery. Only USER_LOGIN refetches the unread count; other types are ignored.
     */
    public void onEventMainThread(AppConstant constant) {
        if (constant.type == AppConstant.USER_LOGIN) {//刷新状态
            getMessageCount();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // The stored profile is read again on every resume, so returning from the login screen
        // shows the new face and name without any event.
        setUserInfo();
    }

    private void setUserInfo() {
        String userFace = SharedPreferencesUtil.getInstance().getUserFace();
        // Glide shows default_user_bg until the stored face URL loads, and the image is requested
        // whether or not the user is logged in.
        Glide.with(getActivity()).load(userFace)
                .placeholder(R.mipmap.default_user_bg)  //加载成功之前占位图
                .into((ImageView) findView(R.id.uface));
        //昵称
        if (SharedPreferencesUtil.getInstance().getIsLogin()) {
            // Type 3 shows only the user name; other types append a space and the nick, so name
            // "A" and nick "B" give "A B".
            if (SharedPreferencesUtil.getInstance().getUserType() == 3) {
                ((TextView) findView(R.id.unick)).setText(SharedPreferencesUtil.getInstance().getUserName());
            } else {
                ((TextView) findView(R.id.unick)).setText(SharedPreferencesUtil.getInstance().getUserName() + " " + SharedPreferencesUtil.getInstance().getUserNick());
            }
        } else {
            ((TextView) findView(R.id.unick)).setText("未登录");

        }
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // Tapping the name or the avatar opens login only when logged out; when logged in, these
        // taps do nothing.
        if (id == R.id.unick) {
            //登陆
            if (!SharedPreferencesUtil.getInstance().getIsLogin()) {
                startMyActivity(CvUserLoginActivity.class);
            }
        } else if (id == R.id.uface) {
            //登陆
            if (!SharedPreferencesUtil.getInstance().getIsLogin()) {
                startMyActivity(CvUserLoginActivity.class);
            }
        } else if (id == R.id.click1) {
            //我的消息
            startMyActivity(CvUserMessageActivity.class);
            // The badge is hidden as soon as the message screen opens and comes back only when
            // getMessageCount returns a count other than "0".
            findView(R.id.msg1_count_id).setVisibility(View.GONE);
        } else if (id == R.id.click2) {
            startMyActivity(CvWebMainActivity.class);
        } else if (id == R.id.click3) {
            //我的派单
            if (!SharedPreferencesUtil.getInstance().getIsLogin()) {
                // Rows click3 to click6 each send a logged-out user to login and return before the
                // user type is read.
                startMyActivity(CvUserLoginActivity.class);
                return;
            }
            int userType = SharedPreferencesUtil.getInstance().getUserType();
            // Type 1 opens PdsListMainActivity and type 2 opens OrderSheetMainActivity; type 3
            // opens nothing, and initView already hides this row for that type.
            if (userType == 1) {
                startMyActivity(PdsListMainActivity.class);
            } else if (userType == 2) {
                startMyActivity(OrderSheetMainActivity.class);
            }
        } else if (id == R.id.click4) {
            //我的接单
            if (!SharedPreferencesUtil.getInstance().getIsLogin()) {
                startMyActivity(CvUserLoginActivity.class);
                return;
            }
            int userType = SharedPreferencesUtil.getInstance().getUserType();
            // Only type 1 opens a screen here; initView hides this row for types 2 and 3.
            if (userType == 1) {
                startMyActivity(PdsListMainActivity.class);
            }
        } else if (id == R.id.click5) {
            //我的评单
            if (!SharedPreferencesUtil.getInstance().getIsLogin()) {
                startMyActivity(CvUserLoginActivity.class);
                return;
            }
            int userType = SharedPreferencesUtil.getInstance().getUserType();
            // Types 1 and 3 open JdListMainActivity; type 2 has this row hidden.
            if (userType == 1 || userType == 3) {
                startMyActivity(JdListMainActivity.class);
            }
        } else if (id == R.id.click6) {
            //我的评派
            if (!SharedPreferencesUtil.getInstance().getIsLogin()) {
                startMyActivity(CvUserLoginActivity.class);
                return;
            }
            int userType = SharedPreferencesUtil.getInstance().getUserType();
            // Types 1 and 2 open PdMainActivity; type 3 has this row hidden.
            if (userType == 2 || userType == 1) {
                startMyActivity(PdMainActivity.class);
            }
        } else if (id == R.id.click7) {
            //积分商城
            startMyActivity(CvUserSuperMarketListActivity.class);
        } else if (id == R.id.click8) {
            //退出登陆
            SharedPreferencesUtil.getInstance().loginOut();
            // The header is redrawn right after loginOut, so it reads 未登录 before the login screen
            // covers it.
            setUserInfo();
            startMyActivity(CvUserLoginActivity.class);
        } else if (id == R.id.zyfw_dk_id) {
            //志愿者端
            if (!SharedPreferencesUtil.getInstance().getVolunteerIsLogin()) {
                startMyActivity(VolunteerUserLoginActivity.class);
            } else {
                startMyActivity(VolunteerMainActivity.class);
            }
        }

    }

    /**
     * 动态权限集合
     *
     * @return
     */
    public List<String> getNeedCheckPermissions() {
        // Arrays.asList returns a fixed-size list, so callers cannot add or remove entries.
        List<String> needCheckPermissionList
                = Arrays.asList(new String[]{
                Manifest.permission.CAMERA,
                Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE
        });
        return needCheckPermissionList;
    }

    /**
     * 权限授权后回调
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only ALBUM_REQUESTCODE is handled, and the picker opens only when
        // AppConfig.hasAllPermissionsGranted accepts the results; otherwise nothing happens.
        switch (requestCode) {
            case ALBUM_REQUESTCODE:
                if (AppConfig.hasAllPermissionsGranted(grantResults)) selectPic();
                break;
            default:
                break;
        }
    }

    /**
     * Activity.checkSelfPermission exists only from API 23, which is why the method carries this
     * annotation.
     */
    @TargetApi(23)
    private void checkAndRequestPermission() {
        List<String> lackedPermission = new ArrayList<String>();
        // Only permissions that are not yet granted are collected, so ones already held are not
        // requested again.
        for (String permission : getNeedCheckPermissions()) {
            if (!(getActivity().checkSelfPermission(permission) == PackageManager.PERMISSION_GRANTED)) {
                lackedPermission.add(permission);
            }
        }
        // 权限都已经有了，那么直接调用SDK
        if (lackedPermission.size() == 0) {
            selectPic();
        } else {
            // 请求所缺少的权限，在onRequestPermissionsResult中再看是否获得权限，如果获得权限就可以调用SDK，否则不要调用SDK。
            String[] requestPermissions = new String[lackedPermission.size()];
            lackedPermission.toArray(requestPermissions);
            // The answer arrives later, through onRequestPermissionsResult, under
            // ALBUM_REQUESTCODE.
            requestPermissions(requestPermissions, ALBUM_REQUESTCODE);
        }
    }


    private void selectPic() {
        // Opens the Album picker limited to one file, and the chosen files are delivered as a list
        // to onAction.
        Album.album(this) // 选择图片。
                .singleChoice()
                .onResult(new Action<ArrayList<AlbumFile>>() {
                    @Override
                    public void onAction(ArrayList<AlbumFile> result) {
                    }
                })
                .start();
    }

    /**
     * Shared by requestPermissions and onRequestPermissionsResult, so the permission answer can be
     * matched to the picker request.
     */
    private static final int ALBUM_REQUESTCODE = 1024;

    @Override
    public void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    protected void getMessageCount() {
        // The stored user type fills the %d segment and the stored token fills the %s segment; the
        // "count" tag lets OkGo cancel this request by tag.
        OkGo.<String>get(String.format("https://api.volunteer-hub.example/vol/index.php/Api/Wmsjapp/my_newmessage/user_type/%d/id/%s"
                , SharedPreferencesUtil.getInstance().getUserType(), SharedPreferencesUtil.getInstance().getToken())).tag("count").execute(new StringResponeListener() {
            @Override
            public void onError(Response<String> response) {
                super.onError(response);
            }

            @Override
            public void onSuccess(Response<String> response) {
                // An empty body ends the callback and leaves the badge as it is.
                if (StringUtil.isEmptyString(response.body())) {
                    return;
                }
                MessageCount bean = Convert.fromJson(response.body(), MessageCount.class);
                // A count of "0" leaves the badge unchanged, and any other string, such as "5", is
                // shown as it is.
                if (bean != null && !bean.getCount().equals("0")) {
                    setMessageCount(bean.getCount());
                }
            }
        });

    }

    public void setMessageCount(String count) {
        // When the badge view is missing, the call ends early instead of throwing a
        // NullPointerException on setVisibility.
        if(findView(R.id.msg1_count_id)==null){
            return;
        }
        findView(R.id.msg1_count_id).setVisibility(View.VISIBLE);
        ((TextView) findView(R.id.msg1_count_id)).setText(count);

    }
}
