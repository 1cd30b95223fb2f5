/*
 * Loads Album's thumbnails and previews through Glide: the AlbumFile overload passes the file's
 * path on to the string overload, which has Glide fetch it into the view.
 */
package com.melnefen.civilizaitonaar.libaray.view;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.yanzhenjie.album.AlbumFile;
import com.yanzhenjie.album.AlbumLoader;

/**
 * 相册图片加载：Album 的缩略图和预览图交给 Glide
 */
public class GlideAlbumLoader implements AlbumLoader {

    @Override
    public void load(ImageView imageView, AlbumFile albumFile) {
        load(imageView, albumFile.getPath());
    }

    @Override
    public void load(ImageView imageView, String url) {
        Glide.with(imageView).load(url).into(imageView);
    }
}
