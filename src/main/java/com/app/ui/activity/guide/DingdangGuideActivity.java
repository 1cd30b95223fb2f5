/*
 * Splash screen that fetches an advert list and closes itself. A non-empty result starts a banner
 * and a countdown whose length is the first item's playTime. Every exit runs through onFinish,
 * which cancels the request and the timer before finishing. The exits are a request error, the
 * skip label, a banner tap, the end of the countdown, and a 6-second fallback. isNetWork is shared
 * between the response callbacks and the fallback, so the fallback does not cut short a running
 * countdown.
 */
package com.app.ui.activity.guide;

import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.app.bean.ad.AppAdvertBean;
import com.app.http.HttpResponeListener;
import com.app.ui.activity.BaseActivity;
import com.app.ui.view.banner.AppImageBanner;
import com.app.ui.view.banner.widget.Banner.base.BaseBanner;
import com.melnefen.civilizaitonaar.libaray.utils.AppConfig;
import com.google.gson.reflect.TypeToken;
import com.melnefen.anyi.volunteer.R;
import com.lzy.okgo.OkGo;
import com.yanzhenjie.permission.runtime.Permission;

import java.util.List;

import okhttp3.Response;
import okhttp3.Call;

/**
 * 宣传页
 */
public class DingdangGuideActivity extends BaseActivity<List<AppAdvertBean>> implements GuideCountDownTimer.countDownTimerImpl, BaseBanner.OnItemClickL {

    private TextView mCountDown;
    private AppImageBanner mAppImageBanner;
    private GuideCountDownTimer mGuideCountDownTimer;
    private ImageView mImgBg;

    @Override
    protected int getActivitylayout() {
        return R.layout.civ_ay_guide_main_layout;
    }

    @Override
    protected void onActivityCreate(Bundle savedInstanceState) {
        // Asks for the location permission group before anything else. permissionIsGranted only
        // forwards to the base class.
        hasPermission(Permission.Group.LOCATION);
        // A non-root launch finishes here before any view lookup or request, so no timer or
        // fallback is ever scheduled for it.
        if (!isTaskRoot()) { // 判断当前activity是不是所在任务栈的根
            finish();
            return;
        }

        mAppImageBanner = findView(R.id.guide_page_id);
        mCountDown = findView(R.id.guide_tg_click_id);
        mImgBg = findView(R.id.guide_img_id);
        requestData();
        mAppImageBanner.setOnItemClickL(this);
        notWorkToMain();
    }

    /**
     * Set true by an error or by a non-empty success. An empty list leaves it false, so the
     * fallback still closes the screen.
     */
    private boolean isNetWork;

    private void notWorkToMain() {
        // After 6000 ms the screen closes unless it is already finishing or a response has set
        // isNetWork.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                if (DingdangGuideActivity.this.isFinishing())

                    return;
                if (isNetWork) {
                    return;
                } else {
                    onFinish();
                }
            }
        }, 1000 * 6);
    }

    @Override
    protected String getTitleText() {
        return null;
    }

    @Override
    public void onItemClick(int position) {
        // Opens the target given by the tapped item's type and param, then closes the splash.
        AppAdvertBean item = mAppImageBanner.getItemPosition(position);
        AppConfig.startTypeActivity(item.getType(), item.getParam(), this, false);
        onFinish();
    }

    @Override
    public void onError(Call request, Response response, Exception e) {
        // Sets the flag first, then closes at once rather than waiting for the fallback.
        isNetWork = true;
        onFinish();
        super.onError(request, response, e);
    }

    @Override
    protected void permissionIsGranted(String text, boolean isAllGranted) {
        super.permissionIsGranted(text, isAllGranted);
    }

    @Override
    protected void requestData() {
        OkGo.<List<AppAdvertBean>>get("/loading")
                .tag(this)
                .execute(new HttpResponeListener<List<AppAdvertBean>>(new TypeToken<List<AppAdvertBean>>() {
                }, this));
    }

    @Override
    public void onFinish() {
        // Cancelling by tag stops a pending advert request, so no callback arrives after closing.
        // The isFinishing check makes repeated calls harmless, for example a skip followed by a
        // late timer callback.
        OkGo.getInstance().cancelTag(this);
        if (mGuideCountDownTimer != null) {
            mGuideCountDownTimer.cancel();
        }
        if (isFinishing())
            return;
        finish();
    }

    @Override
    public void onTick(long millisUntilFinished) {
        // Adds 15 ms before the integer division. A tick at 2990 ms gives 3005 / 1000 = 3 rather
        // than 2.
        mCountDown.setText(((millisUntilFinished + 15l) / 1000l) + " 跳过");
    }

    @Override
    public void onSuccess(List<AppAdvertBean> mLists, Call request, Response response) {
        super.onSuccess(mLists, request, response);
        if (mLists != null && mLists.size() > 0) {
            isNetWork = true;
            mCountDown.setVisibility(View.VISIBLE);
            // playTime is parsed as whole seconds. For example, "5" gives a 5000 ms countdown that
            // ticks every 1000 ms.
            mGuideCountDownTimer = new GuideCountDownTimer(Integer.valueOf(mLists.get(0).getPlayTime()) * 1000, 1000l);
            mGuideCountDownTimer.setCountDownTimerImpl(this);
            mGuideCountDownTimer.start();
            mAppImageBanner.setSource(mLists);
            // With a single advert, scrolling and touch are turned off and the period is made very
            // long, so the one image stays put.
            if (mLists.size() == 1) {
                mAppImageBanner.setAutoScrollEnable(false);
                mAppImageBanner.setEnableTouch(false);
                mAppImageBanner.setPeriod(100000l);
            } else {
                mAppImageBanner.setPeriod(3l);
            }
            mAppImageBanner.startScroll();
            // Hides the fallback background only once the banner has content.
            mImgBg.setVisibility(View.GONE);
        }
    }

    @Override
    public void click(View view) {
        if (view.getId() == R.id.guide_tg_click_id) {
            // The skip label is made visible and the timer is created only in onSuccess. Calling
            // the timer's onFinish forwards straight to this activity's onFinish without waiting.
            mGuideCountDownTimer.onFinish();
        }
        super.click(view);
    }
}
