/*
 * Response holder for a single-product lookup, where Gson binds status, msg and the JSON object
 * under detail into an ItemProduct, and getProduct returns that detail object.
 */
package com.lorbelix.emanualnew.models.response;

import com.google.gson.annotations.SerializedName;
import com.lorbelix.emanualnew.models.ItemProduct;

public class ResGetProduct {

    @SerializedName("status")
    private Boolean status;

    @SerializedName("msg")
    private String msg;

    @SerializedName("detail")
    private ItemProduct product;

    public Boolean getStatus() {
        return status;
    }

    public String getMsg() {
        return msg;
    }

    public ItemProduct getProduct() {
        return product;
    }

}
