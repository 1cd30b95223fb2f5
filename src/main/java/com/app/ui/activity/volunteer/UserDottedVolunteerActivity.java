/*
 * A four-page volunteer sign-up form that collects account data, a chain of unit levels, personal
 * details and service preferences, then posts them as one request. The page roots in mViewRoot are
 * all in one layout, and showPage makes one of them visible; the toolbar's right button checks the
 * current page and moves forward, and on the last page it checks every page again and fills
 * mRegisterRequestBean. Option lists come from getParameter by numeric type code, are cached in
 * mHashParm, and are shown through showSelectDialog. The dialog callbacks write both the display
 * text and a tag onto a TextView, and submission reads those tags back. The avatar is compressed
 * on a worker thread, which then messages mHandler so that requestData runs on the main thread.
 */
package com.app.ui.activity.volunteer;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.app.bean.AppBaseVolunteerModle;
import com.app.bean.complaints.ComplaintSeelctImg;
import com.app.bean.volunteer.VolunteerRegisterParam;
import com.melnefen.civilizaitonaar.libaray.bean.user.VolunterRegiterRequestBean;
import com.app.http.Convert;
import com.app.http.HttpResponeListener;
import com.app.http.HttpUrls;
import com.app.http.StringResponeListener;
import com.app.ui.activity.BaseActivity;
import com.app.ui.fragment.dialog.VolunteerApplySelectDialog;
import com.app.utils.AppConstant;
import com.melnefen.civilizaitonaar.libaray.utils.AppConfig;
import com.app.utils.DebugUntil;
import com.melnefen.civilizaitonaar.libaray.utils.IDValidator;
import com.melnefen.civilizaitonaar.libaray.utils.JavaBase64;
import com.app.utils.NativeUtil;
import com.melnefen.civilizaitonaar.libaray.utils.StringUtil;
import com.app.utils.common.FileSelectUtils;
import com.app.utils.FileUtils;
import com.app.utils.common.PhotoUtil;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.signature.ObjectKey;
import com.google.gson.reflect.TypeToken;
import com.melnefen.anyi.volunteer.R;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.GetRequest;
import com.lzy.okgo.request.PostRequest;
import com.yanzhenjie.album.Album;
import com.yanzhenjie.permission.runtime.Permission;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 注册
 */
public class UserDottedVolunteerActivity extends BaseActivity<AppBaseVolunteerModle> implements RadioGroup.OnCheckedChangeListener{
    /**
     * Holds the avatar; its tag is the cropped file's path as a String, and a null tag counts as
     * no avatar. Both the validation and compassSelectBitmap read this tag.
     */
    private ImageView mSelectImg;
	/**
	 * Index into mViewRoot, from 0 to 3; on page 3 the toolbar button submits instead of moving
	 * forward.
	 */
	private int mCurrentPage;
	/**
	 * Created lazily on the first final submit and reused on later ones; the worker thread adds
	 * the photo to it before requestData serialises it.
	 */
	private VolunterRegiterRequestBean mRegisterRequestBean;
	/**
	 * Built during construction on the main thread with the no-argument Handler, so handleMessage
	 * runs there; the message sent by the compression thread is only a trigger, and its content is
	 * ignored.
	 */
	private Handler mHandler=new Handler(){
		@Override
		public void handleMessage(Message msg) {
			requestData();
			super.handleMessage(msg);
		}
	};
	/**
	 * Option-list cache keyed by getParameter's type code. Types 2, 3, 4 and 8 depend on a parent
	 * id and overwrite their entry each time a parent is chosen, so each holds only the children
	 * of the latest choice.
	 */
	private HashMap<Integer, List<VolunteerRegisterParam>> mHashParm=new HashMap<Integer, List<VolunteerRegisterParam>>();
	/**
	 * Agreement checkbox; it must be ticked before the final submit goes ahead.
	 */
	private CheckBox mCheckBox;
	@Override
	protected int getActivitylayout() {

		return R.layout.user_apply_volunteer_layout;
	}

	@Override
	protected void onActivityCreate(Bundle savedInstanceState) {

          // Sets the right margin of the toolbar text before its label is first set.
          LinearLayout.LayoutParams layoutParams=(LinearLayout.LayoutParams) ((TextView) findView(R.id.app_title_right_id)).getLayoutParams();
          layoutParams.rightMargin=getResources().getDimensionPixelOffset(R.dimen.space_12);
		setToolBarRightText("下一步");
		mSelectImg=findView(R.id.volunteer_release_area_img_id);
		
		mCheckBox=findView(R.id.user_apply_volunteer_check_id);

		// Prefetches the top-level unit list (type 1) into the cache; getParameter opens no dialog
		// after fetching type 1, so nothing pops up at start.
		getParameter(1, null);
		((RadioGroup)findView(R.id.volunteer_release_rd_root_id)).setOnCheckedChangeListener(this);
	}

	/**
	 * Page roots in page order; position i is shown when mCurrentPage is i.
	 */
	private int[] mViewRoot = {R.id.user_apply_volunteer_root1_id,R.id.user_apply_volunteer_root2_id,R.id.user_apply_volunteer_root3_id,R.id.user_apply_volunteer_root4_id};

