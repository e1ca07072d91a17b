/*
 * Holds the disposal info text that Gson reads from the "disposal_info" JSON key.
 */
package com.lorbelix.emanualnew.models;

import com.google.gson.annotations.SerializedName;

public class ItemDisposalInfo {

    @SerializedName("disposal_info")
    private String disposal_info;

    public String getDisposal_info() {
        return disposal_info;
    }

}
