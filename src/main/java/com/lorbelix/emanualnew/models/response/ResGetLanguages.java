/*
 * Parsed language-list response: Gson sets status and the list array from JSON, and with no
 * setters the getters only expose what deserialization filled in.
 */
package com.lorbelix.emanualnew.models.response;

import com.google.gson.annotations.SerializedName;
import com.lorbelix.emanualnew.models.ItemLanguage;

import java.util.ArrayList;

public class ResGetLanguages {

    @SerializedName("status")
    private Boolean status;

    @SerializedName("list")
    private ArrayList<ItemLanguage> list;

    public Boolean getStatus() {
        return status;
    }

    public ArrayList<ItemLanguage> getList() {
        return list;
    }

}
