package com.talbevel.app.entities;

import android.content.Context;
import android.database.DatabaseUtils;

import com.talbevel.app.bean.AssignmentGradeFileDto;
import com.talbevel.app.bean.FileChooseDto;
import com.talbevel.app.database.DBAdapter;
import com.talbevel.app.util.ApplicationConstant;
import com.talbevel.app.util.ApplicationUtil;

import java.io.File;
import java.util.ArrayList;

/**
 * Query helper for grade, submission and file screens. Each method builds SQL over the local
 * tables and runs it through ApplicationUtil.selectListFromQuery, passing the context field.
 * Constructors without a Context leave that field null.
 */
public class TeacherGradeEntity {
    private String mCourseName;
    private String mTopicId;

    Context context;

    public TeacherGradeEntity(String mCourseName, int totoal) {
        System.out.println("course list called  name is entity list is--->"+mCourseName);
        this.mCourseName = mCourseName;
        System.out.println("course name is entity list now--->"+this.mCourseName);
    }

    public TeacherGradeEntity(String mCourseName, int totoal, Context context) {
        System.out.println("course list called  name is entity list is--->"+mCourseName);
        this.mCourseName = mCourseName;
        System.out.println("course name is entity list now--->"+this.mCourseName);
        this.context=context;
    }

    public TeacherGradeEntity() {
    }

    public TeacherGradeEntity(Context context) {
        this.context=context;
    }


    public TeacherGradeEntity(String mCourseName, int totoal, String topicId) {
        System.out.println("course list called  name is entity list is--->"+mCourseName);
        this.mCourseName = mCourseName;
        mTopicId=topicId;
        System.out.println("course name is entity list now--->"+this.mCourseName);
    }

    public TeacherGradeEntity(String mCourseName, int totoal, String topicId, Context context) {
        System.out.println("course list called  name is entity list is--->"+mCourseName);
        this.mCourseName = mCourseName;
        mTopicId=topicId;
        System.out.println("course name is entity list now--->"+this.mCourseName);
        this.context=context;

    }


