/*
 * Resolves, for the androidx data binding runtime, which binding class to create for a layout of
 * this module, and turns root tags and variable ids back into layout ids and names. getDataBinder
 * converts an R.layout resource id into a local constant through INTERNAL_LAYOUT_ID_LOOKUP. It
 * then checks the root view's tag against the tag expected for that constant before constructing
 * the binding. getLayoutId runs the other way, from a root tag to a resource id through
 * InnerLayoutIdLookup, and convertBrIdToString reads variable names from InnerBrLookup. All three
 * tables are static, filled once in static initializers and only read afterwards, and ids this
 * class does not know yield null or 0.
 */
package com.talbevel.app.ui;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.talbevel.app.ui.databinding.ActivitiesListItemBindingImpl;
import com.talbevel.app.ui.databinding.ActivityAnnouncementDetailBindingImpl;
import com.talbevel.app.ui.databinding.ActivityListBindingImpl;
import com.talbevel.app.ui.databinding.ActivityNotificationBindingImpl;
import com.talbevel.app.ui.databinding.ActivitynotificationadapterBindingImpl;
import com.talbevel.app.ui.databinding.AddMessageDialogBindingImpl;
import com.talbevel.app.ui.databinding.AnnouncementListItemBindingImpl;
import com.talbevel.app.ui.databinding.AppointmentListBindingImpl;
import com.talbevel.app.ui.databinding.AppointmentadapterBindingImpl;
import com.talbevel.app.ui.databinding.AppointmentsubadapterBindingImpl;
import com.talbevel.app.ui.databinding.BookMarksItemBindingImpl;
import com.talbevel.app.ui.databinding.CertificateListItemBindingImpl;
import com.talbevel.app.ui.databinding.CommListItemBindingImpl;
import com.talbevel.app.ui.databinding.CommunityDetailBindingImpl;
import com.talbevel.app.ui.databinding.CommunityDetailNavigatorBindingImpl;
import com.talbevel.app.ui.databinding.CommunityMemberDetailBindingImpl;
import com.talbevel.app.ui.databinding.CommunityMemberlistBindingImpl;
import com.talbevel.app.ui.databinding.CommunityViewNavigatorBindingImpl;
import com.talbevel.app.ui.databinding.ConfListItemBindingImpl;
import com.talbevel.app.ui.databinding.ConferenceViewNavigatorBindingImpl;
import com.talbevel.app.ui.databinding.CourseCreditPointListBindingImpl;
import com.talbevel.app.ui.databinding.CourseItemBindingImpl;
import com.talbevel.app.ui.databinding.CourseItemGridBindingImpl;
import com.talbevel.app.ui.databinding.CourseListDashBoardBindingImpl;
import com.talbevel.app.ui.databinding.CourseListItemBindingImpl;
import com.talbevel.app.ui.databinding.CourseListItemKidsBindingImpl;
import com.talbevel.app.ui.databinding.CreateAppointmentBindingImpl;
import com.talbevel.app.ui.databinding.CreditPointListBindingImpl;
import com.talbevel.app.ui.databinding.DashboardEventItemBindingImpl;
import com.talbevel.app.ui.databinding.DiscussionChatItemBindingImpl;
import com.talbevel.app.ui.databinding.DiscussionListItemBindingImpl;
import com.talbevel.app.ui.databinding.DownloadingQueueItemBindingImpl;
import com.talbevel.app.ui.databinding.EventListBindingImpl;
import com.talbevel.app.ui.databinding.ForumDetailLayoutBindingImpl;
import com.talbevel.app.ui.databinding.ForumListItemBindingImpl;
import com.talbevel.app.ui.databinding.FragmentBadgeDetailsBindingImpl;
import com.talbevel.app.ui.databinding.FragmentCourseCreditInfoBindingImpl;
import com.talbevel.app.ui.databinding.FragmentCourseListBindingImpl;
import com.talbevel.app.ui.databinding.FragmentForumAttachmentBindingImpl;
import com.talbevel.app.ui.databinding.FragmentLiveSessionInfoBindingImpl;
import com.talbevel.app.ui.databinding.FragmentTalbevelActivityTypeListBindingImpl;
import com.talbevel.app.ui.databinding.FragmentTalbevelAnnouncementBottomsheetBindingImpl;
import com.talbevel.app.ui.databinding.FragmentTalbevelCourseDownloadBindingImpl;
import com.talbevel.app.ui.databinding.FragmentTalbevelDiscussionPostBindingImpl;
import com.talbevel.app.ui.databinding.FragmentTalbevelDownloadBottomsheetBindingImpl;
import com.talbevel.app.ui.databinding.FragmentTalbevelLiveClassDescriptionBindingImpl;
import com.talbevel.app.ui.databinding.FragmentTalbevelMicroLearningBindingImpl;
import com.talbevel.app.ui.databinding.FragmentTalbevelMicroLearningPlayerBindingImpl;
import com.talbevel.app.ui.databinding.FragmentTalbevelNewSupportBindingImpl;
import com.talbevel.app.ui.databinding.FragmentTalbevelNotificationBindingImpl;
import com.talbevel.app.ui.databinding.FragmentTalbevelOfflineRegistrationPageBindingImpl;
import com.talbevel.app.ui.databinding.FragmentTalbevelOnBoardingBindingImpl;
import com.talbevel.app.ui.databinding.FragmentTalbevelPageDetailBindingImpl;
import com.talbevel.app.ui.databinding.FragmentTalbevelReplySupportBindingImpl;
import com.talbevel.app.ui.databinding.FragmentTalbevelResourceDetailBindingImpl;
import com.talbevel.app.ui.databinding.FragmentTalbevelSamlLoginBindingImpl;
import com.talbevel.app.ui.databinding.FragmentTalbevelScormDetailBindingImpl;
import com.talbevel.app.ui.databinding.FragmentTalbevelShowLoginOtpDialogBindingImpl;
import com.talbevel.app.ui.databinding.FragmentTalbevelSportFragmentListBindingImpl;
import com.talbevel.app.ui.databinding.FragmentTalbevelSupportBindingImpl;
import com.talbevel.app.ui.databinding.FragmentTalbevelUserCourseGradeBindingImpl;
import com.talbevel.app.ui.databinding.FragmentSupportDetailsBindingImpl;
import com.talbevel.app.ui.databinding.GeneralLayoutBindingImpl;
import com.talbevel.app.ui.databinding.InfoItemBindingImpl;
import com.talbevel.app.ui.databinding.ItemCourseFormatBindingImpl;
import com.talbevel.app.ui.databinding.ItemCoursePageBindingImpl;
import com.talbevel.app.ui.databinding.ItemSupportListBindingImpl;
import com.talbevel.app.ui.databinding.ItemSupportUserListBindingImpl;
import com.talbevel.app.ui.databinding.ItemUserAchievementBindingImpl;
import com.talbevel.app.ui.databinding.ItemUserActivityGradeBindingImpl;
import com.talbevel.app.ui.databinding.KidsMergedCourseListBindingImpl;
import com.talbevel.app.ui.databinding.KidsMergedCourseListBindingXlargeImpl;
import com.talbevel.app.ui.databinding.KidsMergedCourseListCopyBindingImpl;
import com.talbevel.app.ui.databinding.ListLayoutBindingImpl;
import com.talbevel.app.ui.databinding.LiveClassesRecordingSepratorItemBindingImpl;
import com.talbevel.app.ui.databinding.MapleDashboardBindingImpl;
import com.talbevel.app.ui.databinding.MapleFragmentTopicListBindingImpl;
import com.talbevel.app.ui.databinding.TalbevelComFilterBindingImpl;
import com.talbevel.app.ui.databinding.TalbevelCommonLoginBindingImpl;
import com.talbevel.app.ui.databinding.TalbevelCommonTeacherAttendanceListBindingImpl;
import com.talbevel.app.ui.databinding.TalbevelCommunityListBindingImpl;
import com.talbevel.app.ui.databinding.TalbevelConferenceListBindingImpl;
import com.talbevel.app.ui.databinding.TalbevelEdcoachLoginBindingImpl;
import com.talbevel.app.ui.databinding.TalbevelGroupLoginBindingImpl;
import com.talbevel.app.ui.databinding.TalbevelKidsDashboardBindingImpl;
import com.talbevel.app.ui.databinding.TalbevelRecordingListBindingImpl;
import com.talbevel.app.ui.databinding.TalbevelSportFragmentBindingImpl;
import com.talbevel.app.ui.databinding.TalbevelSportFragmentSpinnerListBindingImpl;
import com.talbevel.app.ui.databinding.TalbevelSportFragmentSpinnerTimeListBindingImpl;
import com.talbevel.app.ui.databinding.MemberItemBindingImpl;
import com.talbevel.app.ui.databinding.MergedCourseListBindingImpl;
import com.talbevel.app.ui.databinding.MergedCourseListItemBindingImpl;
import com.talbevel.app.ui.databinding.MicroLearningItemBindingImpl;
import com.talbevel.app.ui.databinding.NoCourseUiBindingImpl;
import com.talbevel.app.ui.databinding.NotificationItemBindingImpl;
import com.talbevel.app.ui.databinding.QuizAssignTabScreenBindingImpl;
import com.talbevel.app.ui.databinding.RecListItemBindingImpl;
import com.talbevel.app.ui.databinding.RowItemFilterBindingImpl;
import com.talbevel.app.ui.databinding.SessionViewNavigatorBindingImpl;
import com.talbevel.app.ui.databinding.SliderLayoutBindingImpl;
import com.talbevel.app.ui.databinding.SportListItemBindingImpl;
import com.talbevel.app.ui.databinding.TimetableDashboardItemBindingImpl;
import com.talbevel.app.ui.databinding.TopicActivityTypeItemBindingImpl;
import com.talbevel.app.ui.databinding.TopicRowMergedBindingImpl;
import com.talbevel.app.ui.databinding.TopicRowMergedKidsBindingImpl;
import com.talbevel.app.ui.databinding.UniversityListItemBindingImpl;
import com.talbevel.app.ui.databinding.UpcomingEventsItemBindingImpl;
import com.talbevel.app.ui.databinding.UserBadgeListBindingImpl;
import com.talbevel.app.ui.databinding.ZoomDataListBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Maps layout resource ids from com.talbevel.app.ui.R.layout to their data binding classes, and back
 * from root-view tags to those ids. Three tables have to agree: INTERNAL_LAYOUT_ID_LOOKUP
 * (resource id to local constant), the switch in getDataBinder (local constant plus tag to binding
 * class), and InnerLayoutIdLookup (tag to resource id). Adding, renaming or removing a layout
 * means touching all three. If one is left behind, a view either gets no binding (null) or an
 * IllegalArgumentException about an invalid tag.
 */
