/*
 * Hosts the app's main screen: a five-page pager whose pages are picked from a bottom tab
 * indicator, plus a header filled with counts fetched from the server. onActivityCreate wires the
 * pager and the indicator, builds the page fragments, asks for any missing runtime permissions,
 * then starts the count request. The request's success callback parses the JSON body. It adds one
 * view per digit of the total and sets the project count text. onTabSelected swaps the header for
 * a plain title on every tab except the first.
 */
package com.app.ui.activity.main;

import android.Manifest;
import android.annotation.TargetApi;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.app.bean.main.AcitivtyNumBean;
import com.app.http.Convert;
import com.app.http.StringResponeListener;
import com.app.ui.activity.BaseActivity;
import com.app.ui.activity.send.SendActivityActivity;
import com.app.ui.fragment.NewsFragmentStatePagerAdapter;
import com.app.ui.fragment.main.HomeNewsMainFragment;
import com.app.ui.fragment.main.HomeVideoFragment;
import com.app.ui.fragment.main.MainFragmentCy;
import com.app.ui.fragment.main.MainFragmentUser;
import com.app.ui.fragment.main.supermarkit.HomeSuperShopListFragment;
import com.app.ui.view.NoScrollViewPager;
import com.app.ui.view.buttombar.AlphaTabsIndicator;
import com.app.ui.view.buttombar.OnTabChangedListner;
import com.melnefen.civilizaitonaar.libaray.utils.StringUtil;
import com.melnefen.anyi.volunteer.R;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class AppMainActivity extends BaseActivity<String> implements OnTabChangedListner {

    private AlphaTabsIndicator mAlphaTabsIndicator;//底部导航条
    private NoScrollViewPager mViewPager;//ViewPager主页页面
    private ArrayList<Fragment> mFragments;//Fragment数据源，承载五个页面
    private NewsFragmentStatePagerAdapter mNewsFragmentStatePagerAdapter;//为ViewPager适配器

    @Override
    protected int getActivitylayout() {
        return R.layout.civ_ay_activity_main;
    }

    @Override
    public void click(View v) {
        // The send button opens SendActivityActivity and the title image closes the screen; any
        // other view id falls through to BaseActivity's click handling.
        if (v.getId() == R.id.send_bt_id) {
            startMyActivity(SendActivityActivity.class);
            return;
        } else if (v.getId() == R.id.main_title1_id) {
            finish();
            return;
        }
        super.click(v);
    }

    @Override
    protected void onActivityCreate(Bundle savedInstanceState) {
        // The pager and the indicator must be looked up before initViewPageFragment, which sets
        // the adapter on mViewPager and hands the pager to mAlphaTabsIndicator.
        mViewPager = findView(R.id.main_page_id);
        // The no-scroll flag is set so that page changes go through the bottom tabs, which in turn
        // drive onTabSelected.
        mViewPager.setNoScroll(true);
        mAlphaTabsIndicator = findView(R.id.main_alphaindicator);
        //设置底部导航切换监听
        mAlphaTabsIndicator.setOnTabChangedListner(this);
        //生成ViewPager的数据源，即各个页面对应的Fragment
        initViewPageFragment();
        // The permission request does not block, so the count request below starts without waiting
        // for the user's answer.
        checkAndRequestPermission();
        //获取所有项目数量
        getAllNumProject();
    }

    /**
     * 按比例计算标题图片的宽高
     */
    private void calImageTitleHeight() {
        ImageView tImageView = findView(R.id.main_title1_id);
        int tHeight = getResources().getDimensionPixelOffset(R.dimen.space_17);
        // The width keeps a 222:49 ratio to the height: a height of 49 px gives a width of 222 px,
        // and 98 px gives 444 px.
        tImageView.getLayoutParams().width = (int) (tHeight / 49D * 222);
        tImageView.getLayoutParams().height = tHeight;
    }

    private void getAllNumProject() {
        OkGo.<String>get("https://api.volunteer.example/vol/index.php/Api/Navi/user_project_num/aid/9")
                .tag("num")
                .execute(new StringResponeListener() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        // An empty body skips parsing and leaves the header unchanged; otherwise
                        // getTotalnum feeds the per-digit views and getProjectnum goes straight
                        // into pnum_id.
                        if (!StringUtil.isEmptyString(response.body())) {
                            AcitivtyNumBean tBean = Convert.fromJson(response.body(), AcitivtyNumBean.class);
                            addCurrentNumView(tBean.getTotalnum());
                            TextView tNum = findView(R.id.pnum_id);
                            tNum.setText(tBean.getProjectnum());
                        }
                    }
                });
    }

    /**
     * 参加活动数量
     * 动态添加的
     *
     * @param pNum
     */
    private void addCurrentNumView(String pNum) {
        LinearLayout tRoot = findView(R.id.num_root_id);
        LayoutInflater inflater = LayoutInflater.from(this);
        // Creates one TextView per character of pNum: for "125", three views showing 1, 2 and 5
        // are appended to num_root_id, and an empty string adds none.
        for (int i = 0; i < pNum.length(); i++) {
            TextView numView = (TextView) inflater.inflate(R.layout.home_num_item_layout, null);
            numView.setText(pNum.charAt(i) + "");
            //创建一个初始的布局
            LinearLayout.LayoutParams llp = new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.WRAP_CONTENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT);
            int padding = getResources().getDimensionPixelOffset(R.dimen.space_4);
            numView.setPadding(padding, 0, padding, 0);
            // Every digit gets space_4 padding on both sides, but only digits after the first get
            // a space_3 left margin, so there is no gap before the first one.
            if (i == 0) {
                numView.setLayoutParams(llp);
                tRoot.addView(numView);
            } else {
                llp.setMargins(getResources().getDimensionPixelOffset(R.dimen.space_3), 0, 0, 0);//左上右下（4个参数）
                numView.setLayoutParams(llp);
                tRoot.addView(numView);
            }
        }

    }

    /**
     * 依次创建各个tab对应的Fragment
     */
    private void initViewPageFragment() {
        mFragments = new ArrayList<>();
        HomeNewsMainFragment newFragment = new HomeNewsMainFragment();
        HomeSuperShopListFragment shopFragment = new HomeSuperShopListFragment();
        HomeVideoFragment videoFragment = new HomeVideoFragment();
        MainFragmentUser userFragment = new MainFragmentUser();
        MainFragmentCy mMainFragmentCy = new MainFragmentCy();
        // Insertion order fixes the page positions as 0 news, 1 shop, 2 MainFragmentCy, 3 video
        // and 4 user, matching the titles set in onTabSelected.
        mFragments.add(newFragment);
        mFragments.add(shopFragment);
        mFragments.add(mMainFragmentCy);
        mFragments.add(videoFragment);
        mFragments.add(userFragment);


        mNewsFragmentStatePagerAdapter = new NewsFragmentStatePagerAdapter(getSupportFragmentManager(),
                mFragments);
        mViewPager.setAdapter(mNewsFragmentStatePagerAdapter);

        mAlphaTabsIndicator.setViewPager(mViewPager);
        // With five pages, a limit of 5 keeps every page within range of whichever page is
        // selected, so the fragments are kept instead of being rebuilt on tab switches.
        mViewPager.setOffscreenPageLimit(5);
    }

    /**
     * Marked for API 23 because Activity.requestPermissions exists only from that level; the grant
     * check itself goes through ContextCompat.
     */
    @TargetApi(23)
    private void checkAndRequestPermission() {
        List<String> lackedPermission = new ArrayList<String>();
        // Collects each permission from getNeedCheckPermissions that is not yet granted; if all
        // are granted, no request is made.
        for (String permission : getNeedCheckPermissions()) {
            if (androidx.core.content.ContextCompat.checkSelfPermission(this, permission) != PackageManager.PERMISSION_GRANTED) {
                lackedPermission.add(permission);
            }
        }
        //请求权限
        // 请求所有缺少的权限
        if (lackedPermission.size() != 0) {
            String[] requestPermissions = new String[lackedPermission.size()];
            lackedPermission.toArray(requestPermissions);
            // Request code 1024 is not inspected by onRequestPermissionsResult, which only
            // delegates to super, so this class reacts the same way to a grant or a denial.
            requestPermissions(requestPermissions, 1024);
        }
    }

    public List<String> getNeedCheckPermissions() {
        return Arrays.asList
                (
                        Manifest.permission.READ_PHONE_STATE,
                        Manifest.permission.WRITE_EXTERNAL_STORAGE,
                        Manifest.permission.ACCESS_COARSE_LOCATION,
                        Manifest.permission.ACCESS_FINE_LOCATION,
                        Manifest.permission.CAMERA
                        );
    }


    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grant_result) {
        super.onRequestPermissionsResult(requestCode, permissions, grant_result);
    }

    @Override
    protected String getTitleText() {
        return null;
    }

    /**
     * 监听下面tab的切换事件
     *
     * @param pPosition
     */
    @Override
    public void onTabSelected(int pPosition) {
        TextView tTextView = findView(R.id.main_title_id);
        // Positions 0 to 4 follow the fragment order; any other position leaves the text as it was
        // but still takes the non-zero visibility branch below.
        switch (pPosition) {
            case 0:
                tTextView.setText(getResources().getString(R.string.app_name));
                break;
            case 1:
                tTextView.setText("礼遇超市");
                break;
            case 2:
                tTextView.setText("我要参与");
                break;
            case 3:
                tTextView.setText("视频");
                break;
            case 4:
                tTextView.setText("用户中心");
        }
        // Tab 0 shows the main_root_id header and hides the plain title; every other tab does the
        // reverse.
        if (pPosition != 0) {
            tTextView.setVisibility(View.VISIBLE);
            findViewById(R.id.main_root_id).setVisibility(View.GONE);
        } else {
            tTextView.setVisibility(View.GONE);
            findViewById(R.id.main_root_id).setVisibility(View.VISIBLE);
        }
    }
}
