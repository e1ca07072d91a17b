package com.lorbelix.emanualnew.models;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/** The user's stored review of a product. */
public class ItemReview implements Serializable {

    @SerializedName("star")
    private String star;

    public String getStar() {
        return star;
    }

}
