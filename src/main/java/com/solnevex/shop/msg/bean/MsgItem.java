package com.solnevex.shop.msg.bean;

import java.io.Serializable;

import lombok.Data;

/**
 * 文件描述：消息列表实体
 */
@Data
public class MsgItem implements Serializable {
    private String msg_id;                      //String 消息主键
    private String park_id;                     //String 项目编号
    private String receiver_user_id;            //String 接收消息的用户主键
    private String receiver_name;               //String 接收消息的用户姓名
    private String receiver_type;               //String 接收消息的用户类型编码 0：超级管理员 1：园区管理员 2：业主 3：租户 4：客户 6：商户
    private String business_type_code;          //String 消息类型编码 1:工单消息 2:业务消息 3:公告消息 4:其他消息
    private String sub_type_code;               //String 子消息类型编码 业务消息：101:工单变更消息，102:账单变更消息，103:商品变更消息，104:其他 工单消息：201:工单消息(订单消息)，202:投诉消息，203:报修消息 公告消息：301:公告消息
    private String msg_ticker;                  //String 消息概览
    private String msg_title;                   //String 消息标题
    private String msg_text;                    //String 消息文本
    private String msg_param;                   //String 消息参数(json) 客户端反序列化
    private int status;                       //Integer 消息状态 0：无效 1：正常 2：锁定 3：注销
    /**
     * Times are kept as the strings received and are not parsed into dates.
     */
    private String created_time;                //Date 创建时间
    private String send_time;                   //Date 发送时间
    /**
     * Keep is_read and read_time consistent: read_time is non-empty whenever is_read is 1.
     */
    private int is_read;                      //Integer 消息是否已读 0：未读 1：已读
    private String read_time;                   //Date 消息已读的时间。消息已读时不为空
    private String type_image;                  //String 消息分类图标url
}
