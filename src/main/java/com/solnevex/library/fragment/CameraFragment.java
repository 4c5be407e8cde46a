/*
 * Runs a camera screen that previews on a SurfaceView through LocalMedia, takes photos or records
 * video, and lets the user discard or send the result. onCreateView binds the views, registers
 * this fragment for clicks, checks for camera hardware and creates LocalMedia on the surface.
 * Photos come back asynchronously through handler, which opens PicPreviewActivity; the host
 * activity finishes when that screen returns result code 1. Recordings come back through
 * cameraListener, which switches to the review layout. photoRl and itemCameraPreviewRl alternate
 * as the shooting and review layouts, and isClick blocks repeat photo requests until handler
 * answers.
 */
package com.solnevex.library.fragment;

import android.app.Fragment;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.hardware.Camera;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.solnevex.library.R;
import com.solnevex.library.bean.MultiMedia;
import com.solnevex.library.callback.LocalMedia;
import com.solnevex.library.utils.MultiMediaUtil;
import com.solnevex.library.utils.SDCardUtils;
import com.solnevex.library.utils.ToastUtils;
import com.solnevex.library.view.PicPreviewActivity;

public class CameraFragment extends Fragment implements View.OnClickListener {
    @BindView(R.id.shot_close)
    ImageView shotClose;
    @BindView(R.id.surfaceview)
    SurfaceView surfaceView;
    @BindView(R.id.shot_handover)
    ImageView shotHandover;
    @BindView(R.id.flash_lamp_close)
    ImageView flashLampClose;
    @BindView(R.id.photo_rl)
    RelativeLayout photoRl;
    @BindView(R.id.item_camera_preview)
    RelativeLayout itemCameraPreviewRl;
    @BindView(R.id.close)
    ImageView close;
    @BindView(R.id.sen)
    TextView senCamera;
    /**
     * Last recorded video. It is null from startRecord until cameraListener's onSuccess, and it is
     * the item deleted or sent by the close and send buttons.
     */
    public MultiMedia cameraBean;
    private boolean recordPreview = false;

    //是否为后置摄像头
    private boolean isBack = true;
    //是否闪光灯
    private boolean isFresh = true;

    //图片异步加载时防止连点
    private boolean isClick = true;
    private LocalMedia localMedia;
    /**
     * onSuccess swaps from the shooting layout to the review layout; onError closes the whole host
     * activity after the toast.
     */
    private LocalMedia.CameraListener cameraListener = new LocalMedia.CameraListener() {
        @Override
        public void onSuccess(MultiMedia multiMedia) {
            photoRl.setVisibility(View.GONE);
            itemCameraPreviewRl.setVisibility(View.VISIBLE);
            cameraBean = multiMedia;
        }

        @Override
        public void onError() {
            ToastUtils.toast("录像失败，请重新打开录像");
            getActivity().finish();
        }
    };

