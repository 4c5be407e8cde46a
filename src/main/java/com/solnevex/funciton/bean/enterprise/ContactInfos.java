package com.solnevex.funciton.bean.enterprise;

import java.io.Serializable;

import lombok.Data;

/**
 * @ClassName ContactInfos
 */
@Data
public class ContactInfos implements Serializable {
    //联系人
    private String contactMan;

    //联系方式
    private String contactPhone;

    //生日
    private String birthday;

    //个人爱好
    private String hobby;

    //是否玩高尔夫
    private Integer isPlayGolf;

    //是否玩高尔夫描述
    private String isPlayGolfDesc;

    //职务
    private String position;

    //社会关系
    private String socialRelations;

    //籍贯
    private String userNative;
}
