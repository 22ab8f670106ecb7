/*
 * Reads and writes assignment and quiz data in the app's local database and starts grade sync for
 * assignments. Each lookup builds an SQL string, puts caller text into quoted literals through
 * escapeSql, and runs it with ApplicationUtil.selectListFromQuery. Results come back as rows of
 * string columns, or are copied into an AssignmentGradeFileDto. The list builders run several
 * window queries and append every assignment row before any quiz row.
 * saveAssignmentSubmitDataIntoDB inserts or updates the assignment_submit row for a server id,
 * then uploads pending submissions when the device is online. Query and write methods use the
 * context given to a constructor; the no-argument constructor leaves it null.
 */
package com.talbevel.app.entities;

import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;

import bg.devlabs.fullscreenvideoview.AppHelpers;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.talbevel.app.bean.AssignmentGradeFileDto;
import com.talbevel.app.bean.FileChooseDto;
import com.talbevel.app.database.DBAdapter;
import com.talbevel.app.dbmodel.AssigmentGradeDetailModel;
import com.talbevel.app.interfaces.FileUploadFragmentCommunicator;
import com.talbevel.app.interfaces.ISubmitAssignment;
import com.talbevel.app.interfaces.OnlineTextFragmentCommunicator;
import com.talbevel.app.sync.interfaces.INetworkService;
import com.talbevel.app.sync.syncmanager.AssignmentGradeDataSyncService;
import com.talbevel.app.sync.syncmanager.SyncEventManager;
import com.talbevel.app.sync.syncmanager.TeacherAssignmentGradeDataSyncService;
import com.talbevel.app.util.ApplicationConstant;
import com.talbevel.app.util.ApplicationUtil;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import app.sync.PendingSyncUploader;

/**
 * Entity for assignment submissions. Every instance method reads the shared ApplicationUtil.userId
 * at call time, so the logged-in user must be set before any query runs.
 */
public class AssignmentSumissionEntity implements ISubmitAssignment
{
	/**
	 * Passed to every query and write helper. The no-argument constructor leaves it null, so query
	 * methods need one of the other constructors.
	 */
	private Context context;

	/**
	 * Set only by the two-argument constructor. The query methods take the server id as a
	 * parameter instead of reading this field.
	 */
	private String mAssignmentServerId;
	private String modName;
	private boolean isOnlineText;
	private boolean isFileUpload;
	private OnlineTextFragmentCommunicator onlineTextCommunicator;
	private FileUploadFragmentCommunicator fileUploadCommunicator;
	/**
	 * Overwritten on every hitWebServiceResoponce call from
	 * ApplicationUtil.checkApplicationPackage. It chooses between the teacher and the student
	 * grade sync service.
	 */
	private boolean isTeacherApp=false;
	/**
	 * Singleton captured at construction and used by saveAssignmentSubmitDataIntoDB. The other
	 * methods call getInstance() themselves.
	 */
	private ApplicationUtil applicationUtil = ApplicationUtil.getInstance();

	public AssignmentSumissionEntity()
	{

	}

	/**
	 * Binds the entity to an assignment server id and the context that the database helpers need.
	 */
	public AssignmentSumissionEntity(String assignmentServerId, Context context)
	{
		this.mAssignmentServerId = assignmentServerId;
		this.context = context;
	}

	/**
	 * Context-only form, used when each method receives the server id as an argument.
	 */
	public AssignmentSumissionEntity(Context context)
	{
		this.context = context;
	}

	@Override
	public void saveAssignmentSubmission(String text, boolean isOnlineText,
			boolean isFileUpload,
			OnlineTextFragmentCommunicator onlineTextCommunicator, FileUploadFragmentCommunicator fileUploadCommunicator, String courseServerId, String moduleName, String courseName, String topicName, ArrayList<FileChooseDto> filePathList)
	{

	}

	/**
	 * Reached only after a submission row has been written. The upload runs only when
	 * checkInternetStatus reports a connection. Offline, nothing is sent here and the saved row
	 * stays in assignment_submit with status "0".
	 */
	private void submitAssignmentToServer(AssigmentGradeDetailModel assigmentGradeDetailModel)
	{
		if (ApplicationUtil.checkInternetStatus(context, 0)) {
			PendingSyncUploader.uploadPendingAssignments(context);
		}
	}

	// Doubles single quotes so the value can sit inside a quoted SQL literal.
	private static String escapeSql(String value)
	{
		// Null passes through unchanged, and string concatenation then puts the text null between
		// the quotes. For example, O'Brien becomes O''Brien, which SQL reads back as one
		// apostrophe.
		return value == null ? null : value.replace("'", "''");
	}

	/**
	 * Returns every matching row, each with 30 columns in SELECT order: name at 0 through
	 * sub.mod_name at 29. Every join also matches on mod_name, so another module type with the
	 * same server id does not mix in. The grade, marks, submission and lock tables are left joins,
	 * so their columns may be empty. A missing activities_users, activities_config, topic or
	 * course row drops the activity completely. The query does not filter by user.
	 */
	public ArrayList<ArrayList<String>> getAssignmentSubmitDetails(
			String assignmentServerId)
	{
		String selectQuery = "SELECT distinct a.name, a.available_from, a.available_till,t.topic_name, a.description, a.server_id, a.topic_server_id, a.mod_name, a.type, a.resubmitflag, au.is_submit, au.submitstatus ,loc.module_name, loc.is_access, loc.lock_message,c.course_server_id, grade.grade, grade.gradedon, grade.feedbackcomment, grade.gradingstatus, c.full_name, ac.is_online_type,ac.is_file_type, am.user_marks, am.hightest_marks, am.avg_marks, grade.gradedby,sub.submit_id,sub.status, sub.mod_name "
				+ "  FROM activities a JOIN activities_users au ON (a.server_id = au.server_id and au.mod_name = a.mod_name) "
				+ "join activities_config ac ON (ac.assignment_server_id = a.server_id and ac.mod_name = a.mod_name) "
				+ "left JOIN assignment_grade_detail grade ON (grade.assignment_server_id = a.server_id and grade.mod_name = a.mod_name ) "
				+ "left join assignment_marks am ON (am.activity_server_id = a.server_id and am.type = a.mod_name) "
				+ "left join assignment_submit sub ON (sub.server_id = a.server_id and sub.mod_name = a.mod_name) "
				+ " left join lock_module loc on(a.server_id =loc.lock_server_id and a.mod_name = loc.module_name)   "
				+ "join topic t on t.topic_server_id=a.topic_server_id join course c on c.course_server_id=t.course_server_id where a.server_id='"
				+ escapeSql(assignmentServerId) + "'";

		return ApplicationUtil.getInstance().selectListFromQuery(selectQuery, context);
	}

