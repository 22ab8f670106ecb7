/*
 * Reads and writes the local SQLite tables for users, students and course enrollments that back
 * the invite and enroll screens. Reads build SQL text with quoted literals and run it through
 * ApplicationUtil, then map each result row by column position into SearchAndEnrollDTO objects.
 * Writes go through DBAdapter, either with ContentValues inserts or with compiled statements
 * inside a transaction that is committed only if every step succeeds. Enrollment writes choose
 * between insert and update by first checking which student or student-course pairs already exist.
 */
package com.talbevel.app.entities;

import app.handler.BundleFactory;

import android.content.ContentValues;
import android.content.Context;
import android.database.sqlite.SQLiteStatement;

import com.talbevel.app.bean.EnrolledStudentArrayDtoSerialized;
import com.talbevel.app.bean.EnrolledStudentCourse;
import com.talbevel.app.bean.EnrolledStudentDTOSerialized;
import com.talbevel.app.bean.SearchAndEnrollDTO;
import com.talbevel.app.database.DBAdapter;
import com.talbevel.app.util.ApplicationUtil;

import java.util.ArrayList;
import java.util.List;

public class InviteStudentEntity {
	/**
	 * Used by the query and enrollment-insert methods; the methods that take their own Context
	 * parameter use that one instead.
	 */
	private Context context;
	public InviteStudentEntity(Context context){
		this.context=context;
	}

