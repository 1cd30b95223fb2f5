/*
 * Lets the user pick a service category, a city and an area, and passes that choice to
 * OrderSheetRightFragment. The left list holds nine fixed categories. The two spinners are filled
 * from a city and area list that loads asynchronously into mCityListBeans, and the right fragment
 * is added once at creation. A category tap, a city pick or an area pick each updates its stored
 * index and calls refresh, which turns mCityPosition, mAreaPosition and the adapter position into
 * ids for the fragment. refresh reads mCityListBeans, so it works only after the city request has
 * succeeded.
 */
package com.app.ui.activity.order;

import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.app.bean.city.CityListBean;
import com.app.http.Convert;
import com.app.http.StringResponeListener;
import com.app.ui.activity.BaseActivity;
import com.app.ui.adapter.ordersheet.OrderSheetLeftListAdatpet;
import com.app.ui.fragment.ordersheet.OrderSheetRightFragment;
import com.google.gson.reflect.TypeToken;
import com.melnefen.anyi.volunteer.R;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;
import com.superrecycleview.superlibrary.adapter.SuperBaseAdapter;
import com.superrecycleview.superlibrary.recycleview.SuperRecyclerView;

import java.util.ArrayList;
import java.util.List;

import org.angmarch.views.NiceSpinner;
import org.angmarch.views.OnSpinnerItemSelectedListener;

public class OrderSheetMainActivity extends BaseActivity<String> implements SuperBaseAdapter.OnItemClickListener {


    private OrderSheetLeftListAdatpet mOrderSheetLeftListAdatpet;
    private NiceSpinner mSpinnerCity;
    private NiceSpinner mSpinnerArea;
    private SuperRecyclerView mSuperRecyclerView;
    /**
     * Stays null until getCityData succeeds; onItemClick checks it before calling refresh.
     */
    private List<CityListBean> mCityListBeans;
    private OrderSheetRightFragment mOrderSheetRightFragment;

    /**
     * Index into mCityListBeans. getCityData never assigns it, so it starts at 0, the first city,
     * until the city spinner changes it.
     */
    private int mCityPosition;
    /**
     * Index into the selected city's area list. It must stay within that list, because refresh
     * reads it without a bounds check.
     */
    private int mAreaPosition;

    @Override
    protected int getActivitylayout() {
        return R.layout.cv_order_sheet_main_layout;
    }

    @Override
    protected String getTitleText() {
        return "我要点单";
    }

    @Override
    protected void onActivityCreate(Bundle savedInstanceState) {
        mOrderSheetLeftListAdatpet = new OrderSheetLeftListAdatpet(this);
        mSuperRecyclerView = findView(R.id.fg_left_id);
        mSuperRecyclerView.setAdapter(mOrderSheetLeftListAdatpet);
        mSuperRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mSuperRecyclerView.setLoadMoreEnabled(false);
        mSuperRecyclerView.setRefreshEnabled(false);
        mOrderSheetLeftListAdatpet.setOnItemClickListener(this);
        mSpinnerCity = findView(R.id.select_city_id);
        mSpinnerArea = findView(R.id.select_area_id);
        // getCityData only starts the request, so mCityListBeans is still null when this method
        // returns.
        getCityData();
        initLeftData();
        initRight();
        mSpinnerCity.setOnSpinnerItemSelectedListener(new OnSpinnerItemSelectedListener() {

            @Override
            public void onItemSelected(NiceSpinner parent, View view, int position, long id) {
                mCityPosition = position;
                // Choosing city n rebuilds the area spinner from mCityListBeans.get(n) and resets
                // the area index to 0. This way refresh never reads an index left over from the
                // previous city's area list.
                List<CityListBean.AreaBean> list = mCityListBeans.get(position).getArea();
                List<String> areaString = new ArrayList<>();
                for (int i = 0; i < list.size(); i++) {
                    areaString.add(list.get(i).getAreaname());
                }
                mSpinnerArea.attachDataSource(areaString);
                mAreaPosition = 0;
                refresh();
            }
        });
        mSpinnerArea.setOnSpinnerItemSelectedListener(new OnSpinnerItemSelectedListener() {

            @Override
            public void onItemSelected(NiceSpinner parent, View view, int position, long id) {
                mAreaPosition = position;
                refresh();
                parent.dismissDropDown();
            }
        });

    }

