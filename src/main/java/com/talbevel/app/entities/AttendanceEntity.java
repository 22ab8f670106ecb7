/*
 * Reads and writes attendance and compliance data in the local database for the app's screens.
 * Each query method builds a SQL string, quoting every value through sqlLiteral, and runs it
 * through the ApplicationUtil or DBAdapter helpers. It then maps each result row onto a DTO, one
 * column at a time in select order. getTabGraphTableData depends on getTabGraphHeadData: the
 * heading keys it receives name the JSON fields it reads and fix the column order of each row it
 * builds. The only shared state is the Context handed to each database call.
 */
package com.talbevel.app.entities;

import app.handler.BundleFactory;

import app.ui.list.StringHelper;

import android.content.ContentValues;
import android.content.Context;
import android.database.DatabaseUtils;

import com.talbevel.app.bean.AttendanceTeacherDTO;
import com.talbevel.app.bean.ComplianceGraphDTO;
import com.talbevel.app.bean.ComplianceTabDTO;
import com.talbevel.app.bean.ComplianceTableDTO;
import com.talbevel.app.bean.ValueDTO;
import com.talbevel.app.database.DBAdapter;
import com.talbevel.app.ui.UiHelper;
import com.talbevel.app.util.ApplicationUtil;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class AttendanceEntity 
{

	/**
	 * Handed to every database helper call; the one-argument constructor sets it and the
	 * no-argument constructor leaves it null.
	 */
	private Context context;

	public AttendanceEntity(Context context) 
	{
		this.context = context;

	}

	/**
	 * Turns any value into a quoted SQL literal: String.valueOf makes it text, and sqlEscapeString
	 * wraps that in single quotes and doubles any quote inside, so O'Neil becomes 'O''Neil'. A
	 * null value becomes the text null, giving 'null', which matches only that text and not SQL
	 * NULL. Numbers are quoted too, so 42L becomes '42'.
	 */
	private static String sqlLiteral(Object value)
	{
		return DatabaseUtils.sqlEscapeString(String.valueOf(value));
	}
	
	/**
	 * Finds the session a teacher opened for a course at a given open time. When several rows
	 * match, only the first row's first column is used. It returns "0" when nothing matches or the
	 * helper returns null.
	 */
	public String getAttendanceId(String openTime, String couseid)
	{
		ArrayList<ArrayList<String>> finalResultSet = null;
		String attendanceId="0";
		finalResultSet = ApplicationUtil.getInstance().uploadListFromDB("attendance_record_teacher",
					new String[]
					{ "attendance_uninque_id" }, BundleFactory
							.concatFive("attendanceOpenTime=", sqlLiteral(openTime),
									" and couseid = ",sqlLiteral(couseid),""), context);
		
		if (finalResultSet != null && finalResultSet.size() > 0)
		{
			attendanceId = finalResultSet.get(0).get(0);
		}
		return attendanceId;
	}

	/**
	 * The left join keeps graphs whose tab has no compliance_tab row, in which case the join
	 * supplies no modified time.
	 */
	public ArrayList<ComplianceGraphDTO> getGraphDTO()
	{
		ArrayList<ComplianceGraphDTO> finalTabWiseGraphData = new ArrayList<ComplianceGraphDTO>();

		String tabQuery = "select gt.tabName, gt.graphId, ct.timemodified "
				+ "from graph_data  gt left join compliance_tab  as ct on ( ct.tabName = gt.tabName)";

		ArrayList<ArrayList<String>> tabNameDataResult = ApplicationUtil
				.getInstance().selectListFromQuery(tabQuery, context);

		if (tabNameDataResult != null && tabNameDataResult.size() > 0)
		{
			for (int x = 0; x < tabNameDataResult.size(); x++)
			{
				ComplianceGraphDTO dtoObject = new ComplianceGraphDTO();

				// The tab name, not a numeric id, goes into the tab id field, just as
				// getTabGraphData fills it.
				dtoObject.setTabId(tabNameDataResult.get(x).get(0));
				
				dtoObject.setGraphId(tabNameDataResult.get(x).get(1));

				dtoObject.setModifiedTime(tabNameDataResult.get(x).get(2));

				finalTabWiseGraphData.add(dtoObject);
			}

		}

		return finalTabWiseGraphData;

	}
	/**
	 * Lists student attendance rows joined with participant names for an inclusive date range. The
	 * bounds are compared as quoted text. The method is synchronized, so calls on the same
	 * instance run one at a time.
	 */
	public synchronized ArrayList<AttendanceTeacherDTO> getStudentAttendenceDetail(String courseId, String dateTypeStart, String dateTypeEnd,
																   String selectedStdDetail, String attendanceId)
	{
		ArrayList<ArrayList<String>> finalSelectResult = null;
		ArrayList<AttendanceTeacherDTO> finalValues = new ArrayList<AttendanceTeacherDTO>();

		String query;
		// A non-empty attendanceId limits rows to that session, and courseId then filters only
		// when it is non-empty. With no attendanceId, the course filter is always applied, so a
		// null courseId becomes courseid='null'.
		if(attendanceId!=null && !attendanceId.equals("")){
			if (courseId != null && !courseId.equals(""))
			{
				// selectedStdDetail is matched without regard to case. "present" keeps status '1',
				// "absent" keeps '0', and any other value keeps both. It must not be null, since
				// equalsIgnoreCase is called on it.
				if (selectedStdDetail.equalsIgnoreCase("present"))
				{
					query = "Select DISTINCT " +
							"ad.attendance_uninque_id,ad.reason,ad.attendanceStatus,p.first_name,p.last_name,p.email, ad.student_userid " +
							" from attendance_detail ad join participant p on(p.participant_server_id=ad.student_userid) " +
							"where ad.courseid= " + sqlLiteral(courseId) + " and ad.attendanceDate >=" + sqlLiteral(dateTypeStart) + " " +
							"and ad.attendanceDate<=" + sqlLiteral(dateTypeEnd) + " and ad.attendance_uninque_id=" + sqlLiteral(attendanceId) + " " +
							"and ad.attendanceStatus ='1' and role LIKE '%student%'";

				}
				else if (selectedStdDetail.equalsIgnoreCase("absent"))
				{
					query = "Select DISTINCT " +
							"ad.attendance_uninque_id,ad.reason,ad.attendanceStatus,p.first_name,p.last_name,p.email, ad.student_userid " +
							" from attendance_detail ad join participant p on(p.participant_server_id=ad.student_userid) " +
							"where ad.courseid= " + sqlLiteral(courseId) + " and ad.attendanceDate >=" + sqlLiteral(dateTypeStart) + " " +
							"and ad.attendanceDate<=" + sqlLiteral(dateTypeEnd) + " and ad.attendance_uninque_id=" + sqlLiteral(attendanceId) + " " +
							"and ad.attendanceStatus ='0' and role LIKE '%student%'";

				}
				else
				{
					query = "Select DISTINCT " +
							"ad.attendance_uninque_id,ad.reason,ad.attendanceStatus,p.first_name,p.last_name,p.email, ad.student_userid " +
							" from attendance_detail ad join participant p on(p.participant_server_id=ad.student_userid) " +
							"where ad.courseid= " + sqlLiteral(courseId) + " and ad.attendanceDate >=" + sqlLiteral(dateTypeStart) + " " +
							"and ad.attendanceDate<=" + sqlLiteral(dateTypeEnd) + " and ad.attendance_uninque_id=" + sqlLiteral(attendanceId) + " and role LIKE '%student%'";

				}
			}
			else
			{
				if (selectedStdDetail.equalsIgnoreCase("present"))
				{
					query = "Select DISTINCT " +
							"ad.attendance_uninque_id,ad.reason,ad.attendanceStatus,p.first_name,p.last_name,p.email, ad.student_userid " +
							" from attendance_detail ad join participant p on(p.participant_server_id=ad.student_userid) " +
							"where  ad.attendanceDate >=" + sqlLiteral(dateTypeStart) + " " +
							"and ad.attendanceDate<=" + sqlLiteral(dateTypeEnd) + " and ad.attendance_uninque_id=" + sqlLiteral(attendanceId) + " and ad.attendanceStatus ='1' " +
							"and role LIKE '%student%'";

				}
				else if (selectedStdDetail.equalsIgnoreCase("absent"))
				{
					query = "Select DISTINCT " +
							"ad.attendance_uninque_id,ad.reason,ad.attendanceStatus,p.first_name,p.last_name,p.email, ad.student_userid " +
							" from attendance_detail ad join participant p on(p.participant_server_id=ad.student_userid) " +
							"where  ad.attendanceDate >=" + sqlLiteral(dateTypeStart) + " " +
							"and ad.attendanceDate<=" + sqlLiteral(dateTypeEnd) + " and ad.attendance_uninque_id=" + sqlLiteral(attendanceId) + " and ad.attendanceStatus ='0' " +
							"and role LIKE '%student%'";

				}
				else
				{
					query = "Select DISTINCT " +
							"ad.attendance_uninque_id,ad.reason,ad.attendanceStatus,p.first_name,p.last_name,p.email, ad.student_userid " +
							" from attendance_detail ad join participant p on(p.participant_server_id=ad.student_userid) " +
							"where  ad.attendanceDate >=" + sqlLiteral(dateTypeStart) + " " +
							"and ad.attendanceDate<=" + sqlLiteral(dateTypeEnd) + " and ad.attendance_uninque_id=" + sqlLiteral(attendanceId) + " and role LIKE '%student%'";
				}

			}

		}else {
			if (selectedStdDetail.equalsIgnoreCase("present"))
			{
				query = "Select DISTINCT ad.attendance_uninque_id,ad.reason,ad.attendanceStatus,p.first_name,p.last_name,p.email, ad.student_userid  from attendance_detail ad join participant p on(p.participant_server_id=ad.student_userid) where ad.courseid= " + sqlLiteral(courseId) + " and ad.attendanceDate >=" + sqlLiteral(dateTypeStart) + " and ad.attendanceDate<=" + sqlLiteral(dateTypeEnd) + " and ad.attendanceStatus ='1' and role LIKE '%student%'";
			}
			else if (selectedStdDetail.equalsIgnoreCase("absent"))
			{
				query = "Select DISTINCT ad.attendance_uninque_id,ad.reason,ad.attendanceStatus,p.first_name,p.last_name,p.email, ad.student_userid  from attendance_detail ad join participant p on(p.participant_server_id=ad.student_userid) where ad.courseid= " + sqlLiteral(courseId) + " and ad.attendanceDate >=" + sqlLiteral(dateTypeStart) + " and ad.attendanceDate<=" + sqlLiteral(dateTypeEnd) + " and ad.attendanceStatus ='0' and role LIKE '%student%'";
			}
			else
			{
				query = "Select DISTINCT ad.attendance_uninque_id,ad.reason,ad.attendanceStatus,p.first_name,p.last_name,p.email, ad.student_userid  from attendance_detail ad join participant p on(p.participant_server_id=ad.student_userid) where ad.courseid= " + sqlLiteral(courseId) + " and ad.attendanceDate >=" + sqlLiteral(dateTypeStart) + " and ad.attendanceDate<=" + sqlLiteral(dateTypeEnd) + "  and role LIKE '%student%'";

			}
		}
		// Each returned row holds seven columns in the select order above, which the indexes 0 to
		// 6 below rely on.
		finalSelectResult = ApplicationUtil.getInstance().selectListFromQuery(query, context);
		if (finalSelectResult != null && finalSelectResult.size() > 0)
		{
			for (int k = 0; k < finalSelectResult.size(); k++)
			{
				AttendanceTeacherDTO attendanceDto = new AttendanceTeacherDTO();
				attendanceDto.setAttendanceId(finalSelectResult.get(k).get(0));
				attendanceDto.setReason(finalSelectResult.get(k).get(1));
				attendanceDto.setAttendanceStatus(finalSelectResult.get(k).get(2));
				// First and last name are joined by one space, so "Ana" and "Lee" give "Ana Lee".
				attendanceDto.setUserName(finalSelectResult.get(k).get(3) + " " + finalSelectResult.get(k).get(4));
				attendanceDto.setEmail(finalSelectResult.get(k).get(5));
				attendanceDto.setStudentUserid(finalSelectResult.get(k).get(6));
				finalValues.add(attendanceDto);
			}
		}

		return finalValues;
	}

	/**
	 * Reads the status a student stored for one session from attendance_detail_student. It falls
	 * back to "0" whenever selectSingleValue returns null.
	 */
	public String getStudentMarkedAttendance(String attendanceId)
	{
		String[] columns=new String[]
				{ "attendanceStatus" };
		String where="attendance_uninque_id=" + sqlLiteral(attendanceId) + " ";

		DBAdapter dbAdapter=DBAdapter.getInstance(context);

		String attendanceStaus=dbAdapter.selectSingleValue("attendance_detail_student", where, columns);
		return attendanceStaus==null?"0":attendanceStaus;
	}

	/**
	 * Only tabs with visibility=1 are listed, in the order the query returns them.
	 */
	public ArrayList<ComplianceTabDTO> getTabData()
	{
		ArrayList<ComplianceTabDTO> finalTabWiseGraphData = new ArrayList<ComplianceTabDTO>();

		String tabQuery = "Select tabName, tabId, tablabel, tabIcon " +
				"from compliance_tab where visibility=1";

		ArrayList<ArrayList<String>> tabNameDataResult = ApplicationUtil
				.getInstance().selectListFromQuery(tabQuery, context);

		if (tabNameDataResult != null && tabNameDataResult.size() > 0)
		{
			for (int x = 0; x < tabNameDataResult.size(); x++)
			{
				ComplianceTabDTO dtoObject = new ComplianceTabDTO();

				dtoObject.setTabName(tabNameDataResult.get(x).get(0));

				// parseInt throws NumberFormatException if a stored tabId is not integer text, and
				// that aborts the whole list.
				dtoObject.setTabId(Integer.parseInt(tabNameDataResult.get(x).get(1)));

				dtoObject.setTabLabel(tabNameDataResult.get(x).get(2));

				dtoObject.setTabIcon(tabNameDataResult.get(x).get(3));

				finalTabWiseGraphData.add(dtoObject);
			}

		}

		return finalTabWiseGraphData;

	}

	/**
	 * Lists the graphs of one tab, each with its complete and incomplete counts.
	 */
	public ArrayList<ComplianceGraphDTO> getTabGraphData(String tabName)
	{
		ArrayList<ComplianceGraphDTO> finalTabWiseGraphData = new ArrayList<ComplianceGraphDTO>();

		String tabQuery = StringHelper.concatThreeBuilder("Select graphId, tabName, graphLabel, complete, " +
				"incomplete from graph_data where " +
				"tabName=", sqlLiteral(tabName), "");

		ArrayList<ArrayList<String>> tabNameDataResult = ApplicationUtil
				.getInstance().selectListFromQuery(tabQuery, context);

		if (tabNameDataResult != null && tabNameDataResult.size() > 0)
		{
			for (int x = 0; x < tabNameDataResult.size(); x++)
			{
				ComplianceGraphDTO dtoObject = new ComplianceGraphDTO();

				dtoObject.setGraphId(tabNameDataResult.get(x).get(0));

				dtoObject.setTabId(tabNameDataResult.get(x).get(1));

				dtoObject.setGraphlable(tabNameDataResult.get(x).get(2));

				// Both counts must be integer text; a non-numeric value throws
				// NumberFormatException, and no list is returned.
				dtoObject.setComplete(Integer.parseInt(tabNameDataResult
								.get(x).get(3)));

				dtoObject.setIncomplete(Integer.parseInt(tabNameDataResult
						.get(x).get(4)));

				finalTabWiseGraphData.add(dtoObject);
			}

		}

		return finalTabWiseGraphData;

	}

	/**
	 * Returns the key and value pairs for a tab's graph heading. The list order becomes the column
	 * order of each row in getTabGraphTableData, and the keys are the JSON field names it reads.
	 */
	public ArrayList<ValueDTO> getTabGraphHeadData(String tabName, String compId)
	{

		String selectTableHeading = BundleFactory.concatFive("select graph_table_heading_key, graph_table_heading_value " +
				"from compliance_graph_heading_data where tab_name =",sqlLiteral(tabName)," and graph_id=",sqlLiteral(compId),"" );

		ArrayList<ArrayList<String>> tableHeadDataResult = ApplicationUtil
				.getInstance().selectListFromQuery(selectTableHeading, context);

		ArrayList<ValueDTO> finalTableHeadData = new ArrayList<ValueDTO>();

		if (tableHeadDataResult != null && tableHeadDataResult.size() > 0)
		{
			for (int x = 0; x < tableHeadDataResult.size(); x++)
			{

				ValueDTO headDto = new ValueDTO();
				headDto.setKey(tableHeadDataResult.get(x).get(0));

				headDto.setValue(tableHeadDataResult.get(x).get(1));

				finalTableHeadData.add(headDto);
			}

		}

		return finalTableHeadData;

	}

	/**
	 * Flattens the JSON stored for one graph into table rows, sorts them by date, newest first,
	 * and puts a day header entry before each new day. It returns a list mixing header entries and
	 * data entries, or null when no row was collected.
	 */
	public ArrayList<ComplianceTableDTO> getTabGraphTableData(String tabId,
													ComplianceGraphDTO graphDto, ArrayList<ValueDTO> tabGraphHeadDataList, String tabValue) throws JSONException
	{

		ArrayList<ArrayList<String>> tableDataResult = null;

		ArrayList<ComplianceTableDTO> finalTabWiseGraphTableData = null;

		ArrayList<ArrayList<String>> finalTabWiseGraphTableDataList=new ArrayList<ArrayList<String>>() ;

		// The date column follows the heading columns in each row
		final int dateIndex=tabGraphHeadDataList.size();

		String tabQuery =	UiHelper.createBuilder("select graphTableValue from comp_table_data where " +
				"tabId =",sqlLiteral(tabId)," and graphId=")
				.append(sqlLiteral(graphDto.getGraphId())).toString();

		tableDataResult = ApplicationUtil.getInstance()
				.selectListFromQuery(tabQuery, context);

		if (tableDataResult != null && tableDataResult.size() > 0)
		{
			for (int m = 0; m < tableDataResult.size(); m++)
			{

				// Each stored value is JSON text holding the arrays tableRedValue and
				// tableGreenValue. getJSONArray throws JSONException if either array is missing,
				// and the exception leaves the method.
				JSONObject tabJsonValue = new JSONObject(tableDataResult.get(m)
						.get(0));

				JSONArray tableRedValue = tabJsonValue
						.getJSONArray("tableRedValue");

				JSONArray tableGreenValue = tabJsonValue
						.getJSONArray("tableGreenValue");

				// tabValue picks the arrays to read. "" reads both, "red" reads only red and
				// "green" reads only green. Any other value reads neither, which leads to a null
				// result. For each stored row, red entries are added before green ones.
				if (tabValue.isEmpty() || tabValue.equals("red"))
				{
					for (int y = 0; y < tableRedValue.length(); y++)
					{
						ArrayList<String> redTableValue=new ArrayList<>();

						for (int j = 0; j < tabGraphHeadDataList.size(); j++)
						{
							// Every heading key must exist in every entry, since getString throws
							// JSONException for a missing key.
							if(tableRedValue.getJSONObject(y).getString(tabGraphHeadDataList.get(j).getKey())!=null)
								redTableValue.add(tableRedValue.getJSONObject(y).getString(tabGraphHeadDataList.get(j).getKey()));
						}
						// Each row ends with the date and then a flag: "0" for red, "1" for green.
						// With the headings Name and Score, a row is [name, score, date, "0"], so
						// dateIndex is 2 and the flag sits at index 3.
						redTableValue.add(tableRedValue.getJSONObject(y).getString("Date"));
						redTableValue.add("0");

						finalTabWiseGraphTableDataList.add(redTableValue);

					}
				}

				if (tabValue.isEmpty() || tabValue.equals("green"))
				{
					for (int y = 0; y < tableGreenValue.length(); y++)
					{
						ArrayList<String> greenTableValue=new ArrayList<>();

						for (int j = 0; j < tabGraphHeadDataList.size(); j++)
						{
							if(tableGreenValue.getJSONObject(y).getString(tabGraphHeadDataList.get(j).getKey())!=null)
								greenTableValue.add(tableGreenValue.getJSONObject(y).getString(tabGraphHeadDataList.get(j).getKey()));
						}
						greenTableValue.add(tableGreenValue.getJSONObject(y).getString("Date"));
						greenTableValue.add("1");

						finalTabWiseGraphTableDataList.add(greenTableValue);

					}
				}

			}
		}

		// Newest dates first
		Collections.sort(finalTabWiseGraphTableDataList, new Comparator<ArrayList<String>>()
		{
			@Override
			public int compare(ArrayList<String> objectToCheck, ArrayList<String> objectToExecuteCompareFrom)
			{
				// Dates are compared as strings, in descending order. This matches numeric order
				// only when the lengths are equal; for example, "999" sorts before "1000".
				return objectToExecuteCompareFrom.get(dateIndex).compareTo(objectToCheck.get(dateIndex));

			}
		});



		// If nothing was collected, the list below is never created, so the method returns null
		// rather than an empty list.
		if(finalTabWiseGraphTableDataList.size() >0){

			finalTabWiseGraphTableData = new ArrayList<ComplianceTableDTO>();
			for (int i = 0; i < finalTabWiseGraphTableDataList.size(); i++)
			{

				// The first row gets a header only when its date is valid. A valid date is
				// non-null, non-empty and not the text "Null" in any case.
				if (i == 0 )
				{
					if(finalTabWiseGraphTableDataList.get(0).get(dateIndex)!=null
							&& finalTabWiseGraphTableDataList.get(0).get(dateIndex).length()>0
							&& !finalTabWiseGraphTableDataList.get(0).get(dateIndex).equalsIgnoreCase("Null")){

						ComplianceTableDTO tableDto = new ComplianceTableDTO();
						tableDto.setHeaderText(ApplicationUtil
								.getInstance()
								.getDateTimeFromTimeStamp(finalTabWiseGraphTableDataList.get(0).get(dateIndex),"EEEE, dd MMM"));

						tableDto.setTimeStamp(finalTabWiseGraphTableDataList.get(0).get(dateIndex));

						tableDto.setValueSome(null);

						finalTabWiseGraphTableData.add(tableDto);
					}

				}
				if(i>0 && i<finalTabWiseGraphTableDataList.size()){
					// The current row needs a valid date and so does the previous one. A header is
					// then added only when the two dates, formatted with the weekday, day and
					// month pattern, give different text. Two timestamps from the same day give
					// the same text and share one header. If the previous date is invalid, no
					// header is added here.
					if(finalTabWiseGraphTableDataList.get(i).get(dateIndex)!=null
							&& finalTabWiseGraphTableDataList.get(i).get(dateIndex).length()>0
							&& !finalTabWiseGraphTableDataList.get(i).get(dateIndex).equalsIgnoreCase("Null")){
						// A new day header is added only when the date differs from the previous row
						if(finalTabWiseGraphTableDataList.get(i-1).get(dateIndex)!=null
								&& finalTabWiseGraphTableDataList.get(i-1).get(dateIndex).length()>0
								&& !finalTabWiseGraphTableDataList.get(i-1).get(dateIndex).equalsIgnoreCase("Null")
								&& !ApplicationUtil
								.getInstance()
								.getDateTimeFromTimeStamp(finalTabWiseGraphTableDataList.get(i).get(dateIndex),"EEEE, dd MMM")
								.equalsIgnoreCase(ApplicationUtil
										.getInstance()
										.getDateTimeFromTimeStamp(finalTabWiseGraphTableDataList.get(i-1).get(dateIndex),"EEEE, dd MMM"))){

							ComplianceTableDTO tableDto = new ComplianceTableDTO();
							tableDto.setHeaderText(ApplicationUtil
									.getInstance()
									.getDateTimeFromTimeStamp(finalTabWiseGraphTableDataList.get(i).get(dateIndex),"EEEE, dd MMM"));
							tableDto.setTimeStamp(finalTabWiseGraphTableDataList.get(i).get(dateIndex));

							tableDto.setValueSome(null);

							finalTabWiseGraphTableData.add(tableDto);
						}
					}
				}

				// Every row becomes a data entry, whatever its date, holding the row list and its
				// date. Header entries have a null row list and data entries do not.
				ComplianceTableDTO tableDto = new ComplianceTableDTO();
				tableDto.setValueSome(finalTabWiseGraphTableDataList.get(i));
				tableDto.setTimeStamp(finalTabWiseGraphTableDataList.get(i).get(dateIndex));
				finalTabWiseGraphTableData.add(tableDto);

			}

		}

		return finalTabWiseGraphTableData;
	}

	/**
	 * Lists the current user's attendance status and open time for one course between two
	 * inclusive timestamps.
	 */
	public ArrayList<AttendanceTeacherDTO> getTeacherTodayAttendance(String courseId,
														  Long currentTimestampMid, Long lastTimeStamp)
	{
		ArrayList<ArrayList<String>> finalSelectResult = null;
		ArrayList<AttendanceTeacherDTO> finalValues = new ArrayList<AttendanceTeacherDTO>();
		UserEntity obj = new UserEntity(context);
		String userid = null;
		// If reading the user id throws, the exception is printed and userid stays null. The
		// filter then becomes student_userid='null'.
		try {
			userid =obj.getUserIdFromDB();
		} catch (Exception e)
		{
			e.printStackTrace();

		}
			// Both Long bounds are quoted like text, so 1700000000 becomes '1700000000'.
			String query = "Select attendanceStatus,attendanceOpenTime " +
					" from attendance_detail where courseid= " + sqlLiteral(courseId) + " and attendanceDate >=" + sqlLiteral(currentTimestampMid) + " " +
					"and attendanceDate <=" + sqlLiteral(lastTimeStamp) + " and student_userid=" + sqlLiteral(userid) + " ";

			finalSelectResult = ApplicationUtil.getInstance()
					.selectListFromQuery(query, context);

			if (finalSelectResult != null && finalSelectResult.size() > 0)
			{
				for (int k = 0; k < finalSelectResult.size(); k++)
				{
					AttendanceTeacherDTO results = new AttendanceTeacherDTO();

					results.setAttendanceStatus(finalSelectResult.get(k).get(0));
					results.setAttendanceOpenTime(finalSelectResult.get(k).get(1));

					finalValues.add(results);

				}

			}

		return finalValues;
	}

	/**
	 * Stores a teacher's attendance session in attendance_record_teacher after recording the
	 * current day's timestamp in the configuration data.
	 */
	public void insertAttendanceRecord(AttendanceTeacherDTO attendanceTeacherDTO) throws Exception
	{
		ContentValues contentvalue = new ContentValues();
		contentvalue.put("attendance_uninque_id", attendanceTeacherDTO.getAttendanceId());
		contentvalue.put("courseid", attendanceTeacherDTO.getCourseid());
		// The DTO's student user id is stored in the userid column.
		contentvalue.put("userid", attendanceTeacherDTO.getStudentUserid());
		contentvalue.put("sync_status", attendanceTeacherDTO.getSyncStatus());
		contentvalue.put("attendanceOpenTime",attendanceTeacherDTO.getAttendanceOpenTime() );
		contentvalue.put("attendanceDate", attendanceTeacherDTO.getAttendanceDate());
		contentvalue.put("wifi_id", attendanceTeacherDTO.getWifiString());

		ContentValues configData=new ContentValues();
		// The value is the mid-morning timestamp that getMidMoringTimeStamp derives from the
		// current Unix time. It is saved under the configuration key lasttimestamp.
		configData.put("value",ApplicationUtil.getMidMoringTimeStamp(ApplicationUtil.getCurrentUnixTime()));

		// This update runs before the insert. If it throws, the exception leaves the method and
		// the attendance record is not saved.
		new UserEntity().updateConfigurationDataInDB(configData, "lasttimestamp");

		// The record goes to attendance_record_teacher with null as the second argument. Any
		// failure there reaches the caller, since the method declares Exception.
		ApplicationUtil.getInstance().saveCourseInDB("attendance_record_teacher", null, contentvalue, context);
	}

	/**
	 * Leaves context null, and every method here passes that context to the database helpers.
	 */
	public AttendanceEntity()
	{
	}

}
