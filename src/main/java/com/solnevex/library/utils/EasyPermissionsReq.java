/*
 * Checks and requests Android runtime permissions for an Activity or a support Fragment through
 * EasyPermissions, and reports the outcome to an optional PermissionsResultImpl. Callers pick the
 * host in the constructor, set permissions and a message with setValue, optionally call setResult,
 * and then call reqActivity. If every permission is already held, onSuccess fires at once;
 * otherwise a request goes out with mRequestCode. Results reach onPermissionsGranted and
 * onPermissionsDenied only when the host passes its onRequestPermissionsResult call into this
 * object.
 */
package com.solnevex.library.utils;

import android.app.Activity;
import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.widget.Toast;

import com.solnevex.library.callback.PermissionsResultImpl;

import java.util.List;

import pub.devrel.easypermissions.AppSettingsDialog;
import pub.devrel.easypermissions.EasyPermissions;

public class EasyPermissionsReq implements EasyPermissions.PermissionCallbacks {

    private Activity activity;
    private Fragment fragment;
    private String[] mPerms;
    private String errorMes;
    /**
     * Stays 0 when the two-argument setValue is used; granted results are matched against it.
     */
    private int mRequestCode;

    private PermissionsResultImpl permissionsResultImpl;

    public EasyPermissionsReq(Fragment fragment) {
        this.fragment = fragment;
    }

    public EasyPermissionsReq(Activity context) {
        this.activity = context;
    }

    public void setResult(PermissionsResultImpl permissionsResultImpl) {
        this.permissionsResultImpl = permissionsResultImpl;
    }

    public EasyPermissionsReq setValue(String[] perms, String errorMes) {
        this.mPerms = perms;
        this.errorMes = errorMes;
        return this;
    }

    public EasyPermissionsReq setValue(int requestCode, String[] perms, String errorMes) {
        this.mPerms = perms;
        this.errorMes = errorMes;
        this.mRequestCode = requestCode;
        return this;
    }

    public void reqActivity() {
        if (fragment != null) {
            // Resolved from the fragment on every call, because the permission check, Toast and
            // settings dialog all need an Activity.
            activity = fragment.getActivity();
        }

        if (EasyPermissions.hasPermissions(activity, mPerms)) {
            if (permissionsResultImpl != null) {
                permissionsResultImpl.onSuccess();
            }
        } else if (fragment != null) {
            // The fragment path passes no rationale; errorMes is shown as a rationale only on the
            // Activity path.
            fragment.requestPermissions(mPerms, mRequestCode);
        } else {
            EasyPermissions.requestPermissions(activity, errorMes, mRequestCode, mPerms);
        }
    }


    @Override
    public void onPermissionsGranted(int requestCode, List<String> perms) {
        if (requestCode == mRequestCode) {
            // Re-checks the full set, so onSuccess fires only once every permission in mPerms is
            // held. Otherwise onPermissionsDenied reports the rest.
            if (EasyPermissions.hasPermissions(activity, mPerms) && permissionsResultImpl != null) {
                permissionsResultImpl.onSuccess();
            }
        }
    }

    @Override
    public void onPermissionsDenied(int requestCode, List<String> perms) {
        // Denials are not filtered by request code. The toast always shows, the settings dialog
        // appears only after a permanent denial, and onError follows in both cases.
        ToastUtils.toast("请求权限失败，请在设置中允许权限！");
        // 拒绝了权限并勾选了不再询问
        if (EasyPermissions.somePermissionPermanentlyDenied(activity, perms)) {
            Toast.makeText(activity, "已拒绝权限" + errorMes + "并不再询问", Toast.LENGTH_SHORT).show();
            // 弹出对话框引导用户前往设置界面开启权限
            new AppSettingsDialog.Builder(activity)
                    .setRationale("此功能需要" + errorMes + "权限，否则无法正常使用，是否打开设置")
                    .setPositiveButton("是")
                    .setNegativeButton("否")
                    .build()
                    .show();
        }
        if (permissionsResultImpl != null) {
            permissionsResultImpl.onError();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // EasyPermissions sorts the grant results and calls back into this object's granted and
        // denied handlers.
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }

}
