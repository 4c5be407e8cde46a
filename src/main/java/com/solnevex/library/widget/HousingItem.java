/*
 * Stacks housing info rows vertically. Each row can start with an optional header title followed
 * by left and right title and content pairs. init converts the dp sizes and sets the padding.
 * addCustomItem inflates housing_info_item, shows or hides the header by whether a title is given,
 * and appends the row. addLineItem appends a transparent spacer as tall as the bottom padding to
 * separate groups.
 */
package com.solnevex.library.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.solnevex.library.R;
import com.solnevex.library.utils.DensityUtils;
import com.solnevex.library.utils.StringUtils;

public class HousingItem extends LinearLayout {

    private int mLeft;
    private int mTop;
    private Context mContext;
    /**
     * Kept as a field because addLineItem reuses it as the spacer height.
     */
    private int bottom;

    public HousingItem(Context context) {
        this(context, null);
    }

    public HousingItem(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public HousingItem(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mContext = context;
        init();
    }

    private void init() {
        setOrientation(VERTICAL);
        int top = DensityUtils.dp2px(mContext, 4f);
        bottom = DensityUtils.dp2px(mContext, 20f);
        mLeft = DensityUtils.dp2px(mContext, 12f);
        mTop = DensityUtils.dp2px(mContext, 16f);
        setPadding(0, top, 0, bottom);
    }

    public void addLineItem() {
        View view = new View(mContext);
        view.setBackgroundResource(R.color.transparent);
        // The mLeft height passed here is overwritten on the next line, so the spacer's final
        // height is bottom, the 20dp value.
        LayoutParams params = new LayoutParams(LayoutParams.MATCH_PARENT, mLeft);
        params.height = bottom;
        view.setLayoutParams(params);
        addView(view);
    }

    public void addCustomItem(String leftTitle, String leftContent, String rightTitle, String rightContent) {
        // An empty title makes addCustomItem hide the header.
        addCustomItem("", leftTitle, leftContent, rightTitle, rightContent);
    }

    public void addCustomItem(String title, String leftTitle, String leftContent, String rightTitle, String rightContent) {
        // The row is inflated without a parent and added with no params. LinearLayout's default
        // vertical params then give it full width and wrap-content height, with no margins.
        View view = LayoutInflater.from(mContext).inflate(R.layout.housing_info_item, null);
        LinearLayout mLLHead = view.findViewById(R.id.ll_head);
        TextView mTitle = view.findViewById(R.id.title);

        // Both branches set visibility explicitly, so the header's layout default never decides.
        if (StringUtils.isNotEmpty(title)) {
            mLLHead.setVisibility(VISIBLE);
            mTitle.setText(title);
        }else {
            mLLHead.setVisibility(GONE);
        }

        TextView tvLeftTitle = (TextView) view.findViewById(R.id.tv_left_title);
        TextView tvLeftContent = (TextView) view.findViewById(R.id.tv_left_content);
        TextView tvRightTitle = (TextView) view.findViewById(R.id.tv_right_title);
        TextView tvRightContent = (TextView) view.findViewById(R.id.tv_right_content);
        tvLeftTitle.setText(leftTitle);
        tvLeftContent.setText(leftContent);
        tvRightTitle.setText(rightTitle);
        tvRightContent.setText(rightContent);
        addView(view);
    }
}
