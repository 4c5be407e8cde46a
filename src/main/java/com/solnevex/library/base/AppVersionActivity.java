/*
 * Asks the server whether a newer app build exists and, when one does, either deletes the cached
 * APK, shows an optional update dialog, or shows a forced one, depending on the upgrade type
 * returned. checkAppVersion starts the flow, and its callback stores the parsed Version in
 * mVersion, which checkAppUpdate, showUpdateDialog, the handler and onActivityResult all read.
 * Download progress and completion reach the dialog through the handler, which is passed to
 * PermissionUtils.requestInstallApk. Install attempts return through onActivityResult and
 * onRequestPermissionsResult, and both install the APK named by the project config under
 * SDCardUtils.SOLNEVEX_PATH.
 */
package com.solnevex.library.base;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.NonNull;
import android.view.View;

import com.alibaba.fastjson.JSONObject;
import com.solnevex.library.bean.Version;
import com.solnevex.library.config.ZLConfig;
import com.solnevex.library.config.SolneVexConfig;
import com.solnevex.library.net.bean.NetBean;
import com.solnevex.library.net.callback.HttpCallback;
import com.solnevex.library.net.connection.NetHelper;
import com.solnevex.library.utils.PermissionUtils;
import com.solnevex.library.utils.SDCardUtils;
import com.solnevex.library.utils.SharedPreferencesHelper;
import com.solnevex.library.utils.SystemTool;
import com.solnevex.library.utils.ZLBaseDialog;
import com.solnevex.library.utils.ZLLogger;
import com.solnevex.library.widget.HorizontalProgressBar;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

/**
 * 检测app新版本并下载安装的基类
 */
public abstract class AppVersionActivity extends BaseActivity {

    /**
     * Passed to builderApkDialog to pick the dialog's source page; nothing in this class changes
     * it from 0.
     */
    private int mActivityType = 0;// 升级框来源页
    /**
     * Null until a version check succeeds. checkAppUpdate guards against null, and the dialog,
     * handler and install steps run only after it has been set.
     */
    private Version mVersion;
    /**
     * Taken from the dialog when the dialog is built. Its progress also tells the click listener
     * whether a download has already begun.
     */
    private HorizontalProgressBar mProgressBar;

    /**
     * 检测app是否需要更新
     *
     * @param activity
     */
    public void checkAppVersion(final Activity activity) {
        String url = SolneVexConfig.getZLUserHttpUrl("/api/ParkApp/CheckAppVer");
        Map<String, String> params = new HashMap<>();
        params.put("app_type", "1");
        params.put("app_mode", "park");
        // The running build's integer version code, sent as a string.
        params.put("codenum", SystemTool.getAppVersionCode(this) + "");
        params.put("app_park", "zhkj");
        NetHelper.reqGet(activity, url, params, new HttpCallback() {

            @Override
            public void onSuccess(NetBean result) {
                // Set on every successful response, even when no update is needed; checkAppUpdate
                // removes it again when the installed build is current.
                SharedPreferencesHelper.put(activity, "apkUpdateRedTip", true);//检测用户是否有需要升级的app版本
                // repData is parsed into Version; if the result is null, checkAppUpdate does
                // nothing.
                mVersion = JSONObject.parseObject(result.getRepData(), Version.class);
                checkAppUpdate(activity);
            }
        });
    }

