/*
 * Collects a help request from a form and posts it to the server as JSON. initView wires the click
 * handlers, fetches the city and area list and hooks up both spinners, whose choices keep mCid and
 * mAid in step. The date fields fill mStart and mEnd through a picker. Submitting needs a stored
 * login and every field filled; postData then sends a SubmittSeekHelpBean and closes the host
 * activity when the server answers with status 1. mCityListBeans is only set once the city request
 * succeeds, and the spinner listener reads it.
 */
package com.melnefen.civilizaitonaar.libaray.fragment.seekhelp;

import android.app.DatePickerDialog;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.reflect.TypeToken;
import com.melnefen.anyi.volunteer.R;
import com.melnefen.civilizaitonaar.libaray.activity.user.CvUserLoginActivity;
import com.app.bean.errorv3.ErrorBeanV3;
import com.melnefen.civilizaitonaar.libaray.bean.city.CityListBean;
import com.melnefen.civilizaitonaar.libaray.bean.seekhelp.SubmittSeekHelpBean;
import com.melnefen.civilizaitonaar.libaray.fragment.BaseFragment;
import com.melnefen.civilizaitonaar.libaray.http.Convert;
import com.melnefen.civilizaitonaar.libaray.http.StringResponeListener;
import com.melnefen.civilizaitonaar.libaray.utils.StringUtil;
import com.melnefen.civilizaitonaar.libaray.utils.sharepreferences.SharedPreferencesUtil;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import org.angmarch.views.NiceSpinner;
import org.angmarch.views.OnSpinnerItemSelectedListener;

public class SeekHelpSendFragment extends BaseFragment<String> implements View.OnClickListener, OnSpinnerItemSelectedListener {

    /**
     * These ids are sent with a submission. The defaults stay in place until the city list arrives
     * or the user picks from a spinner.
     */
    private String mCid = "1";
    private String mAid = "7";
    private NiceSpinner mCitySpinner;
    private NiceSpinner mAreaSpinner;
    /**
     * The parsed cities, each with its areas. Spinner positions index straight into this list and
     * into each city's area list.
     */
    private List<CityListBean> mCityListBeans;
    private TextView mStart;
    private TextView mEnd;

    @Override
    protected int getLayoutId() {
        return R.layout.seek_help_send_main_layout;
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
        // The request is asynchronous, so its answer is handled after this method has attached
        // both spinner listeners.
        getCityData();
        mCitySpinner.setOnSpinnerItemSelectedListener(this);
        mAreaSpinner.setOnSpinnerItemSelectedListener(this);
    }

