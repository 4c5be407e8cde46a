/*
 * Binds each bill to a row showing its period and total, then fills that row's own list with one
 * nested row per room, and each room row with a further list of fee name and amount pairs. Every
 * level uses the same adapter base with a vertical linear layout manager, and every bind builds
 * fresh adapters and layout managers for the nested lists from the bill's current items.
 */
package com.solnevex.funciton.adapter;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.solnevex.funciton.bean.bill.BillDetail;
import com.solnevex.funciton.bean.bill.BillFreeDetail;
import com.solnevex.funciton.bean.bill.BillMonthDetail;
import com.solnevex.library.utils.StringUtils;
import com.solnevex.park.function.R;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.List;

public class BillDetailItemAdapter extends CommonAdapter<BillDetail> {
    public BillDetailItemAdapter(Context context, int layoutId, List<BillDetail> billDetails) {
        super(context, layoutId, billDetails);
    }

    @Override
    protected void convert(ViewHolder holder, BillDetail billDetail, int position) {
        holder.setText(R.id.tv_title, billDetail.getBill_period());//账单周期
        holder.setText(R.id.tv_price, "¥" + StringUtils.hold2Decimal(billDetail.getTotal_fee()));//账单总金额

        // The nested list lives inside the recycled row, so it is re-pointed at this bill's items
        // on each bind rather than kept from the previous bill.
        RecyclerView mRvList = holder.getView(R.id.rv_list);
        List<BillMonthDetail> items = billDetail.getItems();
        LinearLayoutManager manager = new LinearLayoutManager(mContext);
        manager.setOrientation(RecyclerView.VERTICAL);
        mRvList.setLayoutManager(manager);
        mRvList.setAdapter(new CommonAdapter<BillMonthDetail>(mContext, R.layout.company_bill_child, items) {
            @Override
            protected void convert(ViewHolder viewHolder, BillMonthDetail mItem, int i) {
                viewHolder.setText(R.id.tv_title, mItem.getRoom_name());
                viewHolder.setText(R.id.tv_price, "¥" + StringUtils.hold2Decimal(mItem.getTotal_fee()));

                RecyclerView mRvFreeList = viewHolder.getView(R.id.rv_free_list);
                LinearLayoutManager manager = new LinearLayoutManager(mContext);
                manager.setOrientation(RecyclerView.VERTICAL);
                mRvFreeList.setLayoutManager(manager);
                // Here the parameter mItem is the fee entry, shadowing the room entry of the
                // enclosing bind; inside this class mItem never refers to the room.
                mRvFreeList.setAdapter(new CommonAdapter<BillFreeDetail>(mContext, R.layout.company_bill_child_item, mItem.getItems()) {
                    @Override
                    protected void convert(ViewHolder viewFreeHolder, BillFreeDetail mItem, int i) {
                        viewFreeHolder.setText(R.id.tv_title, mItem.getKey());
                        viewFreeHolder.setText(R.id.tv_price, "¥" + StringUtils.hold2Decimal(mItem.getValue()));
                    }
                });
            }
        });

    }
}
