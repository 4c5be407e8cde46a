/*
 * Abstract listener for an image upload, which receives the resulting image list, an error signal
 * or a cancel signal.
 */
package com.solnevex.library.net.callback;

import com.solnevex.library.bean.PushImage;

import java.util.List;

public abstract class AbsImageBaseHttpCallback {
    public abstract void onSuccess(List<PushImage> imgUrls);
    public abstract void onUploadError();
    public abstract void onUploadCancel();
}
