/*
 * One instance serves one field: modeEnum, fixed at construction to one of the three public
 * constants, picks which setter receives the text. The corrections are checked in a fixed order
 * and at most one is applied per call. Example: a pasted ".123" first becomes "0.123", the nested
 * call trims it to "0.12", and only on the third call is that text stored.
 */
package com.solnevex.funciton.widget.watchar;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;

import com.solnevex.funciton.bean.companyquery.CompanyProductionReq;

/**
 * Money input for one yearly row: keeps at most two decimals, turns a leading "." into "0." and
 * then copies the text into the CompanyProductionReq field chosen by modeEnum.
 */
public class OutputMoneyTextWatcher implements TextWatcher {

    public final static int PRODUCTION_ENUM = 0;
    public final static int TURNOVER_ENUM = 1;
    public final static int TAX_ENUM = 2;

    /**
     * Digits allowed after the decimal point.
     */
    private static final int DECIMAL_DIGITS = 2;

    private EditText mEditText;

    private CompanyProductionReq mItem;

    private int modeEnum;

    public OutputMoneyTextWatcher(EditText ed, CompanyProductionReq item, int modeEnum) {
        this.mEditText = ed;
        this.mItem = item;
        this.modeEnum = modeEnum;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable ed) {
        String text = ed.toString();
        // Each correction below edits the Editable, which calls this method again with the
        // corrected text; the return leaves the copying to that nested call.
        if (text.startsWith(".")) {
            ed.insert(0, "0");
            return;
        }
        int dot = text.indexOf(".");
        // Example: "12.345" has dot 2 and 6 - 2 - 1 = 3 decimals, so the characters from index 5
        // on are deleted, leaving "12.34".
        if (dot >= 0 && text.length() - dot - 1 > DECIMAL_DIGITS) {
            ed.delete(dot + DECIMAL_DIGITS + 1, text.length());
            return;
        }
        // "00" and the like collapse to a single leading zero, unless a decimal point follows.
        if (text.length() > 1 && text.startsWith("0") && text.charAt(1) != '.') {
            ed.delete(0, 1);
            return;
        }

        if (mItem != null) {
            String value = mEditText.getText().toString();
            // Any modeEnum outside 0 to 2 is ignored.
            switch (modeEnum) {
                case PRODUCTION_ENUM:
                    mItem.setProduction(value);
                    break;
                case TURNOVER_ENUM:
                    mItem.setTurnover(value);
                    break;
                case TAX_ENUM:
                    mItem.setTaxRevenue(value);
                    break;
            }
        }
    }
}
