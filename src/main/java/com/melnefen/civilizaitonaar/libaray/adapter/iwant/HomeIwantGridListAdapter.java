/*
 * Binds CyListBean items into grid cells that show a picture loaded by Glide, the name, the start
 * time and the publisher name. It also registers a child click listener on each cell's cy_id view,
 * and all cells share one layout.
 */
package com.melnefen.civilizaitonaar.libaray.adapter.iwant;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.melnefen.anyi.volunteer.R;
import com.melnefen.civilizaitonaar.libaray.bean.cy.CyListBean;
import com.superrecycleview.superlibrary.adapter.BaseViewHolder;
import com.superrecycleview.superlibrary.adapter.SuperBaseAdapter;

public class HomeIwantGridListAdapter extends SuperBaseAdapter<CyListBean> {


    public HomeIwantGridListAdapter(Context mContext) {
        super(mContext);
    }


    @Override
    protected void convert(BaseViewHolder holder, CyListBean bean, int position) {
        // The picture is loaded for every item with no empty check, and the default user image
        // stands in while it loads.
        Glide.with(holder.getView(R.id.face))
                .load(bean.getP_pic())
                .placeholder(R.mipmap.default_user_bg)
                .into((ImageView) holder.getView(R.id.face));
        holder.setText(R.id.title, bean.getP_name());
        holder.setText(R.id.time, bean.getP_starttime());
        holder.setText(R.id.nick, bean.getP_publisherrealname());
        // A new listener is made on every bind; setOnClickListener replaces the one left from the
        // item this view showed before.
        holder.setOnClickListener(R.id.cy_id, new OnItemChildClickListener());
    }


    @Override
    protected int getItemViewLayoutId(int position, CyListBean cy_list_bean) {
        return R.layout.i_want_list_grid_item_layout;
    }
}
