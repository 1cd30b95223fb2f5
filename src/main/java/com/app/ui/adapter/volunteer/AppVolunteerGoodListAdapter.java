/*
 * Binds outstanding volunteer entries to tiles showing a photo and the person's real name.
 */
package com.app.ui.adapter.volunteer;

import android.content.Context;
import android.widget.ImageView;

import com.app.ThisAppApplication;
import com.melnefen.civilizaitonaar.libaray.bean.volunteer.VolunteerGoodListBean;
import com.melnefen.anyi.volunteer.R;
import com.superrecycleview.superlibrary.adapter.BaseViewHolder;
import com.superrecycleview.superlibrary.adapter.SuperBaseAdapter;

public class AppVolunteerGoodListAdapter extends SuperBaseAdapter<VolunteerGoodListBean> {
    public AppVolunteerGoodListAdapter(Context context) {
        super(context);
    }

    @Override
    protected int getItemViewLayoutId(int position, VolunteerGoodListBean bean) {
        return R.layout.volunteer_good_item_layout;
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, final VolunteerGoodListBean bean, final int pos) {
       // Loading goes through the application's shared image loader, which handles fetching into
       // the tile's image view.
       ThisAppApplication.loadImage(bean.getPhoto(), (ImageView) baseViewHolder.getView(R.id.good_item_img_id));
        baseViewHolder.setText(R.id.good_item_name_id,bean.getRealname());
    }
}
