/*
 * Shows the user's courses in a RecyclerView and drives a right-hand filter drawer built as an
 * ExpandableListView. onCreateView finds the views, starts AsyncCourseList to load courses
 * (through the checked filter set in the login build, all courses otherwise) and, in the login
 * build, starts two threads that read categories and teachers from the database. Those threads and
 * loadData report back through dataFetchingHandler: message 0 stores the categories, and message 1
 * installs the filter groups and opens the drawer. createCourseListView turns the loaded list into
 * either an empty-state panel or an adapter, which may be ordered by each course's nearest live
 * class. A local broadcast receiver, registered between onResume and onPause, reloads the list or
 * collects visible row views for a help showcase.
 */
package com.talbevel.app.ui;

import app.ui.list.ChildItem;
import app.ui.list.CourseExpandableAdapter;
import app.ui.list.CourseListAdapter3;
import app.ui.list.CustomToggleListener;
import app.ui.list.StringHelper;
import app.ui.list.TitledList;

import compat.ColorResolver;
import compat.DividerDrawableLoader;

import logging.ErrorLogger;

import broadcast.LocalBroadcastHelper;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import bg.devlabs.fullscreenvideoview.AppHelpers;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Color;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ExpandableListView;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.navigation.NavigationView;
import com.talbevel.app.R;
import com.talbevel.app.animation.CustomAlphaAnimatedTextView;
import com.talbevel.app.animation.CustomAnimatedButton;
import com.talbevel.app.animation.CustomAnimatedImageButton;
import com.talbevel.app.animation.CustomAnimatedLinearLayout;
import com.talbevel.app.animation.CustomAnimatedTextView;
import com.talbevel.app.animation.SimpleAlphaAnimatedTextView;
import com.talbevel.app.bean.CategoryListProCourseDto;
import com.talbevel.app.bean.CourseListDTO;
import com.talbevel.app.bean.LiveClassesBean;
import com.talbevel.app.bean.Teacherlistdto;
import com.talbevel.app.database.DBAdapter;
import com.talbevel.app.entities.CoursesEntity;
import com.talbevel.app.uilib.ListDivider;
import com.talbevel.app.uilib.TalbevelDirectionHelpImplActivity;
import com.talbevel.app.uilib.TalbevelSyncSummary;
import com.talbevel.app.uilib.TalbevelWidgetProvider;
import com.talbevel.app.util.ApplicationConstantBase;
import com.talbevel.app.util.ApplicationUtil;
import com.talbevel.app.util.TalbevelProgressDialog;
import com.talbevel.app.util.ModuleLabelSingleton;
import com.talbevel.app.util.Triplet;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Set;

/**
 * Runs as a fragment: newInstance sets its arguments, onCreate reads them and onCreateView builds
 * the screen, while courseList, printLog, helpWebURL and enableShowCaseHelp are inherited.
 */
public class TalbevelCourseListActivity extends AbstractCourseView
{

	/**
	 * Recreated on every non-empty build in createCourseListView and then set on listViewCourse.
	 */
	private CourseListAdapter3 mListAdapter;

	CustomAnimatedButton enrollmentButton;
	private CustomAlphaAnimatedTextView createCoursetext;
	/**
	 * Checked filter entries handed over by onApplyFilter; AsyncCourseList passes this set to
	 * getFilteredCourseList in the login build, and it stays null until a filter is first applied.
	 */
	private Set<Triplet<Long,Long,Long>> filterCheckedItem;

	/**
	 * These static accessors read or replace private fields of the given instance; the receiver,
	 * the worker threads, the handler callback and AsyncCourseList go through them.
	 */
	public static Context getActivityContext(TalbevelCourseListActivity talbevelCourseListActivity) {
		return talbevelCourseListActivity.context;
	}

	public static DrawerLayout getDrawerLayout(TalbevelCourseListActivity talbevelCourseListActivity) {
		return talbevelCourseListActivity.courselistDrawerLayout;
	}

	public static ExpandableListView getCourseTypeExpandView(TalbevelCourseListActivity talbevelCourseListActivity) {
		return talbevelCourseListActivity.coursetypeexpandview;
	}

	/**
	 * Returns the stored set object itself, which is null before any filter is applied.
	 */
	public static Set getFilterCheckedItems(TalbevelCourseListActivity talbevelCourseListActivity) {
		return talbevelCourseListActivity.filterCheckedItem;
	}

	public static CourseExpandableAdapter getExpandListAdapter(TalbevelCourseListActivity talbevelCourseListActivity) {
		return talbevelCourseListActivity.listAdapter;
	}

	public static RecyclerView getListViewCourse(TalbevelCourseListActivity talbevelCourseListActivity) {
		return talbevelCourseListActivity.listViewCourse;
	}

	public static int getLoadCourseCountShowcase(TalbevelCourseListActivity talbevelCourseListActivity) {
		return talbevelCourseListActivity.loadcoursecountshowcase;
	}

	public static ArrayList getMenuItems(TalbevelCourseListActivity talbevelCourseListActivity) {
		return talbevelCourseListActivity.menuItems;
	}

	public static String getPreviousFragment(TalbevelCourseListActivity talbevelCourseListActivity) {
		return talbevelCourseListActivity.previousFragment;
	}

	public static ArrayList getTeacherList(TalbevelCourseListActivity talbevelCourseListActivity) {
		return talbevelCourseListActivity.teacherlist;
	}

	public static View getRootView(TalbevelCourseListActivity talbevelCourseListActivity) {
		return talbevelCourseListActivity.view;
	}

	public static void setExpandListAdapter(TalbevelCourseListActivity talbevelCourseListActivity, CourseExpandableAdapter courseExpandableAdapter) {
		talbevelCourseListActivity.listAdapter = courseExpandableAdapter;
	}

	public static void setMenuItems(TalbevelCourseListActivity talbevelCourseListActivity, ArrayList arrayList) {
		talbevelCourseListActivity.menuItems = arrayList;
	}

	public static void setTeacherList(TalbevelCourseListActivity talbevelCourseListActivity, ArrayList arrayList) {
		talbevelCourseListActivity.teacherlist = arrayList;
	}

	/**
	 * Called by AsyncCourseList.onPostExecute after every load.
	 */
	public static void callUpdateWidget(TalbevelCourseListActivity talbevelCourseListActivity) {
		talbevelCourseListActivity.updateWidget();
	}

	/**
	 * Key passed to enableShowCaseHelp when the receiver starts the course-list help.
	 */
	public static final String showcase_courselist_ID = "courseliststudent";
	protected Handler handler;
	/**
	 * Only one dialog is tracked: onPreExecute dismisses a still-showing one before creating the
	 * next, and onPostExecute or a failing doInBackground dismisses it.
	 */
	TalbevelProgressDialog progressDialog = null;
	/**
	 * Read from the bundle in onCreateView; "courseLink" makes insertLayout visible, "topicLink",
	 * "notesLink" and "blockLink" change nothing in this class, and null leaves the layout as
	 * inflated.
	 */
	private String fromLinkActivityValue = null;
	/**
	 * Back-stack name read from the bundle under the previous_fragment string key;
	 * onBackPressedFragment and the back dialog use it to decide what to pop.
	 */
	private String previousFragment;
	/**
	 * Incremented each time createCourseListView builds a non-empty list, and the showcase
	 * broadcast is acted on only while it equals 1. Example: the first load with courses makes it
	 * 1, so a showcase is allowed; a reload through com.course.screenload makes it 2, and later
	 * showcase broadcasts are ignored.
	 */
	private int loadcoursecountshowcase = 0;
	String identityForFragment;
	/**
	 * The host activity, cast in onAttach; onResume reports this screen to it.
	 */
	TalbevelDirectionHelpImplActivity.GetSelected getSelected;
	/**
	 * Taken from the arguments in onCreate, otherwise from ApplicationUtil's shared bundle in
	 * onCreateView, and replaced by the shared bundle when that one carries fromLinkActivity.
	 */
	Bundle bundle;
	private Context context;
	private CustomAnimatedButton insertLayout;
	private View view;
	private DrawerLayout courselistDrawerLayout;
	private NavigationView rightNavigationDrawer;
	private CustomToggleListener myCustomToggleListener;
	private CustomAnimatedTextView noCourseESP, addingActivitesESP, thirdLineESP;
	private CustomAnimatedButton noCourseCreateCourseBtn;
	private CustomAnimatedLinearLayout noCourseLayout, noCourseMainLayout;
	private LinearLayout noCourseESPLayout;
	private CustomAnimatedLinearLayout getEspListStatusSyncRunning;
	CustomAnimatedTextView liststatustxt;
	private RecyclerView listViewCourse;
	/**
	 * Both lists are rebuilt by each sortListingBasedOnClosestTime call, and sortListonClosestTime
	 * appends the negative list after the sorted positive one.
	 */
	private List<CourseListDTO> negativeTimeList;
	private ArrayList positiveTimeList;
	Toolbar toolbar;
	private CourseExpandableAdapter listAdapter;
	private android.widget.ExpandableListView coursetypeexpandview;
	/**
	 * The six filter groups built by loadData; handler message 1 refills this same object, and
	 * filterData searches it.
	 */
	ArrayList<TitledList> groupList = new ArrayList<TitledList>();
	/**
	 * Categories read by getCategoryFromDB, minus the entries removed in handler message 0;
	 * loadData and onTextChange build the category group from it.
	 */
	private ArrayList<CategoryListProCourseDto> menuItems = new ArrayList<CategoryListProCourseDto>();
	/**
	 * Written by the teacher thread and read by loadData on another thread and by onTextChange;
	 * volatile, so the replaced list reference is visible to those threads.
	 */
	private volatile ArrayList<Teacherlistdto> teacherlist = new ArrayList<Teacherlistdto>();
	private ArrayList<CategoryListProCourseDto> categoryInfos;
	private ArrayList<CategoryListProCourseDto> teacherinfo;
	RecyclerView.LayoutManager mLayoutManager;
	/**
	 * Created in onCreateView on the main thread, so its callback runs there; the worker threads
	 * post category rows (what 0) and filter groups (what 1) to it.
	 */
	Handler dataFetchingHandler;
	/**
	 * Set from FIRST_LOGIN in onCreateView; the next empty build in createCourseListView shows the
	 * sync-running panel once and clears the flag.
	 */
	private boolean afterFirstLogin = false;
	/**
	 * Set by onApplyFilter; in the login build an empty result then shows the no-filtered-course
	 * text instead of the buy prompt.
	 */
	private boolean fromFilterScreen = false;

