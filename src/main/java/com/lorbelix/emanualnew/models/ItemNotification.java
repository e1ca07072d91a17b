/*
 * Holds one notification as seven strings: id, type, lead id, title, message, image URL and
 * timestamp. The constructor sets them all and getters read them; nothing changes them after
 * construction.
 */
package com.lorbelix.emanualnew.models;

/** A notification row of the local database (DatabaseHandler). */
public class ItemNotification {

    private String id;
    private String type;
    private String lead_id;
    private String title;
    private String msg;
    private String img_url;
    private String timestamp;

    /**
     * Arguments are taken in field order and stored as given; null values are kept, so callers of
     * the getters must allow for them.
     */
    public ItemNotification(String id, String type, String lead_id, String title, String msg, String img_url, String timestamp) {
        this.id = id;
        this.type = type;
        this.lead_id = lead_id;
        this.title = title;
        this.msg = msg;
        this.img_url = img_url;
        this.timestamp = timestamp;
    }

    public String getId() {
        return id;
    }

    public String getType() {
        return type;
    }

    public String getLead_id() {
        return lead_id;
    }

    public String getTitle() {
        return title;
    }

    public String getMsg() {
        return msg;
    }

    public String getImg_url() {
        return img_url;
    }

    public String getTimestamp() {
        return timestamp;
    }

}
