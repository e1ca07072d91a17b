package com.lorbelix.emanualnew.models;

/** A Spinner entry: the shown name and the id sent to the web panel. */
public class ItemSpinner {

    private String name;
    private String id;

    public ItemSpinner(String name, String id) {
        this.name = name;
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public String getId() {
        return id;
    }

}
