/*
 * Reads course, topic, participant, sponsor and pinned-message data by building SQL text and
 * passing it to ApplicationUtil. Its selectListFromQuery returns each row as a list of strings,
 * and the methods map those into DTOs or plain lists by column position. Most queries are scoped
 * to the signed-in user through static ApplicationUtil fields such as userId, currentMemberUserId
 * or fname, while string values from arguments are quoted after passing through escapeSqlLiteral.
 * The context field is set only by the Context constructor and mCourseId only by the String
 * constructor, so build the object with whichever one the called method reads. Participant rows
 * keep their courses and roles as parallel comma-separated lists, which several methods match
 * against a course id by index to pick the role for that course.
 */
package com.talbevel.app.entities;

import android.content.ContentValues;
import android.content.Context;
import android.text.SpannableStringBuilder;
import android.util.Log;

import com.talbevel.app.bean.AttendanceTeacherDTO;
import com.talbevel.app.bean.CommonAttendanceDTO;
import com.talbevel.app.bean.CourseListDTO;
import com.talbevel.app.bean.ParticipantListDTO;
import com.talbevel.app.bean.TopicListDTO;
import com.talbevel.app.database.DBAdapter;
import com.talbevel.app.uilib.TalbevelParseLinkMessageActivity;
import com.talbevel.app.util.ApplicationUtil;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.List;

import org.apache.log4j.Logger;
import org.json.JSONArray;
import org.json.JSONException;

public class CourseEntity {

	private Logger MLog;
	/**
	 * Shared ApplicationUtil instance through which every query, count and update in this class
	 * runs.
	 */
	private ApplicationUtil applicationUtil = ApplicationUtil.getInstance();
	/**
	 * Passed to selectListFromQuery by the methods that take no Context argument; null when the
	 * object was built with the no-argument or String constructor.
	 */
	private Context context;
	/**
	 * Course id read by getBrdStrCourseName and getTopicListForCourse; left null by the other two
	 * constructors.
	 */
	private String mCourseId;

	/**
	 * Use this constructor for methods that query through the context field.
	 */
	public CourseEntity(Context context) {
		super();
		this.context = context;
	}

	/**
	 * Sets only the course id, so context stays null for this instance.
	 */
	public CourseEntity(String courseid) {
		super();
		this.mCourseId = courseid;
	}

	/**
	 * Leaves both context and the course id null.
	 */
	public CourseEntity() {
		super();
	}

	/**
	 * Returns a two-slot array for one course and the current user. Slot 0 holds the latest
	 * tu.pre_use_time among the user's topic_user rows for that course. Slot 1 holds the sum of
	 * topic_completion divided by the count of visible topics the user has a topic_user row for.
	 * Both come back as the strings the query layer returns, and a slot stays null when its query
	 * yields no rows.
	 */
	public String[] getCompletePercentage(final String courseId) throws Exception {
		int count = 0;
		ApplicationUtil.getCurrentUnixTime();

		String[] coursevalue = new String[2];
		// last access time of the course topics
		StringBuilder sb = new StringBuilder("SELECT  max(tu.pre_use_time)  from topic_user tu JOIN topic t ON (t.course_server_id ='");
		// The course id is escaped and quoted; the user id from ApplicationUtil is inserted as it
		// stands.
		sb.append(escapeSqlLiteral(courseId));
		sb.append("' AND t.topic_server_id = tu.topic_server_id) where tu.user_id='");
		sb.append(ApplicationUtil.userId);
		sb.append("'");
		String mCondStrTemp = sb.toString();
		ArrayList<ArrayList<String>> selectedFieldDataTemp = applicationUtil
				.selectListFromQuery(mCondStrTemp, context);
		// An aggregate query without GROUP BY yields a single row, so the loop reads that one row;
		// if several came back, the last one would win.
		if (selectedFieldDataTemp != null && selectedFieldDataTemp.size() > 0) {
			for (count = 0; count < selectedFieldDataTemp.size(); count++) {
				ArrayList<String> singlecomm = selectedFieldDataTemp
						.get(count);
				coursevalue[0] = singlecomm.get(0);
			}

		}

		// average topic completion
		StringBuilder mCondQueryTemp = new StringBuilder();

		// Because topic_user is an inner join, topics with no row for this user are left out of
		// both the sum and the count. For completions 100, 50 and 0 on three visible topics, the
		// result is 150 / 3 = 50.
		mCondQueryTemp
				.append("SELECT  SUM( tu.topic_completion)/count(t.topic_server_id)  from topic t JOIN topic_user tu ON (tu.user_id ='");
		mCondQueryTemp.append(ApplicationUtil.userId);
		mCondQueryTemp.append("' AND tu.topic_server_id = t.topic_server_id)");
		mCondQueryTemp.append(" where t.course_server_id='");
		mCondQueryTemp.append(escapeSqlLiteral(courseId));
		// Topics whose visible column is 0 are kept out of the average.
		mCondQueryTemp.append("' and t.visible !=0 ");
		String mCondStr = mCondQueryTemp.toString();
		ArrayList<ArrayList<String>> selectedFieldData = applicationUtil
				.selectListFromQuery(mCondStr, context);
		// Slot 1 stays null when this query returns no rows.
		if (selectedFieldData != null && selectedFieldData.size() > 0) {
			for (count = 0; count < selectedFieldData.size(); count++) {
				ArrayList<String> singlecomm = selectedFieldData.get(count);
				coursevalue[1] = singlecomm.get(0);

			}

		}
		return coursevalue;
	}

	/**
	 * Runs the two queries of getCompletePercentage as one and returns the average completion as
	 * an int. Returns 0 when there are no rows or the average column is null.
	 */
	public int drawTopicProgressFromDb(final String courseId) throws Exception {
		int courseProgress = 0;

		StringBuilder mCondQueryTemp = new StringBuilder();
		mCondQueryTemp
				.append("SELECT  max(tu.pre_use_time),");
		// Joins on both topic id and user id, so only the user's own topic_user rows count toward
		// the average.
		mCondQueryTemp.append("SUM( tu.topic_completion)/count(t.topic_server_id)  from topic t JOIN topic_user tu ON (tu.topic_server_id = t.topic_server_id AND tu.user_id ='");
		mCondQueryTemp.append(ApplicationUtil.userId);
		mCondQueryTemp.append("')");
		mCondQueryTemp.append(" where  t.course_server_id='");
		mCondQueryTemp.append(escapeSqlLiteral(courseId));
		mCondQueryTemp.append("' and t.visible !=0 ");

		String mCondStr = mCondQueryTemp.toString();

		int count = 0, coursepercentage = 0;
		ArrayList<ArrayList<String>> selectedFieldData = applicationUtil
				.selectListFromQuery(mCondStr, context);
		if (selectedFieldData != null && selectedFieldData.size() > 0) {
			for (count = 0; count < selectedFieldData.size(); count++) {
				ArrayList<String> singlecomm = selectedFieldData.get(count);

				// Only column 1, the average, feeds the result.
				if (singlecomm.get(1) != null) {
					// Integer.parseInt needs a whole-number string; a value such as "66.5" throws
					// NumberFormatException, which leaves the method through its throws clause.
					coursepercentage = Integer.parseInt(singlecomm.get(1));

				}

			}

		}

		courseProgress = coursepercentage;

		return courseProgress;
	}

	/**
	 * Builds a flat list for the current user across all courses. It holds first the latest
	 * pre_use_time over every topic, then, per row of the second query, the average completion
	 * over all visible topics and a teacher name. With one row from each aggregate the result is
	 * [lastAccess, average, teacher], so callers read it by position.
	 */
	public ArrayList<String> getAllCoursePercentage() throws Exception {
		int count = 0;
		ApplicationUtil.getCurrentUnixTime();
		ArrayList<String> coursevalue = new ArrayList<String>();
		// last access time over all topics
		StringBuilder sb = new StringBuilder("SELECT  max(tu.pre_use_time)  from topic_user tu JOIN topic t ON (t.topic_server_id = tu.topic_server_id) where tu.user_id='");
		sb.append(ApplicationUtil.userId);
		sb.append("'");
		String mCondStrTemp = sb.toString();
		ArrayList<ArrayList<String>> selectedFieldDataTemp = applicationUtil
				.selectListFromQuery(mCondStrTemp, context);
		// This aggregate without GROUP BY adds one entry: the latest use time, which is null when
		// the user has no rows.
		if (selectedFieldDataTemp != null && selectedFieldDataTemp.size() > 0) {
			for (count = 0; count < selectedFieldDataTemp.size(); count++) {
				ArrayList<String> singlecomm = selectedFieldDataTemp
						.get(count);
				coursevalue.add(singlecomm.get(0));
			}

		}

		// average topic completion and teacher
		StringBuilder mCondQueryTemp = new StringBuilder();
		// There is no GROUP BY, so the average spans the visible topics of every course the user
		// has topic_user rows for; course is joined only to fetch c.teacher.
		mCondQueryTemp
				.append("SELECT  SUM( tu.topic_completion)/count(t.topic_server_id),c.teacher  from topic t JOIN topic_user tu ON (tu.user_id ='");
		mCondQueryTemp.append(ApplicationUtil.userId);
		mCondQueryTemp.append("' AND tu.topic_server_id = t.topic_server_id)");
		mCondQueryTemp.append(" join course c on (c.course_server_id= t.course_server_id) ");
		mCondQueryTemp.append(" where t.visible !=0 ");

		String mCondStr = mCondQueryTemp.toString();
		ArrayList<ArrayList<String>> selectedFieldData = applicationUtil
				.selectListFromQuery(mCondStr, context);
		if (selectedFieldData != null && selectedFieldData.size() > 0) {
			for (count = 0; count < selectedFieldData.size(); count++) {
				ArrayList<String> singlecomm = selectedFieldData.get(count);
				coursevalue.add(singlecomm.get(0));
				// A comma in the teacher column means several names; "A,B" adds only "A". Without
				// a comma the value is added unchanged, null included.
				if (singlecomm.get(1) != null && !singlecomm.get(1).isEmpty() && singlecomm.get(1).contains(",")) {
					// only the first of several teachers
					String[] abc = singlecomm.get(1).split(",");
					coursevalue.add(abc[0]);
				} else {
					coursevalue.add(singlecomm.get(1));
				}
			}

		}
		return coursevalue;
	}

