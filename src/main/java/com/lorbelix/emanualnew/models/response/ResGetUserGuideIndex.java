/*
 * Index response for ApiInterface.getUserGuideIndex, carrying status, msg, the
 * product_user_guide_pdf string and a list of ItemUserGuideIndex entries; Gson sets all four
 * fields from the matching JSON keys, and getters expose every one except msg.
 */
package com.lorbelix.emanualnew.models.response;

import com.google.gson.annotations.SerializedName;
import com.lorbelix.emanualnew.models.ItemUserGuideIndex;

import java.util.ArrayList;

public class ResGetUserGuideIndex {

    @SerializedName("status")
    private Boolean status;

    @SerializedName("msg")
    private String msg;

    @SerializedName("product_user_guide_pdf")
    private String product_user_guide_pdf;

    @SerializedName("list")
    private ArrayList<ItemUserGuideIndex> list;

    public Boolean getStatus() {
        return status;
    }

    public String getProduct_user_guide_pdf() {
        return product_user_guide_pdf;
    }

    public ArrayList<ItemUserGuideIndex> getList() {
        return list;
    }

}
