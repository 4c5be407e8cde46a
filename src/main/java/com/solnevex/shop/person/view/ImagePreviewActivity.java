/*
 * Shows a single image whose address comes from the "imageUrl" extra in a zoomable PhotoView,
 * loaded through GlideUtils.loadImageViewGray. The back view finishes the screen.
 */
package com.solnevex.shop.person.view;

import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.github.chrisbanes.photoview.PhotoView;
import com.solnevex.library.base.BaseActivity;
import com.solnevex.library.utils.GlideUtils;
import com.solnevex.park.person.R;

/**
 * 图片预览View
 */
public class ImagePreviewActivity extends BaseActivity {
    @BindView(R.id.back)
    LinearLayout mBack;
    @BindView(R.id.title)
    TextView mTitle;
    @BindView(R.id.photoView)
    PhotoView mPhotoView;

    @Override
    public void setRootView() {
        setContentView(R.layout.user_imgage_preview);
    }

    @Override
    protected void initData() {
        // The title text comes from resources; the other two views come from the layout set in
        // setRootView.
        mTitle.setText(getResources().getString(R.string.photo));
        Intent intent = getIntent();
        if (intent != null) {
            // The extra is passed on as received, so a missing one reaches the loader as null.
            String imageUrl = intent.getStringExtra("imageUrl");
            GlideUtils.loadImageViewGray(this, imageUrl, mPhotoView);
        }
    }

    @Override
    @OnClick({R.id.back})
    public void limitClick(View view) {
        super.limitClick(view);
        // back is the only id wired to this method, so any click routed here closes the screen.
        if (view.getId() == R.id.back) {
            finish();
        }
    }
}
