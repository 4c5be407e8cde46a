/*
 * Defines the backend request paths the app's network code uses, grouped roughly by backend area:
 * gateway login and binding, park and company data, visit records, inspection and asset tasks,
 * parking and payment, bills, investment leads, visitor and construction applications, patrol and
 * registration. Nothing here has state beyond its constants, and there are no methods, so no call
 * order applies. The values carry no host, so a request built from one needs a base address joined
 * in front of it. Several constants hold identical strings, and Java interns equal literals, so
 * those constants compare equal even with ==.
 */
package com.solnevex.library.config;

/**
 * Holds the backend request paths as string constants. Each value is only a path, with no scheme
 * or host, and starts with a slash. Fields that are static final String literals are compile-time
 * constants, so Java copies their values into every class that reads them. A changed path reaches
 * other classes only after those classes are recompiled. The GET_ and POST_ prefixes are part of
 * the names only; nothing in this class sets a request method. Entries start under /gatewayAction,
 * /api or /solnevex-<service>/api, so entries with the same action name can still point at
 * different endpoints.
 */
public class ZLApiUrl {
    /**
     * TOKEN_URL and WE_TOKEN_URL are two separate gateway actions, auth and authWx, so picking one
     * decides which login endpoint the request reaches.
     */
    public static final String TOKEN_URL = "/gatewayAction/auth";
    public static final String WE_TOKEN_URL = "/gatewayAction/authWx";
    /**
     * The gateway holds one of three separate groups of binding paths. The others are BINDWECHAT
     * and UNBINDWEIXIN under /api/park_user, and BINDWEIXIN under /api/RegisterUser. A caller has
     * to pick the group whose endpoint it means to call.
     */
    public static final String WXBOUND = "/gatewayAction/wxBound";
    public static final String WXUNBOUND = "/gatewayAction/wxUnBound";
    public static final String LOGDEVICE = "/gatewayAction/logDevice";
    /**
     * SENDSMSCODES is the gateway's SMS action. GETVERIFICATIONCODE targets
     * /api/park_user/GenBindSms instead, so the two do not reach the same endpoint.
     */
    public static final String SENDSMSCODES = "/gatewayAction/sendSmsCode";

    /**
     * 退出登录
     */
    public static final String APPLOGINOUT = "/gatewayAction/logout";
    /**
     * Has the same action path as SYSTEM_GETENUM but sits under the solnevex-ultralight prefix, so
     * the two constants are not interchangeable.
     */
    public static final String ULTRALIGHT_GETENUM = "/solnevex-ultralight/api/enum/getEnum";
    /**
     * 获取公司通讯录
     */
    public static final String GET_GETPARKUSERS = "/api/parkUser/getParkUsers";
    /**
     * 评测报告分页数据
     */
    public static final String POST_GETANALYSISPAGE = "/solnevex-system/api/companyAnalysis/getAnalysisPage";
    /**
     * 获取报告详细数据
     */
    public static final String POST_GETSUMMARYDATA = "/solnevex-system/api/companyAnalysis/getSummaryData";
    /**
     * 公司入驻
     */
    public static final String GET_GETPROPERTY = "/api/pms_property_passport/GetProperty";
    /**
     * Differs from POST_GETDICTSVALUESTREE, which sits under the solnevex-system prefix, and from
     * the /api/Dicts/GetValues entry.
     */
    public static final String GET_GETDICTSVALUES = "/api/Dicts/GetDictsValues";
    /**
     * 公司注册
     */
    public static final String GET_UPDATEPASSPORT = "/api/pms_property_passport/UpdatePassport";
    /**
     * 切换园区
     */
    public static final String POST_SWITCHPARK = "/solnevex-system/api/authService/switchPark";
    /**
     * 获取我的园区
     */
    public static final String POST_MYPARKLIST = "/solnevex-system/api/park/myParkList";
    /**
     * Same action path as ULTRALIGHT_GETENUM, but under the solnevex-system prefix.
     */
    public static final String SYSTEM_GETENUM = "/solnevex-system/api/enum/getEnum";
    /**
     * 获取园区字典表
     */
    public static final String GET_GETPARKDICTVALUES = "/api/Dicts/GetValues";
    /**
     * The name differs from GET_GETPARKDICTVALUES by only a prefix, but the strings differ. This
     * one ends in GetParkDictValues and the other ends in GetValues, so go by the string when
     * choosing between them.
     */
    public static final String GETPARKDICTVALUES = "/api/Dicts/GetParkDictValues";
    /**
     * 获取总平台字典表
     */
    public static final String GET_GETPLATFORMDICTVALUES = "/api/Dicts/GetPlatformDictValues";

