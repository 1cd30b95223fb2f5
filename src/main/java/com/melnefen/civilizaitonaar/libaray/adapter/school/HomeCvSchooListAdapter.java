/*
 * Binds each ZySchoolListBean to a row of cv_vschool_list_item_none_layout: the SuperBaseAdapter
 * base asks getItemViewLayoutId for the layout, then convert sets the title and a prefixed date on
 * that row's holder.
 */
package com.melnefen.civilizaitonaar.libaray.adapter.school;

import android.content.Context;

import com.melnefen.anyi.volunteer.R;
import com.melnefen.civilizaitonaar.libaray.bean.wx.ZySchoolListBean;
import com.superrecycleview.superlibrary.adapter.BaseViewHolder;
import com.superrecycleview.superlibrary.adapter.SuperBaseAdapter;

public class HomeCvSchooListAdapter extends SuperBaseAdapter<ZySchoolListBean> {


    public HomeCvSchooListAdapter(Context context) {
        super(context);
    }


    @Override
    protected void convert(BaseViewHolder holder, ZySchoolListBean bean, final int dataPosition) {
        holder.setText(R.id.title,bean.getMtitles());
        // Concatenation keeps this from failing on a null time: the row then reads "日期：null".
        holder.setText(R.id.time,"日期："+bean.getRegtime());
    }

    @Override
    protected int getItemViewLayoutId(int position, ZySchoolListBean item) {
        return R.layout.cv_vschool_list_item_none_layout;
    }

}
