/*
 * Assigns the RecyclerView field of EmojiFramgent from the emoji_rv view in the inflated layout
 * and nulls it on unbind, throwing IllegalStateException if unbind runs a second time.
 */
package com.solnevex.library.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.solnevex.library.R;

public class EmojiFramgent_ViewBinding implements Unbinder {
    private EmojiFramgent target;

    @UiThread
    public EmojiFramgent_ViewBinding(EmojiFramgent target, View source) {
        this.target = target;

        // The lookup fails, naming "mRecyclerView", if the layout lacks emoji_rv or that view is
        // not a RecyclerView.
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.emoji_rv, "field 'mRecyclerView'", RecyclerView.class);

    }

    @Override
    @CallSuper
    public void unbind() {
        EmojiFramgent target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mRecyclerView = null;

    }
}
