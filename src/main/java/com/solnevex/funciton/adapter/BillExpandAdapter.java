/*
 * Feeds an expandable list where each group is a room's monthly bill showing room name and total,
 * and each child is one fee name and amount from that room's items. Groups and children are read
 * straight from the list passed to the constructor, and views are recycled through holder objects
 * stored in each view's tag. A paid flag, set from outside, decides whether the child rows' left
 * view takes layout space.
 */
package com.solnevex.funciton.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.TextView;

import com.solnevex.funciton.bean.bill.BillFreeDetail;
import com.solnevex.funciton.bean.bill.BillMonthDetail;
import com.solnevex.library.utils.StringUtils;
import com.solnevex.park.function.R;

import java.util.List;

public class BillExpandAdapter extends BaseExpandableListAdapter {
    private Context mContext;
    private List<BillMonthDetail> mMonthDetails;
    /**
     * False by default; read on each child bind, so it affects only child views drawn after
     * setIsPaid is called.
     */
    private boolean mIsPaid;


    public BillExpandAdapter(Context context, List<BillMonthDetail> monthDetails) {
        this.mContext = context;
        this.mMonthDetails = monthDetails;
    }

    @Override
    public int getGroupCount() {
        return mMonthDetails.size();
    }

    @Override
    public int getChildrenCount(int i) {
        // Any group index at or past the end yields 0 rather than throwing; with 2 groups, index 2
        // gives 0, while index 1 gives the size of the second group's items.
        return mMonthDetails.size() > 0&&i<mMonthDetails.size()?mMonthDetails.get(i).getItems().size():0;
    }

    @Override
    public BillMonthDetail getGroup(int i) {
        return mMonthDetails.get(i);
    }

    @Override
    public BillFreeDetail getChild(int i, int i1) {
        return mMonthDetails.get(i).getItems().get(i1);
    }

    @Override
    public long getGroupId(int i) {
        return i;
    }

    @Override
    public long getChildId(int i, int i1) {
        // Child ids repeat across groups, since only the child index is used; hasStableIds returns
        // false, so the list does not rely on them.
        return i1;
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup viewGroup) {
        GroupHolder groupHolder;
        // A new view gets its holder built once and stored in its tag; a recycled view reuses that
        // holder, skipping the view lookups.
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.company_bill_child, viewGroup, false);
            groupHolder = new GroupHolder();
            groupHolder.title = convertView.findViewById(R.id.tv_title);
            groupHolder.price = convertView.findViewById(R.id.tv_price);
            convertView.setTag(groupHolder);
        }else{
            groupHolder = (GroupHolder) convertView.getTag();
        }
        BillMonthDetail billMonthDetail = mMonthDetails.get(groupPosition);
        groupHolder.title.setText(billMonthDetail.getRoom_name());
        billMonthDetail.getStatus();
        groupHolder.price.setText("¥"+ StringUtils.hold2Decimal(billMonthDetail.getTotal_fee()));

        return convertView;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isExpanded, View convertView, ViewGroup viewGroup) {
        ItemHolder itemHolder;
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.company_bill_child_item, viewGroup, false);
            itemHolder = new ItemHolder();
            itemHolder.left = convertView.findViewById(R.id.left);
            itemHolder.title = convertView.findViewById(R.id.tv_title);
            itemHolder.price = convertView.findViewById(R.id.tv_price);
            convertView.setTag(itemHolder);
        }else{
            itemHolder = (ItemHolder) convertView.getTag();
        }
        // GONE removes the left view from layout for paid bills, while INVISIBLE keeps its space
        // for unpaid ones, so the title sits at a different offset.
        if(mIsPaid){
            itemHolder.left.setVisibility(View.GONE);
        }else{
            itemHolder.left.setVisibility(View.INVISIBLE);
        }

        itemHolder.title.setText(getChild(groupPosition, childPosition).getKey());
        itemHolder.price.setText("¥"+ StringUtils.hold2Decimal(getChild(groupPosition, childPosition).getValue()));
        return convertView;
    }

    @Override
    public boolean isChildSelectable(int i, int i1) {
        return true;
    }

    private static class GroupHolder{
        private TextView title,price;

    }

    private static class ItemHolder{
        private View left;
         private TextView title,price;
    }

    public void setIsPaid(boolean isPaid) {
        this.mIsPaid = isPaid;
    }

    private SubmitItemPriceCallBack mCallBack;

    public void setSubmitItemPriceCallBack(SubmitItemPriceCallBack callBack) {
        this.mCallBack = callBack;
    }

    public interface SubmitItemPriceCallBack{
        void submitTotal();

    }
}
