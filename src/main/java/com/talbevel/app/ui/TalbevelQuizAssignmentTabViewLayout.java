/*
 * A tab screen, shown as a fragment, that puts an assignment page and a quiz page in a ViewPager
 * and filters both pages by a course picked from the navigation drawer's course list. newInstance
 * packs the arguments, and onCreate unpacks them. onCreateView builds the pager, picks the first
 * tab and finds the drawer list. onResume then hooks up the list's click handler and applies the
 * courseId from the bundle. Both the click handler and filterData send the course id to the two
 * tab fragments and store it in ApplicationUtil as the selected course.
 */
package com.talbevel.app.ui;

import app.ui.list.QuizAssignmentPagerAdapter;
import app.ui.list.CourseRadioAdapter;
import app.courselist.MainViewModel;

import android.content.Context;
import android.os.BaseBundle;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.CheckedTextView;
import android.widget.ListView;

import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ObservableField;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;

import com.google.android.material.navigation.NavigationView;
import com.talbevel.app.animation.SimpleAlphaAnimatedTextView;
import com.talbevel.app.ui.databinding.QuizAssignTabScreenBinding;
import com.talbevel.app.uilib.TalbevelDirectionHelpImplActivity;
import com.talbevel.app.uilib.TalbevelModuleSearchImplActivity;
import com.talbevel.app.util.ApplicationUtil;

import java.util.ArrayList;
import java.util.Observable;
import java.util.Observer;

@SuppressWarnings("unused")
public class TalbevelQuizAssignmentTabViewLayout extends TalbevelModuleSearchImplActivity implements Observer {

    private ListView listView;
    Toolbar toolbar;
    DrawerLayout contentDrawerLayout;
    SimpleAlphaAnimatedTextView topHeaderText;
    private Context context;
    private QuizAssignTabScreenBinding quizAssignBindingTab;
    private MainViewModel assignQuizTabViewModel;
    private QuizAssignmentPagerAdapter adapter;
    /**
     * Tab labels: index 0 is the assignment tab and index 1 is the quiz tab. getAllTabData fills
     * them before the pager adapter is built.
     */
    String[] title = new String[2];
    /**
     * Passed to the pager adapter as the page count, so it should match the length of title.
     */
    int Numboftabs = 2;
    String fragmentName;
    Bundle bundle;
    private ArrayList<ArrayList<String>> newArrayListArrayList;
    /**
     * listSelectedPostion is the drawer row clicked last. onResume checks it again so the
     * highlight comes back after a resume, and it starts at the first row, 0.
     */
    private int courseID, listSelectedPostion = 0;
    TalbevelDirectionHelpImplActivity.GetSelected getSelected;
    /**
     * Fallback fragment list for the click handler when adapter.fragments is empty. It must hold
     * the assignment fragment at 0 and the quiz fragment at 1.
     */
    public ArrayList<Fragment> fragmentsAddedHere = new ArrayList<>();
    /**
     * Index of the page shown first, where 0 is assignment and 1 is quiz. onCreateView sets it
     * from the int "whichTab" argument.
     */
    private int tabValue = 0;

    /**
     * Builds both labels, creates the adapter on the child fragment manager, selects tabValue and
     * then links the tab strip. Any exception is only logged, so the later steps in this method
     * are skipped.
     */
    private void getAllTabData() {
        try {
            title[0] = ApplicationUtil.getLabelString(R.string.common_viewinstancetabs, new String[]{"assignment"}, 1);
            title[1] = ApplicationUtil.getLabelString(R.string.common_viewinstancetabs, new String[]{"quiz"}, 1);
            adapter = new QuizAssignmentPagerAdapter(getChildFragmentManager(), title, Numboftabs, this);
            quizAssignBindingTab.viewPager.setAdapter(adapter);
            // Comes after setAdapter because the pager has no pages to select until an adapter is
            // set.
            quizAssignBindingTab.viewPager.setCurrentItem(tabValue);
            // Link the tabs to the ViewPager
            quizAssignBindingTab.tabs.setupWithViewPager(quizAssignBindingTab.viewPager);
        } catch (Exception e) {
            ApplicationUtil.loggerInfo(e);
        }
    }
    /**
     * Puts the name and the caller's bundle under "fragmentname" and "parameters", the keys that
     * onCreate reads back.
     */
    public static TalbevelQuizAssignmentTabViewLayout newInstance(String fragmentName, Bundle bundle){
        TalbevelQuizAssignmentTabViewLayout mFragment = new TalbevelQuizAssignmentTabViewLayout();
        Bundle mBundle = new Bundle();
        mBundle.putString("fragmentname",fragmentName);
        mBundle.putBundle("parameters",bundle);
        mFragment.setArguments(mBundle);
        return mFragment;
    }

    /**
     * Adds this fragment to the view model's observers, so update receives its notifications.
     */
    private void setupObserver(MainViewModel observable) {
        Observer observer = this;
        observable.addObserver(observer);
    }

    public TalbevelQuizAssignmentTabViewLayout() {
        // Required empty public constructor
    }

    @Override
    public void update(Observable observable, Object arg) {

    }

