package com.talbevel.app.entities;

import android.content.ContentValues;
import android.content.Context;

import com.talbevel.app.util.ApplicationUtil;

/**
 * Registrations made on the offline registration page (user name, email, phone, password), kept in
 * offline_registration until they can be sent.
 */
public class OfflineRegistrationEntity {

    private final Context context;

    public OfflineRegistrationEntity(Context context) {
        this.context = context;
    }

    /** Stores one registration; returns its row id, or -1 when it could not be stored. */
    public long insertOfflineRegistrationInDB(ContentValues values) {
        ApplicationUtil util = ApplicationUtil.getInstance();
        util.executeQuery("CREATE TABLE IF NOT EXISTS offline_registration (id INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL,"
                + " username VARCHAR, email VARCHAR, phone VARCHAR, password VARCHAR)", context);
        return util.saveCourseInDB("offline_registration", null, values, context);
    }
}
