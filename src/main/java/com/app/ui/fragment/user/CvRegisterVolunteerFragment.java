/*
 * Runs a volunteer sign-up form. initView binds twelve NiceSpinners and five
 * CvMultiLineChooseLayouts, then getParameter fetches option lists by a numeric type; each list is
 * stored in mHashParm under that type and shown by setDataNiceSpanner. Picking in the first three
 * spinners clears the levels below and fetches the next level (types 2, 3, 4), and the city list
 * (type 7) drives the area list (type 8). The submit click checks the fields in a fixed order and
 * turns selected positions back into ids from mHashParm. It can attach a cropped photo whose path
 * is kept in mSelectImg's tag, then posts the form; onSuccess clears the form.
 */
package com.app.ui.fragment.user;

import android.Manifest;
import android.annotation.TargetApi;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Toast;

import androidx.core.content.ContextCompat;

import com.app.http.HttpResponeListener;
import com.app.http.HttpUrls;
import com.app.ui.fragment.BaseFragment;
import com.app.utils.DebugUntil;
import com.app.utils.FileUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.signature.ObjectKey;
import com.google.gson.reflect.TypeToken;
import com.melnefen.anyi.volunteer.R;
import com.app.bean.errorv3.ErrorBeanV3;
import com.app.bean.complaints.ComplaintSeelctImg;
import com.melnefen.civilizaitonaar.libaray.bean.user.VolunteerRegisterParam;
import com.melnefen.civilizaitonaar.libaray.bean.user.VolunterRegiterRequestBean;
import com.melnefen.civilizaitonaar.libaray.http.Convert;
import com.melnefen.civilizaitonaar.libaray.http.OkHttpListener;
import com.melnefen.civilizaitonaar.libaray.http.OkHttpResponeListener;
import com.melnefen.civilizaitonaar.libaray.http.StringResponeListener;
import com.melnefen.civilizaitonaar.libaray.utils.AppConfig;
import com.melnefen.civilizaitonaar.libaray.utils.AppConstant;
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
 * 功 能：志愿者注册
 */
public class CvRegisterVolunteerFragment extends BaseFragment<ErrorBeanV3> implements OnSpinnerItemSelectedListener, View.OnClickListener {
    /**
     * Spinners 1–4 show types 1–4, spinner 7 shows type 5, 8 shows 6, 10 shows 7, 11 shows 8 and
     * 12 shows type 12; spinners 5, 6 and 9 are filled locally by setGj.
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
     * Layouts 1 to 5 receive types 9, 10, 11, 13 and 14 in that order; their selected positions
     * are later used as indexes into the mHashParm list of the same type.
     */
    private CvMultiLineChooseLayout mCvMultiLineChooseLayout1;
    private CvMultiLineChooseLayout mCvMultiLineChooseLayout2;
    private CvMultiLineChooseLayout mCvMultiLineChooseLayout3;
    private CvMultiLineChooseLayout mCvMultiLineChooseLayout4;
    private CvMultiLineChooseLayout mCvMultiLineChooseLayout5;
    /**
     * Option lists keyed by request type 1–14. A new response replaces the list for its type.
     * Position i in a list is item i in the widget it fed, which is how submit maps a selection
     * back to an id.
     */
    private HashMap<Integer, List<VolunteerRegisterParam>> mHashParm = new HashMap<>();
    /**
     * Created on the first submit that passes the checks and reused after that, so a field not set
     * again on a later submit, such as the photo list, keeps its earlier value.
     */
    private VolunterRegiterRequestBean mRegisterRequestBean;
    /**
     * Bound to the face view; its tag holds the path of the cropped photo, or null when none has
     * been picked.
     */
    private ImageView mSelectImg;

