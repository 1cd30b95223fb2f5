/*
 * Renders a list of title strings in which one row, chosen by index, is drawn as selected with an
 * image background and the highlight text color, while every other row gets a transparent
 * background and white text. Callers move the selection with setPostion, which redraws the whole
 * list, and read it back with getPosition.
 */
package com.melnefen.civilizaitonaar.libaray.adapter.dd;

import android.content.Context;

import com.melnefen.anyi.volunteer.R;
import com.melnefen.civilizaitonaar.libaray.CivliLibarayApplication;
import com.superrecycleview.superlibrary.adapter.BaseViewHolder;
import com.superrecycleview.superlibrary.adapter.SuperBaseAdapter;

public class OrderSheetLeftListAdatpet extends SuperBaseAdapter<String> {

    /**
     * Index of the highlighted row; an int field starts at 0, so the first row is highlighted
     * before setPostion is ever called.
     */
    private int mSelectPostion;

    public OrderSheetLeftListAdatpet(Context mContext) {
        super(mContext);
    }


    public int getPosition() {
        return mSelectPostion;
    }

    public void setPostion(int position) {
        this.mSelectPostion = position;
        notifyDataSetChanged();
    }

    @Override
    protected void convert(BaseViewHolder holder, String title, int position) {
        // Both branches set the background and the text color, so a reused row view does not keep
        // the look of the row it showed before.
        if (position ==mSelectPostion){
            holder.setBackgroundResource(R.id.title,R.mipmap.icon27);
            holder.setTextColor(R.id.title, CivliLibarayApplication.getAppContext().getResources().getColor(R.color.order_sheet_bg_color));
        }else{
            holder.setBackgroundColor(R.id.title, CivliLibarayApplication.getAppContext().getResources().getColor(R.color.tran));
            holder.setTextColor(R.id.title,CivliLibarayApplication.getAppContext().getResources().getColor(R.color.white));
        }
        holder.setText(R.id.title,title);
    }

    @Override
    protected int getItemViewLayoutId(int position, String item) {
        return R.layout.cv_order_sheet_left_item_layout;
    }
}
