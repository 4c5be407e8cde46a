/*
 * Binds editable downstream-purchaser rows to CompanyDevelopmentSupplierInfo items, with a name
 * field and a product-type field, each under fixed label text. Every bound item is marked with
 * supplier type 0. XUpstreamTextWatcher instances built with the numbers 1 and 2 are attached to
 * the two fields. As in the other list adapters, each watcher is kept in the view's tag so a
 * recycled row can drop it before it is filled again.
 */
package com.solnevex.funciton.adapter;

import android.content.Context;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.solnevex.funciton.bean.enterprise.CompanyDevelopmentSupplierInfo;
import com.solnevex.funciton.widget.watchar.XUpstreamTextWatcher;
import com.solnevex.park.function.R;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.List;

public class EnterpriseSupplyUnderAdapter extends CommonAdapter<CompanyDevelopmentSupplierInfo> {
    private Context mContext;

    public EnterpriseSupplyUnderAdapter(Context context, int layoutId, List<CompanyDevelopmentSupplierInfo> datas) {
        super(context, layoutId, datas);
    }

    @Override
    protected void convert(ViewHolder viewHolder, CompanyDevelopmentSupplierInfo mItem, int i) {
        // Runs on each bind, so every item shown in this list ends up with supplier type 0,
        // whatever it held before.
        mItem.setSupplierType(0);
        final int index = mDatas.size() - 1;
        EditText edContent = viewHolder.getView(R.id.ed_content);
        EditText edContentType = viewHolder.getView(R.id.ed_content_type);
        TextView tvContent = viewHolder.getView(R.id.tv_content);
        TextView tvContentType = viewHolder.getView(R.id.tv_content_type);
        tvContent.setText("下游采购商");
        tvContentType.setText("下游采购商产品类型");
        // Removed before setText, so refilling a recycled row does not write into the item it
        // showed before.
        if (edContent.getTag() instanceof XUpstreamTextWatcher) {
            edContent.removeTextChangedListener((XUpstreamTextWatcher) edContent.getTag());
        }

        edContent.setText(mItem.getSupplierName());

        XUpstreamTextWatcher edContentTaxWatcher = new XUpstreamTextWatcher(edContent, mItem, 1);
        edContent.addTextChangedListener(edContentTaxWatcher);
        edContent.setTag(edContentTaxWatcher);

        if (edContentType.getTag() instanceof XUpstreamTextWatcher) {
            edContentType.removeTextChangedListener((XUpstreamTextWatcher) edContentType.getTag());
        }

        edContentType.setText(mItem.getProjecttype());

        XUpstreamTextWatcher edTaxWatcher = new XUpstreamTextWatcher(edContentType, mItem, 2);
        edContentType.addTextChangedListener(edTaxWatcher);
        edContentType.setTag(edTaxWatcher);

        ImageView mImageView = viewHolder.getView(R.id.iv_add);

        // Zero means there is a single row, which cannot be removed; with two or more rows, every
        // row shows the delete icon.
        if (index == 0) {
            mImageView.setVisibility(View.INVISIBLE);
            viewHolder.setImageResource(R.id.iv_add, R.mipmap.item_del_click);
        } else {

            mImageView.setVisibility(View.VISIBLE);
            viewHolder.setImageResource(R.id.iv_add, R.mipmap.item_del_click);
            viewHolder.setOnClickListener(R.id.iv_add, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mDatas.remove(i);
                    notifyDataSetChanged();
                }
            });
        }

    }

}
