/*
 * Runs a camera barcode-scanning screen and routes each decoded text to the right follow-up.
 * initData sets up CameraManager and the inactivity timer. onResume opens the camera either
 * directly, when the preview surface survived a pause, or later from surfaceCreated, and
 * initCamera then builds a CaptureActivityHandler around this activity. onPause stops that handler
 * and closes the camera. A picture chosen from the album is decoded in scanningImage and also ends
 * in handleDecode, which beeps and passes the text to handleResult. handleResult uses the intent
 * extras "code" and "model_name" and the text's JSON to decide between returning the text to the
 * caller, paying a parking order, loading asset details, opening a web page or resolving the code
 * on the server.
 */
package com.solnevex.library.utils.zxing.activity;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.AssetFileDescriptor;
import android.graphics.Bitmap;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Handler;
import android.os.Vibrator;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.fastjson.JSONObject;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.Result;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;
import com.zhihu.matisse.Matisse;
import com.solnevex.library.R;
import com.solnevex.library.base.BaseActivity;
import com.solnevex.library.base.WebViewActivity;
import com.solnevex.library.bean.ParkCarOrderResp;
import com.solnevex.library.bean.PayReq;
import com.solnevex.library.bean.QRCodeBean;
import com.solnevex.library.callback.DialogLoading;
import com.solnevex.library.callback.MessageEvent;
import com.solnevex.library.config.SolneVexConfig;
import com.solnevex.library.net.bean.NetBean;
import com.solnevex.library.net.callback.HttpCallback;
import com.solnevex.library.net.connection.NetHelper;
import com.solnevex.library.net.connection.NetHelper2;
import com.solnevex.library.utils.ActivityTool;
import com.solnevex.library.utils.DialogLoadingBuild;
import com.solnevex.library.utils.LoginUtils;
import com.solnevex.library.utils.PermissionUtils;
import com.solnevex.library.utils.StringUtils;
import com.solnevex.library.utils.ToastUtils;
import com.solnevex.library.utils.ZLJson;
import com.solnevex.library.utils.ZLLogger;
import com.solnevex.library.utils.zxing.camera.CameraManager;
import com.solnevex.library.utils.zxing.decoding.CaptureActivityHandler;
import com.solnevex.library.utils.zxing.decoding.InactivityTimer;
import com.solnevex.library.utils.zxing.decoding.RGBLuminanceSource;
import com.solnevex.library.utils.zxing.utils.BitmapUtil;
import com.solnevex.library.utils.zxing.view.ViewfinderView;

import java.io.IOException;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.List;
import java.util.Map;
import java.util.Vector;

import org.greenrobot.eventbus.EventBus;

/**
 * This activity opens the camera and does the actual scanning on a background
 * thread. It draws a viewfinder to help the user place the barcode correctly,
 * shows feedback as the image processing is happening, and then overlays the
 * results when a scan is successful.
 */
public final class CaptureActivity extends BaseActivity implements SurfaceHolder.Callback {
    /**
     * Vibration length in milliseconds, passed to Vibrator.vibrate.
     */
    private static final long VIBRATE_DURATION = 200L;
    /**
     * Volume scalar from 0 to 1, applied to both channels of the beep player.
     */
    private static final float BEEP_VOLUME = 0.10f;
    @BindView(R.id.title)
    TextView mTitle;
    @BindView(R.id.more)
    TextView mTvMore;
    @BindView(R.id.capture_preview)
    SurfaceView mCapturePreview;
    @BindView(R.id.flash_light)
    ImageView mFlashLight;
    @BindView(R.id.viewfinder)
    ViewfinderView mViewfinderView;
    /**
     * Created lazily in initCamera and cleared in onPause, so each resume builds a fresh handler
     * after the camera is reopened.
     */
    private CaptureActivityHandler handler;
    /**
     * True between surfaceCreated and surfaceDestroyed; onResume uses it to choose between opening
     * the camera now and waiting for the callback.
     */
    private boolean hasSurface;
    /**
     * Both stay null: onResume resets them and nothing else assigns them, so the handler always
     * receives null for each.
     */
    private Vector<BarcodeFormat> decodeFormats;
    private String characterSet;
    private InactivityTimer inactivityTimer;
    /**
     * Created once by initBeepSound; it stays null when beeping is off at first resume or when the
     * sound fails to load.
     */
    private MediaPlayer mediaPlayer;
    /**
     * Recomputed on every resume from the ringer mode; vibrate is set to false there.
     */
    private boolean playBeep;
    private boolean vibrate;
    private boolean mBarCode;
    /**
     * Mirrors the torch state shown by the icon; it changes only after CameraManager confirms the
     * switch, and onPause resets it.
     */
    private boolean isFlashOn = false;
    /**
     * When true, getQRCode hands the looked-up QRCodeBean back to the caller instead of opening
     * the matching screen.
     */
    private boolean back = false;
    private QRCodeBean mQrCodeBean;


