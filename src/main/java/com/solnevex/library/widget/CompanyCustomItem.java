/*
 * Builds a vertical list of two-column info rows in code. init computes the dp-based sizes once,
 * and the add methods append children in call order. addCustomItem inflates a row, fills the left
 * and right title and content, and can show a phone text whose click requests a call through
 * PermissionUtils. addLineItem appends a background-coloured spacer. Rows and spacers share the
 * side and top spacing computed in init.
 */
package com.solnevex.library.widget;

import android.app.Activity;
import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.solnevex.library.R;
import com.solnevex.library.bean.PrivateInfo;
import com.solnevex.library.utils.DensityUtils;
import com.solnevex.library.utils.PermissionUtils;
import com.solnevex.library.utils.StringUtils;

public class CompanyCustomItem extends LinearLayout {

    /**
     * mLeft comes from 12dp and serves as the row side margin and the spacer height. mTop comes
     * from 16dp and serves as the top margin of both.
     */
    private int mLeft;
    private int mTop;
    private Context mContext;
    /**
     * The right content colour is overridden only when resId is positive. At 0 the layout's colour
     * stays.
     */
    private int resId = 0;
    private int type = 0;

    public CompanyCustomItem(Context context) {
        this(context, null);
    }

    public CompanyCustomItem(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CompanyCustomItem(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mContext = context;
        init();
    }

    private void init() {
        setOrientation(VERTICAL);
        int top = DensityUtils.dp2px(mContext, 4f);
        int bottom = DensityUtils.dp2px(mContext, 20f);
        mLeft = DensityUtils.dp2px(mContext, 12f);
        mTop = DensityUtils.dp2px(mContext, 16f);
        // The padding comes from 4dp at the top and 20dp at the bottom, with no horizontal
        // padding, so the side gaps come only from each row's margins.
        setPadding(0, top, 0, bottom);
    }

    public void addLineItem() {
        View view = new View(mContext);
        view.setBackgroundResource(R.color.background);
        // The spacer's height is mLeft, the 12dp value, and not a thin line. Its top margin is
        // mTop.
        LayoutParams params = new LayoutParams(LayoutParams.MATCH_PARENT, mLeft);
        params.topMargin = mTop;
        view.setLayoutParams(params);
        addView(view);
    }

    public void addCustomItem(String leftTitle, String leftContent, String rightTitle, String rightContent) {
        // Passes an empty tel, so this row has no phone text.
        addCustomItem(leftTitle, leftContent, "", rightTitle, rightContent);
    }

    public void addCustomItem(String leftTitle, String leftContent) {
        // Both right-column texts are empty, so only the left column shows content.
        addCustomItem(leftTitle, leftContent, "", "", "");
    }

    public void addCustomItem(final String leftTitle, String leftContent, final String tel, String rightTitle, String rightContent) {
        // The row is inflated without a parent, so the root's XML layout params are dropped.
        // Params are set explicitly below.
        View view = LayoutInflater.from(mContext).inflate(R.layout.basic_info_item, null);
        TextView tvLeftTitle = (TextView) view.findViewById(R.id.tv_left_title);
        TextView tvLeftContent = (TextView) view.findViewById(R.id.tv_left_content);
        TextView tvRightTitle = (TextView) view.findViewById(R.id.tv_right_title);
        TextView tvRightContent = (TextView) view.findViewById(R.id.tv_right_content);
        tvLeftTitle.setText(leftTitle);
        tvLeftContent.setText(leftContent);
        tvRightTitle.setText(rightTitle);
        tvRightContent.setText(rightContent);

        if (resId > 0) {
            tvRightContent.setTextColor(ContextCompat.getColor(mContext, resId));
        }

        TextView tvTel = view.findViewById(R.id.tv_tel);
        // The phone text appears only for a non-empty tel. Otherwise it keeps the visibility from
        // the layout.
        if (StringUtils.isNotEmpty(tel)) {
            tvTel.setVisibility(VISIBLE);
            tvTel.setText(tel);
            tvTel.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The call request needs an Activity. In any other context the click does
                    // nothing.
                    if (mContext instanceof Activity){
                        PermissionUtils.reqTel((Activity)mContext,new PrivateInfo(tel));
                    }
                }
            });
        }

        LayoutParams params = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        // Margins are mLeft on both sides, mTop above and none below.
        params.setMargins(mLeft, mTop, mLeft, 0);
        view.setLayoutParams(params);
        addView(view);
    }
}