	/**
	 * Returns null when no user row matches; if several rows match, each loop pass replaces the
	 * DTO, so the last row's balance and currency are returned.
	 */
	public SearchAndEnrollDTO getCreditInfoDto(String userServerId) {

		StringBuilder sb = new StringBuilder();
		sb.append("SELECT walletBalance,currency");
		sb.append(" FROM " + "user");
		// Doubling single quotes keeps the id inside the SQL literal, e.g. O'Neil becomes
		// 'O''Neil'; a null id becomes the text null through String.valueOf.
		sb.append(" where user_server_id='" + String.valueOf(userServerId).replace("'", "''") + "'");
		String selectquery = sb.toString();
		ArrayList<ArrayList<String>> list = ApplicationUtil.getInstance()
				.selectListFromQuery(selectquery, context);
		SearchAndEnrollDTO searchAndEnrollDto=null;
		for (int i = 0; i < list.size(); i++) {
			searchAndEnrollDto = new SearchAndEnrollDTO();
			searchAndEnrollDto.setUserWalletDetail(list.get(i).get(0));
			// A currency stored as the text "null" is treated like a real null and becomes an
			// empty string.
			if (list.get(i).get(1) != null
					&& !list.get(i).get(1).equalsIgnoreCase("null"))
				searchAndEnrollDto.setUserCurrency(list.get(i).get(1));
			else
				searchAndEnrollDto.setUserCurrency("");
		}
		return searchAndEnrollDto;
		
	}
	
	
	/**
	 * Returns every enrollment row of the course with its student details, in column order
	 * studentId, firstName, lastName, email, mobile, enrollmentDate, enrollmentStatus,
	 * representative; an empty list comes back when nothing matches.
	 */
	public ArrayList <SearchAndEnrollDTO> getSearchAndEnrollDTOArrayList(String course_Id){
		ArrayList <SearchAndEnrollDTO> searchEnrollList=new ArrayList<SearchAndEnrollDTO>();
        StringBuilder sb = new StringBuilder();
		
		sb.append("SELECT esc.studentId,es.firstName,es.lastName,es.email,es.mobile,");
		sb.append("esc.enrollmentDate,esc.enrollmentStatus, esc.representative");
		sb.append(" FROM " + "enroll_student_course esc");
		// Because of the left join, an enrollment whose student has no enrolled_student row still
		// appears, with null name, email and mobile.
		sb.append(" left JOIN "+"enrolled_student es"+" ON(es.studentId=esc.studentId)");
		sb.append(" WHERE enroll_courseId = '"+String.valueOf(course_Id).replace("'", "''")+"'");
		String selectquery = sb.toString();
		ArrayList<ArrayList<String>> list = ApplicationUtil.getInstance().selectListFromQuery(selectquery, context);
		if (list!=null && list.size()>0){
			for (int i=0;i<list.size();i++){
				SearchAndEnrollDTO searchAndEnrollDto=new SearchAndEnrollDTO();
				searchAndEnrollDto.setStudentID(list.get(i).get(0));
				StringBuilder nameBuilder = new StringBuilder();
				// The display name is element 2 of the list returned by
				// BundleFactory.buildNameParts, appended to a fresh builder.
				searchAndEnrollDto.setStudentName(nameBuilder.append((String) ((ArrayList) BundleFactory.buildNameParts(nameBuilder, list.get(i).get(1), " ", list, i)).get(2)).toString());
				searchAndEnrollDto.setStudentFirstName(list.get(i).get(1));
				searchAndEnrollDto.setStudentLastName(list.get(i).get(2));
				searchAndEnrollDto.setStudentEmail(list.get(i).get(3));
				searchAndEnrollDto.setStudentMobile(list.get(i).get(4));
				searchAndEnrollDto.setStudentEnrollmentDate(list.get(i).get(5));
				searchAndEnrollDto.setStudentEnrollmentStatus(list.get(i).get(6));
				searchAndEnrollDto.setStudentRepresentative(list.get(i).get(7));
				// The course id is copied from the argument, since the query does not select it.
				searchAndEnrollDto.setCourseID(course_Id);
				searchEnrollList.add(searchAndEnrollDto);
				
			}
		}
		return searchEnrollList;
	}
	/*Lists the students that are not yet enrolled in the given course.*/
	public ArrayList <SearchAndEnrollDTO> getSearchAndEnrollDTOArrayListForEnrollment(String course_Id){
		// Only students that have at least one row in enroll_student_course and a matching
		// enrolled_student row can appear, because the rows come from the enrollment table and
		// es.studentId must be non-null to pass NOT IN.
		ArrayList <SearchAndEnrollDTO> searchEnrollList=new ArrayList<SearchAndEnrollDTO>();
        StringBuilder sb = new StringBuilder();
		
		sb.append("SELECT  esc.studentId,es.firstName,es.lastName,es.email,esc.enroll_courseId");
		sb.append(" FROM " + "enroll_student_course esc");
		sb.append(" left JOIN "+"enrolled_student es"+" ON(es.studentId=esc.studentId)");
		sb.append(" WHERE es.studentId "+"Not in"+" (Select studentId" );
		// Grouping by studentId gives one row per student even when they are enrolled in several
		// other courses.
		sb.append(" from "+"enroll_student_course where enroll_courseId = '"+String.valueOf(course_Id).replace("'", "''")+"')" +" group by esc.studentId");
		String selectquery = sb.toString();
		ArrayList<ArrayList<String>> list = ApplicationUtil.getInstance().selectListFromQuery(selectquery, context);
		for (int i=0;i<list.size();i++){
			
			SearchAndEnrollDTO searchAndEnrollDto=new SearchAndEnrollDTO();
			searchAndEnrollDto.setStudentID(list.get(i).get(0));
			// Email is column 3 here; column 4 is the enrolled course id, which is not mapped.
			searchAndEnrollDto.setStudentEmail(list.get(i).get(3));
			StringBuilder nameBuilder = new StringBuilder();
			searchAndEnrollDto.setStudentName(nameBuilder.append((String) ((ArrayList) BundleFactory.buildNameParts(nameBuilder, list.get(i).get(1), " ", list, i)).get(2)).toString());
			searchAndEnrollDto.setStudentFirstName(list.get(i).get(1));
			searchAndEnrollDto.setStudentLastName(list.get(i).get(2));
			searchEnrollList.add(searchAndEnrollDto);
			
		}
		return searchEnrollList;
	}
	
	
	
