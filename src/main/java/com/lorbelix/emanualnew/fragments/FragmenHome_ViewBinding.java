/*
 * Connects the home fragment's search box, scan and search buttons, product list, message text and
 * progress indicator to views under a layout root, and nulls them in unbind(). The search fragment
 * binds the same ids, in a different order.
 */
package com.lorbelix.emanualnew.fragments;

import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lorbelix.emanualnew.R;
import com.wang.avi.AVLoadingIndicatorView;

/** Binds FragmenHome's @BindView fields from its inflated layout; unbind() clears them. */
public class FragmenHome_ViewBinding implements Unbinder {
    /**
     * Non-null while bound; unbind() sets it to null.
     */
    private FragmenHome target;

    public FragmenHome_ViewBinding(FragmenHome target, View source) {
        this.target = target;

        // Throws if the id is missing under source or the view is not an EditText, so a layout
        // without etSearch fails here.
        target.etSearch = Utils.findRequiredViewAsType(source, R.id.etSearch, "field 'etSearch'", EditText.class);
        target.btnScanQrcode = Utils.findRequiredViewAsType(source, R.id.btnScanQrcode, "field 'btnScanQrcode'", FrameLayout.class);
        target.btnSearch = Utils.findRequiredViewAsType(source, R.id.btnSearch, "field 'btnSearch'", RelativeLayout.class);
        target.rvProducts = Utils.findRequiredViewAsType(source, R.id.rvProducts, "field 'rvProducts'", RecyclerView.class);
        target.tvMsg = Utils.findRequiredViewAsType(source, R.id.tvMsg, "field 'tvMsg'", TextView.class);
        target.progressBar = Utils.findRequiredViewAsType(source, R.id.progressBar, "field 'progressBar'", AVLoadingIndicatorView.class);
    }

    @Override
    public void unbind() {
        FragmenHome target = this.target;
        // A repeated unbind() throws, because this.target is set to null just below.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.etSearch = null;
        target.btnScanQrcode = null;
        target.btnSearch = null;
        target.rvProducts = null;
        target.tvMsg = null;
        target.progressBar = null;
    }
}
