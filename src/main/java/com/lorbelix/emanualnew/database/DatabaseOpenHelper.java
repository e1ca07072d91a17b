/*
 * Opens countriesdb.sqlite through SQLiteAssetHelper, which copies the prepackaged database out of
 * the app's assets on first use, at version 1.
 */
package com.lorbelix.emanualnew.database;

import android.content.Context;

import com.readystatesoftware.sqliteasset.SQLiteAssetHelper;

public class DatabaseOpenHelper extends SQLiteAssetHelper {

    private static final String DATABASE_NAME = "countriesdb.sqlite";
    private static final int DATABASE_VERSION = 1;

    public DatabaseOpenHelper(Context context ) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
    }
}
