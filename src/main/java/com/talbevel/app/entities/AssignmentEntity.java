/*
 * Reads and writes assignment data in the app's local database for the user held in
 * ApplicationUtil.userId. The tables involved include activities, activities_users,
 * activities_config, assignment_submit, assignment_grade_detail, assignment_grade_files,
 * sync_image and lock_module. Each query is built as a string, with argument values quoted through
 * sqlText, and run through ApplicationUtil, which returns rows either as lists of column strings
 * by position or, for fetchListFromQuery, as maps keyed by column name. The instance fields are
 * filled only by whichever constructor was used and are read directly by the methods, so the
 * caller must pick a constructor that sets what the method needs. The course-screen list methods
 * return one flat list in which ["Header", section] rows mark the open, upcoming and closed
 * groups. The write methods create or edit an assignment and store a teacher's grade; storing a
 * grade also starts a SyncManager network service when a token and connection exist.
 */
package com.talbevel.app.entities;

import logging.ErrorLogger;
import android.content.ContentValues;
import android.content.Context;
import android.database.DatabaseUtils;

import bg.devlabs.fullscreenvideoview.LogHelper;

import com.google.gson.Gson;
import com.talbevel.app.bean.ActivityListDTO;
import com.talbevel.app.bean.AddAssignmentDTO;
import com.talbevel.app.bean.AssignmentDetailDTO;
import com.talbevel.app.bean.TeacherGradedSubmittedListDto;
import com.talbevel.app.bean.TeacherSubmittedGradedDto;
import com.talbevel.app.dbmodel.AssigmentGradeDetailModel;
import com.talbevel.app.dbmodel.TalbevelAssignmentSubmittedFileModel;
import com.talbevel.app.sync.interfaces.INetworkService;
import com.talbevel.app.sync.sendingservices.SendAssignmentGradeFeedbackSubmissionService;
import com.talbevel.app.sync.syncmanager.SyncEventManager;
import com.talbevel.app.sync.syncmanager.SyncManager;
import com.talbevel.app.util.ApplicationConstant;
import com.talbevel.app.util.ApplicationUtil;

import java.io.File;
import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;


import org.json.JSONObject;

public class AssignmentEntity {
	/**
	 * Topic filter read by getAssignmentList, getAssignmentStudentView, getAssignmentCount and
	 * getCourseAssignmentListNewTopic. submitAssignmentGrade also copies it into the DTO and the
	 * service data string. Only the topicId constructors set it; otherwise it stays null.
	 */
	private String mTopicId;
	/**
	 * Course filter compared with course.full_name, the display name rather than a server id, by
	 * the course-level list methods. When unset, sqlText turns the null into the quoted text
	 * 'null', so the query compares against that literal.
	 */
	private String mCourseName;
	/**
	 * Assignment server id read by checkAssignmentResubmitFlag and by the activities_users update
	 * and service entity id in submitAssignmentGrade. Only the (topicId, assignmentServerId,
	 * Context) constructor sets it.
	 */
	private String mAssignmentServerId;
	/**
	 * Context passed to every ApplicationUtil database call. Constructors without a Context
	 * argument leave it null, and the methods pass that null straight on.
	 */
	Context context;
	/**
	 * Logger used only by getAssignmentDetailDTO and getAssignmentImageLocalPath. Only the
	 * (Context, ErrorLogger) constructor assigns it.
	 */
	private ErrorLogger talbevelPrintLog;

	/**
	 * Each constructor assigns only the fields it receives and leaves the rest at null. A method
	 * reading a field its constructor did not set therefore works with null, which sqlText renders
	 * as 'null' in queries.
	 */
	public AssignmentEntity(String topicId) {
		mTopicId = topicId;
	}

	public AssignmentEntity() {
	}

	public AssignmentEntity(Context applicationContext, ErrorLogger talbevelPrintLog) {
		this.context = applicationContext;
		this.talbevelPrintLog=talbevelPrintLog;
	}

	public AssignmentEntity(String topicId, String assignmentServerId, Context applicationContext) {
		mTopicId = topicId;
		mAssignmentServerId = assignmentServerId;
		context = applicationContext;
	}

	public AssignmentEntity(String courseName, int assignment, String topicId) {
		mCourseName = courseName;
		mTopicId = topicId;
	}

	public AssignmentEntity(String courseName, int assignment) {
		mCourseName = courseName;
	}

	public AssignmentEntity(Context baseContext) {
		context = baseContext;
	}

	/**
	 * Returns the topic_server_id of a visible activity with the given server id, as one-column
	 * rows, for the current user. An empty list means the query matched nothing.
	 */
	public ArrayList<ArrayList<String>> getAssignmentListById(String assignmentID) throws Exception {
		ArrayList<ArrayList<String>> mAssignmentList = new ArrayList<>();
		final StringBuilder mAssignmentStringBuilder = new StringBuilder();
		// The user id is placed inside literal quotes, while the assignment id goes through
		// sqlText, which adds its own quotes.
		mAssignmentStringBuilder.append("SELECT a.topic_server_id  FROM activities a join topic t on t.topic_server_id=a.topic_server_id join activities_users as au where a.visible !=0 and au.user_id ='").append(ApplicationUtil.userId).append("' AND a.server_id =").append(sqlText(assignmentID));
		mAssignmentList = ApplicationUtil.getInstance().selectListFromQuery(mAssignmentStringBuilder.toString(), context);
		return mAssignmentList;
	}

	/**
	 * Lists the assignments of mTopicId in their a.sequence order, each paired with the current
	 * user's activities_users row. The join matches on both server_id and cmid, so an activity
	 * without a per-user row for this user is left out.
	 */
	public ArrayList<ArrayList<String>> getAssignmentList() throws Exception {
		final StringBuilder mAssignmentStringBuilder = new StringBuilder();
		// The column order here (name, available_till, description, server_id, topic_server_id,
		// mod_name, type, available_from, resubmitflag, is_submit, topic_name, submitstatus)
		// differs from the course-level lists. Callers read these rows by position.
		mAssignmentStringBuilder.append("SELECT distinct a.name,a.available_till, a.description, a.server_id, a.topic_server_id, a.mod_name, a.type, a.available_from, a.resubmitflag, au.is_submit , a.topic_name,au.submitstatus  FROM activities a JOIN activities_users au ON (a.server_id = au.server_id AND a.cmid = au.cmid AND au.user_id = '").append(ApplicationUtil.userId).append("')  where a.visible !=0 and a.topic_server_id=").append(sqlText(mTopicId)).append(" order by a.sequence");
		return ApplicationUtil.getInstance().selectListFromQuery(mAssignmentStringBuilder.toString(), context);
	}

	/**
	 * Returns the distinct user_role values the current user holds in the course that owns
	 * mTopicId. The course is looked up through maple_topic.courseid rather than the topic table.
	 */
	public ArrayList<ArrayList<String>> getAssignmentStudentView() throws Exception {

		String selectQuery="SELECT distinct cu.user_role from maple_topic t join course_user cu  on ( cu.course_server_id =t.courseid )"+
				" where t.topicid="+sqlText(mTopicId)+" and cu.user_id = '" + ApplicationUtil.userId
				+ "'";
		// selectQuery is already a String; the toString call returns the same text.
		return ApplicationUtil.getInstance().selectListFromQuery(selectQuery.toString(), context);

	}

	/**
	 * Counts the visible assignments of mTopicId that have an activities_users row for the current
	 * user. The count is returned as a decimal string.
	 */
	public String getAssignmentCount() throws Exception {
		String mAssignmentCount = "0";

		StringBuilder mAssignmentStringBuilder;
		// The match is case-insensitive on the configured app name. In the teacher branch, rows
		// whose edit_or_delete is 'D' are also excluded, and the join does not require cmid to
		// match.
		if(ApplicationConstant.APP_NAME.equalsIgnoreCase("teacher")){
			mAssignmentStringBuilder = new StringBuilder();
			mAssignmentStringBuilder.append("SELECT a.available_from , a.available_till, au.is_submit, a.resubmitflag, au.submitstatus FROM activities a  JOIN activities_users au  ON (a.server_id = au.server_id  AND au.user_id ='").append(ApplicationUtil.userId).append("')  where  a.visible ='1' and");
			mAssignmentStringBuilder.append(" a.edit_or_delete!= 'D' and a.topic_server_id=").append(sqlText(mTopicId));
		}else{
			mAssignmentStringBuilder = new StringBuilder();
			mAssignmentStringBuilder.append("SELECT a.available_from , a.available_till, au.is_submit, a.resubmitflag, au.submitstatus FROM activities a  JOIN activities_users au  ON (a.server_id = au.server_id AND a.cmid = au.cmid AND au.user_id ='").append(ApplicationUtil.userId).append("')  where  a.visible ='1' and");
			mAssignmentStringBuilder.append(" a.topic_server_id=").append(sqlText(mTopicId));
		}

		ArrayList<ArrayList<String>> mNotificationAssignmentStringList = ApplicationUtil.getInstance().selectListFromQuery(mAssignmentStringBuilder.toString(), context);
		// A null or empty result leaves the preset "0". Otherwise the count is the number of
		// returned rows: three matching rows yield "3". Duplicate join rows are each counted,
		// since this select has no DISTINCT.
		if (mNotificationAssignmentStringList != null && !mNotificationAssignmentStringList.isEmpty()) {
			mAssignmentCount = "" + (mNotificationAssignmentStringList.size());
		}
		return mAssignmentCount;
	}

	/**
	 * Looks up an activity by cmid and returns its first row as [visible, available_till]. Returns
	 * null when no activity has that cmid.
	 */
	public ArrayList<String> getAssignmentHidden(String id) {
		String query = "Select visible,available_till  from activities where " + "cmid="+ sqlText(id);
		ArrayList<ArrayList<String>> hidden_list = ApplicationUtil.getInstance().selectListFromQuery(query, context);
		if(hidden_list.size()>0){
			return hidden_list.get(0);
		}else
			return null;
	}

