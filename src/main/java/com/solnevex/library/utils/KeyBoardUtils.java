/*
 * Shows and hides the soft keyboard for an EditText through InputMethodManager. clearFocus removes
 * focusability from the field and openKeybord restores it. A field made read-only by clearFocus
 * therefore becomes editable again only through openKeybord.
 */
package com.solnevex.library.utils;

import android.content.Context;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

/**
 * 软键盘的打开与关闭
 */
public class KeyBoardUtils {

    private KeyBoardUtils() {
        throw new UnsupportedOperationException("cannot be instantiated");
    }

    /**
     * 打开软键盘
     *
     * @param mEditText 输入框
     * @param mContext  上下文
     */
    public static void openKeybord(EditText mEditText, Context mContext) {
        // The field is made focusable and given focus first, because showSoftInput targets the
        // focused view.
        mEditText.setFocusable(true);
        mEditText.setFocusableInTouchMode(true);
        mEditText.requestFocus();
        InputMethodManager imm = (InputMethodManager) mContext.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.showSoftInput(mEditText, InputMethodManager.SHOW_IMPLICIT);
        }
    }

    /**
     * 关闭软键盘
     *
     * @param mEditText 输入框
     * @param mContext  上下文
     */
    public static void closeKeybord(EditText mEditText, Context mContext) {
        InputMethodManager imm = (InputMethodManager) mContext.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            // Hides the keyboard by the field's window token, so the field need not have focus.
            imm.hideSoftInputFromWindow(mEditText.getWindowToken(), 0);
        }
    }

    /**
     * 收起键盘并让输入框失去焦点、不再可获取焦点（只读展示）
     *
     * @param mEditText 输入框
     */
    public static void clearFocus(EditText mEditText) {
        closeKeybord(mEditText, mEditText.getContext());
        mEditText.clearFocus();
        // openKeybord makes the field focusable again when it is to be edited.
        mEditText.setFocusable(false);
        mEditText.setFocusableInTouchMode(false);
    }
}
