/*
 * Shows each course's assignment marks as a swipeable chart page, with a course list in the
 * right-hand drawer to jump between pages. onCreateView binds the views and builds two main-thread
 * handlers, then loadCourseList fetches the courses on a worker thread and posts to one handler or
 * the other. Both handlers call renderLineGraphsList, which either installs
 * MyFragmentLinePagerAdapter (one MarksChartFragment per course) or shows a no-course message.
 * onResume connects the drawer's list to the pager, so both share listSelectedPostion and must be
 * in the same course order. courseList, pager and the handlers are shared by these steps, and the
 * handlers must exist before loading starts.
 */
package com.talbevel.app.uilib;

import app.ui.list.CustomToggleListener;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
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

import compat.ColorResolver;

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
import app.marks.MarksChartFragment;

import java.util.ArrayList;
import java.util.List;

import org.apache.log4j.Logger;

public class TalbevelUserProgressGraph extends TalbevelModuleSearchImplActivity {
    /**
     * Written only by the drawer click listener, from the selected row's course id; it is static,
     * so the last selection is shared by every instance.
     */
    static int courseID;
    private Context context;
    private String fragmnetName;
    private View topicProgressview;
    private View view;
    private RelativeLayout maingraphRelative;
    private ProgressDialog progressDialog;

    private Logger MLog;
    private String selectedCourseName = "";
    private int selectedCourseId = 0;
    private TalbevelCustomViewPager pager = null;
    private int listSelectedPostion = 0;
    private Handler progressHandler;
    private Handler errorHandler;
    TalbevelDirectionHelpImplActivity.GetSelected getSelected;
    private CustomAnimatedTextView liststatustxt;
    private SimpleAlphaAnimatedTextView topHeaderText;
    private Bundle bundle;
    DrawerLayout contentDrawerLayout;
    ListView listView;
    DrawerLayout drawer;

    private CustomAnimatedButton EnrollmentCourseBtn;
    private CustomAnimatedLinearLayout noCourseMainLayout;
    private CustomAnimatedTextView noCourseESP, addingActivitesESP, thirdLineESP, click_here;
    private LinearLayout noCourseESPLayout, linearUserProgess;
    private Dialog dialog;

    public TalbevelUserProgressGraph() {
    }

    /**
     * These static accessors take the instance explicitly and read or write its private fields.
     * The anonymous thread, handlers and listener below reach state through them.
     */
    public static Context getFragmentContext(TalbevelUserProgressGraph talbevelUserProgressGraphActivity) {
        return talbevelUserProgressGraphActivity.context;
    }

    public static Handler getErrorHandler(TalbevelUserProgressGraph talbevelUserProgressGraph) {
        return talbevelUserProgressGraph.errorHandler;
    }

    public static int getListSelectedPosition(TalbevelUserProgressGraph talbevelUserProgressGraph) {
        return talbevelUserProgressGraph.listSelectedPostion;
    }

    public static TalbevelCustomViewPager getPager(TalbevelUserProgressGraph talbevelUserProgressGraph) {
        return talbevelUserProgressGraph.pager;
    }

    public static ProgressDialog getProgressDialog(TalbevelUserProgressGraph talbevelUserProgressGraph) {
        return talbevelUserProgressGraph.progressDialog;
    }

    public static Handler getProgressHandler(TalbevelUserProgressGraph talbevelUserProgressGraph) {
        return talbevelUserProgressGraph.progressHandler;
    }

    public static void setListSelectedPosition(TalbevelUserProgressGraph talbevelUserProgressGraph, int i) {
        talbevelUserProgressGraph.listSelectedPostion = i;
    }