	/**
	 * Looks up one submitted file by assignment, module and file name in assignment_grade_files,
	 * limited to module_file_type 'submission'. The loop overwrites the DTO on each row, so the
	 * last row wins. With no rows, the DTO is returned with none of its setters called.
	 */
	public AssignmentGradeFileDto getAssignmentSubmitStatus(
			String assignmentServerId, String moduleName, String fileName)
	{
		AssignmentGradeFileDto assignmentGradeFileDto = new AssignmentGradeFileDto();
		String selectQuery = "SELECT distinct status,file_name, file_url, file_size FROM assignment_grade_files where assignment_server_id ='"
				+ escapeSql(assignmentServerId)
				+ "' and mod_name='"
				+ escapeSql(moduleName)
				+ "' and module_file_type='submission' and file_name='"
				+ escapeSql(fileName) + "'";
		ArrayList<ArrayList<String>> assignmentSubmitFilesList = ApplicationUtil.getInstance().selectListFromQuery(
				selectQuery, context);
		for (int i = 0; i < assignmentSubmitFilesList.size(); i++)
		{
			ArrayList<String> assignmentSubmitFileDetails = assignmentSubmitFilesList.get(i);
			// Column 2 is file_url, and it is stored as the DTO's local path. Column 3 (file_size)
			// fills the size.
			assignmentGradeFileDto.setLocalPath(assignmentSubmitFileDetails.get(2));
			assignmentGradeFileDto.setStatus(assignmentSubmitFileDetails.get(0));
			assignmentGradeFileDto.setFile_name(assignmentSubmitFileDetails.get(1));
			assignmentGradeFileDto.setFile_size(assignmentSubmitFileDetails.get(3));
		}
		return assignmentGradeFileDto;
	}
	/**
	 * Same mapping as getAssignmentSubmitStatus but read from the activities table. mod_name must
	 * equal both moduleName and 'assign', so any other moduleName returns the DTO without any
	 * setter called.
	 */
	public AssignmentGradeFileDto getAssignmentSubmitStatus1(
			String assignmentServerId, String moduleName, String fileName)
	{
		AssignmentGradeFileDto assignmentGradeFileDto = new AssignmentGradeFileDto();
		String selectQuery = "SELECT distinct status,filename, fileurl, contentsize FROM activities where server_id ='"
				+ escapeSql(assignmentServerId)
				+ "' and mod_name='"
				+ escapeSql(moduleName)
				+ "' and mod_name='assign' and filename='"
				+ escapeSql(fileName) + "'";
		ArrayList<ArrayList<String>> assignmentSubmitFilesList = ApplicationUtil.getInstance().selectListFromQuery(
				selectQuery, context);
		for (int i = 0; i < assignmentSubmitFilesList.size(); i++)
		{
			ArrayList<String> assignmentSubmitFileDetails = assignmentSubmitFilesList.get(i);
			assignmentGradeFileDto.setLocalPath(assignmentSubmitFileDetails.get(2));
			assignmentGradeFileDto.setStatus(assignmentSubmitFileDetails.get(0));
			assignmentGradeFileDto.setFile_name(assignmentSubmitFileDetails.get(1));
			assignmentGradeFileDto.setFile_size(assignmentSubmitFileDetails.get(3));
		}
		return assignmentGradeFileDto;
	}

	/**
	 * Keyed only by file_id. The column order differs from the other status lookups: 0 is status,
	 * 1 is file_local_path, 2 is file_name. No file size is set.
	 */
	public AssignmentGradeFileDto getAssignmentSubmitStatusTeacher(
			String fileId)
	{
		AssignmentGradeFileDto assignmentGradeFileDto = new AssignmentGradeFileDto();
		String selectQuery = "SELECT distinct status,file_local_path,file_name  FROM assignment_grade_files where file_id='"
				+ escapeSql(fileId)
				+ "'";
		ArrayList<ArrayList<String>> assignmentSubmitFilesList = ApplicationUtil.getInstance().selectListFromQuery(
				selectQuery, context);
		for (int i = 0; i < assignmentSubmitFilesList.size(); i++)
		{
			ArrayList<String> assignmentSubmitFileDetails = assignmentSubmitFilesList.get(i);
			assignmentGradeFileDto.setLocalPath(assignmentSubmitFileDetails.get(1));
			assignmentGradeFileDto.setStatus(assignmentSubmitFileDetails.get(0));
			assignmentGradeFileDto.setFile_name(assignmentSubmitFileDetails.get(2));
		}
		return assignmentGradeFileDto;
	}

	/**
	 * Joins activities.course to course.course_server_id. The last row's full_name wins. If there
	 * are no rows, the method returns an empty string.
	 */
	public String getCourseNameFromAssignmentID(String assignmentID) throws Exception
	{
		// Placeholder only; each loop pass replaces it with a result row.
		ArrayList<String> rowList = new ArrayList<String>();
		String queryToGetCourseName="SELECT c.full_name from activities a JOIN course c on a.course = c.course_server_id where a.server_id= '" + escapeSql(assignmentID)+ "'";
		ArrayList<ArrayList<String>> courseList = ApplicationUtil.getInstance().selectListFromQuery(
				queryToGetCourseName, context);
		String courseName="";
		if(!(courseList == null) && !courseList.isEmpty()){
			for(int i=0;i<courseList.size();i++){
				rowList = courseList.get(i);
				courseName=rowList.get(0);
			}
		}
		return courseName;
	}

