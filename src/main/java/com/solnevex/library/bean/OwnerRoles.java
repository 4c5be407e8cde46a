/*
 * Lombok @Data generates accessors, equals and hashCode for both fields.
 */
package com.solnevex.library.bean;

import java.io.Serializable;

import lombok.Data;

/**
 * 用户角色
 */
@Data
public class OwnerRoles implements Serializable {
    private String role_code;
    private String role_name;
}