public class DataBinderMapperImpl extends DataBinderMapper  {

  /**
   * Constants run from 1 to 108 with no gaps, and none is 0. That matters because
   * SparseIntArray.get returns 0 for a missing key, and getDataBinder reads any value not above 0
   * as "not a layout of this module". A new constant must be positive and distinct from all
   * others. Otherwise its layout would either be ignored or would share another layout's switch
   * case.
   */
  private static final int LAYOUT_ACTIVITIESLISTITEM = 1;

  private static final int LAYOUT_ACTIVITYANNOUNCEMENTDETAIL = 2;

  private static final int LAYOUT_ACTIVITYLIST = 3;

  private static final int LAYOUT_ACTIVITYNOTIFICATION = 4;

  private static final int LAYOUT_ACTIVITYNOTIFICATIONADAPTER = 5;

  private static final int LAYOUT_ADDMESSAGEDIALOG = 6;

  private static final int LAYOUT_ANNOUNCEMENTLISTITEM = 7;

  private static final int LAYOUT_APPOINTMENTLIST = 8;

  private static final int LAYOUT_APPOINTMENTADAPTER = 9;

  private static final int LAYOUT_APPOINTMENTSUBADAPTER = 10;

  private static final int LAYOUT_BOOKMARKSITEM = 11;

  private static final int LAYOUT_CERTIFICATELISTITEM = 12;

  private static final int LAYOUT_COMMLISTITEM = 13;

  private static final int LAYOUT_COMMUNITYDETAIL = 14;

  private static final int LAYOUT_COMMUNITYDETAILNAVIGATOR = 15;

  /**
   * Two resource ids map to this value, community_member_detail and
   * activity_community_member_detail, so both reach the same switch case. That case accepts only
   * the tag "layout/community_member_detail_0".
   */
  private static final int LAYOUT_COMMUNITYMEMBERDETAIL = 16;

  private static final int LAYOUT_COMMUNITYMEMBERADAPTER = 17;

  /**
   * Like LAYOUT_COMMUNITYMEMBERDETAIL, this value is the target of two resource ids,
   * community_memberlist and activity_community_memberlist. Once the lookup has run, the constant
   * no longer tells which of the two files was inflated.
   */
  private static final int LAYOUT_COMMUNITYMEMBERLIST = 18;

  private static final int LAYOUT_COMMUNITYVIEWNAVIGATOR = 19;

  private static final int LAYOUT_CONFLISTITEM = 20;

  private static final int LAYOUT_CONFERENCEVIEWNAVIGATOR = 21;

  private static final int LAYOUT_COURSECREDITPOINTLIST = 22;

  private static final int LAYOUT_COURSEITEM = 23;

  private static final int LAYOUT_COURSEITEMGRID = 24;

  private static final int LAYOUT_COURSELISTDASHBOARD = 25;

  private static final int LAYOUT_COURSELISTITEM = 26;

  private static final int LAYOUT_COURSELISTITEMKIDS = 27;

  private static final int LAYOUT_CREATEAPPOINTMENT = 28;

  private static final int LAYOUT_CREDITPOINTLIST = 29;

  private static final int LAYOUT_DASHBOARDEVENTITEM = 30;

  private static final int LAYOUT_DISCUSSIONCHATITEM = 31;

  private static final int LAYOUT_DISCUSSIONLISTITEM = 32;

  private static final int LAYOUT_DOWNLOADINGQUEUEITEM = 33;

  private static final int LAYOUT_EVENTLIST = 34;

  private static final int LAYOUT_FORUMDETAILLAYOUT = 35;

  private static final int LAYOUT_FORUMLISTITEM = 36;

  private static final int LAYOUT_FRAGMENTBADGEDETAILS = 37;

  private static final int LAYOUT_FRAGMENTCOURSECREDITINFO = 38;

  private static final int LAYOUT_FRAGMENTCOURSELIST = 39;

  private static final int LAYOUT_FRAGMENTFORUMATTACHMENT = 40;

  private static final int LAYOUT_FRAGMENTLIVESESSIONINFO = 41;

  /**
   * A constant is tied to its layout only by the put call and the switch case that use it, never
   * by its name. Constants 42 to 62 and 78 to 89 carry names whose prefix differs from the names
   * of their layout files. When editing them, match each one through its put call below rather
   * than by its spelling.
   */
  private static final int LAYOUT_FRAGMENTMELIMUACTIVITYTYPELIST = 42;

  private static final int LAYOUT_FRAGMENTMELIMUANNOUNCEMENTBOTTOMSHEET = 43;

  private static final int LAYOUT_FRAGMENTMELIMUCOURSEDOWNLOAD = 44;

  private static final int LAYOUT_FRAGMENTMELIMUDISCUSSIONPOST = 45;

  private static final int LAYOUT_FRAGMENTMELIMUDOWNLOADBOTTOMSHEET = 46;

  private static final int LAYOUT_FRAGMENTMELIMULIVECLASSDESCRIPTION = 47;

  private static final int LAYOUT_FRAGMENTMELIMUMICROLEARNING = 48;

  private static final int LAYOUT_FRAGMENTMELIMUMICROLEARNINGPLAYER = 49;

  private static final int LAYOUT_FRAGMENTMELIMUNEWSUPPORT = 50;

  private static final int LAYOUT_FRAGMENTMELIMUNOTIFICATION = 51;

  private static final int LAYOUT_FRAGMENTMELIMUOFFLINEREGISTRATIONPAGE = 52;

  private static final int LAYOUT_FRAGMENTMELIMUONBOARDING = 53;

  private static final int LAYOUT_FRAGMENTMELIMUPAGEDETAIL = 54;

  private static final int LAYOUT_FRAGMENTMELIMUREPLYSUPPORT = 55;

  private static final int LAYOUT_FRAGMENTMELIMURESOURCEDETAIL = 56;

  private static final int LAYOUT_FRAGMENTMELIMUSAMLLOGIN = 57;

  private static final int LAYOUT_FRAGMENTMELIMUSCORMDETAIL = 58;

  private static final int LAYOUT_FRAGMENTMELIMUSHOWLOGINOTPDIALOG = 59;

  private static final int LAYOUT_FRAGMENTMELIMUSPORTFRAGMENTLIST = 60;

  private static final int LAYOUT_FRAGMENTMELIMUSUPPORT = 61;

  private static final int LAYOUT_FRAGMENTMELIMUUSERCOURSEGRADE = 62;

  private static final int LAYOUT_FRAGMENTSUPPORTDETAILS = 63;

  private static final int LAYOUT_GENERALLAYOUT = 64;

  private static final int LAYOUT_INFOITEM = 65;

  private static final int LAYOUT_ITEMCOURSEFORMAT = 66;

  private static final int LAYOUT_ITEMCOURSEPAGE = 67;

  private static final int LAYOUT_ITEMSUPPORTLIST = 68;

  private static final int LAYOUT_ITEMSUPPORTUSERLIST = 69;

  private static final int LAYOUT_ITEMUSERACHIEVEMENT = 70;

  private static final int LAYOUT_ITEMUSERACTIVITYGRADE = 71;

  /**
   * One constant serves both the default and the xlarge variant of kids_merged_course_list,
   * because resource qualifiers such as xlarge share one R.layout id. The two variants are told
   * apart only by the root tag, inside the switch.
   */
  private static final int LAYOUT_KIDSMERGEDCOURSELIST = 72;

  private static final int LAYOUT_KIDSMERGEDCOURSELISTCOPY = 73;

  private static final int LAYOUT_LISTLAYOUT = 74;

  private static final int LAYOUT_LIVECLASSESRECORDINGSEPRATORITEM = 75;

  private static final int LAYOUT_MAPLEDASHBOARD = 76;

  private static final int LAYOUT_MAPLEFRAGMENTTOPICLIST = 77;

  private static final int LAYOUT_MELIMUCOMFILTER = 78;

  private static final int LAYOUT_MELIMUCOMMONLOGIN = 79;

  private static final int LAYOUT_MELIMUCOMMONTEACHERATTENDANCELIST = 80;

  private static final int LAYOUT_MELIMUCOMMUNITYLIST = 81;

  private static final int LAYOUT_MELIMUCONFERENCELIST = 82;

  private static final int LAYOUT_MELIMUEDCOACHLOGIN = 83;

  private static final int LAYOUT_MELIMUGROUPLOGIN = 84;

  private static final int LAYOUT_MELIMUKIDSDASHBOARD = 85;

  private static final int LAYOUT_MELIMURECORDINGLIST = 86;

  private static final int LAYOUT_MELIMUSPORTFRAGMENT = 87;

  private static final int LAYOUT_MELIMUSPORTFRAGMENTSPINNERLIST = 88;

  private static final int LAYOUT_MELIMUSPORTFRAGMENTSPINNERTIMELIST = 89;

  private static final int LAYOUT_MERGEDCOURSELIST = 90;

  private static final int LAYOUT_MERGEDCOURSELISTITEM = 91;

  private static final int LAYOUT_MICROLEARNINGITEM = 92;

  private static final int LAYOUT_NOCOURSEUI = 93;

  private static final int LAYOUT_NOTIFICATIONITEM = 94;

  private static final int LAYOUT_QUIZASSIGNTABSCREEN = 95;

  private static final int LAYOUT_RECLISTITEM = 96;

  private static final int LAYOUT_ROWITEMFILTER = 97;

  private static final int LAYOUT_SESSIONVIEWNAVIGATOR = 98;

  private static final int LAYOUT_SLIDERLAYOUT = 99;

  private static final int LAYOUT_SPORTLISTITEM = 100;

  private static final int LAYOUT_TIMETABLEDASHBOARDITEM = 101;

  private static final int LAYOUT_TOPICACTIVITYTYPEITEM = 102;

  private static final int LAYOUT_TOPICROWMERGED = 103;

  private static final int LAYOUT_TOPICROWMERGEDKIDS = 104;

  private static final int LAYOUT_UNIVERSITYLISTITEM = 105;

  private static final int LAYOUT_UPCOMINGEVENTSITEM = 106;

  private static final int LAYOUT_USERBADGELIST = 107;

  /**
   * 108 is the highest value and equals the number of cases in getDataBinder's switch, so each
   * constant has exactly one case. A new layout would take 109.
   */
  private static final int LAYOUT_ZOOMDATALIST = 108;

