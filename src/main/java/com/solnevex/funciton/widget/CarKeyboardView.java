/*
 * Keyboard view for typing licence plates that acts as its own action listener. onKey sends the
 * delete key to onDeleteKeyEvent and every key with a non-negative code through getKeyText to
 * onInsertKeyEvent; onText forwards a key's output text unchanged. The host must set a keyboard
 * layout and the IOnKeyboardListener, since presses are dropped while no listener is set.
 */
package com.solnevex.funciton.widget;

import android.content.Context;
import android.inputmethodservice.Keyboard;
import android.inputmethodservice.KeyboardView;
import android.util.AttributeSet;

import java.util.List;

/**
 * 车牌号键盘
 * <p>
 * Turns the key presses of the plate keyboards (R.xml.provice, english, qwerty and
 * qwerty_without_chinese) into text for IOnKeyboardListener. A key's label is the text it inserts;
 * the key with code Keyboard.KEYCODE_DELETE (-5) deletes.
 */
public class CarKeyboardView extends KeyboardView implements KeyboardView.OnKeyboardActionListener {

    /**
     * Null until setIOnKeyboardListener is called.
     */
    private IOnKeyboardListener mOnKeyboardListener;

    public interface IOnKeyboardListener {

        void onInsertKeyEvent(String text);

        void onDeleteKeyEvent();
    }

    public CarKeyboardView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public CarKeyboardView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        // The plate boxes show what was typed, so the key preview popup is not needed.
        setPreviewEnabled(false);
        setOnKeyboardActionListener(this);
    }

    public void setIOnKeyboardListener(IOnKeyboardListener listener) {
        this.mOnKeyboardListener = listener;
    }

    @Override
    public void onKey(int primaryCode, int[] keyCodes) {
        if (mOnKeyboardListener == null) {
            return;
        }
        if (primaryCode == Keyboard.KEYCODE_DELETE) {
            mOnKeyboardListener.onDeleteKeyEvent();
        } else if (primaryCode >= 0) {
            mOnKeyboardListener.onInsertKeyEvent(getKeyText(primaryCode));
        }
    }

    /**
     * The label of the key with this code; a key without a label inserts the character whose
     * code point is the key code (for example 20140 gives "京").
     */
    private String getKeyText(int primaryCode) {
        // A linear scan of the current layout's keys; the first key whose first code matches wins,
        // so two keys sharing a code both insert the first one's label.
        Keyboard keyboard = getKeyboard();
        if (keyboard != null) {
            List<Keyboard.Key> keys = keyboard.getKeys();
            for (Keyboard.Key key : keys) {
                if (key.codes != null && key.codes.length > 0 && key.codes[0] == primaryCode
                        && key.label != null) {
                    return key.label.toString();
                }
            }
        }
        // Reached when no layout is set or no matching key has a label; primaryCode is
        // non-negative here, as onKey checks.
        return new String(Character.toChars(primaryCode));
    }

    @Override
    public void onPress(int primaryCode) {

    }

    @Override
    public void onRelease(int primaryCode) {

    }

    @Override
    public void onText(CharSequence text) {
        // KeyboardView calls this for keys that define android:keyOutputText, passing that text.
        if (mOnKeyboardListener != null && text != null) {
            mOnKeyboardListener.onInsertKeyEvent(text.toString());
        }
    }

    @Override
    public void swipeLeft() {

    }

    @Override
    public void swipeRight() {

    }

    @Override
    public void swipeDown() {

    }

    @Override
    public void swipeUp() {

    }
}
