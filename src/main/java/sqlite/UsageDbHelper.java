package sqlite;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/** The usage log database: one row per counted method, keyed by the hash of its names. */
public final class UsageDbHelper extends SQLiteOpenHelper {
    public UsageDbHelper(Context context) {
        super(context, "vdo_usage.db", null, 1);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE usage_log (hash INTEGER PRIMARY KEY, method_name TEXT, class_name TEXT, count INTEGER)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }
}
