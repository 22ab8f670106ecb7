/*
 * Shows the detail screen for one course or session and hosts a draggable video player that opens
 * over it. onCreateView binds the views, builds the message handler in setListenerLocal and then
 * starts loadEventDetail. That method reads the course, topics, forums and content blocks from the
 * local entity classes on a worker thread. It then posts an empty message, and courseListHandler
 * fills the views on the main thread from the fields the worker set. When media is ready,
 * initializeDraggablePanel builds a VideoPlayerFragment inside the DraggablePanel; back presses,
 * drawer opening and panel closing remove it again. Sync subscription runs only between onResume
 * and onPause, and a matching worker success reloads the data.
 */
package com.talbevel.app.ui;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import app.draggable.DraggableFragmentListener;
import app.ui.list.EventItemAdapter;
import app.ui.list.StringHelper;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.FragmentTransaction;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import bg.devlabs.fullscreenvideoview.AppHelpers;

import com.talbevel.app.R;
import com.talbevel.app.animation.CustomAlphaAnimatedTextView;
import com.talbevel.app.animation.CustomAnimatedButton;
import com.talbevel.app.animation.CustomAnimatedImageButton;
import com.talbevel.app.animation.CustomAnimatedLinearLayout;
import com.talbevel.app.animation.CustomAnimatedRelativeLayout;
import com.talbevel.app.animation.CustomAnimatedTextView;
import com.talbevel.app.animation.SimpleAlphaAnimatedTextView;
import com.talbevel.app.bean.CourseListDTO;
import com.talbevel.app.bean.TopicListDTO;
import com.talbevel.app.dragableview.DraggablePanel;
import com.talbevel.app.entities.BlockEntity;
import com.talbevel.app.entities.CourseEntity;
import com.talbevel.app.entities.CoursesEntity;
import com.talbevel.app.entities.ForumEntity;
import com.talbevel.app.entities.TopicEntity;
import com.talbevel.app.interfaces.GetMediaFilesReady;
import com.talbevel.app.sync.interfaces.ISyncWorkerService;
import com.talbevel.app.sync.interfaces.ISyncWorkerSubscriber;
import com.talbevel.app.sync.syncmanager.SyncEventManager;
import com.talbevel.app.uilib.ListDivider;
import com.talbevel.app.uilib.TalbevelDirectionHelpImplActivity;
import com.talbevel.app.uilib.TalbevelModuleSearchImplActivity;
import com.talbevel.app.uilib.VideoPlayerFragment;
import com.talbevel.app.util.ApplicationConstant;
import com.talbevel.app.util.ApplicationConstantBase;
import com.talbevel.app.util.ApplicationUtil;
import com.talbevel.app.util.ModuleLabelSingleton;

import java.text.ParseException;
import java.util.ArrayList;
import java.util.List;

/**
 * Extends the module search screen base class, receives media-ready callbacks through
 * GetMediaFilesReady and sync worker events through ISyncWorkerSubscriber.
 */
public class TalbevelEventActvityDetailFragment extends TalbevelModuleSearchImplActivity implements GetMediaFilesReady, ISyncWorkerSubscriber {
    /**
     * Row that is hidden whenever the first course's user role is missing, empty or not "teacher".
     */
    private CustomAnimatedLinearLayout moderatorLayout;
    private CustomAnimatedTextView moderatorTxt, moderatorTxtHeader;
    private CustomAnimatedTextView hall_text;
    private CustomAnimatedLinearLayout courseDecLayout;
    private CustomAnimatedTextView category_txt;
    private TextView courseDescTitle;
    private TextView courseDescDetail;
    private CustomAnimatedTextView refDiscussion;
    private CustomAnimatedTextView refActivities;
    private CustomAnimatedTextView refAttachment;
    private CustomAnimatedButton participantBtn;
    private CustomAlphaAnimatedTextView organizerName;
    private Context context;
    /**
     * Course ID read from the arguments in onCreateView; every entity query in loadEventDetail is
     * keyed on it.
     */
    private String courseId;
    private ArrayList<String> imageArray;
    private ArrayList<ArrayList<String>> speakerDTOArrayList;
    private ArrayList<ArrayList<String>> sponsorDTOArrayList;
    private ArrayList<String> surveyList;


    // the dragablepanel
    public DraggablePanel draggablePanel;

    /**
     * controller for second fragment/ video player
     **/
    public VideoPlayerFragment placeFragment;
    private Bitmap bitmapImg;
    private ImageView image;
    /**
     * Result of the course detail query; the handler reads only element 0 and does nothing when
     * the list is null or empty.
     */
    private List<CourseListDTO> courseList;
    /**
     * Only courseListHandler is assigned; it is built in setListenerLocal on the thread that calls
     * onCreateView, so its messages are handled on the main thread.
     */
    private Handler courseListHandler, speakerListHandler, surveyHandler, sponsorListHandler;
    /**
     * Topic list from the database; loadEventDetail turns it into the list of non-empty topic IDs
     * used to load attachments.
     */
    private ArrayList<TopicListDTO> topiclist;
    private CustomAnimatedButton eventEnrollBtn;
    private RecyclerView activitiesRecycler, attachmentRecycler, discussionRecycler;
    private LinearLayoutManager linearLayoutManager;
    Bundle bundle;
    CustomAnimatedTextView eventDate;
    private String eventTime;
    CustomAnimatedRelativeLayout courseheadinglinear;
    private RecyclerView speakerRecycler;
    private CustomAnimatedTextView speakerHeading;
    private RecyclerView sponsorRecycler;

    CustomAnimatedTextView eventTimetext, speakerCourse, recomendedduration_txt, noactivity, noattach, noforum;
    /**
     * Value of the "fragmentname" argument, read in onCreate.
     */
    String identityForFragment;
    /**
     * Screen name passed as the source to both analytics calls.
     */
    String previousFragment = null;
    /**
     * One-shot flag: set when onBackPressedFragment has acted on the player, and cleared by the
     * next isBackTrue call.
     */
    private boolean backHandler = false;