	/**
	 * Fills an AddAssignmentDTO for the edit form from the activity whose server_id equals the
	 * given id, joined with its activities_config row. When nothing matches, the DTO comes back
	 * with no setter called.
	 */
	public AddAssignmentDTO getAssigFromLocalId(String assignmentLocalId) throws Exception {
		AddAssignmentDTO addAssignmentDTO =new AddAssignmentDTO();

		String selectQuery="SELECT a.name, a.description, a.available_from, a.available_till,a.cutoffdate,a.grade_max_point , a.maxattempts"+
				"  ,ac.word_limit, ac.max_file_submissions  , ac.is_online_type , ac.is_file_type , a.feedback_type FROM activities a"+
				" join activities_config ac on (a.server_id\t = ac.assignment_server_id)"+
				" where a.server_id = "+sqlText(assignmentLocalId)+" ";
		ArrayList<ArrayList<String>> mNotificationAssignmentStringList = ApplicationUtil.getInstance().selectListFromQuery(selectQuery.toString(), context);
		// Columns are read by position in the select order: 0 name, 1 description, 2
		// available_from, 3 available_till, 4 cutoffdate, 5 grade_max_point, 6 maxattempts, 7
		// word_limit, 8 max_file_submissions, 9 is_online_type, 10 is_file_type, 11 feedback_type.
		if(mNotificationAssignmentStringList!=null && mNotificationAssignmentStringList.size()>0){
			addAssignmentDTO.setAssignmentName(mNotificationAssignmentStringList.get(0).get(0));
			addAssignmentDTO.setDescription(mNotificationAssignmentStringList.get(0).get(1));
			addAssignmentDTO.setSubmissionsfromDate(mNotificationAssignmentStringList.get(0).get(2));
			addAssignmentDTO.setDueDate(mNotificationAssignmentStringList.get(0).get(3));
			addAssignmentDTO.setCutoffDate(mNotificationAssignmentStringList.get(0).get(4));

			addAssignmentDTO.setMaxGradePoint(mNotificationAssignmentStringList.get(0).get(5));
			addAssignmentDTO.setMaxAttempt(mNotificationAssignmentStringList.get(0).get(6));
			addAssignmentDTO.setWordLimit(mNotificationAssignmentStringList.get(0).get(7));

			addAssignmentDTO.setMaximumFiles(mNotificationAssignmentStringList.get(0).get(8));

			String submissionType="";
			// Rebuilds the submission-type string from the two stored flags. Both "true" gives
			// "online_text|||file_submission", only the online flag gives "online_text", and only
			// the file flag gives "file_submission". Any other values, including null, give "".
			// The write methods reverse this with contains checks on the same words. A null flag
			// in column 9 makes the first equals call throw.
			if(mNotificationAssignmentStringList.get(0).get(9).equals("true") && mNotificationAssignmentStringList.get(0).get(10).equals("true")){
				submissionType="online_text|||file_submission";
			}
			else if(mNotificationAssignmentStringList.get(0).get(9).equals("true")){
				submissionType="online_text";
			}
			else if(mNotificationAssignmentStringList.get(0).get(10).equals("true")){
				submissionType="file_submission";
			}

			addAssignmentDTO.setSubmissionType(submissionType);
			addAssignmentDTO.setFeedbackType(mNotificationAssignmentStringList.get(0).get(11));


		}
		return addAssignmentDTO;

	}


	/**
	 * Lists every visible assignment of the course named mCourseName for the current user, ordered
	 * by topic and then sequence. The third and fourth columns here are available_till then
	 * available_from, the reverse of the sectioned lists below.
	 */
	public ArrayList<ArrayList<String>> getCourseAssignmentList() throws Exception {
		final StringBuilder mAssignmentStringBuilder = new StringBuilder();
		mAssignmentStringBuilder.append("SELECT distinct a.name,t.topic_name, a.available_till, a.available_from, a.description, a.server_id, a.topic_server_id, a.mod_name, a.type, a.resubmitflag, au.is_submit, au.submitstatus  FROM activities a JOIN activities_users au ON (a.server_id = au.server_id)  join topic t on t.topic_server_id=a.topic_server_id join course c on c.course_server_id=t.course_server_id  where a.visible !=0 and au.user_id ='").append(ApplicationUtil.userId).append("' and c.full_name=").append(sqlText(mCourseName)).append(" order by t.topic_server_id,a.sequence");
		return ApplicationUtil.getInstance().selectListFromQuery(mAssignmentStringBuilder.toString(), context);
	}

	/**
	 * Builds a flat list of sections for the course screens. An ["Header","open"] row comes first,
	 * then open rows, then ["Header","upcoming"] and its rows, then ["Header","closed"] and its
	 * rows. Each data row has 15 columns: name, topic_name, available_from, available_till,
	 * description, server_id, topic_server_id, mod_name, type, resubmitflag, is_submit,
	 * submitstatus, module_name, is_access, lock_message. The last three come from a left join on
	 * lock_module and are null when the assignment has no lock entry.
	 */
	public ArrayList<ArrayList<String>> getCourseAssignmentListNew(long todayTimestamp, String status) throws Exception {
		ArrayList<ArrayList<String>> finallist = new ArrayList<ArrayList<String>>();

		//open data
		ArrayList<ArrayList<String>> openlist=new ArrayList<>();
		ArrayList<String> open = new ArrayList<String>();
		open.add("Header");
		open.add("open");
		finallist.add(open);

		// The status text "All", case-insensitive, queries every course of the current user. Any
		// other value restricts rows to the course whose full_name equals mCourseName.
		if (status.equalsIgnoreCase("All")) {
			final StringBuilder openStringBuilder = new StringBuilder();
			// An assignment counts as open when available_from <= todayTimestamp <=
			// available_till. With todayTimestamp 1000, a row with from 900 and till 1100 is open.
			openStringBuilder.append("SELECT distinct a.name,t.topic_name, a.available_from, a.available_till, a.description, a.server_id, a.topic_server_id, a.mod_name, a.type, a.resubmitflag, au.is_submit, au.submitstatus ,loc.module_name, loc.is_access, loc.lock_message  FROM activities a JOIN activities_users au ON (a.server_id = au.server_id) left  join lock_module loc on(a.server_id =loc.lock_server_id and loc.module_name = 'assignment')   join topic t on t.topic_server_id=a.topic_server_id join course c on c.course_server_id=t.course_server_id  where a.visible !=0 and au.user_id ='").append(ApplicationUtil.userId).append("'  AND a.available_from<='").append(todayTimestamp).append("'  AND a.available_till>='").append(todayTimestamp).append("' order by t.topic_server_id,a.sequence");
			openlist=ApplicationUtil.getInstance().selectListFromQuery(openStringBuilder.toString(), context);
			// The header row is inserted at index 0 of the result so it precedes the data rows.
			// The list returned by the query is the one that grows into the method's final result.
			openlist.add(0, open);
		} else {
			final StringBuilder openStringBuilder = new StringBuilder();
			openStringBuilder.append("SELECT distinct a.name,t.topic_name, a.available_from, a.available_till, a.description, a.server_id, a.topic_server_id, a.mod_name, a.type, a.resubmitflag, au.is_submit, au.submitstatus,loc.module_name, loc.is_access, loc.lock_message  FROM activities a JOIN activities_users au ON (a.server_id = au.server_id) left  join lock_module loc on(a.server_id =loc.lock_server_id  and loc.module_name = 'assignment')  join topic t on t.topic_server_id=a.topic_server_id join course c on c.course_server_id=t.course_server_id  where a.visible !=0 and au.user_id ='").append(ApplicationUtil.userId).append("' and c.full_name=").append(sqlText(mCourseName)).append("  AND a.available_from<='").append(todayTimestamp).append("'  AND a.available_till>='").append(todayTimestamp).append("' order by t.topic_server_id,a.sequence");
			openlist=ApplicationUtil.getInstance().selectListFromQuery(openStringBuilder.toString(), context);
			openlist.add(0, open);
		}

       //upcoming
		ArrayList<ArrayList<String>> upcominglist=new ArrayList<>();
		ArrayList<String> upcoming = new ArrayList<String>();
		upcoming.add("Header");
		upcoming.add("upcoming");
		if (status.equalsIgnoreCase("All")) {
			final StringBuilder upcomingStringBuilder = new StringBuilder();
			// An assignment counts as upcoming when available_from > todayTimestamp. With today
			// 1000, a row with from 1200 lands in this section.
			upcomingStringBuilder.append("SELECT distinct a.name,t.topic_name, a.available_from, a.available_till, a.description, a.server_id, a.topic_server_id, a.mod_name, a.type, a.resubmitflag, au.is_submit, au.submitstatus,loc.module_name, loc.is_access, loc.lock_message  FROM activities a join activities_users au ON(au.server_id = a.server_id) left  join lock_module loc on(a.server_id =loc.lock_server_id and loc.module_name = 'assignment')  join topic t on t.topic_server_id=a.topic_server_id join course c on c.course_server_id=t.course_server_id  where a.visible !=0 and au.user_id ='").append(
					ApplicationUtil.userId).append(
					"' AND a.available_from > '").append(
					todayTimestamp).append(
					"' order by t.topic_server_id,a.sequence");
			upcominglist=ApplicationUtil.getInstance().selectListFromQuery(upcomingStringBuilder.toString(), context);
			upcominglist.add(0, upcoming);
			// Each later section, header first, is appended to openlist, so the final order is
			// open, upcoming, closed.
			openlist.addAll(upcominglist);
		} else {
			final StringBuilder upcomingStringBuilder  =new StringBuilder();
			upcomingStringBuilder.append("SELECT distinct a.name,t.topic_name, a.available_from, a.available_till, a.description, a.server_id, a.topic_server_id, a.mod_name, a.type, a.resubmitflag, au.is_submit, au.submitstatus,loc.module_name, loc.is_access, loc.lock_message  FROM activities a  join activities_users au ON(au.server_id = a.server_id) left  join lock_module loc on(a.server_id =loc.lock_server_id and loc.module_name = 'assignment' )  join topic t on t.topic_server_id=a.topic_server_id join course c on c.course_server_id=t.course_server_id  where a.visible !=0 and au.user_id ='").append(ApplicationUtil.userId).append("' and c.full_name=").append(sqlText(mCourseName)).append("  AND a.available_from > '").append(todayTimestamp).append("' order by t.topic_server_id,a.sequence");
			upcominglist =ApplicationUtil.getInstance().selectListFromQuery(upcomingStringBuilder.toString(), context);
			upcominglist.add(0,upcoming);
			openlist.addAll(upcominglist);
		}

		//closed list
		ArrayList<ArrayList<String>> closedlist=new ArrayList<>();
		ArrayList<String> closed = new ArrayList<String>();
		closed.add("Header");
		closed.add("closed");

		if (status.equalsIgnoreCase("All")) {
			final StringBuilder closedStringBuilder = new StringBuilder();
			// An assignment counts as closed when available_till < todayTimestamp. With today
			// 1000, a row with till 950 lands in this section.
			closedStringBuilder.append("SELECT distinct a.name,t.topic_name, a.available_from, a.available_till, a.description, a.server_id, a.topic_server_id, a.mod_name, a.type, a.resubmitflag, au.is_submit, au.submitstatus,loc.module_name, loc.is_access, loc.lock_message  FROM activities a  join activities_users au ON(au.server_id = a.server_id) left  join lock_module loc on(a.server_id =loc.lock_server_id and loc.module_name = 'assignment' )  join topic t on t.topic_server_id=a.topic_server_id join course c on c.course_server_id=t.course_server_id  where a.visible !=0 and au.user_id ='").append(
					ApplicationUtil.userId).append("' AND  a.available_till < '").append(
					todayTimestamp).append(
					"' order by t.topic_server_id,a.sequence");
			closedlist= ApplicationUtil.getInstance().selectListFromQuery(closedStringBuilder.toString(), context);
			closedlist.add(0,closed);
			openlist.addAll(closedlist);
		} else {
			final StringBuilder closedStringBuilder = new StringBuilder();
			closedStringBuilder.append("SELECT distinct a.name,t.topic_name, a.available_from, a.available_till, a.description, a.server_id, a.topic_server_id, a.mod_name, a.type, a.resubmitflag, au.is_submit, au.submitstatus,loc.module_name, loc.is_access, loc.lock_message  FROM activities a JOIN activities_users au ON (a.server_id = au.server_id) left  join lock_module loc on(a.server_id =loc.lock_server_id and loc.module_name = 'assignment' )  join topic t on t.topic_server_id=a.topic_server_id join course c on c.course_server_id=t.course_server_id  where a.visible !=0 and au.user_id ='").append(ApplicationUtil.userId).append("' and c.full_name=").append(sqlText(mCourseName)).append("  AND  a.available_till < '").append(todayTimestamp).append("' order by t.topic_server_id,a.sequence");
			closedlist= ApplicationUtil.getInstance().selectListFromQuery(closedStringBuilder.toString(), context);
			closedlist.add(0,closed);
			openlist.addAll(closedlist);

		}

		// openlist holds all three headers and their rows. A section with no matching rows still
		// contributes its header row, so the list always has at least three entries.
		return openlist;
	}

