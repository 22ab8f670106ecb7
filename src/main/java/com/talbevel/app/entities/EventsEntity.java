package com.talbevel.app.entities;

import android.content.Context;
import android.database.DatabaseUtils;
import android.os.Build;
import android.util.Log;

import app.player.PlayerUtils;

import app.crypto.AesKeys;

import com.google.gson.Gson;
import com.talbevel.app.bean.ActivityBlockDTO;
import com.talbevel.app.bean.EventCourseListBean;
import com.talbevel.app.bean.EventListDTO;
import com.talbevel.app.bean.TimeTableDTO;
import com.talbevel.app.bean.TimeTableEventBean;
import com.talbevel.app.bean.TimeTableObjectDTO;
import com.talbevel.app.database.DBAdapter;
import com.talbevel.app.encryptionserver.CryptoException;
import com.talbevel.app.util.ApplicationConstant;
import com.talbevel.app.util.ApplicationConstantBase;
import com.talbevel.app.util.ApplicationUtil;

import java.io.File;
import java.sql.Date;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Comparator;

import javax.crypto.Cipher;

import org.json.JSONObject;

/**
 * Instances carry no query state of their own. Every method reads the static context below
 * together with the static ApplicationUtil.userId or ApplicationUtil.currentMemberUserId at the
 * moment it runs. As a result, two instances called at the same time query the same data.
 */
public class EventsEntity {

    /**
     * Static, so each EventsEntity(Context) call replaces the value for every existing instance.
     * Methods without a Context parameter pass this field to ApplicationUtil for each query.
     * allSessionSubscribed, detailSessionSubscribed, getEventImagePath and
     * getEventImagePathAndDecrypt declare their own context parameter, which shadows this field.
     */
    static Context context;
    private long endSavedDate;

    /**
     * Neither this constructor nor the no-argument one touches the static context. An instance
     * made here therefore queries through whatever Context the latest EventsEntity(Context) call
     * stored.
     */
    public EventsEntity(String sql) {

    }

    public EventsEntity() {


    }

    public EventsEntity(Context context1) {
        // Because a constructor assigns the static field, the Context given here becomes the one
        // used by every instance, including ones created earlier, until the next call to this
        // constructor replaces it.
        context = context1;
    }

    /**
     * to load the subscribed sessions that are not yet in the calendar
     *
     * @return list of sessions
     * @throws Exception
     */
    public ArrayList<ArrayList<String>> allSessionSubscribed(Context context) throws Exception {
        ArrayList<ArrayList<String>> sessionForCalender = new ArrayList<ArrayList<String>>();
        // Returns one row per subscribed course_user entry whose calender_uri is still 'n'. The
        // columns are enrol start, enrol end, hall, course full name, location address and course
        // server id, in that order, and callers index them by position. Each session row is paired
        // with every conference_location row whose conference_server_id is 10. course_user rows
        // without a matching course row are dropped by the inner join.
        sessionForCalender = ApplicationUtil.getInstance().selectListFromQuery("SELECT cu.user_course_enroll_startdate, cu.user_course_enroll_enddate, cu.hall_name, c.full_name, cl.address, c.course_server_id FROM course_user cu join conference_location cl on (cl.conference_server_id=10) join course c on (c.course_server_id=cu.course_server_id)  where cu.calender_uri = 'n'  and cu.is_subscribed ='1'", context);

        return sessionForCalender;
    }

    /**
     * to delete a personal event of the current user from event table
     */
    public void deletePersonalEvent(String id, String eventtype) throws Exception {

        // eventtype and id are quoted by sqlEscapeString, so local becomes 'local'. The leading
        // where is part of the string handed to deleteRowInTable. The user_id condition limits
        // deletion to rows owned by ApplicationUtil.userId, so another user's event with the same
        // id and type stays in place. Uses the static context.
        ApplicationUtil.getInstance().deleteRowInTable("event", " where eventtype=" + DatabaseUtils.sqlEscapeString(eventtype) + " and id=" + DatabaseUtils.sqlEscapeString(id) + " " + "AND user_id ='" + ApplicationUtil.userId + "'", context);
    }

    /**
     * to load single session list data
     *
     * @param courseId
     * @return list of sessions
     * @throws Exception
     */
    public ArrayList<ArrayList<String>> detailSessionSubscribed(Context context, String courseId) throws Exception {

        ArrayList<ArrayList<String>> sessionForCalender = new ArrayList<ArrayList<String>>();

        // Same filter as allSessionSubscribed, narrowed to one course and to cu.visible_status
        // '1', with calender_uri added as a seventh column. courseId is wrapped in single quotes
        // by sqlEscapeString, so 42 is sent as '42'.
        String query = "SELECT cu.user_course_enroll_startdate, cu.user_course_enroll_enddate, cu.hall_name, c.full_name, cl.address, c.course_server_id, cu.calender_uri FROM course_user cu join conference_location cl on (cl.conference_server_id=10) join course c on (c.course_server_id=cu.course_server_id)  where cu.calender_uri = 'n'  and cu.is_subscribed ='1'" + " and cu.course_server_id=" + DatabaseUtils.sqlEscapeString(courseId) + " and cu.visible_status='1'";
        // Runs against the context parameter, not the static field, so this works even on an
        // instance built without a Context.
        sessionForCalender = ApplicationUtil.getInstance().selectListFromQuery(query, context);

        return sessionForCalender;
    }

    /**
     * to get the activities of a block in a topic
     *
     * @return list of modules
     */
    public ArrayList<ActivityBlockDTO> getBlockActivityDetail(String blockId, String topicId) {
        // Starts empty, so a query failure caught below still yields an empty list rather than
        // null.
        ArrayList<ActivityBlockDTO> blockActivityList = new ArrayList<ActivityBlockDTO>();
        try {
            // Each LEFT OUTER JOIN looks the activity id up in one table, and COALESCE takes the
            // first non-null name in the order quiz, content, forum, chat_room, activities. For
            // example, if id 7 exists both as a quiz named Q and as a forum named F, the row's
            // name is Q. If the id matches no table, the name column is null. Both block and topic
            // ids are quoted.
            String query = "SELECT blockmod.activity_id, COALESCE(q.name, c.name, f.name, ch.name,a.name) [name], blockmod.activity_type from block_module blockmod LEFT OUTER JOIN quiz q ON (q.quiz_server_id = blockmod.activity_id  ) LEFT OUTER JOIN content c ON (c.server_id = blockmod.activity_id )  LEFT OUTER JOIN forum f ON (f.server_forum_id = blockmod.activity_id ) LEFT OUTER JOIN activities  a ON (a.server_id = blockmod.activity_id ) LEFT OUTER JOIN chat_room ch ON (ch.chatroom_id = blockmod.activity_id ) where blockmod.block_id="
                    + DatabaseUtils.sqlEscapeString(blockId) + " and blockmod.topic_id=" + DatabaseUtils.sqlEscapeString(topicId);
            // Uses the static context. Each returned row holds activity id, coalesced name and
            // activity_type at positions 0, 1 and 2, which the loop copies into ActivityBlockDTO
            // setters.
            ArrayList<ArrayList<String>> list = ApplicationUtil.getInstance().selectListFromQuery(query, context);
            for (int i = 0; i < list.size(); i++) {
                ActivityBlockDTO activityBlockDTO = new ActivityBlockDTO();
                activityBlockDTO.setBlockActivityId(list.get(i).get(0));
                activityBlockDTO.setBlockActivityName(list.get(i).get(1));
                activityBlockDTO.setBlockActivityType(list.get(i).get(2));
                blockActivityList.add(activityBlockDTO);
            }
        } catch (Exception e) {
            // Any exception, whether from the query or from reading a row, is logged, and the DTOs
            // built so far are returned. A failure partway through the rows gives a shorter list
            // rather than an error.
            ApplicationUtil.loggerInfo(e);
        }
        return blockActivityList;
    }

    /**
     * to get the next day's timetable events of the current user
     *
     * @return list of timetable events
     */
    public ArrayList<TimeTableDTO> getDashBoardTimebleKid(String id) {


        // This value is only logged. The per-row comparison below asks getAnotherDayDate again for
        // every row.
        String anotherDayDate = ApplicationUtil.getAnotherDayDate();
        Log.d("AnotherDayDate", anotherDayDate);
        String queryQuiz = null;
        ArrayList<TimeTableDTO> timeTableList = new ArrayList<TimeTableDTO>();
        ArrayList<ArrayList<String>> activityQuizDetailList = null;
        Log.d("CheckDB", "CheckDB" + ApplicationUtil.userId);
        // Loads every timetable event of ApplicationUtil.userId with no time condition; the
        // next-day restriction is applied in Java afterwards. The user id is concatenated as it
        // is, without quotes. Rows come in timeend-descending order, and the result list keeps
        // that order.
        queryQuiz = "SELECT distinct e.name, e.description, e.timestart, e.event_server_id " +
                "FROM event e  " + " where e.eventtype = 'timetable_event' AND e.user_id = " + ApplicationUtil.userId
                + " ORDER BY e.timeend DESC";


        activityQuizDetailList = ApplicationUtil.getInstance().selectListFromQuery(queryQuiz, context);

        // When the query yields null or no rows, the loop is skipped and an empty list is
        // returned.
        if (activityQuizDetailList != null && activityQuizDetailList.size() > 0) {

            Date date;

            for (int i = 0; i < activityQuizDetailList.size(); i++) {
                // Column 2 holds timestart in Unix seconds and is multiplied by 1000 for the
                // millisecond-based java.sql.Date; for example, 1700000000 becomes 1700000000000.
                // The product is computed in long. A null or non-numeric value throws
                // NumberFormatException, which nothing in this method catches.
                date = new Date((Long.parseLong(activityQuizDetailList.get(i).get(2)) * 1000));
                Log.w("TouchWood", "" + date);

                // java.sql.Date.toString renders only the day, as yyyy-mm-dd in the default time
                // zone, so every event on the same calendar day yields the same string regardless
                // of its hour.
                String enddate = date.toString();
                String tomarrow = ApplicationUtil.getAnotherDayDate();

                // Keeps only events whose day string equals getAnotherDayDate exactly. The match
                // depends on that method producing the same yyyy-mm-dd text; any other format
                // would drop every row.
                if (tomarrow.equals(enddate)) {
                    TimeTableDTO timeTableDTO = new TimeTableDTO();

                    timeTableDTO.setName(activityQuizDetailList.get(i).get(0));
                    timeTableDTO.setTimestart(activityQuizDetailList.get(i).get(2));
                    timeTableDTO.setEvent_server_id(activityQuizDetailList.get(i).get(3));
                    // Column 1, the description, is JSON that Gson maps onto TimeTableObjectDTO.
                    // Malformed JSON throws JsonSyntaxException out of this method because nothing
                    // here catches it. Timestart is stored as the raw second count, not the
                    // converted date.
                    timeTableDTO.setDescriptionObject(new Gson().fromJson(activityQuizDetailList.get(i).get(1), TimeTableObjectDTO.class));


                    timeTableList.add(timeTableDTO);
                } else {
                    Log.d("NoNeed", date.toString());
                }

            }
        }

        // Returns the matching DTOs in the query's timeend-descending order; the list is empty
        // when no event falls on the target day.
        return timeTableList;
    }

    public int getEventCount(String courseId) {

        // Counts rows whose id column equals the quoted argument and whose eventtype is 'local';
        // the match is on event.id, not event.courseid. DISTINCT applies to the single count
        // value, so exactly one row comes back.
        String query = "SELECT distinct count(*) FROM event where id=" + DatabaseUtils.sqlEscapeString(courseId) + " and eventtype='local';";

        // getCountDataFromQuery turns that single count into an int, using the static context.
        return ApplicationUtil.getInstance().getCountDataFromQuery(query, context);
    }

    public ArrayList<String> getEventImagePath(String quizId, Context context) {

        ArrayList<ArrayList<String>> eventImagePath = new ArrayList<ArrayList<String>>();
        ArrayList<String> localImagePathList = new ArrayList<>();
        // Only the local_url column is requested, so each returned row has exactly one element.
        String fieldNames[] = {"local_url"};

        // Selects local_url from sync_image rows whose quiz_serverid equals the quoted quizId,
        // using the context parameter rather than the static field.
        eventImagePath = ApplicationUtil.getInstance().uploadListFromDB("sync_image", fieldNames, "quiz_serverid" + "=" + DatabaseUtils.sqlEscapeString(quizId), context);

        if (eventImagePath != null && !eventImagePath.isEmpty()) {

            for (int i = 0; i < eventImagePath.size(); i++) {
                // Copies the one column of each row. Null entries are copied as they are, and when
                // no rows match, the returned list is empty.
                localImagePathList.add(eventImagePath.get(i).get(0));
            }
        }
        return localImagePathList;
    }

