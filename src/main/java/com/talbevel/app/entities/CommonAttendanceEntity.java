/*
 * Reads and writes attendance rows in the local `common_attendance_detail` table through the
 * `ApplicationUtil` query, update and insert helpers. Query results come back as lists of string
 * rows, and callers read them by column position. Each query filters on the shared static
 * `ApplicationUtil.userId`. Whether `checkApplicationPackage(context)` is true decides whether the
 * current user is matched on `teacher_id` or on `student_id`. The write methods look up matching
 * rows first, then update them or insert a new row. `updateSecurityCodeInDB` chains a soft delete
 * with a re-insert through `updateAttendanceInDB`.
 */
package com.talbevel.app.entities;

import android.content.ContentValues;
import android.content.Context;
import android.database.DatabaseUtils;
import android.location.Location;
import android.util.Log;

import com.google.gson.Gson;
import com.talbevel.app.bean.CommonAttendanceDTO;
import com.talbevel.app.util.ApplicationConstant;
import com.talbevel.app.util.ApplicationConstantBase;
import com.talbevel.app.util.ApplicationUtil;

import java.util.ArrayList;
import java.util.Collections;

/**
 * Holds only the context given at construction. All state beyond it lives in the database and in
 * `ApplicationUtil`'s static user id.
 */
public class CommonAttendanceEntity {
    /**
     * Passed to every `ApplicationUtil` database call and to `checkApplicationPackage`. It stays
     * null when the no-argument constructor is used, and the methods still pass that null on.
     */
    private Context context;

    public CommonAttendanceEntity() {
    }

    public CommonAttendanceEntity(Context context) {
        this.context = context;
    }

    /**
     * Turns any value into a quoted SQL string literal: `String.valueOf` and then
     * `sqlEscapeString`, which wraps it in single quotes and doubles inner quotes. For example,
     * O'Brien becomes 'O''Brien'. A null value becomes the text 'null', not SQL NULL, so it
     * matches only rows that store that literal text.
     */
    private static String sqlLiteral(Object value) {
        return DatabaseUtils.sqlEscapeString(String.valueOf(value));
    }

    /**
     * Returns true when at least one non-deleted row has this attendance code, compared without
     * case, and this course. If the group id is set, the group must match too. Both `teacher_id`
     * and `student_id` must equal the current user. That pairing is the shape
     * `updateAttendanceInDB` inserts when `checkApplicationPackage` is true.
     */
    public boolean checkMarkByTeacher(CommonAttendanceDTO commonAttendanceDTO){
        ArrayList<ArrayList<String>> attendanceDTOArrayList = new ArrayList<ArrayList<String>>();
        String query = null;
        // The group filter is added only for a non-null, non-empty group id. Otherwise any group
        // in the course matches. Only the attendance code is escaped here; the course and group
        // ids are put into the SQL text as they are.
        if(commonAttendanceDTO.getGroup_server_id()!=null&&commonAttendanceDTO.getGroup_server_id().length()>0) {
            query = "select * from common_attendance_detail where " +
                    "attendance_code COLLATE NOCASE = " + sqlLiteral(commonAttendanceDTO.getAttendance_code()) +
                    " and course_server_id = " + commonAttendanceDTO.getCourse_server_id() + " and group_server_id = " + commonAttendanceDTO.getGroup_server_id() +
                    " and teacher_id = " + ApplicationUtil.userId+" and student_id = "+ApplicationUtil.userId+" and is_deleted = 0";
        }else {
            query = "select * from common_attendance_detail where " +
                    "attendance_code COLLATE NOCASE = " + sqlLiteral(commonAttendanceDTO.getAttendance_code()) +
                    " and course_server_id = " + commonAttendanceDTO.getCourse_server_id() + " and teacher_id = " + ApplicationUtil.userId+" and student_id = "+ApplicationUtil.userId+" and is_deleted = 0";
        }
        // A null or empty result counts as "no mark" and returns false.
        attendanceDTOArrayList = ApplicationUtil.getInstance().selectListFromQuery(query, context);
        if (attendanceDTOArrayList != null && attendanceDTOArrayList.size() > 0)
            return true;
        else
            return false;
    }

