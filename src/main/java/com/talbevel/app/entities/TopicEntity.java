/*
 * Reads and updates the app's local SQLite store of course content: activities, topics, resources,
 * videos, pages, bookmarks, scorm rows and completion data. Most read methods build a SQL string,
 * pass it to ApplicationUtil, and get rows back either as column-name maps from fetchListFromQuery
 * or as positional string lists from selectListFromQuery. They then copy the columns into
 * ActivityModuleDTO, MapleActivitiesModel or MapleTopicDTO objects, or return the raw rows. Text
 * values spliced into queries go through sqlLiteral. Many methods read the mTopicId and context
 * fields, so the constructor chosen decides what those queries see. Write methods update
 * completion, read counts and download status, and a completion write also starts an upload when a
 * connection is present.
 */
package com.talbevel.app.entities;

import android.content.ContentValues;
import android.content.Context;
import android.database.DatabaseUtils;
import android.util.Log;

import com.google.common.collect.FluentIterable;
import com.google.common.collect.ImmutableList;
import com.google.gson.Gson;
import com.talbevel.app.bean.ActivityModuleDTO;
import com.talbevel.app.bean.BookMarkListDto;
import com.talbevel.app.bean.MapleTopicDTO;
import com.talbevel.app.database.DBAdapter;
import com.talbevel.app.dbmodel.MapleActivitiesModel;
import com.talbevel.app.uilib.TalbevelStudentApplication;
import com.talbevel.app.util.ApplicationUtil;
import com.talbevel.app.util.DownloadStatus;

import java.io.File;
import java.io.PrintStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Collections;
import java.util.GregorianCalendar;
import java.util.HashMap;
import java.util.List;

import crypto.CryptoHelper;

import logging.ErrorLogger;

import app.parser.ResponseParser;

import app.sync.PendingSyncUploader;

import text.charmatch.Strings;

import org.apache.log4j.Logger;
import org.json.JSONObject;

public class TopicEntity {
    /**
     * Shared ApplicationUtil singleton set by the no-argument constructor. Every other constructor
     * chains to it through this(), so this field is set on every instance, and every query and
     * update in the class goes through it.
     */
    private ApplicationUtil applicationUtil;
    /**
     * Android context passed to the query helpers. It stays null for instances built with the
     * no-argument or topic-id-only constructor. Methods that take their own Context parameter use
     * that parameter instead of this field.
     */
    private Context context;
    /**
     * Tagged diagnostic logger. applySortings and the attachment loaders write their group sizes
     * and query text through it.
     */
    private ErrorLogger printLog;
    /**
     * Topic id spliced into the where clauses of topic-scoped methods. getTopicContentPageList
     * compares it against a cmid column instead. When it was never set, sqlLiteral turns it into
     * the quoted text 'null'.
     */
    private String mTopicId;

    /**
     * Sets up the logger and the ApplicationUtil reference. The other three constructors call this
     * first, so every instance has both before any id or context is stored.
     */
    public TopicEntity() {
        ErrorLogger errorLogger = new ErrorLogger();
        Logger.getLogger(TalbevelStudentApplication.class);
        this.printLog = errorLogger;
        this.applicationUtil = ApplicationUtil.getInstance();
    }

    /**
     * Topic-scoped instance with no context, so methods that pass this.context hand the helpers
     * null.
     */
    public TopicEntity(String topicId) {
        this();
        this.mTopicId = topicId;
    }

    /**
     * Fully configured instance: topic-scoped methods and context-based queries both get real
     * values.
     */
    public TopicEntity(String topicId, Context context) {
        this();
        this.mTopicId = topicId;
        this.context = context;
    }

    /**
     * Context-only instance for queries that do not depend on a topic. In topic-scoped where
     * clauses, mTopicId appears as 'null'.
     */
    public TopicEntity(Context context) {
        this();
        this.context = context;
    }

    /**
     * Turns any value into text with String.valueOf and wraps it in single quotes, doubling inner
     * quotes through DatabaseUtils.sqlEscapeString. For example, O'Brien becomes 'O''Brien' and
     * the Integer 42 becomes '42'. A null argument becomes the quoted four-letter text 'null', not
     * SQL NULL, so a where clause built with it matches only rows that literally store that text.
     */
    private static String sqlLiteral(Object value) {
        return DatabaseUtils.sqlEscapeString(String.valueOf(value));
    }

    /**
     * Reorders a flat activity list into five groups and joins them in a fixed order. Open
     * activities due within 48 hours come first, earliest end first. Next come open activities
     * modified within the past 48 hours, earliest end first. The remaining open ones follow,
     * newest enrolment first. Completed activities come after those, and expired ones come last,
     * latest end first. Only getAllActivityFromDb calls this, and only when no topic was given and
     * sorting was requested. Date strings must be unix seconds in decimal text; any other text
     * throws NumberFormatException out of the method.
     */
    private List<MapleActivitiesModel> applySortings(ArrayList<MapleActivitiesModel> activityModuleDTOList) throws Exception {
        this.printLog.log("All_Activities_Sorting", "total Activities = " + activityModuleDTOList.size());
        // Completion status exactly 1 counts as completed. This group keeps its input order and is
        // placed fourth in the result.
        List<MapleActivitiesModel> completedActivities = FluentIterable.from(activityModuleDTOList)
                .filter(model -> model.getCompletionStatus() == 1).toList();
        this.printLog.log("All_Activities_Sorting", "Completed Activities = " + completedActivities.size());
        // Completion status exactly 0 is the pool for the expired and open groups. An activity
        // with any other status value is in neither list, so it is missing from the returned list.
        List<MapleActivitiesModel> TODO = FluentIterable.from(activityModuleDTOList)
                .filter(model -> model.getCompletionStatus() == 0).toList();
        this.printLog.log("All_Activities_Sorting", "Not Completed Activities = " + TODO.size());
        // expired activities, latest end date first
        List<MapleActivitiesModel> expiredActivities = FluentIterable.from(TODO)
                .filter(model -> model.getEndDate() != null && !model.getEndDate().equals("0")
                        && Long.parseLong(model.getEndDate()) < ApplicationUtil.getCurrentUnixTime())
                .toSortedList((model, model1) -> {
                    // A null end date counts as 0. Subtracting left from right gives descending
                    // order, so the most recently expired activity comes first. Differences
                    // between unix-second values fit in an int for spans of up to about 68 years,
                    // so the cast keeps the sign.
                    long end = model.getEndDate() != null ? Long.parseLong(model.getEndDate()) : 0L;
                    return (int) ((model1.getEndDate() != null ? Long.parseLong(model1.getEndDate()) : 0L) - end);
                });
        this.printLog.log("All_Activities_Sorting", "Expired Activities = " + expiredActivities.size());
        // An end date of "0" means the activity has no deadline and counts as open. An open
        // activity with a null end date matches neither this filter nor the expired one, so it is
        // left out of the result.
        ImmutableList<MapleActivitiesModel> doableActivities = FluentIterable.from(TODO)
                .filter(model -> model.getEndDate() != null && (model.getEndDate().equals("0")
                        || Long.parseLong(model.getEndDate()) >= ApplicationUtil.getCurrentUnixTime()))
                .toList();
        this.printLog.log("All_Activities_Sorting", "TODO Activities = " + doableActivities.size());
        Calendar twoDaysInFuture = new GregorianCalendar();
        // This moves the clock 48 hours ahead, and dividing by 1000 gives unix seconds to compare
        // with the end dates. With now at 1,000,000 s the cut-off is 1,172,800. An end of 1,100,000
        // is then due soon and an end of 1,200,000 is not.
        twoDaysInFuture.add(Calendar.HOUR, 48);
        long twoDaysInFutureTimestamp = twoDaysInFuture.getTimeInMillis() / 1000L;
        // Open activities whose end lies before the 48-hour cut-off. Past deadlines were already
        // removed from doableActivities, so this is the window from now to now plus 48 hours.
        // Entries with end "0" are excluded, so open-ended activities never land here. The
        // comparator subtracts right from left, giving ascending order with the nearest deadline
        // first.
        List<MapleActivitiesModel> dueInTwoDays = FluentIterable.from(doableActivities)
                .filter(model -> model.getEndDate() != null && !model.getEndDate().equals("0")
                        && Long.parseLong(model.getEndDate()) < twoDaysInFutureTimestamp)
                .toSortedList((model, model1) -> (int) ((model.getEndDate() != null ? Long.parseLong(model.getEndDate()) : 0L)
                        - (model1.getEndDate() != null ? Long.parseLong(model1.getEndDate()) : 0L)));
        this.printLog.log("All_Activities_Sorting", "Two Days Due Activities = " + dueInTwoDays.size());
        // Complement of the due-soon group within the open activities: entries with no deadline
        // ("0") or a deadline at or after the cut-off.
        ImmutableList<MapleActivitiesModel> dueAfterTwoDays = FluentIterable.from(doableActivities)
                .filter(model -> model.getEndDate() != null && (model.getEndDate().equals("0")
                        || Long.parseLong(model.getEndDate()) >= twoDaysInFutureTimestamp))
                .toList();
        this.printLog.log("All_Activities_Sorting", "After Two Days Due Activities = " + dueAfterTwoDays.size());
        // Mirror cut-off 48 hours in the past. With now at 1,000,000 s it is 827,200 s, and it is
        // used to pick activities modified recently.
        Calendar twoDaysInPast = new GregorianCalendar();
        twoDaysInPast.add(Calendar.HOUR, -48);
        long twoDaysInPastTimestamp = twoDaysInPast.getTimeInMillis() / 1000L;
        // Activities modified after the past cut-off and no later than now, sorted by end date
        // ascending. Open-ended entries parse "0" as 0 and so sort first. For example, with now at
        // 1,000,000, a modification at 900,000 qualifies and one at 800,000 does not.
        ImmutableList<MapleActivitiesModel> dueInTwoDaysCreated = FluentIterable.from(dueAfterTwoDays)
                .filter(model -> model.getTimeModified() != null && !model.getTimeModified().equals("0")
                        && Long.parseLong(model.getTimeModified()) > twoDaysInPastTimestamp
                        && Long.parseLong(model.getTimeModified()) <= ApplicationUtil.getCurrentUnixTime())
                .toSortedList((model, model1) -> (int) ((model.getEndDate() != null ? Long.parseLong(model.getEndDate()) : 0L)
                        - (model1.getEndDate() != null ? Long.parseLong(model1.getEndDate()) : 0L)));
        this.printLog.log("All_Activities_Sorting", "Two Days Created Activities = " + dueInTwoDaysCreated.size());
        // Remaining open activities: modification "0" or at or before the past cut-off. An entry
        // whose modification time is null, or later than now, fails both this filter and the
        // recent one, and is left out of the result.
        ImmutableList<MapleActivitiesModel> dueAfterTwoDaysCreated = FluentIterable.from(dueAfterTwoDays)
                .filter(model -> model.getTimeModified() != null && (model.getTimeModified().equals("0")
                        || Long.parseLong(model.getTimeModified()) <= twoDaysInPastTimestamp))
                .toList();
        // Guava's toList returns an ImmutableList, which throws UnsupportedOperationException when
        // sorted in place. Copying it into an ArrayList lets Collections.sort reorder it.
        List<MapleActivitiesModel> dueAfterTwoDaysCreatedSorted = new ArrayList<>(dueAfterTwoDaysCreated);
        // newest enrolment first, then earliest end date, then latest modification
        Collections.sort(dueAfterTwoDaysCreatedSorted, (m1, m2) -> {
            // Null enrolment, end or modification values count as 0, so in this descending
            // enrolment order such entries sink to the end. Example: equal enrolment and ends 500
            // and 700 put 500 first. Equal enrolment and equal ends with modifications 900 and 800
            // put 900 first.
            long enrol1 = m1.getEnrolStartDate() != null ? Long.parseLong(m1.getEnrolStartDate()) : 0L;
            long enrol2 = m2.getEnrolStartDate() != null ? Long.parseLong(m2.getEnrolStartDate()) : 0L;
            if (enrol1 == enrol2) {
                long end1 = m1.getEndDate() != null ? Long.parseLong(m1.getEndDate()) : 0L;
                long end2 = m2.getEndDate() != null ? Long.parseLong(m2.getEndDate()) : 0L;
                long start1 = m1.getTimeModified() != null ? Long.parseLong(m1.getTimeModified()) : 0L;
                long start2 = m2.getTimeModified() != null ? Long.parseLong(m2.getTimeModified()) : 0L;
                if (end1 == end2) {
                    return (int) (start2 - start1);
                }
                return (int) (end1 - end2);
            }
            return (int) (enrol2 - enrol1);
        });
        // The concatenation order fixes the group order described above. Each activity belongs to
        // at most one group, because each filter pair splits its input without overlap.
        List<MapleActivitiesModel> sortedActivityList = new ArrayList<>();
        sortedActivityList.addAll(dueInTwoDays);
        sortedActivityList.addAll(dueInTwoDaysCreated);
        sortedActivityList.addAll(dueAfterTwoDaysCreatedSorted);
        sortedActivityList.addAll(completedActivities);
        sortedActivityList.addAll(expiredActivities);
        return sortedActivityList;
    }

    /**
     * Converts both unix-second arguments to milliseconds for the calendars. A null or empty
     * repeat interval or duration is read as 0. Text that is not an integer throws
     * NumberFormatException.
     */
    private List<MapleActivitiesModel> createDailyMeetingIncludingInterval(MapleActivitiesModel meetingActivity, long activityStartTime, long activityEndTime) {
        List<MapleActivitiesModel> activeInterval = new ArrayList<>();
        Calendar meetStartGregorianCalendar = new GregorianCalendar();
        meetStartGregorianCalendar.setTimeInMillis(activityStartTime * 1000L);
        Calendar meetEndGregorianCalendar = new GregorianCalendar();
        meetEndGregorianCalendar.setTimeInMillis(activityEndTime * 1000L);
        String repeatInterval = meetingActivity.getRepeatInterval();
        int intervalDays = !Strings.isNullOrEmpty(repeatInterval) ? Integer.parseInt(repeatInterval) : 0;
        String duration = meetingActivity.getMeetDuration();
        int durationInSeconds = !Strings.isNullOrEmpty(duration) ? Integer.parseInt(duration) : 0;
        if (meetStartGregorianCalendar.before(meetEndGregorianCalendar)) {
            Calendar meetEndGregorianCalendar2 = new GregorianCalendar();
            meetEndGregorianCalendar2.setTimeInMillis(meetStartGregorianCalendar.getTimeInMillis());
            meetEndGregorianCalendar2.add(13, durationInSeconds);
            meetStartGregorianCalendar.add(5, intervalDays);
        }
        return null;
    }

