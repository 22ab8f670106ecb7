/*
 * Shows a course's calendar events as a list of section headers and event rows, loads them off the
 * main thread, and opens the matching quiz, assignment, timetable or add-event screen when a row
 * is tapped. onAttach keeps the context, onCreate reads the arguments written by newInstance, and
 * onCreateView wires the toolbar buttons and builds the two handlers that the worker thread
 * reports to. A load runs loadFirstSpinnerEventTotalList, then loadEventList, which sets the date
 * window, then fetchEventTotalList, whose worker posts its list to progressHandler. That handler
 * stores the list in listDBElemnt and calls renderEventListView, which attaches a new LazyAdapter.
 * The adapter reads listDBElemnt directly, fetchGeneration lets only the newest load render, and
 * the handlers must exist before any load starts.
 */
package com.talbevel.app.uilib;

import android.graphics.Color;
import app.ui.list.CourseRadioAdapter;
import app.ui.list.StringHelper;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.CheckedTextView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.ViewSwitcher;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.drawerlayout.widget.DrawerLayout;

import app.handler.BundleFactory;
import compat.ColorResolver;
import logging.ErrorLogger;
import util.HashUtil;

import com.google.android.material.navigation.NavigationView;
import com.talbevel.app.animation.CustomAnimatedButton;
import com.talbevel.app.animation.CustomAnimatedImageButton;
import com.talbevel.app.animation.CustomAnimatedImageViewLayout;
import com.talbevel.app.animation.CustomAnimatedLinearLayout;
import com.talbevel.app.animation.CustomAnimatedTextView;
import com.talbevel.app.animation.SimpleAlphaAnimatedTextView;
import com.talbevel.app.bean.CourseListDTO;
import com.talbevel.app.customui.CommonWebView;
import com.talbevel.app.database.DBAdapter;
import com.talbevel.app.entities.AlertListEntity;
import com.talbevel.app.entities.CoursesEntity;
import com.talbevel.app.entities.EventsEntity;
import com.talbevel.app.ui.UiHelper;
import com.talbevel.app.util.ApplicationConstant;
import com.talbevel.app.util.ApplicationConstantBase;
import com.talbevel.app.util.ApplicationUtil;
import com.talbevel.app.util.ModuleLabelSingleton;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * Holds the selected course, the query window and the loaded entries as instance state shared by
 * the lifecycle callbacks, the worker thread and the inner adapter. The worker writes
 * freepaidcount and reads startDate, endDate, savedEventFrom and listSelectedPostion, while all
 * view changes happen on the main thread.
 */
public class TalbevelEventTotalListActivity extends TalbevelModuleSearchImplActivity {
    /**
     * Query bounds handed to the event entity. On the calendar path both are the bundle's
     * currentMonth milliseconds divided by 1000, with 86400 added for the end, so a currentMonth
     * of 5000000 gives 5000 to 91400. Otherwise endDate stays 0 and startDate comes from
     * getUtcTime. Both are also sent as strings to the add-event screen.
     */
    private long startDate;
    private long endDate;
    /**
     * Created in onCreateView on the main thread; the worker posts its result here, and the
     * callback drops any message whose arg1 is not the current fetchGeneration.
     */
    private Handler progressHandler;
    private ProgressDialog progressDialog;
    /**
     * Receives an empty message when the worker throws; it dismisses the progress dialog and shows
     * the application error text.
     */
    private Handler errorhandler;
    private Bundle bundle;
    /**
     * Mixed entries: a String is a section header and an ArrayList<String> is one event row, which
     * is how getItemViewType tells them apart. LazyAdapter reads this field on every call, so
     * replacing the object is seen by the adapter at once; loadEventList and progressHandler
     * replace it on the main thread.
     */
    private ArrayList<Object> listDBElemnt = new ArrayList<>();
    /**
     * Matched against the quiz type column in openDetailsAllEvent; the online match is trimmed and
     * ignores case, while the practice match is exact.
     */
    private String practiceString = "practice";
    private String liveString = "live";
    private String onlineString = "online";
    /**
     * Its decimal text, "1001", is passed as the name argument when opening the quiz start,
     * external web view and add-event screens.
     */
    private final int REQUEST_CODE = 1001;
    /**
     * Starts true. The non-package assignment path overwrites it from row column 13 ("true" in any
     * case gives true), and the package path passes whatever value the last such tap left.
     */
    private boolean lockFlag = true;
    View view;
    SimpleAlphaAnimatedTextView topHeaderText;
    /**
     * Set in onAttach and used by the worker thread, the adapter, the dialogs and the inflater, so
     * every method that uses it needs onAttach to have run.
     */
    private Context context;
    /**
     * Course id of the current load; onResume sets "-1" when no course was preselected, and
     * timetable rows read it to pick the course server id.
     */
    private String courseID;
    TalbevelDirectionHelpImplActivity.GetSelected getSelected;
    DrawerLayout contentDrawerLayout;
    private ListView listView;
    /**
     * Number of event rows in the last rendered result, headers excluded; it is reset to 0 when a
     * fetch starts.
     */
    public int noOfforums;
    private ImageView toolbarContentAddButton;
    private ListView eventListView;
    /**
     * The drawer adapter's items, read in onResume; column 1 of each item is the course id matched
     * against rightNavigationDrawerSelectedItem. A null or empty list makes renderEventListView
     * show the enrolment prompt on the build-config path.
     */
    private ArrayList<ArrayList<String>> newArrayListArrayList;
    /**
     * Position of the checked drawer course. Position 0 makes the worker fetch the free and paid
     * course counts and selects the free-only message when nothing is found; position 1 selects
     * the personal-event message.
     */
    private int listSelectedPostion = 0;
    /**
     * Filled on each non-package assignment tap in openDetailsAllEvent and passed to
     * OpenDetailActivity; the package path passes whatever the last such tap left.
     */
    private String submit_user_id = "";
    private String submitTime = "";
    /**
     * Written by the worker only when listSelectedPostion is 0 and BUILD_CONFIG is 1;
     * renderEventListView reads it only under both of those conditions, plus others.
     */
    private CourseListDTO freepaidcount;
    /**
     * Course id to preselect, from the "courserIdString" argument or the last drawer tap. onResume
     * searches the drawer for it, and the calendar button passes it on under the right-drawer key.
     */
    private String rightNavigationDrawerSelectedItem = null;
    /**
     * The "screenName" argument; the value "fromCalender" selects the calendar query, the one-day
     * window from currentMonth, and an immediate load in onCreateView.
     */
    private String savedEventFrom;
    private boolean fromOC = false;
    private String coursidfromEventcalelder;
    /**
     * The calendar's currentMonth milliseconds, set only on the calendar path;
     * onBackPressedFragment returns it through the shared bundle as "currentCalenderDate".
     */
    private Long currentMonthCalender;
    private ImageView toolbarEventList;
    /**
     * Incremented by each fetch and carried in the result message's arg1. If a drawer tap starts
     * fetch 2 before fetch 1 finishes, fetch 1's message arrives with arg1 1 against 2 and is
     * dropped without dismissing a dialog or rendering.
     */
    private int fetchGeneration = 0;


    /**
     * The keys "fragmentname" and "parameters" must match what onCreate reads back from
     * getArguments.
     */
    public static TalbevelEventTotalListActivity newInstance(String fragmentName,
                                                           Bundle bundle) {

        TalbevelEventTotalListActivity fragment = new TalbevelEventTotalListActivity();
        Bundle args = new Bundle();
        args.putString("fragmentname", fragmentName);
        args.putBundle("parameters", bundle);

        fragment.setArguments(args);
        return fragment;
    }

    /**
     * num is a zero-based Calendar month; the "MMMM" pattern gives the full name in the default
     * locale, so num 2 gives "March" on an English device. day and year only position the
     * Calendar, and its time of day, which the pattern ignores, is the current time.
     */
    @SuppressLint("SimpleDateFormat")
    public String getMonthForInt(int num, int day, int year) {
        String month = "wrong";
        final Calendar cal = Calendar.getInstance();
        cal.set(year, num, day);
        final Date d = new Date(cal.getTimeInMillis());
        final DateFormat format2 = new SimpleDateFormat("MMMM");
        final String monthStr = format2.format(d);
        month = monthStr;
        return month;
    }

