/*
 * Holds the app's shared settings as static fields: web-service function names sent to the server,
 * relative paths to join onto SERVICE_URL, format templates with numbered placeholders, preference
 * key names, timing values and mutable runtime flags. Final fields are fixed when the app is
 * built. The non-final ones act as process-wide state that any class can read or overwrite, and
 * they go back to these initial values whenever the process restarts. The few methods read and
 * write the app's default SharedPreferences; two of them reach it through ApplicationUtil.context,
 * which must be set before they run. Fields built from other fields, such as securityPicUploadURL,
 * are computed once when the class loads.
 */
package com.talbevel.app.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import com.talbevel.app.bean.DirectionHelpDTO;

import java.util.ArrayList;
import java.util.LinkedHashMap;

/**
 * Class containing all the  global constants
 */

public class ApplicationConstantBase {

    public static int GBSN = 1;
    /**
     * Kept as an int with 0 as its start value, not as a boolean, so callers test it by comparing
     * numbers; any code may reassign it during the run.
     */
    public static int IS_ARABIC = 0;
    /**
     * Not final, so unlike the final constants further down it can be flipped at run time without
     * a rebuild.
     */
    public static boolean CLIENT_RELEASE_MODE = true;
    public static boolean THEFT_FEATURE_MODE = false;
    public static int EMAIL_LOGIN = 1;
    public static boolean LIVE_CLASS_CONFIG = true;
    /**
     * Whether Microsoft login is enabled in the application
     */
    public static  String IS_MICORSOFT_LOGIN_ENABLE = "0";
    /**
     * Starts empty and is non-final; the relative paths in this class begin with a slash so they
     * can follow it directly, as securityPicUploadURL does, and fields computed from it at class
     * load keep the value it held then.
     */
    public static String SERVICE_URL = "";

    /**
     * Holds a bare file name with no leading slash, whereas MAPLE_NOLOGIN_SERVICE holds a full
     * path ending in the same file name, so the two cannot stand in for each other when a URL is
     * built.
     */
    public static final String TALBEVEL_SERVICE_STRING = "nologin.php";
    public static boolean RELEASE_WITH_LANGUAGE_SELECTION = false;
    /**
     * Use in the case is the url begins with http
     * For http url put value false and https put true.
     */
    public static boolean SITE_URL_IS_HTTPS = true;
    /**
     * Mutable String; a comparison with LXL_SHORT_CODE or the variant codes below needs equals
     * rather than ==, because after reassignment it may hold equal text in a different object.
     */
    public static String UNIVERSITY_SHORT_CODE = "maple";
    public static int SELECTED_TALBEVEL_APP = 1;
    /**
     * Has no initializer, so Java gives it 0 until some code assigns it.
     */
    public static int BUILD_CONFIG;
    public static String SUBMISSION_MODE = "";
    /**
     * Provide security to the application.
     */
    public static final String SECURITY_STRING = "YOUR_SECURITY_STRING";
    /**
     * Like every static final String set from a literal here, this is a compile-time constant, so
     * classes that reference it carry their own copy of the text and must be rebuilt if it
     * changes.
     */
    public static final String LICENSE_FAIL_STRING_PASSWORD = "YOUR_LICENSE_FAIL_PASSWORD";
    public static final String IMEI_CHANGED_STRING_PASSWORD = "YOUR_IMEI_CHANGED_PASSWORD";
    /**
     * Final, unlike KIDS_CODE, MAVERICKS and EDCOACH below, which are plain static Strings that
     * any code can overwrite.
     */
    public static final String LXL_SHORT_CODE = "lxl";
    /**
     * Short codes of the application variants
     */
    public static String KIDS_CODE = "kidcode";
    public static String MAVERICKS = "mavericks";
    public static String EDCOACH = "edcoach";
    /**
     * Other information about the application.
     */
    public static String APPLICATION_VERSION = "";
    public static String APPLICATION_COLOR_THEME = "";
    public static String APPLICATION_COLOR_HEADER = "";
    /**
     * Starts at 2, and APPLICATION_TYPE at 0; both are mutable ints with no range check in this
     * class, so any int value can be stored in them.
     */
    public static int APPLICATION_KEY = 2;
    public static int APPLICATION_TYPE = 0;

    /**
     * Debugging and Logging
     */
    public static boolean DEBUG = true;

    /**
     * Sleep and time delay
     */
    public static final int LocationFetchSleepTime = 28800;
    /**
     * Set beside LocationFetchSleepTime; the ratio 28800 / 180 = 160 means this interval is 160
     * times shorter when both are read in the same unit.
     */
    public static final int LocationFetchSleepTimeStolen = 180;
    public static final int COURSE_FINDER_SLEEPTIME = 28800;
    /**
     * 90000 against COURSE_FINDER_SLEEPTIME's 28800 gives a ratio of 3.125, so the high interval
     * is a little over three times the normal one.
     */
    public static final int COURSE_FINDER_HIGH_SLEEPTIME = 90000;
    /**
     * 3600 is one eighth of the 28800 used for the location and course-finder intervals (28800 /
     * 3600 = 8).
     */
    public static final int UpdateApkSleepTime = 3600;
    /**
     * By far the smallest interval in this block: 5, against 180 for the shortest of the others.
     */
    public static final int NOTIFICATION_THREAD_SLEEP = 5;


    public static final String DEVICE_LOCK_PASSWORD = "YOUR_DEVICE_LOCK_PASSWORD";


    /**
     * Synchronization
     */
    public static final String INTERNET_SERVICE_URL = "http://service.example";
    /**
     * Uses https, while INTERNET_SERVICE_URL just above uses plain http.
     */
    public static final String INTERNET_DEFAULT_URL = "https://google.com";
    /**
     * Final, so it cannot be turned off at run time; switching it needs a rebuild.
     */
    public static final boolean SSL_VERIFICATION = true;

    public static final long SYNC_BEFORE_ALERT_TIME = 300;
    /**
     * 27000 is exactly 90 times SYNC_BEFORE_ALERT_TIME (90 × 300 = 27000).
     */
    public static final long SYNC_PENDING_FOR_TIME = 27000;
    public static final long OFF_LINE_ACTIVITY_SYNC_MSG_TIME = 60000;
    /**
     * 1800000 is 30 times OFF_LINE_ACTIVITY_SYNC_MSG_TIME (30 × 60000 = 1800000); all four sync
     * timings are declared long.
     */
    public static final long CLOSED_WITHOUT_SYNC_SHOW_STRIP_TIME = 1800000;

    /**
     * TALBEVEL SERVICE URLS
     */
    public static String assetsurl = "file:///android_asset/";

    /**
     * Maple service url
     */
    public static final String MAPLE_NOLOGIN_SERVICE = "/local/talbevel_app/nologin.php";
    /**
     * maple_sign_up_service
     */
    public static final String MAPLE_SIGNUP_SERVICE = "local_talbevel_app_user_signup";
    /**
     *Pre login service
     */
    public static final String PRE_LOGIN = "local_talbevel_app_get_lms_configuration";
    /**
     * Holds the same service name as PRE_LOGIN; they are separate constants, so editing one does
     * not change the other.
     */
    public static final String TALBEVEL_PRE_LOGIN = "local_talbevel_app_get_lms_configuration";
    /**
     *login flow data service
     */
    public static String LOGIN_FLOW_DATA = "login_flow";