    /**
     * Returns assignment rows first, then quiz rows. Assignment rows have 30 columns and quiz rows
     * have 21, so a caller must tell them apart by content, not by length alone. Both layouts
     * share name (0), available_from (1), available_till (2), topic_name (3), mod_name (7), the
     * lock columns (12 to 14) and full_name (20).
     */
    public ArrayList<ArrayList<String>> getSortedRecentQuizAssignmentGradeList(long modifiedFrom, String filter) throws Exception {
        ArrayList mStringDtos = new ArrayList();
        StringBuilder presentQueryBuilder ;
        ArrayList<ArrayList<String>> presentAssignemntList = new ArrayList<ArrayList<String>>();
        ArrayList<ArrayList<String>> futureAssignemntList = new ArrayList<ArrayList<String>>();
        ArrayList<ArrayList<String>> presentQuizList = new ArrayList<ArrayList<String>>();
        ArrayList<ArrayList<String>> futureQuizList = new ArrayList<ArrayList<String>>();

        long currentTime = ApplicationUtil.getCurrentUnixTime();
        String futureQuery;
        // This is the end of a 72-hour window ahead of now, 259200 seconds. With currentTime
        // 1000000 the window is 1000000 to 1259200.
        long before3daysTime= currentTime+(72*60*60);

        // Matched case-insensitively, so "all" and "ALL" also take this branch. A null filter
        // throws NullPointerException here.
        if(filter.equalsIgnoreCase("All")){


            //Present assignment and resubmit assignment
            presentQueryBuilder=new StringBuilder("SELECT distinct a.name, a.available_from, a.available_till,")
                    .append("t.topic_name, a.description, a.server_id, a.topic_server_id, ")
                    .append("a.mod_name, a.type, a.resubmitflag, au.is_submit, au.submitstatus ,")
                    .append("loc.module_name, loc.is_access, loc.lock_message,")
                    .append("c.course_server_id, grade.grade, grade.gradedon, grade.feedbackcomment, grade.gradingstatus, c.full_name, ac.is_online_type,ac.is_file_type,")
                    .append(" am.user_marks, am.hightest_marks, am.avg_marks, grade.gradedby,sub.submit_id,sub.status, sub.mod_name ")
                    .append("   FROM activities a JOIN activities_users au ON (a.server_id = au.server_id) ")
                    .append("join activities_config ac ON (ac.assignment_server_id = a.server_id) ")
                    .append("left JOIN assignment_grade_detail grade ON (")
                    .append("grade.assignment_server_id = a.server_id and a.mod_name = grade.mod_name) ")

                    .append("left join assignment_marks am ON (am.activity_server_id = a.server_id and am.type = a.mod_name) ")
                    .append("left join assignment_submit sub ON (sub.server_id = a.server_id) ");
                    // The lock_module join is a left join, so an assignment with no lock row still
                    // appears, with null module_name, is_access and lock_message. Both
                    // 'assignment' and 'assign' lock rows are matched.
                    presentQueryBuilder.append(" left join lock_module loc on(a.server_id =loc.lock_server_id ")
                    .append(" and (loc.module_name = 'assignment'OR loc.module_name = 'assign'))   ")
                    .append("join topic t on t.topic_server_id=a.topic_server_id ")
                    .append("join course c on c.course_server_id=t.course_server_id  ")
                    .append("where a.visible !=0 ");
                    presentQueryBuilder.append("and au.user_id ='").append(ApplicationUtil.userId).append("'");



            // Present means the assignment closes inside the 72-hour window and has already
            // opened. The future query below uses the same close window but available_from > now.
            // Because of that split, the two result sets never share a row and can be
            // concatenated.
            presentQueryBuilder.append(" AND  ((a.available_till >=  '" + currentTime + "' AND a.available_till<='"+before3daysTime+"') ");
            presentQueryBuilder.append("AND (a.available_from <=  '" +  currentTime + "')) ");
            // A resubmittable assignment is listed whatever its submit state. Otherwise it is
            // listed only while neither is_submit nor submitstatus is set.
            presentQueryBuilder.append("AND (a.resubmitflag ='1' OR (au.is_submit = '0' AND a.resubmitflag ='0' AND au.submitstatus ='0' )) ");
            presentQueryBuilder.append("AND cu.user_role !='studentview' ");
            presentQueryBuilder.append("order by t.topic_server_id,a.sequence");
            String presentQuery1 =presentQueryBuilder.toString();
            System.out.println("the assignemnt present query is for assignment all module----> "+presentQuery1);
            presentAssignemntList = ApplicationUtil.getInstance().selectListFromQuery(presentQuery1, context);




            futureQuery="SELECT distinct a.name, a.available_from, a.available_till,t.topic_name, a.description, a.server_id, a.topic_server_id, a.mod_name, a.type, a.resubmitflag, au.is_submit, au.submitstatus,loc.module_name, loc.is_access, loc.lock_message,c.course_server_id, grade.grade, grade.gradedon, grade.feedbackcomment , grade.gradingstatus, c.full_name, ac.is_online_type,ac.is_file_type,";
            futureQuery+=" am.user_marks, am.hightest_marks, am.avg_marks, grade.gradedby,sub.submit_id,sub.status, sub.mod_name    FROM activities a join activities_users au ON(au.server_id = a.server_id) join activities_config ac ON (ac.assignment_server_id = a.server_id) left JOIN assignment_grade_detail grade ON (grade.assignment_server_id = a.server_id and a.mod_name = grade.mod_name) left join assignment_marks am ON (am.activity_server_id = a.server_id and am.type = a.mod_name) left join assignment_submit sub ON (sub.server_id = a.server_id)  left  join lock_module loc on(a.server_id =loc.lock_server_id and (loc.module_name = 'assignment'OR loc.module_name = 'assign'))  join topic t on t.topic_server_id=a.topic_server_id join course c on c.course_server_id=t.course_server_id";
            futureQuery+=" where a.visible !=0 and au.user_id ='"+ApplicationUtil.userId+"' AND  ((a.available_till >=  '" + currentTime + "' AND a.available_till<='"+before3daysTime+"') AND (a.available_from >  '" +  currentTime + "')) AND (a.resubmitflag ='1' OR (au.is_submit = '0' AND a.resubmitflag ='0' AND au.submitstatus ='0' )) AND cu.user_role !='studentview' order by t.topic_server_id,a.sequence";
            System.out.println("the assignemnt future query is for assignment all module----> "+futureQuery);
            futureAssignemntList = ApplicationUtil.getInstance().selectListFromQuery(futureQuery, context);
            // Future assignments are returned together with the present ones
            presentAssignemntList.addAll(futureAssignemntList);

            futureQuery="SELECT  distinct q.name, q.available_from, q.available_till,q.topic_name,q.description,q.quiz_server_id,t.topic_server_id,q.mod_name, q.type, q.total_attempt, qu.my_attempt,q.display_feedback, loc.module_name, loc.is_access, loc.lock_message, q.course_id,q.resubmitflag,q.cmid, q.mod_url, q.calender_uri, c.full_name FROM   quiz q JOIN quiz_user qu ON( qu.quiz_server_id = q.quiz_server_id)";

            futureQuery+=" left  join lock_module loc on(q.quiz_server_id =loc.lock_server_id and loc.module_name = 'quiz' )  join topic t on q.topic_id=t.topic_server_id join course c on t.course_server_id=c.course_server_id  ";

            // In this branch only the quiz query is limited to mCourseName; the assignment queries
            // above cover every course.
            futureQuery+=" WHERE  t.visible !=0  and c.full_name="+quote(mCourseName)+" ";

            futureQuery += " AND qu.user_id = '" + ApplicationUtil.userId+"' ";

            // Quizzes that open within the next 72 hours, practice quizzes excluded.
            futureQuery+= " AND q.visible =1 AND q.available_from >=  '" + currentTime + "' AND q.available_from<='"+before3daysTime+"' AND q.type !='practice' AND cu.user_role !='studentview'";

            // A total_attempt of 0 passes regardless of my_attempt. Otherwise the user must have
            // attempts left, for example 3 allowed and 2 used.
            futureQuery+= " AND (q.total_attempt = 0 OR q.total_attempt>qu.my_attempt)";
            futureQuery+=" order by t.topic_server_id, q.sequence";
            System.out.println("the quiz future query is for quiz All  module----> "+futureQuery);
            futureQuizList = ApplicationUtil.getInstance().selectListFromQuery(futureQuery, context);

        }else{

            //Present assignment and resubmit assignment
            presentQueryBuilder=new StringBuilder("SELECT distinct a.name, a.available_from, a.available_till,")
                    .append("t.topic_name, a.description, a.server_id, a.topic_server_id, ")
                    .append("a.mod_name, a.type, a.resubmitflag, au.is_submit, au.submitstatus,")
                    .append("loc.module_name, loc.is_access, loc.lock_message,")
                    .append("c.course_server_id, grade.grade, grade.gradedon, grade.feedbackcomment, grade.gradingstatus, c.full_name, ac.is_online_type,ac.is_file_type,")
                    .append(" am.user_marks, am.hightest_marks, am.avg_marks, grade.gradedby,sub.submit_id,sub.status, sub.mod_name ")
                    .append("    FROM activities a JOIN activities_users au ON (a.server_id = au.server_id) ")
                    .append("join activities_config ac ON (ac.assignment_server_id = a.server_id) ")
                    .append("left JOIN assignment_grade_detail grade ON (")
                    .append("grade.assignment_server_id = a.server_id and a.mod_name = grade.mod_name) ")

                    .append("left join assignment_marks am ON (am.activity_server_id = a.server_id and am.type = a.mod_name) ")
                    .append("left join assignment_submit sub ON (sub.server_id = a.server_id) ");
            presentQueryBuilder.append(" left  join lock_module loc on(a.server_id =loc.lock_server_id ")
                    .append(" and (loc.module_name = 'assignment'OR loc.module_name = 'assign'))  ")
                    .append("join topic t on t.topic_server_id=a.topic_server_id ")
                    .append("join course c on c.course_server_id=t.course_server_id  ")
                    .append("where a.visible !=0 ");

                    // This branch limits assignments to the course named mCourseName, compared
                    // against c.full_name.
                    presentQueryBuilder.append("and au.user_id ='").append(ApplicationUtil.userId).append("' and c.full_name=").append(quote(mCourseName));

            presentQueryBuilder.append(" AND  ((a.available_till >=  '" + currentTime + "' AND a.available_till<='"+before3daysTime+"') ");
            presentQueryBuilder.append("AND (a.available_from <=  '" +  currentTime + "')) ");
            presentQueryBuilder.append("AND (a.resubmitflag ='1' OR (au.is_submit = '0' AND a.resubmitflag ='0'  AND au.submitstatus ='0' )) ");
            presentQueryBuilder.append("AND cu.user_role !='studentview' ");
            presentQueryBuilder.append("order by t.topic_server_id,a.sequence");
            String presentQuery1 =presentQueryBuilder.toString();
            System.out.println("the assignemnt present query is for assignemnt module----> "+presentQuery1);
            presentAssignemntList = ApplicationUtil.getInstance().selectListFromQuery(presentQuery1, context);



            futureQuery="SELECT distinct a.name, a.available_from, a.available_till,t.topic_name, a.description, a.server_id, a.topic_server_id, a.mod_name, a.type, a.resubmitflag, au.is_submit, au.submitstatus,loc.module_name, loc.is_access, loc.lock_message,c.course_server_id, grade.grade, grade.gradedon, grade.feedbackcomment, grade.gradingstatus, c.full_name, ac.is_online_type,ac.is_file_type,";
            futureQuery+=" am.user_marks, am.hightest_marks, am.avg_marks, grade.gradedby,sub.submit_id,sub.status, sub.mod_name     FROM activities a  join activities_users au ON(au.server_id = a.server_id) join activities_config ac ON (ac.assignment_server_id = a.server_id) left JOIN assignment_grade_detail grade ON (grade.assignment_server_id = a.server_id and a.mod_name = grade.mod_name) left join assignment_marks am ON (am.activity_server_id = a.server_id and am.type = a.mod_name) left join assignment_submit sub ON (sub.server_id = a.server_id)  left  join lock_module loc on(a.server_id =loc.lock_server_id and (loc.module_name = 'assignment'OR loc.module_name = 'assign') )  join topic t on t.topic_server_id=a.topic_server_id join course c on c.course_server_id=t.course_server_id";

            futureQuery+="  where a.visible !=0";

            futureQuery +=" and au.user_id ='"+ApplicationUtil.userId+"'";

            futureQuery += " and c.full_name=" +quote(mCourseName);

            futureQuery +=" AND  ((a.available_till >=  '" + currentTime + "' AND a.available_till<='"+before3daysTime+"') AND (a.available_from >  '" +  currentTime + "')) AND (a.resubmitflag ='1' OR (au.is_submit = '0' AND a.resubmitflag ='0'  AND au.submitstatus ='0' )) AND cu.user_role !='studentview' order by t.topic_server_id,a.sequence";
            System.out.println("the assignemnt future query is for assignment  module----> "+futureQuery);
            futureAssignemntList = ApplicationUtil.getInstance().selectListFromQuery(futureQuery, context);
            // Future assignments are returned together with the present ones
            presentAssignemntList.addAll(futureAssignemntList);

            futureQuery="SELECT  distinct q.name, q.available_from, q.available_till,q.topic_name,q.description,q.quiz_server_id,t.topic_server_id,q.mod_name, q.type, q.total_attempt, qu.my_attempt,q.display_feedback, loc.module_name, loc.is_access, loc.lock_message, q.course_id,q.resubmitflag,q.cmid, q.mod_url, q.calender_uri, c.full_name FROM  quiz q JOIN quiz_user qu ON( qu.quiz_server_id = q.quiz_server_id)";

            futureQuery+=" left join lock_module loc on(q.quiz_server_id =loc.lock_server_id and loc.module_name = 'quiz' )  ";

            futureQuery+="  join topic t on q.topic_id=t.topic_server_id join course c on t.course_server_id=c.course_server_id  ";

            futureQuery+=" WHERE  t.visible !=0  and c.full_name="+quote(mCourseName)+" ";
            futureQuery += " AND qu.user_id = '" + ApplicationUtil.userId+"' ";

            // This quiz query keeps every visible quiz opening after modifiedFrom. It has no
            // 72-hour bound, no practice exclusion and no attempt check.
            futureQuery += " AND q.visible =1 AND q.available_from > '" + modifiedFrom + "' order by t.topic_server_id, q.sequence";
            System.out.println("the quiz future query is for quiz module----> "+futureQuery);
            futureQuizList = ApplicationUtil.getInstance().selectListFromQuery(futureQuery, context);

        }


        // The list is raw-typed because it takes rows of two different layouts.
        mStringDtos.addAll(presentAssignemntList);
        mStringDtos.addAll(futureQuizList);

        return mStringDtos;
    }


