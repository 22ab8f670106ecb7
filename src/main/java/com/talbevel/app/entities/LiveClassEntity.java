/*
 * Reads live-class data from the app's local SQLite store and turns the rows into LiveClassesBean
 * objects, record objects or raw maps for list and detail screens. Each public method builds one
 * or two SQL strings, passes caller values through quote, and runs them through the
 * ApplicationUtil singleton. selectListFromQuery returns rows as lists read by column position,
 * and fetchListFromQuery returns maps keyed by column name. The only state is the stored Context,
 * the util reference and, in the student detail query, the static ApplicationUtil.userId, so the
 * methods do not depend on call order. Methods that read by position rely on the exact column
 * order of their SELECT lists.
 */
package com.talbevel.app.entities;

import android.content.Context;
import android.database.DatabaseUtils;

import com.talbevel.app.bean.LiveClassesBean;
import com.talbevel.app.bean.UserLiveClassRecordsData;
import com.talbevel.app.util.ApplicationUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import app.parser.ResponseParser;

public class LiveClassEntity {
    /**
     * Android context handed to every ApplicationUtil query call; this class only passes it on.
     */
    Context context;
    /**
     * Cached singleton that runs the queries; getAllLiveClassesList,
     * getAllLiveClassesListForTeacher and the two detail methods call
     * ApplicationUtil.getInstance() again instead of using this field.
     */
    private ApplicationUtil applicationUtil;

    /**
     * Keeps the context and caches the ApplicationUtil singleton; nothing is queried until a
     * method is called.
     */
    public LiveClassEntity(Context context) {
        this.context = context;
        this.applicationUtil = ApplicationUtil.getInstance();
    }

    /**
     * Turns any value into a single-quoted SQL literal with embedded quotes doubled, so O'Neil
     * becomes 'O''Neil'. Because String.valueOf is used first, a null argument becomes the literal
     * 'null', which matches only rows holding that text.
     */
    private static String quote(Object value) {
        return DatabaseUtils.sqlEscapeString(String.valueOf(value));
    }

    /**
     * Returns one record per row of user_live_class_report, in whatever order the database yields,
     * since the query has no ORDER BY; an empty table gives an empty list.
     */
    public List<UserLiveClassRecordsData.UserLiveClassRecord> fetchLiveSessionListDb() throws Exception {
        List<UserLiveClassRecordsData.UserLiveClassRecord> arrUsersCourses = new ArrayList<>();
        String strSelectUserCourseQuery =
                "Select " +
                        "lr.training_name as trainingname," +
                        "lr.course_name," +
                        "lr.attended_status," +
                        "lr.class_type," +
                        "lr.training_start_time as trainingstarttime" +
                        " from user_live_class_report lr";

        // The aliases trainingname and trainingstarttime become the map keys, so ResponseParser
        // can only fill record fields whose names match those aliases or the plain column names.
        List<HashMap<String, String>> arrList = applicationUtil.fetchListFromQuery(strSelectUserCourseQuery, context);
        for (HashMap<String, String> hashData : arrList) {
            // Each name-keyed row map is converted into a UserLiveClassRecord by ResponseParser; a
            // row it cannot convert makes the exception escape, which the method declares with
            // throws Exception.
            UserLiveClassRecordsData.UserLiveClassRecord userLiveClassRecord = ResponseParser.getInstance().toObject(hashData, UserLiveClassRecordsData.UserLiveClassRecord.class);
            arrUsersCourses.add(userLiveClassRecord);
        }
        return arrUsersCourses;

    }

