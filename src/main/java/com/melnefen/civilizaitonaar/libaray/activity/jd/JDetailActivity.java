/*
 * Shows one order's details, lets the user set its start and end hour, and submits an acceptance
 * request. requestData fetches the record by the intent's "id" extra, and onSuccess copies it into
 * the views. The accept button is shown only for user type 3 opening the screen with clickType 0.
 * On that button, click checks name, phone and the checkbox, then jdRequest posts the form and
 * closes the screen on status 1. The time pickers and the address field share the isChangeClick
 * flag: the first attempt shows a one-time notice, and only later taps open the picker.
 */
package com.melnefen.civilizaitonaar.libaray.activity.jd;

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
import com.melnefen.civilizaitonaar.libaray.bean.jd.JdRqueatBean;
import com.melnefen.civilizaitonaar.libaray.bean.pd.PdDpDetailBean;
import com.melnefen.civilizaitonaar.libaray.http.Convert;
import com.melnefen.civilizaitonaar.libaray.http.OkHttpResponeListener;
import com.melnefen.civilizaitonaar.libaray.http.StringResponeListener;
import com.melnefen.civilizaitonaar.libaray.utils.AppConfig;
import com.melnefen.civilizaitonaar.libaray.utils.StringUtil;
import com.melnefen.civilizaitonaar.libaray.utils.sharepreferences.SharedPreferencesUtil;
import com.melnefen.civilizaitonaar.libaray.view.ButtonClickUtils;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.GetRequest;
import com.lzy.okgo.request.PostRequest;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

/**
 * 详细
 */
public class JDetailActivity extends CivliBaseActivity<PdDpDetailBean> {
    /**
     * Read from the "clickType" extra; with user type 3, only the value 0 reveals the accept
     * button.
     */
    private int mClickType;
    private CheckBox mCheck;
    /**
     * Starts false and is set true only inside showAlertDialog, so the notice appears at most once
     * per screen and time pickers open only after it.
     */
    private boolean isChangeClick;
    @Override
    protected String getTitleText() {
        return "接单详细";
    }

    @Override
    protected int getActivitylayout() {
        return R.layout.cv_jd_detail_layout;
    }