    /**
     * Lists every visible assignment together with the user's visible quizzes in one UNION. UNION
     * also drops rows that are identical in every column.
     */
    public ArrayList<ArrayList<String>> getStudentGradeList(long modifiedFrom, String filter) throws Exception {
        String assignmentQuery;
        ArrayList<ArrayList<String>> assignmentList = new ArrayList<ArrayList<String>>();

        assignmentQuery="SELECT distinct a.name, a.available_from, a.available_till, a.description, a.type,a.server_id, a.topic_server_id, ";
        // The repeated a.visible and a.mod_name columns pad the assignment half to 19 columns,
        // matching the quiz half, which UNION requires. Columns are matched by position only. For
        // example, index 5 is server_id for an assignment row but mod_url for a quiz row. Index 7
        // is mod_name in both halves.
        assignmentQuery+="a.mod_name,  a.resubmitflag,loc.module_name, loc.is_access, loc.lock_message,a.visible,a.visible ,a.visible,a.visible,a.visible,a.mod_name ,t.topic_name   ";
        // Here the lock join matches only 'assignment' lock rows, not 'assign'.
        assignmentQuery+="    FROM activities a  left  join lock_module loc on(a.server_id =loc.lock_server_id and loc.module_name = 'assignment') join topic t on t.topic_server_id=a.topic_server_id  where a.visible !=0 ";

        assignmentQuery+=" union SELECT  distinct q.name, q.available_from, q.available_till,q.description,  q.type, q.mod_url,  q.total_attempt,q.mod_name, qu.my_attempt, q.duration, q.quiz_server_id, ";
        assignmentQuery += "q.display_feedback,  loc.module_name, loc.is_access, loc.lock_message, t.topic_server_id,q.course_id,q.topic_name , q.cmid  ";
        assignmentQuery+=" FROM  quiz q JOIN quiz_user qu ON( qu.quiz_server_id = q.quiz_server_id) left  join lock_module loc on(q.quiz_server_id =loc.lock_server_id and loc.module_name = 'quiz' ) ";
        assignmentQuery+="  join topic t on q.topic_id=t.topic_server_id  " +
                " WHERE  t.visible !=0 ";

        assignmentQuery += "and  qu.user_id = '" + ApplicationUtil.userId+"'";

        assignmentQuery+="  AND q.visible =1 ";
        assignmentQuery+=" order by t.topic_server_id";
        System.out.println("quiz list is loaded " +" present query is for quiz module----> "+assignmentQuery);
        assignmentList = ApplicationUtil.getInstance().selectListFromQuery(assignmentQuery, context);

        return assignmentList;
    }

