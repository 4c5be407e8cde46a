/*
 * Serializable change record holding the changed item, before and after text and change date as
 * strings, plus a flag for showing the full text. Plain accessors store values unchanged.
 */
package com.solnevex.funciton.bean.businessinfo;

import java.io.Serializable;

/**
 * 工商变更记录
 */
public class BusiniessChangerecords implements Serializable {

    private String ProjectName;//变更项目
    private String BeforeContent;//变更前
    private String AfterContent;//变更后
    private String ChangeDate;//变更日期
    /**
     * Starts false, the same as the boolean default, so a new record shows collapsed until
     * setAll(true); bean naming gives the getter isAll.
     */
    private boolean all = false;//是否展开全部内容

    public String getProjectName() {
        return ProjectName;
    }

    public void setProjectName(String projectName) {
        ProjectName = projectName;
    }

    public String getBeforeContent() {
        return BeforeContent;
    }

    public void setBeforeContent(String beforeContent) {
        BeforeContent = beforeContent;
    }

    public String getAfterContent() {
        return AfterContent;
    }

    public void setAfterContent(String afterContent) {
        AfterContent = afterContent;
    }

    public String getChangeDate() {
        return ChangeDate;
    }

    public void setChangeDate(String changeDate) {
        ChangeDate = changeDate;
    }

    public boolean isAll() {
        return all;
    }

    public void setAll(boolean all) {
        this.all = all;
    }
}
