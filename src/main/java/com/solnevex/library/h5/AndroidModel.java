/*
 * Bridges a web page shown in a ZLWebView and native Android features. h5ToApp parses a JSON
 * message with "type" and "data" and hands it to a native action: login, closing the page, QR
 * scanning, file picking, opening another web page, saving a picture or calling. Pickers and the
 * scanner report back through onActivityResult. That method turns the chosen files into a
 * MultiMedia list, shows the loading dialog and starts the upload, and mHandler gathers the upload
 * results until every file has one. Every reply to the page is a javascript: URL built by getData
 * that calls appToH5 with a JSON string, and onSend loads it on the view's thread.
 */
package com.solnevex.library.h5;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.zhihu.matisse.internal.utils.PathUtils;
import com.solnevex.library.R;
import com.solnevex.library.bean.LoginToken;
import com.solnevex.library.bean.MultiMedia;
import com.solnevex.library.bean.PrivateInfo;
import com.solnevex.library.bean.PushImage;
import com.solnevex.library.bean.User;
import com.solnevex.library.callback.DialogLoading;
import com.solnevex.library.callback.PermissionsResultImpl;
import com.solnevex.library.callback.UpLoadDialogCancel;
import com.solnevex.library.net.bean.NetBean;
import com.solnevex.library.net.callback.HttpCallback;
import com.solnevex.library.net.connection.NetHelper;
import com.solnevex.library.net.connection.UploadHelper;
import com.solnevex.library.utils.LoginUtils;
import com.solnevex.library.utils.PermissionUtils;
import com.solnevex.library.utils.SharedPreferencesHelper;
import com.solnevex.library.utils.StringUtils;
import com.solnevex.library.utils.ToastUtils;
import com.solnevex.library.utils.ZLBaseDialog;
import com.solnevex.library.utils.ZLLogger;
import com.solnevex.library.utils.zxing.activity.CaptureActivity;
import com.solnevex.library.view.WebViewJsActivity;
import com.solnevex.library.widget.ZLWebView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class AndroidModel {

    /**
     * Starts the pickers, the scanner and the next screens. It is finished by the token and
     * pageBack actions.
     */
    private Activity mContext;

    /**
     * Receives every reply through loadUrl, and is used to post work onto its thread.
     */
    private ZLWebView mView;

    /**
     * Receives the upload outcome as message codes 102 (a list of uploaded MultiMedia in obj), 103
     * (failure) and 104 (cancel). It is bound to the looper of the thread that runs the
     * constructor.
     */
    private Handler mHandler;

    /**
     * Files of the current upload. Its size is the number of results the handler waits for before
     * replying.
     */
    private List<MultiMedia> mList;

    /**
     * Uploaded URL per media index. The reply loop reads indexes 0 to size-1, so the indexes must
     * run from 0 with no gaps, or get(i) returns null.
     */
    private Map<Integer, String> mResultPaths = new HashMap<>();

    /**
     * Media type per index, kept in step with mResultPaths.
     */
    private Map<Integer, Integer> mFileTypes = new HashMap<>();

    /**
     * Created once on first use and reused for later uploads.
     */
    private DialogLoading mDialog;

    /**
     * Set by getSelectFile before a picker opens, and read when the upload finishes. True sends a
     * list of maps; false sends one comma-joined string.
     */
    private boolean isArray = false;

    /**
     * Name of the page's JavaScript function that every reply calls.
     */
    private String mAppToH5 = "appToH5";

    public AndroidModel(Activity mContext, ZLWebView mView) {
        this.mContext = mContext;
        this.mView = mView;
        mHandler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                switch (msg.what) {
                    // upload finished
                    case 102:
                        // Results may arrive in several messages. With three files, a message
                        // carrying indexes 0 and 1 leaves the size at 2 and the handler waits; a
                        // later message with index 2 completes it. A repeated index overwrites its
                        // entry and does not raise the count.
                        if (msg.obj != null) {
                            for (MultiMedia media : (List<MultiMedia>) msg.obj) {
                                mResultPaths.put(media.getIndex(), media.getUrl());
                                mFileTypes.put(media.getIndex(), media.getType());
                            }
                            if (mResultPaths.size() == mList.size()) {
                                StringBuffer imgs = new StringBuffer();
                                List<Map<String, String>> files = new ArrayList<>();
                                // Builds both reply shapes at once. For URLs a and b of type 1,
                                // imgs becomes "a,b" and files becomes
                                // [{file_path:a,file_type:"1"},{file_path:b,file_type:"1"}]. The
                                // type is turned into a string by concatenation.
                                for (int i = 0; i < mResultPaths.size(); i++) {
                                    Map<String, String> map = new HashMap<>();
                                    map.put("file_path", mResultPaths.get(i));
                                    map.put("file_type", "" + mFileTypes.get(i));
                                    files.add(map);
                                    if (i == mResultPaths.size() - 1) {
                                        imgs.append(mResultPaths.get(i));
                                    } else {
                                        imgs.append(mResultPaths.get(i)).append(",");
                                    }
                                }
                                ToastUtils.toast("文件上传成功！");
                                if (mDialog != null && mDialog.isShowing()) {
                                    mDialog.dismiss();
                                }
                                JSONObject mJsonBean = new JSONObject();
                                mJsonBean.put("type", "selectFile");
                                mJsonBean.put("data", isArray ? files : imgs.toString());
                                onSend(getData(mAppToH5, mJsonBean));
                            }
                        }
                        break;
                    // upload failed
                    case 103:
                        // Only the toast and the dialog react here: the page gets no reply, and
                        // the partial results stay until the next showLoadDialog.
                        ToastUtils.toast("文件上传失败，请检查文件地址是否正确！");
                        if (mDialog != null && mDialog.isShowing()) {
                            mDialog.dismiss();
                        }
                        break;
                    // upload cancelled
                    case 104:
                        ToastUtils.toast("文件上传已取消！");
                        // Unlike the other cases, this dismisses without checking that the dialog
                        // is showing.
                        if (mDialog != null) {
                            mDialog.dismiss();
                        }
                        break;
                }
            }
        };
    }

    private void showLoadDialog() {
        // each upload starts here: the results of the last one don't carry into it
        mResultPaths.clear();
        mFileTypes.clear();
        // The cancel listener is attached only once, when the dialog is first built.
        if (mDialog == null) {
            mDialog = new DialogLoading(mContext, R.style.ActionSheetDialogStyle);
            mDialog.setCanceledOnTouchOutside(false);
            mDialog.setShowMsg("正在提交数据...");
            mDialog.setOnCancelListener(new UpLoadDialogCancel(mContext));
        }
        mDialog.show();
    }

    /**
     * dataString is used only for the scanner's result code 10000. Any result with a null Intent
     * is ignored, including a scan result.
     */
    public void onActivityResult(final int requestCode, int resultCode, Intent data, String dataString) {
        if (data == null) {
            return;
        }
        // Code 6 with RESULT_OK delivers the chosen images. Each image becomes type 1 media; if
        // the list is empty, no dialog or upload starts.
        if (requestCode == 6 && resultCode == Activity.RESULT_OK) {
            List<PushImage> filePaths = PermissionUtils.getPushImagePathList(data, mContext);
            mList = new ArrayList<>();
            MultiMedia multiMedia;
            for (PushImage pushImage : filePaths) {
                multiMedia = new MultiMedia();
                multiMedia.setType(1);
                multiMedia.setUrl(pushImage.getUrl());
                mList.add(multiMedia);
            }
            if (mList.size() > 0) {
                showLoadDialog();
                UploadHelper.reqUploadFileMultiMedia(mContext, mList, mHandler);
            }
        } else if (requestCode == 5 && resultCode == 5) {
            if (data == null) {
                return;
            }
            MultiMedia media = (MultiMedia) data.getSerializableExtra(MultiMedia.class.getSimpleName());
            mList = new ArrayList<>();
            switch (media.getType()) {
                default:
                    break;
            }
            mList.add(media);
            if (mList.size() > 0) {
                showLoadDialog();
                UploadHelper.reqUploadFileMultiMedia(mContext, mList, mHandler);
            }
        } else if (requestCode == 333) {
            try {
                Uri uri = data.getData();
                if (uri == null || StringUtils.isEmpty(uri.toString())) {
                    return;
                }
                MultiMedia media = new MultiMedia();
                mList = new ArrayList<>();
                String path = PathUtils.getPath(mContext, uri);
                if (!StringUtils.isEmpty(path)) {
                    media.setName("mMultiMedia");
                    media.setUrl(path);
                    media.setType(3);
                    mList.add(media);
                    if (mList.size() > 0) {
                        showLoadDialog();
                        UploadHelper.reqUploadFileMultiMedia(mContext, mList, mHandler);
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (requestCode == 555) {
            try {
                Uri uri = data.getData();
                if (uri == null || StringUtils.isEmpty(uri.toString())) {
                    return;
                }
                MultiMedia media = new MultiMedia();
                mList = new ArrayList<>();
                String path = PathUtils.getPath(mContext, uri);
                if (!StringUtils.isEmpty(path)) {
                    media.setName("mMultiMedia");
                    media.setUrl(path);
                    media.setType(5);
                    mList.add(media);
                    if (mList.size() > 0) {
                        showLoadDialog();
                        UploadHelper.reqUploadFileMultiMedia(mContext, mList, mHandler);
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (requestCode == 666) {
            try {
                Uri uri = data.getData();
                if (uri == null || StringUtils.isEmpty(uri.toString())) {
                    return;
                }
                MultiMedia media = new MultiMedia();
                mList = new ArrayList<>();
                String path = PathUtils.getPath(mContext, uri);
                if (!StringUtils.isEmpty(path)) {
                    media.setName("mMultiMedia");
                    media.setUrl(path);
                    media.setType(6);
                    // Keeps the text after the last dot, so "/sdcard/report.pdf" gives "pdf". A
                    // path with no dot gives lastIndexOf -1 + 1 = 0, so the whole path becomes the
                    // suffix.
                    media.setSuffixName(path.substring(path.lastIndexOf(".") + 1));
                    mList.add(media);
                    if (mList.size() > 0) {
                        showLoadDialog();
                        UploadHelper.reqUploadFileMultiMedia(mContext, mList, mHandler);
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (requestCode == 10000) {
            JSONObject mJsonBean = new JSONObject();
            mJsonBean.put("type", "qrCode");
            mJsonBean.put("data", dataString);
            onSend(getData(mAppToH5, mJsonBean));
        }
    }

    // escapes a value for use inside a single-quoted JavaScript string literal
    private String escapeJs(String s) {
        if (s == null) {
            return null;
        }
        // Backslashes are doubled first, so the backslashes added before quotes and newlines are
        // not doubled again. For example, it's becomes it\'s.
        return s.replace("\\", "\\\\").replace("'", "\\'").replace("\n", "\\n").replace("\r", "\\r");
    }

    /**
     * Serialises the bean and wraps it as javascript:appToH5('<escaped json>'). A null bean yields
     * an empty string.
     */
    private String getData(String mMethodName, AndroidJsBean mBean) {
        String loadUrl = "";
        if (mBean == null) {
            return loadUrl;
        }
        String mData = JSON.toJSONString(mBean);
        loadUrl = "javascript:" + mMethodName + "('" + escapeJs(mData) + "')";
        return loadUrl;
    }

    /**
     * Same wrapping for a JSONObject, also logging the payload and the URL.
     */
    private String getData(String mMethodName, JSONObject mBean) {
        String loadUrl = "";
        if (mBean == null) {
            return loadUrl;
        }
        String mData = JSON.toJSONString(mBean);
        loadUrl = "javascript:" + mMethodName + "('" + escapeJs(mData) + "')";
        ZLLogger.debug("Webview senData --> " + mData);
        ZLLogger.debug("Webview URL --> " + loadUrl);
        return loadUrl;
    }

    /**
     * Wraps an already serialised string without a null check. A null mData makes escapeJs return
     * null, and concatenation turns it into the text 'null'.
     */
    private String getData(String mMethodName, String mData) {
        String loadUrl = "";
        loadUrl = "javascript:" + mMethodName + "('" + escapeJs(mData) + "')";
        ZLLogger.debug("Webview senData --> " + mData);
        ZLLogger.debug("Webview URL --> " + loadUrl);
        return loadUrl;
    }

    /**
     * Empty or unknown types are ignored. "data" is read as a string, so a nested object arrives
     * as JSON text, and the handlers parse it again.
     */
    public void h5ToApp(String mJson) {

        JSONObject mJsonBean = JSONObject.parseObject(mJson);
        String mType = mJsonBean.getString("type");
        String mData = mJsonBean.getString("data");
        if (StringUtils.isEmpty(mType)) {
            return;
        }
        switch (mType) {
            case "token":
                getToken(mData);
                break;
            case "pageBack":
                getPageBack(mData);
                break;
            case "qrCode":
                getQrCode(mData);
                break;
            case "selectFile":
                getSelectFile(mData);
                break;
            case "jumpPage":
                getJumpPage(mData);
                break;
            case "savePicture":
                getSavePicture(mData);
                break;
            case "callPhone":
                // The data string goes unchanged into PrivateInfo for the phone request.
                PermissionUtils.reqTel(mContext, new PrivateInfo(mData));
                break;
            default:
                break;
        }
    }

    /**
     * Sends the stored token, the park id and the user id first. It then forwards the "constr"
     * extra unchanged as a second message, if this screen was opened with one, as getJumpPage
     * does. It needs a stored token and a user with an owner park, since both are dereferenced.
     */
    public void appToH5() {
        LoginToken mLoginToken = LoginUtils.getToken(mContext);
        String mToken = mLoginToken.getAccess_token();
        String mTokenType = mLoginToken.getToken_type();

        User mUser = SharedPreferencesHelper.getUserFromSP(mContext);
        AndroidJsBean mBean = new AndroidJsBean();
        Map<String, Object> params = new HashMap<>();
        params.put("parkId", mUser.getOwner_park().getPark_id());
        params.put("userId", mUser.getUser_id());
        params.put("access_token", mToken);
        params.put("token_type", mTokenType);

        mBean.setType("token");
        mBean.setData(params);
        onSend(getData(mAppToH5, mBean));

        String mConstr = mContext.getIntent().getStringExtra("constr");
        if (!StringUtils.isEmpty(mConstr))
            onSend(getData(mAppToH5, mConstr));
    }

    /**
     * The page's data is ignored. A login screen is started and this screen closes.
     */
    private void getToken(String mData) {
        LoginUtils.loginForResult(mContext);
        mContext.finish();
    }

    /**
     * data is JSON with "refresh". The screen finishes first. When refresh is "1" and it was
     * started for a result, the calling activity is started again with this screen's extras;
     * getCallingActivity is null otherwise.
     */
    private void getPageBack(String mData) {
        JSONObject mJsonBean = JSONObject.parseObject(mData);
        String refresh = mJsonBean.getString("refresh");
        mJsonBean.getString("data");
        mContext.finish();
        if (StringUtils.isNotEmpty(refresh) && refresh.equals("1") && mContext.getCallingActivity() != null) {
            Intent intent = new Intent().setComponent(mContext.getCallingActivity());
            intent.putExtras(mContext.getIntent());
            mContext.startActivity(intent);
        }
    }

    /**
     * The scan runs only after camera permission is granted. Request code 10000 is the one
     * onActivityResult answers with a qrCode reply.
     */
    private void getQrCode(String mData) {
        PermissionUtils.requestCamera(mContext, new PermissionsResultImpl() {
            @Override
            public void onSuccess() {
                Intent intent = new Intent(mContext, CaptureActivity.class);
                intent.putExtra("code", 10000);
                mContext.startActivityForResult(intent, 10000);
            }
        });
    }

    /**
     * data is JSON with "num" and "type". The type picks both the picker and the reply shape; the
     * "imgsAndVideos" types reuse the image picker. For example, "imgsByArray" with num 3 sets
     * isArray true and passes 3 on to the gallery request. An unknown type opens nothing.
     */
    private void getSelectFile(String mData) {
        JSONObject mJsonBean = JSONObject.parseObject(mData);
        Integer mNum = mJsonBean.getInteger("num");
        String mType = mJsonBean.getString("type");
        switch (mType) {
            case "videosByComma":
                isArray = false;
                videosByComma();
                break;
            case "imgsByComma":
            case "imgsAndVideosByComma":
                isArray = false;
                imgsByComma(mNum);
                break;
            case "audiosByComma":
                isArray = false;
                audiosByComma();
                break;
            case "filesByComma":
                isArray = false;
                filesByComma();
                break;
            case "videosByArray":
                isArray = true;
                videosByComma();
                break;
            case "imgsByArray":
            case "imgsAndVideosArray":
                isArray = true;
                imgsByComma(mNum);
                break;
            case "audiosByArray":
                isArray = true;
                audiosByComma();
                break;
            case "filesByArray":
                isArray = true;
                filesByComma();
                break;
            default:
                break;
        }
    }

    /**
     * Kept in a field so the click listeners can dismiss the dialog that is showing. Each picker
     * call replaces it.
     */
    private ZLBaseDialog dialog;

    /**
     * Offers the custom camera or a video picker. The video picker opens only after storage
     * permission and returns under code 333. Used for both reply shapes, because isArray decides
     * the shape.
     */
    public void videosByComma() {
        dialog = new ZLBaseDialog(mContext).builderSelectPhoto();
        dialog.addBottomMsgHead("拍照", new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
                PermissionUtils.requestCustomCamera(mContext);
            }
        });
        dialog.addBottomMsgFoot("选择视频", new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
                PermissionUtils.requestSDCard(mContext, new PermissionsResultImpl() {
                    @Override
                    public void onSuccess() {
                        Intent audioIntent = new Intent(Intent.ACTION_GET_CONTENT);
                        audioIntent.setType("video/*");
                        audioIntent.addCategory(Intent.CATEGORY_OPENABLE);
                        mContext.startActivityForResult(audioIntent, 333);
                    }
                });
            }
        });
        dialog.show();
    }

    /**
     * The camera option matches videosByComma. The gallery option passes mNum to the image
     * request.
     */
    public void imgsByComma(final int mNum) {
        dialog = new ZLBaseDialog(mContext).builderSelectPhoto();
        dialog.addBottomMsgHead("拍照", new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
                PermissionUtils.requestCustomCamera(mContext);
            }
        });
        dialog.addBottomMsgFoot("图库", new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
                PermissionUtils.requestImage(mContext, mNum);
            }
        });
        dialog.show();
    }

    /**
     * Opens an audio picker with no permission request. The result comes back under code 555.
     */
    public void audiosByComma() {
        Intent audioIntent = new Intent(Intent.ACTION_GET_CONTENT);
        audioIntent.setType("audio/*");
        audioIntent.addCategory(Intent.CATEGORY_OPENABLE);
        mContext.startActivityForResult(audioIntent, 555);
    }

    /**
     * Accepts any MIME type. The result returns under code 666, where the file suffix is recorded.
     */
    public void filesByComma() {
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.setType("*/*");
        intent.addCategory(Intent.CATEGORY_OPENABLE);
        mContext.startActivityForResult(intent, 666);
    }

    /**
     * Opens a new web screen with the given title, URL and "constr". Once that screen calls
     * appToH5, it forwards the constr to its own page. Nothing happens when urlName is empty.
     */
    private void getJumpPage(String mData) {
        JSONObject mJsonBean = JSONObject.parseObject(mData);
        final String mConstr = mJsonBean.getString("constr");
        final String mUrlName = mJsonBean.getString("urlName");
        final String mTitStr = mJsonBean.getString("titStr");
        if (!StringUtils.isEmpty(mUrlName)) {
            mView.post(new Runnable() {
                @Override
                public void run() {
                    Intent intent = new Intent(mContext, WebViewJsActivity.class);
                    intent.putExtra("title", mTitStr);
                    intent.putExtra("url", mUrlName);
                    intent.putExtra("constr", mConstr);
                    mContext.startActivity(intent);
                }
            });
        }
    }

    /**
     * data is JSON with "url". The success reply is built before the download, but it is sent only
     * from the download's success callback. Without permission or on failure, the page gets no
     * reply.
     */
    private void getSavePicture(String mUrl) {
        JSONObject mJsonBean = new JSONObject();
        mJsonBean.put("type", "savePicture");
        mJsonBean.put("data", true);
        final String mData = getData(mAppToH5, mJsonBean);
        final String downHttpUrl = JSONObject.parseObject(mUrl).getString("url");
        PermissionUtils.requestSDCard(mContext, new PermissionsResultImpl() {
            @Override
            public void onSuccess() {
                NetHelper.downLoadImg(mContext, downHttpUrl, new HttpCallback() {
                    @Override
                    public void onSuccess(NetBean result) {
                        onSend(mData);
                    }
                });
            }
        });
    }

    /**
     * Sends the current time in milliseconds since the epoch as a "showTime" message.
     */
    public void getSystemTime() {
        JSONObject mJsonBean = new JSONObject();
        mJsonBean.put("type", "showTime");
        mJsonBean.put("data", System.currentTimeMillis());
        String mData = getData(mAppToH5, mJsonBean);
        onSend(mData);
    }

    /**
     * Posting makes loadUrl run on the view's thread even when the caller is an upload or network
     * callback. Replies are loaded in the order they are posted.
     */
    public void onSend(final String mData) {
        mView.post(new Runnable() {
            @Override
            public void run() {
                mView.loadUrl(mData);
            }
        });
    }

}