    /**
     * On focus loss, sends a non-empty value from sfz, zh or tel to the server with check codes 1,
     * 2 and 3. An empty field is skipped, so its message appears only on submit.
     */
    private void addEdittextForce() {
        EditText mEditText = (EditText) findView(R.id.sfz);
        EditText mEditText1 = (EditText) findView(R.id.zh);
        EditText mEditText2 = (EditText) findView(R.id.tel);
        //设置edittext的焦点监听
        mEditText.setOnFocusChangeListener((v, hasFocus) -> {
            if (!hasFocus) {
                //失去焦点事件
                if (StringUtil.isEmptyString(mEditText.getText().toString())) {
                    return;
                }
                verifyParamer(1, mEditText.getText().toString());

            }
        });

        mEditText1.setOnFocusChangeListener((v, hasFocus) -> {
            if (!hasFocus) {
                //失去焦点事件
                if (StringUtil.isEmptyString(mEditText1.getText().toString())) {
                    return;
                }
                verifyParamer(2, mEditText1.getText().toString());

            }
        });

        mEditText2.setOnFocusChangeListener((v, hasFocus) -> {
            if (!hasFocus) {
                //失去焦点事件
                if (StringUtil.isEmptyString(mEditText2.getText().toString())) {
                    return;
                }
                verifyParamer(3, mEditText2.getText().toString());

            }
        });
    }


    /**
     * Collects every permission from getNeedCheckPermissions that is not yet granted. If none is
     * missing, it opens the picker at once; otherwise it asks for the missing ones with code
     * 0x400, and onRequestPermissionsResult continues the flow.
     */
    @TargetApi(Build.VERSION_CODES.M)
    private void checkAndRequestPermission() {
        List<String> lackedPermission = new ArrayList<String>();
        // getNeedCheckPermissions builds a new three-item list on each call, so the loop rebuilds
        // it but the contents do not change.
        for (int i = 0; i < getNeedCheckPermissions().size(); i++) {
            if (!(ContextCompat.checkSelfPermission(getActivity(),
                    getNeedCheckPermissions().get(i)) == PackageManager.PERMISSION_GRANTED)) {
                lackedPermission.add(getNeedCheckPermissions().get(i));
            }
        }
        // 权限都已经有了，直接选择图片
        if (lackedPermission.size() == 0) {
            selectImageView();
        } else {
            // 请求所缺少的权限
            String[] requestPermissions = new String[lackedPermission.size()];
            // The array is sized exactly, so toArray fills it in place instead of returning a new
            // one.
            lackedPermission.toArray(requestPermissions);
            //请求权限
            requestPermissions(requestPermissions, 0x400);
        }
    }

    /**
     * Builds the list URL by type; types 2, 3, 4 and 8 append the parent id as a query value. For
     * example, type 3 with id "12" ends in "ateamlist&cid=12". A type outside 1–14 leaves the
     * action empty.
     */
    private void getParameter(int type, String id) {
        String baseUrl = "http://zyfw.example/phone/plist_app.php?action=";
        if (type == 1) {
            //获取注册志愿队伍
            baseUrl += "zdlist";
        } else if (type == 2) {
            baseUrl = baseUrl + "cteamlist&tid=" + id;
        } else if (type == 3) {
            baseUrl = baseUrl + "ateamlist&cid=" + id;
        } else if (type == 4) {
            baseUrl = baseUrl + "zzlist&aid=" + id;
        } else if (type == 5) {
            baseUrl += "spoliticalstatus";
        } else if (type == 6) {
            baseUrl += "nationals";
        } else if (type == 7) {
            baseUrl += "citylist";
        } else if (type == 8) {
            baseUrl = baseUrl + "arealist&cid=" + id;
        } else if (type == 9) {
            baseUrl += "serviceweek";
        } else if (type == 10) {
            baseUrl += "serviceday";
        } else if (type == 11) {
            baseUrl += "serviceobject";
        } else if (type == 12) {
            baseUrl += "servicedistrict";
        } else if (type == 13) {
            baseUrl += "servicetype";
        } else if (type == 14) {
            baseUrl += "merit";
        }
        // Each request is tagged "para" plus its type, for example "para8", so requests of one
        // type share a tag.
        OkGo.<String>get(baseUrl).tag("para" + type).execute(new StringResponeListener() {
            @Override
            public void onSuccess(Response<String> response) {
                // The body is parsed as a list of VolunteerRegisterParam. Storing it before
                // setDataNiceSpanner is needed because that method reads the list back from
                // mHashParm.
                List<VolunteerRegisterParam> list = Convert.fromJson(response.body(), new TypeToken<List<VolunteerRegisterParam>>() {
                }.getType());
                mHashParm.put(type, list);
                setDataNiceSpanner(type);
            }
        });
    }


