/*
 * Holds the product-tab response that ApiInterface.getProductInfo returns: Gson maps status, msg
 * and the list array of ItemProductInfoIndex entries, and only status and list have getters.
 */
package com.lorbelix.emanualnew.models.response;

import com.google.gson.annotations.SerializedName;
import com.lorbelix.emanualnew.models.ItemProductInfoIndex;

import java.util.ArrayList;

public class ResGetProductInfo {

    @SerializedName("status")
    private Boolean status;

    @SerializedName("msg")
    private String msg;

    @SerializedName("list")
    private ArrayList<ItemProductInfoIndex> list;

    public Boolean getStatus() {
        return status;
    }

    public ArrayList<ItemProductInfoIndex> getList() {
        return list;
    }

}
