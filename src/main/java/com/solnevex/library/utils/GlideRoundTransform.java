/*
 * Glide transformation that center-crops to the requested size and then rounds the corners. The
 * radius is 4dp, converted to pixels once at construction. Because the pixel radius depends on
 * screen density, it is part of the disk cache key, equals and hashCode, so images rounded at
 * different radii are never mixed.
 */
package com.solnevex.library.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.support.annotation.NonNull;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.bumptech.glide.load.resource.bitmap.TransformationUtils;

import java.nio.ByteBuffer;
import java.nio.charset.Charset;
import java.security.MessageDigest;

/**
 * Glide 圆角图片：先居中裁剪到目标尺寸，再切 4dp 圆角
 * （RequestOptions.transform 会替换之前的 centerCrop，所以裁剪在这里完成）
 */
public class GlideRoundTransform extends BitmapTransformation {

    private static final String ID = "com.solnevex.library.utils.GlideRoundTransform";
    private static final byte[] ID_BYTES = ID.getBytes(Charset.forName("UTF-8"));
    private static final int DEFAULT_RADIUS_DP = 4;

    private final int radius;

    public GlideRoundTransform(Context context) {
        super();
        // For example 4dp at density 3 is 12px.
        this.radius = DensityUtils.dp2px(context, DEFAULT_RADIUS_DP);
    }

    @Override
    protected Bitmap transform(@NonNull BitmapPool pool, @NonNull Bitmap toTransform, int outWidth, int outHeight) {
        // Cropping first makes the rounded corners fall on the final visible rectangle, not on
        // edges that a later crop would cut off.
        Bitmap cropped = TransformationUtils.centerCrop(pool, toTransform, outWidth, outHeight);
        return TransformationUtils.roundedCorners(pool, cropped, radius);
    }

    @Override
    public void updateDiskCacheKey(@NonNull MessageDigest messageDigest) {
        messageDigest.update(ID_BYTES);
        // The radius depends on the screen density, so it is part of the key.
        messageDigest.update(ByteBuffer.allocate(4).putInt(radius).array());
    }

    @Override
    public boolean equals(Object o) {
        // Equal only for the same pixel radius, matching the cache key.
        return o instanceof GlideRoundTransform && ((GlideRoundTransform) o).radius == radius;
    }

    @Override
    public int hashCode() {
        // Follows the same rule as equals; radius 12 gives ID.hashCode() * 31 + 12.
        return ID.hashCode() * 31 + radius;
    }
}
