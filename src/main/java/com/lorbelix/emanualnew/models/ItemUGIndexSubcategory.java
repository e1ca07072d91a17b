/*
 * Holds a user guide subcategory's id, name and parent category id as strings read by Gson;
 * category_id links it to its category by value alone.
 */
package com.lorbelix.emanualnew.models;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class ItemUGIndexSubcategory implements Serializable {

    @SerializedName("id")
    private String id;

    @SerializedName("name")
    private String name;

    @SerializedName("category_id")
    private String category_id;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getCategory_id() {
        return category_id;
    }

}