	/**
	 * Same open, upcoming and closed layout and 15-column rows as getCourseAssignmentListNew.
	 * Every section here is filtered by both the course named mCourseName and the topic mTopicId,
	 * whatever the status argument.
	 */
	public ArrayList<ArrayList<String>> getCourseAssignmentListNewTopic(long todayTimestamp, String status) throws Exception {
		ArrayList<ArrayList<String>> finallist = new ArrayList<ArrayList<String>>();
		//open data
		ArrayList<ArrayList<String>> openlist=new ArrayList<>();
		ArrayList<String> open = new ArrayList<String>();
		open.add("Header");
		open.add("open");
		finallist.add(open);

			final StringBuilder openStringBuilder = new StringBuilder();
			// Open means available_from <= todayTimestamp <= available_till, restricted to this
			// course and topic.
			openStringBuilder.append("SELECT distinct a.name,t.topic_name, a.available_from, a.available_till, a.description, a.server_id, a.topic_server_id, a.mod_name, a.type, a.resubmitflag," +
					"au.is_submit, au.submitstatus ," +
					"loc.module_name, loc.is_access, loc.lock_message  " +
					"FROM activities a join activities_users " +
					" au on (au. server_id = a.server_id)  " +
					"left  join lock_module loc on(a.server_id =loc.lock_server_id and loc.module_name = 'assignment')" +
					" join topic t on t.topic_server_id=a.topic_server_id join course c on c.course_server_id=t.course_server_id  where a.visible !=0 and au.user_id ='").append(ApplicationUtil.userId).append("' and c.full_name=").append(sqlText(mCourseName)).append("  AND a.available_from<='").append(todayTimestamp).append("'  AND a.available_till>='").append(todayTimestamp).append("' AND a.topic_server_id =").append(sqlText(mTopicId)).append(" order by t.topic_server_id,a.sequence");
			openlist = ApplicationUtil.getInstance().selectListFromQuery(openStringBuilder.toString(), context);
			// The open header goes in front of the open rows. Upcoming and closed sections are
			// appended after them in that order.
			openlist.add(0, open);

		//upcoming
		ArrayList<ArrayList<String>> upcominglist=new ArrayList<>();
		ArrayList<String> upcoming = new ArrayList<String>();
		upcoming.add("Header");
		upcoming.add("upcoming");

			// The query text is seeded in the builder's constructor, and the user id and filters
			// are appended on the next line.
			final StringBuilder upcomingStringBuilder = new StringBuilder("SELECT distinct a.name,t.topic_name, a.available_from," +
					" a.available_till, a.description, a.server_id, a.topic_server_id, a.mod_name, a.type, a.resubmitflag, " +
					" au.is_submit, au.submitstatus ," +
					"loc.module_name, loc.is_access, loc.lock_message " +
					"FROM activities a  join activities_users "
					+ " au on (au. server_id = a.server_id) " +
					"left join lock_module loc on(a.server_id =loc.lock_server_id and loc.module_name = 'assignment' )  " +
					"join topic t on t.topic_server_id=a.topic_server_id join course c on c.course_server_id=t.course_server_id  " +
					"where a.visible !=0 and au.user_id ='");

			upcomingStringBuilder.append(ApplicationUtil.userId).append("' and c.full_name=").append(sqlText(mCourseName)).append("  AND a.available_from > '").append(todayTimestamp).append("' AND a.topic_server_id =").append(sqlText(mTopicId)).append(" order by t.topic_server_id,a.sequence");
			upcominglist=ApplicationUtil.getInstance().selectListFromQuery(upcomingStringBuilder.toString(), context);
			upcominglist.add(0, upcoming);
			openlist.addAll(upcominglist);

		//closed list
		ArrayList<ArrayList<String>> closedlist=new ArrayList<>();
		ArrayList<String> closed = new ArrayList<String>();
		closed.add("Header");
		closed.add("closed");

			final StringBuilder closedStringBuilder = new StringBuilder();
			// Closed means available_till < todayTimestamp within this course and topic.
			closedStringBuilder.append("SELECT distinct a.name,t.topic_name, a.available_from, " +
					"a.available_till, a.description, a.server_id, a.topic_server_id, a.mod_name, " +
					"a.type, a.resubmitflag,  au.is_submit, au.submitstatus ,loc.module_name, loc." +
					"is_access, loc.lock_message  FROM activities a  join activities_users  au on (au. server_id = a.server_id) left  join lock_module loc on(a.server_id =loc.lock_server_id and loc.module_name = 'assignment') join topic t on t.topic_server_id=a.topic_server_id join course c on c.course_server_id=t.course_server_id  where a.visible !=0 and au.user_id ='").append(ApplicationUtil.userId).append("' and c.full_name=").append(sqlText(mCourseName)).append("  AND  a.available_till < '").append(todayTimestamp).append("' AND a.topic_server_id =").append(sqlText(mTopicId)).append(" order by t.topic_server_id,a.sequence");
			closedlist= ApplicationUtil.getInstance().selectListFromQuery(closedStringBuilder.toString(), context);
			closedlist.add(0,closed);
			openlist.addAll(closedlist);

		return openlist;
	}

	/**
	 * Returns the course's assignments that fall due within the next three days and are still
	 * pending. An assignment is pending when resubmitflag is '1', or when it has not been
	 * submitted and resubmitflag is '0'.
	 */
	public ArrayList<ArrayList<String>> getRecentCourseAssignmentList() throws Exception {
		final StringBuilder mAssignmentStringBuilder = new StringBuilder();
		long currentTime = ApplicationUtil.getCurrentUnixTime();
		// three days in seconds
		long endTime = currentTime + 259200L;
		// With currentTime 1,000,000 the window is 1,000,000..1,259,200 inclusive. An assignment
		// due at 1,100,000 is kept, and one due at 1,300,000 is dropped.
		mAssignmentStringBuilder.append("SELECT distinct a.name,t.topic_name, a.available_till, a.available_from, a.description, a.server_id, a.topic_server_id, a.mod_name, a.type, a.resubmitflag, au.is_submit, au.submitstatus  FROM activities a JOIN activities_users au ON (a.server_id = au.server_id)  join topic t on t.topic_server_id=a.topic_server_id join course c on c.course_server_id=t.course_server_id  where a.visible !=0 and au.user_id ='");
		mAssignmentStringBuilder.append(ApplicationUtil.userId).append("' and c.full_name=").append(sqlText(mCourseName));
		mAssignmentStringBuilder.append(" AND  (a.available_till >=  '").append(currentTime).append("' AND a.available_till<='").append(endTime);
		mAssignmentStringBuilder.append("') AND (a.resubmitflag ='1' OR (au.is_submit = '0' AND a.resubmitflag ='0' ))order by t.topic_server_id,a.sequence");
		return ApplicationUtil.getInstance().selectListFromQuery(mAssignmentStringBuilder.toString(), context);
	}

