/*
 * Shows a list of forums inside the right-hand navigation drawer and the discussions of the chosen
 * forum in a RecyclerView, with an empty-state warning when there is nothing to show. onAttach
 * caches the shared drawer, toggle and toolbar; onCreate and onCreateView read the arguments, wire
 * the toolbar button and the Handlers, and start GetCourseData to read forum rows in the
 * background. Its onPostExecute fills the drawer list and calls showForumRightNavigationDrawer,
 * which either picks a warning message or restores the saved forum and installs the click
 * listener. Every forum load goes through loadForumDiscussionList, whose worker thread fills
 * forumDiscussionDbList and then signals progressHandler to render or errorHandler to dismiss the
 * progress dialog. Forum rows are string lists with the forum id at index 0, a label used for
 * analytics at 1 and the course id at 2.
 */
package com.talbevel.app.uilib;

import app.ui.list.CourseSelectAdapter;
import app.ui.list.CustomToggleListener;
import app.ui.list.EventItemAdapter;
import compat.ColorResolver;
import logging.ErrorLogger;
import broadcast.LocalBroadcastHelper;

import android.annotation.SuppressLint;
import android.app.ProgressDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.CheckedTextView;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.Toolbar;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.navigation.NavigationView;
import com.talbevel.app.animation.CustomAnimatedButton;
import com.talbevel.app.animation.CustomAnimatedImageButton;
import com.talbevel.app.animation.CustomAnimatedImageViewLayout;
import com.talbevel.app.animation.CustomAnimatedLinearLayout;
import com.talbevel.app.animation.CustomAnimatedTextView;
import com.talbevel.app.animation.SimpleAlphaAnimatedTextView;
import com.talbevel.app.entities.CourseEntity;
import com.talbevel.app.entities.ForumEntity;
import com.talbevel.app.entities.NotificationEntity;
import com.talbevel.app.entities.UserEntity;
import com.talbevel.app.ui.UiHelper;
import com.talbevel.app.util.ApplicationConstantBase;
import com.talbevel.app.util.ApplicationUtil;
import com.talbevel.app.util.ModuleLabelSingleton;

import java.util.ArrayList;

public class TalbevelLauncherForumDiscussionListActivity extends TalbevelModuleSearchImplActivity {

    private static View clickedViewId;
    private static int clickedViewPosition = -1;
    private String blockIdBlock;
    private Context context;
    private String courseId;
    private String courseIdBlock;
    private String courseName;
    private Handler errorHandler;
    /**
     * Discussion rows for the selected forum. loadForumDiscussionList replaces this list on its
     * worker thread, and createForumDiscussionListView reads it on the main thread after
     * progressHandler is signalled.
     */
    private ArrayList<ArrayList<String>> forumDiscussionDbList = new ArrayList<>();
    /**
     * Count of loaded discussions wrapped in parentheses, for example "(4)"; set by each
     * loadForumDiscussionList run.
     */
    public String forumlistCountTextValue;
    /**
     * Defaults to "0", which loadForumDiscussionList treats as "no forum" and so skips the
     * database read.
     */
    private String forumId = "0";
    public String lockMessage;
    public String lockStatus;
    private CustomAnimatedLinearLayout maincourseList;

    public RecyclerView forumDiscussionListView;
    public String userRole;

    private ProgressDialog progressDialog;
    private android.os.Handler progressHandler;
    private Handler manageHandler;
    private TextView forumNavigationText;
    /**
     * Row in the drawer list to mark as checked; only changed by the saved-forum restore and by a
     * row click.
     */
    private int listSelectedPostion = 0;
    private ImageButton toolbarAddDiscussionButton;
    CustomToggleListener myCustomToggleListener;
    DrawerLayout drawer;
    private String topicIdBlock;
    private RelativeLayout waringMessageLinnerLayout;

    private CustomAnimatedTextView warningMessageText;
    private String fromLinkActivityValue;
    /**
     * Rows currently held by the drawer adapter; the click listener indexes into this list by
     * position for the analytics label.
     */
    private ArrayList<ArrayList<String>> newArrayListArrayList;
    private String forumname;
    protected Handler handler;
    DrawerLayout contentDrawerLayout;
    Toolbar toolbar;
    Bundle bundle;

    /**
     * Forum rows produced by GetCourseData; written in doInBackground and read back in
     * onPostExecute.
     */
    ArrayList<ArrayList<String>> listDBarrayListArrayList;
    /**
     * Course list inside the right-hand navigation drawer; resolved at the end of onCreateView.
     */
    ListView listView;


    /**
     * The host context cast in onAttach; onResume reports this screen to it.
     */
    TalbevelDirectionHelpImplActivity.GetSelected getSelected;
    View view;
    String fragmnetName;
    /**
     * Set by GetCourseData.onPostExecute; switches showForumRightNavigationDrawer between the
     * warning branch and the list branch.
     */
    private boolean noForumAvailable = false;

    CustomAnimatedTextView noCourseCreateCourseBtn;
    CustomAnimatedButton noForumbtn;

    /**
     * Static accessors take the instance as a parameter; the inner task, listeners and Handlers in
     * this file go through them to read and write private state.
     */
    public static Context getHostContext(TalbevelLauncherForumDiscussionListActivity talbevelLauncherForumDiscussionListActivity) {
        return talbevelLauncherForumDiscussionListActivity.context;
    }

    public static ProgressDialog getProgressDialog(TalbevelLauncherForumDiscussionListActivity talbevelLauncherForumDiscussionListActivity) {
        return talbevelLauncherForumDiscussionListActivity.progressDialog;
    }

