/*
 * Stand-in for the Matisse 0.5 API (com.zhihu.matisse): the media types a selection may take.
 */
package com.zhihu.matisse;

import java.util.EnumSet;
import java.util.Locale;
import java.util.Set;

public enum MimeType {
    JPEG("image/jpeg", "jpg", "jpeg"),
    PNG("image/png", "png"),
    GIF("image/gif", "gif"),
    BMP("image/x-ms-bmp", "bmp"),
    WEBP("image/webp", "webp"),
    MPEG("video/mpeg", "mpeg", "mpg"),
    MP4("video/mp4", "mp4", "m4v"),
    QUICKTIME("video/quicktime", "mov"),
    THREEGPP("video/3gpp", "3gp", "3gpp"),
    THREEGPP2("video/3gpp2", "3g2", "3gpp2"),
    MKV("video/x-matroska", "mkv"),
    WEBM("video/webm", "webm"),
    TS("video/mp2ts", "ts"),
    AVI("video/avi", "avi");

    private final String mMimeTypeName;
    private final String[] mExtensions;

    MimeType(String mimeTypeName, String... extensions) {
        mMimeTypeName = mimeTypeName;
        mExtensions = extensions;
    }

    public static Set<MimeType> ofAll() {
        return EnumSet.allOf(MimeType.class);
    }

    public static Set<MimeType> ofImage() {
        return EnumSet.of(JPEG, PNG, GIF, BMP, WEBP);
    }

    public static boolean isImage(String mimeType) {
        return mimeType != null && mimeType.startsWith("image");
    }

    public static boolean isVideo(String mimeType) {
        return mimeType != null && mimeType.startsWith("video");
    }

    public static boolean isGif(String mimeType) {
        return GIF.mMimeTypeName.equals(mimeType);
    }

    /** Whether a media item with this MIME type (or, when that is missing, this file path) is of this type. */
    public boolean checkType(String mimeType, String path) {
        if (mimeType != null) {
            if (mMimeTypeName.equalsIgnoreCase(mimeType)) {
                return true;
            }
            if (this == BMP && "image/bmp".equalsIgnoreCase(mimeType)) {
                return true;
            }
            if (this == JPEG && "image/jpg".equalsIgnoreCase(mimeType)) {
                return true;
            }
            return false;
        }
        if (path == null) {
            return false;
        }
        String lower = path.toLowerCase(Locale.US);
        for (String extension : mExtensions) {
            if (lower.endsWith("." + extension)) {
                return true;
            }
        }
        return false;
    }

    @Override
    public String toString() {
        return mMimeTypeName;
    }
}
