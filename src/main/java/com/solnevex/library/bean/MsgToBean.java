/*
 * Carries the target page, subpage and record ids of a message as plain strings, one field per
 * kind of record. Lombok's @Data supplies the getters, setters, equals, hashCode and toString.
 * Serializable lets instances pass through Java serialization.
 */
package com.solnevex.library.bean;

import java.io.Serializable;

import lombok.Data;

@Data
public class MsgToBean implements Serializable{
    private String app_view;       //跳转页面
    private String model_name;    //跳转子页面
    private String park_id;      //园区ID
    private String zl_msg_id;      //消息ID
    private String action_id;      //审批详情用的
    private String way_apply_id;    //出行申请用的
    private String info_id;    //系统公告、活动管理用的
    private String sale_order_id;   //商品订单（推广商品订单）
    private String crowd_id;        //项目详情
    private String crowd_support_id;        //项目支持计划详情
    private String pass_id;     //物业费账单详情id
    private String company_id;
    private String id;
    private String repairs_id;
    private String instance_sn;
    private String process_id;
    private String order_id;        //活动订单用的
    private String url;        //消息url
    private String visitor_apply_id;
    private String body;        //物业费账单详情用的
    /**
     * This is separate from order_id: Lombok makes getOrderId here and getOrder_id there.
     */
    private String orderId;        //订单ID
}
