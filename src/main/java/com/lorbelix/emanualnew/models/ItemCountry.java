/*
 * Holds one country row: its id, ISO code, names, numeric code and phone code, all set once by the
 * constructor. The class exposes none of them, so the values are only stored here.
 */
package com.lorbelix.emanualnew.models;

/** A row of the bundled country table (database.Database). */
public class ItemCountry {

    private int id;
    private String iso;
    private String name;
    private String nicename;
    private String numcode;
    private String phonecode;

    public ItemCountry(int id, String iso, String name, String nicename, String numcode, String phonecode) {
        this.id = id;
        this.iso = iso;
        this.name = name;
        this.nicename = nicename;
        this.numcode = numcode;
        this.phonecode = phonecode;
    }

}
