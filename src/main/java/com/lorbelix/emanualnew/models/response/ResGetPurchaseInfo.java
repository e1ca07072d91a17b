/*
 * Purchase-details response for ApiInterface.getPurchaseInfo; the JSON key list is bound here to a
 * single ItemPurchaseInfo object, exposed through getDetail alongside status and msg.
 */
package com.lorbelix.emanualnew.models.response;

import com.google.gson.annotations.SerializedName;
import com.lorbelix.emanualnew.models.ItemPurchaseInfo;

public class ResGetPurchaseInfo {
    @SerializedName("status")
    private Boolean status;

    @SerializedName("msg")
    private String msg;

    @SerializedName("list")
    private ItemPurchaseInfo detail;

    public Boolean getStatus() {
        return status;
    }

    public String getMsg() {
        return msg;
    }

    public ItemPurchaseInfo getDetail() {
        return detail;
    }

}
