/*
 * Binds each bill order to a row showing its order number and paid amount, each prefixed with a
 * fixed label, the amount also with the yuan sign.
 */
package com.solnevex.funciton.adapter;

import android.content.Context;

import com.solnevex.funciton.bean.bill.BillOrder;
import com.solnevex.library.utils.StringUtils;
import com.solnevex.park.function.R;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.List;

public class BillDetailOrderItemAdapter extends CommonAdapter<BillOrder> {
    public BillDetailOrderItemAdapter(Context context, int layoutId, List<BillOrder> billOrders) {
        super(context, layoutId, billOrders);
    }

    @Override
    protected void convert(ViewHolder holder, BillOrder billOrder, int position) {
        holder.setText(R.id.tv_num, "订单号：" + billOrder.getOrder_id());
        // Only the order id and total amount are read; other order fields are not shown.
        holder.setText(R.id.tv_price, "支付金额：¥" + StringUtils.hold2Decimal(billOrder.getTotal_amount()));
    }
}
