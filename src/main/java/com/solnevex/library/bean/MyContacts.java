/*
 * Holds one contact-book entry as a serializable value; Lombok's @Data generates its accessors,
 * equals, hashCode and toString from the fields below.
 */
package com.solnevex.library.bean;

import java.io.Serializable;

import lombok.Data;

/**
 * 类 描 述: 我的通讯录
 */
@Data
public class MyContacts  implements Serializable {

    private String id;
    private String text;
    private Integer ucid;
    private Integer typeId;
    private Long userCompanyId;
    private Long userId;
    private String contactsType;
    private String certificatesType;
    private String companyPhoto;
    private String contactsTypeDesc;
    private String idCardNo;
    private String photo;
    private int sex;
    private String sexDesc;
    private String userAccount;
    private String userName;
    private String userTelephone ;
    private String ContactsName ;
    /**
     * Lombok names this boolean's accessors isClick() and setClick(), dropping the is prefix for
     * the setter.
     */
    private boolean isClick; //是否点击

}