    private void getCityData() {
        // Tagged "city". The body arrives as a plain string and is parsed here rather than by a
        // typed listener.
        OkGo.<String>get("http://backend.example/vol/index.php/Api/Wxapp/cityarea_data")
                .tag("city")
                .execute(new StringResponeListener() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        // Expects at least one city, and at least one area in the first city,
                        // because the get(0) calls below index without a check.
                        mCityListBeans = Convert.fromJson(response.body(), new TypeToken<List<CityListBean>>() {
                        }.getType());

                        List<String> citys = new ArrayList<>();
                        for (int i = 0; i < mCityListBeans.size(); i++) {
                            citys.add(mCityListBeans.get(i).getCityname());
                        }

                        List<String> areas = new ArrayList<>();
                        List<CityListBean.AreaBean> tempAreas = mCityListBeans.get(0).getArea();
                        // Preselects the area whose name equals the literal. If several areas
                        // match, the last one wins; if none match, the first area stays selected.
                        int selectedPosition = 0;
                        for (int i = 0; i < tempAreas.size(); i++) {
                            if (tempAreas.get(i).getAreaname().equals("新建区")) {
                                selectedPosition = i;
                            }
                            areas.add(tempAreas.get(i).getAreaname());
                        }
                        // The city spinner starts on its first entry, which matches the get(0)
                        // city whose areas fill the area spinner.
                        mCitySpinner.attachDataSource(citys);
                        mAreaSpinner.attachDataSource(areas);
                        mAreaSpinner.setSelectedIndex(selectedPosition);
                        // selecting by index calls no listener, so the ids follow what is shown here
                        mCid = mCityListBeans.get(0).getCid();
                        mAid = tempAreas.get(selectedPosition).getAid();
                    }
                });
    }

    @Override
    protected void initData() {

    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.bmstart_time) {
            // A value of 0 fills the start field and 1 fills the end field.
            seletDate(0);
        } else if (id == R.id.bmend_time) {
            seletDate(1);
        } else if (id == R.id.submmit_click_id) {
            // Without a stored login the login screen opens, and no field is read or sent.
            boolean isLogin = SharedPreferencesUtil.getInstance().getIsLogin();
            if (!isLogin) {
                startMyActivity(CvUserLoginActivity.class);
            } else {
                String title = ((EditText) findView(R.id.title)).getText().toString();
                String remark = ((EditText) findView(R.id.remark)).getText().toString();
                String name = ((EditText) findView(R.id.name)).getText().toString();
                String tel = ((EditText) findView(R.id.tel)).getText().toString();
                String address = ((EditText) findView(R.id.address)).getText().toString();
                // Fields are checked in this order: title, description, name, phone, address,
                // start time, end time. The first empty one shows its own prompt and stops the
                // submission, so only a fully filled form reaches postData.
                if (!StringUtil.isEmptyString(title)) {
                    if (!StringUtil.isEmptyString(remark)) {
                        if (!StringUtil.isEmptyString(name)) {
                            if (!StringUtil.isEmptyString(tel)) {
                                if (!StringUtil.isEmptyString(address)) {
                                    if (!StringUtil.isEmptyString(mStart.getText().toString())) {
                                        if (!StringUtil.isEmptyString(mEnd.getText().toString())) {
                                            // City and area come from the spinner state in mCid
                                            // and mAid, not from the form's text fields.
                                            SubmittSeekHelpBean submittSeekHelpBean = new SubmittSeekHelpBean();
                                            submittSeekHelpBean.setAddress(address);
                                            submittSeekHelpBean.setMtitle(title);
                                            submittSeekHelpBean.setMcontent(remark);
                                            submittSeekHelpBean.setName(name);
                                            submittSeekHelpBean.setPhone(tel);
                                            submittSeekHelpBean.setCity(mCid);
                                            submittSeekHelpBean.setArea(mAid);
                                            // The stored token must parse as an integer, or
                                            // Integer.valueOf throws NumberFormatException before
                                            // anything is sent.
                                            submittSeekHelpBean.setVid(Integer.valueOf(SharedPreferencesUtil.getInstance().getToken()));
                                            // The dates are sent exactly as the picker wrote them
                                            // into the text fields. Nothing here checks that the
                                            // end date comes after the start date.
                                            submittSeekHelpBean.setStarttime(mStart.getText().toString());
                                            submittSeekHelpBean.setEndtime(mEnd.getText().toString());
                                            postData(submittSeekHelpBean);
                                        } else {
                                            Toast.makeText(getActivity(), "请选择结束时间", Toast.LENGTH_SHORT).show();
                                        }
                                    } else {
                                        Toast.makeText(getActivity(), "请选择开始时间", Toast.LENGTH_SHORT).show();
                                    }
                                } else {
                                    Toast.makeText(getActivity(), "请输入地址", Toast.LENGTH_SHORT).show();
                                }
                            } else {
                                Toast.makeText(getActivity(), "请输入联系电话", Toast.LENGTH_SHORT).show();
                            }
                        } else {
                            Toast.makeText(getActivity(), "请输入联系姓名", Toast.LENGTH_SHORT).show();
                        }
                    } else {
                        Toast.makeText(getActivity(), "请输入求助描述", Toast.LENGTH_SHORT).show();
                    }
                } else {
                    Toast.makeText(getActivity(), "请输入标题", Toast.LENGTH_SHORT).show();
                }
            }
        }
    }

    private void postData(SubmittSeekHelpBean submittSeekHelpBean) {
        // The progress dialog is closed on both error and success, so every finished request
        // dismisses it.
        shouCustomProgressDialog();
        OkGo.<String>post("https://backend.example/vol/index.php/Api/Wmsjapp/tiny_wish")
                .upJson(Convert.toJson(submittSeekHelpBean))
                .tag("up")
                .execute(new StringResponeListener() {
                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        dissmisCustomProgressDialog();
                    }

                    @Override
                    public void onSuccess(Response<String> response) {
                        dissmisCustomProgressDialog();
                        // The server's message is shown for any answer that parses, but only
                        // status 1 finishes the host activity and leaves the screen. An empty
                        // body, or one that parses to null, shows nothing and keeps the form open.
                        if (!StringUtil.isEmptyString(response.body())) {
                            ErrorBeanV3 baseBean = Convert.fromJson(response.body(), ErrorBeanV3.class);
                            if (baseBean != null) {
                                Toast.makeText(getActivity(), baseBean.getMessage(), Toast.LENGTH_SHORT).show();
                                if (baseBean.getStatus() == 1) {
                                    getActivity().finish();
                                }
                            }
                        }
                    }
                });
    }

    private void seletDate(int type) {
        final Calendar calendar = Calendar.getInstance();
        DatePickerDialog.OnDateSetListener listener = (view, year, month, dayOfMonth) -> {
            // The picker's month is zero-based, hence month + 1, and nothing is zero-padded: month
            // 2 with day 5 gives year-3-5.
            String date = year + "-" + (month + 1) + "-" + dayOfMonth;
            if (type == 0) {
                mStart.setText(date);
            } else {
                mEnd.setText(date);
            }
        };
        // The dialog opens on today's date each time, not on a date chosen earlier.
        DatePickerDialog dialog = new DatePickerDialog(getActivity(),
                listener, calendar.get(Calendar.YEAR),
                calendar.get(Calendar.MONTH),
                calendar.get(Calendar.DAY_OF_MONTH));

        dialog.show();
    }

    @Override
    public void onItemSelected(NiceSpinner parent, View view, int position, long id) {
        // Any spinner other than the city one is treated as the area spinner.
        if (parent.getId() == R.id.city) {
            // A city change reloads the area spinner with that city's areas. A city with no areas
            // makes the get(0) below throw.
            mCid = mCityListBeans.get(position).getCid();
            List<CityListBean.AreaBean> tempAreas = mCityListBeans.get(position).getArea();
            List<String> areas = new ArrayList<>();
            for (int i = 0; i < tempAreas.size(); i++) {
                areas.add(tempAreas.get(i).getAreaname());
            }
            mAreaSpinner.attachDataSource(areas);
            // the area list now shows the new city's first area
            mAid = tempAreas.get(0).getAid();
        } else {
            // The area position is looked up within the city the city spinner currently shows, so
            // the two spinners must stay in step.
            mAid = mCityListBeans.get(mCitySpinner.getSelectedIndex()).getArea().get(position).getAid();
        }
    }
}