    LocalBroadcastManager localBroadcastManager;
    /**
     * Non-empty topic IDs collected by the loader thread and passed to loadTopicAttachments.
     */
    ArrayList<String> topiclists;
    /**
     * First element of each forum row, passed to getForumDiscussionlist to load discussions.
     */
    ArrayList<String> forumlistdisscussion;
    /**
     * Raw forum rows for the course; element 0 of each row is treated as the forum ID.
     */
    ArrayList<ArrayList<String>> forumDBList;
    CustomAnimatedTextView courseheading;

    /**
     * Type codes passed to EventItemAdapter to tell it which of the three lists it is rendering.
     */
    int attachment = 1, activities = 2, discussion = 3;

    /**
     * Each block list holds one row of strings per item and is handed to EventItemAdapter as it
     * is.
     */
    private ArrayList<ArrayList<String>> listDBAttachmentBlock;
    private ArrayList<ArrayList<String>> listDBActivitiesBlock;
    private ArrayList<ArrayList<String>> listDBForumBlock;

    private String timeTxt;

    /**
     * Held for the whole of each background load, so a reload started by workerSucceed waits until
     * a running load has posted its message.
     */
    private final Object loadLock = new Object();

    // static accessors
    public static RecyclerView getActivitiesRecycler(TalbevelEventActvityDetailFragment eventActvityDetailFragment) {
        // These static accessors read or write the matching field of the given instance directly,
        // with no copying or null checks; the handler and the loader thread use them instead of
        // plain field access.
        return eventActvityDetailFragment.activitiesRecycler;
    }

    public static RecyclerView getAttachmentRecycler(TalbevelEventActvityDetailFragment eventActvityDetailFragment) {
        return eventActvityDetailFragment.attachmentRecycler;
    }

    public static CustomAnimatedTextView getCategoryTxt(TalbevelEventActvityDetailFragment eventActvityDetailFragment) {
        return eventActvityDetailFragment.category_txt;
    }

    public static Context getActivityContext(TalbevelEventActvityDetailFragment eventActvityDetailFragment) {
        return eventActvityDetailFragment.context;
    }

    public static String getCourseId(TalbevelEventActvityDetailFragment eventActvityDetailFragment) {
        return eventActvityDetailFragment.courseId;
    }

    public static List<CourseListDTO> getCourseList(TalbevelEventActvityDetailFragment eventActvityDetailFragment) {
        return eventActvityDetailFragment.courseList;
    }

    public static Handler getCourseListHandler(TalbevelEventActvityDetailFragment eventActvityDetailFragment) {
        return eventActvityDetailFragment.courseListHandler;
    }

    public static RecyclerView getDiscussionRecycler(TalbevelEventActvityDetailFragment eventActvityDetailFragment) {
        return eventActvityDetailFragment.discussionRecycler;
    }

    public static String getEventTime(TalbevelEventActvityDetailFragment eventActvityDetailFragment) {
        return eventActvityDetailFragment.eventTime;
    }

    public static CustomAnimatedTextView getHallText(TalbevelEventActvityDetailFragment eventActvityDetailFragment) {
        return eventActvityDetailFragment.hall_text;
    }

    public static ArrayList<ArrayList<String>> getListDBActivitiesBlock(TalbevelEventActvityDetailFragment eventActvityDetailFragment) {
        return eventActvityDetailFragment.listDBActivitiesBlock;
    }

    public static ArrayList<ArrayList<String>> getListDBAttachmentBlock(TalbevelEventActvityDetailFragment eventActvityDetailFragment) {
        return eventActvityDetailFragment.listDBAttachmentBlock;
    }

    public static ArrayList<ArrayList<String>> getListDBForumBlock(TalbevelEventActvityDetailFragment eventActvityDetailFragment) {
        return eventActvityDetailFragment.listDBForumBlock;
    }

    public static CustomAnimatedLinearLayout getModeratorLayout(TalbevelEventActvityDetailFragment eventActvityDetailFragment) {
        return eventActvityDetailFragment.moderatorLayout;
    }

    public static CustomAnimatedTextView getModeratorTxt(TalbevelEventActvityDetailFragment eventActvityDetailFragment) {
        return eventActvityDetailFragment.moderatorTxt;
    }

    public static CustomAnimatedTextView getModeratorTxtHeader(TalbevelEventActvityDetailFragment eventActvityDetailFragment) {
        return eventActvityDetailFragment.moderatorTxtHeader;
    }

    public static CustomAnimatedTextView getRefActivities(TalbevelEventActvityDetailFragment eventActvityDetailFragment) {
        return eventActvityDetailFragment.refActivities;
    }

    public static CustomAnimatedTextView getRefAttachment(TalbevelEventActvityDetailFragment eventActvityDetailFragment) {
        return eventActvityDetailFragment.refAttachment;
    }

    public static CustomAnimatedTextView getRefDiscussion(TalbevelEventActvityDetailFragment eventActvityDetailFragment) {
        return eventActvityDetailFragment.refDiscussion;
    }

    public static CustomAnimatedTextView getSpeakerHeading(TalbevelEventActvityDetailFragment eventActvityDetailFragment) {
        return eventActvityDetailFragment.speakerHeading;
    }

    public static String getTimeTxt(TalbevelEventActvityDetailFragment eventActvityDetailFragment) {
        return eventActvityDetailFragment.timeTxt;
    }

    public static ArrayList<TopicListDTO> getTopiclist(TalbevelEventActvityDetailFragment eventActvityDetailFragment) {
        return eventActvityDetailFragment.topiclist;
    }

    /**
     * The setters take raw list types, so the caller must pass a list of the element type the
     * field declares or a later read fails with a ClassCastException.
     */
    public static void setListDBAttachmentBlock(TalbevelEventActvityDetailFragment eventActvityDetailFragment, ArrayList arrayList) {
        eventActvityDetailFragment.listDBAttachmentBlock = arrayList;
    }

