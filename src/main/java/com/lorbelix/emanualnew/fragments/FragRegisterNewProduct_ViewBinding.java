/*
 * Attaches FragRegisterNewProduct's view fields to the widgets of an inflated layout and detaches
 * them again. The constructor looks up each widget by id in the source view and stores it on the
 * target. unbind later sets the same fields back to null, so the fragment holds no widget
 * references, and it may run only once per instance.
 */
package com.lorbelix.emanualnew.fragments;

import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lorbelix.emanualnew.R;

public class FragRegisterNewProduct_ViewBinding implements Unbinder {
    /**
     * Fragment whose fields are filled here. It becomes null after unbind, which marks the binding
     * as cleared.
     */
    private FragRegisterNewProduct target;

    /**
     * Each lookup throws IllegalStateException, naming the field from its description string, if
     * the id is missing from source or the widget is not of the requested class. A layout lacking
     * any of these seventeen ids therefore fails here rather than on first use.
     */
    public FragRegisterNewProduct_ViewBinding(FragRegisterNewProduct target, View source) {
        this.target = target;

        target.imgProduct = Utils.findRequiredViewAsType(source, R.id.imgProduct, "field 'imgProduct'", ImageView.class);
        target.tvProductName = Utils.findRequiredViewAsType(source, R.id.tvProductName, "field 'tvProductName'", TextView.class);
        target.etStoreName = Utils.findRequiredViewAsType(source, R.id.etStoreName, "field 'etStoreName'", EditText.class);
        target.etStoreContact = Utils.findRequiredViewAsType(source, R.id.etStoreContact, "field 'etStoreContact'", EditText.class);
        target.etAddress = Utils.findRequiredViewAsType(source, R.id.etAddress, "field 'etAddress'", EditText.class);
        target.etCity = Utils.findRequiredViewAsType(source, R.id.etCity, "field 'etCity'", EditText.class);
        target.etState = Utils.findRequiredViewAsType(source, R.id.etState, "field 'etState'", EditText.class);
        target.etCountry = Utils.findRequiredViewAsType(source, R.id.etCountry, "field 'etCountry'", EditText.class);
        target.etPurchaseDate = Utils.findRequiredViewAsType(source, R.id.etPurchaseDate, "field 'etPurchaseDate'", EditText.class);
        target.etUniqueCode = Utils.findRequiredViewAsType(source, R.id.etUniqueCode, "field 'etUniqueCode'", EditText.class);
        target.spinnerWarranty = Utils.findRequiredViewAsType(source, R.id.spinnerWarranty, "field 'spinnerWarranty'", Spinner.class);
        target.radioGroup = Utils.findRequiredViewAsType(source, R.id.radioGroup, "field 'radioGroup'", RadioGroup.class);
        // btnInvoice and btnWarrantyCard are LinearLayouts used as buttons, and btnSubmit below is
        // a FrameLayout, so the layout must declare those classes (or subclasses) for the cast to
        // succeed.
        target.btnInvoice = Utils.findRequiredViewAsType(source, R.id.btnInvoice, "field 'btnInvoice'", LinearLayout.class);
        target.btnWarrantyCard = Utils.findRequiredViewAsType(source, R.id.btnWarrantyCard, "field 'btnWarrantyCard'", LinearLayout.class);
        target.imgInvoice = Utils.findRequiredViewAsType(source, R.id.imgInvoice, "field 'imgInvoice'", ImageView.class);
        target.imgWarranty = Utils.findRequiredViewAsType(source, R.id.imgWarranty, "field 'imgWarranty'", ImageView.class);
        target.btnSubmit = Utils.findRequiredViewAsType(source, R.id.btnSubmit, "field 'btnSubmit'", FrameLayout.class);
    }

    @Override
    public void unbind() {
        FragRegisterNewProduct target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing the reference before the fields means a second unbind call hits the check above
        // and throws.
        this.target = null;

        target.imgProduct = null;
        target.tvProductName = null;
        target.etStoreName = null;
        target.etStoreContact = null;
        target.etAddress = null;
        target.etCity = null;
        target.etState = null;
        target.etCountry = null;
        target.etPurchaseDate = null;
        target.etUniqueCode = null;
        target.spinnerWarranty = null;
        target.radioGroup = null;
        target.btnInvoice = null;
        target.btnWarrantyCard = null;
        target.imgInvoice = null;
        target.imgWarranty = null;
        target.btnSubmit = null;
    }
}