	/**
	 * Builds the sectioned list for assignments due within three days of now, using the same
	 * header rows and 15-column layout as getCourseAssignmentListNew. The window comes from
	 * ApplicationUtil.getCurrentUnixTime(), not from the todayTimestamp argument. The closed
	 * section is only a header with no data rows.
	 */
	public ArrayList<ArrayList<String>> getRecentCourseAssignmentListNew(long todayTimestamp, String Status) throws Exception {
		long currentTime = ApplicationUtil.getCurrentUnixTime();
		// three days in seconds
		long endTime = currentTime + 259200L;
		ArrayList<ArrayList<ArrayList<String>>> finallist = new ArrayList<ArrayList<ArrayList<String>>>();
		final StringBuilder mAssignmentStringBuilder = new StringBuilder();
		ArrayList<ArrayList<String>> openlist=new ArrayList<>();
		ArrayList<String> open =new ArrayList<String>();
		open.add("Header");
		open.add("open");
		openlist.add(0,open);
		// "All", case-insensitive, covers every course. Any other status filters by course
		// full_name equal to mCourseName.
		if (Status.equalsIgnoreCase("All")) {

				// The course_user join keeps only courses where the current user's role is not
				// 'studentview'. Its user id is bound through the ? placeholder by the
				// selection-args overload of selectListFromQuery rather than being placed in the
				// text. Rows must also have submitstatus '0' in the not-submitted case.
				mAssignmentStringBuilder.append("SELECT distinct a.name,t.topic_name, a.available_from, a.available_till, a.description, a.server_id, a.topic_server_id, a.mod_name, a.type, a.resubmitflag, au.is_submit, au.submitstatus,loc.module_name, loc.is_access, loc.lock_message  FROM activities a JOIN activities_users au ON (a.server_id = au.server_id) left  join lock_module loc on(a.server_id =loc.lock_server_id and loc.module_name = 'assignment' ) join topic t on t.topic_server_id=a.topic_server_id join course c on c.course_server_id=t.course_server_id JOIN course_user cu ON (c.course_server_id = cu.course_server_id AND cu.user_id = ?)  where a.visible !=0 and au.user_id ='").append(ApplicationUtil.userId).append("'");
				// Open here means due between now and now + 259200 and already available. With now
				// 1,000,000, an assignment due at 1,100,000 and available from 990,000 is open.
				mAssignmentStringBuilder.append(" AND  ((a.available_till >=  '").append(currentTime).append("' AND a.available_till<='").append(endTime);
				mAssignmentStringBuilder.append("') AND (a.available_from <=  '").append(currentTime).append("')) AND (a.resubmitflag ='1' OR (au.is_submit = '0' AND a.resubmitflag ='0' AND au.submitstatus ='0' )) AND cu.user_role !='studentview' order by t.topic_server_id,a.sequence");
                openlist=ApplicationUtil.getInstance().selectListFromQuery(context, mAssignmentStringBuilder.toString(), new String[]{ApplicationUtil.userId});
				openlist.add(0,open);
				finallist.add(openlist);

		}else {

				mAssignmentStringBuilder.append("SELECT distinct a.name,t.topic_name, a.available_from, a.available_till, a.description, a.server_id, a.topic_server_id, a.mod_name, a.type, a.resubmitflag, au.is_submit, au.submitstatus,loc.module_name, loc.is_access, loc.lock_message  FROM activities a JOIN activities_users au ON (a.server_id = au.server_id) left join lock_module loc on(a.server_id =loc.lock_server_id and loc.module_name = 'assignment' )  join topic t on t.topic_server_id=a.topic_server_id join course c on c.course_server_id=t.course_server_id JOIN course_user cu ON (c.course_server_id = cu.course_server_id AND cu.user_id = ?)  where a.visible !=0 and au.user_id ='").append(ApplicationUtil.userId).append("' and c.full_name=").append(sqlText(mCourseName));
				mAssignmentStringBuilder.append(" AND  ((a.available_till >=  '").append(currentTime).append("' AND a.available_till<='").append(endTime);
				mAssignmentStringBuilder.append("') AND (a.available_from <=  '").append(currentTime).append("')) AND (a.resubmitflag ='1' OR (au.is_submit = '0' AND a.resubmitflag ='0'  AND au.submitstatus ='0' )) AND cu.user_role !='studentview' order by t.topic_server_id,a.sequence");
				openlist=ApplicationUtil.getInstance().selectListFromQuery(context, mAssignmentStringBuilder.toString(), new String[]{ApplicationUtil.userId});
				openlist.add(0,open);
				finallist.add(openlist);
		}


		/*Upcoming*/
		ArrayList<ArrayList<String>> upcominglist=new ArrayList<>();
		ArrayList<String> upcoming = new ArrayList<String>();
		upcoming.add("Header");
		upcoming.add("upcoming");

		if (Status.equalsIgnoreCase("All")) {
			final StringBuilder upcomingStringBuilder = new StringBuilder("SELECT distinct a.name,t.topic_name, a.available_from, a.available_till," +
					" a.description, a.server_id, a.topic_server_id, a.mod_name, a.type, a.resubmitflag, au.is_submit," +
					" au.submitstatus,loc.module_name, loc.is_access, loc.lock_message  " +
					"FROM activities a JOIN activities_users au ON (a.server_id = au.server_id) " +
					"left  join lock_module loc on(a.server_id =loc.lock_server_id and loc.module_name = 'assignment' ) " +
					"join topic t on t.topic_server_id=a.topic_server_id " +
					"join course c on c.course_server_id=t.course_server_id JOIN course_user cu ON (c.course_server_id = cu.course_server_id AND cu.user_id = ?) " +
					" where a.visible !=0 and au.user_id ='");
			upcomingStringBuilder.append(ApplicationUtil.userId).append("'");

			upcomingStringBuilder.append(" AND  ((a.available_till >=  '").append(currentTime).append("' AND a.available_till<='").append(endTime);
			// Upcoming here means due inside the same three-day window but not yet available. With
			// now 1,000,000, an assignment due at 1,200,000 and available from 1,050,000 is
			// upcoming.
			upcomingStringBuilder.append("') AND (a.available_from >  '").append(currentTime).append("')) AND (a.resubmitflag ='1' OR (au.is_submit = '0' AND a.resubmitflag ='0' AND au.submitstatus ='0' )) AND cu.user_role !='studentview' order by t.topic_server_id,a.sequence");
			upcominglist=ApplicationUtil.getInstance().selectListFromQuery(context, upcomingStringBuilder.toString(), new String[]{ApplicationUtil.userId});
			upcominglist.add(0,upcoming);
			openlist.addAll(upcominglist);

		}else {

			final StringBuilder upcomingStringBuilder = new StringBuilder("SELECT distinct a.name,t.topic_name, a.available_from, a.available_till," +
					" a.description, a.server_id, a.topic_server_id, a.mod_name, a.type," +
					" a.resubmitflag, au.is_submit, au.submitstatus,loc.module_name, loc.is_access, loc.lock_message  " +
					"FROM activities a JOIN activities_users au ON (a.server_id = au.server_id) left join " +
					"lock_module loc on(a.server_id =loc.lock_server_id and loc.module_name = 'assignment' )  " +
					"join topic t on t.topic_server_id=a.topic_server_id join course c on c.course_server_id=t.course_server_id " +
					"JOIN course_user cu ON (c.course_server_id = cu.course_server_id AND cu.user_id = ?)  where a.visible !=0 and au.user_id ='");
			upcomingStringBuilder.append(ApplicationUtil.userId).append("' and c.full_name=").append(sqlText(mCourseName));
			upcomingStringBuilder.append(" AND  ((a.available_till >=  '").append(currentTime).append("' AND a.available_till<='").append(endTime);
			upcomingStringBuilder.append("') AND (a.available_from >  '").append(currentTime).append("')) AND (a.resubmitflag ='1' OR (au.is_submit = '0' AND a.resubmitflag ='0'  AND au.submitstatus ='0' )) AND cu.user_role !='studentview' order by t.topic_server_id,a.sequence");
			upcominglist=ApplicationUtil.getInstance().selectListFromQuery(context, upcomingStringBuilder.toString(), new String[]{ApplicationUtil.userId});
			upcominglist.add(0,upcoming);
			openlist.addAll(upcominglist);
		}




		/*Closed*/
		ArrayList<String> closed = new ArrayList<String>();
		closed.add("Header");
		closed.add("closed");

		// The closed section has only its header row, so a screen receives ["Header","closed"]
		// with no rows after it.
		ArrayList<ArrayList<String>> closedlistmy=new ArrayList<>();
		closedlistmy.add(0, closed);
		finallist.add(closedlistmy);
		openlist.addAll(closedlistmy);

		return openlist;
	}

