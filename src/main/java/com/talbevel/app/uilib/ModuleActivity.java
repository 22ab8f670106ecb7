/*
 * A base Fragment that screens extend. It opens other course screens, runs logout, checks a trial
 * period, clears internal files and shows a timed logout notification. It uses getArguments,
 * onAttach and onCreateView even though its name says Activity. onAttach stores the Context in a
 * field and onCreate builds the logger and the main-thread Handlers, so nearly every other method
 * needs both to have run first. Slow work such as database reads, HTTP calls and file deletion
 * runs on plain Threads, which hand results back through a Handler callback or through shared
 * fields such as assignmentDetailDTO and progressDialog. Global flags in ApplicationUtil,
 * ApplicationConstant and ApplicationConstantBase carry logout and sync state between these paths.
 */
package com.talbevel.app.uilib;

import androidx.core.app.NotificationCompat;

import app.crypto.EncryptedFiles;
import app.sync.TlsSocketFactory2;

import logging.ErrorLogger;
import logging.LogFileConfig;

import session.SessionCleaner;

import android.app.Activity;
import android.app.Dialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.ProgressDialog;
import android.content.ActivityNotFoundException;
import android.content.ContentValues;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.PopupWindow;
import android.widget.ViewSwitcher;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.app.AlertDialog;

import com.talbevel.app.animation.CustomAnimatedButton;
import com.talbevel.app.animation.CustomAnimatedImageButton;
import com.talbevel.app.animation.CustomAnimatedImageViewLayout;
import com.talbevel.app.animation.CustomAnimatedLinearLayout;
import com.talbevel.app.animation.CustomAnimatedRelativeLayout;
import com.talbevel.app.animation.CustomAnimatedTextView;
import com.talbevel.app.animation.CustomAnimatedView;
import com.talbevel.app.animation.CustomCheckedTextview;
import com.talbevel.app.animation.CustomEditText;
import com.talbevel.app.animation.MessageViewEditText;
import com.talbevel.app.animation.PieChart;
import com.talbevel.app.bean.AssignmentDetailDTO;
import com.talbevel.app.database.DBAdapter;
import com.talbevel.app.entities.AlertListEntity;
import com.talbevel.app.entities.UserEntity;
import com.talbevel.app.sync.syncmanager.SyncEventManager;
import com.talbevel.app.sync.syncmanager.SyncManager;
import com.talbevel.app.ui.UiHelper;
import com.talbevel.app.util.ApplicationConstant;
import com.talbevel.app.util.ApplicationConstantBase;
import com.talbevel.app.util.ApplicationUtil;
import com.talbevel.app.util.ExtensionsKt;
import com.talbevel.app.util.FirebaseEvents;

import java.io.File;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.net.HttpURLConnection;
import java.net.URL;
import java.security.KeyStore;
import java.util.ArrayList;
import java.util.Date;

import javax.net.ssl.HttpsURLConnection;

import org.apache.http.conn.ssl.SSLSocketFactory;
import org.apache.log4j.Logger;

public abstract class ModuleActivity extends TalbevelDirectionHelpImplActivity {
    /**
     * Set in initilizeLogger and null until then. If that setup throws it keeps its previous
     * value, which is why myHandaling and the notification timer test it before use.
     */
    public Logger MLog;
    /**
     * Created in onCreate. Logout paths, checkSessionUrl and displayBlankAlertMessage log through
     * it, so they need onCreate to have run.
     */
    public ErrorLogger printLog;
    protected PopupWindow popupWindow;
    /**
     * setHelpURL resets it to an empty string, and getHelpURL returns it as is.
     */
    protected String helpWebURL;

    /**
     * Request code that onActivityResult consumes itself instead of passing it on to super.
     */
    private final int RESULT_ENABLE = 1;
    protected String fromHelpActivity;
    /**
     * Set in onAttach and not cleared in this class. Navigation, dialogs, database and
     * notification calls all read it, so they need the fragment to have been attached.
     */
    private Context context;
    /**
     * Bound to the main thread in onCreate. performLogout posts to it when its log step throws, so
     * the logout progress dialog gets dismissed.
     */
    private Handler errorhandler;
    /**
     * NOTIFICATION_ID and TAG are passed together to notify and to both cancel calls. A cancel
     * must use the same pair to remove the notification.
     */
    private static final int NOTIFICATION_ID = 10001;
    private static final String TAG = "NotiUser";
    /**
     * logoutApp shows this dialog, while handleLogoutMessage, handleProgressDismissMessage and
     * performBackgroundLogout dismiss it. It stays null until logoutApp first runs.
     */
    private ProgressDialog progressDialog;
    /**
     * Created in onCreate. checkUserDifferBuildFlag posts to it from its worker thread, so the
     * folder alert is built on the main thread.
     */
    private Handler contentHandler;
    /**
     * Created in onCreate. performLogout and logoutAppExpires post an empty message here, so
     * handleLogoutMessage does the database and navigation work on the main thread.
     */
    private Handler logoutProgressHandler;
    /**
     * Each openAssignmentRefrenceModule call replaces this handler, and that call's worker thread
     * uses it to signal that assignmentDetailDTO is ready.
     */
    private Handler openAssignmentHandler;
    /**
     * Written by the worker thread in loadAssignmentDetail and read by handleOpenAssignmentMessage
     * after the message arrives. A second lookup that starts before the first finishes overwrites
     * it.
     */
    AssignmentDetailDTO assignmentDetailDTO;
    /**
     * Taken from the host activity in onCreate; onStart reports this fragment through it.
     */
    protected BackHandlerInterface backHandlerInterface;
    /**
     * The host activity must implement this, or onCreate throws ClassCastException. onStart passes
     * each started fragment to setSelectedFragment.
     */
    public interface BackHandlerInterface {
        public abstract void setSelectedFragment(ModuleActivity selectedFragment);
    }
    /**
     * Together with currentClassName, this is read only by log messages in this class.
     */
    protected boolean folderDeleteAlertNotShow;
    protected String currentClassName = "";
    public int currentApkVersionCode = 0;

    public ModuleActivity() {
        fromHelpActivity = null;
    }


    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    public abstract boolean onBackPressedFragment();

    public abstract boolean isBackTrue();
    private String getHelpURL() {
        return helpWebURL;
    }


    public void enableShowCaseHelp(ArrayList<View> heplist, String taskFor) {

    }


    /**
     * Returns the shape string of the first matching custom view type, checked in this order. It
     * returns "circle" when the view is none of them, including null, because instanceof is false
     * for null.
     */
    private String getViewShape(View heplist) {
        String shapeType = "circle";
        if (heplist instanceof CustomAnimatedButton) {
            shapeType = ((CustomAnimatedButton) heplist).getShape();
        } else if (heplist instanceof CustomAnimatedImageButton) {
            shapeType = ((CustomAnimatedImageButton) heplist).getShape();
        } else if (heplist instanceof CustomAnimatedImageViewLayout) {
            shapeType = ((CustomAnimatedImageViewLayout) heplist).getShape();
        } else if (heplist instanceof CustomAnimatedLinearLayout) {
            shapeType = ((CustomAnimatedLinearLayout) heplist).getShape();
        } else if (heplist instanceof CustomAnimatedRelativeLayout) {
            shapeType = ((CustomAnimatedRelativeLayout) heplist).getShape();
        } else if (heplist instanceof CustomAnimatedTextView) {
            shapeType = ((CustomAnimatedTextView) heplist).getShape();
        } else if (heplist instanceof CustomAnimatedView) {
            shapeType = ((CustomAnimatedView) heplist).getShape();
        } else if (heplist instanceof CustomCheckedTextview) {
            shapeType = ((CustomCheckedTextview) heplist).getShape();
        } else if (heplist instanceof CustomEditText) {
            shapeType = ((CustomEditText) heplist).getShape();
        } else if (heplist instanceof MessageViewEditText) {
            shapeType = ((MessageViewEditText) heplist).getShape();
        } else if (heplist instanceof PieChart) {
            shapeType = ((PieChart) heplist).getShape();
        }

        return shapeType;
    }



    /**
     * Hides the keyboard on every stop, using whichever view has focus in the host activity.
     */
    @Override
    public void onStop() {
        super.onStop();
        hideSoftKeyBoard();
    }

    /**
     * Builds the same bundle as openBookmarkRefrenceModule and opens the topic content list.
     * fromTopicList is true and isRecentActivity is false.
     */
    public void openTopicRefrenceModule(String Topic_id, String topicName) {
        Bundle bundleTopic = new Bundle();
        bundleTopic.putBoolean("fromTopicList", true);
        bundleTopic.putString("topicIdString", Topic_id);
        bundleTopic.putString("activityType", "TopicContentList");
        bundleTopic.putString("brdStrTopicName", topicName);
        bundleTopic.putBoolean("isRecentActivity", false);
        ApplicationUtil.openTeacherStudentNavigationFragment(context, "TalbevelTopicContentActivity", bundleTopic);
    }

