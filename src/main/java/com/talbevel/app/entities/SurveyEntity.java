/*
 * Builds the survey lists a survey screen shows for the current user id (ApplicationUtil.userId),
 * and reads, saves and deletes that user's survey data through ApplicationUtil and SQL strings.
 * The three list builders each work the same way. They run a "not attempted" query and an
 * "attempted" query. They split the attempted rows by closing time and response_type, and sort the
 * daily, weekly and monthly rows by the seconds left in their period. They then append everything
 * to the not-attempted rows and mark in a separate red list the rows that cannot be taken now,
 * packing all three lists into a SurveyListArrayDTO. getCountRecentSurveys runs that builder twice
 * and stores the result in shared preferences. Each instance carries the ids and the clock
 * snapshot its queries use, so the constructor chosen decides which methods have what they need.
 */
package com.talbevel.app.entities;

import android.content.ContentValues;
import android.content.Context;
import android.content.SharedPreferences;

import com.talbevel.app.bean.SurveyListArrayDTO;
import com.talbevel.app.database.DBAdapter;
import com.talbevel.app.util.ApplicationConstant;
import com.talbevel.app.util.ApplicationConstantBase;
import com.talbevel.app.util.ApplicationUtil;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;

/**
 * Instances are also created per row inside the list builders, only to call
 * surveyTimestampResponse with that row's survey id.
 */
public class SurveyEntity {


	/**
	 * Passed to every database call and used for shared preferences; the constructors without a
	 * Context parameter leave it null.
	 */
	Context context;
	/**
	 * Captured once when the instance is created and compared against second-based periods such as
	 * 86400 below. The list queries and the closed-row checks use this snapshot, while the daily,
	 * weekly and monthly red-list checks read the clock again.
	 */
	long currentTime = ApplicationUtil.getCurrentUnixTime();
	/**
	 * mtopicId and mblockId start as empty strings; the list builders take the block-module query
	 * only when both have been set to non-empty values.
	 */
	private String mQuestionId, mSurveyId, mtopicId="", mblockId="";
	/**
	 * Course filter for the list builders: the name "All" selects every visible course except
	 * course 1, and any other name uses this id.
	 */
	private int mCourseId;
	private String mCourseName;
	/**
	 * Size of the last attempted row that received a sort key, written after the index-8 insert in
	 * the list builders.
	 */
	private int rowElmSize;

	public SurveyEntity() {
	}

	/**
	 * Context-only form for the methods that take their ids as arguments. mCourseName stays null,
	 * so getCourseSurveyList would throw at mCourseName.equals unless both block ids are set;
	 * getCountRecentSurveys sets the name itself first.
	 */
	public SurveyEntity(Context context) {
		this.context = context;
	}
	
	/**
	 * Course filter without a context; this form and the next leave context null.
	 */
	public SurveyEntity(String cName, int cId) {
		this.mCourseName = cName;
		this.mCourseId = cId;
		System.out.println("survey name is entity list is--->"+mCourseName +" courseid is----> "+mCourseId);

	}

	/**
	 * Adds topic and block ids; when both are non-empty they take precedence over the course name
	 * in the list builders.
	 */
	public SurveyEntity(String cName, int cId,String topicId,String blockId) {
		this.mCourseName = cName;
		this.mCourseId = cId;
		this.mtopicId = topicId;
		this.mblockId = blockId;
		System.out.println("survey name is entity list is--->"+mCourseName +" courseid is----> "+mCourseId);

	}

