package courselist;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;

import com.talbevel.app.bean.CommonAttendanceDTO;
import com.talbevel.app.bean.GroupListDTO;
import com.talbevel.app.entities.CommonAttendanceEntity;
import com.talbevel.app.entities.CoursesEntity;
import com.talbevel.app.entities.GroupEntity;
import com.talbevel.app.util.ApplicationUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.Observable;

/**
 * Data of the attendance screen: courses, their groups, the day's attendance sessions and the
 * students of a session. Each load fills its lists and sends message 0 (found) or 1 (none) to its
 * handler; ViewModelHandlerCallback then tells the observers with a bundle whose key names the
 * result ("courseloaded", "grouploaded", "attendanceloaded", "studentloaded", ...).
 */
public class CommonAttendanceViewModel extends Observable {
    public Context context;
    /** Course rows: full name, course server id, ... */
    public ArrayList<ArrayList<String>> courseList;
    public List<GroupListDTO> groupList;
    public ArrayList<CommonAttendanceDTO> attendanceList;
    public ArrayList<CommonAttendanceDTO> attendanceDetailList;
    public ArrayList<CommonAttendanceDTO> studentList;
    public ArrayList<String> courseNames;
    public ArrayList<String> groupNames;
    public ArrayList<String> attendanceNames;
    public Handler courseHandler;
    public Handler groupHandler;
    public Handler attendanceHandler;
    public Handler studentHandler;

    public void loadCourseList() {
        ArrayList<ArrayList<String>> courses = new CoursesEntity(context).getAllCoursesName();
        ArrayList<String> names = new ArrayList<>();
        for (ArrayList<String> course : courses) {
            names.add(course.get(0));
        }
        courseList = courses;
        courseNames = names;
        courseHandler.sendEmptyMessage(courses.isEmpty() ? 1 : 0);
    }

    public void loadGroupList(String courseId) {
        ArrayList<GroupListDTO> groups = new GroupEntity(context).getGroupList(courseId);
        ArrayList<String> names = new ArrayList<>();
        for (GroupListDTO group : groups) {
            names.add(group.getGroup_name());
        }
        // the screen's last group entry stands for no group (group id "0")
        names.add(context.getString(com.talbevel.app.R.string.common_attendance_no_group));
        groupList = groups;
        groupNames = names;
        groupHandler.sendEmptyMessage(groups.isEmpty() ? 1 : 0);
    }

    /** The sessions of the day of dateInMillis, named by their start time. */
    public void loadAttendanceList(long dateInMillis, String groupId, String courseId) {
        ArrayList<CommonAttendanceDTO> sessions = new CommonAttendanceEntity(context).getAttendanceList(dateInMillis, groupId, courseId);
        ArrayList<String> names = new ArrayList<>();
        for (CommonAttendanceDTO session : sessions) {
            names.add(ApplicationUtil.getInstance().getDateTimeFromTimeStamp(session.getAttendance_time(), "hh:mm a"));
        }
        attendanceList = sessions;
        attendanceNames = names;
        attendanceHandler.sendEmptyMessage(sessions.isEmpty() ? 1 : 0);
    }

    public void loadStudentList(String courseId, String groupId, String attendanceCode, String securityCode) {
        ArrayList<CommonAttendanceDTO> students = new CommonAttendanceEntity(context).getStudentList(courseId, groupId, attendanceCode, securityCode);
        studentList = students;
        studentHandler.sendEmptyMessage(students.isEmpty() ? 1 : 0);
    }

    /** Tells the observers, on the calling thread, with a bundle holding only the key. */
    public void notifyLoaded(String key) {
        Bundle bundle = new Bundle();
        bundle.putString(key, key);
        setChanged();
        notifyObservers(bundle);
    }
}
