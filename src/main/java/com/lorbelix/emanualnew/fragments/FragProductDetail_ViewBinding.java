/*
 * Connects the views of an inflated layout to FragProductDetail's fields and later disconnects
 * them. The constructor looks up each id in the source view and writes the result into the
 * matching field of the target. unbind sets the same sixteen fields to null and drops the
 * reference to the target.
 */
package com.lorbelix.emanualnew.fragments;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lorbelix.emanualnew.R;

public class FragProductDetail_ViewBinding implements Unbinder {
  private FragProductDetail target;

  /**
   * Every lookup is required. If an id is missing from the layout, or a typed lookup finds a view
   * of another class, the helper throws and the fragment's view creation fails; the quoted field
   * name appears in that error.
   */
  public FragProductDetail_ViewBinding(FragProductDetail target, View source) {
    this.target = target;

    target.imgProduct = Utils.findRequiredViewAsType(source, R.id.imgProduct, "field 'imgProduct'", ImageView.class);
    target.tvProductName = Utils.findRequiredViewAsType(source, R.id.tvProductName, "field 'tvProductName'", TextView.class);
    target.btnDisposal = Utils.findRequiredViewAsType(source, R.id.btnDisposal, "field 'btnDisposal'", LinearLayout.class);
    target.btnProduct = Utils.findRequiredViewAsType(source, R.id.btnProduct, "field 'btnProduct'", LinearLayout.class);
    target.btnUserGuide = Utils.findRequiredViewAsType(source, R.id.btnUserGuide, "field 'btnUserGuide'", LinearLayout.class);
    target.btnPurchaseDetails = Utils.findRequiredViewAsType(source, R.id.btnPurchaseDetails, "field 'btnPurchaseDetails'", LinearLayout.class);
    target.btnWarrantyDetails = Utils.findRequiredViewAsType(source, R.id.btnWarrantyDetails, "field 'btnWarrantyDetails'", LinearLayout.class);
    target.btnFeedback = Utils.findRequiredViewAsType(source, R.id.btnFeedback, "field 'btnFeedback'", LinearLayout.class);
    target.ratingBar = Utils.findRequiredViewAsType(source, R.id.ratingBar, "field 'ratingBar'", RatingBar.class);
    target.etFeedback = Utils.findRequiredViewAsType(source, R.id.etFeedback, "field 'etFeedback'", EditText.class);
    // These fields are declared as plain View, so the untyped lookup is enough and no cast is
    // checked.
    target.btnSubmit = Utils.findRequiredView(source, R.id.btnSubmit, "field 'btnSubmit'");
    target.viewRating = Utils.findRequiredView(source, R.id.viewRating, "field 'viewRating'");
    target.tvReviewMessage = Utils.findRequiredViewAsType(source, R.id.tvReviewMessage, "field 'tvReviewMessage'", TextView.class);
    target.btnCall = Utils.findRequiredView(source, R.id.btnCall, "field 'btnCall'");
    target.btnMessage = Utils.findRequiredView(source, R.id.btnMessage, "field 'btnMessage'");
    target.btnLocation = Utils.findRequiredView(source, R.id.btnLocation, "field 'btnLocation'");
  }

  @Override
  public void unbind() {
    FragProductDetail target = this.target;
    // A second unbind throws, so the owner must call it exactly once per bind.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared first, so this object no longer keeps the fragment reachable.
    this.target = null;

    target.imgProduct = null;
    target.tvProductName = null;
    target.btnDisposal = null;
    target.btnProduct = null;
    target.btnUserGuide = null;
    target.btnPurchaseDetails = null;
    target.btnWarrantyDetails = null;
    target.btnFeedback = null;
    target.ratingBar = null;
    target.etFeedback = null;
    target.btnSubmit = null;
    target.viewRating = null;
    target.tvReviewMessage = null;
    target.btnCall = null;
    target.btnMessage = null;
    target.btnLocation = null;
  }
}