    /**
     * Opens a single-image album picker and sends the first result to a 360-sized crop. The
     * cropped file comes back through onActivityResult with request code AppConstant.ZOON_PHONE.
     */
    private void selectImageView() {
        Album.image(getActivity()).singleChoice().onResult((result) -> {
            String path = result.get(0).getPath();
            // onActivityResult looks up the same "poto" temp file, so both places must use the
            // same name.
            File file = CVPhotoUtil.getCameraTempFile("poto");
            CVPhotoUtil.onPhotoFromPickFragment(CvRegisterVolunteerFragment.this, AppConstant.ZOON_PHONE, path, file.toString(), 360, 360, 360);
        }).start();
    }

    /**
     * Does nothing if the type has no stored list. Names are passed through
     * AppConfig.base64Totring before display, and their order is kept so a widget index equals the
     * list index.
     */
    private void setDataNiceSpanner(int type) {
        List<VolunteerRegisterParam> list = mHashParm.get(type);
        if (list == null) {
            return;
        }
        List<String> stringList = new ArrayList<>();
        for (int i = 0; i < list.size(); i++) {
            stringList.add(AppConfig.base64Totring(list.get(i).getName()));
        }
        // Each spinner is set to item 0 after its data is attached, so a freshly loaded level
        // shows its first entry; spinner 12 is not given an index here.
        if (type == 1) {
            mNiceSpinner1.attachDataSource(stringList);
            mNiceSpinner1.setSelectedIndex(0);
        } else if (type == 2) {
            mNiceSpinner2.attachDataSource(stringList);
            mNiceSpinner2.setSelectedIndex(0);
        } else if (type == 3) {
            mNiceSpinner3.attachDataSource(stringList);
            mNiceSpinner3.setSelectedIndex(0);
        } else if (type == 4) {
            mNiceSpinner4.attachDataSource(stringList);
            mNiceSpinner4.setSelectedIndex(0);
        } else if (type == 5) {
            mNiceSpinner7.attachDataSource(stringList);
            mNiceSpinner7.setSelectedIndex(0);
        } else if (type == 6) {
            mNiceSpinner8.attachDataSource(stringList);
            mNiceSpinner8.setSelectedIndex(0);
        } else if (type == 7) {
            mNiceSpinner10.attachDataSource(stringList);
            mNiceSpinner10.setSelectedIndex(0);
            // Loads the areas for the city at the selected index right away, so the area spinner
            // is filled without waiting for the user to pick a city.
            getParameter(8, mHashParm.get(7).get(mNiceSpinner10.getSelectedIndex()).getId());
        } else if (type == 8) {
            mNiceSpinner11.attachDataSource(stringList);
            mNiceSpinner11.setSelectedIndex(0);
        } else if (type == 9) {
            // Multi-choice layouts only get their items, with nothing preselected, so submit
            // refuses until the user picks at least one in each.
            mCvMultiLineChooseLayout1.setList(stringList);
        } else if (type == 10) {
            mCvMultiLineChooseLayout2.setList(stringList);
        } else if (type == 11) {
            mCvMultiLineChooseLayout3.setList(stringList);
        } else if (type == 12) {
            mNiceSpinner12.attachDataSource(stringList);
        } else if (type == 13) {
            mCvMultiLineChooseLayout4.setList(stringList);
        } else if (type == 14) {
            mCvMultiLineChooseLayout5.setList(stringList);
        }
    }