	/**
	 * Turns a stored file-name string into FileChooseDto entries that point under
	 * rootPath/FOLDER_NAME/content/. Null or "" returns null, not an empty list. For example,
	 * "a.pdf|||b.png" yields two DTOs whose paths end in content/a.pdf and content/b.png. The
	 * method does not check whether the files exist.
	 */
	public ArrayList<FileChooseDto> getFileNamesPath(String fileNames)throws Exception {
		ArrayList<FileChooseDto> fileList = null;
		if (fileNames == null || fileNames.equals("")) {
			return fileList;
		}
		StringBuilder contentFilePath = (new StringBuilder()).append(DBAdapter.rootPath).append(File.separator).append(ApplicationConstant.FOLDER_NAME).append(File.separator).append("content").append(File.separator);
		fileList = new ArrayList<>();
		String fileNameArray[] = new String[1];
		// The pipes are escaped in the regex because a bare | means alternation. String.split
		// drops trailing empty pieces, so "a.pdf|||" yields one entry. A leading delimiter yields
		// an entry with an empty file name.
		if (fileNames.contains("|||")) {
			String FileNameSplitArray[] = new String[fileNames.split("\\|\\|\\|").length];
			fileNameArray = fileNames.split("\\|\\|\\|");
		} else {
			// Without the delimiter, the whole string is a single file name.
			fileNameArray[0] = fileNames;
		}
		for (int i = 0; i < fileNameArray.length; i++) {

			String uriString = contentFilePath.toString() + fileNameArray[i];
			FileChooseDto fileChooseDto = new FileChooseDto();
			fileChooseDto.setFileName(fileNameArray[i]);
			fileChooseDto.setFilePath(uriString);
			fileList.add(fileChooseDto);
		}
		return fileList;
	}

