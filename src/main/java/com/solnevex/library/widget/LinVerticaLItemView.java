/*
 * Builds a vertical stack of rows from the layout item_lin_vertical_view, each with a title, a
 * content text, an extra text, and a divider. Every public overload fills in defaults and funnels
 * into the seven-argument addItemView, which inflates, styles and appends one row. The four style
 * fields are shared and read when a row is added, so they must be set before the rows they should
 * affect. A tel row turns the extra text blue and calls it through PermissionUtils.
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

public class LinVerticaLItemView extends LinearLayout {

    /**
     * Used to inflate rows and resolve colors, and cast to Activity when a tel text is tapped, so
     * tel rows need an Activity context.
     */
    private Context mContext;

    public LinVerticaLItemView(Context context) {
        this(context, null);
    }

    public LinVerticaLItemView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LinVerticaLItemView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mContext = context;
        init();
    }

    private void init() {
        setOrientation(LinearLayout.VERTICAL);
    }

    public void addItemView(String title, String content) {
        addItemView(title, content, "", false);
    }

    public void addItemView(String title, String content, boolean line) {
        addItemView(title, content, "", line);
    }

    /**
     * last is passed as line, so true hides the divider.
     */
    public void addItemView(String title, String content, boolean last, boolean next) {
        addItemView(title, content, "", -1, last, false, next);
    }

    public void addItemView(String title, String content, String moreContent) {
        addItemView(title, content, moreContent, -1, false, false, false);
    }

    public void addItemViewTel(String title, String content, String moreContent, boolean tel) {
        addItemView(title, content, moreContent, -1, false, tel, false);
    }

    public void addItemView(String title, String content, String moreContent, boolean line) {
        addItemView(title, content, moreContent, -1, line, false, false);
    }

    /**
     * Zero keeps the layout's own size or color; later changes affect only rows added afterwards.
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

    public void addItemView(String title, String content, final String moreContent, int moreContentColor, boolean line, boolean tel, boolean foot) {
        // Inflated without a parent; addView gives it full width and wrapped height.
        View view = View.inflate(mContext, R.layout.item_lin_vertical_view, null);
        final TextView tvTitle = ((TextView) view.findViewById(R.id.title));
        TextView tvContent = ((TextView) view.findViewById(R.id.content));

        if (mTitleSize != 0f) {
            tvTitle.setTextSize(mTitleSize);
        }

        if (mTitleColorRes != 0) {
            tvTitle.setTextColor(ContextCompat.getColor(mContext, mTitleColorRes));
        }

        if (mContentSize != 0f) {
            tvContent.setTextSize(mContentSize);
        }

        if (mContentColorRes != 0) {
            tvContent.setTextColor(ContextCompat.getColor(mContext, mContentColorRes));
        }

        // true hides this row's divider; the two-argument overload passes false, so the divider
        // shows.
        if (line) {
            view.findViewById(R.id.line).setVisibility(View.GONE);
        } else {
            view.findViewById(R.id.line).setVisibility(View.VISIBLE);
        }

        // Title and content are set as given, with no check for empty or "null", unlike the extra
        // text below.
        tvTitle.setText(title);
        tvContent.setText(content);

        // The extra text shows below the content. On a tel row it is the number, dialled on a tap.
        TextView tvMore = view.findViewById(R.id.more_content);
        // Empty text or the literal "null" leaves more_content with its layout text.
        if (StringUtils.isNotEmpty(moreContent) && !"null".equals(moreContent)) {
            tvMore.setText(moreContent);
        }
        // The blue color and the click are applied even when the text above was skipped; a tap
        // passes moreContent in a PrivateInfo to PermissionUtils.reqTel.
        if (tel) {
            tvMore.setTextColor(ContextCompat.getColor(mContext, R.color.blue));
            tvMore.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    PermissionUtils.reqTel((Activity) mContext, new PrivateInfo(moreContent));
                }
            });
        }

        // Appended at the bottom, so rows keep the order they were added.
        addView(view);
    }
}
