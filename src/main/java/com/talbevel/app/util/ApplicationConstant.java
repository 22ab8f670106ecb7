/*
 * Gathers the program's shared constants and process-wide state as static members of one class
 * that extends ApplicationConstantBase. Final int fields give numeric codes named after screens,
 * drawer states, theme modes and view positions. Final String fields give action names,
 * configuration and bundle keys, table and column names, and status values. Non-final fields hold
 * defaults and flags that any class can read and overwrite at runtime. The only code that runs is
 * the static initialiser, which sets fields from top to bottom when the class is first
 * initialised; the two folder paths are built during that pass from whatever DBAdapter.ROOT_PATH
 * holds at that moment.
 */
package com.talbevel.app.util;

import com.talbevel.app.database.DBAdapter;

import java.io.File;

/**
 * Only static fields are declared. Reading a compile-time constant, such as a final int or String
 * set from a literal, does not initialise this class, because the value is copied into the caller.
 * Reading any other static field does initialise it, which runs every initialiser below in order.
 */
public class ApplicationConstant extends ApplicationConstantBase {

    /**
     * Static final ints with literal values are compile-time constants. They can serve as switch
     * case labels, and they are copied into the compiled code of every class that reads them, so a
     * changed number takes effect elsewhere only once those classes are recompiled. Values climb
     * by one without gaps from 1 to 65.
     */
    public static final int TALBEVEL_TOPIC_CONTENT_ACTIVITY = 1;
    public static final int TALBEVEL_DIRECTION_HELP = 2;
    public static final int TALBEVEL_COURSE_LIST_ACTIVITY = 3;
    public static final int TALBEVEL_TOPIC_LIST_ACTIVITY = 4;
    public static final int TALBEVEL_FORUM_LIST_ACTIVITY = 5;
    public static final int TALBEVEL_QUIZ_ASSIGNMENT_GRADE_ACTIVITY = 6;
    public static final int TALBEVEL_SUBMIT_ASSIGNMENT_DETAIL_ACTIVITY = 7;
    public static final int BOOK_MARK_LIST_ACTIVITY = 8;
    public static final int TALBEVEL_REQUEST_FOR_ENROLLMENT = 9;
    public static final int TALBEVEL_MESSAGE_FRAGMENT = 10;
    public static final int TALBEVEL_LAUNCHER_FORUM_DISCUSSION_LIST_ACTIVITY = 11;
    public static final int TALBEVEL_CHAT_ROOM_LIST_ACTIVITY = 12;
    public static final int TALBEVEL_FORUM_POST_FRAGMENT = 13;
    public static final int TALBEVEL_PARTICIPANT_LIST_ACTIVITY = 14;
    public static final int TALBEVEL_EVENT_CALENDER = 15;
    public static final int TALBEVEL_SURVEY_ACTIVITY = 16;
    public static final int TALBEVEL_COURSE_TOPIC_PROGRESS_ACTIVITY = 17;
    public static final int TALBEVEL_USER_PROGRESS_GRAPH = 18;
    public static final int TALBEVEL_USER_QUIZ_PROGRESS_GRAPH = 19;
    public static final int TALBEVEL_SURVEY_ATTEMPT_ACTIVITY = 20;
    public static final int TALBEVEL_MAIN_ACTIVITY = 21;
    public static final int TALBEVEL_FORUM_DISCUSSION_LIST_ACTIVITY = 22;
    public static final int TALBEVEL_DISCUSSIONS_WINDOW_ACTIVITY = 23;
    public static final int TALBEVEL_NOTES_FRAGMENT = 24;
    public static final int TALBEVEL_ASSIGNMENT_DETAIL_GRADE_LIST = 25;
    public static final int TALBEVEL_CHAT_MODULE_FRAGMENT = 26;
    public static final int TALBEVEL_SETTING_ACTIVITY = 27;
    public static final int TALBEVEL_PROFILE_EDIT = 28;
    public static final int ACTIVITY_WALL_MAIN_ACTIVITY = 29;
    public static final int TALBEVEL_SITE_SURVEY_ACTIVITY = 30;
    public static final int TALBEVEL_ADD_EVENT_ACTIVITY = 31;
    public static final int TALBEVEL_QUIZ_START_ACTIVITY = 32;
    public static final int TALBEVEL_APP_REGISTRATION_ACTIVITY = 33;
    public static final int TALBEVEL_ACTIVITIES_LIST_ACTIVITY = 34;
    public static final int TALBEVEL_ASSIGNMENT_LIST_ACTIVITY = 35;
    public static final int TALBEVEL_EVENT_TOTAL_LIST_ACTIVITY = 36;
    public static final int TALBEVEL_COMMENT_FRAGMENT = 37;
    public static final int TALBEVEL_SYNC_SUMMARY = 38;
    public static final int TALBEVEL_UPDATE_APK = 39;
    public static final int TALBEVEL_TERMS_AND_CONDITION_FRAGMENT = 40;
    public static final int TALBEVEL_WELCOME_FRAGMENT = 41;

