package com.talbevel.app.entities;

import android.content.Context;

import com.talbevel.app.util.ApplicationConstant;
import com.talbevel.app.util.ApplicationUtil;
import java.util.ArrayList;

/**
 * Builds the row lists behind the grade screens from the local database, covering the assignment
 * and quiz activities of one course topic.
 */
public class TeacherGradeEntity {

    /**
     * Passed unchanged to every QueryExecutor call made by this class.
     */
    Context context;

    /*Returns the present, future and past quiz and assignment modules of a course topic*/
    public ArrayList<ArrayList<String>> getQuizAssignmentGradeList(long time,String course,String topic_id, String groupId,String content) throws Exception {

        // Every branch reassigns grade_list to list, so the caller always gets a non-null list. If
        // content is non-null and groupId is null, no query runs and the list comes back empty.
        ArrayList<ArrayList<String>> grade_list=new ArrayList<>();
        // Accumulates the final result. When content is null it first gets the assignment rows,
        // then the quiz rows, so assignment rows always come before quiz rows.
        ArrayList<ArrayList<String>> list=new ArrayList<>();
        // This list is reused as a collector. The future rows and then the past rows are appended
        // to it after the present query, so each section is ordered present, future, past.
        ArrayList<ArrayList<String>>present_list=new ArrayList<>();
        ArrayList<ArrayList<String>>past_list=new ArrayList<>();
        ArrayList<ArrayList<String>>future_list=new ArrayList<>();

        // Single quotes are doubled before the values are put inside quoted SQL literals. For
        // example, Kid's Math becomes Kid''s Math, which keeps the literal closed. A null value
        // stays null, and string concatenation then writes the four letters null into the query.
        course = escapeLiteral(course);
        topic_id = escapeLiteral(topic_id);
        // groupId is escaped before the null checks below. That is fine because escapeLiteral
        // returns null for null, so those checks still see the original nullness.
        groupId = escapeLiteral(groupId);

        /*Check the content type*/

        if(content!=null)
        {
            // Only the exact, case-sensitive value assignment selects the assignment queries. Any
            // other non-null content, whatever its spelling, is handled as a quiz request.
            if("assignment".equals(content)) {

                // A grouped request needs a block id. Without one, neither the assignment nor the
                // quiz queries run, and the result stays empty.
                if (groupId != null) {
                    // The app name is compared case-insensitively. Only the teacher build gets the
                    // three extra columns grade.timecreated, grade.submit_user_id and a.id. Its
                    // queries also do not restrict blockmod.activity_type.
                    if (ApplicationConstant.APP_NAME.equalsIgnoreCase("teacher")) {
                        /*Query for Teacher App assignment module*/
                        String present_query = "SELECT distinct (a.available_till)assignment_end_date, a.name, a.available_from, a.available_till," +
                                "t.topic_name, a.description, a.server_id, a.topic_server_id, a.mod_name, a.type, a.resubmitflag, au.is_submit, au.submitstatus," +
                                "loc.module_name, loc.is_access, loc.lock_message,c.course_server_id, grade.grade, grade.gradedon, grade.feedbackcomment, " +
                                "grade.gradingstatus, c.full_name, ac.is_online_type,ac.is_file_type, am.user_marks, am.hightest_marks, am.avg_marks, " +
                                "grade.gradedby,sub.submit_id,sub.status, sub.mod_name , grade.timecreated ,grade.submit_user_id , a.id"
                                + " FROM activities a JOIN activities_users au ON (a.server_id = au.server_id and a.mod_name = au.mod_name) join activities_config" +
                                " ac ON (ac.assignment_server_id = a.server_id and ac.mod_name = a.mod_name) left JOIN assignment_grade_detail grade ON " +
                                "(grade.assignment_server_id = a.server_id  and a.mod_name = grade.mod_name) left join assignment_marks am ON (am.activity_server_id = a.server_id and " +
                                "am.type = a.mod_name) left join assignment_submit sub ON (sub.server_id = a.server_id and sub.mod_name = " +
                                "a.mod_name) left  join lock_module loc on(a.server_id =loc.lock_server_id  and a.mod_name = " +
                                "loc.module_name)  join topic t on t.topic_server_id=a.topic_server_id join course " +
                                "c on c.course_server_id=t.course_server_id left JOIN block_module blockmod ON (blockmod.activity_id = a.server_id and " +
                                "blockmod.topic_id='"+topic_id+"' and t.topic_server_id='"+topic_id+"' )" +
                                "  where " + " a.visible !=0 and au.user_id ='"
                                + ApplicationUtil.userId + "' and c.full_name='" + course + "'" + " " + " AND a.available_from<='"
                                + time + "' " + " AND a.available_till>='" + time + "'"+ " AND blockmod.block_id = '" + groupId +
                                "' order by t.topic_server_id,a.sequence";

                        // The query text, including the course name and user id, is written to
                        // standard output.
                        System.out.println("the assignemnt present query is for assignemnt modulex----> "+ present_query);
                        // The present window is inclusive at both ends: available_from <= time <=
                        // available_till. With time 1000, an activity open from 900 to 1100 lands
                        // here. Because the WHERE clause tests blockmod.block_id, rows with no
                        // matching block_module row are dropped even though that join is a LEFT
                        // JOIN. DISTINCT applies to the whole select list. The parenthesised first
                        // column is just available_till under the alias assignment_end_date.
                        present_list = new QueryExecutor(present_query).selectListFromQuery(
                                present_query,context);

                        // The future window is strict: available_from > time. With time 1000, an
                        // activity starting at 1200 lands here. An activity starting exactly at
                        // 1000 stays in the present list.
                        String future_query = "SELECT distinct (a.available_till)assignment_end_date,a.name, a.available_from, a.available_till,t.topic_name, a.description," +
                                " a.server_id, a.topic_server_id, a.mod_name, a.type, a.resubmitflag, au.is_submit, au.submitstatus," +
                                "loc.module_name, loc.is_access, loc.lock_message,c.course_server_id, grade.grade, grade.gradedon, grade.feedbackcomment, " +
                                "grade.gradingstatus, c.full_name, ac.is_online_type,ac.is_file_type, am.user_marks, am.hightest_marks, " +
                                "am.avg_marks, grade.gradedby,sub.submit_id,sub.status, sub.mod_name  , grade.timecreated ,grade.submit_user_id , a.id  " +
                                " FROM activities a  join activities_users au ON(au.server_id = a.server_id and au.mod_name = a.mod_name) " +
                                "join activities_config ac ON (ac.assignment_server_id = a.server_id and ac.mod_name = a.mod_name) " +
                                "left JOIN assignment_grade_detail grade ON (grade.assignment_server_id = a.server_id and a.mod_name = grade.mod_name) left join assignment_marks am " +
                                "ON (am.activity_server_id = a.server_id and am.type = a.mod_name) " +
                                "left join assignment_submit sub ON (sub.server_id = a.server_id and sub.mod_name = a.mod_name)  " +
                                "left  join lock_module loc on(a.server_id =loc.lock_server_id and a.mod_name = loc.module_name )  " +
                                "join topic t on t.topic_server_id=a.topic_server_id join course c on c.course_server_id=t.course_server_id " +
                                "left JOIN block_module blockmod ON (blockmod.activity_id = a.server_id and blockmod.topic_id='"+topic_id+"' and t.topic_server_id='"+topic_id+"' )" +
                                " where  a.visible !=0 and au.user_id ='" + ApplicationUtil.userId + "' and" + " c.full_name='" + course + "'" +
                                " " + " AND a.available_from > '" + time + "' AND blockmod.block_id = '" + groupId + "' order by t.topic_server_id,a.sequence";

                        // Both the query text and the row counts depend on ApplicationUtil.userId
                        // as read at this moment.
                        System.out.println("the assignemnt future query is for assignment  module----> " + future_query);
                        future_list = new QueryExecutor(future_query).selectListFromQuery(
                                future_query,context);
                        // Appending here, before the past query runs, keeps future rows ahead of
                        // past rows in the result.
                        present_list.addAll(future_list);

                        // The past window is strict: available_till < time. With time 1000, an
                        // activity that ended at 950 lands here. A row whose available_from is
                        // greater than its available_till would match both this query and the
                        // future one, and would appear twice.
                        String past_query = "SELECT distinct (a.available_till)assignment_end_date,a.name, a.available_from, a.available_till,t.topic_name, a.description, " +
                                "a.server_id, a.topic_server_id, a.mod_name, a.type, a.resubmitflag, au.is_submit, au.submitstatus," +
                                "loc.module_name, loc.is_access, loc.lock_message,c.course_server_id, grade.grade, grade.gradedon, grade.feedbackcomment " +
                                ", grade.gradingstatus, c.full_name, ac.is_online_type,ac.is_file_type " +
                                ", am.user_marks, am.hightest_marks, am.avg_marks, " + "grade.gradedby,sub.submit_id,sub.status, sub.mod_name  , grade.timecreated ,grade.submit_user_id , a.id  " +
                                " FROM activities a JOIN activities_users au ON (a.server_id = au.server_id and a.mod_name = au.mod_name) " +
                                "join activities_config ac ON (ac.assignment_server_id = a.server_id and ac.mod_name = a.mod_name) " +
                                "left JOIN assignment_grade_detail grade ON (grade.assignment_server_id = a.server_id and a.mod_name = grade.mod_name)  " +
                                "left join assignment_marks am ON (am.activity_server_id = a.server_id and am.type = a.mod_name) " +
                                "left join assignment_submit sub ON (sub.server_id = a.server_id and sub.mod_name = a.mod_name)  " +
                                "left  join lock_module loc on(a.server_id =loc.lock_server_id and a.mod_name = loc.module_name )  " +
                                "join topic t on t.topic_server_id=a.topic_server_id join course c on c.course_server_id=t.course_server_id " +
                                "left JOIN block_module blockmod ON (blockmod.activity_id = a.server_id and blockmod.topic_id='"+topic_id+"' and t.topic_server_id='"+topic_id+"')" +
                                "  where  a.visible !=0 and au.user_id ='" +ApplicationUtil.userId + "' and"
                                + " c.full_name='"+ course + "'" + " " + " AND  a.available_till < '" + time + "' AND blockmod.block_id = '" + groupId + "' order by t.topic_server_id,a.sequence";

                        System.out.println("the assignemnt past query is for assignment  module----> " + past_query);
                        // If any of the three queries throws, the exception leaves the method and
                        // rows already fetched are discarded.
                        past_list = new QueryExecutor(past_query).selectListFromQuery(
                                past_query,context);

                        // The order is now present, then future, then past. Callers that split the
                        // sections by position rely on this order.
                        present_list.addAll(past_list);
                        list.addAll(present_list);
                        // grade_list and list are the same object from here on, not a copy.
                        grade_list=list;

                    } else {
                        /*Query for Student App assignment module*/
                        String present_query = "SELECT distinct (a.available_till)assignment_end_date, a.name, a.available_from, a.available_till," +
                                "t.topic_name, a.description, a.server_id, a.topic_server_id, a.mod_name, a.type, a.resubmitflag, au.is_submit, au.submitstatus," +
                                "loc.module_name, loc.is_access, loc.lock_message,c.course_server_id, grade.grade, grade.gradedon, grade.feedbackcomment, " +
                                "grade.gradingstatus, c.full_name, ac.is_online_type,ac.is_file_type, am.user_marks, am.hightest_marks, am.avg_marks, " +
                                "grade.gradedby,sub.submit_id,sub.status, sub.mod_name , grade.timecreated  "+ " FROM activities a JOIN activities_users au ON (a.server_id = au.server_id and a.mod_name = au.mod_name) join activities_config" +
                                " ac ON (ac.assignment_server_id = a.server_id and ac.mod_name = a.mod_name) left JOIN assignment_grade_detail grade ON " +
                                "(grade.assignment_server_id = a.server_id  and a.mod_name = grade.mod_name) left join assignment_marks am ON (am.activity_server_id = a.server_id and " +
                                "am.type = a.mod_name) left join assignment_submit sub ON (sub.server_id = a.server_id and sub.mod_name = " +
                                "a.mod_name) left  join lock_module loc on(a.server_id =loc.lock_server_id  and a.mod_name = " +
                                "loc.module_name)  join topic t on t.topic_server_id=a.topic_server_id join course " +
                                "c on c.course_server_id=t.course_server_id left JOIN block_module blockmod ON (blockmod.activity_id = a.server_id and " +
                                "blockmod.topic_id='"+topic_id+"' and t.topic_server_id='"+topic_id+"' )" +
                                "  where " + " a.visible !=0 and au.user_id ='"
                                + ApplicationUtil.userId + "' and c.full_name='" + course + "'" + " " + " AND a.available_from<='"
                                + time + "' " + " AND a.available_till>='" + time + "'"+ " AND blockmod.block_id = '" + groupId +
                                "' and blockmod.activity_type='assign' order by t.topic_server_id,a.sequence";

                        // The student query selects 32 columns, up to grade.timecreated. It does
                        // not select submit_user_id or a.id, so this row shape differs from the
                        // teacher one.
                        System.out.println("the assignemnt present query is for assignemnt modulex----> "+ present_query);
                        // The student queries add blockmod.activity_type='assign'. Block rows of
                        // other activity types therefore cannot pull an assignment into a group.
                        present_list = new QueryExecutor(present_query).selectListFromQuery(
                                present_query,context);

                        // The window edges are the same as in the teacher future query: only
                        // available_from > time.
                        String future_query = "SELECT distinct (a.available_till)assignment_end_date,a.name, a.available_from, a.available_till,t.topic_name, a.description," +
                                " a.server_id, a.topic_server_id, a.mod_name, a.type, a.resubmitflag, au.is_submit, au.submitstatus," +
                                "loc.module_name, loc.is_access, loc.lock_message,c.course_server_id, grade.grade, grade.gradedon, grade.feedbackcomment, " +
                                "grade.gradingstatus, c.full_name, ac.is_online_type,ac.is_file_type, am.user_marks, am.hightest_marks, " +
                                "am.avg_marks, grade.gradedby,sub.submit_id,sub.status, sub.mod_name  , grade.timecreated   " +
                                " FROM activities a  join activities_users au ON(au.server_id = a.server_id and au.mod_name = a.mod_name) " +
                                "join activities_config ac ON (ac.assignment_server_id = a.server_id and ac.mod_name = a.mod_name) " +
                                "left JOIN assignment_grade_detail grade ON (grade.assignment_server_id = a.server_id and a.mod_name = grade.mod_name) left join assignment_marks am " +
                                "ON (am.activity_server_id = a.server_id and am.type = a.mod_name) " +
                                "left join assignment_submit sub ON (sub.server_id = a.server_id and sub.mod_name = a.mod_name)  " +
                                "left  join lock_module loc on(a.server_id =loc.lock_server_id and a.mod_name = loc.module_name )  " +
                                "join topic t on t.topic_server_id=a.topic_server_id join course c on c.course_server_id=t.course_server_id " +
                                "left JOIN block_module blockmod ON (blockmod.activity_id = a.server_id and blockmod.topic_id='"+topic_id+"' and t.topic_server_id='"+topic_id+"' )" +
                                " where  a.visible !=0 and au.user_id ='" + ApplicationUtil.userId + "' and" + " c.full_name='" + course + "'" +
                                " " + " AND a.available_from > '" + time + "' AND blockmod.block_id = '" + groupId + "' and blockmod.activity_type='assign' order by t.topic_server_id,a.sequence";

                        System.out.println("the assignemnt future query is for assignment  module----> " + future_query);
                        future_list = new QueryExecutor(future_query).selectListFromQuery(
                                future_query,context);
                        // The same present, future, past ordering as in the teacher branch.
                        present_list.addAll(future_list);

                        // Strict available_till < time, so an activity ending exactly at time
                        // stays in the present list.
                        String past_query = "SELECT distinct (a.available_till)assignment_end_date,a.name, a.available_from, a.available_till,t.topic_name, a.description, " +
                                "a.server_id, a.topic_server_id, a.mod_name, a.type, a.resubmitflag, au.is_submit, au.submitstatus," +
                                "loc.module_name, loc.is_access, loc.lock_message,c.course_server_id, grade.grade, grade.gradedon, grade.feedbackcomment " +
                                ", grade.gradingstatus, c.full_name, ac.is_online_type,ac.is_file_type " +
                                ", am.user_marks, am.hightest_marks, am.avg_marks, " + "grade.gradedby,sub.submit_id,sub.status, sub.mod_name  , grade.timecreated   " +
                                " FROM activities a JOIN activities_users au ON (a.server_id = au.server_id and a.mod_name = au.mod_name) " +
                                "join activities_config ac ON (ac.assignment_server_id = a.server_id and ac.mod_name = a.mod_name) " +
                                "left JOIN assignment_grade_detail grade ON (grade.assignment_server_id = a.server_id and a.mod_name = grade.mod_name)  " +
                                "left join assignment_marks am ON (am.activity_server_id = a.server_id and am.type = a.mod_name) " +
                                "left join assignment_submit sub ON (sub.server_id = a.server_id and sub.mod_name = a.mod_name)  " +
                                "left  join lock_module loc on(a.server_id =loc.lock_server_id and a.mod_name = loc.module_name )  " +
                                "join topic t on t.topic_server_id=a.topic_server_id join course c on c.course_server_id=t.course_server_id " +
                                "left JOIN block_module blockmod ON (blockmod.activity_id = a.server_id and blockmod.topic_id='"+topic_id+"' and t.topic_server_id='"+topic_id+"')" +
                                "  where  a.visible !=0 and au.user_id ='" +ApplicationUtil.userId + "' and"
                                + " c.full_name='"+ course + "'" + " " + " AND  a.available_till < '" + time + "' AND blockmod.block_id = '" + groupId + "' and blockmod.activity_type='assign' order by t.topic_server_id,a.sequence";

                        System.out.println("the assignemnt past query is for assignment  module----> " + past_query);
                        past_list = new QueryExecutor(past_query).selectListFromQuery(
                                past_query,context);

                        present_list.addAll(past_list);
                        // list is still empty at this point, so the result holds only these
                        // assignment rows.
                        list.addAll(present_list);
                        grade_list=list;
                    }
                }
            }
            else
            {
                // Quizzes are matched by q.topic_id rather than through the block_module topic.
                // The block join here only ties the quiz to the group.
                if (groupId != null) {
                    /*Now get quiz content from quiz module table*/
                    String pres_quiz_query= "SELECT  distinct (q.available_from)quiz_start_date,q.name, q.available_from, q.available_till," +
                            "q.topic_name,q.description,q.quiz_server_id,t.topic_server_id,q.mod_name, q.type, " +
                            "q.total_attempt, qu.my_attempt,q.display_feedback, loc.module_name, loc.is_access, loc" +
                            ".lock_message, " +
                            "q.course_id,q.resubmitflag,q.cmid, q.mod_url, q.calender_uri, c.full_name, am.user_marks " +
                            "FROM   quiz q JOIN quiz_user qu ON( qu.quiz_server_id = q.quiz_server_id) " +
                            "left join lock_module loc on(q.quiz_server_id =loc.lock_server_id  and loc.module_name = 'quiz')   " +
                            " join topic t on q.topic_id=t.topic_server_id join course c on t.course_server_id=c" +
                            ".course_server_id " +
                            " left JOIN block_module blockmod ON (blockmod.activity_id = q.quiz_server_id ) LEFT join " +
                            "assignment_marks am on am.activity_server_id =q.quiz_server_id " +
                            "WHERE  t.visible !=0 " +
                            " and c.full_name='" + course + "'" + " and  q.topic_id='"+topic_id+"' "+" " + " AND qu" +
                            ".user_id = '" + ApplicationUtil.userId + "' " +
                            " AND q.visible =1 AND q.available_from<='" + time + "' AND blockmod.block_id = '" + groupId + "' and " +
                            "blockmod.activity_type='quiz' AND q.available_till>='" + time + "' order by t.topic_server_id, q.sequence";

                    // Quiz rows have a different 23-column layout, starting with available_from
                    // aliased as quiz_start_date. A caller must know from content which layout it
                    // received.
                    System.out.println("the quiz present query is for quiz module----> " + pres_quiz_query);
                    // The quiz present window is also inclusive at both ends. Only rows with
                    // q.visible = 1 are returned, while the topic visibility test is t.visible !=
                    // 0.
                    present_list = new QueryExecutor(pres_quiz_query).selectListFromQuery(
                            pres_quiz_query,context);

                    /*Now get list for future quiz*/
                    String future_quiz_query= "SELECT  distinct (q.available_from)quiz_start_date,q.name, q.available_from, q.available_till," +
                            "q.topic_name,q.description,q.quiz_server_id,t.topic_server_id,q.mod_name, q.type, " +
                            "q.total_attempt, qu.my_attempt,q.display_feedback, loc.module_name, loc.is_access, loc" +
                            ".lock_message, " +
                            "q.course_id,q.resubmitflag,q.cmid, q.mod_url, q.calender_uri, c.full_name, am.user_marks " +
                            "FROM  quiz q JOIN quiz_user qu ON( qu.quiz_server_id = q.quiz_server_id) " +
                            "left join lock_module loc on(q.quiz_server_id =loc.lock_server_id and loc.module_name = " +
                            "'quiz' ) " +
                            "   join topic t on q.topic_id=t.topic_server_id join course c on t.course_server_id=c" +
                            ".course_server_id " +
                            " left JOIN block_module blockmod ON (blockmod.activity_id = q.quiz_server_id) " +
                            "LEFT join assignment_marks am on am.activity_server_id =q.quiz_server_id " +
                            "WHERE  t.visible !=0 " +
                            " and c.full_name='" + course + "'" +
                            " and" + "  q.topic_id='"+topic_id+"'  AND qu.user_id = '" + ApplicationUtil.userId + "' " + " AND q.visible =1 AND q.available_from > '" + time + "' "
                            + "AND blockmod.block_id = '" + groupId + "' and " +
                            "blockmod.activity_type='quiz' order by t.topic_server_id, q.sequence";

                    // Future quizzes need q.available_from > time. The available_till of those
                    // rows is not checked.
                    System.out.println("the quiz future query is for quiz module----> " + future_quiz_query);
                    future_list = new QueryExecutor(future_quiz_query).selectListFromQuery(
                            future_quiz_query,context);
                    // The quiz sections follow the same present, future, past order as the
                    // assignments.
                    present_list.addAll(future_list);

                    // Past quizzes are those with q.available_till strictly less than time.
                    String past_quiz_query= "SELECT  distinct (q.available_from)quiz_start_date,q.name, q.available_from, q" +
                            ".available_till," +
                            "q.topic_name,q.description,q.quiz_server_id,t.topic_server_id,q.mod_name, q.type, " +
                            "q.total_attempt, qu.my_attempt,q.display_feedback, loc.module_name, loc.is_access, loc" +
                            ".lock_message, " +
                            "q.course_id,q.resubmitflag,q.cmid, q.mod_url, q.calender_uri, c.full_name, am.user_marks " +
                            "FROM  quiz q JOIN quiz_user qu ON( qu.quiz_server_id = q.quiz_server_id) " +
                            "left  join lock_module loc on(q.quiz_server_id =loc.lock_server_id and loc.module_name = " +
                            "'quiz' )  " +
                            "   join topic t on q.topic_id=t.topic_server_id join course c on t.course_server_id=c" +
                            ".course_server_id " +
                            " left JOIN block_module blockmod ON (blockmod.activity_id = q.quiz_server_id ) " +
                            "LEFT join assignment_marks am on am.activity_server_id =q.quiz_server_id " +
                            "WHERE  t.visible !=0 " +
                            " and c.full_name='" + course + "'" +
                            " " + " AND  q.topic_id='"+topic_id+"' " + "and qu.user_id = '" + ApplicationUtil.userId + "' " +
                            " AND q.visible =1 AND  q.available_till < '" + time + "' AND blockmod.block_id = '" + groupId + "' and " +
                            "blockmod.activity_type='quiz' order by t.topic_server_id, q.sequence";

                    System.out.println("the quiz past query is for quiz module----> " + past_quiz_query);
                    past_list = new QueryExecutor(past_quiz_query).selectListFromQuery(
                            past_quiz_query,context);

                    // Past quiz rows are appended last.
                    present_list.addAll(past_list);

                    list.addAll(present_list);
                    // list was empty on entry to this branch, so only quiz rows are returned.
                    grade_list=list;
                }
            }
        }
        else
        {
            // With no content type given, there is no group filter at all. Rows are matched on the
            // topic through both a.topic_server_id and t.topic_server_id, and the same escaped
            // topic_id is used for each. This select has 32 columns and repeats a.type at the end,
            // so its shape differs from both grouped assignment shapes.
            String present_query = "SELECT distinct (a.available_till)assignment_end_date,a.name, a.available_from, a.available_till,t.topic_name, a.description," +
                    " a.server_id, a.topic_server_id, a.mod_name, a.type, a.resubmitflag, au.is_submit, au.submitstatus," +
                    "loc.module_name, loc.is_access, loc.lock_message,c.course_server_id, grade.grade, grade.gradedon, grade.feedbackcomment, " +
                    "grade.gradingstatus, c.full_name, ac.is_online_type,ac.is_file_type, am.user_marks, am.hightest_marks, am.avg_marks, " +
                    "grade.gradedby,sub.submit_id,sub.status, sub.mod_name,a.type   " +
                    " FROM activities a JOIN activities_users au ON (a.server_id = au.server_id and au.mod_name = a.mod_name) join activities_config" +
                    " ac ON (ac.assignment_server_id = a.server_id and ac.mod_name = a.mod_name) left JOIN assignment_grade_detail grade ON " +
                    "(grade.assignment_server_id = a.server_id and a.mod_name = grade.mod_name) left join assignment_marks am ON (am.activity_server_id = a.server_id and " +
                    "am.type = a.mod_name) left join assignment_submit sub ON (sub.server_id = a.server_id and sub.mod_name = a.mod_name) left  join lock_module loc " +
                    "on(a.server_id =loc.lock_server_id  and a.mod_name = loc.module_name)  join topic t on t.topic_server_id=a.topic_server_id join course c on c" +
                    ".course_server_id=t.course_server_id where  a.topic_server_id='" + topic_id + "'" + " and  a.visible !=0 and au.user_id ='" + ApplicationUtil.userId
                    + "' and c.full_name='" + course + "'" + " " + " AND a.available_from<='" + time + "' " + " AND a.available_till>='" + time + "'"
                    + " AND t.topic_server_id = '" + topic_id + "' order by t.topic_server_id,a.sequence";

            // The present window is inclusive at both ends, as in the grouped queries.
            System.out.println("the assignemnt present query is for assignemnt modulex----> "+ present_query);
            present_list = new QueryExecutor(present_query).selectListFromQuery(
                    present_query,context);

            String future_query = "SELECT distinct (a.available_till)assignment_end_date,a.name, a.available_from, a.available_till,t.topic_name, a.description," +
                    " a.server_id, a.topic_server_id, a.mod_name, a.type, a.resubmitflag, au.is_submit, au.submitstatus," +
                    "loc.module_name, loc.is_access, loc.lock_message,c.course_server_id, grade.grade, grade.gradedon, grade.feedbackcomment, " +
                    "grade.gradingstatus, c.full_name, ac.is_online_type,ac.is_file_type, am.user_marks, am.hightest_marks, am.avg_marks, " +
                    "grade.gradedby,sub.submit_id,sub.status, sub.mod_name,a.type   FROM activities a  join activities_users au ON(au.server_id = a.server_id" +
                    " and au.mod_name = a.mod_name) join activities_config ac ON (ac.assignment_server_id = a.server_id and ac.mod_name = a.mod_name) left " +
                    "JOIN assignment_grade_detail grade ON (grade.assignment_server_id = a.server_id and a.mod_name = grade.mod_name) left join assignment_marks " +
                    "am ON (am.activity_server_id = a.server_id and am.type = a.mod_name) left join assignment_submit sub ON (sub.server_id = a.server_id and sub.mod_name = " +
                    "a.mod_name)  left  join lock_module loc on(a.server_id =loc.lock_server_id and a.mod_name = loc.module_name )  join topic t on t.topic_server_id" +
                    "=a.topic_server_id join course c on c.course_server_id=t.course_server_id" +
                    " where  a.topic_server_id='" + topic_id + "' and a.visible !=0 and au.user_id ='" + ApplicationUtil.userId + "' and" + " c.full_name='" + course +
                    "'" + " " + " AND a.available_from > '" + time + "' AND t.topic_server_id = '" + topic_id + "' order by t.topic_server_id,a.sequence";

            System.out.println("the assignemnt future query is for assignment  module----> " + future_query);
            // Future assignments need available_from > time, the same strict edge as elsewhere.
            future_list = new QueryExecutor(future_query).selectListFromQuery(future_query,context);
            // The future rows are appended so the order stays present, future.
            present_list.addAll(future_list);

            String past_query = "SELECT distinct (a.available_till)assignment_end_date,a.name, a.available_from, a.available_till,t.topic_name, a.description, " +
                    "a.server_id, a.topic_server_id, a.mod_name, a.type, a.resubmitflag, au.is_submit, au.submitstatus," +
                    "loc.module_name, loc.is_access, loc.lock_message,c.course_server_id, grade.grade, grade.gradedon, grade.feedbackcomment " +
                    ", grade.gradingstatus, c.full_name, ac.is_online_type,ac.is_file_type " +
                    ", am.user_marks, am.hightest_marks, am.avg_marks, " + "grade.gradedby,sub.submit_id,sub.status, sub.mod_name,a.type   FROM activities a JOIN activities_users au ON (a" +
                    ".server_id = au.server_id and au.mod_name = a.mod_name) join activities_config ac ON (ac.assignment_server_id = a.server_id and ac.mod_name = a" +
                    ".mod_name) left JOIN assignment_grade_detail grade ON (grade.assignment_server_id = a.server_id and a.mod_name = grade.mod_name)  left join " +
                    "assignment_marks am ON (am.activity_server_id = a.server_id and am.type = a.mod_name) left join assignment_submit sub ON (sub.server_id = a" +
                    ".server_id and sub.mod_name = a.mod_name)  left  join lock_module loc on(a.server_id =loc.lock_server_id and a.mod_name = loc.module_name )  join " +
                    "topic t on t.topic_server_id=a.topic_server_id join course c on c.course_server_id=t.course_server_id  where a.topic_server_id='" + topic_id
                    + "' and  a.visible !=0 and au.user_id ='"
                    + ApplicationUtil.userId + "' and" + " c.full_name='"+ course + "'" + " " + " AND  a.available_till < '" + time + "' AND t.topic_server_id ='" + topic_id
                    + "' order by t.topic_server_id,a.sequence";

            System.out.println("the assignemnt past query is for assignment  module----> " + past_query);
            // Past assignments need available_till < time.
            past_list = new QueryExecutor(past_query).selectListFromQuery(past_query,context);
            // The assignment sections now run present, future, past.
            present_list.addAll(past_list);
            // The assignment rows are copied into list before present_list is reassigned to the
            // quiz results below. That later reassignment leaves list untouched.
            list.addAll(present_list);
            // grade_list now points at list. The quiz rows appended to list below therefore also
            // show up in the returned value.
            grade_list=list;

            /*Now get quiz content from quiz module table*/
            String pres_quiz_query= "SELECT  distinct (q.available_from)quiz_start_date,q.name, q.available_from, q.available_till," +
                    "q.topic_name,q.description,q.quiz_server_id,t.topic_server_id,q.mod_name, q.type, " +
                    "q.total_attempt, qu.my_attempt,q.display_feedback, loc.module_name, loc.is_access, loc" +
                    ".lock_message, " +
                    "q.course_id,q.resubmitflag,q.cmid, q.mod_url, q.calender_uri, c.full_name, am.user_marks " +
                    "FROM   quiz q JOIN quiz_user qu ON( qu.quiz_server_id = q.quiz_server_id) " +
                    "left join lock_module loc on(q.quiz_server_id =loc.lock_server_id  and loc.module_name = 'quiz')   " +
                    " join topic t on q.topic_id=t.topic_server_id join course c on t.course_server_id=c" +
                    ".course_server_id " +
                    " LEFT join " +
                    "assignment_marks am on am.activity_server_id =q.quiz_server_id " +
                    "WHERE  t.visible !=0 " +
                    " and c.full_name='" + course + "'" + " AND  q.topic_id='"+topic_id+"' "+" " + " AND qu" +
                    ".user_id = '" + ApplicationUtil.userId + "' " +
                    " AND q.visible =1 AND q.available_from<='" + time + "'"
                    + " AND t.topic_server_id = '" + topic_id + "' AND q.available_till>='" + time + "' order by t.topic_server_id, q.sequence";

            // Unlike the grouped quiz queries, there is no block_module join here, so every
            // visible quiz of the topic for this user qualifies.
            System.out.println("the quiz present query is for quiz module----> " + pres_quiz_query);
            // present_list now refers to a new list holding only quiz rows. The assignment rows
            // are already safe in list.
            present_list = new QueryExecutor(pres_quiz_query).selectListFromQuery(
                    pres_quiz_query,context);

            /*Now get list for future quiz*/
            String future_quiz_query= "SELECT  distinct (q.available_from)quiz_start_date,q.name, q.available_from, q.available_till," +
                    "q.topic_name,q.description,q.quiz_server_id,t.topic_server_id,q.mod_name, q.type, " +
                    "q.total_attempt, qu.my_attempt,q.display_feedback, loc.module_name, loc.is_access, loc" +
                    ".lock_message, " +
                    "q.course_id,q.resubmitflag,q.cmid, q.mod_url, q.calender_uri, c.full_name, am.user_marks " +
                    "FROM  quiz q JOIN quiz_user qu ON( qu.quiz_server_id = q.quiz_server_id) " +
                    "left join lock_module loc on(q.quiz_server_id =loc.lock_server_id and loc.module_name = " +
                    "'quiz' ) " +
                    "   join topic t on q.topic_id=t.topic_server_id join course c on t.course_server_id=c" +
                    ".course_server_id " +
                    "LEFT join assignment_marks am on am.activity_server_id =q.quiz_server_id " +
                    " WHERE  t.visible !=0 " +
                    " and c.full_name='" + course + "'" +
                    " AND" + "  q.topic_id='"+topic_id+"' AND qu.user_id = '" + ApplicationUtil.userId + "' " + " AND q.visible =1 AND q.available_from > '" + time + "' "
                    + "AND t.topic_server_id = '" + topic_id + "' order by t.topic_server_id, q.sequence";

            System.out.println("the quiz future query is for quiz module----> " + future_quiz_query);
            // Future quizzes need q.available_from > time, with no upper bound on available_till.
            future_list = new QueryExecutor(future_quiz_query).selectListFromQuery(
                    future_quiz_query,context);
            // The quiz sections keep the present, future, past order, placed after all assignment
            // rows.
            present_list.addAll(future_list);

            String past_quiz_query= "SELECT  distinct (q.available_from)quiz_start_date,q.name, q.available_from, q" +
                    ".available_till," +
                    "q.topic_name,q.description,q.quiz_server_id,t.topic_server_id,q.mod_name, q.type, " +
                    "q.total_attempt, qu.my_attempt,q.display_feedback, loc.module_name, loc.is_access, loc" +
                    ".lock_message, " +
                    "q.course_id,q.resubmitflag,q.cmid, q.mod_url, q.calender_uri, c.full_name, am.user_marks " +
                    "FROM  quiz q JOIN quiz_user qu ON( qu.quiz_server_id = q.quiz_server_id) " +
                    "left  join lock_module loc on(q.quiz_server_id =loc.lock_server_id and loc.module_name = " +
                    "'quiz' )  " +
                    "   join topic t on q.topic_id=t.topic_server_id join course c on t.course_server_id=c" +
                    ".course_server_id " +
                    "LEFT join assignment_marks am on am.activity_server_id =q.quiz_server_id " +
                    "WHERE  t.visible !=0 " +
                    " and c.full_name='" + course + "'" +
                    " AND  q.topic_id='"+topic_id+"' " + " AND qu.user_id = '" + ApplicationUtil.userId + "' " +
                    " AND q.visible =1 AND  q.available_till < '" + time + "' AND t.topic_server_id = '" + topic_id + "' order by t.topic_server_id, q.sequence";

            System.out.println("the quiz past query is for quiz module----> " + past_quiz_query);
            // Past quizzes need q.available_till < time.
            past_list = new QueryExecutor(past_quiz_query).selectListFromQuery(
                    past_quiz_query,context);

            present_list.addAll(past_list);

            // The final layout is assignment present, future, past, then quiz present, future,
            // past. Two different column layouts are mixed in this one list.
            list.addAll(present_list);
            grade_list=list;
        }
        // An error from any query propagates to the caller, as declared by throws Exception.
        return grade_list;
    }

    /**
     * Escapes one value for use inside a single-quoted SQL literal by doubling each quote. null is
     * returned as null.
     */
    private static String escapeLiteral(String value) {
        return value == null ? null : value.replace("'", "''");
    }
}
