/*
 * Lists OrderSheetListBean entries as numbered rows showing the name and unit. The row at
 * mPosition is drawn in the highlight color and all other rows in black, and setmPosition moves
 * the highlight and redraws every row.
 */
package com.melnefen.civilizaitonaar.libaray.adapter.dd;

import android.content.Context;

import com.melnefen.anyi.volunteer.R;
import com.melnefen.civilizaitonaar.libaray.CivliLibarayApplication;
import com.melnefen.civilizaitonaar.libaray.bean.dd.OrderSheetListBean;
import com.superrecycleview.superlibrary.adapter.BaseViewHolder;
import com.superrecycleview.superlibrary.adapter.SuperBaseAdapter;

public class OrderSheetRightListAdapter extends SuperBaseAdapter<OrderSheetListBean> {


    /**
     * Highlighted row index; it defaults to 0, so the first row starts highlighted.
     */
    private int mPosition;

    public OrderSheetRightListAdapter(Context mContext) {
        super(mContext);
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
        if (position==mPosition){
            holder.setTextColor(R.id.title_id, CivliLibarayApplication.getAppContext().getResources().getColor(R.color.order_sheet_bg_color));
        }else{
            holder.setTextColor(R.id.title_id,CivliLibarayApplication.getAppContext().getResources().getColor(R.color.black));
        }
        // Evaluation runs left to right, so position+1 is an int sum before the string joins:
        // position 2 gives "3、" followed by the name, making the numbering 1-based.
        holder.setText(R.id.title_id, position+1+"、"+item.getPname());
        holder.setText(R.id.remark_id,item.getUnit());
    }

    @Override
    protected int getItemViewLayoutId(int position, OrderSheetListBean item) {
        return R.layout.cv_order_sheet_right_item_layout;
    }
}