    public static final int TALBEVEL_HELP_WEB_ACTIVITY = 42;
    public static final int TALBEVEL_SURVEY_REVIEW_ACTIVITY = 43;
    public static final int TALBEVEL_QUIZ_ACTIVITY = 44;
    public static final int TALBEVEL_PAGE_LIST_ACTIVITY = 45;
    public static final int HELP_DESCRIPTION = 46;
    public static final int TALBEVEL_FORGOT_PASSWORD = 47;
    public static final int TALBEVEL_SUBMIT_ACTIVITY = 48;
    public static final int TALBEVEL_QUIZ_REVIEW_ACTIVITY = 49;
    public static final int TALBEVEL_FORUM_TOPIC_CONTENT = 50;
    public static final int TALBEVEL_WHITEBOARD_ENDRECORDING_ACTIVITY = 51;
    public static final int TALBEVEL_PINCH_ZOOM_ACTIVITY = 52;
    public static final int TALBEVEL_WHITEBOARD_DRAWING_ACTIVITY = 53;
    public static final int TALBEVEL_ADD_CONTENT_ACTIVITY = 54;
    public static final int TALBEVEL_GRADE_SUBMITTED_MAINACTIONBAR = 55;
    public static final int TALBEVEL_SIGNUP_FRAGMENT = 56;
    public static final int TALBEVEL_COURSE_SEARCH_PAYMENT_THANKYOU = 57;
    public static final int TALBEVEL_ADD_VIDEO_ACTIVITY = 58;
    public static final int TALBEVEL_ADD_AUDIO_ACTIVITY = 59;
    public static final int TALBEVEL_SEARCH_FRAGMENT = 60;
    public static final int TALBEVEL_CREATE_COURSE = 61;
    public static final int TALBEVEL_SIGN_UP_TEACHER = 62;
    public static final int TALBEVEL_ENROLL_STUDENT = 63;
    public static final int TALBEVEL_COURSE_SERACH = 64;
    public static final int TALBEVEL_EXTERNAL_PAGE = 65;
    /**
     * 66 is skipped here and 69 is skipped below, so both numbers are unused. Before picking a new
     * code, check the whole list, because several values in it are shared by two names.
     */
    public static final int TALBEVEL_WHITEBOARD_PREVIEW = 67;
    public static final int TALBEVEL_WHITEBOARD_COUNTDOWN_ACTIVITY = 68;
    public static final int TALBEVEL_ADD_TEACHER_NOTES_ACTIVITY = 70;
    public static final int TALBEVEL_ATTACH_FILE_ACTIVITY = 71;
    public static final int TALBEVEL_ADD_VIDEO_DESCRIPTION_ACTIVITY = 72;
    public static final int TALBEVEL_ADD_AUDIO_DESCRIPTION_ACTIVITY = 73;
    public static final int TALBEVEL_WHITE_BOARD_YOUTUBE_ACTIVITY = 74;
    public static final int TALBEVEL_SAML_LOGIN_FRAGMENT = 75;
    /**
     * Same value, 75, as TALBEVEL_SAML_LOGIN_FRAGMENT. An == test matches either one, and a switch
     * can use only one of the two as a case label, because duplicate case labels don't compile.
     */
    public static final int TALBEVEL_LOGIN_SIGNUP_TEACHER = 75;
    public static final int TALBEVEL_INVITE_STUDENT_FRAGMENT = 76;
    public static final int TALBEVEL_SEARCH_AND_ENROLL_FRAGMENT = 77;
    public static final int TALBEVEL_WHITE_BOARD_CREATE_VIDEO_ACTIVITY = 78;
    public static final int TALBEVEL_WHITE_BOARD_MAIN_ACTIVITY = 79;
    public static final int TALBEVEL_VIDEO_PLAYER = 80;
    public static final int TALBEVEL_LIVE_CLASSES_FRAGMENT = 81;
    /**
     * Same value, 81, as TALBEVEL_LIVE_CLASSES_FRAGMENT, so the two can't be told apart by value and
     * can't both be case labels in one switch.
     */
    public static final int VIDEO_PLAYER_ACTIVITY = 81;
    public static final int TALBEVEL_LIVE_CLASSES_FRAGMENT_DETAIL = 82;
    public static final int TALBEVEL_CREATE_COURSE_QUIZ_FRAGMENT = 83;
    /**
     * Same value, 83, as TALBEVEL_CREATE_COURSE_QUIZ_FRAGMENT, with the same limits on telling them
     * apart and on switch labels.
     */
    public static final int TALBEVEL_ADD_QUIZ = 83;
    /**
     * 84 is given both to this name and to TALBEVEL_ADD_ASSIGNMENT on the next line. An equality
     * test can't tell the two apart, and only one of them can be a case label in a switch.
     */
    public static final int MELIMYU_QUIZ_QUESTION_TYPE_FRAGMENT = 84;
    public static final int TALBEVEL_ADD_ASSIGNMENT = 84;
    public static final int TALBEVEL_SIGNUP_VERIFICATION = 85;
    public static final int CHANGE_PASSWORD = 86;
    public static final int TALBEVEL_REVIEW_ADD_QUIZ_QUESTION = 87;
    public static final int TALBEVEL_CREATE_EASSAY_TYPE_QUIZ_QUESTION_FRAGMENT = 88;
    public static final int TALBEVEL_CREATE_MULTIPLE_CHOICE_QUIZ_QUESTION_FRAGMENT = 89;
    public static final int TALBEVEL_CREATE_SHORT_ANSWER_QUIZ_QUESTION_FRAGMENT = 90;
    public static final int TALBEVEL_CREATE_TRUE_FALSE_TYPE_QUIZ_QUESTION_FRAGMENT = 91;
    public static final int TALBEVEL_ADD_URL_FRAGMENT = 92;
    public static final int TALBEVEL_SELECT_COURSE_TYPE_TAB_FRAGRAMNT = 93;
    public static final int TALBEVEL_ADD_ACTIVITIES = 94;
    public static final int TALBEVEL_ADD_TOPIC = 95;
    public static final int TALBEVEL_PROFESSIONAL_COURSE_FRAGMENT = 96;
    public static final int TALBEVEL_CLOSED_COURSE_PUBLISH_FRAGMENT = 97;
    public static final int TALBEVEL_INSTRUCTOR_LED_PUBLISH_FRAGMENT = 98;
    public static final int TALBEVEL_SELF_PACED_PUBLISH_FRAGMENT = 99;
    public static final int TALBEVEL_PROFESSIONAL_COURSE_TAB_FRAGMENT = 100;
    /**
     * Same value, 100, as TALBEVEL_PROFESSIONAL_COURSE_TAB_FRAGMENT, so only one of the two can be a
     * case label in a switch.
     */
    public static final int TALBEVEL_SELF_INST_COURSE_STUDENT = 100;
    public static final int TALBEVEL_CLOSED_COURSE_TAB_FRAGMENT = 101;
    public static final int TALBEVEL_SELECT_PROFESSIONAL_COURSE_TYPE_FRAGMNT = 102;
    public static final int TALBEVEL_SELECT_CLOSED_COURSE_TYPE_FRAGMENT = 103;
    public static final int TALBEVEL_ADD_CONCEPT = 104;
    public static final int TALBEVEL_CREATE_PROFESSIONAL_COURSE_FRAGMENT = 105;
    public static final int TALBEVEL_ORGANIZATION_LIST_FRAGMENT = 106;
    public static final int TALBEVEL_ORGANIZATION_DETAIL_TAB_FRAGMENT = 107;
    public static final int TALBEVEL_PROFESSIONAL_START_COURSE_FRAGMENT = 108;
    public static final int TALBEVEL_MANAGE_ORGANIZATIONAL_TAB_FRAGRAMNT = 109;
    public static final int TALBEVEL_TEACHER_ATTENDANCE_FRAGMENT = 110;
    public static final int TALBEVEL_TEACHER_ATTENDANCE_SHEET_FRAGMENT = 111;
    public static final int TALBEVEL_COURSE_DOWNLOAD = 112;
    public static final int TALBEVEL_MICRO_LEARNING = 113;

