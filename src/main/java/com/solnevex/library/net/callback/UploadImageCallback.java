/*
 * Image-upload callback that shows fixed toasts on cancel and on failure, leaving onSuccess to
 * subclasses.
 */
package com.solnevex.library.net.callback;

import com.solnevex.library.utils.ToastUtils;

public abstract class UploadImageCallback extends AbsImageBaseHttpCallback {
    @Override
    public void onUploadCancel() {
        ToastUtils.toast("已取消上传");
    }

    @Override
    public void onUploadError() {
        ToastUtils.toast("上传失败");
    }
}
