/*
 * Downloads the course-type catalogue for the current user and app role and writes it into the
 * talbevel_course_type table. createRequestParams reads the stored checksum for this user and
 * service, then builds both the parameter map and the full query URL. run() either fetches,
 * keeping the reply in response, or hands an already kept reply to saveCourseTypes. Fetches report
 * through SyncEventManager's network events and saves through its worker events, so the listener
 * decides when run() is called again to store the data.
 */
package com.talbevel.app.sync.syncmanager;

import app.ui.list.StringHelper;

import android.database.sqlite.SQLiteStatement;

import bg.devlabs.fullscreenvideoview.AppHelpers;

import com.google.gson.Gson;
import com.talbevel.app.bean.CourseTypeDto;
import com.talbevel.app.bean.CourseTypeListDto;
import com.talbevel.app.bean.HTTPResponseDTO;
import com.talbevel.app.database.DBAdapter;
import com.talbevel.app.util.ApplicationConstantBase;
import com.talbevel.app.util.ApplicationUtil;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Priority sync worker that downloads course types and stores them in talbevel_course_type. run()
 * works in two passes: the first pass fetches and keeps the response, and a later pass with
 * response set saves it.
 */
public class CourseTypeSyncService extends SyncBaseActivity implements
        Runnable {
    /**
     * Null until a fetch returns a reply; run() tests it first, so once it is set a later run()
     * saves instead of fetching.
     */
    public HTTPResponseDTO response = null;
    /**
     * The value sent when checksum_users holds no row for this user and service;
     * createRequestParams overwrites it before each request.
     */
    public String checksum = "0";

    public CourseTypeSyncService() {
        new ArrayList<>();
        entityClassName = "CourseTypeSyncService";
        serviceName = "talbevel_enrol_course_type";
        setIsPrior(true);
        initializeLogger();
    }

    @Override
    public final void createRequestParams() {
        // Each inner list is one row holding the requested columns in order, so index 0 is
        // checksum_value; the where clause quotes ApplicationUtil.userId directly into the SQL
        // text.
        ArrayList<ArrayList<String>> metrList = ApplicationUtil.getInstance().uploadListFromDB("checksum_users", new String[]{"checksum_value"},
                StringHelper.concat(new StringBuilder("user_id='"), ApplicationUtil.userId, "' and service_name='talbevel_enrol_course_type'"), context);
        // A null or empty result resets checksum to "0", so a value left from an earlier call on
        // this instance is not reused.
        if (metrList != null && !metrList.isEmpty()) {
            // the last stored checksum row wins
            for (int datacheckPosition = 0; datacheckPosition < metrList.size(); datacheckPosition++) {
                ArrayList<String> datacheckList = metrList.get(datacheckPosition);
                checksum = datacheckList.get(0);
            }
        } else {
            checksum = "0";
        }

        String appType;
        // The app role sent as appname depends only on the installed package: teacher when
        // checkApplicationPackage is true, otherwise student.
        if (ApplicationUtil.checkApplicationPackage(context)) {
            appType = "teacher";
        } else {
            appType = "student";
        }
        HashMap param = AppHelpers.newHashMap("wsfunction", "talbevel_enrol_course_type");
        param.put("timestamp", AppHelpers.putDeviceTokenAndNewBuilder(lgnDTO, param, "localdevicetoken").append(lgnDTO.getTimeStamp()).append("").toString());
        param.put("modifiedtime", "0");
        param.put("appname", appType);
        param.put("wsmelimuserviceversion", "v2");

        printLog.log("CourseTypeSyncService", "CourseTypeSyncService");
        StringBuilder serviceUrlBuilder = new StringBuilder();
        serviceUrlBuilder.append(ApplicationConstantBase.SERVICE_URL);
        serviceUrlBuilder.append("/webservice/rest/server.php?wstoken=");
        serviceUrlBuilder.append(ApplicationUtil.accessToken);
        serviceUrlBuilder.append("&moodlewsrestformat=json&wsfunction=talbevel_enrol_course_type&localdevicetoken=");
        AppHelpers.appendDeviceToken(lgnDTO, serviceUrlBuilder, "&timestamp=");
        AppHelpers.appendTimeStamp(lgnDTO, serviceUrlBuilder, "&modifiedtime=");

        // The checksum lands right after the "&modifiedtime=" key appended just above, so on a
        // first sync the query carries modifiedtime=0, followed by appname and the v2 service
        // version.
        serviceURL = AppHelpers.appendFourToString(serviceUrlBuilder, checksum, "&appname=", appType, "&wsmelimuserviceversion=v2");
        // run() reads this map back through getInputParameters; if it was never set, run() reports
        // worker failure instead of calling the server.
        setInputParameters(param);
    }

    @Override
    public final String getServiceName() {
        return this.serviceName;
    }

    @Override
    public final void setEntityID(String entityID) {
    }

    @Override
    public final Object getServiceResponse() {
        return null;
    }

    @Override
    public final void run() {
        try {
            if (response != null) {
                // A reply kept from an earlier run() is stored now, and saveCourseTypes fires its
                // own success or failure event.
                saveCourseTypes();
            } else if (getInputParameters() == null || getInputParameters().equals("")) {
                networkSuccessMessage = serviceName + "==" + serviceURL;
                SyncEventManager.getInstance().fireEventWorkerFailed(this);
                return;
            } else {
                // The reply is kept in the field rather than saved at once; storing it waits for a
                // later run() call.
                response = getResponseFromServer();
                if (response == null) {
                    //this method will do next sync call
                    SyncEventManager.getInstance().fireEventNetworkFailed(this);
                } else {
                    networkSuccessMessage = serviceName + "==" + serviceURL;
                    SyncEventManager.getInstance()
                            .fireEventNetworkSucceed(this);
                }
            }
        } catch (Exception e) {
            exceptionMessage = e;
            networkFailedMessage = serviceName + serviceURL;
            SyncEventManager.getInstance().fireEventNetworkFailed(this);
        }
    }

    /**
     * Stores the downloaded course types in one transaction and reports the result.
     */
    public final void saveCourseTypes() {
        // Set once data is present. It gates endTransaction. stored is set once the transaction
        // is marked successful and chooses between the success and failure events. A null parse
        // or empty data leaves the table untouched and reports failure.
        boolean worker_profile = false;
        boolean stored = false;
        SQLiteStatement stmt = null;
        try {

            Gson gson = new Gson();
            CourseTypeListDto[] courseTypeListDTO = gson
                    .fromJson(response.getServiceResponse(),
                            CourseTypeListDto[].class);
            // The server sends an array whose first element wraps the rows; an empty array or null
            // data throws here, which the catch turns into a worker failure with nothing written.
            if (courseTypeListDTO != null && courseTypeListDTO[0].getData().length > 0) {

                worker_profile = true;

                printLog.log("course type sync detail ", "server data is blank");

                networkSuccessMessage = "talbevel_enrol_course_type == " + serviceURL;


                CourseTypeDto courseTypeDto[] = courseTypeListDTO[0].getData();
                // All rows go into one transaction, so they are committed together or not at all.
                DBAdapter.database.beginTransactionNonExclusive();

                // INSERT or replace swaps out any existing row that clashes on a unique key
                // instead of failing; rows missing from the reply are left in the table.
                stmt = DBAdapter.database
                        .compileStatement("INSERT or replace INTO talbevel_course_type ( id, fullname, shortname, country, currency, min_student_amount, max_student_amount, min_teacher_amount, max_teacher_amount, min_talbevel_amount, max_talbevel_amount, min_student_amount_usd, max_student_amount_usd, min_teacher_amount_usd, max_teacher_amount_usd, min_talbevel_amount_usd, max_talbevel_amount_usd, min_duration, max_duration, creationdate, updationdate) VALUES ( ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ? )");
                for (int counts = 0; counts < courseTypeDto.length; counts++) {


                    // Android's bindString rejects null, so one null field in any row throws,
                    // skips the successful mark and rolls back the whole batch.
                    stmt.bindString(1, courseTypeDto[counts].getId());
                    stmt.bindString(2, courseTypeDto[counts].getFullname());
                    stmt.bindString(3, courseTypeDto[counts].getShortname());
                    stmt.bindString(4, courseTypeDto[counts].getCountry());
                    stmt.bindString(5, courseTypeDto[counts].getCurrency());

                    stmt.bindString(6, courseTypeDto[counts].getMin_student_amount());
                    stmt.bindString(7, courseTypeDto[counts].getMax_student_amount());
                    stmt.bindString(8, courseTypeDto[counts].getMin_teacher_amount());
                    stmt.bindString(9, courseTypeDto[counts].getMax_teacher_amount());
                    stmt.bindString(10, courseTypeDto[counts].getMin_talbevel_amount());
                    stmt.bindString(11, courseTypeDto[counts].getMax_talbevel_amount());

                    stmt.bindString(12, courseTypeDto[counts].getMin_student_amount_usd());
                    stmt.bindString(13, courseTypeDto[counts].getMax_student_amount_usd());
                    stmt.bindString(14, courseTypeDto[counts].getMin_teacher_amount_usd());
                    stmt.bindString(15, courseTypeDto[counts].getMax_teacher_amount_usd());
                    stmt.bindString(16, courseTypeDto[counts].getMin_talbevel_amount_usd());
                    stmt.bindString(17, courseTypeDto[counts].getMax_talbevel_amount_usd());

                    stmt.bindString(18, courseTypeDto[counts].getMin_duration());
                    stmt.bindString(19, courseTypeDto[counts].getMax_duration());

                    stmt.bindString(20, courseTypeDto[counts].getCreationdate());
                    stmt.bindString(21, courseTypeDto[counts].getUpdationdate());

                    stmt.execute();
                    // The compiled statement is reused for every row, so its 21 parameters are
                    // cleared before the next row is bound.
                    stmt.clearBindings();

                }

                DBAdapter.getInstance(context);
                DBAdapter.database.setTransactionSuccessful();
                // Set only after setTransactionSuccessful returns, so any exception thrown earlier
                // in the loop leaves the failure event chosen.
                stored = true;

            }
        } catch (Exception e) {
            exceptionMessage = e;
            networkFailedMessage = serviceName + serviceURL;
        } finally {
            MLog.warn("end transaction in course type");
            // The statement is closed before the transaction ends, and also when the loop stopped
            // part-way.
            if (stmt != null) {
                stmt.close();
            }
            if (worker_profile) {
                DBAdapter.getInstance(context);
                // Without the successful mark, endTransaction rolls back every row inserted in
                // this pass, leaving the table as it was before.
                DBAdapter.database.endTransaction();
            }
        }
        // The event fires after the finally block, so listeners only hear of the result once the
        // transaction has ended.
        if (stored) {
            SyncEventManager.getInstance().fireEventWorkerSucceed(this);
        } else {
            SyncEventManager.getInstance().fireEventWorkerFailed(this);
        }
    }

}
