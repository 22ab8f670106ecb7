package com.talbevel.app.entities;

import android.content.Context;

import com.talbevel.app.util.ApplicationUtil;
import java.util.ArrayList;

/**
 * Reads grade rows for quizzes and assignments from the local SQLite tables through
 * SQLiteConnectAdapter. Every query is built as one SQL string, and every query is handed the
 * context field below.
 */
public class TeacherGradeEntity {

    /**
     * This is passed unchanged to every selectListFromQuery call in this class. Nothing in this
     * class assigns it.
     */
    Context context;



    /**
     * Returns visible assignments together with the quizzes the current user has a quiz_user row
     * for, ordered by topic. The query text does not use tillTime or topic_id.
     */
    public ArrayList<ArrayList<String>> getQuizAssignmentGradeListByCourse(long tillTime, int topic_id) throws Exception {

        ArrayList<ArrayList<String>> result = new ArrayList<>();

        // UNION needs both SELECTs to return the same number of columns, and each side here has
        // 19. The repeated a.visible and the second a.mod_name fill the assignment side up to that
        // count. Positions mean different things per side: column 6 is server_id for an assignment
        // but mod_url for a quiz, and column 11 is a.visible versus quiz_server_id. Anyone adding
        // a column must add one to both sides at the same position. UNION, unlike UNION ALL, also
        // drops rows that are identical across both halves. The final ORDER BY sorts the combined
        // result, not only the quiz half.
        String presentQueryrest = "SELECT distinct a.name, a.available_from, a.available_till, a.description, a.type," +
                "a.server_id, a.topic_server_id, a.mod_name,  a.resubmitflag," +
                "loc.module_name, loc.is_access, loc.lock_message,a.visible,a.visible" +
                " ,a.visible,a.visible,a.visible,a.mod_name ,t.topic_name  " +
                "     FROM activities a  left  join lock_module loc on(a.server_id =loc.lock_server_id " +
                "and loc.module_name = 'assignment')" +
                " join topic t on t.topic_server_id=a.topic_server_id" +
                "  where a.visible !=0  " +
                "union SELECT  distinct q.name, q.available_from, q.available_till," +
                "q.description,  q.type, q.mod_url,  q.total_attempt," +
                "q.mod_name, qu.my_attempt, q.duration, q.quiz_server_id, q.display_feedback," +
                "  loc.module_name, loc.is_access, loc.lock_message, t.topic_server_id," +
                "q.course_id,q.topic_name , q.cmid  " +
                " FROM  quiz q JOIN quiz_user qu ON( qu.quiz_server_id = q.quiz_server_id) " +
                "left " +
                " join lock_module loc on(q.quiz_server_id =loc.lock_server_id and loc.module_name = 'quiz' )  " +
                " join topic t on q.topic_id=t.topic_server_id  " +
                " WHERE  t.visible !=0 and  qu.user_id = '" + ApplicationUtil.userId + "'  AND q.visible =1  " +
                "order by t.topic_server_id"  ;
        System.out.println("quiz list is loaded  present query is for quiz module----> "+ presentQueryrest );
        result = new SQLiteConnectAdapter().selectListFromQuery(presentQueryrest, context);

        return result;
    }




