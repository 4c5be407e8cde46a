/*
 * Binds each upstream supplier entry of a RecyclerView list to one row with two editable fields,
 * the supplier name and its product type, plus a delete icon. Each EditText gets a watcher built
 * from the item it shows, and the watcher is kept in the view's tag so it can be found and removed
 * on the next bind. Deleting removes the item from the adapter's shared data list and rebinds the
 * whole list.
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

/**
 * Describe:企业-上游供货商
 */
public class EnterpriseUpstreamSupplyAdapter extends CommonAdapter<CompanyDevelopmentSupplierInfo> {

    private Context mContext;

    public EnterpriseUpstreamSupplyAdapter(Context context, int layoutId, List<CompanyDevelopmentSupplierInfo> datas) {
        super(context, layoutId, datas);
    }

    @Override
    protected void convert(ViewHolder viewHolder,CompanyDevelopmentSupplierInfo mItem,final int position){
        // Every bind stamps supplier type 1 onto the item, so each item that has been shown in
        // this list carries that type whatever it held before.
        mItem.setSupplierType(1);

        // count is the index of the last item, so it is 0 only when the list holds a single item;
        // a list of size 1 gives 0 and hides the delete icon below.
        int count = mDatas.size()-1;

        TextView tvContent = viewHolder.getView(R.id.tv_content);
        TextView tvContentType = viewHolder.getView(R.id.tv_content_type);
        tvContent.setText("上游供货商");
        tvContentType.setText("上游供货商产品类型");

        EditText edContent = viewHolder.getView(R.id.ed_content);
        EditText edContentType = viewHolder.getView(R.id.ed_content_type);

        // A recycled row still holds the watcher of the item it showed before, kept in its tag;
        // removing it before setText stops that watcher from seeing this item's text.
        if(edContent.getTag() instanceof XUpstreamTextWatcher){
            edContent.removeTextChangedListener((XUpstreamTextWatcher)edContent.getTag());
        }

        edContent.setText(mItem.getSupplierName());

        // The watcher is attached only after setText, so filling in the stored value does not
        // reach it. The third argument is 1 here and 2 for the type field below.
        XUpstreamTextWatcher edContentTaxWatcher = new XUpstreamTextWatcher(edContent,mItem,1);
        edContent.addTextChangedListener(edContentTaxWatcher);
        edContent.setTag(edContentTaxWatcher);

        if(edContentType.getTag() instanceof XUpstreamTextWatcher){
            edContentType.removeTextChangedListener((XUpstreamTextWatcher)edContentType.getTag());
        }

        edContentType.setText(mItem.getProjecttype());

        XUpstreamTextWatcher edTaxWatcher = new XUpstreamTextWatcher(edContentType,mItem,2);
        edContentType.addTextChangedListener(edTaxWatcher);
        edContentType.setTag(edTaxWatcher);

        final ImageView mImageView = viewHolder.getView(R.id.iv_add);

        // With a single row the icon is hidden and gets no click listener, so the list cannot be
        // emptied from here. The image is set the same way in both branches.
        if(count == 0){
            mImageView.setVisibility(View.INVISIBLE);
            viewHolder.setImageResource(R.id.iv_add,R.mipmap.item_del_click);
        }else {
            mImageView.setVisibility(View.VISIBLE);
            viewHolder.setImageResource(R.id.iv_add,R.mipmap.item_del_click);

            // position is captured when the row is bound. notifyDataSetChanged rebinds every row,
            // so each listener is rebuilt with the positions that hold after a removal.
            viewHolder.setOnClickListener(R.id.iv_add, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    //删除点击
                    mDatas.remove(position);
                    notifyDataSetChanged();
                }
            });
        }

    }
}
