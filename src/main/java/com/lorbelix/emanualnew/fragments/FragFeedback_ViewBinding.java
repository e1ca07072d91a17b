/*
 * Butter Knife binding for FragFeedback. The constructor needs the already inflated layout as
 * source and assigns each found view to the fragment's field. unbind must run once when the view
 * is torn down, after which the fragment no longer holds the old views. Binding stops at the first
 * missing or wrongly typed view and leaves the later fields unset.
 */
package com.lorbelix.emanualnew.fragments;

import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lorbelix.emanualnew.R;

/** Binds FragFeedback's @BindView fields from its inflated layout; unbind() clears them. */
public class FragFeedback_ViewBinding implements Unbinder {
    /**
     * Non-null between construction and unbind; null marks the binding as cleared.
     */
    private FragFeedback target;

    public FragFeedback_ViewBinding(FragFeedback target, View source) {
        this.target = target;

        // findRequiredViewAsType throws IllegalStateException when the id is missing or the view
        // has another type, and names the field in the message.
        target.imgProduct = Utils.findRequiredViewAsType(source, R.id.imgProduct, "field 'imgProduct'", ImageView.class);
        target.tvProductName = Utils.findRequiredViewAsType(source, R.id.tvProductName, "field 'tvProductName'", TextView.class);
        target.etTitle = Utils.findRequiredViewAsType(source, R.id.etTitle, "field 'etTitle'", EditText.class);
        target.etFeedback = Utils.findRequiredViewAsType(source, R.id.etFeedback, "field 'etFeedback'", EditText.class);
        target.btnSubmit = Utils.findRequiredViewAsType(source, R.id.btnSubmit, "field 'btnSubmit'", FrameLayout.class);
        // The three contact buttons are bound as plain View, so any view type satisfies these
        // lookups.
        target.btnCall = Utils.findRequiredView(source, R.id.btnCall, "field 'btnCall'");
        target.btnMessage = Utils.findRequiredView(source, R.id.btnMessage, "field 'btnMessage'");
        target.btnLocation = Utils.findRequiredView(source, R.id.btnLocation, "field 'btnLocation'");
    }

    @Override
    public void unbind() {
        FragFeedback target = this.target;
        // A second unbind on the same binding throws here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared before the fields, so any repeated call hits the guard above.
        this.target = null;

        target.imgProduct = null;
        target.tvProductName = null;
        target.etTitle = null;
        target.etFeedback = null;
        target.btnSubmit = null;
        target.btnCall = null;
        target.btnMessage = null;
        target.btnLocation = null;
    }
}