    /**
     * Builds the same bundle as openTopicRefrenceModule plus scrollBlock "blockScroll" and
     * blockName. Those two keys are the only difference between the two routes.
     */
    public void openBlockRefrenceModule(final String Topic_id, String topicName, final String blockName) {
        Bundle bundleTopic = new Bundle();
        bundleTopic.putBoolean("fromTopicList", true);
        bundleTopic.putString("topicIdString", Topic_id);
        bundleTopic.putString("activityType", "TopicContentList");
        bundleTopic.putString("scrollBlock", "blockScroll");
        bundleTopic.putString("blockName", blockName);
        bundleTopic.putString("brdStrTopicName", topicName);
        bundleTopic.putBoolean("isRecentActivity", false);
        ApplicationUtil.openTeacherStudentNavigationFragment(context, "TalbevelTopicContentActivity", bundleTopic);
    }


    /**
     * Builds exactly the same bundle as openTopicRefrenceModule, so both open the same content
     * list.
     */
    public void openBookmarkRefrenceModule(String Topic_id, String topicName) {
        Bundle bundleTopic = new Bundle();
        bundleTopic.putBoolean("fromTopicList", true);
        bundleTopic.putString("topicIdString", Topic_id);
        bundleTopic.putString("activityType", "TopicContentList");
        bundleTopic.putString("brdStrTopicName", topicName);
        bundleTopic.putBoolean("isRecentActivity", false);
        ApplicationUtil.openTeacherStudentNavigationFragment(context, "TalbevelTopicContentActivity", bundleTopic);
    }


    /**
     * Adds fromActivty, courseName and url_overriding to the pairs given to UiHelper.createBundle,
     * then opens the topic list screen.
     */
    public void openCourseRefrenceModule(String courceId, String courseName) {
        Bundle bundle = UiHelper.createBundle("courserIdString", courceId,
                "activityType", "topicList");
        bundle.putString("fromActivty", "course");
        bundle.putString("courseName", courseName);
        bundle.putString("url_overriding", "yes");
        ApplicationUtil.openTeacherStudentNavigationFragment(context, "TalbevelTopicListActivity", bundle);
    }

    /**
     * screenUIFor "forumPost" selects the forum view of the same discussion window that
     * handleNotesOpenMessage opens with "notes".
     */
    public void openForumRefrenceModule(String discussionforum_id, String name) {
        Bundle bundle = UiHelper.createBundle("activityType", "forumPostList",
                "discussionforum_id", discussionforum_id);
        bundle.putString("screenUIFor", "forumPost");
        ApplicationUtil.openTeacherStudentNavigationFragment(context, "TalbevelDiscussionsWindowActivity", bundle);
    }

    /**
     * Accepts a note id with or without a leading "#": "#42" becomes "42" and "42" stays "42". The
     * Handler is bound to the calling thread's Looper, so call this from a thread that has one,
     * such as the main thread.
     */
    public void openNotesRefrenceModule(final String notesString, String name) {
        Bundle bundle = new Bundle();
        String id = "";
        if (notesString.startsWith("#")) {
            id = notesString.substring(1);
        } else {
            id = notesString;
        }
        final String finalNoteId = id;
        // handleNotesOpenMessage receives the bundle that queryNoteBundle fills on the worker
        // thread.
        final Handler h = new Handler(this::handleNotesOpenMessage);
        new Thread(() -> queryNoteBundle(finalNoteId, h)).start();

    }

    /**
     * getActivity() is cast to AppCompatActivity, so the host must be one or this throws
     * ClassCastException. The quiz reference is passed unchanged as "quizid".
     */
    public void openQuizRefrenceModule(String quizRefrenceString, String name) {
        Bundle bundle = new Bundle();
        bundle.putString("activityType", "quizStart");
        bundle.putBoolean("isRecentActivity", false);
        bundle.putString("quizid", quizRefrenceString);
        ApplicationUtil.openClass(TalbevelQuizStartActivity.newInstance(TalbevelQuizStartActivity.class.getName()
                , bundle), (AppCompatActivity) getActivity());
    }

    /**
     * Sends only when CLIENT_RELEASE_MODE is set; otherwise nothing is logged or sent. screen_name
     * and viewed_screen_name carry the same value, and the event name is eventType, such as
     * "action_performed" from the logout paths.
     */
    public void sendAnalyticEventDataFireBase(String viewedScreenName, String previousScreen, String itemName, String itemId, String eventType) {
        if (ApplicationConstantBase.CLIENT_RELEASE_MODE) {
            Bundle bundle = UiHelper.createBundle("screen_name", viewedScreenName
                    , "viewed_screen_name", viewedScreenName);
            bundle.putString("previous_screen", previousScreen);
            bundle.putString("item_name", itemName);
            bundle.putString("item_id", itemId);
            bundle.putString("user_id", ApplicationUtil.userId);
            bundle.putSerializable("action_or_view", eventType);
            MLog.warn("SendEvent to firebase :-> " + viewedScreenName);
            FirebaseEvents.sendFirebaseAnalyticsEvents(context, eventType, bundle);
        }
    }


    /**
     * Loads the assignment on a worker thread. The handler, on the caller's Looper thread, then
     * opens the matching screen or shows a dialog when nothing was found, so call this from a
     * Looper thread.
     */
    public void openAssignmentRefrenceModule(String serverAssignmentId, String topicServerId, String moduleName) {
        openAssignmentHandler = new Handler(this::handleOpenAssignmentMessage);
        Thread thread2 = new Thread(() -> loadAssignmentDetail(serverAssignmentId, moduleName));
        thread2.start();
    }

