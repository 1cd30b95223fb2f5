/*
 * Binds a user's help requests to rows that show a title and a time.
 */
package com.app.ui.adapter.user;

import android.content.Context;

import com.app.bean.user.UserHelpListBean;
import com.melnefen.anyi.volunteer.R;
import com.superrecycleview.superlibrary.adapter.BaseViewHolder;
import com.superrecycleview.superlibrary.adapter.SuperBaseAdapter;

public class UserHelpListAdapter extends SuperBaseAdapter<UserHelpListBean> {
    public UserHelpListAdapter(Context context) {
        super(context);
    }
    @Override
    protected int getItemViewLayoutId(int position, UserHelpListBean bean) {
        return R.layout.user_help_list_item_layout;
    }
    @Override
    protected void convert(final BaseViewHolder holder, final UserHelpListBean bean, int position) {
        holder.setText(R.id.title,bean.getMtitle());
        // The add time is shown as received, with no label prefix or date formatting.
        holder.setText(R.id.time,bean.getAddtime());
    }
}
