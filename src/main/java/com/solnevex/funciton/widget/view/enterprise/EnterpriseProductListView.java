/*
 * Shows a record's company products as a read-only vertical list and adds nothing to the request.
 * init creates the backing list before inflating and calling bindAdapter, so the adapter holds the
 * same list object that upData later refills. The constructor accepts reqParams but does not keep
 * it.
 */
package com.solnevex.funciton.widget.view.enterprise;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;

import com.solnevex.funciton.adapter.EnterpriseProductListAdapter;
import com.solnevex.funciton.bean.enterprise.CompanyProductItem;
import com.solnevex.funciton.bean.enterprise.EnterpriseItem;
import com.solnevex.library.utils.StringUtils;
import com.solnevex.park.function.R;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class EnterpriseProductListView extends BaseEnterpriseView {
    private Context mContext;
    RecyclerView rvData;
    EnterpriseProductListAdapter mAdapter;
    private List<CompanyProductItem> mProductItems;
    public EnterpriseProductListView(Context context, Map<String, Object> reqParams) {
        super(context);
    }

    @Override
    void init(Context context) {
        // Created before bindAdapter runs, since the adapter is given this exact list and sees
        // later changes only through it.
        mProductItems = new ArrayList<>();
        mContext = context;
        View view = LayoutInflater.from(context).inflate(R.layout.view_enterprise_product_list, this, true);
        rvData = view.findViewById(R.id.rv_data);

        bindAdapter();
    }

    public void bindAdapter() {
        mAdapter = new EnterpriseProductListAdapter(mContext, R.layout.view_enterprise_product_list_item, mProductItems);
        LinearLayoutManager mUpstreamSupplyManager = new LinearLayoutManager(mContext);
        mUpstreamSupplyManager.setOrientation(LinearLayoutManager.VERTICAL);
        rvData.setLayoutManager(mUpstreamSupplyManager);
        rvData.setAdapter(mAdapter);
    }

    @Override
    public boolean reqPost() {
        // There is nothing to check or send, so this view never blocks submission.
        return true;
    }

    @Override
    public void upData(final EnterpriseItem mItem, boolean flag) {
        // Cleared first, so an item without products shows an empty list instead of the previous
        // item's products.
        mProductItems.clear();
        if (StringUtils.isNotEmpty(mItem.getCompanyProducts())) {
            mProductItems.addAll(mItem.getCompanyProducts());
        }
        mAdapter.notifyDataSetChanged();
    }
}
