/*
 * Fetches the user's course completion data together with a stored checksum, then saves the
 * completions and the checksum returned by the server locally. createRequestParams reads the last
 * stored checksum for this user and service from checksum_users, falling back to "0", and builds
 * the request map and URL. The first run call fetches the reply and fires a network event. A later
 * run with the stored reply calls handleResponse. handleResponse saves completions, updates or
 * inserts the checksum row, may run a TaskRunnable, and fires a worker success or failure.
 */
package com.talbevel.app.sync.syncmanager;

import app.ui.list.StringHelper;

import android.content.ContentValues;

import bg.devlabs.fullscreenvideoview.AppHelpers;

import com.talbevel.app.bean.CourseListArrayDTO;
import com.talbevel.app.bean.HTTPResponseDTO;
import com.talbevel.app.database.DBAdapter;
import com.talbevel.app.util.ApplicationConstant;
import com.talbevel.app.util.ApplicationConstantBase;
import com.talbevel.app.util.ApplicationUtil;

import java.util.ArrayList;
import java.util.HashMap;

import app.talbevel.tasks.TaskRunnable;

import app.parser.ResponseParser;

public class CourseCompletionSyncService  extends SyncBaseActivity implements Runnable
{
	public CourseCompletionSyncService()
	{
		entityClassName = "CourseCompletionSyncService";
		serviceName = "talbevel_enrol_get_users_courses_completion";
		initializeLogger();
	}

	public HTTPResponseDTO	httpResponse	= null;
	/**
	 * Starts at "0", which handleResponse treats as having no stored checksum. createRequestParams
	 * overwrites it only when a row is found, so a reused instance keeps the earlier value.
	 */
	public String checksum = "0";

	@Override
	public void createRequestParams()
	{

		ArrayList<ArrayList<String>> ARR_DATA = ApplicationUtil
				.getInstance()
				.uploadListFromDB(
						"checksum_users",
						new String[] { "checksum_value" },
						StringHelper.appendAndBuild(new StringBuilder("user_id='"),
								ApplicationUtil.userId,
								"' and service_name='talbevel_enrol_get_users_courses_completion'"),
						context);

		// If several rows match, the loop leaves the last row's value in checksum.
		if (ARR_DATA != null && !ARR_DATA.isEmpty()) {
			for (int i = 0; i < ARR_DATA.size(); i++) {
				checksum = ARR_DATA.get(i).get(0);
				printLog.printf("course content sync ","my course completion details checksumvalue is---->"+checksum);
			}
		} else {
			printLog.printf("course content sync ","my course completion completion checksum value is in else---->");
		}

		HashMap<String, String> hashmapData = AppHelpers.newHashMap("wsfunction", "talbevel_enrol_get_users_courses_completion");
		hashmapData.put("userid", lgnDTO.getUserid());
		hashmapData.put("appName", ApplicationConstant.APP_NAME);
		hashmapData.put("checksum", checksum);

		// The device token and timestamp go through AppHelpers together with the map and their key
		// names, and the URL is appended to the builder those helpers return.
		StringBuilder stringBuilder = AppHelpers.putDeviceTokenAndNewBuilder(lgnDTO, hashmapData, "localdevicetoken");
		StringBuilder stringBuilderUrl = AppHelpers.putTimeStampAndNewBuilder(lgnDTO, stringBuilder, "", hashmapData, "timestamp");
		stringBuilderUrl.append(ApplicationConstantBase.SERVICE_URL);
		stringBuilderUrl.append("/webservice/rest/server.php?wstoken=");
		stringBuilderUrl.append(ApplicationUtil.accessToken);
		stringBuilderUrl.append("&moodlewsrestformat=json");
		stringBuilderUrl.append("&wsfunction=talbevel_enrol_get_users_courses_completion");
		stringBuilderUrl.append("&userid=");
		stringBuilderUrl.append(lgnDTO.getUserid());
		stringBuilderUrl.append("&localdevicetoken=");
		// The separator for the next key is passed into each helper rather than appended here, so
		// keep these arguments in step when parameters are added or reordered.
		AppHelpers.appendDeviceToken(lgnDTO, stringBuilderUrl, "&timestamp=");
		AppHelpers.appendTimeStamp(lgnDTO, stringBuilderUrl, "&appName=");
		stringBuilderUrl.append(ApplicationConstant.APP_NAME);

		stringBuilderUrl.append("&checksum=");
		serviceURL = StringHelper.appendAndBuild(stringBuilderUrl, checksum, "");
		setInputParameters(hashmapData);

	}

