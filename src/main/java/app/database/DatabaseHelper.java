/*
 * Builds, versions and migrates the app's SQLite database, which openDatabase opens itself with
 * SQLiteDatabase.openOrCreateDatabase at a path made from the static storagePath. openDatabase
 * reads the file's stored version and, inside one transaction, calls onCreate for a new file at
 * version 0 or onUpgrade for versions 1 to 12, then stamps version 13. onCreate runs the
 * create…Tables helpers plus a few inline statements, while onUpgrade applies one cumulative
 * ALTER/CREATE block per version step. Many tables take a different column set depending on
 * ApplicationConstant.APP_NAME and ApplicationConstantBase.BUILD_CONFIG. The constructor sets the
 * static reporter, storagePath and updateFolderPath that the later methods read, so an instance
 * must exist first.
 */
package app.database;

import app.logging.ErrorLogger;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;
import android.database.sqlite.SQLiteOpenHelper;

import com.talbevel.app.uilib.TalbevelStudentApplication;
import com.talbevel.app.util.ApplicationConstant;
import com.talbevel.app.util.ApplicationConstantBase;
import com.talbevel.app.util.ApplicationUtil;

import java.io.File;

import org.apache.commons.io.FileUtils;
import org.apache.log4j.Logger;

/**
 * Hands DB_NAME and version 13 to SQLiteOpenHelper, but the schema steps in this class run on the
 * handle that openDatabase opens; onCreate and onUpgrade are public final so openDatabase can call
 * them directly with that handle.
 */
public final class DatabaseHelper extends SQLiteOpenHelper {
    /**
     * Static, so all instances share one reporter, and every constructor call replaces it with a
     * new ErrorLogger. onCreate's catch clauses report through it, which works because
     * openDatabase can only reach onCreate on an instance whose constructor has already run.
     */
    public static ErrorLogger reporter;
    /**
     * Both are static and rewritten by each constructor call from
     * ApplicationUtil.getInternalStoragePath(). openDatabase builds the database folder and file
     * paths from storagePath, and onUpgrade deletes the directory named by updateFolderPath, which
     * stays null until the first instance is built.
     */
    public static String storagePath, updateFolderPath;
    /**
     * Fetched last in the constructor; onUpgrade and openDatabase write their version trace, and
     * the update-folder failure, through it at warn level.
     */
    public final Logger logger;
    /**
     * Needed only by createProfessionalTables, which passes it to
     * ApplicationUtil.checkApplicationPackage. The constructor stores its argument, and
     * openDatabase overwrites it with its own argument before it can call onCreate, so table
     * creation uses the context given to openDatabase.
     */
    public Context context;
    /**
     * Read only by onUpgrade's first log line. The schema version is also written as the literal
     * 13 in the super call and throughout openDatabase (newVersion, the read-only message, the
     * range checks, the onUpgrade call and setVersion), so moving to a new version means changing
     * all of them together with this field.
     */
    public final int dbVersion = 13;

    /**
     * Sets the shared static state in a fixed order: reporter, storagePath, then updateFolderPath,
     * which is derived from the storagePath just read so the two always match. For example, with
     * separator /, a storage path /s and UPDATE_FOLDER_NAME upd give updateFolderPath /s/upd/,
     * with a separator on both sides of the folder name.
     */
    public DatabaseHelper(Context context) {
        // No cursor factory is passed, so SQLiteOpenHelper uses its default; the version given
        // here is the same 13 that openDatabase writes.
        super(context, ApplicationConstant.DB_NAME, null, 13);
        this.context = null;
        ErrorLogger reporterL = new ErrorLogger();
        Logger.getLogger(TalbevelStudentApplication.class);
        DatabaseHelper.reporter = reporterL;

        DatabaseHelper.storagePath = ApplicationUtil.getInternalStoragePath();
        this.context = context;
        DatabaseHelper.updateFolderPath = (DatabaseHelper.storagePath + File.separator) + ApplicationConstant.UPDATE_FOLDER_NAME + File.separator;
        logger = Logger.getLogger(ApplicationUtil.class);
    }

    /**
     * Static and stateless, so it needs only a writable handle, and it expects a database without
     * these tables: most statements are plain CREATE TABLE, which throws SQLiteException when the
     * table already exists. The activities_users, answer, activities and assignment tables change
     * shape with APP_NAME, and the index statements at the end need tables made earlier in this
     * same call.
     */
    public static void createCoreTables(SQLiteDatabase writeDB) {
        // 'id' uses AUTOINCREMENT, so SQLite records the largest id ever used in sqlite_sequence
        // and never hands an id out again after its row is deleted. video_id,
        // completion_percentage, is_percent_completion, completion_view, orveride, overridedby,
        // seek_disable and completion_msg are also added by onUpgrade's steps for versions 3, 5,
        // 6, 10 and 11, so fresh and upgraded files share these column names.
        writeDB.execSQL("CREATE TABLE 'activities_module' ('id' INTEGER PRIMARY KEY  AUTOINCREMENT  NOT NULL ," + "'cmid' INTEGER, 'activity_id' INTEGER, 'section' VARCHAR, 'sequence' VARCHAR, 'name' VARCHAR," + "'type' VARCHAR,'type_label' VARCHAR,'type_icon' VARCHAR,'actions' VARCHAR,'web_view_url' VARCHAR," + "'idnumber' VARCHAR,'visible' INTEGER,'completion' INTEGER,'completion_view' INTEGER, 'score' INTEGER," + "'availability' VARCHAR,'completion_status' INTEGER,'completion_msg' VARCHAR,'start_date' VARCHAR,'end_date' " + "VARCHAR,'course_id' VARCHAR, 'position' INTEGER,'cm_course_visibility' BOOL DEFAULT true,  'cm_availablity' " + "BOOL DEFAULT true," + " 'cm_availablity_msg' VARCHAR,  'time_modified' TIMESTAMP," + "'user_id' VARCHAR,'video_id' VARCHAR, " + "'completion_percentage' VARCHAR, 'is_percent_completion' VARCHAR, " + "'orveride' VARCHAR, 'overridedby' VARCHAR, 'seek_disable' VARCHAR)");

        // APP_NAME is compared ignoring case, so any casing of student picks the first layout,
        // which lacks the graded and submitted counters that every other build gets.
        if (ApplicationConstant.APP_NAME.equalsIgnoreCase("student")) {
            // 'id' is INTEGER PRIMARY KEY without AUTOINCREMENT, which makes it the rowid: an
            // insert without an id gets one more than the current largest, so after the row with
            // the largest id is deleted its id can be given out again. Bare words after DEFAULT,
            // such as assignment here, are taken by SQLite as text defaults.
            writeDB.execSQL("CREATE TABLE 'activities_users' ('id' INTEGER PRIMARY KEY  NOT NULL ," + "'user_id' VARCHAR, 'server_id' INTEGER, 'is_read' INTEGER NOT NULL  DEFAULT 0, 'is_submit' " + "VARCHAR  DEFAULT 0,'submitstatus' " + "VARCHAR DEFAULT 0, " + "'cmid' INTEGER, 'mod_name' " + "VARCHAR DEFAULT assignment" + ")");

        } else {
            writeDB.execSQL("CREATE TABLE 'activities_users' ('id' INTEGER PRIMARY KEY  NOT NULL ," + "'user_id' VARCHAR, 'server_id' INTEGER, 'is_read' INTEGER NOT NULL  DEFAULT 0, 'is_submit' " + "VARCHAR  DEFAULT 0,'submitstatus' " + "VARCHAR DEFAULT 0, " + "'cmid' INTEGER, 'mod_name' " + "VARCHAR DEFAULT assignment,'graded' INTEGER DEFAULT 0,'submitted' INTEGER DEFAULT 0" + ")");
        }

        // IF NOT EXISTS lets the statement run without error even when an index of this name is
        // already present, and queries filtering activities_users by server_id can use it.
        writeDB.execSQL("CREATE INDEX IF NOT EXISTS activitiesusers_server_id ON activities_users(server_id)");

        // assignment_server_id is NOT NULL with a default of 0, so an insert that omits it stores
        // 0 instead of failing. max_submission_size_bytes is VARCHAR, which gives it text
        // affinity, so its default 0 is read back as the text 0. filetypes_list is also added to
        // older files by the version-5 upgrade step.
        writeDB.execSQL("CREATE TABLE 'activities_config' ('id' INTEGER PRIMARY KEY  NOT NULL , " + "'assignment_server_id' INTEGER NOT NULL  DEFAULT 0, 'word_limit' DOUBLE DEFAULT 0 ,'is_word_limit_enabled' " + "BOOL DEFAULT false , " + "'is_online_type' BOOL DEFAULT false , 'is_file_type' BOOL DEFAULT false," + "'max_file_submissions' INTEGER DEFAULT 0,max_submission_size_bytes VARCHAR DEFAULT 0,'mod_name' " + "VARCHAR DEFAULT assignment,'filetypes_list' VARCHAR " + ")");

        // No unique constraint covers course, topic, activity type and user together, so inserting
        // the same combination twice stores two rows; a caller that wants one checksum per key has
        // to update the existing row instead.
        writeDB.execSQL("CREATE TABLE 'activities_checksum' ('id' INTEGER PRIMARY KEY  NOT NULL ," + "'course_id' VARCHAR, 'topic_id' INTEGER,'activity_type' VARCHAR ," + "'activity_user_checksum' VARCHAR, 'user_id' INTEGER)");

        // The default for is_active is the quoted text 'true', not a number. is_active and the
        // file_id, file_name and file_size columns are also added by onUpgrade's version-5 and
        // version-8 steps.
        writeDB.execSQL("CREATE TABLE 'announcements' ('id' INTEGER PRIMARY KEY  AUTOINCREMENT  NOT NULL ," + " 'announcement_id' INTEGER, 'subject' VARCHAR, 'discription' VARCHAR,'role' " + "VARCHAR, 'url' VARCHAR, 'is_read' VARCHAR, 'create_time' TIMESTAMP," + "'markread_user_id' VARCHAR,'file_id' VARCHAR,'file_name' VARCHAR,'file_size' " + "VARCHAR, 'is_active' BOOL DEFAULT 'true'" + ")");

        // user_marks, hightest_marks and avg_marks are INTEGER columns while activity_server_id
        // and cmid are VARCHAR, so lookups by those ids compare text values.
        writeDB.execSQL("CREATE TABLE 'assignment_marks' ('id' INTEGER PRIMARY KEY  AUTOINCREMENT  NOT NULL , " + "'course_id' INTEGER, 'course_name' VARCHAR, 'topic_id' INTEGER, 'topic_name' VARCHAR, " + "'activity_server_id' VARCHAR, 'activity_name' VARCHAR, 'available_from' TIMESTAMP, 'available_till' TIMESTAMP," + " 'user_marks' INTEGER, 'hightest_marks' INTEGER, 'avg_marks' " + "INTEGER, 'resubmit' VARCHAR, 'type' VARCHAR,'modifiedtime' TIMESTAMP, 'cmid' VARCHAR," + " 'user_id' VARCHAR, 'grading_time' VARCHAR)");

        // Only the student and parent builds, in any casing, get choice_group; every other build
        // gets is_sync, default 1, and edit_or_delete, default N, in its place.
        if (ApplicationConstant.APP_NAME.equalsIgnoreCase("student") || ApplicationConstant.APP_NAME.equalsIgnoreCase("parent")) {
            writeDB.execSQL("CREATE TABLE 'answer' ('id' INTEGER PRIMARY KEY  AUTOINCREMENT " + " NOT NULL," + " 'q_server_id' INTEGER, 'ans_server_id' INTEGER, 'is_correct'" + " INTEGER DEFAULT 0, 'choiceanswer' VARCHAR," + " 'choice_answer_feedback' VARCHAR, grade VARCHAR(255),choice_group integer " + "default 0,choicequestion VARCHAR)");

        } else {
            writeDB.execSQL("CREATE TABLE 'answer' ('id' INTEGER PRIMARY KEY  AUTOINCREMENT " + " NOT NULL," + " 'q_server_id' INTEGER, 'ans_server_id' INTEGER, 'is_correct'" + " INTEGER DEFAULT 0, 'choiceanswer' VARCHAR," + " 'choice_answer_feedback' VARCHAR, grade VARCHAR(255), is_sync integer " + "default 1, edit_or_delete VARCHAR default N, choicequestion VARCHAR " + ")");
        }

        // execSQL runs only the first statement of this string
        writeDB.execSQL("CREATE INDEX IF NOT EXISTS answer_q_server_id ON answer(q_server_id);" + "CREATE INDEX IF NOT EXISTS course_server_id ON course(course_server_id)");

        // Every column besides id is VARCHAR, including dates such as dateissued and dateexpire,
        // so they sort and compare as text rather than as numbers.
        writeDB.execSQL("CREATE TABLE 'award_and_achievement' ('id' INTEGER PRIMARY KEY  AUTOINCREMENT  NOT NULL,'uninque_id' VARCHAR, 'uniquehash' VARCHAR," + "'dateissued' VARCHAR , 'dateexpire' VARCHAR, 'visible' VARCHAR" + " , 'name' VARCHAR," + "'description' VARCHAR,'timecreated' VARCHAR,'usercreated' VARCHAR,'usercreatername' VARCHAR " + ",'issuername' VARCHAR,'issuerurl' VARCHAR,'badgeexpiry' VARCHAR,'courseid' VARCHAR," + "'badgesubject' VARCHAR,'badgestatus' VARCHAR,'badgeImageUrl' VARCHAR,'criteria' " + "VARCHAR,'type' VARCHAR,'typeId' VARCHAR,'evidance' VARCHAR, 'badgeLogoName' VARCHAR, " + "'user_id' VARCHAR)");

        // Defaults fill the state columns when an insert leaves them out: is_sync 'Y', ask_teacher
        // 0, read_timestamp 0, is_deleted N, mod_name message, message_type 0, content_server_id 0
        // and uploaded_file_name temp. The column list matches the start of message_inbox's layout
        // in createMessageTables.
        writeDB.execSQL("CREATE TABLE 'admin_message_inbox' ('id' INTEGER PRIMARY KEY" + "  AUTOINCREMENT  NOT NULL ," + " 'server_id' INTEGER, 'useridfrom' INTEGER,"
                + " 'useridto' INTEGER, 'subject' VARCHAR," + " 'fullmessage' TEXT, 'type' VARCHAR," + " 'sendername' VARCHAR, 'timecreated' TIMESTAMP, 'is_sync' VARCHAR DEFAULT 'Y'," + " 'role' VARCHAR, 'ask_teacher' VARCHAR DEFAULT 0," + " 'read_timestamp' TIMESTAMP DEFAULT 0," + " 'is_deleted' VARCHAR DEFAULT N," + "'mod_name' VARCHAR DEFAULT message," + "" + "'message_type' INTEGER DEFAULT 0," + "'content_server_id' INTEGER DEFAULT 0," + " 'uploaded_file_name' VARCHAR DEFAULT temp)");

        // The table name is unquoted here, unlike most; SQLite treats both forms as the same
        // identifier. is_sync has no default, so rows inserted without it hold NULL.
        writeDB.execSQL("CREATE TABLE analytic_log ('id' INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL , " + "'topic_log' VARCHAR,'is_sync' VARCHAR,'user_id' VARCHAR)");

        // activity_notification and activity_wall, created next, have the same columns. 'id' is a
        // plain rowid alias without AUTOINCREMENT, sync_id defaults to 0 and show_as_summary to 0.
        writeDB.execSQL("CREATE TABLE 'activity_notification' ('id' INTEGER PRIMARY KEY" + "  NOT NULL ," + "'entity_id' VARCHAR, 'activity_type' VARCHAR,'activity_value'" + " VARCHAR,'user_id' INTEGER,'modified_time' " + "VARCHAR,'hide_activity' INTEGER , 'activity_class_name' " + "VARCHAR,'sync_id' TIMESTAMP default 0,'show_as_notification' " + "INTEGER ,'is_seen' INTEGER,'event_name' " + "VARCHAR,'show_as_summary' VARCHAR DEFAULT 0)");
        writeDB.execSQL("CREATE TABLE 'activity_wall' (" + "'id' INTEGER PRIMARY KEY" + "  NOT NULL ," + "'entity_id' VARCHAR, 'activity_type' VARCHAR,'activity_value' VARCHAR,'user_id' INTEGER,'modified_time' VARCHAR,'hide_activity'" + " INTEGER , 'activity_class_name' VARCHAR,'sync_id' TIMESTAMP default 0,'show_as_notification' INTEGER ," +
                "'is_seen' INTEGER," + "'event_name' VARCHAR,'show_as_summary' VARCHAR DEFAULT 0)");

        // IF NOT EXISTS makes this a no-op on a file that already has the table; the version-5
        // upgrade step creates the same table for older files.
        writeDB.execSQL("CREATE TABLE IF NOT EXISTS 'activities_completion_status' ('id' " + "INTEGER PRIMARY KEY  AUTOINCREMENT  NOT NULL, 'activity_id' INTEGER, 'cmId' INTEGER, 'user_id' " + "INTEGER, 'completion_progress' INTEGER, 'completion_status' INTEGER, 'video_played_time' " +
                "INTEGER, 'video_duration' INTEGER, 'video_remaining' INTEGER)");

        // active_plugins and all_courses are also created by the version-6 and version-11 upgrade
        // steps; IF NOT EXISTS lets these statements run on a file that already has them.
        writeDB.execSQL("CREATE TABLE IF NOT EXISTS 'active_plugins' ('id' INTEGER PRIMARY KEY  AUTOINCREMENT, 'activity' VARCHAR)");

        writeDB.execSQL("CREATE TABLE IF NOT EXISTS 'all_courses' ('id' INTEGER PRIMARY KEY " + "AUTOINCREMENT NOT NULL,'course_id' INTEGER,'modified_time' TIMESTAMP)");

        // Every build except student and parent takes this branch; it is the only one that creates
        // whiteboard_files, and it gives activities, assignment_submit, assignment_grade_detail,
        // assignment_grade_files and assignment_comment their own layouts. The else branch creates
        // those five tables too, so the indexes after the branch find them either way.
        if (!ApplicationConstant.APP_NAME.equalsIgnoreCase("student") && !ApplicationConstant.APP_NAME.equalsIgnoreCase("parent")) {
            // DEFAULT 'null' on fileurl, filename and file_id stores the four-letter text null,
            // not SQL NULL, so a reader testing IS NULL does not match rows that took the default.
            // status and contentsize default to 0.
            writeDB.execSQL("CREATE TABLE 'activities' ('id' INTEGER PRIMARY KEY  NOT NULL , " + "'server_id' INTEGER, 'topic_server_id' INTEGER, 'cmid' INTEGER, 'mod_url' VARCHAR," + " 'name' VARCHAR, 'mod_name' VARCHAR, 'type' VARCHAR, " + "'available_from' TIMESTAMP, 'available_till' TIMESTAMP, " + "description VARCHAR," + "'resubmitflag' VARCHAR, 'calender_uri' VARCHAR," + "'search_index' VARCHAR, 'modified_time' TIMESTAMP , " + "'topic_name' VARCHAR, 'sequence' INTEGER default 0 , " + "'visible' INTEGER default 1," + "'preventlate' INTEGER default 1," + "'course' INTEGER," + "'nosubmissions' INTEGER," + "'submissiondrafts' INTEGER," + "'sendnotifications' INTEGER," + "'sendlatenotifications' INTEGER," + "'sendstudentnotifications' INTEGER," + "'grade' INTEGER," + "'timemodified' TIMESTAMP," + "'completionsubmit' INTEGER," + "'cutoffdate' INTEGER," + "'teamsubmission' INTEGER," + "'requireallteammemberssubmit' INTEGER," + "'teamsubmissiongroupingid' INTEGER," + "'blindmarking' INTEGER," + "'revealidentities' INTEGER," + "'attemptreopenmethod' VARCHAR," + "'maxattempts' INTEGER," + "'markingworkflow' INTEGER," + "'markingallocation' INTEGER," + "'requiresubmissionstatement' INTEGER," +

                    "'grade_type' VARCHAR," + "'grade_scale' VARCHAR," +  "'grade_max_point' VARCHAR," + "'grading_method_max_point' VARCHAR, 'isSync' INTEGER default 1 , 'block_id' INTEGER DEFAULT 0 ,'feedback_type' VARCHAR DEFAULT temp," +
                    "'edit_or_delete' VARCHAR DEFAULT N , 'update_string' VARCHAR DEFAULT 0 , 'display_description' VARCHAR DEFAULT 1 ," +
                    "'user_id' " + "VARCHAR " + ",fileurl VARCHAR DEFAULT 'null' " + ",filename VARCHAR DEFAULT 'null' " + ",file_id VARCHAR DEFAULT 'null' " + ",contentsize INTEGER default 0,file_local_path VARCHAR DEFAULT 'null',status INTEGER DEFAULT 0)");

            // status starts at 0, record_enable at 1 and whiteboard_video_type at the text
            // whiteboard; 'id' is AUTOINCREMENT, so ids of deleted rows are not reused.
            writeDB.execSQL("CREATE TABLE 'whiteboard_files' (" + "'id'  INTEGER  PRIMARY KEY  " +
                    "AUTOINCREMENT  NOT NULL," + " 'video_id'  INTEGER , " + " 'course_id' VARCHAR," + " 'topic_id' VARCHAR, 'touch_file_path' " + "VARCHAR,'audio_file_path' " + "VARCHAR,'file_title' VARCHAR ," +
                    "'file_desc' VARCHAR , 'current_timestamp'" + " INTEGER," + " 'status' INTEGER DEFAULT 0, 'user_id' VARCHAR," + "'record_file_path' VARCHAR," + "'record_file_width' VARCHAR," +
                    "'record_file_height' VARCHAR," + "'record_file_position' VARCHAR," + "'record_video_rotate' INTEGER DEFAULT 0," + "'record_enable' INTEGER DEFAULT 1," + "'video_width_resol'" +
                    " INTEGER DEFAULT 0," + "'video_height_resol' INTEGER DEFAULT 0," + "'whiteboard_video_type' VARCHAR DEFAULT 'whiteboard',submit_id INTEGER DEFAULT 0" + ")");

            // In this layout is_submit has no default, so rows inserted without it hold NULL; the
            // else-branch layout defaults it to 0 and leaves out submit_user_id, feeback_files,
            // grade_comment and grade.
            writeDB.execSQL("CREATE TABLE 'assignment_submit' ('id' INTEGER PRIMARY KEY  AUTOINCREMENT " +
                    " NOT NULL , 'topic_id' INTEGER, 'server_id' INTEGER, 'mod_name' " + "VARCHAR, 'type' " + "VARCHAR, 'available_time' " + "VARCHAR, 'text' " + "TEXT, 'status' " + "VARCHAR , 'user_id' " +
                    "VARCHAR, 'is_submit' " + "" + "VARCHAR, 'submit_id'" + "VARCHAR," + " 'file_name' " + "VARCHAR," + "'submit_user_id' VARCHAR," + "'feeback_files' VARCHAR," +
                    "'grade_comment' VARCHAR," + "'grade' VARCHAR" + ")");


            // assignment_server_id is NOT NULL with no default, so any insert that omits it fails
            // with a constraint error; the other columns may be left out.
            writeDB.execSQL("CREATE TABLE 'assignment_grade_detail' ('id' INTEGER PRIMARY KEY" + "  AUTOINCREMENT  NOT NULL ," + " 'userid' INTEGER, 'assignment_server_id' INTEGER" + " NOT NULL, " +
                    "'attemptnumber' INTEGER, " +
                    "'timecreated' DATETIME, " +
                    "'timemodified' " + "DATETIME, 'submissionstatus'" + " VARCHAR, 'gradingstatus' " + "VARCHAR," +
                    " 'onlinetext' " + "TEXT," +
                    " 'grade' " + "VARCHAR," +
                    " 'gradedon' " + "DATETIME," +
                    " 'gradedby' " + "VARCHAR," +
                    " 'feedbackcomment' " + "TEXT," +
                    " 'mod_name' " + "VARCHAR," + "'submit_user_id' VARCHAR" + ")");

            // submit_user_id is VARCHAR and file_local_path is present in this layout, while the
            // else layout makes submit_user_id INTEGER DEFAULT 0 and adds mod_name instead; status
            // defaults to 0 in both.
            writeDB.execSQL("CREATE TABLE 'assignment_grade_files' ('id' INTEGER PRIMARY KEY  " + "AUTOINCREMENT  NOT NULL , 'assignment_server_id' "
                    + "INTEGER, " + "'file_id' INTEGER, 'module_file_type' " + "VARCHAR, 'file_url' " + "VARCHAR," + " 'file_size' " + "INTEGER, 'user_id' INTEGER, "
                    + "'file_name' "
                    + "VARCHAR," +
                    "'submit_user_id' VARCHAR," + "'file_local_path' VARCHAR," + "'status' INTEGER DEFAULT 0)");

            // whiteboard_params defaults to the quoted text '0' and sync_status to 1; the
            // else-branch layout of this table has no whiteboard_params column.
            writeDB.execSQL("CREATE TABLE 'assignment_comment' ('id'  INTEGER  PRIMARY KEY  " + "AUTOINCREMENT  NOT NULL , " + " 'server_id' VARCHAR, 'assign_id' VARCHAR," + " 'submit_id' VARCHAR,'content' VARCHAR ,'time_created' " + "INTEGER," +
                    "  'user_id' VARCHAR,'sync_status' INTEGER DEFAULT 1, 'flag' VARCHAR, 'message_type' " +
                    "INTEGER DEFAULT 0, 'content_server_id' INTEGER DEFAULT 0, 'uploaded_file_name' " +
                    "VARCHAR DEFAULT temp , 'whiteboard_params' VARCHAR DEFAULT '0')");

        } else {
            writeDB.execSQL("CREATE TABLE 'assignment_comment' ('id'  INTEGER  PRIMARY KEY  " + "AUTOINCREMENT  NOT NULL , " + " 'server_id' VARCHAR, 'assign_id' VARCHAR," + " 'submit_id' VARCHAR,'content' VARCHAR ,'time_created' " + "INTEGER," + "" +
                    " 'user_id' " + "VARCHAR,'sync_status' " + "INTEGER DEFAULT 1, 'flag' VARCHAR, 'message_type' " + "INTEGER DEFAULT 0, 'content_server_id' INTEGER DEFAULT 0, " +
                    "'uploaded_file_name' " + "VARCHAR DEFAULT temp)");

            // This layout includes grade_pass; for older files the version-5 upgrade step adds
            // grade_pass to activities whatever the build. display_description defaults to 1 and
            // the file columns to the text null, as in the other layout.
            writeDB.execSQL("CREATE TABLE 'activities' ('id' INTEGER PRIMARY KEY  NOT NULL , " + "'server_id' INTEGER, 'topic_server_id' INTEGER, 'cmid' INTEGER, 'mod_url' VARCHAR," + " 'name' " +
                    "VARCHAR, 'mod_name' " + "VARCHAR, 'type' " + "VARCHAR," + " 'available_from' " + "TIMESTAMP, 'available_till' TIMESTAMP, " + "description VARCHAR," + "'resubmitflag' VARCHAR," +
                    " 'calender_uri' VARCHAR," + "'search_index' VARCHAR, 'modified_time' TIMESTAMP , " + "'topic_name' VARCHAR, 'sequence' INTEGER default 0 , " + "'visible' INTEGER default 1," + "'preventlate' INTEGER default 1," + "'course' INTEGER," + "'nosubmissions' INTEGER," + "'submissiondrafts' INTEGER," + "'sendnotifications' INTEGER," + "'sendlatenotifications' INTEGER," + "'sendstudentnotifications' INTEGER," + "'grade' INTEGER," + "'grade_pass' VARCHAR," + "'timemodified' TIMESTAMP," + "'completionsubmit' INTEGER," + "'cutoffdate' INTEGER," + "'teamsubmission' INTEGER," + "'requireallteammemberssubmit' INTEGER," + "'teamsubmissiongroupingid' INTEGER," + "'blindmarking' INTEGER," + "'revealidentities' INTEGER," + "'attemptreopenmethod'" +
                    " VARCHAR," + "'maxattempts' INTEGER," + "'markingworkflow' INTEGER," + "'markingallocation' INTEGER," + "'requiresubmissionstatement' " +
                    "INTEGER," + "'display_description' VARCHAR DEFAULT 1," + "'user_id' " + "VARCHAR " + ",'fileurl' VARCHAR DEFAULT 'null' " + ",'filename' VARCHAR DEFAULT " + "'null'" +
                    "" + ",'file_id' " + "VARCHAR DEFAULT 'null' " + ",'contentsize' INTEGER default 0,'file_local_path' VARCHAR DEFAULT 'null','status' INTEGER DEFAULT 0" + ")");

            writeDB.execSQL("CREATE TABLE 'assignment_submit' ('id' INTEGER PRIMARY KEY  AUTOINCREMENT " + " NOT NULL , 'topic_id' INTEGER, 'server_id' INTEGER, 'mod_name'" + " VARCHAR, 'type' " + "VARCHAR, 'available_time' " +
                    "VARCHAR, 'text' " + "TEXT, 'status' " + "VARCHAR " + ", 'user_id' " + "VARCHAR, 'is_submit' " + "VARCHAR DEFAULT 0, 'submit_id'" + "VARCHAR," + " 'file_name' " + "VARCHAR" + ")");

            // This layout has grade_scale and str_grade, default text 'null', but no
            // submit_user_id, unlike the other branch; assignment_server_id is again NOT NULL with
            // no default.
            writeDB.execSQL("CREATE TABLE 'assignment_grade_detail' ('id' INTEGER PRIMARY KEY " + " AUTOINCREMENT  NOT NULL , 'userid' INTEGER, 'assignment_server_id' INTEGER " + "NOT NULL, " +
                    "'attemptnumber' INTEGER, 'timecreated' DATETIME, 'timemodified' " + "DATETIME, 'submissionstatus'" + " VARCHAR, 'gradingstatus' " + "VARCHAR," + " 'onlinetext' " + "TEXT," + " 'grade' " + "VARCHAR," + " 'grade_scale' " + "VARCHAR," + " 'gradedon' " + "DATETIME," + " 'gradedby' " + "VARCHAR," + " 'feedbackcomment' " + "TEXT," + " 'mod_name' " + "VARCHAR," + "'str_grade' " + "VARCHAR DEFAULT 'null' " + ")");

            // Here submit_user_id is INTEGER DEFAULT 0 and mod_name is present, while the other
            // layout keeps submit_user_id as VARCHAR and has file_local_path instead.
            writeDB.execSQL("CREATE TABLE 'assignment_grade_files' ('id' INTEGER PRIMARY KEY" + "  AUTOINCREMENT  NOT NULL , " + "'assignment_server_id' " + "INTEGER, 'file_id' INTEGER," + " 'module_file_type' VARCHAR, " + "'file_url'" + " VARCHAR, 'file_size' INTEGER," +
                    " 'user_id' INTEGER, 'file_name' VARCHAR, 'status' INTEGER DEFAULT 0, 'submit_user_id' INTEGER DEFAULT 0, 'mod_name' VARCHAR " + ")"
            );
        }

        // These five indexes run after either branch, so both branches must keep creating
        // assignment_submit, assignment_comment and activities with the server_id, assign_id,
        // visible and course columns named here, or this call throws.
        writeDB.execSQL("CREATE INDEX IF NOT EXISTS assignment_submit_serverid ON assignment_submit(server_id)");

        writeDB.execSQL("CREATE INDEX IF NOT EXISTS assignment_comment_serverid ON assignment_comment(assign_id)");

        writeDB.execSQL("CREATE INDEX IF NOT EXISTS activities_visible ON activities(visible)");

        writeDB.execSQL("CREATE INDEX IF NOT EXISTS activities_server_id ON activities(server_id)");

        writeDB.execSQL("CREATE INDEX IF NOT EXISTS activities_course ON activities(course)");
    }

