/*
 * Shareholder entry extending IntellectualBasic, holding the holder name and type, share percent,
 * subscribed capital and date, all strings behind plain accessors.
 */
package com.solnevex.funciton.bean.businessinfo;

import com.solnevex.funciton.bean.IntellectualBasic;

/**
 * 股东信息
 */
public class BusiniessInfoPartners extends IntellectualBasic {

    /**
     * Capitalised field names; a mapper binding by field name expects those exact keys, while the
     * accessors use bean names such as stockName.
     */
    private String StockName;//股东
    private String StockType;//股东类型
    /**
     * Percent and capital stay strings, so any unit or percent sign comes through as received and
     * arithmetic needs parsing first.
     */
    private String StockPercent;//出资比例
    private String ShouldCapi;//认缴出资额
    private String ShoudDate;//认缴出资时间

    public String getStockName() {
        return StockName;
    }

    public void setStockName(String stockName) {
        StockName = stockName;
    }

    public String getStockType() {
        return StockType;
    }

    public void setStockType(String stockType) {
        StockType = stockType;
    }

    public String getStockPercent() {
        return StockPercent;
    }

    public void setStockPercent(String stockPercent) {
        StockPercent = stockPercent;
    }

    public String getShouldCapi() {
        return ShouldCapi;
    }

    public void setShouldCapi(String shouldCapi) {
        ShouldCapi = shouldCapi;
    }

    public String getShoudDate() {
        return ShoudDate;
    }

    public void setShoudDate(String shoudDate) {
        ShoudDate = shoudDate;
    }
}
