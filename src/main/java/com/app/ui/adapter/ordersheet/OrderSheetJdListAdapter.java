/*
 * Binds ReceiptListBean items to one row layout with the project name, the sign-up deadline and
 * the meeting place.
 */
package com.app.ui.adapter.ordersheet;

import android.content.Context;

import com.app.bean.receipt.ReceiptListBean;
import com.melnefen.anyi.volunteer.R;
import com.superrecycleview.superlibrary.adapter.BaseViewHolder;
import com.superrecycleview.superlibrary.adapter.SuperBaseAdapter;

public class OrderSheetJdListAdapter extends SuperBaseAdapter<ReceiptListBean> {
    public OrderSheetJdListAdapter(Context context) {
        super(context);
    }

    @Override
    protected void convert(BaseViewHolder holder, ReceiptListBean item, int position) {
        holder.setText(R.id.title,item.getPname());
        // The deadline goes into the view with id address and the place into the one with id time,
        // so the ids do not match what those views show.
        holder.setText(R.id.address,"报名截止时间："+item.getEndtime());
        holder.setText(R.id.time,"对接地点："+item.getAddress());
    }

    @Override
    protected int getItemViewLayoutId(int position, ReceiptListBean item) {
        return R.layout.order_sheet_jd_item_layout;
    }
}
