/*
 * Wires FragDisposalInfo's view fields to their views under a given root, and clears them again as
 * ButterKnife's Unbinder. The constructor looks up each id and casts it to the field's type.
 * unbind nulls the same seven fields and may run only once.
 */
package com.lorbelix.emanualnew.fragments;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lorbelix.emanualnew.R;
import com.lorbelix.emanualnew.Utils.AdvancedWebView;

public class FragDisposalInfo_ViewBinding implements Unbinder {
  private FragDisposalInfo target;

  public FragDisposalInfo_ViewBinding(FragDisposalInfo target, View source) {
    this.target = target;

    // Each lookup fails at once if the id is missing or the view has another type. The quoted text
    // names the field in that error.
    target.imgProduct = Utils.findRequiredViewAsType(source, R.id.imgProduct, "field 'imgProduct'", ImageView.class);
    target.tvProductName = Utils.findRequiredViewAsType(source, R.id.tvProductName, "field 'tvProductName'", TextView.class);
    target.wvDisposal = Utils.findRequiredViewAsType(source, R.id.wvDisposal, "field 'wvDisposal'", AdvancedWebView.class);
    target.btnBack = Utils.findRequiredViewAsType(source, R.id.btnBack, "field 'btnBack'", FrameLayout.class);
    // btnLanguage is declared as a plain View, so no type cast is needed.
    target.btnLanguage = Utils.findRequiredView(source, R.id.btnLanguage, "field 'btnLanguage'");
    target.langCode = Utils.findRequiredViewAsType(source, R.id.langCode, "field 'langCode'", TextView.class);
    target.langName = Utils.findRequiredViewAsType(source, R.id.langName, "field 'langName'", TextView.class);
  }

  @Override
  public void unbind() {
    FragDisposalInfo target = this.target;
    // A second unbind throws instead of silently passing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Dropping the target first makes any later call hit the check above.
    this.target = null;

    target.imgProduct = null;
    target.tvProductName = null;
    target.wvDisposal = null;
    target.btnBack = null;
    target.btnLanguage = null;
    target.langCode = null;
    target.langName = null;
  }
}
