package com.solnevex.funciton.bean.enterprise;

import java.io.Serializable;

import lombok.Data;

/**
 * 公司法人信息
 */

@Data
public class CompanyLegalPersonInfo implements Serializable {
    private String userId = "";//法人userid
    private String userName = "";//法人名称
    private String position = "";//职务
    private String userAccount = "";//法人电话
    private String birthday = "";//生日
    private String userNative = "";//籍贯
    private String hobby = "";//兴趣爱好
    /**
     * Unlike the String fields, which start as "", this stays null until set.
     */
    private Integer isPlayGolf;//是否喜欢高尔夫
    private String socialRelations = "";//社会关系
}
