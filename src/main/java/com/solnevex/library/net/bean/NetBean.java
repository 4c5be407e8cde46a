/*
 * Carries one network result through the callbacks: the HTTP-level status, error text and raw
 * body, plus what was read from the server's JSON, namely its code, the JSON itself, the data
 * part, the message and the error. The network helpers fill it and hand it to HttpCallback, and
 * model classes such as DictModel read getRepData to parse payloads. repCode starts at 1024, which
 * matches none of the HttpState constants, so an unset code is never mistaken for a known one.
 */
package com.solnevex.library.net.bean;

import com.solnevex.library.utils.StringUtils;

import java.io.Serializable;

public class NetBean implements Serializable {

    public NetBean() {
    }

    /**
     * Sets only the HTTP fields; the rep fields keep their defaults, and isSuccess stays false
     * until setSuccess is called.
     */
    public NetBean(int httpCode, String httpError, String httpBody) {
        this.httpCode = httpCode;
        this.httpError = httpError;
        this.httpBody = httpBody;
    }

    /**
     * 请求是否成功
     * true 为成功 ，false 则是表示失败 【一般表示由客户端的错误】
     */
    boolean isSuccess;

    /**
     * 服务器 http 状态码
     * 服务端返回的独立的状态码，相当于HTTP的协议code
     */
    int httpCode;
    /**
     * 表示 错误的提示信息
     */
    String httpError;
    /**
     * 服务端返回的原始数据
     */
    String httpBody;
    /**
     * 服务端返回的 状态码
     * 可能是给端自己独定义的状态码
     */
    int repCode = 1024;
    /**
     * 服务端返回的json
     */
    String repJson;
    /**
     * 服务端返回的data 值
     * 如果  repJson 中不存在 data 值 则 repData = repJson
     * 如果  为 repData = "" 则表示 json 解析异常
     */
    String repData;
    /**
     * 服务端返回的一些提示信息
     */
    String repMsg;
    /**
     * 服务端返回的错误信息
     */
    String repError;

    public boolean isSuccess() {
        return isSuccess;
    }

    public void setSuccess(boolean success) {
        isSuccess = success;
    }

    public int getHttpCode() {
        return httpCode;
    }

    public void setHttpCode(int httpCode) {
        this.httpCode = httpCode;
    }

    public String getHttpBody() {
        return httpBody;
    }

    public void setHttpBody(String httpBody) {
        this.httpBody = httpBody;
    }

    public int getRepCode() {
        return repCode;
    }

    public void setRepCode(int repCode) {
        this.repCode = repCode;
    }

    public String getRepJson() {
        return repJson;
    }

    public void setRepJson(String repJson) {
        this.repJson = repJson;
    }

    /**
     * Returns "" in place of whatever StringUtils.isEmpty reports as empty, so callers can parse
     * the result without a null check; the field itself can still hold null.
     */
    public String getRepData() {
        return StringUtils.isEmpty(repData) ? "" : repData;
    }

    public void setRepData(String repData) {
        this.repData = repData;
    }

    public String getRepMsg() {
        return repMsg;
    }

    public void setRepMsg(String repMsg) {
        this.repMsg = repMsg;
    }

    public String getRepError() {
        return repError;
    }

    public void setRepError(String repError) {
        this.repError = repError;
    }

    public String getHttpError() {
        return httpError;
    }

    public void setHttpError(String httpError) {
        this.httpError = httpError;
    }

    @Override
    public String toString() {
        // Prints the raw fields, so an unset repData shows as null here even though getRepData
        // would return "".
        return "NetBean{" +
                "httpCode=" + httpCode +
                ", httpError='" + httpError + '\'' +
                ", httpBody='" + httpBody + '\'' +
                ", repCode=" + repCode +
                ", repJson='" + repJson + '\'' +
                ", repData='" + repData + '\'' +
                ", repMsg='" + repMsg + '\'' +
                ", repError='" + repError + '\'' +
                ", isSuccess=" + isSuccess +
                '}';
    }
}
