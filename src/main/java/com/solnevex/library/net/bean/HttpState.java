/*
 * Holds the integer codes the network layer compares against: negative values for client-side
 * failures, standard HTTP statuses, and the codes carried inside the response JSON.
 */
package com.solnevex.library.net.bean;

/**
 * HTTP 的一些状态码和对于意义
 */
public class HttpState {

    //---------------------------------------------------------------------
    // HTTP 常规状态码
    //---------------------------------------------------------------------
    // 网络错误
    public static final int REQ_CODE_NET_NO_1 = -1;
    // 加载网络数据失败
    public static final int REQ_CODE_NET_NO_2 = -2;

    public static final int REQ_CODE_200 = 200;// 服务器成功返回网页
    public static final int REQ_CODE_400 = 400;// 服务器不理解请求的语法。
    public static final int REQ_CODE_401 = 401;// 请求要求身份验证。 对于需要登录的网页，服务器可能返回此响应。
    public static final int REQ_CODE_403 = 403;// 服务器拒绝请求
    public static final int REQ_CODE_500 = 500;// 服务器内部错误


    /**
     * This group describes the code inside the JSON body, the value NetBean keeps in repCode, so
     * it stays separate from httpCode even where the numbers coincide with 401 and 200.
     */
    public static final int REQ_JSON_DATA_CODE_401 = 401;// 服务器拒绝请求
    public static final int REQ_JSON_DATA_CODE_9999 = 9999;// 抛出逻辑异常
    public static final int REQ_JSON_DATA_CODE_200 = 200;
    public static final int REQ_JSON_DATA_CODE_80001 = 80001;// 未登录
    public static final int REQ_JSON_DATA_CODE_80002 = 80002;// 登录过期
    public static final int REQ_JSON_DATA_CODE_80008 = 80008;// 错误的用户凭证
    public static final int REQ_JSON_DATA_CODE_0 = 0;

}
