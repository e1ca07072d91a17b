/*
 * Connects the user-guide index fragment's view fields to views under a layout root and detaches
 * them in unbind(), which may run only once. Each field is named after its id, except the list.
 */
package com.lorbelix.emanualnew.fragments;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lorbelix.emanualnew.R;
import com.wang.avi.AVLoadingIndicatorView;

/** Binds FragUserGuideIndex's @BindView fields from its inflated layout; unbind() clears them. */
public class FragUserGuideIndex_ViewBinding implements Unbinder {
    private FragUserGuideIndex target;

    public FragUserGuideIndex_ViewBinding(FragUserGuideIndex target, View source) {
        this.target = target;

        // No class is passed, so this view is assigned without a type check; the other lookups
        // also check the view's class.
        target.btnDownload = Utils.findRequiredView(source, R.id.btnDownload, "field 'btnDownload'");
        target.btnBack = Utils.findRequiredViewAsType(source, R.id.btnBack, "field 'btnBack'", FrameLayout.class);
        // The field is recyclerView but the id looked up is rvIndex; the quoted text names the
        // field, so a missing-view error mentions recyclerView, not rvIndex.
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.rvIndex, "field 'recyclerView'", RecyclerView.class);
        target.tvProductName = Utils.findRequiredViewAsType(source, R.id.tvProductName, "field 'tvProductName'", TextView.class);
        target.imgProduct = Utils.findRequiredViewAsType(source, R.id.imgProduct, "field 'imgProduct'", ImageView.class);
        target.tvMsg = Utils.findRequiredViewAsType(source, R.id.tvMsg, "field 'tvMsg'", TextView.class);
        target.progressBar = Utils.findRequiredViewAsType(source, R.id.progressBar, "field 'progressBar'", AVLoadingIndicatorView.class);
    }

    @Override
    public void unbind() {
        FragUserGuideIndex target = this.target;
        // A repeated unbind() throws here, since this.target is nulled right after this check and
        // before the fields.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.btnDownload = null;
        target.btnBack = null;
        target.recyclerView = null;
        target.tvProductName = null;
        target.imgProduct = null;
        target.tvMsg = null;
        target.progressBar = null;
    }
}
