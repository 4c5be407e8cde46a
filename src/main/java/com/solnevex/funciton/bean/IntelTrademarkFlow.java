/*
 * One step of a trademark's history, parsed from IntelTrademark's FlowItems text. The date and the
 * description stay strings, so steps are shown in whatever order they arrive.
 */
package com.solnevex.funciton.bean;

import java.io.Serializable;

/**
 * 商标流程的一步
 */
public class IntelTrademarkFlow implements Serializable {

    private String FlowDate;//流程日期
    private String FlowItem;//流程内容

    public String getFlowDate() {
        return FlowDate;
    }

    public void setFlowDate(String flowDate) {
        FlowDate = flowDate;
    }

    public String getFlowItem() {
        return FlowItem;
    }

    public void setFlowItem(String flowItem) {
        FlowItem = flowItem;
    }
}
