/*
 * Shows a horizontally scrolling list of courses with a detail panel for the selected course: its
 * description, teachers, enrolment date, topic list and a live-class status line. Loading starts
 * at the end of setUpListners with an AsyncTask that reads courses through CoursesEntity. Its
 * onPostExecute hands the list to createCourseListView, which builds the adapter and starts a
 * worker thread that reads the selected course's topics. That thread posts the position to
 * topicLoadHandler, which fills the panel through setCourseDetailDescriptionLayout and
 * setTopicList on the main thread. Shared fields such as courseList, currentPosition, topicList
 * and the live-class CountDownTimer tie these steps together, and a local broadcast receiver,
 * registered in onResume and removed in onPause, can reload the list or collect views for a
 * showcase tour.
 */
package com.talbevel.app.ui;

import app.ui.list.CourseExpandableAdapter;
import app.ui.list.CourseListAdapter4;
import app.ui.list.CustomToggleListener;
import app.ui.list.StringHelper;
import app.ui.list.TitledList;
import app.ui.list.TopicListAdapter;
import app.courselist.ObservableListHolder;
import broadcast.LocalBroadcastHelper;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import compat.ColorResolver;
import compat.DividerDrawableLoader;
import logging.ErrorLogger;

import android.annotation.SuppressLint;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.AsyncTask;
import android.os.BaseBundle;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Message;
import android.text.method.ScrollingMovementMethod;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.view.GravityCompat;
import androidx.core.text.HtmlCompat;
import androidx.databinding.DataBindingUtil;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.navigation.NavigationView;
import com.talbevel.app.animation.CustomAlphaAnimatedTextView;
import com.talbevel.app.animation.CustomAnimatedButton;
import com.talbevel.app.animation.CustomAnimatedImageButton;
import com.talbevel.app.animation.SimpleAlphaAnimatedTextView;
import com.talbevel.app.bean.CategoryListProCourseDto;
import com.talbevel.app.bean.CourseListDTO;
import com.talbevel.app.bean.LiveClassesBean;
import com.talbevel.app.bean.Teacherlistdto;
import com.talbevel.app.bean.TopicListDTO;
import com.talbevel.app.entities.CourseEntity;
import com.talbevel.app.entities.CoursesEntity;
import com.talbevel.app.ui.databinding.KidsMergedCourseListBinding;
import com.talbevel.app.uilib.TalbevelChatRoomListActivity;
import com.talbevel.app.uilib.TalbevelDirectionHelpImplActivity;
import com.talbevel.app.uilib.TalbevelLauncherForumDiscussionListActivity;
import com.talbevel.app.uilib.TalbevelModuleSearchImplActivity;
import com.talbevel.app.uilib.TalbevelParticipantListActivity;
import com.talbevel.app.uilib.TalbevelSyncSummary;
import com.talbevel.app.uilib.TalbevelWidgetProvider;
import com.talbevel.app.util.ApplicationConstantBase;
import com.talbevel.app.util.ApplicationUtil;
import com.talbevel.app.util.CirclePagerIndicatorDecoration;
import com.talbevel.app.util.TalbevelProgressDialog;
import com.talbevel.app.util.ModuleLabelSingleton;
import com.talbevel.app.util.Triplet;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Observable;
import java.util.Observer;
import java.util.Set;
import java.util.concurrent.TimeUnit;

/**
 * Registers itself as an Observer of the ObservableListHolder created in onCreateView, but update
 * does nothing with notifications. The courseList, printLog and helpWebURL fields used throughout
 * come from AbstractCourseView. courseList is the list that every click handler indexes with
 * currentPosition.
 */
public class TalbevelKidsCourseListFragment extends AbstractCourseView implements Observer {

    /**
     * Value of the fromLinkActivity key in the fragment's bundle. "courseLink" shows insertlayout,
     * and also radiobutton once courses exist. Null means no link value was given.
     */
    private String fromLinkActivityValue = null;
    private CourseListAdapter4 mListAdapter;
    private CourseExpandableAdapter listAdapter;
    /**
     * Key handed to enableShowCaseHelp when the broadcast receiver builds the course-list tour.
     */
    public static final String showcase_courselist_ID = "courseliststudent";
    /**
     * Arguments unpacked in onCreate: the nested parameters bundle, or the whole arguments bundle
     * when none was nested. setCourseListView may replace it with the shared bundle from
     * ApplicationUtil.
     */
    Bundle bundle;
    private ArrayList<CategoryListProCourseDto> categoryInfos;
    /**
     * Filter selection stored by onApplyFilter. doInBackground passes it to getFilteredCourseList
     * only when BUILD_CONFIG is 1. It stays null until a filter is applied.
     */
    private Set<Triplet<Long, Long, Long>> filterCheckedItem;
    private NavigationView rightNavigationDrawer;
    private CustomToggleListener myCustomToggleListener;
    Handler dataFetchingHandler;
    protected Handler handler;
    RecyclerView.LayoutManager mLayoutManager;
    private DrawerLayout courselistDrawerLayout;
    private ArrayList<CategoryListProCourseDto> menuItems, teacherinfo;
    /**
     * currentSummary is the summary of the course at currentPosition, and toggleCourseDescription
     * puts it back on the title when the body collapses. courseRefrenceName and
     * courseRefrenceServerId are written by the radio button handler.
     */
    private String currentSummary, courseRefrenceName, topicRefrenceLinkValue;
    CustomAnimatedButton enrollmentButton;
    private String courseRefrenceServerId;
    String identityForFragment;
    Toolbar toolbar;
    private ImageView homeButton;
    private KidsMergedCourseListBinding courseBinding;
    private ObservableListHolder courseViewModel;
    private String courseIdString;
    /**
     * Counts the builds in createCourseListView that had courses. The showcase branch of the
     * receiver runs only while it equals 1, so the tour is tied to the first such build.
     */
    private int loadcoursecountshowcase = 0;
    private Context context;
    private String agoText;
    /**
     * Read from FIRST_LOGIN in setCourseListView. It is cleared the first time
     * createCourseListView shows espListStatus2 for an empty list, so that status appears once.
     */
    private boolean afterFirstLogin = false;
    ArrayList<TitledList> groupList = new ArrayList<>();
    /**
     * Courses whose closest live class still has time left; filled and then sorted in
     * sortListingBasedOnClosestTime.
     */
    private ArrayList positiveTimeList;
    /**
     * Courses with no live class, or with a closest time of zero or less. It is kept as a field
     * because sortListonClosestTime appends it after sorting the other list.
     */
    private List<CourseListDTO> negativeTimeList;
    private View view;
    /**
     * The host activity, cast in onAttach; onResume reports this screen to it.
     */
    TalbevelDirectionHelpImplActivity.GetSelected getSelected;
    /**
     * Set in onResume and used there and in onPause to register and unregister broadcastReceiver.
     */
    LocalBroadcastManager localBroadcastManager;
    private String previousFragment, courseName, usedActivtyName;
    /**
     * totalCompletion comes from the topic worker thread and is passed to the topic screen in
     * displayTopicContentList. currentPosition is the courseList index that the detail panel shows
     * and that the chat, forum, participant, attachment, live and radio buttons read.
     */
    private int totalCompletion, currentPosition;
    private String color;
    /**
     * Loading dialog shared by all load tasks. onPreExecute replaces it, and the task's result
     * handling dismisses it.
     */
    TalbevelProgressDialog progressDialog = null;
    /**
     * Holds at most one running countdown. cancelLiveClassTimer stops it before another course is
     * shown and in onDestroy.
     */
    private CountDownTimer liveClassTimer;
    /**
     * Dots decoration added to listcourse only when there are more than three courses. It is kept
     * so that a reload can remove it before adding another.
     */
    private CirclePagerIndicatorDecoration pagerIndicatorDecoration;
    /**
     * Most recently started load task. onPostExecute ignores the result of any task that is no
     * longer this one.
     */
    private AsyncCourseList courseListTask;
    /**
     * fromFilterScreen picks the empty-list layout after a filter, in BUILD_CONFIG 1 only.
     * isRecentActivity and navigationCourse decide which course name, id and class name
     * displayTopicContentList passes on.
     */
    private boolean fromFilterScreen = false, isRecentActivity, navigationCourse;
    private CustomAlphaAnimatedTextView createCoursetext;
    /**
     * List inside the right drawer. It is null when the lookups in setCourseListView and onResume
     * fail.
     */
    private ExpandableListView coursetypeexpandview;
    private ArrayList<Teacherlistdto> teacherlist;
    /**
     * Written by the topic worker thread and read on the main thread by setTopicList and
     * displayTopicContentList.
     */
    private ArrayList<TopicListDTO> topicList;
    /**
     * Both handlers are created in setUpListners on the thread that runs onCreateView. The topic
     * worker thread posts to them, so they must exist before getCourses first runs.
     */
    private Handler topicLoadErrorHandler;
    private Handler topicLoadHandler;
    float value = 100.0F;
    private int totalAverage = 0;
    /**
     * Topic index last opened by displayTopicContentList; it is -1 until a topic is opened.
     */
    private int clickedViewPosition = -1;

    /**
     * The static accessors below take the fragment as an argument and read or write one field, or
     * call one private method. The worker thread, listeners, countdown and AsyncTask reach private
     * state through them.
     */
    public static String getAgoText(TalbevelKidsCourseListFragment talbevelCourseListFragment) {
        return talbevelCourseListFragment.agoText;
    }

    public static Context getFragmentContext(TalbevelKidsCourseListFragment talbevelCourseListFragment) {
        return talbevelCourseListFragment.context;
    }

    public static KidsMergedCourseListBinding getCourseBinding(TalbevelKidsCourseListFragment talbevelCourseListFragment) {
        return talbevelCourseListFragment.courseBinding;
    }

    public static int getCurrentPosition(TalbevelKidsCourseListFragment talbevelCourseListFragment) {
        return talbevelCourseListFragment.currentPosition;
    }

    public static String getCurrentSummary(TalbevelKidsCourseListFragment talbevelCourseListFragment) {
        return talbevelCourseListFragment.currentSummary;
    }

    public static Set getFilterCheckedItem(TalbevelKidsCourseListFragment talbevelCourseListFragment) {
        return talbevelCourseListFragment.filterCheckedItem;
    }

    public static View getFragmentView(TalbevelKidsCourseListFragment talbevelCourseListFragment) {
        return talbevelCourseListFragment.view;
    }

    public static int getLoadCourseCount(TalbevelKidsCourseListFragment talbevelCourseListFragment) {
        return talbevelCourseListFragment.loadcoursecountshowcase;
    }

    public static Handler getTopicLoadErrorHandler(TalbevelKidsCourseListFragment talbevelCourseListFragment) {
        return talbevelCourseListFragment.topicLoadErrorHandler;
    }

    public static Handler getTopicLoadHandler(TalbevelKidsCourseListFragment talbevelCourseListFragment) {
        return talbevelCourseListFragment.topicLoadHandler;
    }

    public static void setCourseRefrenceName(TalbevelKidsCourseListFragment talbevelCourseListFragment, String str) {
        talbevelCourseListFragment.courseRefrenceName = str;
    }

    public static void setCourseRefrenceServerId(TalbevelKidsCourseListFragment talbevelCourseListFragment, String str) {
        talbevelCourseListFragment.courseRefrenceServerId = str;
    }