	@Override
	public void click(View view) {
		// Every field on all four pages is read on each press, even when its page is hidden,
		// because all the pages live in the same layout.
		int id=view.getId();
		if (id == R.id.app_title_right_root) {// 下一步 提交
			EditText sfz = findViewById(R.id.user_apply_volunteer_sfz_id);
			String sfzId = sfz.getText().toString();
			EditText username = findViewById(R.id.user_apply_volunteer_name_id);
			String usernameText = username.getText().toString();
			EditText pwd = findViewById(R.id.user_apply_volunteer_pwd_id);
			String pwdText = pwd.getText().toString();
			EditText pwdConfirm = findViewById(R.id.user_apply_volunteer_pwd1_id);
			String pwdConfirmText = pwdConfirm.getText().toString();
			EditText email = findViewById(R.id.user_apply_volunteer_email_id);
			String emailText = email.getText().toString();
			EditText tel = findViewById(R.id.user_apply_volunteer_tel_id);
			String telText = tel.getText().toString();

			String gkdw1 = ((TextView) findViewById(R.id.user_apply_volunteer_gkdw_txt1_id)).getText().toString();
			String gkdw2 = ((TextView) findViewById(R.id.user_apply_volunteer_gkdw_txt2_id)).getText().toString();
			String gkdw3 = ((TextView) findViewById(R.id.user_apply_volunteer_gkdw_txt3_id)).getText().toString();
			String gkdw4 = ((TextView) findViewById(R.id.user_apply_volunteer_gkdw_txt4_id)).getText().toString();

			EditText realname = findViewById(R.id.user_apply_volunteer_realname_id);
			String realnameText = realname.getText().toString();

			String birthcountry = ((TextView) findViewById(R.id.user_apply_volunteer_gj_id)).getText().toString();

			String cychina = ((TextView) findViewById(R.id.user_apply_volunteer_zjssg_id)).getText().toString();

			String spoliticalstatus = ((TextView) findViewById(R.id.user_apply_volunteer_zzmm_id)).getText().toString();

			String nationals = ((TextView) findViewById(R.id.user_apply_volunteer_mz_id)).getText().toString();

			String city = ((TextView) findViewById(R.id.user_apply_volunteer_city_id)).getText().toString();

			String area = ((TextView) findViewById(R.id.user_apply_volunteer_xq_id)).getText().toString();

			String serviceweek = ((TextView) findViewById(R.id.user_apply_volunteer_select_fwyx_time_id)).getText().toString();
			String serviceday = ((TextView) findViewById(R.id.user_apply_volunteer_select_fwyx_sd_id)).getText().toString();
			String selectServiceObject = ((TextView) findViewById(R.id.user_apply_volunteer_select_fwyx_dx_id)).getText().toString();
			String selectQY = ((TextView) findViewById(R.id.user_apply_volunteer_select_fwyx_qy_id)).getText().toString();
			String selectServiceType = ((TextView) findViewById(R.id.user_apply_volunteer_select_fwyx_lx_id)).getText().toString();
			String selectTC = ((TextView) findViewById(R.id.user_apply_volunteer_select_fwyx_tc_id)).getText().toString();

			// Pages 0 to 2 check only their own fields and then advance. For example, on page 1
			// with the fourth unit text empty, the toast appears and the page stays at 1.
			if (mCurrentPage < 3) {
				if (mCurrentPage == 0) {
					if (StringUtil.isEmptyString(sfzId)) {
						DebugUntil.createInstance().toastStr("请填写身份证号");
						return;
					}
					if (!IDValidator.verify(sfzId)) {
						DebugUntil.createInstance().toastStr("请填写有效的证件号！");
						return;
					}

					if (StringUtil.isEmptyString(usernameText)) {
						DebugUntil.createInstance().toastStr("请填写登录名");
						return;
					}
					if (StringUtil.isEmptyString(pwdText)) {
						DebugUntil.createInstance().toastStr("请填写密码");
						return;
					}
					if (StringUtil.isEmptyString(pwdConfirmText)) {
						DebugUntil.createInstance().toastStr("请填写确认密码");
						return;
					}
					if (!pwdText.equals(pwdConfirmText)) {
						DebugUntil.createInstance().toastStr("两次密码不一致");
						return;
					}
					if (StringUtil.isEmptyString(emailText)) {
						DebugUntil.createInstance().toastStr("请填写电子邮箱!");
						return;
					}
					if (!StringUtil.isEmail(emailText)) {
						DebugUntil.createInstance().toastStr("请填写正确的邮箱！");
						return;
					}
					if (StringUtil.isEmptyString(telText)) {
						DebugUntil.createInstance().toastStr("请填写手机号");
						return;
					}
					// An avatar counts as chosen only after the crop result in onActivityResult
					// has set the tag.
					if (mSelectImg.getTag() == null) {
						DebugUntil.createInstance().toastStr("请选择头像");
						return;
					}
				} else if (mCurrentPage == 1) {
					// All four unit levels must have text; clearing a parent level in the dialog
					// callback empties the levels below it, so they must be picked again.
					if (StringUtil.isEmptyString(gkdw1) || StringUtil.isEmptyString(gkdw2) || StringUtil.isEmptyString(gkdw3) || StringUtil.isEmptyString(gkdw4)) {
						DebugUntil.createInstance().toastStr("请选择选择归口单位");
						return;
					}
				} else if (mCurrentPage == 2) {
					if (StringUtil.isEmptyString(realnameText)) {
						DebugUntil.createInstance().toastStr("请填写真实姓名");
						return;
					}
					if (StringUtil.isEmptyString(birthcountry)) {
						DebugUntil.createInstance().toastStr("请选择出生国/地区");
						return;
					}
					if (StringUtil.isEmptyString(cychina)) {
						DebugUntil.createInstance().toastStr("请选择证件所属国/地区");
						return;
					}
					if (StringUtil.isEmptyString(spoliticalstatus)) {
						DebugUntil.createInstance().toastStr("请选择政治面貌");
						return;
					}
					if (StringUtil.isEmptyString(nationals)) {
						DebugUntil.createInstance().toastStr("请选择民族");
						return;
					}
					if (StringUtil.isEmptyString(city)) {
						DebugUntil.createInstance().toastStr("请选择地市");
						return;
					}
					if (StringUtil.isEmptyString(area)) {
						DebugUntil.createInstance().toastStr("请选择区县");
						return;
					}
				}

				// Advancing to page 3 also changes the button label to the submit text, through
				// showPage.
				showPage(mCurrentPage + 1);

			} else {
				// The final page checks every page again, because back navigation lets earlier
				// pages be edited after their own check passed.
				if (StringUtil.isEmptyString(sfzId)) {
					DebugUntil.createInstance().toastStr("请填写身份证号");
					return;
				}
				if (StringUtil.isEmptyString(usernameText)) {
					DebugUntil.createInstance().toastStr("请填写登录名");
					return;
				}
				if (StringUtil.isEmptyString(sfzId)) {
					DebugUntil.createInstance().toastStr("请填写身份证号");
					return;
				}
				if (StringUtil.isEmptyString(pwdText)) {
					DebugUntil.createInstance().toastStr("请填写密码");
					return;
				}
				if (StringUtil.isEmptyString(pwdConfirmText)) {
					DebugUntil.createInstance().toastStr("请填写确认密码");
					return;
				}
				if (!pwdText.equals(pwdConfirmText)) {
					DebugUntil.createInstance().toastStr("两次密码不一致");
					return;
				}
				if (StringUtil.isEmptyString(emailText)) {
					DebugUntil.createInstance().toastStr("请填写电子邮箱");
					return;
				}
				if (StringUtil.isEmptyString(emailText)) {
					DebugUntil.createInstance().toastStr("请填写电子邮箱");
					return;
				}
				if (StringUtil.isEmptyString(telText)) {
					DebugUntil.createInstance().toastStr("请填写手机号");
					return;
				}
				if (mSelectImg.getTag() == null) {
					DebugUntil.createInstance().toastStr("请选择头像");
					return;
				}
				if (StringUtil.isEmptyString(gkdw1) || StringUtil.isEmptyString(gkdw2) || StringUtil.isEmptyString(gkdw3) || StringUtil.isEmptyString(gkdw4)) {
					DebugUntil.createInstance().toastStr("请选择选择归口单位");
					return;
				}
				if (StringUtil.isEmptyString(realnameText)) {
					DebugUntil.createInstance().toastStr("请填写真实姓名");
					return;
				}
				if (StringUtil.isEmptyString(birthcountry)) {
					DebugUntil.createInstance().toastStr("请选择出生国/地区");
					return;
				}
				if (StringUtil.isEmptyString(cychina)) {
					DebugUntil.createInstance().toastStr("请选择证件所属国/地区");
					return;
				}
				if (StringUtil.isEmptyString(spoliticalstatus)) {
					DebugUntil.createInstance().toastStr("请选择政治面貌");
					return;
				}
				if (StringUtil.isEmptyString(nationals)) {
					DebugUntil.createInstance().toastStr("请选择名族");
					return;
				}
				if (StringUtil.isEmptyString(city)) {
					DebugUntil.createInstance().toastStr("请选择地市");
					return;
				}
				if (StringUtil.isEmptyString(area)) {
					DebugUntil.createInstance().toastStr("请选择区县");
					return;
				}
				if (StringUtil.isEmptyString(serviceweek)) {
					DebugUntil.createInstance().toastStr("请选择服务时间");
					return;
				}
				if (StringUtil.isEmptyString(serviceday)) {
					DebugUntil.createInstance().toastStr("请选择服务时段");
					return;
				}
				if (StringUtil.isEmptyString(selectServiceObject)) {
					DebugUntil.createInstance().toastStr("请选择服务对象");
					return;
				}
				if (StringUtil.isEmptyString(selectQY)) {
					DebugUntil.createInstance().toastStr("请选择服务区域");
					return;
				}
				if (StringUtil.isEmptyString(selectServiceType)) {
					DebugUntil.createInstance().toastStr("请选择服务类型");
					return;
				}
				if (StringUtil.isEmptyString(selectTC)) {
					DebugUntil.createInstance().toastStr("请选择专业或特长");
					return;
				}

				// Checked after all field checks, so the agreement toast appears only once
				// everything else is filled in.
				if (!mCheckBox.isChecked()) {
					DebugUntil.createInstance().toastStr("请认真阅读服务协议！");
					return;
				}

				if (mRegisterRequestBean == null) {
					mRegisterRequestBean = new VolunterRegiterRequestBean();
				}

				mRegisterRequestBean.setIdcardcode(sfzId);// 证件号码
				mRegisterRequestBean.setUsername(usernameText);// 用户名
				mRegisterRequestBean.setPassword(pwdText);// 密码
				mRegisterRequestBean.setEmail(emailText);// 邮箱
				// mGender comes from the radio group and is 1 unless onCheckedChanged has set it
				// otherwise.
				mRegisterRequestBean.setGender(mGender);
				mRegisterRequestBean.setMobile(telText);// 手机号码
				TextView selectUnit = findViewById(R.id.user_apply_volunteer_gkdw_txt4_id);
				// The tag is the VolunteerRegisterParam stored when level 4 was picked.
				// Integer.valueOf throws NumberFormatException if its id is not a decimal number.
				VolunteerRegisterParam zid = (VolunteerRegisterParam) selectUnit.getTag();// 归口单位id
				mRegisterRequestBean.setZid(Integer.valueOf(zid.getId()));// 归口id
				mRegisterRequestBean.setZname(zid.getName());// 归口单位名称
				mRegisterRequestBean.setTypex(Integer.valueOf(zid.getTypex()));

				// Real name and both country fields send the displayed text through
				// JavaBase64.encode1; for the countries, the index-based id in the tag is not
				// used.
				mRegisterRequestBean.setRealname(JavaBase64.encode1(realnameText));// 真实姓名

				mRegisterRequestBean.setBirthcountry(JavaBase64.encode1(birthcountry));// 出生国家/地区	

				mRegisterRequestBean.setIdcardcountry(JavaBase64.encode1(cychina));// 证件归属国家/地区
				TextView selectZZMM = findViewById(R.id.user_apply_volunteer_zzmm_id);
				// Political status, nationality, city and area send the numeric id from the tag
				// object stored by the single-select callback.
				VolunteerRegisterParam zzmm = (VolunteerRegisterParam) selectZZMM.getTag();// 政治面貌id
				mRegisterRequestBean.setSpoliticalstatus(Integer.valueOf(zzmm.getId()));
				TextView selectMZ = findViewById(R.id.user_apply_volunteer_mz_id);
				VolunteerRegisterParam mz = (VolunteerRegisterParam) selectMZ.getTag();// 民族id
				mRegisterRequestBean.setNationals(Integer.valueOf(mz.getId()));// 民族

				TextView selectCity = findViewById(R.id.user_apply_volunteer_city_id);
				VolunteerRegisterParam citys = (VolunteerRegisterParam) selectCity.getTag();// 地市id
				mRegisterRequestBean.setCity(Integer.valueOf(citys.getId()));// id;

				TextView selectXQ = findViewById(R.id.user_apply_volunteer_xq_id);
				VolunteerRegisterParam xq = (VolunteerRegisterParam) selectXQ.getTag();// 区县id
				mRegisterRequestBean.setArea(Integer.valueOf(xq.getId()));// id;

				// The multi-select fields send the comma-joined id string that multiselectClick
				// stored as the tag; for example, picking ids 2 and 5 sends "2,5".
				TextView selectServiceWeek = findViewById(R.id.user_apply_volunteer_select_fwyx_time_id);
				mRegisterRequestBean.setServiceweek((String) selectServiceWeek.getTag());// id;

				TextView selectServiceDay = findViewById(R.id.user_apply_volunteer_select_fwyx_sd_id);
				mRegisterRequestBean.setServiceday((String) selectServiceDay.getTag());// id;

				TextView selectServiceObjectView = findViewById(R.id.user_apply_volunteer_select_fwyx_dx_id);
				mRegisterRequestBean.setServiceobject((String) selectServiceObjectView.getTag());// id;

				TextView selectServiceDistrict = findViewById(R.id.user_apply_volunteer_select_fwyx_qy_id);
				mRegisterRequestBean.setServicedistrict((String) selectServiceDistrict.getTag());// id;

				TextView selectServiceTypeView = findViewById(R.id.user_apply_volunteer_select_fwyx_lx_id);
				mRegisterRequestBean.setServicetype((String) selectServiceTypeView.getTag());// id;

				TextView selectSpecialty = findViewById(R.id.user_apply_volunteer_select_fwyx_tc_id);
				mRegisterRequestBean.setMerit((String) selectSpecialty.getTag());// id;

				// The progress dialog stays up until onSuccess or the IOException branch of
				// compassSelectBitmap dismisses it; the request itself starts only after
				// compression finishes.
				shouCustomProgressDialog();
				compassSelectBitmap();
			}

		} else if (id == R.id.user_apply_volunteer_select_gkdw_click1_id) {// 归口单位 一级
			// Opens the dialog only when the type 1 list is already cached; otherwise this press
			// just fetches it again.
			getParameter(1, null);
		} else if (id == R.id.user_apply_volunteer_select_gkdw_click2_id) {// 中级团队
			// Levels 2 to 4 each need the level above chosen first. Their list is the cache entry
			// that was filled when that parent was picked.
			TextView upperLevel = findViewById(R.id.user_apply_volunteer_gkdw_txt1_id);
			if (upperLevel.getTag() == null) {
				DebugUntil.createInstance().toastStr("请先选择上一级！");
				return;
			}
			showSelectDialog(mCurrentPage, 2, mHashParm.get(2));

		} else if (id == R.id.user_apply_volunteer_select_gkdw_click3_id) {// 基层团队
			TextView upperLevel = findViewById(R.id.user_apply_volunteer_gkdw_txt2_id);
			if (upperLevel.getTag() == null) {
				DebugUntil.createInstance().toastStr("请先选择上一级！");
				return;
			}
			showSelectDialog(mCurrentPage, 3, mHashParm.get(3));
		} else if (id == R.id.user_apply_volunteer_select_gkdw_click4_id) {// 选择归口单位
			TextView upperLevel = findViewById(R.id.user_apply_volunteer_gkdw_txt3_id);
			if (upperLevel.getTag() == null) {
				DebugUntil.createInstance().toastStr("请先选择上一级！");
				return;
			}
			showSelectDialog(mCurrentPage, 4, mHashParm.get(4));
		} else if (id == R.id.user_apply_volunteer_select_jxxx_csg_id) {// 选择出生国家
			// The country list is built locally each time, so it needs no fetch or cache.
			showSelectDialog(mCurrentPage, 15, getCountryData());
		} else if (id == R.id.user_apply_volunteer_select_jxxx_ssg_id) {// 选择证件所属国家
			showSelectDialog(mCurrentPage, 16, getCountryData());
		} else if (id == R.id.user_apply_volunteer_select_jxxx_zzmm_id) {// 政治面貌
			// These types open their dialog either from the cache or right after their first
			// fetch.
			getParameter(5, null);
		} else if (id == R.id.user_apply_volunteer_select_jxxx_mz_id) {// 民族
			getParameter(6, null);
		} else if (id == R.id.user_apply_volunteer_select_jxxx_ds_id) {// 地市
			getParameter(7, null);
		} else if (id == R.id.user_apply_volunteer_select_jxxx_qx_id) {// 区县
			// An area list exists only after a city was picked, since picking a city fetches type
			// 8 for that city's id.
			TextView upperLevel = findViewById(R.id.user_apply_volunteer_city_id);
			if (upperLevel.getTag() == null) {
				DebugUntil.createInstance().toastStr("请先选择城市！");
				return;
			}

			showSelectDialog(mCurrentPage, 8, mHashParm.get(8));
		} else if (id == R.id.user_apply_volunteer_select_fwyx1_id) {// 服务时间
			getParameter(9, null);
		} else if (id == R.id.user_apply_volunteer_select_fwyx2_id) {// 服务时段
			getParameter(10, null);
		} else if (id == R.id.user_apply_volunteer_select_fwyx3_id) {// 服务对象
			getParameter(11, null);
		} else if (id == R.id.user_apply_volunteer_select_fwyx4_id) {// 服务区域
			getParameter(12, null);
		} else if (id == R.id.user_apply_volunteer_select_fwyx5_id) {// 服务类型
			getParameter(13, null);
		} else if (id == R.id.user_apply_volunteer_select_fwyx6_id) {// 专业/特长
			getParameter(14, null);
		} else if (id == R.id.app_title_back_root) {
			onBackPressed();
		} else if (id == R.id.volunteer_release_area_img_id) {// 选择头像
			// Asks for the camera and storage groups; selectImageView runs only from
			// permissionIsGranted once permission is given.
			hasPermission(Permission.Group.CAMERA, Permission.Group.STORAGE);
		} else if (id == R.id.user_apply_volunteer_check_xy_id) {
			Intent intent = new Intent();
			intent.putExtra("type", 3);
		}
	
	}

