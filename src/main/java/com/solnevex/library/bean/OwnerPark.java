/*
 * Two id and name pairs under differently spelled names; Lombok generates getPark_id and getParkId
 * as distinct accessors.
 */
package com.solnevex.library.bean;

import java.io.Serializable;

import lombok.Data;

/**
 * 用户所属园区。park_* 来自用户信息，parkId/parkName 来自网关的可切换园区列表。
 */
@Data
public class OwnerPark implements Serializable {
    private String park_id;
    private String park_name;
    /**
     * 园区管理单位
     */
    private String park_manage_org;
    private String parkId;
    private String parkName;
}
