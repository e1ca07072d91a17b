/*
 * Connects the warranty-details fragment's view fields, from the download button to the days-left
 * text, to views under a layout root, and nulls them again in unbind(). The constructor stores
 * target first so that unbind() knows which fragment to clear. unbind() works only once.
 */
package com.lorbelix.emanualnew.fragments;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lorbelix.emanualnew.R;

/** Binds FragWarrantyDetails's @BindView fields from its inflated layout; unbind() clears them. */
public class FragWarrantyDetails_ViewBinding implements Unbinder {
    /**
     * Cleared by unbind(); a null here marks the bindings as released.
     */
    private FragWarrantyDetails target;

    public FragWarrantyDetails_ViewBinding(FragWarrantyDetails target, View source) {
        this.target = target;

        // Assigned without a class check, unlike the lookups below, which throw if the view under
        // source has another type.
        target.btnDownloadInvoice = Utils.findRequiredView(source, R.id.btnDownloadInvoice, "field 'btnDownloadInvoice'");
        // Each required lookup throws if the id is not found under source, and the quoted field
        // name appears in that error.
        target.btnBack = Utils.findRequiredViewAsType(source, R.id.btnBack, "field 'btnBack'", FrameLayout.class);
        target.tvProductName = Utils.findRequiredViewAsType(source, R.id.tvProductName, "field 'tvProductName'", TextView.class);
        target.imgProduct = Utils.findRequiredViewAsType(source, R.id.imgProduct, "field 'imgProduct'", ImageView.class);
        target.tvStoreName = Utils.findRequiredViewAsType(source, R.id.tvStoreName, "field 'tvStoreName'", TextView.class);
        target.tvAddress = Utils.findRequiredViewAsType(source, R.id.tvAddress, "field 'tvAddress'", TextView.class);
        target.tvMobile = Utils.findRequiredViewAsType(source, R.id.tvMobile, "field 'tvMobile'", TextView.class);
        target.tvPurchaseDate = Utils.findRequiredViewAsType(source, R.id.tvPurchaseDate, "field 'tvPurchaseDate'", TextView.class);
        target.tvWarranty = Utils.findRequiredViewAsType(source, R.id.tvWarranty, "field 'tvWarranty'", TextView.class);
        target.tvDaysLeft = Utils.findRequiredViewAsType(source, R.id.tvDaysLeft, "field 'tvDaysLeft'", TextView.class);
    }

    @Override
    public void unbind() {
        FragWarrantyDetails target = this.target;
        // Throws on a second unbind(), because the line after this nulls this.target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.btnDownloadInvoice = null;
        target.btnBack = null;
        target.tvProductName = null;
        target.imgProduct = null;
        target.tvStoreName = null;
        target.tvAddress = null;
        target.tvMobile = null;
        target.tvPurchaseDate = null;
        target.tvWarranty = null;
        target.tvDaysLeft = null;
    }
}
