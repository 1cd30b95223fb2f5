/*
 * Shows OrderPdCommentListBean entries in one row layout: a header naming who commented on whom,
 * then the comment body and the time it was added.
 */
package com.app.ui.adapter.ordersheet;

import android.content.Context;

import com.app.bean.order.OrderPdCommentListBean;
import com.melnefen.anyi.volunteer.R;
import com.superrecycleview.superlibrary.adapter.BaseViewHolder;
import com.superrecycleview.superlibrary.adapter.SuperBaseAdapter;

public class OrderPdDetailListAdapter extends SuperBaseAdapter<OrderPdCommentListBean> {
    public OrderPdDetailListAdapter(Context context) {
        super(context);
    }

    @Override
    protected void convert(BaseViewHolder holder, OrderPdCommentListBean item, int position) {
        // For complainant A and object B this produces "A 对 B发起评论：", with a space only around "对".
        holder.setText(R.id.name_to_name,item.getComplainant()+" 对 "+item.getObjects()+"发起评论：");
        holder.setText(R.id.content,item.getContent());
        holder.setText(R.id.time,item.getAddtime());
    }

    @Override
    protected int getItemViewLayoutId(int position, OrderPdCommentListBean item) {
        return R.layout.pd_detail_list_item_layout;
    }
}
