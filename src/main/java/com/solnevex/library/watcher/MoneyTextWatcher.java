/*
 * Keeps an amount field to valid money text: on each change it checks the whole new text and, if a
 * rule is broken, replaces the field's text and puts the cursor at the end. Only the first broken
 * rule is corrected in one call.
 */
package com.solnevex.library.watcher;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;

/**
 * 金额输入限制：最多两位小数；以 "." 开头时补成 "0."；整数部分不能以多个 0 开头。
 */
public class MoneyTextWatcher implements TextWatcher {

    /**
     * 保留的小数位数
     */
    private static final int DIGITS = 2;

    private EditText mEditText;

    public MoneyTextWatcher(EditText editText) {
        this.mEditText = editText;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        // 输入前不需要处理，校正都在 onTextChanged 中完成
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        String text = s.toString();
        // 小数点后最多 DIGITS 位
        int dot = text.indexOf(".");
        // More than DIGITS characters follow the dot: for "12.345" the dot is at 2 and 6 - 1 - 2 =
        // 3 > 2, so the text is cut to substring(0, 5) = "12.34".
        if (dot >= 0 && text.length() - 1 - dot > DIGITS) {
            text = text.substring(0, dot + DIGITS + 1);
            setText(text);
            return;
        }
        // 以 "." 开头时前面补 0
        if (text.startsWith(".")) {
            setText("0" + text);
            return;
        }
        // 0 开头后面只能跟小数点
        if (text.startsWith("0") && text.length() > 1 && text.charAt(1) != '.') {
            setText(text.substring(1));
        }
    }

    @Override
    public void afterTextChanged(Editable s) {
        // 内容已在 onTextChanged 中校正
    }

    private void setText(String text) {
        mEditText.setText(text);
        // Puts the cursor after the last character, so typing goes on at the end of the replaced
        // text.
        mEditText.setSelection(mEditText.getText().length());
    }
}
