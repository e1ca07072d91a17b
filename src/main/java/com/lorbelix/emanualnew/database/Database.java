/*
 * Reads a country list from a prepackaged SQLite database opened through DatabaseOpenHelper. One
 * instance is kept for the whole process. Callers must call open before getCountries, because the
 * query runs on the handle that open sets, and close releases that handle. getCountries reads
 * every row of the country table into ItemCountry objects, looking each column up by name.
 */
package com.lorbelix.emanualnew.database;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.lorbelix.emanualnew.models.ItemCountry;

import java.util.ArrayList;

public class Database
{

	// Database table
	private static final String DATABASE_TABLE_COUNTRY = "country";



	// Table Columns names
	private static final String COUNTRY_ID = "id";
	private static final String ISO = "iso";
	private static final String COUNTRY_NAME = "name";
	private static final String NICK_NAME = "nicename";
	private static final String NUM_CODE = "numcode";
	private static final String PHONE_CODE = "phonecode";

	private static Database instance;

	// Database open/upgrade helper
	private SQLiteOpenHelper openHelper;
	private SQLiteDatabase database;

	private Database(Context context) {
		openHelper = new DatabaseOpenHelper(context);
	}

	/**
	 * Only the context from the first call is used; once the instance exists, later contexts are
	 * ignored.
	 */
	public static Database getInstance(Context context) {
		if (instance == null) {
			instance = new Database(context);
		}
		return instance;
	}

	public void open() {
		this.database = openHelper.getWritableDatabase();
	}

	public void close() {
		if (database != null) {
			this.database.close();
		}
	}


public ArrayList<ItemCountry> getCountries(){
		ArrayList<ItemCountry> array_item_country = new ArrayList<>();

		Cursor cursor = database.rawQuery("select * from " + DATABASE_TABLE_COUNTRY, null);
		cursor.moveToFirst();
		// On an empty table moveToFirst leaves the cursor past the last row, so the loop is
		// skipped and an empty list is returned.
		while (!cursor.isAfterLast()) {
			ItemCountry itemCountry = new ItemCountry(
					cursor.getInt(cursor.getColumnIndex(COUNTRY_ID)),
					cursor.getString(cursor.getColumnIndex(ISO)),
					cursor.getString(cursor.getColumnIndex(COUNTRY_NAME)),
					cursor.getString(cursor.getColumnIndex(NICK_NAME)),
					cursor.getString(cursor.getColumnIndex(NUM_CODE)),
					cursor.getString(cursor.getColumnIndex(PHONE_CODE)));
			array_item_country.add(itemCountry);
			cursor.moveToNext();
		}
		cursor.close();

		return array_item_country;
	}

}
