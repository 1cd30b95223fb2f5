/*
 * Runs a volunteer sign-up screen. It fetches choice lists from the server, shows them in spinners
 * and multi-choice layouts, lets the user pick a face photo, and posts the filled form as JSON.
 * Each list is requested by a numeric index, and its parsed response is stored in mHashParm under
 * that index. Lists that depend on a parent are fetched in a chain: unit levels 1→2→3→4 and city
 * 7→area 8, each selection triggering the next request. On submit, the selected positions are
 * mapped back to server ids through mHashParm, and onSuccess closes the screen when the server
 * reports status 1.
 */
package com.melnefen.civilizaitonaar.libaray.activity.user;

import android.Manifest;
import android.annotation.TargetApi;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.Toast;

import com.app.utils.FileUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.signature.ObjectKey;
import com.google.gson.reflect.TypeToken;
import com.melnefen.anyi.volunteer.R;
import com.melnefen.civilizaitonaar.libaray.activity.CivliBaseActivity;
import com.app.bean.errorv3.ErrorBeanV3;
import com.app.bean.complaints.ComplaintSeelctImg;
import com.melnefen.civilizaitonaar.libaray.bean.user.VolunteerRegisterParam;
import com.melnefen.civilizaitonaar.libaray.bean.user.VolunterRegiterRequestBean;
import com.melnefen.civilizaitonaar.libaray.http.Convert;
import com.melnefen.civilizaitonaar.libaray.http.OkHttpResponeListener;
import com.melnefen.civilizaitonaar.libaray.http.StringResponeListener;
import com.melnefen.civilizaitonaar.libaray.utils.AppConfig;
import com.melnefen.civilizaitonaar.libaray.utils.CVPhotoUtil;
import com.melnefen.civilizaitonaar.libaray.utils.IDValidator;
import com.melnefen.civilizaitonaar.libaray.utils.JavaBase64;
import com.melnefen.civilizaitonaar.libaray.utils.StringUtil;
import com.melnefen.civilizaitonaar.libaray.view.CvMultiLineChooseLayout;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;
import com.yanzhenjie.album.Album;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

import org.angmarch.views.NiceSpinner;
import org.angmarch.views.OnSpinnerItemSelectedListener;

/**
 * 志愿者注册
 */
public class CvRegisterVolunteerActivity extends CivliBaseActivity<ErrorBeanV3> implements OnSpinnerItemSelectedListener {

    //所有选择的参数
    private HashMap<Integer, List<VolunteerRegisterParam>> mHashParm = new HashMap<>();
    /**
     * Spinners 1 to 4 show the four unit levels for parameter indexes 1 to 4. Spinners 5, 6 and 9
     * get fixed lists from setGj. Spinners 7, 8, 10, 11 and 12 show indexes 5, 6, 7, 8 and 12, so
     * spinner numbers and parameter indexes differ from 5 on.
     */
    private NiceSpinner mNiceSpinner1;
    private NiceSpinner mNiceSpinner2;
    private NiceSpinner mNiceSpinner3;
    private NiceSpinner mNiceSpinner4;
    private NiceSpinner mNiceSpinner5;
    private NiceSpinner mNiceSpinner6;
    private NiceSpinner mNiceSpinner7;

    private NiceSpinner mNiceSpinner8;
    private NiceSpinner mNiceSpinner9;
    private NiceSpinner mNiceSpinner10;
    private NiceSpinner mNiceSpinner11;
    private NiceSpinner mNiceSpinner12;
    /**
     * Layouts 1 to 5 show the lists for parameter indexes 9, 10, 11, 13 and 14, in that order.
     */
    private CvMultiLineChooseLayout mCvMultiLineChooseLayout1;
    private CvMultiLineChooseLayout mCvMultiLineChooseLayout2;
    private CvMultiLineChooseLayout mCvMultiLineChooseLayout3;
    private CvMultiLineChooseLayout mCvMultiLineChooseLayout4;
    private CvMultiLineChooseLayout mCvMultiLineChooseLayout5;

