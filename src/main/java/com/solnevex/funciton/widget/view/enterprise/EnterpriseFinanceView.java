/*
 * Shows an enterprise's development data: industry labels, product and workforce texts, three
 * yes/no qualification fields, a supplier/buyer list and a yearly output list. init inflates the
 * layout, and initAdapter creates both backing lists and their adapters. upData clears and refills
 * those lists, adds one empty placeholder to any list that ends up empty, fills the text views
 * from the development object when present, and notifies both adapters. The qualification fields
 * go through setIsNewHigh, setIsShenzhen and setIsHighRes, which show null or -1 as blank, 0 as
 * "否" and other values as "是".
 */
package com.solnevex.funciton.widget.view.enterprise;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.solnevex.funciton.bean.companyquery.CompanyIndustryLabelReq;
import com.solnevex.funciton.bean.companyquery.CompanyProductionReq;
import com.solnevex.funciton.bean.enterprise.CompanyDevelopmentInfo;
import com.solnevex.funciton.bean.enterprise.CompanyDevelopmentSupplierInfo;
import com.solnevex.funciton.bean.enterprise.EnterpriseItem;
import com.solnevex.library.utils.StringUtils;
import com.solnevex.park.function.R;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class EnterpriseFinanceView extends BaseEnterpriseView {
    private Context mContext;
    TextView tvIndustry;
    TextView tvBusinessProducts;
    TextView tvArea;
    TextView tvCompanyPersonNum;
    TextView tvUndergraduateNum;
    TextView tvDoctorNum;
    RecyclerView rlUpstreamSupply;
    RecyclerView rlOutputValue;
    TextView tvText;
    private List<CompanyDevelopmentSupplierInfo> mUpstreamSupplyList;

    private CommonAdapter mUpstreamSupplyAdapter;
    private CommonAdapter mOutputValueAdapter;
    private List<CompanyProductionReq> productionDatas;
    private CompanyDevelopmentInfo mDevelopInfo;
    /**
     * Qualification flags parsed from strings, with -1 meaning unknown. They are only overwritten
     * when a non-empty string arrives, so a later item with an empty value keeps the value parsed
     * for an earlier one.
     */
    private int isNewHigh = -1;
    private int isShenzhen = -1;
    private int isHighRes = -1;
    private boolean flag = true;
    Map<String, Object> reqParams;


    public EnterpriseFinanceView(Context context, Map<String, Object> reqParams) {
        super(context);
        this.reqParams = reqParams;
    }

    @Override
    void init(Context context) {
        mContext = context;

        View view = LayoutInflater.from(context).inflate(R.layout.view_enterprise_finance, this, true);
        tvIndustry = view.findViewById(R.id.tv_industry);
        tvBusinessProducts = view.findViewById(R.id.tv_business_products);
        tvArea = view.findViewById(R.id.tv_area);
        tvCompanyPersonNum = view.findViewById(R.id.tv_company_person_num);
        tvUndergraduateNum = view.findViewById(R.id.tv_undergraduate_num);
        tvDoctorNum = view.findViewById(R.id.tv_doctor_num);
        rlUpstreamSupply = view.findViewById(R.id.rl_upstream_supply);
        rlOutputValue = view.findViewById(R.id.rl_output_value);
        tvText = view.findViewById(R.id.tv_text);
        initAdapter();
    }

    private void initAdapter() {
        // Created in init's call chain, not by field initializers. Field initializers run after
        // the superclass constructor returns and would replace the lists the adapters already
        // hold.
        mUpstreamSupplyList = new ArrayList<>();
        productionDatas = new ArrayList<>();

        mUpstreamSupplyAdapter = new CommonAdapter<CompanyDevelopmentSupplierInfo>(mContext, R.layout.enterprise_info_rv_item, mUpstreamSupplyList) {
            @Override
            protected void convert(ViewHolder viewHolder, CompanyDevelopmentSupplierInfo mItem, int i) {
                String str = "产品类型：" + mItem.getProjecttype()
                        + "\n" +
                        "供应商名称：" + mItem.getSupplierName();
                // A null supplier type marks the placeholder row from upData, which shows the
                // combined title and an empty body. Type 0 is titled "下游采购商" and any other value
                // "上游供应商".
                if (mItem.getSupplierType() == null) {
                    viewHolder.setText(R.id.tv_title, "上游供应商/下游采购商");
                    viewHolder.setText(R.id.tv_type, "");
                } else {
                    if (mItem.getSupplierType() == 0) {

                        viewHolder.setText(R.id.tv_title, "下游采购商");
                    } else {
                        viewHolder.setText(R.id.tv_title, "上游供应商");

                    }
                    viewHolder.setText(R.id.tv_type, str);
                }

            }
        };
        LinearLayoutManager mUpstreamSupplyManager = new LinearLayoutManager(mContext);
        mUpstreamSupplyManager.setOrientation(LinearLayoutManager.VERTICAL);
        rlUpstreamSupply.setLayoutManager(mUpstreamSupplyManager);
        rlUpstreamSupply.setAdapter(mUpstreamSupplyAdapter);

        mOutputValueAdapter = new CommonAdapter<CompanyProductionReq>(mContext, R.layout.enterprise_info_rv_item, productionDatas) {
            @Override
            protected void convert(ViewHolder viewHolder, CompanyProductionReq mItem, int i) {
                // The title is always hidden here, so each row is only the yearly figures line.
                viewHolder.getView(R.id.tv_title).setVisibility(View.GONE);
                if (StringUtils.isEmpty(mItem.getProduction()) && StringUtils.isEmpty(mItem.getTurnover()) && StringUtils.isEmpty(mItem.getTaxRevenue())) {
                    viewHolder.setText(R.id.tv_type, "");
                } else {
                    StringBuffer stringBuffer = new StringBuffer();
                    // For years 3, production 100, turnover 80 and tax 5, the row reads
                    // "3年：100万/80万/5万;".
                    stringBuffer.append(mItem.getYears() + "年：" + mItem.getProduction() + "万/" + mItem.getTurnover() + "万/" + mItem.getTaxRevenue() + "万;");
                    viewHolder.setText(R.id.tv_type, stringBuffer.toString());
                }


            }
        };
        LinearLayoutManager mOutputManager = new LinearLayoutManager(mContext);
        mOutputManager.setOrientation(LinearLayoutManager.VERTICAL);
        rlOutputValue.setLayoutManager(mOutputManager);
        rlOutputValue.setAdapter(mOutputValueAdapter);
    }


    @Override
    public boolean reqPost() {
        return true;
    }

    @Override
    public void upData(EnterpriseItem mItem, boolean flag) {
        this.flag = flag;
        mUpstreamSupplyList.clear();
        productionDatas.clear();
        mDevelopInfo = mItem.getDevelopmentObj();
        List<CompanyProductionReq> mProductionDatas = mItem.getProductionDatas();
        // Null entries are skipped, so the adapters only bind real items or the blank placeholders
        // added below.
        if (mProductionDatas != null && mProductionDatas.size() > 0) {

            for (CompanyProductionReq c : mProductionDatas) {
                if (c != null) {
                    productionDatas.add(c);
                }
            }
        }

        List<CompanyDevelopmentSupplierInfo> mItemSupplierEntityList = mItem.getSupplierEntityList();
        if (mItemSupplierEntityList != null && mItemSupplierEntityList.size() > 0) {
            for (CompanyDevelopmentSupplierInfo c : mItemSupplierEntityList) {
                if (c != null) {
                    mUpstreamSupplyList.add(c);
                }
            }
        }
        // An empty list gets one blank entry, which the adapters render as a row with an empty
        // body, so the section is not left without rows.
        if (mUpstreamSupplyList.size() <= 0)
            mUpstreamSupplyList.add(new CompanyDevelopmentSupplierInfo());
        if (productionDatas.size() <= 0) {
            productionDatas.add(new CompanyProductionReq());
        }
        // Without a development object, the product, area, workforce and qualification views keep
        // whatever the previous upData call set.
        if (mDevelopInfo != null) {

            tvBusinessProducts.setText(mDevelopInfo.getProjectsServices());
            if (StringUtils.isNotEmpty(mDevelopInfo.getResearchAcreage())) {
                // A non-empty area such as "120" is shown as "120 ㎡".
                tvArea.setText(mDevelopInfo.getResearchAcreage() + " ㎡");
            } else {
                tvArea.setText("");
            }
            tvCompanyPersonNum.setText(mDevelopInfo.getCompanyMembersRange());
            tvDoctorNum.setText(mDevelopInfo.getDoctorUpMembers());
            tvUndergraduateNum.setText(mDevelopInfo.getUndergraduateMembersRange());

            if (StringUtils.isNotEmpty(mDevelopInfo.getIsNationalHighTec())) {
                // Integer.parseInt throws NumberFormatException on any non-numeric string, and
                // nothing here catches it, so it propagates out of upData.
                isNewHigh = Integer.parseInt(mDevelopInfo.getIsNationalHighTec());
            }
            setIsNewHigh(isNewHigh);
            if (StringUtils.isNotEmpty(mDevelopInfo.getIsShenzhenHignTec())) {
                isShenzhen = Integer.parseInt(mDevelopInfo.getIsShenzhenHignTec());
            }
            setIsShenzhen(isShenzhen);
            // Read from the item itself rather than from the development object, yet still only
            // refreshed when the development object exists.
            if (StringUtils.isNotEmpty(mItem.getIsHighResource())) {
                isHighRes = Integer.parseInt(mItem.getIsHighResource());
            }
            setIsHighRes(isHighRes);
        }

        setCompanyIndustryLabelReq(mItem.getIndustryLabelDatas());
        tvText.setText(mItem.getOtherExplain());
        // Both lists were changed in place, so both adapters must be notified.
        mUpstreamSupplyAdapter.notifyDataSetChanged();
        mOutputValueAdapter.notifyDataSetChanged();
    }

    public void setIsNewHigh(Integer i) {
        // With null or -1 the text is cleared and the hint "-" shows instead. 0 shows "否", and any
        // other value shows "是".
        TextView tvNewHigh = findViewById(R.id.tv_new_high);

        if (i != null && i != -1) {
            if (i == 0) {
                tvNewHigh.setText("否");

            } else {
                tvNewHigh.setText("是");
            }
        } else {
            tvNewHigh.setHint("-");
            tvNewHigh.setText("");
        }
    }

    public void setIsShenzhen(Integer i) {
        // Same mapping as setIsNewHigh, applied to the tv_shenzhen field.
        TextView tvShenzhen = findViewById(R.id.tv_shenzhen);
        if (i != null && i != -1) {
            if (i == 0) {
                tvShenzhen.setText("否");
            } else {
                tvShenzhen.setText("是");
            }

        } else {
            tvShenzhen.setHint("-");
            tvShenzhen.setText("");
        }
    }

    public void setIsHighRes(Integer i) {
        // Same mapping as setIsNewHigh, applied to the tv_high_res field.
        TextView tvHightRes = findViewById(R.id.tv_high_res);
        if (i != null && i != -1) {
            if (i == 0) {
                tvHightRes.setText("否");
            } else {

                tvHightRes.setText("是");
            }
        } else {
            tvHightRes.setHint("-");
            tvHightRes.setText("");
        }
    }

    /**
     * Joins each non-null label as "parent/name", one per line. The counter keeps a newline from
     * preceding the first entry, so labels A/B and C/D show as "A/B" and "C/D" on two lines. A
     * null list leaves the previous text in place.
     */
    public void setCompanyIndustryLabelReq(List<CompanyIndustryLabelReq> companyModeList) {
        if (companyModeList != null) {
            StringBuffer buffer = new StringBuffer();
            int is = 0;
            for (CompanyIndustryLabelReq c : companyModeList) {
                if (c != null) {
                    if (is > 0) {
                        buffer.append("\n");
                    }
                    buffer.append(c.getLabelParentName() + "/" + c.getLabelName());

                    is++;
                }
            }

            tvIndustry.setText(buffer.toString());
        }
    }
}
