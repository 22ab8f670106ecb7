/*
 * Stores offline-video bookkeeping in a SQLite file, vdo_offline.db at version 7, keyed by mediaId
 * across tables such as offline_vdos, vdo_queue, auto_resume, sessions and deletion_entry, behind
 * a lazily created process-wide instance. getDownloads builds one list of DownloadInfo2 objects:
 * it first adds pending entries from vdo_queue, rebuilt from their JSON download spec, then adds
 * rows stored in offline_vdos. Many methods lock on the instance, so getDownloads re-enters the
 * same monitor when it calls getQueuedDownloads. Crash reports go to a background task and are not
 * handled on the caller's thread.
 */
package app.holder;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;
import android.os.AsyncTask;
import android.util.Log;
import android.util.Pair;

import com.ralronia.aegis.media.Track;

import java.io.File;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Locale;

import org.json.JSONException;
import org.json.JSONObject;

import app.dispatch3.AegisUtils;
import app.download2.DownloadInfo2;
import app.handler.BundleFactory;
import database.DatabaseHelper;
import model.TimedRecord;
import app.query.QueryArgs;
import util.HashUtil;

/**
 * Every query method casts dbHelper to DatabaseHelper, so only instances built from a Context can
 * run them.
 */
public final class DownloadDatabase {

    /**
     * Built with an empty track array, so dbHelper holds a Track[]; any database method called on
     * it throws ClassCastException at the cast.
     */
    public static final DownloadDatabase EMPTY = new DownloadDatabase(new Track[0]);
    /**
     * Holds either a DatabaseHelper, from the Context constructor, or a Track[], from the array
     * constructor; it is typed Object so one field can hold both.
     */
    public final Object dbHelper;
    /**
     * Set once by getInstance and then returned unchanged to every later caller.
     */
    public static DownloadDatabase instance;

    // Holds a track array instead of a database helper; used for EMPTY.
    public DownloadDatabase(Track[] tracks) {
        // No helper is created, so this instance cannot reach the database.
        dbHelper = tracks;
    }

    /**
     * Opens no connection itself; the helper is reached later through getReadableDatabase or
     * getWritableDatabase in each method.
     */
    public DownloadDatabase(Context context) {
        DatabaseHelper helper = new DatabaseHelper(context, "vdo_offline.db", null, 7);
        // These four ALTER TABLE statements add last_played_at to auto_resume and crash_data,
        // sdk_version and is_handled to crash_log; the helper receives them as fields and this
        // class never runs them.
        helper.addLastPlayedAtSql = "ALTER TABLE auto_resume ADD COLUMN last_played_at INTEGER";
        helper.addCrashDataSql = "ALTER TABLE crash_log ADD COLUMN crash_data TEXT";
        helper.addSdkVersionSql = "ALTER TABLE crash_log ADD COLUMN sdk_version TEXT";
        helper.addIsHandledSql = "ALTER TABLE crash_log ADD COLUMN is_handled INTEGER";
        dbHelper = helper;
    }

    /**
     * The static synchronized lock makes sure two threads racing on the first call cannot build
     * two instances.
     */
    public static synchronized DownloadDatabase getInstance(Context ctx)
    {
        if (DownloadDatabase.instance == null) {
            // The application context is used so the long-lived singleton does not hold on to the
            // caller's shorter-lived context.
            DownloadDatabase.instance = new DownloadDatabase(ctx.getApplicationContext());
        }
        return DownloadDatabase.instance;
    }

