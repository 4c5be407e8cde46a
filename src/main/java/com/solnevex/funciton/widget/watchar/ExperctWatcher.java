/*
 * Only afterTextChanged has a body: after each edit it overwrites the item's need description with
 * the full current text, so the item ends up with the text as last shown. A null item turns every
 * edit into a no-op, and the watcher keeps both references for as long as it stays attached.
 */
package com.solnevex.funciton.widget.watchar;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;

import com.solnevex.funciton.bean.enterprise.CompanyServiceNeed;

/**
 * Copies an EditText's text into the need description of a CompanyServiceNeed on every edit.
 */
public class ExperctWatcher implements TextWatcher {

    private EditText mEditText;

    private CompanyServiceNeed mItem;

    public ExperctWatcher(EditText ed, CompanyServiceNeed item) {
        this.mEditText = ed;
        this.mItem = item;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable ed) {
        // The text is read from mEditText, so attach the watcher to the EditText it was built with.
        if (mItem != null) {
            mItem.setCompanyNeedDesc(mEditText.getText().toString());
        }
    }
}