    /**
     * Soft-deletes every row that matches course, group, security code and attendance code. The
     * codes are compared without case. The rows are first selected to see whether any exist. If
     * some do, they are updated with `is_deleted` set to 1, the current time, and the caller's
     * `is_sync`, and the update helper's return value is passed back. It returns 0 when nothing
     * matches or the lookup gives null. The same WHERE text is built twice and must stay identical
     * in both places.
     */
    public int deleteStudentAttendanceInDB(CommonAttendanceDTO _dto) {
        ArrayList<ArrayList<String>> attendanceDTOs = ApplicationUtil.getInstance().uploadListFromDB(
                "common_attendance_detail", null,  " course_server_id="
                        + sqlLiteral(_dto.getCourse_server_id()) + " and group_server_id="
                        + sqlLiteral(_dto.getGroup_server_id()) + " and security_code COLLATE NOCASE ="
                        + sqlLiteral(_dto.getSecurity_code()) + " and attendance_code COLLATE NOCASE ="
                        + sqlLiteral(_dto.getAttendance_code()), context);
        // The matched rows are serialized with Gson only to be written to the debug log. This has
        // no effect on the result.
        String jsonStrin = new Gson().toJson(attendanceDTOs);
        Log.d("jsonStrinPharasi", jsonStrin);
        if (attendanceDTOs != null) {
            if(attendanceDTOs.size() > 0) {
                ContentValues values = new ContentValues();
                values.put("modified_time", ApplicationUtil.getCurrentUnixTime());
                values.put("is_deleted", "1");
                values.put("is_sync", _dto.getIs_sync());
                return  ApplicationUtil.getInstance().updateDataInDB(
                        "common_attendance_detail",
                        values,context,
                        " course_server_id="
                                + sqlLiteral(_dto.getCourse_server_id()) + " and group_server_id="
                                + sqlLiteral(_dto.getGroup_server_id()) + " and security_code COLLATE NOCASE ="
                                + sqlLiteral(_dto.getSecurity_code()) + " and attendance_code COLLATE NOCASE ="
                                + sqlLiteral(_dto.getAttendance_code()), null);
            } else {
                return 0;
            }
        } else {
            return 0;
        }
    }

    /**
     * Returns every row and every column of the table, deleted and unsynced rows included, in
     * whatever order the helper's query gives.
     */
    public ArrayList<ArrayList<String>> exportDataEntity() {
        ArrayList<ArrayList<String>> checkList = new ArrayList<ArrayList<String>>();
        String selectQuery = "select * from common_attendance_detail";
        checkList = ApplicationUtil.getInstance().selectListFromQuery(selectQuery, context);
        return checkList;
    }

    /**
     * Finds how much of the current attendance window is left for the given day, course and
     * optional group. It returns `splitToComponentTimes` of the remaining time, or `{0,0,0}` when
     * no row of that day is still inside the window.
     */
    public int[] getAttendanceDuration(long dateInMillis, String groupId, String courseId) {
        int[] durationInTime = {0, 0, 0};
        ArrayList<ArrayList<String>> checkList = new ArrayList<ArrayList<String>>();
        // The two day timestamps are used the other way round from their variable names: the query
        // takes `end` as the lower bound of `attendance_time` and `start` as the upper bound.
        String start = String.valueOf(ApplicationUtil.getMidNightTimeStamp(dateInMillis));
        String end = String.valueOf(ApplicationUtil.getMidMoringTimeStamp(dateInMillis));
        String query = null;
        // When the package check is true, rows are matched on the current user as `teacher_id`;
        // otherwise on the current user as `student_id`. Deleted rows are left out in both cases.
        if (ApplicationUtil.checkApplicationPackage(context)) {
            if(groupId!=null&&groupId.length()>0)
                query = "select * from common_attendance_detail where " +
                        "course_server_id = "+courseId+ " and is_deleted == 0 and group_server_id = "+groupId+ " and teacher_id = " + ApplicationUtil.userId
                        + " and attendance_time>=" + end + " and attendance_time<=" + start + "";
            else
                query = "select * from common_attendance_detail where " +
                        "course_server_id = "+courseId+ " and is_deleted == 0 and teacher_id = " + ApplicationUtil.userId
                        + " and attendance_time>=" + end + " and attendance_time<=" + start + "";
        } else {
            if(groupId!=null&&groupId.length()>0)
                query = "select * from common_attendance_detail where " +
                        "course_server_id = "+courseId+ " and is_deleted == 0 and group_server_id = "+groupId+" and student_id = " + ApplicationUtil.userId
                        + " and attendance_time>=" + end + " and attendance_time<=" + start + "";
            else
                query = "select * from common_attendance_detail where " +
                        "course_server_id = "+courseId+" and is_deleted == 0 and student_id = " + ApplicationUtil.userId
                        + " and attendance_time>=" + end + " and attendance_time<=" + start + "";
        }
        checkList = ApplicationUtil.getInstance().selectListFromQuery(query, context);

        if (checkList != null && checkList.size() > 0) {
            for (int i = 0; i < checkList.size(); i++) {

                // Column 4 of `select *` is read as the row's attendance time. This is the same
                // position `getAttendanceList` maps to `attendance_time`. If the window constant
                // were 300 and a row were 120 old by `getCurrentUnixTime`, 180 would be split into
                // components. A non-numeric value makes `parseLong` throw.
                if (ApplicationUtil.getCurrentUnixTime() - Long.parseLong(checkList.get(i).get(4)) < ApplicationConstantBase.commonAttendanceTime) {
                    // remaining time of the running attendance window
                    durationInTime = ApplicationUtil.splitToComponentTimes(ApplicationConstantBase.commonAttendanceTime-(ApplicationUtil.getCurrentUnixTime() - Long.parseLong(checkList.get(i).get(4))));
                    // The first row still inside the window wins. There is no ORDER BY, so "first"
                    // is whatever order the query returns.
                    break;
                } else{
                    // A row that has passed the window resets the result to zeros. Only a later
                    // row still inside the window can replace them.
                    int[] component = {0,0,0};
                    durationInTime = component;

                    continue;

                }
            }
        } else {
            int[] component = {0,0,0};
            durationInTime = component;
        }
        return durationInTime;
    }

