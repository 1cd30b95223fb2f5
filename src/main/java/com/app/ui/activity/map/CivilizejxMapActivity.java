/*
 * Lets the user pick a location on a map and returns it to the calling screen. A location callback
 * on the application singleton centres and zooms the map on the current fix. Each time the map
 * stops moving, the screen point under the centre of map_img_id is projected to coordinates and
 * reverse-geocoded into mAddress. The submit button, the toolbar back button and the back key all
 * open a confirmation dialog, which either returns lat, lon and address with RESULT_OK or finishes
 * without a result. onDestroy clears the location callback and releases the geocoder and the map
 * view.
 */
package com.app.ui.activity.map;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Point;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.app.ThisAppApplication;
import com.app.ui.activity.BaseActivity;
import com.app.utils.DebugUntil;
import com.melnefen.civilizaitonaar.libaray.utils.StringUtil;
import com.app.utils.common.LogUtils;
import com.baidu.location.BDLocation;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MyLocationData;
import com.baidu.mapapi.map.TextureMapView;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.geocode.GeoCodeResult;
import com.baidu.mapapi.search.geocode.GeoCoder;
import com.baidu.mapapi.search.geocode.OnGetGeoCoderResultListener;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeOption;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeResult;
import com.melnefen.anyi.volunteer.R;

public class CivilizejxMapActivity extends BaseActivity<String> implements BaiduMap.OnMapLongClickListener, OnGetGeoCoderResultListener, BaiduMap.OnMapStatusChangeListener {
    private boolean isFirstLoc = true; // 是否首次定位
    // 当前选中点
    private LatLng mLatLng;
    /**
     * Created on the first searchArea call and destroyed in onDestroy only if it was created.
     */
    private GeoCoder mSearch;
    private BaiduMap mBaiduMap;
    /**
     * Set only by reverse-geocode results; while it is empty, the confirmation dialog is refused.
     */
    private String mAddress;
    private ImageView mImageLoc;
    /**
     * Screen position of the centre of mImageLoc, computed on the first finished map move and
     * reused after that.
     */
    private Point mImagePoint;
    private TextureMapView mMapView;

    @Override
    protected int getActivitylayout() {
        return R.layout.cilizedjx_map_layout;
    }

    @Override
    protected void onActivityCreate(Bundle savedInstanceState) {
        // Shows the right toolbar button with the text "submit" (提交); its root view is the click
        // target handled in click.
        setToolBarRightText("提交");
        initMap();
    }

    private void initMap() {
        mImageLoc = findView(R.id.map_img_id);
        mMapView = findView(R.id.bmapView);
        mBaiduMap = mMapView.getMap();
        mBaiduMap.setMyLocationEnabled(true);
        mBaiduMap.setOnMapStatusChangeListener(this);
        // The callback is stored on the application singleton and cleared in onDestroy; each fix
        // it delivers re-centres the map through initMap(BDLocation).
        ThisAppApplication.getInstance().setcallAppLocation(new ThisAppApplication.callAppLocation() {
            @Override
            public void calLocal(BDLocation pLocation) {
                initMap(pLocation);
            }
        });
        // The callback is registered first so that it is in place when initLocation produces a
        // fix.
        ThisAppApplication.getInstance().initLocation();
    }

    private void searchArea(LatLng pLatLng) {
        // The geocoder is made once and reused; each call starts a new asynchronous lookup whose
        // answer arrives in onGetReverseGeoCodeResult.
        if (mSearch == null) {
            mSearch = GeoCoder.newInstance();
            mSearch.setOnGetGeoCodeResultListener(this);
        }
        mSearch.reverseGeoCode(new ReverseGeoCodeOption()
                .location(pLatLng));
    }

    @Override
    public void click(View v) {
        switch (v.getId()) {
            case R.id.app_title_right_root:
                showSelectDailog();
                break;
            case R.id.app_title_back_root:
                showSelectDailog();
                break;
        }
    }

