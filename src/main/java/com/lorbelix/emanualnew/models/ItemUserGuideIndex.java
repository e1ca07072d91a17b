/*
 * Holds a category name and the subcategory list that Gson builds from "sub_category_list". The
 * getter returns that list itself, so changes to it show in this object, and a missing key leaves
 * it null.
 */
package com.lorbelix.emanualnew.models;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

/** A user guide category with its subcategories. */
public class ItemUserGuideIndex implements Serializable {

    @SerializedName("name")
    private String name;

    @SerializedName("sub_category_list")
    private ArrayList<ItemUGIndexSubcategory> sub_category_list;

    public String getName() {
        return name;
    }

    public ArrayList<ItemUGIndexSubcategory> getSub_category_list() {
        return sub_category_list;
    }

}
