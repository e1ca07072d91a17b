package com.lorbelix.emanualnew.models.response;

import com.google.gson.annotations.SerializedName;
import com.lorbelix.emanualnew.models.ItemProduct;

public class ResGetProduct {

    @SerializedName("status")
    private Boolean status;

    @SerializedName("msg")
    private String msg;

    /**
     * The JSON "detail" object is read into the field user and returned by getUser.
     */
    @SerializedName("detail")
    private ItemProduct user;

    public Boolean getStatus() {
        return status;
    }

    public String getMsg() {
        return msg;
    }

    public ItemProduct getUser() {
        return user;
    }

}
