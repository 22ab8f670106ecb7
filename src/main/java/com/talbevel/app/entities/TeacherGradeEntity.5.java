package com.talbevel.app.entities;

import android.content.Context;

import com.talbevel.app.util.ApplicationUtil;
import java.util.ArrayList;

/**
 * Builds the grade listing for the current user from the local tables. Each row is a list of
 * column values in SELECT order, and the layout depends on both the activity kind and whether the
 * teacher package is running.
 */
public class TeacherGradeEntity {

    /**
     * Used, after quote doubling, as the course filter for the single-course quiz queries and the
     * student assignment queries.
     */
    private String mCourseName;
    /**
     * Passed to checkApplicationPackage and to every selectListFromQuery call in this class, so it
     * has to be set before getSortedQuizAssignmentGradeListTeacher runs.
     */
    Context context;
    /**
     * Overwritten at the start of every call, so its value before the call has no effect on which
     * queries run.
     */
    private boolean isTeacherApp;


    // Returns the present, future and past assignments followed by the present, future and past quizzes,
    // choosing the queries by app type, course and the selected block.
    public ArrayList<ArrayList<String>> getSortedQuizAssignmentGradeListTeacher(long currentTime, String course, String block) throws Exception {

        // Despite its name, this list collects present, then future, then past assignments. When a
        // teacher's block skips assignments it stays empty, so only quizzes are returned.
        ArrayList<ArrayList<String>> assignmentPresentModulesList = new ArrayList<ArrayList<String>>();
        // Collects present, future and past quizzes in that order. It stays empty for a teacher
        // when the block skips quizzes.
        ArrayList<ArrayList<String>> quizPresentModulesList = new ArrayList<ArrayList<String>>();
        // Filled only at the end, so assignments always come before quizzes in the result.
        ArrayList<ArrayList<String>> moduleGradeList = new ArrayList<ArrayList<String>>();
        // Recomputed on every call, so the same instance follows the package check each time. It
        // picks both the query set and whether the block filter applies.
        isTeacherApp = ApplicationUtil.checkApplicationPackage(context);
        // course names go into the queries as SQL literals, so their quotes are doubled
        String courseFilter = course.replace("'", "''");
        // String.valueOf turns a null mCourseName into the text "null", so with no course name
        // set, the filters built from this value look for a course literally named "null" and do
        // not throw. For a single course, the teacher quiz queries and all the student queries
        // filter by this field, not by the course argument; only the teacher assignment queries
        // use courseFilter.
        String courseNameFilter = String.valueOf(mCourseName).replace("'", "''");
        // "All" matches case-insensitively, so "all" or "ALL" also drops the course filter. A null
        // course throws at the replace call above, before any query runs. A null block throws only
        // on the teacher path, because the student path never reads it.
        if (course.equalsIgnoreCase("All")) {
            if (isTeacherApp) {

                // A block of "block_quiz" skips the teacher assignment queries and
                // "block_assignment" skips the teacher quiz queries, compared case-insensitively.
                // Any other value loads both. The student branch never reads block, so it always
                // loads both kinds.
                if(!block.equalsIgnoreCase("block_quiz")){
                    // The present window is inclusive at both ends: with available_from = 100 and
                    // available_till = 200, a current time of 100 or 200 counts as present, 99
                    // counts as future and 201 counts as past. The future and past queries use
                    // strict > and < for exactly this reason, so a row with from <= till falls
                    // into one window only. A row whose available_from is later than its
                    // available_till can match both the future and the past query and then appears
                    // twice.
                    String PRESENT_ASSIGNMENT_For_Teacher_ALL_COURSE = "SELECT distinct a.name, a.available_from, a.available_till,t.topic_name, a.description, a.server_id, a.topic_server_id, a.mod_name, a.type, a.resubmitflag, au.is_submit, au.submitstatus ," +
                        "loc.module_name, loc.is_access, loc.lock_message," +
                        "c.course_server_id,  c.full_name, ac.is_online_type,ac.is_file_type, am.user_marks, am.hightest_marks, am.avg_marks," +
                        " sub.mod_name,au.submitted,au.graded , a.id , a.cmid  FROM activities a JOIN activities_users au ON (a.server_id = au.server_id and a.mod_name=au.mod_name) " +
                        "join activities_config ac ON (ac.assignment_server_id = a.server_id and a.mod_name=ac.mod_name) " +
                        "left JOIN assignment_grade_detail grade ON (grade.assignment_server_id = a.server_id and a.mod_name=grade.mod_name) " +
                        "left join assignment_marks am ON (am.activity_server_id = a.server_id and a.mod_name=am.type) " +
                        "left join assignment_submit sub ON (sub.server_id = a.server_id and sub.mod_name = a.mod_name) " +
                        " left join lock_module loc on(a.server_id = loc.lock_server_id  and loc.module_name = a.mod_name) " +
                        "  join topic t on t.topic_server_id=a.topic_server_id join course c on c.course_server_id=t.course_server_id  " +
                        "where a.visible !=0 and au.user_id ='" + ApplicationUtil.userId + "' and a.edit_or_delete!= 'D' AND a.available_from<='" + currentTime + "'  " +
                        "AND a.available_till>='" + currentTime + "' ORDER BY a.available_till ASC";

                    System.out.println("the assignemnt present query is for assignment all module----> " + PRESENT_ASSIGNMENT_For_Teacher_ALL_COURSE);
                    // The query result replaces the empty list built above. The future and past
                    // results are then appended to this same list.
                    assignmentPresentModulesList = AppService.getInstance().selectListFromQuery(PRESENT_ASSIGNMENT_For_Teacher_ALL_COURSE, context);
                }
                if(!block.equalsIgnoreCase("block_assignment")){
                    // Teacher quiz queries neither join quiz_user nor filter by user, so they list
                    // every visible, undeleted quiz in range, unlike the teacher assignment
                    // queries, which keep au.user_id. q.cmid is selected twice, at 1-based columns
                    // 14 and 18, and q.duration is always the last column (20). Keep these
                    // positions if the list changes, because row readers index by position.
                    String PRESENT_QUIZ_For_Teacher_ALL_COURSE = "SELECT  distinct q.name, q.available_from, q.available_till,q.topic_name,q.description," +
                        "q.quiz_server_id,t.topic_server_id,q.mod_name, q.type, q.total_attempt,q.display_feedback," +
                        "q.course_id,q.resubmitflag,q.cmid, q.mod_url, q.calender_uri, c.full_name, q.cmid, q.id , q.duration " +
                        "FROM   quiz q  join topic t on q.topic_id=t.topic_server_id join course c on t.course_server_id=c.course_server_id   " +
                        "WHERE  t.visible !=0 AND q.edit_or_delete != 'D' AND q.visible =1 AND q.available_from<='" + currentTime + "'  " +
                        "AND q.available_till>='" + currentTime + "' ORDER BY q.available_till ASC";

                    System.out.println("the quiz present query is for quiz for all module----> " + PRESENT_QUIZ_For_Teacher_ALL_COURSE);
                    quizPresentModulesList = AppService.getInstance().selectListFromQuery(PRESENT_QUIZ_For_Teacher_ALL_COURSE, context);
                }

            } else {
                // Student assignment rows add the grade columns (grade, gradedon, feedbackcomment,
                // gradingstatus at 17 to 20), gradedby, and the submission id, status and user id,
                // for 33 columns in all. Unlike the teacher queries, rows with edit_or_delete 'D'
                // are not excluded here. Rows are ordered by topic and then sequence, not by due
                // date.
                String PRESENT_ASSIGNMENT_For_ALL_COURSE = "SELECT distinct a.name, a.available_from, a.available_till,t.topic_name, a.description, a.server_id, a.topic_server_id, a.mod_name, a.type, a.resubmitflag, au.is_submit, au.submitstatus ," +
                    "loc.module_name, loc.is_access, loc.lock_message," +
                    "c.course_server_id, grade.grade, grade.gradedon, grade.feedbackcomment, grade.gradingstatus, c.full_name, ac.is_online_type,ac.is_file_type, am.user_marks, am.hightest_marks, am.avg_marks, grade.gradedby," +
                    "sub.submit_id ,sub.status, sub.mod_name,au.submitted,au.graded,sub.submit_user_id  " +
                    " FROM activities a JOIN activities_users au ON (a.server_id = au.server_id and a.mod_name=au.mod_name) " +
                    "join activities_config ac ON (ac.assignment_server_id = a.server_id and a.mod_name=ac.mod_name) " +
                    "left JOIN assignment_grade_detail grade ON (grade.assignment_server_id = a.server_id and a.mod_name= grade.mod_name ) " +
                    "left join assignment_marks am ON (am.activity_server_id = a.server_id and a.mod_name = am.type) " +
                    "left join assignment_submit sub ON (sub.server_id = a.server_id and a.mod_name = sub.mod_name) " +
                    " left join lock_module loc on(a.server_id =loc.lock_server_id  and loc.module_name = a.mod_name) " +
                    "join topic t on t.topic_server_id=a.topic_server_id join course c on c.course_server_id=t.course_server_id  " +
                    "where a.visible !=0 and au.user_id ='" + ApplicationUtil.userId + "'  AND a.available_from<='" + currentTime + "'  " +
                    "AND a.available_till>='" + currentTime + "' order by t.topic_server_id,a.sequence";


                System.out.println("the assignemnt present query is for assignment all module----> " + PRESENT_ASSIGNMENT_For_ALL_COURSE);
                assignmentPresentModulesList = AppService.getInstance().selectListFromQuery(PRESENT_ASSIGNMENT_For_ALL_COURSE, context);

                // Student quiz rows join quiz_user for the current user and insert qu.my_attempt
                // at column 11. They also add the three lock columns, so every column after
                // total_attempt sits at a different index than in teacher quiz rows. The 22-column
                // layout repeats q.cmid at columns 18 and 22.
                String PRESENT_QUIZ_For_ALL_COURSE = "SELECT  distinct q.name, q.available_from, q.available_till,q.topic_name,q.description," +
                    "q.quiz_server_id,t.topic_server_id,q.mod_name, q.type, q.total_attempt, qu.my_attempt," +
                    "q.display_feedback, loc.module_name, loc.is_access, loc.lock_message, q.course_id," +
                    "q.resubmitflag,q.cmid, q.mod_url, q.calender_uri, c.full_name, q.cmid " +
                    "FROM   quiz q JOIN quiz_user qu ON( qu.quiz_server_id = q.quiz_server_id)" +
                    " left  join lock_module loc on(q.quiz_server_id =loc.lock_server_id and loc.module_name = 'quiz' )" +
                    "   join topic t on q.topic_id=t.topic_server_id join course c on t.course_server_id=c.course_server_id   " +
                    "WHERE  t.visible !=0 AND q.edit_or_delete != 'D' AND qu.user_id = '" + ApplicationUtil.userId + "' " +
                    " AND q.visible =1 AND q.available_from<='" + currentTime + "'  " +
                    "AND q.available_till>='" + currentTime + "' order by t.topic_server_id, q.sequence";


                System.out.println("the quiz present query is for quiz for all module----> " + PRESENT_QUIZ_For_ALL_COURSE);
                quizPresentModulesList = AppService.getInstance().selectListFromQuery(PRESENT_QUIZ_For_ALL_COURSE, context);

            }
        } else {

            if (isTeacherApp) {

                if(!block.equalsIgnoreCase("block_quiz")){
                    String PRESENT_ASSIGNMENT_For_Teacher_To_Get_USER = "SELECT distinct a.name, a.available_from, a.available_till,t.topic_name, a.description, a.server_id, a.topic_server_id, a.mod_name, a.type, a.resubmitflag, au.is_submit, au.submitstatus," +
                        "loc.module_name, loc.is_access, loc.lock_message," +
                        "c.course_server_id,  c.full_name, ac.is_online_type,ac.is_file_type, am.user_marks, am.hightest_marks, am.avg_marks," +
                        " sub.mod_name,au.submitted,au.graded , a.id , a.cmid  " +
                        "FROM activities a JOIN activities_users au ON (a.server_id = au.server_id and a.mod_name=au.mod_name) " +
                        "join activities_config ac ON (ac.assignment_server_id = a.server_id and a.mod_name=ac.mod_name)" +
                        " left JOIN assignment_grade_detail grade ON (grade.assignment_server_id = a.server_id and a.mod_name= grade.mod_name) " +
                        "left join assignment_marks am ON (am.activity_server_id = a.server_id and a.mod_name=am.type) " +
                        "left join assignment_submit sub ON (sub.server_id = a.server_id and a.mod_name = sub.mod_name) " +
                        " left  join lock_module loc on(a.server_id =loc.lock_server_id and loc.module_name = a.mod_name)" +
                        "  join topic t on t.topic_server_id=a.topic_server_id join course c on c.course_server_id=t.course_server_id  where " +
                        "a.visible !=0 and a.edit_or_delete!= 'D' and au.user_id ='" + ApplicationUtil.userId + "' and c.full_name='" + courseFilter + "'  AND a.available_from<='" + currentTime + "'  " +
                        "AND a.available_till>='" + currentTime + "' ORDER BY a.available_till ASC";
                
                System.out.println("the assignemnt present query is for assignemnt module----> " + PRESENT_ASSIGNMENT_For_Teacher_To_Get_USER);
                assignmentPresentModulesList = AppService.getInstance().selectListFromQuery(PRESENT_ASSIGNMENT_For_Teacher_To_Get_USER, context);
                }

                if(!block.equalsIgnoreCase("block_assignment")){
                    String PRESENT_QUIZ_For_Teacher_TO_GET_USER = "SELECT  distinct q.name, q.available_from, q.available_till,q.topic_name,q.description," +
                        "q.quiz_server_id,t.topic_server_id,q.mod_name, q.type, q.total_attempt,q.display_feedback, " +
                        "q.course_id,q.resubmitflag,q.cmid, q.mod_url, q.calender_uri, c.full_name , q.cmid , q.id ,q.duration " +
                        "FROM   quiz q join topic t on q.topic_id=t.topic_server_id join course c on t.course_server_id=c.course_server_id   " +
                        "WHERE  t.visible !=0 and q.edit_or_delete!='D'  and c.full_name='" + courseNameFilter + "' " +
                        " AND q.visible =1 AND q.available_from<='" + currentTime + "' " +
                        " AND q.available_till>='" + currentTime + "' ORDER BY q.available_till ASC";

                System.out.println("the quiz present query is for quiz module----> " + PRESENT_QUIZ_For_Teacher_TO_GET_USER);
                quizPresentModulesList = AppService.getInstance().selectListFromQuery(PRESENT_QUIZ_For_Teacher_TO_GET_USER, context);

                }

            } else {

                // This single-course student variant matches the joined tables on server_id alone,
                // without mod_name. It takes lock rows whose module_name is 'assignment' or
                // 'assign', where the other assignment queries match the activity's own mod_name.
                String PRESENT_ASSIGNMENT_For_TO_GET_USER = "SELECT distinct a.name, a.available_from, a.available_till,t.topic_name, a.description, a.server_id, a.topic_server_id, a.mod_name, a.type, a.resubmitflag, au.is_submit, au.submitstatus," +
                    "loc.module_name, loc.is_access, loc.lock_message," +
                    "c.course_server_id, grade.grade, grade.gradedon, grade.feedbackcomment, grade.gradingstatus, c.full_name, ac.is_online_type,ac.is_file_type, am.user_marks, am.hightest_marks, am.avg_marks, grade.gradedby,sub.submit_id,sub.status, sub.mod_name,au.submitted,au.graded,sub.submit_user_id     " +
                    "FROM activities a JOIN activities_users au ON (a.server_id = au.server_id) " +
                    "join activities_config ac ON (ac.assignment_server_id = a.server_id) " +
                    "left JOIN assignment_grade_detail grade ON (grade.assignment_server_id = a.server_id ) " +
                    "left join assignment_marks am ON (am.activity_server_id = a.server_id) " +
                    "left join assignment_submit sub ON (sub.server_id = a.server_id)" +
                    "  left  join lock_module loc on(a.server_id =loc.lock_server_id  and (loc.module_name = 'assignment'OR loc.module_name = 'assign'))" +
                    "  join topic t on t.topic_server_id=a.topic_server_id join course c on c.course_server_id=t.course_server_id  where " +
                    "a.visible !=0 and au.user_id ='" + ApplicationUtil.userId + "' and c.full_name='" + courseNameFilter + "'  AND a.available_from<='" + currentTime + "'  " +
                    "AND a.available_till>='" + currentTime + "' order by t.topic_server_id,a.sequence";


                System.out.println("the assignemnt present query is for assignemnt module----> " + PRESENT_ASSIGNMENT_For_TO_GET_USER);
                assignmentPresentModulesList = AppService.getInstance().selectListFromQuery(PRESENT_ASSIGNMENT_For_TO_GET_USER, context);

                String PRESENT_QUIZ_For_TO_GET_USER = "SELECT  distinct q.name, q.available_from, q.available_till,q.topic_name,q.description," +
                    "q.quiz_server_id,t.topic_server_id,q.mod_name, q.type, q.total_attempt, qu.my_attempt,q.display_feedback, " +
                    "loc.module_name, loc.is_access, loc.lock_message, q.course_id,q.resubmitflag,q.cmid, q.mod_url, q.calender_uri, c.full_name , q.cmid " +
                    "FROM   quiz q JOIN quiz_user qu ON( qu.quiz_server_id = q.quiz_server_id) " +
                    "left join lock_module loc on(q.quiz_server_id =loc.lock_server_id  and loc.module_name = 'quiz')" +
                    "    join topic t on q.topic_id=t.topic_server_id join course c on t.course_server_id=c.course_server_id   " +
                    "WHERE  t.visible !=0 and q.edit_or_delete!='D'  and c.full_name='" + courseNameFilter + "'  " +
                    " AND qu.user_id = '" + ApplicationUtil.userId + "'  AND q.visible =1 AND q.available_from<='" + currentTime + "'  AND q.available_till>='" + currentTime + "' order by t.topic_server_id, q.sequence";


                System.out.println("the quiz present query is for quiz module----> " + PRESENT_QUIZ_For_TO_GET_USER);
                quizPresentModulesList = AppService.getInstance().selectListFromQuery(PRESENT_QUIZ_For_TO_GET_USER, context);

            }
        }
        // These lists hold one query's result each and are appended to the present lists. Their
        // own contents are not used afterwards.
        ArrayList<ArrayList<String>> assignmentfutureModulesList = new ArrayList<ArrayList<String>>();
        ArrayList<ArrayList<String>> quizfutureModulesList = new ArrayList<ArrayList<String>>();
        //check assignment/Quiz Activities of Future Date
        if (course.equalsIgnoreCase("All")) {
            if (isTeacherApp) {
                if(!block.equalsIgnoreCase("block_quiz")){
                    // Future means strictly after now (available_from > currentTime). An activity
                    // opening at exactly the current time was already returned by the present
                    // query.
                    String FUTURE_ASSIGNMENT_For_Teacher_ALL_COURSE = "SELECT distinct a.name, a.available_from, a.available_till,t.topic_name, a.description, a.server_id, a.topic_server_id, a.mod_name, a.type, a.resubmitflag, au.is_submit, au.submitstatus," +
                        "loc.module_name, loc.is_access, loc.lock_message," +
                        "c.course_server_id, c.full_name, ac.is_online_type,ac.is_file_type, am.user_marks, am.hightest_marks, am.avg_marks," +
                        "sub.mod_name,au.submitted,au.graded , a.id ,a.cmid FROM activities a join activities_users au ON" +
                        "(au.server_id = a.server_id and a.mod_name=au.mod_name) " +
                        "join activities_config ac ON (ac.assignment_server_id = a.server_id and a.mod_name=ac.mod_name) " +
                        "left JOIN assignment_grade_detail grade ON (grade.assignment_server_id = a.server_id and a.mod_name= grade.mod_name) " +
                        "left join assignment_marks am ON (am.activity_server_id = a.server_id and a.mod_name=am.type)" +
                        " left join assignment_submit sub ON (sub.server_id = a.server_id and a.mod_name = sub.mod_name) " +
                        " left  join lock_module loc on(a.server_id =loc.lock_server_id and loc.module_name = a.mod_name)" +
                        "  join topic t on t.topic_server_id=a.topic_server_id join course c on c.course_server_id=t.course_server_id  where " +
                        "a.visible !=0 and a.edit_or_delete!= 'D' and au.user_id ='" + ApplicationUtil.userId + "' AND a.available_from > '" + currentTime + "' " +
                        "ORDER BY a.available_till ASC";

                System.out.println("the assignemnt future query is for assignment all module----> " + FUTURE_ASSIGNMENT_For_Teacher_ALL_COURSE);
                assignmentfutureModulesList = AppService.getInstance().selectListFromQuery(FUTURE_ASSIGNMENT_For_Teacher_ALL_COURSE, context);
                // Appended after the present rows. Each window is sorted by its own query, so the
                // ordering by due date holds only inside a window, not across the combined list.
                assignmentPresentModulesList.addAll(assignmentfutureModulesList);
                }

                if(!block.equalsIgnoreCase("block_assignment")){
                    // Like the present teacher quiz query, there is no user filter and no lock
                    // join, so the row keeps the 20-column teacher quiz layout.
                    String FUTURE_QUIZ_STUDENT_All_COURSE  = "SELECT  distinct q.name, q.available_from, q.available_till,q.topic_name,q.description," +
                        "q.quiz_server_id,t.topic_server_id,q.mod_name, q.type, q.total_attempt,q.display_feedback, " +
                        "q.course_id,q.resubmitflag,q.cmid, q.mod_url, q.calender_uri, c.full_name , q.cmid,  q.id , q.duration " +
                        "FROM   quiz q  join topic t on q.topic_id=t.topic_server_id join course c on t.course_server_id=c.course_server_id   " +
                        "WHERE  t.visible !=0 and q.edit_or_delete!= 'D' AND q.visible =1 AND q.available_from > '" + currentTime + "' ORDER BY q.available_till ASC";

                System.out.println("the quiz future query is for quiz All  module----> " + FUTURE_QUIZ_STUDENT_All_COURSE);
                quizfutureModulesList = AppService.getInstance().selectListFromQuery(FUTURE_QUIZ_STUDENT_All_COURSE, context);
                quizPresentModulesList.addAll(quizfutureModulesList);
                }
            } else {
                // Same 33-column layout as the present student assignment query, so present and
                // future student rows can be read with the same indexes.
                String FUTURE_ASSIGNMENT_For_STUDENT_ALL_COURSE = "SELECT distinct a.name, a.available_from, a.available_till,t.topic_name, a.description, a.server_id, a.topic_server_id, a.mod_name, a.type, a.resubmitflag, au.is_submit, au.submitstatus," +
                    "loc.module_name, loc.is_access, loc.lock_message," +
                    "c.course_server_id, grade.grade, grade.gradedon, grade.feedbackcomment , grade.gradingstatus, c.full_name, ac.is_online_type,ac.is_file_type, am.user_marks, am.hightest_marks, am.avg_marks, grade.gradedby,sub.submit_id,sub.status, sub.mod_name,au.submitted,au.graded,sub.submit_user_id  " +
                    "FROM activities a join activities_users au ON(au.server_id = a.server_id and a.mod_name=au.mod_name) " +
                    "join activities_config ac ON (ac.assignment_server_id = a.server_id and a.mod_name=ac.mod_name) " +
                    "left JOIN assignment_grade_detail grade ON (grade.assignment_server_id = a.server_id and a.mod_name = grade.mod_name) " +
                    "left join assignment_marks am ON (am.activity_server_id = a.server_id and a.mod_name=am.type) " +
                    "left join assignment_submit sub ON (sub.server_id = a.server_id and a.mod_name = sub.mod_name) " +
                    " left  join lock_module loc on(a.server_id =loc.lock_server_id and loc.module_name = a.mod_name) " +
                    " join topic t on t.topic_server_id=a.topic_server_id join course c on c.course_server_id=t.course_server_id  " +
                    "where a.visible !=0 and au.user_id ='" + ApplicationUtil.userId + "' AND a.available_from > '" + currentTime + "' order by t.topic_server_id,a.sequence";


                System.out.println("the assignemnt future query is for assignment all module----> " + FUTURE_ASSIGNMENT_For_STUDENT_ALL_COURSE);

                assignmentfutureModulesList = AppService.getInstance().selectListFromQuery(FUTURE_ASSIGNMENT_For_STUDENT_ALL_COURSE, context);
                assignmentPresentModulesList.addAll(assignmentfutureModulesList);


                // Same 22-column student quiz layout as the present query, with my_attempt at
                // column 11.
                String FUTURE_QUIZ_STUDENT_All_COURSE = "SELECT  distinct q.name, q.available_from, q.available_till,q.topic_name,q.description," +
                    "q.quiz_server_id,t.topic_server_id,q.mod_name, q.type, q.total_attempt, qu.my_attempt," +
                    "q.display_feedback, loc.module_name, loc.is_access, loc.lock_message," +
                    " q.course_id,q.resubmitflag,q.cmid, q.mod_url, q.calender_uri, c.full_name , q.cmid" +
                    " FROM   quiz q JOIN quiz_user qu ON( qu.quiz_server_id = q.quiz_server_id )" +
                    " left  join lock_module loc on(q.quiz_server_id =loc.lock_server_id and loc.module_name = 'quiz' )" +
                    "  join topic t on q.topic_id=t.topic_server_id join course c on t.course_server_id=c.course_server_id   WHERE" +
                    "  t.visible !=0 and q.edit_or_delete!= 'D'  AND qu.user_id = '" + ApplicationUtil.userId + "'  " +
                    "AND q.visible =1 AND q.available_from > '" + currentTime + "' order by t.topic_server_id, q.sequence";

                System.out.println("the quiz future query is for quiz All  module----> " + FUTURE_QUIZ_STUDENT_All_COURSE);

                quizfutureModulesList = AppService.getInstance().selectListFromQuery(FUTURE_QUIZ_STUDENT_All_COURSE, context);
                quizPresentModulesList.addAll(quizfutureModulesList);
            }
        } else {
            if (isTeacherApp) {
                if(!block.equalsIgnoreCase("block_quiz")){
                    String FUTURE_ASSIGNMENT_For_Teacher_TO_GET_USER = "SELECT distinct a.name, a.available_from, a.available_till,t.topic_name, a.description, a.server_id, a.topic_server_id, a.mod_name, a.type, a.resubmitflag, au.is_submit, au.submitstatus," +
                        "loc.module_name, loc.is_access, loc.lock_message," +
                        "c.course_server_id,  c.full_name, ac.is_online_type,ac.is_file_type, am.user_marks, am.hightest_marks, am.avg_marks," +
                        "  sub.mod_name,au.submitted,au.graded , a.id , a.cmid  " +
                        "FROM activities a  join activities_users au ON(au.server_id = a.server_id  and a.mod_name = au.mod_name) " +
                        "join activities_config ac ON (ac.assignment_server_id = a.server_id and a.mod_name = ac.mod_name)" +
                        " left JOIN assignment_grade_detail grade ON (grade.assignment_server_id = a.server_id and a.mod_name = grade.mod_name) " +
                        "left join assignment_marks am ON (am.activity_server_id = a.server_id and a.mod_name = am.type)" +
                        " left join assignment_submit sub ON (sub.server_id = a.server_id and a.mod_name = sub.mod_name) " +
                        " left  join lock_module loc on (a.server_id =loc.lock_server_id and loc.module_name = a.server_id)" +
                        "  join topic t on t.topic_server_id=a.topic_server_id join course c on c.course_server_id=t.course_server_id  where " +
                        "a.visible !=0 and au.user_id ='" + ApplicationUtil.userId + "' and a.edit_or_delete!= 'D' and c.full_name='" + courseFilter + "'  AND a.available_from > '" + currentTime + "' ORDER BY a.available_till ASC";

                System.out.println("the assignemnt future query is for assignment  module----> " + FUTURE_ASSIGNMENT_For_Teacher_TO_GET_USER);
                assignmentfutureModulesList = AppService.getInstance().selectListFromQuery(FUTURE_ASSIGNMENT_For_Teacher_TO_GET_USER, context);
                assignmentPresentModulesList.addAll(assignmentfutureModulesList);
                }
                if(!block.equalsIgnoreCase("block_assignment")){
                    String FUTURE_QUIZ_STUDENT_TO_GET_USER = "SELECT  distinct q.name, q.available_from, q.available_till,q.topic_name,q.description," +
                        "q.quiz_server_id,t.topic_server_id,q.mod_name, q.type, q.total_attempt ," +
                        "q.display_feedback,  q.course_id,q.resubmitflag,q.cmid, q.mod_url, q.calender_uri, c.full_name, q.cmid, q.id , q.duration " +
                        "FROM  quiz q  join topic t on q.topic_id=t.topic_server_id join course c on t.course_server_id=c.course_server_id   " +
                        "WHERE  t.visible !=0 and q.edit_or_delete!='D' and c.full_name='" + courseNameFilter + "'  AND q.visible =1 AND q.available_from > '" + currentTime + "' ORDER BY q.available_till ASC";

                System.out.println("the quiz future query is for quiz module----> " + FUTURE_QUIZ_STUDENT_TO_GET_USER);
                quizfutureModulesList = AppService.getInstance().selectListFromQuery(FUTURE_QUIZ_STUDENT_TO_GET_USER, context);
                quizPresentModulesList.addAll(quizfutureModulesList);

                }

            } else {
                String FUTURE_ASSIGNMENT_For_STUDENT_TO_GET_USER = "SELECT distinct a.name, a.available_from, a.available_till,t.topic_name, a.description, a.server_id, a.topic_server_id, a.mod_name, a.type, a.resubmitflag, au.is_submit, au.submitstatus," +
                    "loc.module_name, loc.is_access, loc.lock_message," +
                    "c.course_server_id, grade.grade, grade.gradedon, grade.feedbackcomment, grade.gradingstatus, c.full_name, ac.is_online_type,ac.is_file_type, am.user_marks, am.hightest_marks, am.avg_marks, grade.gradedby,sub.submit_id,sub.status," +
                    " sub.mod_name,au.submitted,au.graded,sub.submit_user_id     " +
                    "FROM activities a  join activities_users au ON(au.server_id = a.server_id and a.mod_name=au.mod_name) " +
                    "join activities_config ac ON (ac.assignment_server_id = a.server_id and a.mod_name=ac.mod_name)" +
                    " left JOIN assignment_grade_detail grade ON (grade.assignment_server_id = a.server_id and a.mod_name= grade.mod_name) " +
                    "left join assignment_marks am ON (am.activity_server_id = a.server_id and a.mod_name = am.type) " +
                    "left join assignment_submit sub ON (sub.server_id = a.server_id and a.mod_name = sub.mod_name)" +
                    "  left  join lock_module loc on(a.server_id =loc.lock_server_id and loc.module_name = a.mod_name )" +
                    "  join topic t on t.topic_server_id=a.topic_server_id join course c on c.course_server_id=t.course_server_id  where" +
                    " a.visible !=0 and au.user_id ='" + ApplicationUtil.userId + "' and c.full_name='" + courseNameFilter + "'  AND a.available_from > '" + currentTime + "' order by t.topic_server_id,a.sequence";

                System.out.println("the assignemnt future query is for assignment  module----> " + FUTURE_ASSIGNMENT_For_STUDENT_TO_GET_USER);
                assignmentfutureModulesList = AppService.getInstance().selectListFromQuery(FUTURE_ASSIGNMENT_For_STUDENT_TO_GET_USER, context);
                assignmentPresentModulesList.addAll(assignmentfutureModulesList);
                String FUTURE_QUIZ_STUDENT_TO_GET_USER = "SELECT  distinct q.name, q.available_from, q.available_till,q.topic_name,q.description," +
                    "q.quiz_server_id,t.topic_server_id,q.mod_name, q.type, q.total_attempt, qu.my_attempt,q.display_feedback, " +
                    "loc.module_name, loc.is_access, loc.lock_message" +
                    ", q.course_id,q.resubmitflag,q.cmid, q.mod_url, q.calender_uri, c.full_name, q.cmid FROM  quiz q JOIN quiz_user qu ON" +
                    "( qu.quiz_server_id = q.quiz_server_id) left join lock_module loc on(q.quiz_server_id =loc.lock_server_id and loc.module_name = 'quiz' )" +
                    "    join topic t on q.topic_id=t.topic_server_id join course c on t.course_server_id=c.course_server_id   WHERE  " +
                    "t.visible !=0 and q.edit_or_delete!='D' and c.full_name='" + courseNameFilter + "' " +
                    " AND qu.user_id = '" + ApplicationUtil.userId + "'  AND q.visible =1 AND q.available_from > '" + currentTime + "' order by t.topic_server_id, q.sequence";


                System.out.println("the quiz future query is for quiz module----> " + FUTURE_QUIZ_STUDENT_TO_GET_USER);

                quizfutureModulesList = AppService.getInstance().selectListFromQuery(FUTURE_QUIZ_STUDENT_TO_GET_USER, context);
                quizPresentModulesList.addAll(quizfutureModulesList);

            }
        }

        // Past rows are appended last, after the future rows, in both lists.
        ArrayList<ArrayList<String>> assignmentPastModulesList = new ArrayList<ArrayList<String>>();
        ArrayList<ArrayList<String>> quizPastModulesList = new ArrayList<ArrayList<String>>();

        //get Past assignment/Quiz


        if (course.equalsIgnoreCase("All")) {
            if (isTeacherApp) {
                if(!block.equalsIgnoreCase("block_quiz")){
                    // Past means strictly before now (available_till < currentTime). An activity
                    // closing at exactly the current time stays in the present window.
                    String PAST_ASSIGNMENT_For_Teacher_ALL_COURSE = "SELECT distinct a.name, a.available_from, a.available_till,t.topic_name, a.description, a.server_id, a.topic_server_id, a.mod_name, a.type, a.resubmitflag, au.is_submit, au.submitstatus," +
                        "loc.module_name, loc.is_access, loc.lock_message," +
                        "c.course_server_id, c.full_name, ac.is_online_type,ac.is_file_type, am.user_marks, am.hightest_marks, am.avg_marks," +
                        "  sub.mod_name,au.submitted,au.graded , a.id ,a.cmid  FROM activities a  join activities_users au ON" +
                        "(au.server_id = a.server_id and a.mod_name=au.mod_name) " +
                        "join activities_config ac ON (ac.assignment_server_id = a.server_id and a.mod_name=ac.mod_name)" +
                        " left JOIN assignment_grade_detail grade ON (grade.assignment_server_id = a.server_id and a.mod_name= grade.mod_name) " +
                        "left join assignment_marks am ON (am.activity_server_id = a.server_id and a.mod_name = am.type)" +
                        " left join assignment_submit sub ON (sub.server_id = a.server_id and a.mod_name = sub.mod_name) " +
                        " left  join lock_module loc on(a.server_id =loc.lock_server_id and loc.module_name = a.mod_name)" +
                        "  join topic t on t.topic_server_id=a.topic_server_id join course c on c.course_server_id=t.course_server_id  where " +
                        "a.visible !=0 and a.edit_or_delete!='D' and au.user_id ='" + ApplicationUtil.userId + "' AND  a.available_till < '" + currentTime + "' ORDER BY a.available_till ASC";

                System.out.println("the assignemnt past query is for assignment all module----> " + PAST_ASSIGNMENT_For_Teacher_ALL_COURSE);
                assignmentPastModulesList = AppService.getInstance().selectListFromQuery(PAST_ASSIGNMENT_For_Teacher_ALL_COURSE, context);
                assignmentPresentModulesList.addAll(assignmentPastModulesList);
                }

                if(!block.equalsIgnoreCase("block_assignment")){
                    String PAST_QUIZ_For_Teacher_ALL_COURSE  = "SELECT  distinct q.name, q.available_from, q.available_till,q.topic_name,q.description," +
                        "q.quiz_server_id,t.topic_server_id,q.mod_name, q.type, q.total_attempt,q.display_feedback, " +
                        "q.course_id,q.resubmitflag,q.cmid, q.mod_url, q.calender_uri, c.full_name, q.cmid, q.id , q.duration " +
                        "FROM  quiz q    join topic t on q.topic_id=t.topic_server_id join course c on t.course_server_id=c.course_server_id   " +
                        "WHERE  t.visible !=0 and q.edit_or_delete!='D'AND q.visible =1 AND  q.available_till < '" + currentTime + "'" +
                        " ORDER BY q.available_till ASC";


                System.out.println("the quiz past query is for quiz All  module----> " + PAST_QUIZ_For_Teacher_ALL_COURSE);
                quizPastModulesList = AppService.getInstance().selectListFromQuery(PAST_QUIZ_For_Teacher_ALL_COURSE, context);
                quizPresentModulesList.addAll(quizPastModulesList);
                }

            } else {
                // Student past assignments, like the other student assignment queries, keep rows
                // marked 'D' and sort by topic and sequence.
                String PAST_ASSIGNMENT_For_STUDENT_ALL_COURSE = "SELECT distinct a.name, a.available_from, a.available_till,t.topic_name, a.description, a.server_id, a.topic_server_id, a.mod_name, a.type, a.resubmitflag, au.is_submit, au.submitstatus," +
                    "loc.module_name, loc.is_access, loc.lock_message," +
                    "c.course_server_id, grade.grade, grade.gradedon, grade.feedbackcomment, grade.gradingstatus, c.full_name, ac.is_online_type,ac.is_file_type, am.user_marks, am.hightest_marks, am.avg_marks, grade.gradedby,sub.submit_id,sub.status," +
                    " sub.mod_name,au.submitted,au.graded,sub.submit_user_id     " +
                    "FROM activities a  join activities_users au ON(au.server_id = a.server_id and a.mod_name=au.mod_name) " +
                    "join activities_config ac ON (ac.assignment_server_id = a.server_id and a.mod_name = ac.mod_name) " +
                    "left JOIN assignment_grade_detail grade ON (grade.assignment_server_id = a.server_id and a.mod_name = grade.mod_name) " +
                    "left join assignment_marks am ON (am.activity_server_id = a.server_id and a.mod_name = am.type) " +
                    "left join assignment_submit sub ON (sub.server_id = a.server_id and a.mod_name = sub.mod_name) " +
                    " left  join lock_module loc on(a.server_id =loc.lock_server_id and loc.module_name = a.mod_name )" +
                    "  join topic t on t.topic_server_id=a.topic_server_id join course c on c.course_server_id=t.course_server_id  " +
                    "where a.visible !=0 and au.user_id ='" + ApplicationUtil.userId + "' AND  a.available_till < '" + currentTime + "' order by t.topic_server_id,a.sequence";


                System.out.println("the assignemnt past query is for assignment all module----> " + PAST_ASSIGNMENT_For_STUDENT_ALL_COURSE);

                assignmentPastModulesList = AppService.getInstance().selectListFromQuery(PAST_ASSIGNMENT_For_STUDENT_ALL_COURSE, context);
                assignmentPresentModulesList.addAll(assignmentPastModulesList);

                // Lock rows for quizzes are matched by the fixed module name 'quiz', not by
                // q.mod_name.
                String PAST_QUIZ_For_STUDENT_ALL_COURSE = "SELECT  distinct q.name, q.available_from, q.available_till,q.topic_name,q.description," +
                    "q.quiz_server_id,t.topic_server_id,q.mod_name, q.type, q.total_attempt, qu.my_attempt," +
                    "q.display_feedback, loc.module_name, loc.is_access, loc.lock_message," +
                    " q.course_id,q.resubmitflag,q.cmid, q.mod_url, q.calender_uri, c.full_name, q.cmid FROM  quiz q JOIN quiz_user qu ON" +
                    "( qu.quiz_server_id = q.quiz_server_id) left  join lock_module loc on(q.quiz_server_id =loc.lock_server_id and loc.module_name = 'quiz' )" +
                    "     join topic t on q.topic_id=t.topic_server_id join course c on t.course_server_id=c.course_server_id   " +
                    "WHERE  t.visible !=0 and q.edit_or_delete!='D'  AND qu.user_id = '" + ApplicationUtil.userId + "'  AND q.visible =1 AND  q.available_till < '" + currentTime + "' order by t.topic_server_id, q.sequence";


                System.out.println("the quiz past query is for quiz All  module----> " + PAST_QUIZ_For_STUDENT_ALL_COURSE);

                quizPastModulesList = AppService.getInstance().selectListFromQuery(PAST_QUIZ_For_STUDENT_ALL_COURSE, context);
                quizPresentModulesList.addAll(quizPastModulesList);
            }

        } else {

            if (isTeacherApp) {
                if(!block.equalsIgnoreCase("block_quiz")){
                    String PAST_ASSIGNMENT_For_Teacher_TO_GET_USER = "SELECT distinct a.name, a.available_from, a.available_till,t.topic_name, a.description, a.server_id, a.topic_server_id, a.mod_name, a.type, a.resubmitflag, au.is_submit, au.submitstatus," +
                        "loc.module_name, loc.is_access, loc.lock_message," +
                        "c.course_server_id,c.full_name, ac.is_online_type,ac.is_file_type , am.user_marks, am.hightest_marks, am.avg_marks," +
                        " sub.mod_name,au.submitted,au.graded ,a.id ,a.cmid " +
                        "FROM activities a JOIN activities_users au ON (a.server_id = au.server_id and a.mod_name=au.mod_name)" +
                        " join activities_config ac ON (ac.assignment_server_id = a.server_id and a.mod_name = ac.mod_name) " +
                        "left JOIN assignment_grade_detail grade ON (grade.assignment_server_id = a.server_id and a.mod_name = grade.mod_name) " +
                        " left join assignment_marks am ON (am.activity_server_id = a.server_id and a.mod_name = am.type) " +
                        "left join assignment_submit sub ON (sub.server_id = a.server_id and a.mod_name = sub.mod_name) " +
                        " left  join lock_module loc on(a.server_id =loc.lock_server_id and loc.module_name = a.mod_name )" +
                        "  join topic t on t.topic_server_id=a.topic_server_id join course c on c.course_server_id=t.course_server_id  where " +
                        "a.visible !=0 and a.edit_or_delete!='D' and au.user_id ='" + ApplicationUtil.userId + "' and c.full_name='" + courseFilter + "' " +
                        " AND  a.available_till < '" + currentTime + "' ORDER BY a.available_till ASC";

                System.out.println("the assignemnt past query is for assignment  module----> " + PAST_ASSIGNMENT_For_Teacher_TO_GET_USER);
                assignmentPastModulesList = AppService.getInstance().selectListFromQuery(PAST_ASSIGNMENT_For_Teacher_TO_GET_USER, context);
                assignmentPresentModulesList.addAll(assignmentPastModulesList);
                }


                if(!block.equalsIgnoreCase("block_assignment")){
                    String PAST_QUIZ_For_Teacher_TO_GET_USER = "SELECT  distinct q.name, q.available_from, q.available_till,q.topic_name,q.description," +
                        "q.quiz_server_id,t.topic_server_id,q.mod_name, q.type, q.total_attempt,q.display_feedback, " +
                        "q.course_id,q.resubmitflag,q.cmid, q.mod_url, q.calender_uri, c.full_name, q.cmid, q.id, q.duration " +
                        "FROM  quiz q  join topic t on q.topic_id=t.topic_server_id join course c on t.course_server_id=c.course_server_id   " +
                        "WHERE  t.visible !=0 and q.edit_or_delete!='D'  and c.full_name='" + courseNameFilter + "' " +
                        "AND q.visible =1 AND  q.available_till < '" + currentTime + "' ORDER BY q.available_till ASC";

                System.out.println("the quiz past query is for quiz module----> " + PAST_QUIZ_For_Teacher_TO_GET_USER);
                quizPastModulesList = AppService.getInstance().selectListFromQuery(PAST_QUIZ_For_Teacher_TO_GET_USER, context);
                quizPresentModulesList.addAll(quizPastModulesList);

                }
            } else {
                // Filters by mCourseName, not by the course argument, like the other single-course
                // student queries.
                String PAST_ASSIGNMENT_For_STUDENT_TO_GET_USER = "SELECT distinct a.name, a.available_from, a.available_till,t.topic_name, a.description, a.server_id, a.topic_server_id, a.mod_name, a.type, a.resubmitflag, au.is_submit, au.submitstatus," +
                    "loc.module_name, loc.is_access, loc.lock_message," +
                    "c.course_server_id, grade.grade, grade.gradedon, grade.feedbackcomment , grade.gradingstatus, c.full_name, ac.is_online_type,ac.is_file_type , am.user_marks, am.hightest_marks, am.avg_marks, grade.gradedby,sub.submit_id,sub.status," +
                    " sub.mod_name,au.submitted,au.graded,sub.submit_user_id   " +
                    "FROM activities a JOIN activities_users au ON (a.server_id = au.server_id and a.mod_name=au.mod_name)" +
                    " join activities_config ac ON (ac.assignment_server_id = a.server_id and a.mod_name = ac.mod_name) " +
                    "left JOIN assignment_grade_detail grade ON (grade.assignment_server_id = a.server_id and a.mod_name = grade.mod_name) " +
                    " left join assignment_marks am ON (am.activity_server_id = a.server_id and a.mod_name = am.mod_name)" +
                    " left join assignment_submit sub ON (sub.server_id = a.server_id and a.mod_name = sub.mod_name) " +
                    " left  join lock_module loc on(a.server_id =loc.lock_server_id and loc.module_name = a.mod_name )" +
                    "  join topic t on t.topic_server_id=a.topic_server_id join course c on c.course_server_id=t.course_server_id  where " +
                    "a.visible !=0 and au.user_id ='" + ApplicationUtil.userId + "' and c.full_name='" + courseNameFilter + "'  AND  a.available_till < '" + currentTime
                    + "' order by t.topic_server_id,a.sequence";


                System.out.println("the assignemnt past query is for assignment  module----> " + PAST_ASSIGNMENT_For_STUDENT_TO_GET_USER);
                assignmentPastModulesList = AppService.getInstance().selectListFromQuery(PAST_ASSIGNMENT_For_STUDENT_TO_GET_USER, context);
                assignmentPresentModulesList.addAll(assignmentPastModulesList);

                String PAST_QUIZ_For_STUDENT_TO_GET_USER = "SELECT  distinct q.name, q.available_from, q.available_till,q.topic_name,q.description," +
                    "q.quiz_server_id,t.topic_server_id,q.mod_name, q.type, q.total_attempt, qu.my_attempt," +
                    "q.display_feedback, loc.module_name, loc.is_access, loc.lock_message," +
                    " q.course_id,q.resubmitflag,q.cmid, q.mod_url, q.calender_uri, c.full_name, q.cmid FROM  quiz q JOIN quiz_user qu ON" +
                    "( qu.quiz_server_id = q.quiz_server_id) left  join lock_module loc on(q.quiz_server_id =loc.lock_server_id and loc.module_name = 'quiz' )" +
                    "     join topic t on q.topic_id=t.topic_server_id join course c on t.course_server_id=c.course_server_id   " +
                    "WHERE  t.visible !=0 and q.edit_or_delete!='D'  and c.full_name='" + courseNameFilter + "'  " +
                    "AND qu.user_id = '" + ApplicationUtil.userId + "'  AND q.visible =1 AND  q.available_till < '" + currentTime + "' order by t.topic_server_id, q.sequence";


                System.out.println("the quiz past query is for quiz module----> " + PAST_QUIZ_For_STUDENT_TO_GET_USER);

                quizPastModulesList = AppService.getInstance().selectListFromQuery(PAST_QUIZ_For_STUDENT_TO_GET_USER, context);
                quizPresentModulesList.addAll(quizPastModulesList);

            }
        }


        // The result carries no marker between kinds: all assignment rows come first, then all
        // quiz rows, and each group runs present, then future, then past. Rows differ in width by
        // kind and app type: teacher assignment rows have 27 columns, teacher quiz rows 20,
        // student assignment rows 33 and student quiz rows 22. So a reader of this list has to
        // tell them apart by row shape or content.
        moduleGradeList.addAll(assignmentPresentModulesList);
        moduleGradeList.addAll(quizPresentModulesList);


        // Lists that no query filled stay empty rather than null, so the result is empty, not
        // null, when nothing matches.
        return moduleGradeList;
    }

}
