package com.talbevel.app.entities;

import com.talbevel.app.database.DBAdapter;
import com.talbevel.app.util.ApplicationUtil;

import java.util.ArrayList;

/**
 * The app-update step of UpdateService: runs the SQL statements that an update's query file
 * (TalbevelParseApkQueriesXML) ships, on the local database.
 */
public class SettingsEntity {

    /** Runs one update statement (schema change or data fix). */
    public void executeApkUpdateQueries(String query) {
        DBAdapter.getInstance(ApplicationUtil.getApplicatioContext()).executeQuery(query);
    }

    /** Runs one update query and returns its rows, each as its column values. */
    public ArrayList<ArrayList<String>> executeApkQueries(String query) {
        return DBAdapter.getInstance(ApplicationUtil.getApplicatioContext()).getQueryResult(query);
    }
}