    /**
     * Builds a flat list of class beans for one course, newest start time first, reading each row
     * by position from the SELECT list below.
     */
    public ArrayList<LiveClassesBean> getAllLiveClassesList(String finalCourseID) {
        ArrayList<LiveClassesBean> arrList = new ArrayList<>();
        // The left join on course keeps a class whose course row is missing, so full_name at index
        // 9 can be empty; the inner join on participant drops any class whose teacher_id has no
        // participant row. distinct removes rows that repeat every selected column.
        String strSelectElearnCourseInfo = "Select distinct td.training_server_id,td.training_name,td.training_course_id,td.training_start_time,td.duration,td.teacher_id,td.block_id,td.topic_id, td.join_url, c.full_name , td.isAttendee, p.first_name,p.last_name, td.timeout_time from training_data td left join course c on (td.course_server_id = c.course_server_id) join participant p on (p.participant_server_id=td.teacher_id) where td.course_server_id= " + quote(finalCourseID) + " order by td.training_start_time DESC";
        // Rows come back as lists of strings in SELECT order: 0 server id, 1 name, 2 course id, 3
        // start time, 4 duration, 5 teacher id, 6 block id, 7 topic id, 8 join URL, 9 course name,
        // 10 isAttendee, 11 first name, 12 last name, 13 timeout.
        ArrayList<ArrayList<String>> arrLiveClassDBList = ApplicationUtil.getInstance().selectListFromQuery(strSelectElearnCourseInfo, context);
        // A null or empty result skips the loop and returns the empty list rather than null.
        if (arrLiveClassDBList != null && arrLiveClassDBList.size() > 0) {
            for (int i = 0; i < arrLiveClassDBList.size(); i++) {
                LiveClassesBean obj = new LiveClassesBean();

                // Every column goes through the same guard: null, empty or the text Null in any
                // letter case leaves that bean field unset, so callers must expect unset fields.
                // Index 5, teacher_id, is selected but never copied.
                if (!(arrLiveClassDBList.get(i).get(0) == null || arrLiveClassDBList.get(i).get(0).length() <= 0 || arrLiveClassDBList.get(i).get(0).equalsIgnoreCase("Null")))
                    obj.setLiveClassServerId(arrLiveClassDBList.get(i).get(0));
                if (!(arrLiveClassDBList.get(i).get(1) == null || arrLiveClassDBList.get(i).get(1).length() <= 0 || arrLiveClassDBList.get(i).get(1).equalsIgnoreCase("NUll")))
                    obj.setLiveClassName(arrLiveClassDBList.get(i).get(1));
                if (!(arrLiveClassDBList.get(i).get(2) == null || arrLiveClassDBList.get(i).get(2).length() <= 0 || arrLiveClassDBList.get(i).get(2).equalsIgnoreCase("NUll")))
                    obj.setLiveClassCourseId(arrLiveClassDBList.get(i).get(2));
                // The start timestamp is shown here as clock time only, for example "09:30 AM";
                // the raw timestamp is stored separately further down.
                if (!(arrLiveClassDBList.get(i).get(3) == null || arrLiveClassDBList.get(i).get(3).length() <= 0 || arrLiveClassDBList.get(i).get(3).equalsIgnoreCase("NUll")))
                    obj.setLiveClassStartDateTime(ApplicationUtil.getInstance().getDateTimeFromTimeStamp(arrLiveClassDBList.get(i).get(3), "hh:mm a"));
                if (!(arrLiveClassDBList.get(i).get(4) == null || arrLiveClassDBList.get(i).get(4).length() <= 0 || arrLiveClassDBList.get(i).get(4).equalsIgnoreCase("NUll")))
                    obj.setLiveClassDuration(arrLiveClassDBList.get(i).get(4));
                if (!(arrLiveClassDBList.get(i).get(6) == null || arrLiveClassDBList.get(i).get(6).length() <= 0 || arrLiveClassDBList.get(i).get(6).equalsIgnoreCase("NUll")))
                    obj.setLiveClassBlockId(arrLiveClassDBList.get(i).get(6));
                if (!(arrLiveClassDBList.get(i).get(7) == null || arrLiveClassDBList.get(i).get(7).length() <= 0 || arrLiveClassDBList.get(i).get(7).equalsIgnoreCase("NUll")))
                    obj.setLiveClassTopicId(arrLiveClassDBList.get(i).get(7));
                if (!(arrLiveClassDBList.get(i).get(8) == null || arrLiveClassDBList.get(i).get(8).length() <= 0 || arrLiveClassDBList.get(i).get(8).equalsIgnoreCase("NUll")))
                    obj.setLiveClassJoinUrl(arrLiveClassDBList.get(i).get(8));

                if (!(arrLiveClassDBList.get(i).get(9) == null || arrLiveClassDBList.get(i).get(9).length() <= 0 || arrLiveClassDBList.get(i).get(9).equalsIgnoreCase("NUll"))) {
                    obj.setLiveClassCourseName(arrLiveClassDBList.get(i).get(9));
                }


                if (!(arrLiveClassDBList.get(i).get(10) == null || arrLiveClassDBList.get(i).get(10).length() <= 0 || arrLiveClassDBList.get(i).get(10).equalsIgnoreCase("NUll"))) {
                    // Integer.parseInt throws NumberFormatException if isAttendee holds
                    // non-numeric text, and nothing here catches it, so one bad row aborts the
                    // whole list.
                    obj.setAttendee(Integer.parseInt(arrLiveClassDBList.get(i).get(10)));
                }

                // The teacher name is set only when both first and last name pass the guard; a
                // teacher with just one of them gets no name at all, unlike the organizer name in
                // the teacher list.
                if (!(arrLiveClassDBList.get(i).get(11) == null || arrLiveClassDBList.get(i).get(11).length() <= 0 || arrLiveClassDBList.get(i).get(11).equalsIgnoreCase("NUll")) && !(arrLiveClassDBList.get(i).get(12) == null || arrLiveClassDBList.get(i).get(12).length() <= 0 || arrLiveClassDBList.get(i).get(12).equalsIgnoreCase("Null"))) {
                    obj.setLiveClassTeacher(arrLiveClassDBList.get(i).get(11) + " " + arrLiveClassDBList.get(i).get(12));
                }

                // timeout_time is parsed as an int here, while the student and detail-by-id
                // methods parse the same column with Long.parseLong.
                if (!(arrLiveClassDBList.get(i).get(13) == null || arrLiveClassDBList.get(i).get(13).length() <= 0 || arrLiveClassDBList.get(i).get(13).equalsIgnoreCase("NUll"))) {
                    obj.setLiveClassTimeout(Integer.parseInt(arrLiveClassDBList.get(i).get(13)));
                }

                // Keeps the unformatted start timestamp next to the formatted time, using the same
                // guard on index 3.
                if (!(arrLiveClassDBList.get(i).get(3) == null || arrLiveClassDBList.get(i).get(3).length() <= 0 || arrLiveClassDBList.get(i).get(3).equalsIgnoreCase("NUll")))
                    obj.setDate_in_timestamp(arrLiveClassDBList.get(i).get(3));

                arrList.add(obj);
            }
        }
        return arrList;
    }


    /**
     * Lists classes a student can open, oldest start first, across all courses when finalCourseID
     * is null or empty and for one course otherwise. Values are read by column name, so SELECT
     * order does not matter here.
     */
    public ArrayList<LiveClassesBean> getAllLiveClassesListForStudent(String finalCourseID) throws Exception {
        ArrayList<LiveClassesBean> arrList = new ArrayList<>();
        // The inner joins keep only classes that have a course, an active and visible activity
        // module whose cm_availablity is 'true', and a course_user row; each matching course_user
        // row gives its own result row. The bookmark table is left-joined, so is_book_mark is null
        // when no bookmark exists.
        String strSelectElearnCourseInfo = "select am.type,td.course_server_id,c.full_name,td.topic_id,td.training_server_id,td.training_name,td.training_description,td.duration,td.training_start_time,td.timeout_time,td.meeting_id,"
                .concat("td.join_url,td.teacher_id,td.teacher_name,td.organizer_key,td.training_cmid,td.is_recurring_meeting,td.recurrence_type,td.available_week_days,td.monthly_week_days,td.monthly_repeat_option,td.monthly_day,td.montly_week,td.timemodified,td.firstabletojoin,cu.user_role,am.cm_availablity_msg," +
                        "am.cm_availablity,book.is_book_mark,am.completion_msg " +
                        "from training_data td")
                .concat(" inner join course c on (td.course_server_id=c.course_server_id)")
                .concat(" inner join activities_module am on (td.training_cmid=am.cmid)")
                .concat(" inner join course_user cu on (c.course_server_id=cu.course_server_id)")
                .concat("left join book_mark book on(td.training_cmid=book.cmid)")
                .concat(" where am.actions = 'active' AND am.visible = '1' AND am.cm_availablity='true'") + ((finalCourseID == null || finalCourseID.isEmpty()) ? " order by td.training_start_time" : " and c.course_server_id = ".concat(quote(finalCourseID) + " order by td.training_start_time")).concat(" ASC");
        // fetchListFromQuery keys each map by column name, which is why the am.type column is read
        // back as "type" and cu.user_role as "user_role".
        List<HashMap<String, String>> arrLiveClassDBList = applicationUtil.fetchListFromQuery(strSelectElearnCourseInfo, context);

        for (int i = 0; i < arrLiveClassDBList.size(); i++) {
            HashMap<String, String> hashMap = arrLiveClassDBList.get(i);

            LiveClassesBean obj = new LiveClassesBean();
            obj.setLiveClassCourseId(hashMap.get("course_server_id"));
            obj.setLiveClassCourseName(hashMap.get("full_name"));
            obj.setLiveClassTopicId(hashMap.get("topic_id"));
            obj.setLiveClassServerId(hashMap.get("training_server_id"));
            obj.setLiveClassName(hashMap.get("training_name"));
            obj.setLiveClassDescription(hashMap.get("training_description"));
            obj.setLiveClassDuration(hashMap.get("duration"));
            obj.setStartTimetimeStamp(hashMap.get("training_start_time"));
            obj.setLiveClassTeacher(hashMap.get("teacher_name"));
            // Long.parseLong throws NumberFormatException on a null or non-numeric timeout_time,
            // and this and the Integer.parseInt calls below propagate through the declared throws
            // Exception, so one bad row fails the whole call.
            obj.setLiveClassTimeout(Long.parseLong(hashMap.get("timeout_time")));
            obj.setLiveClassMeetingId(hashMap.get("meeting_id"));
            obj.setLiveClassJoinUrl(hashMap.get("join_url"));
            obj.setCmid(hashMap.get("training_cmid"));
            obj.setIsRecurringMeeting(hashMap.get("is_recurring_meeting"));
            obj.setRecurringType(hashMap.get("recurrence_type"));
            // The monthly_week_days column feeds setAvailableMonthDays and available_week_days
            // feeds setAvailableWeekDays; keep the pairing in mind when renaming either side.
            obj.setAvailableMonthDays(hashMap.get("monthly_week_days"));
            obj.setAvailableWeekDays(hashMap.get("available_week_days"));
            // The three monthly recurrence columns and firstabletojoin must hold integer text even
            // for non-recurring classes, because each parseInt runs unconditionally.
            obj.setMontlyRepeatOption(Integer.parseInt(hashMap.get("monthly_repeat_option")));
            obj.setMontlyRepeatDay(Integer.parseInt(hashMap.get("monthly_day")));
            obj.setMontlyWeek(Integer.parseInt(hashMap.get("montly_week")));
            obj.setCmType(hashMap.get("type"));
            obj.setUserCourseRole(hashMap.get("user_role"));
            obj.setJoinBeforeTime(Integer.parseInt(hashMap.get("firstabletojoin")));
            // The WHERE clause already requires cm_availablity='true', so parseBoolean yields true
            // for every row this query returns.
            obj.setCmAvail(Boolean.parseBoolean(hashMap.get("cm_availablity")));
            obj.setCmAvailMessage(hashMap.get("cm_availablity_msg"));
            obj.setCompletionMsg(hashMap.get("completion_msg"));
            // The bookmark flag is passed through as text and stays null for classes without a
            // bookmark row, because of the left join.
            obj.setIsBookMarked(hashMap.get("is_book_mark"));
            arrList.add(obj);
        }

        return arrList;
    }


