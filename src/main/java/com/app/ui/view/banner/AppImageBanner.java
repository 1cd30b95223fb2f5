/*
 * Concrete banner for AppAdvertBean items. BaseBanner calls onCreateItemView from its adapter
 * whenever a page is instantiated. Each call builds a new ImageView and starts a Glide load into
 * it. BaseBanner itself attaches the click listener and adds the view to the pager.
 */
package com.app.ui.view.banner;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;

import com.app.bean.ad.AppAdvertBean;
import com.app.ui.view.banner.widget.Banner.base.BaseBanner;
import com.bumptech.glide.Glide;
import com.melnefen.civilizaitonaar.libaray.utils.AppConfig;

/**
 * 图片轮播：每项显示 AppAdvertBean 的 banner 图片，铺满并居中裁剪
 */
public class AppImageBanner extends BaseBanner<AppAdvertBean, AppImageBanner> {

    public AppImageBanner(Context context) {
        super(context);
    }

    public AppImageBanner(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public View onCreateItemView(int position) {
        ImageView imageView = new ImageView(getContext());
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        // position is an index into the list given to setSource. The item's banner path goes
        // through AppConfig.ImageUrl, and Glide ties the request to the view.
        Glide.with(imageView).load(AppConfig.ImageUrl(getItemPosition(position).getBanner())).into(imageView);
        return imageView;
    }
}