    /**
     * The order of these entries sets their type ids. refresh sends the adapter's getPosition plus
     * one, so position 0 becomes "1" and position 8 becomes "9".
     */
    private void initLeftData() {
        List<String> data = new ArrayList<>();
        data.add("理论政策宣讲");
        data.add("文化文艺生活");
        data.add("科学普及");
        data.add("法律服务");
        data.add("医疗健身");
        data.add("卫生环保");
        data.add("扶贫帮困");
        data.add("助学支教");
        data.add("好人故事会");
        mOrderSheetLeftListAdatpet.addData(data);
    }

    private void initRight() {
        // The instance is kept in a field because refresh calls setId and onRefresh on this same
        // fragment.
        mOrderSheetRightFragment = new OrderSheetRightFragment();
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        transaction.add(R.id.fg_right_id, mOrderSheetRightFragment);
        transaction.commit();
    }


    @Override
    public void click(View view) {
        if (view.getId() == R.id.to_finish_id) {
            // finish is called, and super.click still runs for the same view afterwards.
            finish();
        }
        super.click(view);
    }

    private void getCityData() {
        OkGo.<String>get("https://service.example/vol/index.php/Api/Wxapp/cityarea_data").tag("city").execute(new StringResponeListener() {
            @Override
            public void onSuccess(Response<String> response) {
                mCityListBeans = Convert.fromJson(response.body(), new TypeToken<List<CityListBean>>() {
                }.getType());
                List<String> cityString = new ArrayList<>();
                // City names keep the order of mCityListBeans, so a spinner position is the same
                // index that refresh uses.
                for (int i = 0; i < mCityListBeans.size(); i++) {
                    cityString.add(mCityListBeans.get(i).getCityname());
                }
                List<String> areaString = new ArrayList<>();
                // The area spinner starts from the first city's areas, which matches
                // mCityPosition's starting value of 0.
                List<CityListBean.AreaBean> list = mCityListBeans.get(0).getArea();
                // preselect the area whose id is "7"
                for (int j = 0; j < list.size(); j++) {
                    // If several areas match, the last one wins. If none matches, mAreaPosition
                    // keeps its earlier value, which is 0 on first load.
                    if (list.get(j).getAid().equals("7")) {
                        mAreaPosition = j;
                    }
                    areaString.add(list.get(j).getAreaname());
                }
                mSpinnerCity.attachDataSource(cityString);
                mSpinnerArea.attachDataSource(areaString);
                // No refresh runs here, so the right fragment gets no ids until the user picks
                // something.
                mSpinnerArea.setSelectedIndex(mAreaPosition);
            }
        });
    }

    @Override
    public void onItemClick(View view, int position) {
        // refresh needs the cities: until they arrive, or if their request failed, a tap does nothing.
        if (mCityListBeans == null) {
            return;
        }
        // The tapped position is stored minus one, and refresh adds one to getPosition. For
        // example, a stored 2 is sent as type id "3".
        mOrderSheetLeftListAdatpet.setPostion(position - 1);
        refresh();
    }


    private void refresh() {
        // Example: city index 1 with area index 2 sends that city's cid, the aid of its third area
        // and the type id. Both indexes must be in range, or get throws.
        String cityId = mCityListBeans.get(mCityPosition).getCid();
        String areaId = mCityListBeans.get(mCityPosition).getArea().get(mAreaPosition).getAid();
        String typeId = "" + (mOrderSheetLeftListAdatpet.getPosition() + 1);
        mOrderSheetRightFragment.setId(cityId, areaId, typeId);
        mOrderSheetRightFragment.onRefresh();
    }
}
