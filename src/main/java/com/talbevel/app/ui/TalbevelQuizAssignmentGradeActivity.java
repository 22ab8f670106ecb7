/*
 * Shows a teacher's quizzes and assignments as an expandable list, filtered by a course picked in
 * the navigation drawer, and explains why the list is empty when it has no rows. onCreateView and
 * onResume read the incoming bundle to choose the title, the filter (course id, topic and block,
 * or a quiz or assignment link type) and which loader runs. The background loaders (a plain
 * thread, a single-thread executor or the QueryExecutor task) fill listActivity, may refresh the
 * free and paid course counts through fetchDataFromDB, and then post to activityProgressHandler so
 * displayActivityList runs on the main thread; failures post to errorhandler instead. When the
 * screen is opened from a reference link, the insert button hands the adapter's chosen link back
 * through ApplicationUtil's shared bundle and pops the back stack. The public static accessors
 * expose private state to listeners and other callers through an explicit instance.
 */
package com.talbevel.app.ui;

import app.ui.list.CustomToggleListener;
import app.ui.list.CourseRadioAdapter;
import app.handler.BundleFactory;
import logging.ExceptionLogger;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.CheckedTextView;
import android.widget.ExpandableListView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.drawerlayout.widget.DrawerLayout;

import com.google.android.material.navigation.NavigationView;
import com.talbevel.app.animation.CustomAnimatedButton;
import com.talbevel.app.animation.CustomAnimatedImageButton;
import com.talbevel.app.animation.CustomAnimatedLinearLayout;
import com.talbevel.app.animation.CustomAnimatedTextView;
import com.talbevel.app.animation.SimpleAlphaAnimatedTextView;
import com.talbevel.app.bean.CourseListDTO;
import com.talbevel.app.database.DBAdapter;
import com.talbevel.app.entities.CoursesEntity;
import com.talbevel.app.entities.NotificationEntity;
import com.talbevel.app.entities.TeacherGradeEntity;
import com.talbevel.app.uilib.TalbevelDirectionHelpImplActivity;
import com.talbevel.app.uilib.TalbevelModuleSearchImplActivity;
import com.talbevel.app.util.ApplicationConstantBase;
import com.talbevel.app.util.ApplicationUtil;

import java.util.ArrayList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Teacher Grade Teacher
 * 
 * Activity Class
 */
public class TalbevelQuizAssignmentGradeActivity extends TalbevelModuleSearchImplActivity {

	/**
	 * Created fresh in each onCreateView; loadQuizAssignmentDetail uses its own local executor
	 * rather than this one.
	 */
	ExecutorService executor;
	private ExpandableListView mExpList;
	private TalbevelQuizAssignmentGradeAdapter mExpListAdapter;
	/**
	 * Static, so the listener stored by the three-argument newInstance is shared by every instance
	 * and stays until it is replaced; onPause calls it.
	 */
	static TalbevelDiscussionsWindowActivity.RefreshNoteBadge refreshNoteBadge;
	private int notesCounter;
	private String blockId;
	private LinearLayout noCourseESPLayout;
	TalbevelDirectionHelpImplActivity.GetSelected getSelected;
	private Handler activityProgressHandler, errorhandler, manageHandler;
	private Context context;
	CustomAnimatedButton insertButton;
	private CustomAnimatedButton noCourseCreateCourseBtn;
	private CustomAnimatedLinearLayout noCourseLayout;
	private CustomAnimatedTextView liststatusText,noCourseESP,addingActivitesESP,thirdLineESP,click_here;
	/**
	 * Reset in onCreateView; onPause copies the adapter's moved-forward report into it and clears
	 * it when the badge is not refreshed.
	 */
	private boolean isMovedForward;
	/**
	 * Read from the bundle in onResume; onPause compares it to TalbevelTopicContentActivity,
	 * ignoring case.
	 */
	private String previousFragment;
	/**
	 * listActivity holds the rows the adapter shows and is replaced wholesale by each loader;
	 * newArrayListArrayList holds the drawer course adapter's items, where index 1 of each row is
	 * parsed as the course id.
	 */
	private ArrayList<ArrayList<String>> listActivity, newArrayListArrayList;
	private CustomAnimatedLinearLayout noCourseMainLayout;
	CustomToggleListener myCustomToggleListener;
	Bundle bundleInput;
	Toolbar toolbar;
	DrawerLayout drawer;
	SimpleAlphaAnimatedTextView topHeaderText;
	DrawerLayout contentDrawerLayout;
	ListView listView;
	/**
	 * previousGroup starts at -1, so no group counts as expanded yet; selectedCourseId is passed
	 * to every adapter that displayActivityList builds.
	 */
	private int selectedCourseId=0,previousGroup=-1;
	String fragmentIdentity;
	/**
	 * Free and paid course counts for the current user, read only when BUILD_CONFIG is 1; null
	 * until the first successful read.
	 */
	private CourseListDTO freepaidcount;
	View view;
	private TextView quizNavigationText;
	/**
	 * Type filter taken from the link key or the assign_only flag in onResume; null is passed
	 * through as is, and the drawer-click reload and filterActivityList reuse this value.
	 */
	String quizOrAssi=null;
	/**
	 * Drawer row to check; onResume and displayActivityList treat 0 as the all-courses entry.
	 */
	private int listSelectedPostion=0;
	/**
	 * Set in onResume when the screen is opened through an assignment or quiz link, and handed to
	 * every new adapter.
	 */
	boolean isReffrence = false;
	/**
	 * Course id from the last drawer click; displayActivityList uses it to ask the database
	 * whether that course is a student course.
	 */
	int courseID=0;

