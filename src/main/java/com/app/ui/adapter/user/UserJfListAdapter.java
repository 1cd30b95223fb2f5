/*
 * Binds a user's points redemption history, one row per redeemed item, showing its title, date and
 * points spent.
 */
package com.app.ui.adapter.user;

import android.content.Context;

import com.app.bean.jf.CompanHistoryListBean;
import com.melnefen.civilizaitonaar.libaray.utils.AppConfig;
import com.melnefen.anyi.volunteer.R;
import com.superrecycleview.superlibrary.adapter.BaseViewHolder;
import com.superrecycleview.superlibrary.adapter.SuperBaseAdapter;

public class UserJfListAdapter extends SuperBaseAdapter<CompanHistoryListBean> {
    public UserJfListAdapter(Context context) {
        super(context);
    }

    @Override
    protected int getItemViewLayoutId(int position, CompanHistoryListBean bean) {
        return R.layout.user_jf_list_item_layout;
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, final CompanHistoryListBean bean, int position) {
        // The nested commodity must be non-null, or binding this row throws.
        baseViewHolder.setText(R.id.title,bean.getCommodity().getTitle());
        // The stored time is in seconds; multiplying by 1000L converts it to milliseconds in long
        // arithmetic before formatting as a year-month-day date.
        baseViewHolder.setText(R.id.time, AppConfig.getLongTime(bean.getIntime()*1000L,"yyyy-MM-dd"));
        // The points are prefixed with "- " so each row reads as a deduction.
        baseViewHolder.setText(R.id.price,"- "+bean.getIntegral());
    }
}
