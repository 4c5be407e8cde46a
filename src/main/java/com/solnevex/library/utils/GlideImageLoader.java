/*
 * Adapts the Banner library's ImageLoader to GlideUtils.loadImageViewGray, passing the banner's
 * path object, context and view through unchanged.
 */
package com.solnevex.library.utils;

import android.content.Context;
import android.widget.ImageView;

import com.youth.banner.loader.ImageLoader;

/**
 * 轮播图（Banner）的图片加载：Glide 加载，加载中与失败时显示灰色占位图
 */
public class GlideImageLoader extends ImageLoader {

    @Override
    public void displayImage(Context context, Object path, ImageView imageView) {
        GlideUtils.loadImageViewGray(context, path, imageView);
    }
}
