/*
 * Backs a grid of picked photos or videos waiting to be uploaded, with an "add" placeholder item
 * kept at the end of mData. addItem inserts new pictures in front of the placeholder and trims the
 * list to maxSize. Each cell's delete button removes its item, posts an EventBus event chosen by
 * mViewType and the video flag, and puts the placeholder back if it is missing. getSourceList
 * collects the paths of every entry except the placeholder. setVieType should be called before
 * deletions, because the default type 0 falls into the last event branch.
 */
package com.app.ui.adapter.dialog;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.app.ThisAppApplication;
import com.app.bean.bbs.BBsThemeAddPic;
import com.melnefen.civilizaitonaar.libaray.utils.AppConfig;
import com.app.utils.AppConstant;
import com.app.utils.common.PhotoUtil;
import com.bumptech.glide.Glide;
import com.melnefen.anyi.volunteer.R;

import de.greenrobot.event.EventBus;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * 帖子上传图片Adapter
 */

public class ComplaintsImageGridAdapter extends MyBaseAdapter<BBsThemeAddPic> {
  /**
   * Values 1 and 2 pick specific delete events; any other value, including the default 0, posts
   * the complaint delete events.
   */
  private int mViewType;// 1.发帖 2发评论

  private int cellSize;
  /**
   * The constructor always overwrites this default with its size argument.
   */
  private int maxSize = 3;

  public ComplaintsImageGridAdapter(Context mContext, int size) {
    super(mContext);
    this.maxSize = size;
    // Cell side is 70% of the screen width minus three space_4 offsets, split three ways; for
    // example, a 1080px screen with a 12px space_4 gives (756 - 36) / 3 = 240px.
    cellSize = (int) (AppConfig.getScreenWidth() * 0.7 - ThisAppApplication.getAppContext()
        .getResources()
        .getDimensionPixelOffset(R.dimen.space_4) * 3) / 3;
  }
  @Override
  public void addData(List<BBsThemeAddPic> list) {
    // Replaces the contents instead of appending, because the list is cleared before the base
    // append.
    mData.clear();
    super.addData(list);
  }

  // 添加一张照片
  public void addItem(BBsThemeAddPic picture) {
      // Inserts before the last element, which is the placeholder; on an empty list the index is
      // -1 and add throws. With maxSize 3, adding c to [a, b, add] gives [a, b, c, add], and the
      // trim then removes index 3, dropping the placeholder so no more can be added.
      mData.add(mData.size() - 1, picture);
      if (mData.size() > maxSize) {
        mData.remove(maxSize);
      }
      notifyDataSetChanged();
  }

  // 只是布局图标，并不是数据
  private void restoreAddButton() {

    // Returns early if a placeholder already exists, so at most one is appended here.
    for (int i = 0; i < mData.size(); i++) {
      if (mData.get(i).isAddButton()) {
        return;
      }
    }
    BBsThemeAddPic add_img = new BBsThemeAddPic();
    add_img.setAddButton(true);
    add_img.setSource_image("");
    mData.add(mData.size(), add_img);
  }

  public void deleteAllItem() {
    mData.clear();
    notifyDataSetChanged();
  }

