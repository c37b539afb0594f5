/*
 * Wraps the password table with calls to insert, read all rows, update and delete. openDataBase
 * must run before any query, because every query uses the handle it stores. The screens in this
 * program open the database, make one call and close it again. Rows are addressed by their row id,
 * passed as a string.
 */
package com.obsator.passwordmanager.PasswordTable;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import com.obsator.passwordmanager.DBHelper.DBHelper;

public class PasswordTable {
    DBHelper dbHelper;
    SQLiteDatabase sqLiteDatabase;

    public PasswordTable(Context context) {
        dbHelper = new DBHelper(context);
    }

    public void openDataBase() {
        sqLiteDatabase = dbHelper.getWritableDatabase();
    }

    public void closeDatabase() {
        dbHelper.close();
    }

    public long insertData(String site,String url, String username, String password) {
        ContentValues contentValues = new ContentValues();
        contentValues.put(dbHelper.COLUMN_SITE, site);
        contentValues.put(dbHelper.COLUMN_URL, url);
        contentValues.put(dbHelper.COLUMN_USERNAME, username);
        contentValues.put(dbHelper.COLUMN_PASSWORD, password);

        // insert returns the new row id, or -1 when the insert fails, and callers test this value.
        return sqLiteDatabase.insert(dbHelper.TABLE_NAME, null, contentValues);
    }

    public Cursor getAllData() {
        return sqLiteDatabase.rawQuery("Select * from " + dbHelper.TABLE_NAME, null);
    }

    public void deleteAll() {
        sqLiteDatabase.delete(dbHelper.TABLE_NAME, null, null);
    }

    public void update(String rowId, String site, String url, String username, String password) {
        ContentValues contentValues = new ContentValues();
        contentValues.put(dbHelper.COLUMN_SITE, site);
        contentValues.put(dbHelper.COLUMN_URL, url);
        contentValues.put(dbHelper.COLUMN_USERNAME, username);
        contentValues.put(dbHelper.COLUMN_PASSWORD, password);

        // The row id is bound as a "?" argument, so only the row with that id changes. An id that
        // matches no row leaves the table unchanged.
        sqLiteDatabase.update(dbHelper.TABLE_NAME, contentValues, dbHelper.ROW_ID + " = ?", new String[]{rowId});
    }

    public void deleteSingleItem(String rowId) {
        String statement = dbHelper.TABLE_NAME + rowId + " = " + dbHelper.ROW_ID;
        Log.d("Delete Statement", statement);

        sqLiteDatabase.delete(dbHelper.TABLE_NAME, dbHelper.ROW_ID + " = ?", new String[]{rowId});
    }
}
