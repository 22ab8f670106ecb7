/*
 * Shows one swipeable page of topic progress for each of the user's courses, with the course list
 * in the app's right navigation drawer acting as the page picker. onAttach takes the host's
 * callback interface and the shared drawers from ApplicationUtil, and onCreateView binds the
 * layout. onResume wires the drawer list, creates a main-thread Handler and starts a thread that
 * loads the courses. That thread always signals the Handler, which calls
 * renderAssignmentsGraphsList to either fill the pager with one TopicProgressFragment per course
 * or show an empty-state message. One stored list position is shared by the drawer list and the
 * pager, so both show the same course.
 */
package com.talbevel.app.uilib;

import app.ui.list.CustomToggleListener;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.CheckedTextView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;

import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import app.marks.TopicProgressFragment;
import compat.ColorResolver;
import logging.ErrorLogger;

import com.google.android.material.navigation.NavigationView;
import com.talbevel.app.animation.CustomAnimatedButton;
import com.talbevel.app.animation.CustomAnimatedImageButton;
import com.talbevel.app.animation.CustomAnimatedLinearLayout;
import com.talbevel.app.animation.CustomAnimatedTextView;
import com.talbevel.app.animation.SimpleAlphaAnimatedTextView;
import com.talbevel.app.bean.CourseListDTO;
import com.talbevel.app.entities.CoursesEntity;
import com.talbevel.app.graph.TalbevelCustomViewPager;
import com.talbevel.app.util.ApplicationConstantBase;
import com.talbevel.app.util.ApplicationUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * A fragment despite its name. The host context must implement
 * TalbevelDirectionHelpImplActivity.GetSelected, or the cast in onAttach throws a
 * ClassCastException. Lint's ValidFragment check is suppressed for the class.
 */
@SuppressLint("ValidFragment")
public class TalbevelCourseTopicProgressActivity extends TalbevelModuleSearchImplActivity {

    private SimpleAlphaAnimatedTextView topHeaderText;

    private View topicProgressview;

    /**
     * Host context captured in onAttach; setHelpURL, the click listener and the loader thread read
     * it, so they all need onAttach to have run.
     */
    private Context context = null;

    private CustomAnimatedTextView liststatustxt;

    private RelativeLayout maingraphRelative;

    private LinearLayout nocourselinear;

    private TalbevelCustomViewPager pager;


    private CustomAnimatedButton EnrollmentCourseBtn;

    private CustomAnimatedTextView noCourseESP, addingActivitesESP, thirdLineESP, click_here;

    private LinearLayout noCourseESPLayout;

    private CustomAnimatedLinearLayout noCourseMainLayout;

    /**
     * Created in onResume on the main thread, so messages sent by the loader thread are handled
     * there, where views may be touched.
     */
    private Handler progressHandler;

    /**
     * Course list inside the right navigation drawer, looked up in onCreateView; it stays null if
     * that lookup threw.
     */
    ListView listView;

    Bundle bundle;

    /**
     * Both imgName and cancelView must be non-null, or nothing happens. For the help image named
     * ShowArrowCourseTopic (in any case) the dismissal becomes a click on v; every other name goes
     * to the inherited handling.
     */
    @Override
    public void dismissDialogHelp(View v, String imgName,
                                  View cancelView) {
        if (cancelView != null && imgName != null) {
            if (imgName
                    .equalsIgnoreCase("ShowArrowCourseTopic")) {
                v.performClick();
            } else {
                super.dismissDialogHelp(v, imgName, cancelView);
            }
        }
    }

    /**
     * Counts the visible topics of one course that are linked to the current user through
     * topic_user, or returns 0 for a null id. Single quotes in courseId are doubled before it goes
     * into the SQL text, so an id of O'Neil becomes O''Neil. ApplicationUtil runs the count with
     * this fragment's context.
     */
    public int getTopicCountForCourseGraph(String courseId) {
        int result = 0;
        String query;
        if (courseId != null) {
            query = "SELECT count(*) FROM topic t "
                    + "JOIN topic_user tu ON  (t.topic_server_id = tu.topic_server_id AND tu.user_id = '"
                    + ApplicationUtil.userId
                    + "' )"
                    + "WHERE course_server_id = '" + courseId.replace("'", "''") + "' AND visible = '1'";
            result = ApplicationUtil.getInstance().getCountDataFromQuery(query,
                    context);
        }
        return result;
    }

    /**
     * Shared drawers and toggle fetched from the ApplicationUtil singleton in onAttach.
     * contentDrawerLayout holds the right navigation view with the course list and is closed after
     * a pick.
     */
    DrawerLayout contentDrawerLayout;
    DrawerLayout drawer;
    CustomToggleListener myCustomToggleListener;

