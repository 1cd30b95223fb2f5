/*
 * Backs a grid of picked images and videos that can end with an add-button entry, capped at
 * maxSize entries in total. addItem inserts each new pick just before the last entry and trims
 * past the cap, and deleteItem removes an entry and appends an add button again if none is left.
 * getSourceList collects the file paths of every entry that is not an add button. getView draws
 * each entry as a square cell, with a delete icon on pictures and videos and the choose-image icon
 * on the add button.
 */
package com.melnefen.civilizaitonaar.libaray.adapter.pd;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.bumptech.glide.Glide;
import com.melnefen.anyi.volunteer.R;
import com.melnefen.civilizaitonaar.libaray.CivliLibarayApplication;
import com.melnefen.civilizaitonaar.libaray.bean.pd.BBsThemeAddPic;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * 基于 MyBaseAdapter 的选图网格 adapter，末尾带一个“添加”按钮项
 */
public class FeedBackAddImageGridAdapter extends MyBaseAdapter<BBsThemeAddPic> {

    /**
     * Cap on the total number of entries, add button included; the constructor overwrites this
     * default of 3.
     */
    private int maxSize = 3;
    /**
     * Pixel width and height of each cell's image, read once from space_80.
     */
    private int cellSize;

    public FeedBackAddImageGridAdapter(Context mContext, int maxSize) {
        super(mContext);
        this.mContext = mContext;
        this.maxSize = maxSize;
        cellSize = mContext.getResources()
                .getDimensionPixelOffset(R.dimen.space_80);
    }

    /**
     * Appends an add-button entry at the end only when none exists, and the early return stops it
     * from adding a duplicate.
     */
    private void restoreAddButton() {
        for (int i = 0; i < mData.size(); i++) {
            if (mData.get(i)
                    .isAddButton()) {
                return;
            }
        }
        BBsThemeAddPic bBsThemeAddPic = new BBsThemeAddPic();
        bBsThemeAddPic.setAddButton(true);
        bBsThemeAddPic.setSource_image("");
        mData.add(mData.size(), bBsThemeAddPic);
    }

    @Override
    public void addData(List<BBsThemeAddPic> data) {
        mData.clear();
        super.addData(data);
    }

    public void addItem(BBsThemeAddPic addModel) {
        // New picks go just ahead of the last entry, which is the add button while the grid is not
        // full; on an empty list size()-1 is -1 and the insert throws.
        mData.add(mData.size() - 1, addModel);
        // With maxSize 3 and [A, B, +], adding C gives [A, B, C, +]; size 4 > 3 removes index 3,
        // the add button, leaving [A, B, C] with no add cell.
        if (mData.size() > maxSize) {
            mData.remove(maxSize);
        }
        notifyDataSetChanged();
    }

    public void deleteAllItem() {
        mData.clear();
        notifyDataSetChanged();
    }

    public void deleteItem(int position) {
        // Removal goes by object, so the first entry equal to the one at position is the one
        // dropped.
        mData.remove(mData.get(position));
        boolean isHasAddButton = false;
        for (BBsThemeAddPic bBsThemeAddPic : mData) {
            if (bBsThemeAddPic.isAddButton()) {
                isHasAddButton = true;
            }
        }
        // From [A, B, C], deleting index 1 leaves [A, C], and this step appends an add button,
        // giving [A, C, +].
        if (!isHasAddButton) {
            BBsThemeAddPic bBsThemeAddPic = new BBsThemeAddPic();
            bBsThemeAddPic.setAddButton(true);
            bBsThemeAddPic.setSource_image("");
            mData.add(bBsThemeAddPic);
        }
        notifyDataSetChanged();
    }


    public ArrayList<String> getSourceList() {
        // Returns a new list each call, in grid order, and leaves the adapter's data untouched.
        ArrayList<String> list = new ArrayList<String>();
        for (BBsThemeAddPic bBsThemeAddPic : mData) {
            if (!bBsThemeAddPic.isAddButton()) {
                list.add(bBsThemeAddPic.getSource_image());
            }
        }
        return list;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        // Inflating and sizing happen only for a new view; a reused view takes its holder from the
        // tag.
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.cv_pd_select_grid_item_layout, null);
            viewHolder = new ViewHolder();
            viewHolder.image = (ImageView) convertView.findViewById(R.id.netimg_night_img_id);
            viewHolder.delete = (ImageView) convertView.findViewById(R.id.delete_grid_img);
            // The image becomes a square of cellSize with right and top margins taken from
            // space_6.
            RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(cellSize, cellSize);
            layoutParams.rightMargin = CivliLibarayApplication.getAppContext().getResources().getDimensionPixelSize(R.dimen.space_6);
            layoutParams.topMargin = CivliLibarayApplication.getAppContext().getResources().getDimensionPixelSize(R.dimen.space_6);
            viewHolder.image.setLayoutParams(layoutParams);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        // Video is checked first, so an entry flagged as both video and add button is drawn as a
        // video with a delete icon.
        if (mData.get(position).isVideo()) {
            viewHolder.delete.setVisibility(View.VISIBLE);
            Glide.with(mContext)
                    .load(new File(mData.get(position).getSource_image()))
                    .placeholder(R.mipmap.default_user_bg)
                    .into(viewHolder.image);
        } else if (mData.get(position).isAddButton()) {
            viewHolder.delete.setVisibility(View.GONE);
            Glide.with(mContext)
                    .load(R.mipmap.chooseimg)
                    .placeholder(R.mipmap.default_user_bg)
                    .into(viewHolder.image);
        } else {
            viewHolder.delete.setVisibility(View.VISIBLE);
            Glide.with(mContext)
                    .load(new File(mData.get(position).getSource_image()))
                    .placeholder(R.mipmap.default_user_bg)
                    .into(viewHolder.image);
        }
        return convertView;
    }

    /**
     * Caches the two image views in the row's tag so reused rows skip findViewById.
     */
    private class ViewHolder {
        public ImageView image;
        public ImageView delete;
    }
}
