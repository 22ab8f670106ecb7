package com.talbevel.app.ui;

import adapters.ScormListAdapter;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.ContentValues;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.SystemClock;
import android.speech.tts.TextToSpeech;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Chronometer;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import bg.devlabs.fullscreenvideoview.s_2;
import com.talbevel.app.R;
import com.talbevel.app.bean.ScrollDto;
import com.talbevel.app.entities.BlockEntity;
import com.talbevel.app.entities.UserEntity;
import com.talbevel.app.interfaces.GetMediaFilesReady;
import com.talbevel.app.interfaces.IOnVideoPlay;
import com.talbevel.app.interfaces.IShowCaseViewListener;
import com.talbevel.app.interfaces.ScrollViewListener;
import com.talbevel.app.sync.interfaces.ISyncInternalNetworkSubscriber;
import com.talbevel.app.topichighlight.TalbevelTopicWebView;
import com.talbevel.app.uilib.TalbevelModuleSearchImplActivity;
import com.talbevel.app.util.ApplicationUtil;
import app.helpers.AppUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.MissingResourceException;
import java.util.Set;
import org.json.JSONArray;

public class TalbevelTopicContentActivity extends TalbevelModuleSearchImplActivity implements TextToSpeech.OnInitListener, ScrollViewListener, TalbevelDiscussionsWindowActivity.RefreshNoteBadge, IShowCaseViewListener, GetMediaFilesReady,ISyncInternalNetworkSubscriber,IOnVideoPlay {


    public Chronometer chronometerFocus;
    private long elapsedMillis;
    private Context context;
    private Dialog scormDialog; // Dialog for show SCORM listListType
    private String loadUrlFile;
    private long firstVisibleScrolled;
    private long lastVisibleScolled;
    ArrayList<String> newListVisible;
    private TalbevelTopicWebView mWebView;
    private Bundle bundle;
    private TextToSpeech mTts;
    private long startTime, endTime;
    private boolean loadingFinished;
    private String topicId;
    private String filePath;
    private boolean ttsFlag;
    private String courseIdString;
    private ArrayList<ArrayList<String>> listActivityQuiz;
    private ArrayList<ArrayList<String>> scormListDBElement;
    private ArrayList<ArrayList<String>> listDBAttachmentBlock;
    String[] arrayColor;


    ScormListAdapter talbevelScormListAdapter;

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
                        list = new ArrayList<Locale>();
                        listString = new ArrayList<String>();
                        Locale[] locals = Locale.getAvailableLocales();
                        for (Locale loc : locals) {
                            try {
                                int res = ttobj.isLanguageAvailable(loc);
                                // Only locales supported with both language and country are kept;
                                // list and listString share the same indices.
                                if (res == TextToSpeech.LANG_COUNTRY_AVAILABLE) {
                                    list.add(loc);
                                    listString.add(loc.getDisplayName());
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
        s_2.p(activity, flags);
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



}
