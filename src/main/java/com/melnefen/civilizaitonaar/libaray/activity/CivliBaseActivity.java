/*
 * Abstract FragmentActivity base for library screens that also receives OkGo responses as an
 * OkHttpListener. onCreate works in a fixed order: it sets the layout from getActivitylayout
 * (skipped when that returns 0), styles the status bar, sets the title, calls the subclass's
 * onActivityCreate, then finds error_layout and view_holder and wires the empty-layout click. A
 * lazily built progress dialog links requests and responses: requestData shows it, and onSuccess
 * or onError dismiss it, with errorV3 as the hook for custom error handling. The navigation
 * helpers start activities and then play the shared start animation.
 */
package com.melnefen.civilizaitonaar.libaray.activity;

import android.app.Dialog;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.melnefen.anyi.volunteer.R;
import com.melnefen.civilizaitonaar.libaray.http.OkHttpListener;
import com.melnefen.civilizaitonaar.libaray.utils.ActivityStartAndFinshAnimation;
import com.melnefen.civilizaitonaar.libaray.view.EmptyLayout;
import com.lzy.okgo.model.Response;

public abstract class CivliBaseActivity<T> extends FragmentActivity implements OkHttpListener<T> {
    /**
     * When false, dark status-bar icons are requested; a subclass must set it to true before
     * onCreate reaches changeDyncToolbarTran.
     */
    protected boolean isToolbarTextColorWrite = false;
    /**
     * Created on the first shouCustomProgressDialog call and reused after that.
     */
    protected Dialog progressDialog;
    protected EmptyLayout mEmptyLayout;
    protected View mSuccessView;

    /**
     * 设置titile
     */
    protected void setMyTitle() {
        TextView view = findViewById(R.id.app_title_txt_id);
        // Layouts without app_title_txt_id keep working; the title is simply not set.
        if (null != view) {
            view.setText(getTitleText());
        }
    }

    //Activity布局
    abstract protected int getActivitylayout();

    abstract protected void onActivityCreate(Bundle savedInstanceState);

    abstract protected String getTitleText();

    protected <V> V findView(int id) {
        // Unchecked cast to the caller's target type; a wrong type fails with ClassCastException
        // where the result is assigned.
        return (V) findViewById(id);
    }

    /**
     * Activity 点击事件
     *
     * @param view 当前点击的布局
     */
    public void click(View view) {
        // Only the title back button is handled here, and it closes the screen.
        if (view.getId() == R.id.app_title_back_root) {
            finish();
        }
    }

    /**
     * 状态栏图标样式
     * 有些图片风格很暗，默认图标白色，而此时图标就会看不见，这个时候就需要设置图标颜色为黑色
     * 注：此方法需库版本达到 23
     * isToolbarTextColorWrite 默认为false
     */
    protected void changeDyncToolbarTran() {
        // SYSTEM_UI_FLAG_LIGHT_STATUS_BAR needs API 23, so older devices keep their default bar
        // styling.
        if (Build.VERSION.SDK_INT >= 23) {
            Window window = getWindow();
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);

            // Lets the layout extend under the status bar, with stable insets.
            int flags = View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                    | View.SYSTEM_UI_FLAG_LAYOUT_STABLE;
            // 深色图标和文字，用于浅色状态栏背景
            if (!isToolbarTextColorWrite) flags = flags | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
            View decorView = window.getDecorView();
            decorView.setSystemUiVisibility(flags);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A layout id of 0 skips setContentView, so the subclass must supply its view in
        // onActivityCreate.
        if (getActivitylayout() != 0) {
            setContentView(getActivitylayout());
        }

        //状态栏图标样式
        changeDyncToolbarTran();
        //设置toolBar 标题
        setMyTitle();

        // Runs before the view lookups below, so a layout set in onActivityCreate is still
        // searched.
        onActivityCreate(savedInstanceState);

        // Either view may be absent; both lookups then return null.
        mEmptyLayout = findViewById(R.id.error_layout);
        mSuccessView = findViewById(R.id.view_holder);
        initEmptyLayout();
    }