    @Override
    protected void onActivityCreate(Bundle savedInstanceState) {
        // Defaults to 0 when the extra is absent, so a missing extra counts as the case that shows
        // the button for user type 3.
        mClickType=getIntent().getIntExtra("clickType",0);
        if(SharedPreferencesUtil.getInstance().getUserType()==3){
            if(mClickType==0){
                findViewById(R.id.jd_click_id).setVisibility(View.VISIBLE);
            }
        }
        mCheck=(CheckBox)findView(R.id.check_id);
        requestData();
        ((EditText)findView(R.id.txt4)).setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean hasFocus) {
                // Focus changes fire on both gaining and losing focus, but only the first one
                // shows the notice because showAlertDialog sets the flag.
                if(!isChangeClick){
                    showAlertDialog();
                }
            }
        });
    }

    /**
     * Shows the progress dialog before sending, and both callbacks dismiss it before doing
     * anything else.
     */
    private void jdRequest(JdRqueatBean rqueatBean) {
        shouCustomProgressDialog();
        PostRequest request= OkGo.post("https://ad.volunteer.example/vol/index.php/Api/Wmsjapp/send_prodo");
        request.upJson(Convert.toJson(rqueatBean));
        // The "up" tag lets this request be cancelled by that tag, apart from the detail request
        // tagged with the activity.
        request.tag("up");
        request.execute(new StringResponeListener(){
            @Override
            public void onError(Response<String> response) {
                dissmisCustomProgressDialog();
                super.onError(response);
            }

            @Override
            public void onSuccess(Response<String> response) {
                dissmisCustomProgressDialog();
                // The server message is toasted whatever the status; only status 1 closes the
                // screen, so other statuses keep the form for another try, and an unparsable body
                // shows nothing.
                ErrorBeanV3 baseBean= Convert.fromJson(response.body(),ErrorBeanV3.class);
                if(baseBean!=null){
                    Toast.makeText(JDetailActivity.this,baseBean.getMessage(),Toast.LENGTH_SHORT).show();
                    if(baseBean.status==1){
                       finish();
                    }
                }
            }
        });


    }

    /**
     * Copies the fetched record into the form before the base class handles the response, so later
     * edits start from the server values.
     */
    @Override
    public void onSuccess(Response<PdDpDetailBean> response) {
        ((TextView)findView(R.id.title)).setText(response.body().getMtitle());
        ((TextView)findView(R.id.txt1)).setText(response.body().getUnit());
        ((TextView)findView(R.id.txt2)).setText(response.body().getName());
        ((TextView)findView(R.id.txt3)).setText(response.body().getPhone());
        ((TextView)findView(R.id.bmstart_time)).setText(response.body().getStarttime());
        ((TextView)findView(R.id.bmend_time)).setText(response.body().getEndtime());
        ((EditText)findView(R.id.txt4)).setText(response.body().getAddress());
        ((EditText)findView(R.id.txt5)).setText(response.body().getLinkman());
        ((EditText)findView(R.id.txt6)).setText(response.body().getLinkphone());

        super.onSuccess(response);
    }

    @Override
    protected void requestData() {
        // The "id" extra is appended to the path as is; the same extra is sent back as the order
        // id on submit.
        GetRequest<PdDpDetailBean> request= OkGo.get("http://ad.volunteer.example/vol/index.php/Api/wmsjapp/pro_info/id/"+getIntent().getStringExtra("id"));
        request.tag(this);
        // The TypeToken tells the listener to parse the body into PdDpDetailBean.
        request.execute(new OkHttpResponeListener<PdDpDetailBean>(new TypeToken<PdDpDetailBean>(){},this));
    }




    @Override
    public void click(View view) {
        // Handling goes on only when isFastClick returns true; otherwise the whole method,
        // including super.click, is skipped.
        if(!ButtonClickUtils.isFastClick()){
            return;
        }
        int id=view.getId();
        if(id== R.id.bmstart_time){
            selectTime(1);

        }else if(id==R.id.bmend_time){
            selectTime(2);

        }else if(id==R.id.jd_click_id){
            // Start and end come from whatever the views show (server values or picker choices)
            // and are sent without checks.
            String start_time=((TextView)findView(R.id.bmstart_time)).getText().toString();
            String end_time=((TextView)findView(R.id.bmend_time)).getText().toString();
            String jd_man=((EditText)findView(R.id.txt5)).getText().toString();
            String jd_phone=((EditText)findView(R.id.txt6)).getText().toString();
            // Checks run in order name, phone, checkbox; the first failure shows a toast and
            // returns, which also skips super.click.
            if(StringUtil.isEmptyString(jd_man)){
                Toast.makeText(JDetailActivity.this,"请输入接单人姓名",Toast.LENGTH_SHORT).show();
                return;
            }
            if(StringUtil.isEmptyString(jd_phone)){
                Toast.makeText(JDetailActivity.this,"请输入联系电话",Toast.LENGTH_SHORT).show();
                return;
            }
            if(!mCheck.isChecked()){
                Toast.makeText(JDetailActivity.this,"请与宣传员联系",Toast.LENGTH_SHORT).show();
                return;
            }
           JdRqueatBean jdRqueatBean=new JdRqueatBean();
            jdRqueatBean.setEndtime(end_time);
            jdRqueatBean.setStarttime(start_time);
            jdRqueatBean.setId(getIntent().getStringExtra("id"));
            // The stored login token is sent as the accepting user's id.
            jdRqueatBean.setJdid(SharedPreferencesUtil.getInstance().getToken());
            jdRqueatBean.setJdname(jd_man);
            jdRqueatBean.setJdphone(jd_phone);
            jdRqueatBean.setUser_type(SharedPreferencesUtil.getInstance().getUserType());
            jdRequest(jdRqueatBean);

        } else if (id==R.id.cal){
         // Dials the phone number shown from the record, and does nothing when it is empty.
         String mobilePhone=((TextView)findView(R.id.txt3)).getText().toString();
            if(!StringUtil.isEmptyString(mobilePhone)){
                AppConfig.callPhone(this,mobilePhone);
            }
        }else if(id==R.id.click_root){
            showAlertDialog();
        }
        super.click(view);
    }

    /**
     * A type of 1 writes the chosen time to the start view; any other value writes it to the end
     * view.
     */
    private void selectTime(final int type){
        // The first call only shows the notice and returns, so the picker opens on the next tap.
        if(!isChangeClick){
            showAlertDialog();
            return;
        }
        Calendar selectedDate = Calendar.getInstance(); // 系统当前时间
        Calendar startDate = Calendar.getInstance();
        // Calendar months are zero-based, so 0 here is January and 11 below is December.
        startDate.set(2013,0,23);
        Calendar endDate = Calendar.getInstance();
        endDate.set(2029,11,28);
        TimePickerView pvTime = new TimePickerBuilder(this, new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {//选中事件回调

                if(type==1){
                    ((TextView)findView(R.id.bmstart_time)).setText(getTimes(date));
                }else {
                    ((TextView)findView(R.id.bmend_time)).setText(getTimes(date));
                }
            }
        }).setType(new boolean[]{true, true, true, true, false, false})// 只显示年月日时
                .setLabel("年","月","日","时","","")
                .isCenterLabel(true) //是否只显示中间的label
                .setDividerColor(Color.DKGRAY)
                .setContentTextSize(18)
                .setDate(selectedDate)
                .setRangDate(startDate,endDate)
                .setDecorView(null)//非dialog 模式下,设置ViewGroup, pickerView 将会添加到这个 ViewGroup 中
                .build();
        pvTime.show();
    }




    /**
     * Uses the default locale and time zone, so a pick of 2 pm gives text ending in " 14", with
     * minutes dropped.
     */
    private String getTimes(Date date) {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH");
        return sdf.format(date);
    }



    /**
     * The flag is set before the dialog is shown, so every later call returns at once; the button
     * has no listener and just closes the dialog.
     */
    private void showAlertDialog(){
        if(isChangeClick){
            return;
        }
        isChangeClick=true;
        AlertDialog.Builder builder =new AlertDialog.Builder(this);
        builder.setTitle("提示");
        builder.setMessage("活动时间或地址修改请及时和宣传员进行联系");
        builder.setPositiveButton("确定",null);
        AlertDialog alertDialog = builder.create();
        alertDialog.show();
    }
}
