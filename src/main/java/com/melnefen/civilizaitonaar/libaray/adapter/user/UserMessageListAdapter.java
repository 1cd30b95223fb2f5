/*
 * Turns each UserMsgListBean into a row of user_message_list_item_layout: the SuperBaseAdapter
 * base inflates the layout from getItemViewLayoutId and convert copies three bean values into the
 * row's text views.
 */
package com.melnefen.civilizaitonaar.libaray.adapter.user;

import android.content.Context;

import com.melnefen.anyi.volunteer.R;
import com.melnefen.civilizaitonaar.libaray.bean.user.UserMsgListBean;
import com.superrecycleview.superlibrary.adapter.BaseViewHolder;
import com.superrecycleview.superlibrary.adapter.SuperBaseAdapter;

public class UserMessageListAdapter extends SuperBaseAdapter<UserMsgListBean> {
    public UserMessageListAdapter(Context ctx) {
        super(ctx);
    }

    @Override
    protected int getItemViewLayoutId(int viewType, UserMsgListBean bean) {
        return R.layout.user_message_list_item_layout;
    }

    @Override
    protected void convert(BaseViewHolder holder, UserMsgListBean bean, int dataPosition) {
        holder.setText(R.id.title,bean.getPname());
        holder.setText(R.id.remark,bean.getOperator());
        // The add time is passed to setText as received, with no label and no conversion, unlike
        // the other list adapters here that prefix it.
        holder.setText(R.id.time,bean.getAddtime());
    }


}
