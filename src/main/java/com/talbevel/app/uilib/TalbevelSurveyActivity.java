/*
 * Shows the surveys of a course as a list, loading the data on worker threads and handing results
 * back to the main thread through Handler objects. The lifecycle callbacks set things up in order:
 * onAttach stores the context and drawer objects, onCreate reads the arguments written by
 * newInstance, and onCreateView inflates the layout and creates the handlers. onResume then starts
 * a load, either scoped to a block when the bundle says it came from a block screen, or for "All"
 * with id 1. The course drawer list and the delete dialog trigger further loads. Each finished
 * load ends in progressHandler, which rebuilds the RecyclerView adapter from listDBElemnt through
 * createSurveyListView.
 */
package com.talbevel.app.uilib;

import compat.ColorResolver;
import logging.ErrorLogger;
import app.ui.list.CourseRadioAdapter;
import app.ui.list.CustomToggleListener;
import app.ui.list.SurveyListAdapter;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.DialogInterface.OnShowListener;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.CheckedTextView;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.navigation.NavigationView;
import com.talbevel.app.animation.CustomAlphaAnimatedLinearLayout;
import com.talbevel.app.animation.CustomAnimatedImageButton;
import com.talbevel.app.animation.CustomAnimatedTextView;
import com.talbevel.app.animation.SimpleAlphaAnimatedTextView;
import com.talbevel.app.bean.SurveyListArrayDTO;
import com.talbevel.app.entities.NotificationEntity;
import com.talbevel.app.entities.SurveyEntity;
import com.talbevel.app.util.ApplicationUtil;

import java.util.ArrayList;

import org.apache.log4j.Logger;

public class TalbevelSurveyActivity extends TalbevelModuleSearchImplActivity implements View.OnClickListener {

	DrawerLayout drawer;
	DrawerLayout contentDrawerLayout;
	CustomToggleListener myCustomToggleListener;
	TalbevelDirectionHelpImplActivity.GetSelected getSelected;
	CustomAlphaAnimatedLinearLayout locklayout;
	ListView listView;
	
	private SurveyListAdapter surveyAdapter;
	
	private View view;
	private TextView surveyNavigationText;
	private ImageButton siteSurveyButton;
	/**
	 * Rows of the current survey list, one string list per survey, taken from the last published
	 * SurveyListArrayDTO and passed to SurveyListAdapter.
	 */
	private ArrayList<ArrayList<String>> listDBElemnt;
	private Handler progressHandler, updateSpinHandler;
	private int courseId;
	private String courseName;
	/**
	 * Last course selection passed to loadSurveyList, kept so the delete dialog can reload the
	 * same list; defaults match the "All" load done in onResume.
	 */
	private String selectedSpinnerCourseName = "All";
	private int selectedSpinnerCourseId = 1;
	/**
	 * Written by every checkSurveyDuedate call; null when no response time could be read.
	 */
	private String surveyResponseTime;
		
	private SurveyListArrayDTO surveyListArrDTO = new SurveyListArrayDTO();
	private Handler errorhandler;
	private boolean isRecentActivity = false;

	Context context;
	private LinearLayoutManager mLayoutManager;
	private Bundle bundle;
	private Handler manageHandler;
	private final int REQUEST_CODE = 1001;
	/**
	 * Row of the course drawer list to show as checked; reset to 0 on each onResume.
	 */
	private int listSelectedPostion = 0;
	/**
	 * Counter bumped by each loadSurveyList call so that only the newest request publishes its
	 * result.
	 */
	private int loadRequestId = 0;
	private String selectedCourseId;
	