	/**
	 * Returns assignments, across all courses, that are available right now and still pending for
	 * the current user, as rows of name, course full_name, available_from, available_till and
	 * server_id. The upper bound is strict: an assignment whose available_till equals now is left
	 * out.
	 */
	public ArrayList<ArrayList<String>> getNotificationAssignmentList() throws Exception {
		final StringBuilder mAssignmentStringBuilder = new StringBuilder();
		long currentTime = ApplicationUtil.getCurrentUnixTime();
		mAssignmentStringBuilder.append("SELECT distinct a.name, c.full_name, a.available_from, a.available_till, a.server_id FROM activities a JOIN activities_users au ON (a.server_id = au.server_id)  join topic t on t.topic_server_id=a.topic_server_id join course c on c.course_server_id=t.course_server_id  where a.visible !=0 and au.user_id ='");
		mAssignmentStringBuilder.append(ApplicationUtil.userId).append("'  AND ( a.available_from<='").append(currentTime).append("' AND a.available_till>'").append(currentTime);
		mAssignmentStringBuilder.append("') AND (a.resubmitflag ='1' OR (au.is_submit = '0' AND a.resubmitflag ='0' ))order by t.topic_server_id,a.sequence");
		return ApplicationUtil.getInstance().selectListFromQuery(mAssignmentStringBuilder.toString(), context);
	}

	/**
	 * Counts distinct assignments due within the next three days in courses where the current
	 * user's role is not 'studentview'. Any assignment that has an assignment_submit row with a
	 * non-null submit_id is left out, since the subquery does not filter by user.
	 */
	public int getRecentCourseAssignmentCount() throws Exception {
		final StringBuilder mAssignmentStringBuilder = new StringBuilder();
		long currentTime = ApplicationUtil.getCurrentUnixTime();
		// three days in seconds
		long endTime = currentTime + 259200L;
		mAssignmentStringBuilder.append("SELECT count(DISTINCT a.server_id)  FROM activities a JOIN activities_users au ON (a.server_id = au.server_id)  join topic t on t.topic_server_id=a.topic_server_id join course c on c.course_server_id=t.course_server_id join course_user cu on   (cu.course_server_id = t.course_server_id AND cu.user_id = ?)   where cu.user_role !='studentview' and a.visible !=0 and au.user_id ='");
		// With currentTime 1,000,000 the counted window is 1,000,000..1,259,200 inclusive.
		mAssignmentStringBuilder.append(ApplicationUtil.userId).append("' AND (a.available_till >= '").append(currentTime).append("' AND a.available_till<= '").append(endTime).append("')  AND a.server_id NOT IN (select server_id from assignment_submit where submit_id IS NOT NULL)");
		ArrayList<ArrayList<String>> mRecentCourseAssignmentCountList = ApplicationUtil.getInstance().selectListFromQuery(context, mAssignmentStringBuilder.toString(), new String[]{ApplicationUtil.userId});
		int mCourseUnreadModuleCount = 0;
		if (mRecentCourseAssignmentCountList != null && mRecentCourseAssignmentCountList.size() > 0) {
			// A count query returns one row with one column. Integer.parseInt turns it into the
			// result, for example "4" into 4. The 0 default remains only if no row comes back.
			mCourseUnreadModuleCount = Integer.parseInt(mRecentCourseAssignmentCountList.get(0).get(0));
		}
		return mCourseUnreadModuleCount;
	}

	/**
	 * Loads the detail view for an assignment identified by cmid within the topic id given as the
	 * second argument. The result combines course, config, the student's submission, marks and
	 * grade columns. Several left joins can produce more than one row; only the first is used. The
	 * result must have at least one row, because get(0) runs unconditionally.
	 */
	public AssigmentGradeDetailModel getAssignmentDetail(String cmid,String id) throws Exception {
		String query="SELECT c.full_name,a.topic_name, a.name, a.available_from, a.available_till, a.description,a.resubmitflag, a.mod_name, ac.is_online_type,ac.filetypes_list,ac.is_file_type,a.topic_server_id,a.type,a.cmid,a.server_id,sub.text,sub.is_submit,sub.submit_id,sub.available_time,sub.file_name,marks.user_marks,marks.avg_marks,marks.hightest_marks,marks.grading_time,agd.grade_scale,agd.grade as score,a.grade_pass,cm.web_view_url,ac.max_file_submissions,ac.max_submission_size_bytes,agd.gradedon,agd.gradedby,agd.feedbackcomment,ac.word_limit,a.fileurl,a.display_description,a.filename,a.file_local_path,a.file_id,a.contentsize,a.grade,a.status"+
				" FROM activities a"+
				" JOIN activities_users au on(a.cmid = au.cmid)"+
				" JOIN activities_module cm on(a.cmid = cm.cmid)"+
				" JOIN course c on(cm.course_id= c.course_server_Id)"+
				" JOIN activities_config ac on(a.server_Id=ac.assignment_server_id)"+
				" LEFT JOIN assignment_submit sub on (a.server_id = sub.server_id)" +
				" LEFT JOIN assignment_marks marks on (a.server_id = marks.activity_server_id)" +
				" LEFT JOIN assignment_grade_detail agd on (a.server_id=agd.assignment_server_id)"+
				" WHERE cm.visible = '1' AND a.cmid = "+sqlText(cmid)+
				" AND a.topic_server_id = "+sqlText(id);
		// fetchListFromQuery returns each row as a map from column name (or alias) to string
		// value.
		List<HashMap<String, String>> mAssignmentDetailList = ApplicationUtil.getInstance().fetchListFromQuery(query, context);
		// The row map is turned into JSON, and Gson fills AssigmentGradeDetailModel from those
		// keys. The select's column names and aliases, such as score for agd.grade, are what the
		// model's field mapping has to match.
		JSONObject json = new JSONObject(mAssignmentDetailList.get(0));
		Gson gson = new Gson();
		AssigmentGradeDetailModel uList =  gson.fromJson(json.toString(), AssigmentGradeDetailModel.class);
		// The submitted files and the feedback file are loaded after the main row, because both
		// lookups need the submit id and assignment server id that Gson has just filled in.
		uList.submittedFileList = fetchSubmittedFilesFromDb(uList.getSubmitId(),uList.getAssignmentServerId());
		uList.feedbackFile = fetchFeedbackFileFromDb("feedback",uList.getAssignmentServerId());
		return uList;
	}

	/**
	 * Builds one file model per submitted file name for the assignment, or returns null when there
	 * is no submission row or its file_name is null or empty. Only the first submission row is
	 * read. Its time, mod_name and status are copied into every file model.
	 */
	private ArrayList<TalbevelAssignmentSubmittedFileModel> fetchSubmittedFilesFromDb(String submitId,String activity_serverId) throws Exception {
		ArrayList<TalbevelAssignmentSubmittedFileModel> submittedFileList=null;
		String query="Select sub.available_time, sub.mod_name, sub.file_name, sub.status FROM assignment_submit sub where sub.server_id= "+sqlText(activity_serverId);
		List<HashMap<String, String>> list = ApplicationUtil.getInstance().fetchListFromQuery(query, context);
		if(list!=null&&!list.isEmpty()) {

			String fileNameList = list.get(0).get("file_name");
			String submittedTime = list.get(0).get("available_time");
			String modName = list.get(0).get("mod_name");
			String status = list.get(0).get("status");
			if (fileNameList != null && !fileNameList.isEmpty()) {
				fileNameList = fileNameList.trim();
				// file names are stored joined by "|||"
				String[] strArray = fileNameList.split("\\|\\|\\|");
				submittedFileList = new ArrayList<TalbevelAssignmentSubmittedFileModel>();
				for (int i = 0; i < strArray.length; i++) {
					// The download URL comes from assignment_grade_files; it is "" when that table
					// has no row for this file name.
					String submittedFileUrl=fetchSubmittedFileUrlFromGradeFileTable(activity_serverId,strArray[i]);
					// The local path is set only when a file already exists under the assignment
					// folder's "submission" subfolder with the same name. Otherwise the model
					// carries only the URL, so callers can tell downloaded files from ones not yet
					// fetched.
					String localSubFilePath = ApplicationUtil.getTalbevelAssignmentFolderPath() + File.separator + "submission" + File.separator + strArray[i];
					TalbevelAssignmentSubmittedFileModel fileModel = new TalbevelAssignmentSubmittedFileModel();
					if (LogHelper.fileExists(localSubFilePath)) {
						fileModel.setFileLocalPath(localSubFilePath);
					}
					fileModel.setFileUrl(submittedFileUrl);
					fileModel.setFileName(strArray[i]);
					fileModel.setModName(modName);
					fileModel.setAvailableTime(submittedTime);
					fileModel.setStatus(status);
					submittedFileList.add(fileModel);
				}
			}
		}
		return submittedFileList;
	}



	/**
	 * Returns the file_url of the first assignment_grade_files row matching the assignment and
	 * file name. Returns "" when no row matches, or null if the matching row's file_url is null.
	 */
	private String fetchSubmittedFileUrlFromGradeFileTable(String activity_serverId, String fileName) {
		String fileUrl="";
		String query="select agf.file_url from assignment_grade_files agf where agf.assignment_server_id="+sqlText(activity_serverId)+" AND agf.file_name="+sqlText(fileName);
		List<HashMap<String, String>> list = ApplicationUtil.getInstance().fetchListFromQuery(query, context);
		if(list!=null&&!list.isEmpty()) {
			fileUrl=list.get(0).get("file_url");
		}
		return fileUrl;
	}

	/**
	 * Looks up the grade file of the given module_file_type for the assignment;
	 * getAssignmentDetail passes "feedback". It always returns a model, which stays empty when
	 * there is no row or the row's file_name is null. Only the first matching row is used.
	 */
	private TalbevelAssignmentSubmittedFileModel fetchFeedbackFileFromDb(String mTypeFeedback, String asssignment_serverId) throws Exception {
		TalbevelAssignmentSubmittedFileModel fileModel=new TalbevelAssignmentSubmittedFileModel();
		String query="Select agf.mod_name,agf.file_url, agf.file_name FROM assignment_grade_files agf where agf.module_file_type = "+sqlText(mTypeFeedback)+" AND agf.assignment_server_id= "+sqlText(asssignment_serverId);
		List<HashMap<String, String>> list = ApplicationUtil.getInstance().fetchListFromQuery(query, context);
		if(list!=null&&!list.isEmpty()){
			String fileName = list.get(0).get("file_name");
			String fileUrl = list.get(0).get("file_url");
			String modName = list.get(0).get("mod_name");

			if(fileName!=null) {
				// The local path is set only if the file is already under the assignment folder's
				// "feedback" subfolder.
				String localFilePath = ApplicationUtil.getTalbevelAssignmentFolderPath() + File.separator + "feedback" + File.separator + fileName;
				if (LogHelper.fileExists(localFilePath)) {
					fileModel.setFileLocalPath(localFilePath);
				}
				fileModel.setFileUrl(fileUrl);
				fileModel.setFileName(fileName);
				fileModel.setModName(modName);
			}
		}
		return fileModel;
	}

