/*
 * Serializable holder of one car passage record's values, with no logic of its own; Lombok's @Data
 * generates every getter, setter, equals, hashCode and toString.
 */
package com.solnevex.funciton.bean;

import java.io.Serializable;
import java.util.Date;
import lombok.Data;

@Data
public class ParkCarPassResp implements Serializable {
    private String id;

    private Long createUser;

    private String createUserName;

    private Date createTime;

    private Long updateUser;

    private String updateUserName;

    private Date updateTime;

    private String carJsstOrder;

    /**
     * Primitive, so an unset price reads 0.0 and can never be null.
     */
    private double carJsstPrice;

    private String carNum;

    private int carPassType;

    private Date carPassTime;

    private Date carInTime;

    private String carPassRemark;

    private Long parkId;

    private Long userParkId;

    private String userParkName;

    private Long areaId;

    private String orgName;

}
