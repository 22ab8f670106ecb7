/*
 * Shows a list of conference sessions and lets the user filter them and subscribe to one. The list
 * comes from the local database through AsyncCourseList, or, when the "live" argument is true,
 * from a network service whose reply arrives in workerSucceed or workerFailed. Both paths end in
 * createCourseListView. The filter drawer is fed by background threads that read categories and
 * teachers from the database, and by loadData, whose groups are posted to dataFetchingHandler so
 * the adapter is built on the handler's thread. A subscribe request goes out through a network
 * service; its outcome returns as a numbered message to courseListHandler, which shows the result
 * and starts a background sync. onResume and onPause pair up the sync subscription and the local
 * broadcast receivers.
 */
package com.talbevel.app.ui;

import android.app.ActivityManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.database.Cursor;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.Messenger;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ExpandableListView;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.ui.list.ChildItem;
import app.ui.list.CourseListAdapter2;
import app.ui.list.CustomToggleListener;
import app.ui.list.EnrollListener2;
import app.ui.list.FilterListener;
import app.ui.list.SessionFormatExpandableAdapter;
import app.ui.list.TitledList;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.google.android.material.navigation.NavigationView;
import com.talbevel.app.R;
import com.talbevel.app.animation.CustomAlphaAnimatedTextView;
import com.talbevel.app.animation.CustomAnimatedButton;
import com.talbevel.app.animation.CustomAnimatedImageButton;
import com.talbevel.app.animation.CustomAnimatedLinearLayout;
import com.talbevel.app.animation.CustomAnimatedTextView;
import com.talbevel.app.animation.SimpleAlphaAnimatedTextView;
import com.talbevel.app.background.BGNotificationService;
import com.talbevel.app.bean.CategoryListProCourseDto;
import com.talbevel.app.bean.CourseListDTO;
import com.talbevel.app.bean.EventCategoryDTO;
import com.talbevel.app.bean.RegisterEnrollDTO;
import com.talbevel.app.bean.SessionListDTO;
import com.talbevel.app.bean.SyncStatusListDto;
import com.talbevel.app.bean.Teacherlistdto;
import com.talbevel.app.database.DBAdapter;
import com.talbevel.app.entities.CoursesEntity;
import com.talbevel.app.entities.UserEntity;
import com.talbevel.app.sync.interfaces.INetworkService;
import com.talbevel.app.sync.interfaces.ISyncWorkerService;
import com.talbevel.app.sync.interfaces.ISyncWorkerSubscriber;
import com.talbevel.app.sync.syncmanager.EnrollEventService;
import com.talbevel.app.sync.syncmanager.GetSessionListService;
import com.talbevel.app.sync.syncmanager.SyncEventManager;
import com.talbevel.app.sync.syncmanager.SyncManager;
import com.talbevel.app.uilib.Home;
import com.talbevel.app.uilib.ListDivider;
import com.talbevel.app.uilib.TalbevelDirectionHelpImplActivity;
import com.talbevel.app.uilib.TalbevelSyncSummary;
import com.talbevel.app.util.ApplicationConstant;
import com.talbevel.app.util.ApplicationConstantBase;
import com.talbevel.app.util.ApplicationUtil;
import com.talbevel.app.util.TalbevelProgressDialog;
import com.talbevel.app.util.ModuleLabelSingleton;
import com.talbevel.app.util.SyncStripHandler;
import com.talbevel.app.util.Triplet;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Set;
import java.util.TimeZone;

import logging.ErrorLogger;

/**
 * Fragment that is notified of sync worker results as an ISyncWorkerSubscriber, of subscribe taps
 * from the row adapter as an EnrollListener2, and of drawer filter events as a FilterListener.
 */
public class SessionFormatCourse extends AbstractCourseView implements ISyncWorkerSubscriber, EnrollListener2,FilterListener {
	private View view;

	private CustomAnimatedButton insertLayout;
	private CustomAnimatedButton noCourseCreateCourseBtn;
	CustomAnimatedTextView liststatustxt;

	private CustomAnimatedLinearLayout noCourseLayout;
	private LinearLayout noCourseESPLayout;
	private CustomAnimatedLinearLayout getEspListStatusSyncRunning;
	private CustomAnimatedLinearLayout updatingSession;
	private CustomAnimatedTextView noCourseESP;
	private CustomAnimatedTextView addingActivitesESP;
	private CustomAnimatedTextView thirdLineESP;
	private CustomAnimatedLinearLayout noCourseMainLayout;
	private CustomAnimatedTextView timeZoneMessage;
	private CustomAlphaAnimatedTextView createCoursetext;

	private Handler courseListHandler;
	private Handler courseServerListHandler;
    private RecyclerView listViewCourse;
	RecyclerView.LayoutManager mLayoutManager;

	private CustomToggleListener myCustomToggleListener;
	private DrawerLayout courselistDrawerLayout;
	/**
	 * Full session list shown when no filter is applied. It is replaced by the background load, by
	 * setCourses and by a non-empty server reply.
	 */
	private List<CourseListDTO> courseList = new ArrayList<CourseListDTO>();
	/**
	 * Result of the last filtered database query. It is read instead of courseList only while
	 * fromFilterScreen is true.
	 */
	private List<CourseListDTO> courseListfilter = new ArrayList<>();
	/**
	 * Filter selections handed over by onApplyFilter and passed as-is to
	 * CoursesEntity.getFilteredSessionList.
	 */
	private Set<Triplet<Long,Long, Long>> filterCheckedItem;

	Bundle bundle;
	Handler  dataFetchingHandler;
	private CourseListAdapter2 mListAdapter;
	private Context context;
	private String fromLinkActivityValue = null;
	
	private NavigationView rightNavigationDrawer;

	/**
	 * Counts how many times a non-empty list has been shown. The showcase broadcast acts only when
	 * this is exactly 1, so the help overlay can appear only after the first build of the list.
	 */
	private int loadcoursecountshowcase = 0;
	public static final String showcase_courselist_ID="courseliststudent";
	private boolean afterFirstLogin=false;
	
	/**
	 * Row being subscribed. courseListHandler flips its subscribed flag in place and refreshes the
	 * adapter, so the row updates without a reload.
	 */
	private CourseListDTO currentCourseItem;
	/**
	 * Taken from the "live" boolean of the arguments. When true, getCourses asks the server
	 * instead of the database, and onPostExecute skips building the list view.
	 */
	private boolean online;
	/**
	 * Progress dialog for the subscribe request only; list loading uses progressDialog instead, so
	 * each handler dismisses its own dialog.
	 */
	private TalbevelProgressDialog talbevelProgressDialog = null;
	private  String currentCourseNameSubscribed;
	private String currentCoferenceName;
	/**
	 * Set to true only by onApplyFilter and never set back to false in this class, so once a
	 * filter has been applied, later loads stay in filtered mode.
	 */
	private boolean fromFilterScreen=false;

	TalbevelDirectionHelpImplActivity.GetSelected getSelected;

	protected Handler handler;
	private ArrayList<EventCategoryDTO> categoryList;
	private ExpandableListView coursetypeexpandview;
	ArrayList<TitledList> groupList = new ArrayList<TitledList>();
	/**
	 * Unfiltered copy of each drawer group's children, taken when the groups arrive. Search text
	 * narrows the live group from this copy, and clearing the text restores it.
	 */
	private final ArrayList<ArrayList<ChildItem>> groupSourceItems = new ArrayList<ArrayList<ChildItem>>();
	Toolbar toolbar;
	private SessionFormatExpandableAdapter listAdapter;
	private ArrayList<EventCategoryDTO> menuItems;
	private ArrayList<Teacherlistdto> teacherlist;
	private ArrayList<CategoryListProCourseDto> teacherinfo;
	private ArrayList<CategoryListProCourseDto> categoryInfos;
	TalbevelProgressDialog  progressDialog=null;
	/**
	 * True when the arguments hold "FromSubscribed". It selects the subscribed-only query, the
	 * toolbar title, the analytics screen name and the empty-list text.
	 */
	public boolean  FROM_SUBSCRIBE_EVENT=false;
	LocalBroadcastManager localBroadcastManager;
	String identityForFragment;
	public String previousFragment;
	CustomAnimatedButton enrollmentButton;



