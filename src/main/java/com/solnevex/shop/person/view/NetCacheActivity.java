/*
 * Shows the sizes of the app's cache folders, toggles the stored "auto_play" flag, and clears the
 * caches after the user confirms. Background threads do the scanning in countList and the deleting
 * in delAll. They report back only through handler messages, so every view update happens on the
 * main thread. The scan fills counts in the same order as files, and the handler reads counts by
 * index, so the two lists must stay in matching order. Clearing resets the labels to fixed text
 * rather than scanning again.
 */
package com.solnevex.shop.person.view;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.solnevex.library.base.BaseActivity;
import com.solnevex.library.bean.MultiMediaList;
import com.solnevex.library.config.ZLConfig;
import com.solnevex.library.utils.SDCardUtils;
import com.solnevex.library.utils.SharedPreferencesHelper;
import com.solnevex.library.utils.ToastUtils;
import com.solnevex.library.utils.ZLLogger;
import com.solnevex.library.widget.SwitchView;
import com.solnevex.park.person.R;
import com.solnevex.shop.person.utils.ZLPersonDialog;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * 网络缓存设置页面
 */
public class NetCacheActivity extends BaseActivity {

    @BindView(R.id.back)
    LinearLayout mLlBack;
    @BindView(R.id.title)
    TextView mTvTitle;
    @BindView(R.id.auto_play)
    SwitchView mAutoPlay;
    @BindView(R.id.all_cache)
    TextView mAllCache;
    @BindView(R.id.img_video_cache)
    TextView mImgVideoCache;
    @BindView(R.id.audio_cache)
    TextView mAudioCache;
    @BindView(R.id.clean_cache)
    TextView mCleanCache;
    /**
     * Mirrors the "auto_play" preference and is flipped and saved on each switch tap.
     */
    private boolean mAuto;

    /**
     * 请求扫描列表
     */
    public final int SCAN_START_COUNT = 1;
    /**
     * 扫描结束
     */
    public final int SCAN_END_COUNT = 2;
    /**
     * 删除缓存文件-开始
     */
    public final int DELETE_START_ALL = 3;
    /**
     * 删除缓存文件-结束
     */
    public final int DELETE_END_ALL = 4;

    /**
     * 清除缓存确认框
     */
    private ZLPersonDialog dialog;

    /**
     * Order is fixed at six entries: indices 0, 1, 3 and 4 are summed as image/video, 2 is shown
     * as audio, and 5 counts only toward the total.
     */
    private List<File> files = new ArrayList<>();
    /**
     * 各个缓存文件的大小集合
     */
    private List<Long> counts = new ArrayList<>();


    @Override
    public void setRootView() {
        setContentView(R.layout.user_net_cache);
    }

    @Override
    protected void initData() {
        super.initData();
        mTvTitle.setText(getResources().getString(R.string.net_cache));

        // Index 0 is the image cache folder inside the app's internal cache directory.
        files.add(new File(getCacheDir() + "/image_manager_disk_cache"));
        files.add(SDCardUtils.PHOTOPATH);
        files.add(SDCardUtils.PROPERTY_VOICE);
        files.add(SDCardUtils.PROPERTY_PIC);
        files.add(SDCardUtils.PROPERTY_VIDEO);
        files.add(SDCardUtils.PROPERTY_FILE);

        // The stored value comes back as Object and is cast to boolean, with false when the key is
        // absent.
        mAuto = (boolean) SharedPreferencesHelper.get(this, "auto_play", false);
        mAutoPlay.toggleSwitch(mAuto);
        // The first scan starts as soon as the screen's data is set up.
        countListAsyncTask();

    }

    public void countListAsyncTask() {
        new Thread(new Runnable() {

            @Override
            public void run() {
                // Sends the start message first, so the labels show "-" while the folders are
                // measured.
                handler.sendEmptyMessage(SCAN_START_COUNT);

                String count = countList();

                Message message = new Message();
                message.what = SCAN_END_COUNT;
                Bundle bundle = new Bundle();
                // The formatted total goes under "key", which the SCAN_END_COUNT branch of the
                // handler reads back.
                bundle.putString("key", count);
                message.setData(bundle);
                handler.sendMessage(message);
            }
        }).start();
    }


