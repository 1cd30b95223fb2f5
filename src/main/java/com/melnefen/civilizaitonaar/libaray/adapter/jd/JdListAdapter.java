/*
 * Binds JdListBean items into rows with title, unit and a "派单时间：" dispatch time, and setType
 * decides whether rows get the dispatched label.
 */
package com.melnefen.civilizaitonaar.libaray.adapter.jd;

import android.content.Context;

import com.melnefen.anyi.volunteer.R;
import com.melnefen.civilizaitonaar.libaray.bean.jd.JdListBean;
import com.superrecycleview.superlibrary.adapter.BaseViewHolder;
import com.superrecycleview.superlibrary.adapter.SuperBaseAdapter;

public class JdListAdapter extends SuperBaseAdapter<JdListBean> {

    /**
     * List-wide mode flag, 0 by default; setType does not redraw, so a change shows only on the
     * next bind.
     */
    private int mType;

    public JdListAdapter(Context mContext) {
        super(mContext);
    }

    public void setType(int type) {
        this.mType = type;
    }

    @Override
    protected void convert(BaseViewHolder holder, JdListBean bean, int position) {
        holder.setText(R.id.title, bean.getMtitle());
        holder.setText(R.id.remark, bean.getUnit());
        holder.setText(R.id.time, "派单时间：" + bean.getPdtime());
        // Any positive type labels every row "已派单"; zero or negative values leave the type view as
        // this method found it.
        if (mType > 0) {
            holder.setText(R.id.type, "已派单");
        }
    }

    @Override
    protected int getItemViewLayoutId(int position, JdListBean item) {
        return R.layout.cv_jd_list_item_layout;
    }
}
