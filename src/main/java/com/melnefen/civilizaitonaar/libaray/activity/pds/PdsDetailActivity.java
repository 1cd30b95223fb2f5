/*
 * Shows one dispatch order loaded by the intent's "id" extra and lets the user accept it by
 * posting their details back to the server. requestData fetches the record, onSuccess fills the
 * form and pre-fills the taker's name and phone from stored preferences, and click routes taps to
 * the time pickers, the phone dialler, the notice dialog or submission. The isChangeClick flag is
 * shared state: the first attempt to edit the address or a time shows a notice instead, and only
 * later taps open a picker. Submission checks the fields and the checkbox, then pdsRequest posts
 * JSON and closes the screen when the server replies with status 1.
 */
package com.melnefen.civilizaitonaar.libaray.activity.pds;

import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;

import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.TimePickerView;
import com.google.gson.reflect.TypeToken;
import com.melnefen.anyi.volunteer.R;
import com.melnefen.civilizaitonaar.libaray.activity.CivliBaseActivity;
import com.app.bean.errorv3.ErrorBeanV3;
import com.melnefen.civilizaitonaar.libaray.bean.pd.PdDpDetailBean;
import com.melnefen.civilizaitonaar.libaray.bean.pds.PdsRequestBean;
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

/**
 *
 * 接单详情
 */
public class PdsDetailActivity extends CivliBaseActivity<PdDpDetailBean> {


    /**
     * Starts false and is set only by showAlertDialog, so once the notice has been shown it stays
     * true for the life of this activity and the time pickers become usable.
     */
    private boolean isChangeClick;
    /**
     * Must be ticked before an order can be submitted; click stops with a toast otherwise.
     */
    private CheckBox mCheck;

    @Override
    protected int getActivitylayout() {
        return R.layout.cv_pds_detail_layout;
    }

