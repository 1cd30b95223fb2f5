/*
 * Scans QR codes to check a volunteer in or out, adding the stored volunteer ids, a signature and
 * the current coordinates. onActivityCreate reads the "type" extra, starts the continuous-scan
 * CaptureHelper and checks location permission. Once permission is granted, ensureLocation
 * registers a callback with the shared application instance that fills mLat/mLon. Each scan result
 * goes from onResultCallback to requestData. While no fix exists, requestData drops the scan and
 * restarts location; otherwise it sends a GET request. onSuccess handles a 2xx reply: it saves the
 * sign-in state in SharedPreferences, opens AppVolunteerSignSuccessActivity and finishes this
 * screen. mType picks both the bj value sent and which success branch runs.
 */
package com.melnefen.civilizaitonaar.libaray.activity.camera;

import android.Manifest;
import android.annotation.TargetApi;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.SurfaceView;
import android.view.View;
import android.widget.Toast;

import com.baidu.location.BDLocation;
import com.google.gson.reflect.TypeToken;
import com.melnefen.anyi.volunteer.R;
import com.melnefen.civilizaitonaar.libaray.CivliLibarayApplication;
import com.melnefen.civilizaitonaar.libaray.activity.CivliBaseActivity;
import com.melnefen.civilizaitonaar.libaray.activity.volunteer.AppVolunteerSignSuccessActivity;
import com.melnefen.civilizaitonaar.libaray.bean.volunteer.AppVolunteerScanSuccessBean;
import com.melnefen.civilizaitonaar.libaray.http.HttpUtils;
import com.melnefen.civilizaitonaar.libaray.http.OkHttpResponeListener;
import com.melnefen.civilizaitonaar.libaray.utils.AppConfig;
import com.melnefen.civilizaitonaar.libaray.utils.StringUtil;
import com.melnefen.civilizaitonaar.libaray.utils.sharepreferences.SharedPreferencesUtil;
import com.king.zxing.CaptureHelper;
import com.king.zxing.OnCaptureCallback;
import com.king.zxing.ViewfinderView;
import com.king.zxing.camera.CameraManager;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.cache.CacheMode;
import com.lzy.okgo.model.Response;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public final class CvCaptureActivity
        extends CivliBaseActivity<AppVolunteerScanSuccessBean>
        implements OnCaptureCallback {
    private SurfaceView surfaceView;
    private ViewfinderView viewfinderView;
    private View ivTorch;
    private CaptureHelper mCaptureHelper;

    /**
     * 0 (also the default when the extra is missing) sends bj=1 and takes the first success
     * branch; any other value sends bj=2.
     */
    private int mType;
    public static final String KEY_RESULT = "SCAN_RESULT";

    /**
     * Matched in onRequestPermissionsResult to recognise this activity's permission request.
     */
    private static final int PERMISSION_REQUEST_CODE = 1024;

    /**
     * Local copies of the fix; a latitude of 0 is treated as "no fix yet".
     */
    private double mLat, mLon;

    @Override
    protected int getActivitylayout() {
        return R.layout.cv_activity_capture;
    }

    protected void requestData(String id) {
        // Without a fix the scan is dropped and location is started again; because continuous
        // scanning stays on, the next scan after the fix arrives sends the request.
        if (0 == mLat) {
            ensureLocation();
            return;
        }

        // All four values are read from stored preferences on each request.
        String zid = SharedPreferencesUtil.getInstance().getVolunteerUserZid();
        String aid = SharedPreferencesUtil.getInstance().getVolunteerUserAid();
        String cid = SharedPreferencesUtil.getInstance().getVolunteerUserCid();
        String token = SharedPreferencesUtil.getInstance().getVolunteerToken();

        // bj：1 为 type 0，否则为 2
        int type = mType == 0 ? 1 : 2;

        // cm is AppConfig.md5Decode32 applied twice to id, token and type joined by "+"; for
        // example id "42", token "t" and mType 0 give the input "42+t+1".
        String cm = AppConfig.md5Decode32(
                AppConfig.md5Decode32(
                        id + "+" + token + "+" + type
                )
        );
        // Only pid is URI-encoded; the token, ids, signature and coordinates are appended as they
        // are.
        StringBuffer url = new StringBuffer(HttpUtils.VOLUNTEER)
                .append("?").append("pid=").append(Uri.encode(id))
                .append("&uid=").append(token)
                .append("&bj=").append(type)
                .append("&zid=").append(zid)
                .append("&aid=").append(aid)
                .append("&cm=").append(cm)
                .append("&cid=").append(cid)
                .append("&latitude=").append(mLat)
                .append("&longitude=").append(mLon)
        ;

        // Tagged with this activity, never cached; OkHttpResponeListener passes the reply to this
        // activity's onSuccess or onError.
        OkGo.<AppVolunteerScanSuccessBean>get(url.toString())
                .tag(this)
                .cacheMode(CacheMode.NO_CACHE)
                .execute(new OkHttpResponeListener<AppVolunteerScanSuccessBean>(
                        new TypeToken<AppVolunteerScanSuccessBean>() {
                        }
                        , CvCaptureActivity.this));
        // Shows the progress dialog, which onSuccess or onError dismisses.
        super.requestData();
    }

    @Override
    protected String getTitleText() {
        return "打卡";
    }

    @Override
    protected void onActivityCreate(Bundle savedInstanceState) {
        mType = getIntent().getIntExtra("type", 0);
        initUI();
        // The location flow starts only after the permission check.
        checkAndRequestPermission();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // A denial of any permission, or any other request code, shows the toast and closes the
        // screen.
        if (requestCode == PERMISSION_REQUEST_CODE && AppConfig.hasAllPermissionsGranted(grantResults)) {
            ensureLocation();
        } else {
            Toast.makeText(this, "没有定位权限，去设置里面授权吧！", Toast.LENGTH_SHORT).show();
            finish();
        }
    }

    /**
     * checkSelfPermission and requestPermissions are API 23 methods.
     */
    @TargetApi(23)
    private void checkAndRequestPermission() {
        List<String> lackedPermission = new ArrayList<String>();
        for (String permission : getNeedCheckPermissions()) {
            if (!(checkSelfPermission(permission) == PackageManager.PERMISSION_GRANTED)) {
                lackedPermission.add(permission);
            }
        }

        // 权限都已经有了，那么直接定位
        if (lackedPermission.size() == 0) {
            ensureLocation();
        } else {
            // 请求所缺少的权限，结果在onRequestPermissionsResult中处理
            String[] requestPermissions = new String[lackedPermission.size()];
            lackedPermission.toArray(requestPermissions);
            requestPermissions(requestPermissions, PERMISSION_REQUEST_CODE);
        }
    }

    private void ensureLocation() {
        // Does nothing once coordinates exist; otherwise each call replaces the shared callback
        // and restarts initLocation.
        if (0 == mLat) {
            Toast.makeText(this, "正在定位，请稍后！", Toast.LENGTH_SHORT).show();
            CivliLibarayApplication.getInstance().setcallAppLocation(new CivliLibarayApplication.callAppLocation() {
                @Override
                public void calLocal(BDLocation location) {
                    mLat = location.getLatitude();
                    mLon = location.getLongitude();
                    // Unregisters itself so that later fixes no longer reach this activity.
                    CivliLibarayApplication.getInstance().setcallAppLocation(null);
                }
            });
            CivliLibarayApplication.getInstance().initLocation();
        }
    }

    public List<String> getNeedCheckPermissions() {
        return Arrays.asList(
                Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION
        );
    }

    public void initUI() {
        surfaceView = findViewById(getSurfaceViewId());
        viewfinderView = findViewById(getViewfinderViewId());
        int ivTorchId = getIvTorchId();
        // An id of 0 skips the torch lookup, and CaptureHelper then receives a null torch view.
        if (ivTorchId != 0) {
            ivTorch = findViewById(ivTorchId);
            ivTorch.setVisibility(View.INVISIBLE);
        }
        mCaptureHelper = new CaptureHelper(this, surfaceView, viewfinderView, ivTorch);
        // Continuous scanning keeps delivering results, which matters because scans made before
        // the first fix are dropped.
        mCaptureHelper.continuousScan(true);
        mCaptureHelper.setOnCaptureCallback(this);
        // The helper's onCreate runs here, before onResume and onPause forward the later lifecycle
        // calls to it.
        mCaptureHelper.onCreate();
    }

    /****************     生命周期      ****************/

    @Override
    public void onDestroy() {
        super.onDestroy();
        mCaptureHelper.onDestroy();
        // 定位未返回就离开时，不再让单例持有本页面，并停止定位
        CivliLibarayApplication application = CivliLibarayApplication.getInstance();
        application.setcallAppLocation(null);
        // Stops and drops the client only if no accepted fix has already torn it down.
        if (null != application.mLocationClient) {
            application.mLocationClient.unRegisterLocationListener(application.mMyLocationListener);
            application.mLocationClient.stop();
            application.mLocationClient = null;
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        mCaptureHelper.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        mCaptureHelper.onResume();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        mCaptureHelper.onTouchEvent(event);
        return super.onTouchEvent(event);
    }

    /****************     结果回调监听      ****************/
    @Override
    public boolean onResultCallback(String result) {
        // Returning false tells the helper an empty result was not handled.
        if (StringUtil.isEmptyString(result)) return false;

        // Takes the text after the first '='; for example "...?pid=42" gives "42", and text
        // without '=' is used whole because indexOf returns -1.
        String id = result.substring(result.indexOf("=") + 1);
        // Stored on the intent so onSuccess can read it when the asynchronous reply arrives.
        getIntent().putExtra("pid", id);
        requestData(id);

        return true;
    }

    @Override
    public void onSuccess(Response<AppVolunteerScanSuccessBean> response) {
        super.onSuccess(response);
        // Only status codes from 200 to 299 are handled; any other code just closes the screen.
        if (response.code() == 200 || (response.code() > 200 && response.code() < 300)) {
            if (null != response.body()) {
                // A body status of 0 shows the server's error text and closes the screen.
                if (response.body().getStatus() == 0) {
                    Toast.makeText(this, response.body().getError(), Toast.LENGTH_SHORT).show();
                    finish();
                    return;
                }

                if (mType == 0) {
                    // pid must parse as a decimal integer; otherwise Integer.valueOf throws
                    // NumberFormatException.
                    SharedPreferencesUtil.getInstance().setVolunteerDetailId(Integer.valueOf(getIntent().getStringExtra("pid")));
                    SharedPreferencesUtil.getInstance().setIsFaceCard(false);
                    SharedPreferencesUtil.getInstance().setUserVolunteerScanSuccess(1);
                    SharedPreferencesUtil.getInstance().setUserVolunteerScanSuccessName(response.body().getProject_name());
                    SharedPreferencesUtil.getInstance().setUserVolunteerScanSuccessTime(response.body().getTime_start());
                    SharedPreferencesUtil.getInstance().setUserVolunteerScanSuccessMsg(response.body().getMsg());


                    Intent intent = new Intent();
                    intent.setClass(this, AppVolunteerSignSuccessActivity.class);
                    startMyActivity(intent);

                } else {
                    // Other types reset the detail id to -1 and the success flag to 0, then pass
                    // the body to the success screen as the "_data" extra.
                    SharedPreferencesUtil.getInstance().setVolunteerDetailId(-1);
                    SharedPreferencesUtil.getInstance().setUserVolunteerScanSuccess(0);

                    Intent intent = new Intent();
                    intent.putExtra("_data", response.body());
                    intent.setClass(this, AppVolunteerSignSuccessActivity.class);
                    startMyActivity(intent);
                }
            }
            // Also reached when the body is null; the screen closes without opening anything.
            finish();
            return;
        }

        finish();
    }

    /****************     其他设置      ****************/
    public boolean isContentView(int layoutResId) {
        return true;
    }

    public int getSurfaceViewId() {
        return R.id.surfaceView;
    }

    public int getViewfinderViewId() {
        return R.id.viewfinderView;
    }

    public int getLayoutId() {
        return R.layout.zxl_capture;
    }

    public int getIvTorchId() {
        return R.id.ivTorch;
    }

    /**
     * 获取相机管理类
     *
     * @return
     */
    @Deprecated
    public CameraManager getCameraManager() {
        // Delegates to the CaptureHelper created in initUI.
        return mCaptureHelper.getCameraManager();
    }

    /**
     * 获取对外CaptureHelper
     *
     * @return
     */
    public CaptureHelper getCaptureHelper() {
        return mCaptureHelper;
    }

    /**
     * 显示相机打开失败消息
     */
    private void displayFrameworkBugMessageAndExit() {
        // Both the OK button and cancelling the dialog close the activity.
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setMessage("相机打开出错，请稍后重试");
        builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                finish();
            }
        });
        builder.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
                finish();
            }
        });
        builder.show();
    }
}
