/*
 * Fetches course topic completion for the current user and one course, stores it and records the
 * server checksum for that course. createRequestParams loads the stored checksum from
 * checksum_users and sends it with the request. run fetches on its first call, and once response
 * is set, processResponse saves the topic list when the checksums agree. After a successful save
 * it updates the stored checksum row, or inserts one when none was found. Results are reported
 * through the SyncEventManager singleton.
 */
package com.talbevel.app.sync.syncmanager;

import app.ui.list.StringHelper;

import android.content.ContentValues;
import android.database.DatabaseUtils;

import bg.devlabs.fullscreenvideoview.AppHelpers;

import com.talbevel.app.bean.HTTPResponseDTO;
import com.talbevel.app.bean.TopicListArrayDTO;
import com.talbevel.app.database.DBAdapter;
import com.talbevel.app.util.ApplicationConstantBase;
import com.talbevel.app.util.ApplicationUtil;

import java.util.ArrayList;
import java.util.HashMap;

import app.parser.ResponseParser;

/**
 * A Service Class for Course Topic Completion
 */
public class TopicCompletionSyncService extends SyncBaseActivity
		implements Runnable {

	/**
	 * Sets the entity class name and the service name and initializes the
	 * logger
	 */
	public TopicCompletionSyncService() {
		entityClassName = TopicCompletionSyncService.class
				.getSimpleName();
		serviceName = "local_melimucourse_course_topic_completion";
		initializeLogger();
	}

	/**
	 * Null until fetched; once it is set, run parses instead of fetching.
	 */
	public HTTPResponseDTO response = null;
	/**
	 * Holds the stored checksum read by createRequestParams. "0" or blank means none, which later
	 * makes processResponse insert rather than update the checksum row.
	 */
	public String checksum="0";

	@Override
	public final Object getServiceResponse() {
		return null;
	}

	@Override
	public final void run() {

		try {
			// Unlike the grade service, there is no empty-input check, so every first run makes
			// the network call.
			if (response != null) {
				processResponse();
			} else {


				// A null reply is a network failure; other replies are judged in processResponse.
				response = getResponseFromServer();
				if (response == null) {
					SyncEventManager.getInstance().fireEventNetworkFailed(this);
				} else {
					SyncEventManager.getInstance().fireEventNetworkSucceed(this);
				}
			}

		} catch (final Exception exe) {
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
			ResponseParser parser = ResponseParser.getInstance();

			TopicListArrayDTO topicListArrayDTO = parser.parseTopicCompletion(response);

			// Status "datablank" counts as success with nothing stored.
			if (topicListArrayDTO.getStatus().trim()
					.equals("datablank")) {

				networkSuccessMessage = "local_melimucourse_course_topic_completion" + " == "
						+ serviceURL;
				SyncEventManager.getInstance().fireEventWorkerSucceed(this);
			} else if (topicListArrayDTO.getStatus().trim()
					.equals("success")) {

				// The local checksum is trimmed before it is compared with the server's; if it is
				// absent or differs, the worker fails.
				if (topicListArrayDTO.getServerDataLocalChecksum() != null
						&& topicListArrayDTO.getServerDataLocalChecksum().trim()
						.equals(topicListArrayDTO.getServerChecksum())) {

					printLog.log("course content sync ", "my topic completion completion details called is---->" + topicListArrayDTO.getTopicList()
							+ "topic list size is---> " + (topicListArrayDTO.getTopicList() != null ? topicListArrayDTO.getTopicList().size() : 0) + "status is--->" + topicListArrayDTO.getStatus());

					// A missing or empty topic list stores nothing but still reports success
					// below.
					if (topicListArrayDTO.getTopicList() != null
							&& !topicListArrayDTO.getTopicList().isEmpty()) {

						boolean code = false;

						code = DBAdapter.getInstance(context).saveTopicCompletion(
								topicListArrayDTO,
								context
						);
						// The checksum row is written only when the save returns true, so a failed
						// save leaves the old checksum for the next request.
						if (code) {
							String tableName = "checksum_users";
							ContentValues values = new ContentValues();
							values.put("service_name", "local_melimucourse_course_topic_completion");
							values.put("user_id", ApplicationUtil.userId);
							values.put("course_id", getEntityId());

							values.put("checksum_value", topicListArrayDTO.getServerChecksum());
							values.put("status", "1");

							// update the stored checksum when one exists, otherwise save a new row
							if (checksum !=null && !checksum.trim().equals("") && !checksum
									.trim().equals("0")) {

								// For example, a stored "abc" read by createRequestParams updates
								// the row for this user, service and course, while "0" inserts a
								// new row.
								ApplicationUtil
										.getInstance().
										updateDataInDB(tableName, values, context, "user_id='" + ApplicationUtil.userId + "' and service_name='local_melimucourse_course_topic_completion"
												+ "' and course_id=" + DatabaseUtils.sqlEscapeString(String.valueOf(getEntityId())), null);

								printLog.log("course content sync ", "my topic completion  checksum is in update course---->" + lgnDTO.getChecksumDetails()+"checksumvalue is--->"+checksum );

							} else {
								ApplicationUtil.getInstance().saveCourseInDB(
										tableName, null, values, context);

								printLog.log("course content sync ", "my topic completion  checksum is in save course---->" + lgnDTO.getChecksumDetails()+"checksumvalue is--->"+checksum);


							}

						}
					}

					networkSuccessMessage = "local_melimucourse_course_topic_completion" + " == "
							+ serviceURL;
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

		ArrayList<ArrayList<String>> totalTopicCompletionList;
		String tableName = "checksum_users";
		String[] fieldNames = {"checksum_value"};
		String whereCondition = "user_id='" + ApplicationUtil.userId + "' and service_name='local_melimucourse_course_topic_completion' and course_id=" + DatabaseUtils.sqlEscapeString(String.valueOf(getEntityId()));

		totalTopicCompletionList = ApplicationUtil
				.getInstance()
				.uploadListFromDB(tableName, fieldNames, whereCondition, context);

		// keep the stored checksum for this user and course
		if (totalTopicCompletionList != null
				&& !totalTopicCompletionList.isEmpty()) {
			// Rows are taken in order and the last one wins; with no rows, checksum stays "0".
			for (int j = 0; j < totalTopicCompletionList.size(); j++) {
				final ArrayList<String> topicJsonList = totalTopicCompletionList
						.get(j);
				checksum= topicJsonList.get(0);
			}}
		final String serverfunction = "wsfunction";
		HashMap params = AppHelpers.newHashMap(serverfunction,
				"local_melimucourse_course_topic_completion");
		// The course comes from the entity ID and the user from the login DTO; serviceURL mirrors
		// these params and ends with the checksum.
		params.put("courseid", getEntityId());
		params.put("userid", lgnDTO.getUserid());
		params.put("checksum", checksum);

		StringBuilder sb = AppHelpers.putDeviceTokenAndNewBuilder(lgnDTO, params, "localdevicetoken");
		sb = AppHelpers.putTimeStampAndNewBuilder(lgnDTO, sb, "", params, "timestamp");
		sb.append(ApplicationConstantBase.SERVICE_URL)
				.append("/webservice/rest/server.php?wstoken=")
				.append(ApplicationUtil.accessToken)
				.append("&moodlewsrestformat=json&wsfunction=local_melimucourse_course_topic_completion&userid=")
				.append(lgnDTO.getUserid()).append("&courseid=").append(getEntityId())
				.append("&localdevicetoken=");
		AppHelpers.appendDeviceToken(lgnDTO, sb, "&timestamp=");
		AppHelpers.appendTimeStamp(lgnDTO, sb, "&checksum=");

		serviceURL = StringHelper.concat(sb, checksum, "");

		setInputParameters(params);
	}

	@Override
	public final void setEntityID(String entityId) {
		// Stored for getEntityId, which supplies the course id for the checksum query, the request
		// and the checksum row.
		this.entityId = entityId;
	}
}
