/*
 * Wires the views of AddDecorationActivity's layout into that activity's fields and routes clicks
 * on seven of them to its limitClick method. The two-argument constructor does all the lookups
 * against a root view, and the one-argument form supplies the window's decor view as that root.
 * Each clickable view is also kept in a private field of this binder, so that unbind can detach
 * its listener after clearing the activity's fields. unbind works once per binder; a second call
 * throws.
 */
package com.solnevex.funciton.view.decoration;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.solnevex.park.function.R;

public class AddDecorationActivity_ViewBinding implements Unbinder {
  /**
   * The activity being bound. unbind sets it to null, which is how a repeated unbind is detected.
   */
  private AddDecorationActivity target;

  /**
   * Clickable views are remembered here, apart from the activity's fields, because unbind still
   * needs them to remove listeners after the activity's references are cleared.
   */
  private View backView;
  private View moreView;
  private View rlActivityTitleView;
  private View rlShopInfoPhoneView;
  private View rlShopInfoAddressView;
  private View rlResultView;
  private View shopInfoLogoView;

  @UiThread
  public AddDecorationActivity_ViewBinding(AddDecorationActivity target) {
    // Searches from the whole window decor view, so the activity's layout must already be set or
    // the required lookups throw.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AddDecorationActivity_ViewBinding(final AddDecorationActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing from source or the view is not of the
    // given class. The quoted description names the field in that error.
    target.mTitle = Utils.findRequiredViewAsType(source, R.id.title, "field 'mTitle'", TextView.class);
    target.mBackIv = Utils.findRequiredViewAsType(source, R.id.back_iv, "field 'mBackIv'", ImageView.class);
    View view;
    // A view that is both a field and a click target is fetched once untyped, then cast for the
    // field, and that same instance receives the listener.
    view = Utils.findRequiredView(source, R.id.back, "field 'mBack' and method 'limitClick'");
    target.mBack = Utils.castView(view, R.id.back, "field 'mBack'", LinearLayout.class);
    backView = view;
    // ButterKnife's debouncing listener suppresses rapid repeat clicks before forwarding to
    // limitClick. The activity must therefore tell the click sources apart by the clicked view's
    // id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.limitClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.more, "field 'mMore' and method 'limitClick'");
    target.mMore = Utils.castView(view, R.id.more, "field 'mMore'", TextView.class);
    moreView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.limitClick(clickedView);
      }
    });
    target.licenceId = Utils.findRequiredViewAsType(source, R.id.licence_id, "field 'licenceId'", EditText.class);
    target.rlCover = Utils.findRequiredViewAsType(source, R.id.rl_cover, "field 'rlCover'", LinearLayout.class);
    target.shopInfoName = Utils.findRequiredViewAsType(source, R.id.shop_info_name, "field 'shopInfoName'", TextView.class);
    target.shopInfoNameHint = Utils.findRequiredViewAsType(source, R.id.shop_info_name_hint, "field 'shopInfoNameHint'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_activity_title, "field 'rlActivityTitle' and method 'limitClick'");
    target.rlActivityTitle = Utils.castView(view, R.id.rl_activity_title, "field 'rlActivityTitle'", LinearLayout.class);
    rlActivityTitleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.limitClick(clickedView);
      }
    });
    target.shopInfoPhone = Utils.findRequiredViewAsType(source, R.id.shop_info_phone, "field 'shopInfoPhone'", TextView.class);
    target.shopInfoPhoneHint = Utils.findRequiredViewAsType(source, R.id.shop_info_phone_hint, "field 'shopInfoPhoneHint'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_shop_info_phone, "field 'rlShopInfoPhone' and method 'limitClick'");
    target.rlShopInfoPhone = Utils.castView(view, R.id.rl_shop_info_phone, "field 'rlShopInfoPhone'", LinearLayout.class);
    rlShopInfoPhoneView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.limitClick(clickedView);
      }
    });
    target.shopInfoAddress = Utils.findRequiredViewAsType(source, R.id.shop_info_address, "field 'shopInfoAddress'", TextView.class);
    // The upperLimit field is bound to the upper_limit_hint id, not to an id that matches its own
    // name.
    target.upperLimit = Utils.findRequiredViewAsType(source, R.id.upper_limit_hint, "field 'upperLimit'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_shop_info_address, "field 'rlShopInfoAddress' and method 'limitClick'");
    target.rlShopInfoAddress = Utils.castView(view, R.id.rl_shop_info_address, "field 'rlShopInfoAddress'", LinearLayout.class);
    rlShopInfoAddressView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.limitClick(clickedView);
      }
    });
    target.scanLogoLin = Utils.findRequiredViewAsType(source, R.id.scan_logo_lin, "field 'scanLogoLin'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.rl_result, "field 'rlResult' and method 'limitClick'");
    target.rlResult = Utils.castView(view, R.id.rl_result, "field 'rlResult'", LinearLayout.class);
    rlResultView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.limitClick(clickedView);
      }
    });
    target.resultHint = Utils.findRequiredViewAsType(source, R.id.result_hint, "field 'resultHint'", TextView.class);
    target.shopInfoEnvironment = Utils.findRequiredViewAsType(source, R.id.shop_info_environment, "field 'shopInfoEnvironment'", TextView.class);
    target.rlShopInfoEnvironment = Utils.findRequiredViewAsType(source, R.id.rl_shop_info_environment, "field 'rlShopInfoEnvironment'", LinearLayout.class);
    target.shopInfoPics = Utils.findRequiredViewAsType(source, R.id.shop_info_pics, "field 'shopInfoPics'", RecyclerView.class);
    // The logo view has no activity field. It is looked up only to receive the click listener, so
    // shopInfoLogoView is its only reference.
    view = Utils.findRequiredView(source, R.id.shop_info_logo, "method 'limitClick'");
    shopInfoLogoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.limitClick(clickedView);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // Reading into a local and nulling this.target first means any second unbind hits the
    // IllegalStateException below instead of touching released views.
    AddDecorationActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Drops every reference the activity holds to views found by this binder.
    target.mTitle = null;
    target.mBackIv = null;
    target.mBack = null;
    target.mMore = null;
    target.licenceId = null;
    target.rlCover = null;
    target.shopInfoName = null;
    target.shopInfoNameHint = null;
    target.rlActivityTitle = null;
    target.shopInfoPhone = null;
    target.shopInfoPhoneHint = null;
    target.rlShopInfoPhone = null;
    target.shopInfoAddress = null;
    target.upperLimit = null;
    target.rlShopInfoAddress = null;
    target.scanLogoLin = null;
    target.rlResult = null;
    target.resultHint = null;
    target.shopInfoEnvironment = null;
    target.rlShopInfoEnvironment = null;
    target.shopInfoPics = null;

    // Listeners are removed because each anonymous listener captures the activity as target.
    // Detaching them and nulling the held views breaks that link from the view side.
    backView.setOnClickListener(null);
    backView = null;
    moreView.setOnClickListener(null);
    moreView = null;
    rlActivityTitleView.setOnClickListener(null);
    rlActivityTitleView = null;
    rlShopInfoPhoneView.setOnClickListener(null);
    rlShopInfoPhoneView = null;
    rlShopInfoAddressView.setOnClickListener(null);
    rlShopInfoAddressView = null;
    rlResultView.setOnClickListener(null);
    rlResultView = null;
    shopInfoLogoView.setOnClickListener(null);
    shopInfoLogoView = null;
  }
}