    /**
     * Sorts in place by positionOrder converted to text, so the order is lexicographic, not
     * numeric. For example, "10" sorts before "9" and "-1" before "0", because characters are
     * compared one by one.
     */
    public static void sort(ArrayList<ActivityModuleDTO> activityModuleArrayList) {
        activityModuleArrayList.sort((emp1, emp2) -> String.valueOf(emp1.getPositionOrder())
                .compareTo(String.valueOf(emp2.getPositionOrder())));
    }

    /**
     * Runs a single-row detail query and maps the first row onto an ActivityModuleDTO. The row map
     * is turned into a JSONObject and then into JSON text, and Gson fills DTO fields whose names
     * match the keys. That is why the detail queries alias columns such as activityid and
     * courseid. Any exception is logged and the method returns null, so callers get null for an
     * unknown cmid as well as for a parsing failure. This covers an empty result, which throws at
     * get(0), and a null result list.
     */
    private ActivityModuleDTO fetchActivityDetailFromDb(String query) throws Exception {
        ActivityModuleDTO activityModuleDTO = new ActivityModuleDTO();
        try {
            List<HashMap<String, String>> selectList = this.applicationUtil.fetchListFromQuery(query, this.context);
            HashMap<String, String> activityModuleMap = selectList.get(0);
            String jsonString = new JSONObject(activityModuleMap).toString();
            Gson gson = new Gson();
            ActivityModuleDTO activityModuleDTO2 = gson.fromJson(jsonString, ActivityModuleDTO.class);
            activityModuleDTO = activityModuleDTO2;
            // activityModuleDTO already refers to the same object, so these video adjustments
            // change the returned DTO. If they throw, the catch block replaces the result with
            // null.
            updateVideoDetailIntoModuleDTO(activityModuleDTO2, activityModuleMap);
        } catch (Exception e) {
            ApplicationUtil.loggerInfo(e);
            activityModuleDTO = null;
        }
        return activityModuleDTO;
    }

    /**
     * The sequence column is read as comma-separated cmids, and the result is the zero-based index
     * of cmid in it. Example: sequence "11,42,7" with cmid "42" gives 1, and cmid "99" gives -1.
     * An empty sequence or null cmid gives 0. A null sequence throws NullPointerException, so
     * callers must pass non-null text. Items are compared exactly, so "11, 42" with a space does
     * not match "42".
     */
    private int findPositionOrder(String sequence, String cmid) {
        if (sequence.isEmpty() || cmid == null) {
            return 0;
        }
        return Arrays.asList(sequence.split(",")).indexOf(cmid);
    }

    /**
     * Fills a resource row from fetchVideoList using the plain maple_resource columns. The stored
     * file_local path is used as it is, unlike handleVideoData, which rebuilds it. An empty file
     * size is skipped, and non-numeric size or play-time text throws NumberFormatException.
     */
    private void handleResourceData(HashMap<String, String> activity, MapleActivitiesModel mapleActivitiesModel) {
        mapleActivitiesModel.setFilename(activity.get("filename"));
        mapleActivitiesModel.setFileurl(activity.get("fileurl"));
        mapleActivitiesModel.setFileDescription(activity.get("description"));
        mapleActivitiesModel.setFileLocal(activity.get("file_local"));
        String fileSize = activity.get("filesize");
        if (fileSize != null && !fileSize.isEmpty()) {
            mapleActivitiesModel.setFilesize(Integer.parseInt(fileSize));
        }
        if (activity.get("video_played_time") != null) {
            mapleActivitiesModel.currentPlayedTime = Double.parseDouble(activity.get("video_played_time"));
        }
        if (activity.get("video_total_duration") != null) {
            mapleActivitiesModel.totalDuration = Double.parseDouble(activity.get("video_total_duration"));
        }
    }

    /**
     * Fills a video row from fetchVideoList using the video_* aliases taken from video_activity.
     * The local path is always rebuilt as the resource folder plus the name from
     * createFileNameWithCmId, whatever is stored in the row.
     */
    private void handleVideoData(HashMap<String, String> activity, MapleActivitiesModel mapleActivitiesModel) {
        mapleActivitiesModel.setFilename(activity.get("video_filename"));
        mapleActivitiesModel.setFileurl(activity.get("video_fileurl"));
        mapleActivitiesModel.setFileDescription(activity.get("video_description"));
        String fileSize = activity.get("video_filesize");
        if (fileSize != null && !fileSize.isEmpty()) {
            mapleActivitiesModel.setFilesize(Integer.parseInt(fileSize));
        }
        if (activity.get("videoActivity_playedTime") != null) {
            mapleActivitiesModel.currentPlayedTime = Double.parseDouble(activity.get("videoActivity_playedTime"));
        }
        if (activity.get("videoActivityTotalDuration") != null) {
            mapleActivitiesModel.totalDuration = Double.parseDouble(activity.get("videoActivityTotalDuration"));
        }
        String filename = this.applicationUtil.createFileNameWithCmId(activity.get("video_filename"), activity.get("cmid"));
        mapleActivitiesModel.setFileLocal(ApplicationUtil.getResourceFolderPath() + File.separator + filename);
    }

    /**
     * Copies the DTO's completion status into activities_module for its cmid. It first selects
     * matching activity_id values and updates only when at least one row exists, so it never
     * inserts a row. Only updateActivityCompletionStatus calls it, when its flag is true.
     */
    private void updateCompletionStatusInActivitiesModule(ActivityModuleDTO activity) {
        ContentValues updateActivitiesModuleData = new ContentValues();
        updateActivitiesModuleData.put("completion_status", activity.getCompletionStatus());
        // SQLite matches column names without regard to case, so cmId here refers to the same
        // column that other queries spell cmid.
        String whereClause = "cmId=" + sqlLiteral(activity.getCmid());
        ArrayList<ArrayList<String>> checkCmids = this.applicationUtil.uploadListFromDB("activities_module", new String[]{"activity_id"}, whereClause, this.context);
        if (checkCmids != null && !checkCmids.isEmpty()) {
            this.applicationUtil.updateDataInDB("activities_module", updateActivitiesModuleData, this.context, whereClause, null);
        }
    }

    /**
     * Puts file fields from the joined detail row into the DTO. For type "video", the URL, size
     * and file name come from the video_activity aliases, and subtitle names and types are split
     * into lists. Other types keep the maple_resource URL and size. A value is written only when
     * non-empty, so an empty column leaves the existing DTO field as it was. A null type throws
     * NullPointerException, which fetchActivityDetailFromDb turns into a null result.
     */
    private void updateVideoDetailIntoModuleDTO(ActivityModuleDTO activityModuleDTO, HashMap<String, String> activity) throws Exception {
        String fileUrl = activity.get("fileurl");
        String fileSize = activity.get("filesize");
        if (activityModuleDTO.getType().equals("video")) {
            String videoFileName = activity.get("videofilename");
            fileUrl = activity.get("videofileurl");
            fileSize = activity.get("videofilesize");
            if (videoFileName != null && !videoFileName.isEmpty()) {
                activityModuleDTO.setFileName(videoFileName);
            }
            String subtitleFileNames = activity.get("subtitlefilename");
            if (subtitleFileNames != null) {
                // String.split takes a regular expression, so each pipe is escaped to match the
                // literal separator "|||". For example, "en.vtt|||fr.vtt" gives two names.
                // Trailing empty parts are dropped, so "en.vtt|||" gives one.
                String[] subtitleFileNamesList = subtitleFileNames.split("\\|\\|\\|");
                ArrayList<String> sListFileNames = new ArrayList<>();
                for (String subtitleFileName : subtitleFileNamesList) {
                    // Each subtitle name is combined with the activity's cmid by
                    // createFileNameWithCmId, the same helper used for video file names. A null
                    // cmid throws here.
                    sListFileNames.add(this.applicationUtil.createFileNameWithCmId(subtitleFileName, activityModuleDTO.getCmid().toString()));
                }
                activityModuleDTO.setSubtitleList(sListFileNames);
            }
            String fileTypes = activity.get("subtitleFileTypes");
            if (fileTypes != null) {
                String[] fTypeList = fileTypes.split("\\|\\|\\|");
                activityModuleDTO.setSubtitleFileType(new ArrayList<>(Arrays.asList(fTypeList)));
            }
        }
        if (fileUrl != null && !fileUrl.isEmpty()) {
            activityModuleDTO.setFileUrl(fileUrl);
        }
        if (fileSize != null && !fileSize.isEmpty()) {
            activityModuleDTO.setFilesize(Integer.parseInt(fileSize));
        }
    }

    /**
     * True when getColumnFormTable returns a non-empty block_unique_id for this block inside this
     * instance's topic. It uses the context argument, not the field, but still reads mTopicId, so
     * a topic-less instance searches for topic_server_id 'null'.
     */
    public boolean checkBlockExists(Context context, String blockUniqueId) {
        String columnValue = this.applicationUtil.getColumnFormTable(context, "blocks", new String[]{"block_unique_id"},
                "block_unique_id = " + sqlLiteral(blockUniqueId) + " and topic_server_id=" + sqlLiteral(this.mTopicId));
        return columnValue != null && !columnValue.isEmpty();
    }

    /**
     * Checks whether every resource of a course has been stored locally. It loads resource-type
     * activities across all topics, unsorted. An activity blocks the result only when it has a
     * non-empty URL and its local path is missing, empty or not present on disk. Activities
     * without a URL are ignored. A course with no resource activities counts as downloaded. Any
     * exception is logged and returns false, because courseDownloaded starts as false.
     */
    public boolean checkCourseDownloaded(String courseId) {
        boolean courseDownloaded = false;
        try {
            ArrayList<String> fileTypes = new ArrayList<>();
            fileTypes.add("resource");
            // -200 is the value getAllActivityFromDb compares against to skip the section filter.
            // Passing it here asks for resources from every topic of the course.
            List<MapleActivitiesModel> activityList = getAllActivityFromDb(courseId, fileTypes, -200, false);
            boolean empty = activityList.isEmpty();
            boolean courseDownloaded2 = true;
            if (!empty) {
                for (MapleActivitiesModel activity : activityList) {
                    String url = activity.getFileurl();
                    String fileLocalPath = activity.getFileLocal();
                    if (url != null && !url.isEmpty() && (fileLocalPath == null || fileLocalPath.isEmpty() || !new File(fileLocalPath).exists())) {
                        courseDownloaded2 = false;
                        break;
                    }
                }
                this.printLog.log("Course", courseId + " course downloaded " + courseDownloaded2);
                return courseDownloaded2;
            }
            courseDownloaded = true;
        } catch (Exception e) {
            ApplicationUtil.loggerInfo(e);
        }
        return courseDownloaded;
    }

    public void deleteTopic(String whereClause, Context context) {
        DBAdapter.getInstance(context).deleteWhere("");
    }

