/*
 * Renders a single-select list of strings. The row whose index equals mSelectPostion gets a
 * background image and accent text color, and every other row gets a transparent background and
 * white text. Callers move the highlight with setPostion, which rebinds all rows, and read it back
 * with getPosition.
 */
package com.app.ui.adapter.ordersheet;

import android.content.Context;

import com.app.ThisAppApplication;
import com.melnefen.anyi.volunteer.R;
import com.superrecycleview.superlibrary.adapter.BaseViewHolder;
import com.superrecycleview.superlibrary.adapter.SuperBaseAdapter;

public class OrderSheetLeftListAdatpet extends SuperBaseAdapter<String> {

    /**
     * Index of the highlighted row. It starts at 0, so the first row is highlighted until
     * setPostion runs, and an index outside the list highlights no row.
     */
    private int mSelectPostion;

    public OrderSheetLeftListAdatpet(Context context) {
        super(context);
    }

    public int getPosition() {
        return mSelectPostion;
    }

    public void setPostion(int mSelectPostion) {
        this.mSelectPostion = mSelectPostion;
        // A full rebind is needed because both the old and the new selected rows must change
        // appearance.
        notifyDataSetChanged();
    }

    @Override
    protected void convert(BaseViewHolder holder, String item, int position) {
        // Both branches set the background and the text color, so a recycled view never keeps
        // another row's highlight.
        if (position == mSelectPostion) {
            holder.setBackgroundResource(R.id.title, R.mipmap.icon27);
            holder.setTextColor(R.id.title, ThisAppApplication.getAppContext().getResources().getColor(R.color.order_sheet_bg_color));
        } else {
            holder.setBackgroundColor(R.id.title, ThisAppApplication.getAppContext().getResources().getColor(R.color.tran));
            holder.setTextColor(R.id.title, ThisAppApplication.getAppContext().getResources().getColor(R.color.white));
        }
        holder.setText(R.id.title,item);
    }

    @Override
    protected int getItemViewLayoutId(int position, String item) {
        return R.layout.cv_order_sheet_left_item_layout;
    }
}
