/*
 * Previews an image handed over in the starting Intent and lets the user send it or discard it.
 * onCreate inflates the layout, binds the fields through Butter Knife and then calls initData.
 * initData reads the MultiMedia extra, shows the file at its url and wires both buttons. Sending
 * passes the item to MultiMediaUtil and finishes with result code 1. Closing asks SDCardUtils to
 * delete the file and finishes without setting a result.
 */
package com.solnevex.library.view;

import android.app.Activity;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.solnevex.library.R;
import com.solnevex.library.R2;
import com.solnevex.library.bean.MultiMedia;
import com.solnevex.library.utils.MultiMediaUtil;
import com.solnevex.library.utils.SDCardUtils;

import java.io.File;

public class PicPreviewActivity extends Activity {

    @BindView(R2.id.close)
    ImageView close;
    @BindView(R2.id.sendPic)
    TextView senPic;
    @BindView(R2.id.previewPic)
    ImageView previewPic;
    private MultiMedia imageBean;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pic_preview);
        ButterKnife.bind(this);
        initData();
    }

    protected void initData() {
        // The extra key is the simple class name. Callers must put the item under that key because
        // it is dereferenced right away.
        imageBean = (MultiMedia) getIntent().getSerializableExtra(MultiMedia.class.getSimpleName());
        previewPic.setImageURI(Uri.fromFile(new File(imageBean.getUrl())));

        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                close();
            }
        });

        senPic.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                senPic();
            }
        });

    }

    private void senPic() {
        MultiMediaUtil.sendData(imageBean);
        // Result code 1 with no data tells the caller that the picture was sent. The close path
        // leaves the default result.
        setResult(1, null);
        finish();
    }

    public void close() {
        if (imageBean == null) {
            finish();
        } else {
            // Only a return value of 1 clears imageBean, and the activity finishes in either case.
            int type = SDCardUtils.deleteSoundFileUnSend(imageBean.getUrl());
            if (type == 1) {
                imageBean = null;
            }
            finish();
        }
    }

}