    /**
     * Submissions for one activity, matched on both server_id and mod_name. The grade and marks
     * columns are null when no grade or marks row exists.
     */
    public ArrayList<ArrayList<String>> getSubmissionList(String activityServerId ,String modName) throws Exception {

        StringBuilder query = new StringBuilder();
        ArrayList<ArrayList<String>> submitlist=new ArrayList<>();

        query.append("Select s.mod_name, s.type,s.available_time,s.text, s.status, s.user_id,s.is_submit,s.submit_id,s.file_name, ag.feedbackcomment,ag.grade,ag.gradedon, a.name,a.description,a.available_from, a.available_till,t.topic_name,am.user_marks, am.hightest_marks, am.avg_marks,ag.gradingstatus,s.status,ag.str_grade,a.type  ");
        query.append("from assignment_submit s JOIN activities a");
        query.append(" ON (s.server_id = a. server_id and s.mod_name = a.mod_name) " +
                "LEFT JOIN assignment_grade_detail ag" +
                " ON (s.server_id = ag.assignment_server_id and s.mod_name = ag.mod_name)");
        query.append("left join topic t on(t.topic_server_id=a.topic_server_id) ");
        query.append("left join assignment_marks am ON (am.activity_server_id = a.server_id and am.type = a.mod_name)");


        // quote() escapes and wraps each value, so an id containing a single quote stays one SQL
        // literal.
        query.append(" where s.server_id =" + quote(activityServerId) + " and s.mod_name = " + quote(modName));

        submitlist = ApplicationUtil.getInstance().selectListFromQuery(query.toString(), context);
        return submitlist;
    }

