/*
 * Lets a student mark themselves present for a course whose attendance the server reports as open,
 * provided the phone's current Wi-Fi BSSID appears in that course's teacher Wi-Fi string. Courses
 * come from the local database on a background thread and fill the spinner. A comma-joined id list
 * is then sent to the open-status sync service. Its worker result comes back through
 * workerSucceed, which picks a course and calls changeViewOnCourseSelection. That method decides
 * between closed, open or already-marked and reports the outcome through the
 * checkAttendanceResponse handler. Pressing the present button sends the mark service, whose
 * result reaches markAttendanceResponse and ends in a popup. The steps share the current course
 * fields, spinnerPosition, Markposition and courseWiseAttendanceDetails.
 */
package com.talbevel.app.ui;

import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.provider.Settings;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.FragmentActivity;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.talbevel.app.R;
import com.talbevel.app.animation.CustomAlphaAnimatedLinearLayout;
import com.talbevel.app.animation.CustomAlphaAnimatedTextView;
import com.talbevel.app.animation.CustomAnimatedButton;
import com.talbevel.app.animation.CustomAnimatedImageButton;
import com.talbevel.app.animation.CustomAnimatedImageViewLayout;
import com.talbevel.app.animation.CustomAnimatedRelativeLayout;
import com.talbevel.app.animation.CustomAnimatedTextView;
import com.talbevel.app.animation.SimpleAlphaAnimatedTextView;
import com.talbevel.app.bean.AttendanceDetailDTO;
import com.talbevel.app.entities.AttendanceEntity;
import com.talbevel.app.entities.CoursesEntity;
import com.talbevel.app.entities.UserEntity;
import com.talbevel.app.sync.interfaces.INetworkService;
import com.talbevel.app.sync.interfaces.ISyncSubscriber;
import com.talbevel.app.sync.interfaces.ISyncWorkerService;
import com.talbevel.app.sync.interfaces.ISyncWorkerSubscriber;
import com.talbevel.app.sync.sendingservices.GetTeacherAttendanceOpenStatusService;
import com.talbevel.app.sync.sendingservices.SendMarkedAttendanceSyncService;
import com.talbevel.app.sync.syncmanager.SyncEventManager;
import com.talbevel.app.sync.syncmanager.SyncManager;
import com.talbevel.app.uilib.TalbevelDirectionHelpImplActivity;
import com.talbevel.app.uilib.TalbevelModuleSearchImplActivity;
import com.talbevel.app.util.ApplicationConstant;
import com.talbevel.app.util.ApplicationConstantBase;
import com.talbevel.app.util.ApplicationUtil;
import com.talbevel.app.util.TalbevelProgressDialog;

import java.util.ArrayList;
import java.util.concurrent.CopyOnWriteArrayList;

import org.json.JSONObject;

/*
 Screen on which a student marks attendance for a course whose
 attendance has been opened by the teacher.
 */