    /**
     * These four codes, 150 to 153, sit in a gap between the screen codes, which stop at 113 and
     * resume at 154 below. Within 114 to 149 the only value used by any int in this class is 123,
     * on OPEN_BROWSER_FROM_QUESTION.
     */
    public static final int RIGHT_NAVIGATION_DRAWER_BOTH_ICON_VISIBLE = 150;
    public static final int RIGHT_NAVIGATION_DRAWER_BOTH_ICON_INVISIBLE = 151;
    public static final int RIGHT_NAVIGATION_DRAWER_HELP_ICON_VISIBLE = 152;
    public static final int RIGHT_NAVIGATION_DRAWER_FORUM_ICON_VISIBLE = 153;
    public static final int TALBEVEL_ATTENDANCE_RECORD = 154;
    public static final int TALBEVEL_MARK_ATTENDANCE = 155;
    public static final int TALBEVEL_MY_ATTENDANCE = 156;
    public static final int TALBEVEL_CENTRAL_SERVER_FRAGMENT = 157;
    public static final int TALBEVEL_CONFERENCE_EVENT_DETAIL = 158;
    public static final int TALBEVEL_CONFERENCE_DETAIL = 159;
    public static final int TALBEVEL_CONFERENCE_SPEAKER_PROFILE = 160;
    public static final int TALBEVEL_CONFERENCE_PARTICIPANT_dETAIL = 161;
    public static final int TALBEVEL_CONFERENCE_EVENT_ACTIVITY_DETAIL = 162;
    public static final int TALBEVEL_CONFERENCE_SPONSOR_LIST = 163;
    public static final int TALBEVEL_CONFERENCE_POLL_SUBMISSION = 164;
    public static final int TALBEVEL_CONFERENCE_POLL_LIST = 165;
    public static final int TALBEVEL_CONFERENCE_SOCIAL_NETWORK = 166;
    public static final int TALBEVEL_CONFERENCE_FOLLOW_GBSN = 167;
    public static final int TALBEVEL_CONFERENCE_CONTACT_US = 168;
    public static final int TALBEVEL_CONFERENCE_SOCIAL_NETWORK_FROM_LEFT = 169;
    public static final int TALBEVEL_COMMUNITY_MEMBERS = 170;
    public static final int TALBEVEL_COMMUNITY_DETAILS = 171;
    public static final int TALBEVEL_CONFERENCE_LOGIN_ACTIVITY = 172;
    public static final int TALBEVEL_CONFERENCE_LIST = 173;
    public static final int TALBEVEL_CONFERENCE_SESSIONS = 174;
    public static final int TALBEVEL_COMMUNITY_LIST_ACTIVITY = 175;
    /**
     * 176 is followed by 178, so 177 is unused.
     */
    public static final int COMMOM_LIST_ACTIVITY = 176;
    public static final int TALBEVEL_ALLCOMMUNITY_LIST_ACTIVITY = 178;
    public static final int TALBEVEL_MYRECORDING_LIST_ACTIVITY = 179;
    public static final int ATTENDANCE_SCANNER_ACTIVITY = 180;
    public static final int ATTENDANCE_START_ACTIVITY = 181;
    public static final int ATTENDANCE_QRCODE_ACTIVITY = 182;
    public static final int TALBEVEL_COMPLIANCE_TAB_ACTIVITY = 183;
    public static final int TALBEVEL_COMPLIANCE_MAIN_ACTIVITY = 184;
    public static final int TALBEVEL_QUIZ_ASSIGN_TAB = 185;
    public static final int TALBEVEL_QUIZ_ASSIGNMENT_GRADE_ACTIVITY_ASSIGN = 186;
    /**
     * 187 is shared with TALBEVEL_FEES_ACTIVITY, and 188 on the next pair is shared by
     * AWARD_DETAIL_SCREEN and TALBEVEL_RESULT_ACTIVITY. Each pair has the same limits on equality
     * tests and switch labels as the other repeated values.
     */
    public static final int AWARD_LIST_ACTIVITY = 187;
    public static final int TALBEVEL_FEES_ACTIVITY = 187;
    public static final int AWARD_DETAIL_SCREEN = 188;
    public static final int TALBEVEL_RESULT_ACTIVITY = 188;
    /**
     * Numbering jumps from 188 to 200 here and then runs without gaps to 213.
     */
    public static final int TALBEVEL_DASHBOARD_FRAGMENT = 200;
    public static final int TALBEVEL_FEE_FRAGMENT = 201;
    public static final int TALBEVEL_RESULT_FRAGMENT = 202;
    public static final int TALBEVEL_TIMETABLE_CALENDER = 203;
    public static final int TALBEVEL_HOMEWORK_FRAGMENT = 204;
    public static final int TALBEVEL_DASHBOARD_NAVIGATOR_FRAGMENT = 205;
    public static final int TALBEVEL_TEACHER_LIST_FRAGMENT = 206;
    public static final int TALBEVEL_TAB_HOMEWORK_FRAGMENT = 207;
    public static final int TALBEVEL_TAB_ACTIVITY_FRAGMENT = 208;
    public static final int TALBEVEL_COMMON_ATTENDANCE = 209;
    public static final int TALBEVEL_SIGNUP_PARENT_FRAGMENT = 210;
    public static final int TALBEVEL_KIDS_DASHBOARD = 211;
    public static final int TALBEVEL_STICKY_NOTES = 212;
    public static final int TALBEVEL_LIVE_CLASS_CREATE_FRAGMEN = 213;
    /**
     * 300 and 500 stand apart from the other runs, and no other int field in this class uses
     * either of them.
     */
    public static final int MAPLE_USER_INFO = 300;
    public static final int TALBEVEL_TOPIC_DESCRIPTION_ACTIVITY = 500;

