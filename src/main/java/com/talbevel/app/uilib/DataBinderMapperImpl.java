/*
 * Maps this module's 41 data binding layouts between Android layout resource ids, view tag strings
 * and generated binding classes. getDataBinder turns a layout resource id into a local constant
 * through INTERNAL_LAYOUT_ID_LOOKUP. It then picks the binding class by the exact tag string on
 * the root view: it throws when a known layout has a null or unexpected tag, and returns null for
 * layouts it does not know. getLayoutId goes the other way, from tag string to layout id through
 * InnerLayoutIdLookup, and convertBrIdToString names the four variable ids held in InnerBrLookup.
 * Every table is filled by a static initializer when its class loads, before any method here can
 * read it.
 */
package com.talbevel.app.uilib;

import app.handler.BundleFactory;
import app.ui.list.StringHelper;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.talbevel.app.uilib.databinding.CalendarActivityListBindingImpl;
import com.talbevel.app.uilib.databinding.CommonAttendanceLayoutBindingImpl;
import com.talbevel.app.uilib.databinding.CommonAttendanceLayoutBindingXlargeImpl;
import com.talbevel.app.uilib.databinding.FragmentDialogConfirmationBindingImpl;
import com.talbevel.app.uilib.databinding.FragmentTalbevelActivityBottomSheetBindingImpl;
import com.talbevel.app.uilib.databinding.FragmentTalbevelActivityCompletionBottomSheetBindingImpl;
import com.talbevel.app.uilib.databinding.FragmentTalbevelActivityFilterBindingImpl;
import com.talbevel.app.uilib.databinding.FragmentTalbevelAllActivitiesBindingImpl;
import com.talbevel.app.uilib.databinding.FragmentTalbevelAllCourseListBindingImpl;
import com.talbevel.app.uilib.databinding.FragmentTalbevelAppearanceBindingImpl;
import com.talbevel.app.uilib.databinding.FragmentTalbevelCourseBottomSheetBindingImpl;
import com.talbevel.app.uilib.databinding.FragmentTalbevelEnrollmentExpiredBottomSheetBindingImpl;
import com.talbevel.app.uilib.databinding.FragmentTalbevelGlobalSearchListBindingImpl;
import com.talbevel.app.uilib.databinding.FragmentTalbevelUserGuideBindingImpl;
import com.talbevel.app.uilib.databinding.FragmentTalbevelRalroNiaPlayerBindingImpl;
import com.talbevel.app.uilib.databinding.ItemEnrollCourseBindingImpl;
import com.talbevel.app.uilib.databinding.KidListFooterBindingImpl;
import com.talbevel.app.uilib.databinding.KidsListItemBindingImpl;
import com.talbevel.app.uilib.databinding.LayoutActivityFilterItemBindingImpl;
import com.talbevel.app.uilib.databinding.TalbevelActivityItemBindingImpl;
import com.talbevel.app.uilib.databinding.TalbevelAttachmentLayoutBindingImpl;
import com.talbevel.app.uilib.databinding.TalbevelCommonattendaceDialogBindingImpl;
import com.talbevel.app.uilib.databinding.TalbevelCommonattendanceEditdialogBindingImpl;
import com.talbevel.app.uilib.databinding.TalbevelCourseCompletionInnerItemBindingImpl;
import com.talbevel.app.uilib.databinding.TalbevelCourseCompletionOuterItemBindingImpl;
import com.talbevel.app.uilib.databinding.TalbevelGlobalSearchlistRowBindingImpl;
import com.talbevel.app.uilib.databinding.TalbevelGreetingActivityListBindingImpl;
import com.talbevel.app.uilib.databinding.TalbevelLangRowBindingImpl;
import com.talbevel.app.uilib.databinding.TalbevelLanguageDialogBindingImpl;
import com.talbevel.app.uilib.databinding.TalbevelListRowBindingImpl;
import com.talbevel.app.uilib.databinding.TalbevelParticipantListOwnBindingImpl;
import com.talbevel.app.uilib.databinding.TalbevelParticipantListRowBindingImpl;
import com.talbevel.app.uilib.databinding.TalbevelPopupDialogStudentBindingImpl;
import com.talbevel.app.uilib.databinding.TalbevelPopupDialogUniversityBindingImpl;
import com.talbevel.app.uilib.databinding.TalbevelScormWebviewBindingImpl;
import com.talbevel.app.uilib.databinding.TalbevelStickyNotesLayoutBindingImpl;
import com.talbevel.app.uilib.databinding.TalbevelSyncSummaryBindingImpl;
import com.talbevel.app.uilib.databinding.TalbevelSyncSummaryBindingSw320dpImpl;
import com.talbevel.app.uilib.databinding.TalbevelSyncSummaryBindingSw564dpImpl;
import com.talbevel.app.uilib.databinding.SnackBarDownloadBindingImpl;
import com.talbevel.app.uilib.databinding.StickyNotesDialogBindingImpl;
import com.talbevel.app.uilib.databinding.StickyNotesListItemBindingImpl;
import com.talbevel.app.uilib.databinding.StudentattendanceListItemBindingImpl;
import com.talbevel.app.uilib.databinding.TeacherattendanceListItemBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * The layout list exists in several places that must agree: the LAYOUT_ constants,
 * INTERNAL_LAYOUT_ID_LOOKUP, the switch in getDataBinder, the tag keys in InnerLayoutIdLookup and
 * the imports. Adding or renaming a layout means changing every one of them, or getDataBinder
 * either returns null for it or throws on its tag.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
    /**
     * Local layout constants run from 1 to 41 with no gaps. They start at 1 because
     * SparseIntArray.get returns 0 for a key it does not hold, and getDataBinder treats 0 as an
     * unknown layout. A constant of 0 could never reach the switch.
     */
    private static final int LAYOUT_CALENDARACTIVITYLIST = 1;

    private static final int LAYOUT_COMMONATTENDANCELAYOUT = 2;

    private static final int LAYOUT_FRAGMENTDIALOGCONFIRMATION = 3;

    private static final int LAYOUT_FRAGMENTMELIMUACTIVITYBOTTOMSHEET = 4;

    private static final int LAYOUT_FRAGMENTMELIMUACTIVITYCOMPLETIONBOTTOMSHEET = 5;

    private static final int LAYOUT_FRAGMENTMELIMUACTIVITYFILTER = 6;

    private static final int LAYOUT_FRAGMENTMELIMUALLACTIVITIES = 7;

    private static final int LAYOUT_FRAGMENTMELIMUALLCOURSELIST = 8;

    private static final int LAYOUT_FRAGMENTMELIMUAPPEARANCE = 9;

    private static final int LAYOUT_FRAGMENTMELIMUCOURSEBOTTOMSHEET = 10;

    private static final int LAYOUT_FRAGMENTMELIMUENROLLMENTEXPIREDBOTTOMSHEET = 11;

    private static final int LAYOUT_FRAGMENTMELIMUGLOBALSEARCHLIST = 12;

    private static final int LAYOUT_FRAGMENTMELIMUUSERGUIDE = 13;

    /**
     * This constant's switch case builds FragmentTalbevelRalroNiaPlayerBindingImpl, whose class
     * name does not follow the layout name fragment_talbevel_vdo_cipher_player, so searching by
     * layout name will not find the class.
     */
    private static final int LAYOUT_FRAGMENTMELIMUVDOCIPHERPLAYER = 14;

    private static final int LAYOUT_ITEMENROLLCOURSE = 15;

    private static final int LAYOUT_KIDLISTFOOTER = 16;

    private static final int LAYOUT_KIDSLISTITEM = 17;

    private static final int LAYOUT_LAYOUTACTIVITYFILTERITEM = 18;

    private static final int LAYOUT_MELIMUACTIVITYITEM = 19;

    private static final int LAYOUT_MELIMUATTACHMENTLAYOUT = 20;

    /**
     * The spelling "commonattendace" here matches the layout resource name, the tag string and the
     * InnerLayoutIdLookup key exactly. The three are compared as text, so they must stay
     * identical.
     */
    private static final int LAYOUT_MELIMUCOMMONATTENDACEDIALOG = 21;

    private static final int LAYOUT_MELIMUCOMMONATTENDANCEEDITDIALOG = 22;

    private static final int LAYOUT_MELIMUCOURSECOMPLETIONINNERITEM = 23;

    private static final int LAYOUT_MELIMUCOURSECOMPLETIONOUTERITEM = 24;

    private static final int LAYOUT_MELIMUGLOBALSEARCHLISTROW = 25;

    private static final int LAYOUT_MELIMUGREETINGACTIVITYLIST = 26;

    private static final int LAYOUT_MELIMULANGROW = 27;

    private static final int LAYOUT_MELIMULANGUAGEDIALOG = 28;

    private static final int LAYOUT_MELIMULISTROW = 29;

    private static final int LAYOUT_MELIMUPARTICIPANTLISTOWN = 30;

    private static final int LAYOUT_MELIMUPARTICIPANTLISTROW = 31;

    private static final int LAYOUT_MELIMUPOPUPDIALOGSTUDENT = 32;

    private static final int LAYOUT_MELIMUPOPUPDIALOGUNIVERSITY = 33;

    private static final int LAYOUT_MELIMUSCORMWEBVIEW = 34;

    private static final int LAYOUT_MELIMUSTICKYNOTESLAYOUT = 35;

    private static final int LAYOUT_MELIMUSYNCSUMMARY = 36;

    private static final int LAYOUT_SNACKBARDOWNLOAD = 37;

    private static final int LAYOUT_STICKYNOTESDIALOG = 38;

    private static final int LAYOUT_STICKYNOTESLISTITEM = 39;

    private static final int LAYOUT_STUDENTATTENDANCELISTITEM = 40;

    /**
     * This is the highest constant, and it equals the capacity given to INTERNAL_LAYOUT_ID_LOOKUP
     * below.
     */
    private static final int LAYOUT_TEACHERATTENDANCELISTITEM = 41;

    /**
     * Keys are AppResources layout resource ids, and values are the local constants above. The
     * lookup turns large, scattered resource ids into the small contiguous numbers the switch in
     * getDataBinder dispatches on. SparseIntArray.put replaces the value on a duplicate key, so
     * two layouts sharing a resource id would leave only the later constant.
     */
    private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(41);

    static {
        // Runs once when the class is initialized, so the lookup is complete before getDataBinder
        // can be called. For example, after this block,
        // get(AppResources.layout.calendar_activity_list) returns 1 and get of any unlisted id
        // returns 0.
        INTERNAL_LAYOUT_ID_LOOKUP.put(AppResources.layout.calendar_activity_list, LAYOUT_CALENDARACTIVITYLIST);
        INTERNAL_LAYOUT_ID_LOOKUP.put(AppResources.layout.common_attendance_layout, LAYOUT_COMMONATTENDANCELAYOUT);
        INTERNAL_LAYOUT_ID_LOOKUP.put(AppResources.layout.fragment_dialog_confirmation, LAYOUT_FRAGMENTDIALOGCONFIRMATION);
        INTERNAL_LAYOUT_ID_LOOKUP.put(AppResources.layout.fragment_talbevel_activity_bottom_sheet, LAYOUT_FRAGMENTMELIMUACTIVITYBOTTOMSHEET);
        INTERNAL_LAYOUT_ID_LOOKUP.put(AppResources.layout.fragment_talbevel_activity_completion_bottom_sheet, LAYOUT_FRAGMENTMELIMUACTIVITYCOMPLETIONBOTTOMSHEET);
        INTERNAL_LAYOUT_ID_LOOKUP.put(AppResources.layout.fragment_talbevel_activity_filter, LAYOUT_FRAGMENTMELIMUACTIVITYFILTER);
        INTERNAL_LAYOUT_ID_LOOKUP.put(AppResources.layout.fragment_talbevel_all_activities, LAYOUT_FRAGMENTMELIMUALLACTIVITIES);
        INTERNAL_LAYOUT_ID_LOOKUP.put(AppResources.layout.fragment_talbevel_all_course_list, LAYOUT_FRAGMENTMELIMUALLCOURSELIST);
        INTERNAL_LAYOUT_ID_LOOKUP.put(AppResources.layout.fragment_talbevel_appearance, LAYOUT_FRAGMENTMELIMUAPPEARANCE);
        INTERNAL_LAYOUT_ID_LOOKUP.put(AppResources.layout.fragment_talbevel_course_bottom_sheet, LAYOUT_FRAGMENTMELIMUCOURSEBOTTOMSHEET);
        INTERNAL_LAYOUT_ID_LOOKUP.put(AppResources.layout.fragment_talbevel_enrollment_expired_bottom_sheet, LAYOUT_FRAGMENTMELIMUENROLLMENTEXPIREDBOTTOMSHEET);
        INTERNAL_LAYOUT_ID_LOOKUP.put(AppResources.layout.fragment_talbevel_global_search_list, LAYOUT_FRAGMENTMELIMUGLOBALSEARCHLIST);
        INTERNAL_LAYOUT_ID_LOOKUP.put(AppResources.layout.fragment_talbevel_user_guide, LAYOUT_FRAGMENTMELIMUUSERGUIDE);
        INTERNAL_LAYOUT_ID_LOOKUP.put(AppResources.layout.fragment_talbevel_vdo_cipher_player, LAYOUT_FRAGMENTMELIMUVDOCIPHERPLAYER);
        INTERNAL_LAYOUT_ID_LOOKUP.put(AppResources.layout.item_enroll_course, LAYOUT_ITEMENROLLCOURSE);
        INTERNAL_LAYOUT_ID_LOOKUP.put(AppResources.layout.kid_list_footer, LAYOUT_KIDLISTFOOTER);
        INTERNAL_LAYOUT_ID_LOOKUP.put(AppResources.layout.kids_list_item, LAYOUT_KIDSLISTITEM);
        INTERNAL_LAYOUT_ID_LOOKUP.put(AppResources.layout.layout_activity_filter_item, LAYOUT_LAYOUTACTIVITYFILTERITEM);
        INTERNAL_LAYOUT_ID_LOOKUP.put(AppResources.layout.talbevel_activity_item, LAYOUT_MELIMUACTIVITYITEM);
        INTERNAL_LAYOUT_ID_LOOKUP.put(AppResources.layout.talbevel_attachment_layout, LAYOUT_MELIMUATTACHMENTLAYOUT);
        INTERNAL_LAYOUT_ID_LOOKUP.put(AppResources.layout.talbevel_commonattendace_dialog, LAYOUT_MELIMUCOMMONATTENDACEDIALOG);
        INTERNAL_LAYOUT_ID_LOOKUP.put(AppResources.layout.talbevel_commonattendance_editdialog, LAYOUT_MELIMUCOMMONATTENDANCEEDITDIALOG);
        INTERNAL_LAYOUT_ID_LOOKUP.put(AppResources.layout.talbevel_course_completion_inner_item, LAYOUT_MELIMUCOURSECOMPLETIONINNERITEM);
        INTERNAL_LAYOUT_ID_LOOKUP.put(AppResources.layout.talbevel_course_completion_outer_item, LAYOUT_MELIMUCOURSECOMPLETIONOUTERITEM);
        INTERNAL_LAYOUT_ID_LOOKUP.put(AppResources.layout.talbevel_global_searchlist_row, LAYOUT_MELIMUGLOBALSEARCHLISTROW);
        INTERNAL_LAYOUT_ID_LOOKUP.put(AppResources.layout.talbevel_greeting_activity_list, LAYOUT_MELIMUGREETINGACTIVITYLIST);
        INTERNAL_LAYOUT_ID_LOOKUP.put(AppResources.layout.talbevel_lang_row, LAYOUT_MELIMULANGROW);
        INTERNAL_LAYOUT_ID_LOOKUP.put(AppResources.layout.talbevel_language_dialog, LAYOUT_MELIMULANGUAGEDIALOG);
        INTERNAL_LAYOUT_ID_LOOKUP.put(AppResources.layout.talbevel_list_row, LAYOUT_MELIMULISTROW);
        INTERNAL_LAYOUT_ID_LOOKUP.put(AppResources.layout.talbevel_participant_list_own, LAYOUT_MELIMUPARTICIPANTLISTOWN);
        INTERNAL_LAYOUT_ID_LOOKUP.put(AppResources.layout.talbevel_participant_list_row, LAYOUT_MELIMUPARTICIPANTLISTROW);
        INTERNAL_LAYOUT_ID_LOOKUP.put(AppResources.layout.talbevel_popup_dialog_student, LAYOUT_MELIMUPOPUPDIALOGSTUDENT);
        INTERNAL_LAYOUT_ID_LOOKUP.put(AppResources.layout.talbevel_popup_dialog_university, LAYOUT_MELIMUPOPUPDIALOGUNIVERSITY);
        INTERNAL_LAYOUT_ID_LOOKUP.put(AppResources.layout.talbevel_scorm_webview, LAYOUT_MELIMUSCORMWEBVIEW);
        INTERNAL_LAYOUT_ID_LOOKUP.put(AppResources.layout.talbevel_sticky_notes_layout, LAYOUT_MELIMUSTICKYNOTESLAYOUT);
        INTERNAL_LAYOUT_ID_LOOKUP.put(AppResources.layout.talbevel_sync_summary, LAYOUT_MELIMUSYNCSUMMARY);
        INTERNAL_LAYOUT_ID_LOOKUP.put(AppResources.layout.snack_bar_download, LAYOUT_SNACKBARDOWNLOAD);
        INTERNAL_LAYOUT_ID_LOOKUP.put(AppResources.layout.sticky_notes_dialog, LAYOUT_STICKYNOTESDIALOG);
        INTERNAL_LAYOUT_ID_LOOKUP.put(AppResources.layout.sticky_notes_list_item, LAYOUT_STICKYNOTESLISTITEM);
        INTERNAL_LAYOUT_ID_LOOKUP.put(AppResources.layout.studentattendance_list_item, LAYOUT_STUDENTATTENDANCELISTITEM);
        INTERNAL_LAYOUT_ID_LOOKUP.put(AppResources.layout.teacherattendance_list_item, LAYOUT_TEACHERATTENDANCELISTITEM);
    }

    /**
     * These are the mappers from the base adapters library and from the com.ralronia.aegis
     * package, for layouts this class does not map. The capacity of 2 matches the two entries
     * added.
     */
    @Override
    public List<DataBinderMapper> collectDependencies() {
        // A new list and new mapper instances are built on each call. Nothing is cached in this
        // class, so callers that need the same instances must keep the returned list themselves.
        ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(2);
        result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
        result.add(new com.ralronia.aegis.DataBinderMapperImpl());
        return result;
    }

    /**
     * Creates the binding for one root view in two steps: resource id to local constant, then tag
     * to class. For example, with layoutId AppResources.layout.calendar_activity_list, the lookup
     * gives 1. A tag of "layout/calendar_activity_list_0" then returns a new
     * CalendarActivityListBindingImpl, while any other non-null tag throws
     * IllegalArgumentException.
     */
    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
        // An id not in the lookup yields 0. Such a call skips the tag check entirely, so an
        // unknown layout with an untagged view returns null instead of throwing.
        int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
        // Only positive results are known layouts; the 0 from an absent key falls through to the
        // final return null.
        if(localizedLayoutId > 0) {
            // The tag is compared only by String equals against literals, so a tag object of any
            // other type matches no case branch and leads to IllegalArgumentException rather than
            // a ClassCastException.
            final Object tag = view.getTag();
            if(tag == null) {
                // A null tag fails with RuntimeException, while a non-null but wrong tag fails
                // later with IllegalArgumentException. A caller can therefore tell an untagged
                // view from a mistagged one by the exception type.
                throw new RuntimeException("view must have a tag");
            }
            // Every value the lookup can return (1 to 41) has a case, and each case either returns
            // or throws. No case falls through to the next one, and there is no default branch; a
            // value without a case would leave the switch and return null.
            switch(localizedLayoutId) {
                case  LAYOUT_CALENDARACTIVITYLIST: {
                    // The literal is the receiver of equals so the comparison cannot throw,
                    // whatever the tag holds. The "_0" suffix is part of the required text.
                    if ("layout/calendar_activity_list_0".equals(tag)) {
                        return new CalendarActivityListBindingImpl(component, view);
                    }
                    // The exception message is built by StringHelper.concatObject from the
                    // received tag and this fixed text, so the log shows what tag actually
                    // arrived.
                    throw new IllegalArgumentException(StringHelper.concatObject(tag, "The tag for calendar_activity_list is invalid. Received: "));
                }
                // common_attendance_layout has a default variant and an xlarge variant, each with
                // its own binding class. The tag alone decides which class is built, for the one
                // layout id.
                case  LAYOUT_COMMONATTENDANCELAYOUT: {
                    if ("layout/common_attendance_layout_0".equals(tag)) {
                        return new CommonAttendanceLayoutBindingImpl(component, view);
                    }
                    // For example, a view tagged "layout-xlarge/common_attendance_layout_0" gets
                    // CommonAttendanceLayoutBindingXlargeImpl. The same layout id with the default
                    // tag gets CommonAttendanceLayoutBindingImpl.
                    if ("layout-xlarge/common_attendance_layout_0".equals(tag)) {
                        return new CommonAttendanceLayoutBindingXlargeImpl(component, view);
                    }
                    // Reached when the tag matches neither variant, for example a tag naming a
                    // different screen-size qualifier.
                    throw new IllegalArgumentException(StringHelper.concatObject(tag, "The tag for common_attendance_layout is invalid. Received: "));
                }
                case  LAYOUT_FRAGMENTDIALOGCONFIRMATION: {
                    if ("layout/fragment_dialog_confirmation_0".equals(tag)) {
                        return new FragmentDialogConfirmationBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException(StringHelper.concatObject(tag, "The tag for fragment_dialog_confirmation is invalid. Received: "));
                }
                // Each call constructs a fresh binding object; two calls for the same view yield
                // two separate instances.
                case  LAYOUT_FRAGMENTMELIMUACTIVITYBOTTOMSHEET: {
                    if ("layout/fragment_talbevel_activity_bottom_sheet_0".equals(tag)) {
                        return new FragmentTalbevelActivityBottomSheetBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException(StringHelper.concatObject(tag, "The tag for fragment_talbevel_activity_bottom_sheet is invalid. Received: "));
                }
                case  LAYOUT_FRAGMENTMELIMUACTIVITYCOMPLETIONBOTTOMSHEET: {
                    if ("layout/fragment_talbevel_activity_completion_bottom_sheet_0".equals(tag)) {
                        return new FragmentTalbevelActivityCompletionBottomSheetBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException(StringHelper.concatObject(tag, "The tag for fragment_talbevel_activity_completion_bottom_sheet is invalid. Received: "));
                }
                case  LAYOUT_FRAGMENTMELIMUACTIVITYFILTER: {
                    if ("layout/fragment_talbevel_activity_filter_0".equals(tag)) {
                        return new FragmentTalbevelActivityFilterBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException(StringHelper.concatObject(tag, "The tag for fragment_talbevel_activity_filter is invalid. Received: "));
                }
                case  LAYOUT_FRAGMENTMELIMUALLACTIVITIES: {
                    if ("layout/fragment_talbevel_all_activities_0".equals(tag)) {
                        return new FragmentTalbevelAllActivitiesBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException(StringHelper.concatObject(tag, "The tag for fragment_talbevel_all_activities is invalid. Received: "));
                }
                case  LAYOUT_FRAGMENTMELIMUALLCOURSELIST: {
                    if ("layout/fragment_talbevel_all_course_list_0".equals(tag)) {
                        return new FragmentTalbevelAllCourseListBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException(StringHelper.concatObject(tag, "The tag for fragment_talbevel_all_course_list is invalid. Received: "));
                }
                case  LAYOUT_FRAGMENTMELIMUAPPEARANCE: {
                    if ("layout/fragment_talbevel_appearance_0".equals(tag)) {
                        return new FragmentTalbevelAppearanceBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException(StringHelper.concatObject(tag, "The tag for fragment_talbevel_appearance is invalid. Received: "));
                }
                case  LAYOUT_FRAGMENTMELIMUCOURSEBOTTOMSHEET: {
                    if ("layout/fragment_talbevel_course_bottom_sheet_0".equals(tag)) {
                        return new FragmentTalbevelCourseBottomSheetBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException(StringHelper.concatObject(tag, "The tag for fragment_talbevel_course_bottom_sheet is invalid. Received: "));
                }
                case  LAYOUT_FRAGMENTMELIMUENROLLMENTEXPIREDBOTTOMSHEET: {
                    if ("layout/fragment_talbevel_enrollment_expired_bottom_sheet_0".equals(tag)) {
                        return new FragmentTalbevelEnrollmentExpiredBottomSheetBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException(StringHelper.concatObject(tag, "The tag for fragment_talbevel_enrollment_expired_bottom_sheet is invalid. Received: "));
                }
                case  LAYOUT_FRAGMENTMELIMUGLOBALSEARCHLIST: {
                    if ("layout/fragment_talbevel_global_search_list_0".equals(tag)) {
                        return new FragmentTalbevelGlobalSearchListBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException(StringHelper.concatObject(tag, "The tag for fragment_talbevel_global_search_list is invalid. Received: "));
                }
                case  LAYOUT_FRAGMENTMELIMUUSERGUIDE: {
                    if ("layout/fragment_talbevel_user_guide_0".equals(tag)) {
                        return new FragmentTalbevelUserGuideBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException(StringHelper.concatObject(tag, "The tag for fragment_talbevel_user_guide is invalid. Received: "));
                }
                case  LAYOUT_FRAGMENTMELIMUVDOCIPHERPLAYER: {
                    if ("layout/fragment_talbevel_vdo_cipher_player_0".equals(tag)) {
                        // The binding class name here differs from the layout name in the tag;
                        // keep this pairing if either is renamed.
                        return new FragmentTalbevelRalroNiaPlayerBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException(StringHelper.concatObject(tag, "The tag for fragment_talbevel_vdo_cipher_player is invalid. Received: "));
                }
                case  LAYOUT_ITEMENROLLCOURSE: {
                    if ("layout/item_enroll_course_0".equals(tag)) {
                        return new ItemEnrollCourseBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException(StringHelper.concatObject(tag, "The tag for item_enroll_course is invalid. Received: "));
                }
                case  LAYOUT_KIDLISTFOOTER: {
                    if ("layout/kid_list_footer_0".equals(tag)) {
                        return new KidListFooterBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException(StringHelper.concatObject(tag, "The tag for kid_list_footer is invalid. Received: "));
                }
                case  LAYOUT_KIDSLISTITEM: {
                    if ("layout/kids_list_item_0".equals(tag)) {
                        return new KidsListItemBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException(StringHelper.concatObject(tag, "The tag for kids_list_item is invalid. Received: "));
                }
                case  LAYOUT_LAYOUTACTIVITYFILTERITEM: {
                    if ("layout/layout_activity_filter_item_0".equals(tag)) {
                        return new LayoutActivityFilterItemBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException(StringHelper.concatObject(tag, "The tag for layout_activity_filter_item is invalid. Received: "));
                }
                // A tag must match in full. "layout/talbevel_activity_item" without the "_0"
                // suffix, or with a different letter case, fails this test and throws below.
                case  LAYOUT_MELIMUACTIVITYITEM: {
                    if ("layout/talbevel_activity_item_0".equals(tag)) {
                        return new TalbevelActivityItemBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException(StringHelper.concatObject(tag, "The tag for talbevel_activity_item is invalid. Received: "));
                }
                case  LAYOUT_MELIMUATTACHMENTLAYOUT: {
                    if ("layout/talbevel_attachment_layout_0".equals(tag)) {
                        return new TalbevelAttachmentLayoutBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException(StringHelper.concatObject(tag, "The tag for talbevel_attachment_layout is invalid. Received: "));
                }
                case  LAYOUT_MELIMUCOMMONATTENDACEDIALOG: {
                    // The tag text keeps the layout's own spelling; it must equal the key in
                    // InnerLayoutIdLookup character for character.
                    if ("layout/talbevel_commonattendace_dialog_0".equals(tag)) {
                        return new TalbevelCommonattendaceDialogBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException(StringHelper.concatObject(tag, "The tag for talbevel_commonattendace_dialog is invalid. Received: "));
                }
                case  LAYOUT_MELIMUCOMMONATTENDANCEEDITDIALOG: {
                    if ("layout/talbevel_commonattendance_editdialog_0".equals(tag)) {
                        return new TalbevelCommonattendanceEditdialogBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException(StringHelper.concatObject(tag, "The tag for talbevel_commonattendance_editdialog is invalid. Received: "));
                }
                case  LAYOUT_MELIMUCOURSECOMPLETIONINNERITEM: {
                    if ("layout/talbevel_course_completion_inner_item_0".equals(tag)) {
                        return new TalbevelCourseCompletionInnerItemBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException(StringHelper.concatObject(tag, "The tag for talbevel_course_completion_inner_item is invalid. Received: "));
                }
                case  LAYOUT_MELIMUCOURSECOMPLETIONOUTERITEM: {
                    if ("layout/talbevel_course_completion_outer_item_0".equals(tag)) {
                        return new TalbevelCourseCompletionOuterItemBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException(StringHelper.concatObject(tag, "The tag for talbevel_course_completion_outer_item is invalid. Received: "));
                }
                case  LAYOUT_MELIMUGLOBALSEARCHLISTROW: {
                    if ("layout/talbevel_global_searchlist_row_0".equals(tag)) {
                        return new TalbevelGlobalSearchlistRowBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException(StringHelper.concatObject(tag, "The tag for talbevel_global_searchlist_row is invalid. Received: "));
                }
                case  LAYOUT_MELIMUGREETINGACTIVITYLIST: {
                    if ("layout/talbevel_greeting_activity_list_0".equals(tag)) {
                        return new TalbevelGreetingActivityListBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException(StringHelper.concatObject(tag, "The tag for talbevel_greeting_activity_list is invalid. Received: "));
                }
                case  LAYOUT_MELIMULANGROW: {
                    if ("layout/talbevel_lang_row_0".equals(tag)) {
                        return new TalbevelLangRowBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException(StringHelper.concatObject(tag, "The tag for talbevel_lang_row is invalid. Received: "));
                }
                case  LAYOUT_MELIMULANGUAGEDIALOG: {
                    if ("layout/talbevel_language_dialog_0".equals(tag)) {
                        return new TalbevelLanguageDialogBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException(StringHelper.concatObject(tag, "The tag for talbevel_language_dialog is invalid. Received: "));
                }
                case  LAYOUT_MELIMULISTROW: {
                    if ("layout/talbevel_list_row_0".equals(tag)) {
                        return new TalbevelListRowBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException(StringHelper.concatObject(tag, "The tag for talbevel_list_row is invalid. Received: "));
                }
                case  LAYOUT_MELIMUPARTICIPANTLISTOWN: {
                    if ("layout/talbevel_participant_list_own_0".equals(tag)) {
                        return new TalbevelParticipantListOwnBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException(StringHelper.concatObject(tag, "The tag for talbevel_participant_list_own is invalid. Received: "));
                }
                case  LAYOUT_MELIMUPARTICIPANTLISTROW: {
                    if ("layout/talbevel_participant_list_row_0".equals(tag)) {
                        return new TalbevelParticipantListRowBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException(StringHelper.concatObject(tag, "The tag for talbevel_participant_list_row is invalid. Received: "));
                }
                case  LAYOUT_MELIMUPOPUPDIALOGSTUDENT: {
                    if ("layout/talbevel_popup_dialog_student_0".equals(tag)) {
                        return new TalbevelPopupDialogStudentBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException(StringHelper.concatObject(tag, "The tag for talbevel_popup_dialog_student is invalid. Received: "));
                }
                case  LAYOUT_MELIMUPOPUPDIALOGUNIVERSITY: {
                    if ("layout/talbevel_popup_dialog_university_0".equals(tag)) {
                        return new TalbevelPopupDialogUniversityBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException(StringHelper.concatObject(tag, "The tag for talbevel_popup_dialog_university is invalid. Received: "));
                }
                case  LAYOUT_MELIMUSCORMWEBVIEW: {
                    if ("layout/talbevel_scorm_webview_0".equals(tag)) {
                        return new TalbevelScormWebviewBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException(StringHelper.concatObject(tag, "The tag for talbevel_scorm_webview is invalid. Received: "));
                }
                case  LAYOUT_MELIMUSTICKYNOTESLAYOUT: {
                    if ("layout/talbevel_sticky_notes_layout_0".equals(tag)) {
                        return new TalbevelStickyNotesLayoutBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException(StringHelper.concatObject(tag, "The tag for talbevel_sticky_notes_layout is invalid. Received: "));
                }
                // talbevel_sync_summary has three variants (default, sw320dp, sw564dp), each with
                // its own binding class. The checks are exact string matches, so their order does
                // not matter.
                case  LAYOUT_MELIMUSYNCSUMMARY: {
                    if ("layout/talbevel_sync_summary_0".equals(tag)) {
                        return new TalbevelSyncSummaryBindingImpl(component, view);
                    }
                    if ("layout-sw320dp/talbevel_sync_summary_0".equals(tag)) {
                        return new TalbevelSyncSummaryBindingSw320dpImpl(component, view);
                    }
                    if ("layout-sw564dp/talbevel_sync_summary_0".equals(tag)) {
                        return new TalbevelSyncSummaryBindingSw564dpImpl(component, view);
                    }
                    // Thrown for any tag outside the three variants. For example,
                    // "layout-sw600dp/talbevel_sync_summary_0" matches none of the checks above
                    // and ends here.
                    throw new IllegalArgumentException(StringHelper.concatObject(tag, "The tag for talbevel_sync_summary is invalid. Received: "));
                }
                case  LAYOUT_SNACKBARDOWNLOAD: {
                    if ("layout/snack_bar_download_0".equals(tag)) {
                        return new SnackBarDownloadBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException(StringHelper.concatObject(tag, "The tag for snack_bar_download is invalid. Received: "));
                }
                case  LAYOUT_STICKYNOTESDIALOG: {
                    if ("layout/sticky_notes_dialog_0".equals(tag)) {
                        return new StickyNotesDialogBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException(StringHelper.concatObject(tag, "The tag for sticky_notes_dialog is invalid. Received: "));
                }
                case  LAYOUT_STICKYNOTESLISTITEM: {
                    if ("layout/sticky_notes_list_item_0".equals(tag)) {
                        return new StickyNotesListItemBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException(StringHelper.concatObject(tag, "The tag for sticky_notes_list_item is invalid. Received: "));
                }
                case  LAYOUT_STUDENTATTENDANCELISTITEM: {
                    // Tags use the layout file name with its underscores, such as
                    // "studentattendance_list_item", not the joined form of the constant name.
                    if ("layout/studentattendance_list_item_0".equals(tag)) {
                        return new StudentattendanceListItemBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException(StringHelper.concatObject(tag, "The tag for studentattendance_list_item is invalid. Received: "));
                }
                case  LAYOUT_TEACHERATTENDANCELISTITEM: {
                    if ("layout/teacherattendance_list_item_0".equals(tag)) {
                        return new TeacherattendanceListItemBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException(StringHelper.concatObject(tag, "The tag for teacherattendance_list_item is invalid. Received: "));
                }
            }
        }
        // Null tells the caller that this mapper has no binding for the given layout id.
        return null;
    }

    /**
     * Overload for a layout that inflates to several root views. For known layouts it only checks
     * that the first view has a tag. It never constructs a binding: every path returns null or
     * throws.
     */
    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views,
            int layoutId) {
        // Guards the views[0] access below; a null or empty array returns null before any lookup.
        if(views == null || views.length == 0) {
            return null;
        }
        int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
        if(localizedLayoutId > 0) {
            // Only the first view's tag is read; tags on views[1] onward are not checked.
            final Object tag = views[0].getTag();
            if(tag == null) {
                // Same failure as the single-view overload, so a null tag on the first view of a
                // known layout throws here too.
                throw new RuntimeException("view must have a tag");
            }
        }
        // Reached both for known layouts whose first view has a tag and for unknown layouts, so
        // callers always get null from this overload.
        return null;
    }

    @Override
    public int getLayoutId(String tag) {
        // A null tag returns 0 without touching the map. Android treats resource id 0 as no
        // resource.
        if (tag == null) {
            return 0;
        }
        // Looks the tag up as an exact String key. For example,
        // "layout-sw564dp/talbevel_sync_summary_0" returns
        // AppResources.layout.talbevel_sync_summary, which is put directly in the static block
        // below.
        Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
        // An unknown tag gives a null Integer. The check maps it to 0 before unboxing, which would
        // otherwise throw NullPointerException.
        return tmpVal == null ? 0 : tmpVal;
    }

    /**
     * Returns the name held for localId in InnerBrLookup. Only ids 0 to 3 are present;
     * SparseArray.get returns null for any other id, so callers must handle null.
     */
    public String convertBrIdToString(int localId) {
        String tmpVal = InnerBrLookup.sKeys.get(localId);
        return tmpVal;
    }

    /**
     * Static table from the four variable ids 0 to 3 to their names. The capacity of 4 equals the
     * number of entries put below.
     */
    public static class InnerBrLookup {
        static final SparseArray<String> sKeys = new SparseArray<String>(4);

        static {
            // Id 0 is "_all". The remaining ids, 1 to 3, name one variable each.
            sKeys.put(0, "_all");
            sKeys.put(1, "dataModel");
            sKeys.put(2, "sticky");
            sKeys.put(3, "student");
        }

        /**
         * A private constructor, so the class only holds the static table and cannot be
         * instantiated.
         */
        private InnerBrLookup() {}
    }

    /**
     * Static table from view tag strings to layout resource ids, read only by getLayoutId. Several
     * tags can map to one id, which is how size variants share a layout.
     */
    public static class InnerLayoutIdLookup {
        /**
         * The capacity of 44 matches the number of tags. There are 41 layouts with one default tag
         * each, plus the xlarge tag for common_attendance_layout and the sw320dp and sw564dp tags
         * for talbevel_sync_summary: 41 + 1 + 2 = 44.
         */
        static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(44);

        static {
            // HashMap.put replaces the value on a repeated key, so a tag listed twice would
            // resolve to the id of its last put.
            sKeys.put("layout/calendar_activity_list_0", AppResources.layout.calendar_activity_list);
            // The resource id is read once into a local and passed twice to
            // BundleFactory.putLayoutPair along with the default and xlarge tags. Both tags are
            // the ones getDataBinder accepts for this layout.
            int commonAttendanceLayout = AppResources.layout.common_attendance_layout;
            BundleFactory.putLayoutPair(commonAttendanceLayout, sKeys, "layout/common_attendance_layout_0", commonAttendanceLayout,
                    "layout-xlarge/common_attendance_layout_0");
            sKeys.put("layout/fragment_dialog_confirmation_0", AppResources.layout.fragment_dialog_confirmation);
            sKeys.put("layout/fragment_talbevel_activity_bottom_sheet_0", AppResources.layout.fragment_talbevel_activity_bottom_sheet);
            sKeys.put("layout/fragment_talbevel_activity_completion_bottom_sheet_0", AppResources.layout.fragment_talbevel_activity_completion_bottom_sheet);
            sKeys.put("layout/fragment_talbevel_activity_filter_0", AppResources.layout.fragment_talbevel_activity_filter);
            sKeys.put("layout/fragment_talbevel_all_activities_0", AppResources.layout.fragment_talbevel_all_activities);
            sKeys.put("layout/fragment_talbevel_all_course_list_0", AppResources.layout.fragment_talbevel_all_course_list);
            sKeys.put("layout/fragment_talbevel_appearance_0", AppResources.layout.fragment_talbevel_appearance);
            sKeys.put("layout/fragment_talbevel_course_bottom_sheet_0", AppResources.layout.fragment_talbevel_course_bottom_sheet);
            sKeys.put("layout/fragment_talbevel_enrollment_expired_bottom_sheet_0", AppResources.layout.fragment_talbevel_enrollment_expired_bottom_sheet);
            sKeys.put("layout/fragment_talbevel_global_search_list_0", AppResources.layout.fragment_talbevel_global_search_list);
            sKeys.put("layout/fragment_talbevel_user_guide_0", AppResources.layout.fragment_talbevel_user_guide);
            // This tag leads, in getDataBinder, to FragmentTalbevelRalroNiaPlayerBindingImpl, even
            // though its text names the vdo_cipher_player layout.
            sKeys.put("layout/fragment_talbevel_vdo_cipher_player_0", AppResources.layout.fragment_talbevel_vdo_cipher_player);
            sKeys.put("layout/item_enroll_course_0", AppResources.layout.item_enroll_course);
            sKeys.put("layout/kid_list_footer_0", AppResources.layout.kid_list_footer);
            sKeys.put("layout/kids_list_item_0", AppResources.layout.kids_list_item);
            sKeys.put("layout/layout_activity_filter_item_0", AppResources.layout.layout_activity_filter_item);
            sKeys.put("layout/talbevel_activity_item_0", AppResources.layout.talbevel_activity_item);
            sKeys.put("layout/talbevel_attachment_layout_0", AppResources.layout.talbevel_attachment_layout);
            sKeys.put("layout/talbevel_commonattendace_dialog_0", AppResources.layout.talbevel_commonattendace_dialog);
            sKeys.put("layout/talbevel_commonattendance_editdialog_0", AppResources.layout.talbevel_commonattendance_editdialog);
            sKeys.put("layout/talbevel_course_completion_inner_item_0", AppResources.layout.talbevel_course_completion_inner_item);
            sKeys.put("layout/talbevel_course_completion_outer_item_0", AppResources.layout.talbevel_course_completion_outer_item);
            sKeys.put("layout/talbevel_global_searchlist_row_0", AppResources.layout.talbevel_global_searchlist_row);
            sKeys.put("layout/talbevel_greeting_activity_list_0", AppResources.layout.talbevel_greeting_activity_list);
            sKeys.put("layout/talbevel_lang_row_0", AppResources.layout.talbevel_lang_row);
            sKeys.put("layout/talbevel_language_dialog_0", AppResources.layout.talbevel_language_dialog);
            sKeys.put("layout/talbevel_list_row_0", AppResources.layout.talbevel_list_row);
            sKeys.put("layout/talbevel_participant_list_own_0", AppResources.layout.talbevel_participant_list_own);
            sKeys.put("layout/talbevel_participant_list_row_0", AppResources.layout.talbevel_participant_list_row);
            sKeys.put("layout/talbevel_popup_dialog_student_0", AppResources.layout.talbevel_popup_dialog_student);
            sKeys.put("layout/talbevel_popup_dialog_university_0", AppResources.layout.talbevel_popup_dialog_university);
            sKeys.put("layout/talbevel_scorm_webview_0", AppResources.layout.talbevel_scorm_webview);
            sKeys.put("layout/talbevel_sticky_notes_layout_0", AppResources.layout.talbevel_sticky_notes_layout);
            // All three talbevel_sync_summary tags must resolve to this one layout id, because
            // getDataBinder tells the variants apart by tag alone. The sw564dp tag is added right
            // after this call.
            int talbevelSyncSummary = AppResources.layout.talbevel_sync_summary;
            BundleFactory.putLayoutPair(talbevelSyncSummary, sKeys, "layout/talbevel_sync_summary_0", talbevelSyncSummary,
                    "layout-sw320dp/talbevel_sync_summary_0");
            // Reuses the same local as the call above, so this third variant tag gets exactly the
            // same id as the other two.
            sKeys.put("layout-sw564dp/talbevel_sync_summary_0", talbevelSyncSummary);
            sKeys.put("layout/snack_bar_download_0", AppResources.layout.snack_bar_download);
            sKeys.put("layout/sticky_notes_dialog_0", AppResources.layout.sticky_notes_dialog);
            sKeys.put("layout/sticky_notes_list_item_0", AppResources.layout.sticky_notes_list_item);
            sKeys.put("layout/studentattendance_list_item_0", AppResources.layout.studentattendance_list_item);
            sKeys.put("layout/teacherattendance_list_item_0", AppResources.layout.teacherattendance_list_item);
        }

        /**
         * A private constructor, so only the static map is used and no instance is ever created.
         */
        private InnerLayoutIdLookup() {}
    }
}