    /**
     * Builds DTOs for one day's attendance in a course, optionally limited to a group, newest
     * `attendance_time` first. Only ten columns are copied, read by their position in `select *`,
     * so the mapping depends on the table's column order.
     */
    public ArrayList<CommonAttendanceDTO> getAttendanceList(long dateInMillis, String groupId,
                                                            String courseId){
        ArrayList<CommonAttendanceDTO> attendanceDTOs = new ArrayList<CommonAttendanceDTO>();
        ArrayList<ArrayList<String>> attendanceDTOArrayList = new ArrayList<ArrayList<String>>();
        String start = String.valueOf(ApplicationUtil.getMidNightTimeStamp(dateInMillis));
        String end = String.valueOf(ApplicationUtil.getMidMoringTimeStamp(dateInMillis));
        String query = null;
        if (ApplicationUtil.checkApplicationPackage(context)) {
            if(groupId!=null&&groupId.length()>0) {
                // SQL AND binds tighter than OR, so a row matches if the current user is both
                // teacher and student on it, or if it is validated. This branch groups by
                // attendance code, and for each code SQLite returns the bare columns of one row
                // from that group.
                query = "select * from common_attendance_detail where " +
                        "course_server_id = " + courseId + " and group_server_id = " + groupId +
                        " and (teacher_id = " + ApplicationUtil.userId+" and student_id = "+ApplicationUtil.userId+" OR is_validated=1) and is_deleted == 0 and attendance_time>=" + end + " and attendance_time<=" + start + "" +
                        " GROUP BY attendance_code ORDER BY attendance_time DESC";
           }else {
                query = "select * from common_attendance_detail where " +
                        "course_server_id = " + courseId + " and (teacher_id = " + ApplicationUtil.userId+" and student_id = "+ApplicationUtil.userId+" OR is_validated=1) and is_deleted == 0 and attendance_time>=" + end + " and attendance_time<=" + start + "" +
                        " GROUP BY attendance_code ORDER BY attendance_time DESC";
            }
        } else {
            if(groupId!=null&&groupId.length()>0) {
                // In this branch rows are not grouped, so a code with several rows for this
                // student appears once per row.
                query = "select * from common_attendance_detail where " +
                        "course_server_id = " + courseId + " and group_server_id = " + groupId + " and student_id = " + ApplicationUtil.userId
                        + " and is_deleted == 0 and attendance_time>=" + end + " and attendance_time<=" + start + "" +
                        " ORDER BY attendance_time DESC";
            }else {
                query = "select * from common_attendance_detail where " +
                        "course_server_id = " + courseId + " and student_id = " + ApplicationUtil.userId
                        + " and is_deleted == 0 and attendance_time>=" + end + " and attendance_time<=" + start + " ORDER BY attendance_time DESC";
            }
        }

        attendanceDTOArrayList = ApplicationUtil.getInstance().selectListFromQuery(query, context);
        if (attendanceDTOArrayList != null && attendanceDTOArrayList.size() > 0) {
            for (int i = 0; i < attendanceDTOArrayList.size(); i++) {

                CommonAttendanceDTO dto = new CommonAttendanceDTO();
                dto.setGroup_server_id(attendanceDTOArrayList.get(i).get(1));
                dto.setCourse_server_id(attendanceDTOArrayList.get(i).get(2));
                dto.setSecurity_code(attendanceDTOArrayList.get(i).get(3));
                dto.setAttendance_time(attendanceDTOArrayList.get(i).get(4));
                // Status (column 5) and `is_validated` (column 12) go through `Integer.parseInt`,
                // so a null or non-numeric value in either column throws. Note that column 13 is
                // the attendance code and column 15 is the teacher id.
                dto.setAttendance_status(Integer.parseInt(attendanceDTOArrayList.get(i).get(5)));
                dto.setLat_lng(attendanceDTOArrayList.get(i).get(6));
                dto.setStudent_id(attendanceDTOArrayList.get(i).get(8));
                dto.setIs_validated(Integer.parseInt(attendanceDTOArrayList.get(i).get(12)));
                dto.setTeacher_id(attendanceDTOArrayList.get(i).get(15));
                dto.setAttendance_code(attendanceDTOArrayList.get(i).get(13));
                attendanceDTOs.add(dto);
            }
        }
        return attendanceDTOs;
    }