    /**
     * Creates book_mark, broadcast and block_module with their indexes; the tables use plain
     * CREATE TABLE, so it must run on a file that lacks them.
     */
    public static void createBookmarkTables(SQLiteDatabase writeDB) {
        // cmid, is_book_mark, name and description carry the names that the version-12 upgrade
        // step produces by renaming file_id, list_status and block_unique_id and adding
        // description, so fresh and upgraded files use the same names. is_read and is_book_mark
        // default to 0.
        writeDB.execSQL("CREATE TABLE 'book_mark' ('id' INTEGER PRIMARY KEY  AUTOINCREMENT" + "  NOT NULL ," + " 'topic_id' INTEGER,  'course_id' INTEGER, 'cmid' " + "INTEGER, 'user_id' VARCHAR , 'is_read' VARCHAR DEFAULT 0, 'name' VARCHAR," +
                " 'is_book_mark' " + "VARCHAR DEFAULT 0,'timecreated' TIMESTAMP, 'description' VARCHAR" + ")");

        // 'courseID' mixes case; SQLite matches column names ignoring case, so queries naming
        // courseid find it too.
        writeDB.execSQL("CREATE TABLE 'broadcast' ('id' INTEGER PRIMARY KEY  AUTOINCREMENT" + "  NOT NULL , 'message_server_id' INTEGER, 'user_id' INTEGER, 'time_sent' TIMESTAMP, 'message' " +
                "VARCHAR, 'courseID'" +
                " INTEGER," +
                "'mod_name' VARCHAR)");

        // is_sync defaults to the bare word Y, stored as text; the block, topic and activity ids
        // are VARCHAR, so lookups on them compare text.
        writeDB.execSQL("CREATE TABLE 'block_module' ('id' INTEGER PRIMARY KEY  AUTOINCREMENT  NOT NULL, 'block_id' VARCHAR, 'topic_id' VARCHAR, 'activity_id' VARCHAR, 'activity_type' VARCHAR,'timestamp' TIMESTAMP, 'is_sync' VARCHAR default Y )");

        // The four indexes cover user and topic lookups on book_mark and topic and block lookups
        // on block_module.
        writeDB.execSQL("CREATE INDEX IF NOT EXISTS book_mark_user_id ON book_mark(user_id)");

        writeDB.execSQL("CREATE INDEX IF NOT EXISTS book_mark_topicid ON book_mark(topic_id)");

        writeDB.execSQL("CREATE INDEX IF NOT EXISTS block_module_topicid ON block_module(topic_id)");

        writeDB.execSQL("CREATE INDEX IF NOT EXISTS block_module_blockid ON block_module(block_id)");
    }

