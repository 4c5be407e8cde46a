/*
 * Serializable record of one tenant entry, used in the monthly join and leave lists of OwnerCount
 * and TenantCount, with accessors generated by Lombok @Data.
 */
package com.solnevex.funciton.bean.hometop;

import java.io.Serializable;
import java.util.Date;

import lombok.Data;

@Data
public class OwnerBean implements Serializable {
    public int ralated_type;// 类型
    public int owner_type;// 客户类型
    public String owner_id;// 客户id
    public Date join_date;// 入驻时间
    public Date transfer_time;// 转租时间
    public String owner_name;// 客户名称
    public String owner_img;// 客户logo
    public String full_room_name;// 楼层名称
}
