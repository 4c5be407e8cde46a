/*
 * Serializable because it is nested in LoginToken, which is serialized whole.
 */
package com.solnevex.library.bean;

import java.io.Serializable;

import lombok.Data;

/**
 * 微信用户信息
 */
@Data
public class LoginWxUser implements Serializable {
    private String nickname;
    private String avatarUrl;
}