    /**
     * app版本升级
     *
     * @param activity
     */
    private void checkAppUpdate(final Activity activity) {
        if (mVersion != null) {
            // Compares integer version codes. Installed 12 against server 12 or lower clears both
            // stored tips; installed 11 against server 12 goes on to the upgrade type.
            if (SystemTool.getAppVersionCode(this) >= mVersion.getVerison_code()) {//如果当前版本已经更新
                SharedPreferencesHelper.remove(activity, "apkUpdateTip");
                SharedPreferencesHelper.remove(activity, "apkUpdateRedTip");
            } else {
                int upgradeType = mVersion.getUpgrade_type();
                // Builds a key as name-->code-->type, for example 2.1-->21-->1. It is compared
                // with the value saved under apkUpdate, so any change in name, code or type gives
                // a new key and the optional dialog shows again.
                String mApkUpdate = mVersion.getVersion_num() + "-->" + mVersion.getVerison_code() + "-->" + mVersion.getUpgrade_type();
                switch (upgradeType) {
                    // Type 0 shows no dialog and only calls SDCardUtils.deleteApk.
                    case 0:
                        SDCardUtils.deleteApk();
                        break;
                    // Type 1 shows only while the saved key differs, type 2 shows on every check,
                    // and any other value does nothing.
                    case 1:
                        String mLocApkUpdate = (String) SharedPreferencesHelper.get(activity, "apkUpdate", "");//兼容升级时候的版本信息
                        if (!mApkUpdate.equals(mLocApkUpdate)) {
                            showUpdateDialog(upgradeType, mApkUpdate, activity);
                            ZLLogger.debug("用户兼容升级中");
                        } else {
                            ZLLogger.debug("用户已经取消过兼容升级");
                        }

                        break;
                    case 2:
                        ZLLogger.debug("用户强制升级中");
                        showUpdateDialog(upgradeType, mApkUpdate, activity);
                        break;
                }
            }
        }
    }

    /**
     * 升级弹框
     *
     * @param upgradeType
     * @param apkUpdate
     * @param activity
     */
    private void showUpdateDialog(int upgradeType, String apkUpdate, final Activity activity) {
        // mActivityType and upgradeType go to builderApkDialog, so the layout can depend on them.
        // The progress bar is captured here because the click listener reads it.
        final ZLBaseDialog zlDialog = new ZLBaseDialog(this).builderApkDialog(mActivityType, upgradeType, apkUpdate);
        mProgressBar = zlDialog.getHpBar();
        //注意当前版本号的正确获取
        zlDialog.setTitleAndContent("发现新版本" + mVersion.getVersion_num() + ")", mVersion.getRemark());
        zlDialog.setUpdateGrade(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Progress 0 means no download has begun. Once the handler moves the bar, further
                // taps do nothing, so only one download starts per dialog.
                if (mProgressBar.getProgress() == 0) {//只走一次
                    PermissionUtils.requestInstallApk(activity, zlDialog, mVersion, handler);
                }
            }
        });
        zlDialog.show();
    }

    /**
     * Message 1566 carries the new progress value in arg1 and animates the bar to it. Message 1577
     * passes mVersion.getMd5_apk() to installApkFromNet.
     */
    @SuppressLint("HandlerLeak")
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1566:// 更新升级消息
                    if (mProgressBar != null) {
                        mProgressBar.setProgressWithAnimation(msg.arg1);
                    }
                    break;
                case 1577:// 下载完成去安装
                    SDCardUtils.installApkFromNet(AppVersionActivity.this, mVersion.getMd5_apk());
                    break;
            }
        }
    };


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // On Android 8.0 and later, the APK is installed only if the app may now request package
        // installs; if not, nothing happens. Older releases install without that check.
        if (requestCode == 168) {//安装授权回调
            File file = new File(SDCardUtils.SOLNEVEX_PATH, ZLConfig.getProjectConfig().getApkName());
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                boolean hasPer = getPackageManager().canRequestPackageInstalls();
                if (hasPer) {
                    SystemTool.installApk(this, file);
                }
            } else {
                SystemTool.installApk(this, file);
            }
        }
    }

    /**
     * 权限判断接口 安卓6.0以上的软件需要换成如下方式
     *
     * @param requestCode
     * @param permissions
     * @param grantResults
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        switch (requestCode) {
            case 399:
                // An empty grantResults counts as denial, so instead of installing, the user is
                // guided to the unknown-sources setting.
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    SystemTool.installApk(this, new File(SDCardUtils.SOLNEVEX_PATH, ZLConfig.getProjectConfig().getApkName()));
                } else {
                    SystemTool.guideAppUnKnownAppSources(this);
                }
                break;
        }
    }


}