    /**
     * Creates course, course_user, configuration with its seed rows, company, content and the
     * related content, group, attendance, compliance and completion tables. The seeds are plain
     * INSERTs, but a second run on the same file would fail on the first CREATE TABLE before
     * inserting anything, so keys are never seeded twice by this method.
     */
    public static void createCourseTables(SQLiteDatabase writeDB) {
        // course_id is the rowid, separate from course_server_id, which gets its own index later
        // in this method. course_activity_type, course_format_metadata and display_section are
        // also added by the version-7 step, and enrol_method and completion_criteria_requirement
        // by the version-12 step.
        writeDB.execSQL("CREATE TABLE 'course' ('course_id' INTEGER PRIMARY KEY  NOT NULL , " + "'course_server_id' INTEGER, 'full_name' VARCHAR, 'short_name' VARCHAR, " + "'update_time' TIMESTAMP, 'teacher' VARCHAR, " + "'course_teacher_id' VARCHAR, 'search_index' VARCHAR, " + "'modified_time' TIMESTAMP ,'course_format_type' VARCHAR,'course_activity_type' " + "VARCHAR,'display_section' VARCHAR,'course_format_metadata' VARCHAR,'course_summary' " + "VARCHAR,'event_category' INTEGER,'event_category_name' VARCHAR,'event_sponsor' " + "VARCHAR,'image_url' VARCHAR, 'conference_id' INTEGER , 'user_id' INTEGER, 'progress' " +
                "VARCHAR ,  'enrol_start' TIMESTAMP, " + "'enrol_method' VARCHAR, 'completion_criteria_requirement' VARCHAR" + ")");

        if (ApplicationConstantBase.BUILD_CONFIG == 1) {
            if (ApplicationConstant.APP_NAME.equalsIgnoreCase("student")) {

            }
        }

        // is_reprentative and is_subscribed default to 0 and calender_uri to the text n.
        // course_progress and course_suspended are also added by the version-5 step, last_access
        // by version 8 and view_on_mycourse by version 11.
        writeDB.execSQL("CREATE TABLE 'course_user' ('id' INTEGER PRIMARY KEY  NOT NULL , " + "'course_server_id' INTEGER,'user_id' VARCHAR, 'completion' VARCHAR, 'user_course_enroll_startdate' " + "TIMESTAMP, 'user_course_enroll_enddate' TIMESTAMP, " + "'visible_status' INTEGER,'user_role' VARCHAR, 'course_progress' VARCHAR, " + "'is_reprentative'" + " VARCHAR DEFAULT 0, 'is_subscribed' " + "VARCHAR DEFAULT 0, 'hall_name' VARCHAR,'calender_uri' " + "VARCHAR DEFAULT 'n'," +
                "'course_suspended' INTEGER,'last_access' VARCHAR,'view_on_mycourse' INTEGER" + ")");

        writeDB.execSQL("CREATE INDEX IF NOT EXISTS courseuser_user_id ON course_user(user_id)");

        // A key-value table: each setting is one row with key, value and a readable description.
        // No UNIQUE constraint is on key, so inserting a key that already exists adds a second
        // row; code that changes a setting has to update the existing row.
        writeDB.execSQL("CREATE TABLE 'configuration' ('configuration_id' INTEGER PRIMARY KEY " + " NOT NULL , 'key' VARCHAR, 'value' VARCHAR, 'description' VARCHAR" + ")");

        // The index on key serves key lookups but, being non-unique, does not stop duplicate keys.
        writeDB.execSQL("CREATE INDEX IF NOT EXISTS configuration_key ON configuration(key)");

        // Seed rows, each starting at a fixed value, mostly '0' or an empty string. They run only
        // from onCreate; onUpgrade inserts none, so a key added here for a new version is missing
        // from upgraded files unless an upgrade step inserts it too.
        writeDB.execSQL("INSERT INTO 'configuration' ('key','value','description') VALUES " + "('version','0','current version of apk')");

        writeDB.execSQL("INSERT INTO 'configuration' ('key','value','description') VALUES " + "('security_mobile_no','0','admin security mobile no used when device is unsafe')");

        writeDB.execSQL("INSERT INTO 'configuration' ('key','value','description') VALUES " + "('security_password','0','admin security password, this password will be " + "set when device is unsafe')");

        writeDB.execSQL("INSERT INTO 'configuration' ('key','value','description') VALUES " + "('available_build','0','updated build available on server')");

        writeDB.execSQL("INSERT INTO 'configuration' ('key','value','description') VALUES ('apk_update_notification_lasttime'," + "'0','apk last update notification shown time')");

        writeDB.execSQL("INSERT INTO 'configuration' ('key','value','description') VALUES ('device_lock_messageflag'," + "'0','if device is lock using msg then 1 else 0')");

        writeDB.execSQL("INSERT INTO 'configuration' ('key','value','description') VALUES ('apk_cleaned_flag'," +
                "'0','flag to maintain that if user is updating the apk then whether the content need to be cleaned" + " or not. If 0 then the content need not to be cleaned else 1.')");
        writeDB.execSQL("INSERT INTO 'configuration' ('key','value','description') VALUES ('last_logout_username'," +
                "'0','user name of last logged user')");
        writeDB.execSQL("INSERT INTO 'configuration' ('key','value','description') VALUES ('url_name'," + "'','url name which tells the user the name of url')");
        writeDB.execSQL("INSERT INTO 'configuration' ('key','value','description') VALUES ('app_installed_delayed_time'," + "'0','delayed ime which remind user to install the required app')");
        writeDB.execSQL("INSERT INTO 'configuration' ('key','value','description') VALUES ('apk_downloaded_bytes','0'," + "'download bytes of the apk download while updating the software')");
        writeDB.execSQL("INSERT INTO 'configuration' ('key','value','description') VALUES ('apk_total_size','0',"
                + "'total size of apk which need to be installed while updating the software')");
        writeDB.execSQL("INSERT INTO 'configuration' ('key','value','description') VALUES ('device_model_no','0',"
                + "'current installed device model no')");
        writeDB.execSQL("INSERT INTO 'configuration' ('key','value','description') VALUES ('device_android_version','0',"
                + "'current installed device android version no')");
        writeDB.execSQL("INSERT INTO 'configuration' ('key','value','description') VALUES ('device_kernal_version','0'," +
                "'current installed device kernal version no')");
        writeDB.execSQL("INSERT INTO 'configuration' ('key','value','description') VALUES ('device_baseband_version','0','current installed device baseband version no')");
        writeDB.execSQL("INSERT INTO 'configuration' ('key','value','description') VALUES ('device_build_no','0',"
                + "'current installed device build no')");
        writeDB.execSQL("INSERT INTO 'configuration' ('key','value','description') VALUES ('device_serial_no','0',"
                + "'current installed device serial no')");
        writeDB.execSQL("INSERT INTO 'configuration' ('key','value','description') VALUES ('device_internal_memory','0',"
                + "'current installed device internal memory')");
        writeDB.execSQL("INSERT INTO 'configuration' ('key','value','description') VALUES ('device_external_memory','0',"
                + "'current installed device external memory')");
        writeDB.execSQL("INSERT INTO 'configuration' ('key','value','description') VALUES ('device_android_id','0'," +
                "'current installed device android id')");
        writeDB.execSQL("INSERT INTO 'configuration' ('key','value','description') VALUES ('device_sim_no','0','current installed device sim no')");
        writeDB.execSQL("INSERT INTO 'configuration' ('key','value','description') VALUES ('device_phone_no','0'," +
                "'current installed device phone no')");
        writeDB.execSQL("INSERT INTO 'configuration' ('key','value','description') VALUES ('device_battery_info','0'," +
                "'current installed device remaining battery')");
        writeDB.execSQL("INSERT INTO 'configuration' ('key','value','description') VALUES ('whats_new_feature','0',"
                + "'flag to maintain new feature added in updated apk')");
        writeDB.execSQL("INSERT INTO 'configuration' ('key','value','description') VALUES ('admin_list_timemodified','0',"
                + "'last time modified for admin participant list service')");
        writeDB.execSQL("INSERT INTO 'configuration' ('key','value','description') VALUES ('apk_queries_path','0',"
                + "'path to fetch apk queries from server')");

        // Read once so that last_notification_time and lastAccessTime below come from the same
        // reading.
        long milsec = ApplicationUtil.getCurrentUnixTime();

        // Stores milsec plus 26 * 60 * 60 = 93,600, concatenated into the SQL as text; the L makes
        // the product a long before the addition. For example, a reading of 1,000,000 is stored as
        // the text 1093600.
        writeDB.execSQL("INSERT INTO 'configuration' ('key','value','description') VALUES ('last_notification_time'" +
                ",'" + (milsec + 26 * 60 * 60L) + "','updated time to show notification strip')");

        writeDB.execSQL("INSERT INTO 'configuration' ('key','value','description') VALUES ('is_user_active_device'," + "'no','shows weather user is active on device')");
        writeDB.execSQL("INSERT INTO 'configuration' ('key','value','description') VALUES ('is_user_active_web'," + "'no','shows weather user is active on web server')");
        writeDB.execSQL("INSERT INTO 'configuration' ('key','value','description') VALUES ('tts_language'," +
                "'blank','tts language selected by the user in topic content')");
        writeDB.execSQL("INSERT INTO 'configuration' ('key','value','description') VALUES ('is_email_id_confirmed'," +
                "'0','zero(0) and one(1) states EmailID not confirmed and EmailID confirmed respectively')");
        writeDB.execSQL("INSERT INTO 'configuration' ('key','value','description') VALUES ('is_terms_and_condition_accepted'," +
                "'0','zero(0) and one(1) states TermsAndCondition not accepted and TermsAndCondition Accepted respectively')");
        writeDB.execSQL("INSERT INTO 'configuration' ('key','value','description') VALUES ('is_short_cut_icon_create'," +
                "'0','zero(0) and one(1) states ShortCutIcon not created and ShortCutIcon created respectively')");

        writeDB.execSQL("INSERT INTO 'configuration' ('key','value','description') VALUES ('central_server_login_type'," +
                "'0','1-email (in case of email login ), 2-studentcode (in case of student code) 3-username(in case of username).')");
        writeDB.execSQL("INSERT INTO 'configuration' ('key','value','description') VALUES ('central_server_login_user'," +
                "'0','last user login with central server')");
        writeDB.execSQL("INSERT INTO 'configuration' ('key','value','description') VALUES ('login_user_value'," +
                "'0','last user login value while login')");
        writeDB.execSQL("INSERT INTO 'configuration' ('key','value','description') VALUES ('login_type'," +
                "'0','1 if multiple login allowed and 0 if single login')");
        writeDB.execSQL("INSERT INTO 'configuration' ('key','value','description') VALUES ('central_server_timestamp'," +
                "'0','stored save time of central server url')");
        writeDB.execSQL("INSERT INTO 'configuration' ('key','value','description') VALUES ('central_server_url','','central server URL')");

        writeDB.execSQL("INSERT INTO 'configuration' ('key','value','description') VALUES ('is_teacher_sync','1','IsTeacherSync')");
        writeDB.execSQL("INSERT INTO 'configuration' ('key','value','description') VALUES ('is_block_sync','1','IsBlockSync')");
        writeDB.execSQL("INSERT INTO 'configuration' ('key','value','description') VALUES ('block_css_timestamp','0','BlockCssTimeStamp')");
        writeDB.execSQL("INSERT INTO 'configuration' ('key','value','description') VALUES ('default_launcher_alert','0','0 if alert is not shown and 1 if alert shown')");
        writeDB.execSQL("INSERT INTO 'configuration' ('key','value','description') VALUES ('location_alert','0','0 if alert is not shown and 1 if alert shown')");
        writeDB.execSQL("INSERT INTO 'configuration' ('key','value','description') VALUES ('folder_delete_flag','0','0 if url is matched and 1 if url is not matched and user have selected NO to delete the talbevel folder')");
        writeDB.execSQL("INSERT INTO 'configuration' ('key','value','description') VALUES ('central_apk_url','','url of the apk to download from that particular server')");
        writeDB.execSQL("INSERT INTO 'configuration' ('key','value','description') VALUES ('university_name','','name of the university for which the tablet is configured on central server.')");
        writeDB.execSQL("INSERT INTO 'configuration' ('key','value','description') VALUES ('lasttimestamp','0','initial time stamp  would be 0')");
        writeDB.execSQL("INSERT INTO 'configuration' ('key','value','description') VALUES ('twitter_login_token','0','twitter login token')");
        writeDB.execSQL("INSERT INTO 'configuration' ('key','value','description') VALUES ('twitter_login_secret_key','0','twitter scret key')");
        writeDB.execSQL("INSERT INTO 'configuration' ('key','value','description') VALUES ('facebook_login_token','0','facebook login token')");
        writeDB.execSQL("INSERT INTO 'configuration' ('key','value','description') VALUES ('facebook_login_secret_key','0','facebook secret key')");
        writeDB.execSQL("INSERT INTO 'configuration' ('key','value','description') VALUES ('linkedIn_login_token','0','linkedin token after succesfull login')");
        writeDB.execSQL("INSERT INTO 'configuration' ('key','value','description') VALUES ('linkedIn_login_secret_key','0','linkedin secret token after succesfull login')");
        writeDB.execSQL("INSERT INTO 'configuration' ('key','value','description') VALUES ('firstlogintime','0','first login timestamp')");
        writeDB.execSQL("INSERT INTO 'configuration' ('key','value','description') VALUES ('lasttimeAttendance','0','attendance last modified time stamp')");
        // lastAccessTime gets milsec unchanged, so right after creation it equals
        // last_notification_time minus 93,600.
        writeDB.execSQL("INSERT INTO 'configuration' ('key','value','description') VALUES ('lastAccessTime','" + milsec + "','application last access time stamp')");
        writeDB.execSQL("INSERT INTO 'configuration' ('key','value','description') VALUES ('device_id','000000','device id')");
        writeDB.execSQL("INSERT INTO 'configuration' ('key','value','description') VALUES ('last_notification_assignment','0','notification time when the message is shown to user in notification that student have submitted in offline mode')");
        writeDB.execSQL("INSERT INTO 'configuration' ('key','value','description') VALUES ('last_notification_quiz','0','notification time when the message is shown to user in notification that student have submitted in offline mode')");

        // company_id is the rowid; primary_color, secondary_color, support_email and user_id are
        // also added by the version-4 upgrade step.
        writeDB.execSQL("CREATE TABLE 'company' ('company_id' INTEGER PRIMARY KEY  NOT NULL , " + "'company_name' VARCHAR, 'company_code' VARCHAR, 'company_url' VARCHAR," + " 'primary_color' VARCHAR, 'secondary_color' VARCHAR, 'support_email' VARCHAR, 'user_id' VARCHAR" +
                ")");

        // Only builds other than student and parent take this branch, whose content layout has no
        // file_ext column; the else layout adds file_ext with the bare-word default none.
        if (!ApplicationConstant.APP_NAME.equalsIgnoreCase("student") && !ApplicationConstant.APP_NAME.equalsIgnoreCase("parent")) {
            writeDB.execSQL("CREATE TABLE 'content' ('id' INTEGER PRIMARY KEY  AUTOINCREMENT  " + "NOT NULL , 'topic_id' INTEGER, 'topic_name'" + " VARCHAR, 'summary' " +
                    "TEXT, 'cmid' INTEGER, 'mod_url' " + "VARCHAR, 'mod_name' " + "VARCHAR, 'name' " +
                    "VARCHAR,'server_id' INTEGER, 'mod_type' " + "VARCHAR, 'file_type' " + "VARCHAR," + " 'file_name' " +
                    "VARCHAR, 'file_path' " + "VARCHAR, 'file_size' " + "INTEGER," + " 'file_url' " +
                    "VARCHAR, 'file_url_local' " + "VARCHAR, 'time_created' " + "TIMESTAMP," + " 'user_id'" + " INTEGER, 'author' " +
                    "VARCHAR," + " 'status' INTEGER DEFAULT 0, 'modified_time' TIMESTAMP," + "'failed_count' INTEGER DEFAULT 0, 'sequence' INTEGER default 0 , 'visible' INTEGER default 1," +
                    "'link_moduleid' VARCHAR " + "default null ,'link_moduletype' VARCHAR default null ,'content_id' VARCHAR DEFAULT 'null'" + ")");

        } else {
            writeDB.execSQL("CREATE TABLE 'content' ('id' INTEGER PRIMARY KEY  AUTOINCREMENT  " + "NOT NULL , 'topic_id' INTEGER, 'topic_name' " + "VARCHAR, 'summary' " + "TEXT, 'cmid' INTEGER, 'mod_url' " +
                    "VARCHAR, 'mod_name' " + "VARCHAR, 'name' " +

                    "VARCHAR,'server_id' INTEGER, 'mod_type' " + "VARCHAR, 'file_type' "

                    + "VARCHAR," + " 'file_name' " + "VARCHAR, 'file_path' " + "VARCHAR, 'file_size' " + "" +
                    "INTEGER," + " 'file_url'" +
                    " VARCHAR, 'file_url_local' " + "VARCHAR, 'time_created' " + "TIMESTAMP," + " 'user_id' " + "INTEGER, 'author' " +
                    "VARCHAR," + " 'status' INTEGER DEFAULT 0, 'modified_time' TIMESTAMP," + "'failed_count' INTEGER DEFAULT 0, " + "" +
                    "'sequence' INTEGER default 0 , 'visible' INTEGER default 1," + "'file_ext' VARCHAR default none, " + "'link_moduleid' " + "VARCHAR" +
                    " default null ,'link_moduletype' VARCHAR default null ,'content_id' VARCHAR DEFAULT 'null' " + ")");
        }

        // is_sync defaults to the text 'Y' and read_count to 0, so a new row starts with zero
        // reads.
        writeDB.execSQL("CREATE TABLE 'content_user' ('id' INTEGER PRIMARY KEY  AUTOINCREMENT  " + "NOT NULL ," + "'user_id' VARCHAR, 'server_id' INTEGER, 'read_count' INTEGER DEFAULT 0, " +
                "'is_sync' " + "VARCHAR DEFAULT 'Y', " +
                "'file_url'" + " VARCHAR" + ")");

        // The table name is unquoted and there are two spaces before TABLE; SQLite accepts both.
        writeDB.execSQL("CREATE  TABLE content_video_mapping ('id' INTEGER PRIMARY KEY  AUTOINCREMENT  " + "NOT NULL , 'server_id' INTEGER, 'topic_id' INTEGER, 'file_name' VARCHAR, 'file_type' VARCHAR," +
                " 'file_url' VARCHAR, 'file_size' INTEGER, 'mapping' VARCHAR ," +
                "'name_of_language' VARCHAR)");

        // Runs after course is created at the top of this method, so the table exists here; IF NOT
        // EXISTS makes it a no-op if an index with this name is already there.
        writeDB.execSQL("CREATE INDEX IF NOT EXISTS course_server_id ON course(course_server_id)");

        writeDB.execSQL("CREATE TABLE 'course_group' ('id' INTEGER PRIMARY KEY  AUTOINCREMENT" + "  NOT NULL,'group_server_id' VARCHAR, " + "'group_name' VARCHAR , 'course_server_id' VARCHAR)");

        // The key column is attendance_local_id, an AUTOINCREMENT rowid, not id. group_server_id,
        // is_sync, attendance_modified_time, is_deleted and created_date default to 0 when an
        // insert leaves them out.
        writeDB.execSQL("CREATE TABLE 'common_attendance_detail' ('attendance_local_id'" +
                " INTEGER PRIMARY KEY  AUTOINCREMENT  NOT NULL,'group_server_id' " + "VARCHAR DEFAULT 0, " +
                "'course_server_id' VARCHAR , 'security_code' VARCHAR, 'attendance_time' TIMESTAMP," +
                " 'attendance_status' " + "VARCHAR,'lat_lng' VARCHAR," +
                "'attendance_server_id' VARCHAR,'student_id' VARCHAR,'is_remote'" +
                " VARCHAR ," +
                "'is_sync' VARCHAR DEFAULT 0,'modified_time' TIMESTAMP,'is_validated' " +
                "VARCHAR,'attendance_code' VARCHAR," + "'attendance_modified_time' VARCHAR DEFAULT 0," +
                "'teacher_id' VARCHAR,'role' VARCHAR,'is_deleted' VARCHAR DEFAULT 0," +
                "'created_date' VARCHAR DEFAULT 0" + ")");

        writeDB.execSQL("CREATE TABLE 'compliance_tab' ('id' INTEGER PRIMARY KEY " +
                "AUTOINCREMENT," + "'tabId' INTEGER,'tabName' VARCHAR,'tabLabel' VARCHAR," +
                "'tabIcon' VARCHAR,'visibility' INTEGER,'timecreated' VARCHAR,'timemodified'" + " VARCHAR)");

        // The \t escapes put tab characters into the SQL, which SQLite treats as ordinary
        // whitespace between a column name and its type.
        writeDB.execSQL("CREATE TABLE 'compliance_graph_heading_data' ('id'\tINTEGER PRIMARY KEY AUTOINCREMENT," +
                "'tab_id'\tVARCHAR,'graph_id' VARCHAR,'graph_table_heading_key' VARCHAR," +
                "'graph_table_heading_value' VARCHAR,'tab_name'\tVARCHAR)");

        writeDB.execSQL("CREATE TABLE 'comp_table_data' ('id' INTEGER PRIMARY KEY " +
                "AUTOINCREMENT,'tabId' INTEGER,'graphId' INTEGER,'graphTableValue' " +
                "VARCHAR,'page_no' " + "VARCHAR)");

        // The version-12 upgrade step creates the same table, with the same columns, for older
        // files; both use plain CREATE TABLE, so each runs only on a file that lacks it.
        writeDB.execSQL("CREATE TABLE 'completion_criteria'('id' INTEGER PRIMARY KEY " +
                "AUTOINCREMENT NOT NULL,'criteriagroup' VARCHAR,'aggregation' VARCHAR," +
                "'name' VARCHAR,'modname' VARCHAR,'completion_criteria_id' VARCHAR," +
                "'type' VARCHAR,'course_id' VARCHAR)");
    }

    /**
     * Creates event with its index and, only when BUILD_CONFIG is 1, the enrolled_student and
     * enroll_student_course tables.
     */
    public static void createEventTables(SQLiteDatabase writeDB) {
        // userid, modulename and eventtype are NOT NULL without defaults, so an insert that omits
        // any of them fails. cmid is also added by the version-13 upgrade step; IF NOT EXISTS
        // makes this statement a no-op on a file that already has event.
        writeDB.execSQL("CREATE TABLE IF NOT EXISTS 'event' ('id' INTEGER PRIMARY KEY " + "AUTOINCREMENT NOT NULL,'event_server_id' INTEGER,'cmid' " + "VARCHAR,'name' " +
                "VARCHAR,'description' " + "TEXT,'courseid' " + "INTEGER,'groupid' " + "INTEGER,'userid' " + "INTEGER NOT NULL,'modulename' " + "VARCHAR NOT NULL,'instance' " + "INTEGER,'eventtype' " + "VARCHAR NOT NULL,'timestart' " + "TIMESTAMP,'timeduration' " + "INTEGER,'visible' " + "INTEGER,'timeend' " + "TIMESTAMP,'event_location' " + "VARCHAR,'calender_uri' " +
                "VARCHAR,'user_id' VARCHAR" + ")");

        // The two enrollment tables exist only when BUILD_CONFIG is 1, so on other builds any
        // query against them fails with a missing-table error.
        if (ApplicationConstantBase.BUILD_CONFIG == 1) {
            writeDB.execSQL("CREATE TABLE 'enrolled_student' ('id' INTEGER PRIMARY KEY  " +
                    "AUTOINCREMENT  NOT NULL, 'studentId' VARCHAR, 'firstName' " +
                    "VARCHAR,'lastname' " + "VARCHAR, 'email' VARCHAR, 'mobile' " +
                    "VARCHAR,'timestamp' " + "TIMESTAMP )");

            writeDB.execSQL("CREATE TABLE 'enroll_student_course' ('id' INTEGER PRIMARY KEY " +
                    " AUTOINCREMENT  NOT NULL, 'studentId' VARCHAR, 'enroll_courseId' " +
                    "VARCHAR, 'enrollmentDate' TIMESTAMP, 'enrollmentStatus' VARCHAR " +
                    ",'representative' " +
                    "VARCHAR)");
        }

        writeDB.execSQL("CREATE INDEX IF NOT EXISTS event_userid ON event(userid)");
    }

    /**
     * Creates forum, forum_post in the layout for the current APP_NAME, forum_discusstion, the
     * FTS3 table forum_post_Virtual, file_share for builds other than student and parent, and four
     * indexes.
     */
    public static void createForumTables(SQLiteDatabase writeDB) {
        // server_forum_id is UNIQUE, so inserting a second row with the same server id fails with
        // a constraint error unless the insert asks for a conflict strategy such as replace.
        // topic_id, cuttoff_date, max_file_size and max_file_count are also added by the version-6
        // and version-7 upgrade steps.
        writeDB.execSQL("CREATE TABLE 'forum' ('id' INTEGER PRIMARY KEY  AUTOINCREMENT " + " NOT NULL , 'server_forum_id' INTEGER UNIQUE, 'course' INTEGER, 'type' VARCHAR, 'name' VARCHAR," +
                " 'intro' TEXT,'cmid' INTEGER," + " 'url' VARCHAR, 'modified_time' TIMESTAMP," + " 'forum_discussion_checksum' VARCHAR DEFAULT 0, 'sequence' INTEGER default 0 , 'visible' INTEGER default 1," +
                "'user_id' VARCHAR,'topic_id' VARCHAR, " + "'cuttoff_date' VARCHAR, 'max_file_size' VARCHAR, 'max_file_count' INTEGER " + ")");

        // The student layout of forum_post has localparentid, private_reply_to and the file
        // columns; the other layout has whiteboard_params instead. Both keep server_post_id
        // UNIQUE.
        if (ApplicationConstant.APP_NAME.equalsIgnoreCase("student")) {

            // The upgrade steps for versions 6, 7 and 9 rename reply_chat_user_id and
            // reply_chat_user_name to discussion_locked and is_deleted and add the file columns,
            // file_local_path and localparentid, matching this layout.
            writeDB.execSQL("CREATE TABLE 'forum_post' ('id' INTEGER PRIMARY " +
                    "KEY  AUTOINCREMENT  NOT NULL , 'server_post_id' INTEGER UNIQUE," +
                    " 'discussion' INTEGER, 'parent' INTEGER,'localparentid' INTEGER DEFAULT 0 , " +
                    "'from_user_id' INTEGER, 'user_name' VARCHAR," +
                    " 'created' TIMESTAMP, 'modified_time' TIMESTAMP, 'subject' VARCHAR," +
                    " 'message' TEXT, 'message_format' INTEGER, " + "'sent_status' INTEGER, 'forum_id' INTEGER DEFAULT 0, " + "'message_type' INTEGER DEFAULT 0, 'content_server_id' INTEGER DEFAULT 0, " + "'uploaded_file_name' VARCHAR DEFAULT 'temp', 'file_url' VARCHAR, 'file_name' VARCHAR, 'file_type' " +
                    "VARCHAR, 'file_size' VARCHAR,'file_local_path' VARCHAR,'reply_chat_server_id' " +
                    "varchar DEFAULT 0," + "'private_reply_to' VARCHAR DEFAULT 0,'discussion_locked' varchar DEFAULT 0," + "'is_deleted' varchar DEFAULT 0" + ")");
        } else {
            writeDB.execSQL("CREATE TABLE 'forum_post' ('id' INTEGER PRIMARY " +
                    "KEY  AUTOINCREMENT  NOT NULL , 'server_post_id' INTEGER UNIQUE, " +
                    "'discussion' INTEGER, 'parent' INTEGER, 'from_user_id' INTEGER, " +
                    "'user_name' VARCHAR," +
                    " 'created' TIMESTAMP, 'modified_time' TIMESTAMP, 'subject' VARCHAR," +
                    " 'message' TEXT, 'message_format' INTEGER, 'sent_status' INTEGER, " +
                    "'forum_id' INTEGER DEFAULT 0,"
                    + " 'message_type' INTEGER DEFAULT 0," +
                    " 'content_server_id' INTEGER DEFAULT 0," +

                    " 'uploaded_file_name' VARCHAR DEFAULT 'temp',"

                    + " 'whiteboard_params' VARCHAR DEFAULT '0'," +
                    " 'reply_chat_server_id' varchar DEFAULT 0," + "'discussion_locked' varchar DEFAULT 0,'is_deleted' varchar DEFAULT 0" + ")");
        }

        // server_discussion_id is UNIQUE, with the same duplicate rule as forum. is_deleted
        // defaults to 0; is_sync, the file columns, file_local_path and is_deleted are also added
        // by the version-4, 7 and 9 upgrade steps.
        writeDB.execSQL("CREATE TABLE 'forum_discusstion' ('id' INTEGER PRIMARY KEY  AUTOINCREMENT " +
                " NOT NULL , 'server_discussion_id' INTEGER UNIQUE, 'course' INTEGER," + " 'forum' INTEGER, 'name' VARCHAR, 'userid' INTEGER, 'user_name' VARCHAR," +
                " 'message' TEXT, 'modified_time' TIMESTAMP," +
                " 'forum_discussion_post_checksum' VARCHAR DEFAULT 0, 'is_sync' INTEGER,'file_url' VARCHAR, 'file_size' VARCHAR, 'file_name' VARCHAR, 'file_type' VARCHAR,'file_local_path' " +
                "VARCHAR, 'is_deleted' VARCHAR DEFAULT 0" + ")");

        // A full-text FTS3 virtual table over a copy of the post fields; FTS3 tables keep their
        // own docid alongside the declared columns.
        writeDB.execSQL("CREATE VIRTUAL TABLE forum_post_Virtual USING FTS3 ('id' INTEGER " +
                "PRIMARY KEY  AUTOINCREMENT  NOT NULL , 'server_post_id' INTEGER, " +
                "'discussion' INTEGER, 'parent' INTEGER, 'from_user_id' INTEGER, 'user_name' " +
                "VARCHAR," + " 'created' TIMESTAMP, 'modified_time' TIMESTAMP, 'subject' " +
                "VARCHAR," + " 'message' TEXT, 'message_format' INTEGER, 'sent_status' " +
                "INTEGER, 'forum_id' INTEGER DEFAULT 0" + ")");

        // file_share exists only outside the student and parent builds, so code touching it on
        // those builds meets a missing table.
        if (!(ApplicationConstant.APP_NAME.equalsIgnoreCase("student")) && !(ApplicationConstant.APP_NAME.equalsIgnoreCase("parent"))) {
            writeDB.execSQL("CREATE TABLE 'file_share' ('id'  INTEGER PRIMARY KEY" + "  AUTOINCREMENT  NOT NULL ," + " 'course_id' VARCHAR, 'topic_id' VARCHAR, " +
                    "'file_path' INTEGER,'file_name' " + "VARCHAR , 'current_timestamp' INTEGER, 'status' INTEGER DEFAULT 0, 'user_id' VARCHAR, 'block_server_id' " +
                    "VARCHAR , 'submit_id' VARCHAR" + ")");
        }

        // These four indexes cover forum and course lookups on forum_discusstion, course on forum
        // and discussion on forum_post; the index names keep their spelling exactly as written.
        writeDB.execSQL("CREATE INDEX IF NOT EXISTS forum_discusstion_forum ON forum_discusstion(forum)");

        writeDB.execSQL("CREATE INDEX IF NOT EXISTS forum_discusstion_cousre ON forum_discusstion(course)");

        writeDB.execSQL("CREATE INDEX IF NOT EXISTS forum_cousre ON forum(course)");

        writeDB.execSQL("CREATE INDEX IF NOT EXISTS forum_post_discussion ON forum_post(discussion)");
    }


