/*
 * Builds the homework and grade lists for the member in ApplicationUtil.currentMemberUserId from
 * local tables. Each list method first reads that member's comma-separated enrolled_courses
 * through getChildCourseList. It turns every course id other than "1" into an OR chain on
 * activities.course or quiz.course_id and splices that into hand-built SQL. An empty chain becomes
 * the literal 0, which makes the clause false, so nothing matches. Result rows are mapped by
 * position into HomeWorksListDTO objects, and the marks are read only when a row carries an extra
 * column. Every query runs with the context set by the Context constructor.
 */
package com.talbevel.app.entities;

import android.content.Context;
import android.util.Log;

import com.talbevel.app.bean.HomeWorksListDTO;
import com.talbevel.app.util.ApplicationUtil;

import java.util.ArrayList;

public class ParentEntity {
    /**
     * Set only by the Context constructor and passed to every query in this class.
     */
    Context context;
    /**
     * Set only by the String constructor.
     */
    String eventId;

    /**
     * Reads the first enrolled_courses value stored for user str and splits it on commas, so
     * "5,1,9" gives ["5","1","9"]. Returns null when the user has no user_setting row. An empty
     * stored value gives a one-element array holding "", which callers test through element 0.
     */
    public String[] getChildCourseList(String str) {
        ArrayList<ArrayList<String>> selectListFromQuery = ApplicationUtil.getInstance().selectListFromQuery("select enrolled_courses from user_setting where user_id=" + str + "", this.context);
        if (selectListFromQuery == null || selectListFromQuery.size() <= 0) {
            return null;
        }
        return selectListFromQuery.get(0).get(0).split(",");
    }

    /**
     * Lists graded assignments with their marks, newest grading first.
     */
    public ArrayList<HomeWorksListDTO> getGradedCategory() {
        String str;
        ArrayList<HomeWorksListDTO> arrayList = new ArrayList<>();
        String[] childCourseList = getChildCourseList(ApplicationUtil.currentMemberUserId);
        if (childCourseList != null) {
            // An empty first element means no enrolled courses, which leaves the filter empty and
            // later replaced by 0.
            if (!childCourseList[0].isEmpty()) {
                str = "";
                int i = 0;
                while (i < childCourseList.length) {
                    // Course "1" is always left out. ["5","1","9"] builds " activities.course=5 OR
                    // activities.course=9", with OR added only after the first entry.
                    if (!childCourseList[i].equals("1")) {
                        str = str.isEmpty() ? str + " activities.course=" + childCourseList[i] : str + " OR activities.course=" + childCourseList[i];
                    }
                    i++;
                }
            } else {
                str = "";
            }
            // Joins activities to topic, course and assignment_marks for the member. It keeps only
            // activities that appear in assignment_submit and fall in the member's courses.
            str = "SELECT activities.name,course.full_name,course.teacher,assignment_marks.grading_time,assignment_marks.user_marks\n" + "FROM activities \n" + "INNER JOIN topic\n" + "ON activities.topic_server_id = topic.topic_server_id AND activities.user_id=" + ApplicationUtil.currentMemberUserId + "\nINNER JOIN course\n" + "ON topic.course_server_id = course.course_server_id\n" + " INNER JOIN assignment_marks\n" + " ON assignment_marks.activity_server_id = activities.server_id\nWHERE activities.server_id in (SELECT server_id FROM assignment_submit) AND (" + (str.isEmpty() ? "0" : str) + ") AND assignment_marks.user_id=" + ApplicationUtil.currentMemberUserId + " ORDER BY assignment_marks.grading_time DESC";
        } else {
            // With no user_setting row there is no course list, so the same query runs with no
            // course restriction.
            str = "SELECT activities.name,course.full_name,course.teacher,assignment_marks.grading_time,assignment_marks.user_marks\nFROM activities \nINNER JOIN topic\nON activities.topic_server_id = topic.topic_server_id AND activities.user_id=" + ApplicationUtil.currentMemberUserId + "\nINNER JOIN course\nON topic.course_server_id = course.course_server_id\n INNER JOIN assignment_marks\n ON assignment_marks.activity_server_id = activities.server_id\nWHERE activities.server_id in (SELECT server_id FROM assignment_submit) ORDER BY assignment_marks.grading_time DESC";
        }
        ArrayList<ArrayList<String>> selectListFromQuery = ApplicationUtil.getInstance().selectListFromQuery(str, this.context);
        if (selectListFromQuery != null && selectListFromQuery.size() > 0) {
            for (int i2 = 0; i2 < selectListFromQuery.size(); i2++) {
                Log.d("MyListVal", selectListFromQuery.get(i2).get(0));
                HomeWorksListDTO homeWorksListDTO = new HomeWorksListDTO();
                homeWorksListDTO.setName(selectListFromQuery.get(i2).get(0));
                homeWorksListDTO.setTopic_name(selectListFromQuery.get(i2).get(1));
                homeWorksListDTO.setTeacher(selectListFromQuery.get(i2).get(2));
                homeWorksListDTO.setDate(selectListFromQuery.get(i2).get(3));
                // Marks sit at index 4 and are copied only when the row has that fifth column.
                if (selectListFromQuery.get(i2).size() > 4) {
                    homeWorksListDTO.setMarks(selectListFromQuery.get(i2).get(4));
                }
                arrayList.add(homeWorksListDTO);
            }
        }
        return arrayList;
    }

