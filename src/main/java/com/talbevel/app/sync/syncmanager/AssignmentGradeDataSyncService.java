/*
 * Requests assignment submission and grade data for either one course (entityId) or all enrolled
 * courses, then stores the grade details, submissions and comments from the reply.
 * createRequestParams collects, per course, the server ids of activities whose mod_name is
 * 'assignment' and, separately, those whose mod_name is 'assign'. It joins each group with "|||"
 * and sends both in a JSON data parameter. run works in two passes over the shared response field:
 * a call with response null fetches and fires a network event, and a later call with response set
 * runs saveGradeSubmissions. The database is written only when checkApplicationPackage returns
 * false.
 */
package com.talbevel.app.sync.syncmanager;

import com.talbevel.app.bean.AssignmentGradeDetailDTO;
import com.talbevel.app.bean.AssignmentGradeDetailResponseDTO;
import com.talbevel.app.bean.HTTPResponseDTO;
import com.talbevel.app.database.DBAdapter;
import com.talbevel.app.entities.CoursesEntity;
import com.talbevel.app.util.ApplicationConstantBase;
import com.talbevel.app.util.ApplicationUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

import app.parser.ResponseParser;

public class AssignmentGradeDataSyncService extends SyncBaseActivity implements Runnable {
	public HTTPResponseDTO response = null;
	/**
	 * Final with the value "0", so every request sends lastmaxtimestamp 0.
	 */
	public final String lastMaxTimestamp = "0";
	public AssignmentGradeDataSyncService() {

		entityClassName = "AssignmentGradeDataSyncService";
		serviceName = "local_talbevel_app_assign_get_submissions";
		isUIThread = true;
	}

