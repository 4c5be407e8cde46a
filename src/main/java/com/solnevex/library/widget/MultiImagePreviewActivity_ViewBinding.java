/*
 * ButterKnife view binding for MultiImagePreviewActivity. The constructor fills mViewPager and
 * mLlContain from the source view and routes clicks on ll_download to limitClick through a
 * DebouncingOnClickListener, and unbind clears those fields and that listener.
 */
package com.solnevex.library.widget;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.solnevex.library.R;

public class MultiImagePreviewActivity_ViewBinding implements Unbinder {
    private MultiImagePreviewActivity target;

    /**
     * Kept so unbind can remove its click listener.
     */
    private View llDownloadView;

    @UiThread
    public MultiImagePreviewActivity_ViewBinding(MultiImagePreviewActivity target) {
        // Searches from the window's decor view as the root.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public MultiImagePreviewActivity_ViewBinding(final MultiImagePreviewActivity target, View source) {
        this.target = target;

        target.mViewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'mViewPager'", ViewPagerFixed.class);
        target.mLlContain = Utils.findRequiredViewAsType(source, R.id.ll_contain, "field 'mLlContain'", LinearLayout.class);

        llDownloadView = Utils.findRequiredView(source, R.id.ll_download, "method 'limitClick'");
        llDownloadView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.limitClick(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        MultiImagePreviewActivity target = this.target;
        // The first unbind nulls target, so a second call fails here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mViewPager = null;
        target.mLlContain = null;

        llDownloadView.setOnClickListener(null);
        llDownloadView = null;
    }
}
