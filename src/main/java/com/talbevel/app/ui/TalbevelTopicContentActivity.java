package com.talbevel.app.ui;

import app.ui.list.ModuleFileAdapter;
import app.ui.list.ScormListAdapter;
import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.PowerManager;
import android.speech.tts.TextToSpeech;
import android.view.View;
import android.widget.Button;
import android.widget.Chronometer;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.MediaController;
import androidx.drawerlayout.widget.DrawerLayout;

import bg.devlabs.fullscreenvideoview.FullscreenVideoView;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.navigation.NavigationView;
import com.talbevel.app.animation.CustomAnimatedButton;
import com.talbevel.app.animation.SimpleAlphaAnimatedTextView;
import com.talbevel.app.bean.ChatRoomDto;
import com.talbevel.app.bean.ScrollDto;
import com.talbevel.app.bean.SurveyListArrayDTO;
import com.talbevel.app.dragableview.DraggablePanel;
import com.talbevel.app.entities.TopicEntity;
import com.talbevel.app.interfaces.GetMediaFilesReady;
import com.talbevel.app.interfaces.IOnVideoPlay;
import com.talbevel.app.interfaces.IShowCaseViewListener;
import com.talbevel.app.interfaces.ScrollViewListener;
import com.talbevel.app.sync.interfaces.ISyncInternalNetworkSubscriber;
import com.talbevel.app.topichighlight.TalbevelTopicWebView;
import com.talbevel.app.uilib.TalbevelDirectionHelpImplActivity;
import com.talbevel.app.uilib.TalbevelModuleSearchImplActivity;
import com.talbevel.app.uilib.VideoPlayerFragment;
import com.talbevel.app.util.ApplicationUtil;
import com.talbevel.app.util.CustomDialogInterface;
import com.talbevel.app.util.TalbevelProgressDialog;
import com.talbevel.app.util.SmartWebView;

import java.io.File;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;

import org.apache.commons.collections.MultiMap;
import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Screen that shows a topic's content and takes text-to-speech, scroll, notes-badge, showcase,
 * media, sync and video callbacks through the listed interfaces. The static fields below are
 * shared by every instance; all other state belongs to one activity.
 */
