/*
 * Shows the start screen for one quiz and launches the quiz from it. The lifecycle methods read
 * the quiz id from the arguments bundle. fetchDB then loads the quiz row from the local database
 * on a worker thread and passes control to the main thread through showQuizDetailHandler, which
 * fills the attempt and time state and then, through progressHandler, sets the buttons, labels and
 * description web view. The start and reattempt buttons pass a battery check into startQuiz, which
 * resets local quiz tables on another thread and reports back through startProgressHandler or
 * errorHandler. The string fields filled by initQuizData are the state these steps share.
 */
package com.talbevel.app.uilib;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.ProgressDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.BatteryManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.preference.PreferenceManager;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.talbevel.app.animation.CustomAlphaAnimatedButton;
import com.talbevel.app.animation.CustomAlphaAnimatedImageViewLayout;
import com.talbevel.app.animation.CustomAnimatedImageButton;
import com.talbevel.app.animation.CustomAnimatedTextView;
import com.talbevel.app.animation.SimpleAlphaAnimatedTextView;
import com.talbevel.app.customui.CommonWebView;
import com.talbevel.app.entities.BlockEntity;
import com.talbevel.app.entities.QuizEntity;
import com.talbevel.app.util.ApplicationConstant;
import com.talbevel.app.util.ApplicationUtil;
import com.talbevel.app.util.ModuleLabelSingleton;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.apache.log4j.Logger;

public class TalbevelQuizStartActivity extends TalbevelModuleSearchImplActivity {
	private String quizTopicname, courseIdString;
	private String quizId, topicId, quizDuration, duration, startTimeStr, endTimeStr, quizcmId, quizStartTime, quizEndTime;
	/**
	 * quizType and displayFeedback start as empty strings so that equals calls on them do not fail
	 * before initQuizData has run.
	 */
	private String quizType = "", quizName = "", quizDesc, quizAttempAllowed, quizMyAttempt, displayFeedback = "",userRole;
	/**
	 * Percentage from 0 to 100, updated by batteryLevelReceiver; it stays 0 until the first
	 * battery intent arrives.
	 */
	private float batteryLevel;
	private boolean isBatteryCharging = false;
	/**
	 * Packs the tag name and the caller's parameters into the arguments bundle; onCreate later
	 * reads the "parameters" entry back into the bundle field.
	 */
	public static TalbevelQuizStartActivity newInstance(String tagName,Bundle b) {
		TalbevelQuizStartActivity f = new TalbevelQuizStartActivity();
		Bundle args = new Bundle();
		args.putString("fragmentname", tagName);
		args.putBundle("parameters",b);
		f.setArguments(args);
		return f;
	}
	/**
	 * Only logs when the quiz-list refresh action arrives. It is registered with the local
	 * broadcast manager in onResume and unregistered in onPause.
	 */
	BroadcastReceiver broadcastReceiver = new BroadcastReceiver() {

		@Override
		public void onReceive(Context context, Intent intent) {
			if (intent.getAction().equals("com.refresh.broadcasttest.quizlist")) {
				printLog.log("quiz start screen",
						"quiz activty is in quiz start refresh fun is attempt count is--->" + quizMyAttempt);
			}
		}
	};
	
	private LinearLayout mainScreenLayout;
	/**
	 * Stays 1 in this code, so the remaining-attempt text in showQuizDataOnUI depends only on a
	 * non-zero allowed count.
	 */
	private int quizActivityValue = 1;
	private String attachmentstatus = "", grademarks ="";
	private TextView topicNameTxtView, topicHeaderName;
	private ScrollView quizScroll;
	private CustomAlphaAnimatedButton startBTN, seeReviewBTN, reattemptBTN;
	private CustomAnimatedTextView attemptinfo, quizTotalAttemptAllowed;
	private CustomAlphaAnimatedImageViewLayout info_attempt, topicAttachment;
	/**
	 * remainingattempt is allowed minus used attempts as text, and quizattemptsblock is
	 * remaining/allowed, for example "2/3". Both stay null for unlimited quizzes.
	 */
	private String remainingattempt, quizattemptsblock;

	private String activityType;
	/**
	 * All four handlers are created on the main thread, so their callbacks run on the UI thread
	 * even when worker threads send them messages.
	 */
	private Handler progressHandler, errorHandler, startProgressHandler, showQuizDetailHandler;
	private Bundle bundle;
	private HashMap<String, String> quizData = null;
	private Logger MLog;

	private LinearLayout llInfoQuiz, linearWebViewContainer;
	private WebView quizDescTxt;
	private View view;
	private Context context;
	private boolean isTeacherApp;
	private ProgressDialog progressDialog;
	private String lockMessage, lockStatus, lockModuleName;
	private SimpleAlphaAnimatedTextView topHeaderText;
	private SharedPreferences preferences;
	ArrayList<ArrayList<String>> blockinfolistdb;
	TalbevelDirectionHelpImplActivity.GetSelected getSelected;
	protected ArrayList<String> quizImageList;
	public TalbevelQuizStartActivity() {

	}

	//Battery level receiver
	BroadcastReceiver batteryLevelReceiver =new BroadcastReceiver() {

		@Override
		public void onReceive(Context context, Intent intent) {
			// the function will get intent with below values when battery level is updated
			batteryLevel = getBatteryLevel(intent);
			// Both values are read again on every battery broadcast, so the start check always
			// uses the latest level and charging state.
			isBatteryCharging = determineChargingState(intent);
		}
	};

	//function to determine whether battery is charging or not
	public boolean determineChargingState(Intent intent) {
		// FULL counts as charging as well, so a fully charged, plugged-in device passes the start
		// check whatever the level.
		int status = intent.getIntExtra(BatteryManager.EXTRA_STATUS, -1);
		boolean isCharging = status == BatteryManager.BATTERY_STATUS_CHARGING || status == BatteryManager.BATTERY_STATUS_FULL;

		intent.getIntExtra(BatteryManager.EXTRA_PLUGGED, -1);
		return isCharging;
	}