	/**
	 * The only constructor that sets both a survey id and a context, which
	 * surveyTimestampResponse, surveyResponse and isSurveyResponseAvailable need for their
	 * survey_answer lookups.
	 */
	public SurveyEntity(String sId, Context context) {
		System.out.println("survey id in entity list is--->"+sId);
		this.mSurveyId = sId;
		this.context = context;

	}
	/**
	 * Pairs a survey with a question for LoadSurveyChoiceList; context stays null here.
	 */
	public SurveyEntity(String sId, String qId) {
		this.mSurveyId =  sId;
		System.out.println("survey name is entity list is--->"+sId);
		this.mQuestionId =  qId;

	}
	/************** COMMON LIST **************/
	public SurveyListArrayDTO getCourseSurveyList() throws Exception {
		// Builds the list for a course, the All view, or one block of a topic. In the result the
		// filtered list holds every row in display order, the archived list holds attempted rows
		// that are closed or of type once, and the red list holds filtered rows that cannot be
		// taken now. Each row is a list of strings following the SELECT: 0 survey id, 1 course id,
		// 2 name, 3 start, 4 closed time, 5 response_type, 6 my_attempt, 7 row id, 8
		// course_module_id, 9 to 11 the lock columns.
		ArrayList<ArrayList<String>> tempArrArchiveArrayList = new ArrayList<ArrayList<String>>();
		ArrayList<ArrayList<String>> rowsRed = new ArrayList<ArrayList<String>>();
		ArrayList<ArrayList<String>> sortableRows = new ArrayList<ArrayList<String>>();
		ArrayList<ArrayList<String>> tempArrArchiveOnceArrayList = new ArrayList<ArrayList<String>>();
		ArrayList<ArrayList<String>> tempElapsedList = new ArrayList<ArrayList<String>>();
		String notAttemptedQuery = null;
		String attemptedQuery =  null;
		ArrayList<ArrayList<String>> tempArrayList;
		ArrayList<ArrayList<String>> tempArrOnceList;
		ApplicationUtil.getCurrentUnixTime();
		SurveyListArrayDTO mSurveyListArrayDTO = new SurveyListArrayDTO();
		// Branch order matters: the block query wins whenever both ids are set, whatever
		// mCourseName holds; otherwise mCourseName must be non-null because of the equals call.
		if(!"".equals(mblockId) && !"".equals(mtopicId)){
			System.out.println("survey activity category name is in else--->"+mCourseName);

			// Not attempted means the survey has no survey_answer row for this user. The query
			// also keeps only surveys open now: started before currentTime and either closing
			// after it, or with closed_time '0' and a non-zero start, which the code treats as
			// open-ended as the closed checks below do. Templates and surveys with visible 0 are
			// left out, and the block_module join limits rows to the given topic and block.
			notAttemptedQuery = "SELECT survey.questionnaire_survey_id, survey.course_server_id, survey.survey_name, survey.start_time, survey.closed_time , survey.response_type, su.my_attempt, survey.id, course_module_id,loc.module_name, loc.is_access, loc.lock_message " +
					" FROM survey JOIN block_module bmod ON bmod.activity_id=survey.questionnaire_survey_id AND survey.course_server_id='"+mCourseId+"' AND  bmod.topic_id ='"+mtopicId+"' AND  bmod.block_id='"+mblockId+"'" +
					" JOIN survey_user su ON (survey.questionnaire_survey_id = su.questionnaire_survey_id AND su.user_id = '"+ApplicationUtil.userId+"')" +
					" left  join lock_module loc on(survey.questionnaire_survey_id =loc.lock_server_id "
					+ "and loc.module_name = 'questionnaire'  )" +
					"  WHERE survey.questionnaire_survey_id NOT IN  ( select s.survey_id from survey_answer s where s.survey_id = survey.questionnaire_survey_id AND user_id = '"+ApplicationUtil.userId+"') and survey.course_server_id='" + mCourseId + "'" +
					" AND ((survey.start_time < '" + currentTime + "' AND survey.closed_time > '" + currentTime + "') OR (survey.start_time < '" + currentTime + "' AND survey.closed_time = '0' AND survey.start_time != '0' ) )" +
					" and survey.survey_type !='template'and survey.visible !=0  order by survey.closed_time";//visible is for hidden survey should not act to take responce by the user
			// Attempted rows have at least one survey_answer row for this user and have no time
			// filter, so closed surveys arrive here and are split off in Java below.
			attemptedQuery = "SELECT survey.questionnaire_survey_id, survey.course_server_id, survey.survey_name, survey.start_time, survey.closed_time , survey.response_type, su.my_attempt, survey.id, course_module_id, loc.module_name, loc.is_access, loc.lock_message " +
					" FROM survey JOIN block_module bmod ON bmod.activity_id=survey.questionnaire_survey_id AND survey.course_server_id='"+mCourseId+"' AND  bmod.topic_id ='"+mtopicId+"' AND  bmod.block_id='"+mblockId+"'" +
					" JOIN survey_user su ON (survey.questionnaire_survey_id = su.questionnaire_survey_id AND su.user_id = '"+ApplicationUtil.userId+"')" +
					" left join lock_module loc on(survey.questionnaire_survey_id =loc.lock_server_id and loc.module_name = 'questionnaire'  ) "+
					"  WHERE survey.questionnaire_survey_id IN  ( select s.survey_id from survey_answer s where s.survey_id = survey.questionnaire_survey_id AND user_id = '"+ApplicationUtil.userId+"') and survey.course_server_id='" + mCourseId + "' and survey.survey_type !='template' and survey.visible !=0  order by survey.closed_time";



			System.out.println("survey activity not attempted  query is----> " + notAttemptedQuery);
			System.out.println("survey activity  attempted  query is----> " + attemptedQuery);
			// Both results are ordered by closed_time; the not-attempted list becomes the head of
			// the filtered list and later receives attempted rows appended to it.
			tempArrayList =  ApplicationUtil.getInstance().selectListFromQuery(notAttemptedQuery, context);
			tempArrOnceList = ApplicationUtil.getInstance().selectListFromQuery(attemptedQuery, context);
		}else if (mCourseName.equals("All")) {
			System.out.println("survey activity category name is in if --->"+mCourseName);

			// The All view joins course_user with visible_status above 0 and course, skips
			// course_server_id 1 and needs the course update_time before currentTime. That
			// update_time test sits inside the first half of the OR and again outside it, so it
			// applies to both halves.
			notAttemptedQuery = "SELECT survey.questionnaire_survey_id, survey.course_server_id, survey.survey_name, survey.start_time, survey.closed_time , survey.response_type, su.my_attempt, survey.id, course_module_id, loc.module_name, loc.is_access, loc.lock_message " +
					" FROM survey " +
					"JOIN survey_user su ON (survey.questionnaire_survey_id = su.questionnaire_survey_id AND su.user_id = '"+ApplicationUtil.userId+"') " +
					 "JOIN course_user cu ON(cu.course_server_id =survey.course_server_id " +
                     "AND cu.visible_status > 0 ) " +
					 "JOIN course c ON (c.course_server_id=survey.course_server_id)"
							+ " left join lock_module loc on(survey.questionnaire_survey_id =loc.lock_server_id "
							+ " and loc.module_name = 'questionnaire'  )"+
					"   WHERE survey.questionnaire_survey_id NOT IN  ( select s.survey_id from survey_answer s where s.survey_id = survey.questionnaire_survey_id AND user_id = '"+ApplicationUtil.userId+"')"
					+ " and survey.course_server_id !=1 AND ((survey.start_time < '" + currentTime+ "'and c.update_time<'" + currentTime + "' AND survey.closed_time > '" + currentTime + "') OR (survey.start_time < '" + currentTime + "' AND survey.closed_time = '0' AND survey.start_time != '0' ) )"
					+ " and survey.survey_type !='template' and c.update_time<'"+currentTime+"' and survey.visible !=0  order by survey.closed_time";


			// Same joins and course filters for answered surveys, again with no open-window check.
			attemptedQuery = "SELECT survey.questionnaire_survey_id, survey.course_server_id, survey.survey_name, survey.start_time, survey.closed_time , survey.response_type, su.my_attempt, survey.id, course_module_id, loc.module_name, loc.is_access, loc.lock_message  " +
					"FROM survey JOIN survey_user su ON (survey.questionnaire_survey_id = su.questionnaire_survey_id AND su.user_id = '"+ApplicationUtil.userId+"')    " +
					"JOIN course_user cu ON(cu.course_server_id =survey.course_server_id AND cu.visible_status > 0 ) " +
					"JOIN course c ON (c.course_server_id=survey.course_server_id)" +
					"  left join lock_module loc on(survey.questionnaire_survey_id =loc.lock_server_id and loc.module_name = 'questionnaire'  ) "+
							" WHERE   survey.questionnaire_survey_id IN     ( select s.survey_id from survey_answer s where s.survey_id = survey.questionnaire_survey_id AND user_id = '"+ApplicationUtil.userId+"')"
							+ " and survey.course_server_id !=1 and survey.survey_type !='template' and c.update_time<'"+currentTime+"' and survey.visible !=0  order by survey.closed_time";

			System.out.println("survey activity not attempted  query for All is----> " + notAttemptedQuery);
			System.out.println("survey activity  attempted  query for All is----> " + attemptedQuery);
			tempArrayList =  ApplicationUtil.getInstance().selectListFromQuery(notAttemptedQuery, context);
			tempArrOnceList = ApplicationUtil.getInstance().selectListFromQuery(attemptedQuery, context);
		} else {
			System.out.println("survey activity category name is in else--->"+mCourseName);

			// Any name other than All lands here, including the empty string that
			// getCountRecentSurveys sets before counting course 1.
			notAttemptedQuery = "SELECT survey.questionnaire_survey_id, survey.course_server_id, survey.survey_name, survey.start_time, survey.closed_time , survey.response_type, su.my_attempt, survey.id, course_module_id,loc.module_name, loc.is_access, loc.lock_message " +
					" FROM survey JOIN survey_user su ON (survey.questionnaire_survey_id = su.questionnaire_survey_id AND su.user_id = '"+ApplicationUtil.userId+"')" +
					" left  join lock_module loc on(survey.questionnaire_survey_id =loc.lock_server_id "
					+ "and loc.module_name = 'questionnaire'  )" +
					"  WHERE survey.questionnaire_survey_id NOT IN  ( select s.survey_id from survey_answer s where s.survey_id = survey.questionnaire_survey_id AND user_id = '"+ApplicationUtil.userId+"') and survey.course_server_id='" + mCourseId + "'" +
					" AND ((survey.start_time < '" + currentTime + "' AND survey.closed_time > '" + currentTime + "') OR (survey.start_time < '" + currentTime + "' AND survey.closed_time = '0' AND survey.start_time != '0' ) )" +
					" and survey.survey_type !='template'and survey.visible !=0  order by survey.closed_time";//visible is for hidden survey should not act to take responce by the user
				attemptedQuery = "SELECT survey.questionnaire_survey_id, survey.course_server_id, survey.survey_name, survey.start_time, survey.closed_time , survey.response_type, su.my_attempt, survey.id, course_module_id, loc.module_name, loc.is_access, loc.lock_message " +
				" FROM survey JOIN survey_user su ON (survey.questionnaire_survey_id = su.questionnaire_survey_id AND su.user_id = '"+ApplicationUtil.userId+"')" +
				" left join lock_module loc on(survey.questionnaire_survey_id =loc.lock_server_id and loc.module_name = 'questionnaire'  ) "+
						"  WHERE survey.questionnaire_survey_id IN  ( select s.survey_id from survey_answer s where s.survey_id = survey.questionnaire_survey_id AND user_id = '"+ApplicationUtil.userId+"') and survey.course_server_id='" + mCourseId + "' and survey.survey_type !='template' and survey.visible !=0  order by survey.closed_time";



				System.out.println("survey activity not attempted  query is----> " + notAttemptedQuery);
				System.out.println("survey activity  attempted  query is----> " + attemptedQuery);
				tempArrayList =  ApplicationUtil.getInstance().selectListFromQuery(notAttemptedQuery, context);
				tempArrOnceList = ApplicationUtil.getInstance().selectListFromQuery(attemptedQuery, context);
		}
		/************************** ARCHEIVED MODULE ************************/
		Object[] temp;
		// Sorting, appending and the red-list pass all sit inside this check. With no attempted
		// rows the filtered list is just the not-attempted rows and the red list stays empty.
		if (tempArrOnceList != null && !tempArrOnceList.isEmpty()) {

			for (int i = 0; i < tempArrOnceList.size(); i++) {
				ArrayList<String> sublistArrayList = tempArrOnceList.get(i);
				// A per-row instance bound to this survey id reads its latest response timestamp.
				// "0" comes back when there is no answer row, and a non-numeric value makes
				// Long.valueOf throw out of this method.
				SurveyEntity obj = new SurveyEntity(tempArrOnceList.get(i).get(0), context);
				long surveyRespTime = Long.valueOf(obj.surveyTimestampResponse());
				String surveyType = tempArrOnceList.get(i).get(5);

				// Closed means closed_time is before currentTime and is not "0". Example:
				// closed_time 900 with currentTime 1000 is closed, while closed_time 0 never is.
				// Closed rows go to both the archived and elapsed lists and get no sort key at
				// index 8.
				if((Long.parseLong(tempArrOnceList.get(i).get(4).toString())) < currentTime && (!tempArrOnceList.get(i).get(4).trim().equals("0")) ){
					tempArrArchiveArrayList.add(sublistArrayList);
					tempElapsedList.add(sublistArrayList);
				}
				else{
System.out.println("attempted list  activity list in db is---"+tempArrayList.size()+"archive list size is  here are--->"+ tempArrOnceList.size()+"value of i is---->"+i+" responce type is--->"+tempArrOnceList.get(i).get(5));
				// For the three repeating types the key is the period length minus the seconds
				// since the last response, which is the time still left in the period and turns
				// negative once it has passed. add(8, value) inserts rather than replaces, so
				// course_module_id and the lock columns move one place right in these rows.
				if (surveyType.equals("monthly")) {

					// Example: currentTime 3,000,000 and a last response at 1,000,000 give remTime
					// 2,000,000 and a key of 2,592,000 − 2,000,000 = 592,000.
					long remTime = currentTime - surveyRespTime;
					long monthlytime = 60 * 60 * 24 * 30;
					long monthTime = monthlytime-remTime;
					sublistArrayList.add(8, monthTime+"");
					System.out.println("attempted list check monthly responsetime is---->"+(monthlytime)+"current time is---->"+remTime+"elapsed time is--->"+monthTime);
					sortableRows.add(sublistArrayList);
				}
				else if (surveyType.equals("weekly")) {

					// With a 604,800-second period, a response 100,000 seconds ago leaves a key of
					// 504,800.
					long remTime = currentTime - surveyRespTime;
					long weeklytime = 60 * 60 * 24 * 7;
					long weekTime = weeklytime-remTime;
					sublistArrayList.add(8, weekTime+"");
					System.out.println("attempted list check weekly responsetime is---->"+(weeklytime)+"current time is---->"+remTime+"elapsed time is--->"+weekTime);
					sortableRows.add(sublistArrayList);

				} 
				else if (surveyType.equals("daily")) {
					// A daily row answered 90,000 seconds ago gets 86,400 − 90,000 = −3,600 and
					// sorts ahead of every row that still has time left.
					long remTime = currentTime - surveyRespTime;
					long monthlytime = 60 * 60 * 24;
					long monthTime = monthlytime-remTime;

					System.out.println("attempted list check daily responsetime is---->"+(monthlytime)+"current time is---->"+remTime+"elapsed time is--->"+monthTime);


					sublistArrayList.add(8, monthTime+"");
					sortableRows.add(sublistArrayList);
				}
				else if (surveyType.equals("once")) {

					// Once rows get the key "1" but are never sorted; they are archived here and
					// appended after the sorted rows further on.
					sublistArrayList.add(8, "1");
					tempArrArchiveArrayList.add(sublistArrayList);
					tempArrArchiveOnceArrayList.add(sublistArrayList);

				}
				else {
					// Any other response_type, such as unlimited, gets the key "0" and joins the
					// filtered list right away, so it stays in attempted-query order ahead of the
					// sorted rows.
					sublistArrayList.add(8, "0");
					tempArrayList.add(sublistArrayList);

				}
				System.out.println("attempted list responsetime is blank---->"+ surveyRespTime+"type is--->"+surveyType);
				// Only rows that passed the closed check reach this line, so closed rows never
				// update rowElmSize.
				rowElmSize = sublistArrayList.size();
				System.out.println("attempted list row list new var size is---->"+rowElmSize);


			}
			}
			 // The comparator reads index 8 as a long; this holds because sortableRows only ever
			 // holds monthly, weekly and daily rows, and each received a numeric key.
			 temp = sortableRows.toArray();
			/** Sort Arrays **/
			Arrays.sort(temp, new Comparator<Object>() {
				@Override
				public int compare(Object o1, Object o2) {
					ArrayList<String> temp1 = (ArrayList<String>) o1;
					ArrayList<String> temp2 = (ArrayList<String>) o2;
					System.out.println(
							"attempted list row list  size inside function is temp1---->"+temp1);
					System.out.println(
							"attempted list row list  size inside function is temp2---->"+temp2);
					// Ascending order puts the most overdue rows, or those with the least time
					// left, first. Example: keys 592,000, −3,600 and 504,800 sort to −3,600,
					// 504,800, 592,000.
					return Long.valueOf(temp1.get(8)).compareTo(
							Long.valueOf(temp2.get(8)));
				}
			});
			/** Sorting End **/
			sortableRows.clear();
			
			
			// The final filtered order is: not-attempted rows, attempted rows of other types, the
			// sorted repeating rows, once rows, and then closed rows.
			System.out.println("attempted list temp.lenth is------> "+temp.length);

			/** Sorted Array list put into listArraylist **/
			for (Object object : temp) {
				System.out.println("attempted list soreted in list are------> "+object.toString());

				tempArrayList.add((ArrayList<String>) object);
			}
			
			// Once rows follow the sorted rows; they are the same row objects held in the archived
			// list, so the two lists share them.
			for (Object object : tempArrArchiveOnceArrayList.toArray()) {
				System.out.println("attempted list soreted in list are------> "+object.toString());

				tempArrayList.add((ArrayList<String>) object);
			}
			
			// Closed rows go last and are also in the archived list.
			for (Object object : tempElapsedList.toArray()) {
				System.out.println("attempted list elapsed sorted in list are------> "+object.toString());

				tempArrayList.add((ArrayList<String>) object);
			}

			/************************** UPCOMING MODULE ************************/
			for (int j = 0; j < tempArrayList.size(); j++) {
				// The red-list pass covers every filtered row, including not-attempted ones. Only
				// unlimited, once, monthly, daily and weekly are checked, so a row of any other
				// type is never red.
				ArrayList<String> tempStringArrayList = tempArrayList.get(j);
				String surveyType = tempArrayList.get(j).get(5);
				String surveyId = tempArrayList.get(j).get(0);
				String endTime = tempArrayList.get(j).get(4);
				// This queries survey_answer again for each row; for a not-attempted row the
				// answer is always "0", since the list query excluded surveys this user has
				// answered.
				String surveyRespTime = new SurveyEntity(surveyId, context).surveyTimestampResponse();

				// Unlimited rows turn red only once closed; closed_time "0" keeps them open.
				if(surveyType.equals("unlimited")){
					System.out.println("survey listing end date is----> "+endTime+"current date is--->"+currentTime+"integer value is--->"+Long.valueOf(endTime));
					if(Long.valueOf(endTime) < currentTime && !endTime.trim().equals("0")){
						System.out.println("survey listing response end date time is less"+endTime);
						rowsRed.add(tempStringArrayList);
					}
					else{
						System.out.println("survey listing user can attempt unlimited time--->"+surveyType);
					}
				}
				else if(surveyType.equals("once")){

					// A once row is red when closed, or when its timestamp string is non-empty.
					// That test also passes for the "0" returned when no answer exists, so an open
					// once row reaches the final branch only when its stored timestamp is an empty
					// string.
					if(Long.valueOf(endTime) < currentTime && !endTime.trim().equals("0")){

						System.out.println("survey response end date time is less"+endTime);
						rowsRed.add(tempStringArrayList);

					}
					else if(surveyRespTime != null && !surveyRespTime.equals("")){

						System.out.println("survey user can response once attempt once time--->"+surveyRespTime);
						rowsRed.add(tempStringArrayList);

					}

					else {
						System.out.println("survey user can response once  attempt once time in else--->"+surveyRespTime);
					}
				}

				else if(surveyType.equals("monthly")){
					// The monthly, weekly and daily checks read the clock afresh rather than using
					// currentTime, so they can run slightly later than the snapshot the queries
					// used.
					long currentTimeNew = ApplicationUtil.getCurrentUnixTime();

					System.out.println("survey user can response user can attempt SurveyWeeklyAttemptedtTime is---> "+currentTimeNew+"surveyResponsetime is---->"+surveyRespTime);
					if(Long.valueOf(endTime) < currentTime && !endTime.trim().equals("0")){

						System.out.println("survey response end date time is less"+endTime);

						rowsRed.add(tempStringArrayList);
					}
					else if(surveyRespTime != null && !surveyRespTime.equals("")){
						// The row is red while the last response is at most 2,592,000 seconds old.
						// Example: now 3,000,000 and a response at 1,000,000 give 2,000,000, so it
						// is red. A "0" timestamp gives the whole clock value, so the row is not
						// red.
						long timeUpdate = currentTimeNew - Long.valueOf(surveyRespTime);
						if(timeUpdate <= 2592000){
							System.out.println("survey user can response  attempt monthly--->"+surveyType+"surveyDiffTime time is--->"+timeUpdate);
							rowsRed.add(tempStringArrayList);

						}else{
							System.out.println("survey user can response  attempt monthly in else--->"+surveyType);
						}
					}
					else{
						System.out.println("survey user can response attempt  in else--->"+surveyType);
					}

					System.out.println("survey user can response attempt  time--->"+surveyType);
				}
				else if(surveyType.equals("daily")){


					if(Long.valueOf(endTime) < currentTime && !endTime.trim().equals("0")){

						System.out.println("survey response end date time is less"+endTime);

						rowsRed.add(tempStringArrayList);
					}
					else if(surveyRespTime != null && !surveyRespTime.equals("")){
						// Red while the last response lies within 86,400 seconds; exactly 86,400
						// still counts as red because the test is <=.
						long diffSurvey = ApplicationUtil.getCurrentUnixTime();
						System.out.println("survey user can response daily attempt SurveyAttemptedtTime is--"+diffSurvey+"surveyresponsetime is---->"+surveyRespTime);
						long surveydailytime = 60 * 60 * 24;

						long surveyDiffTime = diffSurvey - Long.valueOf(surveyRespTime);

						System.out.println("survey user can response daily attempt daily diff time is--->"+surveyDiffTime+"surveydailytime is  is--->"+surveydailytime);

						if(surveyDiffTime <= surveydailytime){
							System.out.println("survey user can response daily attempt daily--->"+surveyType+"surveyDiffTime time is--->"+surveyDiffTime);
							rowsRed.add(tempStringArrayList);
						}else{
							System.out.println("survey user can response daily attempt daily in else--->"+surveyType+"surveyDiffTime time is--->"+surveyDiffTime);
						}

					}
					else{
						System.out.println("survey user can response daily attempt daily  time in blank--->"+surveyType);
					}
					System.out.println("survey user can response daily redlist is----> "+rowsRed);

				}

				else if(surveyType.equals("weekly")){

					long currentTimeNew = ApplicationUtil.getCurrentUnixTime();

					long weeklytime = 60 * 60 * 24 * 7;

					System.out.println("survey user can response weekly attempt SurveyWeeklyAttemptedtTime is---> "+currentTimeNew+"surveyResponsetime is---->"+surveyRespTime);
					if(Long.valueOf(endTime) < currentTime && !endTime.trim().equals("0")){

						System.out.println("survey response end date time is less"+endTime);
						rowsRed.add(tempStringArrayList);

					}
					else if(surveyRespTime != null && !surveyRespTime.equals("")){
						// Same rule with 604,800 seconds: a response 700,000 seconds ago leaves
						// the row off the red list.
						long timeUpdate  = currentTimeNew - Long.valueOf(surveyRespTime);
						if(timeUpdate <= weeklytime){
							System.out.println("survey user can response weekly attempt daily--->"+surveyType+"surveyDiffTime time is--->"+timeUpdate);
							rowsRed.add(tempStringArrayList);

						}else{
							System.out.println("survey user can response weekly attempt daily in else--->"+surveyType);
						}
					}
					else{

						System.out.println("survey user can response weekly attempt weekly time in blank--->"+surveyType);
					}
				}
			}
		} else {
			
			System.out.println("activity list is empty");
			System.out.println("survey archive activity list in db is in else---"+tempArrayList.size()+"values are--->"+tempArrayList);

		}

		// The DTO receives these list objects directly; the archived and filtered lists share row
		// objects, and the red list holds rows from the filtered list.
		mSurveyListArrayDTO.setSurveyArcheivedList(tempArrArchiveArrayList);//show move to the last in listview
		mSurveyListArrayDTO.setsurveyRedListt(rowsRed);//show move to the last in listview
		mSurveyListArrayDTO.setSurveyFilteredList(tempArrayList);


		return mSurveyListArrayDTO;

	}

