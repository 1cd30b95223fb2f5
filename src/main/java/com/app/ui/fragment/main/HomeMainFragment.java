/*
 * Builds a home screen: it sizes two images from the screen width, routes clicks from tabs,
 * feature tiles and list rows through one onClick dispatcher, and starts two GET requests. The
 * banner response becomes AppAdvertBean items for an auto-scrolling AppImageBanner with a title
 * and two-digit page counter. The other response is a raw string that is parsed into WmdtListBean
 * rows, and at most three of them are appended to a LinearLayout. Several tiles read the login
 * flag and user type from SharedPreferencesUtil, then open a screen, the login screen or an alert
 * dialog.
 */
package com.app.ui.fragment.main;

import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.viewpager.widget.ViewPager;

import com.app.bean.ad.AppAdvertBean;
import com.app.bean.ad.AppMainBannerBean;
import com.app.bean.main.WmdtListBean;
import com.app.http.Convert;
import com.app.http.StringResponeListener;
import com.app.ui.activity.detail.NewsDetailActivity;
import com.app.ui.activity.dyna.DynaMoreActivity;
import com.app.ui.activity.learn.LearnMainActivity;
import com.app.ui.activity.superMarkit.SuperMarkitActivity;
import com.app.ui.activity.web.WebMainActivity;
import com.app.ui.fragment.BaseFragment;
import com.app.ui.view.banner.AppImageBanner;
import com.app.ui.view.banner.widget.Banner.base.BaseBanner;
import com.melnefen.civilizaitonaar.libaray.utils.AppConfig;
import com.melnefen.civilizaitonaar.libaray.utils.StringUtil;
import com.google.gson.reflect.TypeToken;
import com.melnefen.anyi.volunteer.R;
import com.melnefen.civilizaitonaar.libaray.activity.dd.OrderSheetMainActivity;
import com.melnefen.civilizaitonaar.libaray.activity.jd.JdListMainActivity;
import com.melnefen.civilizaitonaar.libaray.activity.pd.PdMainActivity;
import com.melnefen.civilizaitonaar.libaray.activity.pds.PdsListMainActivity;
import com.melnefen.civilizaitonaar.libaray.activity.seekHelp.SeekHelpMainActivity;
import com.melnefen.civilizaitonaar.libaray.activity.user.CvUserLoginActivity;
import com.melnefen.civilizaitonaar.libaray.activity.volunteer.VolunteerMainActivity;
import com.melnefen.civilizaitonaar.libaray.activity.volunteer.VolunteerUserLoginActivity;
import com.melnefen.civilizaitonaar.libaray.http.OkHttpListener;
import com.melnefen.civilizaitonaar.libaray.http.OkHttpResponeListener;
import com.melnefen.civilizaitonaar.libaray.utils.sharepreferences.SharedPreferencesUtil;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.GetRequest;

import java.util.ArrayList;
import java.util.List;

import me.bakumon.library.view.BulletinView;

public class HomeMainFragment extends BaseFragment<String> implements View.OnClickListener, BulletinView.OnBulletinItemClickListener {


    @Override
    protected int getLayoutId() {
        return R.layout.civ_ay_home_main_layout;
    }

    @Override
    protected void initData() {
    }

    private void initFragment() {


    }