    /**
     * The bitmap is always 400x400 pixels whatever the view's size, so a larger view is clipped at
     * that edge. The view's own background is painted first, or plain white if it has none, and
     * the view is drawn on top.
     */
    public static Bitmap getBitmapFromView(View view2) {
        Bitmap bitmap = Bitmap.createBitmap(400, 400, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        Drawable background = view2.getBackground();
        if (background != null) {
            background.draw(canvas);
        } else {
            canvas.drawColor(Color.WHITE);
        }
        view2.draw(canvas);

        return bitmap;
    }

    /**
     * Shows a blocking progress dialog, then loads courses off the calling thread. Success posts
     * to progressHandler, which renders the pager; any exception posts to errorHandler, which
     * dismisses the dialog and renders whatever courseList holds.
     */
    private void loadCourseList() {
        progressDialog = ProgressDialog.show(context, "",
                getString(R.string.PROGRESS_MSG));
        Thread thread = new Thread(new Runnable() {
            public void run() {
                try {
                    CoursesEntity coursesEntity = new CoursesEntity(getFragmentContext(TalbevelUserProgressGraph.this));
                    // courseList is assigned on the worker thread and only read by
                    // renderLineGraphsList after the handler message arrives on the main thread,
                    // so the message must be sent after this assignment.
                    courseList = coursesEntity.getAllCoursesListProgressGraph(getFragmentContext(TalbevelUserProgressGraph.this), false);
                    getProgressHandler(TalbevelUserProgressGraph.this).sendEmptyMessage(0);
                } catch (Exception e) {
                    e.printStackTrace();
                    ApplicationUtil.loggerInfo(e);
                    // On failure courseList keeps its previous value; on a first load that is
                    // null, so rendering falls into the no-course branch.
                    getErrorHandler(TalbevelUserProgressGraph.this).sendEmptyMessage(0);
                }
            }
        });

        thread.start();
    }

    /**
     * The keys "fragmentname" and "parameters" are the ones onCreate reads back. A fragment built
     * any other way has no arguments and fails in onCreate.
     */
    public static TalbevelUserProgressGraph newInstance(String name, Bundle bundle) {

        TalbevelUserProgressGraph courseModuleFragment = new TalbevelUserProgressGraph();

        Bundle args = new Bundle();
        args.putString("fragmentname", name);
        args.putBundle("parameters", bundle);
        courseModuleFragment.setArguments(args);
        return courseModuleFragment;
    }

    protected List<CourseListDTO> courseList;
    CustomToggleListener myCustomToggleListener;

    @Override
    public void dismissDialogHelp(View option, String fragmentName, View view) {
        if (view != null && fragmentName != null) {
            if (fragmentName.equalsIgnoreCase("ShowArrowCourseTopic")) {
                option.performClick();
            } else {
                super.dismissDialogHelp(option, fragmentName, view);
            }
        }
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Retaining the instance keeps fields such as courseList and listSelectedPostion across
        // configuration changes instead of rebuilding them.
        setRetainInstance(true);
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        context = activity;
        // The host activity must implement GetSelected; otherwise this cast throws
        // ClassCastException during attach.
        getSelected = (TalbevelDirectionHelpImplActivity.GetSelected) context;
        // The drawer, toggle listener and main drawer come from the ApplicationUtil singleton, not
        // from this layout. onResume relies on contentDrawerLayout being set here.
        contentDrawerLayout = ApplicationUtil.getInstance().getContentDrawer();
        myCustomToggleListener = ApplicationUtil.getInstance().getContentToggle();
        drawer = ApplicationUtil.getInstance().getDrawer();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // getArguments() is only non-null when the fragment was created through newInstance.
        fragmnetName = getArguments().getString("fragmentname");
        bundle = getArguments().getBundle("parameters");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        view = inflater.inflate(
                R.layout.melimuuserprogresspage,
                container, false);
        initContext(context);
        linearUserProgess = (LinearLayout) view.findViewById(R.id.linearUserPro);
        maingraphRelative = (RelativeLayout) view.findViewById(R.id.maingraphRelative);
        liststatustxt = (CustomAnimatedTextView) view.findViewById(R.id.liststatus);
        EnrollmentCourseBtn = (CustomAnimatedButton) view.findViewById(R.id.navigateToScreen);
        noCourseESP = (CustomAnimatedTextView) view.findViewById(R.id.txfailedupdatemsg);
        addingActivitesESP = (CustomAnimatedTextView) view.findViewById(R.id.secondLineWithImage);

        thirdLineESP = (CustomAnimatedTextView) view.findViewById(R.id.thirdLine);
        click_here = (CustomAnimatedTextView) view.findViewById(R.id.click_here);
        // The second and third message lines and the "click here" link start hidden.
        // renderLineGraphsList never shows them, and only the first message line and the
        // enrollment button are used.
        click_here.setVisibility(View.GONE);
        thirdLineESP.setVisibility(View.GONE);
        addingActivitesESP.setVisibility(View.GONE);
        noCourseESPLayout = (LinearLayout) view.findViewById(R.id.alert_message_linner_layout);
        pager = (TalbevelCustomViewPager) view.findViewById(R.id.pager);
        noCourseMainLayout = (CustomAnimatedLinearLayout) view.findViewById(R.id.mainParent);

        // Handlers built with no looper bind to the thread running onCreateView, the main thread,
        // so renderLineGraphsList can touch views safely when the worker thread posts.
        progressHandler = new Handler() {
            /*
             * (non-Javadoc)
             *
             * @see
             * android.os.Handler#handleMessage(android.os.Message)
             */
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                System.out.println("progress handler called");
                renderLineGraphsList();
            }
        };
        // The dialog is dismissed here before rendering as well, because the render step may be
        // reached with no courses.
        errorHandler = new Handler() {
            /*
             * (non-Javadoc)
             *
             * @see
             * android.os.Handler#handleMessage(android.os.Message)
             */
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                System.out.println("error handler called");
                if (getProgressDialog(TalbevelUserProgressGraph.this) != null) {
                    getProgressDialog(TalbevelUserProgressGraph.this).dismiss();
                }
                renderLineGraphsList();
            }
        };
        CustomAnimatedImageButton customSearchbtn;
        // The toolbar's search button is hidden while this screen is showing, if the toolbar and
        // button exist.
        if (ApplicationUtil.getInstance().getToolBar() != null) {
            customSearchbtn = (CustomAnimatedImageButton) ApplicationUtil.getInstance().getToolBar().findViewById(R.id.searchbtnmain);
            if (customSearchbtn != null) {
                customSearchbtn.setVisibility(View.INVISIBLE);
            }
        }
        maingraphRelative = (RelativeLayout) view.findViewById(R.id.maingraphRelative);
        liststatustxt = (CustomAnimatedTextView) view.findViewById(R.id.liststatus);
        // Loading starts only after both handlers are assigned; starting earlier would let the
        // worker thread read a null handler.
        loadCourseList();
        setHelpURL();
        return view;
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        System.out.println("onresume called Notes Activity");
        if (context != null) {
            getSelected = (TalbevelDirectionHelpImplActivity.GetSelected) context;
            // 18 is passed as given to both GetSelected overloads, one with a flag and one with
            // this fragment.
            getSelected.getSelectedFragmentName(18, false);
            getSelected.getSelectedFragmentName(18, TalbevelUserProgressGraph.this);
        }