    /**
     * Resets the window, clears what the list shows, builds today's midnight as text for
     * getUtcTime, and replaces the window on the calendar path. It then fetches for the courseID
     * field, which loadFirstSpinnerEventTotalList sets to the same value as the parameter just
     * before calling.
     */
    public void loadEventList(String courseID) throws Exception {
        startDate = 0;
        endDate = 0;

        // A fresh list object is used, and the attached adapter, which reads this field, is told
        // at once so the list view stays in step until the worker's result is shown.
        listDBElemnt = new ArrayList<>();
        if (eventListView != null && eventListView.getAdapter() instanceof BaseAdapter) {
            ((BaseAdapter) eventListView.getAdapter()).notifyDataSetChanged();
        }
        Calendar c = Calendar.getInstance(Locale.getDefault());
        int month = c.get(Calendar.MONTH);
        int year = c.get(Calendar.YEAR);
        int date = c.get(Calendar.DAY_OF_MONTH);
        // The text is the day, the month name and the year joined by dashes, then midnight, such
        // as "5-March-" followed by the four-digit year and " 00:00:00"; the day has no leading
        // zero.
        StringBuilder startDateStr = new StringBuilder();
        startDateStr.append(date).append("-").append(getMonthForInt(month, date, year)).append("-")
                .append(year).append(" ").append("00:00:00");
        final String selectedDate = startDateStr.toString();
        startDate = ApplicationUtil.getUtcTime(selectedDate);


        // bundle is read here without a null check; savedEventFrom can only be "fromCalender" when
        // onCreateView found a non-null bundle.
        if (savedEventFrom != null && savedEventFrom.equals("fromCalender")) {
            startDate = bundle.getLong("currentMonth") / 1000;
            endDate = bundle.getLong("currentMonth") / 1000 + 86400;
            currentMonthCalender = bundle.getLong("currentMonth");
        }

        fetchEventTotalList(this.courseID);
    }

    /**
     * Must run on the main thread, since it shows a ProgressDialog, and only after onCreateView
     * has built both handlers. The generation captured here is what progressHandler compares when
     * the result arrives.
     */
    private void fetchEventTotalList(final String courseId) {
        progressDialog = ProgressDialog.show(context, "",
                getString(ResourceIds.string.PROGRESS_MSG));
        noOfforums = 0;
        final int generation = ++fetchGeneration;
        // The worker fills freepaidcount off the main thread and hands its list and event-row
        // count to progressHandler, which applies them on the main thread only when no newer
        // fetch has started. Rendering must not be triggered any other way.
        Thread th = new Thread(new Runnable() {
            public void run() {
                try {
                    EventsEntity eventEntitiy = new EventsEntity(context);
                    ArrayList<Object> loadedList;
                    // Both queries take the same window; only the entity method differs.
                    if (savedEventFrom != null && savedEventFrom.equals("fromCalender")) {
                        loadedList = eventEntitiy.loadCustomEventListCalender(startDate, endDate, courseId);
                    } else {
                        loadedList = eventEntitiy.loadCustomEventList(startDate, endDate, courseId);
                    }
                    // Read from the worker thread; the counts are only needed when
                    // renderEventListView may show the free-only message for position 0.
                    if (listSelectedPostion == 0) {
                        CoursesEntity courseEntitiy = new CoursesEntity(
                                context);
                        if (ApplicationConstantBase.BUILD_CONFIG == 1) {
                            freepaidcount = courseEntitiy.getFreeAndPadidCourseCount(ApplicationUtil.userId);
                        }
                    }
                    // decrypt the image of every event row
                    int eventRowCount = 0;
                    // Headers are Strings and are skipped. Each ArrayList row has column 8 passed
                    // for image decryption and counts once, so [header, row, row, header, row]
                    // gives 3.
                    if (loadedList != null && !loadedList.isEmpty()) {
                        ArrayList<String> listElements;
                        for (int i = 0; i < loadedList.size(); i++) {
                            if (loadedList.get(i) instanceof ArrayList) {
                                listElements = (ArrayList<String>) loadedList.get(i);
                                String bannerImageResources = listElements.get(8);
                                System.out.println("event image to decrypt os==> " + bannerImageResources);
                                eventEntitiy.getEventImagePathAndDecrypt(bannerImageResources, context);

                                eventRowCount++;

                            }
                        }
                    }

                    // what is 0, arg1 the generation, arg2 the row count, and obj the list, which
                    // may be null; renderEventListView treats null as empty.
                    progressHandler.sendMessage(progressHandler.obtainMessage(0, generation, eventRowCount, loadedList));
                } catch (Exception ex) {
                    printLog.getClass();
                    ErrorLogger.log(ex);
                    errorhandler.sendEmptyMessage(0);
                }
            }
        });
        th.start();
    }


    /**
     * Static entry used by the drawer's item listener to reach the private loader.
     */
    public static void invokeLoadFirstSpinner(TalbevelEventTotalListActivity activity, String courseId) {
        activity.loadFirstSpinnerEventTotalList(courseId);
    }