    /**
     * Filters the assignment page with "assignmentLink" and the quiz page with "quizLink", then
     * stores the id as a string, so courseId 12 becomes "12". An exception from the filtering
     * skips storing the id.
     */
    public void filterData(int courseId , String whichTab) {
        try {
            // Both tab fragments must exist and be TalbevelQuizAssignmentGradeActivity instances. A
            // missing index or a failed cast is caught and logged.
            if (adapter != null && adapter.pageCount >0) {
                ((TalbevelQuizAssignmentGradeActivity)adapter.fragments.get(0)).filterActivityList(courseId, "assignmentLink");
                ((TalbevelQuizAssignmentGradeActivity)adapter.fragments.get(1)).filterActivityList(courseId, "quizLink");
            }
            ApplicationUtil.getInstance().setCourseSelected(String.valueOf(courseId));
         }catch (Exception e) {
            ApplicationUtil.loggerInfo(e);
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;
        // The host activity must implement GetSelected, otherwise this cast throws during attach.
        getSelected = (TalbevelDirectionHelpImplActivity.GetSelected) context;
        toolbar = ApplicationUtil.getInstance().getToolBar();
        contentDrawerLayout = ApplicationUtil.getInstance().getContentDrawer();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if(getArguments() != null){
            fragmentName = getArguments().getString("fragmentname");
            bundle = getArguments().getBundle("parameters");
            // With no "parameters" bundle, the whole arguments bundle is used instead, so a
            // top-level "whichTab" or "courseId" is still found.
            if(bundle == null) {
                bundle = getArguments();
            }
        }
        // Uses the context captured in onAttach, which runs before onCreate.
        initContext(context);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        quizAssignBindingTab = DataBindingUtil.inflate(inflater,R.layout.quiz_assign_tab_screen,container,false);

        MainViewModel assignQuizTabViewModel  = new MainViewModel();
        try {
            ObservableField<String> headerText = new ObservableField<>(ApplicationUtil.getLabelString(R.string.common_viewinstanceheader, new String[]{"conferences"}, 1));
        }catch (Exception e) {
            ApplicationUtil.loggerInfo(e);
        }
        this.assignQuizTabViewModel = assignQuizTabViewModel;
        // Read before getAllTabData so that setCurrentItem opens the requested page. For example,
        // a whichTab of 1 opens the quiz tab.
        if(this.bundle != null && this.bundle.containsKey("whichTab")){
            tabValue = this.bundle.getInt("whichTab");
        }
        getAllTabData();

        setupObserver(assignQuizTabViewModel);

        // Fetches the drawer again in case it was still null when onAttach ran.
        if(contentDrawerLayout == null){
            contentDrawerLayout = ApplicationUtil.getInstance().getContentDrawer();
        }
        // The course list lives in the drawer's NavigationView, not in this layout. onResume
        // depends on listView being set here.
        NavigationView nav = contentDrawerLayout.findViewById(R.id.nav_view);
        listView = nav.findViewById(R.id.course_nav_list);
        return quizAssignBindingTab.getRoot();
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Keeps this fragment instance when the activity is recreated.
        setRetainInstance(true);
    }

    @Override
    public void onStart() {
        super.onStart();


        }

    @Override
    public void onResume() {
        super.onResume();
        getSelected.getSelectedFragmentName(185,false);
        // The drawer list's adapter must be a CourseRadioAdapter. Each of its items is a row of
        // strings.
        newArrayListArrayList = ((CourseRadioAdapter) listView.getAdapter()).items;
        listView.setItemChecked(listSelectedPostion,true);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                CheckedTextView clickedView = (CheckedTextView) view;
                listSelectedPostion = i;
                contentDrawerLayout.closeDrawers();
                // Index 1 of the row holds the course id as text, so "42" becomes courseID 42.
                ArrayList<String> inner = (ArrayList<String>) adapterView.getItemAtPosition(i);
                courseID = Integer.parseInt(inner.get(1));
                try {
                    if (adapter != null && adapter.pageCount > 0) {
                        // Uses the adapter's fragments when it has any and otherwise uses
                        // fragmentsAddedHere. Both branches read indexes 0 and 1.
                        if (adapter.fragments.size() > 0) {
                            ((TalbevelQuizAssignmentGradeActivity) adapter.fragments.get(0)).filterActivityList(courseID, "assignmentLink");
                            ((TalbevelQuizAssignmentGradeActivity) adapter.fragments.get(1)).filterActivityList(courseID, "quizLink");
                        } else {
                            ((TalbevelQuizAssignmentGradeActivity) fragmentsAddedHere.get(0)).filterActivityList(courseID, "assignmentLink");
                            ((TalbevelQuizAssignmentGradeActivity) fragmentsAddedHere.get(1)).filterActivityList(courseID, "quizLink");
                        }
                    }
                    ApplicationUtil.getInstance().setCourseSelected(String.valueOf(courseID));
                } catch (Exception e) {
                    ApplicationUtil.loggerInfo(e);
                }
            }
        });
        // Runs on every resume, so the course from the arguments is applied again each time.
        // getInt returns 0 when "courseId" is absent.
        if(bundle != null) {
            String whichTab = bundle.getString("whichTab");
            String targetModeLinkIdWithSequence = bundle.getString("serverId");
            int courseId = bundle.getInt("courseId");

            filterData( courseId, whichTab);

        }

        }
}