    /**
     * Fills spinners 5 and 6 with a fixed country list and spinner 9 with a fixed province list
     * without any request. Submit does not read these three spinners; it encodes the country
     * string itself.
     */
    private void setGj() {
        List<String> stringList = new ArrayList<>();
        stringList.add("中国");
        stringList.add("中国");
        mNiceSpinner5.attachDataSource(stringList);
        mNiceSpinner5.setSelectedIndex(0);

        mNiceSpinner6.attachDataSource(stringList);
        mNiceSpinner6.setSelectedIndex(0);

        List<String> stringList1 = new ArrayList<>();
        stringList1.add("江西省");
        stringList1.add("江西省");
        mNiceSpinner9.attachDataSource(stringList1);
        mNiceSpinner9.setSelectedIndex(0);
    }

    /**
     * Puts the check code and the URL-encoded value into HttpUrls.volunteer_register_reg; for
     * example, "a b" is sent as "a%20b". When the status is not 1, the error is base64-decoded and
     * shown as a toast. A decode failure and a request error both produce nothing.
     */
    private void verifyParamer(int type, String msg) {
        OkGo.<ErrorBeanV3>get(String.format(HttpUrls.volunteer_register_reg, type, Uri.encode(msg))).execute(new OkHttpResponeListener(new TypeToken<ErrorBeanV3>() {
        }, new OkHttpListener<ErrorBeanV3>() {
            @Override
            public void onSuccess(Response<ErrorBeanV3> response) {
                if (response.body() != null && response.body().getStatus() != 1) {
                    try {
                        DebugUntil.createInstance().toastStr(new String(JavaBase64.decode(response.body().getError())));
                    } catch (Exception e) {

                    }
                }
            }

            @Override
            public void onError(Response<ErrorBeanV3> response) {

            }
        }));
    }