    /**
     * Arguments are stored under fragmentname and parameters, the same keys onCreate reads back.
     */
    public static TalbevelCourseTopicProgressActivity newInstance(String frgName, Bundle param) {
        TalbevelCourseTopicProgressActivity fragment = new TalbevelCourseTopicProgressActivity();
        Bundle args = new Bundle();
        args.putString("fragmentname", frgName);
        args.putBundle("parameters", param);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Keeps this instance across configuration changes, so fields such as listSelectedPostion
        // and courseList survive a rotation.
        setRetainInstance(true);
    }

    TalbevelDirectionHelpImplActivity.GetSelected getSelected;

    @Override
    public void onAttach(Context activity) {
        super.onAttach(activity);
        context = activity;
        getSelected = (TalbevelDirectionHelpImplActivity.GetSelected) activity;
        contentDrawerLayout = ApplicationUtil.getInstance().getContentDrawer();
        myCustomToggleListener = ApplicationUtil.getInstance().getContentToggle();
        drawer = ApplicationUtil.getInstance().getDrawer();
    }

    String identityForFragment;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            identityForFragment = getArguments().getString("fragmentname");
            bundle = getArguments().getBundle("parameters");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflated without attaching; the framework adds the returned view to container.
        topicProgressview = inflater.inflate(
                R.layout.melimucoursetopicprogress, container, false);
        // Any failure while reaching the toolbar or the drawer is only logged, so the rest of the
        // view still binds; listView may then be null.
        try {
            if (ApplicationUtil.getInstance().getToolBar() != null) {
                // The header text is taken from the inherited toolbar field, while the null check
                // here is on the ApplicationUtil toolbar.
                topHeaderText = (SimpleAlphaAnimatedTextView) toolbar.findViewById(R.id.topHeaderText);
                topHeaderText.setText(R.string.topicprogresstxt);

                CustomAnimatedImageButton searchButton = (CustomAnimatedImageButton) ApplicationUtil.getInstance().getToolBar().findViewById(R.id.searchbtnmain);
                // Search is made invisible rather than gone, so the toolbar keeps its layout.
                if (searchButton != null)
                    searchButton.setVisibility(View.INVISIBLE);
            }
            // Course list shown in the right navigation drawer
            NavigationView navigationView = (NavigationView) contentDrawerLayout.findViewById(R.id.nav_view_right);
            listView = (ListView) navigationView.findViewById(R.id.course_list_view);

        } catch (Exception e) {
            ApplicationUtil.loggerInfo(e);
        }

        nocourselinear = (LinearLayout) topicProgressview
                .findViewById(R.id.nocourselinear);

        //* ---------------------------progress graph
        maingraphRelative = (RelativeLayout) topicProgressview
                .findViewById(R.id.maingraphRelative);
        liststatustxt = (CustomAnimatedTextView) topicProgressview
                .findViewById(R.id.liststatus);
        pager = (TalbevelCustomViewPager) topicProgressview
                .findViewById(R.id.pager);


        EnrollmentCourseBtn = (CustomAnimatedButton) topicProgressview
                .findViewById(R.id.navigateToScreen);
        noCourseESP = (CustomAnimatedTextView) topicProgressview
                .findViewById(R.id.txfailedupdatemsg);
        addingActivitesESP = (CustomAnimatedTextView) topicProgressview
                .findViewById(R.id.secondLineWithImage);
        thirdLineESP = (CustomAnimatedTextView) topicProgressview
                .findViewById(R.id.thirdLine);
        click_here = (CustomAnimatedTextView) topicProgressview
                .findViewById(R.id.click_here);
        // This screen uses only the first line of the empty message; the other lines and the
        // click_here link are hidden.
        click_here.setVisibility(View.GONE);
        thirdLineESP.setVisibility(View.GONE);
        addingActivitesESP.setVisibility(View.GONE);
        noCourseESPLayout = (LinearLayout) topicProgressview
                .findViewById(R.id.alert_message_linner_layout);
        noCourseMainLayout = (CustomAnimatedLinearLayout) topicProgressview
                .findViewById(R.id.mainParent);
        // Reads context, which onAttach sets and which the lifecycle runs before onCreateView.
        setHelpURL();
        return topicProgressview;
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    /**
     * Name and id of the course treated as current; renderAssignmentsGraphsList sets them from the
     * first course in the list.
     */
    private String selectedCourseName = "";

    private int selectedCourseId = 0;

    /**
     * Index shared by the drawer list and the pager. The click listener writes it, and onResume
     * and the render read it.
     */
    private int listSelectedPostion = 0;

