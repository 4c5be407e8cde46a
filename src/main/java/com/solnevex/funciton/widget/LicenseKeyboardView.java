/*
 * Drives license-plate entry: a CarKeyboardView whose key layout depends on which input box is
 * active, writing keys into the boxes of a CarNumView. position marks the active box; 0 to
 * mInputBoxs.length-1 are the regular boxes and mInputBoxs.length is the extra box mInputbox8. Key
 * inserts and deletes move position, then setKeyBoardModel picks the key layout and setKeyBoardBG
 * restyles the boxes to show the active one. KeyBoardClick.keyboardClick fires once all regular
 * boxes hold text, and keyboardDel after a delete that leaves any of them empty. setCarNumView
 * must come before clear, colse, box taps or key events, since each reads mInputBoxs.
 */
package com.solnevex.funciton.widget;

import android.content.Context;
import android.inputmethodservice.Keyboard;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.TranslateAnimation;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.solnevex.library.utils.StringUtils;
import com.solnevex.library.widget.AnimatorUtil;
import com.solnevex.park.function.R;

/**
 * 键盘输入View
 */

public class LicenseKeyboardView extends RelativeLayout implements View.OnClickListener, CarKeyboardView.IOnKeyboardListener {


    private  Context mContext;


    /**
     * Ranges from 0 to mInputBoxs.length once clamped by setKeyBoardModel.
     */
    private int position = 0;

    private CarKeyboardView mKeyboard;
    private LinearLayout mKeyboardContain;
    private LinearLayout mLlInputbox8;
    private TextView mInputbox8;
    private TextView mNewPower;
    private TextView[] mInputBoxs;
    private TranslateAnimation mShowAction;
    private TranslateAnimation mHiddenAction;
    private KeyBoardClick mKeyBoardClick;
    private CarNumView mCarNumView;


    public interface KeyBoardClick {
        void keyboardClick();
        void keyboardDel();
    }
    public void setPosition(int position){
        this.position=position;
    }
    public LicenseKeyboardView(Context context) {
        this(context, null);
    }