    /**
     * Counts the other participants' rows for one attendance session, matched on course,
     * attendance code and security code. The codes are compared without case, and the group is
     * added when the group id is non-null. Rows whose `student_id` equals the current user are
     * left out.
     */
    public int[] getAttendanceStatus(String courseId, String groupId, String attendanceCode, String securityCode) {

        ArrayList<Integer> attendanceStatus = new ArrayList<Integer>();
        ArrayList<Integer> validationStatus = new ArrayList<Integer>();
        String query = "";
        // Only null skips the group filter. An empty group id still adds a filter on group ''. The
        // user id is quoted here, so `student_id` is compared as text.
        if(groupId!=null) {
            query = "SELECT ad.attendance_status, ad.is_validated, ad.is_remote, ad.attendance_modified_time, ad.lat_lng,ad.student_id FROM common_attendance_detail ad " +
                    " where ad.student_id != '" + ApplicationUtil.userId + "' and ad.course_server_id = " + sqlLiteral(courseId) + " and ad.attendance_code COLLATE NOCASE = " + sqlLiteral(attendanceCode) + " " +
                    "and ad.security_code COLLATE NOCASE = " + sqlLiteral(securityCode) + " and ad.group_server_id = " + sqlLiteral(groupId);
        }else {
            query = "SELECT ad.attendance_status, ad.is_validated, ad.is_remote, ad.attendance_modified_time," +
                    " ad.lat_lng,ad.student_id" +
                    " FROM common_attendance_detail ad " +
                    " where ad.student_id != '" + ApplicationUtil.userId + "'" +
                    " and ad.course_server_id = " + sqlLiteral(courseId) + " and ad.attendance_code COLLATE NOCASE = " + sqlLiteral(attendanceCode) + " " +
                    "and ad.security_code COLLATE NOCASE = " + sqlLiteral(securityCode);
        }
        ArrayList<ArrayList<String>> attendanceStatusList;
        attendanceStatusList = ApplicationUtil.getInstance().selectListFromQuery(query, context);
        if (attendanceStatusList != null && attendanceStatusList.size() > 0) {
            for (int i = 0; i < attendanceStatusList.size(); i++) {
                // Only the first two selected columns are used: `attendance_status` and
                // `is_validated`. Both must parse as integers.
                attendanceStatus.add(Integer.parseInt(attendanceStatusList.get(i).get(0)));
                validationStatus.add(Integer.parseInt(attendanceStatusList.get(i).get(1)));
            }
        }
        // The result is `{rows with status 0, rows with status 1, all rows, rows with is_validated
        // 1}`. For statuses 0,1,0 and validations 1,0,0 it returns `{2,1,3,1}`. Any other status
        // value counts only toward the total.
        int attendedCount = Collections.frequency(attendanceStatus, 0);
        int absentCount = Collections.frequency(attendanceStatus, 1);
        int totalCount = attendanceStatusList.size();
        int validatedCount = Collections.frequency(validationStatus, 1);
        int[] attendanceStatusCount = {attendedCount, absentCount, totalCount, validatedCount};
        return attendanceStatusCount;
    }

