/*
 * Keeps app-wide state in statics: the Application stored once by init, a single instance made on
 * first use, and the city and coordinates written by the location listener. init must run first,
 * because initLocation builds its LocationClient from the stored Application. initLocation
 * registers the listener, sets the options and starts the client. The first result stops and drops
 * the client, fills mAppArea, mCity and mMyLocation, and fires the pending callback at most once.
 * The two image helpers wrap Glide with one shared placeholder.
 */
package com.app;

import android.app.Application;
import android.widget.ImageView;

import com.app.ui.view.ToastStyle;
import com.melnefen.civilizaitonaar.libaray.utils.AppConfig;
import com.melnefen.civilizaitonaar.libaray.utils.StringUtil;
import com.app.utils.sharepreferences.SharedPreferencesUtil;
import com.baidu.location.BDAbstractLocationListener;
import com.baidu.location.BDLocation;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.baidu.mapapi.SDKInitializer;
import com.bumptech.glide.Glide;
import com.hjq.toast.ToastUtils;
import com.melnefen.anyi.volunteer.R;
import com.melnefen.civilizaitonaar.libaray.CivliLibarayApplication;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.interceptor.HttpLoggingInterceptor;

import java.util.List;

/**
 * 应用中一些信息的获取
 */
public class ThisAppApplication {
    /**
     * 我所在的城市
     */
    public static String mAppArea = "";
    /**
     * 我的位置
     */
    public static String mMyLocation;
    /**
     * 定位客户端
     */
    public LocationClient mLocationClient;
    /**
     * Made on the first initLocation and reused after that; it unregisters itself on each result,
     * so each initLocation registers it again.
     */
    public MyLocationListener mMyLocationListener;
    /**
     * Full city name as reported, with the 市 suffix kept, unlike mAppArea.
     */
    public static String mCity;//地级市

    /**
     * 对应的app
     */
    private static Application sAppContext;
    /**
     * 来调用系统资源和应用程序级别的信息和操作，如启动应用程序的活动，广播和接收意图
     * @return app
     */
    public static Application getAppContext(){
        // Null until init has run.
        return sAppContext;
    }

    /**
     * Created on first use by initInstance, whether that comes from getInstance or from init.
     */
    private static ThisAppApplication sInstance;

    public static synchronized ThisAppApplication getInstance(){
        initInstance();
        return sInstance;
    }

    public static void init(final Application appContext){
        // Only the first call stores the Application and sets up the libraries; later calls do
        // nothing.
        if(sAppContext==null){
            sAppContext = appContext;
            initInstance();
            /**在Application中初始化Okgo*/
            OkGo.getInstance().init(sAppContext);
            // The raw double cast lets the client's interceptor list be read as
            // HttpLoggingInterceptor, so the loop relies on every entry in that list being of that
            // type.
            for (HttpLoggingInterceptor httpLoggingInterceptor : (List<HttpLoggingInterceptor>) (List) OkGo.getInstance().getOkHttpClient().interceptors()) {
                // Level NONE turns off printing of requests and responses.
                httpLoggingInterceptor.setPrintLevel(HttpLoggingInterceptor.Level.NONE);
            }
            //百度地图
            SDKInitializer.initialize(appContext);
            //吐司
            ToastUtils.init(sAppContext,new ToastStyle(sAppContext));
            //志愿者安逸资源包
            CivliLibarayApplication.init(appContext);
        }
    }

    private static void initInstance() {
        if(null == sInstance){
            sInstance = new ThisAppApplication();
        }
    }

    /**
     * 加载图片
     * @param url 需要加载图片的网络地址
     * @param imageView 需要加载图片的ImageView
     */
    public static void loadImage(String url, ImageView imageView){
        // The address goes through AppConfig.ImageUrl before loading, and the placeholder shows
        // until the image arrives; Glide.with(imageView) ties the request to that view.
        Glide.with(imageView).load(AppConfig.ImageUrl(url)).placeholder(R.drawable.loading_imgview_bg).into(imageView);
    }

