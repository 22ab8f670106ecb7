/*
 * Reads assignment, quiz, submission and grade-file rows for the user in ApplicationUtil.userId
 * from the local database, and writes the soft-delete marks used by teacher screens. Most list
 * methods build one query per time window, run the windows in order and append the results,
 * assignments before quizzes. The windows are present (available_from <= t <= available_till),
 * future (available_from > t) and past (available_till < t). The constructor decides the shared
 * state: mCourseName and mTopicId feed some filters, and context goes to DBAdapter and the query
 * runner. Teacher or learner SQL is chosen from ApplicationConstant.APP_NAME in one method and
 * from ApplicationUtil.checkApplicationPackage in two others.
 */
package com.talbevel.app.entities;

import android.content.Context;
import android.database.DatabaseUtils;
import com.talbevel.app.bean.AssignmentGradeFileDto;
import com.talbevel.app.database.DBAdapter;
import com.talbevel.app.util.ApplicationUtil;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import com.talbevel.app.util.ApplicationConstant;
import android.os.Bundle;
import bg.devlabs.fullscreenvideoview.AppHelpers;
import java.io.PrintStream;
import com.talbevel.app.bean.FileChooseDto;
import java.io.File;

/**
 * Query helper for grade, submission and file screens. Each method builds SQL over the local
 * tables and runs it through ApplicationUtil.selectListFromQuery, passing the context field.
 * Constructors without a Context leave that field null. Each row is an ArrayList<String> in
 * SELECT column order, and the layout depends on both the activity kind and whether the teacher
 * package is running.
 */
public class TeacherGradeEntity {

		/**
		 * mCourseName is set only by the constructors that take a course name, and the methods
		 * read it without writing it. getSortedQuizAssignmentGradeListTeacher,
		 * getSortedQuizAssignmentGradeListTeacherReference and
		 * getSortedRecentQuizAssignmentGradeList use it as a c.full_name filter. mTopicId is set
		 * by the topic constructors and read by getQuizAssignmentGradeListForTopic. When a
		 * constructor leaves either one null, string concatenation or String.valueOf writes the
		 * text null into the SQL, so the filter compares against a course or topic literally named
		 * null.
		 */
		private String mCourseName,mTopicId;

	    /**
	     * Database context handed to DBAdapter.getInstance, checkApplicationPackage,
	     * selectedDeviceTimeZone and most selectListFromQuery calls in this class. It is
	     * package-private and is set only by the constructors that take a Context. With the other
	     * constructors every such call receives null. getTeacherNameList passes its own Context
	     * parameter instead of this field.
	     */
	    Context context;

	    /**
	     * Overwritten from ApplicationUtil.checkApplicationPackage(context) at the start of
	     * getSortedQuizAssignmentGradeListTeacher and
	     * getSortedQuizAssignmentGradeListTeacherReference, and read only inside those two
	     * methods. Between calls it holds the result of whichever of them ran last. true selects
	     * the teacher SQL (no grade columns, rows marked 'D' left out, block honoured); false
	     * selects the learner SQL (grade and submission columns, quizzes limited to the user's
	     * quiz_user rows).
	     */
	    private boolean isTeacherApp;
	    /**
	     * Wrapper used by the single-item and sorted-list methods. It returns the runner's list
	     * for query, or a new empty list when query is null or a single space. An empty string is
	     * not caught by this test and goes to the runner unchanged. Every caller in this class
	     * passes a non-empty SQL literal, so in practice the guard only reacts to the single-space
	     * value.
	     */
	    private ArrayList<ArrayList<String>> fetchAArrayList(String query,Context csvContext) {
		    ArrayList<ArrayList<String>> assignmentList = new ArrayList<>();
		    // equalsIgnoreCase against one space gives the same result as equals, because a space
		    // has no case. A query of two spaces or a tab still reaches the runner.
		    if (query!= null && !query.equalsIgnoreCase(" ")) {
			    // The runner's list replaces the pre-made empty one rather than being copied into
			    // it, so the caller receives the runner's own object and may append to it freely.
			    assignmentList     = ApplicationUtil.getInstance().selectListFromQuery(query,csvContext);
		    }
		    return assignmentList;
	    }

	    /**
	     * Sets only mTopicId. context and mCourseName stay null, so every query from this object
	     * gets a null context, and the course-name filters compare with the text null.
	     */
	    public TeacherGradeEntity(String topicId) {
		    mTopicId = topicId;

	    }

	    /**
	     * Turns a value into a quoted SQL string literal with DatabaseUtils.sqlEscapeString, which
	     * wraps it in single quotes and doubles any quote inside. String.valueOf runs first and
	     * turns null into the four letters null, so a null id becomes 'null' rather than SQL NULL.
	     * Example: a'b becomes 'a''b', and 42 becomes '42'. The delete methods, getFeedbackList
	     * and the two-argument getGradeFiles use it.
	     */
	    private static String sqlLiteral(String value) {
		    return DatabaseUtils.sqlEscapeString(String.valueOf(value));
	    }

		/** Merges both lists and sorts them by their first column, descending; null if both are empty. */
		private ArrayList<ArrayList<String>> sortAssignmentQuizList(ArrayList<ArrayList<String>> assignmentList,
	                                                                ArrayList<ArrayList<String>> quizList) {
			// Assigned exactly once, in one of the four branches below. It is null only when both
			// inputs are empty.
			final ArrayList<ArrayList<String>> combinedList;
			// Each non-empty input is copied into a fresh list, so the sort below never reorders a
			// caller's list. Example: 3 assignment rows and 2 quiz rows give a 5-row list; 3 and 0
			// give a copy of the 3 assignment rows. size() is called on both arguments, so neither
			// may be null.
			if (assignmentList.size() > 0 && quizList.size() > 0) {
				combinedList = new ArrayList<>();
				combinedList.addAll(assignmentList);
				combinedList.addAll(quizList);
			} else if (assignmentList.size() > 0) {
				combinedList = new ArrayList<>();
				combinedList.addAll(assignmentList);
			} else if (quizList.size() > 0) {
				combinedList = new ArrayList<>();
				combinedList.addAll(quizList);
			} else {
				combinedList = null;
			}
			// The null test keeps the case where both inputs were empty away from
			// Collections.sort; the size test adds nothing beyond it, since every branch that
			// creates the list also adds rows.
			if (combinedList != null && combinedList.size() > 0) {
				Collections.sort(combinedList, new Comparator<ArrayList<String>>() {
					@Override
					public int compare(ArrayList<String> arrayList1, ArrayList<String> arrayList2) {
						// Comparing the second row's column 0 with the first row's reverses the
						// natural order, giving a descending sort. Column 0 is assignment_end_date
						// (available_till) for assignment rows and quiz_start_date
						// (available_from) for quiz rows, so the two kinds are interleaved by
						// different times. Values compare as Strings, character by character:
						// '1700000000' comes before '1690000000', and '999' comes before '1000'
						// because '9' is greater than '1'. Collections.sort is stable, so rows
						// with equal keys keep their merged order, assignments first.
						return arrayList2.get(0).compareTo(arrayList1.get(0));
					}
				});
			}
			return combinedList;
		}
	    /**Delete assignments
	     * @param serverAssignmentId*/
	    public void deleteAssignmentTeacher(final String serverAssignmentId) {
		    // The activity row stays in place and is only marked 'D'. The teacher list queries in
		    // this class filter on edit_or_delete != 'D', so the assignment drops out of them.
		    // sqlLiteral quotes the id, so a null id is compared with the text 'null'.
		    String query1 = "UPDATE activities set edit_or_delete='D' where server_id=" + sqlLiteral(serverAssignmentId);
		    // The block_module links are removed outright. The block-filtered queries require
		    // blockmod.block_id to equal a chosen block, so they stop returning the activity,
		    // including those that do not test edit_or_delete. Both statements key on the same id,
		    // as server_id in activities and as activity_id in block_module.
		    String query2 = "DELETE FROM block_module where activity_id=" + sqlLiteral(serverAssignmentId);
		    // The handle comes from DBAdapter.getInstance with the context field, which is null
		    // unless a Context constructor built this object.
		    DBAdapter db = DBAdapter.getInstance(context);
		    // The mark runs before the link delete, each as its own executeQuery call.
		    db.executeQuery(query1);
		    db.executeQuery(query2);
	    }

	    /**Delete Live Class
	     * @param trainingCMId*/
	    public void deleteLiveClassTeacher(final String trainingCMId) {
		    // Live classes are only marked: training_data gets edit_or_delete 'D' for the matching
		    // training_cmid. No block_module cleanup follows, unlike the assignment and quiz
		    // deletes.
		    String query1 = "UPDATE training_data set edit_or_delete='D' where training_cmid=" + sqlLiteral(trainingCMId);
		    DBAdapter db = DBAdapter.getInstance(context);
		    db.executeQuery(query1);
	    }

	    /**Delete quiz
	     * @param  quizId*/
	    public void deleteQuizTeacher(final String quizId) {
		    // Same pattern as deleteAssignmentTeacher, keyed on quiz_server_id. The teacher quiz
		    // queries exclude the marked row through q.edit_or_delete != 'D'.
		    String query1 = "UPDATE quiz set edit_or_delete='D' where quiz_server_id=" + sqlLiteral(quizId);
		    // block_module.activity_id holds quiz ids as well as assignment ids, and this delete
		    // has no activity_type test. An assignment and a quiz that share a server id would
		    // therefore both lose their block links.
		    String query2 = "DELETE FROM block_module where activity_id=" + sqlLiteral(quizId);
		    DBAdapter db = DBAdapter.getInstance(context);
		    db.executeQuery(query1);
		    db.executeQuery(query2);
	    }

	    /**
	     * Returns the feedback files of one assignment as rows of [file_id, file_name, file_size],
	     * read from assignment_grade_files where module_file_type is 'feedback'. There is no
	     * submitting-user filter, unlike getGradeFiles, so feedback files for every user of that
	     * assignment come back together.
	     */
	    public ArrayList<ArrayList<String>>  getFeedbackList(String assignment_server_id) throws Exception{
		    ArrayList<ArrayList<String>> quizList = new ArrayList<>();

		    String query =  "SELECT  file_id, file_name, file_size from assignment_grade_files where assignment_server_id = "+sqlLiteral(assignment_server_id)+" and " +
				    "  module_file_type = 'feedback'";

		    System.out.println("quiz list is loaded  present query is for quiz module----> " + query);
		    // Calls the runner directly rather than through fetchAArrayList. The query text is
		    // never empty here, so the result is the same either way. The quizList name has no
		    // bearing on the content, which is feedback file rows.
		    quizList =ApplicationUtil.getInstance().selectListFromQuery(query,context);
		    return quizList;
	    }


	    /**Splits a "|||"-separated string into file names; null if the input is null or empty*/
	    public ArrayList<String> getFileNames(String file_names) throws Exception{
		    // Example: 'a.pdf|||b.png' gives [a.pdf, b.png], and 'a.pdf' gives [a.pdf]. null or ''
		    // give null rather than an empty list, so callers must test the result before using
		    // it.
		    String[] file_name = null;
		    ArrayList<String> list1=null;
		    if (file_names != null && !file_names.equals("")) {
			    // The pipes are escaped in the regex because | means alternation, and an unescaped
			    // pattern would split between every character. String.split also drops trailing
			    // empty pieces: 'a.pdf|||' gives [a.pdf]. A leading separator keeps an empty first
			    // entry: '|||a.pdf' gives ['', a.pdf].
			    if (file_names.contains("|||")) {
				    // The array sized here is replaced on the next line by the one split returns,
				    // so only the second split decides the contents.
				    file_name = new String[file_names.split("\\|\\|\\|").length];
				    file_name = file_names.split("\\|\\|\\|");
			    } else {
				    // Without the separator the whole string, spaces included, becomes the single
				    // name.
				    file_name = new String[1];
				    file_name[0] = file_names;
			    }
			    // Arrays.asList returns a fixed-size view, so it is copied into an ArrayList that
			    // callers can add to or remove from.
			    list1 = new ArrayList<>(Arrays.asList(file_name));
		    }
		    return list1;
	    }

	    /**Grade File*/
	    public    ArrayList<AssignmentGradeFileDto> getGradeFiles(String assignmentServerId,String userId) {

		    // Builds one AssignmentGradeFileDto for each file row of one assignment and one
		    // submitting user. Every module_file_type is included, and the type is copied into the
		    // DTO so callers can tell feedback files from submission files.
		    ArrayList<AssignmentGradeFileDto> gradeList = new ArrayList<>();
		    // Columns in order: file_url 0, file_size 1, file_name 2, file_id 3, module_file_type
		    // 4. The setters below read by these positions, so any change to the SELECT list must
		    // be matched there. Both ids pass through sqlLiteral.
		    String query = "Select gf.file_url,gf.file_size,gf.file_name,gf.file_id,module_file_type from assignment_grade_files gf where gf.assignment_server_id =" + sqlLiteral(assignmentServerId) + " and gf.submit_user_id=" + sqlLiteral(userId);


		    ArrayList<ArrayList<String>> fileList = ApplicationUtil.getInstance().selectListFromQuery(query, context);

		    // One DTO per row, in the order the runner returns them. The query has no ORDER BY, so
		    // that order is whatever the database yields.
		    for (int classIterator = 0; classIterator < fileList.size(); classIterator++) {

			    AssignmentGradeFileDto singleGradeList = new AssignmentGradeFileDto();
			    // The current access token is appended with an ampersand as an extra query
			    // parameter, so a stored value U becomes U&token=T, where T is
			    // ApplicationUtil.accessToken at the time of this call. DTOs built earlier keep
			    // the token that was current when they were built.
			    singleGradeList.setFile_url(fileList.get(classIterator).get(0)+"&token="+ApplicationUtil.accessToken);
			    singleGradeList.setFile_size(fileList.get(classIterator).get(1));
			    singleGradeList.setFile_name(fileList.get(classIterator).get(2));
			    singleGradeList.setFile_id(fileList.get(classIterator).get(3));
			    singleGradeList.setModule_file_type(fileList.get(classIterator).get(4));


			    gradeList.add(singleGradeList);

		    }

		    return gradeList;
	    }

