package com.talbevel.app.ui;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.Messenger;
import android.speech.tts.TextToSpeech;
import android.view.WindowManager;
import android.widget.Toast;
import androidx.fragment.app.BackStackRecord;
import androidx.fragment.app.FragmentManager;
import bg.devlabs.fullscreenvideoview.s_2;
import com.talbevel.app.R;
import com.talbevel.app.background.BGNotificationService;
import com.talbevel.app.dragableview.DraggablePanel;
import com.talbevel.app.entities.CourseEntity;
import com.talbevel.app.interfaces.GetMediaFilesReady;
import com.talbevel.app.interfaces.IOnVideoPlay;
import com.talbevel.app.interfaces.IShowCaseViewListener;
import com.talbevel.app.interfaces.ScrollViewListener;
import com.talbevel.app.sync.interfaces.ISyncInternalNetworkSubscriber;
import com.talbevel.app.topichighlight.TalbevelTopicWebView;
import com.talbevel.app.uilib.Home;
import com.talbevel.app.uilib.TalbevelModuleSearchImplActivity;
import com.talbevel.app.uilib.VideoPlayerFragment;
import com.talbevel.app.util.ApplicationConstantBase;
import com.talbevel.app.util.ApplicationUtil;
import com.talbevel.app.util.TalbevelProgressDialog;
import com.talbevel.app.util.SyncStripHandler;
import app.helpers.AppUtils;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import app.ui.list.StringHelper;

/**
 * Shows a topic and reads blocks aloud with text-to-speech. It also starts sync, records
 * time-on-topic analytics and checks surveys on background threads.
 */
