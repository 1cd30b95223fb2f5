/*
 * Builds and submits a form for publishing a volunteer project. At startup it requests the
 * server's option lists, which fill four spinners and the service-object check group, and the city
 * list, which fills the city and area spinners; picking a city rebuilds the area list. Each
 * spinner selection stores a two-digit position code in the spinner's tag, and submit reads those
 * tags back. Submit checks the fields in a fixed order, builds a SendActivityBean with most free
 * text Base64-encoded, and posts it as JSON. A success status from the server clears the inputs.
 */
package com.app.ui.fragment.main;

import android.app.DatePickerDialog;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import com.app.bean.errorv3.ErrorBeanV3;
import com.app.bean.activity.ActivityProjectData;
import com.app.bean.activity.SendActivityBean;
import com.app.bean.city.CityListBean;
import com.app.http.Convert;
import com.app.http.StringResponeListener;
import com.app.ui.fragment.BaseFragment;
import com.app.ui.view.CheckTextGroupView;
import com.app.utils.DebugUntil;
import com.melnefen.civilizaitonaar.libaray.utils.JavaBase64;
import com.melnefen.civilizaitonaar.libaray.utils.StringUtil;
import com.google.gson.reflect.TypeToken;
import com.melnefen.anyi.volunteer.R;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.GetRequest;
import com.lzy.okgo.request.PostRequest;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.LinkedList;
import java.util.List;

import org.angmarch.views.NiceSpinner;
import org.angmarch.views.OnSpinnerItemSelectedListener;

public class HomeSendActivityFragment extends BaseFragment<String> implements OnSpinnerItemSelectedListener, View.OnClickListener {
    /**
     * Registration start and end dates; they are filled only by the date picker and read back as
     * text on submit.
     */
    TextView mStart,mEnd;
    /**
     * Implementation start and end dates, filled by the same picker; they become the bean's
     * p_starttime and p_endtime.
     */
    TextView mssStart,mssEnd;
    /**
     * Each of the first four spinners carries its chosen code in its view tag, which submit copies
     * into the bean; the city and area spinners are read by selected index into mCityListBeans
     * instead.
     */
    NiceSpinner mProjectType,mServiceFs,mZyzBz,mXmys,mSpinnerCity,mSpinnerArea;
    /**
     * The first group lists service objects from the server, the second lists public or not
     * public, and the third lists organization or volunteer; submit requires at least one checked
     * item in each.
     */
    private CheckTextGroupView mCheckTextGroupView,mCheckTextGroupView1,mCheckTextGroupView2;
    /**
     * Stays null until the city request succeeds; its order matches the city spinner's entries, so
     * a spinner index is also an index into this list.
     */
    private List<CityListBean> mCityListBeans;

    @Override
    protected int getLayoutId() {
        return R.layout.home_send_activity_layout;
    }

    @Override
    protected void initData() {
        // The project option request is asynchronous; the four spinners get their default "01"
        // tags only when it answers.
        getItemData();
    }

