/*
 * Shows a volunteer project's details and handles sign-up. On create, requestData fetches the
 * project by the "id" extra. onSuccess fills the header views and builds a two-page pager whose
 * left and right fragments share the same bean. Swiping is disabled, so only the two tab views
 * change pages. Two login forms post an account and password through bm, and a success finishes
 * the activity. The join button first checks the stored volunteer login, then asks for
 * confirmation, then sends addVolunteerActivity with ids read from shared preferences.
 */
package com.melnefen.civilizaitonaar.libaray.activity.iwant;

import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;

import com.google.gson.reflect.TypeToken;
import com.melnefen.anyi.volunteer.R;
import com.melnefen.civilizaitonaar.libaray.activity.CivliBaseActivity;
import com.melnefen.civilizaitonaar.libaray.activity.volunteer.VolunteerUserLoginActivity;
import com.app.bean.errorv3.ErrorBeanV3;
import com.melnefen.civilizaitonaar.libaray.bean.cy.CyDetailBean;
import com.melnefen.civilizaitonaar.libaray.bean.cy.CyPostBean;
import com.melnefen.civilizaitonaar.libaray.bean.volunteer.AppBaseVolunteerModle;
import com.melnefen.civilizaitonaar.libaray.fragment.NewsFragmentStatePagerAdapter;
import com.melnefen.civilizaitonaar.libaray.fragment.iwant.IWantLeftFragment;
import com.melnefen.civilizaitonaar.libaray.fragment.iwant.IWantRightFragment;
import com.melnefen.civilizaitonaar.libaray.http.Convert;
import com.melnefen.civilizaitonaar.libaray.http.HttpUtils;
import com.melnefen.civilizaitonaar.libaray.http.OkHttpListener;
import com.melnefen.civilizaitonaar.libaray.http.OkHttpResponeListener;
import com.melnefen.civilizaitonaar.libaray.http.StringResponeListener;
import com.melnefen.civilizaitonaar.libaray.utils.StringUtil;
import com.melnefen.civilizaitonaar.libaray.utils.sharepreferences.SharedPreferencesUtil;
import com.melnefen.civilizaitonaar.libaray.view.NoScrollViewPager;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;

import java.util.ArrayList;

public class IWantDetailPostActivity extends CivliBaseActivity<CyDetailBean> {
    private NoScrollViewPager mNoScrollViewPager;
    /**
     * Built in initFragment: index 0 is the left fragment and index 1 the right one, matching the
     * tab indices passed to changeTabClick.
     */
    private ArrayList<Fragment> mFragments;
    private NewsFragmentStatePagerAdapter mNewsFragmentStatePagerAdapter;

    @Override
    protected int getActivitylayout() {
        return R.layout.i_want_detail_post_layout;
    }

    @Override
    protected void onActivityCreate(Bundle savedInstanceState) {
        mNoScrollViewPager = findViewById(R.id.super_tab_scroll_page_id);
        // Swiping is turned off so the pager moves only through changeTabClick.
        mNoScrollViewPager.setNoScroll(true);
        requestData();
    }

