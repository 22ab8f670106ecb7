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

public class TeacherGradeEntity {

		private String mCourseName,mTopicId;

	    Context context;

	    private boolean isTeacherApp;
	    private ArrayList<ArrayList<String>> fetchAArrayList(String query,Context csvContext) {
		    ArrayList<ArrayList<String>> assignmentList = new ArrayList<>();
		    // Only a single-space query is skipped; an empty string still reaches
		    // selectListFromQuery.
		    if (query!= null && !query.equalsIgnoreCase(" ")) {
			    assignmentList     = ApplicationUtil.getInstance().selectListFromQuery(query,csvContext);
		    }
		    return assignmentList;
	    }

	    public TeacherGradeEntity(String topicId) {
		    mTopicId = topicId;

	    }

	    /**
	     * String.valueOf turns a null id into the text "null", so it is matched as the quoted
	     * literal 'null' rather than SQL NULL; sqlEscapeString adds the quotes and doubles inner
	     * ones.
	     */
	    private static String sqlLiteral(String value) {
		    return DatabaseUtils.sqlEscapeString(String.valueOf(value));
	    }

		/** Merges both lists and sorts them by their first column, descending; null if both are empty. */
		private ArrayList<ArrayList<String>> sortAssignmentQuizList(ArrayList<ArrayList<String>> assignmentList,
	                                                                ArrayList<ArrayList<String>> quizList) {
			final ArrayList<ArrayList<String>> combinedList;
			// Both lists must be non-null; a null list throws here instead of counting as empty.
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
			if (combinedList != null && combinedList.size() > 0) {
				Collections.sort(combinedList, new Comparator<ArrayList<String>>() {
					@Override
					public int compare(ArrayList<String> arrayList1, ArrayList<String> arrayList2) {
						// Reversed arguments give descending order, but the first column is
						// compared as text, so "9" sorts ahead of "10". Every row needs at least
						// one column.
						return arrayList2.get(0).compareTo(arrayList1.get(0));
					}
				});
			}
			return combinedList;
		}
	    /**Delete assignments
	     * @param serverAssignmentId*/
	    public void deleteAssignmentTeacher(final String serverAssignmentId) {
		    // The activity row is only flagged 'D', while its block_module links are removed
		    // outright.
		    String query1 = "UPDATE activities set edit_or_delete='D' where server_id=" + sqlLiteral(serverAssignmentId);
		    String query2 = "DELETE FROM block_module where activity_id=" + sqlLiteral(serverAssignmentId);
		    DBAdapter db = DBAdapter.getInstance(context);
		    db.executeQuery(query1);
		    db.executeQuery(query2);
	    }

	    /**Delete Live Class
	     * @param trainingCMId*/
	    public void deleteLiveClassTeacher(final String trainingCMId) {
		    String query1 = "UPDATE training_data set edit_or_delete='D' where training_cmid=" + sqlLiteral(trainingCMId);
		    DBAdapter db = DBAdapter.getInstance(context);
		    db.executeQuery(query1);
	    }

	    /**Delete quiz
	     * @param  quizId*/
	    public void deleteQuizTeacher(final String quizId) {
		    // Same two steps as for assignments: flag the quiz 'D', then remove its block_module
		    // links.
		    String query1 = "UPDATE quiz set edit_or_delete='D' where quiz_server_id=" + sqlLiteral(quizId);
		    String query2 = "DELETE FROM block_module where activity_id=" + sqlLiteral(quizId);
		    DBAdapter db = DBAdapter.getInstance(context);
		    db.executeQuery(query1);
		    db.executeQuery(query2);
	    }

	    public ArrayList<ArrayList<String>>  getFeedbackList(String assignment_server_id) throws Exception{
		    ArrayList<ArrayList<String>> quizList = new ArrayList<>();

		    String query =  "SELECT  file_id, file_name, file_size from assignment_grade_files where assignment_server_id = "+sqlLiteral(assignment_server_id)+" and " +
				    "  module_file_type = 'feedback'";

		    System.out.println("quiz list is loaded  present query is for quiz module----> " + query);
		    quizList =ApplicationUtil.getInstance().selectListFromQuery(query,context);
		    return quizList;
	    }


	    /**Splits a "|||"-separated string into file names; null if the input is null or empty*/
	    public ArrayList<String> getFileNames(String file_names) throws Exception{
		    String[] file_name = null;
		    ArrayList<String> list1=null;
		    if (file_names != null && !file_names.equals("")) {
			    if (file_names.contains("|||")) {
				    file_name = new String[file_names.split("\\|\\|\\|").length];
				    // The regex needs each pipe escaped, since a bare | means alternation. split
				    // drops trailing empty entries, so "a|||b|||" gives [a, b].
				    file_name = file_names.split("\\|\\|\\|");
			    } else {
				    // Input without the separator is returned as a one-element list.
				    file_name = new String[1];
				    file_name[0] = file_names;
			    }
			    list1 = new ArrayList<>(Arrays.asList(file_name));
		    }
		    return list1;
	    }

	    /**Grade File*/
	    public    ArrayList<AssignmentGradeFileDto> getGradeFiles(String assignmentServerId,String userId) {

		    ArrayList<AssignmentGradeFileDto> gradeList = new ArrayList<>();
		    String query = "Select gf.file_url,gf.file_size,gf.file_name,gf.file_id,module_file_type from assignment_grade_files gf where gf.assignment_server_id =" + sqlLiteral(assignmentServerId) + " and gf.submit_user_id=" + sqlLiteral(userId);


		    ArrayList<ArrayList<String>> fileList = ApplicationUtil.getInstance().selectListFromQuery(query, context);

		    // Column indexes 0 to 4 follow the SELECT order: file_url, file_size, file_name,
		    // file_id, module_file_type.
		    for (int classIterator = 0; classIterator < fileList.size(); classIterator++) {

			    AssignmentGradeFileDto singleGradeList = new AssignmentGradeFileDto();
			    // The token is appended with "&", so the stored file_url is expected to already
			    // carry a query string.
			    singleGradeList.setFile_url(fileList.get(classIterator).get(0)+"&token="+ApplicationUtil.accessToken);
			    singleGradeList.setFile_size(fileList.get(classIterator).get(1));
			    singleGradeList.setFile_name(fileList.get(classIterator).get(2));
			    singleGradeList.setFile_id(fileList.get(classIterator).get(3));
			    singleGradeList.setModule_file_type(fileList.get(classIterator).get(4));


			    gradeList.add(singleGradeList);

		    }

		    return gradeList;
	    }

	}