    /**
     * No other int field in this class holds 123, so this code can share a switch with any of the
     * screen codes without a duplicate label.
     */
    public static final int OPEN_BROWSER_FROM_QUESTION   = 123;
    /**
     * Unlike the constants above, these booleans are not final and start false. They are shared
     * process state that any class can set, and each keeps its last value until it is set again.
     */
    public static boolean BACK_PRESS_FROM_EXTERNAL_PAGE = false;
    public static boolean WEB_BROSER_OPENED = false;

    /**
     * The ACTION_ strings are names that a sender and a receiver must spell identically. Most
     * start with talbevel., while the two internet ones below use a separate com.net prefix.
     */
    public static final String ACTION_COURSE_REFRESH = "talbevel.course.refresh";

    public static final String ACTION_ACTIVITY_REFRESH = "talbevel.activity.refresh";


    public static final String ACTION_GREETING_BADGE_REFRESH = "talbevel.greeting.badge.refresh";
    public static final String ACTION_GREETING_ACTIVITY_REFRESH = "talbevel.greeting.activity.refresh";
    public static final String ACTION_ACTIVITY_COMPLETION = "talbevel.activity.completion";
    public static final String ACTION_TOPIC_REFRESH = "talbevel.course.topic.refresh";
    public static final String ACTION_FORUM_ACTIVITY_REFRESH = "talbevel.activity.forum.refresh";

    public static final String ACTION_SUPPORT_REFRESH = "talbevel.support.refresh";

    public static final String ACTION_INTERNET_DISCONNECTED = "com.net.broadcast.disconnected";

    public static final String ACTION_INTERNET_CONNECTIVITY_CHANGE = "com.net.check.broadcast";
    public static final String ACTION_ASSIGNMENT_FILE_SUBMISSION_REFRESH = "talbevel.activity.assignment.submission";

    /**
     * These are key strings. Changing one changes the key itself, so any entry saved under the old
     * text would not be found through the new value.
     */
    public static final String NOTIFICATION_COUNTER = "notification_counter";
    public static final String CONFIGURATION_KEY_CENTERAL_SERVER_LOGIN_TYPE = "central_server_login_type";
    public static final String CONFIGURATION_KEY_CENTRAL_SERVER_LOGIN_USER = "central_server_login_user";
    public static final String CONFIGURATION_KEY_LAST_LOGOUT_USERNAME = "last_logout_username";
    public static final String CONFIGURATION_KEY_LOGIN_USER_VALUE = "login_user_value";

    /**
     * The auth modes are plain strings. A value read back from storage or a response is a
     * different String object from these literals, so compare with equals rather than ==, because
     * == tests identity and could be false even when the text matches.
     */
    public static final String AUTH_MODE_LMS_LOGIN = "lms_login";
    public static final String AUTH_MODE_MANUAL = "manual";
    public static final String AUTH_MODE_MSLOGIN = "ms_login";
    public static final String AUTH_MODE_SIGNUP = "signup";


