/*
 * Connects the eight @BindView fields of CameraFragment to views in the inflated layout and clears
 * them again. The constructor finds each view by id and casts it to the field's type, and
 * ButterKnife's helper fails with the quoted field description when a view is missing or has
 * another type. unbind drops the fragment reference first, so a second call throws
 * IllegalStateException.
 */
package com.solnevex.library.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.SurfaceView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.solnevex.library.R;

public class CameraFragment_ViewBinding implements Unbinder {
    private CameraFragment target;

    @UiThread
    public CameraFragment_ViewBinding(CameraFragment target, View source) {
        this.target = target;

        // The quoted string only labels the field in the failure message; the id must match the
        // one in CameraFragment's @BindView.
        target.shotClose = Utils.findRequiredViewAsType(source, R.id.shot_close, "field 'shotClose'", ImageView.class);
        target.surfaceView = Utils.findRequiredViewAsType(source, R.id.surfaceview, "field 'surfaceView'", SurfaceView.class);
        target.shotHandover = Utils.findRequiredViewAsType(source, R.id.shot_handover, "field 'shotHandover'", ImageView.class);
        target.flashLampClose = Utils.findRequiredViewAsType(source, R.id.flash_lamp_close, "field 'flashLampClose'", ImageView.class);
        target.photoRl= Utils.findRequiredViewAsType(source, R.id.photo_rl, "field 'photoRl'", RelativeLayout.class);
        target.itemCameraPreviewRl= Utils.findRequiredViewAsType(source, R.id.item_camera_preview, "field 'itemCameraPreviewRl'", RelativeLayout.class);
        target.close= Utils.findRequiredViewAsType(source, R.id.close, "field 'close'", ImageView.class);
        target.senCamera= Utils.findRequiredViewAsType(source, R.id.sen, "field 'senCamera'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        CameraFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.shotClose = null;
        target.surfaceView = null;
        target.shotHandover = null;
        target.flashLampClose = null;
        target.photoRl=null;
        target.itemCameraPreviewRl=null;
        target.close=null;
        target.senCamera=null;
    }
}
