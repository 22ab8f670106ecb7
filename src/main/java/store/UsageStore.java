package store;

import android.content.ContentValues;
import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import sqlite.UsageDbHelper;

/** The app-wide store of the usage log; save writes a row, replacing the one with its key. */
public final class UsageStore {
    private static UsageStore instance;
    public final UsageDbHelper helper;

    private UsageStore(Context context) {
        this.helper = new UsageDbHelper(context.getApplicationContext());
    }

    public static synchronized UsageStore getInstance(Context context) {
        if (instance == null) {
            instance = new UsageStore(context);
        }
        return instance;
    }

    public synchronized void save(ContentValues values, String table) {
        this.helper.getWritableDatabase().insertWithOnConflict(table, null, values, SQLiteDatabase.CONFLICT_REPLACE);
    }
}