    /**
     * Table names are fixed text. Changing one points every user of the constant at a differently
     * named table, and rows already held under the old name stay there.
     */
    public static final String DB_TABLE_MSG_INBOX = "message_inbox";
    public static final String DB_TABLE_GREETING_MSG = "greeting";
    public static final String DB_TABLE_NOTIFICATION_MSG = "notification_message";
    public static final String DB_TABLE_ADMIN_MSG_INBOX = "admin_message_inbox";
    public static final String DB_TABLE_TRAINING_DATA = "training_data";
    public static final String DB_TABLE_RAISE_COMPLAIN_LIST = "raise_complain_list";
    public static final String DB_TABLE_RAISE_COMPLAIN_REPLY = "raise_complain_reply";
    public static final String DB_TABLE_USER_ACTIVITY_GRADE_REPORT = "user_activity_grade_report";
    public static final String DB_TABLE_USER_COURSE_GRADE_REPORT = "user_course_grade_report";
    public static final String DB_TABLE_USER_LIVE_CLASS_REPORT = "user_live_class_report";
    public static final String DB_TABLE_USER_AWARD_AND_ACHIEVEMENT = "award_and_achievement";
    public static final String DB_TABLE_BOOKMARK = "book_mark";

    public static final String DB_TABLE_SYNC_IMAGE = "sync_image";

    // activities completion status
    public static final String DB_TABLE_ACTIVITIES_COMPLETION_STATUS = "activities_completion_status";

    //courses & users data
    public static final String DB_TABLE_COURSE_USER = "course_user";

    public static final String DB_TABLE_COURSE = "course";
    public static final String DB_TABLE_ALL_COURSE = "all_courses";
    public static final String DB_TABLE_USER = "user";

    /**
     * Column names in this class are spread across several blocks and mixed with table names, so
     * the constant's position does not show which table holds the column.
     */
    public static final String DB_COLUMN_USER_SERVER_ID = "user_server_id";
    public static final String DB_COLUMN_PHOTO_URL = "photo_url";
    public static final String   DB_COLUMN_LASTACCESS     = "lastaccess";

    public static final String DB_COLUMN_COUNTRY = "country";
    public static final String DB_COLUMN_PHONE_2 = "phone2";
    public static final String   DB_COLUMN_GROUPS  = "groups";
    public static final String   DB_COLUMN_CITY    = "city";

    //sync table
    public static final String DB_TABLE_SYNC_TABLE = "sync_table";
    /**
     * Like every literal-valued final String here, this value is inlined into callers, so a change
     * needs those callers recompiled.
     */
    public static final String DB_COLUMN_SERVER_UPDATE_FLAG = "server_update_flag";

    //user Certificate Table
    public static final String DB_TABLE_USER_CERTIFICATE = "user_certificate";
    public static final String   DB_COLUMN_ADDRESS = "address";

    //user Device Time Logs Table
    public static final String DB_TABLE_USER_DEVICE_TIME_LOGS = "user_device_time_logs";

    public static final String   DB_COLUMN_CURRENCY  = "currency";


    //my answer table
    public static final String DB_TABLE_MY_ANSWER = "my_answer";

    public static final String   DB_COLUMN_LAST_NAME = "last_name";
    /**
     * This flag is not final and starts false, so it is runtime state and not a constant.
     */
    public static boolean MEMBER_SITE_INFO_COMPLETE = false;

    // Built before FOLDER_NAME is assigned below, so the folder name it is given there is written out here
    public static String MEDIA_SENT_FOLDER = DBAdapter.ROOT_PATH + File.separator + "talbevel" + File.separator + "media" + File.separator + "sent";
    /**
     * The ordering noted above applies here. Static fields initialise from top to
     * bottom, so FOLDER_NAME is still null at this point, and string concatenation writes it as
     * the text "null". Qualifying it as ApplicationConstant.FOLDER_NAME is what lets this forward
     * reference compile, since a bare name would be an illegal forward reference. Both paths are
     * built once, so assigning FOLDER_NAME later does not change them.
     */
    public static String ORG_LOGO_FOLDER = DBAdapter.ROOT_PATH + File.separator + ApplicationConstant.FOLDER_NAME + File.separator + "orglogo" + File.separator;
    /**
     * This is another mutable flag starting false, so its value at any moment depends on what
     * other code last assigned.
     */
    public static boolean QUIZ_BROWSER_OPEN = false;
    /**
     * This is a compile-time constant of 10; no unit is stated for it in this class.
     */
    public static final int   MINIMUM_RECORD_TIME = 10;
    /**
     * 1*60*60 folds at compile time to 3600, so this field and the next both hold 3600.
     */
    public static final int   MINIMUM_RECORD_UPDATE_HOUR = 1*60*60; //One hour in seconds
    public static final int   MINIMUM_RECORD_SEND_HOUR = 1*60*60; //One hour in seconds

    /**
     * These GET_ strings are not final, so they are not copied into callers at compile time. Every
     * read goes through the field, and a runtime assignment changes the value for all later
     * readers. The first and third share one prefix and the second uses another, so the prefix
     * can't be assumed from the field name.
     */
    public static String   GET_QUIZ_REVIEW_MODIFIED_TIME_LIST = "local_melimucourse_get_updated_quiz_attempt_List";
    public static String   GET_QUIZ_REVIEW_DETAIL_LIST = "local_talbevel_app_get_quiz_attempt_detail";
    public static String   GET_QUIZ_QUESTION_DETAIL_LIST = "local_melimucourse_get_quiz_question_detail";


    public static String   GET_SURVEY_RESPONSE_CHECKSUM = "local_melimucourse_qsurvey_view_response_checksum";


    /**
     * Like the other GET_ names, this one is mutable and is read from the field each time.
     */
    public static String   GET_ASSIGNMENT_MODIFIED_TIME_LIST = "local_melimucourse_get_assignment_List";

    public static String   GET_ASSIGNMENT_SUBMIT_STATUS_DATA = "local_melimucourse_course_topic_activity_submitstatus";