    /**
     * Lists pending work: unsubmitted assignments followed by unattempted quizzes. When the member
     * has no user_setting row, it returns an empty list without querying.
     */
    public ArrayList<HomeWorksListDTO> getHomeWorkCategory() {
        String str;
        String str2;
        ArrayList<HomeWorksListDTO> arrayList = new ArrayList<>();
        String[] childCourseList = getChildCourseList(ApplicationUtil.currentMemberUserId);
        if (childCourseList != null) {
            if (!childCourseList[0].isEmpty()) {
                str2 = "";
                str = "";
                // Builds the assignment and quiz filters in step from the same course ids.
                // Checking only str for emptiness is enough to choose the OR prefix for both,
                // because both strings grow together.
                for (int i = 0; i < childCourseList.length; i++) {
                    if (!childCourseList[i].equals("1")) {
                        if (str.isEmpty()) {
                            str2 = str2 + " quiz.course_id=" + childCourseList[i];
                            str = str + " activities.course=" + childCourseList[i];
                        } else {
                            str2 = str2 + " OR quiz.course_id=" + childCourseList[i];
                            str = str + " OR activities.course=" + childCourseList[i];
                        }
                    }
                }
            } else {
                str2 = "";
                str = "";
            }
            // Selects name, course, teacher, due time and module name for assignments whose
            // is_submit is 0, limited to the member's courses.
            String str3 = "SELECT activities.name,course.full_name,course.teacher,activities.available_till,activities.mod_name\n" + "FROM activities \n" + "INNER JOIN topic\n" + "ON activities.topic_server_id = topic.topic_server_id AND activities.user_id=" + ApplicationUtil.currentMemberUserId + " INNER JOIN course\n" + "ON topic.course_server_id = course.course_server_id \n" + "INNER JOIN assignment_submit \nON assignment_submit.server_id =activities.server_id " + "  WHERE assignment_submit.is_submit==0 AND (" + (str.isEmpty() ? "0" : str) + ") AND assignment_submit.user_id=" + ApplicationUtil.currentMemberUserId + "";
            // Same five columns for quizzes the member has not attempted, where my_attempt is 0,
            // in the member's courses.
            String str4 = "SELECT quiz.name,course.full_name, course.teacher, quiz.available_till,quiz.mod_name FROM quiz\n" + "  INNER JOIN course ON quiz.course_id = course.course_server_id \n" + "  INNER JOIN quiz_user ON quiz.quiz_server_id = quiz_user.quiz_server_id AND quiz_user.user_id=" + ApplicationUtil.currentMemberUserId + " " + " WHERE quiz.user_id==" + ApplicationUtil.currentMemberUserId + " AND quiz_user.my_attempt==0 AND (" + (str2.isEmpty() ? "0" : str2) + ")";
            ArrayList<ArrayList<String>> selectListFromQuery = ApplicationUtil.getInstance().selectListFromQuery(str3, this.context);
            // Quiz rows are appended after the assignment rows, and no overall ordering is
            // applied.
            selectListFromQuery.addAll(ApplicationUtil.getInstance().selectListFromQuery(str4, this.context));
            if (selectListFromQuery.size() > 0) {
                for (int i2 = 0; i2 < selectListFromQuery.size(); i2++) {
                    Log.d("MyListVal", selectListFromQuery.get(i2).get(0));
                    HomeWorksListDTO homeWorksListDTO = new HomeWorksListDTO();
                    homeWorksListDTO.setName(selectListFromQuery.get(i2).get(0));
                    homeWorksListDTO.setTopic_name(selectListFromQuery.get(i2).get(1));
                    homeWorksListDTO.setTeacher(selectListFromQuery.get(i2).get(2));
                    homeWorksListDTO.setDate(selectListFromQuery.get(i2).get(3));
                    homeWorksListDTO.setCategory(selectListFromQuery.get(i2).get(4));
                    // Neither query here selects a sixth column, so the marks stay unset for these
                    // rows.
                    if (selectListFromQuery.get(i2).size() > 5) {
                        homeWorksListDTO.setMarks(selectListFromQuery.get(i2).get(5));
                    }
                    arrayList.add(homeWorksListDTO);
                }
            }
        }
        return arrayList;
    }