    /**
     * Returns one student's submission for a teacher. The grade row is matched per submit_user_id,
     * so each student sees only their own grade.
     */
    public ArrayList<ArrayList<String>> getSubmissionListTeacher(String activityServerId ,String submitId,String submitUserId,String modName) throws Exception {

        StringBuilder query = new StringBuilder();
        ArrayList<ArrayList<String>> submitlist=new ArrayList<>();

        query.append("Select s.mod_name, s.type,s.available_time,s.text, s.status, s.user_id,s.is_submit,s.submit_id,s.file_name, ag.feedbackcomment,ag.grade,ag.gradedon, a.name,a.description,a.available_from, a.available_till,a.topic_name,am.user_marks, am.hightest_marks, am.avg_marks,ag.gradingstatus,s.status,a.grade_type,a.grade_scale,a.grade_max_point,a.grading_method_max_point,a.cmid,s.grade_comment,ag.timecreated, c.full_name , ac.is_online_type,ac.is_file_type  ");
        query.append("from assignment_submit s JOIN activities a");
        // Submissions are matched to the activity by topic as well as server_id.
        query.append(" ON (a.server_id = s. server_id and a.topic_server_id=s.topic_id ) " +
                "LEFT JOIN assignment_grade_detail ag" +
                " ON (s.server_id = ag.assignment_server_id and s.submit_user_id = ag.submit_user_id)");
        query.append(" left join assignment_marks am ON (am.activity_server_id = a.server_id)");
        query.append(" join activities_config ac ON (ac.assignment_server_id = a.server_id and ac.mod_name = a.mod_name)");
        // Left join, so a submission whose activity has no matching course row still returns, with
        // full_name null.
        query.append(" left join course c ON (c.course_server_id = a.course )");

        query.append(" where s.server_id =" + quote(activityServerId) + " and s.submit_id= "+quote(submitId)+" and s.mod_name="+quote(modName)+"  and s.submit_user_id= "+quote(submitUserId));

        submitlist = ApplicationUtil.getInstance().selectListFromQuery(query.toString(), context);
        return submitlist;
    }

