// Stand-in for com.ixuea:android-downloader (not served by any registry): its SQLite store of download
// tasks (download_info) and their byte ranges (download_thread_info), with the members the app reads.
package com.ixuea.android.downloader.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.ixuea.android.downloader.domain.DownloadInfo;
import com.ixuea.android.downloader.domain.DownloadThreadInfo;

import java.util.ArrayList;

public final class DefaultDownloadDBController {
    /** columns of download_info */
    public static final String[] INFO_COLUMNS = {"_id", "supportRanges", "createAt", "uri", "location", "progress", "size", "status"};
    public static final String[] THREAD_COLUMNS = {"_id", "threadId", "downloadInfoId", "uri", "start", "end", "progress"};
    /** writable database */
    public final SQLiteDatabase writableDatabase;
    /** readable database */
    public final SQLiteDatabase readableDatabase;

    public DefaultDownloadDBController(Context context, Object config) {
        SQLiteOpenHelper helper = new SQLiteOpenHelper(context, "download_info.db", null, 1) {
            @Override
            public void onCreate(SQLiteDatabase db) {
                db.execSQL("CREATE TABLE download_info (_id varchar(255) PRIMARY KEY NOT NULL, supportRanges integer NOT NULL,"
                        + " createAt long NOT NULL, uri varchar(255) NOT NULL, location varchar(255) NOT NULL, progress long NOT NULL,"
                        + " size long NOT NULL, status integer NOT NULL)");
                db.execSQL("CREATE TABLE download_thread_info (_id integer PRIMARY KEY NOT NULL, threadId integer NOT NULL,"
                        + " downloadInfoId varchar(255) NOT NULL, uri varchar(255) NOT NULL, start long NOT NULL, end long NOT NULL,"
                        + " progress long NOT NULL)");
            }

            @Override
            public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
            }
        };
        this.writableDatabase = helper.getWritableDatabase();
        this.readableDatabase = helper.getReadableDatabase();
    }

    /** Fills info from a download_info row read with the columns INFO_COLUMNS. */
    public static void fillDownloadInfo(Cursor cursor, DownloadInfo info) {
        info.id = cursor.getString(0);
        info.supportRanges = cursor.getInt(1);
        info.createAt = cursor.getLong(2);
        info.uri = cursor.getString(3);
        info.path = cursor.getString(4);
        info.progress = cursor.getLong(5);
        info.size = cursor.getLong(6);
        info.status = cursor.getInt(7);
    }

    /** Every task that has not completed, each with its byte ranges. */
    public ArrayList<DownloadInfo> findNotCompleted() {
        ArrayList<DownloadInfo> list = new ArrayList<>();
        try (Cursor cursor = readableDatabase.query("download_info", INFO_COLUMNS, "status!=?", new String[]{"5"}, null, null, "createAt desc")) {
            while (cursor.moveToNext()) {
                DownloadInfo info = new DownloadInfo();
                fillDownloadInfo(cursor, info);
                list.add(info);
                try (Cursor threads = readableDatabase.query("download_thread_info", THREAD_COLUMNS, "downloadInfoId=?", new String[]{info.id}, null, null, "threadId")) {
                    while (threads.moveToNext()) {
                        DownloadThreadInfo thread = new DownloadThreadInfo(threads.getInt(1), threads.getString(2), threads.getString(3),
                                threads.getLong(4), threads.getLong(5));
                        thread.progress = threads.getLong(6);
                        info.downloadThreadInfos.add(thread);
                    }
                }
            }
        }
        return list;
    }

    public void createOrUpdate(DownloadInfo info) {
        ContentValues values = new ContentValues();
        values.put("_id", info.id);
        values.put("supportRanges", info.supportRanges);
        values.put("createAt", info.createAt);
        values.put("uri", info.uri);
        values.put("location", info.path);
        values.put("progress", info.progress);
        values.put("size", info.size);
        values.put("status", info.status);
        writableDatabase.insertWithOnConflict("download_info", null, values, SQLiteDatabase.CONFLICT_REPLACE);
        for (DownloadThreadInfo thread : info.downloadThreadInfos) {
            ContentValues row = new ContentValues();
            row.put("_id", thread.id);
            row.put("threadId", thread.threadId);
            row.put("downloadInfoId", thread.downloadInfoId);
            row.put("uri", thread.uri);
            row.put("start", thread.start);
            row.put("end", thread.end);
            row.put("progress", thread.progress);
            writableDatabase.insertWithOnConflict("download_thread_info", null, row, SQLiteDatabase.CONFLICT_REPLACE);
        }
    }
}
