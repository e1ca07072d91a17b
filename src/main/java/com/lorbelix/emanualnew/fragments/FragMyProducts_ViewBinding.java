/*
 * Connects FragMyProducts's product list, loading indicator and message text to the views in its
 * layout, and nulls them in unbind. The binding must be built after the layout is inflated, and
 * the fields are null once unbind has run.
 */
package com.lorbelix.emanualnew.fragments;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lorbelix.emanualnew.R;
import com.wang.avi.AVLoadingIndicatorView;

/** Binds FragMyProducts's @BindView fields from its inflated layout; unbind() clears them. */
public class FragMyProducts_ViewBinding implements Unbinder {
    private FragMyProducts target;

    public FragMyProducts_ViewBinding(FragMyProducts target, View source) {
        this.target = target;

        target.rvProducts = Utils.findRequiredViewAsType(source, R.id.rvProducts, "field 'rvProducts'", RecyclerView.class);
        // progressBar gets the AVLoadingIndicatorView from the layout, not a platform ProgressBar.
        target.progressBar = Utils.findRequiredViewAsType(source, R.id.progressBar, "field 'progressBar'", AVLoadingIndicatorView.class);
        target.tvMsg = Utils.findRequiredViewAsType(source, R.id.tvMsg, "field 'tvMsg'", TextView.class);
    }

    @Override
    public void unbind() {
        FragMyProducts target = this.target;
        // Cleared first, so a second call to unbind throws at the check above.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.rvProducts = null;
        target.progressBar = null;
        target.tvMsg = null;
    }
}
