/*
 * Shows how many people have joined a project, and shows the joined entries in a four-column grid
 * with refresh and load-more off. initView builds the grid and adapter, and initData then reads
 * the bean stored by setData. A bean set after initData has run is never shown.
 */
package com.melnefen.civilizaitonaar.libaray.fragment.iwant;

import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;

import com.melnefen.anyi.volunteer.R;
import com.melnefen.civilizaitonaar.libaray.adapter.iwant.IwantRightGridAdapter;
import com.melnefen.civilizaitonaar.libaray.bean.cy.CyDetailBean;
import com.melnefen.civilizaitonaar.libaray.fragment.BaseFragment;
import com.superrecycleview.superlibrary.adapter.SuperBaseAdapter;
import com.superrecycleview.superlibrary.recycleview.SuperRecyclerView;

public class IWantRightFragment extends BaseFragment<String> implements SuperBaseAdapter.SpanSizeLookup {


    private SuperRecyclerView mSuperRecyclerView;
    private IwantRightGridAdapter mIwantRightGridAdapter;
    private CyDetailBean mCyDetailBean;



    @Override
    protected int getLayoutId() {
        return R.layout.i_want_right_fragment_layout;
    }

    @Override
    protected void initView() {

        mSuperRecyclerView=(SuperRecyclerView)findView(R.id.recy_id);

        mIwantRightGridAdapter=new IwantRightGridAdapter(getActivity());
        mIwantRightGridAdapter.setSpanSizeLookup(this);
        // Four columns; getSpanSize returns 1 for every item, so each row holds four entries.
        mSuperRecyclerView.setLayoutManager(new GridLayoutManager(getActivity(),4));
        mSuperRecyclerView.setAdapter(mIwantRightGridAdapter);
        mSuperRecyclerView.setRefreshEnabled(false);
        mSuperRecyclerView.setLoadMoreEnabled(false);

    }

    @Override
    protected void initData() {

        // Needs both the bean from setData and the adapter created in initView; without the bean
        // the count and the grid stay empty.
        if (mCyDetailBean!=null){

            ((TextView)findView(R.id.telf)).setText("已报名："+mCyDetailBean.getP_joinpeople()+"人");
            // addData appends, so running initData a second time with the same bean would add the
            // joined list again.
            mIwantRightGridAdapter.addData(mCyDetailBean.getJoin());
        }

    }

    @Override
    public int getSpanSize(GridLayoutManager gridLayoutManager, int position) {
        return 1;
    }

    public void setData(CyDetailBean cyDetailBean){

        mCyDetailBean=cyDetailBean;


    }
}