    /**
     * Only rows with module_file_type 'submission' are returned. Each path is built under the
     * local content folder. For example, file "a.pdf" maps to
     * storageRootPath/FOLDER_NAME/content/a.pdf.
     */
    public ArrayList<FileChooseDto> getSubmitedFile(String activityServerId ,String userId, String modName)
    {
        ArrayList<FileChooseDto> list=new ArrayList<>();
        String query="Select file_name from assignment_grade_files where assignment_server_id =" + quote(activityServerId) + " and module_file_type='submission' and mod_name="+quote(modName);
        ArrayList<ArrayList<String>> fileList = ApplicationUtil.getInstance().selectListFromQuery(query, context);
        for(int i=0;i<fileList.size();i++)
        {
            FileChooseDto fileDto=new FileChooseDto();
            fileDto.setFileName(fileList.get(i).get(0));
            fileDto.setFilePath(new StringBuilder().append(DBAdapter.storageRootPath).append(File.separator).append(ApplicationConstant.FOLDER_NAME).append(File.separator).append("content").append(File.separator).append(fileList.get(i).get(0)).toString());

            list.add(fileDto);
        }
        return list;
    }

    public ArrayList<AssignmentGradeFileDto> getGradeFiles(String activityServerId, String userId, String modName)
    {
        ArrayList<AssignmentGradeFileDto> list=new ArrayList<>();
        String query="Select gf.file_url,gf.file_size,gf.file_name,gf.file_id,gf.assignment_server_id,gf.mod_name from assignment_grade_files gf where gf.assignment_server_id" +
                " =" + quote(activityServerId) + " and gf.mod_name="+quote(modName)+" and module_file_type='submission'";
        ArrayList<ArrayList<String>> fileList = ApplicationUtil.getInstance().selectListFromQuery(query, context);
        for(int i=0;i<fileList.size();i++)
        {
            AssignmentGradeFileDto fileDto=new AssignmentGradeFileDto();
            // The token is appended with '&', so file_url must already carry a query string.
            fileDto.setFile_url(fileList.get(i).get(0)+"&token="+ApplicationUtil.accessToken);
            fileDto.setFile_size(fileList.get(i).get(1));
            fileDto.setFile_name(fileList.get(i).get(2));
            fileDto.setFile_id(fileList.get(i).get(3));
            fileDto.setAssignmentServerId(fileList.get(i).get(4));
            fileDto.setModName(fileList.get(i).get(5));


            list.add(fileDto);
        }
        return list;
    }
    /**
     * Returns null when no submission row exists. If several rows match, the text of the last row
     * returned wins.
     */
    public String getSubmitedText(String activityServerId ,String userId, String modName)
    {

        String query="Select text from assignment_submit where server_id =" + quote(activityServerId) + " and mod_name="+quote(modName);
        ArrayList<ArrayList<String>> fileList = ApplicationUtil.getInstance().selectListFromQuery(query, context);
        String text=null;
        for(int i=0;i<fileList.size();i++)
        {
             text=fileList.get(i).get(0);
        }
        return text;
    }

