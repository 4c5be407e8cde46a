/*
 * Hosts a CameraFragment and turns touches on the shutter image into photo or video commands. A
 * tap takes a picture, a long press starts recording, and releasing the press stops it. The
 * progress bar shows the long-press count reported by CameraTouchView and is reset to zero when
 * recording ends. ButterKnife binds before initData because the callbacks use the bound views.
 */
package com.solnevex.library.view;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.solnevex.library.R;
import com.solnevex.library.callback.CameraTouchCallback;
import com.solnevex.library.fragment.CameraFragment;
import com.solnevex.library.utils.ZLLogger;
import com.solnevex.library.widget.CameraTouchView;

public class CameraActivity extends Activity {
    @BindView(R.id.camera_img)
    ImageView cameraImg;
    @BindView(R.id.seekeBar)
    ProgressBar seekeBar;
    @BindView(R.id.tip)
    TextView tip;
    @BindView(R.id.camera_lin)
    LinearLayout cameraLin;

    private CameraFragment cameraFragment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_camera);
        ButterKnife.bind(this);
        initData();
        // Starts the bar empty; reTime then drives it with the long-press count.
        seekeBar.setProgress(0);

    }


    protected void initData() {

        cameraFragment = new CameraFragment();
        // Puts the fragment into the content container; the touch callbacks reach it through the
        // cameraFragment field.
        getFragmentManager().beginTransaction().replace(R.id.content, cameraFragment).commit();

        cameraImg.setOnTouchListener(new CameraTouchView(this, new CameraTouchCallback() {
            @Override
            public void onClick() {
                cameraFragment.getPicture();
            }

            @Override
            public void reTime(int timeCount) {
                ZLLogger.debug("长按" + timeCount);
                seekeBar.setProgress(timeCount);
            }

            @Override
            public void onStartLongClick() {
                tip.setText("松手取消录制");
                cameraFragment.startRecord();
                // The shutter stays hidden while recording and is shown again in onEndLongClick.
                cameraImg.setVisibility(View.INVISIBLE);
            }

            @Override
            public void onEndLongClick() {
                tip.setText("点击拍照，长按录像");
                ZLLogger.debug("结束长按");
                seekeBar.setProgress(0);
                cameraFragment.stopRecord();
                cameraImg.setVisibility(View.VISIBLE);
            }
        }));

    }
}