    public static final String GET_LOGIN_OTP = "local_talbevel_app_get_login_otp";
    //Microsoft Azure
    public static String LOGIN_MICROSOFT_USERNAME = "";

    public static final String ALL_COURSE_LIST = "local_talbevel_app_get_courses_list";
    /**
     * Same service name as GET_COURSE_MODIFIED_TIME_LIST further down, so both fields reach one
     * server function.
     */
    public static final String COURSE_LIST = "local_talbevel_app_get_users_courses_list";
    /**
     * Same text as GET_COURSE_ENROLLED_DETAIL; both fields name one server function.
     */
    public static final String COURSE_DETAIL = "local_talbevel_app_get_course_detail";
    public static final String COURSE_PARTICIPANT_LIST = "local_talbevel_app_get_course_users";
    /**
     * Non-final, unlike the service names around it, so this one can be replaced at run time.
     */
    public static String GET_COURSE_TOPIC_DETAIL_LIST = "local_melimucourse_course_topic_detail";
    public static final String GET_COURSE_ENROLLED_DETAIL = "local_talbevel_app_get_course_detail";
    public static final String GET_COURSE_TOPIC_COMPLETION_DETAIL = "local_melimucourse_course_topic_completion";
    public static final String GET_USER_COURSE_COMPLETION_DETAIL = "talbevel_enrol_get_users_courses_completion";
    public static final String GET_COURSE_TYPE = "talbevel_enrol_course_type";

    public static final String GET_TOPIC_BLOCK_ACTIVITY_LIST = "local_melimucourse_course_topic_block_activity";
    public static final String GET_TOPIC_BLOCK_CHECKSUM = "local_melimucourse_blocks_list";

    public static final String TALBEVEL_RESOURCE_SERVICE = "local_talbevel_app_get_course_topic_resource_detail";



    public static final String GET_TOPIC_RESOURCES_DETAIL = "local_melimucourse_course_topic_resource_detail";
    public static final String MAPLE_GET_TOPIC_DETAIL = "local_talbevel_app_get_course_topics";
    public static final String MAPLE_GET_ACTIVITY_MODULE_LIST = "local_talbevel_app_get_course_modules";


    public static final String GET_QUIZZES_DETAIL_LIST = "local_talbevel_app_get_quiz_detail";
    public static final String GET_PAGE_DETAIL_LIST = "local_melimucourse_get_page_detail";
    public static final String GET_QUIZZES_MODIFIED_TIME_LIST = "local_melimucourse_get_quizzes_List";
    public static final String GET_ASSIGNMENT_MODIFIED_TIME_LIST = "local_melimucourse_get_assignment_List";
    public static final String GET_PAGE_MODIFIEDTIME_LIST = "local_talbevel_app_get_pages_List";
    public static final String GET_QUIZ_QUESTION_MODIFIED_TIME_LIST = "local_melimucourse_get_quiz_questions_List";
    public static final String GET_QUIZ_QUESTION_BANK_MODIFIED_TIME_LIST = "local_melimucourse_get_category_questions_List";
    public static final String GET_TOPIC_RESOURCES_MODIFIEDTIME_DETAIL = "local_melimucourse_get_topic_resources_List";
    public static final String GET_SCORM_MODIFIED_TIME_LIST = "local_melimucourse_get_scorm_List";
    /**
     * Pairs with TALBEVEL_SCORM_SUBMIT on the next line; GET_SCORM_MODIFIED_TIME_LIST above names
     * a different server function despite the shared suffix.
     */
    public static final String TALBEVEL_SCORM_LIST = "local_talbevel_app_get_scorm_List";
    public static final String TALBEVEL_SCORM_SUBMIT = "local_talbevel_app_submit_scorm";
    public static final String GET_FORUM_DISCUSSION_DETAIL = "local_talbevel_app_get_forum_discussions";
    public static final String GET_FORUM_DISCUSSION_CHECKSUM = "local_melimucourse_get_forum_discussions_checksum";
    public static final String GET_FORUM_MODIFIED_TIME_LIST = "local_talbevel_app_get_forums_List";
    public static String GET_ASSIGNMENT_SUBMIT_STATUS_CHECKSUM = "local_melimucourse_course_topic_activity_submitstatus_checksum";


    public static final String GET_ASSIGNMENT_SUBMIT_STATUS_DATA = "local_melimucourse_course_topic_activity_submitstatus";

    /**
     * WebService for Getting the Forum Discussion Post
     */
    public static final String GET_FORUM_DISCUSSION_POST_DETAIL = "local_talbevel_app_get_discussions_post";
    /**
     * WebService for Getting the Forum Discussion Post checksum
     */
    public static final String GET_FORUM_DISCUSSION_POST_CHECKSUM = "local_melimucourse_get_discussions_post_checksum";
    /**
     * Forum discussion and post actions
     */
    public static final String TALBEVEL_LOCAL_ADD_FORUM_DISCUSSION = "local_talbevel_app_add_forum_discussion";
    public static final String TALBEVEL_LOCAL_ADD_FORUM_POST = "local_talbevel_app_add_forum_post";
    public static final String TALBEVEL_LOCAL_EDIT_FORUM_POST = "local_talbevel_app_edit_forum_post";
    public static final String TALBEVEL_LOCAL_DELETE_DISCUSSION_POST = "local_talbevel_app_delete_discussion_post";
    /**
     * A relative path starting with a slash, joined onto SERVICE_URL, not a function name like the
     * entries around it.
     */
    public static final String ADD_POST_SERVICE_URL = "/forumFile.php";
    public static final String GET_COURSE_TOPIC_MODIFIED_TIME_LIST = "local_melimucourse_course_topics_List";
    /**
     * Same service name as ASSIGN_GET_COMMENT further down.
     */
    public static final String GET_ASSIGN_COMMENT_LIST = "local_melimucourse_assign_get_comments";
    public static final String GET_QUIZ_QUESTION_DETAIL_LIST = "local_talbevel_app_get_quiz_question_detail";
    public static final String GET_TEACHER_ASSIGNEMENT_GRADE = "local_melimucourse_get_assignment_submissions";
    public static final String GET_USER_ASSIGNEMENT_GRADE = "local_talbevel_app_assign_get_submissions";
    public static final String GET_QUIZ_ATTEMPTS_DETAIL = "local_melimucourse_get_quiz_last_attempt";
    /**
     * Announcement
     */
    public static final String ANNOUNCEMENTS_LIST = "local_announcement_get_announcement_details";
    public static final String READ_ANNOUNCEMENT = "local_announcement_read_announcement";


    public static final String ADD_CHAT_POST = "local_melimucourse_add_chat_room_post";

    /**
     * GBSN
     */
    public static final String CREATE_COURSE = "organization_admin|||coursecreator|||editingteacher";
    /**
     * Same path as UPDATE_COURSE_SERVICE_URL, so course creation and course update go to one
     * endpoint.
     */
    public static final String CREATE_COURSE_SERVICE_URL = "/createCourseFile.php";

    /**
     * Credit and certificate and award
     */
    public static String GET_AWARD_LIST_DETAIL = "local_talbevel_app_get_user_badges";
    public static String MAPLE_CREDIT_LIST_DETAIL = "local_talbevel_app_get_user_credit";
    public static String MAPLE_CERTIFICATE_LIST_DETAIL = "local_talbevel_app_get_user_certificate";

