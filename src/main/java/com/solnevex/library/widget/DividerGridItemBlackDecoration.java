/*
 * Grid divider with its parent's offsets and drawing, made as 1 px dark lines from a plain colour.
 */
package com.solnevex.library.widget;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;

/**
 * 深色网格分割线（表格样式）
 */
public class DividerGridItemBlackDecoration extends DividerGridItemDecoration {

    public DividerGridItemBlackDecoration(Context context) {
        super(new ColorDrawable(0xFF333333));
    }
}