	/**
	 * Handles two local broadcasts while the screen is resumed: com.course.screen for toasts or
	 * the showcase, and com.course.screenload for a reload.
	 */
	private final BroadcastReceiver broadcastReceiver = new BroadcastReceiver() {

		@Override
		public void onReceive(Context context, Intent intent) {

			// A "list" extra only produces one toast per string, and the showcase path is taken
			// only when that extra is absent.
			if (intent.getAction().equals("com.course.screen")) {
				printLog.log("course topic list","course topic list is now refresh fun called-");
		     	if (intent.getExtras() != null
						&& intent.getExtras().containsKey("list")) {
					ArrayList<String> stringList = intent.getExtras()
							.getStringArrayList("list");
					for (int i = 0; i < stringList.size(); i++) {

						Toast.makeText(getActivity(), getString(R.string.selected_prefix) + stringList.get(i),
								Toast.LENGTH_SHORT).show();
					}
					 
				}

				else {

					// The showcase runs only when courses are loaded, both the showcase and
					// viewtype extras exist, and exactly one non-empty build has happened, so the
					// first RecyclerView row can be read.
					if (courseList != null && intent.getExtras() != null
							&& intent.getExtras().containsKey("showcase")
							&& intent.getExtras().containsKey("viewtype")
							&& getLoadCourseCountShowcase(TalbevelCourseListActivity.this) == 1) 	{

						// 8388611 is Gravity.START; this step is skipped when IS_ARABIC is 1.
						if (ApplicationConstantBase.IS_ARABIC != 1) {
							// Close the start drawer before the showcase
							ApplicationUtil.getInstance().getDrawer().closeDrawer(8388611);
						}

						// Visible target views are gathered here in a fixed order and then passed
						// together to enableShowCaseHelp; any view that is missing or not VISIBLE
						// is left out.
						ArrayList<View> list = new ArrayList<View>();

						// With viewtype 1, targets come from the course_list_recycler block of the
						// first row; any other value reads from that row's topic_header block.
						if (intent.getExtras().getInt("viewtype") == 1) {

							// Student view
							View child = getListViewCourse(TalbevelCourseListActivity.this).getChildAt(0);
							View courselistTolbar = child.findViewById(R.id.course_list_recycler);
							View labelViewExpand = courselistTolbar.findViewById(R.id.meliuTopicL);

							if (labelViewExpand.findViewById(R.id.topmain).findViewById(R.id.courseheading) != null && UiHelper.getChildVisibility(R.id.topmain, R.id.courseheading, labelViewExpand) == View.VISIBLE) {
								UiHelper.addNestedView(labelViewExpand, R.id.topmain, R.id.courseheading, list);
							}

							// These targets are added only in the login build.
							if (ApplicationConstantBase.BUILD_CONFIG == 1) {   //LOGIN conditional
								if (labelViewExpand.findViewById(R.id.course_tour_group_2de).findViewById(R.id.course_tour_target_2c3) != null && UiHelper.getChildVisibility(R.id.course_tour_group_2de, R.id.course_tour_target_2c3, labelViewExpand) == View.VISIBLE) {
									UiHelper.addNestedView(labelViewExpand, R.id.course_tour_group_2de, R.id.course_tour_target_2c3, list);
								}

							}

							if (labelViewExpand.findViewById(R.id.teachers).findViewById(R.id.courseteacherImage) != null && UiHelper.getChildVisibility(R.id.teachers, R.id.courseteacherImage, labelViewExpand) == View.VISIBLE) {
								UiHelper.addNestedView(labelViewExpand, R.id.teachers, R.id.courseteacherImage, list);
							}

							// The start-date target is reached through the date container of the
							// same first row instead of through labelViewExpand.
							if (getListViewCourse(TalbevelCourseListActivity.this).getChildAt(0).findViewById(R.id.course_list_recycler).findViewById(R.id.date).findViewById(R.id.startdatelayout) != null && getListViewCourse(TalbevelCourseListActivity.this).getChildAt(0).findViewById(R.id.course_list_recycler).findViewById(R.id.date).findViewById(R.id.startdatelayout).getVisibility() == View.VISIBLE) {
								list.add(getListViewCourse(TalbevelCourseListActivity.this).getChildAt(0).findViewById(R.id.course_list_recycler).findViewById(R.id.date).findViewById(R.id.startdatelayout).findViewById(R.id.startdate));
							}
							if(ApplicationConstantBase.BUILD_CONFIG == 1) {	 	//LOGIN conditional
									if (getListViewCourse(TalbevelCourseListActivity.this).getChildAt(0).findViewById(R.id.course_list_recycler).findViewById(R.id.date).findViewById(R.id.course_tour_group_3dc) != null && getListViewCourse(TalbevelCourseListActivity.this).getChildAt(0).findViewById(R.id.course_list_recycler).findViewById(R.id.date).findViewById(R.id.course_tour_group_3dc).getVisibility() == View.VISIBLE) {
										list.add(getListViewCourse(TalbevelCourseListActivity.this).getChildAt(0).findViewById(R.id.course_list_recycler).findViewById(R.id.date).findViewById(R.id.course_tour_group_3dc).findViewById(R.id.course_tour_target_3db));
									}
							}

							if (labelViewExpand.findViewById(R.id.pielinear).findViewById(R.id.Pie) != null && UiHelper.getChildVisibility(R.id.pielinear, R.id.Pie, labelViewExpand) == View.VISIBLE) {
								UiHelper.addNestedView(labelViewExpand, R.id.pielinear, R.id.Pie, list);
							}

							if (labelViewExpand.findViewById(R.id.course_tour_group_a6a) != null && labelViewExpand.findViewById(R.id.course_tour_group_a6a).getVisibility() == View.VISIBLE) {
								UiHelper.addNestedView(labelViewExpand, R.id.course_tour_group_a6a, R.id.course_tour_target_a69, list);
							}

							if (labelViewExpand.findViewById(R.id.course_tour_group_40a).getVisibility() == View.VISIBLE
									&& labelViewExpand.findViewById(R.id.course_tour_group_407).findViewById(R.id.course_tour_target_16f) != null
									&& UiHelper.getChildVisibility(R.id.course_tour_group_407, R.id.course_tour_target_16f, labelViewExpand) == View.VISIBLE
									&& labelViewExpand.findViewById(R.id.course_tour_group_407).findViewById(R.id.course_tour_target_16f) != null
									&& UiHelper.getChildVisibility(R.id.course_tour_group_407, R.id.course_tour_target_16f, labelViewExpand) == View.VISIBLE) {
								UiHelper.addNestedView(labelViewExpand, R.id.course_tour_group_407, R.id.course_tour_target_16f, list);
							}

							// Bottom-bar buttons are added only while their bott container is
							// visible.
							if (labelViewExpand.findViewById(R.id.bott) != null && labelViewExpand.findViewById(R.id.bott).getVisibility() == View.VISIBLE
									&& UiHelper.findDeepView(labelViewExpand, R.id.bott, R.id.bottomlin, R.id.btnmessagelist) != null
									&& UiHelper.getDeepVisibility(labelViewExpand, R.id.bott, R.id.bottomlin, R.id.btnmessagelist) == View.VISIBLE) {
								UiHelper.addDeepView(labelViewExpand, R.id.bott, R.id.bottomlin, R.id.btnmessagelist, list);
							}

							// course_formate_type picks one button: "collaborative" in any case
							// adds btntopic, and any other value adds btnforum.
							if (intent.getExtras().getString("course_formate_type").equalsIgnoreCase("collaborative")) {
								if (UiHelper.findDeepView(labelViewExpand, R.id.bott, R.id.bottomlin, R.id.btntopic) != null
										&& UiHelper.getDeepVisibility(labelViewExpand, R.id.bott, R.id.bottomlin, R.id.btntopic) == View.VISIBLE
										&& labelViewExpand.findViewById(R.id.bott) != null
										&& labelViewExpand.findViewById(R.id.bott).getVisibility() == View.VISIBLE) {
									UiHelper.addDeepView(labelViewExpand, R.id.bott, R.id.bottomlin, R.id.btntopic, list);
								}
							} else if (labelViewExpand.findViewById(R.id.bott) != null
									&& labelViewExpand.findViewById(R.id.bott).getVisibility() == View.VISIBLE
									&& UiHelper.findDeepView(labelViewExpand, R.id.bott, R.id.bottomlin, R.id.btnforum) != null
									&& UiHelper.getDeepVisibility(labelViewExpand, R.id.bott, R.id.bottomlin, R.id.btnforum) == View.VISIBLE) {
								UiHelper.addDeepView(labelViewExpand, R.id.bott, R.id.bottomlin, R.id.btnforum, list);
							}

							if (labelViewExpand.findViewById(R.id.bott) != null && labelViewExpand.findViewById(R.id.bott).getVisibility() == View.VISIBLE
									&& UiHelper.findDeepView(labelViewExpand, R.id.bott, R.id.bottomlin, R.id.btnchat) != null
									&& UiHelper.getDeepVisibility(labelViewExpand, R.id.bott, R.id.bottomlin, R.id.btnchat) == View.VISIBLE) {
								UiHelper.addDeepView(labelViewExpand, R.id.bott, R.id.bottomlin, R.id.btnchat, list);
							}

							if (labelViewExpand.findViewById(R.id.bott) != null && labelViewExpand.findViewById(R.id.bott).getVisibility() == View.VISIBLE
									&& UiHelper.findDeepView(labelViewExpand, R.id.bott, R.id.bottomlin, R.id.course_tour_target_15f) != null
									&& UiHelper.getDeepVisibility(labelViewExpand, R.id.bott, R.id.bottomlin, R.id.course_tour_target_15f) == View.VISIBLE) {
								UiHelper.addDeepView(labelViewExpand, R.id.bott, R.id.bottomlin, R.id.course_tour_target_15f, list);
							}

							// The pay-now and delete buttons are appended last.
							if (labelViewExpand.findViewById(R.id.freeCoursePayNowBtn) != null && labelViewExpand.findViewById(R.id.freeCoursePayNowBtn).getVisibility() == View.VISIBLE) {
								list.add(labelViewExpand.findViewById(R.id.freeCoursePayNowBtn));
							}
							if (labelViewExpand.findViewById(R.id.deleteButton) != null && labelViewExpand.findViewById(R.id.deleteButton).getVisibility() == View.VISIBLE) {
								list.add(labelViewExpand.findViewById(R.id.deleteButton));
							}
						} else {

							// For view types other than 1, targets come from the topic_header of
							// the first row.
							View child = getListViewCourse(TalbevelCourseListActivity.this).getChildAt(0);

							View adapterToolbar = child.findViewById(R.id.topic_header);

							if (adapterToolbar.findViewById(R.id.course_tour_row_49b).findViewById(R.id.countView) != null && UiHelper.getChildVisibility(R.id.course_tour_row_49b, R.id.countView, adapterToolbar) == View.VISIBLE) {
								UiHelper.addNestedView(adapterToolbar, R.id.course_tour_row_49b, R.id.countView, list);
							}

							if (adapterToolbar.findViewById(R.id.teachers).findViewById(R.id.courseteacherImage) != null && UiHelper.getChildVisibility(R.id.teachers, R.id.courseteacherImage, adapterToolbar) == View.VISIBLE) {
								UiHelper.addNestedView(adapterToolbar, R.id.teachers, R.id.courseteacherImage, list);
							}

							if (UiHelper.findDeepView(adapterToolbar, R.id.course_tour_row_49b, R.id.course_tour_group_bf4, R.id.course_tour_target_be7) != null && UiHelper.getDeepVisibility(adapterToolbar, R.id.course_tour_row_49b, R.id.course_tour_group_bf4, R.id.course_tour_target_be7) == View.VISIBLE) {
								UiHelper.addDeepView(adapterToolbar, R.id.course_tour_row_49b, R.id.course_tour_group_bf4, R.id.course_tour_target_be7, list);
							}
							if (UiHelper.findDeepView(adapterToolbar, R.id.course_tour_row_49b, R.id.topiclastreadlinear, R.id.course_tour_target_3d6) != null && UiHelper.getDeepVisibility(adapterToolbar, R.id.course_tour_row_49b, R.id.topiclastreadlinear, R.id.course_tour_target_3d6) == View.VISIBLE) {
								UiHelper.addDeepView(adapterToolbar, R.id.course_tour_row_49b, R.id.topiclastreadlinear, R.id.course_tour_target_3d6, list);
							}
							if (UiHelper.findDeepView(adapterToolbar, R.id.course_tour_row_49b, R.id.course_tour_group_2eb, R.id.course_tour_target_a18) != null && UiHelper.getDeepVisibility(adapterToolbar, R.id.course_tour_row_49b, R.id.course_tour_group_2eb, R.id.course_tour_target_a18) == View.VISIBLE) {
								UiHelper.addDeepView(adapterToolbar, R.id.course_tour_row_49b, R.id.course_tour_group_2eb, R.id.course_tour_target_a18, list);
							}
							if (UiHelper.findDeepView(adapterToolbar, R.id.course_tour_row_49b, R.id.course_tour_group_2e3, R.id.course_tour_target_547) != null && UiHelper.getDeepVisibility(adapterToolbar, R.id.course_tour_row_49b, R.id.course_tour_group_2e3, R.id.course_tour_target_547) == View.VISIBLE) {
								UiHelper.addDeepView(adapterToolbar, R.id.course_tour_row_49b, R.id.course_tour_group_2e3, R.id.course_tour_target_547, list);
							}

							if (adapterToolbar.findViewById(R.id.freeCoursePayNowBtn) != null && adapterToolbar.findViewById(R.id.freeCoursePayNowBtn).getVisibility() == View.VISIBLE) {
								list.add(adapterToolbar.findViewById(R.id.freeCoursePayNowBtn));
							}
							if (adapterToolbar.findViewById(R.id.deleteButton) != null && adapterToolbar.findViewById(R.id.deleteButton).getVisibility() == View.VISIBLE) {
								list.add(adapterToolbar.findViewById(R.id.deleteButton));
							}
						}

						// Passes whatever views were found, which may be none, under
						// showcase_courselist_ID.
						enableShowCaseHelp(list, showcase_courselist_ID);
					}
				}
			}
			// Checked separately from the first action, so each intent with this action reloads
			// through a new AsyncCourseList.
			if (intent.getAction().equals("com.course.screenload")) {
				getCourses();

			}

		}

	};
	LocalBroadcastManager localBroadcastManager;

