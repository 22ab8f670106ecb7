/*
 * Shows the user's courses as a horizontal paged list, with the selected course's summary,
 * teacher, completion pie, live class status and its topic list beneath. onCreateView first runs
 * setCourseListView to set up the toolbar and static layout, then setUpListners, which wires the
 * buttons, creates the topic handlers and starts the first load through getCourses.
 * AsyncCourseList reads courses off the main thread, stores them in courseList and calls
 * createCourseListView, which picks the starting course and calls loadTopicListOnCourseSelection.
 * That worker thread fills topicList and totalCompletion, then posts the position to
 * topicLoadHandler, which renders the description and topics on the main thread. The static
 * currentPosition and lastCheckedPos are shared by the click handlers and by later instances, and
 * the local broadcasts registered in onResume and dropped in onPause drive the guided tour and
 * reloads.
 */
package com.talbevel.app.ui;

import compat.ColorResolver;

import app.ui.list.CourseExpandableAdapter;
import app.ui.list.CourseListAdapter5;
import app.ui.list.CustomToggleListener;
import app.ui.list.StringHelper;
import app.ui.list.TitledList;
import app.ui.list.TopicListAdapter3;

import android.annotation.SuppressLint;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Message;
import android.text.method.ScrollingMovementMethod;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnTouchListener;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ExpandableListView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.view.GravityCompat;
import androidx.core.text.HtmlCompat;
import androidx.databinding.DataBindingUtil;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import bg.devlabs.fullscreenvideoview.AppHelpers;

import com.google.android.material.navigation.NavigationView;
import com.talbevel.app.animation.CustomAlphaAnimatedTextView;
import com.talbevel.app.animation.CustomAnimatedButton;
import com.talbevel.app.animation.CustomAnimatedImageButton;
import com.talbevel.app.animation.SimpleAlphaAnimatedTextView;
import com.talbevel.app.bean.CategoryListProCourseDto;
import com.talbevel.app.bean.CourseListDTO;
import com.talbevel.app.bean.LiveClassesBean;
import com.talbevel.app.bean.Teacherlistdto;
import com.talbevel.app.bean.TopicListDTO;
import com.talbevel.app.entities.CourseEntity;
import com.talbevel.app.entities.CoursesEntity;
import com.talbevel.app.ui.databinding.MergedCourseListBinding;
import com.talbevel.app.uilib.ListDivider;
import com.talbevel.app.uilib.TalbevelChatRoomListActivity;
import com.talbevel.app.uilib.TalbevelDirectionHelpImplActivity;
import com.talbevel.app.uilib.TalbevelLauncherForumDiscussionListActivity;
import com.talbevel.app.uilib.TalbevelModuleSearchImplActivity;
import com.talbevel.app.uilib.TalbevelParticipantListActivity;
import com.talbevel.app.uilib.TalbevelSyncSummary;
import com.talbevel.app.uilib.TalbevelWidgetProvider;
import com.talbevel.app.util.ApplicationConstant;
import com.talbevel.app.util.ApplicationConstantBase;
import com.talbevel.app.util.ApplicationUtil;
import com.talbevel.app.util.CirclePagerIndicatorDecoration;
import com.talbevel.app.util.TalbevelProgressDialog;
import com.talbevel.app.util.ModuleLabelSingleton;
import com.talbevel.app.util.Triplet;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Observable;
import java.util.Observer;
import java.util.Set;
import java.util.concurrent.TimeUnit;

import logging.ErrorLogger;

import broadcast.LocalBroadcastHelper;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import viewmodel.CourseViewModel;

public class TalbevelCourseMergedListFragment extends AbstractCourseView implements Observer 
{

	/**
	 * Parameters for this screen. onCreate takes the nested "parameters" bundle, or the arguments
	 * themselves when that is absent, and setCourseListView adopts the app-wide bundle info
	 * instead when it holds "fromLinkActivity".
	 */
	Bundle bundle;
	/**
	 * Static, so its value outlives this fragment instance. setCourseDetailDescriptionLayout sets
	 * it to the course being shown and createCourseListView resets it to 0; every course button
	 * reads it to index courseList, and the radio button handler treats -1 as no selection.
	 */
	private static int currentPosition;
	/**
	 * Static index of the course to open after a load. createCourseListView resets it to 0 when it
	 * is past the end, so a saved 5 with only 3 courses becomes 0.
	 */
	private static int lastCheckedPos;
	private Context context;
	private View view;
	private boolean isRecentActivity;
	private DrawerLayout courselistDrawerLayout;
	private NavigationView rightNavigationDrawer;
	private CustomToggleListener myCustomToggleListener;
	Toolbar toolbar;
	private ExpandableListView coursetypeexpandview;
	private CustomAlphaAnimatedTextView createCoursetext;
	private CourseExpandableAdapter listAdapter;
	private CourseListAdapter5 mListAdapter;
	/**
	 * Rebuilt on each call to sortListingBasedOnClosestTime and holds the courses placed after the
	 * sorted upcoming ones.
	 */
	private List<CourseListDTO> negativeTimeList;
	/**
	 * Courses whose closest live class still has time left, sorted ascending by that time in
	 * sortListonClosestTime.
	 */
	private ArrayList positiveTimeList;
	private String fromLinkActivityValue=null;
	private ArrayList<TopicListDTO> topicList;
	/**
	 * Counts the loads that found a non-empty list. The broadcast receiver builds the tour only
	 * while it is exactly 1, so later loads do not start the tour again.
	 */
	private int loadcoursecountshowcase=0;
	private ArrayList<Teacherlistdto> teacherlist;
	private ArrayList<CategoryListProCourseDto> teacherinfo;
	private ArrayList<CategoryListProCourseDto> categoryInfos;
	private ArrayList<CategoryListProCourseDto> menuItems;
	/**
	 * Key handed to enableShowCaseHelp together with the collected tour targets.
	 */
	public static final String showcase_courselist_ID = "courseliststudent";
	/**
	 * Read from the "FIRST_LOGIN" bundle entry; createCourseListView uses it to pick the
	 * empty-list message and clears it once it has been shown.
	 */
	private boolean afterFirstLogin=false;
	ArrayList<TitledList> groupList = new ArrayList<>();
	TalbevelProgressDialog progressDialog=null;
	/**
	 * Set by onApplyFilter so that an empty filtered result shows the no-course layout instead of
	 * the status texts.
	 */
	private boolean fromFilterScreen=false;
	/**
	 * Total of the completion pie. It is split into a background slice of value minus totalAverage
	 * and a fill slice of totalAverage, so 40 percent gives slices of 60 and 40.
	 */
	float value = (float)100.0;
	private String usedActivtyName;
	/**
	 * Completion percent taken from the second entry of getCourseData; it stays 0 when the array
	 * is missing, is not of length 2, or its second entry is null.
	 */
	private int totalAverage =0;
	/**
	 * Index in topicList of the topic most recently opened through displayTopicContentList.
	 */
	private int clickedViewPosition =-1;
	private String activityType;
	private String courseIdString;
	private String color;
	/**
	 * setTopicList resets this to false; when it is true, displayTopicContentList also passes
	 * previousFragment under the classname key.
	 */
	private boolean navigationCourse;
	private String previousFragment;
	protected Handler handler;
	private String topicRefrenceLinkValue;
	/**
	 * Created in setUpListners on the main thread. It receives the position from the
	 * loadTopicCompletion worker and renders the result there, because views must not be touched
	 * from the worker.
	 */
	private Handler topicLoadHandler;
	/**
	 * Receives load failures, but its callback does nothing, so the screen keeps whatever topics
	 * it showed before.
	 */
	private Handler topicLoadErrorHandler;
	/**
	 * Summary of the course on display. toggleCourseDescription uses it to restore the title text
	 * when the description collapses.
	 */
	private String currentSummary;
	/**
	 * Relative start text of the closest live class. setTextStartTimeLiveClass sets it and the
	 * live button reuses it in its alert.
	 */
	private String agoText;
	/**
	 * Written by the worker thread in loadTopicCompletion and passed on to the topic screen as
	 * "topicCompletion".
	 */
	private int totalCompletion;
	/**
	 * This and courseRefrenceServerId are filled by the radio button handler from the course at
	 * currentPosition.
	 */
	private String courseRefrenceName;
	private String courseRefrenceServerId;
	String identityForFragment;
	private MergedCourseListBinding courseBinding;
	private CourseViewModel courseViewModel;
	CustomAnimatedButton enrollmentButton;
	Handler dataFetchingHandler;
	LocalBroadcastManager localBroadcastManager;
	/**
	 * The live class countdown currently running. It is cancelled before a new one starts and
	 * again in onDestroy, so at most one ticks against timeoutTimer.
	 */
	private CountDownTimer liveClassTimer;

