package com.talbevel.app.ui;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.speech.tts.TextToSpeech;
import android.util.Log;
import android.view.View;
import android.webkit.JavascriptInterface;

import androidx.appcompat.app.AppCompatActivity;
import com.talbevel.app.entities.BlockEntity;
import com.talbevel.app.entities.CourseEntity;
import com.talbevel.app.entities.ForumEntity;
import com.talbevel.app.entities.SurveyEntity;
import com.talbevel.app.entities.TeacherGradeEntity;
import com.talbevel.app.entities.UserChatEntity;
import com.talbevel.app.interfaces.GetMediaFilesReady;
import com.talbevel.app.interfaces.IOnVideoPlay;
import com.talbevel.app.interfaces.IShowCaseViewListener;
import com.talbevel.app.interfaces.ScrollViewListener;
import com.talbevel.app.sync.interfaces.ISyncInternalNetworkSubscriber;
import com.talbevel.app.uilib.TalbevelChatRoomListActivity;
import com.talbevel.app.uilib.TalbevelForumListActivity;
import com.talbevel.app.uilib.TalbevelModuleSearchImplActivity;
import com.talbevel.app.uilib.TalbevelSurveyActivity;
import com.talbevel.app.util.ApplicationUtil;
import app.helpers.AppUtils;
import java.util.ArrayList;
import app.ui.list.ClickActionListener;

public class TalbevelTopicContentActivity extends TalbevelModuleSearchImplActivity implements
        TextToSpeech.OnInitListener, ScrollViewListener,
        TalbevelDiscussionsWindowActivity.RefreshNoteBadge,
        IShowCaseViewListener, GetMediaFilesReady, ISyncInternalNetworkSubscriber, IOnVideoPlay {

    Handler singleHandler;
    private Bundle bundle;


    String[] arrayColor;

    /**
     * javascript interface class used for interaction between webview-html and android UI
     *
     */
    public class JavaScriptInterface {
        Context mContext;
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

                                    ApplicationUtil.openClass(TalbevelForumListActivity.newInstance(TalbevelForumListActivity.class.getName(), bundle), (AppCompatActivity) getActivity());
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
    }
}