    @Override
    protected void initView() {
        // Runs before mProjectType is assigned, so it looks up the type spinner itself.
        initNickSpinner();
        mCheckTextGroupView = findView(R.id.checkTextGroupView);
        mCheckTextGroupView1 = findView(R.id.checkTextGroupView1);
        mCheckTextGroupView2 = findView(R.id.checkTextGroupView2);
        mProjectType = findView(R.id.type);
        mServiceFs = findView(R.id.fs);
        mZyzBz = findView(R.id.zyzbz);
        mXmys = findView(R.id.lylx);
        mSpinnerCity = findView(R.id.city);
        mSpinnerArea = findView(R.id.area);
        mStart = findView(R.id.bmstart_time);
        mEnd = findView(R.id.bmend_time);

        mssStart = findView(R.id.ssstart_time);
        mssEnd = findView(R.id.ssend_time);
        mStart.setOnClickListener(this);
        mEnd.setOnClickListener(this);
        mssStart.setOnClickListener(this);
        mssEnd.setOnClickListener(this);
        findView(R.id.bm_click_id).setOnClickListener(this);

        // All six spinners start with this fragment's onItemSelected, which turns the chosen
        // position into a tag code.
        mProjectType.setOnSpinnerItemSelectedListener(this);
        mServiceFs.setOnSpinnerItemSelectedListener(this);
        mZyzBz.setOnSpinnerItemSelectedListener(this);
        mXmys.setOnSpinnerItemSelectedListener(this);
        mSpinnerCity.setOnSpinnerItemSelectedListener(this);
        mSpinnerArea.setOnSpinnerItemSelectedListener(this);

        List<String> texts1 = new ArrayList<>();
        texts1.add("公开");
        texts1.add("不公开");
        mCheckTextGroupView1.updateTexts(texts1);
        List<String> texts2 = new ArrayList<>();
        texts2.add("组织");
        texts2.add("志愿者");
        mCheckTextGroupView2.updateTexts(texts2);

        // Registered after the shared listener on the city spinner; the city's tag is never read
        // on submit, because the city code comes from mCityListBeans by selected index.
        mSpinnerCity.setOnSpinnerItemSelectedListener(new OnSpinnerItemSelectedListener() {
            @Override
            public void onItemSelected(NiceSpinner parent, View view, int position, long id) {
                // The position indexes mCityListBeans in the order getCityData attached the names;
                // rebuilding the area spinner here keeps its index valid for this city's area list
                // at submit time.
                List<CityListBean.AreaBean> areaBeans = mCityListBeans.get(position).getArea();
                List<String> areaName = new ArrayList<>();
                for (int i = 0; i < areaBeans.size(); i++) {
                    areaName.add(areaBeans.get(i).getAreaname());
                }
                mSpinnerArea.attachDataSource(areaName);
            }
        });
        // Requested after the city listener is set; the response fills both spinners, showing the
        // first city's areas.
        getCityData();
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // Checks run top to bottom and stop at the first problem with a toast, sending nothing;
        // for example, a filled name with an empty total cost shows only the total-cost prompt.
        if (id == R.id.bm_click_id){
            String name = ((EditText) findView(R.id.name)).getText().toString();
            if (StringUtil.isEmptyString(name)){
                DebugUntil.createInstance().toastStr("请输入姓名");
                return;
            }
            String total = ((EditText) findView(R.id.zcb)).getText().toString();
            if (StringUtil.isEmptyString(total)){
                DebugUntil.createInstance().toastStr("请输入项目预算总成本");
                return;
            }
            String ys = ((EditText) findView(R.id.lylxje)).getText().toString();
            if (StringUtil.isEmptyString(ys)){
                DebugUntil.createInstance().toastStr("请输入项目预算成本各来源类型金额");
                return;
            }
            String lxr = ((EditText) findView(R.id.lxr)).getText().toString();
            if (StringUtil.isEmptyString(lxr)){
                DebugUntil.createInstance().toastStr("请输入联系人");
                return;
            }
            String yd = ((EditText) findView(R.id.yddh)).getText().toString();
            if (StringUtil.isEmptyString(yd)){
                DebugUntil.createInstance().toastStr("请输入移动电话");
                return;
            }
            String gd = ((EditText) findView(R.id.gddh)).getText().toString();
            if (StringUtil.isEmptyString(gd)){
                DebugUntil.createInstance().toastStr("请输入固定电话");
                return;
            }
            String dzyx = ((EditText) findView(R.id.dzyx)).getText().toString();
            if (StringUtil.isEmptyString(dzyx)){
                DebugUntil.createInstance().toastStr("请输入电子邮箱");
                return;
            }
            String bmnum = ((EditText) findView(R.id.bmxqsx)).getText().toString();
            if (StringUtil.isEmptyString(bmnum)){
                DebugUntil.createInstance().toastStr("请输入报名需求人数上限");
                return;
            }
            String gwmc = ((EditText) findView(R.id.zmgwmc)).getText().toString();
            if (StringUtil.isEmptyString(gwmc)){
                DebugUntil.createInstance().toastStr("请输入招募岗位名称");
                return;
            }
            String rs = ((EditText) findView(R.id.zmgwrs)).getText().toString();
            if (StringUtil.isEmptyString(rs)){
                DebugUntil.createInstance().toastStr("请输入招募岗位人数");
                return;
            }
            String ms = ((EditText) findView(R.id.zmgwms)).getText().toString();
            if (StringUtil.isEmptyString(ms)){
                DebugUntil.createInstance().toastStr("请输入招募岗位描述");
                return;
            }
            String tj = ((EditText) findView(R.id.zmgwtj)).getText().toString();
            if (StringUtil.isEmptyString(tj)){
                DebugUntil.createInstance().toastStr("请输入招募岗位条件");
                return;
            }

            // Date fields are TextViews, so they stay empty until a date has been picked.
            String starttime = ((TextView) findView(R.id.bmstart_time)).getText().toString();
            if (StringUtil.isEmptyString(starttime)){
                DebugUntil.createInstance().toastStr("请选择报名开始时间");
                return;
            }

            String endtime = ((TextView) findView(R.id.bmend_time)).getText().toString();
            if (StringUtil.isEmptyString(endtime)){
                DebugUntil.createInstance().toastStr("请选择报名结束时间");
                return;
            }
            String ssst = ((TextView) findView(R.id.ssstart_time)).getText().toString();
            if (StringUtil.isEmptyString(ssst)){
                DebugUntil.createInstance().toastStr("请选择实施开始时间");
                return;
            }

            String ssend = ((TextView) findView(R.id.ssend_time)).getText().toString();
            if (StringUtil.isEmptyString(ssend)){
                DebugUntil.createInstance().toastStr("请选择实施结束时间");
                return;
            }
            String xxaddress = ((EditText) findView(R.id.xxdz)).getText().toString();
            if (StringUtil.isEmptyString(xxaddress)){
                DebugUntil.createInstance().toastStr("请输入详细地址");
                return;
            }
            String prd = ((EditText) findView(R.id.xmjj)).getText().toString();
            if (StringUtil.isEmptyString(prd)){
                DebugUntil.createInstance().toastStr("请输入项目简介");
                return;
            }
            String content = ((EditText) findView(R.id.fwnr)).getText().toString();
            if (StringUtil.isEmptyString(content)){
                DebugUntil.createInstance().toastStr("请输入服务内容");
                return;
            }
            String yq1 = ((EditText) findView(R.id.bmyq)).getText().toString();
            if (StringUtil.isEmptyString(yq1)){
                DebugUntil.createInstance().toastStr("请输入报名要求");
                return;
            }
            String mian = ((EditText) findView(R.id.mzgg)).getText().toString();
            if (StringUtil.isEmptyString(mian)){
                DebugUntil.createInstance().toastStr("请输入组队免责公告");
                return;
            }
            // The disclaimer text alone is not enough; the agreement box must also be checked.
            boolean check = ((CheckBox) findView(R.id.mzgg_cheek)).isChecked();
            if (!check){
                DebugUntil.createInstance().toastStr("请勾选同意免责公告");
                return;
            }
            // Both credentials are read first, then the account is checked before the password.
            String username = ((EditText) findView(R.id.zh)).getText().toString();
            String pass = ((EditText) findView(R.id.mm)).getText().toString();
            if (StringUtil.isEmptyString(username)){
                DebugUntil.createInstance().toastStr("请输入账号");
                return;
            }
            if (StringUtil.isEmptyString(pass)){
                DebugUntil.createInstance().toastStr("请输入密码");
                return;
            }
            // The city list has not arrived, or its request failed: there is no city to send.
            if (mCityListBeans == null){
                DebugUntil.createInstance().toastStr("请选择城市");
                return;
            }


            // Names, contact person, address and the longer texts are Base64-encoded with
            // JavaBase64.encode1; phone numbers, email, counts, amounts and dates go as entered.
            SendActivityBean bean= new SendActivityBean();
            bean.setP_name(JavaBase64.encode1(name));
            bean.setP_type((String)mProjectType.getTag());
            bean.setP_linkman(JavaBase64.encode1(lxr));
            bean.setP_linkphone(yd);
            bean.setP_maxpeople(bmnum);
            bean.setP_starttime(ssst);//实施开始时间
            bean.setP_endtime(ssend);//实施结束时间
            bean.setP_address(JavaBase64.encode1(xxaddress));
            // The area index is applied to the selected city's area list, which matches the area
            // spinner after a city is picked or after the first load.
            bean.setP_city(mCityListBeans.get(mSpinnerCity.getSelectedIndex()).getCid());
            bean.setP_area(mCityListBeans.get(mSpinnerCity.getSelectedIndex()).getArea().get(mSpinnerArea.getSelectedIndex()).getAid());

            // These group checks come after the bean is partly filled; returning here drops that
            // bean, and the next tap builds a new one.
            if (mCheckTextGroupView.getCheckeds().size() == 0 ){
                DebugUntil.createInstance().toastStr("请选择服务对象");
                return;
            }

            // The first checked item gives the code as its one-based position padded to two
            // digits; a check on the third item gives "03".
            for (int j = 0; j < mCheckTextGroupView.getCheckTexts().size(); j++) {
                if (mCheckTextGroupView.getCheckTexts().get(j).isChecked()){
                    bean.setP_serviceobject(String.format("%02d",(j+1)));
                    break;
                }
            }

            if (mCheckTextGroupView1.getCheckeds().size() == 0 ){
                DebugUntil.createInstance().toastStr("请选择是否公开");
                return;
            }
            // Only the text "公开" sets opentype to 1; choosing "不公开" leaves whatever default the
            // bean holds.
            for (int j = 0; j < mCheckTextGroupView1.getCheckTexts().size(); j++) {
                if (mCheckTextGroupView1.getCheckTexts().get(j).isChecked()){
                    String text1 = mCheckTextGroupView1.getCheckTexts().get(j).getText();
                    if (text1.equals("公开")){
                        bean.setP_opentype(1);
                    }
                    break;
                }
            }

            bean.setP_introduction(JavaBase64.encode1(prd));
            bean.setP_content(JavaBase64.encode1(content));
            bean.setP_joinrequire(JavaBase64.encode1(yq1));
            bean.setP_bm_start(starttime);//报名开始时间
            bean.setP_bm_end(endtime);//报名结束时间
            bean.setP_linkemail(dzyx);
            bean.setP_safeguard((String)mZyzBz.getTag());
            bean.setP_stationname(JavaBase64.encode1(gwmc));
            bean.setP_stationdesc(JavaBase64.encode1(ms));
            bean.setP_stationcond(JavaBase64.encode1(tj));
            bean.setP_stationnum(rs);
            bean.setP_costtype((String)mXmys.getTag());
            bean.setP_cost(ys);
            bean.setP_totalcost(total);
            bean.setP_servicetype((String)mServiceFs.getTag());
            bean.setP_telephone(gd);

            if (mCheckTextGroupView2.getCheckeds().size() == 0 ){
                DebugUntil.createInstance().toastStr("请选择用户类型");
                return;
            }

            // Only "组织" sets utype to 1; "志愿者" leaves the bean's default.
            for (int j = 0; j < mCheckTextGroupView2.getCheckTexts().size(); j++) {
                if (mCheckTextGroupView2.getCheckTexts().get(j).isChecked()){
                    String text2 = mCheckTextGroupView2.getCheckTexts().get(j).getText();
                    if (text2.equals("组织")){
                        bean.setUtype(1);
                    }
                    break;
                }
            }

            // The account and password are Base64-encoded like the other text fields before
            // sending.
            bean.setUsername(JavaBase64.encode1(username));
            bean.setPassword(JavaBase64.encode1(pass));

            sendActivityData(bean);
        }else if (id == R.id.bmstart_time){
            // The integer tells seletDate which of the four date TextViews gets the picked date.
            seletDate(0);
        }else if (id == R.id.bmend_time){
            seletDate(1);
        }else if (id == R.id.ssstart_time){
            seletDate(2);
        }else if (id == R.id.ssend_time){
            seletDate(3);
        }
    }

