/*
 * Lets the user browse orderable items by category, city and area. A fixed list of nine categories
 * fills the left list, and an OrderSheetRightFragment on the right shows the results. City and
 * area lists come from one request. Until that response arrives, mCityListBeans is null and
 * refresh does nothing; the response then picks the first city, a named default area and the first
 * category. After that, every change to category, city or area updates the stored positions and
 * calls refresh. refresh gives the fragment the city id, area id and 1-based category number, then
 * makes it reload.
 */
package com.melnefen.civilizaitonaar.libaray.activity.dd;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.google.gson.reflect.TypeToken;
import com.melnefen.anyi.volunteer.R;
import com.melnefen.civilizaitonaar.libaray.activity.CivliBaseActivity;
import com.melnefen.civilizaitonaar.libaray.adapter.dd.OrderSheetLeftListAdatpet;
import com.melnefen.civilizaitonaar.libaray.bean.city.CityListBean;
import com.melnefen.civilizaitonaar.libaray.fragment.dd.OrderSheetRightFragment;
import com.melnefen.civilizaitonaar.libaray.http.Convert;
import com.melnefen.civilizaitonaar.libaray.http.StringResponeListener;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;
import com.superrecycleview.superlibrary.adapter.SuperBaseAdapter;
import com.superrecycleview.superlibrary.recycleview.SuperRecyclerView;

import java.util.ArrayList;
import java.util.List;

import org.angmarch.views.NiceSpinner;
import org.angmarch.views.OnSpinnerItemSelectedListener;

/**
 * 点单相关页面
 */
public class OrderSheetMainActivity extends CivliBaseActivity<String> implements SuperBaseAdapter.OnItemClickListener {
    private OrderSheetLeftListAdatpet mOrderSheetLeftListAdatpet;
    private SuperRecyclerView mSuperRecyclerView;
    private OrderSheetRightFragment mOrderSheetRightFragment;
    private NiceSpinner mSpinnerCity;
    private NiceSpinner mSpinnerArea;
    /**
     * Null until getCityData's response arrives; refresh() does nothing until then, and the city
     * listener indexes into it.
     */
    private List<CityListBean> mCityListBeans;
    /**
     * Indexes into mCityListBeans and is kept equal to the city spinner's selection; it starts at
     * 0, matching the first city the response loads.
     */
    private int mCityPosition;
    /**
     * Indexes into the current city's area list; the city listener resets it to 0 so it never
     * points past a shorter list.
     */
    private int mAreaPosition;

    /**
     * 获取城市及区域数据
     */
    private void getCityData() {

        OkGo.<String>get("https://api.example/vol/index.php/Api/Wxapp/cityarea_data")
                .tag("city").execute(new StringResponeListener() {
            @Override
            public void onError(Response<String> response) {
                super.onError(response);
            }

            @Override
            public void onSuccess(Response<String> response) {
                // The city listener and refresh both index into this list, so it must be assigned
                // before the spinners are filled.
                mCityListBeans = Convert.fromJson(response.body(), new TypeToken<List<CityListBean>>() {
                }.getType());

                List<String> citylist = new ArrayList<>();
                for (int i = 0; i < mCityListBeans.size(); i++) {
                    citylist.add(mCityListBeans.get(i).getCityname());
                }

                List<String> arealist = new ArrayList<>();
                // The area spinner starts with the first city's areas, which matches
                // mCityPosition's starting value of 0.
                List<CityListBean.AreaBean> areaBeans = mCityListBeans.get(0).getArea();
                for (int i = 0; i < areaBeans.size(); i++) {
                    // Picks the index of the area named 安义县 as the default. If several match, the
                    // last one wins; if none match, the earlier value (0 at first) stays.
                    if (areaBeans.get(i).getAreaname().equals("安义县")) {
                        mAreaPosition = i;
                    }
                    arealist.add(areaBeans.get(i).getAreaname());
                }
                mSpinnerCity.attachDataSource(citylist);
                mSpinnerArea.attachDataSource(arealist);
                mSpinnerArea.setSelectedIndex(mAreaPosition);


                // Selects the first category, so the first refresh requests type "1".
                mOrderSheetLeftListAdatpet.setPostion(0);
                refresh();
            }
        });
    }