	/********** SINGLE SURVEY LIST **********/
	public SurveyListArrayDTO getCourseSurveyList(String surveyId) throws Exception {
		// Same pipeline as the no-argument getCourseSurveyList, but both queries filter on one
		// survey id instead of a course, topic or block. The course fields feed only the log line,
		// and the result has the same three lists, holding rows for that survey only.
		ArrayList<ArrayList<String>> tempArrArchiveArrayList = new ArrayList<ArrayList<String>>();
		ArrayList<ArrayList<String>> rowsRed = new ArrayList<ArrayList<String>>();
		ArrayList<ArrayList<String>> sortableRows = new ArrayList<ArrayList<String>>();
		ArrayList<ArrayList<String>> tempArrArchiveOnceArrayList = new ArrayList<ArrayList<String>>();
		ArrayList<ArrayList<String>> tempElapsedList = new ArrayList<ArrayList<String>>();
		SurveyListArrayDTO mSurveyListArrayDTO = new SurveyListArrayDTO();
		System.out.println("survey activity category name is in else--->"+mCourseName);

		// The open-window, template and visibility rules match the course queries; only the WHERE
		// filter on questionnaire_survey_id differs.
		String notAttemptedQuery = "SELECT survey.questionnaire_survey_id, survey.course_server_id, survey.survey_name, survey.start_time, survey.closed_time , survey.response_type, su.my_attempt, survey.id, course_module_id,loc.module_name, loc.is_access, loc.lock_message" +
				" FROM survey JOIN survey_user su ON (survey.questionnaire_survey_id = su.questionnaire_survey_id AND su.user_id = '"+ApplicationUtil.userId+"') " +
				" left  join lock_module loc on(survey.questionnaire_survey_id =loc.lock_server_id and loc.module_name = 'questionnaire'  )" +
				"  WHERE survey.questionnaire_survey_id NOT IN  ( select s.survey_id from survey_answer s where s.survey_id = survey.questionnaire_survey_id AND user_id = '"+ApplicationUtil.userId+"') and survey.questionnaire_survey_id='" + surveyId + "'" +
				" AND ((survey.start_time < '" + currentTime + "' AND survey.closed_time > '" + currentTime + "') OR (survey.start_time < '" + currentTime + "' AND survey.closed_time = '0' AND survey.start_time != '0' ) )" +
				" and survey.survey_type !='template'and survey.visible !=0  order by survey.closed_time";
		String attemptedQuery = "SELECT survey.questionnaire_survey_id, survey.course_server_id, survey.survey_name, survey.start_time, survey.closed_time , survey.response_type, su.my_attempt, survey.id, course_module_id, loc.module_name, loc.is_access, loc.lock_message" +
				" FROM survey JOIN survey_user su ON (survey.questionnaire_survey_id = su.questionnaire_survey_id AND su.user_id = '"+ApplicationUtil.userId+"')" +
				" left  join lock_module loc on(survey.questionnaire_survey_id =loc.lock_server_id and loc.module_name = 'questionnaire'  ) "+
				"  WHERE survey.questionnaire_survey_id IN  ( select s.survey_id from survey_answer s where s.survey_id = survey.questionnaire_survey_id AND user_id = '"+ApplicationUtil.userId+"') and survey.questionnaire_survey_id='" + surveyId + "' and survey.survey_type !='template' and survey.visible !=0  order by survey.closed_time";

		ArrayList<ArrayList<String>> tempArrayList =  ApplicationUtil.getInstance().selectListFromQuery(notAttemptedQuery, context);
		ArrayList<ArrayList<String>> tempArrOnceList = ApplicationUtil.getInstance().selectListFromQuery(attemptedQuery, context);

		Object[] temp;
		if (tempArrOnceList != null && !tempArrOnceList.isEmpty()) {

			for (int i = 0; i < tempArrOnceList.size(); i++) {
				ArrayList<String> sublistArrayList = tempArrOnceList.get(i);
				SurveyEntity obj = new SurveyEntity(tempArrOnceList.get(i).get(0), context);
				// As in the course list, "0" stands for no answer row, and a non-numeric timestamp
				// makes Long.valueOf throw.
				long surveyRespTime = Long.valueOf(obj.surveyTimestampResponse());
				String surveyType = tempArrOnceList.get(i).get(5);

				// Closed rows skip the key insert. The others get index 8 by response_type exactly
				// as in the course list, which shifts the later columns one place right.
				if((Long.parseLong(tempArrOnceList.get(i).get(4).toString())) < currentTime && (!tempArrOnceList.get(i).get(4).trim().equals("0")) ){
					tempArrArchiveArrayList.add(sublistArrayList);
					tempElapsedList.add(sublistArrayList);
				}
				else{
System.out.println("attempted list  activity list in db is---"+tempArrayList.size()+"archive list size is  here are--->"+ tempArrOnceList.size()+"value of i is---->"+i+" responce type is--->"+tempArrOnceList.get(i).get(5));
				if (surveyType.equals("monthly")) {

					long remTime = currentTime - surveyRespTime;
					long monthlytime = 60 * 60 * 24 * 30;
					long monthTime = monthlytime-remTime;
					sublistArrayList.add(8, monthTime+"");
					System.out.println("attempted list check monthly responsetime is---->"+(monthlytime)+"current time is---->"+remTime+"elapsed time is--->"+monthTime);
					sortableRows.add(sublistArrayList);
				}
				else if (surveyType.equals("weekly")) {

					long remTime = currentTime - surveyRespTime;
					long weeklytime = 60 * 60 * 24 * 7;
					long weekTime = weeklytime-remTime;
					sublistArrayList.add(8, weekTime+"");
					System.out.println("attempted list check weekly responsetime is---->"+(weeklytime)+"current time is---->"+remTime+"elapsed time is--->"+weekTime);
					sortableRows.add(sublistArrayList);

				} 
				else if (surveyType.equals("daily")) {
					long remTime = currentTime - surveyRespTime;
					long monthlytime = 60 * 60 * 24;
					long monthTime = monthlytime-remTime;

					System.out.println("attempted list check daily responsetime is---->"+(monthlytime)+"current time is---->"+remTime+"elapsed time is--->"+monthTime);


					sublistArrayList.add(8, monthTime+"");
					sortableRows.add(sublistArrayList);
				}
				else if (surveyType.equals("once")) {

					sublistArrayList.add(8, "1");
					tempArrArchiveArrayList.add(sublistArrayList);
					tempArrArchiveOnceArrayList.add(sublistArrayList);

				}
				else {
					sublistArrayList.add(8, "0");
					tempArrayList.add(sublistArrayList);

				}
				System.out.println("attempted list responsetime is blank---->"+ surveyRespTime+"type is--->"+surveyType);
				rowElmSize = sublistArrayList.size();
				System.out.println("attempted list row list new var size is---->"+rowElmSize);


			}
			}
			 // Sorting, appending and the red-list pass below repeat the course list step for
			 // step, so a change to one copy has to be made in the others too.
			 temp = sortableRows.toArray();
			/** Sort Arrays **/
			Arrays.sort(temp, new Comparator<Object>() {
				@Override
				public int compare(Object o1, Object o2) {
					ArrayList<String> temp1 = (ArrayList<String>) o1;
					ArrayList<String> temp2 = (ArrayList<String>) o2;
					System.out.println(
							"attempted list row list  size inside function is temp1---->"+temp1);
					System.out.println(
							"attempted list row list  size inside function is temp2---->"+temp2);
					return Long.valueOf(temp1.get(8)).compareTo(
							Long.valueOf(temp2.get(8)));
				}
			});
			/** Sorting End **/
			sortableRows.clear();
			
			
			System.out.println("attempted list temp.lenth is------> "+temp.length);

			/** Sorted Array list put into listArraylist **/
			for (Object object : temp) {
				System.out.println("attempted list soreted in list are------> "+object.toString());

				tempArrayList.add((ArrayList<String>) object);
			}
			
			for (Object object : tempArrArchiveOnceArrayList.toArray()) {
				System.out.println("attempted list soreted in list are------> "+object.toString());

				tempArrayList.add((ArrayList<String>) object);
			}
			
			for (Object object : tempElapsedList.toArray()) {
				System.out.println("attempted list elapsed sorted in list are------> "+object.toString());

				tempArrayList.add((ArrayList<String>) object);
			}

			for (int j = 0; j < tempArrayList.size(); j++) {
				ArrayList<String> tempStringArrayList = tempArrayList.get(j);
				String surveyType = tempArrayList.get(j).get(5);
				// Named rowSurveyId because Java does not allow a local variable to reuse the name
				// of the parameter surveyId.
				String rowSurveyId = tempArrayList.get(j).get(0);
				String endTime = tempArrayList.get(j).get(4);
				String surveyRespTime = new SurveyEntity(rowSurveyId, context).surveyTimestampResponse();

				if(surveyType.equals("unlimited")){
					System.out.println("survey listing end date is----> "+endTime+"current date is--->"+currentTime+"integer value is--->"+Long.valueOf(endTime));
					if(Long.valueOf(endTime) < currentTime && !endTime.trim().equals("0")){
						System.out.println("survey listing response end date time is less"+endTime);
						rowsRed.add(tempStringArrayList);
					}
					else{
						System.out.println("survey listing user can attempt unlimited time--->"+surveyType);
					}
				}
				else if(surveyType.equals("once")){

					if(Long.valueOf(endTime) < currentTime && !endTime.trim().equals("0")){

						System.out.println("survey response end date time is less"+endTime);
						rowsRed.add(tempStringArrayList);

					}
					else if(surveyRespTime != null && !surveyRespTime.equals("")){

						System.out.println("survey user can response once attempt once time--->"+surveyRespTime);
						rowsRed.add(tempStringArrayList);

					}

					else {
						System.out.println("survey user can response once  attempt once time in else--->"+surveyRespTime);
					}
				}

				else if(surveyType.equals("monthly")){
					long currentTimeNew = ApplicationUtil.getCurrentUnixTime();

					System.out.println("survey user can response user can attempt SurveyWeeklyAttemptedtTime is---> "+currentTimeNew+"surveyResponsetime is---->"+surveyRespTime);
					if(Long.valueOf(endTime) < currentTime && !endTime.trim().equals("0")){

						System.out.println("survey response end date time is less"+endTime);

						rowsRed.add(tempStringArrayList);
					}
					else if(surveyRespTime != null && !surveyRespTime.equals("")){
						long timeUpdate = currentTimeNew - Long.valueOf(surveyRespTime);
						// A response 2,592,001 seconds old is one second past the monthly window,
						// so the row stays off the red list.
						if(timeUpdate <= 2592000){
							System.out.println("survey user can response  attempt monthly--->"+surveyType+"surveyDiffTime time is--->"+timeUpdate);
							rowsRed.add(tempStringArrayList);

						}else{
							System.out.println("survey user can response  attempt monthly in else--->"+surveyType);
						}
					}
					else{
						System.out.println("survey user can response attempt  in else--->"+surveyType);
					}

					System.out.println("survey user can response attempt  time--->"+surveyType);
				}
				else if(surveyType.equals("daily")){


					if(Long.valueOf(endTime) < currentTime && !endTime.trim().equals("0")){

						System.out.println("survey response end date time is less"+endTime);

						rowsRed.add(tempStringArrayList);
					}
					else if(surveyRespTime != null && !surveyRespTime.equals("")){
						long diffSurvey = ApplicationUtil.getCurrentUnixTime();
						System.out.println("survey user can response daily attempt SurveyAttemptedtTime is--"+diffSurvey+"surveyresponsetime is---->"+surveyRespTime);
						long surveydailytime = 60 * 60 * 24;

						long surveyDiffTime = diffSurvey - Long.valueOf(surveyRespTime);

						System.out.println("survey user can response daily attempt daily diff time is--->"+surveyDiffTime+"surveydailytime is  is--->"+surveydailytime);

						// For example, a difference of 50,000 seconds is within 86,400, so the row
						// is red.
						if(surveyDiffTime <= surveydailytime){
							System.out.println("survey user can response daily attempt daily--->"+surveyType+"surveyDiffTime time is--->"+surveyDiffTime);
							rowsRed.add(tempStringArrayList);
						}else{
							System.out.println("survey user can response daily attempt daily in else--->"+surveyType+"surveyDiffTime time is--->"+surveyDiffTime);
						}

					}
					else{
						System.out.println("survey user can response daily attempt daily  time in blank--->"+surveyType);
					}
					System.out.println("survey user can response daily redlist is----> "+rowsRed);

				}

				else if(surveyType.equals("weekly")){

					long currentTimeNew = ApplicationUtil.getCurrentUnixTime();

					long weeklytime = 60 * 60 * 24 * 7;

					System.out.println("survey user can response weekly attempt SurveyWeeklyAttemptedtTime is---> "+currentTimeNew+"surveyResponsetime is---->"+surveyRespTime);
					if(Long.valueOf(endTime) < currentTime && !endTime.trim().equals("0")){

						System.out.println("survey response end date time is less"+endTime);
						rowsRed.add(tempStringArrayList);

					}
					else if(surveyRespTime != null && !surveyRespTime.equals("")){
						long timeUpdate  = currentTimeNew - Long.valueOf(surveyRespTime);
						if(timeUpdate <= weeklytime){
							System.out.println("survey user can response weekly attempt daily--->"+surveyType+"surveyDiffTime time is--->"+timeUpdate);
							rowsRed.add(tempStringArrayList);

						}else{
							System.out.println("survey user can response weekly attempt daily in else--->"+surveyType);
						}
					}
					else{

						System.out.println("survey user can response weekly attempt weekly time in blank--->"+surveyType);
					}
				}
			}
		} else {
			
			System.out.println("activity list is empty");
			System.out.println("survey archive activity list in db is in else---"+tempArrayList.size()+"values are--->"+tempArrayList);

		}

		mSurveyListArrayDTO.setSurveyArcheivedList(tempArrArchiveArrayList);
		mSurveyListArrayDTO.setsurveyRedListt(rowsRed);
		mSurveyListArrayDTO.setSurveyFilteredList(tempArrayList);


		return mSurveyListArrayDTO;

	}

