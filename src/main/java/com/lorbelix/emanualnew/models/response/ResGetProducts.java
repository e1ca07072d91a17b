/*
 * Registered-product list response for ApiInterface.getProducts; the JSON array under list is
 * bound to the field that getProducts returns, and the boxed status stays null if the key is
 * absent.
 */
package com.lorbelix.emanualnew.models.response;

import com.google.gson.annotations.SerializedName;
import com.lorbelix.emanualnew.models.ItemProduct;

import java.util.ArrayList;

public class ResGetProducts {

    @SerializedName("status")
    private Boolean status;

    @SerializedName("list")
    private ArrayList<ItemProduct> list;

    public Boolean getStatus() {
        return status;
    }

    public ArrayList<ItemProduct> getProducts() {
        return list;
    }

}
