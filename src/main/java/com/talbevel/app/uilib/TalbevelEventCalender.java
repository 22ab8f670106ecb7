/*
 * Shows a month calendar of events for one course or for all courses, marking each event day with
 * a dot whose color depends on how many events fall on that day. The host attaches first and
 * supplies the shared toolbar, drawers and selection callback. onCreateView wires the toolbar
 * buttons and records the current month, and onResume installs the calendar listeners, restores a
 * stored calendar position and picks the course from the right drawer list, which triggers
 * loadEventList. loadEventList turns rows of epoch-second strings and event types into one colored
 * CalendarEvent per distinct day. Day clicks and the list button open the event list screen, the
 * add button opens the add-event screen, and choosing a course in the drawer reloads the dots.
 */
package com.talbevel.app.uilib;

import app.handler.BundleFactory;
import compat.ColorResolver;
import events.CalendarEvent;
import logging.ErrorLogger;
import app.ui.list.CourseRadioAdapter;
import app.ui.list.CustomToggleListener;

import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Color;
import android.os.Bundle;
import android.text.format.DateFormat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.widget.AdapterView;
import android.widget.CheckedTextView;
import android.widget.ImageView;
import android.widget.ListView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.drawerlayout.widget.DrawerLayout;

import com.google.android.material.navigation.NavigationView;
import com.talbevel.app.animation.CustomAnimatedImageButton;
import com.talbevel.app.animation.SimpleAlphaAnimatedTextView;
import com.talbevel.app.compactcalendarview.CompactCalendarView;
import com.talbevel.app.entities.EventsEntity;
import com.talbevel.app.util.ApplicationUtil;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;

public class TalbevelEventCalender extends TalbevelModuleSearchImplActivity {
    private static final String tag = "SimpleCalendarViewActivity";
    private final DateFormat dateFormatter = new DateFormat();
    TalbevelDirectionHelpImplActivity.GetSelected getSelected;

    private Context context;


    View view;
    private SimpleAlphaAnimatedTextView topHeaderText;
    private ImageView toolbarContentAddButton, toolbarEventList;
    Toolbar toolbar;
    DrawerLayout contentDrawerLayout, drawer;
    CustomToggleListener myCustomToggleListener;
    private String rightNavigationDrawerSelectedItem = null;
    private Bundle bundle;
    ListView listView;
    private int listSelectedPostion = 0;
    private String courseID, courseIDToevent;
    private static final String dateTemplate = "MMMM yyyy";
    private CompactCalendarView compactCalendarView;
    private String currentMonth;
    public Date currentDateCalender;
    private Calendar _calendar;
    private Calendar currentCalender;
    /**
     * Static, so the run count is shared by every instance of this class; loadEventList resets it
     * to 1 at the start of each new date run.
     */
    private static int _counter;
    /**
     * Zero-based month index found while parsing a date; it keeps its last value between calls, so
     * a month name that matches no entry reuses the previous index.
     */
    private int monthValue = 0;
    boolean clickEventFlag = false;
    private String fragmnetName;
    /**
     * English month names in calendar order, so each index equals the zero-based Calendar.MONTH
     * value; used both to parse formatted dates back and to build the date string passed on a day
     * click.
     */
    String arrayOfString[] =
            {"January", "February", "March", "April", "May", "June",
                    "July", "August", "September", "October", "November",
                    "December"};


    public TalbevelEventCalender() {
        super();
    }

    /**
     * Packs the screen name under "fragmentname" and the caller's bundle under "parameters";
     * onCreate reads both keys back into fragmnetName and bundle.
     */
    public static TalbevelEventCalender newInstance(String fName, Bundle b) {
        TalbevelEventCalender fragment = new TalbevelEventCalender();
        Bundle args = new Bundle();
        args.putString("fragmentname", fName);
        args.putBundle("parameters", b);
        fragment.setArguments(args);

        return fragment;
    }

    /**
     * Takes seconds, not milliseconds, and multiplies by 1000 before formatting, so an input of 1
     * becomes 1000 ms; the "d-MMMM-yyyy" result is later split on "-" in loadEventList, which
     * relies on day, month name and year being its three parts.
     */
    public String changeDateTime(long timeInSeconds) {
        SimpleDateFormat dateFormat = new SimpleDateFormat("d-MMMM-yyyy");
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(timeInSeconds * 1000L);
        return dateFormat.format(calendar.getTime());
    }

