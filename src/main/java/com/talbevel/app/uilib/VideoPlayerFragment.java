/*
 * Plays one media item inside a fragment by wiring a DemoPlayer to a SurfaceView, a bottom-pinned
 * media controller, and subtitle and transcript views. It also saves viewing progress to the local
 * SQLite database. onShown sets the content from the serialized sample source and calls
 * preparePlayer, which creates the player once, queues a seek to playerPosition and starts
 * building renderers. releasePlayer stores the position and drops the player, so the next
 * preparePlayer starts fresh at that position. The fragment is also the controller's PlayerControl
 * and the player's listener, so seeks, positions and state changes all pass through its fields.
 * Pause and stop record the last played second, a block analytic and the completion state.
 */
package com.talbevel.app.uilib;

import app.ui.list.StringHelper;

import android.Manifest;
import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.IntentFilter;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.OrientationEventListener;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.accessibility.CaptioningManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupMenu;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.google.android.exoplayer.AspectRatioFrameLayout;
import com.google.android.exoplayer.ExoPlaybackException;
import com.google.android.exoplayer.MediaCodecTrackRenderer;
import com.google.android.exoplayer.MediaCodecUtil;
import com.google.android.exoplayer.drm.UnsupportedDrmException;
import com.google.android.exoplayer.framework.MelimuAudioVideoSampleSource;
import com.google.android.exoplayer.framework.MediaControllerView;
import com.google.android.exoplayer.framework.CaptionListener;
import com.google.android.exoplayer.framework.Id3MetadataListener;
import com.google.android.exoplayer.framework.PlayerListener;
import com.google.android.exoplayer.framework.RendererBuilder;
import com.google.android.exoplayer.framework.FullScreenListener;
import com.google.android.exoplayer.framework.DemoPlayer;
import com.google.android.exoplayer.framework.EventLogger;
import com.google.android.exoplayer.framework.Sample;
import com.google.android.exoplayer.framework.Samples;
import com.google.android.exoplayer.framework.s_2;
import com.google.android.exoplayer.framework.t_2;
import com.google.android.exoplayer.text.SubtitleLayout;
import com.talbevel.app.bean.ActivityModuleDTO;
import com.talbevel.app.bean.NotesListDTO;
import com.talbevel.app.bean.ScrollDto;
import com.talbevel.app.database.DBAdapter;
import com.talbevel.app.dragableview.DraggablePanel;
import com.talbevel.app.entities.BlockEntity;
import com.talbevel.app.entities.TopicEntity;
import com.talbevel.app.ui.UiHelper;
import com.talbevel.app.util.ApplicationConstantBase;
import com.talbevel.app.util.ApplicationUtil;

import audio.AudioCapabilities;
import audio.AudioCapabilitiesListener;
import audio.AudioCapabilitiesReceiver;
import captions.CaptionStyle;
import captions.Cue;
import control.PlayerControl;
import dash.DashRendererBuilder;
import util.HashUtil;
import hls.HlsRendererBuilder;
import media.id3.GeobFrame;
import media.id3.Id3Frame;
import media.id3.PrivateFrame;
import media.id3.UserTextFrame;
import mediautil.BinarySearchUtil;
import mediautil.DebugViewHelper;
import mediautil.MediaUtil;
import playback.FormatFactory;
import playback.PlayerCore;
import playback.PlayerHandler;
import receivers.HdmiAudioReceiver;
import renderer.MelimuRendererBuilder;
import smoothstreaming.SmoothStreamingRendererBuilder;

import java.net.CookieHandler;
import java.net.CookieManager;
import java.net.CookiePolicy;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

import org.apache.log4j.Logger;

public class VideoPlayerFragment extends TalbevelModuleSearchImplActivity implements SurfaceHolder.Callback, View.OnClickListener, PlayerListener, CaptionListener, Id3MetadataListener, AudioCapabilitiesListener, PlayerControl, FullScreenListener {
    private static final String TAG = "VideoPlayerActivity";
    /**
     * Track menu items share this group so setGroupCheckable makes them one single-choice set.
     * onTrackItemClick ignores items from any other group, such as the background-audio item.
     */
    private static final int MENU_GROUP_TRACKS = 1;
    /**
     * Added to a track index to form its menu item id, so the Off entry at index -1 gets id 1 and
     * track i gets i + 2. onTrackItemClick subtracts it to get the index back.
     */
    private static final int ID_OFFSET = 2;
    /**
     * Installed as the process-wide CookieHandler in initView. With ACCEPT_ORIGINAL_SERVER it
     * keeps only cookies that come from the host that sent them.
     */
    private static final CookieManager defaultCookieManager;

    /**
     * Holds the raw millisecond position first. onPause turns it into whole seconds only when that
     * second is past lastPlayedTime.
     */
    long videoPlayedTime = 0;
    /**
     * Controller-reported position at the latest seek start. seekStoped subtracts it from the stop
     * position.
     */
    int seekstarted = 0;
    int seekStopped = 0;
    /**
     * Whole seconds already stored for this video, read from entry 15 of the analytic list in
     * onCreate. onPause writes progress only when the current second is greater.
     */
    int lastPlayedTime = 0;
    /**
     * Running total of stop minus start over all seeks. A backward seek adds a negative amount.
     */
    int seekEscapedTime = 0;
    /**
     * Whole seconds, set in onStateChanged when the state becomes 4. It stays 0 until then, and
     * getCalculatedAnalytic yields 0 for a 0 total.
     */
    long videoDuration = 0;
    /**
     * Set while a seek is in progress and when the state becomes 5. Cleared when a seek ends.
     */
    boolean pauseAnalytic = false;
    ScrollDto scrollDto;
    private OrientationEventListener orientationEventListener;
    private String title_text = "Demo Title";
    private View shutterView;
    private AspectRatioFrameLayout videoFrame;
    private SurfaceView surfaceView;

    private ImageButton moreVideos;
    private ImageButton addNote;
    private DemoPlayer player;

    /**
     * When true, the next preparePlayer cancels any renderer build and starts a new one. It is set
     * for each newly created player and after every error.
     */
    private boolean playerNeedsPrepare;
    /**
     * Milliseconds. releasePlayer saves it, and preparePlayer uses it as the seek target when it
     * creates the next player.
     */
    private long playerPosition;

    private ImageButton videoButton;
    private ImageButton audioButton;
    private ImageButton textButton;
    private LinearLayout transcriptViewHolder;
    private SubtitleLayout subtitleLayout;
    private Uri contentUri;
    private int contentType;
    private String contentId;
    private String provider;
    private DraggablePanel draggablePanel;
    private EventLogger eventLogger;
    /**
     * Flipped by the checkable item in the audio popup.
     */
    private boolean enableBackgroundAudio;
    private View debugRootView;
    private TextView debugTextView;
    /**
     * Id of the note last matched in ViewNotes. applyNotesEdit uses it as the row to update or
     * delete.
     */
    private String editingNotesId;
    private TextView playerStateTextView;
    /**
     * Replaced on every onResume. Its runnable re-posts itself every 5 s through onControlsTimeout
     * until onPause removes it.
     */
    private Handler handler;
    private Runnable runnable;
    private MediaControllerView mediaController;
    private DebugViewHelper debugViewHelper;
    private boolean FROM_SUBMIT_ASSIGNMENT_GRADE = false;
    private TextView transcriptView;
    private ImageButton imageButtonClose;
    private AudioCapabilitiesReceiver audioCapabilitiesReceiver;
    private FrameLayout frameLayout;
    private List<NotesListDTO> notesListDTOs = null;
    private boolean fromMessage = false;
    private ImageButton transcriptButton;
    public Dialog dialogAddNote, dialogShowNotes;
    /**
     * Set by onMinimizeDraggable and cleared by onMaximizeDraggable. While it is true,
     * onKeyPressed stops forwarding keys to the controller.
     */
    private boolean isMinimized = false;
    /**
     * Holds one of the orientation listener's ROTATION_ constants. It starts at 0, which matches
     * none of them, and is exposed through the static getRotation and setRotation.
     */
    private int rotation = 0;
    private String mParam1;


    private static final String CONTENT_EXT_EXTRA = "type";

    public static final String CONTENT_TYPE_EXTRA = "content_type";



    /**
     * Positional list from the INFO_REGARDING_FILE extra. Entries 3, 13, 14 and 4 are passed as
     * topic id, block unique id, block server id and video id, and entry 15 is parsed as the last
     * played second.
     */
    private ArrayList<String> dataRegardingAnalytic;

    static {
        // Created once per class load. Every fragment instance installs the same manager, so
        // cookies are shared across players.
        defaultCookieManager = new CookieManager();
        defaultCookieManager.setCookiePolicy(CookiePolicy.ACCEPT_ORIGINAL_SERVER);
    }

    private static int inferContentType(Uri uri, String fileExtension)
    {
        String lastPathSegment = TextUtils.isEmpty(fileExtension) ? uri.getLastPathSegment()
                : HashUtil.getFileSuffix(".", fileExtension);
        int type = 3;
        if (lastPathSegment != null) {
            if (lastPathSegment.endsWith(".mpd")) {
                type = 0;
            } else if (lastPathSegment.endsWith(".ism")) {
                type = 1;
            } else if (lastPathSegment.endsWith(".m3u8")) {
                type = 2;
            }
        }
        return type;
    }

    /**
     * Assigned only when the fragment has arguments. The seek and analytic methods log through it.
     */
    protected Logger MLog;