    @Override
    protected void initView() {

        // Image heights are set first, from the screen width, before either request returns.
        calImageHeight();

        findView(R.id.tab_click_1).setOnClickListener(this);
        findView(R.id.tab_click_2).setOnClickListener(this);
        findView(R.id.tab_click_3).setOnClickListener(this);

        findView(R.id.user_dd_click_root).setOnClickListener(this); // 点单
        findView(R.id.user_qz_click_root).setOnClickListener(this); // 求助
        findView(R.id.user_xwm_click_root).setOnClickListener(this);
        findView(R.id.user_plx_click_root).setOnClickListener(this);
        findView(R.id.user_xx_click_root).setOnClickListener(this); // 学习
        findView(R.id.user_pm_click_root).setOnClickListener(this); // 排名
        findView(R.id.user_jd_click_root).setOnClickListener(this); // 接单
        findView(R.id.user_jz_click_root).setOnClickListener(this); // 集市

        findView(R.id.more_click_id).setOnClickListener(this); // 更多

        findView(R.id.user_zyfw_click_root).setOnClickListener(this); // 志愿服务

        // Both requests are asynchronous; their callbacks fill views found by id in this layout,
        // so the order of these two calls does not decide which finishes first.
        getWmdt();
        getBanner();
    }




    @Override
    public void onClick(View v) {

        // One dispatcher serves every view registered in initView and each row built in addMore,
        // which all share the id click_root_id.
        int id = v.getId();

        if (id == R.id.tab_click_1) {

            changeTabClick(0);

        } else if (id == R.id.tab_click_2) {

            changeTabClick(1);

        } else if (id == R.id.tab_click_3) {

            changeTabClick(2);

        } else if (id == R.id.user_dd_click_root) {


            // A user who is not logged in is sent to the login screen and the method returns, so
            // the user type is read only for logged-in users.
            if (!SharedPreferencesUtil.getInstance().getIsLogin()) {
                startMyActivity(CvUserLoginActivity.class);
                return;
            }


            // Types 2 and 1 both open OrderSheetMainActivity; any other value, such as 3, shows
            // the alert instead.
            int type = SharedPreferencesUtil.getInstance().getUserType();

            if (type == 2) {
                startMyActivity(OrderSheetMainActivity.class);
            } else if (type == 1) {

                startMyActivity(OrderSheetMainActivity.class);
            } else {
                showAlertDialog("请登录宣传账号进行点单");
            }
        } else if (id == R.id.user_qz_click_root) {


            Intent intent = new Intent();
            // This tile has no login check and always sends the fixed int extras area 9 and city
            // 1.
            intent.putExtra("area", 9);
            intent.putExtra("city", 1);
            startMyActivity(intent, SeekHelpMainActivity.class);
        } else if (id == R.id.user_xwm_click_root) {


            if (!SharedPreferencesUtil.getInstance().getIsLogin()) {
                startMyActivity(CvUserLoginActivity.class);
                return;
            }

            int typeId = SharedPreferencesUtil.getInstance().getUserType();

            // Only type 1 reaches PdsListMainActivity; every other type gets the alert.
            if (typeId == 1) {
                startMyActivity(PdsListMainActivity.class);
            } else {
                showAlertDialog("请登录中心管理员账号进行点单");
            }
        } else if (id == R.id.user_plx_click_root) {

            if (!SharedPreferencesUtil.getInstance().getIsLogin()) {
                startMyActivity(CvUserLoginActivity.class);
                return;
            }


            int type = SharedPreferencesUtil.getInstance().getUserType();

            // After login every user type opens PdMainActivity; type 1 goes through the overload
            // that takes an empty Intent.
            if (type == 2) {
                startMyActivity(PdMainActivity.class);
            } else if (type == 1) {

                startMyActivity(new Intent(), PdMainActivity.class);
            } else {
                startMyActivity(PdMainActivity.class);

            }
        } else if (id == R.id.user_xx_click_root) {

            startMyActivity(LearnMainActivity.class);

        } else if (id == R.id.user_pm_click_root) {

            startMyActivity(WebMainActivity.class);
        } else if (id == R.id.user_jd_click_root) {

            if (!SharedPreferencesUtil.getInstance().getIsLogin()) {
                startMyActivity(CvUserLoginActivity.class);
                return;
            }

            int type = SharedPreferencesUtil.getInstance().getUserType();
            // Types 3 and 1 open JdListMainActivity; any other type gets the alert.
            if (type == 3) {
                startMyActivity(JdListMainActivity.class);

            } else if (type == 1) {

                startMyActivity(JdListMainActivity.class);
            } else {
                showAlertDialog("请登录志愿组织账号进行点单");
            }
        } else if (id == R.id.user_jz_click_root) {

            startMyActivity(SuperMarkitActivity.class);
        } else if (id == R.id.click_root_id) {

            Intent intentNews = new Intent();
            // The tag holds the WmdtListBean that addMore attached to this row, and its mid is
            // sent as "tid" with type 1.
            intentNews.putExtra("tid", ((WmdtListBean) v.getTag()).getMid());
            intentNews.putExtra("type", 1);
            startMyActivity(intentNews, NewsDetailActivity.class);
        } else if (id == R.id.more_click_id) {

            startMyActivity(DynaMoreActivity.class);
        } else if (id == R.id.user_zyfw_click_root) { //志愿服务


            // This tile checks a separate volunteer login flag rather than getIsLogin, and sends
            // users who are not logged in to VolunteerUserLoginActivity.
            if (!SharedPreferencesUtil.getInstance().getVolunteerIsLogin()) {
                startMyActivity(VolunteerUserLoginActivity.class);
                return;
            }

            startMyActivity(VolunteerMainActivity.class);
        }

    }