    public static Handler getErrorHandler(TalbevelLauncherForumDiscussionListActivity talbevelLauncherForumDiscussionListActivity) {
        return talbevelLauncherForumDiscussionListActivity.errorHandler;
    }

    public static String getForumId(TalbevelLauncherForumDiscussionListActivity talbevelLauncherForumDiscussionListActivity) {
        return talbevelLauncherForumDiscussionListActivity.forumId;
    }

    public static void setForumId(TalbevelLauncherForumDiscussionListActivity talbevelLauncherForumDiscussionListActivity, String str) {
        talbevelLauncherForumDiscussionListActivity.forumId = str;
    }

    public static String getCourseId(TalbevelLauncherForumDiscussionListActivity talbevelLauncherForumDiscussionListActivity) {
        return talbevelLauncherForumDiscussionListActivity.courseId;
    }

    public static void setCourseId(TalbevelLauncherForumDiscussionListActivity talbevelLauncherForumDiscussionListActivity, String str) {
        talbevelLauncherForumDiscussionListActivity.courseId = str;
    }

    public static String getCourseName(TalbevelLauncherForumDiscussionListActivity talbevelLauncherForumDiscussionListActivity) {
        return talbevelLauncherForumDiscussionListActivity.courseName;
    }

    public static String getCourseIdBlock(TalbevelLauncherForumDiscussionListActivity talbevelLauncherForumDiscussionListActivity) {
        return talbevelLauncherForumDiscussionListActivity.courseIdBlock;
    }

    public static String getTopicIdBlock(TalbevelLauncherForumDiscussionListActivity talbevelLauncherForumDiscussionListActivity) {
        return talbevelLauncherForumDiscussionListActivity.topicIdBlock;
    }

    public static String getBlockIdBlock(TalbevelLauncherForumDiscussionListActivity talbevelLauncherForumDiscussionListActivity) {
        return talbevelLauncherForumDiscussionListActivity.blockIdBlock;
    }

    /**
     * Returns the raw list type, so callers get rows without the generic element type.
     */
    public static ArrayList getForumDiscussionDbList(TalbevelLauncherForumDiscussionListActivity talbevelLauncherForumDiscussionListActivity) {
        return talbevelLauncherForumDiscussionListActivity.forumDiscussionDbList;
    }

    public static void setForumDiscussionDbList(TalbevelLauncherForumDiscussionListActivity talbevelLauncherForumDiscussionListActivity, ArrayList arrayList) {
        talbevelLauncherForumDiscussionListActivity.forumDiscussionDbList = arrayList;
    }

    public static ImageButton getToolbarAddDiscussionButton(TalbevelLauncherForumDiscussionListActivity talbevelLauncherForumDiscussionListActivity) {
        return talbevelLauncherForumDiscussionListActivity.toolbarAddDiscussionButton;
    }

    public static TextView getForumNavigationText(TalbevelLauncherForumDiscussionListActivity talbevelLauncherForumDiscussionListActivity) {
        return talbevelLauncherForumDiscussionListActivity.forumNavigationText;
    }

    public static void setForumNavigationText(TalbevelLauncherForumDiscussionListActivity talbevelLauncherForumDiscussionListActivity, TextView textView) {
        talbevelLauncherForumDiscussionListActivity.forumNavigationText = textView;
    }

    public static int getListSelectedPostion(TalbevelLauncherForumDiscussionListActivity talbevelLauncherForumDiscussionListActivity) {
        return talbevelLauncherForumDiscussionListActivity.listSelectedPostion;
    }

    public static void setListSelectedPostion(TalbevelLauncherForumDiscussionListActivity talbevelLauncherForumDiscussionListActivity, int i) {
        talbevelLauncherForumDiscussionListActivity.listSelectedPostion = i;
    }

    public static void setNoForumAvailable(TalbevelLauncherForumDiscussionListActivity talbevelLauncherForumDiscussionListActivity, boolean noForumAvailable) {
        talbevelLauncherForumDiscussionListActivity.noForumAvailable = noForumAvailable;
    }

    public static Handler getProgressHandler(TalbevelLauncherForumDiscussionListActivity talbevelLauncherForumDiscussionListActivity) {
        return talbevelLauncherForumDiscussionListActivity.progressHandler;
    }

    public static CustomAnimatedLinearLayout getMaincourseList(TalbevelLauncherForumDiscussionListActivity talbevelLauncherForumDiscussionListActivity) {
        return talbevelLauncherForumDiscussionListActivity.maincourseList;
    }


    public static ArrayList getNewArrayListArrayList(TalbevelLauncherForumDiscussionListActivity talbevelLauncherForumDiscussionListActivity) {
        return talbevelLauncherForumDiscussionListActivity.newArrayListArrayList;
    }


    public static Handler getManageHandler(TalbevelLauncherForumDiscussionListActivity talbevelLauncherForumDiscussionListActivity) {
        return talbevelLauncherForumDiscussionListActivity.manageHandler;
    }

    /**
     * Pass-through used by both add-discussion click listeners.
     */
    public static void launchAddDiscussionDialog(TalbevelLauncherForumDiscussionListActivity talbevelLauncherForumDiscussionListActivity) {
        talbevelLauncherForumDiscussionListActivity.openAddDiscussionDialog();
    }

    /**
     * Pass-through used by GetCourseData.onPostExecute after it decides whether any forum rows
     * exist.
     */
    public static void launchForumRightNavigationDrawer(TalbevelLauncherForumDiscussionListActivity talbevelLauncherForumDiscussionListActivity) {
        talbevelLauncherForumDiscussionListActivity.showForumRightNavigationDrawer();
    }


