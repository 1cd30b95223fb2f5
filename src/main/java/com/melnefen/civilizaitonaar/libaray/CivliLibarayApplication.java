/*
 * Keeps one shared instance and a static application context, and uses Baidu location to get a
 * one-time position fix for the app. init stores the application context once and sets up the
 * Album picker with a Glide loader and the Chinese locale. initLocation builds or reuses a
 * LocationClient and its listener, then requests a high-accuracy bd09ll fix with address data
 * every 15000 ms. The listener ignores fixes that have no province. On the first fix that has one,
 * it stops the client, stores the coordinates in mLat/mLon and passes the location once to the
 * callback set through setcallAppLocation. init must run before initLocation, because the client
 * is created from sAppContext.
 */
package com.melnefen.civilizaitonaar.libaray;

import android.content.Context;

import com.baidu.location.BDAbstractLocationListener;
import com.baidu.location.BDLocation;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.melnefen.civilizaitonaar.libaray.utils.StringUtil;
import com.melnefen.civilizaitonaar.libaray.view.GlideAlbumLoader;
import com.yanzhenjie.album.Album;
import com.yanzhenjie.album.AlbumConfig;

import java.util.Locale;

public class CivliLibarayApplication {
    /**
     * Set only by the first init call and null until then, so getAppContext returns null before
     * init.
     */
    private static Context sAppContext;
    private static CivliLibarayApplication mCivliLibarayApplication;

    public LocationClient mLocationClient;
    public MyLocationListener mMyLocationListener;

    /**
     * Coordinates of the last accepted fix; they stay 0.0 until a fix with a province arrives.
     */
    public static double mLat, mLon;


    /**
     * One-shot receiver of the next accepted fix; the listener clears it after it is called.
     */
    private callAppLocation mcallAppLocation;

    public static Context getAppContext() {
        return sAppContext;
    }

    public static CivliLibarayApplication getInstance() {
        // Creates the instance on first use, even before init has stored a context.
        initInstance();
        return mCivliLibarayApplication;
    }

    public static void init(Context context) {
        // Only the first call has any effect; later calls keep the first context and do not set up
        // Album again.
        if (null == sAppContext) {
            // Keeps the application context rather than the caller's, so a passed Activity is not
            // held by the static field.
            sAppContext = context.getApplicationContext();
            //初始化
            initInstance();

            //默认设置
            AlbumConfig mAlbumConfig = AlbumConfig.newBuilder(getAppContext())
                    .setAlbumLoader(new GlideAlbumLoader())
                    .setLocale(Locale.CHINA)
                    .build();
            //相册加载图片工具
            Album.initialize(mAlbumConfig);
        }
    }

    private static void initInstance() {
        if (null == mCivliLibarayApplication) {
            mCivliLibarayApplication = new CivliLibarayApplication();
        }
    }

    /**
     * 初始化定位
     */
    public void initLocation() {

        // The listener sets mLocationClient to null after a fix, so the next call builds a new
        // client.
        if (null == mLocationClient) {
            mLocationClient = new LocationClient(sAppContext);
        }
        if (null == mMyLocationListener) {
            mMyLocationListener = new MyLocationListener();
        }

        // The listener object is reused, but it is registered again on each call.
        mLocationClient.registerLocationListener(mMyLocationListener);
        LocationClientOption option = new LocationClientOption();

        //可选，设置定位模式，默认高精度
        //LocationMode.Hight_Accuracy：高精度；
        //LocationMode. Battery_Saving：低功耗；
        //LocationMode. Device_Sensors：仅使用设备；
        option.setLocationMode(LocationClientOption.LocationMode.Hight_Accuracy);

        //可选，设置是否使用gps，默认false
        //使用高精度和仅用设备两种定位模式的，参数必须设置为true
        option.setOpenGps(true);
        //可选，设置返回经纬度坐标类型，默认gcj02
        //gcj02：国测局坐标；
        //bd09ll：百度经纬度坐标；
        //bd09：百度墨卡托坐标；
        //海外地区定位，无需设置坐标类型，统一返回wgs84类型坐标
        option.setCoorType("bd09ll");
        //可选，设置发起定位请求的间隔，int类型，单位ms
        //如果设置为0，则代表单次定位，即仅定位一次，默认为0
        //如果设置非0，需设置1000ms以上才有效
        option.setScanSpan(15000);

        //可选，是否需要地址信息，默认为不需要，即参数为false
        //如果开发者需要获得当前点的地址信息，此处必须为true
        option.setIsNeedAddress(true);
        option.setIsNeedLocationDescribe(true);
        option.setIsNeedLocationPoiList(true);

        //可选，定位SDK内部是一个service，并放到了独立进程。
        //设置是否在stop的时候杀死这个进程
        option.setIgnoreKillProcess(false);
        //可选，设置是否收集Crash信息，默认收集，即参数为false
        option.SetIgnoreCacheException(false);
        option.setEnableSimulateGps(false);

        mLocationClient.setLocOption(option);
        // Scanning repeats every 15000 ms until the listener stops the client on an accepted fix.
        mLocationClient.start();
    }

    //自定义的定位监听
    public class MyLocationListener extends BDAbstractLocationListener {
        @Override
        public void onReceiveLocation(BDLocation location) {
            // A fix without a province is not used: the client keeps scanning for the next one.
            if (StringUtil.isEmptyString(location.getProvince())) {
                return;
            }
            // The client is detached and stopped before the fix is published, so later fixes no
            // longer reach this listener and the next initLocation starts fresh.
            mLocationClient.setLocOption(null);
            mLocationClient.unRegisterLocationListener(this);
            mLocationClient.stop();
            mLocationClient = null;

            if (!StringUtil.isEmptyString(location.getProvince())) {
                mLat = location.getLatitude();
                mLon = location.getLongitude();

                // Calls the callback at most once per registration, because it is cleared right
                // after the call.
                if (mcallAppLocation != null) {
                    mcallAppLocation.calLocal(location);
                    mcallAppLocation = null;
                }
            }
        }
    }

    /**
     * Replaces any pending callback; passing null cancels delivery of the next fix.
     */
    public void setcallAppLocation(callAppLocation mcallAppLocation) {
        this.mcallAppLocation = mcallAppLocation;
    }

    public interface callAppLocation {
        void calLocal(BDLocation location);
    }

}
