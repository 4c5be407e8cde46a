/*
 * Request with user, date and remark text, each kept as an unparsed string.
 */
package com.solnevex.funciton.bean.assets;

import java.io.Serializable;

import lombok.Data;

@Data
public class UpdateStateRemarksReq implements Serializable {
    private String userId;
    private String userName;
    private String updateDate;
    private String content;
}