	/**
	 * Enrolls every student in arrayList into the one course described by searchAndEnrollDTO,
	 * taking course id, date and status from it and only the student id from each list item; a
	 * null or empty list writes nothing.
	 */
	public void insertEnrolledStudentInDB(SearchAndEnrollDTO searchAndEnrollDTO,ArrayList <SearchAndEnrollDTO> arrayList)throws Exception 
	{
		DBAdapter dbAdapter=DBAdapter.open(context);
		if(arrayList!=null && arrayList.size()>0){
			for(int i=0;i<arrayList.size();i++){
				ContentValues initValues = new ContentValues();
				initValues.put("studentId", arrayList.get(i).getEnrollmentStudents());
				initValues.put("enroll_courseId", searchAndEnrollDTO.getEnrollmentCourseId());
				initValues.put("enrollmentDate", searchAndEnrollDTO.getEnrollmentDate());
				initValues.put("enrollmentStatus", searchAndEnrollDTO.getEnrollmentStatus());
				// New enrollments always start as non-representative.
				initValues.put("representative", "0");
				// A pair that already exists is not inserted again; instead its status is forced
				// to paid, whatever status the DTO carries, and its date and representative flag
				// are left unchanged.
				if(dbAdapter.countEnrollment(arrayList.get(i).getEnrollmentStudents(), searchAndEnrollDTO.getEnrollmentCourseId())==0){
					dbAdapter.insert(initValues, "enroll_student_course", null);
					
				}else{
					String query="update enroll_student_course set enrollmentStatus='paid' where studentId=? and enroll_courseId=?";
					DBAdapter.database.execSQL(query, new Object[]{String.valueOf(arrayList.get(i).getEnrollmentStudents()), String.valueOf(searchAndEnrollDTO.getEnrollmentCourseId())});
				}
			}
		}
	}
	
	
	/**
	 * Same insert-or-mark-paid rule as insertEnrolledStudentInDB, but for the single student id
	 * held in the DTO itself.
	 */
	public void insertSingleEnrolledStudentInDB(SearchAndEnrollDTO searchAndEnrollDTO)throws Exception 
	{
		DBAdapter dbAdapter=DBAdapter.open(context);
		ContentValues initValues = new ContentValues();
		initValues.put("studentId", searchAndEnrollDTO.getEnrollmentStudents());
		initValues.put("enroll_courseId", searchAndEnrollDTO.getEnrollmentCourseId());
		initValues.put("enrollmentDate", searchAndEnrollDTO.getEnrollmentDate());
		initValues.put("enrollmentStatus", searchAndEnrollDTO.getEnrollmentStatus());
		initValues.put("representative", "0");
		if(dbAdapter.countEnrollment(searchAndEnrollDTO.getEnrollmentStudents(), searchAndEnrollDTO.getEnrollmentCourseId())==0){
			dbAdapter.insert(initValues, "enroll_student_course", null);
			
		}else{
			String query="update enroll_student_course set enrollmentStatus = 'paid' where studentId = ? and enroll_courseId = ?";
			DBAdapter.database.execSQL(query, new Object[]{String.valueOf(searchAndEnrollDTO.getEnrollmentStudents()), String.valueOf(searchAndEnrollDTO.getEnrollmentCourseId())});
		}
	}
		
