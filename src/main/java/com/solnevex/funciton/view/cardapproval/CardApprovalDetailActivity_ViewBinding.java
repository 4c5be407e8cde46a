/*
 * Connects the views of a CardApprovalDetailActivity to its fields and sends clicks on four views
 * (img, back, refuse, comfirm) to its limitClick method. The two-argument constructor does every
 * lookup against one source view and keeps each clickable view in a field. unbind later uses those
 * fields to detach the listeners and null the activity's view fields. All lookups are required, so
 * binding must run after the activity's layout is in place, and unbind may run only once.
 */
package com.solnevex.funciton.view.cardapproval;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.solnevex.library.widget.LinItemView;
import com.solnevex.park.function.R;

public class CardApprovalDetailActivity_ViewBinding implements Unbinder {
  private CardApprovalDetailActivity target;

  private View view2131755427;

  private View view2131755379;

  private View view2131755366;

  private View view2131755367;

  @UiThread
  public CardApprovalDetailActivity_ViewBinding(CardApprovalDetailActivity target) {
    // Uses the window's decor view as the search root, so every bound id must be found somewhere
    // under the activity's window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CardApprovalDetailActivity_ViewBinding(final CardApprovalDetailActivity target,
      View source) {
    this.target = target;

    View view;
    target.mTitle = Utils.findRequiredViewAsType(source, R.id.title, "field 'mTitle'", TextView.class);
    // The img view is both a field and a click source, so it is looked up once as a plain View,
    // then cast for mImg and also kept for later listener removal.
    view = Utils.findRequiredView(source, R.id.img, "field 'mImg' and method 'limitClick'");
    target.mImg = Utils.castView(view, R.id.img, "field 'mImg'", ImageView.class);
    view2131755427 = view;
    // Each listener is a DebouncingOnClickListener, so a rapid repeat tap is dropped before it
    // reaches limitClick, which must tell the four views apart by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.limitClick(p0);
      }
    });
    target.mItemView = Utils.findRequiredViewAsType(source, R.id.item_view, "field 'mItemView'", LinItemView.class);
    target.viewWaterMark = Utils.findRequiredViewAsType(source, R.id.view_water_mark, "field 'viewWaterMark'", LinearLayout.class);
    target.mBottomLin = Utils.findRequiredViewAsType(source, R.id.bottom_lin, "field 'mBottomLin'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.back, "method 'limitClick'");
    view2131755379 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.limitClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.refuse, "method 'limitClick'");
    view2131755366 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.limitClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.comfirm, "method 'limitClick'");
    view2131755367 = view;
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
    CardApprovalDetailActivity target = this.target;
    // A second unbind finds target already null and throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitle = null;
    target.mImg = null;
    target.mItemView = null;
    target.viewWaterMark = null;
    target.mBottomLin = null;

    // Listeners are detached because each anonymous listener holds a reference to the activity
    // through target.
    view2131755427.setOnClickListener(null);
    view2131755427 = null;
    view2131755379.setOnClickListener(null);
    view2131755379 = null;
    view2131755366.setOnClickListener(null);
    view2131755366 = null;
    view2131755367.setOnClickListener(null);
    view2131755367 = null;
  }
}
