/*
 * Renders PdListBean rows that carry a picture, all in one layout. For each row, convert hands the
 * item's image to the application-wide loader for the face view, then writes the title, the
 * publisher's real name and a start-to-end time range.
 */
package com.app.ui.adapter.home;

import android.content.Context;
import android.widget.ImageView;

import com.app.ThisAppApplication;
import com.app.bean.main.PdListBean;
import com.melnefen.anyi.volunteer.R;
import com.superrecycleview.superlibrary.adapter.BaseViewHolder;
import com.superrecycleview.superlibrary.adapter.SuperBaseAdapter;

public class HomeMainNewsDispatchListAdapter extends SuperBaseAdapter<PdListBean> {
    public HomeMainNewsDispatchListAdapter(Context context) {
        super(context);
    }

    @Override
    protected void convert(BaseViewHolder holder, PdListBean item, int position) {
        // The cast requires the face view in this layout to be an ImageView, or binding throws a
        // ClassCastException.
        ThisAppApplication.loadImage(item.getP_pic(), (ImageView) holder.getView(R.id.face));
        holder.setText(R.id.title, item.getP_name());
        holder.setText(R.id.fb, item.getP_publisherrealname());
        // Plain concatenation means a null start or end time appears as the text "null".
        holder.setText(R.id.time, item.getStimes() + "至" + item.getEtimes());
    }

    @Override
    protected int getItemViewLayoutId(int position, PdListBean item) {
        return R.layout.item_pd_list_item;
    }
}
