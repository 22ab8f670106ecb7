/*
 * Shows one assignment's details and grading as an expandable list. A background thread loads the
 * assignment model from the local database by cmId and topic id, and initData derives the
 * submission types and pending-sync state from it. A Handler message then brings control back to
 * the main thread to set up the submit button and build the list. Group keys Detail1 to Detail5
 * (summary, question text, submitted files, online text, feedback and grade) are chosen in
 * addArrayList and turned into freshly inflated rows by the inner adapter. The question and
 * feedback files download through MapleFileDownloader instances kept in shared fields and open
 * through FileOpener. A local broadcast receiver, registered in onStart and removed in onStop,
 * drives a banner about submitted files that are not yet synced.
 */
package com.talbevel.app.ui;

import app.ui.list.FileOpener;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.ColorStateList;
import android.database.DataSetObserver;
import android.graphics.PorterDuff;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.StateListDrawable;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Html;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.BaseExpandableListAdapter;
import android.widget.Button;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.FileProvider;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import app.crypto.AesKeys;
import app.sync.FileDownloadTask;
import app.player.PlayerUtils;

import com.talbevel.app.R;
import com.talbevel.app.adapter.SubmittedFileAdapter;
import com.talbevel.app.animation.CustomAnimatedRelativeLayout;
import com.talbevel.app.animation.CustomAnimatedTextView;
import com.talbevel.app.bean.AssignmentGradeFileDto;
import com.talbevel.app.bean.FileChooseDto;
import com.talbevel.app.customui.CommonWebView;
import com.talbevel.app.database.DBAdapter;
import com.talbevel.app.dbmodel.AssigmentGradeDetailModel;
import com.talbevel.app.dbmodel.TalbevelAssignmentSubmittedFileModel;
import com.talbevel.app.encryptionserver.CryptoException;
import com.talbevel.app.entities.AssignmentEntity;
import com.talbevel.app.entities.AssignmentSumissionEntity;
import com.talbevel.app.interfaces.FileUploadFragmentCommunicator;
import com.talbevel.app.interfaces.OnTaskCompleted;
import com.talbevel.app.interfaces.OnlineTextFileActivityCommunicator;
import com.talbevel.app.interfaces.OnlineTextFragmentCommunicator;
import com.talbevel.app.uilib.TalbevelDirectionHelpImplActivity;
import com.talbevel.app.uilib.TalbevelModuleSearchImplActivity;
import com.talbevel.app.util.ApplicationConstant;
import com.talbevel.app.util.ApplicationUtil;
import com.talbevel.app.util.ExtensionsKt;
import com.talbevel.app.util.MapleFileDownloadListener;
import com.talbevel.app.util.MapleFileDownloader;
import com.talbevel.app.util.TalbevelProgressDialog;

import compat.ColorResolver;
import androidx.core.graphics.ColorUtils;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import javax.crypto.Cipher;

/**
 * Screen host whose lifecycle runs through onAttach, onCreate, onCreateView, onViewCreated,
 * onStart, onResume and onStop. onViewCreated reads the bundle, finds the views, creates the
 * handlers and only then starts the database load, because the load thread posts to those
 * handlers. As OnTaskCompleted it receives FileDownloadTask results and answers them with a
 * dialog. getOnlineText and getUploadedFiles expose the values preloaded for an edit submission.
 */