    /**
     * Builds the teacher's class list, interleaving header beans, which carry only a header date
     * and block name, with class beans. strTabType acts as the course id and must be non-null when
     * finalTopicID is null, because equalsIgnoreCase is called on it.
     */
    public ArrayList<LiveClassesBean> getAllLiveClassesListForTeacher(String strTabType, String finalTopicID, String finalBlockUniqueID) {
        ArrayList<LiveClassesBean> arrList = new ArrayList<>();

        String strSelectElearnCourseInfo, strSelectElearnCourseInfoAdmin;
        // Three scopes: topic plus block, topic only, or course only, with strTabType "-1" meaning
        // every course. Each scope has a twin query joining participant_admin instead of
        // participant, so classes whose teacher is an admin are found too.
        if (finalTopicID != null && finalBlockUniqueID != null) {
            // In SQL a NULL edit_or_delete fails the != 'D' test, so only rows with a non-null
            // value other than D appear. The block is resolved by its unique id; if no block
            // matches, the subquery yields NULL and no class is returned.
            strSelectElearnCourseInfo = "Select td.training_server_id,td.training_name,td.training_course_id,td.training_start_time,td.duration,td.teacher_id,td.block_id,td.topic_id,p.first_name,p.last_name,b.block_name,t.topic_name,td.training_description,td.training_cmid,td.training_start_time from training_data td join participant p on (p.participant_server_id=td.teacher_id) join blocks b on(b.block_server_id=td.block_id) join topic t on(t.topic_server_id=td.topic_id) where td.edit_or_delete != 'D' and td.training_course_id= ".concat(quote(strTabType) + " and td.topic_id= " + quote(finalTopicID) + " and td.block_id= (Select block_server_id from blocks where block_unique_id= " + quote(finalBlockUniqueID) + " and course_server_id= " + quote(strTabType) + " and topic_server_id= " + quote(finalTopicID) + ") order by td.training_start_time ASC");
            strSelectElearnCourseInfoAdmin = "Select td.training_server_id,td.training_name,td.training_course_id,td.training_start_time,td.duration,td.teacher_id,td.block_id,td.topic_id,p.first_name,p.last_name,b.block_name,t.topic_name,td.training_description,td.training_cmid,td.training_start_time from training_data td join participant_admin p on (p.participant_server_id=td.teacher_id) join blocks b on(b.block_server_id=td.block_id) join topic t on(t.topic_server_id=td.topic_id) where td.edit_or_delete != 'D' and td.training_course_id= ".concat(quote(strTabType) + " and td.topic_id= " + quote(finalTopicID) + " and td.block_id= (Select block_server_id from blocks where block_unique_id= " + quote(finalBlockUniqueID) + " and course_server_id= " + quote(strTabType) + " and topic_server_id= " + quote(finalTopicID) + ") order by td.training_start_time ASC");
        } else if (finalTopicID != null) {
            strSelectElearnCourseInfo = "Select td.training_server_id,td.training_name,td.training_course_id,td.training_start_time,td.duration,td.teacher_id,td.block_id,td.topic_id,p.first_name,p.last_name,b.block_name,t.topic_name,td.training_description,td.training_cmid,td.training_start_time from training_data td join participant p on (p.participant_server_id=td.teacher_id) join blocks b on(b.block_server_id=td.block_id) join topic t on(t.topic_server_id=td.topic_id) where td.edit_or_delete != 'D' and td.training_course_id= ".concat(quote(strTabType) + " and td.topic_id= " + quote(finalTopicID) + " order by td.training_start_time ASC");
            strSelectElearnCourseInfoAdmin = "Select td.training_server_id,td.training_name,td.training_course_id,td.training_start_time,td.duration,td.teacher_id,td.block_id,td.topic_id,p.first_name,p.last_name,b.block_name,t.topic_name,td.training_description,td.training_cmid,td.training_start_time from training_data td join participant_admin p on (p.participant_server_id=td.teacher_id) join blocks b on(b.block_server_id=td.block_id) join topic t on(t.topic_server_id=td.topic_id) where td.edit_or_delete != 'D' and td.training_course_id= ".concat(quote(strTabType) + " and td.topic_id= " + quote(finalTopicID) + " order by td.training_start_time ASC");
        } else {
            // With "-1" the course filter is dropped and classes from every course are listed.
            if (strTabType.equalsIgnoreCase("-1")) {
                strSelectElearnCourseInfo = "Select td.training_server_id,td.training_name,td.training_course_id,td.training_start_time,td.duration,td.teacher_id,td.block_id,td.topic_id,p.first_name,p.last_name,t.topic_name,td.training_description,td.training_cmid,td.training_start_time from training_data td join participant p on (p.participant_server_id=td.teacher_id)  join topic t on(t.topic_server_id=td.topic_id) where td.edit_or_delete!='D' order by td.training_start_time ASC";
                strSelectElearnCourseInfoAdmin = "Select td.training_server_id,td.training_name,td.training_course_id,td.training_start_time,td.duration,td.teacher_id,td.block_id,td.topic_id,p.first_name,p.last_name,t.topic_name,td.training_description,td.training_cmid,td.training_start_time from training_data td join participant_admin p on (p.participant_server_id=td.teacher_id)  join topic t on(t.topic_server_id=td.topic_id) where td.edit_or_delete!='D' order by td.training_start_time ASC";
            } else {
                strSelectElearnCourseInfo = "Select td.training_server_id,td.training_name,td.training_course_id,td.training_start_time,td.duration,td.teacher_id,td.block_id,td.topic_id,p.first_name,p.last_name,t.topic_name,td.training_description,td.training_cmid,td.training_start_time from training_data td join participant p on (p.participant_server_id=td.teacher_id)  join topic t on(t.topic_server_id=td.topic_id) where td.edit_or_delete!='D' and td.training_course_id= ".concat(quote(strTabType) + " order by td.training_start_time ASC");
                strSelectElearnCourseInfoAdmin = "Select td.training_server_id,td.training_name,td.training_course_id,td.training_start_time,td.duration,td.teacher_id,td.block_id,td.topic_id,p.first_name,p.last_name,t.topic_name,td.training_description,td.training_cmid,td.training_start_time from training_data td join participant_admin p on (p.participant_server_id=td.teacher_id)  join topic t on(t.topic_server_id=td.topic_id) where td.edit_or_delete!='D' and td.training_course_id= ".concat(quote(strTabType) + " order by td.training_start_time ASC");
            }
        }

        // Both queries of the pair run, and the admin rows are appended after the participant
        // rows.
        ArrayList<ArrayList<String>> arrLiveClassDBList = ApplicationUtil.getInstance().selectListFromQuery(strSelectElearnCourseInfo, context);
        // Because the admin rows are appended rather than merged, the combined list is sorted by
        // start time only within each half, and the header logic below compares neighbours in this
        // combined order.
        arrLiveClassDBList.addAll(ApplicationUtil.getInstance().selectListFromQuery(strSelectElearnCourseInfoAdmin, context));
        // Drops rows that match an earlier row in every column, keeping the first copy;
        // ArrayList.contains compares lists element by element, so this check is quadratic in the
        // row count.
        ArrayList<ArrayList<String>> arrLiveClassDBListTempList = new ArrayList<>();
        for (ArrayList<String> arrTempList : arrLiveClassDBList) {
            if (!arrLiveClassDBListTempList.contains(arrTempList)) {
                arrLiveClassDBListTempList.add(arrTempList);
            }
        }

        // The de-duplicated rows replace the original contents in place, keeping their first-seen
        // order.
        arrLiveClassDBList.clear();
        arrLiveClassDBList.addAll(arrLiveClassDBListTempList);
        // The topic branches select b.block_name at index 10, which moves the later columns by one.
        int shift = finalTopicID != null ? 1 : 0;
        // Each class row may be preceded by a header bean; a header is emitted only when the start
        // time at index 3 and the name at index 10 are both present. Index 10 is block_name in the
        // topic scopes and topic_name in the course scopes, so the header carries whichever name
        // that is.
        if (arrLiveClassDBList.size() > 0) {
            for (int i = 0; i < arrLiveClassDBList.size(); i++) {
                // The first row always gets a header when its start time and name are present.
                if (i == 0 && !(arrLiveClassDBList.get(0).get(3) == null || arrLiveClassDBList.get(0).get(3).length() <= 0 || arrLiveClassDBList.get(0).get(3).equalsIgnoreCase("Null")) && !(arrLiveClassDBList.get(0).get(10) == null || arrLiveClassDBList.get(0).get(10).length() <= 0 || arrLiveClassDBList.get(0).get(10).equalsIgnoreCase("Null"))) {
                    LiveClassesBean obj = new LiveClassesBean();
                    obj.setLiveClassHeaderDate(ApplicationUtil.getInstance().getDateTimeFromTimeStamp(arrLiveClassDBList.get(0).get(3), "EEEE dd MMM"));
                    obj.setLiveClassBlockName(arrLiveClassDBList.get(0).get(10));
                    arrList.add(obj);
                }

                // The i < size test is always true inside the loop; a later row is considered for
                // a header only when it and the row before it both have start time and index 10
                // filled in.
                if (i > 0 && i < arrLiveClassDBList.size() && !(arrLiveClassDBList.get(i).get(3) == null || arrLiveClassDBList.get(i).get(3).length() <= 0 || arrLiveClassDBList.get(i).get(3).equalsIgnoreCase("Null")) && !(arrLiveClassDBList.get(i).get(10) == null || arrLiveClassDBList.get(i).get(10).length() <= 0 || arrLiveClassDBList.get(i).get(10).equalsIgnoreCase("Null"))) {
                    if (!(arrLiveClassDBList.get(i - 1).get(3) == null || arrLiveClassDBList.get(i - 1).get(3).length() <= 0 || arrLiveClassDBList.get(i - 1).get(3).equalsIgnoreCase("Null")) && !(arrLiveClassDBList.get(i - 1).get(10) == null || arrLiveClassDBList.get(i - 1).get(10).length() <= 0 || arrLiveClassDBList.get(i - 1).get(10).equalsIgnoreCase("Null"))) {
                        // Same formatted day but a different non-empty block id yields a header.
                        // Example: rows Monday block 5, Monday block 7, Tuesday block 7 give
                        // headers before all three rows, the second because the block changed and
                        // the third because the day changed.
                        if (ApplicationUtil.getInstance().getDateTimeFromTimeStamp(arrLiveClassDBList.get(i).get(3), "EEEE dd MMM").equalsIgnoreCase(ApplicationUtil.getInstance().getDateTimeFromTimeStamp(arrLiveClassDBList.get(i - 1).get(3), "EEEE dd MMM")) && !(arrLiveClassDBList.get(i).get(6) == null || arrLiveClassDBList.get(i).get(6).length() <= 0 || arrLiveClassDBList.get(i).get(6).equalsIgnoreCase("NUll")) && !(arrLiveClassDBList.get(i - 1).get(6) == null || arrLiveClassDBList.get(i - 1).get(6).length() <= 0 || arrLiveClassDBList.get(i - 1).get(6).equalsIgnoreCase("NUll")) && !arrLiveClassDBList.get(i).get(6).equalsIgnoreCase(arrLiveClassDBList.get(i - 1).get(6))) {
                            LiveClassesBean obj = new LiveClassesBean();
                            obj.setLiveClassHeaderDate(ApplicationUtil.getInstance().getDateTimeFromTimeStamp(arrLiveClassDBList.get(i).get(3), "EEEE dd MMM"));
                            obj.setLiveClassBlockName(arrLiveClassDBList.get(i).get(10));
                            arrList.add(obj);
                        } else if (!ApplicationUtil.getInstance().getDateTimeFromTimeStamp(arrLiveClassDBList.get(i).get(3), "EEEE dd MMM").equalsIgnoreCase(ApplicationUtil.getInstance().getDateTimeFromTimeStamp(arrLiveClassDBList.get(i - 1).get(3), "EEEE dd MMM")) && !(arrLiveClassDBList.get(i).get(6) == null || arrLiveClassDBList.get(i).get(6).length() <= 0 || arrLiveClassDBList.get(i).get(6).equalsIgnoreCase("NUll")) && !(arrLiveClassDBList.get(i - 1).get(6) == null || arrLiveClassDBList.get(i - 1).get(6).length() <= 0 || arrLiveClassDBList.get(i - 1).get(6).equalsIgnoreCase("NUll")) && !arrLiveClassDBList.get(i).get(6).equalsIgnoreCase(arrLiveClassDBList.get(i - 1).get(6))) {
                            LiveClassesBean obj = new LiveClassesBean();
                            obj.setLiveClassHeaderDate(ApplicationUtil.getInstance().getDateTimeFromTimeStamp(arrLiveClassDBList.get(i).get(3), "EEEE dd MMM"));
                            obj.setLiveClassBlockName(arrLiveClassDBList.get(i).get(10));
                            arrList.add(obj);
                        } else if (!ApplicationUtil.getInstance().getDateTimeFromTimeStamp(arrLiveClassDBList.get(i).get(3), "EEEE dd MMM").equalsIgnoreCase(ApplicationUtil.getInstance().getDateTimeFromTimeStamp(arrLiveClassDBList.get(i - 1).get(3), "EEEE dd MMM"))) {
                            LiveClassesBean obj = new LiveClassesBean();
                            obj.setLiveClassHeaderDate(ApplicationUtil.getInstance().getDateTimeFromTimeStamp(arrLiveClassDBList.get(i).get(3), "EEEE dd MMM"));
                            obj.setLiveClassBlockName(arrLiveClassDBList.get(i).get(10));
                            arrList.add(obj);
                        }
                    }
                }

                // The class bean for row i is always added after any header, so each header is
                // directly followed by the class that triggered it.
                LiveClassesBean obj = new LiveClassesBean();

                if (!(arrLiveClassDBList.get(i).get(0) == null || arrLiveClassDBList.get(i).get(0).length() <= 0 || arrLiveClassDBList.get(i).get(0).equalsIgnoreCase("Null")))
                    obj.setLiveClassServerId(arrLiveClassDBList.get(i).get(0));
                if (!(arrLiveClassDBList.get(i).get(1) == null || arrLiveClassDBList.get(i).get(1).length() <= 0 || arrLiveClassDBList.get(i).get(1).equalsIgnoreCase("NUll")))
                    obj.setLiveClassName(arrLiveClassDBList.get(i).get(1));
                if (!(arrLiveClassDBList.get(i).get(2) == null || arrLiveClassDBList.get(i).get(2).length() <= 0 || arrLiveClassDBList.get(i).get(2).equalsIgnoreCase("NUll")))
                    obj.setLiveClassCourseId(arrLiveClassDBList.get(i).get(2));
                if (!(arrLiveClassDBList.get(i).get(3) == null || arrLiveClassDBList.get(i).get(3).length() <= 0 || arrLiveClassDBList.get(i).get(3).equalsIgnoreCase("NUll")))
                    obj.setLiveClassStartDateTime(ApplicationUtil.getInstance().getDateTimeFromTimeStamp(arrLiveClassDBList.get(i).get(3), "hh:mm a"));
                if (!(arrLiveClassDBList.get(i).get(4) == null || arrLiveClassDBList.get(i).get(4).length() <= 0 || arrLiveClassDBList.get(i).get(4).equalsIgnoreCase("NUll")))
                    obj.setLiveClassDuration(arrLiveClassDBList.get(i).get(4));
                if (!(arrLiveClassDBList.get(i).get(6) == null || arrLiveClassDBList.get(i).get(6).length() <= 0 || arrLiveClassDBList.get(i).get(6).equalsIgnoreCase("NUll")))
                    obj.setLiveClassBlockId(arrLiveClassDBList.get(i).get(6));
                if (!(arrLiveClassDBList.get(i).get(7) == null || arrLiveClassDBList.get(i).get(7).length() <= 0 || arrLiveClassDBList.get(i).get(7).equalsIgnoreCase("NUll")))
                    obj.setLiveClassTopicId(arrLiveClassDBList.get(i).get(7));

                // The organizer name uses first and last name when both pass the guard, otherwise
                // whichever one is present, otherwise stays unset.
                if (!(arrLiveClassDBList.get(i).get(8) == null || arrLiveClassDBList.get(i).get(8).length() <= 0 || arrLiveClassDBList.get(i).get(8).equalsIgnoreCase("NUll")) && !(arrLiveClassDBList.get(i).get(9) == null || arrLiveClassDBList.get(i).get(9).length() <= 0 || arrLiveClassDBList.get(i).get(9).equalsIgnoreCase("Null"))) {
                    obj.setLiveClassOrganizerName(arrLiveClassDBList.get(i).get(8) + " " + arrLiveClassDBList.get(i).get(9));
                } else if (!(arrLiveClassDBList.get(i).get(8) == null || arrLiveClassDBList.get(i).get(8).length() <= 0 || arrLiveClassDBList.get(i).get(8).equalsIgnoreCase("NUll"))) {
                    obj.setLiveClassOrganizerName(arrLiveClassDBList.get(i).get(8));
                } else if (!(arrLiveClassDBList.get(i).get(9) == null || arrLiveClassDBList.get(i).get(9).length() <= 0 || arrLiveClassDBList.get(i).get(9).equalsIgnoreCase("Null"))) {
                    obj.setLiveClassOrganizerName(arrLiveClassDBList.get(i).get(9));
                }

                // With shift 1 the reads are 12 description, 13 cmid and 14 repeated start time;
                // with shift 0 they are 11, 12 and 13, matching the course-scope SELECT lists.
                if (!(arrLiveClassDBList.get(i).get(11 + shift) == null || arrLiveClassDBList.get(i).get(11 + shift).length() <= 0 || arrLiveClassDBList.get(i).get(11 + shift).equalsIgnoreCase("Null")))
                    obj.setLiveClassDescription(arrLiveClassDBList.get(i).get(11 + shift));

                if (!(arrLiveClassDBList.get(i).get(12 + shift) == null || arrLiveClassDBList.get(i).get(12 + shift).length() <= 0 || arrLiveClassDBList.get(i).get(12 + shift).equalsIgnoreCase("Null")))
                    obj.setCmid(arrLiveClassDBList.get(i).get(12 + shift));

                // The raw start timestamp comes from the second copy of training_start_time at the
                // end of each SELECT list, not from index 3.
                if (!(arrLiveClassDBList.get(i).get(13 + shift) == null || arrLiveClassDBList.get(i).get(13 + shift).length() <= 0 || arrLiveClassDBList.get(i).get(13 + shift).equalsIgnoreCase("Null")))
                    obj.setStartTimetimeStamp(arrLiveClassDBList.get(i).get(13 + shift));

                // Class beans and header beans share this one list; a caller can tell them apart
                // only by which fields are set.
                arrList.add(obj);
            }
        }
        return arrList;
    }


