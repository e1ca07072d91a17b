/*
 * Holds a product info entry's content as Gson reads it: description, file, file type and video
 * file, each a string with a getter. A key absent from the JSON leaves its field null.
 */
package com.lorbelix.emanualnew.models;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class ItemProductInfoDetail implements Serializable {

    @SerializedName("description")
    private String description;

    @SerializedName("file")
    private String file;

    @SerializedName("file_type")
    private String file_type;

    @SerializedName("video_file")
    private String video_file;

    public String getDescription() {
        return description;
    }

    public String getFile() {
        return file;
    }

    public String getFile_type() {
        return file_type;
    }

    public String getVideo_file() {
        return video_file;
    }

}
