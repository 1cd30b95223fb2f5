/*
 * Backs an image-picker grid of square tiles, each either a chosen picture or an add tile, with a
 * delete icon on picture tiles only. Callers append tiles through addItem, and each tile is bound
 * in convert.
 */
package com.app.ui.adapter.showcivi;

import android.content.Context;
import android.widget.ImageView;

import com.app.ThisAppApplication;
import com.app.bean.bbs.BBsThemeAddPic;
import com.melnefen.civilizaitonaar.libaray.utils.AppConfig;
import com.melnefen.anyi.volunteer.R;
import com.superrecycleview.superlibrary.adapter.BaseViewHolder;
import com.superrecycleview.superlibrary.adapter.SuperBaseAdapter;

public class ShowCivilizationSelectImageAdapter extends SuperBaseAdapter<BBsThemeAddPic> {
    public ShowCivilizationSelectImageAdapter(Context context) {
        super(context);
    }
    /**
     * Appends only when the base adapter's mData list exists; with a null list the tile is
     * silently dropped. notifyDataSetChanged redraws the whole grid rather than just the new tile.
     */
    public void addItem(BBsThemeAddPic bean){
        if (mData!=null){
            mData.add(bean);
            notifyDataSetChanged();
        }
    }
    @Override
    protected int getItemViewLayoutId(int position, BBsThemeAddPic bean) {
        return R.layout.show_civilization_select_img_layout;
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, final BBsThemeAddPic bean, final int pos) {
        // Each cell is forced square at a quarter of the screen width by integer division, e.g.
        // 1080 px wide gives 270 x 270 px.
        baseViewHolder.getView(R.id.theme_grid_linear).getLayoutParams().width = AppConfig.getScreenWidth()/4;
        baseViewHolder.getView(R.id.theme_grid_linear).getLayoutParams().height = AppConfig.getScreenWidth()/4;
        baseViewHolder.setVisible(R.id.delete_grid_img,!bean.isAddButton());
        if(bean.isAddButton()){
            ThisAppApplication.loadImageRes(R.mipmap.skin_bbs_select_add, ((ImageView) baseViewHolder.getView(R.id.select_img_id)));
        }else {
            ThisAppApplication.loadImage(bean.getSource_image(),((ImageView) baseViewHolder.getView(R.id.select_img_id)));
        }
        baseViewHolder.setOnClickListener(R.id.delete_grid_img, new SuperBaseAdapter.OnItemChildClickListener());
    }
}
