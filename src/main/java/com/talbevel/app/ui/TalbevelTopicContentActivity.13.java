package com.talbevel.app.ui;

import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.PowerManager;
import android.speech.tts.TextToSpeech;
import android.text.Html;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.Chronometer;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.fragment.app.BackStackRecord;
import androidx.fragment.app.FragmentManager;
import bg.devlabs.fullscreenvideoview.FullscreenVideoView;
import com.talbevel.app.R;
import com.talbevel.app.animation.CustomAnimatedButton;
import com.talbevel.app.bean.ScrollDto;
import com.talbevel.app.dragableview.DraggablePanel;
import com.talbevel.app.entities.CourseEntity;
import com.talbevel.app.entities.TopicEntity;
import com.talbevel.app.interfaces.GetMediaFilesReady;
import com.talbevel.app.interfaces.IOnVideoPlay;
import com.talbevel.app.interfaces.IShowCaseViewListener;
import com.talbevel.app.interfaces.ScrollViewListener;
import com.talbevel.app.sync.interfaces.ISyncInternalNetworkSubscriber;
import com.talbevel.app.sync.syncmanager.SyncEventManager;
import com.talbevel.app.topichighlight.TalbevelTopicWebView;
import com.talbevel.app.uilib.TalbevelDirectionHelpImplActivity;
import com.talbevel.app.uilib.TalbevelModuleSearchImplActivity;
import com.talbevel.app.uilib.VideoPlayerFragment;
import com.talbevel.app.util.ApplicationConstant;
import com.talbevel.app.util.ApplicationUtil;
import com.talbevel.app.util.TalbevelProgressDialog;

import app.ui.list.StringHelper;
import app.session.Recording;
import app.helpers.AppUtils;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Locale;

/**
 * Topic reading screen: shows the topic in a web view, reads it aloud with text to speech, plays
 * attached videos and records per-block reading time as the user scrolls.
 */
public class TalbevelTopicContentActivity extends TalbevelModuleSearchImplActivity implements TextToSpeech.OnInitListener,
        ScrollViewListener,
        TalbevelDiscussionsWindowActivity.RefreshNoteBadge,
        IShowCaseViewListener, GetMediaFilesReady, ISyncInternalNetworkSubscriber, IOnVideoPlay {
    private long totalScrollValueHeight;
    private boolean showDrawerNot;
    private LinkedHashMap<String, ScrollDto> mapBlockFile;
    private long firstVisibleScrolled;
    private long lastVisibleScolled;
    private FullscreenVideoView videoView;
    private LinearLayout linearMainLayout;
    private ImageView closeVideo;
    private CustomAnimatedButton insertLayout;
    private TextToSpeech mTts;
    ArrayList<String> newListVisible;
    private TalbevelProgressDialog progressDialog;
    private Dialog attachmentDialog;
    private TalbevelProgressDialog topicLoadingDialog;
    private boolean isTTSSTopped;
    protected boolean TTS_START_FLAG;
    private String topicId;
    private Context context;
    private String topicName;
    private long startTime;
    private long endTime;
    private boolean flagIsPageFinished;
    private TalbevelTopicWebView mWebView;
    private Dialog dialog;
    private TalbevelDirectionHelpImplActivity.GetSelected ActivityContext;
    String[] arrayColor;
    private String blockReferenceScreen;
    public Chronometer chronometerFocus;

    private String previousFragment;
    public DraggablePanel draggablePanel;
    public VideoPlayerFragment placeFragment;
    private String selectdBlock_id;
    private boolean quizFlag;
    private boolean quizPopUp;
    private long topicReadTime;
    private boolean blockReferenceLinkFlag;
    private long elapsedMillis;
    private boolean flagBlockTTS;
    private boolean flagIsDeviceInPauseByTop;
    private ImageView homeButton;
    private PowerManager.WakeLock fullWakeLock;
    private PowerManager.WakeLock partialWakeLock;
    BroadcastReceiver mScreenStateReceiver;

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
                BackStackRecord fragmentTransaction = StringHelper.newFragmentTransaction(fm, fm);
                fragmentTransaction.e(placeFragment);
                fragmentTransaction.i(false);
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
        MediaPlayer mediaPlayer = videoView.g;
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
        videoView.a(f.getPath());
        videoView.requestFocus();
        MediaPlayer player = videoView.g;
        if (player != null) {
            player.start();
            videoView.c();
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
                BackStackRecord fragmentTransaction = new BackStackRecord(fm);
                fragmentTransaction.e(placeFragment);
                fragmentTransaction.i(false);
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
        SyncEventManager.getInstance().registerSubscriber(this);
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
            newListVisible = AppUtils.getVisibleBlockIds(mapBlockFile, firstVisibleScrolled, lastVisibleScolled);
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
}
