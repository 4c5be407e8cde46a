/*
 * Stand-in for AndroidSwipeLayout 1.2 (com.daimajia.swipe): remembers which rows of a RecyclerView
 * are open, by adapter position, so recycled row views show the right state; opening one row closes
 * the others (the library's default Single mode).
 */
package com.daimajia.swipe.implments;

import android.view.View;

import com.daimajia.swipe.SimpleSwipeListener;
import com.daimajia.swipe.SwipeLayout;
import com.daimajia.swipe.adapters.RecyclerSwipeAdapter;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Set;

/**
 * Unlike the library's manager, there is no setMode, openItem, closeItem or getOpenItems here.
 */
public class SwipeItemRecyclerMangerImpl {

    private final RecyclerSwipeAdapter<?> mAdapter;
    private final Set<Integer> mOpenPositions = new HashSet<>();
    private final Set<SwipeLayout> mShownLayouts = new HashSet<>();

    public SwipeItemRecyclerMangerImpl(RecyclerSwipeAdapter<?> adapter) {
        mAdapter = adapter;
    }

    /** Ties the row's SwipeLayout to this position and shows it open or closed as remembered. */
    public void bindView(View target, int position) {
        int resId = mAdapter.getSwipeLayoutResourceId(position);
        SwipeLayout swipeLayout = (SwipeLayout) target.findViewById(resId);
        if (swipeLayout == null) {
            throw new IllegalStateException("can not find SwipeLayout in target view");
        }
        Memory memory = (Memory) swipeLayout.getTag(resId);
        if (memory == null) {
            memory = new Memory(position);
            swipeLayout.addSwipeListener(memory);
            swipeLayout.setTag(resId, memory);
        } else {
            memory.position = position;
        }
        mShownLayouts.add(swipeLayout);
        if (isOpen(position)) {
            swipeLayout.open(false, false);
        } else {
            swipeLayout.close(false, false);
        }
    }

    public void closeAllExcept(SwipeLayout layout) {
        for (SwipeLayout s : new ArrayList<>(mShownLayouts)) {
            if (s != layout) {
                s.close();
            }
        }
    }

    public void closeAllItems() {
        mOpenPositions.clear();
        for (SwipeLayout s : new ArrayList<>(mShownLayouts)) {
            s.close();
        }
    }

    public void removeShownLayouts(SwipeLayout layout) {
        mShownLayouts.remove(layout);
    }

    public boolean isOpen(int position) {
        return mOpenPositions.contains(position);
    }

    /** Follows one row's SwipeLayout and records its open state under its current position. */
    private class Memory extends SimpleSwipeListener {
        int position;

        Memory(int position) {
            this.position = position;
        }

        @Override
        public void onStartOpen(SwipeLayout layout) {
            closeAllExcept(layout);
        }

        @Override
        public void onOpen(SwipeLayout layout) {
            mOpenPositions.clear();
            mOpenPositions.add(position);
        }

        @Override
        public void onClose(SwipeLayout layout) {
            mOpenPositions.remove(position);
        }
    }
}