	/**
	 * Splits the grade-detail rows of one assignment into two groups. Rows whose gradingstatus is
	 * "Not graded" go to the submitted list, and rows with any other status go to the graded list.
	 * When the query returns no rows, neither setter is called, and the DTO keeps whatever its
	 * lists start as.
	 */
	public TeacherGradedSubmittedListDto getAssignmentGradeDetail(String activityServerID) throws Exception {
		TeacherGradedSubmittedListDto gradedSubmittedListDto = new TeacherGradedSubmittedListDto();
		String selectQuery = "SELECT distinct ag.timecreated,ag.grade,ag.submit_user_id,p.first_name,p.last_name,ag.gradingstatus,ag.submissionstatus ,ag.mod_name FROM assignment_grade_detail ag " +
				" join participant p on (p.participant_server_id =ag.submit_user_id)where  ag.assignment_server_id = " + sqlText(activityServerID);
		ArrayList<ArrayList<String>> mGradeDetailList = ApplicationUtil.getInstance().selectListFromQuery(selectQuery, context);
		if (mGradeDetailList != null && !mGradeDetailList.isEmpty()) {
			ArrayList<TeacherSubmittedGradedDto> listGraded = new ArrayList<>();
			ArrayList<TeacherSubmittedGradedDto> listSubmitted = new ArrayList<>();
			for (int i = 0; i < mGradeDetailList.size(); i++) {
				ArrayList<String> row = mGradeDetailList.get(i);
				// Rows with a null gradingstatus (column 5) are skipped entirely and appear in
				// neither list.
				if (row.get(5) != null) {
					// A separate assignment_submit lookup finds the submit id for this submitter,
					// keyed by the submitter's user id in column 2. Each listed student therefore
					// costs one extra query.
					String submitId = ApplicationUtil.getInstance().getColumnFormTable(context, "assignment_submit",
							new String[]{"submit_id"},
							"server_id = " + sqlText(activityServerID) + " and submit_user_id=" + sqlText(row.get(2)));
					TeacherSubmittedGradedDto submittedGradedDto = new TeacherSubmittedGradedDto();
					submittedGradedDto.setTimecreated(row.get(0));
					submittedGradedDto.setGrade(row.get(1));
					submittedGradedDto.setSubmit_user_id(row.get(2));
					submittedGradedDto.setFirst_name(row.get(3));
					submittedGradedDto.setLast_name(row.get(4));
					submittedGradedDto.setGradingstatus(row.get(5));
					submittedGradedDto.setSubmit_id(submitId);
					submittedGradedDto.setSubmissionStatus(row.get(6));
					submittedGradedDto.setModType(row.get(7));
					// The comparison is case-insensitive. "not graded" goes to the submitted list,
					// while "Graded" or any other text goes to the graded list.
					if (row.get(5).equalsIgnoreCase("Not graded")) {
						listSubmitted.add(submittedGradedDto);
					} else {
						listGraded.add(submittedGradedDto);
					}
				}
			}
			gradedSubmittedListDto.setListGraded(listGraded);
			gradedSubmittedListDto.setListSubmitted(listSubmitted);
		}
		return gradedSubmittedListDto;
	}

	/**
	 * Lists the submissions of one assignment, filtered by mod name, topic and course, that have
	 * not yet been graded. The grade filter compares with the four-letter text 'null', so it
	 * matches rows storing that text and not rows where grade is SQL NULL.
	 */
	public ArrayList<AssignmentDetailDTO> getAssignmentSubmitedGradedDeatil(String courseId,String topicServerId,String activityServerID, String modName) {
		ArrayList<AssignmentDetailDTO> arrayListAssignmentDetail  =new ArrayList<>();

		String selectQuery = "SELECT ag.timecreated,ag.grade,ag.submit_user_id,p.first_name,p.last_name,ag.gradingstatus,ag.submissionstatus," +
				"ags.submit_id FROM assignment_grade_detail ag " +
				" join participant p on (p.participant_server_id =ag.submit_user_id)" +
				" join assignment_submit ags on (ags.server_id=ag.assignment_server_id and ags.submit_user_id = ag.submit_user_id)" +
				" join activities a on (ag.assignment_server_id=a.server_id) where  ag.assignment_server_id = " + sqlText(activityServerID) + " and ag.mod_name = " + sqlText(modName) + " and a.topic_server_id = " + sqlText(topicServerId) + " and a.course = " + sqlText(courseId) + " and ag.grade='null' ";

		// Each row becomes one AssignmentDetailDTO. The submitter name is first and last name
		// joined by a space, so "Ana" and "Lee" give "Ana Lee".
		ArrayList<ArrayList<String>> mSubmitedGradedAssignment = ApplicationUtil.getInstance().selectListFromQuery(selectQuery, context);
		if(mSubmitedGradedAssignment!=null&&mSubmitedGradedAssignment.size()>0){
			for(int i = 0;i<mSubmitedGradedAssignment.size();i++){
				AssignmentDetailDTO assignmentDetailDTOObj = new AssignmentDetailDTO();
				assignmentDetailDTOObj.setAssignmentSubmitedTime(mSubmitedGradedAssignment.get(i).get(0));
				assignmentDetailDTOObj.setAssignmentGrade(mSubmitedGradedAssignment.get(i).get(1));
				assignmentDetailDTOObj.setAssignmentSubmitedByUserId(mSubmitedGradedAssignment.get(i).get(2));
				assignmentDetailDTOObj.setAssignmentSubmitedBy(mSubmitedGradedAssignment.get(i).get(3)+" "+mSubmitedGradedAssignment.get(i).get(4));
				assignmentDetailDTOObj.setAssignmentGradedStatus(mSubmitedGradedAssignment.get(i).get(5));
				assignmentDetailDTOObj.setAssignmentSubmitedStatus(mSubmitedGradedAssignment.get(i).get(6));
				// submit_id is parsed with Long.parseLong, so a null or non-numeric value in
				// column 7 throws NumberFormatException and ends the whole call.
				assignmentDetailDTOObj.setAssignmentSubmitedID(Long.parseLong(mSubmitedGradedAssignment.get(i).get(7)));
				arrayListAssignmentDetail.add(assignmentDetailDTOObj);
			}

		}
		return arrayListAssignmentDetail;
	}

    /**
     * Collects the local_url of every sync_image row for the topic, in the order uploadListFromDB
     * returns them. It uses the Context passed as host, not the field. The result is an empty list
     * when nothing matches.
     */
    public ArrayList<String> getTopicAssignmentImagePath(String topicId, Context host) {
		ArrayList<String> listTopicAssignmentImage = new ArrayList<>();

		ArrayList<ArrayList<String>> mTopicAssignmentMediaUrlList = ApplicationUtil.getInstance().uploadListFromDB(
				"sync_image", new String[]{"local_url"},
				"topic_id=" + sqlText(topicId), host);

		if (mTopicAssignmentMediaUrlList != null && !mTopicAssignmentMediaUrlList.isEmpty()) {
			for (int i = 0; i < mTopicAssignmentMediaUrlList.size(); i++) {
				listTopicAssignmentImage.add(mTopicAssignmentMediaUrlList.get(i).get(0));
			}
		}
		return listTopicAssignmentImage;
	}

	/**
	 * Reads the whole activities row for mAssignmentServerId and returns true when its column at
	 * index 11 is anything other than "0". It returns false when no row matches. It depends on the
	 * table's column order, since the select asks for all columns.
	 */
	public boolean checkAssignmentResubmitFlag() {
		StringBuilder where = new StringBuilder();
		where.append(" server_id=").append(sqlText(mAssignmentServerId));
		ArrayList<ArrayList<String>> mDataList = ApplicationUtil.getInstance().uploadListFromDB(
				"activities",
				null, where.toString(), context);
		if (mDataList != null && mDataList.size() > 0) {
			if (mDataList.size() > 0) {
				if (!mDataList.get(0).get(11).equals("0")) {
					return true;
				}
			}
		}
		return false;
	}

	/**
	 * Returns the topic-level lock_module rows (module_name, is_access, lock_message) for a topic
	 * the current user belongs to through topic_user. Because of the left join, a member topic
	 * without a lock entry gives one row of nulls. A topic without a topic_user row for the user
	 * gives no rows.
	 */
	public ArrayList<ArrayList<String>> getTopicLockDetail(String topicId) throws Exception {
		ArrayList<ArrayList<String>> mCourseUnreadModuleCountList = null;
		StringBuilder mCourseUnreadModuleStringBuilder = new StringBuilder();
		mCourseUnreadModuleStringBuilder.append("SELECT distinct loc.module_name, loc.is_access, loc.lock_message  FROM topic topic JOIN topic_user tu ON (tu.topic_server_id = topic.topic_server_id AND tu.user_id = '");
		mCourseUnreadModuleStringBuilder.append(ApplicationUtil.userId).append("'  ) left JOIN lock_module loc ON (loc.lock_server_id = tu.topic_server_id and loc.module_name = 'topic')  where topic.topic_server_id =").append(sqlText(topicId));
		mCourseUnreadModuleCountList = ApplicationUtil.getInstance().selectListFromQuery(mCourseUnreadModuleStringBuilder.toString(), context);
		return mCourseUnreadModuleCountList;
	}