    /**
     * Only course ids "-1" and "-20", ignoring case, show the add button. A null id throws in the
     * first comparison, the catch logs it, and no fetch starts. toolbarContentAddButton is
     * assigned in onCreateView, so this must not run before it.
     */
    private void loadFirstSpinnerEventTotalList(String courseId) {
        this.courseID = courseId;
        try {
            if (this.courseID.equalsIgnoreCase("-1") || this.courseID.equalsIgnoreCase("-20")) {
                toolbarContentAddButton.setVisibility(View.VISIBLE);
            } else {
                toolbarContentAddButton.setVisibility(View.GONE);
            }
            loadEventList(this.courseID);
        } catch (Exception ex) {
            printLog.getClass();
            ErrorLogger.log(ex);
        }
    }


    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Keeps this instance, with its fields and loaded list, across configuration changes
        // instead of rebuilding it.
        setRetainInstance(true);
    }

    /**
     * The host context must implement GetSelected, or the cast throws. The toolbar and content
     * drawer are taken from the ApplicationUtil singleton.
     */
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;
        initContext(context);
        getSelected = (TalbevelDirectionHelpImplActivity.GetSelected) context;
        toolbar = ApplicationUtil.getInstance().getToolBar();
        contentDrawerLayout = ApplicationUtil.getInstance().getContentDrawer();
    }

    /**
     * Only the calendar path sets currentMonthCalender, so only then is the day handed back to the
     * shared bundle under "currentCalenderDate"; the method returns false in every case.
     */
    @Override
    public boolean onBackPressedFragment() {
        Bundle bundle = new Bundle();
        if (currentMonthCalender != null) {
            bundle.putLong("currentCalenderDate", currentMonthCalender);
            ApplicationUtil.getInstance().setBundleInfo(bundle);
        }
        return false;

    }

    /**
     * getArguments must be non-null, so instances need to come from newInstance.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        fragmnetName = getArguments().getString("fragmentname");
        bundle = getArguments().getBundle("parameters");

    }

    /**
     * Inflates the list layout, shows the toolbar header, add, event-list and search controls,
     * reads the arguments, builds the handlers and click listeners, and starts the first load on
     * the calendar path. The handlers are built before that load, so the worker always has
     * somewhere to post.
     */
    @Override
    public View onCreateView(final LayoutInflater inflater,
                             ViewGroup container, Bundle savedInstanceState) {

        view = inflater.inflate(ResourceIds.layout.melimutotal_event_list, container,
                false);
        if (getSelected != null) {
            getSelected.getSelectedFragmentName(36, false);
        }
        toolbar = ApplicationUtil.getInstance().getToolBar();
        if (toolbar != null) {
            topHeaderText = (SimpleAlphaAnimatedTextView) toolbar.findViewById(ResourceIds.id.topHeaderText);
            topHeaderText.setVisibility(View.VISIBLE);
            toolbarContentAddButton = (ImageView) toolbar.findViewById(ResourceIds.id.topHeaderImageView1);
            toolbarContentAddButton.setVisibility(View.VISIBLE);
            toolbarEventList = (ImageView) toolbar.findViewById(ResourceIds.id.topHeaderEventList);
            toolbarEventList.setVisibility(View.VISIBLE);
            CustomAnimatedImageButton varCustomAnimatedImageButton = (CustomAnimatedImageButton) toolbar.findViewById(ResourceIds.id.searchbtnmain);
            varCustomAnimatedImageButton.setVisibility(View.VISIBLE);
            // The title is the module label stored under "communityevent", a space, then the
            // list_text string.
            topHeaderText.setText(ModuleLabelSingleton.getModuleLabelHashMap().get("communityevent") + " " + context.getString(ResourceIds.string.list_text));

        }
        eventListView = (ListView) view.findViewById(ResourceIds.id.listevents);
        // A present "fromOC" key sets fromOC whatever its value, and a missing "courserIdString"
        // clears any earlier preselected course.
        if (bundle != null) {
            savedEventFrom = bundle.getString("screenName");
            coursidfromEventcalelder = bundle.getString("calenderCourseName");
            if (bundle.containsKey("courserIdString")) {
                rightNavigationDrawerSelectedItem = bundle.getString("courserIdString");
            } else {
                rightNavigationDrawerSelectedItem = null;
            }
            if (bundle.containsKey("fromOC")) {
                fromOC = true;
            }
        }

        // Built on the main thread's looper, so the list field, noOfforums and the views change
        // only there.
        progressHandler = new Handler(new Handler.Callback() {
            @Override
            public boolean handleMessage(final Message msg) {
                System.out.println("progress handler called");
                if (msg.arg1 != fetchGeneration) {
                    // a newer fetch has started; its result is the one to show
                    return false;
                }
                if (progressDialog != null)
                    progressDialog.dismiss();
                // The list object is swapped, not copied into; the new LazyAdapter made by
                // renderEventListView reads it from the field.
                listDBElemnt = (ArrayList<Object>) msg.obj;
                noOfforums = msg.arg2;
                renderEventListView();
                return false;
            }
        });
        errorhandler = new Handler(new Handler.Callback() {
            @Override
            public boolean handleMessage(final Message msg) {
                System.out.println("error handler called");
                if (progressDialog != null)
                    progressDialog.dismiss();
                // Nothing is rendered on error; the list keeps the empty object loadEventList set.
                displayErrorMsg(getString(ResourceIds.string.APPLICATION_ERROR));
                return false;
            }
        });

        // Both branches clear the loaded list and open the add-event screen with the current
        // window as strings; the only difference is that an open drawer is hidden first.
        toolbarContentAddButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                if (ApplicationUtil.getInstance().getContentToggle().isAnyDrawerVisible()) {
                    ApplicationUtil.getInstance().getContentToggle().hideDrawer();
                    listDBElemnt.clear();
                    Bundle bundleobj = new Bundle();
                    bundleobj.putString("addEventFrom", "eventListAdd");
                    bundleobj.putString("eventStartTime", String.valueOf(startDate));
                    bundleobj.putString("eventEndTime", String.valueOf(endDate));
                    ApplicationUtil.openClass(TalbevelAddEventActivity.newInstance(TalbevelAddEventActivity.class.getName(), bundleobj), (AppCompatActivity) getActivity());

                } else {
                    listDBElemnt.clear();
                    Bundle bundleobj = new Bundle();
                    bundleobj.putString("addEventFrom", "eventListAdd");
                    bundleobj.putString("eventStartTime", String.valueOf(startDate));
                    bundleobj.putString("eventEndTime", String.valueOf(endDate));
                    ApplicationUtil.openClass(TalbevelAddEventActivity.newInstance(TalbevelAddEventActivity.class.getName(), bundleobj), (AppCompatActivity) getActivity());

                }

            }
        });
        // Opens the event calendar with the preselected course id under the key named by the
        // right_navigation_drawer_selected_item string, hiding an open drawer first.
        toolbarEventList.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Bundle bundleobj = new Bundle();
                bundleobj.putString(context.getResources().getString(ResourceIds.string.right_navigation_drawer_selected_item), rightNavigationDrawerSelectedItem);
                if (ApplicationUtil.getInstance().getContentToggle().isAnyDrawerVisible()) {
                    ApplicationUtil.getInstance().getContentToggle().hideDrawer();
                    ApplicationUtil.openClass(TalbevelNewEventCalendar.newInstance(TalbevelNewEventCalendar.class.getName(), bundleobj), (AppCompatActivity) getActivity());
                } else {
                    ApplicationUtil.openClass(TalbevelNewEventCalendar.newInstance(TalbevelNewEventCalendar.class.getName(), bundleobj), (AppCompatActivity) getActivity());

                }
            }
        });

        // Only the calendar path loads here. onResume normally loads again afterwards, and
        // fetchGeneration makes only the later fetch render.
        if (savedEventFrom != null && savedEventFrom.equals("fromCalender")) {
            loadFirstSpinnerEventTotalList(coursidfromEventcalelder);
        }
        return view;

    }

    @Override
    public void onDetach() {
        super.onDetach();
    }

    /**
     * Dismisses the dialog so it does not outlive the visible screen; a running worker is not
     * stopped.
     */
    @Override
    public void onPause() {
        super.onPause();
        if (progressDialog != null)
            progressDialog.dismiss();
    }

    /**
     * Finds the right drawer's course list, then preselects and loads the course given by
     * rightNavigationDrawerSelectedItem, or position 0 with id "-1" when none is set, and installs
     * the drawer tap listener. If the id is not in the drawer, nothing loads and the earlier
     * listSelectedPostion stays checked. Any failure, such as a missing drawer, is logged and
     * skips the rest of the block.
     */
    @Override
    public void onResume() {
        super.onResume();
        sendAnalyticEventDataFireBase("Event List", "", "View Module", "events", "view_screen");
        if (progressDialog != null)
            progressDialog.dismiss();
        try {

            NavigationView nav_view = (NavigationView) contentDrawerLayout.findViewById(ResourceIds.id.nav_view_right);
            listView = (ListView) nav_view.findViewById(ResourceIds.id.course_list_view);
            final CourseRadioAdapter adapter = (CourseRadioAdapter) listView.getAdapter();
            newArrayListArrayList = adapter.items;
            if (rightNavigationDrawerSelectedItem != null) {
                for (int i = 0; i < newArrayListArrayList.size(); i++) {
                    if (newArrayListArrayList.get(i).get(1).equals(rightNavigationDrawerSelectedItem)) {
                        listSelectedPostion = i;
                        courseID = newArrayListArrayList.get(i).get(1);
                        loadFirstSpinnerEventTotalList(courseID);
                        break;

                    }
                }
            } else {
                listSelectedPostion = 0;
                courseID = "-1";
                loadFirstSpinnerEventTotalList(courseID);
            }

            listView.setItemChecked(listSelectedPostion, true);
            listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> listview, View view,
                                        int position, long id) {
                    CheckedTextView checkedTextView = (CheckedTextView) view;
                    sendAnalyticEventDataFireBase("Event List", "", "View Module", "events", "action_performed");
                    //to change text color of selected item
                    for (int item = 0; item < listView.getCount(); item++) {
                        // getChildAt indexes only the rows on screen, so positions past them
                        // return null and are skipped; all visible rows are reset to black before
                        // the tapped one turns green.
                        CheckedTextView checkedTextViewItem = (CheckedTextView) listView.getChildAt(item);

                        if (checkedTextViewItem != null) {
                            checkedTextViewItem.setTextColor(ColorResolver.getColor(ApplicationUtil.getApplicatioContext(), ResourceIds.color.black));
                        }
                    }
                    listView.invalidate();
                    // The course id comes from column 1 of the tapped drawer item; if the view is
                    // null, the previous courseID is reloaded.
                    if (checkedTextView != null) {
                        checkedTextView.setTextColor(ColorResolver.getColor(ApplicationUtil.getApplicatioContext(), ResourceIds.color.color_green));
                        ArrayList<String> listrowelements = (ArrayList<String>) listview.getItemAtPosition(position);
                        courseID = listrowelements.get(1);
                    }
                    // Storing the id keeps the choice when onResume runs again, and it is the id
                    // the calendar button passes on.
                    rightNavigationDrawerSelectedItem = courseID;
                    listSelectedPostion = position;
                    listView.setItemChecked(listSelectedPostion, true);
                    contentDrawerLayout.closeDrawers();
                    invokeLoadFirstSpinner(TalbevelEventTotalListActivity.this, courseID);
                }
            });
        } catch (Exception ex) {
            ApplicationUtil.loggerInfo(ex);
        }

        toolbarEventList.setVisibility(View.VISIBLE);
        // Records this screen's class name in currentClassName on each resume.
        currentClassName = TalbevelEventTotalListActivity.class.getName();
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onStop() {
        super.onStop();
        checkToolbarSearchViewSwitcher();
        hideSoftKeyBoard();
    }


    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    /**
     * Chooses between the list and the no-data panel. A non-empty list gets a new LazyAdapter. For
     * an empty one, the message depends on the build config, the package check, whether the drawer
     * has courses, the drawer position and, for later positions, whether the course is free.
     * Free-only courses at position 0 and free courses elsewhere get a link to the course list, an
     * empty drawer gets an enrolment button, and outside the build config or under the package
     * check the alert layout is hidden.
     */
    public void renderEventListView() {

        CustomAnimatedTextView txNoDataMsg = (CustomAnimatedTextView) view.findViewById(ResourceIds.id.nodata);

        CustomAnimatedLinearLayout layoutNoData = (CustomAnimatedLinearLayout) view.findViewById(ResourceIds.id.nodatalayout);
        CustomAnimatedButton NavigateButton = (CustomAnimatedButton) view.findViewById(ResourceIds.id.navigateToScreen);
        CustomAnimatedTextView txtfailedupdatemsg = (CustomAnimatedTextView) view.findViewById(ResourceIds.id.txfailedupdatemsg);
        CustomAnimatedTextView secondLineWithImge = (CustomAnimatedTextView) view.findViewById(ResourceIds.id.secondLineWithImage);
        CustomAnimatedTextView thirdline = (CustomAnimatedTextView) view.findViewById(ResourceIds.id.thirdLine);
        CustomAnimatedTextView click_here = (CustomAnimatedTextView) view.findViewById(ResourceIds.id.click_here);
        // The three secondary lines start hidden on every render; only the branches below turn the
        // link back on.
        click_here.setVisibility(View.GONE);
        thirdline.setVisibility(View.GONE);
        secondLineWithImge.setVisibility(View.GONE);
        LinearLayout alert_msg_layout = (LinearLayout) view.findViewById(ResourceIds.id.alert_message_linner_layout);
        CustomAnimatedLinearLayout noDataParent = (CustomAnimatedLinearLayout) view.findViewById(ResourceIds.id.mainParent);
        // A null list and an empty one are treated alike.
        if (listDBElemnt != null && !listDBElemnt.isEmpty()) {
            eventListView.setVisibility(View.VISIBLE);
            layoutNoData.setVisibility(View.GONE);
            eventListView.setAdapter(new LazyAdapter(this));
        } else {

            eventListView.setVisibility(View.GONE);
            layoutNoData.setVisibility(View.VISIBLE);
            if (ApplicationConstantBase.BUILD_CONFIG == 1 && !ApplicationUtil.checkApplicationPackage(context)) {
                if (newArrayListArrayList != null && !newArrayListArrayList.isEmpty()) {
                    // At position 0 the message appears only when there is at least one free
                    // course and no paid course; with any paid course the panel keeps its layout
                    // defaults.
                    if (listSelectedPostion == 0) {
                        if (freepaidcount.getFreeCourseCount() > 0 && freepaidcount.getPaidCourseCount() == 0) {
                            txNoDataMsg.setVisibility(View.GONE);
                            alert_msg_layout.setVisibility(View.VISIBLE);
                            noDataParent.setVisibility(View.VISIBLE);
                            NavigateButton.setVisibility(View.GONE);
                            click_here.setVisibility(View.VISIBLE);
                            txtfailedupdatemsg.setVisibility(View.VISIBLE);
                            txtfailedupdatemsg.setText(ApplicationUtil.getApplicatioContext().getString(ResourceIds.string.course_event_esp_student_all));
                            click_here.setText(getString(ResourceIds.string.go_to_course));
                            click_here.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    ApplicationUtil.openTeacherStudentNavigationFragment(getActivity(), "TalbevelCourseListActivity", null);

                                }
                            });
                        }
                    } else if (listSelectedPostion == 1) {
                        txNoDataMsg.setVisibility(View.GONE);
                        alert_msg_layout.setVisibility(View.VISIBLE);
                        noDataParent.setVisibility(View.VISIBLE);
                        NavigateButton.setVisibility(View.GONE);
                        click_here.setVisibility(View.GONE);
                        txtfailedupdatemsg.setVisibility(View.VISIBLE);
                        txtfailedupdatemsg.setText(ApplicationUtil.getApplicatioContext().getString(ResourceIds.string.coursepersonal_event_esp_student));

                    } else {
                        // Later positions are single courses, so the free check uses the current
                        // courseID.
                        if (DBAdapter.getInstance(context).isFreeCourse(String.valueOf(courseID))) {
                            txNoDataMsg.setVisibility(View.GONE);
                            alert_msg_layout.setVisibility(View.VISIBLE);
                            noDataParent.setVisibility(View.VISIBLE);
                            NavigateButton.setVisibility(View.GONE);
                            click_here.setVisibility(View.VISIBLE);
                            txtfailedupdatemsg.setText(ApplicationUtil.getApplicatioContext().getString(ResourceIds.string.coursefree_event_esp_student));
                            click_here.setText(getString(ResourceIds.string.clickhere_assign_warning));
                            click_here.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    ApplicationUtil.openTeacherStudentNavigationFragment(getActivity(), "TalbevelCourseListActivity", null);
                                }
                            });
                        } else {
                            txNoDataMsg.setVisibility(View.GONE);
                            alert_msg_layout.setVisibility(View.VISIBLE);
                            noDataParent.setVisibility(View.VISIBLE);
                            NavigateButton.setVisibility(View.GONE);
                            click_here.setVisibility(View.GONE);
                            txtfailedupdatemsg.setText(ApplicationUtil.getApplicatioContext().getString(ResourceIds.string.coursepaid_event_esp_student));

                        }
                    }
                } else {
                    txNoDataMsg.setVisibility(View.GONE);
                    alert_msg_layout.setVisibility(View.VISIBLE);
                    noDataParent.setVisibility(View.VISIBLE);
                    NavigateButton.setVisibility(View.VISIBLE);
                    click_here.setVisibility(View.GONE);
                    txtfailedupdatemsg.setText(ApplicationUtil.getApplicatioContext().getString(ResourceIds.string.no_course_event_esp_student_all));
                    NavigateButton.setText(getString(ResourceIds.string.enrollment_button));
                    NavigateButton.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            ApplicationUtil.openTeacherStudentNavigationFragment(context, "TalbevelThankyouCourseSearchPayment", null);
                        }
                    });

                }
            } else {

                // eventListView is already gone here; this branch also hides the alert layout.
                alert_msg_layout.setVisibility(View.GONE);
                eventListView.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Builds rows from the outer listDBElemnt field rather than a copy, so counts and positions
     * follow that field at every call.
     */
    public class LazyAdapter extends BaseAdapter {

        private static final int TYPE_HEADER = 0;
        private static final int TYPE_LISTCONTENT = 1;
        private Activity activity;
        /**
         * Counts getView calls for the console print only.
         */
        private int listCounter = 0;

        public LazyAdapter(final TalbevelEventTotalListActivity activity) {
            System.out.println("event list adapter called");

        }

        /*
         * Opens the assignment screen that fits the assignment state of the event.
         */
        public void OpenDetailActivity(String moduleType, boolean flagOnlineText, boolean flagUploadFile,
                                       String topicId, String serverId, String courseId, String courseName,
                                       String submitStatus, String gradeStatus, boolean lockStatus, int position,
                                       String lockMessage, String submitId, String teacherName,
                                       int fileUploadAllowedCount, int onlineTextWordslimit, int fileUploadSizeLimit,
                                       boolean userFlagLock, String submissionState, String startDate, String endDate,
                                       int assignmentStatus, String submitUserId, String submittedTime) {
            // The assignment cases split on submissionState. With a state, an unlocked row whose
            // assignmentStatus is not 1 opens the grade list with the full bundle, and any other
            // row opens the submit detail screen. Without a state, the grade list opens with a
            // short teacher bundle or a fuller student bundle, chosen by APP_NAME. Any other
            // moduleType opens nothing.
            if (submissionState != null && moduleType != null
                    && (moduleType.equalsIgnoreCase("assignment") || moduleType.equalsIgnoreCase("assign"))) {
                // On the non-package path userFlagLock is the late-submission flag and
                // assignmentStatus is column 11. With column 25 set, column 10 "1" and column 11
                // "0" give false and 0 and open the grade list, while column 11 "1" opens the
                // submit detail screen.
                if (!userFlagLock && assignmentStatus != 1) {
                    Bundle bundleobj = new Bundle();
                    bundleobj.putBoolean("flagOnlineText", flagOnlineText);
                    bundleobj.putBoolean("flagUploadFile", flagUploadFile);
                    bundleobj.putString("topicId", topicId);
                    bundleobj.putString("serverId", serverId);
                    bundleobj.putString("assignmentId", serverId);
                    bundleobj.putString("moduleType", moduleType);
                    bundleobj.putString("courseId", courseId);
                    bundleobj.putString("courseName", courseName);
                    bundleobj.putString("submitStatus", submitStatus);
                    bundleobj.putString("gradeStatus", gradeStatus);
                    bundleobj.putBoolean("lockStatus", lockStatus);
                    bundleobj.putString("lockMessage", lockMessage);
                    bundleobj.putString("submitId", submitId);
                    bundleobj.putString("teacherName", teacherName);
                    bundleobj.putBoolean("userFlagLock", userFlagLock);
                    bundleobj.putString("startDate", startDate);
                    bundleobj.putString("endDate", endDate);
                    bundleobj.putString("previousFragment", "TalbevelEventTotalListActivity");
                    bundleobj.putString("submit_user_id", submitUserId);
                    ApplicationUtil.openTeacherStudentFragmentNotAdded(context,
                            "TalbevelAssignmentDetailGradeList", "TalbevelEventTotalListActivity", bundleobj);
                } else {
                    Bundle bundleobj = UiHelper.twoStringBundle("sendername", teacherName, "submitId", submitId);
                    bundleobj.putString("assignId", serverId);
                    // ProgressValue is the text of getGradeMarksValue over the three limits, which
                    // are all 0 when any of columns 22 to 24 was empty.
                    bundleobj.putString("ProgressValue", "" + ApplicationUtil.getGradeMarksValue(fileUploadAllowedCount,
                            onlineTextWordslimit, fileUploadSizeLimit));
                    bundleobj.putString("courseName", courseName);
                    bundleobj.putString("moduleType",
                            ApplicationUtil.getAssignmentType(flagUploadFile, flagOnlineText, context));
                    bundleobj.putString("assignmentSubmitted", submitStatus);
                    bundleobj.putString("topicId", topicId);
                    bundleobj.putBoolean("flagOnlineText", flagOnlineText);
                    bundleobj.putBoolean("flagUploadFile", flagUploadFile);
                    bundleobj.putString("courseId", courseId);
                    bundleobj.putString("submitStatus", submitStatus);
                    bundleobj.putString("gradeStatus", gradeStatus);
                    bundleobj.putBoolean("lockStatus", lockStatus);
                    bundleobj.putString("lockMessage", lockMessage);
                    bundleobj.putBoolean("userFlagLock", userFlagLock);
                    bundleobj.putString("startDate", startDate);
                    bundleobj.putString("endDate", endDate);
                    bundleobj.putString("moduleType",
                            ApplicationUtil.getAssignmentType(flagUploadFile, flagOnlineText, context));
                    bundleobj.putString("previousFragment", "TalbevelEventTotalListActivity");
                    bundleobj.putString("submit_user_id", submitUserId);
                    bundleobj.putString("submitted_time", submittedTime);
                    ApplicationUtil.openTeacherStudentFragmentNotAdded(context,
                            "TalbevelSubmitAssignmentDetailActivity", "TalbevelEventTotalListActivity", bundleobj);
                }
            } else if (moduleType != null && (moduleType.equalsIgnoreCase("assignment") || moduleType.equalsIgnoreCase("assign"))
                    && submissionState == null) {
                Bundle bundleobj = new Bundle();
                // Only the teacher build gets the reduced bundle; assignmentId is set only for it,
                // and serverId only in the student bundle.
                if (ApplicationConstant.APP_NAME.equalsIgnoreCase("teacher")) {
                    bundleobj.putString("topicId", topicId);
                    bundleobj.putString("assignmentId", serverId);
                    bundleobj.putString("courseId", courseId);
                    bundleobj.putString("moduleType", moduleType);
                    bundleobj.putString("previousFragment", "TalbevelEventTotalListActivity");
                    bundleobj.putString("submit_user_id", submitUserId);
                } else {
                    bundleobj.putBoolean("flagOnlineText", flagOnlineText);
                    bundleobj.putBoolean("flagUploadFile", flagUploadFile);
                    bundleobj.putString("topicId", topicId);
                    bundleobj.putString("serverId", serverId);
                    bundleobj.putString("courseId", courseId);
                    bundleobj.putString("courseName", courseName);
                    bundleobj.putString("submitStatus", submitStatus);
                    bundleobj.putString("gradeStatus", gradeStatus);
                    bundleobj.putBoolean("lockStatus", lockStatus);
                    bundleobj.putString("lockMessage", lockMessage);
                    bundleobj.putString("submitId", submitId);
                    bundleobj.putString("teacherName", teacherName);
                    bundleobj.putBoolean("userFlagLock", userFlagLock);
                    bundleobj.putString("startDate", startDate);
                    bundleobj.putString("endDate", endDate);
                    bundleobj.putString("moduleType", moduleType);
                    bundleobj.putString("previousFragment", "TalbevelEventTotalListActivity");
                }
                ApplicationUtil.openTeacherStudentFragmentNotAdded(context,
                        "TalbevelAssignmentDetailGradeList", "TalbevelEventTotalListActivity", bundleobj);
            }
        }

        /**
         * Inflates a new row on every call and never reuses convertView. Content rows read column
         * 0 for the name, 2 for the type, 3 for the course name and 4 for the end time, and
         * compare 12 and 13 for the lock icon; local rows also use columns 6 and 7 for deletion.
         */
        @SuppressLint("NewApi")
        @Override
        public View getView(final int position, View convertView,
                            final ViewGroup parent) {
            listCounter = listCounter + 1;
            System.out.println("Value of List counter is----->" + listCounter);
            LayoutInflater layoutInflater = (LayoutInflater) context
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            ViewHolder viewHolder = new ViewHolder();
            View listElements = null;
            ArrayList<String> listElements1;
            final int rowType = getItemViewType(position);
            switch (rowType) {

                // The header text is the String entry itself.
                case TYPE_HEADER:
                    listElements = layoutInflater.inflate(ResourceIds.layout.eventlist_header_row, parent, false);
                    viewHolder.headerTitle = (TextView) listElements.findViewById(ResourceIds.id.headerTitle);
                    viewHolder.headerTitle.setText(listDBElemnt.get(position).toString());
                    break;
                case TYPE_LISTCONTENT:
                    // Inflated without a parent, unlike the header row, so the row layout's root
                    // layout parameters are not applied against the list.
                    listElements = layoutInflater.inflate(ResourceIds.layout.talbevel_totalevent_listrow, null);
                    viewHolder.eventDueDateTxt = (CustomAnimatedTextView) listElements.findViewById(ResourceIds.id.eventduedate);
                    viewHolder.arrow = (CustomAnimatedImageViewLayout) listElements.findViewById(ResourceIds.id.arrow_next);
                    viewHolder.switcher = (ViewSwitcher) listElements.findViewById(ResourceIds.id.profileSwitcher);
                    viewHolder.lockbtn = (ImageView) listElements.findViewById(ResourceIds.id.lockbtn);
                    viewHolder.locktextValue = (CommonWebView) listElements.findViewById(ResourceIds.id.locktext);
                    viewHolder.locktextValue.setBackgroundColor(Color.TRANSPARENT);
                    viewHolder.locklayout = (LinearLayout) listElements.findViewById(ResourceIds.id.locklayout);
                    if (listDBElemnt.get(position) instanceof ArrayList) {
                        listElements1 = (ArrayList<String>) listDBElemnt.get(position);
                        // A local row always gets the next arrow. Any other row gets the lock icon
                        // only when it has more than 13 columns, column 13 is "false" and column
                        // 12 is "assignment", ignoring case.
                        if (listElements1.get(2) != null && (listElements1.get(2).equalsIgnoreCase("local"))) {
                            viewHolder.arrow.setBackground(getResources().getDrawable(ResourceIds.drawable.next_arrow));
                        } else {
                            if (listElements1.size() > 13 && listElements1.get(13) != null && (listElements1.get(13).equalsIgnoreCase("false")) && (listElements1.get(12) != null && !listElements1.get(12).equals("")) && (listElements1.get(12).equalsIgnoreCase("assignment"))) {
                                viewHolder.arrow.setBackground(getResources().getDrawable(ResourceIds.drawable.lock_btn));
                            } else {
                                viewHolder.arrow.setBackground(getResources().getDrawable(ResourceIds.drawable.next_arrow));
                            }
                        }


                        // Column 4 holds a time as text, and "0" or null shows the no-end-date
                        // message. When formatting fails or gives empty text, the field keeps its
                        // layout text and the blank value is printed.
                        if (listElements1.get(4) != null && !listElements1.get(4).equals("0")) {
                            long dateInLong = Long.parseLong(listElements1.get(4));
                            String dateText = "";
                            try {
                                dateText = ApplicationUtil.selectedDeviceTimeZone(context, dateInLong);

                            } catch (Exception e) {
                                printLog.getClass();
                                ErrorLogger.log(e);
                            }

                            if (dateText != null && !dateText.equals("")) {
                                String[] to = {dateText};
                                // Timetable rows use their own format string and all others share
                                // the general one, each filled with the one formatted time.
                                if (listElements1.get(2).equalsIgnoreCase("timetable_event")) {
                                    viewHolder.eventDueDateTxt
                                            .setText(ApplicationUtil.getStringFormat(context, ResourceIds.string.eventDueDateTxt_eventtotallist_time_table, to));
                                } else {
                                    viewHolder.eventDueDateTxt
                                            .setText(ApplicationUtil.getStringFormat(context, ResourceIds.string.eventDueDateTxt_eventtotallist, to));
                                }


                            } else {
                                StringHelper.printConcat("total event list function value is blank--->", dateText, System.out);
                            }
                        } else {
                            viewHolder.eventDueDateTxt.setText(getString(ResourceIds.string.EVENT_ENDDATE_NO_MSG));
                        }


                        viewHolder.maineventList = (LinearLayout) listElements.findViewById(ResourceIds.id.mainListRow);
                        viewHolder.maineventList.setBackgroundColor(getResources()
                                .getColor(ResourceIds.color.white));
                        viewHolder.eventType = (ImageView) listElements.findViewById(ResourceIds.id.eventimage);
                        viewHolder.eventCourseNameTxt = (CustomAnimatedTextView) listElements.findViewById(ResourceIds.id.eventcoursename);
                        // Local and user rows hide the course name but keep its space, since an
                        // INVISIBLE view still takes part in layout.
                        if (listElements1.get(2).equals("local") || listElements1.get(2).equals("user")) {
                            viewHolder.eventCourseNameTxt.setVisibility(View.INVISIBLE);
                        } else {
                            viewHolder.eventCourseNameTxt = (CustomAnimatedTextView) listElements.findViewById(ResourceIds.id.eventcoursename);
                            viewHolder.eventCourseNameTxt.setVisibility(View.VISIBLE);
                            String[] courseName = {listElements1.get(3)};
                            viewHolder.eventCourseNameTxt.setText(ApplicationUtil.getStringFormat(context, ResourceIds.string.eventCourseNameTxt_eventtotallist, courseName));
                        }
                        viewHolder.eventName = (CustomAnimatedTextView) listElements
                                .findViewById(ResourceIds.id.eventname);
                        String[] eventName = {listElements1.get(0)};
                        viewHolder.eventName.setText(ApplicationUtil.getStringFormat(context, ResourceIds.string.eventName_eventtotallist, eventName));

                        // Type column 2 picks the icon by exact match, except timetable_event,
                        // which ignores case; unknown types get the due-event icon. Only local
                        // rows get a click action on the icon.
                        if (listElements1.get(2).equals("assignment")
                                || listElements1.get(2).equals("assign")) {
                            viewHolder.eventType.setBackgroundDrawable(getResources()
                                    .getDrawable(ResourceIds.drawable.assignment));

                        } else if (listElements1.get(2).equals("quiz")) {
                            viewHolder.eventType.setBackgroundDrawable(getResources()
                                    .getDrawable(ResourceIds.drawable.quiz));
                        } else if (listElements1.get(2).equals("course")) {
                            viewHolder.eventType.setBackgroundDrawable(getResources()
                                    .getDrawable(ResourceIds.drawable.course_event_big_blue));
                        } else if (listElements1.get(2).equals("user")) {
                            viewHolder.eventType.setBackgroundDrawable(getResources()
                                    .getDrawable(ResourceIds.drawable.user_event_big_blue));
                        } else if (listElements1.get(2).equals("local")) {
                            viewHolder.eventType.setBackgroundDrawable(getResources()
                                    .getDrawable(ResourceIds.drawable.delete_btn_forum));
                            viewHolder.eventType.setClickable(true);
                            // Deleting asks for confirmation first; the negative button just
                            // closes the dialog.
                            viewHolder.eventType.setOnClickListener(new View.OnClickListener() {

                                @Override
                                public void onClick(View v) {
                                    AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(context);

                                    // set dialog message
                                    String positive = getString(ResourceIds.string.DELETE_EVENT_ALERT_MESSAGE);
                                    alertDialogBuilder
                                            .setMessage(positive)
                                            .setCancelable(false)
                                            .setNegativeButton(getResources().getString(ResourceIds.string.negativebtn_surveyActi),
                                                    new DialogInterface.OnClickListener() {
                                                        public void onClick(DialogInterface dialog, int id) {
                                                            // if this button is clicked, just close
                                                            // the dialog box and do nothing
                                                            dialog.cancel();
                                                        }
                                                    });

                                    alertDialogBuilder.setPositiveButton(getResources().getString(ResourceIds.string.positivebtn_surveyActi), new DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(DialogInterface dialog, int which) {
                                            // Deletes the stored event by column 6 and the type,
                                            // then the content URI in column 7; if the URI delete
                                            // fails it is logged and the row is still removed. If
                                            // a single entry is left it is removed too, so
                                            // [header, row] becomes empty after the row is deleted
                                            // rather than leaving a lone header.
                                            try {
                                                sendAnalyticEventDataFireBase("Event List", "", "delete", "events", "action_performed");
                                                EventsEntity eventEntitiy = new EventsEntity();
                                                eventEntitiy.deletePersonalEvent(listElements1.get(6), listElements1.get(2));
                                                try {
                                                    ApplicationUtil.getApplicatioContext().getContentResolver().delete(Uri.parse(listElements1.get(7)), null, null);
                                                } catch (Exception e) {
                                                    ApplicationUtil.loggerInfo(e);
                                                }
                                                listDBElemnt.remove(position);
                                                if (listDBElemnt.size() == 1) {
                                                    listDBElemnt.remove(0);
                                                }
                                                notifyDataSetChanged();


                                            } catch (Exception ex) {
                                                printLog.getClass();
                                                ErrorLogger.log(ex);
                                            }
                                        }
                                    });

                                    final AlertDialog alertDialog = alertDialogBuilder.create();
                                    // getButton returns no buttons until the dialog is shown, so
                                    // both are tinted green in the show listener.
                                    alertDialog.setOnShowListener(new DialogInterface.OnShowListener() {
                                        @Override
                                        public void onShow(DialogInterface arg0) {
                                            TextView positive = alertDialog.getButton(DialogInterface.BUTTON_POSITIVE);
                                            positive.setTextColor(context.getResources().getColor(ResourceIds.color.color_green));
                                            TextView negative = alertDialog.getButton(DialogInterface.BUTTON_NEGATIVE);
                                            negative.setTextColor(context.getResources().getColor(ResourceIds.color.color_green));

                                        }
                                    });
                                    // show it
                                    alertDialog.show();
                                }
                            });

                        } else if (listElements1.get(2).equalsIgnoreCase("timetable_event")) {
                            viewHolder.eventType.setBackgroundDrawable(getResources()
                                    .getDrawable(ResourceIds.drawable.timetable));
                        } else {
                            viewHolder.eventType.setBackgroundDrawable(getResources()
                                    .getDrawable(ResourceIds.drawable.due_event));
                        }
                        // The row and its arrow open the same details for the position captured
                        // when the row was built; notifyDataSetChanged rebuilds the rows, so
                        // positions stay in step after a delete.
                        viewHolder.maineventList.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                openDetailsAllEvent(position, viewHolder);
                            }
                        });
                        viewHolder.arrow.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // open Details
                                openDetailsAllEvent(position, viewHolder);

                            }
                        });
                        // Tapping the lock message slides back to the row's first view; the
                        // showNext in openDetailsAllEvent is what reveals the message.
                        viewHolder.locklayout.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                AnimationUtils animation = new AnimationUtils();
                                Animation in = animation
                                        .makeInAnimation(context, true);
                                in.setDuration(700);
                                viewHolder.switcher.setAnimation(in);
                                viewHolder.switcher.showPrevious();

                            }
                        });


                    }
                    // Only content rows carry the holder tag.
                    listElements.setTag(viewHolder);
                    break;
            }

            return listElements;
        }

        /**
         * Returns the entry count as the number of view types. ListView needs every value from
         * getItemViewType, here 0 or 1, to be below this count; any list of two or more entries
         * meets that.
         */
        @Override
        public int getViewTypeCount() {
            return getCount();
        }

        /**
         * Reads the field on each call, so a replaced or shortened list is reflected at once.
         */
        @Override
        public int getCount() {
            return listDBElemnt.size();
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
        public int getItemViewType(int position) {
            /*
             * String entries are section headers, all others are event rows
             * */
            if (listDBElemnt.get(position) instanceof String) {
                return TYPE_HEADER;
            } else {
                return TYPE_LISTCONTENT;
            }
        }


        /**
         * Greys the tapped row and blanks the lock web view, then dispatches on type column 2:
         * quizzes, assignments, live classes, timetable events, and any other type, which opens
         * the add-event screen in display mode. The ViewHolder is the one getView built for this
         * row.
         */
        public void openDetailsAllEvent(final int position, final ViewHolder viewHolder) {
            viewHolder.maineventList
                    .setBackgroundColor(getResources().getColor(
                            ResourceIds.color.grey_background_color));
            viewHolder.locktextValue.loadDataWithBaseURL(null, "", "", "", null);
            if (listDBElemnt.get(position) instanceof ArrayList) {
                final ArrayList<String> listElements = (ArrayList<String>) listDBElemnt
                        .get(position);
                if (listElements.get(2).equals("quiz")) {
                    // Column 14 is read before the lock check, so every quiz row needs at least 15
                    // columns, even when unlocked.
                    String quizNextBlockNumber = listElements.get(14);
                    boolean campaignPackage = ApplicationUtil
                            .checkApplicationPackage(context);
                    // A quiz shows as locked when the package check is false, column 13 is "false"
                    // and column 12 is "quiz". The message is the lock format string filled with a
                    // space followed by column 14, wrapped in an HTML page that links the bundled
                    // stylealert.css asset.
                    if (!campaignPackage && listElements.size() > 13 && listElements.get(13) != null && (listElements.get(13).equalsIgnoreCase("false")) && (listElements.get(12) != null && !listElements.get(12).equals("")) && (listElements.get(12).equalsIgnoreCase("quiz"))) {

                        String text = " ";
                        String quizLockMessage = HashUtil.concat(text, quizNextBlockNumber);
                        String[] quizName = new String[]{quizLockMessage};
                        String data = StringHelper.concatThreeBuilder("<html> <head>    <LINK href=\"file:///android_asset/stylealert.css\" rel=\"stylesheet\" type=\"text/css\"></head>   <body>", ApplicationUtil.getStringFormat(context, ResourceIds.string.lockmsg_Alertlist, quizName), "</body></html>");
                        viewHolder.locktextValue.loadDataWithBaseURL(null, data, "text/html", "utf-8", null);
                        BundleFactory.configureWebView(viewHolder.locktextValue, true);
                        AnimationUtils animation = new AnimationUtils();
                        Animation in = animation
                                .makeInAnimation(context, false);
                        in.setDuration(700);
                        viewHolder.switcher.setAnimation(in);
                        viewHolder.switcher.showNext();

                    } else {
                        // An unlocked quiz is looked up by column 8 in the quiz alert list, and
                        // only the first row of that list is read.
                        String quizLocalId = listElements.get(8);
                        ArrayList<ArrayList<String>> arrayList = new ArrayList<>();
                        AlertListEntity alertlistentity = new AlertListEntity();
                        arrayList = alertlistentity
                                .getQuizAlertList(quizLocalId, context);


                        // Each time is formatted in its own try, so a bad start time does not stop
                        // the end time; a failed format leaves empty text.
                        String displayQuizStartDate = "";
                        try {
                            Long quizStartTimetimestamp = Long.valueOf(arrayList.get(0).get(1));
                            displayQuizStartDate = ApplicationUtil.selectedDeviceTimeZone(context, quizStartTimetimestamp);

                        } catch (Exception e) {
                            printLog.getClass();
                            ErrorLogger.log(e);
                        }

                        if (displayQuizStartDate != null && !displayQuizStartDate.equals("")) {
                        } else {
                            displayQuizStartDate = "";
                        }

                        String displayQuizEndDate = "";

                        try {
                            Long quizEndTimetimestamp = Long.valueOf(arrayList.get(0).get(2));
                            displayQuizEndDate = ApplicationUtil.selectedDeviceTimeZone(context, quizEndTimetimestamp);

                        } catch (Exception e) {
                            printLog.getClass();
                            ErrorLogger.log(e);
                        }
                        if (displayQuizEndDate != null && !displayQuizEndDate.equals("")) {
                        } else {
                            displayQuizEndDate = "";
                        }
                        // The raw check runs after formatting and wins, so a missing, empty or "0"
                        // raw value shows "-" even if it formatted to a time.
                        if (arrayList.get(0).get(1) == null || arrayList.get(0).get(1).equals("") || arrayList.get(0).get(1).equals("0")) {
                            displayQuizStartDate = "-";

                        }
                        if (arrayList.get(0).get(2) == null || arrayList.get(0).get(2).equals("") || arrayList.get(0).get(2).equals("0")) {
                            displayQuizEndDate = "-";

                        }
                        // Quiz dispatch hinges on the type at index 4. Practice, live and any other
                        // offline type open the quiz start screen with the same bundle; an online
                        // quiz, or none, opens the web view with the URL at index 5.
                        if (arrayList.get(0).get(4) != null && arrayList.get(0).get(4).equals(practiceString)) {
                            // Bundle columns from the alert row: 0 name, 1 and 2 raw start and
                            // end, 6 description, 7 attempts allowed, 8 own attempts, 9 duration,
                            // 10 quiz id, 11 feedback, 12 topic name, 16 topic id.
                            Bundle quizbundleobj = new Bundle();
                            quizbundleobj.putString("quizpracticetype", arrayList.get(0).get(4));
                            quizbundleobj.putString("quizid", arrayList.get(0).get(10));
                            quizbundleobj.putString("quizname", arrayList.get(0).get(0));
                            quizbundleobj.putString("quizdesc", arrayList.get(0).get(6));
                            quizbundleobj.putString("quizstarttime", displayQuizStartDate);
                            quizbundleobj.putString("quizendtime", displayQuizEndDate);
                            quizbundleobj.putString("quizattemptallowed", arrayList.get(0).get(7));
                            quizbundleobj.putString("quizmyattempt", arrayList.get(0).get(8));
                            quizbundleobj.putString("quizduration", arrayList.get(0).get(9));
                            quizbundleobj.putString("starttimestring", arrayList.get(0).get(1));
                            quizbundleobj.putString("endtimestring", arrayList.get(0).get(2));
                            quizbundleobj.putString("displayfeedback", arrayList.get(0).get(11));
                            quizbundleobj.putString("quiztopicname", arrayList.get(0).get(12));
                            quizbundleobj.putString("topicId", arrayList.get(0).get(16));
                            ApplicationUtil.openClass(TalbevelQuizStartActivity.newInstance(REQUEST_CODE + "", quizbundleobj), (AppCompatActivity) getActivity());

                        } else if (arrayList.get(0).get(4) != null && !arrayList.get(0).get(4).trim().equalsIgnoreCase(onlineString)) {
                            Bundle quizbundleobj = new Bundle();
                            quizbundleobj.putString("quizpracticetype", arrayList.get(0).get(4));
                            quizbundleobj.putString("quizid", arrayList.get(0).get(10));
                            quizbundleobj.putString("quizname", arrayList.get(0).get(0));
                            quizbundleobj.putString("quizdesc", arrayList.get(0).get(6));
                            quizbundleobj.putString("quizstarttime", displayQuizStartDate);
                            quizbundleobj.putString("quizendtime", displayQuizEndDate);
                            quizbundleobj.putString("quizattemptallowed", arrayList.get(0).get(7));
                            quizbundleobj.putString("quizmyattempt", arrayList.get(0).get(8));
                            quizbundleobj.putString("quizduration", arrayList.get(0).get(9));
                            quizbundleobj.putString("starttimestring", arrayList.get(0).get(1));
                            quizbundleobj.putString("endtimestring", arrayList.get(0).get(2));
                            quizbundleobj.putString("displayfeedback", arrayList.get(0).get(11));
                            quizbundleobj.putString("quiztopicname", arrayList.get(0).get(12));
                            quizbundleobj.putString("topicId", arrayList.get(0).get(16));
                            ApplicationUtil.openClass(TalbevelQuizStartActivity.newInstance(REQUEST_CODE + "", quizbundleobj), (AppCompatActivity) getActivity());

                        } else {
                            // quiz is online
                            System.out.println("quiz is online");
                            // Column 5 is sent under both quizURL and web_url.
                            Bundle bundleObj = new Bundle();
                            System.out.println("listDBElemnt.get(0).get(5)----> " + arrayList.get(0).get(5));
                            bundleObj.putString("quizURL", arrayList.get(0).get(5));
                            // Online quizzes open in the external web page, as from the topic screen.
                            bundleObj.putString("web_url", arrayList.get(0).get(5));
                            ApplicationUtil.openClass(TalbevelExternalWebViewPage.newInstance(REQUEST_CODE + "", bundleObj), (AppCompatActivity) getActivity());
                        }
                    }
                } else if (listElements.get(2).equals("assignment") || listElements.get(2).equals("assign")) {
                    // The package check selects one of two assignment paths. When it is true, the
                    // course id comes from column 17 on the calendar path and from column 11
                    // otherwise, and submissionState is null, so OpenDetailActivity takes its
                    // no-state branch.
                    boolean openAssignmentFromCalender = ApplicationUtil
                            .checkApplicationPackage(context);
                    if (openAssignmentFromCalender) {
                        if (savedEventFrom != null && savedEventFrom.equals("fromCalender")) {
                            // open assignment
                            OpenDetailActivity(listElements.get(2), false,
                                    false, listElements.get(9), listElements
                                            .get(8), listElements.get(17),
                                    listElements.get(3), null, null, lockFlag, position
                                    , null, null, null, 0, 0, 0, false, null, listElements.get(5), listElements.get(4), 0, submit_user_id, submitTime);
                        } else {
                            // open detail activity
                            OpenDetailActivity(listElements.get(2), false,
                                    false, listElements.get(9), listElements
                                            .get(8), listElements.get(11),
                                    listElements.get(3), null, null, lockFlag, position
                                    , null, null, null, 0, 0, 0, false, null, listElements.get(5), listElements.get(4), 0, submit_user_id, submitTime);
                        }
                    } else {
                        // Columns 15 and 16 count as true only for "true" in any letter case; null
                        // counts as false.
                        boolean flagUploadfile = listElements.get(15) != null
                                && listElements.get(15).equalsIgnoreCase("true");
                        boolean flagOnlineText = listElements.get(16) != null
                                && listElements.get(16).equalsIgnoreCase("true");
                        lockFlag = listElements.get(13) != null
                                && listElements.get(13)
                                .equalsIgnoreCase("true");
                        int fileUploadAllowedCount = 0;
                        int onlineTextWordslimit = 0;
                        int fileUploadSizeLimit = 0;


                        // The three limits are parsed only when columns 22, 23 and 24 are all
                        // non-empty, otherwise each stays 0; non-numeric text in them throws.
                        if (listElements.get(22) != null && !listElements.get(22).equalsIgnoreCase("") && listElements.get(23) != null && !listElements.get(23).equalsIgnoreCase("") && listElements.get(24) != null && !listElements.get(24).equalsIgnoreCase("")) {

                            fileUploadAllowedCount = Integer.parseInt(listElements.get(22));
                            onlineTextWordslimit = Integer.parseInt(listElements.get(23));
                            fileUploadSizeLimit = Integer.parseInt(listElements.get(24));
                        }


                        // Column 10 "1" gives false, any other non-empty value gives true, and
                        // null or empty gives false; the result goes to OpenDetailActivity as
                        // userFlagLock.
                        boolean allowlatesubmission = false;
                        if (listElements.get(10) != null && !listElements.get(10).equalsIgnoreCase("")) {
                            allowlatesubmission = listElements.get(10).equalsIgnoreCase("1") ? false : true;

                        }
                        ArrayList<String> gradeMarks;
                        // submit_user_id and submitTime are fields; they are cleared for each row
                        // and only filled when the row carries indexes 26 and 27.
                        submit_user_id = "";
                        submitTime = "";
                        if (listElements.size() > 26 && listElements.get(26) != null) {
                            submit_user_id = listElements.get(26);
                        }


                        // Column 27 is turned into relative-time text by getLastAccessTextForAgo;
                        // its second element becomes submitTime, and otherwise submitTime stays
                        // empty.
                        gradeMarks = new ArrayList<>();
                        if (listElements.size() > 27 && listElements.get(27) != null) {
                            gradeMarks = ApplicationUtil.getLastAccessTextForAgo(listElements.get(27), context);
                        }
                        if (gradeMarks.size() > 1) {
                            submitTime = gradeMarks.get(1);
                        }

                        // Index 11 is parsed as an int here, so on this path it must be numeric.
                        // Index 15 is is_online_type and 16 is_file_type, so despite their names
                        // flagUploadfile and flagOnlineText land in the right parameters here.
                        OpenDetailActivity(listElements.get(2), flagUploadfile,
                                flagOnlineText, listElements.get(9), listElements
                                        .get(8), listElements.get(21),
                                listElements.get(3), listElements.get(25), listElements.get(18), lockFlag, position
                                , listElements.get(14), listElements.get(20), listElements.get(19), fileUploadAllowedCount, onlineTextWordslimit, fileUploadSizeLimit, allowlatesubmission, listElements.get(25), listElements.get(5), listElements.get(4), Integer.parseInt(listElements.get(11)), submit_user_id, submitTime);
                    }
                } else if (listElements.get(2).equals("live_classes")) {
                    // live classes are not opened from this list
                } else if (listElements.get(2).equalsIgnoreCase("timetable_event")) {
                    // Course ids "-1" and "-30" take the course server id from column 10, and any
                    // other id uses the current courseID; column 8 goes under
                    // time_table_event_server_id in every case.
                    Bundle bundleObj = new Bundle();
                    if (courseID.equalsIgnoreCase("-1")) {
                        bundleObj.putString("course_server_id", listElements.get(10));
                        bundleObj.putString("time_table_event_server_id", listElements.get(8));
                    } else if (courseID.equalsIgnoreCase("-30")) {
                        bundleObj.putString("course_server_id", listElements.get(10));
                        bundleObj.putString("time_table_event_server_id", listElements.get(8));
                    } else {
                        bundleObj.putString("course_server_id", courseID);
                        bundleObj.putString("time_table_event_server_id", listElements.get(8));
                    }
                    ApplicationUtil.openTeacherStudentNavigationFragment(context, "TalbevelTimeTableEventDetailFragment", bundleObj);
                } else {
                    // Any other type, including course, user and local rows, opens the add-event
                    // screen in display mode with column 0 as title, 1 as description, 2 as type,
                    // 5 as start, 4 as end, 6 under eventTypeSome, 7 under deletePersonalEvent and
                    // 9 as location.
                    Bundle bundleobj = BundleFactory.singleStringBundle("addEventFrom", "displayPersonalEvent");
                    bundleobj.putString("eventTitle", listElements.get(0));
                    bundleobj.putString("eventDescription", listElements.get(1));
                    bundleobj.putString("eventType", listElements.get(2));
                    bundleobj.putString("eventStartTime", listElements.get(5));
                    bundleobj.putString("eventEndTime", listElements.get(4));
                    bundleobj.putString("event", listElements.get(5));
                    bundleobj.putString("eventTypeSome", listElements.get(6));
                    bundleobj.putString("deletePersonalEvent", listElements.get(7));
                    bundleobj.putString("eventlocation", listElements.get(9));
                    ApplicationUtil.openClass(TalbevelAddEventActivity.newInstance(REQUEST_CODE + "", bundleobj), (AppCompatActivity) getActivity());
                }
            }
        }

        /**
         * Per-row view references: header rows fill only headerTitle and content rows fill the
         * rest. openDetailsAllEvent and the row click listeners use them to change a row after it
         * is built.
         */
        public class ViewHolder {

            CustomAnimatedTextView eventDueDateTxt;
            ImageView eventType;
            CustomAnimatedTextView eventName;
            CustomAnimatedTextView eventCourseNameTxt;
            ImageView lockbtn;
            CommonWebView locktextValue;
            LinearLayout locklayout;
            LinearLayout maineventList;
            ViewSwitcher switcher;
            TextView headerTitle;
            CustomAnimatedImageViewLayout arrow;
        }


    }


}