    /**
     * Returns activities as ActivityModuleDTOs using a wide join over module, resource, meeting,
     * bookmark, user, assignment and grade tables. Only rows with visible '1' and actions 'active'
     * are requested. With a type and a section other than -200, both filter the rows. With a type
     * only, the rows are filtered by type, and "resource" also pulls in the 'securevideo' type.
     * With a section only, the rows are filtered by section. With neither, there is no extra
     * filter. The list is finally sorted in ActivityModuleDTO's natural order, so the ORDER BY in
     * the query does not decide the returned order.
     */
    public ArrayList<ActivityModuleDTO> fetchActivityListFromDb(String activityType, int activitySection) throws Exception {
        String query = "SELECT am.course_id,am.section,am.sequence,am.name,am.activity_id,am.cmid,am.type as activitytype,am.type_label,am.type_icon,am.web_view_url,am.completion,am.score,am.completion_status,am.start_date,am.end_date,am.availability,am.cm_availablity_msg,am.cm_course_visibility,am.cm_availablity,am.completion_msg,con.fileurl,con.filename,con.file_local,con.filesize,con.file_status,con.filedownload_size,live.training_start_time,agd.grade,live.timeout_time,live.duration,book.is_book_mark,ue.user_role,act.type as assignmenttype,act.user_id,agd.grade_scale,live.is_recurring_meeting,live.recurrence_type,live.available_week_days,live.monthly_repeat_option,live.monthly_day,live.monthly_week_days,live.montly_week,(select noti.read_status from notification_message noti where noti.mod_name=am.type AND noti.actvity_type='created' AND noti.cmid=am.cmid) as read_status FROM activities_module am LEFT JOIN maple_resource con on (con.cmid=am.cmid) LEFT JOIN training_data live on (live.training_cmid=am.cmid) LEFT JOIN book_mark book on (book.cmid=am.cmid) JOIN course_user ue on(am.course_id=ue.course_server_id) LEFT JOIN activities act on (am.cmid=act.cmid) LEFT JOIN assignment_grade_detail agd on act.server_id=agd.assignment_server_id inner join course c on (c.course_server_id=am.course_id) inner join active_plugins ap on (am.type=ap.activity) WHERE am.visible = '1' AND am.actions = 'active' "
                + (activityType != null
                ? activitySection != -200 ? "and am.type=" + sqlLiteral(activityType) + " and am.section='" + activitySection + "' ORDER by am.start_date DESC"
                : "and am.type=" + (activityType.equals("resource") ? "'resource' or am.type='securevideo'" : sqlLiteral(activityType)) + " ORDER by am.start_date DESC"
                : activitySection != -200 ? "and am.section='" + activitySection + "'" : "");
        // Each row is a column-name map. Aliased columns are read by their alias, such as
        // activitytype for am.type and assignmenttype for act.type.
        List<HashMap<String, String>> fileDataList = this.applicationUtil.fetchListFromQuery(query, this.context);
        ArrayList<ActivityModuleDTO> activityList = new ArrayList<>();
        if (fileDataList != null && fileDataList.size() > 0) {
            for (int i = 0; i < fileDataList.size(); i++) {
                HashMap<String, String> hashMap = fileDataList.get(i);
                ActivityModuleDTO activityModuleDTO = new ActivityModuleDTO();
                String type = hashMap.get("activitytype");
                // cmid, activity_id, completion, completion_status, course_id and section go
                // through Integer parsing. A null or non-numeric value in any of them throws and
                // aborts the whole call, not just that row.
                activityModuleDTO.setCmid(Integer.valueOf(hashMap.get("cmid")));
                activityModuleDTO.setActivityid(Integer.valueOf(hashMap.get("activity_id")));
                activityModuleDTO.setName(hashMap.get("name"));
                activityModuleDTO.setType(type);
                activityModuleDTO.setTypeLabel(hashMap.get("type_label"));
                activityModuleDTO.setScore(hashMap.get("score"));
                activityModuleDTO.setUserRole(hashMap.get("user_role"));
                activityModuleDTO.setCompletion(Integer.parseInt(hashMap.get("completion")));
                activityModuleDTO.setCompletionStatus(Integer.valueOf(hashMap.get("completion_status")));
                activityModuleDTO.setCourseid(Integer.valueOf(hashMap.get("course_id")));
                activityModuleDTO.setIdnumber(hashMap.get("user_id"));
                activityModuleDTO.setWebViewUrl(hashMap.get("web_view_url"));
                activityModuleDTO.setIsRecurringMeeting(hashMap.get("is_recurring_meeting"));
                activityModuleDTO.setRecurringType(hashMap.get("recurrence_type"));
                activityModuleDTO.setMonthlyDay(hashMap.get("monthly_day"));
                activityModuleDTO.setAvailableWeekdays(hashMap.get("available_week_days"));
                activityModuleDTO.setMonthlyWeekday(hashMap.get("monthly_week_days"));
                activityModuleDTO.setMontlyRepeatOptions(hashMap.get("monthly_repeat_option"));
                activityModuleDTO.setMonthlyWeek(hashMap.get("montly_week"));
                activityModuleDTO.setSection(Integer.valueOf(hashMap.get("section")));
                activityModuleDTO.setAssignmentType(hashMap.get("assignmenttype"));
                // For assignments graded on a scale, the grade column replaces the numeric score
                // read above.
                if (activityModuleDTO.getAssignmentType() != null && activityModuleDTO.getAssignmentType().equals("scale")) {
                    activityModuleDTO.setScore(hashMap.get("grade"));
                }
                activityModuleDTO.setGradeScale(hashMap.get("grade_scale"));
                activityModuleDTO.setCmavailmessage(hashMap.get("cm_availablity_msg"));
                activityModuleDTO.setCmavail(Boolean.parseBoolean(hashMap.get("cm_availablity")));
                activityModuleDTO.setSeenActivity(hashMap.get("read_status"));
                // Position within the topic's sequence is computed only when one section was asked
                // for. Otherwise the DTO keeps its default positionOrder.
                if (activitySection != -200) {
                    activityModuleDTO.setPositionOrder(findPositionOrder(hashMap.get("sequence"), hashMap.get("cmid")));
                }
                // For the two meeting types, start and end come from the training table's start
                // and timeout columns. Every other type uses the module's own dates. A null type
                // throws NullPointerException here.
                if (type.equals("zoom") || type.equals("msteams")) {
                    activityModuleDTO.setStartDate(hashMap.get("training_start_time"));
                    activityModuleDTO.setEndDate(hashMap.get("timeout_time"));
                } else {
                    activityModuleDTO.setStartDate(hashMap.get("start_date"));
                    activityModuleDTO.setEndDate(hashMap.get("end_date"));
                }
                String fileName = hashMap.get("filename");
                String fileLocal = hashMap.get("file_local");
                String fileSize = hashMap.get("filesize");
                // Only null is skipped. An empty or non-numeric file size throws
                // NumberFormatException.
                if (fileSize != null) {
                    activityModuleDTO.setFilesize(Integer.parseInt(fileSize));
                }
                // The local path is set only when a file name exists. A stored file_local wins.
                // Otherwise the path is the resource folder plus the file name, and it is set only
                // if that file exists on disk. With neither, the DTO has no local path.
                if (!(fileName == null || fileName.isEmpty())) {
                    activityModuleDTO.setFileName(fileName);
                    if (!(fileLocal == null || fileLocal.isEmpty())) {
                        activityModuleDTO.setFileLocalPath(fileLocal);
                    } else {
                        String filePath = ApplicationUtil.getResourceFolderPath() + File.separator + fileName;
                        if (ApplicationUtil.isFileExist(filePath)) {
                            activityModuleDTO.setFileLocalPath(filePath);
                        }
                    }
                }
                if (hashMap.get("fileurl") != null) {
                    activityModuleDTO.setFileUrl(hashMap.get("fileurl"));
                }
                if (hashMap.get("filedownload_size") != null) {
                    activityModuleDTO.setFileDownloadedSize(Integer.parseInt(hashMap.get("filedownload_size")));
                }
                if (hashMap.get("file_status") != null) {
                    activityModuleDTO.setFileStatus(hashMap.get("file_status"));
                }
                activityModuleDTO.setCompletionMsg(hashMap.get("completion_msg"));
                activityModuleDTO.setIsBookMarked(hashMap.get("is_book_mark"));
                if (hashMap.get("duration") != null) {
                    activityModuleDTO.setTotalDuration(Double.parseDouble(hashMap.get("duration")));
                }
                activityModuleDTO.setRepeatInterval(hashMap.get("repeat_interval"));
                activityList.add(activityModuleDTO);
            }
            Collections.sort(activityList);
        }
        return activityList;
    }

    /**
     * Returns the first page_list row for the page id as a column-name map, or null when the query
     * yields nothing.
     */
    public HashMap<String, String> fetchPageDetailFromDb(String pageId) {
        String query = "select pl.page_name,pl.cmid,pl.description,pl.content,pl.modified_time,pl.printheading,pl.printintro,pl.printlastmodified from page_list pl where pl.page_id=" + sqlLiteral(pageId);
        List<HashMap<String, String>> pageList = this.applicationUtil.fetchListFromQuery(query, this.context);
        if (pageList == null || pageList.isEmpty()) {
            return null;
        }
        return pageList.get(0);
    }

    /**
     * Returns the stored secure-video row with otp, playbackInfo and validupto for the video id,
     * or null when there is none. Only the first matching row is used.
     */
    public HashMap<String, String> fetchSecureVideoDataFromDb(String videoId) {
        String query = "select sv.video_id, sv.otp, sv.playbackInfo,sv.validupto from secure_video sv where video_id=" + sqlLiteral(videoId);
        List<HashMap<String, String>> videoList = this.applicationUtil.fetchListFromQuery(query, this.context);
        if (videoList == null || videoList.isEmpty()) {
            return null;
        }
        return videoList.get(0);
    }

    /**
     * Lists video and resource activities with course name and image, plus file and playback
     * fields from maple_resource and video_activity. Rows come back in query order with no
     * sorting. Completion, completion status and seek-disable values are parsed only when present.
     */
    public List<MapleActivitiesModel> fetchVideoList() {
        List<MapleActivitiesModel> videoActivityList = new ArrayList<>();
        List<HashMap<String, String>> fileDataList = this.applicationUtil.fetchListFromQuery("SELECT am.name,am.activity_id, am.type, am.cmid,am.completion, am.completion_status, am.completion_percentage, am.is_percent_completion,am.seek_disable, mr.filename, mr.fileurl, mr.file_local,mr.filesize, c.full_name, c.course_server_id, c.image_url, mr.description, mr.video_played_time,mr.video_total_duration, v.filename as video_filename, v.description as video_description, v.file_url as video_fileurl, v.filesize as video_filesize, v.video_played_time as videoActivity_playedTime, v.video_total_duration as videoActivityTotalDuration from activities_module am left join maple_resource mr on am.cmid = mr.cmid left join video_activity v on am.cmid = v.cmid left join course c on am.course_id = c.course_server_id where am.type='video' or  am.type='resource' and  am.visible = '1' AND am.actions='active' AND am.cm_course_visibility='true'", this.context);
        if (!(fileDataList == null || fileDataList.isEmpty())) {
            for (HashMap<String, String> emp : fileDataList) {
                MapleActivitiesModel mapleActivitiesModel = new MapleActivitiesModel();
                mapleActivitiesModel.setCmId(emp.get("cmid"));
                mapleActivitiesModel.setCourseId(emp.get("course_server_id"));
                mapleActivitiesModel.setActivityId(emp.get("activity_id"));
                String completion = emp.get("completion");
                if (completion != null) {
                    mapleActivitiesModel.setCompletion(Integer.parseInt(completion));
                }
                String completionStatus = emp.get("completion_status");
                if (completionStatus != null) {
                    mapleActivitiesModel.setCompletionStatus(Integer.parseInt(completionStatus));
                }
                String seekDisable = emp.get("seek_disable");
                if (seekDisable != null) {
                    mapleActivitiesModel.setSeekDisable(Integer.parseInt(seekDisable));
                }
                mapleActivitiesModel.setCompletionPercentage(emp.get("completion_percentage"));
                mapleActivitiesModel.setIsCompletionPercentage(emp.get("is_percent_completion"));
                mapleActivitiesModel.setType(emp.get("type"));
                mapleActivitiesModel.setName(emp.get("name"));
                mapleActivitiesModel.setCourseName(emp.get("full_name"));
                mapleActivitiesModel.setImageUrl(emp.get("image_url"));
                mapleActivitiesModel.setType(emp.get("type"));
                // The comparison puts the literal first, so a null type does not throw. Every row
                // that is not exactly "resource", null included, goes through the video handler.
                if ("resource".equals(mapleActivitiesModel.getType())) {
                    handleResourceData(emp, mapleActivitiesModel);
                } else {
                    handleVideoData(emp, mapleActivitiesModel);
                }
                videoActivityList.add(mapleActivitiesModel);
            }
        }
        return videoActivityList;
    }

    /**
     * Returns positional rows (activity_id, course_id, section, topic name, sequence,
     * time_modified) for visible activities of one type. The arg value is compared with
     * am.user_id. The left join keeps activities whose section has no maple_topic row, with a null
     * name.
     */
    public ArrayList<ArrayList<String>> fetchVisibleActivitiesFromDb(String type, String arg) throws Exception {
        String query = "select distinct am.activity_id, am.course_id, am.section, mt.name, am.sequence, am.time_modified from activities_module am left join maple_topic mt on (mt.topicid=am.section) where am.visible=1 and am.type=" + sqlLiteral(type) + " and am.user_id=" + sqlLiteral(arg);
        return this.applicationUtil.selectListFromQuery(query, this.context);
    }

    /**
     * A cmid that is non-empty and not "0" takes priority and is the only filter. Otherwise, a
     * non-empty courseId filters by both type and course. With neither, every visible activity is
     * returned and type is ignored. Example: ("quiz", "0", "7") filters on type 'quiz' and course
     * '7'.
     */
    public ArrayList<ArrayList<String>> fetchVisibleActivitiesFromDb(String type, String cmId, String courseId) throws Exception {
        String typeCondition = courseId != null && !courseId.isEmpty() ? "AND am.type=" + sqlLiteral(type) + " AND am.course_id=" + sqlLiteral(courseId) : "";
        String query = "select distinct am.activity_id,am.course_id,am.section,mt.name,am.sequence,am.time_modified from activities_module am left join maple_topic mt on (mt.topicid=am.section) where am.visible=1 "
                + (cmId != null && !cmId.isEmpty() && !cmId.equals("0") ? "AND am.cmid=" + sqlLiteral(cmId) : typeCondition);
        return this.applicationUtil.selectListFromQuery(query, this.context);
    }

    /**
     * Detail lookup by cmid. The aliases in the select list match the DTO field names that Gson
     * fills. The result is null when no visible row exists or when the user's course has no
     * course_user row, since that join is inner.
     */
    public ActivityModuleDTO getActivityDetailFromDb(String cmId) throws Exception {
        return fetchActivityDetailFromDb("Select am.activity_id as activityid, am.section,am.name,am.type,am.type_label,am.web_view_url,am.cmid,am.completion_percentage,am.is_percent_completion as is_percentage_completion_enable,am.completion,am.seek_disable,am.completion_status,am.completion_view as completionview,mp.fileurl,mp.filesize,mp.file_status,mp.file_local,mp.filedownload_size,mp.filename as fileName,mp.video_played_time,am.course_id as courseid,cu.user_role,va.name as videoname,va.file_url as videofileurl,va.filename as videofilename,va.filesize as videofilesize,va.zoom_class_id as videozoomid,va.title_filename as subtitlefilename,title_filetype as subtitleFileTypes, am.cm_availablity, am.cm_availablity_msg from activities_module am left join maple_resource mp on (mp.cmid=am.cmid) left join video_activity va on (am.cmid=va.cmid) inner join course_user cu on (am.course_id=cu.course_server_id) where am.visible='1' and am.cmid=" + sqlLiteral(cmId));
    }

    /**
     * The first argument is compared with am.activity_id, not am.cmid, together with the course
     * id. This select list leaves out the two availability columns, so those DTO fields keep their
     * defaults.
     */
    public ActivityModuleDTO getActivityDetailFromDb(String cmId, String mCourseId) throws Exception {
        String query = "Select am.activity_id as activityid, am.section,am.name,am.type,am.type_label,am.web_view_url,am.cmid,am.completion_percentage,am.is_percent_completion as is_percentage_completion_enable,am.completion,am.seek_disable,am.completion_status,am.completion_view as completionview,mp.fileurl,mp.filesize,mp.file_status,mp.file_local,mp.filedownload_size,mp.filename as fileName,mp.video_played_time,am.course_id as courseid,cu.user_role,va.name as videoname,va.file_url as videofileurl,va.filename as videofilename,va.filesize as videofilesize,va.zoom_class_id as videozoomid,va.title_filename as subtitlefilename,title_filetype as subtitleFileTypes from activities_module am left join maple_resource mp on (mp.cmid=am.cmid) left join video_activity va on (am.cmid=va.cmid) inner join course_user cu on (am.course_id=cu.course_server_id) where am.visible='1' and am.activity_id="
                + sqlLiteral(cmId) + " AND am.course_id=" + sqlLiteral(mCourseId);
        return fetchActivityDetailFromDb(query);
    }

    /**
     * Lists greetings with visible_status 0 for visible, active activities, with course name and
     * user name. A null or non-numeric greeting_time throws NumberFormatException through
     * Long.valueOf and aborts the call.
     */
    public List<MapleActivitiesModel> getActivityGreetingList() {
        List<MapleActivitiesModel> mapleActivitiesModelList = new ArrayList<>();
        List<HashMap<String, String>> fileDataList = this.applicationUtil.fetchListFromQuery("Select g.cmid, g.greeting_type, g.greeting_time,g.visible_status, am.name, c.full_name, am.type, u.first_name, u.last_name, g.course_id from activities_module am LEFT JOIN greeting g LEFT JOIN user u LEFT JOIN course c on c.course_server_id=g.course_id where am.cmid = g.cmid and g.visible_status = 0 and am.visible = '1' AND am.actions='active' AND am.cm_course_visibility='true'", this.context);
        if (!(fileDataList == null || fileDataList.isEmpty())) {
            for (HashMap<String, String> emp : fileDataList) {
                MapleActivitiesModel mapleActivitiesModel = new MapleActivitiesModel();
                // setCourseId and setCourseName are each called twice in this loop. The later
                // calls, using course_id and full_name, set the values that are kept.
                mapleActivitiesModel.setCmId(emp.get("cmid"));
                mapleActivitiesModel.setCourseId(emp.get("course_server_id"));
                mapleActivitiesModel.setCourseName(emp.get("course_name"));
                mapleActivitiesModel.setType(emp.get("type"));
                mapleActivitiesModel.setName(emp.get("name"));
                mapleActivitiesModel.setCourseId(emp.get("course_id"));
                mapleActivitiesModel.setCourseName(emp.get("full_name"));
                mapleActivitiesModel.setVisibleStatus(emp.get("visible_status"));
                mapleActivitiesModel.setGreetingType(emp.get("greeting_type"));
                mapleActivitiesModel.setGreetingTime(Long.valueOf(emp.get("greeting_time")));
                // String concatenation turns a missing first or last name into the text "null",
                // for example "null Smith".
                mapleActivitiesModel.setUserName(emp.get("first_name") + " " + emp.get("last_name"));
                mapleActivitiesModelList.add(mapleActivitiesModel);
            }
        }
        return mapleActivitiesModelList;
    }

