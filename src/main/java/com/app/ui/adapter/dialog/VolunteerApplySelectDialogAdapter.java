/*
 * Lists volunteer registration options by their decoded names. In type 3 mode, each row also shows
 * a checkbox whose state is written back into the item's select flag. The adapter listens to its
 * own checkboxes, so checking a row changes mData directly, with no callback to the caller.
 */
package com.app.ui.adapter.dialog;

import android.content.Context;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;

import com.app.bean.volunteer.VolunteerRegisterParam;
import com.melnefen.civilizaitonaar.libaray.utils.AppConfig;
import com.melnefen.anyi.volunteer.R;
import com.superrecycleview.superlibrary.adapter.BaseViewHolder;
import com.superrecycleview.superlibrary.adapter.SuperBaseAdapter;

/**
 * 志愿者申请列表
 */
public class VolunteerApplySelectDialogAdapter extends SuperBaseAdapter<VolunteerRegisterParam>
    implements CompoundButton.OnCheckedChangeListener {

  /**
   * Only 3 changes behaviour here; any other value shows plain rows and leaves the checkbox
   * untouched.
   */
  public int mType ;   // 2 服务时间   3  服务类别

  public VolunteerApplySelectDialogAdapter(Context context) {
    super(context);
  }

  public void setType( int type){
    mType = type;
  }
  @Override
  protected void convert(BaseViewHolder holder, VolunteerRegisterParam item, int position) {
    if (mType==3) {
      holder.getView(R.id.apply_volunteer_select_item_check_id).setVisibility(View.VISIBLE);
      CheckBox checkBox = holder.getView(R.id.apply_volunteer_select_item_check_id);
      // The listener and tag are set before setChecked, so the callback fired by setChecked writes
      // the item's own value back to the current position, never to a recycled row's old one.
      checkBox.setOnCheckedChangeListener(this);
      checkBox.setTag(position);
      checkBox.setChecked(item.isSelect());
    }
    holder.setText(R.id.apply_volunteer_select_item_title_id, AppConfig.base64Totring(item.getName()));
  }

  @Override protected int getItemViewLayoutId(int position, VolunteerRegisterParam item) {
    return R.layout.user_apply_volunteer_select_item_layout;
  }

  @Override public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
    // The tag holds the adapter position set during binding.
    int index = (int) buttonView.getTag();
    mData.get(index).setSelect(isChecked);
  }
}