    /**
     * Joins the extract directory with the first key of the posters JSON object, for example
     * "/data/dl" and {"p.jpg":"x"} give "/data/dl/p.jpg"; it returns null for a null or empty
     * argument, for invalid JSON or for an object with no keys.
     */
    public static String buildFilePath(String extractLocation, String posters) {
        if(AegisUtils.isNullOrEmpty(posters) || AegisUtils.isNullOrEmpty(extractLocation)) {
            return null;
        }

        JSONObject posterJson;
        try {
            // A malformed posters string ends in the catch below and gives null instead of
            // throwing.
            posterJson = new JSONObject(posters);
        } catch (JSONException e) {
            char[] hexDigits = AegisUtils.HEX_DIGITS;
            Log.getStackTraceString(e);
            return null;
        }

        String posterFile = null;
        // Only the first key the iterator yields is used; the loop breaks right after reading it.
        for(Iterator<String> keyIterator = posterJson.keys(); keyIterator.hasNext(); ) {
            posterFile = keyIterator.next();
            break;
        }

        if (posterFile == null) {
            return null;
        }

        return HashUtil.builderOf(extractLocation).append(File.separator).append(posterFile).toString();
    }

    /**
     * queryArgs.first is the column name and queryArgs.second is the argument array for "mediaId =
     * ?"; the method returns that column from the first matching offline_vdos row, or null when no
     * row matches or the stored value is null.
     */
    public String getStringColumn(QueryArgs queryArgs)
    {
        // This locks the same monitor as the synchronized methods, so the read cannot interleave
        // with their inserts and updates.
        synchronized (this) {
            SQLiteDatabase db = ((DatabaseHelper)dbHelper).getReadableDatabase();

            Cursor cursor = db.query(
                    "offline_vdos",
                    new String[]{(String)queryArgs.first},
                    "mediaId = ?",
                    (String[])queryArgs.second,
                    null, null, null);

            String stringColumn = null;
            try {
                // Only the first row is read; if several rows share a mediaId, the others are
                // ignored.
                if (cursor.moveToFirst()) {
                    stringColumn = cursor.getString(cursor.getColumnIndexOrThrow((String)queryArgs.first));
                }
            } finally {
                cursor.close();
            }

            if (stringColumn != null) {
                return stringColumn;
            }
            return null;
        }
    }