    /**
     * Returns recordings as raw name-keyed maps rather than beans; am.section appears under the
     * key topic_id because of its alias.
     */
    public List<HashMap<String, String>> getAllLiveClassesRecording(String finalCourseID) {
        // The inner join on training_data keeps only resources whose zoom_class_id matches a
        // stored class. A null finalCourseID drops the course filter; a non-null one is appended
        // directly after the closing quote of the visibility test.
        String strSelectElearnCourseInfo = "select mr.cmid,td.course_server_id,mr.name,mr.modname,mr.description,mr.type,mr.filename,mr.fileurl,mr.filesize,mr.file_status,mr.file_local,am.section as topic_id,mr.zoom_class_id,mr.timecreated,c.full_name,am.cm_availablity from maple_resource mr join activities_module am on (mr.cmid = am.cmid) join course c on (c.course_server_id=am.course_id) join course_user cu on(cu.course_server_id = am.course_id) join training_data td on (td.training_server_id=mr.zoom_class_id) where am.actions = 'active' AND am.visible = '1' and am.cm_course_visibility='true'" + ((finalCourseID != null) ? "AND c.course_server_id=".concat(quote(finalCourseID)) : "");
        return applicationUtil.fetchListFromQuery(strSelectElearnCourseInfo, context);
    }