    /**
     * 用于加载R中的图片资源
     */
    public static void loadImageRes(int res, ImageView imageView){
        Glide.with(imageView).load(res).placeholder(R.drawable.loading_imgview_bg).into(imageView);
    }
    /**实现实位回调监听 */
    public class MyLocationListener extends BDAbstractLocationListener {
        /**
         * Runs once for each fix the client delivers while the listener is registered.
         */
        @Override
        public void onReceiveLocation(BDLocation location){
            //收到一次定位结果后停止定位并释放客户端
            mLocationClient.setLocOption(null);
            mLocationClient.unRegisterLocationListener(this);
            mLocationClient.stop();
            mLocationClient =null;
            // Without a province, the area fields keep their old values and the callback stays
            // pending for a later fix.
            if(!StringUtil.isEmptyString(location.getProvince())){
                mAppArea = location.getCity();
                mCity=location.getCity();
                // For example 杭州市 becomes 杭州; replace removes every 市 in the name, not only a
                // trailing one.
                if(mAppArea.contains("市")){
                    mAppArea = mAppArea.replace("市","");
                }
                // The callback is cleared after it fires, so it runs for one fix only and must be
                // set again before the next initLocation.
                if(mcallAppLocation !=null){
                    mcallAppLocation.calLocal(location);
                    mcallAppLocation =null;
                }
            }
            String caCode = location.getCityCode();
            String userCityCode = SharedPreferencesUtil.getInstance().getCityId();
            // Set for every fix, with or without a province, as latitude,longitude in bd09ll; for
            // example 30.25 and 120.16 give 30.25,120.16.
            mMyLocation =location.getLatitude()+","+location.getLongitude();
            // A fix without address data has no city code; getCityId is never null (default "1").
            if(userCityCode.equals(caCode)){
            }
        }
    }
    /**
     * Pending one-shot receiver of the next fix that has a province.
     */
    private callAppLocation mcallAppLocation;

    /**定位信息回调接口 */
    public interface callAppLocation {
        void calLocal(BDLocation location);
    }
    /**
     * Replaces any earlier callback; call it before initLocation so that the first fix reaches it.
     */
    public void setcallAppLocation(callAppLocation callAppLocation) {
        mcallAppLocation = callAppLocation;
    }
    public void initLocation() {
        // Needs init to have run, since the client is built from sAppContext.
        if(mLocationClient==null){
            mLocationClient = new LocationClient(sAppContext);//声明LocationClient类
        }
        if(mMyLocationListener==null){
            mMyLocationListener =  new MyLocationListener();
        }

        mLocationClient.registerLocationListener(mMyLocationListener);    //注册监听函数
        LocationClientOption option = new LocationClientOption();
        /**
         * 可选，设置定位模式，默认高精度
         * LocationMode.Hight_Accuracy：高精度；
         * LocationMode. Battery_Saving：低功耗；
         * LocationMode. Device_Sensors：仅使用设备；
         */
        option.setLocationMode(LocationClientOption.LocationMode.Hight_Accuracy);
        /**
         * 可选，设置是否使用gps，默认false
         * 使用高精度和仅用设备两种定位模式的，参数必须设置为true
         */
        option.setOpenGps(true);
        /**
         * 可选，设置返回经纬度坐标类型，默认gcj02
         * gcj02：国测局坐标；
         * bd09ll：百度经纬度坐标；
         * bd09：百度墨卡托坐标；
         * 海外地区定位，无需设置坐标类型，统一返回wgs84类型坐标
         */
        option.setCoorType("bd09ll");
        /**
         * 可选，设置发起定位请求的间隔，int类型，单位ms
         * 如果设置为0，则代表单次定位，即仅定位一次，默认为0
         * 如果设置非0，需设置1000ms以上才有效
         */
        option.setScanSpan(15000);
        /**可选，是否需要地址信息，默认为不需要，即参数为false
         * 如果开发者需要获得当前点的地址信息，此处必须为true
         */
        option.setIsNeedAddress(true);
        /**
         * 可选，是否需要位置描述信息
         */
        option.setIsNeedLocationDescribe(true);
        /**
         * 可选，是否需要周边POI信息
         */
        option.setIsNeedLocationPoiList(true);
        /**
         * 可选，定位SDK内部是一个service，并放到了独立进程。
         * 设置是否在stop的时候杀死这个进程
         */
        option.setIgnoreKillProcess(false);
        /**
         * 可选，设置是否收集Crash信息，默认收集，即参数为false
         */
        option.SetIgnoreCacheException(false);
        /**
         * 可选，设置是否开启可以模拟GPS数据的开关
         */
        option.setEnableSimulateGps(false);
        // Options are applied before start so that the first request already uses bd09ll
        // coordinates and returns address data.
        mLocationClient.setLocOption(option);
        mLocationClient.start();
    }
}