    /**
     * Returns queued entries first, then non-cancelled and non-deleted offline_vdos rows; a null
     * or empty filter means every mediaId.
     */
    public ArrayList getDownloads(String[] mediaIdFilter) {
        synchronized (this) {
            SQLiteDatabase db = ((DatabaseHelper)this.dbHelper).getReadableDatabase();

            String[] columns = {
                    "mediaId",
                    "title",
                    "description",
                    "durationMs",
                    "filePath",
                    "posters",
                    "status",
                    "reason",
                    "error",
                    "totalSize",
                    "bytesDownloaded",
                    "downloadPercent",
                    "lastModTime"
            };

            // Rows flagged cancelled or deleted are left out at the SQL level and never reach the
            // loop.
            String selection = "cancelled = ? AND " +
                    "deleted = ?";
            String[] selectionArgs = {
                    String.valueOf(0), // CANCELLED = 0
                    String.valueOf(0) // DELETED = 0
            };

            // Builds one placeholder per id so the ids are bound as arguments; for the filter
            // {"a","b"} the selection becomes "... AND mediaId IN (?,?)" with the arguments
            // ["0","0","a","b"].
            if (mediaIdFilter != null && mediaIdFilter.length != 0) {
                StringBuilder mediaIdsBuilder = new StringBuilder();
                mediaIdsBuilder.append("(").append("?");
                for (int i = 1; i < mediaIdFilter.length; i++) {
                    mediaIdsBuilder.append(",").append("?");
                }
                mediaIdsBuilder.append(")");
                selection += " AND mediaId IN " + mediaIdsBuilder.toString();

                // The two flag arguments must stay first because their placeholders come before
                // the IN list in the selection string.
                String[] newSelectionArgs = new String[selectionArgs.length + mediaIdFilter.length];
                System.arraycopy(selectionArgs, 0, newSelectionArgs, 0, selectionArgs.length);
                System.arraycopy(mediaIdFilter, 0, newSelectionArgs, selectionArgs.length, mediaIdFilter.length);
                selectionArgs = newSelectionArgs;
            }

            Cursor cursor = db.query("offline_vdos", columns, selection, selectionArgs, null, null, null);

            try {
                // An empty statuses array means no status restriction, so every row's status is
                // accepted.
                ArrayList downloads = new ArrayList();
                int[] statuses = new int[0];
                if (statuses != null && statuses.length != 0) {
                    for (int status : statuses) {
                        if (status == 2) {
                            downloads.addAll(this.getQueuedDownloads(mediaIdFilter, db));
                            break;
                        }
                    }
                } else {
                    // Queued entries are added before the query result is walked, so they come
                    // first in the returned list.
                    downloads.addAll(this.getQueuedDownloads(mediaIdFilter, db));
                }

                // On an empty result the queued entries alone are returned; the finally block
                // still closes the cursor.
                if (!cursor.moveToFirst()) {
                    return downloads;
                } else {
                    do {
                        int status = cursor.getInt(cursor.getColumnIndexOrThrow("status"));
                        boolean matchesStatus = statuses.length == 0;
                        if (!matchesStatus) {
                            for (int statusx : statuses) {
                                if (statusx == status) {
                                    matchesStatus = true;
                                    break;
                                }
                            }
                        }

                        if (matchesStatus) {
                            String mediaId = cursor.getString(cursor.getColumnIndexOrThrow("mediaId"));
                            String title = cursor.getString(cursor.getColumnIndexOrThrow("title"));
                            String description = cursor.getString(cursor.getColumnIndexOrThrow("description"));
                            long durationInMS = cursor.getLong(cursor.getColumnIndexOrThrow("durationMs"));
                            String filePath = cursor.getString(cursor.getColumnIndexOrThrow("filePath"));
                            int reason = cursor.getInt(cursor.getColumnIndexOrThrow("reason"));
                            String error = cursor.getString(cursor.getColumnIndexOrThrow("error"));
                            long totalSize = cursor.getLong(cursor.getColumnIndexOrThrow("totalSize"));
                            long bytesDownloaded = cursor.getLong(cursor.getColumnIndexOrThrow("bytesDownloaded"));
                            int downloadPercent = cursor.getInt(cursor.getColumnIndexOrThrow("downloadPercent"));
                            // lastModTime is stored as text; a null or non-numeric value leaves it
                            // at 0 instead of aborting the whole list.
                            long lastModTime = 0L;

                            try {
                                lastModTime = Long.parseLong(cursor.getString(cursor.getColumnIndexOrThrow("lastModTime")));
                            } catch (NullPointerException | NumberFormatException ignored) {
                            }

                            String posters = cursor.getString(cursor.getColumnIndexOrThrow("posters"));
                            String posterPath = buildFilePath(filePath, posters);
                            // TimedRecord takes the row's id, title, description and duration in
                            // milliseconds, together with the fixed value 3.
                            TimedRecord info = new TimedRecord(
                                    3,
                                    mediaId,
                                    title,
                                    description,
                                    durationInMS);
                            // Values are passed through as stored; there is no check that
                            // downloadPercent or bytesDownloaded agree with totalSize.
                            downloads.add(
                                    new DownloadInfo2(
                                            info,
                                            filePath,
                                            status,
                                            reason,
                                            error,
                                            lastModTime,
                                            totalSize,
                                            bytesDownloaded,
                                            downloadPercent,
                                            false,
                                            null));
                        }
                    } while (cursor.moveToNext());

                    return downloads;
                }
            } finally {
                cursor.close();
            }
        }
    }

