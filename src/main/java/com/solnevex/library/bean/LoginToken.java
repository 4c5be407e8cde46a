/*
 * Serializable, including the nested LoginWxUser, as an Intent extra requires; Lombok generates
 * isWx_bound as the getter of the boolean.
 */
package com.solnevex.library.bean;

import java.io.Serializable;

import lombok.Data;

/**
 * 登录返回的令牌，保存在 SP 的 "token" 中，也通过 Intent 传递。
 */
@Data
public class LoginToken implements Serializable {
    private String access_token;
    private String token_type;
    /**
     * 微信登录时：该微信是否已绑定账号
     */
    private boolean wx_bound;
    /**
     * 微信登录时：微信用户信息
     */
    private LoginWxUser wx_user;
    /**
     * 微信授权 code
     */
    private String code;
}