    public LicenseKeyboardView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }
    public LicenseKeyboardView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.mContext = context;
        init();
    }

    private void init() {
        inflate(mContext, R.layout.keyboard, this);
        mKeyboardContain = (LinearLayout) findViewById(R.id.keyboard_contain);
        mKeyboard = (CarKeyboardView) findViewById(R.id.view_keyboard);

        // 关闭键盘按钮隐藏键盘
        TextView mClose = (TextView) findViewById(R.id.close);
        mClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                colse();
            }
        });

        // 为自定义键盘设置监听器
        mKeyboard.setIOnKeyboardListener(this);
        // 显示键盘动画
         mShowAction = new TranslateAnimation(TranslateAnimation.RELATIVE_TO_SELF, 0, TranslateAnimation.RELATIVE_TO_SELF, 0, TranslateAnimation.RELATIVE_TO_SELF, 1, TranslateAnimation.RELATIVE_TO_SELF, 0);

        // The show animation slides up from one own-height below; the hide animation slides down
        // by one own-height; both last 300ms.
        mHiddenAction = new TranslateAnimation(TranslateAnimation.RELATIVE_TO_SELF, 0, TranslateAnimation.RELATIVE_TO_SELF, 0, TranslateAnimation.RELATIVE_TO_SELF, 0, TranslateAnimation.RELATIVE_TO_SELF, 1);

        mShowAction.setDuration(300);
        mHiddenAction.setDuration(300);
    }
    // 判断键盘是否已经填写完成
    private boolean isKeyhasEmpty() {
        // Checks only the regular boxes, not the extra box, stopping at the first empty one.
        boolean isEmpty = false;
        for (TextView textView : mInputBoxs) {
            if (textView.length() <= 0) {
                isEmpty = true;
                break;
            }
        }
        return isEmpty;
    }
    public void setCarNumView(CarNumView carNumView){
        this.mCarNumView=carNumView;
        // Each box is tagged with its index so onClick can read position from the tag; the extra
        // box container gets tag mInputBoxs.length, e.g. 7 for seven boxes.
        this.mInputBoxs=carNumView.mInputBoxs;
        this.mInputbox8=carNumView.mInputBox8;
        this.mLlInputbox8=carNumView.mLlInputBox8;
        this.mNewPower=carNumView.mNewPower;
        for (int i = 0; i < mInputBoxs.length; i++) {
            mInputBoxs[i].setTag(i);
            mInputBoxs[i].setOnClickListener(this);
        }
        mLlInputbox8.setTag(mInputBoxs.length);
        mLlInputbox8.setOnClickListener(this);
    }
    public void clear(){
        if (mCarNumView!=null){
            // Resets to the first box, which brings back the province keyboard and its highlight.
            mCarNumView.setKeyText("");
            position=0;
            setKeyBoardModel();
        }
    }
    // 为键盘输入填写进文本框
    @Override
    public void onInsertKeyEvent(String text) {
        if (position < mInputBoxs.length) {
            mInputBoxs[position].setText(text);
        }else {
            mInputbox8.setText(text);
        }
        // Example with seven boxes: at 6 the position stays on the last box; at 7 (extra box) it
        // rises to 8 and setKeyBoardModel clamps it back to 7.
        if (position != mInputBoxs.length - 1) {
            position++;
            setKeyBoardModel();
        }
        // Fires on every insert once all regular boxes are filled, whether or not the extra box
        // has text.
        boolean isKeyEmpty = isKeyhasEmpty();
        if (!isKeyEmpty && mKeyBoardClick != null) {
            mKeyBoardClick.keyboardClick();
        }
    }

    // 为键盘删除按钮点击
    @Override
    public void onDeleteKeyEvent() {
        // On a regular box, an empty box moves back without clearing the previous one; a filled
        // box is cleared and then moves back. At box 0 this reaches -1 and is clamped to 0.
        if (position < mInputBoxs.length) {
            String num = mInputBoxs[position].getText().toString();
            if (StringUtils.isEmpty(num)) {
                position--;
                setKeyBoardModel();
            } else {
                mInputBoxs[position].setText("");
                position--;
                setKeyBoardModel();
            }
        }else {
            // On the extra box, a filled box is only cleared and stays active; an empty one moves
            // back to the last regular box.
            String s = mInputbox8.getText().toString();
            if (StringUtils.isEmpty(s)) {
                position--;
                setKeyBoardModel();
            } else {
                mInputbox8.setText("");

            }
        }
        boolean isKeyEmpty = isKeyhasEmpty();

        if (isKeyEmpty) {
            if (mKeyBoardClick != null)
                mKeyBoardClick.keyboardDel();
        }

    }

    // 是否显示键盘
    public void setShowKeyBoard(int visity) {
        mKeyboardContain.setVisibility(visity);
    }

    public void setKeyBoardClick(KeyBoardClick keyBoardClick) {
        mKeyBoardClick = keyBoardClick;
    }
    @Override
    public void onClick(View v) {
        // Tapping a box while the keyboard is hidden first slides it in and notifies itemClick,
        // then the tapped box becomes active.
        if (mKeyboardContain.getVisibility() == View.GONE) {
            AnimatorUtil.showAnimation(mKeyboardContain,200);
            mKeyboardContain.setVisibility(View.VISIBLE);
            if (itemClick!=null){
                itemClick.clickListener();
            }
        }

        position = (int) v.getTag();
        setKeyBoardModel();
    }
    private ItemClick itemClick;
    public interface ItemClick{
        void clickListener();
    }
    public void setItemClick(LicenseKeyboardView.ItemClick itemClick){
        this.itemClick=itemClick;
    }
    // 自定义键盘的切换模式
    public void setKeyBoardModel() {
        // Clamps position to 0 through mInputBoxs.length, absorbing the -1 and length+1 values
        // produced by delete and insert.
        if (position<0){
            position=0;
        }
        if (position>mInputBoxs.length){
            position=mInputBoxs.length;
        }
        // Box 0 uses provice, 1 english, 2 to 5 qwerty_without_chinese, 6 and 7 qwerty; any other
        // position keeps the current layout.
        if (position == 0) { // 第0个为汉字
            mKeyboard.setKeyboard(new Keyboard(mContext, R.xml.provice));
            mKeyboard.setVisibility(View.VISIBLE);
        } else if (position == 1) { // 第1个为大写字母
            mKeyboard.setKeyboard(new Keyboard(mContext, R.xml.english));
            mKeyboard.setVisibility(View.VISIBLE);
        } else if (position >= 2 && position <= 5) { // 2-5为数字或大写字母
            mKeyboard.setKeyboard(new Keyboard(mContext, R.xml.qwerty_without_chinese));
            mKeyboard.setVisibility(View.VISIBLE);
        } else if (position == 6) {
            mKeyboard.setKeyboard(new Keyboard(mContext, R.xml.qwerty));
            mKeyboard.setVisibility(View.VISIBLE);
        } else if (position == 7) {
            mKeyboard.setKeyboard(new Keyboard(mContext, R.xml.qwerty));
            mKeyboard.setVisibility(View.VISIBLE);
        }
        setKeyBoardBG();
    }

    private void setKeyBoardBG() {

        //改变键盘背景色恢复默认色
        for (int i = 0; i < mInputBoxs.length; i++) {

            // The active box gets the dark blue frame; inactive boxes 0 and 1 have no background,
            // the rest a gray frame.
            if (i == position) {
                mInputBoxs[i].setBackgroundResource(R.drawable.dark_blue_frame);
            } else if (i == 0 || i == 1) {
                mInputBoxs[i].setBackground(null);
            } else {
                mInputBoxs[i].setBackgroundResource(R.drawable.gray_radius_frame);
            }

        }
        // When the extra box is active its text view is shown in place of mNewPower.
        if (position == mInputBoxs.length) {
            mLlInputbox8.setBackgroundResource(R.drawable.dark_blue_frame);
            mNewPower.setVisibility(GONE);
            mInputbox8.setVisibility(VISIBLE);
        }else{
            releaseNewPower();

        }

    }

    private void releaseNewPower() {
        // An empty extra box shows a dashed frame with mNewPower; a filled one shows its text in a
        // gray frame.
        if (StringUtils.isEmpty(mInputbox8.getText())) {
            mLlInputbox8.setBackgroundResource(R.drawable.gray_dashgap_frame);
            mNewPower.setVisibility(VISIBLE);
            mInputbox8.setVisibility(GONE);
        } else {
            mLlInputbox8.setBackgroundResource(R.drawable.gray_radius_frame);
            mNewPower.setVisibility(GONE);
            mInputbox8.setVisibility(VISIBLE);
        }
    }

    public void show(){
        AnimatorUtil.showAnimation(mKeyboardContain,200);
        mKeyboardContain.setVisibility(View.VISIBLE);
    }
    public void colse(){
        // Removes the active highlight using the same inactive styles as setKeyBoardBG, but leaves
        // position unchanged, so the next key still goes to that box.
        mKeyboardContain.setVisibility(View.GONE);
        if (position == 0||position== 1){
        mInputBoxs[position].setBackground(null);
        }else if (position>=mInputBoxs.length){
            releaseNewPower();
        }else {
        mInputBoxs[position].setBackgroundResource(R.drawable.gray_radius_frame);
    }}
}