    public static String SEND_ANAYLTICS_TO_SERVER = "local_melimucourse_analytics_data";
    public static String SEND_ATTACHMENT_READ_COUNT = "local_melimucourse_topic_attachment_count";
    public static final String GET_MEMBER_PROFILE_DETAIL = "talbevel_webservice_get_siteinfo";
    /**
     * Same text as GET_USER_PROFILE_DETAIL further down.
     */
    public static final String USER_PROFILE = "local_talbevel_app_get_user_info";
    public static String SEND_EMAIL_TERMSCONDITION_SERVER = "local_talbevel_app_terms_and_condition";

    /**
     * course category module detail
     */
    public static final String GET_EVENT_CATEGORY_DETAIL = "local_melimucourse_category_listing";
    public static final String GET_GRAPH_TABLE_DATA = "local_deandashboard_compliance_table";
    public static final String GET_COMPLIANCE_TAB_LIST = "local_deandashboard_compliance_tabs";
    public static final String GET_COMP_GRAPH_DETAIL = "local_deandashboard_compliance_graph";

    /**
     * service for events and sessions
     */

    public static final String GET_SESSION_MODIFIED_TIME_LIST = "local_melimucourse_get_confrence_event_List";

    /**
     * Same text as COURSE_LIST above.
     */
    public static final String GET_COURSE_MODIFIED_TIME_LIST = "local_talbevel_app_get_users_courses_list";

    public static final String GET_USER_PROFILE_DETAIL = "local_talbevel_app_get_user_info";
    public static final String UPDATE_USER_PROFILE = "local_talbevel_app_update_user_profile";
    /**
     * The key under which getHelpGuidePref and setHelpGuidePref keep their flag in the default
     * preferences; renaming it leaves values saved under the old key unread.
     */
    public static final String HELP_GUIDE_PREF = "HElP_GUIDE";

    public static final String DEFAULT_ADMIN_MOBILENO = "+00-0000000000";

    /**
     * video service url
     */

    public static final String TALBEVEL_LOCAL_APP_VIDEO_LIST = "mod_video_get_videos_list";


    /**
     * student role for video uploading
     */

    public static String STUDENT_ROLE = "student";

    public static final String TALBEVEL_FAQ_SYNC_SERVICE = "local_melimucourse_faqs";

    public static final String TALBEVEL_RESULT_GET_RESULT_DEATIL_SERVICE = "local_melimucourse_get_student_result";

    /**
     * Notification
     */
    public static String CHANNEL_ID = "talbevel_01";
    /**
     * CharSequence is the type Android's NotificationChannel takes for its visible name; the
     * channel itself is identified by CHANNEL_ID, not by this name.
     */
    public static CharSequence CHANNEL_NAME = "app_generic";

    /**
     * login mode static keys
     */

    public static String LOGIN_MODE = "login_mode";
    /**
     * ALTERNATE_LOGIN_OFFICE's text begins with OFFICE's text, so a startsWith or contains test
     * cannot tell those two apart; only equals does.
     */
    public static String ALTERNATE_LOGIN = "alternate";
    public static String ALTERNATE_LOGIN_OFFICE = "officevalidation";
    public static String OFFICE = "office";

    /**
     * An int flag starting at 1, not a boolean, so callers compare it as a number.
     */
    public static int ALTERNATE_LOGIN_VISIBLE = 1;

    /**
     * Login credential preference keys
     */
    public static String LOGIN_SHARED_PREF = "LOGIN_CREDENTIAL";
    /**
     * Six distinct key names used with LOGIN_SHARED_PREF, so the six stored values do not
     * overwrite one another; all are non-final.
     */
    public static String LOGIN_USERNAME = "username";
    public static String LOGIN_PASSWORD = "password";
    public static String LOGIN_TOKEN = "token";
    public static String LOGIN_USERID = "userid";
    public static String LOGIN_FIRSTNAME = "fname";
    public static String LOGIN_LASTNAME = "lname";


    /**
     * Hardware specific
     */
    public static float batteryLevel = 0;
    /**
     * Alert thresholds of 30 and 10; batteryLevel above starts at 0 and is non-final, so it holds
     * 0 until some code writes a reading into it.
     */
    public static int lowMemoryAlertVal3 = 30;
    public static float batteryAlertVal = 10;

    /**
     * Layout sizing
     */
    public static float contentHeightRatio = 0;
    /**
     * Both layout values start at 0, so dividing by either before it is assigned gives Infinity or
     * NaN in float arithmetic rather than throwing an exception.
     */
    public static float basicContentHeight = 0;



    public static final String TALBEVEL_MELIMUATTENDANCE_GET_SERVICE = "local_melimuattendance_get_attendance_List";
    public static final String TALBEVEL_MELIMUATTENDANCE_SAVE_SERVICE = "local_melimuattendance_save_attendance";

    public static String NO_ATTEMPT = "No attempt found.";


    public static final String TALBEVEL_CHANGE_ATTENDANCE_SERVICE = "local_melimucourse_mark_update_attendance_service";
    public static final String TALBEVEL_OPEN_ATTENDANCE_SERVICE = "local_melimucourse_open_attendance_service";
    public static final String TALBEVEL_MARK_ATTENDANCE_SERVICE = "local_melimucourse_mark_attendance_service";
    public static final String TALBEVEL_MARK_ATTENDANCE_SERVICE_QR = "local_melimucourse_mark_attendance_forqr";
    public static final String TALBEVEL_GET_ATTENDANCE_TEACHER = "local_melimucourse_teacher_open_attendance_service";
    public static final String TALBEVEL_CHECK_OPEN_ATTENDANCE_SERVICE = "local_melimucourse_check_open_attendance_service";
    public static final String TALBEVEL_GET_ATTENDANCE_RECORD_STUDENT = "local_melimucourse_student_course_attendance_service";
    public static final String TALBEVEL_GET_ATTENDANCE_RECORD_TEACHER = "local_melimucourse_teacher_course_attendance_service";
    /**
     * Same service name as TALBEVEL_GET_ATTENDANCE_RECORD_STUDENT.
     */
    public static final String TALBEVEL_COMPLIANCE_ACTIVITY = "local_melimucourse_student_course_attendance_service";
    /**
     * Relative JSON file paths under /local/mobile_files, not service function names.
     */
    public static final String TALBEVEL_GET_ACTIVITY_COMPLIANCE_LIST = "/local/mobile_files/json/activity_comp.json";
    public static final String TALBEVEL_GET_COURSE_COMPLIANCE_LIST = "/local/mobile_files/json/course_comp.json";



    public static final String TALBEVEL_COMMON_PARSER = "json_parser";
    public static final String APP_SHARED_PREFS = "event_notification";

    /**
     * The course id is kept as the String "62", so it matches other ids only through a string
     * comparison, not against a numeric id.
     */
    public static final String CLOSED_COURSE_ID = "62";
    public static final String FILLER_COURSE = "filler";
    public static final String PROFESSIONAL_COURSE_ID = "professional";
    /**
     * Held as the String "0", while attendanceTime and attendanceEndTime below are numeric; all
     * three are mutable shared state.
     */
    public static String currentAttendanceId = "0";
    /**
     * 3 here against commonAttendanceTime's 900 further down, a ratio of 300.
     */
    public static int attendanceTime = 3;

    public static long attendanceEndTime = 0;

