/*
 * Fills one fixed row layout from PdListBean items with the title, the publisher's real name and a
 * time range joined by "至".
 */
package com.app.ui.adapter.home;

import android.content.Context;

import com.app.bean.main.PdListBean;
import com.melnefen.anyi.volunteer.R;
import com.superrecycleview.superlibrary.adapter.BaseViewHolder;
import com.superrecycleview.superlibrary.adapter.SuperBaseAdapter;

public class HomeMainNewsOrderListAdapter extends SuperBaseAdapter<PdListBean> {
    public HomeMainNewsOrderListAdapter(Context context) {
        super(context);
    }

    @Override
    protected void convert(BaseViewHolder holder, PdListBean item, int position) {
        holder.setText(R.id.title, item.getP_name());
        // The publisher's real name is written into the view whose id is address.
        holder.setText(R.id.address, item.getP_publisherrealname());
        holder.setText(R.id.time, item.getStimes() + "至" + item.getEtimes());
    }

    @Override
    protected int getItemViewLayoutId(int position, PdListBean item) {
        return R.layout.item_cpd_list_item;
    }
}
