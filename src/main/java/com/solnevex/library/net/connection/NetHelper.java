/*
 * Every request form here builds a fresh header and loading text, then hands the call to one
 * shared NetConnection. The Handler or HttpCallback the caller passes receives the answer. The
 * unread-count request reuses reqGet and turns its data into an EventBus event. The download
 * methods call OkGo directly with FileCallback subclasses. Those subclasses toast the outcome,
 * tell the media scanner about saved pictures and videos, close a loading dialog in onFinish, and,
 * where a caller callback is given, wrap the local path in a NetBean.
 */
package com.solnevex.library.net.connection;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.os.Message;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.FileCallback;
import com.lzy.okgo.model.HttpHeaders;
import com.lzy.okgo.model.Response;
import com.solnevex.library.AppContext;
import com.solnevex.library.R;
import com.solnevex.library.bean.LoginToken;
import com.solnevex.library.callback.DialogLoading;
import com.solnevex.library.callback.MessageEvent;
import com.solnevex.library.config.SolneVexConfig;
import com.solnevex.library.config.ZLConfig;
import com.solnevex.library.net.bean.NetBean;
import com.solnevex.library.net.callback.HttpCallback;
import com.solnevex.library.utils.LoginUtils;
import com.solnevex.library.utils.SDCardUtils;
import com.solnevex.library.utils.StringUtils;
import com.solnevex.library.utils.ToastUtils;
import com.solnevex.library.utils.ZLBaseDialog;
import com.solnevex.library.utils.ZLLogger;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Map;

import okhttp3.ResponseBody;

import org.greenrobot.eventbus.EventBus;

/**
 * 网络请求入口
 * Static front of NetConnection: every request gets the stored login token as its Authorization
 * header ("token_type access_token") and a loading text; plus the file downloads of the app.
 * Forms without a show flag run without the loading dialog.
 */
public class NetHelper {

    /**
     * Tag of the file downloads; the base screens cancel it when they are destroyed.
     */
    private static final String TAG_FILE = "file";

    /**
     * The path is joined to the park service base URL by SolneVexConfig.getZLParkHttpUrl.
     */
    private static final String GET_USER_MESSAGENOTICE_NO_READ = "/api/MessageNotice/get_user_messagenotice_no_read";

    /**
     * One NetConnection instance serves all the static forms. NetHelper2 holds its own.
     */
    private static final NetConnectionBiz mConnection = new NetConnection();

    /**
     * 请求头: Authorization = token_type + " " + access_token of the stored LoginToken; no header
     * while no token is stored. A caller without a context (a page not yet attached) uses the app's.
     */
    static HttpHeaders getHttpHeaders(Context context) {
        HttpHeaders headers = new HttpHeaders();
        // When there is no context and no application context either, an empty header set is
        // returned.
        if (context == null) {
            context = AppContext.get();
        }
        if (context != null) {
            LoginToken token = LoginUtils.getToken(context);
            if (token != null && StringUtils.isNotEmpty(token.getAccess_token())) {
                String type = token.getToken_type();
                // With type "Bearer" and token "abc" the header is "Bearer abc". An empty type
                // sends "abc" alone.
                headers.put("Authorization", StringUtils.isEmpty(type)
                        ? token.getAccess_token() : type + " " + token.getAccess_token());
            }
        }
        return headers;
    }

    /**
     * 加载框文字: the string resource when one is given, else 加载中…
     */
    static String getShowMsg(Context context, int resStringId) {
        // Without a context no resource can be read, so the loading text is empty.
        if (context == null) {
            return "";
        }
        try {
            // A resStringId of 0 means the default text. An id that is not a string resource
            // throws, and the default is used instead.
            return context.getString(resStringId != 0 ? resStringId : R.string.dialog_loading);
        } catch (Exception e) {
            return context.getString(R.string.dialog_loading);
        }
    }

    // ---- GET ----------------------------------------------------------------------------------

    public static void reqGet(Context context, String url, Map<String, String> params, HttpCallback callback) {
        // The short forms chain down with show = false and resStringId = 0, so they run without a
        // dialog and with the default text.
        reqGet(context, url, params, callback, false);
    }

