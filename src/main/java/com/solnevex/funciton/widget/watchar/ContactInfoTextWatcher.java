/*
 * Copies the text of one EditText into one field of a ContactInfos object after every edit, so the
 * object always holds the field's latest content. The three-argument constructor fixes both the
 * target object and a mode code, and that code picks the setter that afterTextChanged calls. The
 * one-argument constructor leaves the object null, so such a watcher writes nothing. Only the
 * after-change callback does any work; the other two callbacks are empty.
 */
package com.solnevex.funciton.widget.watchar;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;

import com.solnevex.funciton.bean.enterprise.ContactInfos;

public class ContactInfoTextWatcher implements TextWatcher {

    /**
     * Mode codes for the three-argument constructor, each selecting one setter in
     * afterTextChanged; a code outside 1 to 7 matches no case, so edits are then ignored.
     */
    public final static int CONTACTMAN_ENUM = 1;
    public final static int CONTACTPHONE_ENUM = 2;
    public final static int BIRTHDAY_ENUM = 3;
    public final static int HOBBY_ENUM = 4;
    public final static int POSITION_ENUM = 5;
    public final static int SOCIALRELATIONS_ENUM = 6;
    public final static int USERNATIVE_ENUM = 7;

    private EditText mEditText;

    private ContactInfos item;

    private int modeEnum;


    public ContactInfoTextWatcher(EditText et) {
        mEditText = et;
    }


    public ContactInfoTextWatcher(EditText ed, ContactInfos c, int modeEnum) {
        mEditText = ed;
        this.modeEnum = modeEnum;
        this.item = c;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable ed) {
        // Watchers built with only an EditText have no target object and skip all writes here.
        if (item != null) {
            switch (modeEnum) {
                case CONTACTMAN_ENUM:
                    // The text is read from the stored EditText, not from the Editable argument,
                    // so the watcher must be attached to that same field for the copied value to
                    // match the edit.
                    item.setContactMan(mEditText.getText().toString());
                    break;

                case CONTACTPHONE_ENUM:
                    item.setContactPhone(mEditText.getText().toString());
                    break;

                case HOBBY_ENUM:
                    item.setHobby(mEditText.getText().toString());
                    break;

                case POSITION_ENUM:
                    item.setPosition(mEditText.getText().toString());
                    break;

                case SOCIALRELATIONS_ENUM:
                    item.setSocialRelations(mEditText.getText().toString());
                    break;

                case USERNATIVE_ENUM:
                    item.setUserNative(mEditText.getText().toString());
                    break;

                case BIRTHDAY_ENUM:
                    item.setBirthday(mEditText.getText().toString());
                    break;

            }
        }
    }

}