    /**
     * Reads vdo_queue through the connection passed in, keeps rows whose mediaId is in the filter
     * (a null or empty filter keeps all), and turns each row's JSON spec into a DownloadInfo2.
     */
    public ArrayList getQueuedDownloads(String[] mediaIdFilter, SQLiteDatabase db) {
        // Called from inside getDownloads' synchronized block; Java monitors are re-entrant, so
        // taking the lock again does not block.
        synchronized (this) {
            Cursor cursor = db.query(
                    "vdo_queue",
                    new String[]{
                            "mediaId",
                            "timeAdded",
                            "dlspec"},
                    "cancelled = ? AND deleted = ?",
                    new String[]{
                            String.valueOf(0),
                            String.valueOf(0)},
                    null,
                    null,
                    null);

            try {
                ArrayList result = new ArrayList();
                if (!cursor.moveToFirst()) {
                    return result;
                }
                else {
                    String[] mediaIdFilterLocal;
                    // A null filter becomes an empty array so the length check below treats it as
                    // "match all" without a null check in the loop.
                    if(mediaIdFilter != null) {
                        mediaIdFilterLocal = mediaIdFilter;
                    }
                    else {
                        mediaIdFilterLocal = new String[0];
                    }

                    do {
                        try {
                            String mediaId = cursor.getString(cursor.getColumnIndexOrThrow("mediaId"));

                            // The filter is applied in Java by linear search, not in SQL, so every
                            // non-cancelled, non-deleted queue row is read.
                            boolean found = mediaIdFilterLocal.length == 0;
                            if(!found) {
                                for (int i = 0, k = mediaIdFilterLocal.length; i < k; i++) {
                                    if (mediaIdFilterLocal[i].equals(mediaId)) {
                                        found = true;
                                        break;
                                    }
                                }
                            }

                            if(found) {
                                String dlspec = cursor.getString(cursor.getColumnIndexOrThrow("dlspec"));
                                String timeAdded = cursor.getString(cursor.getColumnIndexOrThrow("timeAdded"));
                                // This DownloadSpec is the fully qualified spec class, not the
                                // DownloadSpec in this package; parse errors show up as
                                // JSONException.
                                com.ralronia.aegis.core.spec.DownloadSpec downloadSpec = com.ralronia.aegis.core.spec.DownloadSpec.fromJson(dlspec);
                                String loc = downloadSpec.find("dss.loc");
                                String meta = downloadSpec.find("dss.meta");
                                // A spec without the dss.meta entry is treated like malformed
                                // JSON, so the row is skipped by the catch below.
                                if (meta == null) {
                                    throw new JSONException("null not allowed");
                                } else {
                                    JSONObject metaJson = new JSONObject(meta);
                                    String title = metaJson.optString("title");
                                    String description = metaJson.optString("description");
                                    // The meta duration is in seconds and is scaled here; 90 gives
                                    // 90000 ms, and a missing duration gives 0.
                                    long durationInMS = 1000L * metaJson.optInt("duration");
                                    long lastModTime = 0L;

                                    try {
                                        // timeAdded is parsed the same way as lastModTime in
                                        // getDownloads: null or non-numeric text leaves 0.
                                        lastModTime = Long.parseLong(timeAdded);
                                    } catch (NullPointerException | NumberFormatException ignored) {
                                    }

                                    TimedRecord info = new TimedRecord(
                                            3,
                                            mediaId,
                                            title,
                                            description,
                                            durationInMS);
                                    // Queued entries carry status 2, reason -1, no error and zero
                                    // sizes and percent; the spec's dss.loc value fills the slot
                                    // used by filePath for stored rows.
                                    result.add(
                                            new DownloadInfo2(
                                                    info,
                                                    loc,
                                                    2,
                                                    -1,
                                                    null,
                                                    lastModTime,
                                                    0L,
                                                    0L,
                                                    0,
                                                    false ,
                                                    null));
                                }
                            }
                        }
                        catch (JSONException e) {
                            // The catch sits inside the loop, so one bad spec skips only its own
                            // row and the remaining rows are still read.
                            char[] hexDigits = AegisUtils.HEX_DIGITS;
                            Log.getStackTraceString(e);
                        }
                    }
                    while (cursor.moveToNext());

                    return result;
                }
            }
            finally {
                cursor.close();
            }
        }
    }

    /**
     * Deletes every row of the given table whose mediaId equals whereArgs[0]; whereArgs must hold
     * exactly one value for the single placeholder.
     */
    public synchronized void deleteRows(String table, String[] whereArgs)
    {
        SQLiteDatabase db = ((DatabaseHelper)this.dbHelper).getWritableDatabase();
        db.delete(
                table,
                "mediaId = ?",
                whereArgs);
    }