    /**
     * Creates lock_module with its two indexes, liveclass_recording and greeting.
     */
    public static void createLockTables(SQLiteDatabase writeDB) {
        writeDB.execSQL("CREATE TABLE 'lock_module' ('id' " + "INTEGER PRIMARY KEY  AUTOINCREMENT" + "  NOT NULL ," + "'lock_server_id' " + "" +
                "INTEGER,'module_name' " + "VARCHAR,'is_access' " + "VARCHAR,'lock_message' " + "VARCHAR" + ")");

        // visible defaults to 1 and is_Downloaded to the text 'no'; video and training ids are
        // VARCHAR while sizes and times are INTEGER.
        writeDB.execSQL("CREATE TABLE 'liveclass_recording' ( " + "'id' INTEGER PRIMARY KEY AUTOINCREMENT," + " 'video_server_id' VARCHAR, 'video_name' VARCHAR, 'training_server_id' VARCHAR," + " 'training_name' " +
                "VARCHAR, 'streaming_url' VARCHAR, 'download_url'" + " VARCHAR, 'video_duration' INTEGER, 'timestamp' INTEGER," + " 'video_size' INTEGER," + " 'video_creation_time' INTEGER," + " 'downloaded_size' INTEGER," + "'visible' INTEGER DEFAULT 1,'courseId' VARCHAR,'is_Downloaded' VARCHAR DEFAULT 'no', " +
                "'file_name' VARCHAR" + ")");

        writeDB.execSQL("CREATE INDEX IF NOT EXISTS lock_module_serverid ON lock_module(lock_server_id)");

        writeDB.execSQL("CREATE INDEX IF NOT EXISTS lock_module_modulename ON lock_module(module_name)");

        // IF NOT EXISTS matches the version-13 upgrade step that creates the same table for older
        // files.
        writeDB.execSQL("CREATE TABLE IF NOT EXISTS 'greeting' ('id' INTEGER PRIMARY KEY AUTOINCREMENT" + " NOT NULL, 'cmid' VARCHAR, 'course_id' VARCHAR, 'greeting_type' VARCHAR, 'visible_status' VARCHAR, 'greeting_time'" +
                " VARCHAR)");
    }

    /**
     * Creates maple_topic and maple_resource, message_inbox in the layout for the current
     * APP_NAME, a course-type table, message_sent, my_answer, module_label, menus and the chat
     * tables, with their indexes.
     */
    public static void createMessageTables(SQLiteDatabase writeDB) {
        // topicid is the rowid without AUTOINCREMENT, so an explicit id can be inserted as the
        // key, and a second insert with the same topicid fails.
        writeDB.execSQL("CREATE TABLE 'maple_topic' ('topicid' INTEGER PRIMARY KEY  NOT NULL " + ", 'courseid' INTEGER, " +
                "'sequence' VARCHAR, 'name' VARCHAR,'summary' VARCHAR,'visible' INTEGER," + "'availablity' VARCHAR,'timemodified' VARCHAR,'actions' VARCHAR," + "" +
                "'progress' VARCHAR, 'orders' INTEGER,'topic_availablity' BOOL DEFAULT true," +
                "'topic_course_visibility' BOOL DEFAULT true, 'topic_availablity_msg' VARCHAR," +
                "'is_book_marked' INTEGER DEFAULT 0" + ")");

        // video_played_time and video_total_duration are also added by the version-7 and
        // version-13 upgrade steps; is_access defaults to true.
        writeDB.execSQL("CREATE TABLE 'maple_resource' ('id' INTEGER PRIMARY KEY  " + "AUTOINCREMENT,'cmid' VARCHAR,'name' VARCHAR,'modname' " +
                "VARCHAR,'url' VARCHAR,'availablefrom' VARCHAR,'availableuntil' VARCHAR,'type'" + " VARCHAR,'serverid' VARCHAR,'description' VARCHAR,'is_access' BOOL DEFAULT true,'lock_message' " + "" +
                "VARCHAR,'zoom_class_id' VARCHAR,'type_mod' VARCHAR, 'filename' VARCHAR,'filepath' " + "" +
                "VARCHAR,'filesize' INTEGER,'fileurl' VARCHAR, 'timecreated'" +
                " VARCHAR, 'timemodified' VARCHAR,'sortorder' VARCHAR,'userid' INTEGER," + "'author' VARCHAR,'license' VARCHAR,'mapping' VARCHAR, 'file_status' " +
                "VARCHAR, 'file_local' VARCHAR, 'filedownload_size' INTEGER," + "'video_played_time' VARCHAR, 'video_total_duration' VARCHAR)");

        // Every build except student gets whiteboard_params in message_inbox; the student layout
        // has the same columns otherwise, including assign_id, submit_id and the three
        // reply_message columns defaulting to 0.
        if (!(ApplicationConstant.APP_NAME.equalsIgnoreCase("student"))) {
            writeDB.execSQL("CREATE TABLE 'message_inbox' ('id' INTEGER PRIMARY KEY" + "  AUTOINCREMENT  NOT NULL ," + " 'server_id' INTEGER, " +
                    "'useridfrom' INTEGER," + " 'useridto' INTEGER, 'subject' " + "VARCHAR," + " 'fullmessage' TEXT, 'type' " + "VARCHAR," + " 'sendername' " +
                    "VARCHAR, 'timecreated' TIMESTAMP, 'is_sync' " + "VARCHAR DEFAULT 'Y'," + " 'role' " + "VARCHAR, 'ask_teacher' " + "VARCHAR DEFAULT 0," + " 'read_timestamp' TIMESTAMP DEFAULT 0," +
                    " 'is_deleted' " + "VARCHAR DEFAULT N," + "'mod_name' " +
                    "VARCHAR DEFAULT message" + "," + "'message_type' " + "" +
                    "INTEGER DEFAULT 0," + "'content_server_id' INTEGER DEFAULT 0," + " 'uploaded_file_name' VARCHAR DEFAULT temp,"

                    + " 'whiteboard_params' " +
                    "VARCHAR DEFAULT '0' ,'assign_id' VARCHAR, 'submit_id' VARCHAR," +
                    " 'reply_message_server_id' varchar DEFAULT 0,'reply_message_user_id' " +
                    "varchar DEFAULT 0,'reply_message_user_name' " + "" +
                    "varchar DEFAULT 0" + ")");
        } else {
            writeDB.execSQL("CREATE TABLE 'message_inbox' ('id' INTEGER PRIMARY KEY" + "" +
                    "  AUTOINCREMENT  NOT NULL ," + " 'server_id' INTEGER," + " 'useridfrom' INTEGER," + "" +
                    " 'useridto' INTEGER, 'subject' " + "VARCHAR," + " 'fullmessage' TEXT, 'type' " + "VARCHAR," + " 'sendername' VARCHAR, 'timecreated'" + " TIMESTAMP, 'is_sync' " + "" +
                    "VARCHAR DEFAULT 'Y'," + " 'role' VARCHAR, 'ask_teacher' " + "" +
                    "VARCHAR DEFAULT 0," +
                    " 'read_timestamp' TIMESTAMP DEFAULT 0," +
                    " 'is_deleted' " + "VARCHAR DEFAULT " + "N," +
                    "'mod_name' VARCHAR DEFAULT message," + "'message_type' INTEGER DEFAULT 0," +
                    "'content_server_id' INTEGER DEFAULT 0," + "'uploaded_file_name' VARCHAR DEFAULT temp," +
                    "'assign_id' VARCHAR, 'submit_id' VARCHAR, 'reply_message_server_id' varchar DEFAULT 0," + "'reply_message_user_id' varchar DEFAULT 0,'reply_message_user_name' " + "varchar DEFAULT 0" + ")");
        }
        // The amount columns are all VARCHAR, so minimum and maximum comparisons in SQL compare
        // text unless the caller casts them; creationdate and updationdate are text too.
        writeDB.execSQL(
                "CREATE TABLE " +
                        "" +
                        "talbevel_course_type(" + "'id' INTEGER PRIMARY KEY  AUTOINCREMENT  NOT NULL, 'fullname' VARCHAR, 'shortname' VARCHAR," + "'country' " + "VARCHAR ,'currency' VARCHAR, " +
                        "'min_student_amount' " + "VARCHAR, 'max_student_amount'" + " VARCHAR," +

                        " 'min_teacher_amount' " + "" +
                        "VARCHAR, 'max_teacher_amount' " + "VARCHAR, 'min_talbevel_amount' " +
                        "VARCHAR, 'max_talbevel_amount' " + "" +

                        "VARCHAR, 'min_student_amount_usd' " + "VARCHAR,'max_student_amount_usd' " +
                        "VARCHAR, 'min_teacher_amount_usd' " + "VARCHAR, " +
                        "'max_teacher_amount_usd' VARCHAR, 'min_talbevel_amount_usd' VARCHAR, " +
                        "'max_talbevel_amount_usd' " + "VARCHAR, 'min_duration' VARCHAR, 'max_duration'" + " VARCHAR, 'creationdate' VARCHAR, 'updationdate' VARCHAR" + ")");

        // The next statements index useridfrom and useridto for sender and recipient lookups on
        // message_inbox.
        writeDB.execSQL("CREATE INDEX IF NOT EXISTS message_inbox_useridfrom ON " +
                "" +
                "message_inbox(useridfrom)");

        writeDB.execSQL("CREATE INDEX IF NOT EXISTS message_inbox_useridto ON " +
                "message_inbox(useridto)");

        writeDB.execSQL("CREATE INDEX IF NOT EXISTS message_inbox_useridto ON " +
                "message_inbox(useridto)");

        // message_sent uses IF NOT EXISTS, unlike message_inbox above; besides the chat tables it
        // is the only table in this method that tolerates an existing copy.
        writeDB.execSQL("CREATE TABLE IF NOT EXISTS 'message_sent' ('id' INTEGER " +
                "PRIMARY KEY  AUTOINCREMENT  NOT NULL , 'server_id' INTEGER, 'useridfrom' " +
                "INTEGER, 'useridto' INTEGER, 'subject'" + " VARCHAR, 'fullmessage' TEXT, " +
                "'type' VARCHAR," + " 'sendername' VARCHAR, 'timecreated' TIMESTAMP" + "" +
                ")");

        // my_attempt, is_upload and quiz_id default to 0; started_on and completed_on are also
        // added by the version-5 upgrade step.
        writeDB.execSQL("CREATE TABLE 'my_answer' ('id' INTEGER PRIMARY KEY  AUTOINCREMENT" + " NOT NULL, 'q_server_id' INTEGER, 'answer' VARCHAR," + " 'timestamp' " +
                "TIMESTAMP," + " 'my_attempt' " + "INTEGER DEFAULT 0," + " 'is_upload' " + "INTEGER DEFAULT 0," +
                "'started_on' " + "VARCHAR, 'completed_on'" + " VARCHAR, 'quiz_id' " + "" +
                "INTEGER DEFAULT 0, 'user_id' VARCHAR" + ")");

        writeDB.execSQL("CREATE INDEX IF NOT EXISTS myanswer_my_attempt ON my_answer(my_attempt)");

        // One row per label_key with one VARCHAR column each for en, sp, ar, zu and fr; nothing
        // makes label_key unique.
        writeDB.execSQL("CREATE TABLE 'module_label' ('id'  INTEGER PRIMARY KEY  " + "" +
                "AUTOINCREMENT  NOT NULL , 'label_key' VARCHAR,'en' " + "VARCHAR,'sp' " +
                "VARCHAR,'ar' VARCHAR,'zu' " + "VARCHAR, 'fr' VARCHAR" + ")");

        // section_status and menu_status default to the text 0 and sequence to 0; menus has no
        // unique key beyond the AUTOINCREMENT id.
        writeDB.execSQL("CREATE TABLE 'menus' ( 'id' INTEGER PRIMARY KEY AUTOINCREMENT, " + "'section_name' TEXT, 'section_status' VARCHAR DEFAULT 0, 'menu_name' VARCHAR, 'menu_icon' VARCHAR, " +
                "'menu_status' VARCHAR DEFAULT 0, 'menu_id' INTEGER ," + "'is_section' VARCHAR, 'menu_type' VARCHAR,'sequence' INTEGER DEFAULT 0" + ")");

        // Chat rooms and their posts, as the chat screens and services use them.
        writeDB.execSQL("CREATE TABLE IF NOT EXISTS 'chat_room' ('id' INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, 'chatroom_id' VARCHAR, " +
                "'course' VARCHAR, 'name' VARCHAR, 'schedule' VARCHAR, 'chattime' VARCHAR, 'read_status' VARCHAR DEFAULT 0, " +
                "'visible_status' VARCHAR DEFAULT 1, 'calender_uri' VARCHAR DEFAULT 'n', 'chat_room_message_checksum' VARCHAR)");
        // Every column here is VARCHAR, including created_time and the ids, so ordering by
        // created_time sorts text.
        writeDB.execSQL("CREATE TABLE IF NOT EXISTS 'chatroom_messages' ('id' INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, " +
                "'server_chat_id' VARCHAR, 'chatroom_id' VARCHAR, 'course_id' VARCHAR, 'from_user_id' VARCHAR, 'user_name' VARCHAR, " +
                "'message' VARCHAR, 'created_time' VARCHAR, 'sent_status' VARCHAR, 'message_type' VARCHAR, " +
                "'content_server_id' VARCHAR, 'uploaded_file_name' VARCHAR, 'reply_chat_server_id' VARCHAR)");
    }

    /**
     * Creates notification_message, notes in the layout for the current APP_NAME,
     * notes_checksum_users and notification_list.
     */
    public static void createNotificationTables(SQLiteDatabase writeDB) {
        // is_synced and read_status default to 0. The mod_name, cmid, notification_name,
        // notification_subject, notification_status, course_id and user_from columns are also
        // added by the version-8 step, and raise_complaine_id by the version-13 step.
        writeDB.execSQL("CREATE TABLE 'notification_message' ('id' INTEGER PRIMARY KEY AUTOINCREMENT," + "'message' VARCHAR, 'modified_time' VARCHAR ,'is_synced' INTEGER DEFAULT 0 ," + "'read_status' " +
                "VARCHAR DEFAULT 0, 'actvity_type' " + "VARCHAR, 'mod_name' " + "VARCHAR, 'cmid' VARCHAR, 'notification_name' VARCHAR, 'notification_subject' " + "" +
                "VARCHAR, 'notification_status' VARCHAR,'course_id' VARCHAR, 'user_from_full_name' VARCHAR, " +
                "'user_from_id' VARCHAR, 'raise_complaine_id' VARCHAR" + ")");

        // Builds other than student get whiteboard_params in notes; otherwise the two layouts
        // match, with note_type defaulting to the text 'topic' and note_video_time to 0.
        if (!ApplicationConstant.APP_NAME.equalsIgnoreCase("student")) {
            writeDB.execSQL("CREATE TABLE IF NOT EXISTS 'notes' ('id' INTEGER PRIMARY KEY" + "" +
                    "  AUTOINCREMENT  NOT NULL , 'description' VARCHAR," + " 'created_by_id' " +
                    "INTEGER, 'course_id' INTEGER, 'topic_id' INTEGER , 'flag' VARCHAR," + "" +
                    " 'server_id' INTEGER, 'user_id' VARCHAR , " + "'modified_time' TIMESTAMP, 'timestamp' " +
                    "TIMESTAMP, 'block_unique_id' VARCHAR, 'is_teacher' INTEGER DEFAULT 0 , " +
                    "'fullname' VARCHAR, 'note_type' VARCHAR DEFAULT 'topic', 'note_video_time' " +
                    "TIMESTAMP DEFAULT 0, 'vedio_id' VARCHAR, 'message_type' INTEGER DEFAULT 0, " +
                    "'content_server_id' INTEGER DEFAULT 0, 'uploaded_file_name' VARCHAR DEFAULT " +
                    "temp, 'whiteboard_params' " + "VARCHAR DEFAULT '0', 'reply_notes_server_id' " +
                    "varchar DEFAULT 0," + "'reply_note_user_id' varchar DEFAULT 0,'reply_note_user_name' " + "" +
                    "varchar DEFAULT 0,'subject' VARCHAR)");
        } else {
            writeDB.execSQL("CREATE TABLE IF NOT EXISTS 'notes' ('id' INTEGER PRIMARY KEY" + "" +
                    "  AUTOINCREMENT  NOT NULL , 'description' VARCHAR," + " 'created_by_id' " +
                    "INTEGER, 'course_id' INTEGER, 'topic_id' INTEGER , 'flag' VARCHAR," + "" +
                    " 'server_id' INTEGER, 'user_id' VARCHAR , " +
                    "'modified_time' TIMESTAMP, 'timestamp' TIMESTAMP, 'block_unique_id' " +
                    "VARCHAR, 'is_teacher' INTEGER DEFAULT 0 , 'fullname' VARCHAR, " +
                    "'note_type' VARCHAR DEFAULT 'topic', 'note_video_time' " +
                    "TIMESTAMP DEFAULT 0, 'vedio_id' VARCHAR, 'message_type' INTEGER DEFAULT 0," +
                    " 'content_server_id' INTEGER DEFAULT 0, 'uploaded_file_name' " +
                    "VARCHAR DEFAULT temp, "
                    + "'reply_notes_server_id' varchar DEFAULT 0," + "'reply_note_user_id' varchar DEFAULT 0," + "'reply_note_user_name' varchar DEFAULT 0," + "'subject' VARCHAR" + ")");
        }

        // id is a rowid alias; last_updated_time defaults to 0, and nothing stops two rows for the
        // same topic, course and user.
        writeDB.execSQL("CREATE TABLE 'notes_checksum_users' ('id' INTEGER PRIMARY KEY " + " NOT NULL ,'topic_id' VARCHAR, 'course_id' VARCHAR, 'user_id' INTEGER," + " 'last_updated_time' " +
                "INTEGER DEFAULT 0, 'checksum_value'" + " VARCHAR" + ")");

        writeDB.execSQL("CREATE TABLE 'notification_list' ('id' INTEGER " + "PRIMARY KEY  AUTOINCREMENT  NOT NULL, 'notification_name' VARCHAR," + " 'notification_id' " +
                "VARCHAR, 'course_name' VARCHAR, 'alert_time' " + "VARCHAR, " +
                "'notification_time' TIMESTAMP, 'notification_time_duration' " + "" +
                "VARCHAR, 'user_id' VARCHAR, 'notification_type' VARCHAR" + ")");
    }

