/*
 * Shows the student's attendance records, filtered by a course spinner and an inclusive from/to
 * date range. onCreateView sets up three main-thread Handlers: courselistHnadler fills the spinner
 * once a background thread has loaded the courses, filterHandler takes query results and totals
 * and rebuilds the RecyclerView, and compareDate shows the date-range alerts. A change of filter
 * (a user spinner pick, an accepted date, or a finished attendance-record worker) calls
 * filterationCourseAndDateWise, which queries the local attendance_detail_student table on a new
 * thread and posts the result back to filterHandler. spinnerPosition is shared state: 0 selects
 * the all-courses query with date header rows, and any other value p selects course entry p-1 and
 * a plain row layout. Sync worker events arrive only between onStart and onStop, while this object
 * is subscribed to SyncEventManager.
 */
package com.talbevel.app.ui;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.SpannableString;
import android.text.style.UnderlineSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.talbevel.app.R;
import com.talbevel.app.animation.CustomAnimatedTextView;
import com.talbevel.app.animation.SimpleAlphaAnimatedTextView;
import com.talbevel.app.bean.AttendanceDetailDTO;
import com.talbevel.app.entities.CoursesEntity;
import com.talbevel.app.interfaces.OnDateSelectListener;
import com.talbevel.app.sync.interfaces.INetworkService;
import com.talbevel.app.sync.interfaces.ISyncSubscriber;
import com.talbevel.app.sync.interfaces.ISyncWorkerService;
import com.talbevel.app.sync.interfaces.ISyncWorkerSubscriber;
import com.talbevel.app.sync.syncmanager.GetAttendanceRecordStudentService;
import com.talbevel.app.sync.syncmanager.SyncEventManager;
import com.talbevel.app.sync.syncmanager.SyncManager;
import com.talbevel.app.uilib.ListDivider;
import com.talbevel.app.uilib.TalbevelDirectionHelpImplActivity;
import com.talbevel.app.uilib.TalbevelModuleSearchImplActivity;
import com.talbevel.app.util.ApplicationConstantBase;
import com.talbevel.app.util.ApplicationUtil;
import com.talbevel.app.util.TalbevelDateTimePicker;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.concurrent.TimeUnit;

public class TalbevelMyAttendance extends TalbevelModuleSearchImplActivity implements OnDateSelectListener,ISyncWorkerSubscriber,ISyncSubscriber {
    /**
     * Set in onAttach and used by the background threads too, for resources, dialogs,
     * CoursesEntity and database queries.
     */
    Context context;
    Toolbar toolbar;
    MyattendanceAdapter mAdapter;
    /**
     * True while the open picker is choosing the start date; onDateSet reads it to decide which
     * field the picked date belongs to.
     */
    boolean date_flag_from;
    String daysPresentAbsenttext;
    /**
     * Alerts for rejected dates: what 0 means the to date fell before the from date, and any other
     * what means the from date fell after the to date.
     */
    private Handler compareDate;
    private Handler filterHandler;
    /**
     * Each inner list is read by index: 0 is the course server id, 1 the course name shown in the
     * spinner, 2 the teacher name. The background loaders replace this reference rather than only
     * filling it.
     */
    ArrayList<ArrayList<String>> courselistForAttendance = new ArrayList<>();
    /**
     * Assigned only in filterHandler on the main thread, just before a new adapter is set; the
     * adapter reads it on every call.
     */
    private ArrayList<AttendanceDetailDTO> myAttendanceList;
    private Handler courselistHnadler;
    private LinearLayout from_date;
    private LinearLayout to_date;
    private LinearLayout absentpresentcount;
    private LinearLayout teacherNameOfCourseLayout;
    private CustomAnimatedTextView totalDays, totalPresent, totalAbsent, datetext_from, datetext_to, teacherNameOfCourse;
    Spinner course_spinner;
    /**
     * The host activity itself, cast in onAttach; a host that does not implement GetSelected fails
     * there with a ClassCastException.
     */
    TalbevelDirectionHelpImplActivity.GetSelected getSelected;
    private String courseId;
    RecyclerView attendanceRecycler;
    private CustomAnimatedTextView noData;
    View view;
    /**
     * Row view types: HEADER and AllCOURSESLAYOUT occur only when spinnerPosition is 0, and
     * OTHERTYPE is used for every row otherwise.
     */
    public final int AllCOURSESLAYOUT=1;
    public final int OTHERTYPE=2;
    public final int HEADER=3;
    /**
     * 0 is the all-courses entry; a value p reads course entry p-1, because the spinner list
     * starts with the all-courses label.
     */
    private int spinnerPosition = 0;
    /**
     * Puts the caller's bundle under "parameters" and the name under "fragmentname"; onCreate
     * reads "parameters" back.
     */
    public static TalbevelMyAttendance newInstance(String objectString, Bundle bundle) {

        TalbevelMyAttendance fragmentOne = new TalbevelMyAttendance();
        Bundle Bundle = new Bundle();
        Bundle.putString("fragmentname", objectString);
        Bundle.putBundle("parameters", bundle);
        fragmentOne.setArguments(Bundle);
        return fragmentOne;
    }

