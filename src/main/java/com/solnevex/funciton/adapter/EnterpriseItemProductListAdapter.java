/*
 * Binds an editable list of products, each with a name, description and logo, writing text edits
 * back into the bound product. Logos are loaded from the product's image path when one is set, and
 * tapping a logo records the row position in index and asks for an image. Rows other than a lone
 * remaining one show a delete icon that removes the entry from the shared data list.
 */
package com.solnevex.funciton.adapter;

import android.app.Activity;
import android.content.Context;
import android.text.Editable;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import com.solnevex.funciton.bean.enterprise.CompanyProductItem;
import com.solnevex.funciton.bean.enterprise.ServiceTypeItems;
import com.solnevex.library.callback.TextWatcherListener;
import com.solnevex.library.utils.GlideUtils;
import com.solnevex.library.utils.PermissionUtils;
import com.solnevex.library.utils.StringUtils;
import com.solnevex.park.function.R;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.ArrayList;
import java.util.List;

public class EnterpriseItemProductListAdapter extends CommonAdapter<CompanyProductItem> {
    private Context mContext;
    /**
     * Public; stays -1 until a logo is tapped, then holds the position of the last row whose logo
     * was tapped.
     */
    public int index = -1;
    private List<ServiceTypeItems> list;

    public EnterpriseItemProductListAdapter(Context context, int layoutId, List<CompanyProductItem> datas) {
        super(context, layoutId, datas);
        this.mContext = context;
        list = new ArrayList<>();
    }

    @Override
    protected void convert(final ViewHolder viewHolder, final CompanyProductItem mItem, final int i) {
        final int count = mDatas.size() - 1;

        EditText etName = viewHolder.getView(R.id.et_name); //产品名称
        final EditText edContent = viewHolder.getView(R.id.ed_content); //产品描述
        final ImageView ivIcon = viewHolder.getView(R.id.iv_icon); //产品logo
        if (StringUtils.isNotEmpty(mItem.getProductImg())) {
            GlideUtils.loadImageRoundGray(mContext,mItem.getProductImg(),ivIcon);

        }

        // The old watcher is removed before setText so filling this row does not overwrite the
        // product the recycled view showed before; the name field below keeps the same order.
        if (edContent.getTag() instanceof TextWatcherListener) {
            edContent.removeTextChangedListener((TextWatcherListener) edContent.getTag());
        }
        edContent.setText(mItem.getProductDesc());

        TextWatcherListener edContentTaxWatcher = new TextWatcherListener() {
            @Override
            public void afterTextChanged(Editable s) {
                mItem.setProductDesc(edContent.getText().toString());
            }
        };
        edContent.addTextChangedListener(edContentTaxWatcher);
        edContent.setTag(edContentTaxWatcher);


        if (etName.getTag() instanceof TextWatcherListener) {
            etName.removeTextChangedListener((TextWatcherListener) etName.getTag());
        }
        etName.setText(mItem.getProductName());

        TextWatcherListener edTypeTaxWatcher = new TextWatcherListener() {
            @Override
            public void afterTextChanged(Editable s) {
                mItem.setProductName(etName.getText().toString());
            }
        };

        etName.addTextChangedListener(edTypeTaxWatcher);
        etName.setTag(edTypeTaxWatcher);

        final ImageView mImageView = viewHolder.getView(R.id.iv_add);
        viewHolder.setImageResource(R.id.iv_add, R.mipmap.item_del_click);
        // count is 0 only with a single product; the icon then keeps its space but is hidden, so
        // that product cannot be deleted here.
        if (count == 0) {
            mImageView.setVisibility(View.INVISIBLE);
        } else {
            mImageView.setVisibility(View.VISIBLE);
            viewHolder.setOnClickListener(R.id.iv_add, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mDatas.remove(i);
                    notifyDataSetChanged();
                }
            });
        }

        ivIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                index = i;
                // The context is cast to Activity, so this adapter must be built with an Activity
                // context or the tap throws a ClassCastException.
                PermissionUtils.requestImage((Activity) mContext, 1);
            }
        });

    }
}