public class TalbevelMarkAttendance extends TalbevelModuleSearchImplActivity
		implements ISyncWorkerSubscriber, ISyncSubscriber {

	private CustomAnimatedRelativeLayout layoutwhenInternetOFF;
	/**
	 * Registered in onResume only while this is null, and nulled in onStop so the next onResume
	 * registers a fresh one.
	 */
	private InternetReciever internetBroadcastReceiver;
	Context context;

	SimpleAlphaAnimatedTextView topHeaderText;
	private CustomAnimatedButton presentAttendanceButton;
	private LinearLayout messageTopLayout;
	CustomAnimatedTextView teachername;
	private LinearLayout attendanceScreen;
	private CustomAnimatedTextView courseName;

	/**
	 * Server reply of the open-status service; stays null until that worker succeeds, and
	 * changeViewOnCourseSelection reports load failure while it is null.
	 */
	private ArrayList<AttendanceDetailDTO> courseWiseAttendanceDetails;

	/**
	 * Rows from the local course table, each read as index 0 course id, 1 course name, 2 teacher
	 * name; spinner positions index straight into this list.
	 */
	ArrayList<ArrayList<String>> courselistForAttendance = new ArrayList<ArrayList<String>>();
	/**
	 * Spinner labels, kept in the same order and count as courselistForAttendance so a spinner
	 * position names the same row in both.
	 */
	ArrayList<String> courseTypeStringArrayList = new ArrayList<String>();
	private String current_teacherName;
	private String current_courseId = null;
	private String current_coursename;
	private LinearLayout layoutwhenInternetON;

	/**
	 * Sent with the mark request; starts at "0" and the present button sets it to "1" before
	 * sending.
	 */
	private String attendance_status = "0";
	/**
	 * Result codes: 0 closed, 1 open (already-marked or not), 2 no server details, 3 worker
	 * failed, 4 reply could not be read.
	 */
	private Handler checkAttendanceResponse;
	/**
	 * Result codes: 0 marked, 1 server refused, 2 reply could not be read, 3 worker failed.
	 */
	private Handler markAttendanceResponse;
	private Handler courselistHnadler;
	private Handler changeVisibility;
	private CustomAnimatedTextView header_text;
	Spinner course_spinner;
	private TalbevelProgressDialog progressDialogOpenAttendance;
	CustomAnimatedImageViewLayout goToSetting;
	CustomAnimatedTextView retryButton;
	CustomAlphaAnimatedTextView myAttendacne;
	CustomAnimatedTextView attendance_date;
	CustomAnimatedTextView attendanceStatus;
	CustomAnimatedTextView attendance_timer;
	CustomAnimatedTextView attendancestatus;
	private AttendanceDetailDTO attendanceDetailDto;
	String message;
	/**
	 * Course id handed in through the arguments; when set, workerSucceed shows this course instead
	 * of the first open one.
	 */
	private String startedCourseAttendance = "";
	private View view;
	/**
	 * Index into courselistForAttendance and the spinner.
	 */
	int spinnerPosition = 0;
	/**
	 * Index into courseWiseAttendanceDetails, the entry serviceCallMarkAttendance reads and sends;
	 * it is not the same index as spinnerPosition.
	 */
	int Markposition = 0;
	/**
	 * Written on a worker thread by changeViewOnCourseSelection and read by the
	 * checkAttendanceResponse handler after message 1.
	 */
	private boolean ALREADYMARKED = false;
	/**
	 * Value of the user's attendance_time setting, formatted into the header; stays null if the
	 * lookup throws.
	 */
	private String attendanceTime;
	private CustomAlphaAnimatedLinearLayout retryTopLayout;
	private TalbevelDirectionHelpImplActivity.GetSelected getSelected;
	CustomAnimatedTextView presentMarkedMessage;

	/**
	 * Stores the name under "fragmentname" and the extra bundle under "parameters", the two keys
	 * onCreate reads back.
	 */
	public static TalbevelMarkAttendance newInstance(String fragmentName,
			Bundle bundle) {
		TalbevelMarkAttendance frag = new TalbevelMarkAttendance();
		Bundle args = new Bundle();
		args.putString("fragmentname", fragmentName);
		args.putBundle("parameters", bundle);
		frag.setArguments(args);
		return frag;

	}

	@Override
	public void onAttach(Context context) {
		super.onAttach(context);
		this.context = context;
		// The host context must implement GetSelected; any other host makes this cast throw
		// ClassCastException.
		getSelected = (TalbevelDirectionHelpImplActivity.GetSelected) context;
		toolbar = ApplicationUtil.getInstance().getToolBar();

	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Looks for "courseId" inside the "parameters" bundle first.
		if (getArguments() != null) {
			fragmnetName = getArguments().getString("fragmentname");
			bundle = getArguments().getBundle("parameters");
			if (bundle != null) {
				startedCourseAttendance = bundle.getString("courseId");
			} else {
				// Without a "parameters" bundle, the course id is read from the top-level
				// arguments instead.
				bundle = getArguments();
				bundle = getArguments();
				if (bundle != null) {
					startedCourseAttendance = bundle.getString(
							"courseId");
				}
			}
		}

	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
							 Bundle savedInstanceState) {

		view = inflater.inflate(
				R.layout.talbevel_student_mark_attendance,
				container, false);
		layoutwhenInternetON = (LinearLayout) view
				.findViewById(R.id.studstudmarkatt);

		toolbar = ApplicationUtil.getInstance().getToolBar();

		layoutwhenInternetON = (LinearLayout) view
				.findViewById(R.id.studstudmarkatt);
		layoutwhenInternetOFF = (CustomAnimatedRelativeLayout) view
				.findViewById(R.id.studstudmarkattinternetlayout);

		attendanceScreen = (LinearLayout) view.findViewById(R.id.mattendance);
		attendancestatus = (CustomAnimatedTextView) view
				.findViewById(R.id.attendanceStatus);
		attendance_date = (CustomAnimatedTextView) view
				.findViewById(R.id.attendanceDate);
		header_text = (CustomAnimatedTextView) view
				.findViewById(R.id.markAttendacneHeaderText);
		attendanceStatus = (CustomAnimatedTextView) view
				.findViewById(R.id.attendanceCurrentStatus);
		courseName = (CustomAnimatedTextView) view
				.findViewById(R.id.attendanceCourseName);
		course_spinner = (Spinner) view
				.findViewById(R.id.markAttendanceCourseName);

		teachername = (CustomAnimatedTextView) view
				.findViewById(R.id.lecturername);
		messageTopLayout = (LinearLayout) view
				.findViewById(R.id.markAttendanceTopLayout);

		presentAttendanceButton = (CustomAnimatedButton) view
				.findViewById(R.id.btnPresentAttendance);
		goToSetting = (CustomAnimatedImageViewLayout) view.findViewById(R.id.studmarkattsettingsicon);
		retryButton = (CustomAnimatedTextView) view.findViewById(R.id.studmarkattsettingsiconretrybutton);
		retryTopLayout = (CustomAlphaAnimatedLinearLayout) view.findViewById(R.id.retryLayout);

		// Starts with the attendance panel and header shown; changeVisibility hides them when no
		// course exists.
		attendanceScreen.setVisibility(View.VISIBLE);
		attendancestatus.setVisibility(View.GONE);
		header_text.setVisibility(View.VISIBLE);

		goToSetting.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// The flag is set before handing control to the system Settings screen, both here
				// and in the top message layout.
				ApplicationConstant.THIRD_PART_INVOKE = true;
				Intent intent = new Intent(Settings.ACTION_SETTINGS);
				startActivityForResult(intent, 0);
			}
		});

		retryButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				// Re-tests connectivity and rebuilds the online or offline layout, reloading
				// courses when online.
				changeView(ApplicationUtil.isAppOnline(getActivity()));
			}
		});

		messageTopLayout.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				ApplicationConstant.THIRD_PART_INVOKE = true;
				Intent intent = new Intent(Settings.ACTION_SETTINGS);
				startActivityForResult(intent, 0);
			}
		});

		// Runs off the main thread; registerWithGCMForSNS only acts when the connection check
		// passes.
		Thread t1 = new Thread("Thread1") {
			@Override
			public void run() {
				registerWithGCMForSNS();
			}
		};
		t1.start();

		String current_date_time = ApplicationUtil
				.getDayDateTime(ApplicationUtil.getCurrentUnixTime());
		attendance_date.setText(current_date_time);

		presentAttendanceButton.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				// The status is set before the call so the DTO sent carries "1".
				attendance_status = "1";
				serviceCallMarkAttendance();
			}
		});

		// Created without an explicit Looper, so this and the other handlers run on the thread
		// that created them, the main thread here, letting worker threads update views through
		// them.
		checkAttendanceResponse = new Handler(new Handler.Callback() {

			@Override
			public boolean handleMessage(Message msg) {

				// Every reply closes the loading dialog first, whichever service opened it.
				if (progressDialogOpenAttendance != null) {
					progressDialogOpenAttendance.dismiss();
					progressDialogOpenAttendance = null;
				}

				switch (msg.what) {

					// Closed: the present button is hidden and the course name is formatted into
					// the closed-attendance text.
					case 0:
						presentAttendanceButton.setVisibility(View.GONE);
						course_spinner.setSelection(spinnerPosition);
						String coursename = String.format(
								getResources().getString(
										R.string.attendacne_closed),
								current_coursename);
						attendanceStatus.setText(coursename);
						break;
					// Open: the local already-marked flag chooses between the already-marked text
					// and the visible present button.
					case 1:
						course_spinner.setSelection(spinnerPosition);
						if (ALREADYMARKED) {
							presentAttendanceButton.setVisibility(View.GONE);
							String classname = String.format(
									getResources().getString(
											R.string.you_already_marked),
									current_coursename);
							attendanceStatus.setText(classname);
						} else {

							presentAttendanceButton.setVisibility(View.VISIBLE);
							attendanceStatus.setText(getString(R.string.attendacne_open_present));


						}
						break;
					// Cases 2 to 4 reset the spinner to the first course and show the same
					// loading-failed alert, so the user sees one message for all three causes.
					case 2:
						course_spinner.setSelection(0);
						MLog.warn("TotalList of courses from server"
								+ courseWiseAttendanceDetails);
						ApplicationUtil
								.showAlertDialog(
										context,
										getString(R.string.talbevel_alert_data_loading_failed))
								.show();
						break;
					case 3:
						course_spinner.setSelection(0);
						MLog.warn("worker Failed");
						ApplicationUtil
								.showAlertDialog(
										context,
										getString(R.string.talbevel_alert_data_loading_failed))
								.show();
						break;
					case 4:
						course_spinner.setSelection(0);
						MLog.warn("worker Succeed Exception");
						ApplicationUtil
								.showAlertDialog(
										context,
										getString(R.string.talbevel_alert_data_loading_failed))
								.show();
						break;
					default:
						break;
				}
				return false;
			}
		});

		/*
		 * handler for marked attendance response
		 */
		markAttendanceResponse = new Handler(new Handler.Callback() {

			@Override
			public boolean handleMessage(Message msg) {

				// Same dialog cleanup as the open-status handler; the mark request shows a
				// non-cancelable dialog, so only this handler closes it.
				if (progressDialogOpenAttendance != null) {
					progressDialogOpenAttendance.dismiss();
					progressDialogOpenAttendance = null;
				}

				switch (msg.what) {

					// Marked: hiding the button stops a second request for the same session.
					case 0:

						presentAttendanceButton.setVisibility(View.GONE);
						smileyAlert(R.drawable.ic_action_done_white,
								getResources().getString(
										R.string.you_have_been_marked), true);
						break;

					case 1:
						smileyAlert(R.drawable.fiveweb,
								getString(R.string.not_marked), false);
						break;

					case 2:
						MLog.warn("worker succeed Exception");
						showInfoAlertDialog(getActivity(),
								getString(R.string.talbevel_alert_failed_data));
						break;
					case 3:
						/**
						 * failure of the mark attendance worker is handled here
						 */
						MLog.warn("worker failed");
						showInfoAlertDialog(getActivity(),
								getString(R.string.talbevel_alert_failed_data));
						break;

					default:
						break;
				}

				return false;
			}
		});

		/*
		 * This handler id created for course listing
		 */

		courselistHnadler = new Handler(new Handler.Callback() {

			// Reads the first course row to seed the current course before any spinner selection,
			// then starts the server check with the id list from the bundle.
			@Override
			public boolean handleMessage(Message msg) {

				// Each field is copied only when non-empty, so a blank value leaves the previous
				// one in place.
				if (courselistForAttendance.get(0).get(0) != null
						&& !courselistForAttendance.get(0).get(0).isEmpty()) {
					current_courseId = courselistForAttendance.get(0).get(0);
				}

				if (courselistForAttendance.get(0).get(1) != null
						&& !courselistForAttendance.get(0).get(1).isEmpty()) {

					current_coursename = courselistForAttendance.get(0).get(1);
				}

				if (courselistForAttendance.get(0).get(2) != null
						&& !courselistForAttendance.get(0).get(2).isEmpty()) {
					current_teacherName = courselistForAttendance.get(0).get(2);

				}

				teachername.setText(current_teacherName);
				courseName.setText(current_coursename);

				// attendanceTime comes from the background load and may be null if the settings
				// lookup threw.
				String tomatchString = String.format(
						getResources().getString(R.string.todaysday),
						attendanceTime);
				header_text.setText(tomatchString);

				// The adapter is replaced only when at least one course name, blank or not, was
				// collected.
				if (courseTypeStringArrayList.size() > 0
						&& courseTypeStringArrayList != null) {

					ArrayAdapter<String> adapter = new ArrayAdapter<>(context,
							R.layout.talbevel_student_course_name, courseTypeStringArrayList);
					adapter.setDropDownViewResource(R.layout.talbevel_spinner);
					course_spinner.setAdapter(adapter);
				}

				// Comma-joined ids built by courseListForSpinner, such as "12,15" for two courses.
				String courseId_String = msg.getData().getString("COURSE_IDS");
				MLog.warn("Totalstringlist of courseid" + courseId_String);
				serviceCallToCheckOpenAttendance(courseId_String);
				return false;
			}
		});

		// Sent when the local course list is empty: hides the attendance panel and header and
		// shows the status text instead.
		changeVisibility = new Handler(new Handler.Callback() {

			@Override
			public boolean handleMessage(Message msg) {

				attendanceScreen.setVisibility(View.GONE);
				attendancestatus.setVisibility(View.VISIBLE);
				header_text.setVisibility(View.GONE);
				return false;
			}
		});

		course_spinner
				.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

					// Counts callbacks so the first one, such as the one a Spinner delivers after
					// an adapter is set, does not trigger a course check.
					int count = 0;

					@Override
					public void onItemSelected(AdapterView<?> parent,
											   View view, int position, long id) {

						// From the second callback onward the chosen row becomes the current
						// course and its open state is looked up again.
						count = count + 1;
						if (count > 1) {
							spinnerPosition = position;
							courseName.setText(
									" "
											+ courselistForAttendance
											.get(position).get(1));
							current_courseId = courselistForAttendance
									.get(position).get(0);
							current_teacherName = courselistForAttendance
									.get(position).get(2);
							current_coursename = courselistForAttendance
									.get(position).get(1);
							teachername.setText(" "
									+ current_teacherName);
							// spinnerPosition is recomputed inside changeViewOnCourseSelection by
							// id, which gives the same index here.
							changeViewOnCourseSelection(current_courseId);
						}
					}

					@Override
					public void onNothingSelected(AdapterView<?> parent) {

					}
				});
		// Online shows the main layout and starts the course load; offline shows the settings and
		// retry layout.
		if (ApplicationUtil.checkInternetConn(context)) {
			changeView(true);
		} else {
			changeView(false);

		}

		myAttendacne = (CustomAlphaAnimatedTextView) toolbar
				.findViewById(R.id.my_myAttendacne);
		topHeaderText = (SimpleAlphaAnimatedTextView) toolbar
				.findViewById(R.id.dashboard_toolbar_header);
		topHeaderText.setVisibility(View.VISIBLE);
		topHeaderText.setText(getString(R.string.talbevel_mark_attendance_header));

		final CustomAnimatedImageButton drawerButton = (CustomAnimatedImageButton) ApplicationUtil
				.getInstance().getToolBar()
				.findViewById(R.id.toolbar_drawer_button);

		drawerButton.setVisibility(View.GONE);
		myAttendacne.setText(getString(R.string.my_attendance_alert));
		myAttendacne.setVisibility(View.VISIBLE);

		try {

			// Color.parseColor throws on a malformed theme string; the catch logs it and leaves
			// the default text color.
			if (!ApplicationConstantBase.APPLICATION_COLOR_THEME.isEmpty()) {

				myAttendacne.setTextColor(Color
						.parseColor(ApplicationConstantBase.APPLICATION_COLOR_THEME));

			} else {

				myAttendacne
						.setTextColor(ApplicationUtil
								.getApplicatioContext()
								.getResources()
								.getColor(
										R.color.talbevel_app_default_text_color));
			}
		} catch (Exception ex) {
			ApplicationUtil.loggerInfo(ex);
		}

		if (null != myAttendacne)
			myAttendacne.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					// Opens the student's attendance history screen with no extra parameters.
					ApplicationUtil.openClass(
							TalbevelMyAttendance
									.newInstance(
											TalbevelMyAttendance.class
													.getName(), null),
							(AppCompatActivity) context);

				}
			});

		return view;
	}

	/**
	 * Only the online branch loads courses, so the spinner stays empty until connectivity is back
	 * and retry or a new view is made.
	 */
	private void changeView(boolean flag) {

		if (flag) {
			layoutwhenInternetON.setVisibility(View.VISIBLE);
			layoutwhenInternetOFF.setVisibility(View.GONE);
			courseListForSpinner();
		} else {
			layoutwhenInternetON.setVisibility(View.GONE);
			layoutwhenInternetOFF.setVisibility(View.VISIBLE);
			// The retry row appears only when isAppOnline reports true while the screen is in its
			// offline state.
			if (ApplicationUtil.isAppOnline(getActivity())) {
				retryTopLayout.setVisibility(View.VISIBLE);
			} else {
				retryTopLayout.setVisibility(View.GONE);
			}
		}
	}

	/**
	 * Picks between closed, open and already-marked for the course id and reports the result
	 * through checkAttendanceResponse; only the open case returns early.
	 */
	private void changeViewOnCourseSelection(String id) {
		MLog.warn("courid is" + id + "and spinner position is"
				+ spinnerPosition);
		// Without server details nothing can be decided, so message 2 reports a loading failure.
		if (courseWiseAttendanceDetails != null) {
			// Finds the spinner row for the id; if no row matches, spinnerPosition keeps its
			// previous value.
			for (int j = 0; j < courselistForAttendance.size(); j++) {
				String courseid = courselistForAttendance.get(j).get(0);
				if (courseid.equalsIgnoreCase(id)) {
					spinnerPosition = j;
					break;
				}
			}

			// Markposition is set on every id match, so it points at the matched entry even when
			// that entry is not open.
			for (int i = 0; i < courseWiseAttendanceDetails.size(); i++) {

				if (courseWiseAttendanceDetails.get(i).getCourseid()
						.equalsIgnoreCase(id)) {
					Markposition = i;

					// Example: details [{course 12, status 0}, {course 15, status 1}]; id "15"
					// gives Markposition 1 and the open branch, id "12" gives Markposition 0 and
					// falls through to closed.
					if (courseWiseAttendanceDetails.get(i).getCourseid()
							.equalsIgnoreCase(id)
							&& courseWiseAttendanceDetails.get(i)
							.getStatus().equals("1")) {

						// The local database check runs on a worker thread and reports back
						// through the handler.
						Thread attendanceOpen = new Thread(new Runnable() {
							@Override
							public void run() {

								try {
									String attendanceId = courseWiseAttendanceDetails
											.get(Markposition).getAttendanceId();
									// Markposition is read from the field inside the thread; the
									// method returns right after start, so the value is the one
									// just set.
									ALREADYMARKED = alReadyMarked(attendanceId);
									checkAttendanceResponse
											.sendEmptyMessage(1);

								} catch (Exception e) {

									e.printStackTrace();
									MLog.warn(e);
								}
							}
						});
						attendanceOpen.start();
						// Returning here skips the closed message below.
						return;
					}
				}
			}
		} else {
			checkAttendanceResponse.sendEmptyMessage(2);
			return;
		}
		// Reached when no entry matches the id or the matching entry's status is not "1".
		checkAttendanceResponse.sendEmptyMessage(0);

	}

	/*
	 * Loads the courses for the spinner from the local database
	 */

	private void courseListForSpinner() {

		// Reads the database on a new thread and hands results to courselistHnadler or
		// changeVisibility, which run on the main thread.
		new Thread(new Runnable() {

			@Override
			public void run() {
				StringBuilder sb = new StringBuilder();

				CoursesEntity courseEntityobj = new CoursesEntity(context);
				// Both lists are cleared before the reload so a retry does not add duplicate rows.
				courselistForAttendance.clear();
				courseTypeStringArrayList.clear();
				// Replaces the list object with the database result, which may be null; the check
				// below handles that.
				courselistForAttendance = courseEntityobj
						.getCourselistForAttendance();
				MLog.warn("total course list from db" + courselistForAttendance);
				if (courselistForAttendance != null
						&& courselistForAttendance.size() > 0) {

					// Example: rows [12, Math, ...] and [15, "", ...] give labels ["Math", ""] and
					// ids "12,15,".
					for (int k = 0; k < courselistForAttendance.size(); k++) {
						if ((courselistForAttendance.get(k).get(1) != null)
								&& (!courselistForAttendance.get(k).get(1).isEmpty())) {

							courseTypeStringArrayList.add(courselistForAttendance
									.get(k).get(1));
						} else {
							MLog.warn("course name blacnk or null "
									+ courselistForAttendance.get(k).get(1));
							// A blank label is still added so spinner positions stay aligned with
							// courselistForAttendance.
							courseTypeStringArrayList.add("");
						}
						sb.append(courselistForAttendance.get(k).get(0)).append(",");
					}
				}
				UserEntity userEntityobj = new UserEntity(context);
				try {
					// Failure is logged and attendanceTime stays as it was.
					attendanceTime = userEntityobj.getUserSettings("attendance_time", ApplicationUtil.userId);
				} catch (Exception e) {
					e.printStackTrace();
					ApplicationUtil.loggerInfo(e);
				}
				// An empty builder means no courses were found, which switches the screen to its
				// no-course state.
				if (!sb.toString().isEmpty()) {
					Message msg = new Message();
					Bundle data = new Bundle();
					// Drops the trailing comma, turning "12,15," into "12,15".
					data.putString("COURSE_IDS", sb.substring(0,
							sb.length() - 1));
					msg.setData(data);
					courselistHnadler.sendMessage(msg);
				} else {
					changeVisibility.sendEmptyMessage(0);
				}
			}
		}).start();
	}

	/**
	 * Reads the student's stored status for this attendance session; only a value equal to "1",
	 * ignoring case, counts as already marked.
	 */
	private boolean alReadyMarked(String attendanceId) {
		AttendanceEntity attendanceEntity = new AttendanceEntity(context);

		String status = attendanceEntity
				.getStudentMarkedAttendance(attendanceId);

		MLog.warn("status is" + status);
		if (status.equalsIgnoreCase("1")) {
			return true;
		} else {
			return false;
		}
	}

	/*
	 * Registeration with GMC for receiving SNS
	 */

	private void registerWithGCMForSNS() {

		// Play services are checked only when the connection check passes.
		if (ApplicationUtil.checkInternetConn(context)) {
			SyncManager.checkPlayServices(context);
		}
	}

	/*
	 * Method to service call for marking attendance with the student wifi id
	 * and attendacne status
	 */

	private void serviceCallMarkAttendance() {

		// Offline users get the internet alert and no request is built.
		if (ApplicationUtil.checkInternetConn(getActivity())) {
			String bssid = ApplicationUtil.getCurrentBssid(context);
			MLog.warn("bssid of network" + bssid);
			MLog.warn("total list from server"
					+ courseWiseAttendanceDetails.get(Markposition));
			MLog.warn("positon" + Markposition);
			// The current BSSID must appear as a substring of the teacher Wi-Fi string, so one
			// string can list several access points; a null on either side shows the wrong-network
			// alert.
			if (courseWiseAttendanceDetails.get(Markposition)
					.getTeacherWifiString() != null
					&& bssid != null
					&& courseWiseAttendanceDetails.get(Markposition)
					.getTeacherWifiString().contains(bssid)) {

				attendanceDetailDto = courseWiseAttendanceDetails.get(
						Markposition);
				// This changes the entry inside courseWiseAttendanceDetails itself, since the DTO
				// is the same object held in the list.
				attendanceDetailDto.setStudentWifiId(bssid);
				attendanceDetailDto.setAttendanceStatus(attendance_status);
				// Non-cancelable, so the user waits for markAttendanceResponse to close it.
				progressDialogOpenAttendance = new TalbevelProgressDialog(context)
						.show(getActivity(), "",
								getString(R.string.loading_servicemarkattendance));
				progressDialogOpenAttendance.setCancelable(false);
				INetworkService netWorkService = SyncManager.getInstance()
						.createService(SendMarkedAttendanceSyncService.class);
				if (netWorkService != null) {
					CopyOnWriteArrayList listService = netWorkService
							.getTotalServiceNameList();
					// Adds this service's name to the service's name list before the input is
					// built.
					listService.add(netWorkService.getServiceName());
					netWorkService.setTotalServiceNameList(listService);
					netWorkService.setEntityDTO(attendanceDetailDto);
					netWorkService
							.setModuleType("mark_attendance");
					netWorkService
							.setContext(context);
					netWorkService.setInput();
				}
				// Results arrive later through workerSucceed or workerFailed, which match on the
				// worker service name.
				SyncEventManager.getInstance().fireEventStartNetworkService(
						netWorkService);

			} else {
				ApplicationUtil
						.showAlertDialog(
								context,
								getString(R.string.talbevel_alert_wrong_network_to_send_attendance))
						.show();
			}
		} else {
			ApplicationUtil.showAlertInternet(context,
					getString(R.string.talbevel_noninternet_title));
		}

	}

	/*
	 * Method to check for opening attendance for selected course by teacher
	 */

	private void serviceCallToCheckOpenAttendance(String courseIds) {
		// Does nothing when offline or when no ids were collected, leaving the spinner as it was.
		if (ApplicationUtil.checkInternetConn(getActivity())) {
			if (null != courseIds) {
				progressDialogOpenAttendance = new TalbevelProgressDialog(context)
						.show(getActivity(), "",
								getString(R.string.loading_opencourseattendanceservice));
				// Unlike the mark request, this loading dialog can be cancelled by the user.
				progressDialogOpenAttendance.setCancelable(true);
				INetworkService netWorkService = SyncManager.getInstance()
						.createService(
								GetTeacherAttendanceOpenStatusService.class);
				if (netWorkService != null) {
					// The entity passed is the comma-joined id string, not a DTO.
					netWorkService.setEntityDTO(courseIds);
					netWorkService
							.setModuleType("open_check_attendance");
					netWorkService
							.setContext(context);
					netWorkService.setInput();

				}
				SyncEventManager.getInstance().fireEventStartNetworkService(
						netWorkService);
			}
		}
	}

	/*
	 * Displays message popup
	 */

	private void showInfoAlertDialog(FragmentActivity fragmentActivity,
									 String message) {

		// Non-cancelable alert whose OK button only closes it.
		final AlertDialog.Builder builder = new AlertDialog.Builder(
				fragmentActivity);

		builder.setCancelable(false);
		builder.setMessage(message);
		builder.setPositiveButton(R.string.DialogButtonOK,
				new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {

					}
				});

		final AlertDialog alertDialog = builder.create();
		// The positive button exists only once the dialog is shown, so its color is set in the
		// show listener.
		alertDialog.setOnShowListener(new DialogInterface.OnShowListener() {
			@Override
			public void onShow(DialogInterface dialog) {

				Button button = alertDialog
						.getButton(DialogInterface.BUTTON_POSITIVE);
				button.setTextColor(ApplicationUtil.getApplicatioContext()
						.getResources().getColor(R.color.talbevel_app_default_text_color));

			}
		});
		alertDialog.show();
	}

	@Override
	public void onResume() {
		super.onResume();
		toolbar.invalidate();
		sendAnalyticsData("Mark Attendance");
		topHeaderText.setText("Mark Attendance");
		myAttendacne.setText("My Attendance");
		// Subscribes to sync events only while resumed; onPause removes both subscriptions, so
		// worker results that arrive while paused are not handled here.
		SyncEventManager.getInstance().addWorkerSubscriber(this);
		SyncEventManager.getInstance().addSyncSubscriber(this);
		IntentFilter internetIntentFilter = new IntentFilter();
		internetIntentFilter.addAction("Intent.sendInternet");

		if (internetBroadcastReceiver == null) {
			internetBroadcastReceiver = new InternetReciever();
			// This receiver is registered in onResume when none is registered, and unregistered in onStop.
			LocalBroadcastManager.getInstance(context).registerReceiver(internetBroadcastReceiver,
					internetIntentFilter);
		}

		getSelected.getSelectedFragmentName(155, false);
	}

	@Override
	public void onPause() {
		super.onPause();
		SyncEventManager.getInstance().removeWorkerSubscriber(this);
		SyncEventManager.getInstance().removeSyncSubscriber(this);
	}

	@Override
	public void onStop() {
		super.onStop();
		// Unregisters the receiver from onResume and clears the field so the next onResume
		// registers a new one.
		LocalBroadcastManager.getInstance(context).unregisterReceiver(internetBroadcastReceiver);
		internetBroadcastReceiver = null;
	}

	/**
	 * Listens for the "Intent.sendInternet" local broadcast and only logs it.
	 */
	private class InternetReciever extends BroadcastReceiver {

		@Override
		public void onReceive(Context context, Intent intent) {

			MLog.warn("hey M receiver calling continuously..");
		}

	}

	/**
	 * Returns 0; the other schedule and sync callbacks below have empty bodies, except the
	 * interrupted and succeeded ones.
	 */
	public long getSyncScheduleTime() {

		return 0;
	}

	@Override
	public void setSyncHighScheduleTime(Context arg0) {

	}

	@Override
	public void setSyncScheduleTime(long arg0) {

	}

	@Override
	public void startWorker(ISyncWorkerService iWorkerService, boolean flag) {

	}

	@Override
	public void syncInteruppted(boolean synckStarted, Context cntx,
								String module) {
		// Re-adds this screen as a worker subscriber after an interrupted sync.
		SyncEventManager.getInstance().addWorkerSubscriber(this);
	}

	@Override
	public void syncStarted(boolean started, Context cntx) {

	}

	@Override
	public void syncSucceed(boolean completed, Context cntx, String module) {
		// Re-adds both subscriptions after a sync completes.
		SyncEventManager.getInstance().addWorkerSubscriber(this);
		SyncEventManager.getInstance().addSyncSubscriber(this);
	}

	@Override
	public void workerFailed(ISyncWorkerService iWorkerService) {
		// Workers are told apart by service name; names other than the two checked here are
		// ignored.
		if (iWorkerService
				.getWorkerServiceName()
				.equals("local_melimucourse_check_open_attendance_service")) {

			/**
			 * if Course check attendance service failed
			 * **/

			try {
				// The server's "message" is kept in the message field; parse success or failure
				// both end in message 3.
				JSONObject responsejson = new JSONObject(iWorkerService
						.getWorkerReponse().toString());
				message = responsejson
						.getString("message");
				checkAttendanceResponse.sendEmptyMessage(3);
			} catch (Exception e) {

				e.printStackTrace();
				ApplicationUtil.loggerInfo(e);
				checkAttendanceResponse.sendEmptyMessage(3);

			}

		}

		else if (iWorkerService
				.getWorkerServiceName()
				.equals("local_melimucourse_mark_attendance_service")) {

			/**
			 * if Mark Attendance services failed it send message handler , 3
			 * means failure
			 * **/

			try {

				// Any mark-service failure shows the failed-data alert through message 3.
				markAttendanceResponse.sendEmptyMessage(3);

			} catch (Exception e) {

				e.printStackTrace();
				ApplicationUtil.loggerInfo(e);
				markAttendanceResponse.sendEmptyMessage(3);
			}

		}
	}

	@SuppressWarnings("unchecked")
	@Override
	public void workerSucceed(ISyncWorkerService iWorkerService) {
		if (iWorkerService
				.getWorkerServiceName()
				.equals("local_melimucourse_check_open_attendance_service")) {

			/*
			 * It receive response for course check attendance api and shows
			 * the state of the selected course
			 */

			try {
				// The open-status worker's response is expected to be the list of attendance
				// details; a different type ends in the catch and message 4.
				courseWiseAttendanceDetails = (ArrayList<AttendanceDetailDTO>) iWorkerService
						.getWorkerReponse();
				// Without a course passed in, the first course with status "1" is shown; if none
				// is open, the current course from the local list is used, which then reports
				// closed.
				if (startedCourseAttendance == null
						|| startedCourseAttendance.equals("")) {
					String id = current_courseId;
					for (int i = 0; i < courseWiseAttendanceDetails.size(); i++) {
						if (courseWiseAttendanceDetails.get(i).getStatus()
								.equals("1")) {
							id = courseWiseAttendanceDetails.get(i)
									.getCourseid();
							break;
						}
					}
					changeViewOnCourseSelection(id);
				} else {
					// A course passed through the arguments is shown whether or not it is open.
					changeViewOnCourseSelection(startedCourseAttendance);
				}

			} catch (Exception e) {

				e.printStackTrace();

				ApplicationUtil.loggerInfo(e);
				// Covers a failed cast or a null field in the reply; the user sees the
				// loading-failed alert.
				checkAttendanceResponse.sendEmptyMessage(4);

			}

		}

		else if (iWorkerService
				.getWorkerServiceName()
				.equals("local_melimucourse_mark_attendance_service")) {

			/*
			 * Method for marking attendance service
			 */

			try {
				// The reply is read as JSON; a missing "status" key throws and gives message 2.
				JSONObject mArkResult_Json = new JSONObject(String
						.valueOf(iWorkerService.getWorkerReponse()));
				String status = mArkResult_Json
						.getString("status");
				// Only status "1" counts as marked; any other value shows the not-marked popup.
				if (status.equals("1")) {
					markAttendanceResponse.sendEmptyMessage(0);
				} else {
					markAttendanceResponse.sendEmptyMessage(1);
				}
			} catch (Exception e) {
				e.printStackTrace();
				ApplicationUtil.loggerInfo(e);
				markAttendanceResponse.sendEmptyMessage(2);
			}

		}

	}

	/**
	 * Shows a titleless, non-cancelable popup with the given icon and message, closed only by its
	 * cancel view.
	 */
	public void smileyAlert(int id, String message, boolean flag) {

		final Dialog popup = new Dialog(context);
		// It must be requested before setContentView.
		popup.requestWindowFeature(Window.FEATURE_NO_TITLE);
		popup.setContentView(R.layout.talbevel_student_score_dialog);
		popup.setCancelable(false);

		CustomAnimatedTextView txtmsg = (CustomAnimatedTextView) popup
				.findViewById(R.id.score);
		txtmsg.setText(message);

		ImageView img = (ImageView) popup
				.findViewById(R.id.smiley_questionAlertScore);
		img.setImageResource(id);

		CustomAnimatedTextView dismiss = (CustomAnimatedTextView) popup
				.findViewById(R.id.cancel);

		dismiss.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				popup.dismiss();
			}
		});

		popup.show();

	}

}
