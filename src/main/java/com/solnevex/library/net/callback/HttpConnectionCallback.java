package com.solnevex.library.net.callback;

/**
 * 描述: 联网回调
 */
public interface HttpConnectionCallback {
    /**
     * 成功返回
     * @param result
     * @param statusCode
     * @param check
     */
    void onSuccess(String result, int statusCode,String check) ;

    /**
     * 失败返回：可进一步通过errorCode来处理失败的原因
     * @param errorMsg
     * @param errorCode
     * @param check
     */
    void onError(String errorMsg,int errorCode,String check) ;
}
