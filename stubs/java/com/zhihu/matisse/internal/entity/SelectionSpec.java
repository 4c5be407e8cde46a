/*
 * Stand-in for the Matisse 0.5 API (com.zhihu.matisse): the options of the current selection, set by
 * SelectionCreator and read by MatisseActivity.
 */
package com.zhihu.matisse.internal.entity;

import android.content.pm.ActivityInfo;

import com.zhihu.matisse.MimeType;
import com.zhihu.matisse.engine.ImageEngine;

import java.util.Set;

public final class SelectionSpec {

    public Set<MimeType> mimeTypeSet;
    public boolean mediaTypeExclusive;
    public boolean showSingleMediaType;
    public int orientation;
    public boolean countable;
    public int maxSelectable;
    public CaptureStrategy captureStrategy;
    public int gridExpectedSize;
    public float thumbnailScale;
    public ImageEngine imageEngine;

    private static final SelectionSpec INSTANCE = new SelectionSpec();

    private SelectionSpec() {
        reset();
    }

    public static SelectionSpec getInstance() {
        return INSTANCE;
    }

    public static SelectionSpec getCleanInstance() {
        INSTANCE.reset();
        return INSTANCE;
    }

    private void reset() {
        mimeTypeSet = null;
        mediaTypeExclusive = true;
        showSingleMediaType = false;
        orientation = ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED;
        countable = false;
        maxSelectable = 1;
        captureStrategy = null;
        gridExpectedSize = 0;
        thumbnailScale = 0.5f;
        // With no imageEngine call, the engine stays null here, whereas Matisse defaults it to a
        // Glide-based engine.
        imageEngine = null;
    }

    /**
     * This stub ignores showSingleMediaType and checks only that every type is an image, whereas
     * Matisse also requires showSingleMediaType.
     */
    public boolean onlyShowImages() {
        if (mimeTypeSet == null) {
            return false;
        }
        for (MimeType type : mimeTypeSet) {
            if (!type.toString().startsWith("image")) {
                return false;
            }
        }
        return true;
    }
}