    /**
     * Picks the screen and bundle keys. Teacher builds get the grade list with four ids. Other
     * builds with a status and an "assignment"/"assign" module open the submit-detail screen only
     * when the resubmit and submitted flags both equal 1, and the grade list otherwise. Null
     * values are left out of the bundle.
     */
    private void openAssignmentFragment(AssignmentDetailDTO assignmentDTO) {
        if (assignmentDTO != null) {
            // The comparison ignores case, so "Teacher" and "TEACHER" also take this branch.
            if (ApplicationConstant.APP_NAME.equalsIgnoreCase("teacher")) {
                Bundle bundle = new Bundle();
                if (assignmentDTO.getAssignmentTopicServerID() != null) {
                    bundle.putString("topicId", String.valueOf(assignmentDTO.getAssignmentTopicServerID()));
                }
                if (assignmentDTO.getAssignmentServerID() != null) {
                    bundle.putString("assignmentId", String.valueOf(assignmentDTO.getAssignmentServerID()));
                }
                if (assignmentDTO.getAssignmentCourseServerID() != null) {
                    bundle.putString("courseId", String.valueOf(assignmentDTO.getAssignmentCourseServerID()));
                }
                if (assignmentDTO.getAssignmentModName() != null) {
                    bundle.putString("moduleType", assignmentDTO.getAssignmentModName());
                }
                bundle.putString("previousFragment", "ModuleActivity");
                ApplicationUtil.openTeacherStudentFragmentNotAdded(context, "TalbevelAssignmentDetailGradeList",
                        "ModuleActivity", bundle);
            } else {
                if (assignmentDTO.getAssignmentStatus() != null && assignmentDTO.getAssignmentModuleName() != null
                        && (assignmentDTO.getAssignmentModuleName().equalsIgnoreCase("assignment")
                        || assignmentDTO.getAssignmentModuleName().equalsIgnoreCase("assign"))) {
                    // Both flags must be exactly 1. For example, resubmit 1 with submitted 0 falls
                    // through to the bundle3 branch.
                    if (assignmentDTO.getAssignmentReSubmitFlag() == 1 && assignmentDTO.getAssignmentIsSubmited() == 1) {
                        Bundle bundle2 = new Bundle();
                        // This screen reads the grader as "sendername" and the assignment as
                        // "assignId". The grade-list bundles below use "teacherName" and
                        // "serverId" for the same values.
                        if (assignmentDTO.getAssignmentGradedBy() != null) {
                            bundle2.putString("sendername", assignmentDTO.getAssignmentGradedBy());
                        }
                        if (assignmentDTO.getAssignmentSubmitedID() != null) {
                            bundle2.putString("submitId", String.valueOf(assignmentDTO.getAssignmentSubmitedID()));
                        }
                        if (assignmentDTO.getAssignmentServerID() != null) {
                            bundle2.putString("assignId", String.valueOf(assignmentDTO.getAssignmentServerID()));
                        }
                        if (assignmentDTO.getAssignmentUserMarks() != null && !assignmentDTO.getAssignmentUserMarks().equalsIgnoreCase("")
                                && assignmentDTO.getAssignmentHightestMarks() != null && !assignmentDTO.getAssignmentHightestMarks().equalsIgnoreCase("")
                                && assignmentDTO.getAssignmentAvgMarks() != null && !assignmentDTO.getAssignmentAvgMarks().equalsIgnoreCase("")) {
                            // The user's mark may have decimals; the other marks must be plain
                            // integer strings, because parseInt throws on anything else and
                            // nothing here catches it. Empty or null marks only leave
                            // ProgressValue out.
                            bundle2.putString("ProgressValue", "" + ApplicationUtil.getGradeMarksValue(Math.round(Float.parseFloat(assignmentDTO.getAssignmentUserMarks()))
                                    , Integer.parseInt(assignmentDTO.getAssignmentHightestMarks()), Integer.parseInt(assignmentDTO.getAssignmentAvgMarks())));
                        }
                        if (assignmentDTO.getAssignmentCourseFullName() != null) {
                            bundle2.putString("courseName", assignmentDTO.getAssignmentCourseFullName());
                        }
                        if (assignmentDTO.getAssignmentStatus() != null) {
                            bundle2.putString("assignmentSubmitted", assignmentDTO.getAssignmentStatus());
                        }
                        // A Bundle keeps only the last value per key, so this is replaced further
                        // down whenever getAssignmentModName is non-null.
                        bundle2.putString("moduleType", ApplicationUtil.getAssignmentType(assignmentDTO.isAssignmentIsFileType(), assignmentDTO.isAssignmentIsOnlineType(), context));
                        if (assignmentDTO.getAssignmentTopicServerID() != null) {
                            bundle2.putString("topicId", String.valueOf(assignmentDTO.getAssignmentTopicServerID()));
                        }
                        bundle2.putBoolean("flagOnlineText", assignmentDTO.isAssignmentIsOnlineType());
                        bundle2.putBoolean("flagUploadFile", assignmentDTO.isAssignmentIsFileType());
                        if (assignmentDTO.getAssignmentCourseServerID() != null) {
                            bundle2.putString("courseId", String.valueOf(assignmentDTO.getAssignmentCourseServerID()));
                        }
                        if (assignmentDTO.getAssignmentStatus() != null) {
                            bundle2.putString("submitStatus", assignmentDTO.getAssignmentStatus());
                        }
                        if (assignmentDTO.getAssignmentGradingStatus() != null) {
                            bundle2.putString("gradeStatus", assignmentDTO.getAssignmentGradingStatus());
                        }
                        bundle2.putBoolean("lockStatus", assignmentDTO.isAssignmentIsAccess());
                        if (assignmentDTO.getAssignmentLockMessage() != null) {
                            bundle2.putString("lockMessage", assignmentDTO.getAssignmentLockMessage());
                        }
                        // Inside this branch the resubmit flag is already 1, so userFlagLock is
                        // always false here.
                        if (assignmentDTO.getAssignmentReSubmitFlag() == 1) {
                            bundle2.putBoolean("userFlagLock", false);
                        } else {
                            bundle2.putBoolean("userFlagLock", true);
                        }
                        // A time of 0 or below counts as unset and the key is left out. The same
                        // rule applies to endDate and in the other bundles.
                        if (assignmentDTO.getAssignmentStartTime() != null && assignmentDTO.getAssignmentStartTime() > 0) {
                            bundle2.putString("startDate", String.valueOf(assignmentDTO.getAssignmentStartTime()));
                        }

                        if (assignmentDTO.getAssignmentEndTime() != null && assignmentDTO.getAssignmentEndTime() > 0) {
                            bundle2.putString("endDate", String.valueOf(assignmentDTO.getAssignmentEndTime()));
                        }
                        if (assignmentDTO.getAssignmentModName() != null) {
                            bundle2.putString("moduleType", assignmentDTO.getAssignmentModName());
                        }
                        bundle2.putString("previousFragment", "ModuleActivity");
                        ApplicationUtil.openTeacherStudentFragmentNotAdded(context, "TalbevelSubmitAssignmentDetailActivity",
                                "ModuleActivity", bundle2);

                    } else {
                        Bundle bundle3 = new Bundle();
                        bundle3.putBoolean("flagOnlineText", assignmentDTO.isAssignmentIsOnlineType());
                        bundle3.putBoolean("flagUploadFile", assignmentDTO.isAssignmentIsFileType());
                        if (assignmentDTO.getAssignmentTopicServerID() != null) {
                            bundle3.putString("topicId", String.valueOf(assignmentDTO.getAssignmentTopicServerID()));
                        }
                        if (assignmentDTO.getAssignmentServerID() != null) {
                            bundle3.putString("serverId", String.valueOf(assignmentDTO.getAssignmentServerID()));
                        }
                        if (assignmentDTO.getAssignmentCourseServerID() != null) {
                            bundle3.putString("courseId", String.valueOf(assignmentDTO.getAssignmentCourseServerID()));
                        }
                        if (assignmentDTO.getAssignmentCourseFullName() != null) {
                            bundle3.putString("courseName", assignmentDTO.getAssignmentCourseFullName());
                        }
                        if (assignmentDTO.getAssignmentStatus() != null) {
                            bundle3.putString("submitStatus", assignmentDTO.getAssignmentStatus());
                        }
                        if (assignmentDTO.getAssignmentGradingStatus() != null) {
                            bundle3.putString("gradeStatus", assignmentDTO.getAssignmentGradingStatus());
                        }
                        bundle3.putBoolean("lockStatus", assignmentDTO.isAssignmentIsAccess());
                        if (assignmentDTO.getAssignmentLockMessage() != null) {
                            bundle3.putString("lockMessage", assignmentDTO.getAssignmentLockMessage());
                        }
                        if (assignmentDTO.getAssignmentSubmitedID() != null) {
                            bundle3.putString("submitId", String.valueOf(assignmentDTO.getAssignmentSubmitedID()));
                        }
                        if (assignmentDTO.getAssignmentGradedBy() != null) {
                            bundle3.putString("teacherName", assignmentDTO.getAssignmentGradedBy());
                        }
                        // userFlagLock is the inverse of the resubmit flag: 1 gives false and any
                        // other value gives true.
                        if (assignmentDTO.getAssignmentReSubmitFlag() == 1) {
                            bundle3.putBoolean("userFlagLock", false);
                        } else {
                            bundle3.putBoolean("userFlagLock", true);
                        }
                        if (assignmentDTO.getAssignmentStartTime() != null && assignmentDTO.getAssignmentStartTime() > 0) {
                            bundle3.putString("startDate", String.valueOf(assignmentDTO.getAssignmentStartTime()));
                        }
                        if (assignmentDTO.getAssignmentEndTime() != null && assignmentDTO.getAssignmentEndTime() > 0) {
                            bundle3.putString("endDate", String.valueOf(assignmentDTO.getAssignmentEndTime()));
                        }
                        if (assignmentDTO.getAssignmentModName() != null) {
                            bundle3.putString("moduleType", assignmentDTO.getAssignmentModName());
                        }
                        bundle3.putString("previousFragment", "ModuleActivity");
                        ApplicationUtil.openTeacherStudentFragmentNotAdded(context, "TalbevelAssignmentDetailGradeList",
                                "ModuleActivity", bundle3);
                    }
                } else {
                    // Uses the same keys and rules as bundle3. It is reached when the status is
                    // null or the module name is neither "assignment" nor "assign".
                    Bundle bundle4 = new Bundle();
                    bundle4.putBoolean("flagOnlineText", assignmentDTO.isAssignmentIsOnlineType());
                    bundle4.putBoolean("flagUploadFile", assignmentDTO.isAssignmentIsFileType());
                    if (assignmentDTO.getAssignmentTopicServerID() != null) {
                        bundle4.putString("topicId", String.valueOf(assignmentDTO.getAssignmentTopicServerID()));
                    }
                    if (assignmentDTO.getAssignmentServerID() != null) {
                        bundle4.putString("serverId", String.valueOf(assignmentDTO.getAssignmentServerID()));
                    }
                    if (assignmentDTO.getAssignmentCourseServerID() != null) {
                        bundle4.putString("courseId", String.valueOf(assignmentDTO.getAssignmentCourseServerID()));
                    }
                    if (assignmentDTO.getAssignmentCourseFullName() != null) {
                        bundle4.putString("courseName", assignmentDTO.getAssignmentCourseFullName());
                    }
                    if (assignmentDTO.getAssignmentStatus() != null) {
                        bundle4.putString("submitStatus", assignmentDTO.getAssignmentStatus());
                    }
                    if (assignmentDTO.getAssignmentGradingStatus() != null) {
                        bundle4.putString("gradeStatus", assignmentDTO.getAssignmentGradingStatus());
                    }
                    bundle4.putBoolean("lockStatus", assignmentDTO.isAssignmentIsAccess());
                    if (assignmentDTO.getAssignmentLockMessage() != null) {
                        bundle4.putString("lockMessage", assignmentDTO.getAssignmentLockMessage());
                    }
                    if (assignmentDTO.getAssignmentSubmitedID() != null) {
                        bundle4.putString("submitId", String.valueOf(assignmentDTO.getAssignmentSubmitedID()));
                    }
                    if (assignmentDTO.getAssignmentGradedBy() != null) {
                        bundle4.putString("teacherName", assignmentDTO.getAssignmentGradedBy());
                    }
                    if (assignmentDTO.getAssignmentReSubmitFlag() == 1) {
                        bundle4.putBoolean("userFlagLock", false);
                    } else {
                        bundle4.putBoolean("userFlagLock", true);
                    }
                    if (assignmentDTO.getAssignmentStartTime() != null && assignmentDTO.getAssignmentStartTime() > 0) {
                        bundle4.putString("startDate", String.valueOf(assignmentDTO.getAssignmentStartTime()));
                    }
                    if (assignmentDTO.getAssignmentEndTime() != null && assignmentDTO.getAssignmentEndTime() > 0) {
                        bundle4.putString("endDate", String.valueOf(assignmentDTO.getAssignmentEndTime()));
                    }
                    if (assignmentDTO.getAssignmentModName() != null) {
                        bundle4.putString("moduleType", assignmentDTO.getAssignmentModName());
                    }
                    bundle4.putString("previousFragment", "ModuleActivity");
                    ApplicationUtil.openTeacherStudentFragmentNotAdded(context, "TalbevelAssignmentDetailGradeList",
                            "ModuleActivity", bundle4);
                }
            }
        }
    }