    @Override
    public void onItemSelected(NiceSpinner parent, View view, int position, long id) {
        // Position 0 becomes "01" and position 11 becomes "12", the same format as the "01"
        // defaults set in initItemData.
        parent.setTag(String.format("%02d",(position+1)));
    }

    private void getCityData() {
        // The request tag names the call in OkGo, which can cancel requests by tag.
        GetRequest request = OkGo.get("https://api.volunteer.example/vol/index.php/Api/Wxapp/cityarea_data");
        request.tag("city");
        request.execute(new StringResponeListener() {
            @Override
            public void onSuccess(Response<String> response) {
                // The parsed list becomes mCityListBeans, and the names are added in list order,
                // so spinner positions and list indexes line up.
                List<CityListBean> cityBeans = Convert.fromJson(response.body(), new TypeToken<List<CityListBean>>() {}.getType());
                mCityListBeans = cityBeans;
                List<String> citys = new ArrayList<>();
                for (int i = 0; i < cityBeans.size(); i++) {
                    citys.add(cityBeans.get(i).getCityname());
                }
                List<String> areas = new ArrayList<>();
                // The area spinner starts with the first city's areas, matching the city spinner's
                // first entry.
                List<CityListBean.AreaBean> areaBeans = cityBeans.get(0).getArea();
                for (int i = 0; i < areaBeans.size(); i++) {
                    areas.add(areaBeans.get(i).getAreaname());
                }
                mSpinnerCity.attachDataSource(citys);
                mSpinnerArea.attachDataSource(areas);
            }
        });
    }

