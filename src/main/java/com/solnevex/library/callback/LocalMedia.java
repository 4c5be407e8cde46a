/*
 * Runs a custom camera over a SurfaceView, keeping at most one open Camera in mCamera. The surface
 * callbacks drive its life: surfaceCreated sets mHasSurface and opens the preview, surfaceChanged
 * and setCameraId reopen it, and surfaceDestroyed ends any recording before releasing. takePicture
 * and startRecord reopen a released camera when the surface exists. A photo is saved on a new
 * thread and reported through the caller's Handler, while a recording runs until stopRecord, or
 * loss of the surface, reports it through the stored CameraListener.
 */
package com.solnevex.library.callback;

import android.app.Activity;
import android.hardware.Camera;
import android.media.CamcorderProfile;
import android.media.MediaRecorder;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.Surface;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import com.solnevex.library.bean.MultiMedia;
import com.solnevex.library.utils.MultiMediaUtil;
import com.solnevex.library.utils.SDCardUtils;
import com.solnevex.library.utils.ZLLogger;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.List;

/**
 * 自定义相机：在 SurfaceView 上预览，拍照保存到 PROPERTY_PIC，录像保存到 PROPERTY_VIDEO。
 * <p>
 * 拍照结果通过 Handler 返回：what 0 失败；what 1 成功，MultiMedia 放在 Bundle 中，key 为其类名。
 * 录像结果通过 CameraListener 返回。
 */
public class LocalMedia implements SurfaceHolder.Callback {

    /**
     * 图片
     */
    private static final int TYPE_PIC = 1;
    /**
     * 视频
     */
    private static final int TYPE_VIDEO = 3;

    private Activity mActivity;
    private SurfaceHolder mHolder;
    private Camera mCamera;
    private int mCameraId;
    /**
     * Remembered across reopenings, so startPreview applies it to each new camera that supports
     * it.
     */
    private String mFlashMode = Camera.Parameters.FLASH_MODE_OFF;
    /**
     * True between surfaceCreated and surfaceDestroyed; startPreview refuses to open the camera
     * without it, since setPreviewDisplay needs a live surface.
     */
    private boolean mHasSurface = false;

    private MediaRecorder mMediaRecorder;
    private boolean mRecording = false;
    private File mVideoFile;
    /**
     * Kept from startRecord so that stopRecord, which surfaceDestroyed can also call, knows whom
     * to notify.
     */
    private CameraListener mCameraListener;

    public LocalMedia(Activity activity, SurfaceView surfaceView, int cameraId) {
        this.mActivity = activity;
        this.mCameraId = cameraId;
        this.mHolder = surfaceView.getHolder();
        // Nothing opens until surfaceCreated; if the surface already existed when this callback
        // was added, mHasSurface stays false and no camera opens.
        this.mHolder.addCallback(this);
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        mHasSurface = true;
        startPreview();
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
        // While recording, the MediaRecorder holds the camera, so a size change must not close it;
        // a missing surface also skips the restart.
        if (mHolder.getSurface() == null || mRecording) {
            return;
        }
        // A restart means a full release and reopen, because startPreview returns early while
        // mCamera is set.
        stopPreview();
        startPreview();
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        mHasSurface = false;
        // Stopped first, so the recorder finishes while the camera is still open and stopRecord
        // can report before the camera is released.
        if (mRecording) {
            stopRecord();
        }
        stopPreview();
    }

    /**
     * 切换摄像头（Camera.CameraInfo.CAMERA_FACING_BACK / CAMERA_FACING_FRONT），并重新预览
     */
    public void setCameraId(int cameraId) {
        this.mCameraId = cameraId;
        // Without a surface only the id is stored and the next surfaceCreated opens that camera;
        // reopening is needed because Camera.open binds to one id.
        if (mHasSurface) {
            stopPreview();
            startPreview();
        }
    }

    /**
     * 设置闪光灯模式，如 Camera.Parameters.FLASH_MODE_ON / FLASH_MODE_OFF
     */
    public void setFlash(String flashMode) {
        this.mFlashMode = flashMode;
        // With no open camera the mode is only remembered for startPreview; a mode missing from
        // getSupportedFlashModes, or a null list, is silently skipped.
        if (mCamera != null) {
            try {
                Camera.Parameters parameters = mCamera.getParameters();
                List<String> modes = parameters.getSupportedFlashModes();
                if (modes != null && modes.contains(flashMode)) {
                    parameters.setFlashMode(flashMode);
                    mCamera.setParameters(parameters);
                }
            } catch (RuntimeException e) {
                ZLLogger.error("设置闪光灯失败 --> " + e.getMessage());
            }
        }
    }

