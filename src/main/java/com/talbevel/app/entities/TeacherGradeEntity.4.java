package com.talbevel.app.entities;

import android.content.Context;
import android.database.DatabaseUtils;
import android.os.Bundle;

import com.talbevel.app.util.ApplicationUtil;
import java.util.ArrayList;

/**
 * Builds SQL over the local tables for the current ApplicationUtil.userId. Each row is an
 * ArrayList<String> in SELECT column order. The context field must be set before any query method
 * runs, since every query passes it on.
 */
public class TeacherGradeEntity {
	private String mTopicId;
	Context context;

	public ArrayList<ArrayList<String>> getQuizAssignmentGradeListForTopic(
			long topicServerId, int course_server_id) throws Exception {
		
		// The int course id is widened to long before being concatenated into the query.
		long course_id=course_server_id;
		ArrayList<ArrayList<String>> quizAssignmentTopic = new ArrayList<ArrayList<String>>();

		// UNION needs both SELECTs to have the same column count (19 here), and the first SELECT's
		// names label the result. Assignment and quiz rows therefore hold different data at the
		// same index. Only mod_name at index 7 lines up, and it tells the two kinds apart.
		String assignmentTopicQuery = "SELECT distinct a.name, a.available_from, a.available_till, a.description, a.type,"
				+ "a.server_id, a.topic_server_id, a.mod_name,  a.resubmitflag,"
				+ "au.is_submit, au.submitstatus ,loc.module_name, loc.is_access, loc.lock_message,"
				+ "a.visible,a.visible ,a.visible,a.mod_name ,t.topic_name"
				+ "     FROM "
				+ "activities"
				+ " a join "
				+ "activities_users"
				+ "  au on (au. server_id = a.server_id)  left  join "
				+ "lock_module"
				+ " loc on(a.server_id =loc.lock_server_id and loc.module_name = 'assignment') join topic t on t.topic_server_id=a.topic_server_id join course c on c.course_server_id=t.course_server_id  where a.visible !=0 and au.user_id ='"
				+ ApplicationUtil.userId + "' and c.course_server_id='"
				+ course_id + "' AND a.topic_server_id ='" + mTopicId
				+ "'union   SELECT  distinct q.name, q.available_from, q.available_till,q.description,  q.type, q.mod_url,  q.total_attempt,q.mod_name, qu.my_attempt, q.duration, q.quiz_server_id, q.display_feedback,  loc.module_name, loc.is_access, loc.lock_message, t.topic_server_id,q.course_id,q.topic_name , q.cmid    FROM  "
				+ "quiz"
				+ " q JOIN "
				+ "quiz_user"
				+ " qu ON( qu.quiz_server_id = q.quiz_server_id) left  join "
				+ "lock_module"
				+ " loc on(q.quiz_server_id =loc.lock_server_id and loc.module_name = 'quiz' )   join topic t on q.topic_id=t.topic_server_id join course c on t.course_server_id=c.course_server_id   WHERE  t.visible !=0 and c.course_server_id='"
				+ course_id
				+ "'  and qu.user_id = '"
				+ ApplicationUtil.userId
				+ "' and q.topic_id = '"
				+ mTopicId
				+ "' AND q.visible =1  order by t.topic_server_id";		

		System.out.println("quiz list is loaded  present query is for quiz module----> "
				+ assignmentTopicQuery);

			return quizAssignmentTopic = new SqlHelper(context, false)
					.selectListFromQuery(assignmentTopicQuery,context);

	}
	
public ArrayList<ArrayList<String>> getRecentQuizAssignmentGradeListByCourse(long topicServerId, int course_server_id) throws Exception {
		
		long currentUnixTime=ApplicationUtil.getCurrentUnixTime();
		// three days in seconds
		long after3Days =259200;
		// The window runs forward from now, despite the name. For example, now = 1,000,000 gives
		// an upper bound of 1,259,200.
		long last3Days =currentUnixTime+after3Days;

		ArrayList<ArrayList<String>> quizAssignmentTopic = new ArrayList<ArrayList<String>>();

		// Both halves have 20 columns, the last being course_server_id. Adding a column to one
		// half means adding one to the other at the same position.
		String assignmentTopicQuery= " SELECT distinct a.name, a.available_from, a.available_till, a.description, a.type,"
                +"a.server_id, a.topic_server_id, a.mod_name,  a.resubmitflag,"
                +"au.is_submit, au.submitstatus ,loc.module_name, loc.is_access, loc.lock_message,"
                +"a.visible,a.visible ,a.visible,a.mod_name ,t.topic_name,c.course_server_id"
                +"   FROM "
                +"activities"
                +" a join "
                +"activities_users"
                +"  au on (au. server_id = a.server_id)  left  join "
                +"lock_module"
                +" loc on(a.server_id =loc.lock_server_id and loc.module_name = 'assignment') join topic t on t.topic_server_id=a.topic_server_id join course c on c.course_server_id=t.course_server_id JOIN course_user cu ON (c.course_server_id = cu.course_server_id)  where a.visible !=0 and au.user_id ='"
                +ApplicationUtil.userId
                +"'"
                +" AND  ((a.available_till >=  '"+currentUnixTime
                +"' AND a.available_till<='"+last3Days
                +"') AND (a.available_from <=  '"+currentUnixTime
                +"')) AND (a.resubmitflag ='1' OR (au.is_submit = '0' AND a.resubmitflag ='0' AND au.submitstatus ='0' )) "
                +"AND cu.user_role !='studentview'"
                +"  union"
                +" SELECT  distinct q.name, q.available_from, q.available_till,q.description,  q.type, q.mod_url,  q.total_attempt,q.mod_name,"
                +" qu.my_attempt, q.duration, q.quiz_server_id, q.display_feedback,  loc.module_name, loc.is_access, loc.lock_message, t.topic_server_id,q.course_id,q.topic_name , q.cmid,c.course_server_id   FROM  "
                +"quiz"
                +" q JOIN "
                +"quiz_user"
                +" qu ON( qu.quiz_server_id = q.quiz_server_id) left  join "
                +"lock_module"
                +" loc on(q.quiz_server_id =loc.lock_server_id and loc.module_name = 'quiz' )   "
                +"join topic t on q.topic_id=t.topic_server_id join course c on t.course_server_id=c.course_server_id JOIN course_user cu ON (c.course_server_id = cu.course_server_id)   WHERE  t.visible !=0  and qu.user_id = '"
                +ApplicationUtil.userId
                +"'"
                +" "
                +" AND q.visible =1 AND q.available_from >=  '"+currentUnixTime
                +"' AND q.available_from<='"+last3Days
                +"' "
                +"AND q.type !='practice' AND cu.user_role !='studentview' AND (q.total_attempt = 0 OR q.total_attempt>qu.my_attempt) order by t.topic_server_id";		
               

		System.out.println("quiz list is loaded  present query is for quiz module----> "
				+ assignmentTopicQuery);

			return quizAssignmentTopic = new SqlHelper(context, false)
					.selectListFromQuery(assignmentTopicQuery,context);

	}


   
public ArrayList<ArrayList<String>> getSingleAssignmentDetail(String TopicId, String serverid, String type) throws Exception
{	
	// Column 0 repeats available_till under an alias, so every later column sits one index past
	// its name's place in the table.
	String selectassignment="SELECT distinct (a.available_till)assignment_end_date,a.name, a.available_from, a.available_till,t.topic_name, a.description,"
                    +" a.server_id, a.topic_server_id, a.mod_name, a.type, a.resubmitflag,"
                    +" au.is_submit, au.submitstatus,"
                    +"loc.module_name, loc.is_access, loc.lock_message,c.course_server_id, grade.grade"
                    +", grade.gradedon, grade.feedbackcomment, grade.gradingstatus, c.full_name, ac.is_online_type,"
                    +"ac.is_file_type, am.user_marks"
                    +", am.hightest_marks, am.avg_marks, grade.gradedby,sub.submit_id"
                    +",sub.status, sub.mod_name"
                    +"     FROM activities a"
                    +" JOIN activities_users au ON (a.server_id = au.server_id and a.mod_name = au.mod_name) join activities_config ac ON (ac.assignment_server_id = a.server_id and ac.mod_name = a.mod_name) left JOIN assignment_grade_detail grade "
                    +"ON (grade.assignment_server_id = a.server_id and a.mod_name = grade.mod_name) left join assignment_marks am ON "
                    +"(am.activity_server_id = a.server_id and am.type = a.mod_name) left join assignment_submit sub ON (sub.server_id = a.server_id and sub.mod_name = a.mod_name)  left  join lock_module loc on(a.server_id =loc.lock_server_id  and loc.module_name = a.mod_name)  join topic t on t.topic_server_id=a.topic_server_id join course c on c.course_server_id=t.course_server_id  where a.visible !=0"
                    +" and au.user_id ='"+ApplicationUtil.userId+"' and c.course_server_id="+DatabaseUtils.sqlEscapeString(TopicId)+" and a.server_id = "+DatabaseUtils.sqlEscapeString(serverid)+" order by a.available_till ASC";

	return fetchAArrayList(selectassignment, context);
}



    

public Bundle getSingleQuizAssignmentDetail(String TopicId, String serverid, String quizid, String type) throws Exception {
    
    String selectQuery = "";
    Bundle bundle = new Bundle();
    // TopicId is matched against q.course_id and also returned as courseId.
    selectQuery = "SELECT  distinct (q.available_from)quiz_start_date,q.name,q.available_from,q.available_till,q.topic_name,q.description,q.quiz_server_id,t.topic_server_id,q.mod_name, q.type, q.total_attempt, qu.my_attempt,q.display_feedback, loc.module_name, loc.is_access, loc.lock_message, q.course_id,q.resubmitflag,q.cmid, q.mod_url, q.duration, c.full_name FROM   "
            + "quiz q JOIN quiz_user qu ON( qu.quiz_server_id = q.quiz_server_id) left join lock_module loc on(q.quiz_server_id =loc.lock_server_id  and loc.module_name = 'quiz')    join topic t on q.topic_id=t.topic_server_id "
            + "join course c on t.course_server_id=c.course_server_id   WHERE q.quiz_server_id="+DatabaseUtils.sqlEscapeString(" "+quizid)+" AND q.course_id="+DatabaseUtils.sqlEscapeString(TopicId)+" AND t.visible !=0  and qu.user_id = '"+ApplicationUtil.userId+"'  AND q.visible =1  order by q.available_from asc;";
           
        // Only type "quiz" fills the bundle. Any other type returns an empty bundle.
        if (type.equalsIgnoreCase("quiz")) {
            ArrayList<ArrayList<String>> quiz = fetchAArrayList(selectQuery, context);
            String str_starttime = "", str_endtime = "";

            // A parse failure leaves the formatted times as empty strings. The raw values still go
            // into starttimestring and endtimestring.
            try
            {
                str_starttime = ApplicationUtil.selectedDeviceTimeZone(context,Long.parseLong(quiz.get(0).get(2)));
                str_endtime = ApplicationUtil.selectedDeviceTimeZone(context,Long.parseLong(quiz.get(0).get(3)));
            } catch (NumberFormatException e) {
                e.printStackTrace();
            } catch (Exception e) {
                e.printStackTrace();
            }
            // Indexes follow the SELECT order: 0 is the quiz_start_date alias, 1 name, 2/3
            // from/till, 6 quiz id, 9 type, 10 attempts allowed, 11 my attempts, 18 cmid, 20
            // duration. Reordering the query shifts every key. If the result has no rows, get(0)
            // throws here, outside the try, and the exception leaves the method.
            bundle.putString("quizpracticetype",quiz.get(0).get(9));
            bundle.putString("quizid",quiz.get(0).get(6));
            bundle.putString("quizname",quiz.get(0).get(1));
            bundle.putString("quizdesc",quiz.get(0).get(5));
            bundle.putString("quizstarttime",str_starttime);    
            bundle.putString("quizendtime",str_endtime);
            bundle.putString("quizattemptallowed",quiz.get(0).get(10));
            bundle.putString("quizmyattempt",quiz.get(0).get(11));
            bundle.putString("quizduration",quiz.get(0).get(20));
            bundle.putString("displayfeedback",quiz.get(0).get(12));
            bundle.putString("quiztopicname",quiz.get(0).get(4));
            bundle.putString("quizcmid",quiz.get(0).get(18));
            bundle.putString("starttimestring",quiz.get(0).get(2));
            bundle.putString("endtimestring",quiz.get(0).get(3));
            bundle.putString("courseId",TopicId);
            bundle.putString("topicId",quiz.get(0).get(7));

        }

        return bundle;
    }



