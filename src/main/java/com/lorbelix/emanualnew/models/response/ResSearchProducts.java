/*
 * Search result holder for searchProduct and getProductById: the JSON array under detail becomes a
 * list of ItemProduct, read through getProducts together with status.
 */
package com.lorbelix.emanualnew.models.response;

import com.google.gson.annotations.SerializedName;
import com.lorbelix.emanualnew.models.ItemProduct;

import java.util.ArrayList;

public class ResSearchProducts {

    @SerializedName("status")
    private Boolean status;

    @SerializedName("detail")
    private ArrayList<ItemProduct> products;

    public Boolean getStatus() {
        return status;
    }

    public ArrayList<ItemProduct> getProducts() {
        return products;
    }

}
