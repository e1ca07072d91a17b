/*
 * Assigns FragProductInfo's product header, info list, loading indicator, message text and
 * language controls from its inflated layout, and releases them in unbind. langName and langCode
 * are TextViews, while btnLanguage is bound as a plain View of any type. After unbind every field
 * is null, so any fragment code that runs later finds no views.
 */
package com.lorbelix.emanualnew.fragments;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lorbelix.emanualnew.R;
import com.wang.avi.AVLoadingIndicatorView;

/** Binds FragProductInfo's @BindView fields from its inflated layout; unbind() clears them. */
public class FragProductInfo_ViewBinding implements Unbinder {
    private FragProductInfo target;

    public FragProductInfo_ViewBinding(FragProductInfo target, View source) {
        this.target = target;

        // Each lookup checks both that the view exists and its type, and throws
        // IllegalStateException naming the field on failure.
        target.imgProduct = Utils.findRequiredViewAsType(source, R.id.imgProduct, "field 'imgProduct'", ImageView.class);
        target.tvProductName = Utils.findRequiredViewAsType(source, R.id.tvProductName, "field 'tvProductName'", TextView.class);
        target.rvProductInfo = Utils.findRequiredViewAsType(source, R.id.rvProductInfo, "field 'rvProductInfo'", RecyclerView.class);
        target.tvMsg = Utils.findRequiredViewAsType(source, R.id.tvMsg, "field 'tvMsg'", TextView.class);
        target.progressBar = Utils.findRequiredViewAsType(source, R.id.progressBar, "field 'progressBar'", AVLoadingIndicatorView.class);
        target.langName = Utils.findRequiredViewAsType(source, R.id.langName, "field 'langName'", TextView.class);
        target.langCode = Utils.findRequiredViewAsType(source, R.id.langCode, "field 'langCode'", TextView.class);
        // Bound without a type check, so the language control only has to exist in the layout.
        target.btnLanguage = Utils.findRequiredView(source, R.id.btnLanguage, "field 'btnLanguage'");
    }

    @Override
    public void unbind() {
        FragProductInfo target = this.target;
        // Throws on a second unbind of the same binding.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.imgProduct = null;
        target.tvProductName = null;
        target.rvProductInfo = null;
        target.tvMsg = null;
        target.progressBar = null;
        target.langName = null;
        target.langCode = null;
        target.btnLanguage = null;
    }
}