    /**
     * Its view tag carries the chosen photo's file path as a String, or null when no photo is
     * chosen; click reads the tag to attach the photo.
     */
    private ImageView mSelectImg;


    @Override
    protected int getActivitylayout() {
        return R.layout.register_volunteer_layout;
    }

    @Override
    protected void onActivityCreate(Bundle savedInstanceState) {
        mNiceSpinner1 = (NiceSpinner) findView(R.id.spinner1);
        mNiceSpinner2 = (NiceSpinner) findView(R.id.spinner2);
        mNiceSpinner3 = (NiceSpinner) findView(R.id.spinner3);
        mNiceSpinner4 = (NiceSpinner) findView(R.id.spinner4);
        mNiceSpinner5 = (NiceSpinner) findView(R.id.spinner5);
        mNiceSpinner6 = (NiceSpinner) findView(R.id.spinner6);
        mNiceSpinner7 = (NiceSpinner) findView(R.id.spinner7);
        mNiceSpinner8 = (NiceSpinner) findView(R.id.spinner8);
        mNiceSpinner9 = (NiceSpinner) findView(R.id.spinner9);
        mNiceSpinner10 = (NiceSpinner) findView(R.id.spinner10);
        mNiceSpinner11 = (NiceSpinner) findView(R.id.spinner11);
        mNiceSpinner12 = (NiceSpinner) findView(R.id.spinner12);

        // Every spinner reports to this activity, and onItemSelected tells them apart by view id;
        // only spinners 1, 2, 3 and 10 trigger further loading.
        mNiceSpinner1.setOnSpinnerItemSelectedListener(this);
        mNiceSpinner2.setOnSpinnerItemSelectedListener(this);
        mNiceSpinner3.setOnSpinnerItemSelectedListener(this);
        mNiceSpinner4.setOnSpinnerItemSelectedListener(this);
        mNiceSpinner5.setOnSpinnerItemSelectedListener(this);
        mNiceSpinner6.setOnSpinnerItemSelectedListener(this);
        mNiceSpinner7.setOnSpinnerItemSelectedListener(this);
        mNiceSpinner8.setOnSpinnerItemSelectedListener(this);
        mNiceSpinner9.setOnSpinnerItemSelectedListener(this);
        mNiceSpinner10.setOnSpinnerItemSelectedListener(this);
        mNiceSpinner11.setOnSpinnerItemSelectedListener(this);
        mNiceSpinner12.setOnSpinnerItemSelectedListener(this);

        mCvMultiLineChooseLayout1 = (CvMultiLineChooseLayout) findView(R.id.mlid1);
        mCvMultiLineChooseLayout2 = (CvMultiLineChooseLayout) findView(R.id.mlid2);
        mCvMultiLineChooseLayout3 = (CvMultiLineChooseLayout) findView(R.id.mlid3);
        mCvMultiLineChooseLayout4 = (CvMultiLineChooseLayout) findView(R.id.mlid4);
        mCvMultiLineChooseLayout5 = (CvMultiLineChooseLayout) findView(R.id.mlid5);

        mSelectImg = (ImageView) findView(R.id.face);

        // Only lists that need no parent id are requested here. Indexes 2, 3 and 4 follow from
        // spinner selections, and index 8 is requested once the city list (7) arrives. Responses
        // may return in any order, since each one fills only its own control.
        getParameter(1, null);
        getParameter(5, null);
        getParameter(6, null);
        getParameter(7, null);
        getParameter(9, null);
        getParameter(10, null);
        getParameter(11, null);
        getParameter(12, null);
        getParameter(13, null);
        getParameter(14, null);

        // The country and province spinners are filled locally, with no request.
        setGj();


    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // The picker opens only if every requested permission was granted; on any denial nothing
        // further happens.
        if (requestCode == REQUEST_CODE && AppConfig.hasAllPermissionsGranted(grantResults)) {
            selectImageView();
        }
    }