    /**
     * Course format types
     */
    public static final String instructor_led = "Instructor Led";
    public static final String self_paced = "Self Paced";

    /**
     * static keys used for preference
     */

    public static String EDIT_PROFILE_PREF_VALUE = "edit_profile";
    /**
     * Preference key names; these are non-final, so reassigning one during the run changes which
     * stored entry later reads and writes go to.
     */
    public static String TERMS_CONDITION_PREF_VALUE = "terms_condition";

    public static String SPONSOR_PREF_VALUE = "sponsor_page";
    public static String WELCOME_PREF_VALUE = "welcome_page";
    public static String SOCIAL_PREF_VALUE = "social_page";

    /**
     * Session Services
     */

    public static String GET_SESSION_ENROLLED_DETAIL = "local_melimucourse_get_confrence_event_detail";
    public static String GET_EVENT_DETAIL = "local_melimucourse_get_user_event";
    /**
     * Service to get list of all note
     */
    public static String GET_NOTES_DETAIL = "local_melimucourse_listing_sticky";

    /**
     * Reads HOME_PRESSED from the default preferences through ApplicationUtil.context and returns
     * false when nothing was ever stored, so that context must be set before this runs.
     */
    public static boolean getHomeButtonPressed() {
        return getPrefs(ApplicationUtil.context).getBoolean("HOME_PRESSED", false);
    }

    /**
     * Stores the argument, named appKilled, under the same HOME_PRESSED key that
     * getHomeButtonPressed reads; apply updates the in-memory value at once and writes to disk in
     * the background, so a read straight after sees the new value.
     */
    public static void setHomeButtonPressed(boolean appKilled) {
        getPrefs(ApplicationUtil.context).edit().putBoolean("HOME_PRESSED", appKilled).apply();
    }

    /**
     * Same pattern as getHomeButtonPressed but with the HELP_GUIDE_PREF key and a Context passed
     * in by the caller instead of ApplicationUtil.context; returns false when the key is absent.
     */
    public static boolean getHelpGuidePref(Context context) {
        return getPrefs(context).getBoolean(HELP_GUIDE_PREF, false);
    }

    /**
     * The Boolean argument is unboxed for putBoolean, so passing null throws NullPointerException;
     * the value is saved with apply, as in setHomeButtonPressed.
     */
    public static void setHelpGuidePref(Context context, Boolean pref) {
        getPrefs(context).edit().putBoolean(HELP_GUIDE_PREF, pref).apply();
    }

    /**
     * All four preference accessors here go through this method, so they share the app's default
     * preferences file and their key names must not collide.
     */
    public static SharedPreferences getPrefs(Context context) {
        return PreferenceManager.getDefaultSharedPreferences(context);
    }

    /**
     * Returns the private initializationVector constant, which cannot be read from outside this
     * class any other way.
     */
    public static String getInitializationVector() {
        return initializationVector;
    }

    /**
     * Returns the private ecnryptionKey constant; it is the counterpart of
     * getInitializationVector.
     */
    public static String getKey() {
        return ecnryptionKey;
    }

    /**
     * COURSE SYNC Service
     */

    public static final String TALBEVEL_ORGANISATION_CATEGORY_LIST_SYNC_SERVICE = "talbevel_enrol_list_organization_category";
    public static final String TALBEVEL_ORGANISATION_LIST_SYNC_SERVICE = "talbevel_enrol_list_organization";
    /**
     * A relative path, whereas the two _SYNC_SERVICE entries below are service function names.
     */
    public static final String TALBEVEL_SIGNUP_SERVICE = "/user/registration.php";
    public static final String TALBEVEL_SIGNUP_SYNC_SERVICE = "local_melimucourse_student_signup";
    public static final String TALBEVEL_SIGNUP_SYNC_SERVICE_TEACHER = "local_melimucourse_teacher_signup";
    public static final String SIGN_UP_VERIFICATION_SERVICE = "local_melimucourse_verification";
    public static final String SIGN_UP_SET_PASSWORD_SERVICE = "local_melimucourse_Update8verification";
    public static final String TALBEVEL_RESEND_VIRIFICATION_MAIL = "local_melimucourse_resendverify";



    public static final String TALBEVEL_LOCAL_APP_GRADE_DETAIL_LIST = "local_talbevel_app_grade_list";
    public static final String TALBEVEL_LOCAL_APP_RAISE_COMPLAIN_LIST = "local_talbevel_app_raisecomplain_list";
    public static final String TALBEVEL_LOCAL_APP_MODIFIED_GRADE_DETAIL = "local_talbevel_app_modified_grade_list";
    public static final String TALBEVEL_LOCAL_APP_RAISE_COMPLAIN = "local_talbevel_app_raisecomplain";
    public static final String TALBEVEL_LOCAL_APP_RAISE_COMPLAIN_REPLY = "local_talbevel_app_raisecomplain_reply";
    public static final String TALBEVEL_LOCAL_TIME_TRACKING_DATA_INSERTION = "local_talbevel_app_time_tracking_data_insertion";


    public static final String TALBEVEL_SESSION_LIST = "talbevel_enrol_list_session";

    public static final String TALBEVEL_GET_SECURE_VIDEO_OTP = "mod_securevideo_get_securevideo_otp";
    /**
     * ENROLMENT ACTION SERVICE
     */

    public static final String ADD_SESSION_SERVICE_URL = "talbevel_enrol_create_update_delete_session";

    public static final String TALBEVEL_SEARCH_AND_ENROLL_SYNC_SERVICE = "local_melimucourse_search_and_enroll";


    public static final String TALBEVEL_PRO_COURSE_DETAIL_SYNC_SERVICE = "talbevel_enrol_get_for_student_course_detail";
    public static final String TALBEVEL_PRO_COURSE_SYNC_SERVICE = "talbevel_enrol_get_professional_courses_list";

    public static final String TALBEVEL_MAKE_REPRESENTATIVE_SYNC_SERVICE = "talbevel_enrol_make_representative";

    public static final String TALBEVEL_ADD_ASSIGNMENT_SYNC_SERVICE = "local_melimucourse_add_assign";

    public static final String TALBEVEL_ADD_QUIZ_SYNC_SERVICE = "talbevel_mod_add_quiz";
    public static final String TALBEVEL_UPDATE_QUIZ_SYNC_SERVICE = "talbevel_mod_update_quiz";
    public static final String ASSIGNMENT_QUIZ_DELETE_SYNC_SERVICE = "talbevel_mod_delete_activity";

    public static final String TALBEVEL_UPDATE_ASSIGNMENT_SYNC_SERVICE = "talbevel_mod_update_assign";


    public static final String TALBEVEL_ADD_KIDS_SERVICE = "local_talbevel_app_addremove_role";

    /**
     * Same path as CREATE_COURSE_SERVICE_URL.
     */
    public static final String UPDATE_COURSE_SERVICE_URL = "/createCourseFile.php";

    public static final String TALBEVEL_COURSE_LIVE_CLASS = "local_talbevel_app_get_live_classes_list";

    public static final String TALBEVEL_APP_ACTIVITY_COMPLETION = "local_talbevel_app_activity_completion";


    public static final String TALBEVEL_ORGANISATION_ENROLL_ALL_COURSE_SERVICE = "talbevel_enrol_enrol_all";
    public static final String TALBEVEL_PRO_COURSE_GET_CAT_SYNC_SERVICE = "talbevel_enrol_get_category_list";