public class TalbevelTopicContentActivity extends TalbevelModuleSearchImplActivity implements TextToSpeech.OnInitListener, ScrollViewListener, TalbevelDiscussionsWindowActivity.RefreshNoteBadge, IShowCaseViewListener, GetMediaFilesReady, ISyncInternalNetworkSubscriber, IOnVideoPlay {
    private static final String ContentMenu_showcaseId = "content_menu";
    /**
     * Shared by every instance, and the constructor does not reset it, so a value set by one
     * screen carries over to the next.
     */
    public static float lineHeight = 1.0f;
    private static final String showcase_topiccontent_ID = "content_screen";
    /**
     * Copied once when the class is initialised. Booleans are copied by value, so later changes to
     * the SmartWebView flags are not seen here.
     */
    static boolean ASWP_LOCATION = SmartWebView.ASWP_LOCATION;
    static boolean ASWP_RATINGS = SmartWebView.ASWP_RATINGS;
    static boolean ASWP_PBAR = SmartWebView.ASWP_PBAR;
    static boolean ASWP_ZOOM = SmartWebView.ASWP_ZOOM;
    static boolean ASWP_SFORM = SmartWebView.ASWP_SFORM;
    private TalbevelDirectionHelpImplActivity.GetSelected ActivityContext;
    private String NotesId;
    protected boolean TTS_START_FLAG;
    private String activityType;
    private int allConversationNotesDbSizevalue;
    private AppBarLayout appbarlayout;
    private JSONObject attachArrayJson;
    private Dialog attachmentDialog;
    private ListView attachmentListView;
    private String blockReferenceScreen;
    private String blockRefrerance;
    private String blockTopicName;
    private Handler bookmarkBlockHandler;
    private String brdStrCourseName;
    private int brightness;
    private Bundle bundle;
    private ArrayList<ChatRoomDto> chatRoomDbList;
    private Handler checkAttachmentExistNegativeResultHandler;
    public Chronometer chronometerFocus;
    private ImageView closeVideo;
    private DrawerLayout contentDrawerLayout;
    private Context context;
    private String courseIdString;
    private Dialog dialog;
    public DraggablePanel draggablePanel;
    private long endTime;
    private Button exitFullScreenBtn;
    private long firstVisibleScrolled;
    private ArrayList<String> forumCount;
    private ArrayList<ArrayList<String>> forumDBList;
    File fromFilePath;
    private Button fullScreenBtn;
    private PowerManager.WakeLock fullWakeLock;
    private ImageView homeButton;
    private Integer[] imageId;
    private CustomAnimatedButton insertLayout;
    private JSONArray jsonAttachArray;
    private JSONArray jsonBlock;
    private Locale languageSelected;
    private long lastVisibleScolled;
    private LinearLayout linearAttachment;
    private LinearLayout linearListView;
    private LinearLayout linearMainLayout;
    private LinearLayout linearWebViewContainer;
    private ArrayList<ArrayList<String>> listActivity;
    private ArrayList<ArrayList<String>> listActivityQuiz;
    private ArrayList<ArrayList<String>> listDBAttachmentBlock;
    private ArrayList<ArrayList<String>> listDBElement;
    private ArrayList<ArrayList<String>> listDBElemntSurvey;
    private ListView listView;
    private Handler liveClassRenderHandler;
    private String loadUrlFile;
    private List<Locale> localeList;
    private List<String> localeListString;
    private TextToSpeech mTts;
    private TalbevelTopicWebView mWebView;
    private LinkedHashMap<String, ScrollDto> mapBlockFile;
    private MediaController mediaController;
    ScormListAdapter talbevelScormListAdapter;
    ModuleFileAdapter talbevelStudentAttachmentListAdapter;
    private CustomDialogInterface my_attachmentDialog;
    ArrayList<String> newListVisible;
    private String parentId;
    private PowerManager.WakeLock partialWakeLock;
    private String pitchValue;
    public VideoPlayerFragment placeFragment;
    int progress;
    private TalbevelProgressDialog progressDialog;
    private Handler progressRenderHandler;
    private int quizCountArr;
    private boolean redirect;
    private NavigationView rightNavigationDrawer;
    private Dialog scormDialog;
    private ArrayList<ArrayList<String>> scormListDBElement;
    private String selectdBlock_id;
    private Handler setAdapterHandler;
    Handler singleHandler;
    private long startTime;
    private String[] teacherId;
    private ArrayList<ArrayList<String>> teacherList;
    private String[] teacherNameArray;
    private SimpleAlphaAnimatedTextView topHeaderText;
    private String topicBlockName;
    private TopicEntity topicEntityObj;
    private TalbevelProgressDialog topicLoadingDialog;
    private ArrayList<ArrayList<String>> topicLockDetailArr;
    private String topicLockMessage;
    private String topicLockModuleName;
    private String topicLockStatus;
    private String topicName;
    private Handler topicNotesBlockHandler;
    private ArrayList<ArrayList<String>> topicNotesOnBlockDetailsList;
    private Handler topicloadHandlerFormat;
    private TextToSpeech ttobj;
    private String userLanguageSelected;
    private String userRole;
    private FullscreenVideoView videoView;
    private View view;
    private String[] web;
    /**
     * Message codes for the handlers. They are blank finals set in the constructor, so they are
     * not compile-time constants and cannot be used as switch case labels.
     */
    private final int PROGRESS_HANDLER;
    private final int TOPIC_BLOCK_HANDLER_SURVEY;
    private final int CHECK_ATTACHMENT;
    private final int NOTE_ACTIVITY;
    private final int TOPIC_BLOCK_HANDLER_FORUM;
    private final int EXIST_BOOKMARK;
    private final int ADD_BOOKMARK;
    private final int TOPIC_BLOCK_ASSIGNMENT;
    private final int TOPIC_BLOCK_CHAT;
    private final int TOPIC_BLOCK_QUIZ;
    private final int ERROR_HANDLER;
    private final int PROGRESS_TOPIC;
    private final int PROGRESS_TOPIC_IMAGE;
    private final int TOPIC_CONTENT_HEADER;
    private final int BLANK_TOPIC_CONTENT;
    private final int SET_ADAPTER_HANDLER;
    private final int TOPIC_LOAD_HANDLER;
    private final int BOOKMARK_BLOCK_HANDLER;
    private final int SET_TOOLBAR_HEADER;
    private final int LOCK_TOPIC_HANDLER;
    private final int TOPIC_LOAD_HANDLER_FORMAT;
    private final int TOPIC_NOTE_BLOCK_HAND;
    private final int TOPIC_BLOCK_HANDLER_SURVEY_DETAILS;
    private final int TOPIC_BLOCK_ASSIGNMENT_DETAILS;
    private final int TOPIC_BOOKMARK_HANDLER;
    private final int TOPIC_BOOKMARK_HANDLER_ADDED;
    public int isKids;
    long noteslastModifiedTime;
    Bundle attachmentDataBundle;
    Bundle deleteAttachmentDataBundle;
    Bundle deleteWebViewAttachmentDataBundle;
    Bundle downloadWebViewAttachmentDataBundle;
    Bundle progressWebViewAttachmentDataBundle;
    int progressImage;
    String[] arrayColor;
    boolean toolbarvisble;
    View.OnClickListener myClick;
    BroadcastReceiver mScreenStateReceiver;
    private String topicId;
    private String topicSummury;
    private String senderName;
    private String userIdFrom;
    private String dateStr;
    private String BLOCKWISETOPIC;
    private String quizCount;
    private String FILENAME;
    private String blockData;
    private int MY_DATA_CHECK_CODE;
    private int selectedfontValue;
    private boolean fromNotesRefrenceFlag;
    private boolean blockReferenceLinkFlag;
    private boolean isSmall;
    private boolean isMidium;
    private boolean isLarge;
    private boolean isSlow;
    private boolean isMedium;
    private boolean isFast;
    private boolean isOne;
    private boolean isTwo;
    private boolean isThree;
    private boolean quizPopUp;
    private boolean ttsFlag;
    private boolean loadingFinished;
    private boolean quizFlag;
    private boolean addBookMarkFlag;
    private boolean addBookMarkFlagBlock;
    private boolean isHeightIncreased;
    private boolean flagBlockTTS;
    private boolean isRecentActivity;
    private boolean isTTSSTopped;
    private boolean tempBlockTTSClicked;
    private boolean flagBlockComplete;
    private boolean flagIsDeviceInPauseByTop;
    private boolean flagIsPageFinished;
    private boolean isPageFinishedCalled;
    private String DOWNLOADING_FILE;
    private int runningFileDownload;
    private int downloadedFilecount;
    private String DOWNLOADING_IMAGE;
    private int downloadedImagecount;
    private long topicReadTime;
    private long elapsedMillis;
    private int screnSize;
    private long totalScrollValueHeight;
    private String parentIdTTS;
    private String previouParentIdTTS;
    private ArrayList<String> listVisibleHeaders;
    private String searchBlockId;
    private int REQUEST_CODE;
    private MultiMap multiMapSectionBlock;
    private String currentClickedVoiceButton;
    private View attachmentlistClickedPrevView;
    private String filePath;
    private String html;
    private int topicContentSelected;
    private SurveyListArrayDTO surveyListArrDTO;
    private int topicFormatType;
    private boolean showDrawerNot;
    private boolean navigateCourseList;
    private boolean backHandler;
    private String tsringToSend;
    private String previousFragment;