    /**
     * Returns all rows still marked `is_sync` 0, deleted ones included, each holding the 13 listed
     * columns in the SELECT's order. Callers must index by this order, not by the table's column
     * order.
     */
    public ArrayList<ArrayList<String>> getNotSyncAttendance() {
        ArrayList<ArrayList<String>> attendanceDTOs = new ArrayList<ArrayList<String>>();
        String selectQuery = "SELECT course_server_id,group_server_id,student_id,attendance_status," +
                "attendance_code,security_code,is_remote,attendance_time,modified_time," +
                "is_validated,lat_lng,is_deleted,created_date  " +
                "from common_attendance_detail where is_sync = 0";
        attendanceDTOs = ApplicationUtil.getInstance().selectListFromQuery(selectQuery, context);
        return attendanceDTOs;
    }

    /**
     * Runs the same session query as `getAttendanceStatus`, which leaves out the current user, but
     * returns one DTO per row instead of counts. It reads the six selected columns by their
     * position in the SELECT list.
     */
    public ArrayList<CommonAttendanceDTO> getStudentList(String courseId, String groupId, String attendanceCode, String securityCode){
        ArrayList<CommonAttendanceDTO> attendanceDTOs = new ArrayList<CommonAttendanceDTO>();
        ArrayList<ArrayList<String>> attendanceDTOArrayList = new ArrayList<ArrayList<String>>();
        String query = "";
        if(groupId!=null) {
            query = "SELECT ad.attendance_status, ad.is_validated, ad.is_remote, ad.attendance_modified_time, ad.lat_lng,ad.student_id FROM common_attendance_detail ad " +
                    " where ad.student_id != '" + ApplicationUtil.userId + "' and ad.course_server_id = " + sqlLiteral(courseId) + " and ad.attendance_code COLLATE NOCASE = " + sqlLiteral(attendanceCode) + " " +
                    "and ad.security_code COLLATE NOCASE = " + sqlLiteral(securityCode) + " and ad.group_server_id = " + sqlLiteral(groupId);
        }else {
            query = "SELECT ad.attendance_status, ad.is_validated, ad.is_remote, ad.attendance_modified_time," +
                    " ad.lat_lng,ad.student_id" +
                    " FROM common_attendance_detail ad " +
                    " where ad.student_id != '" + ApplicationUtil.userId + "'" +
                    " and ad.course_server_id = " + sqlLiteral(courseId) + " and ad.attendance_code COLLATE NOCASE = " + sqlLiteral(attendanceCode) + " " +
                    "and ad.security_code COLLATE NOCASE = " + sqlLiteral(securityCode);
        }
        attendanceDTOArrayList = ApplicationUtil.getInstance().selectListFromQuery(query, context);
        if (attendanceDTOArrayList != null && attendanceDTOArrayList.size() > 0) {
            for (int i = 0; i < attendanceDTOArrayList.size(); i++) {
                CommonAttendanceDTO dto = new CommonAttendanceDTO();
                // The first three columns are parsed as integers, so a null status, validation or
                // remote flag throws.
                dto.setAttendance_status(Integer.parseInt(attendanceDTOArrayList.get(i).get(0)));
                dto.setIs_validated(Integer.parseInt(attendanceDTOArrayList.get(i).get(1)));
                dto.setIs_remote(Integer.parseInt(attendanceDTOArrayList.get(i).get(2)));
                dto.setModified_time(attendanceDTOArrayList.get(i).get(3));
                dto.setLat_lng(attendanceDTOArrayList.get(i).get(4));
                dto.setStudent_id(attendanceDTOArrayList.get(i).get(5));
                attendanceDTOs.add(dto);
            }
        }
        return attendanceDTOs;
    }