    @Override
    public void onResume() {
        super.onResume();
        sendAnalyticsData("Talbevel Topic Progress");
        // Notifies the host twice with event number 17, first through the boolean overload and
        // then passing this fragment; the host decides what the number means.
        getSelected.getSelectedFragmentName(
                17, false);

        getSelected.getSelectedFragmentName(
                17, this);

        // Restores the last pick in both the list and the pager. On the first resume the pager may
        // have no adapter yet, and the render after loading sets the position again.
        listView.setItemChecked(listSelectedPostion, true);
        pager.setCurrentItem(listSelectedPostion, true);

        listView.setOnItemClickListener(new android.widget.AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> l, View v, int position, long id) {
                Object o = l.getAdapter().getItem(position);

                CheckedTextView selectedCheckedTextView = (CheckedTextView) v;


                //reset all colour
                for (int i = 0; i < listView.getCount(); i++) {
                    CheckedTextView nextCheckedTextView = (CheckedTextView) listView.getChildAt(i);
                    if (nextCheckedTextView != null) {
                        nextCheckedTextView.setTextColor(ColorResolver.getColor(contextOf(TalbevelCourseTopicProgressActivity.this), R.color.primary_textcolor));
                    }
                }
                listView.invalidate();

                if (selectedCheckedTextView != null) {
                    selectedCheckedTextView.setTextColor(ColorResolver.getColor(contextOf(TalbevelCourseTopicProgressActivity.this), R.color.color_green));
                    String selectedOptionToAdd = selectedCheckedTextView.getText().toString();

                    // Each list item is an ArrayList of strings whose second element is the
                    // numeric course id, parsed into the static courseID; a non-numeric value
                    // there throws.
                    ArrayList<String> listData = (ArrayList) l.getItemAtPosition(position);
                    String sId = listData.get(1);
                    courseID = Integer.parseInt(sId);
                }

                // Storing the position before checking the item and moving the pager keeps the
                // list highlight and the shown page on the same course.
                setListSelectedPosition(TalbevelCourseTopicProgressActivity.this, position);
                listView.setItemChecked(listSelectedPositionOf(TalbevelCourseTopicProgressActivity.this), true);//To highlight Selected item in List

                contentDrawerLayout.closeDrawers();

                pagerOf(TalbevelCourseTopicProgressActivity.this).setCurrentItem(listSelectedPositionOf(TalbevelCourseTopicProgressActivity.this), true);

            }
        });

        // Handler(Callback) binds to the current thread's looper, which is the main one during
        // onResume. Returning false lets Handler.handleMessage run as well, and a plain Handler
        // leaves that empty.
        progressHandler = new Handler(new Handler.Callback() {

            @Override
            public boolean handleMessage(Message arg0) {
                printLog.log("topic progress ", "progress handler called");
                renderAssignmentsGraphsList();
                return false;
            }
        });

        // Runs on every resume, so coming back to the screen reloads the courses and rebuilds the
        // pager.
        loadCourseListAndRenderGraph();
    }

    private void loadCourseListAndRenderGraph() {
        // Courses are read off the main thread; only the handler touches views.
        Thread courseloadThread = new Thread(new Runnable() {

            @Override
            public void run() {
                try {
                    courseList = new CoursesEntity(contextOf(TalbevelCourseTopicProgressActivity.this)).getAllCoursesListProgressGraph(
                            contextOf(TalbevelCourseTopicProgressActivity.this), false);
                } catch (Exception e) {
                    // A failed load leaves courseList as it was (null on the first load). The
                    // message is still sent, so rendering still happens and shows either the empty
                    // state or the previous list.
                    ErrorLogger.logException(e);
                }
                progressHandlerOf(
                        TalbevelCourseTopicProgressActivity.this)
                        .sendEmptyMessage(0);
            }
        });
        courseloadThread.start();
    }

    /**
     * Static, so one value is shared by every instance and outlives this fragment; it is set from
     * the drawer click.
     */
    static int courseID = 0;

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

    /**
     * Written by the loader thread and read by renderAssignmentsGraphsList once the handler
     * message arrives.
     */
    protected List<CourseListDTO> courseList;

    public void renderAssignmentsGraphsList() {
        if (courseList != null && courseList.size() > 0) {


            // The current course moves to the first one only when both the name (trimmed,
            // case-insensitive) and the id differ. With the initial empty name and 0, a first
            // course Math with id 42 sets Math and 42. A first course with another name but id 0
            // leaves both unchanged. getCourseId must parse as an int, or this throws.
            if (selectedCourseName != null
                    && (!selectedCourseName.trim()
                    .equalsIgnoreCase(courseList.get(0)
                            .getCourseFullName()))
                    && (selectedCourseId != Integer.parseInt(courseList
                    .get(0).getCourseId()))) {
                selectedCourseName = courseList.get(0).getCourseFullName();
                selectedCourseId = Integer.parseInt(courseList.get(0)
                        .getCourseId());
            }
            if (courseList != null &&
                    !courseList.isEmpty()) {
                maingraphRelative.setVisibility(View.VISIBLE);
                nocourselinear.setVisibility(View.GONE);
                try {
                    // A new adapter is built on every render, so the pager drops its old pages and
                    // asks for fresh ones.
                    MyFragmentBarPagerAdapter adapter = new MyFragmentBarPagerAdapter(
                            this.getChildFragmentManager(), courseList);
                    pager.setAdapter(adapter);
                    // Jumps without animation to the stored position, matching the drawer
                    // selection.
                    pager.setCurrentItem(listSelectedPostion, false);

                } catch (Exception e) {
                    ErrorLogger.logException(e);
                }
            }
        } else {
            maingraphRelative.setVisibility(View.GONE);

            // A BUILD_CONFIG of 1 shows the enrollment prompt, whose button opens the navigation
            // fragment named TalbevelThankyouCourseSearchPayment; any other value shows a plain
            // no-records label.
            if (ApplicationConstantBase.BUILD_CONFIG == 1) {
                //Populate No Course in Enrollment Screen if course list is empty (ESP)

                noCourseESPLayout.setVisibility(View.VISIBLE);
                noCourseMainLayout.setVisibility(View.VISIBLE);
                EnrollmentCourseBtn.setVisibility(View.VISIBLE);
                click_here.setVisibility(View.GONE);
                noCourseESP.setText(ApplicationUtil.getApplicatioContext().getString(
                        R.string.no_course_topic_progress_esp_student_all));
                EnrollmentCourseBtn.setText(getString(R.string.enrollment_button));
                EnrollmentCourseBtn.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        ApplicationUtil.openTeacherStudentNavigationFragment(getActivity(),
                                "TalbevelThankyouCourseSearchPayment",
                                null);
                    }
                });
            } else {
                maingraphRelative.setVisibility(View.GONE);
                nocourselinear.setVisibility(View.VISIBLE);
                // The label is built from the NO_RECORDS_course string with the word course as its
                // argument.
                liststatustxt.setText(ApplicationUtil.getLabelString(
                        R.string.NO_RECORDS_course,
                        new String[]{"course"},
                        1));
            }
        }
    }


    /**
     * These static accessors let the anonymous listener and the loader thread reach instance
     * fields through an explicit instance.
     */
    public static Handler progressHandlerOf(TalbevelCourseTopicProgressActivity instance) {
        return instance.progressHandler;
    }

    public static TalbevelCustomViewPager pagerOf(TalbevelCourseTopicProgressActivity instance) {
        return instance.pager;
    }

    public static Context contextOf(TalbevelCourseTopicProgressActivity instance) {
        return instance.context;
    }

    public static int listSelectedPositionOf(TalbevelCourseTopicProgressActivity instance) {
        return instance.listSelectedPostion;
    }

    public static void setListSelectedPosition(TalbevelCourseTopicProgressActivity instance, int newValue) {
        instance.listSelectedPostion = newValue;
    }

    /**
     * Pager adapter with one TopicProgressFragment per course, in list order. As a
     * FragmentStatePagerAdapter it may destroy off-screen pages and rebuild them later through
     * getItem.
     */
    public class MyFragmentBarPagerAdapter extends FragmentStatePagerAdapter {

        private List<CourseListDTO> listCourse;

        public MyFragmentBarPagerAdapter(final FragmentManager fm,
                                         List<CourseListDTO> list_course) {
            super(fm);
            this.listCourse = list_course;
        }

        @Override
        public int getCount() {
            // A null list gives an empty pager.
            if (listCourse == null)
                return 0;
            else
                return listCourse.size();
        }

        @Override
        public Fragment getItem(final int position) {
            // Each page gets its index, the course id as a string (a null id becomes "null") and
            // the full course name, under current_page, course_Id and course.
            final Bundle args = new Bundle();
            args.putInt("current_page", position);
            args.putString("course_Id", listCourse.get(position).getCourseId() + "");

            args.putString("course", listCourse.get(position).getCourseFullName());

            String courseName = listCourse.get(position).getCourseFullName();
            final Fragment frg = new TopicProgressFragment();
            frg.setArguments(args);

            frg.setArguments(args);
            return frg;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            // Page titles are the courses' full names.
            return listCourse.get(position).getCourseFullName();
        }

    }

    @Override
    public void setHelpURL() {
        // Sets the inherited helpWebURL from a string resource through the attached context.
        helpWebURL = context.getString(R.string.topicProgressHelpUrl);
    }
}