    /**
     * Builds the teacher grade list for one course, given by its full name, and one topic. A
     * non-null type selects one kind of activity and also requires a Block. A null type returns
     * assignments and quizzes for the topic with no block filter. A null course or topic is
     * concatenated as the text null, so it only matches a stored value of 'null'. The result is
     * never null; when nothing matches, or when type is set but Block is null, it is empty.
     */
    public ArrayList<ArrayList<String>> getQuizAssignmentGradeListForTeacher(long tillTime, String course, String topic,String Block,String type)
            throws Exception {

        ArrayList<ArrayList<String>> result = new ArrayList<>();

        ArrayList<ArrayList<String>> result1 = new ArrayList<>();
        ArrayList<ArrayList<String>> result2 = new ArrayList<>();
        ArrayList<ArrayList<String>> result3 = new ArrayList<>();
        ArrayList<ArrayList<String>> resultt = new ArrayList<>();
        ArrayList<ArrayList<String>> resultt1 = new ArrayList<>();
        ArrayList<ArrayList<String>> resultt2 = new ArrayList<>();

        // Escape single quotes so the values stay inside their SQL string literals
        if (course != null) course = course.replace("'", "''");
        if (topic != null) topic = topic.replace("'", "''");
        if (Block != null) Block = Block.replace("'", "''");

        // This test decides whether the block filter applies at all. The null-type branch below
        // never reads Block.
        if(type!=null ){

            // This is an exact, case-sensitive match. Any other non-null type, including an
            // unexpected spelling, falls through to the quiz branch.
            if ("assignment".equals(type)){

                // With a type but no Block, nothing is queried and the empty list is returned.
                if(Block!=null) {

                    // activities_users and activities_config are inner joins. An assignment is
                    // dropped if it has no row for this user in activities_users or no matching
                    // activities_config row. Grade, marks, submit and lock rows are optional and
                    // come back as nulls when absent. An activity with several grade or submit
                    // rows yields one row per combination. The course is matched by full_name, so
                    // every course sharing that name is included. Although block_module is a LEFT
                    // JOIN, the WHERE test on blockmod.block_id keeps only activities that have a
                    // block_module row for this Block and topic.
                    String presentQueryAss = "SELECT distinct (a.available_till)assignment_end_date, a.name, a.available_from, a.available_till," +
                            "t.topic_name, a.description, a.server_id, a.topic_server_id, a.mod_name, a.type, a.resubmitflag, au.is_submit," +
                            " au.submitstatus," +
                            "loc.module_name, loc.is_access, loc.lock_message," +
                            "c.course_server_id, grade.grade, grade.gradedon, grade.feedbackcomment, grade.gradingstatus, c.full_name," +
                            " ac.is_online_type," +
                            "ac.is_file_type" + ", am.user_marks, am.hightest_marks, am.avg_marks, grade.gradedby," +
                            "sub.submit_id,sub.status, sub.mod_name   " +
                            " FROM activities a JOIN activities_users au ON (a.server_id = au.server_id and a.mod_name = au.mod_name) " +
                            "join activities_config ac ON (ac.assignment_server_id = a.server_id and ac.mod_name = a.mod_name)" +
                            " left JOIN assignment_grade_detail grade ON (grade.assignment_server_id = a.server_id  " +
                            "and a.mod_name = grade.mod_name) " +
                            "left join assignment_marks am ON (am.activity_server_id = a.server_id and am.type = a.mod_name) " +
                            "left join assignment_submit sub ON (sub.server_id = a.server_id and sub.mod_name = a.mod_name) " +
                            "left " +
                            " join lock_module loc on(a.server_id =loc.lock_server_id  " +
                            "and a.mod_name = loc.module_name) " +
                            " join topic t on t.topic_server_id=a.topic_server_id " +
                            "join course c on c.course_server_id=t.course_server_id " +
                            "left JOIN block_module blockmod ON (blockmod.activity_id = a.server_id and blockmod.topic_id='"+topic+"'" +
                            " and t.topic_server_id='"+topic +"' )  where   au.user_id ='" + ApplicationUtil.userId + "' and c.full_name='"+course+"'  " +
                            "AND blockmod.block_id = '" + Block + "' order by t.topic_server_id,a.sequence";

                    System.out.println("the assignemnt present query is for assignemnt modulex----> " +presentQueryAss );
                    result1  = new SQLiteConnectAdapter().selectListFromQuery(presentQueryAss, context);



                    String futureQueryass ="SELECT distinct (a.available_till)assignment_end_date,a.name, a.available_from, a.available_till," +
                            "t.topic_name, a.description, a.server_id, a.topic_server_id, a.mod_name, a.type, a.resubmitflag, au.is_submit, au.submitstatus," +
                            "loc.module_name, loc.is_access, loc.lock_message," +
                            "c.course_server_id, grade.grade, grade.gradedon, grade.feedbackcomment, grade.gradingstatus, c.full_name, ac.is_online_type," +
                            "ac.is_file_type" + ", am.user_marks, am.hightest_marks, am.avg_marks, grade.gradedby," +
                            "sub.submit_id,sub.status, sub.mod_name     FROM activities a" +
                            "  join activities_users au ON(au.server_id = a.server_id and au.mod_name = a.mod_name)" +
                            " join activities_config ac ON (ac.assignment_server_id = a.server_id and ac.mod_name = a.mod_name)" +
                            " left JOIN assignment_grade_detail grade ON (grade.assignment_server_id = a.server_id " +
                            "and a.mod_name = grade.mod_name) " +
                            "left join assignment_marks am ON (am.activity_server_id = a.server_id and am.type = a.mod_name) " +
                            "left join assignment_submit sub ON (sub.server_id = a.server_id and sub.mod_name = a.mod_name) " +
                            " left" +
                            "  join lock_module loc on(a.server_id =loc.lock_server_id and a.mod_name = loc.module_name ) " +
                            " join topic t on t.topic_server_id=a.topic_server_id " +
                            "join course c on c.course_server_id=t.course_server_id " +
                            "left JOIN block_module blockmod ON (blockmod.activity_id = a.server_id" +
                            " and blockmod.topic_id='"+topic+"' and t.topic_server_id='"+topic+"' )" +
                            " where  au.user_id ='" + ApplicationUtil.userId + "'" +
                            " and c.full_name='"+course+"'  "+
                            "AND blockmod.block_id = '" + Block + "' order by t.topic_server_id,a.sequence";

                    System.out.println("the assignemnt future query is for assignment  module----> " +futureQueryass );

                    resultt1 =new SQLiteConnectAdapter().selectListFromQuery(futureQueryass, context);

                    // Rows are appended in query order. DISTINCT works only inside each query, and
                    // these appends do not remove rows that repeat across queries.
                    result1.addAll(resultt1);
                    String presenttAss ="SELECT distinct (a.available_till)assignment_end_date,a.name, a.available_from, a.available_till,t.topic_name," +
                            " a.description, a.server_id, a.topic_server_id, a.mod_name, " +
                            "a.type, a.resubmitflag, au.is_submit, au.submitstatus,loc.module_name," +
                            " loc.is_access, loc.lock_message," +
                            "c.course_server_id, grade.grade, grade.gradedon, grade.feedbackcomment ," +
                            " grade.gradingstatus, c.full_name, ac.is_online_type,ac.is_file_type " +
                            ", am.user_marks, am.hightest_marks, am.avg_marks, grade.gradedby," +
                            "sub.submit_id,sub.status, sub.mod_name   " +
                            "FROM activities a JOIN activities_users au ON (a.server_id = au.server_id and a.mod_name = au.mod_name) " +
                            "join activities_config ac ON (ac.assignment_server_id = a.server_id and ac.mod_name = a.mod_name)" +
                            " left JOIN assignment_grade_detail grade ON (grade.assignment_server_id = a.server_id " +
                            "and a.mod_name = grade.mod_name)  " +
                            "left join assignment_marks am ON (am.activity_server_id = a.server_id and am.type = a.mod_name)" +
                            " left join assignment_submit sub ON (sub.server_id = a.server_id and sub.mod_name = a.mod_name)  " +
                            "left " +
                            " join lock_module loc on(a.server_id =loc.lock_server_id and a.mod_name = loc.module_name ) " +
                            " join topic t on t.topic_server_id=a.topic_server_id" +
                            " join course c on c.course_server_id=t.course_server_id" +
                            " left JOIN block_module blockmod ON (blockmod.activity_id = a.server_id " +
                            "and blockmod.topic_id='"+topic+"' and t.topic_server_id='"+ topic +"')" +
                            "  where  au.user_id ='" + ApplicationUtil.userId + "' and c.full_name='"+course+"'  AND   blockmod.block_id = '" + Block + "'" +
                            " order by t.topic_server_id,a.sequence";

                    System.out.println("the assignemnt past query is for assignment  module----> " +presenttAss );
                    resultt =new SQLiteConnectAdapter().selectListFromQuery(presenttAss, context);
                    result1.addAll(resultt);

                    // Assignment rows have 31 columns: the assignment_end_date alias, a copy of
                    // available_till, comes first, then 30 more ending with sub.mod_name.
                    result.addAll(result1);



                }

            }

            else {



                // Reached for every non-null type other than "assignment". As in the assignment
                // branch, a null Block leaves the result empty.
                if(Block!=null) {


                    // Quiz rows have 22 columns, starting with the quiz_start_date alias, a copy
                    // of available_from, and ending with c.full_name. They cannot be read with the
                    // assignment layout. Here block_module is matched on activity_id only, not on
                    // topic. The WHERE test on blockmod.block_id again keeps only quizzes linked
                    // to this Block.
                    String presentQueryforTopic = "SELECT  distinct (q.available_from)quiz_start_date,q.name, q.available_from, " +
                            "q.available_till,q.topic_name," +
                            "q.description,q.quiz_server_id,t.topic_server_id,q.mod_name, q.type," +
                            " q.total_attempt, qu.my_attempt," +
                            "q.display_feedback, loc.module_name, loc.is_access, loc.lock_message, " +
                            "q.course_id,q.resubmitflag,q.cmid, q.mod_url, q.calender_uri, c.full_name" +
                            " FROM   quiz q JOIN quiz_user qu ON( qu.quiz_server_id = q.quiz_server_id)" +
                            " left join lock_module loc on(q.quiz_server_id =loc.lock_server_id " +
                            " and loc.module_name = 'quiz') " +
                            "   join topic t on q.topic_id=t.topic_server_id" +
                            " join course c on t.course_server_id=c.course_server_id " +
                            " left JOIN block_module blockmod ON (blockmod.activity_id = q.quiz_server_id )" +
                            " WHERE   c.full_name='"+course+"' and  q.topic_id='"+topic+"'  " +
                            " AND qu.user_id = '" + ApplicationUtil.userId + "'  AND  blockmod.block_id = '" + Block + "'  " +
                            "order by t.topic_server_id, q.sequence";

                    System.out.println("the quiz present query is for quiz module----> " +presentQueryforTopic );
                    result2 = new SQLiteConnectAdapter().selectListFromQuery(presentQueryforTopic, context);



                    String quizFutureQuery = "SELECT  distinct (q.available_from)quiz_start_date,q.name," +
                            " q.available_from, q.available_till," +
                            "q.topic_name,q.description,q.quiz_server_id,t.topic_server_id,q.mod_name," +
                            " q.type, q.total_attempt," +
                            " qu.my_attempt,q.display_feedback, loc.module_name, loc.is_access," +
                            " loc.lock_message, q.course_id,q.resubmitflag,q.cmid, q.mod_url, q.calender_uri," +
                            " c.full_name FROM  quiz q JOIN quiz_user qu ON( qu.quiz_server_id = q.quiz_server_id)" +
                            " left join lock_module loc on(q.quiz_server_id =loc.lock_server_id" +
                            " and loc.module_name = 'quiz' ) " +
                            "   join topic t on q.topic_id=t.topic_server_id " +
                            "join course c on t.course_server_id=c.course_server_id  " +
                            "left JOIN block_module blockmod ON (blockmod.activity_id = q.quiz_server_id) " +
                            "WHERE c.full_name='" + course + "'" +
                            " and  q.topic_id='" + topic + "'  AND qu.user_id = '" + ApplicationUtil.userId + "'" +
                            " AND blockmod.block_id = '" + Block + "' order by t.topic_server_id," +
                            " q.sequence";
                    System.out.println("the quiz future query is for quiz module----> " +quizFutureQuery );
                    resultt1 =new SQLiteConnectAdapter().selectListFromQuery(quizFutureQuery, context);
                    result2.addAll(resultt1);

                    String quizPastQuery = "SELECT  distinct (q.available_from)quiz_start_date,q.name," +
                            " q.available_from, q.available_till,q.topic_name,q.description," +
                            "q.quiz_server_id,t.topic_server_id,q.mod_name, q.type, " +
                            "q.total_attempt, qu.my_attempt,q.display_feedback," +
                            " loc.module_name, loc.is_access, loc.lock_message, q.course_id," +
                            "q.resubmitflag,q.cmid, q.mod_url, q.calender_uri, c.full_name " +
                            "FROM  quiz q JOIN quiz_user qu ON( qu.quiz_server_id = q.quiz_server_id) " +
                            "left  " +
                            "join lock_module loc on(q.quiz_server_id =loc.lock_server_id " +
                            "and loc.module_name = 'quiz' )  " +
                            "   join topic t on q.topic_id=t.topic_server_id " +
                            "join course c on t.course_server_id=c.course_server_id " +
                            " left JOIN block_module blockmod ON (blockmod.activity_id =" +
                            " q.quiz_server_id )" +
                            " WHERE  c.full_name='" + course +"' " +
                            " AND  q.topic_id='" + topic +"' and qu.user_id = '" + ApplicationUtil.userId +"'  " +
                            "AND  blockmod.block_id = '" + Block + "' order by t.topic_server_id, q.sequence" ;
                    System.out.println("the quiz past query is for quiz module----> " +quizPastQuery );
                    resultt2 = new SQLiteConnectAdapter().selectListFromQuery(quizPastQuery, context);


                    // The quiz rows collected in result2 are copied into result only after all
                    // three quiz queries have run, so result holds only quiz rows in this branch.
                    result2.addAll(resultt2);

                    result.addAll(result2);



                }


            }


        }else {

            // In this branch the block_module table is never joined, so every assignment in the
            // topic that passes the user and course filters is returned. Both a.topic_server_id
            // and t.topic_server_id are compared with topic. The join makes them the same value.
            String presentQuery = "SELECT distinct (a.available_till)assignment_end_date,a.name, a.available_from, a.available_till,t.topic_name," +
                    " a.description, a.server_id, a.topic_server_id, a.mod_name, " +
                    "a.type, a.resubmitflag, au.is_submit, au.submitstatus,loc.module_name," +
                    " loc.is_access, loc.lock_message," +
                    "c.course_server_id, grade.grade, grade.gradedon, grade.feedbackcomment," +
                    " grade.gradingstatus, c.full_name, ac.is_online_type,ac.is_file_type" +
                    ", am.user_marks, am.hightest_marks, am.avg_marks, grade.gradedby,sub.submit_id," +
                    "sub.status, sub.mod_name    FROM activities a JOIN activities_users au" +
                    " ON (a.server_id = au.server_id and au.mod_name = a.mod_name) " +
                    "join activities_config ac ON (ac.assignment_server_id = a.server_id " +
                    "and ac.mod_name = a.mod_name) left JOIN assignment_grade_detail grade ON" +
                    " (grade.assignment_server_id = a.server_id and a.mod_name = grade.mod_name)" +
                    " left join assignment_marks am ON (am.activity_server_id = a.server_id and am.type = a.mod_name)" +
                    " left join assignment_submit sub ON (sub.server_id = a.server_id and sub.mod_name = a.mod_name) " +
                    "left " +
                    " join lock_module loc on(a.server_id =loc.lock_server_id " +
                    " and a.mod_name = loc.module_name)  " +
                    "join topic t on t.topic_server_id=a.topic_server_id " +
                    "join course c on c.course_server_id=t.course_server_id" +
                    " where  a.topic_server_id='"+topic+"' and  au.user_id ='" + ApplicationUtil.userId + "' and c.full_name='"+course+"'" +
                    "  AND  t.topic_server_id = '" + topic + "' order by t.topic_server_id,a.sequence";


            System.out.println("the assignemnt present query is for assignemnt modulex----> " +presentQuery );
            result1 = new SQLiteConnectAdapter().selectListFromQuery(presentQuery, context);
            String futureQueryA ="SELECT distinct (a.available_till)assignment_end_date,a.name, a.available_from, a.available_till,t.topic_name," +
                    " a.description, a.server_id, a.topic_server_id, a.mod_name, " +
                    "a.type, a.resubmitflag, au.is_submit, au.submitstatus,loc.module_name, loc.is_access, loc.lock_message," +
                    "c.course_server_id, grade.grade, grade.gradedon, grade.feedbackcomment, grade.gradingstatus, c.full_name, ac.is_online_type," +
                    "ac.is_file_type" + ", am.user_marks, am.hightest_marks, am.avg_marks, grade.gradedby," +
                    "sub.submit_id,sub.status, sub.mod_name     FROM activities a  join activities_users au" +
                    " ON(au.server_id = a.server_id and au.mod_name = a.mod_name)" +
                    " join activities_config ac ON (ac.assignment_server_id = a.server_id and ac.mod_name = a.mod_name)" +
                    " left JOIN assignment_grade_detail grade ON (grade.assignment_server_id = a.server_id and a.mod_name = grade.mod_name)" +
                    " left join assignment_marks am ON (am.activity_server_id = a.server_id and am.type = a.mod_name) " +
                    "left join assignment_submit sub ON (sub.server_id = a.server_id and sub.mod_name = a.mod_name)" +
                    "  left " +
                    " join lock_module loc on(a.server_id =loc.lock_server_id and a.mod_name = loc.module_name " +
                    ") " +
                    " join topic t on t.topic_server_id=a.topic_server_id join course c on c.course_server_id=t.course_server_id" +
                    " where  a.topic_server_id='"+topic+"' and  au.user_id ='" + ApplicationUtil.userId + "' and c.full_name='"+course+"'"+
                    "   AND t.topic_server_id = '" + topic + "' order by t.topic_server_id,a.sequence";


            System.out.println("the assignemnt future query is for assignment  module----> " + futureQueryA);

            resultt =new SQLiteConnectAdapter().selectListFromQuery(futureQueryA, context);

            result1.addAll(resultt);


            String presenttPastAss ="SELECT distinct (a.available_till)assignment_end_date,a.name, a.available_from, a.available_till,t.topic_name, a.description," +
                    " a.server_id, a.topic_server_id," +
                    " a.mod_name, a.type, " +
                    "a.resubmitflag, au.is_submit," +
                    " au.submitstatus," +
                    "loc.module_name, loc.is_access, loc.lock_message," +
                    "c.course_server_id, grade.grade, grade.gradedon, grade.feedbackcomment , " +
                    "grade.gradingstatus, c.full_name," +
                    " ac.is_online_type,ac.is_file_type" +
                    " , am.user_marks, am.hightest_marks, am.avg_marks, grade.gradedby," +
                    "sub.submit_id,sub.status, sub.mod_name   " +
                    "FROM activities a JOIN activities_users au" +
                    " ON (a.server_id = au.server_id and au.mod_name = a.mod_name) " +
                    "join activities_config ac ON" +
                    " (ac.assignment_server_id = a.server_id and ac.mod_name = a.mod_name) " +
                    "left JOIN assignment_grade_detail grade ON" +
                    " (grade.assignment_server_id = a.server_id and a.mod_name = grade.mod_name)  " +
                    "left join assignment_marks am ON (am.activity_server_id = a.server_id and am.type = a.mod_name)" +
                    " left join assignment_submit sub ON (sub.server_id = a.server_id and sub.mod_name = a.mod_name)" +
                    "  left " +
                    " join lock_module loc on(a.server_id =loc.lock_server_id and a.mod_name = loc.module_name " +
                    ") " +
                    " join topic t on t.topic_server_id=a.topic_server_id join course c on c.course_server_id=t.course_server_id  " +
                    "where a.topic_server_id='"+topic+"'  and au.user_id ='" + ApplicationUtil.userId + "' and c.full_name='"+course+"'" +
                    "  " +
                    "AND t.topic_server_id ='" + topic + "'" +
                    " order by " +
                    "t.topic_server_id,a.sequence";


            System.out.println("the assignemnt past query is for assignment  module----> " + presenttPastAss);

            resultt1 = new SQLiteConnectAdapter().selectListFromQuery(presenttPastAss, context);

            result1.addAll(resultt1);

            // The assignment rows are placed in result before any quiz query runs. Callers of the
            // null-type path therefore get every 31-column assignment row first, then the
            // 22-column quiz rows.
            result.addAll(result1);



            // Unlike quizPastQuery below, this query and quizFutureQuery apply no visibility or
            // date test. Quizzes hidden by q.visible or t.visible still come back from them.
            String quizforPAstAllTopic = "SELECT  distinct (q.available_from)quiz_start_date,q.name," +
                    " q.available_from, q.available_till,q.topic_name,q.description,q.quiz_server_id," +
                    "t.topic_server_id,q.mod_name, q.type, q.total_attempt, qu.my_attempt," +
                    "q.display_feedback, loc.module_name, loc.is_access, loc.lock_message," +
                    " q.course_id,q.resubmitflag,q.cmid, q.mod_url, q.calender_uri," +
                    " c.full_name FROM   quiz q JOIN quiz_user qu ON( qu.quiz_server_id = q.quiz_server_id)" +
                    " left join lock_module loc on(q.quiz_server_id =loc.lock_server_id  " +
                    "and loc.module_name = 'quiz')    join topic t on q.topic_id=t.topic_server_id " +
                    "join course c on t.course_server_id=c.course_server_id  " +
                    "WHERE  c.full_name='" + course  +
                    "' AND  q.topic_id='" + topic + "'   AND qu.user_id = '" + ApplicationUtil.userId  +
                    "'  AND t.topic_server_id = '" + topic + "'  order by t.topic_server_id, q.sequence";

            System.out.println("the quiz present query is for quiz module----> " +quizforPAstAllTopic );
            resultt2 = new SQLiteConnectAdapter().selectListFromQuery(quizforPAstAllTopic, context);



            String quizFutureQuery = "SELECT  distinct (q.available_from)quiz_start_date,q.name," +
                    " q.available_from, q.available_till,q.topic_name,q.description," +
                    "q.quiz_server_id,t.topic_server_id,q.mod_name, q.type, q.total_attempt," +
                    " qu.my_attempt,q.display_feedback, loc.module_name, loc.is_access," +
                    " loc.lock_message, q.course_id,q.resubmitflag,q.cmid, q.mod_url, q.calender_uri," +
                    " c.full_name FROM  quiz q JOIN quiz_user qu ON( qu.quiz_server_id = q.quiz_server_id)" +
                    " left join lock_module loc on(q.quiz_server_id =loc.lock_server_id " +
                    "and loc.module_name = 'quiz' )    join topic t on q.topic_id=t.topic_server_id " +
                    "join course c on t.course_server_id=c.course_server_id  " +
                    "WHERE  c.full_name='" + course +"' " +
                    "AND  q.topic_id='" + topic + "' AND qu.user_id = '" + ApplicationUtil.userId +"'" +
                    "  AND t.topic_server_id = '" + topic + "' order by t.topic_server_id, q.sequence";
            System.out.println("the quiz future query is for quiz module----> " +quizFutureQuery );
            resultt1 = new SQLiteConnectAdapter().selectListFromQuery(quizFutureQuery, context);
            resultt2.addAll(resultt1);

            // This is the only query that reads tillTime or checks visibility. It keeps quizzes
            // with q.visible = 1, a topic with visible other than 0, and available_till earlier
            // than tillTime. tillTime is written into the SQL as a quoted literal, for example
            // '1700000000'.
            String quizPastQuery = "SELECT  distinct (q.available_from)quiz_start_date,q.name," +
                    " q.available_from, q.available_till,q.topic_name,q.description," +
                    "q.quiz_server_id,t.topic_server_id,q.mod_name, q.type," +
                    " q.total_attempt, qu.my_attempt,q.display_feedback," +
                    " loc.module_name, loc.is_access, loc.lock_message, q.course_id," +
                    "q.resubmitflag,q.cmid, q.mod_url," +
                    " q.calender_uri, c.full_name FROM  quiz q JOIN quiz_user qu " +
                    "ON( qu.quiz_server_id = q.quiz_server_id) left " +
                    " join lock_module loc on(q.quiz_server_id =loc.lock_server_id " +
                    "and loc.module_name = 'quiz' )  " +
                    "   join topic t on q.topic_id=t.topic_server_id join course c" +
                    " on t.course_server_id=c.course_server_id" +
                    " WHERE  t.visible !=0  and c.full_name='" + course  +
                    "' AND  q.topic_id='" + topic +
                    "'  AND qu.user_id = '" + ApplicationUtil.userId +
                    "'  AND q.visible =1 " +
                    "AND  q.available_till < '" + tillTime +
                    "' AND t.topic_server_id = '" + topic + "' order by t.topic_server_id, q.sequence" ;

            System.out.println("the quiz past query is for quiz module----> " +quizPastQuery );
            // The past rows are appended after the present and future quiz rows, so they are the
            // last rows in the result.
            resultt2.addAll(new SQLiteConnectAdapter().selectListFromQuery(quizPastQuery, context));



            result2.addAll(resultt2);

            result.addAll(result2);


        }

        // The caller receives a new list built by this call, even when every query returned no
        // rows.
        return result;
    }






}
