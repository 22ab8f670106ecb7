/*
 * Shows one learner's submission for an assignment. Values come from the arguments bundle, or from
 * the database on a background thread when the bundle holds "activityType". The screen then loads
 * the submission row and the submitted files and fills a five-group expandable list. Database
 * reads run on plain threads or an AsyncTask and reach the views through Handlers created in
 * onCreateView, so fields such as assignmentSubmissionList, teacherList, submitId,
 * listFilesSubmission and FeedbackDBList are written on one thread and read on another. The views
 * must be built in this order: initAssignView, then initAssignData, then setAssignListener. Taps
 * on the list, the edit button and the comment button open files, dialogs or other screens, and
 * broadcasts received while resumed refresh the files, the submit id or the sync status.
 */
package com.talbevel.app.ui;

import androidx.fragment.app.FragmentManager;
import app.ui.list.FileOpener;
import androidx.core.app.NotificationCompat;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.app.NotificationManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.database.DatabaseUtils;
import android.graphics.Color;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.Html;
import android.text.method.LinkMovementMethod;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.webkit.WebView;
import android.widget.BaseAdapter;
import android.widget.BaseExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.talbevel.app.animation.CustomAlphaAnimatedButton;
import com.talbevel.app.animation.CustomAnimatedImageButton;
import com.talbevel.app.animation.CustomAnimatedImageViewLayout;
import com.talbevel.app.animation.CustomAnimatedLinearLayout;
import com.talbevel.app.animation.CustomAnimatedTextView;
import com.talbevel.app.animation.SimpleAlphaAnimatedTextView;
import com.talbevel.app.bean.AssignmentGradeFileDto;
import com.talbevel.app.customui.MyGridView;
import com.talbevel.app.database.DBAdapter;
import com.talbevel.app.encryptionserver.CryptoException;
import com.talbevel.app.entities.AssignmentEntity;
import com.talbevel.app.entities.AssignmentSumissionEntity;
import com.talbevel.app.entities.CommentsEntity;
import com.talbevel.app.entities.TeacherGradeEntity;
import com.talbevel.app.interfaces.OnTaskCompleted;
import com.talbevel.app.uilib.TalbevelDirectionHelpImplActivity;
import com.talbevel.app.uilib.TalbevelModuleSearchImplActivity;
import com.talbevel.app.util.ApplicationConstant;
import com.talbevel.app.util.ApplicationConstantBase;
import com.talbevel.app.util.ApplicationUtil;
import com.talbevel.app.util.CustomDialogImpl;
import com.talbevel.app.util.CustomDialogInterface;
import com.talbevel.app.util.TalbevelProgressDialog;
import com.talbevel.app.util.ModuleLabelSingleton;

import app.crypto.AesKeys;
import app.player.PlayerUtils;
import app.sync.FileDownloadTask;
import bg.devlabs.fullscreenvideoview.AppHelpers;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.util.ArrayList;

public class TalbevelSubmitAssignmentDetailActivity extends TalbevelModuleSearchImplActivity implements OnTaskCompleted {

    /**
     * The list that initAssignView binds. progressHandler gives it a new
     * TalbevelSubmitAssignmentDetailAdapter only after the submission rows have loaded and at
     * least one exists.
     */
    private ExpandableListView mExpList;
    private ExpandableListView expList;
    private TalbevelSubmitAssignmentDetailAdapter mExpListAdapter;
    private TextView txtSyncStatus, txtNoRecord, txtLastSubmit;
    /**
     * Submission types, read from the bundle or from columns 21 and 22 of the submit details. Both
     * feed getAssignmentType for the summary header. flagUploadFile also decides whether the edit
     * button downloads the files before navigating.
     */
    private boolean flagOnlineText, flagUploadFile;
    String fragmentIdentifier;
    /**
     * Filled by setValueToFragment or, on the activityType path, by
     * getAssignmentSubmitDataActivity on a background thread. moveToAssignmentDetailGradList
     * passes most of them on. submitId can also be replaced later by fetchTeacherList and by the
     * refreshsubmit broadcast. userIdFrom and dateStr are set only when a comment or message
     * screen is about to open.
     */
    private String assignID, courseId, startDate, endDate, progressValue, courseName, submitId, topicId, dateStr, submitStatus,
            userIdFrom, senderName, lockMessage, assignModuleType, moduleType, gradeStatus, teacherName;
    /**
     * Taken from the "parameters" entry of the arguments, else the arguments themselves, else the
     * bundle held by ApplicationUtil. loadAssignmentSubmissionList and the refreshFiles branch
     * read "submitId" straight from this bundle rather than from the submitId field.
     */
    Bundle inputBundle;
    /**
     * userFlagLock true hides the edit button even inside the open date window. lockStatus false
     * hides the top bar and shows lockMessage as HTML instead.
     */
    private boolean userFlagLock, lockStatus;
    private ImageView syncbtn;
    TalbevelDirectionHelpImplActivity.GetSelected getSelected;
    private AlertDialog dialogFile;
    private Dialog dialog;
    private int totalComment;
    private Context context;
    /**
     * Group titles in display order. getGroupCount returns this list's size, and the adapter picks
     * each layout by position number.
     */
    ArrayList<String> listGrpElement = new ArrayList<>();
    ArrayList<ArrayList<String>> listChildrenElemnt = new ArrayList<>();
    /**
     * Rows from getSubmissionList. Only row 0 is read, always by column index, so the column order
     * of that query is part of this screen's contract.
     */
    ArrayList<ArrayList<String>> assignmentSubmissionList = new ArrayList<>();
    /**
     * Feedback file rows. Column 1 is the file name used in paths and labels, and column 2 is
     * passed on as the target URI. fetchFeedbackList replaces the whole list from a background
     * thread.
     */
    ArrayList<ArrayList<String>> FeedbackDBList = new ArrayList<>();
    private CustomAnimatedImageViewLayout btnEditSubmit, CommentBtn;
    /**
     * Row 0 holds teacher ids in column 1 and names in column 2, each possibly comma-separated.
     * The comment button and displayDialogMessage read only that first row.
     */
    private ArrayList<ArrayList<String>> teacherList;
    /**
     * Parallel arrays split from row 0 of teacherList by displayDialogMessage. Entry n of one
     * matches entry n of the other in LazyAdapterAskTeacher.
     */
    private String teacherNameArray[];
    private String teacherId[];
    /**
     * Each of these is created in onCreateView with a Callback and no Looper, so it runs its
     * callback on the thread that ran onCreateView. That is how the background threads reach the
     * views.
     */
    private Handler navigateHandler, handlerDownload, Teacherhandler, datahandler;
    private View view;
    private Handler feedbackListHandler;
    private ArrayList<String> singlFeedbackList = new ArrayList<>();
    private String isAssignmentSubmit;
    private LinearLayout relativeSubmitTop;
    String previousFragment = null;
    private WebView webViewLockMessage;
    private String filePath;
    /**
     * Holds at most one row, because the query ends in LIMIT 1. The row gives the newest message
     * time involving the first teacher's id, and the comment button turns it into dateStr.
     */
    private ArrayList<ArrayList<String>> listDBElementDate;
    private Handler progressHandler;
    private String  progresstextValue;
    private SimpleAlphaAnimatedTextView commentCountValue;
    private TalbevelProgressDialog mProgressDialog;
    private int i = 0;
    /**
     * Replaced by loadAssignmentSubmissionList and by the refreshFiles broadcast. The files grid
     * takes this list when its child view is built.
     */
    private ArrayList<AssignmentGradeFileDto> listFilesSubmission = new ArrayList<>();

    /**
     * Click handler for the edit-submission button. When file upload is enabled, it first runs
     * DownLoadMultipleFile with this screen as the callback, and the navigation happens later in
     * onMultipleFileDownloadComplete. Otherwise it opens the grade list at once.
     */
    View.OnClickListener myClick = new View.OnClickListener() {
        public void onClick(View v) {
            if (flagUploadFile) {
                DownLoadMultipleFile task = new DownLoadMultipleFile(TalbevelSubmitAssignmentDetailActivity.this.context, TalbevelSubmitAssignmentDetailActivity.this, assignID, moduleType);
                task.execute();
            } else {
                moveToAssignmentDetailGradList();
            }
        }
    };

