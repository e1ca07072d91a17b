/*
 * Connects the purchase-detail fragment's view fields to views under a layout root, then detaches
 * them. The constructor looks up each id under source and stores the view in the matching field of
 * target. unbind() nulls those same fields and can run only once.
 */
package com.lorbelix.emanualnew.fragments;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lorbelix.emanualnew.R;

/** Binds FragPurchaseDetail's @BindView fields from its inflated layout; unbind() clears them. */
public class FragPurchaseDetail_ViewBinding implements Unbinder {
    private FragPurchaseDetail target;

    public FragPurchaseDetail_ViewBinding(FragPurchaseDetail target, View source) {
        this.target = target;

        // Fails with an exception if the id is absent under source or the view is not a
        // FrameLayout; the quoted text names the field in that message.
        target.btnBack = Utils.findRequiredViewAsType(source, R.id.btnBack, "field 'btnBack'", FrameLayout.class);
        target.imgProduct = Utils.findRequiredViewAsType(source, R.id.imgProduct, "field 'imgProduct'", ImageView.class);
        target.tvProductName = Utils.findRequiredViewAsType(source, R.id.tvProductName, "field 'tvProductName'", TextView.class);
        target.tvStoreName = Utils.findRequiredViewAsType(source, R.id.tvStoreName, "field 'tvStoreName'", TextView.class);
        target.tvAddress = Utils.findRequiredViewAsType(source, R.id.tvAddress, "field 'tvAddress'", TextView.class);
        target.tvMobile = Utils.findRequiredViewAsType(source, R.id.tvMobile, "field 'tvMobile'", TextView.class);
        target.tvPurchaseDate = Utils.findRequiredViewAsType(source, R.id.tvPurchaseDate, "field 'tvPurchaseDate'", TextView.class);
        target.tvUniqueCode = Utils.findRequiredViewAsType(source, R.id.tvUniqueCode, "field 'tvUniqueCode'", TextView.class);
        // No class is passed, so this view is assigned without a type check.
        target.btnDownloadInvoice = Utils.findRequiredView(source, R.id.btnDownloadInvoice, "field 'btnDownloadInvoice'");
    }

    @Override
    public void unbind() {
        FragPurchaseDetail target = this.target;
        // A second call finds target already null and throws, because this.target is cleared
        // before the fields are.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.btnBack = null;
        target.imgProduct = null;
        target.tvProductName = null;
        target.tvStoreName = null;
        target.tvAddress = null;
        target.tvMobile = null;
        target.tvPurchaseDate = null;
        target.tvUniqueCode = null;
        target.btnDownloadInvoice = null;
    }
}