    @TargetApi(23)
    private void checkAndRequestPermission() {
        // checkSelfPermission and requestPermissions are API 23 Activity methods, hence the
        // annotation.
        List<String> lackedPermission = new ArrayList<>();

        for (String permission : getNeedCheckPermissions()) {
            if (checkSelfPermission(permission) != PackageManager.PERMISSION_GRANTED)
                lackedPermission.add(permission);
        }

        // With nothing missing the picker opens at once; otherwise the system dialog answers
        // through onRequestPermissionsResult with REQUEST_CODE.
        if (lackedPermission.size() == 0) {
            selectImageView();
        } else {
            requestPermissions(lackedPermission.toArray(new String[lackedPermission.size()]), REQUEST_CODE);
        }
    }

    private static final int REQUEST_CODE = 1024;

    /**
     * Camera plus both storage permissions must all be held before the album opens.
     */
    public List<String> getNeedCheckPermissions() {
        return Arrays.asList(
                Manifest.permission.CAMERA,
                Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE);
    }

    private static final int REQUEST_SELECT_FACE = 1003;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // A null result intent skips all handling, including the call to super below.
        if (data == null) {
            return;
        }
        if (REQUEST_SELECT_FACE == requestCode) {
            // The processed image is read back from the same temp path that selectImageView passed
            // to CVPhotoUtil, not from the intent.
            File fileuri = CVPhotoUtil.getCameraTempFile("poto");
            // The tag is cleared before loading, so a failure between these lines does not leave
            // an older path attached to the view.
            mSelectImg.setTag(null);
            // Because the temp file path never changes, the current-time signature gives each load
            // a new cache key, so Glide decodes the new file instead of showing a cached image.
            Glide.with(this).load(fileuri)
                    .signature(new ObjectKey(System.currentTimeMillis()))
                    .into(mSelectImg);
            mSelectImg.setTag(fileuri.toString());
        }

