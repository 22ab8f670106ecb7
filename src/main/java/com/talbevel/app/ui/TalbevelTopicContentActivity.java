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
import app.ui.list.StringHelper;
import android.content.DialogInterface;
import android.os.Message;
import android.util.Log;
import android.widget.Toast;
import com.talbevel.app.R;
import com.talbevel.app.entities.BookmarksEntity;
import android.webkit.WebView;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import app.helpers.AppUtils;
import com.talbevel.app.uilib.TalbevelLauncherForumDiscussionListActivity;
import com.talbevel.app.uilib.TalbevelSurveyAttemptActivity;
import com.talbevel.app.util.ApplicationConstantBase;
import com.talbevel.app.util.ModuleLabelSingleton;
import util.HashUtil;
import java.io.PrintStream;
import fontsize.FontScaleManager;
import app.sync2.ContentQueries;
import android.content.ContentValues;
import android.content.res.Configuration;
import android.util.DisplayMetrics;
import android.view.WindowManager;
import android.view.accessibility.AccessibilityManager;
import com.talbevel.app.entities.BlockEntity;
import com.talbevel.app.entities.CourseEntity;
import com.talbevel.app.entities.CoursesEntity;
import com.talbevel.app.util.CustomDialogImpl;
import com.talbevel.app.views.FontStyle;
import app.player.PlayerUtils;
import app.crypto.AesKeys;
import draggable.DraggableToFragmentListener;
import android.app.ActivityManager;
import android.content.ActivityNotFoundException;
import android.net.Uri;
import android.os.Build;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.ViewGroup;
import android.view.animation.AccelerateInterpolator;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import com.talbevel.app.database.DBAdapter;
import com.talbevel.app.encryptionserver.CryptoException;
import com.talbevel.app.entities.ForumEntity;
import com.talbevel.app.entities.QuizEntity;
import javax.crypto.Cipher;
import app.ui.list.CourseMenuAdapter;
import app.ui.list.FileOpener;
import android.view.animation.DecelerateInterpolator;
import android.widget.AdapterView;
import androidx.fragment.app.FragmentActivity;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import com.talbevel.app.bean.FileImageDetailDTO;
import com.talbevel.app.bean.NotesListDTO;
import com.talbevel.app.entities.UserEntity;
import com.talbevel.app.sync.interfaces.INetworkService;
import com.talbevel.app.sync.syncmanager.ResourceFileSyncService;
import com.talbevel.app.sync.syncmanager.SyncEventManager;
import com.talbevel.app.sync.syncmanager.SyncManager;
import com.talbevel.app.uilib.TalbevelPageListActivity;
import com.talbevel.app.uilib.TalbevelQuizStartActivity;
import com.talbevel.app.uilib.TalbevelExternalWebViewPage;
import com.talbevel.app.util.ApplicationConstant;
import java.util.concurrent.CopyOnWriteArrayList;
import android.annotation.TargetApi;
import android.os.Messenger;
import bg.devlabs.fullscreenvideoview.AppHelpers;
import com.talbevel.app.background.BGNotificationService;
import com.talbevel.app.uilib.Home;
import com.talbevel.app.util.SyncStripHandler;
import java.util.HashMap;
import com.talbevel.app.animation.CustomAnimatedTextView;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.net.URLEncoder;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.os.SystemClock;
import android.speech.tts.UtteranceProgressListener;
import android.text.Html;
import android.text.Spanned;
import android.view.ViewTreeObserver;
import com.talbevel.app.animation.CustomAnimatedImageViewLayout;
import com.talbevel.app.entities.NotesEntity;
import java.util.Collection;
import android.webkit.JsResult;
import android.webkit.WebChromeClient;
import com.talbevel.app.sync.interfaces.IFileDownloadNetworkService;
import com.talbevel.app.entities.AssignmentEntity;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.content.IntentFilter;
import android.media.MediaPlayer;
import android.view.Gravity;
import app.session.Recording;
import android.content.res.Resources;
import android.database.DatabaseUtils;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import java.util.MissingResourceException;
import java.util.Set;
import android.webkit.WebSettings;
import androidx.fragment.app.FragmentTransaction;
import android.graphics.drawable.ColorDrawable;
import android.view.Display;
import android.view.Window;
import android.widget.ArrayAdapter;
import android.widget.SeekBar;
import android.widget.Spinner;
import androidx.core.content.res.ResourcesCompat;
import android.widget.BaseAdapter;
import com.talbevel.app.sync.interfaces.IImageDownloadNetworkService;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ViewSwitcher;
import com.talbevel.app.customui.CommonWebView;
import web.WebViewHelper;
import android.webkit.JavascriptInterface;
import java.util.HashSet;
import com.talbevel.app.entities.SurveyEntity;
import com.talbevel.app.entities.TeacherGradeEntity;
import com.talbevel.app.entities.UserChatEntity;
import com.talbevel.app.uilib.TalbevelChatRoomListActivity;
import com.talbevel.app.uilib.TalbevelSurveyActivity;
import app.ui.list.ClickActionListener;
import android.net.http.SslError;
import android.os.AsyncTask;
import android.webkit.HttpAuthHandler;
import android.webkit.SslErrorHandler;
import android.webkit.WebResourceRequest;
import android.webkit.WebViewClient;

/**
 * Screen that shows a topic's content and takes text-to-speech, scroll, notes-badge, showcase,
 * media, sync and video callbacks through the listed interfaces. The static fields below are
 * shared by every instance; all other state belongs to one activity.
 */
/**
 * Shows a topic's content in a TalbevelTopicWebView. Database work runs on plain threads, and
 * results come back through singleHandler as messages 22 and 23.
 */
/**
 * Topic content screen. It is created through newInstance with arguments, and its background
 * threads report back through singleHandler message codes (1, 4, 12, 14) and setAdapterHandler
 * (0).
 */
/**
 * Purpose - This class use for show topic content.
 */
/**
 * Shows a topic and reads blocks aloud with text-to-speech. It also starts sync, records
 * time-on-topic analytics and checks surveys on background threads.
 */
/**
 * Topic content screen. It writes the topic's HTML to a file for the web view, lists attachments,
 * and hands bookmark and assignment navigation to singleHandler through numbered messages.
 */
/**
 * Despite its name, this screen is driven by fragment callbacks (onAttach, onActivityCreated,
 * getActivity). It reads a topic's content, speaks blocks of it with text-to-speech, and hosts a
 * video view and a draggable panel.
 */
/**
 * Screen that shows one topic's content in a TalbevelTopicWebView, with read-aloud, a draggable
 * video panel and a right drawer menu. Its inputs come from the argument bundle, or from the
 * app-wide bundle as a fallback.
 */
@SuppressWarnings({"rawtypes", "deprecation", "unchecked"})
/**
 * Topic reading screen: shows the topic in a web view, reads it aloud with text to speech, plays
 * attached videos and records per-block reading time as the user scrolls.
 */
/**
 * This is the topic-content screen. It builds the reading and speech settings dialog and, through
 * the interfaces it implements, also handles text-to-speech, scrolling, note badges, showcase
 * views, media files, sync network events and video playback.
 */
/**
 * TalbevelTopicContentActivity class represents the topic content activity.
 */
/**
 * This is an activity class is responsible for Module Content activit, it also
 * supports search functionality.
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

    // The host activity: both a Context and the GetSelected callback.
    @SuppressWarnings("unchecked")
    public static <T extends Context & TalbevelDirectionHelpImplActivity.GetSelected> T getActivityContext(TalbevelTopicContentActivity activity) {
        return (T) activity.ActivityContext;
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

	// Toggles the bookmark of the whole topic on a worker thread and reports the result to singleHandler.
	private boolean addBookmark() {
		MLog.info("=========== Inside addBookmark  Start ==========");
		progressDialog = new TalbevelProgressDialog(context).show(getActivity(), "", getString(R.string.please_wait_loading));
		// Back cannot dismiss this dialog while the worker runs, and this method never dismisses
		// it.
		progressDialog.setCancelable(false);
		new Thread(new Runnable() {
			@Override
			public void run() {
				try {
					TalbevelTopicContentActivity.this.MLog.info("=========== Inside addBookmark Thread start  ==========");
					// No bookmark is written in this thread; the state check alone picks the code:
					// 7 when not yet bookmarked, 6 when already bookmarked, 12 if the check
					// throws.
					if (!TalbevelTopicContentActivity.isBookmarked(TalbevelTopicContentActivity.this)) {
						Log.d("bookmark ", "bookmark list is added");
						TalbevelTopicContentActivity.this.singleHandler.sendEmptyMessage(7);
					} else {
						Log.d("bookmark ", "bookmark list is deleted");
						TalbevelTopicContentActivity.this.singleHandler.sendEmptyMessage(6);
					}
					TalbevelTopicContentActivity.this.MLog.info("=========== Inside addBookmark Thread End  ==========");
				} catch (Exception e) {
					TalbevelTopicContentActivity.this.singleHandler.sendEmptyMessage(12);
					e.printStackTrace();
					ApplicationUtil.loggerInfo(e);
				}
			}
		}).start();
		MLog.info("=========== Inside addBookmark  End ==========");
		// Returns the field as it stands when called; the worker thread never sets it, so the
		// value does not reflect this toggle.
		return addBookMarkFlag;
	}

	// Adds or removes a block bookmark on a worker thread; the message carries "Type" (1 added, 0 removed) and the button id.
	private boolean addBookmarkBlock(String blockId, String buttonId) {
		// Fired before the thread starts, for removals as well as additions, so the label always
		// reads ":Add Bookmark".
		sendAnalyticEventDataFireBase("Topic Content", previousFragment, topicName, StringHelper.concat(blockId, ":Add Bookmark"),
				"action_performed");
		new Thread(new Runnable() {
			@Override
			public void run() {
				try {
					TalbevelTopicContentActivity.this.MLog.info("=========== Inside addBookmarkBlock Thread Start  ==========");
					// Each call starts its own thread; the add or remove is chosen by the bookmark
					// state at the moment this check runs.
					if (!TalbevelTopicContentActivity.isBlockBookmarked(TalbevelTopicContentActivity.this, blockId)) {
						Log.d("bookmark ", "bookmark list is added");
						new BookmarksEntity(TalbevelTopicContentActivity.getTopicId(TalbevelTopicContentActivity.this),
								TalbevelTopicContentActivity.getCourseIdString(TalbevelTopicContentActivity.this), blockId)
								.addBookmarkBlock();
						// Type "1" is sent only after addBookmarkBlock returns; if it throws, the
						// outer catch sends 12 and no Type message is sent.
						Message message = new Message();
						Bundle bundle = new Bundle();
						bundle.putString("Type", "1");
						bundle.putString("Id", buttonId);
						message.setData(bundle);
						BookmarksEntity entity = new BookmarksEntity(TalbevelTopicContentActivity.getContext(TalbevelTopicContentActivity.this));
						// A failing unread-count refresh is logged and swallowed, so the handler
						// still gets its message; the returned count is not used here.
						try {
							entity.getUnreadBookmarkCount(TalbevelTopicContentActivity.getContext(TalbevelTopicContentActivity.this));
						} catch (Exception e) {
							e.printStackTrace();
							ApplicationUtil.loggerInfo(e);
						}
						TalbevelTopicContentActivity.getBookmarkBlockHandler(TalbevelTopicContentActivity.this).sendMessage(message);
					} else {
						Log.d("bookmark ", "bookmark list is deleted");
						BookmarksEntity entity = new BookmarksEntity(TalbevelTopicContentActivity.getTopicId(TalbevelTopicContentActivity.this),
								TalbevelTopicContentActivity.getCourseIdString(TalbevelTopicContentActivity.this), blockId);
						// A failed delete is only logged; Type "0" is still sent for this button
						// id.
						try {
							entity.deleteBookmarkBlock();
						} catch (Exception e) {
							e.printStackTrace();
							ApplicationUtil.loggerInfo(e);
						}
						BookmarksEntity countEntity = new BookmarksEntity(TalbevelTopicContentActivity.getContext(TalbevelTopicContentActivity.this));
						try {
							countEntity.getUnreadBookmarkCount(TalbevelTopicContentActivity.getContext(TalbevelTopicContentActivity.this));
						} catch (Exception e) {
							e.printStackTrace();
							ApplicationUtil.loggerInfo(e);
						}
						Message message = new Message();
						Bundle bundle = new Bundle();
						bundle.putString("Type", "0");
						bundle.putString("Id", buttonId);
						message.setData(bundle);
						TalbevelTopicContentActivity.getBookmarkBlockHandler(TalbevelTopicContentActivity.this).sendMessage(message);
					}
					TalbevelTopicContentActivity.this.MLog.info("=========== Inside addBookmarkBlock Thread End  ==========");
				} catch (Exception e) {
					// Failures go to singleHandler as code 12, not to bookmarkBlockHandler, and
					// carry no button id.
					TalbevelTopicContentActivity.this.singleHandler.sendEmptyMessage(12);
					e.printStackTrace();
					ApplicationUtil.loggerInfo(e);
				}
			}
		}).start();
		// Like addBookmark, this returns the field's current value, which the thread never writes.
		return addBookMarkFlagBlock;
	}

	/**
	 * The OK button only shows a toast; no language setting is changed in this method.
	 */
	private void addLanguageConfirmation() {
		AlertDialog alertDialog = new AlertDialog.Builder(getActivity()).create();
		alertDialog.setTitle(context.getString(R.string.attention));
		alertDialog.setMessage(context.getString((R.string.lang_confirmation)));
		alertDialog.setButton(DialogInterface.BUTTON_POSITIVE, context.getString(R.string.ok_button), new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int which) {
				Toast.makeText(getActivity(), getContext(TalbevelTopicContentActivity.this).getString(R.string.change_lng), Toast.LENGTH_SHORT).show();
			}
		});

		alertDialog.show();
	}

	private void addVideoViewController() {

		// Any error passed to onError is answered with a long toast only; the player is not closed
		// or retried here.
		videoView.listeners.onErrorListener = new D2.OnErrorListener() {
			@Override
			public void onError(D2.MediaPlayerError error) {
				Toast.makeText(getContext(), "Player is initializing!!!", Toast.LENGTH_LONG).show();
			}

		};

		closeVideo.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Closing restores the main layout first, then hides the close button and the
				// video view.
				getLinearMainLayout(TalbevelTopicContentActivity.this).setVisibility(View.VISIBLE);
				getCloseVideo(TalbevelTopicContentActivity.this).setVisibility(View.GONE);
				// The null check lets the views be hidden even when videoMediaPlayer is not set; pause is
				// skipped in that case.
				if (getVideoView(TalbevelTopicContentActivity.this).videoMediaPlayer != null) {
					getVideoView(TalbevelTopicContentActivity.this).videoMediaPlayer.pause();
				}
				getVideoView(TalbevelTopicContentActivity.this).setVisibility(View.GONE);
			}
		});

	}

	/**
	 * These static accessors take the instance explicitly and read or write the field directly,
	 * with no null check or copy, so callers share the same list, map and handler objects.
	 */
	public static ImageView getCloseVideo(TalbevelTopicContentActivity talbevelTopicContentActivity)
	{
		return talbevelTopicContentActivity.closeVideo;
	}

	public static TalbevelProgressDialog getProgressDialog(TalbevelTopicContentActivity talbevelTopicContentActivity)
	{
		return talbevelTopicContentActivity.progressDialog;
	}

	public static String getParentId(TalbevelTopicContentActivity talbevelTopicContentActivity)
	{
		return talbevelTopicContentActivity.parentId;
	}

	public static Bundle getBundle2(TalbevelTopicContentActivity talbevelTopicContentActivity)
	{
		return talbevelTopicContentActivity.bundle;
	}

	public static String getPreviousFragment(TalbevelTopicContentActivity talbevelTopicContentActivity)
	{
		return talbevelTopicContentActivity.previousFragment;
	}

	/**
	 * One-way setter: nothing in this file sets this flag back to false.
	 */
	public static void markDeviceInPauseByTop(TalbevelTopicContentActivity talbevelTopicContentActivity)
	{
		talbevelTopicContentActivity.flagIsDeviceInPauseByTop = true;
	}

	/**
	 * One-way setter: nothing in this file sets this flag back to false.
	 */
	public static void markBlockComplete(TalbevelTopicContentActivity talbevelTopicContentActivity)
	{
		talbevelTopicContentActivity.flagBlockComplete = true;
	}

	/**
	 * Only clears the flag; the matching set of tempBlockTTSClicked is not done by any accessor
	 * here.
	 */
	public static void resetTempBlockTTSClicked(TalbevelTopicContentActivity talbevelTopicContentActivity)
	{
		talbevelTopicContentActivity.tempBlockTTSClicked = false;
	}

	public static void resetFlagIsPageFinished(TalbevelTopicContentActivity talbevelTopicContentActivity)
	{
		talbevelTopicContentActivity.flagIsPageFinished = false;
	}

	public static DrawerLayout getContentDrawerLayout(TalbevelTopicContentActivity talbevelTopicContentActivity)
	{
		return talbevelTopicContentActivity.contentDrawerLayout;
	}

	public static View getAttachmentlistClickedPrevView(TalbevelTopicContentActivity talbevelTopicContentActivity)
	{
		return talbevelTopicContentActivity.attachmentlistClickedPrevView;
	}

	public static String getBlockRefrerance(TalbevelTopicContentActivity talbevelTopicContentActivity)
	{
		return talbevelTopicContentActivity.blockRefrerance;
	}

	public static String getBlockReferenceScreen(TalbevelTopicContentActivity talbevelTopicContentActivity)
	{
		return talbevelTopicContentActivity.blockReferenceScreen;
	}

	/**
	 * Returned raw, so callers must cast; keys are strings, values ScrollDto, iterated in
	 * insertion order.
	 */
	public static LinkedHashMap getMapBlockFile(TalbevelTopicContentActivity talbevelTopicContentActivity)
	{
		return talbevelTopicContentActivity.mapBlockFile;
	}

	public static TalbevelTopicWebView getWebView(TalbevelTopicContentActivity talbevelTopicContentActivity)
	{
		return talbevelTopicContentActivity.mWebView;
	}

	public static TextToSpeech getTts(TalbevelTopicContentActivity talbevelTopicContentActivity){ return talbevelTopicContentActivity.mTts; }

	public static String getBlockTopicName(TalbevelTopicContentActivity talbevelTopicContentActivity){
		return talbevelTopicContentActivity.blockTopicName;
	}

	public static String getPreviouParentIdTTS(TalbevelTopicContentActivity talbevelTopicContentActivity){
		return talbevelTopicContentActivity.previouParentIdTTS;
	}

	public static int getQuizCountArr(TalbevelTopicContentActivity talbevelTopicContentActivity){
		return talbevelTopicContentActivity.quizCountArr;
	}

	public static Handler getBookmarkBlockHandler(TalbevelTopicContentActivity talbevelTopicContentActivity){
		return talbevelTopicContentActivity.bookmarkBlockHandler;
	}

	public static List getLocaleListString(TalbevelTopicContentActivity talbevelTopicContentActivity){
		return talbevelTopicContentActivity.localeListString;
	}

	public static ArrayList getChatRoomDbList(TalbevelTopicContentActivity talbevelTopicContentActivity){
		return talbevelTopicContentActivity.chatRoomDbList;
	}


	public static Handler getCheckAttachmentExistNegativeResultHandler(TalbevelTopicContentActivity talbevelTopicContentActivity){
		return talbevelTopicContentActivity.checkAttachmentExistNegativeResultHandler;
	}

	/**
	 * A commons-collections MultiMap, whose get returns a collection of all values stored under a
	 * key, not a single value.
	 */
	public static MultiMap getMultiMapSectionBlock(TalbevelTopicContentActivity talbevelTopicContentActivity){
		return talbevelTopicContentActivity.multiMapSectionBlock;
	}

	public static String getParentIdTTS(TalbevelTopicContentActivity talbevelTopicContentActivity){
		return talbevelTopicContentActivity.parentIdTTS;
	}

	public static Handler getProgressRenderHandler(TalbevelTopicContentActivity talbevelTopicContentActivity){
		return talbevelTopicContentActivity.progressRenderHandler;
	}

	public static String getBrdStrCourseName(TalbevelTopicContentActivity talbevelTopicContentActivity){
		return talbevelTopicContentActivity.brdStrCourseName;
	}

	public static String getQuizCount(TalbevelTopicContentActivity talbevelTopicContentActivity){
		return talbevelTopicContentActivity.quizCount;
	}
	
	public static void setTopicId(TalbevelTopicContentActivity talbevelTopicContentActivity,String topicId)
	{
		talbevelTopicContentActivity.topicId = topicId;
	}

	public static void setBrdStrCourseName(TalbevelTopicContentActivity talbevelTopicContentActivity,String  brdStrCourseName){
		talbevelTopicContentActivity.brdStrCourseName = brdStrCourseName;
	}

	public static void setDateStr(TalbevelTopicContentActivity talbevelTopicContentActivity,String dateStr){
		talbevelTopicContentActivity.dateStr = dateStr;
	}

	public static void setTopicSummury(TalbevelTopicContentActivity talbevelTopicContentActivity,String topicSummuryval){
		talbevelTopicContentActivity.topicSummury = topicSummuryval;
	}

	/**
	 * The raw parameter is assigned unchecked to an ArrayList<ArrayList<String>> field; a list
	 * with other element types fails only when an element is read as a list of strings.
	 */
	public static void setTopicNotesOnBlockDetailsList(TalbevelTopicContentActivity talbevelTopicContentActivity,ArrayList topicNotesOnBlockDetailsListval){
		talbevelTopicContentActivity.topicNotesOnBlockDetailsList = topicNotesOnBlockDetailsListval;
	}

	/**
	 * Unchecked like the setter above; the field expects strings.
	 */
	public static void setForumCount(TalbevelTopicContentActivity talbevelTopicContentActivity,ArrayList forumCountval){
		talbevelTopicContentActivity.forumCount = forumCountval;
	}

	/**
	 * Unchecked assignment to a list of string lists.
	 */
	public static void setTeacherList(TalbevelTopicContentActivity talbevelTopicContentActivity,ArrayList teacherListval){
		talbevelTopicContentActivity.teacherList = teacherListval;
	}

	public static void setTopicLockMessage(TalbevelTopicContentActivity talbevelTopicContentActivity,String topicLockMessageval){
		talbevelTopicContentActivity.topicLockMessage = topicLockMessageval;
	}

	public static void setTopicLockModuleName(TalbevelTopicContentActivity talbevelTopicContentActivity,String topicLockModuleNameval){
		talbevelTopicContentActivity.topicLockModuleName = topicLockModuleNameval;
	}

	public static void setTopicLockStatus(TalbevelTopicContentActivity talbevelTopicContentActivity,String topicLockStatusval){
		talbevelTopicContentActivity.topicLockStatus = topicLockStatusval;
	}

	public static void setTopicName(TalbevelTopicContentActivity talbevelTopicContentActivity,String topicNameval){
		talbevelTopicContentActivity.topicName = topicNameval;
	}

	/**
	 * Unchecked assignment; elements are expected to be ChatRoomDto.
	 */
	public static void setChatRoomDbList(TalbevelTopicContentActivity talbevelTopicContentActivity,ArrayList chatRoomDbListval){
		talbevelTopicContentActivity.chatRoomDbList = chatRoomDbListval;
	}

	/**
	 * Unchecked assignment to a list of string lists.
	 */
	public static void setTopicLockDetailArr(TalbevelTopicContentActivity talbevelTopicContentActivity,ArrayList topicLockDetailArrval){
		talbevelTopicContentActivity.topicLockDetailArr =topicLockDetailArrval;
	}

	public static void setTopicBlockName(TalbevelTopicContentActivity talbevelTopicContentActivity,String topicBlockNameval){
		talbevelTopicContentActivity.topicBlockName = topicBlockNameval;
	}

	public static void setCourseIdString(TalbevelTopicContentActivity talbevelTopicContentActivity,String courseIdStringval){
		talbevelTopicContentActivity.courseIdString = courseIdStringval;
	}

	public static void setTopicEntityObj(TalbevelTopicContentActivity talbevelTopicContentActivity,TopicEntity topicEntityObjval){
		talbevelTopicContentActivity.topicEntityObj = topicEntityObjval;
	}


	public static void setCurrentClickedVoiceButton(TalbevelTopicContentActivity talbevelTopicContentActivity,String currentClickedVoiceButtonval){
		talbevelTopicContentActivity.currentClickedVoiceButton = currentClickedVoiceButtonval;
	}

	public static void setTopicFormatType(TalbevelTopicContentActivity talbevelTopicContentActivity,int topicFormatTypeval){
		talbevelTopicContentActivity.topicFormatType = topicFormatTypeval;
	}

	/**
	 * Stored as given; no range or sign check is made on the elapsed time.
	 */
	public static void setElapsedMillis(TalbevelTopicContentActivity talbevelTopicContentActivity,long elapsedMillisval)
	{
		talbevelTopicContentActivity.elapsedMillis = elapsedMillisval;
	}

	public static void setEndTime(TalbevelTopicContentActivity talbevelTopicContentActivity,long endTimeval)
	{
		talbevelTopicContentActivity.endTime = endTimeval;
	}

	/**
	 * Stored as a long even though scroll positions elsewhere are usually ints; no range check is
	 * made.
	 */
	public static void setFirstVisibleScrolled(TalbevelTopicContentActivity talbevelTopicContentActivity,long firstVisibleScrolledval)
	{
		talbevelTopicContentActivity.firstVisibleScrolled = firstVisibleScrolledval;
	}

	public static void setFlagBlockTTS(TalbevelTopicContentActivity talbevelTopicContentActivity,boolean flagBlockTTSval){
		talbevelTopicContentActivity.flagBlockTTS= flagBlockTTSval;
	}

	public static String getBlockData(TalbevelTopicContentActivity talbevelTopicContentActivity)
	{
		return talbevelTopicContentActivity.blockData;
	}

    /**
     * Builds the three message handlers for this screen. Each Handler(Callback) binds to the
     * Looper of the calling thread and throws if that thread has none. Call this from the main
     * thread: every case touches views or shows dialogs and relies on running there.
     */
    private void allHandler() {
        progressRenderHandler = new Handler(new Handler.Callback() {

            @Override
            public boolean handleMessage(Message msg) {
                printLog.print("sync screen", "sync is in handler waiting for render");
                switch (msg.what) {
                    case 1:
                        // progressWebViewAttachmentDataBundle must hold "id". With id "42" the
                        // page receives
                        // javascript:changeBackgroundImageAttach('42','loading.gif'). The id is
                        // placed inside single quotes as is, so it must not contain a quote.
                        String attachmentDownloadId = progressWebViewAttachmentDataBundle.getString("id");
                        WebView myWeb = getWebView(TalbevelTopicContentActivity.this);
                        String muid = progressWebViewAttachmentDataBundle.getString("id");
                        Context context = getActivityContext(TalbevelTopicContentActivity.this);
                        // The web view may be gone by the time the message is handled; the icon
                        // update is then dropped silently.
                        if (myWeb != null) {
                            if(ApplicationUtil.checkApplicationDifferenceKey(context) == 4) {
                                myWeb.loadUrl("javascript:changeBackgroundImageAttach(" + "'" + muid + "'" + "," + "'" + "loading.gif" + "'" + ")");
                            }else{
                                myWeb.loadUrl("javascript:changeBackgroundImageAttach(" + "'" + muid + "'" + "," + "'" + "loading.gif" + "'" + ")");
                            }
                        }
                        break;
                    case 2:
                        if (talbevelStudentAttachmentListAdapter != null) {
                            // getInt returns 0 when "position" is absent, so a missing position
                            // refreshes the first row.
                            talbevelStudentAttachmentListAdapter.notifyItemChanged(attachmentDataBundle.getInt("position"));
                        }
                        break;
                    case 3:
                        if (talbevelStudentAttachmentListAdapter != null) {
                            // The row refresh comes before the toast, and the toast is shown even
                            // when no adapter is attached.
                            talbevelStudentAttachmentListAdapter.notifyItemChanged(deleteAttachmentDataBundle.getInt("position"));
                        }
                        Toast.makeText(getActivityContext(TalbevelTopicContentActivity.this), "Delete Finished", Toast.LENGTH_SHORT).show();
                        break;
                    case 4:
                        // Delete finished: the attachment icon goes back to the download image.
                        String attachmentId = deleteWebViewAttachmentDataBundle.getString("id");
                        int attachmentPosition = deleteWebViewAttachmentDataBundle.getInt("position");
                        myWeb = getWebView(TalbevelTopicContentActivity.this);
                        String muid1 = deleteWebViewAttachmentDataBundle.getString("id");
                        int attachmentP = deleteWebViewAttachmentDataBundle.getInt("position");
                        Context context1 = getActivityContext(TalbevelTopicContentActivity.this);
                        if (myWeb != null) {
                            if(ApplicationUtil.checkApplicationDifferenceKey(context1) == 4) {
                                myWeb.loadUrl("javascript:changeBackgroundImageAttach(" + "'" + muid1 + "'" + "," + "'" + "download_icon.png" + "'" + ")");
                            }else{
                            myWeb.loadUrl("javascript:changeBackgroundImageAttach(" + "'" + muid1 + "'" + "," + "'" + "download_icon.png" + "'" + ")");
                            }
                        }
                        break;
                    case 5:
                        // Download finished: the attachment icon switches to the delete image.
                        String attachmentDownloadId1 = downloadWebViewAttachmentDataBundle.getString("id");
                        int attachmentPosition1 = downloadWebViewAttachmentDataBundle.getInt("position");
                        myWeb = getWebView(TalbevelTopicContentActivity.this);
                        String muid2 = downloadWebViewAttachmentDataBundle.getString("id");

                        int attachmentP1 = downloadWebViewAttachmentDataBundle.getInt("position");
                        Context context2 = getActivityContext(TalbevelTopicContentActivity.this);
                        if (myWeb != null) {
                            if(ApplicationUtil.checkApplicationDifferenceKey(context2) == 4) {
                                myWeb.loadUrl("javascript:changeBackgroundImageAttach(" + "'" + muid2 + "'" + "," + "'" + "delete_attachment.png" + "'" + ")");
                            }else{
                                myWeb.loadUrl("javascript:changeBackgroundImageAttach(" + "'" + muid2 + "'" + "," + "'" + "delete_attachment.png" + "'" + ")");
                            }
                        }
                        break;
                    case 6:
                        if (talbevelStudentAttachmentListAdapter != null) {
                            talbevelStudentAttachmentListAdapter.notifyItemChanged(attachmentDataBundle.getInt("position"));
                        }
                        break;
                    default:
                        // Only this handler reports unknown codes; singleHandler ignores any code
                        // without a case.
                        Toast.makeText(getActivityContext(TalbevelTopicContentActivity.this), "Something went wrong", Toast.LENGTH_SHORT).show();
                }
                // Returning false lets Handler.handleMessage run afterwards, which does nothing
                // for a plain Handler, so the value has no effect here.
                return false;
            }


        });
        // Central dispatcher for this screen, keyed by msg.what. Codes without a case, such as 3,
        // 10 and 17, are dropped without notice.
        singleHandler = new Handler(new Handler.Callback() {
            @Override
            public boolean handleMessage(Message msg) {
                switch (msg.what) {
                    case 1:
                        if (getProgressDialog(TalbevelTopicContentActivity.this) != null) {
                            getProgressDialog(TalbevelTopicContentActivity.this).dismiss();
                        }
                        break;
                    case 2:
                        HandlingSurveyInThread();
                        break;
                    case 4:
                        // The timer is stopped before leaving for the notes screen.
                        callStopTimer(TalbevelTopicContentActivity.this);
                        MLog.info("=========== Inside noteActivityHandler Start ==========");
                        if (getProgressDialog(TalbevelTopicContentActivity.this) != null) {
                            getProgressDialog(TalbevelTopicContentActivity.this).dismiss();
                        }
                        Bundle bundle = new Bundle();
                        bundle.putString("courseIdString", getCourseIdString(TalbevelTopicContentActivity.this));
                        bundle.putString("topicId", getTopicId(TalbevelTopicContentActivity.this));
                        bundle.putString("courseNameString", getBrdStrCourseName(TalbevelTopicContentActivity.this));
                        bundle.putString("screenUIFor", "notes");
                        // The opened fragment receives this screen's name under the fromActivity
                        // key.
                        bundle.putString(TalbevelTopicContentActivity.this.getResources().getString(R.string.fromActivity), "TalbevelTopicContentActivity");
                        if (ApplicationConstantBase.commonUniversityId==1) {
                            ApplicationUtil.openClass(TalbevelDiscussionsWindowActivity.newInstance(TalbevelDiscussionsWindowActivity.class.getName(), bundle), (AppCompatActivity) getActivityContext(TalbevelTopicContentActivity.this));
                        } else {
                            ApplicationUtil.openClass(TalbevelDiscussionsWindowActivity.newInstance(TalbevelDiscussionsWindowActivity.class.getName(), bundle), (AppCompatActivity) getActivityContext(TalbevelTopicContentActivity.this));
                        }
                        if (getActivityType(TalbevelTopicContentActivity.this) != null) {
                            getActivityType(TalbevelTopicContentActivity.this).equalsIgnoreCase("TeacherNoteAddedActivity");
                        }
                        MLog.info("=========== Inside noteActivityHandler End ==========");
                        break;
                    case 5:
                        // Only the first row of the forum list is used. Its columns: 0 forum id, 1
                        // name, 3 modified time, 6 student permission, 7 restrict flag, 8 user
                        // type label.
                        if (getForumDBList(TalbevelTopicContentActivity.this) != null && !getForumDBList(TalbevelTopicContentActivity.this).isEmpty()) {
                            String forumStudentPermsion = (String) ((ArrayList) getForumDBList(TalbevelTopicContentActivity.this).get(0)).get(6);
                            String forumRestrictFLag = (String) ((ArrayList) getForumDBList(TalbevelTopicContentActivity.this).get(0)).get(7);
                            String userTp = (String) ((ArrayList) getForumDBList(TalbevelTopicContentActivity.this).get(0)).get(8);
                            // The restriction popup appears only when the restrict flag is "false"
                            // and the permission is "forum", both in any letter case. Every other
                            // combination, including null columns, opens the forum.
                            if ((forumRestrictFLag != null && forumRestrictFLag.equalsIgnoreCase("false")) && (forumStudentPermsion != null && !forumStudentPermsion.equals("")) && (forumStudentPermsion.equalsIgnoreCase("forum"))) {
                                String message = ApplicationUtil.getStringFormat(getActivityContext(TalbevelTopicContentActivity.this), R.string.forum_restrict_student_message, new String[]{HashUtil.concat(" ", userTp)});
                                ApplicationUtil.showAlertPopUpRestrict(getActivityContext(TalbevelTopicContentActivity.this), message);
                            } else {
                                callStopTimer(TalbevelTopicContentActivity.this);
                                Bundle bundle2 = new Bundle();
                                PrintStream out = System.out;
                                StringHelper.printAppended(new StringBuilder("listDBElemnt.get(position).get(0)----> "),
                                        (String) ((ArrayList) getForumDBList(TalbevelTopicContentActivity.this).get(0)).get(0), out);
                                bundle2.putString("forum_id", (String) ((ArrayList) getForumDBList(TalbevelTopicContentActivity.this).get(0)).get(0));
                                bundle2.putString("forumname", (String) ((ArrayList) getForumDBList(TalbevelTopicContentActivity.this).get(0)).get(1));
                                bundle2.putString("modified_time", (String) ((ArrayList) getForumDBList(TalbevelTopicContentActivity.this).get(0)).get(3));
                                bundle2.putString("courserIdString", getCourseIdString(TalbevelTopicContentActivity.this));
                                bundle2.putString("courseName", getBrdStrCourseName(TalbevelTopicContentActivity.this));
                                // Course and forum selection are stored on the shared
                                // ApplicationUtil instance before the forum list opens.
                                ApplicationUtil.getInstance().setCourseSelected(getCourseIdString(TalbevelTopicContentActivity.this));
                                ApplicationUtil.getInstance().setForumSelected((String) ((ArrayList) getForumDBList(TalbevelTopicContentActivity.this).get(0)).get(0));
                                getContentDrawerLayout(TalbevelTopicContentActivity.this).closeDrawers();

                                ApplicationUtil.openClass(TalbevelLauncherForumDiscussionListActivity.newInstance(TalbevelLauncherForumDiscussionListActivity.class.getName(), null), (AppCompatActivity) getActivity());
                            }
                        }
                        break;
                    case 6:
                        bookmarkExist();
                        MLog.info("=========== Inside existBookmarkHandler  End ==========");
                        break;
                    case 7:
                        MLog.info("=========== Inside addBookmarkHandler Start ==========");
                        if (getProgressDialog(TalbevelTopicContentActivity.this) != null) {
                            getProgressDialog(TalbevelTopicContentActivity.this).dismiss();
                        }
                        addedBookmarkUpdateDB();
                        break;
                    case 8:
                        openAssignmentDetails();
                        break;
                    case 9:
                        //Chat
                        if (getChatRoomDbList(TalbevelTopicContentActivity.this) != null && !getChatRoomDbList(TalbevelTopicContentActivity.this).isEmpty()) {
                            // getChatTime must be a numeric string; null or text throws
                            // NumberFormatException. It is compared against getCurrentUnixTime, so
                            // both must use the same unit.
                            long chatTime = Long.parseLong(((ChatRoomDto) getChatRoomDbList(TalbevelTopicContentActivity.this).get(0)).getChatTime());
                            // Formatted before the check because the not-yet-started message needs
                            // it.
                            String serverTime = ApplicationUtil.getDateFromTime(chatTime);
                            // A room whose start time has passed opens at once. Otherwise the user
                            // is shown the start time and can still open the room with OK.
                            if (chatTime < ApplicationUtil.getCurrentUnixTime()) {
                                callStopTimer(TalbevelTopicContentActivity.this);
                                Bundle bundle1 = new Bundle();
                                bundle1.putString("courserIdString", ((ChatRoomDto) getChatRoomDbList(TalbevelTopicContentActivity.this).get(0)).getCourseId());
                                bundle1.putString("courseName", ((ChatRoomDto) getChatRoomDbList(TalbevelTopicContentActivity.this).get(0)).getCourseName());
                                bundle1.putString("chatId", ((ChatRoomDto) getChatRoomDbList(TalbevelTopicContentActivity.this).get(0)).getChatRoomId());
                                bundle1.putString("chatRoomname", ((ChatRoomDto) getChatRoomDbList(TalbevelTopicContentActivity.this).get(0)).getChatName());
                                bundle1.putString("screenUIFor", "userChat");
                                bundle1.putString("msgtime", "");
                                bundle1.putBoolean("adminActiveFlag", false);

                                bundle1.putString("chatRoomReadStatus", "read");
                                ApplicationUtil.openClass(TalbevelChatFragment.newInstance(TalbevelChatFragment.class.getName(), bundle1), (AppCompatActivity) getActivity());
                            } else {
                                // Module label for chat rooms; null when the map has no "chatroom"
                                // entry.
                                String unitLbl = ModuleLabelSingleton.getModuleLabelHashMap().get("chatroom");
                                String message = ApplicationUtil.getStringFormat(getActivityContext(TalbevelTopicContentActivity.this), R.string.chat_start_on_dynamic, new String[]{HashUtil.concat("", serverTime), unitLbl});
                                AlertDialog.Builder alertDiloag = new AlertDialog.Builder(getActivity()).setTitle("");
                                alertDiloag.setMessage(message);

                                alertDiloag.setNegativeButton(android.R.string.cancel, null)
                                        .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                                            @Override
                                            public void onClick(DialogInterface dialog1, int which) {
                                                // The list is read again when OK is tapped, not when
                                                // the dialog was built, so whichever room is first
                                                // at that moment is opened. A list emptied in the
                                                // meantime throws here.
                                                Bundle chatBundle = new Bundle();
                                                chatBundle.putString("courserIdString", ((ChatRoomDto) getChatRoomDbList(TalbevelTopicContentActivity.this).get(0)).getCourseId());
                                                chatBundle.putString("courseName", ((ChatRoomDto) getChatRoomDbList(TalbevelTopicContentActivity.this).get(0)).getCourseName());
                                                chatBundle.putString("chatId", ((ChatRoomDto) getChatRoomDbList(TalbevelTopicContentActivity.this).get(0)).getChatRoomId());
                                                chatBundle.putString("chatRoomname", ((ChatRoomDto) getChatRoomDbList(TalbevelTopicContentActivity.this).get(0)).getChatName());
                                                chatBundle.putString("screenUIFor", "userChat");
                                                chatBundle.putString("msgtime", "");
                                                chatBundle.putBoolean("adminActiveFlag", false);
                                                chatBundle.putString("chatRoomReadStatus", "read");
                                                // The request code goes in as a string where the
                                                // other openClass calls pass a class name.
                                                ApplicationUtil.openClass(TalbevelDiscussionsWindowActivity.newInstance("" + getRequestCode(TalbevelTopicContentActivity.this), chatBundle), (AppCompatActivity) getActivity());
                                            }
                                        }).create().show();
                            }
                        }
                        break;
                    case 11:
                        if (getListActivityQuiz(TalbevelTopicContentActivity.this) != null && !getListActivityQuiz(TalbevelTopicContentActivity.this).isEmpty()) {
                            // Opens only the first quiz; an empty or missing list shows the
                            // not-available alert.
                            openQuizDetailSingleItem(0);
                        } else {
                            ApplicationUtil.showAlertPopUpRestrict(getActivityContext(TalbevelTopicContentActivity.this), getResources().getString(R.string.message_Quiz_not_available));
                        }
                        break;
                    case 12:
                        MLog.info("=========== Inside errorHandler Start ==========");
                        if (getProgressDialog(TalbevelTopicContentActivity.this) != null) {
                            getProgressDialog(TalbevelTopicContentActivity.this).dismiss();
                        }
                        MLog.info("=========== Inside errorHandler End ==========");
                        break;
                    case 13:
                        if (getProgressDialog(TalbevelTopicContentActivity.this) != null) {
                            getProgressDialog(TalbevelTopicContentActivity.this).dismiss();
                        }
                        MLog.info("=========== Inside progressTopicHandler Start ==========");
                        renderTopicSummary();
                        MLog.info("=========== Inside progressTopicHandler End ==========");
                        break;
                    case 14:
                        MLog.info("=========== Inside progressTopicImageHandler  Start ==========");
                        if (getProgressDialog(TalbevelTopicContentActivity.this) != null) {
                            getProgressDialog(TalbevelTopicContentActivity.this).dismiss();
                        }
                        refreshImagesInTopicSummary();
                        MLog.info("=========== Inside progressTopicImageHandler  End ==========");
                        break;
                    case 15:
                        MLog.info("=========== Inside topicContentHeaderHandler  Start ==========");
                        if (getProgressDialog(TalbevelTopicContentActivity.this) != null) {
                            getProgressDialog(TalbevelTopicContentActivity.this).dismiss();
                        }
                        // The file dialog opens only when a topic id is present and the activity
                        // type is one of the four attachment or page added/updated types.
                        if (getTopicId(TalbevelTopicContentActivity.this) != null && !getTopicId(TalbevelTopicContentActivity.this).equalsIgnoreCase("") && (getActivityType(TalbevelTopicContentActivity.this) != null && (getActivityType(TalbevelTopicContentActivity.this).equalsIgnoreCase("AttachmentAddedActivity") || getActivityType(TalbevelTopicContentActivity.this).equalsIgnoreCase("AttachmentUpdatedActivity") || getActivityType(TalbevelTopicContentActivity.this).equalsIgnoreCase("PageAddedActivity") || getActivityType(TalbevelTopicContentActivity.this).equalsIgnoreCase("PageUpdatedActivity")))) {
                            showFileDialog(TalbevelTopicContentActivity.this, null, null);
                            // Both the stored activity type and the bundle's activityType are
                            // cleared right after the dialog is shown.
                            resetActivityType(TalbevelTopicContentActivity.this);
                            getBundle2(TalbevelTopicContentActivity.this).putString("activityType", "");
                        }
                        MLog.info("=========== Inside topicContentHeaderHandler  End ==========");
                        break;
                    case 16:
                        if (getProgressDialog(TalbevelTopicContentActivity.this) != null) {
                            getProgressDialog(TalbevelTopicContentActivity.this).dismiss();
                        }
                        if (getTopicLoadingDialog(TalbevelTopicContentActivity.this) != null) {
                            // Header text and scrolling to a block run only while the topic
                            // loading dialog is still showing. A repeat of this message after the
                            // dialog has closed skips them.
                            if (getTopicLoadingDialog(TalbevelTopicContentActivity.this).isShowing()) {
                                getTopicLoadingDialog(TalbevelTopicContentActivity.this).dismiss();
                                getTopHeaderText(TalbevelTopicContentActivity.this).setText(getTopicName(TalbevelTopicContentActivity.this));
                                // Any value under scrollBlock requests the scroll, and blockName
                                // must name the target block.
                                if (getBundle2(TalbevelTopicContentActivity.this) != null && (getBundle2(TalbevelTopicContentActivity.this).containsKey("scrollBlock") == true)) {
                                    scrollToBlock(getBundle2(TalbevelTopicContentActivity.this).getString("blockName"));
                                }
                            }
                        }
                        Log.d("topic content", "load topic content topicSummary handler is called ->  " + getTopicSummury(TalbevelTopicContentActivity.this));
                        MLog.info("=========== Inside blankTopicContentHandler  Start ==========");
                        // "BlockRefrerence" is matched exactly as spelled here. For block
                        // references the insert layout is shown but disabled; otherwise it is
                        // enabled and the attachment list is built.
                        if (getBlockRefrerance(TalbevelTopicContentActivity.this) != null && getBlockRefrerance(TalbevelTopicContentActivity.this).equalsIgnoreCase("BlockRefrerence")) {
                            getInsertLayout(TalbevelTopicContentActivity.this).setVisibility(View.VISIBLE);
                            ApplicationUtil.disableView(getInsertLayout(TalbevelTopicContentActivity.this));
                            getInsertLayout(TalbevelTopicContentActivity.this).setEnabled(false);
                        } else {
                            ApplicationUtil.enableView(getInsertLayout(TalbevelTopicContentActivity.this));
                            getInsertLayout(TalbevelTopicContentActivity.this).setEnabled(true);
                            createAttachmentListView(getView2(TalbevelTopicContentActivity.this));
                        }
                        MLog.info("=========== Inside blankTopicContentHandler  End ==========");
                        break;
                    case 18:
                        MLog.info("topic content load topic summary");
                        /*check sync flag*/
                        Bundle data = msg.getData();
                        // getInt returns 0 when block_blank is absent, so such messages always
                        // load the summary directly.
                        int blockBlank = data.getInt("block_blank");
                        if (blockBlank == 1) {
                            // With a blank block, loading waits while any sync runs: course sync,
                            // general sync, or file and image sync together. File sync or image
                            // sync alone does not hold it back.
                            if (ApplicationConstantBase.COURSE_SYNC_FLAG || ((ApplicationConstantBase.FILE_SYNC_FLAG) && (ApplicationConstantBase.IMAGE_SYNC_FLAG)) || (ApplicationConstantBase.SYNC_FLAG)) {
                                showDialog(getActivity(), ApplicationUtil.getApplicatioContext().getResources().getString(R.string.please_wait), false, false);
                            } else {
                                loadTopicSummary();
                            }
                        } else {
                            loadTopicSummary();
                        }
                        break;
                    case 19:
                        if (getProgressDialog(TalbevelTopicContentActivity.this) != null) {
                            getProgressDialog(TalbevelTopicContentActivity.this).dismiss();
                        }
                        MLog.info("=========== Inside bookmarkBlockHandler  Start ==========");
                        Bundle bookmarkBlockbundle = msg.getData();
                        final String BtnType = bookmarkBlockbundle.getString("Type");
                        final String btnId = bookmarkBlockbundle.getString("Id");
                        // Type "1" marks the bookmark and any other value unmarks it. Type must be
                        // present, since a null Type throws here.
                        if (BtnType.equalsIgnoreCase("1")) {
                            // runOnUiThread runs the block at once when already on the UI thread
                            // and posts it otherwise.
                            getActivity().runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    MLog.info("=========== Inside markBookMark  Start ==========");
                                    AppUtils.markBookmark(getWebView(TalbevelTopicContentActivity.this), btnId, getActivityContext(TalbevelTopicContentActivity.this));
                                    Toast.makeText(getActivityContext(TalbevelTopicContentActivity.this), ApplicationUtil.getApplicatioContext().getResources().getString(R.string.book_mark_message), Toast.LENGTH_SHORT).show();
                                    MLog.info("=========== Inside markBookMark  End ==========");
                                }
                            });

                        } else {
                            getActivity().runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    MLog.info("=========== Inside unMarkBookMark  Start ==========");
                                    AppUtils.unmarkBookmark(getWebView(TalbevelTopicContentActivity.this), btnId, getActivityContext(TalbevelTopicContentActivity.this));
                                    Toast.makeText(getActivityContext(TalbevelTopicContentActivity.this), ApplicationUtil.getApplicatioContext().getResources().getString(R.string.unmark_book_mark_message), Toast.LENGTH_SHORT).show();
                                    MLog.info("=========== Inside unMarkBookMark  End ==========");
                                }
                            });
                        }
                        MLog.info("=========== Inside bookmarkBlockHandler  End ==========");
                        break;
                    case 20:
                        getTopHeaderText(TalbevelTopicContentActivity.this).setText(getTopicName(TalbevelTopicContentActivity.this));
                        break;
                    case 21:
                        MLog.info("=========== Inside ttsDoneHanlder Start ==========");
                        isTopicLocked();
                        break;
                    case 22:
                        MLog.info("topic content handler for format == " + getTopicFormatType(TalbevelTopicContentActivity.this));
                        initBlockInWebData();
                        break;
                    case 23:
                        if (getTopicNotesOnBlockDetailsList(TalbevelTopicContentActivity.this) != null && !getTopicNotesOnBlockDetailsList(TalbevelTopicContentActivity.this).isEmpty()) {
                            for (int i = 0; i < getTopicNotesOnBlockDetailsList(TalbevelTopicContentActivity.this).size(); i++) {
                                String notesBlock = (String) ((ArrayList) getTopicNotesOnBlockDetailsList(TalbevelTopicContentActivity.this).get(i)).get(0);
                                // Each row holds the block id at 0 and the note count as a numeric
                                // string at 1. A row ["b7","3"] sends
                                // updateNotesBadgeCounterUpdate('b7','3'). A non-numeric count
                                // throws.
                                int counter = Integer.parseInt((String) ((ArrayList) getTopicNotesOnBlockDetailsList(TalbevelTopicContentActivity.this).get(i)).get(1));
                                // Requires the web view to exist when this message arrives.
                                getWebView(TalbevelTopicContentActivity.this).loadUrl("javascript:updateNotesBadgeCounterUpdate('" + notesBlock + "','" + counter + "')");
                            }
                        }
                        break;
                    case 24:
                        Bundle bundle1240 = msg.getData();
                        // CASE selects the outcome. 1 shows the text under "Data", 2 opens the
                        // survey attempt with this whole bundle as its arguments, 3 and 4 show
                        // dialogs, and 5 reports the survey as unavailable. A missing CASE reads 0
                        // and does nothing.
                        if (bundle1240.getInt("CASE") == 1) {
                            ApplicationUtil.showAlertPopUpRestrict(getActivityContext(TalbevelTopicContentActivity.this), bundle1240.getString("Data"));
                        } else if (bundle1240.getInt("CASE") == 2) {
                            ApplicationUtil.openClass(TalbevelSurveyAttemptActivity.newInstance(TalbevelSurveyAttemptActivity.class.getName(), bundle1240), (AppCompatActivity) getActivity());
                        } else if (bundle1240.getInt("CASE") == 3) {
                            displayAlertDialog();
                        } else if (bundle1240.getInt("CASE") == 4) {
                            displayEndDateAlert();
                        } else if (bundle1240.getInt("CASE") == 5) {
                            ApplicationUtil.showAlertPopUpRestrict(getActivityContext(TalbevelTopicContentActivity.this), getResources().getString(R.string.message_survey_is_not_available));
                        }
                        break;
                    case 25:
                        Bundle bundle125 = msg.getData();
                        // CASE 1 shows the no-grade message, 2 opens the submit-assignment detail
                        // and 3 or 4 open the grade list, each with this bundle as arguments. A
                        // missing CASE reads 0 and does nothing.
                        if (bundle125.getInt("CASE") == 1) {
                            ApplicationUtil.showAlertPopUpRestrict(getActivityContext(TalbevelTopicContentActivity.this), getResources().getString(R.string.assessment_no_grade_message));
                        } else if (bundle125.getInt("CASE") == 2) {
                            ApplicationUtil.openTeacherStudentFragmentNotAdded(getActivityContext(TalbevelTopicContentActivity.this),"TalbevelSubmitAssignmentDetailActivity","TalbevelTopicContentActivity",bundle125);
                        } else if (bundle125.getInt("CASE") == 3) {
                            ApplicationUtil.openTeacherStudentFragmentNotAdded(getActivityContext(TalbevelTopicContentActivity.this),"TalbevelAssignmentDetailGradeList","TalbevelTopicContentActivity",bundle125);
                        } else if (bundle125.getInt("CASE") == 4) {
                            ApplicationUtil.openTeacherStudentFragmentNotAdded(getActivityContext(TalbevelTopicContentActivity.this),"TalbevelAssignmentDetailGradeList","TalbevelTopicContentActivity",bundle125);
                        }
                        break;

                    case 26:
                        if (getProgressDialog(TalbevelTopicContentActivity.this) != null) {
                            getProgressDialog(TalbevelTopicContentActivity.this).dismiss();
                        }
                        // Codes 26 and 27 confirm unmark and mark after the progress dialog is
                        // dismissed.
                        String unbookmarked = getString(R.string.unmark_book_mark_message);
                        Toast.makeText(getActivity(), unbookmarked, Toast.LENGTH_SHORT).show();
                        break;
                    case 27:
                        if (getProgressDialog(TalbevelTopicContentActivity.this) != null) {
                            getProgressDialog(TalbevelTopicContentActivity.this).dismiss();
                        }
                        String bookmarked = getString(R.string.book_mark_message);
                        Toast.makeText(getActivityContext(TalbevelTopicContentActivity.this), bookmarked, Toast.LENGTH_SHORT).show();
                        break;
                }
                return false;
            }
        });

        // Handles bookmark messages exactly as case 19 of singleHandler does, reading Type and Id
        // from the message data.
        bookmarkBlockHandler = new Handler(new Handler.Callback() {
            @Override
            public boolean handleMessage(Message msg) {
                if (getProgressDialog(TalbevelTopicContentActivity.this) != null) {
                    getProgressDialog(TalbevelTopicContentActivity.this).dismiss();
                }
                MLog.info("=========== Inside bookmarkBlockHandler  Start ==========");
                Bundle bookmarkBlockbundle = msg.getData();
                final String BtnType = bookmarkBlockbundle.getString("Type");
                final String btnId = bookmarkBlockbundle.getString("Id");
                // Same rule as case 19: "1" marks, anything else unmarks, and a null Type throws.
                if (BtnType.equalsIgnoreCase("1")) {
                    getActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            MLog.info("=========== Inside markBookMark  Start ==========");
                            AppUtils.markBookmark(getWebView(TalbevelTopicContentActivity.this), btnId, getActivityContext(TalbevelTopicContentActivity.this));
                            Toast.makeText(getActivityContext(TalbevelTopicContentActivity.this), ApplicationUtil.getApplicatioContext().getResources().getString(R.string.book_mark_message), Toast.LENGTH_SHORT).show();
                            MLog.info("=========== Inside markBookMark  End ==========");
                        }
                    });

                } else {
                    getActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            MLog.info("=========== Inside unMarkBookMark  Start ==========");
                            AppUtils.unmarkBookmark(getWebView(TalbevelTopicContentActivity.this), btnId, getActivityContext(TalbevelTopicContentActivity.this));
                            Toast.makeText(getActivityContext(TalbevelTopicContentActivity.this), ApplicationUtil.getApplicatioContext().getResources().getString(R.string.unmark_book_mark_message), Toast.LENGTH_SHORT).show();
                            MLog.info("=========== Inside unMarkBookMark  End ==========");
                        }
                    });
                }
                MLog.info("=========== Inside bookmarkBlockHandler  End ==========");
                return false;
            }
        });
    }


    /**
     * The text zoom percentage is a dimension resource read in pixels, so it grows with screen
     * density. For example, 46dp at density 2.0 gives a zoom of 92. A value other than the four
     * known names changes nothing. A null value throws.
     */
    private void changeContentTextSize(String text_size){
        new FontScaleManager(context).getCurrentStyle().getTitle();
        FontScaleManager fontScaleManager = new FontScaleManager(context);

            // "extralarge" sets only the zoom and leaves the FontScaleManager style as it was.
            if(text_size.equals("extralarge")){

                mWebView.getSettings().setTextZoom( (int)ApplicationUtil.getApplicatioContext().getResources().getDimension(R.dimen.dimen_46dp));
            }else if(text_size.equals("large")){
                // FontStyle is picked by index, so this depends on the order of the enum's
                // declarations.
                fontScaleManager.setFontStyle(FontStyle.values()[2]);

                mWebView.getSettings().setTextZoom((int)ApplicationUtil.getApplicatioContext().getResources().getDimension(R.dimen.dimen_46dp));
            }else if(text_size.equals("medium")){
                fontScaleManager.setFontStyle(FontStyle.values()[1]);
                mWebView.getSettings().setTextZoom( (int)ApplicationUtil.getApplicatioContext().getResources().getDimension(R.dimen.dimen_42dp));
            }else if(text_size.equals("small")){
                fontScaleManager.setFontStyle(FontStyle.values()[0]);
                mWebView.getSettings().setTextZoom((int)ApplicationUtil.getApplicatioContext().getResources().getDimension(R.dimen.dimen_36dp));
            }

    }

    /**
     * Reads the configuration from this activity's resources but applies it to the application
     * context's resources. Text in sp is then scaled by the new factor.
     */
    private void changeFontSize(float factor)
    {
        Configuration configuration = getResources().getConfiguration();
        configuration.fontScale = factor; //0.85 small size, 1 normal size, 1,15 bigger etc
        DisplayMetrics metrics = getResources().getDisplayMetrics();
        WindowManager wm = (WindowManager)context.getSystemService(Context.WINDOW_SERVICE);
        wm.getDefaultDisplay().getMetrics(metrics);
        // Keeps sp sizes in step with the new font scale. For example, density 2.0 × factor 1.15
        // gives a scaledDensity of 2.3.
        metrics.scaledDensity = configuration.fontScale * metrics.density;
        ApplicationUtil.getApplicatioContext().getResources().updateConfiguration(configuration, metrics);
    }




    /**
     * Runs on the calling thread. If the lookup throws, the previous value of addBookMarkFlag is
     * returned.
     */
    private boolean checkBookmark()
    {
        MLog.info("=========== Inside checkBookmark Thread Start  ==========");
        BookmarksEntity bookmarksEntity = new BookmarksEntity(topicId, courseIdString);

        try
        {
            addBookMarkFlag = bookmarksEntity.checkBookmark();
        }
        catch(Exception e)
        {
            ApplicationUtil.loggerInfo(e);
        }
        MLog.info("=========== Inside checkBookmark Thread end  ==========");

        return addBookMarkFlag;
    }



    /**
     * If the lookup throws, the previous value of addBookMarkFlagBlock is returned.
     */
    private boolean checkBookmarkBlock(String blockId)
    {
        MLog.info("=========== Inside checkBookmarkBlock  Start  ==========");
        BookmarksEntity bookmarksEntity = new BookmarksEntity(topicId, courseIdString, blockId);
        try {
            addBookMarkFlagBlock = bookmarksEntity.checkBookmarkBlock();
        } catch (Exception e) {
            e.printStackTrace();
            ApplicationUtil.loggerInfo(e);
        }
        MLog.info("=========== Inside checkBookmarkBlock  End  ==========");

        return addBookMarkFlagBlock;
    }

    /**
     * The result is PowerManager.isScreenOn(), so it is true while the screen is on.
     */
    private boolean checkScreenLocked() {
        PowerManager powerManager = (PowerManager) getActivity().getSystemService(
                getActivity().POWER_SERVICE);

        return powerManager.isScreenOn();
    }


    /**
     * When any accessibility service is enabled, asks the page's openAllBlocks script to expand
     * every block. This only has an effect once the page is loaded.
     */
    private void checkifAccessiblityIsOn()
    {
        AccessibilityManager am = (AccessibilityManager)context.getSystemService(context.ACCESSIBILITY_SERVICE);

        if(am.isEnabled())
        {
            if(mWebView!=null)
            {
                mWebView.loadUrl("javascript:openAllBlocks('true')");
            }
        }

    }

    /**
     * Runs on a background thread and fills in content_id from server_id for every content row
     * whose content_id is the text "null". sync_table is updated before content for each row.
     */
    private void contentIDUpdate()
    {
        Thread getContentIdUpdateThread = new Thread(new Runnable()
        {
            @Override
            public void run()
            {
                try
                {
                    ArrayList<ArrayList<String>> listDBElement=ApplicationUtil.getInstance().selectListFromQuery("select server_id,content_id from content", getContext(TalbevelTopicContentActivity.this));

                    if(listDBElement!=null && listDBElement.size()>0)
                    {
                        for(int i=0;i<listDBElement.size();i++)
                        {
                            // Column 1 is content_id and column 0 is server_id, following the
                            // order of the select above.
                            if(listDBElement.get(i).get(1).equals("null"))
                            {
                                ContentValues values=new ContentValues();
                                values.put("content_id", listDBElement.get(i).get(0));
                                ApplicationUtil.getInstance().updateDataInDB("sync_table", values, getContext(TalbevelTopicContentActivity.this), "server_id="+listDBElement.get(i).get(0),null);
                                ApplicationUtil.getInstance().updateDataInDB("content", values, getContext(TalbevelTopicContentActivity.this), "server_id="+listDBElement.get(i).get(0),null);
                            }
                        }

                    }
                }
                catch(Exception e)
                {
                    e.printStackTrace();
                    ApplicationUtil.loggerInfo(e);
                }
            }

        });
        getContentIdUpdateThread.start();
    }


    /**
     * Counts occurrences that may overlap, because each search resumes one character after the
     * previous match's start. For example, ("aa", "aaaa") gives 3, not 2. An empty subStr matches
     * at every index, so it returns str.length() + 1. A null str throws.
     */
    public static int countSubString(String subStr, String str)
    {
        int count = 0;
        int[] point = {0};
        while (true)
            if ((point[0] = str.indexOf(subStr, point[0])) != -1)
            {
                count++;
                point[0] += 1;
            }
            else
            {
                break;
            }
        return count;
    }

    /**
     * Builds one "<name>poiuyt19^<count>," entry for each kind of item found in blockData. Entries
     * always come in this fixed order: chat, forum, askQuestion, resource, quiz, questionnaire,
     * assign, notes, bookmark, liveclass, scorm. For example, "forum,chat,forum" gives
     * "chatpoiuyt19^1,forumpoiuyt19^2,". Input with none of the names gives "". Matching is by
     * substring, so a name inside a longer word is counted too.
     */
    private String createBlockDataString(String blockData)
    {

        int chatCount = 0;
        int forumCount = 0;
        int askQuestionCount = 0;
        int resourceCount = 0;
        int quizCount = 0;
        int questionnaireCount = 0;
        int assignCount = 0;
        int notesCount = 0;
        int bookmarkCount = 0;

        int liveClassCount = 0;
        int scormCount = 0;
        String blockList = "";

        if(blockData.contains("chat"))
        {
            chatCount = countSubString("chat", blockData);
            blockList = blockList+"chat"+"poiuyt"+"19"+"^" +chatCount+ ",";
        }

        if(blockData.contains("forum"))
        {
            forumCount = countSubString("forum", blockData);
            blockList = blockList+"forum"+"poiuyt"+"19"+"^" +forumCount+ ",";
        }
        if(blockData.contains("askQuestion"))
        {
            askQuestionCount = countSubString("askQuestion", blockData);
            blockList = blockList+"askQuestion"+"poiuyt"+"19"+"^" +askQuestionCount+ ",";

        }

        // resource, page and url all go into one "resource" entry. For example, two "page" and one
        // "url" give resource^3.
        if( blockData.contains("resource") || blockData.contains("page")||blockData.contains("url"))
        {

            if(blockData.contains("resource"))
            {
                resourceCount = countSubString("resource", blockData);
            }
            if(blockData.contains("page"))
            {
                resourceCount =resourceCount+ countSubString("page", blockData);
            }
            if(blockData.contains("url"))
            {
                resourceCount =resourceCount+ countSubString("url", blockData);
            }
            blockList = blockList+"resource"+"poiuyt"+"19"+"^" +resourceCount+ ",";


        }
        if(blockData.contains("quiz"))
        {
            quizCount = countSubString("quiz", blockData);
            blockList = blockList+"quiz"+"poiuyt"+"19"+"^" +quizCount+ ",";

        }
        if(blockData.contains("questionnaire"))
        {
            questionnaireCount = countSubString("questionnaire", blockData);
            blockList = blockList+"questionnaire"+"poiuyt"+"19"+"^" +questionnaireCount+ ",";

        }
        // Any text containing "assignment" also contains "assign", so the first branch takes it
        // and counts it as an "assign" occurrence.
        if(blockData.contains("assign") || blockData.contains("assignment"))
        {

            if(blockData.contains("assign"))
            {
                assignCount = countSubString("assign", blockData);
            }
            else if(blockData.contains("assignment"))
            {
                assignCount = countSubString("assignment", blockData);
            }

            blockList = blockList+"assign"+"poiuyt"+"19"+"^" +assignCount+ ",";
        }
        if(blockData.contains("notes"))
        {
            notesCount = countSubString("notes", blockData);
            blockList = blockList+"notes"+"poiuyt"+"19"+"^" +notesCount+ ",";

        }
        if(blockData.contains("bookmark"))
        {
            bookmarkCount = countSubString("bookmark", blockData);
            blockList = blockList+"bookmark"+"poiuyt"+"19"+"^" +bookmarkCount+ ",";

        }
        if(blockData.contains("liveclass"))
        {
            liveClassCount = countSubString("liveclass", blockData);
            blockList = blockList+"liveclass"+"poiuyt"+"19"+"^" +liveClassCount+ ",";

        }
        if(blockData.contains("scorm"))
        {
            scormCount = countSubString("scorm", blockData);
            blockList = blockList+"scorm"+"poiuyt"+"19"+"^" +scormCount+ ",";

        }
        return blockList;
    }

    public static void setTtobj(TalbevelTopicContentActivity topicContentActivity,
                                TextToSpeech ttobj) {
        topicContentActivity.ttobj = ttobj;
    }

    /**
     * Stops any running speech first, so it does not keep playing behind the dialog. With a block
     * id, exactly one attachment opens directly, and any other count opens the list. Without a
     * block id, listDBElement must already be loaded. An empty list shows a toast instead.
     */
    private void displayFileDialog(String blockID,String from)
    {
        MLog.info("=========== Inside displayFileDialog  Start   ==========");
        if(TTS_START_FLAG == true&&mTts!=null){
            mTts.stop();
            TTS_START_FLAG = false;
        }
        my_attachmentDialog = new CustomDialogImpl(){

            public void closeDialog()
            {
                super.closeDialog();
            };

        };
        if(blockID!= null)
        {
            TopicEntity topicEntity = new TopicEntity(topicId);
            try
            {
                listDBAttachmentBlock = topicEntity.loadTopicAttachmentsForBlock(blockID);
            }
            catch (Exception e) {
                e.printStackTrace();
            }

            if(listDBAttachmentBlock.size()==1)
            {
                openAttachmentIfSingle();
            }
            else
            {
                openListOfAttachment(blockID);
            }

        }
        else
        {

            if(listDBElement.size()>0)
            {
                openListOfAttachment(null);
            }
            else
            {
                Toast.makeText(getActivity(), R.string.no_attachment, Toast.LENGTH_SHORT).show();
            }

        }
    }

    /**
     * The dialog cannot be cancelled, so the user must press OK. OK does nothing more than close
     * it.
     */
    private void displayOnlineQuizAlert()
    {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setMessage(ApplicationConstantBase.INTERNET_CONNECTION_STRING)
                .setCancelable(false)
                .setPositiveButton(R.string.ok,new DialogInterface.OnClickListener() {

                    public void onClick(DialogInterface dialog,int id) {
                    }
                });
        AlertDialog alert = builder.create();
        alert.show();
    }

    /**
     * Mirrors displayFileDialog for SCORM. A single attachment still opens through
     * openAttachmentIfSingle. Without a block id, scormListDBElement must already be loaded.
     */
    private void displayScormFileDialog(String blockID,String from)
    {
        MLog.info("=========== Inside displayFileDialog  Start   ==========");
        if(TTS_START_FLAG == true&&mTts!=null){
            mTts.stop();
            TTS_START_FLAG = false;
        }
        my_attachmentDialog = new CustomDialogImpl(){

            public void closeDialog()
            {
                super.closeDialog();
            };

        };
        if(blockID!= null)
        {
            TopicEntity topicEntity = new TopicEntity(topicId);
            try
            {
                listDBAttachmentBlock = topicEntity.loadTopicAttachmentsForBlock(blockID);
            }
            catch (Exception e) {
                e.printStackTrace();
            }

            if(listDBAttachmentBlock.size()==1)
            {
                openAttachmentIfSingle();
            }
            else
            {
                openListOfScorm(blockID);
            }

        }
        else
        {

            if(scormListDBElement.size()>0)
            {
                openListOfScorm(null);
            }
            else
            {
                Toast.makeText(getActivity(), R.string.no_scorm, Toast.LENGTH_SHORT).show();
            }

        }
    }

    /**
     * Works out the topic format on a background thread and then posts message 22. The message is
     * sent even if the lookup throws, so the handler is always notified.
     */
    private void fetchTopicFormatVal(){
        new Thread(){
            @Override
            public void run() {
                super.run();
                             try{
                                 MLog.info("topic content fetch topic format ");
                                 // The format lookup needs a course id. When none is set yet, it
                                 // is taken from the topic entity.
                                 if(getCourseIdString(TalbevelTopicContentActivity.this)==null)
                                {
                                    setCourseIdString(TalbevelTopicContentActivity.this, getTopicEntity(TalbevelTopicContentActivity.this).getCourseID());
                                }

                                 CoursesEntity coursesEntity = new CoursesEntity(getContext(TalbevelTopicContentActivity.this));
                                 setTopicFormatType(TalbevelTopicContentActivity.this,
                                         TalbevelTopicContentActivity.this.getTopicFormatValue(
                                                 coursesEntity.getCourseFormatType(getCourseIdString(TalbevelTopicContentActivity.this))));
                                 MLog.info("topic content fetch topic format === "+getTopicFormatType(TalbevelTopicContentActivity.this));
                             }catch(Exception ee){
                                 ApplicationUtil.loggerInfo(ee);
                                 ee.printStackTrace();
                             }
                singleHandler.sendEmptyMessage(22);
            }
        }.start();
    }

    /**
     * Loads the notes for each block of this topic off the UI thread, then always posts message
     * 23, whether or not the load failed.
     */
    private void fetchTopicNotesOnBlock(){
        new Thread(){
            @Override
            public void run() {
                super.run();
                try{
                    BlockEntity blockEntity = new BlockEntity(getTopicId(TalbevelTopicContentActivity.this));
                    setTopicNotesOnBlockDetailsList(TalbevelTopicContentActivity.this,
                            blockEntity.getBlocksNotesOnTopic(getTopicId(TalbevelTopicContentActivity.this)));
                }catch(Exception ee){
                    ApplicationUtil.loggerInfo(ee);
                    ee.printStackTrace();
                }
                singleHandler.sendEmptyMessage(23);
            }
        }.start();
    }

    /**
     * Static accessors that take the instance explicitly. Background threads and handlers use them
     * to reach this activity's fields.
     */
    public static Context getContext(TalbevelTopicContentActivity topicContentActivity) {
        return topicContentActivity.context;
    }

    public static boolean isRedirect(TalbevelTopicContentActivity topicContentActivity) {
        return topicContentActivity.redirect;
    }

    public static String getCourseIdString(TalbevelTopicContentActivity topicContentActivity) {
        return topicContentActivity.courseIdString;
    }

    public static Dialog getScormDialog(TalbevelTopicContentActivity topicContentActivity) {
        return topicContentActivity.scormDialog;
    }

    public static void setFast(TalbevelTopicContentActivity topicContentActivity, boolean isFast) {
        topicContentActivity.isFast = isFast;
    }

    public static String getDateStr(TalbevelTopicContentActivity topicContentActivity) {
        return topicContentActivity.dateStr;
    }

    public static void setLarge(TalbevelTopicContentActivity topicContentActivity, boolean isLarge) {
        topicContentActivity.isLarge = isLarge;
    }

    public static void setTtsFlag(TalbevelTopicContentActivity topicContentActivity, boolean ttsFlag) {
        topicContentActivity.ttsFlag = ttsFlag;
    }

    public static Dialog getDialog(TalbevelTopicContentActivity topicContentActivity) {
        return topicContentActivity.dialog;
    }

    public static void setMedium(TalbevelTopicContentActivity topicContentActivity, boolean isMedium) {
        topicContentActivity.isMedium = isMedium;
    }

    public static void setUserIdFrom(TalbevelTopicContentActivity topicContentActivity, String userIdFrom) {
        topicContentActivity.userIdFrom = userIdFrom;
    }

    public static void setMidium(TalbevelTopicContentActivity topicContentActivity, boolean isMidium) {
        topicContentActivity.isMidium = isMidium;
    }

    public static void setUserLanguageSelected(TalbevelTopicContentActivity topicContentActivity,
                                               String userLanguageSelected) {
        topicContentActivity.userLanguageSelected = userLanguageSelected;
    }

    public static long getElapsedMillis(
            TalbevelTopicContentActivity topicContentActivity) {
        return topicContentActivity.elapsedMillis;
    }

    public static String getSelectedBlockId(
            TalbevelTopicContentActivity topicContentActivity) {
        return topicContentActivity.selectdBlock_id;
    }

    public static String getSearchBlockId(
            TalbevelTopicContentActivity topicContentActivity) {
        return topicContentActivity.searchBlockId;
    }

    /**
     * Only ever sets the flag to true. Nothing here clears it.
     */
    public static void setHeightIncreased(
            TalbevelTopicContentActivity topicContentActivity) {
        topicContentActivity.isHeightIncreased = true;
    }

    public static ArrayList getScormListDBElement(
            TalbevelTopicContentActivity topicContentActivity) {
        return topicContentActivity.scormListDBElement;
    }

    public static String getCurrentClickedVoiceButton(
            TalbevelTopicContentActivity topicContentActivity) {
        return topicContentActivity.currentClickedVoiceButton;
    }

    public static void setForumDBList(
            TalbevelTopicContentActivity topicContentActivity,
            ArrayList list_db_forum) {
        topicContentActivity.forumDBList = list_db_forum;
    }

    public static void setTotalScrollValueHeight(
            TalbevelTopicContentActivity topicContentActivity, long totalValue) {
        topicContentActivity.totalScrollValueHeight = totalValue;
    }

    public static int getScreenSize(TalbevelTopicContentActivity topicContentActivity) {
        return topicContentActivity.screnSize;
    }

    public static void setTsringToSend(TalbevelTopicContentActivity topicContentActivity,String strToSend){
        topicContentActivity.tsringToSend = strToSend;
    }

    /**
     * Runs the database lookups on a new thread. A null type or a single space " " means a plain
     * topic. "attachment" and "page" look up the cmid from the bundle. "TopicUpdatedActivity" only
     * refreshes the topic name. Any other type leaves count at 0 and takes the not-available path.
     */
    private void getCourseIDBrdStrCourseNameThread(final String topicIDLong,final Context context,final String type)
    {
        Thread getcourseIDBrdStrThread=new Thread(new Runnable() {
            @Override
            public void run() {
                try{
                    int count = 0;
                    String idStr = null;
                    if(type==null||type.equals(" ")){
                        idStr = getTopicId(TalbevelTopicContentActivity.this);
                        count = ContentQueries.countTopicsForUser(context,idStr);
                    }else{
                        if(type.equals("attachment")){
                            idStr = getBundle2(TalbevelTopicContentActivity.this).getString("cmid");
                            count = ContentQueries.countContent(context,idStr,"attachment");
                        }else  if(type.equals("page")){
                            idStr = getBundle2(TalbevelTopicContentActivity.this).getString("cmid");
                            count = ContentQueries.countContent(context,idStr,"page");
                        }else if(type.equals("TopicUpdatedActivity")){
                            idStr = getTopicId(TalbevelTopicContentActivity.this);
                            count = ContentQueries.countTopicsForUser(context,idStr);
                        }
                    }

                    // On success, "attachment" and "page" replace the current topic id with the
                    // topic that owns that content.
                    if(count>0){
                        if(type==null||type.equals(" ")){
                            setTopicId(TalbevelTopicContentActivity.this, topicIDLong);
                        }else{
                            if(type.equals("attachment")){
                                TopicEntity topicEntity = new TopicEntity(idStr);
                                setTopicId(TalbevelTopicContentActivity.this, topicEntity.getTopicContentPageList("content"));

                            }else if(type.equals("page")){
                                TopicEntity topicEntity = new TopicEntity(idStr);
                                setTopicId(TalbevelTopicContentActivity.this, topicEntity.getTopicContentPageList("page_list"));
                            }else if(type.equals("TopicUpdatedActivity")){
                                TopicEntity topicEntity = new TopicEntity(getTopicId(TalbevelTopicContentActivity.this));
                                setTopicName(TalbevelTopicContentActivity.this, topicEntity.getTopicName(getTopicId(TalbevelTopicContentActivity.this)));
                            }

                        }
                    }else{

                    // Sends the type to the UI handler, which picks the wording of the
                    // not-available dialog.
                    Bundle bundle = new Bundle();
                    bundle.putString("type",type);
                    Message msg = new Message();
                    msg.setData(bundle);
                    getCheckAttachmentExistNegativeResultHandler(TalbevelTopicContentActivity.this).sendMessage(msg);

                    }

                    // This runs on both the found and the not-found paths. It uses whatever topic
                    // id is current at this point.
                    if(getTopicId(TalbevelTopicContentActivity.this)!=null){
                        TopicEntity topicEntity = new TopicEntity(getTopicId(TalbevelTopicContentActivity.this));
                        setCourseIdString(TalbevelTopicContentActivity.this, topicEntity.getCourseID());

                        if(getCourseIdString(TalbevelTopicContentActivity.this)!=null && !getCourseIdString(TalbevelTopicContentActivity.this).equals(" ")){
                            CourseEntity courEntity = new CourseEntity(getCourseIdString(TalbevelTopicContentActivity.this));
                            setBrdStrCourseName(TalbevelTopicContentActivity.this, courEntity.getBrdStrCourseName());
                        }
                    }
                }catch(Exception ee){
                        ApplicationUtil.loggerInfo(ee);
                }




            }
        });
        getcourseIDBrdStrThread.start();
        // The handler is created on the calling thread, so the dialogs show there. "attachment"
        // and "page" get the attachment text. Anything else, including a missing type, gets the
        // topic text. Returning false lets Handler.handleMessage run as well.
        checkAttachmentExistNegativeResultHandler = new Handler(new Handler.Callback() {
            @Override
            public boolean handleMessage(Message message) {
                if(message!=null){
                    Bundle resultData = new Bundle();
                    resultData = message.getData();
                    if(resultData!=null){
                        if(resultData.containsKey("type")&&resultData.get("type")!=null
                                &&(resultData.get("type").equals("attachment")||resultData.get("type").equals("page"))){
                            ContentQueries.showUnavailableDialog(context,"This Attachment is not Available.");
                        }else{
                            ContentQueries.showUnavailableDialog(context,"This Topic is not Available.");
                        }
                    }else if(resultData!=null&&resultData.get("type")==null){
                        ContentQueries.showUnavailableDialog(context,"This Topic is not Available.");
                        }
                    }

                return false;
            }
        });

    }

    /**
     * "topicblocks" and "collaborative" map to 2, and every other format maps to 0. A null
     * argument throws.
     */
    private int getTopicFormatValue(String topicFormatStr){
        if(topicFormatStr.equals("topicblocks")||topicFormatStr.equals("collaborative")){
            return 2;
        }
        return 0;
    }


    private void goToNoteActivity() {
        // The progress dialog cannot be cancelled. It stays up until the handler processes message
        // 4, or message 12 on failure.
        progressDialog = new TalbevelProgressDialog(context);
        progressDialog = progressDialog.show(getActivity(), "", getActivity().getResources().getString(R.string.loading));
        progressDialog.setCancelable(false);
        // The worker only posts message 4. The handler does the actual work on its own thread.
        Thread thread = new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    MLog.info("=========== Inside " + "goToNoteActivity " + "Start  ==========");
                    singleHandler.sendEmptyMessage(4);
                    MLog.info("=========== Inside " + "goToNoteActivity " + "End  ==========");
                } catch (Exception e) {
                    ApplicationUtil.loggerInfo(e);
                    singleHandler.sendEmptyMessage(12);
                }
            }
        });
        thread.start();
    }

    private void goToNoteActivityBlock(Context context, String blockIdString) {
        MLog.info("=========== Inside " + "goToNoteActivityBlock " + " Start  ==========");
        // Set before the notes fragment replaces this screen, and stopTimer runs first as well.
        flagIsDeviceInPauseByTop = true;
        Bundle bundle = new Bundle();
        bundle.putString("courseIdString", courseIdString);
        bundle.putString("topicId", topicId);
        bundle.putString("courseNameString", brdStrCourseName);
        bundle.putString("blockId", blockIdString);
        // The notes fragment reads these keys. "screenUIFor" picks the notes mode, and the
        // calls_from entry names this screen as the caller.
        bundle.putString("screenUIFor", "notes");
        bundle.putString(context.getResources().getString(R.string.calls_from), "TalbevelTopicContentActivity");
        stopTimer();
        Fragment fragment = TalbevelDiscussionsWindowActivity.newInstance(TalbevelDiscussionsWindowActivity.class.getName(), bundle);
        ApplicationUtil.openClass(fragment, (AppCompatActivity) context);
        MLog.info("=========== Inside " + "goToNoteActivityBlock " + " End  ==========");
    }

    // Static accessors like this let the anonymous workers and helper classes reach private state
    // through an explicit instance.
    public static int getSelectedFontValue(TalbevelTopicContentActivity mainActivity) {
        return mainActivity.selectedfontValue;
    }

    public static void setIsOne(TalbevelTopicContentActivity mainActivity, boolean flag) {
        mainActivity.isOne = flag;
    }

    public static void setUserRole(TalbevelTopicContentActivity mainActivity, String role) {
        mainActivity.userRole = role;
    }

    private void helpGuide() {
        ArrayList<View> added = new ArrayList<>();
        // Collects the views between fab and tvTitleTop in order for the "content_screen" showcase
        // help.
        UiHelper.addNestedView(view, R.id.fab, R.id.tvTitleTop, added);
        enableShowCaseHelp(added, "content_screen");
    }

    private boolean hideToolbar() {
        // Only a visible toolbar is hidden. A second call shows a toast instead and changes
        // nothing.
        if (toolbarvisble == true) {
            toolbar.setVisibility(View.GONE);
            // The app bar slides up by the toolbar's height, read right after GONE is set but
            // before the next layout pass.
            appbarlayout.animate().translationY(-toolbar.getHeight()).setInterpolator(new AccelerateInterpolator(2)).start();
            toolbarvisble = false;
        } else {
            Toast.makeText(getActivity(), "Already hidden ", Toast.LENGTH_SHORT).show();
        }
        // Returns the new visibility, so it is always false on return.
        return toolbarvisble;
    }

    public static long getFirstVisibleScrolled(TalbevelTopicContentActivity talbevelTopicContentActivity) {
        return talbevelTopicContentActivity.firstVisibleScrolled;
    }



    private boolean isMyServiceRunning(String serviceName) {
        ActivityManager manager = (ActivityManager) getActivity().getSystemService(Context.ACTIVITY_SERVICE);
        // Integer.MAX_VALUE asks for every running service. The match is on the exact class name.
        for (ActivityManager.RunningServiceInfo service : manager.getRunningServices(Integer.MAX_VALUE)) {
            if (serviceName.equals(service.service.getClassName())) {
                return true;
            }
        }
        return false;
    }

    public static String getSenderName(TalbevelTopicContentActivity talbevelTopicContentActivity) {
        return talbevelTopicContentActivity.senderName;
    }

    // This only ever sets the flag to true. Nothing here clears it.
    public static void setPageFinishedCalled(TalbevelTopicContentActivity courseContentActivity) {
        courseContentActivity.isPageFinishedCalled = true;
    }

    public static void addBookmarkForBlock(TalbevelTopicContentActivity talbevelTopicContentActivity, String blockContent, String blockIdString) {
        talbevelTopicContentActivity.addBookmarkBlock(blockContent, blockIdString);
    }



    public static boolean getFlagBlockComplete(TalbevelTopicContentActivity mainActivity) {
        return mainActivity.flagBlockComplete;
    }

    public static Handler getSetAdapterHandler(TalbevelTopicContentActivity talbevelTopicContentActivity) {
        return talbevelTopicContentActivity.setAdapterHandler;
    }

    public static void setIsSlow(TalbevelTopicContentActivity mainActivity, boolean flag) {
        mainActivity.isSlow = flag;
    }

    public static void addLanguageConfirmationFor(TalbevelTopicContentActivity courseContentActivity) {
        courseContentActivity.addLanguageConfirmation();
    }

    public static boolean getFlagBlockTTS(TalbevelTopicContentActivity mainActivity) {
        return mainActivity.flagBlockTTS;
    }

    public static boolean getShowDrawerNot(TalbevelTopicContentActivity mainActivity) {
        return mainActivity.showDrawerNot;
    }

    public static void setIsSmall(TalbevelTopicContentActivity mainActivity, boolean flag) {
        mainActivity.isSmall = flag;
    }

    public static void changeContentTextSizeFor(TalbevelTopicContentActivity courseContentActivity, String textSize) {
        courseContentActivity.changeContentTextSize(textSize);
    }

    public static ArrayList getForumCount(TalbevelTopicContentActivity talbevelTopicContentActivity) {
        return talbevelTopicContentActivity.forumCount;
    }

    public static SurveyListArrayDTO getSurveyListArrDTO(TalbevelTopicContentActivity talbevelTopicContentActivity) {
        return talbevelTopicContentActivity.surveyListArrDTO;
    }

    // Like setPageFinishedCalled, this only sets the flag to true.
    public static void setIsTTSSTopped(TalbevelTopicContentActivity mainActivity) {
        mainActivity.isTTSSTopped = true;
    }

    public static boolean isBookmarked(TalbevelTopicContentActivity courseContentActivity) {
        return courseContentActivity.checkBookmark();
    }

    @SuppressWarnings("unused")
    private void launchAndroidApp(String packageName, String launchActivityName, String schemeString) {
        MLog.info("=========== Inside launchAndroidApp " + "Start ==========");
        // schemeString serves as the package name both for the check and for the store lookup.
        if (ApplicationUtil.checkApplicationAvailable(schemeString, context)) {
            Intent launchIntent = getActivity().getPackageManager().getLaunchIntentForPackage(schemeString);
            // Request code 1789 identifies this launch in onActivityResult.
            startActivityForResult(launchIntent, 1789);
        } else {
            try {
                Intent intent = new Intent(android.content.Intent.ACTION_VIEW, Uri.parse("market://details?id=" + schemeString));
                startActivity(intent);
            } catch (android.content.ActivityNotFoundException anfe) {
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("http://play.google.com/store/apps/details?id=" + schemeString)));
            }
        }
        MLog.info("=========== Inside launchAndroidApp " + "End ==========");
    }

    private int listOfTeacher(String[] teacherNameArray) {
        MLog.info("=========== Inside " + "listOfTeacher " + " " + " " + "Start " + " " + " ==========");
        CustomDialogImpl inputDialog = new CustomDialogImpl() {

            @Override
            public void closeDialog() {
                super.closeDialog();

            }

        };

        dialog = inputDialog.init(context, R.layout.custom_dialog_list, R.id.title, new LazyAdapterAskTeacher(this), R.id.cancel);
        // Returning true consumes every key while the dialog is shown. Back dismisses it, and all
        // other keys are ignored.
        dialog.setOnKeyListener(new DialogInterface.OnKeyListener() {

            @Override
            public boolean onKey(DialogInterface arg0, int keyCode, KeyEvent event) {
                if (keyCode == KeyEvent.KEYCODE_BACK) {
                    getDialog(TalbevelTopicContentActivity.this).dismiss();
                }
                return true;
            }
        });
        MLog.info("=========== Inside " + "listOfTeacher " + " " + " " + "End " + " " + " ==========");
        // Always returns 0, whatever happens to the dialog.
        return 0;
    }

    private void loadFileList() {
        Thread thread = new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    // Forum and quiz counts are loaded off the UI thread. Results reach the UI
                    // only as handler messages: 1 for forums, 0 through setAdapterHandler for
                    // quizzes.
                    ForumEntity forumEntity = new ForumEntity(getCourseIdString(TalbevelTopicContentActivity.this), getContext(TalbevelTopicContentActivity.this));
                    setForumCount(TalbevelTopicContentActivity.this, forumEntity.getForumListCount());
                    Log.e("forumCount", "" + getForumCount(TalbevelTopicContentActivity.this).size());
                    singleHandler.sendEmptyMessage(1);
                } catch (Exception e) {
                    // A forum failure reports 12 but does not stop the quiz count below from being
                    // loaded.
                    singleHandler.sendEmptyMessage(12);
                    ApplicationUtil.loggerInfo(e);
                }
                // This sits outside both try blocks, so a failure in the QuizEntity constructor
                // ends the thread with no message sent.
                final QuizEntity quizEntity = new QuizEntity(getTopicId(TalbevelTopicContentActivity.this));

                try {
                    MLog.info("=========== Inside " + "QuizEntity " + " Start ==========");
                    setQuizCountArr(TalbevelTopicContentActivity.this, quizEntity.getQuizAssignmentCount());
                    setQuizCount(TalbevelTopicContentActivity.this, getQuizCountArr(TalbevelTopicContentActivity.this) + "");
                    MLog.info("=========== Inside " + "QuizEntity " + " End ==========");
                    // length() is never negative, so only the null check decides whether message 0
                    // goes out.
                    if (getQuizCount(TalbevelTopicContentActivity.this) != null && getQuizCount(TalbevelTopicContentActivity.this).length() >= 0) {
                        getSetAdapterHandler(TalbevelTopicContentActivity.this).sendEmptyMessage(0);
                    }
                } catch (Exception e) {
                    ApplicationUtil.loggerInfo(e);
                }
            }
        });
        thread.start();
    }

    private void loadTopicSummaryAndImages() {
        Thread thread = new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    MLog.info("=========== Inside " + "loadTopicSummaryAndImages " + "Thread Start ==========");
                    final TopicEntity topicEntityImageLoad = new TopicEntity(getTopicId(TalbevelTopicContentActivity.this));
                    String topicImageSdcardPath;
                    final ArrayList<String> courseTopicImagePathList = topicEntityImageLoad.getCourseTopicImagePath(getTopicId(TalbevelTopicContentActivity.this), getContext(TalbevelTopicContentActivity.this));
                    if (courseTopicImagePathList != null && !courseTopicImagePathList.isEmpty()) {
                        for (int imageCount = 0; imageCount < courseTopicImagePathList.size(); imageCount++) {
                            if (courseTopicImagePathList.get(imageCount) != null && !courseTopicImagePathList.get(imageCount).equals("")) {
                                String topicImagePth = "";
                                if (courseTopicImagePathList.get(imageCount).indexOf("sdcard") != -1) {
                                    // Paths containing "sdcard" anywhere keep everything after
                                    // their first 32 characters as the output path. A path of 40
                                    // characters yields its last 8. A path shorter than 32 throws,
                                    // which the outer catch turns into skipping all remaining
                                    // images.
                                    topicImagePth = courseTopicImagePathList.get(imageCount).substring(32, courseTopicImagePathList.get(imageCount).length());
                                    topicImageSdcardPath = courseTopicImagePathList.get(imageCount);
                                    Log.v("image des", "e> " + courseTopicImagePathList.get(imageCount) + " topicImagePth is---> " + topicImagePth
                                            + "topicImageSdcardPath is---> " + topicImageSdcardPath);
                                } else {
                                    // Other stored paths drop their first 15 characters for the
                                    // output path. The input is read from DBAdapter.storageRoot joined in
                                    // front of the stored path.
                                    topicImagePth = courseTopicImagePathList.get(imageCount).substring(15, courseTopicImagePathList.get(imageCount).length());
                                    topicImageSdcardPath = DBAdapter.storageRoot + courseTopicImagePathList.get(imageCount);
                                    Log.v("image descryption not", "encryption topic image path is-----> " + courseTopicImagePathList.get(imageCount) + " topicImagePth is---> " + topicImagePth
                                            + "topicImageSdcardPath is---> " + topicImageSdcardPath);
                                }
                                Log.d("image descryption", "encryption topic image path is-----> " + courseTopicImagePathList.get(imageCount) + " topicImagePth is---> " + topicImagePth
                                        + "topicImageSdcardPath is---> " + topicImageSdcardPath);
                                File inputFile = new File(topicImageSdcardPath);
                                File outputFile = new File(topicImagePth);
                                // On API 27 (O_MR1) and above, each image is decrypted straight
                                // into outputFile. A CryptoException here is only printed, so the
                                // loop goes on to the next image.
                                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O_MR1) {
                                    try {
                                        PlayerUtils.cryptFile(Cipher.DECRYPT_MODE, inputFile, outputFile);
                                    } catch (CryptoException ex) {
                                        System.out.println(ex.getMessage());
                                        ex.printStackTrace();
                                    }
                                } else {
                                    // Below API 27, the image is decrypted into the cache under
                                    // the file name, using a key derived from this string.
                                    String keyValue = "<AES_KEY>";
                                    final byte[] keyDecoded = AesKeys.deriveKey(keyValue.getBytes());
                                    String outputFileInternal = outputFile.getAbsolutePath();
                                    String keyId = outputFile.getName();
                                    // This cuts off the file name and its separator to get the
                                    // parent directory. For "/a/b/img.png": 12 - 7 - 1 = 4, giving
                                    // "/a/b".
                                    String topicContentDirectory = outputFileInternal.substring(0, outputFileInternal.length() - keyId.length() - 1);
                                    // The parent path is rebuilt under the app's files directory
                                    // and created before decryptToCache runs. The result of mkdirs
                                    // is not checked.
                                    File applicationSpecificStorageDirectory = new File(getActivity().getFilesDir().getAbsolutePath() + topicContentDirectory);
                                    if (!applicationSpecificStorageDirectory.exists()) {
                                        applicationSpecificStorageDirectory.mkdirs();
                                    }
                                    AesKeys.decryptToCache(inputFile, getContext(TalbevelTopicContentActivity.this), keyDecoded, keyId);
                                }
                            }
                        }
                    }

                    MLog.info("=========== Inside " + "loadTopicSummaryAndImages " + "Thread End ==========");
                } catch (Exception e) {
                    e.printStackTrace();
                    ApplicationUtil.loggerInfo(e);
                }

                // Message 14 is sent after the loop whether loading succeeded, failed partway, or
                // found no images.
                singleHandler.sendEmptyMessage(14);
            }
        });
        thread.start();
    }



    public static ArrayList getForumDBList(TalbevelTopicContentActivity talbevelTopicContentActivity) {
        return talbevelTopicContentActivity.forumDBList;
    }

    public static String[] getTeacherId(TalbevelTopicContentActivity talbevelTopicContentActivity) {
        return talbevelTopicContentActivity.teacherId;
    }

    public static void setIsThree(TalbevelTopicContentActivity mainActivity, boolean flag) {
        mainActivity.isThree = flag;
    }

    public static boolean isBlockBookmarked(TalbevelTopicContentActivity courseContentActivity, String blockId) {
        return courseContentActivity.checkBookmarkBlock(blockId);
    }

    public static boolean getFromNotesRefrenceFlag(TalbevelTopicContentActivity talbevelTopicContentActivity) {
        return talbevelTopicContentActivity.fromNotesRefrenceFlag;
    }

    public static ArrayList getTeacherList(TalbevelTopicContentActivity talbevelTopicContentActivity) {
        return talbevelTopicContentActivity.teacherList;
    }

    public static void setIsTwo(TalbevelTopicContentActivity mainActivity, boolean flag) {
        mainActivity.isTwo = flag;
    }

    public static void checkAccessibilityIfOn(TalbevelTopicContentActivity courseContentActivity) {
        courseContentActivity.checkifAccessiblityIsOn();
    }

    // The caller's bundle is nested under "parameters" and the name under "fragmentname". Readers
    // must unwrap both keys.
    public static TalbevelTopicContentActivity newInstance(String args, Bundle bundle) {
        TalbevelTopicContentActivity fragment = new TalbevelTopicContentActivity();
        Bundle bundle1 = new Bundle();
        bundle1.putString("fragmentname", args);
        bundle1.putBundle("parameters", bundle);
        fragment.setArguments(bundle1);
        return fragment;
    }

    public static CustomAnimatedButton getInsertLayout(TalbevelTopicContentActivity talbevelTopicContentActivity) {
        return talbevelTopicContentActivity.insertLayout;
    }

    public static String[] getTeacherNameArray(TalbevelTopicContentActivity talbevelTopicContentActivity) {
        return talbevelTopicContentActivity.teacherNameArray;
    }

    public static void setJsonAttachArray(TalbevelTopicContentActivity activity, JSONArray value) {
        activity.jsonAttachArray = value;
    }

    public static String createBlockDataStringFor(TalbevelTopicContentActivity courseContentActivity, String blockText) {
        return courseContentActivity.createBlockDataString(blockText);
    }

    private void initializeDraggablePanel(final Bundle bundle) {
        // Any earlier panel is detached and dropped before a new one is looked up, so only one
        // video panel is wired at a time.
        if (draggablePanel != null) {
            draggablePanel.setDraggableView(null);
            draggablePanel = null;
            System.gc();
        }
        draggablePanel = view.findViewById(R.id.draggable_panel);
        // The fragment manager must be set before setTopFragment so the panel can attach the
        // player fragment.
        draggablePanel.setFragmentManager(getActivity().getSupportFragmentManager());
        placeFragment = VideoPlayerFragment.newInstance("FROMded", bundle);
        draggablePanel.setTopFragment(placeFragment);
        ActivityContext.getSelectedFragmentName(80, showDrawerNot);
        draggablePanel.setDraggableToFragmentListner(new DraggableToFragmentListener() {
            @Override
            public void onMaximize() {
                if (placeFragment != null) {
                    placeFragment.onMaximizeDraggable();
                    // Maximising the panel switches the activity to fullscreen. Minimising, below,
                    // leaves fullscreen.
                    setFullscreen(getActivity());
                }
            }

            @Override
            public void onMinimize() {
                if (placeFragment != null) {
                    placeFragment.onMinimizeDraggable();
                    exitFullscreen(getActivity());
                }
            }

            // Left and right close do the same cleanup. The player fragment is removed only when
            // the draggable view reports closed, and after that the panel's views are cleared.
            public void onLeftClose() {
                if (placeFragment != null) {
                    placeFragment.onLeftClose();
                }

                if (draggablePanel != null && draggablePanel.getDraggableView() != null && draggablePanel.draggableView.isClosed()) {
                    FragmentManager fm = draggablePanel.getFragmentManager();
                    // The transaction is built on the panel's own fragment manager, the same one
                    // the player was attached through.
                    FragmentTransaction ft = StringHelper.newFragmentTransaction(fm, fm);
                    Fragment local = placeFragment;
                    ft.remove(local);
                    ft.commit();
                }
                // The selected fragment name is reported again once the player closes.
                getActivityContext(TalbevelTopicContentActivity.this).getSelectedFragmentName(1, getShowDrawerNot(TalbevelTopicContentActivity.this));
                if (draggablePanel != null) {
                    draggablePanel.removeAllViews();
                }
            }

            public void onRightClose() {
                if (placeFragment != null) {
                    placeFragment.onRightClose();
                }

                if (draggablePanel != null && draggablePanel.getDraggableView() != null && draggablePanel.draggableView.isClosed()) {
                    FragmentManager fm = draggablePanel.getFragmentManager();
                    FragmentTransaction ft = StringHelper.newFragmentTransaction(fm, fm);
                    Fragment local = placeFragment;
                    ft.remove(local);
                    ft.commit();
                }
                getActivityContext(TalbevelTopicContentActivity.this).getSelectedFragmentName(1, getShowDrawerNot(TalbevelTopicContentActivity.this));
                if (draggablePanel != null) {
                    draggablePanel.removeAllViews();
                }
            }
        });

        TypedValue widthValue = new TypedValue();
        getResources().getValue(R.dimen.draggable_width, widthValue, true);
        // The panel size factors come from dimension resources resolved as floats rather than
        // pixel sizes.
        float widthPercent = widthValue.getFloat();

        TypedValue heightValue = new TypedValue();
        getResources().getValue(R.dimen.draggable_height, heightValue, true);
        float heightPercent = heightValue.getFloat();

        draggablePanel.setXScaleFactor(widthPercent);
        draggablePanel.setYScaleFactor(heightPercent);
        draggablePanel.setTopFragmentMarginRight(getResources().getDimensionPixelSize(R.dimen.draggable_view_margin_right));
        draggablePanel.setTopFragmentMarginBottom(getResources().getDimensionPixelSize(R.dimen.draggable_view_margin_right));
        draggablePanel.setClickToMaximizeEnabled(false);
        // initializeView runs after all scale, margin and click settings. The fragment receives
        // the panel only after the panel is initialised, and the panel is shown last.
        draggablePanel.initializeView();
        placeFragment.setDraggablePanel(draggablePanel);
        draggablePanel.setVisibility(View.VISIBLE);
        draggablePanel.showPanel();
    }

    /**
     * Opens the attachment with the given id according to its module type,
     * or shows the restriction message when the attachment is locked.
     *
     * @param attachmentId - attachment id
     */
    private void openAttachmentIfSingleAttach(String attachmentId) {
        ArrayList<String> attachment = new ArrayList<>();
        // Every row is scanned, so when the id repeats the last matching row wins. The id must be
        // present: an unmatched id leaves the list empty and get(10) throws.
        for (int i = 0; i < listDBElement.size(); i++) {
            if (listDBElement.get(i).get(2).equals(attachmentId)) {
                attachment = listDBElement.get(i);
            }
        }
        // Columns as used here: 0 name, 1 file name or page id, 2 attachment id, 4 module id, 5
        // download state, 6 file type or content, 7 module type, 9 restricted module, 10
        // availability flag, 11 restriction text, 12 URL.
        String available = attachment.get(10);
        String restrictedModule = attachment.get(9);
        String restrictionInfo = attachment.get(11);
        if (attachment.get(7) != null && attachment.get(7).equals("resource")) {
            if (getFileExt(attachment.get(1)).equals("mp4")) {
                // A lock applies only when available is "false" and the restricted module matches
                // this branch's type. In every other case the attachment opens normally.
                if (available != null && available.equalsIgnoreCase("false") && restrictedModule != null
                        && !restrictedModule.equals("") && restrictedModule.equalsIgnoreCase("resource")) {
                    String[] formatArgs = {" " + restrictionInfo};
                    String restrictionMessage = ApplicationUtil.getStringFormat(this.context, R.string.item_locked_until, formatArgs);
                    ApplicationUtil.showAlertPopUpRestrict(this.context, restrictionMessage);
                } else if (attachment.get(5).equalsIgnoreCase("2")) {
                    onVideoPlayAttachment(attachment, Boolean.FALSE);
                } else if (attachment.get(5).equalsIgnoreCase("0")) {
                    onVideoPlayAttachment(attachment, Boolean.FALSE);
                } else if (ApplicationUtil.checkInternetConn(this.context)) {
                    onVideoPlayAttachment(attachment, Boolean.FALSE);
                } else {
                    openFile(attachment.get(1), attachment.get(2), attachment.get(4), attachment.get(6),
                            attachment.get(0), attachment);
                }
            } else if (available != null && available.equalsIgnoreCase("false") && restrictedModule != null
                    && !restrictedModule.equals("") && restrictedModule.equalsIgnoreCase("resource")) {
                String[] formatArgs = {" " + restrictionInfo};
                String restrictionMessage = ApplicationUtil.getStringFormat(this.context, R.string.item_locked_until, formatArgs);
                ApplicationUtil.showAlertPopUpRestrict(this.context, restrictionMessage);
            } else if (attachment.get(5).equalsIgnoreCase("2")) {
                ApplicationUtil.showAlertPopUpRestrict(context, context.getString(R.string.topic_restricted));
            } else if (attachment.get(5).equalsIgnoreCase("0")) {
                ApplicationUtil.showAlertPopUpRestrict(context, context.getString(R.string.topic_not_downloaded));
            } else {
                openFile(attachment.get(1), attachment.get(2), attachment.get(4), attachment.get(6),
                        attachment.get(0), attachment);
            }
        } else if (attachment.get(7) != null && attachment.get(7).equals("page")) {
            if (available != null && available.equalsIgnoreCase("false") && restrictedModule != null
                    && !restrictedModule.equals("") && restrictedModule.equalsIgnoreCase("page")) {
                String[] formatArgs = {" " + restrictionInfo};
                String restrictionMessage = ApplicationUtil.getStringFormat(this.context, R.string.item_locked_until, formatArgs);
                ApplicationUtil.showAlertPopUpRestrict(this.context, restrictionMessage);
            } else {
                Bundle pageBundle = new Bundle();
                pageBundle.putString("pageName", attachment.get(0));
                pageBundle.putString("pageId", attachment.get(1));
                pageBundle.putString("description", attachment.get(5));
                pageBundle.putString("content", attachment.get(6));
                ApplicationUtil.openClass(TalbevelPageListActivity.newInstance(TalbevelPageListActivity.class.getName(),
                        pageBundle), (AppCompatActivity) getActivity());
            }
        } else if (attachment.get(7) != null && attachment.get(7).equals("url")) {
            if (available != null && available.equalsIgnoreCase("false") && restrictedModule != null
                    && !restrictedModule.equals("") && restrictedModule.equalsIgnoreCase("url")) {
                // Url locks use a literal "Lock : " prefix instead of the formatted restriction
                // string used for the other types.
                String lockMessage = "Lock : " + restrictionInfo;
                ApplicationUtil.showAlertPopUpRestrict(this.context, lockMessage);
            } else {
                startActivity(new Intent("android.intent.action.VIEW", Uri.parse(attachment.get(12))));
            }
        } else if (available != null && available.equalsIgnoreCase("false") && restrictedModule != null
                && !restrictedModule.equals("") && restrictedModule.equalsIgnoreCase("resource")) {
            String[] formatArgs = {" " + restrictionInfo};
            String restrictionMessage = ApplicationUtil.getStringFormat(this.context, R.string.item_locked_until, formatArgs);
            ApplicationUtil.showAlertPopUpRestrict(this.context, restrictionMessage);
        } else {
            // Any other module type is handed to launchAndroidApp with columns 8, 0 and 1.
            launchAndroidApp(attachment.get(8), attachment.get(0), attachment.get(1));
        }
    }

    /**
     * Opens a downloaded attachment file from the content folder and logs the view.
     */
    private void openFile(String fileName, String attachmentId, String moduleId, String fileType,
                          String attachmentName, ArrayList<String> attachment) {
        // The analytics event is sent before the file is opened, so it is recorded even when
        // opening fails.
        sendAnalyticEventDataFireBase("Topic Content", previousFragment, topicName,
                this.topicId + ":Open File", "action_performed");
        MLog.info("=========== Inside openFile  Start  ==========");
        FragmentActivity activity = getActivity();
        FileOpener fileOpener = new FileOpener(activity, 0);
        StringBuilder builder = new StringBuilder();
        // Files live under DBAdapter.storageRoot/FOLDER_NAME/content/fileName, the same folder
        // startMediaDownload writes to.
        builder.append(DBAdapter.storageRoot);
        String separator = File.separator;
        builder.append(separator);
        builder.append(ApplicationConstant.FOLDER_NAME);
        builder.append(separator);
        builder.append("content");
        builder.append(separator);
        String filePath = builder.append(fileName).toString();
        File file = new File(filePath);
        NotesListDTO notesListDTO = new NotesListDTO();
        notesListDTO.setTopicId(this.topicId);
        notesListDTO.setCourseid(courseIdString);
        try {
            String topicId = this.topicId;
            TopicEntity topicEntity = new TopicEntity(topicId);
            fileOpener.startMediaLoad(file, context, fileType, moduleId, this);
            // The read count is updated only when open returns without throwing. The view log
            // below is written in either case.
            topicEntity.updateTopicReadAttachmentCount(attachmentId);
        } catch (Exception e) {
            e.printStackTrace();
            ApplicationUtil.loggerInfo(e);
        }
        long currentUnixTime = ApplicationUtil.getCurrentUnixTime();
        String userId = ApplicationUtil.userId;
        ApplicationUtil.getDevicesavedAllLogsinDB(context, currentUnixTime, userId, moduleId,
                "\\mod_resource\\event\\course_module_viewed", "view", moduleId);
        MLog.info("=========== Inside openFile  Ene  ==========");
    }

    /**
     * Opens the quiz, online in a web view when the quiz type requires it.
     */
    private void openQuiz(String quizType, Bundle quizBundle) {
        // A null type, or one that does not match the online-quiz string, starts the offline quiz
        // screen. A matching type needs a connection; without one an alert is shown and nothing
        // opens.
        if (quizType != null) {
            String trimmedType = quizType.trim();
            if (context.getString(R.string.online_quiz_type).equalsIgnoreCase(trimmedType)) {
                if (ApplicationUtil.checkInternetConn(context)) {
                    quizBundle.putString("web_url", quizBundle.getString("quizURL"));
                    ApplicationUtil.openClass(TalbevelExternalWebViewPage.newInstance("" + REQUEST_CODE, quizBundle),
                            (AppCompatActivity) context);
                    return;
                }
                displayOnlineQuizAlert();
                return;
            }
        }
        ApplicationUtil.openClass(TalbevelQuizStartActivity.newInstance("" + REQUEST_CODE, quizBundle),
                (AppCompatActivity) context);
    }

    /**
     * Static accessors like this one expose private fields to code outside the instance, such as
     * the anonymous classes in this file.
     */
    public static boolean isFast(TalbevelTopicContentActivity talbevelTopicContentActivity) {
        return talbevelTopicContentActivity.isFast;
    }

    public static boolean isTempBlockTTSClicked(TalbevelTopicContentActivity talbevelTopicContentActivity) {
        return talbevelTopicContentActivity.tempBlockTTSClicked;
    }

    public static void setJsonBlock(TalbevelTopicContentActivity talbevelTopicContentActivity, JSONArray json) {
        talbevelTopicContentActivity.jsonBlock = json;
    }

    public static void showFileDialog(TalbevelTopicContentActivity topicContentActivity,
                                      String fileName, String e) {
        topicContentActivity.displayFileDialog(fileName, e);
    }

    public static boolean isHeightIncreased(TalbevelTopicContentActivity topicContentActivity) {
        return topicContentActivity.isHeightIncreased;
    }

    /**
     * Returns the animated header text view.
     */
    public static SimpleAlphaAnimatedTextView getTopHeaderText(TalbevelTopicContentActivity draggableFrame) {
        return draggableFrame.topHeaderText;
    }
    public static void setLanguageSelected(
            TalbevelTopicContentActivity talbevelTopicContentActivity, Locale languageSelected) {
        talbevelTopicContentActivity.languageSelected = languageSelected;
    }
    public static int getTopicFormat(TalbevelTopicContentActivity topicContentActivity, String blockName) {
        return topicContentActivity.getTopicFormatValue(blockName);
    }
    public static boolean isLarge(TalbevelTopicContentActivity topicContentActivity) {
        return topicContentActivity.isLarge;
    }
    public static String getTopicBlockName(TalbevelTopicContentActivity topicContentActivity) {
        return topicContentActivity.topicBlockName;
    }
    public static void setLastVisibleScolled(
            TalbevelTopicContentActivity topicContentActivity, long lastVisibleScolled) {

        topicContentActivity.lastVisibleScolled = lastVisibleScolled;
    }

    public static void openNoteActivityBlock(TalbevelTopicContentActivity topicContentActivity,
                                             Context context, String noteBlockName) {
        topicContentActivity.goToNoteActivityBlock(context, noteBlockName);
    }

    /**
     * This method is used to refresh the screen.
     */
    private void refreshScreen() {
        try {
            MLog.info("=========== Inside refreshScreen  Start   ==========");
            Log.d("Message received", "prefs refresh entered into Broadcast");
            // The intent is sent through LocalBroadcastManager, so only receivers in this process
            // registered for "com.topic.screen" get it. Failures are only logged.
            Intent refreshtopictaskIntent = new Intent("com.topic.screen");
            // send local
            refreshtopictaskIntent.setAction("com.topic.screen");
            Context context = ApplicationUtil.getApplicatioContext();
            LocalBroadcastManager.getInstance(context).sendBroadcast(refreshtopictaskIntent);
            MLog.info("=========== Inside refreshScreen  End   ==========");
        } catch (Exception e) {
            e.printStackTrace();
            ApplicationUtil.loggerInfo(e);
        }
    }

    public static boolean isMedium(TalbevelTopicContentActivity topicContentActivity) {
        return topicContentActivity.isMedium;
    }

    public static TopicEntity getTopicEntity(TalbevelTopicContentActivity topicContentActivity) {
        return topicContentActivity.topicEntityObj;
    }

    public static void setListActivity(TalbevelTopicContentActivity topicContentActivity,
                                       @SuppressWarnings("rawtypes") ArrayList list) {

        topicContentActivity.listActivity = list;
    }

    public static void startAndroidApp(TalbevelTopicContentActivity topicContentActivity, String awareness_text,
                                       String awareness_package, String awareness_activity) {
        topicContentActivity.launchAndroidApp(awareness_text, awareness_package,
                awareness_activity);
    }

    /**
     * Loads the saved user settings: line height, font size, pitch and TTS language.
     */
    private void saveUserSttings() {
        UserEntity userEntity = new UserEntity();

        try {

            {
                // Missing or empty settings leave the current values in place. lineHeight is
                // static, so a loaded value is shared by every instance.
                String progressBar = userEntity.getUserSettings("line_height",
                        ApplicationUtil.userId);
                if (progressBar != null && !progressBar.equals("")) {
                    // A malformed number jumps to the catch below, so every setting after it keeps
                    // its previous value.
                    lineHeight = Float.parseFloat(progressBar);
                }


                String pr= userEntity.getUserSettings("font_size",
                        ApplicationUtil.userId);
                if (pr != null && !pr.equals("")) {
                    selectedfontValue = Integer.parseInt(pr);
                }
                pitchValue = userEntity.getUserSettings("pitchrate",
                        ApplicationUtil.userId);

                userLanguageSelected = userEntity.getConfigurationInfo(
                        "tts_language");
                // "blank" means no TTS language was chosen, so the default locale's display name
                // is used instead. A null value is caught by the generic handler.
                if (userLanguageSelected.equals("blank")) {
                    userLanguageSelected = String.valueOf((Locale.getDefault().getDisplayName()));

                }


            }

        } catch (NumberFormatException e) {
            e.printStackTrace();

        } catch (Exception e) {
            e.printStackTrace();


        }

    }

    /**
     * This method is used to set the Toolbar header name
     *
     * @return - void
     */
    private void setToolbarHeaderName() {

        // The topic name is read from the database on a background thread.
        Thread topicNameThread = new Thread(new Runnable() {
            @Override
            public void run() {
                if (TalbevelTopicContentActivity.getTopicId(TalbevelTopicContentActivity.this) != null) {
                    TopicEntity topicEntity = new TopicEntity(
                            TalbevelTopicContentActivity.getTopicId(TalbevelTopicContentActivity.this));
                    TalbevelTopicContentActivity activity = TalbevelTopicContentActivity.this;
                    TalbevelTopicContentActivity.setTopicName(activity,
                            topicEntity.getTopicName(TalbevelTopicContentActivity.getTopicId(activity)));
                }
            }
        });
        topicNameThread.start();
        // Message 20 is sent right after the thread starts, without waiting for it. The handler
        // may therefore run before topicName holds the looked-up name.
        singleHandler.sendEmptyMessage(20);
    }


    /**
     * Asks the user to confirm removing a downloaded attachment and, when confirmed,
     * deletes it and refreshes the attachment views.
     */
    private void showDeleteDialog(final String blockid,final int position) {

        AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(context);
        dialogBuilder.setTitle(R.string.dialog_ok);
        dialogBuilder.setMessage(R.string.delete_item_message);
        dialogBuilder.setIcon(R.drawable.ic_delete_row);

        // To set the dialog box to confirm false
        dialogBuilder.setCancelable(false);
        // The dialog cannot be dismissed with back or an outside touch, so it closes only through
        // one of the two buttons.
        dialogBuilder.setPositiveButton(R.string.dialog_ok, new DialogInterface.OnClickListener() {

            /*
             * Provide functionality to Yes button after the confirmation dialog appears
             */
            @Override
            public void onClick(final DialogInterface dialog, final int arg1) {
                TalbevelTopicContentActivity activity = TalbevelTopicContentActivity.this;
                if (activity.deleteAttachment(
                        (ArrayList) TalbevelTopicContentActivity.getListDBElement(activity).get(position))) {
                    MLog.warn("start internal network hit fileName===>  "
                            + (String) ((ArrayList) TalbevelTopicContentActivity
                            .getListDBElement(TalbevelTopicContentActivity.this).get(position)).get(1));
                    ((ArrayList) TalbevelTopicContentActivity.getListDBElement(TalbevelTopicContentActivity.this)
                            .get(position)).set(5, "0");
                    // After a successful delete the row state becomes "0". The position and block
                    // id are stored in the shared bundles before messages 3 and 4 are sent. When
                    // deleteAttachment returns false nothing changes, but the dialog still closes.
                    deleteAttachmentDataBundle.putInt("position", position);
                    TalbevelTopicContentActivity.getProgressRenderHandler(TalbevelTopicContentActivity.this)
                            .sendEmptyMessage(3);

                    deleteWebViewAttachmentDataBundle.putString("id",blockid);
                    TalbevelTopicContentActivity.getProgressRenderHandler(TalbevelTopicContentActivity.this)
                            .sendEmptyMessage(4);

                }
                dialog.dismiss();
            }

        });

        dialogBuilder.setNegativeButton(R.string.dialog_no, new DialogInterface.OnClickListener() {

            /*
             * Provide functionality to No button after the confirmation dialog appears
             */
            @Override
            public void onClick(DialogInterface dialog, int arg1) {
                dialog.dismiss();
            }
        });
        AlertDialog addBookmarkPopup = dialogBuilder.create();
        // To display the dialog box
        addBookmarkPopup.show();
    }

    /**
     * This method is used to show place in topic content.
     * @param blockHeight - block height
     */
    private void showPlace(int blockHeight) {
        draggablePanel.setVisibility(View.VISIBLE);
        draggablePanel.show();
    }

    /**
     * This method is used to show right navigation view like ,list of side submenus.
     */
    private void showRightNavigationDrawerList(){

        // The adapter is rebuilt from the current lists and counts each time the drawer list is
        // shown.
        CourseMenuAdapter adapter = new CourseMenuAdapter(ApplicationUtil.context, web, imageId, listDBElement, scormListDBElement, allConversationNotesDbSizevalue, quizCount);
        // Getting reference to listview of Right Navigation drawer.
        listView = (ListView) rightNavigationDrawer.findViewById(R.id.lv_menuContent);
        // Setting the adapter to mDrawerList
        listView.setAdapter(adapter);
        listView.setVisibility(View.VISIBLE);
        // This method will trigger on item Click of navigation menu
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> arg0, View view, int position, long arg3) {
                // Close the drawer and handle the chosen menu item
                TalbevelTopicContentActivity.getContentDrawerLayout(TalbevelTopicContentActivity.this).closeDrawers();
                // The drawer is closed before the chosen item is handled.
                setTopicMenuItemClickHandler(position);
            }
        });


    }

    /**
     * This method is used to show tool bar.
     *
     * @return - whether the toolbar is visible
     */
    private boolean showToolbar() {
        // Moving the app bar to translationY 0 returns it to its resting place. A factor of 2
        // makes it slow down more sharply than the default interpolator. The method returns true
        // on both paths.
        if (!toolbarvisble) {
            final int start = 0;


            toolbar.setVisibility(View.VISIBLE);
            // slide the app bar back into view
            appbarlayout.animate().translationY(start).setInterpolator
                    (new DecelerateInterpolator(2)).start();
            toolbarvisble = true;
        } else {
            Toast.makeText(getActivity(), "Already showning ", Toast.LENGTH_SHORT).show();
        }
        return toolbarvisble;
    }

    /**
     * Splits the text into chunks of about 3000 characters, each ending at a full stop.
     *
     * @param topicJsonString - text to split
     * @return array of string
     */
    public static String[] splitString(String topicJsonString) {
        // The text makes ceil(len / 3000) windows plus one spare slot for the tail. For 7000
        // characters, count is 3 and the array has 4 slots.
        int index = 0, len = topicJsonString.length(), maximumLength = 3000;
        int count = len / maximumLength;
        if (len % maximumLength > 0)
            count++;
        String[] finalText = new String[count + 1];
        int arrayIndex = 0;
        int start = 0;
        int end = 0;
        while (index < count) {
            end += maximumLength;
            // Each window ends at the last full stop at or before the previous stop plus 3000, and
            // the stop stays in the chunk. With stops at 2990, 5980 and 6995 in 7000 characters,
            // chunks end at 2990, 5980 and 6995, and 6996..6999 go to the spare slot. Every window
            // is expected to hold a full stop.
            end = topicJsonString.lastIndexOf(".", end);
            int next = end + 1;
            finalText[index] = topicJsonString.substring(start, next);
            arrayIndex = index;
            index++;
            start = next;
        }
        int finalLength = topicJsonString.length();
        // The tail is stored only for text longer than one character. Empty or one-character input
        // returns a single null slot, and any unfilled slot stays null, so callers must skip
        // nulls.
        if (1 < finalLength)
            finalText[arrayIndex + 1] = topicJsonString.substring(start, finalLength);
        return finalText;
    }

    /**
     * This method is used to start media download thread.
     *
     * @param attach   - attachment
     * @param blockId  - id
     * @param position -  current position
     */
    private void startMediaDownload(final ArrayList<String> attach, final String blockId, final int position) {
        Thread mediaDownloadThread = new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    /*
                     * Services for download media file begins here
					 */
                    String contentId = attach.get(4) == null ? null : attach.get(4).replace("'", "''");
                    String mediaQuery = "SELECT s.content_id,s.method,s.name,s.downloaded_file_size,s.module_name,c.name FROM sync_table s left join content c on s.content_id=c.content_id  WHERE s.is_upload='D' and  (s.status=0 or c.status=0) and s.content_id="
                            + "'" + contentId + "'";
                    // Only rows with is_upload 'D' and a status of 0 in either table count, and
                    // only the first row is used. With no rows, nothing starts and the row state
                    // stays as it was.
                    ArrayList<ArrayList<String>> listDBElement = ApplicationUtil.getInstance()
                            .executeQuery(mediaQuery, TalbevelTopicContentActivity.getContext(TalbevelTopicContentActivity.this));

                    if (listDBElement != null && listDBElement.size() > 0) {
                        FileImageDetailDTO mediaDTO = new FileImageDetailDTO();
                        // The access token is added to the query string of the download URL.
                        mediaDTO.setDownloadURL(attach.get(12) + "&token=" + ApplicationUtil.accessToken);
                        mediaDTO.setFilename(listDBElement.get(0).get(2));
                        mediaDTO.setDownloadSize(listDBElement.get(0).get(3));
                        mediaDTO.setEntityId(listDBElement.get(0).get(0));
                        // The local file is named with the current timestamp plus the original
                        // extension. It is saved in the same content folder that openFile reads
                        // from.
                        mediaDTO.setDownloadLocalPath(DBAdapter.storageRoot + File.separator + ApplicationConstant.FOLDER_NAME
                                + File.separator + "content" + File.separator
                                + ApplicationUtil.getTimeStamp() + "." + ApplicationUtil.getFileExt(listDBElement.get(0).get(2)));
                        INetworkService networkService = SyncManager.getInstance().createService(ResourceFileSyncService.class);
                        if (networkService != null) {
                            // The service adds its own name to the shared service list before its
                            // input is set.
                            CopyOnWriteArrayList<String> totalNetworkServiceList = networkService.getTotalServiceNameList();
                            totalNetworkServiceList.add(networkService.getServiceName());
                            networkService.setTotalServiceNameList(totalNetworkServiceList);
                            networkService.setEntityDTO(mediaDTO);
                            networkService.setModuleType("instantDownload");
                            networkService.setContext(TalbevelTopicContentActivity.getContext(TalbevelTopicContentActivity.this));
                            networkService.setInput();
                        }
                        SyncEventManager.getInstance().fireEventStartNetworkService(networkService);
                        MLog.warn("start internal network hit fileName===>  "
                                + (String) ((ArrayList) TalbevelTopicContentActivity
                                .getListDBElement(TalbevelTopicContentActivity.this).get(position)).get(1));

                        ((ArrayList) TalbevelTopicContentActivity.getListDBElement(TalbevelTopicContentActivity.this)
                                .get(position)).set(5, "2");
                        // The row state becomes "2" both in memory and in the database. The
                        // position and block id are put in the shared bundles before messages 2
                        // and 1 are sent. This code runs off the main thread, so the views are
                        // updated through the handler.
                        attachmentDataBundle.putInt("position", position);
                        TalbevelTopicContentActivity.getProgressRenderHandler(TalbevelTopicContentActivity.this)
                                .sendEmptyMessage(2);
                        TopicEntity topicObj = new TopicEntity();
                        topicObj.updateAttachmentToDB(attach, 2,
                                TalbevelTopicContentActivity.getContext(TalbevelTopicContentActivity.this));
                        progressWebViewAttachmentDataBundle.putString("id", blockId);
                        TalbevelTopicContentActivity.getProgressRenderHandler(TalbevelTopicContentActivity.this)
                                .sendEmptyMessage(1);
                    }
                } catch (Exception e) {
                    Log.d("Tarin Exception", e.getMessage());
                    ApplicationUtil.loggerInfo(e);
                }
            }
        });
        mediaDownloadThread.start();
    }

    /**
     * This method is used to start the timer.
     */
    private void startTimer() {
        // Counters are reset and a new Chronometer is created on every start, so time from an
        // earlier session is not carried over.
        elapsedMillis = 0;
        topicReadTime = 0;
        startTime = ApplicationUtil.getCurrentUnixTime();
        chronometerFocus = new Chronometer(context);
        startChronometerTime();
    }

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
                ApplicationUtil.DOWNLOADING_DIRECTORY = context.getResources().getString(R.string.downloading_directory);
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
                FragmentTransaction transaction = manager.beginTransaction();
                transaction.remove(placeFragment);
                transaction.commit();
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
        HashMap<String, String> params = AppHelpers.newHashMap(TextToSpeech.Engine.KEY_PARAM_UTTERANCE_ID, utteranceId);
        mTts.speak(text, TextToSpeech.QUEUE_ADD, params);
    }

    @SuppressWarnings("deprecation")
    private void ttsUnder20(String text, String utteranceId) {
        HashMap<String, String> map = AppHelpers.newHashMap(TextToSpeech.Engine.KEY_PARAM_UTTERANCE_ID, utteranceId);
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


    /**
     * Only the "assignment" and "assign" file types are handled, in any letter case. A null or
     * other type does nothing. Each handled path stops the timer UI and posts message 25 to
     * singleHandler, and the bundle's CASE value tells the receiver which path was taken.
     */
    public void OpenDetailActivity(final String fileType,
                                   final boolean flagOnlineText,
                                   final boolean flagUploadFile,
                                   final String assignTopicId,
                                   final String assignId,
                                   final String courseId,
                                   final String courseName,
                                   final String submitStatus,
                                   final String gradeStatus,
                                   final boolean lockStatus,
                                   final int sequence,
                                   String lockMessage,
                                   String submitId,
                                   String teacherName,
                                   int grade,
                                   int totalGrade,
                                   int activity_grade,
                                   final boolean userFlagLock,
                                   final String assignmentKey,
                                   String startDate,
                                   String endDate,
                                   final int attemptCount) {

        // CASE 2 is sent when an assignment key exists and either the user lock flag is set or
        // this is attempt 1. CASE 3 is sent when a key exists otherwise, and CASE 4 when there is
        // no key.
        if (assignmentKey != null && fileType != null && (fileType.equalsIgnoreCase("assignment") || fileType.equalsIgnoreCase("assign"))) {
            if (userFlagLock || attemptCount == 1) {
                stopTimerUI();
                Bundle bundle = new Bundle();
                // This bundle names the teacher "sendername" and the assignment "assignId", while
                // CASE 3 and 4 use "teacherName" and "serverId". The receiver has to read the keys
                // that match the case.
                bundle.putString("sendername", teacherName);
                bundle.putString("submitId", submitId);
                bundle.putString("assignId", assignId);
                // Grade, total grade and activity grade are reduced to one value and stored as a
                // string.
                bundle.putString("ProgressValue", "" + ApplicationUtil.getGradeMarksValue(grade, totalGrade, activity_grade));
                bundle.putString("courseName", courseName);
                bundle.putString("moduleType", ApplicationUtil.getAssignmentType(flagUploadFile, flagOnlineText, context));
                bundle.putString("assignmentSubmitted", submitStatus);
                bundle.putString("topicId", assignTopicId);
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
                bundle.putString("moduleType", fileType);
                bundle.putString("previousFragment", "TalbevelTopicContentActivity");

                Message openFragmentMessage = new Message();
                openFragmentMessage.what = 25;
                bundle.putInt("CASE", 2);
                openFragmentMessage.setData(bundle);

                singleHandler.sendMessage(openFragmentMessage);

            } else {

                stopTimerUI();

                Bundle bundle = new Bundle();
                bundle.putBoolean("flagOnlineText", flagOnlineText);
                bundle.putBoolean("flagUploadFile", flagUploadFile);
                bundle.putString("topicId", assignTopicId);
                bundle.putString("serverId", assignId);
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
                bundle.putString("moduleType", fileType);
                bundle.putString("previousFragment", "TalbevelTopicContentActivity");

                Message openFragmentMessage = new Message();
                openFragmentMessage.what = 25;
                bundle.putInt("CASE", 3);
                openFragmentMessage.setData(bundle);
                singleHandler.sendMessage(openFragmentMessage);
            }
        } else if (fileType != null && (fileType.equalsIgnoreCase("assignment") || fileType.equalsIgnoreCase("assign")) && assignmentKey == null) {
            stopTimerUI();

            Bundle bundle = new Bundle();
            bundle.putBoolean("flagOnlineText", flagOnlineText);
            bundle.putBoolean("flagUploadFile", flagUploadFile);
            bundle.putString("topicId", assignTopicId);
            bundle.putString("serverId", assignId);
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
            bundle.putString("moduleType", fileType);
            bundle.putString("previousFragment", "TalbevelTopicContentActivity");
            Message openFragmentMessage = new Message();
            openFragmentMessage.what = 25;
            bundle.putInt("CASE", 4);
            openFragmentMessage.setData(bundle);
            singleHandler.sendMessage(openFragmentMessage);

        }

    }


    /**
     * Runs the bookmark database work off the UI thread and reports back through singleHandler
     * with message 27. Each step has its own try block, so a failed add still refreshes the unread
     * count and still posts the message.
     */
    public void addedBookmarkUpdateDB() {
        new Thread(new Runnable() {
            @Override
            public void run() {

                BookmarksEntity iHeroBooakarkEntity = new BookmarksEntity(getTopicId(TalbevelTopicContentActivity.this),
                        getCourseIdString(TalbevelTopicContentActivity.this));
                try {
                    sendAnalyticEventDataFireBase("Topic Content", getPreviousFragment(TalbevelTopicContentActivity.this),
                            getTopicName(TalbevelTopicContentActivity.this), "Bookmark Added", "action_performed");
                    iHeroBooakarkEntity.addBookmark();
                } catch (Exception e) {
                    e.printStackTrace();
                    ApplicationUtil.loggerInfo(e);
                }
                BookmarksEntity iHeroBooakarkEntity2 = new BookmarksEntity(getContext(TalbevelTopicContentActivity.this));
                try {
                    iHeroBooakarkEntity2.getUnreadBookmarkCount(getContext(TalbevelTopicContentActivity.this));
                } catch (Exception e) {
                    e.printStackTrace();
                    ApplicationUtil.loggerInfo(e);
                }

                singleHandler.sendEmptyMessage(27);
                MLog.info("=========== Inside addBookmarkHandler End ==========");
            }
        }).start();
    }

    /**
     * Deletes the current topic's bookmark on a background thread, then refreshes the unread
     * count. Message 26 is posted to singleHandler whether or not either step failed.
     */
    public void bookmarkExist() {
        new Thread(new Runnable() {
            // After Updating DB set message to UI thread.
            @Override
            public void run() {
                MLog.info("=========== Inside existBookmarkHandler  Start ==========");
                BookmarksEntity iHeroBooakarkEntity1 = new BookmarksEntity(getTopicId(TalbevelTopicContentActivity.this), "");
                try {
                    iHeroBooakarkEntity1.deleteBookmarkTopic();
                } catch (Exception e) {
                    e.printStackTrace();
                    ApplicationUtil.loggerInfo(e);
                }
                BookmarksEntity iHeroBooakarkEntity2 = new BookmarksEntity();
                try {
                    iHeroBooakarkEntity2.getUnreadBookmarkCount(getContext(TalbevelTopicContentActivity.this));
                } catch (Exception e) {
                    printLog.printError(e);
                }

                singleHandler.sendEmptyMessage(26);
            }
        }).start();
    }

    /**
     * With no attachment rows, shows the empty message and greys out the insert button. Otherwise
     * it hides the web view and shows the attachment list.
     */
    public void createAttachmentListView(View view) {

        try {

            MLog.info("=========== Inside createAttachmentListView  Start ==========");
            Log.d("topic content", "load topic content topicSummary is createAttachmentListView  fun called->  " + listDBElement);
            CustomAnimatedTextView centerTxt = (CustomAnimatedTextView) view.findViewById(R.id.emptyTxtMessage);
            if (listDBElement == null || listDBElement.isEmpty()) {
                attachmentListView.setVisibility(View.INVISIBLE);
                centerTxt.setVisibility(View.VISIBLE);
                // The insert button is only disabled when it is visible. A hidden button keeps its
                // clickable state and alpha.
                if (insertLayout.getVisibility() == View.VISIBLE) {
                    insertLayout.setClickable(false);
                    insertLayout.setAlpha(0.5f);
                }
                centerTxt.setText(getString(R.string.no_topicattachment));
                Log.d("topic content", "load topic content topicSummary is createAttachmentListView  fun called record is blank->  " + listDBElement);
            } else {
                centerTxt.setVisibility(View.GONE);
                if (mWebView != null) {
                    mWebView.setVisibility(View.GONE);
                }
                attachmentListView.setVisibility(View.VISIBLE);
                linearListView.setVisibility(View.VISIBLE);
                linearAttachment.setVisibility(View.VISIBLE);
                Log.d("topic content", "load topic content topicSummary createAttachmentListView  fun called  is not  blank->  " + listDBElement);
                attachmentListView.setAdapter(new AttachmentLazyAdapter(this));
            }

            MLog.info("=========== Inside createAttachmentListView  End ==========");
        } catch (Exception e) {
            e.printStackTrace();
            ApplicationUtil.loggerInfo(e);
        }

        // This sits outside the try block, so the progress dialog is dismissed even when building
        // the list throws.
        if (progressDialog != null)
            progressDialog.dismiss();
    }

    /*
    * create html code for content.
    */
    public void createHtml() {

        // FILENAME is only assigned near the end of this method, so this log shows the previous
        // topic's file name, or null on the first call.
        MLog.info("=========== Inside createHtml   Start ==========  " +
                "FILENAME == " + FILENAME);

        // isKids is only ever raised to 1 here and never reset, so once set it stays 1 for every
        // later page this instance builds.
        if (ApplicationUtil.checkApplicationDifferenceKey(context) == 4) {
            isKids = 1;
        }

        // Pages are written into a hidden ".temp" folder under the content directory. mkdirs also
        // creates any missing parent folders.
        filePath = ApplicationUtil.getInternalStoragePath() + File.separator
                + ApplicationConstant.FOLDER_NAME + File.separator
                + "content" + File.separator
                + ".temp";
        fromFilePath = new File(filePath);
        // create tmp folder if not exist.
        if (!fromFilePath.exists()) {
            fromFilePath.mkdirs();
        }

        // topicSummury must be non-null here. This line is outside any try block, so a null
        // summary throws out of the method before any file is written. Every carriage return and
        // line feed is removed, not replaced with a space.
        topicSummury = topicSummury.replaceAll("\\r|\\n", "");

        Log.d("topic content", "render topic content topicSummary is->  " + topicSummury);
        // format type 2 wraps the content in an accordion container
        String finalTopicSummury = topicFormatType == 2 ?
                "<div id=\"mainContent\" data-role=\"content\"><div class=\"accordion_container\">"
                        + topicSummury + "</div></div>"
                : "<div id=\"mainContent\" data-role=\"content\">"
                + topicSummury + "</div>";


        String blockCss,
                accordionCss;

        // The Arabic flag takes precedence, and the EMAIL_LOGIN check applies only when it is off.
        // Each branch picks a matching pair of block and accordion stylesheets.
        if (ApplicationConstantBase.IS_ARABIC == 1) {
            blockCss = "style_block_arabic.css";
            accordionCss = "styleAccord_arabic.css";
        } else if (ApplicationConstantBase.EMAIL_LOGIN == 0) {
            blockCss = "style_block_jkb.css";
            accordionCss = "styleAccord_jkb.css";
        } else {
            blockCss = "style_block.css";
            accordionCss = "styleAccord.css";
        }

        // attachArrayJson must be set before a page with blocks is built. Any exception while
        // building leaves html as the previous call set it, and that page is then written under
        // the current topic's file name.
        try {
            // A non-empty block map selects the full page with jQuery Mobile, MathJax, the
            // accordion stylesheet and the section and block navigation panel. Otherwise a lighter
            // page without any of these is built.
            if (mapBlockFile != null && !mapBlockFile.isEmpty()) {

                // The attachment JSON is URL-encoded and then adjusted so JavaScript's
                // decodeURIComponent can read it back: spaces become %20 instead of '+', and '!',
                // '(', ')' and '~' stay literal. For example, URLEncoder turns "a b(c)" into
                // "a+b%28c%29", which the replacements make "a%20b(c)". loadTopicContent gets its
                // arguments in this order: selected content, block data, format type, build
                // config, Arabic flag, attachments, kids flag. The lighter page below keeps the
                // same order with an empty attachments argument.
                html = "<!DOCTYPE html>"
                        + "<html lang=\"en\">"
                        + "<head>"
                        + "<meta charset=\"utf-8\">"
                        + "<meta name=\"viewport\" content=\"width=device-width,target-densitydpi=device-dpi,initial-scale=1\"/>"
                        + "<script src='file:///android_asset/jquery.js'></script>"
                        + "<script src='file:///android_asset/jquery-visible-min.js'></script>"
                        + "<link rel=\"stylesheet\" type=\"text/css\" href='file:///android_asset/jquery.mobile-1.3.2.min.css' />"
                        + "<script src='file:///android_asset/jquery.mobile-1.3.2.min.js'></script>"
                        + "<script src='file:///android_asset/jquery-visible.js'></script>"
                        + "<script src='file:///android_asset/rangy-core.js'></script>"
                        + "<script type=\"text/x-mathjax-config\">\n" +
                        "\n" +
                        "   MathJax.HTML.Cookie.Set(\"menu\",{});\n" +
                        "\t" +
                        "MathJax.Hub.Config({\n" +
                        "  messageStyle: \"none\",\n" +
                        "  tex2jax: {preview: \"none\"},\n" +
                        "    extensions: [\"tex2jax.js\"],\n" +
                        "    jax: [\"input/TeX\",\"output/HTML-CSS\"],\n" +
                        "    \"HTML-CSS\": {\n" +
                        "      availableFonts:[],\n" +
                        "      styles: {\".MathJax_Preview\": {visibility: \"hidden\"}}\n" +
                        "    }\n" +
                        "  });\n" +
                        "  \n" +
                        "  MathJax.Hub.Register.StartupHook(\"HTML-CSS Jax Ready\",function () {\n" +
                        "    var FONT = MathJax.OutputJax[\"HTML-CSS\"].Font;\n" +
                        "    FONT.loadError = function (font) {\n" +
                        "      MathJax.Message.Set(\"Can't load web font TeX/\"+font.directory,null,2000);\n" +
                        "      document.getElementById(\"noWebFont\").style.display = \"\";\n" +
                        "    };\n" +
                        "    FONT.firefoxFontError = function (font) {\n" +
                        "      MathJax.Message.Set(\"Firefox can't load web fonts from a remote host\",null,3000);\n" +
                        "      document.getElementById(\"ffWebFont\").style.display = \"\";\n" +
                        "    };\n" +
                        "  });\n" +
                        "(function (HUB) {\n" +
                        "  \n" +
                        "  var MINVERSION = {\n" +
                        "    Firefox: 3.0,\n" +
                        "    Opera: 9.52,\n" +
                        "    MSIE: 6.0,\n" +
                        "    Chrome: 0.3,\n" +
                        "    Safari: 2.0,\n" +
                        "    Konqueror: 4.0,\n" +
                        "    Unknown: 10000.0 // always disable unknown browsers\n" +
                        "  };\n" +
                        "  \n" +
                        "  if (!HUB.Browser.versionAtLeast(MINVERSION[HUB.Browser]||0.0)) {\n" +
                        "    HUB.Config({\n" +
                        "      jax: [],                   // don't load any Jax\n" +
                        "      extensions: [],            // don't load any extensions\n" +
                        "      \"v1.0-compatible\": false   // skip warning message due to no jax\n" +
                        "    });\n" +
                        "    setTimeout('document.getElementById(\"badBrowser\").style.display = \"\"',0);\n" +
                        "  }\n" +
                        "  \n" +
                        "})(MathJax.Hub);\n" +
                        "MathJax.Hub.Register.StartupHook(\"End\",function () {\n" +
                        "  var HTMLCSS = MathJax.OutputJax[\"HTML-CSS\"];\n" +
                        "  if (HTMLCSS && HTMLCSS.imgFonts) {document.getElementById(\"imageFonts\").style.display = \"\"}\n" +
                        "});\n" +
                        "</script>"
                        + "<script src='file:///android_asset/MathJax/MathJax.js'></script>"
                        + "<script src='file:///android_asset/rangy-serializer.js'></script>"
                        + "<script src='file:///android_asset/android.selection.js'></script>"
                        + "<script src='file:///android_asset/topicfunctions.js'></script>"
                        + "<script src='file:///android_asset/highlight.js' ></script>"
                        + "<link rel=\"stylesheet\" type=\"text/css\" href='file:///data/data/" + context.getPackageName() + "/css/" + blockCss
                        + "' ><link rel=\"stylesheet\" type=\"text/css\" href='file:///android_asset/css/" + blockCss
                        + "' ><link rel=\"stylesheet\" type=\"text/css\" href='file:///android_asset/css/" + accordionCss
                        + "' >"
                        + "<script language=\"javascript\">   function scrollToTarget(element) {window.TextSelection.sendToAndroidTopic(element);} function validClick(element) {var id = element.id;window.TextSelection.sendToAndroid(id);} function scrollToTargetId() { document.getElementById(\""
                        + TalbevelTopicWebView.scrollToId.trim()
                        + "\").scrollIntoView(true);}  </script><script type=\"text/javascript\" src='file:///android_asset/jquery.mobile-1.3.1.min.js'></script><script src='file:///android_asset/custom_form_elements.js'></script><script language=\"javascript\">"
                        + "function scrollToTarget(element) {window.TextSelection.sendToAndroidTopic(element);} function validClick(element) {var id = element.id;window.TextSelection.sendToAndroid(id);} function scrollToTargetId() { document.getElementById(\"\").scrollIntoView(true);} "
                        + "function increase(){alert(\"hello\");}"
                        + "function myfuction(){alert(\"sample test\");}</script></head>"
                        + "<body  onload=\"loadTopicContent('"
                        + topicContentSelected + "','"
                        + blockData + "','"
                        + topicFormatType + "','"
                        + ApplicationConstantBase.BUILD_CONFIG + "','"
                        + ApplicationConstantBase.IS_ARABIC + "','"
                        + URLEncoder.encode(attachArrayJson.toString(), "UTF-8").replaceAll(
                                "\\+", "%20").replaceAll("\\%21", "!").replaceAll("\\%28", "(")
                                .replaceAll("\\%29", ")").replaceAll("\\%7E", "~")
                        + "','" + isKids
                        + "')\">"
                        + "<div data-role=\"page\" id=\"home\">"
                        + finalTopicSummury
                        + "<div data-role=\"panel\" id=\"navpanel\" data-theme=\"a\" style=\"margin-top:0px; height:100%; background:#ffffff!important; width:100%\"data-display=\"overlay\" data-position=\"left\" data-position-fixed=\"true\">"
                        + "<div data-role=\"controlgroup\" style=\"height:100%;width:100%\" data-corners=\"false\">"
                        + getBlockAndSectionName(multiMapSectionBlock) + " </div></div>"
                        + "</div></body></html>";
            } else {

                html = "<html><head><meta charset=\"UTF-8\">"
                        + "<script src='file:///android_asset/jquery.js'></script>"
                        + "<script src='file:///android_asset/jquery-visible-min.js'></script>"
                        + "<script src='file:///android_asset/jquery-visible.js'></script>"
                        + "<script src='file:///android_asset/rangy-core.js'></script>"
                        + "<script src='file:///android_asset/rangy-serializer.js'></script>"
                        + "<script src='file:///android_asset/android.selection.js'></script>"
                        + "<script src='file:///android_asset/topicfunctions.js'></script>"
                        + "<script src='file:///android_asset/highlight.js' ></script>"
                        + "<link rel=\"stylesheet\" type=\"text/css\" "
                        + "href='file:///data/data/" + context.getPackageName() + "/css/" + blockCss + "'>"
                        + "<script language=\"javascript\">"
                        + " function smallFunction(){alert(\"hello\");}"
                        + "  function scrollToTarget(element) {window.TextSelection.sendToAndroidTopic(element);} function validClick(element) {var id = element.id;window.TextSelection.sendToAndroid(id);} function scrollToTargetId() { document.getElementById(\""
                        + TalbevelTopicWebView.scrollToId.trim()
                        + "\").scrollIntoView(true);}"
                        + "function myfuction(){alert(\"sample test\");}</script></head>"
                        + "<body onload=\"loadTopicContent('"
                        + topicContentSelected + "','"
                        + blockData + "','"
                        + topicFormatType + "','"
                        + ApplicationConstantBase.BUILD_CONFIG + "','"
                        + ApplicationConstantBase.IS_ARABIC + "', ''"
                        + ",'" + isKids
                        + "')\">"
                        + "<div id=\"mainContent\">"
                        + topicSummury
                        + "</div>"
                        + "</body></html>";
            }
        } catch (Exception e) {
            ApplicationUtil.loggerInfo(e);
        }

        // There is one file per topic id, so rebuilding the same topic overwrites its earlier
        // page.
        FILENAME = "topic_" + topicId + ".html";
        try {
            File outputFile = new File(fromFilePath, FILENAME);
            FileOutputStream outputStream = new FileOutputStream(outputFile);
            // getBytes uses the platform default charset, which is UTF-8 on Android and matches
            // the charset declared in the page head.
            outputStream.write(html.getBytes());
            outputStream.close();
        } catch (FileNotFoundException e) {
            ApplicationUtil.loggerInfo(e);
        } catch (IOException e) {
            ApplicationUtil.loggerInfo(e);
        }

        // loadUrlFile is set even when writing the file failed, so it can point to a missing or
        // older file.
        loadUrlFile = "file:///" + fromFilePath + File.separator + FILENAME;
    }

    /**
     * Both locks are only created here; neither is acquired.
     */
    public void createWakeLocks() {
        PowerManager pm;
        pm = (PowerManager) getActivity().getSystemService(Context.POWER_SERVICE);

        // Create these objects so they are initialised and can be used later
        // Create a full wake lock that also turns the screen on
        fullWakeLock = pm.newWakeLock(PowerManager.FULL_WAKE_LOCK
                | PowerManager.ACQUIRE_CAUSES_WAKEUP, "Loneworker - FULL WAKE LOCK");

        // Create a partial wake lock
        partialWakeLock = pm.newWakeLock(PowerManager.PARTIAL_WAKE_LOCK, "Loneworker - PARTIAL WAKE LOCK");
    }

    /**
     * fileDetails must hold at least two entries, and index 1 is the file name inside the content
     * folder under DBAdapter.basePath. The local filePath shadows the field, which this method
     * leaves untouched.
     */
    public boolean deleteAttachment(ArrayList<String> fileDetails) {
        String dirPath = DBAdapter.basePath;
        String filePath = File.separator + ApplicationConstant.FOLDER_NAME + File.separator
                + "content" + File.separator
                + fileDetails.get(1);

        File photo = new File(dirPath, filePath);
        Log.d("Check File=", "" + photo.exists());

        // The result of delete is ignored. The database row is updated with 0 even when the file
        // was missing or could not be deleted.
        if (photo.exists()) {
            photo.delete();
        }

        TopicEntity topicEntity = new TopicEntity();
        try {

            Log.d("UpdateAttachment", " " + topicEntity.updateAttachmentToDB(fileDetails, 0, context));
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Always returns true, including when the database update threw, so the result cannot
        // signal failure.
        return true;
    }


    /**
     * When the target view or the tag is null, nothing happens, not even the superclass handling.
     * For "SettingmenuTopicContent" the click on the target view is replayed instead of calling
     * the superclass.
     */
    @Override
    public void dismissDialogHelp(View mainView, String previousFragmentTag, View touchTargetView) {
        MLog.info("=========== Inside dismissDialogHelp  Start  ==========");
        if (touchTargetView != null && previousFragmentTag != null) {
            if (previousFragmentTag.equalsIgnoreCase("SettingmenuTopicContent")) {
                touchTargetView.performClick();
            } else {
                super.dismissDialogHelp(mainView, previousFragmentTag, touchTargetView);
            }
        }
        MLog.info("=========== Inside dismissDialogHelp  End  ==========");
    }

	/**
	 * This method shows alert if user is trying to acess course which is
	 * already enrolled but yet is not started.
	 */
	public void displayAlertDialog() {
		AlertDialog.Builder adb = new AlertDialog.Builder(context);
		// The dialog cannot be dismissed by back or an outside touch. Only OK closes it.
		adb.setCancelable(false);
		adb.setMessage(getString(R.string.toast_this_course_is_not_started_yet));
		adb.setPositiveButton(getResources().getString(R.string.ok),
				new DialogInterface.OnClickListener() {
					
					@Override
					public void onClick(DialogInterface dialog, int which) {
					}
				});
		adb.show();

	}

	/**
	 * This method shows alert if user is trying to access course for which
	 * course end date has passed.
	 */
	public void displayEndDateAlert() {
		AlertDialog.Builder adb = new AlertDialog.Builder(context);
		// As above, only OK closes this dialog.
		adb.setCancelable(false);
		adb.setMessage(getString(R.string.toast_this_course_is_expired));
		adb.setPositiveButton(getResources().getString(R.string.ok),
				new DialogInterface.OnClickListener() {
					
					@Override
					public void onClick(DialogInterface dialog, int which) {
					}
				});
		adb.show();
	}
	
	/**
	 * This method is used to go to Training. 
	 */
	public void gotoTraining(String blockServerId, boolean isLiveClassRequest){	
		if(isLiveClassRequest){
			Bundle args=new Bundle();
			args.putString("liveClassCourseServerId",courseIdString);
			args.putString("liveClassTopicServerId", topicId);
			args.putString("liveClassBlockServerId", blockServerId);
			
			TalbevelLiveClassDescriptionFragment fragment=TalbevelLiveClassDescriptionFragment.newInstance(TalbevelLiveClassDescriptionFragment.class.getName(), args);
			ApplicationUtil.openClass(fragment, ((AppCompatActivity)getActivity()));
		}else{
			Bundle args=new Bundle();
			args.putString("liveClassCourseServerId",courseIdString);
			args.putString("liveClassTopicServerId", topicId);
			args.putString("liveClassBlockServerId", blockServerId);
			TalbevelModuleSearchImplActivity fragment=TalbevelModuleSearchImplActivity.Companion.newInstance("FROM_TOPIC_CONTENT", args);
			ApplicationUtil.openClass(fragment, ((AppCompatActivity)getActivity()));
		}
	}
	
	/**
	 * Registers a pre-draw listener on the given view.
	 */
	public void getViewSize(View view){
		MLog.info("=========== Inside getViewSize Start ==========");
		 ViewTreeObserver vto = view.getViewTreeObserver();
		 ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) view.getLayoutParams();
	        vto.addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
	            @Override
	            public boolean onPreDraw() {
	                // Returning true lets every frame draw as normal.
	                return true;
	            }

	        });
	        MLog.info("=========== Inside getViewSize End ==========");
    
	}
	
	@Override
	public void getRefreshedNoteBadge(boolean isFromDialog, int noteCount, String blockId) {
		startTimer();
		if (isFromDialog) {
			// The header is reloaded only when the refresh comes from the dialog.
			loadTopicContentHeader();
		}
		if(blockId == null){
		
			fetchTopicNotesOnBlock();
			}else{
		if (noteCount != 0) {
			mWebView.loadUrl("javascript:updateNotesBadgeCounter('" + blockId+ "','" + noteCount + "')");
			}
			}
		// The header text is reset to the topic name on every refresh.
		topHeaderText.setText(topicName);
	}

	/**
	 * Speaks the summary of the given block and highlights the blocks while
	 * the text to speech engine reads them.
	 */
	@SuppressLint("NewApi")
	public void executeTTSAndChangeBacground(final ScrollDto scroll_Dto,
			final int i, final LinkedHashMap<String, ScrollDto> blockfiledata,final ArrayList<String> keys) {
		MLog.info("=========== Inside executeTTSAndChangeBacground  Start  ==========");
		
		if(scroll_Dto!=null){
		try {
				if(scroll_Dto.getSummery() !=null){
					
					// In single-block mode the block is highlighted before speech starts, not when
					// onStart fires.
					if (flagBlockTTS) {
					getActivity().runOnUiThread(new Runnable() {
						
						@Override
						public void run() {	
							String blockId = scroll_Dto.getId().toString();
							 AppUtils.changeBackgroundImage(getWebView(TalbevelTopicContentActivity.this),blockId, arrayColor[0]);		
						}
					});
					}
					
				Spanned spanned = Html.fromHtml(scroll_Dto.getSummery());
				String stringData = spanned.toString();
				HashMap<String, String> myHashAlarm = new HashMap<String, String>();
				myHashAlarm.put(TextToSpeech.Engine.KEY_PARAM_UTTERANCE_ID, String.valueOf(i));
				// The utterance id is the block's index in keys as a decimal string. onStart and
				// onDone parse it back with Integer.parseInt to find the block, so any other id
				// format throws in those callbacks.
				ttsGreater21(stringData,String.valueOf(i));
				HashMap <String,String>myHashBlankAlarm=new HashMap<String,String>();
				myHashBlankAlarm.put(TextToSpeech.Engine.KEY_PARAM_UTTERANCE_ID, "donesilence");
				}
		} catch (Exception e) {
			e.printStackTrace();
			ApplicationUtil.loggerInfo(e);
		}
		
		
		// Progress callbacks can arrive off the UI thread, so every web view change below is
		// posted through runOnUiThread. Each call installs a new listener that replaces the
		// previous one. The listener captures this call's keys and blockfiledata.
		mTts.setOnUtteranceProgressListener(new UtteranceProgressListener() {
			
			@Override
			public void onStart(final String utteranceId) {
				Log.e("TAGSSSSSSSSSS", "utteranceId onStart ==== "+utteranceId);
				MLog.info("utteranceId onStart ==== "+utteranceId);
				
				// Utterances tagged "donesilence" are not in keys and would fail parseInt, so they
				// are skipped.
				if(!utteranceId.equalsIgnoreCase("donesilence")){
					
				Log.d("TAG", "utteranceId onDone==== "+utteranceId);
				
				final String txtCurrent = keys.get(Integer.parseInt(utteranceId)).toString();
				
				setSelectdBlockId(TalbevelTopicContentActivity.this, txtCurrent);
				
				
			getActivity().runOnUiThread(new Runnable() {
					
					@Override
					public void run() {
					
					if (getCurrentClickedVoiceButton(TalbevelTopicContentActivity.this) != null) {
						AppUtils.updateSelectedVoiceIcon(
								getWebView(TalbevelTopicContentActivity.this),
								getCurrentClickedVoiceButton(TalbevelTopicContentActivity.this)
										+ "_tts");
					}
						
					AppUtils.changeBackgroundImage(getWebView(TalbevelTopicContentActivity.this), txtCurrent,
							arrayColor[0]);	
					String keytofetch = keys.get(Integer.parseInt(utteranceId));
					ScrollDto scrollDto =blockfiledata.get(keytofetch);
					
					double getTopDiv = scrollDto.getTopPosition();
					double getBottomDiv = scrollDto.getBottomPosition();
					boolean flag;
					
					flag = false;
					double[] getTopBottom = { getTopDiv, getBottomDiv };
					double firstVisible = getFirstVisibleScrolled(TalbevelTopicContentActivity.this);
					double lastVisible = getLastVisibleScolled(TalbevelTopicContentActivity.this);
					// Taking max and min makes the range independent of which scroll value is
					// larger.
					double currentPosition = Math.max(firstVisible, lastVisible);
					double currentPositionLast = Math.min(firstVisible, lastVisible);

					// the block is visible only if both its top and bottom lie in the visible range
					for (double brr1 : getTopBottom) {
						if (brr1 <= currentPosition && brr1 >= currentPositionLast) {
							flag = true;
						} else {
							flag = false;

							break;
						}
					}
					// If the speaking block is not wholly on screen, the web view scrolls so the
					// block's top is at the top of the view.
					if(!(flag)){
					View webView = getWebView(TalbevelTopicContentActivity.this);
					int scrollTop = (int) getTopDiv;
					System.out.println("Lock is positionNew " + scrollTop);
					webView.scrollTo(0, scrollTop);
					}
					
					}
				});
				
					int j = Integer.parseInt(utteranceId);

					String txtPrev;
					// Index 0 has no previous block. For later blocks, the previous block's colour
					// is restored: arrayColor[4] if its header is visible, otherwise arrayColor[1]
					// unless speech was stopped.
					if (j != 0) {

						txtPrev = keys.get(Integer.parseInt(utteranceId) - 1)
								.toString();

					getActivity().runOnUiThread(new Runnable() {
						
						@Override
						public void run() {
							if (getCurrentClickedVoiceButton(TalbevelTopicContentActivity.this) != null) {
								AppUtils.updateSelectedVoiceIcon(
										getWebView(TalbevelTopicContentActivity.this),
										getCurrentClickedVoiceButton(TalbevelTopicContentActivity.this)
												+ "_tts");
							}
							
							if (getListVisibleHeaders(TalbevelTopicContentActivity.this).contains(txtPrev)) {
								AppUtils.changeBackgroundTheme(
										getWebView(TalbevelTopicContentActivity.this), txtPrev,
										arrayColor[4]);

							} else if(!getIsTTSSTopped(TalbevelTopicContentActivity.this)){
								AppUtils.changeBackgroundTheme(
										getWebView(TalbevelTopicContentActivity.this), txtPrev,
										arrayColor[1]);
							}
						}
					});

					}
				
				}
				
				}
			
			@Override
			public void onError(final String error) {
				Log.e("TAG", "utteranceId onError ==== "+error);
				MLog.info("utteranceId onError ==== "+error);
			}
			
			@Override
			public void onDone(String utteranceId) {

				MLog.info("utteranceId onDone ==== "+utteranceId);
				
				if(!utteranceId.equalsIgnoreCase("donesilence")){
				final String txtCurrent = keys.get(Integer.parseInt(utteranceId))
						.toString();

				        if (!getFlagBlockTTS(TalbevelTopicContentActivity.this)
						&& !getListVisibleHeaders(TalbevelTopicContentActivity.this).contains(txtCurrent))
                        {
                        	getActivity().runOnUiThread(new Runnable() {
			
			                   @Override
			                   public void run() 
			                    {
			                    	AppUtils.changeBackgroundImage(getWebView(TalbevelTopicContentActivity.this), txtCurrent,arrayColor[1]);
                                    }
                        	 });
				}else if (getListVisibleHeaders(TalbevelTopicContentActivity.this).contains(txtCurrent)) {
					
					getActivity().runOnUiThread(new Runnable() {
						
						@Override
						public void run() {
							AppUtils.changeBackgroundImage(getWebView(TalbevelTopicContentActivity.this), txtCurrent,
									arrayColor[4]);
							
						}
					});
			
				} else if (!getIsTTSSTopped(TalbevelTopicContentActivity.this)) {
			
					getActivity().runOnUiThread(new Runnable() {
						
						@Override
						public void run() {
							AppUtils.changeBackgroundTheme(getWebView(TalbevelTopicContentActivity.this),txtCurrent ,
									arrayColor[1]);
							
						}
					});
					
				}

				// In single-block mode every finished utterance marks the block complete and
				// resets the voice icon of the parent block.
				if (getFlagBlockTTS(TalbevelTopicContentActivity.this)) {
					if (txtCurrent != null) {
						getActivity().runOnUiThread(new Runnable() {
							
							@Override
							public void run() {
								TTS_START_FLAG=false;
								markBlockComplete(TalbevelTopicContentActivity.this);
							 	  AppUtils.updateVoiceIcon(getWebView(TalbevelTopicContentActivity.this), getParentIdTTS(TalbevelTopicContentActivity.this)+ "_tts");
							}
						});


					}
				}
				
				final int i = Integer.parseInt(utteranceId);

				// Flags are cleared only after the last index, blockfiledata.size() - 1. This
				// assumes keys and blockfiledata hold the same blocks in the same order.
				if ( (blockfiledata.size() -1 ) == i) {
					if (getTtsFlag(TalbevelTopicContentActivity.this) && txtCurrent != null) {
						getActivity().runOnUiThread(new Runnable() {
							
							@Override
							public void run() {
								Log.v("AndrotToSpeechActivity", "tts Done");
			
								TTS_START_FLAG=false;
			
							    setTtsFlag(TalbevelTopicContentActivity.this, false);
								setFlagBlockTTS(TalbevelTopicContentActivity.this, false);
			
								if (getListVisibleHeaders(TalbevelTopicContentActivity.this).contains(txtCurrent)) {
							
									AppUtils.changeBackgroundImage(getWebView(TalbevelTopicContentActivity.this), txtCurrent,
											arrayColor[4]);
							
								} else if(!getIsTTSSTopped(TalbevelTopicContentActivity.this)){
									AppUtils.changeBackgroundTheme(getWebView(TalbevelTopicContentActivity.this), txtCurrent,
											arrayColor[1]);
							
								}
							}
						});
					}
				} 
				}
				
			}

		});
		}
		MLog.info("=========== Inside executeTTSAndChangeBacground  End  ==========");
	}
	
	@Override
	public void getShowCaseDrawerEvent(int menuCount, boolean isAnimationVisible) {
		ArrayList<View> viewList = new ArrayList<View>();
		try {
			String[] stingBddy = null;
			if(listView!=null) {
				// getChildAt counts only children currently laid out. Positions without a view
				// return null and are skipped.
				for (int i = 0; i < listView.getCount(); i++) {
					View childView = listView.getChildAt(i);
					if (childView != null) {
						if(ApplicationConstantBase.BUILD_CONFIG == 1){
							stingBddy = new String[getResources().getStringArray(R.array.topic_detailed_view_menu_items_tnq).length];
							stingBddy = getResources().getStringArray(R.array.topic_detailed_view_menu_items_tnq);
						}else if(!ApplicationConstantBase.LIVE_CLASS_CONFIG) {
							stingBddy = new String[getResources().getStringArray(R.array.topic_detailed_view_menu_items_without_live_quiz).length];
							stingBddy = getResources().getStringArray(R.array.topic_detailed_view_menu_items_without_live_quiz);
						}else {
							stingBddy = new String[getResources().getStringArray(R.array.topic_detailed_view_menu_items_tnq).length];
							stingBddy = getResources().getStringArray(R.array.topic_detailed_view_menu_items_tnq);
						}
						CustomAnimatedImageViewLayout topicDetailedImageView = (CustomAnimatedImageViewLayout) childView.findViewById(R.id.iv_drawer_option);
						SimpleAlphaAnimatedTextView topicDetailedTextView    = (SimpleAlphaAnimatedTextView) childView.findViewById(R.id.tv_drawer_option);
						// The menu text is picked by list position, so the chosen string array
						// must have at least as many entries as the list has rows.
						String drawerData  = stingBddy[i];
						topicDetailedImageView.setHelpDescription(drawerData);
						topicDetailedImageView.setContentDescription(topicDetailedTextView.getText());

						viewList.add(topicDetailedImageView);
					}
				}
			}
			
			// The timer runs while the showcase animation is visible and stops otherwise. The
			// spotlight is switched off while the animation shows and the help is enabled when it
			// is hidden.
			if(isAnimationVisible)
				startTimer();
			else
				stopTimer();

			if (isAnimationVisible) {
				ApplicationUtil.disableSpotlightView();
			} else {
				enableShowCaseHelp(viewList, "content_menu");
			}

		} catch(Exception e) {
			ApplicationUtil.loggerInfo(e);
		}
	}
	
	/**
	 * Shows the toolbar again and clears the system UI flags set for fullscreen.
	 */
	public void exitFullscreen(final Activity activity) {
        (ApplicationUtil.getInstance().getToolBar()).setVisibility(View.VISIBLE);
		activity.getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_VISIBLE);
	}

	/**
	 * Returns the text after the last dot, so "a.b.pdf" gives "pdf". With no dot, lastIndexOf
	 * returns -1 and substring(0, -1) throws. The exception is caught and "" is returned. Empty or
	 * null names also give "".
	 */
	public String getFileExt(String fileName) {
        String fileExt = "";
        try{
        int pos = fileName.lastIndexOf(".");
        String exe = fileName.substring(0, pos);
        fileExt = fileName.substring(pos + 1, fileName.length());
        }catch (Exception e){
        	ApplicationUtil.loggerInfo(e);
        }
        return fileExt;
    }

	/**
	 * Returns 0 when the note lookup throws.
	 */
	public int getNoteCount(String blockServerId) {
		MLog.info("=========== Inside getNoteCount  Start  ==========");
		int noteCount = 0;
		// noteslastModifiedTime is passed with the topic, course and block ids to scope the count.
		NotesEntity nEntity=new NotesEntity(topicId, courseIdString, blockServerId, noteslastModifiedTime, context);
		try {
			noteCount=nEntity.getNoteCountBlock();
		} catch (Exception e) {
			e.printStackTrace();
			ApplicationUtil.loggerInfo(e);
		}
		MLog.info("=========== Inside getNoteCount  End  ==========");
		return noteCount;
	}
	
	
	/**
	 * Integer division truncates, so 2999 ms elapsed gives 2 seconds.
	 */
	public long getChronometerTimeInSecond(){
		long elapsedMillis = SystemClock.elapsedRealtime()-chronometerFocus.getBase();
		 return elapsedMillis/1000;
	}

	/**
	 * The result is 0 when idle time, weightage or enrollId is 0; cappedRatio is not called then.
	 * Otherwise the weightage is split into shares and multiplied by cappedRatio(enrollId, idleTime).
	 */
	public double getCalculatedAnalytic(ScrollDto scrollDto, long enrollId) {

		MLog.info("=========== Inside getCalculatedAnalytic Start ==========");
		double finalAnalytic = 0;
		if (scrollDto.getIdleTime() == 0||
				scrollDto.getWeightage() == 0||
				enrollId == 0) {
			finalAnalytic = 0;
		} else {
			double idleTime = cappedRatio(enrollId, scrollDto.getIdleTime());
			double weightage;
			if (!scrollDto.getSummery().equalsIgnoreCase("")
					&& scrollDto
					.getNoOfVideos() > 0) {
				// The summary counts as one share beside the videos. For example, weightage 12
				// with a summary and 3 videos gives 12 / 4 = 3.
				weightage = scrollDto
						.getWeightage()
						/ (scrollDto
						.getNoOfVideos() +1);

			} else if (!scrollDto.getSummery().equalsIgnoreCase("")
					&& scrollDto
					.getNoOfVideos() <=0)
			{
				weightage = scrollDto
						.getWeightage();
			} else if (scrollDto.getSummery().equalsIgnoreCase("")
					&& scrollDto
					.getNoOfVideos()>0){
				// With no summary, only the videos share the weightage: 12 with 4 videos gives 3.
				weightage = scrollDto
						.getWeightage()
						/ scrollDto
						.getNoOfVideos();
			} else{
				// no summary and no videos: the whole weightage counts
				weightage = scrollDto
						.getWeightage();
			}

			finalAnalytic = idleTime
					* weightage;

		}

		MLog.info("=========== Inside getCalculatedAnalytic End ==========");
		return finalAnalytic;
	}

	/**
	 * It will get the pitch and speed rate from db and assign them to the text to speech engine. 
	 */
	
	public void getPitchAndSpeedFromDb(){		
		double speechRate;
		/**
		 * It will set the Speech rate of tts
		 */		
		UserEntity uEntity= new UserEntity();
		try {
			String speechValue=uEntity.getUserSettings("speechrate", ApplicationUtil.userId);
			
			if(speechValue!=null && !speechValue.equals("")){
				// Parsing happens inside the try. A stored rate that is not a number skips the
				// rest of this method, so neither rate nor pitch is applied.
				speechRate=Double.parseDouble(speechValue);
			}else{
				// 0.9 is used when the setting is missing or empty. The same default applies to
				// pitch.
				speechRate=0.9;
			}
			mTts.setSpeechRate((float) speechRate);
			
			
			/**
			 * It will set the pitch rate from db.
			 */
			
			double pitchRate;
			String pitchValue=uEntity.getUserSettings("pitchrate", ApplicationUtil.userId);
			if(pitchValue!=null&&!pitchValue.equals("")){
				pitchRate=Double.parseDouble(pitchValue);
			}else{
				pitchRate=0.9;
			}
			mTts.setPitch((float) pitchRate);
			
			Log.d("tts ", "tts speech rate is---> "+(float) speechRate+" pitch rate is---. "+(float) pitchRate);
			
		} catch (Exception e) {
			e.printStackTrace();
			ApplicationUtil.loggerInfo(e);
		}
		
	}
	
	/**
	 * Builds the Html string of the navigation buttons for sections and blocks.
	 */
	public String getBlockAndSectionName(final MultiMap multiMapBlockSection2){
		MLog.info("=========== Inside getBlockAndSectionName  Start  ==========");
		final Object[] getKeySectionList = multiMapBlockSection2.keySet().toArray();
		StringBuffer getBlockStringBuffer = new StringBuffer();
		for (int i = 0; i < getKeySectionList.length; i++) {
			
			final Object[] getListBlockIdData = ((Collection) multiMapBlockSection2.get(getKeySectionList[i])).toArray();
			if(!(getKeySectionList[i] == null) && !getKeySectionList[i].equals("") && getListBlockIdData.length != 0
					&& getListBlockIdData.length > 1) {
			    	 for(int j = 0; j < getListBlockIdData.length; j++){
			    		 String[] getBlock = getListBlockIdData[j].toString().split("#,#");
						
							
							if(getBlock.length > 1){
								getBlockStringBuffer.append("<a  onclick=\"scrollBlockToMakeVisibleNavigation('"
									   + getBlock[0] + "')\" class=\"button-block\" data-role=\"button\">"
									   + getBlock[1] + "</a>");
										
							}
							
							
							getBlockStringBuffer.append("<a  class=\"button-section\" data-role=\"button\">"
									+ getKeySectionList[i] + "</a>");
			    	 }
			     }
			     
			     else {
			    	 for(int j = 0; j < getListBlockIdData.length; j++){
			    		 String[] getBlock = getListBlockIdData[j].toString().split("#,#");
			    		 if(getBlock != null && getBlock.length > 1){
								getBlockStringBuffer.append("<a  onclick=\"scrollBlockToMakeVisibleNavigation('"
											   + getBlock[0] + "')\" class=\"button-block\" data-role=\"button\">"
											   + getBlock[1] + "</a>");
										}
			    		
			    		getBlockStringBuffer.append("<a  class=\"button-section\" data-role=\"button\">"
									+ getKeySectionList[i] + "</a>");
			    	 }
			     } 
	 }
	
		
		MLog.info("=========== Inside getBlockAndSectionName  End  ==========");
		return getBlockStringBuffer.toString();
	}
	
	/**
	 * Hides the action bar of the parent block and resets its background.
	 */
	public void hideHeader(){
		MLog.info("=========== Inside hideHeader  Start  ==========");
		// Nothing is posted when parentId is null. Otherwise the parent's "_action" div is hidden
		// and its background is reset to arrayColor[1].
		if(parentId!=null){
	     getActivity().runOnUiThread(new Runnable() {
			
			@Override
			
			public void run() {
				
				getWebView(TalbevelTopicContentActivity.this).loadUrl("javascript:invisibleDiv('"+
			    	
			    		 getParentId(TalbevelTopicContentActivity.this)+
			    		 "_action')");

			    
			    AppUtils.changeBackgroundImage(getWebView(TalbevelTopicContentActivity.this),getParentId(TalbevelTopicContentActivity.this)	, arrayColor[1]);
			    
			}
		});
		
	}
		MLog.info("=========== Inside hideHeader  End  ==========");
		
	}
	
@Override
	public boolean isBackTrue() {
		// Swallows exactly one back press after backHandler is set, then resets it so later
		// presses reach the parent.
		if(backHandler){
			backHandler = false;
			return false;
		}
		return super.isBackTrue();
	}
	public void initBlockInWebData() {

		// Reads the database off the UI thread; results go back through message 18 on
		// singleHandler.
		new Thread(){
			@Override
			public void run() {
				
				super.run();
				try {
					
					MLog.info("===========topic content Inside initBlockInWebData  Start ==========");
	
					BlockEntity blockEntity = new BlockEntity(getTopicId(TalbevelTopicContentActivity.this));
					setMapBlockFile(TalbevelTopicContentActivity.this, blockEntity.getBlocksDataFromTable(getContext(TalbevelTopicContentActivity.this)));
					
					TopicEntity topicEntity = new TopicEntity(getTopicId(TalbevelTopicContentActivity.this),getContext(TalbevelTopicContentActivity.this));
					
					// With no blocks, message 18 carries block_blank 1 for format type 2 and 0
					// otherwise; the filled case below sends 18 with no bundle.
					if(getMapBlockFile(TalbevelTopicContentActivity.this)==null ||getMapBlockFile(TalbevelTopicContentActivity.this).isEmpty()){
						if(getTopicFormatType(TalbevelTopicContentActivity.this)==2){
							Message message = new Message();
							message.what = 18;
							Bundle bundle = new Bundle();
							bundle.putInt("block_blank", 1);
							message.setData(bundle);
							singleHandler.sendMessage(message);
						} else {
							Message message = new Message();
							message.what = 18;
							Bundle bundle = new Bundle();
							bundle.putInt("block_blank", 0);
							message.setData(bundle);
							singleHandler.sendMessage(message);
						}
					} else {
						MLog.info("=========== Inside initBlockSectionData  Start ==========");
						setMultiMapSectionBlock(TalbevelTopicContentActivity.this, blockEntity.getBlockSectionFromTable(getContext(TalbevelTopicContentActivity.this)));
						MLog.info("=========== Inside initBlockSectionData  End ==========");
						
						setBlockData(TalbevelTopicContentActivity.this, "");
						setAttachArrayJson(TalbevelTopicContentActivity.this, new JSONObject());
						setJsonBlock(TalbevelTopicContentActivity.this, new JSONArray());
						if(getMultiMapSectionBlock(TalbevelTopicContentActivity.this)!=null && getMultiMapSectionBlock(TalbevelTopicContentActivity.this).size()>0){
							 Object[] object = getMultiMapSectionBlock(TalbevelTopicContentActivity.this).values().toArray();
							 // Blocks are appended to the block string and JSON array in this
							 // sorted order, so the sort sets their display order.
							 object =  ApplicationUtil.sortArrayOfObjectCustom(object);
							 String bData = null;
							 String bId = "";
							 for(int j=0;j<getMultiMapSectionBlock(TalbevelTopicContentActivity.this).size();j++){
									String bSection = "";
									try {
										// Each sorted section value is a "#,#"-separated record:
										// field 0 is the block id, field 1 the section label, and
										// field 3 is passed on to the block detail lookup.
										bId = object[j].toString().split("#,#")[0];
										ArrayList<ArrayList<String>> arrayList = blockEntity.getTopicBlockDetailsById(getTopicId(TalbevelTopicContentActivity.this),(object[j].toString().split("#,#"))[0],(object[j].toString().split("#,#"))[3]);
										setListDBAttachmentBlock(TalbevelTopicContentActivity.this, topicEntity.loadTopicAttachmentsForBlock(bId));
										JSONObject blockObjectJson = new JSONObject();
										bSection = (object[j].toString().split("#,#"))[1];
										// block data is empty unless this block has content entries
										bData = "";
										if(arrayList!=null){
											if(arrayList.size()>0){
												Object[] dataObject = arrayList.toArray();
												String tempVar = "";
												for(int i=0;i<dataObject.length;i++){
													@SuppressWarnings("unchecked")
													ArrayList<String> strings = (ArrayList<String>)dataObject[ i ];
													// A video entry contributes the word "videos"
													// instead of its second column to the text used to
													// build the block data.
													if(blockEntity.checkIFVideo(strings.get(0))){
														tempVar +="videos";
													}else{
														tempVar +=strings.get(1);
													}
												}
												bData = createBlockDataStringFor(TalbevelTopicContentActivity.this,tempVar);
											}
										}
										
										try{
											blockObjectJson.put("blockId", bId);
											// The attachment array is reset for each block, so
											// attachments never carry over from the previous
											// block.
											setJsonAttachArray(TalbevelTopicContentActivity.this, new JSONArray());
											if(getListDBAttachmentBlock(TalbevelTopicContentActivity.this)!=null&& getListDBAttachmentBlock(TalbevelTopicContentActivity.this).size()>0){
												for(int k=0;k<getListDBAttachmentBlock(TalbevelTopicContentActivity.this).size();k++) {
													@SuppressWarnings("unchecked")
													ArrayList<String> attachment = (ArrayList<String>) getListDBAttachmentBlock(TalbevelTopicContentActivity.this).get(k);
													JSONObject attachObjectJson = new JSONObject();
													attachObjectJson.put("name", attachment.get(0));
													attachObjectJson.put("type", attachment.get(7));
													attachObjectJson.put("activityId", attachment.get(2));
													attachObjectJson.put("file", attachment.get(1));
													attachObjectJson.put("serverId", attachment.get(4));
													attachObjectJson.put("position", k);
													// Only "resource" attachments take their status from
													// column 5 and a size formatted from column 6;
													// Long.parseLong throws on a non-numeric size, and
													// the catch below then skips this block's JSON
													// entry.
													if(attachment.get(7)!=null && attachment.get(7).equals("resource")){
														attachObjectJson.put("status", attachment.get(5));
														attachObjectJson.put("fileSize", ApplicationUtil.getFileSize(Long.parseLong(attachment.get(6))));
													}else{
														// Non-resource attachments always get status "3" and
														// their raw size text.
														attachObjectJson.put("status", "3");
														attachObjectJson.put("fileSize", attachment.get(6));
													}
													getJsonAttachArray(TalbevelTopicContentActivity.this).put(attachObjectJson);
												}
											} else if (ApplicationConstantBase.SYNC_FLAG) {
												// placeholder entry offering to reload the block's resources
												JSONObject attachObjectJson = new JSONObject();
												attachObjectJson.put("name", getContext(TalbevelTopicContentActivity.this).getString(R.string.reload_resource));
												attachObjectJson.put("type", "");
												attachObjectJson.put("activityId", "");
												attachObjectJson.put("file", "");
												attachObjectJson.put("fileSize", "");
												attachObjectJson.put("status", "");
												attachObjectJson.put("serverId", "");
												attachObjectJson.put("position", "");
												// JSONObject.put replaces the earlier empty status,
												// so the placeholder ends with status "3".
												attachObjectJson.put("status", "3");
												getJsonAttachArray(TalbevelTopicContentActivity.this).put(attachObjectJson);
											}
											blockObjectJson.put("attachment", getJsonAttachArray(TalbevelTopicContentActivity.this));
											getJsonBlock(TalbevelTopicContentActivity.this).put(blockObjectJson);
										}catch (Exception e) {
											ApplicationUtil.loggerInfo(e);
										}
									} catch (Exception e) {
										ApplicationUtil.loggerInfo(e);
									}
									// Single quotes in the label become \' so a quote inside the
									// label does not end a single-quoted string.
									String bLabel = bSection.replace("'", "\\'");
									if(bData!=null && !bData.equals("")){
										// Worked example: content "abc", label "Intro", id "7"
										// gives "abc~Intro$7*"; empty content gives "~Intro$7 *",
										// with a space before the asterisk.
										bData = bData.substring(0, bData.length()) + "~" + bLabel + "$" + bId + "*";
									} else {
										bData = bData + "~" + bLabel + "$" + bId + " *";
									}
									setBlockData(TalbevelTopicContentActivity.this, getBlockData(TalbevelTopicContentActivity.this)+bData);
								}
							 getAttachArrayJson(TalbevelTopicContentActivity.this).put("blocks", getJsonBlock(TalbevelTopicContentActivity.this));
							 // The JSON text is wrapped in single quotes, and any parse failure
							 // for a block above only drops that block's JSON entry.
							 setTsringToSend(TalbevelTopicContentActivity.this, "'"+getAttachArrayJson(TalbevelTopicContentActivity.this).toString()+"'");
						}
						singleHandler.sendEmptyMessage(18);
					}
					newListVisible = new ArrayList<String>();
					MLog.info("=========== Inside initBlockInWebData  End ==========");
				} catch (Exception exception) {
					ApplicationUtil.loggerInfo(exception);	
				}
		}
	  }.start();
		
	}
	
	
public void initPitchRateAndSpeed(){
		
		MLog.info("=========== Inside initPitchRateAndSpeed  Start  ==========");
		// 0.9 is used for pitch and rate when a stored setting is null or empty.
		double tempSpeechrate  = 0.9;
		double tempPitchrate   = 0.9;
		double tempSpeechrateValue = 0.9;
		double tempPitchrateValue  = 0.9;
		UserEntity userEntity = new UserEntity();
		try {
			String  tempSpeechRate = userEntity.getUserSettings("speechrate",ApplicationUtil.userId);
			if(tempSpeechRate!=null && !tempSpeechRate.equals("")){
				// A non-numeric setting throws here, and neither pitch nor rate is applied in that
				// case.
				tempSpeechrateValue = Double.parseDouble(tempSpeechRate);
			}else{
				tempSpeechrateValue =  tempSpeechrate;
			}
			String  tempPitchRate = userEntity.getUserSettings("pitchrate",ApplicationUtil.userId);
			if(tempPitchRate!=null && !tempPitchRate.equals("")){
				tempPitchrateValue = Double.parseDouble(tempPitchRate);
			} else {
				tempPitchrateValue =  tempPitchrate;	
			}
			
			mTts.setPitch((float) tempPitchrateValue);
			mTts.setSpeechRate((float) tempSpeechrateValue);
			Log.d("tts ", "tts speech rate is---> "+(float) tempSpeechrateValue+" pitch rate is---. "+(float)tempPitchrateValue);
		} catch (Exception e) {
			e.printStackTrace();
			ApplicationUtil.loggerInfo(e);
		}
		
		MLog.info("=========== Inside initPitchRateAndSpeed  End  ==========");
	}

public boolean isTopicLocked(){
	// Shows the lock alert and returns true only when the status text is "false" and the module
	// name is "topic", both compared ignoring case.
	if(topicLockStatus!=null && topicLockStatus.equalsIgnoreCase("false")){
		if(topicLockModuleName!=null && !topicLockModuleName.equals("")){
			if(topicLockModuleName.equalsIgnoreCase("topic")){
				ApplicationUtil.displayLockedAlert(context, topicLockMessage);
				return true;
			}
		}
	}
	return false;
	
}
	
	public void initWebView(){
		
		if(mWebView!=null){
			MLog.info("=========== Inside initWebView  Start ==========");
			mWebView.getSettings().setBuiltInZoomControls(false);
			mWebView.addJavascriptInterface(new JavaScriptInterface(getActivity()), "MyAndroid");
	        mWebView.setHorizontalScrollBarEnabled(false);
			MLog.info("topic content init webview called");
			mWebView.getSettings().setLoadWithOverviewMode(true);
			mWebView.setWebViewClient(new TalbevelWebViewClient());
	        mWebView.setWebChromeClient(new MyWebChromeClient());
	        mWebView.setAccessibilityDelegate(new View.AccessibilityDelegate());
	        MLog.info("topic content init webview called after webview client set");
	        mWebView.setScrollViewListener(this);
	        setWebViewSettings();
	        MLog.info("topic content init webview called after clear resources");
	        MLog.info("=========== Inside initWebView  End ==========");
		}else{
			MLog.info("topic content else webview null");
		}
	}
	public class MyWebChromeClient extends WebChromeClient
	{
	   
	    @Override
	    public boolean onJsAlert(final WebView view, final String url, final String message, final JsResult result) {
	    	MLog.info("=========== Inside onJsAlert   Start   ==========");
	    	AlertDialog.Builder dialog = new AlertDialog.Builder(TalbevelTopicContentActivity.this.getActivity());
            dialog.setMessage(message)
                  .setCancelable(true);
            final AlertDialog alert = dialog.create();
 
            alert.getWindow().setType(WindowManager.LayoutParams.TYPE_APPLICATION);
            alert.show();
            // The alert is confirmed at once, so page script continues without waiting for the
            // dialog to close.
            result.confirm();
            MLog.info("=========== Inside onJsAlert   End   ==========");
            return true;
	     
	    }
	    
	   @Override
	   public void onProgressChanged(WebView view, int progress) {
	         super.onProgressChanged(view, progress);
	         ((Activity)getContext(TalbevelTopicContentActivity.this)).setProgress(progress * 1000);
	  }

	}
	
	
	/**
	 * Add activity related data 
	 */
	public void initializeTopicDataFromActivity(String callFromActivity){
		MLog.info("=========== Inside initializeTopicDataFromActivity Start ==========");
		if(callFromActivity != null && callFromActivity.equalsIgnoreCase("TeacherNoteAddedActivity")){
			// bundle must be set before this runs, since every branch except the attachment and
			// page refreshes reads it.
			if(bundle.containsKey("noteIdString")){
				NotesId = bundle.getString("noteIdString");
			}
			getCourseIDBrdStrCourseNameThread(topicId,context,null);
		}else if(callFromActivity != null && (callFromActivity.equalsIgnoreCase("AttachmentAddedActivity") || callFromActivity.equalsIgnoreCase("AttachmentUpdatedActivity"))){
			/**
			 * Refresh topic when new attachment is added or updated
			 */
			getCourseIDBrdStrCourseNameThread(null,context,"attachment");
		} else if(callFromActivity != null && (callFromActivity.equalsIgnoreCase("PageAddedActivity") || callFromActivity.equalsIgnoreCase("PageUpdatedActivity"))){
			/**
			 * Refresh topic when new page is added or updated
			 */
			getCourseIDBrdStrCourseNameThread(null,context,"page");
		} else if(callFromActivity != null && callFromActivity.equalsIgnoreCase("TopicUpdatedActivity")){
			// This local topicId shadows the field, so the field keeps its earlier value on this
			// path.
			String topicId = bundle.getString("topicIdString");
			getCourseIDBrdStrCourseNameThread(topicId,context,"TopicUpdatedActivity");
		}else{
			// The field changes only when the key is present; otherwise the previous topicId is
			// reused, which may be null.
			if(bundle.containsKey("topicIdString")){
				topicId = bundle.getString("topicIdString");
			}
			getCourseIDBrdStrCourseNameThread(topicId,context,null);
		}
		MLog.info("=========== Inside initializeTopicDataFromActivity End ==========");
	}

	
		
	@Override
	public void internalNetworkFailed(INetworkService iNetworkService) {
		try {
			MLog.info("=========== internalNetwork for resource file  ==========");
			// Only the file-download service is handled; other services are ignored.
			if(iNetworkService.getServiceName().equalsIgnoreCase(ApplicationConstantBase.FILE_DOWNLOAD_DUMMY_DETAIL)){
				if(listDBElement!= null && listDBElement.size()>0 ){
				for(int i=0;i<listDBElement.size();i++){
					// Column 4 holds the attachment's server id, matched against the service's
					// entity id; only the first match is updated.
					if(listDBElement.get(i).get(4).equals(iNetworkService.getEntityId())){
						// The database row is marked 0 before the in-memory status column 5 is set
						// to "0".
						new TopicEntity().updateAttachmentToDB(listDBElement.get(i), 0, context);
						listDBElement.get(i).set(5, "0");
						// The bundles are filled before each message is sent because the handler
						// reads the position and id from them.
						attachmentDataBundle.putInt("position", i);
						progressRenderHandler.sendEmptyMessage(2);
						deleteWebViewAttachmentDataBundle.putInt("position", i);
						// The web view element id is the server id followed by "_attachfeature".
						deleteWebViewAttachmentDataBundle.putString("id",listDBElement.get(i).get(4)+"_attachfeature");
						progressRenderHandler.sendEmptyMessage(4);
						break;
					}
				}	
				}else{
					return;
				}
			}
		} catch (Exception e) {
			ApplicationUtil.loggerInfo(e);
		}
	}

	@Override
	public void internalNetworkSucceed(INetworkService iNetworkService) {
		if(iNetworkService.getServiceName().equalsIgnoreCase(ApplicationConstantBase.FILE_DOWNLOAD_DUMMY_DETAIL)){
			IFileDownloadNetworkService service = (IFileDownloadNetworkService)iNetworkService;
			downloadedFilecount = service.getDownloadedFileCount();
			runningFileDownload = service.getRunningFileDownload();
			// Example: running 2 of 5 total with label "files" gives "Downloading 2 out of 5
			// files".
			DOWNLOADING_FILE = "Downloading "+service.getRunningFileDownload()+" out of "+service.getTotalFileCount()+" "+service.getDownloadLabel();
			if(listDBElement!= null && listDBElement.size()>0 ){
				for(int i=0;i<listDBElement.size();i++){
					if(listDBElement.get(i).get(4).equals(iNetworkService.getEntityId())){
						MLog.warn("start internal network hit fileName===>  "+listDBElement.get(i).get(1));
						// Status column 5 becomes "1" on success, where the failure path sets "0".
						listDBElement.get(i).set(5, "1");
						attachmentDataBundle.putInt("position", i);
						progressRenderHandler.sendEmptyMessage(2);
						downloadWebViewAttachmentDataBundle.putInt("position",i);
						downloadWebViewAttachmentDataBundle.putString("id",listDBElement.get(i).get(4)+"_attachfeature");
						// Message 2 refreshes the attachment row and message 5 the web view
						// download state, where the failure path sends 4.
						progressRenderHandler.sendEmptyMessage(5);
						break;
					}
				}	
				}else{
					return;
				}
		}
	}
	
	/**
	 * This runs on a new worker thread and only posts to handlers to touch the UI. Any uncaught
	 * exception ends the thread after logging, and then neither message 15 nor the adapter message
	 * is sent.
	 */
	public void loadTopicContentHeader(){
		new Thread(new Runnable() {
			@Override
			public void run() {
				try{
					MLog.info("=========== Inside loadTopicContentHeader  Start ==========");
					// single quotes are doubled so the id cannot break out of the SQL literal
					String query="SELECT c.course_server_id, c.course_teacher_id, c.teacher, (SELECT mi.timecreated  FROM message_inbox mi"
						+ " WHERE ( mi.useridfrom = c.course_teacher_id OR mi.useridto = c.course_teacher_id )  ORDER BY"
						+ "  mi.timecreated DESC  ) AS timecreated,c.full_name FROM course c WHERE (c.course_server_id ="
						+ "'"+String.valueOf(TalbevelTopicContentActivity.getCourseIdString(TalbevelTopicContentActivity.this)).replace("'", "''")+"') ";
					
					TalbevelTopicContentActivity.setTeacherList(TalbevelTopicContentActivity.this,ApplicationUtil.getInstance().selectListFromQuery(query, TalbevelTopicContentActivity.getContext(TalbevelTopicContentActivity.this)));
					if(TalbevelTopicContentActivity.getTeacherList(TalbevelTopicContentActivity.this)!=null && !TalbevelTopicContentActivity.getTeacherList(TalbevelTopicContentActivity.this).isEmpty()){
						// The rows are lists of column strings in SELECT order. Column 0 is
						// course_server_id and column 4 is full_name, so reordering the SELECT
						// breaks these indexes.
						TalbevelTopicContentActivity.setCourseIdString(TalbevelTopicContentActivity.this, (String) ((ArrayList) TalbevelTopicContentActivity.getTeacherList(TalbevelTopicContentActivity.this).get(0)).get(0));
						TalbevelTopicContentActivity.setBrdStrCourseName(TalbevelTopicContentActivity.this,(String) ((ArrayList) TalbevelTopicContentActivity.getTeacherList(TalbevelTopicContentActivity.this).get(0)).get(4));
					}
					// The global id is set only after the query, so it holds the row's server id
					// when a row was found and the earlier value otherwise.
					ApplicationUtil.currentCourseId=TalbevelTopicContentActivity.getCourseIdString(TalbevelTopicContentActivity.this);
					
					MLog.info("=========== Inside NotesEntity  Start ==========");
					
					// The notes entity must be built after the course id is resolved above, since
					// it takes that id.
					NotesEntity entity =new NotesEntity(TalbevelTopicContentActivity.getTopicId(TalbevelTopicContentActivity.this),TalbevelTopicContentActivity.getCourseIdString(TalbevelTopicContentActivity.this),noteslastModifiedTime,TalbevelTopicContentActivity.getContext(TalbevelTopicContentActivity.this));
					// This has its own try so that a failed note count still lets attachments,
					// SCORM and settings load.
					try{
						TalbevelTopicContentActivity.setAllConversationNotesDbSizevalue(TalbevelTopicContentActivity.this,entity.getAllNotesConversationCount(TalbevelTopicContentActivity.getContext(TalbevelTopicContentActivity.this),TalbevelTopicContentActivity.getFromNotesRefrenceFlag(TalbevelTopicContentActivity.this)));
					}catch(Exception e){
						e.printStackTrace();
						ApplicationUtil.loggerInfo(e);
					}
					
					MLog.info("=========== Inside NotesEntity  End ==========");
					
					TalbevelTopicContentActivity.setTopicEntityObj(TalbevelTopicContentActivity.this,new TopicEntity(TalbevelTopicContentActivity.getTopicId(TalbevelTopicContentActivity.this),TalbevelTopicContentActivity.getContext(TalbevelTopicContentActivity.this)));
					
					if(TalbevelTopicContentActivity.getListDBElement(TalbevelTopicContentActivity.this)!=null){
						TalbevelTopicContentActivity.setListDBElement(TalbevelTopicContentActivity.this,TalbevelTopicContentActivity.getTopicEntity(TalbevelTopicContentActivity.this).loadTopicAttachments());
					}else{
						TalbevelTopicContentActivity.setListDBElement(TalbevelTopicContentActivity.this,new ArrayList<ArrayList<String>>());
						TalbevelTopicContentActivity.setListDBElement(TalbevelTopicContentActivity.this,TalbevelTopicContentActivity.getTopicEntity(TalbevelTopicContentActivity.this).loadTopicAttachments());
					}
                    if(TalbevelTopicContentActivity.getScormListDBElement(TalbevelTopicContentActivity.this)!=null){
                        TalbevelTopicContentActivity.setScormListDBElement(TalbevelTopicContentActivity.this,TalbevelTopicContentActivity.getTopicEntity(TalbevelTopicContentActivity.this).loadTopicScorm(""));
                    }else{
                        TalbevelTopicContentActivity.setScormListDBElement(TalbevelTopicContentActivity.this,new ArrayList<ArrayList<String>>());
                        TalbevelTopicContentActivity.setScormListDBElement(TalbevelTopicContentActivity.this,TalbevelTopicContentActivity.getTopicEntity(TalbevelTopicContentActivity.this).loadTopicScorm(""));
                    }

					MLog.info("=========== Inside AssignmentEntity  Start ==========");
					MLog.info("=========== Inside AssignmentEntity  End ==========");
					
					UserEntity userObj = new UserEntity();
					
					MLog.info("=========== Inside UserEntity  start ==========");
					String line_height =userObj.getUserSettings("line_height",ApplicationUtil.userId);
					if(line_height!=null && !line_height.equals("")){
						// A non-numeric stored value throws here. The outer catch then skips
						// messages 15 and 0.
						lineHeight = Float.parseFloat(line_height);
					}
					String font_size =userObj.getUserSettings("font_size",ApplicationUtil.userId);
					if(font_size!=null && !font_size.equals("")){
						TalbevelTopicContentActivity.setSelectedfontValue(TalbevelTopicContentActivity.this,Integer.parseInt(font_size));
					}
					MLog.info("=========== Inside UserEntity  End ==========");
					
					singleHandler.sendEmptyMessage(15);
					MLog.info("=========== Inside loadTopicContentHeader  End ==========");

					// The adapter refresh is requested only for a non-negative note count.
					if(TalbevelTopicContentActivity.getAllConversationNotesDbSizevalue(TalbevelTopicContentActivity.this)>=0){
						TalbevelTopicContentActivity.getSetAdapterHandler(TalbevelTopicContentActivity.this).sendEmptyMessage(0);
					}
				}catch(Exception e){
					e.printStackTrace();
					ApplicationUtil.loggerInfo(e);
				}
			}
			}).start();
		
	}

	/**
	 * This runs on a worker thread. It loads the summary and lock details, then the reading
	 * settings. It then posts 13 (page built) or 16 (empty summary), and after that one message 21
	 * per lock row.
	 */
	public void loadTopicSummary(){
		new Thread(new Runnable() {
			@Override
			public void run() {
				MLog.info("=========== Inside loadTopicSummary Thread Start ==========");
				try{
					TalbevelTopicContentActivity.setTopicEntityObj(TalbevelTopicContentActivity.this,new TopicEntity(TalbevelTopicContentActivity.getTopicId(TalbevelTopicContentActivity.this)));
					TalbevelTopicContentActivity.setTopicSummury(TalbevelTopicContentActivity.this,TalbevelTopicContentActivity.getTopicEntity(TalbevelTopicContentActivity.this).getTopicSummary(TalbevelTopicContentActivity.getContext(TalbevelTopicContentActivity.this)));
				
					//create instance for assignment class
					AssignmentEntity assignObj = new AssignmentEntity(TalbevelTopicContentActivity.getTopicId(TalbevelTopicContentActivity.this));
					TalbevelTopicContentActivity.setTopicLockDetailArr(TalbevelTopicContentActivity.this, assignObj.getTopicLockDetail(TalbevelTopicContentActivity.getTopicId(TalbevelTopicContentActivity.this)));
					Log.d("topic content","load topic content topicSummary is->  "+TalbevelTopicContentActivity.getTopicSummury(TalbevelTopicContentActivity.this));
	                 // The entity is cleared once the summary and lock details have been read from
	                 // it.
	                 TalbevelTopicContentActivity.setTopicEntityObj(TalbevelTopicContentActivity.this,null);
				}catch(Exception e){
					e.printStackTrace();
					ApplicationUtil.loggerInfo(e);
				}
				UserEntity userObj = new UserEntity();
				try {
					// The settings are read in order. A NumberFormatException on line height or
					// font size leaves pitch and language unset for this load.
					String line_height=userObj.getUserSettings("line_height",ApplicationUtil.userId);
					if(line_height!=null && !line_height.equals("")){
						lineHeight = Float.parseFloat(line_height);
					}
					String font_size=userObj.getUserSettings("font_size",ApplicationUtil.userId);
					if(font_size!=null && !font_size.equals("")){
						TalbevelTopicContentActivity.setSelectedfontValue(TalbevelTopicContentActivity.this,Integer.parseInt(font_size));
					}
					TalbevelTopicContentActivity.setPitchValue(TalbevelTopicContentActivity.this,userObj.getUserSettings("pitchrate",ApplicationUtil.userId));
					TalbevelTopicContentActivity.setUserLanguageSelected(TalbevelTopicContentActivity.this,userObj.getConfigurationInfo("tts_language"));
				} catch (NumberFormatException e1) {
					e1.printStackTrace();
				}catch (Exception e) {
					e.printStackTrace();
				}

				// An empty summary skips the asset copy and HTML build and posts 16 instead.
				if(!TalbevelTopicContentActivity.getTopicSummury(TalbevelTopicContentActivity.this).equals("")){
					Log.d("topic content","load topic content topicSummary is not blank here->  "+TalbevelTopicContentActivity.getTopicSummury(TalbevelTopicContentActivity.this));
					MLog.info("=========== Inside copyFileFromAssetsToApp   Start ==========");
					AppUtils.copyAssetsToTemp(TalbevelTopicContentActivity.getContext(TalbevelTopicContentActivity.this));
					AppUtils.copyAssetsToTemp(TalbevelTopicContentActivity.getContext(TalbevelTopicContentActivity.this));
					MLog.info("=========== Inside copyFileFromAssetsToApp   End ==========");

					createHtml();

					// Message 13 is sent only after createHtml returns.
					singleHandler.sendEmptyMessage(13);

				}else{
					Log.d("topic content","load topic content topicSummary is blank here->  "+TalbevelTopicContentActivity.getTopicSummury(TalbevelTopicContentActivity.this));
					singleHandler.sendEmptyMessage(16);
				}
				
				MLog.info("=========== Inside loadTopicSummary Thread  End ==========");
				
				if(TalbevelTopicContentActivity.getTopicLockDetailArr(TalbevelTopicContentActivity.this)!=null && TalbevelTopicContentActivity.getTopicLockDetailArr(TalbevelTopicContentActivity.this).size()>0){ // based on topic module locking...
					ArrayList<String> lockDetail=null;
					// Each lock row is read as name (0), status (1) and message (2). Every row
					// overwrites the same shared fields and then posts 21.
					for(int i=0;i<TalbevelTopicContentActivity.getTopicLockDetailArr(TalbevelTopicContentActivity.this).size();i++){
						lockDetail=(ArrayList<String>) TalbevelTopicContentActivity.getTopicLockDetailArr(TalbevelTopicContentActivity.this).get(i);
						TalbevelTopicContentActivity.setTopicLockModuleName(TalbevelTopicContentActivity.this,lockDetail.get(0));
						TalbevelTopicContentActivity.setTopicLockStatus(TalbevelTopicContentActivity.this,lockDetail.get(1));
						TalbevelTopicContentActivity.setTopicLockMessage(TalbevelTopicContentActivity.this,lockDetail.get(2));
						singleHandler.sendEmptyMessage(21);
					}
				}
			}
			}).start();
	}

	/**
	 * Returns d1/d2 capped at 1, or 0 when d2 is 0. For example, 3 and 4 give 0.75, 5 and 4 give
	 * 1.0, and -1 and 4 give -0.25 because there is no lower cap.
	 */
	public double cappedRatio(double d1, double d2){
		MLog.info("=========== Inside log Start ==========");
		double per = 0;
		if(d2!=0){
			per=d1/d2;
			per = per<1?per:1;
		}
		Log.e("percentCalc =====",""+per);
		MLog.info("=========== Inside log End ==========");
		return per;
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		// This keeps the instance across configuration changes, so fields such as the TTS engine
		// survive a rotation.
		setRetainInstance(true);
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		MLog.info("=========== Inside onActivityResult  Start  ==========");
		try{
			// When voice data passes, the engine is created with this screen as its init listener.
			// Otherwise the installer is launched and no engine is created.
			if (requestCode == MY_DATA_CHECK_CODE) {
				if (resultCode == TextToSpeech.Engine.CHECK_VOICE_DATA_PASS) {
					// success, create the TTS instance
					mTts = new TextToSpeech(TalbevelTopicContentActivity.this.getActivity(),this);
				}
				else {
					// missing data, install it
					Intent installIntent = new Intent();
					installIntent.setAction(
							TextToSpeech.Engine.ACTION_INSTALL_TTS_DATA);
					startActivity(installIntent);
				}
			}else if(requestCode == 1788){
				Log.d("INFO_REGARDING_FILE3 ", data.toString());
				MLog.warn("topic content load called start result == "+ApplicationConstant.THIRD_PART_INVOKE);
			}
		}catch(Exception e){
			ApplicationUtil.loggerInfo(e);
		}
		MLog.info("=========== Inside onActivityResult  End  ==========");
	}

	@Override
	public void onAttach(Context activity) {
		super.onAttach(activity);		
		this.context=activity;
		// This throws ClassCastException unless the host implements GetSelected.
		this.ActivityContext = (TalbevelDirectionHelpImplActivity.GetSelected) activity;
		this.contentDrawerLayout=ApplicationUtil.getInstance().getContentDrawer();
		this.appbarlayout=ApplicationUtil.getInstance().getAppBarLayout();
		
	}

	@Override
	public boolean onBackPressedFragment() {
		
		printLog.debug( "topic content screen == ", " back pressed is implemented in fragments topic "); 
		MLog.info("=========== Inside onBackPressed   Start   ==========");
		// The flag is set before any early return, so every back press marks the pause as coming
		// from here.
		flagIsDeviceInPauseByTop=true;
		
		if(TTS_START_FLAG){
			if(mTts!=null)
				mTts.stop();
		}
		// While the video is visible, the back press only closes it, restores the main layout and
		// leaves fullscreen.
		if(videoView!=null && videoView.getVisibility() == View.VISIBLE ){
			this.linearMainLayout.setVisibility(View.VISIBLE);
			this.closeVideo.setVisibility(View.GONE);
			if(videoView.videoMediaPlayer != null)
				videoView.videoMediaPlayer.pause();
			videoView.setVisibility(View.GONE);
			ActivityContext.getSelectedFragmentName(179, false);

			exitFullscreen(getActivity());
			MLog.info("=========== Inside onBackPressed   End 1   ==========");
			return false;
		}
		MLog.info("=========== Inside onBackPressed   End   ==========");

		// A course's lone topic, which its list opened by itself (IS_LIST_SINGLE): Back leaves the course, past
		// the list that would open the topic again.
		FragmentManager manager = ApplicationUtil.getFragmentManager();
		if (ApplicationUtil.IS_LIST_SINGLE && manager.getBackStackEntryCount() > 1) {
			manager.popBackStackImmediate(manager.getBackStackEntryAt(manager.getBackStackEntryCount() - 2).getId(), FragmentManager.POP_BACK_STACK_INCLUSIVE);
			return false;
		}
		
		// This navigation branch does not return, so the panel checks below still run after it.
		if(previousFragment!=null &&  (previousFragment.equalsIgnoreCase("TalbevelSearchList") || previousFragment.equalsIgnoreCase("TalbevelCourseList") || previousFragment.equalsIgnoreCase("TalbevelForumListActivity") ||
				previousFragment.equalsIgnoreCase("TalbevelDiscussionWindow") )){
			ApplicationUtil.DISABLE_BACK_PRESS=true;
			ApplicationUtil.getFragmentManager().popBackStackImmediate(previousFragment, 1);
			MLog.info("=========== Inside onBackPressed   End 2   ==========");
		}

		// A maximized panel is only minimized, and backHandler records that the press was used for
		// it.
		if(draggablePanel!=null && draggablePanel.getDraggableView()!=null && draggablePanel.draggableView.isMaximized()){
			draggablePanel.minimize();
			backHandler=true;
			return false;
		}else if(draggablePanel!=null && draggablePanel.getDraggableView()!=null){
			FragmentManager fm = draggablePanel.getFragmentManager();
			FragmentTransaction transaction = StringHelper.newFragmentTransaction(fm,fm);
			transaction.remove(placeFragment);
			transaction.commit();
		}
		return super.onBackPressedFragment();
	}

	/**
	 * There are three cases, decided by comparing the last spoken block with parentIdTTS. A
	 * different block while top-down reading is not running restarts speech. The same block while
	 * its reading is unfinished stops it. Any other click starts reading. Every branch ends by
	 * storing parentIdTTS as the last block.
	 */
	public void onClickBlockTTSListener(String parentId,String quickNoteText){
		MLog.info("=========== Inside onClickBlockTTSListener  Start  ==========");
		if(previouParentIdTTS!=null && !previouParentIdTTS.equalsIgnoreCase(parentIdTTS) && !TTS_START_FLAG){ // 2nd check is for scenario , if TTS not completed from top, and clicked on bottom block speaker
			final String prevId=previouParentIdTTS;

			flagBlockTTS=true;	
			tempBlockTTSClicked=true; // when clicked from between another block id..
			if(mTts!=null)	{
				mTts.stop();
				startTTS();
				TTS_START_FLAG=false;
			}
			getActivity().runOnUiThread(new Runnable() {
				@Override
				public void run() {
					if(TalbevelTopicContentActivity.getParentIdTTS(TalbevelTopicContentActivity.this)!=null){
						AppUtils.updateSelectedVoiceIcon(TalbevelTopicContentActivity.getWebView(TalbevelTopicContentActivity.this), TalbevelTopicContentActivity.getParentIdTTS(TalbevelTopicContentActivity.this)+"_tts");	
					}
					// arrayColor must hold at least five entries, because index 4 is used for
					// block backgrounds.
					AppUtils.changeBackgroundImage(TalbevelTopicContentActivity.getWebView(TalbevelTopicContentActivity.this), TalbevelTopicContentActivity.getParentIdTTS(TalbevelTopicContentActivity.this), TalbevelTopicContentActivity.this.arrayColor[4]);
					// The previous block's icon and background are reset only while that block is
					// still among the visible headers.
					if(TalbevelTopicContentActivity.getListVisibleHeaders(TalbevelTopicContentActivity.this).contains(prevId)){
						String prevId1=prevId+"_tts";
						AppUtils.updateVoiceIcon(TalbevelTopicContentActivity.getWebView(TalbevelTopicContentActivity.this), prevId1);
						AppUtils.changeBackgroundImage(TalbevelTopicContentActivity.getWebView(TalbevelTopicContentActivity.this), prevId, TalbevelTopicContentActivity.this.arrayColor[4]);
					}
				}
			});

			previouParentIdTTS=parentIdTTS;
		}
		else if(previouParentIdTTS!=null && previouParentIdTTS.equalsIgnoreCase(parentIdTTS) && flagBlockTTS && !flagBlockComplete){
			if(mTts!=null)	
				mTts.stop();

			flagBlockTTS=false;
			tempBlockTTSClicked=false;
			TTS_START_FLAG=false;
			getActivity().runOnUiThread(new Runnable() {
				@Override
				public void run() {
					AppUtils.changeBackgroundImage(TalbevelTopicContentActivity.getWebView(TalbevelTopicContentActivity.this), TalbevelTopicContentActivity.getParentIdTTS(TalbevelTopicContentActivity.this), TalbevelTopicContentActivity.this.arrayColor[4]);
					AppUtils.updateVoiceIcon(TalbevelTopicContentActivity.getWebView(TalbevelTopicContentActivity.this), TalbevelTopicContentActivity.getParentIdTTS(TalbevelTopicContentActivity.this)+"_tts");
				}
			});
			previouParentIdTTS=parentIdTTS;
		}else{
			// flagBlockComplete is reset here so the same block can be stopped again by the branch
			// above.
			flagBlockTTS=true;
			flagBlockComplete=false;
			tempBlockTTSClicked=true; // when clicked from between another block id..

			getActivity().runOnUiThread(new Runnable() {
				@Override
				public void run() {

					String tempholdId=TalbevelTopicContentActivity.getParentIdTTS(TalbevelTopicContentActivity.this)+"_tts";
					AppUtils.updateSelectedVoiceIcon(TalbevelTopicContentActivity.getWebView(TalbevelTopicContentActivity.this), tempholdId);
				}
			});

			if(mTts!=null)	{
				mTts.stop();
				TTS_START_FLAG=false;
			}
			startTTS();
			previouParentIdTTS=parentIdTTS;
		}   
		MLog.info("=========== Inside onClickBlockTTSListener  End  ==========");
	}



    /**
     * Toggles read-aloud from the top bar: the first tap starts speech and the next tap stops it.
     * TTS_START_FLAG records whether speech is running, and flagBlockTTS records a pending restart
     * for a single block.
     */
    public void onClickTopTTSListener() {

        // Keeps the display awake so the device does not sleep while text is being read.
        getActivity().getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

        //analytic data
        sendAnalyticEventDataFireBase(
                "Topic Content",
                previousFragment,
                topicName,
                "TTS Started",
                "action_performed" );
        //analytic data

        MLog.info("=========== Inside onClickTopTTSListener  Start  ==========");
        // Not running, with a block request pending: any current utterance is stopped before
        // startTTS, and the pending flag is cleared so the next tap falls through to the stop
        // branch.
        if (!TTS_START_FLAG && flagBlockTTS) {
            if (mTts != null) {
				mTts.stop();
				startTTS();
			}
            TTS_START_FLAG = true;
            flagBlockTTS = false;
        } else if (!TTS_START_FLAG && !flagBlockTTS) {
			// find the current when playing full text
			if (selectdBlock_id != null)
				AppUtils.changeBackgroundImage(mWebView, selectdBlock_id, arrayColor[1]);
			// For format type 2, every block is opened through the page's openAllBlocks script
			// before reading, so the full text is on the page.
			if (topicFormatType == 2 && mWebView != null)
				mWebView.loadUrl("javascript:openAllBlocks('true')");
			startTTS();
			TTS_START_FLAG = true;
		} else {

			// Stop branch. The flag is only cleared when mTts exists, so with no engine the state
			// stays "running".
			if (mTts != null) {
				mTts.stop();
				TTS_START_FLAG = false;
				if (selectdBlock_id != null && listVisibleHeaders != null) {
					// arrayColor needs at least five entries here, since indexes 1 and 4 are read.
					// A block still among the visible headers gets colour 4; otherwise colour 1 is
					// restored, unless isTTSSTopped is set.
					if(listVisibleHeaders.contains(selectdBlock_id)) AppUtils.changeBackgroundImage(mWebView, selectdBlock_id, arrayColor[4]);
					else if(!isTTSSTopped) AppUtils.changeBackgroundImage(mWebView, selectdBlock_id, arrayColor[1]);
				}
			}
		}
        MLog.info("=========== Inside onClickTopTTSListener  End  ==========");
    }

	@Override
	public void onConfigurationChanged(Configuration newConfig) {

		super.onConfigurationChanged(newConfig);

		// In both orientations the value from getChronometerTimeInSecond is saved before the
		// layout changes. In landscape, a maximized video panel is also minimized and any popup is
		// dismissed.
		if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
			elapsedMillis = getChronometerTimeInSecond();
			printLog.log("elapsedMillis", String.valueOf(elapsedMillis));
			// In landscape
			if (draggablePanel != null && draggablePanel.draggableView.isMaximized())
				draggablePanel.minimize();

			if (popupWindow != null) {
				popupWindow.dismiss();
			}
		}
		if (newConfig.orientation == Configuration.ORIENTATION_PORTRAIT) {
			elapsedMillis = getChronometerTimeInSecond();
			printLog.log("elapsedMillis", String.valueOf(elapsedMillis));
		}

	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// The nested "parameters" bundle takes priority over the plain arguments. Both may be
		// absent, and then bundle stays null until onCreateView tries the app-wide bundle.
		if (getArguments() != null)
			bundle = getArguments().getBundle("parameters");
		if (bundle == null)
			bundle = getArguments();
		// Builds the drawer labels (web) and icons (imageId). In the lists built from R.drawable
		// names, each icon sits at the same index as its label, so add or remove entries in both
		// lists together.
		try {
			// Menu choice: BUILD_CONFIG 1 gives the full list with live classes, and
			// LIVE_CLASS_CONFIG false drops the live class entry. Any other case also gives the
			// full list.
			if (ApplicationConstantBase.UNIVERSITY_SHORT_CODE
					.equals("vruksha")) {

				if (ApplicationConstantBase.BUILD_CONFIG == 1) {
					 web = new String[] { getString(R.string.screen_label_topics_content_download_text), ModuleLabelSingleton.getModuleLabelHashMap().get("confattachments"),
							getString(R.string.screen_label_topics_content_tts_text), 
							ModuleLabelSingleton.getModuleLabelHashMap().get("liveclasses"),ModuleLabelSingleton.getModuleLabelHashMap().get("notes"),getString(R.string.TTS_menu),ModuleLabelSingleton.getModuleLabelHashMap().get("bookmark"), getString(R.string.note),getString(R.string.screen_label_discussion_forum_title),
							   ModuleLabelSingleton.getModuleLabelHashMap().get("help")};

				
				imageId = new Integer[] {
						R.drawable.ic_action_file_cloud_download,
						R.drawable.ic_action_ic_attach_file,
						R.drawable.ic_action_tts,
						R.drawable.ic_action_liveclass,
						R.drawable.ic_action_notes, R.drawable.ic_action_settings_voice ,
						                                 
						R.drawable.ic_action_bookmark,
						R.drawable.ic_action_editor_mode_edit,
						R.drawable.ic_action_editor_linemode_comment,R.drawable.ic_action_help_outline};


				} else if(ApplicationConstantBase.LIVE_CLASS_CONFIG==false) {
					 web = new String[] { getString(R.string.screen_label_topics_content_download_text), ModuleLabelSingleton.getModuleLabelHashMap().get("confattachments"),
						getString(R.string.screen_label_topics_content_tts_text), 
						ModuleLabelSingleton.getModuleLabelHashMap().get("notes"),getString(R.string.TTS_menu),ModuleLabelSingleton.getModuleLabelHashMap().get("bookmark"), getString(R.string.note),getString(R.string.screen_label_discussion_forum_title),
						   ModuleLabelSingleton.getModuleLabelHashMap().get("help")};

			
			// When checkApplicationDifferenceKey returns 4, a different icon list is used in place
			// of the R.drawable one.
			if (ApplicationUtil.checkApplicationDifferenceKey(context) == 4) {
					 imageId = new Integer[] {
							R.drawable.ic_topic_download_variant,
							R.drawable.ic_topic_attachment_variant,
							R.drawable.ic_topic_read_aloud_variant,
							R.drawable.ic_topic_live_class_variant, R.drawable.ic_topic_voice_note_variant,
							R.drawable.ic_topic_notes_variant,
							R.drawable.ic_topic_bookmark_variant,
							R.drawable.ic_topic_note_variant,R.drawable.ic_topic_forum_variant};
				}else{
					 imageId = new Integer[] {
								R.drawable.ic_action_file_cloud_download,
								R.drawable.ic_action_ic_attach_file,
								R.drawable.ic_action_tts,
								R.drawable.ic_action_notes, R.drawable.ic_action_settings_voice ,                      
								R.drawable.ic_action_bookmark,
								R.drawable.ic_action_editor_mode_edit,
								R.drawable.ic_action_editor_linemode_comment,R.drawable.ic_action_help_outline};

				}
              
			}else{
				 web = new String[] { getString(R.string.screen_label_topics_content_download_text), ModuleLabelSingleton.getModuleLabelHashMap().get("confattachments"),
							getString(R.string.screen_label_topics_content_tts_text), 
							ModuleLabelSingleton.getModuleLabelHashMap().get("liveclasses"),ModuleLabelSingleton.getModuleLabelHashMap().get("notes"),getString(R.string.TTS_menu),ModuleLabelSingleton.getModuleLabelHashMap().get("bookmark"), getString(R.string.note),getString(R.string.screen_label_discussion_forum_title),
							   ModuleLabelSingleton.getModuleLabelHashMap().get("help")};

				if (ApplicationUtil.checkApplicationDifferenceKey(context) == 4) {
					imageId = new Integer[] {
							R.drawable.ic_topic_download_variant,
							R.drawable.ic_topic_attachment_variant,
							R.drawable.ic_topic_read_aloud_variant,
							R.drawable.ic_topic_tts_variant,
							R.drawable.ic_topic_voice_note_variant,
							R.drawable.ic_topic_notes_variant,
							R.drawable.ic_topic_bookmark_variant,
							R.drawable.ic_topic_note_variant,
							R.drawable.ic_topic_forum_variant,R.drawable.ic_action_help_outline};
				} else {
					imageId = new Integer[] {
							R.drawable.ic_action_file_cloud_download,
							R.drawable.ic_action_ic_attach_file,
							R.drawable.ic_action_tts,
							R.drawable.ic_action_liveclass,
							R.drawable.ic_action_notes, R.drawable.ic_action_settings_voice ,
							                                 
							R.drawable.ic_action_bookmark,
							R.drawable.ic_action_editor_mode_edit,
							R.drawable.ic_action_editor_linemode_comment,R.drawable.ic_action_help_outline};
				}
			}
			} else if(ApplicationConstantBase.BUILD_CONFIG == 1) {
					web = new String[] {
							getString(R.string.screen_label_topics_content_download_text),
							ModuleLabelSingleton.getModuleLabelHashMap().get("confattachments"),
							getString(R.string.screen_label_topics_content_tts_text),
							ModuleLabelSingleton.getModuleLabelHashMap().get("liveclasses"),
							ModuleLabelSingleton.getModuleLabelHashMap().get("notes"),
							getString(R.string.TTS_menu),
							ModuleLabelSingleton.getModuleLabelHashMap().get("bookmark"),
							getString(R.string.note),
							getString(R.string.screen_label_discussion_forum_title),
							ModuleLabelSingleton.getModuleLabelHashMap().get("help")
					};
					imageId = new Integer[] {
							R.drawable.ic_action_file_cloud_download,
							R.drawable.ic_action_ic_attach_file,
							R.drawable.ic_action_tts,
							R.drawable.ic_action_liveclass,
							R.drawable.ic_action_notes,
							R.drawable.ic_action_settings_voice ,
							R.drawable.ic_action_bookmark,
							R.drawable.ic_action_editor_mode_edit,
							R.drawable.ic_action_editor_linemode_comment,
							R.drawable.ic_action_help_outline};
			}else if(ApplicationConstantBase.LIVE_CLASS_CONFIG==false) {

				web = new String[]{getString(R.string.screen_label_topics_content_download_text), ModuleLabelSingleton.getModuleLabelHashMap().get("confattachments"),
						getString(R.string.screen_label_topics_content_tts_text),
						ModuleLabelSingleton.getModuleLabelHashMap().get("notes"), getString(R.string.TTS_menu), ModuleLabelSingleton.getModuleLabelHashMap().get("bookmark"), getString(R.string.note), getString(R.string.screen_label_discussion_forum_title),
						ModuleLabelSingleton.getModuleLabelHashMap().get("help")};


				if (ApplicationUtil.checkApplicationDifferenceKey(context) == 4) {
					imageId = new Integer[]{
							R.drawable.ic_topic_download_variant,
							R.drawable.ic_topic_attachment_variant,
							R.drawable.ic_topic_read_aloud_variant,
							R.drawable.ic_topic_live_class_variant, R.drawable.ic_topic_voice_note_variant,
							R.drawable.ic_topic_notes_variant,
							R.drawable.ic_topic_bookmark_variant,
							R.drawable.ic_topic_note_variant, R.drawable.ic_topic_forum_variant};
				} else {
					imageId = new Integer[]{
							R.drawable.ic_action_file_cloud_download,
							R.drawable.ic_action_ic_attach_file,
							R.drawable.ic_action_tts,
							R.drawable.ic_action_notes, R.drawable.ic_action_settings_voice,

							R.drawable.ic_action_bookmark,
							R.drawable.ic_action_editor_mode_edit,
							R.drawable.ic_action_editor_linemode_comment, R.drawable.ic_action_help_outline};
				}

			}
            else {
					 web = new String[] { getString(R.string.screen_label_topics_content_download_text), ModuleLabelSingleton.getModuleLabelHashMap().get("confattachments"),
								getString(R.string.screen_label_topics_content_tts_text), 
								ModuleLabelSingleton.getModuleLabelHashMap().get("liveclasses"),ModuleLabelSingleton.getModuleLabelHashMap().get("notes"),getString(R.string.TTS_menu),ModuleLabelSingleton.getModuleLabelHashMap().get("bookmark"), getString(R.string.note),getString(R.string.screen_label_discussion_forum_title),
								   ModuleLabelSingleton.getModuleLabelHashMap().get("help")};
					if (ApplicationUtil.checkApplicationDifferenceKey(context) == 4) {
						 imageId = new Integer[] {
								R.drawable.ic_topic_download_variant,
								R.drawable.ic_topic_attachment_variant,
								R.drawable.ic_topic_read_aloud_variant,
								R.drawable.ic_topic_tts_variant,
								R.drawable.ic_topic_live_class_variant, R.drawable.ic_topic_voice_note_variant,
								R.drawable.ic_topic_notes_variant,
								R.drawable.ic_topic_bookmark_variant,
								R.drawable.ic_topic_note_variant,R.drawable.ic_topic_forum_variant,R.drawable.ic_action_help_outline};
					}else{
						 imageId = new Integer[] {
									R.drawable.ic_action_file_cloud_download,
									R.drawable.ic_action_ic_attach_file,
									R.drawable.ic_action_tts,
									R.drawable.ic_action_liveclass,
									R.drawable.ic_action_notes, R.drawable.ic_action_settings_voice ,                      
									R.drawable.ic_action_bookmark,
									R.drawable.ic_action_editor_mode_edit,
									R.drawable.ic_action_editor_linemode_comment,R.drawable.ic_action_help_outline};

					}
	              
			}

			// Any message sent to this handler opens the right drawer. Returning false lets
			// Handler's own handleMessage run after the callback.
			setAdapterHandler = new Handler(new Handler.Callback() {

				@Override
				public boolean handleMessage(Message msg) {
					callShowRightNavigationDrawerList(TalbevelTopicContentActivity.this);
					return false;
				}
			});

		} catch (Exception e) {
			ApplicationUtil.loggerInfo(e);
		}

	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		view = inflater.inflate(R.layout.topic_content_edittext_main_layout,
				container, false);

		toolbar = ApplicationUtil.getInstance().getToolBar();
		contentDrawerLayout = ApplicationUtil.getInstance().getContentDrawer();

		MLog.info("=========== Inside On Create Start ==========");
		try {
			rightNavigationDrawer = (NavigationView) contentDrawerLayout
					.findViewById(R.id.nav_view_topics_content_right_drawer);

		} catch (Exception e) {
			e.printStackTrace();
			ApplicationUtil.loggerInfo(e);
		}
		// Not cancelable, so Back cannot close it; it stays up until it is dismissed in code.
		topicLoadingDialog = new TalbevelProgressDialog(context).show(getActivity(), "",
				getString(R.string.please_wait));
		topicLoadingDialog.setCancelable(false);

		insertLayout = (CustomAnimatedButton) view
				.findViewById(R.id.customAnimatedFilter);
		insertLayout.setText(R.string.lbl_filter);
		try {
			// An empty theme colour, or one Color.parseColor rejects with an exception, falls back
			// to dark ash.
			if (!ApplicationConstantBase.APPLICATION_COLOR_THEME.isEmpty()) {
				insertLayout.setBackgroundColor(Color.parseColor(ApplicationConstantBase.APPLICATION_COLOR_THEME));
				
			}else{
				insertLayout.setBackgroundColor(ApplicationUtil.getApplicatioContext().getResources().getColor(R.color.app_background_dark_ash));
			}
		} catch (Exception ex) {
			ApplicationUtil.loggerInfo(ex);
			insertLayout.setBackgroundColor(ApplicationUtil.getApplicatioContext().getResources().getColor(R.color.app_background_dark_ash));
		}

		videoView = (FullscreenVideoView) view.findViewById(R.id.FSvideoView);
		closeVideo = (ImageView) view.findViewById(R.id.closeVideo);
		fullScreenBtn = (Button) view.findViewById(R.id.fullScreenBtn);
		exitFullScreenBtn = (Button) view.findViewById(R.id.exitfullScreenBtn);
		linearListView = (LinearLayout) view
				.findViewById(R.id.linearListView_content);
		linearAttachment = (LinearLayout) view
				.findViewById(R.id.listView_topic_content_attachment);
		linearWebViewContainer = (LinearLayout) view
				.findViewById(R.id.linear_layout_topic_content_webview);
		linearMainLayout = (LinearLayout) view
				.findViewById(R.id.linearLayout_topic_content);
		
		helpGuide();
			
		topHeaderText = (SimpleAlphaAnimatedTextView) toolbar
				.findViewById(R.id.topheader_text);
			

		// The web view is created in code rather than inflated; onDestroy removes it again with
		// removeAllViews.
		mWebView = new TalbevelTopicWebView(getActivity());
		linearWebViewContainer.addView(mWebView);

		attachmentListView = (ListView) view
				.findViewById(R.id.listView_topics_content_attachment_drawer);
		
		// Starts empty here. Before this line runs the list is null, which is why the TTS listener
		// checks it for null.
		listVisibleHeaders = new ArrayList<String>();
		try {
			setAllAvailableLanguages();
		} catch (Exception exp) {
			ApplicationUtil.loggerInfo(exp);
		}
		
		// The app-wide bundle is taken only if it carries "fromLinkActivity" or "activityType".
		// Otherwise bundle stays null and every field below keeps its default.
		if (bundle == null){
			Bundle tempBundle = ApplicationUtil.getInstance().getBundleInfo();
			if(tempBundle != null && (tempBundle.containsKey("fromLinkActivity") || tempBundle.containsKey("activityType")))
			bundle = tempBundle;
		}

		if (bundle != null) {
			activityType = bundle.getString("activityType");
			
			courseIdString = bundle.getString("courserIdString");
			blockReferenceScreen  = bundle.getString("refrenceScreen");
			// IS_LIST_SINGLE is static and shared, so it is reset to false when the key is
			// missing; otherwise an earlier screen's value would carry over.
			if(bundle.containsKey("navigateCourse")){
				navigateCourseList = bundle.getBoolean("navigateCourse");
				ApplicationUtil.IS_LIST_SINGLE = navigateCourseList;
			}else{
				ApplicationUtil.IS_LIST_SINGLE = false;
			}
			// topicEntityObj exists only when a topic id was passed; the course id lookup below
			// depends on it.
			if (bundle.containsKey("topicIdString")){
				topicId = bundle.getString("topicIdString");
				topicEntityObj = new TopicEntity(topicId);
			}
			if (bundle.containsKey("brdStrTopicName"))
				topicName = bundle.getString("brdStrTopicName");
			brdStrCourseName = bundle.getString("brdStrCourseName");
			if(bundle.containsKey(context.getResources().getString(R.string.bundle_previousFragment)))
			previousFragment = bundle.getString(context.getResources().getString(R.string.bundle_previousFragment));
			if(bundle.containsKey("blockId"))
				searchBlockId = bundle.getString("blockId");	
			if(bundle.containsKey("isRecentActivity"))
				isRecentActivity = bundle.getBoolean("isRecentActivity");

			if(bundle.containsKey("fromTopicList")) {
                brdStrCourseName = bundle.getString("brdStrCourseName");
            }
            else {
                Log.d("pin user ", "pin user is not taken to topic list");
            }
            Log.d("pin user ","brdStrCourseName in topic content is--->"+brdStrCourseName);
			
			userRole = bundle.getString("userrole");
			userRole = ApplicationUtil.isUserRoleNull(userRole);
		}

		// The match is case-insensitive but must use the sender's spelling "BlockRefrerence". A
		// match selects content mode 1 and sets showDrawerNot.
		if (blockReferenceScreen != null && blockReferenceScreen.equalsIgnoreCase("BlockRefrerence")) {
			
			topicContentSelected = 1;
			showDrawerNot=true;
		}
		currentClassName = TalbevelTopicContentActivity.class.getName();
		// A null activity type, or "TeacherNoteAddedActivity", skips topic initialization from the
		// activity.
		if (activityType != null && !activityType.equalsIgnoreCase("TeacherNoteAddedActivity")) {
				initializeTopicDataFromActivity(activityType);
		}

		chronometerFocus = new Chronometer(context);
		
		startChronometerTime();
		// The course id is fetched on a worker thread and set later, so code that runs right after
		// this may still see courseIdString as null.
		if (courseIdString == null && topicEntityObj != null) {
			new Thread(new Runnable() {
				@Override
				public void run() {
					setCourseIdString(TalbevelTopicContentActivity.this, getTopicEntity(TalbevelTopicContentActivity.this).getCourseID());
				}
			}).start();
		}
		allHandler();
		fetchTopicFormatVal();
		initWebView();
		loadFileList();
		
			addVideoViewController();
			fullScreenBtn.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
				}
			});
			exitFullScreenBtn.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
							
					
				}
			});
		
		return view;

	}
	
	@TargetApi(23)
	@Override
	public void onDestroy() {
		super.onDestroy();

			// Runs after the fragment is destroyed. Attachments are written back only when the
			// element list is non-empty, and a failure is logged, not rethrown.
			new Thread(new Runnable() {
				@Override
				public void run() {
					if (getListDBElement(TalbevelTopicContentActivity.this) != null && getListDBElement(TalbevelTopicContentActivity.this).size() > 0) {
						try {
							new TopicEntity().updateWholeAttachmentToDB(getContext(TalbevelTopicContentActivity.this));
						} catch (Exception e) {
							ApplicationUtil.loggerInfo(e);
							e.printStackTrace();
						}
					}
				}
			}).start();

		if(MLog!=null)
			MLog.info("=========== Inside onDestroy  Start   ==========");
			
		Log.e("topic pressed called", "second");
			// Detaches the web view from its container; the inner null check repeats the outer
			// one.
			if(mWebView!= null && linearWebViewContainer!= null){
					if (mWebView != null) {
						if (insertLayout != null)
							insertLayout = null;
						mWebView.setScrollViewListener(this);
						linearWebViewContainer.removeAllViews();
					}
			}
		
			Log.e("topic content onpause", "after");
		if(MLog!=null)
			MLog.info("=========== Inside onDestroy  End   ==========");
	}

	@Override
	public void onDetach(){
		super.onDetach();
		// Everything in this block, including the video panel cleanup, runs only when mTts exists.
		// Both TTS flags are reset so a later attach starts idle.
		if (mTts != null) {
			mTts.stop();
			flagBlockTTS = false;
			TTS_START_FLAG = false;
            try {
                // placeFragment is handed to a transaction on the panel's FragmentManager; any
                // exception is logged and detach goes on.
                if (draggablePanel != null && draggablePanel.getDraggableView() != null) {
                    FragmentManager fm = draggablePanel.getFragmentManager();
                    FragmentTransaction transaction = fm.beginTransaction();
                    transaction.remove(placeFragment);
                    transaction.commit();
                }
            }catch (Exception e){
                ApplicationUtil.loggerInfo(e);
            }
		}

	}

    /**
     * Called once the page DOM is ready, so block heights can be measured and the loading dialog
     * closed only at this point.
     */
    public void onDomLoaded() {
        MLog.info("=========== Inside onDomLoaded  Start  ==========");
        // In block-reference mode every block's action element is shown. The first call leaves the
        // insert button visible but disabled and sets the flag, and any later call enables it.
        if (blockReferenceScreen != null && blockReferenceScreen.equalsIgnoreCase("BlockRefrerence")) {

            insertLayout.setVisibility(View.VISIBLE);
            for (String keyAction : mapBlockFile.keySet()) {
                mWebView.loadUrl("javascript:visibleDiv('" + keyAction + "_action')");
            }
            if (!blockReferenceLinkFlag) {
                blockReferenceLinkFlag = true;
                insertLayout.setVisibility(View.VISIBLE);
                ApplicationUtil.disableView(insertLayout);
                insertLayout.setEnabled(false);
            } else {
                ApplicationUtil.enableView(insertLayout);
                insertLayout.setEnabled(true);
            }
        }
        // Block positions are measured once per page load. The flag stops repeated DOM callbacks
        // from resetting the running scroll total, and onPause sets it too, so a return to the
        // screen keeps the earlier layout.
        if (mapBlockFile != null && !mapBlockFile.isEmpty() && !flagIsPageFinished) {
            totalScrollValueHeight = 0;
            // The first visible range runs from 0 down to the web view's height, meaning the
            // blocks on the first screen.
            lastVisibleScolled = mWebView.getHeight();
            setViewHeight(mapBlockFile);
            Log.v("TAG", "" + mapBlockFile);
            flagIsPageFinished = true;
            mWebView.setHorizontalScrollBarEnabled(false);
        }


        if (topicLoadingDialog != null && topicLoadingDialog.isShowing()) {
            topicLoadingDialog.dismiss();
        }
        MLog.info("=========== Inside onDomLoaded  End  ==========");

    }

    @Override
    public void onInit(int status) {
        // Setup runs off the main thread because it reads state and may queue many utterances.
        // Each access goes through the static-style getters on this activity rather than the
        // fields.
        new Thread(new Runnable() {
            @Override
            public void run() {
                MLog.info("=========== Inside onInit  Start   ==========");
                // With no language chosen, speech falls back to English.
                if (getLanguageSelected(TalbevelTopicContentActivity.this) == null) {
                    getTts(TalbevelTopicContentActivity.this).setLanguage(new Locale("en"));
                } else {
                    getTts(TalbevelTopicContentActivity.this).setLanguage(getLanguageSelected(TalbevelTopicContentActivity.this));
                }
                initPitchRateAndSpeed();
                try {
                    if (getMapBlockFile(TalbevelTopicContentActivity.this) != null
                            && !getMapBlockFile(TalbevelTopicContentActivity.this).isEmpty()) {
                        MLog.info("=========== Inside executeTTSAndChangeBacground oninit if Start   ==========");
                        Log.e("On init", "" + isTempBlockTTSClicked(TalbevelTopicContentActivity.this));
                        setFlagBlockTTS(TalbevelTopicContentActivity.this, isTempBlockTTSClicked(TalbevelTopicContentActivity.this));
                        // Without a block click, reading starts from the map's first entry, key
                        // "0". After a block click it resumes at the parent block's position in
                        // the insertion-ordered key list.
                        if (!getFlagBlockTTS(TalbevelTopicContentActivity.this)) {
                            playTTS(getMapBlockFile(TalbevelTopicContentActivity.this), "0");
                            TTS_START_FLAG = true;
                        } else {
                            ArrayList keyList = new ArrayList(getMapBlockFile(TalbevelTopicContentActivity.this).keySet());
                            ScrollDto scrollDto = (ScrollDto) getMapBlockFile(TalbevelTopicContentActivity.this)
                                    .get(getParentId(TalbevelTopicContentActivity.this));
                            executeTTSAndChangeBacground(scrollDto, keyList.indexOf(getParentId(TalbevelTopicContentActivity.this)),
                                    getMapBlockFile(TalbevelTopicContentActivity.this), keyList);
                            TTS_START_FLAG = false;
                        }
                        MLog.info("=========== Inside executeTTSAndChangeBacground  End   ==========");
                    } else {
                        // Without block data the plain topic summary is spoken piece by piece.
                        MLog.info("=========== Inside executeTTSAndChangeBacground oninit else Start   ==========");
                        TTS_START_FLAG = true;
                        String s = Html.fromHtml(getTopicSummury(TalbevelTopicContentActivity.this)).toString();
                        getTopicSummury(TalbevelTopicContentActivity.this).replaceAll("[<](/)?div[^>]*[>]", "");
                        // The summary is spoken in pieces produced by splitString, queued in
                        // order.
                        String[] subStrs = splitString(s);

                        HashMap<String, String> myHashAlarm = new HashMap();
                        // Every piece carries the same utterance id, "done", so completion
                        // callbacks cannot tell the pieces apart.
                        myHashAlarm.put(TextToSpeech.Engine.KEY_PARAM_UTTERANCE_ID, "done");
                        getPitchAndSpeedFromDb();
                        for (int j = 0; j < subStrs.length; j++) {
                            setTtsFlag(TalbevelTopicContentActivity.this, true);
                            try {
                                // QUEUE_ADD appends each piece behind the previous one. A failure
                                // on one piece is logged and the remaining pieces are still
                                // queued.
                                getTts(TalbevelTopicContentActivity.this).speak(subStrs[j], TextToSpeech.QUEUE_ADD, myHashAlarm);
                            } catch (Exception e) {
                                e.printStackTrace();
                                ApplicationUtil.loggerInfo(e);
                            }
                        }
                        MLog.info("=========== Inside executeTTSAndChangeBacground oninit else End   ==========");
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                MLog.info("=========== Inside onInit  End   ==========");
            }
        }).start();
    }


    @Override
    public void onLeftDrawerClicked(boolean show) {
        // When the drawer opens, the floating video panel's fragment is handled through a
        // transaction and the panel reference dropped, so later onPause and onResume skip it.
        if (show) {
            if (draggablePanel != null && draggablePanel.getDraggableView() != null) {
                FragmentManager fm = draggablePanel.getFragmentManager();
                FragmentTransaction fragmentTransaction = StringHelper.newFragmentTransaction(fm, fm);
                fragmentTransaction.remove(placeFragment);
                fragmentTransaction.commit();
                draggablePanel = null;
            }
        }
    }

    public void onMediaFilesReady(Bundle bundle) throws IOException {

        System.out.println("INFO_REGARDING_FILE4 " + bundle);
        Log.d("INFO_REGARDING_FILE4 ", bundle.toString());
        String sampleSourceTwo = bundle.getString("SAMPLE_SOURCE2");
        String path = bundle.getString("FILE_PATH");
        ArrayList<String> infoRegardingFile = bundle.getStringArrayList("INFO_REGARDING_FILE");


        // Index 13 of the file info list is used as a block key into mapBlockFile, so the list
        // must hold at least 14 entries when present.
        if (infoRegardingFile != null) {
            if (infoRegardingFile.get(13) != null) {
                bundle.putSerializable("SCROLL_DTO", mapBlockFile.get(infoRegardingFile.get(13)));
            }
        }
        Log.d("sampleSourceTwo ", sampleSourceTwo);
        MediaPlayer mediaPlayer = videoView.videoMediaPlayer;
        // Any player already held is paused before the layout swaps from topic text to the video
        // view.
        if (mediaPlayer != null) {
            mediaPlayer.pause();
        }
        linearMainLayout.setVisibility(View.GONE);
        videoView.setVisibility(View.VISIBLE);
        closeVideo.setVisibility(View.VISIBLE);
        // FILE_PATH must be present in the bundle; a null path fails when the File is built.
        File f = new File(path);
        videoView.showAndSetupMediaPlayer(f.getPath());
        videoView.requestFocus();
        MediaPlayer player = videoView.videoMediaPlayer;
        if (player != null) {
            player.start();
            videoView.onPlaybackStarted();
        }

    }

    public void onVideoPlay(Recording recording, String eventAction, String label, boolean isInitial) {
    }

    @Override
    public void onPause() {

        // Set before super.onPause so code reacting to the pause already sees the flag.
        ApplicationConstant.THIRD_PART_INVOKE = true;
        super.onPause();
        setRetainInstance(true);
        // Speech stops whenever the screen pauses. Clearing both flags here means the check before
        // updateTopicInformation passes whenever a TTS engine exists.
        if (mTts != null) {
            mTts.stop();
            flagBlockTTS = false;
            TTS_START_FLAG = false;
        }

        // Time and analytics are saved on a background thread so the pause is not held up by
        // database work.
        new Thread() {
            @Override
            public void run() {
                super.run();
                try {
                    MLog.info("=========== Inside onPause Thread Start  ==========");
                    setElapsedMillis(TalbevelTopicContentActivity.this, getChronometerTimeInSecond());
                    setEndTime(TalbevelTopicContentActivity.this, ApplicationUtil.getCurrentUnixTime());
                    CourseEntity courseEntity = new CourseEntity(getCourseIdString(TalbevelTopicContentActivity.this));
                    setUserRole(TalbevelTopicContentActivity.this,
                            courseEntity.getStudentRole(getCourseIdString(TalbevelTopicContentActivity.this),
                                    getContext(TalbevelTopicContentActivity.this)));
                    // The role is passed through isUserRoleNull before the student-view comparison
                    // below uses it.
                    setUserRole(TalbevelTopicContentActivity.this,
                            ApplicationUtil.isUserRoleNull(getUserRole(TalbevelTopicContentActivity.this)));

                    // Users in student view get only a log line; every other role has block
                    // reading times saved.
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
                    e.printStackTrace();
                }
            }
        }.start();

        if (!TTS_START_FLAG)
            updateTopicInformation();
        MLog.info("=========== Inside On onPause Start ========== TTS_START_FLAG === " + TTS_START_FLAG);
        if (topicLoadingDialog != null && topicLoadingDialog.isShowing()) {
            topicLoadingDialog.dismiss();
        }
        isTTSSTopped = true;
        try {
            quizPopUp = false;
            if (progressDialog != null)
                progressDialog.dismiss();
            if (attachmentDialog != null)
                attachmentDialog.dismiss();
            if (dialog != null)
                dialog.dismiss();
            Log.e("topic is--> ", "before" + topicReadTime);
            quizFlag = false;
            Log.e("topic content onpause", "final");
            // A partial wake lock is taken only while speech is still flagged as running. onResume
            // releases it.
            if (partialWakeLock != null && (TTS_START_FLAG || flagBlockTTS)) {
                partialWakeLock.acquire();
            }
            if (mapBlockFile != null && !mapBlockFile.isEmpty() && mapBlockFile.size() != 0) {
                // When the pause comes from a stop or a locked screen, the highlighted block is
                // reset to arrayColor[1]. This is done on the UI thread because it changes the web
                // view.
                if (flagIsDeviceInPauseByTop || checkScreenLocked()) {
                    Log.e("topic stop called", "second");
                    if (mTts != null) {
                        mTts.stop();
                        if (selectdBlock_id != null) {
                            getActivity().runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    if (!getIsTTSSTopped(TalbevelTopicContentActivity.this)) {
                                        MLog.info("=========== Inside changeBackgroundWhite Start  ==========");
                                        AppUtils.changeBackgroundTheme(getWebView(TalbevelTopicContentActivity.this),
                                                getSelectedBlockId(TalbevelTopicContentActivity.this), arrayColor[1]);
                                        MLog.info("=========== Inside changeBackgroundWhite End  ==========");
                                    }
                                }
                            });
                        }
                    }

                }
            }

        } catch (Exception e) {
            ApplicationUtil.loggerInfo(e);
        }
        // Marks the page as measured so the next onDomLoaded does not measure block heights again.
        flagIsPageFinished = true;

        // Pairs with the screen-off receiver registered in onResume.
        ApplicationUtil.getHomeInstance().unregisterReceiver(mScreenStateReceiver);
        MLog.info("=========== Inside On onPause End ==========");
        try {
            // Note dialogs belonging to the video fragment are dismissed before the fragment is
            // removed and the panel cleared. Both references are then nulled so later lifecycle
            // calls skip the panel.
            if (draggablePanel != null && draggablePanel.getDraggableView() != null) {
                if (placeFragment.dialogShowNotes != null)
                    placeFragment.dialogShowNotes.dismiss();
                if (placeFragment.dialogAddNote != null)
                    placeFragment.dialogAddNote.dismiss();
                FragmentManager fm = draggablePanel.getFragmentManager();
                FragmentTransaction fragmentTransaction = fm.beginTransaction();
                fragmentTransaction.remove(placeFragment);
                fragmentTransaction.commit();
                draggablePanel.removeAllViews();
                draggablePanel = null;
                placeFragment = null;

            }
        } catch (Exception e) {
            ApplicationUtil.loggerInfo(e);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        SyncEventManager.getInstance().addInternalNetworkSubscriber(this);
        sendAnalyticEventDataFireBase("Topic Content", previousFragment, topicName, topicId, "view_screen");
        ApplicationUtil.getInstance().getToolBar().findViewById(R.id.toolbar_bottom_Layout).setVisibility(View.GONE);
        ApplicationUtil.getInstance().getToolBar().findViewById(R.id.settingsId).setVisibility(View.VISIBLE);
        ApplicationUtil.getInstance().getToolBar().findViewById(R.id.drawer_layout_custom).setVisibility(View.INVISIBLE);
        setToolbarHeaderName();
        // The current fragment is reported to the hosting activity. A bottom-gravity call is added
        // while the video panel is showing.
        ActivityContext.getSelectedFragmentName(1, showDrawerNot);
        ActivityContext.getSelectedFragmentName(1, this);
        if (draggablePanel != null && draggablePanel.getDraggableView() != null) {

            ActivityContext.getSelectedFragmentName(Gravity.BOTTOM, showDrawerNot);
        }
        IntentFilter filter = new IntentFilter();
        filter.addAction(Intent.ACTION_SCREEN_ON);
        filter.addAction(Intent.ACTION_SCREEN_OFF);

        MLog.info("=========== Inside On OnResume Start ==========");
        flagIsDeviceInPauseByTop = false;
        // A fresh start time and chronometer on each resume mean reading time is counted per
        // visible session.
        startTime = ApplicationUtil.getCurrentUnixTime();
        chronometerFocus = new Chronometer(context);
        startChronometerTime();
        loadTopicContentHeader();
        // Any wake locks taken in onPause are released once the screen is in front again.
        if (fullWakeLock != null && fullWakeLock.isHeld()) {
            fullWakeLock.release();
        }
        if (partialWakeLock != null && partialWakeLock.isHeld()) {
            partialWakeLock.release();
        }
        contentIDUpdate();
        MLog.info("=========== Inside On OnResume End ==========");
        try {
            ApplicationUtil.getHomeInstance().registerReceiver(mScreenStateReceiver, new IntentFilter(Intent.ACTION_SCREEN_OFF));
        } catch (Exception e) {
            ApplicationUtil.loggerInfo(e);
        }
        if (ApplicationUtil.checkApplicationDifferenceKey(context) == 4) {
            showHomeButton();
        }

    }

    @Override
    public void onScrollChanged(TalbevelTopicWebView view, int l, int t, int oldl, int oldt) {
        MLog.info("=========== Inside onScrollChanged Start ==========");
        MLog.info("topic content on scroll change called");
        if (mapBlockFile != null) {
            // The visible window runs from the scroll offset to the offset plus the view's height.
            // For example, scrollY 400 and height 1200 give 400 to 1600.
            firstVisibleScrolled = mWebView.getScrollY();
            lastVisibleScolled = (int) (firstVisibleScrolled + mWebView.getMeasuredHeight());
            elapsedMillis = getChronometerTimeInSecond();
            // Time is first credited to the blocks that were visible before this scroll. Only then
            // is the visible list recomputed for the new position, so swapping these two lines
            // would credit the wrong blocks.
            setAnalyticTime(mapBlockFile, newListVisible, elapsedMillis);
            newListVisible = (ArrayList<String>) (ArrayList) AppUtils.getVisibleBlockIds(mapBlockFile, firstVisibleScrolled, lastVisibleScolled);
        }
        MLog.info("=========== Inside onScrollChanged End ==========");
    }

    @Override
    public void onStart() {
        super.onStart();

    }

    @Override
    public void onStop() {
        super.onStop();

        // Tells onPause that the screen left the foreground rather than just losing focus.
        // onResume clears it.
        flagIsDeviceInPauseByTop = true;
        Log.e("topic  called", "second");
        getActivity().getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);


        if (homeButton != null) {
            homeButton.setVisibility(View.GONE);
        }

        try {
            MLog.info("=========== Inside On onStop End ==========");
            TopicEntity topicEntity = new TopicEntity(topicId);
            // If the pause thread has not yet set endTime (still 0), the current time is used. For
            // example, start 1000 with end 0 at now 1090 gives 90; start 1000 with end 1120 gives
            // 120.
            topicReadTime = endTime == 0 ? ApplicationUtil.getCurrentUnixTime() - this.startTime : endTime - startTime;
            topicEntity.updateTopicReadStatus(topicReadTime);
            Log.e("topictopicReadTime ", "last 2 topicReadTime is--> " + topicReadTime);
        } catch (Exception e) {
            ApplicationUtil.loggerInfo(e);

        }
    }

    /**
     * Plays the recording whose path is at column 12 of the attachment row, with the access token
     * added. When ifWifi is true, the close button and the player are shown before loading.
     * Otherwise the URL only goes through setupMediaPlayer, and the views keep their current
     * visibility. With no connection, only an alert is shown.
     */
    public void onVideoPlayAttachment(final ArrayList<String> attachment, Boolean ifWifi) {
        FullscreenVideoView player = videoView;
        if (player.previewImageView != null) {
            // Downsample the preview image by powers of two before showing it
            Resources resources = player.getResources();
            BitmapFactory.Options options = new BitmapFactory.Options();
            // The first decode pass only reads the image size into options and allocates no
            // pixels.
            options.inJustDecodeBounds = true;
            BitmapFactory.decodeResource(resources, R.drawable.ic_file_video_variant, options);
            int height = options.outHeight;
            int width = options.outWidth;
            int sampleSize;
            // Images that fit within 500x500 are decoded at full size.
            if (height <= 500 && width <= 500) {
                sampleSize = 1;
            } else {
                int halfHeight = height / 2;
                int halfWidth = width / 2;
                // Doubles the sample size while both halved sides, divided by it, stay at 500 or
                // more. For example, 2000x1600 halves to 1000x800; at 2 the height gives 400, so
                // the loop stops and the image decodes at 1000x800.
                for (sampleSize = 1; halfHeight / sampleSize >= 500 && halfWidth / sampleSize >= 500; sampleSize *= 2) {
                }
            }
            options.inSampleSize = sampleSize;
            // This must be reset before the second pass, because BitmapFactory returns no bitmap
            // while only bounds are requested.
            options.inJustDecodeBounds = false;
            Bitmap previewImage = BitmapFactory.decodeResource(resources, R.drawable.ic_file_video_variant, options);
            player.previewImageView.setImageBitmap(previewImage);
        }
        // The analytics event is sent before the connection check, so offline attempts are counted
        // too.
        sendAnalyticEventDataFireBase("My Recording","","","Recording Played Online","action_performed");

        if ((ApplicationUtil.checkInternetConn(context))) {
            try {
                String getFilePath = attachment.get(12);
                // The token is joined with "&", so the stored path is expected to already carry a
                // query string.
                String appendtoken = getFilePath+"&token="+ApplicationUtil.accessToken;
                Uri.parse(appendtoken);
                if(ifWifi){
                    closeVideo.setVisibility(View.VISIBLE);
                    videoView.setVisibility(View.VISIBLE);
                    videoView.showAndSetupMediaPlayer(appendtoken);
                }else{
                    videoView.setupMediaPlayer(appendtoken);
                }
                FullscreenVideoView startedPlayer = videoView;
                bg.devlabs.fullscreenvideoview.VideoMediaPlayer mediaPlayer = startedPlayer.videoMediaPlayer;
                // Both checks read the same local, so the flags are set before start() runs, and
                // nothing starts when it is null.
                if (mediaPlayer != null) {
                    mediaPlayer.startWhenPrepared = true;
                    startedPlayer.settings.keepScreenOn = true;
                }
                if (mediaPlayer != null) {
                    mediaPlayer.start();
                    startedPlayer.onPlaybackStarted();
                }
            } catch (Exception e) {
                ApplicationUtil.loggerInfo(e);
            }
        } else {
            ApplicationUtil.showAlertDialog(context, context.getString(R.string.msg_internet_error)).show();
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }
    /**
     * Runs on a new thread and reads only the first row of getListActivity. When that list is null
     * or empty, it posts message 25 with CASE 1 to singleHandler instead of opening anything.
     */
    public void openAssignmentDetails() {
        new Thread(new Runnable() {
            @Override
            public void run() {
                    if ((getListActivity(TalbevelTopicContentActivity.this) != null) && !getListActivity(TalbevelTopicContentActivity.this).isEmpty()) {
                        // Column 11 must hold an integer. It is parsed before any other column is
                        // checked.
                        int allowSubmitType = Integer.parseInt(((ArrayList<String>) getListActivity(TalbevelTopicContentActivity.this).get(0)).get(11));
                        boolean isMandatory = ((ArrayList<String>) getListActivity(TalbevelTopicContentActivity.this).get(0)).get(14) != null && ((ArrayList<String>) getListActivity(TalbevelTopicContentActivity.this).get(0)).get(14).equalsIgnoreCase("true");
                        // Rows of type "quiz", or with a null type, open nothing from here.
                        if ((((ArrayList<String>) getListActivity(TalbevelTopicContentActivity.this).get(0)).get(8) != null) && (!((ArrayList<String>) getListActivity(TalbevelTopicContentActivity.this).get(0)).get(8).equalsIgnoreCase("quiz"))) {
                                boolean isZeroMark = false;
                                int maxAttempts = 0;
                                int maxFiles = 0;
                                int maxSize = 0;

                                // The three limits are parsed only when columns 24, 25 and 26 are
                                // all non-empty. Otherwise all three stay 0.
                                if ((((ArrayList<String>) getListActivity(TalbevelTopicContentActivity.this).get(0)).get(24) != null) && (!((ArrayList<String>) getListActivity(TalbevelTopicContentActivity.this).get(0)).get(24).equalsIgnoreCase("")) &&
                                        (((ArrayList<String>) getListActivity(TalbevelTopicContentActivity.this).get(0)).get(25) != null) && (!((ArrayList<String>) getListActivity(TalbevelTopicContentActivity.this).get(0)).get(25).equalsIgnoreCase(""))
                                        && (((ArrayList<String>) getListActivity(TalbevelTopicContentActivity.this).get(0)).get(26) != null) && (!((ArrayList<String>) getListActivity(TalbevelTopicContentActivity.this).get(0)).get(26).equalsIgnoreCase(""))) {

                                    maxAttempts = Integer.parseInt(((ArrayList<String>) getListActivity(TalbevelTopicContentActivity.this).get(0)).get(24));
                                    maxFiles = Integer.parseInt(((ArrayList<String>) getListActivity(TalbevelTopicContentActivity.this).get(0)).get(25));
                                    maxSize = Integer.parseInt(((ArrayList<String>) getListActivity(TalbevelTopicContentActivity.this).get(0)).get(26));

                                }

                                boolean isFirstOptionSet = (((ArrayList<String>) getListActivity(TalbevelTopicContentActivity.this).get(0)).get(22) != null) && ((ArrayList<String>) getListActivity(TalbevelTopicContentActivity.this).get(0)).get(22).equalsIgnoreCase("true");
                                boolean isSecondOptionSet = (((ArrayList<String>) getListActivity(TalbevelTopicContentActivity.this).get(0)).get(23) != null) && ((ArrayList<String>) getListActivity(TalbevelTopicContentActivity.this).get(0)).get(23).equalsIgnoreCase("true");
                                String serverSubmitId = null;
                                // The submit id is looked up only when column 6, the server id, is
                                // non-empty. The lookup matches server id and current user, and
                                // both values are escaped with sqlEscapeString.
                                if ((((ArrayList<String>) getListActivity(TalbevelTopicContentActivity.this).get(0)).get(6) != null) && (!((ArrayList<String>) getListActivity(TalbevelTopicContentActivity.this).get(0)).get(6).isEmpty()))
                                    serverSubmitId = ApplicationUtil.getInstance().getColumnFormTable(getActivityContext(TalbevelTopicContentActivity.this), "assignment_submit", new String[]{"submit_id"}, " server_id=" + DatabaseUtils.sqlEscapeString(((ArrayList<String>) getListActivity(TalbevelTopicContentActivity.this).get(0)).get(6)) + "  and user_id=" + DatabaseUtils.sqlEscapeString(String.valueOf(ApplicationUtil.userId)));
                                if ((((ArrayList<String>) getListActivity(TalbevelTopicContentActivity.this).get(0)).get(10) != null) && !((ArrayList<String>) getListActivity(TalbevelTopicContentActivity.this).get(0)).get(10).equalsIgnoreCase("")) {
                                    // Any non-empty value other than "1" marks the assignment as
                                    // zero-mark. A null or empty value leaves it false.
                                    isZeroMark = !((ArrayList<String>) getListActivity(TalbevelTopicContentActivity.this).get(0)).get(10).equalsIgnoreCase("1");
                                }

                                String ifRestream = null;
                                if((((ArrayList<String>) getListActivity(TalbevelTopicContentActivity.this).get(0)).get(8) != null) && (!((ArrayList<String>) getListActivity(TalbevelTopicContentActivity.this).get(0)).get(8).equalsIgnoreCase("quiz")) && (((ArrayList<String>) getListActivity(TalbevelTopicContentActivity.this).get(0)).get(27) != null)){
                                    ifRestream = ((ArrayList<String>) getListActivity(TalbevelTopicContentActivity.this).get(0)).get(27);
                                }

                                String timeCreated = null,timeCreatedUnix = null;
                                // Both timestamps are taken together or not at all. If either
                                // column is null, both stay null.
                                if((((ArrayList<String>) getListActivity(TalbevelTopicContentActivity.this).get(0)).get(2) != null) && (((ArrayList<String>) getListActivity(TalbevelTopicContentActivity.this).get(0)).get(3) != null))
                                {
                                    timeCreated = ((ArrayList<String>) getListActivity(TalbevelTopicContentActivity.this).get(0)).get(2);
                                    timeCreatedUnix = ((ArrayList<String>) getListActivity(TalbevelTopicContentActivity.this).get(0)).get(3);
                                }

                                String status = null;
                                if((((ArrayList<String>) getListActivity(TalbevelTopicContentActivity.this).get(0)).get(6) != null) && (!((ArrayList<String>) getListActivity(TalbevelTopicContentActivity.this).get(0)).get(6).isEmpty())) {
                                    status = ApplicationUtil.getInstance().getColumnFormTable(getActivityContext(TalbevelTopicContentActivity.this), "assignment_submit", new String[]{"status"}, " server_id=" + DatabaseUtils.sqlEscapeString(((ArrayList<String>) getListActivity(TalbevelTopicContentActivity.this).get(0)).get(6)) + "  and user_id=" + DatabaseUtils.sqlEscapeString(String.valueOf(ApplicationUtil.userId)));
                                }
                            // The same status value fills two parameters, and the 0 argument is
                            // fixed.
                            OpenDetailActivity(((ArrayList<String>) getListActivity(TalbevelTopicContentActivity.this).get(0)).get(8),
                                    isFirstOptionSet,
                                    isSecondOptionSet,
                                    ((ArrayList<String>) getListActivity(TalbevelTopicContentActivity.this).get(0)).get(7),
                                    ((ArrayList<String>) getListActivity(TalbevelTopicContentActivity.this).get(0)).get(6),
                                    ((ArrayList<String>) getListActivity(TalbevelTopicContentActivity.this).get(0)).get(16),
                                    ((ArrayList<String>) getListActivity(TalbevelTopicContentActivity.this).get(0)).get(21),
                                    status,
                                    ((ArrayList<String>) getListActivity(TalbevelTopicContentActivity.this).get(0)).get(20),
                                    isMandatory,
                                    0,
                                    ((ArrayList<String>) getListActivity(TalbevelTopicContentActivity.this).get(0)).get(15),
                                    serverSubmitId,
                                    ifRestream,
                                    maxAttempts,
                                    maxFiles,
                                    maxSize,
                                    isZeroMark,
                                    status,
                                    timeCreated,
                                    timeCreatedUnix,
                                    allowSubmitType);
                        }

                    } else {
                        // The message carries no object. The receiver tells this case apart only
                        // by what = 25 and CASE = 1.
                        Message msg = new Message();
                        msg.what = 25;
                        Bundle b = new Bundle();
                        b.putInt("CASE", 1);
                        msg.setData(b);
                        singleHandler.sendMessage(msg);
                    }
            }
        }).start();
    }

    /**
     * Opens the first entry directly. The attachment block list is used when it is non-empty;
     * otherwise listDBElement must have at least one row. The two row layouts are shifted by one.
     * Block rows keep the type at 7, the lock fields at 9 to 11 and the URL at 12. Element rows
     * keep the type at 6, the lock fields at 8 to 10 and the URL at 11.
     */
    public void openAttachmentIfSingle() {
        if ((listDBAttachmentBlock != null) && !listDBAttachmentBlock.isEmpty()) {
            String lockType, lockName, lockStatus;
          lockStatus = listDBAttachmentBlock.get(0).get(10);

            lockType = listDBAttachmentBlock.get(0).get(9);
            lockName = listDBAttachmentBlock.get(0).get(11);
            if ((listDBAttachmentBlock.get(0).get(7) != null) && listDBAttachmentBlock.get(0).get(7).equals("resource")) {
                // The restriction popup appears only when the lock status is "false" and the lock
                // type matches this entry's type. Any other lock combination opens the entry.
                if ((lockStatus != null) && (lockStatus.equalsIgnoreCase("false")) && (lockType != null) && (!lockType.equals("")) && (lockType.equalsIgnoreCase("resource"))) {
                    String msg = ApplicationUtil.getStringFormat(context, R.string.msg_resource_restrict, " " + lockName);
                    ApplicationUtil.showAlertPopUpRestrict(context, msg);
                } else {
                    // For block rows the fifth argument is column 1. For element rows it is column
                    // 0.
                    openFile(listDBAttachmentBlock.get(0).get(1), listDBAttachmentBlock.get(0).get(2), listDBAttachmentBlock.get(0).get(4), listDBAttachmentBlock.get(0).get(6), listDBAttachmentBlock.get(0).get(1), listDBAttachmentBlock.get(0));
                }
            } else if ((listDBAttachmentBlock.get(0).get(7) != null) && (listDBAttachmentBlock.get(0).get(7).equals("page"))) {
                if ((lockStatus != null) && (lockStatus.equalsIgnoreCase("false")) && (lockType != null) && (!lockType.equals("")) && (lockType.equalsIgnoreCase("page"))) {
                    String msg = ApplicationUtil.getStringFormat(context, R.string.msg_resource_restrict, " " + lockName);
                    ApplicationUtil.showAlertPopUpRestrict(context, msg);
                } else {
                    Bundle b = new Bundle();
                    b.putString("pageName", listDBAttachmentBlock.get(0).get(0));
                    b.putString("pageId", listDBAttachmentBlock.get(0).get(1));
                    b.putString("description", listDBAttachmentBlock.get(0).get(4));
                    b.putString("content", listDBAttachmentBlock.get(0).get(5));
                    ApplicationUtil.openClass(TalbevelPageListActivity.newInstance(TalbevelPageListActivity.class.getName(), b), (AppCompatActivity) getActivity());
                }
            } else if ((listDBAttachmentBlock.get(0).get(7) != null) && (listDBAttachmentBlock.get(0).get(7).equals("url"))) {
                if ((lockStatus != null) && (lockStatus.equalsIgnoreCase("false")) && (lockType != null) && (!lockType.equals("")) && (lockType.equalsIgnoreCase("url"))) {
                    // URL locks show a plain "Lock : " prefix rather than the resource restriction
                    // string.
                    String msg = "Lock : " + lockName;
                    ApplicationUtil.showAlertPopUpRestrict(context, msg);
                } else {
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(listDBAttachmentBlock.get(0).get(12))));
                }
            } else if ((lockStatus != null) && (lockStatus.equalsIgnoreCase("false")) && (lockType != null) && (!lockType.equals("")) && (lockType.equalsIgnoreCase("resource"))) {
                String msg = ApplicationUtil.getStringFormat(context, R.string.msg_resource_restrict, " " + lockName);
                ApplicationUtil.showAlertPopUpRestrict(context, msg);
            } else {
                launchAndroidApp(listDBAttachmentBlock.get(0).get(8), listDBAttachmentBlock.get(0).get(0), listDBAttachmentBlock.get(0).get(1));
            }
        } else {
            String lockType, lockName, lockStatus;
            lockStatus = listDBElement.get(0).get(9);
            lockType = listDBElement.get(0).get(8);
            lockName = listDBElement.get(0).get(10);
            if ((listDBElement.get(0).get(6) != null) && listDBElement.get(0).get(6).equals("resource")) {
                if ((lockStatus != null) && (lockStatus.equalsIgnoreCase("false")) && (lockType != null) && (!lockType.equals("")) && (lockType.equalsIgnoreCase("resource"))) {
                    String msg = ApplicationUtil.getStringFormat(context, R.string.msg_resource_restrict, " " + lockName);
                    ApplicationUtil.showAlertPopUpRestrict(context, msg);
                } else {
                    // The fourth argument comes from column 5 here, where block rows use column 6.
                    openFile(listDBElement.get(0).get(1), listDBElement.get(0).get(2), listDBElement.get(0).get(4), listDBElement.get(0).get(5), listDBElement.get(0).get(0), listDBElement.get(0));
                }
            } else if ((listDBElement.get(0).get(6) != null) && (listDBElement.get(0).get(6).equals("page"))) {
                if ((lockStatus != null) && (lockStatus.equalsIgnoreCase("false")) && (lockType != null) && (!lockType.equals("")) && (lockType.equalsIgnoreCase("page"))) {
                    String msg = ApplicationUtil.getStringFormat(context, R.string.msg_resource_restrict, " " + lockName);
                    ApplicationUtil.showAlertPopUpRestrict(context, msg);
                } else {
                    Bundle b = new Bundle();
                    b.putString("pageName", listDBElement.get(0).get(0));
                    b.putString("pageId", listDBElement.get(0).get(1));
                    b.putString("description", listDBElement.get(0).get(4));
                    b.putString("content", listDBElement.get(0).get(5));
                    ApplicationUtil.openClass(TalbevelPageListActivity.newInstance(TalbevelPageListActivity.class.getName(), b), (AppCompatActivity) getActivity());
                }
            } else if ((listDBElement.get(0).get(6) != null) && (listDBElement.get(0).get(6).equals("url"))) {
                if ((lockStatus != null) && (lockStatus.equalsIgnoreCase("false")) && (lockType != null) && (!lockType.equals("")) && (lockType.equalsIgnoreCase("url"))) {
                    String msg = "Lock : " + lockName;
                    ApplicationUtil.showAlertPopUpRestrict(context, msg);
                } else {
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(listDBElement.get(0).get(11))));
                }
            } else if ((lockStatus != null) && (lockStatus.equalsIgnoreCase("false")) && (lockType != null) && (!lockType.equals("")) && (lockType.equalsIgnoreCase("resource"))) {
                String msg = ApplicationUtil.getStringFormat(context, R.string.msg_resource_restrict, " " + lockName);
                ApplicationUtil.showAlertPopUpRestrict(context, msg);
            } else {
                launchAndroidApp(listDBElement.get(0).get(7), listDBElement.get(0).get(0), listDBElement.get(0).get(1));
            }
        }
    }

    /**
     * A null title clears the block list, so the dialog then lists listDBElement.
     */
    public void openListOfAttachment(String title) {
        if (title == null) {
            listDBAttachmentBlock = null;
        }
        attachmentDialog = new Dialog(context);
        // The dialog cannot be cancelled by touch or back. Closing is handled by the key listener
        // below.
        attachmentDialog.setCancelable(false);
        attachmentDialog.setContentView(R.layout.activity_student_media_files_list);

        RecyclerView recyclerView = attachmentDialog.findViewById(R.id.recyclerView);

        if ((listDBAttachmentBlock != null) && !listDBAttachmentBlock.isEmpty()) {
            // The adapter receives the dialog itself, plus the topic and course ids, alongside the
            // rows.
            talbevelStudentAttachmentListAdapter = new ModuleFileAdapter(context, listDBAttachmentBlock, attachmentDialog, topicId, courseIdString, this);
        } else
            talbevelStudentAttachmentListAdapter = new ModuleFileAdapter(context, listDBElement, attachmentDialog, topicId, courseIdString, this);

        recyclerView.setAdapter(talbevelStudentAttachmentListAdapter);
        LinearLayoutManager layoutManager = new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false);
        recyclerView.setLayoutManager(layoutManager);
            attachmentDialog.show();

        // The listener is attached after show(), but it still receives every later key event for
        // the dialog.
        attachmentDialog.setOnKeyListener(new Dialog.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface arg0, int keyCode,
                                 KeyEvent event) {
                // Back first reloads the block data and then dismisses the dialog through
                // getAttachmentDialog.
                if (keyCode == KeyEvent.KEYCODE_BACK) {
                    initBlockInWebData();
                    getAttachmentDialog(TalbevelTopicContentActivity.this).dismiss();
                }
                // Returning true for every key consumes all key events while the dialog is open,
                // not just back.
                return true;
            }
        });
    }

    public void openListOfScorm(String title) {
        RecyclerView rvScorms;
        // A null title drops the attachment list, so the dialog falls back to the SCORM list.
        if (title == null) {
            listDBAttachmentBlock = null;
        }
        scormDialog = new Dialog(context);
        scormDialog.setCancelable(false);
        scormDialog.setContentView(R.layout.talbevel_topic_mod_scorm_list);
        rvScorms = (RecyclerView) scormDialog.findViewById(R.id.recycler_view);
        if (listDBAttachmentBlock == null || listDBAttachmentBlock.isEmpty()) {
            talbevelScormListAdapter = new ScormListAdapter(context, scormListDBElement, scormDialog);
        } else {
            talbevelScormListAdapter = new ScormListAdapter(context, listDBAttachmentBlock, scormDialog);
        }
        rvScorms.setAdapter(talbevelScormListAdapter);
        LinearLayoutManager llm = new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false);
        rvScorms.setLayoutManager(llm);

        scormDialog.show();
        // The dialog cannot be cancelled, so back is handled here: block data is re-initialised
        // before dismissing. Returning true consumes every key, not only back.
        scormDialog.setOnKeyListener((dialog, keyCode, event) -> {
            if (keyCode == KeyEvent.KEYCODE_BACK) {
                initBlockInWebData();
                scormDialog.dismiss();
            }
            return true;
        });

    }


    public void openNavigationBar() {
        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                MLog.info("=========== Inside openNavigationBar  Start ==========");
                mWebView.loadUrl("javascript:openNavigation()");

                // Order matters: the running time is read and credited to the visible blocks
                // before the chronometer stops. The WebView is only touched on the UI thread.
                elapsedMillis = getChronometerTimeInSecond();
                setAnalyticTime(mapBlockFile, newListVisible, elapsedMillis);
                stopChronometerTime();
                MLog.info("=========== Inside openNavigationBar  End ==========");
            }
        });
    }

    /**
     * Rows are read by column index, so each row needs at least 21 entries and position must be a
     * valid index.
     */
    public void openQuizDetailSingleItem(int position) {

        String activityQuizId = listActivityQuiz.get(position).get(8);
        Bundle data = new Bundle();
        if (activityQuizId != null) {
            String trimmedQuizId = activityQuizId.trim();
            // A trimmed id equal to the activity_quiz_id resource opens the quiz by its URL from
            // column 18 and skips the detail fields.
            if (UiHelper.equalsResourceString(context, R.string.activity_quiz_id, trimmedQuizId)) {
                data.putString("quizURL", listActivityQuiz.get(position).get(18));
                openQuiz(activityQuizId, data);
                return;
            }
        }

        String starttimestring = "";
        String endtimestring = "";
        try {
            // If parsing fails, both strings stay empty and are turned into "0" below; the raw
            // column values are passed as well.
            starttimestring = ApplicationUtil.selectedDeviceTimeZone(context, Long.parseLong(listActivityQuiz.get(position).get(2)));
            endtimestring = ApplicationUtil.selectedDeviceTimeZone(context, Long.parseLong(listActivityQuiz.get(position).get(3)));


        } catch (NumberFormatException e) {
            e.printStackTrace();
            ApplicationUtil.loggerInfo(e);
        } catch (Exception e) {
            e.printStackTrace();
            ApplicationUtil.loggerInfo(e);
        }
        if (starttimestring == null || starttimestring.equals("")) {
            starttimestring = "0";
        }
        if (endtimestring == null || endtimestring.equals("")) {
            endtimestring = "0";
        }

        data.putString("quizpracticetype", listActivityQuiz.get(position).get(9));
        data.putString("quizid", listActivityQuiz.get(position).get(6));
        data.putString("quizname", listActivityQuiz.get(position).get(1));
        data.putString("quizdesc", listActivityQuiz.get(position).get(5));
        data.putString("quizstarttime", starttimestring);
        data.putString("quizendtime", endtimestring);
        data.putString("quizattemptallowed", listActivityQuiz.get(position).get(10));
        data.putString("quizmyattempt", listActivityQuiz.get(position).get(11));
        data.putString("quizduration", listActivityQuiz.get(position).get(20));
        data.putString("displayfeedback", listActivityQuiz.get(position).get(12));
        data.putString("quiztopicname", listActivityQuiz.get(position).get(4));
        data.putString("quizcmid", listActivityQuiz.get(position).get(18));
        data.putString("starttimestring", listActivityQuiz.get(position).get(2));
        data.putString("endtimestring", listActivityQuiz.get(position).get(3));
        data.putString("courseId", courseIdString + "");
        data.putString("topicId", listActivityQuiz.get(position).get(7));

        openQuiz(activityQuizId, data);

    }


    @SuppressLint("NewApi")
    public void playTTS(LinkedHashMap<String, ScrollDto> mapBlockFile, String scrollPosition) {
        MLog.info("=========== Inside playTTS Start  ==========");
        //collect all block data
        int pos = Integer.parseInt(scrollPosition);
        ArrayList<String> keysArrayList = new ArrayList<>(mapBlockFile.keySet());
        for (int i = pos; i < keysArrayList.size(); i++) {
            ttsFlag = true;
            final ScrollDto scroll_Dto = mapBlockFile.get(keysArrayList.get(i));
            if (scroll_Dto != null) {
                executeTTSAndChangeBacground(scroll_Dto, i, mapBlockFile, keysArrayList);
            }
            // Only the starting block is highlighted with the first colour and scrolled into view.
            if (i == pos)
                getActivity().runOnUiThread(new Runnable() {

                    @Override
                    public void run() {
                        String id = scroll_Dto.getId().toString();
                        AppUtils.changeBackgroundImage(mWebView, id, arrayColor[0]);
                        mWebView.scrollTo(0, (int) scroll_Dto.getTopPosition());
                    }
                });
        }
        MLog.info("=========== Inside playTTS End  ==========");
    }

    public void refreshImagesInTopicSummary() {
        MLog.info("=========== Inside refreshImagesInTopicSummary start before null check==========");
        // Does nothing until the web view exists; the files path is only logged.
        if (mWebView != null) {
            MLog.info("=========== Inside refreshImagesInTopicSummary start not null check========== read file next");
            String filesPath = ApplicationUtil.context.getFilesDir().getAbsolutePath();
            MLog.info("=========== Inside refreshImagesInTopicSummary start filesPath is ========== " + filesPath);
            mWebView.loadUrl(loadUrlFile);
            MLog.info("=========== Inside refreshImagesInTopicSummary start refresh after load URL  called ==========");
        }
    }


    @Override
    public void setHelpURL() {
        MLog.info("=========== Inside setHelpURL Start ==========");
        helpWebURL = context.getString(R.string.help_url_general);
        MLog.info("=========== Inside setHelpURL End ==========");
    }

    public void renderTopicSummary() {
        try {
            MLog.info("=========== Inside renderTopicSummary Start before not null check ========== " );
            if (filePath != null) {
                File file = new File(filePath);
                boolean fileExists = file.exists();
                printLog.log("topic content ", " topic file path " + fileExists);
                // The loaded flag is cleared before loading starts. A missing file is only logged
                // and does not stop the load.
                loadingFinished = false;
                MLog.info("=========== Inside renderTopicSummary Start ==========");
                loadTopicSummaryAndImages();
                MLog.info("=========== Inside renderTopicSummary End ==========");
            }


        }


        catch (Exception ex) {
            ex.printStackTrace();
            ApplicationUtil.loggerInfo(ex);
        }

    }

    public void resetChronometerTime() {
        MLog.info("=========== Inside resetChronometerTime  Start ==========");
        // With no chronometer nothing is reset, and elapsedMillis keeps its value.
        if (chronometerFocus != null) {
            chronometerFocus.setBase(SystemClock.elapsedRealtime());
            elapsedMillis = 0;

        }
        MLog.info("=========== Inside resetChronometerTime  End ==========");
    }


    /**
     * Credits the pending duration to the visible blocks first, so that time is in each block's
     * spend time before the blocks are read and reset below.
     */
    public void saveAnalyticDataInDatabase(LinkedHashMap<String, ScrollDto> mapBlockFile, long _duration) {
        MLog.info("=========== Inside saveAnalyticDataInDatabase Start ==========");
        setAnalyticTime(mapBlockFile, newListVisible, _duration);
        Log.v("firstVisibleScrolled", "firstVisibleScrolled" + firstVisibleScrolled);
        Log.v("lastVisiblePosition", "lastVisibleScolled" + lastVisibleScolled);
        double spendtimendsec = 0.0;
        long id = 0;
        boolean flag = false;
        JSONArray recordsArray = new JSONArray();
        BlockEntity blockEntity = new BlockEntity(topicId);
        if (mapBlockFile != null && !mapBlockFile.isEmpty()) {
            Set<String> keySet = mapBlockFile.keySet();
            for (String key : keySet) {
                ScrollDto scroll_Dto = null;
                scroll_Dto = mapBlockFile.get(key);
                if (scroll_Dto != null) {
                    // Here id holds the block's accumulated spend time, not an identifier; zero
                    // means the block was not seen since the last save.
                    id = scroll_Dto.getSpendTime();
                    spendtimendsec = getCalculatedAnalytic(scroll_Dto, id);
                    if (id != 0) {
                        recordsArray.put(blockEntity.getJsonObjectBlock(scroll_Dto, startTime, endTime, topicId));
                        flag = true;
                    }
                    // Zeroing after the read keeps the next save from counting the same seconds
                    // again; putting the same key back leaves the map's order unchanged.
                    scroll_Dto.setSpendTime(0);
                    mapBlockFile.put(key, scroll_Dto);
                    // Runs for every block, including blocks with zero time, while only blocks
                    // with time go into the log records.
                    blockEntity.insertUpdateBlockAnalyticsData(context, spendtimendsec, scroll_Dto.getId());
                }
            }
            // The topic total is updated only when some block had time, but always when the map is
            // null or empty.
            if (flag) {
                // save and update analytic data in database for whole topic
                blockEntity.insertUpdateAnalyticsDataTopic(context);
            }
        } else {
            blockEntity.insertUpdateAnalyticsDataTopic(context);
        }
        // The log is written even when no block had time, in which case the array is empty.
        blockEntity.saveAnalyticLogInDatabase(context, recordsArray);
        MLog.info("=========== Inside saveAnalyticDataInDatabase End ==========");
    }


    public void scrollToBlock(String blockName) {
        // The handler binds to the calling thread's looper, so the WebView calls run on that
        // thread while the lookup runs on a worker thread.
        final Handler scrollBlockHandler = new Handler(new Handler.Callback() {
            @Override
            public boolean handleMessage(Message msg) {
                Bundle data = msg.getData();
                String blockId = data.getString("BLOCK_ID");
                mWebView.loadUrl("javascript:scrollBlockOnTopic" + "('" + blockId + "')");
                // Format type 2 also needs the block opened, not just scrolled to.
                if (getTopicFormatType(TalbevelTopicContentActivity.this) == 2) {
                    mWebView.loadUrl("javascript:openParticularBlockInTopicBlockFormat" + "('" + blockId + "')");
                }
                return false;
            }
        });
        new Thread(new Runnable() {
            @Override
            public void run() {
                BlockEntity blockEntity = new BlockEntity(getTopicId(TalbevelTopicContentActivity.this));
                ArrayList<ArrayList<String>> topicBlockDetails = blockEntity.getTopicBlockDetailsByName(getTopicId(TalbevelTopicContentActivity.this), blockName);
                // Only the first matching block is used; when there is no match, nothing is sent
                // and the view does not move.
                if (topicBlockDetails != null && topicBlockDetails.size() > 0) {
                    ArrayList<String> list = topicBlockDetails.get(0);
                    String blockId = list.get(0);
                    Message msg = new Message();
                    Bundle bundle = new Bundle();
                    bundle.putString("BLOCK_ID", blockId);
                    msg.setData(bundle);
                    scrollBlockHandler.sendMessage(msg);

                }

            }
        }).start();

    }


    public void saveTTSSettingInDB(final String preffrenceKey, final double value, final String langValue, final boolean flag) {
        // The write runs off the calling thread; failures are only logged and the caller never
        // learns of them.
        Thread settingThread = new Thread(new Runnable() {

            @Override
            public void run() {
                MLog.info("=========== Inside saveTTSSettingInDB  Start ==========");
                ContentValues values = new ContentValues();
                if (flag && langValue != "") {
                    values.put(preffrenceKey, langValue);
                } else {
                    values.put(preffrenceKey, value);
                }
                UserEntity entity = new UserEntity();
                try {
                    // The flag picks the target: the tts_language configuration row, or else the
                    // current user's settings.
                    if (flag) {
                        entity.updateConfigurationDataInDB(values, "tts_language");
                    } else {
                        entity.updateUserSettingDataInDB(values, ApplicationUtil.userId);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    ApplicationUtil.loggerInfo(e);
                }
                MLog.info("=========== Inside saveTTSSettingInDB  End ==========");

            }
        });
        settingThread.start();

    }

    public void setAllAvailableLanguages() {
        final Thread languageThread = new Thread(new Runnable() {

            @Override
            public void run() {
                // The lists are rebuilt inside onInit, so they stay empty or stale until the
                // engine has initialised.
                ttobj = new TextToSpeech(ApplicationUtil.context, new TextToSpeech.OnInitListener() {
                    @Override
                    public void onInit(int arg0) {
                        localeList = new ArrayList<Locale>();
                        localeListString = new ArrayList<String>();
                        Locale[] locals = Locale.getAvailableLocales();
                        for (Locale loc : locals) {
                            try {
                                int res = ttobj.isLanguageAvailable(loc);
                                // Only locales supported with both language and country are kept;
                                // list and listString share the same indices.
                                if (res == TextToSpeech.LANG_COUNTRY_AVAILABLE) {
                                    localeList.add(loc);
                                    localeListString.add(loc.getDisplayName());
                                }
                            } catch (MissingResourceException mre) {
                                ApplicationUtil.loggerInfo(mre);
                            } catch (Exception ex) {
                                ApplicationUtil.loggerInfo(ex);
                            }
                        }
                    }
                });
            }
        });
        languageThread.start();

    }

    /**
     * Adds the elapsed time to every visible block found in the map, e.g. 12 stored plus 5 elapsed
     * gives 17. Keys missing from the map are skipped, and a key listed twice is credited twice.
     */
    public void setAnalyticTime(LinkedHashMap<String, ScrollDto> mapBlockFile, List<String> newListVisible, long alpasedTime) {
        MLog.info("=========== Inside setAnalyticTime  Start ==========");
        long totalSec = 0;
        if (newListVisible != null) {
            for (int i = 0; i < newListVisible.size(); i++) {
                String str = String.valueOf(newListVisible.get(i));

                if (mapBlockFile.containsKey(str)) {
                    // add the elapsed time to each visible block
                    ScrollDto object_item = mapBlockFile.get(str);
                    long existingTime = object_item.getSpendTime();
                    totalSec = existingTime + alpasedTime;
                    object_item.setSpendTime(totalSec);
                }
            }
            // The chronometer is reset only when a visible list exists; with a null list the
            // elapsed time keeps building up for the next call.
            elapsedMillis = 0;
            resetChronometerTime();
            MLog.info("=========== Inside setAnalyticTime  End ==========");
        }
    }


    public void setFullscreen(Activity activity){
        ApplicationUtil.getInstance().getToolBar().setVisibility(View.GONE);
        boolean isImmersiveModeEnabled =   isImmersiveAvailable();
        // Which flag set is used depends on whether immersive mode is available; the toolbar is
        // hidden first.
        final int flags = isImmersiveModeEnabled ? 5894
                : 1028;
        AppHelpers.setSystemUiVisibility(activity, flags);
    }



    public void setPitchValueFromController(int progress) {
        // Progress is divided by ten, e.g. 15 gives a rate of 1.5. It is applied at once only
        // while speech is playing, and it is always saved under the pitchrate key.
        double rate = progress / 10.0;
        if (mTts != null && mTts.isSpeaking()) {
            mTts.setSpeechRate((float) rate);
        } else {
            Log.d("TTS", "tts is not runninf set setting later");
        }
        Log.d("TTS", "tts pitch rate is----> progress---> " + progress + " new pitch is----> " + rate);
        saveTTSSettingInDB("pitchrate", rate, "", false);
    }

	public void setTopicMenuItemClickHandler(int id) {

		final int selId = id;
		// Dispatch is by the label text at web[id], not by a fixed index, so id must be a valid
		// index into web. Branches are tried in order and the first equal label wins. If a module
		// label is absent from the map, equals(null) is false and that branch is skipped. A label
		// that matches nothing does nothing.
		if (web[selId].equals(context.getResources().getString(R.string.ask_a_teacher_popup))) {
			if (TTS_START_FLAG && mTts != null) {
				mTts.stop();
				TTS_START_FLAG = false;
			}

			if (teacherList != null && teacherList.size() > 0) {
				// Only the first row of teacherList is used. Index 1 holds teacher ids and index 2
				// holds names, both comma-joined and paired by position. For example, "12,15" with
				// "Ann,Bo" gives teacherId {"12","15"} and names {"Ann","Bo"}, and the user picks
				// from that list.
				if (teacherList.get(0).get(1).contains(",")) {
					teacherNameArray = teacherList.get(0).get(2).split(",");
					teacherId = teacherList.get(0).get(1).split(",");
					listOfTeacher(teacherNameArray);
				} else {

					// An empty id string means no teacher, so an alert is shown. A single id opens
					// the message screen directly, without a picker.
					if (teacherList.get(0).get(1).isEmpty()) {
						ApplicationUtil.showAlertPopUpRestrict(context,
								"No teacher assigned on this course");
					} else {
						// The timer is stopped and the pause flag is set before leaving for the
						// message screen.
						stopTimer();
						flagIsDeviceInPauseByTop = true;
						senderName = teacherList.get(0).get(2);
						userIdFrom = teacherList.get(0).get(1);
						Bundle bundle = new Bundle();
						bundle.putBoolean("askteacher", true);
						bundle.putString("sendername", senderName);
						bundle.putString("userIdFrom", userIdFrom);
						bundle.putString("userIdTo", ApplicationUtil.userId);
						bundle.putString("msgtime", dateStr);
						bundle.putString("screenUIFor", "messages");
						bundle.putString("userrole", "teacher");
						bundle.putString("unreadCount", "0");
						bundle.putString("previousFragment",
								"TalbevelTopicContentActivityASK");
						bundle.putString("modname", "message");
						ApplicationUtil.openTeacherStudentNavigationFragment(context,
								"TalbevelMessageCommentFragment", bundle);
					}
				}
				MLog.info("=========== Inside askTeacherButton.setOnClickListener End   ==========");
			}
			// This event is sent even when teacherList is null or empty, or when no teacher is
			// assigned.
			sendAnalyticEventDataFireBase("Topic Content",
					previousFragment, topicName,
					new StringBuilder().append(topicId).append(":Ask a teacher").toString(),
					"action_performed");
		} else if (web[selId].equals(ModuleLabelSingleton.getModuleLabelHashMap().get("confattachments"))) {

			sendAnalyticEventDataFireBase("Topic Content",
					previousFragment, topicName,
					new StringBuilder().append(topicId).append(":Attachment").toString(),
					"action_performed");

			displayFileDialog(null, null);

		} else if (web[selId].equals(context.getResources().getString(R.string.scorm_title))) {

			sendAnalyticEventDataFireBase("Topic Content",
					previousFragment, topicName,
					new StringBuilder().append(topicId).append(":Scorm").toString(),
					"action_performed");

			displayScormFileDialog(null, null);

		} else if (web[selId].equals(context.getResources().getString(R.string.quiz_assessment_popup_title))) {

			sendAnalyticEventDataFireBase("Topic Content",
					previousFragment, topicName,
					new StringBuilder().append(topicId).append(":Quiz & Assignment").toString(),
					"action_performed");

			MLog.info("=========== Inside quizRelative.setOnClickListener Start   ==========");
			// A zero count shows an alert. A non-zero count with quizPopUp or quizFlag set does
			// nothing, with no message.
			if (quizCountArr != 0) {
				if (!quizPopUp && !quizFlag){
					stopTimer();
					Bundle bundle = new Bundle();
					bundle.putBoolean("isRecentActivity", isRecentActivity);
					bundle.putString("flagdialog", "Dialog");
					bundle.putString("courseId", courseIdString);
					bundle.putString("topicId", topicId);
					bundle.putString("courseName", brdStrCourseName);
					bundle.putString("fromActivity", "Topic");
					bundle.putString("previousFragment", "TalbevelTopicContentActivity");
					ApplicationUtil.getInstance().setCourseSelected(courseIdString);
					FragmentManager fragmentManager = ApplicationUtil.getFragmentManager();
					FragmentTransaction fragTransaction = fragmentManager.beginTransaction();
					TalbevelQuizAssignmentGradeActivity deleteDialog;
					deleteDialog = TalbevelQuizAssignmentGradeActivity.newInstance(TalbevelQuizAssignmentGradeActivity.class.getName(), bundle, this);
					// The dialog is added over relativeContentLayout instead of replacing it, and
					// is pushed on the back stack, so Back returns to the topic.
					fragTransaction.add(R.id.relativeContentLayout, deleteDialog);
					fragTransaction.addToBackStack(ApplicationConstant.STACK_NAME);
					fragTransaction.commit();
					MLog.info("=========== Inside quizRelative.setOnClickListener End   ==========");
				}
			} else {
				ApplicationUtil.showAlertDialog(
						context,
						context.getString(R.string.there_are_no_quizzes_and_assessments_dialog_text)).show();
			}
		} else if (web[selId].equals(ModuleLabelSingleton.getModuleLabelHashMap().get("liveclasses"))) {

			sendAnalyticEventDataFireBase("Topic Content",
					previousFragment, topicName,
					new StringBuilder().append(topicId).append(":Live class").toString(),
					"action_performed");

			Bundle bundle = new Bundle();
			bundle.putString("liveClassCourseServerId", courseIdString);
			bundle.putString("liveClassTopicServerId", topicId);
			ApplicationUtil.openClass(TalbevelModuleSearchImplActivity.Companion.newInstance("FROM_TOPIC", bundle),
					(AppCompatActivity) getActivity());
		} else if (web[selId].equals(ModuleLabelSingleton.getModuleLabelHashMap().get("notes"))) {

			sendAnalyticEventDataFireBase("Topic Content",
					previousFragment, topicName,
					new StringBuilder().append(topicId).append(":Notes").toString(),
					"action_performed");

			MLog.info("=========== Inside notesRelative  Start ==========");
			if (TTS_START_FLAG && mTts != null) {
				mTts.stop();
				TTS_START_FLAG = false;
			}
			goToNoteActivity();
			MLog.info("=========== Inside notesRelative  End ==========");
		} else if (web[selId].equals(context.getResources().getString(R.string.text_to_speech_title))) {

			// Unlike the other entries, this one sends no analytics event.
			onClickTopTTSListener();
		} else if (web[selId].equals(ModuleLabelSingleton.getModuleLabelHashMap().get("bookmark"))) {
			sendAnalyticEventDataFireBase("Topic Content",
					previousFragment, topicName,
					new StringBuilder().append(topicId).append(":bookmark").toString(),
					"action_performed");

			MLog.info("=========== Inside bookmarkRelative Start ==========");
			Log.d("bookmark ", "bookmark list is on click if");
			addBookmark();
			MLog.info("=========== Inside bookmarkRelative End ==========");
		} else if (web[selId].equals(context.getResources().getString(R.string.settings_title))) {
			sendAnalyticEventDataFireBase("Topic Content",
					previousFragment, topicName,
					new StringBuilder().append(topicId).append(":Setting").toString(),
					"action_performed");

			showCustomDialog();
		} else if (web[selId].equals(context.getResources().getString(R.string.table_of_contents_popup_header))) {
			sendAnalyticEventDataFireBase("Topic Content",
					previousFragment, topicName,
					new StringBuilder().append(topicId).append(":TOC").toString(),
					"action_performed");

			openNavigationBar();
		} else if (web[selId].equals(ModuleLabelSingleton.getModuleLabelHashMap().get("help"))) {
			sendAnalyticEventDataFireBase("Topic Content",
					previousFragment, topicName,
					new StringBuilder().append(topicId).append(":Help").toString(),
					"action_performed");
			Bundle bundle = new Bundle();
			// The service URL check comes first, so a campus URL wins even when the difference key
			// is 4.
			if (ApplicationConstantBase.SERVICE_URL.contains("campus.example")) {
				bundle.putString("url", context.getString(R.string.help_url_campus));
			} else if(ApplicationUtil.checkApplicationDifferenceKey(context)==4){
				bundle.putString("url", context.getString(R.string.help_url_study_feed));
			}else {
				bundle.putString("url", context.getString(R.string.help_url));
			}
			bundle.putString("previousFragment", "TalbevelTopicContentActivity");
			stopTimer();
			FragmentManager fragmentManager = ApplicationUtil.getFragmentManager();
			FragmentTransaction fragTransaction = fragmentManager.beginTransaction();
			TalbevelHelpWebActivity deleteDialog = TalbevelHelpWebActivity.newInstance(TalbevelHelpWebActivity.class.getName(), bundle, this);
			fragTransaction.add(R.id.relativeContentLayout, deleteDialog);
			fragTransaction.addToBackStack(ApplicationConstant.STACK_NAME);
			fragTransaction.commit();
		}
	}

	@Override
	public void setUserVisibleHint(boolean isVisibleToUser) {
		super.setUserVisibleHint(isVisibleToUser);
		if (isVisibleToUser) {
			Toast.makeText(getActivity(), " True", Toast.LENGTH_SHORT).show();

		} else
			Toast.makeText(getActivity(), " False", Toast.LENGTH_SHORT).show();
	}


	public void setViewHeight(LinkedHashMap<String, ScrollDto> blockViewProp) {
		MLog.info("=========== Inside setViewHeight  Start ==========");
		// The total is reset here, and the block heights come back later from the page script.
		// Until then the value stays 0.
		totalScrollValueHeight = 0;
		// loadUrl must run on the UI thread, so it is posted there. This method may return before
		// the script runs.
		getActivity().runOnUiThread(new Runnable() {
			@Override
			public void run() {
				// Format type 2 measures blocks with its own script function, and every other type
				// uses the default one.
				if(getTopicFormatType(TalbevelTopicContentActivity.this)!=2){
					getWebView(TalbevelTopicContentActivity.this).loadUrl("javascript:getBlocksHeight()");
				}else{
					getWebView(TalbevelTopicContentActivity.this).loadUrl("javascript:getBlocksHeightTopicBlockFormat()");
				}
			}
		});

		MLog.info("=========== Inside setViewHeight  End ==========");
	}

	@SuppressLint({ "SetJavaScriptEnabled", "WrongViewCast" })
	public void setWebViewSettings() {
		mWebView.getSettings().setJavaScriptEnabled(true);
		mWebView.getSettings().setLoadsImagesAutomatically(true);

		WebSettings mSettings = mWebView.getSettings();
		mSettings.setJavaScriptEnabled(true);
		mSettings.setSaveFormData(ASWP_SFORM);
		mSettings.setSupportZoom(ASWP_ZOOM);
		mSettings.setGeolocationEnabled(ASWP_LOCATION);
		mSettings.setAllowFileAccess(true);
		// Pages loaded from file URLs load their scripts, styles and images by tags, but their
		// scripts may not read other file URLs, nor reach content from other origins.
		mSettings.setAllowFileAccessFromFileURLs(false);
		mSettings.setAllowUniversalAccessFromFileURLs(false);

		// With the wide viewport off, the page lays out at the WebView's own width rather than a
		// desktop-sized viewport.
		mSettings.setUseWideViewPort(false);
		mSettings.setDomStorageEnabled(true);
		mWebView.setHapticFeedbackEnabled(false);
	}

	/**
	 * Builds and shows the reading-settings dialog for text size, line height, voice, TTS language
	 * and pitch. Each control is first marked from the stored settings, then wired to apply
	 * changes immediately.
	 */
	public void showCustomDialog() {
		String selectedTtsLanguage = "";
		MLog.info("=========== Inside showCustomDialog  start ==========");
		Display display = getActivity().getWindowManager().getDefaultDisplay();
		int width = display.getWidth();
		int height = display.getHeight();
		// This is reset on every showing. The dismiss handler re-applies view heights only when
		// the height-increased flag is set.
		isHeightIncreased = false;
		// Speech is stopped before the dialog opens, so any change made in the dialog does not
		// overlap an utterance already playing.
		if (TTS_START_FLAG && mTts != null) {
			mTts.stop();
			TTS_START_FLAG = false;
		}
		// When a voice button is in its blocking state, speech stops and that button's icon is
		// reset. The reset goes through runOnUiThread because it touches the web view.
		if (flagBlockTTS && mTts != null) {
			mTts.stop();
			if (currentClickedVoiceButton != null)
				getActivity().runOnUiThread(new Runnable() {
					@Override
					public void run() {
						// The icon id is the clicked button id with "_tts" appended.
						AppUtils.updateVoiceIcon(getWebView(TalbevelTopicContentActivity.this),
								getCurrentClickedVoiceButton(TalbevelTopicContentActivity.this) + "_tts");
					}
				});
			flagBlockTTS = false;
		}
		dialog = new Dialog(getActivity());
		dialog.setCancelable(true);
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dialog.getWindow().setBackgroundDrawable(new ColorDrawable(
				android.graphics.Color.TRANSPARENT));
		dialog.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);

		WindowManager.LayoutParams params = new WindowManager.LayoutParams();
		params.width = WindowManager.LayoutParams.WRAP_CONTENT;
		params.height = WindowManager.LayoutParams.WRAP_CONTENT;
		params.gravity = Gravity.CENTER;
		dialog.setCanceledOnTouchOutside(true);
		dialog.setContentView(R.layout.alert_box_zoomlayout);

		LinearLayout layout_parentcontainer = (LinearLayout) dialog
				.findViewById(R.id.layout_parentcontainer);
		SeekBar seek_pitch = (SeekBar) dialog.findViewById(R.id.seek_pitch);
		UserEntity configurationEntity = new UserEntity();
		// Any failure here is only printed. userLanguageSelected then keeps its previous value,
		// which the spinner preselection below relies on.
		try {
			userLanguageSelected = configurationEntity
					.getConfigurationInfo("tts_language");
		} catch (NumberFormatException e) {
			e.printStackTrace();
		} catch (Exception e) {
			e.printStackTrace();
		}

		ImageView image_zoomSmall = (ImageView) dialog.findViewById(R.id.image_zoomSmall);
		ImageView image_zoomMiddle = (ImageView) dialog.findViewById(R.id.image_zoomMiddle);
		ImageView image_zoomLarge = (ImageView) dialog.findViewById(R.id.image_zoomLarge);

		fontscale.FontScaleManager fontScaleManager = new fontscale.FontScaleManager(context);
		String currentfontScaleSettings = fontScaleManager.getSelectedOption().getTitle();
		// The font-scale title must match "Large", "Medium" or "Small" exactly. Any other title
		// leaves no size highlighted.
		if (currentfontScaleSettings.equals("Large")) {
			isLarge = true;
			image_zoomLarge.setBackground(ResourcesCompat.getDrawable(getResources(), R.drawable.tts_settings_button_border, null));
		} else if (currentfontScaleSettings.equals("Medium")) {
			isMidium = true;
			image_zoomMiddle.setBackground(ResourcesCompat.getDrawable(getResources(), R.drawable.tts_settings_button_border, null));
		} else if (currentfontScaleSettings.equals("Small")) {
			isSmall = true;
			image_zoomSmall.setBackground(ResourcesCompat.getDrawable(getResources(), R.drawable.tts_settings_button_border, null));
		}
		// The Small, Medium and Large flags form a one-of-three choice. Each handler sets its own
		// flag and highlight, then resets only the highlights of flags still set, and clears those
		// flags last. Clearing them earlier would leave the old highlight in place.
		image_zoomSmall.setOnClickListener(new View.OnClickListener() {
			@SuppressLint("NewApi")
			@Override
			public void onClick(View v) {
				setIsSmall(TalbevelTopicContentActivity.this, true);
				sendAnalyticEventDataFireBase(
						"Topic Content", getPreviousFragment(TalbevelTopicContentActivity.this),
						getTopicName(TalbevelTopicContentActivity.this),
						getTopicId(TalbevelTopicContentActivity.this) + ":" + "Zoom Small",
						"action_performed");
				if (getIsSmall(TalbevelTopicContentActivity.this)) {
					image_zoomSmall.setBackground(ResourcesCompat.getDrawable(getResources(), R.drawable.tts_settings_button_border, null));
				}
				// The size keyword is lowercase, while the stored option titles are capitalised.
				changeContentTextSizeFor(TalbevelTopicContentActivity.this, "small");
				setHeightIncreased(TalbevelTopicContentActivity.this);
				if (isLarge(TalbevelTopicContentActivity.this)) {
					image_zoomLarge.setBackground(ResourcesCompat.getDrawable(getResources(), R.drawable.main_save_secondary_btn_bg, null));
				}
				if (getIsMidium(TalbevelTopicContentActivity.this)) {
					image_zoomMiddle.setBackground(ResourcesCompat.getDrawable(getResources(), R.drawable.main_save_secondary_btn_bg, null));
				}
				setMidium(TalbevelTopicContentActivity.this, false);
				setLarge(TalbevelTopicContentActivity.this, false);
			}
		});
		image_zoomMiddle.setOnClickListener(new View.OnClickListener() {
			@SuppressLint("NewApi")
			@Override
			public void onClick(View v) {
				setMidium(TalbevelTopicContentActivity.this, true);
				sendAnalyticEventDataFireBase(
						"Topic Content", getPreviousFragment(TalbevelTopicContentActivity.this),
						getTopicName(TalbevelTopicContentActivity.this),
						getTopicId(TalbevelTopicContentActivity.this) + ":" + "Zoom Medium",
						"action_performed");
				if (getIsMidium(TalbevelTopicContentActivity.this)) {
					image_zoomMiddle.setBackground(ResourcesCompat.getDrawable(getResources(), R.drawable.tts_settings_button_border, null));
				}
				changeContentTextSizeFor(TalbevelTopicContentActivity.this, "medium");
				setHeightIncreased(TalbevelTopicContentActivity.this);
				if (isLarge(TalbevelTopicContentActivity.this)) {
					image_zoomLarge.setBackground(ResourcesCompat.getDrawable(getResources(), R.drawable.main_save_secondary_btn_bg, null));
				}
				if (getIsSmall(TalbevelTopicContentActivity.this)) {
					image_zoomSmall.setBackground(ResourcesCompat.getDrawable(getResources(), R.drawable.main_save_secondary_btn_bg, null));
				}
				setIsSmall(TalbevelTopicContentActivity.this, false);
				setLarge(TalbevelTopicContentActivity.this, false);
			}
		});

		image_zoomLarge.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				sendAnalyticEventDataFireBase(
						"Topic Content", getPreviousFragment(TalbevelTopicContentActivity.this),
						getTopicName(TalbevelTopicContentActivity.this),
						getTopicId(TalbevelTopicContentActivity.this) + ":" + "Zoom large",
						"action_performed");
				setLarge(TalbevelTopicContentActivity.this, true);
				if (isLarge(TalbevelTopicContentActivity.this)) {
					image_zoomLarge.setBackground(ResourcesCompat.getDrawable(getResources(), R.drawable.tts_settings_button_border, null));
				}

				changeContentTextSizeFor(TalbevelTopicContentActivity.this, "large");
				setHeightIncreased(TalbevelTopicContentActivity.this);
				if (getIsSmall(TalbevelTopicContentActivity.this)) {
					image_zoomSmall.setBackground(ResourcesCompat.getDrawable(getResources(), R.drawable.main_save_secondary_btn_bg, null));
				}
				if (getIsMidium(TalbevelTopicContentActivity.this)) {
					image_zoomMiddle.setBackground(ResourcesCompat.getDrawable(getResources(), R.drawable.main_save_secondary_btn_bg, null));
				}
				setMidium(TalbevelTopicContentActivity.this, false);
				setIsSmall(TalbevelTopicContentActivity.this, false);
			}
		});

		final ImageView image_lineOne = (ImageView) dialog.findViewById(R.id.image_lineOne);
		final ImageView image_lineTwo = (ImageView) dialog.findViewById(R.id.image_lineTwo);
		final ImageView image_lineThree = (ImageView) dialog.findViewById(R.id.image_lineThree);
		// lineHeight is static, so the choice carries over between dialogs and instances. Exact
		// float equality holds because the handlers below assign only the literals 1.0f, 1.5f and
		// 2.0f. Any other value marks option three.
		if (lineHeight == 1.5f) {
			isTwo = true;
			image_lineTwo.setImageResource(R.drawable.line_two_click);
		} else if (lineHeight == 1.0f) {
			isOne = true;
			image_lineOne.setImageResource(R.drawable.line_one_click);
		} else {
			isThree = true;
			image_lineThree.setImageResource(R.drawable.line_three_click);
		}
		image_lineOne.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				setIsOne(TalbevelTopicContentActivity.this, true);
				sendAnalyticEventDataFireBase(
						"Topic Content", getPreviousFragment(TalbevelTopicContentActivity.this),
						getTopicName(TalbevelTopicContentActivity.this),
						getTopicId(TalbevelTopicContentActivity.this) + ":" + "Line Height 1",
						"action_performed");
				if (getIsOne(TalbevelTopicContentActivity.this)) {
					image_lineOne.setImageResource(R.drawable.line_one_click);
				}
				lineHeight = 1.0f;
				// The value reaches the page as a quoted string, for example
				// javascript:increaseLineHeight("1.5"). The page script receives text, not a
				// number.
				getWebView(TalbevelTopicContentActivity.this).loadUrl(
						"javascript:increaseLineHeight(\"" + lineHeight + "\")");
				if (getIsTwo(TalbevelTopicContentActivity.this)) {
					image_lineTwo.setImageResource(R.drawable.line_two_unclick);
				}
				if (getIsThree(TalbevelTopicContentActivity.this)) {
					image_lineThree
							.setImageResource(R.drawable.line_three_unclick);
				}
				setIsTwo(TalbevelTopicContentActivity.this, false);
				setIsThree(TalbevelTopicContentActivity.this, false);
			}
		});
		image_lineTwo.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				setIsTwo(TalbevelTopicContentActivity.this, true);
				sendAnalyticEventDataFireBase(
						"Topic Content", getPreviousFragment(TalbevelTopicContentActivity.this),
						getTopicName(TalbevelTopicContentActivity.this),
						getTopicId(TalbevelTopicContentActivity.this) + ":" + "Line Height 2",
						"action_performed");
				if (getIsTwo(TalbevelTopicContentActivity.this)) {
					image_lineTwo.setImageResource(R.drawable.line_two_click);
				}
				lineHeight = 1.5f;
				getWebView(TalbevelTopicContentActivity.this).loadUrl(
						"javascript:increaseLineHeight(\"" + lineHeight + "\")");
				if (getIsOne(TalbevelTopicContentActivity.this)) {
					image_lineOne.setImageResource(R.drawable.line_one_unclick);
				}
				if (getIsThree(TalbevelTopicContentActivity.this)) {
					image_lineThree
							.setImageResource(R.drawable.line_three_unclick);
				}
				setIsOne(TalbevelTopicContentActivity.this, false);
				setIsThree(TalbevelTopicContentActivity.this, false);
			}
		});
		image_lineThree.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				setIsThree(TalbevelTopicContentActivity.this, true);
				sendAnalyticEventDataFireBase(
						"Topic Content", getPreviousFragment(TalbevelTopicContentActivity.this),
						getTopicName(TalbevelTopicContentActivity.this),
						getTopicId(TalbevelTopicContentActivity.this) + ":" + "Line Height 3",
						"action_performed");
				if (getIsThree(TalbevelTopicContentActivity.this)) {
					image_lineThree.setImageResource(R.drawable.line_three_click);
				}
				lineHeight = 2.0f;
				getWebView(TalbevelTopicContentActivity.this).loadUrl(
						"javascript:increaseLineHeight(\"" + lineHeight + "\")");
				if (getIsTwo(TalbevelTopicContentActivity.this)) {
					image_lineTwo.setImageResource(R.drawable.line_two_unclick);
				}
				if (getIsOne(TalbevelTopicContentActivity.this)) {
					image_lineOne.setImageResource(R.drawable.line_one_unclick);
				}
				setIsTwo(TalbevelTopicContentActivity.this, false);
				setIsOne(TalbevelTopicContentActivity.this, false);
			}
		});

		// This gravity is overwritten. setAttributes(params) after show() replaces the window
		// attributes, so the dialog ends up WRAP_CONTENT and centered, and the other fields take
		// the defaults of a fresh LayoutParams.
		dialog.getWindow().getAttributes().gravity = Gravity.LEFT | Gravity.TOP;
		dialog.show();
		// This must stay after show(), because the window attributes are applied to the shown
		// dialog.
		dialog.getWindow().setAttributes(params);
		// This handler covers a tap outside the dialog or another cancel, since the key listener
		// consumes Back itself.
		dialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
			@Override
			public void onCancel(DialogInterface dialog) {
				dialog.dismiss();
			}
		});
		// Returning true consumes every key while the dialog is open, not just Back. Back
		// dismisses the dialog through getDialog.
		dialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
			@Override
			public boolean onKey(DialogInterface arg0, int arg1, KeyEvent arg2) {
				if (arg1 == KeyEvent.KEYCODE_BACK) {
					getDialog(TalbevelTopicContentActivity.this).dismiss();
				}
				return true;
			}
		});
		UserEntity settingsEntity = new UserEntity();
		String ttsPitchRate;
		String speech;
		// These start at 1.0, not 10. If reading or parsing throws, the values stay at 1.0, while
		// a null or empty stored string gives 10. A parse failure on pitch alone leaves speechRate
		// already scaled.
		double speechRate = 1.0d, newTTSPitchRate = 1.0d;
		double ttsPitchRate1 = 1.0d;
		try {
			speech = settingsEntity.getUserSettings("speechrate", ApplicationUtil.userId);
			// Stored rates are decimal strings and are scaled to tenths here. For example, "0.9"
			// becomes 9.0, and a missing value becomes 10, which is 1.0 × 10.
			speechRate = (speech != null && !speech.equals("")) ? (Double
		            .parseDouble(speech) * 10) : 10;
			ttsPitchRate = settingsEntity.getUserSettings("pitchrate", ApplicationUtil.userId);
			ttsPitchRate1 = (ttsPitchRate != null && !ttsPitchRate.equals("")) ? (Double
		            .parseDouble(ttsPitchRate) * 10) : 10;
		} catch (Exception e) {
			ApplicationUtil.loggerInfo(e);
		}
		newTTSPitchRate = ttsPitchRate1;
		Log.d("TTS", "tts speech rate from DB is----> speech---> " + speechRate + " new ttsPitchRate is----> " + newTTSPitchRate);
		final ImageView image_slow = (ImageView) dialog
				.findViewById(R.id.image_slow);
		final ImageView image_medium = (ImageView) dialog
				.findViewById(R.id.image_medium);

		final ImageView image_fast = (ImageView) dialog
				.findViewById(R.id.image_fast);
		Spinner spinner_maleOrfemale = (Spinner) dialog
				.findViewById(R.id.image_maleorfemale);
		final ImageView imageView_femaleoption = (ImageView) dialog
				.findViewById(R.id.imageView_femaleoption);
		final ImageView imageView_maleoption = (ImageView) dialog
				.findViewById(R.id.imageView_maleoption);

		// This starts as "" so that a thrown lookup leaves a string that matches neither locale.
		try {
			selectedTtsLanguage = configurationEntity
					.getConfigurationInfo("tts_language");
		} catch (Exception e) {
			e.printStackTrace();
		}
		// The stored language is compared with the display names of Locale.US and Locale.UK, which
		// depend on the device's default locale. US marks the female icon and UK the male icon.
		// Any other value leaves both icons as the layout defines them.
		if (selectedTtsLanguage.equals(Locale.US.getDisplayName())) {
			imageView_femaleoption.setImageResource(R.drawable.female_clk);
			imageView_maleoption.setImageResource(R.drawable.male_uncl);
		} else if (selectedTtsLanguage.equals(Locale.UK.getDisplayName())) {
			imageView_maleoption.setImageResource(R.drawable.male_clk);
			imageView_femaleoption.setImageResource(R.drawable.female_uncl);
		}

		imageView_femaleoption.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				sendAnalyticEventDataFireBase(
						"Topic Content", getPreviousFragment(TalbevelTopicContentActivity.this),
						getTopicName(TalbevelTopicContentActivity.this),
						getTopicId(TalbevelTopicContentActivity.this) + ":" + "Female Voice",
						"action_performed");
				// The voice is switched only when the default engine is the Google package and the
				// result is exactly LANG_COUNTRY_AVAILABLE. A variant-level match
				// (LANG_COUNTRY_VAR_AVAILABLE) or any other engine falls through to the toast.
				if ((getTtobj(TalbevelTopicContentActivity.this).isLanguageAvailable(Locale.US) == TextToSpeech.LANG_COUNTRY_AVAILABLE)
						&& getTtobj(TalbevelTopicContentActivity.this).getDefaultEngine().equals(
								"com.google.android.tts")) {
					imageView_femaleoption.setImageResource(R.drawable.female_clk);
					imageView_maleoption.setImageResource(R.drawable.male_uncl);
					setLanguageSelected(TalbevelTopicContentActivity.this, Locale.US);
					String tts_languageSelected = getLanguageSelected(TalbevelTopicContentActivity.this)
							.getDisplayName();
					// The setting is saved under the locale's display name, the same form the
					// comparisons above and the spinner list use.
					saveTTSSettingInDB("value", 0.0, tts_languageSelected, true);
				} else {
					Toast.makeText(
							getActivity(),
							"Language not available please install Goggle TTS",
							Toast.LENGTH_SHORT).show();
				}
			}

		});

		imageView_maleoption.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				sendAnalyticEventDataFireBase(
						"Topic Content", getPreviousFragment(TalbevelTopicContentActivity.this),
						getTopicName(TalbevelTopicContentActivity.this),
						getTopicId(TalbevelTopicContentActivity.this) + ":" + "Male Voice",
						"action_performed");
				if ((getTtobj(TalbevelTopicContentActivity.this).isLanguageAvailable(Locale.UK) == TextToSpeech.LANG_COUNTRY_AVAILABLE)
						&& getTtobj(TalbevelTopicContentActivity.this).getDefaultEngine().equals(
								"com.google.android.tts")) {
					imageView_maleoption.setImageResource(R.drawable.male_clk);
					imageView_femaleoption.setImageResource(R.drawable.female_uncl);
					setLanguageSelected(TalbevelTopicContentActivity.this, Locale.UK);
					String tts_languageSelected = getLanguageSelected(TalbevelTopicContentActivity.this)
							.getDisplayName();
					saveTTSSettingInDB("value", 0.0, tts_languageSelected, true);
					// Only the male (UK) path asks for a language confirmation after saving. The
					// female (US) path saves without it.
					addLanguageConfirmationFor(TalbevelTopicContentActivity.this);
				} else {
					Toast.makeText(
							getActivity(),
							"Language not available please install and select Goggle TTS for male voice from google play store",
							Toast.LENGTH_SHORT).show();
				}
			}
		});

		// The spinner shows the display-name strings, while selection maps back to Locale objects
		// by position.
		ArrayAdapter<String> locales = new ArrayAdapter<String>(getActivity(),
				android.R.layout.simple_spinner_item, localeListString);
		locales.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		spinner_maleOrfemale.setAdapter(locales);
		// A stored language missing from the list falls back to the position of the device
		// default's display name.
		if ((localeListString.indexOf(userLanguageSelected) != -1)) {
			spinner_maleOrfemale.setSelection(localeListString
					.indexOf(userLanguageSelected));
		} else {
			spinner_maleOrfemale.setSelection(localeListString.indexOf(Locale
					.getDefault().getDisplayName()));
		}

		spinner_maleOrfemale
				.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
					@Override
					public void onItemSelected(AdapterView<?> parentView,
							View sel, int pos, long arg3) {
						// The spinner position indexes the locale list directly, so
						// localeListString and the list from getLocaleList must have the same
						// length and order.
						setLanguageSelected(TalbevelTopicContentActivity.this,
								(Locale) getLocaleList(TalbevelTopicContentActivity.this).get(pos));
						String tts_languageSelected = getLanguageSelected(TalbevelTopicContentActivity.this)
								.getDisplayName();
						saveTTSSettingInDB("value", 0.0, tts_languageSelected,
								true);
					}

					@Override
					public void onNothingSelected(AdapterView<?> arg0) {
					}
				});

		try {
			// This reads the same "pitchrate" key as above, this time unscaled, for exact string
			// matching.
			pitchValue = configurationEntity.getUserSettings("pitchrate", ApplicationUtil.userId);
		} catch (Exception e1) {
			e1.printStackTrace();
		}
		// Stored pitch is matched as an exact string: "1.1" selects fast and "0.9" selects medium.
		// Anything else selects slow, including "1.0" and other stored values.
		if (pitchValue.equals("1.1")) {
			isFast = true;
			image_fast.setBackground(ResourcesCompat.getDrawable(getResources(), R.drawable.seek_plane_filled_selected, null));
		} else if (pitchValue.equals("0.9")) {
			isMedium = true;
			image_medium.setBackground(ResourcesCompat.getDrawable(getResources(), R.drawable.seek_plane_filled_selected, null));
		} else {
			isSlow = true;
			image_slow.setBackground(ResourcesCompat.getDrawable(getResources(), R.drawable.seek_plane_filled_selected, null));
		}

		image_slow.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				sendAnalyticEventDataFireBase(
						"Topic Content", getPreviousFragment(TalbevelTopicContentActivity.this),
						getTopicName(TalbevelTopicContentActivity.this),
						getTopicId(TalbevelTopicContentActivity.this) + ":" + "Slow Pitch",
						"action_performed");
				setIsSlow(TalbevelTopicContentActivity.this, true);
				if (getIsSlow(TalbevelTopicContentActivity.this)) {
					image_slow.setBackground(ResourcesCompat.getDrawable(getResources(), R.drawable.seek_plane_filled_selected, null));
				}
				// The pitch buttons pass 7, 9 and 11, the same tenths scale the stored rates are
				// converted to above. For example, 1.1 × 10 = 11.
				setPitchValueFromController(7);
				if (isMedium(TalbevelTopicContentActivity.this)) {
					image_medium.setBackground(ResourcesCompat.getDrawable(getResources(), R.drawable.seek_plane_filled_unselected, null));
				}
				if (isFast(TalbevelTopicContentActivity.this)) {
					image_fast.setBackground(ResourcesCompat.getDrawable(getResources(), R.drawable.seek_plane_filled_unselected, null));
				}
				setMedium(TalbevelTopicContentActivity.this, false);
				setFast(TalbevelTopicContentActivity.this, false);
			}
		});

		image_medium.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				setMedium(TalbevelTopicContentActivity.this, true);
				sendAnalyticEventDataFireBase(
						"Topic Content", getPreviousFragment(TalbevelTopicContentActivity.this),
						getTopicName(TalbevelTopicContentActivity.this),
						getTopicId(TalbevelTopicContentActivity.this) + ":" + "Medium Pitch",
						"action_performed");
				// Medium and Fast set their own highlight without checking the flag they just set.
				// Slow checks it first, with the same result.
				image_medium.setBackground(ResourcesCompat.getDrawable(getResources(), R.drawable.seek_plane_filled_selected, null));
				setPitchValueFromController(9);
				if (getIsSlow(TalbevelTopicContentActivity.this)) {
					image_slow.setBackground(ResourcesCompat.getDrawable(getResources(), R.drawable.seek_plane_filled_unselected, null));
				}
				if (isFast(TalbevelTopicContentActivity.this)) {
					image_fast.setBackground(ResourcesCompat.getDrawable(getResources(), R.drawable.seek_plane_filled_unselected, null));
				}
				setIsSlow(TalbevelTopicContentActivity.this, false);
				setFast(TalbevelTopicContentActivity.this, false);
			}
		});

		image_fast.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				sendAnalyticEventDataFireBase(
						"Topic Content", getPreviousFragment(TalbevelTopicContentActivity.this),
						getTopicName(TalbevelTopicContentActivity.this),
						getTopicId(TalbevelTopicContentActivity.this) + ":" + "Fast Pitch",
						"action_performed");
				setFast(TalbevelTopicContentActivity.this, true);
				image_fast.setBackground(ResourcesCompat.getDrawable(getResources(), R.drawable.seek_plane_filled_selected, null));
				setPitchValueFromController(11);
				if (getIsSlow(TalbevelTopicContentActivity.this)) {
					image_slow.setBackground(ResourcesCompat.getDrawable(getResources(), R.drawable.seek_plane_filled_unselected, null));
				}
				if (isMedium(TalbevelTopicContentActivity.this)) {
					image_medium.setBackground(ResourcesCompat.getDrawable(getResources(), R.drawable.seek_plane_filled_unselected, null));
				}
				setIsSlow(TalbevelTopicContentActivity.this, false);
				setMedium(TalbevelTopicContentActivity.this, false);
			}
		});

		// Heights are re-applied on dismiss only when the flag is set and the block-file map is
		// non-null and non-empty.
		dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
			@Override
			public void onDismiss(DialogInterface dialog) {
				if (isHeightIncreased(TalbevelTopicContentActivity.this)
						&& getMapBlockFile(TalbevelTopicContentActivity.this) != null
						&& !getMapBlockFile(TalbevelTopicContentActivity.this).isEmpty()) {
					setViewHeight(getMapBlockFile(TalbevelTopicContentActivity.this));
				}
			}
		});
		MLog.info("=========== Inside showCustomDialog  End ==========");
	}

    public void showDialog(final Context context, final String msg,
                           final boolean attendSheet, final boolean showSecondButton) {

        // Shows a non-cancelable alert whose buttons depend on the flags. With attendSheet, the
        // layout's own button is shown and the dialog's positive button is hidden; with
        // showSecondButton as well, the sign-in button is shown and both buttons are relabelled.
        final AlertDialog.Builder alert = new AlertDialog.Builder(this.context);
        View view = LayoutInflater.from(this.context).inflate(
                R.layout.custom_alert_dialog_layout, null);
        final CustomAnimatedTextView text = view
                .findViewById(R.id.custom_text);
        final CustomAnimatedButton button = view.findViewById(R.id.ok_button);
        final CustomAnimatedButton buttonSignin = view.findViewById(R.id.signin_button);
        if (attendSheet) {
            button.setVisibility(View.VISIBLE);
            if (showSecondButton) {
                buttonSignin.setVisibility(View.VISIBLE);
                button.setText(R.string.dont_have_account);
                buttonSignin.setText(R.string.teacher_sign_in);
            }
            if (!attendSheet && !showSecondButton) {
                buttonSignin.setVisibility(View.GONE);
            }
        }
        text.setText(Html.fromHtml(msg));
        alert.setView(view);
        alert.setCancelable(false).setPositiveButton(this.context
                .getString(R.string.cancel), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int id) {

                ApplicationUtil.getFragmentManager().popBackStack();
            }
        });
        final AlertDialog dialog = alert.create();
        // Button visibility and colour are set in onShow because AlertDialog.getButton returns
        // null until the dialog has been shown.
        dialog.setOnShowListener(new DialogInterface.OnShowListener() {
            @Override
            public void onShow(DialogInterface dialogInterface) {
                if (attendSheet) {
                    dialog.getButton(AlertDialog.BUTTON_POSITIVE).setVisibility(View.GONE);
                } else {
                    dialog.getButton(AlertDialog.BUTTON_POSITIVE).setVisibility(View.VISIBLE);
                }
                dialog.getButton(AlertDialog.BUTTON_POSITIVE)
                        .setTextColor(TalbevelTopicContentActivity.getContext(TalbevelTopicContentActivity.this)
                                .getResources().getColor(R.color.colorPrimary));
            }
        });
        dialog.show();

        // These listeners are attached after show(); they work on views from the inflated layout,
        // which already exist.
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                ApplicationUtil.getFragmentManager().popBackStack();
            }
        });

        // Sign-in dismisses the dialog first, then runs the sync call, then calls the fragment
        // manager.
        buttonSignin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                dialog.dismiss();
                TalbevelTopicContentActivity.callSyncApplicationFunction(TalbevelTopicContentActivity.this);
                ApplicationUtil.getFragmentManager().popBackStack();

            }
        });

    }


    /**
     * The chronometer is created on first use with the activity's context. It is reset and
     * elapsedMillis is zeroed on every start, so each start counts from zero.
     */
    public void startChronometerTime() {
        if (chronometerFocus == null) {
            chronometerFocus = new Chronometer(context);
        }

        if (chronometerFocus != null) {
            chronometerFocus.start();
            resetChronometerTime();
            elapsedMillis = 0;
        }
    }

    @Override
    public void startInternalNetworkHit(INetworkService service) {

        // Each block casts only after the service name matches its constant, so the name must
        // identify which download interface the service implements. A null name skips both blocks.
        if (service.getServiceName() != null) {
            if (service.getServiceName().equals(ApplicationConstantBase.FILE_DOWNLOAD_DUMMY_DETAIL)) {
                progress = ((IFileDownloadNetworkService) service).getProgressPercent();
                downloadedFilecount = ((IFileDownloadNetworkService) service).getDownloadedFileCount();
                // Built from two counters, so values 3 and 10 give "Downloading 3 out of 10".
                DOWNLOADING_FILE = "Downloading " + ((IFileDownloadNetworkService) service).getRunningFileDownload()
                        + " out of " + ((IFileDownloadNetworkService) service).getTotalFileCount();
                MLog.info("file download Progress is === " +
                        ((IFileDownloadNetworkService) service).getProgressPercent()
                        + " downloading file name is === " + DOWNLOADING_FILE);
            }

        }

        if (service.getServiceName() != null) {
            if (service.getServiceName().equals(ApplicationConstantBase.IMAGE_DOWNLOAD_DUMMY_DETAIL)) {
                progressImage = ((IImageDownloadNetworkService) service).getProgressPercent();
                downloadedImagecount = ((IImageDownloadNetworkService) service).getImageCount();
                DOWNLOADING_IMAGE = "Downloading " + ((IImageDownloadNetworkService) service).getImageCount()
                        + " out of " + ((IImageDownloadNetworkService) service).getTotalCount();
                MLog.info("image download Progress is === " +
                        ((IImageDownloadNetworkService) service).getProgressPercent()
                        + " downloading file name is === " + DOWNLOADING_IMAGE);
            }

        }
    }

    //TTS Integration:
    public void startTTS() {
        // Runs on a new thread. THIRD_PART_INVOKE is set before the TTS data check activity is
        // launched. If the launch throws, for example when no activity handles the intent, message
        // 12 is sent to singleHandler.
        new Thread(new Runnable() {
            public void run() {

                MLog.info("=========== Inside startTTS  Start   ==========");
                try {
                    Intent checkIntent = new Intent();
                    checkIntent.setAction(TextToSpeech.Engine.ACTION_CHECK_TTS_DATA);
                    ApplicationConstant.THIRD_PART_INVOKE = true;
                    startActivityForResult(checkIntent, getMyDataCheckCode(TalbevelTopicContentActivity.this));
                } catch (Exception e) {
                    e.printStackTrace();
                    ApplicationUtil.loggerInfo(e);
                    singleHandler.sendEmptyMessage(12);
                }
                MLog.info("=========== Inside startTTS  End   ==========");
            }
        }).start();
    }

    /**
     * Parses the input as HTML and keeps only the text: "<b>A &amp; B</b>" gives "A & B".
     */
    public String stipHtml(String input) {
        return Html.fromHtml(input).toString();
    }


    /**
     * Does nothing if the chronometer was never created. Otherwise it is reset, stopped and
     * elapsedMillis is zeroed.
     */
    public void stopChronometerTime() {
        if (chronometerFocus != null) {
            resetChronometerTime();
            chronometerFocus.stop();
            elapsedMillis = 0;
        }
    }

    @Override
    public void updateFileProgress(INetworkService service, boolean flag) {
        // Progress is applied only when flag is true. Any exception, including a failed cast, is
        // caught and printed inside this method.
        if (flag) {
            try {
                progress = ((IFileDownloadNetworkService) service).getProgressPercent();
                downloadedFilecount = ((IFileDownloadNetworkService) service).getDownloadedFileCount();
                runningFileDownload = ((IFileDownloadNetworkService) service).getRunningFileDownload();
                // The dot is escaped because split takes a regex. For "notes.pdf" the second piece
                // "pdf" is appended to getFileName2(). With no dot the name part stays empty and the
                // message ends in ": ".
                String[] names = ((IFileDownloadNetworkService) service).getFileName().split("\\.");
                String filenameOnly = "";
                if (names.length > 1) {
                    filenameOnly = ((IFileDownloadNetworkService) service).getFileName2() + "." + names[1];
                }
                DOWNLOADING_FILE = "Downloading " + ((IFileDownloadNetworkService) service).getRunningFileDownload() + " out of " +
                        ((IFileDownloadNetworkService) service).getTotalFileCount() + ": " + filenameOnly;
                MLog.info("file download Progress is === " +
                        ((IFileDownloadNetworkService) service).getProgressPercent() + " downloading file name is === " + DOWNLOADING_FILE);

                MLog.warn("updateFileProgress file download Progress is === " +
                        ((IFileDownloadNetworkService) service).getProgressPercent() + " downloading file name is === " + DOWNLOADING_FILE);

                if (listDBElement != null && listDBElement.size() > 0) {
                    for (int k = 0; k < listDBElement.size(); k++) {
                        // Rows are matched on column 4 against the service's entity id, and only
                        // the first matching row is updated because of the break.
                        if (listDBElement.get(k).get(4).equals(service.getEntityId())) {

                            MLog.warn("start internal network hit fileName===>  " +
                                    listDBElement.get(k).get(1));
                            // column 17 holds the download progress of the row
                            if (listDBElement.get(k).size() == 17) {
                                // A row of exactly 17 entries has no index 17 yet, so the progress
                                // is appended. Later updates overwrite index 17.
                                listDBElement.get(k).add("" +
                                        ((IFileDownloadNetworkService) service).getProgressPercent());
                            } else {
                                listDBElement.get(k).set(17, "" +
                                        ((IFileDownloadNetworkService) service).getProgressPercent());
                            }
                            // The row position is stored in the shared bundle before message 6 is
                            // sent, so the value is in place when the message is queued.
                            attachmentDataBundle.putInt("position", k);
                            progressRenderHandler.sendEmptyMessage(6);

                            break;
                        }
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    public void updateTopicInformation() {
        // Runs off the UI thread. Any running TTS is stopped and shut down first; a shut-down
        // TextToSpeech cannot be reused and must be recreated.
        new Thread(new Runnable() {
            public void run() {
                try {
                    if (TalbevelTopicContentActivity.getTts(TalbevelTopicContentActivity.this) != null) {
                        TalbevelTopicContentActivity.getTts(TalbevelTopicContentActivity.this).stop();
                        TalbevelTopicContentActivity.getTts(TalbevelTopicContentActivity.this).shutdown();
                    }
                    MLog.info("=========== Inside updateTopicInformation  Thread Start   ==========");
                    Log.e("TCupdat analytic called", "last 1");
                    ContentValues cv = new ContentValues();
                    cv.put("font_size", TalbevelTopicContentActivity.getSelectedFontValue(TalbevelTopicContentActivity.this));
                    cv.put("line_height", lineHeight);
                    UserEntity usEntity = new UserEntity();
                    try {
                        // A failed settings write is only logged; the screen is still refreshed
                        // below with the in-memory values.
                        usEntity.updateUserSettingDataInDB(cv, ApplicationUtil.userId);
                    } catch (Exception e) {
                        e.printStackTrace();
                        ApplicationUtil.loggerInfo(e);
                    }
                    TalbevelTopicContentActivity.callRefreshScreen(TalbevelTopicContentActivity.this);

                    MLog.info("=========== Inside updateTopicInformation Thread End   ==========");
                } catch (Exception e) {
                    e.printStackTrace();
                    ApplicationUtil.loggerInfo(e);
                }
            }
        }).start();
    }

    public class AttachmentLazyAdapter extends BaseAdapter {

        public AttachmentLazyAdapter(TalbevelTopicContentActivity activity) {

        }

        @Override
        public int getCount() {
            // The count is the current size of the activity's listDBElement, read on every call.
            Log.d("topic content", "load topic content topicSu->  "
                    + TalbevelTopicContentActivity.getListDBElement(TalbevelTopicContentActivity.this).size());

            return TalbevelTopicContentActivity.getListDBElement(TalbevelTopicContentActivity.this).size();
        }

        @Override
        public Object getItem(int position) {
            return position;
        }

        public class ViewHolder {
            ImageView attachmentImage;
            CustomAnimatedTextView attachmentName;
            LinearLayout lockLayout;
            ImageView lockbtn;
            CommonWebView locktextValue;
            LinearLayout mainAttachmentList;
            CustomAnimatedImageViewLayout nextBtn;
            ViewSwitcher switcher;
        }

        @SuppressLint("NewApi")
        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            MLog.info("=========== Inside AttachmentLazyAdapter getView Start ==========");

            View vi = ((LayoutInflater) getContext(TalbevelTopicContentActivity.this)
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.talbevel_topic_attachment_list_item, null);

            Log.d("topic content","load topic content topicSummary adapter is called->  "+getListDBElement(TalbevelTopicContentActivity.this));

            final ViewHolder topicContentViewHolder = new ViewHolder();
            topicContentViewHolder.mainAttachmentList = (LinearLayout) vi.findViewById(R.id.mainAttachmentList);
            // setting the default background colour.
            topicContentViewHolder.mainAttachmentList.setBackgroundColor(ResourcesCompat.getColor(getResources(),
                    R.color.common_white, null));

            topicContentViewHolder.attachmentName = (CustomAnimatedTextView) vi
                    .findViewById(R.id.attachmentNameFileListItem);
            topicContentViewHolder.attachmentImage = (ImageView) vi.findViewById(R.id.fileImageListItem);
            topicContentViewHolder.switcher = (ViewSwitcher) vi.findViewById(R.id.topicLockViewSwich);
            topicContentViewHolder.lockbtn = (ImageView) vi.findViewById(R.id.lockbtn);
            topicContentViewHolder.locktextValue = (CommonWebView) vi.findViewById(R.id.locktextValue);
            topicContentViewHolder.locktextValue.setBackgroundColor(Color.TRANSPARENT);
            topicContentViewHolder.nextBtn = (CustomAnimatedImageViewLayout) vi.findViewById(R.id.nextBtn);
            topicContentViewHolder.lockLayout = (LinearLayout) vi.findViewById(R.id.lockLayout);

            topicContentViewHolder.attachmentName.setText((CharSequence) ((ArrayList) getListDBElement(TalbevelTopicContentActivity.this).get(position)).get(0));
            String moduleName = (String) ((ArrayList) getListDBElement(TalbevelTopicContentActivity.this).get(position)).get(9);
            String lockstatus = (String) ((ArrayList) getListDBElement(TalbevelTopicContentActivity.this).get(position)).get(10);
            String lockMessage = (String) ((ArrayList) getListDBElement(TalbevelTopicContentActivity.this).get(position)).get(11);
            String fileID = "";
            if (((String) ((ArrayList) getListDBElement(TalbevelTopicContentActivity.this).get(position)).get(7)).equalsIgnoreCase("resource")) {
                fileID = getFileExt((String) ((ArrayList) getListDBElement(TalbevelTopicContentActivity.this).get(position)).get(1));
            }

            // Unlocked resource and page modules get the "Next" icon, all others the arrow
            if(lockstatus!=null && lockstatus.equalsIgnoreCase("false") && moduleName!=null && !moduleName.equals("")){
                if(moduleName.equalsIgnoreCase("resource") || moduleName.equalsIgnoreCase("page")) {
                    topicContentViewHolder.nextBtn.setBackground(ResourcesCompat.getDrawable(getResources(), R.drawable.next_icon, null));
                } else {
                    topicContentViewHolder.nextBtn.setBackground(ResourcesCompat.getDrawable(getResources(), R.drawable.right_arrow_icon, null));
                }
            } else {
                topicContentViewHolder.nextBtn.setBackground(ResourcesCompat.getDrawable(getResources(), R.drawable.right_arrow_icon, null));
            }

            Log.d("topic content","load topic content topicSummary filename is called->  "
                    + (String) ((ArrayList) getListDBElement(TalbevelTopicContentActivity.this).get(position)).get(0));

            int checkApplicationDifferenceKey = ApplicationUtil.checkApplicationDifferenceKey(getContext(TalbevelTopicContentActivity.this));
            if (checkApplicationDifferenceKey != 4) {
                if (fileID.trim().equalsIgnoreCase("doc")) {
                    ImageLoader.setImageFromTheme(TalbevelTopicContentActivity.this,  R.drawable.ic_world,null,topicContentViewHolder.attachmentImage);
                } else if (fileID.trim().equalsIgnoreCase("docx")) {
                    ImageLoader.setImageFromTheme(TalbevelTopicContentActivity.this,  R.drawable.ic_world,null,topicContentViewHolder.attachmentImage);
                } else if (fileID.trim().equalsIgnoreCase("txt")) {
                    ImageLoader.setImageFromTheme(TalbevelTopicContentActivity.this,  R.drawable.ic_txt_img,null,topicContentViewHolder.attachmentImage);
                } else if (fileID.trim().equalsIgnoreCase("pdf")) {
                    ImageLoader.setImageFromTheme(TalbevelTopicContentActivity.this,  R.drawable.ic_pdf_file_img,null,topicContentViewHolder.attachmentImage);
                } else if (fileID.trim().equalsIgnoreCase("ppt")) {
                    ImageLoader.setImageFromTheme(TalbevelTopicContentActivity.this,  R.drawable.ic_ppt_img,null,topicContentViewHolder.attachmentImage);
                } else if (fileID.trim().equalsIgnoreCase("mp4") || fileID.trim().equalsIgnoreCase("wmv")
                        || fileID.trim().equalsIgnoreCase("mov")
                        || fileID.trim().equalsIgnoreCase("flv") || fileID.trim().equalsIgnoreCase("3gp")) {
                    ImageLoader.setImageFromTheme(TalbevelTopicContentActivity.this,  R.drawable.ic_play_img,null,topicContentViewHolder.attachmentImage);
                } else if (fileID.trim().equalsIgnoreCase("mp3") || fileID.trim().equalsIgnoreCase("ogg")) {
                    ImageLoader.setImageFromTheme(TalbevelTopicContentActivity.this,  R.drawable.ic_audio_img,null,topicContentViewHolder.attachmentImage);
                } else if (fileID.trim().equalsIgnoreCase("xls") || fileID.trim().equalsIgnoreCase("xlsx")) {
                    ImageLoader.setImageFromTheme(TalbevelTopicContentActivity.this,  R.drawable.ic_xls_img,null,topicContentViewHolder.attachmentImage);
                } else if (fileID.trim().equalsIgnoreCase("swf")) {
                    ImageLoader.setImageFromTheme(TalbevelTopicContentActivity.this,  R.drawable.ic_swf_img,null,topicContentViewHolder.attachmentImage);
                } else if (fileID.trim().equalsIgnoreCase("png") || fileID.trim().equalsIgnoreCase("jpeg")
                        || fileID.trim().equalsIgnoreCase("jpg")) {
                    ImageLoader.setImageFromTheme(TalbevelTopicContentActivity.this,  R.drawable.ic_image_img,null,topicContentViewHolder.attachmentImage);
                } else if (((ArrayList) getListDBElement(TalbevelTopicContentActivity.this).get(position)).get(7) != null
                        & ((String) ((ArrayList) getListDBElement(TalbevelTopicContentActivity.this).get(position)).get(7)).equalsIgnoreCase("app")) {
                    ImageLoader.setImageFromTheme(TalbevelTopicContentActivity.this,  R.drawable.ic_card_select_icon,null,topicContentViewHolder.attachmentImage);
                } else if (((ArrayList) getListDBElement(TalbevelTopicContentActivity.this).get(position)).get(7) != null
                        & ((String) ((ArrayList) getListDBElement(TalbevelTopicContentActivity.this).get(position)).get(7)).equalsIgnoreCase("page")) {
                    ImageLoader.setImageFromTheme(TalbevelTopicContentActivity.this,  R.drawable.ic_topic_img,null,topicContentViewHolder.attachmentImage);
                }

            } else {

                if (fileID.trim().equalsIgnoreCase("doc")) {
                    ImageLoader.setImageFromTheme(TalbevelTopicContentActivity.this,  R.drawable.ic_word_p_img,null,topicContentViewHolder.attachmentImage);

                } else if (fileID.trim().equalsIgnoreCase("docx")) {
                    ImageLoader.setImageFromTheme(TalbevelTopicContentActivity.this,  R.drawable.ic_word_p_img,null,topicContentViewHolder.attachmentImage);

                } else if (fileID.trim().equalsIgnoreCase("txt")) {
                    ImageLoader.setImageFromTheme(TalbevelTopicContentActivity.this,  R.drawable.ic_txt_p_img,null,topicContentViewHolder.attachmentImage);

                } else if (fileID.trim().equalsIgnoreCase("pdf")) {
                    ImageLoader.setImageFromTheme(TalbevelTopicContentActivity.this,  R.drawable.ic_pdf_p_img,null,topicContentViewHolder.attachmentImage);

                } else if (fileID.trim().equalsIgnoreCase("ppt")) {
                    ImageLoader.setImageFromTheme(TalbevelTopicContentActivity.this,  R.drawable.ic_ppt_p_img,null,topicContentViewHolder.attachmentImage);

                } else if (fileID.trim().equalsIgnoreCase("mp4") || fileID.trim().equalsIgnoreCase("wmv")
                        || fileID.trim().equalsIgnoreCase("mov")
                        || fileID.trim().equalsIgnoreCase("flv") || fileID.trim().equalsIgnoreCase("3gp")) {
                    ImageLoader.setImageFromTheme(TalbevelTopicContentActivity.this,  R.drawable.ic_video_play_img,null,topicContentViewHolder.attachmentImage);

                } else if (fileID.trim().equalsIgnoreCase("mp3") || fileID.trim().equalsIgnoreCase("ogg")) {
                    ImageLoader.setImageFromTheme(TalbevelTopicContentActivity.this,  R.drawable.ic_audio_p_img,null,topicContentViewHolder.attachmentImage);

                } else if (fileID.trim().equalsIgnoreCase("xls") || fileID.trim().equalsIgnoreCase("xlsx")) {
                    ImageLoader.setImageFromTheme(TalbevelTopicContentActivity.this,  R.drawable.ic_xls_p_img,null,topicContentViewHolder.attachmentImage);

                } else if (fileID.trim().equalsIgnoreCase("swf")) {
                    ImageLoader.setImageFromTheme(TalbevelTopicContentActivity.this,  R.drawable.ic_swf_p_img,null,topicContentViewHolder.attachmentImage);

                } else if (fileID.trim().equalsIgnoreCase("png") || fileID.trim().equalsIgnoreCase("jpeg")
                        || fileID.trim().equalsIgnoreCase("jpg")) {
                    ImageLoader.setImageFromTheme(TalbevelTopicContentActivity.this,  R.drawable.ic_file_image_variant,null,topicContentViewHolder.attachmentImage);

                } else if (((ArrayList) getListDBElement(TalbevelTopicContentActivity.this).get(position)).get(7) != null
                        & ((String) ((ArrayList) getListDBElement(TalbevelTopicContentActivity.this).get(position)).get(7)).equalsIgnoreCase("app")) {
                    ImageLoader.setImageFromTheme(TalbevelTopicContentActivity.this,  R.drawable.ic_card_select_p_icon,null,topicContentViewHolder.attachmentImage);

                } else if (((ArrayList) getListDBElement(TalbevelTopicContentActivity.this).get(position)).get(7) != null
                        & ((String) ((ArrayList) getListDBElement(TalbevelTopicContentActivity.this).get(position)).get(7)).equalsIgnoreCase("page")) {
                    ImageLoader.setImageFromTheme(TalbevelTopicContentActivity.this,  R.drawable.ic_book_p_icon,null,topicContentViewHolder.attachmentImage);

                }
            }

            topicContentViewHolder.mainAttachmentList.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    // resetting the previous selection and highlighting
                    // the clicked row.
                    if (getAttachmentlistClickedPrevView(TalbevelTopicContentActivity.this) != null) {
                        getAttachmentlistClickedPrevView(TalbevelTopicContentActivity.this).setBackgroundColor(
                                ResourcesCompat.getColor(getResources(), R.color.common_white, null));
                    }
                    setAttachmentlistClickedPrevView(TalbevelTopicContentActivity.this, v);
                    v.setBackgroundColor(ResourcesCompat.getColor(getResources(), R.color.attachento_list, null));

                    if (((ArrayList) getListDBElement(TalbevelTopicContentActivity.this).get(position)).get(7) != null
                            && ((String) ((ArrayList) getListDBElement(TalbevelTopicContentActivity.this).get(position)).get(7)).equals("resource")) {
                        if (((String) ((ArrayList) getListDBElement(TalbevelTopicContentActivity.this).get(position)).get(5)).equals("1")) {
                            if(lockstatus!=null && lockstatus.equalsIgnoreCase("false") && moduleName!=null && !moduleName.equals("")){
                                if(moduleName.equalsIgnoreCase("resource")) {
                                    String Summary = "<html> <head>    <LINK href=\"file:///android_asset/stylealert.css\" rel=\"stylesheet\" type=\"text/css\"></head>   <body>"
                                            + ApplicationUtil.getStringFormat(getContext(TalbevelTopicContentActivity.this),
                                                    R.string.topic_locked_message, new String[]{" " + lockMessage})
                                            + "</body></html>";

                                    topicContentViewHolder.locktextValue.loadDataWithBaseURL(null, Summary,
                                            "text/html", "utf-8", null);
                                    WebViewHelper.setDebuggingEnabled(topicContentViewHolder.locktextValue, true);
                                    Animation in = AnimationUtils.makeInAnimation(getActivity(), false);
                                    in.setDuration(700);
                                    topicContentViewHolder.switcher.setAnimation(in);
                                    topicContentViewHolder.switcher.showNext();
                                } else{
                                    TalbevelTopicContentActivity.this.openFile(
                                            (String) ((ArrayList) getListDBElement(TalbevelTopicContentActivity.this).get(position)).get(1),
                                            (String) ((ArrayList) getListDBElement(TalbevelTopicContentActivity.this).get(position)).get(2),
                                            (String) ((ArrayList) getListDBElement(TalbevelTopicContentActivity.this).get(position)).get(4),
                                            (String) ((ArrayList) getListDBElement(TalbevelTopicContentActivity.this).get(position)).get(6),
                                            (String) ((ArrayList) getListDBElement(TalbevelTopicContentActivity.this).get(position)).get(0),
                                            (ArrayList) getListDBElement(TalbevelTopicContentActivity.this).get(position));
                                }
                            } else{
                                TalbevelTopicContentActivity.this.openFile(
                                        (String) ((ArrayList) getListDBElement(TalbevelTopicContentActivity.this).get(position)).get(1),
                                        (String) ((ArrayList) getListDBElement(TalbevelTopicContentActivity.this).get(position)).get(2),
                                        (String) ((ArrayList) getListDBElement(TalbevelTopicContentActivity.this).get(position)).get(4),
                                        (String) ((ArrayList) getListDBElement(TalbevelTopicContentActivity.this).get(position)).get(6),
                                        (String) ((ArrayList) getListDBElement(TalbevelTopicContentActivity.this).get(position)).get(0),
                                        (ArrayList) getListDBElement(TalbevelTopicContentActivity.this).get(position));
                            }

                        } else {
                            openListOfAttachment(null);
                        }
                    } else if (((ArrayList) getListDBElement(TalbevelTopicContentActivity.this).get(position)).get(7) != null
                            && ((String) ((ArrayList) getListDBElement(TalbevelTopicContentActivity.this).get(position)).get(7)).equals("page")) {
                        if(lockstatus!=null && lockstatus.equalsIgnoreCase("false") && moduleName!=null && !moduleName.equals("")){
                            if(moduleName.equalsIgnoreCase("page")) {
                                String Summary = "<html> <head>    <LINK href=\"file:///android_asset/stylealert.css\" rel=\"stylesheet\" type=\"text/css\"></head>   <body>"
                                        + ApplicationUtil.getStringFormat(getContext(TalbevelTopicContentActivity.this),
                                                R.string.topic_locked_message, new String[]{" " + lockMessage})
                                        + "</body></html>";

                                topicContentViewHolder.locktextValue.loadDataWithBaseURL(null, Summary,
                                        "text/html", "utf-8", null);
                                WebViewHelper.setDebuggingEnabled(topicContentViewHolder.locktextValue, true);
                                Animation in = AnimationUtils.makeInAnimation(getActivity(), false);
                                in.setDuration(700);
                                topicContentViewHolder.switcher.setAnimation(in);
                                topicContentViewHolder.switcher.showNext();
                            } else{
                                Bundle bundle = new Bundle();
                                bundle.putString("pageName", (String) ((ArrayList) getListDBElement(TalbevelTopicContentActivity.this).get(position)).get(0));
                                bundle.putString("pageId", (String) ((ArrayList) getListDBElement(TalbevelTopicContentActivity.this).get(position)).get(1));
                                bundle.putString("description", (String) ((ArrayList) getListDBElement(TalbevelTopicContentActivity.this).get(position)).get(4));
                                bundle.putString("content", (String) ((ArrayList) getListDBElement(TalbevelTopicContentActivity.this).get(position)).get(6));
                                bundle.putString("topicId", (String) ((ArrayList) getListDBElement(TalbevelTopicContentActivity.this).get(position)).get(3));
                                ApplicationUtil.openClass(TalbevelPageListActivity.newInstance(TalbevelPageListActivity.class.getName(), bundle), (AppCompatActivity) getActivity());
                            }
                        } else {
                            Bundle bundle = new Bundle();
                            bundle.putString("pageName", (String) ((ArrayList) getListDBElement(TalbevelTopicContentActivity.this).get(position)).get(0));
                            bundle.putString("pageId", (String) ((ArrayList) getListDBElement(TalbevelTopicContentActivity.this).get(position)).get(1));
                            bundle.putString("description", (String) ((ArrayList) getListDBElement(TalbevelTopicContentActivity.this).get(position)).get(4));
                            bundle.putString("content", (String) ((ArrayList) getListDBElement(TalbevelTopicContentActivity.this).get(position)).get(6));
                            bundle.putString("topicId", (String) ((ArrayList) getListDBElement(TalbevelTopicContentActivity.this).get(position)).get(3));
                            ApplicationUtil.openClass(TalbevelPageListActivity.newInstance(TalbevelPageListActivity.class.getName(), bundle), (AppCompatActivity) getActivity());
                        }
                    } else if (((ArrayList) getListDBElement(TalbevelTopicContentActivity.this).get(position)).get(7) != null
                            && ((String) ((ArrayList) getListDBElement(TalbevelTopicContentActivity.this).get(position)).get(7)).equals("url")) {
                        if(lockstatus!=null && lockstatus.equalsIgnoreCase("false") && moduleName!=null && !moduleName.equals("")){
                            if(moduleName.equalsIgnoreCase("url")) {
                                String Summary = "<html> <head>    <LINK href=\"file:///android_asset/stylealert.css\" rel=\"stylesheet\" type=\"text/css\"></head>   <body>"
                                        + "Lock : " + lockMessage
                                        + "</body></html>";

                                topicContentViewHolder.locktextValue.loadDataWithBaseURL(null, Summary,
                                        "text/html", "utf-8", null);
                                WebViewHelper.setDebuggingEnabled(topicContentViewHolder.locktextValue, true);
                                Animation in = AnimationUtils.makeInAnimation(getContext(TalbevelTopicContentActivity.this), false);
                                in.setDuration(700);
                                topicContentViewHolder.switcher.setAnimation(in);
                                topicContentViewHolder.switcher.showNext();
                            } else{
                                Intent browserIntent = new Intent(Intent.ACTION_VIEW,
                                        Uri.parse((String) ((ArrayList) getListDBElement(TalbevelTopicContentActivity.this).get(position)).get(12)));
                                startActivity(browserIntent);
                            }

                        } else {
                            Intent browserIntent = new Intent(Intent.ACTION_VIEW,
                                    Uri.parse((String) ((ArrayList) getListDBElement(TalbevelTopicContentActivity.this).get(position)).get(12)));
                            startActivity(browserIntent);
                        }
                    } else {
                        if(lockstatus!=null && lockstatus.equalsIgnoreCase("false") && moduleName!=null && !moduleName.equals("")){
                            if(moduleName.equalsIgnoreCase("resource")){
                                String Summary = "<html> <head>    <LINK href=\"file:///android_asset/stylealert.css\" rel=\"stylesheet\" type=\"text/css\"></head>   <body>"
                                        + ApplicationUtil.getStringFormat(getContext(TalbevelTopicContentActivity.this),
                                                R.string.topic_locked_message, new String[]{" " + lockMessage})
                                        + "</body></html>";

                                topicContentViewHolder.locktextValue.loadDataWithBaseURL(null, Summary,
                                        "text/html", "utf-8", null);
                                WebViewHelper.setDebuggingEnabled(topicContentViewHolder.locktextValue, true);
                                Animation in = AnimationUtils.makeInAnimation(getActivity(), false);
                                in.setDuration(700);
                                topicContentViewHolder.switcher.setAnimation(in);
                                topicContentViewHolder.switcher.showNext();
                            } else{

                                startAndroidApp(TalbevelTopicContentActivity.this,
                                        (String) ((ArrayList) getListDBElement(TalbevelTopicContentActivity.this).get(position)).get(8),
                                        (String) ((ArrayList) getListDBElement(TalbevelTopicContentActivity.this).get(position)).get(0),
                                        (String) ((ArrayList) getListDBElement(TalbevelTopicContentActivity.this).get(position)).get(1));
                            }
                        }else {
                            startAndroidApp(TalbevelTopicContentActivity.this,
                                    (String) ((ArrayList) getListDBElement(TalbevelTopicContentActivity.this).get(position)).get(8),
                                    (String) ((ArrayList) getListDBElement(TalbevelTopicContentActivity.this).get(position)).get(0),
                                    (String) ((ArrayList) getListDBElement(TalbevelTopicContentActivity.this).get(position)).get(1));
                        }

                    }
                }
            });

            topicContentViewHolder.lockLayout.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    AnimationUtils animationUtils = new AnimationUtils();
                    Animation in = animationUtils.makeInAnimation(getActivity(), true);
                    in.setDuration(700);
                    topicContentViewHolder.switcher.setAnimation(in);
                    topicContentViewHolder.switcher.showPrevious();
                }
            });

            MLog.info("=========== Inside AttachmentLazyAdapter getView End ==========");
            return vi;
        }

        @Override
        public long getItemId(int position) {
            // The row id equals the row position.
            return position;
        }

    }

    /**
     * fullWakeLock must already be created, or acquire throws. FLAG_DISMISS_KEYGUARD lets the
     * window show over a non-secure lock screen.
     */
    public void wakeDevice() {

        fullWakeLock.acquire();
        getActivity().getWindow().addFlags(WindowManager.LayoutParams.FLAG_DISMISS_KEYGUARD);
    }

    private boolean checkTopicCalculateAnalytic() {
        return true;
    }

    private void showHomeButton() {

    }


    public static boolean isImmersiveAvailable() {
        return true;
    }

    public class LazyAdapterAskTeacher extends BaseAdapter {

        public LazyAdapterAskTeacher(TalbevelTopicContentActivity activity) {

        }

        /**
         * The row count comes from the teacher id array. The name array is indexed by the same
         * position, so both arrays must have the same length.
         */
        @Override
        public int getCount() {
            return getTeacherId(TalbevelTopicContentActivity.this).length;
        }

        @Override
        public Object getItem(int position) {
            return position;
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        public View getView(final int position, View convertView, ViewGroup parent) {
            MLog.info("=========== Inside LazyAdapterAskTeacher  getView Start   ==========");
            LayoutInflater inflater = (LayoutInflater) getContext(TalbevelTopicContentActivity.this)
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            View vi = inflater.inflate(R.layout.topic_quiz_list_items, null);

            ViewHolder holder = new ViewHolder();
            holder.mainFilelayout = vi.findViewById(R.id.mainFilelayout);
            // The teacher id is kept as the row layout's tag.
            holder.mainFilelayout.setTag(getTeacherId(TalbevelTopicContentActivity.this)[position]);
            holder.courseName = vi.findViewById(R.id.courseViewItem);
            holder.courseName.setText(getTeacherNameArray(TalbevelTopicContentActivity.this)[position]);
            holder.courseName.setTextColor(getResources().getColor(R.color.support_dark_dm));
            holder.mainFilelayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // sqlEscapeString wraps the id in quotes and doubles any quote inside it, so
                    // id 42 becomes '42' in the query.
                    final String teacherIdLiteral = DatabaseUtils.sqlEscapeString(
                            String.valueOf(getTeacherId(TalbevelTopicContentActivity.this)[position]));
                    // Fetches the time of the most recent message sent to or from this teacher;
                    // LIMIT 1 with DESC order keeps only the newest.
                    final String todaySelectQuery = "SELECT mi.timecreated " +
                            " FROM message_inbox mi WHERE ( mi.useridfrom = "
                            + teacherIdLiteral +
                            " OR mi.useridto = " + teacherIdLiteral + " ) " +
                            " ORDER BY  mi.timecreated DESC LIMIT 1";
                    final ArrayList<ArrayList<String>> list = ApplicationUtil.getInstance()
                            .selectListFromQuery(todaySelectQuery, getContext(TalbevelTopicContentActivity.this));
                    if (list != null && !list.isEmpty()) {
                        // The formatted time is split on the literal "||". The first part is
                        // compared with the today and yesterday labels. For today the second part
                        // is shown; for yesterday the localized word is shown; otherwise the first
                        // part is shown.
                        final String[] result = ApplicationUtil.changeDateTime2(Long.parseLong(list.get(0).get(0))).split("\\|\\|");
                        if (result[0].equals(ApplicationUtil.getMessageDateString("today"))) {
                            setDateStr(TalbevelTopicContentActivity.this, result[1]);
                        } else if (result[0].equals(ApplicationUtil.getMessageDateString("yesterday"))) {
                            setDateStr(TalbevelTopicContentActivity.this, getString(R.string.yesterday));
                        } else {
                            setDateStr(TalbevelTopicContentActivity.this, result[0]);
                        }
                    } else {
                        // With no message history the date string is set empty rather than left
                        // from an earlier click.
                        setDateStr(TalbevelTopicContentActivity.this, "");
                    }
                    // The timer is stopped and the device is marked paused before the message
                    // screen opens.
                    callStopTimer(TalbevelTopicContentActivity.this);
                    markDeviceInPauseByTop(TalbevelTopicContentActivity.this);
                    // Sender id and name are stored on the activity first, then read back into the
                    // arguments below.
                    setUserIdFrom(TalbevelTopicContentActivity.this, getTeacherId(TalbevelTopicContentActivity.this)[position]);
                    setSenderName(TalbevelTopicContentActivity.this, getTeacherNameArray(TalbevelTopicContentActivity.this)[position]);
                    Bundle args = new Bundle();
                    args.putBoolean("askteacher", true);
                    args.putString("sendername", getSenderName(TalbevelTopicContentActivity.this));
                    args.putString("userIdFrom", getUserIdFrom(TalbevelTopicContentActivity.this));
                    args.putString("msgtime", getDateStr(TalbevelTopicContentActivity.this));
                    args.putString("userIdTo", ApplicationUtil.userId);
                    args.putString("screenUIFor", "messages");
                    args.putString("userrole", "teacher");
                    args.putString("unreadCount", "0");
                    args.putString("previousFragment", "TalbevelTopicContentActivityASK");
                    args.putString("modname", "message");
                    ApplicationUtil.openTeacherStudentNavigationFragment(getContext(TalbevelTopicContentActivity.this),
                            "TalbevelMessageCommentFragment", args);
                    // The ask-teacher dialog, if any, is closed after navigation has been
                    // requested.
                    if (getDialog(TalbevelTopicContentActivity.this) != null) {
                        getDialog(TalbevelTopicContentActivity.this).dismiss();
                    }
                }
            });
            MLog.info("=========== Inside LazyAdapterAskTeacher  getView End   ==========");
            return vi;
        }

        public class ViewHolder {
            LinearLayout mainFilelayout;
            CustomAnimatedTextView courseName;
        }
    }

    public class JavaScriptInterface {
        Context mContext;

        /** Instantiate the interface and set the context */
        public JavaScriptInterface(Context c) {
            mContext = c;
        }

        /** Entry point used by the reference block callback. */
        public static void dispatchReferenceBlock(JavaScriptInterface jsInterface, String id, View view) {
            // Forwards to the instance method for the given interface object.
            jsInterface.handleReferenceBlock(id, view);
        }

        /**
         * Opens the referenced topic block, or shows an alert when no reference
         * id is given.
         */
        public void handleReferenceBlock(String id, View view) {
            // A null or empty id shows the alert instead of navigating.
            if (id != null && !id.equals("")) {
                ApplicationUtil.IS_REFRENCE_LINK_ACTIVE = false;
                setBlockRefrerance(TalbevelTopicContentActivity.this, "[entity:TopicBlock##entityid:"
                        + getTopicId(TalbevelTopicContentActivity.this)
                        + "##name:" + getBlockTopicName(TalbevelTopicContentActivity.this) + ":"
                        + getTopicBlockName(TalbevelTopicContentActivity.this)
                        + "##extraparams:" + "]");
                Bundle bundle = new Bundle();
                // The bundle is stored before the fragment switch so the switched-to screen can
                // read it.
                bundle.putString("string_key", getBlockRefrerance(TalbevelTopicContentActivity.this));
                ApplicationUtil.getInstance().setBundleInfo(bundle);
                ApplicationUtil.getFragmentManager().popBackStackImmediate(getPreviousFragment(TalbevelTopicContentActivity.this), 1);
            } else {
                displayBlankAlertMessage(getResources().getString(R.string.forum_post_empty));
            }
        }

        @JavascriptInterface
        public void receiveAttachmentFeature(String Id, final String blockrefrence) {

            if (getListDBElement(TalbevelTopicContentActivity.this) != null
                    && getListDBElement(TalbevelTopicContentActivity.this).size() > 0) {
                for (int i = 0; i < getListDBElement(TalbevelTopicContentActivity.this).size(); i++) {
                    // Each row is a list of strings. Index 4 holds the block reference, index 7
                    // the type, and index 5 a numeric flag.
                    if (((ArrayList<String>) getListDBElement(TalbevelTopicContentActivity.this).get(i)).get(4)
                            .equals(blockrefrence)) {
                        if (((ArrayList<String>) getListDBElement(TalbevelTopicContentActivity.this).get(i)).get(7) != null
                                && ((ArrayList<String>) getListDBElement(TalbevelTopicContentActivity.this).get(i)).get(7)
                                        .equals("resource")) {
                            // Index 5 must be numeric text, because a non-numeric value makes
                            // Integer.parseInt throw. A value of 1 opens the delete dialog; any
                            // other value starts a download, which needs a connection.
                            if (((ArrayList<String>) getListDBElement(TalbevelTopicContentActivity.this).get(i)).get(5) != null
                                    && Integer.parseInt(((ArrayList<String>) getListDBElement(
                                            TalbevelTopicContentActivity.this).get(i)).get(5)) == 1) {
                                showDeleteDialog(Id, i);
                            } else {
                                if (ApplicationUtil.checkInternetConn(getContext(TalbevelTopicContentActivity.this))) {
                                    startMediaDownload(
                                            (ArrayList<String>) getListDBElement(TalbevelTopicContentActivity.this).get(i),
                                            Id, i);
                                } else {
                                    ApplicationUtil.showAlertInternet(getContext(TalbevelTopicContentActivity.this),
                                            getContext(TalbevelTopicContentActivity.this).getString(R.string.external_page_no_internet));
                                }

                            }
                        }
                        // Only the first row matching the reference is handled, even when its type
                        // is not "resource".
                        break;
                    }
                }
            }
        }

        @JavascriptInterface
        public void changeSelectionView(final String value) {
            // Called off the UI thread, so the WebView work is moved onto it.
            getActivity().runOnUiThread(new Runnable() {

                @Override
                public void run() {
                    // Only the exact, case-sensitive value "Yes" turns selection on; any other
                    // value does nothing.
                    if (value.equals("Yes")) {
                        getWebView(TalbevelTopicContentActivity.this)
                                .loadUrl("javascript:android.selection.getTouchId();");//$NON-NLS-1$
                        getWebView(TalbevelTopicContentActivity.this).mScrolling = true;
                        getWebView(TalbevelTopicContentActivity.this).selectionOn = true;
                    }
                }
            });
        }

        @JavascriptInterface
        public void receiveBlockButtonsId(final String blockId) {
            if (blockId != null) {
                MLog.info("=========== Inside receiveBlockButtonsId  Start  ==========");
                // Called off the UI thread, so the WebView updates and the database check run on
                // it.
                getActivity().runOnUiThread(new Runnable() {

                    @Override
                    public void run() {

                        TopicEntity e = new TopicEntity(getTopicId(TalbevelTopicContentActivity.this));
                        boolean isBlockAvailable = e.checkBlockExists(mContext, blockId);
                        if (isBlockAvailable) {

                            // The note count is always sent as text, with "0" when there are no
                            // notes. For block "b12" the target element is "b12_notecount" and the
                            // action menu is "b12_action".
                            int mNoteCount = getNoteCount(blockId);
                            String mNoteConunt = blockId + "_notecount";
                            String value = null;
                            if (mNoteCount != 0)
                                value = String.valueOf(mNoteCount);
                            else
                                value = "0";

                            WebView mWebView = getWebView(TalbevelTopicContentActivity.this);
                            // arrayColor must hold at least five entries, because indexes 2 and 4
                            // are read.
                            String colour = arrayColor[2];

                            if (value != null && mNoteConunt != null && mWebView != null)
                                mWebView.loadUrl("javascript:" + "setSpanTextInElementDiv('" + value
                                        + "','" + mNoteConunt + "')");

                            StringBuilder actionMenuId = new StringBuilder();
                            actionMenuId.append(blockId).append("_action");

                            if (getWebView(TalbevelTopicContentActivity.this) != null)
                                getWebView(TalbevelTopicContentActivity.this).loadUrl(
                                        "javascript:visibleDiv('" + actionMenuId.toString() + "')");

                            getListVisibleHeaders(TalbevelTopicContentActivity.this).add(blockId);
                            // Removes duplicate block ids by passing them through a HashSet. The
                            // list keeps unique entries, but its earlier order is lost.
                            Set<String> myHash = new HashSet<String>();
                            myHash.addAll(getListVisibleHeaders(TalbevelTopicContentActivity.this));
                            getListVisibleHeaders(TalbevelTopicContentActivity.this).clear();
                            getListVisibleHeaders(TalbevelTopicContentActivity.this).addAll(myHash);

                            // The block read aloud before gets its voice icon and background
                            // reset, but only while it is among the visible headers.
                            if (getListVisibleHeaders(TalbevelTopicContentActivity.this) != null
                                    && (getPreviouParentIdTTS(TalbevelTopicContentActivity.this) != null)
                                    && getListVisibleHeaders(TalbevelTopicContentActivity.this)
                                            .contains(getPreviouParentIdTTS(TalbevelTopicContentActivity.this))) {
                                AppUtils.updateVoiceIcon(getWebView(TalbevelTopicContentActivity.this),
                                        getPreviouParentIdTTS(TalbevelTopicContentActivity.this) + "_tts");
                                AppUtils.changeBackgroundImage(getWebView(TalbevelTopicContentActivity.this),
                                        getPreviouParentIdTTS(TalbevelTopicContentActivity.this), arrayColor[4]);
                            }
                            // Reading continues only when this block is the active read-aloud
                            // parent and it has not completed. In every other case speech stops
                            // and both flags are reset.
                            if (getParentId(TalbevelTopicContentActivity.this) != null
                                    && !getFlagBlockComplete(TalbevelTopicContentActivity.this)
                                    && getParentId(TalbevelTopicContentActivity.this).equalsIgnoreCase(blockId)) {
                                // The block being read aloud is still the active one; leave it as it is.
                            } else {
                                if (getTts(TalbevelTopicContentActivity.this) != null) {
                                    getTts(TalbevelTopicContentActivity.this).stop();
                                    // Cleared together with the per-block flag whenever speech is
                                    // stopped here.
                                    TTS_START_FLAG = false;
                                    setFlagBlockTTS(TalbevelTopicContentActivity.this, false);
                                }
                                AppUtils.changeBackgroundImage(getWebView(TalbevelTopicContentActivity.this), blockId,
                                        arrayColor[4]);
                                AppUtils.updateVoiceIcon(getWebView(TalbevelTopicContentActivity.this), blockId + "_tts");
                            }

                            if (isBlockBookmarked(TalbevelTopicContentActivity.this, blockId)) {
                                StringBuilder shareId = new StringBuilder();
                                shareId.append(blockId).append("_bookmark");
                                AppUtils.updateSelectedBookmarkIcon(getWebView(TalbevelTopicContentActivity.this),
                                        shareId.toString(), getContext(TalbevelTopicContentActivity.this));
                            }
                        } else {
                            MLog.info("topic block doesn not exist so please ignore");
                        }
                    }
                });
                MLog.info("=========== Inside receiveBlockButtonsId  End  ==========");
            }
        }

        @JavascriptInterface
        public void panelClosed() {

            // Closing the panel restarts the reading timer.
            startChronometerTime();

        }

        @JavascriptInterface
        public void receiveIdAttachment(String id, String attachmentName, final String type)
                throws Throwable {

            // Bridge methods are not called on the UI thread, so view changes are posted to the
            // WebView.
            getWebView(TalbevelTopicContentActivity.this).post(new Runnable() {
                @Override
                public void run() {

                    String fileName = type;
                    // The extension is the text after the last dot, or the whole string when there
                    // is no dot, and it is matched ignoring case. For example, "clip.MP4" gives
                    // "MP4", which switches to the video view.
                    String extension = fileName.substring(fileName.lastIndexOf(".") + 1);
                    if (extension.equalsIgnoreCase("mp4")
                            || extension.equalsIgnoreCase("wmv")
                            || extension.equalsIgnoreCase("mov")
                            || extension.equalsIgnoreCase("mpg")) {
                        getLinearMainLayout(TalbevelTopicContentActivity.this).setVisibility(View.GONE);
                        getVideoView(TalbevelTopicContentActivity.this).setVisibility(View.VISIBLE);
                        getCloseVideo(TalbevelTopicContentActivity.this).setVisibility(View.VISIBLE);
                    }
                    // Opening the attachment and stopping the timer change views too, so they run
                    // here, after the view switch.
                    openAttachmentIfSingleAttach(attachmentName);
                    callStopTimer(TalbevelTopicContentActivity.this);
                }
            });
        }

        @JavascriptInterface
        public void receiveBlockVisibility(String blockId, String isVisible) {
            if (getMapBlockFile(TalbevelTopicContentActivity.this) != null) {
                ((ScrollDto) getMapBlockFile(TalbevelTopicContentActivity.this).get(blockId.trim()))
                        .setBlockVisible(Boolean.parseBoolean(isVisible));
                // The block id is trimmed before lookup, so ids sent with surrounding spaces still
                // match their map key.
                setFirstVisibleScrolled(TalbevelTopicContentActivity.this,
                        getWebView(TalbevelTopicContentActivity.this).getScrollY());
                // The visible range runs from the scroll offset to the offset plus the view
                // height; for example, scrollY 1200 with height 800 gives 1200 to 2000.
                setLastVisibleScolled(TalbevelTopicContentActivity.this,
                        (int) (getFirstVisibleScrolled(TalbevelTopicContentActivity.this)
                                + getWebView(TalbevelTopicContentActivity.this).getMeasuredHeight()));
                setElapsedMillis(TalbevelTopicContentActivity.this, getChronometerTimeInSecond());
                // Order matters: elapsed time is credited to the blocks in the previous
                // newListVisible, which are the ones on screen before this change, and only then
                // is the list recomputed.
                setAnalyticTime(getMapBlockFile(TalbevelTopicContentActivity.this), newListVisible,
                        getElapsedMillis(TalbevelTopicContentActivity.this));
                // Holds the blocks visible now, ready to be credited on the next visibility
                // callback.
                newListVisible = (ArrayList<String>) (ArrayList) AppUtils.getVisibleBlockIds(getMapBlockFile(TalbevelTopicContentActivity.this),
                        getFirstVisibleScrolled(TalbevelTopicContentActivity.this),
                        getLastVisibleScolled(TalbevelTopicContentActivity.this));
            }
        }
        @JavascriptInterface
        public void receiveIdButton(final String receiveStringId) {

            // Clicks from the page are handled only while the video view is GONE, so taps that
            // arrive while a video is showing are dropped.
            if (getVideoView(TalbevelTopicContentActivity.this).getVisibility() == View.GONE) {

                // Methods marked @JavascriptInterface run on the WebView's JavaBridge thread, not
                // the UI thread, so all view work and navigation are posted to the WebView's
                // thread.
                getWebView(TalbevelTopicContentActivity.this).post(new Runnable() {
                    public void run() {

                        if (getBrdStrCourseName(TalbevelTopicContentActivity.this) == null) {

                            CourseEntity courseEntity = new CourseEntity(getCourseIdString(TalbevelTopicContentActivity.this));
                            setBrdStrCourseName(TalbevelTopicContentActivity.this, courseEntity.getBrdStrCourseName());
                        }

                        MLog.info("=========== Inside receiveIdButton  Start  ==========");

                        final String stringId = receiveStringId;

                        // The action id is only dispatched when it is longer than six characters.
                        // Shorter ids are logged and ignored.
                        if (stringId != "" && stringId.length() > 6) {

                            // Only the "_single" suffix check decides how the block id is cut.
                            // With "_single", everything before its first occurrence is kept.
                            // Without it, everything before the last underscore is kept.
                            int index = stringId.lastIndexOf("_");

                            String blockId;


                            if (receiveStringId.contains("_single")) {

                                blockId = receiveStringId.substring(0, receiveStringId.indexOf("_single"));


                            } else {

                                blockId = receiveStringId.substring(0, index);
                            }


                            // when user clicks on notes
                            if (receiveStringId.contains("_notecount")) {

                                // The suffix checks run in this order, and the first match wins.
                                // An id holding several tags is handled only by the earliest
                                // branch. The same truncated id opens the note screen, picks the
                                // voice icon (with "_tts" appended) and picks the block whose
                                // background changes.
                                openNoteActivityBlock(TalbevelTopicContentActivity.this, mContext, AppUtils.truncateAfterSecondUnderscore(receiveStringId));
                                AppUtils.updateVoiceIcon(TalbevelTopicContentActivity.this.getWebView(TalbevelTopicContentActivity.this), AppUtils.truncateAfterSecondUnderscore(receiveStringId) + "_tts");
                                // arrayColor must hold at least five entries, because index 4 is
                                // used here and in _addnote, and index 1 is used in _remove.
                                AppUtils.changeBackgroundImage(TalbevelTopicContentActivity.this.getWebView(TalbevelTopicContentActivity.this), AppUtils.truncateAfterSecondUnderscore(receiveStringId), arrayColor[4]);

                            } else if (receiveStringId.contains("_bookmark")) {

                                addBookmarkForBlock(TalbevelTopicContentActivity.this, AppUtils.truncateAfterSecondUnderscore(receiveStringId), receiveStringId);

                            } else if (receiveStringId.contains("_addnote")) {

                                // Unlike _notecount, this branch calls setIsTTSSTopped before the
                                // note screen opens.
                                setIsTTSSTopped(TalbevelTopicContentActivity.this);
                                Log.d("myTag", "This is my message to notes");


                                openNoteActivityBlock(TalbevelTopicContentActivity.this, mContext, AppUtils.truncateAfterSecondUnderscore(receiveStringId));
                                AppUtils.updateVoiceIcon(TalbevelTopicContentActivity.this.getWebView(TalbevelTopicContentActivity.this), AppUtils.truncateAfterSecondUnderscore(receiveStringId) + "_tts");
                                AppUtils.changeBackgroundImage(TalbevelTopicContentActivity.this.getWebView(TalbevelTopicContentActivity.this), AppUtils.truncateAfterSecondUnderscore(receiveStringId), arrayColor[4]);

                            } else if (receiveStringId.contains("_tts")) {

                                // The parent id is copied into parentIdTTS and the current voice
                                // button before playback starts. The _remove branch later matches
                                // against parentIdTTS to know whether the block being closed is
                                // the one being read.
                                setParentId(TalbevelTopicContentActivity.this,AppUtils.truncateAfterSecondUnderscore(receiveStringId));
                                setParentIdTTS(TalbevelTopicContentActivity.this,getParentId(TalbevelTopicContentActivity.this));
                                setCurrentClickedVoiceButton(TalbevelTopicContentActivity.this,getParentId(TalbevelTopicContentActivity.this));

                                onClickBlockTTSListener(receiveStringId, getParentId(TalbevelTopicContentActivity.this));

                            } else if (receiveStringId.contains("_remove")) {

                                String removedParentId = AppUtils.truncateAfterSecondUnderscore(receiveStringId);

                                Log.v("Remove ParentId", removedParentId);

                                // Drops the block from the visible headers list before the TTS
                                // check, whether or not speech is running.
                                getListVisibleHeaders(TalbevelTopicContentActivity.this).remove(removedParentId);


                                // Check for temp TTS
                                if (getParentIdTTS(TalbevelTopicContentActivity.this) != null
                                        && getParentIdTTS(TalbevelTopicContentActivity.this).equalsIgnoreCase(removedParentId)
                                        && getTts(TalbevelTopicContentActivity.this) != null && getFlagBlockTTS(TalbevelTopicContentActivity.this)) {

                                    // Speech is stopped only when all of these hold: the closed
                                    // block is the one being read (case-insensitive match), a TTS
                                    // engine exists, and block TTS is flagged. Clearing the flag
                                    // lets the background reset below run.
                                    getTts(TalbevelTopicContentActivity.this).stop();

                                    setFlagBlockTTS(TalbevelTopicContentActivity.this,false);

                                    resetTempBlockTTSClicked(TalbevelTopicContentActivity.this);

                                }


                                // If block TTS is still flagged, another block is being read, and
                                // this block's background is left unchanged.
                                if (!getFlagBlockTTS(TalbevelTopicContentActivity.this)) {
                                    AppUtils.changeBackgroundImage(getWebView(TalbevelTopicContentActivity.this), removedParentId, arrayColor[1]);
                                }

                                // Hides the block's "_action" element in the page.
                                if (getWebView(TalbevelTopicContentActivity.this) != null)
                                    getWebView(TalbevelTopicContentActivity.this).loadUrl("javascript:invisibleDiv('" + removedParentId + "_action')");

                            } else if (receiveStringId.contains("_assignment")) {

                                if (receiveStringId.contains("_single")) { // For Single object

                                    // The current Unix time is passed into the grade list query.
                                    // The same pattern is used in the _quiz branch.
                                    long currentTime = ApplicationUtil.getCurrentUnixTime();
                                    TeacherGradeEntity teacherGradeEntity = new TeacherGradeEntity();
                                    // A failed query is only logged. The handler message is still
                                    // sent, so the single view shows whatever list was set before.
                                    try {
                                        setListActivity(TalbevelTopicContentActivity.this, teacherGradeEntity.getQuizAssignmentGradeList(currentTime,
                                                getBrdStrCourseName(TalbevelTopicContentActivity.this),
                                                getTopicId(TalbevelTopicContentActivity.this), blockId, "assignment"));

                                    } catch (Exception e) {
                                        ApplicationUtil.loggerInfo(e);
                                    }
                                    // Handler message codes select the single-object view: 8 for
                                    // assignment, 11 for quiz, 2 for survey, 5 for forum, 9 for
                                    // chat. singleHandler must be set before the page can send
                                    // these ids.
                                    singleHandler.sendEmptyMessage(8);

                                } else {

                                    // The timer is stopped before leaving the topic screen. Every
                                    // branch that navigates away does the same.
                                    callStopTimer(TalbevelTopicContentActivity.this);

                                    Bundle bundle = new Bundle();
                                    bundle.putString("fromScreen", "block_assignment");
                                    bundle.putString("courseName", getBrdStrCourseName(TalbevelTopicContentActivity.this));
                                    bundle.putString("topicId", getTopicId(TalbevelTopicContentActivity.this));
                                    bundle.putString("blockId", blockId);

                                    ApplicationUtil.openTeacherStudentNavigationFragment(getContext(TalbevelTopicContentActivity.this), "TalbevelQuizAssignmentGradeActivity", bundle);
                                }

                            } else if (receiveStringId.contains("_quiz")) {

                                if (receiveStringId.contains("_single")) { // For Single object

                                    long currentTime = ApplicationUtil.getCurrentUnixTime();
                                    TeacherGradeEntity teacherGradeEntity = new TeacherGradeEntity();
                                    try {
                                        setListActivityQuiz(TalbevelTopicContentActivity.this, teacherGradeEntity.getQuizAssignmentGradeList(currentTime,
                                                getBrdStrCourseName(TalbevelTopicContentActivity.this),
                                                getTopicId(TalbevelTopicContentActivity.this), blockId, "quiz"));
                                    } catch (Exception e) {
                                        ApplicationUtil.loggerInfo(e);
                                    }
                                    singleHandler.sendEmptyMessage(11);

                                } else {

                                    callStopTimer(TalbevelTopicContentActivity.this);
                                    Bundle bundle = new Bundle();
                                    bundle.putString("fromScreen", "block_quiz");
                                    bundle.putString("courseName", getBrdStrCourseName(TalbevelTopicContentActivity.this));
                                    bundle.putString("topicId", getTopicId(TalbevelTopicContentActivity.this));
                                    bundle.putString("blockId", blockId);

                                    ApplicationUtil.openTeacherStudentNavigationFragment(getContext(TalbevelTopicContentActivity.this), "TalbevelQuizAssignmentGradeActivity", bundle);
                                }

                            } else if (receiveStringId.contains("_attachment")) {

                                callStopTimer(TalbevelTopicContentActivity.this);

                                if (receiveStringId.contains("_single")) {

                                    showFileDialog(TalbevelTopicContentActivity.this, blockId, "single");
                                } else {
                                    showFileDialog(TalbevelTopicContentActivity.this, blockId, null);
                                }
                            } else if (receiveStringId.contains("_questionnaire")) {

                                if (receiveStringId.contains("_single")) { // For Single object

                                    // The course id string is parsed as an int here, while other
                                    // entities receive it as a string.
                                    SurveyEntity surveyEntity = new SurveyEntity(getBrdStrCourseName(TalbevelTopicContentActivity.this),
                                            Integer.parseInt(getCourseIdString(TalbevelTopicContentActivity.this)),
                                            getTopicId(TalbevelTopicContentActivity.this),
                                            blockId);

                                    try {
                                        setSurveyListArrDTO(TalbevelTopicContentActivity.this, surveyEntity.getCourseSurveyList());
                                    } catch (Exception e) {
                                        ApplicationUtil.loggerInfo(e);
                                    }

                                    // When no survey list is returned, the survey element list
                                    // keeps its earlier value, and message 2 is still sent.
                                    if (getSurveyListArrDTO(TalbevelTopicContentActivity.this) != null) {

                                        if (!getIsRecentActivity(TalbevelTopicContentActivity.this)) {
                                            setListDBElemntSurvey(TalbevelTopicContentActivity.this, getSurveyListArrDTO(TalbevelTopicContentActivity.this).getSurveyFilteredList());
                                        } else {
                                            setListDBElemntSurvey(TalbevelTopicContentActivity.this, getSurveyListArrDTO(TalbevelTopicContentActivity.this).getSurveyFilteredList());

                                        }
                                    }

                                    // Sent whether or not the survey query succeeded.
                                    singleHandler.sendEmptyMessage(2);
                                } else {


                                    callStopTimer(TalbevelTopicContentActivity.this);
                                    Bundle bundle = new Bundle();
                                    bundle.putString("fromScreen", "block_survey");
                                    bundle.putString("courseName", getBrdStrCourseName(TalbevelTopicContentActivity.this));
                                    bundle.putString("courseId", getCourseIdString(TalbevelTopicContentActivity.this));
                                    bundle.putString("topicId", getTopicId(TalbevelTopicContentActivity.this));
                                    bundle.putString("blockId", blockId);

                                    // The course id is passed in the bundle only for the survey
                                    // and chat screens, and the forum screen gets it under the
                                    // "courserIdString" key.
                                    ApplicationUtil.openClass(TalbevelSurveyActivity.newInstance(TalbevelSurveyActivity.class.getName(), bundle), (AppCompatActivity) getActivity());

                                }
                            } else if (receiveStringId.contains("_liveclass")) {

                                callStopTimer(TalbevelTopicContentActivity.this);

                                if (receiveStringId.contains("_single")) { // For Single object

                                    gotoTraining(blockId, true);
                                } else {

                                    gotoTraining(blockId, false);
                                }
                            } else if (receiveStringId.contains("_forum")) {

                                if (receiveStringId.contains("_single")) { // For Single object

                                    ForumEntity forumEntity = new ForumEntity(getCourseIdString(TalbevelTopicContentActivity.this),
                                            blockId,
                                            getTopicId(TalbevelTopicContentActivity.this),
                                            getContext(TalbevelTopicContentActivity.this));

                                    try {
                                        setForumDBList(TalbevelTopicContentActivity.this, forumEntity.getForumList());
                                    } catch (Exception e) {
                                        ApplicationUtil.loggerInfo(e);
                                    }

                                    singleHandler.sendEmptyMessage(5);
                                } else {

                                    callStopTimer(TalbevelTopicContentActivity.this);
                                    Bundle bundle = new Bundle();
                                    bundle.putString("courserIdString", getCourseIdString(TalbevelTopicContentActivity.this));
                                    bundle.putString("courseName", getBrdStrCourseName(TalbevelTopicContentActivity.this));
                                    bundle.putString("topicId", getTopicId(TalbevelTopicContentActivity.this));
                                    bundle.putString("blockId", blockId);

                                    ApplicationUtil.openClass(TalbevelLauncherForumDiscussionListActivity.newInstance(TalbevelLauncherForumDiscussionListActivity.class.getName(), bundle), (AppCompatActivity) getActivity());
                                }
                            } else if (receiveStringId.contains("_chat")) {

                                if (receiveStringId.contains("_single")) { // For Single object

                                    // The chat list is emptied before the query. A failed query
                                    // then leaves an empty list rather than the previous block's
                                    // rooms.
                                    setChatRoomDbList(TalbevelTopicContentActivity.this, new ArrayList<>());
                                    UserChatEntity userChatEntity = new UserChatEntity(getCourseIdString(TalbevelTopicContentActivity.this), getContext(TalbevelTopicContentActivity.this));
                                    try {
                                        setChatRoomDbList(TalbevelTopicContentActivity.this, userChatEntity.getBlockChatRoomList(getCourseIdString(TalbevelTopicContentActivity.this), getTopicId(TalbevelTopicContentActivity.this), blockId));
                                    } catch (Exception e) {
                                        ApplicationUtil.loggerInfo(e);
                                    }

                                    singleHandler.sendEmptyMessage(9);
                                } else {

                                    callStopTimer(TalbevelTopicContentActivity.this);
                                    Bundle bundle = new Bundle();
                                    bundle.putString("fromScreen", "block_chat");
                                    bundle.putString("courseId", getCourseIdString(TalbevelTopicContentActivity.this));
                                    bundle.putString("courseName", getBrdStrCourseName(TalbevelTopicContentActivity.this));
                                    bundle.putString("topicId", getTopicId(TalbevelTopicContentActivity.this));
                                    bundle.putString("blockId", blockId);

                                    ApplicationUtil.openClass(TalbevelChatRoomListActivity.newInstance(TalbevelChatRoomListActivity.class.getName(), bundle), (AppCompatActivity) getActivity());
                                }
                            }


                            MLog.info("=========== Inside receiveIdButton  End  ==========");

                        } else {

                            MLog.info("=========== Inside receiveIdButton  block id is ==" + stringId);
                        }
                    }
                });
            }
        }

        /**
         * Receives the modified HTML from the WebView and stores it as the topic summary.
         *
         * @param htmlComplete The modified HTML string
         */
        @JavascriptInterface
        public void receiveModifiedHtml(String htmlComplete) {

            // The summary is stored directly on the bridge thread, and only the scrolling is
            // posted to the UI thread.
            setTopicSummury(TalbevelTopicContentActivity.this, htmlComplete);

            MLog.warn("Summary Is..." + getTopicSummury(TalbevelTopicContentActivity.this));

            getWebView(TalbevelTopicContentActivity.this).post(new Runnable() {
                public void run() {

                    // A search block id that is null, empty or "0" means no search target.
                    // Otherwise the page scrolls to the block first and then opens it, in that
                    // order.
                    if (getSearchBlockId(TalbevelTopicContentActivity.this) != null && !getSearchBlockId(TalbevelTopicContentActivity.this).isEmpty() && !getSearchBlockId(TalbevelTopicContentActivity.this).equalsIgnoreCase("0")) {

                        getWebView(TalbevelTopicContentActivity.this).loadUrl("javascript:scrollBlockOnTopic('" + getSearchBlockId(TalbevelTopicContentActivity.this) + "')");
                        getWebView(TalbevelTopicContentActivity.this).loadUrl("javascript:openParticularBlockInTopicBlockFormat('" + getSearchBlockId(TalbevelTopicContentActivity.this) + "')");
                    }
                }
            });


        }


        /**
         * Receives a referenced block id from the WebView and binds the insert button to it.
         *
         * @param stringVal the referenced block id
         */
        @JavascriptInterface
        public void receiveReferenceBlockid(final String stringVal) {

            MLog.info("=========== Inside receiveVisibleView  Start  ==========");


            Log.v("String va", "" + stringVal);
            // This lookup runs on the bridge thread and is not posted to the UI thread.
            BlockEntity blockEntity = new BlockEntity(getTopicId(TalbevelTopicContentActivity.this));
            ArrayList<ArrayList<String>> topicImgList = null;
            try {
                topicImgList = blockEntity.getTopicBlockDetails(getTopicId(TalbevelTopicContentActivity.this), stringVal);


                // Only the first row is read. Column 0 is the block name and column 1 is the topic
                // name. The insert button is enabled only when a row is found.
                if (topicImgList != null && topicImgList.size() > 0) {

                    ArrayList<String> arrayList = topicImgList.get(0);
                    setTopicBlockName(TalbevelTopicContentActivity.this, arrayList.get(0));
                    setBlockTopicName(TalbevelTopicContentActivity.this, arrayList.get(1));

                    getInsertLayout(TalbevelTopicContentActivity.this).setEnabled(true);
                }

            } catch (Exception e) {
                // Any failure in the lookup is printed and logged, and execution continues to
                // attach the click listener.
                e.printStackTrace();
                ApplicationUtil.loggerInfo(e);
            }


            // The listener is attached even when no row was found, binding action code 14 to this
            // block id.
            getInsertLayout(TalbevelTopicContentActivity.this).setOnClickListener(new ClickActionListener(JavaScriptInterface.this, stringVal, 14));

        }

        final TalbevelTopicContentActivity getOuterActivity() {

            return TalbevelTopicContentActivity.this;

        }

        /**
         * Expects "height,blockId,visible", for example "200,block5,true". A blockId of "false" is
         * ignored. Blocks are stacked in the order they are reported, so each one starts where the
         * running total ended.
         */
        @JavascriptInterface
        public void receiveViewSize(final String sView) {

            if (sView != null && getMapBlockFile(TalbevelTopicContentActivity.this) != null) {

                MLog.info("=========== Inside receiveViewSize  start  ==========");

                // The sizes are read and the shared scroll totals are changed on the UI thread, so
                // reports from the page are applied one at a time.
                getActivity().runOnUiThread(new Runnable() {

                    @Override
                    public void run() {
                        String aString = sView;
                        if (aString != null) {

                            String[] result = aString.split(",");

                            String blockId = result[1];

                            if (blockId != null && !blockId.equalsIgnoreCase("false")) {
                                if (getWebView(TalbevelTopicContentActivity.this) != null) {

                                    // The height is in page units and is scaled to screen pixels.
                                    // At scale 1.5, a height of 200 becomes ceil(300.0) = 300.
                                    float  height = Integer.parseInt(sView.split(",")[0]);
                                    long scaledHeight = (long) Math.ceil(getWebView(TalbevelTopicContentActivity.this).getScale() * height);

                                    ScrollDto scrollDto = (ScrollDto) getMapBlockFile(TalbevelTopicContentActivity.this).get(blockId);

                                    if (scrollDto != null) {

                                        scrollDto.setId(blockId);
                                        scrollDto.setHeight(scaledHeight);
                                        // With a running total of 500 and a scaled height of 300,
                                        // the block's top is 500, and its scroll and bottom
                                        // positions are both 800.
                                        scrollDto.setTopPosition(getTotalScrollValueHeight(TalbevelTopicContentActivity.this));
                                        setTotalScrollValueHeight(TalbevelTopicContentActivity.this, getTotalScrollValueHeight(TalbevelTopicContentActivity.this) + scaledHeight);
                                        scrollDto.setScrollPosition(getTotalScrollValueHeight(TalbevelTopicContentActivity.this));
                                        scrollDto.setBlockVisible(Boolean.parseBoolean(aString.split(",")[2]));
                                        scrollDto.setBottomPosition(getTotalScrollValueHeight(TalbevelTopicContentActivity.this));
                                        scrollDto.setSpendTime(0);

                                        Log.e("Total", "" + getTotalScrollValueHeight(TalbevelTopicContentActivity.this));

                                        // This takes the last key in the map's iteration order.
                                        // The visible-block list is built only when the block
                                        // reported is that last one.
                                        String lastBlock = (String) getMapBlockFile(TalbevelTopicContentActivity.this).keySet().toArray()[getMapBlockFile(TalbevelTopicContentActivity.this).size() - 1];

                                        setFirstVisibleScrolled(TalbevelTopicContentActivity.this, 0);
                                        setScrenSize(TalbevelTopicContentActivity.this, getWebView(TalbevelTopicContentActivity.this).getHeight());

                                        if (lastBlock !=null && lastBlock.equalsIgnoreCase(blockId)) {
                                            Log.d("ScreenSize==", getScreenSize(TalbevelTopicContentActivity.this)+"");
                                            setLastVisibleScolled(TalbevelTopicContentActivity.this, getScreenSize(TalbevelTopicContentActivity.this));
                                            // A screen height of 0 means the WebView has no height
                                            // yet, so visibility can't be worked out. The total is
                                            // cleared and the page reloaded so every block reports
                                            // its size again from zero.
                                            if(getScreenSize(TalbevelTopicContentActivity.this) == 0){
                                                setTotalScrollValueHeight(TalbevelTopicContentActivity.this, 0);
                                                if(getWebView(TalbevelTopicContentActivity.this) != null){
                                                    getWebView(TalbevelTopicContentActivity.this).reload();
                                                }
                                            }
                                            newListVisible = (ArrayList<String>) (ArrayList) AppUtils.getVisibleBlockIds(getMapBlockFile(TalbevelTopicContentActivity.this), getFirstVisibleScrolled(TalbevelTopicContentActivity.this), getLastVisibleScolled(TalbevelTopicContentActivity.this));
                                        }
                                    }
                                }else{
                                    // With no WebView the page-finished flag is cleared, so the
                                    // page counts as not finished.
                                    resetFlagIsPageFinished(TalbevelTopicContentActivity.this);
                                }
                            }

                        }
                    }
                });
            }

            MLog.info("=========== Inside receiveViewSize  End  ==========");

        }

        /**
         * Expects "contentId,visibility". Only entries marked "true" are added to the list built
         * in receiveViewSize, after the "bcontent" part of the id is changed to "block".
         */
        @JavascriptInterface
        public void receiveVisibleView(String sView) {

            MLog.info("=========== Inside receiveVisibleView  Start  ==========");

            Log.v("String value is =====", "" + sView);

            if (sView != null) {

                String[] result = sView.split(",");

                if (result.length > 1) {

                    String blockId = result[1];

                    if (blockId != null && blockId.equalsIgnoreCase("true")) {

                        Log.e("BlockValue", "blockId,visible" + sView);

                        String blockName = result[0].replace("bcontent", "block");
                        newListVisible.add(blockName);
                    }
                }
            }

            MLog.info("=========== Inside receiveVisibleView  End  ==========");

        }
    }

    public class TalbevelWebViewClient extends WebViewClient {

        public TalbevelWebViewClient() {
            MLog.info("=======Inside webview client constructor called==============");
        }

        @Override
        public void onFormResubmission(WebView view, Message dontResend, Message resend) {
            super.onFormResubmission(view, dontResend, resend);
        }

        @Override
        public void onLoadResource(WebView view, String url) {
            super.onLoadResource(view, url);
            MLog.info("topic content onLoadResource url== " + url);
        }

        /**
         * A finish that follows a redirect only clears the redirect flag. Line height is injected
         * only when the page really finished without a redirect.
         */
        @Override
        public void onPageFinished(WebView view, String url) {
            setPageFinishedCalled(TalbevelTopicContentActivity.this);
            if(!isRedirect(TalbevelTopicContentActivity.this)){
                setLoadingFinished(TalbevelTopicContentActivity.this, true);
            }
            if(getLoadingFinished(TalbevelTopicContentActivity.this) && !isRedirect(TalbevelTopicContentActivity.this)){
                if(getWebView(TalbevelTopicContentActivity.this) != null) {
                    // lineHeight is static, so every instance injects the same value. It is passed
                    // to the page script as a quoted string.
                    getWebView(TalbevelTopicContentActivity.this).loadUrl("javascript:increaseLineHeight(\"" + lineHeight + "\")");
                }
            } else{
                setRedirect(TalbevelTopicContentActivity.this, false);
            }

            if(getTopicLoadingDialog(TalbevelTopicContentActivity.this) != null && getTopicLoadingDialog(TalbevelTopicContentActivity.this).isShowing()){
                if(getTopicName(TalbevelTopicContentActivity.this) != null){
                    getTopHeaderText(TalbevelTopicContentActivity.this).setText(getTopicName(TalbevelTopicContentActivity.this));
                } else {
                    callSetToolbarHeaderName(TalbevelTopicContentActivity.this);
                }
                // The request to scroll to a block is handled only while the loading dialog is
                // still showing.
                if(getBundle2(TalbevelTopicContentActivity.this).containsKey("scrollBlock")){
                    scrollToBlock(getBundle2(TalbevelTopicContentActivity.this).getString("blockName"));
                }
            }

            //Calling Java Script functionality after Screen Loading Finished.
            TalbevelTopicContentActivity.this.onDomLoaded();

            checkAccessibilityIfOn(TalbevelTopicContentActivity.this);
        }

        /**
         * Clearing the flag here makes any URL change before onPageFinished count as a redirect
         * and not as a user click.
         */
        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            setLoadingFinished(TalbevelTopicContentActivity.this, false);
        }

        /**
         * The loading dialog is dismissed on error so it doesn't stay up. The header and the
         * scroll to a requested block are still applied.
         */
        @Override
        public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
            super.onReceivedError(view, errorCode, description, failingUrl);
            if(getTopicLoadingDialog(TalbevelTopicContentActivity.this) != null && getTopicLoadingDialog(TalbevelTopicContentActivity.this).isShowing()){
                getTopicLoadingDialog(TalbevelTopicContentActivity.this).dismiss();
                getTopHeaderText(TalbevelTopicContentActivity.this).setText(getTopicName(TalbevelTopicContentActivity.this));
                if(getBundle2(TalbevelTopicContentActivity.this).containsKey("scrollBlock")){
                    scrollToBlock(getBundle2(TalbevelTopicContentActivity.this).getString("blockName"));
                }
            }
        }

        @Override
        public void onReceivedHttpAuthRequest(WebView view, HttpAuthHandler handler, String host, String realm) {
            super.onReceivedHttpAuthRequest(view, handler, host, realm);

            MLog.info("topic content onReceivedHttpAuthRequest called");
        }

        @SuppressLint("NewApi")
        @Override
        public void onReceivedLoginRequest(WebView view, String realm, String account, String args) {
            super.onReceivedLoginRequest(view, realm, account, args);

            MLog.info("topic content onReceivedLoginRequest called");
        }

        @Override
        public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {

            MLog.info("topic content onReceivedSslError called");

        }

        @Override
        public void onScaleChanged(WebView view, float oldScale, float newScale) {
            super.onScaleChanged(view, oldScale, newScale);

            MLog.info("topic content onScaleChanged called");
        }

        @Override
        public void onUnhandledKeyEvent(WebView view, KeyEvent event) {
            super.onUnhandledKeyEvent(view, event);

            MLog.info("topic content onScaleChanged called event describeContents == " + event.describeContents() + " event getAction " + event.getAction());
        }

        /**
         * Always returns true, so the WebView never navigates itself. Before the page finishes a
         * URL change only sets the redirect flag. After it finishes, the URL is opened in an
         * external app through ACTION_VIEW.
         */
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {

            if(!getLoadingFinished(TalbevelTopicContentActivity.this)){
                setRedirect(TalbevelTopicContentActivity.this, true);
            }

            if (getLoadingFinished(TalbevelTopicContentActivity.this)) {
                ApplicationConstant.QUIZ_BROWSER_OPEN = true;
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                startActivity(intent);
            }
            return true;
        }

        /**
         * On API 24 and above the system calls this overload in place of the String one, so both
         * must keep the same logic.
         */
        @TargetApi(Build.VERSION_CODES.N)
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
            if(!getLoadingFinished(TalbevelTopicContentActivity.this)){
                setRedirect(TalbevelTopicContentActivity.this, true);
            }

            Log.d("My Webview", request.getUrl().toString());

            if (getLoadingFinished(TalbevelTopicContentActivity.this)) {
                ApplicationConstant.QUIZ_BROWSER_OPEN = true;
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(request.getUrl().toString()));
                startActivity(intent);
            }
            return true;
        }

    }

    /**
     * The private constructor means only this activity creates the task.
     */
    public class OpenAttchment extends AsyncTask<String, Void, Void> {

        private OpenAttchment() {
        }

        /**
         * params[0] is the topic id. The attachment lookup runs here, on the background thread,
         * and the result is stored on the activity.
         */
        @Override
        public Void doInBackground(String... params) {
            String topicId = params[0];

            TopicEntity topic = new TopicEntity(topicId);
            setListDBElement(TalbevelTopicContentActivity.this, topic.getAttachedFileDetail());

            return null;
        }

        @Override
        public void onPostExecute(Void result) {
            super.onPostExecute(result);
        }

    }

    /*-----  End of Methods  ------*/


}