    /**
     * Loads one class by server id for detail use, returning null when no row matches.
     */
    public LiveClassesBean getLiveClassDataFromDb(String selectedServerId) throws Exception {
        // Stays null unless the loop runs, which is how callers learn that the id was not found.
        LiveClassesBean Obj = null;
        String strSelectElearnCourseInfo = "select td.course_server_id,td.topic_id,td.training_server_id,td.training_name,td.training_description,td.firstabletojoin,am.type,td.duration,td.training_start_time,td.timeout_time,td.meeting_id,"
                .concat("td.join_url,td.teacher_id,td.teacher_name,td.organizer_key,td.training_cmid,td.is_recurring_meeting,td.recurrence_type,td.available_week_days,td.monthly_week_days,td.monthly_repeat_option,td.monthly_day,td.montly_week,td.timemodified ")
                .concat("from training_data td").concat(" inner join course c on (td.course_server_id = c.course_server_id) ")
                .concat("inner join activities_module am on (td.training_cmid = am.cmid) where td.training_server_id=" + quote(selectedServerId));
        List<HashMap<String, String>> arrLiveClassDBList = applicationUtil.fetchListFromQuery(strSelectElearnCourseInfo, context);

        // A new bean is built for every row and replaces the previous one, so if the joins give
        // several rows for one id, the last row wins.
        for (int i = 0; i < arrLiveClassDBList.size(); i++) {
            Obj = new LiveClassesBean();
            HashMap<String, String> hashMap = arrLiveClassDBList.get(i);

            Obj.setLiveClassCourseId(hashMap.get("course_server_id"));
            Obj.setLiveClassTopicId(hashMap.get("topic_id"));
            Obj.setLiveClassServerId(hashMap.get("training_server_id"));
            Obj.setLiveClassName(hashMap.get("training_name"));
            Obj.setLiveClassDescription(hashMap.get("training_description"));
            Obj.setLiveClassDuration(hashMap.get("duration"));
            Obj.setStartTimetimeStamp(hashMap.get("training_start_time"));
            Obj.setLiveClassTeacher(hashMap.get("teacher_name"));
            // As in the student list, Long.parseLong and the Integer.parseInt calls throw on null
            // or non-numeric columns and the exception leaves through throws Exception.
            Obj.setLiveClassTimeout(Long.parseLong(hashMap.get("timeout_time")));
            Obj.setLiveClassMeetingId(hashMap.get("meeting_id"));
            Obj.setLiveClassJoinUrl(hashMap.get("join_url"));
            Obj.setCmid(hashMap.get("training_cmid"));
            Obj.setIsRecurringMeeting(hashMap.get("is_recurring_meeting"));
            Obj.setRecurringType(hashMap.get("recurrence_type"));
            Obj.setAvailableMonthDays(hashMap.get("monthly_week_days"));
            Obj.setAvailableWeekDays(hashMap.get("available_week_days"));
            Obj.setMontlyRepeatOption(Integer.parseInt(hashMap.get("monthly_repeat_option")));
            Obj.setMontlyRepeatDay(Integer.parseInt(hashMap.get("monthly_day")));
            Obj.setMontlyWeek(Integer.parseInt(hashMap.get("montly_week")));
            Obj.setCmType(hashMap.get("type"));
            Obj.setJoinBeforeTime(Integer.parseInt(hashMap.get("firstabletojoin")));
        }
        // Holds the bean from the last matching row, or null.
        return Obj;
    }