	/**
	 * Makes only the root at index page visible, then sets mCurrentPage and the button label; for
	 * example, page 3 shows the fourth root and the submit label.
	 */
	private void showPage(int page) {
		for (int i = 0; i < mViewRoot.length; i++) {

			if (page == i) {
				findViewById(mViewRoot[i]).setVisibility(View.VISIBLE);
			} else {
				findViewById(mViewRoot[i]).setVisibility(View.GONE);
			}
		}

		mCurrentPage = page;
		if (mCurrentPage == 3) {
			setToolBarRightText("提交");
		} else {
			setToolBarRightText("下一步");

		}

	}
	
	/**
	 * On page 0 the activity closes; otherwise the previous page is shown. The predecrement hands
	 * showPage the lower index, and showPage stores it again.
	 */
	@Override
	public void onBackPressed() {

		if (mCurrentPage == 0) {
			finish();
		} else {
			showPage(--mCurrentPage);
		}
	}

	/**
	 * Resets the width to wrap content so that labels of different lengths fit, and makes the
	 * right root visible; it does nothing when the text view is absent.
	 */
	protected void setToolBarRightText(String rightText) {
		TextView titleRightText = findView(R.id.app_title_right_id);
		if (titleRightText != null) {

			titleRightText.getLayoutParams().width = LinearLayout.LayoutParams.WRAP_CONTENT;
			titleRightText.setText(rightText);
			findViewById(R.id.app_title_right_root).setVisibility(View.VISIBLE);
		}
	}