    /**
     * 初始化左侧数据
     */
    private void initLeftData() {
        // The order of these titles sets the type codes refresh sends: the title at index i
        // becomes type i+1, so 法律服务 at index 3 is sent as "4".
        List<String> titlels = new ArrayList<>();
        titlels.add("理论政策宣讲");
        titlels.add("文化文艺生活");
        titlels.add("科学普及");
        titlels.add("法律服务");
        titlels.add("医疗健身");
        titlels.add("卫生环保");
        titlels.add("扶贫帮困");
        titlels.add("助学支教");
        titlels.add("好人故事会");
        mOrderSheetLeftListAdatpet.addData(titlels);
    }

    private void initRight() {
        // The fragment is created and added here, in the same onActivityCreate call that starts
        // the city request, before that request's response can call refresh.
        mOrderSheetRightFragment = new OrderSheetRightFragment();
        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        fragmentTransaction.add(R.id.fg_right_id, mOrderSheetRightFragment);
        fragmentTransaction.commit();
    }


    @Override
    public void click(View view) {
        if (view.getId() == R.id.to_finish_id) {
            finish();
        }
        super.click(view);
    }

    @Override
    protected int getActivitylayout() {
        return R.layout.cv_order_sheet_main_layout;
    }

    @Override
    protected void onActivityCreate(@Nullable Bundle savedInstanceState) {
        mOrderSheetLeftListAdatpet = new OrderSheetLeftListAdatpet(this);
        mSuperRecyclerView = (SuperRecyclerView) findView(R.id.fg_left_id);
        mSuperRecyclerView.setAdapter(mOrderSheetLeftListAdatpet);
        mSuperRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mSuperRecyclerView.setLoadMoreEnabled(false);
        mSuperRecyclerView.setRefreshEnabled(false);
        mOrderSheetLeftListAdatpet.setOnItemClickListener(this);
        mSpinnerCity = (NiceSpinner) findView(R.id.select_city_id);
        mSpinnerArea = (NiceSpinner) findView(R.id.select_area_id);
        // Only starts the request; the spinners stay empty until the response arrives.
        getCityData();
        initLeftData();
        initRight();
        mSpinnerCity.setOnSpinnerItemSelectedListener(new OnSpinnerItemSelectedListener() {
            @Override
            public void onItemSelected(NiceSpinner parent, View view, int position, long id) {
                mCityPosition = position;

                // Rebuilds the area spinner from the chosen city. The area position is reset to 0
                // before refreshing, so refresh reads the first area of the new city.
                List<CityListBean.AreaBean> areaBeans = mCityListBeans.get(position).getArea();
                List<String> arealist = new ArrayList<>();
                for (int i = 0; i < areaBeans.size(); i++) {
                    arealist.add(areaBeans.get(i).getAreaname());
                }
                mSpinnerArea.attachDataSource(arealist);
                mAreaPosition = 0;
                refresh();
            }
        });
        mSpinnerArea.setOnSpinnerItemSelectedListener(new OnSpinnerItemSelectedListener() {
            @Override
            public void onItemSelected(NiceSpinner parent, View view, int position, long id) {
                // Records the chosen area, reloads the right side, then closes the dropdown.
                mAreaPosition = position;
                refresh();
                parent.dismissDropDown();
            }
        });

        // Type extra 1 hides the remark title; with no extra the default 0 leaves it shown.
        if (getIntent().getIntExtra("type", 0) == 1) {
            findViewById(R.id.remark_title_id).setVisibility(View.GONE);
        }
    }


    @Override
    public void onItemClick(View view, int position) {
        // The click position is one higher than the category index stored in the adapter, so 1 is
        // subtracted. Clicking position 3 stores 2, which refresh sends as type "3".
        mOrderSheetLeftListAdatpet.setPostion(position - 1);
        refresh();
    }

    /**
     * 刷新右侧内容
     */
    private void refresh() {
        if (null == mCityListBeans) return;
        // Looks up the selected city and area ids from the stored positions. For city 0, area 2
        // and category index 3, it sends city 0's cid, that city's third area's aid, and type "4".
        String cityId = mCityListBeans.get(mCityPosition).getCid();
        String areaId = mCityListBeans.get(mCityPosition).getArea().get(mAreaPosition).getAid();
        String type = (mOrderSheetLeftListAdatpet.getPosition() + 1) + "";
        mOrderSheetRightFragment.setId(cityId, areaId, type);
        // Passing the ids alone does not reload; this call makes the fragment load for the new
        // filter.
        mOrderSheetRightFragment.emptyLayoutClick();
    }

    @Override
    protected String getTitleText() {
        return "点单";
    }
}