    /**
     * SQLiteDatabase.insert returns -1 on failure instead of throwing, so the result is true only
     * when a row id came back.
     */
    public synchronized boolean insertRow(ContentValues values, String table)
    {
        SQLiteDatabase db = ((DatabaseHelper)this.dbHelper).getWritableDatabase();

        long insertId = db.insert(
                table,
                null,
                values);

        char[] hexDigits = AegisUtils.HEX_DIGITS;
        return insertId != -1L;
    }

    /**
     * Returns true only when exactly one row changed; no matching row, or several rows with the
     * same mediaId, give false.
     */
    public synchronized boolean updateByMediaId(ContentValues values, String table, String mediaId)
    {
        SQLiteDatabase db = ((DatabaseHelper)this.dbHelper).getWritableDatabase();

        int updates = db.update(
                table,
                values,
                "mediaId = ?",
                new String[]{mediaId});

        return updates == 1;
    }

    /**
     * With CONFLICT_REPLACE, a row that breaks a unique or primary key constraint is deleted
     * before the new one is inserted, so the call acts as an upsert.
     */
    public synchronized boolean insertOrReplace(ContentValues values, String table)
    {
        SQLiteDatabase db = ((DatabaseHelper)this.dbHelper).getWritableDatabase();

        long rowId = db.insertWithOnConflict(
                table,
                null,
                values,
                SQLiteDatabase.CONFLICT_REPLACE);

        char[] hexDigits = AegisUtils.HEX_DIGITS;
        return rowId != -1L;
    }

    /**
     * Only updates an existing auto_resume row; when no row has this mediaId nothing is written
     * and no error is reported.
     */
    public void saveResumePosition(String mediaId, String resumePosition) {
        ContentValues values = BundleFactory.valuesOf(
                "position",
                resumePosition);

        // The local-time pattern and default locale match the parser in getResumePosition;
        // changing one without the other makes stored dates unreadable there.
        String lastPlayedAt = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault()).format(new Date());
        values.put("last_played_at", lastPlayedAt);