	// for child
	public ArrayList<String> getAllCoursePercentageChild() throws Exception {
		// Same as getAllCoursePercentage but keyed on ApplicationUtil.currentMemberUserId instead
		// of userId in both queries.
		int count = 0;
		ApplicationUtil.getCurrentUnixTime();
		ArrayList<String> coursevalue = new ArrayList<String>();
		// last access time over all topics
		StringBuilder sb = new StringBuilder("SELECT  max(tu.pre_use_time)  from topic_user tu JOIN topic t ON (t.topic_server_id = tu.topic_server_id) where tu.user_id='");
		sb.append(ApplicationUtil.currentMemberUserId);
		sb.append("'");
		String mCondStrTemp = sb.toString();
		ArrayList<ArrayList<String>> selectedFieldDataTemp = applicationUtil
				.selectListFromQuery(mCondStrTemp, context);
		if (selectedFieldDataTemp != null && selectedFieldDataTemp.size() > 0) {
			for (count = 0; count < selectedFieldDataTemp.size(); count++) {
				ArrayList<String> singlecomm = selectedFieldDataTemp
						.get(count);
				coursevalue.add(singlecomm.get(0));
			}

		}

		// average topic completion and teacher
		StringBuilder mCondQueryTemp = new StringBuilder();
		mCondQueryTemp
				.append("SELECT  SUM( tu.topic_completion)/count(t.topic_server_id),c.teacher  from topic t JOIN topic_user tu ON (tu.user_id ='");
		mCondQueryTemp.append(ApplicationUtil.currentMemberUserId);
		mCondQueryTemp.append("' AND tu.topic_server_id = t.topic_server_id)");
		mCondQueryTemp.append(" join course c on (c.course_server_id= t.course_server_id) ");
		mCondQueryTemp.append(" where t.visible !=0 ");

		String mCondStr = mCondQueryTemp.toString();
		ArrayList<ArrayList<String>> selectedFieldData = applicationUtil
				.selectListFromQuery(mCondStr, context);
		if (selectedFieldData != null && selectedFieldData.size() > 0) {
			for (count = 0; count < selectedFieldData.size(); count++) {
				ArrayList<String> singlecomm = selectedFieldData.get(count);
				coursevalue.add(singlecomm.get(0));
				// Unlike the parent version, the teacher is added whole with commas kept, and only
				// when non-null and non-empty. The list may therefore hold two entries instead of
				// three, and positional readers must check its size.
				if (singlecomm.get(1) != null && !singlecomm.get(1).isEmpty()) {
					coursevalue.add(singlecomm.get(1));
				}
			}

		}
		return coursevalue;
	}

	/**
	 * Loads one course the current user is enrolled in and fills a CourseListDTO. It sets id, full
	 * name, teacher, enrolment start and end dates, and the [last access, average completion] pair
	 * from getCompletePercentage. Returns an empty DTO when no row matches.
	 */
	public CourseListDTO getAllCoursesById(String courseId, Context context)
			throws Exception {

		// The context parameter, not the field, is used for this query.
		CourseListDTO listdto = new CourseListDTO();
		final long timeStamp;
		timeStamp = ApplicationUtil.getCurrentUnixTime();
		ArrayList<ArrayList<String>> selectedFieldData = null;
		StringBuilder sb = new StringBuilder("SELECT c.course_server_id,c.full_name,c.teacher,cu.user_course_enroll_startdate,cu.user_course_enroll_enddate,cu.completion ");

		sb.append("FROM course c ");

		sb.append("JOIN course_user cu ON (c.course_server_id = cu.course_server_id AND cu.user_id = '");
		sb.append(ApplicationUtil.userId);
		sb.append("') ");
		// The course must have an update_time other than '0' and earlier than now, and the
		// enrolment must have visible_status above 0.
		sb.append("WHERE (c.update_time <'");
		sb.append(timeStamp);
		sb.append("' AND c.update_time !='0' and c.course_server_id ='");
		sb.append(escapeSqlLiteral(courseId));
		sb.append("' and  c.update_time !='0' and cu.visible_status > 0) ");

		String statement = sb.toString();
		selectedFieldData = applicationUtil
				.selectListFromQuery(statement, context);

		if (selectedFieldData != null && selectedFieldData.size() > 0) {

			// Only the first matching row is used.
			ArrayList<String> singleCommnet = selectedFieldData.get(0);

			listdto.setCourseId(singleCommnet.get(0));
			listdto.setCourseFullName(singleCommnet.get(1));
			listdto.setTeacher(singleCommnet.get(2));
			listdto.setUserCourseEnrolStartDate(singleCommnet.get(3));
			listdto.setUserCourseEnrolEndDate(singleCommnet.get(4));
			// The percentage pair is computed by a new CourseEntity built from the course id, not
			// by this instance.
			CourseEntity courseprogress = new CourseEntity(
					singleCommnet.get(0));
			listdto.setCourseData(courseprogress.getCompletePercentage(singleCommnet
					.get(0)));

		}

		return listdto;
	}

	// Display recently accessed topics
	public List<TopicListDTO> getAllCourseRecentTopics() throws Exception {
		// Returns up to 30 topics the current user last used, newest first, within a window
		// starting at the beginning of today. Topics must be visible and belong to courses whose
		// enrolment for this user is visible and covers the current time.
		List<TopicListDTO> listdto = new ArrayList<TopicListDTO>();
		final long timeStamp, updatetimestamp, oneWeekOver;
		timeStamp = ApplicationUtil.getCurrentUnixTime();
		ArrayList<ArrayList<String>> selectedFieldData = null;
		StringBuilder mCondStr = null;
		String dateTimeString = ApplicationUtil.getDateTime(
				timeStamp)
				+ " 00:00"; // first second of the day
		// The date string plus " 00:00" is turned back into a Unix time, which gives the lower
		// bound of the window.
		updatetimestamp = ApplicationUtil
				.getUpdatedTimestampFromDate(dateTimeString);
		// 24 * 60 * 60 * 3 is 259200 seconds; a start of 1,000,000 gives an upper bound of
		// 1,259,200.
		oneWeekOver = (updatetimestamp + (24 * 60 * 60 * 3)); // three days after the start of the day
		String statement = "";
		// The two branches build the same query, except that this one also selects t.is_sync as
		// column 13.
		if (ApplicationUtil.checkApplicationPackage(context))
		{
			mCondStr = new StringBuilder("SELECT  t.course_server_id, c.full_name ,t.topic_server_id, t.topic_name, tu.pre_use_time, tu.topic_completion, t.starttime, t.endtime, tu.read_count, tu.spenttime_topic_read, loc.module_name, loc.is_access, loc.lock_message , t.is_sync FROM topic t JOIN topic_user tu ON(tu.topic_server_id = t.topic_server_id AND tu.pre_use_time >= '");
			mCondStr.append(updatetimestamp);
			mCondStr.append("' AND tu.pre_use_time <= '");
			mCondStr.append(oneWeekOver);
			mCondStr.append("' AND t.visible ='1') ");
			mCondStr.append("JOIN course c ON (c.course_server_id = t.course_server_id) ");
			mCondStr.append("JOIN course_user cu ON (cu.course_server_id = c.course_server_id AND cu.user_id = '");
			mCondStr.append(ApplicationUtil.userId);
			mCondStr.append("' AND cu.visible_status = '1' AND user_course_enroll_enddate >= '");
			mCondStr.append(timeStamp);
			mCondStr.append("' AND user_course_enroll_startdate <= '");
			mCondStr.append(timeStamp);
			// Left join, so topics with no lock_module row still appear, with null lock name,
			// access flag and message in columns 10 to 12.
			mCondStr.append("') left JOIN lock_module loc ON (loc.lock_server_id = tu.topic_server_id and loc.module_name = 'topic') ");
			mCondStr.append("ORDER BY tu.pre_use_time DESC LIMIT 30");
			statement = mCondStr.toString();
		}
		else
		{
			mCondStr = new StringBuilder("SELECT  t.course_server_id, c.full_name ,t.topic_server_id, t.topic_name, tu.pre_use_time, tu.topic_completion, t.starttime, t.endtime, tu.read_count, tu.spenttime_topic_read, loc.module_name, loc.is_access, loc.lock_message FROM topic t JOIN topic_user tu ON(tu.topic_server_id = t.topic_server_id AND tu.pre_use_time >= '");
			mCondStr.append(updatetimestamp);
			mCondStr.append("' AND tu.pre_use_time <= '");
			mCondStr.append(oneWeekOver);
			mCondStr.append("' AND t.visible ='1') ");
			mCondStr.append("JOIN course c ON (c.course_server_id = t.course_server_id) ");
			mCondStr.append("JOIN course_user cu ON (cu.course_server_id = c.course_server_id AND cu.user_id = '");
			mCondStr.append(ApplicationUtil.userId);
			mCondStr.append("' AND cu.visible_status = '1' AND user_course_enroll_enddate >= '");
			mCondStr.append(timeStamp);
			mCondStr.append("' AND user_course_enroll_startdate <= '");
			mCondStr.append(timeStamp);
			mCondStr.append("') left JOIN lock_module loc ON (loc.lock_server_id = tu.topic_server_id and loc.module_name = 'topic') ");
			mCondStr.append("ORDER BY tu.pre_use_time DESC LIMIT 30");
			statement = mCondStr.toString();
		}
		System.out.println("getAllCourseRecentTopics query---->" + statement);

		selectedFieldData = applicationUtil.selectListFromQuery(statement,
				context);

		if (selectedFieldData != null && selectedFieldData.size() > 0) {

			for (int count = 0; count < selectedFieldData.size(); count++) {

				TopicListDTO listDto = new TopicListDTO();

				ArrayList<String> singleRData = selectedFieldData.get(count);

				listDto.setName(singleRData.get(3));
				listDto.setCourseId(singleRData.get(0));
				listDto.setCourseName(singleRData.get(1));
				listDto.setTopicId(singleRData.get(2));
				listDto.setCompletion(singleRData.get(5));
				listDto.setStarttime(singleRData.get(6));
				listDto.setEndtime(singleRData.get(7));
				listDto.setLastAccessTime(singleRData.get(4));
				listDto.setTopicLockStatus(singleRData.get(11));
				listDto.setTopicLockModuleName(singleRData.get(10));
				listDto.setTopicLockMessage(singleRData.get(12));
				// The size check limits the read of column 13 to rows from the branch that
				// selected is_sync.
				if(selectedFieldData.get(count).size() > 13){
					if(selectedFieldData.get(count).get(13) != null){
						listDto.setIsSync(selectedFieldData.get(count).get(13));
					}
				}
				listdto.add(listDto);
			}

		}
		return listdto;
	}

