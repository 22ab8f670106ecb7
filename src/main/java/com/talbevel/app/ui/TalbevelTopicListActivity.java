/*
 * Shows the topics of one course, or recent topics across courses, as cards in a RecyclerView,
 * each with a completion pie, a time slot and a last-read note. onCreateView reads the argument
 * bundle, or a pending bundle held by ApplicationUtil, builds two handlers and starts
 * loadTopicList. That worker thread fills topicList, runs the access check in checkCourseExit and
 * loads course details, then posts a message to progressHandler, which either builds the list
 * through createTopicListView or shows a dialog that leaves the screen. The local broadcast
 * "com.topic.screen" reloads the data; the adapter sends it once with a "showcase" extra to start
 * the help overlay. The mode in topicRefrenceLinkValue decides what a row tap does: pick a topic
 * reference, open notes, open a block reference, open topic content, or show the lock message.
 */
package com.talbevel.app.ui;

import android.animation.ValueAnimator;
import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.AlertDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.ViewSwitcher;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import broadcast.LocalBroadcastHelper;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.talbevel.app.R;
import com.talbevel.app.animation.CustomAnimatedButton;
import com.talbevel.app.animation.CustomAnimatedImageButton;
import com.talbevel.app.animation.CustomAnimatedRelativeLayout;
import com.talbevel.app.animation.CustomAnimatedTextView;
import com.talbevel.app.animation.PieChart;
import com.talbevel.app.animation.SimpleAlphaAnimatedTextView;
import com.talbevel.app.bean.CourseListDTO;
import com.talbevel.app.bean.TopicListDTO;
import com.talbevel.app.customui.CommonWebView;
import com.talbevel.app.entities.CourseEntity;
import com.talbevel.app.entities.CoursesEntity;
import com.talbevel.app.sync.interfaces.ISyncWorkerService;
import com.talbevel.app.sync.interfaces.ISyncWorkerSubscriber;
import com.talbevel.app.sync.syncmanager.SyncEventManager;
import com.talbevel.app.uilib.ListDivider;
import com.talbevel.app.uilib.TalbevelChatRoomListActivity;
import com.talbevel.app.uilib.TalbevelDirectionHelpImplActivity;
import com.talbevel.app.uilib.TalbevelLauncherForumDiscussionListActivity;
import com.talbevel.app.uilib.TalbevelModuleSearchImplActivity;
import com.talbevel.app.uilib.TalbevelNewEventCalendar;
import com.talbevel.app.uilib.TalbevelParticipantListActivity;
import com.talbevel.app.util.ApplicationConstantBase;
import com.talbevel.app.util.ApplicationUtil;

import java.util.ArrayList;
import java.util.List;

import web.WebViewHelper;

