/*
 * Supplies rows for a list of strings, using a fixed layout.
 */
package com.app.ui.adapter.supermark;

import android.content.Context;

import com.melnefen.anyi.volunteer.R;
import com.superrecycleview.superlibrary.adapter.BaseViewHolder;
import com.superrecycleview.superlibrary.adapter.SuperBaseAdapter;

public class HomeSuperShopOtherListAdapter extends SuperBaseAdapter<String> {
    public HomeSuperShopOtherListAdapter(Context context) {
        super(context);
    }

    @Override
    protected int getItemViewLayoutId(int position, String bean) {
        return R.layout.super_shop_item_list_other_layout;
    }

    /**
     * Left empty, so each row shows the layout as inflated and the string item is never read.
     */
    @Override
    protected void convert(BaseViewHolder baseViewHolder, final String bean, int position) {

    }
}