    /**
     * This field has a null initialiser, so readers must handle null until some other code assigns
     * it.
     */
    public static  String STACK_NAME = null;
    public static final String STACK_STATUS_FRAGMENT = "boolean_identifier";
    /**
     * ARG_PARAM1 and ARG_PARAM2 hold the texts fragmentname and parameters. Their values, not
     * their generic names, show what each key carries.
     */
    public static final String ARG_PARAM1 = "fragmentname";
    public static final String ARG_PARAM2 = "parameters";

    //forum get server side table data changes
    public static String   GET_FORUM_MODIFIED_TIME_LIST = "local_melimucourse_get_forums_List";
    /**
     * These two checksum names and the forum list name above are mutable strings, the same as the
     * other GET_ fields.
     */
    public static String   GET_FORUM_DISCUSSION_CHECKSUM = "local_melimucourse_get_forum_discussions_checksum";
    public static String   GET_FORUM_DISCUSSION_POST_CHECKSUM = "local_melimucourse_get_discussions_post_checksum";

    /**
     * This is another non-final name string, so it can be reassigned at runtime.
     */
    public static String   ADD_CHAT_POST = "local_melimucourse_add_chat_room_post";

    /**
     * This flag is mutable and starts false.
     */
    public static boolean FILE_CHOOSER = false;
    /**
     * CLICK_TIME is a non-final long set to 1000; no unit is stated in this class.
     */
    public static long CLICK_TIME = 1000;

    //FOR ANALYTICS
    public static String UTM_SOURCE = "organic";
    /**
     * The analytics defaults are mutable. UTM_SOURCE starts as organic and the other three start
     * as None, and any code may overwrite them for the rest of the process.
     */
    public static String  UTM_MEDIUM = "None";
    public static String UTM_CAMPAIGN = "None";
    public static String ORGANIZATION = "None";
    /**
     * These limits are kept as strings and must be parsed before numeric use. Integer.parseInt
     * gives 500, 1 and 0 for the three defaults, and a non-numeric value assigned later would make
     * parseInt throw NumberFormatException.
     */
    public static String ONLINE_TEXT_DEFAULT_WORDLIMIT = "500";
    public static String UPLOAD_FILE_MAXFILESUBMISSIONS = "1";
    public static String UPLOAD_FILE_MAXSUBMISSIONSIZE_BYTES = "0";

    public static boolean FIRST_LOGIN_BACK_PRESS_FROM_COURSE_SEARCH = false;
    /**
     * Each CONVERT_ value is the same text as its field name. Because these fields are not final,
     * they are not compile-time constants and can't be case labels in a switch over strings.
     */
    public static String CONVERT_TO_ONLY_DATE = "CONVERT_TO_ONLY_DATE";
    public static String CONVERT_TO_ONLY_TIME = "CONVERT_TO_ONLY_TIME";
    public static String CONVERT_TO_DATE_TIME = "CONVERT_TO_DATE_TIME";
    /**
     * This is a non-final int holding 100000. It can be changed at runtime, and it can't be used
     * as a switch case label.
     */
    public static int MAKE_LOCAL_SERVER_ID_DIFFRENCE = 100000;

    /**
     * No two values from here through ADD_CHAT_ROOM are equal, so equals on a value picks out
     * exactly one constant in this block.
     */
    public static final String MESSAGE_ARRIVED = "message_arrived";
    public static final String MESSAGE_READ = "message_read";
    public static final String COURSE_ENROLLED = "courseenrolled";
    public static final String COURSE_IN_PROGRESS = "inprogress";
    public static final String COURSE_NOT_STARTED = "notstarted";
    public static final String COURSE_UN_ENROLLED = "course_unenrolled";
    public static final String QUIZ_SUBMITTED_ONLINE = "quiz_submitted_online";
    public static final String QUIZ_SUBMITTED_OFFLINE = "quiz_submited_offline";
    public static final String SURVEY_SUBMITTED_IN_ONLINE_MODE = "survey_submitted_in_onlinemode";
    public static final String SURVEY_SUBMITTED_IN_OFFLINE_MODE = "survey_submitted_in_offlinemode";
    public static final String ASSIGNMENT_SUBMITTED_ONLINE = "assignment_submitted_online";
    public static final String ASSIGNMENT_SUBMITTED_OFFLINE = "assignment_submited_offline";
    public static final String QUIZ_ADDED_SERVER = "quiz_added_server";
    public static final String QUIZ_REMOVED_FROM_SERVER = "quiz_removed_from_server";
    public static final String ASSIGNMENT_ADDED_SERVER = "assignment_added_server";
    public static final String ASSIGNMENT_REMOVED_FROM_SERVER = "assignemnt_removed_from_server";
    public static final String SURVEY_ADDED_FROM_SERVER = "survey_added_from_server";
    public static final String SURVEY_REMOVED_FROM_SERVER = "survey_removed_from_server";
    public static final String FORUM_CREATED_AT_SERVER = "forum_created_at_server";
    public static final String FORUM_DELETED_AT_SERVER = "forum_deleted_at_server";
    public static final String DISCUSSION_ADDED_IN_OFFLINEMODE = "discussion_added_in_offlinemode";
    public static final String DISCUSSION_ADDED_IN_ONLINEMODE = "discussion_added_in_onlinemode";
    public static final String  CHAT_POST_ADDED_SERVER = "chatpost_added_from_server";
    public static final String CHAT_POST_ADDED_LOCALLY = "chatpost_added_locally";
    public static final String CHATROOM_ADDED_FROM_SERVER = "chatroom_added_from_server";

