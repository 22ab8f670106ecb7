/*
 * Runs an attendance screen where the user picks a course, a group, a date and an attendance
 * session, then creates, marks, validates, deletes, exports or uploads attendance records. A view
 * model loads courses, groups, sessions and students on background threads and reports back
 * through update(), which reads a Bundle key to decide which spinner or list to refresh. The
 * selection state lives in shared fields (courseIdString, groupServerid, attendanceCodeString,
 * securityCode, datePickedLong) that every listener resets or fills before asking the view model
 * to reload. When ApplicationUtil.checkApplicationPackage(context) is true the screen generates
 * codes, confirms whole lists and polls the server on a timer; when false the user types a code to
 * mark attendance. Background results come back to the main thread through Handler messages and
 * the ISyncWorkerSubscriber callbacks.
 */
package com.talbevel.app.uilib;

import androidx.appcompat.app.AlertDialog;

import courselist.CommonAttendanceViewModel;
import courselist.CourseDataLoader;
import courselist.ViewModelHandlerCallback;
import com.opencsv.CSVWriter;
import app.database.DatabaseHelper;
import app.handler.BundleFactory;
import com.talbevel.app.util.HtmlTextConverter;
import app.ui.list.AttendanceAdapter;
import app.ui.list.AttendanceAdapter2;
import app.ui.list.StringHelper;

import androidx.databinding.DataBindingUtil;

import bg.devlabs.fullscreenvideoview.AppHelpers;


import android.Manifest;
import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.DatePickerDialog;
import android.app.ProgressDialog;
import android.app.TimePickerDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.database.sqlite.SQLiteOpenHelper;
import android.graphics.Color;
import android.location.Location;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.provider.Settings;
import android.text.Editable;
import android.text.Html;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.DatePicker;
import android.widget.TextView;
import android.widget.TimePicker;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.talbevel.app.animation.SimpleAlphaAnimatedTextView;
import com.talbevel.app.bean.CommonAttendanceDTO;
import com.talbevel.app.bean.GroupListDTO;
import com.talbevel.app.entities.CommonAttendanceEntity;
import com.talbevel.app.sync.interfaces.INetworkService;
import com.talbevel.app.sync.interfaces.ISyncWorkerService;
import com.talbevel.app.sync.interfaces.ISyncWorkerSubscriber;
import com.talbevel.app.sync.sendingservices.CommonAttendanceGetService;
import com.talbevel.app.sync.sendingservices.TalbevelCommonAttendanceSaveService;
import com.talbevel.app.sync.syncmanager.SyncEventManager;
import com.talbevel.app.uilib.databinding.CommonAttendanceLayoutBinding;
import com.talbevel.app.uilib.databinding.TalbevelCommonattendaceDialogBinding;
import com.talbevel.app.util.ApplicationConstant;
import com.talbevel.app.util.ApplicationConstantBase;
import com.talbevel.app.util.ApplicationUtil;
import com.talbevel.app.util.LocationTrack;
import com.talbevel.app.util.WrapContentLinearLayoutManager;