    /**
     * Updates or inserts the participant's row for an attendance code. It returns true only when
     * an existing row was found and updated. When a new row was written it returns false, whatever
     * the insert helper reports.
     */
    public boolean updateAttendanceInDB(CommonAttendanceDTO _dto) {

        ArrayList<ArrayList<String>> attendanceDTOs = new ArrayList<ArrayList<String>>();
        // When the package check is true, the lookup matches the participant as `teacher_id`,
        // deleted rows included. Otherwise it matches the participant as `student_id` among
        // non-deleted rows, and adds the group when that is non-blank after trimming.
        if (ApplicationUtil.checkApplicationPackage(context)) {
            attendanceDTOs = ApplicationUtil.getInstance().uploadListFromDB(
                    "common_attendance_detail", null, " teacher_id="
                            + sqlLiteral(_dto.getParticipantId())
                            + " and attendance_code COLLATE NOCASE ="
                            + sqlLiteral(_dto.getAttendance_code()), context);
        } else {
            if(_dto.getGroup_server_id()!=null&&_dto.getGroup_server_id().trim().length()>0) {
                attendanceDTOs = ApplicationUtil.getInstance().uploadListFromDB(
                        "common_attendance_detail", null, " is_deleted=0 and student_id="
                                + sqlLiteral(_dto.getParticipantId())
                                + " and attendance_code COLLATE NOCASE ="
                                + sqlLiteral(_dto.getAttendance_code()) + " and group_server_id=" + sqlLiteral(_dto.getGroup_server_id()), context);
            }else{
                attendanceDTOs = ApplicationUtil.getInstance().uploadListFromDB(
                        "common_attendance_detail", null, " is_deleted=0 and student_id="
                                + sqlLiteral(_dto.getParticipantId())
                                + " and attendance_code COLLATE NOCASE ="
                                + sqlLiteral(_dto.getAttendance_code()), context);
            }

        }
        String jsonStrin = new Gson().toJson(attendanceDTOs);
        Log.d("jsonStrinPharasi", jsonStrin);
        if (attendanceDTOs != null) {
            if(attendanceDTOs.size() > 0) {
                ContentValues values = new ContentValues();
                values.put("attendance_status", _dto.getAttendance_status());
                values.put("is_sync", _dto.getIs_sync());
                values.put("modified_time", _dto.getModified_time());
                values.put("is_validated", _dto.getIs_validated());
                values.put("is_deleted", _dto.getIs_deleted());
                // In both lookup branches the update matches on `teacher_id` and attendance code.
                // Only status, sync flag, modified time, validation and deleted flag change; the
                // group, course, security code and location of the existing row stay.
                ApplicationUtil.getInstance().updateDataInDB(
                        "common_attendance_detail",
                        values,context,
                        " teacher_id="
                                + sqlLiteral(_dto.getParticipantId())
                                + " and attendance_code COLLATE NOCASE ="
                                + sqlLiteral(_dto.getAttendance_code()), null);
                return true;
            } else {
                // If nothing matched, a full row is inserted. `created_date` is set to now, and
                // `attendance_status` is always 1, whatever status the DTO carries.
                ContentValues values = new ContentValues();
                values.put("group_server_id", _dto.getGroup_server_id());
                values.put("course_server_id", _dto.getCourse_server_id());
                values.put("security_code",_dto.getSecurity_code());
                values.put("attendance_time", _dto.getAttendance_time());
                values.put("lat_lng",_dto.getLat_lng());
                values.put("is_remote", _dto.getIs_remote());
                values.put("is_sync", _dto.getIs_sync());
                values.put("modified_time",_dto.getModified_time());
                values.put("is_validated",_dto.getIs_validated());
                values.put("created_date", String.valueOf(ApplicationUtil
                        .getCurrentUnixTime()));
                // When the package check is true, the participant is stored as both teacher and
                // student. That is the pairing `checkMarkByTeacher` and `getAttendanceList` look
                // for. Otherwise the participant is the student and `teacher_id` is 0.
                if (ApplicationUtil.checkApplicationPackage(context) ) {
                    values.put("teacher_id", _dto.getParticipantId());
                    values.put("student_id", _dto.getParticipantId());
                    values.put("attendance_status", 1);
                } else {
                    values.put("student_id", _dto.getParticipantId());
                    values.put("teacher_id", 0);
                    values.put("attendance_status", 1);
                }
                values.put("role", _dto.getRole());
                values.put("attendance_code", _dto.getAttendance_code());
                values.put("is_deleted", _dto.getIs_deleted());
                ApplicationUtil.getInstance().saveCourseInDB("common_attendance_detail", null, values, context);
                return false;
            }
        } else {
            // A null lookup result is handled the same way as an empty one: a new row is inserted
            // and false is returned.
            ContentValues values = new ContentValues();
            values.put("group_server_id", _dto.getGroup_server_id());
            values.put("course_server_id", _dto.getCourse_server_id());
            values.put("security_code",_dto.getSecurity_code());
            values.put("attendance_time", _dto.getAttendance_time());
            values.put("lat_lng",_dto.getLat_lng());
            values.put("is_remote", _dto.getIs_remote());
            values.put("is_sync", _dto.getIs_sync());
            values.put("modified_time",_dto.getModified_time());
            values.put("is_validated",_dto.getIs_validated());
            values.put("created_date", String.valueOf(ApplicationUtil
                    .getCurrentUnixTime()));
            if (ApplicationUtil.checkApplicationPackage(context) ) {
                values.put("teacher_id", _dto.getParticipantId());
                values.put("student_id", _dto.getParticipantId());
                values.put("attendance_status", 1);
            } else {
                values.put("student_id", _dto.getParticipantId());
                values.put("teacher_id", 0);
                values.put("attendance_status", 1);
            }
            values.put("role", _dto.getRole());
            values.put("attendance_code", _dto.getAttendance_code());
            values.put("is_deleted", _dto.getIs_deleted());
            ApplicationUtil.getInstance().saveCourseInDB("common_attendance_detail", null, values, context);
            return false;
        }
    }