    public static void setTopiclist(TalbevelEventActvityDetailFragment eventActvityDetailFragment, ArrayList arrayList) {
        eventActvityDetailFragment.topiclist = arrayList;
    }

    public static void setListDBForumBlock(TalbevelEventActvityDetailFragment eventActvityDetailFragment, ArrayList arrayList) {
        eventActvityDetailFragment.listDBForumBlock = arrayList;
    }

    public static void setListDBActivitiesBlock(TalbevelEventActvityDetailFragment eventActvityDetailFragment, ArrayList arrayList) {
        eventActvityDetailFragment.listDBActivitiesBlock = arrayList;
    }

    public static void setCourseList(TalbevelEventActvityDetailFragment eventActvityDetailFragment, List list) {
        eventActvityDetailFragment.courseList = list;
    }

    public static void setTimeTxt(TalbevelEventActvityDetailFragment eventActvityDetailFragment, String str) {
        eventActvityDetailFragment.timeTxt = str;
    }

    public static void setEventTime(TalbevelEventActvityDetailFragment eventActvityDetailFragment, String str) {
        eventActvityDetailFragment.eventTime = str;
    }


    /**
     * Shared toolbar title view, found in onCreateView and set to the session title in onResume.
     */
    private SimpleAlphaAnimatedTextView topHeaderText;

    /**
     * registering handler that handle the function for drag and drap the other fragment at same time
     **/
    private void initializeDraggablePanel(Bundle bundle) {
        // Detaches the previous panel's draggable view and drops the reference, so opening a
        // second file replaces the player instead of stacking another one.
        if (draggablePanel != null) {
            draggablePanel.setDraggableView(null);
            draggablePanel = null;
            System.gc();
        }
        // initialize dragablepanel
        draggablePanel = (DraggablePanel) view.findViewById(R.id.draggable_panel);
        // fragment manager that hold the drawable fragment
        draggablePanel.setFragmentManager(getActivity().getSupportFragmentManager());

        // registering video player fragment to drawable
        placeFragment = VideoPlayerFragment.newInstance("FROMded", bundle);
        // The panel uses the activity's support fragment manager, so the player fragment lives at
        // activity level and must be removed by hand on every teardown path.
        draggablePanel.setTopFragment(placeFragment);


        // Panel and player hold references to each other; the player needs the panel to react to
        // drag state.
        placeFragment.setDraggablePanel(draggablePanel); // this setting of draggablepanal

        // Set Tab Selected
        getSelected.getSelectedFragmentName(80, showDrawerNot);
        // Close callbacks tell the player first, then remove it only if the draggable view reports
        // it is closed; nulling the panel afterwards makes every later null check skip the
        // teardown.
        draggablePanel.setDraggableToFragmentListner(new DraggableFragmentListener() {
            public void onRightClose() {
                placeFragment.onRightClose();
                // Dragging off either side runs the same steps, so the two callbacks differ only
                // in the player method they forward to.
                if (draggablePanel != null && draggablePanel.getDraggableView() != null && draggablePanel.draggableView.isClosed()) {
                    FragmentManager fm = draggablePanel.getFragmentManager();
                    androidx.fragment.app.FragmentTransaction fragmentTransaction = StringHelper.newFragmentTransaction(fm,fm);
                    fragmentTransaction.remove(placeFragment);
                    fragmentTransaction.commit();

                    // Clears the panel's child views once the fragment removal is committed, so no
                    // empty player frame is left on screen.
                    draggablePanel.removeAllViews();
                    draggablePanel = null;
                }
            }

            public void onLeftClose() {
                placeFragment.onLeftClose();
                if (draggablePanel != null && draggablePanel.getDraggableView() != null && draggablePanel.draggableView.isClosed()) {
                    FragmentManager fm = draggablePanel.getFragmentManager();
                    androidx.fragment.app.FragmentTransaction fragmentTransaction = StringHelper.newFragmentTransaction(fm,fm);
                    fragmentTransaction.remove(placeFragment);
                    fragmentTransaction.commit();

                    draggablePanel.removeAllViews();
                    draggablePanel = null;
                }
            }

            /**
             ** when this function call that means the video player view is existing parent view and display the full screen view
             **/
            @Override
            public void onMaximize() {
                // Expanding the player hides the toolbar and system bars through setFullscreen;
                // onMinimize reverses this.
                placeFragment.onMaximizeDraggable();
                setFullscreen(getActivity());
            }

            @Override
            public void onMinimize() {

                placeFragment.onMinimizeDraggable();
                exitFullscreen(getActivity());
            }
        });
        // The scale factors are stored as float dimension resources, so they are read through a
        // TypedValue with references resolved instead of as pixel sizes.
        TypedValue xenter = new TypedValue();
        getResources().getValue(R.dimen.entry_x_right, xenter, true);
        float enter = xenter.getFloat();
        TypedValue yleave = new TypedValue();
        getResources().getValue(R.dimen.entry_y_top, yleave, true);
        float leave = yleave.getFloat();
        // Horizontal and vertical shrink factors used when the panel is minimized to the corner.
        draggablePanel.setXScaleFactor(enter);
        draggablePanel.setYScaleFactor(leave);
        draggablePanel.setTopFragmentMarginRight(getResources().getDimensionPixelSize(R.dimen.minimized_player_margin));
        draggablePanel.setTopFragmentMarginBottom(getResources().getDimensionPixelSize(R.dimen.minimized_player_margin));
        // With click-to-maximize off, the minimized player can only be expanded by dragging.
        draggablePanel.setClickToMaximizeEnabled(false);
        // Called only after the fragment manager, top fragment, listener, scale and margins are
        // set, because the view is built from that configuration.
        draggablePanel.initializeView(); // it will initilize the drawable panale

        draggablePanel.setVisibility(View.VISIBLE);
        // The player always opens maximized, which fires onMaximize and enters fullscreen.
        draggablePanel.maximize();
    }

