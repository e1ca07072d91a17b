/*
 * Stores notifications in a local SQLite table and answers the app's queries about them. Each
 * insert records the notification's fields, a local timestamp string and a seen flag of "N". The
 * flag later becomes "Y" either for every unseen row or for rows with one notification id. Reads
 * return rows newest first, the latest local ID, and counts of all or unseen rows. Several methods
 * close the database handle when done; the next getWritableDatabase call reopens it.
 */
package com.lorbelix.emanualnew.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.lorbelix.emanualnew.models.ItemNotification;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

public class DatabaseHandler extends SQLiteOpenHelper {
    private static final String DATABASE_NAME = "EmanualDb";

    private static final String TABLE_NOTIFICATION = "notifications";
    private static final String KEY_ID = "ID";
    private static final String KEY_NOTI_ID = "noti_id";
    private static final String KEY_TITLE = "title";
    private static final String KEY_MESSAGE = "message";
    private static final String KEY_IMAGE_URL = "image_url";
    private static final String KEY_TYPE = "type";
    private static final String KEY_LEAD_ID = "lead_id";
    private static final String KEY_SEEN_STATUS = "SeenStatus";
    private static final String KEY_TIMESTAMP = "timestamp";
    private static final int DATABASE_VERSION = 1;
    Context context;
    Context ctx;