    @Override
    public void onAttach(Context attachedContext) {
        super.onAttach(attachedContext);
        context = attachedContext;
        getSelected = (TalbevelDirectionHelpImplActivity.GetSelected) context;
        // Kept so onResume can find the toolbar title view.
        toolbar =ApplicationUtil.getInstance().getToolBar();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            // Reads the bundle that newInstance stored.
            bundle = getArguments().getBundle("parameters");
        }
        // Falls back to the shared bundle from ApplicationUtil when there were no arguments or
        // they held no "parameters" entry.
        if (bundle == null) {
            bundle = ApplicationUtil.getInstance().getBundleInfo();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.talbevel_my_attendance, container, false);
        course_spinner = (Spinner) view.findViewById(R.id.course_spinner);
        datetext_from = (CustomAnimatedTextView) view.findViewById(R.id.datetext_from);
        datetext_to = (CustomAnimatedTextView) view.findViewById(R.id.datetext_to);
        from_date = (LinearLayout) view.findViewById(R.id.from_date);
        to_date = (LinearLayout) view.findViewById(R.id.to_date);
        attendanceRecycler = view.findViewById(R.id.attendanceRecycler);
        absentpresentcount = view.findViewById(R.id.absentpresentcount);
        teacherNameOfCourseLayout = view.findViewById(R.id.teacherNameOfCourseLayout);
        noData = (CustomAnimatedTextView) view.findViewById(R.id.nodata);
        teacherNameOfCourse = view.findViewById(R.id.teacherNameOfCourse);
        totalDays = view.findViewById(R.id.totalDays);
        totalPresent = view.findViewById(R.id.totalPresent);
        totalAbsent = view.findViewById(R.id.totalAbsent);
        // Both dates start as today's date, so the first query covers a single day and DAYS comes
        // out as 0 + 1 = 1.
        datetext_to.setText(new TalbevelDateTimePicker(context).getCurrentDateAndTime(null, 0, "date"));
        datetext_from.setText(new TalbevelDateTimePicker(context).getCurrentDateAndTime(null, 0, "date"));
        // Rows have a fixed size, so a change in the list's contents does not make the
        // RecyclerView re-measure itself.
        attendanceRecycler.setHasFixedSize(true);
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(getActivity());
        attendanceRecycler.setLayoutManager(mLayoutManager);
        from_date.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                date_flag_from = true;
                // Only the from-date click raises date_flag_from; the to-date click below clears
                // it, so a dismissed start picker does not turn the end pick into a start pick.
                new TalbevelDateTimePicker(TalbevelMyAttendance.this, context, "Date", "Start Date", true).show(getFragmentManager(), "DatePicker");
            }
        });

        to_date.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                date_flag_from = false;
                // Clearing the flag makes onDateSet treat the next pick as an end date.
                new TalbevelDateTimePicker(TalbevelMyAttendance.this, context, "Date", "Start Date", true).show(getFragmentManager(), "DatePicker");
            }
        });
        // Runs on the main thread, since the Handler is built here with the current looper; it
        // applies the rows and totals posted by filterationCourseAndDateWise.
        Handler.Callback callback = new Handler.Callback() {
            @Override
            public boolean handleMessage(Message msg) {
                myAttendanceList = (ArrayList<AttendanceDetailDTO>) msg.obj;
                msg.getData().getString("COURSE_IDS");
                // In all-courses mode the totals and the teacher line are hidden, so only the list
                // shows.
                if(spinnerPosition==0){
                    absentpresentcount.setVisibility(View.GONE);
                    teacherNameOfCourseLayout.setVisibility(View.GONE);

                }else {
                    absentpresentcount.setVisibility(View.VISIBLE);
                    // DAYS is the inclusive length of the chosen range, not a count of records; it
                    // is shown underlined.
                    String totalDaysText = String.format(context.getResources().getString(R.string.attendancetotaldays), (msg.getData().getString("DAYS")));
                    SpannableString content = new SpannableString(totalDaysText);
                    content.setSpan(new UnderlineSpan(), 0, content.length(), 0);
                    totalDays.setText(content);
                    totalAbsent.setText(String.format(context.getResources().getString(R.string.attendanceabsentcount), (msg.getData().getString("ABSENT"))));
                    totalPresent.setText(String.format(context.getResources().getString(R.string.attendancepresntcount), (msg.getData().getString("PRESENT"))));
                    teacherNameOfCourseLayout.setVisibility(View.VISIBLE);
                    // The teacher comes from the selected course entry; when it is null or empty
                    // the view keeps whatever text it already had.
                    if (null != courselistForAttendance.get(spinnerPosition - 1).get(2) && !courselistForAttendance.get(spinnerPosition - 1).get(2).isEmpty()) {
                        teacherNameOfCourse.setText(" " + courselistForAttendance.get(spinnerPosition - 1).get(2));
                    }
                }
                if (myAttendanceList != null && !myAttendanceList.isEmpty()) {
                    noData.setVisibility(View.GONE);
                    attendanceRecycler.setVisibility(View.VISIBLE);
                    // A new adapter is built on each result rather than notified, so row types are
                    // worked out again from the current spinnerPosition.
                    mAdapter = new MyattendanceAdapter();
                    // Only one divider is added, so repeated results do not stack dividers between
                    // rows.
                    if (attendanceRecycler.getItemDecorationCount() == 0) {
                        attendanceRecycler.addItemDecoration(new ListDivider(context));
                    }
                    attendanceRecycler.setAdapter(mAdapter);
                } else {
                    // An empty or null result hides the list and shows the no-data text instead.
                    noData.setVisibility(View.VISIBLE);
                    attendanceRecycler.setVisibility(View.GONE);
                }
                return false;
            }
        };
        filterHandler = new Handler(callback);
        // Rebuilds the spinner's items from courselistForAttendance once a loader thread has
        // replaced it.
        Handler.Callback callback1 = new Handler.Callback() {
            @Override
            public boolean handleMessage(Message msg) {
                List<String> list = new ArrayList<String>();
                // With no courses, the spinner shows one placeholder item instead of the "all
                // courses" label. Courses with a null or empty name show as a blank item, so
                // position p still reads course entry p-1.
                if (null != courselistForAttendance && courselistForAttendance.size() > 0) {
                    list.add(context.getResources().getString(R.string.attendanceallcourseslabel));

                    for (int i = 0; i < courselistForAttendance.size(); i++) {
                        if (courselistForAttendance.get(i).get(1) != null
                                && !courselistForAttendance.get(i).get(1).isEmpty()) {
                            list.add(courselistForAttendance.get(i).get(1));
                        } else {
                            list.add("");
                        }
                    }
                } else
                    list.add(context.getString(R.string.mymeetings_no_meeting_message));

                // The item layout and the drop-down layout are set apart, so the closed spinner
                // and its open list can look different.
                ArrayAdapter<String> dataAdapter = new ArrayAdapter<String>(context,
                        R.layout.view_spinner_item_single_line, list);
                dataAdapter.setDropDownViewResource(R.layout.view_spinner_item_singele_drop_down);
                course_spinner.setAdapter(dataAdapter);
                return false;
            }
        };
        courselistHnadler = new Handler(callback1);
        // Shows one of two alert dialogs chosen by msg.what, posted from onDateSet when a picked
        // date breaks the range.
        Handler.Callback callback2 = new Handler.Callback() {
            @Override
            public boolean handleMessage(Message msg) {
                if (msg.what == 0) {
                    ApplicationUtil.showAlertDialog(context, getString(R.string.attendancevalidtofrom)).show();
                } else {
                    ApplicationUtil.showAlertDialog(context, getString(R.string.attendanceerrordatefrom)).show();
                }
                return false;
            }
        };
        compareDate = new Handler(callback2);
        course_spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            // count belongs to this listener and counts every callback; only callbacks after the
            // first update spinnerPosition and re-run the query.
            int count = 0;

            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int pos,
                                       long id) {
                // The first callback comes from the spinner's initial selection, not from the user
                count++;
                if (count > 1) {
                    spinnerPosition=pos;
                    filterationCourseAndDateWise();
                }
            }
            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });
        // Loading the courses and running the first query happen on separate threads; the first
        // query uses spinnerPosition 0 ("All"), so it does not read the course list.
        courseListForSpinner();
        filterationCourseAndDateWise();
        return view;
    }

    /**
     * Loads the courses on a new thread, posts to courselistHnadler to fill the spinner, then
     * starts one GetAttendanceRecordStudentService per course; each finished worker comes back
     * through workerSucceed.
     */
    private void courseListForSpinner() {
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    CoursesEntity coursesEntity = new CoursesEntity(context);
                    // Empties the list the main thread may be showing, then swaps in the freshly
                    // loaded one.
                    courselistForAttendance.clear();
                    courselistForAttendance = coursesEntity.getCourselistForAttendance();
                    courselistHnadler.sendEmptyMessage(0);
                    // each course's records come from the server; workerSucceed shows them
                    for (ArrayList<String> course : courselistForAttendance) {
                        INetworkService service = SyncManager.createService(GetAttendanceRecordStudentService.class);
                        if (service != null) {
                            // The course server id (index 0) is the entity id the service fetches
                            // records for.
                            service.setEntityID(course.get(0));
                            service.setContext(context);
                            service.setInput();
                        }
                        SyncEventManager.getInstance().fireEventStartNetworkService(service);
                    }
                } catch (Exception e) {
                    printLog.logException(e);
                }
            }
        }).start();
    }

    /**
     * Runs the query off the main thread and posts the totals as strings under DAYS, ABSENT and
     * PRESENT, and the rows as the message's obj, for filterHandler to show.
     */
    private void filterationCourseAndDateWise() {
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {

                    // "All" selects the all-courses query in fetchAttendanceList; for example,
                    // spinner position 2 reads course entry 1 and its server id.
                    if (spinnerPosition == 0) {
                        courseId = "All";
                    } else {
                        courseId = courselistForAttendance.get(spinnerPosition - 1).get(0);
                    }
                    // The from date is taken at 00:00:00 and the to date at 23:59:59 in
                    // dd/MM/yyyy, so records on both end days fall inside the range.
                    String startDate = ApplicationUtil.getTimestampDate(datetext_from.getText().toString() + " 00:00:00", "dd/MM/yyyy HH:mm:ss");
                    String endDate = ApplicationUtil.getTimestampDate(datetext_to.getText().toString() + " 23:59:59", "dd/MM/yyyy HH:mm:ss");
                    // The shown list's adapter reads myAttendanceList, so the new rows reach that
                    // field on the main thread, in filterHandler, as the new adapter is set.
                    ArrayList<AttendanceDetailDTO> attendanceList = fetchAttendanceList(startDate, endDate, courseId);
                    // PRESENT counts rows whose status is exactly "1"; ABSENT is every other row,
                    // including rows with a null or empty status. For example, 5 rows with 3
                    // marked "1" give PRESENT 3 and ABSENT 2.
                    int count = 0;
                    for (int i = 0; i < attendanceList.size(); i++) {
                        if(null!=attendanceList.get(i).getAttendanceStatus()&&!attendanceList.get(i).getAttendanceStatus().equals("") &&attendanceList.get(i).getAttendanceStatus().equals("1"))
                            count++;
                    }
                    String absentcount = (String.valueOf(attendanceList.size() - count));
                    // Adds one so the range counts both ends: equal dates give 0 + 1 = 1, and a
                    // nine-day gap gives 10.
                    String daysCount = String.valueOf((getDifferenceDays(datetext_from.getText().toString(), datetext_to.getText().toString()))+ 1L);
                    Message message = new Message();
                    Bundle bundle1 = new Bundle();
                    bundle1.putString("DAYS", daysCount);
                    bundle1.putString("ABSENT", absentcount);
                    bundle1.putString("PRESENT", String.valueOf(count));
                    message.setData(bundle1);
                    // The rows travel as the message's obj and the totals as strings in its data
                    // bundle; filterHandler unpacks both.
                    message.obj = attendanceList;
                    filterHandler.sendMessage(message);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }).start();
    }

    private void getMarkedStatusForAttendance(final String courseId) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    CoursesEntity coursesEntity = new CoursesEntity(context);
                    courselistForAttendance.clear();
                    courselistForAttendance = coursesEntity.getCourselistForAttendance();
                    courselistHnadler.sendEmptyMessage(0);
                } catch (Exception e) {
                    printLog.logException(e);
                }
            }
        }).start();
    }

    /**
     * Reads rows in ascending attendance time between two timestamp strings. For "All" it also
     * inserts a header row, marked by a date identifier, each time the formatted day changes; for
     * any other id it returns only that course's rows, with the open time added. A null query
     * result gives an empty list.
     */
    public ArrayList<AttendanceDetailDTO> fetchAttendanceList(String Startattendance_datetime, String Endattendance_datetime, String courseid) throws Exception {
        ArrayList<AttendanceDetailDTO> specialTaskAttendanceDTOList = new ArrayList<>();
        StringBuilder attendanceListQuery;
        String customeDateforHeader="";
        // The first header is made up front but added only when there is at least one row.
        AttendanceDetailDTO specialTaskAttendanceDTO1 = new AttendanceDetailDTO();
        if(courseid.equals("All")){
            // Records of all courses are grouped under a date header row
            specialTaskAttendanceDTO1.setDateIdentifier("||DATE_IDENTIFIER||");
            attendanceListQuery = new StringBuilder();
            attendanceListQuery.append(" SELECT asd.attendance_datetime , asd.attendanceStatus,asd.courseid, asd.reason,c.full_name , c.teacher  from attendance_detail_student asd left join course c on(c.course_server_id=asd.courseid)  where asd.attendance_datetime >= " + Startattendance_datetime + " and  asd.attendance_datetime <=");
            attendanceListQuery.append(Endattendance_datetime+" ORDER BY asd.attendance_datetime ASC");
            // Each returned row is a list of strings in the SELECT's column order: datetime,
            // status, course id, reason, course name, teacher.
            ArrayList<ArrayList<String>> attendanceStringList = ApplicationUtil.getInstance().selectListFromQuery(attendanceListQuery.toString(), context);
            if (null != attendanceStringList) {

                for (int i = 0; i < attendanceStringList.size(); i++) {
                    ApplicationUtil.getInstance().selectListFromQuery(attendanceListQuery.toString(), context);
                     // The first row adds the first header and sets customeDateforHeader, so the
                     // check below matches for that row and does not add a second header for the
                     // same day.
                     if (i==0){
                         specialTaskAttendanceDTO1.setAttendanceDate(ApplicationUtil.getDateString(Long.parseLong(attendanceStringList.get(i).get(0))));
                         specialTaskAttendanceDTOList.add(specialTaskAttendanceDTO1);
                         customeDateforHeader=ApplicationUtil.getDateString(Long.parseLong(attendanceStringList.get(i).get(0)));
                     }
                    AttendanceDetailDTO specialTaskAttendanceDTO = new AttendanceDetailDTO();
                    // Record rows keep the raw timestamp string, while header rows hold the
                    // formatted day string that the header view shows.
                    specialTaskAttendanceDTO.setAttendanceDate(attendanceStringList.get(i).get(0));
                    specialTaskAttendanceDTO.setAttendanceStatus(attendanceStringList.get(i).get(1));
                    specialTaskAttendanceDTO.setCourseid(attendanceStringList.get(i).get(2));
                    specialTaskAttendanceDTO.setReason(attendanceStringList.get(i).get(3));
                    specialTaskAttendanceDTO.setCourseName(attendanceStringList.get(i).get(4));
                    specialTaskAttendanceDTO.setTeacherName(attendanceStringList.get(i).get(5));
                    // Rows are ordered by time, so each day's rows are next to each other; rows on
                    // days A, A, B yield header A, A, A, header B, B.
                    if (customeDateforHeader.equalsIgnoreCase(ApplicationUtil.getDateString(Long.parseLong(attendanceStringList.get(i).get(0))))) {
                        specialTaskAttendanceDTOList.add(specialTaskAttendanceDTO);
                    } else {
                        customeDateforHeader = ApplicationUtil.getDateString(Long.parseLong(attendanceStringList.get(i).get(0)));
                        AttendanceDetailDTO specialTaskAttendanceDTO2 = new AttendanceDetailDTO();
                        specialTaskAttendanceDTO2.setAttendanceDate(customeDateforHeader);
                        specialTaskAttendanceDTO2.setDateIdentifier("||DATE_IDENTIFIER||");
                        specialTaskAttendanceDTOList.add(specialTaskAttendanceDTO2);
                        specialTaskAttendanceDTOList.add(specialTaskAttendanceDTO);
                    }
                }
            }
            }else {
            StringBuilder builder = new StringBuilder();
            // The single-course query adds attendanceOpenTime as column 6 and limits rows to the
            // given course server id.
            builder.append("SELECT asd.attendance_datetime , asd.attendanceStatus,asd.courseid, asd.reason,c.full_name , c.teacher,asd.attendanceOpenTime  from attendance_detail_student asd left join course c on(c.course_server_id=asd.courseid) ");
            builder.append(" where asd.attendance_datetime >= " + Startattendance_datetime + " and  asd.attendance_datetime <=");
            builder.append(Endattendance_datetime + " And c.course_server_id=" + courseid+" ORDER BY asd.attendance_datetime ASC");
            ArrayList<ArrayList<String>> attendanceStringList = ApplicationUtil.getInstance().selectListFromQuery(builder.toString(), context);
            if (null != attendanceStringList) {
                for (int i = 0; i < attendanceStringList.size(); i++) {
                    AttendanceDetailDTO specialTaskAttendanceDTO = new AttendanceDetailDTO();
                    specialTaskAttendanceDTO.setAttendanceDate(attendanceStringList.get(i).get(0));
                    specialTaskAttendanceDTO.setAttendanceStatus(attendanceStringList.get(i).get(1));
                    specialTaskAttendanceDTO.setCourseid(attendanceStringList.get(i).get(2));
                    specialTaskAttendanceDTO.setReason(attendanceStringList.get(i).get(3));
                    specialTaskAttendanceDTO.setCourseName(attendanceStringList.get(i).get(4));
                    specialTaskAttendanceDTO.setTeacherName(attendanceStringList.get(i).get(5));
                    specialTaskAttendanceDTO.setAttendanceOpenTime(attendanceStringList.get(i).get(6));
                    specialTaskAttendanceDTOList.add(specialTaskAttendanceDTO);
                }
            }
        }
        return specialTaskAttendanceDTOList;
    }


    /**
     * Chooses its layouts from spinnerPosition and, in all-courses mode, from whether a row
     * carries a date identifier.
     */
    public class MyattendanceAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

        @Override
        public int getItemCount() {
            // myAttendanceList is never null here, since filterHandler sets an adapter only after
            // a non-empty result.
            return myAttendanceList.size();
        }

        @Override
        public int getItemViewType(int rowPos) {
            // spinnerPosition is read on each call, so a spinner change matches the rows only once
            // the re-run query sets a new adapter.
            if(spinnerPosition == 0){
                if (null != myAttendanceList.get(rowPos).getDateIdentifier()) {
                    return HEADER;
                }else {
                    return AllCOURSESLAYOUT;
                }
            }else {
                return OTHERTYPE;
            }
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            // ViewHolder1 serves both header rows and all-courses rows; the date identifier tells
            // them apart the same way getItemViewType did, so headerTitle is set only for header
            // rows.
            if (holder instanceof ViewHolder1) {
                    ViewHolder1 viewHolder1 = (ViewHolder1) holder;
                if (null != myAttendanceList.get(position).getDateIdentifier()) {
                    if (null != myAttendanceList.get(position).getAttendanceDate()) {
                        viewHolder1.headerTitle.setText(myAttendanceList.get(position).getAttendanceDate());
                    }
                }else {
                    // Status "1" shows as present; anything else, null included, shows as absent.
                    if (null != myAttendanceList.get(position).getAttendanceStatus() && myAttendanceList.get(position).getAttendanceStatus().equals("1"))
                        viewHolder1.attendance.setText(" " + context.getString(R.string.present));
                    else
                        viewHolder1.attendance.setText(" " + context.getString(R.string.absent));
                    if (null != myAttendanceList.get(position).getCourseName() && !myAttendanceList.get(position).getCourseName().equals("")) {
                        viewHolder1.courseName.setText(" " + myAttendanceList.get(position).getCourseName());
                    }
                    // The literal string "null" is treated like a missing teacher name, as it is
                    // for the reason below.
                    if (null != myAttendanceList.get(position).getTeacherName() && !myAttendanceList.get(position).getTeacherName().equals("")&&!myAttendanceList.get(position).getTeacherName().equals("null")) {
                        viewHolder1.teacherName.setText(" " + myAttendanceList.get(position).getTeacherName());
                    }
                    if (null != myAttendanceList.get(position).getReason() && !myAttendanceList.get(position).getReason().equals("") && !myAttendanceList.get(position).getReason().equalsIgnoreCase("null")) {
                        viewHolder1.reason.setText(" " + "(" + myAttendanceList.get(position).getReason() + ")");
                        viewHolder1.reason.setVisibility(View.VISIBLE);
                    } else
                        viewHolder1.reason.setVisibility(View.GONE);
                }
            }
                else {
                    String customTime = "";
                    // Any holder that is not a ViewHolder1 was made for OTHERTYPE, so this cast
                    // matches onCreateViewHolder.
                    ViewHolder2 viewHolder2 = (ViewHolder2) holder;
                    if (null != myAttendanceList.get(position).getAttendanceStatus() && myAttendanceList.get(position).getAttendanceStatus().equals("1"))
                        viewHolder2.status.setText(" " + context.getString(R.string.present));
                    else
                        viewHolder2.status.setText(" " + context.getString(R.string.absent));
                    if (null != myAttendanceList.get(position).getAttendanceOpenTime() && !myAttendanceList.get(position).getAttendanceOpenTime().equals("")) {
                        try {
                            // The open time is parsed as a long and formatted for the device's
                            // time zone; a parse failure is logged and the view keeps its earlier
                            // text.
                            Long serverTimeString = Long.parseLong(myAttendanceList.get(position).getAttendanceOpenTime());
                            customTime = ApplicationUtil.selectedDeviceTimeZone(context, serverTimeString);
                            viewHolder2.date_presentApsent.setText(" " + customTime);
                        } catch (Exception e) {
                            printLog.logException(e);
                            MLog.warn("exception is" + e);
                        }
                    }
                    if (null != myAttendanceList.get(position).getReason() && !myAttendanceList.get(position).getReason().equals("") && !myAttendanceList.get(position).getReason().equalsIgnoreCase("null")) {
                        viewHolder2.reason.setText(" " + "(" + myAttendanceList.get(position).getReason() + ")");
                        viewHolder2.reason.setVisibility(View.VISIBLE);
                    } else
                        viewHolder2.reason.setVisibility(View.GONE);
                }
            }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // An all-courses record row uses the layout named "header", while a date header row
            // uses the special-task header layout.
            if(viewType==AllCOURSESLAYOUT){
                View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.talbevel_myattendance_header, parent, false);
                return new ViewHolder1(v, AllCOURSESLAYOUT);
            }
            else if(viewType==HEADER){
                View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.talbevel_specialtask_header, parent, false);
                return new ViewHolder1(v, HEADER);
            }
            else {
                View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.talbevel_my_attendance_recycler, parent, false);
                return new ViewHolder2(v);
            }

        }
    }

    /**
     * Only the views of its own type are looked up: headerTitle for HEADER, and the four row
     * fields otherwise.
     */
    public class ViewHolder1 extends RecyclerView.ViewHolder {
        CustomAnimatedTextView teacherName, reason,courseName,attendance;
        TextView headerTitle;

        public ViewHolder1(View itemView, int viewType) {
            super(itemView);
            if(viewType == HEADER){
                headerTitle=itemView.findViewById(R.id.header);
            }
            else {
                teacherName = itemView.findViewById(R.id.teacherName);
                courseName = (CustomAnimatedTextView) itemView.findViewById(R.id.course);
                attendance = (CustomAnimatedTextView) itemView.findViewById(R.id.attendance);
                reason = itemView.findViewById(R.id.reason);
            }
        }
    }

    /**
     * Holds the single-course row: open time, present or absent status, and an optional reason.
     */
    public class ViewHolder2 extends RecyclerView.ViewHolder {
        CustomAnimatedTextView date_presentApsent, status, reason;

        public ViewHolder2(View itemView) {
            super(itemView);
            date_presentApsent = itemView.findViewById(R.id.date_presentApsent);
            status = itemView.findViewById(R.id.status);
            reason = itemView.findViewById(R.id.reason);
        }
    }

    /**
     * getDifferenceDays(a, b) returns b minus a in days. A new start date s is taken when s minus
     * the to date is 0 or less, and a new end date when s minus the from date is 0 or more. For
     * example, with the to date on day 10, a start date on day 12 gives 2, so alert 1 is shown and
     * nothing changes.
     */
    @Override
    public void onDateSet(String s, String s1, Calendar calendar) {
        if (date_flag_from) {

            // The flag is cleared at once, so the next pick is an end date unless the from-date
            // view is tapped again.
            date_flag_from = false;
            long days = Integer.parseInt(String.valueOf(getDifferenceDays(datetext_to.getText().toString(), s)));
            if (days <= 0) {
                datetext_from.setText(s);
                filterationCourseAndDateWise();
            } else
                compareDate.sendEmptyMessage(1);
        } else {
            long days = Integer.parseInt(String.valueOf(getDifferenceDays(datetext_from.getText().toString(), s)));
            if (days >= 0) {
                datetext_to.setText(s);
                filterationCourseAndDateWise();
            } else {
                compareDate.sendEmptyMessage(0);
            }
        }
    }

    /**
     * Worker and sync events reach this object only while it is started; onStop removes both
     * subscriptions.
     */
    @Override
    public void onStart() {
        super.onStart();
        SyncEventManager.getInstance().addWorkerSubscriber(this);
        SyncEventManager.getInstance().addSyncSubscriber(this);
    }

    @Override
    public void onStop() {
        super.onStop();
        SyncEventManager.getInstance().removeWorkerSubscriber(this);
        SyncEventManager.getInstance().removeSyncSubscriber(this);
    }

    /**
     * Applies the same accept-or-alert rule as the overload above, without the Calendar.
     */
    public void onDateSet(String s, String s1) {
        if (date_flag_from) {

            date_flag_from = false;
            long days = Integer.parseInt(String.valueOf(getDifferenceDays(datetext_to.getText().toString(), s)));
            if (days <= 0) {
                datetext_from.setText(s);
                filterationCourseAndDateWise();
            } else
                compareDate.sendEmptyMessage(1);
        } else {
            long days = Integer.parseInt(String.valueOf(getDifferenceDays(datetext_from.getText().toString(), s)));
            if (days >= 0) {
                datetext_to.setText(s);
                filterationCourseAndDateWise();
            } else {
                compareDate.sendEmptyMessage(0);
            }
        }
    }

    @Override
    public void onTimeSet(String s, String s1) {

    }

    @Override
    public void onTimeSet(String s, String s1, long l) {

    }

    /**
     * Parses both dd/MM/yyyy strings and returns d2 minus d1 in whole days, cut toward zero, so d2
     * earlier than d1 gives a negative result. If either string fails to parse, diff stays 0 and 0
     * is returned, which onDateSet accepts for both start and end dates.
     */
    public long getDifferenceDays(String d1, String d2) {
        SimpleDateFormat sdf = new SimpleDateFormat("dd/MM/yyyy");
        Date date1;
        Date date2;
        long diff = 0;
        try {
            date2 = sdf.parse(d2);
            date1 = sdf.parse(d1);
            diff = date2.getTime() - date1.getTime();
        } catch (ParseException e) {
            e.printStackTrace();

        }
        return TimeUnit.DAYS.convert(diff, TimeUnit.MILLISECONDS);
    }

    public long getSyncScheduleTime() {
        return 0;
    }

    /**
     * The schedule-time and sync lifecycle callbacks below do nothing here; of the subscriber
     * callbacks, only workerSucceed acts.
     */
    @Override
    public void setSyncHighScheduleTime(Context context) {

    }

    @Override
    public void setSyncScheduleTime(long l) {

    }

    @Override
    public void syncStarted(boolean b, Context context) {

    }

    @Override
    public void syncSucceed(boolean b, Context context, String s) {
    }

    /**
     * Re-runs the current filter when an attendance-record worker finishes; courseListForSpinner
     * starts one per course, so the list can reload once per course.
     */
    @Override
    public void workerSucceed(ISyncWorkerService iSyncWorkerService) {
        if (ApplicationConstantBase.TALBEVEL_GET_ATTENDANCE_RECORD_STUDENT.equals(iSyncWorkerService.getWorkerServiceName())) {
            filterationCourseAndDateWise();
        }
    }

    @Override
    public void workerFailed(ISyncWorkerService iSyncWorkerService) {

    }

    @Override
    public void startWorker(ISyncWorkerService iSyncWorkerService, boolean b) {

    }

    @Override
    public void syncInteruppted(boolean b, Context context, String s) {

    }

    @Override
    public void onResume() {
        super.onResume();
        // Shows the module title on the shared toolbar, which was fetched in onAttach.
        SimpleAlphaAnimatedTextView headerTitle = toolbar.findViewById(R.id.toolbarTitle);
        headerTitle.setVisibility(View.VISIBLE);
        headerTitle.setText(R.string.myattendancemodule);
        // Reports this screen to the host activity through the interface cast in onAttach.
        getSelected.getSelectedFragmentName(156, false);
    }
}
