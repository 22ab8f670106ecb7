package database;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

/**
 * The player SDK's offline database: downloaded videos, the download queue, resume positions,
 * deletions, telemetry sessions and the crash log. The ALTER statements that the owner sets
 * before first use add the columns of later schema versions, on creation and on upgrade.
 */
public final class DatabaseHelper extends SQLiteOpenHelper {
    public String addLastPlayedAtSql;
    public String addCrashDataSql;
    public String addSdkVersionSql;
    public String addIsHandledSql;

    public DatabaseHelper(Context context, String name, SQLiteDatabase.CursorFactory factory, int version) {
        super(context, name, factory, version);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE offline_vdos (mediaId TEXT PRIMARY KEY, title TEXT, description TEXT, "
                + "durationMs INTEGER, filePath TEXT, posters TEXT, status INTEGER, reason INTEGER, error TEXT, "
                + "totalSize INTEGER, bytesDownloaded INTEGER, downloadPercent INTEGER, lastModTime TEXT, "
                + "dlspec TEXT, keyId TEXT, dlIdentifiers TEXT, cancelled INTEGER DEFAULT 0, deleted INTEGER DEFAULT 0)");
        db.execSQL("CREATE TABLE vdo_queue (mediaId TEXT PRIMARY KEY, timeAdded TEXT, dlspec TEXT, "
                + "cancelled INTEGER DEFAULT 0, deleted INTEGER DEFAULT 0)");
        db.execSQL("CREATE TABLE auto_resume (mediaId TEXT PRIMARY KEY, position TEXT)");
        db.execSQL("CREATE TABLE deletion_entry (mediaId TEXT PRIMARY KEY, canDelete INTEGER DEFAULT 0)");
        db.execSQL("CREATE TABLE sessions (mediaId TEXT PRIMARY KEY, sessionId TEXT)");
        db.execSQL("CREATE TABLE crash_log (id INTEGER PRIMARY KEY AUTOINCREMENT, timestamp INTEGER, stack_trace TEXT)");
        addColumns(db);
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        addColumns(db);
    }

    /** Runs each ALTER statement; one whose column is already there is skipped. */
    private void addColumns(SQLiteDatabase db) {
        for (String sql : new String[]{addLastPlayedAtSql, addCrashDataSql, addSdkVersionSql, addIsHandledSql}) {
            if (sql == null) {
                continue;
            }
            try {
                db.execSQL(sql);
            } catch (SQLiteException e) {
                Log.getStackTraceString(e);
            }
        }
    }
}
