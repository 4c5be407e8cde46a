/*
 * Holds the string paths used as navigation destinations, one public constant per screen or
 * fragment, grouped by feature under the existing section comments. The class declares only
 * constants and has no state or methods. Each value has the form "/first/second", and the two
 * segments together tell destinations apart. The values are plain text, so case, spelling and any
 * trailing slash are part of the value and must be kept exactly when a constant is changed or
 * copied.
 */
package com.solnevex.library.utils;

/**
 * Description:路由表
 */
public class RoutePath {

    /**Main_home Fragment **/
    public static final String ROUTE_MAIN_HOME_FM = "/main_home_fm/main";
    /**
     * The person and stats fragments follow the same "/main_X_fm/main" form as the home fragment
     * above them.
     */
    public static final String ROUTE_MAIN_PERSON_FM = "/main_person_fm/main";
    public static final String ROUTE_MAIN_STATS_FM = "/main_stats_fm/main";
    /**
     * 园区主页
     */
    public static final String ROUTE_MAIN = "/main/main_home";

    /**
     * login
     */
    public static final String ROUTE_LOGIN_HOME = "/login/home";
    /**
     * These are separate destinations from ROUTE_LOGIN_HOME; the first segment differs, not only
     * the second.
     */
    public static final String ROUTE_LOGIN_NEW_HOME = "/login_new/home";
    public static final String ROUTE_LOGIN_FINGER = "/login_finger/home";

    /**
     * 企业入驻
     */
    public static final String ROUTE_ENTERPRISE_HOME = "/enterprise/home";
    /**
     * 创客房屋租赁
     */
    public static final String ROUTE_HOUSING_RENTAL_HOME = "/housing_rental/home";
    /**
     * 企业运营管理
     */
    public static final String ROUTE_ENTERPRISE_OPERATION_HOME = "/enterprise_operation/home";
    /**
     * 停车选择
     */
    public static final String ROUTE_PARK_SELECTION = "/park/selection";


    //秒拍快审
    public static final String ROUTE_READILY_PHOTO = "/readily/photo_home";
    /**
     * Shares the "readily" stem with ROUTE_READILY_PHOTO, but its first segment is
     * "readily_photo_review", so the two values differ in both segments.
     */
    public static final String ROUTE_READILY_PHOTO_REVIEW = "/readily_photo_review/home";


    /**
     * 客户管理 我的客户 客户查询
     */
    public static final String ROUTE_USER_QUERY = "/user_query/home";
    /**
     * Pairs with ROUTE_USER_QUERY by name only; the two values share no segment, so each must be
     * changed on its own.
     */
    public static final String ROUTE_USER_QUERY_DETAIL = "/user_query_detail/home";

    /**
     * 访客管理
     */
    public static final String ROUTE_VISITOR_MAIN = "/visitor_main/home";
    /**
     * Same detail pattern as the user query pair: the first segment gains "_detail" and the second
     * stays "home".
     */
    public static final String ROUTE_VISITOR_MAIN_DETAIL = "/visitor_main_detail/home";
    /**
     * 车卡管理
     */
    public static final String ROUTE_OWNER_CARD_QUERY_HOME = "/owner_card_query/home";
    /**
     * Card approval and card stop sit under the card management heading but each has its own first
     * segment.
     */
    public static final String ROUTE_CARD_APPROVAL = "/card_approval/home";
    public static final String ROUTE_CARD_STOP = "/card_stop/home";
    /**
     * The party pair places "party" differently: "/party/auth_home" has it as the whole first
     * segment, while the detail value "/party_auth/detail" joins it into the first segment.
     */
    public static final String ROUTE_PARTY_AUTH = "/party/auth_home";
    public static final String ROUTE_PARTY_AUTH_DETAIL = "/party_auth/detail";

    /**
     * 巡逻路线任务
     */
    public static final String ROUTE_PROPERTY_PATROL = "/property_Patrol/home";

    //跳转到此路口
    public static final String ROUTE_INSPECT_TICKET = "/inspect/ticket";
    /**
     * Shares the first segment "inspect" with ROUTE_INSPECT_TICKET and is the only value here
     * ending in a slash, so it must be used exactly as written, trailing slash included.
     */
    public static final String ROUTE_INSPECT_TICKET_DETAIL = "/inspect/ticket_detail/";

    //核定访客
    public static final String ROUTE_ADMISSIBLE_DETAIL = "/readily_photo/detail";



