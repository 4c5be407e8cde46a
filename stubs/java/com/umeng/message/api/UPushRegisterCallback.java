/*
 * Plain stand-in for the Umeng push SDK (a service, not rebuilt): the answer to PushAgent.register.
 */
package com.umeng.message.api;

public interface UPushRegisterCallback {

    void onSuccess(String deviceToken);

    void onFailure(String errCode, String errDesc);
}
