/*
 * Routes a click on a list row to the action for the adapter that owns the row. Each listener is
 * built with the owning adapter, the row's position and an action code. onClick casts the owner to
 * the adapter type for that code and reads that adapter's list at the stored position. Most cases
 * copy row values into a Bundle and open a screen through ApplicationUtil. The bookmark case
 * changes selection state on the adapter, the attendance case shows an alert or an edit dialog,
 * and the poll case hands the position to a fragment. The activity case reads each row as an
 * ArrayList of strings by column index and branches on the type held in column 2.
 */
package app.ui.list;

import android.content.Context;
import android.database.DatabaseUtils;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import app.handler.BundleFactory;
import app.session.Conference;

import com.talbevel.app.bean.AwardListDTO;
import com.talbevel.app.bean.BookMarkListDto;
import com.talbevel.app.bean.TimeTableDTO;
import com.talbevel.app.entities.AlertListEntity;
import com.talbevel.app.ui.ConferenceSpeakerProfile;
import com.talbevel.app.ui.TalbevelAssignmentDetailGradeList;
import com.talbevel.app.ui.TalbevelSessionScreenNavigator;
import com.talbevel.app.ui.TalbevelSubmitAssignmentDetailActivity;
import com.talbevel.app.ui.TalbevelTimeTableEventDetailFragment;
import com.talbevel.app.ui.UiHelper;
import com.talbevel.app.uilib.TalbevelAddEventActivity;
import com.talbevel.app.uilib.TalbevelAwardDetailScreen;
import com.talbevel.app.uilib.TalbevelQuizStartActivity;
import com.talbevel.app.uilib.TalbevelExternalWebViewPage;
import com.talbevel.app.uilib.R;
import com.talbevel.app.uilib.databinding.TalbevelCommonattendanceEditdialogBinding;
import com.talbevel.app.util.ApplicationConstantBase;
import com.talbevel.app.util.ApplicationUtil;

import java.util.ArrayList;

/**
 * Click listener shared by several list adapters; the action value selects
 * which adapter the owner is and what a click on the item at the position does.
 */
public final class ListItemActionListener implements View.OnClickListener {

    /**
     * Picks the branch in onClick. Codes 0 to 6 each name one adapter type, and any other value
     * falls to the participant branch, so the code must match the adapter passed as owner or the
     * cast there throws ClassCastException.
     */
    public final int action;
    /**
     * The adapter whose list is read on click. It is held only as the raw RecyclerView.Adapter
     * type and is cast in each branch.
     */
    public final RecyclerView.Adapter owner;
    /**
     * Row index fixed when the listener is built. If rows are added, removed or moved without the
     * listener being rebuilt, a click reads whatever item now sits at this index, or throws
     * IndexOutOfBoundsException once the list is shorter.
     */
    public final int position;

    /**
     * Stores the three values unchanged. It checks nothing, so a mismatched owner and action only
     * fail when the row is clicked.
     */
    public ListItemActionListener(RecyclerView.Adapter owner, int position, int action) {
        this.action = action;
        this.owner = owner;
        this.position = position;
    }