    /**
     * The topic event strings follow the same rule: each value is distinct, and matching must use
     * the exact text.
     */
    public static final String TOPIC_ATTACHMENT_ADDED = "topic_attachment_added";
    public static final String TOPIC_ATTACHMENT_UPDATE = "topic_attachment_update";
    public static final String TOPIC_STICKY_NOTES_ADDED = "topic_sticky_notes_added";
    public static final String TOPIC_STICKY_NOTES_DELETED = "topic_sticky_notes_deleted";

    public static final String TOPIC_ADDED = "topic_added";
    public static final String TOPIC_UPDATE = "topic_update";
    public static final String TOPIC_DELETED = "topic_deleted";
    public static final String TOPIC_HIDEN = "topic_hidden";
    public static final String TOPIC_SHOW = "topic_show";

    /**
     * PERSONALL_EVENT_CREATED holds the text event_created, which carries no "personal" prefix, so
     * search by that text when tracing it.
     */
    public static final String PER_EVENT_COMING_REMINDER = "personal_event_coming_reminder";
    public static final String PERSONALL_EVENT_CREATED = "event_created";

    /**
     * These three strings are distinct from every event value above, including chat_room_added
     * compared with chatroom_added_from_server.
     */
    public static final String ADD_DISCUSSION_WALL_ACTIVITY = "discussion_added_wall";
    public static final String ADD_DISCUSSION_POST_ACTIVITY = "discussion_added_post";
    public static final String ADD_CHAT_ROOM = "chat_room_added";
    //Notifications message constant
    public static final String BUNDLE_FOR_NOTIFICATION = "BUNDLE_FOR_NOTIFICATION";

    public static String GCM_REGISTER_TOKEN_STUDENT = "";

    public static String EXTERNAL_PAGE_HEADER_TEXT = "";
    public static String EXTERNAL_PAGE_URL = "";

    public static final String DB_COLUMN_WALLET_BALANCE = "walletBalance";
    public static final String BUNDLE_KEY_IS_LOGIN_REQUIRED = "is_login_required";

    /**
     * This field has no initialiser, so it is null until some other code assigns it.
     */
    public static  String PROGRAMNAMEValue;

    public static final String BUNDLE_KEY_ASSIGNMENT_NAME = "assignment_name";
    /**
     * COURSE_COMPLETED holds completed and ENROLLED_COURSE holds enrolled. The second differs from
     * COURSE_ENROLLED's courseenrolled above, so those two enrollment strings never match each
     * other under equals.
     */
    public static final String COURSE_COMPLETED = "completed";
    public static final String ENROLLED_COURSE = "enrolled";
    public static final String ENROLL_CLICKED_C_PREF = "enrollclikedpref";

    //intent keys
    public static final String BUNDLE_KEY_COURSE_ID = "course_id";
    /**
     * A bundle key must be the same text where a value is put and where it is read. A mismatch
     * yields the bundle's default for a missing key instead of failing.
     */
    public static final String BUNDLE_KEY_ASSIGNMENT_ID = "assignment_id";
    public static final String BUNDLE_KEY_ASSIGNMENT_DETAILS = "assignment_details";
    public static final String BUNDLE_KEY_TOPIC_ID = "topic_id";
    public static final String BUNDLE_KEY_TOPIC_NAME = "topic_name";
    public static final String BUNDLE_KEY_ASSIGNMEN_SUBMIT_STATUS = "assignment_submitted";
    public static final String BUNDLE_KEY_COURSE_NAME = "course_name";

    //Theme modes
    public static final int DARK_MODE = 1;
    /**
     * The theme modes 1 to 3 and the view positions 1 to 4 below reuse numbers that also name the
     * first screen codes, so only the context a value is passed in shows which group it belongs
     * to.
     */
    public static final int LIGHT_MODE = 2;
    public static final int AUTOMATIC_MODE = 3;

    public static final int VIEW_POSITION_START = 1;
    public static final int VIEW_POSITION_TOP = 2;
    public static final int VIEW_POSITION_END = 3;
    public static final int VIEW_POSITION_BOTTOM = 4;

    /**
     * Unlike the snake_case keys above, this key's text is cmId. It must be written with exactly
     * that letter case wherever it is matched.
     */
    public static final String BUNDLE_KEY_CM_ID = "cmId";

    /**
     * REQUEST_TAG is a mutable String holding the text 0, not an int, so it must be compared as
     * text.
     */
    public static String REQUEST_TAG = "0";

    //Database columns names
    public static final String DB_COLUMN_ID = "id";
    /**
     * These column names are plain text. A column spelled differently in a table definition would
     * not be reached by code that uses these constants.
     */
    public static final String DB_COLUMN_USER_ID = "user_id";
    public static final String DB_COLUMN_USER_NAME = "user_name";
    public static final String DB_COLUMN_FIRST_NAME = "first_name";
    public static final String DB_COLUMN_PASSWORD = "password";
    public static final String DB_COLUMN_TOKEN = "token";
    public static final String DB_COLUMN_EMAIL = "email";
    public static final String DB_COLUMN_PHONE_1 = "phone1";
    public static final String DB_COLUMN_HOME_LATTITUDE = "home_lattitude";
    public static final String DB_COLUMN_HOME_LONGITUDE = "home_longitude";
    public static final String DB_COLUMN_LINKEDIN = "linkedin";
    public static final String DB_COLUMN_TWITTER = "twitter";
    public static final String DB_COLUMN_FACEBOOK = "facebook";
    public static final String DB_COLUMN_IMAGE = "image";
    public static final String DB_COLUMN_IMAGE_UPDATED_FLAG = "image_updated_flag";
    public static final String DB_COLUMN_INTEREST ="interest";
    public static final String DB_COLUMN_DEVICE_PREPARE_ISSYNC = "device_prepare_issync";

