/*
 * Abstract item-click listener that answers every long click with false, leaving subclasses only
 * the short-click handler to write.
 */
package com.solnevex.funciton.callback;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;

public abstract class OnItemClickCallBack implements MultiItemTypeAdapter.OnItemClickListener {

    @Override
    public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
        return false;
    }

}
