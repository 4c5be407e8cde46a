/*
 * Shows a company's economic census figures, read from a Serializable passed in the fragment's
 * arguments, across five grouped sections: assets, investment, assets and liabilities, operating
 * distribution, and intellectual property. initBundle stores the item, and initData then fills
 * each section row by row and draws the watermark. If no item was passed, nothing is filled in and
 * no watermark is drawn.
 */
package com.solnevex.funciton.fragment;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import butterknife.BindView;

import com.solnevex.apex.park.R;
import com.solnevex.funciton.bean.companyeconomic.CompanyEconomicItem;
import com.solnevex.library.base.ViewPagerFragment;
import com.solnevex.library.utils.WaterMarkUtil;
import com.solnevex.library.widget.CompanyCustomItem;

/**
 * 企业经济普查
 */
public class CompanyEconomicCensusFrament extends ViewPagerFragment {

    /**
     * Each addCustomItem call on these views takes two label/value pairs, one for the left half of
     * a row and one for the right.
     */
    @BindView(R.id.assets_item)
    CompanyCustomItem mAssetsitem;
    @BindView(R.id.asset_liability_item)
    CompanyCustomItem mAssetLiabilityItem;
    @BindView(R.id.investment_item)
    CompanyCustomItem mInvestmentItem;
    @BindView(R.id.distribution_item)
    CompanyCustomItem mDistributionItem;
    @BindView(R.id.intellectual_item)
    CompanyCustomItem mIntellectualItem;
    @BindView(R.id.view_water_mark)
    public LinearLayout viewWaterMark;


    /**
     * Set in initBundle; null when the arguments have no entry under the "CompanyEconomicItem"
     * key.
     */
    CompanyEconomicItem mItem;

    @Override
    protected View inflaterView(LayoutInflater inflater, ViewGroup container, Bundle bundle) {
        return inflater.inflate(com.solnevex.park.function.R.layout.frm_company_economic, container, false);
    }

    @Override
    protected void initBundle(Bundle bundle) {
        // The key must match the one the caller used when building the bundle.
        mItem = (CompanyEconomicItem) bundle.getSerializable("CompanyEconomicItem");
    }

    @Override
    public void initData() {
        // The sections and the watermark are filled only when an item was supplied.
        if (mItem != null) {
            //资产总额
            //资产主要数据 第一行
            mAssetsitem.addCustomItem("资产总额", mItem.getTotal_assets(), "销售收入", mItem.getSales_revenue());
            //资产主要数据 第二行
            mAssetsitem.addCustomItem("利润总额", mItem.getTotal_profit(), "净利润", mItem.getNet_profit());
            //资产主要数据 第三行
            mAssetsitem.addCustomItem("净资产", mItem.getNet_assets(), "纳税额", mItem.getTax_amount());
            //资产主要数据 第四行
            mAssetsitem.addCustomItem("工业总产值", mItem.getGross_industrial_output(), "工业增加值", mItem.getIndustrial_value_added());
            //资产主要数据 第五行
            mAssetsitem.addCustomItem("贷款金额", mItem.getLoan_amount(), " ", " ");

            //投入
            //投入主要数据 第一行
            mInvestmentItem.addCustomItem("生产管理软件", mItem.getManagersolf_cost(), " 办公自动化软件", mItem.getOfficeautosoft_cost());
            //投入主要数据 第二行
            mInvestmentItem.addCustomItem("电脑设备", mItem.getComputerdevice_cost(), " 机器类投入", mItem.getMachine_cost());
            //投入主要数据 第三行
            mInvestmentItem.addCustomItem("仪器类投入", mItem.getInstrument_cost(), " 节能减排设备投入", mItem.getConserveenergydevice_cost());
            //投入主要数据 第四行
            mInvestmentItem.addCustomItem("品牌推广费用", mItem.getBrandpromotion_cost(), " 研发费用", mItem.getResearchdevelop_cost());


            //资产负债
            //资产负债主要数据 第一行
            mAssetLiabilityItem.addCustomItem("本年折旧", mItem.getDepreciation_amount(), " 固定资产净值", mItem.getNet_fixed_assets());
            //资产负债主要数据 第二行
            mAssetLiabilityItem.addCustomItem("在建工程", mItem.getBuildingproject(), " 资产总计", mItem.getTotal_down_assets());
            //资产负债主要数据 第三行
            mAssetLiabilityItem.addCustomItem("负债合计", mItem.getTotal_liabilities(), " 年初存货", mItem.getEarlystock());
            //资产负债主要数据 第四行
            mAssetLiabilityItem.addCustomItem("期末存货", mItem.getEndingstock(), "  ", " ");

            //经营分配
            //经营分配主要数据 第一行
            mDistributionItem.addCustomItem("营业收入", mItem.getBusiness_income(), "营业成本", mItem.getBusiness_cost());
            //经营分配主要数据 第二行
            mDistributionItem.addCustomItem("税金及附加", mItem.getTaxes_surcharges(), "投资收益", mItem.getInvestment_income());
            //经营分配主要数据 第三行
            mDistributionItem.addCustomItem("营业利润", mItem.getOperating_profit(), "应付职工薪酬", mItem.getEmployee_remuneration());
            //经营分配主要数据 第四行
            mDistributionItem.addCustomItem("应交增值税", mItem.getAddedvalue_tax(), " ", " ");

            //知识产权
            //知识产权主要数据 第一行
            mIntellectualItem.addCustomItem("发明专利", mItem.getInvention_patent_count(), "实用性专利", mItem.getUtility_patent_count());
            //知识产权主要数据 第二行
            mIntellectualItem.addCustomItem("外观", mItem.getAppearance_patent_count(), "软件著作权", mItem.getSoftware_copyright_count());
            //知识产权主要数据 第三行
            mIntellectualItem.addCustomItem("商标", mItem.getTrademark_count(), " ", " ");
            //水印
            Drawable drawable = WaterMarkUtil.drawTransparentBitmap(getActivity());
            // Drawn inside the null check, so a fragment opened without an item has no watermark.
            viewWaterMark.setBackground(drawable);
        }
    }
}