    /**
     * Unlike the other create helpers this is an instance method, because it reads the context
     * field. It creates professional_course_detail in one of two layouts, then participant,
     * pined_message, promotion, practice_answer, page_list, the category list when BUILD_CONFIG is
     * 1, participant_admin with one seed row and participant_online, plus indexes.
     */
    public final void createProfessionalTables(SQLiteDatabase writeDB) {
        // && short-circuits, so checkApplicationPackage is called only when BUILD_CONFIG is 1;
        // when either test fails the second layout, with fee, enrollment and organization columns,
        // is used.
        if (ApplicationConstantBase.BUILD_CONFIG == 1 && ApplicationUtil.checkApplicationPackage(context)) {
            // is_temp_publish defaults to 0. In both layouts course_server_id, both earning
            // columns, course_featured_teacher_server_id and certificate_provided are NOT NULL
            // with no default, so an insert must supply all five.
            writeDB.execSQL("Create table 'professional_course_detail' " + "" +
                    "('id' INTEGER PRIMARY KEY  NOT NULL, 'course_server_id' varchar not null , 'course_teacher_earning' " + "" +
                    "varchar not null, 'course_talbevel_earning' varchar not null , 'course_category_server_id' varchar , " + "" +
                    "'course_featured_teacher_server_id' varchar not null , 'certificate_provided' INTEGER not null, 'course_duration_type'" + " varchar, 'course_duration'" +
                    " varchar,'whoshouldgoforcourse' varchar,is_temp_publish integer Default 0 " + ")");
        } else {
            // course_category_server_id is declared with no type here, which SQLite allows; such a
            // column has BLOB affinity and keeps values exactly as inserted.
            writeDB.execSQL("Create table 'professional_course_detail' ('id' INTEGER PRIMARY KEY " + " NOT NULL , 'course_server_id' varchar not null , 'course_teacher_earning' varchar not " +
                    "null, 'course_talbevel_earning' varchar not null , 'course_category_server_id' , 'course_featured_teacher_server_id' varchar not null , 'certificate_provided' int not null," +
                    " 'course_duration_type' varchar, 'course_duration' varchar, 'whoshouldgoforcourse' varchar, 'feetype' varchar, " + "'is_enrolled' varchar, 'is_paid' varchar, 'organization_id' " +
                    "" +
                    "integer, 'organization_name' varchar, 'category_name' varchar" + ")");
        }

        writeDB.execSQL("CREATE TABLE 'participant' ('id' INTEGER PRIMARY " + "KEY  AUTOINCREMENT  NOT NULL , 'participant_server_id' INTEGER," + " 'course_server_id' INTEGER, 'first_name' " +
                "VARCHAR, 'last_name' " + "VARCHAR, 'photo_url' VARCHAR, 'email' VARCHAR," + " 'phone1' INTEGER, 'phone2' INTEGER, 'address' " + "" +
                "VARCHAR, 'city' VARCHAR, 'country' VARCHAR, 'role' VARCHAR,'facebook_url' " + "VARCHAR,'twitter_url' " +
                "VARCHAR,'linkedin_url' VARCHAR,'user_detatil' VARCHAR ,interest " + "VARCHAR,'organizer_name' VARCHAR , 'designation' VARCHAR, 'groups' " + "VARCHAR" + ")");

        // is_sync has no type and the bare-word default Y, so new rows hold the text Y.
        writeDB.execSQL("Create table pined_message ( " + "'id' INTEGER PRIMARY KEY " + "" +
                "AUTOINCREMENT NOT NULL, pined_message_server_id varchar, message_server_id " + "varchar , mod_name varchar , pined_by_server_id varchar , pined_message_description " + "" +
                "varchar , timestamp varchar , parent_id varchar , block_id varchar , type " + "varchar ," +
                "is_sync Default Y " + ")");

        writeDB.execSQL("CREATE TABLE 'promotion' ( " + "'id' INTEGER PRIMARY KEY " + "" +
                "AUTOINCREMENT, 'server_id' VARCHAR, 'title' VARCHAR, 'description' " + "" +
                "VARCHAR, 'type' VARCHAR,'available_from' TIMESTAMP, 'available_till' " + "TIMESTAMP, 'path' VARCHAR,'visible' INTEGER default 1,'link' " + "VARCHAR" + ")");

        writeDB.execSQL("CREATE TABLE 'practice_answer' ('id' INTEGER PRIMARY KEY  " + "AUTOINCREMENT  NOT NULL, 'q_server_id' INTEGER, 'answer' VARCHAR," + " 'timestamp' " +
                "TIMESTAMP," + " 'my_attempt' " + "INTEGER DEFAULT 0," +
                " 'quiz_id' INTEGER DEFAULT 0, 'user_id' VARCHAR" + ")");

        // printheading, printintro and printlastmodified are also added by the version-9 upgrade
        // step; page_id, course_id and topic_id are INTEGER while cmid and sequence are VARCHAR.
        writeDB.execSQL("CREATE TABLE 'page_list' ('id' INTEGER PRIMARY KEY  " + "" +
                "AUTOINCREMENT  NOT NULL , 'page_id' INTEGER, 'course_id' INTEGER, " +
                "'topic_id' INTEGER, 'topic_name' " + "VARCHAR," +

                "'modified_time' TIMESTAMP, 'Visible_status' " + "VARCHAR, 'sequence' " +
                "VARCHAR, 'cmid' VARCHAR,'page_name' " + "VARCHAR," +
                "'modname' VARCHAR,'description' VARCHAR,'content' VARCHAR,'user_id' " +
                "VARCHAR,'printheading' " + "" +
                "VARCHAR,'printintro' VARCHAR,'printlastmodified' VARCHAR" + "" +
                ")");

        if (ApplicationConstantBase.BUILD_CONFIG == 1) {
            writeDB.execSQL("CREATE TABLE 'pro_course_category_list' ('id' INTEGER PRIMARY KEY  " + "AUTOINCREMENT  NOT NULL, 'cat_server_id' INTEGER UNIQUE default 0 , 'cat_name' VARCHAR," + " 'cat_short_name'" + " VARCHAR, 'cat_id_number' VARCHAR ,'cat_visible' VARCHAR,'cat_parent' VARCHAR,'cat_depth' VARCHAR,'cat_path' " + "VARCHAR " + ")");
        }

        writeDB.execSQL("CREATE TABLE 'participant_admin' ('id'" + " INTEGER PRIMARY KEY  AUTOINCREMENT  NOT NULL , 'participant_server_id' INTEGER, 'username' " + "VARCHAR, 'first_name' " + "VARCHAR" + ", 'last_name' " + "VARCHAR,  'email' VARCHAR, 'phone1' INTEGER, 'phone2' INTEGER, 'institution' " + "VARCHAR," + " 'city' VARCHAR, 'country' VARCHAR, 'role' VARCHAR" + ")");

        // Seeds one participant_admin row with participant_server_id -1 and role siteadmin; this
        // runs only on creation, and onUpgrade inserts nothing into the table.
        writeDB.execSQL("INSERT INTO 'participant_admin' " + "('participant_server_id','username','first_name','last_name','email','phone1','phone2'," + "'institution','city','country','role')" + " VALUES ('-1','+91-0000000000','Admin','user','adminuser" + "@mail.example','+91-0000000000','+91-0000000000','','','IN','siteadmin')");

        writeDB.execSQL("CREATE TABLE 'participant_online' ('id'  INTEGER " + "PRIMARY KEY  AUTOINCREMENT  NOT NULL , 'participant_id' INTEGER," + " 'courseid' INTEGER, 'chatroom_id' " + "INTEGER, " + " 'type' VARCHAR" + ")");

        // The index is named page_list_id but covers cmid, so lookups by cmid use it.
        writeDB.execSQL("CREATE INDEX IF NOT EXISTS page_list_id ON page_list(cmid)");

        writeDB.execSQL("CREATE INDEX IF NOT EXISTS participant_course ON participant(course_server_id)");

        writeDB.execSQL("CREATE INDEX IF NOT EXISTS participant_online_courseid ON participant_online(courseid)");

        writeDB.execSQL("CREATE INDEX IF NOT EXISTS participant_online_chatroom_id ON " + "participant_online(chatroom_id)");
    }

    /**
     * Creates quiz and question in the layout for the current APP_NAME, plus quiz_user,
     * question_bank_data, questions_temp and two indexes.
     */
    public static void createQuizTables(SQLiteDatabase writeDB) {
        // Builds other than student get isSync, block_id, overduehandling, graceperiod,
        // edit_or_delete and update_string; the student layout stops at quiz_answer_modifiedTime
        // and user_id.
        if (!ApplicationConstant.APP_NAME.equalsIgnoreCase("student")) {
            writeDB.execSQL("CREATE TABLE 'quiz' ('id' INTEGER PRIMARY KEY  AUTOINCREMENT  NOT NULL, " +
                    "'quiz_server_id' INTEGER,'topic_id' VARCHAR, 'cmid' INTEGER, 'mod_url' VARCHAR, 'name' VARCHAR, " +
                    "'type' VARCHAR, 'available_from' TIMESTAMP, 'available_till' TIMESTAMP,  'description' VARCHAR, " +
                    "'resubmitflag' VARCHAR, 'calender_uri' VARCHAR, 'modified_time' TIMESTAMP , 'topic_name' VARCHAR, " +
                    "'total_attempt' INTEGER, 'duration' INTEGER, 'course_id' VARCHAR, 'display_feedback' VARCHAR, " +
                    "'search_index' VARCHAR, 'mod_name' VARCHAR, 'temp_counter' VARCHAR, 'temp_time' VARCHAR, " +
                    "'quiz_question_checksum' VARCHAR DEFAULT 0, 'sequence' INTEGER default 0 , 'visible' INTEGER default 1," +
                    "'quiz_answer_modifiedTime' TIMESTAMP default 0 ,'isSync' INTEGER default 1 , 'block_id' INTEGER DEFAULT 0 , " +
                    "'overduehandling' VARCHAR , 'graceperiod' TIMESTAMP default 0 ,'edit_or_delete' VARCHAR default N , " +
                    "'update_string' VARCHAR default 0,'user_id' VARCHAR)");
        } else {
            writeDB.execSQL("CREATE TABLE 'quiz' ('id' INTEGER PRIMARY KEY  AUTOINCREMENT  NOT NULL, " +
                    "'quiz_server_id' INTEGER,'topic_id' VARCHAR, 'cmid' INTEGER, 'mod_url' VARCHAR, 'name' VARCHAR, " +
                    "'type' VARCHAR, 'available_from' TIMESTAMP, 'available_till' TIMESTAMP,  'description' VARCHAR, " +
                    "'resubmitflag' VARCHAR, 'calender_uri' VARCHAR, 'modified_time' TIMESTAMP , 'topic_name' VARCHAR, " +
                    "'total_attempt' INTEGER, 'duration' INTEGER, 'course_id' VARCHAR, 'display_feedback' VARCHAR, " +
                    "'search_index' VARCHAR, 'mod_name' VARCHAR, 'temp_counter' VARCHAR, 'temp_time' VARCHAR, " +
                    "'quiz_question_checksum' VARCHAR DEFAULT 0, 'sequence' INTEGER default 0 , 'visible' INTEGER default 1," +
                    "'quiz_answer_modifiedTime' TIMESTAMP default 0 , 'user_id' VARCHAR)");
        }

        // Nothing makes quiz_server_id and user_id unique together, so the same pair can appear in
        // several rows; my_attempt defaults to 0.
        writeDB.execSQL("CREATE TABLE 'quiz_user' ('id' INTEGER PRIMARY KEY  AUTOINCREMENT  NOT NULL , " +
                "'quiz_server_id' INTEGER, 'my_attempt' INTEGER DEFAULT 0, 'user_id' VARCHAR, 'topic_id' VARCHAR, " +
                "'time_taken' VARCHAR, 'grade' VARCHAR)");

        writeDB.execSQL("CREATE INDEX IF NOT EXISTS quizuser_user_id ON quiz_user(user_id)");

        // Builds other than student add is_sync, default 1, and edit_or_delete, default N, to
        // question; number_of_choice defaults to SQL NULL in both.
        if (!ApplicationConstant.APP_NAME.equalsIgnoreCase("student")) {
            writeDB.execSQL("CREATE TABLE 'question' ('id' INTEGER PRIMARY KEY  AUTOINCREMENT  NOT NULL , " +
                    "'quiz_id' INTEGER, 'q_server_id' INTEGER, 'name' VARCHAR, 'description' VARCHAR, 'type' VARCHAR, " +
                    "'sequence' INTEGER DEFAULT 0, 'modified_time' TIMESTAMP, category_id VARCHAR DEFAULT 0," +
                    "default_value VARCHAR DEFAULT 0,number_of_choice VARCHAR DEFAULT NULL, is_sync integer default 1," +
                    "edit_or_delete VARCHAR default N,question_correct_answer varchar)");
        } else {
            writeDB.execSQL("CREATE TABLE 'question' ('id' INTEGER PRIMARY KEY  AUTOINCREMENT  NOT NULL , " +
                    "'quiz_id' INTEGER, 'q_server_id' INTEGER, 'name' VARCHAR, 'description' VARCHAR, 'type' VARCHAR, " +
                    "'sequence' INTEGER DEFAULT 0, 'modified_time' TIMESTAMP, category_id VARCHAR DEFAULT 0," +
                    "default_value VARCHAR DEFAULT 0,number_of_choice VARCHAR DEFAULT NULL,question_correct_answer varchar)");
        }

        writeDB.execSQL("CREATE INDEX IF NOT EXISTS question_quiz_id ON question(quiz_id)");

        // is_sub_category and ques_bank_checksum default to 0, stored as text in their VARCHAR
        // columns.
        writeDB.execSQL("CREATE TABLE 'question_bank_data' ('id' INTEGER PRIMARY KEY  AUTOINCREMENT  NOT NULL , " +
                "'quiz_id' INTEGER, 'category_id' VARCHAR, 'random_ques_count' VARCHAR, " +
                "'is_sub_category' VARCHAR DEFAULT 0, 'ques_bank_checksum' VARCHAR DEFAULT 0)");

        writeDB.execSQL("CREATE TABLE 'questions_temp' ('id' INTEGER PRIMARY KEY  AUTOINCREMENT  NOT NULL , " +
                "'q_server_id' VARCHAR, 'description' VARCHAR, 'type' VARCHAR)");
    }

    /**
     * Creates the sync, survey, checksum, log, scorm, security, sponsor and secure_video tables
     * with their indexes; the plain CREATE TABLE statements need a file that lacks those tables.
     */
    public static void createSyncTables(SQLiteDatabase writeDB) {
        // method is UNIQUE, so each method value has at most one row and a second insert with it
        // fails unless a conflict strategy is given. status is NOT NULL with the text default '0',
        // which INTEGER affinity stores as the number 0; module_name defaults to resource and
        // content_id to the text null.
        writeDB.execSQL("CREATE TABLE 'sync_table' ('id' INTEGER PRIMARY KEY  AUTOINCREMENT  NOT NULL , " +
                "'server_id' INTEGER, 'method' VARCHAR UNIQUE, 'name' VARCHAR, 'is_upload' VARCHAR, " +
                "'status' INTEGER NOT NULL  DEFAULT '0', 'time_stamp' TIMESTAMP, 'downloaded_file_size' INTEGER default 0, " +
                "'total_file_size' INTEGER default 0, 'failed_count' INTEGER DEFAULT 0, " +
                "'module_name' VARCHAR DEFAULT 'resource', 'content_id' VARCHAR DEFAULT 'null')");

        // course_id and page_id default to '0', stored as 0 under INTEGER affinity, and
        // failed_count starts at 0; method is INTEGER here but VARCHAR UNIQUE in sync_table.
        writeDB.execSQL("CREATE TABLE 'sync_image' ('id' INTEGER PRIMARY KEY  AUTOINCREMENT  NOT NULL , " +
                "'method' INTEGER, 'local_url' VARCHAR, 'is_upload' VARCHAR, 'status' INTEGER NOT NULL  DEFAULT '0', " +
                "'file_type' VARCHAR ,'time_stamp' TIMESTAMP, 'file_name' VARCHAR, 'course_id' INTEGER DEFAULT '0', " +
                "'topic_id' VARCHAR, 'quiz_serverid' INTEGER default 0, 'survey_question_id' INTEGER default 0, " +
                "'failed_count' INTEGER default 0, 'image_type' VARCHAR,'total_size' INTEGER,'page_id' INTEGER DEFAULT '0')");

        // id is the rowid without AUTOINCREMENT; visible defaults to 1 and the checksum and
        // respondent-type columns to 0.
        writeDB.execSQL("CREATE TABLE 'survey' ('id' INTEGER PRIMARY KEY  NOT NULL ,'questionnaire_survey_id' INTEGER, " +
                "'course_server_id' INTEGER,  'survey_name' VARCHAR, 'survey_intro' TEXT, 'start_time' TIMESTAMP, " +
                "'closed_time' TIMESTAMP , 'response_type' INTEGER, 'course_module_id' INTEGER, " +
                "'survey_update_time' TIMESTAMP, 'survey_id' INTEGER , 'survey_type' VARCHAR,'search_index' VARCHAR, " +
                "'modified_time' TIMESTAMP, 'survey_question_checksum' VARCHAR DEFAULT 0 ,'visible' INTEGER default 1, " +
                "'survey_respondant_type' VARCHAR DEFAULT 0,'user_id' VARCHAR)");

        writeDB.execSQL("CREATE INDEX IF NOT EXISTS survey_questionnaire_survey_id ON survey(questionnaire_survey_id)");

        // 'my_attempt'INTEGER has no space before the type; SQLite's tokenizer still reads the
        // quoted name and the type as separate tokens.
        writeDB.execSQL("CREATE TABLE 'survey_user' ('id' INTEGER PRIMARY KEY  NOT NULL ,'user_id' VARCHAR, " +
                "'questionnaire_survey_id' INTEGER, 'my_attempt'INTEGER default 0 )");

        writeDB.execSQL("CREATE INDEX IF NOT EXISTS surveyuser_questionnaire_survey_id ON survey_user(questionnaire_survey_id)");

        writeDB.execSQL("CREATE TABLE 'surveyresponse_checksum_users' ('id' INTEGER PRIMARY KEY  NOT NULL ," +
                "'survey_id' VARCHAR, 'checksum_value' VARCHAR, 'user_id' INTEGER)");

        // BOOLEAN is not a storage class in SQLite; question_required and question_deleted get
        // NUMERIC affinity, so values are stored as the numbers or text the caller binds.
        writeDB.execSQL("CREATE TABLE 'survey_question' ('id' INTEGER PRIMARY KEY  NOT NULL ,'questionnaire_id' INTEGER," +
                "'questionnaire_survey_id' INTEGER, 'question_name' VARCHAR, 'question_type' VARCHAR," +
                "'question_content' VARCHAR,'question_required' BOOLEAN,'question_deleted' BOOLEAN," +
                "'question_type_id' INTEGER, 'question_position' INTEGER,'question_length' INTEGER," +
                "'question_precise' INTEGER,'precise_zero_header' INTEGER)");

        writeDB.execSQL("CREATE INDEX IF NOT EXISTS surveyquestion_questionnaire_survey_id ON survey_question(questionnaire_survey_id)");

        writeDB.execSQL("CREATE TABLE 'survey_question_choice' ('id' INTEGER PRIMARY KEY  AUTOINCREMENT  NOT NULL ," +
                "'questionnaire_id' INTEGER, 'questionnaire_survey_id' INTEGER, 'choice_content' VARCHAR, 'choice_id' INTEGER)");

        // server_is_response is BOOLEAN too, with NUMERIC affinity; survey_id is the only unquoted
        // column name.
        writeDB.execSQL("CREATE TABLE 'survey_answer' ('id' INTEGER PRIMARY KEY  AUTOINCREMENT  NOT NULL ," +
                "'questionnaire_id' INTEGER, 'choice_id' VARCHAR, 'server_is_response' BOOLEAN, survey_id INTEGER," +
                "'my_attempt'INTEGER, 'survey_response_timestamp' TIMESTAMP, 'user_id' VARCHAR )");

        writeDB.execSQL("CREATE INDEX IF NOT EXISTS surveyanswer_questionnaire_id ON survey_answer(questionnaire_id)");

        // The server checksum each service last stored, per user and course, so that an unchanged
        // reply is not saved again.
        writeDB.execSQL("CREATE TABLE IF NOT EXISTS 'checksum_users' ('id' INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, " +
                "'service_name' VARCHAR, 'user_id' VARCHAR, 'course_id' VARCHAR, 'checksum_value' VARCHAR, 'status' VARCHAR)");

        // sync_status and sync_failure_due_to_token default to 0 and success_status to 1, so a row
        // inserted without them has success_status 1.
        writeDB.execSQL("CREATE TABLE 'sync_log' ('id' INTEGER PRIMARY KEY  AUTOINCREMENT  NOT NULL ,'user_id' VARCHAR, " +
                "'module_name' VARCHAR,'module_id' INTEGER DEFAULT 0, 'service_name' VARCHAR, 'exception_detail'  VARCHAR ," +
                "'sync_status' INTEGER DEFAULT 0, 'timestamp' TIMESTAMP, 'sync_failure_due_to_token' INTEGER DEFAULT 0," +
                "'success_status' INTEGER DEFAULT 1)");

        // The version-13 upgrade step drops scorm and recreates it with these same columns, so
        // upgraded files lose earlier scorm rows while fresh ones start empty.
        writeDB.execSQL("CREATE TABLE IF NOT EXISTS 'scorm' ('id' INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL," +
                "'scorm_id' VARCHAR,'courseid' INTEGER,'topicid' INTEGER, 'topic_name' VARCHAR, 'entity_id' VARCHAR, " +
                "'visible' INTEGER default 0,'sequence' INTEGER default 0, 'name' VARCHAR, 'description' VARCHAR, " +
                "'version' VARCHAR, 'grade' INTEGER,'timemodified' TIMESTAMP, 'attempts' INTEGER, 'cmid' INTEGER, " +
                "'available_from' TIMESTAMP,'available_till' TIMESTAMP,'last_attempt_data' VARCHAR,'scorm_url' VARCHAR," +
                "'scorm_file_name' VARCHAR,'scorm_file_size' VARCHAR)");

        writeDB.execSQL("CREATE TABLE IF NOT EXISTS 'scorm_submission' ('id' INTEGER PRIMARY KEY  AUTOINCREMENT  NOT NULL," +
                "'scorm_id' VARCHAR,'cmid' VARCHAR,'is_new_attempt' VARCHAR,'store_data' VARCHAR,'status' VARCHAR, " +
                "'timestamp' VARCHAR)");

        // admin_name defaults to the bare word admin, change_sim_sync to 1, and the serial, date,
        // mobile and change-time columns to 0.
        writeDB.execSQL("CREATE TABLE 'security_settings' ('id' INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL ,'user_id' VARCHAR , " +
                "'location_first_pref' VARCHAR , 'location_second_pref' VARCHAR, 'location_forcefull' VARCHAR, " +
                "'image_system_alert' VARCHAR, 'image_send_interval' VARCHAR, 'image_forcefull' VARCHAR," +
                "'sound_system_alert' VARCHAR, 'sound_record_time' VARCHAR,'sound_send_interval' VARCHAR," +
                "'sound_forcefull' VARCHAR, 'sim_serial_no' VARCHAR DEFAULT 0, 'change_sim_sync' VARCHAR DEFAULT 1, " +
                "'update_server_date' VARCHAR DEFAULT 0, 'admin_name' VARCHAR DEFAULT admin, 'admin_mobile' VARCHAR DEFAULT 0, " +
                "'sim_change_time' VARCHAR DEFAULT 0)");

        // lattitude and longitude are DOUBLE, which gives them REAL affinity.
        writeDB.execSQL("CREATE TABLE 'security_locations' ('id' INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL ,'user_id' VARCHAR , " +
                "'lattitude' DOUBLE , 'longitude' DOUBLE, 'user_mobile_no' VARCHAR, 'change_log' INTEGER, 'timestamp' TIMESTAMP)");

        // is_sync defaults to 0 here but to the text 'Y' in security_call_log.
        writeDB.execSQL("CREATE TABLE 'security_images' ('id' INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL , 'user_id' INTEGER , " +
                "'image_name' VARCHAR,'image_path' VARCHAR,  'send_alert' VARCHAR DEFAULT 0 , 'image_lattitude' VARCHAR DEFAULT 0, " +
                "'image_longitude' VARCHAR DEFAULT 0,'timestamp' TIMESTAMP, 'is_sync' VARCHAR DEFAULT 0)");

        writeDB.execSQL("CREATE TABLE 'security_sounds' ('id' INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL , 'user_id' INTEGER , " +
                "'sound_name' VARCHAR,'sound_path' VARCHAR,  'send_alert' VARCHAR DEFAULT 0 , 'sound_lattitude' VARCHAR DEFAULT 0, " +
                "'sound_longitude' VARCHAR DEFAULT 0,'timestamp' TIMESTAMP)");

        writeDB.execSQL("CREATE TABLE 'security_call_log' ('id' INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL , 'user_id' INTEGER , " +
                "'call_from' VARCHAR,'call_to' VARCHAR,  'call_type' VARCHAR DEFAULT 0 , 'call_duration' VARCHAR DEFAULT 0," +
                "'timestamp' TIMESTAMP,'is_sync' VARCHAR DEFAULT 'Y')");

        // server_id is a VARCHAR primary key, so it is not the rowid: duplicates are rejected, and
        // since SQLite allows NULL in a non-integer primary key of an ordinary table, a row
        // without server_id is still accepted.
        writeDB.execSQL("CREATE TABLE 'sponsor' ('server_id' VARCHAR PRIMARY KEY  , 'name' VARCHAR, 'description' VARCHAR, " +
                "'logo' VARCHAR, 'website' VARCHAR,'groups' VARCHAR )");

        // Keyed by video_id text; IF NOT EXISTS matches the version-3 upgrade step that creates
        // the same table.
        writeDB.execSQL("CREATE TABLE IF NOT EXISTS 'secure_video' ('video_id' VARCHAR PRIMARY KEY, 'otp' VARCHAR, " +
                "'playbackInfo' VARCHAR, 'validupto' TIMESTAMP)");
    }