	/**
	 * Unlike loadSurveyList, this path takes no request id and writes surveyListArrDTO and
	 * listDBElemnt directly from the worker thread before messaging progressHandler. It therefore
	 * needs progressHandler and errorhandler to exist, which holds once onCreateView has run.
	 */
	private void loadSurveyListBlock(final String courseName, final String selectedCourseId, final String topicId,
			final String blockId) {
		// loading survey list by course id, topic id and block id from block list screen.
		new Thread(new Runnable() {
			public void run() {
				try {

					// A null blockId falls back to loading the whole course rather than one block.
					if (blockId != null) {
						// Integer.parseInt throws NumberFormatException for a null or non-numeric
						// course id; the catch below turns that into the error message.
						SurveyEntity activityentity = new SurveyEntity(courseName, Integer.parseInt(selectedCourseId), topicId, blockId);
						surveyListArrDTO = activityentity.getCourseSurveyList();
					} else {
						SurveyEntity activityentity = new SurveyEntity(courseName, Integer.parseInt(selectedCourseId));
						surveyListArrDTO = activityentity.getCourseSurveyList();

					}

					// When the entity returns null, listDBElemnt keeps its previous rows, so the
					// list is redrawn with the old data.
					if (null != surveyListArrDTO) {
						if (!isRecentActivity)
							listDBElemnt = surveyListArrDTO.getSurveyFilteredList();
						else
							listDBElemnt = surveyListArrDTO.getSurveyFilteredList();
					}

					// The message runs createSurveyListView on the handler's thread, because views
					// may only be touched there.
					progressHandler.sendEmptyMessage(0);

				} catch (Exception e) {
					ApplicationUtil.loggerInfo(e);
					errorhandler.sendEmptyMessage(0);
					e.printStackTrace();
				}

			}

		}).start();
	}
   /**
    * Packs the screen name and the caller's parameters under the keys "fragmentname" and
    * "parameters", which onCreate reads back with getArguments.
    */
   public static TalbevelSurveyActivity newInstance(String fragmentName, Bundle activityBundle) {
		TalbevelSurveyActivity f = new TalbevelSurveyActivity();
		Bundle args = new Bundle();
		args.putString("fragmentname", fragmentName);
		args.putBundle("parameters", activityBundle);
		f.setArguments(args);
		return f;
	}
	
	/**
	 * Marks the survey and questionnaire notification modules as updated off the main thread, then
	 * messages manageHandler to blank the survey badge text in the main navigation menu. If either
	 * update throws, the error is only logged and the badge is left as it was.
	 */
	private void updateNewNotification() {
		new Thread(new Runnable() {
			public void run() {
				try {
					NotificationEntity entity = new NotificationEntity(context);
					entity.updateNotficationModule("survey");
					entity.updateNotficationModule("questionnaire");
					manageHandler.sendEmptyMessage(0);

				} catch (Exception e) {
					ApplicationUtil.loggerInfo(e);
				}
			}
		}).start();

	}
	