	/** Method for saving student list comes in enrolledStudentDTOSerialized into DB
	 * 
	 * @param enrolledStudentDTOSerialized
	 * @throws Exception
	 */
	public synchronized boolean saveEnrolledStudentList(EnrolledStudentDTOSerialized enrolledStudentDTOSerialized, Context context)throws Exception {
		// Upserts the server's student list and then each student's course enrollments in one
		// transaction; synchronized keeps two calls on the same instance from interleaving, and an
		// exception ends the transaction without marking it successful so nothing is kept.
		DBAdapter dbAdapter                                                            =                      DBAdapter.open(context);
		// Snapshot of student ids already stored, taken once before any write; it is not refreshed
		// in the loop, so an id repeated in the payload and absent beforehand reaches the insert
		// statement each time.
		ArrayList<String>studentServerIdDBList                                         =  new ArrayList<String>();
		ArrayList<String> studentServerIdList                                          =  new ArrayList<String>();
		ArrayList<String> enrollCourseIdList                                           =  new ArrayList<String>();
		ArrayList<String>studentEnrollinCourseList                                     =  new ArrayList<String>();
		
		try {
			ArrayList<ArrayList<String>> studentServerIds                              =  ApplicationUtil.getInstance().uploadListFromDB("enrolled_student",new String[] { "studentId" }, null, context);
			if(studentServerIds!=null && !studentServerIds.isEmpty()){
				for(int i=0;i<studentServerIds.size();i++){
				   studentServerIdDBList.add(studentServerIds.get(i).get(0));
				}
			}
			List<EnrolledStudentArrayDtoSerialized> enrolledStudentList                =  enrolledStudentDTOSerialized.getData();
			// Non-exclusive mode lets readers keep reading while this transaction writes.
			dbAdapter.database.beginTransactionNonExclusive();
		    SQLiteStatement insertSQLiteStatement                                      =  dbAdapter.database.compileStatement("INSERT INTO enrolled_student ( studentId, firstName, lastname, email, mobile)" + " VALUES ( ?, ?, ?, ?, ?)");
		    SQLiteStatement updateSQLiteStatement                                      =  dbAdapter.database.compileStatement("UPDATE enrolled_student SET" + " firstName= ?," + " lastname= ?," + " email= ?," + " mobile= ? " +" where studentId=?");
		     for(int i=0;i<enrolledStudentList.size();i++){
		            if(studentServerIdDBList.contains(enrolledStudentList.get(i).getStudentId())){
		            	// Prefixing "" turns a null getter result into the text null, because
		            	// bindString itself rejects null.
		            	updateSQLiteStatement.bindString(1,""+enrolledStudentList.get(i).getFirstname());
				    	updateSQLiteStatement.bindString(2,""+enrolledStudentList.get(i).getLastname());
				    	updateSQLiteStatement.bindString(3,""+enrolledStudentList.get(i).getEmail());
				    	// The mobile column is filled from getUsername in both the update and the
				    	// insert.
				    	updateSQLiteStatement.bindString(4,""+enrolledStudentList.get(i).getUsername());
				    	updateSQLiteStatement.bindString(5,""+enrolledStudentList.get(i).getStudentId());
				    	updateSQLiteStatement.execute();
			  	    	// Clearing bindings lets the same compiled statement be reused for the
			  	    	// next student.
			  	    	updateSQLiteStatement.clearBindings();
		            }else{
				    	insertSQLiteStatement.bindString(1,""+enrolledStudentList.get(i).getStudentId());
				    	insertSQLiteStatement.bindString(2,""+enrolledStudentList.get(i).getFirstname());
				    	insertSQLiteStatement.bindString(3,""+enrolledStudentList.get(i).getLastname());
				    	insertSQLiteStatement.bindString(4,""+enrolledStudentList.get(i).getEmail());
				    	insertSQLiteStatement.bindString(5,""+enrolledStudentList.get(i).getUsername());
				    	insertSQLiteStatement.execute();
			  	    	insertSQLiteStatement.clearBindings();
		   }
		     }
		     insertSQLiteStatement.close();
		     updateSQLiteStatement.close();
		     // Existing enrollment pairs are read after the student upsert but inside the same
		     // transaction.
		     ArrayList<ArrayList<String>> enrollCourseIdsServer                        =  ApplicationUtil.getInstance().uploadListFromDB("enroll_student_course",new String[] { "studentId,enroll_courseId" }, null, context);
			if(enrollCourseIdsServer!=null && !enrollCourseIdsServer.isEmpty()){
				for(int j=0;j<enrollCourseIdsServer.size();j++){
					// Each pair is keyed as studentId-courseId, e.g. student 12 in course 7
					// becomes "12-7", matching the key built in the loop below.
					enrollCourseIdList.add(enrollCourseIdsServer.get(j).get(0)+"-"+enrollCourseIdsServer.get(j).get(1));
				}
			}
			
			SQLiteStatement insertEnrolledCourse                                      =  dbAdapter.database.compileStatement("INSERT INTO enroll_student_course ( studentId, enroll_courseId, enrollmentDate, enrollmentStatus,representative)" + " VALUES ( ?, ?, ?, ?,?)"); 
			SQLiteStatement updateEnrolledCourse                                      =  dbAdapter.database.compileStatement("UPDATE enroll_student_course SET" + " enrollmentDate= ?," + " enrollmentStatus= ? ,representative=? " +" where studentId=? AND enroll_courseId=?");
			for(int k=0;k<enrolledStudentList.size();k++){
				List<EnrolledStudentCourse> enrolledStudentCourse                     =  new ArrayList<EnrolledStudentCourse>();
	            enrolledStudentCourse                                                 =  enrolledStudentList.get(k).getEnrolledCourseList();
	           for(int l=0;l<enrolledStudentCourse.size();l++){
		        	 // With no stored pairs the contains check is skipped and every course entry
		        	 // is inserted.
		        	 if(enrollCourseIdList.size()!=0 && enrollCourseIdList.contains(enrolledStudentList.get(k).getStudentId()+"-"+enrolledStudentCourse.get(l).getEnrollCourseId())){
		        		    updateEnrolledCourse.bindString(1, ""+enrolledStudentCourse.get(l).getEnrollmentDate());
		        		    updateEnrolledCourse.bindString(2, ""+enrolledStudentCourse.get(l).getEnrollmentStatus());
		        		    updateEnrolledCourse.bindString(3, ""+enrolledStudentCourse.get(l).getRepresentativeStatus());
		        	        updateEnrolledCourse.bindString(4,""+enrolledStudentList.get(k).getStudentId());
		        		    updateEnrolledCourse.bindString(5, ""+enrolledStudentCourse.get(l).getEnrollCourseId());
				        	updateEnrolledCourse.execute();
					        updateEnrolledCourse.clearBindings();
			        }else{
				        	insertEnrolledCourse.bindString(1,""+enrolledStudentList.get(k).getStudentId());
				        	insertEnrolledCourse.bindString(2, ""+enrolledStudentCourse.get(l).getEnrollCourseId());
				        	insertEnrolledCourse.bindString(3, ""+enrolledStudentCourse.get(l).getEnrollmentDate());
				        	insertEnrolledCourse.bindString(4, ""+enrolledStudentCourse.get(l).getEnrollmentStatus());
				        	insertEnrolledCourse.bindString(5, ""+enrolledStudentCourse.get(l).getRepresentativeStatus());
				        	insertEnrolledCourse.execute();
					        insertEnrolledCourse.clearBindings();
			         }
			  }
			}
			insertEnrolledCourse.close();
			updateEnrolledCourse.close();
		    // Marks the work for commit; it is reached only if every statement above ran without
		    // throwing.
		    dbAdapter.database.setTransactionSuccessful();
		} catch (Exception e) {
			throw e;
		}finally{
			// Runs on both paths, committing after setTransactionSuccessful and rolling back
			// otherwise.
			dbAdapter.database.endTransaction();
		}
	    // True means the sync finished; failures surface as the rethrown exception, not as false.
	    return true ;
	}
	