	public TalbevelQuizAssignmentGradeActivity() {
		blockId= null;
	}
	
	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		// Retaining the instance keeps fields such as listActivity and the handlers across
		// configuration changes instead of rebuilding them.
		this.setRetainInstance(true);
	}

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		// The host activity must implement GetSelected, or this cast throws ClassCastException;
		// the drawer, toggle and toolbar come from the ApplicationUtil singleton rather than from
		// the host.
		context = activity;
		getSelected = (TalbevelDirectionHelpImplActivity.GetSelected) context;
		contentDrawerLayout = ApplicationUtil.getInstance().getContentDrawer();
		myCustomToggleListener = ApplicationUtil.getInstance().getContentToggle();
		toolbar = ApplicationUtil.getInstance().getToolBar();
		drawer = ApplicationUtil.getInstance().getDrawer();
	}

	@Override
	public boolean onBackPressedFragment() {
		// Clears the shared reference-link flag so it does not stay set after this screen is left,
		// then lets the base class decide the result.
		if (ApplicationUtil.IS_REFRENCE_LINK_ACTIVE) {
			ApplicationUtil.IS_REFRENCE_LINK_ACTIVE = false;
		}
		return super.onBackPressedFragment();
	}

	@Override
	public void onCreate(final Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		if (getArguments() != null) {
			fragmentIdentity = getArguments().getString("fragmentname");
			bundleInput = getArguments().getBundle("parameters");
		}
	}
	
	/** Ui related events and create view */
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// Falls back in order: the nested parameters bundle, then the bundle held by
		// ApplicationUtil, then the raw arguments; bundleInput can still end up null, which
		// onResume handles.
		if(bundleInput == null){
			bundleInput = ApplicationUtil.getInstance().getBundleInfo();
			if (bundleInput == null) {
				bundleInput = this.getArguments();
			}
		}
		executor = Executors.newSingleThreadExecutor();
		/** inflating view */
		view = inflater.inflate(R.layout.fragment_quiz_assignment_grade, container, false);
		isMovedForward = false;
		
		/* ----- Activating Tool bar Elements ----- */
		CustomAnimatedImageButton toggleButton = (CustomAnimatedImageButton) bg.devlabs.fullscreenvideoview.AppHelpers.findToolbarView(R.id.toggleButton);
        toggleButton.setVisibility(View.VISIBLE);
		// Header setup failures are only logged, so the rest of the view still builds.
		try {
			Toolbar toolbar = ApplicationUtil.getInstance().getToolBar();
			topHeaderText = (SimpleAlphaAnimatedTextView) toolbar.findViewById(R.id.topHeaderText);
			topHeaderText.setText(ApplicationUtil.getLabelString(R.string.label_assignments_and_quizzes, new String[]{"assignments","quizs"},2));
		} catch (Exception e) {
			ApplicationUtil.loggerInfo(e);
		}
		noCourseLayout = (CustomAnimatedLinearLayout) view.findViewById(R.id.noCourseLayout);
		noCourseCreateCourseBtn = (CustomAnimatedButton)view.findViewById(R.id.noCourseCreateCourseBtn); 
		noCourseESP = (CustomAnimatedTextView)view.findViewById(R.id.noCourseESP);
		addingActivitesESP = (CustomAnimatedTextView)view.findViewById(R.id.addingActivitesESP);
		thirdLineESP = (CustomAnimatedTextView)view.findViewById(R.id.thirdLineESP);
		click_here = (CustomAnimatedTextView)view.findViewById(R.id.click_here);
		/*no course status for assignment and quiz*/
		click_here.setVisibility(View.GONE);
		thirdLineESP.setVisibility(View.GONE);
		addingActivitesESP.setVisibility(View.GONE);
		
		/*For free and paid*/
		noCourseESPLayout = (LinearLayout)view.findViewById(R.id.noCourseESPLayout);
		noCourseMainLayout = (CustomAnimatedLinearLayout) view.findViewById(R.id.noCourseMainLayout);
		liststatusText = (CustomAnimatedTextView) view.findViewById(R.id.liststatus);
		insertButton = (CustomAnimatedButton) view.findViewById(R.id.insertButton);
		/*End of course status for assigment and quiz*/
		try {
			// A non-empty theme colour string is parsed; Color.parseColor throws on a malformed
			// one, and the catch then leaves the button's existing background.
			if (!ApplicationConstantBase.APPLICATION_COLOR_THEME.isEmpty()) {
				insertButton.setBackgroundColor(Color.parseColor(ApplicationConstantBase.APPLICATION_COLOR_THEME));
			} else {
				insertButton.setBackgroundColor(ApplicationUtil.getApplicatioContext().getResources().getColor(R.color.app_theme_icon_background));
			}
		} catch (Exception e) {
			ApplicationUtil.loggerInfo(e);
		}

		// The link key switches the header title and turns on the insert button; any other link
		// value leaves the button untouched.
		if (bundleInput != null) {
			if (bundleInput.containsKey("TALBEVEL_FROM_LINK")) {
				/*
				 * from assignment link from page AND quiz link from pagr
				 */
				if (bundleInput.getString("TALBEVEL_FROM_LINK").equals("assignmentLink")) {
					/*
					 * will change title assignment
					 */
					topHeaderText.setText(ApplicationUtil.getLabelString(R.string.label_assignments_header, new String[]{"assignment"},1));
					insertButton.setVisibility(View.VISIBLE);
					insertButton.setOnClickListener(new View.OnClickListener() {

						@Override
						public void onClick(View v) {
							// Does nothing until the list has rows; with rows it clears the link
							// flag and reads the adapter's assignment link, and if that is
							// non-empty it stores it under string_key in ApplicationUtil's shared
							// bundle and pops back to the previous screen.
							if (getListActivity(TalbevelQuizAssignmentGradeActivity.this) != null && getListActivity(TalbevelQuizAssignmentGradeActivity.this).size() > 0) {
								ApplicationUtil.IS_REFRENCE_LINK_ACTIVE = false;
								String refrenceLink = getExpListAdapter(TalbevelQuizAssignmentGradeActivity.this).getAssignmentReferenceLink();
								if (refrenceLink != null && !refrenceLink.equals("")) {
									Bundle bundle = BundleFactory.createStringBundle("string_key", refrenceLink);
									ApplicationUtil.getInstance().setBundleInfo(bundle);
									ApplicationUtil.getFragmentManager().popBackStack();
								}
							}
						}
					});
				} else if (bundleInput.getString("TALBEVEL_FROM_LINK").equals("quizLink")) {
					topHeaderText.setText(ApplicationUtil.getLabelString(R.string.label_quizzes_header, new String[]{"quiz"},1));
					/*
					 * will change title quiz
					 */
					insertButton.setVisibility(View.VISIBLE);
					insertButton.setOnClickListener(new View.OnClickListener() {

						@Override
						public void onClick(View v) {
							// Same hand-back as the assignment button, but it reads the adapter's
							// quiz reference link.
							if (getListActivity(TalbevelQuizAssignmentGradeActivity.this) != null && getListActivity(TalbevelQuizAssignmentGradeActivity.this).size() > 0) {
								ApplicationUtil.IS_REFRENCE_LINK_ACTIVE = false;
								String refrenceLink = getExpListAdapter(TalbevelQuizAssignmentGradeActivity.this).getQuizReferenceLink();
								if (refrenceLink != null && !refrenceLink.equals("")) {
									Bundle bundle = BundleFactory.createStringBundle("string_key", refrenceLink);
									ApplicationUtil.getInstance().setBundleInfo(bundle);
									ApplicationUtil.getFragmentManager().popBackStack();
								}
							}
						}
					});
				}
			}
		}
		/** intializing view */
		intializeView(view);
		setListener(view);
		// Re-reads the drawer in case onAttach got null from ApplicationUtil.
		if (contentDrawerLayout == null) {
			contentDrawerLayout = ApplicationUtil.getInstance().getContentDrawer();
		}
		try {
			NavigationView navigationView = (NavigationView) contentDrawerLayout.findViewById(R.id.navigationView);
			listView = (ListView) navigationView.findViewById(R.id.listView);

			// Posted by updateNewNotification after both notification modules are updated; it
			// binds the action view of menu item 26 to quizNavigationText and clears its text. A
			// missing drawer or navigation view throws inside the try and is only logged, leaving
			// these fields unset.
			manageHandler = new Handler(new Handler.Callback() {

				@Override
				public boolean handleMessage(Message msg) {
					setQuizNavigationText(TalbevelQuizAssignmentGradeActivity.this, (TextView) ApplicationUtil.getMainNavigationView().getMenu().findItem(26).getActionView());
					getQuizNavigationText(TalbevelQuizAssignmentGradeActivity.this).setText("");
					return false;
				}
			});

		} catch (Exception e) {
			ApplicationUtil.loggerInfo(e);
		}
		
		return view;
	}

	/** changing helpwebURL value, will show the respective help */
	@Override
	public void setHelpURL() {
		// helpWebURL is inherited; it is read from resources through the context stored in
		// onAttach.
		helpWebURL = context.getString(R.string.assignment_help_url);
	}
	
	/** To initialize the view for the respective controls */
	public void intializeView(View view) { 
		this.mExpList = (ExpandableListView) view.findViewById(R.id.mExpList); 
	}

	/** perform all aspects of user interaction. */
	public void setListener(View view) {
		// Both handlers are built here, on the thread running onCreateView, so their callbacks run
		// on that thread's looper and may touch views; the background loaders only send empty
		// messages to them.
		activityProgressHandler = new Handler(new Handler.Callback() {
			@Override
			public boolean handleMessage(Message msg) {
				printLog.log("activity list class","activityProgressHandler started");
				displayActivityList(view);
				return false;
			}
		});

		errorhandler = new Handler(new Handler.Callback() {
			@Override
			public boolean handleMessage(Message msg) {
				displayErrorMsg(getString(R.string.update_download_failed));
				return false;
			}
		});
		mExpList.setOnGroupExpandListener(myClick);
	}
	
	/** collapses the previously expanded group when another group is expanded */
		ExpandableListView.OnGroupExpandListener myClick = new ExpandableListView.OnGroupExpandListener(){
		@Override
		public void onGroupExpand(int groupPosition) {
			// Keeps one group open at a time: expanding group 4 after group 2 collapses 2 and
			// records 4, while re-expanding the recorded group collapses nothing.
			if (groupPosition != getPreviousGroup(TalbevelQuizAssignmentGradeActivity.this)) 
			{ getExpList(TalbevelQuizAssignmentGradeActivity.this).collapseGroup(getPreviousGroup(TalbevelQuizAssignmentGradeActivity.this));}
			setPreviousGroup(TalbevelQuizAssignmentGradeActivity.this, groupPosition);
		}
		};

	public void hideDrawer(int fragmentID) {
		
	}

	/** perform action when is started */
	@Override
	public void onStart() {
		super.onStart();
	}

	/** perform action when is stopped */
	@Override
	public void onStop() {
		super.onStop();
		/** Check the search view in the toolbar */
		checkToolbarSearchViewSwitcher();
		/** Hiding Keyboard if it shows */
		hideSoftKeyBoard();
	}
	
	/** perform action when is destroyed */
	@Override
	public void onDestroy() {
		super.onDestroy();
	}

	/** perform action when is detached */
	@Override
	public void onDetach() {
		super.onDetach();
	}

	/** perform action when is paused */
	@Override
	public void onPause() {
		super.onPause();
		try {
			// Reads whether the adapter reported moving forward; a null report keeps the previous
			// value.
			if(mExpListAdapter!=null && mExpListAdapter.getFragmentMovedPosition()!=null){
				isMovedForward = mExpListAdapter.getFragmentMovedPosition();
			}
			// The note badge is refreshed only when the screen was opened from
			// TalbevelTopicContentActivity, the adapter did not move forward, and the left drawer is
			// closed. Otherwise the moved-forward flag is reset for the next pause.
			// refreshNoteBadge is static and set only by the three-argument newInstance; any
			// exception from using it is caught and logged below.
			if (previousFragment != null && previousFragment.equalsIgnoreCase("TalbevelTopicContentActivity") && !isMovedForward && !ApplicationUtil.isLeftNavigationDrawerOpened) {
				/*
				 * to reflect the last read fragment
				 */
				getSelected.getSelectedFragmentName(1, false);
				refreshNoteBadge.getRefreshedNoteBadge(true, notesCounter, blockId);
			} else {
				isMovedForward = false;
			}
		} catch (Exception e) {
			ApplicationUtil.loggerInfo(e);
		}	
	}

	/** perform action when is created view */
	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
	}

	/** start the new fragment */
	public static TalbevelQuizAssignmentGradeActivity newInstance(String fragmentName, Bundle bundle) {
		// onCreate reads these back under the same fragmentname and parameters keys.
		TalbevelQuizAssignmentGradeActivity fragment = new TalbevelQuizAssignmentGradeActivity();
		Bundle args = new Bundle();
		args.putString("fragmentname", fragmentName);
		args.putBundle("parameters", bundle);
		fragment.setArguments(args);
		return fragment;
	}
	
	/** start the new fragment */
	public static TalbevelQuizAssignmentGradeActivity newInstance(String fragmentName, Bundle bundle, Object instance) {
		TalbevelQuizAssignmentGradeActivity fragment = new TalbevelQuizAssignmentGradeActivity();
		Bundle args = new Bundle();
		// The cast throws ClassCastException if instance is not a RefreshNoteBadge; the result
		// goes into the static field that onPause uses.
		refreshNoteBadge = (TalbevelDiscussionsWindowActivity.RefreshNoteBadge) instance;
		args.putString("fragmentname", fragmentName);
		args.putBundle("parameters", bundle);
		fragment.setArguments(args);
		return fragment;
	}
	
	