    /**
     * Opens an assignment screen from values already unpacked; the context parameter hides the
     * field. A submitted item with userFlagLock true opens the submit-detail screen and without it
     * the grade list. An unsubmitted item opens the grade list with activity keys, and any other
     * or null moduleType opens nothing.
     */
    public void OpenDetailActivity(String moduleType, boolean flagOnlineText, boolean flagUploadFile, String topicId,
            String serverId, String courseId, String courseName, String submitStatus, String gradeStatus,
            boolean lockStatus, int itemPosition, String lockMessage, String submitId, String teacherName,
            int userMarks, int highestMarks, int avgMarks, boolean userFlagLock, String submittedFlag,
            String startDate, String endDate, Context context, String activityType, String activityServerId) {
        if (submittedFlag != null && moduleType != null
                && (moduleType.equalsIgnoreCase("assignment") || moduleType.equalsIgnoreCase("assign"))) {
            if (userFlagLock) {
                Bundle bundle = UiHelper.createBundle("sendername", teacherName, "submitId", submitId);
                bundle.putString("assignId", serverId);
                // The marks arrive here as ints, so unlike in openAssignmentFragment no parsing
                // step can throw.
                bundle.putString("ProgressValue", "" + ApplicationUtil.getGradeMarksValue(userMarks, highestMarks, avgMarks));
                bundle.putString("courseName", courseName);
                // A Bundle keeps the last value per key, so the raw moduleType put at the end of
                // this bundle replaces this one.
                bundle.putString("moduleType", ApplicationUtil.getAssignmentType(flagUploadFile, flagOnlineText, context));
                bundle.putString("assignmentSubmitted", submitStatus);
                bundle.putString("topicId", topicId);
                bundle.putBoolean("flagOnlineText", flagOnlineText);
                bundle.putBoolean("flagUploadFile", flagUploadFile);
                bundle.putString("courseId", courseId);
                bundle.putString("submitStatus", submitStatus);
                bundle.putString("gradeStatus", gradeStatus);
                bundle.putBoolean("lockStatus", lockStatus);
                bundle.putString("lockMessage", lockMessage);
                bundle.putBoolean("userFlagLock", userFlagLock);
                bundle.putString("startDate", startDate);
                bundle.putString("endDate", endDate);
                bundle.putString("moduleType", moduleType);
                ApplicationUtil.openTeacherStudentNavigationFragment(context, "TalbevelSubmitAssignmentDetailActivity",
                        bundle);
            } else {
                Bundle bundle = new Bundle();
                bundle.putBoolean("flagOnlineText", flagOnlineText);
                bundle.putBoolean("flagUploadFile", flagUploadFile);
                bundle.putString("topicId", topicId);
                bundle.putString("serverId", serverId);
                bundle.putString("courseId", courseId);
                bundle.putString("courseName", courseName);
                bundle.putString("submitStatus", submitStatus);
                bundle.putString("gradeStatus", gradeStatus);
                bundle.putBoolean("lockStatus", lockStatus);
                bundle.putString("lockMessage", lockMessage);
                bundle.putString("submitId", submitId);
                bundle.putString("teacherName", teacherName);
                bundle.putBoolean("userFlagLock", userFlagLock);
                bundle.putString("startDate", startDate);
                bundle.putString("endDate", endDate);
                bundle.putString("moduleType", moduleType);
                ApplicationUtil.openTeacherStudentNavigationFragment(context, "TalbevelAssignmentDetailGradeList", bundle);
            }
        } else if (moduleType != null && (moduleType.equalsIgnoreCase("assignment") || moduleType.equalsIgnoreCase("assign"))
                && submittedFlag == null) {
            Bundle bundle = new Bundle();
            bundle.putBoolean("flagOnlineText", flagOnlineText);
            bundle.putBoolean("flagUploadFile", flagUploadFile);
            bundle.putString("topicId", topicId);
            bundle.putString("serverId", serverId);
            bundle.putString("courseId", courseId);
            bundle.putString("courseName", courseName);
            bundle.putString("submitStatus", submitStatus);
            bundle.putString("gradeStatus", gradeStatus);
            bundle.putBoolean("lockStatus", lockStatus);
            bundle.putString("lockMessage", lockMessage);
            bundle.putString("submitId", submitId);
            bundle.putString("teacherName", teacherName);
            bundle.putBoolean("userFlagLock", userFlagLock);
            bundle.putString("startDate", startDate);
            bundle.putString("endDate", endDate);
            bundle.putString("activityType", activityType);
            bundle.putBoolean("isRecentActivity", false);
            // This overwrites the serverId put above, so the screen receives activityServerId
            // rather than serverId.
            bundle.putString("serverId", activityServerId);
            bundle.putString("moduleType", moduleType);
            ApplicationUtil.openTeacherStudentNavigationFragment(context, "TalbevelAssignmentDetailGradeList", bundle);
        }
    }

    /**
     * Runs on the worker thread started by openAssignmentRefrenceModule. The field is written
     * before the message is sent, so the handler sees the lookup result, or null when nothing was
     * found.
     */
    private void loadAssignmentDetail(String serverAssignId, String modulename) {
        assignmentDetailDTO = new AssignmentDetailDTO();
        AlertListEntity alertEntity = new AlertListEntity();
        assignmentDetailDTO = alertEntity.getAssignmentAlertList(serverAssignId, modulename, context);
        openAssignmentHandler.sendEmptyMessage(0);
    }

    /**
     * Reads the notes row with the given id. If several rows match, each pass overwrites the keys
     * and the last row wins. With no match the bundle stays empty, which handleNotesOpenMessage
     * treats as not found.
     */
    private void queryNoteBundle(String id, final Handler handler) {
        String query = "select topic_id,server_id,course_id,block_unique_id from notes where id = ?";
        Log.d("TALBEVEL_LOADER", "Inlaod background");
        DBAdapter.getInstance(context);
        // The id is bound as a query argument rather than joined into the SQL text.
        Cursor notesUpdatedCursor = DBAdapter.getDatabase().rawQuery(query, new String[]{id});

        Bundle bundle = new Bundle();
        if (notesUpdatedCursor.moveToFirst()) {
            do {
                bundle.putString("topicId", notesUpdatedCursor.getString(0));
                bundle.putString("noteIdString", notesUpdatedCursor.getString(1));
                bundle.putString("courseId", notesUpdatedCursor.getString(2));
                bundle.putString("blockId", notesUpdatedCursor.getString(3));
            }
            while (notesUpdatedCursor.moveToNext());
        }
        notesUpdatedCursor.close();

        // The handler runs handleNotesOpenMessage on its own Looper thread with this data.
        Message message = new Message();
        message.setData(bundle);
        handler.sendMessage(message);
    }