    /**
     * Photo taken from the last success message and forwarded to PicPreviewActivity.
     */
    private MultiMedia imageBean;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.layout_camera, null);
        // Binding must come before initData, which registers listeners on the bound views.
        ButterKnife.bind(this, view);
        initData();
        initSurface();
        return view;
    }

    private void initData() {
        //判断摄像头权限
        checkCameraHardware(getActivity());
        shotClose.setOnClickListener(this);
        shotHandover.setOnClickListener(this);
        flashLampClose.setOnClickListener(this);
        senCamera.setOnClickListener(this);
        close.setOnClickListener(this);
    }

    private void initSurface() {
        // Needs the surfaceView bound above, so initSurface runs after ButterKnife.bind.
        localMedia = new LocalMedia(getActivity(), surfaceView, 0);

    }

    private boolean checkCameraHardware(Context context) {
        if (!context.getPackageManager().hasSystemFeature(PackageManager.FEATURE_CAMERA)) {// 如果没有检测到摄像头硬件，则提示错误
            Toast.makeText(getActivity(), "请开启权限", Toast.LENGTH_LONG).show();
            return false;
        }
        return true;
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.shot_close) {
            //关闭
            getActivity().finish();

        } else if (v.getId() == R.id.shot_handover) {
            //切换摄像头
            if (isBack) {
                //前置
                localMedia.stopPreview();
                // Going to the front camera forces isFresh false and applies it through
                // resetFresh, turning the flash off; going back to the rear camera only sets
                // isFresh true.
                localMedia.setCameraId(Camera.CameraInfo.CAMERA_FACING_FRONT);
                isFresh = false;
                resetFresh();
            } else {
                //后置
                localMedia.stopPreview();
                localMedia.setCameraId(Camera.CameraInfo.CAMERA_FACING_BACK);
                isFresh = true;
            }
            // isBack flips after either branch, so it names the camera now selected.
            isBack = !isBack;

        } else if (v.getId() == R.id.flash_lamp_close) {
            //后置才可以闪光灯
            if (isBack) {
                //闪光灯
                resetFresh();
                // resetFresh applies the current isFresh before the flip, so isFresh holds the
                // mode the next tap will apply: starting from true, the first tap turns the flash
                // on and the second turns it off.
                isFresh = !isFresh;
            }

        } else if (v.getId() == R.id.close) {
            //删除本地未发送的文件
            if (cameraBean != null) {
                // Only a recorded video is deleted here; the layouts go back to shooting even when
                // cameraBean is null.
                MultiMediaUtil.deleteSoundFileUnSend(cameraBean.getUrl());
            }
            //重新录制
            itemCameraPreviewRl.setVisibility(View.GONE);
            photoRl.setVisibility(View.VISIBLE);

        } else if (v.getId() == R.id.sen) {
            //发送
            MultiMediaUtil.sendData(cameraBean);
            itemCameraPreviewRl.setVisibility(View.GONE);
            photoRl.setVisibility(View.VISIBLE);
            getActivity().finish();
        }
    }

    public void resetFresh() {
        // Sets both the button icon and the camera flash mode from isFresh: true gives
        // FLASH_MODE_ON, false gives FLASH_MODE_OFF.
        if (isFresh) {
            flashLampClose.setImageResource(R.mipmap.flash_lamp_open_click);
            localMedia.setFlash(Camera.Parameters.FLASH_MODE_ON);
        } else {
            flashLampClose.setImageResource(R.mipmap.flash_lamp_close_click);
            localMedia.setFlash(Camera.Parameters.FLASH_MODE_OFF);
        }
    }

    public void getPicture() {
        // isClick is cleared on every call and set again only by handler, so calls made while a
        // photo is pending are dropped.
        if (isClick) {
            localMedia.takePicture(handler);
        }
        isClick = false;
    }

    public void startRecord() {
        // Clearing cameraBean first means the close button deletes nothing until cameraListener
        // delivers the new recording; both layouts stay hidden while recording.
        cameraBean = null;
        localMedia.startRecord(cameraListener);

        photoRl.setVisibility(View.GONE);
        itemCameraPreviewRl.setVisibility(View.GONE);
    }

    public void stopRecord() {
        Toast.makeText(getActivity(), "停止录制", Toast.LENGTH_SHORT).show();
        localMedia.stopRecord();
        SDCardUtils.printlnFileListName(SDCardUtils.PROPERTY_VIDEO);
    }

    /**
     * 处理消息
     */
    Handler handler = new Handler() {
        // what 0 is a capture failure and closes the host activity. what 1 carries a MultiMedia
        // under the simple class name of MultiMedia, the same key used for the intent extra, and
        // request code 1 ties the preview launch to onActivityResult. Both cases re-enable
        // isClick; other codes are ignored.
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 0:
                    ToastUtils.toast("拍照异常，请重新打开相机");
                    getActivity().finish();
                    isClick = true;
                    break;
                case 1:
                    Intent intent = new Intent(getActivity(), PicPreviewActivity.class);
                    String keyTaskBean = MultiMedia.class.getSimpleName();
                    imageBean = (MultiMedia) msg.getData().getSerializable(keyTaskBean);
                    intent.putExtra(keyTaskBean, imageBean);
                    startActivityForResult(intent, 1);
                    isClick = true;
                    break;
            }
        }
    };

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only result code 1 from the preview request closes the camera screen; any other result
        // leaves it open for another shot.
        if (requestCode == 1 && resultCode == 1) {
            getActivity().finish();
        }
    }
}