  /**
   * Maps R.layout resource ids to the local constants above. The initial capacity of 108 is only a
   * sizing hint. The static block puts 110 keys, because two extra resource ids share existing
   * constants, and SparseIntArray grows as needed. Keys are kept sorted and found by binary
   * search, so get takes O(log n) time and needs no boxing of the int values.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(108);

  static {
    // The static block runs once when the class is initialized, before any method can read the
    // table, and nothing writes to the table afterwards. Example: the resource id of
    // activities_list_item maps to 1, so getDataBinder takes case LAYOUT_ACTIVITIESLISTITEM for
    // views inflated from that file.
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.talbevel.app.ui.R.layout.activities_list_item, LAYOUT_ACTIVITIESLISTITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.talbevel.app.ui.R.layout.activity_announcement_detail, LAYOUT_ACTIVITYANNOUNCEMENTDETAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.talbevel.app.ui.R.layout.activity_list, LAYOUT_ACTIVITYLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.talbevel.app.ui.R.layout.activity_notification, LAYOUT_ACTIVITYNOTIFICATION);
    // Trace: the id of activitynotificationadapter becomes 5 here. Case 5 then accepts only
    // "layout/activitynotificationadapter_0" and builds an ActivitynotificationadapterBindingImpl;
    // any other tag with this id throws.
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.talbevel.app.ui.R.layout.activitynotificationadapter, LAYOUT_ACTIVITYNOTIFICATIONADAPTER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.talbevel.app.ui.R.layout.add_message_dialog, LAYOUT_ADDMESSAGEDIALOG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.talbevel.app.ui.R.layout.announcement_list_item, LAYOUT_ANNOUNCEMENTLISTITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.talbevel.app.ui.R.layout.appointment_list, LAYOUT_APPOINTMENTLIST);
    // Example trace: inflating appointmentadapter yields its resource id, this entry turns it into
    // 9, and case 9 accepts only "layout/appointmentadapter_0". The neighbouring
    // appointmentsubadapter has its own id and the value 10. So if its tag arrives together with
    // the id of appointmentadapter, the call throws instead of building the wrong binding.
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.talbevel.app.ui.R.layout.appointmentadapter, LAYOUT_APPOINTMENTADAPTER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.talbevel.app.ui.R.layout.appointmentsubadapter, LAYOUT_APPOINTMENTSUBADAPTER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.talbevel.app.ui.R.layout.book_marks_item, LAYOUT_BOOKMARKSITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.talbevel.app.ui.R.layout.certificate_list_item, LAYOUT_CERTIFICATELISTITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.talbevel.app.ui.R.layout.comm_list_item, LAYOUT_COMMLISTITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.talbevel.app.ui.R.layout.community_detail, LAYOUT_COMMUNITYDETAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.talbevel.app.ui.R.layout.community_detail_navigator, LAYOUT_COMMUNITYDETAILNAVIGATOR);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.talbevel.app.ui.R.layout.community_member_detail, LAYOUT_COMMUNITYMEMBERDETAIL);
    // Resource id of community_memberadapter to 17. Case 17 then demands the tag
    // "layout/community_memberadapter_0" before creating its binding.
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.talbevel.app.ui.R.layout.community_memberadapter, LAYOUT_COMMUNITYMEMBERADAPTER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.talbevel.app.ui.R.layout.community_memberlist, LAYOUT_COMMUNITYMEMBERLIST);
    // the screens inflate these two by the names of their copies (CommunityMemberList, CommunityMemberDetail)
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.talbevel.app.ui.R.layout.activity_community_memberlist, LAYOUT_COMMUNITYMEMBERLIST);
    // A put whose value is already in the table simply adds another key, and SparseIntArray keeps
    // both keys. These two resource ids therefore resolve to the same switch cases as
    // community_memberlist and community_member_detail. A repeated key, by contrast, would
    // overwrite the earlier value without any error.
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.talbevel.app.ui.R.layout.activity_community_member_detail, LAYOUT_COMMUNITYMEMBERDETAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.talbevel.app.ui.R.layout.community_view_navigator, LAYOUT_COMMUNITYVIEWNAVIGATOR);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.talbevel.app.ui.R.layout.conf_list_item, LAYOUT_CONFLISTITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.talbevel.app.ui.R.layout.conference_view_navigator, LAYOUT_CONFERENCEVIEWNAVIGATOR);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.talbevel.app.ui.R.layout.course_credit_point_list, LAYOUT_COURSECREDITPOINTLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.talbevel.app.ui.R.layout.course_item, LAYOUT_COURSEITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.talbevel.app.ui.R.layout.course_item_grid, LAYOUT_COURSEITEMGRID);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.talbevel.app.ui.R.layout.course_list_dash_board, LAYOUT_COURSELISTDASHBOARD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.talbevel.app.ui.R.layout.course_list_item, LAYOUT_COURSELISTITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.talbevel.app.ui.R.layout.course_list_item_kids, LAYOUT_COURSELISTITEMKIDS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.talbevel.app.ui.R.layout.create_appointment, LAYOUT_CREATEAPPOINTMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.talbevel.app.ui.R.layout.credit_point_list, LAYOUT_CREDITPOINTLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.talbevel.app.ui.R.layout.dashboard_event_item, LAYOUT_DASHBOARDEVENTITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.talbevel.app.ui.R.layout.discussion_chat_item, LAYOUT_DISCUSSIONCHATITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.talbevel.app.ui.R.layout.discussion_list_item, LAYOUT_DISCUSSIONLISTITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.talbevel.app.ui.R.layout.downloading_queue_item, LAYOUT_DOWNLOADINGQUEUEITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.talbevel.app.ui.R.layout.event_list, LAYOUT_EVENTLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.talbevel.app.ui.R.layout.forum_detail_layout, LAYOUT_FORUMDETAILLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.talbevel.app.ui.R.layout.forum_list_item, LAYOUT_FORUMLISTITEM);
    // Example: the id of fragment_badge_details becomes 37. Values increase in the order of these
    // put calls, apart from the two extra ids placed after community_memberlist, which reuse 18
    // and 16.
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.talbevel.app.ui.R.layout.fragment_badge_details, LAYOUT_FRAGMENTBADGEDETAILS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.talbevel.app.ui.R.layout.fragment_course_credit_info, LAYOUT_FRAGMENTCOURSECREDITINFO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.talbevel.app.ui.R.layout.fragment_course_list, LAYOUT_FRAGMENTCOURSELIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.talbevel.app.ui.R.layout.fragment_forum_attachment, LAYOUT_FRAGMENTFORUMATTACHMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.talbevel.app.ui.R.layout.fragment_live_session_info, LAYOUT_FRAGMENTLIVESESSIONINFO);
    // Entries may appear in any order, since SparseIntArray sorts its keys on insertion. The order
    // of these put calls has no effect on lookups, only on readability.
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.talbevel.app.ui.R.layout.fragment_talbevel_activity_type_list, LAYOUT_FRAGMENTMELIMUACTIVITYTYPELIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.talbevel.app.ui.R.layout.fragment_talbevel_announcement_bottomsheet, LAYOUT_FRAGMENTMELIMUANNOUNCEMENTBOTTOMSHEET);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.talbevel.app.ui.R.layout.fragment_talbevel_course_download, LAYOUT_FRAGMENTMELIMUCOURSEDOWNLOAD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.talbevel.app.ui.R.layout.fragment_talbevel_discussion_post, LAYOUT_FRAGMENTMELIMUDISCUSSIONPOST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.talbevel.app.ui.R.layout.fragment_talbevel_download_bottomsheet, LAYOUT_FRAGMENTMELIMUDOWNLOADBOTTOMSHEET);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.talbevel.app.ui.R.layout.fragment_talbevel_live_class_description, LAYOUT_FRAGMENTMELIMULIVECLASSDESCRIPTION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.talbevel.app.ui.R.layout.fragment_talbevel_micro_learning, LAYOUT_FRAGMENTMELIMUMICROLEARNING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.talbevel.app.ui.R.layout.fragment_talbevel_micro_learning_player, LAYOUT_FRAGMENTMELIMUMICROLEARNINGPLAYER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.talbevel.app.ui.R.layout.fragment_talbevel_new_support, LAYOUT_FRAGMENTMELIMUNEWSUPPORT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.talbevel.app.ui.R.layout.fragment_talbevel_notification, LAYOUT_FRAGMENTMELIMUNOTIFICATION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.talbevel.app.ui.R.layout.fragment_talbevel_offline_registration_page, LAYOUT_FRAGMENTMELIMUOFFLINEREGISTRATIONPAGE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.talbevel.app.ui.R.layout.fragment_talbevel_on_boarding, LAYOUT_FRAGMENTMELIMUONBOARDING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.talbevel.app.ui.R.layout.fragment_talbevel_page_detail, LAYOUT_FRAGMENTMELIMUPAGEDETAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.talbevel.app.ui.R.layout.fragment_talbevel_reply_support, LAYOUT_FRAGMENTMELIMUREPLYSUPPORT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.talbevel.app.ui.R.layout.fragment_talbevel_resource_detail, LAYOUT_FRAGMENTMELIMURESOURCEDETAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.talbevel.app.ui.R.layout.fragment_talbevel_saml_login, LAYOUT_FRAGMENTMELIMUSAMLLOGIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.talbevel.app.ui.R.layout.fragment_talbevel_scorm_detail, LAYOUT_FRAGMENTMELIMUSCORMDETAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.talbevel.app.ui.R.layout.fragment_talbevel_show_login_otp_dialog, LAYOUT_FRAGMENTMELIMUSHOWLOGINOTPDIALOG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.talbevel.app.ui.R.layout.fragment_talbevel_sport_fragment_list, LAYOUT_FRAGMENTMELIMUSPORTFRAGMENTLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.talbevel.app.ui.R.layout.fragment_talbevel_support, LAYOUT_FRAGMENTMELIMUSUPPORT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.talbevel.app.ui.R.layout.fragment_talbevel_user_course_grade, LAYOUT_FRAGMENTMELIMUUSERCOURSEGRADE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.talbevel.app.ui.R.layout.fragment_support_details, LAYOUT_FRAGMENTSUPPORTDETAILS);
    // The id of general_layout becomes 64, so the switch case for 64 is the only place that checks
    // the tag "layout/general_layout_0".
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.talbevel.app.ui.R.layout.general_layout, LAYOUT_GENERALLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.talbevel.app.ui.R.layout.info_item, LAYOUT_INFOITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.talbevel.app.ui.R.layout.item_course_format, LAYOUT_ITEMCOURSEFORMAT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.talbevel.app.ui.R.layout.item_course_page, LAYOUT_ITEMCOURSEPAGE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.talbevel.app.ui.R.layout.item_support_list, LAYOUT_ITEMSUPPORTLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.talbevel.app.ui.R.layout.item_support_user_list, LAYOUT_ITEMSUPPORTUSERLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.talbevel.app.ui.R.layout.item_user_achievement, LAYOUT_ITEMUSERACHIEVEMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.talbevel.app.ui.R.layout.item_user_activity_grade, LAYOUT_ITEMUSERACTIVITYGRADE);
    // The xlarge variant of this layout needs no separate put because it shares this resource id.
    // InnerLayoutIdLookup, keyed by tag, lists two entries for it instead.
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.talbevel.app.ui.R.layout.kids_merged_course_list, LAYOUT_KIDSMERGEDCOURSELIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.talbevel.app.ui.R.layout.kids_merged_course_list_copy, LAYOUT_KIDSMERGEDCOURSELISTCOPY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.talbevel.app.ui.R.layout.list_layout, LAYOUT_LISTLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.talbevel.app.ui.R.layout.live_classes_recording_seprator_item, LAYOUT_LIVECLASSESRECORDINGSEPRATORITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.talbevel.app.ui.R.layout.maple_dashboard, LAYOUT_MAPLEDASHBOARD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.talbevel.app.ui.R.layout.maple_fragment_topic_list, LAYOUT_MAPLEFRAGMENTTOPICLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.talbevel.app.ui.R.layout.talbevel_com_filter, LAYOUT_MELIMUCOMFILTER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.talbevel.app.ui.R.layout.talbevel_common_login, LAYOUT_MELIMUCOMMONLOGIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.talbevel.app.ui.R.layout.talbevel_common_teacher_attendance_list, LAYOUT_MELIMUCOMMONTEACHERATTENDANCELIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.talbevel.app.ui.R.layout.talbevel_community_list, LAYOUT_MELIMUCOMMUNITYLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.talbevel.app.ui.R.layout.talbevel_conference_list, LAYOUT_MELIMUCONFERENCELIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.talbevel.app.ui.R.layout.talbevel_edcoach_login, LAYOUT_MELIMUEDCOACHLOGIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.talbevel.app.ui.R.layout.talbevel_group_login, LAYOUT_MELIMUGROUPLOGIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.talbevel.app.ui.R.layout.talbevel_kids_dashboard, LAYOUT_MELIMUKIDSDASHBOARD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.talbevel.app.ui.R.layout.talbevel_recording_list, LAYOUT_MELIMURECORDINGLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.talbevel.app.ui.R.layout.talbevel_sport_fragment, LAYOUT_MELIMUSPORTFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.talbevel.app.ui.R.layout.talbevel_sport_fragment_spinner_list, LAYOUT_MELIMUSPORTFRAGMENTSPINNERLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.talbevel.app.ui.R.layout.talbevel_sport_fragment_spinner_time_list, LAYOUT_MELIMUSPORTFRAGMENTSPINNERTIMELIST);
    // merged_course_list (90) and kids_merged_course_list (72) are separate files with separate
    // ids and cases. Only the kids one has an xlarge variant, so only case 72 checks two tags.
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.talbevel.app.ui.R.layout.merged_course_list, LAYOUT_MERGEDCOURSELIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.talbevel.app.ui.R.layout.merged_course_list_item, LAYOUT_MERGEDCOURSELISTITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.talbevel.app.ui.R.layout.micro_learning_item, LAYOUT_MICROLEARNINGITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.talbevel.app.ui.R.layout.no_course_ui, LAYOUT_NOCOURSEUI);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.talbevel.app.ui.R.layout.notification_item, LAYOUT_NOTIFICATIONITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.talbevel.app.ui.R.layout.quiz_assign_tab_screen, LAYOUT_QUIZASSIGNTABSCREEN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.talbevel.app.ui.R.layout.rec_list_item, LAYOUT_RECLISTITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.talbevel.app.ui.R.layout.row_item_filter, LAYOUT_ROWITEMFILTER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.talbevel.app.ui.R.layout.session_view_navigator, LAYOUT_SESSIONVIEWNAVIGATOR);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.talbevel.app.ui.R.layout.slider_layout, LAYOUT_SLIDERLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.talbevel.app.ui.R.layout.sport_list_item, LAYOUT_SPORTLISTITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.talbevel.app.ui.R.layout.timetable_dashboard_item, LAYOUT_TIMETABLEDASHBOARDITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.talbevel.app.ui.R.layout.topic_activity_type_item, LAYOUT_TOPICACTIVITYTYPEITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.talbevel.app.ui.R.layout.topic_row_merged, LAYOUT_TOPICROWMERGED);
    // topic_row_merged_kids and topic_row_merged have separate ids, values 104 and 103, and
    // separate binding classes. A tag from one arriving with the id of the other throws in
    // getDataBinder.
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.talbevel.app.ui.R.layout.topic_row_merged_kids, LAYOUT_TOPICROWMERGEDKIDS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.talbevel.app.ui.R.layout.university_list_item, LAYOUT_UNIVERSITYLISTITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.talbevel.app.ui.R.layout.upcoming_events_item, LAYOUT_UPCOMINGEVENTSITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.talbevel.app.ui.R.layout.user_badge_list, LAYOUT_USERBADGELIST);
    // Last entry: the table ends with 110 keys over 108 distinct values, and each value from 1 to
    // 108 has a case in getDataBinder.
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.talbevel.app.ui.R.layout.zoom_data_list, LAYOUT_ZOOMDATALIST);
  }

  /**
   * Builds the binding for a layout inflated into one root view. The layout id is first mapped to
   * a local constant; an id not put in the static block gives 0, and the method returns null
   * without touching the view. For a known id, the root must carry a tag, and the matching case
   * compares it with the expected literal before constructing the binding class. Example: the id
   * of course_item gives 23, tag "layout/course_item_0" returns a new CourseItemBindingImpl, and
   * tag "layout/course_item_grid_0" throws IllegalArgumentException naming course_item.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // The resource id is used only for this lookup; after it, everything is decided by the local
    // constant and the tag.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    // Returning null for unknown ids is how this mapper declines a layout, and the data binding
    // runtime can then ask the mappers returned by collectDependencies. In that case the view is
    // not inspected at all, so views of other modules need no particular tag here.
    if(localizedLayoutId > 0) {
      final Object tag = view.getTag();
      if(tag == null) {
        // Thrown for a known layout whose root has no tag, before the switch is reached. Unlike
        // the per-case exceptions, this message does not name the layout, so the layoutId argument
        // is the clue when tracing it.
        throw new java.lang.RuntimeException("view must have a tag");
      }
      // Each case holds its own tag literal instead of deriving it from the layout name, so
      // renaming a layout file means editing that literal too. Every case ends in a return or a
      // throw, so none falls through to the next.
      switch(localizedLayoutId) {
        case  LAYOUT_ACTIVITIESLISTITEM: {
          // equals is called on the literal, not on the tag. A tag that is not a String therefore
          // compares unequal and ends in the IllegalArgumentException below, rather than in a
          // ClassCastException.
          if ("layout/activities_list_item_0".equals(tag)) {
            // A new binding object is constructed on each call, and nothing here keeps a binding
            // per view. Calling getDataBinder twice for one view yields two distinct bindings.
            return new ActivitiesListItemBindingImpl(component, view);
          }
          // The message is built by string concatenation, which calls the tag's toString(). For a
          // non-String tag it shows that object's text rather than a layout path.
          throw new IllegalArgumentException("The tag for activities_list_item is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYANNOUNCEMENTDETAIL: {
          if ("layout/activity_announcement_detail_0".equals(tag)) {
            return new ActivityAnnouncementDetailBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_announcement_detail is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYLIST: {
          if ("layout/activity_list_0".equals(tag)) {
            return new ActivityListBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_list is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYNOTIFICATION: {
          if ("layout/activity_notification_0".equals(tag)) {
            return new ActivityNotificationBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_notification is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYNOTIFICATIONADAPTER: {
          if ("layout/activitynotificationadapter_0".equals(tag)) {
            return new ActivitynotificationadapterBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activitynotificationadapter is invalid. Received: " + tag);
        }
        case  LAYOUT_ADDMESSAGEDIALOG: {
          if ("layout/add_message_dialog_0".equals(tag)) {
            return new AddMessageDialogBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for add_message_dialog is invalid. Received: " + tag);
        }
        case  LAYOUT_ANNOUNCEMENTLISTITEM: {
          if ("layout/announcement_list_item_0".equals(tag)) {
            return new AnnouncementListItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for announcement_list_item is invalid. Received: " + tag);
        }
        case  LAYOUT_APPOINTMENTLIST: {
          if ("layout/appointment_list_0".equals(tag)) {
            return new AppointmentListBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for appointment_list is invalid. Received: " + tag);
        }
        case  LAYOUT_APPOINTMENTADAPTER: {
          if ("layout/appointmentadapter_0".equals(tag)) {
            return new AppointmentadapterBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for appointmentadapter is invalid. Received: " + tag);
        }
        case  LAYOUT_APPOINTMENTSUBADAPTER: {
          if ("layout/appointmentsubadapter_0".equals(tag)) {
            return new AppointmentsubadapterBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for appointmentsubadapter is invalid. Received: " + tag);
        }
        case  LAYOUT_BOOKMARKSITEM: {
          if ("layout/book_marks_item_0".equals(tag)) {
            return new BookMarksItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for book_marks_item is invalid. Received: " + tag);
        }
        case  LAYOUT_CERTIFICATELISTITEM: {
          if ("layout/certificate_list_item_0".equals(tag)) {
            return new CertificateListItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for certificate_list_item is invalid. Received: " + tag);
        }
        // Case 13 belongs to comm_list_item. Trace: id of comm_list_item, then 13, then tag
        // "layout/comm_list_item_0", then a new CommListItemBindingImpl.
        case  LAYOUT_COMMLISTITEM: {
          if ("layout/comm_list_item_0".equals(tag)) {
            return new CommListItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for comm_list_item is invalid. Received: " + tag);
        }
        case  LAYOUT_COMMUNITYDETAIL: {
          if ("layout/community_detail_0".equals(tag)) {
            return new CommunityDetailBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for community_detail is invalid. Received: " + tag);
        }
        case  LAYOUT_COMMUNITYDETAILNAVIGATOR: {
          if ("layout/community_detail_navigator_0".equals(tag)) {
            return new CommunityDetailNavigatorBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for community_detail_navigator is invalid. Received: " + tag);
        }
        // Reached for the ids of both community_member_detail and
        // activity_community_member_detail, because both map to 16. In either case, only the tag
        // "layout/community_member_detail_0" yields a CommunityMemberDetailBindingImpl.
        case  LAYOUT_COMMUNITYMEMBERDETAIL: {
          if ("layout/community_member_detail_0".equals(tag)) {
            return new CommunityMemberDetailBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for community_member_detail is invalid. Received: " + tag);
        }
        case  LAYOUT_COMMUNITYMEMBERADAPTER: {
          if ("layout/community_memberadapter_0".equals(tag)) {
            // The binding class here is MemberItemBindingImpl rather than one named after the
            // layout. A search by the layout name will not find the class that case 17 builds.
            return new MemberItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for community_memberadapter is invalid. Received: " + tag);
        }
        // Like case 16, this case is reached for two resource ids, community_memberlist and
        // activity_community_memberlist, both mapped to 18. Only the tag
        // "layout/community_memberlist_0" returns a binding, and any other tag throws with this
        // layout's name in the message.
        case  LAYOUT_COMMUNITYMEMBERLIST: {
          if ("layout/community_memberlist_0".equals(tag)) {
            return new CommunityMemberlistBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for community_memberlist is invalid. Received: " + tag);
        }
        case  LAYOUT_COMMUNITYVIEWNAVIGATOR: {
          if ("layout/community_view_navigator_0".equals(tag)) {
            return new CommunityViewNavigatorBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for community_view_navigator is invalid. Received: " + tag);
        }
        case  LAYOUT_CONFLISTITEM: {
          if ("layout/conf_list_item_0".equals(tag)) {
            return new ConfListItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for conf_list_item is invalid. Received: " + tag);
        }
        case  LAYOUT_CONFERENCEVIEWNAVIGATOR: {
          if ("layout/conference_view_navigator_0".equals(tag)) {
            return new ConferenceViewNavigatorBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for conference_view_navigator is invalid. Received: " + tag);
        }
        case  LAYOUT_COURSECREDITPOINTLIST: {
          if ("layout/course_credit_point_list_0".equals(tag)) {
            return new CourseCreditPointListBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for course_credit_point_list is invalid. Received: " + tag);
        }
        case  LAYOUT_COURSEITEM: {
          if ("layout/course_item_0".equals(tag)) {
            return new CourseItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for course_item is invalid. Received: " + tag);
        }
        case  LAYOUT_COURSEITEMGRID: {
          if ("layout/course_item_grid_0".equals(tag)) {
            return new CourseItemGridBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for course_item_grid is invalid. Received: " + tag);
        }
        case  LAYOUT_COURSELISTDASHBOARD: {
          if ("layout/course_list_dash_board_0".equals(tag)) {
            return new CourseListDashBoardBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for course_list_dash_board is invalid. Received: " + tag);
        }
        // course_list_item_kids is a separate file with its own resource id and case 27, not a
        // qualifier variant like the xlarge one of kids_merged_course_list. It therefore has its
        // own binding class and its own tag.
        case  LAYOUT_COURSELISTITEM: {
          if ("layout/course_list_item_0".equals(tag)) {
            return new CourseListItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for course_list_item is invalid. Received: " + tag);
        }
        case  LAYOUT_COURSELISTITEMKIDS: {
          if ("layout/course_list_item_kids_0".equals(tag)) {
            return new CourseListItemKidsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for course_list_item_kids is invalid. Received: " + tag);
        }
        case  LAYOUT_CREATEAPPOINTMENT: {
          if ("layout/create_appointment_0".equals(tag)) {
            return new CreateAppointmentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for create_appointment is invalid. Received: " + tag);
        }
        case  LAYOUT_CREDITPOINTLIST: {
          if ("layout/credit_point_list_0".equals(tag)) {
            return new CreditPointListBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for credit_point_list is invalid. Received: " + tag);
        }
        case  LAYOUT_DASHBOARDEVENTITEM: {
          if ("layout/dashboard_event_item_0".equals(tag)) {
            return new DashboardEventItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dashboard_event_item is invalid. Received: " + tag);
        }
        case  LAYOUT_DISCUSSIONCHATITEM: {
          if ("layout/discussion_chat_item_0".equals(tag)) {
            return new DiscussionChatItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for discussion_chat_item is invalid. Received: " + tag);
        }
        case  LAYOUT_DISCUSSIONLISTITEM: {
          if ("layout/discussion_list_item_0".equals(tag)) {
            return new DiscussionListItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for discussion_list_item is invalid. Received: " + tag);
        }
        case  LAYOUT_DOWNLOADINGQUEUEITEM: {
          if ("layout/downloading_queue_item_0".equals(tag)) {
            return new DownloadingQueueItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for downloading_queue_item is invalid. Received: " + tag);
        }
        case  LAYOUT_EVENTLIST: {
          if ("layout/event_list_0".equals(tag)) {
            return new EventListBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for event_list is invalid. Received: " + tag);
        }
        case  LAYOUT_FORUMDETAILLAYOUT: {
          if ("layout/forum_detail_layout_0".equals(tag)) {
            return new ForumDetailLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for forum_detail_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_FORUMLISTITEM: {
          if ("layout/forum_list_item_0".equals(tag)) {
            return new ForumListItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for forum_list_item is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTBADGEDETAILS: {
          if ("layout/fragment_badge_details_0".equals(tag)) {
            return new FragmentBadgeDetailsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_badge_details is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTCOURSECREDITINFO: {
          if ("layout/fragment_course_credit_info_0".equals(tag)) {
            return new FragmentCourseCreditInfoBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_course_credit_info is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTCOURSELIST: {
          if ("layout/fragment_course_list_0".equals(tag)) {
            return new FragmentCourseListBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_course_list is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTFORUMATTACHMENT: {
          if ("layout/fragment_forum_attachment_0".equals(tag)) {
            return new FragmentForumAttachmentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_forum_attachment is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTLIVESESSIONINFO: {
          if ("layout/fragment_live_session_info_0".equals(tag)) {
            return new FragmentLiveSessionInfoBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_live_session_info is invalid. Received: " + tag);
        }
        // Case 42: the static block maps the id of the activity type list fragment layout here.
        // The tag literal below, not the constant's name, shows which file the case belongs to.
        case  LAYOUT_FRAGMENTMELIMUACTIVITYTYPELIST: {
          if ("layout/fragment_talbevel_activity_type_list_0".equals(tag)) {
            return new FragmentTalbevelActivityTypeListBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_talbevel_activity_type_list is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTMELIMUANNOUNCEMENTBOTTOMSHEET: {
          if ("layout/fragment_talbevel_announcement_bottomsheet_0".equals(tag)) {
            return new FragmentTalbevelAnnouncementBottomsheetBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_talbevel_announcement_bottomsheet is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTMELIMUCOURSEDOWNLOAD: {
          if ("layout/fragment_talbevel_course_download_0".equals(tag)) {
            return new FragmentTalbevelCourseDownloadBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_talbevel_course_download is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTMELIMUDISCUSSIONPOST: {
          if ("layout/fragment_talbevel_discussion_post_0".equals(tag)) {
            return new FragmentTalbevelDiscussionPostBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_talbevel_discussion_post is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTMELIMUDOWNLOADBOTTOMSHEET: {
          if ("layout/fragment_talbevel_download_bottomsheet_0".equals(tag)) {
            return new FragmentTalbevelDownloadBottomsheetBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_talbevel_download_bottomsheet is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTMELIMULIVECLASSDESCRIPTION: {
          if ("layout/fragment_talbevel_live_class_description_0".equals(tag)) {
            return new FragmentTalbevelLiveClassDescriptionBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_talbevel_live_class_description is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTMELIMUMICROLEARNING: {
          if ("layout/fragment_talbevel_micro_learning_0".equals(tag)) {
            return new FragmentTalbevelMicroLearningBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_talbevel_micro_learning is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTMELIMUMICROLEARNINGPLAYER: {
          if ("layout/fragment_talbevel_micro_learning_player_0".equals(tag)) {
            return new FragmentTalbevelMicroLearningPlayerBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_talbevel_micro_learning_player is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTMELIMUNEWSUPPORT: {
          if ("layout/fragment_talbevel_new_support_0".equals(tag)) {
            return new FragmentTalbevelNewSupportBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_talbevel_new_support is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTMELIMUNOTIFICATION: {
          if ("layout/fragment_talbevel_notification_0".equals(tag)) {
            return new FragmentTalbevelNotificationBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_talbevel_notification is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTMELIMUOFFLINEREGISTRATIONPAGE: {
          if ("layout/fragment_talbevel_offline_registration_page_0".equals(tag)) {
            return new FragmentTalbevelOfflineRegistrationPageBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_talbevel_offline_registration_page is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTMELIMUONBOARDING: {
          if ("layout/fragment_talbevel_on_boarding_0".equals(tag)) {
            return new FragmentTalbevelOnBoardingBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_talbevel_on_boarding is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTMELIMUPAGEDETAIL: {
          if ("layout/fragment_talbevel_page_detail_0".equals(tag)) {
            return new FragmentTalbevelPageDetailBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_talbevel_page_detail is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTMELIMUREPLYSUPPORT: {
          if ("layout/fragment_talbevel_reply_support_0".equals(tag)) {
            return new FragmentTalbevelReplySupportBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_talbevel_reply_support is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTMELIMURESOURCEDETAIL: {
          if ("layout/fragment_talbevel_resource_detail_0".equals(tag)) {
            return new FragmentTalbevelResourceDetailBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_talbevel_resource_detail is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTMELIMUSAMLLOGIN: {
          if ("layout/fragment_talbevel_saml_login_0".equals(tag)) {
            return new FragmentTalbevelSamlLoginBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_talbevel_saml_login is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTMELIMUSCORMDETAIL: {
          if ("layout/fragment_talbevel_scorm_detail_0".equals(tag)) {
            return new FragmentTalbevelScormDetailBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_talbevel_scorm_detail is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTMELIMUSHOWLOGINOTPDIALOG: {
          if ("layout/fragment_talbevel_show_login_otp_dialog_0".equals(tag)) {
            return new FragmentTalbevelShowLoginOtpDialogBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_talbevel_show_login_otp_dialog is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTMELIMUSPORTFRAGMENTLIST: {
          if ("layout/fragment_talbevel_sport_fragment_list_0".equals(tag)) {
            return new FragmentTalbevelSportFragmentListBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_talbevel_sport_fragment_list is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTMELIMUSUPPORT: {
          if ("layout/fragment_talbevel_support_0".equals(tag)) {
            return new FragmentTalbevelSupportBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_talbevel_support is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTMELIMUUSERCOURSEGRADE: {
          if ("layout/fragment_talbevel_user_course_grade_0".equals(tag)) {
            return new FragmentTalbevelUserCourseGradeBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_talbevel_user_course_grade is invalid. Received: " + tag);
        }
        // Value 63 sits between the fragment constants ending at 62 and general_layout at 64.
        // Numbers follow the order of the put calls, not any grouping by screen.
        case  LAYOUT_FRAGMENTSUPPORTDETAILS: {
          if ("layout/fragment_support_details_0".equals(tag)) {
            return new FragmentSupportDetailsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_support_details is invalid. Received: " + tag);
        }
        case  LAYOUT_GENERALLAYOUT: {
          if ("layout/general_layout_0".equals(tag)) {
            return new GeneralLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for general_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_INFOITEM: {
          if ("layout/info_item_0".equals(tag)) {
            return new InfoItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for info_item is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMCOURSEFORMAT: {
          if ("layout/item_course_format_0".equals(tag)) {
            return new ItemCourseFormatBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_course_format is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMCOURSEPAGE: {
          if ("layout/item_course_page_0".equals(tag)) {
            return new ItemCoursePageBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_course_page is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMSUPPORTLIST: {
          if ("layout/item_support_list_0".equals(tag)) {
            return new ItemSupportListBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_support_list is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMSUPPORTUSERLIST: {
          if ("layout/item_support_user_list_0".equals(tag)) {
            return new ItemSupportUserListBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_support_user_list is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMUSERACHIEVEMENT: {
          if ("layout/item_user_achievement_0".equals(tag)) {
            return new ItemUserAchievementBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_user_achievement is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMUSERACTIVITYGRADE: {
          if ("layout/item_user_activity_grade_0".equals(tag)) {
            return new ItemUserActivityGradeBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_user_activity_grade is invalid. Received: " + tag);
        }
        // The xlarge variant of kids_merged_course_list shares its resource id, and so this case,
        // with the default file. The root tag carries the resource directory:
        // "layout/kids_merged_course_list_0" builds KidsMergedCourseListBindingImpl, while
        // "layout-xlarge/kids_merged_course_list_0" builds KidsMergedCourseListBindingXlargeImpl.
        // Callers receive either class through the ViewDataBinding return type.
        case  LAYOUT_KIDSMERGEDCOURSELIST: {
          if ("layout/kids_merged_course_list_0".equals(tag)) {
            return new KidsMergedCourseListBindingImpl(component, view);
          }
          // Tried after the default tag. The order does not matter, because the two literals
          // differ and at most one can equal the tag.
          if ("layout-xlarge/kids_merged_course_list_0".equals(tag)) {
            return new KidsMergedCourseListBindingXlargeImpl(component, view);
          }
          // Reached when the tag names neither directory, for example a tag belonging to another
          // layout. A further qualifier variant of this file would need its own check above this
          // throw.
          throw new IllegalArgumentException("The tag for kids_merged_course_list is invalid. Received: " + tag);
        }
        // Case 73 belongs to kids_merged_course_list_copy, which has its own resource id and a
        // single tag, so it has no xlarge branch.
        case  LAYOUT_KIDSMERGEDCOURSELISTCOPY: {
          if ("layout/kids_merged_course_list_copy_0".equals(tag)) {
            return new KidsMergedCourseListCopyBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for kids_merged_course_list_copy is invalid. Received: " + tag);
        }
        case  LAYOUT_LISTLAYOUT: {
          if ("layout/list_layout_0".equals(tag)) {
            return new ListLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for list_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_LIVECLASSESRECORDINGSEPRATORITEM: {
          if ("layout/live_classes_recording_seprator_item_0".equals(tag)) {
            return new LiveClassesRecordingSepratorItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for live_classes_recording_seprator_item is invalid. Received: " + tag);
        }
        case  LAYOUT_MAPLEDASHBOARD: {
          if ("layout/maple_dashboard_0".equals(tag)) {
            return new MapleDashboardBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for maple_dashboard is invalid. Received: " + tag);
        }
        case  LAYOUT_MAPLEFRAGMENTTOPICLIST: {
          if ("layout/maple_fragment_topic_list_0".equals(tag)) {
            return new MapleFragmentTopicListBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for maple_fragment_topic_list is invalid. Received: " + tag);
        }
        case  LAYOUT_MELIMUCOMFILTER: {
          if ("layout/talbevel_com_filter_0".equals(tag)) {
            return new TalbevelComFilterBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for talbevel_com_filter is invalid. Received: " + tag);
        }
        case  LAYOUT_MELIMUCOMMONLOGIN: {
          if ("layout/talbevel_common_login_0".equals(tag)) {
            return new TalbevelCommonLoginBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for talbevel_common_login is invalid. Received: " + tag);
        }
        case  LAYOUT_MELIMUCOMMONTEACHERATTENDANCELIST: {
          if ("layout/talbevel_common_teacher_attendance_list_0".equals(tag)) {
            return new TalbevelCommonTeacherAttendanceListBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for talbevel_common_teacher_attendance_list is invalid. Received: " + tag);
        }
        case  LAYOUT_MELIMUCOMMUNITYLIST: {
          if ("layout/talbevel_community_list_0".equals(tag)) {
            return new TalbevelCommunityListBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for talbevel_community_list is invalid. Received: " + tag);
        }
        case  LAYOUT_MELIMUCONFERENCELIST: {
          if ("layout/talbevel_conference_list_0".equals(tag)) {
            return new TalbevelConferenceListBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for talbevel_conference_list is invalid. Received: " + tag);
        }
        case  LAYOUT_MELIMUEDCOACHLOGIN: {
          if ("layout/talbevel_edcoach_login_0".equals(tag)) {
            return new TalbevelEdcoachLoginBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for talbevel_edcoach_login is invalid. Received: " + tag);
        }
        case  LAYOUT_MELIMUGROUPLOGIN: {
          if ("layout/talbevel_group_login_0".equals(tag)) {
            return new TalbevelGroupLoginBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for talbevel_group_login is invalid. Received: " + tag);
        }
        case  LAYOUT_MELIMUKIDSDASHBOARD: {
          if ("layout/talbevel_kids_dashboard_0".equals(tag)) {
            return new TalbevelKidsDashboardBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for talbevel_kids_dashboard is invalid. Received: " + tag);
        }
        case  LAYOUT_MELIMURECORDINGLIST: {
          if ("layout/talbevel_recording_list_0".equals(tag)) {
            return new TalbevelRecordingListBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for talbevel_recording_list is invalid. Received: " + tag);
        }
        case  LAYOUT_MELIMUSPORTFRAGMENT: {
          if ("layout/talbevel_sport_fragment_0".equals(tag)) {
            return new TalbevelSportFragmentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for talbevel_sport_fragment is invalid. Received: " + tag);
        }
        case  LAYOUT_MELIMUSPORTFRAGMENTSPINNERLIST: {
          if ("layout/talbevel_sport_fragment_spinner_list_0".equals(tag)) {
            return new TalbevelSportFragmentSpinnerListBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for talbevel_sport_fragment_spinner_list is invalid. Received: " + tag);
        }
        case  LAYOUT_MELIMUSPORTFRAGMENTSPINNERTIMELIST: {
          if ("layout/talbevel_sport_fragment_spinner_time_list_0".equals(tag)) {
            return new TalbevelSportFragmentSpinnerTimeListBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for talbevel_sport_fragment_spinner_time_list is invalid. Received: " + tag);
        }
        // merged_course_list reaches case 90 with the single tag "layout/merged_course_list_0",
        // unlike its kids counterpart in case 72.
        case  LAYOUT_MERGEDCOURSELIST: {
          if ("layout/merged_course_list_0".equals(tag)) {
            return new MergedCourseListBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for merged_course_list is invalid. Received: " + tag);
        }
        case  LAYOUT_MERGEDCOURSELISTITEM: {
          if ("layout/merged_course_list_item_0".equals(tag)) {
            return new MergedCourseListItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for merged_course_list_item is invalid. Received: " + tag);
        }
        case  LAYOUT_MICROLEARNINGITEM: {
          if ("layout/micro_learning_item_0".equals(tag)) {
            return new MicroLearningItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for micro_learning_item is invalid. Received: " + tag);
        }
        case  LAYOUT_NOCOURSEUI: {
          if ("layout/no_course_ui_0".equals(tag)) {
            return new NoCourseUiBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for no_course_ui is invalid. Received: " + tag);
        }
        case  LAYOUT_NOTIFICATIONITEM: {
          if ("layout/notification_item_0".equals(tag)) {
            return new NotificationItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for notification_item is invalid. Received: " + tag);
        }
        case  LAYOUT_QUIZASSIGNTABSCREEN: {
          if ("layout/quiz_assign_tab_screen_0".equals(tag)) {
            return new QuizAssignTabScreenBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for quiz_assign_tab_screen is invalid. Received: " + tag);
        }
        case  LAYOUT_RECLISTITEM: {
          if ("layout/rec_list_item_0".equals(tag)) {
            return new RecListItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for rec_list_item is invalid. Received: " + tag);
        }
        case  LAYOUT_ROWITEMFILTER: {
          if ("layout/row_item_filter_0".equals(tag)) {
            return new RowItemFilterBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for row_item_filter is invalid. Received: " + tag);
        }
        case  LAYOUT_SESSIONVIEWNAVIGATOR: {
          if ("layout/session_view_navigator_0".equals(tag)) {
            return new SessionViewNavigatorBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for session_view_navigator is invalid. Received: " + tag);
        }
        case  LAYOUT_SLIDERLAYOUT: {
          if ("layout/slider_layout_0".equals(tag)) {
            return new SliderLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for slider_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_SPORTLISTITEM: {
          if ("layout/sport_list_item_0".equals(tag)) {
            return new SportListItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for sport_list_item is invalid. Received: " + tag);
        }
        case  LAYOUT_TIMETABLEDASHBOARDITEM: {
          if ("layout/timetable_dashboard_item_0".equals(tag)) {
            return new TimetableDashboardItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for timetable_dashboard_item is invalid. Received: " + tag);
        }
        case  LAYOUT_TOPICACTIVITYTYPEITEM: {
          if ("layout/topic_activity_type_item_0".equals(tag)) {
            return new TopicActivityTypeItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for topic_activity_type_item is invalid. Received: " + tag);
        }
        case  LAYOUT_TOPICROWMERGED: {
          if ("layout/topic_row_merged_0".equals(tag)) {
            return new TopicRowMergedBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for topic_row_merged is invalid. Received: " + tag);
        }
        case  LAYOUT_TOPICROWMERGEDKIDS: {
          if ("layout/topic_row_merged_kids_0".equals(tag)) {
            return new TopicRowMergedKidsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for topic_row_merged_kids is invalid. Received: " + tag);
        }
        case  LAYOUT_UNIVERSITYLISTITEM: {
          if ("layout/university_list_item_0".equals(tag)) {
            return new UniversityListItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for university_list_item is invalid. Received: " + tag);
        }
        case  LAYOUT_UPCOMINGEVENTSITEM: {
          if ("layout/upcoming_events_item_0".equals(tag)) {
            return new UpcomingEventsItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for upcoming_events_item is invalid. Received: " + tag);
        }
        case  LAYOUT_USERBADGELIST: {
          if ("layout/user_badge_list_0".equals(tag)) {
            return new UserBadgeListBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for user_badge_list is invalid. Received: " + tag);
        }
        // Case 108, the highest constant. A value covered by no case would leave the switch and
        // reach return null rather than throw, but every value in the static table has a case.
        case  LAYOUT_ZOOMDATALIST: {
          if ("layout/zoom_data_list_0".equals(tag)) {
            return new ZoomDataListBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for zoom_data_list is invalid. Received: " + tag);
        }
      }
    }
    // Reached only when the resource id is not in INTERNAL_LAYOUT_ID_LOOKUP, since every known id
    // returns or throws inside the switch.
    return null;
  }

  /**
   * Overload for a layout whose binding spans several root views, as with a merge root. Null or
   * empty arrays return null at once. For a known layout id, it still requires a tag on the first
   * view, but its switch has no cases. It therefore returns null for every layout of this module,
   * so none of them is bound through this path.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // Checked before the id lookup, so an empty array returns null even for a known layout id.
    if(views == null || views.length == 0) {
      return null;
    }
    // Same lookup as in the single-view overload; an unknown id skips the tag check entirely.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // Only views[0] is examined, and the tags of the other views play no part. A null first
      // element throws NullPointerException at this call.
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new java.lang.RuntimeException("view must have a tag");
      }
      // With no cases, control always leaves the switch and reaches return null. A layout meant to
      // bind several roots would need a case here as well as entries in the tables.
      switch(localizedLayoutId) {
      }
    }
    // Reached for every input that passes the checks above.
    return null;
  }

  /**
   * Maps a root tag back to its R.layout id, the reverse of the check in getDataBinder. Null and
   * unknown tags give 0, which no Android resource id equals, so 0 means "no layout of this
   * module". Example: both "layout/kids_merged_course_list_0" and
   * "layout-xlarge/kids_merged_course_list_0" give the id of kids_merged_course_list.
   */
  @Override
  public int getLayoutId(String tag) {
    if (tag == null) {
      // HashMap.get would accept a null key and return null here anyway, since no null key is ever
      // put. The early return simply states the 0 result directly.
      return 0;
    }
    // The lookup uses String equals and hashCode on the whole tag, so the directory prefix, the
    // file name and the "_0" suffix must all match exactly.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    // Unboxes the Integer only when it is present. Without the null check, an unknown tag, such as
    // one from a dependency's layout, would throw NullPointerException on unboxing.
    return tmpVal == null ? 0 : tmpVal;
  }