	/**
	 * Registered in onResume and removed in onPause, so broadcasts are handled only while the
	 * fragment is resumed.
	 */
	private final BroadcastReceiver broadcastReceiver = new BroadcastReceiver() {


		@Override
		public void onReceive(Context context, Intent intent) {
			// "com.course.screen" either shows a list of strings as toasts or, with showcase
			// extras, collects row views for the help overlay.
			if (intent.getAction().equals("com.course.screen")) {
                printLog.log("course topic list", "course topic list is now refresh fun called-");
				// Each string in the "list" extra becomes its own short toast, prefixed by the
				// old_android_os text; an empty list shows nothing.
				if(intent.getExtras() != null && intent.getExtras().containsKey("list")){
					ArrayList<String> list = intent.getExtras().getStringArrayList("list");
					for (int i = 0; i < list.size(); i++) {
						Toast.makeText(getActivity(),getString(R.string.old_android_os)+list.get(i),Toast.LENGTH_SHORT).show();
					}

				}else{
					if(courseList != null) {
						// All three conditions are needed: both "showcase" and "viewtype" extras
						// must be present and the list must have been built exactly once.
						if (intent.getExtras() != null && intent.getExtras().containsKey("showcase") && intent.getExtras().containsKey("viewtype") && loadcoursecountshowcase == 1) {
							// When IS_ARABIC is not 1, the left drawer is closed first.
							if (ApplicationConstantBase.IS_ARABIC != 1)
								ApplicationUtil.getInstance().getDrawer().closeDrawer(Gravity.LEFT);
							ArrayList<View> list = new ArrayList<View>();
							// viewtype 1 reads the row layout under main_class; any other value
							// reads the card layout under main_class_list. Both read the first
							// attached child of the RecyclerView.
							if (intent.getExtras().getInt("viewtype") == 1) {

								// getChildAt(0) is the first row view currently attached, so this
								// needs at least one row on screen; with no children the chain
								// fails on a null view.
								View mFirstView = listViewCourse.getChildAt(0).findViewById(R.id.main_class).findViewById(R.id.class_list_inner_layout);
								// Only views the user can see are collected.
								if (mFirstView.findViewById(R.id.ll_session).findViewById(R.id.course_name) != null)
									if (UiHelper.getNestedVisibility(R.id.ll_session,R.id.course_name,mFirstView)==View.VISIBLE)
										UiHelper.addNestedView(mFirstView,R.id.ll_session,R.id.course_name, list);
								if (mFirstView.findViewById(R.id.teacher_btn).findViewById(R.id.txttecher) != null)
									if (UiHelper.getNestedVisibility(R.id.teacher_btn,R.id.txttecher,mFirstView)==View.VISIBLE)
										UiHelper.addNestedView(mFirstView,R.id.teacher_btn,R.id.txttecher, list);
								if (listViewCourse.getChildAt(0).findViewById(R.id.main_class).findViewById(R.id.class_Desc).findViewById(R.id.class_btn_Linear_layout) != null)
									if (listViewCourse.getChildAt(0).findViewById(R.id.main_class).findViewById(R.id.class_Desc).findViewById(R.id.class_btn_Linear_layout).getVisibility() == View.VISIBLE)
										list.add(listViewCourse.getChildAt(0).findViewById(R.id.main_class).findViewById(R.id.class_Desc).findViewById(R.id.class_btn_Linear_layout).findViewById(R.id.category_name_txt2));

								// The total-duration view is added only when BUILD_CONFIG is 1 and
								// both the expanded details layout and the duration block are
								// visible.
								if (ApplicationConstantBase.BUILD_CONFIG == 1) {
									if (listViewCourse.getChildAt(0).findViewById(R.id.main_class).findViewById(R.id.class_Desc).findViewById(R.id.expend_class_details_layout) != null)
										if (listViewCourse.getChildAt(0).findViewById(R.id.main_class).findViewById(R.id.class_Desc).findViewById(R.id.expend_class_details_layout).getVisibility() == View.VISIBLE)
											if (mFirstView.findViewById(R.id.duration) != null && mFirstView.findViewById(R.id.duration).getVisibility() == View.VISIBLE){
												if (mFirstView.findViewById(R.id.duration) != null && mFirstView.findViewById(R.id.duration).getVisibility() == View.VISIBLE) {
													if (UiHelper.findDeepView(mFirstView,R.id.duration,R.id.txDate,R.id.totalDuration) != null)
														if (UiHelper.getDeepVisibility(mFirstView,R.id.duration,R.id.txDate,R.id.totalDuration)==View.VISIBLE)
															UiHelper.addDeepView(mFirstView,R.id.duration,R.id.txDate,R.id.totalDuration, list);
												}
											}
								}
								if (mFirstView.findViewById(R.id.duration) != null && mFirstView.findViewById(R.id.duration).getVisibility() == View.VISIBLE)
									if (UiHelper.findDeepView(mFirstView,R.id.duration,R.id.txDate,R.id.durationTime) != null)
										if (UiHelper.getDeepVisibility(mFirstView,R.id.duration,R.id.txDate,R.id.durationTime)==View.VISIBLE)
											UiHelper.addDeepView(mFirstView,R.id.duration,R.id.txDate,R.id.durationTime, list);
								if (mFirstView.findViewById(R.id.duration) != null)
									if (mFirstView.findViewById(R.id.duration).getVisibility() == View.VISIBLE)
										;
								// The join and status button layouts are added last and only when
								// visible, so the list order ends with whichever of the two is
								// shown.
								if (mFirstView.findViewById(R.id.btnJoinLayout) != null) {
									if (mFirstView.findViewById(R.id.btnJoinLayout).getVisibility() == View.VISIBLE) {
										list.add(mFirstView.findViewById(R.id.btnJoinLayout));
									}
								}
								if (mFirstView.findViewById(R.id.btnStatusLayout) != null) {
									if (mFirstView.findViewById(R.id.btnStatusLayout).getVisibility() == View.VISIBLE) {
										list.add(mFirstView.findViewById(R.id.btnStatusLayout));
									}
								}

							} else {
								// Card layout branch: session name, teacher, info row, date-time,
								// format and live-badge views are each added only when present and
								// visible.
								View mFirstView = listViewCourse.getChildAt(0).findViewById(R.id.main_class_list);
								if (mFirstView.findViewById(R.id.main_card_view).findViewById(R.id.session_name) != null)
									if (UiHelper.getNestedVisibility(R.id.main_card_view,R.id.session_name,mFirstView)==View.VISIBLE)
										UiHelper.addNestedView(mFirstView,R.id.main_card_view,R.id.session_name, list);
								if (mFirstView.findViewById(R.id.teacher_btn).findViewById(R.id.txttecher) != null)
									if (UiHelper.getNestedVisibility(R.id.teacher_btn,R.id.txttecher,mFirstView)==View.VISIBLE)
										UiHelper.addNestedView(mFirstView,R.id.teacher_btn,R.id.txttecher, list);

								if (UiHelper.findDeepView(mFirstView,R.id.main_card_view,R.id.linear_container_layout,R.id.linear_layout1) != null)
									if (UiHelper.getDeepVisibility(mFirstView,R.id.main_card_view,R.id.linear_container_layout,R.id.linear_layout1)==View.VISIBLE)
										UiHelper.addDeepView(mFirstView,R.id.main_card_view,R.id.linear_container_layout,R.id.linear_layout1, list);
								if (UiHelper.findDeepView(mFirstView,R.id.main_card_view,R.id.sessionDate12,R.id.sessionDateTime2) != null)
									if (UiHelper.getDeepVisibility(mFirstView,R.id.main_card_view,R.id.sessionDate12,R.id.sessionDateTime2)==View.VISIBLE)
										UiHelper.addDeepView(mFirstView,R.id.main_card_view,R.id.sessionDate12,R.id.sessionDateTime2, list);
								if (UiHelper.findDeepView(mFirstView,R.id.main_card_view,R.id.lnrsessionFormat2,R.id.sessionFormat2) != null)
									if (UiHelper.getDeepVisibility(mFirstView,R.id.main_card_view,R.id.lnrsessionFormat2,R.id.sessionFormat2)==View.VISIBLE)
										UiHelper.addDeepView(mFirstView,R.id.main_card_view,R.id.lnrsessionFormat2,R.id.sessionFormat2, list);
								if (UiHelper.findDeepView(mFirstView,R.id.main_card_view,R.id.sessionDateStatusLayout2,R.id.ImgLive2) != null)
									if (UiHelper.getDeepVisibility(mFirstView,R.id.main_card_view,R.id.sessionDateStatusLayout2,R.id.ImgLive2)==View.VISIBLE)
										UiHelper.addDeepView(mFirstView,R.id.main_card_view,R.id.sessionDateStatusLayout2,R.id.ImgLive2, list);

								if (mFirstView.findViewById(R.id.btnJoinLayout) != null) {
									if (mFirstView.findViewById(R.id.btnJoinLayout).getVisibility() == View.VISIBLE) {
										list.add(mFirstView.findViewById(R.id.btnJoinLayout));
									}
								}
								if (mFirstView.findViewById(R.id.btnStatusLayout) != null) {
									if (mFirstView.findViewById(R.id.btnStatusLayout).getVisibility() == View.VISIBLE) {
										list.add(mFirstView.findViewById(R.id.btnStatusLayout));
									}
								}
							}

							// Hands over the views in the order they were collected, under the
							// showcase_courselist_ID key.
							enableShowCaseHelp(list, showcase_courselist_ID);

						}
					}
				}
			}
			// A reload broadcast re-runs getCourses, so it follows the current online and filter
			// state.
			if (intent.getAction().equals("com.course.screenload")) {
				getCourses();
			}


		}

	};