    /*Returns the present, future and past quiz and assignment modules of a course topic*/
    public ArrayList<ArrayList<String>> getQuizAssignmentGradeList(long time,String course,String topic_id, String groupId,String content) throws Exception {

        // grade_list is the value returned. It stays empty when content is non-null and groupId is
        // null, because then no query runs.
        ArrayList<ArrayList<String>> grade_list=new ArrayList<>();
        ArrayList<ArrayList<String>> list=new ArrayList<>();
        // present_list serves as the accumulator. Future and past rows are appended to it, and the
        // whole of it is then copied into list.
        ArrayList<ArrayList<String>>present_list=new ArrayList<>();
        ArrayList<ArrayList<String>>past_list=new ArrayList<>();
        ArrayList<ArrayList<String>>future_list=new ArrayList<>();

        // Course, topic and group values go inside quoted literals in every query below, so their
        // single quotes are doubled first. escapeLiteral keeps null as null, which the groupId
        // tests below rely on. time is a long and needs no escaping.
        course = escapeLiteral(course);
        topic_id = escapeLiteral(topic_id);
        groupId = escapeLiteral(groupId);

        /*Check the content type*/

        if(content!=null)
        {
            // content chooses the kind. Exactly "assignment" reads assignments, any other non-null
            // value reads quizzes, and null reads both, assignments first. The constant is
            // compared first, although content is already known to be non-null here.
            if("assignment".equals(content)) {

                // The block-filtered queries need a group. With groupId null this branch runs
                // nothing, and the empty grade_list is returned.
                if (groupId != null) {
                    // The teacher/learner split here comes from the constant
                    // ApplicationConstant.APP_NAME, not from checkApplicationPackage as in the
                    // later list methods. The teacher queries add grade.submit_user_id and a.id as
                    // columns 32 and 33, giving 34 columns, and put no condition on
                    // block_module.activity_type.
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

                        // Writes the full SQL text to standard output before it runs.
                        System.out.println("the assignemnt present query is for assignemnt modulex----> "+ present_query);
                        // present_list now refers to the runner's own list, and the future and
                        // past rows are appended to that same object.
                        present_list = ApplicationUtil.getInstance().selectListFromQuery(
                                present_query,context);

                        // Future window: available_from strictly after time, with no test on
                        // available_till. The block and topic joins are the same as in the present
                        // query.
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

                        System.out.println("the assignemnt future query is for assignment  module----> " + future_query);
                        future_list = ApplicationUtil.getInstance().selectListFromQuery(
                                future_query,context);
                        // Appending keeps the order present, then future, then past. Within each
                        // window, rows follow t.topic_server_id and a.sequence.
                        present_list.addAll(future_list);

                        // Past window: available_till strictly before time. DISTINCT works within
                        // a single query only, so a row that fits two windows appears once for
                        // each of them. That happens when available_from is after time and
                        // available_till is before it.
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
                        past_list = ApplicationUtil.getInstance().selectListFromQuery(
                                past_query,context);

                        // Past rows go last. The accumulator is then copied into list, and list
                        // becomes the result.
                        present_list.addAll(past_list);
                        list.addAll(present_list);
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

                        System.out.println("the assignemnt present query is for assignemnt modulex----> "+ present_query);
                        present_list = ApplicationUtil.getInstance().selectListFromQuery(
                                present_query,context);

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
                        future_list = ApplicationUtil.getInstance().selectListFromQuery(
                                future_query,context);
                        // Future rows follow the present ones in the learner accumulator, as in
                        // the teacher branch.
                        present_list.addAll(future_list);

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
                        past_list = ApplicationUtil.getInstance().selectListFromQuery(
                                past_query,context);

                        // Past rows are appended last and the accumulator is copied into list,
                        // which is returned as grade_list.
                        present_list.addAll(past_list);
                        list.addAll(present_list);
                        grade_list=list;
                    }
                }
            }
            else
            {
                // Any content other than "assignment" reads quizzes, again only within the chosen
                // group and topic. No teacher/learner split is made for quizzes here.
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

                    System.out.println("the quiz present query is for quiz module----> " + pres_quiz_query);
                    // The present quizzes start a new accumulator. Nothing was placed in list
                    // before this point in the quiz branch.
                    present_list = ApplicationUtil.getInstance().selectListFromQuery(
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

                    System.out.println("the quiz future query is for quiz module----> " + future_quiz_query);
                    future_list = ApplicationUtil.getInstance().selectListFromQuery(
                            future_quiz_query,context);
                    // Future quizzes (available_from > time) follow the present ones.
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
                            " left JOIN block_module blockmod ON (blockmod.activity_id = q.quiz_server_id ) " +
                            "LEFT join assignment_marks am on am.activity_server_id =q.quiz_server_id " +
                            "WHERE  t.visible !=0 " +
                            " and c.full_name='" + course + "'" +
                            " " + " AND  q.topic_id='"+topic_id+"' " + "and qu.user_id = '" + ApplicationUtil.userId + "' " +
                            " AND q.visible =1 AND  q.available_till < '" + time + "' AND blockmod.block_id = '" + groupId + "' and " +
                            "blockmod.activity_type='quiz' order by t.topic_server_id, q.sequence";

                    System.out.println("the quiz past query is for quiz module----> " + past_quiz_query);
                    past_list = ApplicationUtil.getInstance().selectListFromQuery(
                            past_quiz_query,context);

                    present_list.addAll(past_list);

                    // list was empty until now, so for quiz content the result holds the present,
                    // future and past quizzes only.
                    list.addAll(present_list);
                    grade_list=list;
                }
            }
        }
        else
        {
            // With content null there is no block filter. Assignments are limited by topic
            // instead, through both a.topic_server_id and t.topic_server_id, and no
            // teacher/learner split is made. These rows have 32 columns, the last being a.type
            // (also at 9), and they carry no grade.timecreated.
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

            System.out.println("the assignemnt present query is for assignemnt modulex----> "+ present_query);
            // The present assignment rows of the topic start the accumulator, followed below by
            // future and past rows.
            present_list = ApplicationUtil.getInstance().selectListFromQuery(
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
            future_list = ApplicationUtil.getInstance().selectListFromQuery(future_query,context);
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
            past_list = ApplicationUtil.getInstance().selectListFromQuery(past_query,context);
            present_list.addAll(past_list);
            // The assignment rows are copied into list before present_list is reassigned to the
            // quiz results, so the reassignment does not lose them.
            list.addAll(present_list);
            // grade_list and list are the same object from here on. The quiz rows added to list
            // further down therefore also end up in grade_list, giving assignments first and
            // quizzes after.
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

            System.out.println("the quiz present query is for quiz module----> " + pres_quiz_query);
            // Reassigning present_list starts a fresh accumulator for the quizzes. The assignment
            // rows already copied into list stay where they are.
            present_list = ApplicationUtil.getInstance().selectListFromQuery(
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
            future_list = ApplicationUtil.getInstance().selectListFromQuery(
                    future_quiz_query,context);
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
            past_list = ApplicationUtil.getInstance().selectListFromQuery(
                    past_quiz_query,context);

            present_list.addAll(past_list);

            // The present, future and past quizzes are appended after the assignments already held
            // in list.
            list.addAll(present_list);
            grade_list=list;
        }
        return grade_list;
    }

    /**
     * Doubles single quotes and passes null through unchanged. Example: it's becomes it''s, which
     * SQL reads back as it's inside a quoted literal. Unlike sqlLiteral it adds no enclosing
     * quotes, so the SQL text around each value supplies them.
     */
    private static String escapeLiteral(String value) {
        return value == null ? null : value.replace("'", "''");
    }



    /**
     * Returns every visible assignment of every topic together with the user's visible quizzes, as
     * one UNION of two 19-column SELECTs. Only the quiz half filters by user. UNION matches
     * columns by position, so the same index means different things in different rows: index 5 is
     * server_id in an assignment row but mod_url in a quiz row, and the quiz id sits at 10.
     * mod_name at 7 is one column that identifies which half a row came from.
     */
    public ArrayList<ArrayList<String>> getQuizAssignmentGradeListByCourse(long tillTime, int topic_id) throws Exception {

        ArrayList<ArrayList<String>> result = new ArrayList<>();

        // Assignment half by index: name 0, available_from 1, available_till 2, description 3,
        // type 4, server_id 5, topic_server_id 6, mod_name 7, resubmitflag 8, lock columns 9 to
        // 11, a.visible repeated five times at 12 to 16, mod_name again at 17, topic_name 18. The
        // repeats bring this half to the 19 columns of the quiz half. The lock join matches only
        // module_name 'assignment'. UNION, unlike UNION ALL, also removes rows that are identical
        // across the two halves.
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
        // The combined rows are returned exactly as the runner gives them.
        result = ApplicationUtil.getInstance().selectListFromQuery(presentQueryrest, context);

        return result;
    }




    /**
     * Teacher-side counterpart of getQuizAssignmentGradeList. type chooses assignments or quizzes
     * inside group Block; a null type reads both kinds for the topic with no block filter. No
     * teacher/learner split is made. The assignment rows have 31 columns ending at sub.mod_name
     * (30). The quiz rows have 22 columns ending at full_name (21), without the user_marks column
     * the other method adds.
     */
    public ArrayList<ArrayList<String>> getQuizAssignmentGradeListForTeacher(long tillTime, String course, String topic,String Block,String type)
            throws Exception {

        // The list returned. With a non-null type and a null Block it stays empty.
        ArrayList<ArrayList<String>> result = new ArrayList<>();

        // Working lists. resultt and resultt1 are reused for several queries, each new result
        // replacing the previous one before it is appended, so their names do not stand for one
        // fixed window.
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

        if(type!=null ){

            // Only the exact, case-sensitive string "assignment" reads assignments. "Assignment"
            // or "quiz" go to the quiz branch.
            if ("assignment".equals(type)){

                // Without a block id nothing is queried and the empty result is returned.
                if(Block!=null) {

                    // Present assignments in the block: available_from <= tillTime <=
                    // available_till. The WHERE test on blockmod.block_id makes the left join
                    // behave as a required match. This query has no a.visible test, and it accepts
                    // any block_module.activity_type, unlike the learner queries in
                    // getQuizAssignmentGradeList.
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
                            "AND a.available_from<='" + tillTime + "' AND a.available_till>='" + tillTime + "' " +
                            "AND blockmod.block_id = '" + Block + "' order by t.topic_server_id,a.sequence";

                    System.out.println("the assignemnt present query is for assignemnt modulex----> " +presentQueryAss );
                    result1  = ApplicationUtil.getInstance().selectListFromQuery(presentQueryAss, context);



                    // Future assignments of the block (available_from > tillTime), with the same
                    // joins and block test as the present query.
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
                            " and c.full_name='"+course+"'  AND a.available_from > '" + tillTime + "' "+
                            "AND blockmod.block_id = '" + Block + "' order by t.topic_server_id,a.sequence";

                    System.out.println("the assignemnt future query is for assignment  module----> " +futureQueryass );

                    resultt1 =ApplicationUtil.getInstance().selectListFromQuery(futureQueryass, context);

                    // result1 now holds the present assignments followed by the future ones.
                    result1.addAll(resultt1);
                    // The name says present, but this is the past query: available_till <
                    // tillTime.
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
                            "  where  au.user_id ='" + ApplicationUtil.userId + "' and c.full_name='"+course+"'  AND  a.available_till < '" + tillTime + "' AND   blockmod.block_id = '" + Block + "'" +
                            " order by t.topic_server_id,a.sequence";

                    System.out.println("the assignemnt past query is for assignment  module----> " +presenttAss );
                    resultt =ApplicationUtil.getInstance().selectListFromQuery(presenttAss, context);
                    result1.addAll(resultt);

                    // result ends up with the present, future and past assignments of the block,
                    // in that order.
                    result.addAll(result1);



                }

            }

            else {



                if(Block!=null) {


                    // Quiz queries in the block, with no q.visible or t.visible test and no
                    // activity_type condition on block_module. The 22 columns run from
                    // quiz_start_date 0 to full_name 21. They match the quiz layout of
                    // getQuizAssignmentGradeList minus user_marks, so calender_uri sits at 20.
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
                            " AND qu.user_id = '" + ApplicationUtil.userId + "'  AND q.available_from<='" + tillTime + "' AND q.available_till>='" + tillTime + "'  AND  blockmod.block_id = '" + Block + "'  " +
                            "order by t.topic_server_id, q.sequence";

                    System.out.println("the quiz present query is for quiz module----> " +presentQueryforTopic );
                    result2 = ApplicationUtil.getInstance().selectListFromQuery(presentQueryforTopic, context);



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
                            " AND q.available_from > '" + tillTime + "' AND blockmod.block_id = '" + Block + "' order by t.topic_server_id," +
                            " q.sequence";
                    System.out.println("the quiz future query is for quiz module----> " +quizFutureQuery );
                    resultt1 =ApplicationUtil.getInstance().selectListFromQuery(quizFutureQuery, context);
                    // resultt1 is used here for the future quizzes, which are appended after the
                    // present ones in result2.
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
                            "AND  q.available_till < '" + tillTime + "' AND  blockmod.block_id = '" + Block + "' order by t.topic_server_id, q.sequence" ;
                    System.out.println("the quiz past query is for quiz module----> " +quizPastQuery );
                    resultt2 = ApplicationUtil.getInstance().selectListFromQuery(quizPastQuery, context);


                    // The past quizzes follow, and result2 is then copied into result as present,
                    // future and past.
                    result2.addAll(resultt2);

                    result.addAll(result2);



                }


            }


        }else {

            // With type null, both assignments and quizzes of the topic are read, without a block
            // filter, assignments first. Assignments are matched on both a.topic_server_id and
            // t.topic_server_id.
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
                    "  AND  t.topic_server_id = '" + topic + "' AND a.available_from<='" + tillTime + "' AND a.available_till>='" + tillTime + "' order by t.topic_server_id,a.sequence";


            System.out.println("the assignemnt present query is for assignemnt modulex----> " +presentQuery );
            // result1 takes the present assignments. The future and past ones are appended to it
            // before it is copied into result.
            result1 = ApplicationUtil.getInstance().selectListFromQuery(presentQuery, context);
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
                    "   AND t.topic_server_id = '" + topic + "' AND a.available_from > '" + tillTime + "' order by t.topic_server_id,a.sequence";


            System.out.println("the assignemnt future query is for assignment  module----> " + futureQueryA);

            resultt =ApplicationUtil.getInstance().selectListFromQuery(futureQueryA, context);

            // Future assignments are appended after the present ones in result1.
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
                    "AND t.topic_server_id ='" + topic + "' AND  a.available_till < '" + tillTime + "'" +
                    " order by " +
                    "t.topic_server_id,a.sequence";


            System.out.println("the assignemnt past query is for assignment  module----> " + presenttPastAss);

            resultt1 = ApplicationUtil.getInstance().selectListFromQuery(presenttPastAss, context);

            result1.addAll(resultt1);

            // result receives the assignments before any quiz query runs, which fixes the order
            // assignments-then-quizzes.
            result.addAll(result1);



            // Unlike quizPastQuery below, this query and quizFutureQuery apply no visibility
            // test. Quizzes hidden by q.visible or t.visible still come back from them.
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
                    "'  AND t.topic_server_id = '" + topic + "' AND q.available_from<='" + tillTime + "' AND q.available_till>='" + tillTime + "'  order by t.topic_server_id, q.sequence";

            System.out.println("the quiz present query is for quiz module----> " +quizforPAstAllTopic );
            // resultt2 becomes the quiz accumulator, starting with the present quizzes of the
            // topic.
            resultt2 = ApplicationUtil.getInstance().selectListFromQuery(quizforPAstAllTopic, context);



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
                    "  AND t.topic_server_id = '" + topic + "' AND q.available_from > '" + tillTime + "' order by t.topic_server_id, q.sequence";
            System.out.println("the quiz future query is for quiz module----> " +quizFutureQuery );
            resultt1 = ApplicationUtil.getInstance().selectListFromQuery(quizFutureQuery, context);
            // resultt1 is reused once more, now for the future quizzes, which follow the present
            // ones.
            resultt2.addAll(resultt1);

            // This is the only quiz query that checks visibility. It keeps quizzes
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
            resultt2.addAll(ApplicationUtil.getInstance().selectListFromQuery(quizPastQuery, context));



            // result2 was empty until now, so this copies present, future and past quizzes in that
            // order.
            result2.addAll(resultt2);

            // The quizzes are appended after the assignments already held in result.
            result.addAll(result2);


        }

        return result;
    }

	/**
	 * Returns the UNION of visible assignments and the user's visible quizzes for one course and
	 * one topic. The topic filter reads the mTopicId field, which only the topic constructors set.
	 * Both halves have 19 columns and are read by position, as in
	 * getQuizAssignmentGradeListByCourse. Here the assignment half carries is_submit and
	 * submitstatus at 9 and 10 and repeats a.visible only three times, at 14 to 16.
	 */
	public ArrayList<ArrayList<String>> getQuizAssignmentGradeListForTopic(
			long topicServerId, int course_server_id) throws Exception {
		
		// The int is widened to long, and its decimal text goes into a quoted literal: course 7
		// becomes '7'.
		long course_id=course_server_id;
		ArrayList<ArrayList<String>> quizAssignmentTopic = new ArrayList<ArrayList<String>>();

		// activities_users is joined on server_id alone, and the lock join matches only
		// module_name 'assignment'. The mTopicId literal is closed directly before the keyword
		// union, and SQL reads the quote and the keyword as separate tokens.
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

			// Runs the combined query with the context field and returns the runner's rows
			// unchanged.
			return quizAssignmentTopic = ApplicationUtil.getInstance().selectListFromQuery(assignmentTopicQuery,context);

	}
	
/**
 * Collects what is due soon. It takes assignments that are open now, close within three days and
 * can still be submitted, plus quizzes that open within the next three days and still have
 * attempts left. Both halves require a course_user row for the user whose role is not studentview.
 * Rows come from a 20-column UNION: the 19 columns of getQuizAssignmentGradeListForTopic's halves
 * plus c.course_server_id at 19.
 */
public ArrayList<ArrayList<String>> getRecentQuizAssignmentGradeListByCourse(long topicServerId, int course_server_id) throws Exception {
		
		// Current time in Unix seconds from ApplicationUtil. Both windows are measured from it.
		long currentUnixTime=ApplicationUtil.getCurrentUnixTime();
		// three days in seconds
		long after3Days =259200;
		// The name says last, but this is the upper bound three days ahead. With now at 1,000,000
		// it is 1,259,200, since 3 × 24 × 3,600 = 259,200.
		long last3Days =currentUnixTime+after3Days;

		ArrayList<ArrayList<String>> quizAssignmentTopic = new ArrayList<ArrayList<String>>();

		// The assignment half needs available_till between now and now+3 days inclusive and
		// available_from at or before now. An activity passes when resubmitflag is '1', or when
		// resubmission is off and is_submit and submitstatus are both '0'. Example: flag '0' with
		// is_submit '1' is dropped, while flag '1' with is_submit '1' is kept. The quiz half takes
		// quizzes opening in the same window that are not of type practice and have total_attempt
		// 0 or greater than my_attempt. Each ? stands for a course_user.user_id.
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
                +" loc on(a.server_id =loc.lock_server_id and loc.module_name = 'assignment') join topic t on t.topic_server_id=a.topic_server_id join course c on c.course_server_id=t.course_server_id JOIN course_user cu ON (c.course_server_id = cu.course_server_id AND cu.user_id = ?)  where a.visible !=0 and au.user_id ='"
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
                +"join topic t on q.topic_id=t.topic_server_id join course c on t.course_server_id=c.course_server_id JOIN course_user cu ON (c.course_server_id = cu.course_server_id AND cu.user_id = ?)   WHERE  t.visible !=0  and qu.user_id = '"
                +ApplicationUtil.userId
                +"'"
                +" "
                +" AND q.visible =1 AND q.available_from >=  '"+currentUnixTime
                +"' AND q.available_from<='"+last3Days
                +"' "
                +"AND q.type !='practice' AND cu.user_role !='studentview' AND (q.total_attempt = 0 OR q.total_attempt>qu.my_attempt) order by t.topic_server_id";		
               

		// Writes the combined SQL, with its ? placeholders still unfilled, to standard output.
		System.out.println("quiz list is loaded  present query is for quiz module----> "
				+ assignmentTopicQuery);

			// This overload takes the context first. The two ? placeholders are bound in order
			// from the array, one per UNION half, both to ApplicationUtil.userId.
			return quizAssignmentTopic = ApplicationUtil.getInstance().selectListFromQuery(context, assignmentTopicQuery, new String[]{ApplicationUtil.userId, ApplicationUtil.userId});

	}


   
/**
 * Reads one assignment by server id within a course, for the current user. The TopicId argument is
 * compared with c.course_server_id. Rows use the 31-column assignment layout, assignment_end_date
 * 0 to sub.mod_name 30. Both ids are quoted by DatabaseUtils.sqlEscapeString. If joins produce
 * several rows, the earliest available_till comes first.
 */
public ArrayList<ArrayList<String>> getSingleAssignmentDetail(String TopicId, String serverid, String type) throws Exception
{	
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

	// Passes through fetchAArrayList. An empty list means there is no visible assignment with that
	// id for this user in that course.
	return fetchAArrayList(selectassignment, context);
}



    

/**
 * Loads one quiz for the current user and copies its first row into a Bundle of string extras. The
 * TopicId argument filters q.course_id. The query runs, and the Bundle is filled, only when type
 * equals quiz ignoring case; any other type returns an empty Bundle. type must be non-null, since
 * equalsIgnoreCase is called on it.
 */
public Bundle getSingleQuizAssignmentDetail(String TopicId, String serverid, String quizid, String type) throws Exception {
    
    String selectQuery = "";
    Bundle bundle = new Bundle();
    // 22 columns: quiz_start_date 0, name 1, available_from 2, available_till 3, topic_name 4,
    // description 5, quiz_server_id 6, topic_server_id 7, mod_name 8, type 9, total_attempt 10,
    // my_attempt 11, display_feedback 12, lock columns 13 to 15, course_id 16, resubmitflag 17,
    // cmid 18, mod_url 19, duration 20, full_name 21. The Bundle reads values by these positions.
    selectQuery = "SELECT  distinct (q.available_from)quiz_start_date,q.name,q.available_from,q.available_till,q.topic_name,q.description,q.quiz_server_id,t.topic_server_id,q.mod_name, q.type, q.total_attempt, qu.my_attempt,q.display_feedback, loc.module_name, loc.is_access, loc.lock_message, q.course_id,q.resubmitflag,q.cmid, q.mod_url, q.duration, c.full_name FROM   "
            + "quiz q JOIN quiz_user qu ON( qu.quiz_server_id = q.quiz_server_id) left join lock_module loc on(q.quiz_server_id =loc.lock_server_id  and loc.module_name = 'quiz')    join topic t on q.topic_id=t.topic_server_id "
            + "join course c on t.course_server_id=c.course_server_id   WHERE q.quiz_server_id="+DatabaseUtils.sqlEscapeString(quizid)+" AND q.course_id="+DatabaseUtils.sqlEscapeString(TopicId)+" AND t.visible !=0  and qu.user_id = '"+ApplicationUtil.userId+"'  AND q.visible =1  order by q.available_from asc;";
           
        if (type.equalsIgnoreCase("quiz")) {
            ArrayList<ArrayList<String>> quiz = fetchAArrayList(selectQuery, context);
            // Both strings stay empty if formatting fails. The Bundle then holds empty start and
            // end texts, while the raw values are still stored under starttimestring and
            // endtimestring.
            String str_starttime = "", str_endtime = "";

            try
            {
                // available_from and available_till are parsed as long seconds and formatted by
                // ApplicationUtil.selectedDeviceTimeZone. A non-numeric value throws
                // NumberFormatException, which is caught below. The query must return at least one
                // row: inside the try an empty result is caught along with the other exceptions,
                // but the reads after the try call get(0) without that protection.
                str_starttime = ApplicationUtil.selectedDeviceTimeZone(context,Long.parseLong(quiz.get(0).get(2)));
                str_endtime = ApplicationUtil.selectedDeviceTimeZone(context,Long.parseLong(quiz.get(0).get(3)));
            } catch (NumberFormatException e) {
                // The stack trace is printed and the method continues. If only the end time fails,
                // the start time keeps its formatted value.
                e.printStackTrace();
            } catch (Exception e) {
                e.printStackTrace();
            }
            // Keys and columns: quizpracticetype 9, quizid 6, quizname 1, quizdesc 5,
            // quizattemptallowed 10, quizmyattempt 11, quizduration 20, displayfeedback 12,
            // quiztopicname 4, quizcmid 18, starttimestring 2, endtimestring 3, topicId 7. Values
            // are copied as text; only the two formatted times are converted.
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
            // courseId holds the caller's argument rather than column 16, though the WHERE clause
            // has already made the two equal.
            bundle.putString("courseId",TopicId);
            bundle.putString("topicId",quiz.get(0).get(7));

        }

        return bundle;
    }



    /**
     * Feeds the combined assignment-and-quiz list. linkOpenType null or a single space gives both
     * kinds merged and sorted by sortAssignmentQuizList. "assignmentLink" gives assignments only
     * and "quizLink" quizzes only, each in its query's available_from descending order.
     * course_server_id -1 means all courses; any other value filters by that course id. Any other
     * linkOpenType runs no query, and an empty list is returned.
     */
    public ArrayList<ArrayList<String>> getSortedQuizAssignmentGradeList(long topicServerId, int course_server_id,
			String linkOpenType) throws Exception {
		
	// All-course assignment query with 33 columns: assignment_end_date 0 to sub.mod_name 30, then
	// a.type again at 31 and grade.str_grade at 32. Only visible assignments joined to the user's
	// activities_users row are included.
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
    
    // The same 33 columns, limited to course_server_id. The int goes inside quotes, so 12 becomes
    // '12'.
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
    
    // All-course quiz query with 23 columns. duration is at 20, full_name 21 and user_marks 22;
    // the rest follows the layout read by getSingleQuizAssignmentDetail.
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

	// Course-limited quiz query; the statement text ends with a semicolon.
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
	// null is tested first, so equals is never called on null. Only a single space counts as no
	// link type; an empty string falls through to the equalsIgnoreCase tests and then to the empty
	// result.
	if(linkOpenType == null || linkOpenType.equals(" ") )
	{
		// -1 selects the queries without a course filter.
		if(course_server_id==-1){
			// Both lists are fetched and merged. sortedList is null when both come back empty,
			// which is why the addAll further down checks it for null.
			sortedList=	sortAssignmentQuizList(fetchAArrayList(assignmentTopicQuery, context),
					fetchAArrayList(quizTopicQuery, context));
		}
	
		else{
			sortedList=	sortAssignmentQuizList(fetchAArrayList(assignmentTopicQueryBasedCourse, context),fetchAArrayList(quizTopicByCourseQuery, context));
		}
		
		}
	else if(linkOpenType.equalsIgnoreCase("assignmentLink"))
	{
		// Assignment-only link: the same -1 rule chooses between the all-course and the one-course
		// query.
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
		// Quiz-only link, with the same -1 rule for the course.
		if(course_server_id==-1){
			quizList=	fetchAArrayList(quizTopicQuery, context);
		}
		else
			quizList=	fetchAArrayList(quizTopicByCourseQuery, context);
	}
	
		// Whichever list was filled ends up in resultList. Example: "quizLink" with 4 quizzes
		// returns those 4 rows. A null link type with 2 assignments and 3 quizzes returns 5 rows
		// sorted by column 0 descending.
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
		
		// sortedList is null when both merged inputs were empty, hence the null test before
		// addAll.
		if(sortedList != null && sortedList.size()>0)
		{
			resultList.addAll(sortedList);
		}
	
	return resultList;
}


    // Returns the present, future and past assignments followed by the present, future and past quizzes,
    // choosing the queries by app type, course and the selected block.
    public ArrayList<ArrayList<String>> getSortedQuizAssignmentGradeListTeacher(long currentTime, String course, String block) throws Exception {

        // The assignment accumulator: present rows first, with future and past rows appended
        // further down. quizPresentModulesList plays the same part for quizzes.
        ArrayList<ArrayList<String>> assignmentPresentModulesList = new ArrayList<ArrayList<String>>();
        ArrayList<ArrayList<String>> quizPresentModulesList = new ArrayList<ArrayList<String>>();
        ArrayList<ArrayList<String>> moduleGradeList = new ArrayList<ArrayList<String>>();
        // Refreshes the shared isTeacherApp field from the installed package. The teacher branches
        // below honour block; the learner branches ignore it.
        isTeacherApp = ApplicationUtil.checkApplicationPackage(context);
        // course names go into the queries as SQL literals, so their quotes are doubled
        String courseFilter = course.replace("'", "''");
        // The teacher assignment queries filter by the course argument, courseFilter. The teacher
        // quiz queries and every learner query filter by the mCourseName field, and String.valueOf
        // turns an unset field into the text null. Example: course Maths with mCourseName Physics
        // gives Maths assignments but Physics quizzes in the teacher app.
        String courseNameFilter = String.valueOf(mCourseName).replace("'", "''");
        // course must be non-null. "All", in any case, removes the course filter from every
        // window.
        if (course.equalsIgnoreCase("All")) {
            // In the teacher app, block "block_quiz" skips the assignment queries and
            // "block_assignment" skips the quiz queries; any other value runs both. block must be
            // non-null here, since equalsIgnoreCase is called on it.
            if (isTeacherApp) {

                if(!block.equalsIgnoreCase("block_quiz")){
                    // Teacher present assignments, 27 columns: name 0, available_from 1,
                    // available_till 2, topic_name 3, description 4, server_id 5, topic_server_id
                    // 6, mod_name 7, type 8, resubmitflag 9, is_submit 10, submitstatus 11, lock
                    // columns 12 to 14, course_server_id 15, full_name 16, is_online_type 17,
                    // is_file_type 18, marks 19 to 21, sub.mod_name 22, submitted 23, graded 24,
                    // a.id 25, a.cmid 26. Rows marked 'D' are excluded, and the order is
                    // available_till ascending.
                    String PRESENT_ASSIGNMENT_For_Teacher_ALL_COURSE = "SELECT distinct a.name, a.available_from, a.available_till,t.topic_name, a.description, a.server_id, a.topic_server_id, a.mod_name, a.type, a.resubmitflag, au.is_submit, au.submitstatus ," +
                        "loc.module_name, loc.is_access, loc.lock_message," +
                        "c.course_server_id,  c.full_name, ac.is_online_type,ac.is_file_type, am.user_marks, am.hightest_marks, am.avg_marks," +
                        " sub.mod_name,au.submitted,au.graded , a.id , a.cmid  FROM activities a JOIN activities_users au ON (a.server_id = au.server_id and a.mod_name=au.mod_name) " +
                        "join activities_config ac ON (ac.assignment_server_id = a.server_id and a.mod_name=ac.mod_name) " +
                        "left JOIN assignment_grade_detail grade ON (grade.assignment_server_id = a.server_id and a.mod_name=grade.mod_name) " +
                        "left join assignment_marks am ON (am.activity_server_id = a.server_id and a.mod_name=am.type) " +
                        "left join assignment_submit sub ON (sub.server_id = a.server_id and sub.mod_name = a.mod_name) " +
                        " left join lock_module loc on(a.server_id = loc.lock_server_id  and loc.module_name = a.mod_name) " +
                        "  join topic t on t.topic_server_id=a.topic_server_id join course c on c.course_server_id=t.course_server_id  " +
                        "where a.visible !=0 and au.user_id ='" + ApplicationUtil.userId + "' and a.edit_or_delete!= 'D' AND a.available_from<='" + currentTime + "'  " +
                        "AND a.available_till>='" + currentTime + "' ORDER BY a.available_till ASC";

                    System.out.println("the assignemnt present query is for assignment all module----> " + PRESENT_ASSIGNMENT_For_Teacher_ALL_COURSE);
                    assignmentPresentModulesList = ApplicationUtil.getInstance().selectListFromQuery(PRESENT_ASSIGNMENT_For_Teacher_ALL_COURSE, context);
                }
                if(!block.equalsIgnoreCase("block_assignment")){
                    // Teacher quizzes, 20 columns: name 0 to type 8, total_attempt 9,
                    // display_feedback 10, course_id 11, resubmitflag 12, cmid 13, mod_url 14,
                    // calender_uri 15, full_name 16, cmid again 17, q.id 18, duration 19. There is
                    // no quiz_user join, so every visible quiz in a visible topic is returned, not
                    // only the user's. Quizzes marked 'D' are excluded.
                    String PRESENT_QUIZ_For_Teacher_ALL_COURSE = "SELECT  distinct q.name, q.available_from, q.available_till,q.topic_name,q.description," +
                        "q.quiz_server_id,t.topic_server_id,q.mod_name, q.type, q.total_attempt,q.display_feedback," +
                        "q.course_id,q.resubmitflag,q.cmid, q.mod_url, q.calender_uri, c.full_name, q.cmid, q.id , q.duration " +
                        "FROM   quiz q  join topic t on q.topic_id=t.topic_server_id join course c on t.course_server_id=c.course_server_id   " +
                        "WHERE  t.visible !=0 AND q.edit_or_delete != 'D' AND q.visible =1 AND q.available_from<='" + currentTime + "'  " +
                        "AND q.available_till>='" + currentTime + "' ORDER BY q.available_till ASC";

                    System.out.println("the quiz present query is for quiz for all module----> " + PRESENT_QUIZ_For_Teacher_ALL_COURSE);
                    quizPresentModulesList = ApplicationUtil.getInstance().selectListFromQuery(PRESENT_QUIZ_For_Teacher_ALL_COURSE, context);
                }

            } else {
                // Learner present assignments, 33 columns. The first 16 match the teacher layout;
                // then come grade, gradedon, feedbackcomment and gradingstatus 16 to 19, full_name
                // 20, is_online_type 21, is_file_type 22, marks 23 to 25, gradedby 26, submit_id
                // 27, status 28, sub.mod_name 29, submitted 30, graded 31, submit_user_id 32.
                // There is no edit_or_delete test, and rows follow topic and sequence.
                String PRESENT_ASSIGNMENT_For_ALL_COURSE = "SELECT distinct a.name, a.available_from, a.available_till,t.topic_name, a.description, a.server_id, a.topic_server_id, a.mod_name, a.type, a.resubmitflag, au.is_submit, au.submitstatus ," +
                    "loc.module_name, loc.is_access, loc.lock_message," +
                    "c.course_server_id, grade.grade, grade.gradedon, grade.feedbackcomment, grade.gradingstatus, c.full_name, ac.is_online_type,ac.is_file_type, am.user_marks, am.hightest_marks, am.avg_marks, grade.gradedby," +
                    "sub.submit_id ,sub.status, sub.mod_name,au.submitted,au.graded,sub.submit_user_id  " +
                    " FROM activities a JOIN activities_users au ON (a.server_id = au.server_id and a.mod_name=au.mod_name) " +
                    "join activities_config ac ON (ac.assignment_server_id = a.server_id and a.mod_name=ac.mod_name) " +
                    "left JOIN assignment_grade_detail grade ON (grade.assignment_server_id = a.server_id and a.mod_name= grade.mod_name ) " +
                    "left join assignment_marks am ON (am.activity_server_id = a.server_id and a.mod_name = am.type) " +
                    "left join assignment_submit sub ON (sub.server_id = a.server_id and a.mod_name = sub.mod_name) " +
                    " left join lock_module loc on(a.server_id =loc.lock_server_id  and loc.module_name = a.mod_name) " +
                    "join topic t on t.topic_server_id=a.topic_server_id join course c on c.course_server_id=t.course_server_id  " +
                    "where a.visible !=0 and au.user_id ='" + ApplicationUtil.userId + "'  AND a.available_from<='" + currentTime + "'  " +
                    "AND a.available_till>='" + currentTime + "' order by t.topic_server_id,a.sequence";


                System.out.println("the assignemnt present query is for assignment all module----> " + PRESENT_ASSIGNMENT_For_ALL_COURSE);
                assignmentPresentModulesList = ApplicationUtil.getInstance().selectListFromQuery(PRESENT_ASSIGNMENT_For_ALL_COURSE, context);

                // Learner quizzes, 22 columns: name 0 to type 8, total_attempt 9, my_attempt 10,
                // display_feedback 11, lock columns 12 to 14, course_id 15, resubmitflag 16, cmid
                // 17, mod_url 18, calender_uri 19, full_name 20, cmid again 21. Only quizzes with
                // the user's quiz_user row are included, and 'D' rows are excluded.
                String PRESENT_QUIZ_For_ALL_COURSE = "SELECT  distinct q.name, q.available_from, q.available_till,q.topic_name,q.description," +
                    "q.quiz_server_id,t.topic_server_id,q.mod_name, q.type, q.total_attempt, qu.my_attempt," +
                    "q.display_feedback, loc.module_name, loc.is_access, loc.lock_message, q.course_id," +
                    "q.resubmitflag,q.cmid, q.mod_url, q.calender_uri, c.full_name, q.cmid " +
                    "FROM   quiz q JOIN quiz_user qu ON( qu.quiz_server_id = q.quiz_server_id)" +
                    " left  join lock_module loc on(q.quiz_server_id =loc.lock_server_id and loc.module_name = 'quiz' )" +
                    "   join topic t on q.topic_id=t.topic_server_id join course c on t.course_server_id=c.course_server_id   " +
                    "WHERE  t.visible !=0 AND q.edit_or_delete != 'D' AND qu.user_id = '" + ApplicationUtil.userId + "' " +
                    " AND q.visible =1 AND q.available_from<='" + currentTime + "'  " +
                    "AND q.available_till>='" + currentTime + "' order by t.topic_server_id, q.sequence";


                System.out.println("the quiz present query is for quiz for all module----> " + PRESENT_QUIZ_For_ALL_COURSE);
                quizPresentModulesList = ApplicationUtil.getInstance().selectListFromQuery(PRESENT_QUIZ_For_ALL_COURSE, context);

            }
        } else {

            // Named course: the same teacher/learner and block rules, with the course filters
            // described above.
            if (isTeacherApp) {

                if(!block.equalsIgnoreCase("block_quiz")){
                    // Teacher present assignments for one course, filtered by courseFilter, so
                    // they follow the course argument.
                    String PRESENT_ASSIGNMENT_For_Teacher_To_Get_USER = "SELECT distinct a.name, a.available_from, a.available_till,t.topic_name, a.description, a.server_id, a.topic_server_id, a.mod_name, a.type, a.resubmitflag, au.is_submit, au.submitstatus," +
                        "loc.module_name, loc.is_access, loc.lock_message," +
                        "c.course_server_id,  c.full_name, ac.is_online_type,ac.is_file_type, am.user_marks, am.hightest_marks, am.avg_marks," +
                        " sub.mod_name,au.submitted,au.graded , a.id , a.cmid  " +
                        "FROM activities a JOIN activities_users au ON (a.server_id = au.server_id and a.mod_name=au.mod_name) " +
                        "join activities_config ac ON (ac.assignment_server_id = a.server_id and a.mod_name=ac.mod_name)" +
                        " left JOIN assignment_grade_detail grade ON (grade.assignment_server_id = a.server_id and a.mod_name= grade.mod_name) " +
                        "left join assignment_marks am ON (am.activity_server_id = a.server_id and a.mod_name=am.type) " +
                        "left join assignment_submit sub ON (sub.server_id = a.server_id and a.mod_name = sub.mod_name) " +
                        " left  join lock_module loc on(a.server_id =loc.lock_server_id and loc.module_name = a.mod_name)" +
                        "  join topic t on t.topic_server_id=a.topic_server_id join course c on c.course_server_id=t.course_server_id  where " +
                        "a.visible !=0 and a.edit_or_delete!= 'D' and au.user_id ='" + ApplicationUtil.userId + "' and c.full_name='" + courseFilter + "'  AND a.available_from<='" + currentTime + "'  " +
                        "AND a.available_till>='" + currentTime + "' ORDER BY a.available_till ASC";
                
                System.out.println("the assignemnt present query is for assignemnt module----> " + PRESENT_ASSIGNMENT_For_Teacher_To_Get_USER);
                assignmentPresentModulesList = ApplicationUtil.getInstance().selectListFromQuery(PRESENT_ASSIGNMENT_For_Teacher_To_Get_USER, context);
                }

                if(!block.equalsIgnoreCase("block_assignment")){
                    // Teacher present quizzes for one course, filtered by courseNameFilter, so
                    // they follow the mCourseName field rather than the course argument.
                    String PRESENT_QUIZ_For_Teacher_TO_GET_USER = "SELECT  distinct q.name, q.available_from, q.available_till,q.topic_name,q.description," +
                        "q.quiz_server_id,t.topic_server_id,q.mod_name, q.type, q.total_attempt,q.display_feedback, " +
                        "q.course_id,q.resubmitflag,q.cmid, q.mod_url, q.calender_uri, c.full_name , q.cmid , q.id ,q.duration " +
                        "FROM   quiz q join topic t on q.topic_id=t.topic_server_id join course c on t.course_server_id=c.course_server_id   " +
                        "WHERE  t.visible !=0 and q.edit_or_delete!='D'  and c.full_name='" + courseNameFilter + "' " +
                        " AND q.visible =1 AND q.available_from<='" + currentTime + "' " +
                        " AND q.available_till>='" + currentTime + "' ORDER BY q.available_till ASC";

                System.out.println("the quiz present query is for quiz module----> " + PRESENT_QUIZ_For_Teacher_TO_GET_USER);
                quizPresentModulesList = ApplicationUtil.getInstance().selectListFromQuery(PRESENT_QUIZ_For_Teacher_TO_GET_USER, context);

                }

            } else {

                // This learner query joins activities_users, activities_config, grade, marks and
                // submission rows on server id alone, without matching mod_name, and it accepts
                // lock rows named 'assignment' or 'assign'. The learner future and past queries
                // for a named course match mod_name as well.
                String PRESENT_ASSIGNMENT_For_TO_GET_USER = "SELECT distinct a.name, a.available_from, a.available_till,t.topic_name, a.description, a.server_id, a.topic_server_id, a.mod_name, a.type, a.resubmitflag, au.is_submit, au.submitstatus," +
                    "loc.module_name, loc.is_access, loc.lock_message," +
                    "c.course_server_id, grade.grade, grade.gradedon, grade.feedbackcomment, grade.gradingstatus, c.full_name, ac.is_online_type,ac.is_file_type, am.user_marks, am.hightest_marks, am.avg_marks, grade.gradedby,sub.submit_id,sub.status, sub.mod_name,au.submitted,au.graded,sub.submit_user_id     " +
                    "FROM activities a JOIN activities_users au ON (a.server_id = au.server_id) " +
                    "join activities_config ac ON (ac.assignment_server_id = a.server_id) " +
                    "left JOIN assignment_grade_detail grade ON (grade.assignment_server_id = a.server_id ) " +
                    "left join assignment_marks am ON (am.activity_server_id = a.server_id) " +
                    "left join assignment_submit sub ON (sub.server_id = a.server_id)" +
                    "  left  join lock_module loc on(a.server_id =loc.lock_server_id  and (loc.module_name = 'assignment'OR loc.module_name = 'assign'))" +
                    "  join topic t on t.topic_server_id=a.topic_server_id join course c on c.course_server_id=t.course_server_id  where " +
                    "a.visible !=0 and au.user_id ='" + ApplicationUtil.userId + "' and c.full_name='" + courseNameFilter + "'  AND a.available_from<='" + currentTime + "'  " +
                    "AND a.available_till>='" + currentTime + "' order by t.topic_server_id,a.sequence";


                System.out.println("the assignemnt present query is for assignemnt module----> " + PRESENT_ASSIGNMENT_For_TO_GET_USER);
                assignmentPresentModulesList = ApplicationUtil.getInstance().selectListFromQuery(PRESENT_ASSIGNMENT_For_TO_GET_USER, context);

                // Learner present quizzes for the course named by mCourseName, limited to the
                // user's quiz_user rows.
                String PRESENT_QUIZ_For_TO_GET_USER = "SELECT  distinct q.name, q.available_from, q.available_till,q.topic_name,q.description," +
                    "q.quiz_server_id,t.topic_server_id,q.mod_name, q.type, q.total_attempt, qu.my_attempt,q.display_feedback, " +
                    "loc.module_name, loc.is_access, loc.lock_message, q.course_id,q.resubmitflag,q.cmid, q.mod_url, q.calender_uri, c.full_name , q.cmid " +
                    "FROM   quiz q JOIN quiz_user qu ON( qu.quiz_server_id = q.quiz_server_id) " +
                    "left join lock_module loc on(q.quiz_server_id =loc.lock_server_id  and loc.module_name = 'quiz')" +
                    "    join topic t on q.topic_id=t.topic_server_id join course c on t.course_server_id=c.course_server_id   " +
                    "WHERE  t.visible !=0 and q.edit_or_delete!='D'  and c.full_name='" + courseNameFilter + "'  " +
                    " AND qu.user_id = '" + ApplicationUtil.userId + "'  AND q.visible =1 AND q.available_from<='" + currentTime + "'  AND q.available_till>='" + currentTime + "' order by t.topic_server_id, q.sequence";


                System.out.println("the quiz present query is for quiz module----> " + PRESENT_QUIZ_For_TO_GET_USER);
                quizPresentModulesList = ApplicationUtil.getInstance().selectListFromQuery(PRESENT_QUIZ_For_TO_GET_USER, context);

            }
        }
        // Future step: available_from strictly after currentTime. Results are appended to the
        // present accumulators, so present rows stay first.
        ArrayList<ArrayList<String>> assignmentfutureModulesList = new ArrayList<ArrayList<String>>();
        ArrayList<ArrayList<String>> quizfutureModulesList = new ArrayList<ArrayList<String>>();
        //check assignment/Quiz Activities of Future Date
        if (course.equalsIgnoreCase("All")) {
            if (isTeacherApp) {
                if(!block.equalsIgnoreCase("block_quiz")){
                    // Teacher future assignments across all courses, with the same 27 columns and
                    // 'D' exclusion and no upper bound on available_till.
                    String FUTURE_ASSIGNMENT_For_Teacher_ALL_COURSE = "SELECT distinct a.name, a.available_from, a.available_till,t.topic_name, a.description, a.server_id, a.topic_server_id, a.mod_name, a.type, a.resubmitflag, au.is_submit, au.submitstatus," +
                        "loc.module_name, loc.is_access, loc.lock_message," +
                        "c.course_server_id, c.full_name, ac.is_online_type,ac.is_file_type, am.user_marks, am.hightest_marks, am.avg_marks," +
                        "sub.mod_name,au.submitted,au.graded , a.id ,a.cmid FROM activities a join activities_users au ON" +
                        "(au.server_id = a.server_id and a.mod_name=au.mod_name) " +
                        "join activities_config ac ON (ac.assignment_server_id = a.server_id and a.mod_name=ac.mod_name) " +
                        "left JOIN assignment_grade_detail grade ON (grade.assignment_server_id = a.server_id and a.mod_name= grade.mod_name) " +
                        "left join assignment_marks am ON (am.activity_server_id = a.server_id and a.mod_name=am.type)" +
                        " left join assignment_submit sub ON (sub.server_id = a.server_id and a.mod_name = sub.mod_name) " +
                        " left  join lock_module loc on(a.server_id =loc.lock_server_id and loc.module_name = a.mod_name)" +
                        "  join topic t on t.topic_server_id=a.topic_server_id join course c on c.course_server_id=t.course_server_id  where " +
                        "a.visible !=0 and a.edit_or_delete!= 'D' and au.user_id ='" + ApplicationUtil.userId + "' AND a.available_from > '" + currentTime + "' " +
                        "ORDER BY a.available_till ASC";

                System.out.println("the assignemnt future query is for assignment all module----> " + FUTURE_ASSIGNMENT_For_Teacher_ALL_COURSE);
                assignmentfutureModulesList = ApplicationUtil.getInstance().selectListFromQuery(FUTURE_ASSIGNMENT_For_Teacher_ALL_COURSE, context);
                assignmentPresentModulesList.addAll(assignmentfutureModulesList);
                }

                if(!block.equalsIgnoreCase("block_assignment")){
                    // The name says STUDENT, but this is the teacher quiz query: 20 columns and no
                    // quiz_user join.
                    String FUTURE_QUIZ_STUDENT_All_COURSE  = "SELECT  distinct q.name, q.available_from, q.available_till,q.topic_name,q.description," +
                        "q.quiz_server_id,t.topic_server_id,q.mod_name, q.type, q.total_attempt,q.display_feedback, " +
                        "q.course_id,q.resubmitflag,q.cmid, q.mod_url, q.calender_uri, c.full_name , q.cmid,  q.id , q.duration " +
                        "FROM   quiz q  join topic t on q.topic_id=t.topic_server_id join course c on t.course_server_id=c.course_server_id   " +
                        "WHERE  t.visible !=0 and q.edit_or_delete!= 'D' AND q.visible =1 AND q.available_from > '" + currentTime + "' ORDER BY q.available_till ASC";

                System.out.println("the quiz future query is for quiz All  module----> " + FUTURE_QUIZ_STUDENT_All_COURSE);
                quizfutureModulesList = ApplicationUtil.getInstance().selectListFromQuery(FUTURE_QUIZ_STUDENT_All_COURSE, context);
                quizPresentModulesList.addAll(quizfutureModulesList);
                }
            } else {
                // Learner future assignments across all courses, 33 columns, ordered by topic and
                // sequence.
                String FUTURE_ASSIGNMENT_For_STUDENT_ALL_COURSE = "SELECT distinct a.name, a.available_from, a.available_till,t.topic_name, a.description, a.server_id, a.topic_server_id, a.mod_name, a.type, a.resubmitflag, au.is_submit, au.submitstatus," +
                    "loc.module_name, loc.is_access, loc.lock_message," +
                    "c.course_server_id, grade.grade, grade.gradedon, grade.feedbackcomment , grade.gradingstatus, c.full_name, ac.is_online_type,ac.is_file_type, am.user_marks, am.hightest_marks, am.avg_marks, grade.gradedby,sub.submit_id,sub.status, sub.mod_name,au.submitted,au.graded,sub.submit_user_id  " +
                    "FROM activities a join activities_users au ON(au.server_id = a.server_id and a.mod_name=au.mod_name) " +
                    "join activities_config ac ON (ac.assignment_server_id = a.server_id and a.mod_name=ac.mod_name) " +
                    "left JOIN assignment_grade_detail grade ON (grade.assignment_server_id = a.server_id and a.mod_name = grade.mod_name) " +
                    "left join assignment_marks am ON (am.activity_server_id = a.server_id and a.mod_name=am.type) " +
                    "left join assignment_submit sub ON (sub.server_id = a.server_id and a.mod_name = sub.mod_name) " +
                    " left  join lock_module loc on(a.server_id =loc.lock_server_id and loc.module_name = a.mod_name) " +
                    " join topic t on t.topic_server_id=a.topic_server_id join course c on c.course_server_id=t.course_server_id  " +
                    "where a.visible !=0 and au.user_id ='" + ApplicationUtil.userId + "' AND a.available_from > '" + currentTime + "' order by t.topic_server_id,a.sequence";


                System.out.println("the assignemnt future query is for assignment all module----> " + FUTURE_ASSIGNMENT_For_STUDENT_ALL_COURSE);

                assignmentfutureModulesList = ApplicationUtil.getInstance().selectListFromQuery(FUTURE_ASSIGNMENT_For_STUDENT_ALL_COURSE, context);
                assignmentPresentModulesList.addAll(assignmentfutureModulesList);


                // Learner future quizzes across all courses, 22 columns, limited to the user's
                // quiz_user rows.
                String FUTURE_QUIZ_STUDENT_All_COURSE = "SELECT  distinct q.name, q.available_from, q.available_till,q.topic_name,q.description," +
                    "q.quiz_server_id,t.topic_server_id,q.mod_name, q.type, q.total_attempt, qu.my_attempt," +
                    "q.display_feedback, loc.module_name, loc.is_access, loc.lock_message," +
                    " q.course_id,q.resubmitflag,q.cmid, q.mod_url, q.calender_uri, c.full_name , q.cmid" +
                    " FROM   quiz q JOIN quiz_user qu ON( qu.quiz_server_id = q.quiz_server_id )" +
                    " left  join lock_module loc on(q.quiz_server_id =loc.lock_server_id and loc.module_name = 'quiz' )" +
                    "  join topic t on q.topic_id=t.topic_server_id join course c on t.course_server_id=c.course_server_id   WHERE" +
                    "  t.visible !=0 and q.edit_or_delete!= 'D'  AND qu.user_id = '" + ApplicationUtil.userId + "'  " +
                    "AND q.visible =1 AND q.available_from > '" + currentTime + "' order by t.topic_server_id, q.sequence";

                System.out.println("the quiz future query is for quiz All  module----> " + FUTURE_QUIZ_STUDENT_All_COURSE);

                quizfutureModulesList = ApplicationUtil.getInstance().selectListFromQuery(FUTURE_QUIZ_STUDENT_All_COURSE, context);
                quizPresentModulesList.addAll(quizfutureModulesList);
            }
        } else {
            if (isTeacherApp) {
                if(!block.equalsIgnoreCase("block_quiz")){
                    // Teacher future assignments for the course argument, 'D' rows excluded.
                    String FUTURE_ASSIGNMENT_For_Teacher_TO_GET_USER = "SELECT distinct a.name, a.available_from, a.available_till,t.topic_name, a.description, a.server_id, a.topic_server_id, a.mod_name, a.type, a.resubmitflag, au.is_submit, au.submitstatus," +
                        "loc.module_name, loc.is_access, loc.lock_message," +
                        "c.course_server_id,  c.full_name, ac.is_online_type,ac.is_file_type, am.user_marks, am.hightest_marks, am.avg_marks," +
                        "  sub.mod_name,au.submitted,au.graded , a.id , a.cmid  " +
                        "FROM activities a  join activities_users au ON(au.server_id = a.server_id  and a.mod_name = au.mod_name) " +
                        "join activities_config ac ON (ac.assignment_server_id = a.server_id and a.mod_name = ac.mod_name)" +
                        " left JOIN assignment_grade_detail grade ON (grade.assignment_server_id = a.server_id and a.mod_name = grade.mod_name) " +
                        "left join assignment_marks am ON (am.activity_server_id = a.server_id and a.mod_name = am.type)" +
                        " left join assignment_submit sub ON (sub.server_id = a.server_id and a.mod_name = sub.mod_name) " +
                        " left  join lock_module loc on (a.server_id =loc.lock_server_id and loc.module_name = a.mod_name)" +
                        "  join topic t on t.topic_server_id=a.topic_server_id join course c on c.course_server_id=t.course_server_id  where " +
                        "a.visible !=0 and au.user_id ='" + ApplicationUtil.userId + "' and a.edit_or_delete!= 'D' and c.full_name='" + courseFilter + "'  AND a.available_from > '" + currentTime + "' ORDER BY a.available_till ASC";

                System.out.println("the assignemnt future query is for assignment  module----> " + FUTURE_ASSIGNMENT_For_Teacher_TO_GET_USER);
                assignmentfutureModulesList = ApplicationUtil.getInstance().selectListFromQuery(FUTURE_ASSIGNMENT_For_Teacher_TO_GET_USER, context);
                assignmentPresentModulesList.addAll(assignmentfutureModulesList);
                }
                if(!block.equalsIgnoreCase("block_assignment")){
                    // The name says STUDENT, but this is the teacher quiz query for the course in
                    // mCourseName, without a quiz_user join.
                    String FUTURE_QUIZ_STUDENT_TO_GET_USER = "SELECT  distinct q.name, q.available_from, q.available_till,q.topic_name,q.description," +
                        "q.quiz_server_id,t.topic_server_id,q.mod_name, q.type, q.total_attempt ," +
                        "q.display_feedback,  q.course_id,q.resubmitflag,q.cmid, q.mod_url, q.calender_uri, c.full_name, q.cmid, q.id , q.duration " +
                        "FROM  quiz q  join topic t on q.topic_id=t.topic_server_id join course c on t.course_server_id=c.course_server_id   " +
                        "WHERE  t.visible !=0 and q.edit_or_delete!='D' and c.full_name='" + courseNameFilter + "'  AND q.visible =1 AND q.available_from > '" + currentTime + "' ORDER BY q.available_till ASC";

                System.out.println("the quiz future query is for quiz module----> " + FUTURE_QUIZ_STUDENT_TO_GET_USER);
                quizfutureModulesList = ApplicationUtil.getInstance().selectListFromQuery(FUTURE_QUIZ_STUDENT_TO_GET_USER, context);
                quizPresentModulesList.addAll(quizfutureModulesList);

                }

            } else {
                // Learner future assignments for the course in mCourseName; this query does match
                // mod_name in its joins.
                String FUTURE_ASSIGNMENT_For_STUDENT_TO_GET_USER = "SELECT distinct a.name, a.available_from, a.available_till,t.topic_name, a.description, a.server_id, a.topic_server_id, a.mod_name, a.type, a.resubmitflag, au.is_submit, au.submitstatus," +
                    "loc.module_name, loc.is_access, loc.lock_message," +
                    "c.course_server_id, grade.grade, grade.gradedon, grade.feedbackcomment, grade.gradingstatus, c.full_name, ac.is_online_type,ac.is_file_type, am.user_marks, am.hightest_marks, am.avg_marks, grade.gradedby,sub.submit_id,sub.status," +
                    " sub.mod_name,au.submitted,au.graded,sub.submit_user_id     " +
                    "FROM activities a  join activities_users au ON(au.server_id = a.server_id and a.mod_name=au.mod_name) " +
                    "join activities_config ac ON (ac.assignment_server_id = a.server_id and a.mod_name=ac.mod_name)" +
                    " left JOIN assignment_grade_detail grade ON (grade.assignment_server_id = a.server_id and a.mod_name= grade.mod_name) " +
                    "left join assignment_marks am ON (am.activity_server_id = a.server_id and a.mod_name = am.type) " +
                    "left join assignment_submit sub ON (sub.server_id = a.server_id and a.mod_name = sub.mod_name)" +
                    "  left  join lock_module loc on(a.server_id =loc.lock_server_id and loc.module_name = a.mod_name )" +
                    "  join topic t on t.topic_server_id=a.topic_server_id join course c on c.course_server_id=t.course_server_id  where" +
                    " a.visible !=0 and au.user_id ='" + ApplicationUtil.userId + "' and c.full_name='" + courseNameFilter + "'  AND a.available_from > '" + currentTime + "' order by t.topic_server_id,a.sequence";

                System.out.println("the assignemnt future query is for assignment  module----> " + FUTURE_ASSIGNMENT_For_STUDENT_TO_GET_USER);
                assignmentfutureModulesList = ApplicationUtil.getInstance().selectListFromQuery(FUTURE_ASSIGNMENT_For_STUDENT_TO_GET_USER, context);
                assignmentPresentModulesList.addAll(assignmentfutureModulesList);
                String FUTURE_QUIZ_STUDENT_TO_GET_USER = "SELECT  distinct q.name, q.available_from, q.available_till,q.topic_name,q.description," +
                    "q.quiz_server_id,t.topic_server_id,q.mod_name, q.type, q.total_attempt, qu.my_attempt,q.display_feedback, " +
                    "loc.module_name, loc.is_access, loc.lock_message" +
                    ", q.course_id,q.resubmitflag,q.cmid, q.mod_url, q.calender_uri, c.full_name, q.cmid FROM  quiz q JOIN quiz_user qu ON" +
                    "( qu.quiz_server_id = q.quiz_server_id) left join lock_module loc on(q.quiz_server_id =loc.lock_server_id and loc.module_name = 'quiz' )" +
                    "    join topic t on q.topic_id=t.topic_server_id join course c on t.course_server_id=c.course_server_id   WHERE  " +
                    "t.visible !=0 and q.edit_or_delete!='D' and c.full_name='" + courseNameFilter + "' " +
                    " AND qu.user_id = '" + ApplicationUtil.userId + "'  AND q.visible =1 AND q.available_from > '" + currentTime + "' order by t.topic_server_id, q.sequence";


                System.out.println("the quiz future query is for quiz module----> " + FUTURE_QUIZ_STUDENT_TO_GET_USER);

                quizfutureModulesList = ApplicationUtil.getInstance().selectListFromQuery(FUTURE_QUIZ_STUDENT_TO_GET_USER, context);
                quizPresentModulesList.addAll(quizfutureModulesList);

            }
        }

        // Past step: available_till strictly before currentTime, appended after the future rows.
        // With currentTime 1000, a row closing at 999 lands here, while one closing at 1000 was
        // already counted as present.
        ArrayList<ArrayList<String>> assignmentPastModulesList = new ArrayList<ArrayList<String>>();
        ArrayList<ArrayList<String>> quizPastModulesList = new ArrayList<ArrayList<String>>();

        //get Past assignment/Quiz


        if (course.equalsIgnoreCase("All")) {
            if (isTeacherApp) {
                if(!block.equalsIgnoreCase("block_quiz")){
                    // Teacher past assignments across all courses, 27 columns, 'D' rows excluded.
                    String PAST_ASSIGNMENT_For_Teacher_ALL_COURSE = "SELECT distinct a.name, a.available_from, a.available_till,t.topic_name, a.description, a.server_id, a.topic_server_id, a.mod_name, a.type, a.resubmitflag, au.is_submit, au.submitstatus," +
                        "loc.module_name, loc.is_access, loc.lock_message," +
                        "c.course_server_id, c.full_name, ac.is_online_type,ac.is_file_type, am.user_marks, am.hightest_marks, am.avg_marks," +
                        "  sub.mod_name,au.submitted,au.graded , a.id ,a.cmid  FROM activities a  join activities_users au ON" +
                        "(au.server_id = a.server_id and a.mod_name=au.mod_name) " +
                        "join activities_config ac ON (ac.assignment_server_id = a.server_id and a.mod_name=ac.mod_name)" +
                        " left JOIN assignment_grade_detail grade ON (grade.assignment_server_id = a.server_id and a.mod_name= grade.mod_name) " +
                        "left join assignment_marks am ON (am.activity_server_id = a.server_id and a.mod_name = am.type)" +
                        " left join assignment_submit sub ON (sub.server_id = a.server_id and a.mod_name = sub.mod_name) " +
                        " left  join lock_module loc on(a.server_id =loc.lock_server_id and loc.module_name = a.mod_name)" +
                        "  join topic t on t.topic_server_id=a.topic_server_id join course c on c.course_server_id=t.course_server_id  where " +
                        "a.visible !=0 and a.edit_or_delete!='D' and au.user_id ='" + ApplicationUtil.userId + "' AND  a.available_till < '" + currentTime + "' ORDER BY a.available_till ASC";

                System.out.println("the assignemnt past query is for assignment all module----> " + PAST_ASSIGNMENT_For_Teacher_ALL_COURSE);
                assignmentPastModulesList = ApplicationUtil.getInstance().selectListFromQuery(PAST_ASSIGNMENT_For_Teacher_ALL_COURSE, context);
                assignmentPresentModulesList.addAll(assignmentPastModulesList);
                }

                if(!block.equalsIgnoreCase("block_assignment")){
                    // Teacher past quizzes across all courses, 20 columns, with no quiz_user join.
                    String PAST_QUIZ_For_Teacher_ALL_COURSE  = "SELECT  distinct q.name, q.available_from, q.available_till,q.topic_name,q.description," +
                        "q.quiz_server_id,t.topic_server_id,q.mod_name, q.type, q.total_attempt,q.display_feedback, " +
                        "q.course_id,q.resubmitflag,q.cmid, q.mod_url, q.calender_uri, c.full_name, q.cmid, q.id , q.duration " +
                        "FROM  quiz q    join topic t on q.topic_id=t.topic_server_id join course c on t.course_server_id=c.course_server_id   " +
                        "WHERE  t.visible !=0 and q.edit_or_delete!='D'AND q.visible =1 AND  q.available_till < '" + currentTime + "'" +
                        " ORDER BY q.available_till ASC";


                System.out.println("the quiz past query is for quiz All  module----> " + PAST_QUIZ_For_Teacher_ALL_COURSE);
                quizPastModulesList = ApplicationUtil.getInstance().selectListFromQuery(PAST_QUIZ_For_Teacher_ALL_COURSE, context);
                quizPresentModulesList.addAll(quizPastModulesList);
                }

            } else {
                // Learner past assignments across all courses, 33 columns.
                String PAST_ASSIGNMENT_For_STUDENT_ALL_COURSE = "SELECT distinct a.name, a.available_from, a.available_till,t.topic_name, a.description, a.server_id, a.topic_server_id, a.mod_name, a.type, a.resubmitflag, au.is_submit, au.submitstatus," +
                    "loc.module_name, loc.is_access, loc.lock_message," +
                    "c.course_server_id, grade.grade, grade.gradedon, grade.feedbackcomment, grade.gradingstatus, c.full_name, ac.is_online_type,ac.is_file_type, am.user_marks, am.hightest_marks, am.avg_marks, grade.gradedby,sub.submit_id,sub.status," +
                    " sub.mod_name,au.submitted,au.graded,sub.submit_user_id     " +
                    "FROM activities a  join activities_users au ON(au.server_id = a.server_id and a.mod_name=au.mod_name) " +
                    "join activities_config ac ON (ac.assignment_server_id = a.server_id and a.mod_name = ac.mod_name) " +
                    "left JOIN assignment_grade_detail grade ON (grade.assignment_server_id = a.server_id and a.mod_name = grade.mod_name) " +
                    "left join assignment_marks am ON (am.activity_server_id = a.server_id and a.mod_name = am.type) " +
                    "left join assignment_submit sub ON (sub.server_id = a.server_id and a.mod_name = sub.mod_name) " +
                    " left  join lock_module loc on(a.server_id =loc.lock_server_id and loc.module_name = a.mod_name )" +
                    "  join topic t on t.topic_server_id=a.topic_server_id join course c on c.course_server_id=t.course_server_id  " +
                    "where a.visible !=0 and au.user_id ='" + ApplicationUtil.userId + "' AND  a.available_till < '" + currentTime + "' order by t.topic_server_id,a.sequence";


                System.out.println("the assignemnt past query is for assignment all module----> " + PAST_ASSIGNMENT_For_STUDENT_ALL_COURSE);

                assignmentPastModulesList = ApplicationUtil.getInstance().selectListFromQuery(PAST_ASSIGNMENT_For_STUDENT_ALL_COURSE, context);
                assignmentPresentModulesList.addAll(assignmentPastModulesList);

                // Learner past quizzes across all courses, limited to the user's quiz_user rows.
                String PAST_QUIZ_For_STUDENT_ALL_COURSE = "SELECT  distinct q.name, q.available_from, q.available_till,q.topic_name,q.description," +
                    "q.quiz_server_id,t.topic_server_id,q.mod_name, q.type, q.total_attempt, qu.my_attempt," +
                    "q.display_feedback, loc.module_name, loc.is_access, loc.lock_message," +
                    " q.course_id,q.resubmitflag,q.cmid, q.mod_url, q.calender_uri, c.full_name, q.cmid FROM  quiz q JOIN quiz_user qu ON" +
                    "( qu.quiz_server_id = q.quiz_server_id) left  join lock_module loc on(q.quiz_server_id =loc.lock_server_id and loc.module_name = 'quiz' )" +
                    "     join topic t on q.topic_id=t.topic_server_id join course c on t.course_server_id=c.course_server_id   " +
                    "WHERE  t.visible !=0 and q.edit_or_delete!='D'  AND qu.user_id = '" + ApplicationUtil.userId + "'  AND q.visible =1 AND  q.available_till < '" + currentTime + "' order by t.topic_server_id, q.sequence";


                System.out.println("the quiz past query is for quiz All  module----> " + PAST_QUIZ_For_STUDENT_ALL_COURSE);

                quizPastModulesList = ApplicationUtil.getInstance().selectListFromQuery(PAST_QUIZ_For_STUDENT_ALL_COURSE, context);
                quizPresentModulesList.addAll(quizPastModulesList);
            }

        } else {

            if (isTeacherApp) {
                if(!block.equalsIgnoreCase("block_quiz")){
                    // Teacher past assignments for the course argument.
                    String PAST_ASSIGNMENT_For_Teacher_TO_GET_USER = "SELECT distinct a.name, a.available_from, a.available_till,t.topic_name, a.description, a.server_id, a.topic_server_id, a.mod_name, a.type, a.resubmitflag, au.is_submit, au.submitstatus," +
                        "loc.module_name, loc.is_access, loc.lock_message," +
                        "c.course_server_id,c.full_name, ac.is_online_type,ac.is_file_type , am.user_marks, am.hightest_marks, am.avg_marks," +
                        " sub.mod_name,au.submitted,au.graded ,a.id ,a.cmid " +
                        "FROM activities a JOIN activities_users au ON (a.server_id = au.server_id and a.mod_name=au.mod_name)" +
                        " join activities_config ac ON (ac.assignment_server_id = a.server_id and a.mod_name = ac.mod_name) " +
                        "left JOIN assignment_grade_detail grade ON (grade.assignment_server_id = a.server_id and a.mod_name = grade.mod_name) " +
                        " left join assignment_marks am ON (am.activity_server_id = a.server_id and a.mod_name = am.type) " +
                        "left join assignment_submit sub ON (sub.server_id = a.server_id and a.mod_name = sub.mod_name) " +
                        " left  join lock_module loc on(a.server_id =loc.lock_server_id and loc.module_name = a.mod_name )" +
                        "  join topic t on t.topic_server_id=a.topic_server_id join course c on c.course_server_id=t.course_server_id  where " +
                        "a.visible !=0 and a.edit_or_delete!='D' and au.user_id ='" + ApplicationUtil.userId + "' and c.full_name='" + courseFilter + "' " +
                        " AND  a.available_till < '" + currentTime + "' ORDER BY a.available_till ASC";

                System.out.println("the assignemnt past query is for assignment  module----> " + PAST_ASSIGNMENT_For_Teacher_TO_GET_USER);
                assignmentPastModulesList = ApplicationUtil.getInstance().selectListFromQuery(PAST_ASSIGNMENT_For_Teacher_TO_GET_USER, context);
                assignmentPresentModulesList.addAll(assignmentPastModulesList);
                }


                if(!block.equalsIgnoreCase("block_assignment")){
                    // Teacher past quizzes for the course in mCourseName.
                    String PAST_QUIZ_For_Teacher_TO_GET_USER = "SELECT  distinct q.name, q.available_from, q.available_till,q.topic_name,q.description," +
                        "q.quiz_server_id,t.topic_server_id,q.mod_name, q.type, q.total_attempt,q.display_feedback, " +
                        "q.course_id,q.resubmitflag,q.cmid, q.mod_url, q.calender_uri, c.full_name, q.cmid, q.id, q.duration " +
                        "FROM  quiz q  join topic t on q.topic_id=t.topic_server_id join course c on t.course_server_id=c.course_server_id   " +
                        "WHERE  t.visible !=0 and q.edit_or_delete!='D'  and c.full_name='" + courseNameFilter + "' " +
                        "AND q.visible =1 AND  q.available_till < '" + currentTime + "' ORDER BY q.available_till ASC";

                System.out.println("the quiz past query is for quiz module----> " + PAST_QUIZ_For_Teacher_TO_GET_USER);
                quizPastModulesList = ApplicationUtil.getInstance().selectListFromQuery(PAST_QUIZ_For_Teacher_TO_GET_USER, context);
                quizPresentModulesList.addAll(quizPastModulesList);

                }
            } else {
                // Learner past assignments for the course in mCourseName.
                String PAST_ASSIGNMENT_For_STUDENT_TO_GET_USER = "SELECT distinct a.name, a.available_from, a.available_till,t.topic_name, a.description, a.server_id, a.topic_server_id, a.mod_name, a.type, a.resubmitflag, au.is_submit, au.submitstatus," +
                    "loc.module_name, loc.is_access, loc.lock_message," +
                    "c.course_server_id, grade.grade, grade.gradedon, grade.feedbackcomment , grade.gradingstatus, c.full_name, ac.is_online_type,ac.is_file_type , am.user_marks, am.hightest_marks, am.avg_marks, grade.gradedby,sub.submit_id,sub.status," +
                    " sub.mod_name,au.submitted,au.graded,sub.submit_user_id   " +
                    "FROM activities a JOIN activities_users au ON (a.server_id = au.server_id and a.mod_name=au.mod_name)" +
                    " join activities_config ac ON (ac.assignment_server_id = a.server_id and a.mod_name = ac.mod_name) " +
                    "left JOIN assignment_grade_detail grade ON (grade.assignment_server_id = a.server_id and a.mod_name = grade.mod_name) " +
                    " left join assignment_marks am ON (am.activity_server_id = a.server_id and a.mod_name = am.type)" +
                    " left join assignment_submit sub ON (sub.server_id = a.server_id and a.mod_name = sub.mod_name) " +
                    " left  join lock_module loc on(a.server_id =loc.lock_server_id and loc.module_name = a.mod_name )" +
                    "  join topic t on t.topic_server_id=a.topic_server_id join course c on c.course_server_id=t.course_server_id  where " +
                    "a.visible !=0 and au.user_id ='" + ApplicationUtil.userId + "' and c.full_name='" + courseNameFilter + "'  AND  a.available_till < '" + currentTime
                    + "' order by t.topic_server_id,a.sequence";


                System.out.println("the assignemnt past query is for assignment  module----> " + PAST_ASSIGNMENT_For_STUDENT_TO_GET_USER);
                assignmentPastModulesList = ApplicationUtil.getInstance().selectListFromQuery(PAST_ASSIGNMENT_For_STUDENT_TO_GET_USER, context);
                assignmentPresentModulesList.addAll(assignmentPastModulesList);

                // Learner past quizzes for the course in mCourseName.
                String PAST_QUIZ_For_STUDENT_TO_GET_USER = "SELECT  distinct q.name, q.available_from, q.available_till,q.topic_name,q.description," +
                    "q.quiz_server_id,t.topic_server_id,q.mod_name, q.type, q.total_attempt, qu.my_attempt," +
                    "q.display_feedback, loc.module_name, loc.is_access, loc.lock_message," +
                    " q.course_id,q.resubmitflag,q.cmid, q.mod_url, q.calender_uri, c.full_name, q.cmid FROM  quiz q JOIN quiz_user qu ON" +
                    "( qu.quiz_server_id = q.quiz_server_id) left  join lock_module loc on(q.quiz_server_id =loc.lock_server_id and loc.module_name = 'quiz' )" +
                    "     join topic t on q.topic_id=t.topic_server_id join course c on t.course_server_id=c.course_server_id   " +
                    "WHERE  t.visible !=0 and q.edit_or_delete!='D'  and c.full_name='" + courseNameFilter + "'  " +
                    "AND qu.user_id = '" + ApplicationUtil.userId + "'  AND q.visible =1 AND  q.available_till < '" + currentTime + "' order by t.topic_server_id, q.sequence";


                System.out.println("the quiz past query is for quiz module----> " + PAST_QUIZ_For_STUDENT_TO_GET_USER);

                quizPastModulesList = ApplicationUtil.getInstance().selectListFromQuery(PAST_QUIZ_For_STUDENT_TO_GET_USER, context);
                quizPresentModulesList.addAll(quizPastModulesList);

            }
        }


        // Final order: all assignment rows (present, future, past) followed by all quiz rows in
        // the same window order, each window keeping its own ORDER BY. The two kinds have
        // different column counts, so readers must tell rows apart before indexing into them.
        moduleGradeList.addAll(assignmentPresentModulesList);
        moduleGradeList.addAll(quizPresentModulesList);


        return moduleGradeList;
    }
	
	// Builds the present, future and past assignment and quiz queries for the given date and
	// course filter, and returns the assignment rows followed by the quiz rows.
	public ArrayList<ArrayList<String>> getSortedQuizAssignmentGradeListTeacherReference(
			long sort_date, String mCoursename, boolean is_assignment, String type)
			throws Exception {
		// is_assignment decides which queries run. In the teacher app, true runs only the
		// assignment queries and false only the quiz queries. In the learner app all three
		// assignment queries run whatever the flag says, and the quiz queries run only when it is
		// false, so false returns assignments plus quizzes.
		ArrayList<ArrayList<String>> assignment_list = new ArrayList<ArrayList<String>>();
		ArrayList<ArrayList<String>> quiz_list = new ArrayList<ArrayList<String>>();
		
		ArrayList<ArrayList<String>> final_list = new ArrayList<ArrayList<String>>();
		
		// Each window's SQL is built in these strings piece by piece with +=, adding the user id,
		// course name and sort_date between fixed fragments.
		String present_assignment_details = "";
		String present_quiz = "";
		String future_assignment_details = "";
		String future_quiz = "";
		String past_assignment_details = "";
		String past_quiz = "";
		
		// Refreshes the shared isTeacherApp field, as in getSortedQuizAssignmentGradeListTeacher.
		isTeacherApp = ApplicationUtil.checkApplicationPackage(context);

		// single quotes are doubled so the course names can sit inside the SQL string literals
		String safeSelectedCourse = mCoursename.replace("'", "''");
		// safeSelectedCourse comes from the mCoursename argument and filters the teacher
		// assignment queries for one course. safeCourseName comes from the mCourseName field and
		// filters the teacher quiz queries and every learner query. The two names differ only in
		// letter case.
		String safeCourseName = String.valueOf(mCourseName).replace("'", "''");

		// present assignment calculation----------------------------------
		if (mCoursename.equalsIgnoreCase(type)) {
			// The enclosing test takes the all-course branch when mCoursename equals the type
			// argument ignoring case, while the future and past steps test against "All". Example:
			// with type and mCoursename both All, every window uses the all-course queries. With
			// type Everything and mCoursename All, the present window filters by a course named
			// All, and the future and past windows are all-course.
			if (isTeacherApp) {
				// for teacher flow----------------------------------
				present_assignment_details = "SELECT distinct a.name, a.available_from, a.available_till,t.topic_name, a.description, a.server_id, a.topic_server_id, a.mod_name, a.type, a.resubmitflag, au.is_submit, au.submitstatus ,loc.module_name, loc.is_access, loc.lock_message,c.course_server_id,  c.full_name, ac.is_online_type,ac.is_file_type, am.user_marks, am.hightest_marks, am.avg_marks, sub.mod_name,au.submitted,au.graded , a.id , a.cmid"
						+ " FROM activities a JOIN activities_users au ON (a.server_id = au.server_id and a.mod_name=au.mod_name) join activities_config ac ON (ac.assignment_server_id = a.server_id and ac.mod_name=a.mod_name) left JOIN assignment_grade_detail grade ON (grade.assignment_server_id = a.server_id and grade.mod_name=a.mod_name ) left join assignment_marks am ON (am.activity_server_id = a.server_id and am.type=a.mod_name) left join assignment_submit sub ON (sub.server_id = a.server_id and sub.mod_name=a.mod_name)  left join lock_module loc on(a.server_id =loc.lock_server_id  and a.mod_name=loc.module_name)"
						+ "   join topic t on t.topic_server_id=a.topic_server_id join course c on c.course_server_id=t.course_server_id  where a.visible !=0 and au.user_id ='";

				// The SQL is finished by appending: the user id, then sort_date twice for the
				// inclusive window, then the 'D' exclusion. With sort_date 1000 the filter reads
				// available_from<='1000' AND available_till>='1000'.
				present_assignment_details += ApplicationUtil.userId
						+ "'  AND a.available_from<='";
				present_assignment_details += sort_date
						+ "'  AND a.available_till>='";
				present_assignment_details += sort_date
						+ "' and a.edit_or_delete!= 'D' ORDER BY a.available_till ASC";
				System.out
				.println("the assignemnt present query is for assignment all module----> "
						+ present_assignment_details);
				
				// Teacher app: the present assignments are fetched only when is_assignment is
				// true.
				if (is_assignment) {
					assignment_list = ApplicationUtil.getInstance()
							.selectListFromQuery(present_assignment_details,
									context);
				}
				
				// The quiz SQL is always built here; it runs further down only when is_assignment
				// is false.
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
				// Learner present assignments for all courses: joins on server id only, lock rows
				// named 'assignment' or 'assign', no 'D' test.
				present_assignment_details += ApplicationUtil.userId
						+ "'  AND a.available_from<='";
				present_assignment_details += sort_date
						+ "'  AND a.available_till>='";
				present_assignment_details += sort_date
						+ "' order by t.topic_server_id,a.sequence";

				System.out
				.println("the assignemnt present query is for assignment all module----> "
						+ present_assignment_details);
				// In the learner app the present assignments are fetched whatever is_assignment
				// says.
				assignment_list = ApplicationUtil.getInstance()
						.selectListFromQuery(present_assignment_details,
								context);

				// Learner present quizzes, limited to the user's quiz_user rows.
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

			// Quizzes run only when is_assignment is false, in either app.
			if (!is_assignment) {
				quiz_list = ApplicationUtil.getInstance()
						.selectListFromQuery(present_quiz, context);
			}

		} else {
			if (isTeacherApp) {
				// for teacher flow------------------------------------------------------
				present_assignment_details = "SELECT distinct a.name, a.available_from, a.available_till,t.topic_name, a.description, a.server_id, a.topic_server_id, a.mod_name, a.type, a.resubmitflag, au.is_submit, au.submitstatus,loc.module_name, loc.is_access, loc.lock_message,c.course_server_id,  c.full_name, ac.is_online_type,ac.is_file_type, am.user_marks, am.hightest_marks, am.avg_marks, sub.mod_name,au.submitted,au.graded , a.id , a.cmid"
						+ "  FROM activities a JOIN activities_users au ON (a.server_id = au.server_id and a.mod_name=au.mod_name) join activities_config ac ON (ac.assignment_server_id = a.server_id and a.mod_name=ac.mod_name) left JOIN assignment_grade_detail grade ON (grade.assignment_server_id = a.server_id and a.mod_name= grade.mod_name) left join assignment_marks am ON (am.activity_server_id = a.server_id and a.mod_name=am.type) left join assignment_submit sub ON (sub.server_id = a.server_id and a.mod_name = sub.mod_name)  left  join lock_module loc on(a.server_id =loc.lock_server_id and loc.module_name = a.mod_name)"
						+ "  join topic t on t.topic_server_id=a.topic_server_id join course c on c.course_server_id=t.course_server_id  where a.visible !=0 and a.edit_or_delete!= 'D' and au.user_id ='";
				present_assignment_details += ApplicationUtil.userId + "' and c.full_name='";
				// Teacher one-course assignments filter by safeSelectedCourse, taken from the
				// argument.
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
				// The teacher quizzes filter by safeCourseName, so they follow the mCourseName
				// field rather than the mCoursename argument.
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
				// Learner assignments for one course also use safeCourseName, the field.
				present_assignment_details += safeCourseName
						+ "'  AND a.available_from<='";
				present_assignment_details += sort_date
						+ "'  AND a.available_till>='";
				present_assignment_details += sort_date
						+ "' order by t.topic_server_id,a.sequence";

				System.out
				.println("the assignemnt present query is for assignemnt module----> "
						+ present_assignment_details);
				// Fetched whatever is_assignment says, as in the all-course learner branch.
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
		
		// Empty lists handed to addAll when the flag skips a query, so that addAll adds nothing.
		ArrayList<ArrayList<String>> alArrayList = new ArrayList<ArrayList<String>>();
		ArrayList<ArrayList<String>> alArrayList1 = new ArrayList<ArrayList<String>>();

		// future assignment calculation----------------------------------
		if (!mCoursename.equalsIgnoreCase("All")) {
			// Future step: this test compares mCoursename with "All" itself, not with type.
			if (isTeacherApp) {
				// Teacher future assignments for the named course, with no upper bound on
				// available_till.
				future_assignment_details = "SELECT distinct a.name, a.available_from, a.available_till,t.topic_name, a.description, a.server_id, a.topic_server_id, a.mod_name, a.type, a.resubmitflag, au.is_submit, au.submitstatus,loc.module_name, loc.is_access, loc.lock_message,c.course_server_id,  c.full_name, ac.is_online_type,ac.is_file_type, am.user_marks, am.hightest_marks, am.avg_marks,  sub.mod_name,au.submitted,au.graded , a.id , a.cmid"
						+ "  FROM activities a  join activities_users au ON(au.server_id = a.server_id  and a.mod_name = au.mod_name) join activities_config ac ON (ac.assignment_server_id = a.server_id and a.mod_name = ac.mod_name) left JOIN assignment_grade_detail grade ON (grade.assignment_server_id = a.server_id and a.mod_name = grade.mod_name) left join assignment_marks am ON (am.activity_server_id = a.server_id and a.mod_name = am.type) left join assignment_submit sub ON (sub.server_id = a.server_id and a.mod_name = sub.mod_name)  left  join lock_module loc on (a.server_id =loc.lock_server_id and loc.module_name = a.mod_name)"
				+ "  join topic t on t.topic_server_id=a.topic_server_id join course c on c.course_server_id=t.course_server_id  where a.visible !=0 and au.user_id ='";
				future_assignment_details += ApplicationUtil.userId + "' and a.edit_or_delete!= 'D' and c.full_name='";
				future_assignment_details += safeSelectedCourse + "'  AND a.available_from > '";
				future_assignment_details += sort_date + "' ORDER BY a.available_till ASC";
				System.out
						.println("the assignemnt future query is for assignment  module----> "
								+ future_assignment_details);
				
				// The query runs only when is_assignment is true. Otherwise the empty alArrayList
				// is added, which leaves assignment_list unchanged.
				assignment_list.addAll(is_assignment ? ApplicationUtil.getInstance().selectListFromQuery(
						future_assignment_details, context) : alArrayList);

				// Teacher future quizzes for the course in the mCourseName field.
				future_quiz = "SELECT  distinct q.name, q.available_from, q.available_till,q.topic_name,q.description,q.quiz_server_id,t.topic_server_id,q.mod_name, q.type, q.total_attempt,q.display_feedback,q.course_id,q.resubmitflag,q.cmid, q.mod_url, q.calender_uri, c.full_name, q.cmid, q.id , q.duration"
						+ "  FROM  quiz q  join topic t on q.topic_id=t.topic_server_id join course c on t.course_server_id=c.course_server_id   WHERE  t.visible !=0  and c.full_name='";
				future_quiz += safeCourseName + "'  AND q.visible =1 AND q.available_from > '";
				future_quiz += sort_date + "' and q.edit_or_delete!= 'D' ORDER BY q.available_till ASC";

			} else {
				// Learner future assignments for the course in mCourseName, joined on server id
				// only.
				future_assignment_details = "SELECT distinct a.name, a.available_from, a.available_till,t.topic_name, a.description, a.server_id, a.topic_server_id, a.mod_name, a.type, a.resubmitflag, au.is_submit, au.submitstatus,loc.module_name, loc.is_access, loc.lock_message,c.course_server_id, grade.grade, grade.gradedon, grade.feedbackcomment, grade.gradingstatus, c.full_name, ac.is_online_type,ac.is_file_type, am.user_marks, am.hightest_marks, am.avg_marks, grade.gradedby,sub.submit_id,sub.status, sub.mod_name,au.submitted,au.graded,sub.submit_user_id"
						+ "     FROM activities a  join activities_users au ON(au.server_id = a.server_id) join activities_config ac ON (ac.assignment_server_id = a.server_id) left JOIN assignment_grade_detail grade ON (grade.assignment_server_id = a.server_id ) left join assignment_marks am ON (am.activity_server_id = a.server_id) left join assignment_submit sub ON (sub.server_id = a.server_id)  left  join lock_module loc on(a.server_id =loc.lock_server_id and (loc.module_name = 'assignment'OR loc.module_name = 'assign') )"
						+ "  join topic t on t.topic_server_id=a.topic_server_id join course c on c.course_server_id=t.course_server_id  where a.visible !=0 and au.user_id ='";
				future_assignment_details += ApplicationUtil.userId + "' and c.full_name='";
				future_assignment_details += safeCourseName + "'  AND a.available_from > '";
				future_assignment_details += sort_date + "' order by t.topic_server_id,a.sequence";

				System.out
						.println("the assignemnt future query is for assignment  module----> "
								+ future_assignment_details);
				// Learner future assignments are appended whatever is_assignment says.
				assignment_list.addAll(ApplicationUtil.getInstance()
						.selectListFromQuery(future_assignment_details,
								context));

				// Learner future quizzes, limited to the user's quiz_user rows.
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
			
			// The future quizzes are fetched only for is_assignment false; otherwise the empty
			// alArrayList1 is added.
			quiz_list.addAll(!is_assignment ? ApplicationUtil.getInstance().selectListFromQuery(future_quiz, context) : alArrayList1);
		} else {

			// All-course future step. This teacher query joins on server id only, with lock rows
			// named 'assignment' or 'assign', and still excludes 'D' rows.
			if (isTeacherApp) {
				// for teacher flow-----------------------------------
				future_assignment_details = "SELECT distinct a.name, a.available_from, a.available_till,t.topic_name, a.description, a.server_id, a.topic_server_id, a.mod_name, a.type, a.resubmitflag, au.is_submit, au.submitstatus ,loc.module_name, loc.is_access, loc.lock_message,c.course_server_id,  c.full_name, ac.is_online_type,ac.is_file_type, am.user_marks, am.hightest_marks, am.avg_marks, sub.mod_name,au.submitted,au.graded , a.id , a.cmid"
						+ "   FROM activities a JOIN activities_users au ON (a.server_id = au.server_id) join activities_config ac ON (ac.assignment_server_id = a.server_id) left JOIN assignment_grade_detail grade ON (grade.assignment_server_id = a.server_id ) left join assignment_marks am ON (am.activity_server_id = a.server_id) left join assignment_submit sub ON (sub.server_id = a.server_id)  left join lock_module loc on(a.server_id =loc.lock_server_id  and (loc.module_name = 'assignment'"
						+ "OR loc.module_name = 'assign'))   "
						+ "join topic t on t.topic_server_id=a.topic_server_id join course c on c.course_server_id=t.course_server_id  where a.visible !=0 and au.user_id ='";
				future_assignment_details += ApplicationUtil.userId + "' AND a.available_from > '";
				future_assignment_details += sort_date + "'and a.edit_or_delete!= 'D' ORDER BY a.available_till ASC";
				System.out
				.println("the assignemnt future query is for assignment all module----> "
						+ future_assignment_details);
				
				// Only for is_assignment true, as in the other teacher steps.
				assignment_list.addAll(is_assignment ? ApplicationUtil
						.getInstance().selectListFromQuery(
								future_assignment_details, context) : alArrayList);

				// Teacher future quizzes across all courses, with no quiz_user join.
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
				// Learner future assignments across all courses.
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

				// Learner future quizzes across all courses, limited to the user's quiz_user rows.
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
		
		// Empty lists for the past step, used the same way as alArrayList and alArrayList1.
		ArrayList<ArrayList<String>> pastAlArrayList = new ArrayList<ArrayList<String>>();
		ArrayList<ArrayList<String>> pastAlArrayList1 = new ArrayList<ArrayList<String>>();

		// past assignment calculation-------------------------------
		if (!mCoursename.equalsIgnoreCase("All")) {
			if (isTeacherApp) {
				// Past step for a named course: available_till strictly before sort_date. Teacher
				// assignments follow the mCoursename argument.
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
				
				// Teacher app: the past assignments are fetched only for is_assignment true.
				assignment_list.addAll(is_assignment ? ApplicationUtil
						.getInstance().selectListFromQuery(
								past_assignment_details, context) : pastAlArrayList);

				// Teacher past quizzes for the course in mCourseName.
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
				// Learner past assignments are appended whatever the flag says.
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
			
			// The past quizzes are fetched only for is_assignment false.
			quiz_list.addAll(!is_assignment ? ApplicationUtil.getInstance().selectListFromQuery(past_quiz, context) : pastAlArrayList1);

		} else {
			if (isTeacherApp) {
				// for teacher flow--------------------------------------------------------
				past_assignment_details="SELECT distinct a.name, a.available_from, a.available_till,t.topic_name, a.description, a.server_id, a.topic_server_id, a.mod_name, a.type, a.resubmitflag, au.is_submit, au.submitstatus,loc.module_name, loc.is_access, loc.lock_message,c.course_server_id, c.full_name, ac.is_online_type,ac.is_file_type, am.user_marks, am.hightest_marks, am.avg_marks,  sub.mod_name,au.submitted," 
									+"au.graded , a.id ,a.cmid"
									+"  FROM activities a  join activities_users au ON(au.server_id = a.server_id "
									+"and a.mod_name=au.mod_name) join activities_config ac ON (ac.assignment_server_id = a.server_id and a.mod_name=ac.mod_name) left JOIN assignment_grade_detail grade ON (grade.assignment_server_id = a.server_id and a.mod_name= grade.mod_name) left join assignment_marks am ON (am.activity_server_id = a.server_id and a.mod_name = am.type) left join assignment_submit sub ON (sub.server_id = a.server_id and a.mod_name = sub.mod_name)  left  join lock_module loc on(a.server_id =loc.lock_server_id and loc.module_name = a.mod_name)  join topic t on t.topic_server_id=a.topic_server_id join course c on c.course_server_id=t.course_server_id  where a.visible !=0 and a.edit_or_delete!='D' and au.user_id ='";
									// Teacher past assignments across all courses, joined with
									// mod_name matching, 'D' rows excluded.
									past_assignment_details += ApplicationUtil.userId + "' AND  a.available_till < '";
									past_assignment_details += sort_date + "' ORDER BY a.available_till ASC";
									System.out
											.println("the assignemnt past query is for assignment all module----> "
													+ past_assignment_details);
									
									// Only for is_assignment true.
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
				// Learner past assignments across all courses, appended whatever the flag says.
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

			// Past quizzes across all courses, only for is_assignment false.
			quiz_list.addAll(!is_assignment ? ApplicationUtil.getInstance().selectListFromQuery(past_quiz, context) : pastAlArrayList1);
		}
		
		// Assignments first, then quizzes; within each kind the order is present, future, past.
		final_list.addAll(assignment_list);
		final_list.addAll(quiz_list);
		
		return final_list;
	}

    // Collects the present, future and past assignments and quizzes of a topic; with a block id
    // and an activity type only that block's activities of that type are read.
    public ArrayList<ArrayList<String>> getSortedQuizAssignmentGradeListTeacherTopic(long today, String courseId, String topicId, String id, String str) throws Exception {
        // assignmentList and quizLIst gather the windows and are returned together at the end.
        ArrayList<ArrayList<String>> assignmentList = new ArrayList<>();
        ArrayList<ArrayList<String>> quizLIst = new ArrayList<>();
        ArrayList<ArrayList<String>> futureAssignmentList = new ArrayList<>();
        ArrayList<ArrayList<String>> pastList = new ArrayList<>();
        ArrayList<ArrayList<String>> finalResult = new ArrayList<>();
        String presentAssignmentQuery = "";
        String presentQuizQuery = "";
        String futureQuizAssignmentQuery = "";
        String pastQuizAssignmentQuery = "";
        // courseId, topicId and id have their quotes doubled for the SQL literals. str is only
        // compared, never written into the SQL.
        courseId = escapeLiteral(courseId);
        topicId = escapeLiteral(topicId);
        id = escapeLiteral(id);
        // The block-filtered branch below runs when either str or id is non-null, not only when
        // both are. Because escapeLiteral passes null through, id is still null here only if the
        // caller passed null. If str is null but id is set, the else branch runs the quiz queries,
        // since only the exact string "assignment" selects assignments there.
        if (str == null && id == null) {
            // courseId must be non-null in this branch, since equalsIgnoreCase is called on it.
            // "All" drops the course filter but keeps the topic filter.
            if (courseId.equalsIgnoreCase("All")) {
                // All-course present assignments of the topic: the 27-column teacher layout, joins
                // on server id only, lock rows named 'assignment' or 'assign', and 'D' rows
                // excluded.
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
                // AppHelpers.printQuery receives the label, the query and System.out, and the
                // object it returns runs the query with this.context. The result replaces
                // assignmentList.
                assignmentList = AppHelpers.printQuery("the assignemnt present query is for assignment all module----> ", presentAssignmentQuery, printStream)
                        .selectListFromQuery(presentAssignmentQuery, this.context);
                // Present quizzes of the topic: the 20-column teacher layout, no quiz_user join,
                // 'D' rows excluded.
                presentQuizQuery = "SELECT  distinct q.name, q.available_from, q.available_till,q.topic_name,q.description,q.quiz_server_id,t.topic_server_id,q.mod_name, q.type, q.total_attempt,q.display_feedback,q.course_id,q.resubmitflag,q.cmid, q.mod_url, q.calender_uri, c.full_name, q.cmid, q.id , q.duration "
                        + "FROM   quiz q "
                        + "join topic t on q.topic_id=t.topic_server_id "
                        + "join course c on t.course_server_id=c.course_server_id  "
                        + " WHERE  t.visible !=0 "
                        + " AND q.visible =1 AND q.available_from<='" + today + "'  AND q.available_till>='" + today + "'and q.edit_or_delete!= 'D' and q.topic_id='"
                        + topicId + "' order by t.topic_server_id, q.sequence";
                quizLIst = AppHelpers.printQuery("the quiz present query is for quiz for all module----> ", presentQuizQuery, printStream)
                        .selectListFromQuery(presentQuizQuery, this.context);
            } else {
                // One-course present assignments. Here the joins match mod_name as well, and
                // c.full_name must equal courseId, which therefore has to hold a course name
                // rather than an id.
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
                assignmentList = AppHelpers.printQuery("the assignemnt present query is for assignemnt module----> ", presentAssignmentQuery, printStream3)
                        .selectListFromQuery(presentAssignmentQuery, this.context);
                // One-course present quizzes, filtered by c.full_name = courseId and by topic.
                presentQuizQuery = "SELECT  distinct q.name, q.available_from, q.available_till,q.topic_name,q.description,q.quiz_server_id,t.topic_server_id,q.mod_name, q.type, q.total_attempt,q.display_feedback,q.course_id,q.resubmitflag,q.cmid, q.mod_url, q.calender_uri, c.full_name, q.cmid, q.id , q.duration "
                        + " FROM   quiz q  " + "join topic t on q.topic_id=t.topic_server_id "
                        + "join course c on t.course_server_id=c.course_server_id  " + " WHERE  t.visible !=0 "
                        + " and c.full_name='" + courseId + "' " + "AND q.visible =1 AND q.available_from<='" + today + "'  AND q.available_till>='" + today + "'  and q.topic_id='"
                        + topicId + "' and q.edit_or_delete!= 'D' order by t.topic_server_id, q.sequence";
                quizLIst = AppHelpers.printQuery("the quiz present query is for quiz module----> ", presentQuizQuery, printStream3)
                        .selectListFromQuery(presentQuizQuery, this.context);
            }
            futureAssignmentList = new ArrayList<>();
            pastList = new ArrayList<>();
            // Future step: available_from after today, appended to the same two lists.
            if (courseId.equalsIgnoreCase("All")) {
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
                // The future assignments follow the present ones in assignmentList.
                assignmentList.addAll(AppHelpers.printQuery("the assignemnt future query is for assignment all module----> ", futureQuizAssignmentQuery, printStream5)
                        .selectListFromQuery(futureQuizAssignmentQuery, this.context));
                futureQuizAssignmentQuery = "SELECT  distinct q.name, q.available_from, q.available_till,q.topic_name,q.description,q.quiz_server_id,t.topic_server_id,q.mod_name, q.type, q.total_attempt,q.display_feedback,q.course_id,q.resubmitflag,q.cmid, q.mod_url, q.calender_uri, c.full_name, q.cmid, q.id , q.duration " + "FROM   quiz q  " + "join topic t on q.topic_id=t.topic_server_id " + "join course c on t.course_server_id=c.course_server_id  " + " WHERE  t.visible !=0 "
                        + " AND q.visible =1 AND q.available_from > '" + today + "'  and q.topic_id='"
                        + topicId + "' and q.edit_or_delete!= 'D' order by t.topic_server_id, q.sequence";
                // The future quizzes follow the present ones in quizLIst.
                quizLIst.addAll(AppHelpers.printQuery("the quiz future query is for quiz All  module----> ", futureQuizAssignmentQuery, printStream5)
                        .selectListFromQuery(futureQuizAssignmentQuery, this.context));
            } else {
                // One-course future assignments; the joins match mod_name, as in the all-course
                // future query.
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
                assignmentList.addAll(AppHelpers.printQuery("the assignemnt future query is for assignment  module----> ", futureQuizAssignmentQuery, printStream7)
                        .selectListFromQuery(futureQuizAssignmentQuery, this.context));
                futureQuizAssignmentQuery = "SELECT  distinct q.name, q.available_from, q.available_till,q.topic_name,q.description,q.quiz_server_id,t.topic_server_id,q.mod_name, q.type, q.total_attempt,q.display_feedback,q.course_id,q.resubmitflag,q.cmid, q.mod_url, q.calender_uri, c.full_name, q.cmid, q.id , q.duration "
                        + "FROM  quiz q  " + "join topic t on q.topic_id=t.topic_server_id " + "join course c on t.course_server_id=c.course_server_id  " + " WHERE  t.visible !=0 " + " and c.full_name='" + courseId + "'" + " AND q.visible =1 AND q.available_from > '"
                        + today + "'  and q.topic_id='" + topicId + "'" + " and q.edit_or_delete!= 'D' order by t.topic_server_id, q.sequence";
                quizLIst.addAll(AppHelpers.printQuery("the quiz future query is for quiz module----> ", futureQuizAssignmentQuery, printStream7)
                        .selectListFromQuery(futureQuizAssignmentQuery, this.context));
            }
            futureAssignmentList = new ArrayList<>();
            pastList = new ArrayList<>();
            // Past step: available_till before today, appended after the future rows.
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
                assignmentList.addAll(AppHelpers.printQuery("the assignemnt past query is for assignment all module----> ", pastQuizAssignmentQuery, printStream9)
                        .selectListFromQuery(pastQuizAssignmentQuery, this.context));
                pastQuizAssignmentQuery = "SELECT  distinct q.name, q.available_from, q.available_till,q.topic_name,q.description,q.quiz_server_id,t.topic_server_id,q.mod_name, q.type, q.total_attempt,q.display_feedback,q.course_id,q.resubmitflag,q.cmid, q.mod_url, q.calender_uri, c.full_name, q.cmid, q.id , q.duration "
                        + "FROM  quiz q  " + " join topic t on q.topic_id=t.topic_server_id "
                        + "join course c on t.course_server_id=c.course_server_id  " + " WHERE  t.visible !=0 "
                        + " AND q.visible =1 AND  q.available_till < '" + today + "' " + " and q.topic_id='" + topicId
                        + "' and q.edit_or_delete!= 'D' order by t.topic_server_id, q.sequence";
                quizLIst.addAll(AppHelpers.printQuery("the quiz past query is for quiz All  module----> ", pastQuizAssignmentQuery, printStream9)
                        .selectListFromQuery(pastQuizAssignmentQuery, this.context));
            } else {
                // One-course past assignments of the topic, 'D' rows excluded.
                pastQuizAssignmentQuery = "SELECT distinct a.name, a.available_from, a.available_till,t.topic_name, a.description, a.server_id, a.topic_server_id, a.mod_name, a.type, a.resubmitflag, au.is_submit, au.submitstatus,loc.module_name, loc.is_access, loc.lock_message,c.course_server_id, c.full_name, ac.is_online_type,ac.is_file_type, am.user_marks, am.hightest_marks, am.avg_marks, " + " sub.mod_name,au.submitted,au.graded , a.id, a.cmid "
                        + "  FROM activities a  join activities_users au ON(au.server_id = a.server_id and au.mod_name=a.mod_name) "
                        + "join activities_config ac ON (ac.assignment_server_id = a.server_id and ac.mod_name=a.mod_name) "
                        + "left JOIN assignment_grade_detail grade ON (grade.assignment_server_id = a.server_id and grade.mod_name=a.mod_name ) "
                        + "left join assignment_marks am ON (am.activity_server_id = a.server_id and am.type=a.mod_name) " + "left join assignment_submit sub ON (sub.server_id = a.server_id and sub.mod_name=a.mod_name)" + "  left " + " join lock_module loc on(a.server_id =loc.lock_server_id " + "and a.mod_name=loc.module_name)"
                        + "  join topic t on t.topic_server_id=a.topic_server_id join course c on c.course_server_id=t.course_server_id " + " where a.visible !=0 and au.user_id ='"
                        + ApplicationUtil.userId + "' and c.full_name='" + courseId + "' " + " AND  a.available_till < '" + today + "' AND a.topic_server_id='" + topicId + "'" + " and a.edit_or_delete!= 'D' order by t.topic_server_id,a.sequence";
                PrintStream printStream11 = System.out;
                assignmentList.addAll(AppHelpers.printQuery("the assignemnt past query is for assignment  module----> ", pastQuizAssignmentQuery, printStream11)
                        .selectListFromQuery(pastQuizAssignmentQuery, this.context));
                pastQuizAssignmentQuery = "SELECT  distinct q.name, q.available_from, q.available_till,q.topic_name,q.description,q.quiz_server_id,t.topic_server_id,q.mod_name, q.type, q.total_attempt,q.display_feedback,q.course_id,q.resubmitflag,q.cmid, q.mod_url, q.calender_uri, c.full_name, q.cmid, q.id, q.duration "
                        + "FROM  quiz q  " + "join topic t on q.topic_id=t.topic_server_id " + "join course c on t.course_server_id=c.course_server_id  " + " WHERE  t.visible !=0 " + " and c.full_name='" + courseId + "'" + " AND q.visible =1 AND  q.available_till < '"
                        + today + "'  and q.topic_id='" + topicId + "'" + " and q.edit_or_delete!= 'D' order by t.topic_server_id, q.sequence";
                quizLIst.addAll(AppHelpers.printQuery("the quiz past query is for quiz module----> ", pastQuizAssignmentQuery, printStream11)
                        .selectListFromQuery(pastQuizAssignmentQuery, this.context));
            }
        } else {
            // Block branch: the accumulators start empty, and only one of the two kinds is read.
            assignmentList = new ArrayList<>();
            futureAssignmentList = new ArrayList<>();
            pastList = new ArrayList<>();
            quizLIst = new ArrayList<>();
            // Exactly "assignment" reads the block's assignments; any other str, null included,
            // reads its quizzes.
            if ("assignment".equals(str)) {
                // The block assignment queries have no course filter. The block_module join
                // requires the matching topic and activity_type 'assign' in its ON clause, and the
                // WHERE test on block_id then drops rows with no such link. Example: block id 5
                // returns only this topic's assignments linked to block 5 as 'assign'.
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
                assignmentList = AppHelpers.printQuery("the assignemnt present query is for assignment all module----> ", presentAssignmentQuery, printStream13)
                        .selectListFromQuery(presentAssignmentQuery, this.context);
                // Future assignments of the block (available_from > today), with the same block
                // and topic conditions.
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
                assignmentList.addAll(AppHelpers.printQuery("the assignemnt future query is for assignment all module----> ", futureQuizAssignmentQuery, printStream13)
                        .selectListFromQuery(futureQuizAssignmentQuery, this.context));
                // Past assignments of the block (available_till < today).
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
                assignmentList.addAll(AppHelpers.printQuery("the assignemnt past query is for assignment all module----> ", pastQuizAssignmentQuery, printStream13)
                        .selectListFromQuery(pastQuizAssignmentQuery, this.context));
            } else {
                // Quiz version of the block queries: the block_module rows must have activity_type
                // 'quiz', and there is no quiz_user join.
                presentQuizQuery = "SELECT  distinct q.name, q.available_from, q.available_till,q.topic_name,q.description,q.quiz_server_id,t.topic_server_id,q.mod_name, q.type, q.total_attempt,q.display_feedback,q.course_id,q.resubmitflag,q.cmid, q.mod_url, q.calender_uri, c.full_name, q.cmid, q.id, q.duration "
                        + "FROM   quiz q  " + "join topic t on q.topic_id=t.topic_server_id "
                        + "join course c on t.course_server_id=c.course_server_id "
                        + "left JOIN block_module blockmod ON (blockmod.activity_id = q.quiz_server_id and blockmod.topic_id='"
                        + topicId + "' and t.topic_server_id='" + topicId + "' and blockmod.activity_type='quiz') " + "  WHERE  t.visible !=0 "
                        + "AND q.visible =1 AND q.available_from<='" + today + "'  AND q.available_till>='" + today + "'" + " AND blockmod.block_id = '"
                        + id + "' and q.topic_id='" + topicId + "'" + "and q.edit_or_delete!= 'D' order by t.topic_server_id, q.sequence";
                PrintStream printStream16 = System.out;
                quizLIst = AppHelpers.printQuery("the quiz present query is for quiz for all module----> ", presentQuizQuery, printStream16)
                        .selectListFromQuery(presentQuizQuery, this.context);
                futureQuizAssignmentQuery = "SELECT  distinct q.name, q.available_from, q.available_till,q.topic_name,q.description,q.quiz_server_id,t.topic_server_id,q.mod_name, q.type, q.total_attempt,q.display_feedback,q.course_id,q.resubmitflag,q.cmid, q.mod_url, q.calender_uri, c.full_name, q.cmid, q.id, q.duration "
                        + "FROM   quiz q "
                        + "  join topic t on q.topic_id=t.topic_server_id "
                        + "join course c on t.course_server_id=c.course_server_id "
                        + "left JOIN block_module blockmod ON (blockmod.activity_id = q.quiz_server_id and blockmod.topic_id='"
                        + topicId + "' and t.topic_server_id='" + topicId + "' and blockmod.activity_type='quiz') " + " WHERE  t.visible !=0 " + " AND q.visible =1 AND q.available_from > '"
                        + today + "' " + "AND blockmod.block_id = '" + id + "' and q.topic_id='" + topicId + "' and q.edit_or_delete!= 'D' order by t.topic_server_id, q.sequence";
                // The future quizzes of the block follow the present ones.
                quizLIst.addAll(AppHelpers.printQuery("the quiz future query is for quiz All  module----> ", futureQuizAssignmentQuery, printStream16)
                        .selectListFromQuery(futureQuizAssignmentQuery, this.context));
                pastQuizAssignmentQuery = "SELECT  distinct q.name, q.available_from, q.available_till,q.topic_name,q.description,q.quiz_server_id,t.topic_server_id,q.mod_name, q.type, q.total_attempt,q.display_feedback,q.course_id,q.resubmitflag,q.cmid, q.mod_url, q.calender_uri, c.full_name, q.cmid, q.id, q.duration "
                        + "FROM  quiz q join topic t on q.topic_id=t.topic_server_id "
                        + "join course c on t.course_server_id=c.course_server_id "
                        + " left JOIN block_module blockmod ON (blockmod.activity_id = q.quiz_server_id and blockmod.topic_id='"
                        + topicId + "' and t.topic_server_id='" + topicId + "' and blockmod.activity_type='quiz')"
                        + " WHERE  t.visible !=0  AND q.visible =1 AND  q.available_till < '" + today + "' "
                        + "AND blockmod.block_id = '" + id + "' and q.topic_id='" + topicId + "' and q.edit_or_delete!= 'D' order by t.topic_server_id, q.sequence";
                // The past quizzes of the block come last.
                quizLIst.addAll(AppHelpers.printQuery("the quiz past query is for quiz All  module----> ", pastQuizAssignmentQuery, printStream16)
                        .selectListFromQuery(pastQuizAssignmentQuery, this.context));
            }
        }
        // Assignments before quizzes; within each kind the order is present, future, past.
        finalResult.addAll(assignmentList);
        finalResult.addAll(quizLIst);
        return finalResult;
    }

    /**
     * Sets only mCourseName and logs it. context stays null, so queries from this object run with
     * a null context.
     */
    public TeacherGradeEntity(String mCourseName, int totoal) {
        System.out.println("course list called  name is entity list is--->"+mCourseName);
        this.mCourseName = mCourseName;
        System.out.println("course name is entity list now--->"+this.mCourseName);
    }

    /**
     * Sets mCourseName and context, which the course-filtered list methods read.
     */
    public TeacherGradeEntity(String mCourseName, int totoal, Context context) {
        System.out.println("course list called  name is entity list is--->"+mCourseName);
        this.mCourseName = mCourseName;
        System.out.println("course name is entity list now--->"+this.mCourseName);
        this.context=context;
    }

    /**
     * Leaves every field at its default: both strings and context null, isTeacherApp false until a
     * method reassigns it.
     */
    public TeacherGradeEntity() {
    }

    /**
     * Context only. mCourseName stays null, so methods that filter by it compare against the text
     * null.
     */
    public TeacherGradeEntity(Context context) {
        this.context=context;
    }


    /**
     * Sets the course name and topic id but no context.
     */
    public TeacherGradeEntity(String mCourseName, int totoal, String topicId) {
        System.out.println("course list called  name is entity list is--->"+mCourseName);
        this.mCourseName = mCourseName;
        mTopicId=topicId;
        System.out.println("course name is entity list now--->"+this.mCourseName);
    }

    /**
     * Sets course name, topic id and context: the fields that getQuizAssignmentGradeListForTopic
     * and the course-name filters read.
     */
    public TeacherGradeEntity(String mCourseName, int totoal, String topicId, Context context) {
        System.out.println("course list called  name is entity list is--->"+mCourseName);
        this.mCourseName = mCourseName;
        mTopicId=topicId;
        System.out.println("course name is entity list now--->"+this.mCourseName);
        this.context=context;

    }


    /**
     * Returns items due soon. With filter "All", it returns assignments closing within the next
     * three days that can still be submitted, open ones before those not yet open, followed by
     * quizzes opening within three days. With any other filter, the assignments are limited to the
     * course in mCourseName, and the quizzes are every quiz of that course opening after
     * modifiedFrom. filter must be non-null.
     */
    public ArrayList<ArrayList<String>> getSortedRecentQuizAssignmentGradeList(long modifiedFrom, String filter) throws Exception {
        // A raw ArrayList is filled with the rows of the typed lists below and returned through
        // the generic return type without a check.
        ArrayList mStringDtos = new ArrayList();
        StringBuilder presentQueryBuilder ;
        ArrayList<ArrayList<String>> presentAssignemntList = new ArrayList<ArrayList<String>>();
        ArrayList<ArrayList<String>> futureAssignemntList = new ArrayList<ArrayList<String>>();
        ArrayList<ArrayList<String>> presentQuizList = new ArrayList<ArrayList<String>>();
        ArrayList<ArrayList<String>> futureQuizList = new ArrayList<ArrayList<String>>();

        // Unix seconds. before3daysTime is three days ahead despite its name: 72 × 60 × 60 =
        // 259,200, so now at 1,000,000 gives 1,259,200.
        long currentTime = ApplicationUtil.getCurrentUnixTime();
        String futureQuery;
        long before3daysTime= currentTime+(72*60*60);

        // Only the text All, in any case, selects the all-course queries.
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
                    // Lock rows named 'assignment' or 'assign' both match, and course_user is
                    // joined for the role test further on.
                    presentQueryBuilder.append(" left join lock_module loc on(a.server_id =loc.lock_server_id ")
                    .append(" and (loc.module_name = 'assignment'OR loc.module_name = 'assign'))   ")
                    .append("join topic t on t.topic_server_id=a.topic_server_id ")
                    .append("join course c on c.course_server_id=t.course_server_id JOIN course_user cu ON (c.course_server_id = cu.course_server_id)  ")
                    .append("where a.visible !=0 ");
                    // activities_users is matched to the current user here; the other joins in
                    // this query go by server id.
                    presentQueryBuilder.append("and au.user_id ='").append(ApplicationUtil.userId).append("'");



            // Present: available_till within [now, now+3 days] and available_from at or before
            // now. With now at 1,000,000, a row closing at 1,100,000 that opened at 900,000
            // passes, while one closing at 1,300,000 fails the upper bound.
            presentQueryBuilder.append(" AND  ((a.available_till >=  '" + currentTime + "' AND a.available_till<='"+before3daysTime+"') ");
            presentQueryBuilder.append("AND (a.available_from <=  '" +  currentTime + "')) ");
            // Submittable means resubmitflag '1', or resubmitflag '0' with is_submit and
            // submitstatus both '0'. A submitted assignment without resubmission is dropped.
            presentQueryBuilder.append("AND (a.resubmitflag ='1' OR (au.is_submit = '0' AND a.resubmitflag ='0' AND au.submitstatus ='0' )) ");
            // Rows whose joined course_user role is studentview are left out.
            presentQueryBuilder.append("AND cu.user_role !='studentview' ");
            presentQueryBuilder.append("order by t.topic_server_id,a.sequence");
            String presentQuery1 =presentQueryBuilder.toString();
            System.out.println("the assignemnt present query is for assignment all module----> "+presentQuery1);
            presentAssignemntList = ApplicationUtil.getInstance().selectListFromQuery(presentQuery1, context);




            futureQuery="SELECT distinct a.name, a.available_from, a.available_till,t.topic_name, a.description, a.server_id, a.topic_server_id, a.mod_name, a.type, a.resubmitflag, au.is_submit, au.submitstatus,loc.module_name, loc.is_access, loc.lock_message,c.course_server_id, grade.grade, grade.gradedon, grade.feedbackcomment , grade.gradingstatus, c.full_name, ac.is_online_type,ac.is_file_type,";
            futureQuery+=" am.user_marks, am.hightest_marks, am.avg_marks, grade.gradedby,sub.submit_id,sub.status, sub.mod_name    FROM activities a join activities_users au ON(au.server_id = a.server_id) join activities_config ac ON (ac.assignment_server_id = a.server_id) left JOIN assignment_grade_detail grade ON (grade.assignment_server_id = a.server_id and a.mod_name = grade.mod_name) left join assignment_marks am ON (am.activity_server_id = a.server_id and am.type = a.mod_name) left join assignment_submit sub ON (sub.server_id = a.server_id)  left  join lock_module loc on(a.server_id =loc.lock_server_id and (loc.module_name = 'assignment'OR loc.module_name = 'assign'))  join topic t on t.topic_server_id=a.topic_server_id join course c on c.course_server_id=t.course_server_id JOIN course_user cu ON (c.course_server_id = cu.course_server_id)";
            // Future assignments close within the same three days but open after now, so they are
            // not yet available.
            futureQuery+=" where a.visible !=0 and au.user_id ='"+ApplicationUtil.userId+"' AND  ((a.available_till >=  '" + currentTime + "' AND a.available_till<='"+before3daysTime+"') AND (a.available_from >  '" +  currentTime + "')) AND (a.resubmitflag ='1' OR (au.is_submit = '0' AND a.resubmitflag ='0' AND au.submitstatus ='0' )) AND cu.user_role !='studentview' order by t.topic_server_id,a.sequence";
            System.out.println("the assignemnt future query is for assignment all module----> "+futureQuery);
            // The future assignments are appended after the present ones.
            futureAssignemntList = ApplicationUtil.getInstance().selectListFromQuery(futureQuery, context);
            // Future assignments are returned together with the present ones
            presentAssignemntList.addAll(futureAssignemntList);

            // Quizzes in the All branch have 21 columns: name 0 to type 8, total_attempt 9,
            // my_attempt 10, display_feedback 11, lock columns 12 to 14, course_id 15,
            // resubmitflag 16, cmid 17, mod_url 18, calender_uri 19, full_name 20.
            futureQuery="SELECT  distinct q.name, q.available_from, q.available_till,q.topic_name,q.description,q.quiz_server_id,t.topic_server_id,q.mod_name, q.type, q.total_attempt, qu.my_attempt,q.display_feedback, loc.module_name, loc.is_access, loc.lock_message, q.course_id,q.resubmitflag,q.cmid, q.mod_url, q.calender_uri, c.full_name FROM   quiz q JOIN quiz_user qu ON( qu.quiz_server_id = q.quiz_server_id)";

            futureQuery+=" left  join lock_module loc on(q.quiz_server_id =loc.lock_server_id and loc.module_name = 'quiz' )  join topic t on q.topic_id=t.topic_server_id join course c on t.course_server_id=c.course_server_id JOIN course_user cu ON (c.course_server_id = cu.course_server_id)  ";

            // Even in the All branch the quizzes are limited to the course named by mCourseName,
            // quoted by quote; an unset field is compared with 'null'.
            futureQuery+=" WHERE  t.visible !=0  and c.full_name="+quote(mCourseName)+" ";

            futureQuery += " AND qu.user_id = '" + ApplicationUtil.userId+"' ";

            // The quiz must open between now and now+3 days inclusive and must not be of type
            // practice.
            futureQuery+= " AND q.visible =1 AND q.available_from >=  '" + currentTime + "' AND q.available_from<='"+before3daysTime+"' AND q.type !='practice' AND cu.user_role !='studentview'";

            // total_attempt 0 passes whatever my_attempt is. With total 2 and my_attempt 1 the
            // quiz passes; with 2 and 2 it does not.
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
                    .append("join course c on c.course_server_id=t.course_server_id JOIN course_user cu ON (c.course_server_id = cu.course_server_id)  ")
                    .append("where a.visible !=0 ");

                    // The course filter uses the mCourseName field, not the filter argument;
                    // filter only chooses the branch.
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
            futureQuery+=" am.user_marks, am.hightest_marks, am.avg_marks, grade.gradedby,sub.submit_id,sub.status, sub.mod_name     FROM activities a  join activities_users au ON(au.server_id = a.server_id) join activities_config ac ON (ac.assignment_server_id = a.server_id) left JOIN assignment_grade_detail grade ON (grade.assignment_server_id = a.server_id and a.mod_name = grade.mod_name) left join assignment_marks am ON (am.activity_server_id = a.server_id and am.type = a.mod_name) left join assignment_submit sub ON (sub.server_id = a.server_id)  left  join lock_module loc on(a.server_id =loc.lock_server_id and (loc.module_name = 'assignment'OR loc.module_name = 'assign') )  join topic t on t.topic_server_id=a.topic_server_id join course c on c.course_server_id=t.course_server_id JOIN course_user cu ON (c.course_server_id = cu.course_server_id)";

            futureQuery+="  where a.visible !=0";

            futureQuery +=" and au.user_id ='"+ApplicationUtil.userId+"'";

            futureQuery += " and c.full_name=" +quote(mCourseName);

            futureQuery +=" AND  ((a.available_till >=  '" + currentTime + "' AND a.available_till<='"+before3daysTime+"') AND (a.available_from >  '" +  currentTime + "')) AND (a.resubmitflag ='1' OR (au.is_submit = '0' AND a.resubmitflag ='0'  AND au.submitstatus ='0' )) AND cu.user_role !='studentview' order by t.topic_server_id,a.sequence";
            System.out.println("the assignemnt future query is for assignment  module----> "+futureQuery);
            // The future assignments for the course are appended after its present ones.
            futureAssignemntList = ApplicationUtil.getInstance().selectListFromQuery(futureQuery, context);
            // Future assignments are returned together with the present ones
            presentAssignemntList.addAll(futureAssignemntList);

            futureQuery="SELECT  distinct q.name, q.available_from, q.available_till,q.topic_name,q.description,q.quiz_server_id,t.topic_server_id,q.mod_name, q.type, q.total_attempt, qu.my_attempt,q.display_feedback, loc.module_name, loc.is_access, loc.lock_message, q.course_id,q.resubmitflag,q.cmid, q.mod_url, q.calender_uri, c.full_name FROM  quiz q JOIN quiz_user qu ON( qu.quiz_server_id = q.quiz_server_id)";

            futureQuery+=" left join lock_module loc on(q.quiz_server_id =loc.lock_server_id and loc.module_name = 'quiz' )  ";

            futureQuery+="  join topic t on q.topic_id=t.topic_server_id join course c on t.course_server_id=c.course_server_id  ";

            // One-course quizzes: this query has no course_user join and no role test.
            futureQuery+=" WHERE  t.visible !=0  and c.full_name="+quote(mCourseName)+" ";
            futureQuery += " AND qu.user_id = '" + ApplicationUtil.userId+"' ";

            // This quiz window has no upper bound and starts from modifiedFrom rather than now.
            // With modifiedFrom 500, a quiz opening at 10,000,000 is included. There is no
            // practice or attempt test here.
            futureQuery += " AND q.visible =1 AND q.available_from > '" + modifiedFrom + "' order by t.topic_server_id, q.sequence";
            System.out.println("the quiz future query is for quiz module----> "+futureQuery);
            futureQuizList = ApplicationUtil.getInstance().selectListFromQuery(futureQuery, context);

        }


        // Result: the assignment rows (present, then future) followed by the quiz rows.
        mStringDtos.addAll(presentAssignemntList);
        mStringDtos.addAll(futureQuizList);

        return mStringDtos;
    }


    /**
     * Same 19-column UNION as getQuizAssignmentGradeListByCourse: every visible assignment, with
     * lock rows named 'assignment', plus the user's visible quizzes, ordered by topic server id.
     */
    public ArrayList<ArrayList<String>> getStudentGradeList(long modifiedFrom, String filter) throws Exception {
        String assignmentQuery;
        ArrayList<ArrayList<String>> assignmentList = new ArrayList<ArrayList<String>>();

        assignmentQuery="SELECT distinct a.name, a.available_from, a.available_till, a.description, a.type,a.server_id, a.topic_server_id, ";
        // The five a.visible columns and the repeated mod_name bring the assignment half to the 19
        // columns of the quiz half, which UNION requires.
        assignmentQuery+="a.mod_name,  a.resubmitflag,loc.module_name, loc.is_access, loc.lock_message,a.visible,a.visible ,a.visible,a.visible,a.visible,a.mod_name ,t.topic_name   ";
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
        // The combined rows are returned as the runner gives them.
        assignmentList = ApplicationUtil.getInstance().selectListFromQuery(assignmentQuery, context);

        return assignmentList;
    }

    /**
     * Reads every submission row for one activity and module name, for all users, together with
     * its grade, activity and marks. 24 columns: mod_name 0, type 1, available_time 2, text 3,
     * status 4, user_id 5, is_submit 6, submit_id 7, file_name 8, feedbackcomment 9, grade 10,
     * gradedon 11, activity name 12, description 13, available_from 14, available_till 15,
     * topic_name 16, user_marks 17, hightest_marks 18, avg_marks 19, gradingstatus 20, status
     * again 21, str_grade 22, a.type 23.
     */
    public ArrayList<ArrayList<String>> getSubmissionList(String activityServerId ,String modName) throws Exception {

        StringBuilder query = new StringBuilder();
        ArrayList<ArrayList<String>> submitlist=new ArrayList<>();

        query.append("Select s.mod_name, s.type,s.available_time,s.text, s.status, s.user_id,s.is_submit,s.submit_id,s.file_name, ag.feedbackcomment,ag.grade,ag.gradedon, a.name,a.description,a.available_from, a.available_till,t.topic_name,am.user_marks, am.hightest_marks, am.avg_marks,ag.gradingstatus,s.status,ag.str_grade,a.type  ");
        query.append("from assignment_submit s JOIN activities a");
        // The activity join needs both server id and mod_name to match. The grade, topic and marks
        // joins are optional, so an ungraded submission still appears with null grade columns.
        query.append(" ON (s.server_id = a. server_id and s.mod_name = a.mod_name) " +
                "LEFT JOIN assignment_grade_detail ag" +
                " ON (s.server_id = ag.assignment_server_id and s.mod_name = ag.mod_name)");
        query.append("left join topic t on(t.topic_server_id=a.topic_server_id) ");
        query.append("left join assignment_marks am ON (am.activity_server_id = a.server_id and am.type = a.mod_name)");


        // Both values go through quote; a null modName becomes the literal 'null'.
        query.append(" where s.server_id =" + quote(activityServerId) + " and s.mod_name = " + quote(modName));

        submitlist = ApplicationUtil.getInstance().selectListFromQuery(query.toString(), context);
        return submitlist;
    }

    /**
     * Reads one submission for the teacher: activity id, submit id, module name and submitting
     * user must all match. 32 columns: the first 22 follow getSubmissionList, except that
     * topic_name 16 comes from activities. Then come grade_type 22, grade_scale 23,
     * grade_max_point 24, grading_method_max_point 25, cmid 26, grade_comment 27, timecreated 28,
     * course full_name 29, is_online_type 30, is_file_type 31.
     */
    public ArrayList<ArrayList<String>> getSubmissionListTeacher(String activityServerId ,String submitId,String submitUserId,String modName) throws Exception {

        StringBuilder query = new StringBuilder();
        ArrayList<ArrayList<String>> submitlist=new ArrayList<>();

        query.append("Select s.mod_name, s.type,s.available_time,s.text, s.status, s.user_id,s.is_submit,s.submit_id,s.file_name, ag.feedbackcomment,ag.grade,ag.gradedon, a.name,a.description,a.available_from, a.available_till,a.topic_name,am.user_marks, am.hightest_marks, am.avg_marks,ag.gradingstatus,s.status,a.grade_type,a.grade_scale,a.grade_max_point,a.grading_method_max_point,a.cmid,s.grade_comment,ag.timecreated, c.full_name , ac.is_online_type,ac.is_file_type  ");
        query.append("from assignment_submit s JOIN activities a");
        // The activity is joined on server id and topic (s.topic_id), and the grade row on server
        // id and submitting user, so the grade returned belongs to this user's submission.
        query.append(" ON (a.server_id = s. server_id and a.topic_server_id=s.topic_id ) " +
                "LEFT JOIN assignment_grade_detail ag" +
                " ON (s.server_id = ag.assignment_server_id and s.submit_user_id = ag.submit_user_id)");
        query.append(" left join assignment_marks am ON (am.activity_server_id = a.server_id)");
        // activities_config is an inner join, so a submission whose activity has no config row for
        // its mod_name is not returned.
        query.append(" join activities_config ac ON (ac.assignment_server_id = a.server_id and ac.mod_name = a.mod_name)");
        query.append(" left join course c ON (c.course_server_id = a.course )");

        // All four values go through quote, so each is compared as a quoted text literal.
        query.append(" where s.server_id =" + quote(activityServerId) + " and s.submit_id= "+quote(submitId)+" and s.mod_name="+quote(modName)+"  and s.submit_user_id= "+quote(submitUserId));

        submitlist = ApplicationUtil.getInstance().selectListFromQuery(query.toString(), context);
        return submitlist;
    }

    /**
     * Lists the submission files stored for an activity and module as FileChooseDto objects, each
     * carrying its local file path.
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
            // The path joins storageRootPath, FOLDER_NAME, content and the stored file name with
            // File.separator. With root R, folder F and file essay.pdf it is R/F/content/essay.pdf
            // on Android. Only the stored name is used, so two rows with the same name give the
            // same path.
            fileDto.setFilePath(new StringBuilder().append(DBAdapter.storageRootPath).append(File.separator).append(ApplicationConstant.FOLDER_NAME).append(File.separator).append("content").append(File.separator).append(fileList.get(i).get(0)).toString());

            list.add(fileDto);
        }
        return list;
    }

    /**
     * Overload for the submission files of one activity and module. It selects six columns, adding
     * assignment_server_id and mod_name at 4 and 5 for the DTO.
     */
    public ArrayList<AssignmentGradeFileDto> getGradeFiles(String activityServerId, String userId, String modName)
    {
        ArrayList<AssignmentGradeFileDto> list=new ArrayList<>();
        String query="Select gf.file_url,gf.file_size,gf.file_name,gf.file_id,gf.assignment_server_id,gf.mod_name from assignment_grade_files gf where gf.assignment_server_id" +
                " =" + quote(activityServerId) + " and gf.mod_name="+quote(modName)+" and module_file_type='submission'";
        ArrayList<ArrayList<String>> fileList = ApplicationUtil.getInstance().selectListFromQuery(query, context);
        for(int i=0;i<fileList.size();i++)
        {
            AssignmentGradeFileDto fileDto=new AssignmentGradeFileDto();
            // The current access token is appended as in the two-argument getGradeFiles: U becomes
            // U&token=T.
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
     * Returns the text of the last matching assignment_submit row, or null when there is none.
     */
    public String getSubmitedText(String activityServerId ,String userId, String modName)
    {

        String query="Select text from assignment_submit where server_id =" + quote(activityServerId) + " and mod_name="+quote(modName);
        ArrayList<ArrayList<String>> fileList = ApplicationUtil.getInstance().selectListFromQuery(query, context);
        String text=null;
        // Each pass overwrites text, so with several rows only the last survives. The query has no
        // ORDER BY, so which row is last depends on the database's order.
        for(int i=0;i<fileList.size();i++)
        {
             text=fileList.get(i).get(0);
        }
        return text;
    }

    /**
     * Returns one row for the course: course_server_id, course_teacher_id, teacher, the latest
     * message time involving that teacher, and full_name. This method passes its own context
     * argument to the runner, not the field.
     */
    public ArrayList<ArrayList<String>> getTeacherNameList(String courseLms, Context context) throws Exception {

        StringBuilder query = new StringBuilder();
        ArrayList<ArrayList<String>> submitlist=new ArrayList<>();

        query.append("SELECT c.course_server_id, c.course_teacher_id, c.teacher, ");

        // The scalar subquery reads the first row of the messages to or from the teacher, sorted
        // newest first, so it yields the most recent timecreated, or NULL when there are none. The
        // subquery is not limited to the current user's messages.
        query.append("(SELECT mi.timecreated  FROM message_inbox mi WHERE ( mi.useridfrom = c.course_teacher_id OR mi.useridto = c.course_teacher_id )  ORDER BY  mi.timecreated DESC  ) AS timecreated,");
        query.append("c.full_name FROM course c ");


        query.append("WHERE (c.course_server_id =" + quote(courseLms) + ") ");

        submitlist = ApplicationUtil.getInstance().selectListFromQuery(query.toString(), context);
        return submitlist;
    }


    /**
     * Returns avg_marks of the activity's first assignment_marks row as an int, or 0 when there is
     * no row or the runner returns null.
     */
    public Integer getUserProgress(String activityServerId) throws Exception {


        String query="Select avg_marks from assignment_marks where activity_server_id="+quote(activityServerId);



        ArrayList<ArrayList<String>> fileList = ApplicationUtil.getInstance().selectListFromQuery(query, context);
        int progress=0;
        // Integer.parseInt accepts only whole-number text. '75' gives 75, while '75.5', an empty
        // value or a NULL column throw NumberFormatException, which reaches the caller.
        if (fileList != null && !fileList.isEmpty())
        progress= Integer.parseInt( fileList.get(0).get(0));

        return progress;
    }

    /**
     * Same as sqlLiteral but for any Object. String.valueOf gives its text, null becomes 'null',
     * and quotes are doubled, so 5 becomes '5' and a'b becomes 'a''b'.
     */
    private static String quote(Object value) {
        return DatabaseUtils.sqlEscapeString(String.valueOf(value));
    }
}
