/*
 * Fills learning-list rows from LearnListBean, one layout for all positions, with the title and a
 * date line.
 */
package com.app.ui.adapter.learn;

import android.content.Context;

import com.app.bean.learn.LearnListBean;
import com.melnefen.anyi.volunteer.R;
import com.superrecycleview.superlibrary.adapter.BaseViewHolder;
import com.superrecycleview.superlibrary.adapter.SuperBaseAdapter;

public class LearnListAdapter extends SuperBaseAdapter<LearnListBean> {
    public LearnListAdapter(Context context) {
        super(context);
    }

    @Override
    protected void convert(BaseViewHolder holder, LearnListBean item, int position) {
        holder.setText(R.id.title, item.getMtitles());
        // The registration time is shown exactly as the bean returns it, after the label "日期：",
        // with no formatting here.
        holder.setText(R.id.time, "日期：" + item.getRegtime());
    }

    @Override
    protected int getItemViewLayoutId(int position, LearnListBean item) {
        return R.layout.learn_list_item_layout;
    }
}