	/**
	 * Checks whether the survey can be attempted, based on its end date, its repeat type and the time of the
	 * last response.
	 * 
	 * @return "success", "displayEndDatealert", "displayaAttemptQuesAlert", or an empty string for an unknown
	 *         repeat type
	 */
	public String checkSurveyDuedate(String courseName, String repeatType, String endDate, 
			String repeatDays,String surveyResponseCount, String numberOfQuest, String delayCount) {
		// Starts from "success"; each repeat-type branch below may replace it with an alert code.
		String duecheck = "success";
		surveyResponseTime = null;
		try{
			// If this lookup throws, surveyResponseTime stays null.
			SurveyEntity timestampEntity = new SurveyEntity(courseName, context);
			surveyResponseTime = timestampEntity.surveyTimestampResponse();
				
		}catch(Exception e)
		{
			e.printStackTrace();
			ApplicationUtil.loggerInfo(e);
		}
		
		// Repeat types are compared case-insensitively against string resources, so a null
		// repeatType throws here before any branch is chosen.
		if (repeatType.equalsIgnoreCase(getString(R.string.UNLIMITED))) {
		// Long.valueOf runs before the "0" test, so endDate must be numeric; "0" means no end
		// date. For unlimited surveys only the end date matters, and any number of earlier
		// responses is allowed.
		if (Long.valueOf(endDate) < ApplicationUtil.getCurrentUnixTime() && !endDate.trim().equals("0")) {
				duecheck = "displayEndDatealert";
				printLog.debug("survey list","survey response end date time is less" + endDate);
			}
		} else if (repeatType.equalsIgnoreCase(getString(R.string.once))) {

			// For a once-only survey a past end date wins over an existing response, so the
			// end-date alert is returned first.
			if (Long.valueOf(endDate) < ApplicationUtil.getCurrentUnixTime() && !endDate.trim().equals("0")) {
				duecheck = "displayEndDatealert";
				return duecheck;
			}

			// Any recorded response blocks a second attempt of a once-only survey.
			if (surveyResponseTime != null && !surveyResponseTime.equals("")) {
				duecheck = "displayaAttemptQuesAlert";
				return duecheck;
			}

		} else if(repeatType.equalsIgnoreCase(getString(R.string.daily))){
							
				// For daily, weekly and monthly a past end date gives the end-date alert with or
				// without a recorded response.
				if (surveyResponseTime != null && !surveyResponseTime.trim().equals("")) {
						// Seconds since the last response. For example, a response made at now
						// minus 3600 gives 3600, which is within the 86400-second day and returns
						// the attempt alert.
						long now = ApplicationUtil.getCurrentUnixTime();
						long stateChangeTime = Long.valueOf(surveyResponseTime);
						long diffInSec = now - stateChangeTime;
						if (Long.valueOf(endDate) < ApplicationUtil.getCurrentUnixTime() && !endDate.trim().equals("0")) {
							duecheck = "displayEndDatealert";
							return duecheck;
						}
						// 86400 is the number of seconds in a day; a response older than that lets
						// the survey be taken again, and the result stays "success".
						if(diffInSec <= 86400 ){
							duecheck = "displayaAttemptQuesAlert";
							return duecheck;
						}
				

				} else if (Long.valueOf(endDate) < ApplicationUtil.getCurrentUnixTime() && !endDate.trim().equals("0")) {
					duecheck = "displayEndDatealert";
				}
				
			}else if (repeatType.equalsIgnoreCase(getString(R.string.weekly_txt))) {

				if (surveyResponseTime != null && !surveyResponseTime.equals("")) {
					long now = ApplicationUtil.getCurrentUnixTime();
					long stateChangeTime = Long.valueOf(surveyResponseTime);
					long diffInSec = now - stateChangeTime;

					if (Long.valueOf(endDate) < ApplicationUtil.getCurrentUnixTime() && !endDate.trim().equals("0")) {
						duecheck = "displayEndDatealert";
						return duecheck;
					}
					// 604800 is 7 × 86400, so a response within the last week blocks a new
					// attempt.
					if (diffInSec <= 604800) {
						duecheck = "displayaAttemptQuesAlert";
						return duecheck;
					}

				} else if (Long.valueOf(endDate) < ApplicationUtil.getCurrentUnixTime() && !endDate.trim().equals("0")) {
					duecheck = "displayEndDatealert";
				}
			}else if(repeatType.equalsIgnoreCase(getString(R.string.monthly_txt))){
				
				if (surveyResponseTime != null && !surveyResponseTime.equals("")) {
					long now = ApplicationUtil.getCurrentUnixTime();
					long stateChangeTime = Long.valueOf(surveyResponseTime);
					long diffInSec = now - stateChangeTime;
					if (Long.valueOf(endDate) < ApplicationUtil.getCurrentUnixTime() && !endDate.trim().equals("0")) {
						duecheck = "displayEndDatealert";
						return duecheck;
					}
					 // 2592000 is 30 × 86400, so the month is treated as 30 days here.
					 if(diffInSec <= 2592000 ){
						duecheck = "displayaAttemptQuesAlert";
						return duecheck;
					}
					
				} else if (Long.valueOf(endDate) < ApplicationUtil.getCurrentUnixTime() && !endDate.trim().equals("0")) {
					duecheck = "displayEndDatealert";
				}
				
				
			} else {
				// An unrecognised repeat type yields an empty string, which matches none of the
				// alert codes.
				duecheck = "";
			}
		return duecheck;
	}
	/**
	 * Runs on the main thread from progressHandler and uses the view inflated in onCreateView; if
	 * that view is missing, the resulting exception is only logged.
	 */
	public void createSurveyListView() {
		try {
			View v = view;
			RecyclerView surveyListView = (RecyclerView)v.findViewById(R.id.surveylistlinear);
			CustomAnimatedTextView status = (CustomAnimatedTextView)v.findViewById(R.id.liststatus);
			// Null and empty lists both show the no-records message instead of the list.
			if (listDBElemnt != null && !listDBElemnt.isEmpty()) {

				printLog.debug("survey list","survey activity list size in if   " +listDBElemnt.size());
				status.setVisibility(View.GONE);
				surveyListView.setVisibility(View.VISIBLE);
				// The divider is added only on the first build, so repeated reloads do not stack
				// dividers.
				if (surveyListView.getItemDecorationCount() == 0) {
					surveyListView.addItemDecoration(new ListDivider(context));
				}
				mLayoutManager = new LinearLayoutManager(getActivity());
				surveyListView.setLayoutManager(mLayoutManager);
				// A new layout manager and adapter are created on each build; the adapter gets
				// this screen so it can call back into it.
				surveyAdapter = new SurveyListAdapter(locklayout, listDBElemnt, context, courseId, this);
				surveyListView.setAdapter(surveyAdapter);
			} else {
				printLog.debug("survey list","survey activity list size in if   " +(listDBElemnt == null ? 0 : listDBElemnt.size()));
				surveyListView.setVisibility(View.GONE);
				status.setVisibility(View.VISIBLE);
				status.setText(getString(R.string.NO_RECORDS_survey));
			}
		} catch (Exception e) {
			e.printStackTrace();
			ApplicationUtil.loggerInfo(e);
		}
	}
	
