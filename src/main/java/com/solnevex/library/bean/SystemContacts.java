/*
 * Four plain string fields; Lombok @Data generates getters such as getUser_name.
 */
package com.solnevex.library.bean;

import java.io.Serializable;

import lombok.Data;

/**
 * 企业系统联系人
 */
@Data
public class SystemContacts implements Serializable {
    private String user_name;
    private String user_account;
    private String photo;
    private String companyPhoto;
}