	/**
	 * Runs a single activities query, so only assignment rows come back. It returns the same 30
	 * columns as getAssignmentSubmitDetails. The activities_users, config, grade, marks and submit
	 * joins match on server_id alone, and lock_module is limited to module names 'assignment' or
	 * 'assign'. Rows are filtered to visible activities and the current user, and ordered by
	 * topic, then activity sequence.
	 */
	public ArrayList<ArrayList<String>> getSortedQuizAssignmentGradeList(
			String assignmentServerId) throws Exception
	{

		ArrayList<String> rowList = new ArrayList<String>();
		String toGetAssignDetailsFromActivitiesTable = "SELECT distinct a.name, a.available_from, a.available_till,t.topic_name, a.description, a.server_id, a.topic_server_id, a.mod_name, a.type, a.resubmitflag, au.is_submit, au.submitstatus,loc.module_name, loc.is_access, loc.lock_message,c.course_server_id, grade.grade, grade.gradedon, grade.feedbackcomment, grade.gradingstatus, c.full_name, ac.is_online_type,ac.is_file_type, am.user_marks, am.hightest_marks, am.avg_marks, grade.gradedby,sub.submit_id,sub.status, sub.mod_name    "
				+ " FROM activities a JOIN activities_users au ON (a.server_id = au.server_id) join activities_config ac ON (ac.assignment_server_id = a.server_id) "
				+ "left JOIN assignment_grade_detail grade ON (grade.assignment_server_id = a.server_id ) "
				+ "left join assignment_marks am ON (am.activity_server_id = a.server_id) "
				+ "left join assignment_submit sub ON (sub.server_id = a.server_id)  "
				+ "left  join lock_module loc on(a.server_id =loc.lock_server_id  " +
				"and (loc.module_name = 'assignment'OR loc.module_name = 'assign'))  "
				+ "join topic t on t.topic_server_id=a.topic_server_id join course c on c.course_server_id=t.course_server_id  where a.visible !=0 and au.user_id ='"
				+ ApplicationUtil.userId
				+ "' and a.server_id='"+escapeSql(assignmentServerId)+"'  order by t.topic_server_id,a.sequence";

		return ApplicationUtil.getInstance().selectListFromQuery(toGetAssignDetailsFromActivitiesTable, context);
	}
	/**
	 * Builds a topic's activity list from six queries: current, upcoming and expired assignments,
	 * then the same three windows for quizzes. Assignment rows have 30 columns and quiz rows 21.
	 * Both keep mod_name at index 7, which callers can use to tell them apart. The count argument
	 * does not appear in any query.
	 */
	public ArrayList<ArrayList<String>> getSortedQuizAssignmentGradeListForTopic(long fromTimestamp, int count, String topicId) throws Exception
	{
		new ArrayList<String>();
		new ArrayList<String>();
		ArrayList<ArrayList<String>> finalActivityList = new ArrayList<ArrayList<String>>();
		// The current window needs available_from <= fromTimestamp <= available_till. With
		// fromTimestamp 1000, an activity open from 900 to 1100 lands here. One opening at 1200
		// falls in the upcoming query, and one closing at 950 falls in the expired query.
		String toGetAssignDetailsFromActivitiesTable = "SELECT distinct a.name, a.available_from, a.available_till,t.topic_name, a.description, a.server_id, a.topic_server_id, a.mod_name, a.type, a.resubmitflag, au.is_submit, au.submitstatus ,loc.module_name, loc.is_access, loc.lock_message,c.course_server_id, grade.grade, grade.gradedon, grade.feedbackcomment, grade.gradingstatus, c.full_name, ac.is_online_type,ac.is_file_type, am.user_marks, am.hightest_marks, am.avg_marks, grade.gradedby,sub.submit_id,sub.status, sub.mod_name   "
				+ "FROM activities a JOIN activities_users au ON (a.server_id = au.server_id and a.mod_name = au.mod_name) join activities_config ac ON (ac.assignment_server_id = a.server_id and ac.mod_name = a.mod_name) "
				+ "left JOIN assignment_grade_detail grade ON (grade.assignment_server_id = a.server_id and grade.mod_name = a.mod_name ) "
				+ "left join assignment_marks am ON (am.activity_server_id = a.server_id and am.type = a.mod_name) "
				+ "left join assignment_submit sub ON (sub.server_id = a.server_id and sub.mod_name = a.mod_name)  "
				+ "left join lock_module loc on(a.server_id =loc.lock_server_id and a.mod_name = loc.module_name)   "
				+ "join topic t on t.topic_server_id=a.topic_server_id join course c on c.course_server_id=t.course_server_id  where a.visible !=0 and au.user_id ='"
				+ ApplicationUtil.userId+"'  AND a.available_from<='"+fromTimestamp+"'" +
				"  AND a.available_till>='"+fromTimestamp+"'  and t.topic_server_id ='"+escapeSql(topicId)+"'"
				+ "  order by t.topic_server_id,a.sequence";
		ArrayList<ArrayList<String>> assignmentList = ApplicationUtil.getInstance().selectListFromQuery(toGetAssignDetailsFromActivitiesTable, context);

		// Quiz rows need both a visible topic and q.visible = 1, and the lock join uses
		// module_name 'quiz'. Column 5 is quiz_server_id and column 9 is total_attempt, so the
		// positions differ from the assignment rows after index 7.
		String toGetQuizDetailsFromQuizUserTable = "SELECT  distinct q.name, q.available_from, q.available_till,q.topic_name,q.description,q.quiz_server_id,t.topic_server_id,q.mod_name, q.type, q.total_attempt, qu.my_attempt,q.display_feedback, loc.module_name, loc.is_access, loc.lock_message, q.course_id,q.resubmitflag,q.cmid, q.mod_url, q.calender_uri, c.full_name "
				+ "FROM   quiz q JOIN quiz_user qu ON( qu.quiz_server_id = q.quiz_server_id) left  join lock_module loc on(q.quiz_server_id =loc.lock_server_id and loc.module_name = 'quiz' )  "
				+ " join topic t on q.topic_id=t.topic_server_id join course c on t.course_server_id=c.course_server_id   "
				+ "WHERE  t.visible !=0  AND qu.user_id = '"
				+ ApplicationUtil.userId
				+ "'  AND q.visible =1 AND q.available_from<='"+fromTimestamp+"'" +
				"  AND q.available_till>='"+fromTimestamp+"' and t.topic_server_id ='"+escapeSql(topicId)+"' order by t.topic_server_id, q.sequence";
		ArrayList<ArrayList<String>> quizList = ApplicationUtil.getInstance().selectListFromQuery(toGetQuizDetailsFromQuizUserTable, context);

		new ArrayList<ArrayList<String>>();
		new ArrayList<ArrayList<String>>();
		// activities that open later
		String toGetUpcomingAssignDetailsFromActivitiesTable = "SELECT distinct a.name, a.available_from, a.available_till,t.topic_name, a.description, a.server_id, a.topic_server_id, a.mod_name, a.type, a.resubmitflag, au.is_submit, au.submitstatus,loc.module_name, loc.is_access, loc.lock_message,c.course_server_id, grade.grade, grade.gradedon, grade.feedbackcomment , grade.gradingstatus, c.full_name, ac.is_online_type,ac.is_file_type, am.user_marks, am.hightest_marks, am.avg_marks, grade.gradedby,sub.submit_id,sub.status,sub.mod_name    "
				+ "FROM activities a join activities_users au ON(au.server_id = a.server_id and au.mod_name = a.mod_name) join activities_config ac ON (ac.assignment_server_id = a.server_id and ac.mod_name = a.mod_name) "
				+ "left JOIN assignment_grade_detail grade ON (grade.assignment_server_id = a.server_id and grade.mod_name = a.mod_name ) "
				+ "left join assignment_marks am ON (am.activity_server_id = a.server_id and am.type = a.mod_name) "
				+ "left join assignment_submit sub ON (sub.server_id = a.server_id and sub.mod_name = a.mod_name)  "
				+ "left  join lock_module loc on(a.server_id =loc.lock_server_id and a.mod_name = loc.module_name)  "
				+ "join topic t on t.topic_server_id=a.topic_server_id join course c on c.course_server_id=t.course_server_id  where a.visible !=0 and au.user_id ='"
				+ ApplicationUtil.userId+"' AND a.available_from > '"+fromTimestamp
				+ "' and t.topic_server_id ='"+escapeSql(topicId)+"' order by t.topic_server_id,a.sequence";
		// Upcoming assignments, meaning available_from after the timestamp, are appended after the
		// current ones. Within each window, order follows topic, then sequence.
		assignmentList.addAll(ApplicationUtil.getInstance().selectListFromQuery(toGetUpcomingAssignDetailsFromActivitiesTable, context));

		String toGetUpcomingQuizDetailsFromQuizUserTable = "SELECT  distinct q.name, q.available_from, q.available_till,q.topic_name,q.description,q.quiz_server_id,t.topic_server_id,q.mod_name, q.type, q.total_attempt, qu.my_attempt,q.display_feedback, loc.module_name, loc.is_access, loc.lock_message, q.course_id,q.resubmitflag,q.cmid, q.mod_url, q.calender_uri, c.full_name "
				+ "FROM   quiz q JOIN quiz_user qu ON( qu.quiz_server_id = q.quiz_server_id) left  join lock_module loc on(q.quiz_server_id =loc.lock_server_id and loc.module_name = 'quiz' )  "
				+ "join topic t on q.topic_id=t.topic_server_id join course c on t.course_server_id=c.course_server_id   "
				+ "WHERE  t.visible !=0   AND qu.user_id = '"
				+ ApplicationUtil.userId
				+ "'  AND q.visible =1 AND q.available_from > '"+fromTimestamp
				+ "' and t.topic_server_id ='"+escapeSql(topicId)+"' order by t.topic_server_id, q.sequence";
		quizList.addAll(ApplicationUtil.getInstance().selectListFromQuery(toGetUpcomingQuizDetailsFromQuizUserTable, context));

		new ArrayList<ArrayList<String>>();
		new ArrayList<ArrayList<String>>();
		// activities that are already closed
		String toGetExpiredAssignDetailsFromActivitiesTable = "SELECT distinct a.name, a.available_from, a.available_till,t.topic_name, a.description, a.server_id, a.topic_server_id, a.mod_name, a.type, a.resubmitflag, au.is_submit, au.submitstatus,loc.module_name, loc.is_access, loc.lock_message,c.course_server_id, grade.grade, grade.gradedon, grade.feedbackcomment, grade.gradingstatus, c.full_name, ac.is_online_type,ac.is_file_type, am.user_marks, am.hightest_marks, am.avg_marks, grade.gradedby,sub.submit_id,sub.status,sub.mod_name    "
				+ "FROM activities a  join activities_users au ON(au.server_id = a.server_id and au.mod_name = a.mod_name) join activities_config ac ON (ac.assignment_server_id = a.server_id and ac.mod_name = a.mod_name) "
				+ "left JOIN assignment_grade_detail grade ON (grade.assignment_server_id = a.server_id and grade.mod_name = a.mod_name ) "
				+ "left join assignment_marks am ON (am.activity_server_id = a.server_id and am.type = a.mod_name) "
				+ "left join assignment_submit sub ON (sub.server_id = a.server_id and sub.mod_name = a.mod_name)  "
				+ "left  join lock_module loc on(a.server_id =loc.lock_server_id and a.mod_name = loc.module_name )  "
				+ "join topic t on t.topic_server_id=a.topic_server_id join course c on c.course_server_id=t.course_server_id  where a.visible !=0 and au.user_id ='"
				+ ApplicationUtil.userId+"' AND  a.available_till < '"+fromTimestamp
				+ "' and t.topic_server_id ='"+escapeSql(topicId)+"' order by t.topic_server_id,a.sequence";
		// Expired assignments, with available_till before the timestamp, come last among the
		// assignment rows.
		assignmentList.addAll(ApplicationUtil.getInstance().selectListFromQuery(toGetExpiredAssignDetailsFromActivitiesTable, context));

		String toGetExpiredQuizDetailsFromQuizUserTable = "SELECT  distinct q.name, q.available_from, q.available_till,q.topic_name,q.description,q.quiz_server_id,t.topic_server_id,q.mod_name, q.type, q.total_attempt, qu.my_attempt,q.display_feedback, loc.module_name, loc.is_access, loc.lock_message, q.course_id,q.resubmitflag,q.cmid, q.mod_url, q.calender_uri, c.full_name "
				+ "FROM  quiz q JOIN quiz_user qu ON( qu.quiz_server_id = q.quiz_server_id) left  join lock_module loc on(q.quiz_server_id =loc.lock_server_id and loc.module_name = 'quiz' )     "
				+ "join topic t on q.topic_id=t.topic_server_id join course c on t.course_server_id=c.course_server_id   "
				+ "WHERE  t.visible !=0  AND qu.user_id = '"
				+ ApplicationUtil.userId
				+ "'  AND q.visible =1 AND  q.available_till < '"+fromTimestamp
				+ "' and t.topic_server_id ='"+escapeSql(topicId)+"' order by t.topic_server_id, q.sequence";
		quizList.addAll(ApplicationUtil.getInstance().selectListFromQuery(toGetExpiredQuizDetailsFromQuizUserTable, context));

		// The result keeps a fixed order. First come all assignment rows (current, upcoming,
		// expired), then all quiz rows in the same window order.
		finalActivityList.addAll(assignmentList);
		finalActivityList.addAll(quizList);
		return finalActivityList;
	}
	/**
	 * Builds a due-soon list from a three-day window after now. courseName "All" (any case) covers
	 * every course; any other value must equal c.full_name exactly, and null throws at the first
	 * equalsIgnoreCase. The course_user join excludes courses where the user's role is
	 * 'studentview'. Already-open quizzes are not queried, so quiz rows here are only those
	 * opening inside the window.
	 */
	public ArrayList<ArrayList<String>> getSortedRecentQuizAssignmentGradeList(long fromTimestamp, int count, String courseName) throws Exception {

		ArrayList<ArrayList<String>> rowQuiz = new ArrayList<ArrayList<String>>();
		long currentTime = ApplicationUtil.getCurrentUnixTime();
		// 259200 seconds is 3 days × 24 hours × 3600 seconds. With now at 1,000,000, endDatems is
		// 1,259,200.
		long threeDays =259200;
		long endDatems=currentTime+threeDays;
		ArrayList<ArrayList<String>> assignmentList;
		String toGetAssignDetailsFromActivitiesTable="";
		if(courseName.equalsIgnoreCase("All")){
			// Open-now assignments: available_from <= now and available_till inside [now, now + 3
			// days]. The NOT IN subquery drops any server_id whose assignment_submit row has a
			// submit_id, whatever its mod_name.
			toGetAssignDetailsFromActivitiesTable = "SELECT distinct a.name, a.available_from, a.available_till,t.topic_name, a.description, a.server_id, a.topic_server_id, a.mod_name, a.type, a.resubmitflag, au.is_submit, au.submitstatus ,loc.module_name, loc.is_access, loc.lock_message,c.course_server_id, grade.grade, grade.gradedon, grade.feedbackcomment, grade.gradingstatus, c.full_name, ac.is_online_type,ac.is_file_type, am.user_marks, am.hightest_marks, am.avg_marks, grade.gradedby,sub.submit_id,sub.status,sub.mod_name    "
					+ "FROM activities a JOIN activities_users au ON (a.server_id = au.server_id) join activities_config ac ON (ac.assignment_server_id = a.server_id) "
					+ "left JOIN assignment_grade_detail grade ON (grade.assignment_server_id = a.server_id ) "
					+ "left join assignment_marks am ON (am.activity_server_id = a.server_id) "
					+ "left join assignment_submit sub ON (sub.server_id = a.server_id)  "
					+ "left join lock_module loc on(a.server_id =loc.lock_server_id  " +
					"and (loc.module_name = 'assignment'OR loc.module_name = 'assign'))   "
					+ "join topic t on t.topic_server_id=a.topic_server_id join course c on c.course_server_id=t.course_server_id JOIN course_user cu ON (cu.course_server_id = c.course_server_id AND cu.user_id = ?)" +
					" where a.visible !=0 and au.user_id ='"
					+ ApplicationUtil.userId
					+ "' AND  ((a.available_till >=  '"+currentTime
					+"' AND a.available_till<='"+endDatems
					+"') AND (a.available_from <=  '"+currentTime
					+ "')) AND a.server_id NOT IN (select server_id from assignment_submit where submit_id IS NOT NULL) AND cu.user_role !='studentview' "
					+ " order by t.topic_server_id,a.sequence";
		}else{
			 toGetAssignDetailsFromActivitiesTable = "SELECT distinct a.name, a.available_from, a.available_till,t.topic_name, a.description, a.server_id, a.topic_server_id, a.mod_name, a.type, a.resubmitflag, au.is_submit, au.submitstatus,loc.module_name, loc.is_access, loc.lock_message,c.course_server_id, grade.grade, grade.gradedon, grade.feedbackcomment, grade.gradingstatus, c.full_name, ac.is_online_type,ac.is_file_type, am.user_marks, am.hightest_marks, am.avg_marks, grade.gradedby,sub.submit_id,sub.status,sub.mod_name     "
					+ "FROM activities a JOIN activities_users au ON (a.server_id = au.server_id) join activities_config ac ON (ac.assignment_server_id = a.server_id) "
					+ "left JOIN assignment_grade_detail grade ON (grade.assignment_server_id = a.server_id ) "
					+ "left join assignment_marks am ON (am.activity_server_id = a.server_id) "
					+ "left join assignment_submit sub ON (sub.server_id = a.server_id)  "
					+ "left  join lock_module loc on(a.server_id =loc.lock_server_id  " +
					"and (loc.module_name = 'assignment'OR loc.module_name = 'assign'))  "
					+ "join topic t on t.topic_server_id=a.topic_server_id join course c on c.course_server_id=t.course_server_id JOIN course_user cu ON (cu.course_server_id = c.course_server_id AND cu.user_id = ?)" +
					" where a.visible !=0 and au.user_id ='"
					+ ApplicationUtil.userId+"' and c.full_name='"+escapeSql(courseName)+ "' AND  ((a.available_till >=  '"+currentTime
					+"' AND a.available_till<='"+endDatems
					+"') AND (a.available_from <=  '"+currentTime
					+ "')) AND a.server_id NOT IN (select server_id from assignment_submit where submit_id IS NOT NULL) AND cu.user_role !='studentview' "
					+ "order by t.topic_server_id,a.sequence";
		}

		// Uses the overload that takes bind arguments. The single ? in the course_user join is
		// bound to userId, and the same id is also inlined in the au.user_id filter.
		assignmentList = ApplicationUtil.getInstance().selectListFromQuery(context, toGetAssignDetailsFromActivitiesTable, new String[]{ApplicationUtil.userId});

		// upcoming assignments and quizzes
		new ArrayList<ArrayList<String>>();
		new ArrayList<ArrayList<String>>();
		ArrayList<ArrayList<String>> quizList;
		String toGetAssignDetailsFromActivitiesTableAfExp="";
		String toGetQuizDetailsFromQuizUserTable="";
		if(courseName.equalsIgnoreCase("All")){
		 // Not-yet-open assignments whose deadline falls inside the window (available_from > now).
		 // This all-courses query has no NOT IN filter on submitted assignments, unlike the
		 // course-specific query below.
		 toGetAssignDetailsFromActivitiesTableAfExp = "SELECT distinct a.name, a.available_from, a.available_till,t.topic_name, a.description, a.server_id, a.topic_server_id, a.mod_name, a.type, a.resubmitflag, au.is_submit, au.submitstatus,loc.module_name, loc.is_access, loc.lock_message,c.course_server_id, grade.grade, grade.gradedon, grade.feedbackcomment , grade.gradingstatus, c.full_name, ac.is_online_type,ac.is_file_type, am.user_marks, am.hightest_marks, am.avg_marks, grade.gradedby,sub.submit_id,sub.status,sub.mod_name    "
					+ "FROM activities a join activities_users au ON(au.server_id = a.server_id) join activities_config ac ON (ac.assignment_server_id = a.server_id) "
					+ "left JOIN assignment_grade_detail grade ON (grade.assignment_server_id = a.server_id ) "
					+ "left join assignment_marks am ON (am.activity_server_id = a.server_id) "
					+ "left join assignment_submit sub ON (sub.server_id = a.server_id)  "
					+ "left  join lock_module loc on(a.server_id =loc.lock_server_id and (loc.module_name = 'assignment'OR loc.module_name = 'assign'))  "
					+ "join topic t on t.topic_server_id=a.topic_server_id join course c on c.course_server_id=t.course_server_id JOIN course_user cu ON (cu.course_server_id = c.course_server_id AND cu.user_id = ?)" +
					" where a.visible !=0 and au.user_id ='"
					+ ApplicationUtil.userId
					+ "' AND  ((a.available_till >=  '"+currentTime
					+"' AND a.available_till<='"+endDatems
					+"') AND (a.available_from >  '"+currentTime
					+ "'))  AND cu.user_role !='studentview' " +
					"order by t.topic_server_id,a.sequence";
		 // Quizzes opening inside [now, now + 3 days], with practice quizzes excluded. A quiz
		 // stays in if attempts are unlimited (total_attempt = 0) or some remain. For example, 3
		 // allowed with 2 used stays, and 3 of 3 drops. available_from >= now here, while the
		 // assignment query uses > now.
		 toGetQuizDetailsFromQuizUserTable = "SELECT  distinct q.name, q.available_from, q.available_till,q.topic_name,q.description,q.quiz_server_id,t.topic_server_id,q.mod_name, q.type, q.total_attempt, qu.my_attempt,q.display_feedback, loc.module_name, loc.is_access, loc.lock_message, q.course_id,q.resubmitflag,q.cmid, q.mod_url, q.calender_uri, c.full_name "
				+ "FROM   quiz q JOIN quiz_user qu ON( qu.quiz_server_id = q.quiz_server_id) left  join lock_module loc on(q.quiz_server_id =loc.lock_server_id and loc.module_name = 'quiz' ) " +
					" join topic t on q.topic_id=t.topic_server_id join course c on t.course_server_id=c.course_server_id " +
					" join course_user cu ON (cu.course_server_id =c.course_server_id AND cu.user_id = ?)    "
				+ "WHERE  t.visible !=0    AND qu.user_id = '"+ApplicationUtil.userId
				+ "'  AND q.visible =1 AND q.available_from >=  '"+currentTime
				+"' AND q.available_from<='"+endDatems
				+"' AND q.type !='practice' " +
				"AND cu.user_role !='studentview' " +
				"AND (q.total_attempt = 0 " +
				"OR q.total_attempt>qu.my_attempt) " +
				"order by t.topic_server_id, q.sequence";
		}
		else{
			// Same window as the all-courses query, limited to the named course. It also excludes
			// assignments that already have a submit_id.
			toGetAssignDetailsFromActivitiesTableAfExp = "SELECT distinct a.name, a.available_from, a.available_till,t.topic_name, a.description, a.server_id, a.topic_server_id, a.mod_name, a.type, a.resubmitflag, au.is_submit, au.submitstatus,loc.module_name, loc.is_access, loc.lock_message,c.course_server_id, grade.grade, grade.gradedon, grade.feedbackcomment, grade.gradingstatus, c.full_name, ac.is_online_type,ac.is_file_type, am.user_marks, am.hightest_marks, am.avg_marks, grade.gradedby,sub.submit_id,sub.status,sub.mod_name     "
					+ "FROM activities a  join activities_users au ON(au.server_id = a.server_id) join activities_config ac ON (ac.assignment_server_id = a.server_id) "
					+ "left JOIN assignment_grade_detail grade ON (grade.assignment_server_id = a.server_id ) "
					+ "left join assignment_marks am ON (am.activity_server_id = a.server_id) "
					+ "left join assignment_submit sub ON (sub.server_id = a.server_id)  "
					+ "left  join lock_module loc on(a.server_id =loc.lock_server_id and (loc.module_name = 'assignment'OR loc.module_name = 'assign') ) " +
					" join topic t on t.topic_server_id=a.topic_server_id join course c on c.course_server_id=t.course_server_id " +
					"JOIN course_user cu ON (cu.course_server_id = c.course_server_id AND cu.user_id = ?) " +
					" where a.visible !=0 and au.user_id ='"+ApplicationUtil.userId+"'" +
					" and c.full_name='"+escapeSql(courseName)+"'" +
					" AND  ((a.available_till >=  '"+currentTime
					+"' AND a.available_till<='"+endDatems
					+"') AND (a.available_from >  '"+currentTime
					+ "')) AND a.server_id NOT IN (select server_id from assignment_submit where submit_id IS NOT NULL) AND cu.user_role !='studentview' order by t.topic_server_id,a.sequence";
			toGetQuizDetailsFromQuizUserTable = "SELECT  distinct q.name, q.available_from, q.available_till,q.topic_name,q.description,q.quiz_server_id,t.topic_server_id,q.mod_name, q.type, q.total_attempt, qu.my_attempt,q.display_feedback, loc.module_name, loc.is_access, loc.lock_message, q.course_id,q.resubmitflag,q.cmid, q.mod_url, q.calender_uri, c.full_name "
					+ "FROM  quiz q JOIN quiz_user qu ON( qu.quiz_server_id = q.quiz_server_id) left join lock_module loc on(q.quiz_server_id =loc.lock_server_id and loc.module_name = 'quiz' )  " +
					"  join topic t on q.topic_id=t.topic_server_id join course c on t.course_server_id=c.course_server_id " +
					" join course_user cu ON (cu.course_server_id =c.course_server_id AND cu.user_id = ?)   " +
					" WHERE  t.visible !=0 " +
					" and c.full_name='"+escapeSql(courseName)+"' " +
					" AND qu.user_id = '"+ApplicationUtil.userId
					+ "'  AND q.visible =1 AND q.available_from >=  '"+currentTime
					+"' AND q.available_from<='"+endDatems
					+"' AND q.type !='practice' " +
				"AND cu.user_role !='studentview' " +
				"AND (q.total_attempt = 0 " +
				"OR q.total_attempt>qu.my_attempt) " +
				"order by t.topic_server_id, q.sequence";
		}

		// Not-yet-open assignments are appended after the open ones. Then the quiz rows go after
		// all assignment rows.
		assignmentList.addAll(ApplicationUtil.getInstance().selectListFromQuery(context, toGetAssignDetailsFromActivitiesTableAfExp, new String[]{ApplicationUtil.userId}));
		quizList = ApplicationUtil.getInstance().selectListFromQuery(context, toGetQuizDetailsFromQuizUserTable, new String[]{ApplicationUtil.userId});
		rowQuiz.addAll(assignmentList);
		rowQuiz.addAll(quizList);
		return rowQuiz;

	}

