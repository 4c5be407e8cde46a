/*
 * Mirrors the text of one EditText into a CompanyDevelopmentSupplierInfo after each edit. The mode
 * given at construction decides the target: TEXT_ENUM writes the supplier name and TYPE_ENUM
 * writes the project type. An instance made with the one-argument constructor has no target object
 * and does nothing.
 */
package com.solnevex.funciton.widget.watchar;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;

import com.solnevex.funciton.bean.enterprise.CompanyDevelopmentSupplierInfo;

public class XUpstreamTextWatcher implements TextWatcher {


    public final static int TEXT_ENUM = 1;
    public final static int TYPE_ENUM = 2;

    private EditText mEditText;
    private CompanyDevelopmentSupplierInfo mCompanyMode;
    private int modeEnum;

    public XUpstreamTextWatcher(EditText et) {
        mEditText = et;
    }


    public XUpstreamTextWatcher(EditText ed, CompanyDevelopmentSupplierInfo c, int modeEnum) {
        mEditText = ed;
        this.modeEnum = modeEnum;
        this.mCompanyMode = c;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable ed) {

        // Any mode other than the two constants matches no case, and the edit is dropped; the text
        // is always taken from mEditText rather than the callback's Editable.
        if (mCompanyMode != null) {

            switch (modeEnum) {
                case TEXT_ENUM:
                    mCompanyMode.setSupplierName(mEditText.getText().toString());
                    break;

                case TYPE_ENUM:
                    mCompanyMode.setProjecttype(mEditText.getText().toString());
                    break;
            }
        }
    }
}
