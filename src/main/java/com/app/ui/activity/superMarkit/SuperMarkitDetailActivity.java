/*
 * Shows one gift from a points shop and lets a logged-in volunteer exchange it. requestData
 * fetches the gift by the "id" intent extra. onSuccess renders the gift's HTML content, shows its
 * price and disables the exchange button when stock minus sold is zero or below. The exchange
 * button works in two steps: while the delivery form is off screen it scrolls the form into view,
 * and once the form is visible it checks name, phone and address, fills a CompanDhBean and posts
 * it as JSON. A reply with status 1 clears the form; any other status shows the server's message.
 */
package com.app.ui.activity.superMarkit;

import android.graphics.Rect;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;

import com.app.bean.errorv3.ErrorBeanV3;
import com.app.bean.jf.CompanDetailBean;
import com.app.bean.jf.CompanDhBean;
import com.app.http.Convert;
import com.app.http.HttpResponeListener;
import com.app.http.StringResponeListener;
import com.app.ui.activity.BaseActivity;
import com.app.ui.view.MyAppWebView;
import com.melnefen.civilizaitonaar.libaray.utils.AppConfig;
import com.app.utils.DebugUntil;
import com.melnefen.civilizaitonaar.libaray.utils.StringUtil;
import com.google.gson.reflect.TypeToken;
import com.melnefen.anyi.volunteer.R;
import com.melnefen.civilizaitonaar.libaray.activity.volunteer.VolunteerUserLoginActivity;
import com.melnefen.civilizaitonaar.libaray.utils.sharepreferences.SharedPreferencesUtil;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.GetRequest;
import com.lzy.okgo.request.PostRequest;

import okhttp3.Call;

public class SuperMarkitDetailActivity extends BaseActivity<CompanDetailBean> {
    private MyAppWebView mMyAppWebView;
    /**
     * Created on the first submit and reused afterwards; every field is overwritten before each
     * post.
     */
    private CompanDhBean mCompanDhBean;
    private NestedScrollView mNestedScrollView;
    private boolean isFirst;
    /**
     * Screen Y of the scroll view, measured on the first scroll; 0 means it has not been measured
     * yet.
     */
    private int nestedScrollViewTop;
    private TextView mPrice;

    @Override
    public void click(View v) {
        if (v.getId() == R.id.click_dh_id) {
            if (!SharedPreferencesUtil.getInstance().getVolunteerIsLogin()) {
                startMyActivity(VolunteerUserLoginActivity.class);
                return;
            }
            // scroll the delivery form into view first; submit only once it is visible
            if (!isViewVisible(findViewById(R.id.name_root_id))) {
                getViewXy();
            } else {
                String name = ((EditText) findView(R.id.name)).getText().toString();
                String tel = ((EditText) findView(R.id.tel)).getText().toString();
                String address = ((EditText) findView(R.id.address)).getText().toString();
                String ly = ((EditText) findView(R.id.ly)).getText().toString();
                // The remark field ly is optional; the three checks stop at the first empty field.
                if (StringUtil.isEmptyString(name)) {
                    DebugUntil.createInstance().toastStr("请填写姓名！");
                    return;
                }
                if (StringUtil.isEmptyString(tel)) {
                    DebugUntil.createInstance().toastStr("请填写手机号！");
                    return;
                }
                if (StringUtil.isEmptyString(address)) {
                    DebugUntil.createInstance().toastStr("请填写收货地址！");
                    return;
                }
                if (mCompanDhBean == null) {
                    mCompanDhBean = new CompanDhBean();
                }
                mCompanDhBean.setAddress(address);
                // Uses the same id, and the same default of 0, as the detail request.
                mCompanDhBean.setCommodity_id(getIntent().getIntExtra("id", 0));
                mCompanDhBean.setContact(name);
                mCompanDhBean.setTel(tel);
                mCompanDhBean.setRemark(ly);
                mCompanDhBean.setUser_id(SharedPreferencesUtil.getInstance().getVolunteerToken());
                postCompan();
            }
        } else if (v.getId() == R.id.del) {

        }
        super.click(v);
    }

    private void getViewXy() {
        RelativeLayout relativeLayout = findView(R.id.name_root_id);
        int[] location = new int[2];
        relativeLayout.getLocationOnScreen(location);
        scrollByDistance(location[1]);
        isFirst = true;
    }

