/*
 * User-guide items response for ApiInterface.getUserGuide: Gson fills status, the category name,
 * msg and the list of ItemUserGuide entries, and getters return status, category_name and list as
 * stored.
 */
package com.lorbelix.emanualnew.models.response;

import com.google.gson.annotations.SerializedName;
import com.lorbelix.emanualnew.models.ItemUserGuide;

import java.util.ArrayList;

public class ResGetUserGuide {

    @SerializedName("status")
    private Boolean status;

    @SerializedName("category_name")
    private String category_name;

    @SerializedName("msg")
    private String msg;

    @SerializedName("list")
    private ArrayList<ItemUserGuide> list;

    public Boolean getStatus() {
        return status;
    }

    public String getCategory_name() {
        return category_name;
    }

    public ArrayList<ItemUserGuide> getList() {
        return list;
    }

}
