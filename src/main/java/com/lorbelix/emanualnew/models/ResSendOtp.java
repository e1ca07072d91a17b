/*
 * Holds a reply with a Boolean status, which stays null if the JSON lacks it, and a message
 * string.
 */
package com.lorbelix.emanualnew.models;

import com.google.gson.annotations.SerializedName;

public class ResSendOtp {

    @SerializedName("status")
    private Boolean status;

    @SerializedName("msg")
    private String msg;

    public Boolean getStatus() {
        return status;
    }

    public String getMsg() {
        return msg;
    }

}
