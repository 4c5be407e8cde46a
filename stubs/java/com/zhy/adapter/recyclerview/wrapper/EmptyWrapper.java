/*
 * Stand-in for base-rvadapter 3.x (com.zhy.adapter.recyclerview): wraps an adapter and shows the
 * empty view as its only item while the inner adapter has no items; otherwise it delegates. Data
 * changes of the inner adapter are passed on to this wrapper's observers.
 */
package com.zhy.adapter.recyclerview.wrapper;

import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.zhy.adapter.recyclerview.base.ViewHolder;

@SuppressWarnings({"unchecked", "rawtypes"})
public class EmptyWrapper<T> extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public static final int ITEM_TYPE_EMPTY = Integer.MAX_VALUE - 1;

    private final RecyclerView.Adapter mInnerAdapter;
    private View mEmptyView;
    private int mEmptyLayoutId;

    public EmptyWrapper(RecyclerView.Adapter adapter) {
        mInnerAdapter = adapter;
        // The inner adapter's changes reach this wrapper only through this registration, each one
        // as a full notifyDataSetChanged. The base-rvadapter EmptyWrapper registers no observer,
        // so there the wrapper itself has to be notified.
        mInnerAdapter.registerAdapterDataObserver(new ForwardingObserver(this));
    }

    private boolean isEmpty() {
        return (mEmptyView != null || mEmptyLayoutId != 0) && mInnerAdapter.getItemCount() == 0;
    }

    public void setEmptyView(View emptyView) {
        mEmptyView = emptyView;
    }

    public void setEmptyView(int layoutId) {
        mEmptyLayoutId = layoutId;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == ITEM_TYPE_EMPTY) {
            if (mEmptyView != null) {
                if (mEmptyView.getParent() instanceof ViewGroup && !(mEmptyView.getParent() instanceof RecyclerView)) {
                    ((ViewGroup) mEmptyView.getParent()).removeView(mEmptyView);
                }
                return ViewHolder.createViewHolder(parent.getContext(), mEmptyView);
            }
            View view = LayoutInflater.from(parent.getContext()).inflate(mEmptyLayoutId, parent, false);
            return ViewHolder.createViewHolder(parent.getContext(), view);
        }
        return mInnerAdapter.onCreateViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (isEmpty()) {
            return;
        }
        mInnerAdapter.onBindViewHolder(holder, position);
    }

    @Override
    public int getItemViewType(int position) {
        if (isEmpty()) {
            return ITEM_TYPE_EMPTY;
        }
        return mInnerAdapter.getItemViewType(position);
    }

    @Override
    public int getItemCount() {
        if (isEmpty()) {
            return 1;
        }
        return mInnerAdapter.getItemCount();
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        mInnerAdapter.onAttachedToRecyclerView(recyclerView);
        RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
        if (layoutManager instanceof GridLayoutManager) {
            final GridLayoutManager grid = (GridLayoutManager) layoutManager;
            final GridLayoutManager.SpanSizeLookup old = grid.getSpanSizeLookup();
            grid.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                @Override
                public int getSpanSize(int position) {
                    if (isEmpty()) {
                        return grid.getSpanCount();
                    }
                    return old != null ? old.getSpanSize(position) : 1;
                }
            });
        }
    }

    @Override
    public void onViewAttachedToWindow(RecyclerView.ViewHolder holder) {
        // When the list is empty, this stub calls nothing on the inner adapter and gives no full
        // span in a StaggeredGridLayoutManager. Base-rvadapter always passes the holder on, and
        // gives the empty item that full span.
        if (!isEmpty()) {
            mInnerAdapter.onViewAttachedToWindow(holder);
        }
    }

    /** Passes every change of the inner adapter on as a full change of the wrapper. */
    static class ForwardingObserver extends RecyclerView.AdapterDataObserver {
        private final RecyclerView.Adapter mOuter;

        ForwardingObserver(RecyclerView.Adapter outer) {
            mOuter = outer;
        }

        @Override
        public void onChanged() {
            mOuter.notifyDataSetChanged();
        }

        @Override
        public void onItemRangeChanged(int positionStart, int itemCount) {
            mOuter.notifyDataSetChanged();
        }

        @Override
        public void onItemRangeChanged(int positionStart, int itemCount, Object payload) {
            mOuter.notifyDataSetChanged();
        }

        @Override
        public void onItemRangeInserted(int positionStart, int itemCount) {
            mOuter.notifyDataSetChanged();
        }

        @Override
        public void onItemRangeRemoved(int positionStart, int itemCount) {
            mOuter.notifyDataSetChanged();
        }

        @Override
        public void onItemRangeMoved(int fromPosition, int toPosition, int itemCount) {
            mOuter.notifyDataSetChanged();
        }
    }
}