import java.io.File;
import java.io.FileWriter;
import java.io.PrintWriter;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Observable;
import java.util.Observer;
import java.util.Timer;
import java.util.TimerTask;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class CommonAttendanceSystem extends TalbevelModuleSearchImplActivity implements Observer, ISyncWorkerSubscriber {

    /**
     * Last fix from LocationTrack, set in managePermission or onRequestPermissionsResult;
     * saveToDataBase and the student adapter read it, and it stays null until a fix arrives.
     */
    private Location locationGlobal;
    Calendar myCalendar;
    private CommonAttendanceLayoutBinding commonAttendanceLayoutBinding;
    private Context context;
    private CommonAttendanceViewModel commonAttendanceViewModel;
    private AttendanceAdapter2 studentAdapter;
    private Handler showPushHandler;
    /**
     * Course rows taken from the view model on "courseloaded"; the course spinner listener reads
     * element 1 of the selected row as the course id.
     */
    public ArrayList<ArrayList<String>> courseList = new ArrayList<>();
    /**
     * Group entries from the view model; the group spinner position is looked up here to get the
     * group server id.
     */
    public List<GroupListDTO> groupList = new ArrayList<>();
    /**
     * Attendance sessions for the current course, group and date; the attendance spinner position
     * indexes into it, and showStatusDialog only saves when it is non-empty.
     */
    ArrayList<CommonAttendanceDTO> attendanceList = new ArrayList<>();
    /**
     * Selected date as a formatted string, compared with ApplicationUtil.getCurrentDate() to tell
     * today from a past day.
     */
    private String datePicked;
    private Handler saveLocalHandler;
    /**
     * Starts empty so the polling timer, which checks isEmpty(), sends nothing until a course has
     * been selected.
     */
    private String courseIdString = "";
    /**
     * Selected group id; "0" is used for the extra spinner entry past the last group, and null
     * when no groups are loaded.
     */
    private String groupServerid;
    /**
     * Session key built as course id, security code and a day timestamp joined by underscores;
     * cleared whenever course, group or date changes so a stale session is never reused.
     */
    private String attendanceCodeString;
    /**
     * Code shown to the user and stored with each record; set by generateSecurityCode, typed
     * input, or the chosen session.
     */
    private String securityCode;
    private ProgressDialog pushprogressDialog;
    /**
     * Time of the selected session, parsed from its attendance_time; written as attendance and
     * created time when a whole list is saved.
     */
    private long attendanceString;
    private String datepickerString;
    private Handler getStudentAttendanceHandler;
    /**
     * Student list last delivered by the view model; saveLocalStatus updates and stores each
     * entry.
     */
    private ArrayList<CommonAttendanceDTO> studentDTOArrayList = new ArrayList<>();
    /**
     * Stored on saved records: 1 while the checkBox is ticked, 0 otherwise.
     */
    int isRemote = 0;
    private String courseString;
    private String groupString;
    /**
     * Selected date in seconds since the epoch; replaced by the picked time for past days and by
     * the current time when saving today.
     */
    private long datePickedLong;
    TalbevelDirectionHelpImplActivity.GetSelected getSelected;
    /**
     * nAlertDialog holds the permission rationale dialog checked in onResume; mAlertDialog holds
     * the last alert or GPS dialog so a second one is not stacked on it.
     */
    private AlertDialog nAlertDialog, mAlertDialog;
    /**
     * Request code passed to requestPermissions and matched again in onRequestPermissionsResult.
     */
    private final static int ALL_PERMISSIONS_RESULT = 101;
    private ArrayList<String> permissionsRejected = new ArrayList<>();
    private ArrayList<String> permission = new ArrayList<>();
    /**
     * Permissions still missing at the last managePermission call; onRequestPermissionsResult
     * re-checks each one.
     */
    private ArrayList<String> permissionsToRequest;
    LocationTrack locationTrack = null;
    /**
     * Polling timer created in startTimer; onStop and onDestroy cancel it and set it to null.
     */
    private Timer timerToGetAttendance;
    /**
     * Accepts one or more hexadecimal digits in either case, and nothing else, not even spaces.
     */
    String HEX_REGEX = "^[0-9A-Fa-f]+$";
    private String identityForFragment;
    /**
     * Source for generated security codes.
     */
    private final SecureRandom securityCodeRandom = new SecureRandom();

    public CommonAttendanceSystem() {

    }

    /**
     * Builds the fragment with its name under "fragmentname" and the caller's bundle under
     * "parameters"; onCreate reads both back.
     */
    public static CommonAttendanceSystem newInstance(String identityForFragment, Bundle bundle) {
        CommonAttendanceSystem fragment = new CommonAttendanceSystem();
        Bundle args = new Bundle();
        args.putString("fragmentname", identityForFragment);
        args.putBundle("parameters", bundle);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * The host must implement GetSelected, or the cast throws ClassCastException; onResume calls
     * it on every resume.
     */
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;
        getSelected = (TalbevelDirectionHelpImplActivity.GetSelected) context;
    }

    /**
     * When no nested "parameters" bundle was given, the whole arguments bundle is used as the
     * parameters instead, so bundle is non-null whenever arguments exist.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            identityForFragment = getArguments().getString("fragmentname");
            bundle = getArguments().getBundle("parameters");
            if (bundle == null) {
                bundle = getArguments();
            }
        }
    }

    /**
     * Inflates the layout, builds the view model with empty lists and one Handler per load stage,
     * starts the course load on a new thread, then wires observer, handlers, listeners and the
     * initial mode-specific layout.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        commonAttendanceLayoutBinding = DataBindingUtil.inflate(inflater, R.layout.common_attendance_layout, container, false);
        CommonAttendanceViewModel viewModel = new CommonAttendanceViewModel();
        viewModel.courseList = new ArrayList<>();
        viewModel.groupList = new ArrayList<>();
        viewModel.attendanceList = new ArrayList<>();
        viewModel.attendanceDetailList = new ArrayList<>();
        viewModel.studentList = new ArrayList<>();
        viewModel.courseNames = new ArrayList<>();
        viewModel.groupNames = new ArrayList<>();
        viewModel.attendanceNames = new ArrayList<>();
        viewModel.context = context;
        ApplicationUtil.getCurrentDate();
        ApplicationUtil.getCurrentUnixTime();
        // Each Handler is created on the main thread, so the view model's background loads deliver
        // their results there; the number tells the callback which stage finished: 0 courses, 1
        // groups, 2 sessions, 3 students.
        viewModel.courseHandler = new Handler(new ViewModelHandlerCallback(viewModel, 0));
        viewModel.groupHandler = new Handler(new ViewModelHandlerCallback(viewModel, 1));
        viewModel.attendanceHandler = new Handler(new ViewModelHandlerCallback(viewModel, 2));
        viewModel.studentHandler = new Handler(new ViewModelHandlerCallback(viewModel, 3));
        // Course loading runs off the main thread; its result reaches update() with the
        // "courseloaded" or "courseNotloaded" key.
        new Thread(viewModel::loadCourseList).start();
        commonAttendanceViewModel = viewModel;
        setupObserver(commonAttendanceViewModel);
        // Handlers must exist before the listeners run, since the push and status flows post to
        // them.
        setUpHandler();
        setUpListener();
        // Sets datePicked and datePickedLong to today, which the date comparisons in
        // fifteenDurationValidation and saveToDataBase rely on.
        manageUipackage();
        return commonAttendanceLayoutBinding.getRoot();
    }

    /**
     * Registers this fragment so view model notifications arrive in update().
     */
    private void setupObserver(CommonAttendanceViewModel commonAttendanceViewModel) {
        commonAttendanceViewModel.addObserver(this);
    }

    private void setUpHandler() {
        // LocationTrack is created here and used later by managePermission and
        // onRequestPermissionsResult.
        locationTrack = new LocationTrack(context);
        // Maps the result code to a message after closing the progress dialog: 0 pushed, 1 push
        // failed, 2 nothing to push, 3 exported, 4 some issue, any other value (exportData sends
        // 5) no data available.
        showPushHandler = new Handler(new Handler.Callback() {
            @Override
            public boolean handleMessage(Message msg) {
                dismissDialog();
                if (msg.what == 0) {
                    showAlertDialog(context, getString(R.string.data_pushed_success));
                } else if (msg.what == 1) {
                    showAlertDialog(context, getString(R.string.data_push_failed));
                } else if (msg.what == 2) {
                    showAlertDialog(context, getString(R.string.no_data_to_push));
                } else if (msg.what == 3) {
                    showAlertDialog(context, getString(R.string.data_exported_success));
                } else if (msg.what == 4) {
                    showAlertDialog(context, getString(R.string.some_issue_encountered));
                } else {
                    showAlertDialog(context, getString(R.string.no_data_available));
                }
                return false;
            }
        });
        // Receives the status code from showStatusDialog's thread: 2 (confirm all) makes the
        // confirm checkbox unclickable until saveToDataBase re-enables it; every code then reloads
        // the student list to show the saved state.
        saveLocalHandler = new Handler(new Handler.Callback() {
            @Override
            public boolean handleMessage(Message msg) {
                if (msg.what == 2) {
                    commonAttendanceLayoutBinding.confirmcheck.setClickable(false);
                }
                commonAttendanceViewModel.loadStudentList(courseIdString, groupServerid, attendanceCodeString, securityCode);
                return false;
            }
        });
        // Posted by workerSucceed after the server list fetch finishes, so the student list is
        // reloaded with the new data.
        getStudentAttendanceHandler = new Handler(new Handler.Callback() {
            @Override
            public boolean handleMessage(Message msg) {
                if (msg.what == 0) {
                    commonAttendanceViewModel.loadStudentList(courseIdString, groupServerid, attendanceCodeString, securityCode);
                }

                return false;
            }
        });
    }

    /**
     * Nulling the field after dismiss makes any later call do nothing, so the error and success
     * paths can both call it.
     */
    private void dismissDialog() {
        if (pushprogressDialog != null) {
            pushprogressDialog.dismiss();
            pushprogressDialog = null;
        }
    }

    /**
     * Wires every control on the screen; it runs once from onCreateView, after handlers exist.
     */
    private void setUpListener() {
        commonAttendanceLayoutBinding.datePicker.setText(ApplicationUtil.getCurrentDate());
        myCalendar = Calendar.getInstance();
        // Stores the picked day, drops the current session code, updates visibility in code-entry
        // mode, converts the day to seconds and reloads sessions and students for the new date.
        DatePickerDialog.OnDateSetListener date = new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker view, int year,
                                  int monthOfYear, int dayOfMonth) {
                myCalendar.set(Calendar.YEAR, year);
                myCalendar.set(Calendar.MONTH, monthOfYear);
                myCalendar.set(Calendar.DAY_OF_MONTH, dayOfMonth);
                // A session belongs to one date, so its code and security code are cleared before
                // reloading.
                attendanceCodeString = null;
                securityCode = null;
                commonAttendanceLayoutBinding.datePicker.setText(ApplicationUtil.covertDateFormats(myCalendar));
                // In code-entry mode, typing a code and marking is offered only for today; any
                // past date hides both controls.
                if (!ApplicationUtil.checkApplicationPackage(context)) {
                    if (ApplicationUtil.covertDateFormats(myCalendar).equals(ApplicationUtil.getCurrentDate())) {
                        commonAttendanceLayoutBinding.markDone.setVisibility(View.VISIBLE);
                        commonAttendanceLayoutBinding.securityCodeLinear.setVisibility(View.VISIBLE);
                    } else {
                        commonAttendanceLayoutBinding.markDone.setVisibility(View.GONE);
                        commonAttendanceLayoutBinding.securityCodeLinear.setVisibility(View.GONE);
                    }
                }
                datePicked = ApplicationUtil.covertDateFormats(myCalendar);
                // Milliseconds to seconds: 1,700,000,000,500 ms becomes 1,700,000,000 s after
                // integer division.
                datePickedLong = myCalendar.getTimeInMillis() / 1000;
                commonAttendanceViewModel.loadAttendanceList(datePickedLong, groupServerid, courseIdString);
                commonAttendanceViewModel.loadStudentList(courseIdString, groupServerid, attendanceCodeString, securityCode);
                newAttendanceButtonStatuscheck();
            }
        };
        commonAttendanceLayoutBinding.attendancecodeLinear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Deleting a session by tapping its code is only offered when the package check is
                // true.
                if (ApplicationUtil.checkApplicationPackage(context)) {
                    showDeleteDialog();
                }
            }
        });
        commonAttendanceLayoutBinding.datePicker.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DatePickerDialog datePickerDialog = new DatePickerDialog(context, date, myCalendar
                            .get(Calendar.YEAR), myCalendar.get(Calendar.MONTH),
                            myCalendar.get(Calendar.DAY_OF_MONTH));
                    // Limits the picker to dates up to now, so no future day can be chosen.
                    datePickerDialog.getDatePicker().setMaxDate(System.currentTimeMillis());
                    datePickerDialog.show();
            }
        });
        commonAttendanceLayoutBinding.doneBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
            }
        });
        // Selecting a course clears group and session, takes the course id from element 1 of its
        // row, and loads that course's groups on a new thread.
        commonAttendanceLayoutBinding.courseSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                // manageGroupSpinner
                attendanceCodeString = null;
                securityCode = null;
                groupServerid = null;
                // With an empty course list the previous courseIdString is kept.
                if (courseList.size() > 0) {
                    courseIdString = courseList.get(i).get(1);
                }
                new Thread(new CourseDataLoader(commonAttendanceViewModel, courseIdString)).start();
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });
        // Selecting a group clears the session and reloads sessions and students for the new
        // course, group and date.
        commonAttendanceLayoutBinding.groupSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                attendanceCodeString = null;
                securityCode = null;
                if (groupList != null && groupList.size() > 0) {
                    // A position equal to groupList.size() is one past the last group and maps to
                    // "0", which covers an extra spinner entry after the real groups.
                    if (i == groupList.size()) {
                        groupServerid = "0";
                    } else {
                        groupServerid = groupList.get(i).getGroup_server_id();
                    }
                } else {
                    groupServerid = null;
                }
                if (groupServerid == "0") {
                    commonAttendanceViewModel.loadAttendanceList(datePickedLong, "0", courseIdString);
                    commonAttendanceViewModel.loadStudentList(courseIdString, "0", attendanceCodeString, securityCode);
                } else {
                    commonAttendanceViewModel.loadAttendanceList(datePickedLong, groupServerid, courseIdString);
                    commonAttendanceViewModel.loadStudentList(courseIdString, groupServerid, attendanceCodeString, securityCode);
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });
        // Selecting a session copies its time, attendance code and security code into the shared
        // fields, shows the code row, labels it when checkMarkByTeacher returns true, and reloads
        // students for that session.
        commonAttendanceLayoutBinding.attendanceSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                if (attendanceList != null && attendanceList.size() > 0) {
                    CommonAttendanceEntity attendanceEntity = new CommonAttendanceEntity();
                    // show confirm check box if confirm status by teacher
                    if (ApplicationUtil.checkApplicationPackage(context)) {
                        commonAttendanceLayoutBinding.statuscheck.setVisibility(View.VISIBLE);
                        commonAttendanceLayoutBinding.confirmcheck.setVisibility(View.VISIBLE);
                    }
                    // Long.parseLong throws NumberFormatException if attendance_time is not a
                    // whole number.
                    attendanceString = Long.parseLong(attendanceList.get(i).getAttendance_time());
                    attendanceCodeString = attendanceList.get(i).getAttendance_code();
                    securityCode = attendanceList.get(i).getSecurity_code();
                    commonAttendanceLayoutBinding.attendancecodeLinear.setVisibility(View.VISIBLE);
                    if (attendanceEntity.checkMarkByTeacher(attendanceList.get(i))) {
                        commonAttendanceLayoutBinding.codeText.setText(securityCode);
                        commonAttendanceLayoutBinding.createByTeacher.setText(" " + getString(R.string.created_by_teacher));
                    } else {
                        commonAttendanceLayoutBinding.codeText.setText(securityCode);
                        commonAttendanceLayoutBinding.createByTeacher.setText(" ");
                    }
                    commonAttendanceViewModel.loadStudentList(courseIdString, groupServerid, attendanceCodeString, securityCode);
                } else {
                    commonAttendanceLayoutBinding.attendancecodeLinear.setVisibility(View.GONE);
                    if (ApplicationUtil.checkApplicationPackage(context)) {
                        commonAttendanceLayoutBinding.statuscheck.setVisibility(View.GONE);
                        commonAttendanceLayoutBinding.confirmcheck.setVisibility(View.GONE);
                    }
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });

        // Starts a new session: for a past day it first asks for a time of day on that date, for
        // today it goes straight to the duration check; with no courses it shows an alert.
        commonAttendanceLayoutBinding.newAttendanceBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                    if (courseList != null && courseList.size() > 0) {
                        // check dateMethod
                        if (!ApplicationUtil.covertDateFormats(myCalendar).equals(ApplicationUtil.getCurrentDate())) {
                            int hour_x = myCalendar.get(Calendar.HOUR_OF_DAY);
                            int minute_x = myCalendar.get(Calendar.MINUTE);
                            TimePickerDialog timePickerDialog = new TimePickerDialog(
                                    context, new TimePickerDialog.OnTimeSetListener() {
                                @Override
                                public void onTimeSet(TimePicker timePicker, int sHour, int sMinute) {
                                    try {
                                        String convertDate = ApplicationUtil.anotherCovertDateFormats(myCalendar);
                                        // Hours and minutes are concatenated without zero padding:
                                        // 9 and 5 give "<date> 9:5", which getTimestampFromDate
                                        // then turns into datePickedLong.
                                        String dateTime = convertDate + " " + sHour + ":" + sMinute;
                                        datePickedLong = ApplicationUtil.getTimestampFromDate(dateTime);
                                        // If building the timestamp throws, the stack trace is
                                        // printed and the duration check is skipped.
                                        fifteenDurationValidation();
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                }
                            }, hour_x, minute_x, true);
                            timePickerDialog.setTitle("Select Time");
                            timePickerDialog.show();
                        } else {
                            fifteenDurationValidation();
                        }

                    } else {
                        ApplicationUtil.showAlertDialog(context, getString(R.string.no_course));
                    }

            }
        });
        commonAttendanceLayoutBinding.checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton autoCheckBox, boolean b) {
                // isRemote mirrors the checkbox as 1 or 0 until the next save.
                if (b) {
                    isRemote = 1;
                } else {
                    isRemote = 0;
                }
            }
        });
        commonAttendanceLayoutBinding.securityCode.addTextChangedListener(new TextWatcher() {
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // count is the number of characters inserted by this single edit, so this fires
                // when one edit adds more than 10 at once, such as a paste; the full length is
                // checked again in fifteenDurationValidation.
                if (count > 10) {
                    commonAttendanceLayoutBinding.securityCode.setError(getString(R.string.please_enter_security_code_less_then_ten_char));
                }
            }
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }
            public void afterTextChanged(Editable s) {
            }
        });
        commonAttendanceLayoutBinding.markDone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Marking with a typed code goes through the same duration check as creating a
                // session.
                fifteenDurationValidation();
            }
        });
        // export data
        commonAttendanceLayoutBinding.export.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Runs on the main thread, since exportData posts to showPushHandler for its
                // messages.
                exportData();
            }
        });
        commonAttendanceLayoutBinding.push.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Uploads pending records on a worker thread; the package check picks the teacher
                // or student payload, and any exception posts code 1 so the failure message
                // appears.
                if (ApplicationUtil.checkInternetConn(context)) {
                    // The dialog is stored so showPushHandler or an error path can close it.
                    pushprogressDialog = ProgressDialog.show(getActivity(), "", context.getString(R.string.push_attend));
                    pushprogressDialog.setCancelable(true);
                    Thread t = new Thread(new Runnable() {
                        @Override
                        public void run() {
                            try {
                                if (ApplicationUtil.checkApplicationPackage(context)) {
                                    sendPendingCommonTeacherAttendance(context);
                                } else {
                                    sendPendingCommonStudentAttendance(context);
                                }
                            } catch (Exception e) {
                                dismissDialog();
                                showPushHandler.sendEmptyMessage(1);
                                ApplicationUtil.loggerInfo(e);
                            }
                        }
                    });
                    t.start();
                } else {
                    ApplicationUtil.showAlertInternet(context, context.getString(R.string.NO_INTERNET));
                }
            }
        });
        commonAttendanceLayoutBinding.attendanceInfo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                final AlertDialog.Builder alertDialogBuilder;
                // Looks up the content view as parent for inflating the info layout; the text
                // shown depends on the package check.
                ViewGroup viewGroup = v.findViewById(android.R.id.content);
                View dialogView = LayoutInflater.from(v.getContext()).inflate(R.layout.info_attendance, viewGroup, false);
                alertDialogBuilder = new AlertDialog.Builder(context);
                TextView attendanceInfo = (TextView) dialogView.findViewById(R.id.attendance_info);
                TextView buttonOk = (TextView) dialogView.findViewById(R.id.buttonOk);
                if (ApplicationUtil.checkApplicationPackage(context)) {
                    // From API 24 (N) HtmlTextConverter is used; older versions use the
                    // single-argument Html.fromHtml.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                        attendanceInfo.setText(HtmlTextConverter.fromHtml(context.getString(R.string.attendannce_info_teacher)));
                    } else {
                        attendanceInfo.setText(Html.fromHtml(context.getString(R.string.attendannce_info_teacher)));
                    }
                } else {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                        attendanceInfo.setText(HtmlTextConverter.fromHtml(context.getString(R.string.attendance_info_student)));
                    } else {
                        attendanceInfo.setText(Html.fromHtml(context.getString(R.string.attendance_info_student)));
                    }
                }
                alertDialogBuilder.setView(dialogView);
                final AlertDialog alertDialogCustomRegister = alertDialogBuilder.create();
                alertDialogCustomRegister.show();
                // The custom layout supplies its own OK button, so it must dismiss the dialog
                // itself.
                buttonOk.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        alertDialogCustomRegister.dismiss();
                    }
                });
            }
        });
        commonAttendanceLayoutBinding.statuscheck.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CheckBox checkBox = (CheckBox) v;
                // Status 1: after confirming, every listed student is marked present or absent
                // according to this checkbox and flagged validated.
                showStatusDialog(checkBox, context.getString(R.string.mark_attendance), context.getString(R.string.mark_all_attendance), 1);
            }
        });
        commonAttendanceLayoutBinding.confirmcheck.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CheckBox checkBox = (CheckBox) v;
                // Status 2: after confirming, every listed student is flagged validated when the
                // box is checked, and the confirm box is then disabled.
                showStatusDialog(checkBox, "Confiramtion", "Are you sure you want to confirm all attendance", 2);
            }
        });
    }

    /**
     * Creates or marks a session only when getAttendanceDuration returns three zeros; otherwise
     * the button turns grey and an alert shows elements 1 and 2 joined by a colon. On success it
     * fills securityCode and attendanceCodeString, then opens the confirmation dialog.
     */
    @SuppressLint("StringFormatInvalid")
    private void fifteenDurationValidation() {
        // re-initialize to remove time stamp
        Calendar toCompareDate = Calendar.getInstance();
        // Midnight today in local time; its seconds form the last part of the session code, so
        // codes made the same day share that part.
        toCompareDate.set(Calendar.HOUR_OF_DAY, 0);
        toCompareDate.set(Calendar.MINUTE, 0);
        toCompareDate.set(Calendar.SECOND, 0);
        toCompareDate.set(Calendar.MILLISECOND, 0);
        int[] attendanceDuration;
        // Asks the local database about the current course, group and date; only the all-zero
        // result allows a new session.
        attendanceDuration = new CommonAttendanceEntity(context).getAttendanceDuration(datePickedLong, groupServerid, courseIdString);
        if (attendanceDuration[0] == 0 && attendanceDuration[1] == 0 && attendanceDuration[2] == 0) {
            if (ApplicationUtil.checkApplicationPackage(context)) {
                if (!ApplicationConstantBase.APPLICATION_COLOR_THEME.isEmpty()) {
                    commonAttendanceLayoutBinding.newAttendanceBtn.setBackgroundColor(Color.parseColor(ApplicationConstantBase.APPLICATION_COLOR_THEME));
                } else {
                    commonAttendanceLayoutBinding.newAttendanceBtn.setBackgroundColor(getResources().getColor(R.color.dark_blue));
                }
                Log.d("SecurityCode", "newAttendanceBtn");
                Log.d("AttendanceCode", "courseIdcurrentUserIdsecuritycurrentTime");
                // Today uses midnight today; a past date uses the value from getMidMoringTimeStamp
                // for the picked time, parsed to a long.
                if (datePicked.equals(ApplicationUtil.getCurrentDate())) {
                    securityCode = generateSecurityCode();
                    // Example: course "12", code "0a1b2c3d" and a midnight of 1,700,000,000 s give
                    // "12_0a1b2c3d_1700000000".
                    attendanceCodeString = courseIdString + "_" + securityCode + "_" + (toCompareDate.getTimeInMillis() / 1000);
                } else {
                    securityCode = generateSecurityCode();
                    attendanceCodeString = courseIdString + "_" + securityCode + "_" + Long.parseLong(ApplicationUtil.getMidMoringTimeStamp(datePickedLong));
                }
                showCustomDialog();
            } else {
                if (!ApplicationConstantBase.APPLICATION_COLOR_THEME.isEmpty()) {
                    commonAttendanceLayoutBinding.markDone.setBackgroundColor(Color.parseColor(ApplicationConstantBase.APPLICATION_COLOR_THEME));
                } else {
                    commonAttendanceLayoutBinding.markDone.setBackgroundColor(getResources().getColor(R.color.dark_blue));
                }
                // Typed codes are checked in order: empty, longer than 10 characters, then not
                // pure hex; only the first failing rule shows its error.
                if (BundleFactory.getTextLength(commonAttendanceLayoutBinding.securityCode) == 0) {
                    commonAttendanceLayoutBinding.securityCode.setError(getString(R.string.enter_security_code));
                } else if (BundleFactory.getTextLength(commonAttendanceLayoutBinding.securityCode) > 10) {
                    commonAttendanceLayoutBinding.securityCode.setError(getString(R.string.please_enter_security_code_less_then_ten_char));
                } else if (!commonAttendanceLayoutBinding.securityCode.getText().toString().matches(HEX_REGEX)) {
                    commonAttendanceLayoutBinding.securityCode.setError(getString(R.string.please_enter_valid_security_code));
                } else {
                    // Trim changes nothing here, since the regex already rejected any whitespace.
                    securityCode = commonAttendanceLayoutBinding.securityCode.getText().toString().trim();
                    Log.d("AttendanceCode", "courseIdcurrentUserIdsecuritycurrentTime");
                    // A typed code is always tied to today's midnight, even when datePicked is not
                    // today.
                    attendanceCodeString = courseIdString + "_" + securityCode + "_" + (toCompareDate.getTimeInMillis() / 1000);
                    showCustomDialog();
                }
            }
        } else {
            if (ApplicationUtil.checkApplicationPackage(context)) {
                commonAttendanceLayoutBinding.newAttendanceBtn.setBackgroundColor(getResources().getColor(R.color.light_grey_txt));
                showAlertDialog(context, String.format(context.getString(R.string.attendance_duration), attendanceDuration[1] + ":" + attendanceDuration[2]));
            } else {
                commonAttendanceLayoutBinding.markDone.setBackgroundColor(getResources().getColor(R.color.light_grey_txt));
                showAlertDialog(context, String.format(context.getString(R.string.mark_attendance_after_minutes), attendanceDuration[1] + ":" + attendanceDuration[2]));
            }
        }
    }

    /**
     * Eight lowercase hex digits from a random int; %x prints negatives in two's complement, so
     * 255 gives "000000ff" and -1 gives "ffffffff", always exactly eight characters.
     */
    private String generateSecurityCode() {
        return String.format("%08x", securityCodeRandom.nextInt());
    }

    /**
     * Resets the selection to today with no session, then shows the layout of the current mode:
     * code entry and mark-done when the package check is false, bulk checkboxes, new-attendance
     * button and the session code row when it is true.
     */
    private void manageUipackage() {
        // manage dateMethod
        datePicked = ApplicationUtil.getCurrentDate();
        datePickedLong = ApplicationUtil.getCurrentUnixTime();
        attendanceCodeString = null;
        securityCode = null;
        if (!ApplicationUtil.checkApplicationPackage(context)) {
            commonAttendanceLayoutBinding.textView1.setText(R.string.attendance_string);
            commonAttendanceLayoutBinding.textView3.setText(R.string.status_p_a);
            commonAttendanceLayoutBinding.textView4.setVisibility(View.VISIBLE);
            commonAttendanceLayoutBinding.export.setVisibility(View.GONE);
            commonAttendanceLayoutBinding.doneBtn.setText(R.string.mark_done);
            commonAttendanceLayoutBinding.markDone.setVisibility(View.VISIBLE);
            commonAttendanceLayoutBinding.checkBox.setVisibility(View.GONE);
            commonAttendanceLayoutBinding.securityCodeLinear.setVisibility(View.VISIBLE);
            commonAttendanceLayoutBinding.attendancecodeLinear.setVisibility(View.GONE);
            commonAttendanceLayoutBinding.noAttendanceFound.setVisibility(View.GONE);
        } else {
            commonAttendanceLayoutBinding.statuscheck.setVisibility(View.VISIBLE);
            commonAttendanceLayoutBinding.confirmcheck.setVisibility(View.VISIBLE);
            commonAttendanceLayoutBinding.textView1.setText(R.string.student_string);
            commonAttendanceLayoutBinding.textView2.setVisibility(View.VISIBLE);
            commonAttendanceLayoutBinding.textView3.setText(R.string.confirmtext);
            commonAttendanceLayoutBinding.export.setVisibility(View.INVISIBLE);
            commonAttendanceLayoutBinding.newAttendanceBtn.setVisibility(View.VISIBLE);
            commonAttendanceLayoutBinding.doneBtn.setText(R.string.donebtntxt);
            commonAttendanceLayoutBinding.attendanceLinear.setVisibility(View.VISIBLE);
            commonAttendanceLayoutBinding.attendancecodeLinear.setVisibility(View.VISIBLE);
            commonAttendanceLayoutBinding.noAttendanceFound.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Writes the rows from exportDataEntity to attendance_<current date>.csv in the external
     * storage root, under a header of the common_attendance_detail column names, and reports the
     * outcome through showPushHandler: 3 on success, 4 on error, 5 when there are no rows.
     */
    private void exportData() {
        pushprogressDialog = ProgressDialog.show(getActivity(), "", getString(R.string.export_attend));
        List<String> list = StringHelper.newArrayList();
        // Rows come from exportDataEntity while the header comes from the table's columns, so both
        // need the same column order for the CSV to line up.
        ArrayList<ArrayList<String>> dbData = new CommonAttendanceEntity().exportDataEntity();
        if (dbData != null && dbData.size() > 0) {
            Context context = this.context;
            SQLiteOpenHelper dbHelper = new DatabaseHelper(context);
            Cursor curCSV = null;
            CSVWriter csvWrite = null;
            File exportDir = new File(Environment.getExternalStorageDirectory(), "");
            if (!exportDir.exists()) {
                exportDir.mkdirs();
            }
            // One file per day: createNewFile leaves an existing file, and FileWriter truncates
            // it, so a second export the same day replaces the first.
            File file = new File(exportDir, "attendance" + "_" + ApplicationUtil.getCurrentDate() + ".csv");
            try {
                file.createNewFile();
                FileWriter fileWrite = new FileWriter(file);
                if (fileWrite != null) {
                    // Comma separated, double quotes, quotes escaped by doubling, "\n" line ends.
                    csvWrite = new CSVWriter(fileWrite, ',', '"', '"', "\n");
                    // This query only supplies the header row; the data rows come from dbData.
                    curCSV = dbHelper.getReadableDatabase().rawQuery("SELECT * FROM common_attendance_detail", null);
                    csvWrite.writeNext(curCSV.getColumnNames());
                    for (int i = 0; i < dbData.size(); i++) {
                        for (int j = 0; j < dbData.get(i).size(); j++) {
                            list.add(dbData.get(i).get(j));
                        }
                        csvWrite.writeNext(list.toArray(new String[list.size()]));
                        // Empties the reused row buffer so the next row starts with no values.
                        list.removeAll(list);
                    }
                }
                csvWrite.close();
                curCSV.close();
                showPushHandler.sendEmptyMessage(3);
            } catch (Exception e) {
                dismissDialog();
                showPushHandler.sendEmptyMessage(4);
                Log.e("CommonAttendanceSystem", e.getMessage(), e);
            } finally {
                if (csvWrite != null) {
                    try {
                        csvWrite.close();
                    } catch (Exception ignored) {
                    }
                }
                if (curCSV != null) {
                    curCSV.close();
                }
                // The helper is closed in every case, after the writer and cursor.
                dbHelper.close();
            }
        } else {
            dismissDialog();
            showPushHandler.sendEmptyMessage(5);
        }

    }

    /**
     * Colours the new-attendance and mark-done buttons with the theme colour (or dark blue) when
     * getAttendanceDuration gives three zeros, grey otherwise; nothing changes while the app is
     * not in the foreground.
     */
    private void newAttendanceButtonStatuscheck() {
        int[] attendanceDuration;
        attendanceDuration = new CommonAttendanceEntity(context).getAttendanceDuration(datePickedLong, groupServerid, courseIdString);
        if (ApplicationUtil.isAppOnForeground()) {
            if (attendanceDuration[0] == 0 && attendanceDuration[1] == 0 && attendanceDuration[2] == 0) {
                if (!ApplicationConstantBase.APPLICATION_COLOR_THEME.isEmpty()) {
                    commonAttendanceLayoutBinding.newAttendanceBtn.setBackgroundColor(Color.parseColor(ApplicationConstantBase.APPLICATION_COLOR_THEME));
                    commonAttendanceLayoutBinding.markDone.setBackgroundColor(Color.parseColor(ApplicationConstantBase.APPLICATION_COLOR_THEME));
                } else {
                    commonAttendanceLayoutBinding.newAttendanceBtn.setBackgroundColor(getResources().getColor(R.color.dark_blue));
                    commonAttendanceLayoutBinding.markDone.setBackgroundColor(getResources().getColor(R.color.dark_blue));
                }
            } else {
                commonAttendanceLayoutBinding.newAttendanceBtn.setBackgroundColor(getResources().getColor(R.color.light_grey_txt));
                commonAttendanceLayoutBinding.markDone.setBackgroundColor(getResources().getColor(R.color.light_grey_txt));
            }
        }

    }
    // show Security code and coursename in dialog box
    @SuppressLint("SetTextI18n")
    private void showCustomDialog() {
        // Copies the date text and the selected course and group labels into fields;
        // getSelectedItem returns null on an empty spinner, so toString() then throws.
        datepickerString = commonAttendanceLayoutBinding.datePicker.getText().toString();
        courseString = commonAttendanceLayoutBinding.courseSpinner.getSelectedItem().toString();
        groupString = commonAttendanceLayoutBinding.groupSpinner.getSelectedItem().toString();
        TalbevelCommonattendaceDialogBinding talbevelCommonattendaceDialogBinding = DataBindingUtil.inflate(LayoutInflater.from(getContext()), R.layout.talbevel_commonattendace_dialog, null, false);
        if (!ApplicationConstantBase.APPLICATION_COLOR_THEME.isEmpty()) {
            talbevelCommonattendaceDialogBinding.doneBtn.setBackgroundColor(Color.parseColor(ApplicationConstantBase.APPLICATION_COLOR_THEME));
            talbevelCommonattendaceDialogBinding.cancelBtn.setBackgroundColor(Color.parseColor(ApplicationConstantBase.APPLICATION_COLOR_THEME));
        } else {
            talbevelCommonattendaceDialogBinding.doneBtn.setBackgroundColor(getResources().getColor(R.color.dark_blue));
            talbevelCommonattendaceDialogBinding.cancelBtn.setBackgroundColor(getResources().getColor(R.color.dark_blue));
        }
        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(context);
        alertDialogBuilder.setView(talbevelCommonattendaceDialogBinding.getRoot());
        AlertDialog alertDialog = alertDialogBuilder.create();
        alertDialog.show();
        // In code-entry mode the header changes to the confirmation wording; the rest of the
        // dialog is shared.
        if (!ApplicationUtil.checkApplicationPackage(context)) {
            talbevelCommonattendaceDialogBinding.textViewHeader.setText(R.string.attendance_confirmation_txt);
        }
        talbevelCommonattendaceDialogBinding.dateId.setText(datepickerString);
        talbevelCommonattendaceDialogBinding.courseId.setText(courseString);
        talbevelCommonattendaceDialogBinding.groupId.setText(groupString);
        talbevelCommonattendaceDialogBinding.codeId.setText(securityCode);
        talbevelCommonattendaceDialogBinding.doneBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                commonAttendanceLayoutBinding.codeText.setText(securityCode);
                saveToDataBase();
                alertDialog.dismiss();
            }
        });
        talbevelCommonattendaceDialogBinding.cancelBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                alertDialog.dismiss();
            }
        });
    }

    /**
     * Deletes the selected session from the local database, matching course, group (or "0"),
     * security code and attendance code, then reloads sessions and refreshes the button colours.
     */
    private void showDeleteDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setTitle(R.string.delete_string);
        builder.setMessage(R.string.msg_delete_text);
        builder.setIcon(R.drawable.delete);
        builder.setCancelable(false);
        builder.setPositiveButton(R.string.delete_string, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                CommonAttendanceDTO commonAttendanceDTO = null;
                commonAttendanceDTO = new CommonAttendanceDTO();
                // A null or empty group is stored as "0", the same rule saveToDataBase and
                // saveLocalStatus use, so delete matches saved rows.
                if (groupServerid != null && groupServerid.length() > 0) {
                    commonAttendanceDTO.setGroup_server_id(groupServerid);
                } else {
                    commonAttendanceDTO.setGroup_server_id("0");
                }
                commonAttendanceDTO.setCourse_server_id(courseIdString);
                commonAttendanceDTO.setSecurity_code(securityCode);
                commonAttendanceDTO.setIs_sync(0);
                commonAttendanceDTO.setAttendance_code(attendanceCodeString);
                new CommonAttendanceEntity(context).deleteStudentAttendanceInDB(commonAttendanceDTO);
                commonAttendanceViewModel.loadAttendanceList(datePickedLong, groupServerid, courseIdString);
                newAttendanceButtonStatuscheck();
                dialog.dismiss();
            }
        })
                .setNegativeButton(R.string.canceltext, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                })
                .create()
                .show();
    }

    /**
     * Builds a record from the current selection and hands it to updateAttendanceInDB, then
     * reloads sessions and resets the code input and both bulk checkboxes; any exception shows the
     * some-issue alert.
     */
    private void saveToDataBase() {
        // Today's records get the current time; a past date keeps the time chosen in the time
        // picker.
        if (datePicked.equals(ApplicationUtil.getCurrentDate())) {
            datePickedLong = ApplicationUtil.getCurrentUnixTime();
        }
        try {
            CommonAttendanceDTO commonAttendanceDTO = null;
            commonAttendanceDTO = new CommonAttendanceDTO();
            if (groupServerid != null && groupServerid.length() > 0) {
                commonAttendanceDTO.setGroup_server_id(groupServerid);
            } else {
                commonAttendanceDTO.setGroup_server_id("0");
            }
            commonAttendanceDTO.setCourse_server_id(courseIdString);
            commonAttendanceDTO.setSecurity_code(securityCode);
            commonAttendanceDTO.setAttendance_time(String.valueOf(datePickedLong));
            // The location is stored only when both latitude and longitude are above zero;
            // otherwise, including any negative coordinate, "0.0,0.0" is stored.
            if (locationGlobal != null && locationGlobal.getLatitude() > 0 && locationGlobal.getLongitude() > 0) {
                commonAttendanceDTO.setLat_lng(locationGlobal.getLatitude()
                        + "," + locationGlobal.getLongitude());
            } else {
                commonAttendanceDTO.setLat_lng("0.0,0.0");
            }
            commonAttendanceDTO.setIs_remote(isRemote);
            commonAttendanceDTO.setIs_sync(0);
            // Modified time equals the attendance time at creation.
            commonAttendanceDTO.setModified_time(String.valueOf(datePickedLong));
            commonAttendanceDTO.setParticipantId(ApplicationUtil.userId);
            commonAttendanceDTO.setRole(ApplicationConstant.APP_NAME);
            commonAttendanceDTO.setAttendance_code(attendanceCodeString);
            commonAttendanceDTO.setIs_deleted(0);
            boolean updateStatus = new CommonAttendanceEntity(context).updateAttendanceInDB(commonAttendanceDTO);
            // Only in code-entry mode: a true result from updateAttendanceInDB shows the
            // already-marked message, false records the mark time and shows the success message.
            if (!ApplicationUtil.checkApplicationPackage(context)) {
                if (updateStatus) {
                    showAlertDialog(context, getString(R.string.already_marked_securitycode));
                } else {
                    setSharedPreference();
                    showAlertDialog(context, getString(R.string.marked_securitycode));
                }
            }
            commonAttendanceViewModel.loadAttendanceList(datePickedLong, groupServerid, courseIdString);
            commonAttendanceLayoutBinding.codeText.setText(securityCode);
            newAttendanceButtonStatuscheck();
            commonAttendanceLayoutBinding.securityCode.setText("");
            commonAttendanceLayoutBinding.statuscheck.setChecked(false);
            commonAttendanceLayoutBinding.confirmcheck.setChecked(false);
            // Re-enables the confirm box that saveLocalHandler disables after a confirm-all.
            commonAttendanceLayoutBinding.confirmcheck.setClickable(true);
        } catch (Exception e) {
            Log.e("Sports Exception", "" + e.getMessage(), e);
            showAlertDialog(context, getString(R.string.some_issue_encountered));
        }
    }

    /**
     * Saves the current time in seconds under attendance_mark_timestamp in the
     * attendance_logout_check preferences; apply() writes it in the background.
     */
    private void setSharedPreference() {
        SharedPreferences pref = context.getSharedPreferences("attendance_logout_check", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = pref.edit();
        long currentTime = ApplicationUtil.getCurrentUnixTime();
        editor.putLong("attendance_mark_timestamp", currentTime);
        editor.apply();
    }

    /**
     * Reads every row with is_sync='0', maps each column by position into the upload field names,
     * wraps them under "data" and starts the save service; with no rows it posts code 2. The
     * result message then comes from workerSucceed or workerFailed.
     */
    private void sendPendingCommonStudentAttendance(Context context) throws JSONException {
        String[] columns = {"course_server_id", "group_server_id", "teacher_id", "attendance_status", "attendance_code",
                "security_code", "is_remote", "attendance_time", "modified_time", "is_validated", "lat_lng", "is_deleted",
                "created_date"};
        String whereClause = "is_sync='0'";
        ArrayList<ArrayList<String>> dataList = ApplicationUtil.getInstance().uploadListFromDB("common_attendance_detail", columns, whereClause, context);
        JSONObject finalObject;
        new Gson().toJson(dataList);
        JSONArray jsonArray = new JSONArray();
        if (dataList != null && dataList.size() > 0) {
            for (int i = 0; i < dataList.size(); i++) {
                JSONObject object = new JSONObject();
                object.put("course_id", dataList.get(i).get(0));
                // A group stored as the text "null" is sent as the number 0; any other value is
                // sent as stored.
                if (dataList.get(i).get(1).equals("null")) {
                    object.put("group_id", 0);
                } else {
                    object.put("group_id", dataList.get(i).get(1));
                }
                // Rows from this path are sent with teacher_id "0" and the signed-in user as
                // student_id.
                object.put("teacher_id", "0");
                object.put("student_id", ApplicationUtil.userId);
                object.put("attendance_status", dataList.get(i).get(3));
                object.put("attendance_code", dataList.get(i).get(4));
                object.put("security_code", dataList.get(i).get(5));
                object.put("attendance_type", dataList.get(i).get(6));
                object.put("attendance_date", dataList.get(i).get(7));
                // Column 8 feeds both the modified date and the teacher validation date, or both
                // become empty strings when it is null.
                if (dataList.get(i).get(8) == null) {
                    object.put("attendance_modified_date", "");
                    object.put("teacher_validation_date", "");
                } else {
                    object.put("attendance_modified_date", dataList.get(i).get(8));
                    object.put("teacher_validation_date", dataList.get(i).get(8));
                }
                object.put("is_validated_by_teacher", dataList.get(i).get(9));
                object.put("lat_long", dataList.get(i).get(10));
                object.put("is_deleted", dataList.get(i).get(11) + "");
                object.put("created_date", dataList.get(i).get(12));
                jsonArray.put(object);
            }
            finalObject = new JSONObject();
            finalObject.put("data", jsonArray);
            String jsonToSend = finalObject.toString();
            // With no access token or no connection nothing is sent and no result message is
            // posted from here.
            if (ApplicationUtil.accessToken != null && !ApplicationUtil.accessToken.equals("")) {
                // Check if there is an active network connection
                boolean isActiveConnection = ApplicationUtil.checkInternetConn(context);
                if (isActiveConnection) {
                    // The service is configured only when createService returns one; it is then
                    // started through SyncEventManager, which later reports to this subscriber.
                    INetworkService networkService = AppHelpers.createService(TalbevelCommonAttendanceSaveService.class);
                    if (networkService != null) {
                        networkService.setDataString(jsonToSend);
                        networkService.setContext(context);
                        networkService.setInput();
                        networkService.setISUIThread(true);
                    }
                    SyncEventManager.getInstance().fireEventStartNetworkService(networkService);
                }
            }
        } else {
            showPushHandler.sendEmptyMessage(2);
        }
    }

    /**
     * Same flow as the student upload, but the signed-in user goes into teacher_id and column 2
     * supplies student_id.
     */
    private void sendPendingCommonTeacherAttendance(Context context) throws Exception {
        String[] columns = {"course_server_id", "group_server_id", "student_id", "attendance_status", "attendance_code",
                "security_code", "is_remote", "attendance_time", "modified_time", "is_validated", "lat_lng", "is_deleted",
                "created_date"};
        String whereClause = "is_sync='0'";
        ArrayList<ArrayList<String>> dataList = ApplicationUtil.getInstance().uploadListFromDB("common_attendance_detail", columns, whereClause, context);

        JSONObject finalObject;
        new Gson().toJson(dataList);
        JSONArray jsonArray = new JSONArray();
        if (dataList != null && dataList.size() > 0) {
            for (int i = 0; i < dataList.size(); i++) {
                JSONObject object = new JSONObject();
                object.put("course_id", dataList.get(i).get(0));
                if (dataList.get(i).get(1).equals("null")) {
                    object.put("group_id", 0);
                } else {
                    object.put("group_id", dataList.get(i).get(1));
                }
                object.put("teacher_id", ApplicationUtil.userId);
                // A null student column is sent as "0".
                if (dataList.get(i).get(2) == null) {
                    object.put("student_id", "0");
                } else {
                    object.put("student_id", "" + dataList.get(i).get(2));
                }
                object.put("attendance_status", dataList.get(i).get(3));
                object.put("attendance_code", dataList.get(i).get(4));
                object.put("security_code", dataList.get(i).get(5));
                object.put("attendance_type", dataList.get(i).get(6));
                object.put("attendance_date", dataList.get(i).get(7));
                if (dataList.get(i).get(8) == null) {
                    object.put("attendance_modified_date", "");
                    object.put("teacher_validation_date", "");
                } else {
                    object.put("attendance_modified_date", dataList.get(i).get(8));
                    object.put("teacher_validation_date", dataList.get(i).get(8));
                }
                object.put("is_validated_by_teacher", dataList.get(i).get(9));
                // Concatenating with "" turns a null location or deleted flag into the text "null"
                // instead of leaving it out of the JSON.
                object.put("lat_long", "" + dataList.get(i).get(10));
                object.put("is_deleted", "" + dataList.get(i).get(11));
                object.put("created_date", dataList.get(i).get(12));
                jsonArray.put(object);
            }
            finalObject = new JSONObject();
            finalObject.put("data", jsonArray);
            String jsonToSend = finalObject.toString();
            if (ApplicationUtil.accessToken != null && !ApplicationUtil.accessToken.equals("")) {
                // Check if there is an active network connection
                boolean isActiveConnection = ApplicationUtil.checkInternetConn(context);
                if (isActiveConnection) {
                    INetworkService networkService = AppHelpers.createService(TalbevelCommonAttendanceSaveService.class);
                    if (networkService != null) {
                        networkService.setDataString(jsonToSend);
                        networkService.setContext(context);
                        networkService.setInput();
                        networkService.setISUIThread(true);
                    }
                    SyncEventManager.getInstance().fireEventStartNetworkService(networkService);
                }
            }
        } else {
            showPushHandler.sendEmptyMessage(2);
        }
    }

    /**
     * Fills the four counters from getAttendanceStatus: element 0 absent, 1 present, 3 validated,
     * and element 2 over the student count; for {2, 5, 7, 3} and 10 students the marked text is
     * "7/10".
     */
    public void setUpStatus(int[] attendanceStatus, CommonAttendanceLayoutBinding commonAttendanceLayoutBinding, int studentSize) {
        commonAttendanceLayoutBinding.noOfAbsentStatus.setText("" + attendanceStatus[0]);
        commonAttendanceLayoutBinding.noOfPresentStatus.setText("" + attendanceStatus[1]);
        commonAttendanceLayoutBinding.noOfMarkStatus.setText(attendanceStatus[2] + "/" + studentSize);
        commonAttendanceLayoutBinding.noOfValidateStatus.setText("" + attendanceStatus[3]);
    }

    /**
     * Builds a new adapter every time students load, copying the current course, group, session,
     * code, time and location into it; later changes to those fields only reach the list on the
     * next load.
     */
    public void setupEnrolledStudentList(ArrayList<CommonAttendanceDTO> commonAttendanceDTOArrayList) {
        commonAttendanceLayoutBinding.recyclerView.setLayoutManager(new WrapContentLinearLayoutManager(context, LinearLayoutManager.VERTICAL, false));
        AttendanceAdapter2 mAdapter = new AttendanceAdapter2();
        mAdapter.students = commonAttendanceDTOArrayList;
        mAdapter.context = context;
        mAdapter.courseServerId = courseIdString;
        mAdapter.attendanceCode = attendanceCodeString;
        mAdapter.groupServerId = groupServerid;
        mAdapter.securityCode = securityCode;
        mAdapter.attendanceTime = attendanceString;
        mAdapter.location = locationGlobal;
        mAdapter.binding = commonAttendanceLayoutBinding;
        commonAttendanceLayoutBinding.recyclerView.setAdapter(mAdapter);
    }


    /**
     * In code-entry mode the session list itself is shown in the RecyclerView with
     * AttendanceAdapter.
     */
    public void setupStudentList(ArrayList<CommonAttendanceDTO> attendanceList) {
        RecyclerView.LayoutManager mLayoutManager = new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false);
        commonAttendanceLayoutBinding.recyclerView.setLayoutManager(mLayoutManager);
        AttendanceAdapter mAdapter = new AttendanceAdapter();
        mAdapter.attendanceCode = "^[0-9A-Fa-f]+$";
        mAdapter.bundle = new Bundle();
        new ArrayList<>();
        mAdapter.attendanceList = attendanceList;
        mAdapter.context = context;
        commonAttendanceLayoutBinding.recyclerView.setAdapter(mAdapter);
    }
    /**
     * Shows one message at a time: while the previous alert held in mAlertDialog is still showing,
     * a new message is dropped rather than stacked.
     */
    public void showAlertDialog(final Context context, String errorMessage) {
        if (mAlertDialog != null && mAlertDialog.isShowing()) {
            return;
        }
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setMessage(errorMessage);
        builder.setPositiveButton(getString(R.string.oktext), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
            }
        });
        final AlertDialog alert = builder.create();
        // The OK button only exists after show(), so its colour is set in the show listener.
        alert.setOnShowListener(new DialogInterface.OnShowListener() {
            public void onShow(DialogInterface arg0) {
                alert.getButton(DialogInterface.BUTTON_POSITIVE)
                        .setTextColor(ApplicationUtil.getApplicatioContext().getResources().getColor(R.color.green_text));
            }
        });
        mAlertDialog = alert;
        mAlertDialog.show();
    }
    /**
     * Acts on exactly one Bundle key per notification, in the order of the else-if chain, and
     * ignores null arguments and other Observables.
     */
    @Override
    public void update(Observable o, Object arg) {
        if (arg != null) {
            if (o instanceof CommonAttendanceViewModel) {
                CommonAttendanceViewModel commonAttendanceViewModel = (CommonAttendanceViewModel) o;
                Bundle b = (Bundle) arg;
                if (b.containsKey("courseloaded")) {
                    commonAttendanceLayoutBinding.myscrollview.setVisibility(View.VISIBLE);
                    commonAttendanceLayoutBinding.noCourseID.setVisibility(View.GONE);
                    // The spinner shows courseNames while courseList keeps the rows, so both must
                    // stay index-aligned.
                    ArrayAdapter<String> courseAdapter = new ArrayAdapter<>(context, R.layout.talbevel_attend_spinner, commonAttendanceViewModel.courseNames);
                    courseAdapter.setDropDownViewResource(android.R.layout.simple_list_item_1);
                    courseList = commonAttendanceViewModel.courseList;
                    commonAttendanceLayoutBinding.courseSpinner.setAdapter(courseAdapter);
                } else if (b.containsKey("grouploaded")) {
                    ArrayAdapter<String> groupAdapter = new ArrayAdapter<>(context, R.layout.talbevel_attend_spinner, commonAttendanceViewModel.groupNames);
                    groupAdapter.setDropDownViewResource(android.R.layout.simple_list_item_1);
                    commonAttendanceLayoutBinding.groupSpinner.setAdapter(groupAdapter);
                    groupList = commonAttendanceViewModel.groupList;
                } else if (b.containsKey("attendanceloaded")) {
                    ArrayAdapter<String> attendanceAdapter = new ArrayAdapter<>(context, R.layout.talbevel_attend_spinner, commonAttendanceViewModel.attendanceNames);
                    attendanceAdapter.setDropDownViewResource(android.R.layout.simple_list_item_1);
                    commonAttendanceLayoutBinding.attendanceSpinner.setAdapter(attendanceAdapter);
                    attendanceList = commonAttendanceViewModel.attendanceList;
                    // Code-entry mode shows sessions as a list; in both modes the button colours
                    // are refreshed for the new sessions.
                    if (!ApplicationUtil.checkApplicationPackage(context)) {
                        setupStudentList(commonAttendanceViewModel.attendanceList);
                    }
                    newAttendanceButtonStatuscheck();
                } else if (b.containsKey("studentloaded")) {
                    commonAttendanceLayoutBinding.newAttendanceBtn.setVisibility(View.VISIBLE);
                    commonAttendanceLayoutBinding.noTextFound.setVisibility(View.GONE);
                    // Rebuilds the student list, keeps it for saveLocalStatus, then counts its
                    // statuses from the local database for the current selection.
                    setupEnrolledStudentList(commonAttendanceViewModel.studentList);
                    studentDTOArrayList = commonAttendanceViewModel.studentList;
                    setUpStatus(new CommonAttendanceEntity()
                                    .getAttendanceStatus(courseIdString, groupServerid, attendanceCodeString, securityCode),
                            commonAttendanceLayoutBinding, studentDTOArrayList.size());
                } else if (b.containsKey("studentNotloaded")) {
                    commonAttendanceLayoutBinding.noAttendanceFound.setText("");
                    commonAttendanceLayoutBinding.newAttendanceBtn.setVisibility(View.GONE);
                    commonAttendanceLayoutBinding.noTextFound.setVisibility(View.VISIBLE);
                    if (ApplicationUtil.checkApplicationPackage(context)) {
                        commonAttendanceLayoutBinding.noTextFound.setText(R.string.no_student_found);
                    }
                } else if (b.containsKey("attendanceNotloaded")) {
                    commonAttendanceLayoutBinding.noTextFound.setVisibility(View.VISIBLE);
                    commonAttendanceLayoutBinding.recyclerView.setVisibility(View.GONE);
                    commonAttendanceLayoutBinding.statusValuesLinearLayout.setVisibility(View.GONE);
                    commonAttendanceLayoutBinding.noAttendanceFound.setText(R.string.no_attendance_found);
                    commonAttendanceLayoutBinding.noTextFound.setText(getString(R.string.no_attendance_found));
                    // With no sessions, the package-check-true mode clears the session code and
                    // reloads students without one.
                    if (ApplicationUtil.checkApplicationPackage(context)) {
                        attendanceCodeString = null;
                        commonAttendanceViewModel.loadStudentList(courseIdString, groupServerid, attendanceCodeString, securityCode);
                    }
                } else if (b.containsKey("attendanceHaveloaded")) {
                    commonAttendanceLayoutBinding.recyclerView.setVisibility(View.VISIBLE);
                    if (ApplicationUtil.checkApplicationPackage(context)) {
                        commonAttendanceLayoutBinding.statusValuesLinearLayout.setVisibility(View.VISIBLE);
                    }
                    commonAttendanceLayoutBinding.noAttendanceFound.setText("");
                    commonAttendanceLayoutBinding.noTextFound.setVisibility(View.GONE);
                } else if (b.containsKey("courseNotloaded")) {
                    commonAttendanceLayoutBinding.myscrollview.setVisibility(View.GONE);
                    commonAttendanceLayoutBinding.noCourseID.setVisibility(View.VISIBLE);
                }
            }
        }
    }
    /**
     * Subscribes to sync events, updates the host and toolbar title, asks for location unless the
     * rationale dialog is up, starts polling in the package-check-true mode, and checks that the
     * device time comes from the network.
     */
    @Override
    public void onResume() {
        super.onResume();
        SyncEventManager.getInstance().addWorkerSubscriber(this);
        // Tells the host which screen is active through GetSelected.
        getSelected.getSelectedFragmentName(209, false);
        try {
            // A missing toolbar or title view is only logged, so resuming continues.
            SimpleAlphaAnimatedTextView textView = ApplicationUtil.getInstance().getToolBar().findViewById(R.id.topHeaderText);
            if (ApplicationUtil.checkApplicationPackage(context)) {
                textView.setText(context.getResources().getString(R.string.create_attendance));
            } else {
                textView.setText(context.getResources().getString(R.string.markattendance_notification));
            }
        } catch (Exception ex) {
            ApplicationUtil.loggerInfo(ex);
        }
        if (nAlertDialog == null || !nAlertDialog.isShowing()) {
            managePermission();
        }
        if (ApplicationUtil.checkApplicationPackage(context)) {
            // Each resume starts a new timer; onStop cancels it, so the pair keeps at most one
            // running.
            startTimer();
        }
        // A manually set clock sets ApplicationUtil.ATTENDANCE_TIME_CHANGE and shows a warning;
        // network time clears the flag.
        if (!ApplicationUtil.checkNetworkTimeStatus(context)) {
            ApplicationUtil.ATTENDANCE_TIME_CHANGE = true;
            ApplicationUtil.showAlertManualTimeSet(context, ApplicationUtil.getApplicatioContext().getString(R.string.restrict_module_manualtime));
        } else {
            ApplicationUtil.ATTENDANCE_TIME_CHANGE = false;
        }
    }
    /**
     * Requests fine and coarse location on API 23 and later when either is missing; otherwise
     * reads the location, warning when none is found and offering location settings when
     * LocationTrack cannot provide one.
     */
    public void managePermission() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // Both permissions are appended on every call, so the list grows across resumes; the
            // rationale OK path clears it before calling again.
            permission.add(Manifest.permission.ACCESS_FINE_LOCATION);
            permission.add(Manifest.permission.ACCESS_COARSE_LOCATION);
            permissionsToRequest = findUnAskedPermissions(permission);
            if (permissionsToRequest.size() > 0) {
                requestPermissions(permissionsToRequest.toArray(new String[permissionsToRequest.size()]), ALL_PERMISSIONS_RESULT);
            } else {
                locationTrack.getLocation();
                if (locationTrack.canGetLocation()) {
                    locationGlobal = locationTrack.getLocation();
                    if (locationGlobal == null) {
                        Toast.makeText(context, getString(R.string.no_location_found), Toast.LENGTH_SHORT).show();
                    }
                } else {
                    showSettingsAlert();
                }
            }
        } else {
            locationTrack.getLocation();
            if (locationTrack.canGetLocation()) {
                locationGlobal = locationTrack.getLocation();
                if (locationGlobal == null) {
                    Toast.makeText(context, getString(R.string.no_location_found), Toast.LENGTH_SHORT).show();
                }
            } else {
                showSettingsAlert();
            }
        }
    }
    /**
     * Runs on the Timer's own thread, first immediately and then every 180,000 ms (3 minutes),
     * starting the server fetch for the selected course when a token and a connection exist.
     */
    private void startTimer() {
        timerToGetAttendance = new Timer();
        timerToGetAttendance.scheduleAtFixedRate(new TimerTask() {
            @Override
            public void run() {
                if (ApplicationUtil.accessToken != null && !ApplicationUtil.accessToken.equals("") && ApplicationUtil.checkInternetConn(context)) {
                    // courseIdString starts as "", so no fetch is started before a course is
                    // chosen.
                    if (!courseIdString.isEmpty()) {
                        INetworkService networkService = AppHelpers.createService(CommonAttendanceGetService.class);
                        if (networkService != null) {
                            networkService.setEntityID(courseIdString);
                            networkService.setContext(context);
                            networkService.setInput();
                            networkService.setISUIThread(true);
                        }
                        SyncEventManager.getInstance().fireEventStartNetworkService(networkService);
                    }
                }
            }
        }, 0, 180000L);
    }
    /**
     * True on API 23 (M) and later, the levels with runtime permissions.
     */
    private boolean canMakeSmores() {
        return Build.VERSION.SDK_INT > Build.VERSION_CODES.LOLLIPOP_MR1;
    }
    /**
     * Keeps the order of wanted and returns only the permissions not yet granted; an empty result
     * means nothing to request.
     */
    private ArrayList<String> findUnAskedPermissions(ArrayList<String> wanted) {
        ArrayList<String> result = new ArrayList<>();
        for (String perm : wanted) {
            if (!hasPermission(perm)) {
                result.add(perm);
            }
        }
        return result;
    }
    /**
     * Below API 23 permissions are granted at install time, so this returns true.
     */
    private boolean hasPermission(String permission) {
        if (canMakeSmores() && Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            return (context.checkSelfPermission(permission) == PackageManager.PERMISSION_GRANTED);
        }
        return true;
    }
    @TargetApi(Build.VERSION_CODES.M)
    @Override
    public void onRequestPermissionsResult(int requestCode, String permissions[], int[] grantResults) {
        // Re-checks the real permission state for each requested permission instead of reading
        // grantResults; rejected ones accumulate in permissionsRejected.
        switch (requestCode) {
            case ALL_PERMISSIONS_RESULT:
                for (String perms : permissionsToRequest) {
                    if (!hasPermission(perms)) {
                        permissionsRejected.add(perms);
                    }
                }
                if (permissionsRejected.size() > 0) {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                        // The OK dialog appears only when the system says a rationale should be
                        // shown for the first rejected permission; then it clears all three lists
                        // and asks again.
                        if (shouldShowRequestPermissionRationale(permissionsRejected.get(0))) {
                            showMessageOKCancel(getString(R.string.allow_access),
                                    new DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(DialogInterface dialog, int which) {
                                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                                                permissionsToRequest.removeAll(permissionsToRequest);
                                                permissionsRejected.removeAll(permissionsRejected);
                                                permission.removeAll(permission);
                                                managePermission();
                                            }
                                        }
                                    });
                        }
                        return;
                    }
                } else {
                    // When everything is granted, the location is read once, or the settings
                    // prompt is shown.
                    locationTrack.getLocation();
                    if (locationTrack.canGetLocation()) {
                        locationGlobal = locationTrack.getLocation();
                    } else {
                        showSettingsAlert();
                    }
                }

                break;
        }
    }
    /**
     * builder.show() already creates and shows the dialog; the result is kept so onResume can skip
     * asking again while it is open.
     */
    private void showMessageOKCancel(String message, DialogInterface.OnClickListener okListener) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setMessage(message);
        builder.setPositiveButton(R.string.ok_text, okListener);
        builder.setCancelable(false);
        builder.create();
        nAlertDialog = builder.show();
        nAlertDialog.show();
    }
    /**
     * Offers to open the system location settings; it shares mAlertDialog with showAlertDialog, so
     * it is skipped while another alert shows.
     */
    private void showSettingsAlert() {
        if (mAlertDialog != null && mAlertDialog.isShowing()) {
            return;
        }
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setTitle(R.string.gps_not_enable);
        builder.setMessage(R.string.turn_on_gps);
        builder.setPositiveButton(R.string.yes_btn_heading, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                Intent intent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
                context.startActivity(intent);
                dialog.cancel();
            }
        });
        builder.setNegativeButton(R.string.no_btn_heading, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int id) {
                dialog.cancel();
                Toast.makeText(context, getString(R.string.please_enable_gps), Toast.LENGTH_SHORT).show();
            }
        });
        mAlertDialog = builder.show();
        mAlertDialog.show();
    }

    /**
     * Asks for confirmation; Done saves the bulk status on a new thread and then posts the status
     * to saveLocalHandler, while Cancel unchecks the box.
     */
    private void showStatusDialog(CheckBox checkBox, String title, String message, int status) {
        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(context).setTitle(title);
        alertDialogBuilder.setMessage(message);
        alertDialogBuilder.setIcon(R.drawable.nav_attendance_kids);
        alertDialogBuilder.setCancelable(false);
        alertDialogBuilder.setPositiveButton(R.string.donebtntxt, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        Thread attendThread = new Thread(new Runnable() {
                            public void run() {
                                try {
                                    // save attendance to local db
                                    if (attendanceList != null && attendanceList.size() > 0) {
                                        // Saving happens only when sessions exist, but the handler
                                        // message is sent either way, so the student list always
                                        // reloads.
                                        saveLocalStatus(checkBox, status);
                                    }
                                } catch (Exception ex) {
                                    ex.printStackTrace();
                                    ApplicationUtil.loggerInfo(ex);
                                }
                                saveLocalHandler.sendEmptyMessage(status);

                            }
                        });
                        attendThread.start();
                        dialog.dismiss();
                    }
                })
                .setNegativeButton(R.string.canceltext, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        checkBox.setChecked(false);
                        dialog.dismiss();
                    }
                })
                .create()
                .show();
    }


    /**
     * Applies the bulk action to every listed student, stamping the current session, course, group
     * (or "0"), code and times, marking each as unsynced, and writing it with the current
     * location. Status 1 with the box checked sets status 1 and validated 1; unchecked sets status
     * 0 and still validated 1. Status 2 only sets validated 1 when the box is checked.
     */
    private void saveLocalStatus(CheckBox checkBox, int status) {
        CommonAttendanceEntity commonAttendanceEntity = new CommonAttendanceEntity(context);
        for (int i = 0; i < studentDTOArrayList.size(); i++) {
            studentDTOArrayList.get(i).setModified_time("" + ApplicationUtil.getCurrentUnixTime());
            studentDTOArrayList.get(i).setAttendance_code(attendanceCodeString);
            if (groupServerid != null && groupServerid.length() > 0) {
                studentDTOArrayList.get(i).setGroup_server_id(groupServerid);
            } else {
                studentDTOArrayList.get(i).setGroup_server_id("0");
            }
            studentDTOArrayList.get(i).setCourse_server_id(courseIdString);
            studentDTOArrayList.get(i).setSecurity_code(securityCode);
            studentDTOArrayList.get(i).setAttendance_time("" + attendanceString);
            studentDTOArrayList.get(i).setCreated_date("" + attendanceString);
            if (status == 1) {
                if (checkBox.isChecked()) {
                    studentDTOArrayList.get(i).setAttendance_status(1);
                } else {
                    studentDTOArrayList.get(i).setAttendance_status(0);
                }
                studentDTOArrayList.get(i).setIs_validated(1);
            } else {
                if (checkBox.isChecked()) {
                    studentDTOArrayList.get(i).setIs_validated(1);
                }
            }
            studentDTOArrayList.get(i).setIs_sync(0);
            commonAttendanceEntity.updateStudentAttendanceInDB(studentDTOArrayList.get(i), locationGlobal);
        }
    }

    /**
     * Only a failure of the save service shows the push-failed message; other services fail
     * silently here.
     */
    @Override
    public void workerFailed(ISyncWorkerService syncWorkerService) {
        String serviceName = syncWorkerService.getWorkerServiceName();
        if (serviceName.equals("local_melimuattendance_save_attendance")) {
        showPushHandler.sendEmptyMessage(1);
        }
    }

    @Override
    public void startWorker(ISyncWorkerService syncWorkerService, boolean sent) {

    }

    /**
     * The save service's success shows the pushed message; the list fetch started by the timer
     * triggers a student reload.
     */
    @Override
    public void workerSucceed(ISyncWorkerService iSyncWorkerService) {
        String serviceName = iSyncWorkerService.getWorkerServiceName();
        if (serviceName.equals("local_melimuattendance_save_attendance")) {
            showPushHandler.sendEmptyMessage(0);
        } else if (serviceName.equals("local_melimuattendance_get_attendance_List")) {
            getStudentAttendanceHandler.sendEmptyMessage(0);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    /**
     * Stops receiving sync events and stops polling while the screen is not visible; onResume
     * restarts both.
     */
    @Override
    public void onStop() {
        super.onStop();
        SyncEventManager.getInstance().removeWorkerSubscriber(this);
        if (timerToGetAttendance != null) {
            timerToGetAttendance.cancel();
            timerToGetAttendance = null;
        }
    }

    /**
     * Stops location updates and cancels any timer left running.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (locationTrack != null) {
            locationTrack.stopListener();
        }
        if (timerToGetAttendance != null) {
            timerToGetAttendance.cancel();
            timerToGetAttendance = null;
        }
    }


}