    private void startPreview() {
        // Returns when a camera is already open, so repeated calls never open a second one, or
        // when there is no surface to show it on.
        if (mCamera != null || !mHasSurface) {
            return;
        }
        try {
            // Camera.open throws a RuntimeException when the camera is busy or not permitted, and
            // the catch turns that into a log and a release.
            mCamera = Camera.open(mCameraId);
            if (mCamera == null) {
                return;
            }
            int rotation = getCameraRotation();
            mCamera.setDisplayOrientation(rotation);
            Camera.Parameters parameters = mCamera.getParameters();
            // setDisplayOrientation only turns the preview; setRotation sets the rotation applied
            // to the JPEG from takePicture, so both are needed.
            parameters.setRotation(getCaptureRotation());
            List<String> focusModes = parameters.getSupportedFocusModes();
            if (focusModes != null && focusModes.contains(Camera.Parameters.FOCUS_MODE_CONTINUOUS_PICTURE)) {
                parameters.setFocusMode(Camera.Parameters.FOCUS_MODE_CONTINUOUS_PICTURE);
            }
            List<String> flashModes = parameters.getSupportedFlashModes();
            if (flashModes != null && flashModes.contains(mFlashMode)) {
                parameters.setFlashMode(mFlashMode);
            }
            mCamera.setParameters(parameters);
            mCamera.setPreviewDisplay(mHolder);
            mCamera.startPreview();
        } catch (IOException | RuntimeException e) {
            ZLLogger.error("打开相机失败 --> " + e.getMessage());
            // Releasing on any failure leaves mCamera null, so a later startPreview, takePicture
            // or startRecord can try again.
            releaseCamera();
        }
    }

    /**
     * 停止预览并释放相机
     */
    public void stopPreview() {
        if (mCamera != null) {
            try {
                mCamera.stopPreview();
            } catch (RuntimeException e) {
                ZLLogger.error("停止预览失败 --> " + e.getMessage());
            }
        }
        releaseCamera();
    }

    private void releaseCamera() {
        if (mCamera != null) {
            mCamera.release();
            mCamera = null;
        }
    }

    /**
     * 预览画面相对屏幕需要旋转的角度
     */
    private int getCameraRotation() {
        Camera.CameraInfo info = new Camera.CameraInfo();
        Camera.getCameraInfo(mCameraId, info);
        // Example: a back camera with sensor orientation 90 on an upright phone (ROTATION_0) gives
        // (90 - 0 + 360) % 360 = 90; in landscape, at ROTATION_90, it gives 0.
        int degrees = 0;
        switch (mActivity.getWindowManager().getDefaultDisplay().getRotation()) {
            case Surface.ROTATION_90:
                degrees = 90;
                break;
            case Surface.ROTATION_180:
                degrees = 180;
                break;
            case Surface.ROTATION_270:
                degrees = 270;
                break;
            default:
                break;
        }
        int result;
        if (info.facing == Camera.CameraInfo.CAMERA_FACING_FRONT) {
            // Front example: orientation 270 at rotation 0 gives (270 + 0) % 360 = 270, then (360
            // - 270) % 360 = 90; the second step offsets the mirrored front preview.
            result = (info.orientation + degrees) % 360;
            result = (360 - result) % 360;
        } else {
            result = (info.orientation - degrees + 360) % 360;
        }
        return result;
    }

    /**
     * 照片与视频输出需要旋转的角度（前置摄像头不做镜像补偿）
     */
    private int getCaptureRotation() {
        int rotation = getCameraRotation();
        Camera.CameraInfo info = new Camera.CameraInfo();
        Camera.getCameraInfo(mCameraId, info);
        // The front camera reverses the preview angle: a preview of 90 gives (360 - 90) % 360 =
        // 270, which equals (orientation + degrees) % 360 before the mirror step.
        if (info.facing == Camera.CameraInfo.CAMERA_FACING_FRONT) {
            return (360 - rotation) % 360;
        }
        return rotation;
    }

    /**
     * 拍照，结果发送到 handler
     */
    public void takePicture(final Handler handler) {
        if (mCamera == null) {
            // Reopens a camera released by a failure or by stopPreview, which works only while the
            // surface exists; the second check reports failure as what 0.
            startPreview();
        }
        if (mCamera == null) {
            handler.sendEmptyMessage(0);
            return;
        }
        try {
            mCamera.takePicture(null, null, new Camera.PictureCallback() {
                @Override
                public void onPictureTaken(final byte[] data, Camera camera) {
                    // Writing the file off the callback's thread keeps the camera thread free; the
                    // result goes through the Handler, so it arrives on the Handler's own thread.
                    new Thread(new Runnable() {
                        @Override
                        public void run() {
                            savePicture(data, handler);
                        }
                    }).start();
                    try {
                        // takePicture stops the preview, so it is restarted here to keep the
                        // viewfinder live for the next shot.
                        camera.startPreview();
                    } catch (RuntimeException e) {
                        ZLLogger.error("重新预览失败 --> " + e.getMessage());
                    }
                }
            });
        } catch (RuntimeException e) {
            ZLLogger.error("拍照失败 --> " + e.getMessage());
            handler.sendEmptyMessage(0);
        }
    }

