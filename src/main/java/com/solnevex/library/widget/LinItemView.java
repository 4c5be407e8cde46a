/*
 * Builds a vertical stack of rows from the layout item_lin_view: plain rows with title, content,
 * extra text, divider and arrow, phone rows whose extra text dials on a tap, photo rows whose
 * extra text opens images, and bold-divider rows. Most overloads funnel into the nine-argument
 * addItemView, while addItemTelView and addItemLineBoldView build their rows themselves. All
 * builders read the same four style fields at add time, so the style setters must run before the
 * rows they should affect. Text equal to the literal string "null" is skipped in the main builder
 * and in addItemTelView.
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
import com.solnevex.library.utils.PicController;
import com.solnevex.library.utils.StringUtils;
import com.solnevex.library.utils.ToastUtils;

public class LinItemView extends LinearLayout {

    /**
     * Used for inflation and color lookup, and cast to Activity in the phone click handlers, so
     * tel rows need an Activity context.
     */
    private Context mContext;

    public LinItemView(Context context) {
        this(context, null);
    }

    public LinItemView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LinItemView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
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
     * last becomes head, which hides the divider; next becomes foot, which shows the arrow and
     * attaches onClickListener.
     */
    public void addItemView(String title, String content, boolean last, boolean next,
                            View.OnClickListener onClickListener) {
        addItemView(title, content, "", -1, last, false, false, next, onClickListener);
    }

    public void addItemView(String title, String content, String moreContent) {
        addItemView(title, content, moreContent, -1, false, false, false, false, null);
    }

    public void addItemView(String title, String content, String moreContent, boolean line) {
        addItemView(title, content, moreContent, -1, line, false, false, false, null);
    }

    public void addItemViewTel(String title, String content, String moreContent, boolean tel) {
        addItemView(title, content, moreContent, -1, false, tel, false, false, null);
    }

    /**
     * For a photo row, moreContent is the link text and content carries the image URLs that
     * PicController loads.
     */
    public void addItemViewPhoto(String title, String content, String moreContent) {
        addItemView(title, content, moreContent, -1, false, false, true, false, null);
    }

    /**
     * Zero leaves the layout's size or color; non-zero values apply to every row added afterwards
     * by any builder here.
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

    public void addItemView(String titleStr, final String content, final String moreContent, int moreContentColor, boolean head, boolean tel
            , boolean isPhoto, boolean foot, final View.OnClickListener listener) {
        // Inflated without a parent; addView at the end gives it full width and wrapped height in
        // this vertical layout.
        View view = View.inflate(mContext, R.layout.item_lin_view, null);
        final TextView title = ((TextView) view.findViewById(R.id.title));
        TextView tvContent = ((TextView) view.findViewById(R.id.content));
        final TextView tvMore = ((TextView) view.findViewById(R.id.more_content));

        if (mTitleSize != 0f) {
            title.setTextSize(mTitleSize);
        }

        if (mTitleColorRes != 0) {
            title.setTextColor(ContextCompat.getColor(mContext, mTitleColorRes));
        }

        if (mContentSize != 0f) {
            tvContent.setTextSize(mContentSize);
        }

        if (mContentColorRes != 0) {
            tvContent.setTextColor(ContextCompat.getColor(mContext, mContentColorRes));
        }

        // true hides the divider under this row, false shows it.
        if (head) {
            view.findViewById(R.id.line).setVisibility(View.GONE);
        } else {
            view.findViewById(R.id.line).setVisibility(View.VISIBLE);
        }

        if (foot) {
            view.findViewById(R.id.iv_next).setVisibility(View.VISIBLE);
            // The listener is attached only together with the arrow.
            if (listener != null) {
                view.findViewById(R.id.item_view).setOnClickListener(listener);
            }
        } else {
            view.findViewById(R.id.iv_next).setVisibility(View.GONE);
        }

        // Empty text and the literal "null" leave the layout's default text in place; titleStr
        // "null" keeps the title's XML text.
        if (StringUtils.isNotEmpty(titleStr) && !"null".equals(titleStr)) {
            title.setText(titleStr);
        }
        if (StringUtils.isNotEmpty(content) && !"null".equals(content)) {
            tvContent.setText(content);
        }

        if (StringUtils.isNotEmpty(moreContent) && !"null".equals(moreContent)) {
            tvMore.setVisibility(View.VISIBLE);
            tvMore.setText(moreContent);
            if (moreContentColor != -1) {
                // -1 means keep the layout color; every overload passes -1.
                tvMore.setTextColor(moreContentColor);
            }
        }


        // Runs after the filter above, so the number is shown even when it was skipped there,
        // always in blue; a tap asks PermissionUtils.reqTel to call it.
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

        // Runs last, so its text and listener replace the tel ones if both flags are set; content
        // is replaced by one space so the URLs never show.
        if (isPhoto) {
            tvMore.setVisibility(VISIBLE);
            tvMore.setText(moreContent);
            tvContent.setText(" ");
            tvMore.setTextColor(ContextCompat.getColor(mContext, R.color.blue));
            tvMore.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Content that StringUtils.isEmpty reports as empty shows a toast instead of
                    // opening images.
                    if (StringUtils.isEmpty(content)) {
                        ToastUtils.toast("暂无预留图片");
                    } else {
                        // The viewer is given the tapped view, the URLs from content and start
                        // position 0 before start is called.
                        PicController p = new PicController(mContext);
                        p.addView(v);
                        p.addImageUrls(content);
                        p.setPosition(0);
                        p.start();
                    }
                }
            });
        }

        addView(view);
    }

    public void addItemTelView(String title, String content, boolean head, boolean foot) {
        // The shown text doubles as the number that is dialled.
        addItemTelView(title, content, content, head, foot);
    }

    public void addItemTelView(String titleStr, String content, final String tel, boolean head, boolean foot) {
        View view = View.inflate(mContext, R.layout.item_lin_view, null);
        final TextView title = ((TextView) view.findViewById(R.id.title));
        TextView tvContent = ((TextView) view.findViewById(R.id.content));
        final TextView tvMore = ((TextView) view.findViewById(R.id.more_content));
        // INVISIBLE hides the content but keeps its space, so the number sits where it would in a
        // content row.
        tvContent.setVisibility(View.INVISIBLE);

        if (mTitleSize != 0f) {
            title.setTextSize(mTitleSize);
        }

        if (mTitleColorRes != 0) {
            title.setTextColor(ContextCompat.getColor(mContext, mTitleColorRes));
        }

        if (mContentSize != 0f) {
            tvContent.setTextSize(mContentSize);
        }

        if (mContentColorRes != 0) {
            tvContent.setTextColor(ContextCompat.getColor(mContext, mContentColorRes));
        }

        if (head) {
            view.findViewById(R.id.line).setVisibility(View.GONE);
        } else {
            view.findViewById(R.id.line).setVisibility(View.VISIBLE);
        }

        // The arrow here is only visual; no listener is attached to the row.
        if (foot) {
            view.findViewById(R.id.iv_next).setVisibility(View.VISIBLE);
        } else {
            view.findViewById(R.id.iv_next).setVisibility(View.GONE);
        }

        if (StringUtils.isNotEmpty(titleStr) && !"null".equals(titleStr)) {
            title.setText(titleStr);
        }
        if (StringUtils.isNotEmpty(content) && !"null".equals(content)) {
            tvMore.setVisibility(View.VISIBLE);
            tvMore.setText(content);
        }

        // Whatever the check above decided, the extra text is shown with content as its text, in
        // blue.
        tvMore.setVisibility(View.VISIBLE);
        tvMore.setText(content);
        tvMore.setTextColor(ContextCompat.getColor(mContext, R.color.blue));
        tvMore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Dials tel, which in the five-argument overload can differ from the shown
                // content.
                PermissionUtils.reqTel((Activity) mContext, new PrivateInfo(tel));
            }
        });

        addView(view);
    }

    /**
     * Builds a row with a bold divider instead of the normal one and no arrow; title and content
     * are set without the "null" filter.
     */
    public void addItemLineBoldView(String titleStr, String content) {
        View view = View.inflate(mContext, R.layout.item_lin_view, null);
        final TextView title = ((TextView) view.findViewById(R.id.title));
        TextView tvContent = ((TextView) view.findViewById(R.id.content));
        final TextView tvMore = ((TextView) view.findViewById(R.id.more_content));

        if (mTitleSize != 0f) {
            title.setTextSize(mTitleSize);
        }

        if (mTitleColorRes != 0) {
            title.setTextColor(ContextCompat.getColor(mContext, mTitleColorRes));
        }

        if (mContentSize != 0f) {
            tvContent.setTextSize(mContentSize);
        }

        if (mContentColorRes != 0) {
            tvContent.setTextColor(ContextCompat.getColor(mContext, mContentColorRes));
        }

        title.setText(titleStr);
        tvContent.setText(content);

        // line_bold is shown while the normal line and the arrow are hidden.
        view.findViewById(R.id.line_bold).setVisibility(View.VISIBLE);
        view.findViewById(R.id.line).setVisibility(View.GONE);
        view.findViewById(R.id.iv_next).setVisibility(View.GONE);

        addView(view);
    }
}