    /**
     * Converts banner beans into adverts, binds them to the banner with page-change and click
     * listeners, shows the first title and starts auto-scrolling.
     */
    private void addBanner(List<AppMainBannerBean> mainBannerBeanList) {


        // A null or empty list returns before anything is bound, which also keeps adverts.get(0)
        // below from running on an empty list.
        if (mainBannerBeanList == null || mainBannerBeanList.isEmpty()) {
            return;
        }
        List<AppAdvertBean> adverts = new ArrayList<>();
        for (int i = 0; i < mainBannerBeanList.size(); i++) {
            AppAdvertBean appAdvertBean = new AppAdvertBean();
            appAdvertBean.setBanner(mainBannerBeanList.get(i).getPic());
            appAdvertBean.setTitle(mainBannerBeanList.get(i).getTitle());
            // The bean id is stored as the advert's param and read back on click as the "tid"
            // extra.
            appAdvertBean.setParam(mainBannerBeanList.get(i).getId());
            adverts.add(appAdvertBean);
        }


        final TextView txt = (TextView) findView(R.id.news_banner_title_id);

        final TextView num = (TextView) findView(R.id.news_banner_num_id);
        final AppImageBanner banner = (AppImageBanner) findView(R.id.convenientBanner_id);
        banner.setSource(adverts);

        banner.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {

                // The page position indexes adverts directly; %02d pads the one-based number, so
                // index 0 shows "01" and index 9 shows "10".
                txt.setText(adverts.get(position).getTitle());
                num.setText(String.format("%02d", position + 1));
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });


        banner.setOnItemClickL(new BaseBanner.OnItemClickL() {

            @Override
            public void onItemClick(int position) {

                Intent intent = new Intent();
                intent.putExtra("type", 1);
                // The click position is mapped through banner.getItemPosition before its param is
                // read.
                intent.putExtra("tid",  banner.getItemPosition(position).getParam());
                startMyActivity(intent, NewsDetailActivity.class);

            }

        });
        // ViewPager does not call onPageSelected for the initial page, so the first title and "01"
        // are set by hand.
        txt.setText(adverts.get(0).getTitle());
        num.setText("01");