	/**
	 * Loads the course list on a pool thread and then builds the list view on the main thread.
	 * Each run keeps a single progress dialog by dismissing any earlier one in onPreExecute.
	 */
	public class AsyncCourseList extends AsyncTask<Void, Void, List<CourseListDTO>>
	{
		@Override
		public void onPreExecute() {
			super.onPreExecute();
			if(progressDialog!=null && progressDialog.isShowing())
				progressDialog.dismiss();
			// The message is the fetching label with "course" filled in. Because it is cancelable,
			// the user can dismiss it while the load carries on in the background.
			progressDialog = new TalbevelProgressDialog(context)
					.show(getActivity(), "",   ApplicationUtil.getLabelString(R.string.lbl_mess_fetching, new String[]{"course"},1,true));
			progressDialog.setCancelable(true);
		}

		@Override
		public List<CourseListDTO> doInBackground(Void... params) {
			// The courseList field is written here from the background thread as well as returned.
			// After an exception the field keeps its earlier value, and that value is what gets
			// returned.
			try {

				CoursesEntity coursesEntity = new CoursesEntity(context);
				// A BUILD_CONFIG of 1 loads the courses matching the filter set chosen in
				// onApplyFilter; other builds load every course.
				if(ApplicationConstantBase.BUILD_CONFIG==1)
				{
					 courseList = coursesEntity.getFilteredCourseList(filterCheckedItem);
				}
				else {
					courseList = coursesEntity.getAllCoursesList(context, false);
				}

			} catch (Exception ex) {
				printLog.logError(ex);
				if(progressDialog!=null && progressDialog.isShowing())
					progressDialog.dismiss();
			}
			return courseList;
		}

		@Override
		public void onPostExecute(List<CourseListDTO> listDTO)
		{
			if(progressDialog!=null && progressDialog.isShowing())
			{
				progressDialog.dismiss();
			}
			// setCourses stores the result before createCourseListView reads the courseList
			// field, which the view may then replace with its sorted order.
			setCourses(listDTO);
			createCourseListView(view);
			// After each load the home widget is asked to refresh through TalbevelWidgetProvider.
			updateWidget();
			super.onPostExecute(listDTO);
		}
	}

	/**
	 * Filter chosen in the drawer. onApplyFilter sets it and AsyncCourseList reads it when
	 * BUILD_CONFIG is 1.
	 */
	private Set<Triplet<Long, Long, Long>> filterCheckedItem;
	/**
	 * The host activity, cast in onAttach. Attaching to an activity that does not implement
	 * GetSelected throws ClassCastException there.
	 */
	TalbevelDirectionHelpImplActivity.GetSelected getSelected;
	RecyclerView.LayoutManager mLayoutManager;