    /**
     * Replaces a session's security code. It looks for unvalidated rows with the old course,
     * group, security code and attendance code. If any exist, it soft-deletes the whole session
     * and inserts a fresh row for the current user with the new codes. It returns -1 when no
     * unvalidated row exists or the lookup gives null, and 1 otherwise.
     */
    public int updateSecurityCodeInDB(CommonAttendanceDTO _dto, String securityCode
            , String attendance_code) {
        ArrayList<ArrayList<String>> attendanceDTOs = new ArrayList<ArrayList<String>>();
        attendanceDTOs = ApplicationUtil.getInstance().uploadListFromDB(
                "common_attendance_detail", null, " course_server_id="
                        + sqlLiteral(_dto.getCourse_server_id()) + " and group_server_id="
                        + sqlLiteral(_dto.getGroup_server_id()) + " and is_validated='0' " +
                        "and security_code COLLATE NOCASE ="
                        + sqlLiteral(_dto.getSecurity_code()) + " and attendance_code COLLATE NOCASE ="
                        + sqlLiteral(_dto.getAttendance_code()), context);
        String jsonStrin = new Gson().toJson(attendanceDTOs);
        Log.d("jsonStrinPharasi", jsonStrin);
        if (attendanceDTOs != null) {
            if(attendanceDTOs.size() > 0) {
                // A separate DTO carries the old keys into `deleteStudentAttendanceInDB` with
                // `is_sync` 0, so the deleted rows are marked unsynced. That delete does not
                // filter on `is_validated`, so validated rows with the same keys are soft-deleted
                // too.
                CommonAttendanceDTO dto = new CommonAttendanceDTO();
                dto.setGroup_server_id(_dto.getGroup_server_id());
                dto.setCourse_server_id(_dto.getCourse_server_id());
                dto.setSecurity_code(_dto.getSecurity_code());
                dto.setIs_sync(0);
                dto.setAttendance_code(_dto.getAttendance_code());
                int updatedStatus = deleteStudentAttendanceInDB(dto);
                // The new row is written only when the soft delete reports more than 0. If it
                // reports 0, the method still returns 1 without inserting.
                if(updatedStatus>0) {
                    //add attendance for new security code
                    _dto.setGroup_server_id(_dto.getGroup_server_id());
                    _dto.setCourse_server_id(_dto.getCourse_server_id());
                    _dto.setSecurity_code(securityCode);
                    _dto.setAttendance_time(_dto.getAttendance_time());
                    _dto.setLat_lng(_dto.getLat_lng());
                    _dto.setIs_remote(0);
                    _dto.setIs_sync(0);
                    _dto.setModified_time("" + ApplicationUtil
                            .getCurrentUnixTime());
                    _dto.setParticipantId(ApplicationUtil.userId);
                    _dto.setRole(ApplicationConstant.APP_NAME);
                    _dto.setAttendance_code(attendance_code);
                    _dto.setIs_deleted(0);
                    _dto.setIs_validated(_dto.getIs_validated());
                    _dto.setAttendance_status(1);
                    // Because the participant is now the current user, `updateAttendanceInDB`
                    // looks up a row under the new attendance code. It updates that row if one
                    // exists and otherwise inserts one. Its boolean result is ignored.
                    updateAttendanceInDB(_dto);
                }
            } else {
                return -1;
            }
        } else {
            return -1;
        }
        return 1;
    }

