package com.talbevel.app.uilib;

import com.talbevel.app.R;
import com.talbevel.app.util.ApplicationUtil;

/**
 * The app resource ids under the name the uilib screens and widgets read them by; every field is the R constant of the same name.
 */
public final class AppResources {

    private AppResources() {
    }

    public static final class color {
        public static final int color_green = R.color.color_green;
    }

    public static final class id {
        public static final int SupportLauncher = R.id.SupportLauncher;
        public static final int all_header = R.id.all_header;
        public static final int click_to_open_url = R.id.click_to_open_url;
        public static final int einput = R.id.einput;
        public static final int emailTxt = R.id.emailTxt;
        public static final int forgotpassword = R.id.forgotpassword;
        public static final int imageTeacherLogo = R.id.imageTeacherLogo;
        public static final int imgSupportLauncher = R.id.imgSupportLauncher;
        public static final int linearLayout1 = R.id.linearLayout1;
        public static final int linearframe = R.id.linearframe;
        public static final int login_gobtn = R.id.login_gobtn;
        public static final int login_header = R.id.login_header;
        public static final int login_signup_imageView = R.id.login_signup_imageView;
        public static final int passwordTxt = R.id.passwordTxt;
        public static final int password_loginButton_divider = R.id.password_loginButton_divider;
        public static final int searchbtnmain = R.id.searchbtnmain;
        public static final int select_country_textView = R.id.select_country_textView;
        public static final int setting = R.id.setting;
        public static final int settingLL = R.id.settingLL;
        public static final int settingsimg = R.id.settingsimg;
        public static final int settingstxt = R.id.settingstxt;
        public static final int studentcode = R.id.studentcode;
        public static final int studentcodeTop = R.id.studentcodeTop;
        public static final int supportLL = R.id.supportLL;
        public static final int supportLaunchertxt = R.id.supportLaunchertxt;
        public static final int talbevel_main_relative_layout = R.id.talbevel_main_relative_layout;
        public static final int talbevel_sign_up_button = R.id.talbevel_sign_up_button;
        public static final int talbevel_sign_up_textView = R.id.talbevel_sign_up_textView;
        public static final int uinput = R.id.uinput;
        public static final int unameTxt = R.id.unameTxt;
        public static final int updatetxt = R.id.updatetxt;
        public static final int username_password_divider = R.id.username_password_divider;
        public static final int zip_code_username_divider = R.id.zip_code_username_divider;
        public static final int zipcodespinner = R.id.zipcodespinner;
    }

    public static final class layout {
        public static final int calendar_activity_list = R.layout.calendar_activity_list;
        public static final int common_attendance_layout = R.layout.common_attendance_layout;
        public static final int fragment_dialog_confirmation = R.layout.fragment_dialog_confirmation;
        public static final int fragment_talbevel_activity_bottom_sheet = R.layout.fragment_talbevel_activity_bottom_sheet;
        public static final int fragment_talbevel_activity_completion_bottom_sheet = R.layout.fragment_talbevel_activity_completion_bottom_sheet;
        public static final int fragment_talbevel_activity_filter = R.layout.fragment_talbevel_activity_filter;
        public static final int fragment_talbevel_all_activities = R.layout.fragment_talbevel_all_activities;
        public static final int fragment_talbevel_all_course_list = R.layout.fragment_talbevel_all_course_list;
        public static final int fragment_talbevel_appearance = R.layout.fragment_talbevel_appearance;
        public static final int fragment_talbevel_course_bottom_sheet = R.layout.fragment_talbevel_course_bottom_sheet;
        public static final int fragment_talbevel_enrollment_expired_bottom_sheet = R.layout.fragment_talbevel_enrollment_expired_bottom_sheet;
        public static final int fragment_talbevel_global_search_list = R.layout.fragment_talbevel_global_search_list;
        public static final int fragment_talbevel_user_guide = R.layout.fragment_talbevel_user_guide;
        public static final int fragment_talbevel_vdo_cipher_player = R.layout.fragment_talbevel_vdo_cipher_player;
        public static final int item_enroll_course = R.layout.item_enroll_course;
        public static final int kid_list_footer = R.layout.kid_list_footer;
        public static final int kids_list_item = R.layout.kids_list_item;
        public static final int layout_activity_filter_item = R.layout.layout_activity_filter_item;
        public static final int snack_bar_download = R.layout.snack_bar_download;
        public static final int sticky_notes_dialog = R.layout.sticky_notes_dialog;
        public static final int sticky_notes_list_item = R.layout.sticky_notes_list_item;
        public static final int studentattendance_list_item = R.layout.studentattendance_list_item;
        public static final int talbevel_activity_item = R.layout.talbevel_activity_item;
        public static final int talbevel_attachment_layout = R.layout.talbevel_attachment_layout;
        public static final int talbevel_commonattendace_dialog = R.layout.talbevel_commonattendace_dialog;
        public static final int talbevel_commonattendance_editdialog = R.layout.talbevel_commonattendance_editdialog;
        public static final int talbevel_course_completion_inner_item = R.layout.talbevel_course_completion_inner_item;
        public static final int talbevel_course_completion_outer_item = R.layout.talbevel_course_completion_outer_item;
        public static final int talbevel_global_searchlist_row = R.layout.talbevel_global_searchlist_row;
        public static final int talbevel_greeting_activity_list = R.layout.talbevel_greeting_activity_list;
        public static final int talbevel_lang_row = R.layout.talbevel_lang_row;
        public static final int talbevel_language_dialog = R.layout.talbevel_language_dialog;
        public static final int talbevel_list_row = R.layout.talbevel_list_row;
        public static final int talbevel_main = R.layout.talbevel_main;
        public static final int talbevel_participant_list_own = R.layout.talbevel_participant_list_own;
        public static final int talbevel_participant_list_row = R.layout.talbevel_participant_list_row;
        public static final int talbevel_popup_dialog_student = R.layout.talbevel_popup_dialog_student;
        public static final int talbevel_popup_dialog_university = R.layout.talbevel_popup_dialog_university;
        public static final int talbevel_scorm_webview = R.layout.talbevel_scorm_webview;
        public static final int talbevel_sticky_notes_layout = R.layout.talbevel_sticky_notes_layout;
        public static final int talbevel_sync_summary = R.layout.talbevel_sync_summary;
        public static final int teacherattendance_list_item = R.layout.teacherattendance_list_item;
    }

    public static final class string {
        public static final int click_to_open_url = R.string.click_to_open_url;
        public static final int gotext = R.string.gotext;
        public static final int unknown_error = R.string.unknown_error;
    }

    /** The text of a string resource, read through the application context. */
    public static String getAppString(int id) {
        return ApplicationUtil.getApplicatioContext().getString(id);
    }
}
