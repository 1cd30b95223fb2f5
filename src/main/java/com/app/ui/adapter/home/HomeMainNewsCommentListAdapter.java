/*
 * Binds PdListBean rows into a recycler list. The library calls getItemViewLayoutId to get the
 * single row layout used for every position, then calls convert to fill the title, comment count,
 * publisher name and time range.
 */
package com.app.ui.adapter.home;

import android.content.Context;

import com.app.bean.main.PdListBean;
import com.melnefen.anyi.volunteer.R;
import com.superrecycleview.superlibrary.adapter.BaseViewHolder;
import com.superrecycleview.superlibrary.adapter.SuperBaseAdapter;

public class HomeMainNewsCommentListAdapter extends SuperBaseAdapter<PdListBean> {
    public HomeMainNewsCommentListAdapter(Context context) {
        super(context);
    }

    @Override
    protected void convert(BaseViewHolder holder, PdListBean item, int position) {
        holder.setText(R.id.title, item.getP_name());
        // The count follows the label "评论数" and a space, so a count of 5 shows as "评论数 5".
        holder.setText(R.id.pls, "评论数 " + item.getCount());
        holder.setText(R.id.address, item.getP_publisherrealname());
        // Start and end times are joined by "至" with no spaces, e.g. "09:00至17:00".
        holder.setText(R.id.time, item.getStimes() + "至" + item.getEtimes());
    }

    @Override
    protected int getItemViewLayoutId(int position, PdListBean item) {
        return R.layout.item_jd_list_item;
    }
}
