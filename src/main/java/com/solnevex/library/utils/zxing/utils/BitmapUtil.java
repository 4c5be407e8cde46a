/*
 * Loads an image from a Uri in two passes: the first reads only the bounds, and the second decodes
 * with a power-of-two sample size picked from them. Plain paths and file Uris are read straight
 * from the file system, and all other schemes go through the ContentResolver. Any read failure
 * ends as null.
 */
package com.solnevex.library.utils.zxing.utils;

import android.content.ContentResolver;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;

import com.solnevex.library.utils.ZLLogger;

import java.io.IOException;
import java.io.InputStream;

/**
 * 扫码用的图片读取
 */
public class BitmapUtil {

    /**
     * Only static helpers are offered, and the constructor throws to block instances.
     */
    private BitmapUtil() {
        throw new UnsupportedOperationException("cannot be instantiated");
    }

    /**
     * 按不超过 maxWidth × maxHeight 的尺寸（2 的幂次采样）读取图片
     *
     * @return 图片，读取失败时为 null
     */
    public static Bitmap decodeUri(Context context, Uri uri, int maxWidth, int maxHeight) {
        if (uri == null) {
            return null;
        }
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        // With inJustDecodeBounds set, only outWidth and outHeight are filled, and the returned
        // value is ignored.
        decode(context, uri, options);
        int inSampleSize = 1;
        // If the bounds could not be read, the sample size stays 1.
        if (options.outWidth > 0 && options.outHeight > 0) {
            // Doubles the sample size while the next halving still leaves both sides at least the
            // maximum. A 4000×3000 image with a 1000×1000 maximum stops at 2, because 4 would give
            // 1000×750, so it decodes at about 2000×1500.
            while (options.outWidth / (inSampleSize * 2) >= maxWidth
                    && options.outHeight / (inSampleSize * 2) >= maxHeight) {
                inSampleSize *= 2;
            }
        }
        options.inJustDecodeBounds = false;
        options.inSampleSize = inSampleSize;
        // ARGB_8888 keeps full colour depth for the luminance conversion.
        options.inPreferredConfig = Bitmap.Config.ARGB_8888;
        return decode(context, uri, options);
    }

    private static Bitmap decode(Context context, Uri uri, BitmapFactory.Options options) {
        // A Uri with no scheme is treated as a bare file path.
        if (ContentResolver.SCHEME_FILE.equals(uri.getScheme()) || uri.getScheme() == null) {
            return BitmapFactory.decodeFile(uri.getPath(), options);
        }
        InputStream in = null;
        try {
            in = context.getContentResolver().openInputStream(uri);
            // openInputStream may return null, which also ends as a null bitmap.
            return in == null ? null : BitmapFactory.decodeStream(in, null, options);
        } catch (IOException | SecurityException e) {
            ZLLogger.debug("读取图片失败：" + e.getMessage());
            return null;
        } finally {
            if (in != null) {
                try {
                    in.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }
}