    private void initDataLocal() {
        loadEventDetail();

    }

    private void setListenerLocal() {
        // Runs on the main thread after every load posts its message, and rebuilds the whole
        // screen from the fields the loader set, using only the first course in the list.
        courseListHandler = new Handler(new Handler.Callback() {
            @Override
            public boolean handleMessage(Message message) {
                if (getCourseList(TalbevelEventActvityDetailFragment.this) != null && getCourseList(TalbevelEventActvityDetailFragment.this).size() > 0) {

                    // With a start timestamp, the date and time strings are formatted from it;
                    // otherwise both become empty so old values from an earlier load do not stay.
                    if (getCourseList(TalbevelEventActvityDetailFragment.this).get(0).getUserCourseEnrolStartDate() != null &&
                            !getCourseList(TalbevelEventActvityDetailFragment.this).get(0).getUserCourseEnrolStartDate().equals("")) {
                        // The timestamp string is parsed with Long.parseLong, so a value that is
                        // not numeric throws here on the main thread.
                        setTimeTxt(TalbevelEventActvityDetailFragment.this, ApplicationUtil.getInstance().getDateTimeFromTimeStamp(Long.parseLong(getCourseList(TalbevelEventActvityDetailFragment.this).get(0).getUserCourseEnrolStartDate()), ApplicationConstant.CONVERT_TO_ONLY_DATE, 25));
                        setEventTime(TalbevelEventActvityDetailFragment.this, ApplicationUtil.getInstance().getDateTimeFromTimeStamp(Long.parseLong(getCourseList(TalbevelEventActvityDetailFragment.this).get(0).getUserCourseEnrolStartDate()), ApplicationConstant.CONVERT_TO_ONLY_TIME, 31));
                    } else {
                        setTimeTxt(TalbevelEventActvityDetailFragment.this, "");
                        setEventTime(TalbevelEventActvityDetailFragment.this, "");
                    }

                    // Duration is shown only when both start and end timestamps are present and
                    // non-empty.
                    if (((getCourseList(TalbevelEventActvityDetailFragment.this).get(0).getUserCourseEnrolStartDate() != null) && !(getCourseList(TalbevelEventActvityDetailFragment.this).get(0).getUserCourseEnrolStartDate().equals(""))) && ((getCourseList(TalbevelEventActvityDetailFragment.this).get(0).getUserCourseEnrolEndDate() != null) && !(getCourseList(TalbevelEventActvityDetailFragment.this).get(0).getUserCourseEnrolEndDate().equals("")))) {
                        try {
                            long s = Long.parseLong(getCourseList(TalbevelEventActvityDetailFragment.this).get(0).getUserCourseEnrolStartDate());
                            long e = Long.parseLong(getCourseList(TalbevelEventActvityDetailFragment.this).get(0).getUserCourseEnrolEndDate());

                            // For example, start 1000 and end 4600 give 3600, which changeToHour
                            // formats; end equal to or before start clears the text.
                            if (e > s) {
                                long duration = e - s;
                                String time = ApplicationUtil.changeToHour(duration);
                                recomendedduration_txt.setText(time);
                            } else {
                                recomendedduration_txt.setText("");
                            }
                        } catch (ParseException ex) {
                            // changeToHour declares ParseException; if it throws, the duration
                            // text keeps whatever it showed before.
                            ex.printStackTrace();
                        }
                    } else {
                        recomendedduration_txt.setText("");
                    }

                    // The heading is changed only when a full name exists, so an empty name leaves
                    // the layout's default text.
                    if (getCourseList(TalbevelEventActvityDetailFragment.this).get(0).getCourseFullName() != null && !getCourseList(TalbevelEventActvityDetailFragment.this).get(0).getCourseFullName().equals("")) {
                        courseheading.setText(getCourseList(TalbevelEventActvityDetailFragment.this).get(0).getCourseFullName());
                    }

                    // The teacher value is turned into display text by getCourseTeacher, and the
                    // label comes from the module label map key "conferenceteachers".
                    if (getCourseList(TalbevelEventActvityDetailFragment.this).get(0).getTeacher() != null && !getCourseList(TalbevelEventActvityDetailFragment.this).get(0).getTeacher().equals("")) {
                        String speaker = ApplicationUtil.getCourseTeacher(getCourseList(TalbevelEventActvityDetailFragment.this).get(0).getTeacher());
                        getSpeakerHeading(TalbevelEventActvityDetailFragment.this).setText((CharSequence) ModuleLabelSingleton.getModuleLabelHashMap().get("conferenceteachers"));
                        speakerCourse.setText(": " + speaker);
                    } else {
                        // Without a teacher, a fixed "no teacher" string is shown in black.
                        speakerCourse.setText(getString(R.string.conferenceBookingActivitiesClassNoTeacher));
                        speakerCourse.setTextColor(getActivityContext(TalbevelEventActvityDetailFragment.this).getResources().getColor(R.color.black));
                    }

                    // These fields were set just above in the same pass, so the date and time
                    // always match the current course.
                    eventDate.setText(getTimeTxt(TalbevelEventActvityDetailFragment.this));
                    eventTimetext.setText(getEventTime(TalbevelEventActvityDetailFragment.this));

                    // A leading space separates the category and hall values from their labels;
                    // missing values give empty text.
                    if (getCourseList(TalbevelEventActvityDetailFragment.this).get(0).getCategory_name() != null && !getCourseList(TalbevelEventActvityDetailFragment.this).get(0).getCategory_name().equals("")) {
                        getCategoryTxt(TalbevelEventActvityDetailFragment.this).setText(" " + getCourseList(TalbevelEventActvityDetailFragment.this).get(0).getCategory_name());
                    } else {
                        getCategoryTxt(TalbevelEventActvityDetailFragment.this).setText("");
                    }

                    if (getCourseList(TalbevelEventActvityDetailFragment.this).get(0).getHallName() != null && !getCourseList(TalbevelEventActvityDetailFragment.this).get(0).getHallName().equals("")) {
                        getHallText(TalbevelEventActvityDetailFragment.this).setText(" " + getCourseList(TalbevelEventActvityDetailFragment.this).get(0).getHallName());
                    } else {
                        getHallText(TalbevelEventActvityDetailFragment.this).setText("");
                    }

                    // Only the role "teacher", compared ignoring case, shows the moderator name;
                    // any other or missing role hides the row.
                    if (getCourseList(TalbevelEventActvityDetailFragment.this).get(0).getUserRole() != null && !(getCourseList(TalbevelEventActvityDetailFragment.this).get(0).getUserRole().equals(""))) {
                        if ((getCourseList(TalbevelEventActvityDetailFragment.this).get(0).getUserRole()).equalsIgnoreCase("teacher")) {
                            getModeratorTxtHeader(TalbevelEventActvityDetailFragment.this).setText((CharSequence) ModuleLabelSingleton.getModuleLabelHashMap().get("conferencemoderators"));
                            getModeratorTxt(TalbevelEventActvityDetailFragment.this).setText(": " + getCourseList(TalbevelEventActvityDetailFragment.this).get(0).getModeratorName());
                        } else {
                            // The row is set to GONE and no branch here sets it visible again, so
                            // it stays hidden on later reloads in this view.
                            getModeratorLayout(TalbevelEventActvityDetailFragment.this).setVisibility(View.GONE);
                        }
                    } else {
                        getModeratorLayout(TalbevelEventActvityDetailFragment.this).setVisibility(View.GONE);
                    }

                    // The attachment section label is built from the module label key
                    // "confattachment".
                    getRefAttachment(TalbevelEventActvityDetailFragment.this).setText(ApplicationUtil.getLabelString(R.string.module_attachment_label, new String[]{"confattachment"}, 1));
                    // Each of the three sections follows the same pattern: with data, hide the
                    // placeholder, show the list and set an adapter; without data, hide the list
                    // and show a placeholder message.
                    if (getListDBAttachmentBlock(TalbevelEventActvityDetailFragment.this) != null && getListDBAttachmentBlock(TalbevelEventActvityDetailFragment.this).size() > 0) {
                        noattach.setVisibility(View.GONE);
                        getAttachmentRecycler(TalbevelEventActvityDetailFragment.this).setVisibility(View.VISIBLE);
                        // The count check adds the divider only once, so handling a message again
                        // on reload does not stack more dividers.
                        if (getAttachmentRecycler(TalbevelEventActvityDetailFragment.this).getItemDecorationCount() == 0)
                            getAttachmentRecycler(TalbevelEventActvityDetailFragment.this).addItemDecoration(new ListDivider(ApplicationUtil.context.getResources().getDrawable(R.drawable.divider)));
                        // If the adapter constructor throws, the error is logged and the list
                        // keeps its earlier adapter, if it had one.
                        EventItemAdapter adapter = null;
                        try {
                            adapter = new EventItemAdapter(attachment, getListDBAttachmentBlock(TalbevelEventActvityDetailFragment.this), getCourseId(TalbevelEventActvityDetailFragment.this), getActivityContext(TalbevelEventActvityDetailFragment.this), TalbevelEventActvityDetailFragment.this);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                        if (adapter != null) {
                            getAttachmentRecycler(TalbevelEventActvityDetailFragment.this).setAdapter(adapter);
                        }
                    } else {
                        // The empty-attachment message depends on the global sync flags: when
                        // either flag is set it reads "data not available", otherwise it shows the
                        // setup-pending label for "confattachment".
                        getAttachmentRecycler(TalbevelEventActvityDetailFragment.this).setVisibility(View.GONE);
                        if (ApplicationConstantBase.SYNC_FLAG || ApplicationConstantBase.SYNC_FLAG_FILE_DOWNLOAD) {
                            noattach.setVisibility(View.VISIBLE);
                            noattach.setText(ApplicationUtil.context.getResources().getString(R.string.data_not_available));
                        } else {
                            noattach.setText(ApplicationUtil.getLabelString(R.string.setup_data_pending_internet_options, new String[]{"confattachment"}, 1, true));
                            noattach.setVisibility(View.VISIBLE);
                        }
                    }


                    // Section label from the module label key "confactivities".
                    getRefActivities(TalbevelEventActvityDetailFragment.this).setText((CharSequence) ModuleLabelSingleton.getModuleLabelHashMap().get("confactivities"));

                    // Activities come from the block entity query keyed by course ID.
                    if (getListDBActivitiesBlock(TalbevelEventActvityDetailFragment.this) != null && getListDBActivitiesBlock(TalbevelEventActvityDetailFragment.this).size() > 0) {
                        noactivity.setVisibility(View.GONE);
                        getActivitiesRecycler(TalbevelEventActvityDetailFragment.this).setVisibility(View.VISIBLE);
                        if (getActivitiesRecycler(TalbevelEventActvityDetailFragment.this).getItemDecorationCount() == 0)
                            getActivitiesRecycler(TalbevelEventActvityDetailFragment.this).addItemDecoration(new ListDivider(ApplicationUtil.context.getResources().getDrawable(R.drawable.divider)));
                        EventItemAdapter adapter = null;
                        try {
                            adapter = new EventItemAdapter(activities, getListDBActivitiesBlock(TalbevelEventActvityDetailFragment.this), getCourseId(TalbevelEventActvityDetailFragment.this), getActivityContext(TalbevelEventActvityDetailFragment.this), TalbevelEventActvityDetailFragment.this);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        if (adapter != null) {
                            getActivitiesRecycler(TalbevelEventActvityDetailFragment.this).setAdapter(adapter);
                        }

                    } else {
                        // An empty or null activity list always shows the fixed no-activities
                        // label; unlike attachments, no sync flag is checked.
                        getActivitiesRecycler(TalbevelEventActvityDetailFragment.this).setVisibility(View.GONE);
                        noactivity.setVisibility(View.VISIBLE);
                        noactivity.setText(ApplicationUtil.getLabelString(R.string.conference_not_activities, new String[]{"confactivities"}, 1, true));
                    }

                    // Section label from the module label key "conferencediscussion".
                    getRefDiscussion(TalbevelEventActvityDetailFragment.this).setText((CharSequence) ModuleLabelSingleton.getModuleLabelHashMap().get("conferencediscussion"));

                    // Discussion rows are the ones loaded from the collected forum IDs.
                    if (getListDBForumBlock(TalbevelEventActvityDetailFragment.this) != null && getListDBForumBlock(TalbevelEventActvityDetailFragment.this).size() > 0) {
                        noforum.setVisibility(View.GONE);
                        getDiscussionRecycler(TalbevelEventActvityDetailFragment.this).setVisibility(View.VISIBLE);
                        if (getDiscussionRecycler(TalbevelEventActvityDetailFragment.this).getItemDecorationCount() == 0)
                            getDiscussionRecycler(TalbevelEventActvityDetailFragment.this).addItemDecoration(new ListDivider(ApplicationUtil.context.getResources().getDrawable(R.drawable.divider)));
                        EventItemAdapter adapter = null;
                        try {
                            adapter = new EventItemAdapter(discussion, getListDBForumBlock(TalbevelEventActvityDetailFragment.this), getCourseId(TalbevelEventActvityDetailFragment.this), getActivityContext(TalbevelEventActvityDetailFragment.this), TalbevelEventActvityDetailFragment.this);

                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                        if (adapter != null) {
                            getDiscussionRecycler(TalbevelEventActvityDetailFragment.this).setAdapter(adapter);
                        }
                    } else {
                        // An empty or null discussion list shows the discussion placeholder label.
                        getDiscussionRecycler(TalbevelEventActvityDetailFragment.this).setVisibility(View.GONE);
                        noforum.setVisibility(View.VISIBLE);
                        noforum.setText(ApplicationUtil.getLabelString(R.string.conf_discussion_lable, new String[]{"conferencediscussion"}, 1, true));
                    }
                }

                // Returning false lets the Handler's own handleMessage run as well, which does
                // nothing for a plain Handler.
                return false;
            }
        });

        // Setting a listener marks the heading clickable, so taps on it are handled here.
        courseheadinglinear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

            }
        });
    }

