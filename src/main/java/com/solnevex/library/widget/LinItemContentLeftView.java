/*
 * Builds a vertical stack of rows from the layout item_lin_content_left_view, each with a title, a
 * content text, an optional extra text, a divider and an optional arrow. Every public overload
 * fills in defaults and funnels into the eight-argument addItemView, which inflates one row,
 * styles it and appends it at the bottom. The four style fields are shared by all rows and read
 * when a row is added, so the setters must be called before the rows they should affect.
 */
package com.solnevex.library.widget;

import android.app.Activity;
import android.content.Context;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.solnevex.library.R;
import com.solnevex.library.bean.PrivateInfo;
import com.solnevex.library.utils.PermissionUtils;
import com.solnevex.library.utils.StringUtils;

public class LinItemContentLeftView extends LinearLayout {

    /**
     * Kept for inflating rows and resolving colors; it is also cast to Activity when a phone text
     * is tapped, so tel rows need an Activity context.
     */
    private Context mContext;

    public LinItemContentLeftView(Context context) {
        this(context, null);
    }

    public LinItemContentLeftView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LinItemContentLeftView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mContext = context;
        init();
    }

    private void init() {
        // Vertical orientation makes each added row stack below the previous one.
        setOrientation(LinearLayout.VERTICAL);
    }

    public void addItemView(String title, String content) {
        addItemView(title, content, "", false);
    }

    public void addItemView(String title, String content, boolean line) {
        addItemView(title, content, "", line);
    }

    /**
     * head is passed as line, so true hides the divider; foot shows the arrow and is the only way
     * the listener gets attached.
     */
    public void addItemView(String title, String content, boolean head, boolean foot, View.OnClickListener listener) {
        addItemView(title, content, "", -1, head, false, foot, listener);
    }

    public void addItemView(String title, String content, String moreContent) {
        addItemView(title, content, moreContent, -1, false, false, false, null);
    }

    public void addItemViewTel(String title, String content, String moreContent, boolean tel) {
        addItemView(title, content, moreContent, -1, false, tel, false, null);
    }

    public void addItemView(String title, String content, String moreContent, boolean line) {
        addItemView(title, content, moreContent, -1, line, false, false, null);
    }

    /**
     * Zero in any of these means keep the layout's own size or color; a value set after rows were
     * added changes only later rows.
     */
    private float mTitleSize = 0.0f;
    private float mContentSize = 0.0f;
    private int mTitleColorRes = 0;
    private int mContentColorRes = 0;

    public void setTitleSize(float titleSize) {
        this.mTitleSize = titleSize;
    }

    public void setContentSize(float contentSize) {
        this.mContentSize = contentSize;
    }

    public void setTitleColorRes(int titleColorRes) {
        this.mTitleColorRes = titleColorRes;
    }

    public void setContentColorRes(int contentColorRes) {
        this.mContentColorRes = contentColorRes;
    }

    public void addItemView(String title, String content, final String moreContent, int moreContentColor, boolean line, boolean tel, boolean foot
            , final View.OnClickListener listener) {
        // With a null parent the XML root's layout attributes are dropped, and addView then gives
        // the row the vertical LinearLayout defaults of full width and wrapped height.
        View view = inflate(mContext, R.layout.item_lin_content_left_view, null);
        final TextView tvTitle = ((TextView) view.findViewById(R.id.title));
        TextView tvContent = ((TextView) view.findViewById(R.id.content));
        final TextView tvMore = ((TextView) view.findViewById(R.id.more_content));

        if (mTitleSize != 0f) {
            // TextView.setTextSize(float) reads the value in sp.
            tvTitle.setTextSize(mTitleSize);
        }

        if (mTitleColorRes != 0) {
            // The color fields hold resource ids resolved here, unlike moreContentColor, which is
            // already a color int.
            tvTitle.setTextColor(ContextCompat.getColor(mContext, mTitleColorRes));
        }

        if (mContentSize != 0f) {
            tvContent.setTextSize(mContentSize);
        }

        if (mContentColorRes != 0) {
            tvContent.setTextColor(ContextCompat.getColor(mContext, mContentColorRes));
        }

        // true hides the divider and false shows it; addItemView("a", "b") passes false, so its
        // divider is visible.
        if (line) {
            view.findViewById(R.id.line).setVisibility(View.GONE);
        } else {
            view.findViewById(R.id.line).setVisibility(View.VISIBLE);
        }

        if (foot) {
            view.findViewById(R.id.iv_next).setVisibility(View.VISIBLE);
            // Without foot the listener is dropped even when it is not null.
            if (listener != null) {
                view.findViewById(R.id.item_view).setOnClickListener(listener);
            }
        } else {
            view.findViewById(R.id.iv_next).setVisibility(View.GONE);
        }

        tvTitle.setText(title);
        tvContent.setText(content);

        // Empty extra text leaves more_content as the layout defines it.
        if (StringUtils.isNotEmpty(moreContent)) {
            tvMore.setVisibility(View.VISIBLE);
            tvMore.setText(moreContent);
            // -1 keeps the layout color, and every overload passes -1.
            if (moreContentColor != -1) {
                tvMore.setTextColor(moreContentColor);
            }
        }

        // This runs after the check above, so it sets the text even when moreContent is empty and
        // paints it blue over any moreContentColor; a tap hands the text to PermissionUtils.reqTel
        // inside a PrivateInfo.
        if (tel) {
            tvMore.setVisibility(View.VISIBLE);
            tvMore.setText(moreContent);
            tvMore.setTextColor(ContextCompat.getColor(mContext, R.color.blue));
            tvMore.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    PermissionUtils.reqTel((Activity) mContext, new PrivateInfo(moreContent));
                }
            });
        }

        // Appended last, so rows appear in the order they were added.
        addView(view);
    }
}
