/*
 * Fills help-request rows from SeekHelpListBean in one fixed layout with the request title, the
 * requester's name and the date it was added.
 */
package com.app.ui.adapter.seekhelp;

import android.content.Context;

import com.melnefen.civilizaitonaar.libaray.bean.seekhelp.SeekHelpListBean;
import com.melnefen.anyi.volunteer.R;
import com.superrecycleview.superlibrary.adapter.BaseViewHolder;
import com.superrecycleview.superlibrary.adapter.SuperBaseAdapter;

public class SeekHelpListAdapter extends SuperBaseAdapter<SeekHelpListBean> {
    public SeekHelpListAdapter(Context context) {
        super(context);
    }

    @Override
    protected void convert(BaseViewHolder holder, SeekHelpListBean item, int position) {
        holder.setText(R.id.title, item.getMtitle());
        // The name and date are each prefixed by a fixed label ("求助人：", "日期：") and shown as the
        // bean returns them.
        holder.setText(R.id.people_id, "求助人：" + item.getName());
        holder.setText(R.id.time, "日期：" + item.getAddtime());
    }

    @Override
    protected int getItemViewLayoutId(int position, SeekHelpListBean item) {
        return R.layout.seek_help_list_item_layout;
    }
}
