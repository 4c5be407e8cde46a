/*
 * Shows an enterprise's expectations as four text fields plus a list of service needs. init
 * inflates the layout and binds an adapter over mList. upData refills mList in place, sets the
 * four texts from the item and notifies the adapter.
 */
package com.solnevex.funciton.widget.view.enterprise;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.solnevex.funciton.bean.enterprise.CompanyServiceNeed;
import com.solnevex.funciton.bean.enterprise.EnterpriseItem;
import com.solnevex.library.utils.StringUtils;
import com.solnevex.park.function.R;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class EnterpriseExpectView extends BaseEnterpriseView {
    private TextView tvPlan;
    private TextView tvBus;
    private TextView tvProductService;
    private TextView tvReason;
    private RecyclerView mRvData;
    private List<CompanyServiceNeed> mList;
    private CommonAdapter mModelAdapter;
    private Context mContext;

    public EnterpriseExpectView(Context context, Map<String, Object> reqParams) {
        super(context);


    }

    @Override
    void init(Context context) {
        mContext = context;

        View view = LayoutInflater.from(context).inflate(R.layout.view_enterprise_expect, this, true);
        mRvData = (RecyclerView) view.findViewById(R.id.rv_data);
        tvPlan = view.findViewById(R.id.tv_plan);
        tvBus = view.findViewById(R.id.tv_bus);
        tvProductService = view.findViewById(R.id.tv_product_service);
        tvReason = view.findViewById(R.id.tv_reason);
        mList = new ArrayList<>();
        LinearLayoutManager manager = new LinearLayoutManager(mContext);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        mRvData.setLayoutManager(manager);

        // Each row always has the title "需求类型". The body reads "type：description" unless both
        // parts are empty by StringUtils.isEmpty, in which case it is blank. If only one part is
        // empty, the body is still built from both values.
        mModelAdapter = new CommonAdapter<CompanyServiceNeed>(context, R.layout
                .enterprise_info_rv_item, mList) {
            @Override
            protected void convert(ViewHolder holder, CompanyServiceNeed mMyRequirementBean, int position) {
                holder.setText(R.id.tv_title, "需求类型");
                if (StringUtils.isEmpty(mMyRequirementBean.getNeedTypeName()) && StringUtils.isEmpty(mMyRequirementBean.getCompanyNeedDesc())) {
                    holder.setText(R.id.tv_type, "");
                } else {
                    holder.setText(R.id.tv_type, mMyRequirementBean.getNeedTypeName() + "：" + mMyRequirementBean.getCompanyNeedDesc());

                }
            }
        };
        // Nested scrolling is turned off so this list does not scroll on its own inside an
        // enclosing scrolling container.
        mRvData.setHasFixedSize(true);
        mRvData.setNestedScrollingEnabled(false);
        mRvData.setAdapter(mModelAdapter);

    }


    @Override
    public boolean reqPost() {
        return true;
    }

    @Override
    public void upData(EnterpriseItem mItem, boolean flag) {
        List<CompanyServiceNeed> needs = mItem.getParkServiceNeeds();
        mList.clear();
        // A null list leaves mList empty. Unlike the other sections, no placeholder row is added,
        // so the list shows nothing.
        if (needs != null) {
            mList.addAll(needs);
        }
        tvPlan.setText(mItem.getDevelopmentPlanning());
        tvBus.setText(mItem.getParkBusUsage());
        tvProductService.setText(mItem.getServiceBrightSpot());
        tvReason.setText(mItem.getInOutParkReason());
        // Needed because mList was modified in place behind the adapter.
        mModelAdapter.notifyDataSetChanged();
    }
}
