/*
 * Holds a product as Gson fills it from JSON, each field under the key named in its
 * @SerializedName, with read-only getters. Contact and location values are strings, lat and lng
 * included, and the nested review is an ItemReview.
 */
package com.lorbelix.emanualnew.models;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/** A product as the web panel returns it; carried between fragments in Bundles. */
public class ItemProduct implements Serializable {

    @SerializedName("id")
    private String id;

    @SerializedName("name")
    private String name;

    @SerializedName("image1")
    private String image1;

    @SerializedName("specifications")
    private String specifications;

    @SerializedName("phone")
    private String phone;

    @SerializedName("email")
    private String email;

    @SerializedName("lat")
    private String lat;

    @SerializedName("lng")
    private String lng;

    /**
     * A Boolean, not a boolean: when the key is absent it stays null, so unboxing it without a
     * check throws.
     */
    @SerializedName("review_status")
    private Boolean review_status;

    /**
     * ItemReview is Serializable too, so the whole product can pass through a Bundle.
     */
    @SerializedName("review")
    private ItemReview review;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getImage1() {
        return image1;
    }

    public String getSpecifications() {
        return specifications;
    }

    public String getPhone() {
        return phone;
    }

    public String getEmail() {
        return email;
    }

    public String getLat() {
        return lat;
    }

    public String getLng() {
        return lng;
    }

    public Boolean getReview_status() {
        return review_status;
    }

    public ItemReview getReview() {
        return review;
    }

}
