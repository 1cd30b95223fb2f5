/*
 * Binds each AppVolunteerListItemBean to a row of cv_volunteer_my_item_layout: the
 * SuperBaseAdapter base inflates the layout from getItemViewLayoutId, then convert fills a title,
 * a labelled start time and a remark.
 */
package com.melnefen.civilizaitonaar.libaray.adapter.volunteer;

import android.content.Context;

import com.melnefen.anyi.volunteer.R;
import com.melnefen.civilizaitonaar.libaray.bean.volunteer.AppVolunteerListItemBean;
import com.melnefen.civilizaitonaar.libaray.utils.AppConfig;
import com.superrecycleview.superlibrary.adapter.BaseViewHolder;
import com.superrecycleview.superlibrary.adapter.SuperBaseAdapter;

public class AppVolunteerMyAdapter extends SuperBaseAdapter<AppVolunteerListItemBean> {


    public AppVolunteerMyAdapter(Context context) {
        super(context);
    }


    @Override
    protected void convert(BaseViewHolder holder, AppVolunteerListItemBean bean, int dataPosition) {
        // The name and the introduction both pass through AppConfig.base64Totring before display,
        // whereas the start time below is shown as received.
        holder.setText(R.id.volunteer_my_item_title_id, AppConfig.base64Totring(bean.getP_name()));
        // Concatenation turns a missing start time into "开始时间：null" rather than an exception.
        holder.setText(R.id.volunteer_my_item_time_id,"开始时间："+bean.getP_starttime());
        holder.setText(R.id.volunteer_my_item_remark_id, AppConfig.base64Totring(bean.getP_introduction()));

    }

    @Override
    protected int getItemViewLayoutId(int position, AppVolunteerListItemBean item) {
        return R.layout.cv_volunteer_my_item_layout;
    }

}
