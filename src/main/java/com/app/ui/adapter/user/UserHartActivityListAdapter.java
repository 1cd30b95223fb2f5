/*
 * Adapter for another kind of user activity record that reuses the activity row layout.
 */
package com.app.ui.adapter.user;

import android.content.Context;

import com.app.bean.user.UserHartActivityListBean;
import com.melnefen.anyi.volunteer.R;
import com.superrecycleview.superlibrary.adapter.BaseViewHolder;
import com.superrecycleview.superlibrary.adapter.SuperBaseAdapter;

public class UserHartActivityListAdapter extends SuperBaseAdapter<UserHartActivityListBean> {
    public UserHartActivityListAdapter(Context context) {
        super(context);
    }
    @Override
    protected int getItemViewLayoutId(int position, UserHartActivityListBean bean) {
        return R.layout.user_actitvity_list_item_layout;
    }
    /**
     * Nothing is bound, so rows keep the layout's default text and the bean is never read.
     */
    @Override
    protected void convert(final BaseViewHolder holder, final UserHartActivityListBean bean, int position) {

    }
}
