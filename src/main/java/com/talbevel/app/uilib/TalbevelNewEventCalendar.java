/*
 * Shows the events of one day for one course or for all courses, with a date picker, an event-type
 * tab strip and a course list in the right drawer. onAttach caches the context, toolbar and
 * drawers from the ApplicationUtil singleton. onCreateView inflates the layout, builds the
 * calendar and tabs in addTabslayout, then the handlers and listeners in setEventListingHandlers,
 * and onResume picks the course and, when it finds one, starts a load. A date, course or tab
 * change sets the day window and courseIDToevent, then fetchEventListingUpdate queries
 * EventsEntity on a worker thread, stores the rows in listDBElemnt and messages a main-thread
 * Handler that rebuilds LazyAdapter. A row tap routes on the row's type column to assignment,
 * quiz, timetable or personal-event screens, and the application difference key 3 switches layout,
 * calendar, queries and row layout throughout.
 */
package com.talbevel.app.uilib;

import app.ui.list.CourseRadioAdapter;
import app.ui.list.CustomToggleListener;
import app.ui.list.StringHelper;

import app.handler.BundleFactory;

import horizontalcalendar.ConfigBuilder;
import horizontalcalendar.HorizontalCalendar;

import app.calendar.CalendarListener;

import logging.ExceptionLogger;


import com.talbevel.app.ui.UiHelper;

import android.content.Context;
import android.content.res.AssetManager;
import android.content.res.Configuration;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.format.DateFormat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.CalendarView;
import android.widget.CheckedTextView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.ViewSwitcher;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.drawerlayout.widget.DrawerLayout;

import com.google.android.material.navigation.NavigationView;
import com.google.android.material.tabs.TabLayout;
import com.talbevel.app.animation.CustomAnimatedImageButton;
import com.talbevel.app.animation.CustomAnimatedImageViewLayout;
import com.talbevel.app.animation.CustomAnimatedLinearLayout;
import com.talbevel.app.animation.CustomAnimatedTextView;
import com.talbevel.app.animation.SimpleAlphaAnimatedTextView;
import com.talbevel.app.customcalendar.HorizontalCalendarView;
import com.talbevel.app.customui.CommonWebView;
import com.talbevel.app.entities.AlertListEntity;
import com.talbevel.app.entities.EventsEntity;
import com.talbevel.app.util.ApplicationConstant;
import com.talbevel.app.util.ApplicationConstantBase;
import com.talbevel.app.util.ApplicationUtil;
import com.talbevel.app.util.TalbevelProgressDialog;
import com.talbevel.app.util.ModuleLabelSingleton;

import java.io.IOException;
import java.io.InputStream;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * State here is shared between lifecycle callbacks, UI listeners and worker threads: listDBElemnt,
 * startDates, endDates and timeTableEvent are written on one side and read on the other. The
 * static accessors below are how the threads, handlers and the inner adapter reach these fields.
 */
public class TalbevelNewEventCalendar extends TalbevelModuleSearchImplActivity {

    private static final String tag = "SimpleCalendarViewActivity";

    CalendarView calendar;
    private HorizontalCalendarView compactCalendarView;
    private HorizontalCalendar horizontalCalendar;

    private TextView calendarDate;
    private ListView eventListView;
    private LazyAdapter adapterList;
    private CustomAnimatedLinearLayout noDataLayout;
    private TabLayout tabLayout;
    private CustomAnimatedLinearLayout tabParent;
    private Context context;
    public Date currentDateCalender;
    private Calendar currentCalender;
    private Long currentMonthCalender;
    private String currentMonth;
    private boolean lockFlag;
    private Bundle bundle;
    /**
     * Rows of the current day's events, replaced wholesale by worker threads and read live by
     * LazyAdapter. Each element is expected to be an ArrayList<String> whose column 0 is the name,
     * 2 the type, 3 the course name, 4 the end or due time and 5 the start time; rows that are not
     * lists are skipped when binding and opening.
     */
    private ArrayList<Object> listDBElemnt;
    /**
     * Start of the queried day in epoch seconds. Each place that sets it from a date also sets
     * endDates to it plus 86400, so the window spans one day; both stay 0 if the first date parse
     * in addTabslayout fails.
     */
    private long startDates;
    private long endDates;
    /**
     * The three handlers are created in setEventListingHandlers on the main thread, so messages
     * sent from the query threads run their callbacks there; they stay null until that method has
     * run.
     */
    private Handler errorhandler;
    private Handler handlerEvent;
    private Handler handlerUpdateEvent;
    private TalbevelProgressDialog progressDialog;
    private int themeColor;
    /**
     * Course used by the initial load path (loadFirstSpinnerEventTotalList, loadEventList) and by
     * the timetable row routing, while courseIDToevent below is what the drawer, tab and date
     * listeners pass to refreshEventListing. The value "-1" selects all courses.
     */
    private String courseID;
    private String courseIDToevent;
    private ImageView toolbarContentAddButton;
    private SimpleAlphaAnimatedTextView topHeaderText;
    private ImageView toolbarEventList;
    View view;
    private String fragmnetName;
    private String courseNameFromCourseList;
    private String savedEventFrom;
    private String submit_user_id;
    private String submitTime;
    boolean clickEventFlag = false;
    DrawerLayout contentDrawerLayout;
    CustomToggleListener myCustomToggleListener;
    ListView listView;
    /**
     * Index of the checked row in the drawer's course list; it is restored with setItemChecked on
     * every onResume.
     */
    private int listSelectedPostion = 0;
    TalbevelDirectionHelpImplActivity.GetSelected getSelected;
    private final DateFormat dateFormatter = new DateFormat();
    Toolbar toolbar;
    DrawerLayout drawer;
    /**
     * Course selection carried between screens. It starts from the arguments' "courserIdString"
     * key and is matched against column 1, the id, of the course rows in onResume; a drawer row
     * click stores the row's shown text in it and in the bundle under the
     * right_navigation_drawer_selected_item key.
     */
    private String rightNavigationDrawerSelectedItem = null;
    /**
     * Chooses between the timetable queries and the custom event queries in both fetch methods;
     * the tab listener sets it true for the tab tagged "1" and false for any other.
     */
    private boolean timeTableEvent = false;
    /**
     * practiceString and onlineString pick the quiz route in openDetailsAllEvent.
     */
    private String practiceString = "practice";
    private String liveString = "live";
    private String onlineString = "online";
    private final int REQUEST_CODE = 1001;
    /**
     * Last date chosen in either calendar listener, or one set through setSelectedScrolledDate.
     */
    private java.util.Calendar selectedScrolledDate = null;
    /**
     * Counter that numbers each fetchEventListingUpdate call so that only the newest query may
     * store its rows. It is read and written only inside the two synchronized methods further
     * down.
     */
    private int eventQueryGeneration = 0;

    public TalbevelNewEventCalendar() {
    }

    /**
     * Stores the screen name under "fragmentname" and the caller's extras under "parameters";
     * onCreate reads the same two keys back into fragmnetName and bundle, so the keys must stay in
     * step.
     */
    public static TalbevelNewEventCalendar newInstance(String fragmentname, Bundle extras) {
        TalbevelNewEventCalendar newInstance = new TalbevelNewEventCalendar();
        Bundle args = new Bundle();
        args.putString("fragmentname", fragmentname);
        args.putBundle("parameters", extras);
        newInstance.setArguments(args);
        return newInstance;
    }

