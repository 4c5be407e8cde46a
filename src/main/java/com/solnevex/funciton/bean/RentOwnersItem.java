/*
 * Lombok data holder for a room owner. ownerId starts empty and the data list starts as an empty
 * ArrayList, though the setters may later store null.
 */
package com.solnevex.funciton.bean;

import com.solnevex.funciton.bean.visitor.VisitorData;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import lombok.Data;

/**
 * 描述: 房源销售状态-房源数据封装
 **/
@Data
public class RentOwnersItem implements Serializable{
    private String ownerId="";
    private String ownerName;
    private int relatedType;
    private String roomId;
    private List<VisitorData> data=new ArrayList<>();
}
