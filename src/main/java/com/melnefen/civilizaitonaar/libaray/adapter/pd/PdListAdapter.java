/*
 * Binds PdListBean rows with title, unit and time, and labels each row's status from one list-wide
 * type set through setType. Type 2 shows "待评价", type 4 shows "已接单" with its own background and
 * text color, and any other value shows "已评价".
 */
package com.melnefen.civilizaitonaar.libaray.adapter.pd;

import android.content.Context;

import com.melnefen.anyi.volunteer.R;
import com.melnefen.civilizaitonaar.libaray.CivliLibarayApplication;
import com.melnefen.civilizaitonaar.libaray.bean.pd.PdListBean;
import com.superrecycleview.superlibrary.adapter.BaseViewHolder;
import com.superrecycleview.superlibrary.adapter.SuperBaseAdapter;

public class PdListAdapter extends SuperBaseAdapter<PdListBean> {

    /**
     * Defaults to 0, which falls to the "已评价" branch; setType does not redraw, so a new value
     * applies from the next bind.
     */
    private int type;

    public PdListAdapter(Context mContext) {
        super(mContext);
    }


    public void setType(int type) {
        this.type = type;
    }

    @Override
    protected void convert(BaseViewHolder holder, PdListBean bean, int position) {
        holder.setText(R.id.title, bean.getMtitle());
        holder.setText(R.id.remark, bean.getUnit());
        holder.setText(R.id.time, bean.getPdantime());
        // Only the type 4 branch sets the background and the text color; the other branches change
        // the text alone.
        if (type == 2) {
            holder.setText(R.id.type, "待评价");
        } else if (type == 4) {//已接单
            holder.setBackgroundResource(R.id.type, R.drawable.cv_jd_type_bg_shape);
            holder.setTextColor(R.id.type, CivliLibarayApplication.getAppContext().getResources().getColor(R.color.cv_main_type_color));
            holder.setText(R.id.type, "已接单");
        } else {
            holder.setText(R.id.type, "已评价");
        }
    }

    @Override
    protected int getItemViewLayoutId(int position, PdListBean item) {
        return R.layout.cv_pd_list_item_layout;
    }

}