    /**
     * Creates topic in the layout for the current APP_NAME, topic_user, topic_comment,
     * training_data and training_attendees, with indexes on topic and topic_user.
     */
    public static void createTopicTables(SQLiteDatabase writeDB) {
        // Builds other than student add is_sync, default 1, and edit_or_delete, default N;
        // topic_summury is a BLOB in both layouts.
        if (!ApplicationConstant.APP_NAME.equalsIgnoreCase("student")) {
            writeDB.execSQL("CREATE TABLE 'topic' ('topic_id' INTEGER PRIMARY KEY  NOT NULL , 'topic_server_id' INTEGER, " +
                    "'course_server_id' INTEGER, 'topic_name' VARCHAR, 'update_time' TIMESTAMP, 'topic_summury' BLOB , " +
                    "'sequence' INTEGER,   'visible' VARCHAR, 'starttime' TIMESTAMP, 'endtime' TIMESTAMP, " +
                    "'search_index' VARCHAR, 'modified_time' TIMESTAMP, 'is_sync' VARCHAR DEFAULT 1 ," +
                    "'edit_or_delete' VARCHAR default N )");
        } else {
            writeDB.execSQL("CREATE TABLE 'topic' ('topic_id' INTEGER PRIMARY KEY  NOT NULL , 'topic_server_id' INTEGER, " +
                    "'course_server_id' INTEGER, 'topic_name' VARCHAR, 'update_time' TIMESTAMP, 'topic_summury' BLOB , " +
                    "'sequence' INTEGER,   'visible' VARCHAR, 'starttime' TIMESTAMP, 'endtime' TIMESTAMP, " +
                    "'search_index' VARCHAR, 'modified_time' TIMESTAMP )");
        }

        writeDB.execSQL("CREATE INDEX IF NOT EXISTS topic_course_server_id ON topic(course_server_id)");

        writeDB.execSQL("CREATE INDEX IF NOT EXISTS topic_topic_server_id ON topic(topic_server_id)");

        // is_read is NOT NULL with default 0, so inserts may omit it; pre_use_time and
        // spenttime_topic_read start at 0 and is_sync at the text 'Y'.
        writeDB.execSQL("CREATE TABLE 'topic_user' ('id' INTEGER PRIMARY KEY  NOT NULL ,'user_id' VARCHAR," +
                "'topic_server_id' INTEGER, 'is_read' INTEGER NOT NULL  DEFAULT 0 ,'read_count' INTEGER DEFAULT 0," +
                "'topic_completion' INTEGER,'pre_use_time' TIMESTAMP DEFAULT 0, 'spenttime_topic_read' TIMESTAMP DEFAULT 0, " +
                "'is_sync'  VARCHAR DEFAULT 'Y')");

        writeDB.execSQL("CREATE INDEX IF NOT EXISTS topicuser_topic_server_id ON topic_user(topic_server_id)");

        writeDB.execSQL("CREATE TABLE 'topic_comment' ('id'  INTEGER PRIMARY KEY  AUTOINCREMENT  NOT NULL , " +
                "'course_server_id' INTEGER, 'topic_server_id' INTEGER, 'search_text' TEXT, 'comment' TEXT, " +
                "'search_text_id' VARCHAR, 'status' INTEGER, 'user_id' VARCHAR)");

        // id is INTEGER PRIMARY KEY NOT NULL, a rowid alias, so an insert without id still gets
        // one. montly_week and firstabletojoin are also added by the version-2 and version-6
        // upgrade steps; calendar_uri defaults to the text n and host_id to the text null.
        writeDB.execSQL("CREATE TABLE IF NOT EXISTS 'training_data' ('id' INTEGER PRIMARY KEY NOT NULL," +
                "'training_server_id' INTEGER ,'training_name' VARCHAR ,'training_course_id' INTEGER ," +
                "'training_description' VARCHAR, 'training_start_time' TIMESTAMP, 'duration' VARCHAR, 'teacher_id' VARCHAR, " +
                "'teacher_name' VARCHAR, 'meeting_id' VARCHAR ,'organizer_key' VARCHAR DEFAULT 1, 'join_url' VARCHAR, " +
                "'topic_id' VARCHAR,'block_id' VARCHAR,'calendar_uri' VARCHAR DEFAULT 'n', 'isAttendee' BOOLEAN ," +
                "'course_server_id' INTEGER, 'reminder_time' INTEGER, 'timeout_time' INTEGER,'training_cmid' INTEGER," +
                "'edit_or_delete' VARCHAR DEFAULT 'N','host_id' VARCHAR DEFAULT 'null','slot_id' VARCHAR," +
                "'is_recurring_meeting' VARCHAR, 'recurrence_type' VARCHAR, 'repeat_interval' VARCHAR, " +
                "'timemodified' TIMESTAMP, 'available_week_days' VARCHAR, 'monthly_week_days' VARCHAR, " +
                "'monthly_repeat_option' VARCHAR, 'monthly_day' VARCHAR, 'montly_week' VARCHAR, 'firstabletojoin' VARCHAR)");

        // IF NOT EXISTS on both training tables lets the statements run on a file that already has
        // them.
        writeDB.execSQL("CREATE TABLE IF NOT EXISTS 'training_attendees' ('id' INTEGER PRIMARY KEY  NOT NULL," +
                "'training_server_id' INTEGER  ,'meeting_id' VARCHAR,'student_id' VARCHAR, 'join_url' VARCHAR," +
                "'confirmation_url' VARCHAR,'slot_id' VARCHAR,'is_recurring_meeting' VARCHAR)");
    }

    /**
     * Creates user and user_setting in layouts chosen by BUILD_CONFIG and APP_NAME, then the
     * credit, certificate, report, university, location, time-log and guide tables.
     */
    public static void createUserTables(SQLiteDatabase writeDB) {
        // With BUILD_CONFIG 1 the user table gets walletBalance and currency; otherwise it gets
        // interest, groups and three more VARCHAR columns.
        if (ApplicationConstantBase.BUILD_CONFIG == 1) {
            // walletBalance is typed LONG, which contains none of SQLite's affinity keywords, so
            // the column has NUMERIC affinity.
            writeDB.execSQL("CREATE TABLE 'user' ('id' INTEGER PRIMARY KEY  AUTOINCREMENT  NOT NULL , 'user_server_id' INTEGER, " +
                    "'first_name' VARCHAR, 'last_name' VARCHAR, 'user_name' VARCHAR, 'password' VARCHAR, 'photo_url' VARCHAR, " +
                    "'email' VARCHAR, 'skype' VARCHAR, 'yahoo' VARCHAR  , 'aim' VARCHAR, 'msn' VARCHAR, 'phone1' VARCHAR, " +
                    "'phone2' VARCHAR, 'address' VARCHAR, 'city' VARCHAR, 'country' VARCHAR, 'lastaccess' TIMESTAMP, " +
                    "'image' BLOB, 'server_update_flag' INTEGER, 'role' VARCHAR, 'user_modified_time' TIMESTAMP DEFAULT 0, " +
                    "'image_updated_flag' NUMERIC DEFAULT 0,'device_prepared_final_status' VARCHAR DEFAULT 0," +
                    "'device_prepare_issync' VARCHAR(2), home_lattitude VARCHAR DEFAULT 0, home_longitude VARCHAR DEFAULT 0, " +
                    "walletBalance LONG, currency VARCHAR)");
        } else {
            writeDB.execSQL("CREATE TABLE 'user' ('id' INTEGER PRIMARY KEY  AUTOINCREMENT  NOT NULL , 'user_server_id' INTEGER, " +
                    "'first_name' VARCHAR, 'last_name' VARCHAR, 'user_name' VARCHAR, 'password' VARCHAR, 'photo_url' VARCHAR, " +
                    "'email' VARCHAR, 'skype' VARCHAR, 'yahoo' VARCHAR  , 'aim' VARCHAR, 'msn' VARCHAR, 'phone1' VARCHAR, " +
                    "'phone2' VARCHAR, 'address' VARCHAR, 'city' VARCHAR, 'country' VARCHAR, 'lastaccess' TIMESTAMP, " +
                    "'image' BLOB, 'server_update_flag' INTEGER, 'role' VARCHAR, 'user_modified_time' TIMESTAMP DEFAULT 0, " +
                    "'image_updated_flag' NUMERIC DEFAULT 0,'device_prepared_final_status' VARCHAR DEFAULT 0," +
                    "'device_prepare_issync' VARCHAR(2), home_lattitude VARCHAR DEFAULT 0, home_longitude VARCHAR DEFAULT 0," +
                    "interest VARCHAR,'facebook' VARCHAR,'twitter' VARCHAR,'linkedin' VARCHAR,'groups' VARCHAR)");
        }

        // credit_id and the other ids are VARCHAR; pattern, credit_name and earn_date are also
        // added by the version-6 upgrade step.
        writeDB.execSQL("CREATE TABLE 'user_credit' ('id' INTEGER PRIMARY KEY  AUTOINCREMENT  NOT NULL,'credit_id' VARCHAR, " +
                "'course_id' VARCHAR, 'cmid' VARCHAR , 'activity_id' VARCHAR, 'course_full_name' VARCHAR , " +
                "'course_short_name' VARCHAR,'activity_name' VARCHAR,'activity_type' VARCHAR,'activity_url' VARCHAR, " +
                "'pattern' VARCHAR, 'credit_name' VARCHAR,'credit_modified_time' VARCHAR ,'earn_date' VARCHAR," +
                "'credit_score' VARCHAR,'user_id' VARCHAR)");

        writeDB.execSQL("CREATE TABLE 'user_certificate' ('id' INTEGER PRIMARY KEY  AUTOINCREMENT  NOT NULL,'certificate_id' VARCHAR, " +
                "'course_id' VARCHAR, 'cmid' VARCHAR , 'course_full_name' VARCHAR, 'course_short_name' VARCHAR , " +
                "'activity_name' VARCHAR,'activity_type' VARCHAR,'certificate_code' VARCHAR,'certificate_issued_date' VARCHAR," +
                "'score' VARCHAR ,'certificate_url' VARCHAR,'user_id' VARCHAR)");

        writeDB.execSQL("CREATE TABLE 'user_live_class_report'('id' INTEGER PRIMARY KEY  AUTOINCREMENT  NOT NULL," +
                "'training_id' VARCHAR,'training_name' VARCHAR,'course_name' VARCHAR,'organizer' VARCHAR,'email' VARCHAR," +
                "'training_start_time' TIMESTAMP,'training_end_time' TIMESTAMP,'attended_status' VARCHAR,'duration' VARCHAR," +
                "'total_user_duration' VARCHAR,'cmid' INTEGER,'class_type' VARCHAR)");

        // Both grade report tables use IF NOT EXISTS and are also created by the version-6 step;
        // the version-12 step adds role to user_course_grade_report, which the statement below
        // already includes.
        writeDB.execSQL("CREATE TABLE IF NOT EXISTS 'user_activity_grade_report'('id' INTEGER PRIMARY KEY  AUTOINCREMENT  NOT NULL," +
                "'course_id' VARCHAR,'course_name' VARCHAR,'grade' VARCHAR,'activity' VARCHAR,'activity_id' INTEGER," +
                "'range' VARCHAR,'percentage' VARCHAR,'feedback' VARCHAR,'itemtype' VARCHAR,'itemmodule' VARCHAR," +
                "'role' VARCHAR,'activity_order' VARCHAR)");

        writeDB.execSQL("CREATE TABLE IF NOT EXISTS 'user_course_grade_report'('id' INTEGER PRIMARY KEY  AUTOINCREMENT  NOT NULL," +
                "'course_id' VARCHAR,'course_name' VARCHAR,'grade' VARCHAR, 'role' VARCHAR)");

        // The \n inside the string is a newline, which SQLite reads as whitespace; university_id
        // is the rowid.
        writeDB.execSQL("CREATE TABLE 'university_setting' ('university_id' INTEGER PRIMARY KEY  NOT NULL , 'sitename' VARCHAR, " +
                "'is_app_ready' INTEGER, 'can_continue' INTEGER, 'message' VARCHAR,\n 'min_app_supported_version' VARCHAR, " +
                "'is_signup_enable' INTEGER, 'auth_modules' VARCHAR)");

        // Three user_setting layouts: BUILD_CONFIG 1 with a build other than student adds
        // organization_id and org_img_url; BUILD_CONFIG 1 with student gives organization_role the
        // default editingteacher; every other configuration adds attendance_time,
        // subcription_end_date, forcepassword, packagefilter and otp_enable.
        if (ApplicationConstantBase.BUILD_CONFIG == 1) {
            if (!ApplicationConstant.APP_NAME.equalsIgnoreCase("student")) {
                writeDB.execSQL("CREATE TABLE 'user_setting' ('id' INTEGER PRIMARY KEY  AUTOINCREMENT  NOT NULL ,'user_id' VARCHAR, " +
                        "'is_first' VARCHAR DEFAULT yes, 'token' VARCHAR DEFAULT 000000, 'previous_login'  VARCHAR DEFAULT 0," +
                        "'current_login'  VARCHAR DEFAULT 0, 'get_analytic' VARCHAR DEFAULT 1, 'device_safe_flag' VARCHAR  DEFAULT 0, " +
                        "'enrolled_courses'  VARCHAR DEFAULT 0, 'font_size' VARCHAR DEFAULT 1,'line_height' VARCHAR DEFAULT 1.5, " +
                        "'speechrate'  VARCHAR DEFAULT 1.0, 'pitchrate' VARCHAR DEFAULT 1.0, 'teacher_ip_id' VARCHAR DEFAULT 0, " +
                        "'topic_pin_detail'  VARCHAR, 'last_sync_time' INTEGER DEFAULT 0, 'sync_pending_status' INTEGER DEFAULT 0, " +
                        "'course_structure' INTEGER DEFAULT 0, 'image_download' INTEGER DEFAULT 0, 'file_download' INTEGER DEFAULT 0 , " +
                        "'latestapk_version' INTEGER DEFAULT 0, 'available_build' INTEGER DEFAULT 0, 'header_logo_url' VARCHAR, " +
                        "'gcm_token' VARCHAR,'available_build_name' VARCHAR, 'enrollment_number' VARCHAR, 'sync_id' TIMESTAMP default 0, " +
                        "'live_classes_config' INTEGER default 0, 'organization_role' VARCHAR, 'organization_id' VARCHAR default 0, " +
                        "'org_img_url' VARCHAR default 'no','last_tracked_time' VARCHAR,'social_media_enabled' VARCHAR default 0," +
                        "'first_name' VARCHAR)");
            } else {
                writeDB.execSQL("CREATE TABLE 'user_setting' ('id' INTEGER PRIMARY KEY  AUTOINCREMENT  NOT NULL ,'user_id' VARCHAR, " +
                        "'is_first' VARCHAR DEFAULT yes, 'token' VARCHAR DEFAULT 000000, 'previous_login'  VARCHAR DEFAULT 0," +
                        "'current_login'  VARCHAR DEFAULT 0, 'get_analytic' VARCHAR DEFAULT 1, 'device_safe_flag' VARCHAR  DEFAULT 0, " +
                        "'enrolled_courses'  VARCHAR DEFAULT 0, 'font_size' VARCHAR DEFAULT 1,'line_height' VARCHAR DEFAULT 1.5, " +
                        "'speechrate'  VARCHAR DEFAULT 1.0, 'pitchrate' VARCHAR DEFAULT 1.0, 'teacher_ip_id' VARCHAR DEFAULT 0, " +
                        "'topic_pin_detail'  VARCHAR, 'last_sync_time' INTEGER DEFAULT 0, 'sync_pending_status' INTEGER DEFAULT 0, " +
                        "'course_structure' INTEGER DEFAULT 0, 'image_download' INTEGER DEFAULT 0, 'file_download' INTEGER DEFAULT 0 , " +
                        "'latestapk_version' INTEGER DEFAULT 0, 'available_build' INTEGER DEFAULT 0, 'header_logo_url' VARCHAR, " +
                        "'gcm_token' VARCHAR,'available_build_name' VARCHAR, 'enrollment_number' VARCHAR, 'sync_id' TIMESTAMP default 0, " +
                        "'live_classes_config' INTEGER default 0, 'organization_role' VARCHAR default editingteacher," +
                        "'last_tracked_time' VARCHAR,'social_media_enabled' VARCHAR default 0,'first_name' VARCHAR)");
            }
        } else {
            // The added columns here match those the version-8, 12 and 13 upgrade steps add to
            // user_setting: last_tracked_time, forcepassword, subcription_end_date, packagefilter
            // and otp_enable.
            writeDB.execSQL("CREATE TABLE 'user_setting' ('id' INTEGER PRIMARY KEY  AUTOINCREMENT  NOT NULL ,'user_id' VARCHAR, " +
                    "'is_first' VARCHAR DEFAULT yes, 'token' VARCHAR DEFAULT 000000, 'previous_login'  VARCHAR DEFAULT 0," +
                    "'current_login'  VARCHAR DEFAULT 0, 'get_analytic' VARCHAR DEFAULT 1, 'device_safe_flag' VARCHAR  DEFAULT 0, " +
                    "'enrolled_courses'  VARCHAR DEFAULT 0, 'font_size' VARCHAR DEFAULT 1,'line_height' VARCHAR DEFAULT 1.5, " +
                    "'speechrate'  VARCHAR DEFAULT 1.0, 'pitchrate' VARCHAR DEFAULT 1.0, 'teacher_ip_id' VARCHAR DEFAULT 0, " +
                    "'topic_pin_detail'  VARCHAR, 'last_sync_time' INTEGER DEFAULT 0, 'sync_pending_status' INTEGER DEFAULT 0, " +
                    "'course_structure' INTEGER DEFAULT 0, 'image_download' INTEGER DEFAULT 0, 'file_download' INTEGER DEFAULT 0 , " +
                    "'latestapk_version' INTEGER DEFAULT 0, 'available_build' INTEGER DEFAULT 0, 'header_logo_url' VARCHAR, " +
                    "'gcm_token' VARCHAR,'available_build_name' VARCHAR, 'enrollment_number' VARCHAR, 'sync_id' TIMESTAMP default 0, " +
                    "'live_classes_config' INTEGER default 0, 'attendance_time' INTEGER default 0,'subcription_end_date' VARCHAR," +
                    "'last_tracked_time' VARCHAR,'forcepassword' VARCHAR default 0,'social_media_enabled' VARCHAR default 0," +
                    "'first_name' VARCHAR, 'packagefilter' VARCHAR, 'otp_enable' VARCHAR)");
        }

        // latitude and longitude are DOUBLE; usermobileno and timestamp are INTEGER, and
        // sync_status has no default, so it is NULL until set.
        writeDB.execSQL("CREATE TABLE 'user_location' ('id'  INTEGER PRIMARY KEY  AUTOINCREMENT  NOT NULL , 'latitude' DOUBLE, " +
                "'longitude' DOUBLE, 'usermobileno' INTEGER, 'timestamp' INTEGER, 'sync_status' INTEGER, 'user_id' VARCHAR)");

        // modified_time defaults to 0, the page flags to 1, and widget_url and uni_submission_type
        // to SQL NULL through default null.
        writeDB.execSQL("CREATE TABLE 'user_unversity_detail' ('id'  INTEGER PRIMARY KEY  AUTOINCREMENT  NOT NULL , " +
                "'server_id' VARCHAR,'university_shortname' VARCHAR,'university_fullname' VARCHAR,'university_baseurl' VARCHAR," +
                "'university_logo_url' VARCHAR,'university_phone' VARCHAR,'username' VARCHAR,'email' VARCHAR," +
                "'enrollmentnumber' VARCHAR , 'headercolor' VARCHAR default 0, 'maincolor' VARCHAR default 0 , " +
                "'modified_time' TIMESTAMP DEFAULT 0, 'widget_url' VARCHAR DEFAULT null, 'is_conference_available' BOOL DEFAULT false, " +
                "'profile_edit_page' VARCHAR DEFAULT 1,'terms_condition_page' VARCHAR DEFAULT 1,'sponsor_page' VARCHAR DEFAULT 1," +
                "'welcome_page' VARCHAR DEFAULT 1,'social_page' VARCHAR DEFAULT 1 ,'uni_submission_type' VARCHAR DEFAULT null," +
                "'is_microsoft_login_enable' VARCHAR DEFAULT 0  )");

        // IF NOT EXISTS matches the version-7 and version-8 steps; every id and date column is
        // text, with course_id, cmId and is_sync defaulting to the text 0.
        writeDB.execSQL("CREATE TABLE IF NOT EXISTS 'user_device_time_logs'('id' INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL," +
                "'course_id' VARCHAR default '0','cmId' VARCHAR default '0','spent_time' VARCHAR,'date' VARCHAR,'time' VARCHAR, " +
                "'is_sync' VARCHAR default '0')");

        // Also created by the version-12 step, which uses a plain CREATE TABLE.
        writeDB.execSQL("CREATE TABLE IF NOT EXISTS 'user_guide'('id' INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, " +
                "'mod_name' VARCHAR, 'visible_user_guide_status' VARCHAR)");
    }

