/*
 * Binds editable yearly figure rows to CompanyProductionReq items. Each row has a year picked from
 * a year-only dialog and three money fields for production, turnover and tax revenue. Each money
 * field gets its own OutputMoneyTextWatcher, built with the field, the item and a distinct number
 * (0, 1 or 2). The watcher is kept in the view's tag so a recycled row can detach it before it is
 * filled again. The delete icon removes a row from the shared data list unless it is the only row.
 */
package com.solnevex.funciton.adapter;

import android.content.Context;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.solnevex.funciton.bean.companyquery.CompanyProductionReq;
import com.solnevex.funciton.widget.watchar.OutputMoneyTextWatcher;
import com.solnevex.library.widget.date.dialog.TimeDialog;
import com.solnevex.library.widget.date.dialog.TimeEnum;
import com.solnevex.library.widget.date.listener.OnTimeSelectListener;
import com.solnevex.park.function.R;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.Date;
import java.util.List;

public class EnterpriseOutputValueAdapter extends CommonAdapter<CompanyProductionReq> {

    private Context mContext;

    public EnterpriseOutputValueAdapter(Context context, int layoutId, List<CompanyProductionReq> datas) {
        super(context, layoutId, datas);
        mContext = context;
    }

    @Override
    protected void convert(ViewHolder viewHolder, CompanyProductionReq mItem, int i) {
        // Equals zero when only one row exists; it decides the delete icon at the end of this
        // method.
        final int index = mDatas.size() - 1;
        EditText mEdOutputValue = viewHolder.getView(R.id.ed_output_value);
        EditText mEdTurnover = viewHolder.getView(R.id.ed_turnover);
        EditText mEdTax = viewHolder.getView(R.id.ed_tax);
        ImageView view = viewHolder.getView(R.id.iv_add);
        ImageView ivNext = viewHolder.getView(R.id.iv_next);
        TextView mTvYear = viewHolder.getView(R.id.tv_year);
        // A null year clears the view's text.
        if (mItem.getYears() != null) {
            viewHolder.setText(R.id.tv_year, mItem.getYears());
        } else {
            viewHolder.setText(R.id.tv_year, "");
        }
        viewHolder.setOnClickListener(R.id.tv_year, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The dialog is shown before its listener is set, and the chosen year string is
                // then written into the item.
                TimeDialog timeDialog = new TimeDialog(mContext, TimeEnum.TIME_ENUM_YYYY).init(mTvYear).show();
                timeDialog.setOnTimeSelectListener(new OnTimeSelectListener() {
                    @Override
                    public void onTimeSelect(Date date, String dateStr, View v) {
                        super.onTimeSelect(date, dateStr, v);

                        mItem.setYears(dateStr);
                    }
                });
            }
        });

        // Detaches the watcher left by an earlier bind, so the setText below cannot update the
        // item that this row showed before.
        if (mEdOutputValue.getTag() instanceof OutputMoneyTextWatcher) {
            mEdOutputValue.removeTextChangedListener((OutputMoneyTextWatcher) mEdOutputValue.getTag());
        }

        mEdOutputValue.setText(mItem.getProduction());

        // The trailing 0 sets this field's watcher apart from the turnover (1) and tax (2)
        // watchers on the same item.
        OutputMoneyTextWatcher etOutputValueWatcher = new OutputMoneyTextWatcher(mEdOutputValue, mItem, 0);
        mEdOutputValue.addTextChangedListener(etOutputValueWatcher);
        mEdOutputValue.setTag(etOutputValueWatcher);

        if (mEdTurnover.getTag() instanceof OutputMoneyTextWatcher) {
            mEdTurnover.removeTextChangedListener((OutputMoneyTextWatcher) mEdTurnover.getTag());
        }

        mEdTurnover.setText(mItem.getTurnover());

        OutputMoneyTextWatcher etTurnoverWatcher = new OutputMoneyTextWatcher(mEdTurnover, mItem, 1);
        mEdTurnover.addTextChangedListener(etTurnoverWatcher);
        mEdTurnover.setTag(etTurnoverWatcher);

        if (mEdTax.getTag() instanceof OutputMoneyTextWatcher) {
            mEdTax.removeTextChangedListener((OutputMoneyTextWatcher) mEdTax.getTag());
        }

        mEdTax.setText(mItem.getTaxRevenue());

        OutputMoneyTextWatcher etTaxWatcher = new OutputMoneyTextWatcher(mEdTax, mItem, 2);
        mEdTax.addTextChangedListener(etTaxWatcher);
        mEdTax.setTag(etTaxWatcher);

        ImageView mImageView = viewHolder.getView(R.id.iv_add);
        // With a single row the icon stays invisible and gets no click listener. For example, with
        // two rows index is 1, so both rows show the icon.
        if (index == 0) {
            mImageView.setVisibility(View.INVISIBLE);
            viewHolder.setImageResource(R.id.iv_add, R.mipmap.item_del_click);
        } else {
            mImageView.setVisibility(View.VISIBLE);
            viewHolder.setImageResource(R.id.iv_add, R.mipmap.item_del_click);
            viewHolder.setOnClickListener(R.id.iv_add, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Removes by the position captured when this row was bound, then redraws every
                    // row.
                    mDatas.remove(i);
                    notifyDataSetChanged();
                }
            });
        }
    }

}
