/*
 * Shows each VolunteerGoodListBean as a row of cv_volunteer_good_item_layout holding a photo and a
 * name: the SuperBaseAdapter base inflates the layout from getItemViewLayoutId, then convert
 * starts an image load and sets the name text.
 */
package com.melnefen.civilizaitonaar.libaray.adapter.volunteer;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.melnefen.anyi.volunteer.R;
import com.melnefen.civilizaitonaar.libaray.bean.volunteer.VolunteerGoodListBean;
import com.superrecycleview.superlibrary.adapter.BaseViewHolder;
import com.superrecycleview.superlibrary.adapter.SuperBaseAdapter;

public class AppVolunteerGoodListAdapter extends SuperBaseAdapter<VolunteerGoodListBean> {


    public AppVolunteerGoodListAdapter(Context context) {
        super(context);
    }


    @Override
    protected void convert(BaseViewHolder holder, VolunteerGoodListBean bean, int dataPosition) {
        ImageView imageView = holder.getView(R.id.good_item_img_id);
        // Glide is bound to the image view's context and loads into that recycled view, replacing
        // any earlier request for it; default_user_bg is shown until the photo arrives.
        Glide.with(imageView.getContext()).load(bean.getPhoto()).placeholder(R.mipmap.default_user_bg).into(imageView);
        // The name is set after the image load starts; the load runs asynchronously, so this order
        // does not delay the text.
        holder.setText(R.id.good_item_name_id, bean.getRealname());
    }

    @Override
    protected int getItemViewLayoutId(int position, VolunteerGoodListBean item) {
        return R.layout.cv_volunteer_good_item_layout;
    }

}