    /**
     * The only private helper. It creates video_activity, whose zoom_class_id, video_played_time
     * and video_total_duration columns are added to older files by the version-10 and version-13
     * steps, and creates video_analytic for the student build only.
     */
    private static void createVideoTables(SQLiteDatabase writeDB) {
        writeDB.execSQL("CREATE TABLE IF NOT EXISTS 'video_activity' ('id' INTEGER PRIMARY KEY  AUTOINCREMENT  NOT NULL," + "'activity_id' INTEGER,'cmid' INTEGER,'courseid' INTEGER,'modname' VARCHAR,'name' VARCHAR,'description' VARCHAR,'zoom_class_id' VARCHAR," +
                "'filename' VARCHAR,'file_id' VARCHAR,'file_url' VARCHAR,'filesize' INTEGER,'title_filename' VARCHAR,'title_fileurl' VARCHAR," +
                "'title_filesize' VARCHAR,'title_filetype' VARCHAR,'title_file_id' VARCHAR,'video_played_time' VARCHAR, 'video_total_duration' VARCHAR)");

        if (ApplicationConstant.APP_NAME.equalsIgnoreCase("student")) {
            writeDB.execSQL("CREATE TABLE 'video_analytic' ('id' INTEGER NOT NULL PRIMARY KEY AUTOINCREMENT,'topic_id' VARCHAR, 'block_unique_id' VARCHAR," + "'block_server_id' VARCHAR,'video_id' VARCHAR,'last_played_time' integer,'video_duration' integer)");
        }
    }

    /**
     * Builds the whole version-13 schema in one pass. Most tables use plain CREATE TABLE, so this
     * works only on an empty database. Each exception is logged and rethrown, so the caller's
     * transaction (openDatabase's) rolls back whatever ran before the failure, and the version
     * stays 0 for the next open.
     */
    @Override
    public final void onCreate(SQLiteDatabase writeDB) {
        // Each helper creates only its own tables and indexes, so the helper calls below do not
        // rely on one another's results.
        try {
            createCoreTables(writeDB);

            createBookmarkTables(writeDB);

            createCourseTables(writeDB);

            // device_report_log and data_usage are created inline rather than in a helper;
            // sync_status defaults to the text 'N'.
            writeDB.execSQL("CREATE TABLE 'device_report_log' ('id' INTEGER PRIMARY KEY  " +
                    "AUTOINCREMENT  NOT NULL, 'object_id' VARCHAR, 'module_type' " + "" +
                    "VARCHAR, 'event_name' VARCHAR, 'server_id' VARCHAR, 'sync_status' " +
                    "VARCHAR DEFAULT 'N', 'userId' VARCHAR, 'log_time' TIMESTAMP" + ")");

            writeDB.execSQL("CREATE TABLE 'data_usage' ('id' INTEGER PRIMARY KEY" + " AUTOINCREMENT NOT NULL , 'app_id' INTEGER, " +
                    " 'wifi_data_usage' INTEGER, 'mobile_data_usage' " + "INTEGER, 'timestamp' TIMESTAMP, 'app_name' VARCHAR, 'package_name' " + "VARCHAR" + ")");

            createEventTables(writeDB);

            createForumTables(writeDB);

            // id has no NOT NULL, but as INTEGER PRIMARY KEY AUTOINCREMENT it is still the rowid
            // and is filled in when omitted.
            writeDB.execSQL("CREATE TABLE 'graph_data' ('id' INTEGER PRIMARY KEY AUTOINCREMENT," + "'graphId' VARCHAR,'tabName' VARCHAR,'graphLabel' VARCHAR,'complete' INTEGER,'incomplete' INTEGER," +
                    "'tableHeading' VARCHAR)");

            createLockTables(writeDB);

            createMessageTables(writeDB);

            createNotificationTables(writeDB);

            // organization uses a VARCHAR primary key, so like sponsor it rejects duplicate
            // server_id values.
            writeDB.execSQL("CREATE TABLE 'organization' ('server_id' VARCHAR PRIMARY KEY " + " , 'name' VARCHAR, 'description' VARCHAR, 'logo' VARCHAR," + "" +
                    " 'email' VARCHAR,'phone' VARCHAR,'facebook' VARCHAR,'twitter' " +
                    "VARCHAR,'linkedin' VARCHAR , 'conferenceId' VARCHAR" + ")");

            // The only instance call in this method; it reads the context field that openDatabase
            // set just before starting the transaction.
            createProfessionalTables(writeDB);

            createQuizTables(writeDB);

            // complain_id and reply_id are UNIQUE, so a second insert of the same server id fails
            // unless a conflict strategy is used; both tables are also created by the version-6
            // step with IF NOT EXISTS.
            writeDB.execSQL("CREATE TABLE IF NOT EXISTS 'raise_complain_list'(" + "'id' INTEGER PRIMARY KEY  " + "AUTOINCREMENT  NOT NULL," + "'complain_id' VARCHAR UNIQUE," + "'subject' VARCHAR," + "'description' VARCHAR," + "'status' VARCHAR,'create_time' INTEGER," + "'course_id' VARCHAR," + "'company_id' VARCHAR," + "'file_url' VARCHAR," + "'file_name' VARCHAR," + "'file_local' VARCHAR," + "'is_anonymous' VARCHAR, " + "'is_sync' VARCHAR, 'tag' VARCHAR)");

            writeDB.execSQL("CREATE TABLE IF NOT EXISTS 'raise_complain_reply'('id' INTEGER PRIMARY KEY " + "AUTOINCREMENT  NOT NULL,'reply_id' VARCHAR UNIQUE,'complain_id' VARCHAR,'user_id' " + "VARCHAR,'comment' VARCHAR,'created_by' " + "VARCHAR,'created_at' VARCHAR,'user_name' VARCHAR,'is_sync' " + "VARCHAR,'tag' " + "VARCHAR)");

            createSyncTables(writeDB);

            createTopicTables(writeDB);

            createUserTables(writeDB);

            createVideoTables(writeDB);

            // Builds other than student get blocks with edit_or_delete and forum_check,
            // attendance_detail and attendance_record_teacher; the student build gets
            // attendance_detail_student, a shorter blocks layout, sports_interest and the three
            // poll tables.
            if (!(ApplicationConstant.APP_NAME.equalsIgnoreCase("student"))) {
                // blocks declares no primary key, so rows are told apart only by the hidden rowid
                // and the same block_unique_id can be inserted twice.
                writeDB.execSQL("CREATE TABLE 'blocks' ('block_unique_id' VARCHAR," + "'block_name'" + " VARCHAR,'section_name' VARCHAR, 'keyword'" + " VARCHAR, 'weightage' " +
                        "VARCHAR, 'pause_in_second' INTEGER, 'idle_time_spend' VARCHAR," + "" +
                        " 'sequence' INTEGER,'summery' " + "VARCHAR,'modifiedtime' TIMESTAMP," + "'course_server_id' " + "INTEGER,'topic_server_id' INTEGER, 'user_Id' VARCHAR," + "" +
                        "'percentage' INTEGER, 'block_server_id' " + "VARCHAR,'is_sync' " + "VARCHAR DEFAULT 1 " +
                        ",'edit_or_delete' VARCHAR default N ," + " 'forum_check' VARCHAR DEFAULT 1 " + ")");

                // sync_status defaults to 1 in both attendance tables of this branch.
                writeDB.execSQL("CREATE TABLE 'attendance_detail' ('id' INTEGER PRIMARY KEY " + " AUTOINCREMENT  NOT NULL,'attendance_uninque_id' VARCHAR,'courseid' VARCHAR,'student_userid' " + "VARCHAR, " +
                        "'sync_status' VARCHAR DEFAULT 1 , 'update_status' VARCHAR, 'reason' " + "VARCHAR,'attendanceStatus' VARCHAR, 'attendanceOpenTime' TIMESTAMP," + " 'attendanceDate' " + "" +
                        "TIMESTAMP,'student_wifi_id' VARCHAR , " + "'user_qr_code' VARCHAR" + ")");

                writeDB.execSQL("CREATE TABLE 'attendance_record_teacher' ('id' INTEGER " + "PRIMARY KEY  AUTOINCREMENT  NOT NULL,'attendance_uninque_id' VARCHAR," + "'courseid' " +
                        "VARCHAR,'userid' VARCHAR," + " 'sync_status' VARCHAR DEFAULT 1 ," +
                        "'attendanceOpenTime' TIMESTAMP, 'attendanceDate' TIMESTAMP," +
                        " wifi_id VARCHAR " + ")");
            } else {
                writeDB.execSQL("CREATE TABLE 'attendance_detail_student' ('id'" + " INTEGER PRIMARY " +
                        "KEY  AUTOINCREMENT  NOT NULL,'attendance_uninque_id' VARCHAR," + " " +
                        "'teacher_userid' " + "INTEGER , 'courseid' INTEGER , 'attendance_datetime' " +
                        "TIMESTAMP, 'sync_status' VARCHAR DEFAULT 1, 'attendanceStatus' INTEGER " +
                        " ,'attendanceOpenTime' TIMESTAMP,'wifi_id' VARCHAR,'teacher_open_wifiid' " +
                        "" +
                        "VARCHAR,'reason' " + "VARCHAR " + ")");

                writeDB.execSQL("CREATE TABLE 'blocks' ('block_unique_id' VARCHAR," + "'block_name'" + " VARCHAR,'section_name' VARCHAR, 'keyword'" + " VARCHAR, 'weightage' " +
                        "VARCHAR, " + "'pause_in_second' INTEGER, 'idle_time_spend' VARCHAR," + " 'sequence' INTEGER,'summery' " + "VARCHAR,'modifiedtime' TIMESTAMP," + "'course_server_id' " +
                        "" +
                        "INTEGER," + "'topic_server_id' INTEGER, 'user_Id' VARCHAR," + " 'percentage' INTEGER, 'block_server_id'" + " VARCHAR,'is_sync' VARCHAR DEFAULT 1)");

                writeDB.execSQL("CREATE TABLE 'sports_interest' ( 'id' INTEGER PRIMARY KEY " +
                        "AUTOINCREMENT, 'server_id' TEXT, 'user_id' TEXT, 'interest' VARCHAR , " +
                        "'availability'" + " VARCHAR, 'time_interval' " + "VARCHAR,'is_sync' " + "" +
                        "VARCHAR DEFAULT 'Y'" + ")");

                // the conference polls of ConferencePollSyncService (PollEntity reads them), their options and the user's vote
                writeDB.execSQL("CREATE TABLE 'conference_poll' ('id' INTEGER PRIMARY KEY AUTOINCREMENT, 'poll_event_id' VARCHAR,"
                        + " 'poll_server_id' VARCHAR, 'poll_name' VARCHAR, 'poll_description' VARCHAR, 'poll_opentime' VARCHAR, 'poll_closetime' VARCHAR)");
                writeDB.execSQL("CREATE TABLE 'conference_poll_choices' ('id' INTEGER PRIMARY KEY AUTOINCREMENT, 'poll_event_id' VARCHAR,"
                        + " 'poll_server_id' VARCHAR, 'choice_id' VARCHAR, 'choice_name' VARCHAR)");
                writeDB.execSQL("CREATE TABLE 'conference_poll_submissions' ('id' INTEGER PRIMARY KEY AUTOINCREMENT, 'poll_event_id' VARCHAR,"
                        + " 'poll_server_id' VARCHAR, 'choice_id' VARCHAR, 'choice_name' VARCHAR, 'sync_status' VARCHAR)");
            }
            // A second, separate APP_NAME test: student_teacher_msg exists only on builds other
            // than student.
            if (!(ApplicationConstant.APP_NAME.equalsIgnoreCase("student"))) {
                writeDB.execSQL("CREATE TABLE 'student_teacher_msg' ('id'  INTEGER PRIMARY " + "KEY  AUTOINCREMENT  NOT NULL , 'user_id_from' VARCHAR, 'user_id_to' VARCHAR," + " 'user_ip_address' " + "VARCHAR,'message' VARCHAR, 'current_timestamp' INTEGER" + ")");
            }
        } catch (SQLiteException e) {
            // After a failed create, the folder from getTalbevelFolderPath is removed before the
            // error is reported.
            File folder = new File(ApplicationUtil.getTalbevelFolderPath() + File.separator);
            if (folder.exists()) {
                folder.delete();
            }
            DatabaseHelper.reporter.logException(e);
            throw e;
        } catch (Exception e) {
            // This clause takes every exception type the first clause does not, such as a runtime
            // exception from a helper, and applies the same cleanup.
            File folder = new File(ApplicationUtil.getTalbevelFolderPath() + File.separator);
            if (folder.exists()) {
                folder.delete();
            }
            DatabaseHelper.reporter.logException(e);
            // Java allows rethrowing e here without a throws clause because the try body can throw
            // only unchecked exceptions; the caller receives the original exception unchanged.
            throw e;
        }
    }

    /**
     * Applies each version step above oldVersion in ascending order up to 13, whatever newVersion
     * is, then deletes the update folder. No step is wrapped in try, so the first failing
     * statement propagates to the caller; through openDatabase that rolls back the whole upgrade
     * and leaves the stored version unchanged.
     */
    @Override
    public final void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // Set to true on entry and never reset in this method, so code reading this static flag
        // sees it stay true after the upgrade finishes.
        ApplicationUtil.COURSE_DATA_UPDATING = true;