	/**
	 * Averages the course_progress values stored in course_user for the given user id. Each value
	 * has any "%" removed and is parsed as a double; empty values add nothing but still count in
	 * the divisor. For "80%", "" and "40%" the sum is 120 and the result is 120 / 3 = 40. A sum
	 * that is not positive is returned undivided, so no rows give 0.0.
	 */
	public Double getAllCoursesProgressOFChild(String parentId) {
		String statement = null;
		int count = 0;
		double courseTot = 0;
		// The id comes from the argument, not from ApplicationUtil, so any user's rows can be
		// averaged.
		statement = "Select course_progress from course_user WHERE user_id = '" + escapeSqlLiteral(parentId) + "'";
		ArrayList<ArrayList<String>> selectedcoursedata = applicationUtil
				.selectListFromQuery(statement, context);
		if (selectedcoursedata != null && selectedcoursedata.size() > 0) {
			for (count = 0; count < selectedcoursedata.size(); count++) {
				ArrayList<String> singlecomm = selectedcoursedata.get(count);
				// A null course_progress throws NullPointerException here, and a non-numeric value
				// throws NumberFormatException from parseDouble; neither is caught.
				String trim = singlecomm.get(0).toString().replace("%", "");
				if (!trim.isEmpty()) {
					courseTot += Double.parseDouble(trim);
				}

			}
			if (courseTot > 0) {
				return (courseTot / selectedcoursedata.size());
			}

		}

		return courseTot;
	}

	// course names for parent
	public String getAllCoursesNameOFChild(String parentId) {
		// Joins the distinct full names of the courses the given user id is enrolled in with
		// commas, such as "Math,Art". Returns an empty string when there are none.
		String statement = null;
		int count = 0;
		// distinct drops repeats of the same full name.
		statement = "Select distinct c.full_name from course c join course_user cu on (c.course_server_id = cu.course_server_id) WHERE cu.user_id = '" + escapeSqlLiteral(parentId) + "'";
		ArrayList<ArrayList<String>> selectedcoursedata = applicationUtil
				.selectListFromQuery(statement, context);
		StringBuilder s = new StringBuilder();
		if (selectedcoursedata != null && selectedcoursedata.size() > 0) {

			for (count = 0; count < selectedcoursedata.size(); count++) {

				ArrayList<String> singlecomm = selectedcoursedata.get(count);
				s.append(singlecomm.get(0)).append(",");

			}

			// Drops the trailing comma left by the loop: "Math,Art," becomes "Math,Art".
			if (s.length() > 1)
				s = new StringBuilder(s.substring(0, s.length() - 1));

		}

		return s.toString();

	}

	/**
	 * Runs the caller's complete SQL unchanged and maps each row by position. The statement must
	 * select at least six columns in this order: course id, full name, short name, progress, image
	 * URL and summary. Returns an empty list when nothing matches.
	 */
	public List<CourseListDTO> getCoursesListOfSelectedChild(String statement)
			throws Exception {

		int count;
		ArrayList<CourseListDTO> lstCourseListDTO = new ArrayList<CourseListDTO>();

		ArrayList<ArrayList<String>> selectedFieldData = applicationUtil
				.selectListFromQuery(statement, context);
		CourseListDTO courseListDTO;

		if (selectedFieldData != null && selectedFieldData.size() > 0) {

			for (count = 0; count < selectedFieldData.size(); count++) {

				ArrayList<String> singlecomm = selectedFieldData.get(count);
				courseListDTO = new CourseListDTO();

				courseListDTO.setCourseId(singlecomm.get(0));
				courseListDTO.setCourseFullName(singlecomm.get(1));
				courseListDTO.setCourseShortName(singlecomm.get(2));
				courseListDTO.setCourseProgress(singlecomm.get(3));
				courseListDTO.setImage_url(singlecomm.get(4));
				courseListDTO.setCourseSummary(singlecomm.get(5));
				lstCourseListDTO.add(courseListDTO);

			}

		}

		return lstCourseListDTO;

	}

	/**
	 * Counts rows of course joined to course_user for any user, as returned by
	 * getCountDataFromQuery.
	 */
	public int getCourseCount() {
		String statement = "SELECT distinct count(*) FROM course c inner join course_user cu on c.course_server_id=cu.course_server_id";
		return applicationUtil.getCountDataFromQuery(statement, context);
	}

	/**
	 * Updates the course row with the given server id from the supplied ContentValues. Any
	 * non-negative result from updateDataInDB counts as success, so matching zero rows still
	 * returns true.
	 */
	public boolean updateCourse(ContentValues createvalues, String courseid) {
		int a = 0;
		boolean update = false;

		String mCondStrTemp = "course_server_id = '" + escapeSqlLiteral(courseid) + "'";
		a = applicationUtil.updateDataInDB("course", createvalues, context,
				mCondStrTemp, null);
		if (a >= 0) {
			update = true;
		}

		return update;
	}

	/**
	 * Works like updateCourse but on course_user, limited to the current user's row for the
	 * course.
	 */
	public boolean updateCourseStatus(ContentValues createvalues,
			String courseid) {
		int a = 0;
		boolean update = false;
		StringBuilder sb = new StringBuilder("course_server_id = '");
		sb.append(escapeSqlLiteral(courseid));
		// The user id goes in unquoted, so it must be a valid SQL value by itself, such as a
		// number.
		sb.append("' AND user_id =");
		sb.append(ApplicationUtil.userId);
		String mCondStrTemp = sb.toString();
		a = applicationUtil.updateDataInDB("course_user", createvalues,
				context, mCondStrTemp, null);
		if (a >= 0) {
			update = true;
		}

		return update;

	}

	/**
	 * Returns the first row of the user table as [first name, last name, email, phone2], or null
	 * when the table is empty. Uses the passed context, not the field.
	 */
	public  ArrayList<String> getAllParticipantDetail(final Context mContext){
		ArrayList<String> infoarray=null;
		String statement ="SELECT first_name,last_name,email,phone2 from user";
		ArrayList<ArrayList<String>> selectedFieldData1 = applicationUtil.selectListFromQuery(statement, mContext);
		if(selectedFieldData1 != null  && selectedFieldData1.size() > 0){

			infoarray 	= selectedFieldData1.get(0);
		}
		return infoarray;
	}


	/**
	 * Returns sponsors grouped by their groups column as a mixed list: each new group name appears
	 * as a String just before the ArrayList<String> rows of that group. Rows B1 (group "B"), A1
	 * and A2 (group "A") come out as ["A", A1, A2, "B", B1], so callers must check each element's
	 * type.
	 */
	public  ArrayList<Object> getAllResopnsorDetatil(final Context mContext){
		ArrayList<ArrayList<String>> selectedFieldData = null;
		ArrayList<Object> fieldList = new ArrayList<Object>();

		String statement ="SELECT server_id,name,description,logo,website,groups from sponsor";
		selectedFieldData = applicationUtil.selectListFromQuery(statement, mContext);

		if(selectedFieldData != null && selectedFieldData.size() > 0){
			for(int i = 0 ;i < selectedFieldData.size(); i++){
				fieldList.add(selectedFieldData.get(i));
			}
		}
		// The grouping step runs only when at least one sponsor exists; otherwise the empty list
		// is returned.
		if (!fieldList.isEmpty()) {
	        // Arrays.sort on objects is stable, so sponsors within one group keep the order the
	        // query returned them in; a null groups value throws from compareTo.
	        Object[] temp = fieldList.toArray();
	        // sort sponsors by their group
	        Arrays.sort(temp, new Comparator<Object>() {
				@Override
				public int compare(Object s1, Object s2) {
					return ((ArrayList<String>)s1).get(5).compareTo(((ArrayList<String>)s2).get(5));
				}
	        });
	        fieldList.clear();

	        String s_temp = "";

	        // Because the array is sorted, each group forms one run, and its header is added once,
	        // at the first row whose group differs from the one before.
	        for (Object o : temp) {
	            String str = ((ArrayList<String>) o).get(5);

	            if (str.equals(s_temp)) {
	                fieldList.add(o);
	            } else {
	                s_temp = str;
	                fieldList.add(str);   // separator
	                fieldList.add(o);
	            }
	        }
	    }
		return fieldList;
	}