	@Override
	protected String getTitleText() {

		return null;
	}

	/**
	 * Serialises the whole bean to JSON, passes that string through JavaBase64.encode1 and posts
	 * it as the JSON body. The request is tagged with this activity, and the activity is handed to
	 * the response listener.
	 */
	@Override
	protected void requestData() {
		PostRequest<AppBaseVolunteerModle> request= OkGo.<AppBaseVolunteerModle>post(HttpUrls.volunteer_register).upJson(JavaBase64.encode1(Convert.toJson(mRegisterRequestBean)));
		request.tag(this);
		request.execute(new HttpResponeListener<AppBaseVolunteerModle>(new TypeToken<AppBaseVolunteerModle>(){}, this));
	}

	/**
	 * Dismisses the progress dialog first. Whenever status is non-empty, the decoded error text is
	 * toasted; status "1" also toasts the success text and closes the activity.
	 */
	@Override
	public void onSuccess(AppBaseVolunteerModle result, okhttp3.Call call, okhttp3.Response response) {
		dissmisCustomProgressDialog();
		if (result != null) {
			if (!StringUtil.isEmptyString(result.getStatus())) {
				DebugUntil.createInstance().toastStr(AppConfig.base64Totring(result.getError()));
				if (result.getStatus().equals("1")) {
					DebugUntil.createInstance().toastStr("注册成功，去登录吧！");
					finish();
				}
			}

		}
		super.onSuccess(result, call, response);
	}

