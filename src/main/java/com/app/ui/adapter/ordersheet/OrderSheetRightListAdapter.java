/*
 * Lists OrderSheetListBean names and marks one selected row. In convert, the title gets the accent
 * color when the row index equals mPosition and black otherwise. setmPosition changes the
 * selection and rebinds every row, so the previously selected title turns black again.
 */
package com.app.ui.adapter.ordersheet;

import android.content.Context;

import com.app.ThisAppApplication;
import com.app.bean.dd.OrderSheetListBean;
import com.melnefen.anyi.volunteer.R;
import com.superrecycleview.superlibrary.adapter.BaseViewHolder;
import com.superrecycleview.superlibrary.adapter.SuperBaseAdapter;

public class OrderSheetRightListAdapter extends SuperBaseAdapter<OrderSheetListBean> {

    /**
     * Index of the selected row. It is 0 until set, and an index beyond the list leaves every
     * title black.
     */
    private int mPosition;

    public OrderSheetRightListAdapter(Context context) {
        super(context);
    }

    public int getPosition() {
        return mPosition;
    }

    public void setmPosition(int mPosition) {
        this.mPosition = mPosition;
        notifyDataSetChanged();
    }

    @Override
    protected void convert(BaseViewHolder holder, OrderSheetListBean item, int position) {
        // Setting the color in both branches keeps a recycled view from carrying over a stale
        // accent color.
        if (position == mPosition) {
            holder.setTextColor(R.id.title_id, ThisAppApplication.getAppContext().getResources().getColor(R.color.order_sheet_bg_color));
        } else {
            holder.setTextColor(R.id.title_id, ThisAppApplication.getAppContext().getResources().getColor(R.color.black));
        }
        holder.setText(R.id.title_id, item.getPname());
    }

    @Override
    protected int getItemViewLayoutId(int position, OrderSheetListBean item) {
        return R.layout.cv_order_sheet_right_item_layout;
    }
}