	/**
	 * This method will get all category from DB on new thread
	 */
	private void getCategoryFromDB() {

		// Runs the query on a worker thread and hands the rows to dataFetchingHandler as message
		// 0; nothing is posted when DBAdapter.database is null or when reading throws, since the
		// send is the last step.
		new Thread(new Runnable() {
			@Override
			public void run() {

				Cursor cursor = null;

				try {
					SQLiteDatabase db = DBAdapter.database;

					if (db != null) {
						// Column 0 is not read; columns 1 to 8 fill id, name, short name, id
						// number, visibility, parent, depth and path in that order, so they must
						// match the table's column order.
						cursor = db.rawQuery("select * from pro_course_category_list", null);

						ArrayList<CategoryListProCourseDto> serverList = new ArrayList<CategoryListProCourseDto>();

						// moveToFirst returns false on an empty table, so an empty list is still
						// posted.
						if (cursor != null && cursor.moveToFirst()) {
							do {

								CategoryListProCourseDto serverDto = new CategoryListProCourseDto();
								serverDto.setId(cursor.getInt(1));
								serverDto.setName(cursor.getString(2));
								serverDto.setShortname(cursor.getString(3));
								serverDto.setIdnumber(cursor.getString(4));
								serverDto.setVisible(cursor.getString(5));
								serverDto.setParent(cursor.getString(6));
								serverDto.setDepth(cursor.getInt(7));
								serverDto.setPath(cursor.getString(8));

								serverList.add(serverDto);
							} while (cursor.moveToNext());
						}

						Message message = new Message();
						final android.os.Bundle bundle = new android.os.Bundle();
						// The list travels as a Serializable in the message bundle and is read
						// back under the same CATEGORY_DATA key in case 0 of the handler.
						bundle.putSerializable("CATEGORY_DATA", serverList);
						message.what = 0;
						message.setData(bundle);
						dataFetchingHandler.sendMessage(message);
					} else {
						MLog.warn("course list data object is null");
					}
				} catch (Exception e) {
					ApplicationUtil.loggerInfo(e);
				} finally {
					if (cursor != null) {
						cursor.close();
					}
				}
			}
		}).start();
	}
	/**
	 * This method will get all teacher from DB on new thread
	 */
	private void getCategoryTeacherlist() {

		// Reads each distinct pair of teacher id and name from the course table and stores the
		// result with setTeacherList; no message is posted, so loadData sees these teachers only
		// if this thread has already finished.
		new Thread(new Runnable() {
			@Override
			public void run() {

				SQLiteDatabase db = DBAdapter.database;
				if (db == null) {
					MLog.warn("course list data object is null");
					return;
				}
				// Column 0 is the teacher id and column 1 the name, matching the select list.
				Cursor cursor = db.rawQuery("select distinct course_teacher_id,teacher from course", null);
				// A fresh list is filled and stored after the rows are read, so the previous teacher
				// list is replaced and not extended.
				ArrayList<Teacherlistdto> teachers = new ArrayList<Teacherlistdto>();

				try {
					if (cursor != null && cursor.moveToFirst()) {
						do {

							Teacherlistdto service = new Teacherlistdto();
							service.setParticipantId(cursor.getString(0));
							service.setFirstName(cursor.getString(1));

							teachers.add(service);
						} while (cursor.moveToNext());
					}
				} finally {
					if (cursor != null) {
						cursor.close();
					}
				}
				setTeacherList(TalbevelCourseListActivity.this, teachers);
			}
		}).start();

	}