public class TalbevelTopicListActivity extends TalbevelModuleSearchImplActivity implements
        ISyncWorkerSubscriber {

    /**
     * Showcase key passed to enableShowCaseHelp in showCase, so the help overlay for this screen
     * is tracked under this id.
     */
    public static final String showcase_topiclist_ID = "topiclist";
    /**
     * Set in onAttach and null before it; used for resources, database entities, dialogs and
     * activity logs.
     */
    private Context context;
    /**
     * Holds the "parameters" bundle from the arguments, or the whole arguments bundle when that
     * key is missing; onCreateView may replace it with ApplicationUtil's pending bundle. In
     * topicLink mode the insert button writes the reference into it under "string_key" and hands
     * it back.
     */
    private Bundle bundle;
    /**
     * The host cast in onAttach; a host that does not implement GetSelected makes that cast throw
     * ClassCastException. onResume reports index 4 through it.
     */
    TalbevelDirectionHelpImplActivity.GetSelected getSelected;
    /**
     * Assigned only in createTopicListView, so it stays null until the first list build;
     * loadTopicCompletion checks for null before it notifies the adapter.
     */
    private RecyclerView mRecyclerView;
    /**
     * Read from the "fromActivty" key; the value "course" selects the topics of courseIdString,
     * and any other value selects the recent topics of all courses.
     */
    private String usedActivtyName;
    String fragmentName;
    /**
     * Obtained in onResume and null before the first resume; used to unregister in onPause and to
     * send in updateCourseInformation and in the adapter, which checks for null first.
     */
    LocalBroadcastManager localBroadcastManager;
    /**
     * Course server id, read from the bundle key spelled "courserIdString"; used in every query
     * and every bundle sent on from this screen.
     */
    private String courseIdString;
    private String courseName;
    /**
     * Back-stack name taken from the bundle under the R.string.PREVIOUSFRAGMENTNAME key; the
     * insert button pops to it with flag 1 (POP_BACK_STACK_INCLUSIVE), which also removes that
     * entry.
     */
    private String previousFragment;
    /**
     * Replaced as a whole by setTopicList, from worker threads and from the main thread; the
     * adapter reads the current list on every count and bind, so a swap followed by
     * notifyDataSetChanged shows the new rows.
     */
    private List<TopicListDTO> topicList = new ArrayList<>();
    /**
     * Reference string built by the insert button from the selected topic id and name.
     */
    private String topicRefreance;
    /**
     * Mode read from "refrenceLinkActivty": "topicLink" picks a topic, "notesLink" and "blockLink"
     * pick the target of a row tap, and null gives normal browsing.
     */
    private String topicRefrenceLinkValue;
    /**
     * Id of the topic chosen by radio button in topicLink mode; a null or empty value makes the
     * insert button show an alert instead of returning.
     */
    private String topicRefrenceServerId;
    private String topicRefrenceName;
    /**
     * Radio button checked most recently; the adapter unchecks it when another row is checked, so
     * only one row stays selected even though the buttons sit in different rows.
     */
    private RadioButton lastChecked = null;
    /**
     * Emptied in onDestroy when it is non-null.
     */
    private CustomAnimatedRelativeLayout searchtoplayout;
    /**
     * Its presence in the bundle selects the short bundle format in onCreateView; a non-empty
     * value turns on the database access check in checkCourseExit.
     */
    private String activityType;
    boolean quizPopup = false;
    private CustomAnimatedButton insertLayout;
    /**
     * Course-level completion percentage, set from the database in loadTopicCompletion or from
     * courseData[1] in progressHandler, and passed on as the string "topicCompletion".
     */
    private int totalCompletion;
    private String color = "";
    /**
     * Course record loaded by loadTopicList; progressHandler takes the course name, teacher and
     * course data from it when every field it checks is non-null.
     */
    private CourseListDTO courseList;
    /**
     * When true, displayTopicContentList takes the course name and id from the tapped topic
     * instead of from this screen, since recent topics can come from several courses.
     */
    private boolean isRecentActivity = false;
    private SimpleAlphaAnimatedTextView topHeaderText;
    /**
     * Created in onCreateView on the main thread; it receives the loadTopicList result and updates
     * the views.
     */
    private Handler progressHandler;
    /**
     * Gets message 0 when a load fails; its callback returns false and takes no further action.
     */
    private Handler errorhandler;
    /**
     * When it has exactly two entries, index 1 is parsed as the course completion percentage in
     * progressHandler.
     */
    private String[] courseData;
    /**
     * Stops repeated row taps from opening topic content more than once; set on the first tap,
     * cleared in onResume and when the "TopicListMain" help dialog closes.
     */
    private boolean isTopicButtonTap = false;
    View viewDivider;
    private LinearLayout bottomLayout;
    /**
     * Position last passed to displayTopicContentList, saved in onSaveInstanceState under
     * "clickedPosition".
     */
    private int clickedViewPosition = -1;
    /**
     * True only when createTopicListView opens a single topic by itself; forwarded as
     * "navigateCourse", and it also adds previousFragment to the content bundle.
     */
    private boolean navigationCourse = false;
    /**
     * Teacher text; when it and courseData are both present, loadTopicList skips reading them from
     * the database.
     */
    private String teachersData;
    /**
     * Ensures the adapter sends the showcase broadcast only once per instance, even though the
     * first row is bound again on each list rebuild.
     */
    private boolean showcaseBroadcastSent = false;

    //observer for LocalBroadcast
    private BroadcastReceiver broadcastReceiver = new BroadcastReceiver() {
        // Reacts to "com.topic.screen" by reloading the data, and starts the help overlay when the
        // intent carries the "showcase" extra.
        @Override
        public void onReceive(Context context, Intent intent) {
            try {
                if (intent.getAction().equals("com.topic.screen")) {
                    printLog.log("topic list usedActivtyName", "" + usedActivtyName);
                    // For "course" only completion and topics are reloaded and the adapter is
                    // notified; other sources go through loadTopicList, whose message to
                    // progressHandler rebuilds the whole view.
                    if (usedActivtyName.equals("course")) {
                        loadTopicCompletion(true);
                    } else {
                        loadTopicList(usedActivtyName);
                    }

                    // Only the adapter's first bind adds this extra, so a plain refresh broadcast
                    // does not reopen the help overlay.
                    if ((intent.getExtras() != null)
                            && (intent.getExtras().containsKey("showcase"))) {
                        showCase();
                    }
                }
            } catch (Exception e) {
                // Any exception during the reload or the showcase is logged, and the broadcast is
                // otherwise ignored.
                ApplicationUtil.loggerInfo(e);
            }
        }
    };

    /**
     * Static accessors taking the instance as msrc read and write private fields for the inner
     * classes, listeners and worker threads; each one just returns or assigns the field it names.
     */
    public static Bundle getBundle3(TalbevelTopicListActivity msrc) {
        return msrc.bundle;
    }

    public static String getColor2(TalbevelTopicListActivity msrc) {
        return msrc.color;
    }

    public static Context getContext(TalbevelTopicListActivity msrc) {
        return msrc.context;
    }

    public static String[] getCourseData2(TalbevelTopicListActivity msrc) {
        return msrc.courseData;
    }

    public static String getCourseIdString(TalbevelTopicListActivity msrc) {
        return msrc.courseIdString;
    }

    public static CourseListDTO getCourseList(TalbevelTopicListActivity msrc) {
        return msrc.courseList;
    }

    public static String getCourseName2(TalbevelTopicListActivity msrc) {
        return msrc.courseName;
    }

    public static Handler getErrorHandler(TalbevelTopicListActivity msrc) {
        return msrc.errorhandler;
    }

    public static CustomAnimatedButton getInsertLayout(TalbevelTopicListActivity msrc) {
        return msrc.insertLayout;
    }

    public static boolean isRecentActivity(TalbevelTopicListActivity msrc) {
        return msrc.isRecentActivity;
    }

    public static boolean isTopicButtonTap(TalbevelTopicListActivity msrc) {
        return msrc.isTopicButtonTap;
    }

    public static RadioButton getLastChecked(TalbevelTopicListActivity msrc) {
        return msrc.lastChecked;
    }

    public static String getPreviousFragment(TalbevelTopicListActivity msrc) {
        return msrc.previousFragment;
    }

    public static Handler getProgressHandler(TalbevelTopicListActivity msrc) {
        return msrc.progressHandler;
    }

    public static String getTeachersData(TalbevelTopicListActivity msrc) {
        return msrc.teachersData;
    }

    public static SimpleAlphaAnimatedTextView getTopHeaderText(
            TalbevelTopicListActivity msrc) {
        return msrc.topHeaderText;
    }

    public static List<TopicListDTO> getTopicList(TalbevelTopicListActivity msrc) {
        return msrc.topicList;
    }

    public static String getTopicRefreance(TalbevelTopicListActivity msrc) {
        return msrc.topicRefreance;
    }

    public static String getTopicRefrenceLinkValue(TalbevelTopicListActivity msrc) {
        return msrc.topicRefrenceLinkValue;
    }

    public static String getTopicRefrenceName(TalbevelTopicListActivity msrc) {
        return msrc.topicRefrenceName;
    }

    public static String getTopicRefrenceServerId(
            TalbevelTopicListActivity msrc) {
        return msrc.topicRefrenceServerId;
    }

    /**
     * Returns 1 when the screen may show the course and 0 when it may not. With no activityType
     * (null or empty) the check is skipped and 1 is returned; with an activityType but a null
     * course id the result is 0. For example, activityType set, course "42" and a query count of 3
     * gives 1.
     */
    private int checkCourseExit(String course_server_id, Context context2) {
        int count = 1;
        if (activityType != null && !activityType.equalsIgnoreCase("")) {
            count = 0;
            long currentUnixTime = ApplicationUtil.getCurrentUnixTime();

            if (course_server_id != null) {
                String courseCompletion = null;
                // Both queries count course rows joined to the current user's course_user row
                // whose update_time is non-zero and earlier than now; this branch leaves out the
                // cu.visible_status > 0 condition that the other branch adds.
                if (ApplicationConstantBase.BUILD_CONFIG == 1 && ApplicationUtil.checkApplicationPackage(context2)) {
                    courseCompletion = "SELECT count(*) FROM course c JOIN course_user cu ON (c.course_server_id = cu.course_server_id AND cu.user_id = '"
                            + ApplicationUtil.userId
                            + "') WHERE (c.course_server_id ='"
                            + course_server_id
                            + "' AND c.update_time !='0'"
                            + " and c.update_time<'"
                            + currentUnixTime
                            + "') ";
                } else {
                    courseCompletion = "SELECT count(*) FROM course c JOIN course_user cu ON (c.course_server_id = cu.course_server_id AND cu.user_id = '"
                            + ApplicationUtil.userId
                            + "') WHERE (c.course_server_id ='"
                            + course_server_id
                            + "' AND c.update_time !='0'"
                            + " and c.update_time<'"
                            + currentUnixTime
                            + "' and cu.visible_status > 0) ";
                }
                // Runs on the loadTopicList worker thread, so the database read stays off the main
                // thread.
                count = ApplicationUtil.getInstance().getCountDataFromQuery(courseCompletion, context2);
            }
            // Turns any positive count into 1 so progressHandler only has to test for a value
            // greater than 0.
            if (count > 0) {
                count = 1;
            } else {
                count = 0;
            }
        }
        return count;
    }

    public static int getTotalCompletion(TalbevelTopicListActivity msrc) {
        return msrc.totalCompletion;
    }

    public static String getUsedActivtyName(TalbevelTopicListActivity msrc) {
        return msrc.usedActivtyName;
    }

    public static void setCourseData(TalbevelTopicListActivity msrc, String[] courseData) {
        msrc.courseData = courseData;
    }

    public static void setCourseList(TalbevelTopicListActivity msrc,
                                     CourseListDTO courseList) {
        msrc.courseList = courseList;
    }

    public static void setCourseName(TalbevelTopicListActivity msrc,
                                     String courseName) {
        msrc.courseName = courseName;
    }

    public static void setTopicButtonTap(TalbevelTopicListActivity msrc) {
        msrc.isTopicButtonTap = true;
    }

    public static void setLastChecked(TalbevelTopicListActivity msrc,
                                      RadioButton lastChecked) {
        msrc.lastChecked = lastChecked;
    }

    public static void setTeachersData(TalbevelTopicListActivity msrc,
                                       String teachersData) {
        msrc.teachersData = teachersData;
    }


    /**
     * Loads on a worker thread and replaces totalCompletion (when isProgressCalled); topicList is
     * swapped on the main thread and the adapter is notified.
     * It posts nothing to progressHandler, so an existing view is not rebuilt by this call. A
     * failure sends an empty message 0 to errorhandler.
     */
    private void loadTopicCompletion(final boolean isProgressCalled) {
        try {
            Thread thread = new Thread(new Runnable() {
                public void run() {
                    try {
                        CourseEntity courseEntity = new CourseEntity(
                                getContext(TalbevelTopicListActivity.this));
                        // Course-level progress is recomputed only on request; the topic list
                        // below is re-read on every call.
                        if (isProgressCalled) {
                            setTotalCompletion(TalbevelTopicListActivity.this,
                                    courseEntity
                                            .drawTopicProgressFromDb(getCourseIdString(TalbevelTopicListActivity.this)));
                        }
                        // Topic rows are read on the worker thread, and the field is swapped on
                        // the main thread so the adapter never sees the list change during a
                        // layout pass.
                        final List topics = courseEntity
                                .getTopicFullListFromDb(getCourseIdString(TalbevelTopicListActivity.this));
                        new Handler(Looper.getMainLooper()).post(new Runnable() {
                            public void run() {
                                setTopicList(TalbevelTopicListActivity.this, topics);
                                // The adapter exists only after createTopicListView has run with a
                                // non-empty list, so before that the data is stored without a
                                // redraw.
                                if (mRecyclerView != null && mRecyclerView.getAdapter() != null) {
                                    mRecyclerView.getAdapter().notifyDataSetChanged();
                                }
                            }
                        });
                    } catch (Exception e) {
                        printLog.logException(e);
                        // Failures inside the thread are logged and reported to errorhandler as
                        // message 0.
                        getErrorHandler(TalbevelTopicListActivity.this).sendEmptyMessage(0);
                    }
                }
            });
            thread.start();
        } catch (Exception e) {
            printLog.logException(e);
            // Reached only if creating or starting the thread fails; the same error message is
            // sent.
            errorhandler.sendEmptyMessage(0);
        }

    }

    public static void setTopicList(TalbevelTopicListActivity msrc, List topicList) {
        msrc.topicList = topicList;
    }

    public static void setTopicRefreance(TalbevelTopicListActivity msrc,
                                         String topicRefreance) {
        msrc.topicRefreance = topicRefreance;
    }

    /**
     * use to create instance of fragment
     */
    public static TalbevelTopicListActivity newInstance(String fragmentName,
                                                      Bundle parameters) {
        // Wraps the caller's parameters under "parameters" next to the screen name; onCreate
        // unpacks them, or uses the whole arguments bundle if the inner bundle is missing.
        TalbevelTopicListActivity f = new TalbevelTopicListActivity();
        Bundle bdl = new Bundle();
        bdl.putString("fragmentname", fragmentName);
        bdl.putBundle("parameters", parameters);
        f.setArguments(bdl);
        return f;
    }

    public static void setTopicRefrenceName(TalbevelTopicListActivity msrc,
                                            String topicRefrenceName) {
        msrc.topicRefrenceName = topicRefrenceName;
    }

    public static void setTopicRefrenceServerId(TalbevelTopicListActivity msrc,
                                                String topicRefrenceServerId) {
        msrc.topicRefrenceServerId = topicRefrenceServerId;
    }

    public static void setTotalCompletion(TalbevelTopicListActivity msrc,
                                          int totalCompletion) {
        msrc.totalCompletion = totalCompletion;
    }

    public static int checkCourseExitOf(TalbevelTopicListActivity msrc,
                                        String course_server_id, Context context) {
        // Static entry to the private access check, called from the loadTopicList worker thread.
        return msrc.checkCourseExit(course_server_id, context);
    }

    public static void startTopicCompletion(TalbevelTopicListActivity msrc) {
        // Static entry that reloads completion and topics and refreshes the existing adapter.
        msrc.loadTopicCompletion(true);
    }

    /**
     * Points the help overlay at the heading of the first laid-out row. Precondition: the
     * RecyclerView has at least one child, and it holds card_view and switcher views; any
     * exception here ends in the broadcast receiver's catch.
     */
    private void showCase() {
        View switcherView = mRecyclerView.getChildAt(0).findViewById(R.id.card_view).findViewById(R.id.switcher);
        ArrayList<View> viewlist = new ArrayList<>();
        viewlist.add(switcherView.findViewById(R.id.topicHeadig));
        enableShowCaseHelp(viewlist, showcase_topiclist_ID);
    }

    /**
     * Builds an animator that sets the view's layout height on every frame; for example,
     * slideAnimator(0, 200, v) grows v from 0 to 200 pixels. The caller has to start it.
     */
    @SuppressLint("NewApi")
    private ValueAnimator slideAnimator(int start, int end, final View summary) {

        ValueAnimator animator = ValueAnimator.ofInt(start, end);

        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator valueAnimator) {
                //Update Height
                int value = (Integer) valueAnimator.getAnimatedValue();

                ViewGroup.LayoutParams layoutParams = summary
                        .getLayoutParams();
                layoutParams.height = value;
                summary.setLayoutParams(layoutParams);
            }
        });
        return animator;
    }

    /**
     * Decides which bars are visible and builds the RecyclerView. Called from progressHandler each
     * time a load says the course may be shown, so it has to cope with running several times on
     * the same view.
     */
    public void createTopicListView(View view) {

        try {
            // The list is built unless the list holds exactly one topic and no link mode is set;
            // that case goes to the branch that may open the topic directly.
            if (topicList == null || topicList.isEmpty()
                    || topicList.size() != 1 || topicRefrenceLinkValue != null) {
                navigationCourse = false;
                // In topicLink mode an empty list hides the insert button and shows the bottom
                // bar; a non-empty or null list shows the insert button instead.
                if (topicRefrenceLinkValue != null
                        && topicRefrenceLinkValue.equalsIgnoreCase("topicLink")) {
                    if (topicList != null && topicList.size() == 0) {
                        insertLayout.setVisibility(View.GONE);
                        bottomLayout.setVisibility(View.VISIBLE);
                        viewDivider.setVisibility(View.VISIBLE);
                    } else {
                        insertLayout.setVisibility(View.VISIBLE);
                        bottomLayout.setVisibility(View.GONE);
                        viewDivider.setVisibility(View.GONE);
                    }

                } else {
                    // In normal mode the bottom bar and divider show only with two or more topics;
                    // with zero or one they become INVISIBLE, which keeps their space in the
                    // layout.
                    if (topicList != null && topicList.size() > 1) {
                        bottomLayout.setVisibility(View.VISIBLE);
                        insertLayout.setVisibility(View.GONE);
                        viewDivider.setVisibility(View.VISIBLE);
                    } else {
                        bottomLayout.setVisibility(View.INVISIBLE);
                        insertLayout.setVisibility(View.INVISIBLE);
                        viewDivider.setVisibility(View.INVISIBLE);
                    }
                }

                // use a linear layout manager
                printLog.log("topic list data ", "topic list createtopic list callled");
                // Use this setting to improve performance if you know that changes
                // in content do not change the layout size of the RecyclerView
                mRecyclerView = (RecyclerView) view.findViewById(R.id.recycler_view);
                // Content changes do not resize the RecyclerView, so it can skip relayout of
                // itself when items change.
                mRecyclerView.setHasFixedSize(true);
                RecyclerView.LayoutManager mLayoutManager = null;

                // A new layout manager is set on each build, since this method runs again after
                // every reload.
                mLayoutManager = new LinearLayoutManager(getActivity());
                mRecyclerView.setLayoutManager(mLayoutManager);

                CustomAnimatedTextView listEmptyTextView = (CustomAnimatedTextView) view.findViewById(R.id.empty);
                if (topicList == null || topicList.isEmpty()) {
                    mRecyclerView.setVisibility(View.GONE);
                    listEmptyTextView.setVisibility(View.VISIBLE);
                    // An insert button that is showing over an empty list is dimmed to half
                    // opacity and made unclickable, because there is nothing to select.
                    if (insertLayout.getVisibility() == View.VISIBLE) {
                        insertLayout.setClickable(false);
                        insertLayout.setAlpha(.5f);
                    }

                    listEmptyTextView.setText(getString(R.string.no_more_topic_data));
                } else {
                    listEmptyTextView.setVisibility(View.GONE);
                    // A new adapter is attached on each build, and it reads topicList through the
                    // static accessor.
                    RecyclerView.Adapter mAdapter = new CardAdapter();
                    // The RecyclerView survives rebuilds, so the divider is added only once;
                    // otherwise each reload would stack another divider.
                    if (mRecyclerView.getItemDecorationCount() == 0) {
                        mRecyclerView.addItemDecoration(new ListDivider(context));
                    }
                    mRecyclerView.setAdapter(mAdapter);
                }
            /*
            fetching topic from course
             */
                if (usedActivtyName.equals("course")) {
                    loadTopicCompletion(true);
                }
            } else {
                // A single topic opens at once only when its lock status is "true" and its lock
                // module is "topic"; the bars are hidden because no list is shown. A single topic
                // that fails this test leaves the view as it is.
                if (topicList.get(0).getTopicLockStatus() != null
                        && topicList.get(0).getTopicLockStatus().equalsIgnoreCase("true")
                        && topicList.get(0).getTopicLockModuleName() != null
                        && !topicList.get(0).getTopicLockModuleName().equals("")
                        && topicList.get(0).getTopicLockModuleName().equalsIgnoreCase("topic")
                        && topicList.size() == 1) {
                    insertLayout.setVisibility(View.GONE);
                    bottomLayout.setVisibility(View.GONE);
                    viewDivider.setVisibility(View.GONE);
                    navigationCourse = true;
                    displayTopicContentList(0, topicList.get(0).getName(), topicList.get(0).getStarttime(), topicList.get(0).getEndtime());
                }
            }
        } catch (Exception e) {
            // Errors in the view build are logged and the screen stays as far as it got.
            ApplicationUtil.loggerInfo(e);
        }

    }

    /**
     * Called when a help overlay closes. For "TopicListMain" the tap guard is cleared first so the
     * simulated click on model can open the topic; assignment and quiz overlays just click the
     * model; other names go to the parent class. A null view name or model does nothing.
     */
    @Override
    public void dismissDialogHelp(View view, String str, View model) {
        if (model != null && str != null) {
            if (str.equalsIgnoreCase("TopicListMain")) {
                isTopicButtonTap = false;
                model.performClick();
            } else if (str.equalsIgnoreCase("AssignmentMainlayout") || str.equalsIgnoreCase("QuizMainlayout")) {
                model.performClick();
            } else {
                super.dismissDialogHelp(view, str, model);
            }
        }
    }

    /**
     * Opens the content screen for the topic at position, which must be a valid index into
     * topicList. refences is the topic name shown in the breadcrumb; startTime and endTime are
     * passed through unchanged.
     */
    public void displayTopicContentList(int position, String refences, String startTime, String endTime) {
        clickedViewPosition = position;

        Bundle bnd_lndScrTpc = new Bundle();
        bnd_lndScrTpc.putBoolean("fromTopicList", true);
        bnd_lndScrTpc.putString("topicIdString", topicList.get(position).getTopicId());
        bnd_lndScrTpc.putString("brdStrTopicName", refences);
        // Completion values travel as strings; for example, a totalCompletion of 75 becomes "75".
        bnd_lndScrTpc.putString("topicCompletion", totalCompletion + "");
        bnd_lndScrTpc.putString("color", color);
        bnd_lndScrTpc.putString("currentTopicCompletion", topicList.get(position).getCompletion());
        bnd_lndScrTpc.putString("topicStartTime", startTime);
        bnd_lndScrTpc.putString("topicEndTime", endTime);
        bnd_lndScrTpc.putBoolean("isRecentActivity", isRecentActivity);
        bnd_lndScrTpc.putBoolean("navigateCourse", navigationCourse);
        // The back-stack name is forwarded only when the topic was opened without a list, so the
        // content screen receives the entry that came before this one.
        if (navigationCourse) {
            bnd_lndScrTpc.putString(context.getResources().getString(R.string.PREVIOUSFRAGMENTNAME), previousFragment);
        }
        // Recent topics can belong to different courses, so each topic supplies its own course
        // name and id.
        if (isRecentActivity) {
            bnd_lndScrTpc.putString("brdStrCourseName", topicList.get(position).getCourseName());
            bnd_lndScrTpc.putString("courserIdString", topicList.get(position).getCourseId());

        } else {
            bnd_lndScrTpc.putString("brdStrCourseName", courseName);
            bnd_lndScrTpc.putString("courserIdString", courseIdString);
        }
        ApplicationUtil
                .openClass(
                        TalbevelTopicContentActivity.newInstance(
                                TalbevelTopicContentActivity.class.getName(),
                                bnd_lndScrTpc), ((AppCompatActivity) getActivity()));
    }

    /**
     * Reloads the topics and course details on a new thread and always ends by posting one
     * message, to progressHandler on success or to errorhandler on failure. The parameter hides
     * the field of the same name; a null or non-"course" value loads the recent topics of all
     * courses.
     */
    public void loadTopicList(final String usedActivtyName) {
        printLog.log("", "loadtopic list called");
        Thread thread = new Thread() {
            public void run() {
                super.run();
                try {
                    Message msg = new Message();
                    CourseEntity courseEntity = new CourseEntity(getContext(TalbevelTopicListActivity.this));
                    if (usedActivtyName != null && usedActivtyName.equals("course")) {
                        setTopicList(TalbevelTopicListActivity.this, courseEntity.getTopicFullListFromDb(getCourseIdString(TalbevelTopicListActivity.this)));
                    } else {
                        setTopicList(TalbevelTopicListActivity.this, courseEntity.getAllCourseRecentTopics());
                    }
                    // The access result travels as a string under "checkCourseExitresult", and
                    // progressHandler parses it back with Integer.parseInt.
                    int resultCheckCourseExit = checkCourseExitOf(TalbevelTopicListActivity.this, getCourseIdString(TalbevelTopicListActivity.this),
                            getContext(TalbevelTopicListActivity.this));

                    Bundle bundle = new Bundle();
                    bundle.putString("checkCourseExitresult", String.valueOf(resultCheckCourseExit));
                    msg.setData(bundle);

                    try {
                        // Teacher and course data that came in the bundle are used as they are;
                        // otherwise the teacher and full name are read from the first matching
                        // course row and the completion data is recomputed.
                        if (getTeachersData(TalbevelTopicListActivity.this) != null && !getTeachersData(TalbevelTopicListActivity.this).trim().equalsIgnoreCase("")
                                && getCourseData2(TalbevelTopicListActivity.this) != null && getCourseData2(TalbevelTopicListActivity.this).length != 0) {
                            printLog.log("", "course detail is there no need to fetch from DB");
                        } else {
                            ArrayList<ArrayList<String>> details = ApplicationUtil.getInstance().uploadListFromDB("course",
                                    new String[]{"teacher", "full_name"}, "course_server_id ='"
                                            + getCourseIdString(TalbevelTopicListActivity.this) + "'", getContext(TalbevelTopicListActivity.this));
                            // With no matching course row the teacher and name stay as they were,
                            // but the completion data is still loaded below.
                            if (details != null && !details.isEmpty()) {
                                setTeachersData(TalbevelTopicListActivity.this, details.get(0).get(0));
                                setCourseName(TalbevelTopicListActivity.this, details.get(0).get(1));
                            }

                            CourseEntity courseEntityObj = new CourseEntity(getCourseIdString(TalbevelTopicListActivity.this));
                            setCourseData(TalbevelTopicListActivity.this, courseEntityObj.getCompletePercentage(getCourseIdString(TalbevelTopicListActivity.this)));
                        }
                        // The course record is always loaded, and progressHandler may take the
                        // name, teacher and completion from it.
                        setCourseList(TalbevelTopicListActivity.this,
                                CoursesEntity.getAllCoursesById(getContext(TalbevelTopicListActivity.this), getCourseIdString(TalbevelTopicListActivity.this)));
                    } catch (Exception e) {
                        e.printStackTrace();
                        ApplicationUtil.loggerInfo(e);
                    }
                    // Posting to the handler moves all view updates back to the main thread.
                    getProgressHandler(TalbevelTopicListActivity.this).sendMessage(msg);
                } catch (Exception e) {
                    printLog.logException(e);
                    // A failure in the topic load or access check skips progressHandler, so the
                    // list is not built.
                    getErrorHandler(TalbevelTopicListActivity.this).sendEmptyMessage(0);
                }
            }
        };
        thread.start();
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The instance is kept across configuration changes, so loaded fields such as topicList
        // and courseIdString stay set.
        setRetainInstance(true);
    }

    @Override
    public void onAttach(Context activity) {
        super.onAttach(activity);
        // Stored before onCreate and onCreateView run, since both of them use context.
        context = activity;
        getSelected = (TalbevelDirectionHelpImplActivity.GetSelected) activity;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without arguments, bundle stays null and onCreateView can only take values from
        // ApplicationUtil's pending bundle.
        if (getArguments() != null) {
            fragmentName = getArguments().getString("fragmentname");
            bundle = getArguments().getBundle("parameters");
            if (bundle == null) {
                bundle = getArguments();
            }
        }
        initContext(context);
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater,
                             ViewGroup viewGroup, Bundle savedInstanceState) {

        // Inflated without attaching, as the fragment manager adds the view itself.
        View view = layoutInflater.inflate(R.layout.topic_list, viewGroup,
                false);
        // Also registered in onResume and removed in onPause; the callbacks at the end of the
        // class take no action.
        SyncEventManager.getInstance().addWorkerSubscriber(this);
        bottomLayout = (LinearLayout) view.findViewById(R.id.bottom_layout);
        viewDivider = view.findViewById(R.id.viewDivider);
        insertLayout = (CustomAnimatedButton) view
                .findViewById(R.id.insertreferanceLink);
        insertLayout.setText(R.string.insert);
        try {
            // A set theme color string is parsed for the insert button; an invalid string makes
            // parseColor throw, and that is caught and logged, leaving the default background.
            if (!ApplicationConstantBase.APPLICATION_COLOR_THEME.isEmpty()) {
                insertLayout.setBackgroundColor(Color.parseColor(ApplicationConstantBase.APPLICATION_COLOR_THEME));
            } else {
                insertLayout
                        .setBackgroundColor(ApplicationUtil
                                .getApplicatioContext().getResources()
                                .getColor(R.color.dos_bkCelender));
            }
        } catch (Exception e) {
            ApplicationUtil.loggerInfo(e);
        }

        // A pending bundle left in ApplicationUtil by a link or source screen replaces the
        // arguments; it is cleared at once so that only one screen uses it.
        Bundle bundle2 = ApplicationUtil.getInstance().getBundleInfo();
        if (bundle2 != null && bundle2.containsKey("fromLinkActivity")) {
            bundle = bundle2;
            ApplicationUtil.getInstance().setBundleInfo(null);
        } else if (bundle2 != null && bundle2.containsKey("fromActivty")) {
            bundle = bundle2;
            ApplicationUtil.getInstance().setBundleInfo(null);
        }
        if (bundle != null) {
            // Bundles with "activityType" carry only the course id, the activity type and the
            // source; the other format carries the name, link mode, teacher, access dates and
            // recent flag.
            if (bundle.containsKey("activityType")) {

                courseIdString = bundle.getString("courserIdString");
                activityType = bundle.getString("activityType");
                usedActivtyName = bundle.getString("fromActivty");

            } else {
                courseIdString = bundle.getString("courserIdString");
                courseName = bundle.getString("courseName");
                topicRefrenceLinkValue = bundle
                        .getString("refrenceLinkActivty");
                teachersData = bundle.getString("teacherName");
                courseData = bundle.getStringArray("accessDate");
                usedActivtyName = bundle.getString("fromActivty");
                if (bundle.containsKey("isRecentActivity")) {
                    isRecentActivity = bundle.getBoolean("isRecentActivity");
                }
            }
            // Read in both formats, and used for the back-stack pop and for forwarding to the
            // screens opened from here.
            previousFragment = bundle.getString(context.getResources().getString(R.string.PREVIOUSFRAGMENTNAME));
        }
        // The insert button shows only in topicLink mode; createTopicListView sets its final
        // visibility later.
        if (topicRefrenceLinkValue != null
                && topicRefrenceLinkValue.equalsIgnoreCase("topicLink")) {

            insertLayout.setVisibility(View.VISIBLE);
        }
        try {
            // Built with the callback constructor on the main thread, so it handles messages on
            // the main looper even when a worker thread sends them.
            progressHandler = new Handler(new Handler.Callback() {
                @Override
                public boolean handleMessage(Message msg) {

                    if (null != msg) {
                        Bundle bundle = msg.getData();
                        if (null != bundle) {
                            // A positive result builds the list in the inflated view; zero shows a
                            // non-cancelable dialog whose OK button pops the back stack.
                            int result = Integer.parseInt((bundle.getString("checkCourseExitresult")));
                            if (result > 0) {
                                createTopicListView(view);
                            } else {

                                showAlertDialog(
                                        getContext(TalbevelTopicListActivity.this), getResources()
                                                .getString(R.string.msg_subscribe_course));
                            }
                        }
                    }
                    // A course full name from the database replaces the name passed in the bundle.
                    if (getCourseList(TalbevelTopicListActivity.this) != null
                            && getCourseList(TalbevelTopicListActivity.this)
                            .getCourseFullName() != null) {
                        setCourseName(TalbevelTopicListActivity.this,
                                getCourseList(TalbevelTopicListActivity.this)
                                        .getCourseFullName());
                    }
                    if (getCourseName2(TalbevelTopicListActivity.this) != null) {

                        // The message is handled only after onCreateView returns, so topHeaderText
                        // has been assigned by then even though the load starts before it.
                        getTopHeaderText(TalbevelTopicListActivity.this).setText(
                                getCourseName2(TalbevelTopicListActivity.this));
                    }
                    // Teacher and course data are copied only when the enrol dates, teacher and
                    // course data are all present.
                    if (getCourseList(TalbevelTopicListActivity.this) != null
                            && getCourseList(TalbevelTopicListActivity.this)
                            .getUserCourseEnrolStartDate() != null
                            && getCourseList(TalbevelTopicListActivity.this)
                            .getUserCourseEnrolEndDate() != null
                            && getCourseList(TalbevelTopicListActivity.this)
                            .getTeacher() != null
                            && getCourseList(TalbevelTopicListActivity.this)
                            .getCourseData() != null) {

                        if (getCourseList(TalbevelTopicListActivity.this)
                                .getTeacher() != null
                                && (!getCourseList(TalbevelTopicListActivity.this)
                                .getTeacher().trim().equalsIgnoreCase(""))) {
                            setTeachersData(
                                    TalbevelTopicListActivity.this,
                                    getCourseList(TalbevelTopicListActivity.this)
                                            .getTeacher());
                        } else {
                            setTeachersData(TalbevelTopicListActivity.this, "");
                        }

                        if (getCourseList(TalbevelTopicListActivity.this)
                                .getCourseData() != null) {
                            setCourseData(
                                    TalbevelTopicListActivity.this,
                                    getCourseList(TalbevelTopicListActivity.this)
                                            .getCourseData());
                        }
                        // Exactly two entries are needed; for example, {"x", "75"} sets
                        // totalCompletion to 75, and a null second entry sets it to 0.
                        if (getCourseData2(TalbevelTopicListActivity.this) != null
                                && getCourseData2(TalbevelTopicListActivity.this).length == 2) {
                            if (getCourseData2(TalbevelTopicListActivity.this)[1] != null) {
                                setTotalCompletion(
                                        TalbevelTopicListActivity.this,
                                        Integer.parseInt(getCourseData2(TalbevelTopicListActivity.this)[1]));
                            } else {
                                setTotalCompletion(
                                        TalbevelTopicListActivity.this, 0);
                            }
                        }
                    }
                    // Returning false lets the Handler also run its own handleMessage, which does
                    // nothing by default.
                    return false;
                }
            });
            errorhandler = new Handler(new Handler.Callback() {
                @Override
                public boolean handleMessage(Message msg) {

                    return false;
                }
            });
            // Starts the first load; the view is filled in when progressHandler receives the
            // result.
            loadTopicList(usedActivtyName);

            // The header and back button belong to the shared toolbar held by ApplicationUtil, not
            // to this fragment's view.
            topHeaderText = (SimpleAlphaAnimatedTextView) ApplicationUtil
                    .getInstance().getToolBar()
                    .findViewById(R.id.topic_txt_header);
            topHeaderText.setText(courseName);

            CustomAnimatedImageButton backBtn = (CustomAnimatedImageButton) ApplicationUtil
                    .getInstance().getToolBar().findViewById(R.id.backbtn);
            // The back button is hidden in the toolbar while this screen is shown.
            backBtn.setVisibility(View.INVISIBLE);

            CustomAnimatedImageButton participantsBtn = (CustomAnimatedImageButton) view
                    .findViewById(R.id.btntopicpartispant);

            // Each bottom-bar button marks this course as selected where needed and opens its
            // screen with the course id and name in a new bundle.
            participantsBtn.setOnClickListener(new View.OnClickListener() {

                public void onClick(View v) {
                    ApplicationUtil
                            .getInstance()
                            .setCourseSelected(
                                    getCourseIdString(TalbevelTopicListActivity.this));
                    Bundle bundle = new Bundle();
                    bundle.putString("courseName",
                            getCourseName2(TalbevelTopicListActivity.this));
                    bundle.putString("courseID",
                            getCourseIdString(TalbevelTopicListActivity.this));
                    ApplicationUtil.openClass(TalbevelParticipantListActivity
                                    .newInstance(TalbevelParticipantListActivity.class.getName(),
                                            bundle),
                            ((AppCompatActivity) getActivity()));
                }
            });

            CustomAnimatedImageButton forumBtn = (CustomAnimatedImageButton) view
                    .findViewById(R.id.btntopicforum);

            forumBtn.setOnClickListener(new View.OnClickListener() {

                public void onClick(View v) {

                    Bundle forumBundle = new Bundle();
                    forumBundle.putString("courserIdString",
                            (getCourseIdString(TalbevelTopicListActivity.this)));
                    forumBundle.putString("courseName",
                            getCourseName2(TalbevelTopicListActivity.this));
                    ApplicationUtil.openClass(TalbevelLauncherForumDiscussionListActivity
                                    .newInstance(TalbevelLauncherForumDiscussionListActivity.class.getName(),
                                            forumBundle),
                            ((AppCompatActivity) getActivity()));
                }
            });
            CustomAnimatedImageButton noticeBtn = (CustomAnimatedImageButton) view
                    .findViewById(R.id.btntopiccalendar);

            noticeBtn.setOnClickListener(new View.OnClickListener() {

                public void onClick(View v) {
                    ApplicationUtil
                            .getInstance()
                            .setCourseSelected(
                                    getCourseIdString(TalbevelTopicListActivity.this));
                    Bundle bundle = new Bundle();
                    bundle.putString("courseName", getCourseName2(TalbevelTopicListActivity.this));
                    bundle.putString("courserIdString", getCourseIdString(TalbevelTopicListActivity.this));
                    bundle.putString("ActivityName", "courseEvent");
                    ApplicationUtil.openClass(TalbevelNewEventCalendar.newInstance(
                            TalbevelNewEventCalendar.class.getName(), bundle),
                            ((AppCompatActivity) getActivity()));
                }
            });

            CustomAnimatedImageButton notificationBtn = (CustomAnimatedImageButton) view
                    .findViewById(R.id.btntopicchat);
            notificationBtn.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    ApplicationUtil
                            .getInstance()
                            .setCourseSelected(
                                    getCourseIdString(TalbevelTopicListActivity.this));
                    Bundle bundle = new Bundle();
                    // The chat screen takes the course id under a key read from resources, not
                    // under a literal key.
                    bundle.putString(getContext(TalbevelTopicListActivity.this).
                                    getResources()
                                    .getString(R.string.CHAT_COURSE_ID),
                            (getCourseIdString(TalbevelTopicListActivity.this)));

                    ApplicationUtil
                            .openClass(
                                    TalbevelChatRoomListActivity.newInstance(
                                            TalbevelChatRoomListActivity.class.getName(),
                                            bundle),
                                    ((AppCompatActivity) getActivity()));
                }
            });

        } catch (Exception e) {
            printLog.logException(e);
        }
        // Sets the inherited class-name field to this class.
        currentClassName = TalbevelTopicListActivity.class.getName();
        return view;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        // Sends "com.course.screen" so that listeners for it can refresh after this screen closes.
        updateCourseInformation();
        try {
            if (null != searchtoplayout) {
                searchtoplayout.removeAllViews();
            }
        } catch (Exception e) {
            ApplicationUtil.loggerInfo(e);
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }

    @Override
    public void onPause() {
        super.onPause();

        quizPopup = false;
        // Listener removals come first, so no sync callback or topic broadcast reaches this screen
        // while it is paused.
        SyncEventManager.getInstance().removeWorkerSubscriber(this);
        try {
            // Unregistering can throw when the manager is null or the receiver is not registered;
            // that is only logged, so the activity log below is still written.
            localBroadcastManager.unregisterReceiver(broadcastReceiver);
        } catch (Exception e) {
            printLog.logException(e);
        }
        // save topic logs in activity logs
        long curTime = ApplicationUtil.getCurrentUnixTime();
        String methodName = "\\core\\event\\course_viewed";
        String actionType = "view";
        ApplicationUtil.getDevicesavedAllLogsinDB(context, curTime, ApplicationUtil.userId,
                courseIdString, methodName, actionType, courseIdString);
    }

    @Override
    public void onResume() {
        super.onResume();

        sendAnalyticEventDataFireBase("Topic List", previousFragment, courseName, courseIdString, "view_screen");
        // The receiver is registered on every resume and removed on every pause, so reload
        // broadcasts are handled only while the screen is in front.
        localBroadcastManager = LocalBroadcastHelper.getInstance(getActivity());
        UiHelper.registerFilteredReceiver("com.topic.screen", localBroadcastManager, broadcastReceiver);
        // Clears the guard so that after returning from topic content a tap can open a topic
        // again.
        isTopicButtonTap = false;
        SyncEventManager.getInstance().addWorkerSubscriber(this);
        getSelected.getSelectedFragmentName(4, false);

    }

    @Override
    public void onSaveInstanceState(Bundle savedInstanceState) {
        super.onSaveInstanceState(savedInstanceState);
        // Stores the last opened position in the saved state.
        savedInstanceState.putInt("clickedPosition", clickedViewPosition);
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

    /**
     * The dialog cannot be dismissed by back or an outside tap; OK pops the back stack, which
     * takes the user away from the course they cannot access.
     */
    public void showAlertDialog(Context context1, final String message) {

        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(
                context1);
        alertDialogBuilder
                .setMessage(message)
                .setCancelable(false)
                .setPositiveButton(R.string.ok,
                        new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int id) {
                                ApplicationUtil.getFragmentManager().popBackStack();
                            }
                        });

        AlertDialog alertDialog = alertDialogBuilder.create();
        alertDialog.show();
    }

    /**
     * Sends the broadcast from a new thread; a null localBroadcastManager, as before any onResume,
     * ends in the catch and only logs.
     */
    public void updateCourseInformation() {
        Thread thread = new Thread(new Runnable() {
            public void run() {
                try {
                    Intent intent = new Intent("com.course.screen");
                    intent.setAction("com.course.screen");
                    localBroadcastManager.sendBroadcast(intent);
                } catch (Exception e) {
                    printLog.logException(e);
                }
            }
        });
        thread.start();
    }

    /**
     * Sync callbacks are left empty, so sync events cause no action on this screen.
     */
    @Override
    public void startWorker(ISyncWorkerService service, boolean refreshUI) {

    }

    @Override
    public void workerSucceed(ISyncWorkerService service) {

    }

    @Override
    public void workerFailed(ISyncWorkerService service) {

    }

    /**
     * Caches the views of one card_view_layout row so onBindViewHolder can reach them.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        PieChart pie;
        private CustomAnimatedRelativeLayout mainrow;
        private CustomAnimatedTextView topicheading;
        private CustomAnimatedTextView topicStartTime;
        private CustomAnimatedTextView topicLastRead;
        private CustomAnimatedTextView topicLastReadTxt;
        private CustomAnimatedImageButton nextArrow;
        private RadioButton radiobuttonValue;
        private ViewSwitcher switcher;
        private CommonWebView locktextValue;
        private LinearLayout locklayout;
        CustomAnimatedTextView progressCount;

        public ViewHolder(View itemView) {
            super(itemView);

            mainrow = (CustomAnimatedRelativeLayout) itemView.findViewById(R.id.rowLinerLayout);
            topicheading = (CustomAnimatedTextView) itemView.findViewById(R.id.topicHeadig);
            topicLastReadTxt = (CustomAnimatedTextView) itemView.findViewById(R.id.topic_last_read_txt);
            topicStartTime = (CustomAnimatedTextView) itemView.findViewById(R.id.topicStartTime);
            topicLastRead = (CustomAnimatedTextView) itemView.findViewById(R.id.lastRead);

            pie = (PieChart) itemView.findViewById(R.id.pie);
            radiobuttonValue = (RadioButton) itemView.findViewById(R.id.radiovalue);
            nextArrow = (CustomAnimatedImageButton) itemView.findViewById(R.id.next_arrow_button);
            switcher = (ViewSwitcher) itemView.findViewById(R.id.switcher);
            locktextValue = (CommonWebView) itemView.findViewById(R.id.locktext_wb);
            // The lock message web view gets a transparent background so the card shows through
            // behind the text.
            ApplicationUtil.disableViewINWebView(locktextValue);
            locktextValue.setBackgroundColor(Color.TRANSPARENT);
            locklayout = (LinearLayout) itemView.findViewById(R.id.locklayout);
            progressCount = (CustomAnimatedTextView) itemView.findViewById(R.id.progressCount);
        }

        /**
         * Static accessors taking the holder as msrc return the cached row views for the adapter.
         */
        public static LinearLayout getLockLayout(ViewHolder msrc) {
            return msrc.locklayout;
        }

        public static CommonWebView getLockTextValue(ViewHolder msrc) {
            return msrc.locktextValue;
        }

        public static CustomAnimatedRelativeLayout getMainRow(ViewHolder msrc) {
            return msrc.mainrow;
        }

        public static CustomAnimatedImageButton getNextArrow(ViewHolder msrc) {
            return msrc.nextArrow;
        }

        public static RadioButton getRadioButtonValue(ViewHolder msrc) {
            return msrc.radiobuttonValue;
        }

        public static ViewSwitcher getSwitcher(ViewHolder msrc) {
            return msrc.switcher;
        }

        public static CustomAnimatedTextView getTopicLastRead(ViewHolder msrc) {
            return msrc.topicLastRead;
        }

        public static CustomAnimatedTextView getTopicLastReadTxt(ViewHolder msrc) {
            return msrc.topicLastReadTxt;
        }

        public static CustomAnimatedTextView getTopicStartTime(ViewHolder msrc) {
            return msrc.topicStartTime;
        }

        public static CustomAnimatedTextView getTopicHeading(ViewHolder msrc) {
            return msrc.topicheading;
        }
    }

    /**
     * Binds topicList to cards and sets up all row and insert-button click handling.
     */
    public class CardAdapter extends RecyclerView.Adapter {
        int count = 0;
        /**
         * Position picked by radio button in topicLink mode; -1 means no row is selected.
         */
        int selectedPosition = -1;

        @Override
        public int getItemCount() {
            // Reads the live list size, so a swapped topicList shows its new count on the next
            // layout.
            return getTopicList(TalbevelTopicListActivity.this).size();
        }

        @TargetApi(16)
        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, final int i) {

            final ViewHolder holder1 = (ViewHolder) holder;
            // Holders are never reused, so the pie items and listeners added below do not build up
            // across binds of different topics.
            holder1.setIsRecyclable(false);
            // Completion must be an integer string; for example, "40" draws a background slice of
            // 60 and a fill of 40 and shows "40%".
            int value = Integer.parseInt(getTopicList(TalbevelTopicListActivity.this).get(i).getCompletion());

            holder1.progressCount.setText(ApplicationUtil.getStringFormat(getActivity(), R.string.progress_count_msg, new String[]{value + "%"}));
            holder1.pie.addItem("background", getActivity().getResources().getColor(R.color.Gray100), 100 - value);
            holder1.pie.addItem("fill", getActivity().getResources().getColor(R.color.progress_filled), value);
            // The first binding of the first row sends "com.topic.screen" with the "showcase" extra. The
            // receiver then reloads data and runs showCase, which needs this row to be laid out.
            if (i == 0 && !showcaseBroadcastSent) {
                Intent intent = new Intent("com.topic.screen");

                Bundle bundle = new Bundle();
                bundle.putBoolean("showcase", true);
                intent.putExtras(bundle);
                intent.setAction("com.topic.screen");
                if (localBroadcastManager != null) {

                    showcaseBroadcastSent = true;
                    localBroadcastManager.sendBroadcast(intent);
                }
            }
            // Lock status "false" together with module "topic" marks a locked topic in the code
            // below.
            final String lock_status = getTopicList(TalbevelTopicListActivity.this).get(i).getTopicLockStatus();
            final String module_name = getTopicList(TalbevelTopicListActivity.this).get(i)
                    .getTopicLockModuleName();
            final String lock_message = getTopicList(TalbevelTopicListActivity.this).get(i).getTopicLockMessage();

            // In topicLink mode each row shows a radio button in place of the arrow, and the tag
            // carries the row position into the click handler.
            if (getTopicRefrenceLinkValue(TalbevelTopicListActivity.this) != null
                    && getTopicRefrenceLinkValue(
                    TalbevelTopicListActivity.this)
                    .equalsIgnoreCase("topicLink")) {

                ViewHolder.getNextArrow(holder1).setVisibility(View.INVISIBLE);
                ViewHolder.getRadioButtonValue(holder1).setVisibility(View.VISIBLE);
                ViewHolder.getRadioButtonValue(holder1).setTag(i);
                ViewHolder.getRadioButtonValue(holder1).setOnClickListener(
                        new View.OnClickListener() {

                            public void onClick(View v) {

                                RadioButton rb1 = (RadioButton) v;
                                selectedPosition = (Integer) v.getTag();

                                // A newly checked button unchecks the previous one and becomes
                                // lastChecked; checking the same button again changes nothing.
                                if (rb1.isChecked()) {
                                    if (getLastChecked(TalbevelTopicListActivity.this) != rb1) {
                                        if (getLastChecked(TalbevelTopicListActivity.this) != null) {
                                            getLastChecked(TalbevelTopicListActivity.this).setChecked(false);
                                        }

                                        setLastChecked(TalbevelTopicListActivity.this,
                                                rb1);
                                        rb1.setChecked(true);
                                        selectedPosition = i;
                                    }

                                } else {
                                    // user is deselecting a radio button
                                    if (getLastChecked(TalbevelTopicListActivity.this) != null
                                            && getLastChecked(TalbevelTopicListActivity.this) == rb1) {
                                        getLastChecked(TalbevelTopicListActivity.this).setChecked(
                                                false);

                                    }
                                    selectedPosition = -1;
                                    setLastChecked(
                                            TalbevelTopicListActivity.CardAdapter.this
                                                    .getOuterActivity(), null);
                                }
                                // A valid selection stores the chosen topic's id and name, which
                                // the insert button uses.
                                if (selectedPosition != -1) {
                                    getTopicList(TalbevelTopicListActivity.CardAdapter.this
                                            .getOuterActivity())
                                            .get(selectedPosition)
                                            .setActive(rb1.isActivated());
                                    setTopicRefrenceServerId(
                                            TalbevelTopicListActivity.this,
                                            getTopicList(TalbevelTopicListActivity.this)
                                                    .get(selectedPosition)
                                                    .getTopicId());
                                    setTopicRefrenceName(
                                            TalbevelTopicListActivity.this,
                                            getTopicList(TalbevelTopicListActivity.this)
                                                    .get(selectedPosition).getName());
                                }
                            }
                        });

                // Set again on each bind, and each bind puts the same handler on the single insert
                // button.
                getInsertLayout(TalbevelTopicListActivity.this)
                        .setOnClickListener(new View.OnClickListener() {

                            public void onClick(View v) {

                                if (getTopicRefrenceServerId(
                                        TalbevelTopicListActivity.this) == null
                                        || getTopicRefrenceServerId(
                                        TalbevelTopicListActivity.this)
                                        .equals("")) {
                                    displayBlankAlertMessage(getResources()
                                            .getString(
                                                    R.string.select_topic_ref_area2));
                                } else {
                                    // The reference has the form
                                    // "[entity:Topic##entityid:<id>##name:<name>##extraparams:]";
                                    // for example, id 12 and name Intro give
                                    // "[entity:Topic##entityid:12##name:Intro##extraparams:]".
                                    ApplicationUtil.IS_REFRENCE_LINK_ACTIVE = false;
                                    setTopicRefreance(
                                            TalbevelTopicListActivity.this,
                                            "[entity:Topic##entityid:"
                                                    + getTopicRefrenceServerId(TalbevelTopicListActivity.this)
                                                    + "##name:" + getTopicRefrenceName(TalbevelTopicListActivity.this)
                                                    + "##extraparams:]");

                                    getBundle3(TalbevelTopicListActivity.this)
                                            .putString(
                                                    "string_key",
                                                    getTopicRefreance(TalbevelTopicListActivity.this));
                                    // The bundle with "string_key" becomes ApplicationUtil's
                                    // pending bundle, the same slot onCreateView reads, and the
                                    // back stack is then popped to previousFragment including that
                                    // entry.
                                    ApplicationUtil.getInstance().setBundleInfo(getBundle3(TalbevelTopicListActivity.this));
                                    ApplicationUtil.getFragmentManager().popBackStackImmediate(getPreviousFragment(TalbevelTopicListActivity.this), 1);
                                }

                            }
                        });
            } else {

                // Outside topicLink mode the arrow shows a lock icon for locked topics and a
                // normal arrow otherwise.
                if (lock_status != null
                        && lock_status.equalsIgnoreCase("false")
                        && module_name != null
                        && !module_name.equals("")
                        && module_name
                        .equalsIgnoreCase("topic")) {

                    ViewHolder.getNextArrow(holder1).setBackgroundResource(
                            R.drawable.locked_icon);
                } else {
                    ViewHolder.getNextArrow(holder1).setBackgroundResource(
                            R.drawable.unblocked_arrow);

                }

            }
            ViewHolder.getTopicHeading(holder1).setTextColor(getResources().getColor(R.color.darkGray500));

            // Both times must parse as long values; a value of 0 in either one means there is no
            // window, and the row shows the "always" text.
            long startTime = Long.parseLong((getTopicList(TalbevelTopicListActivity.this).get(i)).getStarttime());
            long endTime = Long.parseLong((getTopicList(TalbevelTopicListActivity.this).get(i)).getEndtime());
            if (startTime == 0 || endTime == 0) {
                ViewHolder.getTopicStartTime(holder1).setText(ApplicationUtil.getApplicatioContext().getResources().getString(R.string.always));
            } else {

                try {
                    // time slot in the user's time zone
                    String timeSlot = ApplicationUtil.selectedDateOnTimeZoneGlobal(startTime, endTime);
                    ViewHolder.getTopicStartTime(holder1).setText(timeSlot);
                } catch (Exception e) {
                    printLog.logException(e);
                }
            }
            ViewHolder.getTopicHeading(holder1).setText(getTopicList(TalbevelTopicListActivity.this).get(i).getName());

            final String refences = getTopicList(TalbevelTopicListActivity.this).get(i).getName();
            final String courseStartTime = getTopicList(TalbevelTopicListActivity.this).get(i).getStarttime();
            final String courseEndTime = getTopicList(TalbevelTopicListActivity.this).get(i).getEndtime();

	    	/*
             * get data from topic last read
			 */
            if (getTopicList(TalbevelTopicListActivity.this).get(i)
                    .getLastAccessTime() != null
                    && !(getTopicList(TalbevelTopicListActivity.this).get(i)
                    .getLastAccessTime().equals("0"))) {
                ArrayList<String> destText = ApplicationUtil
                        .getLastAccessTextForAgo(
                                getTopicList(TalbevelTopicListActivity.this).get(i)
                                        .getLastAccessTime(),
                                getContext(TalbevelTopicListActivity.this));

                ViewHolder.getTopicLastReadTxt(holder1).setText("(" + destText.get(1) + ")");
            } else {
                ViewHolder.getTopicLastRead(holder1).setText("(" + getResources().getString(R.string.never) + ")");
                ViewHolder.getTopicLastRead(holder1).setTextColor(getActivity().getResources().getColor(R.color.dos_Red));
            }

            // Each tap first empties the lock message web view. In topicLink mode the tap does
            // nothing else, since selection is made with the radio button.
            ViewHolder.getMainRow(holder1).setOnClickListener(new View.OnClickListener() {
                public void onClick(View arg0) {

                    Bundle bnd_lndScrTpc = new Bundle();
                    ViewHolder.getLockTextValue(holder1).loadDataWithBaseURL(null,
                            "", "", "", null);
                    if (getTopicRefrenceLinkValue(TalbevelTopicListActivity.this) == null
                            || !getTopicRefrenceLinkValue(
                            TalbevelTopicListActivity.this)
                            .equalsIgnoreCase("topicLink")) {
                        // In notesLink mode the tap opens the discussions window with notes flags,
                        // the course and the topic, and passes the back-stack name when one is
                        // known.
                        if (getTopicRefrenceLinkValue(TalbevelTopicListActivity.this) != null
                                && getTopicRefrenceLinkValue(TalbevelTopicListActivity.this)
                                .equalsIgnoreCase("notesLink")) {
                            bnd_lndScrTpc.putString("courseIdString", getCourseIdString(TalbevelTopicListActivity.this));
                            bnd_lndScrTpc.putString("topicId", getTopicList(TalbevelTopicListActivity.this)
                                    .get(i).getTopicId());
                            bnd_lndScrTpc.putString("courseNameString", getCourseName2(TalbevelTopicListActivity.this));
                            bnd_lndScrTpc.putString("screenUIFor", "notes");
                            bnd_lndScrTpc.putString("refrenceScreen", "notes");
                            bnd_lndScrTpc.putBoolean("notesRefrenceFlag", true);
                            bnd_lndScrTpc.putString("fromLinkActivity", "notesLink");
                            if (getPreviousFragment(TalbevelTopicListActivity.this) != null) {
                                bnd_lndScrTpc.putString(getContext(TalbevelTopicListActivity.this)
                                        .getResources().getString(R.string.PREVIOUSFRAGMENTNAME), getPreviousFragment(TalbevelTopicListActivity.this));
                            }
                            ApplicationUtil
                                    .openClassForRefrence(
                                            TalbevelDiscussionsWindowActivity
                                                    .newInstance(
                                                            TalbevelDiscussionsWindowActivity.class
                                                                    .getName(),
                                                            bnd_lndScrTpc),
                                            "TalbevelTopicListActivity", bnd_lndScrTpc);
                        } else if (getTopicRefrenceLinkValue(TalbevelTopicListActivity.this) != null
                                && getTopicRefrenceLinkValue(TalbevelTopicListActivity.this)
                                .equalsIgnoreCase("blockLink")) {
                            // In blockLink mode a locked topic shows its lock message in place; an
                            // open topic goes to the content screen through the navigation helper,
                            // with block reference keys.
                            if (lock_status != null
                                    && lock_status
                                    .equalsIgnoreCase("false")) {
                                String[] args2 = {
                                        " " + lock_message
                                };
                                // The lock message is placed into the blocked_alert_mesg string
                                // with a leading space and wrapped in HTML that links the
                                // stylesheet from the app's assets.
                                String metainfoStyle = "<html> <head>    <LINK href=\"file:///android_asset/stylealert.css\" rel=\"stylesheet\" type=\"text/css\"></head>   <body>"
                                        + ApplicationUtil
                                        .getStringFormat(
                                                getContext(TalbevelTopicListActivity.this),
                                                R.string.blocked_alert_mesg,
                                                args2)
                                        + "</body></html>";


                                ViewHolder.getLockTextValue(holder1).loadDataWithBaseURL(null,
                                        metainfoStyle, "text/html", "utf-8", null);
                                WebViewHelper.setDebuggingEnabled(
                                        ViewHolder.getLockTextValue(holder1), true);

                                // makeInAnimation with true slides in from the left; the switcher
                                // then moves back to its previous child.
                                Animation inAnimation = AnimationUtils
                                        .makeInAnimation(getActivity(), true);
                                inAnimation.setDuration(700);
                                /* set in animation */
                                ViewHolder.getSwitcher(holder1).setAnimation(inAnimation);
                                ViewHolder.getSwitcher(holder1).showPrevious();

                            } else {
                                bnd_lndScrTpc.putBoolean("fromTopicList", true);
                                bnd_lndScrTpc
                                        .putString(
                                                "topicIdString",
                                                getTopicList(TalbevelTopicListActivity.this)
                                                        .get(i).getTopicId());
                                bnd_lndScrTpc.putString("brdStrTopicName", refences);
                                bnd_lndScrTpc.putString("topicCompletion",
                                        getTotalCompletion(TalbevelTopicListActivity.this)
                                                + "");
                                bnd_lndScrTpc.putString("color", getColor2(TalbevelTopicListActivity.this));
                                bnd_lndScrTpc.putString("currentTopicCompletion",
                                        getTopicList(TalbevelTopicListActivity.this)
                                                .get(i).getCompletion());
                                bnd_lndScrTpc.putString("topicStartTime", courseStartTime);
                                bnd_lndScrTpc.putString("topicEndTime", courseEndTime);
                                bnd_lndScrTpc.putBoolean("isRecentActivity", isRecentActivity(TalbevelTopicListActivity.this));
                                bnd_lndScrTpc.putString("brdStrCourseName", getCourseName2(TalbevelTopicListActivity.this));
                                bnd_lndScrTpc.putString("courserIdString", getCourseIdString(TalbevelTopicListActivity.this));
                                bnd_lndScrTpc.putString("refrenceScreen", "BlockRefrerence");
                                bnd_lndScrTpc.putString("fromLinkActivity", "blockLink");
                                if (getPreviousFragment(TalbevelTopicListActivity.this) != null) {
                                    bnd_lndScrTpc.putString(getContext(TalbevelTopicListActivity.this)
                                            .getResources().getString(R.string.PREVIOUSFRAGMENTNAME), getPreviousFragment(TalbevelTopicListActivity.this));
                                }
                                ApplicationUtil
                                        .openTeacherStudentNavigationFragmentFinish(
                                                TalbevelTopicListActivity.this.getActivity(),
                                                "TalbevelTopicContentActivity",
                                                bnd_lndScrTpc);
                            }
                        } else {
                            // In normal mode a locked topic shows its lock message sliding in from
                            // the right and returns without opening anything.
                            if (lock_status != null && lock_status.equalsIgnoreCase("false")) {
                                if (module_name != null && !module_name.equals("") && module_name.equalsIgnoreCase("topic")) {
                                    String[] arguments1 = {
                                            " " + lock_message
                                    };

                                    String metainfoStyle = "<html> <head>    <LINK href=\"file:///android_asset/stylealert.css\" rel=\"stylesheet\" type=\"text/css\"></head>   <body>"
                                            + ApplicationUtil.getStringFormat(
                                            getContext(TalbevelTopicListActivity.this),
                                            R.string.blocked_alert_mesg,
                                            arguments1)
                                            + "</body></html>";


                                    ViewHolder.getLockTextValue(holder1)
                                            .loadDataWithBaseURL(null, metainfoStyle,
                                                    "text/html", "utf-8", null);


                                    WebViewHelper.setDebuggingEnabled(ViewHolder.getLockTextValue(holder1), true);

                                    Animation inAnimation = AnimationUtils
                                            .makeInAnimation(getActivity(), false);
                                    inAnimation.setDuration(700);
                                    /* set in animation */
                                    ViewHolder.getSwitcher(holder1).setAnimation(inAnimation);
                                    ViewHolder.getSwitcher(holder1).showNext();

                                    return;

                                }
                            }
                            // Only the first tap opens content; later taps wait until onResume or
                            // the help dialog clears the guard.
                            if (!isTopicButtonTap(TalbevelTopicListActivity.this)) {
                                setTopicButtonTap(TalbevelTopicListActivity.this);
                                displayTopicContentList(
                                        i, refences,
                                        courseStartTime,
                                        courseEndTime);
                            }
                        }
                    }

                }
            });

            // Tapping the lock layout moves the switcher back to its previous child with a 700 ms
            // slide from the left, undoing the flip made by a row tap.
            ViewHolder.getLockLayout(holder1).setOnClickListener(
                    new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // UI for Lock layout

                            AnimationUtils animationUtils = new AnimationUtils();

                            Animation inAnimation = AnimationUtils
                                    .makeInAnimation(getActivity(), true);
                            inAnimation.setDuration(700);
                            /* set in animation */
                            ViewHolder.getSwitcher(holder1).setAnimation(inAnimation);
                            ViewHolder.getSwitcher(holder1).showPrevious();
                        }
                    });

        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(
                ViewGroup viewGroup, int viewType) {

            // Inflated without attaching, since the RecyclerView adds the row itself.
            View itemView = LayoutInflater.from(viewGroup.getContext())
                    .inflate(R.layout.card_view_layout, viewGroup, false);
            RecyclerView.ViewHolder viewHolder = new ViewHolder(itemView);

            return viewHolder;
        }

        /**
         * Gives the radio button listener the outer instance for the static accessors.
         */
        final TalbevelTopicListActivity getOuterActivity() {
            return TalbevelTopicListActivity.this;
        }
    }
}