        logger.warn("database version else if top " + oldVersion + " newVersion ==  " + newVersion + "Latest --" + dbVersion);
        // When oldVersion is not below newVersion no step runs, but the update-folder deletion
        // after this block still does.
        if (oldVersion < newVersion) {
            // The steps are cumulative: a file at version 10 runs the blocks for below 11, 12 and
            // 13 in that order, and a file at version 1 runs all twelve. ALTER TABLE ADD COLUMN
            // throws if the column already exists, so each step must run at most once per file,
            // which the stored version tracks.
            if (oldVersion < 2) {
                db.execSQL("ALTER TABLE 'training_data' ADD COLUMN 'montly_week' VARCHAR");
            }
            if (oldVersion < 3) {
                db.execSQL("ALTER TABLE 'activities_module' ADD COLUMN 'video_id' VARCHAR");
                // secure_video uses IF NOT EXISTS, so this step does not fail when the table is
                // already there.
                db.execSQL("CREATE TABLE IF NOT EXISTS 'secure_video' ('video_id' VARCHAR PRIMARY KEY, 'otp' VARCHAR, 'playbackInfo' VARCHAR, 'validupto' TIMESTAMP)");
            }
            if (oldVersion < 4) {
                db.execSQL("ALTER TABLE 'company' ADD COLUMN 'primary_color' VARCHAR");
                db.execSQL("ALTER TABLE 'company' ADD COLUMN 'secondary_color' VARCHAR");
                db.execSQL("ALTER TABLE 'company' ADD COLUMN 'support_email' VARCHAR");
                db.execSQL("ALTER TABLE 'company' ADD COLUMN 'user_id' VARCHAR");

                // ADD COLUMN appends at the end of the table, so on an upgraded file the column
                // order differs from a fresh one; code must read columns by name, not by position.
                db.execSQL("ALTER TABLE 'forum_discusstion' ADD COLUMN 'is_sync' INTEGER");
                db.execSQL("ALTER TABLE 'forum_discusstion' ADD COLUMN 'file_url' VARCHAR");
                db.execSQL("ALTER TABLE 'forum_discusstion' ADD COLUMN 'file_size' INTEGER");
                db.execSQL("ALTER TABLE 'forum_discusstion' ADD COLUMN 'file_name' VARCHAR");
                db.execSQL("ALTER TABLE 'forum_discusstion' ADD COLUMN 'file_type' VARCHAR");
            }
            if (oldVersion < 5) {
                db.execSQL("CREATE TABLE IF NOT EXISTS 'activities_completion_status' ('id' INTEGER PRIMARY" +
                        " KEY  AUTOINCREMENT  NOT NULL, 'activity_id' INTEGER, 'cmId' " + "INTEGER, 'user_id', INTEGER, 'completion_progress' INTEGER, 'completion_status' INTEGER, 'video_played_time' INTEGER, 'video_duration' INTEGER, 'video_remaining' INTEGER)");
                db.execSQL("ALTER TABLE 'activities_config' ADD COLUMN 'filetypes_list' VARCHAR");
                db.execSQL("ALTER TABLE 'activities_module' ADD COLUMN 'completion_percentage' VARCHAR");
                db.execSQL("ALTER TABLE 'activities_module' ADD COLUMN 'is_percent_completion' VARCHAR");
                db.execSQL("ALTER TABLE 'activities_module' ADD COLUMN 'completion_view' INTEGER");
                db.execSQL("ALTER TABLE 'course_user' ADD COLUMN 'course_progress' VARCHAR");
                db.execSQL("ALTER TABLE 'course_user' ADD COLUMN 'course_suspended' VARCHAR");
                db.execSQL("ALTER TABLE 'activities' ADD COLUMN 'grade_pass' VARCHAR");
                db.execSQL("ALTER TABLE 'my_answer' ADD COLUMN 'started_on' VARCHAR");
                db.execSQL("ALTER TABLE 'my_answer' ADD COLUMN 'completed_on' VARCHAR");
                // ADD COLUMN with a constant default gives existing rows that default when they
                // are read, here the text 'true'.
                db.execSQL("ALTER TABLE 'announcements' ADD COLUMN  'is_active' BOOL DEFAULT " +
                        "'true'");
            }
            if (oldVersion < 6) {
                db.execSQL("ALTER TABLE 'activities_module' ADD COLUMN 'orveride' VARCHAR");
                db.execSQL("ALTER TABLE 'activities_module' ADD COLUMN 'overridedby' VARCHAR");

                db.execSQL("ALTER TABLE 'forum' ADD COLUMN 'topic_id' VARCHAR");
                // RENAME keeps each column's stored values under its new name, so existing posts
                // keep what was in reply_chat_user_id and reply_chat_user_name as
                // discussion_locked and is_deleted.
                db.execSQL("ALTER TABLE 'forum_post' RENAME 'reply_chat_user_id' TO 'discussion_locked'");
                db.execSQL("ALTER TABLE 'forum_post' RENAME 'reply_chat_user_name' TO 'is_deleted'");
                db.execSQL("ALTER TABLE 'forum_post' ADD COLUMN 'file_url' VARCHAR");
                db.execSQL("ALTER TABLE 'forum_post' ADD COLUMN 'file_name' VARCHAR");
                db.execSQL("ALTER TABLE 'forum_post' ADD COLUMN 'file_type' VARCHAR");
                db.execSQL("ALTER TABLE 'forum_post' ADD COLUMN 'file_size' VARCHAR");


                db.execSQL("ALTER TABLE 'training_data' ADD COLUMN 'firstabletojoin' VARCHAR");

                db.execSQL("ALTER TABLE 'user_credit' ADD COLUMN 'pattern' VARCHAR");
                db.execSQL("ALTER TABLE 'user_credit' ADD COLUMN 'credit_name' VARCHAR");
                db.execSQL("ALTER TABLE 'user_credit' ADD COLUMN 'earn_date' VARCHAR");

                // The tables new in this step use IF NOT EXISTS, so a file that already has one of
                // them does not stop the upgrade.
                db.execSQL("CREATE TABLE IF NOT EXISTS 'active_plugins' ('id' INTEGER PRIMARY" + " KEY  AUTOINCREMENT, 'activity' VARCHAR)");

                db.execSQL("CREATE TABLE IF NOT EXISTS 'user_live_class_report'" + "(" + "'id' INTEGER PRIMARY KEY  " + "AUTOINCREMENT  NOT NULL," + "'training_id' VARCHAR,'training_name' VARCHAR," + "'course_name' VARCHAR," + "'organizer' VARCHAR," + "'email' VARCHAR," + "'training_start_time' TIMESTAMP," + "'training_end_time' TIMESTAMP," + "'attended_status' VARCHAR,'duration' VARCHAR,'total_user_duration' VARCHAR,'cmid' INTEGER,'class_type' VARCHAR)");

                db.execSQL("CREATE TABLE IF NOT EXISTS 'user_activity_grade_report'" + "(" + "'id' INTEGER PRIMARY KEY  " + "AUTOINCREMENT  NOT NULL," + "'course_id' VARCHAR,'course_name' VARCHAR," + "" +
                        "'grade' VARCHAR," + "'activity' VARCHAR,'activity_id' INTEGER,'range' VARCHAR,'percentage' " + "VARCHAR,'feedback' VARCHAR,'itemtype' VARCHAR,'itemmodule' VARCHAR,'role' " + "VARCHAR,'activity_order' VARCHAR)");

                // Created here without role; the version-12 step adds it, so a file upgraded from
                // below 6 ends with the same columns as a fresh one.
                db.execSQL("CREATE TABLE IF NOT EXISTS 'user_course_grade_report'" + "(" + "'id' INTEGER PRIMARY KEY  " + "" +
                        "AUTOINCREMENT  NOT NULL," + "'course_id' VARCHAR,'course_name' VARCHAR," + "'grade' VARCHAR)");

                db.execSQL("CREATE TABLE IF NOT EXISTS 'raise_complain_list'(" + "'id' INTEGER " + "PRIMARY KEY  AUTOINCREMENT  NOT NULL," + "'complain_id' VARCHAR UNIQUE," + "'subject' VARCHAR," + "" +
                        "'description' VARCHAR," + "'status' VARCHAR,'create_time' INTEGER," + "" +
                        "'course_id' VARCHAR," + "'company_id' VARCHAR,'file_url' VARCHAR,'file_name' VARCHAR," + "" +
                        "'file_local' VARCHAR," + "'is_anonymous' VARCHAR,'is_sync' VARCHAR, 'tag' " + "VARCHAR)");

                db.execSQL("CREATE TABLE IF NOT EXISTS 'raise_complain_reply'" + "('id' " + "INTEGER PRIMARY KEY  AUTOINCREMENT  NOT NULL,'reply_id' VARCHAR UNIQUE,'complain_id' " + "" +
                        "VARCHAR,'user_id' VARCHAR," + "'comment' VARCHAR,'created_by' " + "VARCHAR,'created_at' VARCHAR,'user_name' VARCHAR,'is_sync' " + "VARCHAR,'tag' VARCHAR)");
            }
            if (oldVersion < 7) {
                db.execSQL("ALTER TABLE 'forum_discusstion' ADD COLUMN 'file_local_path' VARCHAR");

                db.execSQL("ALTER TABLE 'forum' ADD COLUMN 'cuttoff_date' VARCHAR");
                db.execSQL("ALTER TABLE 'forum' ADD COLUMN 'max_file_size' VARCHAR");
                db.execSQL("ALTER TABLE 'forum' ADD COLUMN 'max_file_count' INTEGER");
                db.execSQL("ALTER TABLE 'forum_post' ADD COLUMN 'file_local_path' VARCHAR");
                db.execSQL("ALTER TABLE 'course' ADD COLUMN 'course_activity_type' VARCHAR");
                db.execSQL("ALTER TABLE 'course' ADD COLUMN 'course_format_metadata' VARCHAR");
                db.execSQL("ALTER TABLE 'course' ADD COLUMN 'display_section' VARCHAR");
                db.execSQL("ALTER TABLE 'maple_resource' ADD COLUMN 'video_played_time' VARCHAR"
                );
                // Created here and then dropped and recreated by the next step, so a file upgraded
                // from below 7 passes through both.
                db.execSQL("CREATE TABLE IF NOT EXISTS 'user_device_time_logs'" + "(" + "'id' INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL," + "" +
                        "'course_id' VARCHAR default '0','cmId' VARCHAR default " + "'0'," + "" +
                        "'spent_time' VARCHAR,'date' VARCHAR,'time' VARCHAR, 'is_sync' VARCHAR " + "default" +
                        " '0')");
            }
            if (oldVersion < 8) {
                // Dropping and recreating empties the table, so any time logs recorded before the
                // upgrade are removed; the plain DROP TABLE needs the table to exist.
                db.execSQL("DROP TABLE 'user_device_time_logs'");
                db.execSQL("CREATE TABLE IF NOT EXISTS 'user_device_time_logs'" + "(" + "'id' INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL," + "" +
                        "'course_id' VARCHAR default '0','cmId' VARCHAR default '0'," + "'spent_time' VARCHAR,'date' VARCHAR,'time' VARCHAR, 'is_sync' VARCHAR " + "default '0')");


                db.execSQL("ALTER TABLE 'user_setting' ADD COLUMN 'last_tracked_time' VARCHAR");
                db.execSQL("ALTER TABLE 'user_setting' ADD COLUMN 'forcepassword' VARCHAR default 0");
                db.execSQL("ALTER TABLE 'user_setting' ADD COLUMN 'subcription_end_date' VARCHAR");
                db.execSQL("ALTER TABLE 'announcements' ADD COLUMN 'file_id' VARCHAR");
                db.execSQL("ALTER TABLE 'announcements' ADD COLUMN 'file_name' VARCHAR");
                db.execSQL("ALTER TABLE 'announcements' ADD COLUMN  'file_size' VARCHAR");
                db.execSQL("ALTER TABLE 'notification_message' ADD COLUMN 'mod_name' VARCHAR");
                db.execSQL("ALTER TABLE 'notification_message' ADD COLUMN 'cmid' VARCHAR");
                db.execSQL("ALTER TABLE 'notification_message' ADD COLUMN 'notification_name' VARCHAR");
                db.execSQL("ALTER TABLE 'notification_message' ADD COLUMN 'notification_subject' VARCHAR");

                db.execSQL("ALTER TABLE 'notification_message' ADD COLUMN 'course_id' VARCHAR");
                db.execSQL("ALTER TABLE 'notification_message' ADD COLUMN 'user_from_full_name' VARCHAR");
                db.execSQL("ALTER TABLE 'notification_message' ADD COLUMN 'user_from_id' VARCHAR");
                db.execSQL("ALTER TABLE 'notification_message' ADD COLUMN 'notification_status' VARCHAR");

                db.execSQL("ALTER TABLE 'course_user' ADD COLUMN 'last_access' VARCHAR");
                // Created without zoom_class_id, video_played_time and video_total_duration; the
                // version-10 and version-13 steps add them.
                db.execSQL("CREATE TABLE IF NOT EXISTS 'video_activity'" + "(" + "'id' INTEGER PRIMARY KEY  AUTOINCREMENT  NOT NULL," + "'activity_id' INTEGER,'cmid' INTEGER,'courseid' INTEGER,'modname' VARCHAR,'name' VARCHAR,'description' VARCHAR," + "'filename' VARCHAR,'file_id' VARCHAR,'file_url' VARCHAR,'filesize' INTEGER,'title_filename' VARCHAR,'title_fileurl' VARCHAR,'title_filesize' VARCHAR,'title_filetype' VARCHAR,'title_file_id' VARCHAR)");
            }
            if (oldVersion < 9) {
                db.execSQL("ALTER TABLE 'page_list' ADD COLUMN 'printheading' VARCHAR");
                db.execSQL("ALTER TABLE 'page_list' ADD COLUMN 'printintro' VARCHAR");
                db.execSQL("ALTER TABLE 'page_list' ADD COLUMN 'printlastmodified' VARCHAR");
                db.execSQL("ALTER TABLE 'forum_discusstion' ADD COLUMN 'is_deleted' VARCHAR DEFAULT 0");
                db.execSQL("ALTER TABLE 'forum_post' ADD COLUMN 'localparentid' INTEGER DEFAULT 0");


            }
            if (oldVersion < 10) {
                db.execSQL("ALTER TABLE 'video_activity' ADD COLUMN 'zoom_class_id' VARCHAR");
                db.execSQL("ALTER TABLE 'activities_module' ADD COLUMN 'seek_disable' VARCHAR");

            }
            if (oldVersion < 11) {
                db.execSQL("ALTER TABLE 'activities_module' ADD COLUMN 'completion_msg' VARCHAR");
                // IF NOT EXISTS lets this run on a file that already has all_courses.
                db.execSQL("CREATE TABLE IF NOT EXISTS 'all_courses' ('id' INTEGER PRIMARY KEY " + "AUTOINCREMENT NOT NULL,'course_id' INTEGER,'modified_time' TIMESTAMP)");
                db.execSQL("ALTER TABLE 'course_user' ADD COLUMN 'view_on_mycourse' INTEGER");
            }
            if (oldVersion < 12) {
                db.execSQL("ALTER TABLE 'user_setting' ADD COLUMN 'packagefilter' VARCHAR");
                // These renames give book_mark the cmid, is_book_mark and name columns that
                // createBookmarkTables declares directly; each old column must exist under its old
                // name or the statement throws.
                db.execSQL("ALTER TABLE 'book_mark'  RENAME COLUMN 'file_id' To 'cmid'");
                db.execSQL("ALTER TABLE 'book_mark'  RENAME COLUMN 'list_status' To " +
                        "'is_book_mark'");
                db.execSQL("ALTER TABLE 'book_mark'  RENAME COLUMN 'block_unique_id' To " + "'name'");
                db.execSQL("ALTER TABLE 'book_mark'  ADD COLUMN 'description' VARCHAR");
                // Plain CREATE TABLE, like user_guide below, so the step fails on a file that
                // already has either table.
                db.execSQL("CREATE TABLE 'completion_criteria'" + "(" + "'id' INTEGER PRIMARY KEY " + "AUTOINCREMENT NOT NULL," + "" +
                        "'criteriagroup' VARCHAR,'aggregation' VARCHAR," + "'name' " +
                        "VARCHAR,'modname' VARCHAR,'completion_criteria_id' VARCHAR," + "" +
                        "'type' VARCHAR,'course_id' VARCHAR)");
                db.execSQL("ALTER TABLE 'course' ADD COLUMN 'enrol_method' VARCHAR");
                db.execSQL("ALTER TABLE 'course' ADD COLUMN 'completion_criteria_requirement'" + " VARCHAR");

                db.execSQL("CREATE TABLE 'user_guide'" +
                        "(" +
                        "'id' INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL," +
                        " 'mod_name' VARCHAR," +
                        " 'visible_user_guide_status' VARCHAR)");
                db.execSQL("ALTER TABLE 'user_course_grade_report' ADD COLUMN 'role' VARCHAR");

            }
            if (oldVersion < 13) {
                db.execSQL("ALTER TABLE 'notification_message' ADD COLUMN 'raise_complaine_id'" + " VARCHAR");
                db.execSQL("ALTER TABLE 'user_setting' ADD COLUMN 'otp_enable' VARCHAR");
                db.execSQL("CREATE TABLE IF NOT EXISTS 'greeting'" + "(" + "'id' INTEGER PRIMARY KEY AUTOINCREMENT" + " NOT NULL, 'cmid' VARCHAR, 'course_id' VARCHAR, 'greeting_type' VARCHAR, 'visible_status' VARCHAR, 'greeting_time'" + " VARCHAR)");
                // Drops scorm with its rows before it is recreated below with the full column
                // list; IF EXISTS lets the drop pass when the table is absent.
                db.execSQL("DROP TABLE IF EXISTS 'scorm'");
                db.execSQL("ALTER TABLE 'event' ADD COLUMN 'cmid' VARCHAR");
                // Runs after the drop, so IF NOT EXISTS always creates the table here.
                db.execSQL("CREATE TABLE IF NOT EXISTS 'scorm'" + "(" + "'id' INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL," +
                        "'scorm_id' VARCHAR," +
                        "'courseid' INTEGER," +
                        "'topicid' INTEGER, " +
                        "'topic_name' VARCHAR, " +
                        "'entity_id' VARCHAR, " +
                        "'visible' INTEGER default 0," +
                        "'sequence' INTEGER default 0, " +
                        "'name' VARCHAR, " +
                        "'description' VARCHAR, " +
                        "'version' VARCHAR, " +
                        "'grade' INTEGER," +
                        "'timemodified' TIMESTAMP, " +
                        "'attempts' INTEGER, " +
                        "'cmid' INTEGER, " +
                        "'available_from' TIMESTAMP," +
                        "'available_till' TIMESTAMP," +
                        "'last_attempt_data' VARCHAR," +
                        "'scorm_url' VARCHAR," +
                        "'scorm_file_name' VARCHAR," +
                        "'scorm_file_size' VARCHAR)");
                db.execSQL("CREATE TABLE IF NOT EXISTS 'scorm_submission'" + "(" +
                        "'id' INTEGER PRIMARY KEY  AUTOINCREMENT  NOT NULL," + "'scorm_id' VARCHAR,'cmid' VARCHAR," +
                        "'is_new_attempt' VARCHAR,'store_data' VARCHAR," + "'status' VARCHAR, 'timestamp' VARCHAR)");
                db.execSQL("ALTER TABLE 'video_activity' ADD COLUMN 'video_played_time' VARCHAR");
                db.execSQL("ALTER TABLE 'video_activity' ADD COLUMN 'video_total_duration' VARCHAR");
                db.execSQL("ALTER TABLE 'maple_resource' ADD COLUMN 'video_total_duration' VARCHAR");
            }
        }

        // updateFolderPath is static and null until a constructor has run; the null check skips
        // the deletion in that case.
        if (updateFolderPath != null) {
            File updateFile = new File(updateFolderPath);
            if (updateFile.exists()) {
                try {
                    // FileUtils.deleteDirectory removes the folder with everything inside it; a
                    // failure is logged and ignored, so it never undoes the schema changes made
                    // above.
                    FileUtils.deleteDirectory(updateFile);
                } catch (Exception ex) {
                    logger.warn("Version Folder Not deleted" + ex);
                }
            }
        }
    }

    /**
     * Opens the database file under storagePath, brings it to version 13 in one transaction and
     * closes it again, so the helper keeps no open handle afterwards. Every exception, including
     * the read-only case, is caught and logged here and not passed to the caller, so a failed
     * create or upgrade shows up only in the logs and as an unchanged version on the next open.
     */
    public final void openDatabase(Context context) {
        // Set before anything else so that createProfessionalTables, reached through onCreate,
        // uses this context.
        this.context = context;
        SQLiteDatabase db = null;
        try {
            // File(parent, child) joins storagePath and the folder name; mkdirs also creates
            // missing parent folders, and if the folders cannot be made the failure shows up when
            // openOrCreateDatabase tries to open the file.
            File cacheFile = new File(DatabaseHelper.storagePath,
                    File.separator + ApplicationConstant.FOLDER_NAME + File.separator);
            if (!cacheFile.exists()) {
                cacheFile.mkdirs();
            }

            // For example, with separator /, storagePath /s, FOLDER_NAME f and DB_NAME d.db give
            // /s/f/d.db.
            File dbFile = new File(DatabaseHelper.storagePath + File.separator +
                    ApplicationConstant.FOLDER_NAME + File.separator +
                    ApplicationConstant.DB_NAME);

            logger.warn("database file location path" + dbFile.getPath() + "\n" +
                    DatabaseHelper.storagePath);
            // openOrCreateDatabase creates an empty file when none exists; a new file reports
            // version 0, which sends it to onCreate below.
            db = SQLiteDatabase.openOrCreateDatabase(dbFile, null);

            // getVersion reads SQLite's user_version header value, which in this class only
            // setVersion below changes.
            int oldVersion = db.getVersion();
            int newVersion = 13;


            if (oldVersion != newVersion) {
                // A read-only file cannot take schema changes, so the SQLiteException goes to the
                // outer catch, is logged, and the file keeps its old version.
                if (db.isReadOnly()) {
                    throw new SQLiteException("Can't upgrade read-only database from version " +
                            db.getVersion() + " to " + 13);
                } else {

                    logger.warn("apk database else database not readonly " + oldVersion + " " +
                            "newVersion= " + newVersion);
                    // Everything from here to setVersion runs in one transaction, so a partial
                    // schema is never committed.
                    db.beginTransaction();
                    try {
                        // A file at 0 is built from scratch; one at 1 to 12 is migrated, for
                        // example version 9 runs the steps for below 10 through below 13.
                        if (oldVersion == 0) {
                            onCreate(db);
                            logger.warn("apk database created " + oldVersion + " newVersion= " + newVersion);
                        } else if (oldVersion <= 13) {
                            if (oldVersion < 13) {
                                logger.warn("apk database upgraded " + oldVersion + " " + "newVersion= " + newVersion);
                                onUpgrade(db, oldVersion, 13);
                            } else {
                                logger.warn("apk database else " + oldVersion + " newVersion= " + newVersion);
                            }
                        }
                        // The version is written in the same transaction as the schema changes, so
                        // both commit together. If onCreate or onUpgrade throws, endTransaction
                        // rolls both back and the next open starts again from the old version.
                        db.setVersion(13);
                        db.setTransactionSuccessful();
                    } finally {
                        db.endTransaction();
                        // The handle is closed right after the transaction ends; the outer finally
                        // closes db again on every path.
                        db.close();
                    }

                }
            } else {
                // A file already at 13 is left untouched; only this log line runs before the outer
                // finally closes it.
                logger.warn("apk database else new version is equal " + oldVersion + " newVersion= " + newVersion);
            }
        } catch (Exception ex) {
            ex.printStackTrace();
            ApplicationUtil.loggerInfo(ex);
        } finally {

            // db stays null if openOrCreateDatabase failed, so this check avoids a
            // NullPointerException when closing.
            if (db != null) {
                db.close();
            }
        }
    }
}
