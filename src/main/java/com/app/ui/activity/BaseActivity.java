/*
 * Base class for the app's screens. onCreate runs in a fixed order: status bar styling, then the
 * layout, then the empty-state views, then the subclass hook, then the title. Each activity is
 * also an HttpListener, so it can be given straight to HttpResponeListener. On network failure the
 * flow is onError, then error, which dismisses the progress dialog, then the errorV3 hook. The
 * class also keeps one shared progress dialog, runs each navigation call through the animation
 * helper, and wraps runtime permission requests so their result reaches permissionIsGranted.
 */
package com.app.ui.activity;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentActivity;

import com.app.bean.errorv3.ErrorBeanV3;
import com.app.http.Convert;
import com.app.http.HttpListener;
import com.app.permission.RuntimeRationale;
import com.app.ui.view.EmptyLayout;
import com.melnefen.civilizaitonaar.libaray.utils.ActivityStartAndFinshAnimation;
import com.app.utils.DebugUntil;
import com.melnefen.civilizaitonaar.libaray.utils.StringUtil;
import com.google.gson.JsonSyntaxException;
import com.melnefen.anyi.volunteer.R;
import com.yanzhenjie.album.Album;
import com.yanzhenjie.album.api.widget.Widget;
import com.yanzhenjie.permission.Action;
import com.yanzhenjie.permission.AndPermission;
import com.yanzhenjie.permission.runtime.Permission;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Response;
import okhttp3.Call;

public abstract class BaseActivity<T> extends FragmentActivity implements HttpListener<T> {

    protected boolean isNavigationClick;
    /**
     * Read in onCreate before anything else runs, so a subclass must set it in a field
     * initializer. Setting it inside onActivityCreate is too late to skip the status-bar styling.
     */
    protected boolean isWelCome;
    /**
     * Created on first use by either shouCustomProgressDialog overload and then reused, so both
     * overloads show the same dialog.
     */
    protected Dialog progressDialog;
    /**
     * Null when the layout has no error_layout view. The same applies to mSuccessView with
     * view_holder.
     */
    protected EmptyLayout mEmptyLayout;
    protected View mSuccessView;

    protected abstract void onActivityCreate(Bundle savedInstanceState);

    protected abstract int getActivitylayout();

    protected abstract String getTitleText();

    @Override
    public void onSuccess(T data, Call call, Response response) {
    }

    public void updateVersion(boolean isUpdateDialog) {
    }

    @Override
    public void onCacheSuccess(T data, Call call) {
    }

    @Override
    public void onError(Call call, Response response, Exception e) {
        error(response);
    }

    @Override
    public void onCacheError(Call call, Exception e) {
    }

    @Override
    public void parseError(Call call, Exception e) {
    }

    @Override
    public void onAfter(T data, Exception e) {
    }

    protected void emptyLayoutClick() {
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Window flags are applied before super.onCreate and setContentView, so they are in place
        // before any content is attached.
        if (!isWelCome)
            initStatuBar();
        super.onCreate(savedInstanceState);
        // A layout id of 0 means no content view is set here. The findView lookups that follow
        // then return null.
        if (getActivitylayout() != 0)
            setContentView(getActivitylayout());
        initEmptyLayout();
        // Runs after initEmptyLayout, so subclasses can already use mEmptyLayout. setTitle runs
        // last, so getTitleText can depend on state set here.
        onActivityCreate(savedInstanceState);
        setTitle();
    }

    @Override
    protected void onDestroy() {
        // A dialog still showing would leak its window and this activity.
        dissmisCustomProgressDialog();
        super.onDestroy();
    }

    private void initStatuBar() {
        // The light-status-bar flag exists only from API 23 on; on older versions the window keeps
        // its default bars.
        if (Build.VERSION.SDK_INT >= 23) {
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            getWindow().setStatusBarColor(Color.TRANSPARENT);
            // Lets content draw under a transparent status bar while keeping the stable layout
            // insets, with dark status-bar icons.
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        }
    }