	/**
	 *
	 * @param categoryList list of category
	 * Here we create list items for expedeble list view
	 */
	private void loadData(final ArrayList<CategoryListProCourseDto> categoryList) {
		// Builds the filter groups on a worker thread and posts them as message 1, in a fixed
		// order: 0 courses, 1 type, 2 category, 3 teacher, 4 status, 5 sort. onTextChange depends
		// on the category group being at position 2.
		new Thread(new Runnable() {
			@Override
			public void run() {

				final ArrayList<TitledList> groups = new ArrayList<TitledList>();
				// The courses and type groups start with empty child lists.
				ArrayList<ChildItem> coursesGroup = new ArrayList<ChildItem>();
				TitledList bank1 = new TitledList(ApplicationUtil
                        .getLabelString(R.string.label_courses,
								new String[]{"courses"}, 1), coursesGroup);
				groups.add(bank1);

				ArrayList<ChildItem> typeChild = new ArrayList<ChildItem>();
				TitledList coursesGroupType = new TitledList(TalbevelCourseListActivity
						.getActivityContext(TalbevelCourseListActivity.this).getString(R.string.filter_type_label),
						typeChild);
				groups.add(coursesGroupType);

				int i = 0;
				ArrayList<ChildItem> categoryItem = new ArrayList<ChildItem>();
				// An empty ChildItem goes first, ahead of the real categories; filterData and
				// onTextChange keep the same leading empty item.
				ChildItem courseNameElement = new ChildItem();
				categoryItem.add(courseNameElement);
				while (i < categoryList.size()) {

					String categoryName = categoryList.get(i).getName();
					String name_text = String.valueOf(categoryList.get(i).getId());

					// Each category child carries its name, its id as text, and type "0".
					ChildItem categoryNameElement = new ChildItem(categoryName,
							name_text, "0");

					categoryItem.add(categoryNameElement);

					i++;
				}

				TitledList categeoryGroup = new TitledList(ApplicationUtil.getLabelString(
                        R.string.label_course, new String[]{"course"}, 1),
						categoryItem);

				groups.add(categeoryGroup);

				i = 0;

				ArrayList<ChildItem> teacherItem = new ArrayList<ChildItem>();
				ChildItem teacherNameElement = new ChildItem();
				teacherItem.add(teacherNameElement);

				// Each teacher becomes a child with its name, participant id and type "3"; if the
				// teacher thread has not finished, the list is still the initial empty one and
				// only the leading empty item appears.
				while (i < getTeacherList(TalbevelCourseListActivity.this).size()) {
					String teacherName = ((Teacherlistdto) getTeacherList(TalbevelCourseListActivity.this).get(i)).getFirstName();
					String teacherId = ((Teacherlistdto) getTeacherList(TalbevelCourseListActivity.this).get(i)).getParticipantId();
					ChildItem teacherNameElement1 = new ChildItem(teacherName, teacherId, "3");
                    teacherItem.add(teacherNameElement1);
					i++;
				}

				// The group title is the module label stored under "teacher".
				TitledList teacherNameGroup = new TitledList(ModuleLabelSingleton.getModuleLabelHashMap()
						.get("teacher"), teacherItem);

				groups.add(teacherNameGroup);

				ArrayList<ChildItem> statusItem = new ArrayList<ChildItem>();

                // Status children are the closed-course entry with an empty id and two
                // professional_course entries told apart by the ids "0" and "1".
                ChildItem closeCourse = new ChildItem(ApplicationUtil.getLabelString(R.string.closed_course_label,
						new String[]{"course"}, 1), "", "closed_course");

				ChildItem proactiveCourse = new ChildItem(ApplicationUtil.getLabelString(R.string.show_proact_only_course,
						new String[]{"course"}, 1), "0", "professional_course");

				ChildItem activeCourse = new ChildItem(ApplicationUtil.getLabelString(R.string.show_active_only_course,
						new String[]{"course"}, 1), "1", "professional_course");

                statusItem.add(closeCourse);

				statusItem.add(proactiveCourse);
				statusItem.add(activeCourse);

				TitledList statusGroup = new TitledList( TalbevelCourseListActivity.getActivityContext(TalbevelCourseListActivity.this)
                        .getString(R.string.filter_course_status), statusItem);
				groups.add(statusGroup);

				ArrayList<ChildItem> sortItem = new ArrayList<ChildItem>();
				// Sort children use the same text for name and id, with types "1" for A to Z, "2"
				// for Z to A and "3" for starting soon.
				ChildItem sortCourse = new ChildItem(TalbevelCourseListActivity.getActivityContext(TalbevelCourseListActivity.this)
                        .getString(R.string.sort_action_sort_a_z),TalbevelCourseListActivity.getActivityContext(TalbevelCourseListActivity.this)
                        .getString(R.string.sort_action_sort_a_z), "1");
				ChildItem sortCourse1 = new ChildItem(TalbevelCourseListActivity.getActivityContext(TalbevelCourseListActivity.this).
                        getString(R.string.sort_action_sort_z_a),TalbevelCourseListActivity.getActivityContext(TalbevelCourseListActivity.this).
                        getString(R.string.sort_action_sort_z_a), "2");
				ChildItem sortCourse3 = new ChildItem(TalbevelCourseListActivity.getActivityContext(TalbevelCourseListActivity.this).
                        getString(R.string.sort_action_starting_soon),TalbevelCourseListActivity.getActivityContext(TalbevelCourseListActivity.this).
                        getString(R.string.sort_action_starting_soon), "3");
				sortItem.add(sortCourse);
				sortItem.add(sortCourse1);
				sortItem.add(sortCourse3);

				TitledList sortGroup = new TitledList(TalbevelCourseListActivity.getActivityContext(TalbevelCourseListActivity.this)
                        .getString(R.string.sort_action_label), sortItem);

				groups.add(sortGroup);

				// The groups go in message.obj rather than the bundle, and case 1 of the handler
				// casts them back to ArrayList<TitledList>.
				Message message = new Message();
				message.what = 1;
				message.obj = groups;
				dataFetchingHandler.sendMessage(message);

			}
		}).start();
	}