    /**
     * Same seconds-to-milliseconds conversion as changeDateTime, but yields only month and year,
     * matching the dateTemplate format used for currentMonth.
     */
    public String changeMonthsDateTime(long timeInSeconds) {
        SimpleDateFormat dateFormat = new SimpleDateFormat("MMMM yyyy");
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(timeInSeconds * 1000L);
        return dateFormat.format(calendar.getTime());
    }

    /**
     * The course spinner and calendar button tags are handled by clicking the target view; any
     * other tag goes to the parent handler, and a null tag or null view does nothing at all.
     */
    @Override
    public void dismissDialogHelp(View view, String tag, View viewClick) {
        if ((viewClick != null) && (tag != null)) {
            if (tag.equalsIgnoreCase("LinearCourseSpinner") || (tag.equalsIgnoreCase("LinearCalenderBtn"))) {
                viewClick.performClick();
            } else {
                super.dismissDialogHelp(view, tag, viewClick);
            }
        }
    }

    /**
     * Rebuilds all dots: it clears the view's event list, loads rows whose index 0 holds epoch
     * seconds and index 1 an event type, counts events per day, then adds one colored event per
     * day. It reads currentMonth and compactCalendarView, so it must run after onCreateView has
     * set them.
     */
    public void loadEventList(String courseId) {
        ArrayList<String> eventsList = new ArrayList<String>();

        ArrayList<ArrayList<String>> eventlist1 = new ArrayList<ArrayList<String>>();
        eventsList.clear();
        // Clearing before loading keeps dots from a previously selected course from staying on the
        // calendar.
        compactCalendarView.controller.events.clear();

        try {
            ArrayList<String> dateLst = new ArrayList<String>();
            ArrayList<String> dateWithArray = new ArrayList<String>();

            EventsEntity ev = new EventsEntity();
            ArrayList<ArrayList<String>> eventArrayList = ev.loadEventList(courseId);
            HashMap<String, String> eventpassdata = new HashMap<String, String>();
            Date eventDateString = new Date();

            if ((eventArrayList != null) && (eventArrayList.size() > 0)) {
                String compareCurrentDate = "";
                for (int i = 0; i < eventArrayList.size(); i++) {
                    ArrayList<String> temp = eventArrayList.get(i);
                    // An empty or non-numeric date string makes Long.parseLong throw, which the
                    // catch below logs, ending the load with only the days added so far.
                    String dateStr = temp.get(0);
                    String eventType = temp.get(1);
                    String tempstr = changeDateTime(Long.parseLong(dateStr));
                    String eventMonth = changeMonthsDateTime(Long.parseLong(dateStr));
                    // Consecutive rows with the same raw seconds share one dateWithArray
                    // (formatted date, first type, seconds, then further types); eventlist1 gets
                    // an entry for every row, so grouped rows point to the same list and index 2
                    // still yields the seconds for each row.
                    if ((dateStr.trim().length() > 0) && (!dateStr.trim().equals(compareCurrentDate))) {
                        dateWithArray = new ArrayList<String>();
                        dateWithArray.add(0, tempstr);
                        dateWithArray.add(1, eventType);
                        dateWithArray.add(2, dateStr);
                        compareCurrentDate = dateStr;
                    } else {
                        dateWithArray.add(eventType);
                    }

                    System.out.println("event calender dateVal is---->" + dateStr + "tempstr is--->" + tempstr + "event type is--->" + eventType);
                    dateLst.add(tempstr);
                    eventlist1.add(dateWithArray);
                    if (eventMonth.contains(currentMonth.trim())) {
                        eventsList.add(eventMonth);
                    }

                }
            } else {
                dateLst = new ArrayList<String>();
            }

            ArrayList<String> newList = new ArrayList<String>();
            ArrayList<String> newList2 = new ArrayList<String>();
            HashMap<String, Integer> hmp = new HashMap<String, Integer>();
            String compareCurrentDate = "";
            // Run-length counting over the formatted dates, where only adjacent equal dates are
            // merged. For dates A, A, B: i=0 starts a run of A, i=1 raises _counter to 2, i=2
            // stores A=2 when B starts and, being last, stores B=1. newList then holds A and B and
            // newList2 their seconds.
            for (int i = 0; i < dateLst.size(); i++) {
                String keyVal = dateLst.get(i);

                if ((keyVal.trim().length() > 0) && (keyVal.trim().equals(compareCurrentDate))) {
                    _counter++;
                    // The final run has no following date to flush it, so it is stored here when
                    // the last element continues a run.
                    if (i == (dateLst.size() - 1)) {
                        hmp.put(keyVal, _counter);
                    }
                } else {
                    newList.add(keyVal);
                    newList2.add(eventlist1.get(i).get(2));
                    // Skips the flush on the first element, when no previous run exists yet.
                    if (compareCurrentDate != "") {
                        hmp.put(compareCurrentDate, _counter);

                    }
                    // A last element that starts a new run is a single event, so its count is 1.
                    if (i == (dateLst.size() - 1)) {
                        hmp.put(keyVal, 1);
                    }
                    _counter = 1;

                    compareCurrentDate = keyVal;
                }

            }

            for (int j = 0; j < newList.size(); j++) {
                String keyVal = newList.get(j);
                keyVal = keyVal.trim();
                if (hmp.containsKey(keyVal)) {
                    Integer tstValue = hmp.get(keyVal);

                    System.out.println("tstValue " + tstValue);


                    // The key has the form day-month name-year, so index 1 is matched against
                    // arrayOfString and indexes 0 and 2 are parsed as numbers.
                    String[] eventdateTemp = keyVal.split("-");
                    for (int l = 0; l < arrayOfString.length; l++) {
                        if (arrayOfString[l].equalsIgnoreCase(eventdateTemp[1].trim())) {
                            monthValue = l;
                            break;
                        }
                    }
                    int _calYear = Integer.parseInt(eventdateTemp[2].trim());
                    int _calDay = Integer.parseInt(eventdateTemp[0].trim());
                    currentCalender = Calendar.getInstance();
                    currentCalender.set(Calendar.YEAR, _calYear);
                    currentCalender.set(Calendar.MONTH, monthValue);
                    currentCalender.set(Calendar.DATE, _calDay);

                    // Color by the day's event count: exactly 1 gets one opaque color, exactly 2 a
                    // partly transparent one, and 3 or more a third opaque color.
                    if (tstValue == 1) {

                        // Appending "000" to the seconds string turns it into milliseconds, for
                        // example "1500" becomes 1500000.
                        CalendarEvent ev1 = new CalendarEvent(Color.argb(255, 99, 71, 217), Long.parseLong(newList2.get(j) + "000"));
                        compactCalendarView.addEvent(ev1);
                    } else if (tstValue == 2) {
                        CalendarEvent ev2 = new CalendarEvent(Color.argb(155, 27, 149, 217), Long.parseLong(newList2.get(j) + "000"));
                        compactCalendarView.addEvent(ev2);
                    } else {

                        CalendarEvent ev3 = new CalendarEvent(Color.argb(255, 27, 40, 217), Long.parseLong(newList2.get(j) + "000"));
                        compactCalendarView.addEvent(ev3);

                    }

                }
                // Redraws after each distinct date, whether or not the date was found in the count
                // map.
                compactCalendarView.invalidate();
                compactCalendarView.refreshDrawableState();

            }
        } catch (Exception e) {
            // Any exception, such as a bad number or a missing month part after the split, is
            // logged and leaves the calendar with whatever events were added before it.
            printLog.getClass();
            ErrorLogger.logException(e);
        }
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    /**
     * Casting the host to GetSelected throws if the activity does not implement it. The shared
     * toolbar, drawers and toggle come from the ApplicationUtil singleton here because
     * onCreateView and the click handlers use them.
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

    /**
     * Moves the calendar back to the month last shown (set in onCreateView and onMonthScroll),
     * since the view can return to a different month after a configuration change.
     */
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        if (currentDateCalender != null) {
            compactCalendarView.setCurrentDate(currentDateCalender);
        }
        compactCalendarView.invalidate();
        switch (newConfig.orientation) {
            case Configuration.ORIENTATION_LANDSCAPE:
                break;
            case Configuration.ORIENTATION_PORTRAIT:
                break;
        }

    }