    public static void setTopicItems(TalbevelKidsCourseListFragment talbevelCourseListFragment, ArrayList arrayList) {
        talbevelCourseListFragment.topicList = arrayList;
    }

    public static void setTotalCompletion(TalbevelKidsCourseListFragment talbevelCourseListFragment, int i) {
        talbevelCourseListFragment.totalCompletion = i;
    }

    /**
     * Re-renders the topic panel for a course position from the topicList already loaded.
     */
    public static void refreshTopicList(TalbevelKidsCourseListFragment talbevelCourseListFragment, int i) {
        talbevelCourseListFragment.setTopicList(i);
    }

    /**
     * Calls TalbevelWidgetProvider.sendRefreshBroadcast with the stored context; AsyncCourseList
     * calls this after each load.
     */
    public static void refreshWidget(TalbevelKidsCourseListFragment talbevelCourseListFragment) {
        talbevelCourseListFragment.updateWidget();
    }

    /**
     * Reads topic data for course id str on a new thread, which keeps the database work off the
     * main thread. When z is true the course's completion total is read first; the topic list is
     * read every time. Both results go straight into fields. A message carrying position i then
     * goes to topicLoadHandler, whose callback updates the views on the handler's thread.
     */
    private void loadTopicCompletion(final boolean z, final String str, final int i) {
        try {
            new Thread(new Runnable() {

                @Override
                public void run() {
                    try {
                        // A fresh CourseEntity is built for each load, from the context stored in
                        // onAttach.
                        CourseEntity courseEntity = new CourseEntity(TalbevelKidsCourseListFragment.getFragmentContext(TalbevelKidsCourseListFragment.this));
                        if (z) {
                            setTotalCompletion(TalbevelKidsCourseListFragment.this, courseEntity.drawTopicProgressFromDb(str));
                        }
                        setTopicItems(TalbevelKidsCourseListFragment.this, courseEntity.getTopicFullListFromDb(str));
                        Message obtainMessage = getTopicLoadHandler(TalbevelKidsCourseListFragment.this).obtainMessage();
                        // The position travels in the message data under "position", the key the
                        // topicLoadHandler callback reads back.
                        Bundle bundle = new Bundle();
                        bundle.putInt("position", i);
                        obtainMessage.setData(bundle);
                        getTopicLoadHandler(TalbevelKidsCourseListFragment.this).sendMessage(obtainMessage);
                    } catch (Exception e) {
                        printLog.logException(e);
                        getTopicLoadErrorHandler(TalbevelKidsCourseListFragment.this).sendEmptyMessage(0);
                    }
                }
            }).start();
        } catch (Exception e) {
            this.printLog.logException(e);
            this.topicLoadErrorHandler.sendEmptyMessage(0);
        }
    }

    /**
     * Argument layout that onCreate reads back: the fragment name under "fragmentname" and the
     * caller's bundle nested under "parameters". A null bundle is stored as null, and onCreate
     * then falls back to the whole arguments bundle.
     */
    public static TalbevelKidsCourseListFragment newInstance(String str, Bundle bundle) {
        TalbevelKidsCourseListFragment talbevelCourseListFragment = new TalbevelKidsCourseListFragment();
        Bundle bundle2 = new Bundle();
        bundle2.putString("fragmentname", str);
        bundle2.putBundle("parameters", bundle);
        talbevelCourseListFragment.setArguments(bundle2);
        return talbevelCourseListFragment;
    }

