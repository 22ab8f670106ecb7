/*
 * Asks the server for the SCORM list of the enrolled courses, sending what the local scorm table
 * already holds, and stores the reply. run works in two passes. With no response yet, it sends the
 * request built by createRequestParams and fires a network-succeed event. When run again with
 * response set, it calls saveScormList, which parses and inserts the list and fires the worker
 * outcome. If createRequestParams sets no parameters, run ends the worker as success without a
 * request.
 */
package com.talbevel.app.sync.syncmanager;

import com.talbevel.app.bean.HTTPResponseDTO;
import com.talbevel.app.bean.ScormListArrDTO;
import com.talbevel.app.database.DBAdapter;
import com.talbevel.app.entities.CoursesEntity;
import com.talbevel.app.util.ApplicationConstantBase;
import com.talbevel.app.util.ApplicationUtil;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

import app.parser.ResponseParser;

/**
 * The Class ScormSyncService.
 */
public class ScormSyncService extends SyncBaseActivity implements Runnable {

	/** The scorm list. */
	public ScormListArrDTO scormList = null;

	/** The response. */
	public HTTPResponseDTO response = null;

	/**
	 * Instantiates a new scorm sync service.
	 */
	public ScormSyncService() {
		this.entityClassName = "ScormSyncService";
		this.serviceName = "local_talbevel_app_get_scorm_List";
		this.initializeLogger();
	}

	@Override
	public void createRequestParams() {
		JSONObject surveyDataAsJson = null;
		// Request data is built only when checkApplicationDifferenceKey is not 3; otherwise
		// surveyDataAsJson stays null and no parameters are set.
		if (ApplicationUtil.checkApplicationDifferenceKey(this.context) != 3) {
			surveyDataAsJson = new JSONObject();
			final CoursesEntity coursesEntity = new CoursesEntity(this.context);
			final ArrayList<ArrayList<String>> courseList = coursesEntity.getCourseAsPerEnrollment();
			if ((courseList != null) && (!courseList.isEmpty())) {
				String dataString = "";
				for (int i = 0; i < courseList.size(); i++) {
					final ArrayList map = courseList.get(i);
					final String courseId = (String) map.get(0);
					// Each scorm row adds "courseId,id,timemodified|||", and a course with no rows
					// adds "courseId,0,0|||". For course 7 with scorm 12 modified at 1000 and
					// course 9 with none, the string becomes "7,12,1000|||9,0,0" after the trim
					// below.
					final String courseQuery = "select id,timemodified,topicid from scorm where courseid=" + courseId;
					final ArrayList<ArrayList<String>> courseListList = ApplicationUtil.getInstance().selectListFromQuery(courseQuery, this.context);
					if ((courseListList != null) && (!courseListList.isEmpty())) {
						for (int k = 0; k < courseListList.size(); k++) {
							final ArrayList map1 = courseListList.get(k);
							final String timeModified = (String) map1.get(1);
							dataString += courseId + "," + map1.get(0) + "," + timeModified + "|||";
							this.printLog.log("course content sync ", "assignment list  inside activites dataString is===> " + dataString);
						}
					} else {
						dataString += courseId + "," + "0,0|||";
						this.printLog.log("course content sync ", "assignment list this course does not have topic so dataString===> " + dataString);
					}
				}
				try {
					// Drop the trailing "|||" separator
					if (dataString.length() > 3) {
						dataString = dataString.substring(0, dataString.length() - 3);
					}
					surveyDataAsJson.put("scorm", dataString);
				} catch (final JSONException e) {
					ApplicationUtil.loggerInfo(e);
				}
			}
		}
		// Parameters are set only when the JSON got its scorm entry, which needs at least one
		// enrolled course.
		if ((surveyDataAsJson != null) && (surveyDataAsJson.length() > 0)) {
			final HashMap<String, String> params = new HashMap<String, String>();
			params.put("wsfunction", "local_talbevel_app_get_scorm_List");
			params.put("wstoken", this.lgnDTO.getToken());
			params.put("ws_device_token", this.lgnDTO.getLocalDeviceToken());
			params.put("ws_device_timestamp", this.lgnDTO.getTimeStamp() + "");
			params.put("timestamp", this.lgnDTO.getTimeStamp() + "");
			params.put("data", surveyDataAsJson.toString());
			this.serviceURL = ApplicationConstantBase.SERVICE_URL + "/local/talbevel_app/service.php?wsfunction=local_talbevel_app_get_scorm_List&wstoken=" + this.lgnDTO.getToken() + "&ws_device_token=" + this.lgnDTO.getLocalDeviceToken() + "&ws_device_timestamp=" + this.lgnDTO.getTimeStamp()
					+ "&timestamp=" + this.lgnDTO.getTimeStamp() + "&data=" + surveyDataAsJson;
			this.printLog.log("topic list detail", " topic list detail data check list U--> " + this.serviceURL);
			this.setInputParameters(params);
		}
	}

	@Override
	public Object getServiceResponse() {
		return null;
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see java.lang.Runnable#run()
	 */
	@Override
	public void run() {
		try {
			// A response already held means the request was made in an earlier run, so this pass
			// only saves it.
			if (this.response != null) {
				this.saveScormList();
			} else {
				if ((this.getInputParameters() != null) && (!this.getInputParameters().equals(""))) {
					this.response = this.getResponseFromServer();

					if (this.response == null) {
						SyncEventManager.getInstance().fireEventNetworkFailed(this);
					} else {
						this.networkSuccessMessage = this.serviceName + "==" + this.serviceURL;
						SyncEventManager.getInstance().fireEventNetworkSucceed(this);
					}
				} else {
					this.networkSuccessMessage = this.serviceName + "==" + this.serviceURL;
					SyncEventManager.getInstance().fireEventWorkerSucceed(this);
				}
			}
		} catch (final Exception e) {
			this.exceptionMessage = e;
			this.networkFailedMessage = this.serviceName + this.serviceURL;
			SyncEventManager.getInstance().fireEventNetworkFailed(this);
		}

	}

	/**
	 * Save scorm list.
	 */
	public void saveScormList() {

		try {
			this.scormList = ResponseParser.getInstance().parseScormList(this.response);
			final SyncEventManager eventManager = SyncEventManager.getInstance();
			// A null or empty list counts as success with nothing stored. A non-empty list is
			// inserted only when the parsed status is 1, and any other status fails the worker.
			if ((this.scormList != null) && (!this.scormList.getScormList().isEmpty())) {
				if (this.scormList.getStatus() == 1) {
					final DBAdapter dbAdapter = DBAdapter.getInstance(this.context);
					dbAdapter.insertScormList(this.scormList, this.context);
					eventManager.fireEventWorkerSucceed(this);
				} else {
					eventManager.fireEventWorkerFailed(this);
				}
			} else {
				eventManager.fireEventWorkerSucceed(this);
			}
		} catch (final Exception e) {
			this.networkFailedMessage = this.serviceName + this.serviceURL;
			// Rethrown so that run's catch fires a network failure.
			throw e;
		}

	}

}
