/*
 * Holds a contact's name, phone, email, QQ and remark as strings, with Lombok @Data supplying
 * accessors, equals, hashCode and toString.
 */
package com.solnevex.funciton.bean.assets;

import java.io.Serializable;

import lombok.Data;

@Data
public class AddContact implements Serializable{
    //联系人姓名
    private String contact;
    //手机号码
    private String tel;
    //邮箱
    private String email;
    //QQ
    private String qq;
    //备注
    private String remark;
}
