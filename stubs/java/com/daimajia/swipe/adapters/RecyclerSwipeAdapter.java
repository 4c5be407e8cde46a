/*
 * Stand-in for AndroidSwipeLayout 1.2 (com.daimajia.swipe): a RecyclerView adapter whose rows hold a
 * SwipeLayout; mItemManger keeps their open/closed state (call mItemManger.bindView in onBindViewHolder).
 */
package com.daimajia.swipe.adapters;

import android.support.v7.widget.RecyclerView;

import com.daimajia.swipe.implments.SwipeItemRecyclerMangerImpl;

/**
 * Unlike the library's adapter, there are no openItem/closeItem delegates; call mItemManger
 * directly.
 */
public abstract class RecyclerSwipeAdapter<VH extends RecyclerView.ViewHolder> extends RecyclerView.Adapter<VH> {

    public SwipeItemRecyclerMangerImpl mItemManger = new SwipeItemRecyclerMangerImpl(this);

    /** The id of the SwipeLayout inside the row at this position. */
    public abstract int getSwipeLayoutResourceId(int position);
}