    /**
     * Positional version of the activity list for the topic screens. The shape of the query
     * depends on whether a type and a section (not -200) are given, as in fetchActivityListFromDb.
     * Rows are dropped unless cm_course_visibility parses as true. The rest are sorted in
     * ActivityModuleDTO's natural order.
     */
    public ArrayList<ActivityModuleDTO> getActivityList(String activityType, int activitySection) throws Exception {
        new ArrayList<>();
        ArrayList<ActivityModuleDTO> activityList = new ArrayList<>();
        ApplicationUtil.getCurrentUnixTime();
        // The section is written into the SQL as a quoted number: section 3 becomes
        // am.section='3'. Each variant selects the same 22 columns in the same order, so the index
        // reads below work for all four.
        String query = activityType != null
                ? activitySection != -200
                ? "SELECT distinct am.activity_id, am.section, am.sequence,am.name, am.type,am.type_label,am.type_icon,am.web_view_url, am.completion, am.score, am.completion_status, am.cmid, am.cm_course_visibility, am.cm_availablity ,am.cm_availablity_msg, mp.fileurl, mp.filesize, mp.file_status, mp.file_local, mp.filedownload_size , mp.filename,am.video_id from activities_module am  left join maple_resource mp on (mp.cmid=am.cmid) left join activities_completion_status acs on (am.activity_id=acs.activity_id) inner join course c on (c.course_server_id=am.course_id) where am.visible=1 and am.type="
                + sqlLiteral(activityType) + " and am.section='" + activitySection + "'order by am.activity_id ASC"
                : "SELECT distinct am.activity_id, am.section, am.sequence,am.name, am.type,am.type_label,am.type_icon,am.web_view_url, am.completion, am.score, am.completion_status, am.cmid, am.cm_course_visibility, am.cm_availablity ,am.cm_availablity_msg, mp.fileurl, mp.filesize, mp.file_status, mp.file_local, mp.filedownload_size , mp.filename,am.video_id from activities_module am  left join  maple_resource mp on (mp.cmid=am.cmid) inner join course c on (c.course_server_id=am.course_id) where am.visible=1 and am.type="
                + (activityType.equals("resource") ? "'resource' or am.type='securevideo'" : sqlLiteral(activityType)) + " order by am.activity_id ASC"
                : activitySection != -200
                ? "SELECT distinct am.activity_id, am.section, am.sequence,am.name, am.type,am.type_label,am.type_icon,am.web_view_url, am.completion, am.score, am.completion_status, am.cmid, am.cm_course_visibility, am.cm_availablity ,am.cm_availablity_msg, mp.fileurl, mp.filesize, mp.file_status, mp.file_local, mp.filedownload_size, mp.filename,am.video_id  from activities_module am  left join  maple_resource mp on (mp.cmid=am.cmid) inner join course c on (c.course_server_id=am.course_id) where visible=1 and am.type!='label' and am.section='"
                + activitySection + "'  order by am.activity_id ASC"
                : "SELECT distinct am.activity_id, am.section, am.sequence,am.name, am.type,am.type_label,am.type_icon,am.web_view_url, am.completion, am.score, am.completion_status, am.cmid, am.cm_course_visibility, am.cm_availablity ,am.cm_availablity_msg, mp.fileurl, mp.filesize, mp.file_status, mp.file_local, mp.filedownload_size , mp.filename,am.video_id from activities_module am  left join  maple_resource mp on (mp.cmid=am.cmid) inner join course c on (c.course_server_id=am.course_id) where am.visible=1 order by am.activity_id ASC";
        ArrayList<ArrayList<String>> activityRows = this.applicationUtil.selectListFromQuery(query, this.context);
        // Column positions: 0 activity_id, 1 section, 2 sequence, 3 name, 4 type, 5 type_label, 6
        // type_icon, 7 web_view_url, 8 completion, 9 score, 10 completion_status, 11 cmid, 12
        // cm_course_visibility, 13 cm_availablity, 14 cm_availablity_msg, 15 to 20 file columns,
        // 21 video_id. Changing a select list means renumbering these reads.
        for (int i = 0; i < activityRows.size(); i++) {
            ArrayList<String> row = activityRows.get(i);
            ActivityModuleDTO activityModuleDTO = new ActivityModuleDTO();
            activityModuleDTO.setActivityid(Integer.parseInt(row.get(0)));
            activityModuleDTO.setSection(Integer.parseInt(row.get(1)));
            activityModuleDTO.setSequence(row.get(2));
            activityModuleDTO.setName(row.get(3));
            activityModuleDTO.setType(row.get(4));
            activityModuleDTO.setTypeLabel(row.get(5));
            activityModuleDTO.setTypeIcon(row.get(6));
            activityModuleDTO.setWebViewUrl(row.get(7));
            activityModuleDTO.setCompletion(Integer.parseInt(row.get(8)));
            activityModuleDTO.setScore(row.get(9));
            if (row.get(10) != null) {
                activityModuleDTO.setCompletionStatus(Integer.parseInt(row.get(10)));
            }
            if (row.get(2) != null && row.get(11) != null) {
                // Unlike the map-based readers, position order is set whenever sequence and cmid
                // are both present, even without a section filter.
                activityModuleDTO.setPositionOrder(findPositionOrder(row.get(2), row.get(11)));
            }
            activityModuleDTO.setCmid(Integer.parseInt(row.get(11)));
            activityModuleDTO.setCmavail(Boolean.parseBoolean(row.get(13)));
            activityModuleDTO.setCmavailmessage(row.get(14));
            // Boolean.parseBoolean is true only for the text "true", ignoring case. A null or "1"
            // value gives false, and the row is then left out of the result.
            activityModuleDTO.setCmcourse_avail(Boolean.parseBoolean(row.get(12)));
            if (row.get(15) != null) {
                activityModuleDTO.setFileUrl(row.get(15));
            }
            if (row.get(16) != null) {
                activityModuleDTO.setFilesize(Integer.parseInt(row.get(16)));
            }
            if (row.get(17) != null) {
                activityModuleDTO.setFileStatus(row.get(17));
            }
            if (row.get(18) != null) {
                activityModuleDTO.setFileLocalPath(row.get(18));
            }
            if (row.get(19) != null) {
                activityModuleDTO.setFileDownloadedSize(Integer.parseInt(row.get(19)));
            }
            if (row.get(20) != null) {
                activityModuleDTO.setFileName(row.get(20));
            }
            activityModuleDTO.setVideoId(row.get(21));
            if (activityModuleDTO.isCmcourse_avail()) {
                activityList.add(activityModuleDTO);
            }
        }
        Collections.sort(activityList);
        return activityList;
    }

    /**
     * Counts visible, active activities per type in available topics and adds the number of unread
     * 'created' notifications per type. Rows are ordered by count, largest first. Each row map is
     * converted to an ActivityModuleDTO by ResponseParser. The result is null when the query
     * yields nothing or fails before the list is created. A row whose type is exactly "0" is
     * skipped.
     */
    public ArrayList<ActivityModuleDTO> getActivityType() {
        ArrayList<ActivityModuleDTO> activityTypeList = null;
        try {
            List<HashMap<String, String>> typeDataList = this.applicationUtil.fetchListFromQuery("select distinct count(*) as activitycount,am.type,am.type_label,(select count(nm.mod_name) from notification_message nm join activities_module cm on nm.cmid=cm.cmid where nm.mod_name=am.type AND cm.visible='1' AND nm.read_status='0' AND nm.actvity_type='created' AND notification_status='active') as total_new_activity from activities_module am inner join active_plugins ap on (am.type=ap.activity) inner join course c on c.course_server_id=am.course_id inner join course_user cu on cu.course_server_id=c.course_server_id inner join maple_topic mt on (mt.topicid=am.section) where am.visible = '1' AND am.actions='active' AND mt.topic_availablity='true' group by type order by activitycount desc", this.context);
            if (typeDataList != null && !typeDataList.isEmpty()) {
                activityTypeList = new ArrayList<>();
                for (HashMap<String, String> typeData : typeDataList) {
                    // A null type throws here. The catch block then returns the entries gathered
                    // so far, not null, because the list already exists.
                    if (!typeData.get("type").equals("0")) {
                        activityTypeList.add(ResponseParser.getInstance().readJsonString(typeData, ActivityModuleDTO.class));
                    }
                }
            }
        } catch (Exception e) {
            ApplicationUtil.loggerInfo(e);
        }
        return activityTypeList;
    }