	@Override
	public final void createRequestParams() {
		String token = lgnDTO.getToken();
		JSONObject jsonObject = new JSONObject();

			ArrayList<ArrayList<String>> assignCourseList;
			// A non-empty entityId becomes the only course id. It is wrapped in the same
			// list-of-rows shape that getCourseAsPerEnrollment returns, so the loop reads column 0
			// either way.
			if(null!=entityId && !entityId.isEmpty()){
				assignCourseList=new ArrayList<ArrayList<String>>();
				ArrayList<String> arrListId=new ArrayList<String>();
				arrListId.add(entityId);
				assignCourseList.add(arrListId);
			}else {
				assignCourseList = new CoursesEntity(context).getCourseAsPerEnrollment();
			}
			// With a null or empty course list, nothing is added to jsonObject and the data
			// parameter is sent as "{}".
			if(null!= assignCourseList&& !assignCourseList.isEmpty()) {
				// Ids are collected over all courses
				StringBuilder sbAssign = new StringBuilder("");
				StringBuilder sbAssignData = new StringBuilder("");
				for (int i =0;i<assignCourseList.size();i++){
					String courseId=assignCourseList.get(i).get(0);
					//ASSIGNMENT
					String sqlQueryForAssignment;
					// When checkApplicationPackage is true, rows whose edit_or_delete is 'D' are
					// left out of the query.
					if(ApplicationUtil.checkApplicationPackage(context)){
							sqlQueryForAssignment="Select a.server_id,a.modified_time from activities a "+
											"JOIN maple_topic t ON t.topicid = a.topic_server_id  where t.courseid= "+"'"+courseId+"'"+" and a.mod_name = 'assignment' and a.edit_or_delete!='D'";
					}else{
						sqlQueryForAssignment="Select a.server_id,a.modified_time from activities a "+
								"JOIN maple_topic t ON t.topicid = a.topic_server_id  where t.courseid= "+"'"+courseId+"'"+" and a.mod_name = 'assignment'";
					}

					ArrayList<ArrayList<String>> listAssignments = applicationUtil.selectListFromQuery(sqlQueryForAssignment, context);
					if (null != listAssignments && listAssignments.size() > 0) {
						for (int j = 0; j < listAssignments.size(); j++) {
							ArrayList<String> listQuery = listAssignments.get(j);
							String assignModifiedTime = listQuery.get(1);
							// Each server_id is followed by "|||"; ids 12 and 15 give
							// "12|||15|||". Ids from all courses accumulate in one builder.
							sbAssign.append(listQuery.get(0));
							sbAssign.append("|||");
							printLog.log("course content sync ", "assignment grade detail inside activites dataString is===> " + sbAssign);
						}

					} else {
						printLog.log("course content sync ", "assignment grade detail this course does not have topic so dataString===> " + sbAssign);
					}
					//ASSIGN
					String sqlQueryForAssign;
					if(ApplicationUtil.checkApplicationPackage(context)){
						sqlQueryForAssign="Select a.server_id,a.modified_time from activities a "+
								"JOIN maple_topic t ON t.topicid = a.topic_server_id  where t.courseid= "+"'"+courseId+"'"+" and a.mod_name = 'assign' and a.edit_or_delete!='D'";
					}else{
						sqlQueryForAssign="Select a.server_id,a.modified_time from activities a "+
								"JOIN maple_topic t ON t.topicid = a.topic_server_id  where t.courseid= "+"'"+courseId+"'"+" and a.mod_name = 'assign'";
					}

					ArrayList<ArrayList<String>> listAssign = applicationUtil.selectListFromQuery(sqlQueryForAssign, context);
					if (null != listAssign && listAssign.size() > 0) {
						for (int j = 0; j < listAssign.size(); j++) {
							ArrayList<String> listQuery = listAssign.get(j);
							String assignModifiedTime = listQuery.get(1);
							sbAssignData.append(listQuery.get(0));
							sbAssignData.append("|||");
							printLog.log("course content sync ", "assign grade detail inside activites dataString is===> " + sbAssignData);
						}

					} else {
						printLog.log("course content sync ", "assign grade detail this course does not have topic so dataString===> " + sbAssignData);
					}

				}
				String assign= sbAssign.toString();
				String assignData= sbAssignData.toString();

				// Cuts the separator left after the last id, so "12|||15|||" becomes "12|||15". An
				// empty string stays empty.
				if (assign != null && assign.length() > 3) {
					assign = assign.substring(0, assign.length() - 3);
				}

				// Drop the trailing "|||"
				if (assignData != null && assignData.length() > 3) {
					assignData = assignData.substring(0, assignData.length() - 3);
				}

				try {
					jsonObject.put("assignment",assign);
					jsonObject.put("assign",assignData);
				} catch (JSONException e) {
					ApplicationUtil.loggerInfo(e);
				}

			}

		// Input Parameters
		Map<String, String> paramDetails = new HashMap<String, String>();
			paramDetails.put("wsfunction", "local_talbevel_app_assign_get_submissions");
			paramDetails.put("wstoken", token);
			// Carries the JSON text, for example {"assignment":"12|||15","assign":"7"}.
			paramDetails.put("data", jsonObject.toString());
			paramDetails.put("lastmaxtimestamp", lastMaxTimestamp);
			paramDetails.put("ws_device_token", lgnDTO.getLocalDeviceToken());
			paramDetails.put("timestamp", lgnDTO.getTimeStamp() + "");

			// Network Connection Details
			StringBuilder sbServiceURL = new StringBuilder();
			sbServiceURL.append(ApplicationConstantBase.SERVICE_URL);
			sbServiceURL.append("/local/talbevel_app/service.php");
			sbServiceURL.append("?wstoken=");
			sbServiceURL.append(token);
			sbServiceURL.append("&moodlewsrestformat=");
			sbServiceURL.append("json");

			sbServiceURL.append("&wsfunction=");
			sbServiceURL.append("local_talbevel_app_assign_get_submissions");
			sbServiceURL.append("&ws_device_token=");
			sbServiceURL.append(lgnDTO.getLocalDeviceToken());
			sbServiceURL.append("&timestamp=");
			sbServiceURL.append(lgnDTO.getTimeStamp());
			sbServiceURL.append("&data=");
			sbServiceURL.append(jsonObject.toString());
			sbServiceURL.append("&lastmaxtimestamp=");
			sbServiceURL.append(lastMaxTimestamp);

		serviceURL = sbServiceURL.toString();
		setInputParameters(paramDetails);
	}