    /**
     * The four constants from here through UPDATEUSERPWD use the /api/park_user controller.
     * CHECKUSERPWD and the other RegisterUser entries further down are a different controller,
     * even where the actions sound alike.
     */
    public static final String GETVERIFICATIONCODE = "/api/park_user/GenBindSms";
    public static final String BINDWECHAT = "/api/park_user/BindWechatSms";
    public static final String UNBINDWEIXIN = "/api/park_user/UnbindWechat";
    public static final String UPDATEUSERPWD = "/api/park_user/UpdatePwd";
    /**
     * 获取租户的楼栋
     */
    public static final String GETBUILDINGSTREE = "/api/pms_base_buildings/GetBuildingsTree";
    /**
     * Entries from here to the inspection and asset block carry a service prefix such as
     * /solnevex-assets or /solnevex-system ahead of /api.
     */
    public static final String POST_UPDATEPARKTASKASSETS = "/solnevex-assets/api/parkTaskAssets/updateParkTaskAssets";
    /**
     * Ends in getUsersByContactsType. GET_GETCONTACTS further down is on the same
     * userCompanyContacts controller but ends in getUserCompanyContactsAll, so the two names reach
     * different actions.
     */
    public static final String POST_GETCONTACTS = "/solnevex-system/api/userCompanyContacts/getUsersByContactsType";
    public static final String POST_GETTASKASSETSPREVIOUSPERIODMODEL = "/solnevex-assets/api/parkTaskAssets/getTaskAssetsPreviousPeriodModel";
    /**
     * Most of the constants from here through POST_GETCOMPANYVISITRECORDLIST share
     * /solnevex-system/api/companyVisitRecord. The exceptions are contacts, company, policy and
     * role entries, which sit under other controllers of the same service.
     */
    public static final String POST_GETUNVISITCOMPANYPAGE = "/solnevex-system/api/companyVisitRecord/getUnVisitCompanyPage";
    public static final String POST_PAGEVISITRECORDS = "/solnevex-system/api/companyVisitRecord/getVisitRecordPage";
    public static final String POST_GETVISITCOMPANYAMOUNT = "/solnevex-system/api/companyVisitRecord/getVisitCompanyAmount";
    /**
     * The name says APPEND, but the string ends in addVisitRecord. Callers reach this action only
     * through this constant's name.
     */
    public static final String POST_APPENDVISITRECORD = "/solnevex-system/api/companyVisitRecord/addVisitRecord";
    public static final String POST_ADDVISITRECORDMAP = "/solnevex-system/api/companyVisitRecord/addVisitRecordMap";
    public static final String POST_GETVISITRECORDMODEL = "/solnevex-system/api/companyVisitRecord/getVisitRecordModel";
    public static final String POST_DELETEVISITRECORD = "/solnevex-system/api/companyVisitRecord/deleteVisitRecord";
    public static final String POST_UPDATEVISITRECORD = "/solnevex-system/api/companyVisitRecord/updateVisitRecord";
    /**
     * Carries no POST_ prefix, unlike its neighbours, yet it sits under the same
     * companyVisitRecord controller. The prefix tells nothing about the controller.
     */
    public static final String GETTRANSFERTENANTREMARKLIST = "/solnevex-system/api/companyVisitRecord/getTransferTenantRemarkList";
    public static final String POST_GETCOMPANYDETAIL = "/solnevex-system/api/company/getParkCompanyDetails";
    /**
     * Uses the policyDeclarationRecord controller, together with GET_POLICY_RECORDMODEL and the
     * record-page constant at the end of the class. POST_UPDATE_RECORD and POST_UPDATEORDER are
     * easy to confuse by name.
     */
    public static final String POST_UPDATE_RECORD = "/solnevex-system/api/policyDeclarationRecord/updatePolicyDeclarationRecord";
    /**
     * This constant and the next differ only in word order, getParkUserRoleById against
     * getParkRoleUserById. Swapping them still compiles and sends the request to the other action.
     */
    public static final String POST_GETPARKUSERROLEBYID = "/solnevex-system/api/parkUserRole/getParkUserRoleById";
    public static final String POST_GETPARKROLEUSERBYID = "/solnevex-system/api/parkUserRole/getParkRoleUserById";
    public static final String POST_GETDOVISITRECORD = "/solnevex-system/api/companyVisitRecord/getDoVisitRecord";
    public static final String POST_GETPARKCOMPANYSIMPLELIST = "/solnevex-system/api/company/getParkCompanySimpleList";
    public static final String POST_ADDUSERCOMPANYCONTACTS = "/solnevex-system/api/userCompanyContacts/addUserCompanyContacts";
    /**
     * Despite the company wording, this path is under companyVisitRecord, while
     * POST_GETCOMPANYDETAIL above is under the company controller.
     */
    public static final String POST_GETCOMPANYFULLDETAIL = "/solnevex-system/api/companyVisitRecord/getCompanyFullDetail";
    public static final String POST_GETDICTSVALUESTREE = "/solnevex-system/api/dictsValues/getDictsValuesTree";
    public static final String POST_GETCOMPANYVISITRECORDLIST = "/solnevex-system/api/companyVisitRecord/getCompanyVisitRecordList";
    public static final String POST_GETVISITWORKORDERPAGE = "/solnevex-system/api/visitWorkOrder/getVisitWorkOrderPage";
    /**
     * Same action name as GETORDERMODEL, but on visitWorkOrder under solnevex-system. GETORDERMODEL
     * is on parkAdvertOrder under solnevex-ultralight.
     */
    public static final String POST_GETORDERMODEL = "/solnevex-system/api/visitWorkOrder/getOrderModel";
    /**
     * The three constants from here through POST_ADDORDER use visitWorkOrder under
     * solnevex-system. The parkWorkOrder entries below, such as POST_ADDPARKWORKORDER, are under
     * solnevex-assets and are separate endpoints.
     */
    public static final String POST_UPDATEORDERSTATUS = "/solnevex-system/api/visitWorkOrder/updateOrderStatus";
    public static final String POST_UPDATEORDER = "/solnevex-system/api/visitWorkOrder/updateOrder";
    public static final String POST_ADDORDER = "/solnevex-system/api/visitWorkOrder/addOrder";
    /**
     * Sits on visitorApply under solnevex-system. The /api/visitor constants further down are a
     * different controller, so approvals and applications here do not go to the same endpoint.
     */
    public static final String COMPANYAPPROVAL = "/solnevex-system/api/visitorApply/companyApproval";
    public static final String ADDPARKPRIVACYINFOLOOKUPLOG = "/solnevex-system/api/parkPrivacyinfoLookupLog/addParkPrivacyinfoLookupLog";
    public static final String POST_GETASSETSIDPLANLIST = "/solnevex-assets/api/parkInspectionPlan/getAssetsIdPlanList";
    public static final String POST_GETPARKINSPECTIONPLANMODEL = "/solnevex-assets/api/parkInspectionPlan/getParkInspectionPlanModel";
    public static final String POST_GETPARKINSPECTIONPLANPAGE = "/solnevex-assets/api/parkInspectionPlan/getParkInspectionPlanPage";
    /**
     * The name ends in a lower-case "ll". Java identifiers are case-sensitive, so references must
     * use this exact spelling.
     */
    public static final String POST_GETPARKINSPECTIONTASKAll = "/solnevex-assets/api/parkInspectionTask/getParkInspectionTaskAll";
    public static final String POST_GETPARKTASKASSETSALL = "/solnevex-assets/api/parkTaskAssets/getParkTaskAssetsAll";
    public static final String POST_GETPARKINSPECTIONTASKMODEL = "/solnevex-assets/api/parkInspectionTask/getParkInspectionTaskModel";
    /**
     * The name ends in ALL, but the string ends in getParkUserInspectionTaskPage. The path, not
     * the name, decides which action a request reaches.
     */
    public static final String POST_GETPARKUSERINSPECTIONTASKALL = "/solnevex-assets/api/parkInspectionTask/getParkUserInspectionTaskPage";
    public static final String POST_GETPARKTASKASSETSMODEL = "/solnevex-assets/api/parkTaskAssets/getParkTaskAssetsModel";
    public static final String POST_GETPARKTASKASSETSPAGE = "/solnevex-assets/api/parkTaskAssets/getParkTaskAssetsPage";
    public static final String POST_GETPARKWORKORDERMODEL = "/solnevex-assets/api/parkWorkOrder/getParkWorkOrderModel";
    /**
     * This constant and the next two share /solnevex-assets/api/statistics, and so does
     * POST_GETASSETSSTATISTICSCOUNT below. Each constant names one action on that controller.
     */
    public static final String POST_GETINSPECTIONPLANCOUNT = "/solnevex-assets/api/statistics/getInspectionPlanCount";
    public static final String POST_GETINSPECTIONPLANMISSEDPATROLCOUNT = "/solnevex-assets/api/statistics/getInspectionPlanMissedPatrolCount";
    public static final String POST_GETINSPECTIONPLANTASKCOUNT = "/solnevex-assets/api/statistics/getInspectionPlanTaskCount";
    public static final String POST_GETWORKORDERPAGE = "/solnevex-assets/api/parkWorkOrder/getWorkOrderPage";
    /**
     * The name ends in ALL, while the string ends in getParkWorkProcessList.
     */
    public static final String POST_GETPARKWORKPROCESSALL = "/solnevex-assets/api/parkWorkProcess/getParkWorkProcessList";
    public static final String POST_ADDPARKWORKORDER = "/solnevex-assets/api/parkWorkOrder/addParkWorkOrder";
    public static final String POST_GETASSETSRECORDPAGE = "/solnevex-assets/api/assetsRecordList/getAssetsRecordPage";
    public static final String POST_GETASSETSRECORDMODEL = "/solnevex-assets/api/assetsRecordList/getAssetsRecordModel";
    public static final String POST_GETCLASSTREEAPP = "/solnevex-assets/api/knowledgeType/getClassTreeApp";
    public static final String POST_GETASSETSSTATISTICSCOUNT = "/solnevex-assets/api/statistics/getAssetsStatisticsCount";
    public static final String POST_GETASSETSTYPEAPPALL = "/solnevex-assets/api/assetsType/getAssetsTypeAppAll";
    public static final String POST_GETASSETSNORMALPAGE = "/solnevex-assets/api/assetsRecordList/getAssetsNormalPage";
    public static final String POST_GETKNOWLEDGERECORDPAGE = "/solnevex-assets/api/knowledgeRecord/getKnowledgeRecordPage";
    public static final String POST_UPDATEPARKWORKORDER = "/solnevex-assets/api/parkWorkOrder/updateParkWorkOrder";
    public static final String POST_GETASSETSSUPPLIERPAGE = "/solnevex-assets/api/assetsSupplier/getAssetsSupplierPage";
    public static final String POST_GETASSETSSUPPLIERMODEL = "/solnevex-assets/api/assetsSupplier/getAssetsSupplierModel";
    public static final String POST_GETPARKTASKASSETSMISSINGALL = "/solnevex-assets/api/parkTaskAssets/getParkTaskAssetsMissingAll";
    public static final String POST_GETPARKTASKASSETSSCANMODEL = "/solnevex-assets/api/parkTaskAssets/getParkTaskAssetsScanModel";
    /**
     * The entries from here return to plain /api paths with no service prefix. GETMYUSERINFO and
     * POST_GETMYUSERINFO_CEO_SHOPPING are two distinct actions on RegisterUser, and they differ
     * only by the suffix.
     */
    public static final String GETMYUSERINFO = "/api/RegisterUser/GetMyUserInfo";
    public static final String POST_GETMYUSERINFO_CEO_SHOPPING = "/api/RegisterUser/GetMyUserInfo_CEO_Shopping";
    /**
     * Each of the three version-related constants uses its own path. GETSUPPLIERVERSIONMODEL,
     * despite its name, holds /api/ParkApp/CheckAppVer, so the name is no guide to the controller.
     */
    public static final String CHECKANDROIDAPPVERSION = "/api/SystemUpdate/CheckAndroidappversion";
    public static final String GETAPPENVIRONMENTDETAILS = "/api/SystemUpdate/GetappenvironmentDetails";
    public static final String GETSUPPLIERVERSIONMODEL = "/api/ParkApp/CheckAppVer";
    /**
     * 停车默认显示的停车位
     */
    public static final String POST_GETPARKCARORDERSELECT = "/solnevex-ultralight/api/parkCarOrder/getParkCarOrderSelect";
    /**
     * 支付结果
     */
    public static final String POST_QUERYPAYSTATUS = "/solnevex-pay/api/pay/queryPayStatus";
    /**
     * 选定停车费用
     */
    public static final String POST_PAYPARKCARORDER = "/solnevex-ultralight/api/parkCarOrder/payParkCarOrder";
    /**
     * 选定停车费用单条记录
     */
    public static final String POST_GETPARKCARORDERBYORDER = "/solnevex-ultralight/api/parkCarOrder/getParkCarOrderByOrder";
    /**
     * Sits under /solnevex-pay. GET_CLOSEPAYORDER uses /Gateway/ClosePayOrder instead, so the two
     * close paths are independent.
     */
    public static final String PAY_CLOSE = "/solnevex-pay/api/pay/close";
    /**
     * 判断车类型
     */
    public static final String POST_QUERYPARKSPACE = "/solnevex-ultralight/api/parkCarOrder/queryParkSpace";
    /**
     * This constant and the next two end with a slash, unlike the other entries. Appending a
     * segment that starts with "/" produces "//" at the joint. For example, ADDPARKCARPASS + "/x"
     * gives ".../addParkCarPass//x".
     */
    public static final String ADDPARKCARPASS = "/solnevex-ultralight/api/parkCarPass/addParkCarPass/";
    public static final String GETPARKCARPASSMODEL = "/solnevex-ultralight/api/parkCarPass/getParkCarPassModel/";
    public static final String GETPARKCARPASSPAGE = "/solnevex-ultralight/api/parkCarPass/getParkCarPassPage/";
    /**
     * The path ends in ParkMonthCardOrderByOrder, with a capital P, unlike the other camel-case
     * solnevex-ultralight actions. The string is kept exactly as written.
     */
    public static final String GETCARMONTHCARDORDERMODEL = "/solnevex-ultralight/api/parkMonthCardOrder/ParkMonthCardOrderByOrder";
    /**
     * The entries from here to GETPARKMONTHCARDMODEL use parkMonthCard or parkMonthCardStop under
     * solnevex-ultralight. GET_CARMONTHCARD_PAGELIST further down is a separate CarMonthcard
     * controller.
     */
    public static final String CHECKCOMPANYAUDITUPDATE = "/solnevex-ultralight/api/parkMonthCard/checkCompanyAuditUpdate";
    public static final String UPDATEPARKMONTHCARDPARKAUDIT = "/solnevex-ultralight/api/parkMonthCard/updateParkMonthCardParkAudit";
    public static final String GETPAGEPARKLIST = "/solnevex-ultralight/api/parkMonthCard/getPageParkList";
    public static final String UPDATEPARKMONTHCARDSTOPSTATUS = "/solnevex-ultralight/api/parkMonthCardStop/updateParkMonthCardStopStatus";
    public static final String GETPARKMONTHCARDSTOPPAGE = "/solnevex-ultralight/api/parkMonthCardStop/getParkMonthCardStopPage";
    public static final String GETPARKMONTHCARDMODEL = "/solnevex-ultralight/api/parkMonthCard/getParkMonthCardModel";
    /**
     * Shares its action name with POST_GETORDERMODEL but is on parkAdvertOrder under
     * solnevex-ultralight.
     */
    public static final String GETORDERMODEL = "/solnevex-ultralight/api/parkAdvertOrder/getOrderModel";
    /**
     * Shares the parkAdvertOrder controller with GETORDERMODEL and GETMYORDERPAGE.
     */
    public static final String UPDATESTATUSORDER = "/solnevex-ultralight/api/parkAdvertOrder/updateStatusOrder";
    /**
     * The controller segment is UserOrderInvoice, starting with a capital U, unlike most
     * camel-case segments in this service. The string is kept exactly as written for the three
     * invoice constants.
     */
    public static final String GETINVOICERECORDTOTAL = "/solnevex-ultralight/api/UserOrderInvoice/getInvoiceRecordTotal";
    public static final String GETUSERINVOICERECORDMODEL = "/solnevex-ultralight/api/UserOrderInvoice/getUserInvoiceRecordModel";
    public static final String GETUSERINVOICERECORDPAGE = "/solnevex-ultralight/api/UserOrderInvoice/getUserInvoiceRecordPage";
    /**
     * The name says MYORDERPAGE, but the string ends in getOrderAllPage on parkAdvertOrder.
     */
    public static final String GETMYORDERPAGE = "/solnevex-ultralight/api/parkAdvertOrder/getOrderAllPage";
    /**
     * This constant and the others through GETORDERSLIST share /api/pms_payment_bill. GETORDERS
     * and GETORDERSLIST hold the same string, so both reach one endpoint and GETORDERS ==
     * GETORDERSLIST is true.
     */
    public static final String GETTOTALUNPAID = "/api/pms_payment_bill/GetTotalUnpaid";
    public static final String GETTOTALAMOUNT = "/api/pms_payment_bill/GetTotalAmount";
    /**
     * 新建订单
     */
    public static final String CREATEORDERS = "/api/pms_payment_bill/CreateOrders";
    /**
     * 获取用户所有账单（订单）
     */
    public static final String GETORDERS = "/api/pms_payment_bill/GetOrders";
    /**
     * Sits on the same pms_payment_bill controller as the bill constants around it.
     */
    public static final String GETMONTHBILLS = "/api/pms_payment_bill/GetMonthBills";
    /**
     * 获取账单详情
     */
    public static final String GETORDERDETAIL = "/api/pms_payment_bill/GetOrderDetail";
    /**
     * 获取缴费记录
     */
    public static final String GETPAYMENTBILLS = "/api/pms_payment_bill/GetPaymentBills";
    /**
     * 取消账单
     */
    public static final String CANCELORDERS = "/api/pms_payment_bill/CancelOrders";
    /**
     * 获取未缴纳账单
     */
    public static final String GETORDERSLIST = "/api/pms_payment_bill/GetOrders";
    /**
     * 获取资讯信息
     */
    public static final String GETINFO = "/api/Test/GetInfoh";
    /**
     * 获取消息中心的信息
     */
    public static final String GETMESSAGENOTICEPAGE = "/api/MessageNotice/page";
    /**
     * 智能分配
     */
    public static final String POST_ASSIGNINTENTION = "/api/national_markting/AssignIntention";