    @Override
    public void setRootView() {
        setContentView(R.layout.scan_code);
    }

    @Override
    protected void initData() {
        super.initData();
        // Keeps the display on while the scanner is visible.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        mTitle.setText("扫一扫");
        mTvMore.setText("相册");
        back = getIntent().getBooleanExtra("back", false);

        // Prepares the shared CameraManager that get() returns in initCamera, onPause and the
        // flash handler.
        CameraManager.init(getApplication());
        hasSurface = false;
        inactivityTimer = new InactivityTimer(this);
    }


    @OnClick({R.id.back, R.id.more, R.id.flash_light})
    @Override
    public void limitClick(View view) {
        int i = view.getId();
        if (i == R.id.back) {
            super.limitClick(view);
            finish();
        } else if (i == R.id.more) {
            PermissionUtils.requestImage(this, 1);
        } else if (i == R.id.flash_light) {
            try {
                // Asks for the opposite of the current state; on a false return the icon and flag
                // stay unchanged, so they keep matching the hardware.
                boolean isSuccess = CameraManager.get().setFlashLight(!isFlashOn);
                if (!isSuccess) {
                    ToastUtils.toast("暂时无法开启闪光灯");
                    return;
                }
                if (isFlashOn) {
                    mFlashLight.setImageResource(R.mipmap.light_off);
                    isFlashOn = false;
                } else {
                    mFlashLight.setImageResource(R.mipmap.light_on);
                    isFlashOn = true;
                }

            } catch (Exception e) {
                // Any exception from the camera call leaves isFlashOn and the icon unchanged.
                e.printStackTrace();
            }

        }
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            // Only the first URI returned by Matisse is decoded, even if several were picked.
            case 6:
                if (data != null) {
                    List<Uri> result = Matisse.obtainResult(data);
                    Result rawResult = scanningImage(result.get(0));
                    //解析完之后
                    if (rawResult == null) {
                        ToastUtils.toast("请选择正确二维码图片");

                    } else {
                        handleDecode(rawResult);
                    }
                }
                break;
        }
    }

    /**
     * Decodes a still picture: BitmapUtil loads the URI with bounds of 500 by 500, the pixels
     * become a luminance source, HybridBinarizer turns them into a binary bitmap, and QRCodeReader
     * decodes it. Only QR codes are recognised this way. Any decode exception is printed and the
     * method returns null.
     */
    public Result scanningImage(Uri uri) {
        Result result = null;
        if (uri != null) {
            Hashtable<DecodeHintType, String> hints = new Hashtable<>();
            // Tells the reader which charset to use for the decoded bytes.
            hints.put(DecodeHintType.CHARACTER_SET, "UTF8");

            Bitmap scanBitmap = BitmapUtil.decodeUri(this, uri, 500, 500);
            RGBLuminanceSource source = new RGBLuminanceSource(scanBitmap);
            BinaryBitmap bitmap1 = new BinaryBitmap(new HybridBinarizer(source));
            QRCodeReader reader = new QRCodeReader();
            try {
                result = reader.decode(bitmap1, hints);

            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return result;
    }

    @Override
    protected void onResume() {
        super.onResume();
        SurfaceHolder surfaceHolder = mCapturePreview.getHolder();
        if (hasSurface) {
            // The activity was paused but not stopped, so the surface still
            // exists. Therefore
            // surfaceCreated() won't be called, so init the camera here.
            initCamera(surfaceHolder);
        } else {
            // Install the callback and wait for surfaceCreated() to init the
            // camera.
            surfaceHolder.addCallback(this);
            // Camera preview needed this on older Android versions; newer ones set it
            // automatically and ignore the call.
            surfaceHolder.setType(SurfaceHolder.SURFACE_TYPE_PUSH_BUFFERS);
        }

        decodeFormats = null;
        characterSet = null;

        // The beep is enabled only in normal ringer mode; silent or vibrate mode turns it off for
        // this resume.
        playBeep = true;
        AudioManager audioService = (AudioManager) getSystemService(AUDIO_SERVICE);
        if (audioService.getRingerMode() != AudioManager.RINGER_MODE_NORMAL) {
            playBeep = false;
        }
        // Builds the player only once, since initBeepSound skips when mediaPlayer already exists.
        initBeepSound();
        vibrate = false;

    }

    @Override
    protected void onPause() {
        super.onPause();

        // The handler is stopped before the camera driver closes, and nulled so the next
        // initCamera creates a new one.
        if (handler != null) {
            handler.quitSynchronously();
            handler = null;
        }
        CameraManager.get().closeDriver();
        // The flag and icon go back to off, so the next tap on the flash button asks to switch it
        // on.
        isFlashOn = false;
        mFlashLight.setImageResource(R.mipmap.light_off);
    }

    @Override
    protected void onDestroy() {
        inactivityTimer.shutdown();
        super.onDestroy();
    }


    /**
     * A null result is ignored. Otherwise the inactivity timer is reset, the beep and vibration
     * run, and the text goes to handleResult.
     */
    public void handleDecode(Result rawResult) {
        if (rawResult != null) {
            inactivityTimer.onActivity();
            playBeepSoundAndVibrate();
            String result = rawResult.getText();
            handleResult(result);
        }
    }

    /**
     * If openDriver throws an IOException or RuntimeException, the error dialog is shown and no
     * handler is created. A handler that already exists is kept.
     */
    private void initCamera(SurfaceHolder surfaceHolder) {
        try {
            CameraManager.get().openDriver(surfaceHolder);
        } catch (IOException | RuntimeException ioe) {
            displayFrameworkBugMessageAndExit();
            return;
        }
        if (handler == null) {
            handler = new CaptureActivityHandler(this, decodeFormats, characterSet);
        }
    }

    /**
     * Confirming or cancelling the dialog both finish the activity, so a camera failure ends the
     * screen.
     */
    private void displayFrameworkBugMessageAndExit() {

        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("温馨提示");
        builder.setMessage("相机打开出错，请稍后重试");
        builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {

            @Override
            public void onClick(DialogInterface dialog, int which) {
                finish();
            }
        });
        builder.setOnCancelListener(new DialogInterface.OnCancelListener() {

            @Override
            public void onCancel(DialogInterface dialog) {
                finish();
            }
        });
        builder.show();
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {

    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        // The guard makes sure the camera opens only once per surface, even if this callback
        // arrives again.
        if (!hasSurface) {
            hasSurface = true;
            initCamera(holder);
        }
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        // With the flag cleared, the next onResume registers the callback again and waits for a
        // new surface.
        hasSurface = false;
    }

    public ViewfinderView getViewfinderView() {
        return mViewfinderView;
    }

    public Handler getHandler() {
        return handler;
    }

    public void drawViewfinder() {
        mViewfinderView.drawViewfinder();
    }

    /**
     * When the beep has finished playing, rewind to queue up another one.
     */
    private final MediaPlayer.OnCompletionListener beepListener = new MediaPlayer.OnCompletionListener() {
        public void onCompletion(MediaPlayer mediaPlayer) {
            // Rewinds to the start, so the next start() replays the whole beep.
            mediaPlayer.seekTo(0);
        }
    };


    /**
     * Loads the raw beep resource into a MediaPlayer on the music stream at BEEP_VOLUME, and
     * points the volume keys at that stream. On an IOException mediaPlayer is set to null, so
     * playBeepSoundAndVibrate skips the sound.
     */
    private void initBeepSound() {
        if (playBeep && mediaPlayer == null) {
            // Play the beep on the music stream.
            this.setVolumeControlStream(AudioManager.STREAM_MUSIC);
            mediaPlayer = new MediaPlayer();
            mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
            mediaPlayer.setOnCompletionListener(beepListener);

            AssetFileDescriptor file = getResources().openRawResourceFd(R.raw.beep);
            try {
                mediaPlayer.setDataSource(file.getFileDescriptor(), file.getStartOffset(), file.getLength());
                // The descriptor can be closed once setDataSource has been given the file
                // descriptor, offset and length.
                file.close();
                mediaPlayer.setVolume(BEEP_VOLUME, BEEP_VOLUME);
                mediaPlayer.prepare();
            } catch (IOException e) {
                mediaPlayer = null;
            }
        }
    }

    private void playBeepSoundAndVibrate() {
        if (playBeep && mediaPlayer != null) {
            mediaPlayer.start();
        }
        if (vibrate) {
            Vibrator vibrator = (Vibrator) getSystemService(VIBRATOR_SERVICE);
            vibrator.vibrate(VIBRATE_DURATION);
        }
    }


    /**
     * The order of checks decides the route. First, a "code" extra of 10000 returns the raw text
     * as the result Uri. Then the "model_name" extra selects a branch, with a separate case for
     * asset QR JSON when no model name is given. Anything else is treated as a URL or a
     * server-side code. For example, with no model name and the text "abc", which contains no
     * "http", the text goes to getQRCode("abc").
     */
    private void handleResult(String result) {
        ZLLogger.debug("扫码结果：" + result);

        if (StringUtils.isEmpty(result)) {
            return;
        }

        if (getIntent().getIntExtra("code", 0) == 10000) {//H5 页面扫码，扫描结果回传给 H5
            setResult(RESULT_OK, new Intent().setData(Uri.parse(result)));
            finish();
            return;
        }
        //调用不同地方传入的参数不同，判断更新UI
        String mModelName = getIntent().getStringExtra("model_name");
        // May be null; the branches that dereference it check it first.
        QRCodeBean qrCodeBean = ZLJson.bean(result, QRCodeBean.class);


        if ("parking_fee".equals(mModelName)) {//小区停车，扫家的支付码
            // The order arrives as a Serializable extra keyed by its class's simple name; an empty
            // car number just closes the screen without paying.
            ParkCarOrderResp mBean = (ParkCarOrderResp) getIntent().getSerializableExtra(ParkCarOrderResp.class.getSimpleName());

            if (!StringUtils.isEmpty(mBean.getCarNo())) {
                getPayStatus(mBean, result);
            } else {
                finish();
            }

        } else if (StringUtils.isEmpty(mModelName) && StringUtils.isNotEmpty(qrCodeBean)
                && StringUtils.isNotEmpty(qrCodeBean.getBusinessTypeCode())
                && "qr_assets_record_id".equals(qrCodeBean.getBusinessTypeCode())) { //扫描资产的二维码，查看资产详情
            // mModelName is empty here, so getDetail falls through to its default route, the asset
            // detail page.
            getDetail(qrCodeBean.getJsonParam(), mModelName);
        } else if ("assets_mgent".equals(mModelName) || "assets_work_list".equals(mModelName)
                || "assets_work_add".equals(mModelName)) {
            // The asset modules need a parsed bean to get the record id from jsonParam.
            if (qrCodeBean == null) {
                ToastUtils.toast("请扫描正确的二维码");
                finish();
                return;
            }
            getDetail(qrCodeBean.getJsonParam(), mModelName);
        } else if ("user_task_list".equals(mModelName)||"inspection_missed_patrol".equals(mModelName)) {
            if (qrCodeBean == null) {
                ToastUtils.toast("请扫描正确的二维码");
                finish();
                return;
            }
            // Returns the bean's jsonParam as "assetsId" with result code 10000, attached to the
            // intent that started this screen.
            setResult(10000, getIntent().putExtra("assetsId",qrCodeBean.getJsonParam()));
            finish();
        } else {
            // Any text containing "http" anywhere opens WebViewActivity with that text as its URL;
            // everything else is looked up on the server.
            if (!"".equals(result) && result.contains("http")) {
                Intent intent = new Intent(this, WebViewActivity.class);

                intent.putExtra("url", result);
                intent.putExtra("title", "详情");
                startActivity(intent);
                finish();
            } else {
                getQRCode(result);//自己拼的二维码
            }
        }
    }


    /**
     * 处理扫一扫东西
     */

    public void show() {
        // Shows a loading dialog with a processing message; its cancel override only defers to the
        // base behaviour.
        new DialogLoadingBuild(this) {
            @Override
            public void onCancel(DialogInterface dialog) {
                super.onCancel(dialog);
            }
        }.showLoadDialog("正在处理验单结果");

    }

    /**
     * Sends a GET request to the QR model endpoint with the scanned text as "QRcode" and parses
     * repData into a QRCodeBean. When back is set, the bean, which may be null, goes back to the
     * caller with RESULT_OK. Otherwise a non-null bean opens the matching screen through
     * ActivityTool. A null bean with back unset leaves the scanner open.
     */
    private void getQRCode(String qrCode) {
        String url = SolneVexConfig.getZLUserHttpUrl("/api/QR/getModel");

        Map<String, String> params = new HashMap<>();
        params.put("QRcode", qrCode);

        NetHelper.reqGet(this, url, params, new HttpCallback() {
            @Override
            public void onSuccess(NetBean result) {
                QRCodeBean qrCodeBean = JSONObject.parseObject(result.getRepData(), QRCodeBean.class);
                if (back) {
                    Intent intent = new Intent();
                    intent.putExtra(QRCodeBean.class.getSimpleName(), qrCodeBean);
                    setResult(RESULT_OK, intent);
                    finish();
                } else if (qrCodeBean != null) {
                    ActivityTool.skipToQRActivity(CaptureActivity.this, qrCodeBean);
                    finish();
                }
            }

            @Override
            public void onError(NetBean error) {
                // Both failure callbacks close the scanner before running the base handling.
                finish();
                super.onError(error);
            }

            @Override
            public void onNetConned(NetBean error) {
                finish();
                super.onNetConned(error);
            }
        });
    }


    /**
     * @Describe 支付状态
     */
    private void getPayStatus(ParkCarOrderResp mBean, String scanCode) {
        // Shows a cancellable loading dialog, then posts JSON built from the order's area and car
        // number, the scanned text as authId, and the park id from LoginUtils. Every outcome goes
        // through closePayStatus, with the parsed PayReq on success and null on failure, and the
        // dialog is dismissed afterwards.
        DialogLoading mDialogLoading = new DialogLoading(this);
        mDialogLoading.setShowMsg("收款中...");
        mDialogLoading.setCancelable(true);
        mDialogLoading.show();

        String url = SolneVexConfig.getGatewayUrl("/solnevex-ultralight/api/parkCarOrder/payParkCarOrder");

        Map<String, Object> params = new HashMap<>();
        params.put("areaId", mBean.getAreaId());
        params.put("authId", scanCode);
        params.put("payType", "6");
        params.put("wetAliType", "1");
        params.put("carNo", mBean.getCarNo());
        params.put("parkId", LoginUtils.getParkID(this));


        NetHelper2.reqPostJson(this, url, params, new HttpCallback() {
            @Override
            public void onSuccess(NetBean result) {
                PayReq mPayStatus = JSONObject.parseObject(result.getRepData(), PayReq.class);
                // Both branches pass the same value, since mPayStatus is null in the else branch.
                if (mPayStatus != null) {
                    closePayStatus(mPayStatus, mBean);
                } else {
                    closePayStatus(null, mBean);

                }
                mDialogLoading.dismiss();

            }


            @Override
            public void onError(NetBean error) {
                super.onError(error);
                closePayStatus(null, mBean);
                mDialogLoading.dismiss();
            }

            @Override
            public void onNetConned(NetBean error) {
                super.onNetConned(error);
                closePayStatus(null, mBean);
                mDialogLoading.dismiss();
            }
        }, false);


    }

    /**
     * If ActivityTool grants the "parking_fee" mode, the method opens the parking result route.
     * The PayReq and order are attached as extras only when a status exists. Otherwise it shows a
     * coming-soon toast. In every case it finishes and posts MessageEvent(1116) on the default
     * EventBus.
     */
    public void closePayStatus(PayReq mPayStatus, ParkCarOrderResp mBean) {


        if (ActivityTool.scanCompanyModePermissions(this, "parking_fee", 1)) {
            Postcard mPostcard = ARouter.getInstance().build("/praking_fee_result/home");
            if (mPayStatus != null) {
                mPostcard.withSerializable(PayReq.class.getSimpleName(), mPayStatus);
                mPostcard.withSerializable(ParkCarOrderResp.class.getSimpleName(), mBean);
            }
            mPostcard.navigation();
        } else {
            ToastUtils.toast(getString(R.string.toast_coming_soon));
        }
        finish();
        EventBus.getDefault().post(new
                MessageEvent(1116));
    }


    /**
     * Posts the asset record id and routes the returned repData by model name. "assets_work_add"
     * returns it to the caller with result code 10000. "assets_work_list" opens the work-list add
     * route. "assets_mgent", null or any other name opens the asset detail route. Each success
     * path then finishes the scanner.
     */
    private void getDetail(String id, String mModelName) {
        Map<String, Object> params = new HashMap<>();
        String url = SolneVexConfig.getGatewayUrl("/solnevex-assets/api/assetsRecordList/getAssetsRecordModel");
        params.put("id", id);

        NetHelper2.reqPostJson(this, url, params, new HttpCallback() {
            @Override
            public void onSuccess(NetBean result) {
                if ("assets_mgent".equals(mModelName)) {//查看详情
                    ARouter.getInstance().build("/assets_detail/main")
                            .withString("data", result.getRepData()).navigation();
                } else if ("assets_work_add".equals(mModelName)) {
                    Intent intent = getIntent();
                    intent.putExtra("data", result.getRepData());
                    setResult(10000, intent);
                    finish();
                } else if ("assets_work_list".equals(mModelName)) {
                    ARouter.getInstance().build("/assets_work_list_add/main")
                            .withString("data", result.getRepData()).navigation();
                } else {
                    ARouter.getInstance().build("/assets_detail/main")
                            .withString("data", result.getRepData()).navigation();
                }
                finish();
            }
        }, true);
    }
}