    public static void reqGet(Context context, String url, Map<String, String> params, HttpCallback callback, boolean show) {
        // Headers are read from the stored token on every call, so the first request after login
        // already carries the new token.
        mConnection.reqGet(context, url, params, getHttpHeaders(context), callback, show, getShowMsg(context, 0));
    }

    public static void reqGet(Context context, String url, Map<String, String> params, Handler handler, int resultCode) {
        reqGet(context, url, params, handler, resultCode, false);
    }

    public static void reqGet(Context context, String url, Map<String, String> params, Handler handler, int resultCode, boolean show) {
        mConnection.reqGet(context, url, params, getHttpHeaders(context), handler, resultCode, show, getShowMsg(context, 0));
    }

    // ---- POST (JSON body of strings) ----------------------------------------------------------

    public static void reqPost(Context context, String url, Map<String, String> params, HttpCallback callback) {
        reqPost(context, url, params, callback, false);
    }

    public static void reqPost(Context context, String url, Map<String, String> params, HttpCallback callback, boolean show) {
        reqPost(context, url, params, callback, show, 0);
    }

    public static void reqPost(Context context, String url, Map<String, String> params, HttpCallback callback, boolean show, int resStringId) {
        mConnection.reqPost(context, url, params, getHttpHeaders(context), callback, show, getShowMsg(context, resStringId));
    }

    public static void reqPost(Context context, String url, Map<String, String> params, Handler handler, int resultCode, boolean show) {
        mConnection.reqPost(context, url, params, getHttpHeaders(context), handler, resultCode, show, getShowMsg(context, 0));
    }

    // ---- POST (typed JSON body) ---------------------------------------------------------------

    public static void reqPostJson(Context context, String url, Map<String, Object> params, HttpCallback callback) {
        reqPostJson(context, url, params, callback, false, 0);
    }

    public static void reqPostJson(Context context, String url, Map<String, Object> params, HttpCallback callback, boolean show, int resStringId) {
        mConnection.reqPostJson(context, url, params, getHttpHeaders(context), callback, show, getShowMsg(context, resStringId));
    }

    // ---- POST (form fields) -------------------------------------------------------------------

    public static void reqPostLogin(Context context, String url, Map<String, String> params, HttpCallback callback, boolean show) {
        // Login has its own loading text. Before login no token is stored, so this request
        // normally goes out with no Authorization header.
        mConnection.reqPostLogin(context, url, params, getHttpHeaders(context), callback, show,
                context == null ? "" : context.getString(R.string.dialog_login_loading));
    }

    // ---- 未读消息 -------------------------------------------------------------------------------

    /**
     * 获取未读消息数: the answer's data is the count of the user's unread messages. It is posted as
     * MessageEvent 80 (msgNum), which sets the badge of the message tab and the launcher.
     * Nothing is asked without a logged-in user.
     */
    public static void getMsgNoRead(Activity activity) {
        // The check needs both a stored user and a token, so nothing is sent after logout.
        if (activity == null || !LoginUtils.isUserAndToken(activity)) {
            return;
        }
        String url = SolneVexConfig.getZLParkHttpUrl(GET_USER_MESSAGENOTICE_NO_READ);
        reqGet(activity, url, null, new HttpCallback() {
            @Override
            public void onSuccess(NetBean result) {
                MessageEvent event = new MessageEvent(80);
                // parseCount accepts both answer shapes. A body it cannot read yields a badge of
                // 0.
                event.setMsgNum(parseCount(result.getRepData()));
                EventBus.getDefault().post(event);
            }

            @Override
            public void onError(NetBean error) {
                // A failure is only logged and no event is posted, so the badge keeps its previous
                // number.
                ZLLogger.debug("获取未读消息数失败 --> " + error.getRepMsg());
            }
        });
    }

    /**
     * The count of an answer's data: a plain number, or an object carrying it as "count".
     */
    private static int parseCount(String data) {
        // Worked cases: "5" gives 5, " 7\n" gives 7 after trim, {"count":3} gives 3, and an object
        // without count gives 0.
        if (StringUtils.isEmpty(data)) {
            return 0;
        }
        String value = data.trim();
        try {
            return Integer.parseInt(value);
        } catch (NumberFormatException e) {
            // Text that is neither a number nor a JSON object (an array, or "abc") ends at the
            // final return 0.
            try {
                Object json = JSON.parse(value);
                if (json instanceof JSONObject) {
                    return ((JSONObject) json).getIntValue("count");
                }
            } catch (Exception ignored) {
                ZLLogger.debug("未读消息数无法解析 --> " + value);
            }
        }
        return 0;
    }