    /**
     * Each call starts a new thread, so several loads may be queued; loadLock makes them run one
     * after another.
     */
    private void loadEventDetail() {
        new Thread(new Runnable() {
            @Override
            public void run() {
                // The lock covers both the queries and the final message, so the handler is told
                // to refresh once per load after that load's fields are set.
                synchronized (loadLock) {
                // Any exception from the entity queries is logged, and the message is still sent,
                // so the screen is drawn with whatever fields were set.
                try {

                    CoursesEntity coursesEntity = new CoursesEntity(getActivityContext(TalbevelEventActvityDetailFragment.this));
                    CourseEntity courseEntity = new CourseEntity(getActivityContext(TalbevelEventActvityDetailFragment.this));
                    TopicEntity topicEntity = new TopicEntity(getActivityContext(TalbevelEventActvityDetailFragment.this));
                    BlockEntity blockEntity = new BlockEntity(getActivityContext(TalbevelEventActvityDetailFragment.this));
                    // The course detail and topic list are set first, because the topic IDs below
                    // are taken from the topic list.
                    setCourseList(TalbevelEventActvityDetailFragment.this, coursesEntity.getCoursesDetail(getActivityContext(TalbevelEventActvityDetailFragment.this), getCourseId(TalbevelEventActvityDetailFragment.this)));
                    setTopiclist(TalbevelEventActvityDetailFragment.this, courseEntity.getTopicFullListFromDb(getCourseId(TalbevelEventActvityDetailFragment.this)));
                    // The forum entity is tied to this course ID, and its forum list gives the IDs
                    // used to fetch discussions.
                    ForumEntity forumEntity = new ForumEntity(getCourseId(TalbevelEventActvityDetailFragment.this), getActivityContext(TalbevelEventActvityDetailFragment.this));
                    forumDBList = forumEntity.getForumList();
                    // The ID lists are recreated on each load, so IDs from an earlier load never
                    // carry over.
                    topiclists = new ArrayList<>();
                    forumlistdisscussion = new ArrayList<>();
                    // Topics with a null or empty ID are skipped; for example, topics with IDs
                    // "7", "" and "9" give the list ["7", "9"].
                    if (topiclist != null && topiclist.size() > 0) {
                        for (int topic = 0; topic < topiclist.size(); topic++) {
                            if (getTopiclist(TalbevelEventActvityDetailFragment.this).get(topic).getTopicId() != null && !getTopiclist(TalbevelEventActvityDetailFragment.this).get(topic).getTopicId().isEmpty()) {
                                topiclists.add(getTopiclist(TalbevelEventActvityDetailFragment.this).get(topic).getTopicId());
                            }
                        }
                    }

                    // When no topic IDs are found, the attachment field is not reset and keeps
                    // whatever an earlier load stored.
                    if (topiclists != null && topiclists.size() > 0) {
                        // The field is set to an empty list before the query, so if the query
                        // throws, the handler sees an empty list and shows the placeholder instead
                        // of older rows.
                        setListDBAttachmentBlock(TalbevelEventActvityDetailFragment.this, new ArrayList<ArrayList<String>>());
                        setListDBAttachmentBlock(TalbevelEventActvityDetailFragment.this, topicEntity.loadTopicAttachments(topiclists));
                    }

                    // Element 0 of each forum row is read as the forum ID; rows where it is null
                    // or empty are skipped.
                    if (forumDBList != null && forumDBList.size() > 0) {
                        for (int forum = 0; forum < forumDBList.size(); forum++) {
                            if (forumDBList.get(forum).get(0) != null && !forumDBList.get(forum).get(0).isEmpty()) {
                                forumlistdisscussion.add(forumDBList.get(forum).get(0));
                            }
                        }
                    }

                    // Discussions are loaded only when at least one forum ID was found, using the
                    // same reset-then-load order as attachments.
                    if (forumlistdisscussion != null && forumlistdisscussion.size() > 0) {
                        setListDBForumBlock(TalbevelEventActvityDetailFragment.this, new ArrayList<ArrayList<String>>());
                        setListDBForumBlock(TalbevelEventActvityDetailFragment.this, forumEntity.getForumDiscussionlist(forumlistdisscussion));
                    }
                    // Activities need only a non-empty course ID, not topics or forums.
                    if (getCourseId(TalbevelEventActvityDetailFragment.this) != null && !getCourseId(TalbevelEventActvityDetailFragment.this).isEmpty()) {
                        setListDBActivitiesBlock(TalbevelEventActvityDetailFragment.this, new ArrayList<ArrayList<String>>());
                        setListDBActivitiesBlock(TalbevelEventActvityDetailFragment.this, blockEntity.getconferenceActivities(getCourseId(TalbevelEventActvityDetailFragment.this)));
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                    ApplicationUtil.loggerInfo(e);
                }
                // Sent outside the try block, so the UI refresh runs even after a failed query.
                getCourseListHandler(TalbevelEventActvityDetailFragment.this).sendEmptyMessage(0);
                }
            }
        }).start();
    }

    /**
     * Builds the fragment with its name under "fragmentname" and the caller's bundle nested under
     * "parameters".
     */
    public static TalbevelEventActvityDetailFragment newInstance(String message, Bundle bundle) {
        TalbevelEventActvityDetailFragment fragment = new TalbevelEventActvityDetailFragment();
        Bundle args = new Bundle();
        args.putString("fragmentname", message);
        // The caller's bundle is stored nested, not merged into the top-level arguments.
        args.putBundle("parameters", bundle);
        fragment.setArguments(args);
        return fragment;
    }

    Handler handler = new Handler();

    /**
     * showing the drawable panel
     **/
    private void showPlace(int resId) {
        draggablePanel.setVisibility(View.VISIBLE);
        draggablePanel.maximize();
    }

    /**
     * back pressed handling for drawable panel
     **/
    @Override
    public boolean isBackTrue() {
        // Reports false once after onBackPressedFragment has handled the player, then clears the
        // flag; otherwise the base class decides.
        if (backHandler) {
            backHandler = false;
            return false;
        } else
            return super.isBackTrue();
    }

    /**
     * Exits fullscreen first, then either minimizes a maximized player or removes a minimized one;
     * in both cases backHandler is set so the next isBackTrue call reports the back press as
     * handled.
     */
    @Override
    public boolean onBackPressedFragment() {
        exitFullscreen(getActivity());

        // A maximized player is only shrunk on the first back press; the fragment stays in place.
        if (draggablePanel != null && draggablePanel.getDraggableView() != null && draggablePanel.draggableView.isMaximized()) {
            draggablePanel.minimize();
            backHandler = true;
            return false;
        } else {
            // With the player already minimized, the fragment is removed and the panel reference
            // dropped, so the next back press falls through to the base class.
            if (draggablePanel != null && draggablePanel.getDraggableView() != null) {
                FragmentManager fm = draggablePanel.getFragmentManager();
                androidx.fragment.app.FragmentTransaction fragmentTransaction = StringHelper.newFragmentTransaction(fm, fm);
                fragmentTransaction.remove(placeFragment);
                fragmentTransaction.commit();

                draggablePanel = null;
                backHandler = true;
            }
        }

        // Always returns false; what the back press did is passed on only through backHandler.
        return false;

    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // Context is stored here and again in onCreateView; the loader thread and the handler read
        // it through getActivityContext.
        this.context = activity;
        // The host activity must implement GetSelected, or this cast throws ClassCastException
        // during attach.
        getSelected = (TalbevelDirectionHelpImplActivity.GetSelected) activity;

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The whole arguments bundle is kept, and onCreateView reads the course ID and previous
        // screen name from its top level.
        if (getArguments() != null) {
            identityForFragment = getArguments().getString("fragmentname");
            bundle = getArguments();
        }
    }


    private View view;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // inflate view
        this.context = getActivity();
        // Inflated without attaching to the container; the framework attaches the returned view.
        view = inflater.inflate(R.layout.event_course_detail, container, false);
        // The keys "courserIdString" and "previousFragment" are read from the top level of the
        // arguments; if they are absent, courseId stays null and the loader skips the activity
        // query.
        if (bundle != null) {
            courseId = bundle.getString("courserIdString");
            previousFragment = bundle.getString("previousFragment");
        }
        // initialize varaible to view
        eventDate = view.findViewById(R.id.event_date_txt);
        category_txt = view.findViewById(R.id.category_txt);
        hall_text = view.findViewById(R.id.hall_txt);
        courseheadinglinear = view.findViewById(R.id.courseheadinglinear);
        eventTimetext = view.findViewById(R.id.time_event_txt);
        noattach = view.findViewById(R.id.noattach);
        refAttachment = view.findViewById(R.id.refAttachment);
        refActivities = view.findViewById(R.id.refActivities);
        noactivity = view.findViewById(R.id.noactivity);
        noforum = view.findViewById(R.id.noforum);
        refDiscussion = view.findViewById(R.id.refDiscussion);
        recomendedduration_txt = view.findViewById(R.id.recomendedduration_txt);
        courseheading = view.findViewById(R.id.courseheading);
        speakerHeading = view.findViewById(R.id.label_speaker_heading);
        speakerCourse = view.findViewById(R.id.coursespeaker);
        moderatorLayout = view.findViewById(R.id.moderatorlayout);
        moderatorTxt = view.findViewById(R.id.moderatortxt);
        moderatorTxtHeader = view.findViewById(R.id.label_moderator_heading);
        // The toolbar back button belongs to the shared toolbar, so hiding it here affects the
        // whole activity toolbar.
        CustomAnimatedImageButton backImg = (CustomAnimatedImageButton) AppHelpers.findToolbarView(R.id.fragment_back_ActionBar);
        backImg.setVisibility(View.GONE);
        // The title view is looked up in the shared toolbar, not in this fragment's layout.
        topHeaderText = (SimpleAlphaAnimatedTextView) ApplicationUtil.getInstance().getToolBar().findViewById(R.id.toolbar2_title_custom);
        activitiesRecycler = view.findViewById(R.id.activity_recycler_view);
        // Fixed size lets the list skip relayout of itself when its items change.
        activitiesRecycler.setHasFixedSize(true);
        // Each list gets its own LinearLayoutManager, because one layout manager cannot be
        // attached to two RecyclerViews at once.
        linearLayoutManager = new LinearLayoutManager(context);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        activitiesRecycler.setLayoutManager(linearLayoutManager);
        // Activities and discussion get a divider here; the attachment list gets its divider later
        // from the handler's count check.
        activitiesRecycler.addItemDecoration(new ListDivider(ApplicationUtil.context.getResources().getDrawable(R.drawable.divider)));
        attachmentRecycler = view.findViewById(R.id.attachment_recycler_view);
        attachmentRecycler.setHasFixedSize(true);
        linearLayoutManager = new LinearLayoutManager(context);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        attachmentRecycler.setLayoutManager(linearLayoutManager);
        discussionRecycler = view.findViewById(R.id.discussion_recycler_view);
        discussionRecycler.setHasFixedSize(true);
        linearLayoutManager = new LinearLayoutManager(context);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        discussionRecycler.setLayoutManager(linearLayoutManager);
        discussionRecycler.addItemDecoration(new ListDivider(ApplicationUtil.context.getResources().getDrawable(R.drawable.divider)));

        // The handler must exist before the load starts, because the loader thread posts to it
        // when it finishes.
        setListenerLocal();
        initDataLocal();
        // return inflated view as fragment view
        return view;
    }

