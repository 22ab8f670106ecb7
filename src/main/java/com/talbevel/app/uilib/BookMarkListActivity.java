package com.talbevel.app.uilib;

import app.ui.list.BookmarkListAdapter;
import app.ui.list.CourseRadioAdapter;
import app.ui.list.CustomToggleListener;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.SparseBooleanArray;
import android.view.ActionMode;
import android.view.GestureDetector;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.CheckedTextView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.Toolbar;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.navigation.NavigationView;
import com.talbevel.app.animation.CustomAnimatedButton;
import com.talbevel.app.animation.CustomAnimatedImageButton;
import com.talbevel.app.animation.CustomAnimatedLinearLayout;
import com.talbevel.app.animation.CustomAnimatedTextView;
import com.talbevel.app.animation.SimpleAlphaAnimatedTextView;
import com.talbevel.app.bean.BookMarkListDto;
import com.talbevel.app.bean.CourseListDTO;
import com.talbevel.app.database.DBAdapter;
import com.talbevel.app.entities.BookmarksEntity;
import com.talbevel.app.entities.CoursesEntity;
import com.talbevel.app.util.ApplicationConstantBase;
import com.talbevel.app.util.ApplicationUtil;

import compat.ColorResolver;
import logging.ErrorLogger;
import util.HashUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * Uses fragment-style callbacks (arguments, onAttach, onCreateView, onActivityCreated) to drive
 * the bookmark screen.
 */
public class BookMarkListActivity extends TalbevelModuleSearchImplActivity {
    private RecyclerView bookmarkListView;
    CustomToggleListener myCustomToggleListener;
    Context context;
    DrawerLayout drawer;
    Toolbar toolbar;
    DrawerLayout contentDrawerLayout;
    private Handler progressHandler;
    private ProgressDialog progressBookmarkDialog;
    RecyclerView.LayoutManager mLayoutManager;
    private BookmarkListAdapter mListAdapter;
    private ArrayList<BookMarkListDto> messageDeletedList = new ArrayList<>();
    private ArrayList<BookMarkListDto> totalmessageDeletedList = new ArrayList<>();
    /**
     * Fixed at "bookmark"; deleteSelectionBookmark shows its confirmation dialog only for this
     * value.
     */
    private String fromActivity = "bookmark";
    private boolean isRecentActivities = false;
    private Bundle bundle;
    /**
     * Course id sent with the analytics event in onResume; the refresh broadcast sets it to
     * courseID, or to -1 when no specific course is chosen.
     */
    private int selectedCourseId = 0;
    /**
     * Mode string from the launch parameters; "bookmarkLink" (compared ignoring case) shows
     * insertLayout, hands it to the adapter as its delete button and skips wiring row taps and
     * long presses.
     */
    private String fromLinkActivityValue;
    /**
     * Rows shown in the list, written by the loader thread and read on the view's thread; the
     * adapter holds this same list object, so removing from one removes from the other.
     */
    private ArrayList<BookMarkListDto> listDBElemnt;
    private Handler errorhandler;
    private TextView liststatus;
    private CustomAnimatedTextView noBookmarkESP, noQuizCreateCourse;
    private CustomAnimatedLinearLayout noCourseMainLayout;
    private LinearLayout noBookmarkESPLayout;
    private CustomAnimatedButton insertLayout, noCoursebtn;
    TalbevelDirectionHelpImplActivity.GetSelected getSelected;
    private ArrayList<ArrayList<String>> listCourses;
    ListView listView;
    /**
     * Index of the checked row in the drawer's course list; only when it is 0 (the first row) does
     * the loader fetch free/paid counts and the empty state use them.
     */
    private int listSelectedPostion = 0;
    /**
     * Free and paid course counts for the user, loaded only when listSelectedPostion is 0 and
     * BUILD_CONFIG is 1, the same conditions the empty-state branch that reads them checks.
     */
    private CourseListDTO freepaidcount;
    /**
     * Current contextual action mode, mirrored in ApplicationUtil.actionMode so row taps can tell
     * whether to toggle selection instead of opening a topic.
     */
    ActionMode actionMode;
    /**
     * Set when the delete action is chosen so onDestroyActionMode keeps the selection for the
     * confirmation dialog; reset by either dialog button.
     */
    private boolean actionModeButtonClicked = false;
    /**
     * Course rows taken from the drawer's CourseRadioAdapter on each onResume; an empty list
     * selects the "no course" messages.
     */
    ArrayList<ArrayList<String>> newArrayListArrayList = new ArrayList<>();
    /**
     * Course picked in the drawer: 0 before any pick, -1 when the picked row has no usable id,
     * otherwise the row's numeric id.
     */
    private int courseID = 0;
    /**
     * Kept so that rebuilding the list can remove the previous listener before adding a new one,
     * instead of stacking them.
     */
    private RecyclerTouchListener bookmarkTouchListener;

    public BookMarkListActivity() {
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;
        // The host context must implement TalbevelDirectionHelpImplActivity.GetSelected, otherwise
        // this cast throws ClassCastException.
        getSelected = (TalbevelDirectionHelpImplActivity.GetSelected) context;
        ApplicationUtil.messageMeCounter = 0;
        ApplicationUtil.selectedMessageFlag = false;
        ApplicationUtil.selectedAllMessageFlag = false;
        contentDrawerLayout = ApplicationUtil.getInstance().getContentDrawer();
        myCustomToggleListener = ApplicationUtil.getInstance().getContentToggle();
        toolbar = ApplicationUtil.getInstance().getToolBar();
        drawer = ApplicationUtil.getInstance().getDrawer();
    }