    public TalbevelTopicContentActivity() {
        // Codes run from 1 to 27 and 10 is unused. A new code must not reuse a taken number, or
        // two message kinds would compare equal wherever these fields are tested.
        PROGRESS_HANDLER = 1;
        TOPIC_BLOCK_HANDLER_SURVEY = 2;
        CHECK_ATTACHMENT = 3;
        NOTE_ACTIVITY = 4;
        TOPIC_BLOCK_HANDLER_FORUM = 5;
        EXIST_BOOKMARK = 6;
        ADD_BOOKMARK = 7;
        TOPIC_BLOCK_ASSIGNMENT = 8;
        TOPIC_BLOCK_CHAT = 9;
        TOPIC_BLOCK_QUIZ = 11;
        ERROR_HANDLER = 12;
        PROGRESS_TOPIC = 13;
        PROGRESS_TOPIC_IMAGE = 14;
        TOPIC_CONTENT_HEADER = 15;
        BLANK_TOPIC_CONTENT = 16;
        SET_ADAPTER_HANDLER = 17;
        TOPIC_LOAD_HANDLER = 18;
        BOOKMARK_BLOCK_HANDLER = 19;
        SET_TOOLBAR_HEADER = 20;
        LOCK_TOPIC_HANDLER = 21;
        TOPIC_LOAD_HANDLER_FORMAT = 22;
        TOPIC_NOTE_BLOCK_HAND = 23;
        TOPIC_BLOCK_HANDLER_SURVEY_DETAILS = 24;
        TOPIC_BLOCK_ASSIGNMENT_DETAILS = 25;
        TOPIC_BOOKMARK_HANDLER = 26;
        TOPIC_BOOKMARK_HANDLER_ADDED = 27;
        isKids = 0;
        noteslastModifiedTime = 0L;
        // Each activity gets its own bundles, so entries put by one screen are not visible to
        // another.
        attachmentDataBundle = new Bundle();
        deleteAttachmentDataBundle = new Bundle();
        deleteWebViewAttachmentDataBundle = new Bundle();
        downloadWebViewAttachmentDataBundle = new Bundle();
        progressWebViewAttachmentDataBundle = new Bundle();
        progressImage = 0;
        // Five entries read by index 0 to 4. Index 1 is an empty string rather than a colour code.
        arrayColor = new String[]{"#fff799", "", "#CFEBF7", "#D7DF01", "#DCDCDC"};
        toolbarvisble = true;
        myClick = new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                view.getId();
            }
        };
        // Hides the spotlight view when the screen goes off
        mScreenStateReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                // The comparison ignores case. It only fires while the receiver is registered at
                // runtime, because the system does not deliver SCREEN_OFF to receivers declared in
                // the manifest.
                if (intent.getAction().equalsIgnoreCase("android.intent.action.SCREEN_OFF")) {
                    ApplicationUtil.disableSpotlightView();
                }
            }
        };
        topicId = "";
        topicSummury = "";
        senderName = "";
        userIdFrom = "";
        dateStr = "";
        // Held as a string. REQUEST_CODE below uses the same number as an int, so compare each
        // only against values of its own type.
        BLOCKWISETOPIC = "1001";
        quizCount = "0";
        FILENAME = "";
        blockData = "";
        MY_DATA_CHECK_CODE = 1;
        selectedfontValue = 1;
        fromNotesRefrenceFlag = false;
        blockReferenceLinkFlag = false;
        isSmall = false;
        isMidium = false;
        isLarge = false;
        isSlow = false;
        isMedium = false;
        isFast = false;
        isOne = false;
        isTwo = false;
        isThree = false;
        quizPopUp = false;
        ttsFlag = false;
        loadingFinished = false;
        quizFlag = false;
        addBookMarkFlag = false;
        addBookMarkFlagBlock = false;
        isHeightIncreased = false;
        flagBlockTTS = false;
        isRecentActivity = false;
        isTTSSTopped = false;
        tempBlockTTSClicked = false;
        flagBlockComplete = false;
        flagIsDeviceInPauseByTop = false;
        flagIsPageFinished = false;
        isPageFinishedCalled = false;
        DOWNLOADING_FILE = "";
        runningFileDownload = 0;
        downloadedFilecount = 0;
        DOWNLOADING_IMAGE = "";
        downloadedImagecount = 0;
        topicReadTime = 0L;
        elapsedMillis = 0L;
        screnSize = 0;
        totalScrollValueHeight = 0L;
        // These start as null. The getters below return the fields as they are, so callers must
        // check for null until the fields are filled.
        parentIdTTS = null;
        previouParentIdTTS = null;
        listVisibleHeaders = null;
        searchBlockId = null;
        // Holds the same number as the string BLOCKWISETOPIC, 1001, but as an int.
        REQUEST_CODE = 1001;
        multiMapSectionBlock = null;
        currentClickedVoiceButton = null;
        attachmentlistClickedPrevView = null;
        filePath = null;
        // Starts as the literal "ERROR" rather than null or empty. A check for content that has
        // not loaded must therefore test for this exact string.
        html = "ERROR";
        topicContentSelected = 0;
        // Unlike the other list and DTO fields, this one starts non-null, so it can be read before
        // any survey data is set.
        surveyListArrDTO = new SurveyListArrayDTO();
        topicFormatType = 0;
        showDrawerNot = false;
        navigateCourseList = false;
        backHandler = false;
        tsringToSend = "";
        previousFragment = null;
    }

    // Static accessors giving inner classes access to the activity's private state

    public static boolean getIsTwo(TalbevelTopicContentActivity activity) {
        // A null activity throws NullPointerException. None of these accessors checks its
        // argument.
        return activity.isTwo;
    }

    public static long getTotalScrollValueHeight(TalbevelTopicContentActivity activity) {
        return activity.totalScrollValueHeight;
    }

    /**
     * Raw type. The map is stored unchecked as LinkedHashMap<String, ScrollDto>, so a map with
     * other key or value types is accepted here and only fails with ClassCastException when an
     * entry is read as that type.
     */
    public static void setMapBlockFile(TalbevelTopicContentActivity activity, LinkedHashMap mapBlockFile) {
        activity.mapBlockFile = mapBlockFile;
    }

    public static void callStopTimer(TalbevelTopicContentActivity activity) {
        activity.stopTimer();
    }

    public static JSONArray getJsonAttachArray(TalbevelTopicContentActivity activity) {
        return activity.jsonAttachArray;
    }

    public static TextToSpeech getTtobj(TalbevelTopicContentActivity activity) {
        return activity.ttobj;
    }

    public static void setMultiMapSectionBlock(TalbevelTopicContentActivity activity, MultiMap multiMapSectionBlock) {
        activity.multiMapSectionBlock = multiMapSectionBlock;
    }

    public static void callSyncApplicationFunction(TalbevelTopicContentActivity activity) {
        activity.syncApplicationFunction();
    }

    public static JSONArray getJsonBlock(TalbevelTopicContentActivity activity) {
        return activity.jsonBlock;
    }

    public static boolean getTtsFlag(TalbevelTopicContentActivity activity) {
        return activity.ttsFlag;
    }

    public static void setParentId(TalbevelTopicContentActivity activity, String parentId) {
        activity.parentId = parentId;
    }

    public static Locale getLanguageSelected(TalbevelTopicContentActivity activity) {
        return activity.languageSelected;
    }

    public static String getUserIdFrom(TalbevelTopicContentActivity activity) {
        return activity.userIdFrom;
    }

    public static void setParentIdTTS(TalbevelTopicContentActivity activity, String parentIdTTS) {
        activity.parentIdTTS = parentIdTTS;
    }

    public static long getLastVisibleScolled(TalbevelTopicContentActivity activity) {
        return activity.lastVisibleScolled;
    }

    public static String getUserRole(TalbevelTopicContentActivity activity) {
        return activity.userRole;
    }

    public static void setPitchValue(TalbevelTopicContentActivity activity, String pitchValue) {
        activity.pitchValue = pitchValue;
    }

    public static LinearLayout getLinearMainLayout(TalbevelTopicContentActivity activity) {
        return activity.linearMainLayout;
    }

    public static FullscreenVideoView getVideoView(TalbevelTopicContentActivity activity) {
        return activity.videoView;
    }

    public static void setQuizCount(TalbevelTopicContentActivity activity, String quizCount) {
        activity.quizCount = quizCount;
    }

    /**
     * Returns the live list, not a copy. Changes the caller makes show up in the activity.
     */
    public static ArrayList getListActivity(TalbevelTopicContentActivity activity) {
        return activity.listActivity;
    }

    public static View getView2(TalbevelTopicContentActivity activity) {
        return activity.view;
    }

    public static void setQuizCountArr(TalbevelTopicContentActivity activity, int quizCountArr) {
        activity.quizCountArr = quizCountArr;
    }

    public static ArrayList getListActivityQuiz(TalbevelTopicContentActivity activity) {
        return activity.listActivityQuiz;
    }

    /**
     * Resets to an empty string, not null, so activityType is non-null after this call.
     */
    public static void resetActivityType(TalbevelTopicContentActivity activity) {
        activity.activityType = "";
    }

    public static void setRedirect(TalbevelTopicContentActivity activity, boolean redirect) {
        activity.redirect = redirect;
    }

    public static TalbevelDirectionHelpImplActivity.GetSelected getActivityContext(TalbevelTopicContentActivity activity) {
        return activity.ActivityContext;
    }

    public static ArrayList getListDBAttachmentBlock(TalbevelTopicContentActivity activity) {
        return activity.listDBAttachmentBlock;
    }

    public static void setAllConversationNotesDbSizevalue(TalbevelTopicContentActivity activity, int allConversationNotesDbSizevalue) {
        activity.allConversationNotesDbSizevalue = allConversationNotesDbSizevalue;
    }

    /**
     * The same unchecked raw assignment as setMapBlockFile. The inner elements are not checked to
     * be ArrayList<String>.
     */
    public static void setScormListDBElement(TalbevelTopicContentActivity activity, ArrayList scormListDBElement) {
        activity.scormListDBElement = scormListDBElement;
    }

    /**
     * Returns the value set in the constructor, 1.
     */
    public static int getMyDataCheckCode(TalbevelTopicContentActivity activity) {
        return activity.MY_DATA_CHECK_CODE;
    }

    public static ArrayList getListDBElement(TalbevelTopicContentActivity activity) {
        return activity.listDBElement;
    }

    public static void setAttachArrayJson(TalbevelTopicContentActivity activity, JSONObject attachArrayJson) {
        activity.attachArrayJson = attachArrayJson;
    }

    public static void setScrenSize(TalbevelTopicContentActivity activity, int screnSize) {
        activity.screnSize = screnSize;
    }

    /**
     * Returns the value set in the constructor, 1001.
     */
    public static int getRequestCode(TalbevelTopicContentActivity activity) {
        return activity.REQUEST_CODE;
    }

    public static ArrayList getListDBElemntSurvey(TalbevelTopicContentActivity activity) {
        return activity.listDBElemntSurvey;
    }

    public static void setAttachmentlistClickedPrevView(TalbevelTopicContentActivity activity, View attachmentlistClickedPrevView) {
        activity.attachmentlistClickedPrevView = attachmentlistClickedPrevView;
    }

    public static void setSelectdBlockId(TalbevelTopicContentActivity activity, String selectdBlock_id) {
        activity.selectdBlock_id = selectdBlock_id;
    }

    public static String getActivityType(TalbevelTopicContentActivity activity) {
        return activity.activityType;
    }

    /**
     * Returns null until the field is set; the constructor leaves it null.
     */
    public static ArrayList getListVisibleHeaders(TalbevelTopicContentActivity activity) {
        return activity.listVisibleHeaders;
    }

    public static void setBlockData(TalbevelTopicContentActivity activity, String blockData) {
        activity.blockData = blockData;
    }

    public static void setSelectedfontValue(TalbevelTopicContentActivity activity, int selectedfontValue) {
        activity.selectedfontValue = selectedfontValue;
    }

    public static int getAllConversationNotesDbSizevalue(TalbevelTopicContentActivity activity) {
        return activity.allConversationNotesDbSizevalue;
    }

    public static boolean getLoadingFinished(TalbevelTopicContentActivity activity) {
        return activity.loadingFinished;
    }

    public static void setBlockRefrerance(TalbevelTopicContentActivity activity, String blockRefrerance) {
        activity.blockRefrerance = blockRefrerance;
    }

    public static void setSenderName(TalbevelTopicContentActivity activity, String senderName) {
        activity.senderName = senderName;
    }

    public static JSONObject getAttachArrayJson(TalbevelTopicContentActivity activity) {
        return activity.attachArrayJson;
    }

    public static List getLocaleList(TalbevelTopicContentActivity activity) {
        return activity.localeList;
    }

    public static void setBlockTopicName(TalbevelTopicContentActivity activity, String blockTopicName) {
        activity.blockTopicName = blockTopicName;
    }

    public static void setSurveyListArrDTO(TalbevelTopicContentActivity activity, SurveyListArrayDTO surveyListArrDTO) {
        activity.surveyListArrDTO = surveyListArrDTO;
    }

    public static Dialog getAttachmentDialog(TalbevelTopicContentActivity activity) {
        return activity.attachmentDialog;
    }
}
