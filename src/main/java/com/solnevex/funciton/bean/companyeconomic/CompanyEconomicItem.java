/*
 * Holds one company's economic census figures as strings and formats most of them for display when
 * read. Setters store each value exactly as given. Getters for the monetary fields append 万元,
 * getters for the five count fields append 个, and the id and year getters return the stored value
 * unchanged. A unit is added only when StringUtils.isEmpty reports the value non-empty; otherwise
 * the stored value is returned as is. Nothing is parsed or validated, so any text, numeric or not,
 * is carried through.
 */
package com.solnevex.funciton.bean.companyeconomic;

import com.solnevex.library.utils.StringUtils;

import java.io.Serializable;

public class CompanyEconomicItem implements Serializable {

    /**
     * Its getter returns it with no unit, unlike most fields below.
     */
    private String economic_census_id; // 主键
    /**
     * Kept as a plain string; its getter adds no suffix, so it reads back exactly as set.
     */
    private String census_year; // 统计年度
    /**
     * Every field from here through addedvalue_tax should hold a bare number as text. The matching
     * getter adds the 万元 unit, so storing a value that already carries it would show the unit
     * twice.
     */
    private String total_assets; // 总资产  万元
    private String sales_revenue; // 销售收入  万元
    private String total_profit; // 利润(利税)总额  万元
    private String net_profit; // 净利润 万元
    private String net_assets; // 净资产 万元
    private String tax_amount; // 纳税总额 万元
    private String gross_industrial_output; // 工业总产值 万元
    private String industrial_value_added; // 工业增加值 万元

    /**
     * These cost fields follow the same rule: store the bare figure, and the getter appends 万元.
     */
    private String loan_amount; // 贷款流动资金 万元
    private String managersolf_cost; // 管理软件 万元
    private String officeautosoft_cost; // 办公自动化软件 万元
    private String computerdevice_cost; // 计算机硬件及外围设备 万元
    private String machine_cost; // 机械设备 万元
    private String instrument_cost; // 操作工具及修理设备 万元
    private String conserveenergydevice_cost; // 节能减排设备  万元
    private String brandpromotion_cost; // 品牌推广等无形资产 万元

    /**
     * Same storage rule as the fields above; each getter for this block appends 万元.
     */
    private String researchdevelop_cost; // 研发总费用 万元
    private String depreciation_amount; // 累计折旧 万元
    private String net_fixed_assets; // 固定资产净值 万元
    private String buildingproject; // 在建工程 万元
    private String total_down_assets; // 流动资产总计 万元

    /**
     * From here on, the field comments for some entries name no unit, yet every getter down to
     * addedvalue_tax still appends 万元.
     */
    private String total_liabilities; // 负债合计  万元
    private String earlystock; // 期初库存余额
    private String endingstock; // 期末库存余额
    private String business_income; // 主营业务收入
    private String business_cost; // 主营业务成本 万元
    private String taxes_surcharges; // 主营业务税金及附加 万元
    private String investment_income; // 投资收益  万元
    private String operating_profit; // 营业利润 万元
    private String employee_remuneration; // 工资薪酬总额
    private String addedvalue_tax; // 增值税
    /**
     * The getters for the five count fields below use 个 instead of 万元, so a stored 3 reads back as
     * 3个.
     */
    private String invention_patent_count; // 发明专利
    private String utility_patent_count; // 实用新型专利
    private String appearance_patent_count; // 外观设计专利
    private String software_copyright_count; // 软件著作权
    private String trademark_count; // 注册商标

    /**
     * Returns the key exactly as stored; no formatting is applied.
     */
    public String getEconomic_census_id() {
        return economic_census_id;
    }

    public void setEconomic_census_id(String economic_census_id) {
        this.economic_census_id = economic_census_id;
    }

    public String getCensus_year() {
        return census_year;
    }

    /**
     * Stored as given; no check is made on the text.
     */
    public void setCensus_year(String census_year) {
        this.census_year = census_year;
    }

    /**
     * Appends 万元 only when StringUtils.isEmpty reports a value; otherwise it returns the field as
     * stored, so an empty value never becomes a bare unit. For example, after
     * setTotal_assets("1250.5") this returns "1250.5万元". Feeding that result back into
     * setTotal_assets and reading again gives "1250.5万元万元", so values copied between items must go
     * through setters as bare figures, not through these getters.
     */
    public String getTotal_assets() {
        if (!StringUtils.isEmpty(total_assets)){
            return total_assets + "万元";
        } else {
            return total_assets;
        }
    }

