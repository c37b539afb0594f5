/*
 * Builds the SQLite database for the password store. It holds one table with a row id that the
 * database assigns, plus site, URL, username and password text columns. The table is created once,
 * the first time the database opens. The column name strings are public so the table wrapper
 * builds its queries from these same names.
 */
package com.obsator.passwordmanager.DBHelper;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class DBHelper extends SQLiteOpenHelper {

    public static final String DATABASE_NAME = "PasswordManager";
    public final String TABLE_NAME = "PasswordTable";
    public static final int DATABASE_VERSION = 1;


    public final String ROW_ID = "RowId";
    public final String COLUMN_SITE = "Site";
    public final String COLUMN_URL = "Url";
    public final String COLUMN_USERNAME = "Username";
    public final String COLUMN_PASSWORD = "Password";

    public DBHelper(Context context) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
    }

    @Override
    public void onCreate(SQLiteDatabase sqLiteDatabase) {
        // AUTOINCREMENT stops SQLite from reusing the row id of a deleted entry for a later
        // insert.
        sqLiteDatabase.execSQL("CREATE TABLE " + TABLE_NAME + " ( " +
                ROW_ID + " INTEGER PRIMARY KEY AUTOINCREMENT, "+
                COLUMN_SITE + " TEXT, " +
                COLUMN_URL + " TEXT, " +
                COLUMN_USERNAME + " TEXT, " +
                COLUMN_PASSWORD + " TEXT)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase sqLiteDatabase, int i, int i1) {

    }
}