    // ---- 下载 ---------------------------------------------------------------------------------

    /**
     * 下载安装包: the APK goes to dirPath under the project's apk name. Progress (0-100) is sent to
     * the handler as message 1566 (arg1); the finished download as 1577, upon which the screen
     * checks and installs it. A failed download resets the progress so the dialog can start again.
     */
    public static void downLoadApk(final ZLBaseDialog dialog, final Activity activity, String url, final String dirPath, final Handler handler) {
        // An empty URL only toasts, so the handler receives no 1566 or 1577 message.
        if (StringUtils.isEmpty(url)) {
            ToastUtils.toast("下载地址为空");
            return;
        }
        // The same apkName is used for the write in convertResponse and for the delete in onError,
        // so both touch the same file.
        final String apkName = ZLConfig.getProjectConfig().getApkName();
        if (dialog != null) {
            dialog.setShowProgress();
        }
        // The download is tagged with the activity, not TAG_FILE. It is therefore cancelled
        // together with that activity's requests, not with the file downloads.
        OkGo.<File>get(url)
                .tag(activity)
                .execute(new FileCallback(dirPath, apkName) {
                    @Override
                    public File convertResponse(okhttp3.Response response) throws Throwable {
                        // Overriding convertResponse replaces FileCallback's own writing, so
                        // progress reaches the handler as 1566 messages. The handler delivers them
                        // on its own looper.
                        return writeWithProgress(response, new File(dirPath, apkName), handler);
                    }

                    @Override
                    public void onSuccess(Response<File> response) {
                        ZLLogger.debug("安装包下载完成 --> " + response.body().getAbsolutePath());
                        // 100 is sent again here because an unknown content length sends no
                        // progress while writing.
                        sendProgress(handler, 100);
                        // handler must not be null: the success, error and progress paths all
                        // message it without a check.
                        handler.sendEmptyMessage(1577);
                    }

                    @Override
                    public void onError(Response<File> response) {
                        super.onError(response);
                        // The partial file is removed so a later try doesn't find an incomplete
                        // APK under the final name.
                        new File(dirPath, apkName).delete();
                        sendProgress(handler, 0);
                        ToastUtils.toast("安装包下载失败,请稍后再试");
                    }
                });
    }

    private static void sendProgress(Handler handler, int progress) {
        // obtainMessage takes a pooled Message already addressed to this handler.
        Message message = handler.obtainMessage(1566);
        message.arg1 = progress;
        handler.sendMessage(message);
    }

    /**
     * Writes the answer to the file and reports each whole percent reached (when the length is
     * known).
     */
    private static File writeWithProgress(okhttp3.Response response, File file, Handler handler) throws IOException {
        File folder = file.getParentFile();
        // A missing folder is created first. If that fails, the IOException reaches onError like
        // any other write failure.
        if (folder != null && !folder.exists() && !folder.mkdirs()) {
            throw new IOException("cannot create folder " + folder);
        }
        ResponseBody body = response.body();
        if (body == null) {
            throw new IOException("empty download body");
        }
        // contentLength is -1 when the server sends no length. Then total > 0 fails and only
        // onSuccess reports progress.
        long total = body.contentLength();
        InputStream in = null;
        FileOutputStream out = null;
        try {
            in = body.byteStream();
            out = new FileOutputStream(file);
            byte[] buffer = new byte[8192];
            long done = 0;
            int lastProgress = -1;
            int len;
            while ((len = in.read(buffer)) != -1) {
                out.write(buffer, 0, len);
                done += len;
                if (total > 0) {
                    // The multiplication uses long, so done * 100 cannot overflow on large files.
                    // Example: 5,000,000 of 20,000,000 bytes gives 25.
                    int progress = (int) (done * 100 / total);
                    // Only a change of whole percent is sent, so one download sends at most 101
                    // progress messages however small the reads are.
                    if (progress != lastProgress) {
                        lastProgress = progress;
                        sendProgress(handler, progress);
                    }
                }
            }
            out.flush();
        } finally {
            // The streams and the response are closed on both the success and the failure path.
            if (in != null) {
                in.close();
            }
            if (out != null) {
                out.close();
            }
            response.close();
        }
        return file;
    }