        // Scrolling starts only after the source, listeners and first labels are in place.
        banner.startScroll();
    }


    /**
     * Inflates one row per bean, up to three, and appends it to more_news_id; nothing already in
     * that layout is removed first.
     */
    private void addMore(List<WmdtListBean> wmdtListBeans) {

        LinearLayout moreData = (LinearLayout) findView(R.id.more_news_id);

        // max becomes the smaller of 3 and the list size, so 5 items give 3 rows, 2 items give 2
        // and an empty list gives none.
        int max = 3;
        if (wmdtListBeans.size() < max) {

            max = wmdtListBeans.size();
        }

        for (int i = 0; i < max; i++) {

            final View itemView = LayoutInflater.from(getActivity()).inflate(R.layout.home_main_list_item_layout, null);

            TextView title  = itemView.findViewById(R.id.title_id);
            TextView time  = itemView.findViewById(R.id.time_id);
            // The bean tag plus this fragment as listener sends row taps to the click_root_id
            // branch of onClick.
            itemView.findViewById(R.id.click_root_id).setTag(wmdtListBeans.get(i));
            itemView.findViewById(R.id.click_root_id).setOnClickListener(this);

            title.setText(wmdtListBeans.get(i).getMtitles());
            time.setText(wmdtListBeans.get(i).getRegtime());

            moreData.addView(itemView);
        }
    }


    /**
     * Sets the height of two image views through AppConfig from a shared width.
     */
    private void calImageHeight() {

        int screenWidth = AppConfig.getScreenWidth();

        int padding = getResources().getDimensionPixelOffset(R.dimen.space_12);

        // The width is the screen width minus space_12 on each side, so a 1080 px screen with a 36
        // px offset gives 1008 px.
        int width = screenWidth-padding*2;

        AppConfig.setViewLayoutViewHeight(findView(R.id.center_img_id), 405, 750, width);

        // Both views get the same width and the same constants 405 and 750, so they are sized the
        // same way.
        AppConfig.setViewLayoutViewHeight( findView(R.id.main_head_img), 405, 750, width);
    }


    private void changeTabClick(int position) {
    }

    private void getBanner() {

        // The "banner" tag lets OkGo cancel this request by that tag.
        GetRequest<List<AppMainBannerBean>> bannerRequest = OkGo.<List<AppMainBannerBean>>get("http://ad.sample-host.example/vol/index.php/Api/wmsjapp/picnews/aid/9").tag("banner");

        bannerRequest.execute(new OkHttpResponeListener<List<AppMainBannerBean>>(new TypeToken<List<AppMainBannerBean>>() {
        }, new OkHttpListener<List<AppMainBannerBean>>() {
            @Override
            public void onSuccess(Response<List<AppMainBannerBean>> response) {

                // The body may be null or empty; addBanner returns early in both cases.
                List<AppMainBannerBean> mainBannerBeans = response.body();
                addBanner(mainBannerBeans);
            }

            @Override
            public void onError(Response<List<AppMainBannerBean>> response) {
            }

        }));
    }

    /**
     * 获取具体内容
     */
    private void getWmdt() {
        // This uses the same request path as HomeCivilizationDynamicsFragment, but reads the body
        // as a string and parses it here; the "wmdt" tag allows cancelling it by tag.
        GetRequest<String> request = OkGo.<String>get("https://ad.sample-host.example/vol/index.php/Api/Areaapi/wmdt/aid/9").tag("wmdt");
        request.execute(new StringResponeListener() {
            @Override
            public void onSuccess(Response<String> response) {

                // An empty body stops before Convert.fromJson is called.
                if (StringUtil.isEmptyString(response.body())) {
                    return;
                }

                // The Type keeps the generic element type for parsing.
                List<WmdtListBean> wmdtListBeans = Convert.fromJson(response.body(), new TypeToken<List<WmdtListBean>>() {
                }.getType());

                // The parsed list is handed to addMore, which shows at most three rows.
                addMore(wmdtListBeans);
            }
        });
    }


    @Override
    public void onBulletinItemClick(int position) {
    }



    /**
     * Shows a message with one positive button whose null listener only dismisses the dialog.
     */
    private void showAlertDialog(String txt) {

        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setMessage(txt);
        builder.setPositiveButton("确定", null);

        AlertDialog alertDialog = builder.create();
        alertDialog.show();
    }
}
