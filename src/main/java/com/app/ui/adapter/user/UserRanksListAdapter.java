/*
 * Binds team ranking entries to rows showing the team photo and name, followed by two figures: the
 * number of published projects and a team total.
 */
package com.app.ui.adapter.user;

import android.content.Context;
import android.widget.ImageView;

import com.app.ThisAppApplication;
import com.app.bean.user.UserRanksListBean;
import com.melnefen.anyi.volunteer.R;
import com.superrecycleview.superlibrary.adapter.BaseViewHolder;
import com.superrecycleview.superlibrary.adapter.SuperBaseAdapter;

public class UserRanksListAdapter extends SuperBaseAdapter<UserRanksListBean> {
    public UserRanksListAdapter(Context context) {
        super(context);
    }

    @Override
    protected int getItemViewLayoutId(int position, UserRanksListBean bean) {
        return R.layout.user_ranks_list_item_layout;
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, final UserRanksListBean bean, int position) {
        // The photo goes into the face view through the application's shared image loader.
        ThisAppApplication.loadImage(bean.getPhoto(),((ImageView) baseViewHolder.getView(R.id.face)));
        baseViewHolder.setText(R.id.title,bean.getTeamname());
        // Both counts are passed straight to setText as the bean returns them, with no label or
        // formatting.
        baseViewHolder.setText(R.id.num1,bean.getPublish_project_num());
        baseViewHolder.setText(R.id.num2,bean.getTeamtotal());
    }
}
