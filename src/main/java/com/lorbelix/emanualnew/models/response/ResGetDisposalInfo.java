/*
 * Gson fills this holder from the disposal-info response, mapping the JSON keys status and detail
 * to fields that are only read back through the getters.
 */
package com.lorbelix.emanualnew.models.response;

import com.google.gson.annotations.SerializedName;
import com.lorbelix.emanualnew.models.ItemDisposalInfo;

public class ResGetDisposalInfo {

    @SerializedName("status")
    private Boolean status;

    @SerializedName("detail")
    private ItemDisposalInfo detail;

    public Boolean getStatus() {
        return status;
    }

    public ItemDisposalInfo getDetail() {
        return detail;
    }

}