	/**
	 * Looks up the full_name of the course in mCourseId through DBAdapter.getValue, using the
	 * context field.
	 */
	public String getBrdStrCourseName() {
		DBAdapter dbAdapter = DBAdapter.getInstance(context);
		String returnString = dbAdapter.getValue("course",
				" course_server_id='" + escapeSqlLiteral(mCourseId) + "'", new String[] { "full_name" });
		return returnString;
	}

	/**
	 * Lists the students of a course other than the current user, one DTO per participant id.
	 * Online mode left-joins participant_online, reading a user type from column 5 and email from
	 * column 6, sorted by that type descending. Offline mode sets the type to "offline", reads
	 * email from column 5 and sorts by lower-cased first name.
	 */
	public List<ParticipantListDTO> getParticipantListStudent(final Context context, String courseId, boolean online) throws Exception {

		List<ParticipantListDTO> listdto = new ArrayList<ParticipantListDTO>();
		ArrayList<ArrayList<String>> selectedFieldData = null;

		String statement ;
		if (online) {
			StringBuilder sb = new StringBuilder("SELECT   p.participant_server_id ,p.first_name, p.last_name,  p.role, p.course_server_id,po.type, p.email from participant p left JOIN participant_online po ON (po.participant_id = p.participant_server_id )  where  ( p.course_server_id = '");
			// course_server_id holds a comma-separated list, so four tests cover the id alone, in
			// the middle, at the end and at the start; for id 34 they match "34", "12,34,56",
			// "12,34" and "34,56".
			sb.append(escapeSqlLiteral(courseId)).append("' OR  p.course_server_id  LIKE '%,").append(escapeSqlLiteral(courseId))
					.append(",%'  OR p.course_server_id  LIKE '%,").append(escapeSqlLiteral(courseId))
					.append("'  OR  p.course_server_id  LIKE '").append(escapeSqlLiteral(courseId))
					.append(",%' ) and p.participant_server_id !='");
			sb.append(ApplicationUtil.userId);
			sb.append("' and p.role LIKE '%student%' group by p.participant_server_id   ");
			sb.append("order by  po.type desc");
			statement = sb.toString();
		}else {
			StringBuilder sb = new StringBuilder("SELECT   p.participant_server_id ,p.first_name, p.last_name,  p.role, p.course_server_id, p.email from participant p  where  ( p.course_server_id = '");
			sb.append(escapeSqlLiteral(courseId)).append("' OR  p.course_server_id  LIKE '%,").append(escapeSqlLiteral(courseId))
					.append(",%'  OR p.course_server_id  LIKE '%,").append(escapeSqlLiteral(courseId))
					.append("'  OR  p.course_server_id  LIKE '").append(escapeSqlLiteral(courseId))
					.append(",%' ) and p.participant_server_id !='");
			sb.append(ApplicationUtil.userId.trim()  );
			sb.append("' and p.role LIKE '%student%' group by p.participant_server_id   ");
			sb.append("order by  LOWER(p.first_name)");
			statement = sb.toString();
		}

		selectedFieldData = applicationUtil.selectListFromQuery(statement, context);
		System.out.println("message query course vise is----"+statement);
		Log.d("message query",""+statement);
		if (selectedFieldData != null && selectedFieldData.size() > 0) {

			for (int count = 0; count < selectedFieldData.size(); count++) {


				ArrayList<String> data = selectedFieldData.get(count);
				ParticipantListDTO listDto = new ParticipantListDTO();

				listDto.setParticipantId(data.get(0));
				listDto.setFirstName(data.get(1));
				listDto.setLastName(data.get(2));
				// Online rows carry po.type before email, which moves email from column 5 to 6.
				if (online) {
					listDto.setUserType(data.get(5));
					listDto.setEmail(data.get(6));
				}else {
					listDto.setUserType("offline");
					listDto.setEmail(data.get(5));
				}
				// The course and role lists are parallel: the role at the index where the course
				// id matches is the participant's role in that course. The role list must
				// therefore reach at least that index.
				String[] arr =data.get(4).split(",");
				String[] arrRole = data.get(3).split(",");

				// role of the participant in this course
				for (int i = 0; i < arr.length; i++) {
					// With courses "12,34", roles "student,editingteacher" and course 34, index 1
					// matches and the role becomes "teacher".
					if (arr[i].trim().equalsIgnoreCase(courseId)) {
						if(arrRole[i].equalsIgnoreCase("editingteacher")){
							listDto.setRole("teacher");
							break;
						}
						else{
							listDto.setRole(arrRole[i]);
							break;
						}

					}
				}
				// Participants whose role here maps to teacher are dropped, even though the SQL
				// already required "student" somewhere in their role list. If no course index
				// matched, setRole was never called and the check sees the DTO's default role.
				if(!listDto.getRole().equals("teacher")){
					listdto.add(listDto);
				}
			}
		}
		return listdto;
	}

	/**
	 * Builds attendance entries for the students of a course, chosen by one of four queries.
	 * Online mode ignores groupId and matches getParticipantListStudent. Otherwise, a group id
	 * other than "0" selects members of that group, "0" selects students whose groups text does
	 * not contain the course id, and a null course or group id selects all students.
	 */
	public ArrayList<CommonAttendanceDTO> getStudentOnCourseGroup(final Context context, String courseId, String groupId, boolean online) throws Exception {

		ArrayList<CommonAttendanceDTO> listdto = new ArrayList<CommonAttendanceDTO>();
		ArrayList<ArrayList<String>> selectedFieldData = null;

		String statement ;
		if (online) {
			StringBuilder sb = new StringBuilder("SELECT   p.participant_server_id ,p.first_name, p.last_name,  p.role, p.course_server_id,po.type, p.email from participant p left JOIN participant_online po ON (po.participant_id = p.participant_server_id )  where  ( p.course_server_id = '");
			sb.append(escapeSqlLiteral(courseId)).append("' OR  p.course_server_id  LIKE '%,").append(escapeSqlLiteral(courseId))
					.append(",%'  OR p.course_server_id  LIKE '%,").append(escapeSqlLiteral(courseId))
					.append("'  OR  p.course_server_id  LIKE '").append(escapeSqlLiteral(courseId))
					.append(",%' ) and p.participant_server_id !='");
			sb.append(ApplicationUtil.userId);
			sb.append("' and p.role LIKE '%student%' group by p.participant_server_id   order by  po.type desc");
			statement = sb.toString();
		} else if (courseId != null && groupId != null && !"0".equals(groupId)) {
			// participants of the given group
			StringBuilder sb = new StringBuilder("SELECT  p.participant_server_id ,p.first_name,p.last_name, p.role , p.course_server_id FROM participant p  where  p.participant_server_id !='");
			// This branch has no role filter in SQL and selects only five columns; the group id is
			// matched with LIKE as a substring of the groups column.
			sb.append(ApplicationUtil.userId.trim());
			sb.append("'and ( p.course_server_id = '");
			sb.append(escapeSqlLiteral(courseId));
			sb.append("' OR p.course_server_id LIKE '%,");
			sb.append(escapeSqlLiteral(courseId)).append(",%' OR p.course_server_id  LIKE '%,").append(escapeSqlLiteral(courseId))
					.append("' OR p.course_server_id LIKE '").append(escapeSqlLiteral(courseId))
					.append(",%') and groups LIKE '%").append(escapeSqlLiteral(groupId))
					.append("%'  ORDER BY p.first_name COLLATE NOCASE ASC");
			statement = sb.toString();
		} else if (courseId != null && groupId != null && "0".equals(groupId)) {
			// students without a group
			StringBuilder sb = new StringBuilder("SELECT   p.participant_server_id ,p.first_name, p.last_name,  p.role, p.course_server_id, p.email from participant p  where  ( p.course_server_id = '");
			sb.append(escapeSqlLiteral(courseId)).append("' OR  p.course_server_id  LIKE '%,").append(escapeSqlLiteral(courseId))
					.append(",%'  OR p.course_server_id  LIKE '%,").append(escapeSqlLiteral(courseId))
					.append("'  OR  p.course_server_id  LIKE '").append(escapeSqlLiteral(courseId))
					.append(",%' ) and p.participant_server_id !='");
			sb.append(ApplicationUtil.userId.trim());
			// instr returns 0 when the course id does not occur anywhere in groups, so only those
			// students are kept.
			sb.append("' and p.role LIKE '%student%' and  instr(groups, '").append(escapeSqlLiteral(courseId))
					.append("') = 0 group by p.participant_server_id  ORDER BY p.first_name COLLATE NOCASE ASC");
			statement = sb.toString();
		} else {
			StringBuilder sb = new StringBuilder("SELECT   p.participant_server_id ,p.first_name, p.last_name,  p.role, p.course_server_id, p.email from participant p  where  ( p.course_server_id = '");
			sb.append(escapeSqlLiteral(courseId)).append("' OR  p.course_server_id  LIKE '%,").append(escapeSqlLiteral(courseId))
					.append(",%'  OR p.course_server_id  LIKE '%,").append(escapeSqlLiteral(courseId))
					.append("'  OR  p.course_server_id  LIKE '").append(escapeSqlLiteral(courseId))
					.append(",%' ) and p.participant_server_id !='");
			sb.append(ApplicationUtil.userId.trim());
			sb.append("' and p.role LIKE '%student%' group by p.participant_server_id  ORDER BY p.first_name COLLATE NOCASE ASC");
			statement = sb.toString();
		}

		selectedFieldData = applicationUtil.selectListFromQuery(statement, context);
		System.out.println("message query course vise is----"+statement);
		Log.d("message query",""+statement);
		if (selectedFieldData != null && selectedFieldData.size() > 0) {

			for (int count = 0; count < selectedFieldData.size(); count++) {

				ArrayList<String> data = selectedFieldData.get(count);
				CommonAttendanceDTO listDto = new CommonAttendanceDTO();

				listDto.setParticipantId(data.get(0));
				listDto.setFirstName(data.get(1));
				listDto.setLastName(data.get(2));
				// Only the user type is set; email is not read in any branch.
				if (online) {
					listDto.setUserType(data.get(5));
				}else {
					listDto.setUserType("offline");
				}
				String[] arr =data.get(4).split(",");
				String[] arrRole = data.get(3).split(",");

				for (int i = 0; i < arr.length; i++) {
					if (arr[i].trim().equalsIgnoreCase(courseId)) {
						if(arrRole[i].equalsIgnoreCase("editingteacher")){
							listDto.setRole("teacher");
							break;
						}
						else{
							listDto.setRole(arrRole[i]);
							break;
						}

					}
				}
				// As in the student list, entries whose role for this course maps to teacher are
				// left out.
				if(!listDto.getRole().equals("teacher")){
					listdto.add(listDto);
				}
			}
		}
		return listdto;
	}

