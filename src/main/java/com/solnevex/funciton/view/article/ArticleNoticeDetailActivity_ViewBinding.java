/*
 * Connects ArticleNoticeDetailActivity's fields to views looked up by id in its layout and routes
 * clicks on the back and phone views to its limitClick through debounced listeners. The
 * constructor must run after the layout is set, because every lookup is required. unbind reverses
 * the work by nulling each field and removing both listeners, and it may run only once per
 * binding.
 */
package com.solnevex.funciton.view.article;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.solnevex.park.function.R;

/**
 * Holds the activity and the two click-wired views so that unbind can later release them.
 */
public class ArticleNoticeDetailActivity_ViewBinding implements Unbinder {
  private ArticleNoticeDetailActivity target;

  private View userTelView;
  private View backView;

  @UiThread
  public ArticleNoticeDetailActivity_ViewBinding(ArticleNoticeDetailActivity target) {
    // With no explicit root, views are searched in the activity window's decor view, which
    // contains the layout set by setRootView.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ArticleNoticeDetailActivity_ViewBinding(final ArticleNoticeDetailActivity target,
      View source) {
    this.target = target;

    // Each required lookup fails with an error naming the field when the id is absent or the view
    // has a different type, instead of leaving the field null.
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.more = Utils.findRequiredViewAsType(source, R.id.more, "field 'more'", TextView.class);
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.scroll_view, "field 'scrollView'", NestedScrollView.class);
    target.contentTarget = Utils.findRequiredViewAsType(source, R.id.content_target, "field 'contentTarget'", RecyclerView.class);
    target.swipeTarget = Utils.findRequiredViewAsType(source, R.id.swipe_target, "field 'swipeTarget'", RecyclerView.class);
    target.articleId = Utils.findRequiredViewAsType(source, R.id.article_id, "field 'articleId'", TextView.class);
    target.userName = Utils.findRequiredViewAsType(source, R.id.user_name, "field 'userName'", TextView.class);
    View view;
    // The phone view is both a field and a click source, so it is found once, cast for the field,
    // and kept in userTelView for unbind.
    view = Utils.findRequiredView(source, R.id.user_tel, "field 'userTel' and method 'limitClick'");
    target.userTel = Utils.castView(view, R.id.user_tel, "field 'userTel'", TextView.class);
    userTelView = view;
    // DebouncingOnClickListener drops rapid repeat clicks, so a double tap does not start the dial
    // request twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.limitClick(p0);
      }
    });
    target.type = Utils.findRequiredViewAsType(source, R.id.type, "field 'type'", TextView.class);
    target.createTime = Utils.findRequiredViewAsType(source, R.id.create_time, "field 'createTime'", TextView.class);
    target.companyName = Utils.findRequiredViewAsType(source, R.id.company_name, "field 'companyName'", TextView.class);
    target.auditName = Utils.findRequiredViewAsType(source, R.id.audit_name, "field 'auditName'", TextView.class);
    target.auditTime = Utils.findRequiredViewAsType(source, R.id.audit_time, "field 'auditTime'", TextView.class);
    target.passUserName = Utils.findRequiredViewAsType(source, R.id.pass_user_name, "field 'passUserName'", TextView.class);
    target.passAddr = Utils.findRequiredViewAsType(source, R.id.pass_addr, "field 'passAddr'", TextView.class);
    target.passTime = Utils.findRequiredViewAsType(source, R.id.pass_time, "field 'passTime'", TextView.class);
    target.userPassDate = Utils.findRequiredViewAsType(source, R.id.user_pass_date, "field 'userPassDate'", TextView.class);
    target.audit_content = Utils.findRequiredViewAsType(source, R.id.audit_content, "field 'audit_content'", TextView.class);
    target.forbiddenUserName = Utils.findRequiredViewAsType(source, R.id.forbidden_user_name, "field 'forbiddenUserName'", TextView.class);
    target.forbiddenAddr = Utils.findRequiredViewAsType(source, R.id.forbidden_addr, "field 'forbiddenAddr'", TextView.class);
    target.forbiddenTime = Utils.findRequiredViewAsType(source, R.id.forbidden_time, "field 'forbiddenTime'", TextView.class);
    target.forbiddenContent = Utils.findRequiredViewAsType(source, R.id.forbidden_content, "field 'forbiddenContent'", TextView.class);
    target.expiredReason = Utils.findRequiredViewAsType(source, R.id.expired_reason, "field 'expiredReason'", TextView.class);
    target.auditUserName = Utils.findRequiredViewAsType(source, R.id.audit_user_name, "field 'auditUserName'", TextView.class);
    target.auditUserTime = Utils.findRequiredViewAsType(source, R.id.audit_user_time, "field 'auditUserTime'", TextView.class);
    target.detailOneLin = Utils.findRequiredViewAsType(source, R.id.detail_one_lin, "field 'detailOneLin'", LinearLayout.class);
    target.detailTwoLin = Utils.findRequiredViewAsType(source, R.id.detail_two_lin, "field 'detailTwoLin'", LinearLayout.class);
    target.detailThreeLin = Utils.findRequiredViewAsType(source, R.id.detail_three_lin, "field 'detailThreeLin'", LinearLayout.class);
    target.detailFourLin = Utils.findRequiredViewAsType(source, R.id.detail_four_lin, "field 'detailFourLin'", LinearLayout.class);
    target.detailFiveLin = Utils.findRequiredViewAsType(source, R.id.detail_five_lin, "field 'detailFiveLin'", LinearLayout.class);
    target.passLin = Utils.findRequiredViewAsType(source, R.id.pass_lin, "field 'passLin'", LinearLayout.class);
    target.bottomShow = Utils.findRequiredViewAsType(source, R.id.bottom_show, "field 'bottomShow'", LinearLayout.class);
    target.orderLeft = Utils.findRequiredViewAsType(source, R.id.order_left, "field 'orderLeft'", TextView.class);
    target.orderRight = Utils.findRequiredViewAsType(source, R.id.order_right, "field 'orderRight'", TextView.class);
    target.viewWaterMark = Utils.findRequiredViewAsType(source, R.id.view_water_mark, "field 'viewWaterMark'", LinearLayout.class);
    // The back view has no field in the activity; it is looked up only to attach the listener and
    // is kept in backView for unbind.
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
  @CallSuper
  public void unbind() {
    ArticleNoticeDetailActivity target = this.target;
    // A second call throws, because the first call nulls target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this the activity's view fields are null, so activity code that runs later must not
    // touch them.
    target.title = null;
    target.more = null;
    target.scrollView = null;
    target.contentTarget = null;
    target.swipeTarget = null;
    target.articleId = null;
    target.userName = null;
    target.userTel = null;
    target.type = null;
    target.createTime = null;
    target.companyName = null;
    target.auditName = null;
    target.auditTime = null;
    target.passUserName = null;
    target.passAddr = null;
    target.passTime = null;
    target.userPassDate = null;
    target.audit_content = null;
    target.forbiddenUserName = null;
    target.forbiddenAddr = null;
    target.forbiddenTime = null;
    target.forbiddenContent = null;
    target.expiredReason = null;
    target.auditUserName = null;
    target.auditUserTime = null;
    target.detailOneLin = null;
    target.detailTwoLin = null;
    target.detailThreeLin = null;
    target.detailFourLin = null;
    target.detailFiveLin = null;
    target.passLin = null;
    target.bottomShow = null;
    target.orderLeft = null;
    target.orderRight = null;
    target.viewWaterMark = null;

    // Removing the listeners drops their references to the activity, which each listener reaches
    // through target.
    userTelView.setOnClickListener(null);
    userTelView = null;
    backView.setOnClickListener(null);
    backView = null;
  }
}