    /***********************我的任务FM********************************/
    //我的装修
    public static final String ROUTE_MY_DECORATION = "/my_decoration/home";
    //新增租售
    public static final String ROUTE_RENT_CONTROL_HOME = "/rent_control/home";
    /**
     * Rent and sales use separate first segments under the same heading, each ending in "/home".
     */
    public static final String ROUTE_SALES_CONTROL_HOME = "/sales_control/home";
    //我的营销
    public static final String ROUTE_MY_MARKETING_HOME = "/my_marketing/home";
    /**
     * Sits beside ROUTE_MY_MARKETING_HOME under the marketing heading with its own first segment.
     */
    public static final String ROUTE_UNIVERSAL_MARKETING_HOME = "/universal_marketing/home";
    //入驻资料
    public static final String ROUTE_PERSON_APPROVAL_RECORD_DETAIL = "/person_record/detail";
    //日常工作
    public static final String ROUTE_WORK_LIST = "/work_list/home";
    //配套设施
    public static final String ROUTE_ASSETS_HOME = "/assets_home/main";
    /**
     * The assets paths end in "/main", except ROUTE_ASSETS_WORK_LIST, which ends in "/home".
     */
    public static final String ROUTE_ASSETS_DETAIL = "/assets_detail/main";
    public static final String ROUTE_ASSETS_MGEMT_HOME = "/assets_mgemt/main";
    public static final String ROUTE_ASSETS_WORK_LIST = "/assets_work_list/home";
    public static final String ROUTE_ASSETS_WORK_LIST_ADD = "/assets_work_list_add/main";
    /**
     * The work list add and detail values extend the work list's first segment, yet use "/main"
     * where the list itself uses "/home".
     */
    public static final String ROUTE_ASSETS_WORK_LIST_DETAIL = "/assets_work_list_detail/main";
    //服务维保
    public static final String ROUTE_VISIT_WORK = "/visit_work/home";
    public static final String ROUTE_PROPERTY_WORK = "/property_work/home";
    /**
     * The two web view destinations differ only in the first segment, which for the second value
     * ends in "_portrait".
     */
    public static final String ROUTE_WEBVIEW = "/webview/home";
    public static final String ROUTE_WEBVIEW_PORTRAIT = "/webview_portrait/home";
    /**
     * The fee constant and its result constant both spell "praking" in name and value, and that
     * spelling is part of the value.
     */
    public static final String ROUTE_PRAKING_FEE = "/praking_fee/home";
    public static final String ROUTE_PRAKING_FEE_RESULT = "/praking_fee_result/home";



    /**
     * 我的->巡逻录入
     */
    public static final String ROUTE_INSPECTION_MGENT_HOME = "/inspection_mgent/main";
    /**
     * The detail value adds "_detail" to the home value's first segment and keeps "/main".
     */
    public static final String ROUTE_INSPECTION_MGENT_DETAIL = "/inspection_mgent_detail/main";
    /***********************巡检点管理********************************/
    public static final String ROUTE_INSPECTION_ASSETS_DETAIL = "/inspection_assets_detail/main";
    /***********************巡检用户管理********************************/
    public static final String ROUTE_INSPECTION_USER_MGENT_HOME = "/inspection_user_mgent/main";
    /***********************错哨记录********************************/
    public static final String ROUTE_MISSED_PATROL_HOME = "/missed_patrol/main";
    /***********************知识库********************************/
    public static final String ROUTE_KNOWLEDGE_HOME = "/knowledge_home/main";
    /***********************供应商********************************/
    public static final String ROUTE_SUPPLIER_HOME = "/supplier_home/main";
    //政策库
    public static final String ROUTE_POLICY_LIST = "/policy_list/home";
    //宵夜
    public static final String ROUTE_MIDNIGHT_SNACK = "/midnight_snack/home";
    /**
     * Follows the same "_detail" pairing, here with a "/home" second segment.
     */
    public static final String ROUTE_MIDNIGHT_SNACK_DETAIL = "/midnight_snack_detail/home";
    //个人信息
    public static final String ROUTE_PERSON_INFO = "/mine_person/info";
    //企业发票信息
    public static final String ROUTE_INVOICE_TITLE = "/invoice_title/home";
    /**
     * Detail of ROUTE_INVOICE_TITLE, built the same way.
     */
    public static final String ROUTE_INVOICE_TITLE_DETAIL = "/invoice_title_detail/home";
    //修改密码
    public static final String ROUTE_UPDATE_USER = "/update_user/home";
    //反馈
    public static final String ROUTE_MY_ARTICLE = "/my_article/home";
    //广告投放
    public static final String ROUTE_ADVERTISING = "/offline_advertising/home";
    /**
     * The advertising pair does not share a first segment: the list uses "offline_advertising",
     * the detail uses "advertising_detail".
     */
    public static final String ROUTE_ADVERTISING_DETAIL = "/advertising_detail/home";
    //广告投放明星
    public static final String ROUTE_ADVERTISING_NOTICE_DETAIL = "/advertising_notice_detail/home";
    //查询工商信息
    public static final String ROUTE_COMPANY_QUERY = "/company_query/home";
    /**
     * 评论
     */
    public static final String ROUTE_SERVICE_EDIT = "/service/edit";


    //访客审批
    public static final String ROUTE_TEAM_VISIT_HOME = "/team_visit/home";
    /**
     * Detail of ROUTE_TEAM_VISIT_HOME, again formed by adding "_detail" to the first segment.
     */
    public static final String ROUTE_TEAM_VISIT_DETAIL = "/team_visit_detail/home";


    //门禁状态
    public static final String ROUTE_DOOR_STATE = "/door_state/home";
    //懒人拍照
    public static final String ROUTE_SCAN_DECORATION = "/scan_decoration/home";
    //巡更扫码
    public static final String ROUTE_PROPERTY_WORK_SCAN = "/property_work_scan/home";
    //我的车卡
    public static final String ROUTE_MY_PRAKING = "/my_praking/home";
    //施工期
    public static final String ROUTE_MY_CONSTRUCTION = "/my_construction/home";
    //装修期
    public static final String ROUTE_MY_RENOVATION = "/my_renovation/home";
    //顶楼快捷菜单
    public static final String ROUTE_HOME_TOP_OWNER = "/home_top_owner/home";
    /**
     * The four home top constants share the "/home_top_<role>/home" form, and only the role part
     * tells them apart.
     */
    public static final String ROUTE_HOME_TOP_PROPERTY = "/home_top_property/home";
    public static final String ROUTE_HOME_TOP_TENANT = "/home_top_tenant/home";
    public static final String ROUTE_HOME_TOP_PARKING = "/home_top_parking/home";
}