    /**
     * Main activity loader. It filters by course and a type list, and by section unless topicId is
     * -200. It reads a very wide join into MapleActivitiesModels and chooses the order at the end.
     * With a topic, the list is sorted in MapleActivitiesModel's natural order after positionOrder
     * is set. Without one, the list goes through applySortings when isSortingNeed is true.
     * Otherwise it keeps the query's start_date DESC order.
     */
    public List<MapleActivitiesModel> getAllActivityFromDb(String courseId, List<String> activityTypes, int topicId, boolean isSortingNeed) throws Exception {
        String typeCondition;
        if (courseId != null && !courseId.isEmpty()) {
            typeCondition = " AND am.course_id=" + sqlLiteral(courseId);
        } else {
            typeCondition = "";
        }
        if (!(activityTypes == null || activityTypes.isEmpty())) {
            String activityListString = "";
            // Builds a quoted IN list. Example: ["resource", "video"] gives ",'resource','video'",
            // and replaceFirst removes the leading comma to leave "'resource','video'". The
            // pattern "," has no special meaning as a regular expression, so it is removed as
            // plain text.
            for (int i = 0; i < activityTypes.size(); i++) {
                activityListString = activityListString + "," + sqlLiteral(activityTypes.get(i));
            }
            typeCondition = typeCondition + " AND am.type in (" + activityListString.replaceFirst(",", "") + ")";
        }
        String fileDataQuery = "select distinct am.cmid,c.full_name as course_name,c.enrol_start,am.course_id,am.section,am.sequence,am.name,am.activity_id,am.type as activitytype,am.type_label,am.type_icon,am.video_id,am.web_view_url,am.completion,am.score,am.completion_status,am.start_date,am.time_modified,am.overridedby,am.seek_disable,am.orveride,am.end_date,am.availability,am.cm_availablity_msg,am.cm_course_visibility,am.cm_availablity,am.completion_view,as_sub.available_time as submitted_time,am.completion_percentage,am.is_percent_completion,am.completion_msg,con.fileurl,con.filename,con.file_local,con.filesize,con.file_status,con.zoom_class_id,con.filedownload_size,live.training_server_id,live.training_start_time,live.timeout_time,live.duration as meet_duration,book.is_book_mark,ue.user_role,act.type as assignmenttype,act.user_id,act.available_from,act.available_till,agd.grade,agd.grade_scale,live.is_recurring_meeting,live.recurrence_type,live.available_week_days,live.monthly_repeat_option,live.monthly_day,live.monthly_week_days,live.montly_week,live.repeat_interval,marks.grading_time,uc.certificate_issued_date,qz.available_from as quizstarttime,qz.available_till as quizendtime,(select count(*) from forum_discusstion fd where fd.forum=am.activity_id) total_discussion,(select max(fd.modified_time) from forum_discusstion fd where fd.forum=am.activity_id) last_discussion_time,(select noti.read_status from notification_message noti where noti.mod_name=am.type AND noti.actvity_type='created' AND noti.cmid=am.cmid) as read_status,(SELECT qz_ans.timestamp from my_answer qz_ans WHERE qz_ans.q_server_id=am.activity_id ORDER BY qz_ans.timestamp DESC LIMIT 1) as quiz_last_attempt,qz.quiz_answer_modifiedTime as quiz_submit_time,(SELECT qr.grade from quiz_user qr WHERE qr.quiz_server_id=am.activity_id) as quiz_grade,va.name as videoname,va.file_url as videofileurl,va.filename as videofilename,va.filesize as videofilesize,va.zoom_class_id as videozoomid,va.title_filename as subtitlefilename,title_filetype as subtitleFileType,g.visible_status,g.greeting_type,greeting_time,sc.scorm_id,sc.description as sco_desc,sc.scorm_url,sc.visible as scorm_visible,sc.attempts,sc.entity_id FROM activities_module am LEFT JOIN maple_resource con on (con.cmid=am.cmid) LEFT JOIN training_data live on (live.training_cmid=am.cmid) LEFT JOIN scorm sc on (sc.cmid=am.cmid) LEFT JOIN maple_topic mt on (mt.topicid=am.section) LEFT JOIN video_activity va on (va.cmid=am.cmid) LEFT JOIN book_mark book on (book.topic_id=am.section) JOIN course_user ue on(am.course_id=ue.course_server_id) LEFT JOIN activities act on (am.cmid=act.cmid) LEFT JOIN assignment_submit as_sub on (act.server_id=as_sub.server_id) LEFT JOIN assignment_marks marks on (act.server_id=marks.activity_server_id) LEFT JOIN assignment_grade_detail agd on (act.server_id=agd.assignment_server_id) LEFT JOIN quiz qz on (qz.quiz_server_id=am.activity_id) LEFT JOIN user_certificate uc on (uc.cmid=am.cmid) inner join course c on (c.course_server_id=am.course_id) inner join active_plugins ap on (am.type=ap.activity)  LEFT join greeting g on (g.cmid = am.cmid) WHERE am.type!='label' AND am.visible = '1' AND am.actions='active' AND ue.visible_status='1' AND am.cm_course_visibility='true' AND mt.topic_availablity='true'"
                + (topicId != -200 ? typeCondition + " AND am.section='" + topicId + "'" : typeCondition)
                + " order by am.start_date DESC";
        List<HashMap<String, String>> fileDataList = this.applicationUtil.fetchListFromQuery(fileDataQuery, this.context);
        ArrayList<MapleActivitiesModel> activityList = new ArrayList<>();
        if (!(fileDataList == null || fileDataList.isEmpty())) {
            for (HashMap<String, String> fileData : fileDataList) {
                MapleActivitiesModel mapleActivitiesModel = new MapleActivitiesModel();
                mapleActivitiesModel.setActivityId(fileData.get("activity_id"));
                mapleActivitiesModel.setCourseId(fileData.get("course_id"));
                mapleActivitiesModel.setCourseName(fileData.get("course_name"));
                mapleActivitiesModel.setEnrolStartDate(fileData.get("enrol_start"));
                mapleActivitiesModel.setSection(fileData.get("section"));
                mapleActivitiesModel.setSequence(fileData.get("sequence"));
                mapleActivitiesModel.setName(fileData.get("name"));
                mapleActivitiesModel.setCmId(fileData.get("cmid"));
                mapleActivitiesModel.setUserRole(fileData.get("user_role"));
                mapleActivitiesModel.setType(fileData.get("activitytype"));
                mapleActivitiesModel.setTypeLabel(fileData.get("type_label"));
                mapleActivitiesModel.setTypeIcon(fileData.get("type_icon"));
                mapleActivitiesModel.setVideoId(fileData.get("video_id"));
                mapleActivitiesModel.setAction(fileData.get("actions"));
                mapleActivitiesModel.setWebViewUrl(fileData.get("web_view_url"));
                mapleActivitiesModel.setIdnumber(fileData.get("idnumber"));
                mapleActivitiesModel.setReadStatus(fileData.get("read_status"));
                String visible = fileData.get("visible");
                if (visible != null) {
                    mapleActivitiesModel.setVisible(Integer.parseInt(visible));
                }
                String completion = fileData.get("completion");
                if (completion != null) {
                    mapleActivitiesModel.setCompletion(Integer.parseInt(completion));
                }
                String completionStatus = fileData.get("completion_status");
                if (completionStatus != null) {
                    mapleActivitiesModel.setCompletionStatus(Integer.parseInt(completionStatus));
                }
                String seekDesable = fileData.get("seek_disable");
                if (seekDesable != null) {
                    mapleActivitiesModel.setSeekDisable(Integer.parseInt(seekDesable));
                }
                mapleActivitiesModel.setCompletionView(fileData.get("completion_view"));
                mapleActivitiesModel.setCompletionPercentage(fileData.get("completion_percentage"));
                mapleActivitiesModel.setIsCompletionPercentage(fileData.get("is_percent_completion"));
                mapleActivitiesModel.setCompletionMsg(fileData.get("completion_msg"));
                // setOrveride is called twice in a row. The second call, with overridedby, sets
                // the value that is kept.
                mapleActivitiesModel.setOrveride(fileData.get("orveride"));
                mapleActivitiesModel.setOrveride(fileData.get("overridedby"));
                mapleActivitiesModel.setScore(fileData.get("score"));
                mapleActivitiesModel.setAvailability(fileData.get("availability"));
                mapleActivitiesModel.setStartDate(fileData.get("start_date"));
                mapleActivitiesModel.setEndDate(fileData.get("end_date"));
                mapleActivitiesModel.setCmAvailablity(Boolean.parseBoolean(fileData.get("cm_availablity")));
                mapleActivitiesModel.setCmAvailMessage(fileData.get("cm_availablity_msg"));
                mapleActivitiesModel.setCmCourseVisibility(fileData.get("cm_course_visibility"));
                mapleActivitiesModel.setTimeModified(fileData.get("time_modified"));
                mapleActivitiesModel.setCertificateIssuedDate(fileData.get("certificate_issued_date"));
                mapleActivitiesModel.setAssignmentType(fileData.get("assignmenttype"));
                // Scale-graded assignments show the grade column in place of the numeric score.
                if (mapleActivitiesModel.getAssignmentType() != null && mapleActivitiesModel.getAssignmentType().equals("scale")) {
                    mapleActivitiesModel.setScore(fileData.get("grade"));
                }
                mapleActivitiesModel.setGradeScale(fileData.get("grade_scale"));
                mapleActivitiesModel.setSubmittedTime(fileData.get("submitted_time"));
                mapleActivitiesModel.setGradingTime(fileData.get("grading_time"));
                mapleActivitiesModel.setQuizStartTime(fileData.get("quizstarttime"));
                mapleActivitiesModel.setQuizEndTime(fileData.get("quizendtime"));
                mapleActivitiesModel.setQuizLastAttempt(fileData.get("quiz_last_attempt"));
                mapleActivitiesModel.setQuizSubmitTime(fileData.get("quiz_submit_time"));
                mapleActivitiesModel.setQuizGrade(fileData.get("quiz_grade"));
                String totalDiscussion = fileData.get("total_discussion");
                if (totalDiscussion != null) {
                    mapleActivitiesModel.setTotalDiscussion(Integer.parseInt(totalDiscussion));
                }
                String filedownloadSize = fileData.get("filedownload_size");
                if (filedownloadSize != null) {
                    mapleActivitiesModel.setFiledownloadSize(Integer.parseInt(filedownloadSize));
                }
                mapleActivitiesModel.setLastDiscussionTime(fileData.get("last_discussion_time"));
                mapleActivitiesModel.setFileStatus(fileData.get("file_status"));
                mapleActivitiesModel.setZoomClassId(fileData.get("zoom_class_id"));
                mapleActivitiesModel.setTrainingServerId(fileData.get("training_server_id"));
                mapleActivitiesModel.setTrainingStartTime(fileData.get("training_start_time"));
                mapleActivitiesModel.setTimeoutTime(fileData.get("timeout_time"));
                mapleActivitiesModel.setIsRecurringMeeting(fileData.get("is_recurring_meeting"));
                mapleActivitiesModel.setRecurrenceType(fileData.get("recurrence_type"));
                mapleActivitiesModel.setMonthlyRepeatOption(fileData.get("monthly_repeat_option"));
                mapleActivitiesModel.setMonthlyWeekDays(fileData.get("monthly_week_days"));
                mapleActivitiesModel.setMonthlyDay(fileData.get("monthly_day"));
                mapleActivitiesModel.setMonthlyWeek(fileData.get("montly_week"));
                mapleActivitiesModel.setAvailableWeekDays(fileData.get("available_week_days"));
                mapleActivitiesModel.setRepeatInterval(fileData.get("repeat_interval"));
                mapleActivitiesModel.setMeetDuration(fileData.get("meet_duration"));
                mapleActivitiesModel.setIsBookMark(fileData.get("is_book_mark"));
                mapleActivitiesModel.scormId = fileData.get("scorm_id");
                mapleActivitiesModel.scormDescription = fileData.get("sco_desc");
                mapleActivitiesModel.scormUrl = fileData.get("scorm_url");
                String scormAttempts = fileData.get("attempts");
                if (scormAttempts != null) {
                    mapleActivitiesModel.scormAttempts = Integer.parseInt(scormAttempts);
                }
                mapleActivitiesModel.setVisibleStatus(fileData.get("visible_status"));
                mapleActivitiesModel.setGreetingType(fileData.get("greeting_type"));
                // Greeting time is parsed only when present, unlike getActivityGreetingList, so
                // activities without a greeting row load normally.
                if (fileData.get("greeting_time") != null) {
                    mapleActivitiesModel.setGreetingTime(Long.valueOf(fileData.get("greeting_time")));
                }
                String fileUrl = fileData.get("fileurl");
                String fileName = fileData.get("filename");
                String fileSize = fileData.get("filesize");
                String fileLocal = fileData.get("file_local");
                // A null type throws NullPointerException and aborts the whole load. For videos,
                // name, URL, size, subtitles and class id come from video_activity. The local path
                // is always rebuilt from the resource folder and the cmid-based file name,
                // replacing the stored file_local.
                if (mapleActivitiesModel.getType().equals("video")) {
                    fileName = fileData.get("videofilename");
                    fileUrl = fileData.get("videofileurl");
                    fileSize = fileData.get("videofilesize");
                    String filename = this.applicationUtil.createFileNameWithCmId(fileName, mapleActivitiesModel.getCmId());
                    fileLocal = ApplicationUtil.getResourceFolderPath() + File.separator + filename;
                    String subtitlePath = fileData.get("subtitlefilename");
                    if (subtitlePath != null) {
                        // Same "|||" splitting as updateVideoDetailIntoModuleDTO, but the type
                        // list here is read from the alias subtitleFileType, matching this query's
                        // select list.
                        String[] subtitleList = subtitlePath.split("\\|\\|\\|");
                        ArrayList<String> subtitleArrayList = new ArrayList<>();
                        for (String subtitle : subtitleList) {
                            subtitleArrayList.add(this.applicationUtil.createFileNameWithCmId(subtitle, mapleActivitiesModel.getCmId()));
                        }
                        mapleActivitiesModel.setVideoSubtitle(subtitleArrayList);
                    }
                    String subtitleFileType = fileData.get("subtitleFileType");
                    if (subtitleFileType != null) {
                        String[] fileTypeList = subtitleFileType.split("\\|\\|\\|");
                        mapleActivitiesModel.setSubtitleFileType(new ArrayList<>(Arrays.asList(fileTypeList)));
                    }
                    mapleActivitiesModel.setZoomClassId(fileData.get("videozoomid"));
                }
                // Only null is skipped. An empty or non-numeric size throws NumberFormatException,
                // while handleResourceData skips empty text.
                if (fileSize != null) {
                    mapleActivitiesModel.setFilesize(Integer.parseInt(fileSize));
                }
                // DOWNLOADED is set only when the chosen path exists on disk. Otherwise the model
                // keeps its default download status. A non-empty stored path is recorded even when
                // the file is missing. The folder fallback is recorded only when the file exists.
                if (!(fileName == null || fileName.isEmpty())) {
                    mapleActivitiesModel.setFilename(fileName);
                    if (!(fileLocal == null || fileLocal.isEmpty())) {
                        mapleActivitiesModel.setFileLocal(fileLocal);
                        if (ApplicationUtil.isFileExist(fileLocal)) {
                            mapleActivitiesModel.setDownloadingStatus(DownloadStatus.DOWNLOADED);
                        }
                    } else {
                        String filePath = ApplicationUtil.getResourceFolderPath() + File.separator + fileName;
                        if (ApplicationUtil.isFileExist(filePath)) {
                            mapleActivitiesModel.setFileLocal(filePath);
                            mapleActivitiesModel.setDownloadingStatus(DownloadStatus.DOWNLOADED);
                        }
                    }
                }
                if (fileUrl != null) {
                    mapleActivitiesModel.setFileurl(fileUrl);
                }
                // For the two meeting types, the training start replaces the start date when it is
                // non-null, and the timeout replaces the end date only when it is non-empty.
                // applySortings therefore reads meeting deadlines from the training table.
                if (mapleActivitiesModel.getType().equals("zoom") || mapleActivitiesModel.getType().equals("msteams")) {
                    if (mapleActivitiesModel.getTrainingStartTime() != null) {
                        mapleActivitiesModel.setStartDate(mapleActivitiesModel.getTrainingStartTime());
                    }
                    if (!(mapleActivitiesModel.getTimeoutTime() == null || mapleActivitiesModel.getTimeoutTime().isEmpty())) {
                        mapleActivitiesModel.setEndDate(mapleActivitiesModel.getTimeoutTime());
                    }
                }
                if (topicId != -200) {
                    mapleActivitiesModel.positionOrder = findPositionOrder(mapleActivitiesModel.getSequence(), mapleActivitiesModel.getCmId());
                }
                activityList.add(mapleActivitiesModel);
            }
        }
        // With a topic, natural ordering wins and the isSortingNeed flag is ignored.
        if (topicId != -200) {
            Collections.sort(activityList);
            return activityList;
        }
        if (isSortingNeed) {
            return applySortings(activityList);
        }
        return activityList;
    }

    /**
     * Returns positional rows for this topic's content with status 1 and visible 1, in sequence
     * order. The left join adds lock flags from lock_module for resources. Columns: name,
     * file_name, cmid, topic_id, server_id, file_size, mod_name, file_url_local, module_name,
     * is_access, lock_message, file_url.
     */
    public ArrayList<ArrayList<String>> getAttachedFileDetail() {
        String query = "SELECT distinct content.name , content.file_name, content.cmid, topic_id , server_id,content.file_size,content.mod_name, content.file_url_local, loc.module_name, loc.is_access, loc.lock_message,content.file_url  FROM content content  left join lock_module loc on(content.server_id =loc.lock_server_id  and loc.module_name = 'resource' ) where status=1 and visible=1 and topic_id="
                + sqlLiteral(this.mTopicId) + " ORDER BY sequence";
        return this.applicationUtil.selectListFromQuery(query, this.context);
    }

    /**
     * Lists bookmarks newest id first, with course name, topic availability and the number of
     * visible activities in the bookmarked topic. A row is kept when either the topic or the
     * bookmarked activity is visible.
     */
    public ArrayList<BookMarkListDto> getBookMarkData() throws Exception {
        ArrayList<BookMarkListDto> arrayList = new ArrayList<>();
        List<HashMap<String, String>> selectList = this.applicationUtil.fetchListFromQuery("SELECT book.id,book.course_id,book.topic_id,book.cmid,book.name,book.description,t.topic_availablity,t.topic_availablity_msg,cu.full_name as fullName,(select count(a.cmid) from activities_module a inner join active_plugins ap on (a.type=ap.activity) where a.section=t.topicid and a.visible=1) activity_count from book_mark book left join course cu ON cu.course_server_id=book.course_id left join maple_topic t on(book.topic_id=t.topicid) left join activities_module am on(book.cmid=am.cmid) where t.visible = 1 or am.visible =1 ORDER BY book.id desc", this.context);
        for (int bookmarkCounter = 0; bookmarkCounter < selectList.size(); bookmarkCounter++) {
            HashMap<String, String> bookmark_map = selectList.get(bookmarkCounter);
            BookMarkListDto bookMarkListDto = new BookMarkListDto();
            bookMarkListDto.setCourse_server_id(bookmark_map.get("course_id"));
            bookMarkListDto.setTopic_server_id(bookmark_map.get("topic_id"));
            String cmid = bookmark_map.get("cmid");
            bookMarkListDto.setCmid(cmid);
            bookMarkListDto.setTopic_name(bookmark_map.get("name"));
            bookMarkListDto.setDescription(bookmark_map.get("description"));
            bookMarkListDto.setFull_name(bookmark_map.get("fullName"));
            bookMarkListDto.setActivityCount(bookmark_map.get("activity_count"));
            // A bookmark with a cmid is always shown as available with an empty message. A topic
            // bookmark takes the topic's availability, where only the text "true" counts as
            // available.
            if (cmid != null) {
                bookMarkListDto.setCmTopicAvail(true);
                bookMarkListDto.setCmTopicAvailMsg("");
            } else {
                bookMarkListDto.setCmTopicAvail(Boolean.parseBoolean(bookmark_map.get("topic_availablity")));
                bookMarkListDto.setCmTopicAvailMsg(bookmark_map.get("topic_availablity_msg"));
            }
            arrayList.add(bookMarkListDto);
        }
        return arrayList;
    }

