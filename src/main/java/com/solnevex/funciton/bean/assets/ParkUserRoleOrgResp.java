/*
 * Holds one user's role and organisation within a park as a serializable Lombok data holder.
 */
package com.solnevex.funciton.bean.assets;

import java.io.Serializable;

import lombok.Data;

/**
 * Every id here is a String, while ParkTaskAssetsResp stores parkId as a Long, so a value passed
 * between the two must be converted.
 */
@Data
public class ParkUserRoleOrgResp implements Serializable {

    /**
     * 园区id
     */
    private String parkId;
    private String managerId;
    /**
     * 用户id
     */
    private String userId;
    /**
     * 角色id
     */
    private String roleId;
    /**
     * 角色名
     */
    private String roleName;
    /**
     * 角色code
     */
    private String roleCode;
    /**
     * 组织id
     */
    private String orgId;
}