    @Override
    public final void onClick(View view) {
        int position = this.position;
        RecyclerView.Adapter owner = this.owner;
        // Each case ends in return, so exactly one action runs per click.
        switch (this.action) {
            case 0: {
                Bundle bundle = new Bundle();
                // Only the award's numeric id goes to the detail screen. That screen gets no other
                // field of the DTO.
                bundle.putInt("awardId", ((AwardListDTO) ((AwardListAdapter) owner).awards.get(position)).getId());
                // Passes null as the host activity, unlike the conference and activity cases,
                // which pass the adapter's context.
                ApplicationUtil.openClass(TalbevelAwardDetailScreen.newInstance(TalbevelAwardDetailScreen.class.getName(), bundle), null);
                return;
            }
            case 1: {
                // The clicked view must carry an Integer tag. Unboxing a null tag throws
                // NullPointerException, and a tag of another type throws ClassCastException.
                int intValue = (Integer) view.getTag();
                BookmarkListAdapter adapter = (BookmarkListAdapter) owner;
                // The selected row comes from the view's tag, while the id and name below come
                // from the stored position. Both must point at the same row for the highlight and
                // the stored bookmark to agree.
                adapter.selectedPosition = intValue;
                adapter.bookmarkId = ((BookMarkListDto) adapter.items.get(position)).getTopic_server_id();
                adapter.bookmarkName = ((BookMarkListDto) adapter.items.get(position)).getTopic_name();
                // Rebinds every row so the previously selected row can drop its highlight and the
                // new one can show it.
                adapter.notifyDataSetChanged();
                return;
            }
            case 2: {
                AttendanceAdapter adapter = (AttendanceAdapter) owner;
                // Age of the attendance record: the current Unix time minus the stored attendance
                // time. That stored value must parse as a long, or Long.parseLong throws
                // NumberFormatException.
                long timestamp = ApplicationUtil.getCurrentUnixTime() - Long.parseLong(adapter.attendanceList.get(position).getAttendance_time());
                long commonAttendanceTime = ApplicationConstantBase.commonAttendanceTime;
                Context context = adapter.context;
                // Too old to edit once the age passes the limit; an age exactly equal to the limit
                // may still be edited. The limit is divided by 60 with integer division for the
                // message, so a limit of 600 is shown as 10.
                if (timestamp > commonAttendanceTime) {
                    ApplicationUtil.showAlertDialog(context, String.format(context.getString(R.string.cannot_edit_attendance_code), (ApplicationConstantBase.commonAttendanceTime / 60)));
                } else if (adapter.attendanceList.get(position).getIs_validated() == 1) {
                    ApplicationUtil.showAlertDialog(context, context.getString(R.string.not_updated_string));
                } else {
                    String string = adapter.attendanceList.get(position).getSecurity_code();
                    // Inflates the edit layout detached (null parent, false) so the dialog builder
                    // can own its root view.
                    TalbevelCommonattendanceEditdialogBinding talbevelCommonattendanceEditdialogBinding= (TalbevelCommonattendanceEditdialogBinding)DataBindingUtil.inflate(LayoutInflater.from(context),R.layout.talbevel_commonattendance_editdialog,null,false);
                    // A non-empty theme colour must be a string Color.parseColor accepts, or it
                    // throws IllegalArgumentException. An empty theme falls back to the dark_blue
                    // resource for both buttons.
                    if (!ApplicationConstantBase.APPLICATION_COLOR_THEME.isEmpty()) {
                        talbevelCommonattendanceEditdialogBinding.correctBtn.setBackgroundColor(Color.parseColor(ApplicationConstantBase.APPLICATION_COLOR_THEME));
                        talbevelCommonattendanceEditdialogBinding.cancelBtn.setBackgroundColor(Color.parseColor(ApplicationConstantBase.APPLICATION_COLOR_THEME));
                    } else {
                        talbevelCommonattendanceEditdialogBinding.correctBtn.setBackgroundColor(context.getResources().getColor(R.color.dark_blue));
                        talbevelCommonattendanceEditdialogBinding.cancelBtn.setBackgroundColor(context.getResources().getColor(R.color.dark_blue));
                    }
                    AlertDialog.Builder builder = new AlertDialog.Builder(context);
                    builder.setView(talbevelCommonattendanceEditdialogBinding.getRoot());
                    // The dialog is created and shown first, and the listeners attached below then
                    // need this instance so they can act on it.
                    AlertDialog alertDialog = builder.create();
                    alertDialog.show();
                    // Pre-fills the field with the record's current security code so the user
                    // edits the existing value.
                    talbevelCommonattendanceEditdialogBinding.securityCodeId.setText(string);
                    // The save listener gets the adapter, the binding, the row position and the
                    // dialog.
                    talbevelCommonattendanceEditdialogBinding.correctBtn.setOnClickListener(new AttendanceSaveListener(adapter, talbevelCommonattendanceEditdialogBinding, position, alertDialog));
                    talbevelCommonattendanceEditdialogBinding.cancelBtn.setOnClickListener(new DialogDismissListener(alertDialog, 0));
                }
                return;
            }
            case 3: {
                Bundle bundle2 = new Bundle();
                ConferenceListAdapter adapter2 = (ConferenceListAdapter) owner;
                // Only the conference's live flag is forwarded to the session list; the screen is
                // opened under the title "Session List".
                bundle2.putBoolean("live", ((Conference) adapter2.conferences.get(position)).live);
                // The adapter's context must be an AppCompatActivity, or this cast throws
                // ClassCastException.
                ApplicationUtil.openClass(TalbevelSessionScreenNavigator.newInstance("Session List", bundle2), (AppCompatActivity) adapter2.context);
                return;
            }
            case 4: {
                ActivityListAdapter adapter3 = (ActivityListAdapter) owner;
                // Each item is itself an ArrayList of column strings. The branches below read
                // columns by fixed index, so a row shorter than the highest index read throws
                // IndexOutOfBoundsException.
                ArrayList arrayList = adapter3.items;
                // A null or empty list ends the click with no action.
                if (arrayList == null) {
                    return;
                }
                if (arrayList.isEmpty()) {
                    return;
                }
                Context context = adapter3.context;
                // This test is case-sensitive, while the later checks on the same column ignore
                // case. So "Assignment" skips this branch and falls through to the quiz, timetable
                // and personal-event tests.
                if (((String) ((ArrayList) arrayList.get(position)).get(2)).equals("assignment") || ((String) ((ArrayList) arrayList.get(position)).get(2)).equals("assign")) {
                    // True only when column 15 is non-null and equals "true", ignoring case. It is
                    // sent as flagOnlineText and also feeds the assignment type lookup below.
                    boolean z = (arrayList.get(position) == null || ((ArrayList) arrayList.get(position)).get(15) == null || !((String) ((ArrayList) arrayList.get(position)).get(15)).equalsIgnoreCase("true")) ? false : true;
                    // Same test on column 16, sent as flagUploadFile. Any value other than "true",
                    // including null, gives false.
                    boolean z2 = (arrayList.get(position) == null || ((ArrayList) arrayList.get(position)).get(16) == null || !((String) ((ArrayList) arrayList.get(position)).get(16)).equalsIgnoreCase("true")) ? false : true;
                    // These adapter fields are shared by every row. They are cleared first, so a
                    // column checked below that is null or empty leaves its field at the default
                    // rather than at another row's value.
                    adapter3.enabled = ((ArrayList) arrayList.get(position)).get(13) != null && ((String) ((ArrayList) arrayList.get(position)).get(13)).equalsIgnoreCase("true");
                    adapter3.selectedIndex = 0;
                    adapter3.pendingIndex = 0;
                    adapter3.loadedCount = 0;
                    adapter3.hasMore = false;
                    adapter3.footer = null;
                    // The three progress columns are parsed only when all three are non-null and
                    // non-empty. If any is missing, all three stay at the 0 set above. Each must
                    // then be a valid integer string, or parseInt throws.
                    if (((ArrayList) arrayList.get(position)).get(22) != null && !((String) ((ArrayList) arrayList.get(position)).get(22)).equalsIgnoreCase("") && ((ArrayList) arrayList.get(position)).get(23) != null && !((String) ((ArrayList) arrayList.get(position)).get(23)).equalsIgnoreCase("") && ((ArrayList) arrayList.get(position)).get(24) != null && !((String) ((ArrayList) arrayList.get(position)).get(24)).equalsIgnoreCase("")) {
                        adapter3.selectedIndex = Integer.parseInt((String) ((ArrayList) arrayList.get(position)).get(22));
                        adapter3.pendingIndex = Integer.parseInt((String) ((ArrayList) arrayList.get(position)).get(23));
                        adapter3.loadedCount = Integer.parseInt((String) ((ArrayList) arrayList.get(position)).get(24));
                    }
                    // A blank or null column 10 leaves hasMore false. Otherwise hasMore is true
                    // for every value except "1": "0" gives true and "1" gives false.
                    if (((ArrayList) arrayList.get(position)).get(10) != null && !((String) ((ArrayList) arrayList.get(position)).get(10)).equalsIgnoreCase("")) {
                        adapter3.hasMore = !((String) ((ArrayList) arrayList.get(position)).get(10)).equalsIgnoreCase("1");
                    }
                    if (((ArrayList) arrayList.get(position)).get(8) != null && !((String) ((ArrayList) arrayList.get(position)).get(8)).isEmpty()) {
                        // Looks up the status column of assignment_submit for this row's column 8
                        // id, the current user and column 12. sqlEscapeString wraps each value in
                        // quotes and escapes embedded quotes, so the values cannot break out of
                        // the WHERE clause.
                        adapter3.footer = ApplicationUtil.getInstance().getColumnFormTable(ApplicationUtil.getApplicatioContext(), "assignment_submit", new String[]{"status"}, " server_id=" + DatabaseUtils.sqlEscapeString(String.valueOf(((ArrayList) arrayList.get(position)).get(8))) + "  and user_id=" + DatabaseUtils.sqlEscapeString(String.valueOf(ApplicationUtil.userId)) + " and mod_name = " + DatabaseUtils.sqlEscapeString(String.valueOf(((ArrayList) arrayList.get(position)).get(12))));
                    }
                    // Copies the row columns into locals once; the bundles below reuse them.
                    String str = (String) ((ArrayList) arrayList.get(position)).get(2);
                    String str2 = (String) ((ArrayList) arrayList.get(position)).get(9);
                    String str3 = (String) ((ArrayList) arrayList.get(position)).get(8);
                    String str4 = (String) ((ArrayList) arrayList.get(position)).get(21);
                    String str5 = (String) ((ArrayList) arrayList.get(position)).get(3);
                    String str6 = (String) ((ArrayList) arrayList.get(position)).get(25);
                    String str7 = (String) ((ArrayList) arrayList.get(position)).get(18);
                    boolean z3 = adapter3.enabled;
                    String str8 = (String) ((ArrayList) arrayList.get(position)).get(14);
                    String str9 = (String) ((ArrayList) arrayList.get(position)).get(20);
                    String str10 = (String) ((ArrayList) arrayList.get(position)).get(19);
                    int i = adapter3.selectedIndex;
                    int i2 = adapter3.pendingIndex;
                    int i3 = adapter3.loadedCount;
                    boolean z4 = adapter3.hasMore;
                    String str11 = adapter3.footer;
                    String str12 = (String) ((ArrayList) arrayList.get(position)).get(5);
                    String str13 = (String) ((ArrayList) arrayList.get(position)).get(4);
                    // Column 11 must be an integer string, or parseInt throws
                    // NumberFormatException. A value of 1 sends the row to the submit-detail
                    // screen even when hasMore is false.
                    int parseInt = Integer.parseInt((String) ((ArrayList) arrayList.get(position)).get(11));
                    // A non-null status from the lookup means a submission row was found. Without
                    // one, control goes to the grade-list branch further down.
                    if (str11 != null && str != null && (str.equalsIgnoreCase("assignment") || str.equalsIgnoreCase("assign"))) {
                        // Example: column 10 is "1", so hasMore is false; column 11 is "0", so
                        // parseInt gives 0. This falls to the grade-list screen. Column 10 "0"
                        // would open the submit-detail screen instead.
                        if (z4 || parseInt == 1) {
                            // The createBundle helper starts the bundle with the sender name from
                            // column 19 and the submit id from column 20.
                            Bundle createBundle = UiHelper.createBundle("sendername", str10, "submitId", str9);
                            createBundle.putString("assignId", str3);
                            // ProgressValue is the result of getGradeMarksValue on the three
                            // parsed counters, turned into a string by appending "".
                            createBundle.putString("ProgressValue", ApplicationUtil.getGradeMarksValue(i, i2, i3) + "");
                            createBundle.putString("courseName", str5);
                            // Bundle keeps the last value put under a key, so the put of
                            // moduleType further down replaces this one. The screen then receives
                            // the column 2 type.
                            createBundle.putString("moduleType", ApplicationUtil.getAssignmentType(z2,z, context));
                            createBundle.putString("assignmentSubmitted", str6);
                            createBundle.putString("topicId", str2);
                            createBundle.putBoolean("flagOnlineText", z);
                            createBundle.putBoolean("flagUploadFile", z2);
                            createBundle.putString("courseId", str4);
                            createBundle.putString("submitStatus", str6);
                            createBundle.putString("gradeStatus", str7);
                            createBundle.putBoolean("lockStatus", z3);
                            createBundle.putString("lockMessage", str8);
                            createBundle.putBoolean("userFlagLock", z4);
                            createBundle.putString("startDate", str12);
                            createBundle.putString("endDate", str13);
                            createBundle.putString("moduleType", str);
                            // openClassNotAdded is given "TalbevelCourseList" as a tag together
                            // with the bundle, and the same name is stored under previousFragment.
                            createBundle.putString("previousFragment", "TalbevelCourseList");
                            ApplicationUtil.openClassNotAdded(TalbevelSubmitAssignmentDetailActivity.newInstance(TalbevelSubmitAssignmentDetailActivity.class.getName(), createBundle), "TalbevelCourseList", createBundle);
                        } else {
                            // Grade-list bundle for a row with a submission status but no pending
                            // work. It uses serverId and teacherName where the submit screen uses
                            // assignId and sendername.
                            Bundle bundle3 = new Bundle();
                            bundle3.putBoolean("flagOnlineText", z);
                            bundle3.putBoolean("flagUploadFile", z2);
                            bundle3.putString("topicId", str2);
                            bundle3.putString("serverId", str3);
                            bundle3.putString("courseId", str4);
                            bundle3.putString("courseName", str5);
                            bundle3.putString("submitStatus", str6);
                            bundle3.putString("gradeStatus", str7);
                            bundle3.putBoolean("lockStatus", z3);
                            bundle3.putString("lockMessage", str8);
                            bundle3.putString("submitId", str9);
                            bundle3.putString("teacherName", str10);
                            bundle3.putBoolean("userFlagLock", z4);
                            bundle3.putString("startDate", str12);
                            bundle3.putString("endDate", str13);
                            bundle3.putString("moduleType", str);
                            bundle3.putString("previousFragment", "TalbevelCourseList");
                            ApplicationUtil.openClassNotAdded(TalbevelAssignmentDetailGradeList.newInstance(TalbevelAssignmentDetailGradeList.class.getName(), bundle3), "TalbevelCourseList", bundle3);
                        }
                    } else if (str == null || (!str.equalsIgnoreCase("assignment") && !str.equalsIgnoreCase("assign")) || str11 != null) {
                        return;
                    } else {
                        // Reached when the status lookup gave null. It opens the grade-list screen
                        // with the same keys as the branch above.
                        Bundle bundle4 = new Bundle();
                        bundle4.putBoolean("flagOnlineText", z);
                        bundle4.putBoolean("flagUploadFile", z2);
                        bundle4.putString("topicId", str2);
                        bundle4.putString("serverId", str3);
                        bundle4.putString("courseId", str4);
                        bundle4.putString("courseName", str5);
                        bundle4.putString("submitStatus", str6);
                        bundle4.putString("gradeStatus", str7);
                        bundle4.putBoolean("lockStatus", z3);
                        bundle4.putString("lockMessage", str8);
                        bundle4.putString("submitId", str9);
                        bundle4.putString("teacherName", str10);
                        bundle4.putBoolean("userFlagLock", z4);
                        bundle4.putString("startDate", str12);
                        bundle4.putString("endDate", str13);
                        bundle4.putString("moduleType", str);
                        bundle4.putString("previousFragment", "TalbevelCourseList");
                        ApplicationUtil.openClassNotAdded(TalbevelAssignmentDetailGradeList.newInstance(TalbevelAssignmentDetailGradeList.class.getName(), bundle4), "TalbevelCourseList", bundle4);
                    }
                    return;
                } else if (((String) ((ArrayList) arrayList.get(position)).get(2)).equals("quiz")) {
                    String str14 = (String) ((ArrayList) arrayList.get(position)).get(14);
                    // The quiz is skipped only when the row has more than 13 columns, column 13
                    // equals "false" ignoring case, and column 12 is a non-empty "quiz" ignoring
                    // case. Every other combination opens a screen.
                    if (((ArrayList) arrayList.get(position)).size() <= 13 || ((ArrayList) arrayList.get(position)).get(13) == null || !((String) ((ArrayList) arrayList.get(position)).get(13)).equalsIgnoreCase("false") || ((ArrayList) arrayList.get(position)).get(12) == null || ((String) ((ArrayList) arrayList.get(position)).get(12)).equals("") || !((String) ((ArrayList) arrayList.get(position)).get(12)).equalsIgnoreCase("quiz")) {
                        String str15 = (String) ((ArrayList) arrayList.get(position)).get(8);
                        ArrayList arrayList2 = new ArrayList();
                        // Loads quiz details for the row's column 8 id. Only the first result row
                        // is used, so an empty result throws IndexOutOfBoundsException at get(0).
                        ArrayList quizAlertList = new AlertListEntity().getQuizAlertList(str15, context);
                        // The start time is parsed before the null and zero checks below, so it
                        // must already be a numeric string here.
                        long parseLong = Long.parseLong((String) ((ArrayList) quizAlertList.get(0)).get(1));
                        String str16 = "";
                        // Any failure while formatting the time for the device time zone is
                        // swallowed and leaves an empty string.
                        try {
                            str16 = ApplicationUtil.selectedDeviceTimeZone(context, parseLong);
                        } catch (Exception unused) {
                        }
                        // Normalises a null result to the empty string, so the bundle never
                        // carries null for the start time.
                        String str17 = (str16 == null || str16.equals("")) ? "" : str16;
                        // End time is handled the same way as the start time: parsed first,
                        // formatted with failures swallowed, then normalised.
                        long parseLong2 = Long.parseLong((String) ((ArrayList) quizAlertList.get(0)).get(2));
                        String str18 = "";
                        try {
                            str18 = ApplicationUtil.selectedDeviceTimeZone(context, parseLong2);
                        } catch (Exception unused2) {
                        }
                        if (str18 == null || str18.equals("")) {
                            str18 = "";
                        }
                        String str19 = str18;
                        // A stored start of "0" overrides the formatted text with "-". For
                        // example, column 1 "0" parses to 0, and quizstarttime is sent as "-".
                        if (((ArrayList) quizAlertList.get(0)).get(1) == null || ((String) ((ArrayList) quizAlertList.get(0)).get(1)).equals("") || ((String) ((ArrayList) quizAlertList.get(0)).get(1)).equals("0")) {
                            str17 = "-";
                        }
                        // The same placeholder rule applies to the end time from column 2.
                        if (((ArrayList) quizAlertList.get(0)).get(2) == null || ((String) ((ArrayList) quizAlertList.get(0)).get(2)).equals("") || ((String) ((ArrayList) quizAlertList.get(0)).get(2)).equals("0")) {
                            str19 = "-";
                        }
                        // Column 4 of the first quiz row is the quiz type. The adapter's title
                        // (practice) and every other type but online open the quiz start screen
                        // with the same bundle; the web view at column 5's URL opens for an online
                        // quiz or a null type.
                        if (((ArrayList) quizAlertList.get(0)).get(4) != null && ((String) ((ArrayList) quizAlertList.get(0)).get(4)).equals(adapter3.title)) {
                            // Both quiz-start bundles carry identical keys. The raw start and end
                            // values go in as starttimestring and endtimestring next to the
                            // formatted ones.
                            Bundle bundle5 = new Bundle();
                            bundle5.putString("quizpracticetype", (String) ((ArrayList) quizAlertList.get(0)).get(4));
                            bundle5.putString("quizid", (String) ((ArrayList) quizAlertList.get(0)).get(10));
                            bundle5.putString("quizname", (String) ((ArrayList) quizAlertList.get(0)).get(0));
                            bundle5.putString("quizdesc", (String) ((ArrayList) quizAlertList.get(0)).get(6));
                            bundle5.putString("quizstarttime", str17);
                            bundle5.putString("quizendtime", str19);
                            bundle5.putString("quizattemptallowed", (String) ((ArrayList) quizAlertList.get(0)).get(7));
                            bundle5.putString("quizmyattempt", (String) ((ArrayList) quizAlertList.get(0)).get(8));
                            bundle5.putString("quizduration", (String) ((ArrayList) quizAlertList.get(0)).get(9));
                            bundle5.putString("starttimestring", (String) ((ArrayList) quizAlertList.get(0)).get(1));
                            bundle5.putString("endtimestring", (String) ((ArrayList) quizAlertList.get(0)).get(2));
                            bundle5.putString("displayfeedback", (String) ((ArrayList) quizAlertList.get(0)).get(11));
                            bundle5.putString("quiztopicname", (String) ((ArrayList) quizAlertList.get(0)).get(12));
                            bundle5.putString("topicId", (String) ((ArrayList) quizAlertList.get(0)).get(16));
                            // The quiz start screen is opened under the name "1001" and hosted by
                            // the adapter's context, which must be an AppCompatActivity.
                            ApplicationUtil.openClass(TalbevelQuizStartActivity.newInstance("1001", bundle5), (AppCompatActivity) context);
                        } else if (((ArrayList) quizAlertList.get(0)).get(4) != null && !((String) ((ArrayList) quizAlertList.get(0)).get(4)).trim().equalsIgnoreCase(context.getString(R.string.title_online_quiz))) {
                            Bundle bundle6 = new Bundle();
                            bundle6.putString("quizpracticetype", (String) ((ArrayList) quizAlertList.get(0)).get(4));
                            bundle6.putString("quizid", (String) ((ArrayList) quizAlertList.get(0)).get(10));
                            bundle6.putString("quizname", (String) ((ArrayList) quizAlertList.get(0)).get(0));
                            bundle6.putString("quizdesc", (String) ((ArrayList) quizAlertList.get(0)).get(6));
                            bundle6.putString("quizstarttime", str17);
                            bundle6.putString("quizendtime", str19);
                            bundle6.putString("quizattemptallowed", (String) ((ArrayList) quizAlertList.get(0)).get(7));
                            bundle6.putString("quizmyattempt", (String) ((ArrayList) quizAlertList.get(0)).get(8));
                            bundle6.putString("quizduration", (String) ((ArrayList) quizAlertList.get(0)).get(9));
                            bundle6.putString("starttimestring", (String) ((ArrayList) quizAlertList.get(0)).get(1));
                            bundle6.putString("endtimestring", (String) ((ArrayList) quizAlertList.get(0)).get(2));
                            bundle6.putString("displayfeedback", (String) ((ArrayList) quizAlertList.get(0)).get(11));
                            bundle6.putString("quiztopicname", (String) ((ArrayList) quizAlertList.get(0)).get(12));
                            bundle6.putString("topicId", (String) ((ArrayList) quizAlertList.get(0)).get(16));
                            ApplicationUtil.openClass(TalbevelQuizStartActivity.newInstance("1001", bundle6), (AppCompatActivity) context);
                        } else {
                            // Only column 5 of the quiz row is passed on, as web_url.
                            System.out.println("quiz is online");
                            Bundle bundle7 = new Bundle();
                            System.out.println("listDBElemnt.get(0).get(5)----> " + ((ArrayList) quizAlertList.get(0)).get(5));
                            bundle7.putString("web_url", (String) ((ArrayList) quizAlertList.get(0)).get(5));
                            ApplicationUtil.openClass(TalbevelExternalWebViewPage.newInstance("1001", bundle7), (AppCompatActivity) context);
                        }
                    }
                } else if (((String) ((ArrayList) arrayList.get(position)).get(2)).equalsIgnoreCase("timetable_event")) {
                    // Timetable events pass the course id from column 9 and the event id from
                    // column 8.
                    Bundle bundle8 = new Bundle();
                    bundle8.putString("course_server_id", (String) ((ArrayList) arrayList.get(position)).get(9));
                    bundle8.putString("time_table_event_server_id", (String) ((ArrayList) arrayList.get(position)).get(8));
                    // This screen opens through the teacher/student navigation helper by fragment
                    // name, not through openClass.
                    ApplicationUtil.openTeacherStudentNavigationFragment(context, "TalbevelTimeTableEventDetailFragment", bundle8);
                } else {
                    // Any other type is shown as a personal event. The bundle factory seeds
                    // addEventFrom with displayPersonalEvent.
                    Bundle newBundle = BundleFactory.newBundle("addEventFrom", "displayPersonalEvent");
                    newBundle.putString("eventTitle", (String) ((ArrayList) arrayList.get(position)).get(0));
                    newBundle.putString("eventDescription", (String) ((ArrayList) arrayList.get(position)).get(1));
                    newBundle.putString("eventType", (String) ((ArrayList) arrayList.get(position)).get(2));
                    // Column 5 is sent as both eventStartTime and event, and column 4 as
                    // eventEndTime, matching the start and end columns used for assignments.
                    newBundle.putString("eventStartTime", (String) ((ArrayList) arrayList.get(position)).get(5));
                    newBundle.putString("eventEndTime", (String) ((ArrayList) arrayList.get(position)).get(4));
                    newBundle.putString("event", (String) ((ArrayList) arrayList.get(position)).get(5));
                    // Column 6 is passed under eventTypeSome; column 3 is not used for personal
                    // events.
                    newBundle.putString("eventTypeSome", (String) ((ArrayList) arrayList.get(position)).get(6));
                    ApplicationUtil.openClass(TalbevelAddEventActivity.newInstance("1001", newBundle), (AppCompatActivity) context);
                }
                return;
            }
            case 5: {
                Bundle bundle9 = new Bundle();
                TimetableAdapter adapter4 = (TimetableAdapter) owner;
                // The event's server id is the only data sent to the detail screen.
                bundle9.putString("time_table_event_server_id", ((TimeTableDTO) adapter4.items.get(position)).getEvent_server_id());
                // The adapter's viewType, converted to a string, is the name the screen is opened
                // under. The home instance hosts it.
                ApplicationUtil.openClass(TalbevelTimeTableEventDetailFragment.newInstance(String.valueOf(adapter4.viewType), bundle9), ApplicationUtil.getHomeInstance());
                return;
            }
            // Poll clicks carry no bundle: the fragment receives the position and handles it.
            case 6:
                ((ConferencePollAdapter) owner).fragment.onItemClick(position);
                return;
            // Every action value other than 0 to 6 lands here, so the owner must be a
            // ParticipantAdapter.
            default: {
                ParticipantAdapter adapter5 = (ParticipantAdapter) owner;
                // Column 0 of the participant row must be an integer string. It becomes the
                // speaker id sent to the profile screen.
                int parseInt2 = Integer.parseInt((String) ((ArrayList) adapter5.items.get(position)).get(0));
                Bundle bundle10 = new Bundle();
                bundle10.putInt("speakerServerId", parseInt2);
                // The key for the category name is read from a string resource at runtime, so the
                // profile screen must read it with the same resource.
                bundle10.putString(adapter5.context.getResources().getString(R.string.category_name), adapter5.categoryName);
                // The adapter's subtitle is sent under courseId.
                bundle10.putString("courseId", adapter5.subtitle);
                ApplicationUtil.openClass(ConferenceSpeakerProfile.newInstance(ConferenceSpeakerProfile.class.getName(), bundle10), ApplicationUtil.getHomeInstance());
                return;
            }
        }
    }
}
