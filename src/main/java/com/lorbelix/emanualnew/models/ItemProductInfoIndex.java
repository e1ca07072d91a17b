/*
 * Pairs a tab name with its nested detail object, which Gson builds from the "detail" key; a
 * missing key leaves detail null.
 */
package com.lorbelix.emanualnew.models;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/** One product info tab; its content is in detail. */
public class ItemProductInfoIndex implements Serializable {

    @SerializedName("name")
    private String name;

    @SerializedName("detail")
    private ItemProductInfoDetail detail;

    public String getName() {
        return name;
    }

    public ItemProductInfoDetail getDetail() {
        return detail;
    }

}
