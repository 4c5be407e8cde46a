/*
 * Wraps runtime permission prompts around phone calls, the custom camera, the Matisse picker, APK
 * installation, storage and location, and turns picker results into file paths. Most request
 * methods build a PermissionsRequest with a permission array and a prompt label, then attach a
 * PermissionsResultImpl whose onSuccess does the real work, then call reqActivity. Camera and
 * picker screens return through the caller's onActivityResult under the given request code.
 * getImagePath, getImagePathList and getPushImagePathList read that returned Intent by querying
 * MediaStore once per selected URI.
 */
package com.solnevex.library.utils;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.provider.MediaStore;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.view.View;

import com.yanzhenjie.permission.AndPermission;
import com.zhihu.matisse.Matisse;
import com.zhihu.matisse.MimeType;
import com.zhihu.matisse.internal.entity.CaptureStrategy;
import com.solnevex.library.R;
import com.solnevex.library.bean.PrivateInfo;
import com.solnevex.library.bean.PushImage;
import com.solnevex.library.bean.Version;
import com.solnevex.library.callback.PermissionsResultImpl;
import com.solnevex.library.camera.CustomCameraActivity;
import com.solnevex.library.config.SolneVexConfig;
import com.solnevex.library.net.bean.NetBean;
import com.solnevex.library.net.callback.HttpCallback;
import com.solnevex.library.net.connection.NetHelper2;
import com.solnevex.library.utils.status.PermissionsRequest;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 权限申请工具类
 */

public class PermissionUtils {
    /**
     * 判断权限是否申请
     *
     * @param context
     * @param mPermissions
     * @return
     */
    public static boolean hasPermission(Context context, String[] mPermissions) {
        // A null context yields false. Otherwise every permission must pass the platform check and
        // then the AndPermission check, and a single denial makes the result false.
        if (context != null) {
            boolean hasSelf = true;
            // The loop keeps going after a denial, but the flag only moves from true to false, so
            // the order of permissions does not matter.
            for (String permission : mPermissions) {
                if (ActivityCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED) {
                    hasSelf = false;
                }
            }
            if (hasSelf) {
                return AndPermission.hasPermission(context, mPermissions);
            }
        }
        return false;
    }

