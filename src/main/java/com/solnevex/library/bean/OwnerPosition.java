/*
 * Lombok @Data generates getPosition_name and setPosition_name for the single field.
 */
package com.solnevex.library.bean;

import java.io.Serializable;

import lombok.Data;

/**
 * 用户职位
 */
@Data
public class OwnerPosition implements Serializable {
    private String position_name;
}