    /**
     * Part of the national_markting group, with the segment spelled as shown. The path has to
     * match the server's route character for character, so the spelling must not be changed here
     * alone.
     */
    public static final String POST_DELETEINTENTION = "/api/national_markting/DeleteIntention";
    /**
     * 客户分析
     * 获取招商统计
     */
    public static final String GET_ECONOMICCENSUSLIST = "/api/company_economic_census/GetEconomicCensusList";
    /**
     * 获取意向列表
     */
    public static final String GET_INTENTIONS = "/api/national_markting/GetIntentions";
    /**
     * 获取预留列表
     */
    public static final String GET_RESERVES = "/api/national_markting/GetReserves";
    /**
     * 获取营商人员列表
     */
    public static final String GET_SALEUSERS = "/api/national_markting/GetSaleUsers";
    /**
     * Uses the park_org controller. No other constant in this class shares it.
     */
    public static final String GET_GETTREELIST = "/api/park_org/GetTreeList";
    /**
     * Carries a GET_ prefix although the action name updates a status. The prefix has no effect on
     * how the request is sent.
     */
    public static final String GET_UPDATETOPARTYITEMSTATUS = "/api/sp_service/UpdateToPartyItemStatus";
    /**
     * 获取跟踪记录
     */
    public static final String GET_RESERVEDETAIL = "/api/national_markting/GetReserveDetail";
    /**
     * Shares national_markting with the intention, reserve and sale-user constants around it.
     */
    public static final String POST_UPDATEINTENTION = "/api/national_markting/UpdateIntention";
    /**
     * 新增跟踪
     */
    public static final String POST_APPENDRESERVE = "/api/national_markting/AppendReserve";
    /**
     * 获取招商需求
     */
    public static final String GET_GETTOPARTYITEM = "/api/sp_service/GetToPartyItem";
    /**
     * 获取投诉建议
     */
    public static final String GET_GETTOPARTYLISTBYPARENTID = "/api/sp_service/GetToPartyListByParentId";
    /**
     * Shares the sp_service controller with GET_GETTOPARTYITEM, GET_GETTOPARTYLISTBYPARENTID and
     * GET_UPDATETOPARTYITEMSTATUS.
     */
    public static final String GET_SETTOPARTYITEMISTOP = "/api/sp_service/SetToPartyItemIsTop";
    /**
     * 根据用户id获取用户信息
     */
    public static final String GET_GETSYSTEM_REGISTER_USERDETAILSBYUSER_ID = "/api/PmsCompanyUser/Getsystem_register_userDetailsByuser_id";
    /**
     * Holds exactly the same string as POST_QUERYPAYSTATUS. Both constants reach one endpoint, and
     * the literals are interned, so they compare equal with ==.
     */
    public static final String GET_PAYRESULT = "/solnevex-pay/api/pay/queryPayStatus";
    /**
     * Uses the /Gateway prefix, unlike the /solnevex-pay entries such as PAY_CLOSE.
     */
    public static final String GET_CLOSEPAYORDER = "/Gateway/ClosePayOrder";
    /**
     * The company_development, company_intellectual_property and company_business constants that
     * follow each name a separate /api controller.
     */
    public static final String GET_DEVELOPMENTMODEL = "/api/company_development/GetDevelopmentModel";
    public static final String GETINTELLECTUALPROPERTYMODEL = "/api/company_intellectual_property/GetIntellectualPropertyModel";
    public static final String GETINTELLECTUALPROPERTYTYPELIST = "/api/company_intellectual_property/GetIntellectualPropertyTypeList";
    /**
     * The name reads USINESSBASEINFO, while the string ends in GetBusinessBaseinfo. References
     * must use the name exactly as it stands.
     */
    public static final String GET_USINESSBASEINFO = "/api/company_business/GetBusinessBaseinfo";
    /**
     * GETPAGEDATAS and BUSINESSINFO_GETPAGEDATAS have the same action name, GetPageDatas, but use
     * company_intellectual_property and company_business. GETINTELLECTUALPROPERTYTYPELIST and its
     * BUSINESSINFO_ twin follow the same pattern.
     */
    public static final String GETPAGEDATAS = "/api/company_intellectual_property/GetPageDatas";
    /**
     * The entries from here through EXITSBYWEIXIN share /api/RegisterUser. Several action segments
     * mix cases, such as UpdateUserdesc and UpdateUser_account, and they are kept verbatim.
     */
    public static final String EXISTUSERBYACCOUNT = "/api/RegisterUser/ExistUserByaccount";
    public static final String CHECKUSERPWD = "/api/RegisterUser/CheckUserPwd";
    public static final String AUTHENTICATED = "/api/RegisterUser/Authenticated";
    public static final String UPDATENICKNAME = "/api/RegisterUser/UpdateNickName";
    public static final String UPDATEUSERSEX = "/api/RegisterUser/UpdateUserSex";
    public static final String UPDATEUSERDESC = "/api/RegisterUser/UpdateUserdesc";
    public static final String UPDATEUSERNAME = "/api/RegisterUser/UpdateUserName";
    public static final String UPDATEALLOWSTRANGERS = "/api/RegisterUser/UpdateAllowstrangers";
    public static final String UPDATEALLOWSCOLLEAGUE = "/api/RegisterUser/UpdateAllowsColleague";
    public static final String UPDATEEMAIL = "/api/RegisterUser/UpdateEmail";
    public static final String UPDATEEMAILAPPCONFIRM = "/api/RegisterUser/UpdateEmailAppConfirm";
    public static final String UPDATEPERSONALLABEL = "/api/RegisterUser/UpdatePersonalLabel";
    public static final String UPDATEUSERACCOUNT = "/api/RegisterUser/UpdateUser_account";
    public static final String USERTAGTOLIST = "/api/RegisterUser/usertagToList";
    /**
     * Ends in Register on RegisterUser. SYSTEM_REGISTER ends in Register too but is on
     * system_register_user, so the two are separate endpoints.
     */
    public static final String REGISTER = "/api/RegisterUser/Register";
    public static final String INITPWD = "/api/RegisterUser/InitPwd";
    public static final String BINDWEIXIN = "/api/RegisterUser/BindWeiXin";
    /**
     * The action segment ExitsByWeiXin is kept exactly as written. Any change would point at a
     * different route.
     */
    public static final String EXITSBYWEIXIN = "/api/RegisterUser/ExitsByWeiXin";
    /**
     * Four rent_subscribe constants start here. The GET_ and POST_ prefixes split them, but only
     * in their names.
     */
    public static final String GET_RENTSUBSCRIBEAPPLYPAGELIST = "/api/rent_subscribe/GetRentSubscribeApplyPageList";
    public static final String POST_RENTSUBSCRIBEAPPLYUPDATE = "/api/rent_subscribe/RentSubscribeApplyUpdate";
    public static final String POST_RENTSUBSCRIBEAPPLYUSERUPDATE = "/api/rent_subscribe/RentSubscribeApplyUserUpdate";
    public static final String GET_RENTSUBSCRIBEAPPLYMODEL = "/api/rent_subscribe/GetRentSubscribeApplyModel";
    public static final String GETSERVICETYPELIST = "/api/sp_service/GetServiceTypeList";
    public static final String BUSINESSINFO_GETBUSINESSMODEL = "/api/company_business/GetBusinessModel";
    public static final String BUSINESSINFO_GETINTELLECTUALPROPERTYTYPELIST = "/api/company_business/GetIntellectualPropertyTypeList";
    public static final String BUSINESSINFO_GETPAGEDATAS = "/api/company_business/GetPageDatas";
    /**
     * The only rent_tenant constant in this class.
     */
    public static final String GET_RECORDMODEL = "/api/rent_tenant/GetRecordModel";
    /**
     * CasualPicture constants mix snake-case actions, such as create_casualpicture and
     * get_casualpicturedetails, with PascalCase ones, such as CreateInstance and UpdateOpenStatus.
     * Each must be kept in its own case.
     */
    public static final String CREATE_CASUALPICTURE = "/api/CasualPicture/create_casualpicture";
    /**
     * Another national_markting action. GET_ASSIGNEDINTENTIONS further down is its counterpart on
     * the same controller.
     */
    public static final String GET_UNASSIGN = "/api/national_markting/GetUnassign";
    public static final String GET_CASUALPICTURE = "/api/CasualPicture/page";
    /**
     * This constant and the next use pms_base_rooms with snake-case action names.
     */
    public static final String GET_COUNT_ROOMS = "/api/pms_base_rooms/count_rooms";
    public static final String GET_COUNT_PMS_BASE_OWNER_BYRALATED_TYPE = "/api/pms_base_rooms/count_pms_base_owner_byralated_type";
    /**
     * Part of the MessageNotice group, with GETMESSAGENOTICEPAGE, GET_GETORDERSCOUNT and
     * POST_UPDATE_MESSAGENOTICE_IS_READ. The next constant has a double underscore in both its
     * name and its path, and both are kept as written.
     */
    public static final String GET_USER_MESSAGENOTICE_NO_READ = "/api/MessageNotice/get_user_messagenotice_no_read";
    public static final String GET_UPDATE__ALL_MESSAGENOTICE_IS_READ = "/api/MessageNotice/update__all_messagenotice_is_read";
    /**
     * Holds the same string as GETBUILDINGSTREE, so the property-tree and buildings-tree constants
     * reach one endpoint and compare equal with ==.
     */
    public static final String GET_GETPROPERTYTREE = "/api/pms_base_buildings/GetBuildingsTree";
    public static final String GET_CCMODEL = "/api/ccwdata/GetCcModel";
    public static final String GET_CUSTOMERINSTANCE = "/api/wf_process_instance/GetCustomerInstance";
    /**
     * The V2 and non-V2 usage report paths are separate strings on the same report controller. A
     * caller chooses between them by the constant it uses.
     */
    public static final String GET_PROJECTUSAGE_V2 = "/solnevex-system/api/property/report/projectUsageV2";
    public static final String GET_BUILDINGUSAGE_V2 = "/solnevex-system/api/property/report/buildingUsageV2";
    public static final String GET_PROJECTUSAGE = "/solnevex-system/api/property/report/projectUsage";
    public static final String GET_BUILDINGUSAGE = "/solnevex-system/api/property/report/buildingUsage";
    /**
     * The three constants from here use PmsCompanyUser.
     * GET_GETSYSTEM_REGISTER_USERDETAILSBYUSER_ID above and POST_EXIST_ACCOUNT below use it as
     * well.
     */
    public static final String GET_GETUSERS = "/api/PmsCompanyUser/GetUsers";
    public static final String GET_GET_USER_PAGE_BY_COMPANYID = "/api/PmsCompanyUser/Get_user_page_by_companyid";
    public static final String GETSYSTEM_REGISTER_USERDETAILS = "/api/PmsCompanyUser/Getsystem_register_userDetails";
    /**
     * Uses the park_app_module controller. No other constant in this class shares it.
     */
    public static final String GET_GETPARKMODULETREE = "/api/park_app_module/GetParkModuleTree";
    /**
     * This constant and GET_PAGELIST use the park_user controller. GET_PAGELIST's action,
     * GetPageList, is also used by GET_CARMONTHCARD_PAGELIST, but on CarMonthcard.
     */
    public static final String GET_GETUSERMODEL = "/api/park_user/GetUserModel";
    public static final String GET_PAGELIST = "/api/park_user/GetPageList";
    public static final String POST_UPDATE_MESSAGENOTICE_IS_READ = "/api/MessageNotice/update_messagenotice_is_read";
    /**
     * Written all in lower case as /api/registeruser/updatephoto, while the other user paths use
     * RegisterUser. Java string comparisons are case-sensitive, so the two spellings are distinct
     * strings.
     */
    public static final String UPDATEPHOTO = "/api/registeruser/updatephoto";
    /**
     * The segment is spelled wf_process_mainifest and is kept verbatim.
     */
    public static final String GET_GETPROCESSTREE = "/api/wf_process_mainifest/GetProcessTree";
    /**
     * Ends in getUserCompanyContactsAll, unlike POST_GETCONTACTS, which ends in
     * getUsersByContactsType on the same controller.
     */
    public static final String GET_GETCONTACTS = "/solnevex-system/api/userCompanyContacts/getUserCompanyContactsAll";
    public static final String GET_CASUALPICTUREDETAILS = "/api/CasualPicture/get_casualpicturedetails";
    public static final String GET_CREATEINSTANCE = "/api/CasualPicture/CreateInstance";
    public static final String GET_GETPROCESS = "/api/CasualPicture/GetProcess";
    /**
     * 报事报修的审批流程
     */
    public static final String GET_GETPROCESSINSTANCE = "/api/wf_process_instance/GetProcessInstance";
    /**
     * Ends in GetProperties, plural. GET_GETPROPERTY above ends in GetProperty on the same
     * pms_property_passport controller.
     */
    public static final String GET_GETPROPERTIES = "/api/pms_property_passport/GetProperties";
    /**
     * Uses the /api/company_visit_record controller, which is separate from the solnevex-system
     * companyVisitRecord paths above.
     */
    public static final String GET_COMPANYVISITMAPS = "/api/company_visit_record/GetCompanyVisitMaps";
    /**
     * Three Trip constants start here. POST_TRIPSALEORDERSTATUSUPDATE further down is on the same
     * controller.
     */
    public static final String GET_GETTRIPWAYPAGELIST = "/api/Trip/GetTripWayPageList";
    public static final String GET_TRIPCARDRECORDSTATUSUPDATE = "/api/Trip/TripCardRecordStatusUpdate";
    public static final String GET_GETPAGETRIPCARDRECORDLIST = "/api/Trip/GetPageTripCardRecordList";
    public static final String GET_GETORDERSCOUNT = "/api/MessageNotice/GetOrdersCount";
    /**
     * Shares the action name GetProcessInstance with GET_GETPROCESSINSTANCE, but uses pms_repairs
     * instead of wf_process_instance.
     */
    public static final String GET_GETPROCESSINSTANCE_N = "/api/pms_repairs/GetProcessInstance";
    public static final String GET_GETPROJECTSV2 = "/api/pms_base_projects/GetProjectsV2";
    /**
     * The pms_decoration group also includes the inspection and licence constants below and
     * GET_MY_GETINSPECTIONS.
     */
    public static final String GET_GETDECORATIONDETAIL = "/api/pms_decoration/GetDecorationDetail";
    /**
     * VisitorConstructionApply actions are spread across this constant, the block further down and
     * the audit and refuse constants.
     */
    public static final String GETPAGINGCONSTRUCTIONDATA = "/api/VisitorConstructionApply/GetPagingConstructionData";
    public static final String GET_GETDEVICEWARNING = "/api/report/GetDeviceWarning";
    public static final String GET_VISITORTEAMSETMODEL = "/api/visitor/GetVisitorTeamSetModel";
    public static final String GET_VISITORTEAMAPPLYPAGELIST = "/api/visitor/VisitorTeamApplyPageList";
    public static final String GET_VISITORTEAMAPPLYUPDATEFILE = "/api/visitor/VisitorTeamApplyUpdateFile";
    public static final String GET_VISITORTEAMAPPLYENTITYMODEL = "/api/visitor/GetVisitorTeamApplyEntityModel";
    public static final String GET_VISITORTEAMNOTIFICATIONTOLIST = "/api/visitor/VisitorTeamNotificationToList";
    public static final String GET_VISITORTEAMNOTIFICATIONCREATE = "/api/visitor/VisitorTeamNotificationCreate";
    public static final String GET_GETINSPECTIONS = "/api/pms_decoration/GetInspections";
    public static final String GET_GETINSPECTIONSLIST = "/api/pms_decoration/GetInspectionsList";
    public static final String GET_GETLICENCEDETAIL = "/api/pms_decoration/GetLicenceDetail";
    public static final String POST_APPENDINSPECTION = "/api/pms_decoration/AppendInspection";
    public static final String POST_UPDATEINSPECTION = "/api/pms_decoration/UpdateInspection";
    public static final String POST_VISITORCONSTRUCTIONAPPLYRECOVERY = "/api/VisitorConstructionApply/VisitorConstructionApplyRecovery";
    public static final String POST_VISITORCONSTRUCTIONAPPLYSEND = "/api/VisitorConstructionApply/VisitorConstructionApplySend";
    public static final String POST_VISITORCONSTRUCTIONAPPLYCREATE = "/api/VisitorConstructionApply/VisitorConstructionApplyCreate";
    /**
     * Holds the same string as POST_VISITORCONSTRUCTIONAPPLYCREATE, so the two constants reach one
     * endpoint and compare equal with ==.
     */
    public static final String VISITORCONSTRUCTIONAPPLYCREATE = "/api/VisitorConstructionApply/VisitorConstructionApplyCreate";
    public static final String POST_VISITORROADWORKAPPLYCREATE = "/api/VisitorConstructionApply/VisitorRoadWorkApplyCreate";
    public static final String POST_VISITORCONSTRUCTIONAPPLYUPDATE = "/api/VisitorConstructionApply/VisitorConstructionApplyUpdate";
    public static final String GET_GETCONSTRUCTIONMODEL = "/api/VisitorConstructionApply/GetConstructionModel";
    public static final String GETLICENCEDETAILSASYNC = "/api/VisitorConstructionApply/GetLicenceDetailsAsync";
    /**
     * GETLISTCITY and GETLISTPROVINCE share /api/province.
     */
    public static final String GETLISTCITY = "/api/province/GetListCity";


