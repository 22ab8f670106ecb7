/*
 * Fetches assignment submission grades for one assignment and stores them locally, working in two
 * passes through run. createRequestParams reads the assignment DTO, finds the newest stored
 * modification time for that assignment and builds both the parameter map and the request URL from
 * it. The first run fetches and reports network success or failure. A run with response already
 * set parses it in processResponse, saves the grades if the checksums agree and reports worker
 * success or failure. Events go to the SyncEventManager singleton.
 */
package com.talbevel.app.sync.syncmanager;

import app.ui.list.StringHelper;

import android.database.DatabaseUtils;

import bg.devlabs.fullscreenvideoview.AppHelpers;

import com.talbevel.app.bean.AssignmentGradeDetailDTO;
import com.talbevel.app.bean.HTTPResponseDTO;
import com.talbevel.app.bean.TeacherAssignmentGradeDto;
import com.talbevel.app.database.DBAdapter;
import com.talbevel.app.util.ApplicationConstantBase;
import com.talbevel.app.util.ApplicationUtil;

import java.util.ArrayList;
import java.util.HashMap;

import app.parser.ResponseParser;

/**
 * A Service Class for Teacher's Assignment Grades Data
 */
public class TeacherAssignmentGradeDataSyncService extends SyncBaseActivity
		implements Runnable {

	/**
	 * Sets the entity class name and the service name and initializes the
	 * logger
	 */
	public TeacherAssignmentGradeDataSyncService() {
		entityClassName = TeacherAssignmentGradeDataSyncService.class
				.getSimpleName();
		serviceName = "local_melimucourse_get_assignment_submissions";
		initializeLogger();
	}

	/**
	 * Null until the first run fetches; once it is set, run switches to the parsing pass.
	 */
	public HTTPResponseDTO response = null;
	/**
	 * Stays "0" unless a stored max time is found, so a first sync sends 0.
	 */
	public String lastMaxTimestamp = "0";
	/**
	 * Set in createRequestParams and read in processResponse for the topic id and module name, so
	 * request building must happen first.
	 */
	public TeacherAssignmentGradeDto assignmentGradeDto;

	@Override
	public final Object getServiceResponse() {
		return null;
	}

	@Override
	public final void run() {

		try {
			// With no parameters set there is nothing to send, so the run is reported as a
			// finished worker without a network call.
			if (response != null) {
				processResponse();
			} else if (getInputParameters() == null
					|| getInputParameters().equals("")) {
				networkSuccessMessage = serviceName + "=="
						+ serviceURL;
				SyncEventManager.getInstance().fireEventWorkerSucceed(this);
			} else {

				// A null reply counts as network failure. Any other reply counts as network
				// success here, and its content is judged only in processResponse.
				response = getResponseFromServer();
				if (response == null) {
					SyncEventManager.getInstance().fireEventNetworkFailed(this);
				} else {

					networkSuccessMessage = serviceName + "=="
							+ serviceURL;
					SyncEventManager.getInstance().fireEventNetworkSucceed(this);
				}
			}

		} catch (final Exception exe) {
			// Exceptions in the fetch pass are reported as network failures, with the exception
			// kept for the listener.
			exceptionMessage = exe;
			networkFailedMessage = serviceName + serviceURL;
			SyncEventManager.getInstance().fireEventNetworkFailed(this);

		}

	}

	/**
	 * Process the parsed response
	 */
	public final void processResponse() {
		try {
			final AssignmentGradeDetailDTO[] arrayOfAssignmentGrade = ResponseParser
					.getInstance().parseAssignmentGrades(response);
			// Only the first parsed entry decides the outcome; an empty array throws and ends in
			// worker failure through the catch.
			final String id = arrayOfAssignmentGrade[0].getId();
			// An id of "-1" or a "datablank" status means the server has nothing to send, which
			// counts as success with nothing saved.
			if ((id != null && id.equals("-1"))
					|| arrayOfAssignmentGrade[0].getStatus().equals(
					"datablank")) {
				printLog.log("assignment grade detail ", "server data is blank");
				networkSuccessMessage = "local_melimucourse_get_assignment_submissions"
						+ " == " + serviceURL;
				SyncEventManager.getInstance().fireEventWorkerSucceed(this);
			} else if (arrayOfAssignmentGrade[0].getStatus().trim()
					.equals("success")) {

				// Grades are saved only when the local checksum is present and equals the
				// server's; a mismatch fails the worker.
				if (arrayOfAssignmentGrade[0].getServerDataLocalChecksum() != null
						&& arrayOfAssignmentGrade[0].getServerDataLocalChecksum()
						.equals(arrayOfAssignmentGrade[0].getServerchecksum())) {
					// The package check picks the save; the teacher path also stores the DTO's
					// topic id and module name.
					if(ApplicationUtil.checkApplicationPackage(context))
					{
						DBAdapter.getInstance(context).saveTeacherAssignmentGrades(
								arrayOfAssignmentGrade, context, assignmentGradeDto.getTopicId(), assignmentGradeDto.getModulename()
						);
					}
					else
					{
						DBAdapter.getInstance(context).saveAssignmentGrades(
								arrayOfAssignmentGrade, context);
					}

					SyncEventManager.getInstance().fireEventWorkerSucceed(this);
				} else {
					SyncEventManager.getInstance().fireEventWorkerFailed(this);
				}
			} else {
				SyncEventManager.getInstance().fireEventWorkerFailed(this);
			}
		} catch (final Exception exe) {
			exceptionMessage = exe;
			networkFailedMessage = serviceName + serviceURL;
			SyncEventManager.getInstance().fireEventWorkerFailed(this);

		}
	}

	@Override
	public final void createRequestParams() {
		assignmentGradeDto = (TeacherAssignmentGradeDto) getEntityDTO();

		// The assignment id is escaped before it is placed in the query.
		String timeStamp = "SELECT  max(timemodified)  from assignment_grade_detail  where assignment_server_id="
				+ DatabaseUtils.sqlEscapeString(String.valueOf(assignmentGradeDto.getAssignmentid()));


		final ArrayList<ArrayList<String>> maxtimemodifiedList = ApplicationUtil.getInstance().selectListFromQuery(timeStamp, context);

		// keep the newest stored modification time for this assignment
		for (int l = 0; l < (maxtimemodifiedList != null ? maxtimemodifiedList
				.size() : 0); l++) {
			// max() yields a single row. A null or empty value, as when nothing is stored for the
			// assignment, leaves lastMaxTimestamp at "0".
			final ArrayList<String> assignmentlist = maxtimemodifiedList.get(l);
			if (assignmentlist.get(0) != null && !assignmentlist.get(0).isEmpty()) {

				lastMaxTimestamp = assignmentlist.get(0);

			}
		}
		final String serverfunction="wsfunction";
		// The same function, assignment, module and timestamp values go into params and into
		// serviceURL, which ends with lastMaxTimestamp.
		HashMap params = AppHelpers.newHashMap(serverfunction,
				"local_melimucourse_get_assignment_submissions");
		params.put("assignmentid", assignmentGradeDto.getAssignmentid());
		params.put("modulename", assignmentGradeDto.getModulename());
		params.put("lastmaxtimestamp", lastMaxTimestamp);

		StringBuilder sb = AppHelpers.putDeviceTokenAndNewBuilder(lgnDTO, params, "localdevicetoken");
		sb = AppHelpers.putTimeStampAndNewBuilder(lgnDTO, sb, "", params, "timestamp");
		sb.append(ApplicationConstantBase.SERVICE_URL)
				.append("/webservice/rest/server.php?wstoken=")
				.append(ApplicationUtil.accessToken)
				.append("&moodlewsrestformat=json&wsfunction=local_melimucourse_get_assignment_submissions&assignmentid=")
				.append(assignmentGradeDto.getAssignmentid()).append("&modulename=").append(assignmentGradeDto.getModulename())
				.append("&localdevicetoken=");
		AppHelpers.appendDeviceToken(lgnDTO, sb, "&timestamp=");
		AppHelpers.appendTimeStamp(lgnDTO, sb, "&lastmaxtimestamp=");

		serviceURL = StringHelper.concat(sb, lastMaxTimestamp, "");

		setInputParameters(params);

	}

	@Override
	public final String getServiceName() {
		return serviceName;
	}

	/**
	 * The entity ID is ignored; the assignment comes from the entity DTO instead.
	 */
	@Override
	public final void setEntityID(String s) {

	}
}
