/*
 * Attaches FragUserGuideDetail's ten view fields to the widgets of its inflated layout and sets
 * them back to null on unbind, which may run once per instance.
 */
package com.lorbelix.emanualnew.fragments;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lorbelix.emanualnew.R;
import com.lorbelix.emanualnew.Utils.CirclePageIndicator;

public class FragUserGuideDetail_ViewBinding implements Unbinder {
    private FragUserGuideDetail target;

    /**
     * Each lookup throws IllegalStateException naming the field if the id is absent from source
     * or, for typed lookups, if the widget has another class.
     */
    public FragUserGuideDetail_ViewBinding(FragUserGuideDetail target, View source) {
        this.target = target;

        target.imgProduct = Utils.findRequiredViewAsType(source, R.id.imgProduct, "field 'imgProduct'", ImageView.class);
        target.tvProductName = Utils.findRequiredViewAsType(source, R.id.tvProductName, "field 'tvProductName'", TextView.class);
        target.tvDesc = Utils.findRequiredViewAsType(source, R.id.tvDesc, "field 'tvDesc'", TextView.class);
        target.vPProductInfo = Utils.findRequiredViewAsType(source, R.id.vPProductInfo, "field 'vPProductInfo'", ViewPager.class);
        // The field mIndicator is bound to the id indicator; the description string names the
        // field, not the id.
        target.mIndicator = Utils.findRequiredViewAsType(source, R.id.indicator, "field 'mIndicator'", CirclePageIndicator.class);
        target.btnBack = Utils.findRequiredViewAsType(source, R.id.btnBack, "field 'btnBack'", FrameLayout.class);
        target.btnForward = Utils.findRequiredViewAsType(source, R.id.btnForward, "field 'btnForward'", FrameLayout.class);
        // btnLanguage is a plain View, so it is found without a type cast and any widget class in
        // the layout is accepted.
        target.btnLanguage = Utils.findRequiredView(source, R.id.btnLanguage, "field 'btnLanguage'");
        target.langCode = Utils.findRequiredViewAsType(source, R.id.langCode, "field 'langCode'", TextView.class);
        target.langName = Utils.findRequiredViewAsType(source, R.id.langName, "field 'langName'", TextView.class);
    }

    @Override
    public void unbind() {
        FragUserGuideDetail target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing target first makes a second unbind throw at the check above. The fields below
        // are then nulled, and FragUserGuideDetail's response callback checks tvDesc for that.
        this.target = null;

        target.imgProduct = null;
        target.tvProductName = null;
        target.tvDesc = null;
        target.vPProductInfo = null;
        target.mIndicator = null;
        target.btnBack = null;
        target.btnForward = null;
        target.btnLanguage = null;
        target.langCode = null;
        target.langName = null;
    }
}