    /**
     * Each branch is chosen by view id. Branches that return early, such as a failed form check or
     * an open login screen, skip super.click, and every other path reaches it.
     */
    @Override
    public void click(View v) {
        if (v.getId() == R.id.super_tab_click_1) {
            changeTabClick(0);
        } else if (v.getId() == R.id.super_tab_click_2) {
            changeTabClick(1);
        } else if (v.getId() == R.id.left_click_id) {
            // This form and the one under click_left_id differ only in their EditText ids. Both
            // build the same CyPostBean and call bm.
            String e_name = ((EditText) findView(R.id.e_name)).getText().toString();
            String e_pwd = ((EditText) findView(R.id.e_pwd)).getText().toString();
            // The account is checked before the password, so with both empty only the account
            // prompt is shown and no request is sent.
            if (StringUtil.isEmptyString(e_name)) {
                Toast.makeText(this, "请输入志愿者账号", Toast.LENGTH_SHORT).show();
                return;
            }
            if (StringUtil.isEmptyString(e_pwd)) {
                Toast.makeText(this, "请输入志愿者密码", Toast.LENGTH_SHORT).show();
                return;
            }
            CyPostBean bean = new CyPostBean();
            bean.setPassword(e_pwd);
            bean.setUsername(e_name);
            bm(bean);
        } else if (v.getId() == R.id.click_left_id) {
            String e_name = ((EditText) findView(R.id.e1_name)).getText().toString();
            String e_pwd = ((EditText) findView(R.id.e1_pwd)).getText().toString();
            if (StringUtil.isEmptyString(e_name)) {
                Toast.makeText(this, "请输入志愿者账号", Toast.LENGTH_SHORT).show();
                return;
            }
            if (StringUtil.isEmptyString(e_pwd)) {
                Toast.makeText(this, "请输入志愿者密码", Toast.LENGTH_SHORT).show();
                return;
            }
            CyPostBean bean = new CyPostBean();
            bean.setPassword(e_pwd);
            bean.setUsername(e_name);
            bm(bean);
        } else if (v.getId() == R.id.re_click_id) {
            // A stored flag shows whether the volunteer is logged in. If not, the login screen
            // opens and no dialog is shown.
            if (!SharedPreferencesUtil.getInstance().getVolunteerIsLogin()) {
                startMyActivity(VolunteerUserLoginActivity.class);
                return;
            }
            showAlertDialog();
        }
        super.click(v);
    }