	/**
	 * Handles two local actions. "com.course.screen" with a "list" extra shows one sync error
	 * toast per entry; without that extra, once courses are loaded and both "showcase" and
	 * "viewtype" are present, it builds the guided tour. "com.course.screenload" reloads the
	 * courses.
	 */
	private final BroadcastReceiver broadcastReceiver = new BroadcastReceiver() {
		@SuppressLint("WrongConstant")
		@Override
		public void onReceive(Context context, Intent intent) {
			if (intent.getAction().equals("com.course.screen")) {

				printLog.log("course topic list", "course topic list is now refresh fun called-");
				if (intent.getExtras () != null && intent.getExtras ().containsKey ("list"))
				{
					ArrayList<String> topicReference = intent.getExtras ().getStringArrayList ("list");
					// Each toast is the sync error text followed directly by one reference from
					// the list.
					for (int i = 0; i < topicReference.size (); i++)
					{
						{
							Toast.makeText(getActivity(),getString(R.string.sync_error_topic_external_file)+topicReference.get(i),Toast.LENGTH_SHORT).show();
						}
					}
				}
				else if(courseList!=null) {
					if (intent.getExtras() != null && intent.getExtras().containsKey("showcase") && intent.getExtras().containsKey("viewtype")) {
						// The tour is built only after the first non-empty load, when the counter
						// is 1.
						if (loadcoursecountshowcase == 1)
						{
							// The start drawer is closed before the tour unless IS_ARABIC is 1.
							if (ApplicationConstantBase.IS_ARABIC != 1)
							{
								(ApplicationUtil.getInstance().getDrawer()).closeDrawer(GravityCompat.START);
							}
							// Targets are added in tour order, so the order of the checks below is
							// the order in which the user is shown them.
							ArrayList<View> views = new ArrayList<>();
							// A viewtype of 1 tours the course card of the first child of
							// listcourse; any other value tours that child's topic header.
							if (intent.getExtras().getInt("viewtype") == 1)
							{
								View recyclerView = courseBinding.listcourse.getChildAt(0).findViewById(R.id.course_list_recycler).findViewById(R.id.meliuTopicL);
								// Only VISIBLE children are added, so hidden features are skipped in
								// the walkthrough.
								if (recyclerView.findViewById(R.id.topmain).findViewById(R.id.courseheading) != null && ImageLoader.getChildVisibility(R.id.topmain, R.id.courseheading, recyclerView) == View.VISIBLE) {
									ImageLoader.addNestedView(recyclerView,R.id.topmain,R.id.courseheading, views);
								}
								// Builds with BUILD_CONFIG 1 tour one extra target in the card
								// heading area.
								if (ApplicationConstantBase.BUILD_CONFIG == 1) {
									if (recyclerView.findViewById(R.id.course_tour_group_2de).findViewById(R.id.course_tour_target_2c3) != null && ImageLoader.getChildVisibility(R.id.course_tour_group_2de, R.id.course_tour_target_2c3, recyclerView) == View.VISIBLE) {
										ImageLoader.addNestedView(recyclerView,R.id.course_tour_group_2de,R.id.course_tour_target_2c3, views);
									}
								}
								if (recyclerView.findViewById(R.id.teachers).findViewById(R.id.courseteacherImage) != null && ImageLoader.getChildVisibility(R.id.teachers, R.id.courseteacherImage, recyclerView) == View.VISIBLE) {
									ImageLoader.addNestedView(recyclerView,R.id.teachers,R.id.courseteacherImage, views);
								}
								// The start date is found through the card's date section rather
								// than through the inner view used above, and it is added only
								// while its layout is visible.
								if (courseBinding.listcourse.getChildAt(0).findViewById(R.id.course_list_recycler).findViewById(R.id.date).findViewById(R.id.startdatelayout) != null &&
										courseBinding.listcourse.getChildAt(0).findViewById(R.id.course_list_recycler).findViewById(R.id.date).findViewById(R.id.startdatelayout).getVisibility() == View.VISIBLE) {
									views.add(courseBinding.listcourse.getChildAt(0).findViewById(R.id.course_list_recycler).findViewById(R.id.date).findViewById(R.id.startdatelayout).findViewById(R.id.startdate));
								}
								if (ApplicationConstantBase.BUILD_CONFIG == 1) {
									if (courseBinding.listcourse.getChildAt(0).findViewById(R.id.course_list_recycler).findViewById(R.id.date).findViewById(R.id.course_tour_group_3dc) != null &&
											courseBinding.listcourse.getChildAt(0).findViewById(R.id.course_list_recycler).findViewById(R.id.date).findViewById(R.id.course_tour_group_3dc).getVisibility() == View.VISIBLE) {
										views.add(courseBinding.listcourse.getChildAt(0).findViewById(R.id.course_list_recycler).findViewById(R.id.date).findViewById(R.id.course_tour_group_3dc).findViewById(R.id.course_tour_target_3db));
									}
								}
								if (recyclerView.findViewById(R.id.pielinear).findViewById(R.id.Pie) != null && ImageLoader.getChildVisibility(R.id.pielinear, R.id.Pie, recyclerView) == View.VISIBLE) {
									ImageLoader.addNestedView(recyclerView,R.id.pielinear, R.id.Pie, views);
								}
								if (recyclerView.findViewById(R.id.course_tour_group_a6a) != null && recyclerView.findViewById(R.id.course_tour_group_a6a).getVisibility() == View.VISIBLE) {
									ImageLoader.addNestedView(recyclerView,R.id.course_tour_group_a6a,R.id.course_tour_target_a69, views);
								}
								if (recyclerView.findViewById(R.id.course_tour_group_40a).getVisibility() == View.VISIBLE && recyclerView.findViewById(R.id.course_tour_group_407).findViewById(R.id.course_tour_target_16f) != null  && ImageLoader.getChildVisibility(R.id.course_tour_group_407, R.id.course_tour_target_16f, recyclerView) == View.VISIBLE) {
									if (recyclerView.findViewById(R.id.course_tour_group_407).findViewById(R.id.course_tour_target_16f) != null  &&   ImageLoader.getChildVisibility(R.id.course_tour_group_407, R.id.course_tour_target_16f, recyclerView) == View.VISIBLE) {
										ImageLoader.addNestedView(recyclerView,R.id.course_tour_group_407,R.id.course_tour_target_16f, views);
									}
								}
								if (recyclerView.findViewById(R.id.bott) != null && recyclerView.findViewById(R.id.bott).getVisibility() == View.VISIBLE && ImageLoader.findDeepView(recyclerView,R.id.bott,R.id.bottomlin,R.id.btnmessagelist)!=null && ImageLoader.getDeepVisibility(recyclerView,R.id.bott,R.id.bottomlin,R.id.btnmessagelist)==View.VISIBLE) {
									ImageLoader.addDeepView(recyclerView, R.id.bott, R.id.bottomlin,R.id.btnmessagelist, views);
								}
								// For the "collaborative" course format the topic button is
								// toured; for any other format the forum button is toured in its
								// place.
								if(intent.getExtras().getString ("course_formate_type").equalsIgnoreCase("collaborative"))
								{
									if (ImageLoader.findDeepView(recyclerView,R.id.bott,R.id.bottomlin,R.id.btntopic)!=null && ImageLoader.getDeepVisibility(recyclerView,R.id.bott,R.id.bottomlin,R.id.btntopic)==View.VISIBLE) {
										if (recyclerView.findViewById(R.id.bott) != null && recyclerView.findViewById(R.id.bott).getVisibility() == View.VISIBLE) {
											ImageLoader.addDeepView(recyclerView, R.id.bott, R.id.bottomlin, R.id.btntopic, views);
										}
									}
								}
								else
								{
									if (recyclerView.findViewById(R.id.bott) != null && recyclerView.findViewById(R.id.bott).getVisibility() == View.VISIBLE && ImageLoader.findDeepView(recyclerView,R.id.bott,R.id.bottomlin,R.id.btnforum)!=null && ImageLoader.getDeepVisibility(recyclerView,R.id.bott,R.id.bottomlin,R.id.btnforum)==View.VISIBLE) {
										ImageLoader.addDeepView(recyclerView, R.id.bott, R.id.bottomlin, R.id.btnforum, views);
									}
								}
								// Chat and the next bottom-bar target are added after the topic or
								// forum button, each only when both the bar and the button are
								// visible.
								if (recyclerView.findViewById(R.id.bott) != null && recyclerView.findViewById(R.id.bott).getVisibility() == View.VISIBLE && ImageLoader.findDeepView(recyclerView,R.id.bott,R.id.bottomlin,R.id.btnchat)!=null && ImageLoader.getDeepVisibility(recyclerView,R.id.bott,R.id.bottomlin,R.id.btnchat)==View.VISIBLE) {
									ImageLoader.addDeepView(recyclerView, R.id.bott, R.id.bottomlin,R.id.btnchat, views);
								}

								if (recyclerView.findViewById(R.id.bott) != null && recyclerView.findViewById(R.id.bott).getVisibility() == View.VISIBLE && ImageLoader.findDeepView(recyclerView,R.id.bott,R.id.bottomlin,R.id.course_tour_target_15f)!=null && ImageLoader.getDeepVisibility(recyclerView,R.id.bott,R.id.bottomlin,R.id.course_tour_target_15f)==View.VISIBLE) {
									ImageLoader.addDeepView(recyclerView, R.id.bott, R.id.bottomlin, R.id.course_tour_target_15f, views);
								}

								// The pay and delete buttons are always the last targets and are
								// added directly when visible.
								if (recyclerView.findViewById(R.id.freeCoursePayNowBtn) != null && recyclerView.findViewById(R.id.freeCoursePayNowBtn).getVisibility() == View.VISIBLE) {
									views.add(recyclerView.findViewById(R.id.freeCoursePayNowBtn));
								}
								if (recyclerView.findViewById(R.id.deleteButton) != null && recyclerView.findViewById(R.id.deleteButton).getVisibility() == View.VISIBLE) {
									views.add(recyclerView.findViewById(R.id.deleteButton));
								}
							}
							else
							{
								// Topic header path: the counts row, teacher image, three row
								// targets, then pay and delete, each added only when visible.
								View recyclerView = courseBinding.listcourse.getChildAt(0).findViewById(R.id.topic_header);
								if (recyclerView.findViewById(R.id.course_tour_row_49b).findViewById(R.id.countView) != null && ImageLoader.getChildVisibility(R.id.course_tour_row_49b, R.id.countView, recyclerView) == View.VISIBLE) {
									ImageLoader.addNestedView(recyclerView,R.id.course_tour_row_49b,R.id.countView, views);
								}
								if (recyclerView.findViewById(R.id.teachers).findViewById(R.id.courseteacherImage) != null && ImageLoader.getChildVisibility(R.id.teachers, R.id.courseteacherImage, recyclerView) == View.VISIBLE) {
									ImageLoader.addNestedView(recyclerView,R.id.teachers,R.id.courseteacherImage, views);
								}

								if (ImageLoader.findDeepView(recyclerView,R.id.course_tour_row_49b,R.id.course_tour_group_bf4,R.id.course_tour_target_be7) !=null && ImageLoader.getDeepVisibility(recyclerView,R.id.course_tour_row_49b,R.id.course_tour_group_bf4,R.id.course_tour_target_be7) == View.VISIBLE) {
									ImageLoader.addDeepView(recyclerView, R.id.course_tour_row_49b,R.id.course_tour_group_bf4,R.id.course_tour_target_be7, views);
								}
								if (ImageLoader.findDeepView(recyclerView,R.id.course_tour_row_49b,R.id.topiclastreadlinear,R.id.course_tour_target_3d6) !=null && ImageLoader.getDeepVisibility(recyclerView,R.id.course_tour_row_49b,R.id.topiclastreadlinear,R.id.course_tour_target_3d6) == View.VISIBLE) {
									ImageLoader.addDeepView(recyclerView, R.id.course_tour_row_49b,R.id.topiclastreadlinear,R.id.course_tour_target_3d6, views);
								}
								if (ImageLoader.findDeepView(recyclerView,R.id.course_tour_row_49b,R.id.course_tour_group_2eb,R.id.course_tour_target_a18) !=null && ImageLoader.getDeepVisibility(recyclerView,R.id.course_tour_row_49b,R.id.course_tour_group_2eb,R.id.course_tour_target_a18) == View.VISIBLE) {
									ImageLoader.addDeepView(recyclerView, R.id.course_tour_row_49b,R.id.course_tour_group_2eb,R.id.course_tour_target_a18, views);
								}

								if (ImageLoader.findDeepView(recyclerView,R.id.course_tour_row_49b,R.id.course_tour_group_2e3,R.id.course_tour_target_547) !=null && ImageLoader.getDeepVisibility(recyclerView,R.id.course_tour_row_49b,R.id.course_tour_group_2e3,R.id.course_tour_target_547) == View.VISIBLE) {
									ImageLoader.addDeepView(recyclerView, R.id.course_tour_row_49b,R.id.course_tour_group_2e3,R.id.course_tour_target_547, views);
								}

								if (recyclerView.findViewById(R.id.freeCoursePayNowBtn)!=null && recyclerView.findViewById(R.id.freeCoursePayNowBtn).getVisibility() == View.VISIBLE)
								{
									views.add(recyclerView.findViewById(R.id.freeCoursePayNowBtn));
								}
								if (recyclerView.findViewById(R.id.deleteButton)!=null && recyclerView.findViewById(R.id.deleteButton).getVisibility() == View.VISIBLE)
								{
									views.add(recyclerView.findViewById(R.id.deleteButton));
								}


							}
							// The targets collected above, in the order added, go to
							// enableShowCaseHelp under the course list key.
							enableShowCaseHelp(views, showcase_courselist_ID);
						}
					}
				}
			}
			// This is checked on its own, apart from the branch above, and starts a fresh
			// AsyncCourseList through getCourses.
			if(intent.getAction().equals("com.course.screenload"))
				getCourses();
		}
	};
	private String courseName;

	/**
	 * Packs the name under "fragmentname" and the caller's bundle under "parameters"; onCreate
	 * unpacks both.
	 */
	public static TalbevelCourseMergedListFragment newInstance(String fragmentName,Bundle bundle) {

		TalbevelCourseMergedListFragment fragment = new TalbevelCourseMergedListFragment();
		Bundle args = new Bundle();
		args.putString("fragmentname",fragmentName);
		args.putBundle("parameters",bundle);
		fragment.setArguments(args);
		return fragment;
	}
	