    /**
     * Stores the value as given without stripping any unit, so callers must pass the bare figure.
     */
    public void setTotal_assets(String total_assets) {
        this.total_assets = total_assets;
    }

    /**
     * Same formatting as getTotal_assets: "3600" becomes "3600万元".
     */
    public String getSales_revenue() {
        if (!StringUtils.isEmpty(sales_revenue)){
            return sales_revenue + "万元";
        } else {
            return sales_revenue;
        }
    }

    public void setSales_revenue(String sales_revenue) {
        this.sales_revenue = sales_revenue;
    }

    /**
     * The string is not parsed, so a signed or decimal figure passes through as text; "-42.7"
     * reads back as "-42.7万元".
     */
    public String getTotal_profit() {
        if (!StringUtils.isEmpty(total_profit)){
            return total_profit + "万元";
        } else {
            return total_profit;
        }
    }

    public void setTotal_profit(String total_profit) {
        this.total_profit = total_profit;
    }

    /**
     * A loss stored as "-15" is shown as "-15万元"; the sign is left untouched.
     */
    public String getNet_profit() {
        if (!StringUtils.isEmpty(net_profit)){
            return net_profit + "万元";
        } else {
            return net_profit;
        }
    }

    public void setNet_profit(String net_profit) {
        this.net_profit = net_profit;
    }

    /**
     * This returns formatted output only. No accessor here returns the bare stored number for this
     * field when it is non-empty, so any arithmetic must be done on the value before it is set.
     */
    public String getNet_assets() {
        if (!StringUtils.isEmpty(net_assets)){
            return net_assets + "万元";
        } else {
            return net_assets;
        }
    }

    public void setNet_assets(String net_assets) {
        this.net_assets = net_assets;
    }

    /**
     * Same 万元 rule as the other monetary getters; an empty value is returned without a unit.
     */
    public String getTax_amount() {
        if (!StringUtils.isEmpty(tax_amount)){
            return tax_amount + "万元";
        } else {
            return tax_amount;
        }
    }

    public void setTax_amount(String tax_amount) {
        this.tax_amount = tax_amount;
    }

    /**
     * Appends the unit by string concatenation, so the result depends only on the stored text, not
     * on its numeric value.
     */
    public String getGross_industrial_output() {
        if (!StringUtils.isEmpty(gross_industrial_output)){
            return gross_industrial_output + "万元";
        } else {
            return gross_industrial_output;
        }
    }

    public void setGross_industrial_output(String gross_industrial_output) {
        this.gross_industrial_output = gross_industrial_output;
    }

    /**
     * Builds a new string on each non-empty call; the field itself keeps the bare value.
     */
    public String getIndustrial_value_added() {
        if (!StringUtils.isEmpty(industrial_value_added)){
            return industrial_value_added + "万元";
        } else {
            return industrial_value_added;
        }
    }

    public void setIndustrial_value_added(String industrial_value_added) {
        this.industrial_value_added = industrial_value_added;
    }

    /**
     * As with the other monetary getters, the unit is added here and not in setLoan_amount, so the
     * stored and displayed forms differ.
     */
    public String getLoan_amount() {
        if (!StringUtils.isEmpty(loan_amount)){
            return loan_amount + "万元";
        } else {
            return loan_amount;
        }
    }

    public void setLoan_amount(String loan_amount) {
        this.loan_amount = loan_amount;
    }

    /**
     * Appends 万元 when non-empty, so "8" becomes "8万元".
     */
    public String getManagersolf_cost() {
        if (!StringUtils.isEmpty(managersolf_cost)){
            return managersolf_cost + "万元";
        } else {
            return managersolf_cost;
        }
    }

    public void setManagersolf_cost(String managersolf_cost) {
        this.managersolf_cost = managersolf_cost;
    }

    /**
     * Formatted the same way as getManagersolf_cost.
     */
    public String getOfficeautosoft_cost() {
        if (!StringUtils.isEmpty(officeautosoft_cost)){
            return officeautosoft_cost + "万元";
        } else {
            return officeautosoft_cost;
        }
    }

    public void setOfficeautosoft_cost(String officeautosoft_cost) {
        this.officeautosoft_cost = officeautosoft_cost;
    }

    public String getComputerdevice_cost() {
        if (!StringUtils.isEmpty(computerdevice_cost)){
            return computerdevice_cost + "万元";
        } else {
            return computerdevice_cost;
        }
    }

    public void setComputerdevice_cost(String computerdevice_cost) {
        this.computerdevice_cost = computerdevice_cost;
    }