	/**
	 * Sets the representative flag of one student-course pair; the bind order is flag, student id,
	 * course id.
	 */
	public boolean updateStudentRepresentative(Context context,String isRepresentative,String studentServerId,String courseServerId) {
		DBAdapter dbAdapter                                                                 =   DBAdapter.open(context);
		try {

			dbAdapter.database.beginTransactionNonExclusive();
			SQLiteStatement updateSQLiteStatement                                           =  dbAdapter.database.compileStatement("UPDATE enroll_student_course SET" + " representative =? " + " where studentId=? AND enroll_courseId=?");
			// Without a non-empty access token and a working connection no row changes, yet the
			// empty transaction still commits and the method returns true.
			if (ApplicationUtil.accessToken != null
					&& !ApplicationUtil.accessToken.equals("")
					&& ApplicationUtil.checkInternetConn(context)) {
				 updateSQLiteStatement.bindString(1,isRepresentative);
				 updateSQLiteStatement.bindString(2, studentServerId);
				 updateSQLiteStatement.bindString(3, courseServerId);
				 updateSQLiteStatement.execute();
				 updateSQLiteStatement.clearBindings();
			}
			updateSQLiteStatement.close();
			dbAdapter.database.setTransactionSuccessful();
		} catch (Exception e) {
			throw e;
		} finally {
			dbAdapter.database.endTransaction();
		}
		return true;
	}
	
	/**
	 * Stores walletBalance as text; the statement has no WHERE clause, so it sets the balance on
	 * every row of the user table.
	 */
	public void updateWalletBalance(Context context,String walletBalance) {
		DBAdapter dbAdapter                                                                 =   DBAdapter.open(context);
		try {

			dbAdapter.database.beginTransactionNonExclusive();
			SQLiteStatement updateSQLiteStatement                                           =  dbAdapter.database.compileStatement("UPDATE user SET" + " walletBalance =?");
			// Same gate as updateStudentRepresentative: without token or connection the balance is
			// left as it was and no error is raised.
			if (ApplicationUtil.accessToken != null
					&& !ApplicationUtil.accessToken.equals("")
					&& ApplicationUtil.checkInternetConn(context)) {
				 updateSQLiteStatement.bindString(1,walletBalance);
				 updateSQLiteStatement.execute();
				 updateSQLiteStatement.clearBindings();
			}
			updateSQLiteStatement.close();
			dbAdapter.database.setTransactionSuccessful();
		} catch (Exception e) {
			throw e;
		} finally {
			dbAdapter.database.endTransaction();
		}
		
	}

	/**
	 * Leaves context null, so getCreditInfoDto, the search methods and the enrollment-insert
	 * methods pass a null Context on to their helpers.
	 */
	public InviteStudentEntity() {}
}