    public static final String GETLISTPROVINCE = "/api/province/GetListProvince";
    /**
     * Floors, projects and buildings each have their own tree path: GETFLOORSTREE, GETPROJECTSTREE
     * and GETBUILDINGSTREE.
     */
    public static final String GETFLOORSTREE = "/api/pms_base_floors/GetFloorsTree";
    public static final String GETPROJECTSTREE = "/api/pms_base_projects/GetProjectsTree";
    /**
     * The sales report paths sit on the same solnevex-system report controller as the usage report
     * paths.
     */
    public static final String PROJECTSALES = "/solnevex-system/api/property/report/projectSales";
    public static final String BUILDINGSALES = "/solnevex-system/api/property/report/buildingSales";

    /**
     * Holds the same string as POST_GETPARKCARORDERSELECT. Both names reach one endpoint.
     */
    public static final String GETPARKCARORDERSELECT = "/solnevex-ultralight/api/parkCarOrder/getParkCarOrderSelect";
    public static final String POST_VISITORTEAMAPPLYAUDITUPDATE = "/api/visitor/VisitorTeamApplyAuditUpdate";
    /**
     * The action segments VisitorApplyUpdatePYStutas and VisitorApplyUpdateStutas are kept exactly
     * as written.
     */
    public static final String POST_VISITORAPPLYUPDATEPYSTUTAS = "/api/visitor/VisitorApplyUpdatePYStutas";
    public static final String POST_VISITORAPPLYUPDATESTUTAS = "/api/visitor/VisitorApplyUpdateStutas";
    public static final String POST_UPDATECOMPANYPASSPORT = "/api/PmsServices/UpdateCompanyPassport";
    /**
     * The Jsst actions are split across two controllers: JsstPayNotice and
     * JsstcreateorderbycarnoByDiscount on Jsst, and JsstPaycreateorderbycarno on CarPass.
     */
    public static final String POST_JSSTPAYNOTICE = "/api/Jsst/JsstPayNotice";
    public static final String POST_JSSTPAYCREATEORDERBYCARNO = "/api/CarPass/JsstPaycreateorderbycarno";
    public static final String POST_TRIPSALEORDERSTATUSUPDATE = "/api/Trip/TripSaleOrderStatusUpdate";
    public static final String POST_JSSTCREATEORDERBYCARNOBYDISCOUNT = "/api/Jsst/JsstcreateorderbycarnoByDiscount";
    public static final String GET_VISITORCONSTRUCTIONAPPLYAUDIT = "/api/VisitorConstructionApply/VisitorConstructionApplyAudit";
    public static final String POST_UPDATEOPENSTATUS = "/api/CasualPicture/UpdateOpenStatus";
    public static final String GET_VISITORCONSTRUCTIONAPPLYREFUSE = "/api/VisitorConstructionApply/VisitorConstructionApplyRefuse";
    /**
     * This constant and GET_OWNERROOMS use pms_base_owner.
     */
    public static final String GET_PMS_BASE_ROOMS_PROJ_BUILD_FLOORTOLIST = "/api/pms_base_owner/get_pms_base_rooms_proj_build_floorToList";
    public static final String GET_OWNERROOMS = "/api/pms_base_owner/GetOwnerRooms";
    public static final String GET_POLICY_RECORDMODEL = "/solnevex-system/api/policyDeclarationRecord/getPolicyDeclarationRecordModel";
    public static final String GET_GETVISITORAPPLYPAGELIST = "/api/visitor/GetVisitorApplyPageList";//访客查询
    public static final String GET_GETAPPLYMODELBYID = "/api/visitor/GetApplyModelById";//访客记录详情
    /**
     * Sits on /api/CarPass, which is separate from the solnevex-ultralight parkCarPass paths such
     * as GETPARKCARPASSMODEL.
     */
    public static final String GET_GETCARPASSMODEL = "/api/CarPass/GetCarPassModel";//查看通行证详情
    public static final String POST_CARPASSCREATE = "/api/CarPass/CarPassCreate";//创建通行证
    public static final String GET_CARPASSPAGE = "/api/CarPass/CarPassPage";//车辆通行详情
    public static final String GET_PAGETELLISTBYCARORDERORCARMONTH = "/api/CarMonthcard/GetPageTelListByCarOrderOrCarMonth";//车辆匹配
    public static final String POST_SUBMITCARPAYORDER = "/api/CarPass/SubmitCarPayOrder";//车辆临时支付
    /**
     * Month card paging on CarMonthcard. GETPAGEPARKLIST and GETPARKMONTHCARDMODEL use
     * parkMonthCard under solnevex-ultralight instead.
     */
    public static final String GET_CARMONTHCARD_PAGELIST = "/api/CarMonthcard/GetPageList";


