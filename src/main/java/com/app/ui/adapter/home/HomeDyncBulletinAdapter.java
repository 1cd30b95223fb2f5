/*
 * Supplies views for a scrolling bulletin widget from WmdtListBean items, showing each item's
 * title in one fixed layout, and lets callers fetch the item behind a position through getItem.
 */
package com.app.ui.adapter.home;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.app.bean.main.WmdtListBean;
import com.melnefen.anyi.volunteer.R;

import java.util.List;

import me.bakumon.library.adapter.BulletinAdapter;

public class HomeDyncBulletinAdapter extends BulletinAdapter<WmdtListBean> {
    public HomeDyncBulletinAdapter(Context context, List<WmdtListBean> data) {
        super(context, data);
    }

    /**
     * Reads the list inherited from BulletinAdapter directly, so an index outside 0 to size-1
     * fails with the list's own out-of-range error.
     */
    public WmdtListBean getItem(int position) {
        return mData.get(position);
    }

    @Override
    public View getView(int position) {
        View view = getRootView(R.layout.home_dyncbulletin_item_layout);
        TextView tv_content = view.findViewById(R.id.tv_content);
        tv_content.setText(mData.get(position).getMtitles());
        return view;
    }
}