	/**
	 * Starts the assignment-grade sync service that matches the installed app: the teacher service
	 * when checkApplicationPackage is true, otherwise the student one. A local refresh broadcast
	 * follows. The method returns false on every path.
	 */
	public boolean hitWebServiceResoponce(Context context)
	{
		isTeacherApp = ApplicationUtil.checkApplicationPackage(context);

		if (isTeacherApp)
		{
			INetworkService teacherGradeDataSyncService = AppHelpers.createService(TeacherAssignmentGradeDataSyncService.class);

			if (teacherGradeDataSyncService != null)
			{
				// The service's own name is appended to its total service-name list and written
				// back before setInput. This CopyOnWriteArrayList lets the add run while other
				// code iterates the list.
				CopyOnWriteArrayList<String>queue = teacherGradeDataSyncService.getTotalServiceNameList();
				queue.add(teacherGradeDataSyncService.getServiceName());
				teacherGradeDataSyncService.setTotalServiceNameList(queue);
				// Module type, then context, must be set before setInput, since input is prepared
				// from the configured service.
				teacherGradeDataSyncService.setModuleType("assignmentgrade");
				teacherGradeDataSyncService.setContext(context);
				teacherGradeDataSyncService.setInput();
			}
			// The start event goes through the SyncEventManager singleton, which dispatches the
			// configured service.
			SyncEventManager.getInstance().fireEventStartNetworkService(teacherGradeDataSyncService);

		}
		else
		{
			INetworkService gradeDataSyncService = AppHelpers.createService(AssignmentGradeDataSyncService.class);

			if (gradeDataSyncService != null)
			{
				CopyOnWriteArrayList<String> queue = gradeDataSyncService.getTotalServiceNameList();
				queue.add(gradeDataSyncService.getServiceName());
				gradeDataSyncService.setTotalServiceNameList(queue);
				gradeDataSyncService.setModuleType("assignmentgrade");
				gradeDataSyncService.setContext(context);
				gradeDataSyncService.setInput();

			}
			// Same start event for the student grade service.
			SyncEventManager.getInstance().fireEventStartNetworkService(gradeDataSyncService);

		}
		Intent intent = new Intent();
		// Sent through the local broadcast helper, so only receivers inside this app registered
		// for "com.talbevel.refreshdetailui" get it.
		intent.setAction("com.talbevel.refreshdetailui");
		// The refresh broadcast is sent right after the start event is fired.
		LocalBroadcastManager.getInstance(context).sendBroadcast(intent);
		return false;
	}