	/**
	 * Lists all participants of a course whatever their role. Online mode excludes the current
	 * user by id; offline mode excludes rows whose first name equals ApplicationUtil.fname,
	 * trimmed and escaped. Column layout and role mapping follow getParticipantListStudent.
	 */
	public List<ParticipantListDTO> getParticipantList(final Context context, String courseId, boolean online) throws Exception {

		List<ParticipantListDTO> listdto = new ArrayList<ParticipantListDTO>();
		ArrayList<ArrayList<String>> selectedFieldData = null;

		String statement ;
		if (online) {
			// Unlike the student list there is no role filter, so teachers and students both
			// appear.
			StringBuilder sb = new StringBuilder("SELECT   p.participant_server_id ,p.first_name, p.last_name,  p.role, p.course_server_id,po.type, p.email from participant p left JOIN participant_online po ON (po.participant_id = p.participant_server_id )  where  ( p.course_server_id = '");
			sb.append(escapeSqlLiteral(courseId)).append("' OR  p.course_server_id  LIKE '%,").append(escapeSqlLiteral(courseId))
					.append(",%'  OR p.course_server_id  LIKE '%,").append(escapeSqlLiteral(courseId))
					.append("'  OR  p.course_server_id  LIKE '").append(escapeSqlLiteral(courseId))
					.append(",%' ) and p.participant_server_id !='");
			sb.append(ApplicationUtil.userId);
			sb.append("' group by p.participant_server_id   ");
			sb.append("order by  po.type desc");
			statement = sb.toString();

		}else {
			StringBuilder sb = new StringBuilder("SELECT   p.participant_server_id ,p.first_name, p.last_name,  p.role, p.course_server_id, p.email from participant p  where  ( p.course_server_id = '");
			sb.append(escapeSqlLiteral(courseId)).append("' OR  p.course_server_id  LIKE '%,").append(escapeSqlLiteral(courseId))
					.append(",%'  OR p.course_server_id  LIKE '%,").append(escapeSqlLiteral(courseId))
					.append("'  OR  p.course_server_id  LIKE '").append(escapeSqlLiteral(courseId))
					.append(",%' ) and p.first_name !='");
			sb.append(escapeSqlLiteral(ApplicationUtil.fname.trim()));
			sb.append("' group by p.participant_server_id   ");
			sb.append("order by  LOWER(p.first_name)");

			statement = sb.toString();
		}

		selectedFieldData = applicationUtil.selectListFromQuery(statement, context);
		System.out.println("message query course vise is----"+statement);
		if (selectedFieldData != null && selectedFieldData.size() > 0) {

			for (int count = 0; count < selectedFieldData.size(); count++) {


				ArrayList<String> data = selectedFieldData.get(count);
				ParticipantListDTO listDto = new ParticipantListDTO();

				listDto.setParticipantId(data.get(0));
				listDto.setFirstName(data.get(1));
				listDto.setLastName(data.get(2));
				if (online) {
					listDto.setUserType(data.get(5));
					listDto.setEmail(data.get(6));
				}else {
					listDto.setUserType("offline");
					listDto.setEmail(data.get(5));
				}
				String[] arr =data.get(4).split(",");
				String[] arrRole = data.get(3).split(",");

				for (int i = 0; i < arr.length; i++) {
					if (arr[i].trim().equalsIgnoreCase(courseId)) {
						if(arrRole[i].equalsIgnoreCase("editingteacher")){
							listDto.setRole("teacher");
							break;
						}
						else{
							listDto.setRole(arrRole[i]);
							break;
						}

					}
				}
				// this app variant lists no students
				if(context != null && context.getPackageName() != null && context.getPackageName().startsWith("com.talbevel.app.ui.vruksha")){
					// The test reads the raw role list in column 3, so a participant who is a
					// student in any course is skipped, whatever role was mapped for this one.
					if(!data.get(3).contains("student")){
						listdto.add(listDto);
					}
				}else{
					listdto.add(listDto);
				}
			}
		}
		return listdto;
	}

	/**
	 * Lists non-student participants of a course together with their latest message exchange.
	 * Correlated subqueries take the message_inbox rows sent by or to each participant, newest
	 * first, and pick the text, time, is_sync and sender id. They also count the participant's
	 * unread messages. Online mode adds po.type as column 11.
	 */
	public List<ParticipantListDTO> getParticipantCompletionParent(final Context context, String courseId, boolean online) {

		List<ParticipantListDTO> listdto = new ArrayList<ParticipantListDTO>();
		ArrayList<ArrayList<String>> selectedFieldData = null;

		String statement ;
		if (online) {
			StringBuilder sb= new StringBuilder("SELECT   p.participant_server_id ,p.first_name,p.last_name, p.role , p.course_server_id, ");
			// A scalar subquery yields its first row, so ORDER BY timecreated DESC makes it the
			// newest message; only the text and time subqueries skip rows whose is_deleted is 'd'.
			sb.append("(select m.fullmessage from message_inbox m where ( p.participant_server_id=m.useridfrom or  p.participant_server_id=m.useridto ) AND is_deleted !='d' order by m.timecreated desc) fullmessage , mi.type, ");
			sb.append("(select m.timecreated from message_inbox m where (p.participant_server_id=m.useridfrom or "
					+ " p.participant_server_id=m.useridto) and is_deleted !='d' order by m.timecreated desc)  timecreated" );

			sb.append(", (select m.is_sync from message_inbox m where p.participant_server_id=m.useridfrom or  p.participant_server_id=m.useridto order by m.timecreated desc) is_sync");
			sb.append(",(select m.useridfrom from message_inbox m where p.participant_server_id=m.useridfrom or  p.participant_server_id=m.useridto order by m.timecreated desc) useridfrom  ");
			sb.append(", (select count(type) from message_inbox m where (m.useridfrom=p.participant_server_id) and type='unread') unread, po.type  ");
			sb.append("FROM participant p  left JOIN participant_online po ON (po.participant_id = p.participant_server_id  )  ");
			// The left join on message_inbox supplies mi.type and the mi.timecreated sort key, and
			// GROUP BY collapses its many rows back to one per participant. p.role != 'student' is
			// an exact comparison, so a list such as "student,teacher" passes.
			sb.append( "left join message_inbox mi on mi.useridfrom=p.participant_server_id  or mi.useridto=p.participant_server_id "
					+" where  p.role!='student'  and p.participant_server_id !='");
			sb.append(ApplicationUtil.userId);
			sb.append("'and ( p.course_server_id = '");
			sb.append(escapeSqlLiteral(courseId));
			sb.append("' OR  p.course_server_id  LIKE '%,");
			sb.append(escapeSqlLiteral(courseId)).append(",%'  OR p.course_server_id  LIKE '%,").append(escapeSqlLiteral(courseId))
					.append("'  OR  p.course_server_id  LIKE '");
			sb.append(escapeSqlLiteral(courseId));
			sb.append(",%')  group by p.participant_server_id  ");

			sb.append("order by  po.type desc, mi.timecreated desc");

			statement = sb.toString();
		}else {
			StringBuilder sb= new StringBuilder("SELECT   p.participant_server_id ,p.first_name,p.last_name, p.role , p.course_server_id, ");
			sb.append("(select m.fullmessage from message_inbox m where ( p.participant_server_id=m.useridfrom or  p.participant_server_id=m.useridto ) AND is_deleted !='d' order by m.timecreated desc) fullmessage , mi.type, ");
			sb.append("(select m.timecreated from message_inbox m where (p.participant_server_id=m.useridfrom or "
					+ " p.participant_server_id=m.useridto) and is_deleted !='d' order by m.timecreated desc)  timecreated");

			sb.append(", (select m.is_sync from message_inbox m where p.participant_server_id=m.useridfrom or  p.participant_server_id=m.useridto order by m.timecreated desc) is_sync");
			sb.append(",(select m.useridfrom from message_inbox m where p.participant_server_id=m.useridfrom or  p.participant_server_id=m.useridto order by m.timecreated desc) useridfrom  ");
			sb.append(", (select count(type) from message_inbox m where (m.useridfrom=p.participant_server_id) and type='unread') unread  ");
			sb.append("FROM participant p   ");
			sb.append( "left join message_inbox mi on mi.useridfrom=p.participant_server_id  or mi.useridto=p.participant_server_id "
					+" where p.role!='student' and " );
			sb.append(" p.first_name !='");
			sb.append(escapeSqlLiteral(ApplicationUtil.fname.trim()));
			sb.append("'and ( p.course_server_id = '");
			sb.append(escapeSqlLiteral(courseId));
			sb.append("' OR  p.course_server_id  LIKE '%,");
			sb.append(escapeSqlLiteral(courseId)).append(",%'  OR p.course_server_id  LIKE '%,").append(escapeSqlLiteral(courseId))
					.append("'  OR  p.course_server_id  LIKE '");
			sb.append(escapeSqlLiteral(courseId));
			sb.append(",%')  group by p.participant_server_id   ");

			sb.append("order by mi.timecreated desc, LOWER(p.first_name)");

			statement = sb.toString();
		}

		selectedFieldData = applicationUtil.selectListFromQuery(statement, context);
		System.out.println("message query----"+statement);
		if (selectedFieldData != null && selectedFieldData.size() > 0) {

			for (int count = 0; count < selectedFieldData.size(); count++) {


				ArrayList<String> data = selectedFieldData.get(count);
				ParticipantListDTO listDto = new ParticipantListDTO();

				// The course id set on the DTO is the raw comma-separated course list from column
				// 4.
				listDto.setCourseId(data.get(4));
				listDto.setParticipantId(data.get(0));
				listDto.setFirstName(data.get(1));
				listDto.setLastName(data.get(2));
				// The online type is read from column 11, after the message columns.
				if (online) {
					listDto.setUserType(data.get(11));
				}else {
					listDto.setUserType("offline");
				}
				String[] arr =data.get(4).split(",");
				String[] arrRole = data.get(3).split(",");

				for (int i = 0; i < arr.length; i++) {
					if (arr[i].trim().equalsIgnoreCase(courseId)) {
						if(arrRole[i].equalsIgnoreCase("editingteacher")){
							listDto.setRole("teacher");
							break;
						}
						else{
							listDto.setRole(arrRole[i]);
							break;
						}

					}
				}

				// Non-empty text goes through the link-parsing helper built with the context
				// field, not the context parameter; null or empty text becomes an empty
				// SpannableStringBuilder.
				if(data.get(5) != null && !data.get(5).equals("")){
					listDto.setFullmessage(new TalbevelParseLinkMessageActivity(this.context).ParseReferenceLinkMessage(
																			data.get(5), false, false));
				}else{
					SpannableStringBuilder fullmsg = new SpannableStringBuilder();
					fullmsg.append("");
					listDto.setFullmessage(fullmsg);
				}
				// Columns 6 to 10 are mi.type, timecreated, is_sync, useridfrom and the unread
				// count.
				listDto.setMsgtype(data.get(6));
				listDto.setMsgtimecreated(data.get(7));

				listDto.setMsgis_sync(data.get(8));
				listDto.setMsguseridfrom(data.get(9));
				listDto.setMsgCount(data.get(10));
				listdto.add(listDto);
			}
		}
		return listdto;
	}

