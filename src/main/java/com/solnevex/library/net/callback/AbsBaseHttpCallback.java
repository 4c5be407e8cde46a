package com.solnevex.library.net.callback;

import com.solnevex.library.net.bean.NetBean;

/**
 * 网络请求回调
 * What NetConnection reports for one request: onSuccess for business code 0 or 200, onError for
 * any other business code or HTTP error, onNetConned when no HTTP answer arrived at all.
 */
public abstract class AbsBaseHttpCallback {

    /**
     * 请求成功，result.getRepData() 为返回的 data
     */
    public abstract void onSuccess(NetBean result);

    /**
     * 服务端返回错误
     */
    public abstract void onError(NetBean error);

    /**
     * 网络连接失败
     */
    public abstract void onNetConned(NetBean error);
}
