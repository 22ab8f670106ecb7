package com.talbevel.app.ui;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Bundle;
import android.speech.tts.TextToSpeech;
import android.util.Log;
import android.webkit.WebSettings;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import com.talbevel.app.R;
import com.talbevel.app.bean.ScrollDto;
import com.talbevel.app.interfaces.GetMediaFilesReady;
import com.talbevel.app.interfaces.IOnVideoPlay;
import com.talbevel.app.interfaces.IShowCaseViewListener;
import com.talbevel.app.interfaces.ScrollViewListener;
import com.talbevel.app.sync.interfaces.ISyncInternalNetworkSubscriber;
import com.talbevel.app.topichighlight.TalbevelTopicWebView;
import com.talbevel.app.uilib.TalbevelModuleSearchImplActivity;
import com.talbevel.app.util.ApplicationConstant;
import com.talbevel.app.util.ApplicationConstantBase;
import com.talbevel.app.util.ApplicationUtil;
import com.talbevel.app.util.ModuleLabelSingleton;
import com.talbevel.app.util.SmartWebView;
import java.util.ArrayList;
import java.util.LinkedHashMap;

public class TalbevelTopicContentActivity extends TalbevelModuleSearchImplActivity implements
		TextToSpeech.OnInitListener,
		ScrollViewListener,
		TalbevelDiscussionsWindowActivity.RefreshNoteBadge, IShowCaseViewListener,
		GetMediaFilesReady, ISyncInternalNetworkSubscriber, IOnVideoPlay {

	private Bundle bundle;
	private String courseIdString;
	private String previousFragment;
	private String topicId, topicName;
	private String[] teacherNameArray, teacherId;
	private String senderName, dateStr, userIdFrom;

	private String[] web;
	private boolean quizFlag, quizPopUp, isRecentActivity;
	private int quizCountArr;

	// TTS
	private TextToSpeech mTts;
	protected boolean TTS_START_FLAG;
	/**
	 * These are copied from SmartWebView when this class is initialised. Later changes to the
	 * SmartWebView values are not seen here.
	 */
	static boolean ASWP_LOCATION = SmartWebView.ASWP_LOCATION;
	static boolean ASWP_ZOOM = SmartWebView.ASWP_ZOOM;
	static boolean ASWP_SFORM = SmartWebView.ASWP_SFORM;

	private ArrayList<ArrayList<String>> teacherList;
	private String brdStrCourseName;
	private Context context;
	private long totalScrollValueHeight;
	private boolean flagIsDeviceInPauseByTop;
	private TalbevelTopicWebView mWebView;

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
			ApplicationUtil.openClass(TalbevelModuleSearchImplActivity.newInstance("FROM_TOPIC", bundle),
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
		// Pages loaded from file URLs may read other file URLs, while universal access stays off,
		// so those pages cannot reach content from other origins.
		mSettings.setAllowFileAccessFromFileURLs(true);
		mSettings.setAllowUniversalAccessFromFileURLs(false);

		// With the wide viewport off, the page lays out at the WebView's own width rather than a
		// desktop-sized viewport.
		mSettings.setUseWideViewPort(false);
		mSettings.setDomStorageEnabled(true);
		mWebView.setHapticFeedbackEnabled(false);
	}


}
