/*
 * Converts a Bitmap's ARGB pixels once, in the constructor, into one grey byte per pixel stored
 * row by row, which zxing then reads through getRow and getMatrix.
 */
package com.solnevex.library.utils.zxing.decoding;

import android.graphics.Bitmap;

import com.google.zxing.LuminanceSource;

/**
 * 从 Bitmap 得到的亮度源，用于识别相册中的二维码图片
 */
public final class RGBLuminanceSource extends LuminanceSource {

    private final byte[] luminances;

    /**
     * @param bitmap 图片；null（图片读取失败）时得到 1×1 的白色源，识别不出任何码
     */
    public RGBLuminanceSource(Bitmap bitmap) {
        super(bitmap == null ? 1 : bitmap.getWidth(), bitmap == null ? 1 : bitmap.getHeight());
        int width = getWidth();
        int height = getHeight();
        int[] pixels = new int[width * height];
        // For a null bitmap the 1×1 pixel array stays zero, so its alpha of 0 below turns it
        // white.
        if (bitmap != null) {
            bitmap.getPixels(pixels, 0, width, 0, 0, width, height);
        }
        luminances = new byte[width * height];
        for (int i = 0; i < pixels.length; i++) {
            int pixel = pixels[i];
            int alpha = (pixel >>> 24) & 0xff;
            int r = (pixel >> 16) & 0xff;
            int g = (pixel >> 8) & 0xff;
            int b = pixel & 0xff;
            int luminance;
            if (alpha == 0) {
                // A transparent pixel is read as white, the usual background of a saved code.
                luminance = 0xff;
            } else if (r == g && g == b) {
                luminance = r;
            } else {
                // Approximates (0.299 R + 0.587 G + 0.114 B) with integer weights.
                luminance = (r * 306 + g * 601 + b * 117) >> 10;
            }
            // Values above 127 are kept as their unsigned bit pattern in the signed byte.
            luminances[i] = (byte) luminance;
        }
    }

    @Override
    public byte[] getRow(int y, byte[] row) {
        if (y < 0 || y >= getHeight()) {
            throw new IllegalArgumentException("Requested row is outside the image: " + y);
        }
        int width = getWidth();
        // The caller's buffer is reused when it is long enough; otherwise a new one is returned in
        // its place.
        if (row == null || row.length < width) {
            row = new byte[width];
        }
        System.arraycopy(luminances, y * width, row, 0, width);
        return row;
    }

    @Override
    public byte[] getMatrix() {
        // Returns the backing array itself, width*height bytes row by row, with no copy.
        return luminances;
    }
}