	/**
	 * Stores a teacher's grade locally and then, if possible, sends it. The steps are an upsert
	 * into assignment_submit, an upsert into assignment_grade_detail, and marking the user's
	 * activities_users row as submitted. The parameter named toString carries the feedback file
	 * list. The activities_users update and the service use the field mAssignmentServerId, while
	 * the two grade tables use the activityServerID argument.
	 */
	public boolean submitAssignmentGrade(String modName, String type, String cmid, String toString, String comment, String totalGradePoint, String activityServerID, String submit_id, int maxGradePoint, String submit_user_id) throws Exception {
		ContentValues cv = new ContentValues();
		// The column name feeback_files is spelled as the table defines it. status "0" is written
		// with the grade.
		cv.put("feeback_files",toString);
		cv.put("grade_comment",comment);
		cv.put("grade", totalGradePoint);
		cv.put("status", "0");

		ArrayList<ArrayList<String>> submitList = ApplicationUtil.getInstance().uploadListFromDB(
				"assignment_submit",
				new String[]{"server_id"},
				" server_id=" + sqlText(activityServerID) + " AND submit_id=" + sqlText(submit_id) + " AND user_id='" + ApplicationUtil.userId + "'",
				context);
		// Upsert by existence check. When a row for this assignment, submit id and current user
		// exists it is updated; otherwise a new row is inserted with those three key columns added
		// to the same values.
		if (submitList != null && !submitList.isEmpty()) {
			ApplicationUtil.getInstance().updateDataInDB("assignment_submit",
					cv, context, " server_id=" + sqlText(activityServerID) + " AND submit_id=" + sqlText(submit_id) + " AND user_id='" + ApplicationUtil.userId + "'", null);
		}else{
			cv.put("server_id", activityServerID);
			cv.put("submit_id", submit_id);
			cv.put("user_id", ApplicationUtil.userId);
			ApplicationUtil.getInstance().saveCourseInDB("assignment_submit", null, cv, context);
		}

		ArrayList<ArrayList<String>> gradeList = ApplicationUtil.getInstance().uploadListFromDB(
				"assignment_grade_detail",
				new String[]{"grade"},
				" assignment_server_id=" + sqlText(activityServerID) + " AND submit_user_id=" + sqlText(submit_user_id) + " AND userid='" + ApplicationUtil.userId + "'",
				context);
		ContentValues grade = new ContentValues();
		// The stored grade is the text "points/max", so totalGradePoint "8" with maxGradePoint 10
		// is saved as "8/10". gradingstatus becomes "Graded", which moves the student from the
		// submitted list to the graded list in getAssignmentGradeDetail.
		grade.put("grade", totalGradePoint + "/" + String.valueOf(maxGradePoint));
		grade.put("gradingstatus", "Graded");
		if (gradeList != null && !gradeList.isEmpty()) {
			ApplicationUtil.getInstance().updateDataInDB("assignment_grade_detail",
					grade, context, " assignment_server_id=" + sqlText(activityServerID) + " AND submit_user_id=" + sqlText(submit_user_id) + " AND userid='" + ApplicationUtil.userId + "'", null);
		} else {
			grade.put("assignment_server_id", activityServerID);
			grade.put("submit_user_id", submit_user_id);
			grade.put("userid", ApplicationUtil.userId);
			ApplicationUtil.getInstance().saveCourseInDB("assignment_grade_detail", null, grade, context);
		}

		ContentValues submitUserValue = new ContentValues();
		submitUserValue.put("is_submit", "1");
		// Only a -1 result from this update makes the method return false; any other result counts
		// as success. The two earlier upserts are not undone in that case.
		if(ApplicationUtil.getInstance().updateDataInDB("activities_users",
				submitUserValue, context, "server_id=" + sqlText(mAssignmentServerId) + " AND user_id ='" + ApplicationUtil.userId + "' AND cmid = " + sqlText(cmid), null)!=-1) {
			// Sending needs a non-empty access token and a live connection. When either is
			// missing, the grade stays only in the local tables and the method still returns true.
			if (ApplicationUtil.accessToken != null && !ApplicationUtil.accessToken.equals("") && ApplicationUtil.checkInternetConn(context)) {

				ActivityListDTO activityDto = new ActivityListDTO();
				activityDto.setTopicId(mTopicId);
				activityDto.setServerId(activityServerID);
				activityDto.setModName(modName);
				activityDto.setType(type);
				activityDto.setListGradeFile(toString);
				activityDto.setComment(comment);
				activityDto.setGradeValue(totalGradePoint);


				// The service is configured with the assignment id, the DTO and the topic id, then
				// setInput is called, and then it is marked as a UI-thread service. Only after
				// that is it handed to SyncEventManager to start.
				INetworkService assignmentSubmissionService = SyncManager.getInstance()
						.createService(SendAssignmentGradeFeedbackSubmissionService.class);
				if (assignmentSubmissionService != null) {
					assignmentSubmissionService.setEntityID(mAssignmentServerId);
					assignmentSubmissionService.setEntityDTO(activityDto);
					assignmentSubmissionService.setDataString(mTopicId);
					assignmentSubmissionService.setContext(context);
					assignmentSubmissionService.setInput();
					assignmentSubmissionService.setISUIThread(true);
				}
				SyncEventManager.getInstance().fireEventStartNetworkService(
						assignmentSubmissionService);
			}
			return true;
		}
		return false;
	}

	/**
	 * Loads one assignment's header data for the grading screen, matched on course, server id,
	 * topic and mod name. It returns null when nothing matches. The numeric columns are parsed
	 * with Long.parseLong, so a null or non-numeric start, end, topic, course or cutoff value
	 * throws.
	 */
	public AssignmentDetailDTO getAssignmentDetailDTO(String serverId, String assignment, String courseServerId, String topic_server_id) {
		ArrayList<ArrayList<String>> mDBAssignmentList = null;
		AssignmentDetailDTO assignmentDetailDTO = null;
		String query = "Select a.server_id,a.name ,a.mod_name, a.available_from,a.available_till,a.description,ac.is_online_type,ac.is_file_type,t.topic_name,t.topic_server_id,c.full_name,c.course_server_id ,a.cutoffdate  from activities a  join activities_config ac on(ac.assignment_server_id=a.server_id) join topic t on(a.topic_server_id = t.topic_server_id and t.course_server_id=c.course_server_id) join course c on(t.course_server_id=c.course_server_id) where c.course_server_id= "
				+ sqlText(courseServerId) + " and a.server_id = " + sqlText(serverId)
				+ " and t.topic_server_id= " + sqlText(topic_server_id) + " and a.mod_name =" + sqlText(assignment);
		// talbevelPrintLog is set only by the (Context, ErrorLogger) constructor. With any other
		// constructor this call throws NullPointerException.
		talbevelPrintLog.log("TalbevelAssignmentDetailGradeList entity fetch data query",query);
		mDBAssignmentList = ApplicationUtil.getInstance().selectListFromQuery(query, context);
		if(mDBAssignmentList!=null&&mDBAssignmentList.size()>0){
			talbevelPrintLog.log("TalbevelAssignmentDetailGradeList entity fetch data value",mDBAssignmentList.toString());
			assignmentDetailDTO = new AssignmentDetailDTO();
			if(mDBAssignmentList.get(0).get(0)!=null) {
				assignmentDetailDTO.setAssignmentServerID(Long.parseLong(mDBAssignmentList.get(0).get(0)));
			}
			assignmentDetailDTO.setAssignmentName(mDBAssignmentList.get(0).get(1));
			assignmentDetailDTO.setAssignmentModName(mDBAssignmentList.get(0).get(2));
			assignmentDetailDTO.setAssignmentStartTime(Long.parseLong(mDBAssignmentList.get(0).get(3)));
			assignmentDetailDTO.setAssignmentEndTime(Long.parseLong(mDBAssignmentList.get(0).get(4)));
			assignmentDetailDTO.setAssignmentDescription(mDBAssignmentList.get(0).get(5));
			// The online and file flags are matched case-insensitively to "true" or "false". Any
			// other value leaves that setter uncalled, and a null value throws on
			// equalsIgnoreCase.
			if(mDBAssignmentList.get(0).get(6).equalsIgnoreCase("false")){
				assignmentDetailDTO.setAssignmentIsOnlineType(false);
			}else if(mDBAssignmentList.get(0).get(6).equalsIgnoreCase("true")){
				assignmentDetailDTO.setAssignmentIsOnlineType(true);
			}
			if(mDBAssignmentList.get(0).get(7).equalsIgnoreCase("false")){
				assignmentDetailDTO.setAssignmentIsFileType(false);
			}else if(mDBAssignmentList.get(0).get(7).equalsIgnoreCase("true")){
				assignmentDetailDTO.setAssignmentIsFileType(true);
			}

			assignmentDetailDTO.setAssignmentTopicName(mDBAssignmentList.get(0).get(8));
			assignmentDetailDTO.setAssignmentTopicServerID(Long.parseLong(mDBAssignmentList.get(0).get(9)));
			assignmentDetailDTO.setAssignmentCourseFullName(mDBAssignmentList.get(0).get(10));
			assignmentDetailDTO.setAssignmentCourseServerID(Long.parseLong(mDBAssignmentList.get(0).get(11)));
			assignmentDetailDTO.setAssignmentCutOffTime(Long.parseLong(mDBAssignmentList.get(0).get(12)));

		}
		// The final DTO is logged through string concatenation, which prints "null" when no row
		// matched.
		talbevelPrintLog.log("TalbevelAssignmentDetailGradeList entity fetch data value final dto",""+assignmentDetailDTO);
		return assignmentDetailDTO;
	}