    /**
     * 拨打电话
     *
     * @param activity
     * @param priviteInfo
     */
    public static void reqTel(final Activity activity, PrivateInfo priviteInfo) {
        // The number is the record's data content; an empty one shows a toast instead of a dialog.
        final String tel = priviteInfo.getDataContent();
        if (StringUtils.isNotEmpty(tel)) {
            final ZLDialog zlDialog = new ZLDialog(activity);
            // The confirm button dismisses the dialog and asks for CALL_PHONE, so dialing starts
            // only from the permission success callback.
            zlDialog.builderSelectTipDialog()
                    .setTitle("拨打电话")
                    .setContent(tel)
                    .setConfirm(activity.getResources().getString(R.string.call), new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            zlDialog.dismiss();
                            String[] perms = {Manifest.permission.CALL_PHONE};
                            PermissionsRequest requestVoice = new PermissionsRequest(activity);
                            requestVoice.setValue(perms, "电话");
                            requestVoice.setResult(new PermissionsResultImpl() {
                                @Override
                                public void onSuccess() {
                                    SystemTool.callTel(activity, tel);
                                }
                            });
                            requestVoice.reqActivity();
                        }
                    });
            // When the record is flagged as a call, the lookup is first logged to the gateway with
            // the number, data id, location, operation content, park id and remark. In that case
            // the dialog is shown only from onSuccess after the request; otherwise it is shown at
            // once.
            if (priviteInfo.isCall()) {
                String url = SolneVexConfig.getGatewayUrl("/solnevex-system/api/parkPrivacyinfoLookupLog/addParkPrivacyinfoLookupLog");
                HashMap<String, Object> map = new HashMap<>();
                map.put("dataContent", tel);
                map.put("dataId", priviteInfo.getDataId());
                map.put("dataLocation",priviteInfo.getDataLocation());
                map.put("operationContent",priviteInfo.getOperationContent());
                // parkId falls back to "1" when no user or park is stored, as getParkID does.
                map.put("parkId", LoginUtils.getParkID(activity));
                map.put("remark",priviteInfo.getRemark());
                NetHelper2.reqPostJson(activity, url, map, new HttpCallback() {
                    @Override
                    public void onSuccess(NetBean result) {
                        zlDialog.show();
                    }
                }, true);
            } else {
                zlDialog.show();
            }
        } else {
            ToastUtils.toast("暂无联系方式");
        }
    }

    /**
     * 拨打电话
     *
     * @param activity
     * @param tel
     */
    public static void reqTel(final Activity activity, final String tel) {
        // Same dialog and CALL_PHONE flow as the PrivateInfo overload, but with no lookup log and
        // the dialog shown right away.
        if (StringUtils.isNotEmpty(tel)) {
            final ZLDialog zlDialog = new ZLDialog(activity);
            zlDialog.builderSelectTipDialog()
                    .setTitle("拨打电话")
                    .setContent(tel)
                    .setConfirm(activity.getResources().getString(R.string.call), new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            zlDialog.dismiss();
                            String[] perms = {Manifest.permission.CALL_PHONE};
                            PermissionsRequest requestVoice = new PermissionsRequest(activity);
                            requestVoice.setValue(perms, "电话");
                            requestVoice.setResult(new PermissionsResultImpl() {
                                @Override
                                public void onSuccess() {
                                    SystemTool.callTel(activity, tel);
                                }
                            });
                            requestVoice.reqActivity();
                        }
                    });
            zlDialog.show();
        } else {
            ToastUtils.toast("暂无联系方式");
        }
    }

    public static void requestCustomCamera(final Activity activity) {
        // Camera, audio recording and storage are requested together in one prompt before the
        // custom camera opens.
        String[] perms = {Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO, Manifest.permission.WRITE_EXTERNAL_STORAGE};
        PermissionsRequest reqPermission = new PermissionsRequest(activity);
        reqPermission.setValue(perms, "需要拍照权限");
        reqPermission.setResult(new PermissionsResultImpl() {
            @Override
            public void onSuccess() {
                Intent intent = new Intent(activity, CustomCameraActivity.class);
                // The custom camera's result returns to this activity's onActivityResult under
                // request code 5.
                activity.startActivityForResult(intent, 5);
            }
        });
        reqPermission.reqActivity();
    }

    /**
     * The Intent is built from the host activity but started from the fragment, so the result
     * reaches the fragment's onActivityResult under code 5.
     */
    public static void requestCustomCamera(final Fragment activity) {
        String[] perms = {Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO, Manifest.permission.WRITE_EXTERNAL_STORAGE};
        PermissionsRequest reqPermission = new PermissionsRequest(activity);
        reqPermission.setValue(perms, "需要拍照权限");
        reqPermission.setResult(new PermissionsResultImpl() {
            @Override
            public void onSuccess() {
                Intent intent = new Intent(activity.getActivity(), CustomCameraActivity.class);
                activity.startActivityForResult(intent, 5);
            }
        });
        reqPermission.reqActivity();
    }
    /**
     * Same as the single-argument Activity overload, except the caller chooses the request code.
     */
    public static void requestCustomCamera(final Activity activity,final int requestCode) {
        String[] perms = {Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO, Manifest.permission.WRITE_EXTERNAL_STORAGE};
        PermissionsRequest reqPermission = new PermissionsRequest(activity);
        reqPermission.setValue(perms, "需要拍照权限");
        reqPermission.setResult(new PermissionsResultImpl() {
            @Override
            public void onSuccess() {
                Intent intent = new Intent(activity, CustomCameraActivity.class);
                activity.startActivityForResult(intent, requestCode);
            }
        });
        reqPermission.reqActivity();
    }

    public static void requestImage(final Activity activity, final int maxSelectable, final int requestCode) {
        String[] perms = {Manifest.permission.WRITE_EXTERNAL_STORAGE};
        PermissionsRequest reqPermission = new PermissionsRequest(activity);
        reqPermission.setValue(perms, "访问图库需要权限");
        reqPermission.setResult(new PermissionsResultImpl() {
            @Override
            public void onSuccess() {
                // The picker is limited to images, with numbered selection up to maxSelectable. It
                // also allows in-picker capture saved through the app's FileProvider authority,
                // grid cells sized from R.dimen.size_120, and Glide loading. Picks return under
                // requestCode.
                Matisse.from(activity)
                        .choose(MimeType.ofImage(), true)
                        .showSingleMediaType(true)
                        .countable(true)
                        .captureStrategy(new CaptureStrategy(true, SystemTool.getFileprovider(activity)))
                        .maxSelectable(maxSelectable)
                        .gridExpectedSize(activity.getResources().getDimensionPixelSize(R.dimen.size_120))
                        .restrictOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED)
                        .thumbnailScale(0.85f)
                        .imageEngine(new Glide4Engine())
                        .forResult(requestCode);
            }
        });
        reqPermission.reqActivity();
    }

    /**
     * The caller supplies the success callback here, and a null activity makes the call do
     * nothing.
     */
    public static void requestCamera(Activity activity, PermissionsResultImpl impl) {
        if (activity != null) {
            String[] perms = {Manifest.permission.CAMERA};
            PermissionsRequest reqPermission = new PermissionsRequest(activity);
            reqPermission.setValue(perms, "相机");
            reqPermission.setResult(impl);
            reqPermission.reqActivity();
        }
    }

    public static void requestMedia(final Activity activity, final int maxSelectable, final int requestCode) {
        String[] perms = {Manifest.permission.WRITE_EXTERNAL_STORAGE};
        PermissionsRequest reqPermission = new PermissionsRequest(activity);
        reqPermission.setValue(perms, "访问图库需要权限");
        reqPermission.setResult(new PermissionsResultImpl() {
            @Override
            public void onSuccess() {
                // Unlike requestImage, all MIME types are offered and no single-type restriction
                // is set, so videos can be picked. getPushImagePathList then separates them by
                // extension.
                Matisse.from(activity)
                        .choose(MimeType.ofAll(), false)
                        .countable(true)
                        .maxSelectable(maxSelectable)
                        .gridExpectedSize(activity.getResources().getDimensionPixelSize(R.dimen.size_120))
                        .captureStrategy(new CaptureStrategy(true, SystemTool.getFileprovider(activity)))
                        .restrictOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED)
                        .thumbnailScale(0.85f)
                        .imageEngine(new Glide4Engine())
                        .forResult(requestCode);
            }
        });
        reqPermission.reqActivity();
    }

    /**
     * Fragment variant of requestMedia: Matisse starts from the fragment, and the FileProvider
     * authority comes from its host activity.
     */
    public static void requestMedia(final Fragment activity, final int maxSelectable, final int requestCode) {
        String[] perms = {Manifest.permission.WRITE_EXTERNAL_STORAGE};
        PermissionsRequest reqPermission = new PermissionsRequest(activity);
        reqPermission.setValue(perms, "访问图库需要权限");
        reqPermission.setResult(new PermissionsResultImpl() {
            @Override
            public void onSuccess() {
                Matisse.from(activity)
                        .choose(MimeType.ofAll(), false)
                        .countable(true)
                        .maxSelectable(maxSelectable)
                        .gridExpectedSize(activity.getResources().getDimensionPixelSize(R.dimen.size_120))
                        .captureStrategy(new CaptureStrategy(true, SystemTool.getFileprovider(activity.getActivity())))
                        .restrictOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED)
                        .thumbnailScale(0.85f)
                        .imageEngine(new Glide4Engine())
                        .forResult(requestCode);
            }
        });
        reqPermission.reqActivity();
    }

    public static void requestImage(final Activity activity, final int maxSelectable) {
        // Uses request code 6 when the caller gives none.
        requestImage(activity, maxSelectable, 6);
    }

    /**
     * 单张图片
     *
     * @param data
     * @param activity
     * @return
     */
    public static String getImagePath(Intent data, Activity activity) {
        // Starts empty, so a null Intent or an empty selection returns an empty string.
        String imgUrl = "";
        if (data == null) {
            ZLLogger.debug("返回数据为空");
            return imgUrl;
        }
        // Matisse.obtainResult reads the selected content URIs out of the picker's result Intent.
        List<Uri> mSelected = Matisse.obtainResult(data);
        if (mSelected == null || mSelected.size() <= 0) {
            return imgUrl;
        }
        String[] filePathColumn = {MediaStore.Images.Media.DATA};
        Cursor cursor;
        // Each URI is queried for its MediaStore DATA column and imgUrl is overwritten each time,
        // so with several selections only the last path is returned. A null cursor returns an
        // empty string even if earlier URIs resolved.
        for (Uri uri : mSelected) {
            cursor = activity.getContentResolver().query(uri, filePathColumn, null, null, null);
            if (cursor == null) {
                return "";
            }
            while (cursor.moveToNext()) {
                int columnIndex = cursor.getColumnIndex(filePathColumn[0]);
                imgUrl = cursor.getString(columnIndex);
            }
            cursor.close();
        }
        return imgUrl;
    }

    /**
     * 返回图片列表
     *
     * @param data
     * @param activity
     * @return
     */
    public static List<String> getImagePathList(Intent data, Activity activity) {
        // A null Intent or an empty selection gives an empty list, never null.
        List<String> mImgList = new ArrayList<>();
        if (data == null) {
            ZLLogger.debug("返回数据为空");
            return mImgList;
        }
        List<Uri> mSelected = Matisse.obtainResult(data);
        String imgUrl = "";
        if (mSelected == null || mSelected.size() <= 0) {
            return mImgList;
        }
        String[] filePathColumn = {MediaStore.Images.Media.DATA};
        Cursor cursor;
        for (Uri uri : mSelected) {
            // A null cursor returns the paths gathered so far and skips the remaining URIs.
            cursor = activity.getContentResolver().query(uri, filePathColumn, null, null, null);
            if (cursor == null) {
                return mImgList;
            }
            while (cursor.moveToNext()) {
                int columnIndex = cursor.getColumnIndex(filePathColumn[0]);
                imgUrl = cursor.getString(columnIndex);
            }
            cursor.close();
            // One path is added per URI. If a cursor has no rows, imgUrl keeps the previous URI's
            // value, or the empty string for the first URI.
            mImgList.add(imgUrl);
        }
        return mImgList;
    }

    /**
     * 返回媒体文件列表，mp4为视频，其余为图片
     *
     * @param data
     * @param activity
     * @return
     */
    public static List<PushImage> getPushImagePathList(Intent data, Activity activity) {
        List<PushImage> mImgList = new ArrayList<>();
        if (data == null) {
            ZLLogger.debug("返回数据为空");
            return mImgList;
        }
        List<Uri> mSelected = Matisse.obtainResult(data);
        String imgUrl = "";
        if (mSelected == null || mSelected.size() <= 0) {
            return mImgList;
        }
        String[] filePathColumn = {MediaStore.Images.Media.DATA};
        Cursor cursor;
        for (Uri uri : mSelected) {
            cursor = activity.getContentResolver().query(uri, filePathColumn, null, null, null);
            if (cursor == null) {
                return mImgList;
            }
            while (cursor.moveToNext()) {
                int columnIndex = cursor.getColumnIndex(filePathColumn[0]);
                imgUrl = cursor.getString(columnIndex);
            }
            cursor.close();
            // The extension is the text after the last dot; for example "/sdcard/DCIM/clip.mp4"
            // gives "mp4". A path without a dot yields the whole path, which falls into the
            // default branch.
            String suffixName = imgUrl.substring(imgUrl.lastIndexOf(".") + 1);
            if (StringUtils.isNotEmpty(suffixName)) {
                // The match is case-sensitive: only lowercase "mp4" becomes type 3, while "MP4"
                // and every other extension become type 1.
                switch (suffixName) {
                    case "mp4":
                        mImgList.add(new PushImage(3, 0, imgUrl));
                        break;
                    default:
                        mImgList.add(new PushImage(1, 0, imgUrl));
                        break;
                }
            }
        }
        return mImgList;
    }

    /**
     * 请求指纹权限
     */
    public static boolean reqFingerPermission(Activity activity, int code) {
        // Below Android M, permissions are granted at install time, so true is returned without
        // any check.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (ContextCompat.checkSelfPermission(activity, Manifest.permission.USE_FINGERPRINT) != PackageManager.PERMISSION_GRANTED) {
                String[] permissions = {Manifest.permission.USE_FINGERPRINT};
                // The request is only started here. false tells the caller to wait for
                // onRequestPermissionsResult with the given code before using the fingerprint.
                ActivityCompat.requestPermissions(activity, permissions, code);
                return false;
            } else {
                return true;
            }
        }
        return true;
    }

    public static void requestInstallApk(final Activity activity, final ZLBaseDialog dialog, final Version version, final Handler mUIHandler) {
        String[] perms = {Manifest.permission.WRITE_EXTERNAL_STORAGE};
        PermissionsRequest request = new PermissionsRequest(activity);
        // The SDCardUtils step runs only from onSuccess once storage access is granted; the
        // dialog, version and handler are passed through unchanged.
        request.setValue(perms, "需要存储读写权限");
        request.setResult(new PermissionsResultImpl() {
            @Override
            public void onSuccess() {
                SDCardUtils.selectApkNetOrLoc(activity, dialog, version, mUIHandler);
            }
        });
        request.reqActivity();
    }

    /**
     * sd卡权限
     *
     * @param activity
     * @param permissionsResultImpl
     */
    public static void requestSDCard(Activity activity, PermissionsResultImpl permissionsResultImpl) {
        // A null activity skips the request, so the supplied callback is never invoked.
        if (activity != null) {
            String[] perms = {Manifest.permission.WRITE_EXTERNAL_STORAGE};
            PermissionsRequest reqPermission = new PermissionsRequest(activity);
            reqPermission.setValue(perms, "存储");
            reqPermission.setResult(permissionsResultImpl);
            reqPermission.reqActivity();
        }
    }

    /**
     * 定位权限
     *
     * @param activity
     * @param impl
     */
    public static void requestLocation(Activity activity, PermissionsResultImpl impl) {
        if (activity != null) {
            // Fine and coarse location are requested in one prompt, and the caller's callback
            // receives the outcome.
            String[] perms = {Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION};
            PermissionsRequest request = new PermissionsRequest(activity);
            request.setValue(perms, "位置信息");
            request.setResult(impl);
            request.reqActivity();
        }
    }
}