        try {
            // The title becomes the assignmentprogresstxt label filled with the chart type
            // lowercased, "assignment" here.
            if (toolbar != null) {
                topHeaderText = (SimpleAlphaAnimatedTextView) toolbar.findViewById(R.id.topHeaderText);

                topHeaderText.setText(ApplicationUtil.getLabelString(R.string.assignmentprogresstxt, new String[]{getChartType().toLowerCase()}, 1));
            }



            // Everything from here depends on the drawer and pager. Any failure, such as a missing
            // nav view or list, is caught below and only logged, so the screen still shows without
            // drawer navigation.
            NavigationView navigationView = (NavigationView) contentDrawerLayout.findViewById(R.id.nav_view_right);
            listView = (ListView) navigationView.findViewById(R.id.course_list_view);
            currentClassName = TalbevelUserProgressGraph.class
                    .getName();

            // The remembered position is restored into both the drawer list and the pager, so
            // returning to the screen shows the same course.
            listView.setItemChecked(listSelectedPostion, true);
            pager.setCurrentItem(listSelectedPostion, true);
            listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                public void onItemClick(AdapterView<?> parent, final View view, int position, long id) {
                    CheckedTextView checkedTextView = (CheckedTextView) view;
                    // getChildAt only returns rows currently on screen, so off-screen indices give
                    // null and are skipped. Only visible rows are reset to black before the
                    // clicked row turns green.
                    for (int j = 0; j < listView.getCount(); j++) {
                        CheckedTextView checkedTextView1 = (CheckedTextView) listView.getChildAt(j);
                        if (checkedTextView1 != null) {

                            checkedTextView1.setTextColor(ColorResolver.getColor(getFragmentContext(TalbevelUserProgressGraph.this), R.color.black));
                        }
                    }
                    listView.invalidate();
                    if (checkedTextView != null) {
                        checkedTextView.setTextColor(ColorResolver.getColor(getFragmentContext(TalbevelUserProgressGraph.this), R.color.color_green));
                        checkedTextView.getText().toString();
                    }

                    setListSelectedPosition(TalbevelUserProgressGraph.this, position);
                    listView.setItemChecked(getListSelectedPosition(TalbevelUserProgressGraph.this), true);
                    contentDrawerLayout.closeDrawers();
                    // Each drawer row's item is a list whose element 1 holds the course id as a
                    // string. A non-numeric value throws NumberFormatException, which is not
                    // covered by the surrounding try because the listener runs later.
                    ArrayList value = (ArrayList) parent.getItemAtPosition(position);
                    courseID = Integer.parseInt((String) value.get(1));

                    // The drawer position is used directly as the pager index, so the drawer list
                    // must list courses in the same order as courseList.
                    getPager(TalbevelUserProgressGraph.this).setCurrentItem(getListSelectedPosition(TalbevelUserProgressGraph.this), true);
                }
            });
        } catch (Exception e) {
            ApplicationUtil.loggerInfo(e);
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

    public void renderLineGraphsList() {
        System.out.println("render my graph callled===");
        // The first course becomes the selection only when both its name and its id differ from
        // the current ones. For example, with the initial "" and 0 and a first course "Math" with
        // id "12", both differ, so the selection becomes Math/12. Course ids must be numeric
        // strings, or parseInt throws here on the main thread.
        if (courseList != null && courseList.size() > 0) {
            if (selectedCourseName != null
                    && !selectedCourseName
                    .trim()
                    .equalsIgnoreCase(
                            courseList.get(0).getCourseFullName())
                    && selectedCourseId != Integer.parseInt(courseList
                    .get(0).getCourseId())) {
                selectedCourseName = courseList.get(0)
                        .getCourseFullName();
                selectedCourseId = Integer.parseInt(courseList.get(0).getCourseId());
            }
        }
        if (courseList != null && !courseList.isEmpty()) {
            maingraphRelative.setVisibility(View.VISIBLE);
            liststatustxt.setVisibility(View.GONE);
            try {
                // A new adapter is built on every render, so a reload replaces all pages. Child
                // fragment manager is used because the chart pages live inside this fragment.
                MyFragmentLinePagerAdapter adapter = new MyFragmentLinePagerAdapter(getChildFragmentManager(), courseList);
                pager.setAdapter(adapter);
            } catch (Exception ex) {
                ex.printStackTrace();
                ApplicationUtil.loggerInfo(ex);
                if (progressDialog != null) {
                    progressDialog.dismiss();
                }
            }
        } else {
            maingraphRelative.setVisibility(View.GONE);

            // No course view
            if (ApplicationConstantBase.BUILD_CONFIG == 1) {
                linearUserProgess.setVisibility(View.VISIBLE);
                liststatustxt.setVisibility(View.GONE);
                noCourseESPLayout.setVisibility(View.VISIBLE);
                noCourseMainLayout.setVisibility(View.VISIBLE);
                EnrollmentCourseBtn.setVisibility(View.VISIBLE);
                click_here.setVisibility(View.GONE);
                noCourseESP.setText(ApplicationUtil
                        .getApplicatioContext().getString(
                                R.string.no_course_Assign_progress_esp_student_all));
                EnrollmentCourseBtn.setText(getString(R.string.enrollment_button));
                EnrollmentCourseBtn.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        ApplicationUtil.openTeacherStudentNavigationFragment(getActivity(), "TalbevelThankyouCourseSearchPayment", null);
                    }
                });
            } else {
                maingraphRelative.setVisibility(View.GONE);
                linearUserProgess.setVisibility(View.VISIBLE);
                liststatustxt.setVisibility(View.VISIBLE);
                liststatustxt
                        .setText(ApplicationUtil
                                .getLabelString(
                                        R.string.NO_RECORDS_course,
                                        new String[]{"course"},
                                        1));
            }
        }
        // Reached on every path, success, empty list or adapter failure, so the progress dialog
        // opened by loadCourseList is always closed once rendering is done.
        if (progressDialog != null) {
            progressDialog.dismiss();
        }
    }

    @Override
    public void setHelpURL() {
        // context is only set in onAttach, so this must run after attach; onCreateView calls it
        // then.
        helpWebURL = context.getString(R.string.assignmentProgressHelpUrl);
    }

    /** The marks each course page charts, and the module whose label titles the screen: "Assignment" here; MarksChartFragment reads quiz marks otherwise. */
    protected String getChartType() {
        return "Assignment";
    }

    /**
     * Produces one MarksChartFragment page per course in list order. FragmentStatePagerAdapter
     * saves and destroys pages that move off-screen, so pages are rebuilt from their arguments
     * when revisited.
     */
    public class MyFragmentLinePagerAdapter extends FragmentStatePagerAdapter {

        private List<CourseListDTO> listCourse;

        public MyFragmentLinePagerAdapter(FragmentManager fm,
                                          List<CourseListDTO> objCourse) {
            super(fm);
            listCourse = objCourse;

        }

        @Override
        public int getCount() {
            // A null list gives zero pages instead of throwing, although renderLineGraphsList only
            // builds the adapter for a non-empty list.
            if (listCourse == null) {
                return 0;
            }
            return listCourse.size();
        }

        @Override
        public Fragment getItem(int position) {
            // Each page gets its index, the chart type, the course id and the course name as
            // arguments, so the chart fragment needs no reference back to this list.
            Fragment fragment = new MarksChartFragment();
            Bundle args = new Bundle();
            args.putInt("current_page", position);
            args.putString("Type", getChartType());
            // This local courseID shadows the static field of the same name. A null id would be
            // passed through String.valueOf as the text "null".
            String courseID = listCourse.get(position).getCourseId();
            listCourse.get(position).getCourseFullName();
            args.putString("course_Id", String.valueOf(courseID));
            args.putString("course", listCourse.get(position).getCourseFullName());
            fragment.setArguments(args);
            return fragment;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            // Page titles are course full names, the same text the first-course selection logic
            // compares against.
            return listCourse.get(position).getCourseFullName();
        }

    }
}
