/*
 * Shows each complaint category as a single text row, using the same item layout for every
 * position.
 */
package com.app.ui.adapter.dialog;

import android.content.Context;

import com.app.bean.complaints.ComplaintParameterBean;
import com.melnefen.anyi.volunteer.R;
import com.superrecycleview.superlibrary.adapter.BaseViewHolder;
import com.superrecycleview.superlibrary.adapter.SuperBaseAdapter;

/**
 * 选择分类
 */
public class ComplaintSelectDialogAdapter extends SuperBaseAdapter<ComplaintParameterBean> {

  public ComplaintSelectDialogAdapter(Context context) {
    super(context);
  }

  @Override
  protected void convert(BaseViewHolder holder, ComplaintParameterBean item, int position) {
    // Only the name is bound; the rest of the bean's fields are not shown.
    holder.setText(R.id.complaint_item_txt_id, item.getName());
  }

  @Override protected int getItemViewLayoutId(int position, ComplaintParameterBean item) {
    return R.layout.complaint_select_dialog_item_layout;
  }
}
