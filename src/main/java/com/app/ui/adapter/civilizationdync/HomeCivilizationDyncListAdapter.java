/*
 * Binds news items to one of two row layouts, depending on whether the item has a picture URL.
 * getItemViewLayoutId and convert apply the same emptiness test to getPic, so image loading is
 * only attempted for rows that received the picture layout.
 */
package com.app.ui.adapter.civilizationdync;

import android.content.Context;
import android.widget.ImageView;

import com.app.ThisAppApplication;
import com.app.bean.civilization.MainDyncListBean;
import com.melnefen.civilizaitonaar.libaray.utils.StringUtil;
import com.melnefen.anyi.volunteer.R;
import com.superrecycleview.superlibrary.adapter.BaseViewHolder;
import com.superrecycleview.superlibrary.adapter.SuperBaseAdapter;

/**
 *  HOME 文明动态 Adapter
 */
public class HomeCivilizationDyncListAdapter extends SuperBaseAdapter<MainDyncListBean> {
  public HomeCivilizationDyncListAdapter(Context mContext) {
    super(mContext);
  }

  @Override protected void convert(BaseViewHolder holder, MainDyncListBean item, int position) {
    String image_url = item.getPic();
    // Empty or missing picture URLs skip image loading entirely.
    if (!StringUtil.isEmptyString(image_url)) {
      ThisAppApplication.loadImage(image_url, (ImageView) holder.getView(R.id.face));
    }
    holder.setText(R.id.title, item.getMtitles());
    // The registration time is shown as received, with only a date label prefixed.
    holder.setText(R.id.time, "日期："+item.getRegtime());
  }

  @Override protected int getItemViewLayoutId(int position, MainDyncListBean item) {
    if (!StringUtil.isEmptyString(item.getPic())){
      return R.layout.civilization_dycmi_list_item_layout;
    }else{
      return R.layout.civilization_dycmi_list_item_none_layout;
    }
  }
}