    public static final String FILE_UPLOAD_SERVICE = "talbevel_file_upload";


    /**
     * Parent Constants
     */
    public static final String PREFS_NAME_PARENT = "SIGNUP";
    /**
     * Relative JSON paths in menu and label pairs for the student, teacher, parent and community
     * roles.
     */
    public static final String TALBEVEL_STUDENT_MENU = "/local/mobile_files/json/student_menu.json";
    public static final String TALBEVEL_STUDENT_LABEL = "/local/mobile_files/json/student_label.json";
    public static final String TALBEVEL_TEACHER_MENU = "/local/mobile_files/json/teacher_menu.json";
    public static final String TALBEVEL_PARENT_MENU = "/local/mobile_files/json/parent_menu.json";
    public static final String TALBEVEL_PARENT_LABEL = "/local/mobile_files/json/student_label.json";
    public static final String TALBEVEL_TEACHER_LABEL = "/local/mobile_files/json/teacher_label.json";
    public static final String TALBEVEL_CONFERENCE_MENU = "/local/mobile_files/json/community_menu.json";
    public static final String TALBEVEL_CONFERENCE_LABEL = "/local/mobile_files/json/community_label.json";

    /**
     * These two are paths under /stubs, while the two entries after them are service function
     * names.
     */
    public static final String TALBEVEL_GET_COMMUNITY_LIST = "/stubs/talbevel_get_community.json";
    public static final String TALBEVEL_GET_SESSION_LIST = "/stubs/getSessionDetail.json";
    public static final String TALBEVEL_GET_MSTEAM_SESSION_RECORD_LIST = "local_talbevel_app_get_msteams_data";
    public static final String TALBEVEL_GET_ZOOM_SESSION_RECORD_LIST = "local_talbevel_app_get_zoom_data";

    public static final String TALBEVEL_GET_UNIVERSITY_LIST = "/get_universities.php?pw=YOUR_PASSWORD";
    public static final String TALBEVEL_GET_CONFERENCE_LIST = "/stubs/get_conference_list.json";
    public static final String GET_ORGANIZER_DETAIL = "local_melimucourse_confrence_details_service";

    public static boolean QUIZ_SUBMIT_FLAG = false;


    public static final int MESSAGE_ATTACHMENT_TYPE = 0;


    public static boolean SEND_READ_MESSAGE_STATUS_FLAG = false;


    /**
     * Utility for Image Uplaod
     */
    public static boolean FILE_DOWNLOAD_RUNNING = false;

    /**
     * A relative path like serverAssignmentUplaodURL and serverSYNCLogURL below.
     */
    public static final String serverPicUploadURL = "/imageFile.php";

    public static final String serverAssignmentUplaodURL = "/assignFile.php";
    public static final String serverSYNCLogURL = "/device_sync_error_logs.php";

    /**
     * Starts empty and is mutable shared state.
     */
    public static String SESSION_COOKIE = "";
    /**
     * Ends with an empty redirecturl and the wstoken key, so appending a token string completes
     * it: for a token abc the tail becomes "redirecturl=&wstoken=abc".
     */
    public static final String sessionURL = "/loginthroughtoken.php?redirecturl=&wstoken=";
    /**
     * Template for String.format, with %1$s as the redirect URL and %2$s as the token;
     * String.format inserts the values as given, with no URL encoding, so a redirect containing &
     * or ? must be encoded first.
     */
    public static final String sessionLibraryURL = "/loginthroughtoken.php?redirecturl=%1$s&referrer=melimutab&wstoken=%2$s";
    public static final String sessionLogOutUrl = "/logout_from_appbrowser.php";

    /**
     * A fixed id of 1515; Android needs a non-zero id for a foreground notification, and posting
     * again with the same id replaces that notification rather than adding a second one.
     */
    public static final int FOREGROUND_NOTIFICATION_ID_APK = 1515;
    public static final String UI_COMPONENT_CIRCLE = "circle";
    public static final String UI_COMPONENT_RECTANGLE = "rectangle";

    /**
     * Plain mutable flags starting false; none is reset in this class, so once a flag is set true
     * it stays true until some code clears it or the process restarts.
     */
    public static boolean IS_PASSWORD_CHANGED = false;
    public static boolean IS_IMEI_CHANGED = false;
    public static boolean GCM_REGISTRATION_ERROR = false;
    public static boolean isOnlineRegistrationRunning = false;
    public static boolean LOGIN_SUCCESS_FLAG = false;
    public static boolean IS_SECURITY_SETTINGS_CHANGED = false;
    public static boolean STOP_SERVICE_FLAG = false;
    public static boolean GCM_DEVICE_REGISTERED_FLAG = false;
    public static boolean IS_USER_DELETED = false;
    public static boolean IS_COURSE_CREATOR = false;
    public static boolean IS_USER_SUSPENDED = false;

    /**
     * Permission flag
     */

    public static final String SERVICE_SUCCESS = "success";
    /**
     * Request codes run from 1 to 11 with no repeats, so a permission result can be matched to the
     * request that asked for it; a new code must not reuse one of these.
     */
    public static final int PERMISSION_REQUEST_CODE_FOR_CAMERA_GROUP = 1;
    public static final int PERMISSION_REQUEST_CODE_FOR_STORAGE_GROUP = 2;
    public static final int PERMISSION_REQUEST_CODE_FOR_LOCATION_GROUP = 3;
    public static final int PERMISSION_REQUEST_CODE_FOR_PHONE_GROUP = 4;
    public static final int PERMISSION_REQUEST_CODE_FOR_CALENDER_GROUP = 5;
    public static final int PERMISSION_REQUEST_CODE_FOR_AUDIO_GROUP =6;
    public static final int PERMISSION_REQUEST_CODE_FOR_WiFIFINE=7;
    public static final int PERMISSION_REQUEST_CODE_FOR_WiFICHNGESTTATE=8;
    public static final int PERMISSION_REQUEST_CODE_FOR_LOCATION_FOR_WIFI=9;
    public static final int PERMISSION_REQUEST_CODE_FOR_MANAGE_STORAGE_GROUP=10;
    public static final int PERMISSION_REQUEST_CODE_FOR_READ_STORAGE_GROUP=11;

    /**
     * Theft feature
     */


    public static final String GCM_PROJECT_ID = "YOUR_GCM_PROJECT_ID";
    public static final String GET_SECURITY_SETTINGS = "local_melimucourse_theftprev_global_settings";
    // Built from SERVICE_URL as it stands when the class is initialised
    public static final String securityPicUploadURL = ApplicationConstantBase.SERVICE_URL + "/theft-prev/service/theftprevimg.php";
    /**
     * Computed at class load just like securityPicUploadURL; the two differ only in the file name
     * at the end.
     */
    public static final String securitySoundUploadURL = ApplicationConstantBase.SERVICE_URL + "/theft-prev/service/theftprevsnd.php";

    /**
     * Three separate mutable flags; setting one leaves the others as they were.
     */
    public static boolean COURSE_SYNC_FLAG = false;
    public static boolean FILE_SYNC_FLAG = false;
    public static boolean IMAGE_SYNC_FLAG = false;
    /**
     * Financial
     */
    public static final String PAYMENT_TOKEN_CONSTANT_STRING = "YOUR_PAYMENT_TOKEN";
    /**
     * %1$s takes the course id and %2$s the payment token: String.format(coursePaymentRedirect,
     * "12", "abc") gives "/course/payment.php?id=12&payment_token=abc".
     */
    public static final String coursePaymentRedirect = "/course/payment.php?id=%1$s&payment_token=%2$s";
    /**
     * One slot only, for the course id; String.format accepts extra arguments and ignores them.
     */
    public static final String coursePaymentFreeRedirect = "/enrol/index.php?id=%1$s";