    /**
     * Posts the username and password as JSON with no tag. Status 1 shows a success toast and
     * closes the activity. Any other status shows the server message. A null body or a parse
     * exception shows nothing.
     */
    private void bm(CyPostBean bean) {
        OkGo.<String>post("https://portal.example/vol/index.php/Api/wmsjapp/new_active_add")
                .upJson(Convert.toJson(bean))
                .execute(new StringResponeListener() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        try {
                            ErrorBeanV3 baseBean = Convert.fromJson(response.body(), ErrorBeanV3.class);
                            if (baseBean != null && baseBean.status == 1) {
                                Toast.makeText(IWantDetailPostActivity.this, "报名" + "成功", Toast.LENGTH_SHORT).show();
                                finish();
                            } else if (baseBean != null) {
                                Toast.makeText(IWantDetailPostActivity.this, baseBean.getMessage(), Toast.LENGTH_SHORT).show();
                            }
                        } catch (Exception e) {

                        }
                    }
                });
    }

    /**
     * Child i of the tab root must be the tab for pager page i, and every child must be a TextView
     * or the cast throws. For example, index 1 highlights child 1, clears child 0 to a transparent
     * background, and shows page 1.
     */
    private void changeTabClick(int index) {
        LinearLayout root = (LinearLayout) findViewById(R.id.super_tab_click_root);
        for (int i = 0; i < root.getChildCount(); i++) {
            if (index == i) {
                ((TextView) root.getChildAt(i)).setTextColor(getResources().getColor(R.color.home_main_top_color));
                ((TextView) root.getChildAt(i)).setBackgroundResource(R.drawable.home_main_fl_txt_bg);
            } else {
                ((TextView) root.getChildAt(i)).setTextColor(getResources().getColor(R.color.main_fl_untxt_color));
                ((TextView) root.getChildAt(i)).setBackgroundColor(getResources().getColor(android.R.color.transparent));
            }
        }
        mNoScrollViewPager.setCurrentItem(index);
    }

    /**
     * Creates a new list, fragments and adapter on each call, and hands both fragments the same
     * bean before the adapter is attached.
     */
    private void initFragment(CyDetailBean bean) {
        mFragments = new ArrayList<>();
        IWantLeftFragment iWantLeftFragment = new IWantLeftFragment();
        IWantRightFragment iWantRightFragment = new IWantRightFragment();
        mFragments.add(iWantLeftFragment);
        mFragments.add(iWantRightFragment);
        iWantLeftFragment.setData(bean);
        iWantRightFragment.setData(bean);
        mNewsFragmentStatePagerAdapter = new NewsFragmentStatePagerAdapter(getSupportFragmentManager(), mFragments);
        mNoScrollViewPager.setAdapter(mNewsFragmentStatePagerAdapter);
    }

    @Override
    public void onSuccess(Response<CyDetailBean> response) {
        // A null body leaves the views and pager untouched, but super.onSuccess still runs. With
        // joinpeople "12" and maxpeople "30", the recruit line reads "已招募：12 计划招募：30", and the
        // second tab shows "报名12".
        if (response.body() != null) {
            ((TextView) findView(R.id.title)).setText(response.body().getP_name());
            ((TextView) findView(R.id.super_tab_click_2)).setText("报名" + response.body().getP_joinpeople());
            ((TextView) findView(R.id.adress)).setText(response.body().getP_address());
            ((TextView) findView(R.id.yzm)).setText(String.format("已招募：%s 计划招募：%s", response.body().getP_joinpeople(), response.body().getP_maxpeople()));
            ((TextView) findView(R.id.start_time)).setText("项目开始时间：" + response.body().getP_starttime());
            ((TextView) findView(R.id.end_time)).setText("项目结束时间：" + response.body().getP_endtime());
            initFragment(response.body());
        }
        super.onSuccess(response);
    }

    @Override
    protected void requestData() {
        // The same "id" extra is sent again as p_id when joining.
        OkGo.<CyDetailBean>get("http://portal.example/vol/index.php/Api/wmsjapp/new_active_detail/pid/" + getIntent().getStringExtra("id"))
                .tag(this)
                .execute(new OkHttpResponeListener<CyDetailBean>(new TypeToken<CyDetailBean>() {
                }, this));
    }

    /**
     * Only the positive button sends the join request; the negative button just dismisses the
     * dialog.
     */
    private void showAlertDialog() {
        AlertDialog.Builder mAlertDialog;
        mAlertDialog = new AlertDialog.Builder(this);
        mAlertDialog.setTitle("提示");
        mAlertDialog.setMessage("确定参与活动");
        mAlertDialog.setPositiveButton("是", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                addVolunteerActivity();
            }
        });
        mAlertDialog.setNegativeButton("否", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        mAlertDialog.create().show();
    }

    @Override
    protected String getTitleText() {
        return "我要参与";
    }

    public void addVolunteerActivity() {
        // The query is appended to HttpUtils.SUB_WX. u_id carries the stored volunteer token, and
        // both u_name and u_realname carry the stored user name.
        String url = HttpUtils.SUB_WX + "&p_id=" + getIntent().getStringExtra("id") + "&u_id=" + SharedPreferencesUtil.getInstance().getVolunteerToken() + "&u_name=" + SharedPreferencesUtil.getInstance().getVolunteerUserName() + "&u_realname=" + SharedPreferencesUtil.getInstance().getVolunteerUserName();

        // The request is tagged with the string "sub_mx", not with the activity.
        OkGo.<AppBaseVolunteerModle>get(url)
                .tag("sub_mx")
                .execute(new OkHttpResponeListener(new TypeToken<AppBaseVolunteerModle>() {
                }, new OkHttpListener<AppBaseVolunteerModle>() {
                    @Override
                    public void onError(Response<AppBaseVolunteerModle> response) {
                        dissmisCustomProgressDialog();
                    }

                    @Override
                    public void onSuccess(Response<AppBaseVolunteerModle> response) {
                        dissmisCustomProgressDialog();
                        AppBaseVolunteerModle modle = response.body();
                        // A non-empty status shows the server's error text. A null body or an
                        // empty status shows the generic failure toast.
                        if (modle != null && !StringUtil.isEmptyString(modle.getStatus())) {
                            Toast.makeText(IWantDetailPostActivity.this, modle.getError(), Toast.LENGTH_SHORT).show();
                        } else {
                            Toast.makeText(IWantDetailPostActivity.this, "报名失败！", Toast.LENGTH_SHORT).show();
                        }
                    }
                }));
        // The progress dialog is shown right after the request is queued. Both callbacks, error
        // and success, dismiss it.
        shouCustomProgressDialog();
    }
}
