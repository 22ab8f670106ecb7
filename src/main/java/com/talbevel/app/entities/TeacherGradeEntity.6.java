package com.talbevel.app.entities;

import android.content.Context;

import com.talbevel.app.util.ApplicationUtil;
import java.util.ArrayList;

/**
 * This class builds the assignment and quiz lists for the grade screens by running SQL through
 * ApplicationUtil. The query shape depends on whether the running package is the teacher app.
 */
public class TeacherGradeEntity {

	/**
	 * Passed to the package check and to every query this class runs.
	 */
	Context context;
	
	/**
	 * Overwritten at the start of each query call, so between calls it holds the result of the
	 * last check only.
	 */
	private boolean isTeacherApp;
	
	/**
	 * The quiz queries and the learner assignment queries filter by this name when a single course
	 * is selected. The teacher assignment queries use the method's mCoursename argument instead.
	 */
	private String mCourseName;
	
	// Builds the present, future and past assignment and quiz queries for the given date and
	// course filter, and returns the assignment rows followed by the quiz rows.
	public ArrayList<ArrayList<String>> getSortedQuizAssignmentGradeListTeacherReference(
			long sort_date, String mCoursename, boolean is_assignment, String type)
			throws Exception {
		// Rows are collected per kind and per window (present, then future, then past) and only
		// joined at the end, so every assignment row comes before every quiz row whatever their
		// dates. mCoursename must not be null, because the quote doubling below calls replace on
		// it.
		ArrayList<ArrayList<String>> assignment_list = new ArrayList<ArrayList<String>>();
		ArrayList<ArrayList<String>> quiz_list = new ArrayList<ArrayList<String>>();
		
		ArrayList<ArrayList<String>> final_list = new ArrayList<ArrayList<String>>();
		
		// The three windows around sort_date are present (from <= sort_date <= till), future (from
		// > sort_date) and past (till < sort_date). With sort_date 1000, an item open from 900
		// till 1000 is present, one opening at 1001 is future and one closing at 999 is past.
		// Because the present bounds are inclusive, an item whose from is not after its till lands
		// in exactly one window.
		String present_assignment_details = "";
		String present_quiz = "";
		String future_assignment_details = "";
		String future_quiz = "";
		String past_assignment_details = "";
		String past_quiz = "";
		
		// This decides the teacher or learner query shape for this call. The two shapes select
		// different columns in a different order, so callers reading rows by index must know which
		// flow produced them.
		isTeacherApp = ApplicationUtil.checkApplicationPackage(context);

		// single quotes are doubled so the course names can sit inside the SQL string literals
		String safeSelectedCourse = mCoursename.replace("'", "''");
		// This is built from the field, not the method argument. String.valueOf turns a null field
		// into the text null, so the filter then looks for a course named null instead of
		// throwing. A name such as Tom's Class becomes Tom''s Class.
		String safeCourseName = String.valueOf(mCourseName).replace("'", "''");

		// present assignment calculation----------------------------------
		if (mCoursename.equalsIgnoreCase(type)) {
			// Teacher assignment joins match on mod_name as well as server_id, so rows of another
			// module kind that share a server_id are not joined in.
			if (isTeacherApp) {
				// for teacher flow----------------------------------
				present_assignment_details = "SELECT distinct a.name, a.available_from, a.available_till,t.topic_name, a.description, a.server_id, a.topic_server_id, a.mod_name, a.type, a.resubmitflag, au.is_submit, au.submitstatus ,loc.module_name, loc.is_access, loc.lock_message,c.course_server_id,  c.full_name, ac.is_online_type,ac.is_file_type, am.user_marks, am.hightest_marks, am.avg_marks, sub.mod_name,au.submitted,au.graded , a.id , a.cmid"
						+ " FROM activities a JOIN activities_users au ON (a.server_id = au.server_id and a.mod_name=au.mod_name) join activities_config ac ON (ac.assignment_server_id = a.server_id and ac.mod_name=a.mod_name) left JOIN assignment_grade_detail grade ON (grade.assignment_server_id = a.server_id and grade.mod_name=a.mod_name ) left join assignment_marks am ON (am.activity_server_id = a.server_id and am.type=a.mod_name) left join assignment_submit sub ON (sub.server_id = a.server_id and sub.mod_name=a.mod_name)  left join lock_module loc on(a.server_id =loc.lock_server_id  and a.mod_name=loc.module_name)"
						+ "   join topic t on t.topic_server_id=a.topic_server_id join course c on c.course_server_id=t.course_server_id  where a.visible !=0 and au.user_id ='";

				// This present-window query has no course filter, so it lists every visible
				// assignment of the user across courses.
				present_assignment_details += ApplicationUtil.userId
						+ "'  AND a.available_from<='";
				present_assignment_details += sort_date
						+ "'  AND a.available_till>='";
				// Teacher queries leave out rows marked D in edit_or_delete. The learner queries
				// carry no such filter.
				present_assignment_details += sort_date
						+ "' and a.edit_or_delete!= 'D' ORDER BY a.available_till ASC";
				System.out
				.println("the assignemnt present query is for assignment all module----> "
						+ present_assignment_details);
				
				// In the teacher flow is_assignment picks one kind. The assignment queries run
				// only when it is true and the quiz queries only when it is false, so the other
				// list stays empty.
				if (is_assignment) {
					assignment_list = ApplicationUtil.getInstance()
							.selectListFromQuery(present_assignment_details,
									context);
				}
				
				// Teacher quiz queries join no user table, so they return every visible quiz in
				// range rather than one user's quizzes. Quizzes need q.visible = 1, while
				// assignments only need a.visible != 0.
				present_quiz = "SELECT  distinct q.name, q.available_from, q.available_till,q.topic_name,q.description,q.quiz_server_id,t.topic_server_id,q.mod_name, q.type, q.total_attempt,q.display_feedback,q.course_id,q.resubmitflag,q.cmid, q.mod_url, q.calender_uri, c.full_name, q.cmid, q.id , q.duration"
						+ " FROM   quiz q join topic t on q.topic_id=t.topic_server_id join course c on t.course_server_id=c.course_server_id   WHERE  "
						+ "t.visible !=0  AND q.visible =1 AND q.available_from<='";
				present_quiz += sort_date + "'  AND q.available_till>='";
				present_quiz += sort_date + "' and q.edit_or_delete!= 'D'  ORDER BY q.available_till ASC";
			} else {
				// for learner flow-------------------------------------------------
				present_assignment_details = "SELECT distinct a.name, a.available_from, a.available_till,t.topic_name, a.description, a.server_id, a.topic_server_id, a.mod_name, a.type, a.resubmitflag, au.is_submit, au.submitstatus ,loc.module_name, loc.is_access, loc.lock_message,c.course_server_id, grade.grade, grade.gradedon, grade.feedbackcomment, grade.gradingstatus, c.full_name, ac.is_online_type,ac.is_file_type, am.user_marks, am.hightest_marks, am.avg_marks, grade.gradedby,sub.submit_id ,sub.status, sub.mod_name,au.submitted,au.graded,sub.submit_user_id"
						+ "   FROM activities a JOIN activities_users au ON (a.server_id = au.server_id) join activities_config ac ON (ac.assignment_server_id = a.server_id) left JOIN assignment_grade_detail grade ON (grade.assignment_server_id = a.server_id ) left join assignment_marks am ON (am.activity_server_id = a.server_id) left join assignment_submit sub ON (sub.server_id = a.server_id)  left join lock_module loc on(a.server_id =loc.lock_server_id  and (loc.module_name = 'assignment'"
						+ "OR loc.module_name = 'assign'))   "
						+ "join topic t on t.topic_server_id=a.topic_server_id join course c on c.course_server_id=t.course_server_id  where a.visible !=0 and au.user_id ='";
				// Learner queries join lock_module only where module_name is assignment or assign.
				// They order rows by topic and then sequence instead of by due date.
				present_assignment_details += ApplicationUtil.userId
						+ "'  AND a.available_from<='";
				present_assignment_details += sort_date
						+ "'  AND a.available_till>='";
				present_assignment_details += sort_date
						+ "' order by t.topic_server_id,a.sequence";

				System.out
				.println("the assignemnt present query is for assignment all module----> "
						+ present_assignment_details);
				// The learner flow runs its assignment queries whatever is_assignment holds. Only
				// the quiz queries check the flag.
				assignment_list = ApplicationUtil.getInstance()
						.selectListFromQuery(present_assignment_details,
								context);

				// The learner quiz query joins quiz_user for the user's own attempt count and
				// keeps only that user's rows. Its column list is shorter than the teacher quiz
				// list and in a different order.
				present_quiz = "SELECT  distinct q.name, q.available_from, q.available_till,q.topic_name,q.description,q.quiz_server_id,t.topic_server_id,q.mod_name, q.type, q.total_attempt, qu.my_attempt,q.display_feedback, loc.module_name, loc.is_access, loc.lock_message, q.course_id,q.resubmitflag,q.cmid, q.mod_url, q.calender_uri, c.full_name FROM "
						+ "  quiz q JOIN quiz_user qu ON( qu.quiz_server_id = q.quiz_server_id) left  join lock_module loc on(q.quiz_server_id =loc.lock_server_id and loc.module_name = 'quiz' )  "
						+ " join topic t on q.topic_id=t.topic_server_id join course c on t.course_server_id=c.course_server_id   WHERE  t.visible !=0  AND qu.user_id = '";
				present_quiz += ApplicationUtil.userId + "'  AND q.visible =1 AND q.available_from<='";
				present_quiz += sort_date + "'  AND q.available_till>='";
				present_quiz += sort_date + "' order by t.topic_server_id, q.sequence";
			}
			
			System.out
			.println("the quiz present query is for quiz for all module----> "
					+ present_quiz);

			// quiz_list is filled only when is_assignment is false, in both flows.
			if (!is_assignment) {
				quiz_list = ApplicationUtil.getInstance()
						.selectListFromQuery(present_quiz, context);
			}

		} else {
			// This is the single-course branch. It uses the same query shapes as above with a
			// c.full_name filter added.
			if (isTeacherApp) {
				// for teacher flow------------------------------------------------------
				present_assignment_details = "SELECT distinct a.name, a.available_from, a.available_till,t.topic_name, a.description, a.server_id, a.topic_server_id, a.mod_name, a.type, a.resubmitflag, au.is_submit, au.submitstatus,loc.module_name, loc.is_access, loc.lock_message,c.course_server_id,  c.full_name, ac.is_online_type,ac.is_file_type, am.user_marks, am.hightest_marks, am.avg_marks, sub.mod_name,au.submitted,au.graded , a.id , a.cmid"
						+ "  FROM activities a JOIN activities_users au ON (a.server_id = au.server_id and a.mod_name=au.mod_name) join activities_config ac ON (ac.assignment_server_id = a.server_id and a.mod_name=ac.mod_name) left JOIN assignment_grade_detail grade ON (grade.assignment_server_id = a.server_id and a.mod_name= grade.mod_name) left join assignment_marks am ON (am.activity_server_id = a.server_id and a.mod_name=am.type) left join assignment_submit sub ON (sub.server_id = a.server_id and a.mod_name = sub.mod_name)  left  join lock_module loc on(a.server_id =loc.lock_server_id and loc.module_name = a.mod_name)"
						+ "  join topic t on t.topic_server_id=a.topic_server_id join course c on c.course_server_id=t.course_server_id  where a.visible !=0 and a.edit_or_delete!= 'D' and au.user_id ='";
				// Teacher assignment queries filter by the quote-doubled argument, while the
				// teacher quiz query below filters by the quote-doubled field.
				present_assignment_details += ApplicationUtil.userId + "' and c.full_name='";
				present_assignment_details += safeSelectedCourse
						+ "'  AND a.available_from<='";
				present_assignment_details += sort_date
						+ "'  AND a.available_till>='";
				present_assignment_details += sort_date
						+ "' ORDER BY a.available_till ASC";
				System.out
				.println("the assignemnt present query is for assignemnt module----> "
						+ present_assignment_details);
				
				if (is_assignment) {
					assignment_list = ApplicationUtil.getInstance()
							.selectListFromQuery(present_assignment_details,
									context);
				}

				present_quiz = "SELECT  distinct q.name, q.available_from, q.available_till,q.topic_name,q.description,q.quiz_server_id,t.topic_server_id,q.mod_name, q.type, q.total_attempt,q.display_feedback,q.course_id,q.resubmitflag,q.cmid, q.mod_url, q.calender_uri, c.full_name, q.cmid, q.id , q.duration"
						+ "  FROM   quiz q  join topic t on q.topic_id=t.topic_server_id join course c on t.course_server_id=c.course_server_id   WHERE  t.visible !=0  and c.full_name='";
				present_quiz += safeCourseName + "' AND q.visible =1 AND q.available_from<='";
				present_quiz += sort_date + "'  AND q.available_till>='";
				present_quiz += sort_date + "' and q.edit_or_delete!= 'D'  ORDER BY q.available_till ASC";
				
			} else {
				// for learner flow------------------------------------
				present_assignment_details = "SELECT distinct a.name, a.available_from, a.available_till,t.topic_name, a.description, a.server_id, a.topic_server_id, a.mod_name, a.type, a.resubmitflag, au.is_submit, au.submitstatus,loc.module_name, loc.is_access, loc.lock_message,c.course_server_id, grade.grade, grade.gradedon, grade.feedbackcomment, grade.gradingstatus, c.full_name, ac.is_online_type,ac.is_file_type, am.user_marks, am.hightest_marks, am.avg_marks, grade.gradedby,sub.submit_id,sub.status, sub.mod_name,au.submitted,au.graded,sub.submit_user_id"
						+ "     FROM activities a JOIN activities_users au ON (a.server_id = au.server_id) join activities_config ac ON (ac.assignment_server_id = a.server_id) left JOIN assignment_grade_detail grade ON (grade.assignment_server_id = a.server_id ) left join assignment_marks am ON (am.activity_server_id = a.server_id) left join assignment_submit sub ON (sub.server_id = a.server_id)  left  join lock_module loc on(a.server_id =loc.lock_server_id  and (loc.module_name = 'assignment'"
						+ "OR loc.module_name = 'assign'))"
						+ "  join topic t on t.topic_server_id=a.topic_server_id join course c on c.course_server_id=t.course_server_id  where a.visible !=0 and au.user_id ='";
				present_assignment_details += ApplicationUtil.userId + "' and c.full_name='";
				present_assignment_details += safeCourseName
						+ "'  AND a.available_from<='";
				present_assignment_details += sort_date
						+ "'  AND a.available_till>='";
				present_assignment_details += sort_date
						+ "' order by t.topic_server_id,a.sequence";

				System.out
				.println("the assignemnt present query is for assignemnt module----> "
						+ present_assignment_details);
				assignment_list = ApplicationUtil.getInstance()
						.selectListFromQuery(present_assignment_details,
								context);

				present_quiz = "SELECT  distinct q.name, q.available_from, q.available_till,q.topic_name,q.description,q.quiz_server_id,t.topic_server_id,q.mod_name, q.type, q.total_attempt, qu.my_attempt,q.display_feedback, loc.module_name, loc.is_access, loc.lock_message, q.course_id,q.resubmitflag,q.cmid, q.mod_url, q.calender_uri, c.full_name FROM "
						+ "  quiz q JOIN quiz_user qu ON( qu.quiz_server_id = q.quiz_server_id) left join lock_module loc on(q.quiz_server_id =loc.lock_server_id "
						+ " and loc.module_name = 'quiz')"
						+ "    join topic t on q.topic_id=t.topic_server_id join course c on t.course_server_id=c.course_server_id   WHERE  t.visible !=0  and c.full_name='";
				present_quiz += safeCourseName + "'  "
						+ " AND qu.user_id = '";
				present_quiz += ApplicationUtil.userId
						+ "'  AND q.visible =1 AND q.available_from<='";
				present_quiz += sort_date + "'  AND q.available_till>='";
				present_quiz += sort_date + "' order by t.topic_server_id, q.sequence";
			}
			System.out
					.println("the quiz present query is for quiz module----> "
							+ present_quiz);

			if (!is_assignment) {
				quiz_list = ApplicationUtil.getInstance()
						.selectListFromQuery(present_quiz, context);
			}
		}
		
		// These empty lists are handed to addAll when the flag skips a query, so that call adds
		// nothing.
		ArrayList<ArrayList<String>> alArrayList = new ArrayList<ArrayList<String>>();
		ArrayList<ArrayList<String>> alArrayList1 = new ArrayList<ArrayList<String>>();

		// future assignment calculation----------------------------------
		if (!mCoursename.equalsIgnoreCase("All")) {
			if (isTeacherApp) {
				future_assignment_details = "SELECT distinct a.name, a.available_from, a.available_till,t.topic_name, a.description, a.server_id, a.topic_server_id, a.mod_name, a.type, a.resubmitflag, au.is_submit, au.submitstatus,loc.module_name, loc.is_access, loc.lock_message,c.course_server_id,  c.full_name, ac.is_online_type,ac.is_file_type, am.user_marks, am.hightest_marks, am.avg_marks,  sub.mod_name,au.submitted,au.graded , a.id , a.cmid"
						+ "  FROM activities a  join activities_users au ON(au.server_id = a.server_id  and a.mod_name = au.mod_name) join activities_config ac ON (ac.assignment_server_id = a.server_id and a.mod_name = ac.mod_name) left JOIN assignment_grade_detail grade ON (grade.assignment_server_id = a.server_id and a.mod_name = grade.mod_name) left join assignment_marks am ON (am.activity_server_id = a.server_id and a.mod_name = am.type) left join assignment_submit sub ON (sub.server_id = a.server_id and a.mod_name = sub.mod_name)  left  join lock_module loc on (a.server_id =loc.lock_server_id and loc.module_name = a.server_id)"
				+ "  join topic t on t.topic_server_id=a.topic_server_id join course c on c.course_server_id=t.course_server_id  where a.visible !=0 and au.user_id ='";
				future_assignment_details += ApplicationUtil.userId + "' and a.edit_or_delete!= 'D' and c.full_name='";
				future_assignment_details += safeSelectedCourse + "'  AND a.available_from > '";
				future_assignment_details += sort_date + "' ORDER BY a.available_till ASC";
				System.out
						.println("the assignemnt future query is for assignment  module----> "
								+ future_assignment_details);
				
				// Future rows are appended after the present rows. Each list therefore holds
				// present, future and past items in that order, with each block sorted on its own.
				assignment_list.addAll(is_assignment ? ApplicationUtil.getInstance().selectListFromQuery(
						future_assignment_details, context) : alArrayList);

				future_quiz = "SELECT  distinct q.name, q.available_from, q.available_till,q.topic_name,q.description,q.quiz_server_id,t.topic_server_id,q.mod_name, q.type, q.total_attempt,q.display_feedback,q.course_id,q.resubmitflag,q.cmid, q.mod_url, q.calender_uri, c.full_name, q.cmid, q.id , q.duration"
						+ "  FROM  quiz q  join topic t on q.topic_id=t.topic_server_id join course c on t.course_server_id=c.course_server_id   WHERE  t.visible !=0  and c.full_name='";
				future_quiz += safeCourseName + "'  AND q.visible =1 AND q.available_from > '";
				future_quiz += sort_date + "' and q.edit_or_delete!= 'D' ORDER BY q.available_till ASC";

			} else {
				future_assignment_details = "SELECT distinct a.name, a.available_from, a.available_till,t.topic_name, a.description, a.server_id, a.topic_server_id, a.mod_name, a.type, a.resubmitflag, au.is_submit, au.submitstatus,loc.module_name, loc.is_access, loc.lock_message,c.course_server_id, grade.grade, grade.gradedon, grade.feedbackcomment, grade.gradingstatus, c.full_name, ac.is_online_type,ac.is_file_type, am.user_marks, am.hightest_marks, am.avg_marks, grade.gradedby,sub.submit_id,sub.status, sub.mod_name,au.submitted,au.graded,sub.submit_user_id"
						+ "     FROM activities a  join activities_users au ON(au.server_id = a.server_id) join activities_config ac ON (ac.assignment_server_id = a.server_id) left JOIN assignment_grade_detail grade ON (grade.assignment_server_id = a.server_id ) left join assignment_marks am ON (am.activity_server_id = a.server_id) left join assignment_submit sub ON (sub.server_id = a.server_id)  left  join lock_module loc on(a.server_id =loc.lock_server_id and (loc.module_name = 'assignment'OR loc.module_name = 'assign') )"
						+ "  join topic t on t.topic_server_id=a.topic_server_id join course c on c.course_server_id=t.course_server_id  where a.visible !=0 and au.user_id ='";
				future_assignment_details += ApplicationUtil.userId + "' and c.full_name='";
				future_assignment_details += safeCourseName + "'  AND a.available_from > '";
				future_assignment_details += sort_date + "' order by t.topic_server_id,a.sequence";

				System.out
						.println("the assignemnt future query is for assignment  module----> "
								+ future_assignment_details);
				assignment_list.addAll(ApplicationUtil.getInstance()
						.selectListFromQuery(future_assignment_details,
								context));

				future_quiz = "SELECT  distinct q.name, q.available_from, q.available_till,q.topic_name,q.description,q.quiz_server_id,t.topic_server_id,q.mod_name, q.type, q.total_attempt, qu.my_attempt,q.display_feedback, loc.module_name, loc.is_access, loc.lock_message, q.course_id,q.resubmitflag,q.cmid, q.mod_url, q.calender_uri, c.full_name FROM "
						+ " quiz q JOIN quiz_user qu ON( qu.quiz_server_id = q.quiz_server_id) left join lock_module loc on(q.quiz_server_id =loc.lock_server_id and loc.module_name = 'quiz' )"
						+ "    join topic t on q.topic_id=t.topic_server_id join course c on t.course_server_id=c.course_server_id   WHERE  t.visible !=0 "
						+ " and c.full_name='";
				future_quiz += safeCourseName + "' "
						+ " AND qu.user_id = '";
				future_quiz += ApplicationUtil.userId + "'  AND q.visible =1 AND q.available_from > '";
				future_quiz += sort_date + "' order by t.topic_server_id, q.sequence";

			}
			System.out
					.println("the quiz future query is for quiz module----> "
							+ future_quiz);
			
			quiz_list.addAll(!is_assignment ? ApplicationUtil.getInstance().selectListFromQuery(future_quiz, context) : alArrayList1);
		} else {

			// With "All", the future queries drop the course filter and cover every course.
			if (isTeacherApp) {
				// for teacher flow-----------------------------------
				future_assignment_details = "SELECT distinct a.name, a.available_from, a.available_till,t.topic_name, a.description, a.server_id, a.topic_server_id, a.mod_name, a.type, a.resubmitflag, au.is_submit, au.submitstatus ,loc.module_name, loc.is_access, loc.lock_message,c.course_server_id, grade.grade, ac.is_online_type, ac.is_file_type, grade.gradingstatus, c.full_name, grade.gradedon,grade.feedbackcomment,au.submitted, au.graded, am.avg_marks, grade.gradedby,sub.submit_id ,sub.status, sub.mod_name, am.user_marks, am.hightest_marks,sub.submit_user_id"
						+ "   FROM activities a JOIN activities_users au ON (a.server_id = au.server_id) join activities_config ac ON (ac.assignment_server_id = a.server_id) left JOIN assignment_grade_detail grade ON (grade.assignment_server_id = a.server_id ) left join assignment_marks am ON (am.activity_server_id = a.server_id) left join assignment_submit sub ON (sub.server_id = a.server_id)  left join lock_module loc on(a.server_id =loc.lock_server_id  and (loc.module_name = 'assignment'"
						+ "OR loc.module_name = 'assign'))   "
						+ "join topic t on t.topic_server_id=a.topic_server_id join course c on c.course_server_id=t.course_server_id  where a.visible !=0 and au.user_id ='";
				future_assignment_details += ApplicationUtil.userId + "' AND a.available_from > '";
				future_assignment_details += sort_date + "'and a.edit_or_delete!= 'D' ORDER BY a.available_till ASC";
				System.out
				.println("the assignemnt future query is for assignment all module----> "
						+ future_assignment_details);
				
				assignment_list.addAll(is_assignment ? ApplicationUtil
						.getInstance().selectListFromQuery(
								future_assignment_details, context) : alArrayList);

				future_quiz = "SELECT  distinct q.name, q.available_from, q.available_till,q.topic_name,"
						+ "q.description,q.quiz_server_id,t.topic_server_id,q.mod_name, q.type, q.total_attempt,q.display_feedback,q.course_id,q.resubmitflag,q.cmid, q.mod_url, q.calender_uri, c.full_name, q.cmid, q.id , q.duration"
						+ "  FROM   quiz q  "
						+ " join topic t on q.topic_id=t.topic_server_id join course c on t.course_server_id=c.course_server_id   WHERE  t.visible !=0  AND q.visible =1 AND q.available_from > '";
				future_quiz += sort_date
						+ "' and q.edit_or_delete!= 'D'  ORDER BY q.available_till ASC";

			} else {
				// for learner flow----------------------------------
				future_assignment_details = "SELECT distinct a.name, a.available_from, a.available_till,t.topic_name, a.description, a.server_id, a.topic_server_id, a.mod_name, a.type, a.resubmitflag, au.is_submit, au.submitstatus,loc.module_name, loc.is_access, loc.lock_message,c.course_server_id, grade.grade, grade.gradedon, grade.feedbackcomment , grade.gradingstatus, c.full_name, ac.is_online_type,ac.is_file_type, am.user_marks, am.hightest_marks, am.avg_marks, grade.gradedby,sub.submit_id,sub.status, sub.mod_name,au.submitted,au.graded,sub.submit_user_id"
						+ "  FROM activities a join activities_users au ON(au.server_id = a.server_id) join activities_config ac ON (ac.assignment_server_id = a.server_id) left JOIN assignment_grade_detail grade ON (grade.assignment_server_id = a.server_id ) left join assignment_marks am ON (am.activity_server_id = a.server_id) left join assignment_submit sub ON (sub.server_id = a.server_id)  left  join lock_module loc on(a.server_id =loc.lock_server_id and (loc.module_name = 'assignment'"
						+ "OR loc.module_name = 'assign'))  "
						+ "join topic t on t.topic_server_id=a.topic_server_id join course c on c.course_server_id=t.course_server_id  where a.visible !=0 and au.user_id ='";
				future_assignment_details += ApplicationUtil.userId
						+ "' AND a.available_from > '";
				future_assignment_details += sort_date
						+ "' order by t.topic_server_id,a.sequence";

				System.out
				.println("the assignemnt future query is for assignment all module----> "
						+ future_assignment_details);
				assignment_list.addAll(ApplicationUtil.getInstance()
						.selectListFromQuery(future_assignment_details,
								context));

				future_quiz = "SELECT  distinct q.name, q.available_from, q.available_till,q.topic_name,q.description,q.quiz_server_id,t.topic_server_id,q.mod_name, q.type, q.total_attempt, qu.my_attempt,q.display_feedback, loc.module_name, loc.is_access, loc.lock_message, q.course_id,q.resubmitflag,q.cmid, q.mod_url, q.calender_uri, c.full_name FROM "
						+ "  quiz q JOIN quiz_user qu ON( qu.quiz_server_id = q.quiz_server_id) left  join lock_module loc on(q.quiz_server_id =loc.lock_server_id and loc.module_name = 'quiz' )"
						+ "  join topic t on q.topic_id=t.topic_server_id join course c on t.course_server_id=c.course_server_id   WHERE  t.visible !=0  "
						+ " AND qu.user_id = '";
				future_quiz += ApplicationUtil.userId + "'  AND q.visible =1 AND q.available_from > '";
				future_quiz += sort_date + "' order by t.topic_server_id, q.sequence";
			}

			System.out
					.println("the quiz future query is for quiz All  module----> "
							+ future_quiz);

			quiz_list.addAll(!is_assignment ? ApplicationUtil
					.getInstance().selectListFromQuery(future_quiz, context)
					: alArrayList1);
		}
		
		ArrayList<ArrayList<String>> pastAlArrayList = new ArrayList<ArrayList<String>>();
		ArrayList<ArrayList<String>> pastAlArrayList1 = new ArrayList<ArrayList<String>>();

		// past assignment calculation-------------------------------
		if (!mCoursename.equalsIgnoreCase("All")) {
			if (isTeacherApp) {
				past_assignment_details = "SELECT distinct a.name, a.available_from, a.available_till,t.topic_name, a.description, a.server_id, a.topic_server_id, a.mod_name, a.type, a.resubmitflag, au.is_submit, au.submitstatus,loc.module_name, loc.is_access, loc.lock_message,c.course_server_id,c.full_name, "
						+ "ac.is_online_type,ac.is_file_type , am.user_marks, am.hightest_marks, am.avg_marks, sub.mod_name,au.submitted,au.graded ,a.id ,a.cmid"
						+ " FROM activities a JOIN activities_users au ON (a.server_id = au.server_id and a.mod_name=au.mod_name) join activities_config ac ON (ac.assignment_server_id = a.server_id and a.mod_name = ac.mod_name) left JOIN assignment_grade_detail grade ON (grade.assignment_server_id = a.server_id and a.mod_name = grade.mod_name)  left join assignment_marks am ON (am.activity_server_id = a.server_id and a.mod_name = am.type)"
						+ " left join assignment_submit sub ON (sub.server_id = a.server_id and a.mod_name = sub.mod_name)  left  join lock_module loc on(a.server_id =loc.lock_server_id and loc.module_name = a.mod_name )  join topic t on t.topic_server_id=a.topic_server_id join course c on c.course_server_id=t.course_server_id  where a.visible !=0 and a.edit_or_delete!='D' and au.user_id ='";
				past_assignment_details += ApplicationUtil.userId + "' and c.full_name='";
				past_assignment_details += safeSelectedCourse + "'  AND  a.available_till < '";
				past_assignment_details += sort_date + "' ORDER BY a.available_till ASC";
				System.out
						.println("the assignemnt past query is for assignment  module----> "
								+ past_assignment_details);
				
				assignment_list.addAll(is_assignment ? ApplicationUtil
						.getInstance().selectListFromQuery(
								past_assignment_details, context) : pastAlArrayList);

				past_quiz="SELECT  distinct q.name, q.available_from, q.available_till,q.topic_name,q.description,q.quiz_server_id,t.topic_server_id,q.mod_name, q.type, q.total_attempt,q.display_feedback,q.course_id,q.resubmitflag,q.cmid, q.mod_url, q.calender_uri, c.full_name, q.cmid, q.id , q.duration" 
					+"  FROM  quiz q "
					+"  join topic t on q.topic_id=t.topic_server_id join course c on t.course_server_id=c.course_server_id "
					+"  WHERE  t.visible !=0  and c.full_name='";
				past_quiz += safeCourseName + "'  AND q.visible =1 AND  q.available_till < '";
				past_quiz += sort_date+"' and q.edit_or_delete!= 'D' ORDER BY q.available_till ASC";
			} else {
				// for learner flow----------------------------------------------------
				past_assignment_details = "SELECT distinct a.name, a.available_from, a.available_till,t.topic_name, a.description, a.server_id, a.topic_server_id, a.mod_name, a.type, a.resubmitflag, au.is_submit, au.submitstatus,loc.module_name, loc.is_access, loc.lock_message,c.course_server_id, grade.grade, grade.gradedon, grade.feedbackcomment , grade.gradingstatus, c.full_name, ac.is_online_type,ac.is_file_type , am.user_marks, am.hightest_marks, am.avg_marks, grade.gradedby,"
						+ "sub.submit_id,sub.status, sub.mod_name,au.submitted,au.graded,sub.submit_user_id"
						+ "   FROM activities a JOIN activities_users au ON (a.server_id = au.server_id) join activities_config ac ON (ac.assignment_server_id = a.server_id) left JOIN assignment_grade_detail grade ON (grade.assignment_server_id = a.server_id)  left join assignment_marks am ON (am.activity_server_id = a.server_id) left join assignment_submit sub ON (sub.server_id = a.server_id)  left  join lock_module loc on(a.server_id =loc.lock_server_id and (loc.module_name = 'assignment'OR loc.module_name = 'assign') )"
						+ "  join topic t on t.topic_server_id=a.topic_server_id join course c on c.course_server_id=t.course_server_id  where a.visible !=0 and au.user_id ='";
				past_assignment_details += ApplicationUtil.userId + "' and c.full_name='";
				past_assignment_details += safeCourseName + "'  AND  a.available_till < '";
				past_assignment_details += sort_date + "' order by t.topic_server_id,a.sequence";

				System.out
						.println("the assignemnt past query is for assignment  module----> "
								+ past_assignment_details);
				assignment_list.addAll(ApplicationUtil.getInstance()
						.selectListFromQuery(past_assignment_details,
								context));

				past_quiz = "SELECT  distinct q.name, q.available_from, q.available_till,q.topic_name,q.description,q.quiz_server_id,t.topic_server_id,q.mod_name, q.type, q.total_attempt, qu.my_attempt,q.display_feedback, loc.module_name, loc.is_access, loc.lock_message, q.course_id,q.resubmitflag,q.cmid, q.mod_url, q.calender_uri, c.full_name FROM "
						+ " quiz q JOIN quiz_user qu ON( qu.quiz_server_id = q.quiz_server_id) left  join lock_module loc on(q.quiz_server_id =loc.lock_server_id and loc.module_name = 'quiz' )"
						+ "     join topic t on q.topic_id=t.topic_server_id join course c on t.course_server_id=c.course_server_id   WHERE  t.visible !=0  and c.full_name='";
				past_quiz += safeCourseName + "'  AND qu.user_id = '";
				past_quiz += ApplicationUtil.userId + "'  AND q.visible =1 AND  q.available_till < '";
				past_quiz += sort_date + "' order by t.topic_server_id, q.sequence";
			}
			System.out
					.println("the quiz past query is for quiz module----> "
							+ past_quiz);
			
			quiz_list.addAll(!is_assignment ? ApplicationUtil.getInstance().selectListFromQuery(past_quiz, context) : pastAlArrayList1);

		} else {
			if (isTeacherApp) {
				// for teacher flow--------------------------------------------------------
				past_assignment_details="SELECT distinct a.name, a.available_from, a.available_till,t.topic_name, a.description, a.server_id, a.topic_server_id, a.mod_name, a.type, a.resubmitflag, au.is_submit, au.submitstatus,loc.module_name, loc.is_access, loc.lock_message,c.course_server_id, c.full_name, ac.is_online_type,ac.is_file_type, am.user_marks, am.hightest_marks, am.avg_marks,  sub.mod_name,au.submitted," 
									+"au.graded , a.id ,a.cmid"
									+"  FROM activities a  join activities_users au ON(au.server_id = a.server_id "
									+"and a.mod_name=au.mod_name) join activities_config ac ON (ac.assignment_server_id = a.server_id and a.mod_name=ac.mod_name) left JOIN assignment_grade_detail grade ON (grade.assignment_server_id = a.server_id and a.mod_name= grade.mod_name) left join assignment_marks am ON (am.activity_server_id = a.server_id and a.mod_name = am.type) left join assignment_submit sub ON (sub.server_id = a.server_id and a.mod_name = sub.mod_name)  left  join lock_module loc on(a.server_id =loc.lock_server_id and loc.module_name = a.mod_name)  join topic t on t.topic_server_id=a.topic_server_id join course c on c.course_server_id=t.course_server_id  where a.visible !=0 and a.edit_or_delete!='D' and au.user_id ='";
									past_assignment_details += ApplicationUtil.userId + "' AND  a.available_till < '";
									past_assignment_details += sort_date + "' ORDER BY a.available_till ASC";
									System.out
											.println("the assignemnt past query is for assignment all module----> "
													+ past_assignment_details);
									
									assignment_list.addAll(is_assignment ? ApplicationUtil
											.getInstance().selectListFromQuery(
													past_assignment_details, context) : pastAlArrayList);

									past_quiz="SELECT  distinct q.name, q.available_from, q.available_till,q.topic_name,q.description,q.quiz_server_id,t.topic_server_id,q.mod_name, q.type, q.total_attempt,q.display_feedback,q.course_id,q.resubmitflag,q.cmid, q.mod_url, q.calender_uri, c.full_name, q.cmid, q.id , q.duration" 
										+"  FROM  quiz q "
										+"  join topic t on q.topic_id=t.topic_server_id join course c on t.course_server_id=c.course_server_id "
										+"  WHERE  t.visible !=0  AND q.visible =1 AND  q.available_till < '";
									past_quiz += sort_date+"' and q.edit_or_delete!= 'D' ORDER BY q.available_till ASC";
			} else {
				// for learner flow--------------------------------------
				past_assignment_details = "SELECT distinct a.name, a.available_from, a.available_till,t.topic_name, a.description, a.server_id, a.topic_server_id, a.mod_name, a.type, a.resubmitflag, au.is_submit, au.submitstatus,loc.module_name, loc.is_access, loc.lock_message,c.course_server_id, grade.grade, grade.gradedon, grade.feedbackcomment, grade.gradingstatus, c.full_name, ac.is_online_type,ac.is_file_type, am.user_marks, am.hightest_marks, am.avg_marks, grade.gradedby,sub.submit_id,sub.status, sub.mod_name,au.submitted,au.graded,sub.submit_user_id"
						+ "     FROM activities a  join activities_users au ON(au.server_id = a.server_id) join activities_config ac ON (ac.assignment_server_id = a.server_id) left JOIN assignment_grade_detail grade ON (grade.assignment_server_id = a.server_id ) left join assignment_marks am ON (am.activity_server_id = a.server_id) left join assignment_submit sub ON (sub.server_id = a.server_id)  left  join lock_module loc on(a.server_id =loc.lock_server_id and (loc.module_name = 'assignment'OR loc.module_name = 'assign') )"
						+ "  join topic t on t.topic_server_id=a.topic_server_id join course c on c.course_server_id=t.course_server_id  where a.visible !=0 and au.user_id ='";
				past_assignment_details += ApplicationUtil.userId
						+ "' AND  a.available_till < '";
				past_assignment_details += sort_date
						+ "' order by t.topic_server_id,a.sequence";

				System.out
						.println("the assignemnt past query is for assignment all module----> "
								+ past_assignment_details);
				assignment_list.addAll(ApplicationUtil.getInstance()
						.selectListFromQuery(past_assignment_details,
								context));

				past_quiz = "SELECT  distinct q.name, q.available_from, q.available_till,q.topic_name,q.description,q.quiz_server_id,t.topic_server_id,q.mod_name, q.type, q.total_attempt, qu.my_attempt,q.display_feedback, loc.module_name, loc.is_access, loc.lock_message, q.course_id,q.resubmitflag,q.cmid, q.mod_url, q.calender_uri, c.full_name FROM"
						+ "  quiz q JOIN quiz_user qu ON( qu.quiz_server_id = q.quiz_server_id) left  join lock_module loc on(q.quiz_server_id =loc.lock_server_id and loc.module_name = 'quiz' )"
						+ "     join topic t on q.topic_id=t.topic_server_id join course c on t.course_server_id=c.course_server_id   WHERE  t.visible !=0  AND qu.user_id = '";
				past_quiz += ApplicationUtil.userId + "'  AND q.visible =1 AND  q.available_till < '";
				past_quiz += sort_date + "' order by t.topic_server_id, q.sequence";
			}
			System.out.println("the quiz past query is for quiz All  module----> "
					+ past_quiz);

			quiz_list.addAll(!is_assignment ? ApplicationUtil.getInstance().selectListFromQuery(past_quiz, context) : pastAlArrayList1);
		}
		
		// Assignments go first, then quizzes. In the teacher flow one of the two lists is always
		// empty, so the result there holds a single kind.
		final_list.addAll(assignment_list);
		final_list.addAll(quiz_list);
		
		// The list is empty when no query matches. Each row carries the column list of the query
		// that produced it.
		return final_list;
	}
	
}