  @Override public View getView(final int position, View convertView, ViewGroup parent) {
    ViewHolder holder = null;
    if (convertView == null) {
      convertView = LayoutInflater.from(mContext).inflate(R.layout.bbs_theme_grid_item_layout, null);
      holder = new ViewHolder();
      holder.image =
          convertView.findViewById(R.id.netimg_night_img_id);
      holder.delete =
          convertView.findViewById(R.id.delete_grid_img);

      // Each image is sized to a square of cellSize with space_6 right and top margins.
      RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(cellSize, cellSize);
      layoutParams.rightMargin = ThisAppApplication.getAppContext().getResources().getDimensionPixelSize(R.dimen.space_6);
      layoutParams.topMargin = ThisAppApplication.getAppContext().getResources().getDimensionPixelSize(R.dimen.space_6);
      holder.image.setLayoutParams(layoutParams);
      convertView.setTag(holder);
    } else {
      holder = (ViewHolder) convertView.getTag();
    }

    if (mData.get(position).isVideo()) {
      holder.delete.setVisibility(View.VISIBLE);
      ThisAppApplication.loadImage("file://" + mData.get(position).getSource_image(), holder.image);
    } else {
      if (!mData.get(position).isAddButton()) {
        holder.delete.setVisibility(View.VISIBLE);
        Glide.with(holder.image)
            .load(PhotoUtil.getStringUri(new File(mData.get(position).getSource_image()), mContext))
            .placeholder(R.drawable.loading_imgview_bg)
            .into(holder.image);
      } else {
        holder.delete.setVisibility(View.GONE);
        ThisAppApplication.loadImageRes(R.mipmap.skin_bbs_select_add, holder.image);
      }
    }
    // The position is stored on the delete view at every bind, so a recycled cell reports the
    // position it currently shows.
    holder.delete.setTag(position);
    holder.delete.setOnClickListener(new View.OnClickListener() {
      @Override public void onClick(View v) {
        int index = (int) v.getTag();
        // The video flag is read before removal, because the item is gone afterwards.
        boolean isVideo = mData.get(index).isVideo();
        mData.remove(index);

        // The posted object is the removed index, so listeners must drop the same position from
        // their own lists.
        if (mViewType == 1) { // 删除帖子的一张图片
          EventBus.getDefault()
              .post(new AppConstant().setType(AppConstant.EVENT_WZREPLY_DELETE_PIC).setObj(index));
        } else if (mViewType == 2) { // 删除评论
          if (!isVideo) {
            EventBus.getDefault()
                .post(new AppConstant().setType(AppConstant.EVENT_BBS_POST_DELETE).setObj(index));
          } else {
            EventBus.getDefault()
                .post(new AppConstant().setType(AppConstant.EVENT_ACTIVITY_DELETE_VIDEO).setObj(index));
          }
        } else { // 删除回复
          if (!isVideo) {
            EventBus.getDefault()
                .post(new AppConstant().setType(AppConstant.EVENT_COMPLAINTS_DELETE_PIC)
                    .setObj(index));
          } else {
            EventBus.getDefault()
                .post(new AppConstant().setType(AppConstant.EVENT_COMPLAINTS_DELETE_VIDEO).setObj(index));
          }
        }
        // A deletion from a full list that had no placeholder brings the add button back.
        restoreAddButton();
        notifyDataSetChanged();
      }
    });
    return convertView;
  }

  /**
   * The placeholder is excluded, so the result holds only real picked sources.
   */
  public ArrayList<String> getSourceList() {
    ArrayList<String> source_image = new ArrayList<>();
    for (BBsThemeAddPic bBsThemeAddPic : mData) {
      if (!bBsThemeAddPic.isAddButton()) {
        source_image.add(bBsThemeAddPic.getSource_image());
      }
    }
    return source_image;
  }

  private class ViewHolder {
    public ImageView image;
    public ImageView delete;
  }

  public void deleteItem(int index){
    // Removes by object, so the first entry equal to the one at index is removed; no EventBus
    // event is posted here, unlike the cell's delete button.
    mData.remove(mData.get(index));
    boolean added = false;
    for (BBsThemeAddPic bBsThemeAddPic : mData) {
      if (bBsThemeAddPic.isAddButton()) {
        added = true;
      }
    }
    // The placeholder is appended at the end when missing, which keeps addItem's
    // insert-before-last rule valid.
    if (!added) {
      BBsThemeAddPic add_img = new BBsThemeAddPic();
      add_img.setAddButton(true);
      add_img.setSource_image("");
      mData.add(add_img);
    }
    notifyDataSetChanged();
  }

  public void setVieType(int type) {
    this.mViewType = type;
  }
}
