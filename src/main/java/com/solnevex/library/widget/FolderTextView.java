/*
 * Shows text folded to FOLD_LINE lines, ending in "..." and a clickable 展开 link, and unfolds it in
 * place when the link is tapped. setText(String) stores the full text, and refreshText rebuilds
 * what is shown from it by measuring with StaticLayout at the view's content width. Until the view
 * has a width, the full text is shown and mNeedRefresh makes onLayout run the refresh again. The
 * link spans flip isFold and refresh, so mFullText, isFold and mCanFoldAgain together decide each
 * rendering.
 */
package com.solnevex.library.widget;

import android.content.Context;
import android.graphics.Color;
import android.text.Layout;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

/**
 * 可折叠的文本：超过3行时折叠并在末尾显示“展开”，展开后可显示“收起”
 */
public class FolderTextView extends TextView {

    private static final int FOLD_LINE = 3;
    private static final String ELLIPSIS = "...";
    private static final String UNFOLD_TEXT = "展开";
    private static final String FOLD_TEXT = "收起";

    /**
     * Null until setText(String) is called, so text from the layout stays as it is.
     */
    private String mFullText;
    /**
     * True while the text is shown folded to FOLD_LINE lines.
     */
    private boolean isFold = true;
    /**
     * Whether expanded text offers 收起 to fold it again.
     */
    private boolean mCanFoldAgain = true;
    /**
     * Set when the text must be laid out again once the view has a width.
     */
    private boolean mNeedRefresh = false;
    private int mLinkColor = 0xFF3A8BFF;

    public FolderTextView(Context context) {
        this(context, null);
    }

    public FolderTextView(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.textViewStyle);
    }

    public FolderTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // The movement method is what lets taps on a ClickableSpan reach onClick; the transparent
        // highlight hides the press colour on the link.
        setMovementMethod(LinkMovementMethod.getInstance());
        setHighlightColor(Color.TRANSPARENT);
    }

    /**
     * 设置是否展开后还可以折叠
     */
    public void setCanFoldAgain(boolean canFoldAgain) {
        mCanFoldAgain = canFoldAgain;
        // Applied at once, so text that is already expanded gains or loses its 收起 link.
        refreshText();
    }

    /**
     * Shows the text folded; a null text shows as empty.
     */
    public void setText(String text) {
        mFullText = text == null ? "" : text;
        // New text always starts folded, whatever state the previous text was left in.
        isFold = true;
        refreshText();
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        // Also runs on size changes, because a new width moves the line breaks.
        if (mFullText != null && (mNeedRefresh || changed)) {
            mNeedRefresh = false;
            // Posted, because changing the text inside a layout pass would request another.
            post(new Runnable() {
                @Override
                public void run() {
                    refreshText();
                }
            });
        }
    }

    private void refreshText() {
        if (mFullText == null) {
            return;
        }
        // Content width is what the text view wraps lines to, so the measuring layout uses the
        // same width.
        int width = getWidth() - getPaddingLeft() - getPaddingRight();
        if (width <= 0) {
            // Not measured yet: show the whole text and fold it after layout.
            mNeedRefresh = true;
            super.setText(mFullText, BufferType.NORMAL);
            return;
        }
        // Text that fits in FOLD_LINE lines is shown plain with no link, whatever isFold says.
        if (createLayout(mFullText, width).getLineCount() <= FOLD_LINE) {
            super.setText(mFullText, BufferType.NORMAL);
            return;
        }
        if (isFold) {
            super.setText(getFoldText(width), BufferType.SPANNABLE);
        } else if (mCanFoldAgain) {
            // The space keeps 收起 apart from the last word of the text.
            super.setText(withLink(mFullText + " ", FOLD_TEXT), BufferType.SPANNABLE);
        } else {
            // Expanded with no way to fold again: plain text with no link.
            super.setText(mFullText, BufferType.NORMAL);
        }
    }

    /**
     * The first FOLD_LINE lines, shortened until "..." and the 展开 link fit on the last one.
     */
    private CharSequence getFoldText(int width) {
        Layout layout = createLayout(mFullText, width);
        // Index just past the third line, as lines count from 0.
        int end = layout.getLineEnd(FOLD_LINE - 1);
        String head = mFullText.substring(0, end);
        // Removes one character at a time from the end until head, the ellipsis and the link fit
        // in FOLD_LINE lines. Each pass lays out the text again, so the cost grows with the number
        // of characters removed.
        while (head.length() > 0 && createLayout(head + ELLIPSIS + UNFOLD_TEXT, width).getLineCount() > FOLD_LINE) {
            head = head.substring(0, head.length() - 1);
        }
        // A line break kept at the cut would push the link onto a line of its own.
        while (head.endsWith("\n")) {
            head = head.substring(0, head.length() - 1);
        }
        return withLink(head + ELLIPSIS, UNFOLD_TEXT);
    }

    private SpannableString withLink(String text, String link) {
        // The link is appended after text, so the span starts at text.length() and covers exactly
        // the link characters.
        SpannableString span = new SpannableString(text + link);
        span.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                // One span class serves both links: tapping 展开 sets isFold to false, tapping 收起
                // sets it back to true.
                isFold = !isFold;
                refreshText();
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                // Drawn in mLinkColor with no underline, in place of the default link look.
                ds.setColor(mLinkColor);
                ds.setUnderlineText(false);
            }
        }, text.length(), text.length() + link.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return span;
    }

    private Layout createLayout(String text, int width) {
        // Uses the view's own paint, line spacing and font padding, so the measured lines match
        // the shown ones.
        return new StaticLayout(text, getPaint(), width, Layout.Alignment.ALIGN_NORMAL,
                getLineSpacingMultiplier(), getLineSpacingExtra(), getIncludeFontPadding());
    }
}