	// function to get battery level in percentage
	public float getBatteryLevel(Intent intent) {
		// Reads the raw level and scale extras. Example: level 45 with scale 100 gives 45.0. A
		// missing extra (-1) or a zero scale returns 0.0, which fails the 20% student check unless
		// the device is charging.
		int level = intent.getIntExtra("level", -1);
		int scale = intent.getIntExtra("scale", -1);
		if (level >= 0 && scale > 0) {
			return (level / (float) scale) * 100;
		}
	 return 0.0f;

	}
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		getArguments().getString("fragmentname");
		// Keeps the caller's parameters for initBundle, which reads the quiz id and names from
		// them.
		bundle = getArguments().getBundle("parameters");
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		setRetainInstance(true);
	}

	// registers the receiver that is notified when the quiz list is refreshed
	@Override
	public void onResume() {
		super.onResume();
		showHideToolbarWithDrawerBackBtn(true,true);
		if (activityType != null) {
			activityType.equalsIgnoreCase("quizStart");
		}

		currentClassName = TalbevelQuizStartActivity.class.getName();
		// Tells the host activity which screen is showing. getSelected is the host cast in
		// onAttach.
		getSelected.getSelectedFragmentName(32,false);
		try {
			// Paired with the unregister call in onPause, so the refresh receiver is active only
			// while the screen is resumed.
			LocalBroadcastManager.getInstance(context)
					.registerReceiver((broadcastReceiver), new IntentFilter("com.refresh.broadcasttest.quizlist"));

		} catch (Exception e) {
			e.printStackTrace();
			ApplicationUtil.loggerInfo(e);
		}

		
	}
	@Override
	public void onStart() {
		super.onStart();
	}
	@Override
	public void onStop() {
		super.onStop();
		checkToolbarSearchViewSwitcher();
		hideSoftKeyBoard();
		
	}
	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		// The host activity must implement GetSelected, or the cast on the next line throws
		// ClassCastException while attaching.
		this.context = activity;
		getSelected = (TalbevelDirectionHelpImplActivity.GetSelected) activity;
		
	}
	@Override
	public void onDetach() {
		super.onDetach();
	}
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,Bundle savedInstanceState) {
		// Falls back to the application context when no context was set, so later dialogs and
		// lookups have one to use.
		initContext(context);
		if(context ==null){
			context = ApplicationUtil.getApplicatioContext();
		}
		 	
		// Inflate the layout for this fragment
		view = inflater.inflate(R.layout.talbevel_quiz_start, container, false);
		return view;
	}
	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		// Order matters: views must exist before listeners are attached, and initBundle must set
		// quizId before fetchDB queries by it. initListener must also create progressHandler
		// before fetchDB's callback sends to it.
		initView(view);
		initToolbar();
		initBundle();
		initListener();
		fetchDB();
		
	}
	private void initListener() {
		
		// Receives the message that fetchDB's handler sends after showQuizDataOnUI, so the buttons
		// and description are built only after the attempt and time fields are set.
		progressHandler = new Handler(new Handler.Callback() {
			
			@Override
			public boolean handleMessage(Message msg) {
				descryptQuizImages(quizImageList);
				return false;
			}
		});
		startProgressHandler = new Handler(new Handler.Callback() {
			
			@Override
			public boolean handleMessage(Message msg) {
				// what == 1 means the question loader in startQuiz returned zero or less. what ==
				// 0 means questions were loaded.
				if (progressDialog != null) {
					progressDialog.dismiss();
				}
				if (msg.what == 1) {
					// In the teacher package an empty quiz opens the question review and add
					// screen. Students get an alert saying there are no questions.
					if (ApplicationUtil.checkApplicationPackage(context)) {
						Bundle bundle = new Bundle();
						bundle.putString("quiz_server_id", quizId);
						bundle.putString("previousFragment", "TalbevelQuizStartActivy");
						ApplicationUtil.openTeacherStudentFragmentNotAdded(context, "TalbevelReviewAddQuizQustion", "TalbevelQuizStartActivy", bundle);
					} else {
						String text = ApplicationUtil.getApplicatioContext().getString(R.string.quiz_no_question);
						ApplicationUtil.showAlertPopUp(context, text);
					}


				} else {
					if (ApplicationConstant.APP_NAME.equalsIgnoreCase("student")) {
						Bundle bundle1 = new Bundle();
						bundle1.putString("is_practice", quizType);
						bundle1.putString("quizid", quizId);
						bundle1.putString("quiz_name", quizName);
						bundle1.putString("quiz_desc", quizDesc);
						bundle1.putString("quiz_start_time", quizStartTime);
						bundle1.putString("quiz_end_time", quizEndTime);
						bundle1.putString("allow_attempt", quizAttempAllowed);
						bundle1.putString("myattempt", quizMyAttempt);
						bundle1.putString("quizduration", quizDuration);
						bundle1.putString("duration", duration);
						bundle1.putString("start_time_str", startTimeStr);
						bundle1.putString("end_time_str", endTimeStr);
						bundle1.putString("displayfeedback", displayFeedback);
						bundle1.putString("quiztopicname", quizTopicname);
						bundle1.putString("courseId", courseIdString);
						bundle1.putString("quizcmIdValue", quizcmId);
						// Here "bundle" is the field holding this screen's original parameters,
						// not the local declared in the other branch.
						bundle1.putBundle("BUNDLE_FOR_NOTIFICATION", bundle);

						try {
							// For non-practice quizzes an answer record is saved for the current
							// attempt count before the quiz screen opens. A failure here is only
							// printed, and the quiz still opens.
							if (!quizType.equalsIgnoreCase("practice")) {
								new QuizEntity().saveAttemptAnswer("my_answer", null, quizId, null, quizMyAttempt, context);
							}
						} catch (Exception e) {
							e.printStackTrace();

						}

						TalbevelQuizActivity f = TalbevelQuizActivity.newInstance(TalbevelQuizActivity.class.getName(), bundle1);
						ApplicationUtil.openClassForRefrence(f, "TalbevelQuizStartActivity", bundle1);
					} else if (ApplicationConstant.APP_NAME.equalsIgnoreCase("teacher")) {
						Bundle bundle = new Bundle();
						bundle.putString("quiz_server_id", quizId);
						bundle.putString("previousFragment", "TalbevelQuizStartActivy");
						ApplicationUtil.openTeacherStudentFragmentNotAdded(context, "TalbevelReviewAddQuizQustion", "TalbevelQuizStartActivy", bundle);
					}
				}
				return false;
			}
		});
		// Any exception in startQuiz's worker ends here. It only dismisses the progress dialog, so
		// the user stays on this screen.
		errorHandler = new Handler(new Handler.Callback() {
			
			@Override
			public boolean handleMessage(Message msg) {
				if (progressDialog != null) {
					progressDialog.dismiss();
				}
				
				return false;
			}
		});
		topicAttachment.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				
				try {
					// When an attachment is present, the first row of the block lookup gives
					// column 0 as block id, 1 as course name and 2 as course id. An empty result
					// throws, and the catch below logs it.
					if (isattachment()) {
						BlockEntity blocktopic = new BlockEntity();			
						blockinfolistdb = blocktopic.getBlockTopicDetailsForQuiz(quizId);
						String queBlockId = blockinfolistdb.get(0).get(0);
						String brdstrCourseName = blockinfolistdb.get(0).get(1);
						String qurestrCourseId = blockinfolistdb.get(0).get(2);
						courseIdString = qurestrCourseId;
						Bundle bundleBlock = new Bundle();
						bundleBlock.putString("fromLinkActivity", "topicLink");
						bundleBlock.putString("courserIdString", courseIdString);
						bundleBlock.putString("brdStrCourseName", brdstrCourseName);
						bundleBlock.putString("topicIdString", topicId);
						bundleBlock.putString("blockId", queBlockId);
						bundleBlock.putString("brdStrTopicName", quizTopicname);

						ApplicationUtil.openTeacherStudentNavigationFragmentFinish(context,"TalbevelTopicContentActivity",bundleBlock);
					} else {
						openTopicRefrenceModule(topicId,quizTopicname);
					}

				} catch (Exception e) {
					e.printStackTrace();
					ApplicationUtil.loggerInfo(e);
				}

			}
		});
		info_attempt.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				String attempttext ="";
				// For teachers the text is built from the allowed count. "0" means unlimited and
				// "1" takes the singular wording.
				if(isTeacherApp){
					if (quizAttempAllowed.equals("0")) {
						attempttext = ApplicationUtil.getLabelString(R.string.teacher_attemptinfounlimited, new String[] { "students", "quiz" }, 2);
					} else if (quizAttempAllowed.equals("1")) {
						attempttext = String.format(getResources().getString(R.string.teacher_attemptinfoone), quizAttempAllowed,
								ModuleLabelSingleton.getModuleLabelHashMap().get("students"), ModuleLabelSingleton.getModuleLabelHashMap().get("quiz"));
					} else if (!quizAttempAllowed.equals("0")) {
						attempttext = String.format(getResources().getString(R.string.teacher_attemptinfo), quizAttempAllowed, ModuleLabelSingleton.getModuleLabelHashMap().get("students"), ModuleLabelSingleton.getModuleLabelHashMap().get("quiz"));
					}

					attemptinfo.setText(attempttext);
				}
			else {
				// The unlimited case is checked first, so remainingattempt, which is null for
				// unlimited quizzes, is only read when the allowed count is not "0".
				if (quizAttempAllowed.equals("0")) {
					attempttext = ApplicationUtil.getLabelString(R.string.attemptinfounlimited, new String[] { "quiz" }, 1, true);
				} else if (remainingattempt.equals("0")) {
					attempttext = ApplicationUtil.getLabelString(R.string.attemptinfono, new String[] { "quiz" }, 1, true);
				} else if (remainingattempt.equals("1")) {
					attempttext = String.format(getResources().getString(R.string.attemptinfoone), remainingattempt,
							ModuleLabelSingleton.getModuleLabelHashMap().get("quiz"));
				} else if (!remainingattempt.equals("0")) {
					attempttext = String.format(getResources().getString(R.string.attemptinfo), remainingattempt,
							ModuleLabelSingleton.getModuleLabelHashMap().get("quiz"));
				}

					attemptinfo.setText(attempttext);
				}

				llInfoQuiz.setVisibility(View.VISIBLE);

				// Shows the info panel for 5000 ms and then hides it again on the main thread.
				final Handler handler = new Handler();
				handler.postDelayed(new Runnable() {
					@Override
					public void run() {
						llInfoQuiz.setVisibility(View.GONE);
					}
				}, 5000);

			}
		});
		
		reattemptBTN.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {

						// Uses the same gate as the start button: the teacher app always starts,
						// and students start at 20% or more or while charging. Otherwise a
						// confirmation dialog is shown.
						if(isTeacherApp||(!isTeacherApp &&(batteryLevel >= 20))||isBatteryCharging){
						startQuiz();}

						else {
							String text =ApplicationUtil.getLabelString(R.string.strNotBatry, new String[]{"quiz"}, 1);
							showAlertDialog(text);
						}
					}
				});

		seeReviewBTN.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// These parse calls throw NumberFormatException if the stored attempt counts or
				// end time are not numeric. Nothing here catches that.
				int myattempt = Integer.parseInt(quizMyAttempt);
				int attemptallowed = Integer.parseInt(quizAttempAllowed);
				long endtime = Long.parseLong(endTimeStr);
				Bundle bundle = new Bundle();
				bundle.putString("quizid", quizId);
				bundle.putString("is_practice", quizType);
				bundle.putString("attempt", "" + myattempt);
				bundle.putString("quiz_name", quizName);
				bundle.putString("displayfeedback", displayFeedback);
				bundle.putString("attempt_allowed", "" + attemptallowed);
				bundle.putLong("quiz_endDate", endtime);
				bundle.putString("duration", duration);
				bundle.putString("grade",grademarks);
				printLog.log("quiz start screen","start quiz btn is clicked");
				printLog.log("quiz start screen","quizzz attempt allowed is---->"+attemptallowed);
				printLog.log("quiz start screen","quizzz attempt nextallowed is---->"+myattempt);
				ApplicationUtil.openClass(TalbevelQuizPracticeReviewActivity.newInstance("From Quizstart",bundle),(AppCompatActivity)getActivity());

			}
		});

		startBTN.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {

				// below 20% battery and not charging: ask before starting the quiz
				if(isTeacherApp||(!isTeacherApp &&(batteryLevel >= 20))||isBatteryCharging){
				startQuiz();}

				else {
			         String text =ApplicationUtil.getLabelString(R.string.strNotBatry, new String[]{"quiz"}, 1);
				     showAlertDialog(text);
				}
			}
		});
	
		
	}

	//Method to Show Alert Dialog
	public void  showAlertDialog(String alertMsg){
		// The dialog can only be closed with its buttons. The negative button just closes it, and
		// the positive button starts the quiz anyway.
		AlertDialog.Builder builder = new AlertDialog.Builder(context);
		builder.setMessage(alertMsg);
		builder.setCancelable(false);
		builder.setNegativeButton(R.string.negativebtn_surveyActi, new DialogInterface.OnClickListener() {

			@Override
			public void onClick(DialogInterface dialog, int which) {
			}
		});
		builder.setPositiveButton(R.string.positivebtn_surveyActi, new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				    startQuiz();
			}
 		});

		builder.show();
	}

	private void initView(View rootview) {
		topicNameTxtView = (TextView) rootview.findViewById(R.id.quizTopicname);
		topicHeaderName = (TextView) rootview.findViewById(R.id.topicheadername);
		quizTotalAttemptAllowed = (CustomAnimatedTextView) rootview.findViewById(R.id.quizattemptsallowed);
		MLog = Logger.getLogger(TalbevelQuizStartActivity.class);
		topicAttachment = (CustomAlphaAnimatedImageViewLayout) rootview.findViewById(R.id.topic_attach);
		quizScroll = (ScrollView)	rootview.findViewById(R.id.quizscroll);
		mainScreenLayout = (LinearLayout) rootview.findViewById(R.id.mainLayoutTop);
		startBTN = (CustomAlphaAnimatedButton) rootview.findViewById(R.id.quizstart);
		info_attempt = (CustomAlphaAnimatedImageViewLayout) rootview.findViewById(R.id.info);
		seeReviewBTN = (CustomAlphaAnimatedButton) rootview.findViewById(R.id.seereviewlinear);
		reattemptBTN = (CustomAlphaAnimatedButton) rootview.findViewById(R.id.reattempt);
		attemptinfo = (CustomAnimatedTextView) rootview.findViewById(R.id.infoquiz);
		llInfoQuiz = (LinearLayout) rootview.findViewById(R.id.llInfoQuiz);

		linearWebViewContainer =  (LinearLayout) rootview.findViewById(R.id.linearWebViewContainer);
		// Built with the application context, so links it opens need FLAG_ACTIVITY_NEW_TASK, as
		// set in loadQuizDescriptionIntoWebview.
		quizDescTxt = new CommonWebView(context.getApplicationContext());
		// Paired with unregisterReceiver in onDestroy.
		registerReceiver();
		isTeacherApp = ApplicationUtil.checkApplicationPackage(context);

		sendAnalyticsData("Quiz Start");
		sendAnalyticEventDataFireBase("Quiz Start","","View Module","quiz",quizName);
	}

	//register Receivers for the Battery level changes
	public void registerReceiver() {
		// ACTION_BATTERY_CHANGED is a sticky broadcast, so registering usually delivers the
		// current level at once rather than waiting for the next change.
		IntentFilter batteryIfilter = new IntentFilter();
		batteryIfilter.addAction(Intent.ACTION_BATTERY_LOW);
		batteryIfilter.addAction(Intent.ACTION_BATTERY_CHANGED);
		batteryIfilter.addAction(Intent.ACTION_BATTERY_OKAY);
		context.registerReceiver(batteryLevelReceiver, batteryIfilter);
	}

	private void initToolbar() {
		toolbar.findViewById(R.id.login_header).setVisibility(View.GONE);
		toolbar.findViewById(R.id.all_header).setVisibility(View.VISIBLE);

		rvFloating.setVisibility(View.GONE);
		CustomAnimatedImageButton searchBTN = (CustomAnimatedImageButton) toolbar.findViewById(R.id.searchbtnmain);
		// INVISIBLE rather than GONE keeps the search button's space in the toolbar layout.
		searchBTN.setVisibility(View.INVISIBLE);
		// for module header text
		topHeaderText = (SimpleAlphaAnimatedTextView) toolbar.findViewById(R.id.topHeaderText);
		// A placeholder header. createQuizListView replaces it with the practice or live label
		// once the quiz data is loaded.
		topHeaderText.setText(ApplicationUtil.getLabelString(R.string.assignment_detail_heading, new String[]{"quiz"}, 1));
	}
 
   private void initBundle(){
	if (bundle != null) {
		// "activity_id" takes priority, and "quizid" is the fallback. initQuizData later replaces
		// quizId with the database's quiz_server_id.
		quizId = bundle.getString("activity_id", bundle.getString("quizid"));
		quizcmId = bundle.getString("cmId");
		topicId = bundle.getString("topic_id");
		quizName = bundle.getString("name");
		activityType = bundle.getString("type");
	}
   }

	// reads the quiz details from the first row of the local database result
	private void initQuizData(List<HashMap<String, String>> list) throws Exception {
		HashMap<String, String> map = list.get(0);
		startTimeStr = map.get("available_from");
		endTimeStr = map.get("available_till");
		// Times are Unix seconds stored as strings. A non-numeric value throws here, and fetchDB's
		// catch stops the screen from being filled.
		long startTime = Long.parseLong(startTimeStr);
		long endTime = Long.parseLong(endTimeStr);
		// The formatted text is kept separately in quizStartTime and quizEndTime for display and
		// for the quiz bundle. The raw strings are kept for time comparisons.
		String startTimeText = ApplicationUtil.selectedDeviceTimeZone(context, startTime);
		String endTimeText = ApplicationUtil.selectedDeviceTimeZone(context, endTime);
		if (startTimeText == null || startTimeText.equals("")) {
			printLog.log("quiz start screen", "total event list function value is blank--->" + startTimeText);
			startTimeText = "";
		}
		if (endTimeText == null || endTimeText.equals("")) {
			printLog.log("quiz start screen", "total event list function value is blank--->" + endTimeText);
			endTimeText = "";
		}
		String topicName;
		// A start time that is blank or "0" replaces the topic name with "-".
		if (startTimeStr != null && !startTimeStr.equals("") && !startTimeStr.equals("0")) {
			topicName = map.get("topic_name");
			printLog.log("quiz start screen", "quizTopicName is--->" + topicName);
		} else {
			printLog.log("quiz start screen", "quizTopicName is blank--->-");
			topicName = "-";
		}
		quizType = map.get("type");
		quizId = map.get("quiz_server_id");
		quizName = map.get("name");
		quizDesc = map.get("description");
		quizStartTime = startTimeText;
		quizEndTime = endTimeText;
		quizAttempAllowed = map.get("total_attempt");
		quizMyAttempt = map.get("my_attempt");
		quizDuration = map.get("duration");
		displayFeedback = map.get("display_feedback");
		quizTopicname = topicName;
		userRole = map.get("user_role");
		// Normalised by ApplicationUtil before being passed to the student-view check in
		// createQuizListView.
		userRole = ApplicationUtil.isUserRoleNull(userRole);
		// grademarks keeps its earlier value, initially "", when the row has no user_marks.
		if (map.get("user_marks") != null && !list.isEmpty()) {
			grademarks = map.get("user_marks");
		}
		topicId = map.get("topic_id");
	}

	// loads the quiz details from the local database on a background thread
	public void fetchDB() {

			// Created on the main thread so that showQuizDataOnUI touches views from the UI thread
			// after the worker finishes the query.
			showQuizDetailHandler=  new Handler(new Handler.Callback() {
					@Override
					public boolean handleMessage(Message msg) {
						showQuizDataOnUI();
						progressHandler.sendEmptyMessage(0);
				
						return false;
					}
				});
			
			new Thread(new Runnable() {
				
				@Override
				public void run() {
					
						QuizEntity quizEntity = new QuizEntity();
						try {
							printLog.log("quiz start screen","activity wall is in if "+" loadQuizImages "+ " activityType is"+" quizId is --->"+quizId);
							List<HashMap<String, String>> quizDetailList =quizEntity.getQuizListById(quizId);
							 // Nothing is shown and no message is sent when the query returns null
							 // or no rows. The screen then keeps its layout defaults.
							 if (quizDetailList != null && quizDetailList.size()>0){
								initQuizData(quizDetailList);
								showQuizDetailHandler.sendEmptyMessage(0);
							}
									
					 } catch (Exception e) {
							e.printStackTrace();
							ApplicationUtil.loggerInfo(e);
								}
				
					
				}
			}).start();
		
	}

	public void getQuizDetailData() {
		quizData = new QuizEntity().fetchQuizDetail("227", "17");
	}

	private void showQuizDataOnUI() {
		if (quizTopicname != null) {
			topicNameTxtView.setText(quizTopicname);
		}
		if (isattachment()) {
			topicAttachment.setBackgroundResource(R.drawable.block_section);
		} else {
			topicAttachment.setBackgroundResource(R.drawable.topic_block);
		}
		// Both counts must be numeric, or this throws on the UI thread. An allowed count of 0
		// means unlimited. Example: allowed 3 and used 1 give remaining "2" and block text "2/3".
		int attemptAllowed = Integer.parseInt(quizAttempAllowed);
		int myAttempt = Integer.parseInt(quizMyAttempt);
		if (attemptAllowed != 0 && quizActivityValue > 0) {
			remainingattempt = String.valueOf(attemptAllowed - myAttempt);
			quizattemptsblock = remainingattempt + "/" + attemptAllowed;
		}
		if (attemptAllowed == 0) {
			if (quizType.equalsIgnoreCase("practice") && myAttempt > 0) {
				startBTN.setVisibility(View.GONE);
			}
		} else {
			int remaining = attemptAllowed - myAttempt;
			// A negative remaining count is treated like zero: start is hidden and review is
			// offered.
			if (remaining == 0 || remaining < 0) {
				startBTN.setVisibility(View.GONE);
				seeReviewBTN.setVisibility(View.VISIBLE);
			}
			if (quizType.equalsIgnoreCase("practice") && myAttempt != 0) {
				seeReviewBTN.setVisibility(View.VISIBLE);
				changeStartButtonText(startBTN);
			}
		}
		// Runs only when the device time check passes. Otherwise the whole layout is hidden and
		// the manual-time alert is shown.
		if (ApplicationUtil.checkNetworkTimeStatus(context)) {
			MLog.warn("Dates which matched=" + startTimeStr + "-" + ApplicationUtil.getCurrentUnixTime() + "-"
					+ endTimeStr);
			try {
				// The teacher package always sees the layout. Students see it only strictly
				// between start and end. Before the start the button shows the not-yet-open text,
				// and after the end the closed text.
				if (ApplicationUtil.checkApplicationPackage(context)) {
					mainScreenLayout.setVisibility(View.VISIBLE);
				} else if (Long.parseLong(startTimeStr) < ApplicationUtil.getCurrentUnixTime()
						&& Long.parseLong(endTimeStr) > ApplicationUtil.getCurrentUnixTime()) {
					mainScreenLayout.setVisibility(View.VISIBLE);
				} else if (Long.parseLong(startTimeStr) > ApplicationUtil.getCurrentUnixTime()) {
					startBTN.setText(ApplicationUtil.getLabelString(R.string.restrict_quiz_date, new String[]{"quiz"}, 1));
				} else {
					startBTN.setText(ApplicationUtil.getLabelString(R.string.restrict_quiz_closed, new String[]{"quiz"}, 1));
				}
			} catch (Exception e) {
				ApplicationUtil.loggerInfo(e);
			}
		} else {
			mainScreenLayout.setVisibility(View.GONE);
			ApplicationUtil.showAlertManualTimeSet(context,
					ApplicationUtil.getApplicatioContext().getString(R.string.restrict_module_manualtime));
		}
		// Shows the unlimited label for "0", and otherwise the remaining/allowed text built above.
		if (quizAttempAllowed.equals("0")) {
			quizTotalAttemptAllowed.setText(ApplicationUtil.getApplicatioContext().getResources()
					.getString(R.string.UNLIMITED));
		} else if (quizTotalAttemptAllowed != null && quizattemptsblock != null) {
			quizTotalAttemptAllowed.setText(quizattemptsblock);
		}
	}

	/**
	 * Only runs createQuizListView and logs any exception it throws, so a failure leaves the
	 * button states as showQuizDataOnUI set them.
	 */
	public void descryptQuizImages(final ArrayList<String> quizImageTxtList){

		try {
				   createQuizListView();

		} catch (Exception e) {
			ApplicationUtil.loggerInfo(e);

		}
     }

	@SuppressLint("ShowToast")
	private void createQuizListView() throws Exception {
		printLog.log("quiz start screen","quiz in quiz start attempted quiz here is--> "+quizMyAttempt);

		// A null attempt count is treated as "0". An empty allowed count skips the whole method
		// body.
		if(quizMyAttempt==null){
			quizMyAttempt = "0";

		}
		if (!quizMyAttempt.isEmpty() && quizAttempAllowed != null
				&& !quizAttempAllowed.isEmpty()) {
			int myattempt = Integer.parseInt(quizMyAttempt);
			int attemptallowed = Integer.parseInt(quizAttempAllowed);

			long current = ApplicationUtil.getCurrentUnixTime();
			long start = Long.parseLong(startTimeStr);
			long end = Long.parseLong(endTimeStr);
			int attemptCount = Integer.parseInt(quizMyAttempt);
			int allowAttempt = Integer.parseInt(quizAttempAllowed);
			printLog.log("quiz start screen"," my attemp "+attemptallowed+" allow "+myattempt+" type "+quizType+"quizMyAttempt is-->"+quizMyAttempt);

			String[] args1 = new String[1];
			// Wraps the attempt count for the review button label. Example: 2 attempts gives
			// "(2)".
			args1[0] = "(" + quizMyAttempt + ")";
			// A practice quiz with attempts swaps start for reattempt and shows the review button.
			// With no attempts the review button is hidden.
			if (quizType.equals("practice")) {

				if (!quizMyAttempt.equals("0")) {
					startBTN.setVisibility(View.GONE);
					reattemptBTN.setVisibility(View.VISIBLE);
					seeReviewBTN.setVisibility(View.VISIBLE);
					seeReviewBTN
							.setText(ApplicationUtil.getStringFormat(context,R.string.mylastattemptsbtntxt, args1));
				} else {
					seeReviewBTN.setVisibility(View.GONE);
				}

			} else {

				// For live quizzes the review button shows when a limited quiz is used up, or when
				// the quiz has ended after at least one attempt.
				if (attemptallowed <= myattempt && myattempt != 0 && attemptallowed != 0) {
					if (!quizMyAttempt.equals("0")) {
						printLog.log("quiz start screen","my attemp inside live secton ");
						seeReviewBTN.setVisibility(View.VISIBLE);
						seeReviewBTN.setText(ApplicationUtil.getStringFormat(context,R.string.mylastattemptsbtntxt, args1));
					} else {
						seeReviewBTN.setVisibility(View.GONE);
					}
				} else if (current > end && !quizMyAttempt.equals("0")) {
					seeReviewBTN.setVisibility(View.VISIBLE);
					reattemptBTN.setVisibility(View.GONE);
					startBTN.setVisibility(View.GONE);

					printLog.log("quiz start screen","quiz start activity curren time is grtr--->"+current +"Endtime is-->"+end);
					seeReviewBTN.setText(ApplicationUtil.getStringFormat(context,R.string.mylastattemptsbtntxt, args1));
				}
				else {
					seeReviewBTN.setVisibility(View.GONE);
					printLog.log("quiz start screen","quiz start activity curren time is less--->"+current +"Endtime is-->"+end);
				}
			}
					printLog.log("quiz start screen","current time "+current+" start time "+start+" end time "+end+" attemp my "+attemptCount+" attemp allow "+allowAttempt);

					// The steps below only make the start button visible, never hide it, so a GONE
					// set by showQuizDataOnUI survives unless one of these conditions holds.
					if (ApplicationUtil.checkApplicationPackage(context)) 
					{
						startBTN.setVisibility(View.VISIBLE);
						changeStartButtonText(startBTN);
						
					}
					else
					{
					
						// Example: a live quiz with 2 allowed and 1 used, inside the window,
						// passes here and shows start.
						if (current > start && current < end && attemptCount < allowAttempt ){
							printLog.log("quiz start screen","current time inside ");

								startBTN.setVisibility(View.VISIBLE);
								changeStartButtonText(startBTN);

							}
				
						// quizEndTime is the formatted end text, so this compares against the "-"
						// placeholder text.
						if (quizEndTime.equals("-") && (quizStartTime.equals("-") || (current > start && current < end))){
							{
								startBTN.setVisibility(View.VISIBLE);
				
								changeStartButtonText(startBTN);
							}		
		
						} 
					
						
						if(current > start && current < end){					
							// attemptallowed is 0 or positive in both tests, so any quiz with no
							// attempts shows start inside the window.
							if((attemptCount==0) && ((attemptallowed==0)||(attemptallowed>0))){
						    startBTN.setVisibility(View.VISIBLE);
							changeStartButtonText(startBTN);
						}
						else if (attemptCount==attemptallowed) {
							reattemptBTN.setVisibility(View.GONE);
				        }
						// for the practice view
						else if((attemptCount>0) && (((attemptallowed==0)||(attemptallowed>0))&&  !this.quizType.equalsIgnoreCase("practice"))){							

							startBTN.setVisibility(View.VISIBLE);
							changeStartButtonText(startBTN);
					    }}}
		            // Runs after all the visibility rules, so a user in student view sees the
		            // start button but cannot use it.
		            if (ApplicationUtil.isStudentView(userRole, context)) {
				             ApplicationUtil.disableView(startBTN);
			             } else {
				           ApplicationUtil.enableView(startBTN);
			               } 

			TextView quizname = (TextView) view.findViewById(R.id.quizname);
			TextView quiztypetxt = (TextView) view.findViewById(R.id.quiztypetxt);
			TextView quiztypeinfo = (TextView) view.findViewById(R.id.quiztypeinfo);
		       String strQuizTypeAppName= "";
				if (view != null) {
					if (quizType.equals("practice")) {
						strQuizTypeAppName = ApplicationUtil.getLabelString(R.string.practice_quiz,new String[]{"quiz"},1);
						quiztypetxt.setText(ApplicationUtil.getLabelString(R.string.practice_quiz,new String[]{"quiz"},1));
						quiztypeinfo.setText(ApplicationUtil.getLabelString(R.string.PRACTICE_QUIZ_INFO, new String[]{"quiz","teacher"},2));
					} else {
						strQuizTypeAppName = ApplicationUtil.getLabelString(R.string.live_quiz,new String[]{"quiz"},1);
						quiztypetxt.setText(ApplicationUtil.getLabelString(R.string.live_quiz,new String[]{"quiz"},1));
						quiztypeinfo.setText(ApplicationUtil.getLabelString(R.string.LIVE_QUIZ_INFO, new String[]{"quiz","teacher"},2));
					}

					if(topHeaderText!=null) {
						topHeaderText.setText(strQuizTypeAppName);
					}
				}

			quizname.setText(quizName);
			topicHeaderName.setText(ApplicationUtil.getLabelString(R.string.topicname, new String[]{"topic"},1));
			topicNameTxtView.setText(quizTopicname);
			printLog.log("quiz start screen","quiz topic  name is--->"+topicNameTxtView);	

			 loadQuizDescriptionIntoWebview();
			showQuizTimeInfomation();
			// preferences is loaded here after the UI is built and is not read further in this
			// method.
			preferences = PreferenceManager.getDefaultSharedPreferences(context);

		}


	}


	/**
	 * Wraps the description in a page that loads MathJax from the app's assets to render TeX. A
	 * bold description label comes before the value, and the value is inserted into the HTML as it
	 * stands.
	 */
	private String getHtmlTextFrom(String value) {
		// HTML Code
		String text = "<html><head>"
				+ "<meta name=\"viewport\"/>"
				+ "<meta http-equiv=\"Content-Type\" content=\"text/html; charset=utf-8\"/>"
				+ "<script type=\"text/x-mathjax-config\">\n"
				+ "\n"
				+ "   MathJax.HTML.Cookie.Set(\"menu\",{});\n"
				+ "\tMathJax.Hub.Config({\n"
				+ "   messageStyle: \"none\",\n" 
				+ "   tex2jax: {preview: \"none\"},"
				+ "    extensions: [\"tex2jax.js\"],\n"
				+ "    jax: [\"input/TeX\",\"output/HTML-CSS\"],\n"
				+ "    \"HTML-CSS\": {\n"
				+ "      availableFonts:[],\n"
				+ "      styles: {\".MathJax_Preview\": {visibility: \"hidden\"}}\n"
				+ "    }\n" 
				+ "  });\n"
				+ "  \n" 
				+ "  MathJax.Hub.Register.StartupHook(\"HTML-CSS Jax Ready\",function () {\n"
				+ "    var FONT = MathJax.OutputJax[\"HTML-CSS\"].Font;\n"
				+ "    FONT.loadError = function (font) {\n"
				+ "      MathJax.Message.Set(\"Can't load web font TeX/\"+font.directory,null,2000);\n"
				+ "      document.getElementById(\"noWebFont\").style.display = \"\";\n"
				+ "    };\n" 
				+ "    FONT.firefoxFontError = function (font) {\n" 
				+ "      MathJax.Message.Set(\"Firefox can't load web fonts from a remote host\",null,3000);\n"
				+ "      document.getElementById(\"ffWebFont\").style.display = \"\";\n"
				+ "    };\n" 
				+ "  });\n" 
				+ "(function (HUB) {\n"
				+ "  \n"
				+ "  var MINVERSION = {\n"
				+ "    Firefox: 3.0,\n" 
				+ "    Opera: 9.52,\n"
				+ "    MSIE: 6.0,\n" 
				+ "    Chrome: 0.3,\n" 
				+ "    Safari: 2.0,\n"
				+ "    Konqueror: 4.0,\n" 
				+ "    Unknown: 10000.0 // always disable unknown browsers\n"
				+ "  };\n" 
				+ "  \n"
				+ "  if (!HUB.Browser.versionAtLeast(MINVERSION[HUB.Browser]||0.0)) {\n"
				+ "    HUB.Config({\n" 
				+ "      jax: [],                   // don't load any Jax\n"
				+ "      extensions: [],            // don't load any extensions\n"
				+ "      \"v1.0-compatible\": false   // skip warning message due to no jax\n"
				+ "    });\n"
				+ "    setTimeout('document.getElementById(\"badBrowser\").style.display = \"\"',0);\n"
				+ "  }\n" 
				+ "  \n"
				+ "})(MathJax.Hub);\n"
			    + "MathJax.Hub.Register.StartupHook(\"End\",function () {\n"
				+ "  var HTMLCSS = MathJax.OutputJax[\"HTML-CSS\"];\n"
				+ "  if (HTMLCSS && HTMLCSS.imgFonts) {document.getElementById(\"imageFonts\").style.display = \"\"}\n"
				+ "});\n"
				+ "</script><script src='file:///android_asset/MathJax/MathJax.js'>" + "</script>"
				+ "</head><body>"
				 + "<b>"+ApplicationUtil.getApplicatioContext().getResources().getString(R.string.description)+"</b>" + " " +value
                 + "</body></html>";

		return text;
	}
	
	   
	public boolean isattachment() {
		// True only when attachmentstatus has text. The result also picks the attachment icon in
		// showQuizDataOnUI and the target of the topic button.
		boolean status = !attachmentstatus.isEmpty() && !attachmentstatus.equals("") && attachmentstatus != null;
		return status;
	}	

	private void showQuizTimeInfomation(){
		try{
			TextView quiztstarttime = (TextView) view.findViewById(R.id.quizstarttime);
			TextView quizendtime = (TextView) view.findViewById(R.id.quizendtime);
			TextView quizduration = (TextView) view.findViewById(R.id.quizduration);

			// "0" shows the unlimited label. Any other value, including the blank text
			// initQuizData may store, is shown as it stands.
			if(quizStartTime.equals("0")){
				String strUnlimited  = getString(R.string.UNLIMITED);
				quiztstarttime.setText(strUnlimited);
			}
			else{
				String strQuizStartTime = quizStartTime;
				quiztstarttime.setText(strQuizStartTime);

			}
			if(quizEndTime.equals("0")){
				String strUnlimited  = getString(R.string.UNLIMITED);
				quizendtime.setText(strUnlimited);
			}
			else{
				String strQuizEndTime = quizEndTime;
				quizendtime.setText(strQuizEndTime);
			}
			// Also stores the formatted duration in the duration field, which the quiz and review
			// bundles send on. A non-numeric duration throws, is caught below, and leaves duration
			// unset.
			String quizDuration = FormatQuizTime(Long.parseLong(this.quizDuration));
			this.duration = quizDuration;

			quizduration.setText(quizDuration);
		}catch (Exception e) {
			e.printStackTrace();
			ApplicationUtil.loggerInfo(e);
		}
		

		
	}

	// formats a duration in seconds as days, hours and minutes
	public String FormatQuizTime(long secs) {
		// Example: 90061 seconds gives 1 day and 3661 left, which is "1 Days 1 hours 1 min". 5400
		// gives "1 hours 30 min". Anything under 60 seconds gives an empty string.
		long days = secs / 86400;
		String hrTxt;
		hrTxt = "";
		if(days>0){

			hrTxt = ""+days+" Days";
			long remSec  = secs % 86400;
			long hours = remSec/ 3600; //Hours are fetched
			if (remSec > 0) {
				if (hours > 0) {
					hrTxt = hrTxt + " " + hours + " hours";
				}
			    remSec = remSec % 3600;
				long minute = remSec / 60; //Minutes are fetched
				if (minute > 0) {
					hrTxt = hrTxt+ " " + minute + " min";

				}
			}
		}
		else {
			long hours = secs / 3600;
			if (hours > 0) {
				secs = secs % 3600;
				hrTxt = hours + " hours";
				long minute = secs / 60;
				if (minute > 0) {
					hrTxt = hrTxt + " " + minute + " min";

				}
			} else {
				hrTxt = "";
				long minute = secs / 60;
				if (minute > 0) {
					hrTxt = minute + " min";
				}
			}}
		return hrTxt;
	}



    public String formatTime(long secs) {

        // Example: 125 seconds gives "02 : 05". The first field is total minutes modulo 60, so
        // 3725 seconds also gives "02 : 05".
        long minutes = secs / 60; //Minutes are fetched
        long seconds = secs % 60; //seconds are fetched
        long hours = minutes % 60; //minutes within the hour
        String secLetter = String.valueOf(seconds);
        String minLetter = String.valueOf(hours);
        if(seconds<10){
            secLetter ="0"+seconds;
        }
        if(hours<10){
            minLetter ="0"+hours;
        }

        String hrTxt = minLetter + " : " + secLetter;
        return hrTxt;
    }
    /**
     * The teacher package gets the view label, and others get the start-quiz label.
     */
    public void changeStartButtonText(CustomAlphaAnimatedButton startBTN){
		if (ApplicationUtil.checkApplicationPackage(context))
			startBTN.setText(R.string.viewBtn);
		else
			startBTN.setText(R.string.start_quiz);
	}
	
	private  void loadQuizDescriptionIntoWebview() {
		if(quizDesc==null || quizDesc.isEmpty()|| quizDesc.equals("") )
			linearWebViewContainer.setVisibility(View.GONE);
		else{
			linearWebViewContainer.setVisibility(View.VISIBLE);
		}
			// The web view is added and loaded even when the container is hidden because the
			// description is empty.
			linearWebViewContainer.addView(quizDescTxt);
			quizDescTxt.getSettings().setDefaultTextEncodingName("utf-8");
			quizDescTxt.getSettings().setBuiltInZoomControls(false);
			quizDescTxt.getSettings().setSupportZoom(true);
			quizDescTxt.getSettings().setDomStorageEnabled(true);
			quizDescTxt.getSettings().setAllowFileAccess(true);
			quizDescTxt.getSettings().setDisplayZoomControls(false);
			// enable javascript
			quizDescTxt.getSettings().setJavaScriptEnabled(true);
			quizDescTxt.setWebViewClient(new WebViewClient(){
			@Override
			public boolean shouldOverrideUrlLoading(WebView view, String url) {
				// The flag is set before any link leaves the app. The link opens with ACTION_VIEW,
				// and returning true stops the web view from loading it.
				ApplicationConstant.THIRD_PART_INVOKE=true;
				Intent i = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
				i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				view.getContext().startActivity(i);
				return true;
			}
		});// opens clicked links outside the web view
		    // The page is written to a per-quiz file, for example q42.html for quiz id 42, under
		    // the quiz folder's content/.temp directory. It is loaded through a file URL, which
		    // needs the file access enabled above.
		    String srtTextWithHead = getHtmlTextFrom(quizDesc);
		
			               // write the html into a temp file and load it from there
			
						String fileName = "q"+quizId+".html";
						String path = "file:///";
						String folderPath = ApplicationUtil.getTalbevelQuizFolderPath()+File.separator+"content"+File.separator+".temp";
						File file = new File(folderPath);
						if(!file.exists())
							file.mkdirs();
						String completeUrl = path+file+File.separator+fileName;
						FileOutputStream outStream = null;
						try {
							file = new File(file, fileName);			
							outStream = new FileOutputStream(file);
							byte[] encodeByte = srtTextWithHead.getBytes();
							// The stream is closed here and again in finally. The second close is
							// guarded and only logs an IOException.
							outStream.write(encodeByte);
							// close the stream
							outStream.close();
							
							quizDescTxt.loadUrl(completeUrl);
							
						} catch (FileNotFoundException e) {
							e.printStackTrace();
							ApplicationUtil.loggerInfo(e);
						} catch (IOException e) {
							e.printStackTrace();
							ApplicationUtil.loggerInfo(e);
						} finally {
							if (outStream != null) {
								try {
									outStream.close();
								} catch (IOException e) {
									ApplicationUtil.loggerInfo(e);
								}
							}
						}


	
		           // disables the outer scroll view once the description is touched
		quizDescTxt.setOnTouchListener(new View.OnTouchListener() {
            @Override
              	public boolean onTouch(View view, MotionEvent motionEvent) {
            	// Returning false lets the web view still handle the touch. This method never
            	// turns the scroll view back on.
            	quizScroll.setEnabled(false);
            	quizScroll.setVerticalScrollBarEnabled(false);

                return false;
            }
        });
		       }