    public void delAll() {
        new Thread(new Runnable() {

            @Override
            public void run() {
                // Deletes the contents of the same folder list that the scan measured.
                SDCardUtils.deleteListFolderFile(files);

                // Also removes the stored entry keyed by the MultiMediaList class's simple name.
                SharedPreferencesHelper.remove(NetCacheActivity.this, MultiMediaList.class.getSimpleName());

                handler.sendEmptyMessage(DELETE_END_ALL);//删除缓存文件结束
            }
        }).start();
    }


    /**
     * Runs off the main thread. A folder whose size lookup throws adds nothing to the total and is
     * recorded as 0 in counts, so every folder keeps its index.
     */
    public String countList() {
        long count = 0;
        for (File file : files) {
            try {
                long size = SDCardUtils.getFolderSize(file);
                count += size;

                // counts is written on the background thread; the handler reads it only after the
                // later SCAN_END_COUNT message, so the list is complete when read.
                counts.add(size);

                if (ZLConfig.isDebug) {
                    String sizeStr = SDCardUtils.getFormatSize(size);
                    ZLLogger.debug("Cach (Scan)：" + file.getAbsolutePath() + " -- > " + sizeStr);
                }
            } catch (Exception e) {
                counts.add(0L);

            }
        }

        // The byte total is formatted once here for display.
        String countStr = SDCardUtils.getFormatSize(count);
        return countStr;
    }

    @Override
    @OnClick({R.id.back, R.id.auto_play, R.id.clean_cache})
    public void limitClick(View view) {
        super.limitClick(view);

        if (view.getId() == R.id.back) {
            finish();
        } else if (view.getId() == R.id.auto_play) {
            // Flips the flag, updates the switch, then saves it so initData restores the same
            // state next time.
            mAuto = !mAuto;
            mAutoPlay.toggleSwitch(mAuto);
            SharedPreferencesHelper.put(this, "auto_play", mAuto);
        } else if (view.getId() == R.id.clean_cache) {
            // The confirm action runs delAll. The dialog is shown through the DELETE_START_ALL
            // message rather than directly.
            dialog = new ZLPersonDialog(this).builderExitLogin();
            dialog.setConfirm(getResources().getString(R.string.comfirm_clean_cache), new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    delAll();
                }
            });
            handler.sendEmptyMessage(DELETE_START_ALL);
        }
    }

    /**
     * A Handler built without a Looper uses the current thread's looper. This field is set while
     * the activity is created on the main thread, so the messages are handled there.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {

            switch (msg.what) {
                case SCAN_START_COUNT:
                    mImgVideoCache.setText("-");
                    mAudioCache.setText("-");
                    mAllCache.setText("-");
                    break;
                case SCAN_END_COUNT:
                    String countStr = msg.getData().getString("key");

                    // For folder sizes a, b, c, d, e and f in files order, this shows a+b+d+e as
                    // image/video and c as audio, while f appears only in the total string.
                    long countPicVideoLong = counts.get(0) + counts.get(1) + counts.get(3) + counts.get(4);
                    long countAudioLong = counts.get(2);

                    mImgVideoCache.setText(SDCardUtils.getFormatSize(countPicVideoLong));
                    mAudioCache.setText(SDCardUtils.getFormatSize(countAudioLong));
                    mAllCache.setText(countStr);
                    break;
                case DELETE_START_ALL:
                    dialog.show();
                    break;
                case DELETE_END_ALL:
                    // After deletion the labels are set to fixed zero text, with no new scan.
                    mImgVideoCache.setText("0.0Byte");
                    mAudioCache.setText("0.0Byte");
                    mAllCache.setText("0.0Byte");

                    ToastUtils.toast("清除缓存成功!");
                    // The dialog field was set by the clean_cache click that led to this delete.
                    dialog.dismiss();
                    break;
            }
        }
    };
}
