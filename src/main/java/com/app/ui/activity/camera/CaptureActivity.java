/*
 * Scans a code with the camera to check a volunteer in or out. Once location permission is
 * granted, the code registers a one-shot location callback on the application. A decoded text goes
 * to onResultCallback, which takes its pid and calls requestData. requestData builds a signed GET
 * request from stored user ids, the flag and the location. onSuccess then stores the check-in
 * state and opens the success screen, or it closes the screen. initUI must create mCaptureHelper
 * in onActivityCreate before the lifecycle and touch overrides forward to it.
 */
package com.app.ui.activity.camera;

import android.Manifest;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.SurfaceView;
import android.view.View;

import com.app.ThisAppApplication;
import com.melnefen.civilizaitonaar.libaray.bean.volunteer.AppVolunteerScanSuccessBean;
import com.app.http.HttpResponeListener;
import com.app.http.HttpUrls;
import com.app.ui.activity.BaseActivity;
import com.app.ui.activity.volunteer.AppVolunteerSignSuccessActivity;
import com.melnefen.civilizaitonaar.libaray.utils.AppConfig;
import com.app.utils.DebugUntil;
import com.melnefen.civilizaitonaar.libaray.utils.StringUtil;
import com.baidu.location.BDLocation;
import com.baidu.mapapi.model.LatLng;
import com.google.gson.reflect.TypeToken;
import com.melnefen.anyi.volunteer.R;
import com.app.utils.sharepreferences.SharedPreferencesUtil;
import com.king.zxing.CaptureHelper;
import com.king.zxing.OnCaptureCallback;
import com.king.zxing.ViewfinderView;
import com.king.zxing.camera.CameraManager;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.cache.CacheMode;

import okhttp3.Response;
import okhttp3.Call;

/**
 * 手机摄像头扫码打卡
 *
 */