    private void getItemData() {
        // Fetches the option lists that fill the four project spinners and the service-object
        // group.
        GetRequest request = OkGo.get("https://api.volunteer.example/vol/index.php/Api/Wxapp/project_data");
        request.tag("project");
        request.execute(new StringResponeListener() {
            @Override
            public void onSuccess(Response<String> response) {
                ActivityProjectData bean = Convert.fromJson(response.body(), ActivityProjectData.class);
                // Filling happens inside the success callback, so the option lists arrive only
                // after this response.
                initItemData(bean);
            }
        });
    }

    /**
     * Each spinner is filled with names in server order and tagged "01", the code onItemSelected
     * gives position 0, so an untouched spinner still submits a code.
     */
    private void initItemData(ActivityProjectData bean) {
        List<String> datas= new ArrayList<>();
        for (int i =0;i<bean.getProject_type().size();i++){
            datas.add(bean.getProject_type().get(i).getName());
        }
        mProjectType.attachDataSource(datas);
        mProjectType.setTag("01");

        List<String> datas1= new ArrayList<>();
        for (int i =0;i<bean.getService_mode().size();i++){
            datas1.add(bean.getService_mode().get(i).getName());
        }
        mServiceFs.attachDataSource(datas1);
        mServiceFs.setTag("01");

        List<String> datas2= new ArrayList<>();
        for (int i =0;i<bean.getProject_safeguard().size();i++){
            datas2.add(bean.getProject_safeguard().get(i).getName());
        }
        mZyzBz.attachDataSource(datas2);
        mZyzBz.setTag("01");

        List<String> datas3= new ArrayList<>();
        for (int i =0;i<bean.getProject_costtype().size();i++){
            datas3.add(bean.getProject_costtype().get(i).getName());
        }
        mXmys.attachDataSource(datas3);
        mXmys.setTag("01");

        List<String> datas4= new ArrayList<>();
        for (int i =0;i<bean.getService_object().size();i++){
            datas4.add(bean.getService_object().get(i).getName());
        }

        // Service-object names go to the check group, and submit sends the checked item's
        // one-based position, not its name.
        mCheckTextGroupView.updateTexts(datas4);

    }