    private void savePicture(byte[] data, Handler handler) {
        if (data == null) {
            handler.sendEmptyMessage(0);
            return;
        }
        SDCardUtils.isExistsToCreate(SDCardUtils.PROPERTY_PIC);
        String name = SDCardUtils.getRandomFileName() + ".jpg";
        File file = new File(SDCardUtils.PROPERTY_PIC, name);
        FileOutputStream out = null;
        try {
            out = new FileOutputStream(file);
            out.write(data);
            out.flush();
            MultiMedia multiMedia = MultiMediaUtil.getMultiMedia(mActivity, name, file.getAbsolutePath(), TYPE_PIC);
            Message message = handler.obtainMessage();
            message.what = 1;
            Bundle bundle = new Bundle();
            // The key is the simple class name "MultiMedia", which the receiving Handler must use
            // to read the object back.
            bundle.putSerializable(MultiMedia.class.getSimpleName(), multiMedia);
            message.setData(bundle);
            handler.sendMessage(message);
        } catch (IOException e) {
            ZLLogger.error("保存图片失败 --> " + e.getMessage());
            handler.sendEmptyMessage(0);
        } finally {
            SDCardUtils.closeIO(out);
        }
    }

    /**
     * 开始录像，结果通过 listener 返回
     */
    public void startRecord(CameraListener listener) {
        // Stored before the checks, so even a call ignored while recording replaces the listener
        // that stopRecord will notify.
        this.mCameraListener = listener;
        if (mRecording) {
            return;
        }
        if (mCamera == null) {
            startPreview();
        }
        if (mCamera == null) {
            listener.onError();
            return;
        }
        SDCardUtils.isExistsToCreate(SDCardUtils.PROPERTY_VIDEO);
        mVideoFile = new File(SDCardUtils.PROPERTY_VIDEO, SDCardUtils.getRandomFileName() + ".mp4");
        try {
            // The camera must be unlocked before MediaRecorder.setCamera can use it;
            // releaseRecorder locks it again.
            mCamera.unlock();
            mMediaRecorder = new MediaRecorder();
            // The calls follow MediaRecorder's required order: sources, then profile, then
            // orientation, output file and preview surface, and then prepare and start.
            mMediaRecorder.setCamera(mCamera);
            mMediaRecorder.setAudioSource(MediaRecorder.AudioSource.CAMCORDER);
            mMediaRecorder.setVideoSource(MediaRecorder.VideoSource.CAMERA);
            int quality = CamcorderProfile.hasProfile(mCameraId, CamcorderProfile.QUALITY_480P)
                    ? CamcorderProfile.QUALITY_480P : CamcorderProfile.QUALITY_HIGH;
            mMediaRecorder.setProfile(CamcorderProfile.get(mCameraId, quality));
            mMediaRecorder.setOrientationHint(getCaptureRotation());
            mMediaRecorder.setOutputFile(mVideoFile.getAbsolutePath());
            mMediaRecorder.setPreviewDisplay(mHolder.getSurface());
            mMediaRecorder.prepare();
            mMediaRecorder.start();
            // Set only after start succeeds; until then surfaceChanged and stopRecord treat the
            // camera as idle.
            mRecording = true;
        } catch (IOException | RuntimeException e) {
            ZLLogger.error("录像失败 --> " + e.getMessage());
            releaseRecorder();
            listener.onError();
        }
    }

    /**
     * 停止录像；录像成功时回调 onSuccess，录像过短或失败时删除文件并回调 onError
     */
    public void stopRecord() {
        if (!mRecording) {
            return;
        }
        // Cleared first, so a second call, such as surfaceDestroyed after the button was released,
        // returns at the check above.
        mRecording = false;
        boolean success = true;
        try {
            mMediaRecorder.stop();
        } catch (RuntimeException e) {
            // 录制时间过短时 stop 会抛出异常，此时文件不可用
            ZLLogger.error("停止录像失败 --> " + e.getMessage());
            success = false;
        }
        releaseRecorder();
        if (mCameraListener == null) {
            return;
        }
        // Example: a stop that threw after a very short press leaves success false, so the file is
        // deleted even if it exists.
        if (success && mVideoFile != null && mVideoFile.exists()) {
            MultiMedia multiMedia = MultiMediaUtil.getMultiMedia(mActivity, mVideoFile.getName(), mVideoFile.getAbsolutePath(), TYPE_VIDEO);
            mCameraListener.onSuccess(multiMedia);
        } else {
            if (mVideoFile != null) {
                SDCardUtils.deleteSoundFileUnSend(mVideoFile.getAbsolutePath());
            }
            mCameraListener.onError();
        }
    }

    private void releaseRecorder() {
        if (mMediaRecorder != null) {
            mMediaRecorder.reset();
            mMediaRecorder.release();
            mMediaRecorder = null;
        }
        if (mCamera != null) {
            try {
                mCamera.lock();
            } catch (RuntimeException e) {
                ZLLogger.error("相机加锁失败 --> " + e.getMessage());
            }
        }
    }

    /**
     * 录像结果回调
     */
    public interface CameraListener {
        void onSuccess(MultiMedia multiMedia);

        /**
         * Covers no camera, a failed start, a failed stop and a missing file, without saying
         * which.
         */
        void onError();
    }
}