    /**
     * Uses policyDeclaration, while the record constants use policyDeclarationRecord.
     */
    public static final String GETPOLICYDECLARATIONMODEL = "/solnevex-system/api/policyDeclaration/getPolicyDeclarationModel";
    /**
     * Uses park_company. GETALLPARK and GETCOMPANYBYPARKID use ParkCompany, a separate controller
     * segment.
     */
    public static final String GET_GETPARKCOMPANYS = "/api/park_company/GetParkCompanys";//获取园区通讯录

    /**
     * The only companyVisitServiceTeam constant in this class.
     */
    public static final String GETCOMPANYVISITSERVICETEAMPAGE = "/solnevex-system/api/companyVisitServiceTeam/getCompanyVisitServiceTeamPage";
    public static final String GET_CASUALPICTURE_APPROVE = "/api/CasualPicture/approve";

    /**
     * Pairs with GET_UNASSIGN on national_markting.
     */
    public static final String GET_ASSIGNEDINTENTIONS = "/api/national_markting/GetAssignedIntentions";
    public static final String GET_MY_GETINSPECTIONS = "/api/pms_decoration/GetMyInspections";

    /**
     * The pms_patrol constants through AUTOPATROL sit under plain /api. They are separate from the
     * solnevex-assets inspection paths above.
     */
    public static final String GETTASKS = "/api/pms_patrol/GetTasks";
    public static final String GETMYPATROLS = "/api/pms_patrol/GetMyPatrols";
    public static final String GETDEVICES = "/api/pms_patrol/GetDevices";
    public static final String GETTASKDETAIL = "/api/pms_patrol/GetTaskDetail";
    public static final String GETPATROLDETAIL = "/api/pms_patrol/GetPatrolDetail";
    public static final String STARTPATROL = "/api/pms_patrol/StartPatrol";
    public static final String PATROLABORT = "/api/pms_patrol/PatrolAbort";
    public static final String UPDATEDEVICE = "/api/pms_patrol/UpdateDevice";
    public static final String APPENDLOCATION = "/api/pms_patrol/AppendLocation";
    public static final String APPENDPATROL = "/api/pms_patrol/AppendPatrol";
    public static final String APPENDDEVICE = "/api/pms_patrol/AppendDevice";
    public static final String GETLOCATIONTREE = "/api/pms_patrol/GetLocationTree";
    public static final String AUTOPATROL = "/api/pms_patrol/AutoPatrol";