	/**
	 * type picks the target TextView: codes 1–8, 15 and 16 arrive through click, and codes 9–14
	 * through multiselectClick. The dialog's fragment tag is the current page number as a string.
	 */
	private void showSelectDialog(int currentPage, int type, List<VolunteerRegisterParam> data) {
		VolunteerApplySelectDialog volunteerApplySelectDialog = new VolunteerApplySelectDialog();
		volunteerApplySelectDialog.setDialogClickConfirm(new VolunteerApplySelectDialog.DialogClickConfirm() {
			@Override
			public void click(int postion, VolunteerRegisterParam volunteerRegisterParam, int typex) {

				TextView textView = null;
				// Choosing a top-level unit clears the text and tags of levels 2 to 4, so stale
				// children cannot be submitted, and fetches the level 2 list for the chosen id.
				if (type == 1) {// 一级归口单位
					TextView gkdwText1 = findViewById(R.id.user_apply_volunteer_gkdw_txt1_id);
					TextView gkdwText2 = findViewById(R.id.user_apply_volunteer_gkdw_txt2_id);
					TextView gkdwText3 = findViewById(R.id.user_apply_volunteer_gkdw_txt3_id);
					TextView gkdwText4 = findViewById(R.id.user_apply_volunteer_gkdw_txt4_id);
					gkdwText2.setText("");
					gkdwText3.setText("");
					gkdwText4.setText("");
					textView = gkdwText1;
					gkdwText2.setTag(null);
					gkdwText3.setTag(null);
					gkdwText4.setTag(null);
					getParameter(2, volunteerRegisterParam.getId());
				}else if (type == 2) {// 中级归口单位
					textView = findViewById(R.id.user_apply_volunteer_gkdw_txt2_id);
					getParameter(3, volunteerRegisterParam.getId());
					TextView gkdwText3 = findViewById(R.id.user_apply_volunteer_gkdw_txt3_id);
					TextView gkdwText4 = findViewById(R.id.user_apply_volunteer_gkdw_txt4_id);
					gkdwText3.setText("");
					gkdwText4.setText("");
					gkdwText3.setTag(null);
					gkdwText4.setTag(null);
				}else if (type == 3) {// 基层归口单位
					textView = findViewById(R.id.user_apply_volunteer_gkdw_txt3_id);
					getParameter(4, volunteerRegisterParam.getId());
					TextView gkdwText4 = findViewById(R.id.user_apply_volunteer_gkdw_txt4_id);
					gkdwText4.setText("");
					gkdwText4.setTag(null);
				}else if (type == 4) {// 选择归口单位
					textView = findViewById(R.id.user_apply_volunteer_gkdw_txt4_id);
				} else if (type == 5) {// 政治面貌
					textView = findViewById(R.id.user_apply_volunteer_zzmm_id);
				} else if (type == 6) {// 民族
					textView = findViewById(R.id.user_apply_volunteer_mz_id);
				} else if (type == 7) {// 地市
					textView = findViewById(R.id.user_apply_volunteer_city_id);
					TextView areaText = findViewById(R.id.user_apply_volunteer_xq_id);
					areaText.setText("");
					areaText.setTag(null);
					getParameter(8, volunteerRegisterParam.getId());
				} else if (type == 8) {// 区县
					textView = findViewById(R.id.user_apply_volunteer_xq_id);

				} else if (type == 15) {// 选择出生国家/地区
					textView = findViewById(R.id.user_apply_volunteer_gj_id);

				} else if (type == 16) {// 证件国家/地区
					textView = findViewById(R.id.user_apply_volunteer_zjssg_id);
				}

				// The text shows the decoded name, while the tag keeps the whole param object,
				// from which the submit path later reads the ids.
				textView.setText(AppConfig.base64Totring(volunteerRegisterParam.getName()));
				textView.setTag(volunteerRegisterParam);
			}

			@Override
			public void multiselectClick(int postion, List<VolunteerRegisterParam> selected, int typex) {
				TextView textView = null;

				// Joins the names and ids with commas and no trailing comma; for example, names A
				// and B with ids 2 and 5 give "A,B" and "2,5". An empty or null selection leaves
				// both strings empty, and the final check then rejects the field.
				String names = new String();
				String ids = new String();
				if (selected != null && selected.size() > 0) {
					for (int i = 0; i < selected.size(); i++) {
						String name = AppConfig.base64Totring(selected.get(i).getName());
						if (i != selected.size() - 1) {
							names = names + name + ",";
							ids = ids + selected.get(i).getId() + ",";
						} else {
							names = names + name;
							ids = ids + selected.get(i).getId();
						}

					}
				}
				if (type == 9) {// 服务时间
					textView = findViewById(R.id.user_apply_volunteer_select_fwyx_time_id);

				} else if (type == 10) {// 服务时段
					textView = findViewById(R.id.user_apply_volunteer_select_fwyx_sd_id);

				} else if (type == 11) {// 服务对象
					textView = findViewById(R.id.user_apply_volunteer_select_fwyx_dx_id);

				} else if (type == 12) {// 服务区域
					textView = findViewById(R.id.user_apply_volunteer_select_fwyx_qy_id);

				} else if (type == 13) {// 服务类型
					textView = findViewById(R.id.user_apply_volunteer_select_fwyx_lx_id);
				} else if (type == 14) {// 专业特长
					textView = findViewById(R.id.user_apply_volunteer_select_fwyx_tc_id);
				}

				// The text holds the names for display and the tag holds the ids for submission.
				textView.setText(names);
				textView.setTag(ids);
			}
		});
		volunteerApplySelectDialog.show(getSupportFragmentManager(), currentPage + "", data, currentPage);
	}

