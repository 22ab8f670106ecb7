package com.talbevel.app.entities;

import android.content.Context;

import bg.devlabs.fullscreenvideoview.s_2;
import com.talbevel.app.util.ApplicationUtil;
import java.io.PrintStream;
import java.util.ArrayList;

/**
 * The context field is passed to every query call, and nothing in this class assigns it.
 */
public class TeacherGradeEntity {
    Context context;

    // Collects the present, future and past assignments and quizzes of a topic; with a block id
    // and an activity type only that block's activities of that type are read.
    public ArrayList<ArrayList<String>> getSortedQuizAssignmentGradeListTeacherTopic(long today, String courseId, String topicId, String id, String str) throws Exception {
        ArrayList<ArrayList<String>> assignmentList = new ArrayList<>();
        ArrayList<ArrayList<String>> quizLIst = new ArrayList<>();
        ArrayList<ArrayList<String>> futureAssignmentList = new ArrayList<>();
        ArrayList<ArrayList<String>> pastList = new ArrayList<>();
        ArrayList<ArrayList<String>> finalResult = new ArrayList<>();
        String presentAssignmentQuery = "";
        String presentQuizQuery = "";
        String futureQuizAssignmentQuery = "";
        String pastQuizAssignmentQuery = "";
        // courseId, topicId and id are all spliced between single quotes in the queries below.
        // Doubling quotes turns a course named Year's Course into Year''s Course, which SQLite
        // reads back as the stored name and which does not end the literal early.
        courseId = sqlLiteral(courseId);
        topicId = sqlLiteral(topicId);
        id = sqlLiteral(id);
        // The block-filtered branch below runs when either str or id is non-null, not only when
        // both are. Because sqlLiteral passes null through, id is still null here only if the
        // caller passed null. If str is null but id is set, the else branch runs the quiz queries,
        // since only the exact string "assignment" selects assignments there.
        if (str == null && id == null) {
            // courseId must be non-null on this path, or equalsIgnoreCase throws. "All" in any
            // letter case drops the course filter. Any other value is compared against c.full_name
            // after its quotes are doubled.
            if (courseId.equalsIgnoreCase("All")) {
                // Unlike the named-course query and the future and past queries below, this one
                // joins activities_users and the other child tables on server_id alone. It also
                // picks lock_module rows named 'assignment' or 'assign' instead of requiring them
                // to match a.mod_name, so it can return rows those queries would not.
                presentAssignmentQuery = "SELECT distinct a.name, a.available_from, a.available_till,t.topic_name, a.description, a.server_id, a.topic_server_id, a.mod_name, a.type, a.resubmitflag, au.is_submit, au.submitstatus ,loc.module_name, loc.is_access, loc.lock_message,c.course_server_id,  c.full_name, ac.is_online_type,ac.is_file_type, am.user_marks, am.hightest_marks, am.avg_marks, sub.mod_name,au.submitted,au.graded , a.id , a.cmid "
                        + "FROM activities a JOIN activities_users au ON (a.server_id = au.server_id) "
                        + "join activities_config ac ON (ac.assignment_server_id = a.server_id) "
                        + "left JOIN assignment_grade_detail grade ON (grade.assignment_server_id = a.server_id ) "
                        + "left join assignment_marks am ON (am.activity_server_id = a.server_id) "
                        + "left join assignment_submit sub ON (sub.server_id = a.server_id) "
                        + " left join lock_module loc on(a.server_id =loc.lock_server_id "
                        + " and (loc.module_name = 'assignment'OR loc.module_name = 'assign')) "
                        + "  join topic t on t.topic_server_id=a.topic_server_id join course c on c.course_server_id=t.course_server_id " + "where a.visible !=0 and au.user_id ='"
                        + ApplicationUtil.userId + "' and a.edit_or_delete!= 'D' AND a.available_from<='" + today + "'  AND a.available_till>='" + today + "' AND a.topic_server_id='" + topicId + "' order by t.topic_server_id,a.sequence";
                PrintStream printStream = System.out;
                // This is a plain assignment, so the present query has to stay first for each
                // list; the future and past results below are appended to it. If it ran after
                // them, it would discard them.
                assignmentList = s_2.f("the assignemnt present query is for assignment all module----> ", presentAssignmentQuery, printStream)
                        .selectListFromQuery(presentAssignmentQuery, this.context);
                // The quiz queries do not filter by user, unlike the assignment queries. They
                // require q.visible = 1 and a visible topic, while the assignment queries test
                // only a.visible != 0.
                presentQuizQuery = "SELECT  distinct q.name, q.available_from, q.available_till,q.topic_name,q.description,q.quiz_server_id,t.topic_server_id,q.mod_name, q.type, q.total_attempt,q.display_feedback,q.course_id,q.resubmitflag,q.cmid, q.mod_url, q.calender_uri, c.full_name, q.cmid, q.id , q.duration "
                        + "FROM   quiz q "
                        + "join topic t on q.topic_id=t.topic_server_id "
                        + "join course c on t.course_server_id=c.course_server_id  "
                        + " WHERE  t.visible !=0 "
                        + " AND q.visible =1 AND q.available_from<='" + today + "'  AND q.available_till>='" + today + "'and q.edit_or_delete!= 'D' and q.topic_id='"
                        + topicId + "' order by t.topic_server_id, q.sequence";
                quizLIst = s_2.f("the quiz present query is for quiz for all module----> ", presentQuizQuery, printStream)
                        .selectListFromQuery(presentQuizQuery, this.context);
            } else {
                // The named-course query matches every child table on both server_id and mod_name.
                // A row appears only when activities_users, activities_config and the joined topic
                // and course rows all exist for that mod_name.
                presentAssignmentQuery = "SELECT distinct a.name, a.available_from, a.available_till,t.topic_name, a.description, a.server_id, a.topic_server_id, a.mod_name, a.type, a.resubmitflag, au.is_submit, au.submitstatus,loc.module_name, loc.is_access, loc.lock_message,c.course_server_id,  c.full_name, ac.is_online_type,ac.is_file_type, am.user_marks, am.hightest_marks, am.avg_marks, sub.mod_name,au.submitted,au.graded , a.id , a.cmid "
                        + "  FROM activities a JOIN activities_users au ON (a.server_id = au.server_id and a.mod_name=au.mod_name) "
                        + "join activities_config ac ON (ac.assignment_server_id = a.server_id and ac.mod_name=a.mod_name) "
                        + "left JOIN assignment_grade_detail grade ON (grade.assignment_server_id = a.server_id and grade.mod_name=a.mod_name ) "
                        + "left join assignment_marks am ON (am.activity_server_id = a.server_id and am.type=a.mod_name) "
                        + "left join assignment_submit sub ON (sub.server_id = a.server_id and sub.mod_name=a.mod_name ) "
                        + " left  join lock_module loc on(a.server_id =loc.lock_server_id "
                        + " and a.mod_name=loc.module_name ) "
                        + " join topic t on t.topic_server_id=a.topic_server_id join course c on c.course_server_id=t.course_server_id  " + "where a.visible !=0 and au.user_id ='" + ApplicationUtil.userId + "' and c.full_name='" + courseId + "'  AND a.available_from<='" + today + "' and a.topic_server_id='" + topicId + "' and a.edit_or_delete!= 'D' AND a.available_till>='" + today + "' order by t.topic_server_id,a.sequence";
                PrintStream printStream3 = System.out;
                assignmentList = s_2.f("the assignemnt present query is for assignemnt module----> ", presentAssignmentQuery, printStream3)
                        .selectListFromQuery(presentAssignmentQuery, this.context);
                presentQuizQuery = "SELECT  distinct q.name, q.available_from, q.available_till,q.topic_name,q.description,q.quiz_server_id,t.topic_server_id,q.mod_name, q.type, q.total_attempt,q.display_feedback,q.course_id,q.resubmitflag,q.cmid, q.mod_url, q.calender_uri, c.full_name, q.cmid, q.id , q.duration "
                        + " FROM   quiz q  " + "join topic t on q.topic_id=t.topic_server_id "
                        + "join course c on t.course_server_id=c.course_server_id  " + " WHERE  t.visible !=0 "
                        + " and c.full_name='" + courseId + "' " + "AND q.visible =1 AND q.available_from<='" + today + "'  AND q.available_till>='" + today + "'  and q.topic_id='"
                        + topicId + "' and q.edit_or_delete!= 'D' order by t.topic_server_id, q.sequence";
                quizLIst = s_2.f("the quiz present query is for quiz module----> ", presentQuizQuery, printStream3)
                        .selectListFromQuery(presentQuizQuery, this.context);
            }
            futureAssignmentList = new ArrayList<>();
            pastList = new ArrayList<>();
            if (courseId.equalsIgnoreCase("All")) {
                // An item appears in both the future and the past results when its available_till
                // < today < available_from, for example from 120 and till 80 with today = 100. The
                // present query never returns such an item.
                futureQuizAssignmentQuery = "SELECT distinct a.name, a.available_from, a.available_till,t.topic_name, a.description, a.server_id, a.topic_server_id, a.mod_name, a.type, a.resubmitflag, au.is_submit, au.submitstatus,loc.module_name, loc.is_access, loc.lock_message,c.course_server_id, c.full_name, ac.is_online_type,ac.is_file_type, am.user_marks, am.hightest_marks, am.avg_marks,sub.mod_name,au.submitted,au.graded , a.id, a.cmid "
                        + "  FROM activities a join activities_users au ON(a.server_id = au.server_id and au.mod_name=a.mod_name) "
                        + "join activities_config ac ON (ac.assignment_server_id = a.server_id and ac.mod_name=a.mod_name) "
                        + "left JOIN assignment_grade_detail grade ON (grade.assignment_server_id = a.server_id and grade.mod_name=a.mod_name ) "
                        + "left join assignment_marks am ON (am.activity_server_id = a.server_id and am.type=a.mod_name) "
                        + "left join assignment_submit sub ON (sub.server_id = a.server_id and sub.mod_name=a.mod_name)"
                        + "  left "
                        + " join lock_module loc on(a.server_id =loc.lock_server_id "
                        + "and a.mod_name=loc.module_name)"
                        + "  join topic t on t.topic_server_id=a.topic_server_id join course c on c.course_server_id=t.course_server_id " + " where a.visible !=0 and au.user_id ='" + ApplicationUtil.userId + "' and a.topic_server_id='" + topicId + "' AND a.available_from > '"
                        + today + "' and a.edit_or_delete!= 'D' order by t.topic_server_id,a.sequence";
                PrintStream printStream5 = System.out;
                // addAll appends the future rows after the present rows already in assignmentList.
                assignmentList.addAll(s_2.f("the assignemnt future query is for assignment all module----> ", futureQuizAssignmentQuery, printStream5)
                        .selectListFromQuery(futureQuizAssignmentQuery, this.context));
                futureQuizAssignmentQuery = "SELECT  distinct q.name, q.available_from, q.available_till,q.topic_name,q.description,q.quiz_server_id,t.topic_server_id,q.mod_name, q.type, q.total_attempt,q.display_feedback,q.course_id,q.resubmitflag,q.cmid, q.mod_url, q.calender_uri, c.full_name, q.cmid, q.id , q.duration " + "FROM   quiz q  " + "join topic t on q.topic_id=t.topic_server_id " + "join course c on t.course_server_id=c.course_server_id  " + " WHERE  t.visible !=0 "
                        + " AND q.visible =1 AND q.available_from > '" + today + "'  and q.topic_id='"
                        + topicId + "' and q.edit_or_delete!= 'D' order by t.topic_server_id, q.sequence";
                // Without a course name, quizzes are narrowed only by topic, visibility and date.
                quizLIst.addAll(s_2.f("the quiz future query is for quiz All  module----> ", futureQuizAssignmentQuery, printStream5)
                        .selectListFromQuery(futureQuizAssignmentQuery, this.context));
            } else {
                futureQuizAssignmentQuery = "SELECT distinct a.name, a.available_from, a.available_till,t.topic_name, a.description, a.server_id, a.topic_server_id, a.mod_name, a.type, a.resubmitflag, au.is_submit, au.submitstatus,loc.module_name, loc.is_access, loc.lock_message,c.course_server_id, c.full_name, ac.is_online_type,ac.is_file_type, am.user_marks, am.hightest_marks, am.avg_marks,sub.mod_name,au.submitted,au.graded , a.id , a.cmid "
                        + " FROM activities a join activities_users au ON(a.server_id = au.server_id and au.mod_name=a.mod_name) "
                        + "join activities_config ac ON (ac.assignment_server_id = a.server_id and ac.mod_name=a.mod_name)"
                        + " left JOIN assignment_grade_detail grade ON (grade.assignment_server_id = a.server_id and grade.mod_name=a.mod_name ) "
                        + "left join assignment_marks am ON (am.activity_server_id = a.server_id and am.type=a.mod_name) "
                        + "left join assignment_submit sub ON (sub.server_id = a.server_id and sub.mod_name=a.mod_name)"
                        + "  left "
                        + " join lock_module loc on(a.server_id =loc.lock_server_id "
                        + "and a.mod_name=loc.module_name)"
                        + "  join topic t on t.topic_server_id=a.topic_server_id join course c on c.course_server_id=t.course_server_id "
                        + " where a.visible !=0 and au.user_id ='"
                        + ApplicationUtil.userId + "' and a.topic_server_id='" + topicId + "' and c.full_name='" + courseId + "' " + " AND a.available_from > '" + today + "' " + " and a.edit_or_delete!= 'D'order by t.topic_server_id,a.sequence";
                PrintStream printStream7 = System.out;
                assignmentList.addAll(s_2.f("the assignemnt future query is for assignment  module----> ", futureQuizAssignmentQuery, printStream7)
                        .selectListFromQuery(futureQuizAssignmentQuery, this.context));
                futureQuizAssignmentQuery = "SELECT  distinct q.name, q.available_from, q.available_till,q.topic_name,q.description,q.quiz_server_id,t.topic_server_id,q.mod_name, q.type, q.total_attempt,q.display_feedback,q.course_id,q.resubmitflag,q.cmid, q.mod_url, q.calender_uri, c.full_name, q.cmid, q.id , q.duration "
                        + "FROM  quiz q  " + "join topic t on q.topic_id=t.topic_server_id " + "join course c on t.course_server_id=c.course_server_id  " + " WHERE  t.visible !=0 " + " and c.full_name='" + courseId + "'" + " AND q.visible =1 AND q.available_from > '"
                        + today + "'  and q.topic_id='" + topicId + "'" + " and q.edit_or_delete!= 'D' order by t.topic_server_id, q.sequence";
                quizLIst.addAll(s_2.f("the quiz future query is for quiz module----> ", futureQuizAssignmentQuery, printStream7)
                        .selectListFromQuery(futureQuizAssignmentQuery, this.context));
            }
            futureAssignmentList = new ArrayList<>();
            pastList = new ArrayList<>();
            if (courseId.equalsIgnoreCase("All")) {
                pastQuizAssignmentQuery = "SELECT distinct a.name, a.available_from, a.available_till,t.topic_name, a.description, a.server_id, a.topic_server_id, a.mod_name, a.type, a.resubmitflag, au.is_submit, au.submitstatus,loc.module_name, loc.is_access, loc.lock_message,c.course_server_id, c.full_name, ac.is_online_type,ac.is_file_type, am.user_marks, am.hightest_marks, am.avg_marks, "
                        + " sub.mod_name,au.submitted,au.graded , a.id , a.cmid "
                        + " FROM activities a  join activities_users au ON(au.server_id = a.server_id and au.mod_name=a.mod_name) "
                        + "join activities_config ac ON (ac.assignment_server_id = a.server_id and ac.mod_name=a.mod_name) "
                        + "left JOIN assignment_grade_detail grade ON (grade.assignment_server_id = a.server_id and grade.mod_name=a.mod_name ) "
                        + "left join assignment_marks am ON (am.activity_server_id = a.server_id and am.type=a.mod_name) "
                        + "left join assignment_submit sub ON (sub.server_id = a.server_id and sub.mod_name=a.mod_name)"
                        + "  left "
                        + " join lock_module loc on(a.server_id =loc.lock_server_id "
                        + "and a.mod_name=loc.module_name)"
                        + "  join topic t on t.topic_server_id=a.topic_server_id join course c on c.course_server_id=t.course_server_id " + " where a.visible !=0 and au.user_id ='"
                        + ApplicationUtil.userId + "' AND  a.available_till < '" + today + "' AND a.topic_server_id='" + topicId + "'" + "and a.edit_or_delete!= 'D' order by t.topic_server_id,a.sequence";
                PrintStream printStream9 = System.out;
                assignmentList.addAll(s_2.f("the assignemnt past query is for assignment all module----> ", pastQuizAssignmentQuery, printStream9)
                        .selectListFromQuery(pastQuizAssignmentQuery, this.context));
                pastQuizAssignmentQuery = "SELECT  distinct q.name, q.available_from, q.available_till,q.topic_name,q.description,q.quiz_server_id,t.topic_server_id,q.mod_name, q.type, q.total_attempt,q.display_feedback,q.course_id,q.resubmitflag,q.cmid, q.mod_url, q.calender_uri, c.full_name, q.cmid, q.id , q.duration "
                        + "FROM  quiz q  " + " join topic t on q.topic_id=t.topic_server_id "
                        + "join course c on t.course_server_id=c.course_server_id  " + " WHERE  t.visible !=0 "
                        + " AND q.visible =1 AND  q.available_till < '" + today + "' " + " and q.topic_id='" + topicId
                        + "' and q.edit_or_delete!= 'D' order by t.topic_server_id, q.sequence";
                // These past quiz rows come after the present and future quiz rows in quizLIst.
                quizLIst.addAll(s_2.f("the quiz past query is for quiz All  module----> ", pastQuizAssignmentQuery, printStream9)
                        .selectListFromQuery(pastQuizAssignmentQuery, this.context));
            } else {
                pastQuizAssignmentQuery = "SELECT distinct a.name, a.available_from, a.available_till,t.topic_name, a.description, a.server_id, a.topic_server_id, a.mod_name, a.type, a.resubmitflag, au.is_submit, au.submitstatus,loc.module_name, loc.is_access, loc.lock_message,c.course_server_id, c.full_name, ac.is_online_type,ac.is_file_type, am.user_marks, am.hightest_marks, am.avg_marks, " + " sub.mod_name,au.submitted,au.graded , a.id, a.cmid "
                        + "  FROM activities a  join activities_users au ON(au.server_id = a.server_id and au.mod_name=a.mod_name) "
                        + "join activities_config ac ON (ac.assignment_server_id = a.server_id and ac.mod_name=a.mod_name) "
                        + "left JOIN assignment_grade_detail grade ON (grade.assignment_server_id = a.server_id and grade.mod_name=a.mod_name ) "
                        + "left join assignment_marks am ON (am.activity_server_id = a.server_id and am.type=a.mod_name) " + "left join assignment_submit sub ON (sub.server_id = a.server_id and sub.mod_name=a.mod_name)" + "  left " + " join lock_module loc on(a.server_id =loc.lock_server_id " + "and a.mod_name=loc.module_name)"
                        + "  join topic t on t.topic_server_id=a.topic_server_id join course c on c.course_server_id=t.course_server_id " + " where a.visible !=0 and au.user_id ='"
                        + ApplicationUtil.userId + "' and c.full_name='" + courseId + "' " + " AND  a.available_till < '" + today + "' AND a.topic_server_id='" + topicId + "'" + " and a.edit_or_delete!= 'D' order by t.topic_server_id,a.sequence";
                PrintStream printStream11 = System.out;
                assignmentList.addAll(s_2.f("the assignemnt past query is for assignment  module----> ", pastQuizAssignmentQuery, printStream11)
                        .selectListFromQuery(pastQuizAssignmentQuery, this.context));
                pastQuizAssignmentQuery = "SELECT  distinct q.name, q.available_from, q.available_till,q.topic_name,q.description,q.quiz_server_id,t.topic_server_id,q.mod_name, q.type, q.total_attempt,q.display_feedback,q.course_id,q.resubmitflag,q.cmid, q.mod_url, q.calender_uri, c.full_name, q.cmid, q.id, q.duration "
                        + "FROM  quiz q  " + "join topic t on q.topic_id=t.topic_server_id " + "join course c on t.course_server_id=c.course_server_id  " + " WHERE  t.visible !=0 " + " and c.full_name='" + courseId + "'" + " AND q.visible =1 AND  q.available_till < '"
                        + today + "'  and q.topic_id='" + topicId + "'" + " and q.edit_or_delete!= 'D' order by t.topic_server_id, q.sequence";
                quizLIst.addAll(s_2.f("the quiz past query is for quiz module----> ", pastQuizAssignmentQuery, printStream11)
                        .selectListFromQuery(pastQuizAssignmentQuery, this.context));
            }
        } else {
            assignmentList = new ArrayList<>();
            futureAssignmentList = new ArrayList<>();
            pastList = new ArrayList<>();
            // The lists are emptied so the block path returns only one activity type. The
            // assignment branch leaves quizLIst empty and the quiz branch leaves assignmentList
            // empty.
            quizLIst = new ArrayList<>();
            if ("assignment".equals(str)) {
                // block_module is left joined, but the WHERE clause then requires
                // blockmod.block_id to equal id. That drops every assignment without a matching
                // block row, so in effect this is an inner join on block id, topic and
                // activity_type 'assign'. The same holds for the two queries after it.
                presentAssignmentQuery = "SELECT distinct a.name, a.available_from, a.available_till,t.topic_name, a.description, a.server_id, a.topic_server_id, a.mod_name, a.type, a.resubmitflag, au.is_submit, au.submitstatus ,loc.module_name, loc.is_access, loc.lock_message,c.course_server_id,  c.full_name, ac.is_online_type,ac.is_file_type, am.user_marks, am.hightest_marks, am.avg_marks, sub.mod_name,au.submitted,au.graded, a.id, a.cmid "
                        + "  FROM activities a JOIN activities_users au ON (a.server_id = au.server_id) "
                        + "join activities_config ac ON (ac.assignment_server_id = a.server_id) "
                        + "left JOIN assignment_grade_detail grade ON (grade.assignment_server_id = a.server_id ) "
                        + "left join assignment_marks am ON (am.activity_server_id = a.server_id) "
                        + "left join assignment_submit sub ON (sub.server_id = a.server_id) "
                        + " left join lock_module loc on(a.server_id =loc.lock_server_id "
                        + " and (loc.module_name = 'assignment'OR loc.module_name = 'assign')) "
                        + "  join topic t on t.topic_server_id=a.topic_server_id join course c on c.course_server_id=t.course_server_id "
                        + " left JOIN block_module blockmod ON (blockmod.activity_id = a.server_id and blockmod.topic_id='" + topicId
                        + "' and t.topic_server_id='" + topicId + "' and blockmod.activity_type='assign' )" + "where a.visible !=0 and au.user_id ='"
                        + ApplicationUtil.userId + "'  AND a.available_from<='" + today + "'  AND a.available_till>='" + today + "' " + " AND blockmod.block_id = '"
                        + id + "' AND a.topic_server_id='" + topicId + "' and a.edit_or_delete!= 'D' order by t.topic_server_id,a.sequence";
                PrintStream printStream13 = System.out;
                // This is the first query on the assignment block path, so it assigns the list
                // rather than appending to it. The future and past block queries add to what it
                // returns.
                assignmentList = s_2.f("the assignemnt present query is for assignment all module----> ", presentAssignmentQuery, printStream13)
                        .selectListFromQuery(presentAssignmentQuery, this.context);
                futureQuizAssignmentQuery = "SELECT distinct a.name, a.available_from, a.available_till,t.topic_name, a.description, a.server_id, a.topic_server_id, a.mod_name, a.type, a.resubmitflag, au.is_submit, au.submitstatus,loc.module_name, loc.is_access, loc.lock_message,c.course_server_id, c.full_name, ac.is_online_type,ac.is_file_type, am.user_marks, am.hightest_marks, am.avg_marks,sub.mod_name,au.submitted,au.graded , a.id , a.cmid  "
                        + " FROM activities a join activities_users au ON(au.server_id = a.server_id) "
                        + "join activities_config ac ON (ac.assignment_server_id = a.server_id) "
                        + "left JOIN assignment_grade_detail grade ON (grade.assignment_server_id = a.server_id ) "
                        + "left join assignment_marks am ON (am.activity_server_id = a.server_id) "
                        + "left join assignment_submit sub ON (sub.server_id = a.server_id) "
                        + " left "
                        + " join lock_module loc on(a.server_id =loc.lock_server_id "
                        + "and (loc.module_name = 'assignment'OR loc.module_name = 'assign'))"
                        + "  join topic t on t.topic_server_id=a.topic_server_id join course c on c.course_server_id=t.course_server_id "
                        + "left JOIN block_module blockmod ON (blockmod.activity_id = a.server_id and blockmod.topic_id='"
                        + topicId + "' and t.topic_server_id='" + topicId + "' and blockmod.activity_type='assign') " + "where a.visible !=0 and au.user_id ='"
                        + ApplicationUtil.userId + "'  AND blockmod.block_id = '" + id + "'" + "  and a.topic_server_id='"
                        + topicId + "' AND a.available_from > '" + today + "' " + "and a.edit_or_delete!= 'D' order by t.topic_server_id,a.sequence";
                assignmentList.addAll(s_2.f("the assignemnt future query is for assignment all module----> ", futureQuizAssignmentQuery, printStream13)
                        .selectListFromQuery(futureQuizAssignmentQuery, this.context));
                pastQuizAssignmentQuery = "SELECT distinct a.name, a.available_from, a.available_till,t.topic_name, a.description, a.server_id, a.topic_server_id, a.mod_name, a.type, a.resubmitflag, au.is_submit, au.submitstatus,loc.module_name, loc.is_access, loc.lock_message,c.course_server_id, c.full_name, ac.is_online_type,ac.is_file_type, am.user_marks, am.hightest_marks, am.avg_marks,  sub.mod_name,au.submitted,au.graded , a.id , a.cmid  "
                        + "FROM activities a  join activities_users au ON(au.server_id = a.server_id) "
                        + "join activities_config ac ON (ac.assignment_server_id = a.server_id) "
                        + "left JOIN assignment_grade_detail grade ON (grade.assignment_server_id = a.server_id ) "
                        + "left join assignment_marks am ON (am.activity_server_id = a.server_id) "
                        + "left join assignment_submit sub ON (sub.server_id = a.server_id) "
                        + " left "
                        + " join lock_module loc on(a.server_id =loc.lock_server_id "
                        + "and (loc.module_name = 'assignment'OR loc.module_name = 'assign') "
                        + ")"
                        + "  join topic t on t.topic_server_id=a.topic_server_id join course c on c.course_server_id=t.course_server_id "
                        + "left JOIN block_module blockmod ON (blockmod.activity_id = a.server_id and blockmod.topic_id='"
                        + topicId + "' and t.topic_server_id='" + topicId + "' and blockmod.activity_type='assign') " + "where a.visible !=0 and au.user_id ='"
                        + ApplicationUtil.userId + "' " + " AND blockmod.block_id = '" + id + "'" + "AND  a.available_till < '"
                        + today + "' AND a.topic_server_id='" + topicId + "' and a.edit_or_delete!= 'D' order by t.topic_server_id,a.sequence";
                assignmentList.addAll(s_2.f("the assignemnt past query is for assignment all module----> ", pastQuizAssignmentQuery, printStream13)
                        .selectListFromQuery(pastQuizAssignmentQuery, this.context));
            } else {
                // Quizzes are matched to blocks through q.quiz_server_id and activity_type 'quiz'.
                // As with the assignment queries above, the WHERE condition on blockmod.block_id
                // keeps only quizzes that have such a block row. courseId is not used anywhere on
                // the block path, so a null courseId is accepted there.
                presentQuizQuery = "SELECT  distinct q.name, q.available_from, q.available_till,q.topic_name,q.description,q.quiz_server_id,t.topic_server_id,q.mod_name, q.type, q.total_attempt,q.display_feedback,q.course_id,q.resubmitflag,q.cmid, q.mod_url, q.calender_uri, c.full_name, q.cmid, q.id, q.duration "
                        + "FROM   quiz q  " + "join topic t on q.topic_id=t.topic_server_id "
                        + "join course c on t.course_server_id=c.course_server_id "
                        + "left JOIN block_module blockmod ON (blockmod.activity_id = q.quiz_server_id and blockmod.topic_id='"
                        + topicId + "' and t.topic_server_id='" + topicId + "' and blockmod.activity_type='quiz') " + "  WHERE  t.visible !=0 "
                        + "AND q.visible =1 AND q.available_from<='" + today + "'  AND q.available_till>='" + today + "'" + " AND blockmod.block_id = '"
                        + id + "' and q.topic_id='" + topicId + "'" + "and q.edit_or_delete!= 'D' order by t.topic_server_id, q.sequence";
                PrintStream printStream16 = System.out;
                // This is the first query on the quiz block path, so it assigns the list. The
                // future and past quiz block queries that follow are appended to it.
                quizLIst = s_2.f("the quiz present query is for quiz for all module----> ", presentQuizQuery, printStream16)
                        .selectListFromQuery(presentQuizQuery, this.context);
                futureQuizAssignmentQuery = "SELECT  distinct q.name, q.available_from, q.available_till,q.topic_name,q.description,q.quiz_server_id,t.topic_server_id,q.mod_name, q.type, q.total_attempt,q.display_feedback,q.course_id,q.resubmitflag,q.cmid, q.mod_url, q.calender_uri, c.full_name, q.cmid, q.id, q.duration "
                        + "FROM   quiz q "
                        + "  join topic t on q.topic_id=t.topic_server_id "
                        + "join course c on t.course_server_id=c.course_server_id "
                        + "left JOIN block_module blockmod ON (blockmod.activity_id = q.quiz_server_id and blockmod.topic_id='"
                        + topicId + "' and t.topic_server_id='" + topicId + "' and blockmod.activity_type='quiz') " + " WHERE  t.visible !=0 " + " AND q.visible =1 AND q.available_from > '"
                        + today + "' " + "AND blockmod.block_id = '" + id + "' and q.topic_id='" + topicId + "' and q.edit_or_delete!= 'D' order by t.topic_server_id, q.sequence";
                quizLIst.addAll(s_2.f("the quiz future query is for quiz All  module----> ", futureQuizAssignmentQuery, printStream16)
                        .selectListFromQuery(futureQuizAssignmentQuery, this.context));
                pastQuizAssignmentQuery = "SELECT  distinct q.name, q.available_from, q.available_till,q.topic_name,q.description,q.quiz_server_id,t.topic_server_id,q.mod_name, q.type, q.total_attempt,q.display_feedback,q.course_id,q.resubmitflag,q.cmid, q.mod_url, q.calender_uri, c.full_name, q.cmid, q.id, q.duration "
                        + "FROM  quiz q join topic t on q.topic_id=t.topic_server_id "
                        + "join course c on t.course_server_id=c.course_server_id "
                        + " left JOIN block_module blockmod ON (blockmod.activity_id = q.quiz_server_id and blockmod.topic_id='"
                        + topicId + "' and t.topic_server_id='" + topicId + "' and blockmod.activity_type='quiz')"
                        + " WHERE  t.visible !=0  AND q.visible =1 AND  q.available_till < '" + today + "' "
                        + "AND blockmod.block_id = '" + id + "' and q.topic_id='" + topicId + "' and q.edit_or_delete!= 'D' order by t.topic_server_id, q.sequence";
                quizLIst.addAll(s_2.f("the quiz past query is for quiz All  module----> ", pastQuizAssignmentQuery, printStream16)
                        .selectListFromQuery(pastQuizAssignmentQuery, this.context));
            }
        }
        // Every assignment row comes before any quiz row, each type in present, future, past
        // order, and each query is sorted by topic_server_id and then sequence. The assignment
        // queries select 27 columns and the quiz queries 20. Only the first nine positions carry
        // matching meaning: name, available_from, available_till, topic name, description, server
        // id, topic server id, mod_name, type. Position ten on is different, so code reading the
        // list has to tell the two row shapes apart.
        finalResult.addAll(assignmentList);
        finalResult.addAll(quizLIst);
        return finalResult;
    }

    // Prepares a value for use inside a single-quoted SQLite string literal.
    private static String sqlLiteral(String value) {
        // A null value stays null so the caller can still test it; the branch choice that follows
        // depends on id keeping its null. Every single quote is doubled, so "a'b" becomes "a''b"
        // and "''" becomes "''''".
        return value == null ? null : value.replace("'", "''");
    }
}