    /**
     * The four constants from here use system_register_user, a different segment from
     * RegisterUser.
     */
    public static final String GETCOMPANYADMIN = "/api/system_register_user/GetCompanyAdmin";
    public static final String SETCOMPANYADMIN = "/api/system_register_user/SetCompanyAdmin";
    public static final String QUERYREGISTEUSER = "/api/system_register_user/QueryRegisteUser";
    public static final String SYSTEM_REGISTER = "/api/system_register_user/Register";

    /**
     * GETALLPARK and GETCOMPANYBYPARKID are on ParkCompany, and GETQRGETMODEL is on the QR
     * controller.
     */
    public static final String GETALLPARK = "/api/ParkCompany/GetAllPark";
    public static final String GETCOMPANYBYPARKID = "/api/ParkCompany/GetCompanyByPark_ID";
    public static final String GETQRGETMODEL = "/api/QR/getModel";

    /**
     * Checks an account on PmsCompanyUser. EXISTUSERBYACCOUNT does the same kind of lookup on
     * RegisterUser instead.
     */
    public static final String POST_EXIST_ACCOUNT = "/api/PmsCompanyUser/Exist_account";

    //智慧钥匙
    public static final String GETDOORPOINTPAGE = "/solnevex-system/api/faceTerminal/getDoorPointPage";//查询设备列表

    //政策申报
    //获取分页列表的记录
    public static final String GET_RECORD_PAGE = "/solnevex-system/api/policyDeclarationRecord/getPolicyDeclarationRecordPage";

}