	/**
	 * Creates a new instance of this fragment with the given fragment name and bundle as arguments
	 * @param name name of the fragment
	 *@param bundle arguments to pass while creating instance
	 * @return new instance
	 */
	public static TalbevelCourseListActivity newInstance(String name, Bundle bundle) {
		// Stores the caller's bundle under "parameters" and the name under "fragmentname";
		// onCreate unpacks both.
		TalbevelCourseListActivity fragment = new TalbevelCourseListActivity();

		Bundle args = new Bundle();
		args.putString("fragmentname", name);
		args.putBundle("parameters", bundle);
		fragment.setArguments(args);

		return fragment;
	}

	/**
	 * This method will take the course list as arguments and check if course has closest time then apped this course in a list with closest time
	 * and prepare the list of all course with closest time and return this list to show the course list base on the time
	 *@param courselist list of course
	 * @return updated course list
	 */
	private List<CourseListDTO> sortListingBasedOnClosestTime(List<CourseListDTO> courselist) {
		// Both lists are replaced on every call, so nothing from an earlier call is carried over.
		negativeTimeList = new ArrayList<CourseListDTO>();
		positiveTimeList = new ArrayList<CourseListDTO>();
		for (int i = 0; i < courselist.size(); i++) {
			ArrayList<LiveClassesBean> currentLiveClass = courselist.get(i).getLiveClassesData();
			LiveClassesBean closestTimeLC = null;
			// A course without live classes goes straight to the negative list and so ends up
			// after every upcoming course.
			if (currentLiveClass != null && currentLiveClass.size() > 0) {
				closestTimeLC = ApplicationUtil.sortListOnTime(currentLiveClass);
				if (closestTimeLC != null) {
					// closestTime is the chosen class's start timestamp plus its duration minus
					// the current Unix time, that is, the time left until that class ends.
					// Example: start 1000, duration 300 and now 1200 give 100, which is positive;
					// at now 1400 the result is -100, and the course goes to the negative list.
					courselist.get(i).setClosestTime(
                            (Long.parseLong(closestTimeLC.getDate_in_timestamp())
									+ Long.parseLong((closestTimeLC.getLiveClassDuration())))
									- ApplicationUtil.getCurrentUnixTime());
					courselist.get(i).setClosestBean(closestTimeLC);
					// Zero counts as negative, so a class ending exactly now is not treated as
					// upcoming.
					if (courselist.get(i).getClosestTime() > 0) {
						positiveTimeList.add(courselist.get(i));
                    } else
						negativeTimeList.add(courselist.get(i));
				}

			} 
			else
				negativeTimeList.add(courselist.get(i));
		}

		// The returned list is the sorted positive list followed by the negative list, which
		// sortListonClosestTime appends.
		positiveTimeList = (ArrayList) sortListonClosestTime(positiveTimeList);
		return positiveTimeList;

	}

	/**
	 * This method will get list of course and sort this course list based on the closest time so it will have least time course fist
	 * @param courselist course list to be sort on closest time
	 * @return sorted list of course
	 */
	private List<CourseListDTO> sortListonClosestTime(List<CourseListDTO> courselist) {

		// Orders by ascending closestTime, and a pair where either value is null compares as
		// equal.
		class itemComp implements Comparator<CourseListDTO> {
			public int compare(CourseListDTO first, CourseListDTO second) {
				if (first.getClosestTime() != null
						&& second.getClosestTime() != null)
					return first.getClosestTime()
							.compareTo(second.getClosestTime());
				else
					return 0;
			}
		}
		// Sorts the passed list in place and returns that same object. Example: closest times 100,
		// 30 and 70 become 30, 70, 100.
		Collections.sort(courselist, new itemComp());
		
		// Past and no-class courses follow in the order they were met in the input, without
		// sorting.
		if (negativeTimeList != null && negativeTimeList.size() > 0) {
			courselist.addAll(negativeTimeList);
		}
		return courselist;
	}

	private void updateWidget() {
		// Notify to TalbevelWidgetProvider about course count for it to update
		// widget
		TalbevelWidgetProvider.sendRefreshBroadcast(context);
	}

	/**
	 * Switches between the empty-state panel and the list according to the inherited courseList,
	 * so it must run after onCreateView has found the views.
	 */
	public void createCourseListView(View view) {

		// A null list and an empty list are handled the same way.
		if (courseList == null || courseList.isEmpty()) {
        	noCourseLayout.setVisibility(View.VISIBLE);
        	listViewCourse.setVisibility(View.INVISIBLE);
        	// For a courseLink entry with no courses, the insert button stays visible but is
        	// dimmed to half opacity and is not clickable.
        	if (fromLinkActivityValue != null && fromLinkActivityValue.equalsIgnoreCase("courseLink")) {
        			insertLayout.setVisibility(View.VISIBLE);
					insertLayout.setAlpha(0.5f);
					insertLayout.setClickable(false);
				}
        	if(ApplicationConstantBase.BUILD_CONFIG == 1 ) {	 	//LOGIN conditional
				// With neither the first-login flag nor the update flag set, a message is shown;
				// otherwise the sync-running panel is shown and both flags are cleared, so the
				// next empty build shows the message.
				if (!afterFirstLogin && !ApplicationUtil.IS_SUCCESS_FULL_UPDATED) {

					// After a filter has been applied, the no-filtered-course text is shown and
					// the create button is hidden.
					if (fromFilterScreen) {
						getEspListStatusSyncRunning.setVisibility(View.GONE);
						createCoursetext.setVisibility(View.GONE);
						liststatustxt.setVisibility(View.GONE);
						noCourseLayout.setVisibility(View.VISIBLE);
						noCourseMainLayout.setVisibility(View.VISIBLE);
						noCourseESPLayout.setVisibility(View.VISIBLE);
						noCourseCreateCourseBtn.setVisibility(View.GONE);
						noCourseESP.setText(ApplicationUtil.getLabelString(R.string.label_course_no_filtered_course,
								new String[]{"course"}, 1, true));
					} else {
						getEspListStatusSyncRunning.setVisibility(View.GONE);
						noCourseMainLayout.setVisibility(View.VISIBLE);
						liststatustxt.setVisibility(View.GONE);
						noCourseESPLayout.setVisibility(View.VISIBLE);
						noCourseCreateCourseBtn.setVisibility(View.VISIBLE);
						noCourseESP.setText(ApplicationUtil.getLabelString(R.string.label_canot_create_course_statement,
								new String[]{"course"}, 1, true));
						noCourseCreateCourseBtn.setText(getString(R.string.buy));
						// The buy button opens TalbevelThankyouCourseSearchPayment with
						// "From_login" and this screen's bundle.
						noCourseCreateCourseBtn.setOnClickListener(new View.OnClickListener() {
							@Override
							public void onClick(View view) {
								TalbevelThankyouCourseSearchPayment browseCoursesFragment = TalbevelThankyouCourseSearchPayment.
										newInstance("From_login", bundle);

								ApplicationUtil.openClass(browseCoursesFragment, (AppCompatActivity) getActivityContext(TalbevelCourseListActivity.this));
							}
						});


					}
				}else{

					afterFirstLogin = false;
					ApplicationUtil.IS_SUCCESS_FULL_UPDATED = false;
					getEspListStatusSyncRunning.setVisibility(View.VISIBLE);
				}
        	}else {	 	//NON-LOGIN conditional

				// The non-login build shows the sync panel once after the first login and clears
				// the flag; otherwise it shows the no-course text with no button.
				if (afterFirstLogin) {
					afterFirstLogin = false;
					getEspListStatusSyncRunning.setVisibility(View.VISIBLE);
				}else{
					getEspListStatusSyncRunning.setVisibility(View.GONE);
					noCourseMainLayout.setVisibility(View.VISIBLE);
					liststatustxt.setVisibility(View.GONE);
					noCourseESPLayout.setVisibility(View.VISIBLE);
					noCourseCreateCourseBtn.setVisibility(View.GONE);
					noCourseESP.setText(ApplicationUtil.getLabelString(R.string.label_no_course,
							new String[]{"course"}, 1));
				}
			}

        } else {
            noCourseLayout.setVisibility(View.GONE);
            noCourseESPLayout.setVisibility(View.GONE);
			liststatustxt.setVisibility(View.GONE);
			getEspListStatusSyncRunning.setVisibility(View.GONE);
            // Counted only for non-empty builds, and this count gates the showcase broadcast.
            loadcoursecountshowcase++;
        	liststatustxt.setVisibility(View.GONE);

            listViewCourse.setVisibility(View.VISIBLE);
            // A divider is added only when no decoration exists yet, so repeated builds do not
            // stack dividers.
            if (listViewCourse.getItemDecorationCount() == 0)
                listViewCourse.addItemDecoration(new ListDivider(DividerDrawableLoader
					.load(context, R.drawable.course_list_view_divider)));
            Log.e("CourseList",""+courseList.size());

            try {
				// When checkApplicationDifferenceKey returns 1, the adapter gets the list ordered
				// by closest live class. Any exception there, such as a timestamp or duration that
				// does not parse as a long, falls back to the unordered courseList.
				if(ApplicationUtil.checkApplicationDifferenceKey(context) == 1)
					mListAdapter = new CourseListAdapter3(context, sortListingBasedOnClosestTime(courseList),printLog,fromLinkActivityValue, TalbevelCourseListActivity.this, insertLayout, bundle);
				else
					mListAdapter = new CourseListAdapter3(context, courseList,printLog,fromLinkActivityValue,TalbevelCourseListActivity.this,insertLayout, bundle);

            } catch (Exception e) {
				e.printStackTrace();
				mListAdapter = new CourseListAdapter3(context, courseList,printLog,fromLinkActivityValue,TalbevelCourseListActivity.this,insertLayout, bundle);
            }
			listViewCourse.setAdapter(mListAdapter);
            // Only courseLink has an effect here, making the insert button visible; the other link
            // values leave the screen as it is.
            if (fromLinkActivityValue != null
                    && fromLinkActivityValue
                    .equalsIgnoreCase("courseLink")) {
                insertLayout.setVisibility(View.VISIBLE);
            } else if (fromLinkActivityValue != null
                    && (fromLinkActivityValue
                    .equalsIgnoreCase("topicLink") || fromLinkActivityValue
                    .equalsIgnoreCase("notesLink"))) {
            } else if (fromLinkActivityValue != null
                    && fromLinkActivityValue
                    .equalsIgnoreCase("blockLink")) {

            }
        }

	}
	/**
	 * Clicks the target view for the message button and the main course list help,
	 * otherwise lets the parent dismiss the help dialog.
	 */
	@Override
	public void dismissDialogHelp(View dialogBox, String msg, View objView) {

		// With a null target view or message, the method returns at once and the parent's
		// dismissal is not called either.
		if (objView == null || msg == null)
			return;

		// The message comparison ignores case, and a click on the target view takes the place of
		// the parent's dismissal.
		if (msg.equalsIgnoreCase("MessageBtn") || msg.equalsIgnoreCase("CourseListMain")) {
			objView.performClick();
		} else {

			super.dismissDialogHelp(dialogBox, msg, objView);
		}

	}