    /**
     * Reads the arguments written by newInstance; bundle may hold the previously selected drawer
     * item, which onCreateView uses.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState != null) {
            String currentDate = savedInstanceState.getString("currentDate");
        }

        if(getArguments() != null) {
            this.fragmnetName = getArguments().getString("fragmentname");
            this.bundle = getArguments().getBundle("parameters");
        }
    }


    @Override
    public Animation onCreateAnimation(int transit, boolean enter, int nextAnim) {
        return super.onCreateAnimation(transit, enter, nextAnim);
    }

    /**
     * Uses toolbar and contentDrawerLayout from onAttach, so it depends on attach having run
     * first. It also sets currentMonth and currentDateCalender to the current time before any
     * load.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.simple_calendar_view, container, false);
        currentClassName = TalbevelEventCalender.class.getName();
        _calendar = Calendar.getInstance(Locale.getDefault());


        compactCalendarView = view.findViewById(R.id.compactcalendar_view);

        toolbarContentAddButton = toolbar.findViewById(R.id.topHeaderImageView1);
        toolbarEventList = toolbar.findViewById(R.id.topHeaderEventList);

        // Closes any open drawer first, then opens the add-event screen with "addEventFrom" set to
        // "eventListAdd".
        toolbarContentAddButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (ApplicationUtil.getInstance().getContentToggle().isAnyDrawerVisible()) {
                    ApplicationUtil.getInstance().getContentToggle().hideDrawer();

                }
                Bundle bundle = BundleFactory.withString("addEventFrom", "eventListAdd");
                ApplicationUtil.openClass(TalbevelAddEventActivity.newInstance(TalbevelAddEventActivity.class.getName(), bundle), (AppCompatActivity) TalbevelEventCalender.this.getActivity());
            }
        });


        // The key for the selected drawer item is a string resource, and the same key is written
        // back in the drawer click handler.
        if (bundle != null) {
            if (bundle.containsKey(context.getResources().getString(R.string.right_navigation_drawer_selected_item))) {
                rightNavigationDrawerSelectedItem = bundle.getString(context.getResources().getString(R.string.right_navigation_drawer_selected_item));
            }
        }
        topHeaderText = ApplicationUtil.getInstance().getToolBar().findViewById(R.id.topHeaderText);
        CustomAnimatedImageButton customAnimatedImageButton = ApplicationUtil.getInstance().getToolBar().findViewById(R.id.searchbtnmain);
        customAnimatedImageButton.setVisibility(View.GONE);

        setHelpURL();

        NavigationView navigationView = contentDrawerLayout.findViewById(R.id.nav_view_right);
        listView = navigationView.findViewById(R.id.course_list_view);
        currentDateCalender = _calendar.getTime();
        currentMonth = DateFormat.format(dateTemplate, _calendar.getTime()).toString();


        // Opens the full event list for the course held in courseID, closing any open drawer
        // first.
        toolbarEventList.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Bundle bundle = new Bundle();
                bundle.putString("calenderCourseName", courseID);
                if (ApplicationUtil.getInstance().getContentToggle().isAnyDrawerVisible()) {
                    ApplicationUtil.getInstance().getContentToggle().hideDrawer();

                }
                ApplicationUtil.openClass(TalbevelEventTotalListActivity.newInstance(TalbevelEventTotalListActivity.class.getName(), bundle), (AppCompatActivity) TalbevelEventCalender.this.getActivity());
            }
        });

        return view;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }

    /**
     * Clears clickEventFlag whenever the screen goes to the background.
     */
    @Override
    public void onPause() {
        super.onPause();
        clickEventFlag = false;
    }