	/**
	 * Parses the stored response. "datablank" counts as success with nothing written, and
	 * "success" writes each item that has at least one submission. Any other status, or any
	 * exception, fires the worker-failed event.
	 */
	public final void saveGradeSubmissions()  {
		try {
			AssignmentGradeDetailResponseDTO assignmentGradeDataMainDTO = ResponseParser.getInstance().parseAssignmentGradeData(response);
			List<AssignmentGradeDetailDTO> listAssignmentGradeDataDTO=assignmentGradeDataMainDTO.getData();
			// A null data list throws here, before the status is read, so it fails even when the
			// status is "datablank".
			AssignmentGradeDetailDTO[] assignmentGradeDataDTOS= listAssignmentGradeDataDTO.toArray(new AssignmentGradeDetailDTO[0]);
			if(assignmentGradeDataMainDTO.getServiceStatus().equals("datablank") ){
				printLog.log("assignment grade detail ", "server data is blank");
				networkSuccessMessage = "local_talbevel_app_assign_get_submissions" + " == " + serviceURL;
				SyncEventManager.getInstance().fireEventWorkerSucceed(this);
			}
			else if (assignmentGradeDataMainDTO.getServiceStatus().trim().equals("success")) {
				boolean status = true;
				if(!(ApplicationUtil.checkApplicationPackage(context))){
					DBAdapter dbAdapterInstance = DBAdapter.getInstance(context);
					// The batch runs while holding the DBAdapter instance's lock, so other code
					// synchronizing on that instance cannot interleave with it.
					synchronized (dbAdapterInstance){
						try {
							for (int i = 0; i < assignmentGradeDataDTOS.length; i++) {
								AssignmentGradeDetailDTO assignmentGradeDataDTO=assignmentGradeDataDTOS[i];
								if (assignmentGradeDataDTO.getSubmissions().size() > 0) {
									DBAdapter.insertGradeDetail(assignmentGradeDataDTO,context);
									DBAdapter.insertGradeSubmissions(assignmentGradeDataDTO,context);
									dbAdapterInstance.updateGradeData(assignmentGradeDataDTO,context);
									// A false from insertGradeComments for any item makes the
									// whole save report failure, though the remaining items are
									// still written.
									status=DBAdapter.insertGradeComments(assignmentGradeDataDTO,context) && status;
								}else
									continue;
							}
						}catch (Exception e){
							// Rethrown so that the outer catch fires the worker-failed event.
							throw e;
						}
					}
				}

				SyncEventManager syncEventManager = SyncEventManager.getInstance();
				if (status == true) {
					syncEventManager.fireEventWorkerSucceed(this);
				} else {
					syncEventManager.fireEventWorkerFailed(this);
				}
			} else {
				SyncEventManager.getInstance().fireEventWorkerFailed(this);
			}
		} catch (Exception e) {
			exceptionMessage = e;
			networkFailedMessage = serviceName + serviceURL;
			SyncEventManager.getInstance().fireEventWorkerFailed(this);
		}
	}

	@Override
	public final String getServiceName() {
		return this.serviceName;
	}

	@Override
	public final Object getServiceResponse() {
		return null;
	}

	@Override
	public final void run() {
		try {
			// A set response means the fetch already happened on an earlier call, so this pass
			// only parses and saves.
			if (null != response) {
				saveGradeSubmissions();
			} else {
				SyncEventManager syncEventManager = SyncEventManager.getInstance();
				// With no input parameters, it reports success without a request.
				if (getInputParameters() == null || getInputParameters().equals("")) {
					networkSuccessMessage = serviceName + "==" + serviceURL;
					syncEventManager.fireEventWorkerSucceed(this);
				} else {
					response = getResponseFromServer();
					if (null == response) {
						syncEventManager.fireEventNetworkFailed(this);
					} else {
						networkSuccessMessage = serviceName + "==" + serviceURL;
						// The reply is only stored here. A later call of run finds response set
						// and saves it.
						syncEventManager.fireEventNetworkSucceed(this);
					}
				}
			}
		} catch (Exception e) {
			exceptionMessage = e;
			networkFailedMessage = serviceName + serviceURL;
			SyncEventManager.getInstance().fireEventNetworkFailed(this);
		}
	}

	@Override
	public final void setEntityID(String entityID) {
		this.entityId=entityID;
	}
}
