/*
 * Lists String items with rows of cv_super_shop_item_list_layout; convert sets nothing, so each
 * row shows the layout exactly as declared and the String value is not written to it.
 */
package com.melnefen.civilizaitonaar.libaray.adapter.user;

import android.content.Context;

import com.melnefen.anyi.volunteer.R;
import com.superrecycleview.superlibrary.adapter.BaseViewHolder;
import com.superrecycleview.superlibrary.adapter.SuperBaseAdapter;

public class UserSuperShopListAdapter extends SuperBaseAdapter<String> {
    public UserSuperShopListAdapter(Context ctx) {
        super(ctx);
    }

    @Override
    protected int getItemViewLayoutId(int viewType, String bean) {
        return R.layout.cv_super_shop_item_list_layout;
    }

    @Override
    protected void convert(BaseViewHolder holder, String bean, int dataPosition) {

    }


}
