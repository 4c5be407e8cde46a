package com.solnevex.library.utils.zxing.activity;

import android.support.annotation.UiThread;
import android.view.SurfaceView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.solnevex.library.R;
import com.solnevex.library.utils.zxing.view.ViewfinderView;

/**
 * Butter Knife binding for CaptureActivity. It finds the required views under a root view, assigns
 * them to the activity's fields, and sends clicks on the more, flash_light and back views to
 * limitClick through debouncing listeners. It keeps those three views so unbind can detach their
 * listeners and clear every field it set.
 */
public final class CaptureActivity_ViewBinding implements Unbinder {
    private CaptureActivity target;

    private View moreView;
    private View flashLightView;
    private View backView;

    @UiThread
    public CaptureActivity_ViewBinding(CaptureActivity target) {
        // Uses the window's decor view as the root, so the content view must already be set when
        // this runs.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public CaptureActivity_ViewBinding(final CaptureActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredViewAsType throws when the id is missing or has the wrong type; the
        // description string names the field in that error.
        target.mTitle = Utils.findRequiredViewAsType(source, R.id.title, "field 'mTitle'", TextView.class);
        view = Utils.findRequiredView(source, R.id.more, "field 'mTvMore' and method 'limitClick'");
        target.mTvMore = Utils.castView(view, R.id.more, "field 'mTvMore'", TextView.class);
        moreView = view;
        // DebouncingOnClickListener suppresses rapid repeated clicks before calling limitClick.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.limitClick(p0);
            }
        });
        target.mCapturePreview = Utils.findRequiredViewAsType(source, R.id.capture_preview, "field 'mCapturePreview'", SurfaceView.class);
        view = Utils.findRequiredView(source, R.id.flash_light, "field 'mFlashLight' and method 'limitClick'");
        target.mFlashLight = Utils.castView(view, R.id.flash_light, "field 'mFlashLight'", ImageView.class);
        flashLightView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.limitClick(p0);
            }
        });
        target.mViewfinderView = Utils.findRequiredViewAsType(source, R.id.viewfinder, "field 'mViewfinderView'", ViewfinderView.class);
        // The back view has no field; only its reference is kept, so unbind can remove its
        // listener.
        view = Utils.findRequiredView(source, R.id.back, "method 'limitClick'");
        backView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.limitClick(p0);
            }
        });
    }

    @Override
    public void unbind() {
        CaptureActivity target = this.target;
        // A second unbind throws, because target is cleared on the first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mTitle = null;
        target.mTvMore = null;
        target.mCapturePreview = null;
        target.mFlashLight = null;
        target.mViewfinderView = null;

        // Removing the listeners drops their references to the activity held by the views.
        moreView.setOnClickListener(null);
        moreView = null;
        flashLightView.setOnClickListener(null);
        flashLightView = null;
        backView.setOnClickListener(null);
        backView = null;
    }
}
