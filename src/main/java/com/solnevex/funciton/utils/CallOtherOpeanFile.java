/*
 * Opens a document with another installed app. openFile checks the name, reuses a non-empty copy
 * already in the folder, and otherwise downloads the file and opens the result on the UI thread.
 * Both paths end in startIntent, which builds a VIEW intent whose URI form depends on the Android
 * version and whose type comes from getMimeType. The folder is the only shared state, and the name
 * alone decides whether a download happens.
 */
package com.solnevex.funciton.utils;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.support.v4.content.FileProvider;
import android.webkit.MimeTypeMap;

import com.solnevex.library.net.bean.NetBean;
import com.solnevex.library.net.callback.HttpCallback;
import com.solnevex.library.net.connection.NetHelper;
import com.solnevex.library.utils.SDCardUtils;
import com.solnevex.library.utils.StringUtils;
import com.solnevex.library.utils.SystemTool;
import com.solnevex.library.utils.ToastUtils;
import com.solnevex.library.utils.ZLLogger;

import java.io.File;
import java.util.Locale;

/**
 * 调用其他应用打开文件
 * <p>
 * Files are kept by name in SDCardUtils.SOLNEVEX_PATH. openFile downloads a file once and then
 * opens the local copy; startIntent hands a local file to whichever installed app views its type.
 */
public class CallOtherOpeanFile {

    /**
     * Opens the file called name, downloading it from url first when it is not on disk yet.
     */
    public static void openFile(final Activity activity, String name, String url) {
        // The name is checked first because it is both the lookup key on disk and the name the
        // download is saved under.
        if (StringUtils.isEmpty(name)) {
            ToastUtils.toast("文件名称为空");
            return;
        }
        SDCardUtils.isExistsToCreate(SDCardUtils.SOLNEVEX_PATH);
        // The name is used as the file name unchanged. Two different urls with the same name
        // therefore share one local copy, and the second is never fetched.
        File mFile = new File(SDCardUtils.SOLNEVEX_PATH, name);
        // An empty file is what an interrupted download leaves, so it is fetched again.
        if (mFile.exists() && mFile.length() > 0) {
            startIntent(activity, mFile);
            return;
        }
        // The url is only checked when no usable local copy exists, so a cached file still opens
        // when the url is empty.
        if (StringUtils.isEmpty(url)) {
            ToastUtils.toast("文件地址为空");
            return;
        }
        // On success the download's repData is the local path of the saved file.
        NetHelper.downloadFile(activity, url, name, new HttpCallback() {
            @Override
            public void onSuccess(final NetBean result) {
                final String path = result.getRepData();
                // An empty path ends the call silently, with no toast, and nothing is opened.
                if (StringUtils.isEmpty(path)) {
                    return;
                }
                ZLLogger.debug("url -->" + path);
                // startIntent shows toasts and starts an activity, so it is posted to the UI
                // thread whatever thread delivers the callback.
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        startIntent(activity, new File(path));
                    }
                });
            }
        });
    }

    /**
     * Starts the viewer for a local file. From Android 7 the file is shared through the app's
     * FileProvider with read permission; without an app for the type a toast says so.
     */
    public static void startIntent(Activity activity, File file) {
        // A null activity or file returns without a toast.
        if (activity == null || file == null) {
            return;
        }
        if (!file.exists()) {
            ToastUtils.toast("文件不存在");
            return;
        }
        try {
            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.addCategory(Intent.CATEGORY_DEFAULT);
            // Without an activity to inherit from, the viewer is launched in its own task by this
            // flag.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            Uri uri;
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                // The authority from SystemTool.getFileprovider must match the provider declared
                // in the manifest, or getUriForFile throws IllegalArgumentException, which is
                // caught below.
                uri = FileProvider.getUriForFile(activity, SystemTool.getFileprovider(activity), file);
                // Grants the viewer read access to this content URI for this intent only.
                intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            } else {
                uri = Uri.fromFile(file);
            }
            // The type is guessed from the file name's extension, not from the file's contents.
            intent.setDataAndType(uri, getMimeType(file.getName()));
            activity.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            ToastUtils.toast("没有可以打开该文件的应用");
        } catch (IllegalArgumentException e) {
            // getUriForFile refuses a file outside the provider's shared paths.
            e.printStackTrace();
            ToastUtils.toast("无法打开该文件");
        }
    }

    /**
     * MIME type from the file extension, for example "report.pdf" gives "application/pdf".
     * Unknown or missing extensions give any type, so the system lists every viewer.
     */
    private static String getMimeType(String fileName) {
        // lastIndexOf takes the last extension, so "a.tar.gz" gives "gz". "report" (dot -1) and
        // "report." (dot at the last index) both fall through to any type.
        int dot = fileName.lastIndexOf(".");
        if (dot < 0 || dot == fileName.length() - 1) {
            return "*/*";
        }
        // Lower-casing lets "REPORT.PDF" match the same entries as "report.pdf".
        String extension = fileName.substring(dot + 1).toLowerCase(Locale.getDefault());
        // The platform's table is tried first. The switch below only answers for extensions that
        // table has no type for.
        String type = MimeTypeMap.getSingleton().getMimeTypeFromExtension(extension);
        if (StringUtils.isNotEmpty(type)) {
            return type;
        }
        switch (extension) {
            case "pdf":
                return "application/pdf";
            case "doc":
                return "application/msword";
            case "docx":
                return "application/vnd.openxmlformats-officedocument.wordprocessingml.document";
            case "xls":
                return "application/vnd.ms-excel";
            case "xlsx":
                return "application/vnd.openxmlformats-officedocument.spreadsheetml.sheet";
            case "ppt":
                return "application/vnd.ms-powerpoint";
            case "pptx":
                return "application/vnd.openxmlformats-officedocument.presentationml.presentation";
            case "txt":
                return "text/plain";
            case "jpg":
            case "jpeg":
                return "image/jpeg";
            case "png":
                return "image/png";
            case "mp4":
                return "video/mp4";
            case "zip":
                return "application/zip";
            default:
                return "*/*";
        }
    }
}
