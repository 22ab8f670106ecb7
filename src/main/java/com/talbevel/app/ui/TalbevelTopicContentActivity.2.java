package com.talbevel.app.ui;

import app.ui.list.StringHelper;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.speech.tts.TextToSpeech;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;
import androidx.drawerlayout.widget.DrawerLayout;

import bg.devlabs.fullscreenvideoview.FullscreenVideoView;
import com.talbevel.app.R;
import com.talbevel.app.bean.ChatRoomDto;
import com.talbevel.app.bean.ScrollDto;
import com.talbevel.app.entities.BookmarksEntity;
import com.talbevel.app.entities.TopicEntity;
import com.talbevel.app.interfaces.GetMediaFilesReady;
import com.talbevel.app.interfaces.IOnVideoPlay;
import com.talbevel.app.interfaces.IShowCaseViewListener;
import com.talbevel.app.interfaces.ScrollViewListener;
import com.talbevel.app.sync.interfaces.ISyncInternalNetworkSubscriber;
import com.talbevel.app.topichighlight.TalbevelTopicWebView;
import com.talbevel.app.uilib.TalbevelModuleSearchImplActivity;
import com.talbevel.app.util.ApplicationUtil;
import com.talbevel.app.util.TalbevelProgressDialog;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

import org.apache.commons.collections.MultiMap;

public class TalbevelTopicContentActivity extends TalbevelModuleSearchImplActivity implements
		TextToSpeech.OnInitListener, ScrollViewListener,

		TalbevelDiscussionsWindowActivity.RefreshNoteBadge, IShowCaseViewListener, GetMediaFilesReady, ISyncInternalNetworkSubscriber, IOnVideoPlay {

	private String blockReferenceScreen;
	private String blockRefrerance;
	private String blockTopicName;
	private Handler bookmarkBlockHandler;
	private String brdStrCourseName;
	private Bundle bundle;
	private ArrayList<ChatRoomDto> chatRoomDbList;
	private Handler checkAttachmentExistNegativeResultHandler;
	private ImageView closeVideo;
	private DrawerLayout contentDrawerLayout;
	private Context context;
	private String courseIdString;
	private long endTime;
	private long firstVisibleScrolled;
	private ArrayList<String> forumCount;
	private List<String> localeListString;
	private TextToSpeech mTts;
	private TalbevelTopicWebView mWebView;
	private LinkedHashMap<String, ScrollDto> mapBlockFile;
	private String parentId;
	private TalbevelProgressDialog progressDialog;
	private Handler progressRenderHandler;
	private int quizCountArr;
	Handler singleHandler;
	private ArrayList<ArrayList<String>> teacherList;
	private String topicBlockName;
	private TopicEntity topicEntityObj;
	private ArrayList<ArrayList<String>> topicLockDetailArr;
	private String topicLockMessage;
	private String topicLockModuleName;
	private String topicLockStatus;
	private String topicName;
	private ArrayList<ArrayList<String>> topicNotesOnBlockDetailsList;
	private FullscreenVideoView videoView;
	private String topicId;
	private String topicSummury;
	private String dateStr;
	private String quizCount;
	private String blockData;
	private boolean addBookMarkFlag;
	private boolean addBookMarkFlagBlock;
	private boolean flagBlockTTS;
	private boolean tempBlockTTSClicked;
	private boolean flagBlockComplete;
	private boolean flagIsDeviceInPauseByTop;
	private boolean flagIsPageFinished;
	private long elapsedMillis;
	private String parentIdTTS;
	private String previouParentIdTTS;
	private MultiMap multiMapSectionBlock;
	private String currentClickedVoiceButton;
	private View attachmentlistClickedPrevView;
	private int topicFormatType;
	private String previousFragment;

	// Toggles the bookmark of the whole topic on a worker thread and reports the result to singleHandler.
	private boolean addBookmark() {
		MLog.info("=========== Inside addBookmark  Start ==========");
		progressDialog = new TalbevelProgressDialog(context).show(getActivity(), "", getString(2131951742));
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
		alertDialog.setButton(context.getString(R.string.ok_button), new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int which) {
				Toast.makeText(getActivity(), getContext(TalbevelTopicContentActivity.this).getString(R.string.change_lng), Toast.LENGTH_SHORT).show();
			}
		});

		alertDialog.show();
	}

	private void addVideoViewController() {

		// Any error passed to onError is answered with a long toast only; the player is not closed
		// or retried here.
		videoView.p.a = new D2.b_2() {
			@Override
			public void onError(D2.a_2 error) {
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
				// The null check lets the views be hidden even when g is not set; pause is skipped
				// in that case.
				if (getVideoView(TalbevelTopicContentActivity.this).g != null) {
					getVideoView(TalbevelTopicContentActivity.this).g.pause();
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


}