    /**
     * Four numbered slots, filled in order with user id, token, the edit-profile value and the
     * redirect URL.
     */
    public static final String editProfileURL = "/loginthroughtoken.php?uid=%1$s&wstoken=%2$s&iseditprofile=%3$s&redirecturl=%4$s";
    /**
     * Two slots, user id and course: formatting with 5 and 7 gives "/user/edit.php?id=5&course=7".
     */
    public static final String editProfileURLRedirect = "/user/edit.php?id=%1$s&course=%2$s";


    /**
     * Private and reachable only through getKey.
     */
    private static final String ecnryptionKey = "YOUR_ENCRYPTION_KEY";
    /**
     * Private and reachable only through getInitializationVector.
     */
    private static final String initializationVector = "YOUR_INITIALIZATION_VECTOR";



    /**
     * Three slots for user id, token and redirect URL, in the same order as the first, second and
     * fourth slots of editProfileURL.
     */
    public static final String requestForEnroll = "/loginthroughtoken.php?uid=%1$s&wstoken=%2$s&redirecturl=%3$s";
    public static final String requestForEnrollRedirect = "/blocks/enrolrequest/index.php";

    /**
     * Two slots, the token first and then the target URL.
     */
    public static final String navigation_url = "/local/talbevel_app/loginthroughtoken.php?referrer=melimutab&wstoken=%1$s&urltogo=%2$s";

    public static final String courseEnrollRedirect = "/course/cr.php";
    /**
     * Declared without an initializer, so it stays null until some code assigns a map; a
     * LinkedHashMap returns its entries in insertion order.
     */
    public static LinkedHashMap<String, ArrayList<DirectionHelpDTO>> mapHelpDirection;

    public static final String getCountryCodesURL = "/countryList.php";

    /**
     * Live class services
     */
    public static final String ADD_LIVECLASS_SERVICE = "mod_schedulergtt_add_class";
    /**
     * The live-class service names share the mod_schedulergtt prefix, and LIVE_CLASS_TYPE further
     * down holds "schedulergtt".
     */
    public static final String UPDATE_LIVECLASS_SERVICE = "mod_schedulergtt_update_class";
    public static final String GET_AVAILABLE_HOSTS = "mod_schedulergtt_available_hosts";
    public static final String GET_BOOKED_SLOTS = "mod_schedulergtt_get_datewise_meetings";

    /**
     * Chat services
     */

    public static final String GET_CHATROOM_POST_DETAIL = "local_melimucourse_get_chat_room_posts";
    public static final String GET_CHATROOM_POST_CHECKSUM = "local_melimucourse_get_chat_post_checksum";
    public static final String GET_CHAT_LOGIN = "local_melimucourse_chat_login";
    public static final String GET_CHAT_LOGOUT = "local_melimucourse_chat_logout";
    public static final String GET_ONLINE_USERS = "local_melimucourse_get_online_users";



    public static final String PUBLISH_COURSE = "talbevel_mod_publish_course";

    /**
     * Lives in the same /local/talbevel_app folder as the file in MAPLE_NOLOGIN_SERVICE.
     */
    public static final String SERVER_UPLOAD_FILES_URL = "/local/talbevel_app/upload_files.php";


    public static final String ASSIGN_LIST_DETAIL = "local_talbevel_app_get_assign_detail";


    public static boolean ESP_AT_LEAST_ONE_PUBLISH = false;

    /**
     * Same path as UPLOAD_ATTACHMENT_SERVICE further down; both are non-final, so either can drift
     * from the other at run time.
     */
    public static String serverShareFileURL = "/attachmentFile.php";


    /**
     * server url for chat post only
     */
    public static final String ADD_CHAT_POST_SERVICE_URL = "/chatFile.php";

    public static final String GET_CHATROOM_CHECKSUM = "local_melimucourse_get_chat_rooms";
    /**
     * Server url for add topic and concept.
     */

    public static String ADD_TOPIC_SERVICE = "talbevel_enrol_create_update_delete_topic";
    /**
     * Non-final like ADD_TOPIC_SERVICE just above; the two names differ only in topic versus
     * concept.
     */
    public static String ADD_CONCEPT_SERVICE = "talbevel_enrol_create_update_delete_concept";



    /**
     * Survey
     */
    public static final String GET_COURSE_SURVEY_MODIFIED_TIME_LIST = "local_melimucourse_get_survey_List";
    public static final String GET_COURSE_SURVEY_QUESTION_CHECKSUM = "local_melimucourse_get_survey_questions_List";
    /**
     * WebService for Getting the course survey detail
     */
    public static final String GET_COURSE_SURVEY_QUESTION_DETAIL = "local_melimucourse_get_survey_question_detail";
    public static String GET_COURSE_SURVEY_DETAIL = "local_melimucourse_get_survey_detail";


    public static final String ADD_QUIZ_QUESTION_SERVICE_URL = "/mod/quizQuesFile.php";
    public static final String ADD_MESSAGE_POST_SERVICE_URL = "/local/melimumessage/messageFile.php";

    /**
     * Apk configuration
     */


    public static String APP_SHARED_PREFS_INFO = "data";
    /**
     * When these names are passed to getSharedPreferences, each one opens its own file; "sign_up"
     * in SIGNUP_SHARED_PREF_NAME and "SIGNUP" in PREFS_NAME_PARENT are two different names,
     * because names are case-sensitive.
     */
    public static String APP_SHARED_PREF_CENTRAL = "central_activtaed";
    /**
     * Action text for a broadcast; the sender and the receiver must use exactly this string.
     */
    public static String fileThreadBroadcast = "com.talbevel.fileSize";

    public static String SIGNUP_SHARED_PREF_NAME = "sign_up";

    /**
     * Installer apk Constants
     */

    public static String PACKAGE_FILTER = "package_filter";
    public static String talbevelFileName = "";
    public static boolean apkinstallStatusMonitor = false;

    /**
     * Starts as null, not as an empty string, so a reader has to handle null before calling
     * methods on it.
     */
    public static String updatedUserName = null;


    /**
     * isWipeData and isWipeDataFlag are the in-memory flags, while wipe_data and wipe_data_flag
     * below hold key names.
     */
    public static boolean isWipeData = false;
    public static boolean isWipeDataFlag = false;
    public static final String wipe_data = "WIPE_DATA_PREF";
    public static final String wipe_data_flag = "WIPE_DATA_FLAG";

    public static boolean CENTRAL_SERVER_DATA_SEND = true;

    public static boolean isHelpEnable = true;
    public static boolean internetFlag = false;
    /**
     * CENTRAL_SERVER_URL and CENTRAL_SERVER_DEVICE_URL below start empty and are mutable, unlike
     * these two final addresses.
     */
    public static final String CENTRAL_SERVER_DEFAULT_URL = "https://central.example/checkstudent.php";
    public static final String CENTRAL_SERVER_AUTHENTICATION_URL = "https://central-staging.example/check_central_user.php";
    public static String CENTRAL_SERVER_URL = "";
    public static String CENTRAL_SERVER_DEVICE_URL = "";
    public static boolean LICENSE_FAIL = false;

