/*
 * Mirrors an EditText's full text into one field of a CompanyMode after each edit. The
 * three-argument constructor picks the model and a mode constant, and afterTextChanged then calls
 * the matching setter. The text is read from the stored EditText, not from the Editable argument.
 * With the one-argument constructor no model is set, so the watcher does nothing.
 */
package com.solnevex.library.watcher;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;

import com.solnevex.library.bean.CompanyMode;

public class XTextWatcher implements TextWatcher {
    /**
     * Mode values 1 to 5 select the setter in afterTextChanged. Any other value, including the
     * default 0, leaves the model unchanged.
     */
    public static final int TEXT_ENUM = 0x01;
    public static final int TITLE_ENUM = 0x02;
    public static final int VALUE_ENUM = 0x03;
    public static final int ATTRKEY_ENUM = 0x04;
    public static final int ATTRVALUE_ENUM = 0x05;
    private CompanyMode mCompanyMode;
    private int modeEnum;
    private EditText mEditText;

    public XTextWatcher(EditText ed) {
        mEditText = ed;
    }

    public XTextWatcher(EditText ed, CompanyMode c, int modeEnum) {
        this.mEditText = ed;
        this.modeEnum = modeEnum;
        mCompanyMode = c;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable ed) {
        // For example, with TITLE_ENUM and typed text "abc", each edit calls setTitle("abc") and
        // overwrites the previous title.
        if (mCompanyMode != null) {
            switch (modeEnum) {
                case TEXT_ENUM:
                    mCompanyMode.setText(mEditText.getText().toString());
                    break;
                case TITLE_ENUM:
                    mCompanyMode.setTitle(mEditText.getText().toString());
                    break;
                case VALUE_ENUM:
                    mCompanyMode.setValue(mEditText.getText().toString());
                    break;
                case ATTRKEY_ENUM:
                    mCompanyMode.setAttrKey(mEditText.getText().toString());
                    break;
                case ATTRVALUE_ENUM:
                    mCompanyMode.setAttrValue(mEditText.getText().toString());
                    break;
            }
        }
    }
}