    /**
     * Receives the three actions registered in onResume. Any action other than refreshFiles and
     * refreshsubmit falls to the last branch, which covers com.talbevel.refreshdetailui.
     */
    private BroadcastReceiver refreshAssignmentSubmissionReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(final Context context, Intent intent) {
            // Only the field is replaced. A grid already built keeps the list it was given, so the
            // change shows only when the files child view is built again.
            if (intent.getAction().equals("com.talbevel.refreshFiles")) {
                TeacherGradeEntity teacherGradeEntity = new TeacherGradeEntity(context);
                listFilesSubmission = teacherGradeEntity.getGradeFiles(assignID, inputBundle.getString("submitId"), moduleType);
            } else if (intent.getAction().equals("com.count.refreshsubmit")) {
                // The submit id is looked up off the main thread. Teacherhandler then re-runs its
                // comment-button setup on the main thread, so the count badge uses the new id.
                new Thread(new Runnable() {
                    public void run() {
                        // Each value is quoted by sqlLiteral before it goes into the WHERE text,
                        // so ids containing quotes cannot break the clause.
                        submitId = ApplicationUtil.getInstance().getColumnFormTable(context, "assignment_submit", new String[]{"submit_id"},
                                " server_id=" + sqlLiteral(assignID) + "  and user_id=" + sqlLiteral(ApplicationUtil.userId) + " and mod_name = " + sqlLiteral(moduleType));
                        Teacherhandler.sendEmptyMessage(0);
                    }
                }).start();
            } else {
                // This branch queries on the receiving thread, which is the main thread for
                // LocalBroadcastManager. It hides the sync button and shows the grading status, or
                // the pending text when the lookup gives null.
                String gradingStatus = ApplicationUtil.getInstance().getColumnFormTable(context, "assignment_grade_detail", new String[]{"gradingstatus"},
                        " assignment_server_id=" + sqlLiteral(assignID) + "  and userid=" + sqlLiteral(ApplicationUtil.userId) + " and mod_name=" + sqlLiteral(moduleType));
                syncbtn.setVisibility(View.GONE);
                if (gradingStatus != null) {
                    txtSyncStatus.setText(gradingStatus);
                } else {
                    txtSyncStatus.setText(TalbevelSubmitAssignmentDetailActivity.this.getResources().getString(R.string.sync_status_pending));
                }
            }
        }
    };


    /**
     * Puts the screen name under "fragmentname" and the caller's bundle under "parameters".
     * onCreate unpacks these same two keys, so the names must stay in step.
     */
    public static TalbevelSubmitAssignmentDetailActivity newInstance(String fragmentName, Bundle bundle) {
        TalbevelSubmitAssignmentDetailActivity mainContent = new TalbevelSubmitAssignmentDetailActivity();
        Bundle arg = new Bundle();
        arg.putString("fragmentname", fragmentName);
        arg.putBundle("parameters", bundle);
        mainContent.setArguments(arg);
        return mainContent;
    }

    /**
     * Position numbers 0 to 4 here must match the branches in getChildView and getGroupView, which
     * test the positions directly. initAssignView calls this each time the views are built.
     */
    public void addArrayList() {
        listGrpElement = new ArrayList<>();
        listGrpElement.add(context.getString(R.string.assignment_group_submission));
        listGrpElement.add(context.getString(R.string.assignment_group_files));
        listGrpElement.add(context.getString(R.string.assignment_group_grade));
        listGrpElement.add(context.getString(R.string.assignment_group_comments));
        listGrpElement.add(context.getString(R.string.assignment_group_feedback));

    }

    @Override
    public boolean isBackTrue() {
        // Returns true whatever the flag holds.
        if (ApplicationConstant.WEB_BROSER_OPENED) {

        }
        return true;

    }

    @Override
    public void setHelpURL() {
        helpWebURL = context.getString(R.string.assignment_help_url);
    }

    /**
     * Keeps the activity as context for every later lookup, dialog and inflate. The cast to
     * GetSelected throws ClassCastException for a host that does not implement it, and onResume
     * relies on that reference.
     */
    @Override
    public void onAttach(Activity activity) {

        super.onAttach(activity);
        context = activity;
        getSelected = (TalbevelDirectionHelpImplActivity.GetSelected) activity;

    }

    /**
     * When "parameters" is absent, the whole arguments bundle serves as the parameters, so callers
     * may also pass the values flat.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            fragmentIdentifier = getArguments().getString("fragmentname");
            inputBundle = getArguments().getBundle("parameters");
            if (inputBundle == null) {
                inputBundle = getArguments();
            }
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_submit_assignment_detail, container, false);

        // The toolbar belongs to ApplicationUtil and is shared with other screens. Here the search
        // and overflow controls are hidden and the calendar button shown.
        final View searchLeavageTool = ApplicationUtil.getInstance().getToolBar().findViewById(R.id.searchLeavageTool);
        final View toolCalenderBTn = ApplicationUtil.getInstance().getToolBar().findViewById(R.id.toolCalenderBTn);
        searchLeavageTool.setVisibility(View.GONE);
        toolCalenderBTn.setVisibility(View.VISIBLE);
        final CustomAnimatedImageButton imgBtnToolOverFlow = (CustomAnimatedImageButton) ApplicationUtil.getInstance().getToolBar().findViewById(R.id.toggleButton);
        imgBtnToolOverFlow.setVisibility(View.INVISIBLE);

        // Clears any draft online text, word count and selected upload kept in ApplicationUtil. By
        // operator precedence the test reads (text and count both set) or upload set, and all
        // three are cleared either way.
        if (ApplicationUtil.getInstance().getOnlineTypeEditText() != null && ApplicationUtil.getInstance().getOnlineTypeEditTextWordCount() != null
                || ApplicationUtil.getInstance().getFileUploadSelected() != null) {
            ApplicationUtil.getInstance().setOnlineTypeEditText(null);
            ApplicationUtil.getInstance().setOnlineTypeEditTextWordCount(null);
            ApplicationUtil.getInstance().setFileUploadSelected(null);
        }

        // Runs the navigation to the grade list in response to onMultipleFileDownloadComplete.
        navigateHandler = new Handler(new Handler.Callback() {
            @Override
            public boolean handleMessage(Message msg) {

                moveToAssignmentDetailGradList();
                return false;
            }
        });

        handlerDownload = new Handler(new Handler.Callback() {
            @Override
            public boolean handleMessage(Message msg) {

                dismissLoader();
                return false;
            }
        });

        // Runs after fetchTeacherList and after each refreshsubmit broadcast. The comment button
        // stays only when row 0 of teacherList has a non-empty name in column 2; otherwise it is
        // hidden. The count badge needs a non-empty submitId and at least one comment, and
        // getCommentCount reads the database here on the main thread.
        Teacherhandler = new Handler(new Handler.Callback() {
            @Override
            public boolean handleMessage(Message msg) {

                if (teacherList != null && !teacherList.isEmpty()) {
                    if (teacherList.get(0).get(2) != null && !teacherList.get(0).get(2).equals("")) {
                        totalComment = getCommentCount(submitId);
                        if (submitId != null && !submitId.equalsIgnoreCase("") && totalComment > 0) {
                            commentCountValue.setVisibility(View.VISIBLE);
                            commentCountValue.setText(String.valueOf(totalComment));
                        }

                        CommentBtn.setOnClickListener(
                                new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {

                                        // Show the time of the latest message, if any
                                        if (listDBElementDate != null && !listDBElementDate.isEmpty()) {
                                            // The formatted time is split on "||". If part 0
                                            // equals the text for today, part 1 is shown. If it
                                            // equals the text for yesterday, "Yesterday" is shown.
                                            // Otherwise part 0, the date, is shown.
                                            String[] timeDate = ApplicationUtil.changeDateTime2(Long.parseLong(listDBElementDate.get(0).get(0))).split("\\|\\|");
                                            if (timeDate[0].equals(ApplicationUtil.getMessageDateString("today"))) {
                                                dateStr = timeDate[1];
                                            } else if (timeDate[0].equals(ApplicationUtil.getMessageDateString("yesterday"))) {
                                                dateStr = "Yesterday";
                                            } else {
                                                dateStr = timeDate[0];
                                            }
                                        } else {
                                            dateStr = "";
                                        }

                                        // For module type "assign" a confirmation dialog comes
                                        // first, and its positive button chooses the teacher.
                                        // Other types open the comment screen at once with row 0's
                                        // name. userIdTo there comes from the userIdFrom field,
                                        // which only displayDialogMessage and
                                        // LazyAdapterAskTeacher assign.
                                        if (assignModuleType != null && assignModuleType.equalsIgnoreCase("assign")) {
                                            String alertString = TalbevelSubmitAssignmentDetailActivity.this.getResources().getString(R.string.assignment_submit_confirm);
                                            displayDialogMessage(alertString);
                                        } else {
                                            Bundle paramas = new Bundle();
                                            paramas.putBoolean("askteacher", false);
                                            paramas.putString("sendername", teacherList.get(0).get(2));
                                            paramas.putString("submittedId", submitId);
                                            paramas.putString("msgtime", dateStr);
                                            paramas.putString("userIdTo", userIdFrom);
                                            paramas.putString("screenUIFor", "commentScreen");
                                            paramas.putString("userrole", "teacher");
                                            paramas.putString("unreadCount", "0");
                                            paramas.putString("assignId", assignID);
                                            paramas.putString("modname", "comment");
                                            paramas.putString("userIdFrom", ApplicationUtil.userId);
                                            ApplicationUtil.openClass(TalbevelMessageCommentFragment.newInstance(TalbevelMessageCommentFragment.class.getName(), paramas), (AppCompatActivity) context);
                                        }
                                    }
                                });
                    } else {
                        CommentBtn.setVisibility(View.GONE);
                    }
                } else {
                    CommentBtn.setVisibility(View.GONE);
                }
                return false;
            }
        });


        // Used only by the activityType path. Once getAssignmentSubmitDataActivity has filled the
        // fields on its thread, this builds the views in the same order as the direct path in
        // setValueToFragment.
        datahandler = new Handler(new Handler.Callback() {
            @Override
            public boolean handleMessage(Message msg) {
                initAssignView(view);
                initAssignData();
                setAssignListener();
                return false;
            }
        });

        // setValueToFragment reads inputBundle without a null check, so the arguments or
        // ApplicationUtil's stored bundle must supply one.
        if (inputBundle != null) {
            setValueToFragment();
        }else if(inputBundle == null){
           inputBundle = ApplicationUtil.getInstance().getBundleInfo();
            setValueToFragment();
        }


        // Bound after setValueToFragment. Teacherhandler, its only user, runs after this method
        // returns, because its message comes from a thread started below.
        CommentBtn = (CustomAnimatedImageViewLayout) view.findViewById(R.id.CommentBtn);
        // When checkApplicationDifferenceKey returns 4, alternative drawables are used here, as
        // for the edit, file and play buttons.
        if (ApplicationUtil.checkApplicationDifferenceKey(context) == 4){
            CommentBtn.setImageResource(R.drawable.ic_add_comment);
        }
        setHelpURL();

        fetchTeacherList(courseId);
        return view;
    }

    /**
     * Loads the course's teachers on a new thread. When any exist, it also loads the newest
     * message time involving the first row's id column. A submitId that is an empty string, not
     * null, is looked up again. Teacherhandler is messaged even after a caught exception, so the
     * comment button is still set up or hidden.
     */
    private void fetchTeacherList(final String courseId) {
        new Thread(new Runnable() {
            public void run() {
                try {
                    TeacherGradeEntity teacherGradeEntity = new TeacherGradeEntity(context);
                    teacherList = teacherGradeEntity.getTeacherNameList(courseId, context);
                    if (teacherList != null && !teacherList.isEmpty()) {
                        String teacherId = teacherList.get(0).get(1);
                        listDBElementDate = ApplicationUtil.getInstance().selectListFromQuery(context, "SELECT mi.timecreated  FROM message_inbox mi WHERE ( mi.useridfrom = ? OR mi.useridto = ? )  ORDER BY  mi.timecreated DESC LIMIT 1", new String[]{teacherId, teacherId});
                    }
                    if (submitId != null && submitId.equals("")) {
                        submitId = ApplicationUtil.getInstance().getColumnFormTable(context, "assignment_submit", new String[]{"submit_id"},
                                " server_id=" + sqlLiteral(assignID) + "  and user_id=" + sqlLiteral(ApplicationUtil.userId) + " and mod_name = " + sqlLiteral(moduleType));
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    ApplicationUtil.loggerInfo(e);
                }
                Teacherhandler.sendEmptyMessage(0);
            }
        }).start();
    }

    /**
     * Copies the bundle into fields; missing boolean keys read as false. moduleType and
     * assignModuleType both come from "moduleType". With "activityType" present, assignID is taken
     * from "serverId" instead, and the other fields are reloaded from the database before any view
     * is built.
     */
    private void setValueToFragment() {
        if (inputBundle.containsKey("sendername")) {
            teacherName = inputBundle.getString("sendername");
        }
        submitId = inputBundle.getString("submitId");
        this.assignID = inputBundle.getString("assignId");
        progresstextValue = inputBundle.getString("ProgressValue");
        courseName = inputBundle.getString("courseName");
        moduleType = inputBundle.getString("moduleType");
        isAssignmentSubmit = inputBundle.getString("assignmentSubmitted");
        topicId = inputBundle.getString("topicId");
        userFlagLock = inputBundle.getBoolean("userFlagLock");
        flagOnlineText = inputBundle.getBoolean("flagOnlineText");
        flagUploadFile = inputBundle.getBoolean("flagUploadFile");
        courseId = inputBundle.getString("courseId");
        submitStatus = inputBundle.getString("submitStatus");
        gradeStatus = inputBundle.getString("gradeStatus");
        lockStatus = inputBundle.getBoolean("lockStatus");
        lockMessage = inputBundle.getString("lockMessage");
        startDate = inputBundle.getString("startDate");
        endDate = inputBundle.getString("endDate");
        assignModuleType = inputBundle.getString("moduleType");
        previousFragment = inputBundle.getString("previousFragment");
        if(inputBundle.containsKey("activityType")) {
            this.assignID = inputBundle.getString("serverId");
            getAssignmentSubmitDataActivity();
        }else{
            initAssignView(view);
            initAssignData();
            setAssignListener();
        }
    }

    /**
     * Reads the submit detail rows for assignID by column index. Every row overwrites the same
     * fields, so with several rows the last one wins, and with none the bundle values stay.
     * datahandler builds the views afterwards.
     */
    private void getAssignmentSubmitDataActivity() {
        new Thread(new Runnable() {
            public void run() {
                try {
                    ArrayList<ArrayList<String>> assignmentSubmitDetails = new AssignmentSumissionEntity(context).getAssignmentSubmitDetails(assignID);
                    for (int index = 0; index < assignmentSubmitDetails.size(); index++) {
                        ArrayList<String> details = assignmentSubmitDetails.get(index);
                        teacherName = details.get(26);
                        submitId = details.get(27);
                        if (details.get(23) != null && details.get(24) != null && details.get(25) != null) {
                            // The user's mark may have decimals. Integer.parseInt throws on other
                            // non-numeric text. The catch below then ends the loop, but
                            // datahandler still fires.
                            progresstextValue = ApplicationUtil.getGradeMarksValue(Math.round(Float.parseFloat(details.get(23))),
                                    Integer.parseInt(details.get(24)), Integer.parseInt(details.get(25)));
                        }
                        courseName = details.get(20);
                        moduleType = details.get(7);
                        isAssignmentSubmit = details.get(11);
                        topicId = details.get(6);
                        // Column 9 sets the lock: "1" gives userFlagLock false, any other
                        // non-empty text gives true, and null or empty keeps the bundle value.
                        if (details.get(9) != null && !details.get(9).equalsIgnoreCase("")) {
                            userFlagLock = !details.get(9).equalsIgnoreCase("1");
                        }
                        // Columns 21, 22 and 13 count as true only for the text "true", ignoring
                        // case. Null or any other text gives false.
                        flagOnlineText = details.get(21) != null && details.get(21).equalsIgnoreCase("true");
                        flagUploadFile = details.get(22) != null && details.get(22).equalsIgnoreCase("true");
                        courseId = details.get(15);
                        submitStatus = details.get(11);
                        gradeStatus = details.get(19);
                        lockStatus = details.get(13) != null && details.get(13).equalsIgnoreCase("true");
                        lockMessage = details.get(14);
                        startDate = details.get(1);
                        endDate = details.get(2);
                        assignModuleType = details.get(7);
                    }
                } catch (Exception ex) {
                    printLog.logException(ex);
                }
                // Sent after the try block, so the views are built even when loading failed
                // part-way, using whatever fields were set by then.
                datahandler.sendEmptyMessage(0);
            }
        }).start();
    }

    /**
     * Binds the views that initAssignData, progressHandler and the broadcast receiver use, so it
     * must run before them. The text views are cast to CustomAnimatedTextView, and the layout has
     * to declare that type.
     */
    public void initAssignView(View view) {

        addArrayList();
        mExpList = (ExpandableListView) view.findViewById(R.id.mExpList);

        txtNoRecord = (CustomAnimatedTextView) view.findViewById(R.id.txtNoRecord);
        relativeSubmitTop = (LinearLayout) view.findViewById(R.id.relativeSubmitTop);
        txtLastSubmit = (CustomAnimatedTextView) view.findViewById(R.id.txtLastSubmit);
        txtSyncStatus = (CustomAnimatedTextView) view.findViewById(R.id.txtSyncStatus);
        syncbtn = (ImageView) view.findViewById(R.id.syncbtn);
        btnEditSubmit = (CustomAnimatedImageViewLayout) view.findViewById(R.id.btnEditSubmit);
        webViewLockMessage = (WebView) view.findViewById(R.id.webViewLockMessage);
        commentCountValue = (SimpleAlphaAnimatedTextView) view.findViewById(R.id.commentCountValue);


    }

    public void initAssignData() {

        mExpList.setDividerHeight(0);

        // Both dates are parsed as longs and compared with getCurrentUnixTime, with inclusive
        // ends. Example: with start 100, end 200 and now 150, the button stays visible unless
        // userFlagLock is set. With now at 250, it is hidden. A date that is not numeric throws
        // NumberFormatException.
        if (startDate != null && endDate != null) {
            long current_date = ApplicationUtil.getCurrentUnixTime();
            if ((Long.parseLong(startDate) <= current_date) && (Long.parseLong(endDate) >= current_date)) {

                if (userFlagLock) {
                    btnEditSubmit.setVisibility(View.INVISIBLE);
                }
            } else {
                btnEditSubmit.setVisibility(View.INVISIBLE);
            }

        }

        // A false lockStatus hides the submission header and shows lockMessage as HTML in its own
        // web view.
        if (!lockStatus) {

            relativeSubmitTop.setVisibility(View.GONE);
            webViewLockMessage.loadData(lockMessage, "text/html; charset=UTF-8", null);

        }
       // The image task and the submission thread start together and do not wait for each other.
       // The list is filled only by the thread, through progressHandler.
       new LongOperation().execute("");
        loadAssignmentSubmissionList();

    }

    /**
     * Fetches the topic's image paths in doInBackground. onPostExecute runs on the main thread, so
     * the decryption in descryptAssignmentImages also runs there.
     */
    public class LongOperation extends AsyncTask<String, Void, String> {
        private ArrayList<String> assignmentImageList = new ArrayList<>();

        @Override
        public void onPreExecute() {
           printLog.log("backgroundassignment Long operation pre execute called----> ", "backgroundassignment Long operation pre execute called----> ");

        }

        @Override
        public String doInBackground(String... params) {
            printLog.log( "backgroundassignment Long operation doinbackground called----> ", "backgroundassignment Long operation doinbackground called----> ");
            try {
                // On an exception the list stays empty, so onPostExecute passes an empty list and
                // nothing is decrypted.
                assignmentImageList = new AssignmentEntity(topicId).getTopicAssignmentImagePath(topicId,context);

            }catch (Exception ex){
                printLog.logException(ex);
            }
            return "";
        }

        @Override
        public void onProgressUpdate(Void... values) {
        }

        @Override
        public void onPostExecute(String result) {
            printLog.log("backgroundassignment Long operation post execute called----> ", "backgroundassignment Long operation post execute called----> ");
            descryptAssignmentImages(assignmentImageList);
        }
    }


    /**
     * For each non-empty path, picks a source file and a destination name, then decrypts one into
     * the other. A path containing "sdcard" is used as given, with the destination starting at
     * index 32. Any other path is prefixed with DBAdapter.storagePath, with the destination
     * starting at index 15. Each entry has its own try, so a failed entry is skipped.
     */
    public void descryptAssignmentImages(ArrayList<String> assignmentListImagesPath) {
        if (assignmentListImagesPath!=null && !assignmentListImagesPath.isEmpty()){
            for (int i = 0; i < assignmentListImagesPath.size() ; i++) {
                try {
                    if (assignmentListImagesPath.get(i)!=null && !assignmentListImagesPath.get(i).equals("")) {
                        String pattern2 = "PLACEHOLDER_KEY";
                        String assignmentImagePth = "";
                        String assignmentImageSdcardPath = "";
                        if (assignmentListImagesPath.get(i).indexOf("sdcard") != -1) {
                            assignmentImagePth = assignmentListImagesPath.get(i).substring(32, assignmentListImagesPath.get(i).length());
                            assignmentImageSdcardPath = assignmentListImagesPath.get(i);
                        } else {
                            assignmentImagePth = assignmentListImagesPath.get(i).substring(15, assignmentListImagesPath.get(i).length());
                            assignmentImageSdcardPath = DBAdapter.storagePath + assignmentListImagesPath.get(i);
                            Log.e("image descryption not", "encryption topic image path is-----> " + assignmentListImagesPath.get(i) + " assignmentImagePth is---> " + assignmentImagePth +
                                    "assignmentImageSdcardPath is---> " + assignmentImageSdcardPath);
                        }
                        Log.d("image descryption", "encryption quiz image path is-----> " + assignmentListImagesPath.get(i) + " assignmentImagePth is---> " + assignmentImagePth + " assignmentImageSdcardPath is---> " + assignmentImageSdcardPath);

                        File sdcardFile = new File(assignmentImageSdcardPath);
                        File cacheFile = new File(assignmentImagePth);
                        // From API 27 on, PlayerUtils.cryptFile is given mode 2 and both files.
                        // Below that, AesKeys derives a key from pattern2 and decryptToCache
                        // writes the result under the cache file's name.
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O_MR1) {

                            try {
                                PlayerUtils.cryptFile(2, sdcardFile, cacheFile);
                            } catch (CryptoException ce) {
                                System.out.println(ce.getMessage());
                                ce.printStackTrace();
                            }
                        } else {
                            byte[] key = AesKeys.deriveKey(pattern2.getBytes());
                            String fileName = cacheFile.getName();
                            AesKeys.decryptToCache(sdcardFile, context, key, fileName);
                        }
                    }
                }catch(Exception e){
                    printLog.logException(e);
                }
            }
        }
    }


    /**
     * Adapter for five groups from listGrpElement, each with exactly one child. Every view is
     * inflated fresh, and most read row 0 of assignmentSubmissionList, so this adapter is created
     * only when that list has rows. Building the feedback child starts fetchFeedbackList, whose
     * handler then adjusts the controls bound in that child.
     */
    public class TalbevelSubmitAssignmentDetailAdapter extends BaseExpandableListAdapter {
        private CustomAnimatedTextView feedbackText;
        private CustomAnimatedLinearLayout feedbacklayout;
        private ImageButton fileButton;
        private ImageButton playButton;
        private int position;
        private CustomAnimatedTextView noFeedbackTextView;
        private Context mContext;

        public static Context contextOf(TalbevelSubmitAssignmentDetailAdapter adapter) {
            return adapter.mContext;
        }

        /**
         * Until fetchFeedbackList replaces FeedbackDBList, a row built from singlFeedbackList is
         * added to it. Each new adapter adds another such row.
         */
        public TalbevelSubmitAssignmentDetailAdapter(Context context) {
            mContext = context;
            singlFeedbackList.add(0, "Feedback 1");
            singlFeedbackList.add(1, "Feedback 2");
            FeedbackDBList.add(singlFeedbackList);

            // Picks the feedback controls from two facts: text feedback in row 0 column 9
            // (non-empty and not the text "null"), and whether FeedbackDBList has rows. Both show
            // the file and play buttons. Text only hides play. Files only hides the file button.
            // Neither shows the no-feedback text. The controls come from the last feedback child
            // built.
            feedbackListHandler = new Handler(new Handler.Callback() {
                @Override
                public boolean handleMessage(Message msg) {

                    if ((assignmentSubmissionList.get(0).get(9) != null && !assignmentSubmissionList.get(0).get(9).equals("")) && (!assignmentSubmissionList.get(0).get(9).equalsIgnoreCase("null")) && (FeedbackDBList != null && !FeedbackDBList.isEmpty())) {

                        feedbacklayout.setVisibility(View.VISIBLE);
                        fileButton.setVisibility(View.VISIBLE);
                        playButton.setVisibility(View.VISIBLE);
                        noFeedbackTextView.setVisibility(View.GONE);

                    } else if ((assignmentSubmissionList.get(0).get(9) != null && !assignmentSubmissionList.get(0).get(9).equals("")) && (!assignmentSubmissionList.get(0).get(9).equalsIgnoreCase("null"))) {
                        feedbacklayout.setVisibility(View.VISIBLE);
                        fileButton.setVisibility(View.VISIBLE);
                        noFeedbackTextView.setVisibility(View.GONE);
                        playButton.setVisibility(View.GONE);
                    } else if ((FeedbackDBList != null && !FeedbackDBList.isEmpty())) {
                        feedbacklayout.setVisibility(View.VISIBLE);
                        fileButton.setVisibility(View.GONE);
                        noFeedbackTextView.setVisibility(View.GONE);
                        playButton.setVisibility(View.VISIBLE);
                    } else {

                        noFeedbackTextView.setVisibility(View.VISIBLE);
                        feedbacklayout.setVisibility(View.GONE);
                        feedbackText.setVisibility(View.GONE);
                    }

                    return false;
                }
            });
        }

        /**
         * Loads the feedback rows on a new thread, then messages the handler. On an exception
         * nothing is sent, and the previous list and controls stay.
         */
        public void fetchFeedbackList(final String assignID) {

            Thread t = new Thread(new Runnable() {
                public void run() {
                    try {
                        TeacherGradeEntity entry = new TeacherGradeEntity(mContext);
                        FeedbackDBList = entry.getFeedbackList(assignID);
                        feedbackListHandler.sendEmptyMessage(0);
                    } catch (Exception e) {
                        ApplicationUtil.loggerInfo(e);
                    }
                }
            });
            t.start();

        }

        @Override
        public Object getChild(int arg0, int arg1) {
            return arg1;

        }

        @Override
        public long getChildId(int arg0, int arg1) {
            return arg1;
        }

        /**
         * Inflates a new layout on every call, chosen by group position, and ignores any recycled
         * view. Exceptions are logged and the view returned as it stands at that point. A group
         * past 4 gets the incoming convertView back.
         */
        @Override
        public View getChildView(int arg0, int arg1, boolean arg2, View convertView, ViewGroup arg4) {

            LayoutInflater inflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

            {
                try {
                    // Course name and the due date from column 16. When isAssignmentSubmit is "1",
                    // it also shows the submitted status and column 20.
                    if (arg0 == 0) {
                        convertView = inflater.inflate(R.layout.submit_assignment_group_0,
                                null);

                        TextView moduleName = (CustomAnimatedTextView) convertView.findViewById(R.id.moduleName);
                        TextView dueDate = (CustomAnimatedTextView) convertView.findViewById(R.id.dueDate);
                        TextView status = (CustomAnimatedTextView) convertView.findViewById(R.id.txtStatus);
                        TextView gradeMarkText = (CustomAnimatedTextView) convertView.findViewById(R.id.gradeMarkText);
                        moduleName.setText("" + courseName);
                        if (assignmentSubmissionList.get(0) != null && assignmentSubmissionList.get(0).get(16) != null) {
                            dueDate.setText("" + assignmentSubmissionList.get(0).get(16));
                        }else {
                            dueDate.setText("");
                        }
                        if (isAssignmentSubmit != null && isAssignmentSubmit.equalsIgnoreCase("1")) {
                            status.setText(mContext.getString(R.string.status_submitted));
                            gradeMarkText.setText(assignmentSubmissionList.get(0).get(20));
                        }
                    } else if (arg0 == 1) {
                        // Loads the decoded HTML from column 13, then loads filePath.
                        // progressHandler wrote filePath from that same column wrapped in html and
                        // body tags, so the later loadUrl takes over from the loadData before it.
                        convertView = inflater.inflate(R.layout.submit_assignment_group_1,
                                null);

                        WebView webView = (WebView) convertView.findViewById(R.id.webView);
                        // File access lets the web view open the file: URL in filePath.
                        webView.getSettings().setDomStorageEnabled(true);
                        webView.getSettings().setAllowFileAccess(true);
                        if (assignmentSubmissionList.get(0).get(0) != null && assignmentSubmissionList.get(0).get(13) != null) {
                            try {
                                webView.loadData(URLDecoder.decode(assignmentSubmissionList.get(0).get(13), "UTF-8"), "text/html", "UTF-8");
                            } catch (UnsupportedEncodingException e) {
                                e.printStackTrace();
                            }
                            webView.loadUrl(filePath);
                        }else
                            webView.loadData("", "text/html", "UTF-8");
                    } else if (arg0 == 2) {
                        convertView = inflater.inflate(R.layout.submit_assignment_group_2,
                                null);

                        ArrayList<String> listContacts = new ArrayList<String>();

                        for (int i = 0; i < listFilesSubmission.size(); i++) {
                            listContacts.add(listFilesSubmission.get(i).getFile_name() + i);

                        }
                        // The grid adapter keeps the listFilesSubmission instance current at this
                        // moment. A later replacement of the field reaches the grid only when this
                        // child is built again.
                        MyGridView gridView = (MyGridView) convertView.findViewById(R.id.gridView);
                        gridView.setAdapter(
                                new TalbevelFileSubmissionGridAdapter(
                                        arg4.getContext(), listFilesSubmission));
                    } else if (arg0 == 3) {
                        convertView = inflater.inflate(R.layout.submit_assignment_group_3,
                                null);

                        // Decodes the URL-encoded HTML in row 0 column 3, or loads an empty page
                        // when column 0 or 3 is null.
                        WebView webView = (WebView) convertView.findViewById(R.id.assignment_web_view);
                        if (assignmentSubmissionList.get(0).get(0) != null && assignmentSubmissionList.get(0).get(3) != null) {
                            try {
                                webView.loadData(URLDecoder.decode(assignmentSubmissionList.get(0).get(3), "UTF-8"), "text/html", "UTF-8");
                            } catch (UnsupportedEncodingException e) {
                                e.printStackTrace();
                            }
                        }else
                            webView.loadData("", "text/html", "UTF-8");
                    } else if (arg0 == 4) {
                        convertView = inflater.inflate(R.layout.submit_assignment_group_4,
                                null);

                        // Kept in adapter fields because feedbackListHandler changes their
                        // visibility after fetchFeedbackList returns. Building this child again
                        // binds them to the new view.
                        fileButton = (ImageButton) convertView.findViewById(R.id.fileButton);
                        playButton = (ImageButton) convertView.findViewById(R.id.playButton);


                        feedbacklayout = (CustomAnimatedLinearLayout) convertView.findViewById(R.id.feedbacklayout);
                        this.position = arg0;
                        feedbackText = (CustomAnimatedTextView) convertView.findViewById(R.id.feedbackText);
                        // The feedback_from string is formatted with the "teacher" label from
                        // ModuleLabelSingleton.
                        String feedbackTextString = String.format(ApplicationUtil.getApplicatioContext().getResources().getString(R.string.feedback_from), ModuleLabelSingleton.getModuleLabelHashMap().get("teacher"));
                        feedbackText.setText(feedbackTextString);

                        noFeedbackTextView = (CustomAnimatedTextView) convertView.findViewById(R.id.noFeedbackTextView);

                        TextView feedbackStatus = (CustomAnimatedTextView) convertView.findViewById(R.id.feedbackStatus);
                        TextView feedbackDate = (CustomAnimatedTextView) convertView.findViewById(R.id.feedbackDate);
                        TextView gradeMarksText = (CustomAnimatedTextView) convertView.findViewById(R.id.gradeMarksText);
                        // Text feedback from column 9 is captured for the file button's click.
                        // Column 10 doubles as the file feedback and the date shown.
                        final String textFeedback = assignmentSubmissionList.get(0).get(9);
                        String fileFeedback = assignmentSubmissionList.get(0).get(10);
                        String isFeedbackStatus = assignmentSubmissionList.get(0).get(22);
                        fetchFeedbackList(assignID);
                        if (ApplicationUtil.checkApplicationDifferenceKey(context) == 4) {
                            fileButton.setImageResource(R.drawable.ic_file_button);
                            playButton.setImageResource((R.drawable.ic_play_audio));
                        }

                        // Column 10 fills the date only when it is non-empty and not the text
                        // "null". Otherwise the none string shows.
                        if (fileFeedback != null && !fileFeedback.equalsIgnoreCase("")) {

                            if (assignmentSubmissionList.get(0).get(10) != null && !assignmentSubmissionList.get(0).get(10).equalsIgnoreCase("null")) {
                                feedbackDate.setText("" + assignmentSubmissionList.get(0).get(10));
                            } else {
                                feedbackDate.setText(R.string.feedback_date_none);
                            }
                        } else {
                            feedbackDate.setText(R.string.feedback_date_none);
                        }
                        // The grade needs columns 17, 18 and 19 all non-empty. They are parsed as
                        // ints and given to getGradeMarksValue as score, grade and maximum. Text
                        // that is not an integer throws, and the outer catch ends this child's
                        // setup, so the click listeners below are not attached.
                        if (assignmentSubmissionList.get(0).get(17) != null && !assignmentSubmissionList.get(0).get(17).equalsIgnoreCase("") &&
                                assignmentSubmissionList.get(0).get(18) != null && !assignmentSubmissionList.get(0).get(18).equalsIgnoreCase("") &&
                                assignmentSubmissionList.get(0).get(19) != null && !assignmentSubmissionList.get(0).get(19).equalsIgnoreCase("")) {
                            int score = Integer.parseInt(assignmentSubmissionList.get(0).get(17));
                            int grade = Integer.parseInt(assignmentSubmissionList.get(0).get(18));
                            int max_grade = Integer.parseInt(assignmentSubmissionList.get(0).get(19));

                            if (ApplicationUtil.getGradeMarksValue(score, grade, max_grade) != null && !ApplicationUtil.getGradeMarksValue(score, grade, max_grade).equalsIgnoreCase("null")) {
                                gradeMarksText.setText("" + ApplicationUtil.getGradeMarksValue(score, grade, max_grade));
                            } else {
                                gradeMarksText.setText(R.string.feedback_date_none);
                            }

                        } else {
                            gradeMarksText.setText(R.string.feedback_date_none);
                        }


                        // Column 11 becomes relative text from getLastAccessTextForAgo element 1.
                        // When the column is empty or "null", feedbackStatus keeps its layout
                        // text.
                        if (assignmentSubmissionList.get(0).get(11) != null && !assignmentSubmissionList.get(0).get(11).equalsIgnoreCase("") && !assignmentSubmissionList.get(0).get(11).equalsIgnoreCase("null")) {
                            String feedbackDate1 = ApplicationUtil.getLastAccessTextForAgo(assignmentSubmissionList.get(0).get(11), mContext).get(1);
                            if (feedbackDate1 != null && !feedbackDate1.equalsIgnoreCase("") && !feedbackDate1.equalsIgnoreCase("null")) {
                                feedbackStatus.setText(feedbackDate1);
                            } else {
                                feedbackStatus.setText(R.string.feedback_date_none);
                            }


                        }


                        fileButton.setOnClickListener(new View.OnClickListener() {


                            public void onClick(View v) {
                                // The dialog opens only for real text, so an empty or "null" value
                                // leaves the tap without effect.
                                if (textFeedback != null && !textFeedback.equalsIgnoreCase("") && (!textFeedback.equalsIgnoreCase("null"))) {
                                    openTextFeedbackDialog(textFeedback);
                                }

                            }
                        });
                        playButton.setOnClickListener(new View.OnClickListener() {


                            public void onClick(View v) {

                                // With exactly one feedback file, it opens directly; otherwise the
                                // chooser dialog lists them. The path is storagePath, a separator,
                                // the segments passed to AppHelpers.appendFour, then the file name from column 1
                                // of row 0. When AppHelpers.fileExists returns false, an alert shows instead.
                                if (FeedbackDBList.size() == 1) {
                                    StringBuilder builder = new StringBuilder();
                                    builder.append(DBAdapter.storagePath);
                                    builder.append(File.separator);
                                    AppHelpers.appendFour(builder, ApplicationConstant.FOLDER_NAME, File.separator, "content", File.separator);
                                    String fileSrc = builder.append(FeedbackDBList.get(0).get(1)).toString();
                                    boolean flag = AppHelpers.fileExists(fileSrc);
                                    if (flag) {
                                        launchFeedbackFile(FeedbackDBList.get(0).get(1), FeedbackDBList.get(0).get(2), fileSrc);
                                    } else {
                                        ApplicationUtil.showAlertDialog(TalbevelSubmitAssignmentDetailActivity.this.context, ApplicationUtil.getApplicatioContext().getResources().getString(R.string.assignment_submitted)).show();
                                    }
                                } else {
                                    openFeedbackDialog();
                                }


                            }
                        });
                    }

                } catch (Exception ex) {
                    ApplicationUtil.loggerInfo(ex);
                }
            }
            return convertView;

        }

        /**
         * Each group holds exactly one child, the detail view built in getChildView.
         */
        @Override
        public int getChildrenCount(int arg0) {
            return 1;
        }

        @Override
        public Object getGroup(int arg0) {
            return arg0;
        }

        @Override
        public int getGroupCount() {
            return listGrpElement.size();
        }

        @Override
        public long getGroupId(int arg0) {
            return arg0;
        }

        /**
         * Group 0 uses a header layout showing the attempt (column 12), the assignment type, and
         * relative times from columns 14 and 15. The other groups show their title from
         * listGrpElement, in a separate colour for group 4. The indicator drawable changes with
         * the expanded state.
         */
        @SuppressLint("NewApi")
        @Override
        public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {

            {
                LayoutInflater inflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                if (groupPosition == 0) {

                    convertView = inflater.inflate(R.layout.submit_assignment_child_first,
                            null);

                    TextView timeSpentText = (CustomAnimatedTextView) convertView.findViewById(R.id.timeSpentText);
                    TextView attempt = (CustomAnimatedTextView) convertView.findViewById(R.id.attempt);
                    TextView assignmentTypeText = (CustomAnimatedTextView) convertView.findViewById(R.id.assignmentTypeText);
                    TextView textFeedback = (CustomAnimatedTextView) convertView.findViewById(R.id.textFeedback);
                    if ((assignmentSubmissionList.get(0) != null && assignmentSubmissionList.get(0).get(12) != null)) {
                        attempt.setText("" + assignmentSubmissionList.get(0).get(12));
                    }else {
                        attempt.setText("");
                    }

                    assignmentTypeText.setText("" + ApplicationUtil.getAssignmentType(flagUploadFile, flagOnlineText, mContext));
                    if (assignmentSubmissionList.get(0) != null && assignmentSubmissionList.get(0).get(14) != null) {
                        // getLastAccessTextForAgo returns a list, and element 1 is the text shown,
                        // as in every other use in this file.
                        if (assignmentSubmissionList.get(0).get(14) != null && !assignmentSubmissionList.get(0).get(14).equalsIgnoreCase("")) {
                            timeSpentText.setText("" + ApplicationUtil.getLastAccessTextForAgo(assignmentSubmissionList.get(0).get(14), mContext).get(1));
                        }
                    }else {
                        timeSpentText.setText("");
                    }
                    if (assignmentSubmissionList.get(0) != null && assignmentSubmissionList.get(0).get(15) != null) {

                        if (assignmentSubmissionList.get(0).get(15) != null && !assignmentSubmissionList.get(0).get(15).equalsIgnoreCase("")) {
                            textFeedback.setText("" + ApplicationUtil.getLastAccessTextForAgo(assignmentSubmissionList.get(0).get(15), mContext).get(1));
                        }
                    }else {
                        textFeedback.setText("");
                    }
                } else {

                    convertView = inflater.inflate(R.layout.submit_assignment_child_other,
                            null);
                    LinearLayout simpleElectiveLayout = (LinearLayout)convertView.findViewById(R.id.simpleElectiveLayout);
                    simpleElectiveLayout.setVisibility(View.GONE);
                    TextView txtView = (CustomAnimatedTextView) convertView
                            .findViewById(R.id.group_title_text);
                    txtView.setText(" " + listGrpElement.get(groupPosition));
                    if (groupPosition == 4) {
                        txtView.setTextColor(mContext.getResources().getColor(R.color.feedback_group_title_text));
                    }
                }

                ImageView img = (ImageView) convertView.findViewById(R.id.img);
                if (isExpanded) {
                    if (groupPosition == 0) {
                        img.setBackground(mContext.getResources().getDrawable(R.drawable.ic_unlock_small));
                    } else if (groupPosition == 4 || groupPosition == 1 || groupPosition == 2 || groupPosition == 3) {
                        img.setBackground(mContext.getResources().getDrawable(R.drawable.ic_feedback_teacher));
                    }

                } else {
                    if (groupPosition == 0) {
                        img.setBackground(mContext.getResources().getDrawable(R.drawable.ic_lock_small));
                    } else if (groupPosition == 4 || groupPosition == 1 || groupPosition == 2 || groupPosition == 3) {
                        img.setBackground(mContext.getResources().getDrawable(R.drawable.ic_feedback_student));
                    }

                }

            }

            return convertView;
        }

        @Override
        public boolean hasStableIds() {
            return false;
        }

        @Override
        public boolean isChildSelectable(int arg0, int arg1) {
            return true;
        }

        /**
         * Returns the text after the last dot, so "notes.v2.pdf" gives "pdf". A name with no dot
         * is returned whole.
         */
        public String getFileExt(String file) {
            // For "clip.mp4", e is 4 and q starts at index 5, giving "mp4". The value p is
            // computed but not returned.
            int e = file.lastIndexOf(".");
            String p = file.substring(0, Math.max(e, 0));
            String q = file.substring(e + 1, file.length());
            return q;
        }

        /**
         * Builds the chooser through CustomDialogImpl.initFeedback with a LazyAdapterFeedbackList.
         * It stores the result in the screen's shared dialog field so a row tap can dismiss it.
         * The back key cancels it.
         */
        public void openFeedbackDialog() {

            CustomDialogInterface sObjFdialog = new CustomDialogImpl() {
                @Override
                public void closeDialog() {
                    super.closeDialog();

                }

            };

            dialog = sObjFdialog.initFeedback(mContext, R.layout.submit_assignment_feedback_dialog, R.id.feedback_list_header_text,
                    new LazyAdapterFeedbackList(TalbevelSubmitAssignmentDetailAdapter.this));
            dialog.setOnKeyListener(new Dialog.OnKeyListener() {

                @Override
                public boolean onKey(DialogInterface dialog, int keyCode,
                                     KeyEvent event) {
                    if (keyCode == KeyEvent.KEYCODE_BACK) {
                        dialog.cancel();

                        return true;
                    }
                    return false;
                }
            });
        }


        public void openTextFeedbackDialog() {

            final Dialog dialog = new Dialog(mContext);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.setContentView(R.layout.submit_assignment_file_dialog);
            TextView title = (CustomAnimatedTextView) dialog.findViewById(R.id.title);
            LinearLayout titleLayout = (LinearLayout) dialog.findViewById(R.id.titleLayout);
            CustomAlphaAnimatedButton exitBtn = (CustomAlphaAnimatedButton) dialog.findViewById(R.id.exitBtn);

            if (!ApplicationConstantBase.APPLICATION_COLOR_THEME.isEmpty()) {
                titleLayout.setBackgroundColor(Color.parseColor(ApplicationConstantBase.APPLICATION_COLOR_THEME));
                exitBtn.setBackgroundColor(Color.parseColor(ApplicationConstantBase.APPLICATION_COLOR_THEME));
            }
            title.setText(R.string.assignment_feedback_title);

            exitBtn.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    dialog.dismiss();
                }
            });
            dialog.show();
        }

        /**
         * Shows the teacher's text feedback as HTML in a dialog with no title bar, and links in it
         * can be tapped. The title bar and close button take APPLICATION_COLOR_THEME when it is
         * non-empty. Color.parseColor throws for text that is not a valid colour.
         */
        public void openTextFeedbackDialog(String textFeedback) {

            final Dialog dialog = new Dialog(mContext);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.setContentView(R.layout.submit_assignment_file_dialog);
            CustomAnimatedTextView title = (CustomAnimatedTextView) dialog.findViewById(R.id.title);
            LinearLayout titleLayout = (LinearLayout) dialog.findViewById(R.id.titleLayout);
            final CustomAlphaAnimatedButton exitBtn = (CustomAlphaAnimatedButton) dialog.findViewById(R.id.exitBtn);

            if (!ApplicationConstantBase.APPLICATION_COLOR_THEME.isEmpty()) {
                titleLayout.setBackgroundColor(Color.parseColor(ApplicationConstantBase.APPLICATION_COLOR_THEME));
                exitBtn.setBackgroundColor(Color.parseColor(ApplicationConstantBase.APPLICATION_COLOR_THEME));
            }

            title.setText(R.string.assignment_feedback_title);

            CustomAnimatedTextView text = (CustomAnimatedTextView) dialog.findViewById(R.id.assignment_item_text);
            text.setMovementMethod(LinkMovementMethod.getInstance());
            if (textFeedback != null && !textFeedback.equalsIgnoreCase("")) {

                text.setText((Html.fromHtml(textFeedback)));
            }


            exitBtn.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    dialog.dismiss();
                }
            });
            dialog.show();
        }

        public void openblankFeedbackDialog(Context context, String message) {
            final AlertDialog.Builder alert = new AlertDialog.Builder(context);
            alert.setMessage(message);
            alert.setCancelable(false);
            alert.setPositiveButton(R.string.update_ok, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    AlertDialog dial = alert.create();
                    dial.dismiss();
                }
            });


            AlertDialog dial = alert.create();
            dial.show();
        }

        /**
         * One row per FeedbackDBList entry. The count follows whichever list the field holds when
         * getCount is called.
         */
        public class LazyAdapterFeedbackList extends BaseAdapter {


            public LazyAdapterFeedbackList(TalbevelSubmitAssignmentDetailAdapter myClick) {

            }

            public int getCount() {
                return FeedbackDBList.size();
            }

            public Object getItem(int position) {
                return position;
            }

            public long getItemId(int position) {
                return position;
            }

            public class ViewHolder {
                ImageView attachmentImage;
                CustomAnimatedTextView feedbackName;
                LinearLayout mainFilelayout;


            }

            public View getView(final int position, View view, ViewGroup parent) {
                final ViewHolder holder = new ViewHolder();
                LayoutInflater vi = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                view = vi.inflate(R.layout.submit_assignment_feedback_row, null);
                holder.mainFilelayout = (LinearLayout) view.findViewById(R.id.mainFilelayout);
                holder.feedbackName = (CustomAnimatedTextView) view.findViewById(R.id.feedbackName);
                holder.attachmentImage = (ImageView) view.findViewById(R.id.attachmentImage);

                // Column 1, the file name, is both the label and the source of the extension used
                // for the icon.
                holder.feedbackName.setText(FeedbackDBList.get(position).get(1));

                // getFileExt returns a name without a dot whole, so it usually gets the default icon.
                String ext = getFileExt(FeedbackDBList.get(position).get(1));
                // Extensions are matched after trim and ignoring case, and anything unmatched gets
                // the image icon. Example: "Report.DOCX" gives "DOCX", which matches docx and gets
                // the word icon.
                if (ext.trim().equalsIgnoreCase("doc")) {
                    UiHelper.setBackgroundFromAdapter(TalbevelSubmitAssignmentDetailAdapter.this, R.drawable.ic_file_word, holder.attachmentImage);
                } else if (ext.trim().equalsIgnoreCase("docx")) {
                    UiHelper.setBackgroundFromAdapter(TalbevelSubmitAssignmentDetailAdapter.this, R.drawable.ic_file_word, holder.attachmentImage);
                } else if (ext.trim().equalsIgnoreCase("txt")) {
                    UiHelper.setBackgroundFromAdapter(TalbevelSubmitAssignmentDetailAdapter.this, R.drawable.ic_file_text, holder.attachmentImage);
                } else if (ext.trim().equalsIgnoreCase("pdf")) {
                    UiHelper.setBackgroundFromAdapter(TalbevelSubmitAssignmentDetailAdapter.this, R.drawable.ic_file_pdf, holder.attachmentImage);
                } else if (ext.trim().equalsIgnoreCase("ppt")) {
                    UiHelper.setBackgroundFromAdapter(TalbevelSubmitAssignmentDetailAdapter.this, R.drawable.ic_file_powerpoint, holder.attachmentImage);
                } else if (ext.trim().equalsIgnoreCase("mp4")) {
                    UiHelper.setBackgroundFromAdapter(TalbevelSubmitAssignmentDetailAdapter.this, R.drawable.ic_file_video, holder.attachmentImage);
                } else if (ext.trim().equalsIgnoreCase("wmv")) {
                    UiHelper.setBackgroundFromAdapter(TalbevelSubmitAssignmentDetailAdapter.this, R.drawable.ic_file_video, holder.attachmentImage);
                } else if (ext.trim().equalsIgnoreCase("mov")) {
                    UiHelper.setBackgroundFromAdapter(TalbevelSubmitAssignmentDetailAdapter.this, R.drawable.ic_file_video, holder.attachmentImage);
                } else if (ext.trim().equalsIgnoreCase("mpg")) {
                    UiHelper.setBackgroundFromAdapter(TalbevelSubmitAssignmentDetailAdapter.this, R.drawable.ic_file_video, holder.attachmentImage);
                } else if (ext.trim().equalsIgnoreCase("flv")) {
                    UiHelper.setBackgroundFromAdapter(TalbevelSubmitAssignmentDetailAdapter.this, R.drawable.ic_file_video, holder.attachmentImage);
                } else if (ext.trim().equalsIgnoreCase("3gp")) {
                    UiHelper.setBackgroundFromAdapter(TalbevelSubmitAssignmentDetailAdapter.this, R.drawable.ic_file_video, holder.attachmentImage);
                } else if (ext.trim().equalsIgnoreCase("mp3")) {
                    UiHelper.setBackgroundFromAdapter(TalbevelSubmitAssignmentDetailAdapter.this, R.drawable.ic_file_audio, holder.attachmentImage);
                } else if (ext.trim().equalsIgnoreCase("ogg")) {
                    UiHelper.setBackgroundFromAdapter(TalbevelSubmitAssignmentDetailAdapter.this, R.drawable.ic_file_audio, holder.attachmentImage);
                } else if (ext.trim().equalsIgnoreCase("xls")) {
                    UiHelper.setBackgroundFromAdapter(TalbevelSubmitAssignmentDetailAdapter.this, R.drawable.ic_file_excel, holder.attachmentImage);
                } else if (ext.trim().equalsIgnoreCase("xlsx")) {
                    UiHelper.setBackgroundFromAdapter(TalbevelSubmitAssignmentDetailAdapter.this, R.drawable.ic_file_excel, holder.attachmentImage);
                } else if (ext.trim().equalsIgnoreCase("swf")) {
                    UiHelper.setBackgroundFromAdapter(TalbevelSubmitAssignmentDetailAdapter.this, R.drawable.ic_file_flash, holder.attachmentImage);
                } else if (ext.trim().equalsIgnoreCase("png")) {
                    UiHelper.setBackgroundFromAdapter(TalbevelSubmitAssignmentDetailAdapter.this, R.drawable.ic_file_image, holder.attachmentImage);
                } else if (ext.trim().equalsIgnoreCase("jpeg")) {
                    UiHelper.setBackgroundFromAdapter(TalbevelSubmitAssignmentDetailAdapter.this, R.drawable.ic_file_image, holder.attachmentImage);
                } else if (ext.trim().equalsIgnoreCase("jpg")) {
                    UiHelper.setBackgroundFromAdapter(TalbevelSubmitAssignmentDetailAdapter.this, R.drawable.ic_file_image, holder.attachmentImage);
                } else {
                    UiHelper.setBackgroundFromAdapter(TalbevelSubmitAssignmentDetailAdapter.this, R.drawable.ic_file_image, holder.attachmentImage);
                }

                holder.mainFilelayout.setOnClickListener(new View.OnClickListener() {

                    @SuppressLint("NewApi")
					public void onClick(View v) {


                        // Builds the same path as the single-file case in the play button. The
                        // chooser is dismissed whether or not the file exists.
                        StringBuilder builder = new StringBuilder();
                        builder.append(DBAdapter.storagePath);
                        builder.append(File.separator);
                        AppHelpers.appendFour(builder, ApplicationConstant.FOLDER_NAME, File.separator, "content", File.separator);
                        String fileSrc = builder.append(FeedbackDBList.get(position).get(1)).toString();
                        boolean flag = AppHelpers.fileExists(fileSrc);
                        if (flag) {
                            launchFeedbackFile(FeedbackDBList.get(position).get(1), FeedbackDBList.get(position).get(2), fileSrc);
                        } else {
                            ApplicationUtil.showAlertDialog(TalbevelSubmitAssignmentDetailActivity.this.context, ApplicationUtil.getApplicatioContext().getResources().getString(R.string.assignment_submitted)).show();
                        }
                        if (dialog != null) {
                            dialog.dismiss();
                        }


                    }
                });

                return view;
            }

        }
    }

    /**
     * THIRD_PART_INVOKE is set before FileOpener.prepareTempFile receives the source path and the
     * target URI. Failures are logged and nothing is shown to the user.
     */
    public void launchFeedbackFile(String fileName, String targetUri, String fileSrc) {
        ApplicationConstant.THIRD_PART_INVOKE = true;
        new FileOpener(context);
        try {
            FileOpener.prepareTempFile(fileSrc, targetUri);
        } catch (Exception err) {
            err.printStackTrace();
            ApplicationUtil.loggerInfo(err);
        }

    }

    /**
     * The fileSrc argument is overwritten before use. The path is rebuilt as internal storage,
     * FOLDER_NAME, "content", then fileName. Example: fileName "a.pdf" opens
     * <internal>/<FOLDER_NAME>/content/a.pdf.
     */
    public void launchSubmittedFile(String fileName, String fileSrc) {
        ApplicationConstant.THIRD_PART_INVOKE = true;
        FileOpener fileModel = new FileOpener(context);
        try {
            fileSrc = ApplicationUtil.getInternalStoragePath() + File.separator
                    + ApplicationConstant.FOLDER_NAME + File.separator
                    + "content" + File.separator
                    + fileName;
            fileModel.openFile(context, fileSrc);
        } catch (Exception err) {
            err.printStackTrace();
            ApplicationUtil.loggerInfo(err);
        }

    }

    /**
     * Returns exactly what AppHelpers.fileExists returns for the path.
     */
    public static boolean isFileExist(String SDFilePath) {
        if (AppHelpers.fileExists(SDFilePath))
            return true;
        else {
            return false;
        }
    }

    /**
     * Quotes a value for the WHERE clauses built in this file. String.valueOf turns null into the
     * text "null", so a null id becomes the literal 'null', not SQL NULL. Example: O'Brien becomes
     * 'O''Brien'.
     */
    private static String sqlLiteral(String value) {
        return DatabaseUtils.sqlEscapeString(String.valueOf(value));
    }


    /**
     * On a new thread, loads the submission rows and the submitted files, then posts to the main
     * looper to message progressHandler. On an exception nothing is posted, so the list stays
     * without an adapter.
     */
    private void loadAssignmentSubmissionList() {


        Thread t = new Thread(new Runnable() {

            public void run() {
                try {

                    TeacherGradeEntity teacherGradeEntity = new TeacherGradeEntity(context);
                    assignmentSubmissionList = teacherGradeEntity.getSubmissionList(assignID, moduleType);
                    String submit_status = null;
                    if (assignmentSubmissionList != null && !assignmentSubmissionList.isEmpty()) {

                        submit_status = assignmentSubmissionList.get(0).get(8);
                    }
                    listFilesSubmission = teacherGradeEntity.getGradeFiles(assignID, inputBundle.getString("submitId"), moduleType);
                    // progressHandler is assigned in setAssignListener, which runs on the main
                    // thread in the same pass as initAssignData. The posted runnable therefore
                    // cannot run before the handler exists.
                    new Handler(Looper.getMainLooper()).post(new Runnable() {
                        public void run() {
                            progressHandler.sendEmptyMessage(0);
                        }
                    });
                } catch (Exception ex) {
                    printLog.logException(ex);

                }

            }

        });
        t.start();

    }


    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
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
    public void onDetach() {
        super.onDetach();
    }

    /**
     * For the listed previous screens, matched ignoring case, pops the back stack up to and
     * including that entry and sets ASSIGNMENT_SUBMIT_BACK. A null or other value clears the flag.
     * The result is FROM_NOTIFICATION whether or not a pop happened.
     */
    @Override
    public boolean onBackPressedFragment() {
        if (previousFragment != null && (previousFragment.equalsIgnoreCase("TalbevelQuizAssignmentGradeActivity")
                || previousFragment.equalsIgnoreCase("AssignmentActivity")
                || previousFragment.equalsIgnoreCase("TalbevelCourseList")
                || previousFragment.equalsIgnoreCase("TalbevelEventTotalListActivity")
                || previousFragment.equalsIgnoreCase("TalbevelTopicContentActivity")
                || previousFragment.equalsIgnoreCase("SearchList"))) {
            ApplicationUtil.getFragmentManager().popBackStack(previousFragment, FragmentManager.POP_BACK_STACK_INCLUSIVE);
            ApplicationUtil.ASSIGNMENT_SUBMIT_BACK = true;
        } else {
            ApplicationUtil.ASSIGNMENT_SUBMIT_BACK = false;
        }
        return ApplicationConstant.FROM_NOTIFICATION;
    }

    public void setAssignListener() {

        // Keeps at most one group open. Expanding a different group collapses the one expanded
        // before it. On the first expansion, previousGroup is still -1.
        mExpList.setOnGroupExpandListener(new ExpandableListView.OnGroupExpandListener() {
            int previousGroup = -1;

            @Override
            public void onGroupExpand(int groupPosition) {

                if (groupPosition != previousGroup)
                    mExpList.collapseGroup(previousGroup);
                previousGroup = groupPosition;

            }
        });
        // With rows, builds a fresh adapter and shows the time since column 2. It then writes
        // column 13's decoded HTML, wrapped in html and body tags, to a file whose file: URL goes
        // into filePath for the group 1 web view. Without rows, it shows the no-record text and
        // hides the list and the top bar.
        progressHandler = new Handler(new Handler.Callback() {
            @Override
            public boolean handleMessage(Message msg) {
                if (assignmentSubmissionList != null && assignmentSubmissionList.size() > 0) {
                    mExpListAdapter = new TalbevelSubmitAssignmentDetailAdapter(context);
                    mExpList.setAdapter(mExpListAdapter);
                    txtLastSubmit.setText("" + ApplicationUtil.getLastAccessTextForAgo(assignmentSubmissionList.get(0).get(2), context).get(1));
                    String htmlString;
                    try {
                        String decrypFeedback = assignmentSubmissionList.get(0).get(13) != null ? URLDecoder.decode(assignmentSubmissionList.get(0).get(13), "UTF-8") : "";
                        htmlString = "<html><body>" + decrypFeedback + "</body></html>";
                    } catch (UnsupportedEncodingException e) {
                        e.printStackTrace();
                        htmlString = null;
                    }
                    // Example: assignID 42 gives "assign42.html", so each assignment has its own
                    // temp file and a later load overwrites it.
                    String fileFeedbackPath = "assign" + assignID + ".html";
                    StringBuilder folderBuilder = new StringBuilder();
                    folderBuilder.append(ApplicationUtil.getInternalStoragePath());
                    folderBuilder.append(File.separator);
                    AppHelpers.appendFour(folderBuilder, ApplicationConstant.FOLDER_NAME, File.separator, "content", File.separator);
                    // The folder is <internal>/<FOLDER_NAME>/content/.temp and is created when
                    // missing.
                    String folderPath = folderBuilder.append(".temp").toString();
                    File tempFolder = new File(folderPath);
                    if (!tempFolder.exists()) {
                        tempFolder.mkdirs();
                    }
                    // Set before the write, so filePath holds the URL even when writing the file
                    // fails.
                    filePath = "file:///" + tempFolder + File.separator + fileFeedbackPath;
                    File file;
                    FileOutputStream stream;
                    try {
                        file = new File(tempFolder, fileFeedbackPath);
                        stream = new FileOutputStream(file);
                        // getBytes uses the platform default charset, which is UTF-8 on Android
                        // and matches the UTF-8 decoding above.
                        stream.write(htmlString.getBytes());
                        stream.close();
                    } catch (FileNotFoundException e) {
                        ApplicationUtil.loggerInfo(e);

                    } catch (IOException e) {
                        ApplicationUtil.loggerInfo(e);

                    }

                } else {
                    txtNoRecord.setVisibility(View.VISIBLE);
                    mExpList.setVisibility(View.GONE);
                    relativeSubmitTop.setVisibility(View.GONE);

                }
                // Only when row 0 has "1" in column 21 is the sync button hidden and column 20, or
                // the synced text when column 20 is null, shown.
                if (assignmentSubmissionList != null && assignmentSubmissionList.size() > 0 && assignmentSubmissionList.get(0).size() > 19 && assignmentSubmissionList.get(0).get(21) != null && assignmentSubmissionList.get(0).get(21).equalsIgnoreCase("1")) {
                    syncbtn.setVisibility(View.GONE);
                    if (assignmentSubmissionList.get(0).get(20) != null)
                        txtSyncStatus.setText("" + assignmentSubmissionList.get(0).get(20));
                    else
                        txtSyncStatus.setText(TalbevelSubmitAssignmentDetailActivity.this.getResources().getString(R.string.sync_status_synced));
                }
                return false;
            }
        });
        if (ApplicationUtil.checkApplicationDifferenceKey(context) == 4){
            btnEditSubmit.setImageResource(R.drawable.ic_edit_submission);
        }
        // myClick decides between the file download and direct navigation.
        btnEditSubmit.setOnClickListener(myClick);

    }

    /**
     * Clears SELECTED_EDIT_TEXT_UPLOAD, then opens TalbevelAssignmentDetailGradeList with the
     * current field values. assignID travels under "serverId", and "fromActivity" is
     * "editSubmission". This uses getActivity(), while the comment screens cast context.
     */
    private void moveToAssignmentDetailGradList() {
        ApplicationUtil.SELECTED_EDIT_TEXT_UPLOAD = "";
        Bundle param = new Bundle();
        param.putBoolean("flagOnlineText", flagOnlineText);
        param.putBoolean("flagUploadFile", flagUploadFile);
        param.putString("topicId", topicId);
        param.putString("serverId", assignID);
        param.putString("courseId", courseId);
        param.putString("courseName", courseName);
        param.putString("submitStatus", submitStatus);
        param.putString("gradeStatus", gradeStatus);
        param.putBoolean("lockStatus", lockStatus);
        param.putString("lockMessage", lockMessage);
        param.putString("submitId", submitId);
        param.putString("teacherName", teacherName);
        param.putBoolean("userFlagLock", userFlagLock);
        param.putString("fromActivity", "editSubmission");
        param.putString("moduleType", moduleType);
        param.putString("startDate", startDate);
        param.putString("endDate", endDate);
        param.putString("previousFragment", previousFragment);

        ApplicationUtil.openClass(TalbevelAssignmentDetailGradeList.newInstance(TalbevelAssignmentDetailGradeList.class.getName(), param), (AppCompatActivity) getActivity());
    }

    @Override
    public void onMultipleFileDownloadComplete() {
        // The download callback goes through navigateHandler, so the navigation runs on the thread
        // that created the handler.
        navigateHandler.sendEmptyMessage(0);
    }

    /**
     * Clearing the field after dismissing makes a second call do nothing.
     */
    private void dismissLoader() {
        if (mProgressDialog != null) {
            mProgressDialog.dismiss();
            mProgressDialog = null;

        }
    }

    /**
     * Non-cancelable, so dismissLoader must be called to remove it.
     */
    private void displayLoader() {
        mProgressDialog = new TalbevelProgressDialog(context);
        mProgressDialog.setMessage(context.getString(R.string.assignment_uploading));
        mProgressDialog.setCancelable(false);
        mProgressDialog.show();
    }

    /**
     * Uses notification id 0, so each call replaces the last notification with that id. The sound
     * URI names the raw resource by its numeric id under the app's package.
     */
    private void assignmentSubmitedNotification(String title, String message) {
        NotificationCompat.Builder builder = new NotificationCompat.Builder(context, (String) null);
        builder.setSmallIcon(R.drawable.ic_notification_small);
        builder.setContentTitle(title);
        builder.setContentText(message);
        builder.setSound(Uri.parse("android.resource://" + context.getPackageName() + File.separator + R.raw.assignment_notification_sound));
        ((NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE)).notify(0, builder.build());
    }

    /**
     * Row holder for TalbevelFileSubmissionGridAdapter, stored as the view tag.
     */
    public static class ViewHolder {
        private CustomAnimatedTextView textViewFileName;
    }

    /**
     * Grid of submitted file names over the list given to the constructor. Row holders are reused
     * through the view tag, and a tap sets isFileSubmittedOpened, then opens the file through
     * openSubmittedFile.
     */
    public class TalbevelFileSubmissionGridAdapter extends BaseAdapter {
        Context mContext;
        private ArrayList<AssignmentGradeFileDto> fileDetail = null;


        private LayoutInflater inflater = null;

        public TalbevelFileSubmissionGridAdapter(Context mContext, ArrayList<AssignmentGradeFileDto> fileId) {
            this.mContext = mContext;
            inflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            this.fileDetail = fileId;
        }

        public int getCount() {
            // A null list reads as zero items.
            if (this.fileDetail != null) {
                return fileDetail.size();
            } else {
                return 0;
            }
        }

        @Override
        public Object getItem(int position) {
            return position;
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        // Create a new View for each item referenced by the GridView
        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            View vi = convertView;
            ViewHolder holder = null;
            if (convertView == null) {

                vi = inflater.inflate(R.layout.submit_assignment_child_item, null);
                holder = new ViewHolder();

                holder.textViewFileName = (CustomAnimatedTextView) vi.findViewById(R.id.textViewFileName);
                vi.setTag(holder);
            } else {
                holder = (ViewHolder) vi.getTag();
            }

            holder.textViewFileName.setText(fileDetail.get(position).getFile_name());
            holder.textViewFileName.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    ApplicationUtil.isFileSubmittedOpened = true;
                    openSubmittedFile(fileDetail.get(position).getFile_name(), fileDetail.get(position).getFile_id(), fileDetail.get(position).getFile_url(), fileDetail.get(position));
                }
            });

            return vi;
        }
    }

    /**
     * RecyclerView version of the file list. A tap here only sets isFileSubmittedOpened and does
     * not open anything.
     */
    public class FileAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        private ArrayList<AssignmentGradeFileDto> fileDetail;
        Context mContext;

        public FileAdapter(ArrayList<AssignmentGradeFileDto> fileDetail, Context mContext) {
            this.fileDetail = fileDetail;
            this.mContext = mContext;
        }

        @Override
        public int getItemCount() {
            return fileDetail.size();
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
            MyViewHolder holder = (MyViewHolder) viewHolder;
            holder.textViewFileName.setText(fileDetail.get(position).getFile_name());
            holder.textViewFileName.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ApplicationUtil.isFileSubmittedOpened = true;
                }
            });
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.submit_assignment_child_item, parent, false);
            return new MyViewHolder(itemView);
        }

        public class MyViewHolder extends RecyclerView.ViewHolder {
            public TextView textViewFileName;

            public MyViewHolder(View itemView) {
                super(itemView);
                textViewFileName = (CustomAnimatedTextView) itemView.findViewById(R.id.textViewFileName);
            }
        }
    }

    /**
     * Looks up the local record by assignment server id, module name and file name, then picks how
     * to open the file. Status "0" with a local path and name opens the copy under storagePath,
     * FOLDER_NAME and content if it exists. If not, it downloads when the local path contains
     * "http", and otherwise shows an alert. Status "0" without them downloads when signed in and
     * online. Status "1" opens the local path or asks first.
     */
    private void openSubmittedFile(String fileName, String fileId, final String fileURL, final AssignmentGradeFileDto assignmentGradeFileDto) {
        if (fileName != null && !fileName.equals("")) {

            // This lookup runs on the main thread, inside the grid's click handler.
            AssignmentGradeFileDto assignmentSubmitStatus = new AssignmentSumissionEntity(context).getAssignmentSubmitStatus(assignmentGradeFileDto.getAssignmentServerId(), assignmentGradeFileDto.getModName(), fileName);

            if (assignmentSubmitStatus != null && assignmentSubmitStatus.getStatus() !=null && assignmentSubmitStatus.getStatus().equalsIgnoreCase("0")) {

                if (assignmentSubmitStatus.getLocalPath()!=null && assignmentSubmitStatus.getFile_name() !=null && !assignmentSubmitStatus.getFile_name().equals("")) {
                        StringBuilder builder = new StringBuilder();
                        builder.append(DBAdapter.storagePath);
                        builder.append(File.separator);
                        AppHelpers.appendFour(builder, ApplicationConstant.FOLDER_NAME, File.separator, "content", File.separator);
                        String fileSrc = builder.append(assignmentSubmitStatus.getFile_name()).toString();

                        boolean flag = isFileExist(fileSrc);
                        if (flag) {
                            launchSubmittedFile(assignmentSubmitStatus.getFile_name(), fileSrc);
                        } else if(assignmentSubmitStatus.getLocalPath() !=null && assignmentSubmitStatus.getFile_name() !=null && !assignmentSubmitStatus.getFile_name().equals("") && assignmentSubmitStatus.getLocalPath().contains("http")) {
                            assignmentSubmitStatus.setFile_url(fileURL);
                            showToast();
                            // This screen is the OnTaskCompleted listener, so the download result
                            // arrives in onTaskCompleted.
                            new FileDownloadTask(context, assignmentSubmitStatus,this,0).execute(fileURL);
                        } else {
                            ApplicationUtil.showAlertDialog(context, ApplicationUtil.getApplicatioContext().getResources().getString(R.string.assignment_submitted)).show();
                        }
                } else {
                    // A download needs a non-empty access token and a working connection.
                    // Otherwise the no-internet alert shows.
                    if (ApplicationUtil.accessToken != null && !ApplicationUtil.accessToken.equals("") && ApplicationUtil.checkInternetConn(context)) {
                        showToast();
                        new FileDownloadTask(context, assignmentSubmitStatus,this,0).execute(fileURL);
                    } else {
                        ApplicationUtil.showAlertDialog(context, ApplicationUtil.getApplicatioContext().getResources().getString(R.string.assignment_no_internet)).show();
                    }
                }
            } else {
                if (assignmentSubmitStatus != null && assignmentSubmitStatus.getStatus()!=null && assignmentSubmitStatus.getStatus().equalsIgnoreCase("1") && assignmentSubmitStatus.getLocalPath() !=null) {

                    boolean flag = isFileExist(assignmentSubmitStatus.getLocalPath());
                    if (flag) {
                        launchSubmittedFile(assignmentSubmitStatus.getFile_name(), assignmentSubmitStatus.getLocalPath());
                    } else {
                        // The confirm path downloads with the grid's AssignmentGradeFileDto, not
                        // the looked-up record that the other download calls use.
                        AlertDialog.Builder alert = new AlertDialog.Builder(context);
                        alert.setTitle(ApplicationUtil.getApplicatioContext().getResources().getString(R.string.assignment_ask_teacher_title));
                        String questionStr = ApplicationUtil.getApplicatioContext().getResources().getString(R.string.assignment_question_title);
                        questionStr = questionStr + "";
                        // Setting Dialog Message
                        alert.setMessage(questionStr);

                        alert.setPositiveButton("" + getString(R.string.update_ok), new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int which) {
                                if (ApplicationUtil.accessToken != null && !ApplicationUtil.accessToken.equals("") && ApplicationUtil.checkInternetConn(context)) {
                                    new FileDownloadTask(context, assignmentGradeFileDto,TalbevelSubmitAssignmentDetailActivity.this,0).execute(fileURL);
                                } else {
                                    ApplicationUtil.showAlertDialog(ApplicationUtil.getApplicatioContext(), ApplicationUtil.getApplicatioContext().getResources().getString(R.string.assignment_no_internet)).show();
                                }

                                // dialogFile is assigned just below, before show, so both buttons
                                // can reach it by the time either is tapped.
                                dialogFile.cancel();
                            }

                        });

                        alert.setNegativeButton("" + getString(R.string.assignment_cancel), new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int which) {
                                dialogFile.cancel();

                            }

                        });
                        dialogFile = alert.create();
                        dialogFile.show();

                    }
                }
            }
        }
    }

    private void showToast() {
        Toast toast = Toast.makeText(context, context.getString(R.string.assignment_uploading), Toast.LENGTH_LONG);
        toast.show();
    }

    /**
     * Example: 10 dp at density 2.0 gives (int)(20.5) = 20. Adding 0.5 before truncation rounds to
     * the nearest pixel.
     */
    public int GetPixelFromDips(float pixels) {
        // Get the screen's density scale
        final float scale = getResources().getDisplayMetrics().density;
        // Convert the dps to pixels, based on density scale
        return (int) (pixels * scale + 0.5f);
    }

    /**
     * Called by FileDownloadTask. The message depends on success, then on canceled, and the dialog
     * can be closed only through its button. Yes opens the file only on success.
     * launchSubmittedFile rebuilds the path from fileName, so targetUri does not decide which file
     * opens.
     */
    @Override
    public void onTaskCompleted(final boolean success, final String fileName, final String targetUri, boolean canceled) {
        // create alert dialog builder
        AlertDialog.Builder builderSingle = new AlertDialog.Builder(context);
        if (success) {
            builderSingle.setMessage("" + context.getString(R.string.assignment_remove_text_message));
        } else {
            if (!canceled) {
                builderSingle.setMessage("" + context.getString(R.string.assignment_remove_audio_message));
            } else {
                builderSingle.setMessage("" + context.getString(R.string.assignment_remove_file_message));
            }
        }
        builderSingle.setCancelable(false);
        builderSingle.setPositiveButton(context.getString(R.string.dialog_yes), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                if (success) {
                    launchSubmittedFile(fileName, targetUri);
                }
            }
        });

        builderSingle.show();
    }

    /**
     * Sets the toolbar title, sends a view_screen analytics event, passes 7 to the host's
     * getSelectedFragmentName, and registers for the three refresh actions. onPause unregisters,
     * so broadcasts sent while paused are not received here.
     */
    @Override
    public void onResume() {
        super.onResume();
        try {
            ((SimpleAlphaAnimatedTextView) ApplicationUtil.getInstance().getToolBar().findViewById(R.id.topHeaderText)).setText(ApplicationUtil.getLabelString(R.string.label_assignment_detail_title, new String[]{"assignment"}, 1));
        } catch (Exception ex) {
            ApplicationUtil.loggerInfo(ex);

        }
        sendAnalyticEventDataFireBase("Assignment Submit Details",previousFragment, "assignment", assignID, "view_screen");
        getSelected.getSelectedFragmentName(7, false);
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("com.talbevel.refreshdetailui");
        intentFilter.addAction("com.talbevel.refreshFiles");
        intentFilter.addAction("com.count.refreshsubmit");
        LocalBroadcastManager.getInstance(ApplicationUtil.getApplicatioContext()).registerReceiver(refreshAssignmentSubmissionReceiver, intentFilter);
    }

    @Override
    public void onPause() {
        super.onPause();
        checkToolbarSearchViewSwitcher();
        LocalBroadcastManager.getInstance(ApplicationUtil.getApplicatioContext()).unregisterReceiver(refreshAssignmentSubmissionReceiver);
    }

    /**
     * Counts comments for assignID and the given submit id. The database is read on the calling
     * thread, which is the main thread when Teacherhandler calls it.
     */
    private int getCommentCount(String id) {
        CommentsEntity commentsEntity = new CommentsEntity(context);
        return commentsEntity.getAllCommentsConversationCount(context,assignID,id);
    }

    /**
     * Confirmation before messaging a teacher. If row 0's id column has commas, ids and names are
     * split into parallel arrays for a picker. Otherwise that one teacher's name and id are stored
     * and the message screen opens, with dateStr from the comment button. Example: ids "5,9" with
     * names "A,B" give two picker rows.
     */
    public void displayDialogMessage(String messageLastPart) {
        final String message = messageLastPart;
        AlertDialog.Builder alertBuilder = new AlertDialog.Builder(context);
        alertBuilder.setMessage(message);
        alertBuilder.setNegativeButton(R.string.dialog_cancel, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) { }
        });
        alertBuilder.setPositiveButton(R.string.dialog_delete, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                if (teacherList != null && !teacherList.isEmpty()) {
                    if (teacherList.get(0).get(1).contains(",")) {
                                    teacherNameArray = teacherList.get(0).get(2).split(",");
                                    teacherId = teacherList.get(0).get(1).split(",");
                                    OpenListOfTeacher(teacherNameArray);
                    } else {
                                    senderName = teacherList.get(0).get(2);
                                    userIdFrom = teacherList.get(0).get(1);
                                    Bundle paramas = new Bundle();
                                    paramas.putBoolean("askteacher", false);
                                    paramas.putString("sendername", senderName);
                                    paramas.putString("submittedId", submitId);
                                    paramas.putString("msgtime", dateStr);
                                    paramas.putString("userIdTo", userIdFrom);
                                    paramas.putString("screenUIFor", "messages");
                                    paramas.putString("userrole", "teacher");
                                    paramas.putString("unreadCount", "0");
                                    paramas.putString("assignId", assignID);
                                    paramas.putString("modname", "comment");
                                    paramas.putString("userIdFrom", ApplicationUtil.userId);
                                    ApplicationUtil.openClass(TalbevelMessageCommentFragment.newInstance(TalbevelMessageCommentFragment.class.getName(), paramas), (AppCompatActivity) context);
                    }
                    }
            }
        });
        alertBuilder.show();
    }

    /**
     * Builds the picker through CustomDialogImpl.initFeedback with LazyAdapterAskTeacher. It
     * stores it in the shared dialog field so a row tap can dismiss it. The back key dismisses it.
     * The adapter reads the teacherId and teacherNameArray fields.
     */
    public void OpenListOfTeacher(String[] teacherNameArray) {
        CustomDialogInterface sObjFdialog = new CustomDialogImpl() {
            @Override
            public void closeDialog() {
                super.closeDialog();
            }

        };

        dialog = sObjFdialog.initFeedback(context, R.layout.submit_assignment_ask_teacher_dialog, R.id.ask_teacher_list_header_text,
                new LazyAdapterAskTeacher(this));
        dialog.setOnKeyListener(new Dialog.OnKeyListener() {

            @Override
            public boolean onKey(DialogInterface dialog, int keyCode,
                                 KeyEvent event) {
                if (keyCode == KeyEvent.KEYCODE_BACK) {
                    dialog.dismiss();

                    return true;
                }
                return false;
            }
        });


    }

    /**
     * One row per teacherId entry, with the name taken from teacherNameArray at the same index.
     * The two arrays must be the same length, or getView reads past the names.
     */
    public class LazyAdapterAskTeacher extends BaseAdapter {


        public LazyAdapterAskTeacher(TalbevelSubmitAssignmentDetailActivity activity) {
        }

        public int getCount() {
            return teacherId.length;
        }

        public Object getItem(int position) {
            return position;
        }

        public long getItemId(int position) {
            return position;
        }

        public class ViewHolder {
            LinearLayout mainFilelayout;
            TextView courseName;

        }

        public View getView(final int position, View view, ViewGroup parent) {
            final ViewHolder holder = new ViewHolder();
            LayoutInflater vi = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            view = vi.inflate(R.layout.submit_assignment_teacher_row, null);
            holder.mainFilelayout = (LinearLayout) view.findViewById(R.id.mainFilelayout);
            // The row keeps its teacher id as the tag, but the click handler reads the id from the
            // array by position.
            holder.mainFilelayout.setTag(teacherId[position]);
            holder.courseName = (CustomAnimatedTextView) view.findViewById(R.id.feedbackName);

            holder.courseName.setTextColor(context.getResources().getColor(R.color.assignment_course_name_text));
            holder.courseName.setText(teacherNameArray[position]);


            holder.mainFilelayout.setOnClickListener(new View.OnClickListener() {

                public void onClick(View v) {

                        // The same newest-message query as fetchTeacherList, but here the id is
                        // quoted into the SQL text. It runs on the main thread at tap time.
                        String maxTime ="SELECT mi.timecreated  FROM message_inbox mi WHERE ( mi.useridfrom = " + sqlLiteral(teacherId[position]) + " OR mi.useridto = "+sqlLiteral(teacherId[position])+" )  ORDER BY  mi.timecreated DESC LIMIT 1";

                    ArrayList<ArrayList<String>> maxTimeResult = ApplicationUtil.getInstance().selectListFromQuery(maxTime,context);

                    if (maxTimeResult!=null && !maxTimeResult.isEmpty()) {

                                        // Same rule as the comment button: today shows part 1
                                        // after splitting on "||", yesterday shows "Yesterday",
                                        // and any other day shows part 0.
                                        String[] timeDate=ApplicationUtil.changeDateTime2(Long.parseLong(maxTimeResult.get(0).get(0))).split("\\|\\|");

                                        if(timeDate[0].equals(ApplicationUtil.getMessageDateString("today"))) {
                                            dateStr=timeDate[1];
                                        }
                                        else if(timeDate[0].equals(ApplicationUtil.getMessageDateString("yesterday"))){
                                            dateStr="Yesterday";
                                        }
                                        else {
                                            dateStr=timeDate[0];
                                        }
                                    } else {
                                        dateStr = "";
                                    }
                                    // The chosen teacher's id and name are stored in userIdFrom
                                    // and senderName before the message screen opens, and the
                                    // picker is dismissed after that.
                                    userIdFrom = teacherId[position];
                                    senderName = teacherNameArray[position];
                                    Bundle paramas = new Bundle();
                                    paramas.putBoolean("askteacher", false);
                                    paramas.putString("sendername", teacherNameArray[position]);
                                    paramas.putString("submittedId", submitId);
                                    paramas.putString("msgtime", dateStr);
                                    paramas.putString("userIdTo", teacherId[position]);
                                    paramas.putString("screenUIFor", "messages");
                                    paramas.putString("userrole", "teacher");
                                    paramas.putString("unreadCount", "0");
                                    paramas.putString("assignId", assignID);
                                    paramas.putString("modname", "comment");
                                    paramas.putString("userIdFrom", ApplicationUtil.userId);
                                    ApplicationUtil.openClass(TalbevelMessageCommentFragment.newInstance(TalbevelMessageCommentFragment.class.getName(), paramas), (AppCompatActivity) context);
                                    if (dialog != null) {
                                        dialog.dismiss();
                                    }
                            }
                    });

                return view;
            }

    }


}