	/**
	 * With isUpdate, the row for question id and this user is updated; the id is concatenated
	 * unquoted into the WHERE clause. Otherwise user_id is put into the caller's ContentValues,
	 * which the caller then sees changed, and a new row is inserted.
	 */
	public void saveSurveyAnswer(String table, ContentValues values,
			boolean isUpdate, String id, String column) throws Exception {
		final ApplicationUtil util = ApplicationUtil.getInstance();
		if (isUpdate) {
			util.updateDataInDB(table, values, context, "questionnaire_id=" + id +" AND user_id ='"+ ApplicationUtil.userId+"'", null);
			System.out.println("survey selected choice question query is----> "+ isUpdate);
		} else {
			// insert first record
			values.put("user_id",ApplicationUtil.userId);
			util.saveCourseInDB(table, null, values, context);

			System.out.println("survey selected choice question query is----> "+ isUpdate);
		}

	}

	/**
	 * Like saveSurveyAnswer, but the update matches every row of the survey for this user rather
	 * than one question.
	 */
	public void UpdatedSurveyAnswer(String table, ContentValues values,
			boolean isUpdate, String surveyId) throws Exception {
		final ApplicationUtil util = ApplicationUtil.getInstance();
		if (isUpdate) {
			util.updateDataInDB(table, values, context, "survey_id=" + surveyId +" AND user_id ='"+ ApplicationUtil.userId+"'", null);
			System.out.println("survey selected choice question query is----> "+ isUpdate+"survey id is--->"+surveyId);
		} else {
			values.put("user_id",ApplicationUtil.userId);
			util.saveCourseInDB(table, null, values, context);

			System.out.println("survey selected choice question query is----> "+ isUpdate);
		}

	}