	/**
	 * Stores one submission locally and returns the helper's result. It returns 0 if any step
	 * throws, because the catch leaves row unset. That includes a null isOnlineType or isFileType,
	 * a null filePathList, or a failure inside submitAssignmentToServer after the row was already
	 * saved.
	 */
	public long saveAssignmentSubmitDataIntoDB(AssigmentGradeDetailModel assigmentGradeDetailModel, String text, ArrayList<FileChooseDto> filePathList)
	{
		long row = 0;
		String assignmentServerId = assigmentGradeDetailModel.getAssignmentServerId();
		String submitId = assigmentGradeDetailModel.getSubmitId();

		try
		{
			ContentValues values = new ContentValues();

			boolean fileUpload = false;
			boolean onlineText = false;
			String type = null;
			String fileName = "";
			// Each flag is on only when the model holds the string "1". Calling equals on a null
			// value throws and ends in the 0 return.
			onlineText = assigmentGradeDetailModel.getIsOnlineType().equals("1");
			fileUpload = assigmentGradeDetailModel.getIsFileType().equals("1");
			// Both flags give "online_text|||file", using the same delimiter as file lists. If
			// neither flag is on, type stays null and is stored that way.
			if (fileUpload && onlineText)
			{
				type = "online_text|||file";
			}
			else if (onlineText)
			{
				type = "online_text";
			}
			else if (fileUpload)
			{
				type = "file";
			}

			// Joins the chosen file names with "|||", so ["a.pdf","b.doc"] becomes
			// "a.pdf|||b.doc". getFileNamesPath splits this format back into entries. An empty
			// list stores "".
			if (!filePathList.isEmpty())
			{
				for (FileChooseDto fileChooseDto : filePathList)
				{
					fileName = fileName + fileChooseDto.getFileName() + "|||";
				}
				// Every loop pass ends with the delimiter, so the last three characters are always
				// "|||". Removing them leaves no trailing empty entry.
				if ((fileName.substring(fileName.length() - 3).contains("|||")))
				{
					fileName = fileName.substring(0, fileName.length() - 3);
				}
			}

			values.put("mod_name", assigmentGradeDetailModel.getModName());
			values.put("server_id", assignmentServerId);
			values.put("available_time", String.valueOf(ApplicationUtil.getCurrentUnixTime()));
			values.put("text", text);
			values.put("type", type);
			// status "0" and is_submit "1" are written on every save, so resubmitting resets a
			// previously stored status to "0".
			values.put("status", "0");
			values.put("file_name", fileName);
			values.put("user_id", ApplicationUtil.userId);
			values.put("is_submit", "1");
			values.put("submit_id", submitId);

			// The row is matched on server_id alone. Each server id keeps at most one
			// assignment_submit row, and a later save overwrites its text, files, type and
			// submit_id.
			String selection = "server_id='" + escapeSql(assignmentServerId) + "'";

			List<?> result = applicationUtil.uploadListFromDB("assignment_submit", new String[] { "server_id" },
					selection, context);
			long savedRow;
			// Inserts when no row with this server_id exists, otherwise updates the existing one.
			if ((result == null) || (result.isEmpty()))
			{
				savedRow = applicationUtil.saveDataInDB("assignment_submit", null, values, context);
			}
			else
			{
				savedRow = applicationUtil.updateDataInDB("assignment_submit", values, context, selection, null);
			}
			// Any non-zero result from the insert or update triggers the upload attempt; only 0
			// skips it.
			if (savedRow != 0)
			{
				submitAssignmentToServer(assigmentGradeDetailModel);
			}
			// Set only after the upload attempt returns, so an exception there leaves the method
			// returning 0.
			row = savedRow;
		}
		catch (Exception e)
		{
		}
		return row;
	}
}