    public String getMachine_cost() {
        if (!StringUtils.isEmpty(machine_cost)){
            return machine_cost + "万元";
        } else {
            return machine_cost;
        }
    }

    public void setMachine_cost(String machine_cost) {
        this.machine_cost = machine_cost;
    }

    /**
     * Same rule; an empty stored value comes back unchanged.
     */
    public String getInstrument_cost() {
        if (!StringUtils.isEmpty(instrument_cost)){
            return instrument_cost + "万元";
        } else {
            return instrument_cost;
        }
    }

    public void setInstrument_cost(String instrument_cost) {
        this.instrument_cost = instrument_cost;
    }

    /**
     * Appends 万元 only to a non-empty value.
     */
    public String getConserveenergydevice_cost() {
        if (!StringUtils.isEmpty(conserveenergydevice_cost)){
            return conserveenergydevice_cost + "万元";
        } else {
            return conserveenergydevice_cost;
        }
    }

    public void setConserveenergydevice_cost(String conserveenergydevice_cost) {
        this.conserveenergydevice_cost = conserveenergydevice_cost;
    }

    /**
     * Same check-then-append pattern; any new monetary field added to this class needs its own
     * copy of it to be shown with a unit.
     */
    public String getBrandpromotion_cost() {
        if (!StringUtils.isEmpty(brandpromotion_cost)){
            return brandpromotion_cost + "万元";
        } else {
            return brandpromotion_cost;
        }
    }

    public void setBrandpromotion_cost(String brandpromotion_cost) {
        this.brandpromotion_cost = brandpromotion_cost;
    }

    /**
     * For example, "560.25" reads back as "560.25万元".
     */
    public String getResearchdevelop_cost() {
        if (!StringUtils.isEmpty(researchdevelop_cost)){
            return researchdevelop_cost + "万元";
        } else {
            return researchdevelop_cost;
        }
    }

    public void setResearchdevelop_cost(String researchdevelop_cost) {
        this.researchdevelop_cost = researchdevelop_cost;
    }

    /**
     * The accumulated figure is stored as text like the rest; the getter only adds 万元.
     */
    public String getDepreciation_amount() {
        if (!StringUtils.isEmpty(depreciation_amount)){
            return depreciation_amount + "万元";
        } else {
            return depreciation_amount;
        }
    }

    public void setDepreciation_amount(String depreciation_amount) {
        this.depreciation_amount = depreciation_amount;
    }

    public String getNet_fixed_assets() {
        if (!StringUtils.isEmpty(net_fixed_assets)){
            return net_fixed_assets + "万元";
        } else {
            return net_fixed_assets;
        }
    }

    public void setNet_fixed_assets(String net_fixed_assets) {
        this.net_fixed_assets = net_fixed_assets;
    }

    /**
     * The field name carries no _cost or _amount suffix, but this getter still appends 万元.
     */
    public String getBuildingproject() {
        if (!StringUtils.isEmpty(buildingproject)){
            return buildingproject + "万元";
        } else {
            return buildingproject;
        }
    }

    public void setBuildingproject(String buildingproject) {
        this.buildingproject = buildingproject;
    }

    /**
     * Appends 万元 when non-empty.
     */
    public String getTotal_down_assets() {
        if (!StringUtils.isEmpty(total_down_assets)){
            return total_down_assets + "万元";
        } else {
            return total_down_assets;
        }
    }

    public void setTotal_down_assets(String total_down_assets) {
        this.total_down_assets = total_down_assets;
    }

    /**
     * For example, "980" becomes "980万元"; an empty value is returned as stored.
     */
    public String getTotal_liabilities() {
        if (!StringUtils.isEmpty(total_liabilities)){
            return total_liabilities + "万元";
        } else {
            return total_liabilities;
        }
    }

    public void setTotal_liabilities(String total_liabilities) {
        this.total_liabilities = total_liabilities;
    }

    /**
     * The field comment names no unit, yet this getter appends 万元, so "300" becomes "300万元".
     */
    public String getEarlystock() {
        if (!StringUtils.isEmpty(earlystock)){
            return earlystock + "万元";
        } else {
            return earlystock;
        }
    }

    public void setEarlystock(String earlystock) {
        this.earlystock = earlystock;
    }

    /**
     * Paired with getEarlystock and formatted the same way.
     */
    public String getEndingstock() {
        if (!StringUtils.isEmpty(endingstock)){
            return endingstock + "万元";
        } else {
            return endingstock;
        }
    }

