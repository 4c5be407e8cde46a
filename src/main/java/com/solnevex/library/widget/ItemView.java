/*
 * Builds a vertical list of title, content and optional extra-text rows, each inflated from
 * item_view. setType chooses left or right alignment of the content for rows added after it. The
 * addItemView overloads fill in defaults and all end in the five-argument form. That form sets
 * gravity, can hide the row divider, fills the texts and appends the row.
 */
package com.solnevex.library.widget;

import android.content.Context;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.solnevex.library.R;
import com.solnevex.library.utils.StringUtils;

public class ItemView extends LinearLayout {
    private Context mContext;
    /**
     * These are public static but not final, so the values can be reassigned. The switch in
     * addItemView compares against the literals 0 and 1.
     */
    public static int VIEW_CONTENT_LEFT = 0;
    public static int VIEW_CONTENT_RIGHT = 1;
    /**
     * Defaults to 1, which right-aligns the content.
     */
    private int type = 1;

    public ItemView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ItemView(Context context) {
        this(context, null);
    }

    public ItemView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mContext = context;
        init();
    }

    /**
     * Only rows added later are affected. Values other than 0 or 1 leave the layout's gravity.
     */
    public void setType(int type) {
        this.type = type;
    }

    private void init() {
        setOrientation(VERTICAL);
    }

    public void addItemView(String title, String content) {
        addItemView(title, content, "", false);
    }

    public void addItemView(String title, String content, boolean last) {
        addItemView(title, content, "", last);
    }

    public void addItemView(String title, String content, String moreContent) {
        // -1 means keep the extra text's layout colour.
        addItemView(title, content, moreContent, -1, false);
    }

    public void addItemView(String title, String content, String moreContent, boolean last) {
        addItemView(title, content, moreContent, -1, last);
    }

    public void addItemView(String title, String content, String moreContent, int moreRes, boolean last) {
        // View.inflate is called with a null root, so the row's size comes from LinearLayout's
        // defaults when it is added.
        View view = inflate(mContext, R.layout.item_view, null);
        TextView tvTitle = view.findViewById(R.id.title);
        TextView tvContent = view.findViewById(R.id.content);
        TextView tvMore = view.findViewById(R.id.more_content);

        switch (type) {
            case 0:
                tvContent.setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);
                break;
            case 1:
                tvContent.setGravity(Gravity.RIGHT | Gravity.CENTER_VERTICAL);
                break;
        }

        // Passing true hides this row's divider, typically for the final row.
        if (last) {
            view.findViewById(R.id.line).setVisibility(GONE);
        }

        tvTitle.setText(title);
        tvContent.setText(content);
        if (StringUtils.isNotEmpty(moreContent)) {
            tvMore.setVisibility(VISIBLE);
            tvMore.setText(moreContent);
            if (moreRes != -1) {
                // moreRes is used directly as an ARGB colour, because setTextColor(int) takes a
                // colour value.
                tvMore.setTextColor(moreRes);
            }
        }
        addView(view);
    }
}
