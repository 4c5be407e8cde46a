/*
 * Implements Matisse's ImageEngine with Glide. Grid thumbnails are decoded as static bitmaps and
 * center-cropped to a square of the cell size. Previews are fitted inside the given area at high
 * priority, with gifs loaded as animations. supportAnimatedGif returning true lets Matisse treat
 * gifs as animated.
 */
package com.solnevex.library.utils;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.request.RequestOptions;
import com.zhihu.matisse.engine.ImageEngine;

/**
 * 图片选择器（Matisse）使用 Glide 4 加载图片
 */
public class Glide4Engine implements ImageEngine {

    /**
     * 网格缩略图：按格子尺寸居中裁剪，静态显示
     */
    @Override
    public void loadThumbnail(Context context, int resize, Drawable placeholder, ImageView imageView, Uri uri) {
        // asBitmap decodes one static frame, so a gif shows only its first frame here; override
        // with resize for both sides makes every cell square.
        Glide.with(context)
                .asBitmap()
                .load(uri)
                .apply(new RequestOptions()
                        .override(resize, resize)
                        .placeholder(placeholder)
                        .centerCrop())
                .into(imageView);
    }

    /**
     * gif 的网格缩略图只取首帧
     */
    @Override
    public void loadGifThumbnail(Context context, int resize, Drawable placeholder, ImageView imageView, Uri uri) {
        // Reuses the static bitmap path, so gif cells never animate.
        loadThumbnail(context, resize, placeholder, imageView, uri);
    }

    /**
     * 预览大图：按预览区域等比缩放
     */
    @Override
    public void loadImage(Context context, int resizeX, int resizeY, ImageView imageView, Uri uri) {
        // With neither asBitmap nor asGif, Glide picks the resource type from the data; fitCenter
        // keeps the whole image visible inside resizeX by resizeY.
        Glide.with(context)
                .load(uri)
                .apply(new RequestOptions()
                        .override(resizeX, resizeY)
                        .priority(Priority.HIGH)
                        .fitCenter())
                .into(imageView);
    }

    /**
     * 预览 gif：播放动画
     */
    @Override
    public void loadGifImage(Context context, int resizeX, int resizeY, ImageView imageView, Uri uri) {
        Glide.with(context)
                .asGif()
                .load(uri)
                .apply(new RequestOptions()
                        .override(resizeX, resizeY)
                        .priority(Priority.HIGH)
                        .fitCenter())
                .into(imageView);
    }

    @Override
    public boolean supportAnimatedGif() {
        return true;
    }
}
