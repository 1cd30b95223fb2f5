/*
 * Shows JoinBean entries as grid cells holding a photo loaded by Glide and the real name, with one
 * layout for all cells.
 */
package com.melnefen.civilizaitonaar.libaray.adapter.iwant;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.melnefen.anyi.volunteer.R;
import com.app.bean.dd.OrderSheetDetailBean.JoinBean;
import com.superrecycleview.superlibrary.adapter.BaseViewHolder;
import com.superrecycleview.superlibrary.adapter.SuperBaseAdapter;

public class IwantRightGridAdapter extends SuperBaseAdapter<JoinBean> {
    public IwantRightGridAdapter(Context mContext) {
        super(mContext);
    }

    @Override
    protected void convert(BaseViewHolder holder, JoinBean bean, int position) {
        // The photo loads for every entry, and the default user image is the placeholder until it
        // arrives.
        Glide.with(holder.getView(R.id.face))
                .load(bean.getPhoto())
                .placeholder(R.mipmap.default_user_bg)
                .into((ImageView) holder.getView(R.id.face));
        holder.setText(R.id.nick,bean.getRealname());
    }

    @Override
    protected int getItemViewLayoutId(int position, JoinBean cyJoinListBean) {
        return R.layout.i_want_right_bm_item_layout;
    }
}