    private void initEmptyLayout() {
        mEmptyLayout = findView(R.id.error_layout);
        mSuccessView = findView(R.id.view_holder);
        if (mEmptyLayout != null) {
            mEmptyLayout.setOnLayoutClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    emptyLayoutClick();
                }
            });
        }
    }



    /**
     * 0 shows the content and hides the empty layout; 1 shows no data; 2 shows a network error; 3
     * shows loading. Codes 1 to 3 hide the content. Any other code changes nothing. It assumes
     * view_holder exists whenever error_layout does.
     */
    protected void isVisableView(int isVisable) {
        if (mEmptyLayout == null)
            return;
        if (isVisable == 0) {
            mEmptyLayout.setErrorType(EmptyLayout.HIDE_LAYOUT);
            mSuccessView.setVisibility(View.VISIBLE);
        } else if (isVisable == 1) {
            mEmptyLayout.setErrorType(EmptyLayout.NODATA);
            mSuccessView.setVisibility(View.GONE);
        } else if (isVisable == 2) {
            mEmptyLayout.setErrorType(EmptyLayout.NETWORK_ERROR);
            mSuccessView.setVisibility(View.GONE);
        } else if (isVisable == 3) {
            mEmptyLayout.setErrorType(EmptyLayout.NETWORK_LOADING);
            mSuccessView.setVisibility(View.GONE);
        }
    }

    /**
     * The default only shows the progress dialog; subclasses override this to start their request.
     */
    protected void requestData() {
        shouCustomProgressDialog();
    }

    protected void setTitle() {
        TextView textView = findView(R.id.app_title_txt_id);
        if (textView != null) {
            textView.setText(getTitleText());
        }
    }

    /**
     * 初始化view 对象
     *
     * @param id
     * @param <V>
     * @return
     */
    protected <V> V findView(int id) {
        // Unchecked cast, so the caller's target type decides V. A mismatched type fails with
        // ClassCastException at the caller's assignment.
        return (V) findViewById(id);
    }

    /**
     * 自定义 dialog
     */
    public void shouCustomProgressDialog() {
        if (progressDialog == null) {
            progressDialog = new Dialog(this, R.style.progress_dialog);
            progressDialog.setContentView(R.layout.request_dialog);
            // Cancelable, so the back key can close it while a request is still running.
            progressDialog.setCancelable(true);
            progressDialog.getWindow().setBackgroundDrawableResource(
                    android.R.color.transparent);
        }

        // Called on every invocation, even when the dialog is already visible.
        progressDialog.show();

    }

    /**
     * dissmis 自定义的dialog
     */
    public void dissmisCustomProgressDialog() {
        // Does nothing if the dialog was never created or is already hidden, so it can be called
        // from any error or finish path.
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }

    /**
     * 自定义 dialog
     */
    public void shouCustomProgressDialog(String percent) {
        if (progressDialog == null) {
            progressDialog = new Dialog(this, R.style.progress_dialog);
            progressDialog.setContentView(R.layout.request_dialog);
            progressDialog.setCancelable(true);
            progressDialog.getWindow().setBackgroundDrawableResource(
                    android.R.color.transparent);
        }

        // Returns early while the dialog is visible, so a new message cannot replace the one on
        // screen.
        if (progressDialog.isShowing())
            return;

        // Once made visible, the message view keeps its visibility and text. A later call with an
        // empty message therefore shows the previous text again.
        if (!StringUtil.isEmptyString(percent)) {
            TextView tvMsg = progressDialog.findViewById(R.id.id_tv_loadingmsg);
            tvMsg.setVisibility(View.VISIBLE);
            tvMsg.setText(percent);
        }
        progressDialog.show();
    }

    @Override
    public void finish() {
        super.finish();
        ActivityStartAndFinshAnimation.ActivityFinish(this);
    }

    public void startMyActivityResult(Intent intent, Class<?> next) {
        intent.setClass(this, next);
        // Results come back with request code 101; startMyResuletActivity uses 0. Subclasses can
        // tell the two apart in onActivityResult by these codes.
        startActivityForResult(intent, 101);
        ActivityStartAndFinshAnimation.ActivityStartAnimation(this);
    }

    public void startMyResuletActivity(Intent intent) {
        startActivityForResult(intent, 0);
        ActivityStartAndFinshAnimation.ActivityStartAnimation(this);
    }

    public void startMyActivity(Class<?> next) {
        Intent intent = new Intent();
        intent.setClass(this, next);
        startActivity(intent);
        ActivityStartAndFinshAnimation.ActivityStartAnimation(this);
    }

    public void startMyActivity(Intent intent) {
        startActivity(intent);
        ActivityStartAndFinshAnimation.ActivityStartAnimation(this);
    }

    public void startMyActivity(Intent intent, Class<?> next) {
        // Replaces any component already set on the intent with the given class, while keeping its
        // extras.
        intent.setClass(this, next);
        startActivity(intent);
        ActivityStartAndFinshAnimation.ActivityStartAnimation(this);

    }

    /**
     * The response may be null when no reply arrived. It is passed to errorV3 unchanged, after the
     * dialog is dismissed.
     */
    public void error(Response response) {
        dissmisCustomProgressDialog();
        errorV3(response);
    }

    /**
     * 请求失败
     */
    public void errorV3(Response response) {
    }


    /**
     * Parses an error body into ErrorBeanV3 and toasts one message. When a validator list is
     * present, only its first entry is used, and the top-level message is ignored even if the list
     * is empty. For example, validator [{msg:"A"},{msg:"B"}] shows "A", and a null validator with
     * message "X" shows "X". JSON that fails to parse is ignored.
     */
    private void convertError(String errorStr) {
        try {
            ErrorBeanV3 errorBean = Convert.fromJson(errorStr, ErrorBeanV3.class);
            if (errorBean != null) {
                if (errorBean.getValidator() != null) {
                    if (errorBean.getValidator().size() > 0 && errorBean.getValidator().get(0) != null) {
                        // 多个错误信息 只显示一个
                        DebugUntil.createInstance().toastStr(errorBean.getValidator().get(0).getMsg());
                    }
                } else {
                    if (!StringUtil.isEmptyString(errorBean.getMessage())) {
                        DebugUntil.createInstance().toastStr(errorBean.getMessage());
                    }
                }
            }
        } catch (JsonSyntaxException e) {
        }
    }

    public void click(View v) {
        switch (v.getId()) {
            // Only the title bar's back area is handled; it closes the screen with the finish
            // animation. Any other id is ignored.
            case R.id.app_title_back_root:
                finish();
                break;

            default:
                break;
        }

    }

    /**
     * 运行申请权限有结果。
     *
     * @param message 拒绝权限并永不提示时的消息.
     * @param granted 是否授予申请的权限.
     */
    protected void permissionIsGranted(String message, boolean granted) {

    }

    /**
     * 申请权限，如果请求成功会自动回调permissionIsGranted(String message, boolean granted)方法.
     * message 拒绝权限并永不提示时的消息.
     * granted 是否授予申请的权限.
     *
     * @param permissions 权限请求
     */
    public void hasPermission(@NonNull String[]... permissions) {
        // Each argument is a whole group of permission strings. When all are already held, the
        // callback runs at once with a null message and no dialog is shown.
        if (AndPermission.hasPermissions(this, permissions)) {
            permissionIsGranted(null, true);
            return;
        }

        // Otherwise the library asks the user. If needed it first shows RuntimeRationale, then
        // reports either granted, with a null message, or denied, with a message listing the
        // readable names of the refused permissions.
        AndPermission.with(this)
                .runtime()
                .permission(permissions)
                .rationale(new RuntimeRationale())
                .onDenied(new Action<List<String>>() {
                    @Override
                    public void onAction(@NonNull List<String> permissions) {
                        List<String> permissionNames = Permission.transformText(BaseActivity.this, permissions);
                        String message = getString(R.string.message_permission_rationale, TextUtils.join("\n", permissionNames));
                        permissionIsGranted(message, false);
                    }
                })
                .onGranted(new Action<List<String>>() {
                    @Override
                    public void onAction(@NonNull List<String> permissions) {
                        permissionIsGranted(null, true);
                    }
                })
                .start();
    }

    /**
     * 图片预览.
     *
     * @param images          要预览的图片地址.
     * @param currentPosition 要从第几个开始看，第几个将显示在当中间.
     */
    public void imagePreview(ArrayList<String> images, int currentPosition) {
        // The images list is used both as the gallery content and as its checked state.
        // currentPosition picks the image shown first, and the dark-themed widget supplies the
        // title bar.
        Album.gallery(this)
                .checkedList(images)
                .currentPosition(currentPosition)
                .widget(Widget.newDarkBuilder(this)
                        .title("图片预览")
                        .build())
                .start();
    }

}