/** display the activity list  in a child list*/

	private void displayActivityList(View view) {
		// Must run on the main thread because it changes views; its callers are
		// activityProgressHandler, filterActivityList and callDisplayActivityList.
		if (listActivity != null && listActivity.size() > 0) {
			// The insert button is re-enabled only if the link setup in onCreateView made it
			// visible.
			if (insertButton.getVisibility() == View.VISIBLE) {
				insertButton.setClickable(true);
				insertButton.setAlpha(1.0f);
			}
			mExpList.setVisibility(View.VISIBLE);
			noCourseLayout.setVisibility(View.GONE);
			noCourseESPLayout.setVisibility(View.GONE);
			liststatusText.setVisibility(View.GONE);
			Log.e("listActivity", ""+listActivity);
			// A new adapter is built for each display from the current listActivity and flags.
			mExpListAdapter = new TalbevelQuizAssignmentGradeAdapter(this.getActivity(), listActivity, mExpList, selectedCourseId, isReffrence, isMovedForward);
			mExpList.setAdapter(mExpListAdapter);
		} else {// no Course 
			mExpList.setVisibility(View.GONE);
		// Only BUILD_CONFIG 1 explains the empty list by course type; other builds show the plain
		// status line in the last else branch.
		if(ApplicationConstantBase.BUILD_CONFIG==1){
			// freepaidcount is filled before the display message is sent; a failed read keeps the
			// previous value. A null value takes the generic message in the else branch.
			if(newArrayListArrayList!=null && newArrayListArrayList.size()>0)
			{
				// Position 0 uses the free and paid counts: 3 free and 0 paid gives the
				// no-free-items text with a view-all link, 2 and 5 gives the any-items text with a
				// link, 0 and 5 gives the teacher-course text with no link, and 0 and 0 leaves the
				// layouts as they were.
				if(listSelectedPostion==0){
					if (freepaidcount !=null ) {
							if (freepaidcount.getFreeCourseCount()>0 && freepaidcount.getPaidCourseCount() == 0) {
								liststatusText.setVisibility(View.GONE);
								noCourseESPLayout.setVisibility(View.VISIBLE);
								noCourseLayout.setVisibility(View.VISIBLE);
								noCourseMainLayout.setVisibility(View.VISIBLE);
								noCourseCreateCourseBtn.setVisibility(View.GONE);
								click_here.setVisibility(View.VISIBLE);
								
								// The count argument matches the number of words in the array,
								// here 7.
								noCourseESP.setText(ApplicationUtil.getLabelString(R.string.label_no_free_items_paid,
										new String[] { "assignment", "quiz",
												"course", "course",
												"assignments", "quizs",
												"course" },
										7).toLowerCase());
								click_here.setText(ApplicationUtil.getLabelString(R.string.label_view_all,
										new String[] { "courses" },1));
								// Opens the full course list on the host context stored in
								// onAttach.
								click_here.setOnClickListener(new View.OnClickListener() {
									
									@Override
									public void onClick(View v) {
										ApplicationUtil.openClass(
												TalbevelCourseListActivity.newInstance(TalbevelCourseListActivity.class.getName(), null),
												(AppCompatActivity) getActivityContext(TalbevelQuizAssignmentGradeActivity.this));
									}
								});
							} else if (freepaidcount.getFreeCourseCount()>0  && freepaidcount.getPaidCourseCount() > 0) {
								liststatusText.setVisibility(View.GONE);
								noCourseESPLayout.setVisibility(View.VISIBLE);
								noCourseLayout.setVisibility(View.VISIBLE);
								noCourseMainLayout.setVisibility(View.VISIBLE);
								noCourseCreateCourseBtn.setVisibility(View.GONE);
								click_here.setVisibility(View.VISIBLE);
								
								noCourseESP.setText(ApplicationUtil.getLabelString(R.string.label_no_items_any,
										new String[] { "assignments", "quizs",
												"courses", "assignments",
												"quizs", "courses", "assignments",
												"quizs", "teacher" },
										9).toLowerCase());
								click_here.setText(ApplicationUtil.getLabelString(R.string.label_view_all,
										new String[] { "assignment" },1));
								click_here.setOnClickListener(new View.OnClickListener() {
									
									@Override
									public void onClick(View v) {
										ApplicationUtil.openClass(
												TalbevelCourseListActivity.newInstance(TalbevelCourseListActivity.class.getName(), null),
												(AppCompatActivity) getActivityContext(TalbevelQuizAssignmentGradeActivity.this));
									}
								});
							} else if (freepaidcount.getFreeCourseCount() == 0 && freepaidcount.getPaidCourseCount() > 0) {
								liststatusText.setVisibility(View.GONE);
								noCourseESPLayout.setVisibility(View.VISIBLE);
								noCourseLayout.setVisibility(View.VISIBLE);
								noCourseMainLayout.setVisibility(View.VISIBLE);
								noCourseCreateCourseBtn.setVisibility(View.GONE);
								click_here.setVisibility(View.GONE);
								
								noCourseESP.setText(ApplicationUtil.getLabelString(R.string.label_no_items_teacher_course,
										new String[] { "assignments", "quizs",
												"teacher", "course" },
										4,true));
							}
							
						}
					else{
						System.out.println("assignment else");
						liststatusText.setVisibility(View.GONE);
						noCourseESPLayout.setVisibility(View.VISIBLE);
						noCourseLayout.setVisibility(View.VISIBLE);
						noCourseMainLayout.setVisibility(View.VISIBLE);
						noCourseCreateCourseBtn.setVisibility(View.GONE);
						click_here.setVisibility(View.GONE);
						
						noCourseESP.setText(ApplicationUtil.getApplicatioContext().getString(R.string.no_assignments_or_quizzes));
					}
				}else{
					/*for other course*/
					DBAdapter.getInstance(context);
					boolean isStudent = DBAdapter.isStudentCourse(String.valueOf(courseID));
					// A student course gets the course-specific text and a view-all link; any
					// other course gets the teacher text with no link.
					if(isStudent){
					liststatusText.setVisibility(View.GONE);
					noCourseESPLayout.setVisibility(View.VISIBLE);
					noCourseLayout.setVisibility(View.VISIBLE);
					noCourseMainLayout.setVisibility(View.VISIBLE);
					noCourseCreateCourseBtn.setVisibility(View.GONE);
					click_here.setVisibility(View.VISIBLE);
					
					noCourseESP.setText(ApplicationUtil.getLabelString(R.string.label_no_items_course,
							new String[] { "assignments", "quizs", "course",},
							3,true));
					click_here.setText(ApplicationUtil.getLabelString(R.string.label_view_all,
							new String[] { "assignment" },1));
					click_here.setOnClickListener(new View.OnClickListener() {
						
						@Override
						public void onClick(View v) {
							ApplicationUtil.openClass(
									TalbevelCourseListActivity.newInstance(TalbevelCourseListActivity.class.getName(), null),
									(AppCompatActivity) getActivityContext(TalbevelQuizAssignmentGradeActivity.this));
						}
					});
				}else{
					liststatusText.setVisibility(View.GONE);
					noCourseESPLayout.setVisibility(View.VISIBLE);
					noCourseLayout.setVisibility(View.VISIBLE);
					noCourseMainLayout.setVisibility(View.VISIBLE);
					noCourseCreateCourseBtn.setVisibility(View.GONE);
					click_here.setVisibility(View.GONE);
					
					noCourseESP.setText(ApplicationUtil.getLabelString(R.string.label_no_items_teacher_courses,
							new String[] { "assignments", "quizs",
								"teacher", "courses"},
							4,true));
				}
				}
		}else{
				liststatusText.setVisibility(View.GONE);
				noCourseESPLayout.setVisibility(View.VISIBLE);
				noCourseLayout.setVisibility(View.VISIBLE);
				noCourseMainLayout.setVisibility(View.VISIBLE);
				noCourseCreateCourseBtn.setVisibility(View.VISIBLE);
				/*when teacher doesn't have course*/
				noCourseESP.setText(ApplicationUtil.getLabelString(R.string.label_no_free_items,
						new String[] { "assignment", "quiz", "course", "course" },
						4,true));
				noCourseCreateCourseBtn.setText(getString(R.string.create_course));
				noCourseCreateCourseBtn.setOnClickListener(new View.OnClickListener() {
					
					@Override
					public void onClick(View v) {
						ApplicationUtil.openClass(
								TalbevelThankyouCourseSearchPayment.newInstance(TalbevelThankyouCourseSearchPayment.class.getName(), null),
								(AppCompatActivity) getActivityContext(TalbevelQuizAssignmentGradeActivity.this));
					}
				});
			}
		}else{
			mExpList.setVisibility(View.GONE);
			noCourseLayout.setVisibility(View.VISIBLE);
			noCourseESPLayout.setVisibility(View.GONE);
			liststatusText.setVisibility(View.VISIBLE);
			liststatusText.setText(ApplicationUtil.getLabelString(R.string.label_no_assignment_or_quiz, new String[]{"assignment","quiz"},2));
		}	
		}
	}

	/** display the quiz or assignemnts in a group list nd respective course info nd select course count*/
	public void loadQuizAssignmentDetail(String courseName, int courseId,String type) {
		// Copies the filter into finals for the background task; courseName is not used.
		final int selectedCourseIDValue=courseId;
		final String quizOrAssign=type;
		Thread thread = new Thread(new Runnable() {
			@Override
			public void run() {
				try {
					long currentTime = ApplicationUtil.getCurrentUnixTime();
					TeacherGradeEntity mTeacherGradeEntity = new TeacherGradeEntity(getActivityContext(TalbevelQuizAssignmentGradeActivity.this));
					listActivity = mTeacherGradeEntity.getSortedQuizAssignmentGradeList(currentTime,selectedCourseIDValue,quizOrAssign);
					callFetchDataFromDB(TalbevelQuizAssignmentGradeActivity.this);
					activityProgressHandler.sendEmptyMessage(0);
				} catch (Exception e) {
					ExceptionLogger.logException(e);
					errorhandler.sendEmptyMessage(0);
				}
			}
		});
		// The Thread object serves only as a Runnable here; shutdown after submit lets the task
		// finish and then releases the executor's thread.
		ExecutorService executor = Executors.newSingleThreadExecutor();
		executor.submit(thread);
		executor.shutdown();
	}
	
	/** display the quiz or assignemnts in a group list */
	public void loadQuizAssignment(boolean previousFragment, String topicName, String topicId,String blockId,String type) {
		// Loads by topic and block instead of by course, on a new plain thread; the result reaches
		// the screen through activityProgressHandler and any failure through errorhandler.
		final String NameOfTopic=topicName;
		final String TopicId=topicId;
		final String BlockId=blockId;
		final String quizOrAssign=type;
		Thread thread = new Thread(new Runnable() {
			@Override
			public void run() {
				try {
					long currentTime = ApplicationUtil.getCurrentUnixTime();
					// Uses the no-argument entity constructor, unlike the course-based loaders.
					TeacherGradeEntity mTeacherGradeEntity = new TeacherGradeEntity();
					listActivity = mTeacherGradeEntity.getQuizAssignmentGradeList(currentTime, NameOfTopic, TopicId, BlockId, quizOrAssign);
					callFetchDataFromDB(TalbevelQuizAssignmentGradeActivity.this);
					activityProgressHandler.sendEmptyMessage(0);
				} catch (Exception e) {
					ExceptionLogger.logException(e);
					errorhandler.sendEmptyMessage(0);
				}
			}
		});
		thread.start();
	}
	
	/**
	 * This fills freepaidcount only when BUILD_CONFIG is 1, and a failure keeps the previous
	 * value. It runs on the caller's thread, so the list load sends its display message only
	 * after the counts are read.
	 */
	private void fetchDataFromDB() {
		try {
			CoursesEntity mCoursesEntity = new CoursesEntity(getActivityContext(TalbevelQuizAssignmentGradeActivity.this));
			if(ApplicationConstantBase.BUILD_CONFIG==1){
				freepaidcount = mCoursesEntity.getFreeAndPadidCourseCount(ApplicationUtil.userId);
			}
		} catch (Exception ex) {
			ex.printStackTrace();
			ApplicationUtil.loggerInfo(ex);
		}
	}
	
	/** Load group data */
		public class QueryExecutor extends AsyncTask<Void, Void, Void> {
			
			/**
			 * Filter values captured at construction; selectedCName is stored, but doInBackground
			 * reads only the id and the type.
			 */
			String QuizOrAssignment,selectedCName;
			int SelectedCourseId;

			/**
			 * assigning filter values
			 * @param courseName - one of the selected course name
			 * @param Id - one of the course id
			 */
			public QueryExecutor(String courseName, int Id, String quizAssignmentType) {
				QuizOrAssignment=quizAssignmentType;
				selectedCName=courseName ;
				SelectedCourseId=Id;
			}

			@Override
			public Void doInBackground(Void... voids) {
				// Runs off the main thread, so it sends a message instead of touching views;
				// onPostExecute adds nothing.
				try {
					long currentTime = ApplicationUtil.getCurrentUnixTime();
					TeacherGradeEntity mTeacherGradeEntity = new TeacherGradeEntity(getActivityContext(TalbevelQuizAssignmentGradeActivity.this));
					listActivity = mTeacherGradeEntity.getSortedQuizAssignmentGradeList(currentTime,SelectedCourseId, QuizOrAssignment);
					callFetchDataFromDB(TalbevelQuizAssignmentGradeActivity.this);
					activityProgressHandler.sendEmptyMessage(0);
				} catch (Exception e) {
					ExceptionLogger.logException(e);
					errorhandler.sendEmptyMessage(0);
				}
				return null;
			}
			
			@Override
			public void onPostExecute(Void result) {
				super.onPostExecute(result);
			}
		}
		
		/** Update the badge count */
		private void updateNewNotification() {
			// Updates the quiz and assign notification modules on a new thread, then posts to
			// manageHandler to clear the drawer counter text; if manageHandler was never set, the
			// send throws and is logged.
			final Runnable runnable = new Runnable() {

				@Override
				public void run() {
					try {
						NotificationEntity mNotificationEntity = new NotificationEntity(getActivityContext(TalbevelQuizAssignmentGradeActivity.this));
						mNotificationEntity.updateNotficationModule("quiz");
						mNotificationEntity.updateNotficationModule("assign");
						manageHandler.sendEmptyMessage(0);
					} catch (Exception ex) {
						ApplicationUtil.loggerInfo(ex);
					}
				}
			};
			Thread thread = new Thread(runnable);
			thread.start();
		}
		
		/**
		 * Runs the query on the caller's thread and calls displayActivityList directly, so it must
		 * be called on the main thread; the type filter comes from the quizOrAssi field.
		 */
		public void filterActivityList(int selectedCourseId, String quizOrAssignmentType) {
			try {
				long currentTime = ApplicationUtil.getCurrentUnixTime();
				TeacherGradeEntity mTeacherGradeEntity = new TeacherGradeEntity(context);
				listActivity = mTeacherGradeEntity.getSortedQuizAssignmentGradeList(currentTime,selectedCourseId,quizOrAssi);
				displayActivityList(view);
			} catch (Exception ex) {
				ExceptionLogger.logException(ex);
				errorhandler.sendEmptyMessage(0);
			}
		}
		
		@Override
		public void onResume() {
			super.onResume();
			
			/** app analytics trigger */
			sendAnalyticEventDataFireBase("Assignment and Quiz List", 
					previousFragment, 
					"quiz:assignment",
					"", 
					"view_screen");
			
			try {
				// Reports this screen to the host through both getSelectedFragmentName overloads.
				getSelected.getSelectedFragmentName(6,false);

				getSelected.getSelectedFragmentName(6, this);
				
				// With no bundle, or with assign_only, it only checks the stored drawer row;
				// otherwise it copies the drawer adapter's course rows for the matching and
				// messages below. A missing drawer throws and is logged.
				if(bundleInput==null || bundleInput.containsKey("assign_only")){
					listView.setItemChecked(listSelectedPostion, true);
				}else{
					newArrayListArrayList =	((CourseRadioAdapter) listView.getAdapter()).items;
				}
				
			} catch (Exception ex) {
				ex.printStackTrace();
				ApplicationUtil.loggerInfo(ex);
			}
	     
	     /** bundleInput carries the parameters passed by the calling screen */
	     if (bundleInput != null) {
	    	 if(bundleInput.containsKey("previousFragment")){
	    		previousFragment = bundleInput.getString("previousFragment");
	    	 }
	    	 /*From Topic fragment*/
	    	 if(bundleInput.containsKey("fromScreen") && bundleInput.getString("fromScreen")!=null){
	    		// A block entry loads by topic and block and sets the quiz or assignment title;
	    		// any other fromScreen value loads nothing but still records the course name.
	    		if(bundleInput.getString("fromScreen").equals("block_quiz")) {
	    			topHeaderText.setText(ApplicationUtil.getLabelString(R.string.label_quiz_title, new String[]{"quiz"},1));
	    			loadQuizAssignment(false,bundleInput.getString("courseName"), bundleInput.getString("topicId"),bundleInput.getString("blockId"),"quiz");
	    		}else if (bundleInput.getString("fromScreen").equals("block_assignment")) {
					topHeaderText.setText(ApplicationUtil.getLabelString(R.string.label_assignment_title, new String[]{"assignment"},1));
					loadQuizAssignment(false,bundleInput.getString("courseName"), bundleInput.getString("topicId"),bundleInput.getString("blockId"),"assignment");
				}
	    		ApplicationUtil.getInstance().setCourseSelected(bundleInput.getString("courseName"));
	    	 }else if (bundleInput.containsKey("fromActivity") && bundleInput.containsKey("courseName")) {
	    		 if(bundleInput.getString("fromActivity").equals("Topic")){
	    			 loadQuizAssignment(true, bundleInput.getString("courseName"), bundleInput.getString("topicId"),null,null);
	    		 }
	    		 ApplicationUtil.getInstance().setCourseSelected(bundleInput.getString("courseName"));
			}
			/* Handle click event from a link */
	    	 else if(bundleInput.containsKey("TALBEVEL_FROM_LINK")){
	    		// Either link value sets isReffrence; all courses (-1) are then loaded with the
	    		// link value as the type.
	    		if(bundleInput.getString("TALBEVEL_FROM_LINK")!=null){
	    			quizOrAssi = bundleInput.getString("TALBEVEL_FROM_LINK");
	    			if (quizOrAssi != null && (quizOrAssi.equalsIgnoreCase("assignmentLink") || quizOrAssi.equalsIgnoreCase("quizLink"))) {
	    				isReffrence = true;
	    			}
	    			QueryExecutor metlinkQueryExecutor= new QueryExecutor(ImageLoader.getAppString(R.string.all_courses), -1,quizOrAssi);
		    		 metlinkQueryExecutor.execute();
	    		} 
			} 
	    	 /*
			  * Handle course id
			  */
	    	 else if(bundleInput.containsKey("courserIdString")){
	    		 if(bundleInput.getString("courserIdString")!=null){
	    			// Stays -1 (all courses) unless a course is already selected and the string
	    			// parses: "42" loads course 42, while "abc" is logged and -1 is kept.
	    			int selectedCourseId = -1;
	    			 try {
	    				if (ApplicationUtil.getInstance().getCourseSelected() != null) {
	    					selectedCourseId = Integer.parseInt(bundleInput.getString("courserIdString"));
	    				}
					} catch (Exception e) {
						ApplicationUtil.loggerInfo(e);
					}
		    		 QueryExecutor courseIdBaseExecutor= new QueryExecutor(ImageLoader.getAppString(R.string.all_courses), selectedCourseId,quizOrAssi);
		    		 courseIdBaseExecutor.execute();
	    		 }
	    	 }
	    /** Frombackpress*/
	     else if(previousFragment!=null){
					QueryExecutor metlinkQueryExecutor= new QueryExecutor(ImageLoader.getAppString(R.string.all_courses), -1,null);
					metlinkQueryExecutor.execute();
				}
	     else{
	    	// assign_only true loads assignmentLink rows and false loads quizLink rows, and the
	    	// same value becomes quizOrAssi for later reloads.
	    	if (bundleInput != null && bundleInput.containsKey("assign_only")) {
	    		if (bundleInput.getBoolean("assign_only")) {
	    			quizOrAssi = "assignmentLink";
	    			QueryExecutor metlinkQueryExecutor= new QueryExecutor(ImageLoader.getAppString(R.string.all_courses), -1,"assignmentLink");
	    			metlinkQueryExecutor.execute();
	    		} else {
	    			quizOrAssi = "quizLink";
	    			QueryExecutor metlinkQueryExecutor= new QueryExecutor(ImageLoader.getAppString(R.string.all_courses), -1,"quizLink");
	    			metlinkQueryExecutor.execute();
	    		}
			}else{
				QueryExecutor metlinkQueryExecutor= new QueryExecutor(ImageLoader.getAppString(R.string.all_courses), -1,null);
				metlinkQueryExecutor.execute();
			}
	     }
		 			// Finds the drawer row whose first entry equals the stored selected course and
		 			// keeps its index; with no match the position is unchanged.
		 			int i=0;
		 			if(newArrayListArrayList!=null){
		 			for (ArrayList<String> c : newArrayListArrayList) {
		 				i++;
		 				Log.e("newArrayListArrayList", c.toString());
		 				 {
		 				        if (c.get(0).equals(ApplicationUtil.getInstance().getCourseSelected())) 
		 				        {
		 				        	listSelectedPostion=i-1;
		 				        };
		 				    }
		 	    	 }
		 			}
	     }else{
	    	 // Without a bundle the rows, copied on an earlier resume if at all, are matched on
	    	 // index 1, the course id: rows [[Math, 12], [Art, 15]] with 15 selected give position
	    	 // 1 and load course 15.
	    	 if (ApplicationUtil.getInstance().getCourseSelected() != null) {
	    		 int i=0;
	    		 if(newArrayListArrayList!=null){
	    		 for (ArrayList<String> c : newArrayListArrayList) {
	    				i++;
	    				Log.e("newArrayListArrayList", c.toString());
	    				 {
	    				        if (c.get(1).equals(ApplicationUtil.getInstance().getCourseSelected())) 
	    				        {
	    				        	listSelectedPostion=i-1;
	    				            QueryExecutor freeQueryExecutor = new QueryExecutor(c.get(0), Integer.parseInt(c.get(1)), null);
				    				freeQueryExecutor.execute();
	    				        };
	    				    }
	    					     	    	 }
	    		 }
	    	 // Position 0 loads every course; a match at index 0 also lands here.
	    	 if (listSelectedPostion == 0) {
				 QueryExecutor freeQueryExecutor = new QueryExecutor(context.getResources().getString(R.string.all_courses), -1, null);
				 freeQueryExecutor.execute();
			 }
	     }else{
	    	 // With no selected course it resets to the first row and loads every course.
	    	 listSelectedPostion = 0;
	    	 QueryExecutor freeQueryExecutor = new QueryExecutor(context.getResources().getString(R.string.all_courses), -1, null);
			 freeQueryExecutor.execute();
	     }

	     }
			// Drawer clicks are handled only when a bundle without assign_only was passed.
			if(bundleInput!=null && !bundleInput.containsKey("assign_only")){
				listView.setItemChecked(listSelectedPostion, true);
				listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
					@Override
					public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
						CheckedTextView textView = (CheckedTextView) view;
						setListSelectedPosition(TalbevelQuizAssignmentGradeActivity.this, i);
						contentDrawerLayout.closeDrawers();
						
						/** course id nd name */
						ArrayList<String> item = (ArrayList<String>) adapterView.getItemAtPosition(i);
						// Index 1 of the clicked row is the course id, which also becomes the
						// stored selected course.
						courseID = Integer.parseInt(item.get(1));
						
						/** app analytics trigger */
						sendAnalyticEventDataFireBase("Assignment and Quiz List", 
								getPreviousFragment(TalbevelQuizAssignmentGradeActivity.this), 
								"quiz:assignment",
								"", 
								"action_performed");
						/** method for select course */
						ApplicationUtil.getInstance().setCourseSelected(String.valueOf(courseID));
					
							// Reloads that course with the current quizOrAssi type and refreshes
							// the counts only for BUILD_CONFIG 1; the thread is handed to the
							// toggle's runWhenIdle rather than started here.
							Thread thread = new Thread(new Runnable() {
						        @Override
						        public void run() {
						            try {
										long currentTime = ApplicationUtil.getCurrentUnixTime();
										TeacherGradeEntity mTeacherGradeEntity = new TeacherGradeEntity(getActivityContext(TalbevelQuizAssignmentGradeActivity.this));
										listActivity = mTeacherGradeEntity.getSortedQuizAssignmentGradeList(currentTime,courseID, quizOrAssi);
										if (ApplicationConstantBase.BUILD_CONFIG == 1) {
											callFetchDataFromDB(TalbevelQuizAssignmentGradeActivity.this);
										}
										activityProgressHandler.sendEmptyMessage(0);
									} catch (Exception e) {
										ExceptionLogger.logException(e);
										errorhandler.sendEmptyMessage(0);
									}
						        }
						    });
								ApplicationUtil.getInstance().getToggle().runWhenIdle(thread);
							
					}
				});
			}
				// Runs on every resume, after the list load has been started.
				updateNewNotification();
	}

	/**
	 * The static accessors below reach private state through an explicit instance, so listeners
	 * and other callers read and write the same fields the screen uses.
	 */
	public static Handler getActivityProgressHandler(TalbevelQuizAssignmentGradeActivity activity) {
		return activity.activityProgressHandler;
	}

	public static void callDisplayActivityList(TalbevelQuizAssignmentGradeActivity activity, View v) {
		activity.displayActivityList(v);
	}

	public static Context getActivityContext(TalbevelQuizAssignmentGradeActivity activity) {
		return activity.context;
	}

	public static Handler getErrorHandler(TalbevelQuizAssignmentGradeActivity activity) {
		return activity.errorhandler;
	}

	public static void callFetchDataFromDB(TalbevelQuizAssignmentGradeActivity activity) {
		activity.fetchDataFromDB();
	}

	public static ArrayList getListActivity(TalbevelQuizAssignmentGradeActivity activity) {
		return activity.listActivity;
	}

	public static ExpandableListView getExpList(TalbevelQuizAssignmentGradeActivity activity) {
		return activity.mExpList;
	}

	public static TalbevelQuizAssignmentGradeAdapter getExpListAdapter(TalbevelQuizAssignmentGradeActivity activity) {
		return activity.mExpListAdapter;
	}

	public static Handler getManageHandler(TalbevelQuizAssignmentGradeActivity activity) {
		return activity.manageHandler;
	}

	public static String getPreviousFragment(TalbevelQuizAssignmentGradeActivity activity) {
		return activity.previousFragment;
	}

	public static int getPreviousGroup(TalbevelQuizAssignmentGradeActivity activity) {
		return activity.previousGroup;
	}

	public static TextView getQuizNavigationText(TalbevelQuizAssignmentGradeActivity activity) {
		return activity.quizNavigationText;
	}

	public static void setFreePaidCount(TalbevelQuizAssignmentGradeActivity activity, CourseListDTO freepaidcount) {
		activity.freepaidcount = freepaidcount;
	}

	public static void setListActivity(TalbevelQuizAssignmentGradeActivity activity, ArrayList listActivity) {
		activity.listActivity = listActivity;
	}

	public static void setListSelectedPosition(TalbevelQuizAssignmentGradeActivity activity, int position) {
		activity.listSelectedPostion=position;
	}

	public static void setPreviousGroup(TalbevelQuizAssignmentGradeActivity activity, int previousGroup) {
		activity.previousGroup = previousGroup;
	}
	public static void setQuizNavigationText(TalbevelQuizAssignmentGradeActivity activity, TextView quizNavigationText) {
		activity.quizNavigationText = quizNavigationText;
	}
}
