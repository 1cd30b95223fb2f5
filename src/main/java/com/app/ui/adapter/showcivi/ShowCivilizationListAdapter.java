package com.app.ui.adapter.showcivi;

import android.content.Context;

import com.app.bean.civilization.CivilizationListBean;
import com.melnefen.civilizaitonaar.libaray.utils.JavaBase64;
import com.melnefen.anyi.volunteer.R;
import com.superrecycleview.superlibrary.adapter.BaseViewHolder;
import com.superrecycleview.superlibrary.adapter.SuperBaseAdapter;

/**
 * Rows for help-request items, drawn with the seek-help list item layout.
 */
public class ShowCivilizationListAdapter extends SuperBaseAdapter<CivilizationListBean>{
    public ShowCivilizationListAdapter(Context context) {
        super(context);
    }

    @Override
    protected int getItemViewLayoutId(int position, CivilizationListBean civilizationListBean) {
        return R.layout.seek_help_list_item_layout;
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, CivilizationListBean itemObject, int position) {
        // Title and author arrive Base64-encoded and become strings in the platform default
        // charset. A row whose title or author does not decode shows neither, and its date, rather
        // than what the recycled view held.
        try {
            baseViewHolder.setText(R.id.title, new String(JavaBase64.decode(itemObject.getTitle())));
            baseViewHolder.setText(R.id.people_id,"求助人："+new String(JavaBase64.decode(itemObject.getAuthor())));
            baseViewHolder.setText(R.id.time,"日期："+itemObject.getDateline());
        }catch (Exception e){
            baseViewHolder.setText(R.id.title, "");
            baseViewHolder.setText(R.id.people_id, "");
            baseViewHolder.setText(R.id.time,"日期："+itemObject.getDateline());
        }
    }
}