public final class CaptureActivity extends BaseActivity<AppVolunteerScanSuccessBean> implements
		OnCaptureCallback {

	private CaptureHelper mCaptureHelper;

	public static final String KEY_RESULT = "SCAN_RESULT";

	private int mType;//分类：0：签到；其他：签退
	private LatLng mLatLng;

	private View ivTorch;
	private SurfaceView surfaceView;
	private ViewfinderView viewfinderView;

	private void displayFrameworkBugMessageAndExit() {
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setTitle(getString(R.string.app_name));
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

	@Override
	protected int getActivitylayout() {
		return R.layout.civ_ay_activity_capture;
	}

	public boolean isContentView(int type) {
		return true;
	}

	/**
	 * Deprecated Use getCaptureHelper().getCameraManager() instead.
	 */
	@Deprecated
	public CameraManager getCameraManager() {
		return mCaptureHelper.getCameraManager();
	}

	public CaptureHelper getCaptureHelper() {
		return mCaptureHelper;
	}

	public int getIvTorchId() {
		return R.id.ivTorch;
	}

	public int getLayoutId() {
		return R.layout.zxl_capture;
	}

	public int getSurfaceViewId() {
		return R.id.surfaceView;
	}

	public int getViewfinderViewId() {
		return R.id.viewfinderView;
	}

	public void initUI() {

		surfaceView = findViewById(getSurfaceViewId());
		viewfinderView = findViewById(getViewfinderViewId());

		// The torch view is looked up only for a nonzero id and starts hidden; otherwise a null
		// view is passed to CaptureHelper.
		int id = getIvTorchId();
		if (id != 0) {
			ivTorch = findViewById(id);
			ivTorch.setVisibility(View.INVISIBLE);
		}

		// The decode callback is registered before onCreate, so no scan result can arrive without
		// a handler.
		mCaptureHelper = new CaptureHelper(this, surfaceView, viewfinderView, ivTorch);
		// one code per scan: each decoded frame would send another check-in
		mCaptureHelper.continuousScan(false);
		mCaptureHelper.setOnCaptureCallback(this);
		mCaptureHelper.onCreate();
	}

	@Override
	protected void onActivityCreate(Bundle savedInstanceState) {
		// A missing extra defaults to 0, which is check-in.
		mType = getIntent().getIntExtra("type", 0);
		initUI();
		// Both fine and coarse location are requested together as one group.
		String accessLocal[][] = { { Manifest.permission.ACCESS_FINE_LOCATION,
				Manifest.permission.ACCESS_COARSE_LOCATION } };
		hasPermission(accessLocal);
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		mCaptureHelper.onDestroy();
	}

	@Override
	public void onPause() {
		super.onPause();
		mCaptureHelper.onPause();
	}

	@Override
	public boolean onResultCallback(String result) {
		if (StringUtil.isEmptyString(result)) {
			return false;
		}
		// Everything after the first '=' becomes the pid, so "id=42" gives "42"; with no '='
		// indexOf returns -1 and the whole text is used. The pid is saved on the intent because
		// onSuccess parses it again.
		String pid = result.substring(result.indexOf("=") + 1);
		getIntent().putExtra("pid", pid);
		requestData(pid);
		return true;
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

	@Override
	protected void permissionIsGranted(String permission, boolean isGranted) {
		if (isGranted) {
			ThisAppApplication.getInstance().setcallAppLocation(new ThisAppApplication.callAppLocation() {

				@Override
				public void calLocal(BDLocation location) {
					// Only the first fix is kept, and the callback is removed afterwards, so later
					// location updates are ignored.
					if (mLatLng == null)
						mLatLng = new LatLng(location.getLatitude(), location.getLongitude());
					ThisAppApplication.getInstance().setcallAppLocation(null);
				}
			});
			// Location starts only after the callback is registered, so the first fix is not
			// missed.
			ThisAppApplication.getInstance().initLocation();
		} else {
			DebugUntil.createInstance().toastStr("没有定位权限，去设置里面授权吧！");
			finish();
		}
		super.permissionIsGranted(permission, isGranted);
	}

	protected void requestData(String pid) {
		// Without a fix from the callback, the code falls back to the cached "lat,lng" string. For
		// example, "30.5,114.3" gives latitude 30.5. When that string is empty, the user sees a
		// toast and no request is sent.
		if (mLatLng == null) {
			if (StringUtil.isEmptyString(ThisAppApplication.mMyLocation)) {
				DebugUntil.createInstance().toastStr("定位失败，请开启定位权限！");
				return;
			}
			String loc[] = ThisAppApplication.mMyLocation.split(",");
			mLatLng = new LatLng(Double.valueOf(loc[0]), Double.valueOf(loc[1]));
		}
		int zid = SharedPreferencesUtil.getInstance().getUserVolunteerZid();
		int aid = SharedPreferencesUtil.getInstance().getUserVolunteerAid();
		int cid = SharedPreferencesUtil.getInstance().getUserVolunteerCid();
		String uid = SharedPreferencesUtil.getInstance().getToken();
		StringBuffer buffer = new StringBuffer();
		// bj is 1 for check-in and 2 for check-out. cm applies md5Decode32 twice to "pid+uid+bj",
		// so pid 42 checking in with token abc hashes "42+abc+1".
		buffer.append(HttpUrls.VOLUNTEER).append("?").append("pid=").append(pid).append("&uid=")
				.append(uid).append("&bj=")
				.append(mType == 0 ? 1 : 2).append("&zid=").append(zid).append("&aid=").append(aid)
				.append("&cm=")
				.append(AppConfig.md5Decode32(AppConfig
						.md5Decode32(pid + "+" + uid + "+" + (mType == 0 ? 1 : 2))))
				.append("&cid=").append(cid).append("&latitude=")
				.append(mLatLng.latitude).append("&longitude=")
				.append(mLatLng.longitude);
		// Caching is off so every scan reaches the server; HttpResponeListener parses the body
		// into AppVolunteerScanSuccessBean and reports back to this activity.
		OkGo.<String>get(buffer.toString()).tag(this).cacheMode(CacheMode.NO_CACHE)
				.execute(new HttpResponeListener(new TypeToken<AppVolunteerScanSuccessBean>() {
				}, this));
		super.requestData();
	}

	@Override
	public void onSuccess(AppVolunteerScanSuccessBean scanSuccessBean, Call call, Response response) {
		super.onSuccess(scanSuccessBean, call, response);
		// A non-2xx response or a null body simply closes the screen; status 0 shows the server's
		// error first.
		if ((response.code() >= 200 && response.code() < 300)) {
			if (scanSuccessBean != null) {
				if (scanSuccessBean.getStatus() == 0) {
					DebugUntil.createInstance().toastStr(scanSuccessBean.getError());
					finish();
				} else {
					// 签到
					if (mType == 0) {
						// The pid stored by onResultCallback becomes the active project id, and
						// the scan flag is set to 1 along with the name, start time and message.
						SharedPreferencesUtil.getInstance().setVolunteerDetailId((Integer.valueOf(getIntent().getStringExtra("pid"))));
						SharedPreferencesUtil.getInstance().setIsFaceCard(false);
						SharedPreferencesUtil.getInstance().setUserVolunteerScanSuccess(1);
						SharedPreferencesUtil.getInstance()
								.setUserVolunteerScanSuccessName(scanSuccessBean.getProject_name());
						SharedPreferencesUtil.getInstance()
								.setUserVolunteerScanSuccessTime(scanSuccessBean.getTime_start());
						SharedPreferencesUtil.getInstance()
								.setUserVolunteerScanSuccessMsg(scanSuccessBean.getMsg());
						Intent intent = new Intent();
						intent.setClass(this, AppVolunteerSignSuccessActivity.class);
						startMyActivity(intent);
					} else {
						// Check-out resets the project id to -1 and the scan flag to 0, and passes
						// the whole bean to the success screen as "_data".
						SharedPreferencesUtil.getInstance().setVolunteerDetailId(-1);
						SharedPreferencesUtil.getInstance().setUserVolunteerScanSuccess(0);
						Intent intent = new Intent();
						intent.putExtra("_data", scanSuccessBean);
						intent.setClass(this, AppVolunteerSignSuccessActivity.class);
						startMyActivity(intent);

					}
					// The scanner closes in both branches once the success screen has been
					// started.
					finish();
				}
			} else {
				finish();
			}

		} else {
			finish();
		}
	}

	@Override
	protected String getTitleText() {
		return "打卡";
	}
}
