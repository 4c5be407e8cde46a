/*
 * Base callback for a permission request: subclasses must handle success, while a denial by
 * default logs and shows a toast asking the user to allow it in settings.
 */
package com.solnevex.library.callback;

import com.solnevex.library.utils.ToastUtils;
import com.solnevex.library.utils.ZLLogger;

/**
 * 权限请求结果：全部授予时 onSuccess，被拒绝时 onError（默认提示用户去设置中开启）。
 */
public abstract class PermissionsResultImpl {

    public abstract void onSuccess();

    public void onError() {
        ZLLogger.debug("权限被拒绝");
        ToastUtils.toast("请求权限失败，请在设置中允许权限！");
    }
}
