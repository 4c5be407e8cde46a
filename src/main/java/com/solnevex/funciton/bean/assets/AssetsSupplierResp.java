/*
 * Response bean holding one asset supplier's record: its park, its type by both id and name, its
 * registration and contact details, a list of contact entries, and when it was created and last
 * updated.
 */
package com.solnevex.funciton.bean.assets;

import java.io.Serializable;
import java.util.Date;
import java.util.List;

import lombok.Data;
import lombok.ToString;

@Data
@ToString
public class AssetsSupplierResp implements Serializable {

    private String id;
    private String parkId;
    private String typeId;
    private String typeName;
    private String name;
    private String creditCode;
    private String businessLicense;
    private String tel;
    private String fax;
    private String email;
    private String website;
    private String address;
    private String detailAddress;
    private String remark;

    /**
     * Contact people for the supplier; no default is assigned, so it stays null until it is set.
     */
    private List<AddContact> contactArray;

    private Date createTime;
    private Date updateTime;


}