    @Override
    public void getShowCaseDrawerEvent(final int id, final boolean status) {
    }

    @Override
    public boolean onBackPressedFragment() {
        // Clears the reference-link flag that this screen sets before sending the user to the
        // course list, then lets the base class handle the back press.
        if (ApplicationUtil.IS_REFRENCE_LINK_ACTIVE) {
            ApplicationUtil.IS_REFRENCE_LINK_ACTIVE = false;
        }
        return super.onBackPressedFragment();
    }

    /**
     * @param fragmentname to show
     * @return instance from this fragment to get some results from this
     * activity screen;
     */
    public static BookMarkListActivity newInstance(String fragmentname, Bundle args) {
        // Wraps the caller's bundle under "parameters" next to the fragment name; onCreate unpacks
        // both keys, and a null args simply leaves bundle null there.
        BookMarkListActivity talbevelMessageListActivity = new BookMarkListActivity();
        Bundle args1 = new Bundle();
        args1.putString("fragmentname", fragmentname);
        args1.putBundle("parameters", args);
        talbevelMessageListActivity.setArguments(args1);
        return talbevelMessageListActivity;

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Missing arguments or a missing parameters bundle leave fromLinkActivityValue null, which
        // means the normal, non-"bookmarkLink" mode.
        if (getArguments() != null) {
            this.fragmnetName = getArguments().getString("fragmentname");
            bundle = getArguments().getBundle("parameters");
            if (bundle != null) {
                isRecentActivities = bundle.getBoolean("isRecentActivities", false);
                fromLinkActivityValue = bundle.getString("fromLinkActivity");
            }
        }
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Asks for the instance to be retained across configuration changes, so fields such as
        // courseID and listSelectedPostion keep their values.
        setRetainInstance(true);
    }


    @Override
    public View onCreateView(final LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Binds the views, shows the progress dialog and starts the first load with -1; the list
        // itself is built later, when the loader thread messages progressHandler.
        View view = inflater.inflate(R.layout.talbevel_bookmark_list, container, false);

        ((SimpleAlphaAnimatedTextView) ApplicationUtil.getInstance().getToolBar().findViewById(R.id.topHeaderText)).setText(context.getResources().getString(R.string.bookmarkstxt));
        ((CustomAnimatedImageButton) ApplicationUtil.getInstance().getToolBar().findViewById(R.id.searchbtnmain)).setVisibility(View.VISIBLE);
        noQuizCreateCourse = (CustomAnimatedTextView) view.findViewById(R.id.click_here);
        liststatus = (TextView) view.findViewById(R.id.liststatus);
        noBookmarkESP = (CustomAnimatedTextView) view.findViewById(R.id.txfailedupdatemsg);
        noBookmarkESPLayout = (LinearLayout) view.findViewById(R.id.alert_message_linner_layout);
        noCourseMainLayout = (CustomAnimatedLinearLayout) view.findViewById(R.id.mainParent);
        noCoursebtn = (CustomAnimatedButton) view.findViewById(R.id.navigateToScreen);
        insertLayout = (CustomAnimatedButton) view.findViewById(R.id.insertlayout);
        insertLayout.setText(R.string.inserttext);
        // Both empty-state widgets start hidden; createBookmarkListView decides which ones to show
        // once the data has loaded.
        noQuizCreateCourse.setVisibility(View.GONE);
        noCourseMainLayout.setVisibility(View.GONE);
        // Outside "bookmarkLink" mode the insert button keeps the visibility given by the layout.
        if (fromLinkActivityValue != null && fromLinkActivityValue.equalsIgnoreCase("bookmarkLink")) {
            insertLayout.setVisibility(View.VISIBLE);
        }
        try {
            // Uses the theme colour string when one is set, otherwise the green resource;
            // parseColor throws IllegalArgumentException on a malformed string, which the catch
            // only logs, leaving the button's default background.
            if (!ApplicationConstantBase.APPLICATION_COLOR_THEME.isEmpty()) {
                insertLayout.setBackgroundColor(Color.parseColor(ApplicationConstantBase.APPLICATION_COLOR_THEME));
            } else {
                insertLayout.setBackgroundColor(ApplicationUtil.getApplicatioContext().getResources().getColor(R.color.color_green));
            }
        } catch (Exception e) {
            ApplicationUtil.loggerInfo(e);
        }
        // Shown once per view creation; later reloads from the drawer or the broadcast do not show
        // it again, and the handler dismissing an already dismissed dialog has no visible effect.
        progressBookmarkDialog = ProgressDialog.show(getActivity(), "", getString(R.string.PROGRESS_MSG));
        try {
            // Created on the thread running onCreateView, so a message from the loader thread runs
            // createBookmarkListView on that thread, where views may be touched; returning false
            // also lets the handler's own handleMessage run.
            progressHandler = new Handler(new Handler.Callback() {
                @Override
                public boolean handleMessage(final Message message) {
                    if (progressBookmarkDialog != null) {
                        progressBookmarkDialog.dismiss();
                    }
                    createBookmarkListView();
                    return false;
                }
            });
        } catch (Exception e) {
            ErrorLogger.logException(e);
            errorhandler.sendEmptyMessage(0);
        }
        bookmarkListView = (RecyclerView) view.findViewById(R.id.listbookmark);
///////////Here use for get the Course ID---------------------------------------
        NavigationView navigationView = (NavigationView) contentDrawerLayout.findViewById(R.id.nav_view_right);
        listView = (ListView) navigationView.findViewById(R.id.course_list_view);
        // Starts at the first drawer row so the first load also fetches the free/paid course
        // counts.
        listSelectedPostion = 0;
        loadBookMarkListFromDB(-1);
        return view;
    }

