/*
 * Shows MainDyncListBean items with a title and a "日期：" prefixed date. Items with a non-empty
 * picture URL get a layout whose image Glide loads, and items without one get the other layout.
 * getItemViewLayoutId and convert test the same condition, so the two stay in step.
 */
package com.melnefen.civilizaitonaar.libaray.adapter.dt;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.melnefen.anyi.volunteer.R;
import com.melnefen.civilizaitonaar.libaray.bean.dt.MainDyncListBean;
import com.melnefen.civilizaitonaar.libaray.utils.StringUtil;
import com.superrecycleview.superlibrary.adapter.BaseViewHolder;
import com.superrecycleview.superlibrary.adapter.SuperBaseAdapter;

public class HomeCivilizationDyncListAdapter extends SuperBaseAdapter<MainDyncListBean> {


    public HomeCivilizationDyncListAdapter(Context mContext) {
        super(mContext);
    }

    @Override
    protected void convert(BaseViewHolder holder, MainDyncListBean listBean, int position) {
        String temPic = listBean.getPic();
        // Mirrors the check in getItemViewLayoutId, so an image load is only attempted for rows
        // built from the picture layout; the loading drawable shows until Glide finishes.
        if (!StringUtil.isEmptyString(temPic)) {
            Glide.with(holder.getView(R.id.face))
                    .load(temPic)
                    .placeholder(R.drawable.cv_loading_imgview_bg)
                    .into((ImageView) holder.getView(R.id.face));
        }
        holder.setText(R.id.title, listBean.getMtitles());
        holder.setText(R.id.time, "日期：" + listBean.getRegtime());
    }


    @Override
    protected int getItemViewLayoutId(int position, MainDyncListBean listBean) {
        if (!StringUtil.isEmptyString(listBean.getPic())) {
            return R.layout.civilization_dycmi_list_item_layout;
        } else {
            return R.layout.civilization_dycmi_list_item_none_layout;
        }
    }
}