    public static String INTERNET_CONNECTION_STRING = "Please check your internet connectivity.";

    public static String EMAIL_SUBJECT = "";

    public static String TO_EMAIL_ID = "";
    public static String EMAIL_MESSAGE = "";
    /**
     * SERVICE_FAIL, SERVICE_SUCCESS and SERVICE_DATA_BLANK are three distinct status strings, so a
     * check for one never matches another.
     */
    public static final String SERVICE_FAIL = "fail";

    public static boolean isRegularSyc = true;

    public static int SELECTEDPOS = 0;

    public static String GET_ACTIVITY_FORUM_DETAIL_LIST = "local_melimucourse_course_topic_activity_detail";
    public static boolean SYNC_FLAG_FILE_DOWNLOAD = false;
    public static boolean COURSE_FINDER_DONE = true;

    public static final long SEVEN_DAYS_TRAIL = 259200000;

    public static String UPLOAD_ATTACHMENT_SERVICE = "/attachmentFile.php";
    public static final String HELP_DESCRIPTION = "HELP";

    /**
     * Service for pending assignment synchronization
     */


    public static String SEND_PENDING_ASSIGNMENTS = "local_talbevel_app_assign_submit";


    public static final String SERVICE_DATA_BLANK = "datablank";
    public static String STUDENT_RESULT_DETAIL = "local_melimucourse_get_student_result_semester";

    public static final String GET_CONFERENCE_POLL_SYNC_SERVICE = "local_melimucourse_confrence_pooling";
    /**
     * Same service name as GET_MENULABEL_LIST on the next line.
     */
    public static String GET_ADMIN_PARTICIPANT_LIST = "local_melimucourse_get_admin_list";
    public static String GET_MENULABEL_LIST = "local_melimucourse_get_admin_list";
    public static final String GET_CON_POLL_STATUS_RESULT_SYNC_SERVICE = "local_melimucourse_confrence_pooling_result";
    /**
     * A path under /stubs, but declared non-final, unlike the final stub paths further up.
     */
    public static String CONFERENCE_ALL_DETAIL = "/stubs/talbevel_get_label.json";
    public static String CONFERENCE_SUBCRIBE_EVENT = "local_melimucourse_enroll_user";
    public static String CONFERENCE_UN_SUBCRIBE_EVENT = "local_melimucourse_unenroll_user";
    public static String CONFERENCE_CONTACT_US_SERVICE = "local_melimucourse_contact_gbsn";

    public static String GET_TALBEVEL_LIVE_CLASS = "/stubs/get_training_data.json";
    public static String TALBEVEL_MAKE_ATTENDEE = "local_talbevel_app_live_classes_attend";
    public static String LIVE_CLASS_TYPE = "schedulergtt";
    public static final String GET_CONFERENCE_POLL_SUBMISSION_SYNC_SERVICE = "local_melimucourse_confrence_pooling_submission";
    public static String COURSE_REPORT_LOG_STATUS = "local_melimucourse_add_log_single_request";
    public static String GET_CONFIGURATION_DETAILS = "local_melimucourse_get_config_params";
    public static String DEVICE_UTILITY_ACTIVATION_DETAILS = "local_melimucourse_validate_online_registration_utility";

    public static final String GET_MODULE_LOCKING_DETAIL="local_melimucourse_get_module_locking_conditions";









    /**
     * Different from TALBEVEL_LOCAL_ADD_FORUM_POST, which names a local_talbevel_app function; the
     * two are separate server entries.
     */
    public static String ADD_FORUM_POST = "local_melimucourse_add_forum_post";
    public static String ASSIGN_LIST = "local_melimucourse_assign_list";


    /**
     * Service get list of all SCORM LIST
     */
    public static String SCORM_LIST = "local_melimucourse_scorm_list";

    /**
     * Service get list of all SCORM detailed LIST
     */
    public static String SCORM_LIST_DETAIL = "local_melimucourse_scorm_detail";

    /**
     * Service for add user comments
     */

    public static String ADD_USER_COMMENTS_SERVER = "local_melimucourse_assign_post_comment";

    public static String RESGISTER_ENROLL_STUDENT_SERVICE = "local_melimucourse_register_and_enroll";
    public static String GET_ALL_ENROLLED_STUDENT_SERVICE = "talbevel_enrol_get_student_list_teacher_courses";
    public static String GET_COUPON_CODE = "local_melimucourse_generate_coupon_code";
    public static String INVITE_STUDENT_COMMISSION_DETAIL = "talbevel_enrol_course_invite_detail";

    /**
     * service for Live Class Details
     */
    public static final String LIVE_CLASS_DETAIL_SERVICE = "mod_schedulergtt_class_details";
    /**
     * Different text from COURSE_PARTICIPANT_LIST, so the two fields name separate server
     * functions.
     */
    public static String GET_PARTICIPANT_LIST_DETAIL = "local_melimucourse_get_course_users";

    /**
     * SYNC_FLAG, HIGH_SYNC_FLAG, MANUAL_SYNC_FLAG and START_SYNC_FLAG are separate fields, so
     * setting one leaves the others unchanged.
     */
    public static boolean SYNC_FLAG = false;
    public static boolean HIGH_SYNC_FLAG = false;


    /**
     * SEND_SYNC_LOG and SEND_SYNC_LOGS on the next line differ only by a trailing s in the field
     * name, yet they name different server functions.
     */
    public static String SEND_SYNC_LOG = "local_melimucourse_device_sync_error_log_insert";
    public static String SEND_SYNC_LOGS= "local_talbevel_app_save_manual_sync_logs";
    public static String GET_ALL_ASSIGNMENT_MARKS_DETAIL = "local_talbevel_app_all_assignments_marks";

    /**
     * Services to get all the messages between the users
     */
    public static String GET_USER_MESSAGES = "local_talbevel_app_message_between_users";

    public static String GET_USER_ALL_MESSAGES="local_talbevel_app_get_conversation_between_users";

    public static String GET_USER_ALL_SEND_MESSAGES="local_melimumessage_user_all_send_message";

    public static String GET_DELETE_MESSAGES="local_talbevel_app_delete_message";

    public static String GET_USER_SEND_ALL_MESSAGES="local_talbevel_app_user_message_add";
    public static String GET_USER_BROADCAST_DETAIL="local_melimucourse_get_broadcast";

    public static String GET_DELETED_ITEM_CHECKSUM = "local_melimucourse_get_deleted_items_checksum";

    public static String GET_DELETED_ITEM_DETAIL = "local_melimucourse_get_deleted_items";

    public static String GET_MOVED_TOPIC_ITEMLIST = "local_melimucourse_get_moved_items";

    public static boolean MANUAL_SYNC_FLAG = false;

    public static String GET_DELETED_PARTICIPANT_CHECKSUM = "local_melimucourse_get_deleted_course_participants_checksum";

    public static String GET_DELETED_PARTICIPANT_DETAIL = "local_melimucourse_get_deleted_course_participants";
    /**
     * Service to send quiz answer to the server
     */

    public static String SEND_QUIZ_ANSWERS_SERVER = "local_melimucourse_quiz_submit";

    /**
     * Service to send Survey  answer to the server
     */

    public static String SEND_SURVEY_ANSWERS = "local_melimucourse_qsurvey_submit";