	public void handleResponse()
	{
		try
		{
			CourseListArrayDTO courseListArrayDTO = ResponseParser
					.getInstance().parseCourseCompletion(httpResponse, context);
			// A "datablank" status means no data came back, yet it still counts as success and
			// changes nothing in the database. A null result or status throws and ends as a worker
			// failure.
			if(courseListArrayDTO.getStatus().trim().equals("datablank")){
				printLog.printf("topic completion","server data is blank");
				networkSuccessMessage = "talbevel_enrol_get_users_courses_completion == " + serviceURL;
				SyncEventManager.getInstance().fireEventWorkerSucceed(this);
			}
			else if (courseListArrayDTO.getStatus().trim()
					.equals("success")
					&& courseListArrayDTO.getServerDataLocalChecksum() != null) {

					// Completions and the checksum row are written only for a non-empty list; an
					// empty list still reaches the success event below.
					if (courseListArrayDTO.getCourseList() != null
							&& !courseListArrayDTO.getCourseList()
							.isEmpty()) {
						DBAdapter
								.getInstance(
										context)
								.saveCourseCompletion(
										courseListArrayDTO,
										context);
						ContentValues values = new ContentValues();
						values.put("service_name", "talbevel_enrol_get_users_courses_completion");
						values.put("user_id",
								ApplicationUtil.userId);
						values.put("checksum_value",
								courseListArrayDTO.getServerChecksum());
						values.put("status",
								"1");


						// A prior checksum other than blank or "0" means a row was read earlier,
						// so that row is updated; otherwise a new row is inserted. For example,
						// the first sync with checksum "0" inserts a row, and a later sync with a
						// stored "5" updates it.
						if (checksum != null
								&& !checksum.trim()
								.equals("")
								&& !checksum.trim()
								.equals("0")) {
							ApplicationUtil
									.getInstance()
									.updateDataInDB(
											"checksum_users",
											values,
											context,
											"user_id='"
													+ ApplicationUtil.userId
													+ "' and service_name='talbevel_enrol_get_users_courses_completion'",
											null);

							printLog.printf("course content sync ","my topic completion  checksum is in update course---->"+lgnDTO.getChecksumDetails()+"checksumvalue is--->"+checksum);

						} else {
							ApplicationUtil
									.getInstance()
									.saveCourseInDB(
											"checksum_users",
											null,
											values,
											context);
							printLog.printf("course content sync ","my topic completion  checksum is in save course---->"+lgnDTO.getChecksumDetails()+"checksumvalue is--->"+checksum);
						}

					}else{
						printLog.printf("course completion","my course user data is not updated on server");
					}

				// When the package check fails or BUILD_CONFIG is not 1, a TaskRunnable is created
				// and its run is called before success is fired.
				if (!ApplicationUtil.checkApplicationPackage(context) || ApplicationConstantBase.BUILD_CONFIG!=1) {
					new TaskRunnable(context).run();
				}
				SyncEventManager.getInstance().fireEventWorkerSucceed(this);
			}
			else {
				// Any other status, or a success status without a local checksum, is reported as a
				// worker failure.
				SyncEventManager.getInstance().fireEventWorkerFailed(this);
			}
		}
		catch (Exception ex)
		{
			exceptionMessage = ex;
			networkFailedMessage = serviceName + serviceURL;
			SyncEventManager.getInstance().fireEventWorkerFailed(this);
		}
	}

	@Override
	public Object getServiceResponse()
	{
		// No parsed result is kept for callers; the data goes to the database instead.
		return null;
	}

	@Override
	public void run()
	{
		try
		{
			if (httpResponse != null)
			{
				handleResponse();
			}
			else
			{
				// Only fetches the reply here; it is handled when run is called again with
				// httpResponse set.
				httpResponse = getResponseFromServer();
				if (httpResponse == null)
				{

					// A null reply leaves httpResponse null, so the next run sends the request
					// again.
					SyncEventManager.getInstance().fireEventNetworkFailed(this);
				}
				else
				{

					SyncEventManager.getInstance().fireEventNetworkSucceed(this);

				}
			}

		}
		catch (Exception e)
		{
			exceptionMessage = e;
			networkFailedMessage = serviceName + serviceURL;
			SyncEventManager.getInstance().fireEventNetworkFailed(this);
		}

	}

	@Override
	public String getServiceName()
	{

		return serviceName;
	}

	@Override
	public void setEntityID(String id)
	{


	}
}
