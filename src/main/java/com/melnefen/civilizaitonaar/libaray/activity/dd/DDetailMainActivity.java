/*
 * Shows one activity's details and lets the user order it. The item id comes from the intent extra
 * "pid", and its details fill the screen. The name and phone fields are prefilled from the stored
 * user, and the start and end times default to the current hour. Only user type 2 gets the order
 * button made visible. A tap on it does nothing until the detail response has set mDetailBean.
 * After that it checks the form, builds a DDReuestBean from the form and the detail, and posts it
 * as JSON. The server's message is toasted, and the screen closes on status 1.
 */
package com.melnefen.civilizaitonaar.libaray.activity.dd;

import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;

import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.TimePickerView;
import com.google.gson.reflect.TypeToken;
import com.melnefen.anyi.volunteer.R;
import com.melnefen.civilizaitonaar.libaray.activity.CivliBaseActivity;
import com.app.bean.errorv3.ErrorBeanV3;
import com.melnefen.civilizaitonaar.libaray.bean.dd.DDReuestBean;
import com.melnefen.civilizaitonaar.libaray.bean.cy.CyDetailBean;
import com.melnefen.civilizaitonaar.libaray.http.Convert;
import com.melnefen.civilizaitonaar.libaray.http.OkHttpResponeListener;
import com.melnefen.civilizaitonaar.libaray.http.StringResponeListener;
import com.melnefen.civilizaitonaar.libaray.utils.AppConfig;
import com.melnefen.civilizaitonaar.libaray.utils.StringUtil;
import com.melnefen.civilizaitonaar.libaray.utils.sharepreferences.SharedPreferencesUtil;
import com.melnefen.civilizaitonaar.libaray.view.ButtonClickUtils;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public class DDetailMainActivity extends CivliBaseActivity<CyDetailBean> {
    /**
     * Created on the first submit and then reused, so each later submit overwrites every field set
     * below rather than starting from a new bean.
     */
    private DDReuestBean mDDReuestBean;
    /**
     * Contact phone taken from the detail response; while it is still null or empty, the call
     * button does nothing.
     */
    private String mCall;
    /**
     * Set in onSuccess; while it is null the order button's click builds and sends nothing.
     */
    private CyDetailBean mDetailBean;


    /**
     * Shows the progress dialog before posting, and both callbacks dismiss it. On success the body
     * is read as ErrorBeanV3 and its message is toasted. Only status 1 closes the screen; any
     * other status leaves the form open with its contents.
     */
    private void ddRequest(DDReuestBean dDReuestBean) {
        shouCustomProgressDialog();
        OkGo.<String>post("https://api.example/vol/index.php/Api/Wmsjapp/send_wxy")
                .upJson(Convert.toJson(dDReuestBean))
                .tag("up").execute(new StringResponeListener() {

            @Override
            public void onError(Response<String> response) {
                dissmisCustomProgressDialog();
                super.onError(response);
            }

            @Override
            public void onSuccess(Response<String> response) {
                try {
                    dissmisCustomProgressDialog();
                    ErrorBeanV3 baseBean = Convert.fromJson(response.body(), ErrorBeanV3.class);
                    Toast.makeText(DDetailMainActivity.this, baseBean.getMessage(), Toast.LENGTH_SHORT).show();
                    if (baseBean.status == 1) {
                        finish();
                    }
                } catch (Exception ex) {

                }
            }
        });
    }

    /**
     * Formats to hour precision with the same "yyyy-MM-dd HH" pattern onSuccess uses for the
     * defaults, so picked and default times share one shape.
     */
    private String getTimes(Date date) {
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH");
        return simpleDateFormat.format(date);
    }

    /**
     * Opens a year/month/day/hour picker starting at the current time. Type 1 writes the choice
     * into the start-time view, and any other type writes it into the end-time view.
     */
    private void selectTime(final int type) {
        Calendar selectedDate = Calendar.getInstance();//系统当前时间
        Calendar startDate = Calendar.getInstance();
        // Calendar months are zero-based, so month 0 here and month 11 below are the first and
        // last months of their years.
        startDate.set(2013, 0, 23);
        Calendar endDate = Calendar.getInstance();
        endDate.set(2029, 11, 28);
        //时间选择器
        TimePickerView pvTime = new TimePickerBuilder(this, new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {
                //选中事件回调
                if (type == 1) {
                    ((TextView) findView(R.id.bmstart_time)).setText(getTimes(date));
                } else {
                    ((TextView) findView(R.id.bmend_time)).setText(getTimes(date));
                }
            }
        })
                .setType(new boolean[]{true, true, true, true, false, false})// 显示年月日时
                .setLabel("年", "月", "日", "时", "", "")
                .isCenterLabel(true)
                .setDividerColor(Color.DKGRAY)
                .setContentTextSize(18)
                .setDate(selectedDate)
                .setRangDate(startDate, endDate)
                .setDecorView(null)
                .build();
        pvTime.show();
    }

    @Override
    public void click(View view) {
        // A click that ButtonClickUtils rejects as too fast returns here, before both the handling
        // below and super.click.
        if (!ButtonClickUtils.isFastClick()) {
            return;
        }
        if (view.getId() == R.id.cal_id) {
            if (!StringUtil.isEmptyString(mCall)) {
                AppConfig.callPhone(this, mCall);
            }
        } else if (view.getId() == R.id.bmstart_time) {
            selectTime(1);
        } else if (view.getId() == R.id.bmend_time) {
            selectTime(2);
        } else if (view.getId() == R.id.dd_click_id) {
            // Guards against submitting before the detail response arrives, since most request
            // fields are copied from it.
            if (mDetailBean != null){

                if (mDDReuestBean == null){
                    mDDReuestBean = new DDReuestBean();
                }

                String beizhu= ((EditText)findView(R.id.edit_id)).getText().toString();  //备注信息
                String realname =((EditText)findView(R.id.edit_id1)).getText().toString(); //参与人姓名
                String phone = ((EditText)findView(R.id.edit_id2)).getText().toString(); //参加人电话
                String serviceAddress = ((EditText)findView(R.id.edit_id3)).getText().toString();//服务地址

                // Name, then phone, then address are required, checked in that order; the first
                // empty one is toasted and stops the submit. The remark and the two times are not
                // checked.
                if (StringUtil.isEmptyString(realname)){
                    Toast.makeText(this, "请填写点单人及职务", Toast.LENGTH_SHORT).show();
                    return;
                }
                if (StringUtil.isEmptyString(phone)){
                    Toast.makeText(this, "请填写联系电话", Toast.LENGTH_SHORT).show();
                    return;
                }
                if (StringUtil.isEmptyString(serviceAddress)){
                    Toast.makeText(this, "请填写服务地址", Toast.LENGTH_SHORT).show();
                    return;
                }

                // The stored token is parsed as an integer to serve as the requester id; the
                // activity id p_id is parsed the same way below.
                mDDReuestBean.setId(Integer.valueOf(SharedPreferencesUtil.getInstance().getToken()));  //参加人权限id
                mDDReuestBean.setAdmin_realname(SharedPreferencesUtil.getInstance().getUserName());  //参加人姓名
                mDDReuestBean.setName(realname);  //参加人真实的姓名
                mDDReuestBean.setPhone(phone);//参加人电话
                mDDReuestBean.setPid(Integer.valueOf(mDetailBean.getP_id()));  //活动ID
                // The times are sent exactly as the views show them: either the current-hour
                // default from onSuccess or a picker choice from getTimes.
                mDDReuestBean.setStarttime(((TextView)findView(R.id.bmstart_time)).getText().toString());  //来访时间
                mDDReuestBean.setEndtime(((TextView)findView(R.id.bmend_time)).getText().toString());//离开时间
                mDDReuestBean.setMtitle(mDetailBean.getP_name());//  活动主题
                mDDReuestBean.setMcontent(mDetailBean.getP_introduction());// 活动说明
                mDDReuestBean.setCity(mDetailBean.getP_city());  //活动所属地
                mDDReuestBean.setArea(mDetailBean.getP_area());  //活动所属地
                mDDReuestBean.setTown(mDetailBean.getP_town());  //活动所属地
                mDDReuestBean.setAddress(serviceAddress);  //服务地址
                mDDReuestBean.setP_publisherid(mDetailBean.getP_publisherid());  //公司ID
                mDDReuestBean.setUnit(mDetailBean.getP_publisherrealname());  //公司名称
                mDDReuestBean.setLinkman(mDetailBean.getP_linkman());//联系人
                mDDReuestBean.setLinkphone(mDetailBean.getP_linkphone());//联系人电话
                mDDReuestBean.setBeizhu(beizhu); //备注

                ddRequest(mDDReuestBean);
            }
        }
        super.click(view);
    }

    @Override
    protected int getActivitylayout() {
        return R.layout.cv_order_sheet_detail_layout;
    }

    @Override
    protected void onActivityCreate(@Nullable Bundle savedInstanceState) {
        // The detail request is started before the button visibility is set; the response arrives
        // later through onSuccess.
        requestData();
        int userType = SharedPreferencesUtil.getInstance().getUserType();
        if (userType == 2){
            findViewById(R.id.dd_click_id).setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onSuccess(Response<CyDetailBean> response) {
        // Stores the whole detail so the order click can copy its fields, and keeps its contact
        // phone for the call button.
        mDetailBean = response.body();
        mCall = response.body().getP_linkphone();
        ((TextView) findView(R.id.title)).setText(response.body().getP_name());
        ((TextView) findView(R.id.ftitle)).setText(response.body().getP_publisherrealname());
        ((TextView) findView(R.id.fbr)).setText("联系人：" + response.body().getP_linkman());
        ((TextView) findView(R.id.tel)).setText("联系电话：" + response.body().getP_linkphone());
        ((TextView) findView(R.id.remark)).setText("项目简介：" + response.body().getP_introduction());

        SharedPreferencesUtil.getInstance().getUserType();
        ((TextView) findView(R.id.edit_id1)).setText(SharedPreferencesUtil.getInstance().getUserName() + " " + SharedPreferencesUtil.getInstance().getUserNick());
        ((TextView) findView(R.id.edit_id2)).setText(SharedPreferencesUtil.getInstance().getUserTel());

        ((TextView) findView(R.id.bmstart_time)).setText(AppConfig.getNowTime("yyyy-MM-dd HH"));
        ((TextView) findView(R.id.bmend_time)).setText(AppConfig.getNowTime("yyyy-MM-dd HH"));
        super.onSuccess(response);
    }

    @Override
    protected void requestData() {
        // The pid extra is appended to the request path. The listener is given this activity,
        // whose onSuccess receives the parsed CyDetailBean.
        OkGo.<CyDetailBean>get("https://api.example/vol/index.php/Api/wmsjapp/send_active/pid/" + getIntent().getStringExtra("pid"))
                .tag(this).execute(new OkHttpResponeListener(new TypeToken<CyDetailBean>() {
        }, DDetailMainActivity.this));
        super.requestData();
    }

    @Override
    protected String getTitleText() {
        return "我要点单";
    }

}