	/**
	 * Collects column 0 of every survey_user row for this user; a survey listed twice in the table
	 * appears twice here.
	 */
	public ArrayList<String> surveyIdList() throws Exception  {
		System.out.println("Survey response surveyIdList called");
		ArrayList<String> arrayListSurveyId = new ArrayList <String>();


		ArrayList<ArrayList<String>> rows;
		StringBuilder selectQuery = new StringBuilder();
		selectQuery.append("Select su.questionnaire_survey_id from survey_user su where su.user_id = '"+ApplicationUtil.userId+"'");
		rows = ApplicationUtil.getInstance().selectListFromQuery(selectQuery.toString(), context);

		System.out.println("Survey response listDBElement query --->" + selectQuery.toString());
		for (int j = 0; j < rows.size(); j++) {

			arrayListSurveyId.add(rows.get(j).get(0));

		}
		

		return arrayListSurveyId;

	}




	/**
	 * Returns the answer rows for mSurveyId and this user, so it needs an instance built with a
	 * survey id and a context.
	 */
	public ArrayList<ArrayList<String>> surveyResponse() throws Exception  {

		System.out.println("Survey response surveyIdList called");

		ArrayList<ArrayList<String>> rows;

		

		final ApplicationUtil mApp = ApplicationUtil.getInstance();
		rows = mApp.uploadListFromDB("survey_answer", null, "survey_id  = '"+mSurveyId+"' AND user_id ='"+ApplicationUtil.userId+"'",context);

		return rows;

	}

	/**
	 * Returns start_time and closed_time of the first matching row, in that order. With no
	 * matching row, rows.get(0) throws IndexOutOfBoundsException.
	 */
	public ArrayList<String> surveyStartEndTime(String surveyId) throws Exception  {

		ArrayList<String> arrayListSurveyId = new ArrayList<String>();

		ArrayList<ArrayList<String>> rows;

		StringBuilder selectQuery = new StringBuilder();
		selectQuery.append("Select su.start_time, su.closed_time from survey su where su.questionnaire_survey_id = '"+surveyId+"'");
		rows = ApplicationUtil.getInstance().selectListFromQuery(selectQuery.toString(), context);

		System.out.println("Survey end start time listDBElement query --->" + selectQuery.toString());
		for (int j = 0; j < rows.get(0).size(); j++) {

			arrayListSurveyId.add(rows.get(0).get(j));
			
		}


		return arrayListSurveyId;

	}

	/**
	 * True when at least one answer row exists for mSurveyId and this user; a null result counts
	 * as none.
	 */
	public boolean isSurveyResponseAvailable() throws Exception  {
		System.out.println("Survey response surveyIdList called");

		
        ArrayList<ArrayList<String>> rows = new ArrayList<ArrayList<String>>();

		final ApplicationUtil mApp = ApplicationUtil.getInstance();
		rows = mApp.uploadListFromDB("survey_answer", null, "survey_id  = '" + mSurveyId + "' AND user_id ='"
				+ ApplicationUtil.userId+"'", context);
		if (rows != null && rows.size() > 0)
			return true;

		return false;
	}

	public ArrayList<ArrayList<String>> LoadSurveyChoiceList() throws Exception {

		String surveyQuery   = "";
		// Needs both mQuestionId and mSurveyId set. DISTINCT drops repeated question, choice and
		// content triples.
		surveyQuery="SELECT distinct questionnaire_id ,choice_id,choice_content FROM survey_question_choice "
				+ " WHERE questionnaire_id='"+mQuestionId +"' and questionnaire_survey_id='"+ mSurveyId+"'";

		System.out.println("survey activity question query is----> "+ surveyQuery);


		return ApplicationUtil.getInstance().selectListFromQuery(surveyQuery,
				context);
	}

	/*
	 * Loads the question at the given position of the survey.
	 */
	public ArrayList<ArrayList<String>> getNextPreviousQuestion(
			String mSurveyID, int question) throws Exception {

		String surveyQuery = "";
		// LIMIT offset,count returns a single row: question 0 gives the first question by id and
		// question 2 the third, and an offset past the end gives an empty list. The survey id goes
		// in unquoted.
		surveyQuery = "SELECT * FROM survey_question where questionnaire_survey_id=" + mSurveyID	+ "  order by id limit " + question + ",1";

		System.out.println("load question query "+ surveyQuery);
		return ApplicationUtil.getInstance().selectListFromQuery(surveyQuery,	context);
	}

	public ArrayList<ArrayList<String>> getSurveyAttemptAnswer(String mId, int i) throws Exception {

		// Returns the choice ids this user picked for question mId in attempt i; my_attempt is
		// compared as a quoted string.
		return ApplicationUtil.getInstance().uploadListFromDB("survey_answer", new String[] { "choice_id" }, "questionnaire_id='"+mId+"'" + " and my_attempt='"+i+"' AND user_id ='"+ ApplicationUtil.userId+"'", context);

	}

	public ArrayList<ArrayList<String>> getAttemptAnswer(String mId, String surveyId) throws Exception {

		// Returns question id, choice id, server_is_response and survey_response_timestamp for
		// every answer row of this user to question mId, across all attempts.
		ArrayList<ArrayList<String>> rows = ApplicationUtil.getInstance().uploadListFromDB("survey_answer",
				new String[] { "questionnaire_id", "choice_id", "server_is_response", "survey_response_timestamp" },
				"questionnaire_id='"+mId+"' AND  user_id ='"+ ApplicationUtil.userId+"'", context);
		System.out.println("survey selected choice question query is----> "+ rows.size());
		return rows;

	}
	/*
	 * Update the my_attempt value of the survey_user table when the survey is completed.
	 */
	public void updateSurveyAttempt(int mySurveyAttempt, String id ) throws Exception {

		ApplicationUtil util = ApplicationUtil.getInstance();
		ContentValues surveyUserList =  new ContentValues();

		surveyUserList.put("my_attempt", mySurveyAttempt);
		// The survey id is concatenated unquoted while user_id is quoted; every survey_user row of
		// this survey and user gets the new attempt value.
		util.updateDataInDB("survey_user", surveyUserList, context, "questionnaire_survey_id=" +id +" AND user_id ='"+ ApplicationUtil.userId+"'", null);


	}

	public ArrayList<String> getSurveyDetailEvent(String surveyID) throws Exception {
		ArrayList<String> temp;
		ArrayList<ArrayList<String>> rows = new ArrayList<ArrayList<String>>();
		StringBuilder selectQuery = new StringBuilder();
		selectQuery
		.append("Select su.questionnaire_survey_id , su.survey_name, su.start_time, su.closed_time, sur.my_attempt,su.survey_respondant_type , su.course_module_id from survey su join survey_user sur on (su.questionnaire_survey_id = sur.questionnaire_survey_id AND sur.user_id = '"+ApplicationUtil.userId+"')  where su.questionnaire_survey_id = '"+surveyID+"'");
		rows = ApplicationUtil.getInstance().selectListFromQuery(
				selectQuery.toString(), context);
		System.out.println("Survey response listDBElement query --->" + selectQuery.toString());
		temp = rows.get(0);


		return temp;

	}


