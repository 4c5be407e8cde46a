/*
 * Routes the user to app screens from three sources: menu entries (CompanyMode nodes), scanned QR
 * results and push-message payloads. Permission checks walk the cached service tree from
 * SP.getAllService, comparing only the children of each top-level entry, and can open the matched
 * entry through skipToMyActivity. Screens are opened mostly by ARouter path strings, with
 * WebViewJsActivity started directly for web pages. Push handling parses the JSON extra, navigates
 * via goMsgTarget, then posts a read receipt through updateMsgRead when the user is logged in.
 */
package com.solnevex.library.utils;

import android.content.Context;
import android.content.Intent;

import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.fastjson.JSONObject;
import com.solnevex.library.R;
import com.solnevex.library.bean.CompanyMode;
import com.solnevex.library.bean.MsgToBean;
import com.solnevex.library.bean.QRCodeBean;
import com.solnevex.library.config.SolneVexConfig;
import com.solnevex.library.net.bean.NetBean;
import com.solnevex.library.net.callback.HttpCallback;
import com.solnevex.library.net.connection.NetHelper;
import com.solnevex.library.net.connection.NetHelper2;
import com.solnevex.library.view.WebViewJsActivity;

import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class ActivityTool {

    /**
     * 判断是否拥有该权限
     *
     * @param mContext
     * @return
     */
    public static boolean scanCompanyModePermissions(Context mContext, String textValue, int whereFlag) {

        // flag is never reassigned, so every exit other than a match returns false.
        boolean flag = false;
        // The cast assumes SP holds a list of CompanyMode; a null list (nothing cached) means no
        // permission.
        List<CompanyMode> list = (List<CompanyMode>) SP.getAllService(mContext);

        if (null == list) {
            return flag;
        }

        for (CompanyMode companyMode : list) {

            CompanyMode development;

            // Only second-level entries are compared, so a top-level entry whose own value equals
            // textValue does not count as a match.
            Iterator<CompanyMode> ite = companyMode.getChildren().iterator();

            while (ite.hasNext()) {
                development = ite.next();

                // Exact, case-sensitive match on the child's value; the first match in list order
                // wins, so a later duplicate value in the tree is never reached.
                if (development.getValue().equals(textValue)) {

                    // 0 直接打开对应模块的功能
                    if (whereFlag == 0) {

                        skipToMyActivity(mContext, development);
                    }

                    // True is returned whether or not navigation happened, so callers cannot tell
                    // the two apart from the result.
                    return true;
                }
            }
        }
        return flag;
    }

    /**
     * 判断是否拥有该权限
     *
     * @param mContext
     * @return
     */
    public static CompanyMode scanCompanyMode(Context mContext, String textValue, int whereFlag) {

        // Same search as scanCompanyModePermissions, but returns the matched node so callers can
        // read its text or attrValue; null covers both an empty cache and no match.
        List<CompanyMode> list = (List<CompanyMode>) SP.getAllService(mContext);

        if (null == list) {
            return null;
        }

        for (CompanyMode companyMode : list) {

            CompanyMode development;

            Iterator<CompanyMode> ite = companyMode.getChildren().iterator();

            while (ite.hasNext()) {
                development = ite.next();

                if (development.getValue().equals(textValue)) {

                    // 0 直接打开对应模块的功能
                    if (whereFlag == 0) {

                        skipToMyActivity(mContext, development);
                    }

                    return development;
                }
            }
        }
        return null;
    }

    /**
     * 跳转到对应的模块
     *
     * @param mContext
     * @param c
     */
    public static void skipToMyActivity(Context mContext, CompanyMode c) {

        // A null context or entry returns silently, with no toast.
        if (null == mContext || null == c) {
            return;
        }

        // The entry's value is the routing key; attrValue, when non-empty, is used as a web URL
        // and selects the web branches below instead of the native switch.
        String attrValue = c.getValue();

        if (!StringUtils.isEmpty(c.getAttrValue())) {

            // This group and the next two all open the ARouter /webview/home page with attrValue
            // as the url extra; none of them passes a title.
            if ("1029".equals(attrValue) || "operation_report".equals(attrValue)
                    || "employee_registration".equals(attrValue)
                    || "fee_hisotry".equals(attrValue)
                    || "entrance_guard".equals(attrValue)) {

                ARouter.getInstance()
                        .build("/webview/home")
                        .withString("url", c.getAttrValue())
                        .navigation();

            } else if ("1801801".equals(attrValue)) {
                ARouter.getInstance().build("/webview/home")
                        .withString("url", c.getAttrValue())
                        .navigation();
            } else if ("lease_revenue".equals(attrValue) || "leasing_analysis".equals(attrValue)
                    || "bill_statistics".equals(attrValue) || "security_warning".equals(attrValue)
                    || "leasing_analysis".equals(attrValue)) { //租赁收入
                ARouter.getInstance().build("/webview/home")
                        .withString("url", c.getAttrValue())
                        .navigation();
            } else {
                // Any other key that has a URL opens WebViewJsActivity directly, passing the
                // entry's text as the title extra alongside the url.
                Intent mIntent = new Intent(mContext, WebViewJsActivity.class);
                mIntent.putExtra("title", c.getText());
                mIntent.putExtra("url", c.getAttrValue());
                mContext.startActivity(mIntent);
            }
        } else {

            // Without a URL the value maps to a native module path; a String switch throws
            // NullPointerException if getValue() returned null. Several keys share one path, e.g.
            // both "1003" and "work_order" open /work_list/home.
            switch (attrValue) {

                case "passb_management": // PassB管理器
                    ARouter.getInstance().build("/my_construction/home").navigation();
                    break;
                case "decoration_inspection": // 装修巡检
                    ARouter.getInstance().build("/my_decoration/home").navigation();
                    break;
                case "passa_management": // PassA管理
                    ARouter.getInstance().build("/my_renovation/home").navigation();
                    break;
                case "bus_sign": // 巡更
                    ARouter.getInstance().build("/inspect/ticket").navigation();
                    break;
                case "1003": // 工单
                case "work_order":
                    ARouter.getInstance().build("/work_list/home").navigation();
                    break;
                case "1120": // 随手拍
                case "casualpicture":
                    ARouter.getInstance().build("/readily/photo_home").navigation();
                    break;
                case "operation_message": // 统计
                    // A known key with no screen yet shows the same coming-soon toast as the
                    // default branch.
                    ToastUtils.toast(mContext.getString(R.string.toast_coming_soon));
                    break;
                case "SayToParty": // 我的党员
                case "audit_review": // 身份审核
                    ARouter.getInstance().build("/party/auth_home").navigation();
                    break;
                case "release_goods": // 物品发布
                    ARouter.getInstance().build("/my_article/home").navigation();
                    break;
                case "release_car": //车位发布
                    ARouter.getInstance().build("/my_praking/home").navigation();
                    break;
                case "22117176": //物业报事
                case "property_worksheet": //物业报事
                    ARouter.getInstance().build("/property_work/home").navigation();
                    break;
                case "visitor_management": //访客管理
                    ARouter.getInstance().build("/visitor_main/home").navigation();
                    break;
                case "personal_enquiry": //个人信息查询
                case "operate_park": //运营园区
                    ARouter.getInstance().build("/user_query/home").navigation();
                    break;
                case "enterprise_query": //企业信息查询
                    ARouter.getInstance().build("/company_query/home").navigation();
                    break;
                case "data_report": //数据报表
                    // This switch is only reached when attrValue is empty, so the test here always
                    // passes and data_report shows a toast instead of navigating.
                    if (StringUtils.isEmpty(c.getAttrValue())){
                        ToastUtils.toast(mContext.getString(R.string.coming_soon));
                    }
                    break;
                case "enterprise_visit": //企业走访
                    ARouter.getInstance().build("/enterprise/home").navigation();
                    break;
                case "parking_fee": // 缴费
                    ARouter.getInstance().build("/praking_fee/home").navigation();
                    break;
                case "universal_marketing": // 全民营销
                    // Navigates only for a logged-in user; otherwise nothing happens and no toast
                    // is shown.
                    if (LoginUtils.isLogin(mContext)) {
                        ARouter.getInstance().build("/universal_marketing/home").navigation();
                    }
                    break;
                case "car_owner": // 车主管理
                    ARouter.getInstance().build("/owner_card_query/home").navigation();
                    break;
                case "visit_make_appointment": // 参观预约
                    ARouter.getInstance().build("/team_visit/home").navigation();
                    break;
                case "estate_lease_app": // 房产租借申请
                    ARouter.getInstance().build("/housing_rental/home").navigation();
                    break;
                case "property_patrol": // 园区巡检
                    ARouter.getInstance().build("/property_Patrol/home").navigation();
                    break;
                case "business_operations": // 企业运营
                    ARouter.getInstance().build("/enterprise_operation/home").navigation();
                    break;
                case "policy_record": // 政策申报
                    ARouter.getInstance().build("/policy_list/home").navigation();
                    break;
                case "bill_book":
                    ARouter.getInstance().build("/invoice_title/home").navigation();
                    break;
                case "night_snack_park": // 深夜食堂入园报备
                    ARouter.getInstance().build("/midnight_snack/home").navigation();
                    break;
                case "park_month_card": // 包月车辆入园审批
                    ARouter.getInstance().build("/card_approval/home").navigation();
                    break;
                case "Rental_control_report":
                    ARouter.getInstance().build("/rent_control/home").navigation();
                    break;
                case "tianan_sales_repott":
                    ARouter.getInstance().build("/sales_control/home").navigation();
                    break;
                case "valley_property_list": //资产台账
                    ARouter.getInstance().build("/assets_mgemt/main").navigation();
                    break;
                case "valley_print_card":
                    ARouter.getInstance().build("/knowledge_home/main").navigation();
                    break;
                case "monthly_card_suspension_approv": //包月车的停卡（待审批列表）
                    ARouter.getInstance().build("/card_stop/home").navigation();
                    break;
                case "offline_advertising":
                    ARouter.getInstance().build("/offline_advertising/home").navigation();
                    break;
                case "door_state":
                    ARouter.getInstance().build("/door_state/home").navigation();
                    break;
                default:
                    // Unrecognised keys fall back to a coming-soon toast rather than failing.
                    ToastUtils.toast(mContext.getString(R.string.toast_coming_soon));
                    break;
            }
        }
    }

    /**
     * 扫码跳转
     *
     * @param context
     * @param qr
     */
    public static void skipToQRActivity(final Context context, QRCodeBean qr) {

        if (null == qr) {
            return;
        }

        // The whole bean is logged through its toString before any routing decision.
        ZLLogger.debug("扫码请求返回结果 -- > " + qr.toString());

        String qr_code = qr.getBusinessTypeCode();
        String qr_json_param = qr.getJsonParam();

        // An empty business type code does nothing; a null code passes this test but then matches
        // neither known code, so it also does nothing.
        if (!"".equals(qr_code)) {

            if ("pms_company_passport".equals(qr_code)) {

                // Whether the passport scan proceeds depends on the release_goods menu entry;
                // whereFlag 1 checks without opening that entry, and the raw jsonParam is
                // forwarded for the target screen to parse.
                if (scanCompanyModePermissions(context, "release_goods", 1)) {
                    ARouter.getInstance().build("/person_record/detail")
                            .withString("qr_json_param", qr_json_param)
                            .navigation();

                } else {
                    ToastUtils.toast(context.getString(R.string.toast_coming_soon));
                }

            } else if ("pms_inspection".equals(qr_code)) {


                // Same pattern: the inspection scan requires the decoration_inspection entry,
                // otherwise a coming-soon toast is shown.
                if (scanCompanyModePermissions(context, "decoration_inspection", 1)) {
                    ARouter.getInstance().build("/scan_decoration/home")
                            .withString("qr_json_param", qr_json_param)
                            .navigation();
                } else {
                    ToastUtils.toast(context.getString(R.string.toast_coming_soon));
                }
            }
        }
    }

    //收到推送消息后，解析参数
    public static void parseMsg(Context context, String msg) {
        // msg is a JSON object whose extra field is itself a JSON string; navigation runs first,
        // then the same string is parsed again here to get the message id.
        JSONObject jsonObject = JSONObject.parseObject(msg);
        String extraStr = jsonObject.getString("extra");
        ActivityTool.goMsgTarget(context, extraStr);
        MsgToBean msgToBean = JSONObject.parseObject(extraStr, MsgToBean.class);
        // Without a parsable extra no read receipt is sent.
        if (msgToBean == null) {
            return;
        }
        //更新消息为已读
        updateMsgRead(context, msgToBean.getZl_msg_id());
    }

    //更新消息的已读状态
    public static void updateMsgRead(Context context, String msgId) {
        // Logged-out users skip the request entirely.
        if (LoginUtils.isLogin(context)) {
            String url = SolneVexConfig.getZLParkHttpUrl("/api/MessageNotice/update_messagenotice_is_read");
            Map<String, String> params = new HashMap<>();
            // Concatenating with "" turns a null id into the text "null" rather than a null
            // parameter.
            params.put("msg_id", "" + msgId);
            // Only success is handled, and it just logs; the response data is read but not used.
            NetHelper.reqPost(context, url, params, new HttpCallback() {
                @Override
                public void onSuccess(NetBean result) {
                    ZLLogger.debug("更新消息已读成功！");
                    result.getRepData();
                }
            });
        }
    }


    /**
     * 跳转推送消息的目标界面
     * app_view 目标界面
     * url h5链接
     */
    public static void goMsgTarget(Context context, String extra) {
        // An empty extra or a missing app_view ends silently without navigating.
        if (StringUtils.isEmpty(extra)) {
            return;
        }
        MsgToBean msgToBean = JSONObject.parseObject(extra, MsgToBean.class);
        if (msgToBean == null || StringUtils.isEmpty(msgToBean.getApp_view())) {
            return;
        }
        // The app_view value is matched in order against the known views below; an unlisted value
        // falls through every branch and does nothing.
        ZLLogger.debug("app_view==" + msgToBean.getApp_view());
        String app_view = msgToBean.getApp_view();
        // External redirect messages open their H5 url in WebViewJsActivity; an empty url aborts.
        if ("umeng_message_out_redirect".equals(app_view)) {
            if (StringUtils.isEmpty(msgToBean.getUrl())) {
                return;
            }
            Intent intent = new Intent(context, WebViewJsActivity.class);
            intent.putExtra("url", msgToBean.getUrl());
            context.startActivity(intent);
        } else if ("visitor_decoration_details".equals(app_view)) {//装修预约审批
            ARouter.getInstance().build("/my_renovation/home").navigation();
        } else if ("visitor_construction_details".equals(app_view)) { //施工放行证申请审批
            ARouter.getInstance().build("/my_construction/home").navigation();
        } else if ("process_instance".equals(app_view)) {//物业报事
            // startActivity hands the whole MsgToBean to the target screen, whereas the direct
            // ARouter calls pass only an id, body, order id, index or nothing.
            startActivity(msgToBean, "/work_list/home");
        } else if ("casualpicture".equals(app_view)) {//随手拍
            startActivity(msgToBean, "/readily_photo/detail");
        } else if ("visitors_details".equals(app_view)) {//访客单（待审批，通过，拒绝，到访提醒）
            startActivity(msgToBean, "/visitor_main_detail/home");
        } else if ("national_markting_details".equals(app_view)) {//全民营销评论录入提醒
            startActivity(msgToBean, "/universal_marketing/home");
        } else if ("national_markting_assign".equals(app_view)) {//全民营销未评论提醒
            startActivity(msgToBean, "/universal_marketing/home");
        } else if ("visit_order_list".equals(app_view)) {   //参观预约 开启App（待接收）
            startActivity(msgToBean, "/visit_work/home");
        } else if ("assets_inspection_details".equals(app_view)) {//资产巡检未完成提醒和资产巡检的审核提醒
            // Screens that need only the record id receive it as the id extra.
            ARouter.getInstance().build("/inspection_user_mgent/main")
                    .withString("id", msgToBean.getId())
                    .navigation();
        } else if ("assets_missed_patrol_list".equals(app_view)) {//资产漏检提醒
            startActivity(msgToBean, "/missed_patrol/main");

        } else if ("assets_work_order_add".equals(app_view)
                || "assets_work_order_repair".equals(app_view)
                || "assets_work_order_acceptance".equals(app_view)
                || "assets_work_order_refuse".equals(app_view)) { //设备报修（工单提醒）
            //保修中，验收中，被拒绝工单提醒
            ARouter.getInstance().build("/assets_work_list_detail/main")
                    .withString("id", msgToBean.getId())
                    .navigation();

        } else if ("assets_expire".equals(app_view)) {
            // 先查询资产详情，再跳转到详情页
            Map<String, Object> params = new HashMap<>();
            // Expiry messages first fetch the asset record from the gateway by posting the id as
            // JSON; the detail page is opened only from onSuccess, carrying the raw response data,
            // so without a successful response no page opens here.
            String url = SolneVexConfig.getGatewayUrl("/solnevex-assets/api/assetsRecordList/getAssetsRecordModel");
            params.put("id", msgToBean.getId());
            NetHelper2.reqPostJson(context, url, params, new HttpCallback() {
                @Override
                public void onSuccess(NetBean result) {
                    ARouter.getInstance().build("/assets_detail/main")
                            .withString("data", result.getRepData())
                            .navigation();
                }
            }, true);
        } else if ("park_apply_view".equals(app_view)) {//停卡审批(待审批、驳回、同意/营运/车队)
            ARouter.getInstance().build("/card_stop/home").navigation();
        } else if ("advert_expire_view".equals(app_view)) {//广告到期提醒
            ARouter.getInstance().build("/advertising_notice_detail/home")
                    .withString("data", msgToBean.getBody())
                    .navigation();
        } else if ("audit_order_view".equals(app_view)) {//广告审批（待审批）
            // Index 1 is passed to the advertising list screen, which decides what that position
            // shows.
            ARouter.getInstance().build("/offline_advertising/home")
                    .withInt("index", 1)
                    .navigation();
        } else if ("audit_order_details_view".equals(app_view)) {//广告审批（通过、拒绝）
            ARouter.getInstance().build("/advertising_detail/home")
                    .withString("id", msgToBean.getOrderId())
                    .navigation();
        } else if ("park_audit_order_view".equals(app_view)) {//包月车辆进园审批（待审批、驳回、同意）
            ARouter.getInstance().build("/card_approval/home").navigation();
        } else if ("interview_order".equals(app_view)) {   //参观预约 开启App（待接收）
            ARouter.getInstance().build("/visit_work/home").navigation();
        }

    }

    /**
     * The bean is stored under its class's simple name, so target screens must read the extra
     * under the key MsgToBean.
     */
    public static void startActivity(MsgToBean m, String url) {
        ARouter.getInstance().build(url)
                .withSerializable(MsgToBean.class.getSimpleName(), m)
                .navigation();
    }

}