    /**
     * Looks up course_server_id in the topic table for mTopicId through DBAdapter and logs the
     * pair. It returns whatever getColumnValue returns for a missing row.
     */
    public String getCourseID() {
        DBAdapter instance = DBAdapter.getInstance(this.context);
        String[] columns = {"course_server_id"};
        String whereClause = "topic_server_id=" + sqlLiteral(this.mTopicId) + " ";
        String columnValue = instance.getColumnValue("topic", whereClause, columns);
        Log.d("topic content", " topicSummaryentiy>  " + columnValue + "---" + this.mTopicId);
        return columnValue;
    }

    /**
     * Adds up the file sizes of maple_resource entries in the course whose activity has
     * cm_availablity 'true'. Null or empty sizes are skipped. Example: sizes "1000", "", "2500"
     * give 3500. Non-numeric text throws NumberFormatException.
     */
    public long getCourseResourceSize(String courseId) {
        String query = "select mr.filename,mr.filesize,mr.cmid FROM maple_resource mr inner join activities_module am on mr.cmid=am.cmid where am.cm_availablity='true' and am.course_id=" + sqlLiteral(courseId);
        List<HashMap<String, String>> fileDataList = this.applicationUtil.fetchListFromQuery(query, this.context);
        long courseResourceSize = 0L;
        if (!(fileDataList == null || fileDataList.isEmpty())) {
            for (HashMap<String, String> fileData : fileDataList) {
                String fileSize = fileData.get("filesize");
                if (fileSize != null && !fileSize.isEmpty()) {
                    courseResourceSize = Long.parseLong(fileSize) + courseResourceSize;
                }
            }
        }
        return courseResourceSize;
    }

    /**
     * Collects local_url values from sync_image for the topic, keeping only rows whose
     * quiz_serverid is '0'. It uses the context argument, not the field. An empty result gives an
     * empty list.
     */
    public ArrayList<String> getCourseTopicImagePath(String topicId, Context context) {
        PrintStream printStream = System.out;
        printStream.println("encryption topicId is--->" + topicId);
        ArrayList<String> arrayList = new ArrayList<>();
        ArrayList<ArrayList<String>> courseDataList = this.applicationUtil.uploadListFromDB("sync_image", new String[]{"local_url"}, "topic_id=" + sqlLiteral(topicId) + " and quiz_serverid='0'", context);
        printStream.println("courseDataList is-----> " + courseDataList.size());
        if (!courseDataList.isEmpty()) {
            printStream.println("encryption this topic has imaages");
            for (int i = 0; i < courseDataList.size(); i++) {
                String courseImageUrl = courseDataList.get(i).get(0);
                System.out.println("encryption topic image path is----> " + courseImageUrl);
                arrayList.add(courseImageUrl);
            }
        }
        return arrayList;
    }

    /**
     * Same as getCourseTopicImagePath, but keyed by page_id and with no quiz filter.
     */
    public ArrayList<String> getPageImagePath(String pageId, Context context) {
        PrintStream printStream = System.out;
        printStream.println("page encryption page is--->" + pageId);
        ArrayList<String> arrayList = new ArrayList<>();
        ArrayList<ArrayList<String>> pageDataList = this.applicationUtil.uploadListFromDB("sync_image", new String[]{"local_url"}, "page_id=" + sqlLiteral(pageId), context);
        printStream.println("page course DataList is-----> " + pageDataList.size());
        if (!pageDataList.isEmpty()) {
            printStream.println("page encryption this pages has imaages");
            for (int i = 0; i < pageDataList.size(); i++) {
                String courseImageUrl = pageDataList.get(i).get(0);
                System.out.println("page encryption event image path is----> " + courseImageUrl);
                arrayList.add(courseImageUrl);
            }
        }
        return arrayList;
    }

    /**
     * mCmIds is placed into the IN clause as given, without quoting, so callers must pass a ready
     * list such as "12,15". The union counts rows from both maple_resource and video_activity, so
     * a cmid present in both tables adds both sizes. The query returns one SUM row. A null or
     * empty sum leaves the result at 0.
     */
    public long getResourceSize(String mCmIds) {
        String query = "select sum(filesize) as filesize from (select filename,filesize,cmid from maple_resource mr union all select va.filename,va.filesize,va.cmid from video_activity va) res inner join activities_module am on res.cmid=am.cmid where am.cm_availablity='true' and am.cmid in (" + mCmIds + ")";
        List<HashMap<String, String>> fileDataList = this.applicationUtil.fetchListFromQuery(query, this.context);
        long courseResourceSize = 0L;
        if (!(fileDataList == null || fileDataList.isEmpty())) {
            for (HashMap<String, String> fileData : fileDataList) {
                String fileSize = fileData.get("filesize");
                if (fileSize != null && !fileSize.isEmpty()) {
                    courseResourceSize = Long.parseLong(fileSize) + courseResourceSize;
                }
            }
        }
        return courseResourceSize;
    }

    /**
     * activities is also placed into the SQL as given and must already be a quoted list such as
     * "'quiz','page'". An empty string switches to counting every non-label activity, and a null
     * string throws NullPointerException.
     */
    public int getTopicActivityCount(String activities) {
        return this.applicationUtil.getCountDataFromQuery(!activities.isEmpty() ? "select count(*) from activities_module am inner join maple_topic mt on(am.section=mt.topicid) where am.type in (" + activities + ") and am.visible='1' and am.actions='active' and am.cm_course_visibility='true' and mt.topic_availablity='true'" : "select count(*) from activities_module am inner join maple_topic mt on(am.section=mt.topicid) where am.type!='label' and am.visible='1' and am.actions='active' and am.cm_course_visibility='true' and mt.topic_availablity='true'", this.context);
    }

    /**
     * Reads topic_id from the named table where its cmid equals mTopicId, so here the field holds
     * a cmid value.
     */
    public String getTopicContentPageList(String tableName) {
        DBAdapter dBAdapter = DBAdapter.getInstance(this.context);
        String[] columns = {"topic_id"};
        String whereClause = "cmid=" + sqlLiteral(this.mTopicId) + " ";
        return dBAdapter.getColumnValue(tableName, whereClause, columns);
    }

    /**
     * Counts visible, active topics across all courses.
     */
    public int getTopicCount() {
        return this.applicationUtil.getCountDataFromQuery("select count(*) from maple_topic mt where mt.visible='1' and mt.actions='active'", this.context);
    }

    /**
     * Returns the first matching topic row converted to MapleTopicDTO by ResponseParser, or null
     * when none exists.
     */
    public MapleTopicDTO getTopicDetail(String courseId, String topicId) throws Exception {
        String query = "select mt.topicid,mt.summary,mt.name from maple_topic mt where mt.courseid=" + sqlLiteral(courseId) + " and mt.topicid=" + sqlLiteral(topicId);
        List<HashMap<String, String>> selectList = this.applicationUtil.fetchListFromQuery(query, this.context);
        MapleTopicDTO recommondationDTO = null;
        if (!(selectList == null || selectList.isEmpty())) {
            ResponseParser responseParser = ResponseParser.getInstance();
            recommondationDTO = responseParser.readJsonString(selectList.get(0), MapleTopicDTO.class);
        }
        return recommondationDTO;
    }

    /**
     * Lists the course's visible topics in their orders column, ascending. For each topic, a
     * second query gives per-type activity counts, so one call runs one query plus one per topic.
     * A topic is kept only when topic_course_visibility parses as true. topicid and orders must be
     * integer text, or NumberFormatException aborts the call.
     */
    public ArrayList<MapleTopicDTO> getTopicList(String courseID) throws Exception {
        new ArrayList<>();
        ArrayList<MapleTopicDTO> topicDTOList = new ArrayList<>();
        ApplicationUtil.getCurrentUnixTime();
        List<HashMap<String, String>> selectList = this.applicationUtil.fetchListFromQuery("SELECT distinct t.topicid, t.name,book.is_book_mark, t.progress ,(select count(a.cmid) from activities_module a inner join active_plugins ap on (a.type=ap.activity) where a.section = t.topicid and a.visible=1 and a.cm_course_visibility='true') activity_count ,  t.summary, t.orders, t.topic_availablity,t.availablity, t.topic_course_visibility, t.topic_availablity_msg from maple_topic t LEFT JOIN book_mark book ON book.topic_id = t.topicid where t.visible=1 and t.courseid=" + sqlLiteral(courseID) + " order by t.orders asc", this.context);
        for (int topicCounter = 0; topicCounter < selectList.size(); topicCounter++) {
            HashMap<String, String> topic_map = selectList.get(topicCounter);
            MapleTopicDTO topicDTO = new MapleTopicDTO();
            int topicId = Integer.parseInt(topic_map.get("topicid"));
            topicDTO.setCourseid(courseID);
            topicDTO.setTopicid(topicId);
            topicDTO.setName(topic_map.get("name"));
            topicDTO.setProgress(topic_map.get("progress"));
            topicDTO.setActivityCount(topic_map.get("activity_count"));
            // topicId is the int parsed above, so it is written into the SQL without quotes.
            String countQuery = "select am.type,count(cmid) as count from activities_module am inner join active_plugins ap on (am.type=ap.activity) where am.visible=1 and am.cm_course_visibility='true' and am.section="
                    + topicId + " group by am.type order by count desc";
            List<HashMap<String, String>> selectList2 = this.applicationUtil.fetchListFromQuery(countQuery, this.context);
            topicDTO.setSummary(topic_map.get("summary"));
            topicDTO.setOrder(Integer.parseInt(topic_map.get("orders")));
            // setCmavail is driven by topic_availablity, while setTopic_availablity is driven by
            // topic_course_visibility. The keep-or-drop check below reads the latter.
            topicDTO.setCmavail(Boolean.parseBoolean(topic_map.get("topic_availablity")));
            topicDTO.setAvailablity(topic_map.get("availablity"));
            topicDTO.setTopic_availablity(Boolean.parseBoolean(topic_map.get("topic_course_visibility")));
            topicDTO.setCmavailmessage(topic_map.get("topic_availablity_msg"));
            // The bookmark flag is reduced to "1" or "0". A missing bookmark row, which gives null
            // from the left join, becomes "0".
            if ("1".equals(topic_map.get("is_book_mark"))) {
                topicDTO.setBookMarked("1");
            } else {
                topicDTO.setBookMarked("0");
            }
            topicDTO.setActivitiesCountList(selectList2);
            if (topicDTO.isTopic_availablity()) {
                topicDTOList.add(topicDTO);
            }
        }
        return topicDTOList;
    }

    /**
     * Returns the first column of the first row, or an empty string when no topic matches. A
     * matching row with a null name returns null.
     */
    public String getTopicName(String topicId) {
        String query = "SELECT name from maple_topic where topicid =" + sqlLiteral(topicId);
        System.out.println("the quiz query is for quiz module----> " + query);
        String topicName = "";
        ArrayList<ArrayList<String>> topicList = this.applicationUtil.selectListFromQuery(query, this.context);
        if (topicList != null && topicList.size() > 0) {
            topicName = topicList.get(0).get(0);
        }
        return topicName;
    }

    /**
     * Returns an empty string when there is no row or the stored summary is null. Otherwise the
     * stored value is passed through CryptoHelper.decrypt.
     */
    public String getTopicSummary(Context context) throws Exception {
        // Reads topic_summury for mTopicId with the context argument. Only the first row is used.
        ArrayList<ArrayList<String>> dataList = this.applicationUtil.uploadListFromDB("topic", new String[]{"topic_summury"}, "topic_server_id=" + sqlLiteral(this.mTopicId), context);
        String decryContent = "";
        if (dataList != null && !dataList.isEmpty()) {
            String content = dataList.get(0).get(0);
            PrintStream printStream = System.out;
            printStream.println("encrypted topic content value is---> " + content);
            if (content != null) {
                decryContent = CryptoHelper.decrypt(content);
            }
            printStream.println("topic content change inside get summary method---->".concat(decryContent));
        }
        return decryContent;
    }

    public List<MapleActivitiesModel> getUpcomingEventList(List<MapleActivitiesModel> mapleActivitiesModels) {
        List<MapleActivitiesModel> activeWeeklyMeetings = new ArrayList<>();
        for (MapleActivitiesModel meetingActivity : mapleActivitiesModels) {
            long activityStartTime;
            // A null or empty start or end date is read as 0, and a meeting with either value at 0
            // is passed over. Non-numeric text throws NumberFormatException.
            if (!Strings.isNullOrEmpty(meetingActivity.getStartDate())) {
                activityStartTime = Long.parseLong(meetingActivity.getStartDate());
            } else {
                activityStartTime = 0L;
            }
            long activityEndTime;
            if (!Strings.isNullOrEmpty(meetingActivity.getEndDate())) {
                activityEndTime = Long.parseLong(meetingActivity.getEndDate());
            } else {
                activityEndTime = 0L;
            }
            if (activityStartTime != 0L && activityEndTime != 0L) {
                String repeatable = meetingActivity.getIsRecurringMeeting();
                if (!Strings.isNullOrEmpty(repeatable) && repeatable.equals("1")) {
                    String recurranceType = meetingActivity.getRecurrenceType();
                    if (recurranceType.equals("1")) {
                        activeWeeklyMeetings = createDailyMeetingIncludingInterval(meetingActivity, activityStartTime, activityEndTime);
                        continue;
                    }
                    recurranceType.equals("2");
                }
            }
        }
        return activeWeeklyMeetings;
    }

    /**
     * True when a visible, active activity with this cmid exists and its course has a course_user
     * row. The inner join makes a missing course_user row give false.
     */
    public boolean isActivityExist(String activityModuleId) {
        ArrayList<ArrayList<String>> activityList = this.applicationUtil.selectListFromQuery("select am.name from activities_module am inner join course_user cu on (am.course_id=cu.course_server_id) where am.visible='1' and am.actions='active' and am.cmid = " + sqlLiteral(activityModuleId), this.context);
        if (activityList == null || activityList.isEmpty()) {
            return false;
        }
        return true;
    }