	/** The participant who sent the broadcast, found through the broadcast's user_id. */
	public ParticipantListDTO getBroadCastParticipantDetail(final Context context, String broadcastId) throws Exception {
		// With no broadcast row an empty DTO is returned; otherwise the sender's user id is looked
		// up as a non-admin, which still falls back to participant_admin.
		ArrayList<ArrayList<String>> sender = applicationUtil.selectListFromQuery(
				"SELECT user_id FROM broadcast WHERE message_server_id = '" + escapeSqlLiteral(broadcastId) + "'", context);
		return sender.isEmpty() ? new ParticipantListDTO() : getParticipantListById(context, sender.get(0).get(0), false);
	}

	/**
	 * Returns one participant's id, names and an admin flag, read from participant, or from
	 * participant_admin when isAdmin is true. An empty participant result is retried against
	 * participant_admin, and an empty DTO comes back when neither table has the id.
	 */
	public ParticipantListDTO getParticipantListById(final Context context, String participantId, boolean isAdmin) throws Exception {

		ParticipantListDTO participantListdto = new ParticipantListDTO();
		ArrayList<ArrayList<String>> selectedFieldData = null;

		// fallback when the participant is not found
		String adminStatement = "SELECT   pa.participant_server_id ,pa.first_name, pa.last_name, pa.role from participant_admin pa  where   pa.participant_server_id = '" + escapeSqlLiteral(participantId) + "'";
		String statement ;
		if(!isAdmin)
		{
			statement = "SELECT   p.participant_server_id ,p.first_name, p.last_name, p.role  from participant p  where   p.participant_server_id = '" + escapeSqlLiteral(participantId) + "'";
		}
		else
		{
			statement = "SELECT   pa.participant_server_id ,pa.first_name, pa.last_name, pa.role  from participant_admin pa  where   pa.participant_server_id = '" + escapeSqlLiteral(participantId) + "'";
		}
		selectedFieldData = applicationUtil.selectListFromQuery(statement, context);
		// The retry runs only for a non-null, empty result; a null result skips it and yields an
		// empty DTO.
		if(selectedFieldData != null && selectedFieldData.size() == 0){
			selectedFieldData = applicationUtil.selectListFromQuery(adminStatement, context);

		}
		System.out.println("activity wall message query course vise is----"+statement);

		// With several rows, each overwrites the DTO, so the last row wins.
		if (selectedFieldData != null && selectedFieldData.size() > 0) {
			for (int count = 0; count < selectedFieldData.size(); count++) {

				ArrayList<String> data = selectedFieldData.get(count);

				participantListdto.setParticipantId(data.get(0));
				participantListdto.setFirstName(data.get(1));
				participantListdto.setLastName(data.get(2));
				// The flag is true only when the whole role string equals "siteadmin", case
				// ignored; a list such as "siteadmin,student" gives false.
				participantListdto.setIsAdminFlag(data.get(3).equalsIgnoreCase("siteadmin"));
			}
		}
		return participantListdto;
	}
        /**
         * Lists course participants with photo URL, organisation and designation, all sorted by
         * lower-cased first name. Online mode excludes the current user by id and adds po.type,
         * which shifts email and the later columns one place right. Offline mode excludes by first
         * name instead. No role filter is applied, so teachers are included.
         */
        public List<ParticipantListDTO> getConferenceParticipantList(final Context context, String cousreId, boolean onlineflag) throws Exception {

            List<ParticipantListDTO> listdto= new ArrayList<ParticipantListDTO>();
            String statement = null;
            ArrayList<ArrayList<String>> selectedFieldData=null;
            if(onlineflag)
            {
                StringBuilder sb = new StringBuilder("SELECT   p.participant_server_id ,p.first_name, p.last_name,  p.role, p.course_server_id,po.type, p.email,p.photo_url, p.organizer_name, p.designation from participant p left JOIN participant_online po ON (po.participant_id = p.participant_server_id )  where  ( p.course_server_id = '");
                sb.append(escapeSqlLiteral(cousreId)).append("' OR  p.course_server_id  LIKE '%,").append(escapeSqlLiteral(cousreId))
                        .append(",%'  OR p.course_server_id  LIKE '%,").append(escapeSqlLiteral(cousreId))
                        .append("'  OR  p.course_server_id  LIKE '").append(escapeSqlLiteral(cousreId))
                        .append(",%' ) and p.participant_server_id !='");

                sb.append(ApplicationUtil.userId);
                sb.append("' group by p.participant_server_id   ");
                sb.append("order by  LOWER(p.first_name)");
                statement = sb.toString();

            }else
            {
                StringBuilder sb = new StringBuilder("SELECT   p.participant_server_id ,p.first_name, p.last_name,  p.role, p.course_server_id, p.email,p.photo_url , p.organizer_name, p.designation from participant p  where  ( p.course_server_id = '");
                sb.append(escapeSqlLiteral(cousreId)).append("' OR  p.course_server_id  LIKE '%,").append(escapeSqlLiteral(cousreId))
                        .append(",%'  OR p.course_server_id  LIKE '%,").append(escapeSqlLiteral(cousreId))
                        .append("'  OR  p.course_server_id  LIKE '").append(escapeSqlLiteral(cousreId))
                        .append(",%' ) and p.first_name !='");
                sb.append(escapeSqlLiteral(ApplicationUtil.fname.trim()));
                sb.append("' ");
                sb.append("group by p.participant_server_id   ");
                sb.append("order by  LOWER(p.first_name)");
                statement = sb.toString();

            }
            selectedFieldData = applicationUtil.selectListFromQuery(statement, context);
            System.out.println("message query course vise is----"+statement);
            if (selectedFieldData != null && selectedFieldData.size() > 0) {
                for (int count = 0; count < selectedFieldData.size(); count++) {
                    ArrayList<String> data = selectedFieldData.get(count);
                    ParticipantListDTO listDto = new ParticipantListDTO();
                    listDto.setParticipantId(data.get(0));
                    listDto.setFirstName(data.get(1));
                    listDto.setLastName(data.get(2));
                    if(onlineflag)
                    {
                        listDto.setUserType(data.get(5));
                        listDto.setEmail(data.get(6));
                        listDto.setPhotoURL(data.get(7));
                        listDto.setOrganisation(data.get(8));
                        listDto.setDesignation(data.get(9));
                    }else {
                        listDto.setUserType("offline");
                        listDto.setEmail(data.get(5));
                        listDto.setPhotoURL(data.get(6));
                        listDto.setOrganisation(data.get(7));
                        listDto.setDesignation(data.get(8));
                    }
                    // Uses the same parallel course and role mapping as the other participant
                    // lists; each course entry is trimmed and compared to the id
                    // case-insensitively.
                    String[] arr =data.get(4).split(",");
                    String[] arrRole = data.get(3).split(",");
                    for (int i = 0; i < arr.length; i++) {
                        if (arr[i].trim().equalsIgnoreCase(cousreId)) {
                            if(arrRole[i].equalsIgnoreCase("editingteacher")){
                                listDto.setRole("teacher");
                                break;
                            }
                            else{
                                listDto.setRole(arrRole[i]);
                                break;
                            }

                        }
                    }
                    listdto.add(listDto);
                }
		}
            return listdto;
        }