	/**
	 * Country ids are the array positions, starting at 0. Names go through encode1 so that the
	 * shared display path, which decodes every name with AppConfig.base64Totring, also applies to
	 * them.
	 */
	private List<VolunteerRegisterParam> getCountryData() {
		String[] countrys = getResources().getStringArray(R.array.country_data);
		List<VolunteerRegisterParam> data = new ArrayList<VolunteerRegisterParam>();
		for (int i = 0; i < countrys.length; i++) {
			VolunteerRegisterParam contry = new VolunteerRegisterParam();
			contry.setId(i);
			contry.setName(JavaBase64.encode1(countrys[i]));
			data.add(contry);

		}
		return data;
	}

	/**
	 * Types 2, 3, 4 and 8 are fetched on every call because their list depends on parentId; any
	 * other type is fetched only while it is missing from mHashParm, and after that it is served
	 * from the cache.
	 */
	private void getParameter(final int type, String parentId) {
		// 1 归口单位 需参数:无
		// 2 中级团队 需参数:tid (级别id）
		// 3 基层团队 需参数:cid (级别id）
		// 4 归口单位 需参数:aid
		// 5 政治面貌 需参数:无
		// 6 民族 需参数:无
		// 7 地市 无需参数
		// 8 区县 需参数:cid(地市id)
		// 9 服务时间 无需参数
		// 10 服务时段 无需参数
		// 11 服务对象 无需参数
		// 12 服务区域 无需参数
		// 13 服务方式 无需参数
		// 14 专业特长 无需参数

		if (type == 2 || type == 3 || type == 4 || type == 8 || !mHashParm.containsKey(type)) {
			// The action name picked by type is appended to a fixed base address, and parentId is
			// added unencoded as a query value.
			String urls = "http://volunteer.example/phone/plist_app.php?action=";
			if (type == 1) {
				urls += "zdlist";
			} else if (type == 2) {
				urls += "cteamlist&tid=" + parentId;
			} else if (type == 3) {
				urls += "ateamlist&cid=" + parentId;
			} else if (type == 4) {
				urls += "zzlist&aid=" + parentId;
			} else if (type == 5) {
				urls += "spoliticalstatus";
			} else if (type == 6) {
				urls += "nationals";
			} else if (type == 7) {
				urls += "citylist";
			} else if (type == 8) {
				urls += "arealist&cid=" + parentId;
			} else if (type == 9) {
				urls += "serviceweek";
			} else if (type == 10) {
				urls += "serviceday";
			} else if (type == 11) {
				urls += "serviceobject";
			} else if (type == 12) {
				urls += "servicedistrict";
			} else if (type == 13) {
				urls += "servicetype";
			} else if (type == 14) {
				urls += "merit";
			}
			GetRequest<String> request= OkGo.get(urls);
			// Requests are tagged "para", a different tag from the registration request's.
			request.tag("para");
			request.execute( new StringResponeListener() {

				@Override
				public void onSuccess(Response<String> response) {
					final String body = response.body();
					// The body is parsed as a JSON array of params and stored under type,
					// replacing any earlier list for that type.
					List<VolunteerRegisterParam> data = Convert.fromJson(body, new TypeToken<List<VolunteerRegisterParam>>() {
					}.getType());
					mHashParm.put(type, data);

					// Type 1 and the parent-dependent types only fill the cache, and the user
					// opens those dialogs by tapping; every other type opens its dialog as soon as
					// its first fetch arrives.
					if (type == 1 || type == 2 || type == 3 || type == 4 || type == 8) {
						return;
					} else {
						showSelectDialog(mCurrentPage, type,mHashParm.get(type) );
					}

				}
			});

		} else {// 显示弹出界面

			// Cached path: the dialog opens right away with the stored list.
			showSelectDialog(mCurrentPage, type, mHashParm.get(type));

		}

	}