    public DatabaseHandler(Context context) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
        this.ctx = context;
    }

    /**
     * Runs only when the database file is first created; ID is INTEGER PRIMARY KEY, so SQLite
     * assigns its value on insert, and every other column holds text.
     */
    public void onCreate(SQLiteDatabase sqLiteDatabase) {
        String CREATE_TABLE_NOTIFICATION = "CREATE TABLE IF NOT EXISTS " + TABLE_NOTIFICATION + "(" + KEY_ID + " INTEGER PRIMARY KEY," + KEY_NOTI_ID + " VARCHAR," + KEY_TITLE + " VARCHAR,"
                + KEY_MESSAGE + " VARCHAR," + KEY_IMAGE_URL + " VARCHAR," + KEY_TYPE + " VARCHAR," + KEY_LEAD_ID + " VARCHAR,"
                + KEY_TIMESTAMP + " VARCHAR," + KEY_SEEN_STATUS + " VARCHAR);";
        sqLiteDatabase.execSQL(CREATE_TABLE_NOTIFICATION);
        this.ctx = context;
    }

    public void onUpgrade(SQLiteDatabase sqLiteDatabase, int oldVersion, int newVersion) {
        // Upgrading drops the table and recreates it rather than migrating rows, so any version
        // change empties it.
        sqLiteDatabase.execSQL("DROP TABLE IF EXISTS " + TABLE_NOTIFICATION);
        onCreate(sqLiteDatabase);

    }

    /**
     * Same drop-and-recreate as onUpgrade but callable at any time; this table definition must
     * stay in step with the one in onCreate.
     */
    public void resetDatabase() {
        SQLiteDatabase db = this.getWritableDatabase();
        db.execSQL("DROP TABLE IF EXISTS " + TABLE_NOTIFICATION);
        String CREATE_TABLE_NOTIFICATION = "CREATE TABLE IF NOT EXISTS " + TABLE_NOTIFICATION + "(" + KEY_ID + " INTEGER PRIMARY KEY," + KEY_NOTI_ID + " VARCHAR," + KEY_TITLE + " VARCHAR,"
                + KEY_MESSAGE + " VARCHAR," + KEY_IMAGE_URL + " VARCHAR," + KEY_TYPE + " VARCHAR," + KEY_LEAD_ID + " VARCHAR,"
                + KEY_TIMESTAMP + " VARCHAR," + KEY_SEEN_STATUS + " VARCHAR);";
        db.execSQL(CREATE_TABLE_NOTIFICATION);
        db.close();
    }

    public String addNotification(ItemNotification itemNotification) {
        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues values = new ContentValues();

        // Day, month, year, hour, minute and second joined by dashes, taken from the device's
        // default time zone.
        String timestamp = new SimpleDateFormat(
                "dd-MM-yyyy-HH-mm-ss").format(new Date());

        values.put(KEY_NOTI_ID, itemNotification.getId());
        values.put(KEY_TITLE, itemNotification.getTitle());
        values.put(KEY_MESSAGE, itemNotification.getMsg());
        values.put(KEY_IMAGE_URL, itemNotification.getImg_url());
        values.put(KEY_TYPE, itemNotification.getType());
        values.put(KEY_LEAD_ID, itemNotification.getLead_id());
        values.put(KEY_TIMESTAMP, timestamp);
        // New rows start unseen and are counted by getUnseenCount until an update sets them to
        // "Y".
        values.put(KEY_SEEN_STATUS, "N");


        // insert returns the new row id, or -1 when the insert fails; either value is handed back
        // as a string.
        long result = db.insert(TABLE_NOTIFICATION, null, values);
        db.close();
        return String.valueOf(result);
    }

    public ArrayList<ItemNotification> getAllNotifications() {
        ArrayList<ItemNotification> list = new ArrayList<>();
        SQLiteDatabase db = this.getWritableDatabase();
        // Sorting by the assigned ID descending puts the most recently inserted notification
        // first.
        String selectQuery = "SELECT  * FROM " + TABLE_NOTIFICATION + " ORDER BY ID DESC";
        Cursor cursor = db.rawQuery(selectQuery, null);
        if (cursor.moveToFirst()) {
            do {
                // Constructor argument order is noti_id, type, lead_id, title, message, image_url,
                // timestamp; the seen flag is not passed.
                ItemNotification itemNotification = new ItemNotification(
                        cursor.getString(cursor.getColumnIndex(KEY_NOTI_ID)),
                        cursor.getString(cursor.getColumnIndex(KEY_TYPE)),
                        cursor.getString(cursor.getColumnIndex(KEY_LEAD_ID)),
                        cursor.getString(cursor.getColumnIndex(KEY_TITLE)),
                        cursor.getString(cursor.getColumnIndex(KEY_MESSAGE)),
                        cursor.getString(cursor.getColumnIndex(KEY_IMAGE_URL)),
                        cursor.getString(cursor.getColumnIndex(KEY_TIMESTAMP)));
                list.add(itemNotification);
            } while (cursor.moveToNext());
        }
        cursor.close();
        return list;
    }

    public String getLastNotifyId() {
        String lastId = "";
        SQLiteDatabase db = this.getWritableDatabase();
        // Rows are walked in ascending ID order and column 0, the ID, is overwritten at each step,
        // so the highest ID wins; IDs 1, 2 and 5 give "5", and no rows give the empty string.
        String selectQuery = "SELECT  * FROM " + TABLE_NOTIFICATION + " ORDER BY ID ASC";
        Cursor cursor = db.rawQuery(selectQuery, null);
        if (cursor.moveToFirst()) {
            do {
                lastId = cursor.getString(0);
            } while (cursor.moveToNext());
        }
        cursor.close();
        return lastId;
    }

    public int getUnseenCount() {
        SQLiteDatabase db = this.getWritableDatabase();
        String countQuery = "SELECT  * FROM " + TABLE_NOTIFICATION + " WHERE " + KEY_SEEN_STATUS + " = 'N'";
        Cursor cursor = db.rawQuery(countQuery, null);
        int count = cursor.getCount();
        cursor.close();
        return count;
    }

    public void updateSeenStatus() {
        SQLiteDatabase db = this.getWritableDatabase();
        db.execSQL("UPDATE " + TABLE_NOTIFICATION + " SET " + KEY_SEEN_STATUS + " = 'Y' WHERE " + KEY_SEEN_STATUS + " = 'N'");
        db.close();
    }

    public void updateSeenSingle(String noteId) {
        SQLiteDatabase db = this.getWritableDatabase();
        // Matches on the stored noti_id rather than the local ID, so every row sharing that value
        // is marked seen; the value is bound as a parameter.
        db.execSQL("UPDATE " + TABLE_NOTIFICATION + " SET " + KEY_SEEN_STATUS + " = 'Y' WHERE " + KEY_NOTI_ID + " = ?",
                new Object[]{String.valueOf(noteId)});
        db.close();
    }

    /**
     * Returns true when a row with this local ID exists, the same test ifExists makes, and closes
     * the database handle afterwards.
     */
    public boolean ifNoExists(String noteId) {
        boolean recordExists = false;
        String selectString = "SELECT * FROM " + TABLE_NOTIFICATION + " WHERE " + KEY_ID + " = ?";
        SQLiteDatabase db = this.getWritableDatabase();
        Cursor cursor = db.rawQuery(selectString, new String[]{String.valueOf(noteId)});
        if (cursor.getCount() > 0) {
            recordExists = true;
        }
        cursor.close();
        db.close();
        return recordExists;
    }

    public boolean ifExists(String noteId) {
        SQLiteDatabase db = this.getWritableDatabase();
        // Only the ID column is selected since just the match count matters; unlike ifNoExists,
        // this leaves the handle open.
        Cursor cursor = db.query(TABLE_NOTIFICATION, new String[]{KEY_ID},
                KEY_ID + "=?",
                new String[]{noteId}, null, null, null, null);
        int count = cursor.getCount();
        cursor.close();
        if (count > 0) {
            return true;
        }
        return false;
    }


    public int getNotificationsCount() {
        String countQuery = "SELECT  * FROM " + TABLE_NOTIFICATION;
        SQLiteDatabase db = this.getReadableDatabase();
        Cursor cursor = db.rawQuery(countQuery, null);
        int count = cursor.getCount();
        cursor.close();
        // return count
        return count;
    }
}