	/**
	 * Returns pinned messages for a parent id and module name, newest first, further limited to
	 * one block when blockid is not null. Returns null, not an empty list, when nothing matches,
	 * so callers must check for null.
	 */
	public ArrayList<PinedSharedBean> getAllPinedMessage(String cousreId,String modName, String blockid)
	{
		ArrayList<PinedSharedBean> msgsListDto = null;
		String sql;
		// Without a block id, pinned messages of every block under that parent and module are
		// returned.
		if(blockid ==null)
			sql = "Select message_server_id,pined_message_description,pined_by_server_id, timestamp , type from pined_message where parent_id='"
					+ escapeSqlLiteral(cousreId) + "' and mod_name ='" + escapeSqlLiteral(modName) + "' Order by timestamp DESC ";
		else
			sql = "Select message_server_id,pined_message_description,pined_by_server_id, timestamp , type from pined_message where parent_id='"
					+ escapeSqlLiteral(cousreId) + "' and mod_name ='" + escapeSqlLiteral(modName) + "' and block_id = '" + escapeSqlLiteral(blockid)
					+ "' Order by timestamp DESC ";

	ArrayList<ArrayList<String>> selectedFieldData = applicationUtil
			.selectListFromQuery(sql, context);
	if (selectedFieldData != null && selectedFieldData.size() > 0) {
		msgsListDto = new ArrayList<PinedSharedBean>();
		for (int i = 0; i < selectedFieldData.size(); i++) {

			PinedSharedBean listDto = new PinedSharedBean();

			// Each field is set only when its column is non-null; a null column leaves the bean's
			// default in place.
			if (selectedFieldData.get(i).get(0) != null ) {
				listDto
						.setPinedMessageServerId(selectedFieldData
								.get(i).get(0));
			}

			if (selectedFieldData.get(i).get(1) != null) {
				listDto.setPinedFullMessage(selectedFieldData.get(i)
						.get(1));
			}
			if (selectedFieldData.get(i).get(2) != null) {
				listDto
						.setPinedByMessageServerId(selectedFieldData
								.get(i).get(2));
			}
			if (selectedFieldData.get(i).get(3) != null) {
				listDto.setPinedMessageTimeStamp(selectedFieldData
						.get(i).get(3));
			}
			if (selectedFieldData.get(i).get(4) != null) {
				listDto.setPinedMessageType(selectedFieldData
						.get(i).get(4));
			}

			msgsListDto.add(listDto);
		}
	}
		return msgsListDto;
	}