    /**
     * Takes its own Context argument instead of the context field.
     */
    public ArrayList<ArrayList<String>> getTeacherNameList(String courseLms, Context context) throws Exception {

        StringBuilder query = new StringBuilder();
        ArrayList<ArrayList<String>> submitlist=new ArrayList<>();

        query.append("SELECT c.course_server_id, c.course_teacher_id, c.teacher, ");

        // A scalar subquery yields only its first row. With the DESC order, that is the newest
        // message time to or from the course teacher, or null when there is none.
        query.append("(SELECT mi.timecreated  FROM message_inbox mi WHERE ( mi.useridfrom = c.course_teacher_id OR mi.useridto = c.course_teacher_id )  ORDER BY  mi.timecreated DESC  ) AS timecreated,");
        query.append("c.full_name FROM course c ");


        query.append("WHERE (c.course_server_id =" + quote(courseLms) + ") ");

        submitlist = ApplicationUtil.getInstance().selectListFromQuery(query.toString(), context);
        return submitlist;
    }


    /**
     * Returns 0 when there is no marks row. Only the first row is read.
     */
    public Integer getUserProgress(String activityServerId) throws Exception {


        String query="Select avg_marks from assignment_marks where activity_server_id="+quote(activityServerId);



        ArrayList<ArrayList<String>> fileList = ApplicationUtil.getInstance().selectListFromQuery(query, context);
        int progress=0;
        // Integer.parseInt accepts only a whole number. A null, empty or decimal value such as
        // "72.5" throws NumberFormatException.
        if (fileList != null && !fileList.isEmpty())
        progress= Integer.parseInt( fileList.get(0).get(0));

        return progress;
    }

    /**
     * sqlEscapeString doubles embedded single quotes and wraps the result in quotes, so O'Brien
     * becomes 'O''Brien'. A null value becomes the text 'null', not SQL NULL, so it matches no
     * real id.
     */
    private static String quote(Object value) {
        return DatabaseUtils.sqlEscapeString(String.valueOf(value));
    }
}
