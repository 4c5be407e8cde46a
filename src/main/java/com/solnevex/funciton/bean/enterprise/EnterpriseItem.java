/*
 * Serializable company visit record with Lombok-generated accessors, carrying visit details,
 * company profile fields, legal person, contacts, development info, products, suppliers, industry
 * labels, service needs and follow-up items. Most values are raw strings, with lists and nested
 * objects for the repeated parts.
 */
package com.solnevex.funciton.bean.enterprise;

import com.solnevex.funciton.bean.companyquery.CompanyIndustryLabelReq;
import com.solnevex.funciton.bean.companyquery.CompanyProductionReq;

import java.io.Serializable;
import java.util.Date;
import java.util.List;

import lombok.Data;

/**
 * 企业走访记录
 */
@Data
public class EnterpriseItem implements Serializable {

    private String id;
    private String companyId;
    private String companyName;
    private String userId;//业务人员
    private String userName;
    private String visitTime;//来访时间
    private String visitTeam;//来访团队
    private String visitGoal;//来访目的
    private String createTime;
    /**
     * Completeness is a string, so it is neither computed nor range-checked here.
     */
    private String completeness;//资料完整度（%）
    private boolean flag;//是否已走访
    private String companyAddress;//注册地址
    private String companyTel;
    private String companyEmail;
    private String companyUrl;
    private String fax;
    private String officeAddress;//办公地址
    private String companyIdentity;//企业类型
    private String natureId;//企业性质
    private String registeredCapital;//注册资本
    private Date establishTime;//成立时间
    private String builtArea;//面积
    /**
     * Coordinates stay a JSON string; callers parse it before use.
     */
    private String roomLocationList;//所在坐标，JSON 字符串数组
    private String joinDate;//入驻时间
    private CompanyLegalPersonInfo legalPersonObj;//法人信息
    private List<ContactInfos> contactInfos;//联系人
    private CompanyDevelopmentInfo developmentObj;//发展信息
    private List<CompanyProductionReq> productionDatas;
    private List<CompanyDevelopmentSupplierInfo> supplierEntityList;//上下游
    private String isHighResource;//是否高新资源
    private List<CompanyIndustryLabelReq> industryLabelDatas;//行业标签
    private String otherExplain;//其他说明
    private List<CompanyServiceNeed> parkServiceNeeds;//园区服务需求
    private String developmentPlanning;//发展规划
    private String parkBusUsage;//园区班车使用
    private String serviceBrightSpot;//产品服务亮点
    private String inOutParkReason;//入驻/迁出原因
    private List<CompanyProductItem> companyProducts;
    private List<EnterpriseContentItem> visitWorkOrders;//待办事项
    private String transferRemark;//转办说明

    public EnterpriseItem() {
    }

    /**
     * Builds a record carrying only the id; every other reference stays null and flag stays false.
     */
    public EnterpriseItem(String id) {
        this.id = id;
    }
}
