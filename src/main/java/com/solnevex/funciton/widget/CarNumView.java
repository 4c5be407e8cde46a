/*
 * Shows a plate as a row of single-character boxes. There are seven fixed boxes, plus an eighth
 * box that replaces the mNewPower view once the text runs past seven characters. setKeyText
 * spreads a string over the boxes, and checkCarNum, getCarNum and getCarNumParams read the boxes
 * back, so the box texts are the only state shared between writing and reading. Every constructor
 * runs init first.
 */
package com.solnevex.funciton.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.solnevex.library.utils.StringUtils;
import com.solnevex.park.function.R;

/**
 * 车牌输入
 */

public class CarNumView extends LinearLayout {

    /**
     * Textview 数组
     */
    public TextView[] mInputBoxs;

    /**
     * 部分新能源车牌
     */
    public TextView mNewPower;

    /**
     * 第八个车牌输入框
     */
    public TextView mInputBox8;

    /**
     * 装八位数输入框的布局文件
     */
    public LinearLayout mLlInputBox8;


    public CarNumView(Context context) {
        this(context, null);
    }

    public CarNumView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CarNumView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    // 七个车牌输入框默认的粗体框与细体框代表即将要输入的位置
    private TextView inputbox1;
    private TextView inputbox2;
    private TextView inputbox3;
    private TextView inputbox4;
    private TextView inputbox5;
    private TextView inputbox6;
    private TextView inputbox7;

    private void init(Context context) {
        inflate(context, R.layout.keyboard_num, this);

        inputbox1 = (TextView) findViewById(R.id.inputbox1);
        inputbox2 = (TextView) findViewById(R.id.inputbox2);
        inputbox3 = (TextView) findViewById(R.id.inputbox3);
        inputbox4 = (TextView) findViewById(R.id.inputbox4);
        inputbox5 = (TextView) findViewById(R.id.inputbox5);
        inputbox6 = (TextView) findViewById(R.id.inputbox6);
        inputbox7 = (TextView) findViewById(R.id.inputbox7);
        mInputBox8 = (TextView) findViewById(R.id.inputbox8);
        mNewPower = (TextView) findViewById(R.id.new_power);
        mLlInputBox8 = (LinearLayout) findViewById(R.id.ll_inputbox8);

        // Array order fixes the character positions: index 0 holds the first character and index 6
        // the seventh. The eighth box is kept out of the array and handled on its own.
        mInputBoxs = new TextView[]{inputbox1, inputbox2, inputbox3, inputbox4, inputbox5, inputbox6, inputbox7};

    }

    /**
     * 设置文字
     *
     * @param text 车牌
     */
    public void setKeyText(String text) {
        // Empty input, as judged by StringUtils.isEmpty, resets everything: the seven boxes are
        // cleared, the first gets the dark blue frame and the rest the gray frame, and the eighth
        // box is hidden in favour of mNewPower.
        if (StringUtils.isEmpty(text)) {

            for (int i = 0; i < mInputBoxs.length; i++) {
                mInputBoxs[i].setText("");
                if (i == 0) {
                    mInputBoxs[i].setBackgroundResource(R.drawable.dark_blue_frame);
                } else {
                    mInputBoxs[i].setBackgroundResource(R.drawable.gray_radius_frame);
                }
            }

            mNewPower.setVisibility(View.VISIBLE);

            mInputBox8.setVisibility(View.GONE);
            mInputBox8.setText("");
            mLlInputBox8.setBackgroundResource(R.drawable.gray_radius_frame);

        } else {

            // Boxes past the end of the text are cleared. For example, "AB" rewrites boxes 1 and 2
            // and empties the rest.
            for (int i = text.length(); i < mInputBoxs.length; i++) {
                mInputBoxs[i].setText("");
            }
            // Up to seven characters, the eighth box stays hidden and empty; for example "ABC"
            // leaves it hidden and shows mNewPower. The frames of the seven boxes are not changed
            // on this path.
            if (text.length() <= mInputBoxs.length) {
                mNewPower.setVisibility(View.VISIBLE);
                mInputBox8.setVisibility(View.GONE);
                mInputBox8.setText("");
            }
            for (int i = 0; i < text.length(); i++) {
                // Positions past the seventh go to the eighth box, which is given the last
                // character of the text; for "ABCDEFGH" the boxes read A to G and the eighth box
                // H.
                if (i >= mInputBoxs.length) {
                    mNewPower.setVisibility(View.GONE);

                    mInputBox8.setVisibility(View.VISIBLE);
                    mInputBox8.setText(String.valueOf(text.charAt(text.length() - 1)));
                    mLlInputBox8.setBackgroundResource(R.drawable.gray_radius_frame);
                } else {
                    mInputBoxs[i].setText(String.valueOf(text.charAt(i)));
                }
            }

        }
    }

    /**
     * 校验车牌
     *
     * @return true 前七位有未填写的输入框
     */
    public boolean checkCarNum() {
        // Only the seven fixed boxes are checked, so a filled seven-character plate returns false
        // while the eighth box is empty.
        boolean isEmpty = false;
        for (TextView textView : mInputBoxs) {
            if (StringUtils.isEmpty(textView.getText())) {
                isEmpty = true;
                break;
            }
        }

        return isEmpty;
    }

    /**
     * 获取车牌
     */
    public String getCarNum() {
        // Box texts are joined in array order with the eighth box last, and empty boxes add
        // nothing; seven filled boxes and an empty eighth give a seven-character string.
        String keyText = "";

        for (int i = 0; i < mInputBoxs.length; i++) {
            TextView textView = mInputBoxs[i];
            keyText += textView.getText().toString();
        }
        keyText += mInputBox8.getText().toString();

        return keyText;
    }

    /**
     * 获取车牌，首位后加 "-" 分隔
     */
    public String getCarNumParams() {
        String keyText = "";

        for (int i = 0; i < mInputBoxs.length; i++) {
            TextView textView = mInputBoxs[i];
            keyText += textView.getText().toString();
            // The hyphen follows the first box even when that box is empty. "ABCDEFG" plus "H"
            // gives "A-BCDEFGH", and all-empty boxes give "-".
            if (i == 0) {
                keyText += "-";
            }
        }
        keyText += mInputBox8.getText().toString();

        return keyText;
    }


}