        super.onActivityResult(requestCode, resultCode, data);
    }

    private void selectImageView() {
        Album.image(this)
                .singleChoice()
                .onResult(list -> {

                    // With singleChoice the result list holds the one picked image at position 0.
                    // Its path and the fixed temp output path go to onPhotoFromPick together with
                    // the size arguments, and the result returns through onActivityResult with
                    // REQUEST_SELECT_FACE.
                    String path = CVPhotoUtil.getCameraTempFile("poto").toString();
                    CVPhotoUtil.onPhotoFromPick(this, REQUEST_SELECT_FACE,
                            list.get(0).getPath(), path, 360, 360, 360
                    );


                })
                .start();
    }


    @Override
    public void click(View view) {
        // Tapping the face image starts the permission-then-album flow, and the register button
        // validates and submits; every other id goes only to super.click.
        int id = view.getId();

        if (id == R.id.face) {
            checkAndRequestPermission();
        } else if (id == R.id.cvregister_click_id) {

            //提交注册信息 错误验证
            EditText sfzcode = (EditText) findViewById(R.id.sfz);
            // Checks run in a fixed order, and the first failure shows a toast and returns, so
            // nothing is sent until every field passes.
            String sfz = sfzcode.getText().toString();
            EditText zhcode = (EditText) findViewById(R.id.zh);
            String zh = zhcode.getText().toString();
            EditText pass = (EditText) findViewById(R.id.mm);
            String mm = pass.getText().toString();
            EditText pass1 = (EditText) findViewById(R.id.mm1);
            String mm1 = pass1.getText().toString();
            EditText emails = (EditText) findViewById(R.id.email);
            String email = emails.getText().toString();
            EditText phones = (EditText) findViewById(R.id.tel);
            String tel = phones.getText().toString();
            EditText Names = (EditText) findViewById(R.id.name);
            String Name = Names.getText().toString();

            //身份证验证
            if (StringUtil.isEmptyString(sfz)) {
                Toast.makeText(this, "请输入身份证", Toast.LENGTH_SHORT).show();
                return;
            }

            // A non-empty ID number must also pass IDValidator.verify before the account field is
            // checked.
            if (!IDValidator.verify(sfz)) {
                Toast.makeText(this, "请填写有效的证件号！", Toast.LENGTH_SHORT).show();
                return;
            }

            if (StringUtil.isEmptyString(zh)) {
                Toast.makeText(this, "请输入账号", Toast.LENGTH_SHORT).show();
                return;
            }
            //密码
             if (StringUtil.isEmptyString(mm)) {
                Toast.makeText(this, "请输入密码", Toast.LENGTH_SHORT).show();
                return;
            }
             if (StringUtil.isEmptyString(mm1)) {
                Toast.makeText(this, "请输入确认密码", Toast.LENGTH_SHORT).show();
                return;
            }
             // String.equals makes the comparison exact and case-sensitive.
             if (!mm.equals(mm1)) {
                Toast.makeText(this, "两次密码不相符", Toast.LENGTH_SHORT).show();
                return;
            }

            RadioButton rb1 = (RadioButton) findView(R.id.rb1);
            RadioButton rb2 = (RadioButton) findView(R.id.rb2);

            // Gender is required; rb1 is sent as 1 and anything else as 2 (see setGender below).
            if (!rb1.isChecked()&&!rb2.isChecked()){
                Toast.makeText(this, "请选择性别", Toast.LENGTH_SHORT).show();
                return;
            }
            if (StringUtil.isEmptyString(email)) {
                Toast.makeText(this, "请输入电子邮箱", Toast.LENGTH_SHORT).show();
                return;
            }
            //手机号
             if (StringUtil.isEmptyString(tel)) {
                    Toast.makeText(this, "请输入手机号", Toast.LENGTH_SHORT).show();
                    return;
             }
            //归口单位
             if (StringUtil.isEmptyString(mNiceSpinner1.getText().toString()) || StringUtil.isEmptyString(mNiceSpinner2.getText().toString())
                    || StringUtil.isEmptyString(mNiceSpinner3.getText().toString()) || StringUtil.isEmptyString(mNiceSpinner4.getText().toString())
                    ) {
                // A spinner's text is empty while its list has not loaded yet, or after
                // onItemSelected cleared it because a higher unit level changed.
                Toast.makeText(this, "请选择归口单位", Toast.LENGTH_SHORT).show();
                return;
            }
            //姓名验证
             if (StringUtil.isEmptyString(Name)) {
                Toast.makeText(this, "请输入姓名", Toast.LENGTH_SHORT).show();
                return;
            }


            // Each multi-choice group needs at least one ticked item, since its ids are joined
            // into a comma list below.
            if (mCvMultiLineChooseLayout1.getAllItemSelectedIndex().size() == 0) {
                Toast.makeText(this, "请选择服务时间", Toast.LENGTH_SHORT).show();
                return;
            }

            if (mCvMultiLineChooseLayout2.getAllItemSelectedIndex().size() == 0) {
                Toast.makeText(this, "请选择可服务时段", Toast.LENGTH_SHORT).show();
                return;
            }

            if (mCvMultiLineChooseLayout3.getAllItemSelectedIndex().size() == 0) {
                Toast.makeText(this, "请选择服务对象", Toast.LENGTH_SHORT).show();
                return;
            }

            if (mCvMultiLineChooseLayout4.getAllItemSelectedIndex().size() == 0) {
                Toast.makeText(this, "请选择服务类型", Toast.LENGTH_SHORT).show();
                return;
            }

            if (mCvMultiLineChooseLayout5.getAllItemSelectedIndex().size() == 0) {
                Toast.makeText(this, "请选择专业特长", Toast.LENGTH_SHORT).show();
                return;
            }
            //政治面貌、民族、地市、区县、服务区域（列表未加载时为空）
            if (StringUtil.isEmptyString(mNiceSpinner7.getText().toString()) || StringUtil.isEmptyString(mNiceSpinner8.getText().toString())
                    || StringUtil.isEmptyString(mNiceSpinner10.getText().toString()) || StringUtil.isEmptyString(mNiceSpinner11.getText().toString())
                    || StringUtil.isEmptyString(mNiceSpinner12.getText().toString())) {
                // This check covers political status, nationality, city, area and service district
                // before their selected indexes are used to look up ids.
                Toast.makeText(this, "请选择政治面貌、民族、地市、区县和服务区域", Toast.LENGTH_SHORT).show();
                return;
            }


            // The bean is reused across taps and its fields overwritten, so a photo set on an
            // earlier tap stays when the tag is now null.
            if (mRegisterRequestBean == null) {
                mRegisterRequestBean = new VolunterRegiterRequestBean();
            }

            mRegisterRequestBean.setIdcardcode(sfz);
            mRegisterRequestBean.setUsername(zh);
            mRegisterRequestBean.setPassword(mm);
            mRegisterRequestBean.setEmail(email);
            mRegisterRequestBean.setGender(rb1.isChecked() ? 1 : 2);
                mRegisterRequestBean.setMobile(tel);

            // The spinner position indexes the stored list directly, because setDataNiceSpanner
            // builds the item names in list order. Id, name and typex all come from that one
            // level-4 entry.
            int indexzid = mNiceSpinner4.getSelectedIndex();
            mRegisterRequestBean.setZid(Integer.valueOf(mHashParm.get(4).get(indexzid).getId()));
            mRegisterRequestBean.setZname(mHashParm.get(4).get(indexzid).getName());
            mRegisterRequestBean.setTypex(Integer.valueOf(mHashParm.get(4).get(indexzid).getTypex()));

            // The real name and both fixed country values are Base64-encoded with encode1, while
            // names received from the server are decoded with AppConfig.base64Totring before
            // display.
            mRegisterRequestBean.setRealname(JavaBase64.encode1(Name));
             mRegisterRequestBean.setBirthcountry(JavaBase64.encode1("中国"));
            mRegisterRequestBean.setIdcardcountry(JavaBase64.encode1("中国"));
            // Spinners 7, 8, 10 and 11 map to stored lists 5, 6, 7 and 8; each id string is parsed
            // with Integer.valueOf, which throws NumberFormatException on a non-numeric id.
            int indexP = mNiceSpinner7.getSelectedIndex();
            mRegisterRequestBean.setSpoliticalstatus(Integer.valueOf(mHashParm.get(5).get(indexP).getId()));

            int indexNa = mNiceSpinner8.getSelectedIndex();
            mRegisterRequestBean.setNationals(Integer.valueOf(mHashParm.get(6).get(indexNa).getId()));

            int indexcity = mNiceSpinner10.getSelectedIndex();
            mRegisterRequestBean.setCity(Integer.valueOf(mHashParm.get(7).get(indexcity).getId()));
            int indexArea = mNiceSpinner11.getSelectedIndex();
            mRegisterRequestBean.setArea(Integer.valueOf(mHashParm.get(8).get(indexArea).getId()));


            // Ticked positions are turned into server ids joined by commas, with no trailing
            // comma. For example, positions [0, 2] whose entries have ids "1" and "3" give "1,3".
            // The same pattern repeats below for lists 10, 11, 13 and 14.
            List<Integer> weekIndexes = mCvMultiLineChooseLayout1.getAllItemSelectedIndex();

            String strweek = "";
            for (int i = 0; i < weekIndexes.size(); i++) {
                if(i!=weekIndexes.size()-1){
                    strweek = strweek + mHashParm.get(9).get(mCvMultiLineChooseLayout1.getAllItemSelectedIndex().get(i)).getId()+",";
                }else {
                    strweek = strweek +  mHashParm.get(9).get(mCvMultiLineChooseLayout1.getAllItemSelectedIndex().get(i)).getId();
                }

            }
            mRegisterRequestBean.setServiceweek(strweek);
            List<Integer> dayIndexes = mCvMultiLineChooseLayout2.getAllItemSelectedIndex();
            String strday = "";
            for (int i = 0; i < dayIndexes.size(); i++) {
                if(i!=dayIndexes.size()-1){
                    strday = strday + mHashParm.get(10).get(mCvMultiLineChooseLayout2.getAllItemSelectedIndex().get(i)).getId()+",";
                }else {
                    strday = strday + mHashParm.get(10).get(mCvMultiLineChooseLayout2.getAllItemSelectedIndex().get(i)).getId();
                }

            }
            mRegisterRequestBean.setServiceday(strday);

            List<Integer> objectIndexes = mCvMultiLineChooseLayout3.getAllItemSelectedIndex();
            String strduixiang = "";
            for (int i = 0; i < objectIndexes.size(); i++) {
                if(i!=objectIndexes.size()-1){
                    strduixiang = strduixiang + mHashParm.get(11).get(mCvMultiLineChooseLayout3.getAllItemSelectedIndex().get(i)).getId()+",";
                }else {
                    strduixiang = strduixiang + mHashParm.get(11).get(mCvMultiLineChooseLayout3.getAllItemSelectedIndex().get(i)).getId();
                }
            }

            mRegisterRequestBean.setServiceobject(strduixiang);
            // The service district id is sent as the raw string, not parsed to an int like the
            // other spinner ids.
            mRegisterRequestBean.setServicedistrict(mHashParm.get(12).get(mNiceSpinner12.getSelectedIndex()).getId());
            List<Integer> typeIndexes = mCvMultiLineChooseLayout4.getAllItemSelectedIndex();


            String strfwtype = "";
            for (int i = 0; i < typeIndexes.size(); i++) {
                if(i!=typeIndexes.size()-1){
                    strfwtype = strfwtype + mHashParm.get(13).get(mCvMultiLineChooseLayout4.getAllItemSelectedIndex().get(i)).getId()+",";
                }else {
                    strfwtype = strfwtype + mHashParm.get(13).get(mCvMultiLineChooseLayout4.getAllItemSelectedIndex().get(i)).getId();
                }
            }
            mRegisterRequestBean.setServicetype(strfwtype);

            List<Integer> meritIndexes = mCvMultiLineChooseLayout5.getAllItemSelectedIndex();
            String strmerit = "";
            for (int i = 0; i < meritIndexes.size(); i++) {
                if(i!=meritIndexes.size()-1){
                    strmerit = strmerit + mHashParm.get(14).get(mCvMultiLineChooseLayout5.getAllItemSelectedIndex().get(i)).getId()+",";
                }else {
                    strmerit = strmerit + mHashParm.get(14).get(mCvMultiLineChooseLayout5.getAllItemSelectedIndex().get(i)).getId();
                }
            }
            mRegisterRequestBean.setMerit(strmerit);

            // The tagged file is decoded to a Bitmap, Base64-encoded, and sent with its file
            // format as a one-element photo list.
            if (mSelectImg.getTag() != null) {
                ComplaintSeelctImg complaintSeelctImg = new ComplaintSeelctImg();
                Bitmap mBitmap = BitmapFactory.decodeFile((String) mSelectImg.getTag());
                complaintSeelctImg.setImage(sendGetBase64(mBitmap));
                complaintSeelctImg.setExt(FileUtils.getFileFormat((String) mSelectImg.getTag()));
                List<ComplaintSeelctImg> files = new ArrayList<>();
                files.add(complaintSeelctImg);
                mRegisterRequestBean.setPhoto(files);
            }

            // The progress dialog is shown before the request; onSuccess dismisses it.
            shouCustomProgressDialog();
            requestData();

        }

        // super.click runs after the branches above, including when a validation failure returned
        // early? No: an early return skips it, so super.click only runs when validation passed or
        // the id was not the register button.
        super.click(view);
    }

    /**
     * 要请求到的所有参数
     */
    private void getParameter(int index, String tid) {

        // The action name is appended to a fixed query prefix. Indexes 2, 3, 4 and 8 also append
        // the parent id passed as tid under their own parameter name, and an index outside 1 to 14
        // leaves the action empty.
        String url = "http://volunteer.example/phone/plist_app.php?action=";
        if (index == 1) {
            //获取所有归口部门
            url = url + "zdlist";
        } else if (index == 2) {
            //获取归口单位二级单位
            url = url + "cteamlist&tid=" + tid;
        } else if (index == 3) {
            //获取归口单位二级单位
            url = url + "ateamlist&cid=" + tid;
        } else if (index == 4) {
            //获取归口单位三级单位
            url = url + "zzlist&aid=" + tid;
        } else if (index == 5) {
            //政治面貌
            url = url + "spoliticalstatus";
        } else if (index == 6) {
            //民族
            url = url + "nationals";
        } else if (index == 7) {
            //区域
            url = url + "citylist";
        } else if (index == 8) {
            url = url + "arealist&cid=" + tid;
        } else if (index == 9) {
            url = url + "serviceweek";
        } else if (index == 10) {
            url = url + "serviceday";
        } else if (index == 11) {
            url = url + "serviceobject";
        } else if (index == 12) {
            url = url + "servicedistrict";

        } else if (index == 13) {
            url = url + "servicetype";
        } else if (index == 14) {
            url = url + "merit";
        }
        // Each request is tagged "para" plus its index, so requests for different lists carry
        // distinct tags.
        OkGo.<String>get(url).tag("para" + index).execute(new StringResponeListener() {
            @Override
            public void onSuccess(Response<String> response) {
                // The body is parsed as a JSON array of params and replaces any earlier list under
                // the same index, so a reloaded child level overwrites the old one before it is
                // shown.
                List<VolunteerRegisterParam> paraData = Convert.fromJson(response.body(),
                        new TypeToken<List<VolunteerRegisterParam>>() {
                        }.getType());
                mHashParm.put(index, paraData);
                setDataNiceSpanner(index);
            }
        });
    }

    /**
     * 设置所有的选择项
     */
    private void setDataNiceSpanner(int index) {
        // Nothing is shown when no list is stored for the index.
        List<VolunteerRegisterParam> params = mHashParm.get(index);
        if (params == null) return;

        List<String> itemnames = new ArrayList<>();
        for (int i = 0; i < params.size(); i++) {
            // Server names arrive Base64-encoded and are decoded for display, one entry per list
            // item in the same order.
            itemnames.add(AppConfig.base64Totring(params.get(i).getName()));
        }

        // Indexes 1 to 4 fill spinners 1 to 4; from index 5 on, each spinner or layout is picked
        // explicitly as mapped in the field comments. Spinners get their first item selected.
        if (index == 1) {
            mNiceSpinner1.attachDataSource(itemnames);
            mNiceSpinner1.setSelectedIndex(0);
        } else if (index == 2) {
            mNiceSpinner2.attachDataSource(itemnames);
            mNiceSpinner2.setSelectedIndex(0);
        } else if (index == 3) {
            mNiceSpinner3.attachDataSource(itemnames);
            mNiceSpinner3.setSelectedIndex(0);
        } else if (index == 4) {
            mNiceSpinner4.attachDataSource(itemnames);
            mNiceSpinner4.setSelectedIndex(0);
        } else if (index == 5) {
            mNiceSpinner7.attachDataSource(itemnames);
            mNiceSpinner7.setSelectedIndex(0);
        } else if (index == 6) {
            mNiceSpinner8.attachDataSource(itemnames);
            mNiceSpinner8.setSelectedIndex(0);
        } else if (index == 7) {
            mNiceSpinner10.attachDataSource(itemnames);
            mNiceSpinner10.setSelectedIndex(0);

            // Once cities arrive, the areas for the first city are fetched at once, because
            // setSelectedIndex here does not go through onItemSelected.
            int indexcity = mNiceSpinner10.getSelectedIndex();
            getParameter(8, mHashParm.get(7).get(indexcity).getId());
        } else if (index == 8) {
            mNiceSpinner11.attachDataSource(itemnames);
            mNiceSpinner11.setSelectedIndex(0);
        } else if (index == 9) {
            mCvMultiLineChooseLayout1.setList(itemnames);
        } else if (index == 10) {
            mCvMultiLineChooseLayout2.setList(itemnames);
        } else if (index == 11) {
            mCvMultiLineChooseLayout3.setList(itemnames);
        } else if (index == 12) {
            // The service-district spinner gets its data but no explicit first selection.
            mNiceSpinner12.attachDataSource(itemnames);
        } else if (index == 13) {
            mCvMultiLineChooseLayout4.setList(itemnames);
        } else if (index == 14) {
            mCvMultiLineChooseLayout5.setList(itemnames);
        }
    }

    private void setGj() {
        List<String> countryNames = new ArrayList<>();

        // The country and province spinners are given fixed local values and never fetched.
        countryNames.add("中国");
        countryNames.add("中国");
        mNiceSpinner5.attachDataSource(countryNames);
        mNiceSpinner5.setSelectedIndex(0);
        mNiceSpinner6.attachDataSource(countryNames);
        mNiceSpinner6.setSelectedIndex(0);

        List<String> provinceNames = new ArrayList<>();
        provinceNames.add("江西省");
        provinceNames.add("江西省");
        mNiceSpinner9.attachDataSource(provinceNames);
        mNiceSpinner9.setSelectedIndex(0);


    }

    @Override
    public void onItemSelected(NiceSpinner parent, View view, int position, long id) {
        int spinnerId = parent.getId();
        // When a unit level changes, every lower level's text is cleared, so the empty-text check
        // in click fails until the new child list arrives.
        if (spinnerId == R.id.spinner1) {
            //设置2的数据
            mNiceSpinner2.setText("");
            mNiceSpinner3.setText("");
            mNiceSpinner4.setText("");
            // The parent's chosen entry supplies the id used as tid to fetch the next level.
            getParameter(2, mHashParm.get(1).get(parent.getSelectedIndex()).getId());
        } else if (spinnerId == R.id.spinner2) {
            //设置3的数据
            mNiceSpinner3.setText("");
            mNiceSpinner4.setText("");
            getParameter(3, mHashParm.get(2).get(parent.getSelectedIndex()).getId());
        } else if (spinnerId == R.id.spinner3) {
            //设置4的数据
            mNiceSpinner4.setText("");
            getParameter(4, mHashParm.get(3).get(parent.getSelectedIndex()).getId());
        } else if (spinnerId == R.id.spinner10) {
            mNiceSpinner11.setText("");
            // A new city clears the area text and reloads areas for the chosen city's id.
            getParameter(8, mHashParm.get(7).get(parent.getSelectedIndex()).getId());
        }
    }


    /**
     * Built in click and serialized by requestData, so requestData must run only after click has
     * filled it.
     */
    private VolunterRegiterRequestBean mRegisterRequestBean;

    @Override
    protected void requestData() {

        // The bean is sent as a JSON body; the listener parses the reply as ErrorBeanV3 and calls
        // back into this activity's onSuccess.
        OkGo.<ErrorBeanV3>post("https://volunteer.example/phone/subpro_app.php?action=reg").
                upJson(Convert.toJson(mRegisterRequestBean)).
                tag("request").
                execute(new OkHttpResponeListener(new TypeToken<ErrorBeanV3>() {
                }, this));

    }

    @Override
    protected String getTitleText() {
        return "志愿者注册";
    }

    /**
     * A null bitmap yields an empty string. Otherwise the bytes are Base64-encoded and the bitmap
     * is recycled afterwards, so the caller must not use it again.
     */
    private String sendGetBase64(Bitmap bitmap) {
        String base64 = "";
        if (bitmap != null) {
            byte[] bytes = CVPhotoUtil.Bitmap2Bytes(bitmap);
            base64 = JavaBase64.encode(bytes, 0, bytes.length);
            bitmap.recycle();
            System.gc();
        }
        return base64;
    }

    @Override
    public void onSuccess(Response<ErrorBeanV3> response) {
        super.onSuccess(response);
        // The dialog is dismissed on every reply, before the body is checked.
        dissmisCustomProgressDialog();
        if (null != response.body()) {
            // Status 1 means registration succeeded and closes the screen; any other status shows
            // the server's error text and keeps the form open.
            if (response.body().status == 1) {
                Toast.makeText(this, "注册成功，去登录吧！", Toast.LENGTH_SHORT).show();
                finish();
            } else {
                Toast.makeText(this, response.body().getError(), Toast.LENGTH_SHORT).show();
            }
        }
    }
}