	/**
	 * Returns one DTO per sync_image row matching the topic, the course, the assignment id in the
	 * quiz_serverid column, and the image type. Each DTO has only its image local path set. It
	 * logs through talbevelPrintLog, so it needs the (Context, ErrorLogger) constructor.
	 */
	public ArrayList<AssignmentDetailDTO> getAssignmentImageLocalPath(String mTopicID, String mCourseServerID, String assignment, String IMAGE_TYPE_ASSIGNMENT) {
		ArrayList<AssignmentDetailDTO> listAssignmentDetailDto = new ArrayList<>();
		talbevelPrintLog.log("assignment question image fetch called","");
		ArrayList<ArrayList<String>> assignmentImageList = ApplicationUtil.getInstance().uploadListFromDB(
				"sync_image", new String[]{"local_url"},
				"topic_id = " + sqlText(mTopicID)
						+ " and "
						+ "course_id = " + sqlText(mCourseServerID)
						+ " and "+ "quiz_serverid"
						+ " = " + sqlText(assignment)+" and "+"image_type"+" = "+sqlText(IMAGE_TYPE_ASSIGNMENT), context);

		if (assignmentImageList != null && assignmentImageList.size() > 0) {

			for (int i = 0; i < assignmentImageList.size(); i++) {
				AssignmentDetailDTO assignmentDetailDTO = new AssignmentDetailDTO();
				assignmentDetailDTO.setAssignmentImageLocalPath(assignmentImageList.get(i).get(0));
				listAssignmentDetailDto.add(assignmentDetailDTO);
			}
		}
		return listAssignmentDetailDto;
	}

	/**
	 * Updates an existing assignment's activities row and its activities_config row, both keyed by
	 * the DTO's local id. It returns true regardless of how many rows either update touched.
	 */
	public boolean updateAssignmentToDB(AddAssignmentDTO addAssignmentDTO) throws Exception {
		ContentValues mContentValue = new ContentValues();
		mContentValue.put("name", addAssignmentDTO.getAssignmentName());
		// The description is URL-decoded as UTF-8 before storing, so "a%20b+c" is stored as "a b
		// c". A malformed escape such as "%zz" makes URLDecoder throw IllegalArgumentException.
		mContentValue.put("description", URLDecoder.decode(addAssignmentDTO.getDescription(),"UTF-8"));
		mContentValue.put("available_from", addAssignmentDTO.getSubmissionsfromDate());
		mContentValue.put("available_till", addAssignmentDTO.getDueDate());
		mContentValue.put("cutoffdate", addAssignmentDTO.getCutoffDate());
		mContentValue.put("maxattempts", addAssignmentDTO.getMaxAttempt());
		mContentValue.put("grade_max_point", addAssignmentDTO.getMaxGradePoint());
		mContentValue.put("feedback_type", addAssignmentDTO.getFeedbackType());
		mContentValue.put("update_string", addAssignmentDTO.getUpdateString());

		String editOrDelete = "E";
		// Edited rows are tagged 'E'. The teacher branch of getAssignmentCount leaves out only 'D'
		// rows, so edited assignments are still counted.
		mContentValue.put("edit_or_delete", editOrDelete);

		ContentValues mContentValueConfig = new ContentValues();
		mContentValueConfig.put("word_limit", addAssignmentDTO.getWordLimit());
		mContentValueConfig.put("is_online_type", addAssignmentDTO.getSubmissionType().contains("online_text")  ?"true":"false");
		mContentValueConfig.put("is_file_type", addAssignmentDTO.getSubmissionType().contains("file_submission")  ?"true":"false");
		mContentValueConfig.put("is_word_limit_enabled", "true");
		mContentValueConfig.put("max_file_submissions", addAssignmentDTO.getMaximumFiles());
		mContentValueConfig.put("mod_name","assign" );

		// This second put replaces the earlier "true" for the same key. The stored value ends up
		// "true" only when the submission type contains online_text.
		mContentValueConfig.put("is_word_limit_enabled", addAssignmentDTO.getSubmissionType().contains("online_text") ?"true":"false");


		ApplicationUtil.getInstance().updateDataInDB(
				"activities",
				mContentValue,
				context,
				" server_id=" + sqlText(addAssignmentDTO.getAssignmentLocalId()), null);

		ApplicationUtil.getInstance().updateDataInDB(
				"activities_config",
				mContentValueConfig,
				context,
				" assignment_server_id=" + sqlText(addAssignmentDTO.getAssignmentLocalId()), null);

		return true;
	}
	/**
	 * Inserts a new assignment created on the device and returns the new activities row id. It
	 * returns 0 when the DTO is null, in which case nothing is written.
	 */
	public long addAssignmentToDB(AddAssignmentDTO addAssignmentDTO) throws Exception {
		long lastInsertID = 0;
		if (addAssignmentDTO != null) {
			ContentValues mContentValue = new ContentValues();
			mContentValue.put("name", addAssignmentDTO.getAssignmentName());
			mContentValue.put("course", addAssignmentDTO.getCourseId());
			mContentValue.put("topic_server_id", addAssignmentDTO.getTopicId());
			mContentValue.put("block_id", addAssignmentDTO.getBlockId());
			mContentValue.put("mod_url", "");
			mContentValue.put("mod_name", "assign");
			mContentValue.put("description", URLDecoder.decode(addAssignmentDTO.getDescription(),"UTF-8"));
			mContentValue.put("available_from", addAssignmentDTO.getSubmissionsfromDate());
			mContentValue.put("available_till", addAssignmentDTO.getDueDate());
			mContentValue.put("cutoffdate", addAssignmentDTO.getCutoffDate());
			mContentValue.put("maxattempts", addAssignmentDTO.getMaxAttempt());
			mContentValue.put("grade_max_point", addAssignmentDTO.getMaxGradePoint());
			mContentValue.put("isSync", Integer.valueOf(0));
			mContentValue.put("feedback_type", addAssignmentDTO.getFeedbackType());
			mContentValue.put("modified_time", Integer.valueOf(0));
			lastInsertID = ApplicationUtil.getInstance().saveCourseInDB(
							"activities",
							null,
							mContentValue,
							context);

			// A row id of 0 or less means the insert gave no row, so the dependent rows are
			// skipped.
			if(lastInsertID>0){
				ContentValues mContent_serverValue = new ContentValues();
				// The local server id is MAKE_LOCAL_SERVER_ID_DIFFRENCE plus the new row id,
				// stored as a decimal string; row id 7 gives that constant plus 7. It is written
				// back to the row by id, then reused as assignment_server_id,
				// activities_users.server_id and block_module.activity_id so the later joins on
				// server_id link them.
				mContent_serverValue.put("server_id", String.valueOf(ApplicationConstant.MAKE_LOCAL_SERVER_ID_DIFFRENCE+lastInsertID));

				ApplicationUtil.getInstance().updateDataInDB(
						"activities",
						mContent_serverValue,
						context, "id="+lastInsertID, null);

				ContentValues mContentValueConfig = new ContentValues();
				ContentValues mContentValueUsers = new ContentValues();
				ContentValues blockModuleValue = new ContentValues();

				mContentValueConfig.put("word_limit", addAssignmentDTO.getWordLimit());
				mContentValueConfig.put("is_online_type", addAssignmentDTO.getSubmissionType().contains("online_text")  ?"true":"false");
				mContentValueConfig.put("is_file_type", addAssignmentDTO.getSubmissionType().contains("file_submission")  ?"true":"false");
				mContentValueConfig.put("is_word_limit_enabled", "true");
				// As in updateAssignmentToDB, the later is_word_limit_enabled put replaces the
				// earlier "true" and follows whether the type contains online_text.
				mContentValueConfig.put("assignment_server_id", String.valueOf(ApplicationConstant.MAKE_LOCAL_SERVER_ID_DIFFRENCE+lastInsertID));
				mContentValueConfig.put("max_file_submissions", addAssignmentDTO.getMaximumFiles());
				mContentValueConfig.put("mod_name","assign" );
				mContentValueConfig.put("is_word_limit_enabled", addAssignmentDTO.getSubmissionType().contains("online_text") ?"true":"false");

				mContentValueUsers.put("user_id", ApplicationUtil.userId);
				mContentValueUsers.put("mod_name", "assign");
				mContentValueUsers.put("server_id", String.valueOf(ApplicationConstant.MAKE_LOCAL_SERVER_ID_DIFFRENCE+lastInsertID));

				ApplicationUtil.getInstance().saveCourseInDB(
						"activities_config",
						null,
						mContentValueConfig,
						context);
				ApplicationUtil.getInstance().saveCourseInDB(
						"activities_users",
						null,
						mContentValueUsers,
						context);


				// The block_module row records the new activity under the DTO's block unique id
				// with the current Unix time and is_sync "N".
				blockModuleValue.put("block_id",addAssignmentDTO.getBlockUniqueId());
				blockModuleValue.put("topic_id",addAssignmentDTO.getTopicId());
				blockModuleValue.put("activity_type","assign");
				blockModuleValue.put("activity_id",String.valueOf(ApplicationConstant.MAKE_LOCAL_SERVER_ID_DIFFRENCE+lastInsertID));
				blockModuleValue.put("timestamp",Long.valueOf(ApplicationUtil.getCurrentUnixTime()));
				blockModuleValue.put("is_sync","N");
				ApplicationUtil.getInstance().saveCourseInDB(
						"block_module",
						null, blockModuleValue, context);
			}

		}
		// The return value is the local row id, not the derived server id written into the row.
		return lastInsertID;
	}

	/**
	 * Quotes any value for SQL text. String.valueOf turns it into a string, so null becomes the
	 * quoted literal 'null'. sqlEscapeString wraps the result in single quotes and doubles any
	 * single quote inside, so O'Brien becomes 'O''Brien'.
	 */
	private static String sqlText(Object value) {
		return DatabaseUtils.sqlEscapeString(String.valueOf(value));
	}
}