    public void setEndingstock(String endingstock) {
        this.endingstock = endingstock;
    }

    /**
     * Appends 万元 although the field comment gives no unit.
     */
    public String getBusiness_income() {
        if (!StringUtils.isEmpty(business_income)){
            return business_income + "万元";
        } else {
            return business_income;
        }
    }

    public void setBusiness_income(String business_income) {
        this.business_income = business_income;
    }

    /**
     * Formatted like getBusiness_income, so the two read back with the same unit.
     */
    public String getBusiness_cost() {
        if (!StringUtils.isEmpty(business_cost)){
            return business_cost + "万元";
        } else {
            return business_cost;
        }
    }

    public void setBusiness_cost(String business_cost) {
        this.business_cost = business_cost;
    }

    public String getTaxes_surcharges() {
        if (!StringUtils.isEmpty(taxes_surcharges)){
            return taxes_surcharges + "万元";
        } else {
            return taxes_surcharges;
        }
    }

    public void setTaxes_surcharges(String taxes_surcharges) {
        this.taxes_surcharges = taxes_surcharges;
    }

    /**
     * Negative values stay negative in the text; "-3" becomes "-3万元".
     */
    public String getInvestment_income() {
        if (!StringUtils.isEmpty(investment_income)){
            return investment_income + "万元";
        } else {
            return investment_income;
        }
    }

    public void setInvestment_income(String investment_income) {
        this.investment_income = investment_income;
    }

    public String getOperating_profit() {
        if (!StringUtils.isEmpty(operating_profit)){
            return operating_profit + "万元";
        } else {
            return operating_profit;
        }
    }

    public void setOperating_profit(String operating_profit) {
        this.operating_profit = operating_profit;
    }

    /**
     * Appends 万元 even though the field comment names no unit.
     */
    public String getEmployee_remuneration() {
        if (!StringUtils.isEmpty(employee_remuneration)){
            return employee_remuneration + "万元";
        } else {
            return employee_remuneration;
        }
    }

    public void setEmployee_remuneration(String employee_remuneration) {
        this.employee_remuneration = employee_remuneration;
    }

    /**
     * This is the last getter in the class to use 万元; the count getters below switch to 个.
     */
    public String getAddedvalue_tax() {
        if (!StringUtils.isEmpty(addedvalue_tax)){
            return addedvalue_tax + "万元";
        } else {
            return addedvalue_tax;
        }
    }

    public void setAddedvalue_tax(String addedvalue_tax) {
        this.addedvalue_tax = addedvalue_tax;
    }

    /**
     * Appends 个 instead of 万元 when non-empty, so "12" becomes "12个"; an empty value is returned as
     * stored.
     */
    public String getInvention_patent_count() {
        if (!StringUtils.isEmpty(invention_patent_count)){
            return invention_patent_count + "个";
        } else {
            return invention_patent_count;
        }
    }

    public void setInvention_patent_count(String invention_patent_count) {
        this.invention_patent_count = invention_patent_count;
    }

    /**
     * Same 个 rule as getInvention_patent_count.
     */
    public String getUtility_patent_count() {
        if (!StringUtils.isEmpty(utility_patent_count)){
            return utility_patent_count + "个";
        } else {
            return utility_patent_count;
        }
    }

    public void setUtility_patent_count(String utility_patent_count) {
        this.utility_patent_count = utility_patent_count;
    }

    public String getAppearance_patent_count() {
        if (!StringUtils.isEmpty(appearance_patent_count)){
            return appearance_patent_count + "个";
        } else {
            return appearance_patent_count;
        }
    }

    public void setAppearance_patent_count(String appearance_patent_count) {
        this.appearance_patent_count = appearance_patent_count;
    }

    /**
     * For example, "4" reads back as "4个".
     */
    public String getSoftware_copyright_count() {
        if (!StringUtils.isEmpty(software_copyright_count)){
            return software_copyright_count + "个";
        } else {
            return software_copyright_count;
        }
    }

    public void setSoftware_copyright_count(String software_copyright_count) {
        this.software_copyright_count = software_copyright_count;
    }

    /**
     * Appends 个 to a non-empty count, like the other count getters.
     */
    public String getTrademark_count() {
        if (!StringUtils.isEmpty(trademark_count)){
            return trademark_count + "个";
        } else {
            return trademark_count;
        }
    }

    /**
     * Stores the count as given; passing a value that already ends in 个 would show the unit twice.
     */
    public void setTrademark_count(String trademark_count) {
        this.trademark_count = trademark_count;
    }
}