    /**
     * Runs from onCreateView after the binding exists and before setUpListners. It applies colours
     * and backgrounds, reads the launch bundle, prepares the toolbar and drawer views, and sets up
     * the course list's layout manager. The toolbar lookups sit in a try block, so a missing view
     * is logged instead of stopping view creation.
     */
    private void setCourseListView() {

        // When UNIVERSITY_SHORT_CODE is "bew", the chat and forum buttons are removed from the
        // layout.
        if (ApplicationConstantBase.UNIVERSITY_SHORT_CODE.equals("bew")) {
            this.courseBinding.btnchat.setVisibility(View.GONE);
            this.courseBinding.btnforum.setVisibility(View.GONE);
        }
        if (ApplicationConstantBase.SERVICE_URL.contains(ApplicationConstantBase.MAVERICKS)) {
            this.courseBinding.scrollMain.setBackground(DividerDrawableLoader.getDrawable(this.context, R.drawable.kids_scroll_background_three));
        } else if (ApplicationUtil.checkApplicationBundle(this.context) == 3 || ApplicationUtil.checkApplicationBundle(this.context) == 2 || ApplicationUtil.checkApplicationBundle(this.context) == 4 || ApplicationUtil.checkApplicationBundle(this.context) == 5) {
            this.courseBinding.scrollMain.setBackground(DividerDrawableLoader.getDrawable(this.context, R.drawable.kids_scroll_background_one));
        } else {
            this.courseBinding.scrollMain.setBackground(DividerDrawableLoader.getDrawable(this.context, R.drawable.kids_scroll_background_one));
        }
        // A non-empty APPLICATION_COLOR_THEME is parsed with Color.parseColor and used for the
        // scroll area and the three toolbar icons; otherwise the app_theme_icon_background
        // resource colour is used. setBackgroundColor replaces the drawable chosen just above with
        // a plain colour.
        if (!ApplicationConstantBase.APPLICATION_COLOR_THEME.isEmpty()) {
            this.courseBinding.scrollMain.setBackgroundColor(Color.parseColor(ApplicationConstantBase.APPLICATION_COLOR_THEME));
            this.courseBinding.btnmessagelist.setColorFilter(Color.parseColor(ApplicationConstantBase.APPLICATION_COLOR_THEME));
            this.courseBinding.btnforum.setColorFilter(Color.parseColor(ApplicationConstantBase.APPLICATION_COLOR_THEME));
            this.courseBinding.btnchat.setColorFilter(Color.parseColor(ApplicationConstantBase.APPLICATION_COLOR_THEME));
        } else {
            this.courseBinding.scrollMain.setBackgroundColor(ApplicationUtil.getApplicatioContext().getResources().getColor(R.color.app_theme_icon_background));
            this.courseBinding.btnmessagelist.setColorFilter(ApplicationUtil.getApplicatioContext().getResources().getColor(R.color.app_theme_icon_background));
            this.courseBinding.btnforum.setColorFilter(ApplicationUtil.getApplicatioContext().getResources().getColor(R.color.app_theme_icon_background));
            this.courseBinding.btnchat.setColorFilter(ApplicationUtil.getApplicatioContext().getResources().getColor(R.color.app_theme_icon_background));
        }
        // This check runs after the theme colour. When SERVICE_URL contains FES, this drawable and
        // the kids_toolbar_icon_tint colour are what remain on screen.
        if (ApplicationConstantBase.SERVICE_URL.contains(ApplicationConstantBase.FES)) {
            this.courseBinding.scrollMain.setBackground(DividerDrawableLoader.getDrawable(this.context, R.drawable.kids_scroll_background_two));
            this.courseBinding.btnmessagelist.setColorFilter(ApplicationUtil.getApplicatioContext().getResources().getColor(R.color.kids_toolbar_icon_tint));
            this.courseBinding.btnforum.setColorFilter(ApplicationUtil.getApplicatioContext().getResources().getColor(R.color.kids_toolbar_icon_tint));
            this.courseBinding.btnchat.setColorFilter(ApplicationUtil.getApplicatioContext().getResources().getColor(R.color.kids_toolbar_icon_tint));
        }
        // Without arguments, the shared bundle from ApplicationUtil is used instead. In either
        // case a FIRST_LOGIN key is read into afterFirstLogin, and setBundleInfo(null) is then
        // called on the shared holder.
        if (this.bundle == null) {
            this.bundle = ApplicationUtil.getInstance().getBundleInfo();
            Bundle bundle2 = this.bundle;
            if (bundle2 != null && bundle2.containsKey("FIRST_LOGIN")) {
                this.afterFirstLogin = this.bundle.getBoolean("FIRST_LOGIN", false);
                ApplicationUtil.getInstance().setBundleInfo(null);
            }
        } else if (bundle.containsKey("FIRST_LOGIN")) {
            this.afterFirstLogin = this.bundle.getBoolean("FIRST_LOGIN", false);
            ApplicationUtil.getInstance().setBundleInfo(null);
        }

        // The toolbar, toggle and drawer come from the ApplicationUtil singleton. If any lookup
        // here throws, the rest of the block is skipped and coursetypeexpandview stays null.
        // setUpListners checks for that null, and onResume repeats the drawer lookups.
        try {
            ApplicationUtil.getInstance().getToolBar().findViewById(R.id.homeImageButton).setVisibility(View.GONE);
            ApplicationUtil.getInstance().getToolBar().findViewById(R.id.backIconButton).setVisibility(View.VISIBLE);
            this.toolbar = ApplicationUtil.getInstance().getToolBar();
            this.myCustomToggleListener = ApplicationUtil.getInstance().getContentToggle();
            this.courselistDrawerLayout = ApplicationUtil.getInstance().getContentDrawer();
            ((CustomAnimatedImageButton) ApplicationUtil.getInstance().getToolBar().findViewById(R.id.backButton)).setVisibility(View.VISIBLE);
            SimpleAlphaAnimatedTextView simpleAlphaAnimatedTextView =this.toolbar.findViewById(R.id.toolBarHeading);
            simpleAlphaAnimatedTextView.setVisibility(View.VISIBLE);
            this.rightNavigationDrawer = this.courselistDrawerLayout.findViewById(R.id.right_drawer);
            this.coursetypeexpandview = this.rightNavigationDrawer.findViewById(R.id.coursetypelistview);
            // The heading text is the "courses" entry of the module label map, cast to
            // CharSequence.
            simpleAlphaAnimatedTextView.setText((CharSequence) ModuleLabelSingleton.getModuleLabelHashMap().get("courses"));

        } catch (Exception e) {
            ApplicationUtil.loggerInfo(e);
        }

        initContext(this.context);
        // insertlayout starts with the no-courses text. It is made visible only for the courseLink
        // case.
        this.courseBinding.insertlayout.setText(R.string.kids_no_courses);
        this.courseBinding.listcourse.setHasFixedSize(true);
        // The manager is built horizontal with reverse layout true, and reverse is then switched
        // off. Items therefore run from start to end with the first course first.
        LinearLayoutManager manager = new LinearLayoutManager(getActivity(), RecyclerView.HORIZONTAL, true);
        this.mLayoutManager = manager;
        manager.setReverseLayout(false);
        this.courseBinding.listcourse.setLayoutManager(this.mLayoutManager);
        this.courseBinding.descDetails.setVerticalScrollBarEnabled(true);
        this.courseBinding.descDetails.setMovementMethod(new ScrollingMovementMethod());
        // The description body starts hidden; toggleCourseDescription shows and hides it. The
        // scrolling movement method lets long summaries scroll inside it.
        this.courseBinding.descDetails.setVisibility(View.GONE);

        try {
            if (!ApplicationConstantBase.APPLICATION_COLOR_THEME.isEmpty()) {
                this.courseBinding.insertlayout.setBackgroundColor(Color.parseColor(ApplicationConstantBase.APPLICATION_COLOR_THEME));

                this.courseBinding.gotoSyncSummary.setBackgroundColor(Color.parseColor(ApplicationConstantBase.APPLICATION_COLOR_THEME));

            } else {
                this.courseBinding.insertlayout.setBackgroundColor(ColorResolver.getColor(this.context, R.color.app_theme_icon_background));

                this.courseBinding.gotoSyncSummary.setBackgroundColor(ColorResolver.getColor(this.context, R.color.app_theme_icon_background));

            }
        } catch (Exception e2) {
            ApplicationUtil.loggerInfo(e2);
        }
        // createCoursetext must be found here because createCourseListView hides it on the
        // filtered empty-list path.
        this.createCoursetext = (CustomAlphaAnimatedTextView) bg.devlabs.fullscreenvideoview.AppHelpers.findToolbarView(R.id.reflections_label);
        this.createCoursetext.setVisibility(View.GONE);

        // The shared bundle is read again here. If it carries fromLinkActivity it replaces
        // this.bundle, so link data in the shared bundle wins over the arguments.
        Bundle bundle3 = ApplicationUtil.getInstance().getBundleInfo();
        if (bundle3 != null && bundle3.containsKey("fromLinkActivity")) {
            this.bundle = bundle3;
        }
        Bundle bundle4 = this.bundle;
        if (bundle4 != null) {
            this.fromLinkActivityValue = bundle4.getString("fromLinkActivity");
        }

        // A courseLink launch shows insertlayout at once; createCourseListView later dims it when
        // no courses load.
        if (this.fromLinkActivityValue != null && this.fromLinkActivityValue.equalsIgnoreCase("courseLink")) {
            this.courseBinding.insertlayout.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Chooses the live-class status text for the course's closest live class. Timestamps are in
     * seconds and the duration in minutes, so the end is start + duration * 60; a start of 10,000
     * and a duration of 45 give an end of 12,700. Four cases follow: not yet started, running,
     * ended less than 1800 seconds ago, and over. mLiveAction is made visible in each of them.
     */
    private void setTextStartTimeLiveClass(final LiveClassesBean liveClassesBean) {
         long closestTIme = Long.parseLong(liveClassesBean.getDate_in_timestamp()) - ApplicationUtil.getCurrentUnixTime();
        long parseLong = Long.parseLong(liveClassesBean.getDate_in_timestamp());
        long parseLong2 = parseLong + (Long.parseLong(liveClassesBean.getLiveClassDuration()) * 60);
        // agoText keeps the relative start time. The running case shows it, and the live button's
        // alert reads it through getAgoText.
        this.agoText = ApplicationUtil.getAccessAgoTime(liveClassesBean.getDate_in_timestamp(), this.context);
        String accessAgoTime = ApplicationUtil.getAccessAgoTime(String.valueOf(parseLong2), this.context);
        if (closestTIme > 0) {
            // Whole days until the start, by integer division. 86,399 seconds still gives 0 and
            // takes the countdown branch.
            long j2 = (Long.parseLong(liveClassesBean.getDate_in_timestamp()) - ApplicationUtil.getCurrentUnixTime()) / 86400;
            if (j2 > 0) {
                this.courseBinding.mLiveAction.setVisibility(View.VISIBLE);
                this.courseBinding.timeoutTimer.setTextColor(ColorResolver.getColor(this.context, R.color.live_class_ended_text));
                // With at least one full day left, the live_class_starts_in_minutes format is
                // filled with the whole-day count j2, and no timer runs.
                this.courseBinding.timeoutTimer.setText(String.format(this.context.getResources().getString(R.string.live_class_starts_in_minutes), String.valueOf(j2)));
            } else {
                this.courseBinding.mLiveAction.setVisibility(View.VISIBLE);
                this.courseBinding.timeoutTimer.setTextColor(ColorResolver.getColor(this.context, R.color.live_class_ended_text));
                // With less than a day left, the prefix string is followed by a literal
                // hours:minutes:seconds pattern that onTick fills.
                StringBuilder sb2 = new StringBuilder();
                sb2.append(this.context.getResources().getString(R.string.live_class_starts_in));
                sb2.append("%02d:%02d:%02d");
                final String formate = sb2.toString();
                // Counts down closestTIme seconds in 1000 ms steps. The field is assigned so that
                // cancelLiveClassTimer can stop the timer when another course is selected or the
                // fragment is destroyed.
                this.liveClassTimer = new CountDownTimer(closestTIme * 1000, 1000) {

                    @Override
                    @SuppressLint("DefaultLocale")
                    public void onTick(long j) {
                        TextView textView = TalbevelKidsCourseListFragment.getCourseBinding(TalbevelKidsCourseListFragment.this).timeoutTimer;
                        String str = formate;
                        Object[] objArr = new Object[3];
                        // Splits the remaining milliseconds into hours, minutes and seconds. For j
                        // = 3,725,000 this gives 1 hour, 62 - 60 = 2 minutes and 3725 - 3720 = 5
                        // seconds, shown as 01:02:05. Hours are not capped, but this branch runs
                        // only with less than a day left.
                        objArr[0] = Long.valueOf(TimeUnit.MILLISECONDS.toHours(j));
                        objArr[1] = Long.valueOf(TimeUnit.MILLISECONDS.toMinutes(j) - TimeUnit.HOURS.toMinutes(TimeUnit.MILLISECONDS.toHours(j)));
                        objArr[2] = Long.valueOf(TimeUnit.MILLISECONDS.toSeconds(j) - TimeUnit.MINUTES.toSeconds(TimeUnit.MILLISECONDS.toMinutes(j)));
                        textView.setText(String.format(str, objArr));
                        StringBuilder sb = new StringBuilder();
                        sb.append("Time Elapsed: ");
                        // Logs the seconds elapsed since the countdown began; this goes only to
                        // the debug log.
                        sb.append(((closestTIme * 1000) - j) / 1000);
                        Log.d("TAG", sb.toString());
                    }

                    @Override
                    public void onFinish() {
                        // When the countdown ends, the text switches to the relative time that
                        // getAccessAgo gives for the start timestamp.
                        String accessAgoTime = ApplicationUtil.getAccessAgo(liveClassesBean.getDate_in_timestamp(), TalbevelKidsCourseListFragment.this.context);
                        TalbevelKidsCourseListFragment.getCourseBinding(TalbevelKidsCourseListFragment.this).timeoutTimer.setText(accessAgoTime);
                    }
                }.start();
            }
        } else if (closestTIme < 0 && ApplicationUtil.getCurrentUnixTime() > Long.parseLong(liveClassesBean.getDate_in_timestamp()) && ApplicationUtil.getCurrentUnixTime() < parseLong2) {
            // Running case: the start has passed and now is before start + duration. The text puts
            // agoText into the live_class_started_ago format.
            this.courseBinding.mLiveAction.setVisibility(View.VISIBLE);
            this.courseBinding.timeoutTimer.setText(String.format(this.context.getResources().getString(R.string.live_class_started_ago), this.agoText));
            this.courseBinding.timeoutTimer.setTextColor(ColorResolver.getColor(this.context, R.color.live_class_remark_text));
        } else if (closestTIme < 0 && ApplicationUtil.getCurrentUnixTime() < 1800 + parseLong2) {
            // Ended less than 1800 seconds ago, using the relative end time computed at the top.
            // With the end at 12,700 this covers now up to 14,499.
            this.courseBinding.mLiveAction.setVisibility(View.VISIBLE);
            this.courseBinding.timeoutTimer.setText(String.format(this.context.getResources().getString(R.string.live_class_ended_ago), accessAgoTime));
            this.courseBinding.timeoutTimer.setTextColor(ColorResolver.getColor(this.context, R.color.live_class_remark_text));
        } else {
            // Every other case, including a difference of exactly 0, is shown as over. btnMlive's
            // click handler compares the timer text with this same live_class_over string to
            // decide whether to open recordings.
            this.courseBinding.mLiveAction.setVisibility(View.VISIBLE);
            this.courseBinding.btnMlive.setBackgroundResource(R.drawable.ic_course_menu_button);
            this.courseBinding.timeoutTimer.setTextColor(ColorResolver.getColor(this.context, R.color.live_class_remark_text));
            this.courseBinding.timeoutTimer.setText(this.context.getResources().getString(R.string.live_class_over));
        }
    }

    /**
     * Renders the topic panel for course position i from the topicList field that
     * loadTopicCompletion filled. navigationCourse is reset to false on each render. Any
     * exception, such as i lying outside courseList, is logged and stops the rest of the render.
     */
    private void setTopicList(int i) {
        TopicListAdapter topicListAdapter;
        try {
            this.navigationCourse = false;
            // Outside topicLink mode, the course full name at i fills one of two formats:
            // topics_completed_count when topics exist, topics_count when there are none. With no
            // topics, the bottom layout, divider and insertlayoutTopic become INVISIBLE, so they
            // keep their space.
            if (this.topicRefrenceLinkValue == null || !this.topicRefrenceLinkValue.equalsIgnoreCase("topicLink")) {
                if (this.topicList != null && this.topicList.size() > 0) {
                    this.courseBinding.bottomLayout.setVisibility(View.VISIBLE);
                    this.courseBinding.insertlayoutTopic.setVisibility(View.GONE);
                    this.courseBinding.viewDivider.setVisibility(View.VISIBLE);
                    this.courseBinding.topicDescription.setText(String.format(this.context.getString(R.string.topics_completed_count), new Object[]{this.courseList.get(i).getCourseFullName()}));
                } else {
                    this.courseBinding.bottomLayout.setVisibility(View.INVISIBLE);
                    this.courseBinding.insertlayoutTopic.setVisibility(View.INVISIBLE);
                    this.courseBinding.viewDivider.setVisibility(View.INVISIBLE);
                    this.courseBinding.topicDescription.setText(String.format(this.context.getString(R.string.topics_count), new Object[]{this.courseList.get(i).getCourseFullName()}));
                }
            } else if (this.topicList == null || this.topicList.size() != 0) {
                // In topicLink mode, a null list or one with items shows insertlayoutTopic and
                // hides the bottom layout; only a loaded, empty list shows the bottom layout
                // instead.
                this.courseBinding.insertlayoutTopic.setVisibility(View.VISIBLE);
                this.courseBinding.bottomLayout.setVisibility(View.GONE);
                this.courseBinding.viewDivider.setVisibility(View.GONE);
            } else {
                this.courseBinding.insertlayoutTopic.setVisibility(View.GONE);
                this.courseBinding.bottomLayout.setVisibility(View.VISIBLE);
                this.courseBinding.viewDivider.setVisibility(View.VISIBLE);
            }
            this.printLog.log("topic list data ", "topic list createtopic list callled");
            this.courseBinding.recyclerView.setHasFixedSize(true);
            // A new LinearLayoutManager is set on every render and replaces the previous one.
            this.courseBinding.recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
            // For an empty or null list, the recycler is hidden and the no-topics text shown. If
            // insertlayoutTopic is visible, it is dimmed to half alpha and made unclickable.
            if (this.topicList == null || this.topicList.isEmpty()) {
                this.courseBinding.recyclerView.setVisibility(View.GONE);
                this.courseBinding.liststatusTopic.setVisibility(View.VISIBLE);
                if (this.courseBinding.insertlayoutTopic.getVisibility() == View.VISIBLE) {
                    this.courseBinding.insertlayoutTopic.setClickable(false);
                    this.courseBinding.insertlayoutTopic.setAlpha(0.5f);
                }
                this.courseBinding.liststatusTopic.setText(getString(R.string.kids_no_topics));
            } else {
                this.courseBinding.liststatusTopic.setVisibility(View.GONE);
                this.courseBinding.recyclerView.setVisibility(View.VISIBLE);
                Context context2 = this.context;
                ArrayList<TopicListDTO> arrayList = this.topicList;
                ErrorLogger errorLogger = this.printLog;
                CustomAnimatedButton customAnimatedButton2 = this.courseBinding.insertlayoutTopic;
                // A new adapter is built on each render from the current topicList; it also
                // receives this fragment and insertlayoutTopic.
                topicListAdapter = new TopicListAdapter(context2, arrayList, errorLogger, this, customAnimatedButton2);
                this.courseBinding.recyclerView.setAdapter(topicListAdapter);
            }
        } catch (Exception e) {
            ApplicationUtil.loggerInfo(e);
        }
    }

    /**
     * Wires the click and touch handlers and creates the two topic handlers, then sets the help
     * URL and starts the first course load. The handlers are created before getCourses because the
     * load's result leads to loadTopicCompletion, which posts to them.
     */
    private void setUpListners() {
        // Opens the sync summary screen with no parameters.
        this.courseBinding.gotoSyncSummary.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                ApplicationUtil.openClass(TalbevelSyncSummary.newInstance(TalbevelSyncSummary.class.getName(), null), (AppCompatActivity) TalbevelKidsCourseListFragment.this.getActivity());

            }
        });