        SQLiteDatabase writableDB = ((DatabaseHelper)this.dbHelper).getWritableDatabase();
        try {
            // SQLiteException is caught so a failed save does not reach the playback caller; the
            // position is simply not stored.
            writableDB.update(
                    "auto_resume",
                    values,
                    "mediaId = ?",
                    new String[]{
                            mediaId
                    }
            );
        }
        catch (SQLiteException e) {
            char[] hexDigits = AegisUtils.HEX_DIGITS;
            Log.getStackTraceString(e);
        }
    }

    /**
     * Stores the flag as 1 or 0 on an existing deletion_entry row; the boolean result of
     * updateByMediaId is discarded, so a missing row goes unnoticed.
     */
    public void setCanDelete(String mediaId, boolean canDelete) {
        ContentValues deletionEntry = new ContentValues();
        deletionEntry.put("canDelete", canDelete ? 1 : 0);
        updateByMediaId(
                deletionEntry,
                "deletion_entry",
                mediaId);
    }

    /**
     * Collects the mediaIds of offline_vdos rows flagged deleted = 1; the HashSet drops duplicate
     * ids.
     */
    public synchronized HashSet getDeletedMediaIds() {

        SQLiteDatabase db = ((DatabaseHelper)this.dbHelper).getReadableDatabase();
        Cursor cursor = db.query(
                "offline_vdos",
                new String[]{
                        "mediaId"
                },
                "deleted = ?",
                new String[]{
                        String.valueOf(1) // DELETED = 1
                },
                null,
                null,
                null);

        try {
            HashSet result = new HashSet();
            if (!cursor.moveToFirst()) {
                return result;
            }
            else {
                do {
                    result.add(cursor.getString(cursor.getColumnIndexOrThrow("mediaId")));
                }
                while (cursor.moveToNext());
                return result;
            }
        }
        finally {
            cursor.close();
        }
    }

    public ArrayList getDeletionEntries() {
        SQLiteDatabase db = ((DatabaseHelper)this.dbHelper).getReadableDatabase();
        Cursor cursor = db.query(
                "deletion_entry",
                new String[]{
                        "mediaId",
                        "canDelete"
                },
                null,
                null,
                null,
                null,
                null);

        ArrayList result = new ArrayList();
        try {
            // moveToNext from the cursor's starting position also works on an empty result and
            // returns an empty list.
            while (cursor.moveToNext()) {
                result.add(cursor.getString(cursor.getColumnIndexOrThrow("mediaId")));
            }
            return result;
        } finally {
            cursor.close();
        }
    }

    /**
     * Returns at once; the CrashLogTask runs on AsyncTask's shared serial executor with this
     * instance, the throwable, the version string and the discard flag.
     */
    public void reportError(Throwable throwable, String version, boolean discard) {
        AsyncTask.execute(new CrashLogTask(
                this,
                throwable,
                version,
                discard));
    }

    /**
     * An empty stored keyId is returned as null, so callers only need to check for null.
     */
    public String getKeyId(String mediaId) {
        String keyId = this.getStringColumn(new QueryArgs("keyId", new String[]{mediaId}, 12));
        if (AegisUtils.isNullOrEmpty(keyId)) {
            return null;
        } else {
            return keyId;
        }
    }

    /**
     * The dss.lic value comes from the offline_vdos row's JSON spec; a malformed spec throws
     * JSONException to the caller.
     */
    public String getLicense(String mediaId) throws JSONException {
        String dlspec = this.getStringColumn(new QueryArgs("dlspec", new String[]{mediaId}, 12));
        if (AegisUtils.isNullOrEmpty(dlspec)) {
            return null;
        } else {
            com.ralronia.aegis.core.spec.DownloadSpec downloadSpec = com.ralronia.aegis.core.spec.DownloadSpec.fromJson(dlspec);
            return downloadSpec.find("dss.lic");
        }
    }

    /**
     * Returns a Pair of the stored position string and last-played Date, or null when no
     * auto_resume row exists for the mediaId.
     */
    public Pair getResumePosition(String mediaId) {
        SQLiteDatabase db = ((DatabaseHelper)this.dbHelper).getReadableDatabase();

        Cursor cursor = db.query(
                "auto_resume",
                new String[]{
                        "mediaId",
                        "position",
                        "last_played_at"
                },
                "mediaId = ?",
                new String[]{mediaId},
                null,
                null,
                null);

        try {
            if (cursor.moveToFirst()) {
                String position = cursor.getString(cursor.getColumnIndexOrThrow("position"));
                String lastPlayedAtString = cursor.getString(cursor.getColumnIndexOrThrow("last_played_at"));
                SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault());
                // Date stays null when the column is null, as in rows written before the column
                // existed, or when the text does not parse.
                Date lastPlayedAt = null;
                try {
                    if (lastPlayedAtString != null) {
                        lastPlayedAt = dateFormat.parse(lastPlayedAtString);
                    }
                } catch (ParseException e) {
                    char[] hexDigits = AegisUtils.HEX_DIGITS;
                    Log.getStackTraceString(e);
                }
                return new Pair(position, lastPlayedAt);
            }
            else {
                char[] hexDigits = AegisUtils.HEX_DIGITS;
                return null;
            }
        } finally {
            cursor.close();
        }
    }

    /**
     * Returns sessionId from the first sessions row with this mediaId, or null when there is none.
     */
    public String getSessionId(String mediaId) {
        SQLiteDatabase db = ((DatabaseHelper)this.dbHelper).getReadableDatabase();
        Cursor cursor = db.query(
                "sessions",
                new String[]{
                        "mediaId",
                        "sessionId"
                },
                "mediaId = ?",
                new String[]{mediaId},
                null,
                null,
                null);

        try {
            if (cursor.moveToFirst()) {
                return cursor.getString(cursor.getColumnIndexOrThrow("sessionId"));
            }
            else {
                char[] hexDigits = AegisUtils.HEX_DIGITS;
                return null;
            }
        } finally {
            cursor.close();
        }
    }
}