    /**
     * Passed to getSelectedFragmentName when the panel is built; it is never changed here.
     */
    private boolean showDrawerNot = false;

    @Override
    public void onLeftDrawerClicked(boolean isOpen) {
        // Opening the drawer removes the player fragment and drops the panel reference; closing
        // the drawer does nothing.
        if (isOpen) {
            if (draggablePanel != null && draggablePanel.getDraggableView() != null) {
                FragmentManager fm = draggablePanel.getFragmentManager();
                androidx.fragment.app.FragmentTransaction fragmentTransaction = StringHelper.newFragmentTransaction(fm, fm);
                fragmentTransaction.remove(placeFragment);
                fragmentTransaction.commit();

                draggablePanel = null;
            }
        }
    }

    @Override
    public void onResume() {
        // Tells the host which screen is selected, sets the toolbar title and logs a screen view
        // for analytics.
        super.onResume();
        getSelected.getSelectedFragmentName(162, false);
        topHeaderText.setText("Session Detail");
        sendAnalyticEventDataFireBase("Subscribed Session Detail", previousFragment, "subscribed session", "", "view_screen");
        // Subscribing here and unsubscribing in onPause means sync results reach this screen only
        // while it is resumed.
        SyncEventManager.getInstance().addWorkerSubscriber(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        // Pairs with the subscription in onResume, so workerSucceed cannot start a reload while
        // the screen is paused.
        SyncEventManager.getInstance().removeWorkerSubscriber(this);
    }

    @Override
    public void onStop() {
        super.onStop();
    }


    /**
     * Always true, so setFullscreen always uses the immersive sticky flag set.
     */
    public static boolean isImmersiveAvailable() {
        return true;
    }

    // When the video will be played in fullscreen mode
    public void setFullscreen(Activity activity) {
        // Hides the app toolbar, then hides the status and navigation bars; the sticky immersive
        // flag lets a swipe show the bars briefly without leaving fullscreen.
        ApplicationUtil.getInstance().getToolBar().setVisibility(View.GONE);

        int newUiOptions;
        if (isImmersiveAvailable()) {
            newUiOptions = (View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);
        } else {
            newUiOptions = (View.SYSTEM_UI_FLAG_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
        }
        // The flags are applied through AppHelpers instead of directly on the window.
        AppHelpers.setSystemUiVisibility(activity, newUiOptions);
    }

    // When we exit from fullscreen mode
    public void exitFullscreen(Activity activity) {
        // Restores the toolbar and clears all system UI flags at once by setting
        // SYSTEM_UI_FLAG_VISIBLE on the decor view.
        ApplicationUtil.getInstance().getToolBar().setVisibility(View.VISIBLE);
        activity.getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_VISIBLE);
    }

    TalbevelDirectionHelpImplActivity.GetSelected getSelected;

    @Override
    public void onMediaFilesReady(Bundle rf) {
        rf.getStringArrayList("INFO_REGARDING_FILE");
        // Overwrites "SCROLL_DTO" with null in the caller's bundle before it is passed to the
        // player.
        rf.putSerializable("SCROLL_DTO", null);
        // Each ready callback rebuilds the panel and player from this bundle, replacing any player
        // already open.
        initializeDraggablePanel(rf);
        sendAnalyticEventDataFireBase("Subscribed Session Detail", previousFragment, "Media Player played", "attachment open", "action_performed");
    }

    @Override
    public void startWorker(ISyncWorkerService syncWorkerService, boolean workerSuccess) {

    }

    @Override
    public void workerSucceed(ISyncWorkerService syncWorkerService) {
        // Only a success from the "local_melimucourse_get_topic_resources_List" worker, matched
        // ignoring case, reloads the detail; all other workers are ignored.
        if (syncWorkerService.getWorkerServiceName().equalsIgnoreCase("local_melimucourse_get_topic_resources_List")) {
            loadEventDetail();
        }
    }

    @Override
    public void workerFailed(ISyncWorkerService syncWorkerService) {

    }
}