    /**
     * Service to send data to server
     */
    public static String ASSIGN_POST_COMMENT = "local_melimucourse_assign_post_comment";

    public static String ASSIGN_DELETE_COMMENT = "local_melimucourse_assign_delete_comment";

    public static String ASSIGN_GET_COMMENT = "local_melimucourse_assign_get_comments";


    /**
     * Different from TALBEVEL_LOCAL_ADD_FORUM_DISCUSSION, which names a local_talbevel_app
     * function.
     */
    public static String ADD_FORUM_DISCUSSION = "local_melimucourse_add_forum_discussion";

    public static String SUBSCRIBE_DEVICE_GCM = "local_melimucourse_device_save";

    public static String PASSWORD_CHANGE = "local_talbevel_app_change_password";

    public static String ADD_STICKY_NOTES_SERVER = "local_melimucourse_add_sticky";

    public static String UPDATE_STICKY_NOTES = "local_melimucourse_update_sticky";

    public static String DELETE_STICKY_NOTES_SERVER = "local_melimucourse_delete_sticky";

    public static String SEND_USER_LOCATION_SERVER = "local_melimucourse_user_device_map";

    public static String FORGET_PASSWORD_SERVER = "local_talbevel_app_forgot_password";
    public static String USER_MESSAGE_ADD = "local_melimumessage_user_message_add";

    public static String READ_MESSAGE_STATUS = "local_melimumessage_user_message_mark_read";
    public static String SEND_DEVICE_PREPARED_STATUS = "local_melimucourse_device_prepared_final_status_update";

    public static String SEND_DEVICE_TIMEZONE = "local_melimucourse_user_device_data_update";

    public static String FETCH_DEVICE_HEADER_LOGO= "local_melimucourse_get_user_device_headerlogo";
    /**
     * A relative path, not a service function name, though it sits among function names.
     */
    public static final String SEND_ASSIGNMENT_GRADING = "/talbevel_service_urls/update_grade.php";

    public static String GET_SELECTED_DELETE_LIST = "local_melimumessage_user_message_delete";

    public static String SEND_DEVICE_INFO_SERVER="local_melimucourse_user_hardware_info__update";

    /**
     * These theft-prevention names share the local_melimucourse_theftprev_ prefix with
     * GET_SECURITY_SETTINGS.
     */
    public static String SEND_IMAGE_ALERT = "local_melimucourse_theftprev_imgalert";
    public static String SEND_SOUND_ALERT = "local_melimucourse_theftprev_sndalert";
    public static String SEND_USER_LOG= "local_melimucourse_theftprev_calllog";
    public static String SEND_LOCK_UNLOCK_ACKNOWLEDGE="local_melimucourse_theftprev_erslock";
    public static String SIM_CHANGE_INFO = "local_melimucourse_theftprev_simchange";
    public static String UPDATE_SERVER_INFO = "local_melimucourse_theftprev_message";
    public static String GET_APK_AVAILABLE_VERSION = "local_melimucourse_available_version";


    /**
     * Final, unlike most of the service names around it.
     */
    public static final  String GET_SURVEY_RESPONSE_CHECKSUM = "local_melimucourse_qsurvey_view_response_checksum";
    public static final  String GET_SURVEY_QUESTION_RESPONSE = "local_melimucourse_qsurvey_view_response";


    public static String SEND_CENTRAL_SERVER_INFO = "talbevel_get_user_centralserver_dummyname";
    public static String CENTRAL_SERVER_USER_CHECK = "talbevel_get_usercheck_centralserver_dummyname";
    public static String FILE_DOWNLOAD_DUMMY = "talbevel_get_resource_filedowload_dummyname";
    public static String FILE_DOWNLOAD_DUMMY_DETAIL = "talbevel_get_resource_filedowload_dummyname_detail";

    public static String IMAGE_DOWNLOAD_DUMMY = "talbevel_get_image_filedowload_dummyname";
    public static String IMAGE_DOWNLOAD_DUMMY_DETAIL = "talbevel_get_image_filedowload_dummyname_detail";

    public static String UPLOAD_USER_SYNC_LOG_FILE = "talbevel_get_user_synclogfile_dummyname";
    public static String UPLOAD_USER_PROFILE_PICTURE = "talbevel_get_user_profilepicture_dummyname";
    public static String UPLOAD_USER_FILES = "talbevel_upload_user_files";
    public static String GET_USER_ACTIVATION_TOKEN = "talbevel_get_user_activation_token_dummyname";
    public static String GET_CSS_DOWNLOAD = "talbevel_get_user_downloadcss_dummyname";

    public static String GET_USER_TOKEN = "talbevel_get_user_token_dummyname";

    /**
     * The read value is 1000 greater than connectTimeOutCounterValue on the next line; both are
     * mutable ints.
     */
    public static int readTimeOutCounterValue = 9000;
    public static int connectTimeOutCounterValue = 8000;

    public static String GET_DEVICE_STOLEN_STATUS="local_melimucourse_device_stolen_status";
    public static boolean DEVICE_STOLEN_SERVICE_RUNNING = false;
    public static int lastSelectedIndex = 0;
    /**
     * Both counters start at 0 and are mutable shared state.
     */
    public static int msgPendingCount = 0;
    public static int totalMsgDeliverCount = 0;

    public static boolean surveyHomePressedEvent=false;
    public static boolean quizHomePressedEvent=false;

    /**
     * ActivityName and apk Force update variable
     */
    public static boolean APK_FORCE_FLAG=false;
    /**
     * Two separate flags starting false; setting one does not set the other.
     */
    public static boolean APK_NOTIFICATION_FLAG=false;
    public static String currentClassName = "";
    /**
     * Number of limit for showing the data
     */
    public static final int DATA_LIMIT = 6;
    public static boolean START_SYNC_FLAG = false;
    public static boolean FILE_OPEN_CASE = false;
    /**
     * Starts true, unlike most flags in this class.
     */
    public static boolean dialogapkFlag = true;
    public static String SHARED_PREFS_UPDATE = "talbevel_update";
    public static boolean IS_UPDATE_RUNNING = false;

    /**
     * Style sheet locations
     */
    public static final String URL_CSS_FILE = "/theme/afterburner/talbevel_custom/css/device/style_block.css";
    /**
     * A relative path, like URL_CSS_FILE just above; the two point at different files.
     */
    public static final String URL_CSS_FILE_NEW = "/local/mobile_files/css/style_block.css";

    /**
     * Starts true, while IS_ACTIVITY_RESUMED on the next line starts false.
     */
    public static boolean FROM_NOTIFICATION = true;
    public static boolean IS_ACTIVITY_RESUMED = false;

    /**
     * 900 is 300 times attendanceTime's 3.
     */
    public static int commonAttendanceTime = 900;
    public static int commonUniversityId = 1;

    public static String BBT="biggbanyantree";

    public static String EMAIL_SET = "email_configured";

    public static String AGREEMENT_DONE_SET = "agreement_configured";

    /**
     * A mutable short code, like KIDS_CODE.
     */
    public static String FES= "fes";
    public static String VRUSHKA= "humanbuilder";
    /**
     * Different from FORGET_PASSWORD_SERVER: this one names a local_webservice function and is
     * final, while that one names a local_talbevel_app function and is not.
     */
    public static final String FORGET_PASSWORD = "local_webservice_forgot_password";



}