	/**
	 * Prepares the toolbar, colours and static list layout before any data arrives, and settles
	 * which bundle drives link mode. It has to run after the binding is inflated and before
	 * setUpListners, because it also fetches the drawer views those handlers use.
	 */
	private void setCourseListView() {
	
		if(bundle==null) {
			// With no arguments, the app-wide bundle info is used instead. Its FIRST_LOGIN entry
			// is read and the shared info is cleared, so the flag is taken only once.
			bundle = ApplicationUtil.getInstance().getBundleInfo();
			if(bundle != null )
			{
				if(bundle.containsKey("FIRST_LOGIN"))
				{
					afterFirstLogin = bundle.getBoolean("FIRST_LOGIN", false);
					ApplicationUtil.getInstance().setBundleInfo(null);
				}
			}
		}
		else {
			if(bundle.containsKey("FIRST_LOGIN")) {
				afterFirstLogin = bundle.getBoolean("FIRST_LOGIN", false);
				// Even when the bundle came from the arguments, a FIRST_LOGIN entry clears the
				// shared bundle info.
				ApplicationUtil.getInstance().setBundleInfo(null);
			}
		}
		// The toolbar and drawer lookups sit in a try block, so a missing view is logged; every
		// step after the failing one in this block is then skipped.
		try {
			ApplicationUtil.getInstance().getToolBar().findViewById(R.id.gotoMessageList).setVisibility(View.GONE);
			ApplicationUtil.getInstance().getToolBar().findViewById(R.id.search_imageButton).setVisibility(View.VISIBLE);
			toolbar = ApplicationUtil.getInstance().getToolBar();
			myCustomToggleListener = ApplicationUtil.getInstance().getContentToggle();
			courselistDrawerLayout = ApplicationUtil.getInstance().getContentDrawer();
			CustomAnimatedImageButton ibcoursesfilter = ApplicationUtil.getInstance().getToolBar().findViewById(R.id.ibcoursesfilter);
			ibcoursesfilter.setVisibility(View.VISIBLE);
			SimpleAlphaAnimatedTextView tvcallogtile=toolbar.findViewById(R.id.tvtoolname);
			tvcallogtile.setVisibility(View.VISIBLE);
			rightNavigationDrawer= courselistDrawerLayout.findViewById(R.id.nvView2);
			coursetypeexpandview = rightNavigationDrawer.findViewById(R.id.my_course_expandable_listview);
			tvcallogtile.setText(ModuleLabelSingleton.getModuleLabelHashMap().get("courses"));
			// A non-empty theme string is parsed with Color.parseColor, which throws on a
			// malformed value and lands in the catch; an empty one falls back to the selected
			// column colour.
			if (!ApplicationConstantBase.APPLICATION_COLOR_THEME.isEmpty())
			{
				courseBinding.tabParent.setBackgroundColor(Color.parseColor(ApplicationConstantBase.APPLICATION_COLOR_THEME));
				courseBinding.topicDescription.setTextColor(Color.parseColor(ApplicationConstantBase.APPLICATION_COLOR_THEME));
				courseBinding.courseheading.setTextColor(Color.parseColor(ApplicationConstantBase.APPLICATION_COLOR_THEME));

			}
			else {
				courseBinding.tabParent.setBackgroundColor(ColorResolver.getColor(context, R.color.column_color_selected));
				courseBinding.topicDescription.setTextColor(ColorResolver.getColor(context, R.color.column_color_selected));
				courseBinding.courseheading.setTextColor(ColorResolver.getColor(context, R.color.column_color_selected));
			}
		}
		catch(Exception ex)
		{
			ApplicationUtil.loggerInfo(ex);
		}
		initContext(context);
		courseBinding.insertlayout.setText(R.string.enroll);
		courseBinding.listcourse.setHasFixedSize(true);
		// The reverse flag passed here is turned off on the next line, so items run in normal order.
		LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity(),LinearLayoutManager.HORIZONTAL,true);
		mLayoutManager = layoutManager;
		layoutManager.setReverseLayout(false);
		courseBinding.listcourse.setLayoutManager(mLayoutManager);

		// The description scrolls inside its own view. The touch listener in setUpListners keeps
		// the parent from stealing the drag.
		courseBinding.descDetails.setVerticalScrollBarEnabled(true);
		courseBinding.descDetails.setMovementMethod(new ScrollingMovementMethod());

		courseBinding.descDetails.setVisibility(View.GONE);

		try {
			if (!ApplicationConstantBase.APPLICATION_COLOR_THEME.isEmpty()) {
				courseBinding.insertlayout.setBackgroundColor(Color.parseColor(ApplicationConstantBase.APPLICATION_COLOR_THEME));
				courseBinding.gotoSyncSummary.setBackgroundColor(Color.parseColor(ApplicationConstantBase.APPLICATION_COLOR_THEME));
			} else {
				courseBinding.insertlayout.setBackgroundColor(ColorResolver.getColor(context, R.color.column_color_selected));
				courseBinding.gotoSyncSummary.setBackgroundColor(ColorResolver.getColor(context, R.color.column_color_selected));
			}
		}
		catch(Exception ex)
		{
			ApplicationUtil.loggerInfo(ex);
		}