    /**
     * 保存图片到相册: saved in the gallery folder as IMG_&lt;time&gt; with the URL's extension, then
     * announced to the media scanner. The callback, when given, gets the local path as repData.
     */
    public static void downLoadImg(final Activity activity, String url, final HttpCallback callback) {
        if (StringUtils.isEmpty(url)) {
            ToastUtils.toast("图片地址为空");
            return;
        }
        // The gallery folder is created before the download, because FileCallback writes straight
        // into it.
        SDCardUtils.isExistsToCreate(SDCardUtils.GALLERY_PATH);
        String time = new SimpleDateFormat("yyyyMMdd_HHmmss").format(new Date());
        // Example: a URL ending in photo.PNG?w=100 gives a name of the form IMG_<time>.png.
        String fileName = "IMG_" + time + imageSuffix(url);
        OkGo.<File>get(url)
                .tag(TAG_FILE)
                .execute(new FileCallback(SDCardUtils.GALLERY_PATH.getAbsolutePath(), fileName) {
                    @Override
                    public void onSuccess(Response<File> response) {
                        File file = response.body();
                        // The media scanner is told about the file so it shows in the gallery.
                        scanFile(activity, file);
                        ToastUtils.toast("图片已保存至相册");
                        if (callback != null) {
                            callback.onSuccess(fileBean(response.code(), file));
                        }
                    }

                    @Override
                    public void onError(Response<File> response) {
                        super.onError(response);
                        ToastUtils.toast("图片保存失败");
                        if (callback != null) {
                            // Every failure goes to onNetConned, whatever the HTTP code, unlike
                            // downloadFile, which splits them.
                            callback.onNetConned(errorBean(response));
                        }
                    }
                });
    }

    private static String imageSuffix(String url) {
        String path = url;
        // The query is cut off first, so ?x=a.png cannot supply the extension.
        int query = path.indexOf('?');
        if (query >= 0) {
            path = path.substring(0, query);
        }
        int dot = path.lastIndexOf('.');
        // The dot must come after the last slash. For a path like a.b/img the dot belongs to the
        // host, so the default .jpg is used.
        if (dot >= 0 && dot > path.lastIndexOf('/')) {
            String suffix = path.substring(dot).toLowerCase();
            // Only these image extensions are kept. Anything else, for example .php, is saved as
            // .jpg.
            if (suffix.equals(".jpg") || suffix.equals(".jpeg") || suffix.equals(".png")
                    || suffix.equals(".gif") || suffix.equals(".webp") || suffix.equals(".bmp")) {
                return suffix;
            }
        }
        return ".jpg";
    }

    /**
     * 保存视频到相册: written to filePath/fileName, announced to the media scanner; the loading
     * dialog the caller shows is closed when the download ends.
     */
    public static void downloadVideo(final Activity activity, String url, String filePath, String fileName, final DialogLoading dialog) {
        if (StringUtils.isEmpty(url)) {
            // The caller showed the dialog before calling, so it is closed here too on the early
            // return.
            if (dialog != null) {
                dialog.dismissNet();
            }
            ToastUtils.toast("视频地址为空");
            return;
        }
        OkGo.<File>get(url)
                .tag(TAG_FILE)
                .execute(new FileCallback(filePath, fileName) {
                    @Override
                    public void onSuccess(Response<File> response) {
                        scanFile(activity, response.body());
                        ToastUtils.toast("视频已保存至相册");
                    }

                    @Override
                    public void onError(Response<File> response) {
                        super.onError(response);
                        ToastUtils.toast("视频保存失败");
                    }

                    @Override
                    public void onFinish() {
                        // onFinish follows both success and error, so the caller's dialog closes
                        // either way.
                        super.onFinish();
                        if (dialog != null) {
                            dialog.dismissNet();
                        }
                    }
                });
    }

