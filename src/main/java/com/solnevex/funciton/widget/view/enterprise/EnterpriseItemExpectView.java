/*
 * Collects an enterprise's service needs and four free-text planning answers, and writes them into
 * a request map the caller supplies. A RecyclerView lists CompanyServiceNeed rows that its adapter
 * edits in place, and a tap on the add text appends a blank row. upData fills the rows and text
 * fields from a saved EnterpriseItem. reqPost checks the rows and copies everything into the map,
 * and it returns false without writing anything when a row is half filled.
 */
package com.solnevex.funciton.widget.view.enterprise;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.solnevex.funciton.adapter.EnterpriseExperctAdapter;
import com.solnevex.funciton.bean.enterprise.CompanyServiceNeed;
import com.solnevex.funciton.bean.enterprise.EnterpriseItem;
import com.solnevex.library.utils.DensityUtils;
import com.solnevex.library.utils.StringUtils;
import com.solnevex.library.utils.ToastUtils;
import com.solnevex.park.function.R;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class EnterpriseItemExpectView extends BaseEnterpriseView {

    private Context mContext;
    private TextView            mTvAddOutputValue;
    private RecyclerView        mRvData;
    private EditText            edPlan;
    private EditText            edBus;
    private EditText            edProductService;
    private EditText            edReason;
    private EnterpriseExperctAdapter mModelAdapter;
    private List<CompanyServiceNeed>            mList;
    /**
     * reqPost writes its keys into this map, which the caller owns, instead of returning the
     * values.
     */
    private final Map<String, Object> reqParams;

    public EnterpriseItemExpectView(Context context, Map<String, Object> map) {
        super(context);
        this.reqParams=map;
    }

    @Override
    void init(Context context) {
        mContext = context;
        View view = LayoutInflater.from(context).inflate(R.layout.view_enterprise_item_expect, this, true);

        mTvAddOutputValue = (TextView) view.findViewById(R.id.tv_add_output_value);
        mRvData = (RecyclerView) view.findViewById(R.id.rv_data);
        edPlan = (EditText) view.findViewById(R.id.ed_plan);
        edBus = (EditText) view.findViewById(R.id.ed_bus);
        edProductService = (EditText) view.findViewById(R.id.ed_product_service);
        edReason = (EditText) view.findViewById(R.id.ed_reason);

        // Each of the four answer boxes gets a minimum height of 150 dp, converted to pixels for
        // the device density.
        edPlan.setMinHeight(DensityUtils.dp2px(mContext,150));
        edBus.setMinHeight(DensityUtils.dp2px(mContext,150));
        edProductService.setMinHeight(DensityUtils.dp2px(mContext,150));
        edReason.setMinHeight(DensityUtils.dp2px(mContext,150));

        // The list starts with one blank row so the form opens with an empty need to fill in. The
        // adapter holds this same list, so later add and clear calls on it are what it displays.
        mList = new ArrayList<>();
        mList.add(new CompanyServiceNeed());
        LinearLayoutManager manager = new LinearLayoutManager(mContext);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        mRvData.setLayoutManager(manager);
        mModelAdapter=new EnterpriseExperctAdapter(context,R.layout.enterprise_expect_rv_item, mList);
        mRvData.setHasFixedSize(true);
        // Nested scrolling is off so the list moves with the surrounding page instead of scrolling
        // on its own.
        mRvData.setNestedScrollingEnabled(false);
        mRvData.setAdapter(mModelAdapter);
        mTvAddOutputValue.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                // A new blank row appears by appending to the shared list and calling
                // notifyDataSetChanged, which redraws every row.
                mList .add(new CompanyServiceNeed());
                mModelAdapter.notifyDataSetChanged();;
            }
        });
    }

    @Override
    public boolean reqPost() {
            // Only complete rows are collected. Example: with rows (type A, desc B), (empty,
            // empty) and (A, empty), the first is kept, the second is passed over, and the third
            // stops the loop with a toast and a false result.
            List<CompanyServiceNeed> mCompanyServiceNeeds=new ArrayList<>();
            for (CompanyServiceNeed c : mList) {

                if (StringUtils.isNotEmpty(c.getNeedTypeName())&&StringUtils.isNotEmpty(c.getCompanyNeedDesc())) {
                    mCompanyServiceNeeds.add(c);
                }else {
                    // rows left completely empty are skipped, half-filled rows are rejected
                    if (!(StringUtils.isEmpty(c.getNeedTypeName())&&StringUtils.isEmpty(c.getCompanyNeedDesc()))) {
                        ToastUtils.toast("您还有未填写项");
                        return false;
                    }
                }

            }
        // Reached only when no row was half filled. fastjson converts the kept rows into a JSON
        // structure before they are stored, so an all-blank list yields an empty array.
        reqParams.put("parkServiceNeeds", JSONObject.toJSON(mCompanyServiceNeeds));
        reqParams.put("developmentPlanning", edPlan.getText().toString());
        reqParams.put("parkBusUsage", edBus.getText().toString());
        reqParams.put("serviceBrightSpot", edProductService.getText().toString());
        reqParams.put("inOutParkReason", edReason.getText().toString());
        return true;
    }

    @Override
    public void upData(EnterpriseItem mItem,boolean isModify) {
        List<CompanyServiceNeed> needs = mItem.getParkServiceNeeds();
        // Loading shows the saved needs, or exactly one blank row when there are none, because the
        // size check below refills an empty list.
        mList.clear();
        if (needs != null) {
            mList.addAll(needs);
        }
        edPlan.setText(mItem.getDevelopmentPlanning());
        edBus.setText(mItem.getParkBusUsage());
        edProductService.setText(mItem.getServiceBrightSpot());
        edReason.setText(mItem.getInOutParkReason());
        if (mList.size() <= 0) {
            mList.add(new CompanyServiceNeed());
        }
        // The adapter is refreshed only after the list has its final contents, including the
        // refill row.
        mModelAdapter.notifyDataSetChanged();
    }
}