  /**
   * Returns the variable name for a BR id of this module; for example, 25 gives "handler" and 0
   * gives "_all". Ids outside 0 to 46 are not keys, and SparseArray.get returns null for them. So
   * null means the id is not a variable known here.
   */
  @Override
  public String convertBrIdToString(int localId) {
    // No bounds check is needed: a negative or too-large id is just an absent key.
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  /**
   * Lists the mappers whose layouts and variables this module depends on. A new list is built on
   * every call, holding three mappers in a fixed order: the base adapters mapper, the ui library
   * mapper, and one from a third package. Each element is a fresh instance, so the caller owns
   * both the list and the objects in it.
   */
  @Override
  public List<DataBinderMapper> collectDependencies() {
    // Capacity 3 matches the three add calls below. Adding a dependency only grows the list and
    // changes nothing else in this method.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(3);
    // The base adapters mapper comes first. It belongs to the data binding library itself, not to
    // this application's packages.
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    // Mapper for layouts and variables in com.talbevel.app.uilib. Layout ids from that package are
    // not in INTERNAL_LAYOUT_ID_LOOKUP, so this class returns null for them.
    result.add(new com.talbevel.app.uilib.DataBinderMapperImpl());
    // Third dependency, from a package outside com.talbevel.app. Its layouts and variables are
    // resolved by its own mapper, never by the tables in this class.
    result.add(new com.ralronia.aegis.DataBinderMapperImpl());
    return result;
  }

  /**
   * Static table from BR variable ids to their names, read only by convertBrIdToString. Keys run
   * from 0 to 46 with no gaps, matching the capacity of 47. Id 0, "_all", is the id data binding
   * uses for a change that concerns every property of an observable.
   */
  public static class InnerBrLookup {
    /**
     * A SparseArray with int keys avoids boxing the ids; its keys stay sorted and are found by
     * binary search.
     */
    static final SparseArray<String> sKeys = new SparseArray<String>(47);

    static {
      sKeys.put(0, "_all");
      // Names are stored exactly as written, case included. "UserList" starts with a capital while
      // most others do not, and the returned string keeps that spelling.
      sKeys.put(1, "UserList");
      sKeys.put(2, "appList");
      sKeys.put(3, "appListAdapter");
      sKeys.put(4, "appObj");
      sKeys.put(5, "appSubAdapter");
      sKeys.put(6, "appmodelObj");
      sKeys.put(7, "badge");
      sKeys.put(8, "certificate");
      sKeys.put(9, "classObj");
      sKeys.put(10, "community");
      sKeys.put(11, "communityFilterViewModel");
      sKeys.put(12, "communityListAdapter");
      sKeys.put(13, "communityViewModel");
      sKeys.put(14, "conference");
      sKeys.put(15, "conferenceListAdapter");
      sKeys.put(16, "conferenceViewModel");
      sKeys.put(17, "course");
      sKeys.put(18, "courseListModel");
      sKeys.put(19, "creditPoint");
      sKeys.put(20, "dashboardviewModel");
      // dataModel (21) and datamodel (22) differ only in case and are distinct variables with
      // distinct ids. Anything comparing names must use the exact spelling.
      sKeys.put(21, "dataModel");
      sKeys.put(22, "datamodel");
      sKeys.put(23, "date");
      sKeys.put(24, "detailObj");
      sKeys.put(25, "handler");
      sKeys.put(26, "header");
      sKeys.put(27, "isLoading");
      sKeys.put(28, "listener");
      sKeys.put(29, "liveSession");
      sKeys.put(30, "loginViewModel");
      sKeys.put(31, "mainViewModel");
      sKeys.put(32, "talbevelSportFragmentSpinnerViewModel");
      sKeys.put(33, "memberListAdapter");
      sKeys.put(34, "memberObj");
      sKeys.put(35, "model");
      sKeys.put(36, "myRecordingViewModel");
      sKeys.put(37, "recording");
      sKeys.put(38, "recordingListAdapter");
      sKeys.put(39, "sampleviewmodel");
      sKeys.put(40, "sticky");
      sKeys.put(41, "student");
      sKeys.put(42, "universityListModel");
      sKeys.put(43, "vm");
      sKeys.put(44, "wallList");
      sKeys.put(45, "wallListAdapter");
      // 46 is the highest id. Another variable would go past the capacity hint of 47, which
      // SparseArray handles by growing.
      sKeys.put(46, "wallObj");
    }

    /**
     * The private constructor keeps the holder from being instantiated; only its static table is
     * used.
     */
    private InnerBrLookup() {}
  }

  /**
   * Maps each root tag to its R.layout id, and getLayoutId reads it. It holds 109 keys because
   * kids_merged_course_list appears under both its default and xlarge directories. It has no keys
   * for activity_community_memberlist or activity_community_member_detail. So getLayoutId returns
   * 0 for tags naming those files, even though INTERNAL_LAYOUT_ID_LOOKUP knows their ids.
   */
  public static class InnerLayoutIdLookup {
    /**
     * Keys are whole tag strings and values are boxed R.layout ids. The map is filled once during
     * class initialization and only read afterwards.
     */
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(109);

    static {
      // Example: getLayoutId("layout/activities_list_item_0") returns the resource id of
      // activities_list_item, and passing that id to getDataBinder selects case 1. The two
      // directions meet at the same file.
      sKeys.put("layout/activities_list_item_0", com.talbevel.app.ui.R.layout.activities_list_item);
      sKeys.put("layout/activity_announcement_detail_0", com.talbevel.app.ui.R.layout.activity_announcement_detail);
      sKeys.put("layout/activity_list_0", com.talbevel.app.ui.R.layout.activity_list);
      sKeys.put("layout/activity_notification_0", com.talbevel.app.ui.R.layout.activity_notification);
      sKeys.put("layout/activitynotificationadapter_0", com.talbevel.app.ui.R.layout.activitynotificationadapter);
      sKeys.put("layout/add_message_dialog_0", com.talbevel.app.ui.R.layout.add_message_dialog);
      sKeys.put("layout/announcement_list_item_0", com.talbevel.app.ui.R.layout.announcement_list_item);
      sKeys.put("layout/appointment_list_0", com.talbevel.app.ui.R.layout.appointment_list);
      sKeys.put("layout/appointmentadapter_0", com.talbevel.app.ui.R.layout.appointmentadapter);
      sKeys.put("layout/appointmentsubadapter_0", com.talbevel.app.ui.R.layout.appointmentsubadapter);
      sKeys.put("layout/book_marks_item_0", com.talbevel.app.ui.R.layout.book_marks_item);
      sKeys.put("layout/certificate_list_item_0", com.talbevel.app.ui.R.layout.certificate_list_item);
      sKeys.put("layout/comm_list_item_0", com.talbevel.app.ui.R.layout.comm_list_item);
      sKeys.put("layout/community_detail_0", com.talbevel.app.ui.R.layout.community_detail);
      sKeys.put("layout/community_detail_navigator_0", com.talbevel.app.ui.R.layout.community_detail_navigator);
      sKeys.put("layout/community_member_detail_0", com.talbevel.app.ui.R.layout.community_member_detail);
      sKeys.put("layout/community_memberadapter_0", com.talbevel.app.ui.R.layout.community_memberadapter);
      sKeys.put("layout/community_memberlist_0", com.talbevel.app.ui.R.layout.community_memberlist);
      sKeys.put("layout/community_view_navigator_0", com.talbevel.app.ui.R.layout.community_view_navigator);
      sKeys.put("layout/conf_list_item_0", com.talbevel.app.ui.R.layout.conf_list_item);
      sKeys.put("layout/conference_view_navigator_0", com.talbevel.app.ui.R.layout.conference_view_navigator);
      sKeys.put("layout/course_credit_point_list_0", com.talbevel.app.ui.R.layout.course_credit_point_list);
      sKeys.put("layout/course_item_0", com.talbevel.app.ui.R.layout.course_item);
      sKeys.put("layout/course_item_grid_0", com.talbevel.app.ui.R.layout.course_item_grid);
      sKeys.put("layout/course_list_dash_board_0", com.talbevel.app.ui.R.layout.course_list_dash_board);
      sKeys.put("layout/course_list_item_0", com.talbevel.app.ui.R.layout.course_list_item);
      sKeys.put("layout/course_list_item_kids_0", com.talbevel.app.ui.R.layout.course_list_item_kids);
      sKeys.put("layout/create_appointment_0", com.talbevel.app.ui.R.layout.create_appointment);
      sKeys.put("layout/credit_point_list_0", com.talbevel.app.ui.R.layout.credit_point_list);
      sKeys.put("layout/dashboard_event_item_0", com.talbevel.app.ui.R.layout.dashboard_event_item);
      sKeys.put("layout/discussion_chat_item_0", com.talbevel.app.ui.R.layout.discussion_chat_item);
      sKeys.put("layout/discussion_list_item_0", com.talbevel.app.ui.R.layout.discussion_list_item);
      sKeys.put("layout/downloading_queue_item_0", com.talbevel.app.ui.R.layout.downloading_queue_item);
      sKeys.put("layout/event_list_0", com.talbevel.app.ui.R.layout.event_list);
      sKeys.put("layout/forum_detail_layout_0", com.talbevel.app.ui.R.layout.forum_detail_layout);
      sKeys.put("layout/forum_list_item_0", com.talbevel.app.ui.R.layout.forum_list_item);
      sKeys.put("layout/fragment_badge_details_0", com.talbevel.app.ui.R.layout.fragment_badge_details);
      sKeys.put("layout/fragment_course_credit_info_0", com.talbevel.app.ui.R.layout.fragment_course_credit_info);
      sKeys.put("layout/fragment_course_list_0", com.talbevel.app.ui.R.layout.fragment_course_list);
      sKeys.put("layout/fragment_forum_attachment_0", com.talbevel.app.ui.R.layout.fragment_forum_attachment);
      sKeys.put("layout/fragment_live_session_info_0", com.talbevel.app.ui.R.layout.fragment_live_session_info);
      sKeys.put("layout/fragment_talbevel_activity_type_list_0", com.talbevel.app.ui.R.layout.fragment_talbevel_activity_type_list);
      sKeys.put("layout/fragment_talbevel_announcement_bottomsheet_0", com.talbevel.app.ui.R.layout.fragment_talbevel_announcement_bottomsheet);
      sKeys.put("layout/fragment_talbevel_course_download_0", com.talbevel.app.ui.R.layout.fragment_talbevel_course_download);
      sKeys.put("layout/fragment_talbevel_discussion_post_0", com.talbevel.app.ui.R.layout.fragment_talbevel_discussion_post);
      sKeys.put("layout/fragment_talbevel_download_bottomsheet_0", com.talbevel.app.ui.R.layout.fragment_talbevel_download_bottomsheet);
      sKeys.put("layout/fragment_talbevel_live_class_description_0", com.talbevel.app.ui.R.layout.fragment_talbevel_live_class_description);
      sKeys.put("layout/fragment_talbevel_micro_learning_0", com.talbevel.app.ui.R.layout.fragment_talbevel_micro_learning);
      sKeys.put("layout/fragment_talbevel_micro_learning_player_0", com.talbevel.app.ui.R.layout.fragment_talbevel_micro_learning_player);
      sKeys.put("layout/fragment_talbevel_new_support_0", com.talbevel.app.ui.R.layout.fragment_talbevel_new_support);
      sKeys.put("layout/fragment_talbevel_notification_0", com.talbevel.app.ui.R.layout.fragment_talbevel_notification);
      sKeys.put("layout/fragment_talbevel_offline_registration_page_0", com.talbevel.app.ui.R.layout.fragment_talbevel_offline_registration_page);
      sKeys.put("layout/fragment_talbevel_on_boarding_0", com.talbevel.app.ui.R.layout.fragment_talbevel_on_boarding);
      sKeys.put("layout/fragment_talbevel_page_detail_0", com.talbevel.app.ui.R.layout.fragment_talbevel_page_detail);
      sKeys.put("layout/fragment_talbevel_reply_support_0", com.talbevel.app.ui.R.layout.fragment_talbevel_reply_support);
      sKeys.put("layout/fragment_talbevel_resource_detail_0", com.talbevel.app.ui.R.layout.fragment_talbevel_resource_detail);
      sKeys.put("layout/fragment_talbevel_saml_login_0", com.talbevel.app.ui.R.layout.fragment_talbevel_saml_login);
      sKeys.put("layout/fragment_talbevel_scorm_detail_0", com.talbevel.app.ui.R.layout.fragment_talbevel_scorm_detail);
      sKeys.put("layout/fragment_talbevel_show_login_otp_dialog_0", com.talbevel.app.ui.R.layout.fragment_talbevel_show_login_otp_dialog);
      sKeys.put("layout/fragment_talbevel_sport_fragment_list_0", com.talbevel.app.ui.R.layout.fragment_talbevel_sport_fragment_list);
      sKeys.put("layout/fragment_talbevel_support_0", com.talbevel.app.ui.R.layout.fragment_talbevel_support);
      sKeys.put("layout/fragment_talbevel_user_course_grade_0", com.talbevel.app.ui.R.layout.fragment_talbevel_user_course_grade);
      sKeys.put("layout/fragment_support_details_0", com.talbevel.app.ui.R.layout.fragment_support_details);
      sKeys.put("layout/general_layout_0", com.talbevel.app.ui.R.layout.general_layout);
      sKeys.put("layout/info_item_0", com.talbevel.app.ui.R.layout.info_item);
      sKeys.put("layout/item_course_format_0", com.talbevel.app.ui.R.layout.item_course_format);
      sKeys.put("layout/item_course_page_0", com.talbevel.app.ui.R.layout.item_course_page);
      sKeys.put("layout/item_support_list_0", com.talbevel.app.ui.R.layout.item_support_list);
      sKeys.put("layout/item_support_user_list_0", com.talbevel.app.ui.R.layout.item_support_user_list);
      sKeys.put("layout/item_user_achievement_0", com.talbevel.app.ui.R.layout.item_user_achievement);
      sKeys.put("layout/item_user_activity_grade_0", com.talbevel.app.ui.R.layout.item_user_activity_grade);
      // The default variant's tag; the next entry maps the xlarge tag to the same id.
      sKeys.put("layout/kids_merged_course_list_0", com.talbevel.app.ui.R.layout.kids_merged_course_list);
      // Two keys, one value: whichever directory the inflated file came from, getLayoutId reports
      // the same resource id. getDataBinder then picks the binding class from the tag alone.
      sKeys.put("layout-xlarge/kids_merged_course_list_0", com.talbevel.app.ui.R.layout.kids_merged_course_list);
      sKeys.put("layout/kids_merged_course_list_copy_0", com.talbevel.app.ui.R.layout.kids_merged_course_list_copy);
      sKeys.put("layout/list_layout_0", com.talbevel.app.ui.R.layout.list_layout);
      sKeys.put("layout/live_classes_recording_seprator_item_0", com.talbevel.app.ui.R.layout.live_classes_recording_seprator_item);
      sKeys.put("layout/maple_dashboard_0", com.talbevel.app.ui.R.layout.maple_dashboard);
      sKeys.put("layout/maple_fragment_topic_list_0", com.talbevel.app.ui.R.layout.maple_fragment_topic_list);
      sKeys.put("layout/talbevel_com_filter_0", com.talbevel.app.ui.R.layout.talbevel_com_filter);
      sKeys.put("layout/talbevel_common_login_0", com.talbevel.app.ui.R.layout.talbevel_common_login);
      sKeys.put("layout/talbevel_common_teacher_attendance_list_0", com.talbevel.app.ui.R.layout.talbevel_common_teacher_attendance_list);
      sKeys.put("layout/talbevel_community_list_0", com.talbevel.app.ui.R.layout.talbevel_community_list);
      sKeys.put("layout/talbevel_conference_list_0", com.talbevel.app.ui.R.layout.talbevel_conference_list);
      sKeys.put("layout/talbevel_edcoach_login_0", com.talbevel.app.ui.R.layout.talbevel_edcoach_login);
      sKeys.put("layout/talbevel_group_login_0", com.talbevel.app.ui.R.layout.talbevel_group_login);
      sKeys.put("layout/talbevel_kids_dashboard_0", com.talbevel.app.ui.R.layout.talbevel_kids_dashboard);
      sKeys.put("layout/talbevel_recording_list_0", com.talbevel.app.ui.R.layout.talbevel_recording_list);
      sKeys.put("layout/talbevel_sport_fragment_0", com.talbevel.app.ui.R.layout.talbevel_sport_fragment);
      sKeys.put("layout/talbevel_sport_fragment_spinner_list_0", com.talbevel.app.ui.R.layout.talbevel_sport_fragment_spinner_list);
      sKeys.put("layout/talbevel_sport_fragment_spinner_time_list_0", com.talbevel.app.ui.R.layout.talbevel_sport_fragment_spinner_time_list);
      sKeys.put("layout/merged_course_list_0", com.talbevel.app.ui.R.layout.merged_course_list);
      sKeys.put("layout/merged_course_list_item_0", com.talbevel.app.ui.R.layout.merged_course_list_item);
      sKeys.put("layout/micro_learning_item_0", com.talbevel.app.ui.R.layout.micro_learning_item);
      sKeys.put("layout/no_course_ui_0", com.talbevel.app.ui.R.layout.no_course_ui);
      sKeys.put("layout/notification_item_0", com.talbevel.app.ui.R.layout.notification_item);
      sKeys.put("layout/quiz_assign_tab_screen_0", com.talbevel.app.ui.R.layout.quiz_assign_tab_screen);
      sKeys.put("layout/rec_list_item_0", com.talbevel.app.ui.R.layout.rec_list_item);
      sKeys.put("layout/row_item_filter_0", com.talbevel.app.ui.R.layout.row_item_filter);
      sKeys.put("layout/session_view_navigator_0", com.talbevel.app.ui.R.layout.session_view_navigator);
      sKeys.put("layout/slider_layout_0", com.talbevel.app.ui.R.layout.slider_layout);
      sKeys.put("layout/sport_list_item_0", com.talbevel.app.ui.R.layout.sport_list_item);
      sKeys.put("layout/timetable_dashboard_item_0", com.talbevel.app.ui.R.layout.timetable_dashboard_item);
      sKeys.put("layout/topic_activity_type_item_0", com.talbevel.app.ui.R.layout.topic_activity_type_item);
      sKeys.put("layout/topic_row_merged_0", com.talbevel.app.ui.R.layout.topic_row_merged);
      sKeys.put("layout/topic_row_merged_kids_0", com.talbevel.app.ui.R.layout.topic_row_merged_kids);
      sKeys.put("layout/university_list_item_0", com.talbevel.app.ui.R.layout.university_list_item);
      sKeys.put("layout/upcoming_events_item_0", com.talbevel.app.ui.R.layout.upcoming_events_item);
      sKeys.put("layout/user_badge_list_0", com.talbevel.app.ui.R.layout.user_badge_list);
      // Last key, making 109 in total, one more than the 108 local constants.
      sKeys.put("layout/zoom_data_list_0", com.talbevel.app.ui.R.layout.zoom_data_list);
    }

    /**
     * Same pattern as InnerBrLookup: no instances are created, and only the static map is used.
     */
    private InnerLayoutIdLookup() {}
  }
}
