/*
 * Shows a record's visit work orders as a read-only vertical list, with no add button, no blank
 * starting entry and no checks. init creates the list, inflates the layout and binds the adapter
 * to that list. upData refills the list in place, and reqPost always returns true without writing
 * to reqParams, which the constructor ignores.
 */
package com.solnevex.funciton.widget.view.enterprise;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;

import com.solnevex.funciton.adapter.EnterpriseTodoListAdapter;
import com.solnevex.funciton.bean.enterprise.EnterpriseContentItem;
import com.solnevex.funciton.bean.enterprise.EnterpriseItem;
import com.solnevex.library.utils.StringUtils;
import com.solnevex.park.function.R;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class EnterpriseToDoListView extends BaseEnterpriseView {
    private Context mContext;
    RecyclerView rvData;
    EnterpriseTodoListAdapter mAdapter;
    private List<EnterpriseContentItem> contactInfos;

    public EnterpriseToDoListView(Context context, Map<String, Object> reqParams) {
        super(context);
    }

    @Override
    void init(Context context) {
        // Must exist before bindAdapter, which hands this same list to the adapter.
        contactInfos = new ArrayList<>();
        mContext = context;
        View view = LayoutInflater.from(context).inflate(R.layout.view_enterprise_to_do_list, this, true);
        rvData = view.findViewById(R.id.rv_data);
        bindAdapter();
    }

    public void bindAdapter() {
        mAdapter = new EnterpriseTodoListAdapter(mContext, R.layout.view_enterprise_to_do_list_item, contactInfos);
        LinearLayoutManager mUpstreamSupplyManager = new LinearLayoutManager(mContext);
        mUpstreamSupplyManager.setOrientation(LinearLayoutManager.VERTICAL);
        rvData.setLayoutManager(mUpstreamSupplyManager);
        rvData.setAdapter(mAdapter);
    }

    @Override
    public boolean reqPost() {
        // Read-only, so this view never blocks submission.
        return true;
    }

    @Override
    public void upData(final EnterpriseItem mItem, boolean flag) {
        // Unlike the editable work order view, the list is always cleared, so a record without
        // work orders shows no rows.
        contactInfos.clear();
        if (StringUtils.isNotEmpty(mItem.getVisitWorkOrders())) {
            contactInfos.addAll(mItem.getVisitWorkOrders());
        }
        mAdapter.notifyDataSetChanged();
    }
}
