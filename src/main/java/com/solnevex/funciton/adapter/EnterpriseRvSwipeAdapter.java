/*
 * Shows a swipeable list of enterprise visit records, each of which reveals delete and update
 * buttons when slid open. Binding fills in the company name, completeness percentage, visit time
 * and a confirm label. Every tap is routed to a SelectImpl callback with the row position, so the
 * screen that owns the list does the actual select, update and delete work. The item manager
 * inherited from RecyclerSwipeAdapter tracks which swipe layouts are open; each bind registers the
 * row with it, and a delete closes open rows before the callback runs.
 */
package com.solnevex.funciton.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.daimajia.swipe.SimpleSwipeListener;
import com.daimajia.swipe.SwipeLayout;
import com.daimajia.swipe.adapters.RecyclerSwipeAdapter;
import com.solnevex.funciton.bean.enterprise.EnterpriseItem;
import com.solnevex.library.utils.StringUtils;
import com.solnevex.park.function.R;

import java.util.List;

public class EnterpriseRvSwipeAdapter extends RecyclerSwipeAdapter<EnterpriseRvSwipeAdapter.SimpleViewHolder> {

    /**
     * The list is held as passed in, so changes the caller makes show up after a notify call.
     */
    private List<EnterpriseItem> mDatas;
    private Context mContext;

    /**
     * Set through setSelectImpl; most of the click handlers check it for null before calling it.
     */
    private SelectImpl mSelectImpl;

    public EnterpriseRvSwipeAdapter(Context context, List<EnterpriseItem> mPhotoBeans) {

        this.mContext = context;
        this.mDatas = mPhotoBeans;

    }

    @Override
    public SimpleViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.enterprise_home_item, parent, false);
        return new SimpleViewHolder(view);

    }

    @Override
    public void onBindViewHolder(final SimpleViewHolder holder, final int position) {
        final EnterpriseItem mItem = mDatas.get(position);

        holder.companyName.setText(mItem.getCompanyName() + "  ");
        if (StringUtils.isNotEmpty(mItem.getCompleteness())) {
            // Completeness gets a percent sign only when it is non-empty, so "80" becomes "80%".
            // Otherwise the text is cleared, so a recycled row does not keep the previous value.
            holder.companyPercentage.setText(mItem.getCompleteness() + "%");
        } else {
            holder.companyPercentage.setText("");
        }
        // The confirm label appears when the company id is empty or "0"; any other id hides it.
        if (StringUtils.isEmpty(mItem.getCompanyId()) || mItem.getCompanyId().equals("0")) {
            holder.mTvConfirm.setVisibility(View.VISIBLE);
        } else {
            holder.mTvConfirm.setVisibility(View.GONE);
        }
        holder.time.setText(mItem.getVisitTime());
        holder.swipeLayout.setShowMode(SwipeLayout.ShowMode.PullOut);

        // Handling different events when swiping
        holder.swipeLayout.addSwipeListener(new SimpleSwipeListener() {
            @Override
            public void onOpen(SwipeLayout layout) {
            }
        });
        holder.mTvConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Confirm calls the same update callback as the update button, so the owner
                // receives the same call from either tap.
                mSelectImpl.onUpdate(position);
            }
        });

        holder.buttonDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Closing the open layouts first keeps the deleted row's open state from carrying
                // over to the row that is bound into this view next.
                mItemManger.removeShownLayouts(holder.swipeLayout);
                mItemManger.closeAllItems();
                if (mSelectImpl != null)
                    mSelectImpl.onDelete(position);
            }
        });

        holder.buttonUpdate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mSelectImpl != null)
                    mSelectImpl.onUpdate(position);
            }
        });
        holder.mLLContent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mSelectImpl != null)
                    mSelectImpl.onSelect(position);
            }
        });
        // Registers this row's view and position with the item manager so it can restore or close
        // the row's swipe state.
        mItemManger.bindView(holder.itemView, position);

    }


    @Override
    public int getItemCount() {
        return mDatas.size();
    }

    /**
     * Tells the swipe library which view id in the row layout is the SwipeLayout it manages.
     */
    @Override
    public int getSwipeLayoutResourceId(int position) {
        return R.id.swipe;
    }

    /**
     * Looks up each row widget once, when the holder is created, so each bind only sets values.
     */
    public static class SimpleViewHolder extends RecyclerView.ViewHolder {
        SwipeLayout swipeLayout;
        LinearLayout mLLContent;
        TextView buttonDelete;
        TextView buttonUpdate;
        TextView companyName;
        TextView companyPercentage;
        TextView time;
        TextView mTvConfirm;

        public SimpleViewHolder(View itemView) {
            super(itemView);
            swipeLayout = (SwipeLayout) itemView.findViewById(R.id.swipe);
            mLLContent = (LinearLayout) itemView.findViewById(R.id.ll_content);
            buttonDelete = (TextView) itemView.findViewById(R.id.delete);
            buttonUpdate = (TextView) itemView.findViewById(R.id.update);
            companyName = (TextView) itemView.findViewById(R.id.company_name);
            companyPercentage = (TextView) itemView.findViewById(R.id.company_percentage);
            time = (TextView) itemView.findViewById(R.id.time);
            mTvConfirm = (TextView) itemView.findViewById(R.id.tv_confirm);

        }
    }

    public void setSelectImpl(SelectImpl selectImpl) {
        mSelectImpl = selectImpl;
    }

    /**
     * Each callback receives the position the row had when it was bound; the owner maps that
     * position back into its own list.
     */
    public interface SelectImpl {
        void onSelect(int postion);

        void onDelete(int postion);

        void onUpdate(int postion);
    }


}
