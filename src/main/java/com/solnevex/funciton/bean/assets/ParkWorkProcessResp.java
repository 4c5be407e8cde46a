/*
 * Carries one step of an abnormal work order's process as a serializable response object; Lombok
 * @Data generates its getters, setters, equals, hashCode and toString, and no field has a default
 * or a check.
 */
package com.solnevex.funciton.bean.assets;

import java.io.Serializable;
import java.util.Date;

import lombok.Data;

/**
 * <p>
 * 异常工单流程表
 * </p>
 */
@Data
public class ParkWorkProcessResp implements Serializable {

    private Long id;

    private Long parkId;

    /**
     * 异常工单id
     */
    private Long workId;

    private Long userId;

    private String userName;
    /**
     * 状态
     */
    private Integer state;

    /**
     * Set apart from state, so nothing here keeps the code and its text in agreement.
     */
    private String stateDesc;

    /**
     * 步骤
     */
    private String title;

    /**
     * 工单状态
     */
    private Integer repairState;

    private String repairStateDesc;

    /**
     * 描述
     */
    private String content;

    private Date createTime;

    private String createUserName;

    private Long createUser;

    private Long updateUser;

    private String updateUserName;

    private Date updateUserTime;

}
