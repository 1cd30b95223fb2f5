/*
 * Binds a user's activity records to rows showing the name, publisher and date range, with fields
 * used as received.
 */
package com.app.ui.adapter.user;

import android.content.Context;

import com.app.bean.user.UserActivityListBean;
import com.melnefen.anyi.volunteer.R;
import com.superrecycleview.superlibrary.adapter.BaseViewHolder;
import com.superrecycleview.superlibrary.adapter.SuperBaseAdapter;

public class UserActivityListAdapter extends SuperBaseAdapter<UserActivityListBean> {
    public UserActivityListAdapter(Context context) {
        super(context);
    }
    @Override
    protected int getItemViewLayoutId(int position, UserActivityListBean bean) {
        return R.layout.user_actitvity_list_item_layout;
    }
    @Override
    protected void convert(final BaseViewHolder holder, final UserActivityListBean bean, int position) {
        holder.setText(R.id.title,bean.getP_name());
        holder.setText(R.id.address,"发布："+bean.getP_publisherrealname());
        // Start and end are joined as "日期：start至end", with no decoding or date formatting applied.
        holder.setText(R.id.time,"日期："+bean.getP_starttime()+"至"+bean.getP_endtime());
    }
}