		// The create-course text starts hidden, and only the empty filtered-list branch touches it
		// again.
		createCoursetext = (CustomAlphaAnimatedTextView) AppHelpers.findToolbarView(R.id.createCoursetext);
		createCoursetext.setVisibility(View.GONE);
		// This local shadows the field and rereads the shared bundle info, which the FIRST_LOGIN
		// step above may already have cleared. It replaces the field only when it carries
		// "fromLinkActivity".
		Bundle bundle=ApplicationUtil.getInstance().getBundleInfo();
		if(bundle!=null && bundle.containsKey("fromLinkActivity"))
		{
			this.bundle=bundle;
		}
		if(this.bundle!=null)
			fromLinkActivityValue=this.bundle.getString("fromLinkActivity");
		// In "courseLink" mode the enroll layout is shown; createCourseListView also shows the
		// radio button.
		if(fromLinkActivityValue!=null && fromLinkActivityValue.equalsIgnoreCase("courseLink"))
		{
			courseBinding.insertlayout.setVisibility(View.VISIBLE);
		}
	}

	/**
	 * Shows the status of a live class using Unix seconds and a duration in minutes. It shows the
	 * number of days while the start is a day or more away, counts down under a day, shows
	 * "already started" until the end, shows "ended" for 1800 seconds after the end, and after
	 * that shows "archived" with the recording icon.
	 */
	private void setTextStartTimeLiveClass(LiveClassesBean bean) {
		if (liveClassTimer != null) {
			liveClassTimer.cancel();
			liveClassTimer = null;
		}
		// Seconds until the start. A start of 10,000 with now at 9,000 gives 1,000.
		long unix =Long.parseLong(bean.getDate_in_timestamp())-ApplicationUtil.getCurrentUnixTime();
		long liveStartTime =Long.parseLong (bean.getDate_in_timestamp ());
		// The duration is converted from minutes to seconds, so 45 minutes puts the end at start +
		// 2,700.
		long liveEndTime =liveStartTime+(Long.parseLong (bean.getLiveClassDuration())*60);
		agoText=ApplicationUtil.getAccessAgoTime (bean.getDate_in_timestamp (),context);
		String endTime=ApplicationUtil.getAccessAgoTime (String.valueOf (liveEndTime),context);
		if(unix>0)
		{
			long currentDate =ApplicationUtil.getCurrentUnixTime ();
			// Whole days by integer division. 90,000 seconds gives 1 day, while 80,000 gives 0 and
			// falls through to the countdown.
			long day =(Long.parseLong (bean.getDate_in_timestamp ())-currentDate)/86400;
			if(day>0) {
				courseBinding.mLiveAction.setVisibility (View.VISIBLE);
				courseBinding.timeoutTimer.setTextColor (ColorResolver.getColor (context, R.color.live));
				courseBinding.timeoutTimer.setText (String.format (context.getResources ().getString (R.string.start_live_class_instant_link1), String.valueOf (day)));
			}
			else {
				courseBinding.mLiveAction.setVisibility(View.VISIBLE);
				courseBinding.timeoutTimer.setTextColor(ColorResolver.getColor(context, R.color.live));
				final String FORMAT = context.getResources().getString(R.string.start_live_class_instant_link) + "%02d:%02d:%02d";

				// CountDownTimer works in milliseconds, so the seconds are multiplied by 1000; it
				// ticks every second.
				liveClassTimer = new CountDownTimer(unix * 1000, 1000) {
					@SuppressLint("DefaultLocale")
					@Override
					public void onTick(long millisUntilFinished) {
						// Splits the remaining time into hh:mm:ss. For 3,725,000 ms that is 1
						// hour, 62 − 60 = 2 minutes and 3,725 − 3,720 = 5 seconds, shown as
						// 01:02:05.
						courseBinding.timeoutTimer.setText(String.format(FORMAT,
								TimeUnit.MILLISECONDS.toHours(millisUntilFinished),
								TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished) - TimeUnit.HOURS.toMinutes(TimeUnit.MILLISECONDS.toHours(millisUntilFinished)),
								TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished) - TimeUnit.MINUTES.toSeconds(TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished))
						));
						Log.d("TAG", "Time Elapsed: " + ((unix * 1000) - millisUntilFinished) / 1000);
					}

					@Override
					public void onFinish() {
						// When the countdown ends, the text switches to the result of getAccessAgo
						// for the start time.
						String joinLiveString = ApplicationUtil.getAccessAgo(bean.getDate_in_timestamp(),context);
						courseBinding.timeoutTimer.setText(joinLiveString);
					}
				}.start();
			}
		}
		else if(unix<0 && ApplicationUtil.getCurrentUnixTime ()> Long.parseLong(bean.getDate_in_timestamp()) && ApplicationUtil.getCurrentUnixTime ()< liveEndTime)
		{
			courseBinding.mLiveAction.setVisibility (View.VISIBLE);
			courseBinding.timeoutTimer.setText (String.format (context.getResources ().getString (R.string.live_class_instant_link_alerady_start),agoText));
			courseBinding.timeoutTimer.setTextColor (ColorResolver.getColor (context, R.color.live_already));
		}
			else if(unix<0 && ApplicationUtil.getCurrentUnixTime ()<liveEndTime+1800)
		{
			courseBinding.mLiveAction.setVisibility (View.VISIBLE);
			courseBinding.timeoutTimer.setText (String.format (context.getResources ().getString (R.string.live_class_instant_link_end),endTime));
			courseBinding.timeoutTimer.setTextColor (ColorResolver.getColor (context, R.color.live_already));
		}

		else
			{
			// The btnMlive handler compares the timer text with this archived string to decide
			// whether to open the recordings.
			courseBinding.mLiveAction.setVisibility (View.VISIBLE);
			courseBinding.btnMlive.setBackgroundResource (R.drawable.ic_recording);
			courseBinding.timeoutTimer.setTextColor (ColorResolver.getColor (context, R.color.live_already));
			courseBinding.timeoutTimer.setText (context.getResources ().getString (R.string.archieved));
		}
	}

	/**
	 * Colours the shared toolbar with the theme string when it is set, or with the default theme
	 * colour otherwise.
	 */
	private void setThemeUni() {

		if (!ApplicationConstantBase.APPLICATION_COLOR_THEME.isEmpty()) {
			ApplicationUtil.getInstance().getToolBar().setBackgroundColor(Color.parseColor(ApplicationConstantBase.APPLICATION_COLOR_THEME));
		} else {
			ApplicationUtil.getInstance().getToolBar().setBackgroundColor(ApplicationUtil.getApplicatioContext().getResources().getColor(R.color.defalt_color_theme));
		}
	}
	/**
	 * Shows the topics of the course at position, or a "no topics" state, in the lower panel. Any
	 * exception, such as a position outside courseList, is logged and leaves the panel partly
	 * updated.
	 */
	private void setTopicList(final int position)
	{
		try {
			navigationCourse=false;
			// When opened from a topic link, the add-topic layout appears if topics exist, and the
			// bottom bar appears otherwise. A null topicList also takes the add-topic branch.
			if (topicRefrenceLinkValue != null && topicRefrenceLinkValue.equalsIgnoreCase("topicLink"))
			{
				if (topicList != null && topicList.size() == 0) {
					courseBinding.insertlayoutTopic.setVisibility (View.GONE);
					courseBinding.bottomLayout.setVisibility (View.VISIBLE);
					courseBinding.viewDivider.setVisibility (View.VISIBLE);
				}
				else
				{
					courseBinding.insertlayoutTopic.setVisibility (View.VISIBLE);
					courseBinding.bottomLayout.setVisibility (View.GONE);
					courseBinding.viewDivider.setVisibility (View.GONE);
				}
			} else {
				// Otherwise the bottom bar shows "choose topic" with the course name when topics
				// exist. If not, all three views go INVISIBLE, keeping their space, and the text
				// reads "no topics".
				if (topicList != null && topicList.size() > 0) {
					courseBinding.bottomLayout.setVisibility (View.VISIBLE);
					courseBinding.insertlayoutTopic.setVisibility (View.GONE);
					courseBinding.viewDivider.setVisibility (View.VISIBLE);
					courseBinding.topicDescription.setText (String.format (context.getString (R.string.choose_topic), courseList.get (position).getCourseFullName ()));

				} else {
					courseBinding.bottomLayout.setVisibility (View.INVISIBLE);
					courseBinding.insertlayoutTopic.setVisibility (View.INVISIBLE);
					courseBinding.viewDivider.setVisibility (View.INVISIBLE);
					courseBinding.topicDescription.setText (String.format (context.getString (R.string.no_topics), courseList.get (position).getCourseFullName ()));
				}
			}
			printLog.log("topic list data ", "topic list createtopic list callled");
			courseBinding.recyclerView.setHasFixedSize(true);
			RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(getActivity());
			courseBinding.recyclerView.setLayoutManager(layoutManager);
			if (topicList != null && !topicList.isEmpty()) {

				courseBinding.recyclerView.setVisibility (View.VISIBLE);
				courseBinding.liststatusTopic.setVisibility (View.GONE);
				// The adapter's fields are set directly, starting with the first topic selected
				// and collapsed, and the fragment passed in as its callback target.
				ArrayList<TopicListDTO> topiclist = this.topicList;
				ErrorLogger printLog =this.printLog;
				final TopicListAdapter3 mListAdapter = new TopicListAdapter3();
				mListAdapter.selectedPosition = 0;
				mListAdapter.isExpanded = false;
				mListAdapter.logger = printLog;
				mListAdapter.topics = topiclist;
				mListAdapter.fragment = this;
				// The same RecyclerView is reused across calls, so the divider is added only once.
				if (courseBinding.recyclerView.getItemDecorationCount() == 0)
					courseBinding.recyclerView.addItemDecoration(new ListDivider(context));
				courseBinding.recyclerView.setAdapter(mListAdapter);
				mListAdapter.notifyDataSetChanged();

			} else {
				courseBinding.recyclerView.setVisibility (View.GONE);
				courseBinding.liststatusTopic.setVisibility (View.VISIBLE);
				// With no topics, a visible add-topic layout is faded to half alpha and made
				// unclickable.
				if (courseBinding.insertlayoutTopic.getVisibility () == View.VISIBLE) {
					courseBinding.insertlayoutTopic.setClickable (false);
					courseBinding.insertlayoutTopic.setAlpha (0.5f);
				}
				courseBinding.liststatusTopic.setText (getString (R.string.topic_no_list_found));//setting no data found text
			}

		}
		catch(Exception ex)
		{
			ApplicationUtil.loggerInfo(ex);
		}
	}


	/**
	 * Reads the topic list, and optionally the completion, on a new thread, stores them in the
	 * topicList and totalCompletion fields, then posts the position to topicLoadHandler. That
	 * handler renders the result on the main thread, so setUpListners must have created both
	 * handlers before this is called.
	 */
	private void loadTopicCompletion(final boolean isProgressCalled, final String topicRefrenceServerId,final int position) {
		try {
			Thread modulesDrawTopicProgressThread = new Thread(new Runnable() {
				@Override
				public void run() {
					try {

						CourseEntity courseEntity = new CourseEntity(context);
						// loadTopicListOnCourseSelection always passes true, so the completion is
						// refreshed on every course change.
						if (isProgressCalled) {
							int totCompl = courseEntity.drawTopicProgressFromDb(topicRefrenceServerId);
							totalCompletion = totCompl;
						}
						ArrayList<TopicListDTO> topicsList = courseEntity.getTopicFullListFromDb(topicRefrenceServerId);
						topicList = topicsList;
						// The position travels in the message bundle so the handler renders the
						// same course the load was started for.
						Message msg = topicLoadHandler.obtainMessage();
						Bundle bundle = new Bundle();
						bundle.putInt("position", position);
						msg.setData(bundle);
						topicLoadHandler.sendMessage(msg);

					} catch (Exception ex) {
						printLog.logError(ex);
						topicLoadErrorHandler.sendEmptyMessage(0);
					}
				}
			});
			modulesDrawTopicProgressThread.start();
		} catch (Exception ex) {
			printLog.logError(ex);
			topicLoadErrorHandler.sendEmptyMessage(0);
		}
	}
	
	/**
	 * Wires every view listener and both topic handlers, then calls setHelpURL and getCourses. The
	 * first course load therefore starts here, after topicLoadHandler exists to receive its
	 * topics.
	 */
	private void setUpListners() {

		courseBinding.gotoSyncSummary.setOnClickListener(new OnClickListener()
		{
			@Override
			public void onClick(View view)
			{
				ApplicationUtil.openClass(TalbevelSyncSummary.newInstance(TalbevelSyncSummary.class.getName(),null),(AppCompatActivity)getActivity());
			}
		});
		if(coursetypeexpandview!=null)
		{
			// Both drawer callbacks return false, so the ExpandableListView keeps its default
			// expand and collapse behaviour.
			coursetypeexpandview.setOnChildClickListener(new ExpandableListView.OnChildClickListener() {

				@Override
				public boolean onChildClick(ExpandableListView parent, View v,
											int groupPosition, int childPosition,
											long id) {
					return false;
				}
			});
			coursetypeexpandview.setOnGroupClickListener(new ExpandableListView.OnGroupClickListener() {

				@Override
				public boolean onGroupClick(ExpandableListView parent, View v, int groupPosition, long id) {
					return false;
				}
			});
		}

		courseBinding.descTitle.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				try {
					toggleCourseDescription(courseBinding.descDetails,courseBinding.descTitle,currentSummary);
				}
				catch(Exception ex)
				{
					ApplicationUtil.loggerInfo(ex);
				}
			}
		});

		// While dragging, if the text is taller than the view, the parent is told not to intercept
		// so the description scrolls itself. For example, 12 lines of 40 px give 480 px, which is
		// taller than a 300 px view.
		courseBinding.descDetails.setOnTouchListener(new OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {

				TextView textView = (TextView) v;

				int lineCount = textView.getLineCount();
				int textViewHeight = (lineCount * textView.getLineHeight());
				int viewHeight = v.getHeight();

				if(event.getAction() == MotionEvent.ACTION_MOVE && textViewHeight > viewHeight) {
					v.getParent().requestDisallowInterceptTouchEvent(true);
				} else {
					v.getParent().requestDisallowInterceptTouchEvent(false);
				}
				// Returns false so the ScrollingMovementMethod still receives the event.
				return false;
			}
		});
		topicLoadHandler = new Handler(new Handler.Callback() {
			@Override
			public boolean handleMessage(Message msg) {
				Bundle bundle = msg.getData();
				int position = bundle.getInt("position");
				// The description is set before the topic list; both index courseList at the same
				// position, and this call also moves currentPosition to it.
				setCourseDetailDescriptionLayout(position);
				setTopicList(position);
				return false;
			}
		});
		topicLoadErrorHandler = new Handler(new Handler.Callback() {
			@Override
			public boolean handleMessage(Message msg) {
				return false;
			}
		});
		// Copies the button's activated state into the course at currentPosition and records that
		// course's id and name.
		courseBinding.radiobutton.setOnClickListener(new  android.view.View.OnClickListener() {
			@Override
			public void onClick(final View v) {
				if (currentPosition != -1) {

					try {
						courseList.get(currentPosition).setActive(courseBinding.radiobutton.isActivated());
						courseRefrenceServerId = courseList.get(currentPosition).getCourseId();
						courseRefrenceName = courseList.get(currentPosition).getCourseFullName();
					} catch (Exception ex) {
						ApplicationUtil.loggerInfo(ex);
					}

				}
			}
		});
		// Marks the current course as selected app-wide, then opens its participant list with its
		// short name and id.
		courseBinding.btnmessagelist.setOnClickListener(new OnClickListener()
		{
			@Override
			public void onClick(View v) {
				try {
					ApplicationUtil.getInstance().setCourseSelected(courseList.get(currentPosition).getCourseId());

					Bundle bundle = new Bundle();
					bundle.putString("courseName", courseList.get(currentPosition).getCourseShortName());
					bundle.putString("courseID", courseList.get(currentPosition).getCourseId());
					ApplicationUtil.openClass(TalbevelParticipantListActivity.newInstance(TalbevelParticipantListActivity.class.getName(), bundle), (AppCompatActivity) context);
				}
				catch(Exception ex)
				{
					ApplicationUtil.loggerInfo(ex);
				}
			}
		});


		// Opens the forum discussion list for the current course, passing its id and full name.
		courseBinding.btnforum.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v)
			{
				try {
					String courserIdString = courseList.get(currentPosition).getCourseId();
					String courseName = courseList.get(currentPosition).getCourseFullName();
					Bundle bundle = new Bundle();
					bundle.putString("courserIdString", courserIdString);
					bundle.putString("courseName", courseName);
					ApplicationUtil.openClass(TalbevelLauncherForumDiscussionListActivity.newInstance(TalbevelLauncherForumDiscussionListActivity.class.getName(), bundle), (AppCompatActivity) context);
				}
				catch(Exception ex)
				{
					ApplicationUtil.loggerInfo(ex);
				}
			}
		});
		// Marks the current course as selected, then opens its chat room list with its id and full
		// name.
		courseBinding.btnchat.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v)
			{
				try {
					ApplicationUtil.getInstance().setCourseSelected(courseList.get(currentPosition).getCourseId());

					String courserIdString = courseList.get(currentPosition).getCourseId();
					String courseName = courseList.get(currentPosition).getCourseFullName();
					Bundle bundle = new Bundle();
					bundle.putString("courserIdString", courserIdString);
					bundle.putString("courseName", courseName);
					ApplicationUtil.openClass(TalbevelChatRoomListActivity.newInstance(TalbevelChatRoomListActivity.class.getName(), bundle), (AppCompatActivity) context);
				}
				catch(Exception ex)
				{
					ApplicationUtil.loggerInfo(ex);
				}
			}
		});
		// The action depends on the timer text. The archived text opens the recordings; any text
		// other than no_class opens the live class search; no_class with more than one live class
		// also opens the search; otherwise an alert shows agoText.
		courseBinding.btnMlive.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v)
			{
				try
				{
					if(courseBinding.timeoutTimer.getText().equals(context.getResources().getString(R.string.archieved)))
					{
						Bundle bundle=new Bundle();
						bundle.putString("liveClassCourseServerId",courseList.get(currentPosition).getCourseId() );
						bundle.putString("liveClassTopicServerId",null );
						ApplicationUtil.openClass(TalbevelMyRecordingListFragment.newInstance("FROM_COURSE",bundle),(AppCompatActivity)context);

					}
					else if(!courseBinding.timeoutTimer.getText().equals(context.getResources().getString(R.string.no_class)) )
					{
						Bundle bundle=new Bundle();
						bundle.putString("liveClassCourseServerId",courseList.get(currentPosition).getCourseId() );
						bundle.putString("liveClassTopicServerId",null );
						ApplicationUtil.openClass(TalbevelModuleSearchImplActivity.Companion.newInstance("FROM_COURSE",bundle),(AppCompatActivity)context);
					}
					else if(courseList.get(currentPosition).getLiveClassesData().size ()>1)
					{
						Bundle bundle=new Bundle();
						bundle.putString("liveClassCourseServerId",courseList.get(currentPosition).getCourseId() );
						bundle.putString("liveClassTopicServerId",null );
						ApplicationUtil.openClass(TalbevelModuleSearchImplActivity.Companion.newInstance("FROM_COURSE",bundle),(AppCompatActivity)context);

					}
					else
					{
						ApplicationUtil.showAlertDialog (context, String.format (context.getResources ().getString (R.string.start_live_class_instant_link3), agoText));
					}
				}
				catch(Exception ex)
				{
					ApplicationUtil.loggerInfo (ex);
				}
			}
		});

		// The help URL is set before the first load is started.
		setHelpURL();
		getCourses();
	}

	/**
	 * For each course with live classes, closestTime is the start plus the duration minus now,
	 * taken from the bean chosen by ApplicationUtil.sortListOnTime. For example, a start of 1,000,
	 * a duration of 60 and now at 900 give 160. Courses with a positive time come first, sorted
	 * ascending; those with no live classes or a time of 0 or less follow in their input order.
	 */
	private List<CourseListDTO> sortListingBasedOnClosestTime(List<CourseListDTO> list) {
		negativeTimeList =new ArrayList<> ();
		positiveTimeList =new ArrayList<> ();
		for(int i=0;i<list.size();i++)
		{
			ArrayList<LiveClassesBean> lisOfSingleCourse =list.get(i).getLiveClassesData();
			if(lisOfSingleCourse!=null &&lisOfSingleCourse.size()>0)
			{
				LiveClassesBean closestLiveClass =ApplicationUtil.sortListOnTime (lisOfSingleCourse);
				if(closestLiveClass!=null)
				{
					CourseListDTO course =	list.get(i);
					long time  =			(Long.parseLong (closestLiveClass.getDate_in_timestamp())+(Long.parseLong (closestLiveClass.getLiveClassDuration())))-ApplicationUtil.getCurrentUnixTime ();
					course.setClosestTime (time);
					list.get(i).setClosestBean (closestLiveClass);
					if(list.get(i).getClosestTime()>0)
						positiveTimeList.add(list.get(i));
					else
						negativeTimeList.add(list.get(i));
				}
			}
			else
				negativeTimeList.add(list.get(i));
		}
		return sortListonClosestTime(positiveTimeList);
	}
	/**
	 * Sorts the given list in place and then appends negativeTimeList. The comparator returns 0
	 * when either time is null, and because Collections.sort is stable such courses keep their
	 * relative order.
	 */
	private List<CourseListDTO> sortListonClosestTime(List<CourseListDTO> list)
	{
		Collections.sort(list, new Comparator<CourseListDTO>() {
			@Override
			public int compare(CourseListDTO lhs, CourseListDTO rhs) {
				if(lhs.getClosestTime()!=null &&rhs.getClosestTime()!=null)
					return lhs.getClosestTime().compareTo(rhs.getClosestTime());
				else
					return 0;
			}
		});
		if(negativeTimeList!=null&& negativeTimeList.size ()>0)
			list.addAll(negativeTimeList);
		return list;
	}
	/**
	 * Called after each load so the widget shows the same course data.
	 */
	private void updateWidget() {
		TalbevelWidgetProvider.sendRefreshBroadcast(context);
	}

	/**
	 * Reads the bundle, chooses the starting course, attaches the adapter and starts its topic
	 * load. With no courses it shows the empty state, with text that depends on the build, the
	 * filter and the first-login flags.
	 */
	public void createCourseListView(View view)
	{

		if(this.bundle != null )
		{
			// With "activityType", the course whose id matches "courserIdString" becomes
			// lastCheckedPos; the last match wins, and with no match the earlier value is kept.
			if(this.bundle.containsKey("activityType")) {
				this.courseIdString =this.bundle.getString("courserIdString");
				this.activityType = this.bundle.getString("activityType");
				this.usedActivtyName = this.bundle.getString("fromActivty");
				for (int i =0;i<this.courseList.size ();i++) {
					if (this.courseList.get (i).getCourseId ().equals (this.courseIdString)) {
						lastCheckedPos = i;
					}
				}
			}
			else {
				// Without "activityType", the course name, the link kind used by setTopicList and
				// the recent-activity flag are read for use when topics are opened.
				this.courseIdString =this.bundle.getString("courserIdString");
				this.courseName =this.bundle.getString("courseName");
				this.topicRefrenceLinkValue=this.bundle.getString("refrenceLinkActivty");
				this.usedActivtyName = this.bundle.getString("fromActivty");
				if(bundle.containsKey ("isRecentActivity"))
					this.isRecentActivity =bundle.getBoolean ("isRecentActivity");
			}
		}

		if (this.courseList != null && !this.courseList.isEmpty())
		{
			courseBinding.noCourseLayout.setVisibility(View.GONE);
			courseBinding.liststatus.setVisibility(View.GONE);
			courseBinding.espListStatus2.setVisibility(View.GONE);
			courseBinding.courseMainLayout.setVisibility(View.VISIBLE);
			// Counts this non-empty load for the tour check in the broadcast receiver.
			loadcoursecountshowcase =loadcoursecountshowcase+1;
			courseBinding.liststatus.setVisibility(View.GONE);
			courseBinding.listcourse.setVisibility(View.VISIBLE);
			// The pager indicator is added only once, since this runs after every load.
			if (courseBinding.listcourse.getItemDecorationCount() == 0)
				courseBinding.listcourse.addItemDecoration(new CirclePagerIndicatorDecoration(context));
			Log.e("CourseList",""+courseList.size());
			if (lastCheckedPos >= courseList.size())
				lastCheckedPos = 0;
			try {
				if(ApplicationUtil.checkApplicationDifferenceKey (context)==1)
				{
					// When the difference key is 1 courseList is replaced by the reordered list
					// from sortListingBasedOnClosestTime, so the adapter shares its positions.
					List<CourseListDTO> listToSort = sortListingBasedOnClosestTime(courseList);
					courseList = listToSort;
					mListAdapter = new CourseListAdapter5(listToSort, this,lastCheckedPos);
				}
				else
				mListAdapter = new CourseListAdapter5(courseList, this,lastCheckedPos);
			} catch (Exception ex) {
				ex.printStackTrace();
			}

			courseBinding.listcourse.setAdapter(mListAdapter);

			if(fromLinkActivityValue!=null && fromLinkActivityValue.equalsIgnoreCase("courseLink"))
			{
				courseBinding.insertlayout.setVisibility(View.VISIBLE);
				courseBinding.radiobutton.setVisibility(View.VISIBLE);
			}
			else if(fromLinkActivityValue!=null &&(fromLinkActivityValue.equalsIgnoreCase("topicLink")||fromLinkActivityValue.equalsIgnoreCase("notesLink")))
			{

			}
			else if(fromLinkActivityValue!=null &&fromLinkActivityValue.equalsIgnoreCase("blockLink"))
			{

			}
			try{

				// A non-empty activityType loads topics by the id from the bundle; otherwise it
				// uses the id of the course at lastCheckedPos.
				if(activityType!=null&&!activityType.equalsIgnoreCase(""))
				{
					loadTopicListOnCourseSelection(courseIdString,lastCheckedPos);
				}
				else
				{
					loadTopicListOnCourseSelection(courseList.get (lastCheckedPos).getCourseId(),lastCheckedPos);
				}
			}
			catch (Exception ex)
			{
				ApplicationUtil.loggerInfo(ex);
			}
			// This reset comes before the posted topic result. When topicLoadHandler later runs
			// setCourseDetailDescriptionLayout, currentPosition becomes the loaded position.
			currentPosition =0;
		}
		else
		{

			// Empty list: the no-course layout is shown, the main layout is hidden but keeps its
			// space, and in courseLink mode enroll is faded and disabled.
			courseBinding.noCourseLayout.setVisibility(View.VISIBLE);

			courseBinding.courseMainLayout.setVisibility(View.INVISIBLE);
			if(fromLinkActivityValue!=null && fromLinkActivityValue.equalsIgnoreCase("courseLink"))
			{
				courseBinding.insertlayout.setVisibility(View.VISIBLE);
				courseBinding.insertlayout.setAlpha(0.5f);
				courseBinding.insertlayout.setClickable(false);
			}
			// For BUILD_CONFIG 1, status texts are hidden unless a first login or
			// IS_SUCCESS_FULL_UPDATED is set; in that case both flags are cleared and
			// espListStatus2 is shown once. Other builds show espListStatus2 only right after the
			// first login.
			if(ApplicationConstantBase.BUILD_CONFIG==1) {
				if (!afterFirstLogin && !ApplicationUtil.IS_SUCCESS_FULL_UPDATED) {
					if(fromFilterScreen==true)
					{
						courseBinding.espListStatus2.setVisibility(View.GONE);
						createCoursetext.setVisibility(View.GONE);
					courseBinding.liststatus.setVisibility(View.GONE);

					courseBinding.noCourseLayout.setVisibility(View.VISIBLE);
				}
				else
					{
						courseBinding.espListStatus2.setVisibility(View.GONE);
					courseBinding.liststatus.setVisibility(View.GONE);
				}
			} else {
				afterFirstLogin = false;
				ApplicationUtil.IS_SUCCESS_FULL_UPDATED = false;
				courseBinding.espListStatus2.setVisibility(View.VISIBLE);
			}
			} else {
				if (afterFirstLogin) {
					afterFirstLogin = false;
					courseBinding.espListStatus2.setVisibility(View.VISIBLE);
				} else {
					courseBinding.espListStatus2.setVisibility(View.GONE);
					courseBinding.liststatus.setVisibility(View.GONE);
				}
			}
		}
	}

	/**
	 * For the "MessageBtn" and "CourseListMain" tags, the target view is clicked instead of using
	 * the base dismissal. A null target or tag does nothing.
	 */
	@Override
	public void dismissDialogHelp(View view, String tag, View targetView) {
		if (targetView != null && tag != null) {
			if (!tag.equalsIgnoreCase("MessageBtn") && !tag.equalsIgnoreCase("CourseListMain")) {
				super.dismissDialogHelp(view, tag, targetView);
			} else {
				targetView.performClick();
			}
		}
	}

	/**
	 * Packs the topic at clickedViewPosition, the course completion and the navigation flags into
	 * a bundle, then opens the topic content screen. In recent-activity mode the course name and
	 * id come from the topic itself; otherwise they come from the fields read in
	 * createCourseListView.
	 */
	public void displayTopicContentList(int clickedViewPosition, String topicName, String topicStartTime, String topicEndTime) {
		this.clickedViewPosition = clickedViewPosition;
		Bundle bundle = StringHelper.createBundle("fromTopicList", true);
		bundle.putString("topicIdString", topicList.get(clickedViewPosition).getTopicId());
		bundle.putString("brdStrTopicName", topicName);
		bundle.putString("topicCompletion", "" + totalCompletion);
		bundle.putString("color", color);
		bundle.putString("currentTopicCompletion", topicList.get(clickedViewPosition).getCompletion());
		bundle.putString("topicStartTime", topicStartTime);
		bundle.putString("topicEndTime", topicEndTime);
		bundle.putBoolean("isRecentActivity", isRecentActivity);
		bundle.putBoolean("navigateCourse", navigationCourse);
		if (navigationCourse) {
			bundle.putString(context.getResources().getString(R.string.classname), previousFragment);
		}
		if (isRecentActivity) {
			bundle.putString("brdStrCourseName", topicList.get(clickedViewPosition).getCourseName());
			bundle.putString("courserIdString", topicList.get(clickedViewPosition).getCourseId());
		} else {
			bundle.putString("brdStrCourseName", courseName);
			bundle.putString("courserIdString", courseIdString);
		}
		ApplicationUtil.openClass(TalbevelTopicContentActivity.newInstance(TalbevelTopicContentActivity.class.getName(), bundle), (AppCompatActivity) getActivity());
	}

	/**
	 * Each call runs a new task on the thread pool, so loads can overlap, and each one that
	 * finishes replaces the list and rebuilds the view.
	 */
	@Override
	public void getCourses() {
		new AsyncCourseList().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
	}

	/**
	 * Stores the position in the static field before the load, so a later rebuild of the list
	 * reopens this course.
	 */
	public void loadTopicListOnCourseSelection(String courseId, int lastCheckedPos) {
		TalbevelCourseMergedListFragment.lastCheckedPos = lastCheckedPos;
		loadTopicCompletion(true, courseId, lastCheckedPos);
	}

	/**
	 * fromFilterScreen is set after getCourses, but the task's onPostExecute runs later on the
	 * main thread, so it still sees true.
	 */
	@Override
	public void onApplyFilter(Set<Triplet<Long, Long, Long>> filterCheckedItem) {
		this.filterCheckedItem = filterCheckedItem;
		getCourses();
		fromFilterScreen = true;
		courselistDrawerLayout.closeDrawer(Gravity.RIGHT);
	}

	/**
	 * Caches the context and the shared toggle and drawer, and casts the host activity to
	 * GetSelected for onResume.
	 */
	@Override
	public void onAttach(Context context) {
		super.onAttach(context);
		this.context = context;
		myCustomToggleListener = ApplicationUtil.getInstance().getContentToggle();
		courselistDrawerLayout = ApplicationUtil.getInstance().getContentDrawer();
		getSelected  = (TalbevelDirectionHelpImplActivity.GetSelected)context;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		if (getArguments() != null) {
			identityForFragment = getArguments().getString("fragmentname");
			// Falls back to the whole arguments bundle when no nested "parameters" bundle was
			// supplied.
			bundle = getArguments().getBundle("parameters");
			if (bundle==null)
				bundle =getArguments();
		}
	}

	/**
	 * The order matters. The binding must exist before setCourseListView touches it, and
	 * setUpListners comes last because it starts the load whose results need the handlers it
	 * creates.
	 */
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		courseBinding = DataBindingUtil.inflate(inflater, R.layout.merged_course_list, container, false);
		setCourseListView();
		// The fragment observes this view model, but its update method is empty, so notifications
		// change nothing here.
		courseViewModel = new CourseViewModel();
		setupObserver(courseViewModel);
		setUpListners();
		return courseBinding.getRoot();
	}

	@Override
	public boolean onBackPressedFragment()
	{
		printLog.log("course list ", "course list back pressed called");
		return super.onBackPressedFragment();
	}

	/**
	 * Cancels the countdown so it stops writing to the binding after the fragment is destroyed.
	 */
	@Override
	public void onDestroy() {
		super.onDestroy();
		if (liveClassTimer != null)
			liveClassTimer.cancel();
		printLog.log("instant timer ", "on destroy called course screen new ");
	}

	@Override
	public void onDetach() {
		super.onDetach();
	}

	/**
	 * Both receivers are registered on every resume and removed together in onPause. The drawer
	 * views are fetched again here because the shared drawer may have changed while the fragment
	 * was paused.
	 */
	@Override
	public void onResume() {
		super.onResume();
		getSelected.getSelectedFragmentName(3,false);
		myCustomToggleListener.setDrawerIndicatorEnabled(true);
		myCustomToggleListener.syncState();
		localBroadcastManager = LocalBroadcastHelper.getInstance(getActivity());
		ImageLoader.registerFilteredReceiver("com.course.screen", localBroadcastManager, broadcastReceiver);
		ImageLoader.registerFilteredReceiver("com.course.screenload", localBroadcastManager, broadcastReceiver);
		try{
			courselistDrawerLayout = ApplicationUtil.getInstance().getContentDrawer();
			rightNavigationDrawer = (NavigationView) courselistDrawerLayout.findViewById(R.id.nvView2);
			coursetypeexpandview=rightNavigationDrawer.findViewById(R.id.my_course_expandable_listview);
			ApplicationUtil.getInstance().setDrawerEnableDisable(true);
			(ApplicationUtil.getInstance().getDrawer()).setDrawerLockMode(DrawerLayout.LOCK_MODE_UNLOCKED);
			setThemeUni();
		}
		catch(Exception ex)
		{
			ApplicationUtil.loggerInfo(ex);
		}
		sendAnalyticsData("Course List");		//send_analytic
	}
	
	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);	
	}
	@Override
	public void onStart() {
		super.onStart();
	}
	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
	}

	/**
	 * Closes the end drawer if it is open, then unregisters the receiver. A failure to unregister
	 * is logged instead of thrown.
	 */
	@Override
	public void onPause() {
		super.onPause();
		if ((courselistDrawerLayout.isDrawerOpen(GravityCompat.END))) {
			courselistDrawerLayout.closeDrawer(GravityCompat.END);
		}
		printLog.log("instant timer ", "on pause called course screen");
		try {
			localBroadcastManager.unregisterReceiver(broadcastReceiver);
		} catch (Exception ex) {
			printLog.logError(ex);
		}
	}

	/**
	 * Resets the toolbar search switcher and hides the keyboard when the screen is no longer
	 * visible.
	 */
	@Override
	public void onStop() {
		super.onStop();
		checkToolbarSearchViewSwitcher();
		hideSoftKeyBoard();
	}

	/**
	 * Points the help link at the course listing help page string.
	 */
	@Override
	public void setHelpURL() {
		helpWebURL=context.getString(R.string.help_course_listing)
		;
	}

	
	/**
	 * Fills the header for the course at position and makes it the currentPosition. The enrol
	 * start date is parsed as a long, so a non-numeric value throws into the outer catch, and
	 * every field after it is left as it was.
	 */
	public void setCourseDetailDescriptionLayout(int position)
	{
		try {
			currentPosition = position;
			currentSummary = this.courseList.get(position).getCourseSummary();
			courseBinding.courseheading.setText(this.courseList.get(position).getCourseFullName());
			courseBinding.paidCourseStartDate.setText(" "+ApplicationUtil.getInstance().getDateTimeFromTimeStamp(Long.parseLong(this.courseList.get(position).getUserCourseEnrolStartDate()),ApplicationConstant.CONVERT_TO_ONLY_DATE,3));
			courseBinding.descTitle.setText(HtmlCompat.fromHtml(courseList.get(position).getCourseSummary(), HtmlCompat.FROM_HTML_MODE_LEGACY));
			courseBinding.descDetails.setText(HtmlCompat.fromHtml(courseList.get(position).getCourseSummary(), HtmlCompat.FROM_HTML_MODE_LEGACY));

			// A non-empty teacher value is formatted and shown under its heading; otherwise a
			// placeholder appears in the dark tint colour.
			if(((this.courseList.get(position).getTeacher())!=null)&&(!this.courseList.get(position).getTeacher().equals("")))
			{
				String courceteacher =ApplicationUtil.getCourseTeacher (this.courseList.get(position).getTeacher());
				courseBinding.courseteacherHadding.setVisibility (View.VISIBLE);
				courseBinding.courseteacherHadding.setText (context.getString (R.string.course_teacher));
				courseBinding.courseteacher.setText (courceteacher);
			}
			else
			{
				courseBinding.courseteacher.setText(context.getString(R.string.lbl_teacher));
				courseBinding.courseteacher.setTextColor(ColorResolver.getColor(context,R.color.icon_tint_dark));
			}
			try {

				 // The course data must have exactly two entries, and the second is parsed as the
				 // percent. A non-numeric entry is logged and the previous totalAverage is kept.
				 String [] percentage = courseList.get(position).getCourseData();
				if(percentage!=null&&percentage.length==2 )
				{
					String calorie = percentage[0];
					String achived = percentage[1];
					 if(achived!=null )
						 totalAverage =Integer.parseInt (achived);
					else totalAverage =0;
				}
				else totalAverage =0;

			}
			catch (Exception ex)
			{
				printLog.logError(ex);
			}
			courseBinding.Pie.addSlice("Background", context.getResources().getColor(R.color.progress_text_color_on_select), value -totalAverage);
			courseBinding.Pie.addSlice("fill", context.getResources().getColor(R.color.progress_bar_color), (float) totalAverage);
			String [] param = {totalAverage+"%"};
			courseBinding.progressCount.setText (ApplicationUtil.getStringFormat(context,R.string.completed,param));
			// The live section appears only when the sort path stored a closest bean and
			// LIVE_CLASS_CONFIG is on; otherwise it is hidden.
			if(courseList.get (position).getClosestBean()!=null && ApplicationConstantBase.LIVE_CLASS_CONFIG)
			{
				setTextStartTimeLiveClass(courseList.get (position).getClosestBean ());
			}
			else
			courseBinding.mLiveAction.setVisibility (View.GONE);

		}
		catch(Exception ex)
		{
			ApplicationUtil.loggerInfo(ex);
		}
	}

	@Override
	public void setCourses(List<CourseListDTO> courseList) {
		// AsyncCourseList calls this before createCourseListView, which reads the field.
		this.courseList = courseList;
	}

	public void setupObserver(Observable observable) {
		// Registers this fragment with the given Observable, which will call update.
		observable.addObserver(this);
	}

	/**
	 * If the description is shown, it slides up and hides, the arrow points down, and the title
	 * goes back to the summary when one is given. Otherwise the description shows and slides down,
	 * the title becomes the description heading, and the arrow points up.
	 */
	public void toggleCourseDescription(TextView descDetails,TextView title,String description) {
		if(descDetails.isShown()) {
			ApplicationUtil.slideUpDescription(context,descDetails);
			title.setCompoundDrawablesWithIntrinsicBounds(0,0, R.drawable.ic_arrow_drop_down,0);
			if (description!=null)
				title.setText(HtmlCompat.fromHtml(description, HtmlCompat.FROM_HTML_MODE_LEGACY));
			descDetails.setVisibility(View.GONE);
		} else {
			descDetails.setVisibility(View.VISIBLE);
			ApplicationUtil.slideDownDescription(context,descDetails);
			title.setText(ApplicationUtil.getApplicatioContext().getResources().getString(R.string.course_desc_title));
			title.setCompoundDrawablesWithIntrinsicBounds(0,0, R.drawable.ic_arrow_drop_up,0);
		}
	}

	/**
	 * These interface callbacks have no effect on this screen.
	 */
	@Override
	public void buttonEventClicked(Button button) {}

	@Override
	public void onTextChange(CharSequence sequence, int start, int before, int count, int viewId) {}

	@Override
	public void onfilterclicked(boolean filterOpen, DrawerLayout layout) {}

	@Override
	public void setUIViews() {}

	/**
	 * Observer callback; the notifications from the view model registered in onCreateView are
	 * ignored.
	 */
	@Override
	public void update(Observable observable, Object data) {}

}