    /**
     * Packs the fragment name and the parameter bundle under the keys onCreate reads back.
     * onCreate expects that parameter bundle to carry the SAMPLE_SOURCE entry.
     */
    public static VideoPlayerFragment newInstance(String param1, Bundle param2) {
        VideoPlayerFragment fragment = new VideoPlayerFragment();

        Bundle args = new Bundle();
        args.putString("fragmentname", param1);
        args.putBundle("parameters", param2);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);

    }

    @Override
    public void onDetach() {
        super.onDetach();

    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        if (getArguments() != null) {
            mParam1 = getArguments().getString("fragmentname");
            bundle = getArguments().getBundle("parameters");
            MLog = Logger.getLogger(VideoPlayerFragment.class);

        }
        // The sample source drives playback. onShown reads its a field, MelimuRendererBuilder
        // receives the whole object, and updateVideoCompletionProgressIntoDb passes its b field to
        // the activity lookup.
        samplSource = (MelimuAudioVideoSampleSource) bundle.getSerializable("SAMPLE_SOURCE");
        fromMessage = bundle.containsKey("FROM_MESSAGE") ? bundle.getBoolean("FROM_MESSAGE") : false;
        dataRegardingAnalytic = bundle.containsKey("INFO_REGARDING_FILE") ? bundle.getStringArrayList("INFO_REGARDING_FILE") : null;
        if (bundle.containsKey("SCROLL_DTO")) {
            scrollDto = (ScrollDto) bundle.getSerializable("SCROLL_DTO");
        }
        if (dataRegardingAnalytic != null) {

            // Entry 15 may be null or the text "null", and both give 0, so the first pause past
            // second 0 writes progress. Any other non-numeric text makes Integer.parseInt throw
            // here.
            lastPlayedTime = (dataRegardingAnalytic.get(15) != null && !dataRegardingAnalytic.get(15).equalsIgnoreCase("null")) ? Integer.parseInt(dataRegardingAnalytic.get(15)) : 0;

        }
        Context activityContext = ApplicationUtil.getInstance().getActivityContext();
        // This fragment is passed as the capabilities listener. registerReceiver returns the
        // current sticky HDMI audio intent or null, and AudioCapabilities derives the starting
        // capabilities from it.
        audioCapabilitiesReceiver = new AudioCapabilitiesReceiver(activityContext, this);
        HdmiAudioReceiver receiver = audioCapabilitiesReceiver.receiver;
        audioCapabilitiesReceiver.audioCapabilities = AudioCapabilities.getCapabilities(receiver != null
                ? activityContext.registerReceiver(receiver, new IntentFilter("android.media.action.HDMI_AUDIO_PLUG"))
                : null);
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(ResourceIds.layout.activity_player, container, false);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Logs the decor view height on each system UI visibility change. Nothing else reacts to
        // the change.
        View decorView = getActivity().getWindow().getDecorView();
        decorView
                .setOnSystemUiVisibilityChangeListener(new View.OnSystemUiVisibilityChangeListener() {
                    @Override
                    public void onSystemUiVisibilityChange(int visibility) {
                        Log.i(TAG, "Current height: " + decorView.getHeight() );
                    }
                });
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // initView must run first, because initListeners attaches to buttons that initView looks
        // up.
        initView(view);
        initListeners();
    }

    @Override
    public void onConfigurationChanged(@NonNull Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Turning to landscape hides the toolbar and sets the fullscreen flag. The draggable panel
        // is maximized only if it is already expanded.
        if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            setFullscreen(requireActivity());
            if (draggablePanel != null && draggablePanel.draggableView.isExpanded()) {
                draggablePanel.maximize();
            }
        }
    }

    /**
     * Runs in three steps: create and wire a player if none exists, rebuild renderers when
     * playerNeedsPrepare is set, then attach the current surface and apply playWhenReady. The last
     * step runs on every call, so it also resumes or pauses a player that already exists.
     */
    private void preparePlayer(boolean playWhenReady) {
        if (player == null) {
            RendererBuilder rendererBuilder = getRendererBuilder();
            player = new DemoPlayer(rendererBuilder);
            // This fragment receives state, error and video-size events, caption cues and ID3
            // frames.
            player.listeners.add(this);
            player.captionListener = this;
            player.id3MetadataListener = this;
            // Seek the internal player to the stored position.
            PlayerHandler internalPlayer = player.core.internalPlayer;
            // The seek is queued before renderers are built, so a recreated player resumes at the
            // saved position. Setting seekPositionMs and raising pendingSeekCount make
            // getCurrentPosition report that position until the seek is handled.
            internalPlayer.seekPositionMs = playerPosition;
            internalPlayer.pendingSeekCount.incrementAndGet();
            // The 64-bit position travels as two ints, high half first, then low half. For
            // example, 90000 ms is sent as 0 and 90000.
            internalPlayer.handler.obtainMessage(6, (int) (playerPosition >>> 32), (int) playerPosition).sendToTarget();
            playerNeedsPrepare = true;
            mediaController.setMediaPlayer(this);
            mediaController.setEnabled(true);
            eventLogger = new EventLogger();
            eventLogger.verbose = false;
            eventLogger.loadStartTimeMs = new long[4];
            eventLogger.mailAddress = ApplicationConstantBase.TO_EMAIL_ID;
            eventLogger.context = getActivity();
            eventLogger.sessionStartTimeMs = SystemClock.elapsedRealtime();
            Log.d("EventLogger", "start [0]");
            player.listeners.add(eventLogger);
            player.infoLogger = eventLogger;
            player.errorLogger = eventLogger;
            debugTextView.setText(null);
        }
        if (playerNeedsPrepare) {
            // If the building state is 3, message 4 goes to the internal handler first. Then any
            // build in progress is cancelled, the video renderer is cleared, and state 2 is
            // reported to listeners before buildRenderers starts again.
            if (player.rendererBuildingState == 3) {
                player.core.internalPlayer.handler.sendEmptyMessage(4);
            }
            RendererBuilder builder = player.rendererBuilder;
            builder.cancel();
            player.videoRenderer = null;
            player.rendererBuildingState = 2;
            player.maybeReportPlayerState();
            builder.buildRenderers(player);
            // Cleared only after buildRenderers returns, so if that call throws, the flag stays
            // set for the next call.
            playerNeedsPrepare = false;
            updateButtonVisibilities();
        }

        // Reattached on every call, so a player prepared before the surface existed, or whose
        // surface surfaceDestroyed cleared, draws to the current one.
        player.surface = surfaceView.getHolder().getSurface();
        player.pushSurface(false);
        player.core.setPlayWhenReady(playWhenReady);
    }

    /**
     * Adds the controller to frameLayout, which is the same root view it is anchored to. It
     * requests focus so key events reach its dispatchKeyEvent.
     */
    private void addMediaController(View view) {
        mediaController = new KeyCompatibleMediaController(getActivity(), view, this, frameLayout);

        // Full width and wrapped height, pinned to the bottom.
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT);
        params.gravity = Gravity.BOTTOM;
        mediaController.requestFocus();
        frameLayout.addView(this.mediaController, params);
        this.mediaController.setAnchorView(view);
    }

    /**
     * Blocks the calling thread until the internal handler reports itself released: message 5 is
     * sent once, then the loop waits on the handler's monitor. An interrupt re-sets the thread's
     * interrupt flag and keeps waiting, so this method never returns before release. The handler
     * thread is quit only after that, and queued event callbacks are then dropped, so listeners
     * get nothing once this returns. The position is kept in playerPosition and the player is
     * dropped, so the next preparePlayer builds a new one there.
     */
    private void releasePlayer() {
        if (player != null) {
            // Read before teardown, because getCurrentPosition returns 0 once player is null.
            playerPosition = getCurrentPosition();
            player.rendererBuilder.cancel();
            player.rendererBuildingState = 1;
            player.surface = null;
            PlayerCore core = player.core;
            PlayerHandler internalPlayer = core.internalPlayer;
            synchronized (internalPlayer) {
                if (!internalPlayer.released) {
                    internalPlayer.handler.sendEmptyMessage(5);
                    while (!internalPlayer.released) {
                        try {
                            internalPlayer.wait();
                        } catch (InterruptedException e) {
                            Thread.currentThread().interrupt();
                        }
                    }
                    internalPlayer.handlerThread.quit();
                }
            }
            core.eventHandler.removeCallbacksAndMessages(null);
            player = null;
        }
    }

    /**
     * Picks the renderer builder from contentType: 0 DASH, 1 SmoothStreaming, 2 HLS, 3
     * MelimuRendererBuilder over the sample source. onShown sets 3, and any value outside 0 to 3
     * throws IllegalStateException.
     */
    private RendererBuilder getRendererBuilder() {
        Context activity = getActivity();
        // Stays "?" when the package lookup fails, so a user agent is still built.
        String versionName = "?";
        try {
            String packageName = activity.getPackageName();
            versionName = activity.getPackageManager().getPackageInfo(packageName, 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
        }
        // The user agent combines the app's version name with the Android release string.
        String userAgent = StringHelper.appendTwoToBuilder(UiHelper.newBuilder("ExoPlayerDemo/", versionName, " (Linux;Android "),
                Build.VERSION.RELEASE, ") ExoPlayerLib/1.5.7");
        switch (contentType) {
            case 0:
                return new DashRendererBuilder(getActivity(), userAgent, contentUri.toString(), new t_2(contentId, provider));
            case 1:
                return new SmoothStreamingRendererBuilder(getActivity(), userAgent, contentUri.toString(), new s_2());
            case 2:
                HlsRendererBuilder hlsRendererBuilder = new HlsRendererBuilder();
                hlsRendererBuilder.context = getActivity();
                hlsRendererBuilder.userAgent = userAgent;
                hlsRendererBuilder.url = contentUri.toString();
                return hlsRendererBuilder;
            case 3:
                return new MelimuRendererBuilder(getActivity(), userAgent, samplSource);
            default:
                throw new IllegalStateException("Unsupported type: " + contentType);
        }
    }

    private MelimuAudioVideoSampleSource samplSource;

    @Override
    public void onPause() {
        super.onPause();
        // Stops the 5-second controls-hiding loop that onResume started.
        handler.removeCallbacks(runnable);
        orientationEventListener.disable();
        // On API 23 and below the player is backgrounded and paused here. Newer releases do this
        // in onStop instead, matching where onShown is called.
        if (BinarySearchUtil.sdkInt <= 23) {
            onLock();
        }
        // Progress is not recorded when the player was opened from a message.
        if (!fromMessage) {

            videoPlayedTime = getCurrentPosition();
            // Compared in whole seconds. For example, 125400 ms gives 125, which is written only
            // if lastPlayedTime is below 125. The field is not raised here, so later pauses still
            // compare against the value loaded in onCreate.
            if (lastPlayedTime < videoPlayedTime / 1000) {
                videoPlayedTime = videoPlayedTime / 1000;
                if (dataRegardingAnalytic != null && dataRegardingAnalytic.size() > 0) {



                    // Both database writes run on new threads, so onPause returns before they
                    // complete.
                    insertOrUpdate(dataRegardingAnalytic.get(3), dataRegardingAnalytic.get(13), dataRegardingAnalytic.get(14), dataRegardingAnalytic.get(4), videoPlayedTime + "", videoDuration + "");
                    // videoDuration is already in seconds, matching videoPlayedTime.
                    double calculatedAnalytic = getCalculatedAnalytic(scrollDto, videoPlayedTime, videoDuration);
                    updateBlockAnalytic(dataRegardingAnalytic.get(3), calculatedAnalytic);
                }
            }

        }
        exitFullscreen(requireActivity());

    }

    /**
     * Marks the activity complete once enough of the video has been watched. It only touches
     * activities whose completion mode is 2 and whose status is not yet 1. With percentage
     * tracking on (flag "1"), 45 s of 60 s is 75%. A required 70 then stores the times, the
     * progress and status 1, while a required 80 stores status 0. Without the flag, status 1 is
     * stored at once.
     */
    private void updateVideoCompletionProgressIntoDb() {

        try {
            // A zero duration returns before the division below. Without a player, getDuration
            // throws, and the catch ends the method.
            if (getDuration() == 0 || samplSource.b == null) return;
            TopicEntity entity = new TopicEntity(requireContext());
            ActivityModuleDTO activityDetailFromDb = entity.getActivityDetailFromDb(samplSource.b);
            double videoPos = getCurrentPosition() / 1000.0;
            double videoDuration = getDuration() / 1000.0;
            double finalPer = (videoPos * 100) / videoDuration;
            if (activityDetailFromDb.getCompletion() == 2 && activityDetailFromDb.getCompletionStatus() != 1) {
                String isComPer = activityDetailFromDb.getIsCompletionPercentage();
                String perString = activityDetailFromDb.getCompletionPercentage();
                if (isComPer != null && isComPer.equals("1")) {

                    int percent = Integer.parseInt(perString);
                    if (percent <= finalPer) {
                        activityDetailFromDb.setCurrentPlayedTime(videoPos);
                        activityDetailFromDb.setTotalDuration(videoDuration);
                        activityDetailFromDb.setVideoRemainingTime(videoDuration - videoPos);
                        activityDetailFromDb.setCompletionProgress(finalPer);
                        activityDetailFromDb.setCompletionStatus(1);

                    } else {

                        activityDetailFromDb.setCompletionStatus(0);

                    }

                } else {
                    activityDetailFromDb.setCompletionStatus(1);
                }
                entity.updateActivityCompletionStatus(activityDetailFromDb, true);
            }

            Log.d(TAG, "Video Seen Percentage " + finalPer);
        } catch (Exception e) {

        }
    }

    // Permission management methods

    @TargetApi(23)
    private boolean requiresPermission(Uri uri) {
        // Only local content, with no scheme or a file scheme, needs the runtime storage
        // permission, and only from API 23.
        if (BinarySearchUtil.sdkInt >= 23) {
            String scheme = uri.getScheme();
            if ((TextUtils.isEmpty(scheme) || scheme.equals("file"))
                    && androidx.core.content.ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                return true;
            }
        }
        return false;
    }

    /**
     * Checks whether it is necessary to ask for permission to read storage. If necessary, it also
     * requests permission.
     *
     * @return true if a permission request is made. False if it is not necessary.
     */
    @TargetApi(23)
    private boolean maybeRequestPermission() {
        if (requiresPermission(contentUri)) {
            // onRequestPermissionsResult does not check request code 0; its result either starts
            // preparePlayer or closes the player.
            requestPermissions(new String[]{Manifest.permission.READ_EXTERNAL_STORAGE}, 0);
            return true;
        } else {
            return false;
        }
    }

    // AudioCapabilitiesListener implementation

    @Override
    public void onAudioCapabilitiesChanged(AudioCapabilities audioCapabilities) {
        // Rebuilds the player so new audio capabilities take effect, carrying over the background
        // flag and playWhenReady. The position carries over through playerPosition, which
        // releasePlayer saves.
        if (player == null) {
            return;
        }
        boolean backgrounded = player.backgrounded;
        boolean playWhenReady = player.core.playWhenReady;
        releasePlayer();
        preparePlayer(playWhenReady);
        player.setBackgrounded(backgrounded);
    }

    public static boolean isImmersiveAvailable() {
        return true;
    }
    /**
     * Static bridges to private handlers. hideControlsDelayed backs the runnable from
     * startHandlerCallback, and handleKeyEvent backs the root view's key listener.
     */
    public static void closeDraggablePanel(VideoPlayerFragment videoPlayerFragment, View v) {
        videoPlayerFragment.onCloseClicked(v);
    }
    public static void hideControlsDelayed(VideoPlayerFragment videoPlayerFragment) {
        videoPlayerFragment.onControlsTimeout();
    }
    /**
     * Hides the toolbar and sets the window fullscreen flag. exitFullscreen clears only the flag
     * and does not show the toolbar again.
     */
    public void setFullscreen(Activity activity) {
        toolbar.setVisibility(View.GONE);
        activity.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);

    }
    public static boolean handleKeyEvent(VideoPlayerFragment videoPlayerFragment, View v, int keyCode, KeyEvent event) {
        return videoPlayerFragment.onKeyPressed(v, keyCode, event);
    }
    public void exitFullscreen(Activity activity) {
        activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);

    }

    /**
     * Flips the hide-navigation, fullscreen and sticky-immersive flags together with XOR, so
     * calling it twice restores the original bits.
     */
    public void toggleHideyBar() {

        // The UI options currently enabled are represented by a bitfield.
        // getSystemUiVisibility() gives us that bitfield.
        int uiOptions = getActivity().getWindow().getDecorView().getSystemUiVisibility();
        int newUiOptions = uiOptions;
        // True when the sticky flag is already set, because OR-ing in a bit that is present leaves
        // the value unchanged.
        boolean isImmersiveModeEnabled =
                ((uiOptions | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY) == uiOptions);
        if (isImmersiveModeEnabled) {
            Log.i(TAG, "Turning immersive mode mode off. ");
        } else {
            Log.i(TAG, "Turning immersive mode mode on.");
        }

        // Navigation bar, status bar and sticky immersive mode are toggled together.
        newUiOptions ^= View.SYSTEM_UI_FLAG_HIDE_NAVIGATION;
        newUiOptions ^= View.SYSTEM_UI_FLAG_FULLSCREEN;
        newUiOptions ^= View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY;

        getActivity().getWindow().getDecorView().setSystemUiVisibility(newUiOptions);
    }


    /**
     * Shows the controller and the control row together, while toggleControlsVisibility and
     * onError also handle the window.
     */
    private void showControls() {
        mediaController.show(0);
        debugRootView.setVisibility(View.VISIBLE);
    }

    /**
     * Does nothing when the controller is already hidden, so the repeating timeout enters
     * fullscreen only on the call that actually hides it.
     */
    private void hideControlsVisibility() {
        if (mediaController.isShowing()) {
            mediaController.hide();
            addNote.setVisibility(View.GONE);
            debugRootView.setVisibility(View.GONE);
            setFullscreen(requireActivity());
        }

    }

    /**
     * The background-audio item has id 0 outside any group, so it cannot clash with track items,
     * which use ids from 1 in group 1.
     */
    public void showAudioPopup(View v) {

        PopupMenu popup = new PopupMenu(getActivity(), v);
        Menu menu = popup.getMenu();
        menu.add(Menu.NONE, 0, Menu.NONE, ResourceIds.string.enable_background_audio);
        MenuItem backgroundAudioItem = menu.findItem(0);
        backgroundAudioItem.setCheckable(true);
        backgroundAudioItem.setChecked(enableBackgroundAudio);
        PopupMenu.OnMenuItemClickListener backgroundAudioItemClickListener = new PopupMenu.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem item) {
                if (item == backgroundAudioItem) {
                    // The new value is the opposite of the check mark currently shown. The popup
                    // is rebuilt with it the next time it opens.
                    enableBackgroundAudio = !item.isChecked();
                    return true;
                }
                return false;
            }
        };
        configurePopupWithTracks(popup, backgroundAudioItemClickListener, 1);
        popup.show();

    }

    /**
     * Adds an Off entry and one entry per track of trackType, then checks the currently selected
     * one. Clicks go to the custom listener first and fall back to onTrackItemClick. With no
     * player or no tracks the popup is left unchanged.
     */
    private void configurePopupWithTracks(PopupMenu popup, final PopupMenu.OnMenuItemClickListener customActionClickListener, final int trackType) {
        if (player == null) {
            return;
        }
        FormatFactory[] formats = player.core.trackFormats[trackType];
        int trackCount = formats != null ? formats.length : 0;
        if (trackCount == 0) {
            return;
        }
        popup.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem item) {
                return (customActionClickListener != null && customActionClickListener.onMenuItemClick(item)) || onTrackItemClick(item, trackType);
            }
        });
        Menu menu = popup.getMenu();
        // Id 1 stands for index -1, meaning off. For example, three tracks give ids 1, 2, 3 and 4.
        menu.add(MENU_GROUP_TRACKS, -1 + ID_OFFSET, Menu.NONE, ResourceIds.string.off);
        for (int i = 0; i < trackCount; i++) {
            // Text tracks are titled by language, and video tracks by their index through
            // concatIntString. All other tracks are titled "Track".
            String title = trackType == 2 ? player.core.trackFormats[trackType][i].language : "Track";
            if (trackType == 0) {
                title = StringHelper.concatIntString(i, "Vedio");
            }
            menu.add(MENU_GROUP_TRACKS, i + ID_OFFSET, Menu.NONE, title);


        }

        menu.setGroupCheckable(MENU_GROUP_TRACKS, true, true);
        // A selected index of -1 checks the Off entry.
        menu.findItem(player.core.selectedTrackIndices[trackType] + ID_OFFSET).setChecked(true);
    }

    /**
     * Turns a track menu item back into a track index and selects it. For text tracks, index -1
     * hides the subtitle layout and any other index shows it. Items outside the track group return
     * false and stay unhandled.
     */
    private boolean onTrackItemClick(MenuItem item, int type) {
        if (player == null || item.getGroupId() != MENU_GROUP_TRACKS) {
            return false;
        }
        if (type == 1) {
            player.setSelectedTrack(type, item.getItemId() - ID_OFFSET);
        } else {
            if (type == 2 && (item.getItemId() - ID_OFFSET) == -1) {
                subtitleLayout.setVisibility(View.GONE);
            } else if (type == 2) {
                subtitleLayout.setVisibility(View.VISIBLE);
            }

            player.setSelectedTrack(type, item.getItemId() - ID_OFFSET);
        }
        return true;
    }

    /**
     * On API 19 and above, applies the user's system caption style and font scale; below that, a
     * default style at scale 1. Text size is a fraction of the view, so a scale of 1.5 gives 1.5 ×
     * 0.0533 ≈ 0.08.
     */
    private void configureSubtitleView() {
        CaptionStyle captionStyle;
        float captionFontScale;
        if (BinarySearchUtil.sdkInt >= 19) {
            captionStyle = getUserCaptionStyleV19();
            captionFontScale = getUserCaptionFontScaleV19();
        } else {
            captionStyle = CaptionStyle.DEFAULT;
            captionFontScale = 1.0F;
        }
        subtitleLayout.setStyle(captionStyle);
        subtitleLayout.setFractionalTextSize(captionFontScale * 0.0533F);
    }

    @SuppressLint("NewApi")
    private float getUserCaptionFontScaleV19() {
        CaptioningManager manager = (CaptioningManager) getActivity().getSystemService(Context.CAPTIONING_SERVICE);
        return manager.getFontScale();
    }

    @SuppressLint("NewApi")
    private CaptionStyle getUserCaptionStyleV19() {
        CaptioningManager manager = (CaptioningManager) getActivity().getSystemService(Context.CAPTIONING_SERVICE);
        CaptioningManager.CaptionStyle userStyle = manager.getUserStyle();
        if (BinarySearchUtil.sdkInt >= 21) {
            return new CaptionStyle(userStyle.hasForegroundColor() ? userStyle.foregroundColor : Color.WHITE, userStyle.hasBackgroundColor() ? userStyle.backgroundColor : Color.BLACK, userStyle.hasWindowColor() ? userStyle.windowColor : Color.TRANSPARENT, userStyle.hasEdgeType() ? userStyle.edgeType : 0, userStyle.hasEdgeColor() ? userStyle.edgeColor : Color.WHITE, userStyle.getTypeface());
        } else {
            return new CaptionStyle(userStyle.foregroundColor, userStyle.backgroundColor, Color.TRANSPARENT, userStyle.edgeType, userStyle.edgeColor, userStyle.getTypeface());
        }
    }

    /**
     * Collapses and hides the draggable panel, unregisters the HDMI receiver, then releases the
     * player, whose position stays in playerPosition.
     */
    public void showVideoPopup(View v) {
        if (draggablePanel != null) {
            draggablePanel.minimize();
            draggablePanel.setVisibility(View.GONE);
        }
        HdmiAudioReceiver receiver = audioCapabilitiesReceiver.receiver;
        if (receiver != null) {
            audioCapabilitiesReceiver.context.unregisterReceiver(receiver);
        }
        releasePlayer();
    }

    /**
     * Lists only text tracks. Choosing Off hides the subtitles through onTrackItemClick.
     */
    public void showTextPopup(View v) {
        PopupMenu popup = new PopupMenu(getActivity(), v);
        configurePopupWithTracks(popup, null, 2);
        popup.show();
    }

    /**
     * The two items form one single-choice group whose check mark mirrors
     * MediaUtil.verboseLogging. A click sets that static flag for the whole process.
     */
    public void showVerboseLogPopup(View v) {
        PopupMenu popup = new PopupMenu(getActivity(), v);
        Menu menu = popup.getMenu();
        menu.add(Menu.NONE, 0, Menu.NONE, ResourceIds.string.logging_normal);
        menu.add(Menu.NONE, 1, Menu.NONE, ResourceIds.string.logging_verbose);
        menu.setGroupCheckable(Menu.NONE, true, true);
        menu.findItem((MediaUtil.verboseLogging) ? 1 : 0).setChecked(true);
        popup.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem item) {
                if (item.getItemId() == 0) {
                    MediaUtil.verboseLogging = false;

                } else {
                    MediaUtil.verboseLogging = true;
                }
                return true;
            }
        });
        popup.show();
    }

    /**
     * The arguments swap order on the way through: s is the note text and b is the delete flag for
     * applyNotesEdit.
     */
    public static void updateVideoNotes(VideoPlayerFragment videoPlayerFragment, String s, boolean b) {
        videoPlayerFragment.applyNotesEdit(b, s);
    }

    public static int getRotation(VideoPlayerFragment videoPlayerFragment) {
        return videoPlayerFragment.rotation;
    }
    public static void setRotation(VideoPlayerFragment videoPlayerFragment, int rotation) {
        videoPlayerFragment.rotation=rotation;
    }

    /**
     * Calls editDeleteVideoNotes with an empty video id. The database write happens on a new
     * thread.
     */
    public static void saveOrDeleteVideoNotes(VideoPlayerFragment videoPlayerFragment, String s, boolean b) {
        videoPlayerFragment.editDeleteVideoNotes("", s, b);
    }

    /**
     * Adds media fast-forward and rewind keys to the controller, going through the PlayerControl
     * passed to setMediaPlayer. Fast-forward jumps 15 s ahead and rewind 5 s back. Both key
     * actions are consumed, but only ACTION_DOWN seeks, so each press moves once.
     */
    public static final class KeyCompatibleMediaController extends MediaControllerView {

        private PlayerControl playerControl;
        private View view;

        public KeyCompatibleMediaController(Context context, View view, FullScreenListener controllerListener, FrameLayout frameLayout) {
            super(context, controllerListener, frameLayout);
            this.view = view;
        }

        @Override
        public void setMediaPlayer(PlayerControl player) {
            super.setMediaPlayer(player);
            // Kept here because dispatchKeyEvent calls it. setMediaPlayer must be called before
            // any key arrives.
            playerControl = player;
        }

        @Override
        public boolean dispatchKeyEvent(KeyEvent event) {

            int keyCode = event.getKeyCode();
            if (playerControl.canSeekForward() && (keyCode == KeyEvent.KEYCODE_MEDIA_FAST_FORWARD)) {
                if (event.getAction() == KeyEvent.ACTION_DOWN) {
                    Log.d("devtag", "seeking forward");
                    playerControl.seekTo(playerControl.getCurrentPosition() + 15000); // milliseconds
                    show();
                }
                return true;
            } else if (playerControl.canSeekBackward() && (keyCode == KeyEvent.KEYCODE_MEDIA_REWIND)) {
                if (event.getAction() == KeyEvent.ACTION_DOWN) {
                    // A negative target is clamped by the fragment's seekTo, so rewinding from
                    // 3000 ms seeks to 0.
                    playerControl.seekTo(playerControl.getCurrentPosition() - 5000); // milliseconds
                    Log.d("devtag", "seeking backward");
                    show();
                }
                return true;
            }

            return super.dispatchKeyEvent(event);
        }
    }

    private void editDeleteVideoNotes(String videoId, String notes, boolean isDelete) {
        // Moves the notes write off the calling thread. The thread goes back through the static
        // updateVideoNotes into applyNotesEdit.
        Thread thread = new Thread(() -> updateVideoNotes(VideoPlayerFragment.this, notes, isDelete));
        thread.start();
    }

    /**
     * The controller may always pause, seek back and seek forward.
     */
    @Override
    public boolean canPause() {
        return true;
    }

    @Override
    public boolean canSeekBackward() {
        return true;
    }

    @Override
    public boolean canSeekForward() {
        return true;
    }

    @Override
    public int getAudioSessionId() {
        // Any caller asking for an audio session id gets an exception.
        throw new UnsupportedOperationException();
    }

    @Override
    public int getBufferPercentage() {

        // Needs a non-null player.
        return player.core.getBufferedPercentage();
    }

    /**
     * Reports 0 while there is no player or the duration is unknown (-1). While a seek is pending
     * it returns the seek target rather than the playback position. For example, right after
     * seekTo(30000) it reports 30000.
     */
    @Override
    public int getCurrentPosition() {
        int position = 0;
        if (player != null && player.core.getDuration() != -1L) {
            PlayerHandler internalPlayer = player.core.internalPlayer;
            position = (int) (internalPlayer.pendingSeekCount.get() > 0 ? internalPlayer.seekPositionMs : internalPlayer.positionUs / 1000L);
        }
        return position;
    }

    @Override
    public int getDuration() {
        // Maps an unknown duration (-1) to 0 and narrows the millisecond value to int.
        return player.core.getDuration() == -1L ? 0 : (int) player.core.getDuration();
    }

    @Override
    public boolean isPlaying() {
        // Reports the requested play state, not whether playback is actually moving.
        return player.core.playWhenReady;
    }

    @Override
    public void pause() {
        player.core.setPlayWhenReady(false);
    }

    @Override
    public void seekStarted(int seekingStart) {
        // Sets pauseAnalytic and stores the start position; seekStoped closes the interval.
        MLog.warn("VIDEO_ANALYTIC  seek  started " + seekingStart);
        pauseAnalytic = true;
        seekstarted = seekingStart;

    }

    @Override
    public void seekStoped(int seekingStop) {
        MLog.warn("VIDEO_ANALYTIC  seek  started " + seekingStop);
        pauseAnalytic = false;
        // Adds the seek distance: a start of 10000 and a stop of 40000 add 30000, while seeking
        // back from 40000 to 10000 subtracts 30000.
        seekEscapedTime = seekEscapedTime + (seekingStop - seekstarted);


    }

    /**
     * Backgrounds the player and pauses it through the player's own control. A missing player is
     * ignored.
     */
    private void onLock() {
        if (player == null) {
            return;
        }
        player.setBackgrounded(true);
        player.playerControl.pause();
    }

    /**
     * Posts the hide runnable at once, so the controls hide right after resume. Re-enables the
     * orientation tracking that onPause disabled. onControlsTimeout then re-posts the runnable
     * every 5 s.
     */
    private void startHandlerCallback() {
        handler = new Handler(Looper.getMainLooper());
        runnable = () -> hideControlsDelayed(VideoPlayerFragment.this);
        handler.post(runnable);
        orientationEventListener.enable();
    }

    /**
     * Clamps the target and queues the seek on the internal handler the same way preparePlayer
     * does. It also sets seekPositionMs and the pending count that getCurrentPosition reads.
     */
    @Override
    public void seekTo(int timeMillis) {
        long positionMs;
        if (player.core.getDuration() == -1L) {
            positionMs = 0L;
        } else {
            // With a duration of 60000 ms, -5000 becomes 0 and 70000 becomes 60000. An unknown
            // duration above makes every seek go to 0.
            positionMs = Math.min(Math.max(0, timeMillis), getDuration());
        }
        PlayerHandler internalPlayer = player.core.internalPlayer;
        internalPlayer.seekPositionMs = positionMs;
        internalPlayer.pendingSeekCount.incrementAndGet();
        internalPlayer.handler.obtainMessage(6, (int) (positionMs >>> 32), (int) positionMs).sendToTarget();

    }

    /**
     * Returns the block credit earned by this video as a percentage of the block's weightage. The
     * weightage is split among the block's videos, with one extra share when the block has a
     * summary, then scaled by the watched fraction from log. For example, weightage 9, 2 videos
     * and a summary give 9 / 3 = 3, times 0.5 for 30 of 60 s, which is 1.5, returned as 1.5 / 9 ×
     * 100 ≈ 16.7. A null scrollDto returns 0.
     */
    public double getCalculatedAnalytic(ScrollDto scrollDto, long videoSeenPer, long videoTotalPer) {
        MLog.info("=========== Inside getCalculatedAnalytic Video PLayer==========");
        double weightage = 0;

        // A zero total, zero seen time or zero weightage skips the split and leaves the weightage
        // at 0.
        if (videoTotalPer != 0 && scrollDto != null && scrollDto.getWeightage() != 0 && videoSeenPer != 0) {

            double log = log(videoSeenPer, videoTotalPer);

            if (!scrollDto.getSummery().equalsIgnoreCase("") && scrollDto.getNoOfVideos() > 0) {

                weightage = (scrollDto.getWeightage() / (scrollDto.getNoOfVideos() + 1)) * log;

            } else if (!scrollDto.getSummery().equalsIgnoreCase("") && scrollDto.getNoOfVideos() <= 0) {
                weightage = (scrollDto.getWeightage()) * log;
            } else if (scrollDto.getSummery().equalsIgnoreCase("") && scrollDto.getNoOfVideos() > 0) {
                weightage = (scrollDto.getWeightage() / (scrollDto.getNoOfVideos())) * log;
            } else {
                weightage = scrollDto.getWeightage() * log;
            }
        }
        MLog.info("=========== Inside getCalculatedAnalytic End ==========");
        return ((scrollDto != null) ? ((weightage / scrollDto.getWeightage()) * 100) : weightage);
    }

    /**
     * Returns the watched fraction d / p, capped at 1, or 0 when p is 0. For example, 30 of 60
     * gives 0.5 and 90 of 60 gives 1.
     */
    public double log(double d, double p) {
        MLog.info("=========== Inside log Start ==========");
        double percentCalc = 0;
        if (p != 0) {
            percentCalc = d / p;
            if (!(percentCalc < 1)) {
                percentCalc = 1;
            }
        }
        Log.e("percentCalc ==========", percentCalc + "");
        MLog.info("=========== Inside log End ==========");
        return percentCalc;
    }

    /**
     * Writes the block and topic analytics on a new thread. Nothing is written without a
     * scrollDto. The block row is keyed by the scrollDto's id, read when the thread runs.
     */
    private void updateBlockAnalytic(String topicId, final double analytic) {

        if (scrollDto != null) {

            Thread thread = new Thread(new Runnable() {
                @Override
                public void run() {
                    BlockEntity blockEntity = null;

                    blockEntity = new BlockEntity(topicId);
                    blockEntity.insertUpdateBlockAnalyticsData(getActivity(), analytic, VideoPlayerFragment.this.scrollDto.getId());
                    blockEntity.insertUpdateAnalyticsDataTopic(getActivity());
                }
            });
            thread.start();
        }


    }

    /**
     * Sets the content, then starts playback or brings an existing player back to the foreground.
     * The URI comes from the sample source's a field and the type is fixed at 3, so
     * getRendererBuilder returns MelimuRendererBuilder. Only the content id is taken from the
     * first local sample. Any failure here is logged and the player setup below still runs.
     */
    private void onShown() {

        try {

            ArrayList<SampleGroup> sampleGroups;
            sampleGroups = new ArrayList<>();
            SampleGroup group = new SampleGroup("Click me to expand");
            group.addAll(Samples.LOCAL);
            sampleGroups.add(group);
            List<Sample> samples = sampleGroups.get(0).samples;
            Sample intentAsSample = samples.get(0);
            contentUri = Uri.parse(samplSource.a);
            contentType = 3;
            contentId = intentAsSample.contentId;
            provider = "";

        } catch (Exception e) {

            ApplicationUtil.loggerInfo(e);
        }
        configureSubtitleView();
        if (player == null) {
            // When a permission request goes out, preparePlayer waits for
            // onRequestPermissionsResult.
            if (!maybeRequestPermission()) {
                preparePlayer(true);
            }
        } else {
            // A player that onLock backgrounded is brought back to the foreground.
            player.setBackgrounded(false);
        }
    }

    @Override
    public void onStart() {

        super.onStart();
        // On API 24 and above, playback starts here and onLock runs in onStop. On lower levels
        // both move to onResume and onPause.
        if (BinarySearchUtil.sdkInt > 23) {
            onShown();
        }

    }

    private void onHidden() {
        if (!enableBackgroundAudio) {
            releasePlayer();
        } else {
            player.setBackgrounded(true);
        }
        shutterView.setVisibility(View.VISIBLE);
    }

    @Override
    public void onStop() {
        super.onStop();
        if (BinarySearchUtil.sdkInt > 23) {
            onLock();
        }
        // Runs after onLock, so the position read here is the paused position.
        updateVideoCompletionProgressIntoDb();

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Returns to portrait because onFullScreen may have locked landscape.
        getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

        // The receiver is unregistered through the context the capabilities receiver holds.
        HdmiAudioReceiver receiver = audioCapabilitiesReceiver.receiver;
        if (receiver != null) {
            audioCapabilitiesReceiver.context.unregisterReceiver(receiver);
        }
        exitFullscreen(getActivity());
        releasePlayer();
    }

    @Override
    public void onResume() {
        super.onResume();

        startHandlerCallback();

        showHideToolbarWithDrawerBackBtn(Boolean.FALSE, Boolean.TRUE);
        // On API 24 and above onStart has already run onShown. It runs again here only when no
        // player exists, for example after showVideoPopup released it.
        if (BinarySearchUtil.sdkInt <= 23 || player == null) {
            onShown();
        }
    }

    @Override
    public void start() {
        player.core.setPlayWhenReady(true);
    }

    @Override
    public void onClick(View v) {

        // Only the transcript button is handled here; the other buttons use
        // VideoPlayerClickListener. With no text tracks nothing happens. Otherwise the first text
        // track is selected if none is, and the transcript panel toggles between visible and gone.
        if (v == transcriptButton) {
            PlayerCore core = player.core;
            FormatFactory[] textFormats = core.trackFormats[2];
            if ((textFormats != null ? textFormats.length : 0) == 0) {
                return;
            }
            if (core.selectedTrackIndices[2] == -1) {
                player.setSelectedTrack(2, 0);
            }
            if (transcriptViewHolder.getVisibility() == View.GONE || transcriptViewHolder.getVisibility() == View.INVISIBLE) {
                transcriptViewHolder.setVisibility(View.VISIBLE);
            } else {
                transcriptViewHolder.setVisibility(View.GONE);
            }

        }

    }

    /**
     * Shows a specific toast only for DRM and decoder setup failures. Every error sets
     * playerNeedsPrepare so the next preparePlayer rebuilds renderers, and shows the controls.
     */
    @Override
    public void onError(Exception e) {
        String errorString = null;
        if (e instanceof UnsupportedDrmException) {
            // Special case DRM failures.
            UnsupportedDrmException unsupportedDrmException = (UnsupportedDrmException) e;
            // Before API 18 every DRM failure is reported as unsupported. Later releases tell an
            // unsupported scheme apart from other reasons.
            errorString = getString(BinarySearchUtil.sdkInt < 18 ? ResourceIds.string.error_drm_not_supported
                    : unsupportedDrmException.reason == UnsupportedDrmException.REASON_UNSUPPORTED_SCHEME ? ResourceIds.string.error_drm_unsupported_scheme : ResourceIds.string.error_drm_unknown);
        } else if (e instanceof ExoPlaybackException && e.getCause() instanceof MediaCodecTrackRenderer.DecoderInitializationException) {
            // Special case for decoder initialization failures.
            MediaCodecTrackRenderer.DecoderInitializationException decoderInitializationException = (MediaCodecTrackRenderer.DecoderInitializationException) e.getCause();
            // A null decoder name means none was created, either because the decoder query failed
            // or because no secure or plain decoder exists for the MIME type. A named decoder
            // existed but failed to start.
            if (decoderInitializationException.decoderName == null) {
                if (decoderInitializationException.getCause() instanceof MediaCodecUtil.DecoderQueryException) {
                    errorString = getString(ResourceIds.string.error_querying_decoders);
                } else if (decoderInitializationException.secureDecoderRequired) {
                    errorString = getString(ResourceIds.string.error_no_secure_decoder, decoderInitializationException.mimeType);
                } else {
                    errorString = getString(ResourceIds.string.error_no_decoder, decoderInitializationException.mimeType);
                }
            } else {
                errorString = getString(ResourceIds.string.error_instantiating_decoder, decoderInitializationException.decoderName);
            }
        }
        if (errorString != null) {
            Toast.makeText(getActivity(), errorString, Toast.LENGTH_LONG).show();
        }
        playerNeedsPrepare = true;
        updateButtonVisibilities();
        showControls();
    }

    @Override
    public void onStateChanged(boolean playWhenReady, int playbackState) {
        // State 5 stops playback and sets pauseAnalytic. State 4 records the duration in whole
        // seconds, so 125400 ms becomes 125, and shows the controls.
        if (playbackState == 5) {
            pauseAnalytic = true;
            player.core.setPlayWhenReady(false);
        }
        if (playbackState == 4) {
            videoDuration = (int) (player.core.getDuration() / 1000);
            showControls();
        }
        updateButtonVisibilities();
    }

    @Override
    public void onId3Metadata(List<Id3Frame> id3Frames) {
        // Logs each ID3 frame with the fields of the subtypes it knows. The frames are not used
        // for anything else.
        for (Id3Frame id3Frame : id3Frames) {
            if (id3Frame instanceof UserTextFrame) {
                UserTextFrame userTextFrame = (UserTextFrame) id3Frame;
                Log.i(TAG, UiHelper.newBuilder("ID3 TimedMetadata ", userTextFrame.frameId, ": description=")
                        .append(userTextFrame.description).append(", value=").append(userTextFrame.value).toString());
            } else if (id3Frame instanceof PrivateFrame) {
                PrivateFrame privateFrame = (PrivateFrame) id3Frame;
                Log.i(TAG, UiHelper.newBuilder("ID3 TimedMetadata ", privateFrame.frameId, ": owner=")
                        .append(privateFrame.privateData).toString());
            } else if (id3Frame instanceof GeobFrame) {
                GeobFrame geobFrame = (GeobFrame) id3Frame;
                Log.i(TAG, UiHelper.newBuilder("ID3 TimedMetadata ", geobFrame.frameId, ": mimeType=")
                        .append(geobFrame.mimeType).append(", filename=").append(geobFrame.fileName)
                        .append(", description=").append(geobFrame.description).toString());
            } else {
                Log.i(TAG, "ID3 TimedMetadata " + id3Frame.frameId);
            }
        }
    }

    public DraggablePanel getDraggablePanel() {
        return draggablePanel;
    }

    public void setDraggablePanel(DraggablePanel draggablePanel) {

    }

    @Override
    public void onFullScreen(boolean isFullscreen) {
        Log.d("VIDEO_ANALYTIC", isFullscreen + "");
        // Leaving fullscreen unlocks orientation. Entering it requests landscape, which the
        // orientation listener may then switch to reverse landscape.
        if (!isFullscreen) {
            requireActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED);

        } else {
            requireActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        }

    }

    public void onRightClose() {
    }

    public void onLeftClose() {
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Only the first result is checked, since only one permission is requested. A denial shows
        // a toast and closes the player.
        if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            preparePlayer(true);
        } else {
            Toast.makeText(getActivity(), ResourceIds.string.storage_permission_denied, Toast.LENGTH_LONG).show();
            onCloseClicked(getView());
        }
    }

    // User controls
    private void updateButtonVisibilities() {
        // Audio and text buttons follow haveTracks, and the transcript button needs both. The
        // video button ends hidden on every call.
        if (FROM_SUBMIT_ASSIGNMENT_GRADE) {

        } else {
            transcriptButton.setVisibility(View.VISIBLE);
            audioButton.setVisibility(View.VISIBLE);
            textButton.setVisibility(View.VISIBLE);
            audioButton.setVisibility(haveTracks(1) ? View.VISIBLE : View.GONE);
            textButton.setVisibility(haveTracks(2) ? View.VISIBLE : View.GONE);
            if (haveTracks(1) && haveTracks(2)) {
                transcriptButton.setVisibility(View.VISIBLE);
            } else {
                transcriptButton.setVisibility(View.GONE);
            }
        }
        videoButton.setVisibility(View.GONE);
    }

    private boolean haveTracks(int type) {
        return false;
    }

    /**
     * Back, Escape and Menu minimize the draggable panel and return false, so the key is not
     * consumed. Other keys go to the controller only while the panel is not minimized.
     */
    private boolean onKeyPressed(View v, int keyCode, KeyEvent event) {

        if ((keyCode == KeyEvent.KEYCODE_BACK || keyCode == KeyEvent.KEYCODE_ESCAPE || keyCode == KeyEvent.KEYCODE_MENU)) {
            draggablePanel.minimize();
            return false;
        } else {
            if (!isMinimized) {
                return mediaController.dispatchKeyEvent(event);
            } else {
                return false;
            }
        }
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        // Hands a new surface to an existing player. A player created later picks up the surface
        // in preparePlayer.
        if (player != null) {
            player.surface = holder.getSurface();
            player.pushSurface(false);
        }
    }

    @Override
    public void surfaceChanged(SurfaceHolder surfaceHolder, int i, int i1, int i2) {

    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        // Clears the player's surface before the view releases it.
        if (player != null) {
            player.surface = null;
            player.pushSurface(true);
        }
    }

    private void initView(@NonNull View view) {
        View root = view.findViewById(ResourceIds.id.root);
        // frameLayout is the same view as root; the controller is both added to it and anchored to
        // it.
        frameLayout = view.findViewById(ResourceIds.id.root);
        transcriptViewHolder = view.findViewById(ResourceIds.id.transcript_view_holder);
        transcriptView = view.findViewById(ResourceIds.id.trascriptView);
        moreVideos = view.findViewById(ResourceIds.id.verbose_log_controls);
        // The touch listener consumes every event. A press toggles the controls, and a release
        // calls performClick for accessibility.
        root.setOnTouchListener((v, event) -> {
            if (event.getAction() == MotionEvent.ACTION_DOWN) {
                toggleControlsVisibility();
            } else if (event.getAction() == MotionEvent.ACTION_UP) {
                v.performClick();
            }
            return true;
        });
        root.setOnKeyListener((v, keyCode, event) -> handleKeyEvent(this, v, keyCode, event));
        addNote = view.findViewById(ResourceIds.id.imageButtonAddNote);
        imageButtonClose = view.findViewById(ResourceIds.id.imageButtonClose);
        shutterView = view.findViewById(ResourceIds.id.shutter);
        debugRootView = view.findViewById(ResourceIds.id.controls_root);
        videoFrame = view.findViewById(ResourceIds.id.video_frame);
        surfaceView = view.findViewById(ResourceIds.id.surface_view);
        debugTextView = view.findViewById(ResourceIds.id.debug_text_view);
        subtitleLayout = view.findViewById(ResourceIds.id.subtitles);
        transcriptButton = root.findViewById(ResourceIds.id.btn_video_transcript);
        videoButton = root.findViewById(ResourceIds.id.video_controls);
        audioButton = root.findViewById(ResourceIds.id.audio_controls);
        textButton = root.findViewById(ResourceIds.id.text_controls);
        if (fromMessage) {
            addNote.setVisibility(View.GONE);
        }
        // Registering the callback lets surfaceCreated and surfaceDestroyed move the surface on
        // and off the player.
        surfaceView.getHolder().addCallback(this);
        addMediaController(root);

        CookieHandler currentHandler = CookieHandler.getDefault();

        // Installs the shared cookie manager unless it is already the process default.
        if (currentHandler != defaultCookieManager) {
            CookieHandler.setDefault(defaultCookieManager);
        }
        if (FROM_SUBMIT_ASSIGNMENT_GRADE) {
            addNote.setVisibility(View.GONE);
            textButton.setVisibility(View.GONE);
            audioButton.setVisibility(View.GONE);
            transcriptButton.setVisibility(View.GONE);
            moreVideos.setVisibility(View.GONE);
        }
    }

    /**
     * Hidden controls go with fullscreen and shown controls with a normal window. The add-note
     * button hides with the controls but is not shown again here.
     */
    private void toggleControlsVisibility() {
        if (mediaController.isShowing()) {
            mediaController.hide();
            addNote.setVisibility(View.GONE);
            debugRootView.setVisibility(View.GONE);
            setFullscreen(requireActivity());
        } else {
            showControls();
            exitFullscreen(requireActivity());
        }
    }

    /**
     * Builds the orientation listener, which startHandlerCallback enables and onPause disables.
     * Binds the transcript button to onClick and the other buttons to VideoPlayerClickListener
     * with codes 0 to 3.
     */
    private void initListeners() {
        orientationEventListener = new OrientationEventListener(requireContext()) {
            final int ROTATION_O = 1;
            final int ROTATION_90 = 2;
            final int ROTATION_180 = 3;
            final int ROTATION_270 = 4;

            @Override
            public void onOrientationChanged(int orientation) {
                // Readings within 35° of upright (below 35 or above 325) set ROTATION_O; 145–215
                // set ROTATION_180, 55–125 ROTATION_270 and 235–305 ROTATION_90. Readings in the
                // gaps keep the last value. OrientationEventListener reports -1 when the device
                // lies flat, which lands in the upright branch.
                if ((orientation >= 35 && orientation <= 325) || rotation == ROTATION_O) {
                    if (orientation > 145 && orientation < 215 && rotation != ROTATION_180) {//@180
                        rotation = ROTATION_180;

                    } else if (orientation > 55 && orientation < 125 && rotation != ROTATION_270) {//@270

                        rotation = ROTATION_270;
                    } else if (orientation > 235 && orientation < 305 && rotation != ROTATION_90) {//@90

                        rotation = ROTATION_90;
                    }
                } else {//@0
                    rotation = ROTATION_O;
                }
                int decide = 0;
                // Acts only when landscape is already locked: ROTATION_90 picks landscape and any
                // other rotation picks reverse landscape. For example, a reading of 270 gives
                // ROTATION_90 and therefore landscape.
                if (requireActivity().getRequestedOrientation() == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE || requireActivity().getRequestedOrientation() == ActivityInfo.SCREEN_ORIENTATION_REVERSE_LANDSCAPE) {
                    decide = (rotation == ROTATION_90) ? ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE : ActivityInfo.SCREEN_ORIENTATION_REVERSE_LANDSCAPE;
                    requireActivity().setRequestedOrientation(decide);
                }

            }
        };
        transcriptButton.setOnClickListener(this);
        imageButtonClose.setOnClickListener(new VideoPlayerClickListener(this, 0));
        audioButton.setOnClickListener(new VideoPlayerClickListener(this, 1));
        textButton.setOnClickListener(new VideoPlayerClickListener(this, 2));
        videoButton.setOnClickListener(new VideoPlayerClickListener(this, 3));
    }

    /**
     * Hides the controls and re-posts the same runnable after 5000 ms, forming the repeating loop
     * that onPause stops.
     */
    private void onControlsTimeout() {
        hideControlsVisibility();//hide
        handler.postDelayed(runnable, 5000);
    }

    long lastpostionTemp;





    /**
     * Stores the last played second on a new thread, keyed by topic, block unique id, block server
     * id and video id. An existing row is updated, otherwise a new row is inserted. An update
     * changes only last_played_time; the duration is written only on insert.
     */
    private void insertOrUpdate(final String topic_id, String block_unique_id, String block_server_id, String video_id, String videoPlayedTime, String videoDuration) {

        Thread thread = new Thread(() -> {

            try {
                DBAdapter dbAdapter = DBAdapter.open(getActivity());
                // The existence check runs on the shared DBAdapter.database before the transaction
                // begins.
                boolean exists = hasVideoAnalytic(video_id, topic_id, block_server_id);
                DBAdapter.database.beginTransactionNonExclusive();

                SQLiteStatement stVideo = null;
                SQLiteStatement stVideoUpdate = null;
                try {
                    String videoAnalyticQuery = "INSERT INTO video_analytic (topic_id, block_unique_id, block_server_id, video_id, last_played_time, video_duration) VALUES (?, ?, ?, ?, ?, ?)";
                    String videoAnalyticUpdate = "UPDATE video_analytic SET last_played_time=? where block_unique_id = ? and block_server_id=? and video_id=? and topic_id=?";

                    stVideo = DBAdapter.database.compileStatement(videoAnalyticQuery);
                    stVideoUpdate = DBAdapter.database.compileStatement(videoAnalyticUpdate);

                    if (exists) {
                        stVideoUpdate.bindString(1, "" + videoPlayedTime);
                        stVideoUpdate.bindString(2, block_unique_id + "");
                        stVideoUpdate.bindString(3, block_server_id + "");
                        stVideoUpdate.bindString(4, video_id + "");
                        stVideoUpdate.bindString(5, topic_id + "");

                        stVideoUpdate.execute();
                        stVideoUpdate.clearBindings();
                        DBAdapter.database.setTransactionSuccessful();
                        DBAdapter.database.endTransaction();
                    } else {
                        stVideo.bindString(1, topic_id + "");
                        stVideo.bindString(2, block_unique_id + "");
                        stVideo.bindString(3, block_server_id + "");
                        stVideo.bindString(4, video_id + "");
                        stVideo.bindString(5, videoPlayedTime + "");
                        stVideo.bindString(6, videoDuration + "");
                        stVideo.execute();
                        stVideo.clearBindings();
                        DBAdapter.database.setTransactionSuccessful();
                        DBAdapter.database.endTransaction();
                    }
                } finally {
                    if (stVideo != null) stVideo.close();
                    if (stVideoUpdate != null) stVideoUpdate.close();
                    // The transaction is still open here only if a statement threw. Ending it
                    // without setTransactionSuccessful rolls the work back.
                    if (DBAdapter.database.inTransaction()) {
                        DBAdapter.database.endTransaction();
                    }
                }
            } catch (Exception e) {

                // A failure is logged and the second pass still runs.
                ApplicationUtil.loggerInfo(e);
            }
            // Repeats the same lookup and upsert, but its insert leaves out the duration column.
            try {
                DBAdapter dbAdapter = DBAdapter.open(getActivity());
                boolean exists = hasVideoAnalytic(video_id, topic_id, block_server_id);
                DBAdapter.database.beginTransactionNonExclusive();

                SQLiteStatement stVideo = null;
                SQLiteStatement stVideoUpdate = null;
                try {
                    String videoAnalyticQuery = "INSERT INTO video_analytic (topic_id, block_unique_id, block_server_id, video_id, last_played_time) VALUES (?, ?, ?, ?, ?)";
                    String videoAnalyticUpdate = "UPDATE video_analytic SET last_played_time=? where block_unique_id = ? and block_server_id=? and video_id=? and topic_id=?";

                    stVideo = DBAdapter.database.compileStatement(videoAnalyticQuery);
                    stVideoUpdate = DBAdapter.database.compileStatement(videoAnalyticUpdate);

                    if (exists) {
                        stVideoUpdate.bindString(1, "" + videoPlayedTime);
                        stVideoUpdate.bindString(2, block_unique_id + "");
                        stVideoUpdate.bindString(3, block_server_id + "");
                        stVideoUpdate.bindString(4, video_id + "");
                        stVideoUpdate.bindString(5, topic_id + "");

                        stVideoUpdate.execute();
                        stVideoUpdate.clearBindings();
                        DBAdapter.database.setTransactionSuccessful();
                        DBAdapter.database.endTransaction();
                    } else {
                        stVideo.bindString(1, topic_id + "");
                        stVideo.bindString(2, block_unique_id + "");
                        stVideo.bindString(3, block_server_id + "");
                        stVideo.bindString(4, video_id + "");
                        stVideo.bindString(5, videoPlayedTime + "");
                        stVideo.execute();
                        stVideo.clearBindings();
                        DBAdapter.database.setTransactionSuccessful();
                        DBAdapter.database.endTransaction();
                    }
                } finally {
                    if (stVideo != null) stVideo.close();
                    if (stVideoUpdate != null) stVideoUpdate.close();
                    if (DBAdapter.database.inTransaction()) {
                        DBAdapter.database.endTransaction();
                    }
                }
            } catch (Exception e) {

                ApplicationUtil.loggerInfo(e);
            }


        });
        thread.start();

    }



    /**
     * Needs DBAdapter.database to be open. Returns true when any row matches video, topic and
     * block server id; the block unique id is not part of the match. The cursor is closed even if
     * getCount throws.
     */
    private boolean hasVideoAnalytic(String video_id, String topic_id, String block_server_id) {
        Cursor cursor = DBAdapter.database.rawQuery("select video_id from video_analytic where video_id=? and topic_id =? and block_server_id=?",
                new String[]{String.valueOf(video_id), String.valueOf(topic_id), String.valueOf(block_server_id)});
        try {
            return cursor.getCount() > 0;
        } finally {
            cursor.close();
        }
    }

    private static String buildResolutionString(FormatFactory format) {
        return format.width == -1 || format.height == -1 ? "" : format.width + "x" + format.height;
    }

    private static String buildAudioPropertyString(FormatFactory format) {
        return format.channelCount == -1 || format.sampleRate == -1 ? "" : format.channelCount + "ch, " + format.sampleRate + "Hz";
    }

    private static String buildLanguageString(FormatFactory format) {
        return (TextUtils.isEmpty(format.language) || "und".equals(format.language)) ? "" : format.language;
    }

    private static String buildBitrateString(FormatFactory format) {
        return format.bitrate == -1 ? "" : String.format(Locale.US, "%.2fMbit", format.bitrate / 1000000f);
    }

    private static String joinWithSeparator(String first, String second) {
        return first.length() == 0 ? second : (second.length() == 0 ? first : first + ", " + second);
    }

    private static String buildTrackIdString(FormatFactory format) {
        return format.id == null ? "" : StringHelper.appendTwoToBuilder(new StringBuilder(" ("), format.id, ")");
    }

    private static String buildTrackName(FormatFactory format) {
        if (format.adaptive) {
            return "auto";
        }
        String trackName;
        if (MediaUtil.getMediaType(format.mimeType).equals("video")) {
            trackName = joinWithSeparator(joinWithSeparator(buildResolutionString(format), buildBitrateString(format)), buildTrackIdString(format));
        } else if (MediaUtil.getMediaType(format.mimeType).equals("audio")) {
            trackName = joinWithSeparator(joinWithSeparator(joinWithSeparator(buildLanguageString(format), buildAudioPropertyString(format)), buildBitrateString(format)), buildTrackIdString(format));
        } else {
            trackName = joinWithSeparator(joinWithSeparator(buildLanguageString(format), buildBitrateString(format)), buildTrackIdString(format));
        }
        return trackName.length() == 0 ? "unknown" : trackName;
    }

    /**
     * A titled list of samples. onShown builds one from Samples.LOCAL and reads only its first
     * sample.
     */
    public static final class SampleGroup {

        public final String title;
        public final List<Sample> samples;

        public SampleGroup(String title) {
            this.title = title;
            this.samples = new ArrayList<>();
        }

        /**
         * Appends the array's elements in their order.
         */
        public void addAll(Sample[] samples) {
            Collections.addAll(this.samples, samples);
        }

    }

    /**
     * Rebuilds the transcript from cue text on every call, taking every second cue below
     * lastPosition. The cue at lastPosition - 1 or - 2 is coloured blue, so lastPosition 5 reads
     * cues 0, 2 and 4 and highlights 4, while 4 reads 0 and 2 and highlights 2. The subtitle view
     * shows only cue lastPosition - 1, so lastPosition must be at least 1.
     */
    @Override
    public void onCues(List<Cue> cues, int lastPosition) {
        if (cues != null && cues.size() > 0) {
            transcriptView.setText("");
            for (int i = 0; i < lastPosition; i = i + 2) {
                if (i == lastPosition - 1 || i == lastPosition - 2) {

                    // The text is re-read with toString, which drops older spans, so only the
                    // newest highlight remains.
                    transcriptView.setText(transcriptView.getText().toString() + " " + cues.get(i).text);

                    // looking for index of desired String
                    int index = transcriptView.getText().toString().lastIndexOf(cues.get(i).text.toString());
                    SpannableString spannableString = new SpannableString(transcriptView.getText().toString());
                    //create a colour span, pass your required colour to constructor
                    ForegroundColorSpan colorSpan = new ForegroundColorSpan(Color.BLUE);
                    // assign the colour span at particular index from
                    // start index to the required end index
                    spannableString.setSpan(colorSpan, index, index + cues.get(i).text.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

                    transcriptView.setText(spannableString);
                } else {
                    transcriptView.setText(transcriptView.getText().toString() + " " + cues.get(i).text);
                }
            }
            subtitleLayout.setCues(Arrays.asList(cues.get(lastPosition - 1)));
        }

    }

    @Override
    public void onVideoSizeChanged(int width, int height, int unappliedRotationDegrees, float pixelWidthHeightRatio) {
        // Hides the shutter once a video size is known. Sets the aspect ratio to width × pixel
        // ratio / height, so 1920 × 1.0 / 1080 ≈ 1.78; a height of 0 gives 1.
        shutterView.setVisibility(View.GONE);
        videoFrame.setAspectRatio(height == 0 ? 1 : (width * pixelWidthHeightRatio) / height);
    }

    private void ViewNotes(int notesTime) {
        String notes = "";
        boolean isShowNotes = false;
        for (int k = 0; k < notesListDTOs.size(); k++) {
            if (notesListDTOs.get(k).getVideotime() == notesTime) {
                notes = notesListDTOs.get(k).getDescription();
                editingNotesId = notesListDTOs.get(k).getNotesId();
                isShowNotes = true;
            }

        }
        if (isShowNotes) {
            dialogShowNotes = new Dialog(getActivity(), ResourceIds.style.DialogCustomThemeForVideo);
            dialogShowNotes.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialogShowNotes.setContentView(ResourceIds.layout.show_notes_layout);
            dialogShowNotes.setCanceledOnTouchOutside(false);
            dialogShowNotes.setCancelable(false);
            final EditText notesEdit = dialogShowNotes.findViewById(ResourceIds.id.noteText);
            notesEdit.setText(notes);
            notesEdit.setError(null);
            ImageView btnCancelDialog = dialogShowNotes.findViewById(ResourceIds.id.cancelButton);
            final ImageView btneditNotesDialog = dialogShowNotes.findViewById(ResourceIds.id.note_edit_video);
            ImageView btnDeleteNotesDialog = dialogShowNotes.findViewById(ResourceIds.id.note_delete_video);
            Button btnSaveEditedNotesDialog = dialogShowNotes.findViewById(ResourceIds.id.saveNoteButton);
            btnDeleteNotesDialog.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    editDeleteVideoNotes("", "", true);
                }
            });
            btneditNotesDialog.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    btnSaveEditedNotesDialog.setVisibility(View.VISIBLE);
                    notesEdit.setFocusable(true);
                    notesEdit.getFocusables(View.FOCUS_UP);
                    notesEdit.setCursorVisible(true);
                    notesEdit.setFocusableInTouchMode(true);
                }
            });
            btnSaveEditedNotesDialog.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (notesEdit.isCursorVisible()) {
                        dialogShowNotes.dismiss();
                        editDeleteVideoNotes("", notesEdit.getText().toString(), false);
                    }
                }
            });
            btnCancelDialog.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    dialogShowNotes.dismiss();
                }
            });
            dialogShowNotes.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            if (notesListDTOs != null) {
                dialogShowNotes.show();

            }
        }

    }
    /**
     * Deletes or updates the video note whose id is editingNotesId. It runs on the thread started
     * by editDeleteVideoNotes.
     */
    private void applyNotesEdit(boolean isDelete, String notes) {
        if (isDelete) {
            DBAdapter.open(getActivity());
            String sql = "delete from notes where id = ? and note_type = 'video'";
            DBAdapter.database.execSQL(sql, new Object[]{editingNotesId});
        } else {
            DBAdapter.open(getActivity());
            String sql = "update notes set description= ? where id= ? and note_type='video'";
            DBAdapter.database.execSQL(sql, new Object[]{notes, editingNotesId});
        }
    }

    /**
     * Leaves fullscreen, removes this fragment through the panel's fragment manager only when the
     * panel is expanded, then clears the panel's views.
     */
    private void onCloseClicked(View v) {
        exitFullscreen(getActivity());

        if (draggablePanel != null && draggablePanel.getDraggableView() != null) {
            if (draggablePanel.draggableView.isExpanded()) {
                FragmentManager manager = draggablePanel.getFragmentManager();
                FragmentTransaction transaction = manager.beginTransaction();
                transaction.remove(VideoPlayerFragment.this).commit();
            }

        }

        ActivityContext.getSelectedFragmentName(Gravity.BOTTOM, false);
        if (draggablePanel != null)
            draggablePanel.removeAllViews();
    }

    /**
     * Clearing isMinimized lets onKeyPressed forward keys to the controller again.
     */
    public void onMaximizeDraggable() {
        isMinimized = false;
        if (mediaController != null) {
            mediaController.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Hides the controller and stops key forwarding while the panel is minimized.
     */
    public void onMinimizeDraggable() {
        isMinimized = true;
        if (mediaController != null) {
            mediaController.setVisibility(View.GONE);
        }
    }

}
