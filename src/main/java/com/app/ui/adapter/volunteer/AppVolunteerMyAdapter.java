/*
 * Binds the current user's volunteer projects to rows that show the title, start time and
 * introduction.
 */
package com.app.ui.adapter.volunteer;

import android.content.Context;

import com.melnefen.civilizaitonaar.libaray.bean.volunteer.AppVolunteerListItemBean;
import com.melnefen.civilizaitonaar.libaray.utils.AppConfig;
import com.melnefen.anyi.volunteer.R;
import com.superrecycleview.superlibrary.adapter.BaseViewHolder;
import com.superrecycleview.superlibrary.adapter.SuperBaseAdapter;

public class AppVolunteerMyAdapter extends SuperBaseAdapter<AppVolunteerListItemBean> {

    public AppVolunteerMyAdapter(Context context) {
        super(context);
    }

    @Override
    protected int getItemViewLayoutId(int position, AppVolunteerListItemBean bean) {
        return R.layout.volunteer_my_item_layout;
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, AppVolunteerListItemBean itemObject, int position) {
        // The name and the introduction are passed through AppConfig.base64Totring before display.
        // The start time is shown as received after its label.
        baseViewHolder.setText(R.id.volunteer_my_item_title_id, AppConfig.base64Totring(itemObject.getP_name()));
        baseViewHolder.setText(R.id.volunteer_my_item_time_id,"开始时间："+itemObject.getP_starttime());
        baseViewHolder.setText(R.id.volunteer_my_item_remark_id,AppConfig.base64Totring(itemObject.getP_introduction()));
    }
}