    /**
     * Runs on every resume, so it sets the header, calendar options, listeners, toolbar buttons
     * and course selection again each time the screen returns.
     */
    @Override
    public void onResume() {
        super.onResume();

        sendAnalyticEventDataFireBase("Events on Calendar", "", "", "", "view_screen");
        topHeaderText.setText(DateFormat.format(dateTemplate, compactCalendarView.getFirstDayOfCurrentMonth()));
        getSelected.getSelectedFragmentName(15, false);
        getSelected.getSelectedFragmentName(15, this);
        compactCalendarView.setShouldShowMondayAsFirstDay(false);
        compactCalendarView.setShouldShowFirstDayOfMonthSelected(false);

        compactCalendarView.setListener(new CompactCalendarView.CompactCalendarViewListener() {
            @Override
            public void onDayClick(Date dateClicked) {

                String currentDate = dateClicked.getDate() + "-" + arrayOfString[dateClicked.getMonth()] + "-" + DateFormat.format("yyyy", dateClicked);

                Bundle bundle = BundleFactory.withString("eventdate", currentDate);
                bundle.putString("calenderCourseName", courseIDToevent);
                bundle.putString("screenName", "fromCalender");
                bundle.putLong("currentMonth", dateClicked.getTime());

                ApplicationUtil.openClass(TalbevelEventTotalListActivity.newInstance(TalbevelEventTotalListActivity.class.getName(), bundle), (AppCompatActivity) TalbevelEventCalender.this.getActivity());

            }

            @Override
            public void onMonthScroll(Date date) {
                topHeaderText.setText(DateFormat.format(dateTemplate, compactCalendarView.getFirstDayOfCurrentMonth()));
                currentDateCalender = date;
            }
        });


        toolbarContentAddButton.setImageResource(R.drawable.add_event);
        toolbarContentAddButton.setVisibility(View.VISIBLE);
        toolbarEventList.setVisibility(View.VISIBLE);


        // getLong returns 0 when "currentCalenderDate" is absent. Only a positive value moves the
        // calendar and sets currentDateCalender.
        Bundle bundleInfo = ApplicationUtil.getInstance().getBundleInfo();
        if (bundleInfo != null) {
            Calendar calendarInstance = Calendar.getInstance();
            calendarInstance.setTimeInMillis(bundleInfo.getLong("currentCalenderDate"));

            if (bundleInfo.getLong("currentCalenderDate") > 0) {
                compactCalendarView.setCurrentDate(calendarInstance.getTime());
                currentDateCalender = calendarInstance.getTime();
            }
            // The header is refreshed even when no stored date moved the calendar.
            topHeaderText.setText(DateFormat.format(dateTemplate, compactCalendarView.getFirstDayOfCurrentMonth()));
            compactCalendarView.invalidate();

        }

        // Expects the drawer list's adapter to be a CourseRadioAdapter whose rows hold an id-like
        // value at index 0 and a name at index 1.
        CourseRadioAdapter adapter = (CourseRadioAdapter) listView.getAdapter();

        ArrayList<ArrayList<String>> items = adapter.items;

        // With no saved selection, or one equal to the first row's name, the "All" choice is used
        // with event id "-1". Otherwise the matching row supplies both values; when no row
        // matches, nothing is loaded and listSelectedPostion keeps its previous value. A saved
        // selection needs at least one row in the list.
        if (rightNavigationDrawerSelectedItem != null) {
            if (!items.get(0).get(1).equals(rightNavigationDrawerSelectedItem)) {
                for (int i = 0; i < items.size(); i++) {
                    if (rightNavigationDrawerSelectedItem.equals(items.get(i).get(1))) {
                        listSelectedPostion = i;
                        courseID = items.get(listSelectedPostion).get(1);
                        courseIDToevent = items.get(listSelectedPostion).get(0);
                        loadEventList(courseIDToevent);
                        break;
                    }
                }
            } else {
                listSelectedPostion = 0;
                courseID = "All";
                courseIDToevent = "-1";
                loadEventList(courseID);
            }
        } else {
            listSelectedPostion = 0;
            courseID = "All";
            courseIDToevent = "-1";
            loadEventList(courseID);
        }

        listView.setItemChecked(listSelectedPostion, true);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // The loop below resets only views that exist; getChildAt returns null past the
                // visible rows, and those entries are skipped.
                CheckedTextView child = (CheckedTextView) view;
                for (int j = 0; j < listView.getCount(); j++) {
                    CheckedTextView item = (CheckedTextView) (listView.getChildAt(j));

                    if (item != null) {
                        item.setTextColor(ColorResolver.getColor(getActivity(), R.color.black));
                    }
                }
                listView.invalidate();
                if (child != null) {
                    child.setTextColor(ColorResolver.getColor(getActivity(), R.color.color_green));
                    // courseID takes the row's displayed text and courseIDToevent its index 1
                    // value; the load below is called with courseID.
                    courseID = child.getText().toString();
                    ArrayList<String> item = (ArrayList<String>) adapterView.getItemAtPosition(i);
                    courseIDToevent = item.get(1);
                }
                rightNavigationDrawerSelectedItem = courseID;
                // Storing the choice in bundle lets onCreateView read it back into
                // rightNavigationDrawerSelectedItem when the view is rebuilt, so onResume
                // reselects the same course.
                if (bundle == null) {
                    bundle = new Bundle();
                }
                bundle.putString(context.getResources().getString(R.string.right_navigation_drawer_selected_item), rightNavigationDrawerSelectedItem);

                listSelectedPostion = i;

                listView.setItemChecked(listSelectedPostion, true);

                contentDrawerLayout.closeDrawers();
                loadEventList(courseID);
            }
        });
    }

    /**
     * Saves the shown month's first day as a Date string under "currentDate", the key onCreate
     * reads.
     */
    @Override
    public void onSaveInstanceState(Bundle bundle) {
        super.onSaveInstanceState(bundle);
        if (compactCalendarView != null) {
            bundle.putString("currentDate", String.valueOf(compactCalendarView.getFirstDayOfCurrentMonth()));
        }
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }
}
