/*
 * Connects FragProductInfoDetail's view fields to the views of its inflated layout and later
 * disconnects them. The constructor looks up each id in source and stores the view in the matching
 * field of target. unbind then nulls those same fields and drops the target reference. An instance
 * is the Unbinder the fragment keeps from ButterKnife.bind and calls in onDestroyView.
 */
package com.lorbelix.emanualnew.fragments;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lorbelix.emanualnew.R;
import com.lorbelix.emanualnew.Utils.CirclePageIndicator;

public class FragProductInfoDetail_ViewBinding implements Unbinder {
  private FragProductInfoDetail target;

  @UiThread
  public FragProductInfoDetail_ViewBinding(FragProductInfoDetail target, View source) {
    this.target = target;

    // Each required lookup throws if the id is absent from source or the view is not of the given
    // class. The quoted field name is used in that error.
    target.imgProduct = Utils.findRequiredViewAsType(source, R.id.imgProduct, "field 'imgProduct'", ImageView.class);
    target.tvProductName = Utils.findRequiredViewAsType(source, R.id.tvProductName, "field 'tvProductName'", TextView.class);
    target.vPProductInfo = Utils.findRequiredViewAsType(source, R.id.vPProductInfo, "field 'vPProductInfo'", ViewPager.class);
    target.mIndicator = Utils.findRequiredViewAsType(source, R.id.indicator, "field 'mIndicator'", CirclePageIndicator.class);
    target.btnBack = Utils.findRequiredViewAsType(source, R.id.btnBack, "field 'btnBack'", FrameLayout.class);
    target.btnForward = Utils.findRequiredViewAsType(source, R.id.btnForward, "field 'btnForward'", FrameLayout.class);
    // btnLanguage is declared as a plain View, so this lookup has no class to check against.
    target.btnLanguage = Utils.findRequiredView(source, R.id.btnLanguage, "field 'btnLanguage'");
    target.langCode = Utils.findRequiredViewAsType(source, R.id.langCode, "field 'langCode'", TextView.class);
    target.langName = Utils.findRequiredViewAsType(source, R.id.langName, "field 'langName'", TextView.class);
    target.tvDesc = Utils.findRequiredViewAsType(source, R.id.tvDesc, "field 'tvDesc'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FragProductInfoDetail target = this.target;
    // Because target is cleared on the first call, a second unbind throws instead of silently
    // doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields lets code in the fragment detect that the view is gone, as
    // FragPurchaseDetail's network callback does with tvStoreName.
    target.imgProduct = null;
    target.tvProductName = null;
    target.vPProductInfo = null;
    target.mIndicator = null;
    target.btnBack = null;
    target.btnForward = null;
    target.btnLanguage = null;
    target.langCode = null;
    target.langName = null;
    target.tvDesc = null;
  }
}
