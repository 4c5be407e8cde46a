/*
 * Shows read-only product cards. Each row gets the product name, its description, and an image
 * loaded into the icon view through GlideUtils.loadImageRoundGray.
 */
package com.solnevex.funciton.adapter;

import android.content.Context;
import android.widget.ImageView;
import android.widget.TextView;

import com.solnevex.funciton.bean.enterprise.CompanyProductItem;
import com.solnevex.library.utils.GlideUtils;
import com.solnevex.park.function.R;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.List;

public class EnterpriseProductListAdapter extends CommonAdapter<CompanyProductItem> {
    private Context mContext;

    public EnterpriseProductListAdapter(Context context, int layoutId, List<CompanyProductItem> datas) {
        super(context, layoutId, datas);
        mContext = context;
    }

    @Override
    protected void convert(ViewHolder viewHolder, CompanyProductItem mItem, int i) {
        TextView tvName = viewHolder.getView(R.id.tv_name);
        TextView tvContent = viewHolder.getView(R.id.tv_content);
        ImageView ivIcon = viewHolder.getView(R.id.iv_icon);

        tvName.setText(mItem.getProductName());
        tvContent.setText(mItem.getProductDesc());

        // Uses the context saved in the constructor; the image reference is passed straight from
        // the item.
        GlideUtils.loadImageRoundGray(mContext, mItem.getProductImg(), ivIcon);
    }
}