    /**
     * 初始化加载中状态
     */
    private void initEmptyLayout() {
        if (null != mEmptyLayout) {
            mEmptyLayout.setOnLayoutClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    emptyLayoutClick();
                }
            });
        }
    }

    /**
     * 子类可重写此方法，根据需要处理
     */
    protected void emptyLayoutClick() {
    }

    /**
     * "网络不给力"或空数据显示隐藏
     *
     * @param type
     */
    protected void isVisableView(int type) {
        if (null != mEmptyLayout) {
            // Type 0 shows the content, 1 shows no data, 2 shows a network error and 3 shows
            // loading; any other value changes nothing. view_holder must exist whenever
            // error_layout does, because mSuccessView is used without a null check.
            if (type == 0) {
                mEmptyLayout.setErrorType(EmptyLayout.HIDE_LAYOUT);
                mSuccessView.setVisibility(View.VISIBLE);
            } else if (type == 1) {
                mEmptyLayout.setErrorType(EmptyLayout.NODATA);
                mSuccessView.setVisibility(View.GONE);
            } else if (type == 2) {
                mEmptyLayout.setErrorType(EmptyLayout.NETWORK_ERROR);
                mSuccessView.setVisibility(View.GONE);
            } else if (type == 3) {
                mEmptyLayout.setErrorType(EmptyLayout.NETWORK_LOADING);
                mSuccessView.setVisibility(View.GONE);
            }
        }
    }

    protected void requestData() {
        // The base version only shows the dialog; a subclass sends its request and then calls
        // this.
        shouCustomProgressDialog();
    }

    /**
     * 加载框
     */
    public void shouCustomProgressDialog() {
        if (null == progressDialog) {
            // Built once with a transparent window background and can be cancelled with back.
            progressDialog = new Dialog(this, R.style.cv_progress_dialog);
            progressDialog.setContentView(R.layout.cv_request_dialog);
            progressDialog.setCancelable(true);
            progressDialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        }
        progressDialog.show();
    }

    /**
     * 去除进度条
     */
    public void dissmisCustomProgressDialog() {
        // Does nothing when the dialog was never built or is already hidden, so each response path
        // can call it without checking.
        if (null != progressDialog && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }

    /**
     * 带拖拽数据
     *
     * @param intent
     * @param cls
     */
    public void startMyActivity(Intent intent, Class<?> cls) {
        // Changes the caller's intent in place by setting its target class.
        intent.setClass(this, cls);
        startActivity(intent);
        ActivityStartAndFinshAnimation.ActivityStartAnimation(this);
    }

    /**
     * 带拖拽数据
     *
     * @param intent
     * @param cls
     */
    public void startMyActivityResult(Intent intent, Class<?> cls) {
        intent.setClass(this, cls);
        // Uses request code 101, so results come back to onActivityResult with that code.
        startActivityForResult(intent, 101);
        ActivityStartAndFinshAnimation.ActivityStartAnimation(this);
    }

    public void startMyResuletActivity(Intent intent) {
        // Uses request code 0 and keeps the intent's existing target.
        startActivityForResult(intent, 0);
        ActivityStartAndFinshAnimation.ActivityStartAnimation(this);
    }

    /**
     * 不带拖拽数据调转
     *
     * @param cls
     */
    public void startMyActivity(Class<?> cls) {
        Intent intent = new Intent();
        intent.setClass(this, cls);
        startActivity(intent);
        ActivityStartAndFinshAnimation.ActivityStartAnimation(this);
    }

    public void startMyActivity(Intent intent) {
        startActivity(intent);
        ActivityStartAndFinshAnimation.ActivityStartAnimation(this);
    }

    @Override
    public void onSuccess(Response<T> response) {
        // Only dismisses the dialog; subclasses call super and then read the body.
        dissmisCustomProgressDialog();
    }

    @Override
    public void onError(Response<T> response) {
        error(response);
    }

    /**
     * Takes a raw Response so that responses of any generic type can share this handling.
     */
    public void error(Response response) {
        dissmisCustomProgressDialog();
        errorV3(response);
    }

    /**
     * 自定义处理异常
     *
     * @param response
     */
    public void errorV3(Response response) {

    }
}