    /**
     * Refreshes userRole from the first cell of the first role row for courseId, then asks
     * studentView. If the lookup returns no rows or throws, the earlier userRole is kept; with a
     * null courseId only the stored role is checked.
     */
    private boolean isStudentView() {
        if (this.courseId != null) {
            UserEntity ue = new UserEntity();
            try {
                ArrayList<ArrayList<String>> userRolelist = ue.getUserRole(this.courseId);
                if (userRolelist != null && userRolelist.size() > 0) {
                    this.userRole = userRolelist.get(0).get(0);
                    this.userRole = ApplicationUtil.isUserRoleNull(this.userRole);
                }

            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        // studentView also shows its alert when it returns true, so a student-view role sees a
        // message instead of the add flow.
        if (studentView(this.userRole, this.context)) {
            return true;
        }
        return false;
    }

    /**
     * Packs the name and parameters under "fragmentname" and "parameters"; onCreate reads these
     * same keys back.
     */
    public static TalbevelLauncherForumDiscussionListActivity newInstance(String fragmentName, Bundle parameters) {
        TalbevelLauncherForumDiscussionListActivity frag = new TalbevelLauncherForumDiscussionListActivity();
        Bundle args = new Bundle();
        args.putString("fragmentname", fragmentName);
        args.putBundle("parameters", parameters);
        frag.setArguments(args);
        return frag;
    }

    /**
     * The add flow runs only for roles other than student view; for that role the alert from
     * studentView is the only result.
     */
    private void openAddDiscussionDialog() {
        if (!isStudentView()) {
            createConfirmDialog();
        }
    }

    /**
     * Called after GetCourseData has decided whether any forums exist. With none, it picks an
     * empty-state message from the course count, checkApplicationPackage, BUILD_CONFIG and
     * IS_COURSE_CREATOR; otherwise it restores the saved forum, loads its discussions and wires
     * the drawer list clicks.
     */
    private void showForumRightNavigationDrawer() {

        if (noForumAvailable) {
            // Course count decides the message: zero courses gets texts about creating or
            // enrolling in a course, any other count gets texts about forums missing in existing
            // courses.
            int count = new CourseEntity().getCourseCount();
            if (count == 0) {
                // With checkApplicationPackage true, BUILD_CONFIG 1 and IS_COURSE_CREATOR, the
                // warning gets a button that opens the course type selection screen; every other
                // combination falls back to the plain forum_nomore text with that button hidden.
                if (ApplicationUtil.checkApplicationPackage(this.context)) {
                    if (ApplicationConstantBase.BUILD_CONFIG == 1) {
                        if (ApplicationConstantBase.IS_COURSE_CREATOR) {
                            waringMessageLinnerLayout.setVisibility(View.VISIBLE);
                            warningMessageText.setText(ApplicationUtil.getLabelString(R.string.forum_list_message_when_no_course_created_in_teacher, new String[]{"forums", "course", "confactivities"}, 3, true));
                            noCourseCreateCourseBtn.setText(ApplicationUtil.getLabelString(R.string.goto_createcourse,new String[]{"course"},1,true));
                            noCourseCreateCourseBtn.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    ApplicationUtil.openTeacherStudentNavigationFragment(getHostContext(TalbevelLauncherForumDiscussionListActivity.this), "TalbevelSelectCourseTypeTabFragment", null);
                                }
                            });


                        } else {
                            noCourseCreateCourseBtn.setVisibility(View.GONE);
                            waringMessageLinnerLayout.setVisibility(View.VISIBLE);
                            warningMessageText.setText(ApplicationUtil.getLabelString(R.string.forum_nomore, new String[]{"forum"}, 1, true));
                        }
                    } else {
                        noCourseCreateCourseBtn.setVisibility(View.GONE);
                        waringMessageLinnerLayout.setVisibility(View.VISIBLE);
                        warningMessageText.setText(ApplicationUtil.getLabelString(R.string.forum_nomore, new String[]{"forum"}, 1, true));
                    }

                } else {
                    // With checkApplicationPackage false and BUILD_CONFIG 1, the warning shows the
                    // enrollment button, which opens the course search payment screen.
                    if (ApplicationConstantBase.BUILD_CONFIG == 1) {
                        waringMessageLinnerLayout.setVisibility(View.VISIBLE);
                        warningMessageText.setText(ApplicationUtil.getLabelString(R.string.no_course_forum_esp_student, new String[]{"forums", "course"}, 1, true));
                        noCourseCreateCourseBtn.setVisibility(View.GONE);
                        noForumbtn.setVisibility(View.VISIBLE);
                        noForumbtn.setText(R.string.enrollment_button);
                        noForumbtn.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                ApplicationUtil.openTeacherStudentNavigationFragment(getHostContext(TalbevelLauncherForumDiscussionListActivity.this), "TalbevelThankyouCourseSearchPayment", null);
                            }
                        });
                    } else {
                        noCourseCreateCourseBtn.setVisibility(View.GONE);
                        waringMessageLinnerLayout.setVisibility(View.VISIBLE);
                        warningMessageText.setText(ApplicationUtil.getLabelString(R.string.forum_nomore, new String[]{"forum"}, 1, true));
                    }

                }
            } else if (count != 0 && !ApplicationUtil.checkApplicationPackage(this.context) && ApplicationConstantBase.BUILD_CONFIG == 1) {
                noCourseCreateCourseBtn.setVisibility(View.GONE);
                waringMessageLinnerLayout.setVisibility(View.VISIBLE);
                warningMessageText.setText(ApplicationUtil.getLabelString(R.string.no_forum_esp_student, new String[]{"forums", "teacher", "course"}, 3, true));
                noCourseCreateCourseBtn.setVisibility(View.GONE);
            } else {

                noCourseCreateCourseBtn.setVisibility(View.GONE);
                waringMessageLinnerLayout.setVisibility(View.VISIBLE);
                if (ApplicationUtil.checkApplicationPackage(this.context)) {
                    if (ApplicationConstantBase.BUILD_CONFIG == 1) {
                        // The "created but not published" text is lowercased in full after the
                        // labels are filled in, unlike the other messages here.
                        warningMessageText.setText(ApplicationUtil.getLabelString(R.string.forum_list_message_when_course_created_but_not_published_in_teacher, new String[]{"forums", "course", "topic", "forum", "concept", "confactivities"}, 6).toLowerCase());
                    } else {
                        warningMessageText.setText(ApplicationUtil.getLabelString(R.string.forum_nomore, new String[]{"forum"}, 1, true));
                    }
                } else {
                    warningMessageText.setText(ApplicationUtil.getLabelString(R.string.forum_nomore, new String[]{"forum"}, 1, true));
                }

            }
        } else {

            waringMessageLinnerLayout.setVisibility(View.GONE);
            // The adapter is always the CourseSelectAdapter set in GetCourseData.onPostExecute,
            // because this branch runs only after that adapter was installed.
            newArrayListArrayList = ((CourseSelectAdapter) listView.getAdapter()).courses;

            // The add-discussion button is shown only when the drawer holds at least one forum
            // row.
            if (newArrayListArrayList != null && newArrayListArrayList.size() > 0) {

                toolbarAddDiscussionButton.setVisibility(View.VISIBLE);
            } else {
                toolbarAddDiscussionButton.setVisibility(View.GONE);
            }
            // Restores the forum saved from an earlier drawer click. For rows
            // [["5","A","2"],["9","B","3"]] and a saved forum "9", the loop sets position 1,
            // courseId "3", forumId "9" and loads ("3","9"). Each matching row starts its own
            // load, so the last match sets the final position.
            if (ApplicationUtil.getInstance().getCourseSelected() != null) {
                boolean savedForumFound = false;
                for (int i = 0; i < newArrayListArrayList.size(); i++) {
                    if (newArrayListArrayList.get(i).get(0).equals(ApplicationUtil.getInstance().getForumSelected())) {
                        savedForumFound = true;
                        listSelectedPostion = i;
                        courseId = newArrayListArrayList.get(i).get(2);
                        forumId = newArrayListArrayList.get(i).get(0);

                        // Send Analytics data
                        sendAnalyticEventDataFireBase("Forum Discussion Launcher List", "", "forum", newArrayListArrayList.get(i).get(1), "action_performed");

                        loadForumDiscussionList(newArrayListArrayList.get(i).get(2), newArrayListArrayList.get(i).get(0));
                    }
                }
                // No row matched the saved forum, so the ids set from the first row in
                // GetCourseData are loaded; in the example above, a saved forum "7" loads
                // ("2","5").
                if (!savedForumFound) {
                    loadForumDiscussionList(courseId, forumId);
                }
            }
            // Applies the restored position, or the default 0, to the single-choice list.
            listView.setItemChecked(listSelectedPostion, true);
            // A row click recolours the rows, stores the row's forum and course ids both on this
            // screen and in ApplicationUtil, closes the drawer and loads that forum's discussions.
            listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                    // Send Analytics data
                    sendAnalyticEventDataFireBase("Forum Discussion Launcher List", "", "forum", newArrayListArrayList.get(position).get(1), "action_performed");

                    CheckedTextView textView1 = null;
                    String str = null;
                    String str1 = null;
                    textView1 = (CheckedTextView) view;
                    // getChildAt returns only laid-out rows and null past them, so only visible
                    // rows are reset to black before the clicked row turns green.
                    for (int i = 0; i < listView.getCount(); i++) {
                        TextView textView = (CheckedTextView) listView.getChildAt(i);
                        if (textView != null) {
                            textView.setTextColor(ColorResolver.getColor(getHostContext(TalbevelLauncherForumDiscussionListActivity.this), R.color.black));
                        }
                    }
                    listView.invalidate();
                    if (textView1 != null) {
                        textView1.setTextColor(ColorResolver.getColor(getHostContext(TalbevelLauncherForumDiscussionListActivity.this), R.color.color_green));
                        textView1.getText().toString();
                        // The row from the adapter supplies the ids: index 0 becomes forumId and
                        // index 2 becomes courseId.
                        ArrayList<String> valuesArrayList = (ArrayList<String>) parent.getItemAtPosition(position);
                        TalbevelLauncherForumDiscussionListActivity.setForumId(TalbevelLauncherForumDiscussionListActivity.this, valuesArrayList.get(0));
                        str1 = valuesArrayList.get(0);
                        TalbevelLauncherForumDiscussionListActivity.setCourseId(TalbevelLauncherForumDiscussionListActivity.this, valuesArrayList.get(2));
                        str = valuesArrayList.get(2);
                    }
                    TalbevelLauncherForumDiscussionListActivity.setListSelectedPostion(TalbevelLauncherForumDiscussionListActivity.this, position);
                    listView.setItemChecked(getListSelectedPostion(TalbevelLauncherForumDiscussionListActivity.this), true);
                    // String.valueOf turns a null id into the text "null", which is what gets
                    // saved when the clicked view is null.
                    ApplicationUtil.getInstance().setCourseSelected(String.valueOf(str));

                    ApplicationUtil.getInstance().setForumSelected(String.valueOf(str1));
                    // Closes the drawers before the load starts, so the progress dialog appears
                    // over the content.
                    contentDrawerLayout.closeDrawers();
                    loadForumDiscussionList(str, str1);
                }
            });
        }

    }

    /**
     * Returns true only for a role equal to "studentview", ignoring case, and then also shows a
     * non-cancelable alert whose OK button just dismisses it; null or empty roles return false
     * without a dialog.
     */
    private boolean studentView(String userRole, Context context) {
        boolean isShowing = false;
        if (userRole != null && !userRole.isEmpty()) {
            if (userRole.equalsIgnoreCase("studentview")) {
                AlertDialog.Builder alertBuilder = new AlertDialog.Builder(context);
                alertBuilder.setMessage(context.getString(R.string.txtStudentVeiwMsg))
                        .setCancelable(false)
                        .setPositiveButton(context.getString(R.string.ok_text), new DialogInterface.OnClickListener() {
                            public void onClick(final DialogInterface dialog, final int id) {
                            }
                        });
                AlertDialog alertDialog = alertBuilder.create();
                alertDialog.show();
                isShowing = true;
            }
        }
        return isShowing;
    }

    /**
     * Marks the forum, discussion post and forum discussion notification modules on a background
     * thread, then posts to manageHandler so the menu badge is cleared on the main thread. Any
     * exception, including a missing manageHandler, is logged and the badge is left as it was.
     */
    private void updateNewNotification() {
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    NotificationEntity notificationEntity = new NotificationEntity(getHostContext(TalbevelLauncherForumDiscussionListActivity.this));
                    notificationEntity.updateNotficationModule("forum");
                    notificationEntity.updateNotficationModule("discussionpost");
                    notificationEntity.updateNotficationModule("forumdiscussion");
                    getManageHandler(TalbevelLauncherForumDiscussionListActivity.this).sendEmptyMessage(0);
                } catch (Exception e) {
                    ApplicationUtil.loggerInfo(e);
                }
            }
        }).start();
    }

    /**
     * Reads the forum rows off the main thread and hands them to the drawer list in onPostExecute.
     */
    public class GetCourseData extends AsyncTask<Void, Void, ArrayList<ArrayList<String>>> {

        private GetCourseData() {
        }

        @Override
        public ArrayList<ArrayList<String>> doInBackground(Void... voids) {
            ForumEntity forumEntity = new ForumEntity(getHostContext(TalbevelLauncherForumDiscussionListActivity.this));

            // A "fromScreen" key in the parameters limits the rows to the course, topic and block
            // ids read in onCreateView; otherwise every forum is read.
            if (bundle != null && bundle.containsKey("fromScreen"))
                listDBarrayListArrayList = forumEntity.getBlockForumsList(getCourseIdBlock(TalbevelLauncherForumDiscussionListActivity.this), getTopicIdBlock(TalbevelLauncherForumDiscussionListActivity.this), getBlockIdBlock(TalbevelLauncherForumDiscussionListActivity.this));
            else
                listDBarrayListArrayList = forumEntity.getAllForumsList();

            return listDBarrayListArrayList;
        }

        @Override
        public void onPostExecute(ArrayList<ArrayList<String>> arrayListArrayList) {
            super.onPostExecute(arrayListArrayList);
            try {
                // Uses the field set in doInBackground, which holds the same list as the
                // parameter.
                if (listDBarrayListArrayList != null && listDBarrayListArrayList.size() > 0) {
                    noForumAvailable = false;
                    // The adapter gets both the rows and a layout inflater;
                    // showForumRightNavigationDrawer later reads its courses field back.
                    CourseSelectAdapter courseSelectAdapter = new CourseSelectAdapter(getActivity(), android.R.layout.simple_list_item_single_choice, listDBarrayListArrayList);
                    courseSelectAdapter.courses = listDBarrayListArrayList;
                    courseSelectAdapter.inflater = (LayoutInflater) getActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE);

                    listView.setAdapter(courseSelectAdapter);
                    // Selects the first row by default; a saved selection may replace these ids in
                    // showForumRightNavigationDrawer.
                    TalbevelLauncherForumDiscussionListActivity.setForumId(TalbevelLauncherForumDiscussionListActivity.this, listDBarrayListArrayList.get(0).get(0));
                    TalbevelLauncherForumDiscussionListActivity.setCourseId(TalbevelLauncherForumDiscussionListActivity.this, listDBarrayListArrayList.get(0).get(2));
                    // With no saved course selection the first row is loaded here. Otherwise
                    // showForumRightNavigationDrawer loads the saved forum instead. If the saved
                    // forum id matches no row, it loads the first row.
                    if (ApplicationUtil.getInstance().getCourseSelected() == null){
                        loadForumDiscussionList(getCourseId(TalbevelLauncherForumDiscussionListActivity.this), getForumId(TalbevelLauncherForumDiscussionListActivity.this));
                    }
                    // Marks the stored position, which is still 0 on the first load.
                    listView.setItemChecked(getListSelectedPostion(TalbevelLauncherForumDiscussionListActivity.this), true);

                    if (listDBarrayListArrayList != null && listDBarrayListArrayList.size() > 0) {

                        TalbevelLauncherForumDiscussionListActivity.getMaincourseList(TalbevelLauncherForumDiscussionListActivity.this).setVisibility(View.GONE);

                        forumDiscussionListView.setVisibility(View.VISIBLE);
                        // use a linear layout manager
                        RecyclerView.LayoutManager mLayoutManager = new LinearLayoutManager(getActivity());
                        forumDiscussionListView.setLayoutManager(mLayoutManager);
                        getToolbarAddDiscussionButton(TalbevelLauncherForumDiscussionListActivity.this).setVisibility(View.VISIBLE);
                        forumDiscussionListView.addItemDecoration(new ListDivider(getHostContext(TalbevelLauncherForumDiscussionListActivity.this)));
                        printLog.log("activity list class", "updateSpinHandler started");
                    }

                    // Both branches end in the drawer setup, which shows either the warnings or
                    // the list behaviour depending on noForumAvailable.
                    launchForumRightNavigationDrawer(TalbevelLauncherForumDiscussionListActivity.this);
                } else {
                    // An empty or null result switches the drawer setup to the empty-state
                    // messages.
                    noForumAvailable = true;
                    launchForumRightNavigationDrawer(TalbevelLauncherForumDiscussionListActivity.this);
                }
            } catch (Exception e) {
                e.printStackTrace();
                ApplicationUtil.loggerInfo(e);
            }

        }
    }

    ;

    /**
     * Shows an alert only when checkInternetConn reports no connection; both of its buttons close
     * the alert. With a connection no dialog is shown.
     */
    public void createConfirmDialog() {

          /* Check Internet connection */
        if (!ApplicationUtil.checkInternetConn(context)) {
            AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(context);
            alertDialogBuilder.setTitle("");
            String alertMsg = ApplicationUtil.getLabelString(R.string.FORUM_DIALOG_ALERT, new String[]{"forumdiscussions"}, 1, true);
            alertDialogBuilder.setMessage(alertMsg).setPositiveButton(R.string.cancelbtntxt,
                    new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int id) {

                        }
                    });
            alertDialogBuilder
                    .setNegativeButton(R.string.oktext,
                            new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog,
                                                    int id) {
                                    Bundle args = new Bundle();

                                    args.putString("courseName", getCourseName(TalbevelLauncherForumDiscussionListActivity.this));
                                    args.putString("forum_id", getForumId(TalbevelLauncherForumDiscussionListActivity.this));
                                    args.putString("courseIdString", getCourseId(TalbevelLauncherForumDiscussionListActivity.this));

                                }
                            });
            AlertDialog alertDialog = alertDialogBuilder.create();
            alertDialog.show();
        } else {


            Bundle args = new Bundle();
            args.putString("courseName", getCourseName(TalbevelLauncherForumDiscussionListActivity.this));
            args.putString("forum_id", getForumId(TalbevelLauncherForumDiscussionListActivity.this));
            args.putString("courseIdString", getCourseId(TalbevelLauncherForumDiscussionListActivity.this));

        }
    }

    /**
     * Runs on the main thread through progressHandler after loadForumDiscussionList has filled
     * forumDiscussionDbList.
     */
    public void createForumDiscussionListView() {
        printLog.log("forum discussion list", "rendering forum discussionList.....");
        // Null and empty lists both take the empty-state branch.
        if (forumDiscussionDbList != null && forumDiscussionDbList.size() > 0) {
            waringMessageLinnerLayout.setVisibility(View.GONE);
            maincourseList.setVisibility(View.GONE);

            forumDiscussionListView.setVisibility(View.VISIBLE);
            // use a linear layout manager
            RecyclerView.LayoutManager mLayoutManager = new LinearLayoutManager(getActivity());
            forumDiscussionListView.setLayoutManager(mLayoutManager);
            // A new adapter is set on every render, so each reload shows the latest rows.
            forumDiscussionListView.setAdapter(new EventItemAdapter(3, forumDiscussionDbList, courseId, context, this));
            toolbarAddDiscussionButton.setVisibility(View.VISIBLE);

            // The divider is added only once, so repeated renders do not stack dividers.
            if (forumDiscussionListView.getItemDecorationCount() == 0)
                forumDiscussionListView.addItemDecoration(new ListDivider(context));

            printLog.log("activity list class", "updateSpinHandler started");
        } else {
            // With BUILD_CONFIG 1 and checkApplicationPackage false, an empty list shows the
            // student text and leaves the RecyclerView as it is; otherwise the RecyclerView is
            // hidden and the empty-state layout is shown.
            if(ApplicationConstantBase.BUILD_CONFIG == 1 && !ApplicationUtil.checkApplicationPackage(context)) {
                noCourseCreateCourseBtn.setVisibility(View.GONE);
                waringMessageLinnerLayout.setVisibility(View.VISIBLE);
                warningMessageText.setText(R.string.no_disscusion_esp_student);
                noCourseCreateCourseBtn.setVisibility(View.GONE);
            }
            else {
                forumDiscussionListView.setVisibility(View.GONE);
                printLog.log("forum discussion list", "rendering.....");
                printLog.log("forum discussion list", "inside list else");
                maincourseList.setVisibility(View.VISIBLE);
                toolbarAddDiscussionButton.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Shows a non-cancelable alert whose single OK button only dismisses it.
     */
    public void displayDiscussionNotSyncedDialog() {
        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(this.getActivity());
        // set dialog message
        String alertMsg = ApplicationUtil.getLabelString(R.string.FORUM_POST_NOT_VIEW, new String[]{"forumdiscussions"}, 1, true);
        alertDialogBuilder.setMessage(alertMsg).setCancelable(false).setPositiveButton(R.string.oktext, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int id) {
            }
        });

        // create alert dialog
        AlertDialog alertDialog = alertDialogBuilder.create();
        // show it
        alertDialog.show();
    }

    /**
     * Requires progressHandler and errorHandler, both created in onCreateView; the worker thread
     * posts to one of them when it finishes.
     */
    public void loadForumDiscussionList(final String courseId, final String forumId) {
        // Dismisses any dialog still open from an earlier load, so quick repeated selections leave
        // only one dialog on screen.
        if (this.progressDialog != null)
            this.progressDialog.dismiss();
        this.progressDialog = ProgressDialog.show(this.context, "", this.getString(R.string.PROGRESS_MSG));
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {

                    // The list is cleared before the read, so a skipped or failed read renders the
                    // empty state.
                    setForumDiscussionDbList(TalbevelLauncherForumDiscussionListActivity.this, new ArrayList<ArrayList<String>>());
                    // Nulls and the id "0" (ignoring case) skip the database read; with the
                    // default forumId "0" the count becomes "(0)".
                    if (courseId != null && forumId != null && !courseId.equalsIgnoreCase("0") && !forumId.equalsIgnoreCase("0")) {
                        ForumEntity forumEntity = new ForumEntity(courseId, forumId, getHostContext(TalbevelLauncherForumDiscussionListActivity.this));

                        printLog.log("forum discussion list",
                                "intent forum entity-----> " + getForumId(TalbevelLauncherForumDiscussionListActivity.this));

                        setForumDiscussionDbList(TalbevelLauncherForumDiscussionListActivity.this, forumEntity.getForumDiscussion());


                    }
                    printLog.log("forum discussion ","forum discussion list is--> "+forumDiscussionDbList.size());
                    int listcount=forumDiscussionDbList.size();
                    forumlistCountTextValue = "("+listcount+")";

                    printLog.log("forum discussion list","forum discussion  added list size is---"+forumlistCountTextValue);

                    // The Handler runs on the main thread, where the progress dialog is dismissed
                    // and the list is drawn.
                    progressHandler.sendEmptyMessage(0);

                } catch (Exception e) {
                    // On failure only the dialog is dismissed; the list is left as cleared above
                    // and nothing is redrawn.
                    errorHandler.sendEmptyMessage(0);
                    ErrorLogger.log(e);
                }
            }
        }).start();
    }

    /**
     * The host must implement TalbevelDirectionHelpImplActivity.GetSelected, or the cast throws. The
     * drawer, toggle and toolbar are shared objects taken from ApplicationUtil.
     */
    @Override
    public void onAttach(Context activity) {
        super.onAttach(activity);
        this.context = activity;
        getSelected = (TalbevelDirectionHelpImplActivity.GetSelected) activity;
        currentClassName = TalbevelLauncherForumDiscussionListActivity.class.getName();
        contentDrawerLayout = ApplicationUtil.getInstance().getContentDrawer();
        myCustomToggleListener = ApplicationUtil.getInstance().getContentToggle();
        toolbar = ApplicationUtil.getInstance().getToolBar();
        drawer = ApplicationUtil.getInstance().getDrawer();
    }

    @Override
    public void onCreate(Bundle inState) {
        super.onCreate(inState);
        // Reads the keys written by newInstance; with no "parameters" bundle the arguments
        // themselves serve as the parameters.
        fragmnetName = getArguments().getString("fragmentname");
        bundle = getArguments().getBundle("parameters");

        if (bundle == null) {
            bundle = getArguments();
        }
    }

    @SuppressLint("NewApi")
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {


        // Finds the layout views first; the toolbar views come from the shared toolbar, not from
        // this layout.
        view = inflater.inflate(R.layout.talbevel_all_forum_discussion, container, false);
        maincourseList = (CustomAnimatedLinearLayout) view.findViewById(R.id.maincourseList);

        CustomAnimatedImageViewLayout addforumbutton = (CustomAnimatedImageViewLayout) view.findViewById(R.id.adddiscussion_gray_imageView);

        waringMessageLinnerLayout = (RelativeLayout) view.findViewById(R.id.waring_message_linner_layout);
        warningMessageText = (CustomAnimatedTextView) view.findViewById(R.id.txtwaringupdatemsg);

        noCourseCreateCourseBtn = (CustomAnimatedTextView)view.findViewById(R.id.navigateToScreen);
        try {
            if (ApplicationUtil.getInstance().getToolBar() != null) {
                CustomAnimatedImageButton searchBtn = (CustomAnimatedImageButton) ApplicationUtil.getInstance().getToolBar().findViewById(R.id.searchbtnmain);
                searchBtn.setVisibility(View.VISIBLE);
                SimpleAlphaAnimatedTextView toolbarTitle = (SimpleAlphaAnimatedTextView) ApplicationUtil.getInstance().getToolBar().findViewById(R.id.topHeaderText);
                toolbarAddDiscussionButton = (ImageButton) ApplicationUtil.getInstance().getToolBar().findViewById(R.id.topHeaderButton1);
                // An application difference key of 4 selects the alternative add-discussion icon.
                if (ApplicationUtil.checkApplicationDifferenceKey(context) == 4){
                    toolbarAddDiscussionButton.setBackground(getResources().getDrawable(R.drawable.add_discussion_kid));
                }
                else {
                    toolbarAddDiscussionButton.setBackground(getResources().getDrawable(R.drawable.add_discussion));
                }
                toolbarAddDiscussionButton.setContentDescription(getString(R.string.create_discussion));
                toolbarAddDiscussionButton.setVisibility(View.VISIBLE);
                toolbarTitle.setText((CharSequence) ModuleLabelSingleton.getModuleLabelHashMap().get("discussion"));
            }
            // Handler created on the main thread; it only dismisses the progress dialog after a
            // failed load.
            errorHandler = new Handler(new Handler.Callback() {

                @Override
                public boolean handleMessage(Message msg) {
                    printLog.log("forum discussion list", "error handler called");
                    if (getProgressDialog(TalbevelLauncherForumDiscussionListActivity.this) != null)
                        getProgressDialog(TalbevelLauncherForumDiscussionListActivity.this).dismiss();
                    return false;
                }
            });
            // Arguments fill the ids; an "activityType" key replaces forumId with the "forumId"
            // value, and a non-null "fromScreen" value instead fills the course, topic and block
            // ids used by GetCourseData.
            if (this.bundle != null) {
                this.fromLinkActivityValue = this.bundle.getString("fromLinkActivity");
                this.courseId = this.bundle.getString("courserIdString");
                printLog.log("forum discussion list", "course id is--> " + this.courseId);
                this.courseName = this.bundle.getString("courseName");
                this.forumId = this.bundle.getString("forum_id");
                printLog.log("forum discussion list", "intent forumID---> " + this.forumId);
                this.forumname = this.bundle.getString("forumname");
                if (this.bundle.containsKey("activityType")) {
                    this.forumId = this.bundle.getString("forumId");
                } else if (this.bundle.containsKey("fromScreen") && this.bundle.getString("fromScreen") != null) {
                    this.courseIdBlock = this.bundle.getString("courseId");
                    this.topicIdBlock = this.bundle.getString("topicId");
                    this.blockIdBlock = this.bundle.getString("blockId");
                }
            }


            // onPostExecute runs on the main thread, which is busy until onCreateView returns, so
            // progressHandler, the listeners and listView below are set before the task's results
            // are used.
            new GetCourseData().execute();


            // Runs createForumDiscussionListView on the main thread after each load and dismisses
            // the dialog first.
            progressHandler = new Handler() {

                @Override
                @SuppressLint("NewApi")
                public void handleMessage(Message msg) {
                    super.handleMessage(msg);
                    printLog.log("forum discussion list", "render list progress handler called--");
                    if (getProgressDialog(TalbevelLauncherForumDiscussionListActivity.this) != null)
                        getProgressDialog(TalbevelLauncherForumDiscussionListActivity.this).dismiss();

                    createForumDiscussionListView();
                }
            };


            ApplicationUtil.setUpUIForHideKeyboard(this.view.findViewById(R.id.linearAllForumDiscuss), getActivity());

            forumDiscussionListView = (RecyclerView) view.findViewById(R.id.forumdiscussionlist);

            // The toolbar button and the layout's gray add image both lead to the same
            // role-checked add flow.
            toolbarAddDiscussionButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    launchAddDiscussionDialog(TalbevelLauncherForumDiscussionListActivity.this);
                }
            });
            addforumbutton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    launchAddDiscussionDialog(TalbevelLauncherForumDiscussionListActivity.this);
                }
            });
            // The enrollment button is looked up only for BUILD_CONFIG 1, the same condition under
            // which the warnings use it.
            if (ApplicationConstantBase.BUILD_CONFIG == 1){
                noForumbtn = (CustomAnimatedButton)view.findViewById(R.id.navigate);
            }

            // Posted by updateNewNotification; it clears the text of the action view on the main
            // navigation menu item whose id is 22.
            manageHandler = new Handler(new Handler.Callback() {
                @Override
                public boolean handleMessage(Message msg) {
                    setForumNavigationText(TalbevelLauncherForumDiscussionListActivity.this, (TextView) ApplicationUtil.getMainNavigationView().getMenu().findItem(22).getActionView());
                    getForumNavigationText(TalbevelLauncherForumDiscussionListActivity.this).setText("");
                    return false;
                }
            });

        } catch (Exception e) {
            ErrorLogger.log(e);
        }

        // Prefers the drawer cached in onAttach and falls back to the current one from
        // ApplicationUtil; if neither exists listView stays null.
        if (contentDrawerLayout != null) {
            listView = (ListView) ((NavigationView) contentDrawerLayout.findViewById(R.id.nav_view_right)).findViewById(R.id.course_list_view);
        } else if (ApplicationUtil.getInstance().getContentDrawer() != null) {
            listView = (ListView) ((NavigationView) ApplicationUtil.getInstance().getContentDrawer().findViewById(R.id.nav_view_right)).findViewById(R.id.course_list_view);
        }
        return view;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        checkToolbarSearchViewSwitcher();
        hideSoftKeyBoard();
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {

    }

    @Override
    public void onPause() {

        super.onPause();
        // Dismisses the dialog so it does not outlive the visible screen.
        if (progressDialog != null)
            progressDialog.dismiss();

        checkToolbarSearchViewSwitcher();

        // The toolbar is shared, so the add button is hidden when leaving and shown again by
        // onCreateView or the list logic.
        if (toolbarAddDiscussionButton != null)
            toolbarAddDiscussionButton.setVisibility(View.GONE);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Broadcasts with the forum screen action reload the current forum between onResume and
        // onStop.
        UiHelper.registerFilteredReceiver("com.course.forum.screen", LocalBroadcastHelper.getInstance(ApplicationUtil.getApplicatioContext()), broadcastReceiver);

        // Reports this screen to the host under 11, once with the instance and once with false.
        getSelected.getSelectedFragmentName(11, TalbevelLauncherForumDiscussionListActivity.this);
        getSelected.getSelectedFragmentName(11, false);


        // Analytics data Sending
        sendAnalyticsData("Forum Discussion Launcher List");

        // Update Notifications as per Module
        updateNewNotification();
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onStop() {
        super.onStop();
        // Pairs with the registration in onResume.
        LocalBroadcastHelper.getInstance(ApplicationUtil.getApplicatioContext()).unregisterReceiver(broadcastReceiver);
    }

    /**
     * Reloads the discussions of the current course and forum when the forum screen action
     * arrives; other actions are only logged.
     */
    private BroadcastReceiver broadcastReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            printLog.log("forum discussion list", "prefs received broadcast receiver onreceive called");
            if (intent.getAction().equals("com.course.forum.screen")) {
                printLog.log("forum discussion list", " prefs received broadcast intent action match update UI");
                loadForumDiscussionList(TalbevelLauncherForumDiscussionListActivity.getCourseId(TalbevelLauncherForumDiscussionListActivity.this), getForumId(TalbevelLauncherForumDiscussionListActivity.this));
            } else {
                printLog.log("forum discussion list", "prefs not matched broadcast");
            }
        }
    };

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

    }


}