    /**
     * The face view starts the photo flow. The submit button runs the checks in order and stops at
     * the first failure with a toast. Only when every check passes does it fill
     * mRegisterRequestBean and send it.
     */
    @Override
    public void click(View view) {
        if (view.getId() == R.id.face) {
            checkAndRequestPermission();
        } else if (view.getId() == R.id.cvregister_click_id) {
            String sfz = ((EditText) findView(R.id.sfz)).getText().toString();
            String zh = ((EditText) findView(R.id.zh)).getText().toString();
            String mm = ((EditText) findView(R.id.mm)).getText().toString();
            String mm1 = ((EditText) findView(R.id.mm1)).getText().toString();
            String email = ((EditText) findView(R.id.email)).getText().toString();
            String tel = ((EditText) findView(R.id.tel)).getText().toString();
            String name = ((EditText) findView(R.id.name)).getText().toString();
            // Checks run in this order: sfz filled and passing IDValidator, zh, both mm fields
            // filled and equal, gender, email, tel, the four cascade spinners, name, the type
            // 5/6/7/8/12 lists loaded, then each multi-choice group.
            if (StringUtil.isEmptyString(sfz)) {
                Toast.makeText(getActivity(), "请输入身份证", Toast.LENGTH_SHORT).show();
                return;
            }
            if (!IDValidator.verify(sfz)) {
                Toast.makeText(getActivity(), "请填写有效的证件号！", Toast.LENGTH_SHORT).show();
                return;
            }
            if (StringUtil.isEmptyString(zh)) {
                Toast.makeText(getActivity(), "请输入账号", Toast.LENGTH_SHORT).show();
                return;
            }
            if (StringUtil.isEmptyString(mm)) {
                Toast.makeText(getActivity(), "请输入密码", Toast.LENGTH_SHORT).show();
                return;
            }
            if (StringUtil.isEmptyString(mm1)) {
                Toast.makeText(getActivity(), "请输入确认密码", Toast.LENGTH_SHORT).show();
                return;
            }
            if (!mm.equals(mm1)) {
                Toast.makeText(getActivity(), "两次密码不相符", Toast.LENGTH_SHORT).show();
                return;
            }
            RadioButton mRadioButton1 = (RadioButton) findView(R.id.rb1);
            RadioButton mRadioButton2 = (RadioButton) findView(R.id.rb2);
            // One of the two radio buttons must be checked; later rb1 gives gender 1 and anything
            // else gives 2.
            if (mRadioButton1.isChecked() || mRadioButton2.isChecked()) {

            } else {
                Toast.makeText(getActivity(), "请选择性别", Toast.LENGTH_SHORT).show();
                return;
            }
            if (StringUtil.isEmptyString(email)) {
                Toast.makeText(getActivity(), "请输入电子邮箱", Toast.LENGTH_SHORT).show();
                return;
            }
            if (StringUtil.isEmptyString(tel)) {
                Toast.makeText(getActivity(), "请输入手机号", Toast.LENGTH_SHORT).show();
                return;
            }
            // These spinners are checked by their text because onItemSelected blanks the lower
            // levels with setText(""). Empty text means that level was reset and not yet reloaded.
            String guiK = mNiceSpinner1.getText().toString();
            String xian = mNiceSpinner2.getText().toString();
            String zuZhi = mNiceSpinner3.getText().toString();
            String dui = mNiceSpinner4.getText().toString();
            if (StringUtil.isEmptyString(guiK) || StringUtil.isEmptyString(xian) || StringUtil.isEmptyString(zuZhi) || StringUtil.isEmptyString(dui)) {
                Toast.makeText(getActivity(), "请选择归口单位", Toast.LENGTH_SHORT).show();
                return;
            }
            if (StringUtil.isEmptyString(name)) {
                Toast.makeText(getActivity(), "请输入姓名", Toast.LENGTH_SHORT).show();
                return;
            }
            // Each of these lists fills its spinner when it arrives; one that has not arrived, or
            // whose request failed, leaves nothing to pick there.
            if (mHashParm.get(5) == null || mHashParm.get(6) == null || mHashParm.get(7) == null || mHashParm.get(8) == null || mHashParm.get(12) == null) {
                Toast.makeText(getActivity(), "请选择政治面貌、民族、地市、区县和服务区域", Toast.LENGTH_SHORT).show();
                return;
            }
            // getAllItemSelectedIndex returns positions in the layout's list, which line up with
            // mHashParm.get(9).
            List<Integer> shiJianId = mCvMultiLineChooseLayout1.getAllItemSelectedIndex();
            if (shiJianId.size() == 0) {
                Toast.makeText(getActivity(), "请选择服务时间", Toast.LENGTH_SHORT).show();
                return;
            }
            List<Integer> keShiJian = mCvMultiLineChooseLayout2.getAllItemSelectedIndex();
            if (keShiJian.size() == 0) {
                Toast.makeText(getActivity(), "请选择可服务时段", Toast.LENGTH_SHORT).show();
                return;
            }
            List<Integer> fuWu = mCvMultiLineChooseLayout3.getAllItemSelectedIndex();
            if (fuWu.size() == 0) {
                Toast.makeText(getActivity(), "请选择服务对象", Toast.LENGTH_SHORT).show();
                return;
            }

            List<Integer> fuWuLeiXing = mCvMultiLineChooseLayout4.getAllItemSelectedIndex();
            if (fuWuLeiXing.size() == 0) {
                Toast.makeText(getActivity(), "请选择服务类型", Toast.LENGTH_SHORT).show();
                return;
            }

            List<Integer> jiNong = mCvMultiLineChooseLayout5.getAllItemSelectedIndex();
            if (jiNong.size() == 0) {
                Toast.makeText(getActivity(), "请选择专业特长", Toast.LENGTH_SHORT).show();
                return;
            }
            if (mRegisterRequestBean == null) {
                mRegisterRequestBean = new VolunterRegiterRequestBean();
            }
            mRegisterRequestBean.setIdcardcode(sfz);
            mRegisterRequestBean.setUsername(zh);
            mRegisterRequestBean.setPassword(mm);
            mRegisterRequestBean.setEmail(email);
            int sex = mRadioButton1.isChecked() ? 1 : 2;
            mRegisterRequestBean.setGender(sex);
            mRegisterRequestBean.setMobile(tel);
            // zid, zname and typex all come from the type-4 entry at spinner 4's index. The ids
            // are strings parsed with Integer.valueOf, and zname is sent as received, not the
            // decoded text the spinner shows.
            mRegisterRequestBean.setZid(Integer.valueOf(mHashParm.get(4).get(mNiceSpinner4.getSelectedIndex()).getId()));
            mRegisterRequestBean.setZname(mHashParm.get(4).get(mNiceSpinner4.getSelectedIndex()).getName());
            mRegisterRequestBean.setTypex(Integer.valueOf(mHashParm.get(4).get(mNiceSpinner4.getSelectedIndex()).getTypex()));

            // The name and the fixed country strings are base64-encoded with encode1 before they
            // are stored in the bean.
            mRegisterRequestBean.setRealname(JavaBase64.encode1(name));
            mRegisterRequestBean.setBirthcountry(JavaBase64.encode1("中国"));
            mRegisterRequestBean.setIdcardcountry(JavaBase64.encode1("中国"));
            mRegisterRequestBean.setSpoliticalstatus(Integer.valueOf(mHashParm.get(5).get(mNiceSpinner7.getSelectedIndex()).getId()));
            mRegisterRequestBean.setNationals(Integer.valueOf(mHashParm.get(6).get(mNiceSpinner8.getSelectedIndex()).getId()));
            mRegisterRequestBean.setCity(Integer.valueOf(mHashParm.get(7).get(mNiceSpinner10.getSelectedIndex()).getId()));
            mRegisterRequestBean.setArea(Integer.valueOf(mHashParm.get(8).get(mNiceSpinner11.getSelectedIndex()).getId()));
            // Joins the selected ids with commas and no trailing comma. For example, positions [0,
            // 2] with ids "3" and "7" give "3,7".
            String shijian = "";
            for (int i = 0; i < shiJianId.size(); i++) {
                if (i == shiJianId.size() - 1) {
                    shijian += mHashParm.get(9).get(mCvMultiLineChooseLayout1.getAllItemSelectedIndex().get(i)).getId();
                } else {
                    shijian += mHashParm.get(9).get(mCvMultiLineChooseLayout1.getAllItemSelectedIndex().get(i)).getId() + ",";
                }
            }
            mRegisterRequestBean.setServiceweek(shijian);
            String keshifu = "";
            for (int i = 0; i < keShiJian.size(); i++) {
                if (i == keShiJian.size() - 1) {
                    keshifu += mHashParm.get(10).get(mCvMultiLineChooseLayout2.getAllItemSelectedIndex().get(i)).getId();
                } else {
                    keshifu += mHashParm.get(10).get(mCvMultiLineChooseLayout2.getAllItemSelectedIndex().get(i)).getId() + ",";
                }
            }
            mRegisterRequestBean.setServiceday(keshifu);
            String fuwu = "";
            for (int i = 0; i < fuWu.size(); i++) {
                if (i == fuWu.size() - 1) {
                    fuwu += mHashParm.get(11).get(mCvMultiLineChooseLayout3.getAllItemSelectedIndex().get(i)).getId();
                } else {
                    fuwu += mHashParm.get(11).get(mCvMultiLineChooseLayout3.getAllItemSelectedIndex().get(i)).getId() + ",";
                }
            }
            mRegisterRequestBean.setServiceobject(fuwu);
            // Unlike the other single choices, the service district id is stored as the string
            // received, without parsing.
            mRegisterRequestBean.setServicedistrict(mHashParm.get(12).get(mNiceSpinner12.getSelectedIndex()).getId());

            String fuwuleixing = "";
            for (int i = 0; i < fuWuLeiXing.size(); i++) {
                if (i == fuWuLeiXing.size() - 1) {
                    fuwuleixing += mHashParm.get(13).get(mCvMultiLineChooseLayout4.getAllItemSelectedIndex().get(i)).getId();
                } else {
                    fuwuleixing += mHashParm.get(13).get(mCvMultiLineChooseLayout4.getAllItemSelectedIndex().get(i)).getId() + ",";
                }
            }
            mRegisterRequestBean.setServicetype(fuwuleixing);
            String jishu = "";
            for (int i = 0; i < jiNong.size(); i++) {
                if (i == jiNong.size() - 1) {
                    jishu += mHashParm.get(14).get(mCvMultiLineChooseLayout5.getAllItemSelectedIndex().get(i)).getId();
                } else {
                    jishu += mHashParm.get(14).get(mCvMultiLineChooseLayout5.getAllItemSelectedIndex().get(i)).getId() + ",";
                }
            }
            mRegisterRequestBean.setMerit(jishu);
            // A photo is attached only if the crop finished. The file is decoded to a bitmap,
            // base64-encoded, and its format is taken from the path.
            if (null != mSelectImg.getTag()) {
                Bitmap bitmap = BitmapFactory.decodeFile((String) mSelectImg.getTag());
                ComplaintSeelctImg complaintSeelctImg = new ComplaintSeelctImg();
                complaintSeelctImg.setImage(sendGetBase64(bitmap));
                complaintSeelctImg.setExt(FileUtils.getFileFormat((String) mSelectImg.getTag()));
                List<ComplaintSeelctImg> list = new ArrayList<>();
                list.add(complaintSeelctImg);
                mRegisterRequestBean.setPhoto(list);
            }
            // The progress dialog is shown before the request and is dismissed in onSuccess.
            shouCustomProgressDialog();
            requestData();
        }
        // The base click handling runs for every view, including after a failed check.
        super.click(view);
    }

