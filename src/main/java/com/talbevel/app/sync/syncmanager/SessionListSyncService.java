/*
 * Downloads the instructor-led sessions of one course page by page and merges them into the local
 * session_list table. createRequestParams builds the request from the course id in entityId and
 * the running count clientReceived. run() then loops: it fetches a page, adds its size to
 * clientReceived, saves it through saveSessionList and calls setInput before the next request.
 * Paging stops at pageLimit, on an empty or missing page, or at the first failure. Listeners get
 * one final worker or network event, or a worker-failed event at the point where a fetch or save
 * fails.
 */
package com.talbevel.app.sync.syncmanager;

import android.content.Context;
import android.database.sqlite.SQLiteStatement;

import com.google.gson.Gson;
import com.talbevel.app.bean.HTTPResponseDTO;
import com.talbevel.app.bean.InstructorLedSessionBean;
import com.talbevel.app.bean.InstructorLedSessionBeanList;
import com.talbevel.app.database.DBAdapter;
import com.talbevel.app.util.ApplicationConstantBase;
import com.talbevel.app.util.ApplicationUtil;

import java.util.ArrayList;
import java.util.HashMap;

import org.apache.log4j.Logger;

import util.HashUtil;

/**
 * The Class SessionListSyncService.
 *
 */
public class SessionListSyncService extends PageModuleBaseActivity implements
		Runnable {

	/**
	 * Instantiates a new session list sync service.
	 */
	public SessionListSyncService() {
		super();
		this.entityClassName = "ProfessionalCourseSyncService";
		this.serviceName = "talbevel_enrol_list_session";

	}

	@Override
	public void createRequestParams() {

		// The query repeats every map value, including client_received, the count of sessions
		// received so far in this run. wstoken and moodlewsrestformat=json appear only in the URL.
		final StringBuilder buffer = new StringBuilder();
		final HashMap<String, String> params = new HashMap<String, String>();

		params.put("wsfunction", "talbevel_enrol_list_session");
		params.put("localdevicetoken", lgnDTO.getLocalDeviceToken());
		params.put("timestamp", String.valueOf(lgnDTO.getTimeStamp()));
		params.put("courseid", this.entityId);
		params.put("client_received", String.valueOf(clientReceived));
		buffer.append(ApplicationConstantBase.SERVICE_URL);

		buffer.append("/webservice/rest/server.php?wstoken=");
		buffer.append(ApplicationUtil.accessToken);

		buffer.append("&moodlewsrestformat=json&wsfunction="
				+ "talbevel_enrol_list_session");
		buffer.append("&localdevicetoken=");
		buffer.append(lgnDTO.getLocalDeviceToken());
		buffer.append("&timestamp=");
		buffer.append(String.valueOf(lgnDTO.getTimeStamp()));
		buffer.append("&courseid=");
		buffer.append(this.entityId);
		buffer.append("&client_received=");
		buffer.append(clientReceived);
		serviceURL = buffer.toString();
		serviceURL = HashUtil.strip(" ", serviceURL);
		setInputParameters(params);
	}

	/**
	 * Saves the session list, updating sessions that already exist and
	 * inserting the others.
	 * 
	 * @param context
	 *            the context
	 * @param sessionList
	 *            the session list
	 */
	public void saveSessionList(final Context context,
			final ArrayList<InstructorLedSessionBean> sessionList) {
		// doInsertSession is set again for every bean, so each session is decided on its own. For
		// example, with beans for server ids 7, 8 and 9 where only 8 is already stored, 7 and 9
		// are inserted and 8 is updated.
		ArrayList<ArrayList<String>> result = null;
		boolean doInsertSession = true;
		SQLiteStatement insertCommand = null;
		SQLiteStatement updateCommand = null;
		try {
			// Created here if still null, since logger.info after the loop would otherwise throw.
			if (logger == null) {
				logger = Logger.getLogger(ApplicationUtil.class);
			}
			// All inserts and updates share one transaction. It is committed only when
			// setTransactionSuccessful is reached after the whole list, and the endTransaction in
			// finally rolls everything back if any row throws.
			DBAdapter.database.beginTransactionNonExclusive();
			// Both statements are compiled once and reused for every bean; clearBindings after
			// each execute leaves them empty for the next one.
			insertCommand = DBAdapter.database
					.compileStatement("INSERT INTO session_list ( session_server_id, session_name , session_duration, session_duration_type, session_available_during, course_server_id, session_start_time, session_end_time, session_status)VALUES ( ?,?, ?, ?, ?, ?, ?, ?, ?)");
			updateCommand = DBAdapter.database
					.compileStatement(" UPDATE session_list  SET session_name=? , session_duration = ? , session_duration_type=?, session_available_during=?,course_server_id=? , session_start_time=?,session_end_time=?, session_status=? where session_server_id= ?");

			for (int index = 0; index < sessionList.size(); index++) {

				// Looks up existing rows by session_server_id alone, reading only session_name; a
				// null or empty result means the session is new.
				result = ApplicationUtil.getInstance().uploadListFromDB(
						"session_list",
						new String[] { "session_name" },
						"session_server_id" + " ='"
								+ sessionList.get(index).getSessionServerId()
								+ "'", context);
				if (result != null && !result.isEmpty()) {
					doInsertSession = false;
					// SQLiteStatement.bindString rejects null, so every null or empty field is
					// bound as the text NULL; equalsIgnoreCase against an empty string is a plain
					// emptiness test. The update binds the server id last, at position 9, because
					// it fills the WHERE clause.
					updateCommand
							.bindString(
									1,
									sessionList.get(index).getSessionName() != null
											&& !sessionList.get(index)
													.getSessionName()
													.equalsIgnoreCase("") ? sessionList
											.get(index).getSessionName()
											: "NULL");
					updateCommand
							.bindString(
									2,
									sessionList.get(index)
											.getSessionDuration() != null
											&& !sessionList.get(index)
													.getSessionDuration()
													.equalsIgnoreCase("") ? sessionList
											.get(index).getSessionDuration()
											: "NULL");
					updateCommand
							.bindString(
									3,
									sessionList.get(index)
											.getSessionDurationType() != null
											&& !sessionList
													.get(index)
													.getSessionDurationType()
													.equalsIgnoreCase("") ? sessionList
											.get(index).getSessionDurationType()
											: "NULL");
					updateCommand
							.bindString(
									4,
									sessionList.get(index)
											.getSessionAvailableDuring() != null
											&& !sessionList
													.get(index)
													.getSessionAvailableDuring()
													.equalsIgnoreCase("") ? sessionList
											.get(index)
											.getSessionAvailableDuring()
											: "NULL");
					updateCommand
							.bindString(
									5,
									sessionList.get(index)
											.getSessionCourseServerId() != null
											&& !sessionList
													.get(index)
													.getSessionCourseServerId()
													.equalsIgnoreCase("") ? sessionList
											.get(index)
											.getSessionCourseServerId()
											: "NULL");
					updateCommand
							.bindString(
									6,
									sessionList.get(index)
											.getSessionStartTime() != null
											&& !sessionList.get(index)
													.getSessionStartTime()
													.equalsIgnoreCase("") ? sessionList
											.get(index).getSessionStartTime()
											: "NULL");
					updateCommand
							.bindString(
									7,
									sessionList.get(index).getSessionEndTime() != null
											&& !sessionList.get(index)
													.getSessionEndTime()
													.equalsIgnoreCase("") ? sessionList
											.get(index).getSessionEndTime()
											: "NULL");
					updateCommand
							.bindString(
									8,
									sessionList.get(index).getSessionStatus() != null
											&& !sessionList.get(index)
													.getSessionStatus()
													.equalsIgnoreCase("") ? sessionList
											.get(index).getSessionStatus()
											: "NULL");
					updateCommand
							.bindString(
									9,
									sessionList.get(index).getSessionServerId() != null
											&& !sessionList.get(index)
													.getSessionServerId()
													.equalsIgnoreCase("") ? sessionList
											.get(index).getSessionServerId()
											: "NULL");
					updateCommand.execute();
					updateCommand.clearBindings();

				} else {
					doInsertSession = true;
				}

				if (doInsertSession) {
					// The insert lists session_server_id first, so each other field is bound one
					// position later than in the update, with the status at 9.
					insertCommand
							.bindString(
									1,
									sessionList.get(index).getSessionServerId() != null
											&& !sessionList.get(index)
													.getSessionServerId()
													.equalsIgnoreCase("") ? sessionList
											.get(index).getSessionServerId()
											: "NULL");
					insertCommand
							.bindString(
									2,
									sessionList.get(index).getSessionName() != null
											&& !sessionList.get(index)
													.getSessionName()
													.equalsIgnoreCase("") ? sessionList
											.get(index).getSessionName()
											: "NULL");
					insertCommand
							.bindString(
									3,
									sessionList.get(index)
											.getSessionDuration() != null
											&& !sessionList.get(index)
													.getSessionDuration()
													.equalsIgnoreCase("") ? sessionList
											.get(index).getSessionDuration()
											: "NULL");
					insertCommand
							.bindString(
									4,
									sessionList.get(index)
											.getSessionDurationType() != null
											&& !sessionList
													.get(index)
													.getSessionDurationType()
													.equalsIgnoreCase("") ? sessionList
											.get(index).getSessionDurationType()
											: "NULL");
					insertCommand
							.bindString(
									5,
									sessionList.get(index)
											.getSessionAvailableDuring() != null
											&& !sessionList
													.get(index)
													.getSessionAvailableDuring()
													.equalsIgnoreCase("") ? sessionList
											.get(index)
											.getSessionAvailableDuring()
											: "NULL");
					insertCommand
							.bindString(
									6,
									sessionList.get(index)
											.getSessionCourseServerId() != null
											&& !sessionList
													.get(index)
													.getSessionCourseServerId()
													.equalsIgnoreCase("") ? sessionList
											.get(index)
											.getSessionCourseServerId()
											: "NULL");
					insertCommand
							.bindString(
									7,
									sessionList.get(index)
											.getSessionStartTime() != null
											&& !sessionList.get(index)
													.getSessionStartTime()
													.equalsIgnoreCase("") ? sessionList
											.get(index).getSessionStartTime()
											: "NULL");
					insertCommand
							.bindString(
									8,
									sessionList.get(index).getSessionEndTime() != null
											&& !sessionList.get(index)
													.getSessionEndTime()
													.equalsIgnoreCase("") ? sessionList
											.get(index).getSessionEndTime()
											: "NULL");
					insertCommand
							.bindString(
									9,
									sessionList.get(index).getSessionStatus() != null
											&& !sessionList.get(index)
													.getSessionStatus()
													.equalsIgnoreCase("") ? sessionList
											.get(index).getSessionStatus()
											: "NULL");
					insertCommand.execute();
					insertCommand.clearBindings();

				}

			}
			// Reached only when every bean was written; the log line records how many beans were
			// processed.
			DBAdapter.database.setTransactionSuccessful();
			logger.info("participant going to end--> " + sessionList.size()
					+ " time is===> " + ApplicationUtil.getDate());
		} catch (final Exception exception) {
			// Rethrown after finally closes both statements and ends the transaction, so run()
			// catches it and reports a worker failure.
			throw exception;
		} finally {
			if (insertCommand != null) {
				insertCommand.close();
			}
			if (updateCommand != null) {
				updateCommand.close();
			}
			DBAdapter.database.endTransaction();
		}
	}

	@Override
	public void run() {

		// Becomes true once any page arrives with a non-null data list, even an empty one, and
		// decides the final event.
		HTTPResponseDTO responseDTO = null;
		boolean isDownloadCommand = false;
		// With pageLimit 50 and pages of 20, 20 and 10 sessions, clientReceived goes 20, 40, 50
		// and the loop ends. If the third page were empty, pageReceived would stay false and the
		// loop would break at 40. If clientReceived already reaches pageLimit, no request is made
		// and a network-failed event is fired.
		while (clientReceived < this.pageLimit) {
			boolean pageReceived = false;
			try {
				responseDTO = getResponseFromServer();

				// A null response stops paging at once with a worker-failed event, even if earlier
				// pages were already saved, and the final event below is skipped.
				if (responseDTO == null) {
					networkFailedMessage = "talbevel_enrol_get_category_list"
							+ serviceURL;
					SyncEventManager.getInstance().fireEventWorkerFailed(this);
					return;
				} else {
					networkSuccessMessage = "talbevel_enrol_get_category_list"
							+ serviceURL;
					final Gson gson = new Gson();
					// The body is parsed as a JSON array, and only its first element is used.
					final InstructorLedSessionBeanList response[] = gson
							.fromJson(responseDTO.getServiceResponse(),
									InstructorLedSessionBeanList[].class);
					if (response != null && response.length > 0) {
						if (response[0].getData() != null) {
							isDownloadCommand = true;
							clientReceived = clientReceived
									+ response[0].getData().size();
							pageReceived = !response[0].getData().isEmpty();
							// On a page with data, serviceResponse holds the parsed list object;
							// on the other paths it holds the raw response body.
							serviceResponse = response[0];

							final ArrayList<InstructorLedSessionBean> sessionBeanList = response[0]
									.getData();
							this.saveSessionList(context, sessionBeanList);
							// the next request asks for the sessions after these
							setInput();
							logger.warn("Service Url response status"
									+ response[0].getData());
						} else {
							serviceResponse = responseDTO
									.getServiceResponse();
							logger.warn("faq return value is null so do not download");
						}
					} else {
						serviceResponse = responseDTO
								.getServiceResponse();
						logger.warn("faq return value is null so do not download");
					}
				}
			} catch (final Exception exception) {
				// Exceptions from parsing or from saveSessionList end the run here with a
				// worker-failed event. Pages saved earlier stay committed, because each page has
				// its own transaction.
				ApplicationUtil.loggerInfo(exception);
				exceptionMessage = exception;
				SyncEventManager.getInstance().fireEventWorkerFailed(this);
				networkFailedMessage = "talbevel_enrol_get_category_list"
						+ serviceURL;
				return;
			}
			if (!pageReceived) {
				break;
			}

		}
		// Worker succeed if at least one page had a data list, network failed otherwise.
		if (isDownloadCommand) {
			logger.info("session list to download starts process command called");
			SyncEventManager.getInstance().fireEventWorkerSucceed(this);
		} else {
			logger.info("session list to download starts process command failed called");
			SyncEventManager.getInstance().fireEventNetworkFailed(this);
		}

	}

}