    /**
     * getDrawingRect gives the scroll view's visible area in content coordinates, which is
     * compared with the view's Y in its parent. The view counts as visible only if it lies
     * strictly inside: with a 1000-pixel viewport at scroll 0 and a form at Y 1200 with height
     * 300, the check fails and click scrolls instead.
     */
    private boolean isViewVisible(View view) {
        Rect scrollBounds = new Rect();
        mNestedScrollView.getDrawingRect((scrollBounds));
        float top = view.getY();
        float bottom = top + view.getHeight();
        if (scrollBounds.top < top && scrollBounds.bottom > bottom) {
            return true;
        } else {
            return false;
        }
    }

    private void postCompan() {
        shouCustomProgressDialog();
        PostRequest<String> postRequest = OkGo.<String>post("https://api.portal.example/v5/wmjx/gift/exchange").upJson(Convert.toJson(mCompanDhBean)).tag("post");
        postRequest.execute(new StringResponeListener() {
            @Override
            public void onError(Response<String> response) {
                dissmisCustomProgressDialog();
                error(response.getRawResponse());
            }

            @Override
            public void onSuccess(Response<String> response) {
                dissmisCustomProgressDialog();
                // Only an HTTP 200 body is parsed, and a null parse shows no toast.
                if (response.code() == 200) {
                    ErrorBeanV3 errorBean = Convert.fromJson(response.body(), ErrorBeanV3.class);
                    if (errorBean != null) {
                        if (errorBean.getStatus() == 1) {
                            DebugUntil.createInstance().toastStr("兑换成功！");
                            ((EditText) findView(R.id.name)).setText("");
                            ((EditText) findView(R.id.tel)).setText("");
                            ((EditText) findView(R.id.address)).setText("");
                            ((EditText) findView(R.id.ly)).setText("");
                        } else {
                            DebugUntil.createInstance().toastStr(errorBean.getMsg());
                        }
                    }
                }
                error(response.getRawResponse());
            }
        });
    }

    @Override
    protected int getActivitylayout() {
        return R.layout.super_markit_detail_main_layout;
    }

    @Override
    protected String getTitleText() {
        return "礼遇超市";
    }

    private TextView mSelectNum;
    @Override
    protected void onActivityCreate(Bundle savedInstanceState) {
        mMyAppWebView = findView(R.id.webview_id);
        mNestedScrollView = findView(R.id.nestscroll_view_id);
        mPrice = findView(R.id.jf_num_id);
        mSelectNum = findView(R.id.num);
        // The detail is requested only after the views are looked up, so onSuccess finds them set.
        requestData();

    }

    @Override
    protected void requestData() {
        // The gift id is appended to the path, and tag(this) groups the request under this
        // activity.
        GetRequest request = OkGo.<String>get("https://api.portal.example/v5/wmjx/gift/" + getIntent().getIntExtra("id", 0)).tag(this);
        // The TypeToken lets the listener parse the body into CompanDetailBean and hand it to this
        // activity's onSuccess below.
        request.execute(new HttpResponeListener(new TypeToken<CompanDetailBean>() {
        }, this));
    }

    public void scrollByDistance(int distance) {
        if (nestedScrollViewTop == 0) {
            final int[] location = new int[2];
            mNestedScrollView.getLocationOnScreen(location);
            nestedScrollViewTop = location[1];
        }
        // distance is a screen coordinate; make it relative to the scroll view's top
        final int finalDistance = (distance - nestedScrollViewTop);
        // fling treats the value as a vertical velocity, and smoothScrollBy then moves by it as a
        // distance.
        mNestedScrollView.fling(finalDistance);
        mNestedScrollView.smoothScrollBy(0, finalDistance);

    }

    @Override
    public void onSuccess(CompanDetailBean detailBean, Call call, okhttp3.Response response) {

        mMyAppWebView.loadTextToHtml(AppConfig.webViewImgAuto(detailBean.getContent()));
        // Stock left is inventory minus sold; with 10 and 10 it is 0, so the button is greyed,
        // made unclickable and disabled, and the total label and price are hidden.
        if((detailBean.getInventory()-detailBean.getSold())<=0){
            findViewById(R.id.click_dh_id).setBackgroundResource(R.drawable.super_shop_item_list_ugh_bg);
            findViewById(R.id.click_dh_id).setClickable(false);
            findViewById(R.id.click_dh_id).setEnabled(false);
            findViewById(R.id.hj).setVisibility(View.GONE);
            findViewById(R.id.jf_num_id).setVisibility(View.GONE);
        }
        // Concatenating with an empty string turns the numeric price into text.
        mPrice.setText(""+detailBean.getPrice());
        super.onSuccess(detailBean, call, response);
    }
}
