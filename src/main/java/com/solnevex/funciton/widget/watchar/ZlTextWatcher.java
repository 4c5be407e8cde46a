/*
 * All three TextWatcher callbacks are empty, so an instance that is not subclassed can be attached
 * and removed without touching the text or any item. Subclasses get their behaviour only from an
 * overridden afterTextChanged.
 */
package com.solnevex.funciton.widget.watchar;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * Base watcher for list rows that only react once an edit is done. beforeTextChanged and
 * onTextChanged are left to this class; callers override afterTextChanged and call super first.
 * Keep the instance in the EditText's tag so a recycled row can remove it before rebinding.
 */
public class ZlTextWatcher implements TextWatcher {

    public ZlTextWatcher() {
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable ed) {
        // Nothing to store here; the row's own override copies the text into its item.
    }
}