    /**
     * 下载文件: saved in the app folder under the given name; the callback gets the local path as
     * repData, a failed download goes to onNetConned (no answer) or onError.
     */
    public static void downloadFile(Context context, String url, String fileName, final HttpCallback callback) {
        // The app folder is made first because FileCallback writes into it directly.
        SDCardUtils.isExistsToCreate(SDCardUtils.SOLNEVEX_PATH);
        // The dialog is null when the context is not a live Activity or show failed. onFinish
        // checks for that.
        final DialogLoading dialog = showDownloadDialog(context);
        OkGo.<File>get(url)
                .tag(TAG_FILE)
                .execute(new FileCallback(SDCardUtils.SOLNEVEX_PATH.getAbsolutePath(), fileName) {
                    @Override
                    public void onSuccess(Response<File> response) {
                        // callback must not be null: both outcomes call it without a check.
                        callback.onSuccess(fileBean(response.code(), response.body()));
                    }

                    @Override
                    public void onError(Response<File> response) {
                        super.onError(response);
                        NetBean error = errorBean(response);
                        // In OkGo, code -1 means no HTTP answer arrived, so it is reported as a
                        // connection failure. Any real status, such as 404, goes to onError.
                        if (response.code() == -1) {
                            callback.onNetConned(error);
                        } else {
                            callback.onError(error);
                        }
                    }

                    @Override
                    public void onFinish() {
                        super.onFinish();
                        if (dialog != null) {
                            dialog.dismissNet();
                        }
                    }
                });
    }

    /**
     * 下载附件到指定目录: dirPath/fileName; the saved place is toasted.
     */
    public static void downloadFile(Context context, String url, String dirPath, String fileName) {
        if (StringUtils.isEmpty(url)) {
            ToastUtils.toast("文件地址为空");
            return;
        }
        // dirPath is created before the download, since FileCallback saves into it directly.
        SDCardUtils.isExistsToCreate(new File(dirPath));
        final DialogLoading dialog = showDownloadDialog(context);
        OkGo.<File>get(url)
                .tag(TAG_FILE)
                .execute(new FileCallback(dirPath, fileName) {
                    @Override
                    public void onSuccess(Response<File> response) {
                        ToastUtils.toast("文件已保存至：" + response.body().getAbsolutePath());
                    }

                    @Override
                    public void onError(Response<File> response) {
                        super.onError(response);
                        ToastUtils.toast("文件下载失败");
                    }

                    @Override
                    public void onFinish() {
                        super.onFinish();
                        if (dialog != null) {
                            dialog.dismissNet();
                        }
                    }
                });
    }

    /**
     * 下载文件，由调用方的FileCallback决定保存位置及后续处理
     */
    public static void fileDownload(Activity activity, String url, FileCallback callback) {
        if (StringUtils.isEmpty(url)) {
            ToastUtils.toast("文件地址为空");
            return;
        }
        // Save place, progress and results are all left to the caller's FileCallback. The TAG_FILE
        // tag lets the file downloads be cancelled together.
        OkGo.<File>get(url)
                .tag(TAG_FILE)
                .execute(callback);
    }

    private static DialogLoading showDownloadDialog(Context context) {
        // A dialog is made only for a live Activity. If show throws, null is returned so that no
        // dismiss is attempted later.
        if (context instanceof Activity && !((Activity) context).isFinishing()) {
            DialogLoading dialog = new DialogLoading(context);
            dialog.setShowMsg("正在下载...");
            try {
                dialog.show();
                return dialog;
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return null;
    }

    private static NetBean fileBean(int httpCode, File file) {
        // A success bean carries repCode 0 and the file's absolute path as repData, matching what
        // callers read from a normal answer.
        NetBean bean = new NetBean(httpCode, "", "");
        bean.setSuccess(true);
        bean.setRepCode(0);
        bean.setRepData(file.getAbsolutePath());
        return bean;
    }

    private static NetBean errorBean(Response<File> response) {
        Throwable e = response.getException();
        // The exception text goes into the bean's second field; repMsg is always the fixed failure
        // text.
        NetBean bean = new NetBean(response.code(), e == null ? "" : e.toString(), "");
        bean.setRepMsg("文件下载失败");
        return bean;
    }

    private static void scanFile(Context context, File file) {
        if (context == null || file == null) {
            return;
        }
        Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
        intent.setData(Uri.fromFile(file));
        context.sendBroadcast(intent);
    }
}