    /**
     * An installed package is launched directly. Otherwise the store app opens through a market:
     * URI, and if no activity handles that, the same page opens as a web URL.
     */
    public void launchAndroidApp(String appId) {
        final String appPackageName = appId;
        if (ApplicationUtil.checkApplicationAvailable(appId, context)) {
            //if application installed open it
            PackageManager manager = context.getPackageManager();
            Intent i = manager.getLaunchIntentForPackage(appPackageName);
            context.startActivity(i);

        } else {
            //if application not installed play store app open
            try {
                context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + appPackageName)));
            } catch (ActivityNotFoundException anfe) {
                context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("http://play.google.com/store/apps/details?id="
                        + appPackageName)));
            }
        }
    }


    /**
     * Always creates a TalbevelModuleSearchImplActivity, whatever classname says. The name and the
     * bundle travel as arguments and are read back in onCreate under "fragmentname" and
     * "parameters".
     */
    public static ModuleActivity newInstance(String classname, Bundle bundle) {
        TalbevelModuleSearchImplActivity moduleActivity = new TalbevelModuleSearchImplActivity();
        Bundle args = new Bundle();
        args.putString("fragmentname", classname);
        args.putBundle("parameters", bundle);
        moduleActivity.setArguments(args);
        return moduleActivity;
    }

    public void onUserLeaveHint() {
        printLog.log("module activity ", "home button is pressed");


    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;

    }


    public String getFromHelpActivity() {
        return fromHelpActivity;
    }

    public void setFromHelpActivity(String fromsActivity) {
        this.fromHelpActivity = fromsActivity;
    }

    /**
     * The host must implement BackHandlerInterface, or creation fails with ClassCastException. The
     * logger needs the context from onAttach, and the three Handlers are bound to the main thread
     * here before any worker posts to them.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            // These are the two values written by newInstance. Without arguments, both inherited
            // fields keep their earlier values.
            fragmnetName = getArguments().getString("fragmentname");
            bundle = getArguments().getBundle("parameters");
        }
        if (!(getActivity() instanceof BackHandlerInterface)) {
            throw new ClassCastException("Hosting activity must implement BackHandlerInterface");
        } else {
            backHandlerInterface = (BackHandlerInterface) getActivity();

        }

        IntentFilter filter = new IntentFilter();
        filter.addAction(ApplicationConstantBase.fileThreadBroadcast);
        printLog = new ErrorLogger();
        Logger.getLogger(TalbevelStudentApplication.class);
        //Initializing logger
        initilizeLogger();
        contentHandler = new Handler(this::handleBuildDifferenceMessage);
        logoutProgressHandler = new Handler(this::handleLogoutMessage);
        errorhandler = new Handler(this::handleProgressDismissMessage);
        // Each time one of these fragments is created, a new wipe of the app's files directory
        // starts.
        deleteInternalFiles();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // Every subclass gets this header layout unless it overrides onCreateView.
        return inflater.inflate(R.layout.app_bar_header, container, false);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * Builds the path as internal storage / FOLDER_NAME / LOG_FILE_NAME and configures
     * LogFileConfig before fetching the logger, so MLog writes to that file. Any exception goes to
     * loggerInfo and leaves MLog unchanged.
     */
    private void initilizeLogger() {
        try {
            LogFileConfig logFileConfig = new LogFileConfig();
            //configuration for logger activity
            String logFileName = ApplicationUtil.getInternalStoragePath() + File.separator + ApplicationConstant.FOLDER_NAME
                    + File.separator + ApplicationConstant.LOG_FILE_NAME;

            logFileConfig.setLogFile(context, logFileName);
            logFileConfig.configure();
            MLog = Logger.getLogger(ModuleActivity.class);

            MLog.warn("Module activity initializing logger");
        } catch (Exception ex) {
            ApplicationUtil.loggerInfo(ex);
        }

    }

    public static void onLogoutCancel(DialogInterface dialog, int which) {
    }


    /**
     * Marks that a third-party screen is being invoked, and always returns true. While the flag is
     * true, showNotificationIfNotThere skips the logout notification; performBackgroundLogout
     * resets it.
     */
    @Override
    public boolean onFragmentKeyDown() {
        ApplicationConstant.THIRD_PART_INVOKE = true;

        return true;
    }


    /**
     * Makes one request to refresh the session cookie; call it through hitUrlForOnlineSession,
     * because Android throws on network access from the main thread. When the access token is null
     * or empty, or there is no connection, it only logs.
     */
    void checkSessionUrl(String url) {
        String urlString = null;
        if (ApplicationUtil.accessToken != null && !ApplicationUtil.accessToken.equals("")
                && ApplicationUtil.checkInternetConn(context)) {
            HttpsURLConnection urlConnection = null;
            HttpURLConnection httpConnection = null;
            try {
                // Only the app-browser logout address is used as given; any other url gets the
                // access token appended, so url "U" with token "abc" becomes "Uabc". A null url
                // throws here and ends in the catch.
                if (url.equalsIgnoreCase(ApplicationConstantBase.SERVICE_URL + "/logout_from_appbrowser.php")) {
                    urlString = url;
                } else {
                    urlString = url + ApplicationUtil.accessToken;
                }
                if (ApplicationConstantBase.SITE_URL_IS_HTTPS) {
                    TlsSocketFactory2 tlsSocketFactory = null;
                    URL urlCon = null;
                    // A KeyStore of the default type is loaded with no stream and passed to
                    // TlsSocketFactory2. That factory's SSL context supplies the socket factory
                    // for this connection.
                    KeyStore ts = KeyStore.getInstance(KeyStore.getDefaultType());
                    ts.load(null, null);
                    tlsSocketFactory = new TlsSocketFactory2(ts);
                    urlCon = new URL(urlString);
                    urlConnection = (HttpsURLConnection) urlCon.openConnection();
                    urlConnection.setSSLSocketFactory(tlsSocketFactory.sslContext.getSocketFactory());
                    urlConnection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
                    urlConnection.setUseCaches(false);
                    urlConnection.setDoInput(true);
                    urlConnection.setDoOutput(true);
                    urlConnection.setRequestProperty("Connection", "Close");
                    urlConnection.connect();
                    int retCode = urlConnection.getResponseCode();
                    String retMessage = urlConnection.getResponseMessage();
                    // Codes 200, 301, 302, 303 and 304 count as success only when a response
                    // message is present. Any other code leaves SESSION_COOKIE unchanged.
                    if (retMessage != null && (retCode == HttpURLConnection.HTTP_OK || retCode == HttpURLConnection.HTTP_MOVED_PERM || retCode == HttpURLConnection.HTTP_MOVED_TEMP || retCode == HttpURLConnection.HTTP_SEE_OTHER || retCode == HttpURLConnection.HTTP_NOT_MODIFIED)) {
                        String av = urlConnection.getHeaderField("Set-Cookie");
                        if (av != null && !av.equals("")) {
                            // The cookie is stored globally. An empty or missing Set-Cookie header
                            // only logs and keeps the previous value.
                            ApplicationConstantBase.SESSION_COOKIE = av;
                        } else {
                            printLog.log("session cookie", " value is---> " + av);
                        }
                    }
                } else {
                    URL conurl = new URL(urlString);
                    httpConnection = (HttpURLConnection) conurl.openConnection();
                    httpConnection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
                    httpConnection.setUseCaches(false);
                    httpConnection.setDoInput(true);
                    httpConnection.setDoOutput(true);
                    httpConnection.setRequestProperty("Connection", "Close");
                    httpConnection.connect();
                    int retCode = httpConnection.getResponseCode();
                    String retMessage = httpConnection.getResponseMessage();
                    if (retMessage != null && (retCode == HttpURLConnection.HTTP_OK || retCode == HttpURLConnection.HTTP_MOVED_PERM || retCode == HttpURLConnection.HTTP_MOVED_TEMP || retCode == HttpURLConnection.HTTP_SEE_OTHER || retCode == HttpURLConnection.HTTP_NOT_MODIFIED)) {
                        String av = httpConnection.getHeaderField("Set-Cookie");
                        if (av != null && !av.equals("")) {
                            ApplicationConstantBase.SESSION_COOKIE = av;
                        } else {
                            printLog.log("session cookie", " value is---> " + av);
                        }
                    }
                }
            } catch (Exception e) {
                ApplicationUtil.loggerInfo(e);
            } finally {
                // The same flag decides which connection to close, so it has to hold the value it
                // had when the request was made.
                if (ApplicationConstantBase.SITE_URL_IS_HTTPS) {
                    if (null != urlConnection) {
                        urlConnection.disconnect();
                    }
                } else {
                    if (null != httpConnection) {
                        httpConnection.disconnect();
                    }
                }
            }
        } else {
            printLog.log("session cookie ", "token is blank no session call");
        }
    }

    /**
     * Runs performBackgroundLogout off the main thread. The notification timer uses it when the
     * app is not in the foreground.
     */
    private void logoutbackground() {
        Thread thredbg = new Thread(this::performBackgroundLogout);
        thredbg.start();
    }

    /**
     * Ends the process. It stops sync, waits for COURSE_FINDER_DONE, clears the session, saves the
     * last username, deletes alert data, dismisses the dialog, sends the event, clears login
     * preferences and then kills the process.
     */
    void performBackgroundLogout() {
        ApplicationConstant.THIRD_PART_INVOKE = false;
        ApplicationConstantBase.setHomeButtonPressed(false);
        ApplicationUtil.shutDownSync(context);
        while (true) {
            try {
                // Waits until the course finder has finished before logging out
                while (!ApplicationConstantBase.COURSE_FINDER_DONE) {
                }
                printLog.log("module activity ",
                        "user sync course finder done logout user--> " + ApplicationConstantBase.COURSE_FINDER_DONE);
            } catch (Exception e) {
                ApplicationUtil.loggerInfo(e);
                e.printStackTrace();
                // Only a throw from the log call repeats the loop. Otherwise the body runs once
                // and never returns normally, because the process is killed.
                continue;
            }
            SessionCleaner.getInstance().clear();
            ContentValues cv;
            try {
                cv = new ContentValues();
                cv.put("value", ApplicationUtil.userName);
                final UserEntity userEntity = new UserEntity();
                userEntity.updateConfigurationDataInDB(cv, "last_logout_username");
                DBAdapter dbAdapterAssignmentAlerts = DBAdapter.getInstance(context);
                dbAdapterAssignmentAlerts.deleteAlertDetailData();
                dbAdapterAssignmentAlerts.deleteTableData();
            } catch (Exception e) {
                e.printStackTrace();
                ApplicationUtil.loggerInfo(e);
            }
            if (progressDialog != null)
                progressDialog.dismiss();
            sendAnalyticEventDataFireBase("Logout From Notification", "", "Logout Event", "Logout", "action_performed");
            // commit() blocks until the preferences are written, so the clear is on disk before
            // killProcess below.
            SharedPreferences loginSharedPrefs = context.getSharedPreferences(ApplicationConstantBase.LOGIN_SHARED_PREF, Context.MODE_PRIVATE);
            loginSharedPrefs.edit().clear().commit();

            MLog.warn("Time spend logout called");

            //killing the process of the application
            android.os.Process.killProcess(android.os.Process.myPid());
            return;
        }
    }


    /**
     * Shows the progress dialog unless one is already showing, then runs performLogout on a worker
     * thread. Call it on the main thread, because it creates a dialog.
     */
    public void logoutApp() {
        if (progressDialog != null && progressDialog.isShowing()) {
            printLog.log("module activity ", "logout progress dialog is already displayed");
        } else {
            progressDialog = ProgressDialog.show(context, "",
                    this.getString(R.string.LOGOUT_PROGRESS_MSG));

        }

        Thread thread = new Thread(this::performLogout);
        thread.start();
    }

    /**
     * Unlike performBackgroundLogout, this does not wait for COURSE_FINDER_DONE; it only logs when
     * the flag is already true. If that log throws, errorhandler dismisses the dialog and the loop
     * retries. Otherwise the session is cleared and handleLogoutMessage finishes on the main
     * thread.
     */
    void performLogout() {
        ApplicationUtil.shutDownSync(context);
        while (true) {
            try {
                if (ApplicationConstantBase.COURSE_FINDER_DONE) {
                    printLog.log("module activity ",
                            "user sync course finder done logout user--> " + ApplicationConstantBase.COURSE_FINDER_DONE);
                }
            } catch (Exception e) {
                ApplicationUtil.loggerInfo(e);
                errorhandler.sendEmptyMessage(0);
                continue;
            }
            SessionCleaner.getInstance().clear();
            logoutProgressHandler.sendEmptyMessage(0);
            return;
        }
    }

    /**
     * Logs out when the trial runs out. It clears the access token and marks the course finder
     * done when offline or when no course sync is running, then clears the session and posts the
     * main-thread logout.
     */
    private void logoutOnExpire() throws Exception {
        ApplicationUtil.accessToken = "";
        if (!ApplicationUtil.checkInternetConn(context)) {
            ApplicationConstantBase.COURSE_FINDER_DONE = true;
        }
        if (!ApplicationConstantBase.COURSE_SYNC_FLAG) {
            ApplicationConstantBase.COURSE_FINDER_DONE = true;
        }
        // Together with the next check, this leaves FROM_LOGIN_SIGN_UP false and isUserExist true,
        // whatever they held before.
        if (ApplicationUtil.FROM_LOGIN_SIGN_UP) {
            ApplicationUtil.FROM_LOGIN_SIGN_UP = false;
        }
        if (!ApplicationUtil.isUserExist) {
            ApplicationUtil.isUserExist = true;
        }
        SessionCleaner.getInstance().clear();
        logoutAppExpires();
    }


    /**
     * Posts instead of calling handleLogoutMessage directly, so callers on worker threads such as
     * invokeCheckTrail get the UI work done on the main thread.
     */
    public void logoutAppExpires() {
        logoutProgressHandler.sendEmptyMessage(0);

    }


    /**
     * Each call starts its own thread, and whichever response arrives last sets SESSION_COOKIE.
     */
    public void hitUrlForOnlineSession(String url) {
        Thread thread4 = new Thread(() -> checkSessionUrl(url));
        thread4.start();
    }

    /**
     * The button colour is set in the show listener because a dialog's buttons exist only once it
     * is shown. The OK handler does nothing, so the dialog simply closes.
     */
    public void displayErrorMsg(String message) {
        final AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(getActivity(), R.style.DarkLightThemeAlert);
        alertDialogBuilder.setTitle(R.string.info_module);
        alertDialogBuilder.setMessage(message);
        alertDialogBuilder.setPositiveButton(getResources().getString(R.string.oktext), ModuleActivity::onErrorDialogOk);
        final AlertDialog alertDialog = alertDialogBuilder.create();
        alertDialog.setOnShowListener(dialog -> applyErrorDialogColor(alertDialog, dialog));
        alertDialog.show();
    }

    public void sendAnalyticsData(String viewedScreenName) {
    }


    public void sendAnalyticEventData(String viewedScreenName, String previousScreen, String itemName, String itemId) {
        Bundle bundle = UiHelper.createBundle("viewed_screen_name", viewedScreenName
                , "previous_screen", previousScreen);
        bundle.putString("item_name", itemName);
        bundle.putString("item_id", itemId);

    }

    /**
     * Starts logout once the stored first-login time plus 259200000 is at or below the current
     * time. For example, firstlogintime "1000" gives 259201000, so logout starts once
     * getCurrentUnixTime returns 259201000 or more. It is skipped when anyUserFirstLogin is true
     * or the value is empty; a null or non-numeric value throws and is only logged.
     */
    void invokeCheckTrail() {
        try {
            final UserEntity user = new UserEntity();
            if (!user.anyUserFirstLogin()) {
                String expireTime = user.getConfigurationInfo("firstlogintime");
                if (!expireTime.equalsIgnoreCase("")) {
                    long trialLongTime = 0;
                    trialLongTime = Long.parseLong(expireTime) + 259200000;
                    long currentTimeLong = ApplicationUtil.getCurrentUnixTime();
                    if (trialLongTime <= currentTimeLong)
                        logoutOnExpire();
                }
            }

        } catch (Exception e) {
            ApplicationUtil.loggerInfo(e);
        }
    }


    /**
     * Runs on a worker thread. Any logout it starts reaches the UI through logoutProgressHandler.
     */
    public void checkTrail() {
        Thread thread4 = new Thread(this::invokeCheckTrail);
        thread4.start();

    }

    /**
     * Deletes each entry under the host's files directory through
     * EncryptedFiles.deleteRecursively, then the directory itself. If getActivity() is null or
     * listFiles() returns null, the resulting NullPointerException is caught and only logged.
     */
    void invokeDeleteInternalFiles() {
        boolean cancelProcess = ApplicationConstant.WEB_BROSER_OPENED;
        try {
            File file = null;
            if (getActivity().getFilesDir() != null) {
                file = new File(getActivity().getFilesDir().getAbsolutePath());
                if (file.exists()) {
                    if (file.isDirectory()) {
                        File chlidfile[] = file.listFiles();
                        for (File c : chlidfile) {
                            EncryptedFiles.deleteRecursively(c);
                        }
                    }
                    file.delete();
                } else {
                    printLog.log("module activity ", "this directory does not exists");
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            ApplicationUtil.loggerInfo(e);
        }
    }

    /**
     * Started from onCreate, so it runs while the screen is still being set up.
     */
    public void deleteInternalFiles() {
        Thread thread2 = new Thread(this::invokeDeleteInternalFiles);
        thread2.start();
    }


    /**
     * Negative button of the folder alert. It calls deleteFiles(false) and then deleteFiles(true);
     * a throw from the first call skips the second.
     */
    public static void onFolderDeleteConfirmed(DialogInterface dialog, int which) {
        try {
            ApplicationUtil.deleteFiles(false);
            ApplicationUtil.deleteFiles(true);
        } catch (Exception ex) {
            ApplicationUtil.loggerInfo(ex);
            ex.printStackTrace();
        }

    }


    /**
     * Positive button of the folder alert. It stores "1" under folder_delete_flag, the value
     * checkUserDifferBuildFlag looks for, so the alert shows again on the next check.
     */
    void onFolderDeleteAlertAccepted(DialogInterface dialog, int which) {
        updateStatusINDB("1");
    }

    /**
     * Writes on a worker thread. The caller does not wait, and failures are only logged.
     */
    public void updateStatusINDB(String value) {

        Thread thread1 = new Thread(() -> saveFolderDeleteFlag(value));
        thread1.start();
    }

    static void saveFolderDeleteFlag(String value) {
        try {
            ContentValues cv = new ContentValues();
            cv.put("value", value);
            new UserEntity().updateConfigurationDataInDB(cv, "folder_delete_flag");
        } catch (Exception e) {
            ApplicationUtil.loggerInfo(e);
        }
    }

    /**
     * Reads folder_delete_flag on a worker thread. Only the exact value "1" makes contentHandler
     * show the folder alert on the main thread; null or any other value does nothing.
     */
    public void checkUserDifferBuildFlag() {
        Thread thread1 = new Thread("Thread1") {
            @Override
            public void run() {
                try {
                    final UserEntity user = new UserEntity();

                    String flagValue = user.getConfigurationInfo("folder_delete_flag");
                    if (flagValue != null) {
                        if (flagValue.equals("1")) {
                            MLog.info("User folder is not deleted it needs to be deleted so please show dialog and delete" + currentClassName
                                    + " fromupdateAPk == " + folderDeleteAlertNotShow
                            );

                            contentHandler.sendEmptyMessage(0);
                        }
                    }
                } catch (Exception exception) {
                    ApplicationUtil.loggerInfo(exception);
                }
            }
        };
        thread1.start();

    }

    public void setHelpURL() {
        helpWebURL = "";
    }

    /**
     * Reports this fragment to the host each time it starts, so the host holds the most recently
     * started one. This needs onCreate to have set backHandlerInterface.
     */
    @Override
    public void onStart() {
        super.onStart();
        backHandlerInterface.setSelectedFragment(this);
    }

    public void checkInternet(Context c) {
        ApplicationUtil.checkInternetStatus(c, 0);
    }

    /**
     * When the switcher is showing its child at index 1, this steps back one child. When it shows
     * another child or there is no switcher, nothing changes.
     */
    public void checkToolbarSearchViewSwitcher() {
        ViewSwitcher viewSwitcher = ApplicationUtil.getInstance().getViewSwitcher();
        if (viewSwitcher != null && viewSwitcher.getCurrentView() == viewSwitcher.getChildAt(1)) {
            viewSwitcher.showPrevious();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {

        // Results for RESULT_ENABLE stop here and never reach super; all other request codes are
        // passed to super.
        if (requestCode == RESULT_ENABLE) {
            Activity activity = getActivity();


        } else {
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    /**
     * Turns the dismissal of a help overlay into a click on the highlighted view, but only when
     * both the key and the target are non-null.
     */
    @Override
    public void dismissDialogHelp(View helpView, String helpKey, View targetView) {
        if (targetView != null && helpKey != null) {
            targetView.performClick();
        }
    }

    /**
     * The signature matches Thread.UncaughtExceptionHandler.uncaughtException. It writes the full
     * stack trace to MLog when MLog exists, then opens the tab screen and rechecks connectivity;
     * any failure inside is printed and swallowed.
     */
    public void myHandaling(Thread thread, Throwable throwable) {
        try {
            StringWriter stackTrace = new StringWriter();
            throwable.printStackTrace(new PrintWriter(stackTrace));
            StringBuilder errorReport = new StringBuilder("************ CAUSE OF ERROR ************\n\n")
                    .append(stackTrace.toString());
            if (MLog != null) {
                MLog.error(new Date() + " : Exception Crash : " + errorReport);
            }
            ApplicationUtil.openTeacherStudentNavigationClass(context, "TalbevelTabActivity", null, -1);
            checkInternet(context);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The Handler.Callback methods here return false, so Handler.handleMessage also runs, and on
     * these plain Handlers it does nothing further.
     */
    boolean handleProgressDismissMessage(Message msg) {
        if (progressDialog != null)
            progressDialog.dismiss();
        return false;
    }

    /**
     * Runs on the Looper thread of openAssignmentRefrenceModule's caller, after
     * loadAssignmentDetail has written the field. Null means the lookup found nothing, and a
     * dialog is shown instead.
     */
    boolean handleOpenAssignmentMessage(Message msg) {
        if (assignmentDetailDTO != null) {
            openAssignmentFragment(assignmentDetailDTO);
        } else {
            ApplicationUtil.getInstance().showDialog(context);
        }
        return false;
    }

    boolean handleNotesOpenMessage(Message msg) {
        Bundle bundle = msg.getData();
        // A missing or empty topicId, which is what a note id with no row produces, shows a dialog
        // instead of opening the notes view.
        if (bundle.getString("topicId") != null && !bundle.getString("topicId").equalsIgnoreCase("")) {
            bundle.putString("activityType", "TeacherNoteAddedActivity");
            bundle.putString("screenUIFor", "notes");
            ApplicationUtil.openTeacherStudentNavigationFragment(context, "TalbevelDiscussionsWindowActivity", bundle);
        } else {

            ApplicationUtil.getInstance().showDialog(context);
        }
        return false;
    }

    /**
     * Finishes logout on the main thread. It saves the last username, deletes alert data,
     * dismisses the dialog, sends the event, interrupts the current sync, clears login preferences
     * and opens a login screen. apply() writes in the background, unlike the commit() in
     * performBackgroundLogout, because the process keeps running.
     */
    boolean handleLogoutMessage(Message msg) {

        ContentValues cv;
        try {
            cv = new ContentValues();
            cv.put("value", ApplicationUtil.userName);
            final UserEntity userEntity = new UserEntity();
            userEntity.updateConfigurationDataInDB(cv, "last_logout_username");
            DBAdapter dbAdapterAssignmentAlerts = DBAdapter.getInstance(context);
            dbAdapterAssignmentAlerts.deleteAlertDetailData();

            dbAdapterAssignmentAlerts.deleteTableData();
        } catch (Exception e) {
            e.printStackTrace();
            ApplicationUtil.loggerInfo(e);
        }
        if (progressDialog != null)
            progressDialog.dismiss();
        sendAnalyticEventDataFireBase("Logout App", "", "Logout Event", "Logout", "action_performed");
        SyncEventManager syncEventManager = SyncEventManager.getInstance();
        syncEventManager.fireEventSyncInterrupted(context, SyncManager.getInstance().syncId, true);
        SharedPreferences loginSharedPrefs = getActivity().getSharedPreferences(ApplicationConstantBase.LOGIN_SHARED_PREF, Context.MODE_PRIVATE);
        loginSharedPrefs.edit().clear().apply();
        // Any key value other than 2 empties the whole back stack before the normal login screen
        // opens. The value 2 opens the conference login on top of the current stack.
        if (ApplicationUtil.checkApplicationDifferenceKey(context) != 2) {
            requireActivity().getSupportFragmentManager().popBackStack(null, androidx.fragment.app.FragmentManager.POP_BACK_STACK_INCLUSIVE);
            ApplicationUtil.openTeacherStudentNavigationFragment(context, "TalbevelLoginScreenFragment", null);
        } else {
            ApplicationUtil.openTeacherStudentNavigationFragment(context, "TalbevelConfernenceLoginFragment", null);
        }

        return false;
    }

    /**
     * Main-thread side of checkUserDifferBuildFlag: it logs, then shows the folder alert.
     */
    boolean handleBuildDifferenceMessage(Message msg) {
        MLog.info("user folder delete build differes so need to delete folder display alert to user == " + currentClassName
                + " from updatea apk === " + folderDeleteAlertNotShow);
        //folder delete so display dialog
        displayAlert();
        return false;
    }


    /**
     * Acts only when the host activity has a focused view; otherwise the keyboard is left as it
     * is. getActivity() must not be null.
     */
    public void hideSoftKeyBoard() {
        View view = getActivity().getCurrentFocus();
        if (view != null) {
            InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }


    /**
     * The dialog cannot be dismissed with back or an outside tap, only with OK. It is not shown
     * when context is null, which is the case before onAttach has run.
     */
    public void displayBlankAlertMessage(String message) {
        final AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(getActivity());
        alertDialogBuilder.setCancelable(false);
        alertDialogBuilder.setMessage(message);
        alertDialogBuilder.setPositiveButton(getResources().getString(R.string.oktext),
                ModuleActivity::onBlankAlertOk);
        final Dialog alertDialog = alertDialogBuilder.create();
        if (context != null) {
            alertDialog.show();
        } else {
            printLog.log("module activity ", "countdown context is null");
        }
    }


    /**
     * Returns the view's on-screen bounds, or null for a null view or a NullPointerException while
     * locating it. For example, a 50 by 30 view at (100, 200) gives left 100, top 200, right 150
     * and bottom 230.
     */
    @Override
    public Rect locateLogoutView(View view) {
        int location[] = new int[2];
        if (view == null) {
            return null;
        }
        try {
            view.getLocationOnScreen(location);
        } catch (NullPointerException ex) {
            return null;
        }
        Rect rect = new Rect();
        rect.left = location[0];
        rect.top = location[1];
        rect.right = rect.left + view.getWidth();
        rect.bottom = rect.top + view.getHeight();
        return rect;
    }

    /**
     * Pops only the top back-stack entry, unlike the full pop in handleLogoutMessage.
     */
    public void popupFragment() {
        requireActivity().getSupportFragmentManager().popBackStack();
    }

    /**
     * Posts the logout notification only when EMAIL_LOGIN is 0 and no third-party screen is marked
     * as invoked.
     */
    private void showNotificationIfNotThere() {
        NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        if (ApplicationConstantBase.EMAIL_LOGIN == 0 && !ApplicationConstant.THIRD_PART_INVOKE) {
            startNotification(context, "Sample Notification");
        }
    }


    /**
     * Posts an ongoing notification that opens Home on tap, then starts a one-minute timer. With
     * about one second left, the notification is removed, and the user is logged out in the
     * background if the app is not in the foreground. The text comes from a string resource, and
     * failures are only logged.
     */
    public void startNotification(Context context, String message) {
        try {
            NotificationCompat.Builder builder = new NotificationCompat.Builder(context.getApplicationContext(), (String) null);
            builder.setContentTitle(ApplicationConstant.APP_NAME);
            builder.setContentText(getString(R.string.jkbs_notification_logout));
            Bitmap icon = BitmapFactory.decodeResource(ApplicationUtil.getApplicatioContext().getResources(), R.drawable.notification);
            builder.setSmallIcon(R.drawable.notification);
            builder.setLargeIcon(icon);
            builder.setAutoCancel(true);
            builder.setColor(ApplicationUtil.getApplicatioContext().getResources().getColor(R.color.white));
            final Intent emptyIntent = new Intent(context.getApplicationContext(), Home.class);
            emptyIntent.setFlags(Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT);
            emptyIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
            emptyIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            emptyIntent.putExtra("FROM_HOME_NOTIFICATION", "true");
            // FLAG_UPDATE_CURRENT with request code 0 makes repeated calls reuse one PendingIntent
            // and update its extras.
            builder.setContentIntent(PendingIntent.getActivity(context.getApplicationContext(), 0, emptyIntent, PendingIntent.FLAG_UPDATE_CURRENT));

            final NotificationManager mNotificationManager = (NotificationManager)
                    context.getSystemService(Context.NOTIFICATION_SERVICE);
            Notification note = builder.build();
            // FLAG_ONGOING_EVENT stops the user swiping the notification away; the timer or
            // cancelNotification removes it.
            note.flags = Notification.FLAG_ONGOING_EVENT;
            mNotificationManager.notify(TAG, NOTIFICATION_ID, note);

            // 1 * 60 * 1000 * 1 gives 60000 ms in total, with a tick every 1000 ms.
            new CountDownTimer(1 * 60 * 1000 * 1, 1000) {

                @Override
                public void onTick(long millisUntilFinished) {
                    if (MLog != null) {
                        MLog.warn("Time spend" + millisUntilFinished);
                    }
                    // Integer division selects the tick with 1000 to 1999 ms left: 1500 / 1000 = 1
                    // triggers, while 2500 gives 2 and 800 gives 0.
                    if (millisUntilFinished / 1000 == 1) {
                        mNotificationManager.cancel(TAG, NOTIFICATION_ID);
                        // backgroud holds the result of isAppOnForeground. A false value means the
                        // app is not in the foreground and starts the background logout.
                        boolean backgroud = ApplicationUtil.isAppOnForeground();
                        if (!backgroud) {

                            MLog.warn("Time spend bg" + millisUntilFinished);
                            logoutbackground();
                        } else {
                            // In the foreground, onFinish cancels the timer and the user stays
                            // logged in.
                            onFinish();
                        }
                    }
                }

                @Override
                public void onFinish() {
                    cancel();
                }

            }.start();
        } catch (Exception e) {
            e.printStackTrace();
            ApplicationUtil.loggerInfo(e);
        }
    }

    /**
     * Removes the notification posted by startNotification, using the same tag and id.
     */
    public void cancelNotification() {
        NotificationManager nMgr = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        nMgr.cancel(TAG, NOTIFICATION_ID);
    }


    /**
     * The dialog cannot be cancelled, so a button must be chosen. The negative button deletes
     * files at once, and the positive one stores the flag that brings this alert back.
     */
    public void displayAlert() {
        MLog.info(" folder alret dialog created classname === " + currentClassName
                + "fromUpdate == " + folderDeleteAlertNotShow);
        final AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(context);
        String message;

        message = context.getString(R.string.FOLDER_DELETE_MESSAGE);
        alertDialogBuilder.setMessage(message);
        alertDialogBuilder.setTitle(R.string.alertbox_update);
        alertDialogBuilder.setCancelable(false);
        alertDialogBuilder.setNegativeButton(R.string.alertnegbtn_module,
                ModuleActivity::onFolderDeleteConfirmed);
        alertDialogBuilder.setPositiveButton(R.string.alertposbtn_module
                , this::onFolderDeleteAlertAccepted);
        final AlertDialog alertDialog = alertDialogBuilder.create();
        alertDialog.show();
    }

    public static void onBlankAlertOk(DialogInterface dialog, int which) {
    }

    /**
     * Clears both access tokens and sets the same globals as logoutOnExpire, then calls logoutApp,
     * which shows progress and runs the logout.
     */
    void onLogoutConfirmed(AlertDialog.Builder alertDialogBuilder, DialogInterface dialog, int which) {
        sendAnalyticEventData("Module Activity", "Logout Application", "DELETE", "User Logged out from Application");
        alertDialogBuilder.setCancelable(true);
        ApplicationUtil.accessToken = "";
        ApplicationUtil.accessTokenParent = "";
        // COURSE_FINDER_DONE is forced true when offline or when no course sync is running, the
        // same rule as in logoutOnExpire.
        if (!ApplicationUtil.checkInternetConn(context)) {
            ApplicationConstantBase.COURSE_FINDER_DONE = true;
        }
        if (!ApplicationConstantBase.COURSE_SYNC_FLAG) {
            ApplicationConstantBase.COURSE_FINDER_DONE = true;
        }
        if (ApplicationUtil.FROM_LOGIN_SIGN_UP) {
            ApplicationUtil.FROM_LOGIN_SIGN_UP = false;
        }
        if (!ApplicationUtil.isUserExist) {
            ApplicationUtil.isUserExist = true;
        }

        logoutApp();

    }

    public static void onErrorDialogOk(DialogInterface dialog, int which) {
    }


    /**
     * -1 is DialogInterface.BUTTON_POSITIVE. This is called from the show listener, when the
     * button exists.
     */
    static void applyErrorDialogColor(AlertDialog alertDialog, DialogInterface dialog) {
        alertDialog.getButton(-1).setTextColor(Home.colorPrimary);
    }

    /**
     * -1 and -2 are the positive and negative buttons. Both are white in dark mode and
     * Home.colorPrimary otherwise.
     */
    void applyLogoutAlertColor(AlertDialog alertDialog, DialogInterface dialog) {
        int textColor;
        if (ExtensionsKt.isAppInDarkMode(context)) {
            textColor = Color.WHITE;
        } else {
            textColor = Home.colorPrimary;
        }
        alertDialog.getButton(-1).setTextColor(textColor);
        alertDialog.getButton(-2).setTextColor(textColor);
    }

    /**
     * A confirm dialog that cannot be cancelled: Cancel only closes it, and Yes runs
     * onLogoutConfirmed with the builder. The button colours are applied once the dialog is shown.
     */
    public void showLogoutAlert() {
        final AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(context, R.style.DarkLightThemeAlert);
        String message = getResources().getString(R.string.logoutalertmessage);
        alertDialogBuilder.setMessage(message);
        alertDialogBuilder.setCancelable(false);
        alertDialogBuilder.setNegativeButton(R.string.cancel_string,
                ModuleActivity::onLogoutCancel);
        alertDialogBuilder.setPositiveButton(R.string.yes_btn_heading
                , (dialog, which) -> onLogoutConfirmed(alertDialogBuilder, dialog, which));

        final AlertDialog alertDialog = alertDialogBuilder.create();

        alertDialog.setOnShowListener(dialog -> applyLogoutAlertColor(alertDialog, dialog));
        alertDialog.show();
    }

}