	/**
	 * Non-cancelable notice; the OK button has no action of its own beyond closing the dialog.
	 */
	public void displayAlertDialog(){

		AlertDialog.Builder builder = new AlertDialog.Builder(context);
		builder.setCancelable(false);
		builder.setMessage(getString(R.string.QUES_ATTEMPT_ALERT));

		builder.setNegativeButton(getResources().getString(R.string.oktext), new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int id) {
				
			}
		});
		final AlertDialog alertDialog = builder.create();
		// Dialog buttons exist only once the dialog is shown, so the colour is set in the show
		// listener rather than on the builder.
		alertDialog.setOnShowListener(new OnShowListener() {
		    @Override
		    public void onShow(DialogInterface dialog) {
		    	alertDialog.getButton(AlertDialog.BUTTON_NEGATIVE).setTextColor(context.getResources().getColor(R.color.color_green));
		    }
		});
		alertDialog.show();
	}
	
	/**
	 * Confirmation dialog for deleting a survey
	 * 
	 * @param message
	 * @param surveyId
	 * @param parseInt
	 */
	public void displayDeleteAlert(String message, String surveyId, int parseInt) {
		
		final String surveyId1 = surveyId;
		final int courseID = parseInt;
		
		// Unlike the other two dialogs this one stays cancelable, so a back press or outside touch
		// closes it without deleting.
		AlertDialog.Builder builder = new AlertDialog.Builder(context);
		builder.setMessage(message);

		builder.setNegativeButton(getResources().getString(R.string.negativebtn_surveyActi), new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int id) {

			}
		});

		builder.setPositiveButton(getResources().getString(R.string.positivebtn_surveyActi), new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int id) {
				try {
					SurveyEntity surveyEntity = new SurveyEntity();
					// The deletion runs on the main thread inside the click callback. The list is
					// then reloaded with the course name and id it was last loaded with.
					surveyEntity.deleteSurvey(surveyId1, courseID);

					Toast.makeText(context, getString(R.string.SURVEY_DELETED),
							Toast.LENGTH_SHORT).show();
					
				
					// Reuses the selection saved by the last loadSurveyList call, so the list
					// stays filtered on the same course after the delete.
					loadSurveyList(selectedSpinnerCourseName, selectedSpinnerCourseId);

				} catch (Exception e) {
					e.printStackTrace();
					ApplicationUtil.loggerInfo(e);
					// Any exception from the delete or the reload start shows the failure toast
					// instead of the success toast.
					Toast.makeText(context,
							getString(R.string.NOTE_DELETED_FALIURE),
							Toast.LENGTH_SHORT).show();
				}
			}
		});
		final AlertDialog alertDialog = builder.create();
		alertDialog.setOnShowListener(new OnShowListener() {
		    @Override
		    public void onShow(DialogInterface dialog) {
		    	alertDialog.getButton(AlertDialog.BUTTON_POSITIVE).setTextColor(context.getResources().getColor(R.color.color_green));
		    	alertDialog.getButton(AlertDialog.BUTTON_NEGATIVE).setTextColor(context.getResources().getColor(R.color.color_green));
		    }
		});
		alertDialog.show();
	

	}
	
	public void displayEndDateAlert() {
		AlertDialog.Builder builder = new AlertDialog.Builder(context);
		builder.setCancelable(false);
		builder.setMessage(getString(R.string.DUEDATE_MESSAGE_ALERT));

		builder.setNegativeButton(getResources().getString(R.string.oktext), new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int id) {

			}
		});
		final AlertDialog alertDialog = builder.create();
		alertDialog.setOnShowListener(new OnShowListener() {
		    @Override
		    public void onShow(DialogInterface dialog) {
		    	alertDialog.getButton(AlertDialog.BUTTON_NEGATIVE).setTextColor(context.getResources().getColor(R.color.color_green));
		    }
		});
		alertDialog.show();
	}
	
	public void loadSurveyList(final String selectedCourseName, final int selectedCourseID){
		// The increment happens on the calling thread before the worker starts, so a later call
		// always holds a larger id. For example, if request 3 finishes after request 4, its posted
		// block sees loadRequestId 4 and drops its result.
		final int requestId = ++loadRequestId;
		// Captured so that a call with a null name or an id of zero or less republishes the
		// current data instead of loading anything.
		final SurveyListArrayDTO previousDTO = surveyListArrDTO;
		// Stored before the thread starts, so the selection counts as current even if the load
		// later fails.
		selectedSpinnerCourseName = selectedCourseName;
		selectedSpinnerCourseId = selectedCourseID;
		
		new Thread(new Runnable() {
			public void run() {
				try {

					printLog.debug("survey list","survey activity course name in list is---> " + selectedCourseName + " selectedCourseID is----> "
							+ selectedCourseID);
					SurveyListArrayDTO loadedDTO = previousDTO;
					if (selectedCourseName != null && selectedCourseID > 0) {
						SurveyEntity activityentity = new SurveyEntity(selectedCourseName, selectedCourseID);
						  loadedDTO = activityentity.getCourseSurveyList();
					}

					final SurveyListArrayDTO resultDTO = loadedDTO;

					// The result is assigned inside a posted Runnable, so surveyListArrDTO and
					// listDBElemnt are written on the handler's thread, the same thread that reads
					// them in createSurveyListView.
					progressHandler.post(new Runnable() {
						public void run() {
							// Only the latest request publishes its result.
							if (requestId != loadRequestId)
								return;
							surveyListArrDTO = resultDTO;
							if (null != resultDTO) {
								listDBElemnt = resultDTO.getSurveyFilteredList();
							}
							// updateSpinHandler only logs; progressHandler then rebuilds the list.
							updateSpinHandler.sendEmptyMessage(0);
							progressHandler.sendEmptyMessage(0);
						}
					});

				} catch (Exception e) {
					ApplicationUtil.loggerInfo(e);
					// A failed load never reaches the posted block, so the shown list is left
					// unchanged and the error message appears instead.
					errorhandler.sendEmptyMessage(0);
					e.printStackTrace();
				}

			}

		}).start();
		
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		// Keeps this instance across configuration changes, so fields such as the selection and
		// bundle survive.
		setRetainInstance(true);
	}

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		this.context=activity;
		// The attaching activity must implement GetSelected, otherwise this cast throws
		// ClassCastException.
		getSelected = (TalbevelDirectionHelpImplActivity.GetSelected) this.context;
		// The drawers and toggle come from the ApplicationUtil singleton; onCreateView later reads
		// the course list from contentDrawerLayout.
		contentDrawerLayout = ApplicationUtil.getInstance().getContentDrawer();
		myCustomToggleListener = ApplicationUtil.getInstance().getContentToggle();
        drawer = ApplicationUtil.getInstance().getDrawer();
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// getArguments must be non-null, which holds when the instance was made through
		// newInstance.
		fragmnetName = getArguments().getString("fragmentname");
		bundle = getArguments().getBundle("parameters");
		ErrorLogger logger = new ErrorLogger();
		Logger.getLogger(TalbevelStudentApplication.class);
		printLog = logger;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// The inflated view is kept in a field because createSurveyListView later finds the list
		// and status views in it.
		view = inflater.inflate(R.layout.talbevel_survey_screen,container, false);
		ApplicationUtil.setUpUIForHideKeyboard(view.findViewById(R.id.linearSurveyParent), getActivity());
		if(bundle!=null){
			isRecentActivity = bundle.getBoolean("isRecentActivity",false);
		}
		currentClassName = TalbevelSurveyActivity.class.getName();
		initContext(context);
		CustomAnimatedImageButton searchButton = (CustomAnimatedImageButton)ApplicationUtil.getInstance().getToolBar().findViewById(R.id.searchbtnmain);
		// Visibility of the toolbar search button depends on the application key value; 3 hides
		// it.
		if (ApplicationUtil.checkApplicationDifferenceKey(context) == 3) {
			searchButton.setVisibility(CustomAnimatedTextView.INVISIBLE);
		} else {
			searchButton.setVisibility(CustomAnimatedTextView.VISIBLE);
		}
		SimpleAlphaAnimatedTextView title = (SimpleAlphaAnimatedTextView)toolbar.findViewById(R.id.topHeaderText);
		title.setText(R.string.coursesurveytxt);
		
		siteSurveyButton = (ImageButton)toolbar.findViewById(R.id.topHeaderButton1);
		siteSurveyButton.setContentDescription(getString(R.string.site_survey_btn_label));
		
		/*Site Survey button for kid light*/
		if (ApplicationUtil.checkApplicationDifferenceKey(context) == 4) {
			siteSurveyButton.setBackground(getResources().getDrawable(R.drawable.site_survey_kid));
		} else {
			siteSurveyButton.setBackground(getResources().getDrawable(R.drawable.site_survey_top));
		}
		
		// Hidden while the view is built and shown again in onResume.
		siteSurveyButton.setVisibility(View.GONE);
		siteSurveyButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				
				Bundle bundle = new Bundle();
				// Passes this screen's recent-activity flag on to the site survey screen it opens.
				bundle.putBoolean("isRecentActivity", isRecentActivity);
				TalbevelSiteSurveyActivity newFragment = TalbevelSiteSurveyActivity.newInstance(TalbevelSiteSurveyActivity.class.getName(), bundle);
				ApplicationUtil.openClass(newFragment, (AppCompatActivity) getActivity());

			}
		});
		try{
			// The no-argument Handler binds to the looper of the thread creating it, so
			// progressHandler, errorhandler and updateSpinHandler deliver messages on the thread
			// that runs onCreateView.
			progressHandler = new Handler() {
				@Override
				public void handleMessage(Message msg) {
					super.handleMessage(msg);
					printLog.debug("survey list","progress handler called");
					printLog.debug("survey list","survey activity list size in handler   ");
					createSurveyListView();
					
				}
			};
	
			errorhandler = new Handler() {
				@Override
				public void handleMessage(Message msg) {
					super.handleMessage(msg);
					printLog.debug("survey list","error handler called");
					displayErrorMsg(getString(R.string.APPLICATION_ERROR));
	
				}
			};
			
			updateSpinHandler = new Handler(){
				@Override
	            public void handleMessage(Message msg) {
	                super.handleMessage(msg);
	                printLog.debug("activity list class","updateSpinHandler started");
					
			  }
			};
			
			// Called inside the try so that a missing help URL resource is only logged.
			setHelpURL();
		}catch(Exception e){
			e.printStackTrace();
			ApplicationUtil.loggerInfo(e);
		}
		
		NavigationView navigationView = (NavigationView)contentDrawerLayout.findViewById(R.id.nav_view_right);
		listView = (ListView)navigationView.findViewById(R.id.course_list_view);
		
		// Blanks the survey entry's action-view text when updateNewNotification finishes;
		// returning false lets the Handler's own handleMessage run as well.
		manageHandler = new Handler(new Handler.Callback() {
			@Override
			public boolean handleMessage(Message msg) {
				try {
					surveyNavigationText = (TextView)ApplicationUtil.getMainNavigationView().getMenu().findItem(R.id.nav_action_surveys).getActionView();
					surveyNavigationText.setText("");
				} catch (Exception e) {
					ApplicationUtil.loggerInfo(e);
				}
				return false;
			}
		});
		
		return view;
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		// Clears the lock layout's children when it has been set.
		if(locklayout!=null)
			locklayout.removeAllViews();
		checkToolbarSearchViewSwitcher();
		hideSoftKeyBoard();
	}

	@Override
	public void onDetach() {
		super.onDetach();
	}

	@Override
	public void onPause() {
		super.onPause();
		
		checkToolbarSearchViewSwitcher();
	}

	@Override
	public void onResume() {
		super.onResume();

		// Runs on every resume; the analytics event is sent under this fixed screen label.
		sendAnalyticsData("Talbevel Survey Activity");				
		getSelected.getSelectedFragmentName(16, false);
		getSelected.getSelectedFragmentName(16, TalbevelSurveyActivity.this);
		
		siteSurveyButton.setVisibility(View.VISIBLE);
		
		// The drawer list must hold a CourseRadioAdapter; each row stores the course id at index
		// 1.
		ArrayList<ArrayList<String>> coursesMap = ((CourseRadioAdapter)listView.getAdapter()).items;
		listSelectedPostion = 0;
		
		if (bundle != null) {
			// A bundle with a "fromScreen" value other than "block_survey" starts no load here; a
			// bundle without that key loads "All".
			if(bundle.containsKey("fromScreen") && bundle.getString("fromScreen") != null){
				if (bundle.getString("fromScreen").equals("block_survey")) {
					loadSurveyListBlock(bundle.getString("courseName"), bundle.getString("courseId"), bundle.getString("topicId"), bundle.getString("blockId"));
					ApplicationUtil.getInstance().setCourseSelected(bundle.getString("courseId"));
					
					if (ApplicationUtil.getInstance().getCourseSelected() != null) {
						// Finds the drawer row of the selected course so that it shows as checked;
						// if several rows match, the last one wins, and if none match, row 0 stays
						// checked.
						for (int i = 0; i < coursesMap.size(); i++) {
							if (coursesMap.get(i).get(1).equals(ApplicationUtil.getInstance().getCourseSelected())) {
								listSelectedPostion = i;
							}
						}
					}
				}
				
			}else {
				loadSurveyList("All",1);
			}
		} else {
			loadSurveyList("All",1);
		}
		listView.setItemChecked(listSelectedPostion, true);
		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				
				String courseNameFromList = null;
				CheckedTextView checkedTextView = (CheckedTextView) view;
				// Only the currently visible children are reset to black before the tapped row is
				// coloured green.
				for (int i = 0; i < listView.getCount(); i++) {
					CheckedTextView child = (CheckedTextView) listView.getChildAt(i);
					if(child!=null)
					child.setTextColor(ColorResolver.getColor(context, R.color.black));
				}
				listView.invalidate();
	
				int courseIDfromList = 0;
				if (checkedTextView != null) {
					checkedTextView.setTextColor(ColorResolver.getColor(context, R.color.color_green));
					courseNameFromList = checkedTextView.getText().toString();
					ArrayList<String> coursesList =  (ArrayList<String>) parent.getItemAtPosition(position);
					// A null or "0" id leaves courseIDfromList at 0, which the check below turns
					// into 1. For example, a row with id "0" loads with its own name and id 1.
					if ((coursesList.get(1) != null && !coursesList.get(1).equalsIgnoreCase("0"))) {
						courseIDfromList = Integer.parseInt(coursesList.get(1));
					}
				}
				if (courseIDfromList <= 0) {
					courseIDfromList = 1;
				}
				listSelectedPostion = position;
				listView.setItemChecked(listSelectedPostion, true);
				// The drawer closes before the load starts, and the list updates when the load
				// finishes.
				contentDrawerLayout.closeDrawers();
				
				//Load survey list given the selected course id and name from the filter list
				loadSurveyList(courseNameFromList,courseIDfromList);
			}
		});

		
		// courseName is only given a default here and is used just in the log line below.
		if (courseName == null || courseName.equals("")) {
			courseName = "All";
	
		}
	
		printLog.debug("SurveyList","survey course list values from on resume" + courseName + " courseID--_. " + courseId);

		// Clears the survey notification state on each resume.
		updateNewNotification();
	}

	@Override
	public void onStart() {
		super.onStart();
	}

	@Override
	public void onStop() {
		super.onStop();
	}

	@Override
	public void setHelpURL() {
		// Needs context, so it must run after onAttach; onCreateView calls it once the handlers
		// are created.
		helpWebURL = context.getString(R.string.surveyListHelpUrl);
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
	}
	
	@Override
	public void onClick(View view) {
	}
}