	/**
	 * Running total of the client_recieved counts from each successful session-list reply.
	 */
	private int client_recieved=0;

	public static class TalbevelRegistrationIntentService {

	}

	/**
	 * Wraps the caller's bundle under "parameters" and the name under "fragmentname"; onCreate
	 * unpacks the same two keys.
	 */
	public static SessionFormatCourse newInstance(String identityForFragment, Bundle bundle) {
		SessionFormatCourse sessionFormatCourse = new SessionFormatCourse();
		Bundle bundleTemp = new Bundle();
		bundleTemp.putString("fragmentname", identityForFragment);
		bundleTemp.putBundle("parameters", bundle);
		sessionFormatCourse.setArguments(bundleTemp);
		return sessionFormatCourse;
	}

	@Override
	public void onAttach(Context context) {
		super.onAttach(context);
		// Stored context is used later for database, service and dialog calls, so it must be set
		// before onCreateView runs.
		this.context = context;
		myCustomToggleListener=ApplicationUtil.getInstance().getContentToggle();
		courselistDrawerLayout=ApplicationUtil.getInstance().getContentDrawer();
		// The host activity must implement GetSelected, or this cast throws ClassCastException on
		// attach.
		getSelected=(TalbevelDirectionHelpImplActivity.GetSelected)context;

		try {
			ApplicationUtil.getInstance().setDrawerEnableDisable(true);
			if(ApplicationUtil.getInstance().getDrawer()!=null)
				ApplicationUtil.getInstance().getDrawer().setDrawerLockMode(DrawerLayout.LOCK_MODE_UNLOCKED);
		} catch (Exception e) {
			ApplicationUtil.loggerInfo(e);
		}

	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		if (getArguments() != null) {
			identityForFragment = getArguments().getString("fragmentname");

			// When there is no "parameters" entry, the whole arguments bundle is used, so flat
			// arguments still work.
			bundle = getArguments().getBundle("parameters");
			if (bundle == null) {
				bundle = getArguments();
			}
		}
	}


	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		view = inflater.inflate(com.talbevel.app.R.layout.activity_course_list, container, false);

		// With no arguments, the bundle shared through ApplicationUtil is used. A FIRST_LOGIN flag
		// is read once and the shared bundle is cleared, so the flag does not carry over to the
		// next screen.
		if (bundle == null) {
			bundle = ApplicationUtil.getInstance().getBundleInfo();
			if (bundle != null && bundle.containsKey("FIRST_LOGIN")) {
				afterFirstLogin = bundle.getBoolean("FIRST_LOGIN",
						false);
				ApplicationUtil.getInstance().setBundleInfo(null);
			}
		} else if (bundle.containsKey("FIRST_LOGIN")) {
			afterFirstLogin = bundle.getBoolean("FIRST_LOGIN", false);
			ApplicationUtil.getInstance().setBundleInfo(null);
		}
		if (bundle != null && bundle.containsKey("previousfragment")) {
			previousFragment = bundle.getString("previousfragment");
		}
		try {
			// Toolbar changes are wrapped in try because the toolbar and drawer come from shared
			// state that may not be set; a failure only logs, and the list still builds.
			ApplicationUtil.getInstance().getToolBar().findViewById(R.id.searchbar).setVisibility(View.GONE);
			ApplicationUtil.getInstance().getToolBar().findViewById(R.id.courseSearch).setVisibility(View.VISIBLE);
			toolbar = ApplicationUtil.getInstance().getToolBar();
			CustomAnimatedImageButton sr = (CustomAnimatedImageButton) toolbar.findViewById(R.id.searchcode);
			sr.setVisibility(View.GONE);
			rightNavigationDrawer = (NavigationView) courselistDrawerLayout.findViewById(R.id.right_drawer_nav_view);
			coursetypeexpandview = rightNavigationDrawer.findViewById(R.id.coursetypeexpandview);


		} catch (Exception e) {
			ApplicationUtil.loggerInfo(e);
		}
		initContext(context);
		insertLayout = (CustomAnimatedButton) view.findViewById(R.id.buttonId);
		insertLayout.setText(R.string.search);
		noCourseLayout = (CustomAnimatedLinearLayout) view
				.findViewById(R.id.noCourseLayout);
		getEspListStatusSyncRunning = (CustomAnimatedLinearLayout) view
				.findViewById(R.id.getEspListStatusSyncRunning);
		updatingSession=(CustomAnimatedLinearLayout) view
				.findViewById(R.id.updatingSession);
		noCourseCreateCourseBtn = (CustomAnimatedButton) view
				.findViewById(R.id.noCourseBtn);
		noCourseESP = (CustomAnimatedTextView) view
				.findViewById(R.id.noCourseESP);
		addingActivitesESP = (CustomAnimatedTextView) view
				.findViewById(R.id.addingActivitesESP);
		thirdLineESP = (CustomAnimatedTextView) view
				.findViewById(R.id.thirdLineESP);
		thirdLineESP.setVisibility(View.GONE);
		addingActivitesESP.setVisibility(View.GONE);
		noCourseESPLayout = (LinearLayout) view
				.findViewById(R.id.noCourseESPLayout);

		noCourseMainLayout = (CustomAnimatedLinearLayout) view
				.findViewById(R.id.linearLayout);

        listViewCourse = (RecyclerView) view.findViewById(R.id.listview);
        listViewCourse.setHasFixedSize(true);

        listViewCourse.addItemDecoration(new ListDivider(getActivity()));

		timeZoneMessage = (CustomAnimatedTextView) view.findViewById(R.id.timeZoneMessage);


        mLayoutManager = new LinearLayoutManager(getActivity());

        listViewCourse.setLayoutManager(mLayoutManager);