    @Override
    protected void onActivityCreate(Bundle savedInstanceState) {
        // The address field shows the notice the first time its focus changes, whether focus is
        // gained or lost, because hasFocus is never checked.
        mCheck = findView(R.id.check_id);
        ((EditText)findView(R.id.txt10)).setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {

                if(!isChangeClick){
                    showAlertDialog();
                }
            }
        });
        // Only user type 1 gets the accept button made visible; for others it keeps the visibility
        // set in the layout, so the submit branch in click cannot be reached through it.
        if(SharedPreferencesUtil.getInstance().getUserType()==1){
            findViewById(R.id.jd_click_id).setVisibility(View.VISIBLE);
        }

        requestData();
    }


    @Override
    protected String getTitleText() {
        return "派单详细";
    }

    @Override
    protected void requestData() {
        // The record id is appended to the URL path; the listener parses the body into
        // PdDpDetailBean and passes it to this activity's onSuccess.
        OkGo.<PdDpDetailBean>get("http://service.example/vol/index.php/Api/wmsjapp/pro_info/id/"+getIntent().getStringExtra("id"))
                .tag(this)
                .execute(new OkHttpResponeListener<>(new TypeToken<PdDpDetailBean>() {
                }, this));
    }

    @Override
    public void onSuccess(Response<PdDpDetailBean> response) {
        ((TextView) findView(R.id.title)).setText(response.body().getMtitle());//title
        ((TextView) findView(R.id.txt1)).setText(response.body().getUnit());
        ((TextView) findView(R.id.txt2)).setText(response.body().getLinkman());

        ((TextView) findView(R.id.txt3)).setText(response.body().getLinkphone());//手机
        ((TextView) findView(R.id.txt7)).setText(response.body().getMcontent());
        ((TextView) findView(R.id.txt8)).setText(response.body().getBeizhu());
        ((TextView) findView(R.id.txt4)).setText(response.body().getName());
        ((TextView) findView(R.id.txt9)).setText(response.body().getPhone());
        ((EditText) findView(R.id.txt10)).setText(response.body().getAddress());
        ((TextView) findView(R.id.bmstart_time)).setText(response.body().getStarttime());//开始时间
        ((TextView) findView(R.id.bmend_time)).setText(response.body().getEndtime());//结束时间
        ((EditText) findView(R.id.txt5)).setText(SharedPreferencesUtil.getInstance().getUserName());
        ((EditText) findView(R.id.txt6)).setText(SharedPreferencesUtil.getInstance().getUserTel());
        // Called after the views are filled, so the base class's own success handling runs on a
        // completed form.
        super.onSuccess(response);
    }


    @Override
    public void click(View v) {
        // Taps that isFastClick rejects return here, skipping both the branches below and
        // super.click.
        if (!ButtonClickUtils.isFastClick()) {
            return;
        }
        if(v.getId()==R.id.bmstart_time){
            selectTime(1);
        }else if(v.getId()==R.id.bmend_time){
            selectTime(2);
        }else if(v.getId()==R.id.jd_click_id){
            // Times are read as displayed text in the picker's format, or as the server's original
            // values if the user never picked new ones; they are not validated.
            String start=((TextView)findView(R.id.bmstart_time)).getText().toString();
            String end=((TextView)findView(R.id.bmend_time)).getText().toString();
            String manager=((EditText)findView(R.id.txt5)).getText().toString();
            String tel=((EditText)findView(R.id.txt6)).getText().toString();
            String sq=((EditText)findView(R.id.txt10)).getText().toString();
            // Checks run in order name, phone, address, checkbox, and the first failure shows its
            // toast and stops, so only one message appears per tap.
            if(StringUtil.isEmptyString(manager)){
                Toast.makeText(this,"请输入接单人姓名",Toast.LENGTH_SHORT).show();
                return;
            }
            if(StringUtil.isEmptyString(tel)){
                Toast.makeText(this,"请输入联系电话",Toast.LENGTH_SHORT).show();
                return;
            }
            if(StringUtil.isEmptyString(sq)){
                Toast.makeText(this,"请输入地址",Toast.LENGTH_SHORT).show();
                return;
            }

            if(!mCheck.isChecked()){
                Toast.makeText(this,"请与宣传员联系",Toast.LENGTH_SHORT).show();
                return;
            }
            // Field values come straight from the form; the order id is the same intent extra used
            // to load the detail.
            PdsRequestBean requestBean=new PdsRequestBean();
            requestBean.setAddress(sq);
            requestBean.setEndtime(end);
            requestBean.setStarttime(start);
            requestBean.setId(getIntent().getStringExtra("id"));
            // The pdid field carries the stored login token rather than a user name.
            requestBean.setPdid(SharedPreferencesUtil.getInstance().getToken());
            requestBean.setPdname(manager);
            requestBean.setPdphone(tel);
            requestBean.setUser_type(SharedPreferencesUtil.getInstance().getUserType());
            pdsRequest(requestBean);
        }else if(v.getId()==R.id.cal){
            // Dials the order's contact number shown in txt3, and does nothing while that field is
            // empty.
            String tel =((TextView) findView(R.id.txt3)).getText().toString();
            if(!StringUtil.isEmptyString(tel)){
                AppConfig.callPhone(this,tel);
            }
        }else if(v.getId()==R.id.click_root){
            // Has an effect only while isChangeClick is false; after the first notice this tap
            // does nothing.
            showAlertDialog();
        }

        // The base class sees every tap that passes the fast-click guard, after this activity's
        // own handling.
        super.click(v);
    }

    private void pdsRequest(PdsRequestBean bean) {
        shouCustomProgressDialog();
        // A progress dialog is shown first and both callbacks below dismiss it, so it closes
        // whether the request succeeds or fails.
        OkGo.<String>post("https://service.example/vol/index.php/Api/Wmsjapp/send_prodo").upJson(Convert.toJson(bean)).tag("up")
                .execute(new StringResponeListener(){
                    @Override
                    public void onError(Response<String> response) {
                        dissmisCustomProgressDialog();
                        super.onError(response);

                    }

                    @Override
                    public void onSuccess(Response<String> response) {
                        dissmisCustomProgressDialog();
                        try {

                            // The body may carry a literal "错误信息" text, which is removed before
                            // parsing so the rest can be read as ErrorBeanV3 JSON.
                            if(!StringUtil.isEmptyString(response.body())){
                                String body=response.body();
                                if(body.contains("错误信息")){
                                    body=response.body().replace("错误信息","");
                                }
                                ErrorBeanV3 bean = Convert.fromJson(body,ErrorBeanV3.class);
                                if(bean!=null) {
                                    Toast.makeText(PdsDetailActivity.this, bean.getMessage(), Toast.LENGTH_SHORT).show();
                                    // The server's message is always shown when parsing succeeds,
                                    // but only status 1 closes the screen; other statuses leave
                                    // the form open for another try, and any exception during
                                    // parsing is caught with no message.
                                    if(bean.status==1){
                                        finish();
                                    }
                                }
                            }
                        }catch (Exception e){

                        }
                    }
                });
    }

    private void selectTime(final int type) {
        // The first tap on a time field only shows the notice and returns; the picker opens on the
        // next tap.
        if(!isChangeClick){
            showAlertDialog();
            return;
        }
        //时间选择器
        Calendar selectedDate = Calendar.getInstance();
        Calendar startDate = Calendar.getInstance();
        // Calendar months are zero-based, so 0 is the first month and 11 the last; these two
        // calendars bound the years the picker can scroll through.
        startDate.set(2013, 0, 23);
        Calendar endDate = Calendar.getInstance();
        endDate.set(2029, 11, 28);
        TimePickerBuilder pickerBuilder = new TimePickerBuilder(this, new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {//选中事件回调
                // Type 1 writes to the start-time view and any other value to the end-time view.
                if(type==1) {
                    ((TextView) findView(R.id.bmstart_time)).setText(getTimes(date));
                }else {
                    ((TextView) findView(R.id.bmend_time)).setText(getTimes(date));
                }
            }
        })

                .setType(new boolean[]{true, true, true, true, false, false})
                .setLabel("年","月","日","时","","")
                .isCenterLabel(true)
                .setDividerColor(Color.DKGRAY)
                .setContentTextSize(18)
                .setDate(selectedDate)
                .setRangDate(startDate,endDate)
                .setDecorView(null);

        // The picker opens on the current time and shows year, month, day and hour columns only,
        // matching the format used by getTimes.
        TimePickerView pickerView=	pickerBuilder.build();
        pickerView.show();
    }

    private void showAlertDialog() {
        if(isChangeClick){
            return;
        }
        // The flag is set before the dialog is shown, so the notice appears at most once however
        // many fields trigger it.
        isChangeClick=true;
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("提示");
        builder.setMessage("活动时间或地址修改请及时和宣传员进行联系");
        // A null listener means the button only closes the dialog.
        builder.setPositiveButton("确定", null);
        builder.create().show();
    }

    private String getTimes(Date date) {
        // Minutes and seconds are dropped: a picked time of half past two in the afternoon becomes
        // the date followed by " 14".
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH");
        return format.format(date);
    }

}
