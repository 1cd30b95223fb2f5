/*
 * Validates the filled-in form and posts it as JSON to sendwish, closing the host activity when
 * the reply has status 1. initView wires the click targets and spinners and starts getCityData.
 * Its asynchronous reply fills mCityListBeans and the city and area spinners, and onItemSelected
 * later reads mCityListBeans to keep mCid and mAid in step with the spinners. Start and end dates
 * come from a DatePickerDialog and are stored only as the text of the two date views, which
 * submission reads back. Login is checked before any field.
 */
package com.app.ui.fragment.seekhelp;

import android.app.DatePickerDialog;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.app.bean.errorv3.ErrorBeanV3;
import com.app.bean.city.CityListBean;
import com.melnefen.civilizaitonaar.libaray.bean.seekhelp.SubmittSeekHelpBean;
import com.app.http.Convert;
import com.app.http.StringResponeListener;
import com.app.ui.activity.user.UserLoginActivity;
import com.app.ui.fragment.BaseFragment;
import com.app.utils.DebugUntil;
import com.melnefen.civilizaitonaar.libaray.utils.StringUtil;
import com.app.utils.sharepreferences.SharedPreferencesUtil;
import com.google.gson.reflect.TypeToken;
import com.melnefen.anyi.volunteer.R;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import org.angmarch.views.NiceSpinner;
import org.angmarch.views.OnSpinnerItemSelectedListener;

/**
 * Form for posting a help request. City and area ids start at 1 and 9 and are replaced by what the
 * spinners show once the city list loads, then by spinner selections.
 */
