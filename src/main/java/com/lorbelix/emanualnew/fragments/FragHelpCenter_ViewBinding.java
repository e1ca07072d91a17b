/*
 * Assigns FragHelpCenter's view fields from its inflated layout and clears them again in unbind.
 * tvEmail, tvMobile and tvMessage are bound as EditText and tvHelpFor as Spinner, so each lookup
 * fails if the layout holds another view type under that id.
 */
package com.lorbelix.emanualnew.fragments;

import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lorbelix.emanualnew.R;

/** Binds FragHelpCenter's @BindView fields from its inflated layout; unbind() clears them. */
public class FragHelpCenter_ViewBinding implements Unbinder {
    private FragHelpCenter target;

    public FragHelpCenter_ViewBinding(FragHelpCenter target, View source) {
        // All six views are required; a missing or mistyped one throws at its lookup and leaves
        // the fields after it unset.
        this.target = target;

        target.btnSubmit = Utils.findRequiredViewAsType(source, R.id.btnSubmit, "field 'btnSubmit'", FrameLayout.class);
        target.tvName = Utils.findRequiredViewAsType(source, R.id.tvName, "field 'tvName'", TextView.class);
        target.tvEmail = Utils.findRequiredViewAsType(source, R.id.tvEmail, "field 'tvEmail'", EditText.class);
        target.tvMobile = Utils.findRequiredViewAsType(source, R.id.tvMobile, "field 'tvMobile'", EditText.class);
        target.tvMessage = Utils.findRequiredViewAsType(source, R.id.tvMessage, "field 'tvMessage'", EditText.class);
        target.tvHelpFor = Utils.findRequiredViewAsType(source, R.id.tvHelpFor, "field 'tvHelpFor'", Spinner.class);
    }

    @Override
    public void unbind() {
        FragHelpCenter target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Marks the binding cleared before the fields are nulled, so a second unbind throws above.
        this.target = null;

        target.btnSubmit = null;
        target.tvName = null;
        target.tvEmail = null;
        target.tvMobile = null;
        target.tvMessage = null;
        target.tvHelpFor = null;
    }
}