    /**
     * Builds the attachment list for this topic: file rows from content, then page rows. The file
     * query has two shapes depending on checkApplicationPackage. Both put cmid at index 2,
     * content_id at 4 and mod_name at 7. Duplicates are removed, and only resource, url or
     * null-module rows are kept. Page rows are added after that without filtering. They have their
     * own column layout, with modname also at index 7.
     */
    public ArrayList<ArrayList<String>> loadTopicAttachments() {
        ArrayList<ArrayList<String>> arrayList = new ArrayList<>();
        String int_sql;
        if (ApplicationUtil.checkApplicationPackage(this.context)) {
            int_sql = "SELECT distinct content.name , content.file_name, content.cmid, topic_id , content.content_id,content.status,content.file_size,content.mod_name, content.file_url_local, loc.module_name, loc.is_access, loc.lock_message,content.file_url,s.module_name  FROM content left join sync_table s on content.content_id=s.content_id left join lock_module loc on(content.server_id =loc.lock_server_id  and loc.module_name = 'resource' ) where visible=1 and topic_id="
                    + sqlLiteral(this.mTopicId) + " ORDER BY sequence";
        } else {
            int_sql = " SELECT distinct cont.name , cont.file_name, cont.cmid, cont.topic_id , cont.content_id,cont.status,cont.file_size,cont.mod_name, cont.file_url_local, loc.module_name,  loc.is_access, loc.lock_message,cont.file_url,(select count(file_name) from content where topic_id="
                    + sqlLiteral(this.mTopicId)
                    + " and file_ext='video') as video_count   ,blockmod.block_id, blk.block_server_id,va.last_played_time FROM content cont  left join lock_module loc on(cont.server_id =loc.lock_server_id  and loc.module_name = 'resource' ) left JOIN block_module blockmod ON (blockmod.activity_id = cont.server_id \n  and blockmod.activity_type = cont.mod_name)  left join blocks  blk ON (blk.block_unique_id=blockmod.block_id and blk.topic_server_id=cont.topic_id) left join video_analytic va ON(cont.server_id=va.video_id) where visible=1 and cont.topic_id="
                    + sqlLiteral(this.mTopicId) + " ORDER BY cont.sequence";
        }
        ArrayList<ArrayList<String>> arrayList2 = this.applicationUtil.selectListFromQuery(int_sql, this.context);
        this.printLog.log("Query file ", "query for file list---> " + int_sql);
        Log.w("Jorin Query file ", "query for file list---> " + int_sql);
        this.printLog.log("element size value is", "file element size---> " + arrayList2.size());
        Log.w("Jorin element size value", "file element size---> " + arrayList2.size());
        this.printLog.log("finding number of video from topic ", "file count");
        String page_query = "SELECT page_name, course_id,page_id, page.topic_id, page_id, description, content, modname,modname, Visible_status, loc.module_name, loc.is_access, loc.lock_message ,page.Visible_status from page_list page left join lock_module loc on(page.page_id =loc.lock_server_id and loc.module_name = 'page'  )  where Visible_status=1 and topic_id = "
                + sqlLiteral(this.mTopicId) + "  order by sequence";
        ArrayList<ArrayList<String>> page_obj_list = this.applicationUtil.selectListFromQuery(page_query, this.context);
        this.printLog.log("query for attachment list....", "query for page list---> " + page_query);
        this.printLog.log("page element list === ", "page element size---> " + page_obj_list.size());
        if (!arrayList2.isEmpty()) {
            // drop duplicate rows: same content id, or same cmid when the content id is missing
            for (int i = 0; i < arrayList2.size(); i++) {
                // When a row is removed, k is stepped back so the element that moved into slot k
                // is still compared. Example: content ids [5, 5, 7] become [5, 7] after the pass
                // for i = 0. The first row of each group is the one kept.
                int j = i + 1;
                for (int k = j; k < arrayList2.size(); k++) {
                    // Content id 4 may come back as Java null or as the text "null". Both fall
                    // back to comparing cmid at index 2.
                    if (arrayList2.get(i).get(4) == null || arrayList2.get(i).get(4).equals("null")) {
                        if (arrayList2.get(i).get(2).equals(arrayList2.get(k).get(2))) {
                            arrayList2.remove(k);
                            k--;
                        }
                    } else if (arrayList2.get(i).get(4).equals(arrayList2.get(k).get(4))) {
                        arrayList2.remove(k);
                        k--;
                    }
                }
            }
            // A row with mod_name "resource" or "url" is kept, and so is a row with a null
            // mod_name. The two checks cannot both match one row, so no row is added twice.
            for (int m = 0; m < arrayList2.size(); m++) {
                if (arrayList2.get(m).get(7) != null && (arrayList2.get(m).get(7).equals("resource") || arrayList2.get(m).get(7).equals("url"))) {
                    arrayList.add(arrayList2.get(m));
                }
                if (arrayList2.get(m).get(7) == null) {
                    arrayList.add(arrayList2.get(m));
                }
            }
        } else {
            System.out.println("attachment activity list is empty");
        }
        for (int n = 0; n < page_obj_list.size(); n++) {
            arrayList.add(page_obj_list.get(n));
        }
        return arrayList;
    }

    /**
     * Loads attachments for several topics. Without the checkApplicationPackage condition, it uses
     * contentQuery, built from the topic list. With it, it uses a block-joined query for mTopicId
     * alone, and the list is ignored for files. Page rows always use the list. Example: ["4", "9"]
     * gives content.topic_id = '4' or content.topic_id = '9'. There is no duplicate removal or
     * module filtering, so all file rows are followed by all page rows.
     */
    public ArrayList<ArrayList<String>> loadTopicAttachments(ArrayList<String> topicIds) throws Exception {
        topicIds.size();
        ArrayList<ArrayList<String>> attachedObjects = new ArrayList<>();
        String contentCondition = "";
        String pageCondition;
        if (topicIds.size() > 0) {
            contentCondition = "";
            pageCondition = "";
            for (int i = 0; i < topicIds.size(); i++) {
                if (i > 0 && !contentCondition.equalsIgnoreCase("")) {
                    contentCondition = contentCondition.concat(" or ");
                }
                if (i > 0 && !pageCondition.equalsIgnoreCase("")) {
                    pageCondition = pageCondition.concat(" or ");
                }
                if (topicIds.get(i) != null && !topicIds.get(i).isEmpty()) {
                    contentCondition = contentCondition + " content.topic_id = " + sqlLiteral(topicIds.get(i));
                    pageCondition = pageCondition + " page.topic_id = " + sqlLiteral(topicIds.get(i));
                }
            }
        } else {
            pageCondition = "";
        }
        String contentQuery = "  SELECT distinct content.name , content.file_name, content.cmid ,content.topic_id, server_id,content.file_size,content.mod_name,content.file_url_local,content.file_url,status from content where "
                + contentCondition + "and (mod_name='resource'or mod_name = 'page' or mod_name = 'url')and visible='1'";
        String fileQuery = ApplicationUtil.checkApplicationPackage(this.context)
                ? "  SELECT distinct content.name, content.file_name, content.cmid ,content.topic_id, server_id,content.file_size,content.mod_name,  content.file_url_local, loc.module_name, loc.is_access, loc.lock_message,content.file_url, (select count(file_name) from content where topic_id= "
                + sqlLiteral(this.mTopicId)
                + "  and blockmod.block_id='block_1' ) as video_count,blockmod.block_id,blk.block_server_id FROM content content  left JOIN block_module blockmod ON (blockmod.activity_id = content.server_id  and blockmod.activity_type = content.mod_name)  left join lock_module loc on(content.server_id =loc.lock_server_id  and loc.module_name = 'resource' ) left join blocks  blk ON (blk.block_unique_id=blockmod.block_id and blk.topic_server_id=content.topic_id) where status=1  and visible=1 and content.topic_id="
                + sqlLiteral(this.mTopicId) + " ORDER BY content.sequence"
                : contentQuery;
        ArrayList<ArrayList<String>> fileElementsObjects = this.applicationUtil.selectListFromQuery(fileQuery, this.context);
        this.printLog.log("element size value is", "file element size---> " + fileElementsObjects.size());
        String page_query = "SELECT page_name, course_id, page_id, page.topic_id, description, content, modname, Visible_status, loc.module_name, loc.is_access, loc.lock_message from page_list page left JOIN block_module blockmod ON (blockmod.activity_id = page.page_id and page.topic_id=blockmod.topic_id)  left join lock_module loc on(page.page_id =loc.lock_server_id and loc.module_name = 'page'  )  where Visible_status=1 and "
                + pageCondition + "  order by sequence";
        ArrayList<ArrayList<String>> page_obj_list = this.applicationUtil.selectListFromQuery(page_query, this.context);
        this.printLog.log("query for attachment list....", "query for page list---> " + page_query);
        this.printLog.log("page element list === ", "page element size---> " + page_obj_list.size());
        if (!fileElementsObjects.isEmpty()) {
            for (int m = 0; m < fileElementsObjects.size(); m++) {
                attachedObjects.add(fileElementsObjects.get(m));
            }
        } else {
            System.out.println("attachment activity list is empty");
        }
        for (int n = 0; n < page_obj_list.size(); n++) {
            attachedObjects.add(page_obj_list.get(n));
        }
        return attachedObjects;
    }

    /**
     * Like loadTopicAttachments, limited to content and pages linked to one block of this topic
     * through block_module. When checkApplicationPackage is false, the file query also joins
     * sync_table and video_analytic. Both shapes put cmid at index 2, content_id at 4 and mod_name
     * at 7, so the same removal and filter steps apply.
     */
    public ArrayList<ArrayList<String>> loadTopicAttachmentsForBlock(String mBlockId) throws Exception {
        ArrayList<ArrayList<String>> attachedObjects = new ArrayList<>();
        String file_query;
        if (!ApplicationUtil.checkApplicationPackage(this.context)) {
            file_query = "SELECT distinct content.name , content.file_name, content.cmid ,content.topic_id, content.content_id,content.status,content.file_size,content.mod_name,content.file_url_local,loc.module_name,loc.is_access,loc.lock_message,content.file_url,s.module_name,(select count(file_name) from content where topic_id= "
                    + sqlLiteral(this.mTopicId)
                    + " and blockmod.block_id='block_1' ) as video_count,blockmod.block_id,blk.block_server_id, va.last_played_time FROM content left join sync_table s on content.content_id=s.content_id left JOIN block_module blockmod ON (blockmod.activity_id = content.server_id and blockmod.activity_type = content.mod_name) left join lock_module loc on (content.server_id =loc.lock_server_id and loc.module_name = 'resource' ) left join blocks  blk ON (blk.block_unique_id=blockmod.block_id and blk.topic_server_id=content.topic_id) left join video_analytic va ON(content.server_id=va.video_id) where visible=1 and content.topic_id="
                    + sqlLiteral(this.mTopicId) + " and blockmod.block_id=" + sqlLiteral(mBlockId) + " ORDER BY content.sequence";
        } else {
            file_query = "  SELECT distinct content.name , content.file_name, content.cmid ,content.topic_id, content_id,content.status,content.file_size,content.mod_name,  content.file_url_local, loc.module_name, loc.is_access, loc.lock_message,content.file_url, (select count(file_name) from content where topic_id= "
                    + sqlLiteral(this.mTopicId)
                    + "  and blockmod.block_id='block_1' ) as video_count,blockmod.block_id,blk.block_server_id FROM content content  left JOIN block_module blockmod ON (blockmod.activity_id = content.server_id  and blockmod.activity_type = content.mod_name)  left join lock_module loc on(content.server_id =loc.lock_server_id  and loc.module_name = 'resource' ) left join blocks  blk ON (blk.block_unique_id=blockmod.block_id and blk.topic_server_id=content.topic_id) where  visible=1 and content.topic_id="
                    + sqlLiteral(this.mTopicId) + " and blockmod.block_id=" + sqlLiteral(mBlockId) + " ORDER BY content.sequence";
        }
        ArrayList<ArrayList<String>> fileElementsObjects = this.applicationUtil.selectListFromQuery(file_query, this.context);
        this.printLog.log("Query file ", "query for file list---> " + file_query);
        Log.w("Block Query file ", "query for file list---> " + file_query);
        this.printLog.log("element size value is", "file element size---> " + fileElementsObjects.size());
        Log.w("Block element size", "file element size---> " + fileElementsObjects.size());
        String page_query = "SELECT DISTINCT page_name, course_id, page_id, page.topic_id, page_id, content, modname,modname, Visible_status, loc.module_name, loc.is_access, loc.lock_message from page_list page left JOIN block_module blockmod ON (blockmod.activity_id = page.page_id and page.topic_id=blockmod.topic_id)  left join lock_module loc on(page.page_id =loc.lock_server_id and loc.module_name = 'page'  )  where Visible_status=1 and page.topic_id = "
                + sqlLiteral(this.mTopicId) + " and blockmod.block_id=" + sqlLiteral(mBlockId) + "  order by sequence";
        ArrayList<ArrayList<String>> page_obj_list2 = this.applicationUtil.selectListFromQuery(page_query, this.context);
        this.printLog.log("query for attachment list....", "query for page list---> " + page_query);
        this.printLog.log("page element list === ", "page element size---> " + page_obj_list2.size());
        if (!fileElementsObjects.isEmpty()) {
            // drop duplicate rows: same content id, or same cmid when the content id is missing
            for (int i = 0; i < fileElementsObjects.size(); i++) {
                int j = i + 1;
                for (int k = j; k < fileElementsObjects.size(); k++) {
                    if (fileElementsObjects.get(i).get(4) == null || fileElementsObjects.get(i).get(4).equals("null")) {
                        if (fileElementsObjects.get(i).get(2).equals(fileElementsObjects.get(k).get(2))) {
                            fileElementsObjects.remove(k);
                            k--;
                        }
                    } else if (fileElementsObjects.get(i).get(4).equals(fileElementsObjects.get(k).get(4))) {
                        fileElementsObjects.remove(k);
                        k--;
                    }
                }
            }
            for (int m = 0; m < fileElementsObjects.size(); m++) {
                if (fileElementsObjects.get(m).get(7) != null && (fileElementsObjects.get(m).get(7).equals("resource") || fileElementsObjects.get(m).get(7).equals("url"))) {
                    attachedObjects.add(fileElementsObjects.get(m));
                }
                if (fileElementsObjects.get(m).get(7) == null) {
                    attachedObjects.add(fileElementsObjects.get(m));
                }
            }
        } else {
            System.out.println("attachment activity list is empty");
        }
        for (int i2 = 0; i2 < page_obj_list2.size(); i2++) {
            attachedObjects.add(page_obj_list2.get(i2));
        }
        return attachedObjects;
    }