    /**
     * Loads a class detail for the signed-in student, found by block when finalBlockUniqueID is
     * given and finalLiveClassId is null, and by class id otherwise.
     */
    public LiveClassesBean getLiveClassDetailForStudent(String finalLiveClassId, String courseId, String topicId, String finalBlockUniqueID) {

        String sqlQuery;
        // Both branches join training_attendees on the meeting id and the static
        // ApplicationUtil.userId, so only classes the current user attends are found, and the join
        // URL comes from that attendee row.
        if (finalBlockUniqueID != null && finalBlockUniqueID.length() > 0 && finalLiveClassId == null) {
            sqlQuery = "Select td.training_server_id,td.training_name,td.training_course_id,td.training_start_time,td.duration" +
                    ",td.teacher_id,td.block_id,td.topic_id,td.meeting_id,tr.join_url,b.block_unique_id,b.block_name,c.full_name,t.topic_name from training_data " +
                    " td join training_attendees tr on(tr.meeting_id=td.meeting_id and tr.student_id='" + ApplicationUtil.userId + "') " +
                    "join blocks b on(b.block_server_id=td.block_id and b.course_server_id=td.training_course_id and b.topic_server_id=td.topic_id) " +
                    "join course c on (c.course_server_id=td.training_course_id) " +
                    "join topic t on(t.topic_server_id=td.topic_id) where td.training_course_id = " + quote(courseId) + " and td.topic_id= " + quote(topicId) + " and td.block_id=(Select block_server_id from blocks where block_unique_id= " + quote(finalBlockUniqueID) + " and course_server_id= " + quote(courseId) + " and topic_server_id= " + quote(topicId) + ")";
        } else {
            // Fallback branch: an empty finalBlockUniqueID or a non-null finalLiveClassId selects
            // by class id; a null finalLiveClassId then becomes the literal 'null' through quote.
            sqlQuery = "Select td.training_server_id,td.training_name,td.training_course_id,td.training_start_time,td.duration" +
                    ",td.teacher_id,td.block_id,td.topic_id,td.meeting_id,tr.join_url,b.block_unique_id,b.block_name,c.full_name,t.topic_name from training_data " +
                    "td join training_attendees tr on(tr.meeting_id=td.meeting_id and tr.student_id='" + ApplicationUtil.userId + "') " +
                    "join blocks b on(b.block_server_id=td.block_id and b.course_server_id=td.training_course_id and b.topic_server_id=td.topic_id) " +
                    "join course c on (c.course_server_id=td.training_course_id) " +
                    "join topic t on(t.topic_server_id=td.topic_id) where td.training_course_id =" + quote(courseId) + " and td.topic_id=" + quote(topicId) + " and td.training_server_id=" + quote(finalLiveClassId);
        }
        // Column positions: 0 server id, 1 name, 2 course id, 3 start time, 4 duration, 5 teacher
        // id, 6 block id, 7 topic id, 8 meeting id, 9 join URL, 10 block unique id, 11 block name,
        // 12 course name, 13 topic name.
        ArrayList<ArrayList<String>> arrLiveClassDBList = ApplicationUtil.getInstance().selectListFromQuery(sqlQuery, context);
        // Stays null when nothing matches; with several rows only the last one's bean is returned.
        LiveClassesBean obj = null;
        if (arrLiveClassDBList != null && arrLiveClassDBList.size() > 0) {
            for (int i = 0; i < arrLiveClassDBList.size(); i++) {
                obj = new LiveClassesBean();

                if (!(arrLiveClassDBList.get(i).get(0) == null || arrLiveClassDBList.get(i).get(0).length() <= 0 || arrLiveClassDBList.get(i).get(0).equalsIgnoreCase("Null")))
                    obj.setLiveClassServerId(arrLiveClassDBList.get(i).get(0));
                if (!(arrLiveClassDBList.get(i).get(1) == null || arrLiveClassDBList.get(i).get(1).length() <= 0 || arrLiveClassDBList.get(i).get(1).equalsIgnoreCase("Null")))
                    obj.setLiveClassName(arrLiveClassDBList.get(i).get(1));
                if (!(arrLiveClassDBList.get(i).get(2) == null || arrLiveClassDBList.get(i).get(2).length() <= 0 || arrLiveClassDBList.get(i).get(2).equalsIgnoreCase("Null")))
                    obj.setLiveClassCourseId(arrLiveClassDBList.get(i).get(2));
                // One timestamp feeds three fields: a full form such as "Monday,03 Jun 2024, 09:30
                // AM", a header form "Monday 03 Jun", and the raw value.
                if (!(arrLiveClassDBList.get(i).get(3) == null || arrLiveClassDBList.get(i).get(3).length() <= 0 || arrLiveClassDBList.get(i).get(3).equalsIgnoreCase("Null"))) {
                    obj.setLiveClassStartDateTime(ApplicationUtil.getInstance().getDateTimeFromTimeStamp(arrLiveClassDBList.get(i).get(3), "EEEE,dd MMM yyyy, hh:mm a"));
                    obj.setLiveClassHeaderDate(ApplicationUtil.getInstance().getDateTimeFromTimeStamp(arrLiveClassDBList.get(i).get(3), "EEEE dd MMM"));
                    obj.setDate_in_timestamp(arrLiveClassDBList.get(i).get(3));
                }
                if (!(arrLiveClassDBList.get(i).get(4) == null || arrLiveClassDBList.get(i).get(4).length() <= 0 || arrLiveClassDBList.get(i).get(4).equalsIgnoreCase("Null")))
                    obj.setLiveClassDuration(arrLiveClassDBList.get(i).get(4));
                if (!(arrLiveClassDBList.get(i).get(6) == null || arrLiveClassDBList.get(i).get(6).length() <= 0 || arrLiveClassDBList.get(i).get(6).equalsIgnoreCase("Null")))
                    obj.setLiveClassBlockId(arrLiveClassDBList.get(i).get(6));
                if (!(arrLiveClassDBList.get(i).get(7) == null || arrLiveClassDBList.get(i).get(7).length() <= 0 || arrLiveClassDBList.get(i).get(7).equalsIgnoreCase("Null")))
                    obj.setLiveClassTopicId(arrLiveClassDBList.get(i).get(7));
                if (!(arrLiveClassDBList.get(i).get(8) == null || arrLiveClassDBList.get(i).get(8).length() <= 0 || arrLiveClassDBList.get(i).get(8).equalsIgnoreCase("Null")))
                    obj.setLiveClassMeetingId(arrLiveClassDBList.get(i).get(8));
                // This join URL is the per-student one from training_attendees, not the class-wide
                // one in training_data.
                if (!(arrLiveClassDBList.get(i).get(9) == null || arrLiveClassDBList.get(i).get(9).length() <= 0 || arrLiveClassDBList.get(i).get(9).equalsIgnoreCase("Null")))
                    obj.setLiveClassJoinUrl(arrLiveClassDBList.get(i).get(9));
                if (!(arrLiveClassDBList.get(i).get(10) == null || arrLiveClassDBList.get(i).get(10).length() <= 0 || arrLiveClassDBList.get(i).get(10).equalsIgnoreCase("Null")))
                    obj.setLiveClassBlockUniqueId(arrLiveClassDBList.get(i).get(10));
                if (!(arrLiveClassDBList.get(i).get(11) == null || arrLiveClassDBList.get(i).get(11).length() <= 0 || arrLiveClassDBList.get(i).get(11).equalsIgnoreCase("Null")))
                    obj.setLiveClassBlockName(arrLiveClassDBList.get(i).get(11));
                if (!(arrLiveClassDBList.get(i).get(12) == null || arrLiveClassDBList.get(i).get(12).length() <= 0 || arrLiveClassDBList.get(i).get(12).equalsIgnoreCase("Null")))
                    obj.setLiveClassCourseName(arrLiveClassDBList.get(i).get(12));
                if (!(arrLiveClassDBList.get(i).get(13) == null || arrLiveClassDBList.get(i).get(13).length() <= 0 || arrLiveClassDBList.get(i).get(13).equalsIgnoreCase("Null")))
                    obj.setLiveClassTopicName(arrLiveClassDBList.get(i).get(13));
            }
        }
        // Returns the bean built from the last row, or null when the query found none.
        return obj;
    }