        // The drawer list is null when the toolbar lookups in setCourseListView failed. Both
        // listeners return false, so group clicks keep their default expand and collapse handling
        // and child clicks are not consumed.
        if (this.coursetypeexpandview != null) {
            this.coursetypeexpandview.setOnChildClickListener(new ExpandableListView.OnChildClickListener() {
                @Override
                public boolean onChildClick(ExpandableListView expandableListView, View view, int i, int i2, long j) {
                    return false;
                }
            });

            this.coursetypeexpandview.setOnGroupClickListener(new ExpandableListView.OnGroupClickListener() {
                @Override
                public boolean onGroupClick(ExpandableListView expandableListView, View view, int i, long j) {
                    return false;
                }
            });
        }
        // Tapping the title expands or collapses the description, using the summary saved for the
        // current course.
        this.courseBinding.descTitle.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                try {
                    TalbevelKidsCourseListFragment talbevelCourseListFragment = TalbevelKidsCourseListFragment.this;
                    talbevelCourseListFragment.toggleCourseDescription(TalbevelKidsCourseListFragment.getCourseBinding(talbevelCourseListFragment).descDetails, TalbevelKidsCourseListFragment.getCourseBinding(TalbevelKidsCourseListFragment.this).descTitle, TalbevelKidsCourseListFragment.getCurrentSummary(TalbevelKidsCourseListFragment.this));
                } catch (Exception e) {
                    ApplicationUtil.loggerInfo(e);
                }
            }
        });
        // Keeps the parent from intercepting vertical drags while the description text is scrollable.
        this.courseBinding.descDetails.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                TextView textView = (TextView) view;
                // Compares text height with view height. For example, 12 lines of 40 px make 480
                // px, which is more than a 300 px view, so a move gesture asks the parent not to
                // intercept.
                boolean z = textView.getLineCount() * textView.getLineHeight() > view.getHeight();
                // Returning false lets the TextView still
                // handle the gesture itself.
                if (motionEvent.getAction() == MotionEvent.ACTION_MOVE && z) {
                    view.getParent().requestDisallowInterceptTouchEvent(true);
                } else {
                    view.getParent().requestDisallowInterceptTouchEvent(false);
                }
                return false;
            }
        });
        // Runs on the thread that created it, the one running onCreateView, so the view updates
        // below happen there even though the message comes from the topic worker thread. It fills
        // the course details first, which also sets currentPosition, and then the topic list.
        this.topicLoadHandler = new Handler(new Handler.Callback() {
            @Override
            public boolean handleMessage(Message message) {
                int i = message.getData().getInt("position");
                TalbevelKidsCourseListFragment.this.setCourseDetailDescriptionLayout(i);
                TalbevelKidsCourseListFragment.this.setTopicList(i);
                return false;
            }
        });
        // Error path for loadTopicCompletion; the callback does nothing further.
        this.topicLoadErrorHandler = new Handler(new Handler.Callback() {
            @Override
            public boolean handleMessage(Message message) {
                return false;
            }
        });
        // Skipped when currentPosition is -1. Otherwise the selected course takes the button's
        // activated state, and its id and full name are stored as the reference course.
        this.courseBinding.radiobutton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                if (TalbevelKidsCourseListFragment.getCurrentPosition(TalbevelKidsCourseListFragment.this) != -1) {
                    try {
                     TalbevelKidsCourseListFragment.this.courseList.get(TalbevelKidsCourseListFragment.getCurrentPosition(TalbevelKidsCourseListFragment.this)).setActive(TalbevelKidsCourseListFragment.getCourseBinding(TalbevelKidsCourseListFragment.this).radiobutton.isActivated());
                        TalbevelKidsCourseListFragment talbevelCourseListFragment = TalbevelKidsCourseListFragment.this;
                        TalbevelKidsCourseListFragment.setCourseRefrenceServerId(talbevelCourseListFragment, talbevelCourseListFragment.courseList.get(TalbevelKidsCourseListFragment.getCurrentPosition(TalbevelKidsCourseListFragment.this)).getCourseId());
                        TalbevelKidsCourseListFragment talbevelCourseListFragment2 = TalbevelKidsCourseListFragment.this;
                        TalbevelKidsCourseListFragment.setCourseRefrenceName(talbevelCourseListFragment2, talbevelCourseListFragment2.courseList.get(TalbevelKidsCourseListFragment.getCurrentPosition(TalbevelKidsCourseListFragment.this)).getCourseFullName());
                    } catch (Exception e) {
                        ApplicationUtil.loggerInfo(e);
                    }
                }
            }
        });
        // The participant, forum, chat and attachment buttons all act on
        // courseList.get(currentPosition). The participant, chat and attachment buttons also mark
        // that course as selected in ApplicationUtil before opening the next screen.
        this.courseBinding.btnmessagelist.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                try {
                    ApplicationUtil.getInstance().setCourseSelected(TalbevelKidsCourseListFragment.this.courseList.get(TalbevelKidsCourseListFragment.getCurrentPosition(TalbevelKidsCourseListFragment.this)).getCourseId());
                    Bundle bundle = new Bundle();
                    // The participant screen gets the short name under "courseName" and the id
                    // under "courseID". The forum and chat screens below receive "courserIdString"
                    // and the full name instead.
                    bundle.putString("courseName", TalbevelKidsCourseListFragment.this.courseList.get(TalbevelKidsCourseListFragment.getCurrentPosition(TalbevelKidsCourseListFragment.this)).getCourseShortName());
                    bundle.putString("courseID", TalbevelKidsCourseListFragment.this.courseList.get(TalbevelKidsCourseListFragment.getCurrentPosition(TalbevelKidsCourseListFragment.this)).getCourseId());
                    ApplicationUtil.openClass(TalbevelParticipantListActivity.newInstance(TalbevelParticipantListActivity.class.getName(), bundle), (AppCompatActivity) TalbevelKidsCourseListFragment.getFragmentContext(TalbevelKidsCourseListFragment.this));
                } catch (Exception e) {
                    ApplicationUtil.loggerInfo(e);
                }
            }
        });
        this.courseBinding.btnforum.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                try {
                    String courseId = TalbevelKidsCourseListFragment.this.courseList.get(TalbevelKidsCourseListFragment.getCurrentPosition(TalbevelKidsCourseListFragment.this)).getCourseId();
                    String courseFullName = TalbevelKidsCourseListFragment.this.courseList.get(TalbevelKidsCourseListFragment.getCurrentPosition(TalbevelKidsCourseListFragment.this)).getCourseFullName();
                    Bundle bundle = new Bundle();
                    // The key courserIdString is spelled the same as the key that
                    // createCourseListView reads from its own bundle.
                    bundle.putString("courserIdString", courseId);
                    bundle.putString("courseName", courseFullName);
                    ApplicationUtil.openClass(TalbevelLauncherForumDiscussionListActivity.newInstance(TalbevelLauncherForumDiscussionListActivity.class.getName(), bundle), (AppCompatActivity) TalbevelKidsCourseListFragment.getFragmentContext(TalbevelKidsCourseListFragment.this));
                } catch (Exception e) {
                    ApplicationUtil.loggerInfo(e);
                }
            }
        });
        this.courseBinding.btnchat.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                try {
                    ApplicationUtil.getInstance().setCourseSelected(TalbevelKidsCourseListFragment.this.courseList.get(TalbevelKidsCourseListFragment.getCurrentPosition(TalbevelKidsCourseListFragment.this)).getCourseId());
                    String courseId = TalbevelKidsCourseListFragment.this.courseList.get(TalbevelKidsCourseListFragment.getCurrentPosition(TalbevelKidsCourseListFragment.this)).getCourseId();
                    String courseFullName = TalbevelKidsCourseListFragment.this.courseList.get(TalbevelKidsCourseListFragment.getCurrentPosition(TalbevelKidsCourseListFragment.this)).getCourseFullName();
                    Bundle bundle = new Bundle();
                    bundle.putString("courserIdString", courseId);
                    bundle.putString("courseName", courseFullName);
                    ApplicationUtil.openClass(TalbevelChatRoomListActivity.newInstance(TalbevelChatRoomListActivity.class.getName(), bundle), (AppCompatActivity) TalbevelKidsCourseListFragment.getFragmentContext(TalbevelKidsCourseListFragment.this));
                } catch (Exception e) {
                    ApplicationUtil.loggerInfo(e);
                }
            }
        });
        this.courseBinding.btnattach.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ApplicationUtil.getInstance().setCourseSelected(TalbevelKidsCourseListFragment.this.courseList.get(TalbevelKidsCourseListFragment.getCurrentPosition(TalbevelKidsCourseListFragment.this)).getCourseId());
                String courseId = TalbevelKidsCourseListFragment.this.courseList.get(TalbevelKidsCourseListFragment.getCurrentPosition(TalbevelKidsCourseListFragment.this)).getCourseId();
                String courseFullName = TalbevelKidsCourseListFragment.this.courseList.get(TalbevelKidsCourseListFragment.getCurrentPosition(TalbevelKidsCourseListFragment.this)).getCourseFullName();
                // ImageLoader.createBundle receives two key and value pairs, with the same keys
                // the forum and chat buttons use.
                Bundle bundle = ImageLoader.createBundle("courserIdString", courseId, "courseName", courseFullName);
                ApplicationUtil.openClass(TalbevelAttachmentListFragment.newInstance(TalbevelAttachmentListFragment.class.getName(), bundle), (AppCompatActivity) TalbevelKidsCourseListFragment.getFragmentContext(TalbevelKidsCourseListFragment.this));

            }
        });
        // Branches on the exact timer text that setTextStartTimeLiveClass set. live_class_over
        // opens the recording list, and any text other than live_class_started opens the module
        // search. With live_class_started, more than one live class also opens the module search,
        // and a single one shows an alert with agoText.
        this.courseBinding.btnMlive.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                try {
                    if (TalbevelKidsCourseListFragment.getCourseBinding(TalbevelKidsCourseListFragment.this).timeoutTimer.getText().equals(TalbevelKidsCourseListFragment.getFragmentContext(TalbevelKidsCourseListFragment.this).getResources().getString(R.string.live_class_over))) {
                        Bundle bundle = new Bundle();
                        bundle.putString("liveClassCourseServerId", TalbevelKidsCourseListFragment.this.courseList.get(TalbevelKidsCourseListFragment.getCurrentPosition(TalbevelKidsCourseListFragment.this)).getCourseId());
                        // Each opening branch passes the course id, a null topic id and
                        // FROM_COURSE as the name.
                        bundle.putString("liveClassTopicServerId", null);
                        ApplicationUtil.openClass(TalbevelMyRecordingListFragment.newInstance("FROM_COURSE", bundle), (AppCompatActivity) TalbevelKidsCourseListFragment.getFragmentContext(TalbevelKidsCourseListFragment.this));
                    } else if (!TalbevelKidsCourseListFragment.getCourseBinding(TalbevelKidsCourseListFragment.this).timeoutTimer.getText().equals(TalbevelKidsCourseListFragment.getFragmentContext(TalbevelKidsCourseListFragment.this).getResources().getString(R.string.live_class_started))) {
                        Bundle bundle2 = new Bundle();
                        bundle2.putString("liveClassCourseServerId", TalbevelKidsCourseListFragment.this.courseList.get(TalbevelKidsCourseListFragment.getCurrentPosition(TalbevelKidsCourseListFragment.this)).getCourseId());
                        bundle2.putString("liveClassTopicServerId", null);
                        ApplicationUtil.openClass(TalbevelModuleSearchImplActivity.Companion.newInstance("FROM_COURSE", bundle2), (AppCompatActivity) TalbevelKidsCourseListFragment.getFragmentContext(TalbevelKidsCourseListFragment.this));
                    } else if (TalbevelKidsCourseListFragment.this.courseList.get(TalbevelKidsCourseListFragment.getCurrentPosition(TalbevelKidsCourseListFragment.this)).getLiveClassesData().size() > 1) {
                        Bundle bundle3 = new Bundle();
                        bundle3.putString("liveClassCourseServerId", TalbevelKidsCourseListFragment.this.courseList.get(TalbevelKidsCourseListFragment.getCurrentPosition(TalbevelKidsCourseListFragment.this)).getCourseId());
                        bundle3.putString("liveClassTopicServerId", null);
                        ApplicationUtil.openClass(TalbevelModuleSearchImplActivity.Companion.newInstance("FROM_COURSE", bundle3), (AppCompatActivity) TalbevelKidsCourseListFragment.getFragmentContext(TalbevelKidsCourseListFragment.this));
                    } else {
                        ApplicationUtil.showAlertDialog(TalbevelKidsCourseListFragment.getFragmentContext(TalbevelKidsCourseListFragment.this), String.format(TalbevelKidsCourseListFragment.getFragmentContext(TalbevelKidsCourseListFragment.this).getResources().getString(R.string.live_class_starts_at), new Object[]{TalbevelKidsCourseListFragment.getAgoText(TalbevelKidsCourseListFragment.this)}));
                    }
                } catch (Exception e) {
                    ApplicationUtil.loggerInfo(e);
                }
            }
        });
        // Runs last, after every listener and handler above exists.
        setHelpURL();
        getCourses();
    }

    /**
     * Splits the courses by their closest live class and returns the upcoming ones sorted,
     * followed by the rest. For each course with live classes, it stores on the DTO the closest
     * bean and a closest time of start + duration - now. setCourseDetailDescriptionLayout later
     * reads that bean.
     */
    private List<CourseListDTO> sortListingBasedOnClosestTime(List<CourseListDTO> list) {
        // Both lists are rebuilt on each call. negativeTimeList stays in the field so that
        // sortListonClosestTime can append it.
        negativeTimeList = new ArrayList<>();
        positiveTimeList = new ArrayList();
        for (int i = 0; i < list.size(); i++) {
            ArrayList<LiveClassesBean> liveClassesData = list.get(i).getLiveClassesData();
            if (liveClassesData == null || liveClassesData.size() <= 0) {
                negativeTimeList.add(list.get(i));
            } else {
                LiveClassesBean sortListOnTime = ApplicationUtil.sortListOnTime(liveClassesData);
                if (sortListOnTime != null) {
                    list.get(i).setClosestTime((Long.parseLong(sortListOnTime.getDate_in_timestamp()) + Long.parseLong(sortListOnTime.getLiveClassDuration())) - ApplicationUtil.getCurrentUnixTime());
                    list.get(i).setClosestBean(sortListOnTime);
                    // Strictly positive times go to the sorted part. Zero and negative times keep
                    // their input order at the end.
                    if (list.get(i).getClosestTime() > 0)
                        positiveTimeList.add(list.get(i));
                    else
                        negativeTimeList.add(list.get(i));
                }
            }
        }
        return sortListonClosestTime(positiveTimeList);
    }

    /**
     * Sorts by ascending closest time, then appends negativeTimeList, so it must follow
     * sortListingBasedOnClosestTime in the same pass. For example, times of 500 and 120 plus a
     * course at -30 give 120, 500, -30. The list passed in is sorted and extended in place, then
     * returned.
     */
    private List<CourseListDTO> sortListonClosestTime(List<CourseListDTO> list) {
        Collections.sort(list, new Comparator<CourseListDTO>() {
            @Override
            public int compare(CourseListDTO courseLiveClassListDTO, CourseListDTO courseLiveClassListDTO2) {
                // A null time on either side compares as equal.
                if (courseLiveClassListDTO.getClosestTime() != null && courseLiveClassListDTO2.getClosestTime() != null) {
                    return courseLiveClassListDTO.getClosestTime().compareTo(courseLiveClassListDTO2.getClosestTime());
                }
                return 0;
            }
        });
        List<CourseListDTO> list2 = this.negativeTimeList;
        if (list2 != null && list2.size() > 0) {
            list.addAll(this.negativeTimeList);
        }
        return list;
    }

    private void updateWidget() {
        TalbevelWidgetProvider.sendRefreshBroadcast(this.context);
    }

    /**
     * Cancels and drops the countdown, and does nothing when no timer exists. It can therefore run
     * before every course change and in onDestroy.
     */
    private void cancelLiveClassTimer() {
        if (this.liveClassTimer != null) {
            this.liveClassTimer.cancel();
            this.liveClassTimer = null;
        }
    }

    /**
     * Builds the list UI from courseList after each load; onPostExecute calls it. It first maps
     * the courserIdString argument onto ApplicationUtil.currentCourseUserPosition, then shows
     * either an empty-state layout or the adapter. For a non-empty list it starts loading topics
     * for the course at that shared position.
     */
    public void createCourseListView(View view) {
        String str = "activityType";
        BaseBundle bundle2 = this.bundle;
        if (bundle2 != null) {
            this.courseIdString = bundle2.getString("courserIdString");
            // The matching course's index is stored only when the bundle has activityType. With
            // duplicate ids the last match wins, and with no match the shared position keeps its
            // previous value.
            if (this.bundle.containsKey(str)) {
                this.usedActivtyName = this.bundle.getString("fromActivty");
                for (int i = 0; i < this.courseList.size(); i++) {
                    if (this.courseList.get(i).getCourseId().equals(this.courseIdString)) {
                        ApplicationUtil.currentCourseUserPosition = i;
                    }
                }
            }
        }
        List<CourseListDTO> list = this.courseList;
        // Empty or null list. For courseLink launches, insertlayout stays visible but is dimmed to
        // half alpha and made unclickable.
        if (list == null || list.isEmpty()) {
            this.courseBinding.maincourseList.setVisibility(View.INVISIBLE);
            String str2 = this.fromLinkActivityValue;
            if (str2 != null && str2.equalsIgnoreCase("courseLink")) {
                this.courseBinding.insertlayout.setVisibility(View.VISIBLE);
                this.courseBinding.insertlayout.setAlpha(0.5f);
                this.courseBinding.insertlayout.setClickable(false);
            }
            // With BUILD_CONFIG 1, a first login or a successful update shows espListStatus2 once
            // and clears both flags. After a filter the no-course layout shows; otherwise both
            // status views are hidden. Other builds show espListStatus2 once after a first login,
            // and the no-course layout otherwise.
            if (ApplicationConstantBase.BUILD_CONFIG == 1) {
                if (this.afterFirstLogin || ApplicationUtil.IS_SUCCESS_FULL_UPDATED) {
                    this.afterFirstLogin = false;
                    ApplicationUtil.IS_SUCCESS_FULL_UPDATED = false;
                    this.courseBinding.espListStatus2.setVisibility(View.VISIBLE);
                } else if (this.fromFilterScreen) {
                    this.courseBinding.espListStatus2.setVisibility(View.GONE);
                    this.createCoursetext.setVisibility(View.GONE);
                    this.courseBinding.liststatus.setVisibility(View.GONE);
                    this.courseBinding.noCourseLayout.setVisibility(View.VISIBLE);
                } else {
                    this.courseBinding.espListStatus2.setVisibility(View.GONE);
                    this.courseBinding.liststatus.setVisibility(View.GONE);
                }
            } else if (this.afterFirstLogin) {
                this.afterFirstLogin = false;
                this.courseBinding.espListStatus2.setVisibility(View.VISIBLE);
            } else {
                this.courseBinding.espListStatus2.setVisibility(View.GONE);
                this.courseBinding.noCourseLayout.setVisibility(View.VISIBLE);
                this.courseBinding.liststatus.setVisibility(View.GONE);
            }
        } else {
            this.courseBinding.noCourseLayout.setVisibility(View.GONE);
            this.courseBinding.liststatus.setVisibility(View.GONE);
            this.courseBinding.espListStatus2.setVisibility(View.GONE);
            this.courseBinding.maincourseList.setVisibility(View.VISIBLE);
            // Counts builds that had courses; the broadcast receiver's showcase branch runs only
            // while this count is 1.
            this.loadcoursecountshowcase++;
            this.courseBinding.liststatus.setVisibility(View.GONE);
            this.courseBinding.maincourseList.setVisibility(View.VISIBLE);
            // The old decoration is removed first, so reloads do not stack indicators. A new one
            // is added only above three courses: four courses get the dots, three do not.
            if (this.pagerIndicatorDecoration != null) {
                this.courseBinding.listcourse.removeItemDecoration(this.pagerIndicatorDecoration);
                this.pagerIndicatorDecoration = null;
            }
            if (this.courseList.size() > 3) {
                this.pagerIndicatorDecoration = new CirclePagerIndicatorDecoration(this.context);
                this.courseBinding.listcourse.addItemDecoration(this.pagerIndicatorDecoration);
            }

            Log.e("CourseList", "" + this.courseList.size());
            try {
                // Each branch creates a CourseListAdapter4 over courseList with this fragment. A
                // constructor failure is only printed, and the adapter set below is then the
                // previous one, or null.
                if (ApplicationUtil.checkApplicationDifferenceKey(this.context) == 1) {
                    List<CourseListDTO> list2 = this.courseList;
                    CustomAnimatedButton customAnimatedButton = this.courseBinding.insertlayout;
                    mListAdapter = new CourseListAdapter4(list2, this);
                } else {
                    TalbevelKidsCourseListFragment fragmentCourseList = this;
                    List<CourseListDTO> list3 = this.courseList;
                    CustomAnimatedButton customAnimatedButton2 = this.courseBinding.insertlayout;
                    mListAdapter = new CourseListAdapter4(list3, fragmentCourseList);
                }

            } catch (Exception e) {
                e.printStackTrace();
            }

            this.courseBinding.listcourse.setAdapter(this.mListAdapter);
            // A courseLink launch also reveals the radio button used to pick the reference course.
            String str3 = this.fromLinkActivityValue;
            if (str3 != null && str3.equalsIgnoreCase("courseLink")) {
                this.courseBinding.insertlayout.setVisibility(View.VISIBLE);
                this.courseBinding.radiobutton.setVisibility(View.VISIBLE);
            } else if (this.fromLinkActivityValue == null || !(this.fromLinkActivityValue.equalsIgnoreCase("topicLink") || this.fromLinkActivityValue.equalsIgnoreCase("notesLink"))) {
                String str4 = this.fromLinkActivityValue;
                if (str4 != null) {
                    str4.equalsIgnoreCase("blockLink");
                }
            }
            try {
                // Starts the background topic load for the course at the shared position. An index
                // outside the new list is caught and logged.
                loadTopicListOnCourseSelection(this.courseList.get(ApplicationUtil.currentCourseUserPosition).getCourseId(), ApplicationUtil.currentCourseUserPosition);
            } catch (Exception e2) {
                ApplicationUtil.loggerInfo(e2);
            }
            // Set right after the worker thread starts. When its message reaches topicLoadHandler,
            // setCourseDetailDescriptionLayout overwrites this with the loaded position. Both run
            // on the main thread, so the handler runs after this assignment.
            this.currentPosition = 0;
        }
    }

    /**
     * For MessageBtn and CourseListMain, the help dialog's target view is clicked; other keys go
     * to the base handling. With a null view2 or a null key, nothing happens.
     */
    @Override
    public void dismissDialogHelp(View view, String str, View view2) {
        if (view2 != null && str != null) {
            if (str.equalsIgnoreCase("MessageBtn") || str.equalsIgnoreCase("CourseListMain")) {
                view2.performClick();
            } else {
                super.dismissDialogHelp(view, str, view2);
            }
        }
    }

    /**
     * Opens the topic content screen for topic index i, where str is the topic name and str2 and
     * str3 are the start and end times. totalCompletion is passed as a string along with color,
     * and the topic's own completion comes from topicList at i. In recent-activity mode the course
     * name and id come from the topic, otherwise from courseName and courseIdString.
     */
    public void displayTopicContentList(int i, String str, String str2, String str3) {
        boolean z = false;
        this.clickedViewPosition = i;
        Bundle newBoolBundle = StringHelper.newBoolBundle("fromTopicList", true);
        Bundle bundle = newBoolBundle;
        ArrayList<TopicListDTO> arrayList = this.topicList;
        bundle.putString("topicIdString", arrayList.get(i).getTopicId());
        bundle.putString("brdStrTopicName", str);
        bundle.putString("topicCompletion", String.valueOf(totalCompletion));
        bundle.putString("color", color);
        bundle.putString("currentTopicCompletion", (this.topicList.get(this.clickedViewPosition)).getCompletion());
        bundle.putString("topicStartTime", str2);
        bundle.putString("topicEndTime", str3);
        bundle.putBoolean("isRecentActivity", this.isRecentActivity);
        // navigateCourse mirrors navigationCourse. Only when it is true is previousFragment
        // stored, keyed by the classname resource string.
        if (this.navigationCourse) {
            z = true;
        }
        bundle.putBoolean("navigateCourse", z);
        if (this.navigationCourse) {
            bundle.putString(this.context.getResources().getString(R.string.classname), this.previousFragment);
        }
        if (this.isRecentActivity) {
            bundle.putString("brdStrCourseName", (this.topicList.get(this.clickedViewPosition)).getCourseName());
            bundle.putString("courserIdString", (this.topicList.get(this.clickedViewPosition)).getCourseId());
        } else {
            bundle.putString("brdStrCourseName", this.courseName);
            bundle.putString("courserIdString", this.courseIdString);
        }
        ApplicationUtil.openClass(TalbevelTopicContentActivity.newInstance(TalbevelTopicContentActivity.class.getName(), bundle), (AppCompatActivity) getActivity());
    }

    /**
     * Each call starts a new AsyncCourseList on the thread pool and makes it the current task.
     * Loads can overlap, and only the task started last updates the screen.
     */
    @Override
    public void getCourses() {
        this.courseListTask = new AsyncCourseList();
        this.courseListTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, new Void[0]);
    }

    /**
     * Always requests the completion total as well as the topics.
     */
    public void loadTopicListOnCourseSelection(String str, int i) {
        loadTopicCompletion(true, str, i);
    }

    @Override
    public void onActivityCreated(Bundle bundle) {
        super.onActivityCreated(bundle);
    }

    /**
     * The set is stored before the load starts because doInBackground reads it. fromFilterScreen
     * is read in createCourseListView, which runs from onPostExecute. The right drawer is then
     * closed.
     */
    @Override
    public void onApplyFilter(Set<Triplet<Long, Long, Long>> set) {
        this.filterCheckedItem = set;
        getCourses();
        this.fromFilterScreen = true;
        this.courselistDrawerLayout.closeDrawer(Gravity.RIGHT);
    }

    /**
     * The host activity must implement TalbevelDirectionHelpImplActivity.GetSelected; otherwise the
     * cast throws when the fragment attaches.
     */
    @Override
    public void onAttach(Context context2) {
        // This context is used for resources, entities and dialogs across the class. The toggle
        // and drawer are fetched here and again in setCourseListView and onResume.
        super.onAttach(context2);
        this.context = context2;
        this.myCustomToggleListener = ApplicationUtil.getInstance().getContentToggle();
        this.courselistDrawerLayout = ApplicationUtil.getInstance().getContentDrawer();
        this.getSelected = (TalbevelDirectionHelpImplActivity.GetSelected) context2;
    }

    @Override
    public boolean onBackPressedFragment() {
        return super.onBackPressedFragment();
    }

    @Override
    public void buttonEventClicked(Button button) {
    }

    /**
     * Unpacks the arguments from newInstance: the fragment name, plus the nested parameters
     * bundle, or the whole arguments bundle when nothing was nested.
     */
    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        if (getArguments() != null) {
            this.identityForFragment = getArguments().getString("fragmentname");
            this.bundle = getArguments().getBundle("parameters");
            if (this.bundle == null) {
                this.bundle = getArguments();
            }
        }
    }

    /**
     * The order matters: the binding must exist before setCourseListView, and setUpListners runs
     * last because it starts the first course load.
     */
    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        this.courseBinding = (KidsMergedCourseListBinding) DataBindingUtil.inflate(layoutInflater, R.layout.kids_merged_course_list, viewGroup, false);
        this.courseViewModel = new ObservableListHolder();
        setCourseListView();
        setupObserver(this.courseViewModel);
        setUpListners();
        return this.courseBinding.getRoot();
    }

    /**
     * Stops the countdown so it no longer writes to the binding after the fragment is destroyed.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        cancelLiveClassTimer();
        this.printLog.log("instant timer ", "on destroy called course screen new ");
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }

    /**
     * Closes an open end drawer and unregisters the receiver added in onResume. An unregister
     * failure, such as a localBroadcastManager that onResume never set, is logged.
     */
    @Override
    public void onPause() {
        super.onPause();
        if (this.courselistDrawerLayout.isDrawerOpen(GravityCompat.END)) {
            this.courselistDrawerLayout.closeDrawer(GravityCompat.END);
        }
        this.printLog.log("instant timer ", "on pause called course screen");
        try {
            this.localBroadcastManager.unregisterReceiver(this.broadcastReceiver);
        } catch (Exception e) {
            this.printLog.logException(e);
        }
    }

    /**
     * Reads previousfragment for displayTopicContentList and reports this screen to the host
     * through getSelected. It registers the receiver for com.course.screen and
     * com.course.screenload, which onPause removes again. The drawer views are looked up again and
     * the drawer is unlocked.
     */
    @Override
    public void onResume() {
        super.onResume();
        Bundle bundle = this.bundle;
        if (bundle != null && bundle.containsKey("previousfragment")) {
            this.previousFragment = this.bundle.getString("previousfragment");
        }
        this.getSelected.getSelectedFragmentName(3, false);
        this.myCustomToggleListener.setDrawerIndicatorEnabled(true);
        this.myCustomToggleListener.syncState();
        this.localBroadcastManager = LocalBroadcastHelper.getInstance(getActivity());
        ImageLoader.registerFilteredReceiver("com.course.screen", this.localBroadcastManager, this.broadcastReceiver);
        ImageLoader.registerFilteredReceiver("com.course.screenload", this.localBroadcastManager, this.broadcastReceiver);
        try {
            this.courselistDrawerLayout = ApplicationUtil.getInstance().getContentDrawer();
            this.rightNavigationDrawer = this.courselistDrawerLayout.findViewById(R.id.right_drawer);
            this.coursetypeexpandview = this.rightNavigationDrawer.findViewById(R.id.coursetypelistview);
            ApplicationUtil.getInstance().setDrawerEnableDisable(true);
            ApplicationUtil.getInstance().getDrawer().setDrawerLockMode(DrawerLayout.LOCK_MODE_UNLOCKED);
        } catch (Exception e) {
            ApplicationUtil.loggerInfo(e);
        }
        sendAnalyticsData("Course List");

        showHomeButton();
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    /**
     * After checkToolbarSearchViewSwitcher and hideSoftKeyBoard run, homeButton is hidden when it
     * is set.
     */
    @Override
    public void onStop() {
        super.onStop();
        checkToolbarSearchViewSwitcher();
        hideSoftKeyBoard();
        ImageView imageView = this.homeButton;
        if (imageView != null) {
            imageView.setVisibility(View.GONE);
        }
    }

    @Override
    public void onTextChange(CharSequence charSequence, int i, int i2, int i3, int i4) {
    }

    @Override
    public void onViewCreated(View view, Bundle bundle) {
        super.onViewCreated(view, bundle);
    }

    @Override
    public void onfilterclicked(boolean z, DrawerLayout drawerLayout) {
    }

    /**
     * Fills the detail panel for course i and makes i the current position that all course buttons
     * use. The previous countdown is cancelled first, so only one timer writes to timeoutTimer.
     * Any exception stops the remaining steps and is logged.
     */
    public void setCourseDetailDescriptionLayout(int i) {
        try {
            cancelLiveClassTimer();
            this.currentPosition = i;
            this.currentSummary = this.courseList.get(i).getCourseSummary();
            this.courseBinding.courseheading.setText(this.courseList.get(i).getCourseFullName());
            this.courseBinding.courseteachers.setText(HtmlCompat.fromHtml(this.courseList.get(i).getTeacher(), HtmlCompat.FROM_HTML_MODE_LEGACY));
            CustomAlphaAnimatedTextView customAlphaAnimatedTextView = this.courseBinding.paidCourseStartDate4;
            // The enrolment start date is parsed as a long and formatted by
            // ApplicationUtil.getDateTime.
            customAlphaAnimatedTextView.setText(HtmlCompat.fromHtml(ApplicationUtil.getDateTime(Long.parseLong((this.courseList.get(this.currentPosition)).getUserCourseEnrolStartDate())), HtmlCompat.FROM_HTML_MODE_LEGACY));
            if (!(this.courseList.get(i).getTeacher() == null || this.courseList.get(i).getTeacher().equals(""))) {
                ApplicationUtil.getCourseTeacher(this.courseList.get(i).getTeacher());
            }
            try {
                String[] courseData = this.courseList.get(i).getCourseData();
                // Only a two-element array is read. Its second element becomes totalAverage: null
                // gives 0, and a non-numeric value is logged and leaves totalAverage unchanged.
                if (courseData != null && courseData.length == 2) {
                    String str = courseData[0];
                    String str2 = courseData[1];
                    this.totalAverage = str2 != null ? Integer.parseInt(str2) : 0;
                }
            } catch (Exception e) {
                this.printLog.logException(e);
            }

            // The title shows the summary as HTML. The body shows the same summary, or the
            // kids_course_description text when the summary is empty or null.
            if (this.courseList.get(i).getCourseSummary() != null) {
                this.courseBinding.descTitle.setText(HtmlCompat.fromHtml(this.courseList.get(i).getCourseSummary(), HtmlCompat.FROM_HTML_MODE_LEGACY));
                if (this.courseList.get(i).getCourseSummary().equals("")) {
                    this.courseBinding.descDetails.setText(getString(R.string.kids_course_description));
                } else {
                    this.courseBinding.descDetails.setText(HtmlCompat.fromHtml(this.courseList.get(i).getCourseSummary(), HtmlCompat.FROM_HTML_MODE_LEGACY));
                }
            } else {
                this.courseBinding.descDetails.setText(getString(R.string.kids_course_description));
            }
            // The live-class line needs both a closest bean, set by sortListingBasedOnClosestTime,
            // and LIVE_CLASS_CONFIG; otherwise it is hidden.
            if (!(this.courseList.get(i).getClosestBean() == null || !ApplicationConstantBase.LIVE_CLASS_CONFIG)) {
                setTextStartTimeLiveClass(this.courseList.get(i).getClosestBean());
            } else {
                this.courseBinding.mLiveAction.setVisibility(View.GONE);
            }
        } catch (Exception e2) {
            ApplicationUtil.loggerInfo(e2);
        }
    }

    /**
     * Assigns the loaded list. onPostExecute calls it with the same list it has already assigned.
     */
    @Override
    public void setCourses(List<CourseListDTO> list) {
        this.courseList = list;
    }

    /**
     * Uses the context from onAttach, so it must run after attachment; setUpListners calls it
     * during onCreateView.
     */
    @Override
    public void setHelpURL() {
        this.helpWebURL = this.context.getString(R.string.kids_courses_help_url);
    }

    @Override
    public void setUIViews() {
    }

    /**
     * Adds this fragment as an observer; update ignores the notifications.
     */
    public void setupObserver(Observable observable) {
        observable.addObserver(this);
    }

    /**
     * Toggles the body textView. When visible, it slides up, textView2 gets the lock icon and
     * shows str as HTML, and the body is hidden. When hidden, it is shown and slid down, and
     * textView2 shows the assessment_description text with the unlock icon.
     */
    public void toggleCourseDescription(TextView textView, TextView textView2, String str) {
        if (textView.isShown()) {
            ApplicationUtil.slideUpDescription(this.context, textView);
            textView2.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_lock_small, 0);
            textView2.setText(HtmlCompat.fromHtml(str, HtmlCompat.FROM_HTML_MODE_LEGACY));
            textView.setVisibility(View.GONE);
            return;
        }
        textView.setVisibility(View.VISIBLE);
        ApplicationUtil.slideDownDescription(this.context, textView);
        textView2.setText(ApplicationUtil.getApplicatioContext().getResources().getString(R.string.assessment_description));
        textView2.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_unlock_small, 0);
    }

    @Override
    public void update(Observable observable, Object obj) {
    }

    /**
     * Loads courses off the main thread with a cancelable progress dialog. onPostExecute assigns
     * the loaded list to courseList on the main thread before the views are built.
     */
    public class AsyncCourseList extends AsyncTask<Void, Void, List<CourseListDTO>> {
        /**
         * Set when the database read throws. doInBackground and onPostExecute then fall back to
         * the current courseList, so a failed load keeps the old courses.
         */
        private boolean loadFailed;

        public AsyncCourseList() {
        }

        /**
         * Dismisses any dialog still showing from an earlier load before showing a new one, so
         * overlapping loads leave a single dialog. The loading text comes from getLabelString with
         * "course" passed in.
         */
        @Override
        public void onPreExecute() {
            super.onPreExecute();
            if (TalbevelKidsCourseListFragment.this.progressDialog != null && TalbevelKidsCourseListFragment.this.progressDialog.isShowing()) {
                TalbevelKidsCourseListFragment.this.progressDialog.dismiss();
            }
            TalbevelKidsCourseListFragment.this.progressDialog = new TalbevelProgressDialog(TalbevelKidsCourseListFragment.getFragmentContext(TalbevelKidsCourseListFragment.this)).show(TalbevelKidsCourseListFragment.this.getActivity(), "", ApplicationUtil.getLabelString(R.string.label_loading_courses, new String[]{"course"}, 1, true));
            TalbevelKidsCourseListFragment.this.progressDialog.setCancelable(true);
        }

        /**
         * With BUILD_CONFIG 1, courses are read through the filter set from onApplyFilter, which
         * is null before any filter; other builds read all courses. On failure the dialog is
         * closed here and the previous list is returned.
         */
        @Override
        public List<CourseListDTO> doInBackground(Void... voidArr) {
            List<CourseListDTO> loadedList = null;
            try {
                CoursesEntity coursesEntity = new CoursesEntity(TalbevelKidsCourseListFragment.getFragmentContext(TalbevelKidsCourseListFragment.this));
                if (ApplicationConstantBase.BUILD_CONFIG == 1) {
                    TalbevelKidsCourseListFragment talbevelCourseListFragment = TalbevelKidsCourseListFragment.this;
                    loadedList = coursesEntity.getFilteredCourseList(TalbevelKidsCourseListFragment.getFilterCheckedItem(talbevelCourseListFragment));
                } else {
                    TalbevelKidsCourseListFragment talbevelCourseListFragment2 = TalbevelKidsCourseListFragment.this;
                    loadedList = coursesEntity.getAllCoursesList(TalbevelKidsCourseListFragment.getFragmentContext(talbevelCourseListFragment2), false);
                }
            } catch (Exception e) {
                TalbevelKidsCourseListFragment.this.printLog.logException(e);
                this.loadFailed = true;
                if (TalbevelKidsCourseListFragment.this.progressDialog != null && TalbevelKidsCourseListFragment.this.progressDialog.isShowing()) {
                    TalbevelKidsCourseListFragment.this.progressDialog.dismiss();
                }
            }
            TalbevelKidsCourseListFragment talbevelCourseListFragment3 = TalbevelKidsCourseListFragment.this;
            return this.loadFailed ? talbevelCourseListFragment3.courseList : loadedList;
        }

        @Override
        public void onPostExecute(List<CourseListDTO> list) {
            // A task that is no longer the current one returns without touching the dialog or the
            // views, so only the latest load is shown.
            if (this != TalbevelKidsCourseListFragment.this.courseListTask) {
                return;
            }
            if (TalbevelKidsCourseListFragment.this.progressDialog != null && TalbevelKidsCourseListFragment.this.progressDialog.isShowing()) {
                TalbevelKidsCourseListFragment.this.progressDialog.dismiss();
            }
            // Mirrors the fallback in doInBackground.
            if (this.loadFailed) {
                list = TalbevelKidsCourseListFragment.this.courseList;
            }
            TalbevelKidsCourseListFragment.this.courseList = list;
            // createCourseListView reads the courseList field assigned just above.
            // setCourses afterwards assigns that same result again.
            createCourseListView(TalbevelKidsCourseListFragment.getFragmentView(TalbevelKidsCourseListFragment.this));
            // Refreshes the widget after the list is rebuilt.
            TalbevelKidsCourseListFragment.refreshWidget(TalbevelKidsCourseListFragment.this);
            TalbevelKidsCourseListFragment.this.setCourses(list);
            super.onPostExecute(list);
        }
    }

    // Shows toasts for listed items, collects the first course card's visible views for the showcase help, or reloads the courses.
    private  final BroadcastReceiver broadcastReceiver = new BroadcastReceiver() {
        @Override
        @SuppressLint("WrongConstant")
        public void onReceive(Context context, Intent intent) {
            // com.course.screen carries either a list extra, shown as one toast per entry with the
            // selected_prefix text, or showcase data. com.course.screenload reloads the courses.
            if (intent.getAction().equals("com.course.screen")) {
                TalbevelKidsCourseListFragment.this.printLog.log("course topic list", "course topic list is now refresh fun called-");
                if (intent.getExtras() != null && intent.getExtras().containsKey("list")) {
                    ArrayList<String> arrayList = intent.getExtras().getStringArrayList("list");
                    for (int i = 0; i < arrayList.size(); i++) {
                        Toast.makeText(TalbevelKidsCourseListFragment.this.getActivity(), TalbevelKidsCourseListFragment.this.getString(R.string.selected_prefix) + arrayList.get(i), Toast.LENGTH_SHORT).show();
                    }
                } else if (TalbevelKidsCourseListFragment.this.courseList != null && intent.getExtras() != null && intent.getExtras().containsKey("showcase") && intent.getExtras().containsKey("viewtype") && TalbevelKidsCourseListFragment.getLoadCourseCount(TalbevelKidsCourseListFragment.this) == 1) {
                    // Reached only with a loaded courseList, the showcase and viewtype extras, and
                    // a load count of exactly 1. When IS_ARABIC is not 1, the start drawer is
                    // closed first.
                    if (ApplicationConstantBase.IS_ARABIC != 1) {
                        ApplicationUtil.getInstance().getDrawer().closeDrawer(GravityCompat.START);
                    }
                    ArrayList arrayList2 = new ArrayList();
                    // Viewtype 1 reads the first card's course_inner layout; any other value reads
                    // its mainLayout. Both need the first list item to be laid out already, and
                    // each view is added only when present and VISIBLE. The order views are
                    // added here is the order passed to enableShowCaseHelp.
                    if (intent.getExtras().getInt("viewtype") == 1) {
                        // childAt starts from the first laid-out child of listcourse, so the tour
                        // uses the first visible card.
                        View childAt = TalbevelKidsCourseListFragment.getCourseBinding(TalbevelKidsCourseListFragment.this).listcourse.getChildAt(0).findViewById(R.id.course_inner).findViewById(R.id.islayoutInclude);
                        if (childAt.findViewById(R.id.third_view).findViewById(R.id.ic_bookmarked_white) != null && ImageLoader.getChildVisibility(R.id.third_view, R.id.ic_bookmarked_white, childAt) == View.VISIBLE) {
                            ImageLoader.addNestedView(childAt, R.id.third_view, R.id.ic_bookmarked_white, arrayList2);
                        }
                        if (ApplicationConstantBase.BUILD_CONFIG == 1 && childAt.findViewById(R.id.layout_lo).findViewById(R.id.ic_learning_objects_white) != null && ImageLoader.getChildVisibility(R.id.layout_lo, R.id.ic_learning_objects_white, childAt) == View.VISIBLE) {
                            ImageLoader.addNestedView(childAt, R.id.layout_lo, R.id.ic_learning_objects_white, arrayList2);
                        }
                        if (childAt.findViewById(R.id.sixth_view).findViewById(R.id.share_course) != null && ImageLoader.getChildVisibility(R.id.sixth_view, R.id.share_course, childAt) == View.VISIBLE) {
                            ImageLoader.addNestedView(childAt, R.id.sixth_view, R.id.share_course, arrayList2);
                        }
                        if (TalbevelKidsCourseListFragment.getCourseBinding(TalbevelKidsCourseListFragment.this).listcourse.getChildAt(0).findViewById(R.id.course_inner).findViewById(R.id.second_view).findViewById(R.id.ic_course_status_image) != null && TalbevelKidsCourseListFragment.getCourseBinding(TalbevelKidsCourseListFragment.this).listcourse.getChildAt(0).findViewById(R.id.course_inner).findViewById(R.id.second_view).findViewById(R.id.ic_course_status_image).getVisibility() == View.VISIBLE) {
                            arrayList2.add(TalbevelKidsCourseListFragment.getCourseBinding(TalbevelKidsCourseListFragment.this).listcourse.getChildAt(0).findViewById(R.id.course_inner).findViewById(R.id.second_view).findViewById(R.id.ic_course_status_image).findViewById(R.id.ic_course_status_image_inner));
                        }
                        if (ApplicationConstantBase.BUILD_CONFIG == 1 && TalbevelKidsCourseListFragment.getCourseBinding(TalbevelKidsCourseListFragment.this).listcourse.getChildAt(0).findViewById(R.id.course_inner).findViewById(R.id.second_view).findViewById(R.id.layoutEsp) != null && TalbevelKidsCourseListFragment.getCourseBinding(TalbevelKidsCourseListFragment.this).listcourse.getChildAt(0).findViewById(R.id.course_inner).findViewById(R.id.second_view).findViewById(R.id.layoutEsp).getVisibility() == View.VISIBLE) {
                            arrayList2.add(TalbevelKidsCourseListFragment.getCourseBinding(TalbevelKidsCourseListFragment.this).listcourse.getChildAt(0).findViewById(R.id.course_inner).findViewById(R.id.second_view).findViewById(R.id.layoutEsp).findViewById(R.id.esp_icon));
                        }
                        if (childAt.findViewById(R.id.first_view).findViewById(R.id.downloadCourse) != null && ImageLoader.getChildVisibility(R.id.first_view, R.id.downloadCourse, childAt) == View.VISIBLE) {
                            ImageLoader.addNestedView(childAt, R.id.first_view, R.id.downloadCourse, arrayList2);
                        }
                        if (childAt.findViewById(R.id.relNotificationCount) != null && childAt.findViewById(R.id.relNotificationCount).getVisibility() == View.VISIBLE) {
                            ImageLoader.addNestedView(childAt, R.id.relNotificationCount, R.id.notification_tv, arrayList2);
                        }
                        // The recording image is considered only while mRecordingId itself is
                        // VISIBLE.
                        if (childAt.findViewById(R.id.mRecordingId).getVisibility() == View.VISIBLE && childAt.findViewById(R.id.mRecorderImageLayout).findViewById(R.id.recordingImage) != null && ImageLoader.getChildVisibility(R.id.mRecorderImageLayout, R.id.recordingImage, childAt) == View.VISIBLE && childAt.findViewById(R.id.mRecorderImageLayout).findViewById(R.id.recordingImage) != null && ImageLoader.getChildVisibility(R.id.mRecorderImageLayout, R.id.recordingImage, childAt) == View.VISIBLE) {
                            ImageLoader.addNestedView(childAt, R.id.mRecorderImageLayout, R.id.recordingImage, arrayList2);
                        }
                        if (childAt.findViewById(R.id.eng_view) != null && childAt.findViewById(R.id.eng_view).getVisibility() == View.VISIBLE && ImageLoader.findDeepView(childAt, R.id.eng_view, R.id.eng_image, R.id.icon_eng) != null && ImageLoader.getDeepVisibility(childAt, R.id.eng_view, R.id.eng_image, R.id.icon_eng) == View.VISIBLE) {
                            ImageLoader.addDeepView(childAt, R.id.eng_view, R.id.eng_image, R.id.icon_eng, arrayList2);
                        }
                        // course_formate_type must be present. "collaborative" adds the message
                        // icon, and any other value adds the marks icon.
                        if (intent.getExtras().getString("course_formate_type").equalsIgnoreCase("collaborative")) {
                            if (ImageLoader.findDeepView(childAt, R.id.eng_view, R.id.eng_image, R.id.icon_message) != null && ImageLoader.getDeepVisibility(childAt, R.id.eng_view, R.id.eng_image, R.id.icon_message) == View.VISIBLE && childAt.findViewById(R.id.eng_view) != null && childAt.findViewById(R.id.eng_view).getVisibility() == View.VISIBLE) {
                                ImageLoader.addDeepView(childAt, R.id.eng_view, R.id.eng_image, R.id.icon_message, arrayList2);
                            }
                        } else if (childAt.findViewById(R.id.eng_view) != null && childAt.findViewById(R.id.eng_view).getVisibility() == View.VISIBLE && ImageLoader.findDeepView(childAt, R.id.eng_view, R.id.eng_image, R.id.icon_marks) != null && ImageLoader.getDeepVisibility(childAt, R.id.eng_view, R.id.eng_image, R.id.icon_marks) == View.VISIBLE) {
                            ImageLoader.addDeepView(childAt, R.id.eng_view, R.id.eng_image, R.id.icon_marks, arrayList2);
                        }
                        if (childAt.findViewById(R.id.eng_view) != null && childAt.findViewById(R.id.eng_view).getVisibility() == View.VISIBLE && ImageLoader.findDeepView(childAt, R.id.eng_view, R.id.eng_image, R.id.icon_rating) != null && ImageLoader.getDeepVisibility(childAt, R.id.eng_view, R.id.eng_image, R.id.icon_rating) == View.VISIBLE) {
                            ImageLoader.addDeepView(childAt, R.id.eng_view, R.id.eng_image, R.id.icon_rating, arrayList2);
                        }
                        if (childAt.findViewById(R.id.eng_view) != null && childAt.findViewById(R.id.eng_view).getVisibility() == View.VISIBLE && ImageLoader.findDeepView(childAt, R.id.eng_view, R.id.eng_image, R.id.icon_comments) != null && ImageLoader.getDeepVisibility(childAt, R.id.eng_view, R.id.eng_image, R.id.icon_comments) == View.VISIBLE) {
                            ImageLoader.addDeepView(childAt, R.id.eng_view, R.id.eng_image, R.id.icon_comments, arrayList2);
                        }
                        // network_lag_tv and ll_live_action are added directly rather than through
                        // ImageLoader, and they come last in both layouts.
                        if (childAt.findViewById(R.id.network_lag_tv) != null && childAt.findViewById(R.id.network_lag_tv).getVisibility() == View.VISIBLE) {
                            arrayList2.add(childAt.findViewById(R.id.network_lag_tv));
                        }
                        if (childAt.findViewById(R.id.ll_live_action) != null && childAt.findViewById(R.id.ll_live_action).getVisibility() == View.VISIBLE) {
                            arrayList2.add(childAt.findViewById(R.id.ll_live_action));
                        }
                    } else {
                        View childAt2 = TalbevelKidsCourseListFragment.getCourseBinding(TalbevelKidsCourseListFragment.this).listcourse.getChildAt(0).findViewById(R.id.mainLayout);
                        if (childAt2.findViewById(R.id.linear_right).findViewById(R.id.left_view) != null && ImageLoader.getChildVisibility(R.id.linear_right, R.id.left_view, childAt2) == View.VISIBLE) {
                            ImageLoader.addNestedView(childAt2, R.id.linear_right, R.id.left_view, arrayList2);
                        }
                        if (childAt2.findViewById(R.id.sixth_view).findViewById(R.id.share_course) != null && ImageLoader.getChildVisibility(R.id.sixth_view, R.id.share_course, childAt2) == View.VISIBLE) {
                            ImageLoader.addNestedView(childAt2, R.id.sixth_view, R.id.share_course, arrayList2);
                        }
                        if (ImageLoader.findDeepView(childAt2, R.id.linear_right, R.id.engLayoutTopic, R.id.engLayoutTopic_icon_marks) != null && ImageLoader.getDeepVisibility(childAt2, R.id.linear_right, R.id.engLayoutTopic, R.id.engLayoutTopic_icon_marks) == View.VISIBLE) {
                            ImageLoader.addDeepView(childAt2, R.id.linear_right, R.id.engLayoutTopic, R.id.engLayoutTopic_icon_marks, arrayList2);
                        }
                        if (ImageLoader.findDeepView(childAt2, R.id.linear_right, R.id.recyclerLayout, R.id.item_right_content) != null && ImageLoader.getDeepVisibility(childAt2, R.id.linear_right, R.id.recyclerLayout, R.id.item_right_content) == View.VISIBLE) {
                            ImageLoader.addDeepView(childAt2, R.id.linear_right, R.id.recyclerLayout, R.id.item_right_content, arrayList2);
                        }
                        if (ImageLoader.findDeepView(childAt2, R.id.linear_right, R.id.engLayoutWeb, R.id.engLayoutWeb_icon_rating) != null && ImageLoader.getDeepVisibility(childAt2, R.id.linear_right, R.id.engLayoutWeb, R.id.engLayoutWeb_icon_rating) == View.VISIBLE) {
                            ImageLoader.addDeepView(childAt2, R.id.linear_right, R.id.engLayoutWeb, R.id.engLayoutWeb_icon_rating, arrayList2);
                        }
                        // The visibility is compared with 0, the value of View.VISIBLE.
                        if (ImageLoader.findDeepView(childAt2, R.id.linear_right, R.id.course_tour_group_2e3, R.id.course_tour_target_547) != null && ImageLoader.getDeepVisibility(childAt2, R.id.linear_right, R.id.course_tour_group_2e3, R.id.course_tour_target_547) == 0) {
                            ImageLoader.addDeepView(childAt2, R.id.linear_right, R.id.course_tour_group_2e3, R.id.course_tour_target_547, arrayList2);
                        }
                        if (childAt2.findViewById(R.id.network_lag_tv) != null && childAt2.findViewById(R.id.network_lag_tv).getVisibility() == View.VISIBLE) {
                            arrayList2.add(childAt2.findViewById(R.id.network_lag_tv));
                        }
                        if (childAt2.findViewById(R.id.ll_live_action) != null && childAt2.findViewById(R.id.ll_live_action).getVisibility() == View.VISIBLE) {
                            arrayList2.add(childAt2.findViewById(R.id.ll_live_action));
                        }
                    }
                    // The collected views are passed under showcase_courselist_ID, even when none
                    // were found.
                    TalbevelKidsCourseListFragment.this.enableShowCaseHelp(arrayList2, TalbevelKidsCourseListFragment.showcase_courselist_ID);
                }
            } else if (intent.getAction().equals("com.course.screenload")) {
                // The reload goes through getCourses, so it follows the same rule as every other
                // load: only the task started last updates the screen.
                TalbevelKidsCourseListFragment.this.getCourses();
            }
        }
    };

    private void showHomeButton() {

    }
}