		liststatustxt = (CustomAnimatedTextView) view
				.findViewById(R.id.liststatustxt);
		CustomAnimatedButton btnEnroll = (CustomAnimatedButton) view
				.findViewById(R.id.btnSmallOk);
		btnEnroll.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				AppCompatActivity mainActivity = (AppCompatActivity) getActivity();
				Fragment f = TalbevelSyncSummary.newInstance(
						TalbevelSyncSummary.class.getName(), null);
				ApplicationUtil.openClass(f, mainActivity);
			}
		});
		// A shared bundle holding "fromLinkActivity" takes precedence over the arguments for the
		// link value and for "live".
		Bundle bundle1 = ApplicationUtil.getInstance().getBundleInfo();
		if (bundle1 != null
				&& bundle1.containsKey("fromLinkActivity")) {
			bundle = bundle1;
		}

		if (bundle != null) {
			fromLinkActivityValue = this.bundle
					.getString("fromLinkActivity");
			// getBoolean returns false when "live" is missing, so the database path is the
			// default.
			online = bundle.getBoolean("live");

		}

		if (fromLinkActivityValue != null
				&& fromLinkActivityValue
				.equalsIgnoreCase("courseLink")) {
			insertLayout.setVisibility(View.VISIBLE);
		}

		if (fromLinkActivityValue != null
				&& (fromLinkActivityValue
				.equalsIgnoreCase("topicLink"))) {

		}
		if (fromLinkActivityValue != null
				&& (fromLinkActivityValue
				.equalsIgnoreCase("notesLink"))) {

		}
		if (fromLinkActivityValue != null
				&& fromLinkActivityValue
				.equalsIgnoreCase("blockLink")) {

		}

		// Only the presence of the key counts; its value is not read.
		if(bundle!=null && bundle.containsKey("FromSubscribed")) {
			FROM_SUBSCRIBE_EVENT = true;
		}


		setHelpURL();
		// setListiner must run before getCategoryForFilter, which posts to dataFetchingHandler
		// straight away and would fail on a null handler.
		setListiner();
		getCategoryFromDB();
		// Sends what 0 with a bundle that has no CATEGORY_DATA entry. The handler's case 0 then
		// keeps the categories already loaded, or an empty list.
		getCategoryForFilter();
		getCategoryTeacherlist();

		return view;
	}


	private void getCategoryForFilter()
	{
		Bundle b = new Bundle();
		b.putString("Category", "Value");
		Message msg = new Message();
		msg.what = 0;
		msg.setData(b);
		dataFetchingHandler.sendMessage(msg);
	}



	/**
	 * Reads every category row on a new thread, taking the first column as id and the second as
	 * name, and posts them to dataFetchingHandler as what 0 under CATEGORY_DATA. If the database
	 * is not open, only a warning is logged and nothing is posted.
	 */
	private void getCategoryFromDB() {
		new Thread(new Runnable() {
			@Override
			public void run() {

				try {
					if (DBAdapter.database != null) {
						categoryList = new ArrayList<EventCategoryDTO>();
						Cursor cursor = DBAdapter.database.rawQuery("select * from category", null);
						// moveToFirst is false for an empty table, which leaves an empty list that
						// is still posted.
						if (cursor != null && cursor.moveToFirst()) {
							do {
								EventCategoryDTO info = new EventCategoryDTO();
								info.setCategoryid(cursor.getString(0));
								info.setCategoryname(cursor.getString(1));
								categoryList.add(info);

							} while (cursor.moveToNext());

						}
						if (cursor != null)
							cursor.close();
						Message msg = new Message();
						Bundle b = new Bundle();
						b.putSerializable("CATEGORY_DATA", categoryList);
						msg.what = 0;
						msg.setData(b);
						dataFetchingHandler.sendMessage(msg);
					} else {
						MLog.warn("course list data object is null");
					}
				} catch (Exception exception) {
					ApplicationUtil.loggerInfo(exception);
				}
			}
		}).start();

		}

	/**
	 * Fills teacherlist on a new thread with distinct teacher id and name pairs from the course
	 * table. Nothing is posted when it finishes; getGroupSourceItems reads the list later, when
	 * the teacher group is searched.
	 */
	private void getCategoryTeacherlist()
	{
		{
			new Thread(new Runnable() {
				@Override
				public void run() {

					// The distinct pair means one teacher under two spellings of the name yields
					// two entries.
					Cursor cursor = DBAdapter.database.rawQuery("select distinct course_teacher_id,teacher from course", null);

					teacherlist = new ArrayList<Teacherlistdto>();

					if (cursor != null && cursor.moveToFirst()) {
						do {
							Teacherlistdto info = new Teacherlistdto();
							info.setParticipantId(cursor.getString(0));
							info.setFirstName(cursor.getString(1));

							teacherlist.add(info);
						} while (cursor.moveToNext());

					}
					if (cursor != null)
						cursor.close();
				}

			}).start();

		}
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
	}

	@Override
	public void onResume() {
		super.onResume();
		SyncEventManager.getInstance().addWorkerSubscriber(this);
		// Tells the host activity which screen is selected, using the fixed value 174.
		getSelected.getSelectedFragmentName(174,false);
		myCustomToggleListener.setDrawerIndicatorEnabled(true);
		myCustomToggleListener.syncState();

		localBroadcastManager =  LocalBroadcastManager.getInstance(getActivity());
		// The receiver is registered on each resume and unregistered in onPause, so registrations
		// do not pile up across pause and resume.
		UiHelper.registerForAction("com.course.screen",localBroadcastManager ,broadcastReceiver);
		UiHelper.registerForAction("com.course.screenload",localBroadcastManager ,broadcastReceiver);

		UiHelper.registerForAction("com.course.screenload.conf",localBroadcastManager ,broadcastReceiver);

		try {
				ApplicationUtil.getInstance().setDrawerEnableDisable(true);
				ApplicationUtil.getInstance().getDrawer().setDrawerLockMode(DrawerLayout.LOCK_MODE_UNLOCKED);

		} catch (Exception e) {
			ApplicationUtil.loggerInfo(e);
		}

		// Analytics screen name follows FROM_SUBSCRIBE_EVENT, with the previous fragment name as
		// the source.
		if(!FROM_SUBSCRIBE_EVENT)
			sendAnalyticEventDataFireBase("All Session ",previousFragment,"","","view_screen");
		else
			sendAnalyticEventDataFireBase("Subscribed Session ",previousFragment,"","","view_screen");

		SimpleAlphaAnimatedTextView title = (SimpleAlphaAnimatedTextView) toolbar.findViewById(R.id.toolbar_title);
		title.setVisibility(View.VISIBLE);
		// The title comes from the module label map, under the subscribed key or the all-sessions
		// key.
		if(FROM_SUBSCRIBE_EVENT)
		title.setText(ModuleLabelSingleton.getModuleLabelHashMap().get("conferencesessionsubs"));
		else
		title.setText(ModuleLabelSingleton.getModuleLabelHashMap().get("conferencesessions"));

		


		// The list is reloaded on every resume, so changes made on other screens show when the
		// user returns.
		getCourses();

		getPhoneTimeZone();
	}


	/**
	 * Shows a notice when the device's standard offset differs from the conference zone. Only raw
	 * offsets are compared, so daylight saving is ignored. Example: a device on UTC has a raw
	 * offset of 0 ms against EST5EDT's -18000000 ms, so the notice shows with the device zone's
	 * display name.
	 */
	private void getPhoneTimeZone() {

		Calendar calendar = Calendar.getInstance();
		TimeZone tz = calendar.getTimeZone();
        // An ID that TimeZone does not know returns GMT, which would change the comparison, so
        // this ID must remain a valid zone ID.
        TimeZone  timeZoneConference=TimeZone.getTimeZone("EST5EDT");
		if(timeZoneConference.getRawOffset()!=tz.getRawOffset()) {

			timeZoneMessage.setVisibility(View.VISIBLE);

			String text=String.format(ApplicationUtil.getApplicatioContext().getResources().getString(R.string.current_timezone), tz.getDisplayName());

			timeZoneMessage.setText(text);

		}else {

			timeZoneMessage.setText("");

			timeZoneMessage.setVisibility(View.GONE);

		}


		Log.d("Time zone", "=" + tz.getDisplayName());

		Log.d("Time zone conference", "=" + timeZoneConference.getDisplayName());

	}

	@Override
	public void onPause() {
		super.onPause();

		// Removing the subscription here stops worker callbacks from reaching a paused fragment.
		SyncEventManager.getInstance().removeWorkerSubscriber(this);

		// The filter drawer is closed so that it is not left open over another screen.
		if(courselistDrawerLayout.isDrawerOpen(Gravity.END))
		{
			courselistDrawerLayout.closeDrawer(Gravity.END);
		}

		printLog.log("instant timer ", "on pause called course screen");
		try {
			// localBroadcastManager is set in onResume, which always runs before onPause; any
			// exception is only logged.
			this.localBroadcastManager.unregisterReceiver(broadcastReceiver);
		} catch (Exception e) {
			printLog.getClass();
			ErrorLogger.logException(e);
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
	public void onDetach() {
		super.onDetach();
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
	}

	@Override
	public void onEnrollClick(CourseListDTO itemValue) {
		try {
			if (ApplicationUtil.checkInternetConn(context)) {

				// Registers the receiver for the conference reload action during the request.
				LocalBroadcastManager.getInstance(context).registerReceiver(broadcastReceiver, new IntentFilter("com.course.screenload.conf"));

				currentCourseItem=itemValue;
				talbevelProgressDialog = new TalbevelProgressDialog(context);
				talbevelProgressDialog.show(context,"",ApplicationUtil.getLabelString(R.string.subscribing_session,new String[]{"conferencesession",},1,true));


				RegisterEnrollDTO registerEnrollDTO = new RegisterEnrollDTO();
				// The user id is carried in the first-name field and the course id in the
				// last-name field of the request object.
				registerEnrollDTO.setFirstName(ApplicationUtil.userId);
				registerEnrollDTO.setLastName(itemValue.getCourseId());
				currentCourseNameSubscribed=itemValue.getCourseFullName();
				currentCoferenceName=itemValue.getConferenceName();
				registerEnrollOnServer(registerEnrollDTO);
				sendAnalyticEventDataFireBase("All Session ","Subscibe on Session list",itemValue.getCourseFullName(),"","action_performed");


			} else {
				ApplicationUtil.showAlertDialog(context,
						context.getString(R.string.enroll_fail_message)).show();
			}
		} catch (Exception e) {
			if (talbevelProgressDialog != null && talbevelProgressDialog.isShowing()) {
				talbevelProgressDialog.dismiss();
			}
			ApplicationUtil.showAlertDialog(context,
					context.getString(R.string.subscribe_fail)).show();
			ApplicationUtil.loggerInfo(e);
		}
	}



	/**
	 * Builds and fires the enroll network service on a new thread, so the caller returns at once.
	 * Errors are printed and logged, and no message is sent to courseListHandler from here.
	 */
	private void registerEnrollOnServer(final RegisterEnrollDTO registerEnrollDTO) {

		printLog.log("registerEnrollDTO enroll detail ---->",registerEnrollDTO+"");

		Thread t1 = new Thread(new Runnable() {

			@Override
			public void run() {

				try {
					SyncManager syncManager = SyncManager.getInstance();
					INetworkService networkService = syncManager
							.createService(EnrollEventService.class);

					if (networkService != null) {
						networkService.setEntityDTO(registerEnrollDTO);
						networkService.setContext(context);

						networkService.setModuleType("register_enroll");
						networkService.setInput();
					}
					SyncEventManager.getInstance().fireEventStartNetworkService(networkService);
				} catch (Exception e) {
					e.printStackTrace();
					printLog.log("register enroll failed exception",e.toString());
					ApplicationUtil.loggerInfo(e);

				}

			}
		});
		t1.start();
	}

	/**
	 * Sets the shared sync flags and starts the background sync service after a subscription. A
	 * running service is stopped and started again with a messenger built from the context;
	 * otherwise it is started with a messenger built from the Home instance. The sync status list
	 * is cleared afterwards.
	 */
	public void startSyncForEnrollment() {

		ApplicationConstantBase.COURSE_SYNC_FLAG = true;
		ApplicationConstantBase.COURSE_FINDER_DONE = false;
		ApplicationConstantBase.SYNC_FLAG = false;

		if (isMyServiceRunning("com.talbevel.app.background.BGNotificationService")) {
			ApplicationConstantBase.START_SYNC_FLAG = true;
			ApplicationConstantBase.MANUAL_SYNC_FLAG = true;

			ApplicationConstantBase.isRegularSyc = true;
			ApplicationConstant.SYNC_TEMP_FLAG = true;
			ApplicationConstantBase.SYNC_FLAG_FILE_DOWNLOAD = true;
			// This cast requires the fragment's context to be a Home activity whenever the service
			// is already running.
			SyncStripHandler sh = SyncStripHandler.getSyncStripHandler((Home) context);
			Messenger messengerIncoming = new Messenger(sh);

			startSyncForEnrollmentNew(messengerIncoming, false);
		} else {
			ApplicationConstantBase.START_SYNC_FLAG = true;
			ApplicationConstantBase.MANUAL_SYNC_FLAG = true;
			ApplicationConstantBase.isRegularSyc = true;

			SyncStripHandler sh = SyncStripHandler.getSyncStripHandler(ApplicationUtil.getHomeInstance());
			Messenger messengerIncoming = new Messenger(sh);
			startSyncForEnrollmentNew(messengerIncoming, true);

		}
		SyncStatusListDto.getSyncListStatusDtoInstance().getSyncStatusList().clear();
	}

	/**
	 * On a new thread, gotcha true only starts the service, while false stops it and then starts
	 * it, so a running service restarts with the new messenger. After either path the stored
	 * failed counts are reset.
	 */
	public void startSyncForEnrollmentNew(final Messenger messenger,
										  final boolean gotcha) {

		Thread t1 = new Thread(new Runnable() {

			@Override
			public void run() {
				try {
					if (gotcha) {
						Intent intent = new Intent(context,
                                BGNotificationService.class);
						intent.putExtra(
								"SYNC_STRIP_MESSANGER",
								messenger);
						ApplicationConstant.SYNC_TEMP_FLAG = true;
						ApplicationConstantBase.SYNC_FLAG_FILE_DOWNLOAD = true;

						context.startService(intent);
					} else {
						Intent intent = new Intent(context,
                                BGNotificationService.class);
						intent.putExtra(
								"SYNC_STRIP_MESSANGER",
								messenger);
						context.stopService(intent);
						context.startService(intent);
					}

					updateFileImageFailedCount();
				} catch (Exception e2) {
					e2.printStackTrace();
					ApplicationUtil.loggerInfo(e2);
				}

			}

		}, "Thread1");
		t1.start();

	}

	/**
	 * Resets the stored sync status to "0" and the file and image failed counts on a new thread.
	 * Errors are only logged.
	 */
	public void updateFileImageFailedCount() {
		Thread t1 = new Thread(new Runnable() {
			@Override
			public void run() {
				try {
					UserEntity entity = new UserEntity();
					Log.w("update status parent5", "" + ApplicationUtil.userId);
					entity.updateSYNCStatusInDB("0");
					entity.updateFileFailedCountDB();
					entity.updateImageFailedCountDB();
				} catch (Exception e) {
					printLog.getClass();
					ErrorLogger.logException(e);
				}
			}
		});
		t1.start();

	}

	/**
	 * Compares the given name with the class name of each service that ActivityManager reports as
	 * running. It returns false when none matches.
	 */
	private boolean isMyServiceRunning(String className) {
		ActivityManager manager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
		for (ActivityManager.RunningServiceInfo service : manager
				.getRunningServices(Integer.MAX_VALUE)) {
			if (className.equals(service.service.getClassName())) {
				return true;
			}
		}
		return false;
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		printLog.log("instant timer ", "on destroy called course screen new ");
	}

	@Override
	public boolean onBackPressedFragment() {
		printLog.log("course list ", "course list back pressed called");
		return super.onBackPressedFragment();
	}

	@Override
	public void dismissDialogHelp(View view, String tag, View target) {
		// A null target or tag does nothing. The MessageBtn and CourseListMain tags click the
		// target instead of taking the default dismissal.
		if (target != null && tag != null) {
			if (!tag.equalsIgnoreCase("MessageBtn") && !tag.equalsIgnoreCase("CourseListMain")) {
				super.dismissDialogHelp(view, tag, target);
			} else {
				target.performClick();
			}
		}
	}

	@Override
	public void buttonEventClicked(Button button) {
	}

	@Override
	public void setUIViews() {
	}

	private void getCourseOnline() {
	}

	private void setListiner() {

		// Default Handler(Callback) binds to the looper of the thread running setListiner, which
		// here is onCreateView's thread. Messages posted from worker threads are therefore handled
		// on that thread.
		dataFetchingHandler= new Handler(new Handler.Callback() {
			@Override
			public boolean handleMessage(Message msg) {

				Bundle data = msg.getData();
				switch (msg.what) {
					// A message without CATEGORY_DATA keeps the categories already held, and only
					// a null menuItems becomes an empty list. Example: getCategoryForFilter's
					// message leaves an already loaded list of five categories unchanged.
					case 0:
						ArrayList<EventCategoryDTO> category = (ArrayList<EventCategoryDTO>) data
								.getSerializable("CATEGORY_DATA");
						if (category != null)
							menuItems = category;
						else if (menuItems == null)
							menuItems = new ArrayList<EventCategoryDTO>();
						break;
					case 1:
						// Each group's current children are copied into groupSourceItems before
						// the adapter can change them, so search has an untouched copy to filter
						// from.
						groupList.clear();
						groupList.addAll((ArrayList<TitledList>) msg.obj);
						groupSourceItems.clear();
						for (TitledList titledList : groupList) {
							groupSourceItems.add(new ArrayList<ChildItem>((ArrayList<ChildItem>) titledList.items));
						}
						listAdapter = new SessionFormatExpandableAdapter(context, groupList, SessionFormatCourse.this);
						coursetypeexpandview.setGroupIndicator(null);
						coursetypeexpandview.setAdapter(listAdapter);
						// Opening the drawer only after the adapter is set means it never opens on
						// stale groups.
						courselistDrawerLayout.openDrawer(Gravity.END);
						break;

					default:
						MLog.warn("Wrong message");
						break;

				}

				return false;
			}
		});


		// Codes: 1 is subscribe success, 2 unsubscribe success, 3 subscribe failure, 4 unsubscribe
		// failure. Each dismisses the enroll progress dialog and shows an alert built from the
		// Home instance. An unlisted code only dismisses the dialog.
		courseListHandler = new Handler(new Handler.Callback() {
			String message="";
			@Override
			public boolean handleMessage(Message msg) {

				switch (msg.what) {

				case 0:
					if (talbevelProgressDialog != null
							&& talbevelProgressDialog.isShowing()) {
						talbevelProgressDialog.dismiss();
					}
				case 1:
					if (talbevelProgressDialog != null
							&& talbevelProgressDialog.isShowing()) {
						talbevelProgressDialog.dismiss();
					}
					message = ApplicationUtil.getHomeInstance().getString(R.string.enroll_success);
					ApplicationUtil.showAlertDialog(
							ApplicationUtil.getHomeInstance(),
							message).show();
					if(currentCourseItem!=null&& mListAdapter!=null) {
						currentCourseItem.setIsSubscribed("1");
						mListAdapter.notifyDataSetChanged();
					}
					// After a successful subscribe, a sync is started so the new session reaches
					// local storage.
					startSyncForEnrollment();
					return false;
				case 2:
					if (talbevelProgressDialog != null
							&& talbevelProgressDialog.isShowing()) {
						talbevelProgressDialog.dismiss();
					}

					message = String.format(ApplicationUtil.getHomeInstance()
							.getResources().getString(R.string.unsubscribe_success),currentCourseNameSubscribed);
					ApplicationUtil.showAlertDialog(
							ApplicationUtil.getHomeInstance(),
							message).show();
					if(currentCourseItem!=null&& mListAdapter!=null){
						// After a successful unsubscribe, the row's flag goes back to "0" and the
						// adapter is refreshed, with no sync started.
						currentCourseItem.setIsSubscribed("0");
						mListAdapter.notifyDataSetChanged();
					}
					return false;
				case 3:
					if (talbevelProgressDialog != null
							&& talbevelProgressDialog.isShowing()) {
						talbevelProgressDialog.dismiss();
					}

					message = String.format(ApplicationUtil.getHomeInstance()
							.getResources().getString(R.string.subscribe_fail),currentCourseNameSubscribed);
					ApplicationUtil.showAlertDialog(
							ApplicationUtil.getHomeInstance(),
							message).show();
					return false;
				case 4:
					if (talbevelProgressDialog != null
							&& talbevelProgressDialog.isShowing()) {
						talbevelProgressDialog.dismiss();
					}

					message = String.format(ApplicationUtil.getHomeInstance()
							.getResources().getString(R.string.unsubscribe_fail),currentCourseNameSubscribed);
					ApplicationUtil.showAlertDialog(
							ApplicationUtil.getHomeInstance(),
							message).show();
					return false;
				}
				if (talbevelProgressDialog != null
						&& talbevelProgressDialog.isShowing()) {
					talbevelProgressDialog.dismiss();
				}
				return false;
			}
		});

		// Code 0 builds the list from courseList as set by workerSucceed; code 1 shows a fixed
		// error alert. Both dismiss the list progress dialog.
		courseServerListHandler = new Handler(new Handler.Callback() {
			@Override
			public boolean handleMessage(Message msg) {

				switch (msg.what) {
					case 0:
					if (progressDialog != null
							&& progressDialog.isShowing()) {
						progressDialog.dismiss();
					}
					createCourseListView(view);

					return false;
				case 1:
					if (progressDialog != null
							&& progressDialog.isShowing()) {
						progressDialog.dismiss();
					}
					ApplicationUtil.showAlertDialog(
							context,
							"Unable to fetch the session list").show();
					return false;
				}
				if (progressDialog != null
						&& progressDialog.isShowing()) {
					progressDialog.dismiss();
				}
				return false;
			}

		});


	}

	@Override
	public void getCourses() {

		// Online loads go through the network service and its callbacks; offline loads use
		// AsyncCourseList on the shared thread pool, so loads can overlap with other AsyncTasks.
		if(online){
			getSessionOnline();
		}else {
			AsyncCourseList coursList = new AsyncCourseList();
			coursList.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
		}
	}

	/**
	 * Always takes the database path, whatever the online flag is.
	 */
	public void loadCourseList() {
		AsyncCourseList coursList = new AsyncCourseList();
		coursList.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
	}

	private void getSessionOnline() {
			// Without a connection, only an alert is shown and the current list stays as it is.
			if(ApplicationUtil.checkInternetConn(context)) {
				progressDialog = new TalbevelProgressDialog(context).show(context, ModuleLabelSingleton.getModuleLabelHashMap().get("conferencesessionsubs"), context.getString(R.string.please_wait));
				progressDialog.setCancelable(true);
				SessionListDTO sessionListDTO = new SessionListDTO();
				// The subscription must be in place before the service fires, or the reply would
				// have no listener; the reply callbacks remove it again.
				SyncEventManager.getInstance().addWorkerSubscriber(this);
				SyncManager syncManager = SyncManager.getInstance();
				INetworkService networkService = syncManager.createService(GetSessionListService.class);
				if (networkService != null) {
					networkService.setEntityDTO(sessionListDTO);
					networkService.setContext(context);
					networkService.setModuleType("centralusercheck");
					networkService.setInput();
				}
				SyncEventManager.getInstance().fireEventStartNetworkService(networkService);
			}else{
				ApplicationUtil.showAlertInternet(context,
						getString(R.string.check_internet_connection));
			}

	}

	@Override
	public void setCourses(List<CourseListDTO> courseList) {
		this.courseList = courseList;
	}


	public void createCourseListView(View view) {
		// A null or empty courseList goes straight to the empty message, even when filtered
		// results exist.
		if (courseList != null && !courseList.isEmpty()) {

			noCourseLayout.setVisibility(View.GONE);
			noCourseESPLayout.setVisibility(View.GONE);
			liststatustxt.setVisibility(View.GONE);

			getEspListStatusSyncRunning.setVisibility(View.GONE);
			updatingSession.setVisibility(View.GONE);
			// Incremented on each non-empty build, which gates the showcase broadcast.
			loadcoursecountshowcase++;
			liststatustxt.setVisibility(View.GONE);

			listViewCourse.setVisibility(View.VISIBLE);

            Log.e("CourseList",courseList.size()+"&& CourseListfiltered"+courseListfilter.size());

            try {
                if (fromFilterScreen) {
                    // When a filter yields nothing, the empty message shows and mListAdapter is
                    // not replaced. The earlier adapter, or null, is set again below, but the list
                    // stays hidden.
                    if (courseListfilter != null && !courseListfilter.isEmpty())
                        mListAdapter = new CourseListAdapter2(context, courseListfilter, this);
                    else
						showMessageIfEmpty();
                } else
                    mListAdapter = new CourseListAdapter2(context, courseList, this);

            } catch (Exception e) {
                e.printStackTrace();
            }
			listViewCourse.setAdapter(mListAdapter);
			if (mListAdapter != null) {
				// The adapter gets this fragment as its durationView, after the adapter has been
				// set.
				mListAdapter.durationView = SessionFormatCourse.this;
			}
			if (fromLinkActivityValue != null
					&& fromLinkActivityValue
					.equalsIgnoreCase("courseLink")) {
				insertLayout.setVisibility(View.VISIBLE);
			} else if ((fromLinkActivityValue != null)
					&& ((fromLinkActivityValue
					.equalsIgnoreCase("topicLink")) || fromLinkActivityValue
					.equalsIgnoreCase("notesLink"))) {

			} else if (fromLinkActivityValue != null
					&& (fromLinkActivityValue
					.equalsIgnoreCase("blockLink"))) {
			}


		} else {
			showMessageIfEmpty();
		}
	}

	/**
	 * Hides the list and shows the empty layout. Right after the first login it shows the
	 * "updating" layout once and clears the flag, so a later empty result shows the no-session
	 * text. The text is noSessions when filtered, noSessionsFoundSub when subscribed-only, and
	 * no_course_esp otherwise.
	 */
	private void showMessageIfEmpty() {
		noCourseLayout.setVisibility(View.VISIBLE);
		listViewCourse.setVisibility(View.INVISIBLE);
		if (fromLinkActivityValue != null
				&& fromLinkActivityValue
				.equalsIgnoreCase("courseLink")) {
			// In course-link mode the button stays visible but at half opacity and not clickable.
			insertLayout.setVisibility(View.VISIBLE);
			insertLayout.setAlpha(0.5f);
			insertLayout.setClickable(false);
		}

		if (afterFirstLogin) {
			afterFirstLogin = false;
			updatingSession.setVisibility(View.VISIBLE);
		} else {
			updatingSession.setVisibility(View.GONE);
			noCourseMainLayout.setVisibility(View.VISIBLE);
			liststatustxt.setVisibility(View.GONE);
			noCourseESPLayout.setVisibility(View.VISIBLE);
			noCourseCreateCourseBtn.setVisibility(View.GONE);
			if(FROM_SUBSCRIBE_EVENT ) {
				if(fromFilterScreen)
					noCourseESP.setText(ApplicationUtil.getLabelString(R.string.noSessions, new String[]{"conferencesessions"}, 1, true));
				else
				noCourseESP.setText(ApplicationUtil.getLabelString(R.string.noSessionsFoundSub,new String[]{"conferencesessions","conferencesession"},2,true));
			}
			else {
				if (fromFilterScreen)
					noCourseESP.setText(ApplicationUtil.getLabelString(R.string.noSessions, new String[]{"conferencesessions"}, 1, true));
				else
					noCourseESP.setText(ApplicationUtil.getLabelString(R.string.no_course_esp, new String[]{"course",}, 1));
			}
		}

	}



	/**
	 * Loads sessions from the database. The dialog opens and closes on the main thread, and the
	 * query runs in doInBackground, which writes courseList or courseListfilter directly.
	 */
	public class AsyncCourseList extends AsyncTask<Void, Void, List<CourseListDTO>> {

		@Override
		public void onPreExecute() {
			super.onPreExecute();
			progressDialog = new TalbevelProgressDialog(context).show(context, ModuleLabelSingleton.getModuleLabelHashMap().get("conferencesessionsubs"), context.getString(R.string.please_wait));
			progressDialog.setCancelable(true);
				}

		@Override
		public List<CourseListDTO> doInBackground(Void... params) {
			try {

				CoursesEntity cour = new CoursesEntity(context);

				// Filtered mode writes only courseListfilter; the unfiltered query uses the
				// subscribed-only flag and the false argument.
				if(fromFilterScreen)
					courseListfilter = cour.getFilteredSessionList(filterCheckedItem,FROM_SUBSCRIBE_EVENT);
				else
				courseList = cour.getAllSessionList(context,false,FROM_SUBSCRIBE_EVENT);
			} catch (Exception e) {
				printLog.getClass();
				ErrorLogger.logException(e);
				if (progressDialog != null
						&& progressDialog.isShowing()) {
					progressDialog.dismiss();
				}
			}
			// The returned value is courseList in both modes, so in filtered mode setCourses
			// receives the list that was already held.
			return courseList;
		}

		@Override
		public void onPostExecute(List<CourseListDTO> result) {

			if (progressDialog != null
					&& progressDialog.isShowing()) {
				progressDialog.dismiss();
			}
			// Online mode builds its view from courseServerListHandler instead, so building here
			// would show the database list over the server list.
			if (!online) {
				createCourseListView(view);
			}

			setCourses(result);

			super.onPostExecute(result);
		}
	}



	@Override
	public void onApplyFilter(Set<Triplet<Long,Long, Long>> hashSet) {
		// Keeps the selections and switches to filtered mode before reloading, because
		// doInBackground reads both fields.
		filterCheckedItem=hashSet;
		fromFilterScreen=true;
		getCourses();
		courselistDrawerLayout.closeDrawer(Gravity.RIGHT);
	}

	@Override
	public void onfilterclicked(boolean iscategory,DrawerLayout courselistDrawerLayout) {
		// Uses the drawer passed by the caller for later open and close calls.
		this.courselistDrawerLayout=courselistDrawerLayout;
		coursetypeexpandview = (ExpandableListView) rightNavigationDrawer.findViewById(R.id.coursetypeexpandview);
		coursetypeexpandview.setDescendantFocusability(ExpandableListView.FOCUS_AFTER_DESCENDANTS);
		// groupList is cleared before the new groups are built, so the adapter's old groups are
		// gone until dataFetchingHandler receives message 1.
		if (groupList != null && !groupList.isEmpty()) {
			groupList.clear();
		}
		sendAnalyticEventDataFireBase("Subscribed Session ", previousFragment, "Filter Applied", "", "action_performed");


		// Uses the categories held at the time of the click; loadData reads them on its own
		// thread.
		loadData(menuItems);

	}

	@Override
	public void onTextChange(CharSequence s, int start, int before, int count,int groupPosition) {
		// Text that is empty after trimming restores the whole group, with the same leading blank
		// ChildItem that filterData adds.
		String filtertext = s.toString().trim();
		if (!filtertext.isEmpty()) {


			filterData(filtertext,groupPosition);
		} else {
			ArrayList<ChildItem> groupChildItems = new ArrayList<ChildItem>();
			groupChildItems.add(new ChildItem());
			groupChildItems.addAll(getGroupSourceItems(groupPosition));

			SessionFormatExpandableAdapter adapter = listAdapter;
			((TitledList) adapter.items.get(groupPosition)).items.clear();
			adapter.notifyDataSetChanged();
			SessionFormatExpandableAdapter adapter1 = listAdapter;
			((TitledList) adapter1.items.get(groupPosition)).items.addAll(groupChildItems);
			adapter1.notifyDataSetChanged();

		}

	}

	/**
	 * Keeps children whose name contains the query, ignoring case, after a blank leading
	 * ChildItem. Example: query "Ma" becomes "ma", and of "Math", "Drama" and "Art" it keeps
	 * "Math" and "Drama". Because of the leading item, the list is never empty and the group is
	 * always replaced.
	 */
	public void filterData(String query,int groupPosition) {
		query = query.toLowerCase();
		Log.v("MyListAdapter", String.valueOf(groupList.size()));

		ArrayList<ChildItem> groupChildItems = new ArrayList<ChildItem>();
		groupChildItems.add(new ChildItem());

		for (ChildItem post : getGroupSourceItems(groupPosition)) {
			// A child with a null name throws here.
			String postTitle = post.name.toLowerCase();
			if (postTitle.contains(query)) {
				groupChildItems.add(post);
			}
		}

		if (!groupChildItems.isEmpty()) {
			SessionFormatExpandableAdapter adapter = listAdapter;
			((TitledList) adapter.items.get(groupPosition)).items.clear();
			adapter.notifyDataSetChanged();
			SessionFormatExpandableAdapter adapter1 = listAdapter;
			((TitledList) adapter1.items.get(groupPosition)).items.addAll(groupChildItems);
			adapter1.notifyDataSetChanged();
		}

		Log.v("MyListAdapter", String.valueOf(groupList.size()));
	}

	private ArrayList<ChildItem> getGroupSourceItems(int groupPosition) {
		// Position 2 is the teacher group, the third group added by loadData. Its children are
		// built fresh from teacherlist with type "3", and every other position reads the saved
		// copy.
		if (groupPosition != 2)
			return groupSourceItems.get(groupPosition);
		ArrayList<ChildItem> teacherItems = new ArrayList<ChildItem>();
		// teacherlist is filled by getCategoryTeacherlist's thread; it is null until that thread
		// has assigned it.
		for (int i = 0; i < teacherlist.size(); i++) {
			teacherItems.add(new ChildItem(teacherlist.get(i).getFirstName(), teacherlist.get(i).getParticipantId(), "3"));
		}
		return teacherItems;
	}

	/**
	 * Builds five groups in a fixed order: two empty session groups, an empty teacher group, a
	 * status group of enrolment dates and a category group. The index of each group is what
	 * getGroupSourceItems and onTextChange rely on.
	 */
	private void loadData(final ArrayList<EventCategoryDTO> menuItems) {
		Thread t1 = new Thread(new Runnable() {
			@Override
			public void run() {

				ArrayList<ChildItem> groupChildItems = new ArrayList<ChildItem>();
				ArrayList<TitledList> newGroupList = new ArrayList<TitledList>();

				TitledList group = new TitledList(ApplicationUtil.getLabelString(R.string.conferencesessionsfilter,new String[]{"conferencesessions"},1), groupChildItems);
				newGroupList.add(group);
				groupChildItems = new ArrayList<ChildItem>();
				//class
				group = new TitledList(ApplicationUtil.getLabelString(R.string.conferencesessionfilter,new String[]{"conferencesession"},1), groupChildItems);
				newGroupList.add(group);
				//teacher
				groupChildItems = new ArrayList<ChildItem>();
				group = new TitledList(context.getString(R.string.filterteacher),
						groupChildItems);
				newGroupList.add(group);
				groupChildItems = new ArrayList<ChildItem>();
				// one entry per distinct enrolment start date
				for (int i = 0; i < courseList.size(); i++) {
					// The start date must be a numeric millisecond string; anything else makes
					// parseLong throw, which ends this thread without posting the groups.
					String date = ApplicationUtil.getStringDateTime2(Long.parseLong(courseList.get(i).getUserCourseEnrolStartDate()));
					ChildItem item = new ChildItem(date, courseList.get(i).getUserCourseEnrolStartDate(), "closed_course");
					boolean alreadyAdded = false;
					for (ChildItem existing : groupChildItems) {
						// Duplicates are matched on the formatted date text, ignoring case. Two
						// sessions whose times format to the same text give one entry that keeps
						// the first session's raw value.
						if (existing.name.equalsIgnoreCase(item.name)) {
							alreadyAdded = true;
							break;
						}
					}
					if (!alreadyAdded) {
						groupChildItems.add(item);
					}
				}
				group = new TitledList(context.getString(com.talbevel.app.R.string.filterstatus), groupChildItems);
				newGroupList.add(group);
				groupChildItems = new ArrayList<ChildItem>();

				// Each category becomes a child with its id and type "0"; a null menuItems would
				// fail here.
				for (int i = 0; i < menuItems.size(); i++) {
					String categoryTitle = menuItems.get(i).getCategoryname();
					String categoryId = menuItems.get(i).getCategoryid();
					groupChildItems.add(new ChildItem(categoryTitle, categoryId, "0"));
				}
				group = new TitledList(context.getString(com.talbevel.app.R.string.categories), groupChildItems);

				newGroupList.add(group);
				Message msg = new Message();
				msg.what = 1;
				msg.obj = newGroupList;
				// The groups are built off the main thread and copied into groupList only when
				// this message reaches dataFetchingHandler, which then builds the adapter.
				dataFetchingHandler.sendMessage(msg);
			}
		});
		t1.start();
	}

	/**
	 * Refreshes rows in place without reloading; nothing happens before an adapter exists.
	 */
	public void refreshCourseList() {
		if (mListAdapter != null) {
			mListAdapter.notifyDataSetChanged();
		}
	}

	@Override
	public void setHelpURL() {
		// Reads the help address from resources, so it needs the context set in onAttach.
		helpWebURL = context.getString(com.talbevel.app.R.string.session_list_help_url);
	}

	@Override
	public void startWorker(ISyncWorkerService workerService, boolean started) {
	}

	@Override
	public void workerFailed(ISyncWorkerService workerService) {
		// Subscribe and unsubscribe failures map to codes 3 and 4; a failed session-list request
		// drops the subscription and shows the error through code 1.
		if (workerService.getWorkerServiceName().equalsIgnoreCase(
				(ApplicationConstantBase.CONFERENCE_SUBCRIBE_EVENT))
				|| workerService.getWorkerServiceName().equalsIgnoreCase(
				(ApplicationConstantBase.CONFERENCE_UN_SUBCRIBE_EVENT))) {
			if (workerService.getWorkerServiceName().equalsIgnoreCase(
					(ApplicationConstantBase.CONFERENCE_SUBCRIBE_EVENT))) {
				courseListHandler.sendEmptyMessage(3);

			} else if (workerService
					.getWorkerServiceName()
					.equalsIgnoreCase(
							(ApplicationConstantBase.CONFERENCE_UN_SUBCRIBE_EVENT))) {
				courseListHandler.sendEmptyMessage(4);
			} else {
				courseListHandler.sendEmptyMessage(0);
			}
		}
		else if (workerService.getWorkerServiceName().equalsIgnoreCase(
				"/stubs/getSessionDetail.json")) {
			SyncEventManager.getInstance().removeWorkerSubscriber(this);
			courseServerListHandler.sendEmptyMessage(1);
		}


	}

	@Override
	public void workerSucceed(ISyncWorkerService workerService) {
		// Subscribe and unsubscribe successes map to codes 1 and 2 on courseListHandler, so their
		// UI work runs on the handler's thread.
		if (workerService.getWorkerServiceName().equalsIgnoreCase(
				(ApplicationConstantBase.CONFERENCE_SUBCRIBE_EVENT))
				|| workerService.getWorkerServiceName().equalsIgnoreCase(
				(ApplicationConstantBase.CONFERENCE_UN_SUBCRIBE_EVENT))) {

			if (workerService.getWorkerServiceName().equalsIgnoreCase(
					(ApplicationConstantBase.CONFERENCE_SUBCRIBE_EVENT))) {
				courseListHandler.sendEmptyMessage(1);
			} else if (workerService
					.getWorkerServiceName()
					.equalsIgnoreCase(
							(ApplicationConstantBase.CONFERENCE_UN_SUBCRIBE_EVENT))) {

				courseListHandler.sendEmptyMessage(2);

			} else {
				courseListHandler.sendEmptyMessage(0);
			}

		}
		else if (workerService.getWorkerServiceName().equalsIgnoreCase(
				"/stubs/getSessionDetail.json")) {
			// The reply is read as a SessionListDTO array and only its first element is used.
			ArrayList<CourseListDTO> courses=((SessionListDTO[]) workerService.getWorkerReponse())[0].getListDto();
			client_recieved = client_recieved + ((SessionListDTO[]) workerService.getWorkerReponse())[0].getClient_recieved();
			// An empty or null server list keeps the previous courseList, so the earlier list is
			// shown again instead of the empty message.
			if(courses!=null && courses.size()>0)
			courseList = courses;
			// The subscription is removed before the view is built; later replies need
			// getSessionOnline or onResume to add it again.
			SyncEventManager.getInstance().removeWorkerSubscriber(this);
			courseServerListHandler.sendEmptyMessage(0);


		}

	}

}