    private void initNickSpinner() {

        // Three fixed entries are shown until initItemData attaches the server's project types to
        // the same spinner.
        List<String> dataset = new LinkedList<>(Arrays.asList("志愿宣传", "文明城市献策", "其他"));
        NiceSpinner niceSpinner = findView(R.id.type);
        niceSpinner.attachDataSource(dataset);
    }

    private void seletDate(int type){
        // The picker opens on today's date taken from the device calendar.
        final Calendar c = Calendar.getInstance();
        DatePickerDialog dpd = new DatePickerDialog(getActivity(), (view, year, month, dayOfMonth) -> {
            // The picker's month is zero-based, so one is added; nothing is zero-padded, so month
            // index 2 and day 5 end in "-3-5".
            String time = year + "-" + (month + 1) + "-" + dayOfMonth;

            // Values 0 to 2 pick their own field, and any other value writes to the implementation
            // end date.
            if (type ==0) {
                mStart.setText(time);
            }else if (type ==1){
                mEnd.setText(time);

            }else if (type ==2){
                mssStart.setText(time);
            }else {
                mssEnd.setText(time);
            }
        },
                c.get(Calendar.YEAR),
                c.get(Calendar.MONTH),
                c.get(Calendar.DAY_OF_MONTH));
        dpd.show();
    }

