/*
 * status and msg stay null when the JSON lacks them, while errorcode is an int and reads 0 when
 * omitted.
 */
package com.lorbelix.emanualnew.models;

import com.google.gson.annotations.SerializedName;

/** Generic reply of the web panel to a submission. */
public class Result {

    @SerializedName("status")
    private Boolean status;

    @SerializedName("msg")
    private String msg;

    @SerializedName("errorcode")
    private int errorcode;

    public Boolean getStatus() {
        return status;
    }

    public String getMsg() {
        return msg;
    }

    public int getErrorcode() {
        return errorcode;
    }

}
