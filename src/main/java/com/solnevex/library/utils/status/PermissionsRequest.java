/*
 * Checks and, when needed, requests a set of runtime permissions for an Activity or a Fragment,
 * then reports the outcome to a PermissionsResultImpl. The caller constructs it, sets the callback
 * with setResult, supplies the permissions and a message with setValue, and then calls
 * reqActivity. reqActivity fails at once if an earlier denial was stored in shared preferences and
 * the permissions are still missing. It reports success if they are already granted, and otherwise
 * asks AndPermission, whose listener relays the answer and stores any denial.
 */
package com.solnevex.library.utils.status;

import android.app.Activity;
import android.support.v4.app.Fragment;

import com.yanzhenjie.permission.AndPermission;
import com.yanzhenjie.permission.PermissionListener;
import com.solnevex.library.callback.PermissionsResultImpl;
import com.solnevex.library.utils.PermissionUtils;
import com.solnevex.library.utils.SharedPreferencesHelper;
import com.solnevex.library.utils.ZLLogger;

import java.util.List;

/**
 * 请求权限Request
 */

public class PermissionsRequest {


    /**
     * Host used for every check and preference access; a Fragment-based request replaces it with
     * the fragment's activity in reqActivity.
     */
    private Activity activity;


    private int mRequestCode;


    private String[] mPerms;


    private Fragment fragment;


    /**
     * Besides being the message, this string forms the preferences key, so two requests with the
     * same message share one denial flag.
     */
    private String errorMes;

    /**
     * Must be set before reqActivity, because the denied branch and both listener methods call it
     * directly.
     */
    private PermissionsResultImpl permissionsResultImpl;

    public PermissionsRequest(Activity mContext) {
        this.activity = mContext;
    }


    public PermissionsRequest(Fragment mFragment) {
        this.fragment = mFragment;
    }

    public void setResult(PermissionsResultImpl pm) {
        permissionsResultImpl = pm;
    }



    //传入需要获取权限和错误信息
    public PermissionsRequest setValue(String[] mPerms, String mErrorMes) {
        this.mPerms = mPerms;
        this.errorMes = mErrorMes;
        return this;
    }

    //请求权限
    public void reqActivity() {
        // The host is resolved at call time, so the fragment must be attached by then; getActivity
        // returns null for a detached fragment.
        if (fragment != null) {
            this.activity = fragment.getActivity();
        }

        // Reads the flag written by onFailed, under the key "deniedPermission:" plus the message,
        // defaulting to false.
        boolean deniedPermission = (boolean) SharedPreferencesHelper.get(activity, "deniedPermission:" + errorMes, false);
        // After one denial, later calls fail without prompting until the permissions are granted
        // elsewhere, for example in the system settings.
        if (deniedPermission && !PermissionUtils.hasPermission(activity, mPerms)){
            ZLLogger.debug("用户否勾选了拒绝了权限");
            permissionsResultImpl.onError();
            return;
        }

        if (PermissionUtils.hasPermission(activity, mPerms)) {
            if (permissionsResultImpl != null) {
                permissionsResultImpl.onSuccess();
                ZLLogger.debug("reqActivity 请求权限成功");
            }
        } else {
            // The request is asynchronous, so the log below runs before the user answers; the real
            // outcome arrives through listener.
            AndPermission.with(activity)
                    .permission(mPerms)
                    .callback(listener)
                    .start();
            ZLLogger.debug("reqActivity 请求权限失败");
        }

    }

    private PermissionListener listener = new PermissionListener() {

        @Override
        public void onSucceed(int requestCode, List<String> grantPermissions) {
            permissionsResultImpl.onSuccess();
            ZLLogger.debug("请求权限成功");
        }

        @Override
        public void onFailed(int requestCode, List<String> deniedPermissions) {
            ZLLogger.debug("请求权限失败，请在设置中允许权限！");
            permissionsResultImpl.onError();
            ZLLogger.debug("请求权限失败");
            // Stores the denial so that the next reqActivity with the same message skips the
            // prompt and reports an error directly.
            SharedPreferencesHelper.put(activity, "deniedPermission:" + errorMes, true);
        }
    };
}