    /**
     * Updates or inserts the participant's row for an attendance code. It matches on `student_id`
     * and the code without case, with no `is_deleted` filter. It returns the update helper's
     * result, or the insert helper's long result cast to int.
     */
    public int updateStudentAttendanceInDB(CommonAttendanceDTO _dto, Location currentloc) {
        ArrayList<ArrayList<String>> attendanceDTOs = new ArrayList<ArrayList<String>>();
        attendanceDTOs = ApplicationUtil.getInstance().uploadListFromDB(
                "common_attendance_detail", null, " student_id="
                        + sqlLiteral(_dto.getParticipantId())
                        + " and attendance_code COLLATE NOCASE ="
                        + sqlLiteral(_dto.getAttendance_code()), context);
        String jsonStrin = new Gson().toJson(attendanceDTOs);
        Log.d("jsonStrinPharasi", jsonStrin);
        if (attendanceDTOs != null && attendanceDTOs.size() > 0) {
            ContentValues values = new ContentValues();
            values.put("attendance_status", _dto.getAttendance_status());
            values.put("is_sync", _dto.getIs_sync());
            values.put("modified_time", _dto.getModified_time());
            values.put("is_validated", _dto.getIs_validated());
            // A location is stored only when both latitude and longitude are strictly greater than
            // 0. For example, 12.9 and 77.6 give "12.9,77.6". A null location, or any coordinate
            // of 0 or below, is stored as "0,0".
            if (currentloc != null && currentloc.getLatitude() > 0.0
                    && currentloc.getLongitude() > 0.0)
                values.put("lat_lng", currentloc.getLatitude() + ","
                        + currentloc.getLongitude());
            else
                values.put("lat_lng", "0,0");
            // An update touches only status, sync flag, modified time, validation and location.
            // Group, course, codes and `teacher_id` keep their stored values.
            int updatedStatus = ApplicationUtil.getInstance().updateDataInDB(
                    "common_attendance_detail",
                    values,context,
                    " student_id="
                            + sqlLiteral(_dto.getParticipantId())
                            + " and attendance_code COLLATE NOCASE ="
                            + sqlLiteral(_dto.getAttendance_code()), null);
            return updatedStatus;
        } else {
            // Unlike `updateAttendanceInDB`, this insert takes `created_date` and
            // `attendance_status` from the DTO, and stores the current user as `teacher_id` next
            // to the participant as `student_id`. It does not set `is_deleted`.
            ContentValues values = new ContentValues();
            values.put("group_server_id", _dto.getGroup_server_id());
            values.put("course_server_id", _dto.getCourse_server_id());
            values.put("security_code",_dto.getSecurity_code());
            values.put("attendance_time", _dto.getAttendance_time());
            values.put("created_date", _dto.getCreated_date());
            values.put("attendance_status", _dto.getAttendance_status());
            if (currentloc != null && currentloc.getLatitude() > 0.0
                    && currentloc.getLongitude() > 0.0)
                values.put("lat_lng", currentloc.getLatitude() + ","
                        + currentloc.getLongitude());
            else
                values.put("lat_lng", "0,0");
            values.put("is_remote", _dto.getIs_remote());
            values.put("is_sync", _dto.getIs_sync());
            values.put("modified_time", _dto.getModified_time());
            values.put("is_validated", _dto.getIs_validated());
            values.put("student_id", _dto.getParticipantId());
            values.put("teacher_id", ApplicationUtil.userId);
            values.put("role", _dto.getRole());
            values.put("attendance_code", _dto.getAttendance_code());
            long result = ApplicationUtil.getInstance().saveCourseInDB("common_attendance_detail", null, values, context);
            return (int) result;
        }
    }

}
