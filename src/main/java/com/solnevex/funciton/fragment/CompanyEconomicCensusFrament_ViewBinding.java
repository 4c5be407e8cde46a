/*
 * Binds the census fragment's views. The constructor looks up each view by id in the inflated
 * source and stores it in the fragment's fields; unbind nulls those fields again.
 * Utils.findRequiredViewAsType fails when an id is missing or the view has the wrong type, and the
 * quoted text names the field in that error.
 */
package com.solnevex.funciton.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.solnevex.library.widget.CompanyCustomItem;
import com.solnevex.park.function.R;

public class CompanyEconomicCensusFrament_ViewBinding implements Unbinder {
  /**
   * Held until unbind and then cleared, which marks the binding as used.
   */
  private CompanyEconomicCensusFrament target;

  @UiThread
  public CompanyEconomicCensusFrament_ViewBinding(CompanyEconomicCensusFrament target, View source) {
    this.target = target;

    target.viewWaterMark = Utils.findRequiredViewAsType(source, R.id.view_water_mark, "field 'viewWaterMark'", LinearLayout.class);
    target.mAssetsitem = Utils.findRequiredViewAsType(source, R.id.assets_item, "field 'mAssetsitem'", CompanyCustomItem.class);
    target.mInvestmentItem = Utils.findRequiredViewAsType(source, R.id.investment_item, "field 'mInvestmentItem'", CompanyCustomItem.class);
    target.mAssetLiabilityItem = Utils.findRequiredViewAsType(source, R.id.asset_liability_item, "field 'mAssetLiabilityItem'", CompanyCustomItem.class);
    target.mDistributionItem = Utils.findRequiredViewAsType(source, R.id.distribution_item, "field 'mDistributionItem'", CompanyCustomItem.class);
    target.mIntellectualItem = Utils.findRequiredViewAsType(source, R.id.intellectual_item, "field 'mIntellectualItem'", CompanyCustomItem.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CompanyEconomicCensusFrament target = this.target;
    // A second unbind call throws, because the target was already cleared by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the view fields are nulled, so any later call fails at the check above.
    this.target = null;

    target.viewWaterMark = null;
    target.mAssetsitem = null;
    target.mInvestmentItem = null;
    target.mAssetLiabilityItem = null;
    target.mDistributionItem = null;
    target.mIntellectualItem = null;
  }
}
