/*
 * Prepares a local image for upload. getConvertToByte decodes it with power-of-two subsampling,
 * turns it upright from its Exif orientation, and scales the long side down to 1280px. It then
 * JPEG-compresses the result, lowering quality until the data fits 500KB or quality reaches 40.
 * The bytes and final dimensions go into an ImageBean. A file that cannot be decoded is read as
 * raw bytes, with width and height left unset. Each step that makes a new bitmap recycles the one
 * it replaces, and the last bitmap is recycled before returning.
 */
package com.solnevex.library.utils;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.media.ExifInterface;

import com.solnevex.library.bean.ImageBean;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * 上传前的图片处理：按拍摄方向摆正、限制边长、压缩成字节数组
 */
public class ImageUtils {

    /**
     * 长边上限（px）
     */
    private static final int MAX_SIDE = 1280;
    /**
     * 压缩后的大小上限（字节）
     */
    private static final int MAX_BYTES = 500 * 1024;
    /**
     * Lowest JPEG quality the compression loop will try.
     */
    private static final int MIN_QUALITY = 40;

    private ImageUtils() {
        throw new UnsupportedOperationException("cannot be instantiated");
    }

    /**
     * 读取本地图片并压缩为字节数组，同时给出压缩后的宽高（用于 OSS 文件名）；
     * 文件不能解码为图片时原样读入，宽高为 0
     *
     * @param path 本地图片路径
     */
    public static ImageBean getConvertToByte(String path) {
        ImageBean bean = new ImageBean();
        BitmapFactory.Options options = new BitmapFactory.Options();
        // The first pass reads only the dimensions and allocates no pixels; an unreadable file
        // leaves them non-positive, so the sample size stays 1 and the second decode returns null.
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        // Example: 4000x3000 gives inSampleSize 2, so the decoded image is 2000x1500.
        options.inSampleSize = calculateInSampleSize(options.outWidth, options.outHeight);
        options.inJustDecodeBounds = false;
        Bitmap bitmap = BitmapFactory.decodeFile(path, options);
        if (bitmap == null) {
            ZLLogger.debug("图片解码失败，按原文件上传 --> " + path);
            bean.setSize(readFile(path));
            return bean;
        }
        bitmap = rotateByExif(path, bitmap);
        // Runs after rotation; scaling depends only on the long side, so the order does not change
        // the final size.
        bitmap = scaleToMaxSide(bitmap);

        ByteArrayOutputStream out = new ByteArrayOutputStream();
        int quality = 90;
        bitmap.compress(Bitmap.CompressFormat.JPEG, quality, out);
        // Lowers the quality step by step until the image fits, but never below MIN_QUALITY.
        while (out.size() > MAX_BYTES && quality > MIN_QUALITY) {
            quality -= 10;
            out.reset();
            bitmap.compress(Bitmap.CompressFormat.JPEG, quality, out);
        }
        // Dimensions after rotation and scaling, so a photo rotated by 90 degrees reports its
        // width and height swapped.
        bean.setWidth(bitmap.getWidth());
        bean.setHeight(bitmap.getHeight());
        bean.setSize(out.toByteArray());
        ZLLogger.debug("图片压缩 --> " + bitmap.getWidth() + "x" + bitmap.getHeight()
                + " , quality " + quality + " , " + out.size() + " bytes");
        // Recycled only after its size has been recorded and logged.
        bitmap.recycle();
        return bean;
    }

    private static int calculateInSampleSize(int width, int height) {
        int inSampleSize = 1;
        int longSide = Math.max(width, height);
        // Powers of two keep the decoder fast; the exact size is set by scaleToMaxSide.
        while (longSide / (inSampleSize * 2) >= MAX_SIDE) {
            inSampleSize *= 2;
        }
        return inSampleSize;
    }

    private static Bitmap scaleToMaxSide(Bitmap bitmap) {
        int longSide = Math.max(bitmap.getWidth(), bitmap.getHeight());
        if (longSide <= MAX_SIDE) {
            return bitmap;
        }
        // Example: 2000x1500 scales by 0.64 to 1280x960.
        float scale = MAX_SIDE / (float) longSide;
        // At least 1px, so a very thin image never scales to zero width or height.
        int width = Math.max(1, Math.round(bitmap.getWidth() * scale));
        int height = Math.max(1, Math.round(bitmap.getHeight() * scale));
        Bitmap scaled = Bitmap.createScaledBitmap(bitmap, width, height, true);
        // createScaledBitmap can return the same instance; recycling it then would destroy the
        // result.
        if (scaled != bitmap) {
            bitmap.recycle();
        }
        return scaled;
    }

    /**
     * 相机照片常以 Exif 方向保存，这里按方向转正
     */
    private static Bitmap rotateByExif(String path, Bitmap bitmap) {
        int degree = 0;
        // Read failures and orientations other than the three rotations, such as mirrored ones,
        // leave degree at 0 and keep the image as decoded.
        try {
            ExifInterface exif = new ExifInterface(path);
            int orientation = exif.getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL);
            if (orientation == ExifInterface.ORIENTATION_ROTATE_90) {
                degree = 90;
            } else if (orientation == ExifInterface.ORIENTATION_ROTATE_180) {
                degree = 180;
            } else if (orientation == ExifInterface.ORIENTATION_ROTATE_270) {
                degree = 270;
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        if (degree == 0) {
            return bitmap;
        }
        Matrix matrix = new Matrix();
        matrix.postRotate(degree);
        // A 90 or 270 degree rotation swaps width and height; filtering smooths the rotated
        // pixels.
        Bitmap rotated = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
        if (rotated != bitmap) {
            bitmap.recycle();
        }
        return rotated;
    }

    private static byte[] readFile(String path) {
        File file = new File(path);
        if (!file.exists()) {
            // A missing file gives an empty array, the same result as a read error.
            return new byte[0];
        }
        InputStream in = null;
        try {
            in = new FileInputStream(file);
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            int len;
            while ((len = in.read(buffer)) != -1) {
                out.write(buffer, 0, len);
            }
            return out.toByteArray();
        } catch (IOException e) {
            e.printStackTrace();
            return new byte[0];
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