public class TalbevelAssignmentDetailGradeList extends TalbevelModuleSearchImplActivity
        implements OnlineTextFileActivityCommunicator, OnTaskCompleted {

    /**
     * Its digits match the fragment name that onResume compares against the string "20532" before
     * forwarding to the quiz and assignment grade screen.
     */
    private final int REQUEST_CODE = 20532;
    private LinearLayout mainScreenLayout;
    private Context context;
    private ExpandableListView mExpList;
    private Button btnSubmit;
    private AssigmentGradeDetailModel assignmentDetailArr;
    private ProgressBar pbServiceProgress;
    /**
     * Created in loadExpendableList once the model has loaded; it is null until then, which is why
     * the courseHandler checks it before refreshing.
     */
    private TalbevelAssignmentDetailGradeList.TalbevelAssignemntDetailAdapter mExpListAdapter;
    private String previousFragment, courseName, courseIdString;
    private LinearLayoutCompat llcServiceStatus;
    private CustomAnimatedTextView txtNoRecord;
    private TalbevelProgressDialog progressDialog;
    private String activityType, userRole, topicId, start, end, serverId, fromActivity;
    private String userProg;
    private String modName, assign_SubmissionType;
    /**
     * -1 means no group has been expanded yet. myClick collapses the group stored here before
     * storing the new one, so its expansions leave at most one group open.
     */
    private int previousGroup = -1;
    /**
     * Group keys built by addArrayList. The field is replaced with a new list on every build, and
     * the adapter and the group click listener both look up a position's key in it,
     * case-insensitively.
     */
    ArrayList<String> listGrpElement = new ArrayList<String>();
    ArrayList<ArrayList<String>> listChildrenElemnt = new ArrayList<>();
    private boolean isGroupExpanded = false;

    private String moduleType;
    private String teacherName;
    /**
     * Submission-type flags. initData sets the first two from the model's "1" markers, and sets
     * isOFFLineText when the derived module type equals the offline-text label. That flag limits
     * the list to the summary group and hides the submit button.
     */
    private boolean isFileUpload = false, isOnlineText = false, isOFFLineText = false;
    private int assignmentActivityValue = 0;
    private String topicName, assignmentName;
    private CustomAnimatedTextView catvServiceStatus, assignmentAlert;
    private BroadcastReceiver broadcastReceiver;
    private Handler progressHandler, blankProgressHandler, errorhandler, courseHandler, moveToNextFragment;
    private FileUploadFragmentCommunicator fileUploadCommunicator;
    private LocalBroadcastManager localBroadcastManager;
    TalbevelDirectionHelpImplActivity.GetSelected getSelected;
    private boolean isExpanded = false;
    public boolean isSubmitButtonClick = false;
    private String assignmentSummary;
    private boolean allowBackPress, lockStatus = true;
    public boolean isStudentViewEnabled = false;
    private String txtNotStarted = "Assignment is not started yet";
    private String txtClosed = "Assignment has been closed";
    private String txtEditSubmission = "Edit submission";
    private String txtAddSubmission = "Add submission";
    /**
     * Number of submitted files in the loaded model; it is shown in the sync banner text whenever
     * a sync is pending.
     */
    private int fileSize = 0;
    /**
     * Sync status taken from the submitted files: the first "0" found, otherwise the last file's
     * status, and null when there are no files.
     */
    private String status = null;
    private Bundle bundle;
    private String fragmnetName;
    private AssignmentEntity assignmentEntity;
    private OnlineTextFragmentCommunicator onlineTextCommunicator;
    private String lockMessage, onlineText, filePath, type;
    private ArrayList<FileChooseDto> fileUpload;
    private CustomAnimatedRelativeLayout relativeLockLayout;
    private boolean userFlagLock;
    private ViewPager pager;
    private CommonWebView webViewLockMessage;
    /**
     * Downloader for the feedback file, replaced each time the feedback row is built;
     * removeDownloadCallback and startFeedbackFileDownload act on whatever instance is stored
     * here.
     */
    private MapleFileDownloader mapleFileDownloader;
    /**
     * Downloader for the assignment's question file, replaced each time the summary row is built
     * with a file that passes the folder check.
     */
    private MapleFileDownloader questionFileDownloader;
    /**
     * Expand listener that keeps at most one group open and then scrolls the newly opened group
     * into view.
     */
    ExpandableListView.OnGroupExpandListener myClick = new ExpandableListView.OnGroupExpandListener() {

        public void onGroupExpand(final int groupPosition) {
            if (previousGroup != -1 && groupPosition != previousGroup) {
                mExpList.collapseGroup(previousGroup);
            }

            previousGroup = groupPosition;
            //scroll the view
            mExpList.post(new Runnable() {
                public void run() {
                    mExpList.setSelection(groupPosition);
                    // getChildAt counts visible rows only, so it returns null when the group is
                    // scrolled off screen and the rectangle request is skipped. Otherwise the
                    // rectangle spans the row's width and height, and false lets the list scroll
                    // smoothly instead of jumping.
                    if (mExpList.getChildAt(groupPosition) != null) {
                        mExpList.requestChildRectangleOnScreen(mExpList.getChildAt(groupPosition),
                                new Rect(0, 0, mExpList.getChildAt(groupPosition).getRight(), mExpList.getChildAt(groupPosition).getHeight()),
                                false);
                    }
                }
            });
        }
    };

    /**
     * Returns true only when the screen was reached from a notification, as recorded in
     * ApplicationConstant.FROM_NOTIFICATION.
     */
    @Override
    public boolean isBackTrue() {
        if (ApplicationConstant.FROM_NOTIFICATION) {
            return true;
        } else
            return false;
    }

    /**
     * Callback for blankProgressHandler, used when the load finds no model or fails. It only
     * dismisses the progress dialog, and returning false leaves the message unconsumed.
     */
    boolean dismissDialogOnMessage(Message msg) {
        dismissDialog();
        return false;
    }

    /**
     * Show toast when error
     * occured
     * @param msg
     * @return
     */
    boolean showErrorAndDismissDialog(Message msg) {
        // The same not-enrolled message is shown whatever the Message carries; the message itself
        // is not read.
        dismissDialog();
        displayErrorMsg(getString(R.string.you_have_not_been_enrolled_lbl));
        return false;
    }

    /**
     * Set only by initData when the screen was opened for an edit submission; null otherwise.
     */
    public String getOnlineText() {
        return onlineText;
    }

    /**
     * File list read from the database for an edit submission in initData; null on every other
     * path.
     */
    public ArrayList<FileChooseDto> getUploadedFiles() {
        return fileUpload;
    }

    /**
     * Callback for progressHandler, run on the main thread after the background load has stored
     * the model. It builds the screen and then dismisses the dialog. If building throws, the error
     * is logged and dismissDialog is not reached.
     */
    boolean showDetailAndDismissDialog(Message msg) {
        try {
            showUIOfAssignmentDetail();
            dismissDialog();
        } catch (Exception e) {
            printLog.logE(e);
        }
        return false;
    }

    /**
     * Submit button handler; it always opens the submission screen, since the button's enabled
     * state already decides whether taps arrive.
     */
    void onSubmitButtonClicked(View view) {
        replaceToAssignmentSubmissionFragment();
    }

    private Drawable changeColor(StateListDrawable drawable, int color) {
        drawable.setTint(color);
        return drawable;
    }

    /**
     * Sets a 3-pixel stroke in the given colour on the drawable in place and returns that same
     * instance.
     */
    private Drawable changeStrokeColor(GradientDrawable drawable, int color) {
        drawable.setStroke(3, color);
        return drawable;
    }

    private boolean checkAssignmentStstusType() {
        try {
            long now = ApplicationUtil.getCurrentUnixTime();
            if (Long.parseLong(start) <= now && Long.parseLong(end) >= now && (isFileUpload || isOnlineText)) {
                return Long.parseLong(end) > now && !lockStatus;
            }
            return true;
        } catch (Exception e) {
            ApplicationUtil.loggerInfo(e);
            return false;
        }
    }

    /**
     * This Functions Loads
     * Expendable List UI
     */
    private void loadExpendableList() {
        /* Method to Add all List Array */
        addArrayList();
        // addArrayList must run first: it replaces listGrpElement, and the adapter keeps whichever
        // list the field holds at construction.
        mExpList.setDividerHeight(0);
        mExpListAdapter = new TalbevelAssignemntDetailAdapter(context, listGrpElement, assignmentDetailArr);
        // FOCUS_AFTER_DESCENDANTS lets views inside the rows, such as the web views, take focus
        // before the list itself does.
        mExpList.setDescendantFocusability(ExpandableListView.FOCUS_AFTER_DESCENDANTS);
        mExpList.setAdapter(mExpListAdapter);
        mExpList.requestFocus();
    }

    /**
     * This Functions Create
     * Adapter for an Expendable List UI
     */
    public class TalbevelAssignemntDetailAdapter extends BaseExpandableListAdapter {
        /**
         * Adapter over the group keys in listGrpElement and the single loaded model. Every group
         * is built from the same AssigmentGradeDetailModel, and every group except the first has
         * one child row. For the known keys, each getGroupView and getChildView call inflates a
         * new view instead of reusing convertView, so per-row state such as download progress
         * lives only in the latest row and in the outer class's downloader fields.
         */
        private Context mContext;
        private Handler delayhandler;
        ArrayList<String> listGrpElement;
        private AlertDialog dialogFile;
        AssigmentGradeDetailModel assignmentDetailArr;
        private Runnable mUpdateTimeTask = new Runnable() {
            public void run() {
                mExpList.expandGroup(0);
                delayhandler.removeCallbacks(mUpdateTimeTask);

            }
        };

        private Runnable mUpdateTimeTaskDetail3 = new Runnable() {
            public void run() {
                if (listGrpElement.contains("Detail1"))
                    mExpList.expandGroup(2);


                delayhandler.removeCallbacks(mUpdateTimeTaskDetail3);

            }
        };


        /**
         * Stores references to the key list and the model rather than copies, so later changes to
         * that list object show up through this adapter.
         */
        public TalbevelAssignemntDetailAdapter(Context context, ArrayList<String> listDataHeader, AssigmentGradeDetailModel assignmentDetailArr) {
            this.mContext = context;
            delayhandler = new Handler();
            this.assignmentDetailArr = assignmentDetailArr;
            listGrpElement = listDataHeader;
        }

        /**
         * Creates a Assignment UI
         *
         * @param assignmentDetail
         * @return
         */
        private View createAssignmentDetailUI(AssigmentGradeDetailModel assignmentDetail) {
            // Builds the summary row: course and assignment names, a status chip, the score or
            // grade scale, the attached question file with its download controls, and the start,
            // due and cut-off dates. Everything runs inside one try, so a malformed number such as
            // a non-numeric isSubmit or user mark is logged and the row is returned with only the
            // fields set before the failure.
            View convertView = ((LayoutInflater) mContext
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(
                    R.layout.grade_assignment_detail_layout, null);

            try {
                String course_name = assignmentDetail.getCourseName();
                String assignmentName = assignmentDetail.getAssignmentName();
                String dueDate = assignmentDetail.getAvailableFrom();
                String cutoffDate = assignmentDetail.getAvailableTill();
                String isSubmit = assignmentDetail.getIsSubmit();
                String score = assignmentDetail.getScore();
                String type = assignmentDetail.getType();
                String gradeScale = assignmentDetail.getGradeScale();
                String fileName = assignmentDetail.getAssignmentFileName();
                String fileURL = assignmentDetail.getFileUrl();
                // Appends forcedownload=1 and the current access token as query parameters, so a
                // stored URL ending in file.pdf becomes file.pdf?forcedownload=1&token= followed
                // by the token.
                fileURL = fileURL + "?forcedownload=1&token=" + ApplicationUtil.accessToken;
                // A missing mark or pass grade stays 0, and a pass grade of 0 is treated below as
                // having no threshold.
                float userMarks = 0;
                float gradePass = 0;
                if (assignmentDetail.getUserMarks() != null)
                    userMarks = Float.parseFloat(assignmentDetail.getUserMarks());

                if (assignmentDetail.getGradePass() != null) {
                    gradePass = Float.parseFloat(assignmentDetail.getGradePass());
                }
                CustomAnimatedTextView catv_dueDate = (CustomAnimatedTextView) convertView.findViewById(R.id.catv_dueDate);
                CustomAnimatedTextView catv_cutoffDate = (CustomAnimatedTextView) convertView.findViewById(R.id.catv_cutoffDate);
                CustomAnimatedTextView catv_status = (CustomAnimatedTextView) convertView.findViewById(R.id.catv_status);
                CustomAnimatedTextView catv_score = (CustomAnimatedTextView) convertView.findViewById(R.id.catv_score);
                CustomAnimatedTextView cat_activityType = (CustomAnimatedTextView) convertView.findViewById(R.id.cat_activityType);
                TextView txt_fullName = (CustomAnimatedTextView) convertView.findViewById(R.id.catv_fullName);
                TextView txt_assignmentName = (CustomAnimatedTextView) convertView.findViewById(R.id.txtAssignmentName);
                TextView catv_moduleType = (CustomAnimatedTextView) convertView.findViewById(R.id.catv_moduleType);
                TextView txt_dueDateStatus = (CustomAnimatedTextView) convertView.findViewById(R.id.txt_dueDateStatus);
                ImageView iv_done = (ImageView) convertView.findViewById(R.id.iv_done);
                TextView tv_fileName = (TextView) convertView.findViewById(R.id.tv_fileName);
                ImageView iv_type_icon = (ImageView) convertView.findViewById(R.id.iv_type_icon);
                final ConstraintLayout layoutFile = (ConstraintLayout) convertView.findViewById(R.id.rl_layoutFile);
                final ImageView iv_download = (ImageView) convertView.findViewById(R.id.iv_download);
                final ProgressBar pb_progress = (ProgressBar) convertView.findViewById(R.id.pb_progress);
                pb_progress.setProgressTintList(ColorStateList.valueOf
                        (darkLightModeWhiteAndPrimaryColor));

                // Graded needs isSubmit equal to 1 and marks above zero, so a submitted attempt
                // scored exactly 0 falls through to the Submitted branch.
                if (isSubmit != null && Integer.parseInt(isSubmit) == 1 && userMarks > 0) {
                    //status: Graded
                    boolean passed = true;
                    // Pass check: marks 45 against a pass grade of 50 gives passed false, a red
                    // chip and a visible iv_done icon. Marks 60 gives a green chip and hides the
                    // icon.
                    if (gradePass != 0) {
                        passed = (userMarks >= gradePass);
                    }

                    catv_status.setText(mContext.getString(R.string.graded));
                    int status_clr = ColorResolver.getColor(mContext, R.color.lightgreen);
                    if (!passed) {
                        status_clr = ColorResolver.getColor(mContext, R.color.red);
                        iv_done.setVisibility(View.VISIBLE);
                    } else {
                        iv_done.setVisibility(View.GONE);
                    }
                    // SRC_IN recolours the chip's existing background drawable with the status
                    // colour while keeping its shape.
                    catv_status.getBackground().setColorFilter(status_clr, PorterDuff.Mode.SRC_IN);
                }

                //status: Submitted
                else if (isSubmit != null && Integer.parseInt(isSubmit) == 1) {
                    catv_status.setText(mContext.getString(R.string.submitted));
                    int status_clr = ColorResolver.getColor(mContext, R.color.lightgreen);
                    catv_status.getBackground().setColorFilter(status_clr, PorterDuff.Mode.SRC_IN);

                }
                //assignment not submitted
                else {
                    catv_status.setText(mContext.getString(R.string.not_submitted));
                    int status_clr = ColorResolver.getColor(mContext, R.color.darkgrey);
                    catv_status.getBackground().setColorFilter(status_clr, PorterDuff.Mode.SRC_IN);

                }
                // Offline-text assignments never show a numeric score; clearing it here also hides
                // catv_score when the type is point.
                if (isOFFLineText) {
                    score = null;
                }
                // Point grading shows the score with all spaces removed, so "8 / 10" becomes
                // "8/10". Any other type shows the grade scale text. In both cases the view is
                // hidden when the chosen value is null.
                if (type != null && type.equals("point")) {
                    catv_score.setVisibility(score != null ? View.VISIBLE : View.GONE);
                    catv_score.setText(score != null ? score.replace(" ", "") : "");
                } else {
                    catv_score.setVisibility(gradeScale != null ? View.VISIBLE : View.GONE);
                    catv_score.setText(gradeScale != null ? gradeScale : "");
                }


                // The file block appears only for a real name; the literal string "null" is
                // treated the same as a missing name.
                layoutFile.setVisibility(fileName != null && !fileName.equals("null") ? View.VISIBLE : View.GONE);
                txt_fullName.setText(course_name != null ? course_name : "");
                txt_fullName.setTextColor(ColorStateList.valueOf
                        (darkLightModeWhiteAndPrimaryColor));
                txt_assignmentName.setText(assignmentName != null ? assignmentName : "");
                tv_fileName.setText(fileName != null ? fileName : "");
                if (fileName != null)
                    iv_type_icon.setImageResource(ExtensionsKt.setFileTypeIcon(ApplicationUtil.getFileExt(fileName)));

                iv_download.setImageTintList(ColorStateList.valueOf
                        (darkLightModeWhiteAndPrimaryColor));

                catv_moduleType.setText(moduleType);
                // Download wiring happens only when the name resolves inside the assignment
                // folder. A name such as ../x.pdf fails isInsideFolder, and the row then shows the
                // file block without a download handler.
                if (fileName != null && !fileName.equals("null")
                        && isInsideFolder(new File(ApplicationUtil.getTalbevelAssignmentFolderPath()), fileName)) {
                    File rootFile = new File(ApplicationUtil.getTalbevelAssignmentFolderPath());
                    // mkdirs creates the folder on first use so the downloader has a place to
                    // write the file.
                    if (!rootFile.exists()) {
                        rootFile.mkdirs();
                    }

                    final File fileSave = new File(rootFile, fileName);
                    // An existing local copy is recorded as the model's local path, which
                    // launchAssignmentFile later opens; without one, the download icon is offered
                    // instead.
                    if (fileSave.exists()) {
                        assignmentDetail.setFileLocalPath(fileSave.getAbsolutePath());
                        iv_download.setVisibility(View.GONE);
                    } else {
                        iv_download.setVisibility(View.VISIBLE);
                    }
                    // Each build of this row replaces the outer questionFileDownloader field, and
                    // startQuestionFileDownload reads that field, so a tap starts the downloader
                    // of the most recently built row.
                    questionFileDownloader = new MapleFileDownloader(context);
                    questionFileDownloader.setFileServerUrl(fileURL).setFilePath(fileSave.getAbsolutePath());
                    // The listener swaps the download icon and the progress bar. Progress arrives
                    // as a double and is truncated, so 42.9 shows as 42. Completion stores the
                    // local path so a later tap on the file block can open the file, and an error
                    // brings the icon back for another try.
                    questionFileDownloader.setMapleFileDownloadListener(new MapleFileDownloadListener() {
                        @Override
                        public void onDownloadProgress(double progress) {
                            iv_download.setVisibility(View.GONE);
                            pb_progress.setVisibility(View.VISIBLE);
                            pb_progress.setProgress((int) progress);
                        }

                        @Override
                        public void onFileDownloadComplete() {
                            iv_download.setVisibility(View.GONE);
                            pb_progress.setVisibility(View.GONE);
                            assignmentDetail.setFileLocalPath(fileSave.getAbsolutePath());
                        }

                        @Override
                        public void onFileDownloadError() {
                            iv_download.setVisibility(View.VISIBLE);
                            pb_progress.setVisibility(View.GONE);
                        }

                        @Override
                        public void startFileDownload() {
                            iv_download.setVisibility(View.GONE);
                            pb_progress.setVisibility(View.VISIBLE);
                        }
                    });

                    iv_download.setOnClickListener(v -> {
                        startQuestionFileDownload(v);
                    });
                }

                // Tapping the file block opens the model's local path through the adapter's
                // launchSubmittedFile; nothing opens while that path is unset.
                layoutFile.setOnClickListener(v -> {
                    launchAssignmentFile(assignmentDetail, v);
                });

                // The first date is a Unix timestamp string. At or before now it is labelled as a
                // due date, and in the future as a start date. Null or "0" shows NA.
                if (dueDate != null && !dueDate.equals("0")) {
                    catv_dueDate.setText(applicationUtil.getDateTimeFromTimeStamp(dueDate, "dd MMM yyyy"));
                    long dueStart = Long.parseLong(dueDate);
                    long now = ApplicationUtil.getCurrentUnixTime();
                    if (dueStart <= now) {
                        txt_dueDateStatus.setText(getString(R.string.due_date_lbl));
                    } else {
                        txt_dueDateStatus.setText(getString(R.string.start_date_lbl));
                    }
                } else {
                    catv_dueDate.setText("NA");
                }

                // The cut-off timestamp follows the same convention: null or "0" shows NA, and any
                // other value is formatted as day, short month and year.
                if (cutoffDate == null || cutoffDate.equals("0")) {
                    catv_cutoffDate.setText("NA");
                } else {
                    catv_cutoffDate.setText(applicationUtil.getDateTimeFromTimeStamp(cutoffDate, "dd MMM yyyy"));
                    ApplicationUtil.getDateText(dueDate, cutoffDate, mContext);
                }
            } catch (Exception e) {
                ApplicationUtil.loggerInfo(e);
            }

            return convertView;
        }

        private void openWebViewForShowingFile(AssigmentGradeDetailModel assignmentDetail) {
        }

        /**
         * Starts the question-file downloader most recently created by createAssignmentDetailUI.
         * This handler is attached only when that downloader was created for the same row.
         */
        void startQuestionFileDownload(View v) {
            questionFileDownloader.checkInternetAndstartDownload();
        }

        /**
         * Header for the submitted-files group. When expanded, the red marker line becomes
         * INVISIBLE (keeping its space) and the header takes the theme colours. When collapsed,
         * the marker shows over a white-grey background. The question, open-text and feedback
         * headers follow the same pattern with their own layouts.
         */
        private View createAssignmentFileSubmissionUI(boolean isExpanded) {
            View convertView = ((LayoutInflater) mContext
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(
                    R.layout.assignment_submission_child_layout, null);

            View namelabel_redline = convertView.findViewById(R.id.namelabel_redline);
            TextView attachments_TV = (TextView) convertView.findViewById(R.id.tv_description);
            if (isExpanded) {
                namelabel_redline.setVisibility(View.INVISIBLE);
                attachments_TV.setTextColor(darkLightModeTextColor);
                convertView.setBackgroundColor(darkLightModeWhiteAndPrimaryColor);
            } else {
                namelabel_redline.setVisibility(View.VISIBLE);
                convertView.setBackgroundColor(ColorResolver.getColor(mContext, R.color.white_grey));
            }

            return convertView;
        }

        /**
         * Question group header; the model argument is not read, and only the expanded state
         * changes how it looks.
         */
        private View createAssignmentQuestionUI(AssigmentGradeDetailModel assignmentDetail, boolean isExpanded) {
            View convertView = ((LayoutInflater) mContext
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(
                    R.layout.assignment_question_child_layout, null);
            View namelabel_redline = convertView.findViewById(R.id.namelabel_redline);
            TextView attachments_TV = (TextView) convertView.findViewById(R.id.reference_nameTV);
            if (isExpanded) {
                namelabel_redline.setVisibility(View.INVISIBLE);
                attachments_TV.setTextColor(darkLightModeTextColor);
                convertView.setBackgroundColor(darkLightModeWhiteAndPrimaryColor);
            } else {
                namelabel_redline.setVisibility(View.VISIBLE);
                convertView.setBackgroundColor(ColorResolver.getColor(mContext, R.color.white_grey));
            }

            return convertView;
        }

        /**
         * Creates Assignment Question Child AssignmentDetail UI
         *
         * @param assignmentDetail
         * @return
         */
        @SuppressLint("UseCompatLoadingForDrawables")
        private View createAssignmentQuestionChildUI(AssigmentGradeDetailModel assignmentDetail) throws Exception {
            // Question body. A blank or whitespace-only description shows a fixed placeholder. If
            // the submit button currently reads as not started, the description is replaced by an
            // availability message built from the start timestamp, so the question stays hidden
            // before the start. Otherwise the trimmed HTML goes through showWebContent.
            String description = assignmentDetail.getDescription();
            View convertView = ((LayoutInflater) mContext
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(
                    R.layout.assignment_question_container_child_layout, null);
            RelativeLayout webAssignmentQuestionContainer = (RelativeLayout) convertView.findViewById(R.id.mainContainer);
            CommonWebView web_assignmentQuestion = (CommonWebView) convertView.findViewById(R.id.tv_questions);

            if (description == null || TextUtils.isEmpty(description.trim())) {
                web_assignmentQuestion.loadData("<p>No Questions Founds.</p>", "text/html", "UTF-8");
            } else {
                // isUpcoming depends on the button label set by showUIOfAssignmentDetail, which
                // runs before the list is built.
                if (isUpcoming()) {
                    description = assignmentDetail.getAvailableFrom();
                    description = "<p>The assignment details and submission form will be available from " + applicationUtil.getDateTimeFromTimeStamp(description, "dd MMM yyyy") + "</p>";
                    web_assignmentQuestion.loadData(description, "text/html", "UTF-8");
                } else {
                    showWebContent(web_assignmentQuestion, description.trim(), mContext);
                }
            }

            return convertView;
        }

        /**
         * Create Assignment File Submission UI
         *
         * @param assignmentDetail
         * @return
         */
        private View createAssignmentFileSubmissionChildUi(AssigmentGradeDetailModel assignmentDetail) {
            // Lists the submitted files with SubmittedFileAdapter whenever the model has a file
            // list, even an empty one; only a null list shows the no-record text. A tapped item's
            // path goes to the adapter's launchSubmittedFile, which ignores blank or "null" paths.
            View convertView = ((LayoutInflater) mContext
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(
                    R.layout.grade_file_child_layout, null);
            RecyclerView recyclerViewList = (RecyclerView) convertView.findViewById(R.id.rVSubmissionList);
            TextView txtNORecord = (TextView) convertView.findViewById(R.id.txt_noRecord);
            if (assignmentDetail.submittedFileList != null) {
                recyclerViewList.setVisibility(View.VISIBLE);
                txtNORecord.setVisibility(View.GONE);

                SubmittedFileAdapter submittedFileAdapter = new SubmittedFileAdapter(mContext, assignmentDetail.submittedFileList, ((path, position) -> {
                    launchSubmittedFile("", path);
                }));
                recyclerViewList.setLayoutManager(new LinearLayoutManager(mContext));
                recyclerViewList.setAdapter(submittedFileAdapter);
            } else {
                recyclerViewList.setVisibility(View.GONE);
                txtNORecord.setVisibility(View.VISIBLE);

            }
            return convertView;
        }

        /**
         * Create Feedback And Grade Child View
         *
         * @param assignmentDetail
         * @return
         */
        private View createFeedbackGradeChildUI(AssigmentGradeDetailModel assignmentDetail) {
            // Feedback body: an optional feedback-file card with its own download controls, the
            // feedback comment rendered as HTML, and a card with the grading date and grader. The
            // file follows the same rules as the question file in the summary row, but it goes to
            // a feedback subfolder and its downloader is stored in mapleFileDownloader.
            View convertView = ((LayoutInflater) mContext
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(
                    R.layout.feedback_and_grade_child_layout, null);
            TextView tv_grade_on = (TextView) convertView.findViewById(R.id.tv_grade_on);
            TextView tv_grade_by = (TextView) convertView.findViewById(R.id.tv_grade_by);
            CommonWebView web_feedbackComment = (CommonWebView) convertView.findViewById(R.id.tv_feedback_comment);
            CardView cardGrade = (CardView) convertView.findViewById(R.id.cv_grade);
            final TextView txtFileName = (TextView) convertView.findViewById(R.id.tvFileName);
            final ImageView ivType = (ImageView) convertView.findViewById(R.id.iv_feedback_type_icon);
            CardView cvFeedback = (CardView) convertView.findViewById(R.id.cv_feedback);
            ProgressBar progress = convertView.findViewById(R.id.pb_feedback_progress);
            ImageView ivDownload = (ImageView) convertView.findViewById(R.id.iv_feedback_download);
            progress.setProgressTintList(ColorStateList.valueOf
                    (darkLightModeWhiteAndPrimaryColor));

            String grade_on = assignmentDetail.getGradedOn();
            String grade_by = assignmentDetail.getGradedBy();
            String feedbackComment = assignmentDetail.getFeedbackComment();
            TalbevelAssignmentSubmittedFileModel feedBackFile = assignmentDetail.feedbackFile;
            // The card is shown only when a feedback file exists and has a name; its icon comes
            // from the file extension.
            if (feedBackFile != null && feedBackFile.getFileName() != null) {
                cvFeedback.setVisibility(View.VISIBLE);
                ivType.setImageResource(ExtensionsKt.setFileTypeIcon(ApplicationUtil.getFileExt(feedBackFile.getFileName())));
                txtFileName.setText(feedBackFile.getFileName());
            } else
                cvFeedback.setVisibility(View.GONE);

            // Same folder check as for the question file, but against the feedback subfolder, so
            // names that resolve outside it get no download wiring.
            if (feedBackFile != null && feedBackFile.getFileName() != null
                    && isInsideFolder(new File(ApplicationUtil.getTalbevelAssignmentFolderPath() + File.separator + "feedback"), feedBackFile.getFileName())) {
                File rootFile = new File(ApplicationUtil.getTalbevelAssignmentFolderPath() + File.separator + "feedback");
                if (!rootFile.exists()) {
                    rootFile.mkdirs();
                }

                final File fileSave = new File(rootFile, feedBackFile.getFileName());
                // The progress bar stays hidden in both cases until a download starts. An existing
                // copy only hides the download icon.
                if (fileSave.exists()) {
                    ivDownload.setVisibility(View.GONE);
                    progress.setVisibility(View.GONE);
                } else {
                    ivDownload.setVisibility(View.VISIBLE);
                    progress.setVisibility(View.GONE);
                }
                String filePath = fileSave.getAbsolutePath();
                String fileURL = feedBackFile.getFileUrl();
                fileURL = fileURL + "?forcedownload=1&token=" + ApplicationUtil.accessToken;
                // Replaces the shared mapleFileDownloader; startFeedbackFileDownload and
                // removeDownloadCallback act on whichever instance was stored last.
                mapleFileDownloader = new MapleFileDownloader(mContext);
                mapleFileDownloader.setFileServerUrl(fileURL).setFilePath(filePath);
                mapleFileDownloader.setMapleFileDownloadListener(new MapleFileDownloadListener() {
                    @Override
                    public void onDownloadProgress(double progressproduct) {
                        ivDownload.setVisibility(View.GONE);
                        progress.setVisibility(View.VISIBLE);
                        progress.setProgress((int) progressproduct);
                    }

                    @Override
                    public void onFileDownloadComplete() {
                        ivDownload.setVisibility(View.GONE);
                        progress.setVisibility(View.GONE);
                        // Storing the local path lets launchFeedbackFile open the file on a later
                        // tap; a toast confirms the download.
                        feedBackFile.setFileLocalPath(filePath);
                        ExtensionsKt.showToast(mContext, mContext.getString(R.string.file_download_success_lbl));
                    }

                    @Override
                    public void onFileDownloadError() {
                        ivDownload.setVisibility(View.VISIBLE);
                        progress.setVisibility(View.GONE);
                        ExtensionsKt.showToast(mContext, "Download Error");
                    }

                    @Override
                    public void startFileDownload() {
                        ivDownload.setVisibility(View.GONE);
                        progress.setVisibility(View.VISIBLE);
                    }
                });

                ivDownload.setOnClickListener(v -> {
                    startFeedbackFileDownload(v);
                });
            }

            // Opens the feedback file from its stored local path; nothing opens while that path is
            // unset.
            txtFileName.setOnClickListener(v -> {
                launchFeedbackFile(feedBackFile, v);
            });

            // A whitespace-only comment counts as no comment. The fallback text also goes through
            // the colour conversion so it matches the web view's theme.
            if (feedbackComment != null && !TextUtils.isEmpty(feedbackComment.trim())) {
                showWebContent(web_feedbackComment, feedbackComment, mContext);

            } else {
                web_feedbackComment.loadDataWithBaseURL(null, ExtensionsKt.convertTextAndBackgroundColorOfWebview("<p>No Feedbacks.</p>", context),
                        "text/html", "UTF-8", null);
            }

            // The grade card is shown only when a grading date exists. The format hh:mma gives
            // 12-hour time followed by the AM/PM marker.
            cardGrade.setVisibility(grade_on != null ? View.VISIBLE : View.GONE);
            tv_grade_on.setText(grade_on != null ? applicationUtil.getDateTimeFromTimeStamp(grade_on, "dd MMM yyyy hh:mma") : "");
            tv_grade_by.setText(grade_by != null ? grade_by : "");

            return convertView;
        }

        /**
         * Starts the feedback downloader stored by the most recent createFeedbackGradeChildUI call
         * that passed the folder check.
         */
        void startFeedbackFileDownload(View v) {
            mapleFileDownloader.checkInternetAndstartDownload();
        }

        /**
         * Only a named feedback file is passed on, and the stored local path decides whether
         * launchSubmittedFile can open it.
         */
        public void launchFeedbackFile(TalbevelAssignmentSubmittedFileModel feedBackFile, View v) {
            if (feedBackFile.getFileName() != null)
                launchSubmittedFile(feedBackFile.getFileName(),
                        feedBackFile.getFileLocalPath());
        }

        /**
         * Opens the question file from the local path set when the summary row found an existing
         * copy or when its download completed.
         */
        public void launchAssignmentFile(AssigmentGradeDetailModel assignmentDetail, View v) {
            launchSubmittedFile(assignmentDetail.getAssignmentFileName(),
                    assignmentDetail.getFileLocalPath());
        }


        /**
         * Handles Click Action On File View Container
         *
         * @param submit_assignmentId
         * @param fileType
         * @param fileURL
         */
        private void openSubmittedFile(String submit_assignmentId, String fileType, String fileURL, AssignmentGradeFileDto assignmentDetail) {
            if (submit_assignmentId == null || submit_assignmentId.equals(""))
                return;
            AssignmentSumissionEntity assignmentSumissionEntity = new AssignmentSumissionEntity(context);
            AssignmentGradeFileDto assignmentSumission = assignmentSumissionEntity.getAssignmentSubmitStatus1(assignmentDetail.getAssignmentServerId(), assignmentDetail.getModName(), submit_assignmentId);

            if (assignmentSumission != null && assignmentSumission.getStatus() != null && assignmentSumission.getStatus().equalsIgnoreCase("0")) {
                if (assignmentSumission.getLocalPath() != null && assignmentSumission.getFile_name() != null && !assignmentSumission.getFile_name().equals("")) {
                    String privatePath = DBAdapter.basePath + File.separator + ApplicationConstant.FOLDER_NAME + File.separator + "content" + File.separator + assignmentSumission.getFile_name();
                    if (isFileExist(privatePath)) {
                        launchSubmittedFile(assignmentSumission.getFile_name(), privatePath);
                    } else {

                        if (assignmentSumission.getLocalPath() != null
                                && assignmentSumission.getFile_name() != null
                                && !assignmentSumission.getFile_name().equals("")
                                && assignmentSumission.getLocalPath().contains("http")) {
                            assignmentSumission.setFile_url(fileURL);
                            showToast();
                            new FileDownloadTask(context, assignmentSumission, TalbevelAssignmentDetailGradeList.this, 1).execute(fileURL);
                        } else {
                            ApplicationUtil.showAlertDialog(context, ApplicationUtil.getApplicatioContext().getResources().getString(R.string.file_not_found_lbl)).show();
                        }
                    }
                } else {
                    if (ApplicationUtil.accessToken != null && !ApplicationUtil.accessToken.equals("") && ApplicationUtil.checkInternetConn(context)) {
                        showToast();

                        new FileDownloadTask(context, assignmentSumission, TalbevelAssignmentDetailGradeList.this, 1).execute(fileURL);
                    } else {
                        ApplicationUtil.showAlertDialog(context, ApplicationUtil.getApplicatioContext().getResources().getString(R.string.please_check_your_internet_lbl)).show();
                    }
                }
            } else if (assignmentSumission != null && assignmentSumission.getStatus() != null && assignmentSumission.getStatus().equalsIgnoreCase("1") && assignmentSumission.getLocalPath() != null) {

                if (isFileExist(assignmentSumission.getLocalPath())) {
                    launchSubmittedFile(assignmentSumission.getFile_name(), assignmentSumission.getLocalPath());
                } else {
                    final AlertDialog.Builder assignmentDialog = new AlertDialog.Builder(context);
                    assignmentDialog.setTitle(ApplicationUtil.getApplicatioContext().getResources().getString(R.string.missing_file_lbl));
                    String msg = "" + ApplicationUtil.getApplicatioContext().getResources().getString(R.string.file_moved_lbl);
                    assignmentDialog.setMessage(msg);
                    assignmentDialog.setPositiveButton("" + getString(R.string.download_lbl),
                            new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int which) {

                                    if (ApplicationUtil.accessToken != null && !ApplicationUtil.accessToken.equals("") && ApplicationUtil.checkInternetConn(context)) {
                                        new FileDownloadTask(context, assignmentDetail, TalbevelAssignmentDetailGradeList.this, 0).execute(fileURL);
                                    } else {
                                        ApplicationUtil.showAlertDialog(ApplicationUtil.getApplicatioContext(), ApplicationUtil.getApplicatioContext().getResources().getString(R.string.please_check_your_internet_lbl)).show();
                                    }
                                    dialogFile.cancel();
                                }
                            });
                    assignmentDialog.setNegativeButton("" + getString(R.string.cancel_lbl),
                            new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int which) {
                                    dialogFile.cancel();
                                }
                            });
                    dialogFile = assignmentDialog.create();
                    dialogFile.show();
                }
            }

        }

        private void showToast() {
            Toast.makeText(context, context.getString(R.string.download_started_lbl), Toast.LENGTH_LONG).show();
        }

        /**
         * Check File Exist Or Not
         *
         * @param localPath
         * @return
         */
        public boolean isFileExist(String localPath) {
            /** Check Any File exists or not depending on ito name **/
            if (bg.devlabs.fullscreenvideoview.AppHelpers.fileExists(localPath)) {
                return true;
            }
            return false;
        }

        /**
         * Opens a local file through the app's file provider
         *
         * @param fileName
         * @param filePath
         */
        public void launchSubmittedFile(String fileName, String filePath) {
            // THIRD_PART_INVOKE is raised before the path check, so it is set even when nothing
            // opens. A usable path is wrapped as a content URI under the authority of the package
            // name plus ".provider" and passed to FileOpener as a string. The fileName argument is
            // not read. getUriForFile sits outside the try, so a file outside the provider's
            // configured paths throws IllegalArgumentException to the caller, while errors from
            // the opener are only logged.
            ApplicationConstant.THIRD_PART_INVOKE = true;
            if (filePath != null && !filePath.isEmpty() && !filePath.equalsIgnoreCase("null")) {
                File file = new File(filePath);
                Uri uriForFile = FileProvider.getUriForFile(context,
                        context.getApplicationContext().getPackageName() + ".provider", file);
                FileOpener fileOpener = new FileOpener(context);
                try {
                    fileOpener.openFile(context, uriForFile.toString());
                } catch (Exception e) {
                    e.printStackTrace();
                    ApplicationUtil.loggerInfo(e);
                }
            }
        }

        /**
         * Creates a Feedback And Grade Child UI
         *
         * @param isExpanded
         * @return
         */
        private View createFeedbackGradeUI(boolean isExpanded) {
            // Feedback header with the same expanded and collapsed styling as the other group
            // headers.
            View convertView = ((LayoutInflater) mContext
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(
                    R.layout.feedback_and_grade_layout, null);
            View namelabel_redline = convertView.findViewById(R.id.namelabel_redline);
            TextView attachments_TV = (TextView) convertView.findViewById(R.id.tv_description);
            if (isExpanded) {
                namelabel_redline.setVisibility(View.INVISIBLE);
                attachments_TV.setTextColor(darkLightModeTextColor);
                convertView.setBackgroundColor(darkLightModeWhiteAndPrimaryColor);
            } else {
                namelabel_redline.setVisibility(View.VISIBLE);
                convertView.setBackgroundColor(ColorResolver.getColor(mContext, R.color.white_grey));
            }
            return convertView;
        }

        /**
         * Creates AssignmentDetail Open Text UI
         *
         * @param assignmentDetail
         * @return
         */
        private View createAssignmentOpenTextChildUI(AssigmentGradeDetailModel assignmentDetail) {
            // Shows the submitted online text parsed as HTML. FROM_HTML_MODE_LEGACY is passed on
            // Android N and later, where that overload exists, and older releases use the
            // single-argument form. Blank text shows a fixed no-detail message.
            View convertView = ((LayoutInflater) mContext
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(
                    R.layout.grade_offline_file_child_layout, null);

            TextView et_AssignmentOpenText = (TextView) convertView.findViewById(R.id.et_AssignmentOpenText);
            String submitted_text = assignmentDetail.getSubmittedText();
            if (submitted_text != null && !TextUtils.isEmpty(submitted_text.trim())) {
                if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.N) {
                    et_AssignmentOpenText.setText(Html.fromHtml(submitted_text, Html.FROM_HTML_MODE_LEGACY));
                } else {
                    et_AssignmentOpenText.setText(Html.fromHtml(submitted_text));
                }
            } else {
                et_AssignmentOpenText.setText(mContext.getString(R.string.no_describe_any_detail_lbl));
            }
            return convertView;
        }

        /**
         * Creates Assignemnt Open Text View Container UI
         *
         * @param
         * @return
         */
        private View createAssignmentOpenTextUI(boolean isExpanded) {
            View convertView = ((LayoutInflater) mContext
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(
                    R.layout.assignment_open_text_layout, null);

            View namelabel_redline = convertView.findViewById(R.id.namelabel_redline);
            TextView attachments_TV = (TextView) convertView.findViewById(R.id.reference_nameTV);
            if (isExpanded) {
                namelabel_redline.setVisibility(View.INVISIBLE);
                attachments_TV.setTextColor(darkLightModeTextColor);
                convertView.setBackgroundColor(darkLightModeWhiteAndPrimaryColor);
            } else {
                namelabel_redline.setVisibility(View.VISIBLE);
                convertView.setBackgroundColor(ColorResolver.getColor(mContext, R.color.white_grey));
            }
            return convertView;
        }


        /**
         * Children carry no data object; the position itself is returned, and getChildView builds
         * rows from the model directly.
         */
        @Override
        public Object getChild(int groupPosition, int childPosititon) {
            return childPosititon;

        }

        @Override
        public long getChildId(int groupPosition, int childPosition) {
            return childPosition;
        }

        @Override
        public View getChildView(int groupPosition, int childPosition,
                                 boolean isLastChild, View convertView, ViewGroup parent) {
            // Clears focus from whatever view holds it in the hosting activity before a row is
            // rebuilt. The cast requires the adapter's context to be an Activity.
            final View focusedView = ((Activity) mContext).getCurrentFocus();
            if (focusedView != null) {
                focusedView.clearFocus();
            }

            // Rows are built only once the model exists. Key matching ignores case, so "Detail2"
            // from addArrayList matches "detail2". The summary key has no branch here, which fits
            // getChildrenCount returning 0 for it.
            if (assignmentDetailArr != null) {

                if (listGrpElement.get(groupPosition).equalsIgnoreCase("detail2")) {
                    try {
                        convertView = createAssignmentQuestionChildUI(assignmentDetailArr);

                    } catch (Exception e) {
                        ApplicationUtil.loggerInfo(e);
                    }
                } else if (listGrpElement.get(groupPosition).equalsIgnoreCase("detail3")) {
                    convertView = createAssignmentFileSubmissionChildUi(assignmentDetailArr);

                } else if (listGrpElement.get(groupPosition).equalsIgnoreCase("detail4")) {
                    convertView = createAssignmentOpenTextChildUI(assignmentDetailArr);

                } else if (listGrpElement.get(groupPosition).equalsIgnoreCase("detail5")) {
                    convertView = createFeedbackGradeChildUI(assignmentDetailArr);

                }

            }
            return convertView;
        }

        /**
         * Position 0 is the Detail1 summary, which addArrayList always adds first, so it has no
         * children; every other group has one.
         */
        @Override
        public int getChildrenCount(int groupPosition) {
            if (groupPosition == 0)
                return 0;
            else
                return 1;
        }

        @Override
        public Object getGroup(int groupPosition) {
            return groupPosition;
        }

        /**
         * Offline-text assignments expose only the first group, the summary, even when
         * addArrayList added more keys. For example, keys [Detail1, Detail2] still give a count of
         * 1.
         */
        @Override
        public int getGroupCount() {
            if (isOFFLineText)
                return 1;
            return listGrpElement.size();
        }

        @Override
        public long getGroupId(int groupPosition) {
            return groupPosition;
        }

        /**
         * Builds the row for each key; the summary is the full createAssignmentDetailUI view
         * rather than a collapsible header. Each of these layouts is looked up for iv_indicator,
         * which changeDropDownIcon then updates.
         */
        @SuppressLint("NewApi")
        @Override
        public View getGroupView(int groupPosition, boolean isExpanded,
                                 View convertView, ViewGroup parent) {

            final View focusedView = ((Activity) mContext).getCurrentFocus();
            if (focusedView != null) {
                focusedView.clearFocus();
            }

            if (assignmentDetailArr != null) {
                if (listGrpElement.get(groupPosition).equalsIgnoreCase("detail1")) {
                    convertView = createAssignmentDetailUI(assignmentDetailArr);

                } else if (listGrpElement.get(groupPosition).equalsIgnoreCase("detail2")) {
                    convertView = createAssignmentQuestionUI(assignmentDetailArr, isExpanded);

                } else if (listGrpElement.get(groupPosition).equalsIgnoreCase("detail3")) {
                    convertView = createAssignmentFileSubmissionUI(isExpanded);

                } else if (listGrpElement.get(groupPosition).equalsIgnoreCase("detail4")) {
                    convertView = createAssignmentOpenTextUI(isExpanded);

                } else if (listGrpElement.get(groupPosition).equalsIgnoreCase("detail5")) {
                    convertView = createFeedbackGradeUI(isExpanded);

                }


            }
            ImageView groupIndicator = (ImageView) convertView.findViewById(R.id.iv_indicator);
            changeDropDownIcon(groupIndicator, isExpanded, groupPosition);
            return convertView;
        }

        /**
         * Changes Drodown Icon  On Click
         *
         * @param imageView
         * @param isExpanded
         */
        private void changeDropDownIcon(ImageView imageView, boolean isExpanded, int groupPosition) {
            // Expanded groups Detail2 to Detail5 get the up arrow. Collapsed groups get the down
            // arrow only for Detail2, Detail3 and Detail4, so a collapsed Detail5 keeps its
            // layout's own indicator. Detail1's indicator is never changed.
            if (isExpanded) {
                if (listGrpElement.get(groupPosition).equalsIgnoreCase("detail2") || listGrpElement.get(groupPosition).equalsIgnoreCase("detail4") || listGrpElement.get(groupPosition).equalsIgnoreCase("detail5")) {
                    imageView.setBackground(mContext.getResources().getDrawable(R.drawable.ic_arrow_up_dark));
                } else if (listGrpElement.get(groupPosition).equalsIgnoreCase("detail3")) {
                    imageView.setBackground(mContext.getResources().getDrawable(R.drawable.ic_arrow_up_dark));
                }

            } else {
                if (listGrpElement.get(groupPosition).equalsIgnoreCase("detail2") || listGrpElement.get(groupPosition).equalsIgnoreCase("detail4")) {
                    imageView.setBackground(mContext.getResources().getDrawable(R.drawable.ic_arrow_down_dark));
                } else if (listGrpElement.get(groupPosition).equalsIgnoreCase("detail3")) {
                    imageView.setBackground(mContext.getResources().getDrawable(R.drawable.ic_arrow_down_dark));
                }

            }

        }

        @Override
        public boolean hasStableIds() {
            // Ids are plain positions, which change whenever addArrayList rebuilds the keys, so
            // they are reported as unstable.
            return false;
        }

        @Override
        public boolean isChildSelectable(int groupPosition, int childPosition) {
            return true;
        }

        /**
         * Chooses the caption from two flags. Closed and time elapsed gives the not-submitted
         * caption, closed only gives the closed caption, elapsed only gives the time-elapsed
         * caption, and neither gives the success caption. The dialog cannot be cancelled by back
         * or outside taps, so OK is the only way to close it.
         */
        public void displayHelpDialog(boolean isClosed, boolean isTimeElapsed) {
            String caption = "";

            if (isClosed && isTimeElapsed) {
                caption = getActivity().getString(R.string.assignment_not_submitted_caption);
            } else if (isClosed && !isTimeElapsed) {
                caption = getActivity().getString(R.string.closed_assignment_caption);
            } else if (!isClosed && isTimeElapsed) {
                caption = getActivity().getString(R.string.time_elapsed_caption);
            } else {
                caption = getActivity().getString(R.string.succesful_assignment_submission_caption);
            }
            // Creates dialog
            AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(
                    getActivity());

            alertDialogBuilder.setTitle(getActivity()
                    .getString(R.string.caution_lbl));
            // set dialog message
            alertDialogBuilder.setCancelable(false).setMessage(caption);

            alertDialogBuilder.setPositiveButton(
                    getActivity().getString(R.string.alert_ok_button_lbl),
                    new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int id) {
                            // do nothing.
                        }
                    });

            // create alert dialog
            AlertDialog alertDialog = alertDialogBuilder.create();

            //show alert dialog
            alertDialog.show();
        }

        public class ESPWebClient extends WebViewClient {

            private ESPWebClient() {
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                Intent intent;
                if (url.contains("/pluginfile.php/")) {
                    url = url + "?token=" + ApplicationUtil.accessToken;
                    intent = new Intent(Intent.ACTION_VIEW);
                    intent.setData(Uri.parse(url));
                    startActivity(intent);
                } else {
                    // load in the WebView
                    view.loadUrl(url);
                }
                return true;
            }

        }

        public void addItemsOnSpinner(Spinner spinner) {
            List<String> list = new ArrayList<String>();
            list.add("list 1");
            list.add("list 2");
            list.add("list 3");

            ArrayAdapter<String> dataAdapter = new ArrayAdapter<String>(
                    mContext, android.R.layout.simple_spinner_item, list);
            dataAdapter
                    .setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
            spinner.setAdapter(dataAdapter);
            spinner.setOnItemSelectedListener(new CustomOnItemSelectedListener());
        }

        public class CustomOnItemSelectedListener implements AdapterView.OnItemSelectedListener {

            public void onItemSelected(AdapterView<?> parent, View view, int pos, long id) {
                String item = parent.getItemAtPosition(pos).toString();
                Toast.makeText(parent.getContext(), "OnItemSelectedListener : " + parent.getItemAtPosition(pos).toString(),
                        Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onNothingSelected(AdapterView<?> arg0) {
            }

        }

        @SuppressLint("NewApi")
        @Override
        public void onGroupCollapsed(int groupPosition) {
            super.onGroupCollapsed(groupPosition);
        }

        @SuppressLint("NewApi")
        @Override
        public void onGroupExpanded(int groupPosition) {
            super.onGroupExpanded(groupPosition);

        }

        @Override
        public void registerDataSetObserver(DataSetObserver observer) {
            super.registerDataSetObserver(observer);
        }
    }


    /**
     * Asks to keep this instance across configuration changes, so fields such as the loaded model
     * and the flags survive recreation of the host.
     */
    @Override
    public void onActivityCreated(Bundle bundle) {
        super.onActivityCreated(bundle);
        setRetainInstance(true);
    }

    /**
     * Stores the context used throughout for inflation, database access and strings, and casts it
     * to GetSelected. The host must implement that interface, or attaching fails with a
     * ClassCastException.
     */
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;
        getSelected = (TalbevelDirectionHelpImplActivity.GetSelected) context;

    }

    /**
     * Set by initData from the model's isSubmit marker; the submit button label and the submission
     * screen's bundle both read it.
     */
    private Boolean isAssignmentSubmitted = false;

    /**
     * Wraps the caller's bundle under "parameters" and the name under "fragmentname" for onCreate
     * to unpack. A name equal to "20532" makes onResume open the grade screen.
     */
    public static TalbevelAssignmentDetailGradeList newInstance(String s, Bundle bundle) {
        TalbevelAssignmentDetailGradeList fragment = new TalbevelAssignmentDetailGradeList();
        Bundle args = new Bundle();
        args.putString("fragmentname", s);
        args.putBundle("parameters", bundle);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            fragmnetName = getArguments().getString("fragmentname");
            bundle = getArguments().getBundle("parameters");
            // Arguments built without a nested parameter bundle are read directly as the parameter
            // bundle.
            if (bundle == null) {
                bundle = getArguments();
            }
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_talbevel_assignment_detail, container, false);
        // Records in shared state that the submitted-file screen's view has been created.
        ApplicationUtil.isFileSubmittedOpened = true;
        return v;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        // Order matters here. The bundle must be read before the load uses cmId and topicId, the
        // views must exist before listeners attach to them, and initListenerAndHandler must create
        // progressHandler and blankProgressHandler before fetchAssignmentDataFromDb starts the
        // thread that posts to them.
        super.onViewCreated(view, savedInstanceState);
        setTitle(ApplicationUtil.getLabelString(R.string.detail_title_lbl, new String[]{"assignment"}, 1));
        initAssignDataFromBundle();
        initView(view);
        setTheme();
        initListenerAndHandler();
        fetchAssignmentDataFromDb();
        setHelpURL();
        // Any message refreshes the rows if the adapter exists; before the data loads,
        // mExpListAdapter is null and the message does nothing.
        courseHandler = new Handler(new Handler.Callback() {
            @Override
            public boolean handleMessage(Message msg) {
                try {
                    if (mExpListAdapter != null) {
                        mExpListAdapter.notifyDataSetChanged();
                    }
                } catch (Exception e) {
                    ApplicationUtil.loggerInfo(e);
                }
                return false;
            }
        });
    }

    public void initAssignDataFromBundle() {
        // With no bundle, the shared bundle from applicationUtil is used. Missing keys default to
        // empty strings, so the database lookup receives "" rather than null.
        if (bundle == null)
            bundle = applicationUtil.getBundleInfo();
        cmId = bundle.getString("cmId", "");
        topicId = bundle.getString("topic_id", "");
        serverId = bundle.getString("activity_id", "");
        activitytype = bundle.getString("type", "");
        type = activitytype;
        // type mirrors activitytype, and a fresh AssignmentEntity is made ready for
        // fetchAssignmentDataFromDb.
        assignmentEntity = new AssignmentEntity();
    }

    public void initView(View view) {
        mExpList = (ExpandableListView) view.findViewById(R.id.lvExp);
        mainScreenLayout = view.findViewById(R.id.main_screen_layout);
        webViewLockMessage =  view.findViewById(R.id.lockMessageWebview);
        txtNoRecord = (CustomAnimatedTextView) view.findViewById(R.id.txtNoRecord);
        btnSubmit = (Button) view.findViewById(R.id.btn_submit);
        llcServiceStatus = view.findViewById(R.id.llc_serviceStatus);
        catvServiceStatus = (CustomAnimatedTextView) view.findViewById(R.id.catv_serviceStatus);
        pbServiceProgress = (ProgressBar) view.findViewById(R.id.pb_serviceProgress);
        // Any scroll state change, such as the user starting to drag, hides the soft keyboard.
        mExpList.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                hideSoftKeyBoard();
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
            }
        });
    }

    /**
     * Only a true result is cached. Once student view is detected it stays on for this instance,
     * while a false result is recomputed from userRole on every call.
     */
    public boolean isStudentView() {
        if (!isStudentViewEnabled) {
            isStudentViewEnabled = ApplicationUtil.isStudentView(userRole, context);
        }
        return isStudentViewEnabled;
    }

    @Override
    public void onResume() {
        super.onResume();
        showHideToolbarWithDrawerBackBtn(true, true);
        // Analytics may run before the load finishes, in which case assignmentName is still null.
        sendAnalyticEventDataFireBase("Assignment Details", previousFragment, assignmentName, serverId, "view_screen");
        getSelected.getSelectedFragmentName(25, false);
        if (fragmnetName != null && fragmnetName.equals("20532")) {
            TalbevelQuizAssignmentGradeActivity fragment = TalbevelQuizAssignmentGradeActivity.newInstance(TalbevelQuizAssignmentGradeActivity.class.getName(), null);
            ApplicationUtil.openClass(fragment, (AppCompatActivity) getActivity());
        }
        // When the device clock is not set from the network, the whole screen is hidden and an
        // alert asks for automatic time; allowBackPress records which case applied.
        if (ApplicationUtil.checkNetworkTimeStatus(context)) {
            allowBackPress = false;
            mainScreenLayout.setVisibility(View.VISIBLE);
        } else {
            allowBackPress = true;
            mainScreenLayout.setVisibility(View.GONE);
            String msg = ApplicationUtil.getApplicatioContext().getString(R.string.change_device_time_to_automatic_lbl);
            ApplicationUtil.showAlertManualTimeSet(context,msg);
        }

    }

    /**
     * Registers the receiver for submission and network status updates
     */

    private void initBroadcastReceiver() {
        // Listens on the app-local broadcast channel for submission completion and for the two
        // network status actions.
        localBroadcastManager = LocalBroadcastManager.getInstance(context);
        broadcastReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                final String action = intent.getAction();
                if (action != null) {
                    // A submission broadcast means syncing finished, so the banner is hidden.
                    // Either network broadcast shows the banner again with the stored file count,
                    // and showOrHideServiceProgress picks the online or offline wording from the
                    // connection state at that moment.
                    if (action.equals("talbevel.activity.assignment.submission")) {
                        showOrHideServiceProgress(false, 0);
                    } else if (action.equals("com.net.check.broadcast") ||
                            action.equals("com.net.broadcast.disconnected")) {
                        showOrHideServiceProgress(true, fileSize);
                    }
                }
            }
        };
        IntentFilter filter = new IntentFilter();
        filter.addAction("talbevel.activity.assignment.submission");
        filter.addAction("com.net.check.broadcast");
        filter.addAction("com.net.broadcast.disconnected");
        localBroadcastManager.registerReceiver(broadcastReceiver, filter);
    }

    /**
     * Registering here pairs with the unregister in onStop, so the receiver is active only while
     * the screen is started.
     */
    @Override
    public void onStart() {
        super.onStart();
        initBroadcastReceiver();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }

    @Override
    public void onDestroy() {
        // Resets shared configuration-change state as the screen is destroyed.
        ApplicationUtil.ORIENTATION_CHANGED_TEXT = "";
        ApplicationUtil.IS_COINFIG_CHANGED_CALLED = 1;
        super.onDestroy();
    }

    private void setTheme() {

        // Sets the theme colour as the stroke of the rounded-rectangle drawable in place; the
        // returned reference is not used further.
        GradientDrawable shape = (GradientDrawable) context.getDrawable(R.drawable.bg_big_white_rounded_corners_rect);
        shape = (GradientDrawable) changeStrokeColor(shape, darkLightModeWhiteAndPrimaryColor);
    }

    public void initListenerAndHandler() {
        mExpList.setOnGroupExpandListener(myClick);
        // Each Handler is created on the main thread here, so its callback runs there even when
        // the loading thread sends the message.
        progressHandler = new Handler(msg -> showDetailAndDismissDialog(msg));
        blankProgressHandler = new Handler(msg -> dismissDialogOnMessage(msg));
        errorhandler = new Handler(msg -> showErrorAndDismissDialog(msg));
        // Returning false lets the list expand the group, and returning true consumes the click.
        // Detail3 expands when start or end is unset. Otherwise it expands only when the user is
        // not in student view, now lies within start..end inclusive, and the assignment accepts
        // files or online text. For example, start 100, end 200, now 150 with file upload expands,
        // but now 250 consumes the click and the group stays collapsed.
        mExpList.setOnGroupClickListener(new ExpandableListView.OnGroupClickListener() {
            public boolean onGroupClick(ExpandableListView parent, View v, int groupPosition, long id) {
                if (listGrpElement.get(groupPosition).equalsIgnoreCase("detail3")) {
                    if (start == null || end == null) {
                        return false;
                    } else {
                        long now = ApplicationUtil.getCurrentUnixTime();
                        if (!isStudentView() && (Long.parseLong(start) <= now) && (Long.parseLong(end) >= now) && (isFileUpload || isOnlineText)) {
                            return false; // allow expanding
                        } else {
                            return true; // disable expanding
                        }

                    }

                }
                return false;
            }
        });
        btnSubmit.setOnClickListener(v -> {
            onSubmitButtonClicked(v);
        });
    }

    /**
     * Asks each downloader that has been created to drop its listener; onStop calls this so
     * callbacks no longer update rows once the screen has stopped.
     */
    private void removeDownloadCallback() {
        if (mapleFileDownloader != null) {
            mapleFileDownloader.removeMapleFileDownloadCallback();
        }

        if (questionFileDownloader != null) {
            questionFileDownloader.removeMapleFileDownloadCallback();
        }
    }

    private void replaceToAssignmentSubmissionFragment() {
        // serverId here is the assignment server id that initData copied from the loaded model,
        // replacing the bundle's activity_id.
        Bundle bundle = new Bundle();
        bundle.putString("assignment_id", serverId);
        bundle.putBoolean("assignment_submitted", isAssignmentSubmitted);
        bundle.putParcelable("assignment_details", assignmentDetailArr);
        String tag = TalbevelAssignmentSubmissionFragment.class.getName();
        TalbevelAssignmentSubmissionFragment fragment = TalbevelAssignmentSubmissionFragment.Companion.newInstance(tag, bundle);
        ApplicationUtil.replaceFragmentWithBackstack(fragment);
    }

    @Override
    public void onMultipleFileDownloadComplete() {

    }

    @Override
    public boolean onBackPressedFragment() {
        return false;
    }

    @Override
    public void onfilterclicked(boolean isChecked, DrawerLayout drawerLayout) {
    }

    /**
     * Loads on a plain thread. The model is written to assignmentDetailArr there and read on the
     * main thread only after progressHandler delivers its message. A null model or any exception
     * goes to blankProgressHandler, which only dismisses the dialog and leaves the list unbuilt.
     */
    private void fetchAssignmentDataFromDb() {
        progressDialog = new TalbevelProgressDialog(context);
        new Thread(new Runnable() {
            public void run() {
                try {
                    assignmentDetailArr = assignmentEntity.getAssignmentDetail(cmId, topicId);
                    if (assignmentDetailArr != null) {
                        initData(assignmentDetailArr);
                        progressHandler.sendEmptyMessage(0);
                    } else {
                        blankProgressHandler.sendEmptyMessage(0);
                    }

                } catch (Exception e) {
                    blankProgressHandler.sendEmptyMessage(0);
                    ApplicationUtil.loggerInfo(e);
                }
            }
        }).start();
    }

    private String getBodyInSideHtml(String description) {
        StringBuilder html = new StringBuilder();
        html.append("<html>");
        html.append(getHTMLHeader());
        html.append("<body>");
        html.append(description);
        html.append(getScript());
        html.append("</body></html>");
        return html.toString();
    }

    private String getHTMLHeader() {
        String metaData = "<header><meta name='viewport' content=' width=device-width, initial-scale=1.0, maximum-scale=1.0, minimum-scale=1.0, user-scalable=YES'></header>";
        return metaData;
    }

    private String getScript() {
        String script = "<script>\n" +
                "var token ='" + ApplicationUtil.accessToken + "';\n" +
                "window.onload = function() {\n" +
                "const content = document.getElementsByTagName(\"body\")[0];\n" +
                "var images = content.getElementsByTagName(\"img\");\n" +
                "for (var i = 0; i < images.length; i++) {\n" +
                "\tif (/webservice\\/pluginfile/.test(images[i].src)){\n" +
                "\t\timages[i].src =  images[i].src+\"?token=\"+token\n" +
                "\t}\t\n" +
                "}\n" +
                "}();\n</script>";
        return script;
    }

    /**
     * Enables JavaScript and geolocation, and prefers cached resources over the network even when
     * they are stale. The HTML goes through convertTextAndBackgroundColorOfWebview and is loaded
     * with a null base URL, so relative links in it have no base to resolve against.
     */
    @SuppressLint("SetJavaScriptEnabled")
    private void showWebContent(WebView web_assignmentQuestion, String description, Context context) {
        WebSettings webSettings = web_assignmentQuestion.getSettings();
        webSettings.setJavaScriptEnabled(true);
        webSettings.setGeolocationEnabled(true);
        webSettings.setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);
        web_assignmentQuestion.setSoundEffectsEnabled(true);
        String mimeType = "text/html";
        String encoding = "UTF-8";
        String appendData = ApplicationUtil.ABSOLUTE_APP_FOLDER;
        description = ExtensionsKt.convertTextAndBackgroundColorOfWebview(description, context);
        web_assignmentQuestion.loadDataWithBaseURL(null, description, mimeType, encoding, null);
        web_assignmentQuestion.setWebChromeClient(new WebChromeClient());
    }

    private void saveDescriptionIntoHtmlFile(String description) {
        description = getBodyInSideHtml(description);
        String fileName = "assign" + serverId + ".html";
        String temporaryFolder = ApplicationUtil.getInternalStoragePath() + File.separator + ApplicationConstant.FOLDER_NAME + File.separator + "content" + File.separator + ".temp";
        File rootFile = new File(temporaryFolder);
        if (!rootFile.exists()) {
            rootFile.mkdirs();
        }
        filePath = "file:///" + rootFile + File.separator + fileName;

        FileOutputStream stream;
        try {
            File file = new File(rootFile, fileName);
            stream = new FileOutputStream(file);
            stream.write(description.getBytes());
            stream.close();
        } catch (Exception e) {
            ApplicationUtil.loggerInfo(e);
        }
    }

    /**
     * Derives the not-started state from the submit button's label, so it can be true only after
     * showUIOfAssignmentDetail has set txtNotStarted. For offline-text assignments that method
     * leaves the label as the layout defines it.
     */
    private boolean isUpcoming() {
        return btnSubmit.getText().toString().equals(txtNotStarted);
    }

    /**
     * Compares canonical paths so "..", "." and symbolic links are resolved first. For example,
     * folder /a/b with name x.pdf gives /a/b/x.pdf, which starts with "/a/b/" and passes, while
     * ../x.pdf gives /a/x.pdf and fails. Appending the separator stops a sibling such as /a/bc
     * from matching /a/b. An IOException counts as outside.
     */
    private boolean isInsideFolder(File folder, String name) {
        try {
            String base = folder.getCanonicalPath();
            String target = new File(folder, name).getCanonicalPath();
            return target.startsWith(base.endsWith(File.separator) ? base : base + File.separator);
        } catch (IOException e) {
            ApplicationUtil.loggerInfo(e);
            return false;
        }
    }

    private void initData(AssigmentGradeDetailModel details) throws Exception {
        // Runs on the loading thread. It copies names and ids from the model and turns the "1"
        // markers into boolean flags, where anything other than "1", including null, means false.
        topicName = details.getTopicName();
        assignmentName = details.getAssignmentName();
        courseName = details.getCourseName();
        serverId = details.getAssignmentServerId();
        modName = details.getModName();
        if (details.getIsSubmit() != null && details.getIsSubmit().equals("1")) {
            isAssignmentSubmitted = true;
        } else {
            isAssignmentSubmitted = false;
        }
        if (details.getIsOnlineType() != null && details.getIsOnlineType().equals("1")) {
            isOnlineText = true;
        } else {
            isOnlineText = false;
        }
        if (details.getIsFileType() != null && details.getIsFileType().equals("1")) {
            isFileUpload = true;
        } else {
            isFileUpload = false;
        }


        List<TalbevelAssignmentSubmittedFileModel> submittedFileNames = details.submittedFileList;
        if (submittedFileNames != null) {
            fileSize = submittedFileNames.size();
            // Scans for a pending file: statuses ["1","0","1"] stop at "0", while ["1","2"] leave
            // status as "2", the last one seen.
            for (TalbevelAssignmentSubmittedFileModel assignmentSubmission : submittedFileNames) {
                status = assignmentSubmission.getStatus();
                if ("0".equals(status))
                    break;
            }
        }
        // View updates must happen on the main thread, so the banner update is posted from this
        // worker thread. requireActivity throws IllegalStateException if the screen has detached,
        // and the caller's catch then sends to blankProgressHandler.
        requireActivity().runOnUiThread(() -> updateServiceProgressFromStatus());
        // Only an edit-submission origin preloads the online text and file list that getOnlineText
        // and getUploadedFiles return.
        if (fromActivity != null && fromActivity.equalsIgnoreCase("editSubmission")) {
            onlineText = details.getSubmittedText();
            fileUpload = new AssignmentSumissionEntity(context).getFileNamesPath(details.getSubmittedFileName());
        }
        // An assignment that takes neither files nor online text can map to the offline-text
        // label, which turns on isOFFLineText for the adapter and the button setup.
        moduleType = ApplicationUtil.getAssignmentType(isFileUpload, isOnlineText, context);
        if (moduleType.equals(getString(R.string.offline_text_lbl))) {
            isOFFLineText = true;
        }
    }


    /**
     * This Function Initiate Assignment Detail View
     */
    private void showUIOfAssignmentDetail() {
        // Sets up the submit button before building the list. The order matters because
        // addArrayList calls isUpcoming, which reads the label set here.
        if (assignmentDetailArr != null) {
            if (isOFFLineText) {
                btnSubmit.setVisibility(View.GONE);
            } else {
                String start = assignmentDetailArr.getAvailableFrom();
                String end = assignmentDetailArr.getAvailableTill();
                // Null start or end is read as 0; an end of 0 means no closing time.
                long startTime = Long.parseLong(start == null ? "0" : start);
                long endTime = Long.parseLong(end == null ? "0" : end);
                long now = ApplicationUtil.getCurrentUnixTime();
                // With resubmission allowed, a future start disables the button as not started,
                // and an end in the past disables it as closed. Otherwise it is enabled as edit or
                // add depending on whether a submission exists. For example, start 1000, end 0 and
                // now 2000 give an enabled button, because end 0 never closes. Any other flag
                // value shows the no-submission label.
                if (assignmentDetailArr.getResubmitFlag().equals("1")) {
                    if (startTime > now) {
                        btnSubmit.setEnabled(false);
                        btnSubmit.setText(txtNotStarted);
                    } else if (endTime != 0 && now > endTime) {
                        btnSubmit.setEnabled(false);
                        btnSubmit.setText(txtClosed);
                    } else {
                        btnSubmit.setEnabled(true);
                        if (isAssignmentSubmitted) {
                            btnSubmit.setText(txtEditSubmission);
                        } else {
                            btnSubmit.setText(txtAddSubmission);
                        }
                    }
                } else {
                    btnSubmit.setEnabled(false);
                    btnSubmit.setText(requireContext().getString(R.string.no_submission_allowed_lbl));
                }
                // A disabled button keeps the theme colour with alpha 126 of 255, about half
                // opacity, instead of full colour.
                if (btnSubmit.isEnabled())
                    btnSubmit.setBackgroundTintList(ColorStateList.valueOf(
                            darkLightModeWhiteAndPrimaryColor));
                else
                    btnSubmit.setBackgroundTintList(ColorStateList.valueOf(
                            ColorUtils.setAlphaComponent(darkLightModeWhiteAndPrimaryColor, 126)));
                btnSubmit.setTextColor(darkLightModeTextColor);
            }
            loadExpendableList();
        } else {
            // Without a model, the list is hidden and the no-record text is shown.
            txtNoRecord.setVisibility(View.VISIBLE);
            mExpList.setVisibility(View.GONE);
            relativeLockLayout.setVisibility(View.GONE);
        }

    }

    public void setWebViewRendering(WebView wv) throws Exception {
        wv.setVerticalScrollBarEnabled(false);
        wv.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
    }

    void updateServiceProgressFromStatus() {
        // status is null when there were no submitted files; the equals call then throws, and the
        // catch leaves the banner as it was.
        try {
            if (status.equals("0")) {
                showOrHideServiceProgress(true, fileSize);
            } else {
                showOrHideServiceProgress(false, 0);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void setServiceStatusProgressColor(int color) {
        // The banner background is the colour at alpha 13 of 255, about five percent opacity. The
        // primary colour selects the primary progress drawable and any other colour the grey one.
        int colorBg = ColorResolver.getColor(context, color);
        llcServiceStatus.setBackgroundColor(ColorUtils.setAlphaComponent(colorBg,
                13));
        if (color == R.color.colorPrimary)
            ApplicationUtil.setUniversityColorAtViewDrawable(context, R.drawable.progress_primary,
                    colorBg, catvServiceStatus, 1);
        else
            ApplicationUtil.setUniversityColorAtViewDrawable(context, R.drawable.progress_grey,
                    colorBg, catvServiceStatus, 1);
        pbServiceProgress.setIndeterminateTintList(ColorStateList.valueOf(colorBg));
    }

    private void showOrHideServiceProgress(Boolean pendingSync, int status) {
        // The second parameter is a file count, not a status code. Online with a count of 3, the
        // banner reads as the content_sync text formatted with 3, or is empty with a count of 0.
        // Offline, it reads as the current_status text with a leading space, in orange.
        if (pendingSync) {
            llcServiceStatus.setVisibility(View.VISIBLE);

            String message;
            if (ApplicationUtil.checkInternetConn(context)) {
                message = status != 0 ? context.getString(R.string.content_sync,
                        status) : "";
                setServiceStatusProgressColor(R.color.colorPrimary);
            } else {
                message = " " + context.getString(R.string.current_status);
                setServiceStatusProgressColor(R.color.new_status_orange);
            }

            catvServiceStatus.setText(message);
        } else {
            llcServiceStatus.setVisibility(View.GONE);
        }
    }

    private void dismissDialog() {
        // progressDialog is created in fetchAssignmentDataFromDb, so it is null if this runs
        // before the load starts.
        if (progressDialog != null) {
            progressDialog.dismiss();
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        // Unregisters the receiver registered in onStart, then hides the keyboard, records
        // completion for cmId, detaches the download listeners and clears the shared temporary
        // assignment path.
        localBroadcastManager.unregisterReceiver(broadcastReceiver);
        checkToolbarSearchViewSwitcher();
        hideSoftKeyBoard();
        saveActivityCompletionIntoDb(cmId, true);
        removeDownloadCallback();
        ApplicationUtil.TEMP_FILE_PATH_IN_ASSIGNMENT = null;
    }


  ///////////////////////////////////////////////////////////// ASSIGNMENT EXPANDABLE LIST DATA ////////////////////////////////////////////////////

    /**
     * This method adds all group entries
     * for the Expendable List UI
     */
    public void addArrayList() {
        // Detail1 is always first, which is what getChildrenCount and getGroupCount rely on. For
        // example, a started file-upload assignment with a description and no grading date gives
        // [Detail1, Detail2, Detail3]. Detail3, Detail4 and Detail5 are left out while the
        // assignment has not started.
        String gradedOn = assignmentDetailArr.getGradedOn();
        listGrpElement = new ArrayList<String>();
        listGrpElement.add("Detail1");
        if (assignmentDetailArr.getDescription() != null && !assignmentDetailArr.getDescription().trim().isEmpty())
            listGrpElement.add("Detail2");

        if (isFileUpload && !isUpcoming())
            listGrpElement.add("Detail3");

        if (isOnlineText && !isUpcoming())
            listGrpElement.add("Detail4");

        if (gradedOn != null && !gradedOn.isEmpty() && !isUpcoming())
            listGrpElement.add("Detail5");
    }


    public class LongOperation extends AsyncTask<String, Void, String> {
        private ArrayList<String> assignmentImageList = new ArrayList<>();

        private LongOperation() {
        }

        @Override
        public void onPreExecute() {
            printLog.logDebug("backgroundassignment Long operation pre execute called----> ", "backgroundassignment Long operation pre execute called----> ");
        }

        @Override
        public void onProgressUpdate(Void... values) {
        }

        @Override
        public String doInBackground(String... params) {
            printLog.logDebug("backgroundassignment Long operation doinbackground called----> ", "backgroundassignment Long operation doinbackground called----> ");
            try {
                AssignmentEntity assignmentEntity = null;
                if (activityType != null) {
                    if (assignmentActivityValue != 0) {
                        assignmentEntity = new AssignmentEntity(topicId);
                        assignmentImageList = assignmentEntity.getTopicAssignmentImagePath(topicId, context);
                    }
                } else {
                    assignmentEntity = new AssignmentEntity(topicId);
                    assignmentImageList = assignmentEntity.getTopicAssignmentImagePath(topicId, context);

                }

                descryptAssignmentImages(assignmentImageList);
            } catch (Exception e) {
                printLog.logE(e);
            }
            return "";
        }

        @Override
        public void onPostExecute(String result) {
            printLog.logDebug("backgroundassignment Long operation post execute called----> ", "backgroundassignment Long operation post execute called----> ");
        }
    }

    /**
     * Decription Assignment Images
     */
    @SuppressLint("LongLogTag")
    public void descryptAssignmentImages(ArrayList<String> assignmentImageList) {
        // Null or empty input returns at once. Each entry is handled in its own try, so one bad
        // entry is logged and the loop moves on to the next.
        if (assignmentImageList == null || assignmentImageList.isEmpty())
            return;

        for (int k = 0; k < assignmentImageList.size(); k++) {
            try {
                if (assignmentImageList.get(k) == null || assignmentImageList.get(k).equals(""))
                    continue;
                String assignmentImagePth = "";
                String assignmentImageSdcardPath = "";
                // Entries containing "sdcard" are used as full source paths, and their target
                // drops the first 32 characters. Other entries are relative to DBAdapter.basePath,
                // and their target drops the first 15 characters. An entry shorter than the cut
                // throws StringIndexOutOfBoundsException, which the per-entry catch logs.
                if (assignmentImageList.get(k).indexOf("sdcard") != -1) {
                    assignmentImagePth = assignmentImageList.get(k).substring(32, assignmentImageList.get(k).length());
                    assignmentImageSdcardPath = assignmentImageList.get(k);
                    Log.e("image descryption contains", "encryption topic image path is-----> " + assignmentImageList.get(k) + " assignmentImagePth is---> "
                            + assignmentImagePth + "assignmentImageSdcardPath is---> " + assignmentImageSdcardPath);
                } else {
                    assignmentImagePth = assignmentImageList.get(k).substring(15, assignmentImageList.get(k).length());
                    assignmentImageSdcardPath = DBAdapter.basePath + assignmentImageList.get(k);
                    Log.e("image descryption not", "encryption topic image path is-----> " + assignmentImageList.get(k) + " assignmentImagePth is---> "
                            + assignmentImagePth + "assignmentImageSdcardPath is---> " + assignmentImageSdcardPath);
                }
                Log.d("image descryption", "encryption quiz image path is-----> " + assignmentImageList.get(k) + " assignmentImagePth is---> " + assignmentImagePth + " assignmentImageSdcardPath is---> " + assignmentImageSdcardPath);
                File sdcardImageFile = new File(assignmentImageSdcardPath);
                File encryptFile = new File(assignmentImagePth);
                // From Android 8.1 (O_MR1) the source is decrypted into encryptFile with
                // PlayerUtils.cryptFile, and a CryptoException is printed without stopping the
                // loop. Older releases derive an AES key from a constant byte string and decrypt
                // into the app cache under the target file's name instead.
                if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O_MR1) {
                    try {
                        PlayerUtils.cryptFile(Cipher.DECRYPT_MODE, sdcardImageFile, encryptFile);
                    } catch (CryptoException ex) {
                        System.out.println(ex.getMessage());
                        ex.printStackTrace();
                    }
                } else {
                    /**decrypt image files on older devices**/
                    final byte[] aesKey = AesKeys.deriveKey("ENCRYPTION_KEY_PLACEHOLDER".getBytes());
                    String tempFileName = encryptFile.getName();
                    AesKeys.decryptToCache(sdcardImageFile, context, aesKey, tempFileName);
                }

            } catch (Exception e) {
                printLog.logE(e);
            }
        }
    }

    /**
     * Reports a FileDownloadTask result in a dialog that cannot be cancelled by back or outside
     * taps. The message is success, failure when no exception occurred, or error when one did.
     * Close opens the file only on success, through the outer launchSubmittedFile.
     */
    @Override
    public void onTaskCompleted(boolean flagSuccess, String fileName, String filePath, boolean exception) {
        final AlertDialog.Builder fileOpenCloseDialog = new AlertDialog.Builder(context);
        String msg = "";
        if (flagSuccess) {
            msg = msg + context.getString(R.string.file_download_success_lbl);
        } else if (exception == false) {
            msg = msg + context.getString(R.string.file_download_failed_lbl);
        } else {
            msg = msg + context.getString(R.string.file_download_error_lbl);
        }
        fileOpenCloseDialog.setMessage(msg);
        fileOpenCloseDialog.setCancelable(false);
        fileOpenCloseDialog.setPositiveButton(context.getString(R.string.close_alert_lbl),
                new DialogInterface.OnClickListener() {

                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        if (flagSuccess) {
                            launchSubmittedFile(fileName, filePath);
                        }
                    }
                });
        fileOpenCloseDialog.show();
    }

    /**
     * Opens a file by name from the app's internal content folder under FOLDER_NAME. The filePath
     * argument is not read, so the file must already be there. Unlike the adapter's version, it
     * passes a plain path to FileOpener rather than a FileProvider URI, and it raises
     * THIRD_PART_INVOKE first.
     */
    public void launchSubmittedFile(String fileName, String filePath) {
        ApplicationConstant.THIRD_PART_INVOKE = true;
        FileOpener fileOpener = new FileOpener(context);
        try {
            String privateFilepath = ApplicationUtil.getInternalStoragePath()
                    + File.separator + ApplicationConstant.FOLDER_NAME
                    + File.separator + "content" + File.separator + fileName;

            fileOpener.openFile(context, privateFilepath);

        } catch (Exception e) {
            e.printStackTrace();
            ApplicationUtil.loggerInfo(e);
        }
    }

}