	/**
	 * Picks one image from the album and passes it to the crop step under request code ZOON_PHONE,
	 * writing to the temp file "poto" with the arguments 360, 360, 360. The crop result comes back
	 * through onActivityResult.
	 */
	private void selectImageView() {// 选择相册
		 Album.image(this)
	         .singleChoice()
	         .onResult(result -> {
	        	 String path = result.get(0).getPath();
					PhotoUtil.onPhotoFromPick(UserDottedVolunteerActivity.this, AppConstant.ZOON_PHONE, path, PhotoUtil.getCameraTempFile("poto").toString(), 360, 360, 360);
			})
	         .start();
	}
	
	@Override
	protected void permissionIsGranted(String permission, boolean isGranted) {
		 if (isGranted) {
			 selectImageView();
		 }
	}

	/**
	 * A null data intent returns at once, before the request code is checked and before super is
	 * called.
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		
		if (data==null) {
			return;
		}	
		
		if (AppConstant.SELECT_PHONE == requestCode) {// 相册选择

			// The album and camera branches both start a crop that writes to the same temp file,
			// so every path ends in the ZOON_PHONE branch.
			PhotoUtil.onPhotoFromPick(UserDottedVolunteerActivity.this, AppConstant.ZOON_PHONE, FileSelectUtils.getFile(UserDottedVolunteerActivity.this, data.getData()).toString(), PhotoUtil.getCameraTempFile("poto").toString(), 360, 360, 360);

		} else if (AppConstant.TAKE_PHONE == requestCode) {// 拍照

			PhotoUtil.onPhotoFromCamera(UserDottedVolunteerActivity.this, AppConstant.ZOON_PHONE, PhotoUtil.getCameraTempFile("poto").toString(), 360, 360, 360);

		} else if (AppConstant.ZOON_PHONE == requestCode) {// 裁剪完成

			// The crop overwrites the same path each time. The timestamp signature makes Glide
			// load the new file instead of a cached image for that path, and the tag is set to the
			// path only after the load is started.
			final File croppedFile= PhotoUtil.getCameraTempFile("poto");
			mSelectImg.setTag(null);
			RequestBuilder<Drawable> builder=Glide.with(this).load(croppedFile).signature(new ObjectKey(System.currentTimeMillis()));
			builder.into(mSelectImg);
			mSelectImg.setTag(croppedFile.toString());
		}
		super.onActivityResult(requestCode, resultCode, data);
	}
	
	/**
	 * Runs on a new thread: it decodes the avatar as RGB_565, writes a copy compressed at quality
	 * 90 into the file cache, and decodes that copy again to Base64. It then stores the result as
	 * the bean's only photo and messages mHandler, which posts the request.
	 */
	private void compassSelectBitmap(){
		new Thread(new Runnable() {
			@Override
				public void run() {
					try {
						FileInputStream fis = new FileInputStream(new File((String) mSelectImg.getTag()));
						BitmapFactory.Options options = new BitmapFactory.Options();
						options.inPreferredConfig = Bitmap.Config.RGB_565;
						options.inPurgeable = true;//同时设置才会有效
						options.inInputShareable = true;//当系统内存不够时候图片自动被回收
						Bitmap bitmapImg = BitmapFactory.decodeStream(fis, null,options);
						fis.close();
						// The cache directory is created if it is missing, before the compressed
						// file is written into it.
						File cacheDir= new File(AppConfig.getFileCache());
						if(!cacheDir.exists()){
							cacheDir.mkdirs();
						}
						// The compressed file's name is derived from the avatar path by
						// AppConfig.getFileName.
						File compressedFile=new File(cacheDir, AppConfig.getFileName((String) mSelectImg.getTag()));
						NativeUtil.compressBitmap(bitmapImg, 90, compressedFile.getAbsolutePath(), true);//新建压缩图片完毕
						// The first bitmap is recycled once compressed, since only the compressed
						// file is read after this.
						bitmapImg.recycle();
						
						ComplaintSeelctImg cimg=new ComplaintSeelctImg();
						cimg.setImage(sendGetBase64(BitmapFactory.decodeFile(compressedFile.getAbsolutePath())));
						// The extension is taken from the compressed file's path, not from the
						// original's.
						cimg.setExt(FileUtils.getFileFormat(compressedFile.getAbsolutePath()));
						List<ComplaintSeelctImg> data=new ArrayList<ComplaintSeelctImg>();
						data.add(cimg);
						mRegisterRequestBean.setPhoto(data);
						// The bean is complete at this point, so requestData can serialise it when
						// the message is handled.
						mHandler.sendEmptyMessage(0);
						
						
					} catch (IOException e) {
						e.printStackTrace();
						// nothing is sent: close the dialog and ask for the avatar again
						runOnUiThread(() -> {
							dissmisCustomProgressDialog();
							DebugUntil.createInstance().toastStr("请选择头像");
						});
					}
				}
			}).start();
	}
	
	
	
	/**
	 * Returns an empty string for a null bitmap. Otherwise it encodes the bitmap's bytes and
	 * recycles the bitmap, which must not be used after this call.
	 */
	private String sendGetBase64(Bitmap bitmap) {
		String base64="";
		if (bitmap!=null) {
			byte[] bitmapBytes = PhotoUtil.Bitmap2Bytes(bitmap);
			base64 = JavaBase64.encode(bitmapBytes, 0, bitmapBytes.length);
			bitmap.recycle();
			System.gc();
		}
        return base64;
    }

	

	/**
	 * The radio id volunteer_release_open_id gives gender 1; any other checked id gives 2.
	 */
	@Override
	public void onCheckedChanged(RadioGroup radioGroup, int id) {
		if (id == R.id.volunteer_release_open_id) {
			mGender = 1;
		} else {
			mGender = 2;
		}
	}
    /**
     * Stays 1 until the radio group reports a change.
     */
    private int mGender=1;
	@Override
	protected void onDestroy() {
		// Deletes the photo directory named here when the activity is destroyed.
		AppConfig.deleteDirectory("/MelneFen/photo/");
		super.onDestroy();
	}
}
