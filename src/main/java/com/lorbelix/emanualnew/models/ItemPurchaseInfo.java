/*
 * Holds a purchase record as Gson reads it: store name, address and contact, purchase date, unique
 * code, invoice, warranty and warranty card, each a string under its JSON key. The date and the
 * warranty are kept as text, so any date arithmetic must parse them first. Because it is
 * Serializable, an instance can travel between screens inside a Bundle.
 */
package com.lorbelix.emanualnew.models;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class ItemPurchaseInfo implements Serializable {

    @SerializedName("store_name")
    private String store_name;

    @SerializedName("address")
    private String address;

    @SerializedName("store_contact")
    private String store_contact;

    @SerializedName("purchase_date")
    private String purchase_date;

    @SerializedName("unique_code")
    private String unique_code;

    @SerializedName("invoice")
    private String invoice;

    @SerializedName("warranty")
    private String warranty;

    @SerializedName("warranty_card")
    private String warranty_card;

    public String getStore_name() {
        return store_name;
    }

    public String getAddress() {
        return address;
    }

    public String getStore_contact() {
        return store_contact;
    }

    public String getPurchase_date() {
        return purchase_date;
    }

    public String getUnique_code() {
        return unique_code;
    }

    public String getInvoice() {
        return invoice;
    }

    public String getWarranty() {
        return warranty;
    }

    public String getWarranty_card() {
        return warranty_card;
    }

}