@Override
public boolean onBackPressedFragment() {
	return false;
}

	@Override
	public void onPause() {
		super.onPause();
		try {
			// Matches the register call in onResume. A receiver that was never registered only
			// produces a logged exception.
			LocalBroadcastManager.getInstance(context).unregisterReceiver(broadcastReceiver);
		} catch (Exception e) {
			ApplicationUtil.loggerInfo(e);
		}
		printLog.log("quiz start screen","on pause called ModdleDashboardActivity");
		// Records a viewed event for this quiz each time the screen pauses, stamped with the
		// current Unix time.
		long deferentTimeValue = ApplicationUtil.getCurrentUnixTime();
		ApplicationUtil.getDevicesavedAllLogsinDB(context, deferentTimeValue,
				ApplicationUtil.userId, quizId, "\\mod_quiz\\event\\course_module_viewed",
				"view", quizId);
	}
	@Override
	public void onDestroy() {
		super.onDestroy();
		try {
			// Matches the register call in initView. The web view is then removed from its
			// container before it is destroyed.
			context.unregisterReceiver(batteryLevelReceiver);
		} catch (Exception e) {
			ApplicationUtil.loggerInfo(e);

		}
		if (quizDescTxt != null && linearWebViewContainer != null && quizDescTxt != null
				&& quizDescTxt != null) {
			try {
				linearWebViewContainer.removeAllViews();
				quizDescTxt.destroy();
				quizDescTxt = null;
			} catch (Exception e) {
				ApplicationUtil.loggerInfo(e);
			}
		}
	}


	// runs the given work on the calling thread
	private void runOnCallingThread(Runnable work) {
		// Runs the work synchronously on the current thread. In startQuiz that is the worker
		// thread, so the database steps stay off the UI thread.
		work.run();
	}

	public void startQuiz() {
		// The dialog stays up until startProgressHandler or errorHandler dismisses it.
		progressDialog = ProgressDialog.show(context, "",
				getString(R.string.PROGRESS_MSG));
		Thread thread = new Thread("Thread1") {
		@Override
			public void run() {
			runOnCallingThread(new Runnable() {

					@Override
					public void run() {

						try {
							// clears the temporary questions table
							ApplicationUtil.getInstance().deleteAllInTable("questions_temp", context);

							if(quizType.equals("practice")){
								printLog.log("quiz start screen","practice answer delete from local database");
								// Single quotes in the ids are doubled before they go into the SQL
								// string literal. For example, a'b becomes a''b.
								ApplicationUtil.getInstance().deleteRowInTable("practice_answer", " where quiz_id='" + String.valueOf(quizId).replace("'", "''") + "' AND user_id='" + String.valueOf(ApplicationUtil.userId).replace("'", "''") + "'", context);
							}
							
							 // Resets the stored timer and counter for this quiz before loading
							 // questions, so a new attempt does not take over the previous temp
							 // state.
							 String updateQuery = "update quiz set temp_time=0,temp_counter=0  where quiz_server_id='" + String.valueOf(quizId).replace("'", "''") + "'";
							 printLog.log("quiz start screen","update my attempt query"+updateQuery);
								
							ApplicationUtil.getInstance().updateQuery(updateQuery, context);
						int result=new QuizEntity(context).getQuizQuesttionList(quizId, courseIdString);
						// A positive question count sends 0, which opens the quiz. Zero or less
						// sends 1, which shows the no-question alert or the teacher's add-question
						// screen.
						if(result>0){
                                startProgressHandler.sendEmptyMessage(0);
						 }
						else{
                                    startProgressHandler.sendEmptyMessage(1);
						 }

						} catch (Exception e) {
							e.printStackTrace(); 
							ApplicationUtil.loggerInfo(e);
							errorHandler.sendEmptyMessage(0);

						}

					}
				});

			}

		};thread.start();
	}


}