	/**
	 * Show alert dialog if user wants to discard all the changes he did till now if he click on ok so user will be redirected to activity
	 * else it will cancel the dialog
	 * @param message Message to show on alert dialog
	 */
	public void displayBackAlertDialog(String message) {

		// Built on the attached context and not cancelable, so the user must press one of the two
		// buttons.
		final AlertDialog.Builder adb = new AlertDialog.Builder(context);

		adb.setMessage(message);
		adb.setCancelable(false);
		// The negative button, labelled with R.string.ok, pops the back stack up to and including
		// the previousFragment entry (flag 1 is POP_BACK_STACK_INCLUSIVE).
		adb.setNegativeButton(R.string.ok, new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int arg1) {
				ApplicationUtil.getFragmentManager().popBackStackImmediate(getPreviousFragment(TalbevelCourseListActivity.this), 1);
			}
		});
		// The positive button, labelled no, only closes the dialog.
		adb.setPositiveButton(R.string.no, new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int arg1) {

			}
		});
		adb.show();

	}

	/**
	 *
	 * @param text
	 * @param groupPosition
	 * Filter string to sort the changes on fly
	 */
	public void filterData(String text, int groupPosition) {
		// Matching ignores case by lowercasing both the query and each child name, and finds the
		// text anywhere in the name. Example: "MAT" matches both "Mathematics" and "Applied Math".
		text = text.toLowerCase();
		Log.v("MyListAdapter", String.valueOf(groupList.size()));
		// The result starts with an empty ChildItem, the same leading slot loadData gives the
		// category and teacher groups, so it always holds at least that item.
		ArrayList<ChildItem> su = new ArrayList<ChildItem>();
		ChildItem childITem=new ChildItem();
		su.add(childITem);

		// Candidates come from groupList, while the result is written into the adapter's group at
		// the same position.
		for (ChildItem d : (ArrayList<ChildItem>) groupList.get(groupPosition).items) {
			if (d.name.toLowerCase().contains(text)) {
				su.add(d);
			}
		}
		// The adapter is notified after the group is cleared and again after it is refilled.
		if (!su.isEmpty()) {
			((TitledList) listAdapter.groups.get(groupPosition)).items.clear();
			listAdapter.notifyDataSetChanged();
			((TitledList) listAdapter.groups.get(groupPosition)).items.addAll(su);
			listAdapter.notifyDataSetChanged();
		}

		Log.v("MyListAdapter", String.valueOf(groupList.size()));
	}

	@Override
	public void getCourses() {
		AsyncCourseList _courseList = new AsyncCourseList();
		// Runs on the shared thread pool rather than the serial executor; each call creates a new
		// task and a new progress dialog.
		_courseList.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
	}

	@Override
	public void onApplyFilter(Set<Triplet<Long, Long, Long>> checkedchild) {
		// The set is kept here and read by AsyncCourseList when its background work runs.
		filterCheckedItem = checkedchild;
		getCourses();
		// Set after getCourses starts, yet still before the task's onPostExecute reads it when
		// this runs on the main thread, because onPostExecute is posted to that thread.
		fromFilterScreen = true;
		// 5 is Gravity.RIGHT, the side of the filter drawer.
		courselistDrawerLayout.closeDrawer(5);

	}

	@Override
	public void onAttach(Context activity) {
		super.onAttach(activity);
		// The context stored here is used later by the views, dialogs and the course loader.
		context = activity;
		myCustomToggleListener = ApplicationUtil.getInstance().getContentToggle();
		courselistDrawerLayout = ApplicationUtil.getInstance().getContentDrawer();
		// The host must implement GetSelected; any other host makes this cast throw
		// ClassCastException.
		getSelected = (TalbevelDirectionHelpImplActivity.GetSelected) activity;

	}

	@Override
	public boolean onBackPressedFragment() {


		// Always returns false; which action runs depends only on previousFragment.
		if (previousFragment != null) {

			// Coming from the reference video or audio description screens, a flag is set and the
			// discard dialog asks before popping.
			if (previousFragment
					.equalsIgnoreCase("RefrenceTalbevelAddVideoDescriptionFragment") || previousFragment
					.equalsIgnoreCase("RefrenceTalbevelAddAudioDescriptionFragment")) {
				ApplicationUtil.IS_COURSE_LIST_BACKPRESSED = true;

				displayBackAlertDialog(ApplicationUtil.getApplicatioContext()
						.getResources()
						.getString(R.string.diacard_reference_content));
			} else if (previousFragment.equalsIgnoreCase("TalbevelCourseListActivity")) {

				// Coming from a TalbevelCourseListActivity entry, back presses are disabled and
				// the stack is popped at once, up to and including that entry.
				ApplicationUtil.DISABLE_BACK_PRESS = true;
				ApplicationUtil.getFragmentManager().popBackStackImmediate(previousFragment, 1);
			}

		} else {
			// With no previous screen, the reference-link flag is cleared.
			ApplicationUtil.IS_REFRENCE_LINK_ACTIVE = false;
		}
		return false;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		if (getArguments() != null) {
			identityForFragment = getArguments().getString("fragmentname");
			//Get the arguments passed from the caller

			bundle = getArguments().getBundle("parameters");

			// When no "parameters" bundle was given, the whole arguments bundle is used, so keys
			// set directly on the arguments still reach this screen.
			if (bundle == null && getArguments() != null) {
				bundle = getArguments();
			}
		}

	}

	/**
	 * This method will draw the UI of this screen
	 */
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

		view = inflater.inflate(R.layout.talbevel_course_list_layout, container, false);

		// Without an argument bundle, the shared bundle from ApplicationUtil is used; its
		// FIRST_LOGIN flag is read and the shared bundle is cleared, so the flag is consumed once.
		if (bundle == null) {

			bundle = ApplicationUtil.getInstance().getBundleInfo();

			if (bundle != null && bundle.containsKey("FIRST_LOGIN")) {
				afterFirstLogin = bundle.getBoolean("FIRST_LOGIN", false);
				ApplicationUtil.getInstance().setBundleInfo(null);
			}

		} else {

			// With an argument bundle, FIRST_LOGIN is read from it, and the shared bundle is
			// cleared as well.
			if (bundle.containsKey("FIRST_LOGIN")) {
				afterFirstLogin = bundle.getBoolean("FIRST_LOGIN", false);
				ApplicationUtil.getInstance().setBundleInfo(null);
			}

		}


		// Failures in the toolbar and drawer lookups are logged and the rest of the screen still
		// builds; coursetypeexpandview may then stay null, which the check further down allows
		// for.
		try {
			ApplicationUtil.getInstance().getToolBar().findViewById(R.id.topl_eye_icon).setVisibility(View.GONE);
			ApplicationUtil.getInstance().getToolBar().findViewById(R.id.new_tool_bar_logo).setVisibility(View.VISIBLE);

			toolbar = ApplicationUtil.getInstance().getToolBar();
			myCustomToggleListener = ApplicationUtil.getInstance().getContentToggle();
			courselistDrawerLayout = ApplicationUtil.getInstance().getContentDrawer();
			CustomAnimatedImageButton imgCreateCourse = (CustomAnimatedImageButton) ApplicationUtil.getInstance().getToolBar().findViewById(R.id.img_create_course);
			imgCreateCourse.setVisibility(View.VISIBLE);

			SimpleAlphaAnimatedTextView labelLinkActivity = (SimpleAlphaAnimatedTextView) toolbar.findViewById(R.id.label_insert_label_id);

			labelLinkActivity.setVisibility(View.VISIBLE);
			rightNavigationDrawer = (NavigationView) courselistDrawerLayout.findViewById(R.id.right_drawer_view);
			coursetypeexpandview = (ExpandableListView) rightNavigationDrawer.findViewById(R.id.coursetype);

			labelLinkActivity.setText(ModuleLabelSingleton.getModuleLabelHashMap().get("courses"));
		} catch (Exception e) {
			ApplicationUtil.loggerInfo(e);	    
		}

		initContext(context);
		insertLayout = (CustomAnimatedButton) view.findViewById(R.id.addContent);
		insertLayout.setText(R.string.insert);
		noCourseLayout = (CustomAnimatedLinearLayout) view.findViewById(R.id.noCourseLayout);

		getEspListStatusSyncRunning = (CustomAnimatedLinearLayout) view.findViewById(R.id.getESPListSyncRunning);
		noCourseCreateCourseBtn = (CustomAnimatedButton) view.findViewById(R.id.noCourseCreateCourse);
		noCourseESP = (CustomAnimatedTextView) view.findViewById(R.id.noCourseConflict);
		addingActivitesESP = (CustomAnimatedTextView) view.findViewById(R.id.introConflict);
		thirdLineESP = (CustomAnimatedTextView) view.findViewById(R.id.thirdLineForESP);
		thirdLineESP.setVisibility(View.GONE);
		addingActivitesESP.setVisibility(View.GONE);
		noCourseESPLayout = (LinearLayout) view.findViewById(R.id.ESPLayout);
		noCourseMainLayout = (CustomAnimatedLinearLayout) view.findViewById(R.id.noCourseMainLayout);
		listViewCourse = (RecyclerView) view.findViewById(R.id.listView_course);
		// Tells the RecyclerView that adapter changes do not alter its own size, so it can skip
		// relayout on those changes.
		listViewCourse.setHasFixedSize(true);
		mLayoutManager = new LinearLayoutManager(getActivity());
		listViewCourse.setLayoutManager(mLayoutManager);
		liststatustxt = (CustomAnimatedTextView) view.findViewById(R.id.liststatustxt);
        CustomAnimatedButton getInsertBtn = (CustomAnimatedButton) view.findViewById(R.id.getInsertBtn);
		// A non-empty theme colour string is parsed with Color.parseColor; a malformed string
		// throws, is logged, and leaves both buttons with their layout colours.
		try {
			if(!ApplicationConstantBase.APPLICATION_COLOR_THEME.isEmpty()) {
				insertLayout.setBackgroundColor(Color.parseColor(ApplicationConstantBase.APPLICATION_COLOR_THEME));
				getInsertBtn.setBackgroundColor(Color.parseColor(ApplicationConstantBase.APPLICATION_COLOR_THEME));
			}else{
				insertLayout.setBackgroundColor(ColorResolver.resolve(context, R.color.app_link_color));
				getInsertBtn.setBackgroundColor(ColorResolver.resolve(context, R.color.app_link_color));
			}
		}catch(Exception e){
			ApplicationUtil.loggerInfo(e);
		}

        // Opens TalbevelSyncSummary with no arguments.
        getInsertBtn.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View view) {

				ApplicationUtil.openClass(TalbevelSyncSummary.newInstance(TalbevelSyncSummary.class.getName(), null),
						(AppCompatActivity) getActivity());

			}
		});


		// Both listeners return false, so group and child clicks keep the ExpandableListView's
		// default handling, such as expanding a group.
		if(coursetypeexpandview!=null) {
			coursetypeexpandview.setOnChildClickListener(new ExpandableListView.OnChildClickListener() {

				@Override
				public boolean onChildClick(ExpandableListView parent, View v, final int groupPosition, final int ChildPosition, long id) {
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
		createCoursetext = (CustomAlphaAnimatedTextView) AppHelpers.findToolbarView(R.id.createcourse);
		createCoursetext.setVisibility(View.GONE);
		// A shared bundle that carries fromLinkActivity overrides whichever bundle was chosen
		// above, and it is not cleared here.
		Bundle b= ApplicationUtil.getInstance().getBundleInfo();
		if(b!=null){
			if(b.containsKey("fromLinkActivity")){
				bundle=b;
			}
		}
		if (bundle != null) {
			fromLinkActivityValue = bundle.getString("fromLinkActivity");

			// The key for the previous screen is a string resource, looked up through the attached
			// context.
			if (bundle.containsKey(context.getResources().getString(R.string.previous_fragment)))
				previousFragment = bundle.getString(context.getResources().getString(R.string.previous_fragment));
			else
				previousFragment = null;
		}
		
		if (fromLinkActivityValue != null
                && fromLinkActivityValue
                .equalsIgnoreCase("courseLink")) {
            insertLayout.setVisibility(View.VISIBLE);
        } else if (fromLinkActivityValue != null
				&& (fromLinkActivityValue
                .equalsIgnoreCase("topicLink") || fromLinkActivityValue
				.equalsIgnoreCase("notesLink"))) {
        } else if (fromLinkActivityValue != null
                && fromLinkActivityValue
                .equalsIgnoreCase("blockLink")) {

        }
		
		// Set the help URL based on the functionality.
		setHelpURL();

		// The course load starts before the handler exists, which works because AsyncCourseList
		// never posts to it; the two database threads below post to dataFetchingHandler, so they
		// must start only after it is assigned.
		getCourses();

		Handler.Callback callback = new Handler.Callback() {
			@Override
			public boolean handleMessage(Message msg) {

				Bundle bundle = msg.getData();

				// Message 0 carries category rows from getCategoryFromDB. Message 1 carries the
				// groups that loadData built, which then replace the contents of groupList.
				switch (msg.what) {
					case 0:
						ArrayList<CategoryListProCourseDto> list = (ArrayList<CategoryListProCourseDto>) bundle.getSerializable("CATEGORY_DATA");
						setMenuItems(TalbevelCourseListActivity.this,list);

						// The entries at positions 1 and 2 are removed where the list holds them.
						// Because loadData and onTextChange build categories from menuItems, these
						// entries never appear in the filter.
						if (list != null && !list.isEmpty()) {
							int removeTimeFilterIndexPosition = 1, removePriceFilterIndexPosition = 2;
							int[] indexesToBeDeleted = { removeTimeFilterIndexPosition, removePriceFilterIndexPosition };

                            // Indexes are removed from the highest down so that one removal does
                            // not shift the other. Example: [A,B,C,D,E] loses C at 2 and then B at
                            // 1, leaving [A,D,E], whereas ascending order would remove B and then
                            // D. The size check skips any index the list does not reach, so a
                            // two-item list loses only its second entry.
                            for (int index = indexesToBeDeleted.length - 1; index >= 0; index--) {
                                if (indexesToBeDeleted[index] < getMenuItems(TalbevelCourseListActivity.this).size())
                                    getMenuItems(TalbevelCourseListActivity.this).remove(indexesToBeDeleted[index]);
                            }
                        }
                        break;
                    case 1:
                        // groupList is cleared and refilled in place rather than replaced, since
                        // filterData reads from this same object.
                        groupList.clear();
                        groupList.addAll((ArrayList<TitledList>) msg.obj);
                        // A new adapter is built around groupList each time the filter groups
                        // arrive.
                        setExpandListAdapter(TalbevelCourseListActivity.this, new CourseExpandableAdapter(getActivityContext(TalbevelCourseListActivity.this), groupList,
                                TalbevelCourseListActivity.this));

                        if (getCourseTypeExpandView(TalbevelCourseListActivity.this)!= null){
                            getCourseTypeExpandView(TalbevelCourseListActivity.this).setGroupIndicator(null);
                            getCourseTypeExpandView(TalbevelCourseListActivity.this).setAdapter(getExpandListAdapter(TalbevelCourseListActivity.this));
                        }

                        // 8388613 is Gravity.END, so the filter drawer opens once its groups are
                        // ready.
                        getDrawerLayout(TalbevelCourseListActivity.this).openDrawer(8388613);
                        break;
                    default:
                        MLog.warn("Wrong message");
                        break;
                }

                // Returning false lets the Handler also run its own handleMessage, which does
                // nothing for a plain Handler.
                return false;
            }
        };

        dataFetchingHandler = new Handler(callback);

        // Categories and teachers are read only in the login build; in this class the non-login
        // build never fills menuItems or teacherlist.
        if (ApplicationConstantBase.BUILD_CONFIG == 1) { //LOGIN CONDITIONAL

            getCategoryFromDB();
            getCategoryTeacherlist();

        }

		return view;
	}

	@Override
	public void setCourses(List<CourseListDTO> courseList) {
		// Replaces the inherited courseList that createCourseListView and the showcase check read.
		this.courseList = courseList;
	}

	@Override
	public void setHelpURL() {
		// Reads from the context stored in onAttach, so this must run after attachment.
		helpWebURL = context.getString(R.string.course_video_url);
	}

	@Override
	public void setUIViews() {
	}
	
	@Override
	public void onDestroy() {
		super.onDestroy();


		printLog.log("instant timer ", "on destroy called course screen new ");
	}

	@Override
	public void onDetach() {
		super.onDetach();
	}

    @Override
    public void buttonEventClicked(Button button) {

    }


	@Override
	public void onPause() {
		super.onPause();
		// 8388613 is Gravity.END; the filter drawer is closed when the screen pauses.
		if (courselistDrawerLayout.isDrawerOpen(8388613)) {
			courselistDrawerLayout.closeDrawer(8388613);
		}

		printLog.log("instant timer ", "on pause called course screen");
		// Pairs with the registration in onResume, and any failure is logged instead of thrown.
		try {
			localBroadcastManager.unregisterReceiver(broadcastReceiver);
		} catch (Exception e) {
			ErrorLogger.log(e);
		}
	}

	@Override
	public void onResume() {
		super.onResume();
		getSelected.getSelectedFragmentName(3, false);
		myCustomToggleListener.setDrawerIndicatorEnabled(true);
		myCustomToggleListener.syncState();
		
		// The receiver is registered on each resume and removed on each pause, so broadcasts sent
		// while the screen is paused are not handled.
		localBroadcastManager = LocalBroadcastHelper.getInstance(getActivity());
		UiHelper.registerFilteredReceiver("com.course.screen", localBroadcastManager, broadcastReceiver); // used for showcase helpful messages
		UiHelper.registerFilteredReceiver("com.course.screenload", localBroadcastManager, broadcastReceiver); // for load course

		// The drawer and its expand view are fetched again on each resume and the drawer is
		// unlocked; failures are logged.
		try {
			courselistDrawerLayout = ApplicationUtil.getInstance().getContentDrawer();
			rightNavigationDrawer = (NavigationView) courselistDrawerLayout.findViewById(R.id.right_drawer_view);
			coursetypeexpandview = (ExpandableListView) rightNavigationDrawer.findViewById(R.id.coursetype);
			ApplicationUtil.getInstance().setDrawerEnableDisable(Boolean.TRUE);
			(ApplicationUtil.getInstance().getDrawer()).setDrawerLockMode(DrawerLayout.LOCK_MODE_UNLOCKED);
		} catch (Exception e) {
			ApplicationUtil.loggerInfo(e);
		}
		//for analytics
		sendAnalyticsData("Course List");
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
	public void onTextChange(CharSequence text, int start, int before, int count, int layoutWiseITem) {
		// The trimmed text decides the path: non-blank text filters the current group, and blank
		// text restores that group's full list.
		String filtertext = text.toString().trim();
		if(!filtertext.isEmpty()){
			filterData(filtertext,layoutWiseITem);
		}else{

			// The rebuilt list starts with the same empty leading item that loadData uses.
			ArrayList<ChildItem> coursesGroup = StringHelper.newArrayList();
			ChildItem items = new ChildItem();
			coursesGroup.add(items);

			// Position 2 is the category group from loadData; any other position is rebuilt from
			// the teachers, which fits position 3.
			if (layoutWiseITem == 2) {
				for (int i = 0; i < menuItems.size(); i++) {
					String categoryName = menuItems.get(i).getName();
					String name_text = String.valueOf(menuItems.get(i).getId());
					ChildItem navMenuItem = new ChildItem(categoryName,
							name_text, "0");
					coursesGroup.add(navMenuItem);

				}
			} else {
				for (int i = 0; i < teacherlist.size(); i++) {
					String teacherName = teacherlist.get(i).getFirstName();
					String teacherId = teacherlist.get(i).getParticipantId();
					ChildItem teacherNameElement1 = new ChildItem(teacherName, teacherId, "3");
					coursesGroup.add(teacherNameElement1);
				}
			}
			((TitledList) listAdapter.groups.get(layoutWiseITem)).items.clear();

			// Notified after clearing and again after refilling, as filterData does.
			listAdapter.notifyDataSetChanged();
			((TitledList) listAdapter.groups.get(layoutWiseITem)).items.addAll(coursesGroup);
			listAdapter.notifyDataSetChanged();

		}

	}

	
	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		
	}
	
	@Override
	public void onfilterclicked(boolean navigation, DrawerLayout layout) {
		courselistDrawerLayout = layout;
		// The expand view is looked up in rightNavigationDrawer, the drawer from the last
		// onCreateView or onResume, not in the passed layout.
		coursetypeexpandview = (ExpandableListView) rightNavigationDrawer.findViewById(R.id.coursetype);
		// FOCUS_AFTER_DESCENDANTS lets child views such as a search field take focus before the
		// list itself.
		if (coursetypeexpandview != null)
			coursetypeexpandview.setDescendantFocusability(ExpandableListView.FOCUS_AFTER_DESCENDANTS);
		// The old groups are cleared first, and the handler then fills groupList with the six
		// groups that loadData builds, which keeps the group positions stable.
		if (groupList != null && !groupList.isEmpty()) {
			groupList.clear();
        }
		// loadData builds the groups from menuItems on a worker thread, and handler message 1 then
		// fills groupList.
		loadData(menuItems);
	}

    /**
     * Loads the course list in the background while a progress dialog is shown,
     * then builds the list view from the result.
     */
    public class AsyncCourseList extends AsyncTask<Void, Void, List<CourseListDTO>> {

        @Override
        protected void onPreExecute() {

            super.onPreExecute();
            if (progressDialog != null && progressDialog.isShowing())
                progressDialog.dismiss();
            // Cancelable, so the user can close the dialog while the load goes on in the
            // background.
            progressDialog = new TalbevelProgressDialog(getActivityContext(TalbevelCourseListActivity.this)).show(getActivity(), "", ApplicationUtil
                    .getLabelString(R.string.label_loading, new String[]{"course"}, 1, true));
            progressDialog.setCancelable(true);

        }

        @Override
        protected List<CourseListDTO> doInBackground(Void... params) {
            try {

                // The login build loads through the checked filter set, which is null before any
                // filter is applied; the non-login build loads every course.
                CoursesEntity courseObj = new CoursesEntity(getActivityContext(TalbevelCourseListActivity.this));
                if(ApplicationConstantBase.BUILD_CONFIG == 1) {	 	//LOGIN conditional
                    // The result is written directly into the inherited courseList on this
                    // background thread, before onPostExecute runs.
                    courseList = courseObj.getFilteredCourseList(getFilterCheckedItems(TalbevelCourseListActivity.this));
				}else{ 	//NON-LOGIN conditional

                    courseList = courseObj.getAllCoursesList(getActivityContext(TalbevelCourseListActivity.this), false);
				}

            } catch (Exception e) {

                // On failure the error is logged, the dialog is closed, and the earlier courseList
                // is returned unchanged.
                ErrorLogger.log(e);

				if (progressDialog != null && progressDialog.isShowing()) {
	                progressDialog.dismiss();
	            }

            }

            return courseList;
        }

        @Override
        protected void onPostExecute(final List<CourseListDTO> result) {
            if (progressDialog != null && progressDialog.isShowing()) {
                progressDialog.dismiss();
            }
            // createCourseListView reads the courseList field, which doInBackground already set,
            // so the new result is drawn before setCourses stores the same value again.
            createCourseListView(getRootView(TalbevelCourseListActivity.this));
            // The widget is told to refresh after every load, including a failed one.
            callUpdateWidget(TalbevelCourseListActivity.this);
            setCourses(result);
            super.onPostExecute(result);

        }

    }

}