    public ArrayList<ArrayList<String>> getSortedQuizAssignmentGradeList(long topicServerId, int course_server_id,
			String linkOpenType) throws Exception {
		
	String assignmentTopicQuery="SELECT distinct (a.available_till)assignment_end_date,a.name, a.available_from, a.available_till,t.topic_name, a.description," +
			" a.server_id, a.topic_server_id, a.mod_name, a.type, a.resubmitflag," +
			" au.is_submit, au.submitstatus ,loc.module_name," +
			" loc.is_access, loc.lock_message,c.course_server_id, grade.grade," +
			" grade.gradedon, grade.feedbackcomment, grade.gradingstatus, c.full_name," +
			" ac.is_online_type,ac.is_file_type, am.user_marks," +
			" am.hightest_marks, am.avg_marks, grade.gradedby,sub.submit_id" +
			" ,sub.status, sub.mod_name,a.type,grade.str_grade" +
			" FROM activities a" +
			" JOIN activities_users au ON (a.server_id = au.server_id and au.mod_name=a.mod_name) " +
			"join activities_config ac ON (ac.assignment_server_id = a.server_id and ac.mod_name = a.mod_name) left JOIN " +
			"assignment_grade_detail grade ON (grade.assignment_server_id = a.server_id and a.mod_name = grade.mod_name)" +
			" left join assignment_marks am ON (am.activity_server_id = a.server_id and am.type = a.mod_name)" +
			" left join assignment_submit sub ON (sub.server_id = a.server_id and sub.mod_name = a.mod_name)  left"+
			" join lock_module loc on(a.server_id =loc.lock_server_id  and loc.module_name = a.mod_name)   " +
			"join topic t on t.topic_server_id=a.topic_server_id "+
			"join course c on c.course_server_id=t.course_server_id  where  a.visible !=0 and au.user_id = '"+ApplicationUtil.userId+"'order by a.available_from DESC";
    
    String assignmentTopicQueryBasedCourse="SELECT distinct (a.available_till)assignment_end_date,a.name, a.available_from, a.available_till,t.topic_name, a.description, a.server_id," +
            " a.topic_server_id, a.mod_name, a.type, a.resubmitflag, au.is_submit, au.submitstatus,loc.module_name, loc.is_access," +
            " loc.lock_message,c.course_server_id, grade.grade, grade.gradedon, grade.feedbackcomment, grade.gradingstatus, "
            + "c.full_name, ac.is_online_type,ac.is_file_type, am.user_marks, am.hightest_marks, am.avg_marks, grade.gradedby,"
            + "sub.submit_id,sub.status, sub.mod_name,a.type,grade.str_grade FROM activities a JOIN activities_users au ON (a.server_id" +
            " = au.server_id and a.mod_name = au.mod_name) join activities_config ac ON (ac.assignment_server_id = a.server_id and ac.mod_name = a.mod_name) left JOIN assignment_grade_detail grade " +
            "ON (grade.assignment_server_id = a.server_id and a.mod_name = grade.mod_name) left join assignment_marks am ON (am.activity_server_id = a.server_id " +
            "and am.type = a.mod_name) left join assignment_submit sub ON (sub.server_id = a.server_id and sub.mod_name = a.mod_name)  left  join lock_module loc on(a.server_id =loc.lock_server_id  "
            + "and loc.module_name = a.mod_name)  join topic t on t.topic_server_id=a.topic_server_id join course c on c.course_server_id=t.course_server_id  where" +
            " a.visible !=0 and au.user_id ='"+ApplicationUtil.userId+"' and c.course_server_id='"+course_server_id+"'order by a.available_from DESC";
    
    String quizTopicQuery="SELECT  distinct (q.available_from)quiz_start_date,q.name,q.available_from,q.available_till," +
			" q.topic_name,q.description,q.quiz_server_id,t.topic_server_id,q.mod_name, q.type," +
			" q.total_attempt, qu.my_attempt,q.display_feedback, loc.module_name, loc.is_access," +
			" loc.lock_message, q.course_id,q.resubmitflag,q.cmid, q.mod_url, q.duration, c.full_name, am.user_marks" +
			" FROM   quiz q JOIN quiz_user qu ON"+
			"( qu.quiz_server_id = q.quiz_server_id) left  join lock_module loc"+
			" on(q.quiz_server_id =loc.lock_server_id and loc.module_name = 'quiz' )   join topic t"+
			" on q.topic_id=t.topic_server_id "+
			"join course c on t.course_server_id=c.course_server_id " +
			" LEFT join assignment_marks am on am.activity_server_id =q.quiz_server_id"+
	        " WHERE " +
			" t.visible !=0  AND qu.user_id = '"+ApplicationUtil.userId+"'" +
			" AND q.visible =1  order by q.available_from desc";

	String quizTopicByCourseQuery = "SELECT  distinct (q.available_from)quiz_start_date," +
			"q.name,q.available_from,q.available_till,q.topic_name,q.description,q.quiz_server_id,t.topic_server_id," +
			"q.mod_name, q.type, q.total_attempt, qu.my_attempt,q.display_feedback, loc.module_name," +
			" loc.is_access, loc.lock_message, q.course_id,q.resubmitflag,q.cmid, q.mod_url," +
			" q.duration, c.full_name, am.user_marks FROM   quiz q JOIN" +
			" quiz_user qu ON( qu.quiz_server_id = q.quiz_server_id)" +
			" left join lock_module loc on(q.quiz_server_id =loc.lock_server_id " +
			" "
			+ "and loc.module_name = 'quiz')    join topic t on q.topic_id=t.topic_server_id join course" +
			" c on t.course_server_id=c.course_server_id LEFT join assignment_marks am on am.activity_server_id =q.quiz_server_id" +
			"  WHERE" +
			" c.course_server_id='" + course_server_id+ "' AND t.visible !=0" +
			"  and qu.user_id = '" + ApplicationUtil.userId+ "'" +
			"  AND q.visible =1  order by q.available_from desc;";
	
	ArrayList<ArrayList<String>> assignmentList = new ArrayList<ArrayList<String>>();
	ArrayList<ArrayList<String>> absentList = new ArrayList<ArrayList<String>>();
	ArrayList<ArrayList<String>> pendingList = new ArrayList<ArrayList<String>>();
	ArrayList<ArrayList<String>> revisedList = new ArrayList<ArrayList<String>>();
	ArrayList<ArrayList<String>> quizList = new ArrayList<ArrayList<String>>();
	ArrayList<ArrayList<String>> resubmitList = new ArrayList<ArrayList<String>>();
	ArrayList<ArrayList<String>> sortedList = new ArrayList<ArrayList<String>>();
	// Only a null or a single-space linkOpenType merges both kinds. An empty string, or any value
	// other than the two link names, fills no list, so an empty result comes back.
	if(linkOpenType == null || linkOpenType.equals(" ") )
	{
		// course_server_id -1 selects the queries without a course filter, covering every course
		// of the user.
		if(course_server_id==-1){
			sortedList=	sortAssignmentQuizList(fetchAArrayList(assignmentTopicQuery, context),
					fetchAArrayList(quizTopicQuery, context));
		}
	
		else{
			sortedList=	sortAssignmentQuizList(fetchAArrayList(assignmentTopicQueryBasedCourse, context),fetchAArrayList(quizTopicByCourseQuery, context));
		}
		
		}
	else if(linkOpenType.equalsIgnoreCase("assignmentLink"))
	{
		if(course_server_id==-1){
		assignmentList=	fetchAArrayList(assignmentTopicQuery, context);
		}
		else
		{
			assignmentList=	fetchAArrayList(assignmentTopicQueryBasedCourse, context);
		}
	}
	
	else if(linkOpenType.equalsIgnoreCase("quizLink"))
	{
		if(course_server_id==-1){
			quizList=	fetchAArrayList(quizTopicQuery, context);
		}
		else
			quizList=	fetchAArrayList(quizTopicByCourseQuery, context);
	}
	
		// Exactly one branch above fills a list, so the result is that list alone, in its own
		// order.
		ArrayList<ArrayList<String>> resultList = new ArrayList<ArrayList<String>>();
		
		if(assignmentList != null && assignmentList.size()>0)
		{
			resultList.addAll(assignmentList);
		}
		
		if(quizList != null && quizList.size() > 0)
		{
			resultList.addAll(quizList);
		}
		
		if(pendingList.size() > 0)
		{
			resultList.addAll(pendingList);
		}
		
		if(resubmitList.size() > 0)
		{
			resultList.addAll(resubmitList);
		}
		
		if(revisedList.size() > 0)
		{
			resultList.addAll(revisedList);
		}
		
		if(absentList.size() > 0)
		{
			resultList.addAll(absentList);
		}
		
		if(sortedList != null && sortedList.size()>0)
		{
			resultList.addAll(sortedList);
		}
	
	return resultList;
}

}