public class SeekHelpSendFragment extends BaseFragment<String> implements
        View.OnClickListener, OnSpinnerItemSelectedListener {

    private NiceSpinner mCitySpinner;
    private NiceSpinner mAreaSpinner;

    private TextView mStart;
    private TextView mEnd;

    /**
     * Filled only in getCityData's success callback, and onItemSelected indexes into it, so
     * spinner selections depend on that load having completed.
     */
    private List<CityListBean> mCityListBeans;

    private String mCid = "1";
    private String mAid = "9";

    @Override
    protected int getLayoutId() {
        return R.layout.seek_help_send_main_layout;
    }

    @Override
    protected void initData() {
    }

    @Override
    protected void initView() {
        findView(R.id.submmit_click_id).setOnClickListener(this);
        findView(R.id.bmstart_time).setOnClickListener(this);
        findView(R.id.bmend_time).setOnClickListener(this);
        mCitySpinner = (NiceSpinner) findView(R.id.city);
        mAreaSpinner = (NiceSpinner) findView(R.id.quyu);
        mStart = (TextView) findView(R.id.bmstart_time);
        mEnd = (TextView) findView(R.id.bmend_time);
        getCityData();
        // Listeners are set right after the city request starts; the response arrives later on its
        // own callback.
        mCitySpinner.setOnSpinnerItemSelectedListener(this);
        mAreaSpinner.setOnSpinnerItemSelectedListener(this);
    }


    private void getCityData() {
        // The request carries the tag "city", separate from the "up" tag used by the submission.
        OkGo.<String>get("https://volunteer-api.example/vol/index.php/Api/Wxapp/cityarea_data").tag("city")
                .execute(new StringResponeListener() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        mCityListBeans = Convert.fromJson(response.body(), new TypeToken<List<CityListBean>>() {
                        }.getType());
                        List<String> cityName = new ArrayList<>();
                        // City names are added in list order, so a city spinner position equals an
                        // index into mCityListBeans, which onItemSelected relies on.
                        for (int i = 0; i < mCityListBeans.size(); i++) {
                            cityName.add(mCityListBeans.get(i).getCityname());
                        }
                        List<String> areaData = new ArrayList<>();
                        // The first area list shown always belongs to the first city, index 0.
                        List<CityListBean.AreaBean> areaBeans = mCityListBeans.get(0).getArea();
                        // Preselect the area whose id is "7"
                        int index = 0;
                        // The loop does not stop at a match, so the last area with aid "7" wins,
                        // and index stays 0 if none matches. For aids "5", "7", "8", index becomes
                        // 1.
                        for (int i = 0; i < areaBeans.size(); i++) {
                            if (areaBeans.get(i).getAid().equals("7")) {
                                index = i;
                            }
                            areaData.add(areaBeans.get(i).getAreaname());
                        }
                        mCitySpinner.attachDataSource(cityName);
                        mAreaSpinner.attachDataSource(areaData);
                        // Selecting the area by index does not call the listener, so mCid and mAid
                        // are set to the shown city and area here.
                        mAreaSpinner.setSelectedIndex(index);
                        // The city id is taken from the first entry, the same list whose areas
                        // were attached above.
                        mCid = mCityListBeans.get(0).getCid();
                        mAid = areaBeans.get(index).getAid();
                    }
                });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.bmstart_time:
                seletDate(0);
                break;
            case R.id.bmend_time:
                seletDate(1);
                break;
            case R.id.submmit_click_id:
                // A user who is not logged in goes to the login screen, and no field is read.
                if (!SharedPreferencesUtil.getInstance().getIsLogin()) {
                    startMyActivity(UserLoginActivity.class);
                    return;
                }
                String title = ((EditText) findView(R.id.title)).getText().toString();
                String remark = ((EditText) findView(R.id.remark)).getText().toString();
                String name = ((EditText) findView(R.id.name)).getText().toString();
                String tel = ((EditText) findView(R.id.tel)).getText().toString();
                String address = ((EditText) findView(R.id.address)).getText().toString();
                // Checks run in the order title, remark, name, tel, address, start time, end time;
                // the first empty one shows its own prompt and stops the submission.
                if (StringUtil.isEmptyString(title)) {
                    DebugUntil.createInstance().toastStr("请输入标题");
                    return;
                }
                if (StringUtil.isEmptyString(remark)) {
                    DebugUntil.createInstance().toastStr("请输入求助描述");
                    return;
                }
                if (StringUtil.isEmptyString(name)) {
                    DebugUntil.createInstance().toastStr("请输入联系姓名");
                    return;
                }
                if (StringUtil.isEmptyString(tel)) {
                    DebugUntil.createInstance().toastStr("请输入联系电话");
                    return;
                }
                if (StringUtil.isEmptyString(address)) {
                    DebugUntil.createInstance().toastStr("请输入地址");
                    return;
                }
                if (StringUtil.isEmptyString(mStart.getText().toString())) {
                    DebugUntil.createInstance().toastStr("请选择开始时间");
                    return;
                }
                if (StringUtil.isEmptyString(mEnd.getText().toString())) {
                    DebugUntil.createInstance().toastStr("请选择结束时间");
                    return;
                }
                SubmittSeekHelpBean submittSeekHelpBean = new SubmittSeekHelpBean();
                submittSeekHelpBean.setAddress(address);
                submittSeekHelpBean.setMtitle(title);
                submittSeekHelpBean.setMcontent(remark);
                submittSeekHelpBean.setName(name);
                submittSeekHelpBean.setPhone(tel);
                // mCid and mAid hold whatever the last city load or spinner selection set, or "1"
                // and "9" if neither has happened.
                submittSeekHelpBean.setCity(mCid);
                submittSeekHelpBean.setArea(mAid);
                // The stored token is parsed as a decimal int; a non-numeric token throws
                // NumberFormatException here, before anything is sent.
                submittSeekHelpBean.setVid(Integer.valueOf(SharedPreferencesUtil.getInstance().getToken()));
                submittSeekHelpBean.setStarttime(mStart.getText().toString());
                submittSeekHelpBean.setEndtime(mEnd.getText().toString());
                postData(submittSeekHelpBean);
                break;
        }
    }

    private void postData(SubmittSeekHelpBean submittSeekHelpBean) {
        // The progress dialog is shown before the request and dismissed in both onError and
        // onSuccess.
        shouCustomProgressDialog();
        OkGo.<String>post("https://volunteer-api.example/vol/index.php/Api/areaapi/sendwish")
                .upJson(Convert.toJson(submittSeekHelpBean)).tag("up")
                .execute(new StringResponeListener() {
                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        dissmisCustomProgressDialog();
                    }

                    @Override
                    public void onSuccess(Response<String> response) {
                        dissmisCustomProgressDialog();
                        // With an empty body the dialog closes and nothing else happens. Otherwise
                        // the parsed error text is shown whatever the status, and only status 1
                        // closes the host activity.
                        if (!StringUtil.isEmptyString(response.body())) {
                            ErrorBeanV3 errorBean = Convert.fromJson(response.body(), ErrorBeanV3.class);
                            if (errorBean != null) {
                                DebugUntil.createInstance().toastStr(errorBean.getError());
                                if (errorBean.getStatus() == 1) {
                                    getActivity().finish();
                                }
                            }
                        }
                    }
                });
    }

    private void seletDate(int which) {
        // The picker opens on the current date.
        Calendar calendar = Calendar.getInstance();
        DatePickerDialog datePickerDialog = new DatePickerDialog(getActivity(), (view, year, month, dayOfMonth) -> {
            // The picker's month is zero-based, hence the +1, and no zero padding is added: month
            // 0 and day 7 give year-1-7.
            String date = year + "-" + (month + 1) + "-" + dayOfMonth;
            // which is 0 for the start field; any other value writes the end field.
            if (which == 0)
                mStart.setText(date);
            else
                mEnd.setText(date);
        }, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH));
        datePickerDialog.show();
    }

    @Override
    public void onItemSelected(NiceSpinner parent, View view, int position, long id) {
        // Picking a city resets the area list to that city's areas, and mAid to its first area,
        // which the area spinner then shows.
        if (parent.getId() == R.id.city) {
            mCid = mCityListBeans.get(position).getCid();
            List<CityListBean.AreaBean> areaBeans = mCityListBeans.get(position).getArea();
            List<String> datas = new ArrayList<>();
            for (int i = 0; i < areaBeans.size(); i++) {
                datas.add(areaBeans.get(i).getAreaname());
            }
            mAreaSpinner.attachDataSource(datas);
            mAid = areaBeans.get(0).getAid();
        } else {
            // Area positions are relative to the selected city's own area list, so the city index
            // is read from the city spinner to find that list.
            int index = mCitySpinner.getSelectedIndex();
            CityListBean cityListBean = mCityListBeans.get(index);
            mAid = cityListBean.getArea().get(position).getAid();
        }
    }
}
