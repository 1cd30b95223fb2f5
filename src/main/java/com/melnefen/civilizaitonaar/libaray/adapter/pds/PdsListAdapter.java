/*
 * Fills each row of cv_jd_list_item_layout from a JdListBean: the SuperBaseAdapter base takes the
 * layout from getItemViewLayoutId, then calls convert with the holder for that row to set four
 * text views.
 */
package com.melnefen.civilizaitonaar.libaray.adapter.pds;

import android.content.Context;

import com.melnefen.anyi.volunteer.R;
import com.melnefen.civilizaitonaar.libaray.bean.jd.JdListBean;
import com.superrecycleview.superlibrary.adapter.BaseViewHolder;
import com.superrecycleview.superlibrary.adapter.SuperBaseAdapter;

public class PdsListAdapter extends SuperBaseAdapter<JdListBean> {


    public PdsListAdapter(Context context) {
        super(context);
    }

    @Override
    protected void convert(BaseViewHolder holder, JdListBean bean, int dataPosition) {
        holder.setText(R.id.title,bean.getMtitle());
        holder.setText(R.id.remark,bean.getUnit());
        // The status label is this one fixed text whatever the bean holds, so no bean field can
        // change it.
        holder.setText(R.id.type,"未派单");
        // String concatenation turns a null add time into the text "点单时间：null" instead of failing.
        holder.setText(R.id.time,"点单时间："+bean.getAddtime());
    }

    @Override
    protected int getItemViewLayoutId(int position, JdListBean item) {
        return R.layout.cv_jd_list_item_layout;
    }

}