    @Override
    protected int getLayoutId() {
        // The form's views, such as spinner1 and the mlid layouts, come from this layout.
        return R.layout.register_volunteer_layout;
    }

    @Override
    protected void initData() {

    }

    /**
     * Camera and both storage permissions must all be granted before the picker opens.
     */
    public List<String> getNeedCheckPermissions() {
        return Arrays.asList(
                Manifest.permission.CAMERA,
                Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE);
    }

    /**
     * Views must be bound before the fetches start, because each response writes straight into
     * them. Only root lists (1, 5, 6, 7, 9–14) are fetched here; types 2, 3, 4 and 8 load from
     * selections or from the type-7 result.
     */
    @Override
    protected void initView() {
        findView(R.id.toolbar_id).setVisibility(View.GONE);
        findView(R.id.face).setOnClickListener(this);
        findView(R.id.cvregister_click_id).setOnClickListener(this);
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
        setGj();
        addEdittextForce();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // A cancelled pick or crop returns null data and leaves the current photo unchanged.
        if (data == null) {
            return;
        }
        if (AppConstant.ZOON_PHONE == requestCode) {
            // 显示剪裁后的头像，并记录其路径
            File file = CVPhotoUtil.getCameraTempFile("poto");
            mSelectImg.setTag(null);
            // The timestamp signature makes Glide reload the file, since the crop always reuses
            // the same path and a cached image would otherwise be shown.
            Glide.with(getActivity()).load(file).signature(new ObjectKey(System.currentTimeMillis())).into(mSelectImg);
            // Setting the path as the tag is what makes submit attach the photo.
            mSelectImg.setTag(file.toString());
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onClick(View view) {
        click(view);
    }

    @Override
    public void onItemSelected(NiceSpinner parent, View view, int position, long id) {
        int viewId = parent.getId();
        if (viewId == R.id.spinner1) {
            mNiceSpinner2.setText("");
            mNiceSpinner3.setText("");
            mNiceSpinner4.setText("");
            getParameter(2, mHashParm.get(1).get(parent.getSelectedIndex()).getId());
        } else if (viewId == R.id.spinner2) {
            mNiceSpinner3.setText("");
            mNiceSpinner4.setText("");
            getParameter(3, mHashParm.get(2).get(parent.getSelectedIndex()).getId());
        } else if (viewId == R.id.spinner3) {
            mNiceSpinner4.setText("");
            getParameter(4, mHashParm.get(3).get(parent.getSelectedIndex()).getId());
        } else if (viewId == R.id.spinner10) {
            getParameter(8, mHashParm.get(7).get(parent.getSelectedIndex()).getId());
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only the photo request code is handled, and only when every permission was granted; if
        // any was denied, the picker does not open.
        if (requestCode == 0x400 && AppConfig.hasAllPermissionsGranted(grantResults)) {
            selectImageView();
        }
    }

    /**
     * Posts the bean as JSON. HttpResponeListener parses the reply into ErrorBeanV3 and calls back
     * this fragment's onSuccess.
     */
    @Override
    protected void requestData() {
        OkGo.<ErrorBeanV3>post("https://zyfw.example/phone/subpro_app.php?action=reg").upJson(Convert.toJson(mRegisterRequestBean)).tag("request").execute(new HttpResponeListener(new TypeToken<ErrorBeanV3>() {
        }, this));
    }

    @Override
    public void onSuccess(ErrorBeanV3 baseBean, okhttp3.Call call, okhttp3.Response response) {
        super.onSuccess(baseBean, call, response);
        dissmisCustomProgressDialog();
        if (response.body() == null) {
            return;
        }
        if (getActivity() == null) {
            return;
        }
        if (baseBean.status == 1) {
            // The null check on the first layout gates the whole reset.
            if (mCvMultiLineChooseLayout1 != null) {
                ((EditText) findView(R.id.sfz)).setText("");
                ((EditText) findView(R.id.zh)).setText("");
                ((EditText) findView(R.id.mm)).setText("");
                ((EditText) findView(R.id.mm1)).setText("");
                ((EditText) findView(R.id.email)).setText("");
                ((EditText) findView(R.id.tel)).setText("");
                ((EditText) findView(R.id.name)).setText("");
                mCvMultiLineChooseLayout1.cancelAllSelectedItems();
                mCvMultiLineChooseLayout2.cancelAllSelectedItems();
                mCvMultiLineChooseLayout3.cancelAllSelectedItems();
                mCvMultiLineChooseLayout4.cancelAllSelectedItems();
                mCvMultiLineChooseLayout5.cancelAllSelectedItems();
                ((RadioGroup) findView(R.id.sex_rg_id)).clearCheck();
            }
            Toast.makeText(getActivity(), "注册成功，去登录吧！", Toast.LENGTH_SHORT).show();
        } else {
            Toast.makeText(getActivity(), baseBean.getError(), Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Converts the bitmap to bytes, base64-encodes it and recycles the bitmap. A null bitmap, for
     * example from a file that cannot be decoded, yields an empty string.
     */
    private String sendGetBase64(Bitmap bitmap) {
        String encode = "";
        if (bitmap != null) {
            byte[] pictureData = CVPhotoUtil.Bitmap2Bytes(bitmap);
            encode = JavaBase64.encode(pictureData, 0, pictureData.length);
            bitmap.recycle();
            System.gc();
        }
        return encode;
    }
}