    /**
     * Teacher counterpart of the student detail lookup, with the same choice of block or class id
     * but without the attendee join, so it reads the class-wide join URL.
     */
    public LiveClassesBean getLiveClassDetailForTeacher(String finalLiveClassId, String courseId, String topicId, String finalBlockUniqueID) {
        String sqlQuery;
        // Block branch: the inner join on blocks means a class is found only if its block row
        // matches on block, course and topic ids.
        if (finalBlockUniqueID != null && finalBlockUniqueID.length() > 0 && finalLiveClassId == null) {
            sqlQuery = "Select td.training_server_id,td.training_name,td.training_course_id,td.training_start_time,td.duration" +
                    ",td.teacher_id,td.block_id,td.topic_id,td.meeting_id,td.join_url,b.block_unique_id,b.block_name,c.full_name,t.topic_name from training_data " +
                    " td join blocks b on(b.block_server_id=td.block_id and b.course_server_id=td.training_course_id and b.topic_server_id=td.topic_id) " +
                    "join course c on (c.course_server_id=td.training_course_id) " +
                    "join topic t on(t.topic_server_id=td.topic_id) where td.training_course_id = ".concat(quote(courseId) + " and td.topic_id= " + quote(topicId) + " and td.block_id=(Select block_server_id from blocks where block_unique_id= " + quote(finalBlockUniqueID) + " and course_server_id= " + quote(courseId) + " and topic_server_id= " + quote(topicId) + ")");

        } else {
            // The left join on blocks keeps a class with no block, and then its block fields stay
            // unset. A null finalLiveClassId is matched as the text 'null'.
            sqlQuery = "Select td.training_server_id,td.training_name,td.training_course_id,td.training_start_time,td.duration" +
                    ",td.teacher_id,td.block_id,td.topic_id,td.meeting_id,td.join_url,b.block_unique_id,b.block_name,c.full_name,t.topic_name from training_data td " +
                    "left join blocks b on(b.block_server_id=td.block_id and b.course_server_id=td.training_course_id and b.topic_server_id=td.topic_id) " +
                    "join course c on (c.course_server_id=td.training_course_id) " +
                    "join topic t on(t.topic_server_id=td.topic_id) " +
                    "where td.training_course_id =".concat(quote(courseId) + " and td.topic_id=" + quote(topicId) + " and td.training_server_id=") + quote(finalLiveClassId);
        }
        // Same positional layout as the student detail query; positions 12 and 13, course name and
        // topic name, are selected but not copied below.
        ArrayList<ArrayList<String>> arrLiveClassDBList = ApplicationUtil.getInstance().selectListFromQuery(sqlQuery, context);
        LiveClassesBean obj = null;
        if (arrLiveClassDBList != null && arrLiveClassDBList.size() > 0) {
            for (int i = 0; i < arrLiveClassDBList.size(); i++) {
                // A new bean per row, so with several matches only the last survives.
                obj = new LiveClassesBean();

                if (!(arrLiveClassDBList.get(i).get(0) == null || arrLiveClassDBList.get(i).get(0).length() <= 0 || arrLiveClassDBList.get(i).get(0).equalsIgnoreCase("Null")))
                    obj.setLiveClassServerId(arrLiveClassDBList.get(i).get(0));
                if (!(arrLiveClassDBList.get(i).get(1) == null || arrLiveClassDBList.get(i).get(1).length() <= 0 || arrLiveClassDBList.get(i).get(1).equalsIgnoreCase("Null")))
                    obj.setLiveClassName(arrLiveClassDBList.get(i).get(1));
                if (!(arrLiveClassDBList.get(i).get(2) == null || arrLiveClassDBList.get(i).get(2).length() <= 0 || arrLiveClassDBList.get(i).get(2).equalsIgnoreCase("Null")))
                    obj.setLiveClassCourseId(arrLiveClassDBList.get(i).get(2));
                if (!(arrLiveClassDBList.get(i).get(3) == null || arrLiveClassDBList.get(i).get(3).length() <= 0 || arrLiveClassDBList.get(i).get(3).equalsIgnoreCase("Null"))) {
                    obj.setLiveClassStartDateTime(ApplicationUtil.getInstance().getDateTimeFromTimeStamp(arrLiveClassDBList.get(i).get(3), "EEEE,dd MMM yyyy, hh:mm a"));
                    obj.setLiveClassHeaderDate(ApplicationUtil.getInstance().getDateTimeFromTimeStamp(arrLiveClassDBList.get(i).get(3), "EEEE dd MMM"));
                    obj.setDate_in_timestamp(arrLiveClassDBList.get(i).get(3));
                }
                if (!(arrLiveClassDBList.get(i).get(4) == null || arrLiveClassDBList.get(i).get(4).length() <= 0 || arrLiveClassDBList.get(i).get(4).equalsIgnoreCase("Null")))
                    obj.setLiveClassDuration(arrLiveClassDBList.get(i).get(4));
                if (!(arrLiveClassDBList.get(i).get(6) == null || arrLiveClassDBList.get(i).get(6).length() <= 0 || arrLiveClassDBList.get(i).get(6).equalsIgnoreCase("Null")))
                    obj.setLiveClassBlockId(arrLiveClassDBList.get(i).get(6));
                if (!(arrLiveClassDBList.get(i).get(7) == null || arrLiveClassDBList.get(i).get(7).length() <= 0 || arrLiveClassDBList.get(i).get(7).equalsIgnoreCase("Null")))
                    obj.setLiveClassTopicId(arrLiveClassDBList.get(i).get(7));
                if (!(arrLiveClassDBList.get(i).get(8) == null || arrLiveClassDBList.get(i).get(8).length() <= 0 || arrLiveClassDBList.get(i).get(8).equalsIgnoreCase("Null")))
                    obj.setLiveClassMeetingId(arrLiveClassDBList.get(i).get(8));
                // The join URL here is td.join_url from training_data itself.
                if (!(arrLiveClassDBList.get(i).get(9) == null || arrLiveClassDBList.get(i).get(9).length() <= 0 || arrLiveClassDBList.get(i).get(9).equalsIgnoreCase("Null")))
                    obj.setLiveClassJoinUrl(arrLiveClassDBList.get(i).get(9));
                if (!(arrLiveClassDBList.get(i).get(10) == null || arrLiveClassDBList.get(i).get(10).length() <= 0 || arrLiveClassDBList.get(i).get(10).equalsIgnoreCase("Null")))
                    obj.setLiveClassBlockUniqueId(arrLiveClassDBList.get(i).get(10));
                if (!(arrLiveClassDBList.get(i).get(11) == null || arrLiveClassDBList.get(i).get(11).length() <= 0 || arrLiveClassDBList.get(i).get(11).equalsIgnoreCase("Null")))
                    obj.setLiveClassBlockName(arrLiveClassDBList.get(i).get(11));
            }
        }
        // Returns the bean from the last row, or null when nothing matched.
        return obj;
    }
}