    /**
     * Returns homework for the category label str. "Due date" repeats the pending query of
     * getHomeWorkCategory. "Submitted on" lists submitted but ungraded assignments and attempted
     * quizzes. Any other label lists graded assignments with their marks. A null course list gives
     * an empty result.
     */
    public ArrayList<HomeWorksListDTO> getHomeworkBasedOnCategory(String str) {
        String str2;
        String str3;
        String str4;
        String str5;
        ArrayList<HomeWorksListDTO> arrayList = new ArrayList<>();
        String[] childCourseList = getChildCourseList(ApplicationUtil.currentMemberUserId);
        if (childCourseList != null) {
            if (!childCourseList[0].isEmpty()) {
                str2 = "";
                str3 = "";
                for (int i = 0; i < childCourseList.length; i++) {
                    if (!childCourseList[i].equals("1")) {
                        if (str3.isEmpty()) {
                            str2 = str2 + " quiz.course_id=" + childCourseList[i];
                            str3 = str3 + " activities.course=" + childCourseList[i];
                        } else {
                            str2 = str2 + " OR quiz.course_id=" + childCourseList[i];
                            str3 = str3 + " OR activities.course=" + childCourseList[i];
                        }
                    }
                }
            } else {
                str2 = "";
                str3 = "";
            }
            // The labels are compared with equals, so only these exact strings select the due or
            // submitted views; any other text, including null, takes the graded view.
            if ("Due date".equals(str)) {
                str5 = "SELECT activities.name,course.full_name,course.teacher,activities.available_till,activities.mod_name\n" + "FROM activities \n" + "INNER JOIN topic\n" + "ON activities.topic_server_id = topic.topic_server_id AND activities.user_id=" + ApplicationUtil.currentMemberUserId + " INNER JOIN course\n" + "ON topic.course_server_id = course.course_server_id \n" + "INNER JOIN assignment_submit \nON assignment_submit.server_id =activities.server_id " + "  WHERE assignment_submit.is_submit==0 AND (" + (str3.isEmpty() ? "0" : str3) + ") AND assignment_submit.user_id=" + ApplicationUtil.currentMemberUserId + "";
                str4 = "SELECT quiz.name,course.full_name, course.teacher, quiz.available_till,quiz.mod_name FROM quiz\n" + "  INNER JOIN course ON quiz.course_id = course.course_server_id \n" + "  INNER JOIN quiz_user ON quiz.quiz_server_id = quiz_user.quiz_server_id AND quiz_user.user_id=" + ApplicationUtil.currentMemberUserId + " " + " WHERE quiz.user_id==" + ApplicationUtil.currentMemberUserId + " AND quiz_user.my_attempt==0 AND (" + (str2.isEmpty() ? "0" : str2) + ")";
            } else if ("Submitted on".equals(str)) {
                // Keeps submitted assignments unless assignment_marks already holds an 'assign'
                // mark for this member, and takes the date from the submission's available_time.
                str5 = "SELECT activities.name,course.full_name,course.teacher,assignment_submit.available_time,activities.mod_name\n" + "FROM activities \n" + "INNER JOIN topic\n" + "ON activities.topic_server_id = topic.topic_server_id AND activities.user_id=" + ApplicationUtil.currentMemberUserId + " INNER JOIN course\n" + "ON topic.course_server_id = course.course_server_id \n" + "INNER JOIN assignment_submit \nON assignment_submit.server_id =activities.server_id " + " WHERE assignment_submit.is_submit==1 AND (" + (str3.isEmpty() ? "0" : str3) + ")" + "AND NOT EXISTS (SELECT assignment_submit.server_id FROM assignment_marks am WHERE assignment_submit.server_id = am.activity_server_id AND am.type = 'assign' AND am.user_id=" + ApplicationUtil.currentMemberUserId + ") AND assignment_submit.user_id=" + ApplicationUtil.currentMemberUserId + "";
                // Quizzes count as submitted once my_attempt is above 0, and their date comes from
                // available_from.
                str4 = "SELECT quiz.name,course.full_name, course.teacher, quiz.available_from,quiz.mod_name FROM quiz\n" + "  INNER JOIN course ON quiz.course_id = course.course_server_id and quiz.user_id = " + ApplicationUtil.currentMemberUserId + " \n" + "  INNER JOIN quiz_user ON quiz.quiz_server_id = quiz_user.quiz_server_id and quiz_user.user_id = " + ApplicationUtil.currentMemberUserId + " \n" + "  WHERE quiz.user_id==" + ApplicationUtil.currentMemberUserId + " AND quiz_user.my_attempt>0 AND (" + (str2.isEmpty() ? "0" : str2) + ")";
            } else {
                // The graded view adds user_marks as a sixth column, which the loop below copies
                // into the marks field.
                str5 = "SELECT activities.name,course.full_name,course.teacher,assignment_marks.grading_time,activities.mod_name,assignment_marks.user_marks\n" + "FROM activities \n" + "INNER JOIN topic\n" + "ON activities.topic_server_id = topic.topic_server_id AND activities.user_id=" + ApplicationUtil.currentMemberUserId + "\nINNER JOIN course\n" + "ON topic.course_server_id = course.course_server_id\n" + " INNER JOIN assignment_marks\n" + " ON assignment_marks.activity_server_id = activities.server_id\nWHERE activities.server_id in (SELECT server_id FROM assignment_submit) AND (" + (str3.isEmpty() ? "0" : str3) + ") AND assignment_marks.user_id=" + ApplicationUtil.currentMemberUserId + " ORDER BY assignment_marks.grading_time DESC";
                str4 = null;
            }
            ArrayList<ArrayList<String>> selectListFromQuery = ApplicationUtil.getInstance().selectListFromQuery(str5, this.context);
            selectListFromQuery.addAll(ApplicationUtil.getInstance().selectListFromQuery(str4, this.context));
            if (selectListFromQuery.size() > 0) {
                for (int i2 = 0; i2 < selectListFromQuery.size(); i2++) {
                    Log.d("MyListVal", selectListFromQuery.get(i2).get(0));
                    HomeWorksListDTO homeWorksListDTO = new HomeWorksListDTO();
                    homeWorksListDTO.setName(selectListFromQuery.get(i2).get(0));
                    homeWorksListDTO.setTopic_name(selectListFromQuery.get(i2).get(1));
                    homeWorksListDTO.setTeacher(selectListFromQuery.get(i2).get(2));
                    homeWorksListDTO.setDate(selectListFromQuery.get(i2).get(3));
                    homeWorksListDTO.setCategory(selectListFromQuery.get(i2).get(4));
                    // Only the graded view's rows have a sixth column, so marks are filled only
                    // for that category.
                    if (selectListFromQuery.get(i2).size() > 5) {
                        homeWorksListDTO.setMarks(selectListFromQuery.get(i2).get(5));
                    }
                    arrayList.add(homeWorksListDTO);
                }
            }
        }
        return arrayList;
    }

    public ParentEntity() {
    }

    public ParentEntity(Context context) {
        this.context = context;
    }

    public ParentEntity(String eventId) {
        this.eventId = eventId;
    }
}
