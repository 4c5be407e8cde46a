/*
 * Lombok @Data generates accessors, equals and hashCode for areaId and areaName.
 */
package com.solnevex.library.bean;

import java.io.Serializable;

import lombok.Data;

/**
 * 省/市/区
 */
@Data
public class ProvinceBean implements Serializable {
    private String areaId;
    private String areaName;
}