    public static final String DB_COLUMN_ROLE = "role";
    public static final String DB_COLUMN_ENROLLED_COURSES = "enrolled_courses";

    public static final String DB_COLUMN_DEVICE_PREPARED_FINAL_STATUS = "device_prepared_final_status";

    public static final String DB_COLUMN_USER_MODIFIED_TIME = "user_modified_time";

    //menus and active plugins DB
    public static final String DB_TABLE_MENUS = "menus";
    /**
     * Table names continue here. DB_TABLE_CONFIGUARATION holds configuration, so the value and not
     * the field name is what a table must be called.
     */
    public static final String DB_TABLE_ACTIVE_PLUGINS = "active_plugins";
    public static final String DB_TABLE_CONFIGUARATION = "configuration";
    public static final String DB_TABLE_COMPANY = "company";

    public static final String DB_TABLE_USER_GUIDE = "user_guide";
    public static final String DB_TABLE_SCORM = "scorm";
    public static final String DB_TABLE_ACTIVITIES = "activities";
    public static final String DB_TABLE_ACTIVITIES_MODULE = "activities_module";
    public static final String DB_TABLE_ACTIVITIES_USER = "activities_users";
    public static final String DB_TABLE_ACTIVITIES_CONFIG = "activities_config";
    public static final String DB_TABLE_FORUM = "forum";
    public static final String DB_TABLE_FORUM_POST = "forum_post";
    public static final String DB_TABLE_FORUM_DISCUSSION = "forum_discusstion";
    public static final String DB_TABLE_QUIZ = "quiz";
    public static final String DB_TABLE_QUIZ_USER = "quiz_user";
    public static final String DB_TABLE_ASSIGNMENT_SUBMIT = "assignment_submit";
    public static final String DB_TABLE_ASSIGNMENT_GRADE_DETAIL = "assignment_grade_detail";
    public static final String DB_TABLE_ASSIGNMENT_GRADE_FILES = "assignment_grade_files";// Grade of assignment in local table.
    public static final String   DB_TABLE_SECURE_VIDEO = "secure_video";
    public static final String   DB_TABLE_USER_SETTING = "user_setting";
    public static final String   DB_TABLE_ANNOUNCEMENTS = "announcements";
    public static final String   DB_TABLE_MODULE_LABEL = "module_label";
    public static final String DB_TABLE_MAPLE_TOPIC = "maple_topic";
    public static final String DB_TABLE_MAPLE_RESOURCE = "maple_resource";
    public static final String DB_TABLE_VIDEO_ACTIVITY = "video_activity";
    public static final String DB_TABLE_USER_CREDIT = "user_credit";

    /**
     * The package and application name fields start as empty strings and are not final, so they
     * hold real values only after other code assigns them.
     */
    public static String APPLICATION_PACKAGE_NAME = "";

    /**
     * This flag is mutable and starts false, like the other runtime flags in this class.
     */
    public static boolean THIRD_PART_INVOKE = false;
    public static String APPLICATION_NAME = "";
    public static String APP_NAME = "";

    /**
     * This assignment runs only after the two folder paths above have already been built. Moving
     * this line above them, or making the field final so that "talbevel" becomes a compile-time
     * constant, would put "talbevel" into ORG_LOGO_FOLDER instead of "null".
     */
    public static String FOLDER_NAME = "talbevel";
    /**
     * These names start empty and are not used by the two folder paths above, which were already
     * fixed during the same initialiser pass.
     */
    public static String UPDATE_FOLDER_NAME = "";
    public static String LOG_FILE_NAME = "";
    public static String DB_NAME = "";
    public static String APPLICATION_LABEL_NAME = "";
    /**
     * These defaults are not final, so other code may replace them at runtime.
     */
    public static String CLIENT_NAME_STUDENT = "University Student";
    public static String STUDENTROLE = "student";

    /**
     * These flags and the current class name are mutable process state. Each starts false or
     * empty, and each holds whatever was last assigned to it.
     */
    public static String currentClassName = "";
    public static boolean PIN_USER = false;
    public static boolean studentClassRoomScreen = false;
    public static boolean TEACHER_NOT_CONNECTED_FLAG = false;
    public static boolean START_SERVICE_FLAG = false;
    public static boolean START_SYNC_FLAG = false;
    public static boolean SYNC_TEMP_FLAG = false;

    /**
     * 2*60*1000 is worked out in int arithmetic as 120000 and then widened to long. The product is
     * far below the int limit, so nothing overflows before the widening.
     */
    public static long ASSIGNMENT_REMINDER_OFLOAD_TIME = 2*60*1000;

    /**
     * This flag is mutable and starts false.
     */
    public static boolean FROM_ASSIGNMENT_VIEW_ONLY = false;

    //for Third party apps

    public static boolean THIRD_PART_INVOKE_NOTIFICATION = false;
    /**
     * This flag and the one above it start false and stay false until other code sets them.
     */
    public static boolean FROM_NOTIFICATION = false;

    /**
     * CHECK_PACKAGE_NAME is a mutable string that holds a value only once other code assigns it.
     */
    public static String CHECK_PACKAGE_NAME =  "";

    /**
     * APP_PARENT_MEMBER holds student, the same text as STUDENTROLE above, so equals can't tell
     * the two fields apart by value.
     */
    public static String APP_PARENT_MEMBER = "student";
    public static String APP_MEMBER = "member";

    /**
     * NAVIGATED_URL is mutable and is read from the field each time, since it is not a
     * compile-time constant.
     */
    public static String NAVIGATED_URL = "";
}