    /**
     * Gathers attachments for every visible topic of a course. For each topic, it runs a file
     * query and a page query. It removes duplicate file rows, keeps resource, url or null-module
     * rows, then appends that topic's pages. The result is grouped topic by topic in the order the
     * topic query returns them.
     */
    public ArrayList<ArrayList<String>> loadTopicAttachmentsWithCourseList(String courseServerId) throws Exception {
        ArrayList<ArrayList<String>> attachedObjects = new ArrayList<>();
        String topicQuery = "select topic_server_id from topic where course_server_id=" + sqlLiteral(courseServerId) + " and visible=1";
        ArrayList<ArrayList<String>> topicList = this.applicationUtil.selectListFromQuery(topicQuery, this.context);
        if (topicList == null || topicList.isEmpty()) {
            System.out.println("attachment topic list is empty");
        } else {
            for (int i = 0; i < topicList.size(); i++) {
                String file_query;
                if (ApplicationUtil.checkApplicationPackage(this.context)) {
                    file_query = "SELECT distinct content.name , content.file_name, content.cmid, topic_id , content.server_id,content.status,content.file_size,content.mod_name, content.file_url_local, loc.module_name, loc.is_access, loc.lock_message,content.file_url,s.module_name  FROM content left join sync_table s on content.server_id=s.server_id left join lock_module loc on(content.server_id =loc.lock_server_id  and loc.module_name = 'resource' ) where visible=1 and topic_id="
                            + sqlLiteral(topicList.get(i).get(0)) + " ORDER BY sequence";
                } else {
                    file_query = " SELECT distinct cont.name , cont.file_name, cont.cmid, cont.topic_id , cont.server_id,cont.status,cont.file_size,cont.mod_name, cont.file_url_local, loc.module_name,  loc.is_access, loc.lock_message,cont.file_url,(select count(file_name) from content where topic_id="
                            + sqlLiteral(topicList.get(i).get(0))
                            + " and file_ext='video') as video_count   ,blockmod.block_id, blk.block_server_id,va.last_played_time FROM content cont  left join lock_module loc on(cont.server_id =loc.lock_server_id  and loc.module_name = 'resource' ) left JOIN block_module blockmod ON (blockmod.activity_id = cont.server_id \n  and blockmod.activity_type = cont.mod_name)  left join blocks  blk ON (blk.block_unique_id=blockmod.block_id and blk.topic_server_id=cont.topic_id) left join video_analytic va ON(cont.server_id=va.video_id) where visible=1 and cont.topic_id="
                            + sqlLiteral(topicList.get(i).get(0)) + " ORDER BY cont.sequence";
                }
                ArrayList<ArrayList<String>> file_obj_list = this.applicationUtil.selectListFromQuery(file_query, this.context);
                String page_query = "SELECT page_name, course_id, page_id, topic_id, description, content, modname,modname, Visible_status, loc.module_name, loc.is_access, loc.lock_message ,page.Visible_status from page_list page left join lock_module loc on(page.page_id =loc.lock_server_id and loc.module_name = 'page'  )  where Visible_status=1 and topic_id = "
                        + sqlLiteral(topicList.get(i).get(0)) + "  order by sequence";
                ArrayList<ArrayList<String>> page_obj_list = this.applicationUtil.selectListFromQuery(page_query, this.context);
                if (file_obj_list == null || file_obj_list.isEmpty()) {
                    System.out.println("attachment activity list is empty");
                } else {
                    for (int j = 0; j < file_obj_list.size(); j++) {
                        int k = j + 1;
                        for (int l = k; l < file_obj_list.size(); l++) {
                            // Index 4 is server_id in both file query shapes here. Unlike the
                            // other loaders, there is no cmid fallback, so rows are compared by
                            // server_id alone.
                            if (file_obj_list.get(j).get(4).equals(file_obj_list.get(l).get(4))) {
                                file_obj_list.remove(l);
                                l--;
                            }
                        }
                    }
                    for (int j2 = 0; j2 < file_obj_list.size(); j2++) {
                        if (file_obj_list.get(j2).get(7) != null && (file_obj_list.get(j2).get(7).equals("resource") || file_obj_list.get(j2).get(7).equals("url"))) {
                            attachedObjects.add(file_obj_list.get(j2));
                        }
                        if (file_obj_list.get(j2).get(7) == null) {
                            attachedObjects.add(file_obj_list.get(j2));
                        }
                    }
                }
                if (page_obj_list != null) {
                    for (int n = 0; n < page_obj_list.size(); n++) {
                        attachedObjects.add(page_obj_list.get(n));
                    }
                }
            }
        }
        return attachedObjects;
    }

    /**
     * Returns scorm rows that are visible and either inside their availability window (from at or
     * before now, till at or after now) or have both bounds at 0. A null cmId gives the query
     * without a topic condition. Any other value adds this instance's mTopicId, and the cmId value
     * itself is not put into the SQL. The current time is read twice, so the two bounds can differ
     * by a second.
     */
    public ArrayList<ArrayList<String>> loadTopicScorm(String cmId) throws Exception {
        ArrayList<ArrayList<String>> scormList = new ArrayList<>();
        String scormQuery = cmId == null
                ? "select * from scorm where visible=1 AND (available_from<=" + ApplicationUtil.getCurrentUnixTime()
                + " AND available_till>=" + ApplicationUtil.getCurrentUnixTime()
                + ") OR (available_from=0 AND available_till=0)"
                : "select * from scorm where visible=1 AND (available_from<=" + ApplicationUtil.getCurrentUnixTime()
                + " AND available_till>=" + ApplicationUtil.getCurrentUnixTime()
                + ") OR (available_from=0 AND available_till=0) and topicid=" + sqlLiteral(this.mTopicId);
        ArrayList<ArrayList<String>> scormList2 = this.applicationUtil.selectListFromQuery(scormQuery, this.context);
        if (scormList2 == null || scormList2.isEmpty()) {
            System.out.println("scorm list is empty");
        } else {
            for (int j = 0; j < scormList2.size(); j++) {
                scormList.add(scormList2.get(j));
            }
        }
        return scormList;
    }

    /**
     * Writes an activity's completion and playback figures to activities_completion_status. It
     * updates the row for the cmid if one exists and inserts one otherwise. With
     * updateActivitiesModule true, it also copies the status into activities_module. When a
     * connection is available, it then starts PendingSyncUploader, whatever the local write
     * returned. It returns true when the update or insert result is non-zero, and false when that
     * result is 0 or any step throws.
     */
    public boolean updateActivityCompletionStatus(ActivityModuleDTO activity, boolean updateActivitiesModule) {
        boolean updated = false;
        try {
            ContentValues completionValues = new ContentValues();
            completionValues.put("activity_id", activity.getActivityid());
            completionValues.put("cmId", activity.getCmid());
            completionValues.put("completion_progress", Double.valueOf(activity.getCompletionProgress()));
            completionValues.put("completion_status", activity.getCompletionStatus());
            completionValues.put("video_played_time", Double.valueOf(activity.getCurrentPlayedTime()));
            completionValues.put("video_duration", Double.valueOf(activity.getTotalDuration()));
            completionValues.put("video_remaining", Double.valueOf(activity.getVideoRemainingTime()));
            completionValues.put("user_id", ApplicationUtil.userId);
            String whereClause = "cmId=" + sqlLiteral(activity.getCmid());
            ArrayList<ArrayList<String>> existingRows = this.applicationUtil.uploadListFromDB("activities_completion_status",
                    new String[]{"activity_id"}, whereClause, this.context);
            // The existence check uses the same where clause as the update, so an existing cmid is
            // updated in place and a second row is not inserted.
            long result = existingRows != null && !existingRows.isEmpty()
                    ? this.applicationUtil.updateDataInDB("activities_completion_status", completionValues, this.context, whereClause, null)
                    : this.applicationUtil.saveDataInDB("activities_completion_status", null, completionValues, this.context);
            if (updateActivitiesModule) {
                updateCompletionStatusInActivitiesModule(activity);
            }
            if (ApplicationUtil.checkInternetConn(this.context)) {
                PendingSyncUploader.uploadActivityCompletions(this.context);
            }
            if (result != 0L) {
                updated = true;
            }
        } catch (Exception e) {
            ApplicationUtil.loggerInfo(e);
        }
        return updated;
    }

    /**
     * Sets the download status of one resource in both content and sync_table, keyed by the
     * content id at index 4 of a row from the attachment loaders. Both branches of the package
     * check run the same two updates. The result is true only when each update changed at least
     * one row.
     */
    public boolean updateAttachmentToDB(ArrayList<String> map_value, int status, Context mAppContext) throws Exception {
        ContentValues c_value = new ContentValues();
        c_value.put("status", Integer.valueOf(status));
        if (ApplicationUtil.checkApplicationPackage(mAppContext)) {
            int v_s = this.applicationUtil.updateDataInDB("content", c_value, mAppContext, " mod_name = 'resource' AND content_id =" + sqlLiteral(map_value.get(4)), null);
            // downloaded_file_size is added to the ContentValues after the content update, so only
            // sync_table receives the reset to 0.
            c_value.put("downloaded_file_size", 0);
            int v_s_s = this.applicationUtil.updateDataInDB("sync_table", c_value, mAppContext, " module_name = 'resource' AND content_id =" + sqlLiteral(map_value.get(4)), null);
            if (v_s != 0 && v_s_s != 0) {
                return true;
            }
            return false;
        }
        int v_s2 = this.applicationUtil.updateDataInDB("content", c_value, mAppContext, " mod_name = 'resource' AND content_id =" + sqlLiteral(map_value.get(4)), null);
        c_value.put("downloaded_file_size", 0);
        int v_s_s2 = this.applicationUtil.updateDataInDB("sync_table", c_value, mAppContext, " module_name = 'resource' AND content_id =" + sqlLiteral(map_value.get(4)), null);
        if (v_s2 != 0 && v_s_s2 != 0) {
            return true;
        }
        return false;
    }

    /**
     * Updates a scorm row whose id is at index 0 of the given row. A non-null path also stores
     * file_url_local. A null path writes only the status and keeps the stored path.
     */
    public void updateScormToDB(ArrayList<String> map_value, String path, int status, Context mAppContext) throws Exception {
        if (path != null) {
            ContentValues c_value = new ContentValues();
            c_value.put("status", Integer.valueOf(status));
            c_value.put("file_url_local", path);
            this.applicationUtil.updateDataInDB("scorm", c_value, mAppContext, "id =" + sqlLiteral(map_value.get(0)), null);
            return;
        }
        ContentValues c_value2 = new ContentValues();
        c_value2.put("status", Integer.valueOf(status));
        this.applicationUtil.updateDataInDB("scorm", c_value2, mAppContext, "id =" + sqlLiteral(map_value.get(0)), null);
    }

    /**
     * Finds the content server_id for the cmid, then adds 1 to read_count and sets is_sync to 'N'
     * in that user's content_user row. If no content row matches, get(0) throws
     * IndexOutOfBoundsException before any update runs.
     */
    public void updateTopicReadAttachmentCount(String cmId) throws Exception {
        new ArrayList<>();
        ArrayList<ArrayList<String>> content_list = this.applicationUtil.uploadListFromDB("content", new String[]{"server_id"}, "cmid =" + sqlLiteral(cmId), this.context);
        String query = "update content_user set read_count=read_count+1 , is_sync='N' where server_id="
                + sqlLiteral(content_list.get(0).get(0)) + " AND user_id =" + sqlLiteral(ApplicationUtil.userId);
        System.out.println("query is---> " + query);
        this.applicationUtil.updateQuery(query, null);
    }

    /**
     * Adds the given reading time to the stored spenttime_topic_read and adds 1 to read_count in
     * the user's topic_user row. It also records the current time and is_read 1. Example: stored
     * 120 and 2, with 30 passed in, write 150 and 3. Missing or "null" values count as 0. If
     * several rows match, the last one read supplies the base values. The method only calls
     * updateDataInDB, never saveDataInDB, so no row is inserted here.
     */
    public void updateTopicReadStatus(long topicReadTime) throws Exception {
        // The single string holds both column names, and each row is read as two values: time at
        // index 0 and count at index 1.
        ArrayList<ArrayList<String>> dataList = this.applicationUtil.uploadListFromDB("topic_user", new String[]{"spenttime_topic_read, read_count"},
                "topic_server_id=" + sqlLiteral(this.mTopicId) + " AND user_id =" + sqlLiteral(ApplicationUtil.userId), this.context);
        long topicReadTime2 = 0L;
        int readCount = 0;
        if (dataList != null && !dataList.isEmpty()) {
            for (int i = 0; i < dataList.size(); i++) {
                ArrayList<String> topic_list = dataList.get(i);
                String timeStr = topic_list.get(0);
                String readCountString = topic_list.get(1);
                if (!(timeStr == null || timeStr.equals("") || timeStr.equals("null"))) {
                    topicReadTime2 = Long.parseLong(timeStr);
                }
                if (!(readCountString == null || readCountString.equals("") || readCountString.equals("null"))) {
                    readCount = Integer.parseInt(readCountString);
                }
            }
        }
        PrintStream printStream = System.out;
        printStream.println("topic content topicReadTime is--.> " + topicReadTime2);
        // A negative stored time leaves the passed time as it is instead of adding to it.
        if (topicReadTime2 >= 0L) {
            topicReadTime = topicReadTime2 + topicReadTime;
        }
        int newReadCount = readCount + 1;
        ContentValues topic_c_value = new ContentValues();
        topic_c_value.put("pre_use_time", Long.valueOf(ApplicationUtil.getCurrentUnixTime()));
        topic_c_value.put("is_read", Integer.valueOf(1));
        topic_c_value.put("spenttime_topic_read", Long.valueOf(topicReadTime));
        topic_c_value.put("is_sync", "N");
        topic_c_value.put("read_count", Integer.valueOf(newReadCount));
        printStream.println("topic content topicReadTime is--.> " + this.applicationUtil.updateDataInDB("topic_user", topic_c_value, this.context,
                "topic_server_id=" + sqlLiteral(this.mTopicId) + " AND user_id =" + sqlLiteral(ApplicationUtil.userId), null)
                + "--" + topicReadTime + "--" + newReadCount);
    }

    /**
     * Resets every resource whose status is '2' to status 0 in both content and sync_table. This
     * covers all topics, not just this instance's.
     */
    public void updateWholeAttachmentToDB(Context mAppContext) throws Exception {
        ContentValues c_value = new ContentValues();
        c_value.put("status", Integer.valueOf(0));
        this.applicationUtil.updateDataInDB("content", c_value, mAppContext, " mod_name = 'resource' AND status = '2'", null);
        this.applicationUtil.updateDataInDB("sync_table", c_value, mAppContext, " module_name = 'resource' AND status = '2'", null);
    }

    /**
     * Returns activity_id, from column index 1, not cmid, for active resource modules. DISTINCT
     * applies to the whole (cmid, activity_id) pair despite the parentheses, so a repeated
     * activity_id with different cmids appears more than once.
     */
    public ArrayList<String> visibleResourceList() throws Exception {
        ArrayList<String> resourceIdList = new ArrayList<>();
        ArrayList<ArrayList<String>> resource_list = this.applicationUtil.selectListFromQuery("select distinct(cmid),activity_id from activities_module where actions='active' and type='resource'", this.context);
        if (resource_list != null && resource_list.size() > 0) {
            for (int i = 0; i < resource_list.size(); i++) {
                resourceIdList.add(resource_list.get(i).get(1));
            }
        }
        return resourceIdList;
    }
}