    private void showSelectDailog() {
        // Until a lookup has produced an address, the user is told to drag the map and no dialog
        // appears; since back also lands here, the screen cannot be left by back or the toolbar
        // before that.
        if (StringUtil.isEmptyString(mAddress)) {
            DebugUntil.createInstance().toastStr("请拖动地图选择位置！");
            return;
        }
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setMessage("地址：" + mAddress);
        builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface pDialogInterface, int pWhich) {
                Intent tIntent = new Intent();
                // The coordinates returned are whatever mLatLng last held, either from the map
                // centre or from the location fix.
                tIntent.putExtra("lat", mLatLng.latitude);
                tIntent.putExtra("lon", mLatLng.longitude);
                tIntent.putExtra("address", mAddress);
                setResult(Activity.RESULT_OK, tIntent);
                finish();
            }
        });
        builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface pDialogInterface, int pWhich) {
                // Cancelling finishes without setResult, so the caller receives the default
                // cancelled result.
                finish();
            }
        });
        AlertDialog tDialog = builder.create();
        tDialog.show();
    }

    @Override
    public void onBackPressed() {
        showSelectDailog();
    }

    @Override
    protected void onDestroy() {
        // A fix still pending must not reach this screen's map once it is gone.
        ThisAppApplication.getInstance().setcallAppLocation(null);
        if (mSearch != null) {
            mSearch.destroy();
        }
        // The map view is destroyed before super.onDestroy and the field is then nulled.
        mMapView.onDestroy();
        mMapView = null;
        super.onDestroy();
    }

    @Override
    public void onGetGeoCodeResult(GeoCodeResult pGeoCodeResult) {

    }

    @Override
    public void onGetReverseGeoCodeResult(ReverseGeoCodeResult pReverseGeoCodeResult) {
        // Each result overwrites mAddress, so after several quick moves it holds the address from
        // whichever lookup answered last.
        mAddress = pReverseGeoCodeResult.getAddress();
    }

    @Override
    public void onMapLongClick(LatLng pLatLng) {
        // A long press looks up the address of the pressed point but leaves mLatLng as it is.
        searchArea(pLatLng);
    }

    @Override
    protected void onPause() {
        // The map view is told of pause and resume so it can stop and restart its rendering along
        // with the activity.
        mMapView.onPause();
        super.onPause();
    }

    @Override
    protected void onResume() {
        mMapView.onResume();
        super.onResume();
    }

    @Override
    public void onMapStatusChangeStart(MapStatus pMapStatus) {

    }

    @Override
    public void onMapStatusChangeStart(MapStatus pMapStatus, int pReason) {

    }

    @Override
    public void onMapStatusChange(MapStatus pMapStatus) {

    }

    @Override
    public void onMapStatusChangeFinish(MapStatus pMapStatus) {
        /**
         * 根据图像坐标转换为地图坐标
         */
        if (mImagePoint == null) {
            //getX、getY获取到的是view左上角的位置，据此按自身宽高的一半进行偏移
            int x = (int) mImageLoc.getX() + mImageLoc.getWidth() / 2;
            // Example: getX 520, width 40, getY 900, height 60 gives the point (540, 930).
            int y = (int) mImageLoc.getY() + mImageLoc.getHeight() / 2;
            // Computed here rather than in initMap, because the image may not yet be laid out
            // there and its width could still be 0; the cached point assumes the image stays in
            // place.
            mImagePoint = new Point(x, y);
        }
        // The projection can be null before the map is ready; in that case this move selects
        // nothing.
        if (mBaiduMap.getProjection() != null) {
            // Converts the fixed image centre into map coordinates, so dragging the map under the
            // image changes the selected point.
            mLatLng = mBaiduMap.getProjection().fromScreenLocation(mImagePoint);
            LogUtils.i("lon-->>" + mLatLng);
            searchArea(mLatLng);
        }

    }

    protected void setToolBarRightText(String pText) {
        TextView tRightText = findView(R.id.app_title_right_id);
        if (tRightText != null) {
            // WRAP_CONTENT lets the text decide the width instead of the layout's preset width.
            tRightText.getLayoutParams().width = LinearLayout.LayoutParams.WRAP_CONTENT;
            tRightText.setText(pText);
            findViewById(R.id.app_title_right_root).setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected String getTitleText() {
        return "选择位置";
    }

    private void initMap(BDLocation pLocation) {
        // 构造定位数据
        MyLocationData locData = new MyLocationData.Builder()
                .accuracy(pLocation.getRadius())
                // 此处设置方向信息，顺时针0-360
                .direction(100).latitude(pLocation.getLatitude())
                .longitude(pLocation.getLongitude()).build();
        // 设置定位数据
        mBaiduMap.setMyLocationData(locData);
        mLatLng = new LatLng(pLocation.getLatitude(),
                pLocation.getLongitude());
        // 将地图移动到当前定位并缩放
        MapStatus.Builder builder = new MapStatus.Builder();
        // Zooms to 18 on the fix; once the animation ends and the map reports a finished move,
        // onMapStatusChangeFinish replaces mLatLng with the point under the image and starts the
        // address lookup.
        builder.target(mLatLng).zoom(18.0f);
        mBaiduMap.animateMapStatus(MapStatusUpdateFactory
                .newMapStatus(builder.build()));
    }
}
