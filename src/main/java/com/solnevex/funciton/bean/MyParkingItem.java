/*
 * Carries one parking pass record as a serializable bean whose accessors are generated by Lombok
 * rather than written out.
 */
package com.solnevex.funciton.bean;

import java.io.Serializable;

import lombok.Data;

@Data
public class MyParkingItem implements Serializable {
    private int areaId;
    private  String carInTime;
    private String carJsstOrder;
    private double carJsstPrice;
    private String carNum;
    private String carPassRemark;
    private String carPassTime;
    private int carPassType;
    private String createTime;
    private int createUser;
    private String createUserName;
    private String id;
    private String orgName;
    private int parkId;
    private String updateTime;
    private int updateUser;
    private String updateUserName;
    private  int userParkId;
    private String userParkName;

}
