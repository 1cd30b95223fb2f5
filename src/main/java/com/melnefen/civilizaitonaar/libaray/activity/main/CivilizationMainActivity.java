/*
 * Main screen shown after login. It sends users who are not logged in to the login screen and
 * stops there. Otherwise it puts five fragments into a pager that cannot be swiped, driven by a
 * bottom tab indicator, and sets the image-picker library up once. Each resume fetches the unread
 * message count and passes a nonzero value to the first and fifth fragments. onTabSelected changes
 * the title bar to match the chosen tab.
 */
package com.melnefen.civilizaitonaar.libaray.activity.main;

import android.os.Bundle;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.melnefen.anyi.volunteer.R;
import com.melnefen.civilizaitonaar.libaray.CivliLibarayApplication;
import com.melnefen.civilizaitonaar.libaray.activity.CivliBaseActivity;
import com.melnefen.civilizaitonaar.libaray.activity.user.CvUserLoginActivity;
import com.melnefen.civilizaitonaar.libaray.bean.user.MessageCount;
import com.melnefen.civilizaitonaar.libaray.fragment.NewsFragmentStatePagerAdapter;
import com.melnefen.civilizaitonaar.libaray.fragment.main.MainFragmentFive;
import com.melnefen.civilizaitonaar.libaray.fragment.main.MainFragmentFour;
import com.melnefen.civilizaitonaar.libaray.fragment.main.MainFragmentOne;
import com.melnefen.civilizaitonaar.libaray.fragment.main.MainFragmentThree;
import com.melnefen.civilizaitonaar.libaray.fragment.main.MainFragmentTwo;
import com.melnefen.civilizaitonaar.libaray.http.Convert;
import com.melnefen.civilizaitonaar.libaray.http.StringResponeListener;
import com.melnefen.civilizaitonaar.libaray.utils.StringUtil;
import com.melnefen.civilizaitonaar.libaray.utils.sharepreferences.SharedPreferencesUtil;
import com.melnefen.civilizaitonaar.libaray.view.GlideAlbumLoader;
import com.melnefen.civilizaitonaar.libaray.view.NoScrollViewPager;
import com.melnefen.civilizaitonaar.libaray.view.buttombar.AlphaTabsIndicator;
import com.melnefen.civilizaitonaar.libaray.view.buttombar.OnTabChangedListner;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.GetRequest;
import com.yanzhenjie.album.Album;
import com.yanzhenjie.album.AlbumConfig;

import java.util.ArrayList;
import java.util.Locale;

public class CivilizationMainActivity extends CivliBaseActivity<String> implements OnTabChangedListner {

    /**
     * Swiping is turned off in onActivityCreate, so pages change only through the tab indicator.
     */
    private NoScrollViewPager mViewPager;
    private NewsFragmentStatePagerAdapter mNewsFragmentStatePagerAdapter;
    /**
     * Order matters: getMessageCount casts index 0 and 4 to MainFragmentOne and MainFragmentFive,
     * and onTabSelected maps positions to titles by the same order.
     */
    private ArrayList<Fragment> mFragments;
    private AlphaTabsIndicator mAlphaTabsIndicator;


    @Override
    protected String getTitleText() {
        return "江西省新时代文明实践志愿服务平台";
    }

    @Override
    protected int getActivitylayout() {
        return R.layout.civilization_main_layout;
    }

    private void initViewPageFragment() {
        mFragments = new ArrayList<>();
        MainFragmentOne mainFragmentOne = new MainFragmentOne();
        MainFragmentTwo mainFragmentTwo = new MainFragmentTwo();
        MainFragmentThree mainFragmentThree = new MainFragmentThree();
        MainFragmentFour mainFragmentFour = new MainFragmentFour();
        MainFragmentFive mainFragmentFive = new MainFragmentFive();
        mFragments.add(mainFragmentOne);
        mFragments.add(mainFragmentTwo);
        mFragments.add(mainFragmentThree);
        mFragments.add(mainFragmentFour);
        mFragments.add(mainFragmentFive);

        mNewsFragmentStatePagerAdapter = new NewsFragmentStatePagerAdapter(getSupportFragmentManager(), mFragments);
        mViewPager.setAdapter(mNewsFragmentStatePagerAdapter);
        // The indicator is bound to the pager and reports tab changes back to this activity.
        mAlphaTabsIndicator.setViewPager(mViewPager);
        mAlphaTabsIndicator.setOnTabChangedListner(this);
        // A limit of 5 covers all five pages, so none is torn down while switching tabs and the
        // fragments held in mFragments stay attached.
        mViewPager.setOffscreenPageLimit(5);

    }


    /**
     * Builds the request path from the stored user type (as %d) and token (as %s), and tags it
     * "count".
     */
    protected  void getMessageCount(){
        GetRequest request=OkGo.get(String.format("https://ad.volunteer.example/vol/index.php/Api/Wmsjapp/my_newmessage/user_type/%d/id/%s",SharedPreferencesUtil.getInstance().getUserType(),SharedPreferencesUtil.getInstance().getToken()));
        request.tag("count");
        request.execute(new StringResponeListener(){
            @Override
            public void onError(Response<String> response) {
                super.onError(response);
            }

            @Override
            public void onSuccess(Response<String> response) {
                if(!StringUtil.isEmptyString(response.body())){
                    MessageCount messageCount= Convert.fromJson(response.body(),MessageCount.class);
                    // The count is compared as the string "0"; a zero count leaves the fragments
                    // untouched, so any earlier count they show stays.
                    if(messageCount!=null&&!messageCount.getCount().equals("0")){
                        ((MainFragmentOne)mFragments.get(0)).setMessageCount(messageCount.getCount());
                        ((MainFragmentFive)mFragments.get(4)).setMessageCount(messageCount.getCount());
                    }
                }
            }
        });
    }


    @Override
    protected void onActivityCreate(Bundle savedInstanceState) {
        // Returns before any view is bound, so the pager, fragments and image library are set up
        // only on the logged-in path.
        if (!SharedPreferencesUtil.getInstance().getIsLogin()){
            startMyActivity(CvUserLoginActivity.class);
            finish();
            return;
        }
        mViewPager = (NoScrollViewPager) findViewById(R.id.fg_id);
        mViewPager.setNoScroll(true);
        mAlphaTabsIndicator = (AlphaTabsIndicator) findViewById(R.id.main_alphaindicator);
        initViewPageFragment();
        initApplication();

    }


    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume, so coming back from another screen refreshes the message count.
        getMessageCount();
    }

    /**
     * Configures the Album picker with the Glide loader and the Chinese locale, using the
     * application context.
     */
    private void initApplication() {
        Album.initialize(AlbumConfig.newBuilder(CivliLibarayApplication.getAppContext())
                .setAlbumLoader(new GlideAlbumLoader())
                .setLocale(Locale.CHINA)
                .build()
        );
    }

    @Override
    public void onTabSelected(int position) {
        // The title view is looked up on each change; positions 0 to 4 follow the fragment order,
        // and any other position leaves the title unchanged.
        TextView textView = (TextView) findViewById(R.id.app_title_txt_id);
        switch (position) {

            case 0:
                textView.setText("江西省新时代文明实践志愿服务平台");
                break;
            case 1:
                textView.setText("文明动态");
                break;
            case 2:
                textView.setText("我要参与");
                break;
            case 3:
                textView.setText("志愿网校");
                break;
            case 4:
                textView.setText("用户中心");
                break;
        }
    }

}