    /**
     * The host context must implement TalbevelDirectionHelpImplActivity.GetSelected or the cast
     * throws ClassCastException. Toolbar and drawers come from the ApplicationUtil singleton, so
     * they must be registered there before this screen attaches; onCreateView and onResume use
     * them without null checks of their own.
     */
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);

        this.context = context;
        getSelected = (TalbevelDirectionHelpImplActivity.GetSelected) context;
        contentDrawerLayout = ApplicationUtil.getInstance().getContentDrawer();
        myCustomToggleListener = ApplicationUtil.getInstance().getContentToggle();
        toolbar = ApplicationUtil.getInstance().getToolBar();
        drawer = ApplicationUtil.getInstance().getDrawer();

    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState != null) {
            savedInstanceState.getString("currentDate");
        }
        // Without arguments, as with the bare constructor, bundle stays null and onCreateView
        // reads no course name or course id.
        if (getArguments() != null) {
            fragmnetName = getArguments().getString("fragmentname");
            bundle = getArguments().getBundle("parameters");
        }
    }

    @Override
    public Animation onCreateAnimation(int transit, boolean enter, int nextAnim) {
        return super.onCreateAnimation(transit, enter, nextAnim);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // Key 3 inflates the layout whose month CalendarView is used; every other key inflates the
        // one holding the horizontal date strip with id calendarView, which addTabslayout builds.
        if (ApplicationUtil.checkApplicationDifferenceKey(context) == 3) {
            view = inflater.inflate(R.layout.new_calendar_view_parent, container, false);
        } else {
            view = inflater.inflate(R.layout.new_calendar_view, container, false);
        }

        currentClassName = TalbevelEventCalender.class.getName();
        eventListView = view.findViewById(R.id.eventList);
        tabParent = view.findViewById(R.id.tabParent);
        noDataLayout = view.findViewById(R.id.nodatalayout);
        calendar = view.findViewById(R.id.calendarViewParent);
        tabLayout = view.findViewById(R.id.tab_layout);
        calendarDate = view.findViewById(R.id.calendarDate);

        if (bundle != null) {
            courseNameFromCourseList = bundle.getString("calenderCourseName");
            rightNavigationDrawerSelectedItem = bundle.containsKey("courserIdString") ? bundle.getString("courserIdString") : null;
        }

        // Any exception in this block, such as a missing toolbar view, is logged and the view is
        // still returned; the steps after the failing one are skipped, so the handlers and
        // listeners may not exist.
        try {
            toolbarContentAddButton = toolbar.findViewById(R.id.topHeaderImageView1);
            toolbarContentAddButton.setColorFilter(ContextCompat.getColor(context, R.color.light_orange), PorterDuff.Mode.SRC_IN);
            topHeaderText = ApplicationUtil.getInstance().getToolBar().findViewById(R.id.topHeaderText);
            final CustomAnimatedImageButton searchbtn = ApplicationUtil.getInstance().getToolBar().findViewById(R.id.searchbtnmain);
            searchbtn.setVisibility(View.GONE);

            NavigationView contentNavigationViewRight = contentDrawerLayout.findViewById(R.id.nav_view_right);
            listView = contentNavigationViewRight.findViewById(R.id.course_list_view);
            topHeaderText.setText(ModuleLabelSingleton.getModuleLabelHashMap().get("communityevent") + " " + context.getString(R.string.list_text));
            // addTabslayout must run before setEventListingHandlers, because the latter attaches
            // listeners to horizontalCalendar and to tabLayout, which the former creates and
            // fills.
            addTabslayout(view);
            setEventListingHandlers();

        } catch (Exception e) {
            ApplicationUtil.loggerInfo(e);
        }

        return view;
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

    }

    @Override
    public void onPause() {
        super.onPause();
        clickEventFlag = false;
    }

    @SuppressWarnings("unchecked")
    @Override
    public void onResume() {

        super.onResume();
        // Each resume logs a screen-view analytics event and reports screen number 15 to the host.
        sendAnalyticEventDataFireBase("Events on Calendar", "", "", "", "view_screen");
        getSelected.getSelectedFragmentName(15, false);
        getSelected.getSelectedFragmentName(15, this);

        // The button is null when onCreateView failed before finding it. Under key 3 it is hidden
        // but keeps its layout space.
        if (toolbarContentAddButton != null) {
            toolbarContentAddButton.setImageResource(R.drawable.add_event);
            if (ApplicationUtil.checkApplicationDifferenceKey(context) == 3) {
                toolbarContentAddButton.setVisibility(View.INVISIBLE);
            } else {
                toolbarContentAddButton.setVisibility(View.VISIBLE);
            }
        }

        ApplicationUtil.getInstance().getBundleInfo();

        try {
            // The drawer list's adapter is expected to be a CourseRadioAdapter whose items are
            // rows with the course id at index 1; any other adapter, or none, throws here, the
            // catch below logs it and no load starts.
            CourseRadioAdapter courseRadioAdapter = (CourseRadioAdapter) listView.getAdapter();
            ArrayList<ArrayList<String>> courseSets = courseRadioAdapter.items;

            // A course chosen earlier in the drawer wins over the one passed in the arguments when
            // the screen resumes; "-1" does not override.
            if (courseIDToevent != null && !courseIDToevent.equals("-1")) {
                rightNavigationDrawerSelectedItem = courseIDToevent;
            }

            // If the wanted id is null or equals the first course row's id, the else branch loads
            // "-1" at position 0. If it is non-null and matches no row, no load starts and
            // listSelectedPostion keeps its old value. Example: rows with ids A, B, C and wanted B
            // give position 1 and a load of B.
            if (rightNavigationDrawerSelectedItem != null && !courseSets.get(0).get(1).equals(rightNavigationDrawerSelectedItem)) {
                for (int i = 0; i < courseSets.size(); i++) {
                    if (rightNavigationDrawerSelectedItem.equals(courseSets.get(i).get(1))) {
                        //selected course from home screen
                        listSelectedPostion = i;
                        courseIDToevent = courseID = courseSets.get(i).get(1);
                        loadFirstSpinnerEventTotalList(courseID);
                        break;
                    }
                }
            } else {
                courseIDToevent = courseID = "-1";
                listSelectedPostion = 0;
                loadFirstSpinnerEventTotalList("-1");
            }

            listView.setItemChecked(listSelectedPostion, true);
            // Set on each resume, replacing the listener from the previous resume.
            listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

                @Override
                public void onItemClick(AdapterView<?> parent, final View view, int position, long id) {

                    try {
                        // Use the current TextView to show the selected id item

                        CheckedTextView textView = (CheckedTextView) view;

                        // This dialog is dismissed by whichever handler receives the query result;
                        // setProgressDialog and the tab listener write the same field.
                        progressDialog = new TalbevelProgressDialog(getContext(TalbevelNewEventCalendar.this)).show(getContext(TalbevelNewEventCalendar.this), "", getString(R.string.PROGRESS_MSG));

                        // getChildAt covers only the row views that currently exist, so indices
                        // past them return null and are skipped; the loop resets the text colour
                        // of each visible row before the clicked one is turned green.
                        for (int i = 0; i < listView.getCount(); i++) {

                            textView = (CheckedTextView) listView.getChildAt(i);
                            if (textView != null) {
                                textView.setTextColor(ContextCompat.getColor(getActivity(), R.color.black));
                            }
                        }

                        listView.invalidate();
                        textView = (CheckedTextView) view;

                        if (textView != null) {
                            textView.setTextColor(ContextCompat.getColor(getActivity(), R.color.color_green));
                            rightNavigationDrawerSelectedItem = ((CheckedTextView) view).getText().toString();
                            // The clicked item is the course row itself; its index 1 is the course
                            // id sent to the query.
                            ArrayList<String> courseSetSelected = (ArrayList<String>) parent.getItemAtPosition(position);
                            courseIDToevent = courseSetSelected.get(1);
                        }

                        ApplicationUtil.getInstance().setCourseSelected(String.valueOf(courseIDToevent));
                        // Falls back to the arguments bundle; if that is null too, putString
                        // throws, the catch logs it and no refresh is posted.
                        if (bundle == null)
                            bundle = getArguments();

                        bundle.putString(getContext(TalbevelNewEventCalendar.this).getResources().getString(R.string.right_navigation_drawer_selected_item), rightNavigationDrawerSelectedItem);
                        listSelectedPostion = position;
                        listView.setItemChecked(listSelectedPostion, true);

                        contentDrawerLayout.closeDrawers();
                        // The refresh runs 500 ms after the drawer starts closing and reads
                        // courseIDToevent as it is at that time.
                        new Handler().postDelayed(new Runnable() {
                                                       @Override
                                                       public void run() {
                                                           refreshEventListing(TalbevelNewEventCalendar.this, courseIDToevent);
                                                       }
                                                   }, 500

                        );
                    } catch (Exception e) {
                        ApplicationUtil.loggerInfo(e);
                    }
                }
            });

        } catch (Exception e) {

            ApplicationUtil.loggerInfo(e);
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {

        super.onSaveInstanceState(outState);
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    /**
     * Sets the date header, builds the horizontal date strip except under key 3, paints the tab
     * strip, adds the two tabs, selects one, removes the timetable tab and sets the starting day
     * window from cl. Only IOException from the assets is caught here; other exceptions, such as a
     * bad theme colour string, reach the catch in onCreateView.
     */
    private void addTabslayout(View view) {

        TabLayout.Tab timetableTab;
        TabLayout.Tab activitiesTab;

        try {
            // Today, unless the strip is being rebuilt, where cl becomes the centered date; the
            // day window at the end of this method is computed from it.
            java.util.Calendar cl = java.util.Calendar.getInstance(Locale.getDefault());
            if (!ApplicationConstantBase.APPLICATION_COLOR_THEME.isEmpty()) {
                themeColor = Color.parseColor(ApplicationConstantBase.APPLICATION_COLOR_THEME);
            } else {
                themeColor = ApplicationUtil.getApplicatioContext().getResources().getColor(R.color.color_green);
            }
            // The header shows today's date in the "EEE, MMM d, yyyy" pattern; the rebuild branch
            // below overwrites it with the centered date, and the date listeners with the chosen
            // one.
            CharSequence dateString = DateFormat.format("EEE, MMM d, yyyy", cl.getTime());
            calendarDate.setText(dateString);
            // The strip spans from two months before today to two months after, with seven dates
            // on screen.
            java.util.Calendar calendarToday = java.util.Calendar.getInstance(Locale.getDefault());
            calendarToday.add(java.util.Calendar.MONTH, -2);

            java.util.Calendar mTodayCalendar = java.util.Calendar.getInstance(Locale.getDefault());
            mTodayCalendar.add(java.util.Calendar.MONTH, 2);

            if (ApplicationUtil.checkApplicationDifferenceKey(context) != 3) {

                // The strip is null on the first view; a later view of the same instance rebuilds
                // it against the new view with the same settings, plus the centered date as
                // default selection.
                if (horizontalCalendar == null) {
                    HorizontalCalendar.Builder horCalbuilder = new HorizontalCalendar.Builder(R.id.calendarView, view);
                    horCalbuilder.startDate = calendarToday;
                    horCalbuilder.endDate = mTodayCalendar;
                    horCalbuilder.datesNumberOnScreen = 7;
                    // The builder may start without a ConfigBuilder; one is created so the
                    // settings below have a target, and config.end() hands back the builder.
                    if (horCalbuilder.configBuilder == null) {
                        horCalbuilder.configBuilder = new ConfigBuilder(horCalbuilder);
                    }
                    ConfigBuilder config = horCalbuilder.configBuilder;
                    config.monthFormat = "MMM";
                    config.dateFormat = "dd";
                    config.weekFormat = "EEE";
                    config.monthTextSize = 12.0F;
                    config.dateTextSize = 22.0F;
                    config.weekTextSize = 12.0F;
                    config.showMonthName = false;
                    config.showDayName = true;
                    int calendarTextColor = getResources().getColor(R.color.color_greybutton);
                    int calendarBg = getResources().getColor(R.color.headder_background_color);
                    config.monthTextColor = calendarTextColor;
                    config.dateTextColor = calendarTextColor;
                    config.weekTextColor = calendarTextColor;
                    config.monthSelectedColor = calendarBg;
                    config.dateSelectedColor = calendarBg;
                    config.weekSelectedColor = calendarBg;
                    horizontalCalendar = config.end().build();

                } else {
                    calendarDate.setText(DateFormat.format("EEE, MMM d, yyyy", horizontalCalendar.adapter.getDateAt(horizontalCalendar.calendarView.getPositionOfCenterItem()).getTime()));
                    // keep the date that is currently centered as the selected date of the rebuilt calendar
                    cl = horizontalCalendar.adapter.getDateAt(horizontalCalendar.calendarView.getPositionOfCenterItem());
                    HorizontalCalendar.Builder horCalbuilder = new HorizontalCalendar.Builder(R.id.calendarView, view);
                    horCalbuilder.startDate = calendarToday;
                    horCalbuilder.endDate = mTodayCalendar;
                    horCalbuilder.datesNumberOnScreen = 7;
                    if (horCalbuilder.configBuilder == null) {
                        horCalbuilder.configBuilder = new ConfigBuilder(horCalbuilder);
                    }
                    ConfigBuilder config = horCalbuilder.configBuilder;
                    config.monthFormat = "MMM";
                    config.dateFormat = "dd";
                    config.weekFormat = "EEE";
                    config.monthTextSize = 12.0F;
                    config.dateTextSize = 22.0F;
                    config.weekTextSize = 12.0F;
                    config.showMonthName = false;
                    config.showDayName = true;
                    int calendarTextColor = getResources().getColor(R.color.color_greybutton);
                    int calendarBg = getResources().getColor(R.color.headder_background_color);
                    config.monthTextColor = calendarTextColor;
                    config.dateTextColor = calendarTextColor;
                    config.weekTextColor = calendarTextColor;
                    config.monthSelectedColor = calendarBg;
                    config.dateSelectedColor = calendarBg;
                    config.weekSelectedColor = calendarBg;
                    // end() returns the builder, so the default selection is set on the builder
                    // before build.
                    HorizontalCalendar.Builder selectedBuilder = config.end();
                    selectedBuilder.defaultSelectedDate = cl;
                    horizontalCalendar = selectedBuilder.build();
                }
            }

            AssetManager assetManager = context.getAssets();

            // Key 4 uses a drawable background picked by the application bundle number and,
            // failing that, by the university short code; all other keys paint the theme colour.
            if (ApplicationUtil.checkApplicationDifferenceKey(context) == 4) {
                if (ApplicationUtil.checkApplicationBundle(context) == 2 || ApplicationUtil.checkApplicationBundle(context) == 4 || ApplicationUtil.checkApplicationBundle(context) == 5) {
                    tabParent.setBackgroundResource(R.drawable.edcoach_main_background);
                } else {
                    if (ApplicationConstantBase.UNIVERSITY_SHORT_CODE.equals("mavricks")) {
                        tabParent.setBackgroundResource(R.drawable.mav_background);
                    } else {
                        tabParent.setBackgroundResource(R.drawable.kids_main_background);
                    }
                }
            } else {
                tabParent.setBackgroundColor(themeColor);
            }

            // Both tab icons come from the assets folder; if either file is missing, open throws
            // IOException, the catch at the end prints it and no tabs or day window are set.
            InputStream ims = assetManager.open("images/timetable.png");
            InputStream ims1 = assetManager.open("images/activities.png");
            Drawable d = Drawable.createFromStream(ims, null);
            Drawable d2 = Drawable.createFromStream(ims1, null);
            ims.close();
            ims1.close();

            // The tags are what the tab listener reads: "1" means timetable mode, anything else
            // the activity list.
            timetableTab = tabLayout.newTab();
            timetableTab.setTag("1");
            activitiesTab = tabLayout.newTab();
            activitiesTab.setTag("2");

            View tabTimetable = getLayoutInflater().inflate(R.layout.custom_tab, null);
            View tabActivities = getLayoutInflater().inflate(R.layout.custom_tab, null);

            ImageView img = (ImageView) tabTimetable.findViewById(R.id.icon);
            ImageView img1 = (ImageView) tabActivities.findViewById(R.id.icon);
            img1.setImageDrawable(d2);
            img.setImageDrawable(d);
            timetableTab.setCustomView(tabTimetable);
            activitiesTab.setCustomView(tabActivities);

            TextView text = (TextView) tabTimetable.findViewById(R.id.tabTitle);
            TextView text1 = (TextView) tabActivities.findViewById(R.id.tabTitle);
            text1.setText(context.getString(R.string.activities));
            text.setText(context.getString(R.string.time_table_text));

            // A tab is added as selected only while the layout has no tabs, so the timetable tab
            // is selected first and the activities tab is not. The tab listener is attached later
            // in setEventListingHandlers, so these selections start no query.
            tabLayout.addTab(timetableTab, tabLayout.getTabCount() == 0);
            tabLayout.addTab(activitiesTab, tabLayout.getTabCount() == 0);
            startDates = 0;
            endDates = 0;
            listDBElemnt = new ArrayList<Object>();
            // Example: cl on day 5 of month index 2 gives "5-" plus the full month name from
            // getMonthForInt, a dash, the year and " 00:00:00". getUtcTime turns that into
            // startDates, and endDates adds 86400, the same one-day offset the date listeners add;
            // on a parse failure both stay 0.
            int month = cl.get(java.util.Calendar.MONTH);
            int year = cl.get(java.util.Calendar.YEAR);
            int day = cl.get(java.util.Calendar.DAY_OF_MONTH);
            String dateFormat = day + "-" + getMonthForInt(month, day, year) + "-" + year + " 00:00:00";
            try {
                startDates = ApplicationUtil.getUtcTime(dateFormat);
                endDates = ApplicationUtil.getUtcTime(dateFormat) + 86400;
            } catch (Exception e) {
                e.printStackTrace();
            }

            try {

                // timeTableEvent starts false, so the activities tab at index 1 is selected and
                // its icon tinted with the theme colour; true selects the timetable tab at index
                // 0. Assigning view here changes only the parameter, not the field onCreateView
                // returns.
                if (!timeTableEvent) {
                    TabLayout.Tab tab = tabLayout.getTabAt(1);
                    TabLayout tabParent = tab.parent;
                    if (tabParent == null) {
                        throw new IllegalArgumentException("Tab not attached to a TabLayout");
                    }
                    tabParent.selectTab(tab, true);
                    view = tab.getCustomView();
                    ImageView img2 = (ImageView) view.findViewById(R.id.icon);
                    img2.setColorFilter(themeColor);
                } else {
                    TabLayout.Tab tab = tabLayout.getTabAt(0);
                    TabLayout tabParent = tab.parent;
                    if (tabParent == null) {
                        throw new IllegalArgumentException("Tab not attached to a TabLayout");
                    }
                    tabParent.selectTab(tab, true);
                    view = tab.getCustomView();
                    ImageView img2 = (ImageView) view.findViewById(R.id.icon);
                    img2.setColorFilter(themeColor);
                }

            } catch (Exception e) {
                ApplicationUtil.loggerInfo(e);
            }
            // The timetable tab is built and then taken out again: this calendar lists the
            // activities tab alone.
            tabLayout.removeTab(timetableTab);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Static accessors like this one let the worker threads, handlers and adapter reach the
     * instance's private fields by passing the instance in.
     */
    public static boolean isTimeTableEvent(TalbevelNewEventCalendar event) {
        return event.timeTableEvent;
    }

    public static void setTimeTableEvent(TalbevelNewEventCalendar event, boolean timeTableEvent) {
        event.timeTableEvent = timeTableEvent;
    }

    private static final String dateTemplate = "MMMM yyyy";

    /**
     * Returns the full month name, in the default locale, of the given month index, day and year.
     * Example: num 0 gives the name of January in an English locale. The calendar keeps the
     * current time of day, which does not affect the name.
     */
    public String getMonthForInt(int num, int date, int year) {
        java.util.Calendar calender = java.util.Calendar.getInstance();
        calender.set(year, num, date);
        Date datas = new Date(calender.getTimeInMillis());
        SimpleDateFormat format = new SimpleDateFormat("MMMM");
        return format.format(datas);

    }

    public static Context getContext(TalbevelNewEventCalendar mNewEventCalendar) {
        return mNewEventCalendar.context;
    }

    public static TalbevelProgressDialog getProgressDialog(TalbevelNewEventCalendar mNewEventCalendar) {
        return mNewEventCalendar.progressDialog;
    }

    public static void setProgressDialog(TalbevelNewEventCalendar mNewEventCalendar, TalbevelProgressDialog progressDialog) {
        mNewEventCalendar.progressDialog = progressDialog;
    }

    public static String getCourseID(TalbevelNewEventCalendar mNewEventCalendar) {
        return mNewEventCalendar.courseID;
    }

    public static Handler getHandlerUpdateEvent(TalbevelNewEventCalendar mNewEventCalendar) {
        return mNewEventCalendar.handlerUpdateEvent;
    }

    public static Handler getHandlerEvent(TalbevelNewEventCalendar mNewEventCalendar) {
        return mNewEventCalendar.handlerEvent;
    }

    public static String getCourseIDToevent(TalbevelNewEventCalendar mNewEventCalendar) {
        return mNewEventCalendar.courseIDToevent;
    }

    public static Handler getErrorhandler(TalbevelNewEventCalendar mNewEventCalendar) {
        return mNewEventCalendar.errorhandler;
    }

    public static long getStartDates(TalbevelNewEventCalendar mNewEventCalendar) {
        return mNewEventCalendar.startDates;
    }

    public static long getEndDates(TalbevelNewEventCalendar mNewEventCalendar) {
        return mNewEventCalendar.endDates;
    }

    /**
     * Replaces the list directly, without the generation check that fetchEventListingUpdate uses.
     */
    public static void setListDBElemnt(TalbevelNewEventCalendar eventCalendar, ArrayList listDBElemnt) {
        eventCalendar.listDBElemnt = listDBElemnt;
    }

    public static Bundle getBundle6(TalbevelNewEventCalendar event) {
        return event.bundle;
    }

    public static void setBundle(TalbevelNewEventCalendar event, Bundle bundle) {
        event.bundle = bundle;
    }

    public static void setCourseIDToevent(TalbevelNewEventCalendar event, String courseIDToevent) {
        event.courseIDToevent = courseIDToevent;
    }

    /**
     * The argument is not passed on; the field courseID is, and loadFirstSpinnerEventTotalList
     * sets it to the same value just before calling this.
     */
    @SuppressWarnings("unchecked")
    public void loadEventList(String courseID) throws Exception {
        fetchEventListingThread(TalbevelNewEventCalendar.this.courseID);
    }

    /**
     * Used for the initial load from onResume. On success it messages handlerEvent, which
     * dismisses any dialog and rebuilds the adapter; on any exception it logs and messages
     * errorhandler, which only dismisses the dialog, so the previous list stays shown.
     */
    public void fetchEventListingThread(String courseID) {

        // the current course id field is read when the thread runs, the argument is not used
        new Thread(new Runnable() {
            public void run() {

                try {
                    EventsEntity eventsEntity = new EventsEntity(getContext(TalbevelNewEventCalendar.this));

                    // Key 3 uses the parent-variant queries. The two timetable queries take start,
                    // course and end in that order, while the custom ones take start, end and
                    // course, so argument order differs by query.
                    if (ApplicationUtil.checkApplicationDifferenceKey(TalbevelNewEventCalendar.getContext(TalbevelNewEventCalendar.this)) == 3) {
                        if (isTimeTableEvent(TalbevelNewEventCalendar.this)) {
                            setListDBElemnt(TalbevelNewEventCalendar.this, eventsEntity.getParentTimeTableEvent(startDates, getCourseID(TalbevelNewEventCalendar.this), endDates));
                        } else {
                            setListDBElemnt(TalbevelNewEventCalendar.this, eventsEntity.loadParentCustomEventList(startDates, endDates, getCourseID(TalbevelNewEventCalendar.this)));
                        }
                    } else {
                        if (isTimeTableEvent(TalbevelNewEventCalendar.this)) {
                            setListDBElemnt(TalbevelNewEventCalendar.this, eventsEntity.getTimeTableEvent(startDates, getCourseID(TalbevelNewEventCalendar.this), endDates));
                        } else {
                            setListDBElemnt(TalbevelNewEventCalendar.this, eventsEntity.loadCustomEventList(startDates, endDates, getCourseID(TalbevelNewEventCalendar.this)));
                        }
                    }

                    TalbevelNewEventCalendar.getHandlerEvent(TalbevelNewEventCalendar.this).sendEmptyMessage(0);
                } catch (Exception e) {
                    ExceptionLogger.log(e);
                    TalbevelNewEventCalendar.getErrorhandler(TalbevelNewEventCalendar.this).sendEmptyMessage(0);
                }
            }
        }).start();
    }

    /**
     * Synchronized on the same monitor as setListDBElemntIfCurrent, so a store cannot interleave
     * with a new number being handed out.
     */
    private synchronized int nextEventQueryGeneration() {
        return ++eventQueryGeneration;
    }

    /**
     * Stores the list only if no newer query has started. Example: a tap on one day gets
     * generation 1 and a tap on the next gets 2; if query 1 finishes last, its rows are dropped
     * and query 2's rows stay.
     */
    private synchronized void setListDBElemntIfCurrent(int generation, ArrayList list) {
        if (generation == eventQueryGeneration) {
            listDBElemnt = list;
        }
    }

    /**
     * Used by every refresh from the drawer, tab and date listeners. The generation is taken on
     * the calling thread before the thread starts, while startDates and endDates are read when the
     * thread runs, so a date change in between is picked up by the earlier query too.
     */
    private void fetchEventListingUpdate(String courseID) {

        final int generation = nextEventQueryGeneration();
        new Thread(new Runnable() {
            public void run() {

                try {
                    EventsEntity eventsEntity = new EventsEntity(getContext(TalbevelNewEventCalendar.this));

                    if (ApplicationUtil.checkApplicationDifferenceKey(TalbevelNewEventCalendar.getContext(TalbevelNewEventCalendar.this)) == 3) {
                        if (isTimeTableEvent(TalbevelNewEventCalendar.this)) {
                            setListDBElemntIfCurrent(generation, eventsEntity.getParentTimeTableEvent(getStartDates(TalbevelNewEventCalendar.this), courseID, getEndDates(TalbevelNewEventCalendar.this)));
                        } else {
                            setListDBElemntIfCurrent(generation, eventsEntity.loadParentCustomEventList(getStartDates(TalbevelNewEventCalendar.this), getEndDates(TalbevelNewEventCalendar.this), courseID));
                        }
                    } else {
                        if (isTimeTableEvent(TalbevelNewEventCalendar.this)) {
                            setListDBElemntIfCurrent(generation, eventsEntity.getTimeTableEvent(getStartDates(TalbevelNewEventCalendar.this), courseID, getEndDates(TalbevelNewEventCalendar.this)));
                        } else {
                            setListDBElemntIfCurrent(generation, eventsEntity.loadCustomEventList(getStartDates(TalbevelNewEventCalendar.this), getEndDates(TalbevelNewEventCalendar.this), courseID));
                        }
                    }

                    // Sent even when this result was dropped; the reload then shows whatever list
                    // is current.
                    TalbevelNewEventCalendar.getHandlerUpdateEvent(TalbevelNewEventCalendar.this).sendEmptyMessage(0);
                } catch (Exception e) {
                    ExceptionLogger.log(e);
                    TalbevelNewEventCalendar.getErrorhandler(TalbevelNewEventCalendar.this).sendEmptyMessage(0);
                }
            }
        }).start();
    }

    /**
     * Must run on the main thread after addTabslayout: the handlers bind to the calling thread's
     * looper, and the date listener needs horizontalCalendar built. It also installs the tab, date
     * and add-button listeners.
     */
    private void setEventListingHandlers() {

        // Both success handlers do the same work: dismiss the dialog if any and rebuild the
        // adapter over listDBElemnt. Returning false lets the Handler's own handleMessage run
        // after the callback, which does nothing for a plain Handler.
        handlerUpdateEvent = new Handler(new Handler.Callback() {
            @Override
            public boolean handleMessage(Message msg) {
                if (getProgressDialog(TalbevelNewEventCalendar.this) != null) {
                    getProgressDialog(TalbevelNewEventCalendar.this).dismiss();
                }

                reloadEventListData(TalbevelNewEventCalendar.this);

                return false;
            }
        });

        handlerEvent = new Handler(new Handler.Callback() {
            @Override
            public boolean handleMessage(Message msg) {
                if (getProgressDialog(TalbevelNewEventCalendar.this) != null) {
                    getProgressDialog(TalbevelNewEventCalendar.this).dismiss();
                }

                reloadEventListData(TalbevelNewEventCalendar.this);

                return false;
            }
        });

        // Failure path: the dialog is dismissed and the list is left as it was.
        errorhandler = new Handler(new Handler.Callback() {
            @Override
            public boolean handleMessage(Message msg) {
                if (getProgressDialog(TalbevelNewEventCalendar.this) != null) {
                    getProgressDialog(TalbevelNewEventCalendar.this).dismiss();
                }
                return false;
            }
        });

        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(final TabLayout.Tab tab) {
                try {
                    View view = tab.getCustomView();
                    ImageView img = view.findViewById(R.id.icon);

                    if (!ApplicationConstantBase.APPLICATION_COLOR_THEME.isEmpty()) {
                        img.setColorFilter(Color.parseColor(ApplicationConstantBase.APPLICATION_COLOR_THEME));

                    } else {
                        img.setColorFilter(ApplicationUtil.getApplicatioContext().getResources().getColor(R.color.color_green));

                    }
                    // Comparing from the "1" literal avoids a null tag; the mode must be set
                    // before the delayed refresh reads it.
                    if ("1".equals(tab.getTag())) {
                        setTimeTableEvent(TalbevelNewEventCalendar.this, true);
                    } else {
                        setTimeTableEvent(TalbevelNewEventCalendar.this, false);
                    }
                    // The refresh runs after 500 ms and reads courseIDToevent, startDates and
                    // timeTableEvent as they are at that time.
                    new Handler().postDelayed(new Runnable() {
                                                   @Override
                                                   public void run() {
                                                       refreshEventListing(TalbevelNewEventCalendar.this, courseIDToevent);
                                                   }
                                               }, 500

                    );
                } catch (Exception e) {
                    ApplicationUtil.loggerInfo(e);
                }
            }

            // Unselecting shows the progress dialog that a following refresh dismisses, and tints
            // the old icon white with MULTIPLY.
            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                progressDialog = new TalbevelProgressDialog(getContext(TalbevelNewEventCalendar.this)).show(getContext(TalbevelNewEventCalendar.this), "", getString(R.string.PROGRESS_MSG));

                View view = tab.getCustomView();
                ImageView img = (ImageView) view.findViewById(R.id.icon);
                img.setColorFilter(ApplicationUtil.getApplicatioContext().getResources().getColor(R.color.white), PorterDuff.Mode.MULTIPLY);
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });

        // Outside key 3 the horizontal strip gets the listener; under key 3 the month CalendarView
        // does.
        if (ApplicationUtil.checkApplicationDifferenceKey(context) != 3) {
            horizontalCalendar.calendarListener = new CalendarListener() {
                @Override
                public void onDateSelected(java.util.Calendar date, int position) {

                    calendarDate.setText(DateFormat.format("EEE, MMM d, yyyy", date));
                    // Milliseconds are divided by 1000 to get seconds. Example: 1,700,000,000,000
                    // ms gives startDates 1,700,000,000 and endDates 1,700,086,400.
                    startDates = (date.getTimeInMillis()) / 1000;
                    endDates = (date.getTimeInMillis()) / 1000 + 86400;
                    selectedScrolledDate = date;
                    new Handler().postDelayed(new Runnable() {
                                                   @Override
                                                   public void run() {
                                                       refreshEventListing(TalbevelNewEventCalendar.this, courseIDToevent);
                                                   }
                                               }, 100

                    );
                }
            };

        } else {
            // CalendarView months are 0-based, hence month + 1. Example: day 5, month 2 and year Y
            // give "5/3/Y", which the "dd/MM/yyyy" parse reads as the fifth of March at midnight
            // in the device time zone.
            calendar.setOnDateChangeListener(new CalendarView.OnDateChangeListener() {
                @Override
                public void onSelectedDayChange(CalendarView view, int year, int month,
                                                int dayOfMonth) {

                    String myDate = dayOfMonth + "/" + (month + 1) + "/" + year;
                    Calendar cal = Calendar.getInstance();
                    SimpleDateFormat sdf = new SimpleDateFormat("dd/MM/yyyy", Locale.ENGLISH);
                    try {
                        cal.setTime(sdf.parse(myDate));
                        startDates = (cal.getTimeInMillis()) / 1000;
                        endDates = (cal.getTimeInMillis()) / 1000 + 86400;
                        selectedScrolledDate = cal;
                        new Handler().postDelayed(new Runnable() {
                                                       @Override
                                                       public void run() {
                                                           refreshEventListing(TalbevelNewEventCalendar.this, courseIDToevent);
                                                       }
                                                   }, 100

                        );

                    } catch (ParseException e) {
                        e.printStackTrace();
                    }
                }
            });
        }


        // Open drawers are hidden first, then the add-event screen opens with addEventFrom set to
        // eventListAdd. Under key 3 the button is invisible, so it cannot be tapped there.
        toolbarContentAddButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                if (ApplicationUtil.getInstance().getContentToggle().isAnyDrawerVisible()) {
                    ApplicationUtil.getInstance().getContentToggle().hideDrawer();
                }
                Bundle bundle = BundleFactory.createBundle("addEventFrom", "eventListAdd");
                ApplicationUtil.openClass(TalbevelAddEventActivity.newInstance(TalbevelAddEventActivity.class.getName(), bundle), ((AppCompatActivity) getActivity()));

            }
        });

    }

    /**
     * Static entry point used by the listeners; it always goes through the generation-checked
     * update path.
     */
    public static void refreshEventListing(TalbevelNewEventCalendar event, String id) {
        event.fetchEventListingUpdate(id);
    }

    public static void reloadEventListData(TalbevelNewEventCalendar event) {
        event.loadEventListData();
    }

    /**
     * A new adapter is set on each reload instead of notifying the old one; the adapter keeps no
     * copy and reads listDBElemnt on each call.
     */
    private void loadEventListData() {

        adapterList = new LazyAdapter(this);

        eventListView.setAdapter(adapterList);
    }

    /**
     * Sets courseID and loads. Only "-1" and "-20" touch the add button, showing it except under
     * key 3; other ids leave it as it was. Exceptions from the load are logged.
     */
    private void loadFirstSpinnerEventTotalList(String courseid) {
        courseID = courseid;
        try {
            if (courseID.equalsIgnoreCase("-1") || courseID.equalsIgnoreCase("-20")) {
                if (ApplicationUtil.checkApplicationDifferenceKey(context) == 3) {
                    toolbarContentAddButton.setVisibility(View.INVISIBLE);
                } else {
                    toolbarContentAddButton.setVisibility(View.VISIBLE);
                }
            }

            loadEventList(courseID);
        } catch (Exception e) {
            ExceptionLogger.log(e);
        }
    }

    /**
     * Does nothing before onCreateView has found the title view; the label matches the one set
     * there.
     */
    public void setHeaderText() {
        if (topHeaderText != null) {
            topHeaderText.setText(ModuleLabelSingleton.getModuleLabelHashMap().get("communityevent") + " " + context.getString(R.string.list_text));
        }
    }

    public static int getListSelectedPostion(TalbevelNewEventCalendar event) {
        return event.listSelectedPostion;
    }

    public static void setListSelectedPostion(TalbevelNewEventCalendar event, int listSelectedPostion) {
        event.listSelectedPostion = listSelectedPostion;
    }

    public static String getRightNavigationDrawerSelectedItem(TalbevelNewEventCalendar id) {
        return id.rightNavigationDrawerSelectedItem;
    }

    public static void setRightNavigationDrawerSelectedItem(TalbevelNewEventCalendar id,String rightNavigationDrawerSelectedItem) {
        id.rightNavigationDrawerSelectedItem = rightNavigationDrawerSelectedItem;
    }

    public static void setSelectedScrolledDate(TalbevelNewEventCalendar id,java.util.Calendar selectedDate)
    {
        id.selectedScrolledDate = selectedDate;
    }

    /**
     * A non-static inner class, so getCount, getView and the click routing read the outer fields
     * directly.
     */
    public class LazyAdapter extends BaseAdapter {

        public LazyAdapter(TalbevelNewEventCalendar activity) {

        }

        @Override
        public int getCount() {
            // Reads the field on each call, so a list replaced by a worker thread changes the
            // count the next time the ListView asks.
            return listDBElemnt.size() + 10;
        }

        @Override
        public Object getItem(int position) {
            return position;
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(final int position, View convertView,
                            final ViewGroup parent) {
            // convertView is not reused: each call inflates a new row and a new holder, which is
            // set as the row's tag.
            final ViewHolder holder = new ViewHolder();
            LayoutInflater inflater = (LayoutInflater) getContext(TalbevelNewEventCalendar.this).getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            View rowView = null;

            if (ApplicationUtil.checkApplicationDifferenceKey(TalbevelNewEventCalendar.getContext(TalbevelNewEventCalendar.this)) == 3) {
                rowView = inflater.inflate(R.layout.talbevel_totalevent_listrow_parent, null);
            } else {
                rowView = inflater.inflate(R.layout.talbevel_totalevent_listrow, null);
                // The row is bound as the event list binds it. Rows past the list (getCount adds
                // ten) stay as inflated, empty.
                if (position < listDBElemnt.size() && listDBElemnt.get(position) instanceof ArrayList) {
                    ArrayList<String> row = (ArrayList<String>) listDBElemnt.get(position);
                    holder.eventDueDateTxt = (CustomAnimatedTextView) rowView.findViewById(R.id.eventduedate);
                    holder.arrow = (CustomAnimatedImageViewLayout) rowView.findViewById(R.id.arrow_next);
                    holder.switcher = (ViewSwitcher) rowView.findViewById(R.id.profileSwitcher);
                    holder.lockbtn = (ImageView) rowView.findViewById(R.id.lockbtn);
                    holder.locktextValue = (CommonWebView) rowView.findViewById(R.id.locktext);
                    holder.locktextValue.setBackgroundColor(Color.TRANSPARENT);
                    holder.locklayout = (LinearLayout) rowView.findViewById(R.id.locklayout);
                    holder.maineventList = (LinearLayout) rowView.findViewById(R.id.mainListRow);
                    holder.eventType = (ImageView) rowView.findViewById(R.id.eventimage);
                    holder.eventCourseNameTxt = (CustomAnimatedTextView) rowView.findViewById(R.id.eventcoursename);
                    holder.eventName = (CustomAnimatedTextView) rowView.findViewById(R.id.eventname);

                    // A locked assignment (column 13 "false", column 12 "assignment") gets the lock
                    // icon; local rows and all others get the arrow.
                    if (!row.get(2).equalsIgnoreCase("local") && row.size() > 13 && row.get(13) != null && row.get(13).equalsIgnoreCase("false")
                            && row.get(12) != null && row.get(12).equalsIgnoreCase("assignment")) {
                        holder.arrow.setBackground(getResources().getDrawable(R.drawable.lock_btn));
                    } else {
                        holder.arrow.setBackground(getResources().getDrawable(R.drawable.next_arrow));
                    }

                    // Column 4 is the end or due time; "0" or null shows the no-end-date text.
                    if (row.get(4) != null && !row.get(4).equals("0")) {
                        String dateText = "";
                        try {
                            // Column 4 is parsed as a long and formatted in the device time zone;
                            // a parse failure is logged and the due-date text keeps its inflated
                            // value.
                            dateText = ApplicationUtil.selectedDeviceTimeZone(context, Long.parseLong(row.get(4)));
                        } catch (Exception e) {
                            ExceptionLogger.log(e);
                        }
                        if (dateText != null && !dateText.equals("")) {
                            String[] to = {dateText};
                            // Timetable rows use their own format string; every other type uses
                            // the event list one.
                            holder.eventDueDateTxt.setText(ApplicationUtil.getStringFormat(context, row.get(2).equalsIgnoreCase("timetable_event")
                                    ? R.string.eventDueDateTxt_eventtotallist_time_table : R.string.eventDueDateTxt_eventtotallist, to));
                        }
                    } else {
                        holder.eventDueDateTxt.setText(context.getString(R.string.EVENT_ENDDATE_NO_MSG));
                    }

                    // Local and user events hide the course name, keeping the row height.
                    if (row.get(2).equals("local") || row.get(2).equals("user")) {
                        holder.eventCourseNameTxt.setVisibility(View.INVISIBLE);
                    } else {
                        String[] courseName = {row.get(3)};
                        holder.eventCourseNameTxt.setText(ApplicationUtil.getStringFormat(context, R.string.eventCourseNameTxt_eventtotallist, courseName));
                    }
                    String[] eventName = {row.get(0)};
                    holder.eventName.setText(ApplicationUtil.getStringFormat(context, R.string.eventName_eventtotallist, eventName));

                    // Column 2 picks the icon; "assignment" and "assign" share one, and any
                    // unlisted type gets the due-event icon.
                    if (row.get(2).equals("assignment") || row.get(2).equals("assign")) {
                        holder.eventType.setBackgroundDrawable(getResources().getDrawable(R.drawable.assignment));
                    } else if (row.get(2).equals("quiz")) {
                        holder.eventType.setBackgroundDrawable(getResources().getDrawable(R.drawable.quiz));
                    } else if (row.get(2).equals("course")) {
                        holder.eventType.setBackgroundDrawable(getResources().getDrawable(R.drawable.course_event_big_blue));
                    } else if (row.get(2).equals("user")) {
                        holder.eventType.setBackgroundDrawable(getResources().getDrawable(R.drawable.user_event_big_blue));
                    } else if (row.get(2).equalsIgnoreCase("timetable_event")) {
                        holder.eventType.setBackgroundDrawable(getResources().getDrawable(R.drawable.timetable));
                    } else {
                        holder.eventType.setBackgroundDrawable(getResources().getDrawable(R.drawable.due_event));
                    }

                    // Row and arrow share one listener, so both open the same detail route for
                    // this position.
                    View.OnClickListener openDetails = new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            openDetailsAllEvent(position, holder);
                        }
                    };
                    holder.maineventList.setOnClickListener(openDetails);
                    holder.arrow.setOnClickListener(openDetails);
                    holder.locklayout.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Slides back from a quiz's lock message to the row.
                            Animation in = AnimationUtils.makeInAnimation(context, true);
                            in.setDuration(700);
                            holder.switcher.setAnimation(in);
                            holder.switcher.showPrevious();
                        }
                    });
                }
            }

            rowView.setTag(holder);

            return rowView;
        }

        public class ViewHolder {
            ImageView eventType;
            CustomAnimatedImageViewLayout arrow;
            CustomAnimatedTextView eventName;
            CustomAnimatedTextView eventDueDateTxt;
            CustomAnimatedTextView eventCourseNameTxt;
            ImageView lockbtn;
            LinearLayout locklayout;
            CommonWebView locktextValue;
            ViewSwitcher switcher;
            LinearLayout maineventList;
            TextView headerTitle;
        }

        /**
         * Bundle keys are filled by argument position, not by parameter name: submitStatus takes
         * teachertName, gradeStatus takes lockMessage, lockMessage takes URL, teacherName takes
         * assignRefserverID, userFlagLock takes ignoreWarning, startDate takes gradeStatus and
         * endDate takes startDate. openDetailsAllEvent passes its row columns in that order, so
         * reordering parameters changes what the target screens receive.
         */
        public void OpenDetailActivitys(String moduleName,
                                        boolean flagOnlineText, boolean flagUploadFile, String topicID,
                                        String serverID, String courseID, String courseName,
                                        String teachertName, String lockMessage, boolean userFlagLock,
                                        int positon, String URL, String submitID, String assignRefserverID, int totalAttempt,
                                        int allowedAttempt, int isMarked, boolean ignoreWarning, String submitStatus, String
                                                gradeStatus, String startDate, int fullDetail, String submitUserId, String submittedTime) {

            // opens the assignment grade list or the submitted assignment detail for an assignment event
            if (submitStatus != null && moduleName != null && (moduleName.equalsIgnoreCase("assignment") || moduleName.equalsIgnoreCase("assign"))) {
                // ignoreWarning false and fullDetail other than 1 open the grade list;
                // ignoreWarning true or fullDetail 1 open the submitted detail. From
                // openDetailsAllEvent, ignoreWarning is the column 10 lock flag and fullDetail is
                // column 11 parsed as an int.
                if (!ignoreWarning && fullDetail != 1) {
                    Bundle initData = new Bundle();
                    initData.putBoolean("flagOnlineText", flagOnlineText);
                    initData.putBoolean("flagUploadFile", flagUploadFile);
                    initData.putString("topicId", topicID);
                    initData.putString("serverId", serverID);
                    initData.putString("assignmentId", serverID);
                    initData.putString("moduleType", moduleName);
                    initData.putString("courseId", courseID);
                    initData.putString("courseName", courseName);
                    initData.putString("submitStatus", teachertName);
                    initData.putString("gradeStatus", lockMessage);
                    initData.putBoolean("lockStatus", userFlagLock);
                    initData.putString("lockMessage", URL);
                    initData.putString("submitId", submitID);
                    initData.putString("teacherName", assignRefserverID);
                    initData.putBoolean("userFlagLock", ignoreWarning);
                    initData.putString("startDate", gradeStatus);
                    initData.putString("endDate", startDate);
                    initData.putString("previousFragment", "TalbevelEventTotalListActivity");
                    initData.putString("submit_user_id", submitUserId);

                    ApplicationUtil.openTeacherStudentFragmentNotAdded(TalbevelNewEventCalendar.getContext(TalbevelNewEventCalendar.this), "TalbevelAssignmentDetailGradeList", "TalbevelEventTotalListActivity", initData);
                } else {
                    // Submitted-detail bundle: createBundle starts it with the sender name and
                    // submit id, and moduleType is derived from the two submission-type flags
                    // rather than from the module name.
                    Bundle initData = UiHelper.createBundle("sendername", assignRefserverID, "submitId", submitID);
                    initData.putString("assignId", serverID);
                    // ProgressValue comes from getGradeMarksValue over the three counts, which
                    // openDetailsAllEvent reads from columns 22 to 24.
                    initData.putString("ProgressValue", "" + ApplicationUtil.getGradeMarksValue(totalAttempt, allowedAttempt, isMarked));
                    initData.putString("courseName", courseName);
                    initData.putString("moduleType", ApplicationUtil.getAssignmentType(flagUploadFile, flagOnlineText, TalbevelNewEventCalendar.getContext(TalbevelNewEventCalendar.this)));
                    initData.putString("assignmentSubmitted", teachertName);
                    initData.putString("topicId", topicID);
                    initData.putBoolean("flagOnlineText", flagOnlineText);
                    initData.putBoolean("flagUploadFile", flagUploadFile);
                    initData.putString("courseId", courseID);
                    initData.putString("submitStatus", teachertName);
                    initData.putString("gradeStatus", lockMessage);
                    initData.putBoolean("lockStatus", userFlagLock);
                    initData.putString("lockMessage", URL);
                    initData.putBoolean("userFlagLock", ignoreWarning);
                    initData.putString("startDate", gradeStatus);
                    initData.putString("endDate", startDate);
                    initData.putString("moduleType", ApplicationUtil.getAssignmentType(flagUploadFile, flagOnlineText, TalbevelNewEventCalendar.getContext(TalbevelNewEventCalendar.this)));
                    initData.putString("previousFragment", "TalbevelEventTotalListActivity");
                    initData.putString("submit_user_id", submitUserId);
                    initData.putString("submitted_time", submittedTime);

                    ApplicationUtil.openTeacherStudentFragmentNotAdded(TalbevelNewEventCalendar.getContext(TalbevelNewEventCalendar.this), "TalbevelSubmitAssignmentDetailActivity", "TalbevelEventTotalListActivity", initData);
                }
            } else if (moduleName != null && (moduleName.equalsIgnoreCase("assignment") || moduleName.equalsIgnoreCase("assign")) && submitStatus == null) {
                // With no submit status, the teacher app sends a short bundle and other apps the
                // full one; both open the grade list. Modules other than assignment open nothing
                // here.
                Bundle data = new Bundle();
                if (ApplicationConstant.APP_NAME.equalsIgnoreCase("teacher")) {
                    data.putString("topicId", topicID);
                    data.putString("assignmentId", serverID);
                    data.putString("courseId", courseID);
                    data.putString("moduleType", moduleName);
                    data.putString("previousFragment", "TalbevelEventTotalListActivity");
                    data.putString("submit_user_id", submitUserId);
                } else {
                    data.putBoolean("flagOnlineText", flagOnlineText);
                    data.putBoolean("flagUploadFile", flagUploadFile);
                    data.putString("topicId", topicID);
                    data.putString("serverId", serverID);
                    data.putString("courseId", courseID);
                    data.putString("courseName", courseName);
                    data.putString("submitStatus", teachertName);
                    data.putString("gradeStatus", lockMessage);
                    data.putBoolean("lockStatus", userFlagLock);
                    data.putString("lockMessage", URL);
                    data.putString("submitId", submitID);
                    data.putString("teacherName", assignRefserverID);
                    data.putBoolean("userFlagLock", ignoreWarning);
                    data.putString("startDate", gradeStatus);
                    data.putString("endDate", startDate);
                    data.putString("moduleType", moduleName);
                    data.putString("previousFragment", "TalbevelEventTotalListActivity");

                }

                ApplicationUtil.openTeacherStudentFragmentNotAdded(TalbevelNewEventCalendar.getContext(TalbevelNewEventCalendar.this), "TalbevelAssignmentDetailGradeList", "TalbevelEventTotalListActivity", data);
            }

        }

        /**
         * Greys the tapped row, clears the lock message view, then routes on column 2. Rows past
         * the list get no click listener in getView, so the position is within the list when this
         * runs from a click.
         */
        @SuppressWarnings("unchecked")
        public void openDetailsAllEvent(final int position, final ViewHolder holder) {
            holder.maineventList.setBackgroundColor(getResources().getColor(R.color.grey_background_color));
            holder.locktextValue.loadDataWithBaseURL(null, "", "", "", null);
            if (listDBElemnt.size() > 0 && listDBElemnt.get(position) instanceof ArrayList) {

                ArrayList<String> list = (ArrayList<String>) listDBElemnt.get(position);
                if (list.get(2).equals("assignment") || list.get(2).equals("assign")) {

                    boolean oldmodule = ApplicationUtil.checkApplicationPackage(TalbevelNewEventCalendar.getContext(TalbevelNewEventCalendar.this));
                    if (oldmodule) {
                        // Old-module rows pass fixed columns and no submit status, so
                        // OpenDetailActivitys takes its no-status branch. lockFlag is not read
                        // from this row; it holds the value the last new-module row set, false
                        // before any.
                        OpenDetailActivitys(list.get(2), false, false, list.get(9), list.get(8), list.get(11), list.get(3), null, null, lockFlag, position, null, null, null, 0, 0, 0, false, null, list.get(5), list.get(4), 0, submit_user_id, submitTime);

                    } else {
                        // Only the string "true", in any case, counts as true; null or any other
                        // text gives false.
                        boolean flagOnline = (((list.get(15) != null) && list.get(15).equalsIgnoreCase("true")) ? true : false);
                        boolean isUploadTypeFile = (((list.get(16) != null) && list.get(16).equalsIgnoreCase("true")) ? true : false);

                        lockFlag = (((list.get(13) != null) && list.get(13).equalsIgnoreCase("true")) ? true : false);
                        int firstSource = 0, secondSrc = 0, thridsrc = 0;
                        // The three counts are parsed only when columns 22, 23 and 24 are all
                        // non-empty; otherwise all three stay 0.
                        if ((list.get(22) != null) && (!list.get(22).equalsIgnoreCase(""))) {
                            if ((list.get(23) != null) && (!list.get(23).equalsIgnoreCase(""))) {
                                if ((list.get(24) != null) && (!list.get(24).equalsIgnoreCase(""))) {
                                    firstSource = Integer.parseInt(list.get(22));
                                    secondSrc = Integer.parseInt(list.get(23));
                                    thridsrc = Integer.parseInt(list.get(24));
                                }
                            }
                        }

                        // Column 10 "1" gives false, any other non-empty value true, and null or
                        // empty false. It is passed as ignoreWarning, which sends
                        // OpenDetailActivitys to the submitted-detail screen when true.
                        boolean userFlagLock = ((list.get(10) != null) && (!list.get(10).equalsIgnoreCase(""))) ? (list.get(10).equalsIgnoreCase("1") ? false : true) : false;
                        // Columns 26 and 27 are optional. submit_user_id and submitTime are fields;
                        // they are cleared for each row and only filled from these columns.
                        submit_user_id = "";
                        submitTime = "";
                        if (list.size() > 26) {
                            if (list.get(26) != null) {
                                submit_user_id = list.get(26);
                            }
                        }
                        ArrayList<String> submittedTime = new ArrayList<>();
                        if (list.size() > 27) {
                            if (list.get(27) != null) {
                                // getLastAccessTextForAgo returns a list; its second element, when
                                // present, becomes submitTime.
                                submittedTime = ApplicationUtil.getLastAccessTextForAgo(list.get(27), TalbevelNewEventCalendar.getContext(TalbevelNewEventCalendar.this));
                            }
                        }
                        if (submittedTime.size() > 1) {
                            submitTime = submittedTime.get(1);
                        }

                        // Column 25 feeds both teachertName and submitStatus, and column 11 is
                        // parsed as fullDetail, so a non-numeric value there throws
                        // NumberFormatException.
                        OpenDetailActivitys(list.get(2), flagOnline, isUploadTypeFile, list.get(9), list.get(8), list.get(21), list.get(3), list.get(25), list.get(18), lockFlag, position, list.get(14), list.get(20), list.get(19),

                                firstSource, secondSrc, thridsrc, userFlagLock, list.get(25), list.get(5), list.get(4), Integer.parseInt(list.get(11)), submit_user_id, submitTime);

                    }

                } else if (list.get(2).equals("quiz")) {

                    // Quiz rows open nothing under key 3.
                    if (ApplicationUtil.checkApplicationDifferenceKey(TalbevelNewEventCalendar.getContext(TalbevelNewEventCalendar.this)) != 3) {
                        String text = list.get(14);
                        boolean oldmodule = ApplicationUtil.checkApplicationPackage(TalbevelNewEventCalendar.getContext(TalbevelNewEventCalendar.this));

                        // A locked quiz (not old module, column 13 "false", column 12 "quiz")
                        // shows column 14 as a lock message in the web view and slides the
                        // switcher to it; tapping locklayout in the row slides back.
                        if (!oldmodule && list.size() > 13 && list.get(13) != null && list.get(13).equalsIgnoreCase("false")
                                && list.get(12) != null && !list.get(12).equals("") && list.get(12).equalsIgnoreCase("quiz")) {

                            String[] formatArgs = {StringHelper.concatTwo(" ", text)};
                            String textMsg = StringHelper.concatThreeBuilder("<html> <head>    <LINK href=\"file:///android_asset/stylealert.css\" rel=\"stylesheet\" type=\"text/css\"></head>   <body>", ApplicationUtil.getStringFormat(TalbevelNewEventCalendar.getContext(TalbevelNewEventCalendar.this), R.string.lockmsg_Alertlist, formatArgs), "</body></html>");
                            holder.locktextValue.loadDataWithBaseURL(null, textMsg, "text/html", "utf-8", null);
                            BundleFactory.configureWebView(holder.locktextValue, true);
                            Animation in = AnimationUtils.makeInAnimation(TalbevelNewEventCalendar.getContext(TalbevelNewEventCalendar.this), false);
                            in.setDuration(700);
                            holder.switcher.setAnimation(in);
                            holder.switcher.showNext();
                        } else {
                            String quizServerId = list.get(8);
                            ArrayList<ArrayList<String>> alertListData = new ArrayList<>();
                            AlertListEntity alertListEntity = new AlertListEntity();
                            // The quiz details come from the alert list by the server id in column
                            // 8; only its first row is read, with 0 the name, 1 and 2 the start
                            // and end timestamps, 4 the type and 5 the URL.
                            alertListData = alertListEntity.getQuizAlertList(quizServerId, TalbevelNewEventCalendar.getContext(TalbevelNewEventCalendar.this));

                            String startdateText = "";
                            try {
                                long timestamp = Long.parseLong(alertListData.get(0).get(1));
                                startdateText = ApplicationUtil.selectedDeviceTimeZone(TalbevelNewEventCalendar.getContext(TalbevelNewEventCalendar.this), timestamp);
                            } catch (Exception e) {
                                ExceptionLogger.log(e);
                                startdateText = "";
                            }

                            if (startdateText == null || startdateText.equals("")) {
                                startdateText = "";
                            }

                            String enddateText = "";
                            try {
                                long timeStampEndDate = Long.parseLong(alertListData.get(0).get(2));
                                enddateText = ApplicationUtil.selectedDeviceTimeZone(TalbevelNewEventCalendar.getContext(TalbevelNewEventCalendar.this), timeStampEndDate);
                            } catch (Exception e) {
                                ExceptionLogger.log(e);
                                enddateText = "";
                            }

                            if (enddateText == null || enddateText.equals("")) {
                                enddateText = "";
                            }


                            // An empty, null or "0" timestamp shows "-" instead of a formatted
                            // date, overriding any text built above.
                            if (alertListData.get(0).get(1) == null || alertListData.get(0).get(1).equals("") ||
                                    alertListData.get(0).get(1).equals("0")) {
                                startdateText = "-";
                            }

                            if (alertListData.get(0).get(2) == null || alertListData.get(0).get(2).equals("") ||
                                    alertListData.get(0).get(2).equals("0")) {
                                enddateText = "-";
                            }

                            // Practice, live and any other offline type open the quiz start
                            // screen; an online quiz, or none, reaches the web view branch.
                            if (alertListData.get(0).get(4) != null && alertListData.get(0).get(4).equals(practiceString)) {
                                Bundle bundle = new Bundle();
                                bundle.putString("quizpracticetype", alertListData.get(0).get(4));
                                bundle.putString("quizid", alertListData.get(0).get(10));
                                bundle.putString("quizname", alertListData.get(0).get(0));
                                bundle.putString("quizdesc", alertListData.get(0).get(6));
                                bundle.putString("quizstarttime", startdateText);
                                bundle.putString("quizendtime", enddateText);
                                bundle.putString("quizattemptallowed", alertListData.get(0).get(7));
                                bundle.putString("quizmyattempt", alertListData.get(0).get(8));
                                bundle.putString("quizduration", alertListData.get(0).get(9));
                                bundle.putString("starttimestring", alertListData.get(0).get(1));
                                bundle.putString("endtimestring", alertListData.get(0).get(2));
                                bundle.putString("displayfeedback", alertListData.get(0).get(11));
                                bundle.putString("quiztopicname", alertListData.get(0).get(12));
                                bundle.putString("topicId", alertListData.get(0).get(16));
                                ApplicationUtil.openClass(TalbevelQuizStartActivity.newInstance("1001", bundle), ((AppCompatActivity) getActivity()));
                            } else if (alertListData.get(0).get(4) != null && !alertListData.get(0).get(4).
                                    trim().equalsIgnoreCase(onlineString)) {
                                // Every other type but online. It builds the same bundle as the
                                // branch above.
                                Bundle bundle = new Bundle();
                                bundle.putString("quizpracticetype", alertListData.get(0).get(4));
                                bundle.putString("quizid", alertListData.get(0).get(10));
                                bundle.putString("quizname", alertListData.get(0).get(0));
                                bundle.putString("quizdesc", alertListData.get(0).get(6));
                                bundle.putString("quizstarttime", startdateText);
                                bundle.putString("quizendtime", enddateText);
                                bundle.putString("quizattemptallowed", alertListData.get(0).get(7));
                                bundle.putString("quizmyattempt", alertListData.get(0).get(8));
                                bundle.putString("quizduration", alertListData.get(0).get(9));
                                bundle.putString("starttimestring", alertListData.get(0).get(1));
                                bundle.putString("endtimestring", alertListData.get(0).get(2));
                                bundle.putString("displayfeedback", alertListData.get(0).get(11));
                                bundle.putString("quiztopicname", alertListData.get(0).get(12));
                                bundle.putString("topicId", alertListData.get(0).get(16));
                                ApplicationUtil.openClass(TalbevelQuizStartActivity.newInstance("1001", bundle), ((AppCompatActivity) getActivity()));
                            } else {
                                // An online quiz, or no type; column 5 is opened as the quiz URL.
                                System.out.println("quiz is online");
                                Bundle bundle = new Bundle();
                                System.out.println("listDBElemnt.get(0).get(5)----> " + alertListData.get(0).get(5));
                                bundle.putString("quizURL", alertListData.get(0).get(5));
                                // Online quizzes open in the external web page, as from the topic screen.
                                bundle.putString("web_url", alertListData.get(0).get(5));
                                ApplicationUtil.openClass(TalbevelExternalWebViewPage.newInstance("1001", bundle), ((AppCompatActivity) getActivity()));
                            }
                        }
                    }

                } else if (list.get(2).equalsIgnoreCase("timetable_event")) {
                    // The course id comes from column 10 when courseID is "-1" or "-30", otherwise
                    // from courseID itself. Drawer clicks change courseIDToevent only, so this
                    // reads the course set by the last onResume load.
                    Bundle bundle = new Bundle();
                    if (TalbevelNewEventCalendar.getCourseID(TalbevelNewEventCalendar.this).equalsIgnoreCase("-1")) { // for all course get id from list
                        bundle.putString("course_server_id", list.get(10));
                        bundle.putString("time_table_event_server_id", list.get(8));
                    } else if (TalbevelNewEventCalendar.getCourseID(TalbevelNewEventCalendar.this).equalsIgnoreCase("-30")) {
                        bundle.putString("course_server_id", list.get(10));

                        bundle.putString("time_table_event_server_id", list.get(8));
                    } else {
                        bundle.putString("course_server_id", TalbevelNewEventCalendar.getCourseID(TalbevelNewEventCalendar.this));
                        bundle.putString("time_table_event_server_id", list.get(8));
                    }
                    ApplicationUtil.openTeacherStudentNavigationFragment(TalbevelNewEventCalendar.getContext(TalbevelNewEventCalendar.this), "TalbevelTimeTableEventDetailFragment", bundle);
                } else if (!list.get(2).equals("live_classes")) {
                    Bundle bundle = BundleFactory.createBundle("addEventFrom", "displayPersonalEvent");
                    bundle.putString("eventTitle", list.get(0));
                    bundle.putString("eventDescription", list.get(1));
                    bundle.putString("eventType", list.get(2));
                    bundle.putString("eventStartTime", list.get(5));
                    bundle.putString("eventEndTime", list.get(4));
                    bundle.putString("event", list.get(5));
                    bundle.putString("eventTypeSome", list.get(6));
                    bundle.putString("deletePersonalEvent", list.get(7));
                    bundle.putString("eventlocation", list.get(9));
                    ApplicationUtil.openClass(TalbevelAddEventActivity.newInstance("1001", bundle), ((AppCompatActivity) getActivity()));
                }
            }
        }
    }

}