    /**
     * Rebuilds the screen from listDBElemnt: a fresh adapter and touch handling when there are
     * rows, otherwise one of several empty-state messages. It touches views, so it must run on the
     * view's thread, which progressHandler provides.
     */
    public void createBookmarkListView() {
        if (listDBElemnt != null && listDBElemnt.isEmpty() == false) {
            // Re-enables the insert button that an earlier empty load may have dimmed and
            // disabled.
            if (insertLayout.getVisibility() == View.VISIBLE) {
                insertLayout.setEnabled(true);
                insertLayout.setClickable(true);
                insertLayout.setAlpha(1.0f);
            }
            noCourseMainLayout.setVisibility(View.GONE);
            bookmarkListView.setVisibility(View.VISIBLE);
            liststatus.setVisibility(View.GONE);
            noBookmarkESP.setVisibility(View.GONE);
            noBookmarkESPLayout.setVisibility(View.GONE);
            mLayoutManager = new LinearLayoutManager(getActivity());
            bookmarkListView.setLayoutManager(mLayoutManager);
            bookmarkListView.setItemAnimator(new DefaultItemAnimator());
            // Prevents adding another divider each time the list is rebuilt for a new course or a
            // refresh.
            if (bookmarkListView.getItemDecorationCount() == 0) {
                bookmarkListView.addItemDecoration(new ListDivider(getActivity()));
            }
            // A new adapter per load, with no selected row and an empty checkedPositions, so any
            // earlier selection is discarded.
            BookmarkListAdapter listAdapter = new BookmarkListAdapter();
            listAdapter.selectedPosition = -1;
            listAdapter.context = context;
            listAdapter.items = listDBElemnt;
            listAdapter.activity = this;
            listAdapter.mode = fromLinkActivityValue;
            listAdapter.deleteButton = insertLayout;
            listAdapter.checkedPositions = new SparseBooleanArray();
            mListAdapter = listAdapter;
            bookmarkListView.setAdapter(mListAdapter);

            // Row taps and long presses are wired only outside "bookmarkLink" mode; in that mode
            // no item touch listener is added here.
            if (fromLinkActivityValue == null || !fromLinkActivityValue.equalsIgnoreCase("bookmarkLink")) {
                if (bookmarkTouchListener != null) {
                    bookmarkListView.removeOnItemTouchListener(bookmarkTouchListener);
                }
                bookmarkTouchListener = new RecyclerTouchListener(context, bookmarkListView, new ClickListener() {
                    @Override
                    public void onClick(View view, final int position) {
                        // idx is the layout position used for selection, while position is the
                        // adapter position used to read the row; both match while no adapter
                        // change is pending.
                        final int idx = bookmarkListView.getChildLayoutPosition(view);
                        // While an action mode is open, a tap toggles the row instead of opening
                        // its topic.
                        if (ApplicationUtil.actionMode != null) {
                            myToggleSelection(idx);
                            return;

                        } else {
                            // Parameters the topic content screen reads: topic and course server
                            // ids, course and topic names, the "topicLink" source and, when
                            // present, the block to jump to.
                            Bundle parameters = new Bundle();
                            parameters.putString("topicIdString", listDBElemnt.get(position).getTopic_server_id());
                            parameters.putString("courserIdString", listDBElemnt.get(position).getCourse_server_id());
                            parameters.putString("brdStrCourseName", listDBElemnt.get(position).getFull_name());
                            parameters.putString("brdStrTopicName", listDBElemnt.get(position).getTopic_name());
                            parameters.putString("fromLinkActivity", "topicLink");
                            if (listDBElemnt.get(position).getBlock_unique_id() != null) {
                                parameters.putString("blockId", listDBElemnt.get(position).getBlock_unique_id());
                            }
                            // Marks the bookmark read right away on this thread, then
                            // updateBookmarkStatus updates its status and the unread count on a
                            // background thread while the topic screen opens.
                            BookmarksEntity bookmarksEntity = new BookmarksEntity(listDBElemnt.get(position).getTopic_server_id(), listDBElemnt.get(position).getCourse_server_id());
                            //mark as read

                            try {
                                bookmarksEntity.markBookmarkRead(listDBElemnt.get(position).getBookmarkId());
                            } catch (Exception e) {
                                ErrorLogger.logException(e);
                            }
                            updateBookmarkStatus(listDBElemnt.get(position).getBookmarkId());
                            ApplicationUtil.openTeacherStudentNavigationFragmentFinish(context, "TalbevelTopicContentActivity", parameters);
                        }
                    }

                    @Override
                    public void onLongClick(View view, final int position) {
                        // A long press starts a contextual action mode whose menu offers delete
                        // for the selected rows.
                        bookmarkListView.startActionMode(new ActionMode.Callback() {
                            @Override
                            public boolean onCreateActionMode(ActionMode mode, Menu menu) {
                                // Stored both locally and globally; row taps test the global copy
                                // to switch into selection mode.
                                actionMode = mode;
                                ApplicationUtil.actionMode = actionMode;
                                getActivity().getMenuInflater().inflate(R.menu.contextual_menu, menu);
                                return true;
                            }

                            @Override
                            public boolean onPrepareActionMode(final ActionMode mode, Menu menu) {
                                // Called right after onCreateActionMode, so the long-pressed row
                                // becomes the first selected row; any later prepare call for this
                                // mode toggles that row again.
                                final int idx = bookmarkListView.getChildLayoutPosition(view);
                                if (ApplicationUtil.actionMode != null) {
                                    myToggleSelection(idx);
                                    return true;
                                }
                                return false;
                            }

                            @Override
                            public boolean onActionItemClicked(ActionMode mode, MenuItem item) {
                                if (item.getItemId() == R.id.item_delete) {
                                    // Set before finishing so onDestroyActionMode keeps the
                                    // selection that the still-open confirmation dialog will read.
                                    actionModeButtonClicked = true;
                                    // Only shows the confirmation dialog; rows are removed later,
                                    // when the user confirms.
                                    deleteSelectionBookmark(context, listDBElemnt, mListAdapter, fromActivity);
                                    actionMode.finish();
                                    return true;
                                }
                                return false;
                            }

                            @Override
                            public void onDestroyActionMode(ActionMode mode) {
                                // A plain dismissal drops the selection; after a delete the
                                // dialog's buttons clear it instead.
                                if (!actionModeButtonClicked) {
                                    mListAdapter.clearSelection();
                                }
                                ApplicationUtil.actionMode = null;
                            }
                        });
                    }
                });
                bookmarkListView.addOnItemTouchListener(bookmarkTouchListener);
            }
        } else {
            // Empty list (or a null one when nothing has loaded): hide the list and pick a
            // message.
            bookmarkListView.setVisibility(View.GONE);
            // Creator build: BUILD_CONFIG 1, the package check true and the course-creator flag
            // on.
            if (ApplicationConstantBase.BUILD_CONFIG == 1 && ApplicationUtil.checkApplicationPackage(context) && ApplicationConstantBase.IS_COURSE_CREATOR) {
                liststatus.setVisibility(View.GONE);
                noCourseMainLayout.setVisibility(View.VISIBLE);
                try {

                    // The text set here is replaced in every inner branch below; the outer check
                    // only separates "has courses" from "no courses".
                    if (newArrayListArrayList != null && newArrayListArrayList.size() > 0) {
                        noBookmarkESP.setVisibility(View.VISIBLE);
                        noBookmarkESPLayout.setVisibility(View.VISIBLE);
                        noBookmarkESP.setText(ApplicationUtil.getApplicatioContext().getString(R.string.no_bookmark_course_esp));
                        // No course published yet: shows the notice and, after 4000 ms, navigates
                        // to the course list with a pop-up through runnable, unless onPause
                        // removes it first.
                        if (ApplicationConstantBase.ESP_AT_LEAST_ONE_PUBLISH == false) {
                            noBookmarkESP.setText(ApplicationUtil.getApplicatioContext().getString(R.string.bookmark_no_pulish));

                            navigationalHandler = new Handler();
                            navigationalHandler.postDelayed(runnable, 4000);
                        } else if (courseID != -1 && courseID != 0) {
                            noBookmarkESP.setVisibility(View.VISIBLE);
                            noBookmarkESPLayout.setVisibility(View.VISIBLE);
                            noBookmarkESP.setText(ApplicationUtil.getApplicatioContext().getString(R.string.on_course_selection_bookmark));
                            noQuizCreateCourse.setVisibility(View.VISIBLE);
                            noQuizCreateCourse.setText(ApplicationUtil.getApplicatioContext().getString(R.string.goto_course_topic));
                            noQuizCreateCourse.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    Bundle courseListParameters = new Bundle();
                                    courseListParameters.putString("courserIdString", String.valueOf(courseID));
                                    courseListParameters.putString("activityType", "");
                                    courseListParameters.putString("fromActivty", "course");
                                    ApplicationUtil.openTeacherStudentNavigationFragment(context, "TalbevelTopicListActivity", courseListParameters);
                                }
                            });

                        } else {
                            // No specific course selected: the link opens the course list and sets
                            // the reference-link flag that onBackPressedFragment clears.
                            noBookmarkESP.setVisibility(View.VISIBLE);
                            noBookmarkESPLayout.setVisibility(View.VISIBLE);
                            noBookmarkESP.setText(ApplicationUtil.getApplicatioContext().getString(R.string.bookmark_published));
                            noQuizCreateCourse.setVisibility(View.VISIBLE);
                            noQuizCreateCourse.setText(ApplicationUtil.getApplicatioContext().getString(R.string.go_to_course));
                            noQuizCreateCourse.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    ApplicationUtil.IS_REFRENCE_LINK_ACTIVE = true;
                                    ApplicationUtil.openTeacherStudentNavigationFragment(context, "TalbevelCourseListActivity", null);
                                }
                            });

                        }

                    } else {
                        // The drawer has no courses: the link opens the screen for creating a
                        // course.
                        noQuizCreateCourse.setVisibility(View.VISIBLE);
                        noQuizCreateCourse.setText(ApplicationUtil.getApplicatioContext().getString(R.string.click_to_create));
                        noBookmarkESP.setVisibility(View.VISIBLE);
                        noBookmarkESPLayout.setVisibility(View.VISIBLE);
                        noBookmarkESP.setText(ApplicationUtil.getApplicatioContext().getString(R.string.no_course_bookmark_esp));
                        noQuizCreateCourse.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                ApplicationUtil.openTeacherStudentNavigationFragment(context, "TalbevelSelectCourseTypeTabFragment", null);
                            }
                        });
                    }
                } catch (Exception e) {
                    ApplicationUtil.loggerInfo(e);
                }
            } else if (ApplicationConstantBase.BUILD_CONFIG == 1 && !ApplicationUtil.checkApplicationPackage(context)) {
                // BUILD_CONFIG 1 with the package check false: messages for a learner, with every
                // link leading to the course list.
                liststatus.setVisibility(View.GONE);
                noCourseMainLayout.setVisibility(View.VISIBLE);
                if (newArrayListArrayList != null && newArrayListArrayList.size() > 0) {
                    // First drawer row: the message comes from the free/paid counts, e.g. 3 free
                    // and 0 paid gives the free-only text, 3 and 2 the mixed text, 0 and 2 the
                    // paid-only text; 0 and 0 matches no branch and sets no message.
                    if (listSelectedPostion == 0) {
                        if (freepaidcount.getFreeCourseCount() > 0 && freepaidcount.getPaidCourseCount() == 0) {
                            noQuizCreateCourse.setVisibility(View.VISIBLE);
                            noQuizCreateCourse.setText(ApplicationUtil.getApplicatioContext().getString(R.string.clickhere_assign_warning));
                            noBookmarkESP.setVisibility(View.VISIBLE);
                            noBookmarkESPLayout.setVisibility(View.VISIBLE);
                            noBookmarkESP.setText(ApplicationUtil.getApplicatioContext().getString(R.string.no_coursepaid_bookmark_esp_student_all));
                            noQuizCreateCourse.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    ApplicationUtil.openTeacherStudentNavigationFragment(context, "TalbevelCourseListActivity", null);
                                }
                            });

                        } else if (freepaidcount.getFreeCourseCount() > 0 && freepaidcount.getPaidCourseCount() > 0) {
                            noQuizCreateCourse.setVisibility(View.VISIBLE);
                            noQuizCreateCourse.setText(ApplicationUtil.getApplicatioContext().getString(R.string.clickhere_assign_warning));
                            noBookmarkESP.setVisibility(View.VISIBLE);
                            noBookmarkESPLayout.setVisibility(View.VISIBLE);
                            noBookmarkESP.setText(ApplicationUtil.getApplicatioContext().getString(R.string.no_coursefreepaid_bookmark_esp_student));
                            noQuizCreateCourse.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    ApplicationUtil.openTeacherStudentNavigationFragment(context, "TalbevelCourseListActivity", null);
                                }
                            });

                        } else if (freepaidcount.getFreeCourseCount() == 0 && freepaidcount.getPaidCourseCount() > 0) {
                            noQuizCreateCourse.setVisibility(View.VISIBLE);
                            noQuizCreateCourse.setText(ApplicationUtil.getApplicatioContext().getString(R.string.clickhere_assign_warning));
                            noBookmarkESP.setVisibility(View.VISIBLE);
                            noBookmarkESPLayout.setVisibility(View.VISIBLE);
                            noBookmarkESP.setText(ApplicationUtil.getApplicatioContext().getString(R.string.no_coursepaid_bookmark_esp_student));
                            noQuizCreateCourse.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    ApplicationUtil.openTeacherStudentNavigationFragment(context, "TalbevelCourseListActivity", null);
                                }
                            });

                        }
                    } else {
                        // A specific course: the text depends on whether DBAdapter reports that
                        // course id as free.
                        if (DBAdapter.getInstance(context).isFreeCourse(String.valueOf(courseID))) {
                            noQuizCreateCourse.setVisibility(View.VISIBLE);
                            noQuizCreateCourse.setText(ApplicationUtil.getApplicatioContext().getString(R.string.clickhere_assign_warning));
                            noBookmarkESP.setVisibility(View.VISIBLE);
                            noBookmarkESPLayout.setVisibility(View.VISIBLE);
                            noBookmarkESP.setText(ApplicationUtil.getApplicatioContext().getString(R.string.no_coursefree_bookmark_esp_student));
                            noQuizCreateCourse.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    ApplicationUtil.openTeacherStudentNavigationFragment(context, "TalbevelCourseListActivity", null);
                                }
                            });

                        } else {
                            noQuizCreateCourse.setVisibility(View.VISIBLE);
                            noQuizCreateCourse.setText(ApplicationUtil.getApplicatioContext().getString(R.string.clickhere_assign_warning));
                            noBookmarkESP.setVisibility(View.VISIBLE);
                            noBookmarkESPLayout.setVisibility(View.VISIBLE);
                            noBookmarkESP.setText(ApplicationUtil.getApplicatioContext().getString(R.string.no_coursepaid_bookmark_esp_student));
                            noQuizCreateCourse.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    ApplicationUtil.openTeacherStudentNavigationFragment(context, "TalbevelCourseListActivity", null);
                                }
                            });

                        }
                    }
                } else {

                    // No courses at all: hides the link and shows the enrollment button instead.
                    noQuizCreateCourse.setVisibility(View.GONE);
                    noBookmarkESPLayout.setVisibility(View.VISIBLE);
                    noBookmarkESP.setVisibility(View.VISIBLE);

                    noCoursebtn.setVisibility(View.VISIBLE);
                    noBookmarkESP.setText(ApplicationUtil.getApplicatioContext().getString(R.string.no_course_bookmark_esp_student));
                    noCoursebtn.setText(getString(R.string.enrollment_button));
                    noCoursebtn.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            ApplicationUtil.openTeacherStudentNavigationFragment(context, "TalbevelThankyouCourseSearchPayment", null);
                        }
                    });
                }
            } else {
                // Any other build configuration shows only the plain list status text.
                noBookmarkESP.setVisibility(View.GONE);
                noBookmarkESPLayout.setVisibility(View.GONE);
                liststatus.setVisibility(View.VISIBLE);
            }
            // In "bookmarkLink" mode an empty loaded list dims the insert button to half opacity
            // and disables it; a null list takes the other branch and leaves it enabled.
            if (fromLinkActivityValue != null && fromLinkActivityValue.equalsIgnoreCase("bookmarkLink")) {
                if (listDBElemnt != null && listDBElemnt.size() == 0) {
                    insertLayout.setEnabled(false);
                    insertLayout.setClickable(false);
                    insertLayout.setAlpha(0.5f);
                } else {
                    insertLayout.setEnabled(true);
                    insertLayout.setClickable(true);
                    insertLayout.setAlpha(1.0f);
                }
            }
        }
    }

    /**
     * Handler for the delayed navigation to the course list
     * when no course has been published yet
     */
    private Handler navigationalHandler;


    //here create the fragment
    private Runnable runnable = new Runnable() {
        // Opens the course list with a pop-up message and sets the reference-link flag; posted
        // from the empty-state branch with a delay and removed in onPause.
        @Override
        public void run() {
            Bundle courseListParameters = new Bundle();
            ApplicationUtil.IS_REFRENCE_LINK_ACTIVE = true;
            courseListParameters.putBoolean("showPopUp", true);
            courseListParameters.putString("fromLinkActivity", "fromChat");
            courseListParameters.putString("popUpMessage", getString(R.string.addBookMark_popup));
            ApplicationUtil.openTeacherStudentNavigationFragment(context, "TalbevelCourseListActivity", courseListParameters);
        }

    };

    @Override
    public void onDetach() {
        super.onDetach();

    }


    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onResume() {
        super.onResume();
        sendAnalyticEventDataFireBase("Bookmark List", "", selectedCourseId + "", selectedCourseId + "", "view_screen");
        getSelected.getSelectedFragmentName(8, this);
        getSelected.getSelectedFragmentName(8, false);
        // Registered here and unregistered in onPause, so refresh broadcasts are handled only
        // while the screen is resumed.
        getActivity().registerReceiver(broadcastReceiver, new IntentFilter("com.refresh.bookmark"));
        // Requires onCreateView to have found the drawer list, and its adapter must be a
        // CourseRadioAdapter or this cast throws.
        newArrayListArrayList = ((CourseRadioAdapter) listView.getAdapter()).items;
        // Restores the check mark on the last picked course row.
        listView.setItemChecked(listSelectedPostion, true);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(final AdapterView<?> parent, final View view, final int position, final long id) {
                // Cleared first so a row without a usable id ends up as -1 below.
                courseID = 0;
                CheckedTextView checkedTextView = (CheckedTextView) view;
                // getChildAt covers only rows currently laid out, so indices beyond them return
                // null and are skipped; rows not laid out keep their colour.
                for (int i = 0; i < listView.getCount(); i++) {
                    CheckedTextView checkedTextCourse = (CheckedTextView) listView.getChildAt(i);
                    if (checkedTextCourse != null) {
                        checkedTextCourse.setTextColor(ColorResolver.getColor(context, R.color.black));
                    }
                }
                listView.invalidate();
                String courseName = null;
                if (checkedTextView != null) {
                    checkedTextView.setTextColor(ColorResolver.getColor(context, R.color.color_green));
                    courseName = checkedTextView.getText().toString();
                    // Each drawer row is a string list whose second element is the course id; for
                    // example ["Maths","42"] gives courseID 42, while "0" or null leaves it 0.
                    ArrayList<String> al = (ArrayList<String>) parent.getItemAtPosition(position);
                    if (al.get(1) != null && !al.get(1).equalsIgnoreCase("0")) {
                        courseID = Integer.parseInt(al.get(1));
                    }
                    sendAnalyticEventDataFireBase("Bookmark List", "", HashUtil.hash("", courseName), "" + courseID, "action_performed");
                    // Changing course closes any open selection, because the selected positions
                    // refer to the list being replaced.
                    if (actionMode != null) {
                        mListAdapter.clearSelection();
                        actionMode.finish();
                        ApplicationUtil.actionMode = null;
                    }
                }
                // No usable id becomes -1, the value the loader accepts for the initial load; a 0
                // would keep the previous list.
                if (courseID <= 0) {
                    courseID = -1;
                }
                listSelectedPostion = position;
                listView.setItemChecked(listSelectedPostion, true);
                contentDrawerLayout.closeDrawers();
                loadBookMarkListFromDB(courseID);
            }
        });
    }

    /**
     * Runs the status update and the unread-count refresh on a new thread; each step has its own
     * try, so a failure in the first still lets the count be recomputed.
     */
    private void updateBookmarkStatus(final String bookmarkID) {
        Thread thread = new Thread(new Runnable() {
            @Override
            public void run() {
                BookmarksEntity bookmarksEntity = new BookmarksEntity();

                try {
                    bookmarksEntity.updateBookmarkListStatus(bookmarkID);
                } catch (Exception e) {
                    ErrorLogger.logException(e);
                }

                try {
                    bookmarksEntity.getUnreadBookmarkCount(context);
                } catch (Exception e) {
                    ErrorLogger.logException(e);
                }

            }
        });
        thread.start();
    }

    /**
     * Fetches on a new thread and hands over to progressHandler; only courseID > 0 or -1 replaces
     * listDBElemnt, any other value keeps the previous list, and if anything throws the error is
     * only logged and no message is sent.
     */
    private void loadBookMarkListFromDB(final int courseID) {
        Thread thread = new Thread(new Runnable() {

            @Override
            public void run() {
                try {
                    BookmarksEntity bookmarksEntity = new BookmarksEntity();

                    // listSelectedPostion is read when the thread runs, not when the load was
                    // requested.
                    if (listSelectedPostion == 0) {//////here check the list selected position condigtion for default time zero;
                        CoursesEntity coursesEntity = new CoursesEntity(context);
                        if (ApplicationConstantBase.BUILD_CONFIG == 1) {
                            freepaidcount = coursesEntity.getFreeAndPadidCourseCount(ApplicationUtil.userId);
                        }
                    }
                    if (courseID > 0 || courseID == -1) {
                        listDBElemnt = bookmarksEntity.getUnreadBookmarkList(courseID);
                    }
                    printLog.trace("Size of bookmark list", listDBElemnt.size() + "");
                    listDBElemnt.size();
                    // Hands over to the view's thread, where createBookmarkListView reads
                    // listDBElemnt.
                    progressHandler.sendEmptyMessage(0);
                } catch (Exception e) {
                    ErrorLogger.logException(e);
                }
            }
        });
        thread.start();
    }

    @Override
    public void onPause() {
        // Cancels any pending delayed navigation so it cannot fire after the screen is left.
        if (navigationalHandler != null) {
            navigationalHandler.removeCallbacks(runnable);
        }
        super.onPause();
        // Closes an open selection so it does not stay active in the shared
        // ApplicationUtil.actionMode while the screen is paused.
        if (actionMode != null) {
            actionMode.finish();
            ApplicationUtil.actionMode = null;
        }
        try {
            // unregisterReceiver throws IllegalArgumentException when the receiver is not
            // registered; the catch only logs it.
            getActivity().unregisterReceiver(broadcastReceiver);
        } catch (Exception e) {
            ErrorLogger.logException(e);
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        checkToolbarSearchViewSwitcher();
        hideSoftKeyBoard();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        checkToolbarSearchViewSwitcher();
        hideSoftKeyBoard();
    }

    /**
     * Turns raw touches on the RecyclerView into tap and long-press callbacks carrying the adapter
     * position of the row under the finger.
     */
    public class RecyclerTouchListener implements RecyclerView.OnItemTouchListener {

        private ClickListener clicklistener;
        private GestureDetector gestureDetector;

        public RecyclerTouchListener(Context context, final RecyclerView recycleView, final ClickListener clicklistener) {

            this.clicklistener = clicklistener;
            gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
                @Override
                public boolean onSingleTapUp(MotionEvent e) {
                    return true;
                }

                @Override
                public void onLongPress(MotionEvent e) {
                    // Finds the row under the press point; a press between rows yields null and no
                    // callback.
                    View child = recycleView.findChildViewUnder(e.getX(), e.getY());
                    if (child != null && clicklistener != null) {
                        clicklistener.onLongClick(child, recycleView.getChildAdapterPosition(child));
                    }
                }
            });
        }

        @Override
        public boolean onInterceptTouchEvent(RecyclerView rv, MotionEvent e) {

            View child = rv.findChildViewUnder(e.getX(), e.getY());
            // Every event goes through the detector and a click is reported when it returns true
            // over a row; returning false never intercepts, so the RecyclerView and its rows still
            // receive every event.
            if (child != null && clicklistener != null && gestureDetector.onTouchEvent(e)) {
                clicklistener.onClick(child, rv.getChildAdapterPosition(child));
            }
            return false;
        }

        @Override
        public void onTouchEvent(RecyclerView rv, MotionEvent e) {
        }

        @Override
        public void onRequestDisallowInterceptTouchEvent(boolean disallowIntercept) {
        }
    }

    /**
     * Opens a bookmark passed by the caller with the same steps as a row tap, except that it hides
     * the keyboard first and sends an empty "brdStr" instead of the topic name; context must be an
     * Activity for the cast.
     */
    public void onTouchClickBookmark(String message, View view, BookMarkListDto item, String bookid, final int position) {
        ApplicationUtil.hideSoftKeyboard((Activity) context);
        printLog.trace("TalbevelDiscussionsUIActivity", "messageMeLnr no messgae selected yet--");
        Bundle parameters = new Bundle();
        parameters.putString("topicIdString", item.getTopic_server_id());
        parameters.putString("courserIdString", item.getCourse_server_id());
        parameters.putString("brdStrCourseName", item.getFull_name());
        parameters.putString("brdStr", "");
        parameters.putString("fromLinkActivity", "topicLink");
        if (item.getBlock_unique_id() != null) {
            parameters.putString("blockId", item.getBlock_unique_id());
        }
        BookmarksEntity bookmarksEntity = new BookmarksEntity(item.getTopic_server_id(), item.getCourse_server_id());
        try {
            bookmarksEntity.markBookmarkRead(bookid);
        } catch (Exception e) {
            ErrorLogger.logException(e);
        }
        updateBookmarkStatus(bookid);
        ApplicationUtil.openTeacherStudentNavigationFragmentFinish(context, "TalbevelTopicContentActivity", parameters);
    }

    /**
     * Receives the view under the touch and its adapter position, which can be
     * RecyclerView.NO_POSITION (-1) while the adapter is changing.
     */
    public interface ClickListener {

        void onClick(View view, int position);

        void onLongClick(View view, int position);
    }

    @Override
    public void onUserLeaveHint() {
        super.onUserLeaveHint();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    private BroadcastReceiver broadcastReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(final Context context, final Intent intent) {
            try {
                if (intent.getAction().equals("com.refresh.bookmark")) {
                    ApplicationUtil.messageMeCounter = 0;
                    if (totalmessageDeletedList != null) {
                        totalmessageDeletedList.clear();
                    }
                    if (messageDeletedList != null) {
                        messageDeletedList.clear();
                    }
                    Toast.makeText(context, getString(R.string.BOOKMARK_SUCCESSFULLY_DELETED), Toast.LENGTH_SHORT).show();
                    selectedCourseId = courseID > 0 ? courseID : -1;
                    loadBookMarkListFromDB(selectedCourseId);
                }
            } catch (Exception e) {
                ErrorLogger.logException(e);
            }
        }
    };

    /**
     * Asks for confirmation and then deletes the bookmarks
     * selected in the contextual action mode.
     */
    private void deleteSelectionBookmark(Context context, ArrayList<BookMarkListDto> listDBElement, BookmarkListAdapter listAdapter, String fromActivity) {

        // Positions are read before the dialog opens; the adapter must still hold them, which is
        // why onDestroyActionMode skips clearing the selection after a delete.
        final List<Integer> selectedItemPositions = listAdapter.getSelectedPositions();

        if (fromActivity.equals("bookmark")) {
            AlertDialog.Builder alert = new AlertDialog.Builder(context);
            // Message is the delete text, the number of checked rows and the bookmark text joined
            // by spaces, for example three checked rows put 3 between the two texts.
            StringBuilder MessageDialog = new StringBuilder(context.getString(R.string.delete_txt)).append(" ")
                    .append(listAdapter.checkedPositions.size()).append(" ").append(context.getString(R.string.bookmark_txt));

            alert.setMessage(MessageDialog.toString())
                    .setCancelable(false)
                    .setNegativeButton(R.string.negativebtn_surveyActi, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(final DialogInterface dialog, final int which) {
                            // Cancel keeps every row, clears the selection and resets the delete
                            // flag and the global action mode.
                            ApplicationUtil.selectedMessageFlag = true;
                            ApplicationUtil.actionMode = null;
                            actionModeButtonClicked = false;
                            listAdapter.clearSelection();
                        }
                    })
                    .setPositiveButton(R.string.positivebtn_surveyActi, new DialogInterface.OnClickListener() {
                        public void onClick(final DialogInterface dialog, final int id) {
                            if (fromActivity.equals("bookmark")) {
                                ApplicationUtil.actionMode = null;
                                // Nothing is deleted when the list is empty or its first position
                                // is -1.
                                if (selectedItemPositions != null && selectedItemPositions.size() > 0 && selectedItemPositions.get(0) != -1) {
                                    // Walking from the last position to the first keeps the
                                    // remaining indices valid when the positions are ascending,
                                    // because removing an item shifts only the items after it.
                                    for (int i = (selectedItemPositions.size() - 1); i >= 0; i--) {
                                        int pos = selectedItemPositions.get(i);
                                        // The id is read before removal: listDBElement and
                                        // listAdapter.items are the same list here, so after
                                        // remove(pos) that index holds a different row.
                                        String bookid = listDBElement.get(pos).getBookmarkId();
                                        listAdapter.items.remove(pos);
                                        listAdapter.notifyItemRemoved(pos);
                                        // Deletes the bookmark by id, then recomputes the unread
                                        // count after each removed row; failures are logged and
                                        // the loop continues.
                                        BookmarksEntity bookmarksEntity = new BookmarksEntity(bookid, "");
                                        try {
                                            bookmarksEntity.deleteBookmark();
                                        } catch (Exception e) {
                                            e.printStackTrace();
                                            ApplicationUtil.loggerInfo(e);
                                        }
                                        BookmarksEntity bookmarkDBEntity = new BookmarksEntity();
                                        try {
                                            bookmarkDBEntity.getUnreadBookmarkCount(context);
                                        } catch (Exception e) {

                                        }
                                    }
                                }
                                actionModeButtonClicked = false;
                                ApplicationUtil.selectedMessageFlag = false;
                                listAdapter.clearSelection();
                            }
                        }
                    });
            alert.show();
        }
    }

    /**
     * Flips one row in the adapter's checkedPositions and redraws it, then titles the action mode
     * with the count or finishes it when the count reaches zero. Example: rows 1 and 4 selected,
     * toggling 4 leaves the title showing 1, and toggling 1 then finishes the mode. actionMode
     * must already be set, which onCreateActionMode does before the first toggle.
     */
    private void myToggleSelection(int idx) {

        SparseBooleanArray checkedPositions = mListAdapter.checkedPositions;
        if (checkedPositions.get(idx, false)) {
            checkedPositions.delete(idx);
        } else {
            checkedPositions.put(idx, true);
        }
        mListAdapter.notifyItemChanged(idx);

        String selectedCount = ApplicationUtil.getStringFormat(context, R.string.selected_count, new String[]{String.valueOf(mListAdapter.checkedPositions.size())});
        if (mListAdapter.checkedPositions.size() == 0) {
            actionMode.finish();
            ApplicationUtil.actionMode = null;
        } else {
            actionMode.setTitle(selectedCount);
        }
    }

}