	/**
	 * Reads the current user's enrolled_courses JSON from user_setting and returns the "courses"
	 * string of its first object; for [{"courses":"12,34"}] that is "12,34". Only JSONException is
	 * caught, and then the initial value is returned.
	 */
	public String getEnrolledCourseIdFromUserTable(){
		String courses="";
		ArrayList<ArrayList<String>> coursedata=null;
		coursedata = applicationUtil.uploadListFromDB("user_setting",
			new String[] { "enrolled_courses" }, "user_id ='" + ApplicationUtil.userId + "'", context);
		try {
			JSONArray arr = new JSONArray(coursedata.get(0).get(0));
			courses = arr.getJSONObject(0).getString("courses");
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return courses;
    }

    /**
     * Lists course participants, other than the current user, who have an enroll_student_course
     * row for this course, together with its enrollmentStatus. The join is a left join, but the
     * WHERE test on enrollcourse.enroll_courseId drops participants without such a row. Status is
     * column 6 online and column 5 offline, where po.type is not selected.
     */
    public List<ParticipantListDTO> getParticipantListESP(final Context context, String courseId, boolean online) throws Exception {

            List<ParticipantListDTO> listdto = new ArrayList<ParticipantListDTO>();
            ArrayList<ArrayList<String>> selectedFieldData = null;

            String statement ;
            if (online) {
                    // The two joins add po.type and enrollmentStatus after the course list column.
                    StringBuilder sb = new StringBuilder("SELECT   p.participant_server_id ,p.first_name, p.last_name,  p.role, p.course_server_id,po.type , enrollcourse.enrollmentStatus  from participant p left JOIN participant_online po ON (po.participant_id = p.participant_server_id ) left join enroll_student_course enrollcourse on (p.participant_server_id = enrollcourse.studentId) where  ( p.course_server_id = '");
                    sb.append(escapeSqlLiteral(courseId)).append("' OR  p.course_server_id  LIKE '%,").append(escapeSqlLiteral(courseId))
                            .append(",%'  OR p.course_server_id  LIKE '%,").append(escapeSqlLiteral(courseId))
                            .append("'  OR  p.course_server_id  LIKE '").append(escapeSqlLiteral(courseId))
                            .append(",%' ) and  enrollcourse.enroll_courseId = '");


                    sb.append(escapeSqlLiteral(courseId));
                    sb.append("' and p.participant_server_id !='");
                    sb.append(ApplicationUtil.userId);
                    sb.append("' group by p.participant_server_id   ");
                    sb.append("order by  po.type desc");
                    statement = sb.toString();
            }else {
                    StringBuilder sb = new StringBuilder("SELECT   p.participant_server_id ,p.first_name, p.last_name,  p.role, p.course_server_id , enrollcourse.enrollmentStatus  from participant p left join enroll_student_course enrollcourse on (p.participant_server_id = enrollcourse.studentId) where  ( p.course_server_id = '");
                    sb.append(escapeSqlLiteral(courseId)).append("' OR  p.course_server_id  LIKE '%,").append(escapeSqlLiteral(courseId))
                            .append(",%'  OR p.course_server_id  LIKE '%,").append(escapeSqlLiteral(courseId))
                            .append("'  OR  p.course_server_id  LIKE '").append(escapeSqlLiteral(courseId))
                            .append(",%' ) and enrollcourse.enroll_courseId = '");
                    sb.append(escapeSqlLiteral(courseId));
                    sb.append("'");
                    sb.append("and p.first_name !='");
                    sb.append(escapeSqlLiteral(ApplicationUtil.fname.trim()));
                    sb.append("' group by p.participant_server_id   ");
                    sb.append("order by  LOWER(p.first_name)");
                    statement = sb.toString();


            }

            selectedFieldData = applicationUtil.selectListFromQuery(statement, context);
            System.out.println("message query course vise is----"+statement);
            if (selectedFieldData != null && selectedFieldData.size() > 0) {

                    for (int count = 0; count < selectedFieldData.size(); count++) {


                            ArrayList<String> data = selectedFieldData.get(count);
                            ParticipantListDTO listDto = new ParticipantListDTO();

                            listDto.setParticipantId(data.get(0));
                            listDto.setFirstName(data.get(1));
                            listDto.setLastName(data.get(2));
                            if (online) {
                                    listDto.setUserType(data.get(5));
                                    listDto.setEnrollmentStatus(data.get(6));
                            }else {
                                    listDto.setUserType("offline");
                                    listDto.setEnrollmentStatus(data.get(5));
                            }
                            String[] arr =data.get(4).split(",");
                            String[] arrRole = data.get(3).split(",");

                            for (int i = 0; i < arr.length; i++) {
                                    if (arr[i].trim().equalsIgnoreCase(courseId)) {
                                            if(arrRole[i].equalsIgnoreCase("editingteacher")){
                                                    listDto.setRole("teacher");
                                                    break;
                                            }
                                            else{
                                                    listDto.setRole(arrRole[i]);
                                                    break;
                                            }

                                    }
                            }
                            // No role filter applies here, so teachers and students are both
                            // returned.
                            listdto.add(listDto);
                    }
            }
            return listdto;
    }

    /**
     * Builds a fresh attendance sheet for the students of a course other than the current user,
     * one entry per participant id. Each entry gets "first last" as its name, the raw course list
     * from column 4, and the email from column 6 online or 5 offline. Attendance id, reason and
     * status get fixed starting values.
     */
    public ArrayList<AttendanceTeacherDTO> getParticipantAttendList(final Context context, String courseId, boolean online) throws Exception {

            ArrayList<AttendanceTeacherDTO> listdto = new ArrayList<AttendanceTeacherDTO>();
            ArrayList<ArrayList<String>> selectedFieldData = null;

            String statement ;
            if (online) {
                    StringBuilder sb = new StringBuilder("SELECT   p.participant_server_id ,p.first_name, p.last_name,  p.role, p.course_server_id,po.type, p.email from participant p left JOIN participant_online po ON (po.participant_id = p.participant_server_id )  where  ( p.course_server_id = '");
                    sb.append(escapeSqlLiteral(courseId)).append("' OR  p.course_server_id  LIKE '%,").append(escapeSqlLiteral(courseId))
                            .append(",%'  OR p.course_server_id  LIKE '%,").append(escapeSqlLiteral(courseId))
                            .append("'  OR  p.course_server_id  LIKE '").append(escapeSqlLiteral(courseId))
                            .append(",%' ) and p.participant_server_id !='");

                    sb.append(ApplicationUtil.userId);
                    // The student filter is a substring match, so any role list containing
                    // "student" qualifies.
                    sb.append("' and role LIKE '%student%' group by p.participant_server_id   ");
                    sb.append("order by  po.type desc");
                    statement = sb.toString();
            }else {
                    StringBuilder sb = new StringBuilder("SELECT   p.participant_server_id ,p.first_name, p.last_name,  p.role, p.course_server_id, p.email from participant p  where  ( p.course_server_id = '");
                    sb.append(escapeSqlLiteral(courseId)).append("' OR  p.course_server_id  LIKE '%,").append(escapeSqlLiteral(courseId))
                            .append(",%'  OR p.course_server_id  LIKE '%,").append(escapeSqlLiteral(courseId))
                            .append("'  OR  p.course_server_id  LIKE '").append(escapeSqlLiteral(courseId))
                            .append(",%' ) and p.participant_server_id !='");

                    sb.append(ApplicationUtil.userId.trim()  );
                    sb.append("' and role LIKE '%student%' group by p.participant_server_id   ");
                    sb.append("order by  LOWER(p.first_name)");
                    statement = sb.toString();
            }

            selectedFieldData = applicationUtil.selectListFromQuery(statement, context);
            System.out.println("message query course vise is----"+statement);
            if (selectedFieldData != null && selectedFieldData.size() > 0) {

                    for (int count = 0; count < selectedFieldData.size(); count++) {


                            ArrayList<String> data = selectedFieldData.get(count);
                            AttendanceTeacherDTO listDto = new AttendanceTeacherDTO();

                            listDto.setStudentUserid(data.get(0));
                            // A null first or last name appears as the text null in the combined
                            // name, because of Java string concatenation.
                            listDto.setUserName(data.get(1) + " " + data.get(2));
                            listDto.setCourseid(data.get(4));
                            listDto.setEmail(data.get(online ? 6 : 5));
                            listDto.setAttendanceId("0");
                            listDto.setReason("");
                            listDto.setAttendanceStatus("2");
                            listdto.add(listDto);
                    }
            }
            return listdto;
    }

	/**
	 * Returns the current user's topics of a course in sequence order: a UNION of visible topics
	 * whose endtime is after now and topics whose endtime has passed. UNION drops duplicate rows
	 * and ORDER BY applies to the combined result. A topic whose endtime equals the current second
	 * matches neither half.
	 */
	public ArrayList<TopicListDTO> getTopicFullListFromDb(String courseId) throws Exception {
		ArrayList<TopicListDTO> listdto = new ArrayList<TopicListDTO>();
		final long timeStamp;
		timeStamp = ApplicationUtil.getCurrentUnixTime();

		ArrayList<ArrayList<String>> selectedFieldData = null;
		StringBuilder sb= null;
		// topics still running (visible) united with topics already ended
		if(ApplicationUtil.checkApplicationPackage(context))
		{
			// Both branches build the same query, except that this one selects topic.is_sync as
			// column 13 and does not require visible='1' in its second half.
			sb = new StringBuilder("SELECT distinct topic.topic_server_id, topic.course_server_id,topic.topic_name, tu.pre_use_time, tu.topic_completion, topic.starttime, topic.endtime, tu.read_count, tu.spenttime_topic_read,topic.sequence, loc.module_name, loc.is_access, loc.lock_message ");
			sb.append(", topic.is_sync ");
			sb.append(" FROM topic topic ");
			sb.append("JOIN topic_user tu ON (tu.topic_server_id = topic.topic_server_id AND tu.user_id ='");
			sb.append(ApplicationUtil.userId);
			sb.append("' ) left JOIN lock_module loc ON (loc.lock_server_id = tu.topic_server_id and loc.module_name = 'topic') ");
			sb.append(" where course_server_id='").append(escapeSqlLiteral(courseId)).append("' and visible='1' and topic.endtime > '");
			sb.append(timeStamp);
			sb.append( "' union SELECT distinct topic.topic_server_id, topic.course_server_id,topic.topic_name, tu.pre_use_time, tu.topic_completion, topic.starttime, topic.endtime, tu.read_count, tu.spenttime_topic_read,topic.sequence, loc.module_name, loc.is_access, loc.lock_message ");
			sb.append(", topic.is_sync ");
			sb.append(" FROM topic topic ");
			sb.append("JOIN topic_user tu ON (tu.topic_server_id = topic.topic_server_id AND tu.user_id = '");
			sb.append(ApplicationUtil.userId);
			sb.append("' ) left JOIN lock_module loc ON (loc.lock_server_id = tu.topic_server_id and loc.module_name = 'topic') ");
			sb.append(" where course_server_id='").append(escapeSqlLiteral(courseId)).append("'  and topic.endtime < '");
			sb.append(timeStamp);
			sb.append("' order by topic.sequence");

		}
		else
		{
			sb = new StringBuilder("SELECT distinct topic.topic_server_id, topic.course_server_id,topic.topic_name, tu.pre_use_time, tu.topic_completion, topic.starttime, topic.endtime, tu.read_count, tu.spenttime_topic_read,topic.sequence, loc.module_name, loc.is_access, loc.lock_message  ");
			sb.append(" FROM topic topic ");
			sb.append("JOIN topic_user tu ON (tu.topic_server_id = topic.topic_server_id AND tu.user_id ='");
			sb.append(ApplicationUtil.userId);
			sb.append("' ) left JOIN lock_module loc ON (loc.lock_server_id = tu.topic_server_id and loc.module_name = 'topic') ");
			sb.append(" where course_server_id='").append(escapeSqlLiteral(courseId)).append("' and visible='1' and topic.endtime > '");
			sb.append(timeStamp);
			sb.append( "' union SELECT distinct topic.topic_server_id, topic.course_server_id,topic.topic_name, tu.pre_use_time, tu.topic_completion, topic.starttime, topic.endtime, tu.read_count, tu.spenttime_topic_read,topic.sequence, loc.module_name, loc.is_access, loc.lock_message");
			sb.append(" FROM topic topic ");
			sb.append("JOIN topic_user tu ON (tu.topic_server_id = topic.topic_server_id AND tu.user_id = '");
			sb.append(ApplicationUtil.userId);
			sb.append("' ) left JOIN lock_module loc ON (loc.lock_server_id = tu.topic_server_id and loc.module_name = 'topic') ");
			sb.append(" where course_server_id='").append(escapeSqlLiteral(courseId)).append("' and visible='1' and topic.endtime < '");
			sb.append(timeStamp);
			sb.append("' order by topic.sequence");

		}
		String statement = sb.toString();
		selectedFieldData = applicationUtil
				.selectListFromQuery(statement, context);

		if (selectedFieldData != null && selectedFieldData.size() > 0) {

			for (int count = 0; count < selectedFieldData.size(); count++) {

				TopicListDTO listDto = new TopicListDTO();

				ArrayList<String> singleRData = selectedFieldData
						.get(count);
				listDto.setName(singleRData.get(2));
				listDto.setTopicId(singleRData.get(0));
				listDto.setCourseId(singleRData.get(1));
				listDto.setCompletion(singleRData.get(4));
				listDto.setStarttime(singleRData.get(5));
				listDto.setEndtime(singleRData.get(6));
				listDto.setTopicReadCount(singleRData.get(7));
				listDto.setLastAccessTime(singleRData.get(3));
				listDto.setTopicLockStatus(singleRData.get(11));
				listDto.setTopicLockModuleName(singleRData.get(10));
				listDto.setTopicLockMessage(singleRData.get(12));
				// checkApplicationPackage is called again and must agree with the earlier call,
				// because column 13 exists only in that branch's rows.
				if(ApplicationUtil.checkApplicationPackage(context) && selectedFieldData.get(count).get(13) != null){
					listDto.setIsSync(selectedFieldData.get(count).get(13));
				}

				listdto.add(listDto);

			}

		}
		return listdto;
	}
	/**
	 * Returns [topic_name, topic_server_id] rows for the visible topics of mCourseId in sequence
	 * order, using the context field.
	 */
	public ArrayList<ArrayList<String>> getTopicListForCourse() {
		ArrayList<ArrayList<String>> list = new ArrayList<ArrayList<String>>();

		String sb = "SELECT  topic_name,topic_server_id FROM topic WHERE course_server_id = '" + escapeSqlLiteral(mCourseId) + "' AND visible='1' ORDER BY sequence";
		String query=sb;
		list = applicationUtil.selectListFromQuery(query, context);

		return list;
	}

    /**
     * Returns the current user's user_role for the course from course_user, or null when no row
     * matches; with several rows the last one wins.
     */
    public String getStudentRole(String courseId,Context context){
	String statement = "";
	ArrayList<ArrayList<String>> commentsdata = null;
	String role = null;
	statement = "SELECT user_role FROM course_user where course_server_id='" + escapeSqlLiteral(courseId) + "' AND user_id = '"
			+ ApplicationUtil.userId + "'";
	commentsdata = applicationUtil.selectListFromQuery(statement,
			context);
	if (commentsdata != null && commentsdata.size() > 0) {

		for (int i = 0; i < commentsdata.size(); i++) {
			ArrayList<String> singlecomm = commentsdata.get(i);
			role = singlecomm.get(0);
		}
	}

	return role;
    }

	/**
	 * Doubles each single quote so the value can sit inside a quoted SQL literal: it's becomes
	 * it''s. Null stays null, and appending it to a StringBuilder or string gives the text null,
	 * so a null id is searched for as the literal 'null'.
	 */
	private static String escapeSqlLiteral(String value) {
		return value == null ? null : value.replace("'", "''");
	}

}