public class TalbevelTopicContentActivity extends TalbevelModuleSearchImplActivity implements TextToSpeech.OnInitListener,
        ScrollViewListener, TalbevelDiscussionsWindowActivity.RefreshNoteBadge, IShowCaseViewListener, GetMediaFilesReady,
        ISyncInternalNetworkSubscriber, IOnVideoPlay {

    /*======================================
    =            Class Variables            =
    ======================================*/

    private String selectdBlock_id;

    private TalbevelProgressDialog topicLoadingDialog;
    private Context context;

    private boolean isSmall;
    private boolean isMidium;
    private boolean isSlow;
    private boolean isOne;
    private boolean isThree;
    /**
     * Receives the what 24 survey messages from HandlingSurveyInThread.
     */
    Handler singleHandler;

    private Bundle bundle;

    private String topicId;
    private String topicName;
    private String topicSummury;
    private int topicFormatType;

    private ArrayList<ArrayList<String>> listActivityQuiz;
    private ArrayList<ArrayList<String>> listDBAttachmentBlock;
    private ArrayList<ArrayList<String>> listDBElement;
    private ArrayList<ArrayList<String>> listDBElemntSurvey;
    private ArrayList<ArrayList<String>> topicLockDetailArr;
    private ArrayList<ArrayList<String>> topicNotesOnBlockDetailsList;

    /**
     * stopTimer clears this. While it is set, stopTimer skips updateTopicInformation.
     */
    protected boolean TTS_START_FLAG;
    private boolean loadingFinished;
    private boolean flagBlockTTS;
    private boolean isRecentActivity;
    private boolean isTTSSTopped;
    private TextToSpeech mTts;
    private List<Locale> localeList;
    private List<String> localeListString;
    private TalbevelTopicWebView mWebView;
    /**
     * stopTimer reads index 1 of this array.
     */
    String[] arrayColor;

    public DraggablePanel draggablePanel;
    public VideoPlayerFragment placeFragment;

    /*-----  End of Class Variables  ------*/

    /*-----------------------------------
    =            Methods            =
    ------------------------------------*/

    private void syncApplicationFunction() {
        // Sync starts only when no course, file or image sync is flagged. Otherwise the call does
        // nothing and shows no toast.
        if (!ApplicationConstantBase.COURSE_SYNC_FLAG &&
                !ApplicationConstantBase.FILE_SYNC_FLAG &&
                !ApplicationConstantBase.IMAGE_SYNC_FLAG
        ) {


            checkInternet(getActivity());

            // Check for Internet Connection
            if (ApplicationUtil.checkInternetConn(getActivity())) {
                ApplicationUtil.DOWNLOADING_DIRECTORY = context.getResources().getString(R.string.file_path);
                ApplicationUtil.DOWNLOADING_DIRECTORY = context.getResources().getString(2131954888);
                // The course flag is set before the service starts, so a second call during this
                // sync fails the check above and returns.
                ApplicationConstantBase.COURSE_SYNC_FLAG = true;
                ApplicationConstantBase.COURSE_FINDER_DONE = false;
                ApplicationConstantBase.SYNC_FLAG = false;
                // A running service is stopped and started again, so it gets this intent's
                // messenger. The Messenger wraps the SyncStripHandler so the service can post to
                // it.
                if (isMyServiceRunning("com.talbevel.app.background.BGNotificationService")) {
                    ApplicationConstantBase.START_SYNC_FLAG = true;
                    ApplicationConstantBase.MANUAL_SYNC_FLAG = true;
                    ApplicationConstantBase.isRegularSyc = true;
                    // This cast needs getActivity() to be a Home; otherwise it throws. The other
                    // branch takes the Home from ApplicationUtil instead.
                    SyncStripHandler syncStripHandler = SyncStripHandler.getSyncStripHandler((Home) getActivity());
                    Messenger messanger = new Messenger(syncStripHandler);
                    Intent startIntent = new Intent(getActivity(), BGNotificationService.class);
                    startIntent.putExtra("SYNC_STRIP_MESSANGER", messanger);
                    getActivity().stopService(startIntent);
                    getActivity().startService(startIntent);

                } else {
                    ApplicationConstantBase.START_SYNC_FLAG = true;
                    ApplicationConstantBase.MANUAL_SYNC_FLAG = true;
                    ApplicationConstantBase.isRegularSyc = true;
                    Intent mIntent = new Intent(getActivity(), BGNotificationService.class);
                    SyncStripHandler syncStripHandler = SyncStripHandler.getSyncStripHandler(ApplicationUtil.getHomeInstance());
                    Messenger messanger = new Messenger(syncStripHandler);
                    mIntent.putExtra("SYNC_STRIP_MESSANGER", messanger);
                    getActivity().startService(mIntent);
                }
                Toast.makeText(getActivity(), context.getString(R.string.downloading_message), Toast.LENGTH_SHORT).show();
            } else {
                // With no connection, no flag changes, so the next call tries again.
                Toast.makeText(getActivity(), ApplicationConstantBase.INTERNET_CONNECTION_STRING, Toast.LENGTH_LONG).show();
            }
        }
    }

    private void stopTimer() {
        try {
            // Speech and the keep-screen-on flag are only reset when the engine exists, so the
            // screen can time out again after speech stops.
            if (mTts != null) {
                mTts.stop();
                getActivity().getWindow().clearFlags(
                        WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
                // This reads index 1, so arrayColor needs at least two entries. If it is null or
                // shorter, the exception goes to the catch below, flagBlockTTS and TTS_START_FLAG
                // keep their old values, and updateTopicInformation at the end is then skipped.
                AppUtils.changeBackgroundImage(mWebView, selectdBlock_id, arrayColor[1]);
                flagBlockTTS = false;
                TTS_START_FLAG = false;
            }

            // The panel fragment is only handled when both the panel and its draggable view exist.
            if (draggablePanel != null && draggablePanel.getDraggableView() != null) {
                FragmentManager manager = draggablePanel.getFragmentManager();
                BackStackRecord transaction = new BackStackRecord(manager);
                transaction.e(placeFragment);
                transaction.i(false);
            }

        } catch (Exception e) {
            ApplicationUtil.loggerInfo(e);
        }

        // Analytics run on a separate thread, at the same time as updateTopicInformation below.
        // The chronometer is read before stopChronometerTime, so the saved duration is the one
        // that just ended.
        Thread threadAnaliticData = new Thread() {
            @Override
            public void run() {
                super.run();
                try {
                    MLog.info("=========== Inside onPause Thread Start  ==========");

                    long elapsedMillis = getChronometerTimeInSecond();
                    setElapsedMillis(TalbevelTopicContentActivity.this, elapsedMillis);
                    long currentUnix = ApplicationUtil.getCurrentUnixTime();
                    setEndTime(TalbevelTopicContentActivity.this, currentUnix);

                    CourseEntity coursemodel = new CourseEntity(getCourseIdString(TalbevelTopicContentActivity.this));
                    setUserRole(TalbevelTopicContentActivity.this,
                            coursemodel.getStudentRole(getCourseIdString(TalbevelTopicContentActivity.this),
                                    getContext(TalbevelTopicContentActivity.this)));
                    // The role from the course is passed through isUserRoleNull before it is
                    // compared, so the comparison below sees the normalised value.
                    setUserRole(TalbevelTopicContentActivity.this,
                            ApplicationUtil.isUserRoleNull(getUserRole(TalbevelTopicContentActivity.this)));

                    // Time spent in "studentview" is only logged, never saved. Every other role
                    // goes to the database.
                    if (getUserRole(TalbevelTopicContentActivity.this).equalsIgnoreCase("studentview")) {
                        printLog.log("topicContent", "user is of student view Role == "
                                + getUserRole(TalbevelTopicContentActivity.this));
                    } else {
                        saveAnalyticDataInDatabase(getMapBlockFile(TalbevelTopicContentActivity.this),
                                getElapsedMillis(TalbevelTopicContentActivity.this));
                    }

                    stopChronometerTime();
                    MLog.info("=========== Inside onPause Thread End  ==========");
                } catch (Exception e) {
                    // An exception before stopChronometerTime leaves the chronometer running. It
                    // is only printed.
                    e.printStackTrace();
                }
            }
        };
        threadAnaliticData.start();

        // After a successful stop above, TTS_START_FLAG is false and the topic information is
        // updated.
        if (!TTS_START_FLAG) {
            updateTopicInformation();
        }
    }

    private void stopTimerUI() {
        try {
            // stopTimer changes window flags and views, so it is posted to the UI thread. This
            // lets background threads call it. A null activity is caught and logged.
            getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    callStopTimer(TalbevelTopicContentActivity.this);
                }
            });
        } catch (Exception e) {
            ApplicationUtil.loggerInfo(e);
        }
    }

    /**
     * These static accessors read or assign the instance's private fields directly, with no
     * checks.
     */
    public static boolean getIsMidium(TalbevelTopicContentActivity activity) {
        return activity.isMidium;
    }

    public static int getTopicFormatType(TalbevelTopicContentActivity activity) {
        return activity.topicFormatType;
    }

    public static void setListActivityQuiz(TalbevelTopicContentActivity activity, ArrayList listActivityQuiz) {
        activity.listActivityQuiz = listActivityQuiz;
    }

    public static void callOpenAttachmentIfSingleAttach(TalbevelTopicContentActivity activity, String attachment) {
        activity.openAttachmentIfSingleAttach(attachment);
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    private void ttsGreater21(String text, String utteranceId) {
        // Line breaks and tabs become spaces, and every literal "1.1" is blanked. QUEUE_ADD
        // appends to the speech already queued and does not cut it off.
        text = text.replace("\n", " ").replace("\r", " ").replace("\t", " ").replace("1.1", " ");
        HashMap<String, String> params = s_2.o(TextToSpeech.Engine.KEY_PARAM_UTTERANCE_ID, utteranceId);
        mTts.speak(text, TextToSpeech.QUEUE_ADD, params);
    }

    @SuppressWarnings("deprecation")
    private void ttsUnder20(String text, String utteranceId) {
        HashMap<String, String> map = s_2.o(TextToSpeech.Engine.KEY_PARAM_UTTERANCE_ID, utteranceId);
        // Here line breaks and tabs are removed, not replaced. For example "a\nb" becomes "ab",
        // while ttsGreater21 gives "a b". "1.1" is kept.
        text = text.replace("\n", "").replace("\r", "").replace("\t", "");
        mTts.speak(text, TextToSpeech.QUEUE_ADD, map);
    }

    public static boolean getIsOne(TalbevelTopicContentActivity activity) {
        return activity.isOne;
    }

    public static String getTopicId(TalbevelTopicContentActivity activity) {
        return activity.topicId;
    }

    public static void setListDBAttachmentBlock(TalbevelTopicContentActivity activity, ArrayList listDBAttachmentBlock) {
        activity.listDBAttachmentBlock = listDBAttachmentBlock;
    }

    public static void callOpenFile(TalbevelTopicContentActivity activity, String fileTobeOpen, String path,
                                    String fileExtension, String fileID, String hrefFlag, ArrayList singleLineList) {
        activity.openFile(fileTobeOpen, path, fileExtension, fileID, hrefFlag, singleLineList);
    }

    public static boolean getIsRecentActivity(TalbevelTopicContentActivity activity) {
        return activity.isRecentActivity;
    }

    public static TalbevelProgressDialog getTopicLoadingDialog(TalbevelTopicContentActivity activity) {
        return activity.topicLoadingDialog;
    }

    public static void setListDBElement(TalbevelTopicContentActivity activity, ArrayList listDBElement) {
        activity.listDBElement = listDBElement;
    }

    public static void callRefreshScreen(TalbevelTopicContentActivity activity) {
        activity.refreshScreen();
    }

    public static boolean getIsSlow(TalbevelTopicContentActivity activity) {
        return activity.isSlow;
    }

    public static ArrayList getTopicLockDetailArr(TalbevelTopicContentActivity activity) {
        return activity.topicLockDetailArr;
    }

    public static void setListDBElemntSurvey(TalbevelTopicContentActivity activity, ArrayList listDBElemntSurvey) {
        activity.listDBElemntSurvey = listDBElemntSurvey;
    }

    public static void callSetToolbarHeaderName(TalbevelTopicContentActivity activity) {
        activity.setToolbarHeaderName();
    }

    public static boolean getIsSmall(TalbevelTopicContentActivity activity) {
        return activity.isSmall;
    }

    public static String getTopicName(TalbevelTopicContentActivity activity) {
        return activity.topicName;
    }

    public static void setLoadingFinished(TalbevelTopicContentActivity activity, boolean loadingFinished) {
        activity.loadingFinished = loadingFinished;
    }

    public static void callShowDeleteDialog(TalbevelTopicContentActivity activity, int position, String blockid) {
        // The wrapper takes (position, blockid) but showDeleteDialog takes (blockid, position).
        // Keep this order when changing either signature.
        activity.showDeleteDialog(blockid, position);
    }

    public static boolean getIsTTSSTopped(TalbevelTopicContentActivity activity) {
        return activity.isTTSSTopped;
    }

    public static ArrayList getTopicNotesOnBlockDetailsList(TalbevelTopicContentActivity activity) {
        return activity.topicNotesOnBlockDetailsList;
    }

    public static void setLocaleList(TalbevelTopicContentActivity activity, ArrayList localeList) {
        activity.localeList = localeList;
    }

    public static void callShowRightNavigationDrawerList(TalbevelTopicContentActivity activity) {
        activity.showRightNavigationDrawerList();
    }

    public static boolean getIsThree(TalbevelTopicContentActivity activity) {
        return activity.isThree;
    }

    public static String getTopicSummury(TalbevelTopicContentActivity activity) {
        return activity.topicSummury;
    }

    public static void setLocaleListString(TalbevelTopicContentActivity activity, ArrayList localeListString) {
        activity.localeListString = localeListString;
    }

    public static void callStartMediaDownload(TalbevelTopicContentActivity activity, ArrayList blockFilesArray,
                                              int position, String blockId) {
        // The wrapper takes (array, position, blockId) but startMediaDownload takes (array,
        // blockId, position).
        activity.startMediaDownload(blockFilesArray, blockId, position);
    }

    //-----this function will execute in Thread ------------------------
    public void HandlingSurveyInThread() {
        Bundle dataBundle = new Bundle();
        //------------------ Function For Survey ---------------------------------------------------
        Thread threadSurvey = new Thread(new Runnable() {

            @Override
            public void run() {
                if (getListDBElemntSurvey(TalbevelTopicContentActivity.this) != null
                        && !getListDBElemntSurvey(TalbevelTopicContentActivity.this).isEmpty()) {
                    // Only the first survey row is used, and it needs at least 12 entries.
                    // Columns: 0 id, 1 course id, 2 name, 3 start, 4 end, 5 due date, 6 attempt, 8
                    // cmid, 9 type, 10 display flag, 11 title.
                    String surveyId = (String) ((ArrayList) getListDBElemntSurvey(TalbevelTopicContentActivity.this).get(0)).get(0);
                    String courseId = (String) ((ArrayList) getListDBElemntSurvey(TalbevelTopicContentActivity.this).get(0)).get(1);
                    String cmid = (String) ((ArrayList) getListDBElemntSurvey(TalbevelTopicContentActivity.this).get(0)).get(8);
                    String qtype = (String) ((ArrayList) getListDBElemntSurvey(TalbevelTopicContentActivity.this).get(0)).get(9);
                    String displayFlag = (String) ((ArrayList) getListDBElemntSurvey(TalbevelTopicContentActivity.this).get(0)).get(10);
                    String title = (String) ((ArrayList) getListDBElemntSurvey(TalbevelTopicContentActivity.this).get(0)).get(11);

                    String survey_start_str = "";
                    String s_date_timestamp = (String) ((ArrayList) getListDBElemntSurvey(TalbevelTopicContentActivity.this).get(0)).get(3);
                    // The start timestamp must be a numeric string. parseLong sits outside the
                    // try, so a bad value ends this thread and no message reaches singleHandler.
                    long l = Long.parseLong(s_date_timestamp);
                    try {
                        survey_start_str = ApplicationUtil.selectedDeviceTimeZone(getContext(TalbevelTopicContentActivity.this), l);

                    } catch (Exception e) {
                        e.printStackTrace();
                        ApplicationUtil.loggerInfo(e);
                    }
                    // A failed or empty conversion leaves an empty string, never null.
                    if (survey_start_str == null || survey_start_str.equals("")) {
                        System.out.println("total event list function value is blank--->" + survey_start_str);
                        survey_start_str = "";
                    }


                    String survey_end_str = "";
                    String s_date_timestamp_end = (String) ((ArrayList) getListDBElemntSurvey(TalbevelTopicContentActivity.this).get(0)).get(4);
                    // Same rule for the end timestamp at index 4.
                    long L = Long.parseLong(s_date_timestamp_end);
                    try {
                        survey_end_str = ApplicationUtil.selectedDeviceTimeZone(getContext(TalbevelTopicContentActivity.this), L);

                    } catch (Exception e) {
                        e.printStackTrace();
                        ApplicationUtil.loggerInfo(e);
                    }
                    if (survey_end_str == null || survey_end_str.equals("")) {
                        System.out.println("total event list function value is blank--->" + survey_end_str);
                        survey_end_str = "";
                    }

                    String survey_name = (String) ((ArrayList) getListDBElemntSurvey(TalbevelTopicContentActivity.this).get(0)).get(2);
                    String  myattempt = (String) ((ArrayList) getListDBElemntSurvey(TalbevelTopicContentActivity.this).get(0)).get(6);
                    // end_time is the raw end timestamp, not the converted survey_end_str.
                    String end_time = (String) ((ArrayList) getListDBElemntSurvey(TalbevelTopicContentActivity.this).get(0)).get(4);
                    String duedate = (String) ((ArrayList) getListDBElemntSurvey(TalbevelTopicContentActivity.this).get(0)).get(5);
                    ApplicationUtil applicationUtinstance = ApplicationUtil.getInstance();
                    String checkSurveyDuedate = applicationUtinstance.checkSurveyDuedate(surveyId, duedate, end_time,
                            survey_name, survey_start_str,
                            survey_end_str, myattempt);
                    if (checkSurveyDuedate != null && checkSurveyDuedate.equals("success")) {

                        // The notice path is taken only when the display flag is "false" and the
                        // type is "questionnaire". Any other combination opens the survey.
                        if (displayFlag != null && displayFlag.equalsIgnoreCase("false") && qtype != null && !qtype.equals("")
                                && qtype.equalsIgnoreCase("questionnaire")) {
                            String[] resoucevalue = {StringHelper.concat(" ", title)};

                            String bodyValue = ApplicationUtil.getStringFormat(getContext(TalbevelTopicContentActivity.this),
                                    R.string.talbevel_access_questionnaire, resoucevalue);
                            Message msgSurvey = new Message();
                            // Every outcome goes to singleHandler as what 24, with "CASE": 1
                            // questionnaire notice, 2 open survey, 3 attempt alert, 4 any other
                            // due-date result including null, 5 no survey rows. singleHandler must
                            // be set before this thread runs.
                            msgSurvey.what = 24;
                            Bundle dataBundleSurvey = new Bundle();
                            dataBundleSurvey.putInt("CASE", 1);
                            dataBundleSurvey.putString("Data", bodyValue);
                            msgSurvey.setData(dataBundleSurvey);
                            singleHandler.sendMessage(msgSurvey);

                        } else {
                            // The topic timer is stopped before the survey is opened. This call
                            // runs on the survey thread.
                            callStopTimer(TalbevelTopicContentActivity.this);
                            // The course name is looked up with the course id from column 1 inside
                            // quoted SQL.
                            String courseName = ApplicationUtil.getInstance().getColumnFormTable(getContext(TalbevelTopicContentActivity.this),
                                    "course", new String[]{"full_name"},
                                    " course_server_id='"
                                            + (String) ((ArrayList) getListDBElemntSurvey(TalbevelTopicContentActivity.this).get(0)).get(1)
                                            + "' ");

                            Bundle assBundle = UiHelper.createBundle("surveyid", surveyId, "surveyname", survey_name);
                            assBundle.putString("coursename", courseName);
                            assBundle.putString("surveystart", survey_start_str);
                            assBundle.putString("surveyend", survey_end_str);
                            assBundle.putString("myattempt", myattempt);
                            assBundle.putString("courseSurveyId", courseId);
                            assBundle.putString("courseSurveycmId", cmid);

                            Message msgSurvey = new Message();
                            msgSurvey.what = 24;
                            assBundle.putInt("CASE", 2);
                            msgSurvey.setData(assBundle);
                            singleHandler.sendMessage(msgSurvey);
                        }

                    } else if (checkSurveyDuedate != null && checkSurveyDuedate.equals("displayaAttemptQuesAlert")) {
                        Message messageStart = new Message();
                        messageStart.what = 24;
                        Bundle startQuizBundle = new Bundle();
                        startQuizBundle.putInt("CASE", 3);
                        messageStart.setData(startQuizBundle);
                        singleHandler.sendMessage(messageStart);
                    } else {
                        Message messageStart = new Message();
                        messageStart.what = 24;
                        Bundle startQuizBundle = new Bundle();
                        startQuizBundle.putInt("CASE", 4);
                        messageStart.setData(startQuizBundle);
                        singleHandler.sendMessage(messageStart);
                    }
                } else {
                    Message msgSurvey = new Message();
                    msgSurvey.what = 24;
                    Bundle dataBundleSurvey = new Bundle();
                    dataBundleSurvey.putInt("CASE", 5);
                    msgSurvey.setData(dataBundleSurvey);
                    singleHandler.sendMessage(msgSurvey);

                }
            }
        });

        threadSurvey.start();

    }

    /*-----  End of Methods  ------*/

}