    /**
     * Finds the same sync_image rows as getEventImagePath and decrypts each referenced file in
     * place or into a destination path. Nothing is returned, and failures are reported only
     * through printed stack traces.
     */
    public void getEventImagePathAndDecrypt(String quizId, Context context) {

        try {
            ArrayList<ArrayList<String>> eventImagePath = new ArrayList<ArrayList<String>>();
            String fieldNames[] = {"local_url"};
            // Same lookup as getEventImagePath, against the context argument.
            eventImagePath = ApplicationUtil.getInstance().uploadListFromDB("sync_image", fieldNames, "quiz_serverid" + "=" + DatabaseUtils.sqlEscapeString(quizId), context);
            if (eventImagePath != null && !eventImagePath.isEmpty()) {
                for (int i = 0; i < eventImagePath.size(); i++) {
                    String destPath = "";
                    String pathOfFile = "";
                    // Rows whose local_url is null or empty are skipped without touching the file
                    // system.
                    if (eventImagePath.get(i).get(0) != null && !eventImagePath.get(i).get(0).equals("")) {
                        // Paths containing "sdcard" are cut to start at character 32, and that one
                        // path serves as both source and destination. Other paths are cut to start
                        // at character 15, and DBAdapter.storageRoot is prefixed for the source only. A path
                        // shorter than the cut throws StringIndexOutOfBoundsException, which ends
                        // the loop through the outer catch.
                        if (eventImagePath.get(i).get(0).indexOf("sdcard") != -1) {
                            pathOfFile = eventImagePath.get(i).get(0).substring(32, eventImagePath.get(i).get(0).length());
                            destPath = pathOfFile;
                        } else {
                            destPath = eventImagePath.get(i).get(0).substring(15, eventImagePath.get(i).get(0).length());
                            pathOfFile = DBAdapter.storageRoot + destPath;

                        }
                        // Only File objects are created here. Decryption is attempted whether or
                        // not the source file exists.
                        File fileWithinMyDir = new File(pathOfFile);
                        File desFile = new File(destPath);

                        // Build.VERSION_CODES.O_MR1 is API level 27. Devices at that level or
                        // newer decrypt through PlayerUtils.cryptFile; older ones go through
                        // AesKeys.decryptToCache.
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O_MR1) {
                            try {
                                // Decrypts fileWithinMyDir into desFile in Cipher.DECRYPT_MODE. In
                                // the sdcard case, both File objects name the same path, so the
                                // source and the destination are one file.
                                PlayerUtils.cryptFile(Cipher.DECRYPT_MODE, fileWithinMyDir, desFile);
                            } catch (CryptoException e) {
                                // A CryptoException is printed, and the loop moves on to the next
                                // row. Other exceptions instead reach the outer catch and stop
                                // processing of the remaining rows.
                                System.out.println(e.getMessage());
                                e.printStackTrace();
                            }
                        } else {
                            // On older devices, the call receives the source file, the context
                            // argument, a key produced by AesKeys.deriveKey from a fixed byte
                            // string, and only the destination's file name. The directory part of
                            // destPath is therefore not passed on.
                            AesKeys.decryptToCache(fileWithinMyDir, context, AesKeys.deriveKey("<ENCRYPTION_KEY>".getBytes()), desFile.getName());
                        }
                    }
                }
            }
        } catch (Exception e) {
            // Catches everything outside the inner CryptoException handler, such as a path shorter
            // than the substring cut, and ends the loop for all remaining rows.
            e.printStackTrace();
        }

    }

    /**
     * Returns the full month name for the given month, day and year. m is a 0-based Calendar
     * month, so m=0 gives January and m=11 gives December.
     */
    public String getMonthForInt(int m, int d, int y) {

        Calendar cal = Calendar.getInstance();
        // Calendar is lenient by default, so out-of-range values roll over: m=12 lands in January
        // of year y+1, and m=1 with d=31 rolls into March. Hour, minute and second keep the
        // current time of day, which cannot change the month.
        cal.set(y, m, d);
        java.util.Date date = new java.util.Date(cal.getTimeInMillis());
        // MMMM formats the full month name in the device's default locale, so the text follows the
        // system language.
        String month_name = new SimpleDateFormat("MMMM").format(date);
        return month_name;
    }

    /**
     * Same next-day timetable list as getDashBoardTimebleKid, but for
     * ApplicationUtil.currentMemberUserId, and widened to the timetable events of the courses that
     * member is enrolled in.
     */
    public ArrayList<TimeTableDTO> getParentDashBoardTimeble(String id) {


        String anotherDayDate = ApplicationUtil.getAnotherDayDate();
        Log.d("AnotherDayDate", anotherDayDate);
        String queryQuiz = null;
        ArrayList<TimeTableDTO> timeTableList = new ArrayList<TimeTableDTO>();
        ArrayList<ArrayList<String>> activityQuizDetailList = null;
        Log.d("CheckDB", "CheckDB" + ApplicationUtil.currentMemberUserId);
        // Reads the member's comma-separated enrolled_courses. A null result means no user_setting
        // row was found, which selects the plain user-only query below.
        String[] courseList = getChildCourseList(ApplicationUtil.currentMemberUserId);
        if (courseList != null) {
            String course = "";
            // An empty enrolled_courses value splits into a single empty element, so this check
            // leaves course empty and the query then matches only the member's own events.
            if (!courseList[0].isEmpty()) {

                for (int i = 0; i < courseList.length; i++
                        ) {

                    // Entries equal to 1 are left out of the course filter, and every other entry
                    // adds one OR term.
                    if (!courseList[i].equals("1")) {
                        // Each remaining course appends an OR term with its id quoted. For
                        // example, enrolled_courses 5,1,7 gives the terms OR e.courseid='5' and OR
                        // e.courseid='7'.
                        course += " OR e.courseid=" + DatabaseUtils.sqlEscapeString(courseList[i]);
                    }
                }
            }

            // The OR terms sit inside the parenthesis that holds the user condition, so the
            // timetable eventtype test applies to every alternative. The effect is eventtype =
            // timetable_event AND (user_id = member OR courseid in the list).
            queryQuiz = "SELECT distinct e.name, e.description, e.timestart, e.event_server_id " +
                    "FROM event e  " + " where e.eventtype = 'timetable_event' AND (e.user_id = " + ApplicationUtil.currentMemberUserId + course + ")"
                    + " ORDER BY e.timeend DESC";

        } else {
            // Without a user_setting row, only the member's own timetable events are loaded.
            queryQuiz = "SELECT distinct e.name, e.description, e.timestart, e.event_server_id " +
                    "FROM event e  " + " where e.eventtype = 'timetable_event' AND e.user_id = " + ApplicationUtil.currentMemberUserId
                    + " ORDER BY e.timeend DESC";


        }
        // Uses the static context; the next-day filtering below is identical to the kid version.
        activityQuizDetailList = ApplicationUtil.getInstance().selectListFromQuery(queryQuiz, context);

        if (activityQuizDetailList != null && activityQuizDetailList.size() > 0) {

            Date date;

            for (int i = 0; i < activityQuizDetailList.size(); i++) {
                // Same conversion as in getDashBoardTimebleKid: seconds are multiplied by 1000 and
                // rendered by java.sql.Date.toString as yyyy-mm-dd.
                date = new Date((Long.parseLong(activityQuizDetailList.get(i).get(2)) * 1000));
                Log.w("TouchWood", "" + date);

                String enddate = date.toString();
                String tomarrow = ApplicationUtil.getAnotherDayDate();

                // Only rows on the day given by getAnotherDayDate are kept; all others are logged
                // and dropped.
                if (tomarrow.equals(enddate)) {
                    TimeTableDTO timeTableDTO = new TimeTableDTO();

                    timeTableDTO.setName(activityQuizDetailList.get(i).get(0));
                    timeTableDTO.setTimestart(activityQuizDetailList.get(i).get(2));
                    timeTableDTO.setEvent_server_id(activityQuizDetailList.get(i).get(3));
                    // Malformed description JSON throws out of the method here as well, since
                    // there is no try block.
                    timeTableDTO.setDescriptionObject(new Gson().fromJson(activityQuizDetailList.get(i).get(1), TimeTableObjectDTO.class));


                    timeTableList.add(timeTableDTO);
                } else {
                    Log.d("NoNeed", date.toString());
                }

            }
        }

        // Order is the SQL timeend-descending order; the result is empty when nothing falls on
        // that day.
        return timeTableList;
    }

    /**
     * Returns raw event rows rather than DTOs: the current member's timetable events that start at
     * or after timestart and have not yet ended. Each row is an ArrayList<String> holding name,
     * description, eventtype, course full_name, timeend, timestart, id, calender_uri,
     * event_server_id, event_location and course_server_id, in that order.
     */
    public ArrayList<Object> getParentTimeTableEvent(long timestart, String courseId, long timeEnd) {
        ArrayList<Object> eventList = new ArrayList<Object>();
        String courseQuery = null;

        // -1 selects all courses; any other value restricts the rows to that course id.
        if (courseId.equals("-1")) {

            // The end test adds timeend to timestart, so timeend acts as a duration. With
            // timestart 1000, timeend 3600 and a current time of 4000, 4000 <= 4600 holds and the
            // event is kept; at 5000 it is dropped. The left join keeps events whose course row is
            // missing, with null full_name and course_server_id.
            courseQuery = "SELECT distinct e.name, e.description, e.eventtype, c.full_name, e.timeend, e.timestart, e.id,e.calender_uri,e.event_server_id,e.event_location,c.course_server_id"
                    + " FROM event e left join course c ON e.courseid= c.course_server_id "
                    + " where (e.eventtype = 'timetable_event') and " + ApplicationUtil.getCurrentUnixTime()
                    + " <=e.timestart +e.timeend  "
                    + " AND timestart >="
                    + timestart + " AND e.user_id ='" + ApplicationUtil.currentMemberUserId + "' ORDER BY e.timeend DESC";
        } else {

            // Same window as the -1 branch, plus e.courseid equal to the quoted courseId.
            courseQuery = "SELECT distinct e.name, e.description, e.eventtype, c.full_name, e.timeend, e.timestart, e.id,e.calender_uri,e.event_server_id,e.event_location,c.course_server_id"
                    + " FROM event e left join course c ON e.courseid= c.course_server_id "
                    + " where (e.eventtype = 'timetable_event') and " + ApplicationUtil.getCurrentUnixTime()
                    + " <=e.timestart +e.timeend   AND timestart >=" + timestart + " AND e.user_id ='"
                    + ApplicationUtil.currentMemberUserId + "' and  e.courseid=" + DatabaseUtils.sqlEscapeString(courseId)
                    + " ORDER BY e.timeend DESC";

        }

        ArrayList<ArrayList<String>> list = ApplicationUtil.getInstance().selectListFromQuery(courseQuery, context);

        // Each row list is added to the Object list as it is. A null query result gives an empty
        // list.
        if (list != null) {
            for (int i = 0; i < list.size(); i++) {
                eventList.add(list.get(i));
            }
        }

        return eventList;
    }

    /**
     * Returns the first user_setting row's enrolled_courses split on commas, or null when there is
     * no row. String.split drops trailing empty entries, so 5,7, yields two ids, while an empty
     * value yields one empty string.
     */
    public String[] getChildCourseList(String id) {
        // id is concatenated without quotes or escaping, so it has to be a plain numeric id for
        // the query to be valid and to match.
        String query = "select enrolled_courses" + " from user_setting where user_id=" + id + "";
        ArrayList<ArrayList<String>> childCourseList = ApplicationUtil.getInstance().selectListFromQuery(query, context);
        String[] str = null;
        if (childCourseList != null && childCourseList.size() > 0) {
            // Only the first row and first column are read; any further rows are ignored.
            str = childCourseList.get(0).get(0).split(",");
        }
        return str;
    }

    /**
     * to load a single event by its id
     *
     * @param id
     * @return event detail, or null if none was found
     */
    public EventListDTO getSinglePersonalEventDetail(String id) {
        EventListDTO eventListDTO = null;
        try {
            // SELECT * makes the mapping below depend on the event table's physical column order.
            // Positions 0 to 15 are read, and a table with fewer columns throws
            // IndexOutOfBoundsException, which the catch turns into a null result.
            String query = "SELECT * FROM event where id=" + DatabaseUtils.sqlEscapeString(id);
            ArrayList<ArrayList<String>> list = ApplicationUtil.getInstance().selectListFromQuery(query, context);
            EventListDTO eventDetail = null;
            // Each iteration builds a new DTO and replaces the previous one, so when several rows
            // share the id, the last returned row wins. Zero rows leave eventDetail null.
            for (int i = 0; i < list.size(); i++) {
                eventDetail = new EventListDTO();
                eventDetail.setEventID(list.get(i).get(0));
                eventDetail.setEventServerID(list.get(i).get(1));
                eventDetail.setEventName(list.get(i).get(2));
                eventDetail.setEventDescription(list.get(i).get(3));
                eventDetail.setEventCourseID(list.get(i).get(4));
                eventDetail.setEventGroupID(list.get(i).get(5));
                eventDetail.setEventUserID(list.get(i).get(6));
                eventDetail.setEventModuleName(list.get(i).get(7));
                eventDetail.setEventInstance(list.get(i).get(8));
                eventDetail.setEventType(list.get(i).get(9));
                eventDetail.setEventStartTime(list.get(i).get(10));
                eventDetail.setEventTimeDuration(list.get(i).get(11));
                eventDetail.setEventVisible(list.get(i).get(12));
                eventDetail.setEventEndTime(list.get(i).get(13));
                eventDetail.setEventLocation(list.get(i).get(14));
                eventDetail.setEventCalenderUri(list.get(i).get(15));
            }
            // Assigned only after the loop completes, so an exception anywhere above, including a
            // null list, leaves the method returning null.
            eventListDTO = eventDetail;
        } catch (Exception e) {
            ApplicationUtil.loggerInfo(e);
        }
        return eventListDTO;
    }

    /**
     * to load EventList
     *
     * @param current_end_time
     * @param courseID
     * @return list of Events
     */
    public ArrayList<Object> getTimeTableEvent(long current_end_time, String courseID, long timeEnd) {
        // Mirrors getParentTimeTableEvent, but uses ApplicationUtil.userId instead of the member
        // id. Rows have the same eleven columns.
        ArrayList<Object> eventList = new ArrayList<Object>();
        String courseQuery = null;

        // current_end_time serves as the lower bound on timestart. The not-yet-ended test, now <=
        // timestart + timeend, is the same as in getParentTimeTableEvent.
        if (courseID.equals("-1")) {

            courseQuery = "SELECT distinct e.name, e.description, e.eventtype, c.full_name, e.timeend, e.timestart, e.id,e.calender_uri,e.event_server_id,e.event_location,c.course_server_id"
                    + " FROM event e left join course c ON e.courseid= c.course_server_id "
                    + " where (e.eventtype = 'timetable_event') and " + ApplicationUtil.getCurrentUnixTime()
                    + " <=e.timestart +e.timeend  "
                    + " AND timestart >="
                    + current_end_time + " AND e.user_id ='" + ApplicationUtil.userId + "' ORDER BY e.timeend DESC";
        } else {

            // Adds the quoted course id to the same window.
            courseQuery = "SELECT distinct e.name, e.description, e.eventtype, c.full_name, e.timeend, e.timestart, e.id,e.calender_uri,e.event_server_id,e.event_location,c.course_server_id"
                    + " FROM event e left join course c ON e.courseid= c.course_server_id "
                    + " where (e.eventtype = 'timetable_event') and " + ApplicationUtil.getCurrentUnixTime()
                    + " <=e.timestart +e.timeend   AND timestart >=" + current_end_time + " AND e.user_id ='"
                    + ApplicationUtil.userId + "' and  e.courseid=" + DatabaseUtils.sqlEscapeString(courseID)
                    + " ORDER BY e.timeend DESC";

        }

        // Uses the static context; a null result leaves the returned list empty.
        ArrayList<ArrayList<String>> list = ApplicationUtil.getInstance().selectListFromQuery(courseQuery, context);

        if (list != null) {
            for (int i = 0; i < list.size(); i++) {
                eventList.add(list.get(i));
            }
        }

        return eventList;
    }

    /**
     * to get TimeTableEventDetail using courseServerId,eventServerID
     *
     * @param courseId
     * @param event_server_id
     * @return
     */
    public TimeTableEventBean getTimeTableEventDetail(String courseId, String event_server_id) {
        // Stays null when no row matches, and callers receive null in that case.
        TimeTableEventBean timeTableEventBean = null;

        // The inner join with course means an event whose courseid has no course row is not found.
        // All three conditions must match: event_server_id, courseid and ApplicationUtil.userId.
        // Only the first returned row is used.
        String query = "Select e.event_server_id,e.name,e.description,c.full_name,e.timestart,e.timeend from event e join course c on (c.course_server_id=e.courseid) where e.event_server_id = " + DatabaseUtils.sqlEscapeString(event_server_id) + " and e.courseid = " + DatabaseUtils.sqlEscapeString(courseId) + " and e.user_id = '" + ApplicationUtil.userId + "'";
        ArrayList<ArrayList<String>> timeTableEventList = ApplicationUtil.getInstance().selectListFromQuery(query, context);
        if (timeTableEventList != null && timeTableEventList.size() > 0) {
            timeTableEventBean = new TimeTableEventBean();
            // Column 1 is the name. Column 2 is first stored whole as the description, so it stays
            // set if JSON parsing fails before replacing it.
            timeTableEventBean.setTimeTableEventName(timeTableEventList.get(0).get(1));
            timeTableEventBean.setTimeTableEventDescription(timeTableEventList.get(0).get(2));
            try {
                // The description column is read as a JSON object. A null value makes toString
                // throw NullPointerException, which this catch also handles.
                JSONObject jObject = new JSONObject(timeTableEventList.get(0).get(2).toString());

                // JSONObject.getString throws when a key is missing, so fields are filled in order
                // until the first absent key, and the rest stay unset. The key strings, spelling
                // included, must match the stored JSON exactly.
                timeTableEventBean.setTimeTableEventDescription(jObject.getString("description"));
                timeTableEventBean.setTimeTableEventFaculty(jObject.getString("faculty"));
                timeTableEventBean.setTimeTableEventGroup(jObject.getString("group"));
                timeTableEventBean.setTimeTableEventResourceName(jObject.getString("resoursename"));
                timeTableEventBean.setTimeTableEventResourceType(jObject.getString("resoursetype"));
            } catch (Exception e) {
                e.printStackTrace();
                ApplicationUtil.loggerInfo(e);
            }
            // Course name and start time are set outside the try, so they are filled even when the
            // JSON is invalid.
            timeTableEventBean.setTimeTableEventCourseName(timeTableEventList.get(0).get(3));
            timeTableEventBean.setTimeTableEventStartTime(timeTableEventList.get(0).get(4));
            // The end time is start plus timeend, which is stored as a duration: timestart
            // 1700000000 with timeend 3600 gives 1700003600. Both values are parsed as int here,
            // so a non-numeric value throws NumberFormatException out of the method.
            int startTimeEvent = Integer.parseInt(timeTableEventList.get(0).get(4));
            int endtime = Integer.parseInt(timeTableEventList.get(0).get(5)) + startTimeEvent;
            timeTableEventBean.setTimeTableEventEndTime(String.valueOf(endtime));
        }
        return timeTableEventBean;
    }

    /**
     * Same lookup as getTimeTableEventDetail, but by event_server_id alone with no course or user
     * condition, and with start and end parsed as long.
     */
    public TimeTableEventBean getTimeTableEventDetailAll(String event_server_id) {
        TimeTableEventBean timeTableEventBean = null;

        // Still an inner join with course, so events without a course row produce a null result.
        String query = "Select e.event_server_id,e.name,e.description,c.full_name,e.timestart,e.timeend from event e join course c on (c.course_server_id=e.courseid) where e.event_server_id = " + DatabaseUtils.sqlEscapeString(event_server_id);
        ArrayList<ArrayList<String>> timeTableEventList = ApplicationUtil.getInstance().selectListFromQuery(query, context);
        if (timeTableEventList != null && timeTableEventList.size() > 0) {
            timeTableEventBean = new TimeTableEventBean();
            timeTableEventBean.setTimeTableEventName(timeTableEventList.get(0).get(1));
            timeTableEventBean.setTimeTableEventDescription(timeTableEventList.get(0).get(2));
            try {
                JSONObject jObject = new JSONObject(timeTableEventList.get(0).get(2).toString());

                timeTableEventBean.setTimeTableEventDescription(jObject.getString("description"));
                timeTableEventBean.setTimeTableEventFaculty(jObject.getString("faculty"));
                timeTableEventBean.setTimeTableEventGroup(jObject.getString("group"));
                timeTableEventBean.setTimeTableEventResourceName(jObject.getString("resoursename"));
                timeTableEventBean.setTimeTableEventResourceType(jObject.getString("resoursetype"));
            } catch (Exception e) {
                e.printStackTrace();
                ApplicationUtil.loggerInfo(e);
            }
            timeTableEventBean.setTimeTableEventCourseName(timeTableEventList.get(0).get(3));
            timeTableEventBean.setTimeTableEventStartTime(timeTableEventList.get(0).get(4));
            // Parsing as long accepts values above the int range; for example, 3000000000 plus
            // 3600 gives 3000003600.
            long startTimeEvent = Long.parseLong(timeTableEventList.get(0).get(4));
            long endtime = Long.parseLong(timeTableEventList.get(0).get(5)) + startTimeEvent;
            timeTableEventBean.setTimeTableEventEndTime(String.valueOf(endtime));
        }
        return timeTableEventBean;
    }

    /**
     * Returns raw rows like getParentTimeTableEvent, but the window is fixed entirely by the
     * arguments: timestart at or after timestart and timeend at or before timeEnd, with no
     * reference to the current time.
     */
    public ArrayList<Object> getTimeTableEventParentApp(long timestart, String courseId, long timeEnd) {
        ArrayList<Object> eventList = new ArrayList<Object>();
        String courseQuery = null;

        if (courseId.equals("-1")) {

            courseQuery = "SELECT distinct e.name, e.description, e.eventtype, c.full_name, e.timeend, e.timestart, e.id,e.calender_uri,e.event_server_id,e.event_location,c.course_server_id"
                    + " FROM event e left join course c ON e.courseid= c.course_server_id "
                    + " where (e.eventtype = 'timetable_event') and timeend <=" + timeEnd
                    + "  AND timestart >="
                    + timestart + " AND e.user_id ='" + ApplicationUtil.currentMemberUserId + "' ORDER BY e.timeend DESC";
        } else {

            // Adds the quoted course id to the same two-sided window.
            courseQuery = "SELECT distinct e.name, e.description, e.eventtype, c.full_name, e.timeend, e.timestart, e.id,e.calender_uri,e.event_server_id,e.event_location,c.course_server_id"
                    + " FROM event e left join course c ON e.courseid= c.course_server_id "
                    + " where (e.eventtype = 'timetable_event') and timeend <=" + timeEnd
                    + "  AND timestart >=" + timestart + " AND e.user_id ='"
                    + ApplicationUtil.currentMemberUserId + "' and  e.courseid=" + DatabaseUtils.sqlEscapeString(courseId)
                    + " ORDER BY e.timeend DESC";

        }

        ArrayList<ArrayList<String>> list = ApplicationUtil.getInstance().selectListFromQuery(courseQuery, context);

        if (list != null) {
            for (int i = 0; i < list.size(); i++) {
                eventList.add(list.get(i));
            }
        }

        return eventList;
    }

    /**
     * Builds one list of upcoming items for a course. Activities still available (available_till
     * at or after now) are added first, then quizzes opening now or later (available_from at or
     * after now). No sort follows, so activities always precede quizzes.
     */
    public ArrayList<EventCourseListBean> loadCourseEvent(String courseID, boolean isMultipleGid) {
        ArrayList<EventCourseListBean> assignmentList = new ArrayList<EventCourseListBean>();
        long currentRefTime = ApplicationUtil.getCurrentUnixTime();
        boolean isParent = false;
        // checkApplicationPackage decides whether rows marked D in edit_or_delete are hidden. It
        // receives the application context from ApplicationUtil, not the static field.
        if (ApplicationUtil.checkApplicationPackage(ApplicationUtil.getApplicatioContext())) {
            isParent = true;
        }

        // The course, availability and visibility conditions are placed inside the join's ON
        // parenthesis, which is left open here. Both suffixes below close it; any new branch must
        // do the same, or the SQL is unbalanced.
        String query = "Select a.name,a.mod_name,a.server_id,a.topic_server_id,t.course_server_id from activities a join topic t on(a.topic_server_id = t.topic_server_id and t.course_server_id = "
                + DatabaseUtils.sqlEscapeString(courseID) + " and a.available_till >= " + currentRefTime + " and a.visible !='0'";

        if (isParent) {
            // In the checked package, activities marked D in edit_or_delete are excluded before
            // the parenthesis is closed.
            query = query + " and a.edit_or_delete!= 'D')";
        } else {
            query = query + ")";
        }
        ArrayList<ArrayList<String>> activityList = ApplicationUtil.getInstance().selectListFromQuery(query, context);

        if (activityList != null && activityList.size() > 0) {
            for (int i = 0; i < activityList.size(); i++) {
                EventCourseListBean eventCourseListBean = new EventCourseListBean();
                // Columns 0 to 4 are name, mod_name, server_id, topic_server_id and
                // course_server_id. Every activity row gets the fixed event type Assignment.
                eventCourseListBean.setAssignmentName(activityList.get(i).get(0));
                eventCourseListBean.setAssignmentModuleName(activityList.get(i).get(1));
                eventCourseListBean.setAssignmentServerId(activityList.get(i).get(2));
                eventCourseListBean.setEventType("Assignment");
                eventCourseListBean.setTopicServerId(activityList.get(i).get(3));
                eventCourseListBean.setCourseServerId(activityList.get(i).get(4));
                assignmentList.add(eventCourseListBean);
            }
        }

        // Same structure for quizzes: the ON parenthesis stays open until one of the two suffixes
        // below closes it.
        String queryQuiz = "Select q.name,q.quiz_server_id,q.topic_id,t.course_server_id from quiz q join topic t on(q.topic_id = t.topic_server_id and t.course_server_id = "
                + DatabaseUtils.sqlEscapeString(courseID) + "  and q.available_from >= " + currentRefTime + " and q.visible !='0'";
        if (isParent) {
            queryQuiz = queryQuiz + " and q.edit_or_delete!= 'D')";
        } else {
            queryQuiz = queryQuiz + ")";
        }
        ArrayList<ArrayList<String>> activityQuizList = ApplicationUtil.getInstance().selectListFromQuery(queryQuiz, context);

        if (activityQuizList != null && activityQuizList.size() > 0) {
            for (int i = 0; i < activityQuizList.size(); i++) {
                EventCourseListBean eventQuizCourseListBean = new EventCourseListBean();
                // Quiz rows get the lowercase event type quiz and use the quiz name and server id
                // setters, so the assignment fields stay empty on these beans.
                eventQuizCourseListBean.setEventType("quiz");
                eventQuizCourseListBean.setQuizName(activityQuizList.get(i).get(0));
                eventQuizCourseListBean.setQuizServerId(activityQuizList.get(i).get(1));
                eventQuizCourseListBean.setTopicServerId(activityQuizList.get(i).get(2));
                eventQuizCourseListBean.setCourseServerId(activityQuizList.get(i).get(3));
                assignmentList.add(eventQuizCourseListBean);
            }
        }

        // Activities come first, then quizzes, each in the order the database returned them.
        return assignmentList;
    }

    /**
     * to load EventList
     *
     * @param current_start_time
     * @param current_end_time
     * @param courseID
     * @return list of Events
     * @throws Exception
     */
    public ArrayList<Object> loadCustomEventList(long current_start_time, long current_end_time,
                                                 String courseID) throws Exception {
        // Event rows are collected here first. Activity and quiz rows are gathered in finalList
        // and appended after the branch, and then everything is sorted together.
        ArrayList<Object> eventList = new ArrayList<Object>();
        ArrayList<ArrayList<String>> type4List = new ArrayList<ArrayList<String>>();
        ArrayList<ArrayList<String>> type1List = new ArrayList<ArrayList<String>>();
        ArrayList<ArrayList<String>> finalList = new ArrayList<ArrayList<String>>();
        String courseQuery = null;

        // -1 means every course of the user: events plus assignment and quiz rows. -20 selects
        // only user and local events, and -30 only timetable events. Any other value is treated as
        // a course server id.
        if (courseID.equals("-1")) {
            // Used in the second SELECT to keep only events of courses whose update_time is
            // non-zero and earlier than now.
            long currentRefTime = ApplicationUtil.getCurrentUnixTime();

            // Two SELECTs are joined by UNION, which also removes duplicate rows. The first takes
            // non-timetable events with timestart at or after the start or timeend at or after the
            // end, with the course optional. The second takes events of visible enrolled courses
            // ending at or after the start. Column 4 holds timestart in the first part and timeend
            // in the second; the sort and the local filter read position 4 either way.
            courseQuery = "SELECT  distinct e.name, e.description, e.eventtype,c.full_name , e.timestart, e.timeend,e.id,e.calender_uri,e.event_server_id,e.event_location,c.course_server_id  from event e left join course c on c.course_server_id=e.courseid where  e.eventtype != 'timetable_event' and (e.timestart>="
                    + current_start_time + "  OR e.timeend>=" + current_end_time
                    + ")  AND e.user_id = ? UNION SELECT distinct e.name, e.description, e.eventtype,c.full_name , e.timeend, e.timestart, e.id,e.calender_uri,e.event_server_id,e.event_location,c.course_server_id FROM event e left join course c on (c.course_server_id=e.courseid and e.eventtype != 'timetable_event') JOIN course_user cu ON(cu.visible_status > 0 AND cu.course_server_id = c.course_server_id AND cu.user_id = '"
                    + ApplicationUtil.userId + "') where  (timeend >=" + current_start_time + "   AND c.update_time <'"
                    + currentRefTime + "' AND c.update_time !='0' and  e.user_id ='" + ApplicationUtil.userId
                    + "') ORDER BY e.timeend DESC";

            String activityQuery;
            // With BUILD_CONFIG 1, an activity must be open at current_start_time itself
            // (available_from <= start <= available_till), and course_user visibility is not
            // tested. Otherwise it only needs to overlap the range (available_from <= end). Both
            // package variants return 12 columns and skip rows marked D.
            if (ApplicationUtil.checkApplicationPackage(context)) {

                if (ApplicationConstantBase.BUILD_CONFIG == 1) {
                    activityQuery = "SELECT distinct a.name, a.description, a.mod_name, c.full_name, a.available_till, a.available_from, a.type, a.topic_name, a.server_id ,t.topic_server_id ,a.resubmitflag , c.course_server_id FROM activities a  join activities_users au ON(au.server_id = a.server_id and au.mod_name=a.mod_name) join topic t ON a.topic_server_id= t.topic_server_id AND t.visible !='0' join course c ON c.course_server_id =t.course_server_id JOIN course_user cu ON(cu.course_server_id = c.course_server_id AND cu.user_id =  '"
                            + ApplicationUtil.userId + "') where(  a.available_till >= '" + current_start_time
                            + "' and a.available_from <= '" + current_start_time
                            + "' AND c.update_time !='0' AND a.visible !='0' AND au.user_id =  '" + ApplicationUtil.userId
                            + "' and a.edit_or_delete!= 'D')ORDER BY a.available_from DESC";
                } else {
                    activityQuery = "SELECT distinct a.name, a.description, a.mod_name, c.full_name, a.available_till, a.available_from, a.type, a.topic_name, a.server_id ,t.topic_server_id ,a.resubmitflag , c.course_server_id FROM activities a  join activities_users au ON(au.server_id = a.server_id and au.mod_name=a.mod_name) join topic t ON a.topic_server_id= t.topic_server_id AND t.visible !='0' join course c ON c.course_server_id =t.course_server_id JOIN course_user cu ON(cu.visible_status > 0 AND cu.course_server_id = c.course_server_id AND cu.user_id =  '"
                            + ApplicationUtil.userId + "') where(  a.available_till >= '" + current_start_time
                            + "' and a.available_from <= '" + current_end_time
                            + "' AND c.update_time !='0' AND a.visible !='0' AND au.user_id =  '" + ApplicationUtil.userId
                            + "' and a.edit_or_delete!= 'D')ORDER BY a.available_from DESC";
                }
            } else {
                // Non-package variant. Inner joins with activities_users and activities_config
                // keep only activities that have both rows, while grade, submission, marks and
                // lock data come from left joins and are null when absent. It returns 26 columns
                // and has no edit_or_delete filter.
                activityQuery = "SELECT distinct a.name, a.description, a.mod_name, c.full_name, a.available_till, a.available_from, a.type, a.topic_name, a.server_id ,t.topic_server_id ,a.resubmitflag, au.is_submit,loc.module_name, loc.is_access, loc.lock_message,ac.is_online_type,ac.is_file_type, grade.grade, grade.gradingstatus,grade.gradedby,sub.submit_id,c.course_server_id,am.user_marks, am.hightest_marks, am.avg_marks,sub.status FROM activities a join activities_users au ON(au.server_id = a.server_id and au.mod_name=a.mod_name) join activities_config ac ON (ac.assignment_server_id = a.server_id and ac.mod_name=a.mod_name) left JOIN assignment_grade_detail grade ON (grade.assignment_server_id = a.server_id and grade.mod_name = a.mod_name ) left join assignment_submit sub ON (sub.server_id = a.server_id and sub.mod_name = a.mod_name) left join assignment_marks am ON (am.activity_server_id = a.server_id and am.type = a.mod_name)  left Join lock_module loc on(a.server_id =loc.lock_server_id  and a.mod_name = loc.module_name )  join topic t ON a.topic_server_id= t.topic_server_id AND t.visible !='0' join course c ON c.course_server_id =t.course_server_id JOIN course_user cu ON(cu.visible_status > 0 AND cu.course_server_id = c.course_server_id AND cu.user_id = '"
                        + ApplicationUtil.userId + "') where(  a.available_till >= " + current_start_time
                        + " and a.available_from <= '" + current_end_time
                        + "' AND c.update_time !='0' AND a.visible !='0' AND au.user_id = '" + ApplicationUtil.userId
                        + "'  )ORDER BY a.available_from DESC";
            }

            String quizQuery;
            // A quiz must be open at current_start_time in the package with BUILD_CONFIG 1 and
            // also without the package. Only the package with another BUILD_CONFIG uses
            // available_from <= current_end_time. All variants return 15 columns, with lock data
            // left-joined on module_name quiz.
            if (ApplicationUtil.checkApplicationPackage(context)) {
                if (ApplicationConstantBase.BUILD_CONFIG == 1) {
                    quizQuery = "SELECT distinct a.name, a.description, a.mod_name, c.full_name, a.available_till, a.available_from, a.type, a.topic_name, a.quiz_server_id ,t.topic_server_id, a.resubmitflag, a.display_feedback,loc.module_name, loc.is_access, loc.lock_message FROM quiz a join quiz_user qu ON (qu.quiz_server_id = a.quiz_server_id) left Join lock_module loc on(a.quiz_server_id =loc.lock_server_id and loc.module_name = 'quiz'  )  join topic t ON a.topic_id= t.topic_server_id AND t.visible !='0' join course c ON c.course_server_id =t.course_server_id JOIN course_user cu ON(cu.course_server_id = c.course_server_id AND cu.user_id = '"
                            + ApplicationUtil.userId + "' ) where(  a.available_till >= " + current_start_time
                            + " and a.available_from <= '" + current_start_time
                            + "' AND a.visible !='0' AND c.update_time !='0' AND qu.user_id = '" + ApplicationUtil.userId
                            + "'and a.edit_or_delete!= 'D' )ORDER BY a.available_till DESC";
                } else {
                    quizQuery = "SELECT distinct a.name, a.description, a.mod_name, c.full_name, a.available_till, a.available_from, a.type, a.topic_name, a.quiz_server_id ,t.topic_server_id, a.resubmitflag, a.display_feedback,loc.module_name, loc.is_access, loc.lock_message FROM quiz a join quiz_user qu ON (qu.quiz_server_id = a.quiz_server_id) left Join lock_module loc on(a.quiz_server_id =loc.lock_server_id and loc.module_name = 'quiz'  )  join topic t ON a.topic_id= t.topic_server_id AND t.visible !='0' join course c ON c.course_server_id =t.course_server_id JOIN course_user cu ON(cu.visible_status > 0 AND cu.course_server_id = c.course_server_id AND cu.user_id = '"
                            + ApplicationUtil.userId + "' ) where(  a.available_till >= " + current_start_time
                            + " and a.available_from <= '" + current_end_time
                            + "' AND a.visible !='0' AND c.update_time !='0' AND qu.user_id = '" + ApplicationUtil.userId
                            + "'and a.edit_or_delete!= 'D' )ORDER BY a.available_till DESC";
                }
            } else {
                quizQuery = "SELECT distinct a.name, a.description, a.mod_name, c.full_name, a.available_till, a.available_from, a.type, a.topic_name, a.quiz_server_id ,t.topic_server_id, a.resubmitflag, a.display_feedback,loc.module_name, loc.is_access, loc.lock_message FROM quiz a join quiz_user qu ON (qu.quiz_server_id = a.quiz_server_id) left Join lock_module loc on(a.quiz_server_id =loc.lock_server_id and loc.module_name = 'quiz'  )  join topic t ON a.topic_id= t.topic_server_id AND t.visible !='0' join course c ON c.course_server_id =t.course_server_id JOIN course_user cu ON(cu.visible_status > 0 AND cu.course_server_id = c.course_server_id AND cu.user_id = '"
                        + ApplicationUtil.userId + "' ) where(  a.available_till >= " + current_start_time
                        + " and a.available_from <= '" + current_start_time
                        + "' AND a.visible !='0' AND c.update_time !='0' AND qu.user_id = '" + ApplicationUtil.userId
                        + "' )ORDER BY a.available_till DESC";
            }

            // Activities run before quizzes, and their rows enter finalList in that order.
            type4List = ApplicationUtil.getInstance().selectListFromQuery(activityQuery, context);
            type1List = ApplicationUtil.getInstance().selectListFromQuery(quizQuery, context);

            if (type4List != null && !type4List.isEmpty()) {
                for (int i = 0; i < type4List.size(); i++) {
                    finalList.add(type4List.get(i));
                }
            } else {
                System.out.println("activity list is empty");
            }

            // A null quiz result is skipped, and an empty one adds nothing.
            if (type1List != null) {
                for (int i = 0; i < type1List.size(); i++) {
                    finalList.add(type1List.get(i));
                }
            }

            // The three-argument overload binds ApplicationUtil.userId to the single ? bind
            // parameter in the first SELECT; the second SELECT already carries the id inline.
            ArrayList<ArrayList<String>> list = ApplicationUtil.getInstance().selectListFromQuery(context, courseQuery, new String[]{ApplicationUtil.userId});

            if (list != null) {
                for (int i = 0; i < list.size(); i++) {
                    eventList.add(list.get(i));
                }
            }

        } else if (courseID.equals("-20")) {

            // User and local events only, in 10 columns with the raw courseid at position 3.
            // timeend must be at or after the start, and either timestart at or after the start or
            // timeend at or after the end. This branch adds no activity or quiz rows.
            courseQuery = "SELECT distinct e.name, e.description, e.eventtype, e.courseid, e.timestart, e.timeend, e.id,e.calender_uri,e.event_server_id,e.event_location FROM event e  where  (e.eventtype != 'timetable_event') and (e.timestart>="
                    + current_start_time
                    + "  OR e.timeend>="
                    + current_end_time
                    + ") and (e.eventtype = 'user' or e.eventtype = 'local') and (timeend >= "
                    + current_start_time + ")  AND e.user_id ='"
                    + ApplicationUtil.userId + "' ORDER BY e.timeend DESC";

            ArrayList<ArrayList<String>> list = ApplicationUtil.getInstance().selectListFromQuery(courseQuery, context);

            if (list != null) {
                for (int i = 0; i < list.size(); i++) {
                    eventList.add(list.get(i));
                }
            }
        } else if (courseID.equalsIgnoreCase("-30")) {
            // Timetable events only, using the same OR window on timestart and timeend and no
            // current-time test. Column 4 is timestart.
            courseQuery = "SELECT distinct e.name, e.description, e.eventtype, c.full_name, e.timestart, e.timeend, e.id,e.calender_uri,e.event_server_id,e.event_location,c.course_server_id"
                    + " FROM event e left join course c ON e.courseid= c.course_server_id "
                    + " where  (e.eventtype = 'timetable_event') and (e.timestart>=" + current_start_time
                    + "  OR e.timeend>=" + current_end_time + ")  AND e.user_id ='" + ApplicationUtil.userId + "' ORDER BY e.timeend DESC";
            ArrayList<ArrayList<String>> list = ApplicationUtil.getInstance().selectListFromQuery(courseQuery, context);

            if (list != null) {
                for (int i = 0; i < list.size(); i++) {
                    eventList.add(list.get(i));
                }
            }
        } else {

            // For one course: non-timetable events of the user, with the course required by an
            // inner join and training_data left-joined to add four training columns, 14 in all. A
            // course with several training_data rows repeats the event once per match.
            courseQuery = "SELECT distinct e.name, e.description, e.eventtype, c.full_name, e.timestart, e.timeend, e.id,e.calender_uri,e.event_server_id,e.event_location,td.training_server_id,td.training_course_id,td.topic_id,td.block_id FROM event e left join training_data td ON e.courseid=td.training_course_id join course c ON e.courseid= c.course_server_id where (e.eventtype != 'timetable_event') and (c.course_server_id="
                    + DatabaseUtils.sqlEscapeString(courseID) + " and (e.timestart>=" + current_start_time + "  OR e.timeend>=" + current_end_time
                    + ") AND e.user_id ='" + ApplicationUtil.userId + "')ORDER BY e.timeend DESC";

            String activityQuery;
            // For one course, both package variants ignore the user and return every visible
            // activity of the course with available_till at or after the start. The non-package
            // variant also joins activities_users and activities_config and returns 26 columns.
            if (ApplicationUtil.checkApplicationPackage(context)) {
                if (ApplicationConstantBase.BUILD_CONFIG == 1) {
                    activityQuery = "SELECT distinct a.name, a.description, a.mod_name, c.full_name, a.available_till, a.available_from, a.type, a.topic_name, a.server_id ,t.topic_server_id ,a.resubmitflag , c.course_server_id FROM activities a  join topic t ON a.topic_server_id= t.topic_server_id AND t.visible !='0' join course c ON c.course_server_id =t.course_server_id  where ( c.course_server_id ="
                            + DatabaseUtils.sqlEscapeString(courseID) + " and a.available_till >= '" + current_start_time + "'  AND a.visible !='0')ORDER BY a.available_till DESC";
                } else {
                    activityQuery = "SELECT distinct a.name, a.description, a.mod_name, c.full_name, a.available_till, a.available_from, a.type, a.topic_name, a.server_id ,t.topic_server_id ,a.resubmitflag , c.course_server_id FROM activities a  join topic t ON a.topic_server_id= t.topic_server_id AND t.visible !='0' join course c ON c.course_server_id =t.course_server_id  where ( c.course_server_id ="
                            + DatabaseUtils.sqlEscapeString(courseID) + " and a.available_till >= '" + current_start_time + "'  AND a.visible !='0')ORDER BY a.available_till DESC";
                }
            } else {
                activityQuery = "SELECT distinct a.name, a.description, a.mod_name, c.full_name, a.available_till, a.available_from, a.type, a.topic_name, a.server_id ,t.topic_server_id ,a.resubmitflag, au.is_submit, loc.module_name, loc.is_access, loc.lock_message,ac.is_online_type,ac.is_file_type, grade.grade, grade.gradingstatus,grade.gradedby,sub.submit_id,c.course_server_id,am.user_marks, am.hightest_marks, am.avg_marks,sub.status  FROM activities a join activities_users au ON (au.server_id = a.server_id and au.mod_name = a.mod_name) join activities_config ac ON (ac.assignment_server_id = a.server_id and ac.mod_name = a.mod_name) left JOIN assignment_grade_detail grade ON (grade.assignment_server_id = a.server_id and grade.mod_name = a.mod_name) left join assignment_submit sub ON (sub.server_id = a.server_id and sub.mod_name = a.mod_name) left join assignment_marks am ON (am.activity_server_id = a.server_id and am.type = a.mod_name)  left Join lock_module loc on(a.server_id =loc.lock_server_id and a.mod_name = loc.module_name)  join topic t ON a.topic_server_id= t.topic_server_id AND t.visible !='0' join course c ON c.course_server_id =t.course_server_id  where ( c.course_server_id ="
                        + DatabaseUtils.sqlEscapeString(courseID) + " and a.available_till >= " + current_start_time + " AND a.visible !='0')ORDER BY a.available_till DESC";
            }

            // Quizzes of the course still available at the start, with no per-user join, in the
            // same 15 columns as the -1 branch.
            String quizQuery = "SELECT distinct a.name, a.description, a.mod_name, c.full_name, a.available_till, a.available_from, a.type, a.topic_name, a.quiz_server_id ,t.topic_server_id, a.resubmitflag, a.display_feedback, loc.module_name, loc.is_access, loc.lock_message  FROM quiz a left join lock_module loc on(a.quiz_server_id = loc.lock_server_id and loc.module_name = 'quiz'  )   join topic t ON a.topic_id= t.topic_server_id AND t.visible !='0' join course c ON c.course_server_id =t.course_server_id  where ( c.course_server_id ="
                    + DatabaseUtils.sqlEscapeString(courseID) + " AND a.visible !='0' and a.available_till >= " + current_start_time + " )ORDER BY a.available_till DESC";

            type4List = ApplicationUtil.getInstance().selectListFromQuery(activityQuery, context);
            type1List = ApplicationUtil.getInstance().selectListFromQuery(quizQuery, context);

            if (type4List != null && !type4List.isEmpty()) {
                for (int i = 0; i < type4List.size(); i++) {
                    finalList.add(type4List.get(i));
                }
            } else {
                System.out.println("activity list is empty");
            }

            if (type1List != null) {
                for (int i = 0; i < type1List.size(); i++) {
                    finalList.add(type1List.get(i));
                }
            }

            // The event query runs last, but its rows go into eventList before the activity and
            // quiz rows are appended below.
            ArrayList<ArrayList<String>> list = ApplicationUtil.getInstance().selectListFromQuery(courseQuery, context);

            if (list != null) {
                for (int i = 0; i < list.size(); i++) {
                    eventList.add(list.get(i));
                }
            }

        }

        // Activity and quiz rows are placed after the event rows. Because Arrays.sort on objects
        // is stable, rows with an equal column 4 keep that order: events, then activities, then
        // quizzes.
        if (!finalList.isEmpty()) {
            for (int i = 0; i < finalList.size(); i++) {
                eventList.add(finalList.get(i));
                System.out.println("event selected total is in if PRINT SIZE OF LIST ALL" + eventList.size());
            }
        } else {
            System.out.println("activity list is empty");
        }
        if (!eventList.isEmpty()) {
            // Sorting happens on an array copy; the list is then cleared and refilled from that
            // copy.
            Object[] itemName = eventList.toArray();
            Arrays.sort(itemName, new Comparator<Object>() {
                public int compare(Object object1, Object object2) {
                    ArrayList<String> alist1 = (ArrayList<String>) object1;
                    ArrayList<String> alist2 = (ArrayList<String>) object2;

                    // Position 4 is compared as text with String.compareTo. For digit strings of
                    // equal length this matches numeric order, so 1700000000 sorts before
                    // 1700003600. A row with fewer than five columns, or a null at position 4,
                    // throws out of the sort.
                    String timeStart = alist1.get(4);
                    String timeEnd = alist2.get(4);

                    return timeStart.compareTo(timeEnd);
                }

            });

            eventList.clear();
            for (Object item : itemName) {
                ArrayList<String> lst = (ArrayList<String>) item;
                // local events are kept only when they start before the end of the range
                if (lst.get(2).equals("local")) {
                    // With current_end_time 2000, a local row whose column 4 holds 2500 is
                    // dropped, while one holding 2000 is kept because the test is inclusive.
                    // Column 2 is eventtype for event rows and mod_name for activity and quiz
                    // rows, and any row whose value there is exactly local is tested.
                    if (current_end_time >= Long.parseLong(lst.get(4))) {
                        eventList.add(item);
                    }
                } else {
                    // All other rows pass through in sorted order.
                    eventList.add(item);
                }
            }

        }

        // Elements are row lists only; this method adds no header strings.
        return eventList;
    }

    /**
     * to load EventList Localy
     *
     * @param current_start_time
     * @param current_end_time
     * @param courseID
     * @return list of Events
     * @throws Exception
     */
    public ArrayList<Object> loadCustomEventListCalender(long current_start_time, long current_end_time,
                                                         String courseID) throws Exception {
        // Unlike loadCustomEventList, the result mixes row lists with String day headers, so
        // callers must check each element's type before casting it.
        ArrayList<Object> eventList = new ArrayList<Object>();
        ArrayList<ArrayList<String>> type4List = new ArrayList<ArrayList<String>>();
        ArrayList<ArrayList<String>> type1List = new ArrayList<ArrayList<String>>();
        ArrayList<ArrayList<String>> finalList = new ArrayList<ArrayList<String>>();
        String courseQuery = null;
        // -1 covers everything, and -20 only user and local events. Any other value, including
        // -30, is treated as a course server id, because this method has no timetable branch.
        if (courseID.equals("-1")) {

            // Used to keep only course events, activities and quizzes whose course update_time is
            // non-zero and earlier than now.
            long currentRefTime = ApplicationUtil.getCurrentUnixTime();

            // The window is on timeend alone, inclusive at both ends. The first SELECT takes
            // events whose courseid is 0, and the second takes events of the user's visible
            // enrolled courses. Both put timeend at column 4, so the calendar sorts and groups by
            // end time. training_data adds four columns, 15 in total.
            courseQuery = " SELECT   distinct e.name, e.description, e.eventtype,c.full_name , e.timeend, e.timestart,e.id,e.calender_uri,e.event_server_id, e.event_location,td.training_server_id,td.training_course_id,td.topic_id,td.block_id,c.course_server_id from event e left join course c on c.course_server_id=e.courseid left join training_data td ON e.courseid=td.training_course_id where courseid IS 0 AND e.timeend >= "
                    + current_start_time + " and  e.timeend <=" + current_end_time + " AND e.user_id ='" + ApplicationUtil.userId
                    + "' UNION SELECT distinct e.name, e.description, e.eventtype,c.full_name , e.timeend, e.timestart, e.id,e.calender_uri,e.event_server_id,e.event_location,td.training_server_id,td.training_course_id,td.topic_id,td.block_id,c.course_server_id FROM event e left join course c on c.course_server_id=e.courseid JOIN course_user cu ON (cu.visible_status > 0 AND cu.course_server_id = c.course_server_id AND cu.user_id = '"
                    + ApplicationUtil.userId + "') left join training_data td ON e.courseid=td.training_course_id  where (timeend >= "
                    + current_start_time + " and  timeend <=" + current_end_time + " AND c.update_time <'"
                    + currentRefTime + "' AND c.update_time !='0' and  e.user_id ='" + ApplicationUtil.userId
                    + "')ORDER BY e.timeend DESC";

            String activityQuery;
            // Activities are selected by available_till inside the range. The package with
            // BUILD_CONFIG 1 drops the visible_status test on course_user. The package variants
            // return 21 columns, while the non-package one adds grade and submission data for 26.
            if (ApplicationUtil.checkApplicationPackage(context)) {

                if (ApplicationConstantBase.BUILD_CONFIG == 1) {
                    activityQuery = "SELECT  a.name, a.description, a.mod_name, c.full_name, a.available_till, a.available_from, a.type, a.topic_name, a.server_id ,t.topic_server_id ,a.resubmitflag, au.is_submit,loc.module_name, loc.is_access, loc.lock_message,ac.is_online_type,ac.is_file_type, c.course_server_id,am.user_marks, am.hightest_marks, am.avg_marks FROM activities a join activities_users au ON(au.server_id = a.server_id and au.mod_name = a.mod_name) join activities_config ac ON (ac.assignment_server_id = a.server_id and ac.mod_name = a.mod_name) left join assignment_marks am ON (am.activity_server_id = a.server_id and am.type = a.mod_name)  left Join lock_module loc on(a.server_id =loc.lock_server_id  and a.mod_name = loc.module_name )  join topic t ON a.topic_server_id= t.topic_server_id AND t.visible !='0' join course c ON c.course_server_id =t.course_server_id JOIN course_user cu ON(cu.course_server_id = c.course_server_id AND cu.user_id = '"
                            + ApplicationUtil.userId + "') where(  a.available_till >= " + current_start_time
                            + " and a.available_till <= " + current_end_time + " AND c.update_time <'" + currentRefTime
                            + "' AND c.update_time !='0' AND a.visible !='0' AND au.user_id = '" + ApplicationUtil.userId
                            + "'  )ORDER BY a.available_from DESC";
                } else {
                    activityQuery = "SELECT  a.name, a.description, a.mod_name, c.full_name, a.available_till, a.available_from, a.type, a.topic_name, a.server_id ,t.topic_server_id ,a.resubmitflag, au.is_submit,loc.module_name, loc.is_access, loc.lock_message,ac.is_online_type,ac.is_file_type, c.course_server_id,am.user_marks, am.hightest_marks, am.avg_marks FROM activities a join activities_users au ON(au.server_id = a.server_id and au.mod_name = a.mod_name) join activities_config ac ON (ac.assignment_server_id = a.server_id and ac.mod_name = a.mod_name) left join assignment_marks am ON (am.activity_server_id = a.server_id and am.type = a.mod_name)  left Join lock_module loc on(a.server_id =loc.lock_server_id  and a.mod_name = loc.module_name )  join topic t ON a.topic_server_id= t.topic_server_id AND t.visible !='0' join course c ON c.course_server_id =t.course_server_id JOIN course_user cu ON(cu.visible_status > 0 AND cu.course_server_id = c.course_server_id AND cu.user_id = '"
                            + ApplicationUtil.userId + "') where(  a.available_till >= " + current_start_time
                            + " and a.available_till <= " + current_end_time + " AND c.update_time <'" + currentRefTime
                            + "' AND c.update_time !='0' AND a.visible !='0' AND au.user_id = '" + ApplicationUtil.userId
                            + "'  )ORDER BY a.available_from DESC";
                }

            } else {

                activityQuery = "SELECT  a.name, a.description, a.mod_name, c.full_name, a.available_till, a.available_from, a.type, a.topic_name, a.server_id ,t.topic_server_id ,a.resubmitflag, au.is_submit,loc.module_name, loc.is_access, loc.lock_message,ac.is_online_type,ac.is_file_type, grade.grade, grade.gradingstatus,grade.gradedby,sub.submit_id,c.course_server_id,am.user_marks, am.hightest_marks, am.avg_marks,sub.status  FROM activities a join activities_users au ON(au.server_id = a.server_id and au.mod_name = a.mod_name) join activities_config ac ON (ac.assignment_server_id = a.server_id and ac.mod_name = a.mod_name) left JOIN assignment_grade_detail grade ON (grade.assignment_server_id = a.server_id and grade.mod_name = a.mod_name ) left join assignment_submit sub ON (sub.server_id = a.server_id and sub.mod_name = a.mod_name) left join assignment_marks am ON (am.activity_server_id = a.server_id and am.type = a.mod_name)  left Join lock_module loc on(a.server_id =loc.lock_server_id  and a.mod_name = loc.module_name )  join topic t ON a.topic_server_id= t.topic_server_id AND t.visible !='0' join course c ON c.course_server_id =t.course_server_id JOIN course_user cu ON(cu.visible_status > 0 AND cu.course_server_id = c.course_server_id AND cu.user_id = '"
                        + ApplicationUtil.userId + "') where(  a.available_till >= " + current_start_time
                        + " and a.available_till <= " + current_end_time + " AND c.update_time <'" + currentRefTime
                        + "' AND c.update_time !='0' AND a.visible !='0' AND au.user_id = '" + ApplicationUtil.userId
                        + "'  )ORDER BY a.available_from DESC";
            }

            String quizQuery;
            // Quizzes are chosen by available_from inside the range, yet column 4 is still
            // available_till. A quiz is therefore sorted and grouped under its closing day rather
            // than the day it opens.
            if (ApplicationUtil.checkApplicationPackage(context) && ApplicationConstantBase.BUILD_CONFIG == 1) {

                quizQuery = "SELECT  a.name, a.description, a.mod_name, c.full_name, a.available_till, a.available_from, a.type, a.topic_name, a.quiz_server_id ,t.topic_server_id, a.resubmitflag, a.display_feedback,loc.module_name, loc.is_access, loc.lock_message FROM quiz a join quiz_user qu ON (qu.quiz_server_id = a.quiz_server_id) left Join lock_module loc on(a.quiz_server_id =loc.lock_server_id and loc.module_name = 'quiz'  )  join topic t ON a.topic_id= t.topic_server_id AND t.visible !='0' join course c ON c.course_server_id =t.course_server_id JOIN course_user cu ON(cu.course_server_id = c.course_server_id AND cu.user_id = '"
                        + ApplicationUtil.userId + "' ) where(  a.available_from >= " + current_start_time
                        + " and a.available_from <= " + current_end_time + " AND a.visible !='0' AND c.update_time <'"
                        + currentRefTime + "' AND c.update_time !='0' AND qu.user_id = '" + ApplicationUtil.userId
                        + "' )ORDER BY a.available_from DESC";
            } else {
                quizQuery = "SELECT  a.name, a.description, a.mod_name, c.full_name, a.available_till, a.available_from, a.type, a.topic_name, a.quiz_server_id ,t.topic_server_id, a.resubmitflag, a.display_feedback,loc.module_name, loc.is_access, loc.lock_message FROM quiz a join quiz_user qu ON (qu.quiz_server_id = a.quiz_server_id) left Join lock_module loc on(a.quiz_server_id =loc.lock_server_id and loc.module_name = 'quiz'  )  join topic t ON a.topic_id= t.topic_server_id AND t.visible !='0' join course c ON c.course_server_id =t.course_server_id JOIN course_user cu ON(cu.visible_status > 0 AND cu.course_server_id = c.course_server_id AND cu.user_id = '"
                        + ApplicationUtil.userId + "' ) where(  a.available_from >= " + current_start_time
                        + " and a.available_from <= " + current_end_time + " AND a.visible !='0' AND c.update_time <'"
                        + currentRefTime + "' AND c.update_time !='0' AND qu.user_id = '" + ApplicationUtil.userId
                        + "' )ORDER BY a.available_from DESC";
            }

            // Activity rows are merged before quiz rows, as in loadCustomEventList.
            type4List = ApplicationUtil.getInstance().selectListFromQuery(activityQuery, context);
            type1List = ApplicationUtil.getInstance().selectListFromQuery(quizQuery, context);

            if (type4List != null && !type4List.isEmpty()) {
                for (int i = 0; i < type4List.size(); i++) {
                    finalList.add(type4List.get(i));
                }
            } else {
                System.out.println("activity list is empty");
            }

            if (type1List != null) {
                for (int i = 0; i < type1List.size(); i++) {
                    finalList.add(type1List.get(i));
                }

            }

            ArrayList<ArrayList<String>> list = ApplicationUtil.getInstance().selectListFromQuery(courseQuery, context);

            if (list != null) {
                for (int i = 0; i < list.size(); i++) {
                    eventList.add(list.get(i));
                }
            }

        } else if (courseID.equals("-20")) {

            // User and local events with timeend inside the range, in 10 columns with the raw
            // courseid at position 3. The two println calls only trace the query.
            courseQuery = "SELECT distinct e.name, e.description, e.eventtype, e.courseid, e.timeend, e.timestart, e.id,e.calender_uri,e.event_server_id,e.event_location FROM event e where (e.eventtype = 'user' or e.eventtype = 'local') and (timeend >= "
                    + current_start_time + " and  timeend <=" + current_end_time + ") AND e.user_id ='"
                    + ApplicationUtil.userId + "' ORDER BY e.timeend DESC";

            System.out.println("query event in tab query courseID----? " + courseID + " and query");
            System.out.println("query1 in event tab is----> " + courseQuery);

            ArrayList<ArrayList<String>> list = ApplicationUtil.getInstance().selectListFromQuery(courseQuery, context);

            if (list != null) {
                for (int i = 0; i < list.size(); i++) {
                    eventList.add(list.get(i));
                }
            }
        } else {

            // For one course: events of the user ending inside the range, with the course required
            // by an inner join and training columns left-joined, 14 columns in all with timeend at
            // position 4.
            courseQuery = "SELECT distinct e.name, e.description, e.eventtype, c.full_name, e.timeend, e.timestart, e.id,e.calender_uri,e.event_server_id, e.event_location,td.training_server_id,td.training_course_id,td.topic_id,td.block_id FROM event e left join training_data td ON e.courseid=td.training_course_id join course c ON e.courseid= c.course_server_id where (c.course_server_id="
                    + DatabaseUtils.sqlEscapeString(courseID) + " and timeend >= " + current_start_time + " and  timeend <=" + current_end_time
                    + " AND e.user_id ='" + ApplicationUtil.userId + "')ORDER BY e.timeend DESC";

            String activityQuery;
            // Both variants take every visible activity of the course with available_till in the
            // range and no per-user condition. The package variant leaves out the grade and
            // submission columns, returning 18 instead of 26.
            if (ApplicationUtil.checkApplicationPackage(context)) {
                activityQuery = "SELECT  a.name, a.description, a.mod_name, c.full_name, a.available_till, a.available_from, a.type, a.topic_name, a.server_id ,t.topic_server_id ,a.resubmitflag, au.is_submit, loc.module_name, loc.is_access, loc.lock_message,ac.is_online_type,ac.is_file_type, c.course_server_id FROM activities a join activities_users au ON (au.server_id = a.server_id and au.mod_name = a.mod_name) join activities_config ac ON (ac.assignment_server_id = a.server_id and ac.mod_name = a.mod_name) left join assignment_marks am ON (am.activity_server_id = a.server_id and am.type = a.mod_name)  left Join lock_module loc on(a.server_id =loc.lock_server_id and a.mod_name = loc.module_name)   join topic t ON a.topic_server_id= t.topic_server_id AND t.visible !='0' join course c ON c.course_server_id =t.course_server_id  where ( c.course_server_id ="
                        + DatabaseUtils.sqlEscapeString(courseID) + " and a.available_till >= " + current_start_time
                        + " and a.available_till <= " + current_end_time + " AND a.visible !='0')ORDER BY a.available_till DESC";
            } else {
                activityQuery = "SELECT  a.name, a.description, a.mod_name, c.full_name, a.available_till, a.available_from, a.type, a.topic_name, a.server_id ,t.topic_server_id ,a.resubmitflag, au.is_submit, loc.module_name, loc.is_access, loc.lock_message,ac.is_online_type,ac.is_file_type, grade.grade, grade.gradingstatus,grade.gradedby,sub.submit_id,c.course_server_id,am.user_marks, am.hightest_marks, am.avg_marks,sub.status  FROM activities a join activities_users au ON (au.server_id = a.server_id and au.mod_name = a.mod_name) join activities_config ac ON (ac.assignment_server_id = a.server_id and ac.mod_name = a.mod_name) left JOIN assignment_grade_detail grade ON (grade.assignment_server_id = a.server_id and grade.mod_name = a.mod_name) left join assignment_submit sub ON (sub.server_id = a.server_id and sub.mod_name = a.mod_name) left join assignment_marks am ON (am.activity_server_id = a.server_id and am.type = a.mod_name)  left Join lock_module loc on(a.server_id =loc.lock_server_id and a.mod_name = loc.module_name)   join topic t ON a.topic_server_id= t.topic_server_id AND t.visible !='0' join course c ON c.course_server_id =t.course_server_id  where ( c.course_server_id ="
                        + DatabaseUtils.sqlEscapeString(courseID) + " and a.available_till >= " + current_start_time
                        + " and a.available_till <= " + current_end_time + " AND a.visible !='0')ORDER BY a.available_till DESC";
            }

            // Quizzes of the course opening inside the range, again with available_till at column
            // 4.
            String quizQuery = "SELECT  a.name, a.description, a.mod_name, c.full_name, a.available_till, a.available_from, a.type, a.topic_name, a.quiz_server_id ,t.topic_server_id, a.resubmitflag, a.display_feedback, loc.module_name, loc.is_access, loc.lock_message  FROM quiz a left join lock_module loc on(a.quiz_server_id = loc.lock_server_id and loc.module_name = 'quiz'  )   join topic t ON a.topic_id= t.topic_server_id AND t.visible !='0' join course c ON c.course_server_id =t.course_server_id  where ( c.course_server_id ="
                    + DatabaseUtils.sqlEscapeString(courseID) + " AND a.visible !='0' and a.available_from >= " + current_start_time
                    + " and a.available_from <= " + current_end_time + ")ORDER BY a.available_till DESC";

            type4List = ApplicationUtil.getInstance().selectListFromQuery(activityQuery, context);
            type1List = ApplicationUtil.getInstance().selectListFromQuery(quizQuery, context);
            if (type4List != null && !type4List.isEmpty()) {
                for (int i = 0; i < type4List.size(); i++) {
                    finalList.add(type4List.get(i));
                }
            } else {
                System.out.println("activity list is empty");
            }

            if (type1List != null) {
                for (int i = 0; i < type1List.size(); i++) {
                    finalList.add(type1List.get(i));
                }

            }

            ArrayList<ArrayList<String>> list = ApplicationUtil.getInstance().selectListFromQuery(courseQuery, context);

            if (list != null) {
                for (int i = 0; i < list.size(); i++) {
                    eventList.add(list.get(i));
                }
            }

        }

        // As in loadCustomEventList, activity and quiz rows follow the event rows, and the stable
        // sort keeps that order among ties.
        if (!finalList.isEmpty()) {
            for (int i = 0; i < finalList.size(); i++) {

                eventList.add(finalList.get(i));
                System.out.println("event selected total is in if PRINT SIZE OF LIST ALL" + eventList.size());
            }

        } else {
            System.out.println("activity list is empty");

        }

        if (!eventList.isEmpty()) {
            Object[] itemName = eventList.toArray();
            Arrays.sort(itemName, new Comparator<Object>() {
                public int compare(Object object1, Object object2) {
                    ArrayList<String> alist1 = (ArrayList<String>) object1;
                    ArrayList<String> alist2 = (ArrayList<String>) object2;

                    String timeStart = alist1.get(4);
                    String timeEnd = alist2.get(4);

                    return timeStart.compareTo(timeEnd);
                }

            });

            eventList.clear();
            // a date header string is inserted before the first event of each day
            String prevDate = "";
            for (Object item : itemName) {
                // getDateString receives column 4 as a long: timeend for event rows and
                // available_till for activity and quiz rows. A non-numeric value throws
                // NumberFormatException out of the method.
                String currentDate = ApplicationUtil.getDateString(Long.parseLong(((ArrayList<String>) item).get(4)));
                // Rows arrive sorted, so equal day strings come together and only the first row of
                // each day gets a header. Rows on days D1, D1, D2 become D1, row, row, D2, row.
                // Grouping relies on the text sort also ordering the numbers.
                if (currentDate.equals(prevDate)) {
                    eventList.add(item);
                } else {
                    eventList.add(currentDate);
                    eventList.add(item);
                    prevDate = currentDate;
                }
            }

        }

        // Returns headers and rows interleaved, or an empty list when nothing matched.
        return eventList;
    }

    /**
     * to load EventList
     *
     * @param filter
     * @return list of Events
     * @throws Exception
     */
    public ArrayList<ArrayList<String>> loadEventList(String filter) throws Exception {
        // Returns two-column rows of time and type, used to mark days. Activity rows carry
        // available_till and mod_name, quiz rows carry available_from and mod_name, and event rows
        // carry timeend and eventtype. The three groups are concatenated with no overall sort.
        ArrayList<ArrayList<String>> eventList = new ArrayList<ArrayList<String>>();
        ArrayList<ArrayList<String>> type4List = new ArrayList<ArrayList<String>>();
        ArrayList<ArrayList<String>> type1List = new ArrayList<ArrayList<String>>();
        ArrayList<ArrayList<String>> finalList = new ArrayList<ArrayList<String>>();

        long currentRefTime;
        String queryType4 = "";
        String queryType1 = "";
        String queryType0 = "";

        // All: every visible activity and quiz of the user's enrolled courses whose course
        // update_time is non-zero and before now, with no time window, plus events that have no
        // course.
        if (filter.equals("All")) {
            currentRefTime = ApplicationUtil.getCurrentUnixTime();
            // With the package and BUILD_CONFIG 1, the course_user join has no visible_status
            // test; otherwise only courses with visible_status above 0 count.
            if (ApplicationUtil.checkApplicationPackage(context) && ApplicationConstantBase.BUILD_CONFIG == 1) {

                queryType4 = "SELECT a.available_till, a.mod_name FROM activities a join topic t on t.topic_server_id=a.topic_server_id AND t.visible !='0' join course c on c.course_server_id=t.course_server_id JOIN course_user cu ON cu.course_server_id = c.course_server_id  AND cu.user_id ='" + ApplicationUtil.userId + "' where c.update_time <'" + currentRefTime + "' AND c.update_time != '0'  and a.visible !=0  ORDER BY a.available_till ASC";
                // Quizzes report available_from as their time but are ordered by available_till in
                // SQL; that ORDER BY only affects order within the quiz block.
                queryType1 = "SELECT a.available_from, a.mod_name FROM quiz a join topic t on t.topic_server_id=a.topic_id AND t.visible !='0' join course c on c.course_server_id=t.course_server_id JOIN course_user cu ON cu.course_server_id = c.course_server_id  AND cu.user_id ='" + ApplicationUtil.userId + "' where c.update_time <'" + currentRefTime + "' AND c.update_time != '0'   and a.visible !=0 ORDER BY a.available_till ASC";
            } else {
                queryType4 = "SELECT a.available_till, a.mod_name FROM activities a join topic t on t.topic_server_id=a.topic_server_id AND t.visible !='0' join course c on c.course_server_id=t.course_server_id JOIN course_user cu ON cu.course_server_id = c.course_server_id AND cu.visible_status > '0' AND cu.user_id ='" + ApplicationUtil.userId + "' where c.update_time <'" + currentRefTime + "' AND c.update_time != '0'  and a.visible !=0  ORDER BY a.available_till ASC";
                queryType1 = "SELECT a.available_from, a.mod_name FROM quiz a join topic t on t.topic_server_id=a.topic_id AND t.visible !='0' join course c on c.course_server_id=t.course_server_id JOIN course_user cu ON cu.course_server_id = c.course_server_id AND cu.visible_status > '0' AND cu.user_id ='" + ApplicationUtil.userId + "' where c.update_time <'" + currentRefTime + "' AND c.update_time != '0'   and a.visible !=0 ORDER BY a.available_till ASC";

            }

            type4List = ApplicationUtil.getInstance().selectListFromQuery(queryType4, context);
            type1List = ApplicationUtil.getInstance().selectListFromQuery(queryType1, context);

            if (type4List != null && !type4List.isEmpty()) {
                for (int i = 0; i < type4List.size(); i++) {
                    finalList.add(type4List.get(i));
                }
            } else {
                System.out.println("activity list is empty");
            }

            if (type1List != null) {
                for (int i = 0; i < type1List.size(); i++) {
                    finalList.add(type1List.get(i));
                }
            }

            // In All mode only events with courseid 0 are added, so events tied to a course are
            // absent from the event part.
            queryType0 = "SELECT  e.timeend, e.eventtype from event e where courseid IS 0 AND e.user_id ='" + ApplicationUtil.userId
                    + "' ORDER BY e.timeend ASC";

        } else if (filter.equals("Personal Event")) {
            // Personal Event: only user and local events of the user. No activity or quiz query
            // runs, so finalList stays empty.
            queryType0 = "SELECT  timeend, eventtype FROM event  WHERE (eventtype = 'user' or eventtype = 'local') AND user_id ='" + ApplicationUtil.userId + "' ORDER BY timeend ASC";
        } else {

            // Any other filter is a course full_name, matched exactly after quoting. These
            // activity and quiz queries have no user or course_user condition, so every visible
            // item of the named course is included.
            if (ApplicationUtil.checkApplicationPackage(context) && ApplicationConstantBase.BUILD_CONFIG == 1) {
                queryType4 = "SELECT  a.available_till, a.mod_name  FROM activities a  join topic t ON a.topic_server_id= t.topic_server_id AND t.visible !='0' join course c ON c.course_server_id =t.course_server_id  where  c.full_name =" + DatabaseUtils.sqlEscapeString(filter) + " and a.visible !=0 ORDER BY a.available_till ASC";
                queryType1 = "SELECT  a.available_from, a.mod_name  FROM quiz  a  join topic t ON a.topic_id= t.topic_server_id AND t.visible !='0' join course c ON c.course_server_id =t.course_server_id  where  c.full_name =" + DatabaseUtils.sqlEscapeString(filter) + " and a.visible !=0 ORDER BY a.available_till ASC";
            } else {
                queryType4 = "SELECT  a.available_till, a.mod_name  FROM activities a  join topic t ON a.topic_server_id= t.topic_server_id AND t.visible !='0' join course c ON c.course_server_id =t.course_server_id  where  c.full_name =" + DatabaseUtils.sqlEscapeString(filter) + " and a.visible !=0 ORDER BY a.available_till ASC";
                queryType1 = "SELECT  a.available_from, a.mod_name  FROM quiz  a  join topic t ON a.topic_id= t.topic_server_id AND t.visible !='0' join course c ON c.course_server_id =t.course_server_id  where  c.full_name =" + DatabaseUtils.sqlEscapeString(filter) + " and a.visible !=0 ORDER BY a.available_till ASC";
            }

            type4List = ApplicationUtil.getInstance().selectListFromQuery(queryType4, context);
            type1List = ApplicationUtil.getInstance().selectListFromQuery(queryType1, context);
            System.out.println("calender assignment query course vise is--->" + queryType4);
            System.out.println("calender quiz query course vise is--->" + queryType1);
            if (type4List != null && !type4List.isEmpty()) {
                for (int i = 0; i < type4List.size(); i++) {
                    finalList.add(type4List.get(i));
                }
            } else {
                System.out.println("activity list is empty");

            }

            if (type1List != null) {
                for (int i = 0; i < type1List.size(); i++) {
                    finalList.add(type1List.get(i));
                }

            }

            // Events joined to the named course and owned by the user. DISTINCT collapses events
            // that share the same timeend and eventtype into a single row.
            queryType0 = "SELECT distinct e.timeend, e.eventtype FROM event e join course c ON e.courseid= c.course_server_id where c.full_name=" + DatabaseUtils.sqlEscapeString(filter) + " AND e.user_id ='" + ApplicationUtil.userId + "' ORDER BY e.timeend ASC";
        }

        System.out.println("query for event is--> " + queryType4);
        System.out.println("query 2 for event is-===> " + queryType0);

        // Runs after the branch in every mode; with Personal Event it is the only query.
        ArrayList<ArrayList<String>> list = ApplicationUtil.getInstance().selectListFromQuery(queryType0, context);

        if (!finalList.isEmpty()) {
            for (int i = 0; i < finalList.size(); i++) {

                eventList.add(finalList.get(i));
            }
        } else {

            System.out.println("activity list is empty");
        }

        if (list != null) {
            for (int i = 0; i < list.size(); i++) {
                eventList.add(list.get(i));
            }
        }


        // Activity rows, then quiz rows, then event rows; empty when nothing matched.
        return eventList;
    }

    /**
     * Loads the event rows matching one id. For PersonalEventAddedActivity it first checks whether
     * eventId is a server id and otherwise treats it as the local id. Any other filter looks the
     * id up by server id among course events.
     */
    public ArrayList<ArrayList<String>> loadEventListById(String filter, String eventId) throws Exception {
        ArrayList<ArrayList<String>> eventList = new ArrayList<ArrayList<String>>();
        String query1 = "";
        if (filter.equals("PersonalEventAddedActivity")) {

            // Probes the event table for a row whose event_server_id equals eventId. The value
            // found only decides which column the main query matches.
            ArrayList<ArrayList<String>> list = ApplicationUtil.getInstance().uploadListFromDB("event", new String[]{"event_server_id"}, "event_server_id" + "=" + DatabaseUtils.sqlEscapeString(eventId), context);
            String id = null;
            if (list != null && !list.isEmpty()) {
                id = list.get(0).get(0);
            }

            if (id != null && !id.isEmpty()) {
                // Matched by server id. courseid is selected twice, giving 10 columns with the
                // same value at positions 3 and 9.
                query1 = "SELECT distinct e.name, e.description, e.eventtype, e.courseid, e.timeend, e.timestart, e.id,e.calender_uri,e.event_server_id,e.courseid FROM event e where ((e.eventtype = 'user' or e.eventtype = 'local') and (e.event_server_id=" + DatabaseUtils.sqlEscapeString(eventId) + ")  AND e.user_id ='" + ApplicationUtil.userId + "' ) ORDER BY e.timeend DESC";
            } else {
                // No row had that server id, so eventId is matched against the local id column
                // instead; this variant returns 9 columns.
                query1 = "SELECT distinct e.name, e.description, e.eventtype, e.courseid, e.timeend, e.timestart, e.id,e.calender_uri,e.event_server_id FROM event e where ((e.eventtype = 'user' or e.eventtype = 'local') and (e.id=" + DatabaseUtils.sqlEscapeString(eventId) + ")  AND e.user_id ='" + ApplicationUtil.userId + "' ) ORDER BY e.timeend DESC";
            }

        } else {
            // Other filters: the inner join with course requires a course row, so events without a
            // course are not found. Course full_name sits at position 3, and no eventtype
            // condition applies.
            query1 = "SELECT distinct e.name, e.description, e.eventtype, c.full_name, e.timeend, e.timestart, e.id,e.calender_uri,e.event_server_id FROM event e join course c on e.courseid= c.course_server_id where " + "(e.event_server_id=" + DatabaseUtils.sqlEscapeString(eventId) + " AND e.user_id ='" + ApplicationUtil.userId + "' )";
        }

        ArrayList<ArrayList<String>> list = ApplicationUtil.getInstance().selectListFromQuery(query1, context);

        if (list != null) {
            for (int i = 0; i < list.size(); i++) {
                eventList.add(list.get(i));
            }
        } else {
            System.out.println("event list is empty");
        }

        // Returns the matching rows, or an empty list when the query gives null or nothing.
        return eventList;
    }

    /**
     * to load EventList for a day (type 0), a range (type 1) or everything from the start time (type 2)
     *
     * @param type
     * @param current_start_time
     * @param current_end_time
     * @param filter
     * @return list of Events
     * @throws Exception
     */
    public ArrayList<ArrayList<String>> loadEventList(int type, long current_start_time, long current_end_time,
                                                      String filter) throws Exception {
        // The final rows are sorted by column 4 as text. Event rows go in before activity and quiz
        // rows, so they stay ahead of them whenever values tie.
        ArrayList<ArrayList<String>> eventList = new ArrayList<ArrayList<String>>();
        ArrayList<ArrayList<String>> type4List;
        ArrayList<ArrayList<String>> type1List;
        ArrayList<ArrayList<String>> finalList = new ArrayList<ArrayList<String>>();
        // Captured once and used in every update_time test, so all queries in one call compare
        // against the same instant.
        long currentRefTime = ApplicationUtil.getCurrentUnixTime();
        String courseQuery = "";

        if (filter.equals("All")) {
            // Types 0 and 1 both window events on timeend, activities on available_till and
            // quizzes on available_from between start and end. Type 0 adds e.courseid as a tenth
            // event column; type 2 drops the upper bound.
            if (type == 0) {
                // UNION of events with courseid 0 and events of visible enrolled courses whose
                // update_time is non-zero and before now. timeend is column 4 in both parts.
                courseQuery = " SELECT  distinct e.name, e.description, e.eventtype,c.full_name , e.timeend, e.timestart,e.id,e.calender_uri,e.event_server_id,e.courseid  from event e left join course c on c.course_server_id=e.courseid where courseid IS 0 AND e.timeend >= "
                        + current_start_time + " and  e.timeend <=" + current_end_time + " AND e.user_id ='" + ApplicationUtil.userId
                        + "' UNION SELECT distinct e.name, e.description, e.eventtype,c.full_name , e.timeend, e.timestart, e.id,e.calender_uri,e.event_server_id,e.courseid FROM event e left join course c on c.course_server_id=e.courseid JOIN course_user cu ON(cu.visible_status > 0 AND cu.course_server_id = c.course_server_id AND cu.user_id = '"
                        + ApplicationUtil.userId + "') where (timeend >= " + current_start_time + " and  timeend <=" + current_end_time
                        + " AND c.update_time <'" + currentRefTime + "' AND c.update_time !='0' and  e.user_id ='" + ApplicationUtil.userId
                        + "')ORDER BY e.timeend DESC";
                String activityQuery = "SELECT  a.name, a.description, a.mod_name, c.full_name, a.available_till, a.available_from, a.type, a.topic_name, a.server_id ,t.topic_server_id ,a.resubmitflag, au.is_submit,loc.module_name, loc.is_access, loc.lock_message,ac.is_online_type,ac.is_file_type, grade.grade, grade.gradingstatus,grade.gradedby,sub.submit_id,c.course_server_id,am.user_marks, am.hightest_marks, am.avg_marks,sub.status FROM activities a join activities_users au ON(au.server_id = a.server_id and au.mod_name = a.mod_name) join activities_config ac ON (ac.assignment_server_id = a.server_id and ac.mod_name = a.mod_name) left JOIN assignment_grade_detail grade ON (grade.assignment_server_id = a.server_id and grade.mod_name = a.mod_name) left join assignment_submit sub ON (sub.server_id = a.server_id and sub.mod_name = a.mod_name) left join assignment_marks am ON (am.activity_server_id = a.server_id and am.type = a.mod_name)  left Join lock_module loc on(a.server_id =loc.lock_server_id  and loc.module_name = a.mod_name )  join topic t ON a.topic_server_id= t.topic_server_id AND t.visible !='0' join course c ON c.course_server_id =t.course_server_id JOIN course_user cu ON(cu.visible_status > 0 AND cu.course_server_id = c.course_server_id AND cu.user_id = '"
                        + ApplicationUtil.userId + "') where(  a.available_till >= " + current_start_time
                        + " and a.available_till <= " + current_end_time + " AND c.update_time <'" + currentRefTime
                        + "' AND c.update_time !='0' AND a.visible !='0' AND au.user_id = '" + ApplicationUtil.userId
                        + "'  )ORDER BY a.available_from DESC";
                // Quizzes are chosen by available_from in the range, but column 4 is
                // available_till, so the final sort places them by closing time.
                String quizQuery = "SELECT  a.name, a.description, a.mod_name, c.full_name, a.available_till, a.available_from, a.type, a.topic_name, a.quiz_server_id ,t.topic_server_id, a.resubmitflag, a.display_feedback,loc.module_name, loc.is_access, loc.lock_message FROM quiz a join quiz_user qu ON (qu.quiz_server_id = a.quiz_server_id) left Join lock_module loc on(a.quiz_server_id =loc.lock_server_id and loc.module_name = 'quiz'  )  join topic t ON a.topic_id= t.topic_server_id AND t.visible !='0' join course c ON c.course_server_id =t.course_server_id JOIN course_user cu ON(cu.visible_status > 0 AND cu.course_server_id = c.course_server_id AND cu.user_id = '"
                        + ApplicationUtil.userId + "' ) where(  a.available_from >= " + current_start_time
                        + " and a.available_from <= " + current_end_time + " AND a.visible !='0' AND c.update_time <'"
                        + currentRefTime + "' AND c.update_time !='0' AND qu.user_id = '" + ApplicationUtil.userId
                        + "' )ORDER BY a.available_from DESC";
                type4List = ApplicationUtil.getInstance().selectListFromQuery(activityQuery, context);
                type1List = ApplicationUtil.getInstance().selectListFromQuery(quizQuery, context);
                if (type4List != null && !type4List.isEmpty()) {
                    for (int i = 0; i < type4List.size(); i++) {
                        finalList.add(type4List.get(i));
                    }
                } else {
                    System.out.println("activity list is empty");
                }
                if (type1List != null) {
                    for (int i = 0; i < type1List.size(); i++) {
                        finalList.add(type1List.get(i));
                    }
                }
            } else if (type == 1) {
                courseQuery = " SELECT  distinct e.name, e.description, e.eventtype,c.full_name , e.timeend, e.timestart,e.id,e.calender_uri,e.event_server_id  from event e left join course c on c.course_server_id=e.courseid where courseid IS 0 AND e.timeend >= "
                        + current_start_time + " and  e.timeend <=" + current_end_time + " AND e.user_id ='" + ApplicationUtil.userId
                        + "' UNION SELECT distinct e.name, e.description, e.eventtype,c.full_name , e.timeend, e.timestart, e.id,e.calender_uri,e.event_server_id FROM event e left join course c on c.course_server_id=e.courseid JOIN course_user cu ON(cu.visible_status > 0 AND cu.course_server_id = c.course_server_id AND cu.user_id = '"
                        + ApplicationUtil.userId + "') where( timeend >= " + current_start_time + " and  timeend <=" + current_end_time
                        + " AND c.update_time <'" + currentRefTime + "' AND c.update_time !='0' and  e.user_id ='" + ApplicationUtil.userId
                        + "' )ORDER BY e.timeend DESC";
                String activityQuery = "SELECT  a.name, a.description, a.mod_name, c.full_name, a.available_till, a.available_from, a.type, a.topic_name, a.server_id ,t.topic_server_id ,a.resubmitflag, au.is_submit, loc.module_name, loc.is_access, loc.lock_message,ac.is_online_type,ac.is_file_type, grade.grade, grade.gradingstatus,grade.gradedby,sub.submit_id,c.course_server_id,am.user_marks, am.hightest_marks, am.avg_marks,sub.status FROM activities a join activities_users au ON(au.server_id = a.server_id and au.mod_name = a.mod_name) join activities_config ac ON (ac.assignment_server_id = a.server_id and ac.mod_name = a.mod_name) left JOIN assignment_grade_detail grade ON (grade.assignment_server_id = a.server_id and grade.mod_name = a.mod_name ) left join assignment_submit sub ON (sub.server_id = a.server_id and sub.mod_name = a.mod_name) left join assignment_marks am ON (am.activity_server_id = a.server_id and am.type = a.mod_name)  left Join lock_module loc on(a.server_id =loc.lock_server_id and a.mod_name = loc.module_name)  join topic t ON a.topic_server_id= t.topic_server_id AND t.visible !='0'  join course c ON c.course_server_id =t.course_server_id JOIN course_user cu ON(cu.visible_status > 0 AND cu.course_server_id = c.course_server_id AND cu.user_id = '"
                        + ApplicationUtil.userId + "') where  (a.available_till >= " + current_start_time
                        + " and a.available_till <= " + current_end_time + " AND a.visible !='0' AND c.update_time <'"
                        + currentRefTime + "' AND c.update_time !='0' AND au.user_id = '" + ApplicationUtil.userId
                        + "' )ORDER BY a.available_till DESC";
                String quizQuery = "SELECT  a.name, a.description, a.mod_name, c.full_name, a.available_till, a.available_from, a.type, a.topic_name, a.quiz_server_id ,t.topic_server_id, a.resubmitflag, a.display_feedback, loc.module_name, loc.is_access, loc.lock_message FROM quiz a join quiz_user qu ON (qu.quiz_server_id = a.quiz_server_id) left Join lock_module loc on(a.quiz_server_id =loc.lock_server_id and loc.module_name = 'quiz'  )   join topic t ON a.topic_id= t.topic_server_id AND t.visible !='0'  join course c ON c.course_server_id =t.course_server_id JOIN course_user cu ON(cu.visible_status > 0 AND cu.course_server_id = c.course_server_id  AND cu.user_id = '"
                        + ApplicationUtil.userId + "') where  (a.available_from >= " + current_start_time
                        + " and a.available_from <= " + current_end_time + " AND a.visible !='0' AND c.update_time <'"
                        + currentRefTime + "' AND c.update_time !='0' AND qu.user_id = '" + ApplicationUtil.userId
                        + "' )ORDER BY a.available_till DESC";
                type4List = ApplicationUtil.getInstance().selectListFromQuery(activityQuery, context);
                type1List = ApplicationUtil.getInstance().selectListFromQuery(quizQuery, context);
                if (type4List != null && !type4List.isEmpty()) {
                    for (int i = 0; i < type4List.size(); i++) {
                        finalList.add(type4List.get(i));
                    }
                } else {
                    System.out.println("activity list is empty");
                }
                if (type1List != null) {
                    for (int i = 0; i < type1List.size(); i++) {
                        finalList.add(type1List.get(i));
                    }
                }
            } else if (type == 2) {
                // Type 2 keeps everything ending at or after the start, with no upper bound; event
                // rows here have 9 columns.
                courseQuery = "SELECT  distinct e.name, e.description, e.eventtype,c.full_name  , e.timeend, e.timestart,e.id,e.calender_uri,e.event_server_id  from event e left join course c on c.course_server_id=e.courseid where courseid IS 0 AND timeend >= "
                        + current_start_time + " AND e.user_id ='" + ApplicationUtil.userId
                        + "' UNION SELECT distinct e.name, e.description, e.eventtype,c.full_name , e.timeend, e.timestart, e.id,e.calender_uri,e.event_server_id FROM event e left join course c on c.course_server_id=e.courseid JOIN course_user cu ON(cu.visible_status > 0 AND cu.course_server_id = c.course_server_id AND cu.user_id = '"
                        + ApplicationUtil.userId + "') where (timeend >= " + current_start_time + " AND c.update_time <'"
                        + currentRefTime + "' AND c.update_time !='0'  AND e.user_id ='" + ApplicationUtil.userId
                        + "')ORDER BY e.timeend DESC";
                String activityQuery = "SELECT  a.name, a.description, a.mod_name, c.full_name, a.available_till, a.available_from, a.type, a.topic_name, a.server_id ,t.topic_server_id ,a.resubmitflag, au.is_submit, loc.module_name, loc.is_access, loc.lock_message,ac.is_online_type,ac.is_file_type, grade.grade, grade.gradingstatus,grade.gradedby,sub.submit_id,c.course_server_id,am.user_marks, am.hightest_marks, am.avg_marks,sub.status FROM activities a  join activities_users au ON(au.server_id = a.server_id and au.mod_name = a.mod_name) join activities_config ac ON (ac.assignment_server_id = a.server_id and ac.mod_name = a.mod_name) left JOIN assignment_grade_detail grade ON (grade.assignment_server_id = a.server_id and grade.mod_name = a.mod_name) left join assignment_submit sub ON (sub.server_id = a.server_id and sub.mod_name = a.mod_name) left join assignment_marks am ON (am.activity_server_id = a.server_id and am.type = a.mod_name)  left  Join lock_module loc on(a.server_id =loc.lock_server_id and a.mod_name = loc.module_name)  JOIN topic t ON a.topic_server_id= t.topic_server_id AND t.visible !='0'  join course c ON c.course_server_id =t.course_server_id JOIN course_user cu ON(cu.visible_status > 0 AND cu.course_server_id = c.course_server_id AND cu.user_id = '"
                        + ApplicationUtil.userId + "') where  (a.available_till >= " + current_start_time
                        + " AND c.update_time <'" + currentRefTime
                        + "' AND a.visible !='0' AND c.update_time !='0' AND au.user_id = '" + ApplicationUtil.userId
                        + "' )ORDER BY a.available_till DESC";
                String quizQuery = "SELECT  a.name, a.description, a.mod_name, c.full_name, a.available_till, a.available_from, a.type, a.topic_name, a.quiz_server_id ,t.topic_server_id, a.resubmitflag, a.display_feedback, loc.module_name, loc.is_access, loc.lock_message  FROM quiz a join quiz_user qu ON (qu.quiz_server_id = a.quiz_server_id) left Join lock_module loc on(a.quiz_server_id =loc.lock_server_id and loc.module_name = 'quiz'  )  join topic t ON a.topic_id= t.topic_server_id AND t.visible !='0'  join course c ON c.course_server_id =t.course_server_id JOIN course_user cu ON(cu.visible_status > 0 AND cu.course_server_id = c.course_server_id AND cu.user_id = '"
                        + ApplicationUtil.userId + "') where  (a.available_from >= " + current_start_time
                        + " AND c.update_time <'" + currentRefTime
                        + "' AND a.visible !='0' AND c.update_time !='0' AND qu.user_id = '" + ApplicationUtil.userId
                        + "')ORDER BY a.available_till DESC";
                type4List = ApplicationUtil.getInstance().selectListFromQuery(activityQuery, context);
                type1List = ApplicationUtil.getInstance().selectListFromQuery(quizQuery, context);
                if (type4List != null && !type4List.isEmpty()) {
                    for (int i = 0; i < type4List.size(); i++) {
                        finalList.add(type4List.get(i));
                    }
                } else {
                    System.out.println("activity list is empty");
                }
                if (type1List != null) {
                    for (int i = 0; i < type1List.size(); i++) {
                        finalList.add(type1List.get(i));
                    }
                }
                System.out.println("event all type 2 merged list size is---->" + finalList.size() + "list is---->" + finalList);
            }
            // Runs whatever the type. For a type other than 0, 1 or 2, courseQuery is still the
            // empty string it was initialised with.
            ArrayList<ArrayList<String>> list = ApplicationUtil.getInstance().selectListFromQuery(courseQuery, context);
            if (list != null) {
                for (int i = 0; i < list.size(); i++) {
                    eventList.add(list.get(i));
                }
            }
        } else if (filter.equals("Personal Event")) {
            // Personal Event: user and local events only. Types 0 and 1 use the same window, and
            // type 2 drops the upper bound. Event rows carry courseid at both position 3 and
            // position 9.
            if (type == 0) {
                courseQuery = "SELECT distinct e.name, e.description, e.eventtype, e.courseid, e.timeend, e.timestart, e.id,e.calender_uri,e.event_server_id,e.courseid FROM event e where (e.eventtype = 'user' or e.eventtype = 'local') and (timeend >= "
                        + current_start_time + " and  timeend <=" + current_end_time + ") AND e.user_id ='"
                        + ApplicationUtil.userId + "' ORDER BY e.timeend DESC";
            } else if (type == 1) {
                courseQuery = "SELECT distinct e.name, e.description, e.eventtype, e.courseid, e.timeend, e.timestart, e.id,e.calender_uri,e.event_server_id,e.courseid FROM event e where (e.eventtype = 'user' or e.eventtype = 'local') and (timeend >= "
                        + current_start_time + " and  timeend <=" + current_end_time + ") AND e.user_id ='"
                        + ApplicationUtil.userId + "' ORDER BY e.timeend DESC";
            } else if (type == 2) {
                courseQuery = "SELECT distinct e.name, e.description, e.eventtype, e.courseid, e.timeend, e.timestart, e.id,e.calender_uri,e.event_server_id,e.courseid FROM event e where (e.eventtype = 'user' or e.eventtype = 'local') and (timeend >= "
                        + current_start_time + ") AND e.user_id ='" + ApplicationUtil.userId + "' ORDER BY e.timeend DESC";
            }
            ArrayList<ArrayList<String>> list = ApplicationUtil.getInstance().selectListFromQuery(courseQuery, context);
            if (list != null) {
                for (int i = 0; i < list.size(); i++) {
                    eventList.add(list.get(i));
                }
            }
        } else {
            String activityQuery;
            String eventQuery;
            // Course full_name filter. Types 0 and 1 take events ending in the range, activities
            // due in it and quizzes opening in it, with no user condition on activities or
            // quizzes.
            if (type == 0) {
                eventQuery = "SELECT distinct e.name, e.description, e.eventtype, c.full_name, e.timeend, e.timestart, e.id,e.calender_uri,e.event_server_id,e.courseid FROM event e join course c ON e.courseid= c.course_server_id where (c.full_name="
                        + DatabaseUtils.sqlEscapeString(filter) + " and timeend >= " + current_start_time + " and  timeend <=" + current_end_time
                        + " AND e.user_id ='" + ApplicationUtil.userId + "')ORDER BY e.timeend DESC";
                activityQuery = "SELECT  a.name, a.description, a.mod_name, c.full_name, a.available_till, a.available_from, a.type, a.topic_name, a.server_id ,t.topic_server_id ,a.resubmitflag, au.is_submit, loc.module_name, loc.is_access, loc.lock_message,ac.is_online_type,ac.is_file_type, grade.grade, grade.gradingstatus,grade.gradedby,sub.submit_id,c.course_server_id,am.user_marks, am.hightest_marks, am.avg_marks,sub.status  FROM activities a join activities_users au ON (au.server_id = a.server_id and au.mod_name = a.mod_name) join activities_config ac ON (ac.assignment_server_id = a.server_id and ac.mod_name = a.mod_name) left JOIN assignment_grade_detail grade ON (grade.assignment_server_id = a.server_id and grade.mod_name = a.mod_name ) left join assignment_submit sub ON (sub.server_id = a.server_id and sub.mod_name = a.mod_name) left join assignment_marks am ON (am.activity_server_id = a.server_id and am.type = a.mod_name)  left Join lock_module loc on(a.server_id =loc.lock_server_id and a.mod_name = loc.module_name)   join topic t ON a.topic_server_id= t.topic_server_id AND t.visible !='0' join course c ON c.course_server_id =t.course_server_id  where ( c.full_name ="
                        + DatabaseUtils.sqlEscapeString(filter) + " and a.available_till >= " + current_start_time + " and a.available_till <= "
                        + current_end_time + " AND a.visible !='0')ORDER BY a.available_till DESC";
                String quizQuery = "SELECT  a.name, a.description, a.mod_name, c.full_name, a.available_till, a.available_from, a.type, a.topic_name, a.quiz_server_id ,t.topic_server_id, a.resubmitflag, a.display_feedback, loc.module_name, loc.is_access, loc.lock_message  FROM quiz a left join lock_module loc on(a.quiz_server_id = loc.lock_server_id and loc.module_name = 'quiz'  )   join topic t ON a.topic_id= t.topic_server_id AND t.visible !='0' join course c ON c.course_server_id =t.course_server_id  where ( c.full_name ="
                        + DatabaseUtils.sqlEscapeString(filter) + " AND a.visible !='0' and a.available_from >= " + current_start_time
                        + " and a.available_from <= " + current_end_time + ")ORDER BY a.available_till DESC";
                type4List = ApplicationUtil.getInstance().selectListFromQuery(activityQuery, context);
                type1List = ApplicationUtil.getInstance().selectListFromQuery(quizQuery, context);
                if (type4List != null && !type4List.isEmpty()) {
                    for (int i = 0; i < type4List.size(); i++) {
                        finalList.add(type4List.get(i));
                    }
                } else {
                    System.out.println("activity list is empty");
                }
                if (type1List != null) {
                    for (int i = 0; i < type1List.size(); i++) {
                        finalList.add(type1List.get(i));
                    }
                }
            } else if (type == 1) {
                eventQuery = "SELECT distinct e.name, e.description, e.eventtype, c.full_name, e.timeend, e.timestart, e.id,e.calender_uri,e.event_server_id,e.courseid FROM event e join course c ON e.courseid= c.course_server_id where (c.full_name="
                        + DatabaseUtils.sqlEscapeString(filter) + " and timeend >= " + current_start_time + " and  timeend <=" + current_end_time
                        + ") AND e.user_id ='" + ApplicationUtil.userId + "' ORDER BY e.timeend DESC";
                activityQuery = "SELECT  a.name, a.description, a.mod_name, c.full_name, a.available_till, a.available_from, a.type, a.topic_name, a.server_id ,t.topic_server_id ,a.resubmitflag, au.is_submit,loc.module_name, loc.is_access, loc.lock_message,ac.is_online_type,ac.is_file_type, grade.grade, grade.gradingstatus,grade.gradedby,sub.submit_id,c.course_server_id,am.user_marks, am.hightest_marks, am.avg_marks,sub.status FROM activities a join activities_users au ON(au.server_id = a.server_id and au.mod_name = a.mod_name) join activities_config ac ON (ac.assignment_server_id = a.server_id and ac.mod_name = a.mod_name) left JOIN assignment_grade_detail grade ON (grade.assignment_server_id = a.server_id and grade.mod_name = a.mod_name) left join assignment_submit sub ON (sub.server_id = a.server_id and sub.mod_name = a.mod_name)left join assignment_marks am ON (am.activity_server_id = a.server_id and am.type = a.mod_name)  left Join   lock_module loc on(a.server_id =loc.lock_server_id and a.mod_name = loc.module_name)  join topic t ON a.topic_server_id= t.topic_server_id AND t.visible !='0' join course c ON c.course_server_id =t.course_server_id  where  (c.full_name ="
                        + DatabaseUtils.sqlEscapeString(filter) + " AND a.visible !='0' and a.available_till >= " + current_start_time
                        + " and a.available_till <= " + current_end_time + ")ORDER BY a.available_till DESC";
                String quizQuery = "SELECT  a.name, a.description, a.mod_name, c.full_name, a.available_till, a.available_from, a.type, a.topic_name, a.quiz_server_id ,t.topic_server_id, a.resubmitflag, a.display_feedback, loc.module_name, loc.is_access, loc.lock_message  FROM quiz a  left Join lock_module loc on ( a.quiz_server_id =loc.lock_server_id and loc.module_name = 'quiz'  )  join topic t ON a.topic_id= t.topic_server_id AND t.visible !='0' join course c ON c.course_server_id =t.course_server_id  where  (c.full_name ="
                        + DatabaseUtils.sqlEscapeString(filter) + " AND a.visible !='0' and a.available_from >= " + current_start_time
                        + " and a.available_from <= " + current_end_time + ")ORDER BY a.available_till DESC";
                type4List = ApplicationUtil.getInstance().selectListFromQuery(activityQuery, context);
                type1List = ApplicationUtil.getInstance().selectListFromQuery(quizQuery, context);
                if (type4List != null && !type4List.isEmpty()) {
                    for (int i = 0; i < type4List.size(); i++) {
                        finalList.add(type4List.get(i));
                    }
                } else {
                    System.out.println("activity list is empty");
                }
                if (type1List != null) {
                    for (int i = 0; i < type1List.size(); i++) {
                        finalList.add(type1List.get(i));
                    }
                }
            } else if (type == 2) {
                // The type 2 event query has no time window, only the user, the course name and an
                // update_time before now. It orders by timestart in SQL, but the final sort still
                // uses column 4, timeend.
                eventQuery = "SELECT distinct e.name, e.description, e.eventtype, c.full_name, e.timeend, e.timestart, e.id,e.calender_uri,e.event_server_id, e.courseid FROM event e join course c ON e.courseid= c.course_server_id where (c.full_name="
                        + DatabaseUtils.sqlEscapeString(filter) + "  AND e.user_id ='" + ApplicationUtil.userId + "' AND c.update_time <'"
                        + currentRefTime + "' ) ORDER BY e.timestart DESC";
                // The teacher variant leaves out grade, submission and marks columns, returning 19
                // columns ending with submitstatus, and excludes rows marked D. The other variant
                // returns 27 columns, also ending with submitstatus.
                if (ApplicationConstant.APP_NAME.equalsIgnoreCase("teacher")) {
                    activityQuery = "SELECT  a.name, a.description, a.mod_name, c.full_name, a.available_till, a.available_from, a.type, a.topic_name, a.server_id , t.topic_server_id ,a.resubmitflag, au.is_submit, loc.module_name, loc.is_access, loc.lock_message,ac.is_online_type,ac.is_file_type, c.course_server_id,au.submitstatus FROM activities a join activities_users au ON(au.server_id = a.server_id and au.mod_name = a.mod_name) join activities_config ac ON (ac.assignment_server_id = a.server_id and ac.mod_name = a.mod_name)  left Join lock_module loc on(a.server_id =loc.lock_server_id  and a.mod_name = loc.module_name )   join topic t ON a.topic_server_id= t.topic_server_id AND t.visible !='0' join course c ON c.course_server_id =t.course_server_id  where ( c.full_name ="
                            + DatabaseUtils.sqlEscapeString(filter) + " AND a.visible !='0' and a.edit_or_delete!= 'D' and a.available_till >= '"
                            + current_start_time + "')ORDER BY a.available_till DESC";
                } else {
                    activityQuery = "SELECT  a.name, a.description, a.mod_name, c.full_name, a.available_till, a.available_from, a.type, a.topic_name, a.server_id , t.topic_server_id ,a.resubmitflag, au.is_submit, loc.module_name, loc.is_access, loc.lock_message,ac.is_online_type,ac.is_file_type, grade.grade, grade.gradingstatus,grade.gradedby,sub.submit_id,c.course_server_id,am.user_marks, am.hightest_marks, am.avg_marks, sub.status,au.submitstatus FROM activities a join activities_users au ON(au.server_id = a.server_id and au.mod_name = a.mod_name) join activities_config ac ON (ac.assignment_server_id = a.server_id and ac.mod_name = a.mod_name) left JOIN assignment_grade_detail grade ON (grade.assignment_server_id = a.server_id and grade.mod_name = a.mod_name ) left join assignment_submit sub ON (sub.server_id = a.server_id and sub.mod_name = a.mod_name) left join assignment_marks am ON (am.activity_server_id = a.server_id and am.type = a.mod_name)  left Join lock_module loc on(a.server_id =loc.lock_server_id  and a.mod_name = loc.module_name )   join topic t ON a.topic_server_id= t.topic_server_id AND t.visible !='0' join course c ON c.course_server_id =t.course_server_id  where ( c.full_name ="
                            + DatabaseUtils.sqlEscapeString(filter) + " AND a.visible !='0' and a.available_till >= " + current_start_time
                            + ")ORDER BY a.available_till DESC";
                }
                String quizQuery = "SELECT  a.name, a.description, a.mod_name, c.full_name, a.available_till, a.available_from, a.type, a.topic_name, a.quiz_server_id ,t.topic_server_id, a.resubmitflag, a.display_feedback, loc.module_name, loc.is_access, loc.lock_message  FROM quiz a left Join  lock_module loc on(a.quiz_server_id =loc.lock_server_id and loc.module_name = 'quiz'  )   join topic t ON a.topic_id= t.topic_server_id AND t.visible !='0' join course c ON c.course_server_id =t.course_server_id  where ( c.full_name ="
                        + DatabaseUtils.sqlEscapeString(filter) + " AND a.visible !='0' and a.available_from >= " + current_start_time
                        + ")ORDER BY a.available_till DESC";
                type4List = ApplicationUtil.getInstance().selectListFromQuery(activityQuery, context);
                type1List = ApplicationUtil.getInstance().selectListFromQuery(quizQuery, context);
                // No message is printed here when the activity list is empty, but the rows are
                // merged the same way.
                if (type4List != null && !type4List.isEmpty()) {
                    for (int i = 0; i < type4List.size(); i++) {
                        finalList.add(type4List.get(i));
                    }
                }
                if (type1List != null) {
                    for (int i = 0; i < type1List.size(); i++) {
                        finalList.add(type1List.get(i));
                    }
                }
            } else {
                // Any other type leaves both query strings empty and adds no activity or quiz
                // rows.
                eventQuery = "";
                activityQuery = "";
            }
            System.out.println("query event in tab query----? " + eventQuery);
            System.out.println("query1 in event tab is----> " + activityQuery);
            // Course events enter eventList before the appended activity and quiz rows.
            ArrayList<ArrayList<String>> list = ApplicationUtil.getInstance().selectListFromQuery(eventQuery, context);
            if (list != null) {
                for (int i = 0; i < list.size(); i++) {
                    eventList.add(list.get(i));
                }
            }
        }

        if (!finalList.isEmpty()) {
            for (int i = 0; i < finalList.size(); i++) {
                eventList.add(finalList.get(i));
                System.out.println("event selected total is in if PRINT SIZE OF LIST ALL" + eventList.size());
            }
        } else {
            System.out.println("activity list is empty");
        }

        if (!eventList.isEmpty()) {
            Object[] itemName = eventList.toArray();
            Arrays.sort(itemName, new Comparator<Object>() {
                public int compare(Object object1, Object object2) {
                    ArrayList<String> alist1 = (ArrayList<String>) object1;
                    ArrayList<String> alist2 = (ArrayList<String>) object2;

                    String timeStart = alist1.get(4);
                    String timeEnd = alist2.get(4);

                    return timeStart.compareTo(timeEnd);
                }

            });

            // The list is cleared and refilled from the sorted array, casting each element back to
            // a row, with no filtering and no headers.
            eventList.clear();
            for (Object item : itemName) {
                eventList.add((ArrayList<String>) item);
            }
        }

        // Returns a list of string rows only, sorted by column 4.
        return eventList;
    }

    /**
     * Parent-side counterpart of loadCustomEventList for ApplicationUtil.currentMemberUserId. It
     * uses the same courseID values, columns, merge order, sort and local filter, with the member
     * id in every user condition.
     */
    public ArrayList<Object> loadParentCustomEventList(long currentStartTimeU, long currentEndTimeU, String courseID) throws Exception {
        ArrayList<Object> eventList = new ArrayList<Object>();
        ArrayList<ArrayList<String>> type4List = new ArrayList<ArrayList<String>>();
        ArrayList<ArrayList<String>> type1List = new ArrayList<ArrayList<String>>();
        ArrayList<ArrayList<String>> finalList = new ArrayList<ArrayList<String>>();
        String courseQuery = null;

        if (courseID.equals("-1")) {
            long currentRefTime = ApplicationUtil.getCurrentUnixTime();
            // Same UNION as the -1 branch of loadCustomEventList. The ? bind parameter receives
            // the member id on execution, and column 4 is timestart in the first part and timeend
            // in the second.
            courseQuery = "SELECT  distinct e.name, e.description, e.eventtype,c.full_name , e.timestart, e.timeend,e.id,e.calender_uri,e.event_server_id,e.event_location,c.course_server_id  from event e left join course c on c.course_server_id=e.courseid where  e.eventtype != 'timetable_event' and (e.timestart>="
                    + currentStartTimeU + "  OR e.timeend>=" + currentEndTimeU
                    + ")  AND e.user_id = ? UNION SELECT distinct e.name, e.description, e.eventtype,c.full_name , e.timeend, e.timestart, e.id,e.calender_uri,e.event_server_id,e.event_location,c.course_server_id FROM event e left join course c on (c.course_server_id=e.courseid and e.eventtype != 'timetable_event') JOIN course_user cu ON(cu.visible_status > 0 AND cu.course_server_id = c.course_server_id AND cu.user_id = '"
                    + ApplicationUtil.currentMemberUserId + "') where  (timeend >=" + currentStartTimeU
                    + "   AND c.update_time <'" + currentRefTime + "' AND c.update_time !='0' and  e.user_id ='"
                    + ApplicationUtil.currentMemberUserId + "') ORDER BY e.timeend DESC";

            String activityQuery;
            // Package variants match loadCustomEventList: with BUILD_CONFIG 1 an activity must be
            // open at currentStartTimeU; otherwise it only has to overlap the range.
            if (ApplicationUtil.checkApplicationPackage(context)) {
                if (ApplicationConstantBase.BUILD_CONFIG == 1) {
                    activityQuery = "SELECT distinct a.name, a.description, a.mod_name, c.full_name, a.available_till, a.available_from, a.type, a.topic_name, a.server_id ,t.topic_server_id ,a.resubmitflag , c.course_server_id FROM activities a  join activities_users au ON(au.server_id = a.server_id and au.mod_name=a.mod_name) join topic t ON a.topic_server_id= t.topic_server_id AND t.visible !='0' join course c ON c.course_server_id =t.course_server_id JOIN course_user cu ON(cu.course_server_id = c.course_server_id AND cu.user_id =  '"
                            + ApplicationUtil.currentMemberUserId + "') where(  a.available_till >= '" + currentStartTimeU
                            + "' and a.available_from <= '" + currentStartTimeU
                            + "' AND c.update_time !='0' AND a.visible !='0' AND au.user_id =  '" + ApplicationUtil.currentMemberUserId
                            + "' and a.edit_or_delete!= 'D')ORDER BY a.available_from DESC";
                } else {
                    activityQuery = "SELECT distinct a.name, a.description, a.mod_name, c.full_name, a.available_till, a.available_from, a.type, a.topic_name, a.server_id ,t.topic_server_id ,a.resubmitflag , c.course_server_id FROM activities a  join activities_users au ON(au.server_id = a.server_id and au.mod_name=a.mod_name) join topic t ON a.topic_server_id= t.topic_server_id AND t.visible !='0' join course c ON c.course_server_id =t.course_server_id JOIN course_user cu ON(cu.visible_status > 0 AND cu.course_server_id = c.course_server_id AND cu.user_id =  '"
                            + ApplicationUtil.currentMemberUserId + "') where(  a.available_till >= '" + currentStartTimeU
                            + "' and a.available_from <= '" + currentEndTimeU
                            + "' AND c.update_time !='0' AND a.visible !='0' AND au.user_id =  '" + ApplicationUtil.currentMemberUserId
                            + "' and a.edit_or_delete!= 'D')ORDER BY a.available_from DESC";
                }
            } else {
                // In the non-package variant, per-member conditions sit in the join clauses of
                // activities_users, assignment_grade_detail, assignment_submit and
                // assignment_marks. The grade, submission and marks columns therefore describe
                // this member only and are null where the member has no row.
                activityQuery = "SELECT distinct a.name, a.description, a.mod_name, c.full_name, a.available_till, a.available_from, a.type, a.topic_name, a.server_id ,t.topic_server_id ,a.resubmitflag, au.is_submit,loc.module_name, loc.is_access, loc.lock_message,ac.is_online_type,ac.is_file_type, grade.grade, grade.gradingstatus,grade.gradedby,sub.submit_id,c.course_server_id,am.user_marks, am.hightest_marks, am.avg_marks,sub.status FROM activities a join activities_users au ON(au.server_id = a.server_id and au.mod_name=a.mod_name and au.user_id = '"
                        + ApplicationUtil.currentMemberUserId
                        + "') join activities_config ac ON (ac.assignment_server_id = a.server_id and ac.mod_name=a.mod_name) left JOIN assignment_grade_detail grade ON (grade.assignment_server_id = a.server_id and grade.mod_name = a.mod_name and grade.userid = '"
                        + ApplicationUtil.currentMemberUserId
                        + "') left join assignment_submit sub ON (sub.server_id = a.server_id and sub.mod_name = a.mod_name and sub.user_id = '"
                        + ApplicationUtil.currentMemberUserId
                        + "') left join assignment_marks am ON (am.activity_server_id = a.server_id and am.type = a.mod_name and am.user_id = '"
                        + ApplicationUtil.currentMemberUserId
                        + "') left Join lock_module loc on(a.server_id =loc.lock_server_id and a.mod_name = loc.module_name ) join topic t ON a.topic_server_id= t.topic_server_id AND t.visible !='0' join course c ON c.course_server_id =t.course_server_id JOIN course_user cu ON(cu.visible_status > 0 AND cu.course_server_id = c.course_server_id AND cu.user_id = '"
                        + ApplicationUtil.currentMemberUserId + "') where( a.available_till >= " + currentStartTimeU
                        + " and a.available_from <= '" + currentEndTimeU
                        + "' AND c.update_time !='0' AND a.visible !='0' AND au.user_id = '" + ApplicationUtil.currentMemberUserId
                        + "' )ORDER BY a.available_from DESC";
            }

            String quizQuery;
            if (ApplicationUtil.checkApplicationPackage(context)) {
                if (ApplicationConstantBase.BUILD_CONFIG == 1) {
                    quizQuery = "SELECT distinct a.name, a.description, a.mod_name, c.full_name, a.available_till, a.available_from, a.type, a.topic_name, a.quiz_server_id ,t.topic_server_id, a.resubmitflag, a.display_feedback,loc.module_name, loc.is_access, loc.lock_message FROM quiz a join quiz_user qu ON (qu.quiz_server_id = a.quiz_server_id) left Join lock_module loc on(a.quiz_server_id =loc.lock_server_id and loc.module_name = 'quiz'  )  join topic t ON a.topic_id= t.topic_server_id AND t.visible !='0' join course c ON c.course_server_id =t.course_server_id JOIN course_user cu ON(cu.course_server_id = c.course_server_id AND cu.user_id = '"
                            + ApplicationUtil.currentMemberUserId + "' ) where(  a.available_till >= " + currentStartTimeU
                            + " and a.available_from <= '" + currentStartTimeU
                            + "' AND a.visible !='0' AND c.update_time !='0' AND qu.user_id = '" + ApplicationUtil.currentMemberUserId
                            + "'and a.edit_or_delete!= 'D' )ORDER BY a.available_till DESC";
                } else {
                    quizQuery = "SELECT distinct a.name, a.description, a.mod_name, c.full_name, a.available_till, a.available_from, a.type, a.topic_name, a.quiz_server_id ,t.topic_server_id, a.resubmitflag, a.display_feedback,loc.module_name, loc.is_access, loc.lock_message FROM quiz a join quiz_user qu ON (qu.quiz_server_id = a.quiz_server_id) left Join lock_module loc on(a.quiz_server_id =loc.lock_server_id and loc.module_name = 'quiz'  )  join topic t ON a.topic_id= t.topic_server_id AND t.visible !='0' join course c ON c.course_server_id =t.course_server_id JOIN course_user cu ON(cu.visible_status > 0 AND cu.course_server_id = c.course_server_id AND cu.user_id = '"
                            + ApplicationUtil.currentMemberUserId + "' ) where(  a.available_till >= " + currentStartTimeU
                            + " and a.available_from <= '" + currentEndTimeU
                            + "' AND a.visible !='0' AND c.update_time !='0' AND qu.user_id = '" + ApplicationUtil.currentMemberUserId
                            + "'and a.edit_or_delete!= 'D' )ORDER BY a.available_till DESC";
                }
            } else {
                // The non-package quiz query also requires a.user_id and c.user_id to equal the
                // member id in its join conditions, and a quiz must be open at currentStartTimeU.
                quizQuery = "SELECT distinct a.name, a.description, a.mod_name, c.full_name, a.available_till, a.available_from, a.type, a.topic_name, a.quiz_server_id ,t.topic_server_id, a.resubmitflag, a.display_feedback,loc.module_name, loc.is_access, loc.lock_message FROM quiz a join quiz_user qu ON (qu.quiz_server_id = a.quiz_server_id and a.user_id = '"
                        + ApplicationUtil.currentMemberUserId
                        + "') left Join lock_module loc on(a.quiz_server_id =loc.lock_server_id and loc.module_name = 'quiz' ) join topic t ON a.topic_id= t.topic_server_id AND t.visible !='0' join course c ON (c.course_server_id =t.course_server_id and c.user_id = '"
                        + ApplicationUtil.currentMemberUserId
                        + "') JOIN course_user cu ON(cu.visible_status > 0 AND cu.course_server_id = c.course_server_id AND cu.user_id = '"
                        + ApplicationUtil.currentMemberUserId + "' ) where( a.available_till >= " + currentStartTimeU
                        + " and a.available_from <= '" + currentStartTimeU
                        + "' AND a.visible !='0' AND c.update_time !='0' AND qu.user_id = '" + ApplicationUtil.currentMemberUserId
                        + "' )ORDER BY a.available_till DESC";
            }

            type4List = ApplicationUtil.getInstance().selectListFromQuery(activityQuery, context);
            type1List = ApplicationUtil.getInstance().selectListFromQuery(quizQuery, context);

            if (type4List != null && !type4List.isEmpty()) {
                for (int i = 0; i < type4List.size(); i++) {
                    finalList.add(type4List.get(i));
                }
            } else {
                System.out.println("activity list is empty");
            }

            if (type1List != null) {
                for (int i = 0; i < type1List.size(); i++) {
                    finalList.add(type1List.get(i));
                }
            }

            // Binds the member id to the ? bind parameter; the UNION's second part already carries
            // it inline.
            ArrayList<ArrayList<String>> list = ApplicationUtil.getInstance().selectListFromQuery(context, courseQuery, new String[]{ApplicationUtil.currentMemberUserId});

            if (list != null) {
                for (int i = 0; i < list.size(); i++) {
                    eventList.add(list.get(i));
                }
            }

        } else if (courseID.equals("-20")) {

            // User and local events of the member, with the same window as the -20 branch of
            // loadCustomEventList.
            courseQuery = "SELECT distinct e.name, e.description, e.eventtype, e.courseid, e.timestart, e.timeend, e.id,e.calender_uri,e.event_server_id,e.event_location FROM event e  where  (e.eventtype != 'timetable_event') and (e.timestart>="
                    + currentStartTimeU + "  OR e.timeend>=" + currentEndTimeU
                    + ") and (e.eventtype = 'user' or e.eventtype = 'local') and (timeend >= "
                    + currentStartTimeU + ")  AND e.user_id ='" + ApplicationUtil.currentMemberUserId + "' ORDER BY e.timeend DESC";

            ArrayList<ArrayList<String>> list = ApplicationUtil.getInstance().selectListFromQuery(courseQuery, context);

            if (list != null) {
                for (int i = 0; i < list.size(); i++) {
                    eventList.add(list.get(i));
                }
            }
        } else if (courseID.equalsIgnoreCase("-30")) {
            // Timetable events of the member, with timestart at column 4.
            courseQuery = "SELECT distinct e.name, e.description, e.eventtype, c.full_name, e.timestart, e.timeend, e.id,e.calender_uri,e.event_server_id,e.event_location,c.course_server_id"
                    + " FROM event e left join course c ON e.courseid= c.course_server_id "
                    + " where  (e.eventtype = 'timetable_event') and (e.timestart>=" + currentStartTimeU
                    + "  OR e.timeend>=" + currentEndTimeU + ")  AND e.user_id ='" + ApplicationUtil.currentMemberUserId + "' ORDER BY e.timeend DESC";
            ArrayList<ArrayList<String>> list = ApplicationUtil.getInstance().selectListFromQuery(courseQuery, context);

            if (list != null) {
                for (int i = 0; i < list.size(); i++) {
                    eventList.add(list.get(i));
                }
            }
        } else {

            // For one course: the member's non-timetable events plus training columns, 14 in all,
            // with the course required by an inner join.
            courseQuery = "SELECT distinct e.name, e.description, e.eventtype, c.full_name, e.timestart, e.timeend, e.id,e.calender_uri,e.event_server_id,e.event_location,td.training_server_id,td.training_course_id,td.topic_id,td.block_id FROM event e left join training_data td ON e.courseid=td.training_course_id join course c ON e.courseid= c.course_server_id where (e.eventtype != 'timetable_event') and (c.course_server_id="
                    + DatabaseUtils.sqlEscapeString(courseID) + " and (e.timestart>=" + currentStartTimeU + "  OR e.timeend>=" + currentEndTimeU
                    + ") AND e.user_id ='" + ApplicationUtil.currentMemberUserId + "')ORDER BY e.timeend DESC";

            String activityQuery;
            // As in loadCustomEventList, both package variants take every visible activity of the
            // course still available at the start, with no member condition.
            if (ApplicationUtil.checkApplicationPackage(context)) {
                if (ApplicationConstantBase.BUILD_CONFIG == 1) {
                    activityQuery = "SELECT distinct a.name, a.description, a.mod_name, c.full_name, a.available_till, a.available_from, a.type, a.topic_name, a.server_id ,t.topic_server_id ,a.resubmitflag , c.course_server_id FROM activities a  join topic t ON a.topic_server_id= t.topic_server_id AND t.visible !='0' join course c ON c.course_server_id =t.course_server_id  where ( c.course_server_id ="
                            + DatabaseUtils.sqlEscapeString(courseID) + " and a.available_till >= '" + currentStartTimeU + "'  AND a.visible !='0')ORDER BY a.available_till DESC";
                } else {
                    activityQuery = "SELECT distinct a.name, a.description, a.mod_name, c.full_name, a.available_till, a.available_from, a.type, a.topic_name, a.server_id ,t.topic_server_id ,a.resubmitflag , c.course_server_id FROM activities a  join topic t ON a.topic_server_id= t.topic_server_id AND t.visible !='0' join course c ON c.course_server_id =t.course_server_id  where ( c.course_server_id ="
                            + DatabaseUtils.sqlEscapeString(courseID) + " and a.available_till >= '" + currentStartTimeU + "'  AND a.visible !='0')ORDER BY a.available_till DESC";
                }


            } else {
                activityQuery = "SELECT distinct a.name, a.description, a.mod_name, c.full_name, a.available_till, a.available_from, a.type, a.topic_name, a.server_id ,t.topic_server_id ,a.resubmitflag, au.is_submit, loc.module_name, loc.is_access, loc.lock_message,ac.is_online_type,ac.is_file_type, grade.grade, grade.gradingstatus,grade.gradedby,sub.submit_id,c.course_server_id,am.user_marks, am.hightest_marks, am.avg_marks,sub.status  FROM activities a join activities_users au ON (au.server_id = a.server_id and au.mod_name = a.mod_name) join activities_config ac ON (ac.assignment_server_id = a.server_id and ac.mod_name = a.mod_name) left JOIN assignment_grade_detail grade ON (grade.assignment_server_id = a.server_id and grade.mod_name = a.mod_name) left join assignment_submit sub ON (sub.server_id = a.server_id and sub.mod_name = a.mod_name) left join assignment_marks am ON (am.activity_server_id = a.server_id and am.type = a.mod_name)  left Join lock_module loc on(a.server_id =loc.lock_server_id and a.mod_name = loc.module_name)  join topic t ON a.topic_server_id= t.topic_server_id AND t.visible !='0' join course c ON c.course_server_id =t.course_server_id  where ( c.course_server_id ="
                        + DatabaseUtils.sqlEscapeString(courseID) + " and a.available_till >= " + currentStartTimeU + " AND a.visible !='0')ORDER BY a.available_till DESC";
            }

            String quizQuery = "SELECT distinct a.name, a.description, a.mod_name, c.full_name, a.available_till, a.available_from, a.type, a.topic_name, a.quiz_server_id ,t.topic_server_id, a.resubmitflag, a.display_feedback, loc.module_name, loc.is_access, loc.lock_message  FROM quiz a left join lock_module loc on(a.quiz_server_id = loc.lock_server_id and loc.module_name = 'quiz'  )   join topic t ON a.topic_id= t.topic_server_id AND t.visible !='0' join course c ON c.course_server_id =t.course_server_id  where ( c.course_server_id ="
                    + DatabaseUtils.sqlEscapeString(courseID) + " AND a.visible !='0' and a.available_till >= " + currentStartTimeU + " )ORDER BY a.available_till DESC";

            type4List = ApplicationUtil.getInstance().selectListFromQuery(activityQuery, context);
            type1List = ApplicationUtil.getInstance().selectListFromQuery(quizQuery, context);

            if (type4List != null && !type4List.isEmpty()) {
                for (int i = 0; i < type4List.size(); i++) {
                    finalList.add(type4List.get(i));
                }
            } else {
                System.out.println("activity list is empty");
            }

            if (type1List != null) {
                for (int i = 0; i < type1List.size(); i++) {
                    finalList.add(type1List.get(i));
                }
            }

            ArrayList<ArrayList<String>> list = ApplicationUtil.getInstance().selectListFromQuery(courseQuery, context);

            if (list != null) {
                for (int i = 0; i < list.size(); i++) {
                    eventList.add(list.get(i));
                }
            }
        }

        if (!finalList.isEmpty()) {
            for (int i = 0; i < finalList.size(); i++) {

                eventList.add(finalList.get(i));
                System.out.println("event selected total is in if PRINT SIZE OF LIST ALL" + eventList.size());
            }

        } else {
            System.out.println("activity list is empty");
        }

        if (!eventList.isEmpty()) {
            Object[] itemName = eventList.toArray();
            Arrays.sort(itemName, new Comparator<Object>() {
                public int compare(Object object1, Object object2) {
                    ArrayList<String> alist1 = (ArrayList<String>) object1;
                    ArrayList<String> alist2 = (ArrayList<String>) object2;

                    String timeStart = alist1.get(4);
                    String timeEnd = alist2.get(4);

                    return timeStart.compareTo(timeEnd);
                }

            });

            eventList.clear();
            for (Object item : itemName) {
                ArrayList<String> lst = (ArrayList<String>) item;
                // local events are kept only when they start before the end of the range
                if (lst.get(2).equals("local")) {
                    // Same inclusive test as in loadCustomEventList: with currentEndTimeU 2000, a
                    // local row at 2500 is dropped and one at 2000 is kept.
                    if (currentEndTimeU >= Long.parseLong(lst.get(4))) {
                        eventList.add(item);
                    }
                } else {
                    eventList.add(item);
                }
            }

        }

        // Row lists only, sorted by column 4, with late local events removed.
        return eventList;
    }

    /**
     * to load the subscribed sessions of a course that are not yet in the calendar
     *
     * @param courseId
     * @return list of sessions
     * @throws Exception
     */
    public ArrayList<ArrayList<String>> loadSessionList(String courseId) throws Exception {
        // Same filter as allSessionSubscribed for a single quoted course id, but returning five
        // columns without the course server id, and without the visible_status test used in
        // detailSessionSubscribed. Uses the static context.
        String query = "SELECT cu.user_course_enroll_startdate, cu.user_course_enroll_enddate, cu.hall_name, c.full_name, cl.address FROM course_user cu join conference_location cl on (cl.conference_server_id=10) join course c on (c.course_server_id=cu.course_server_id)  where cu.calender_uri = 'n'  and cu.is_subscribed ='1' and cu.course_server_id ="
                + DatabaseUtils.sqlEscapeString(courseId);
        return ApplicationUtil.getInstance().selectListFromQuery(query, context);
    }

    /**
     * Returns TimeTableDTO objects for the member's timetable events in ascending start order,
     * filled from name, timestart and event_server_id.
     */
    public ArrayList<TimeTableDTO> getParentTimeTableEvent(long todayTimeStamp, long weekEndTimeStamp) {
        ArrayList<TimeTableDTO> dashboardDataList = null;
        dashboardDataList = new ArrayList<>();
        String courseQuery = null;
        // Null means the member has no user_setting row, which selects the query without a time
        // window.
        String[] courseList = getChildCourseList(ApplicationUtil.currentMemberUserId);

        if (courseList != null) {
            String course = "";
            // An empty enrolled_courses value leaves course empty, so only the member's own events
            // match within the day window.
            if (!courseList[0].isEmpty()) {
                for (int i = 0; i < courseList.length; i++) {
                    if (!courseList[i].equals("1"))
                        course += " OR e.courseid=" + DatabaseUtils.sqlEscapeString(courseList[i]);
                }
            }

            // With a user_setting row, only events starting between getMidMoringTimeStamp and
            // getMidNightTimeStamp of todayTimeStamp are kept, owned by the member or in the
            // listed courses. Enrolled_courses 5,1,7 adds OR terms for 5 and 7.
            courseQuery = "SELECT distinct e.name, e.description, e.timestart, e.event_server_id"
                    + " FROM event e where e.eventtype = 'timetable_event' and (e.timestart >=" + ApplicationUtil.getMidMoringTimeStamp(todayTimeStamp)
                    + " and e.timestart <=" + ApplicationUtil.getMidNightTimeStamp(todayTimeStamp)
                    + ") and (e.user_id = " + ApplicationUtil.currentMemberUserId + course + ") ORDER BY e.timestart ASC";

        } else {
            // Without a user_setting row, no time window applies, so every timetable event of the
            // member is returned.
            courseQuery = "SELECT distinct e.name, e.description, e.timestart, e.event_server_id"
                    + " FROM event e where e.eventtype = 'timetable_event' and e.user_id = " + ApplicationUtil.currentMemberUserId + " ORDER BY e.timestart ASC";
        }

        ArrayList<ArrayList<String>> list = ApplicationUtil.getInstance().selectListFromQuery(courseQuery, context);

        if (list != null && list.size() > 0) {
            for (int i = 0; i < list.size(); i++) {
                TimeTableDTO timeTableDTO = new TimeTableDTO();
                // Columns 0, 2 and 3 supply name, timestart and event_server_id; column 1, the
                // description, is selected but not copied into the DTO.
                timeTableDTO.setName(list.get(i).get(0));
                timeTableDTO.setTimestart(list.get(i).get(2));
                timeTableDTO.setEvent_server_id(list.get(i).get(3));
                dashboardDataList.add(timeTableDTO);
            }
        }

        // Never null; empty when the query returns null or no rows.
        return dashboardDataList;
    }
}