	/*
	 * Counts the open surveys of all courses and of the own courses and stores the sum in the shared preferences.
	 */
	public int getCountRecentSurveys() {
		// The method overwrites mCourseName and mCourseId and leaves them as "" and 1, so an
		// instance reused for listing afterwards shows course 1. If both block ids are set, both
		// passes take the block query instead.
		mCourseName = "All";
		mCourseId = -1;
		SurveyListArrayDTO mSurveyListArrayDTO = new SurveyListArrayDTO();

		try {
			// A failure is printed and the pass continues with a fresh DTO; the null checks below
			// then decide whether anything is counted.
			mSurveyListArrayDTO = getCourseSurveyList();
		} catch (Exception e1) {
			e1.printStackTrace();
		}
		ArrayList<ArrayList<String>> courseArchievedList = mSurveyListArrayDTO.getSurveyFilteredList();

		ArrayList<String> courseArrayList = new ArrayList<String>();
		
		ArrayList<ArrayList<String>> courseArchievedRedList = mSurveyListArrayDTO.getsurveyRedList();
		ArrayList<String> courseRedArrayList = new ArrayList<String>();
		if (courseArchievedList != null && courseArchievedList.size() > 0) {

			for (int i = 0; i < courseArchievedList.size(); i++) {
				// Survey ids come from column 0 of every filtered row, closed and once rows
				// included, before the red ones are removed.
				courseArrayList.add(courseArchievedList.get(i).get(0));

			}
		}
		if (courseArchievedRedList != null && courseArchievedRedList.size() > 0) {

			for (int i = 0; i < courseArchievedRedList.size(); i++) {
				courseRedArrayList.add(courseArchievedRedList.get(i).get(0));

			}
		}
		if(courseRedArrayList.size()>0){

			for (int i = 0; i < courseRedArrayList.size(); i++) {
				  // remove(Object) drops one matching id per red row. Example: filtered ids A, B
				  // and C with B red leaves A and C, a count of 2.
				  courseArrayList.remove(courseRedArrayList.get(i));
			}
		}
		int sizeArchivedAll = courseArrayList.size();

		mCourseName = "";
		// The second pass is for course 1, which the All query skips, so the two counts do not
		// overlap when the block branch is not taken.
		mCourseId = 1;

		
		
		 mSurveyListArrayDTO = new SurveyListArrayDTO();

		try {
			mSurveyListArrayDTO = getCourseSurveyList();
		} catch (Exception e1) {
			e1.printStackTrace();
		}
		/** get count for my courses **/
		 courseArchievedList = mSurveyListArrayDTO.getSurveyFilteredList();

		 courseArrayList = new ArrayList<String>();
		
		 courseArchievedRedList = mSurveyListArrayDTO.getsurveyRedList();
		 courseRedArrayList = new ArrayList<String>();
		if (courseArchievedList != null && courseArchievedList.size() > 0) {

			for (int i = 0; i < courseArchievedList.size(); i++) {
				courseArrayList.add(courseArchievedList.get(i).get(0));

			}
		}
		if (courseArchievedRedList != null && courseArchievedRedList.size() > 0) {

			for (int i = 0; i < courseArchievedRedList.size(); i++) {
				courseRedArrayList.add(courseArchievedRedList.get(i).get(0));

			}
		}
		if(courseRedArrayList.size()>0){

			for (int i = 0; i < courseRedArrayList.size(); i++) {
				  courseArrayList.remove(courseRedArrayList.get(i));
			}
		}
		 int sizeArchivedMe = courseArrayList.size();
		int sizeArchived = sizeArchivedAll+ sizeArchivedMe;

		SharedPreferences pref = context.getSharedPreferences(
				ApplicationConstantBase.APP_SHARED_PREFS_INFO,
				Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = pref.edit();
		// The stored key is read elsewhere under the same name, so both must change together;
		// commit writes synchronously on the calling thread.
		editor.putInt("dashboard_survey_count", sizeArchived);

		editor.commit();

		return sizeArchived;

	}

	public int getSurveyCount(String mSurveyCount) {
		// count(*) yields a single number, so a survey id with no row gives 0.
		String querStringBuilder = "SELECT distinct count(*) FROM survey where questionnaire_survey_id='" + mSurveyCount + "';";
		return ApplicationUtil.getInstance().getCountDataFromQuery(
				querStringBuilder, context);

	}

	/********** GET SURVEY LIST **********/
	public SurveyListArrayDTO getParentCourseSurveyList() throws Exception {
		// Same three-branch pipeline as getCourseSurveyList; the block and All branches match it.
		// In the course branch the survey_user join and the survey_answer subqueries carry no
		// user_id filter. A survey therefore counts as attempted once any user has answered it,
		// and one survey can give a row for each survey_user row.
		ArrayList<ArrayList<String>> tempArrArchiveArrayList = new ArrayList<ArrayList<String>>();
		ArrayList<ArrayList<String>> rowsRed = new ArrayList<ArrayList<String>>();
		ArrayList<ArrayList<String>> sortableRows = new ArrayList<ArrayList<String>>();
		ArrayList<ArrayList<String>> tempArrArchiveOnceArrayList = new ArrayList<ArrayList<String>>();
		ArrayList<ArrayList<String>> tempElapsedList = new ArrayList<ArrayList<String>>();
		String notAttemptedQuery = null;
		String attemptedQuery =  null;
		ArrayList<ArrayList<String>> tempArrayList;
		ArrayList<ArrayList<String>> tempArrOnceList;
		ApplicationUtil.getCurrentUnixTime();
		SurveyListArrayDTO mSurveyListArrayDTO = new SurveyListArrayDTO();
		// Branch choice as in getCourseSurveyList: the block ids first, then the name All, and
		// otherwise the course id.
		if(!"".equals(mblockId) && !"".equals(mtopicId)){
			System.out.println("survey activity category name is in else--->"+mCourseName);

			notAttemptedQuery = "SELECT survey.questionnaire_survey_id, survey.course_server_id, survey.survey_name, survey.start_time, survey.closed_time , survey.response_type, su.my_attempt, survey.id, course_module_id,loc.module_name, loc.is_access, loc.lock_message " +
					" FROM survey JOIN block_module bmod ON bmod.activity_id=survey.questionnaire_survey_id AND survey.course_server_id='"+mCourseId+"' AND  bmod.topic_id ='"+mtopicId+"' AND  bmod.block_id='"+mblockId+"'" +
					" JOIN survey_user su ON (survey.questionnaire_survey_id = su.questionnaire_survey_id AND su.user_id = '"+ApplicationUtil.userId+"')" +
					" left  join lock_module loc on(survey.questionnaire_survey_id =loc.lock_server_id "
					+ "and loc.module_name = 'questionnaire'  )" +
					"  WHERE survey.questionnaire_survey_id NOT IN  ( select s.survey_id from survey_answer s where s.survey_id = survey.questionnaire_survey_id AND user_id = '"+ApplicationUtil.userId+"') and survey.course_server_id='" + mCourseId + "'" +
					" AND ((survey.start_time < '" + currentTime + "' AND survey.closed_time > '" + currentTime + "') OR (survey.start_time < '" + currentTime + "' AND survey.closed_time = '0' AND survey.start_time != '0' ) )" +
					" and survey.survey_type !='template'and survey.visible !=0  order by survey.closed_time";
			attemptedQuery = "SELECT survey.questionnaire_survey_id, survey.course_server_id, survey.survey_name, survey.start_time, survey.closed_time , survey.response_type, su.my_attempt, survey.id, course_module_id, loc.module_name, loc.is_access, loc.lock_message " +
					" FROM survey JOIN block_module bmod ON bmod.activity_id=survey.questionnaire_survey_id AND survey.course_server_id='"+mCourseId+"' AND  bmod.topic_id ='"+mtopicId+"' AND  bmod.block_id='"+mblockId+"'" +
					" JOIN survey_user su ON (survey.questionnaire_survey_id = su.questionnaire_survey_id AND su.user_id = '"+ApplicationUtil.userId+"')" +
					" left join lock_module loc on(survey.questionnaire_survey_id =loc.lock_server_id and loc.module_name = 'questionnaire'  ) "+
					"  WHERE survey.questionnaire_survey_id IN  ( select s.survey_id from survey_answer s where s.survey_id = survey.questionnaire_survey_id AND user_id = '"+ApplicationUtil.userId+"') and survey.course_server_id='" + mCourseId + "' and survey.survey_type !='template' and survey.visible !=0  order by survey.closed_time";



			System.out.println("survey activity not attempted  query is----> " + notAttemptedQuery);
			System.out.println("survey activity  attempted  query is----> " + attemptedQuery);
			tempArrayList =  ApplicationUtil.getInstance().selectListFromQuery(notAttemptedQuery, context);
			tempArrOnceList = ApplicationUtil.getInstance().selectListFromQuery(attemptedQuery, context);
		}else if (mCourseName.equals("All")) {
			System.out.println("survey activity category name is in if --->"+mCourseName);

			notAttemptedQuery = "SELECT survey.questionnaire_survey_id, survey.course_server_id, survey.survey_name, survey.start_time, survey.closed_time , survey.response_type, su.my_attempt, survey.id, course_module_id, loc.module_name, loc.is_access, loc.lock_message " +
					" FROM survey " +
					"JOIN survey_user su ON (survey.questionnaire_survey_id = su.questionnaire_survey_id AND su.user_id = '"+ApplicationUtil.userId+"') " +
					 "JOIN course_user cu ON(cu.course_server_id =survey.course_server_id " +
                    "AND cu.visible_status > 0 ) " +
					 "JOIN course c ON (c.course_server_id=survey.course_server_id)"
							+ " left join lock_module loc on(survey.questionnaire_survey_id =loc.lock_server_id "
							+ " and loc.module_name = 'questionnaire'  )"+
					"   WHERE survey.questionnaire_survey_id NOT IN  ( select s.survey_id from survey_answer s where s.survey_id = survey.questionnaire_survey_id AND user_id = '"+ApplicationUtil.userId+"')"
					+ " and survey.course_server_id !=1 AND ((survey.start_time < '" + currentTime+ "'and c.update_time<'" + currentTime + "' AND survey.closed_time > '" + currentTime + "') OR (survey.start_time < '" + currentTime + "' AND survey.closed_time = '0' AND survey.start_time != '0' ) )"
					+ " and survey.survey_type !='template' and c.update_time<'"+currentTime+"' and survey.visible !=0  order by survey.closed_time";


			attemptedQuery = "SELECT survey.questionnaire_survey_id, survey.course_server_id, survey.survey_name, survey.start_time, survey.closed_time , survey.response_type, su.my_attempt, survey.id, course_module_id, loc.module_name, loc.is_access, loc.lock_message  " +
					"FROM survey JOIN survey_user su ON (survey.questionnaire_survey_id = su.questionnaire_survey_id AND su.user_id = '"+ApplicationUtil.userId+"')    " +
					"JOIN course_user cu ON(cu.course_server_id =survey.course_server_id AND cu.visible_status > 0 ) " +
					"JOIN course c ON (c.course_server_id=survey.course_server_id)" +
					"  left join lock_module loc on(survey.questionnaire_survey_id =loc.lock_server_id and loc.module_name = 'questionnaire'  ) "+
							" WHERE   survey.questionnaire_survey_id IN     ( select s.survey_id from survey_answer s where s.survey_id = survey.questionnaire_survey_id AND user_id = '"+ApplicationUtil.userId+"')"
							+ " and survey.course_server_id !=1 and survey.survey_type !='template' and c.update_time<'"+currentTime+"' and survey.visible !=0  order by survey.closed_time";

			System.out.println("survey activity not attempted  query for All is----> " + notAttemptedQuery);
			System.out.println("survey activity  attempted  query for All is----> " + attemptedQuery);
			tempArrayList =  ApplicationUtil.getInstance().selectListFromQuery(notAttemptedQuery, context);
			tempArrOnceList = ApplicationUtil.getInstance().selectListFromQuery(attemptedQuery, context);
		} else {
			System.out.println("survey activity category name is in else--->"+mCourseName);

			// No user filter on survey_user or survey_answer here, unlike the other branches and
			// unlike the timestamp lookups below.
			notAttemptedQuery = "SELECT survey.questionnaire_survey_id, survey.course_server_id, survey.survey_name, survey.start_time, survey.closed_time , survey.response_type, su.my_attempt, survey.id, course_module_id,loc.module_name, loc.is_access, loc.lock_message " +
					" FROM survey JOIN survey_user su ON (survey.questionnaire_survey_id = su.questionnaire_survey_id)" +
					" left  join lock_module loc on(survey.questionnaire_survey_id =loc.lock_server_id "
					+ "and loc.module_name = 'questionnaire'  )" +
					"  WHERE survey.questionnaire_survey_id NOT IN  ( select s.survey_id from survey_answer s where s.survey_id = survey.questionnaire_survey_id ) and survey.course_server_id='" + mCourseId + "'" +
					" AND ((survey.start_time < '" + currentTime + "' AND survey.closed_time > '" + currentTime + "') OR (survey.start_time < '" + currentTime + "' AND survey.closed_time = '0' AND survey.start_time != '0' ) )" +
					" and survey.survey_type !='template'and survey.visible !=0  order by survey.closed_time";
				attemptedQuery = "SELECT survey.questionnaire_survey_id, survey.course_server_id, survey.survey_name, survey.start_time, survey.closed_time , survey.response_type, su.my_attempt, survey.id, course_module_id, loc.module_name, loc.is_access, loc.lock_message " +
				" FROM survey JOIN survey_user su ON (survey.questionnaire_survey_id = su.questionnaire_survey_id)" +
				" left join lock_module loc on(survey.questionnaire_survey_id =loc.lock_server_id and loc.module_name = 'questionnaire'  ) "+
						"  WHERE survey.questionnaire_survey_id IN  ( select s.survey_id from survey_answer s where s.survey_id = survey.questionnaire_survey_id ) and survey.course_server_id='" + mCourseId + "' and survey.survey_type !='template' and survey.visible !=0  order by survey.closed_time";



				System.out.println("survey activity not attempted  query is----> " + notAttemptedQuery);
				System.out.println("survey activity  attempted  query is----> " + attemptedQuery);
				tempArrayList =  ApplicationUtil.getInstance().selectListFromQuery(notAttemptedQuery, context);
				tempArrOnceList = ApplicationUtil.getInstance().selectListFromQuery(attemptedQuery, context);
		}
		/************************** ARCHEIVED MODULE ************************/
		Object[] temp;
		// From here on the processing matches getCourseSurveyList; only the rows fed in can
		// differ.
		if (tempArrOnceList != null && !tempArrOnceList.isEmpty()) {

			for (int i = 0; i < tempArrOnceList.size(); i++) {
				ArrayList<String> sublistArrayList = tempArrOnceList.get(i);
				SurveyEntity obj = new SurveyEntity(tempArrOnceList.get(i).get(0), context);
				// Reads only this user's answers. When the course query matched another user's
				// answer, "0" comes back, remTime equals currentTime and the key becomes far
				// negative, sorting that row first.
				long surveyRespTime = Long.valueOf(obj.surveyTimestampResponse());
				String surveyType = tempArrOnceList.get(i).get(5);

				// Closed rows are archived without a key, exactly as in the course list.
				if((Long.parseLong(tempArrOnceList.get(i).get(4).toString())) < currentTime && (!tempArrOnceList.get(i).get(4).trim().equals("0")) ){
					tempArrArchiveArrayList.add(sublistArrayList);
					tempElapsedList.add(sublistArrayList);
				}
				else{
System.out.println("attempted list  activity list in db is---"+tempArrayList.size()+"archive list size is  here are--->"+ tempArrOnceList.size()+"value of i is---->"+i+" responce type is--->"+tempArrOnceList.get(i).get(5));
				if (surveyType.equals("monthly")) {

					long remTime = currentTime - surveyRespTime;
					long monthlytime = 60 * 60 * 24 * 30;
					long monthTime = monthlytime-remTime;
					sublistArrayList.add(8, monthTime+"");
					System.out.println("attempted list check monthly responsetime is---->"+(monthlytime)+"current time is---->"+remTime+"elapsed time is--->"+monthTime);
					sortableRows.add(sublistArrayList);
				}
				else if (surveyType.equals("weekly")) {

					long remTime = currentTime - surveyRespTime;
					long weeklytime = 60 * 60 * 24 * 7;
					long weekTime = weeklytime-remTime;
					sublistArrayList.add(8, weekTime+"");
					System.out.println("attempted list check weekly responsetime is---->"+(weeklytime)+"current time is---->"+remTime+"elapsed time is--->"+weekTime);
					sortableRows.add(sublistArrayList);

				} 
				else if (surveyType.equals("daily")) {
					long remTime = currentTime - surveyRespTime;
					long monthlytime = 60 * 60 * 24;
					long monthTime = monthlytime-remTime;

					System.out.println("attempted list check daily responsetime is---->"+(monthlytime)+"current time is---->"+remTime+"elapsed time is--->"+monthTime);


					sublistArrayList.add(8, monthTime+"");
					sortableRows.add(sublistArrayList);
				}
				else if (surveyType.equals("once")) {

					sublistArrayList.add(8, "1");
					tempArrArchiveArrayList.add(sublistArrayList);
					tempArrArchiveOnceArrayList.add(sublistArrayList);

				}
				else {
					sublistArrayList.add(8, "0");
					tempArrayList.add(sublistArrayList);

				}
				System.out.println("attempted list responsetime is blank---->"+ surveyRespTime+"type is--->"+surveyType);
				rowElmSize = sublistArrayList.size();
				System.out.println("attempted list row list new var size is---->"+rowElmSize);


			}
			}
			 // Same ascending sort on the index-8 key as the course list.
			 temp = sortableRows.toArray();
			/** Sort Arrays **/
			Arrays.sort(temp, new Comparator<Object>() {
				@Override
				public int compare(Object o1, Object o2) {
					ArrayList<String> temp1 = (ArrayList<String>) o1;
					ArrayList<String> temp2 = (ArrayList<String>) o2;
					System.out.println(
							"attempted list row list  size inside function is temp1---->"+temp1);
					System.out.println(
							"attempted list row list  size inside function is temp2---->"+temp2);
					return Long.valueOf(temp1.get(8)).compareTo(
							Long.valueOf(temp2.get(8)));
				}
			});
			/** Sorting End **/
			sortableRows.clear();
			
			
			System.out.println("attempted list temp.lenth is------> "+temp.length);

			/** Sorted Array list put into listArraylist **/
			for (Object object : temp) {
				System.out.println("attempted list soreted in list are------> "+object.toString());

				tempArrayList.add((ArrayList<String>) object);
			}
			
			for (Object object : tempArrArchiveOnceArrayList.toArray()) {
				System.out.println("attempted list soreted in list are------> "+object.toString());

				tempArrayList.add((ArrayList<String>) object);
			}
			
			for (Object object : tempElapsedList.toArray()) {
				System.out.println("attempted list elapsed sorted in list are------> "+object.toString());

				tempArrayList.add((ArrayList<String>) object);
			}

			/************************** UPCOMING MODULE ************************/
			for (int j = 0; j < tempArrayList.size(); j++) {
				// Red-list pass identical to the course list; it also re-reads this user's
				// timestamp per row.
				ArrayList<String> tempStringArrayList = tempArrayList.get(j);
				String surveyType = tempArrayList.get(j).get(5);
				String surveyId = tempArrayList.get(j).get(0);
				String endTime = tempArrayList.get(j).get(4);
				String surveyRespTime = new SurveyEntity(surveyId, context).surveyTimestampResponse();

				if(surveyType.equals("unlimited")){
					System.out.println("survey listing end date is----> "+endTime+"current date is--->"+currentTime+"integer value is--->"+Long.valueOf(endTime));
					if(Long.valueOf(endTime) < currentTime && !endTime.trim().equals("0")){
						System.out.println("survey listing response end date time is less"+endTime);
						rowsRed.add(tempStringArrayList);
					}
					else{
						System.out.println("survey listing user can attempt unlimited time--->"+surveyType);
					}
				}
				else if(surveyType.equals("once")){

					if(Long.valueOf(endTime) < currentTime && !endTime.trim().equals("0")){

						System.out.println("survey response end date time is less"+endTime);
						rowsRed.add(tempStringArrayList);

					}
					else if(surveyRespTime != null && !surveyRespTime.equals("")){

						System.out.println("survey user can response once attempt once time--->"+surveyRespTime);
						rowsRed.add(tempStringArrayList);

					}

					else {
						System.out.println("survey user can response once  attempt once time in else--->"+surveyRespTime);
					}
				}

				else if(surveyType.equals("monthly")){
					long currentTimeNew = ApplicationUtil.getCurrentUnixTime();

					System.out.println("survey user can response user can attempt SurveyWeeklyAttemptedtTime is---> "+currentTimeNew+"surveyResponsetime is---->"+surveyRespTime);
					if(Long.valueOf(endTime) < currentTime && !endTime.trim().equals("0")){

						System.out.println("survey response end date time is less"+endTime);

						rowsRed.add(tempStringArrayList);
					}
					else if(surveyRespTime != null && !surveyRespTime.equals("")){
						long timeUpdate = currentTimeNew - Long.valueOf(surveyRespTime);
						// 2,592,000 seconds is 30 days of 86,400 seconds, matching the monthly key
						// above.
						if(timeUpdate <= 2592000){
							System.out.println("survey user can response  attempt monthly--->"+surveyType+"surveyDiffTime time is--->"+timeUpdate);
							rowsRed.add(tempStringArrayList);

						}else{
							System.out.println("survey user can response  attempt monthly in else--->"+surveyType);
						}
					}
					else{
						System.out.println("survey user can response attempt  in else--->"+surveyType);
					}

					System.out.println("survey user can response attempt  time--->"+surveyType);
				}
				else if(surveyType.equals("daily")){


					if(Long.valueOf(endTime) < currentTime && !endTime.trim().equals("0")){

						System.out.println("survey response end date time is less"+endTime);

						rowsRed.add(tempStringArrayList);
					}
					else if(surveyRespTime != null && !surveyRespTime.equals("")){
						long diffSurvey = ApplicationUtil.getCurrentUnixTime();
						System.out.println("survey user can response daily attempt SurveyAttemptedtTime is--"+diffSurvey+"surveyresponsetime is---->"+surveyRespTime);
						long surveydailytime = 60 * 60 * 24;

						long surveyDiffTime = diffSurvey - Long.valueOf(surveyRespTime);

						System.out.println("survey user can response daily attempt daily diff time is--->"+surveyDiffTime+"surveydailytime is  is--->"+surveydailytime);

						if(surveyDiffTime <= surveydailytime){
							System.out.println("survey user can response daily attempt daily--->"+surveyType+"surveyDiffTime time is--->"+surveyDiffTime);
							rowsRed.add(tempStringArrayList);
						}else{
							System.out.println("survey user can response daily attempt daily in else--->"+surveyType+"surveyDiffTime time is--->"+surveyDiffTime);
						}

					}
					else{
						System.out.println("survey user can response daily attempt daily  time in blank--->"+surveyType);
					}
					System.out.println("survey user can response daily redlist is----> "+rowsRed);

				}

				else if(surveyType.equals("weekly")){

					long currentTimeNew = ApplicationUtil.getCurrentUnixTime();

					long weeklytime = 60 * 60 * 24 * 7;

					System.out.println("survey user can response weekly attempt SurveyWeeklyAttemptedtTime is---> "+currentTimeNew+"surveyResponsetime is---->"+surveyRespTime);
					if(Long.valueOf(endTime) < currentTime && !endTime.trim().equals("0")){

						System.out.println("survey response end date time is less"+endTime);
						rowsRed.add(tempStringArrayList);

					}
					else if(surveyRespTime != null && !surveyRespTime.equals("")){
						long timeUpdate  = currentTimeNew - Long.valueOf(surveyRespTime);
						if(timeUpdate <= weeklytime){
							System.out.println("survey user can response weekly attempt daily--->"+surveyType+"surveyDiffTime time is--->"+timeUpdate);
							rowsRed.add(tempStringArrayList);

						}else{
							System.out.println("survey user can response weekly attempt daily in else--->"+surveyType);
						}
					}
					else{

						System.out.println("survey user can response weekly attempt weekly time in blank--->"+surveyType);
					}
				}
			}
		} else {
			
			System.out.println("activity list is empty");
			System.out.println("survey archive activity list in db is in else---"+tempArrayList.size()+"values are--->"+tempArrayList);

		}

		// The three lists are handed over as built, sharing row objects as in the course list.
		mSurveyListArrayDTO.setSurveyArcheivedList(tempArrArchiveArrayList);
		mSurveyListArrayDTO.setsurveyRedListt(rowsRed);
		mSurveyListArrayDTO.setSurveyFilteredList(tempArrayList);


		return mSurveyListArrayDTO;

	}

	public ArrayList<ArrayList<String>> getSurveyQuestionList()throws Exception {
		String surveyQuery ="";

		// Returns the questions of mSurveyId with type, content, id and the precise, zero-header,
		// length and required fields. There is no ORDER BY, so the order is whatever the database
		// returns.
		surveyQuery = "SELECT distinct questionnaire_survey_id , question_type,  question_content "
				+ ",questionnaire_id,question_precise,precise_zero_header,question_length,question_required FROM survey_question "
				+ " WHERE questionnaire_survey_id ='" + mSurveyId+ "'";

		
		System.out.println("survey activity archive query is----> "+ surveyQuery);
		ArrayList<ArrayList<String>> rows = ApplicationUtil.getInstance().selectListFromQuery(surveyQuery,context);
		System.out.println("survey question size is---> "+ rows);
		return rows;
		
	}

	/*
	 * Returns the visible flag and closed time of the survey, or null if it is not stored.
	 */
	public ArrayList<String> getSurveyHidden(String mSurveyId) {

		// The parameter hides the mSurveyId field, so only the argument is used, and it is
		// concatenated unquoted.
		String selectQuery = "Select visible, closed_time from survey where questionnaire_survey_id="+mSurveyId; 
		ArrayList<ArrayList<String>> rows = ApplicationUtil.getInstance().selectListFromQuery(selectQuery, context);
		return rows.size() >0 ? rows.get(0):null;

	}
	
	/*
	 * Returns the local paths of the synced images of the survey's questions.
	 */
	public ArrayList<String> getSurveyImagePath(String mSurveyId,Context context) {
		String imageQuestionSurveyID;
		ArrayList<String> surveyImagePath =new ArrayList<>();
		// Image rows store survey_question_id as the question id, a comma and the survey id, the
		// form deleteSurveyData builds. So "%,5" finds every image of survey 5 but not of survey
		// 15, since "12,15" does not end in ",5".
		imageQuestionSurveyID= ","+mSurveyId;
		System.out.println("encryption survey question image ---->  "+imageQuestionSurveyID);
		ArrayList<ArrayList<String>> rowsImagePath = ApplicationUtil.getInstance().uploadListFromDB("sync_image", new String[] { "local_url" }, "survey_question_id like'%"+imageQuestionSurveyID+"'", this.context);
		System.out.println("survey encryption sync_image where query---. imageQuestionSurveyID"+imageQuestionSurveyID);
		if (rowsImagePath != null && !rowsImagePath.isEmpty()) {
			for (int i = 0; i < rowsImagePath.size(); i++) {
				System.out.println("surveyImagePath encryption local path is---> "+rowsImagePath.get(i).get(0));
				surveyImagePath.add(rowsImagePath.get(i).get(0));

			}
		}
		return surveyImagePath;

	}

	public String surveyTimestampResponse() throws Exception  {
		System.out.println("Survey response surveyIdList called");
		ArrayList<String> arrayListSurveyId = new ArrayList <String>();
		String surveyResponseTimestamp;


		ArrayList<ArrayList<String>> rows;
		final ApplicationUtil mApp = ApplicationUtil.getInstance();

		// The loop keeps the value of the last row returned, so with several answer rows the
		// result depends on the order uploadListFromDB gives.
		rows = mApp.uploadListFromDB("survey_answer", new String[] { "survey_response_timestamp" }, "survey_id  = '"+mSurveyId+
				"' AND user_id ='"+ApplicationUtil.userId+"'", context);
		if (rows != null && !rows.isEmpty()) {
			surveyResponseTimestamp = "";
			for (int i = 0; i < rows.size(); i++) {
				surveyResponseTimestamp  = rows.get(i).get(0);
			}
		} else {
			// "0" means no answer row; the list builders parse it as a timestamp of zero.
			surveyResponseTimestamp  = "0";
		}


		return surveyResponseTimestamp;

	}

	/**
	 * Deletes a directory tree depth-first and reports only whether the final delete of path
	 * worked. A missing path returns false. When listFiles gives null the method returns true
	 * without deleting path, so a plain file passed in stays in place.
	 */
	public  static boolean deleteDirectory(File path) {
		if(path.exists()) {
			System.out.println("DELETE UNENROLLED COURSES DIRECTORY EXIST talbevel contentFile");

			// listFiles returns null for a path that is not a directory or when an I/O error
			// occurs.
			File[] files = path.listFiles();
			if(files == null) {
				System.out.println("DELETE UNENROLLED COURSES DIRECTORY EXIST talbevel contentFile No file");

				return true;
			}
			for(int i=0; i<files.length; i++) {
				if(files[i].isDirectory()) {
					System.out.println("DELETE UNENROLLED COURSES DIRECTORY EXIST talbevel contentFile is folder "+files[i]);

					// The recursion empties and removes the subdirectory; its result is not
					// checked.
					deleteDirectory(files[i]);
				}
				else {
					System.out.println("DELETE UNENROLLED COURSES DIRECTORY EXIST talbevel contentFile is file "+files[i]);

					files[i].delete();
				}
			}
		}
		// A directory is only removed once it is empty, so this succeeds only if every child was
		// deleted.
		return( path.delete() );
	}

	/*
	 * Deletes the survey data of the current user. If other users still hold the survey only the
	 * user's survey_user rows are removed, otherwise the questions, choices and images go too.
	 */
	public void deleteSurvey(String surveyId, int myAttempt) {
		// myAttempt is used only as a folder name in the content path built below.
		final ApplicationUtil utility = ApplicationUtil.getInstance();

		ArrayList<ArrayList<String>> rows;
		
		// Finds survey_user rows of other users for this survey; each returned value equals
		// surveyId.
		rows = utility.uploadListFromDB("survey_user", new String[] { "questionnaire_survey_id" },
		"questionnaire_survey_id='" + surveyId + "' AND user_id !='"+ApplicationUtil.userId+"'", context);
		
		if(rows != null && rows.size() > 0) {
			System.out.println("delete survey not for this user---> "+ ApplicationUtil.userId + " survey Id is--/ "+ surveyId);

			
			// Each iteration deletes the current user's row for the same id, so after the first
			// pass the delete matches nothing further.
			for(int i = 0; i < rows.size(); i++) {
				ArrayList<String> temp = new ArrayList<String>();
				String surveyId_rows =  rows.get(i).get(0);
				System.out.println("delete survey data for my delted survey Id---> "+ surveyId_rows+" survey Id is--/ "+ surveyId);

				utility.deleteRowInTable("survey_user", " where questionnaire_survey_id='" + surveyId_rows + "' AND user_id ='"+ ApplicationUtil.userId + "' ", context);
			}
			
		}else{
			// With no other holder, each question of the survey is removed along with its choices
			// and images through deleteSurveyData.
			rows = utility.uploadListFromDB("survey_question", new String[] { "questionnaire_id" },

					"questionnaire_survey_id='" + surveyId + "'", context);

			
			if (rows != null && !rows.isEmpty()) {

				for(int i = 0; i < rows.size(); i++) {
					ArrayList<String> temp = new ArrayList<String>();
					String surveyId_rows =  rows.get(i).get(0);
					System.out.println("delete survey data for question Id---> "+ surveyId_rows+" survey Id is--/ "+ surveyId);

					 deleteSurveyData(surveyId_rows,surveyId);
				}
			} 
				
				
			} 
			
			
			
			// Runs in both cases, after the if-else. Example: myAttempt 3 and survey 42 give
			// /FOLDER_NAME/content/3/survey/42 under DBAdapter.baseFolder, using the constant's
			// value for FOLDER_NAME.
			String path = File.separator + ApplicationConstant.FOLDER_NAME + File.separator + "content"
					+ File.separator + myAttempt + File.separator + "survey" + File.separator + surveyId;
System.out.println("delete survey the path is-----> "+ path+ " survey id is---> "+ surveyId);
			File file = new File(DBAdapter.baseFolder, path);
			if (file.exists()) {
				deleteDirectory(file);
			}
			
			// Removes this user's survey_user row, which the shared branch may already have
			// deleted; a second delete matches nothing.
			utility.deleteRowInTable("survey_user", "WHERE questionnaire_survey_id = '" + surveyId + "' AND user_id ='"+ ApplicationUtil.userId + "'", context);


	}
		
		/**
		 * Removes one question's choices, its image folders, its sync_image rows and the question
		 * row itself, keyed by question id and survey id.
		 */
		private void deleteSurveyData(String quesSurveyId,String surveyId2 ) {
			final ArrayList<ArrayList<String>> choiceList = ApplicationUtil.getInstance().uploadListFromDB(
					"survey_question_choice", new String[] { "choice_id" },
					"questionnaire_id='" + quesSurveyId + "'", context);
			if (choiceList != null && !choiceList.isEmpty()) {

				for(int i = 0; i < choiceList.size(); i++) {
					// Each choice is deleted by its choice_id alone, one statement per choice.
					ApplicationUtil.getInstance().deleteRowInTable("survey_question_choice", " where choice_id='" + choiceList.get(i).get(0)+ "'", context);
				
				}
			} 
			
			
			// Builds the same "questionId,surveyId" key that getSurveyImagePath matches by suffix,
			// but matches it exactly here.
			final String imageQuestionSurveyID = quesSurveyId+","+ surveyId2;
			System.out.println("delete survey question image ---->  "+ imageQuestionSurveyID);
			ArrayList<ArrayList<String>> rowsImagePath  = ApplicationUtil.getInstance().uploadListFromDB("sync_image", new String[] { "local_url" }, "survey_question_id='"+imageQuestionSurveyID+"'", context);
			System.out.println("survey delete sync_image where query---. imageQuestionSurveyID"+ imageQuestionSurveyID);
			if (rowsImagePath != null && !rowsImagePath.isEmpty()) {
				System.out.println("survey image delete size is---> "+ rowsImagePath.size());
				for (int i = 0; i < rowsImagePath.size(); i++) {
					System.out.println("surveyImagePath delete local path is---> "+ rowsImagePath.get(i).get(0));
					if(rowsImagePath.get(i).get(0) != null){
						// A value of seven or more characters is cut after the first seven. If its
						// only slashes lie within those seven, lastIndexOf returns a position
						// below 7 and substring throws StringIndexOutOfBoundsException.
						if(rowsImagePath.get(i).get(0).trim().length() >=7){
						// strip the "file://" prefix and the file name to get the image folder
						String surveyImagePath = rowsImagePath.get(i).get(0).substring(7, rowsImagePath.get(i).get(0).lastIndexOf("/"));
						System.out.println("survey image path after substring is---.  "+ surveyImagePath);
						File surveyImagePathSync = new File( surveyImagePath);
						if (surveyImagePathSync.exists()) {
							// The delete runs inside the print call, so removing this println
							// would also remove the delete.
							System.out.println("survey sync image data deleted----->  "+ deleteDirectory(surveyImagePathSync)+ " name is--------->"+surveyImagePath);
						}
					}
				}
			}
			
			}
			// The rows are deleted after the folders because the paths are read from them; these
			// deletes run even when no image row existed.
			ApplicationUtil.getInstance().deleteRowInTable("sync_image", " where survey_question_id='"+imageQuestionSurveyID+"'", context);
			ApplicationUtil.getInstance().deleteRowInTable("survey_question", " where questionnaire_id='" + quesSurveyId + "'", context);
			
		}

}
