/*
 * TextWatcher adapter whose three callbacks do nothing, so a subclass given to
 * addTextChangedListener overrides only the callbacks it needs.
 */
package com.solnevex.library.callback;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * TextWatcher 的适配类，使用时只需重写关心的回调；未重写的回调不做任何处理。
 */
public class TextWatcherListener implements TextWatcher {

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        // 默认不处理
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // 默认不处理
    }

    @Override
    public void afterTextChanged(Editable s) {
        // 默认不处理
    }
}