    private void sendActivityData(SendActivityBean bean) {
        // The progress dialog is dismissed in both the error and success callbacks.
        shouCustomProgressDialog();
        PostRequest request = OkGo.post("https://api.volunteer.example/vol/index.php/Api/Wxapp/project_add");
        // The whole bean is serialized with Convert.toJson and sent as the JSON body.
        request.upJson(Convert.toJson(bean));
        request.tag("add");
        request.execute(new StringResponeListener() {
            @Override
            public void onError(Response<String> response) {
                // The base listener's error handling runs first, and then the dialog is closed.
                super.onError(response);
                dissmisCustomProgressDialog();
            }

            @Override
            public void onSuccess(Response<String> response) {
                dissmisCustomProgressDialog();
                // An empty body shows nothing; a parsed body always has its message toasted, and
                // the form is cleared only when the status is 1.
                if (!StringUtil.isEmptyString(response.body())) {
                    ErrorBeanV3 bean = Convert.fromJson(response.body(), ErrorBeanV3.class);
                    if (bean != null) {
                        DebugUntil.createInstance().toastStr(bean.getMsg());
                        if (bean.getStatus() == 1) {
                            ((EditText) findView(R.id.name)).setText("");
                            ((EditText) findView(R.id.zcb)).setText("");
                            ((EditText) findView(R.id.lylxje)).setText("");
                            ((EditText) findView(R.id.lxr)).setText("");
                            ((EditText) findView(R.id.yddh)).setText("");
                            ((EditText) findView(R.id.gddh)).setText("");
                            ((EditText) findView(R.id.dzyx)).setText("");
                            ((EditText) findView(R.id.bmxqsx)).setText("");
                            ((EditText) findView(R.id.zmgwmc)).setText("");
                            ((EditText) findView(R.id.zmgwrs)).setText("");
                            ((EditText) findView(R.id.zmgwms)).setText("");
                            ((EditText) findView(R.id.zmgwtj)).setText("");
                            ((EditText) findView(R.id.xxdz)).setText("");
                            ((EditText) findView(R.id.xmjj)).setText("");
                            ((EditText) findView(R.id.fwnr)).setText("");
                            ((EditText) findView(R.id.bmyq)).setText("");
                            ((EditText) findView(R.id.mzgg)).setText("");
                            ((EditText) findView(R.id.zh)).setText("");
                            ((EditText) findView(R.id.mm)).setText("");
                            // Only the checked states are cleared; the spinners keep their
                            // selections and tags for the next submission.
                            mCheckTextGroupView.cleanRadioChecked();
                            mCheckTextGroupView1.cleanRadioChecked();
                            mCheckTextGroupView2.cleanRadioChecked();


                            ((TextView) findView(R.id.bmstart_time)).setText("");
                            ((TextView) findView(R.id.bmend_time)).setText("");
                            ((TextView) findView(R.id.ssstart_time)).setText("");
                            ((TextView) findView(R.id.ssend_time)).setText("");
                        }
                    }
                }
            }
        });
    }

}
