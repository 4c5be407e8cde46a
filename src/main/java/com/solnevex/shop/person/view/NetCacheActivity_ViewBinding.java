/*
 * Finds each view that NetCacheActivity needs in its layout and assigns it to the matching
 * activity field. The back, auto_play and clean_cache views get ButterKnife debouncing click
 * listeners that all forward to limitClick, where the view id decides the action. unbind clears
 * the fields and the three listeners, and throws if it is called a second time.
 */
package com.solnevex.shop.person.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.solnevex.library.widget.SwitchView;
import com.solnevex.park.person.R;

public class NetCacheActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; a null value here marks the bindings as already
   * cleared.
   */
  private NetCacheActivity target;

  /**
   * Holds the back view so its listener can be removed in unbind.
   */
  private View view2131689776;

  /**
   * Holds the auto_play switch for listener removal.
   */
  private View view2131690055;

  /**
   * Holds the clean_cache view for listener removal.
   */
  private View view2131690059;

  @UiThread
  public NetCacheActivity_ViewBinding(NetCacheActivity target) {
    // The decor view is used as the search root when the caller gives no view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public NetCacheActivity_ViewBinding(final NetCacheActivity target, View source) {
    this.target = target;

    View view;
    // A missing required view makes this throw, with the description string naming the field and
    // method.
    view = Utils.findRequiredView(source, R.id.back, "field 'mLlBack' and method 'limitClick'");
    target.mLlBack = Utils.castView(view, R.id.back, "field 'mLlBack'", LinearLayout.class);
    view2131689776 = view;
    // Back taps reach limitClick, which finishes the activity.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.limitClick(p0);
      }
    });
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.title, "field 'mTvTitle'", TextView.class);
    // The switch is cast to the project's SwitchView; its taps flip and save the auto_play flag in
    // limitClick.
    view = Utils.findRequiredView(source, R.id.auto_play, "field 'mAutoPlay' and method 'limitClick'");
    target.mAutoPlay = Utils.castView(view, R.id.auto_play, "field 'mAutoPlay'", SwitchView.class);
    view2131690055 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.limitClick(p0);
      }
    });
    // These three labels are only assigned. The activity sets their text from handler messages.
    target.mAllCache = Utils.findRequiredViewAsType(source, R.id.all_cache, "field 'mAllCache'", TextView.class);
    target.mImgVideoCache = Utils.findRequiredViewAsType(source, R.id.img_video_cache, "field 'mImgVideoCache'", TextView.class);
    target.mAudioCache = Utils.findRequiredViewAsType(source, R.id.audio_cache, "field 'mAudioCache'", TextView.class);
    view = Utils.findRequiredView(source, R.id.clean_cache, "field 'mCleanCache' and method 'limitClick'");
    target.mCleanCache = Utils.castView(view, R.id.clean_cache, "field 'mCleanCache'", TextView.class);
    view2131690059 = view;
    // clean_cache taps lead limitClick to build the confirm dialog and ask the handler to show it.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.limitClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    NetCacheActivity target = this.target;
    // Guards against a repeated unbind by throwing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulls every bound field so the activity no longer references its views through them.
    target.mLlBack = null;
    target.mTvTitle = null;
    target.mAutoPlay = null;
    target.mAllCache = null;
    target.mImgVideoCache = null;
    target.mAudioCache = null;
    target.mCleanCache = null;

    // Removes the three listeners, each of which refers back to the activity.
    view2131689776.setOnClickListener(null);
    view2131689776 = null;
    view2131690055.setOnClickListener(null);
    view2131690055 = null;
    view2131690059.setOnClickListener(null);
    view2131690059 = null;
  }
}
