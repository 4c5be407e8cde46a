/*
 * Serializable value pairing an authorization reply code with its code string; Lombok @Data
 * generates the accessors, equals and toString.
 */
package com.solnevex.library.callback;

import java.io.Serializable;

import lombok.Data;

/**
 * 微信授权登录结果：repCode 0 表示用户同意授权，code 为换取令牌用的授权码。
 */
@Data
public class LoginEvent implements Serializable {
    private int repCode;
    private String code;

    public LoginEvent(int repCode, String code) {
        this.repCode = repCode;
        this.code = code;
    }
}
