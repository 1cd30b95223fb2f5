/*
 * Shows each SeekHelpListBean as a row of seek_help_list_item_layout: the SuperBaseAdapter base
 * inflates the layout named by getItemViewLayoutId, then convert writes a title, a prefixed name
 * and a prefixed date into that row.
 */
package com.melnefen.civilizaitonaar.libaray.adapter.seekhelp;

import android.content.Context;

import com.melnefen.anyi.volunteer.R;
import com.melnefen.civilizaitonaar.libaray.bean.seekhelp.SeekHelpListBean;
import com.superrecycleview.superlibrary.adapter.BaseViewHolder;
import com.superrecycleview.superlibrary.adapter.SuperBaseAdapter;

public class SeekHelpListAdapter extends SuperBaseAdapter<SeekHelpListBean> {


    public SeekHelpListAdapter(Context context) {
        super(context);
    }

    @Override
    protected void convert(BaseViewHolder holder, SeekHelpListBean bean, int dataPosition) {

        holder.setText(R.id.title,bean.getMtitle());
        // Both labelled fields are built by concatenation, so a null name shows as "求助人：null"
        // rather than throwing.
        holder.setText(R.id.people_id,"求助人："+bean.getName());
        holder.setText(R.id.time,"日期："+bean.getAddtime());
    }

    @Override
    protected int getItemViewLayoutId(int position, SeekHelpListBean item) {
        return R.layout.seek_help_list_item_layout;
    }

}
