/*
 * Abstract HTTP callback whose error handler shows the server message as a toast and whose
 * connection hook does nothing.
 */
package com.solnevex.library.net.callback;

import com.solnevex.library.net.bean.NetBean;
import com.solnevex.library.utils.StringUtils;
import com.solnevex.library.utils.ToastUtils;

public abstract class HttpCallback extends AbsBaseHttpCallback {
    @Override
    public void onError(NetBean error) {
        // Code 9999 shows a toast even when the message is empty, while other codes with an empty
        // message stay silent.
        if (!StringUtils.isEmpty(error.getRepMsg()) || error.getRepCode()== 9999){
            ToastUtils.toast(error.getRepMsg());
        }
    }

    @Override
    public void onNetConned(NetBean error) {

    }
}
