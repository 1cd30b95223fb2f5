/*
 * Shows the evaluations already recorded for one item: the intent's id selects the record, the
 * server returns a list, and onSuccess hands it to the adapter.
 */
package com.melnefen.civilizaitonaar.libaray.activity.pd;

import android.os.Bundle;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.google.gson.reflect.TypeToken;
import com.melnefen.anyi.volunteer.R;
import com.melnefen.civilizaitonaar.libaray.activity.CivliBaseActivity;
import com.melnefen.civilizaitonaar.libaray.adapter.pd.PdDetailListAdapter;
import com.melnefen.civilizaitonaar.libaray.bean.pd.PdDetailBean;
import com.melnefen.civilizaitonaar.libaray.http.OkHttpResponeListener;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;
import com.superrecycleview.superlibrary.recycleview.SuperRecyclerView;

import java.util.List;

public class PdDetailActivity extends CivliBaseActivity<List<PdDetailBean>> {

    private SuperRecyclerView mSuperRecyclerView;
    private PdDetailListAdapter mPdDetailListAdapter;

    @Override
    protected int getActivitylayout() {
        return R.layout.cv_pd_detail_layout;
    }

    @Override
    protected void onActivityCreate(Bundle savedInstanceState) {
        mPdDetailListAdapter = new PdDetailListAdapter(this);
        mSuperRecyclerView = findView(R.id.recycle_id);
        mSuperRecyclerView.setAdapter(mPdDetailListAdapter);
        // Refresh and load more are both off, so the list is fetched once with no paging or
        // pull-to-refresh.
        mSuperRecyclerView.setLoadMoreEnabled(false);
        mSuperRecyclerView.setRefreshEnabled(false);
        mSuperRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        requestData();
    }

    @Override
    public void onSuccess(Response<List<PdDetailBean>> response) {
        super.onSuccess(response);
        // Rows are added after the base handling of the response.
        mPdDetailListAdapter.addData(response.body());
    }

    @Override
    protected void requestData() {
        // The id extra is appended to the path; the TypeToken keeps the List element type for
        // parsing.
        OkGo.<List<PdDetailBean>>get("http://vol-api.example/vol/index.php/Api/wmsjapp/pro_evaluate_detail/id/" + getIntent().getStringExtra("id"))
                .tag(this)
                .execute(new OkHttpResponeListener<List<PdDetailBean>>(new TypeToken<List<PdDetailBean>>() {
                }, this));
    }

    @Override
    protected String getTitleText() {
        return "已评价";
    }
}
