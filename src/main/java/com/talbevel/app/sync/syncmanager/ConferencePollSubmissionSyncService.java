/*
 * Submits the option a user chose for a conference poll and, once the server accepts it, records
 * the submission locally. createRequestParams reads the ConferencePollDTO entity and builds both
 * the parameter map and serviceURL from the event id, poll id and option id plus the user id. The
 * first run call fetches the reply and fires a network success or failure event. A later run call
 * with the stored reply passes it to handleResponse. On status 1, handleResponse marks the DTO as
 * synced and upserts it into conference_poll_submissions before it fires worker success.
 */
package com.talbevel.app.sync.syncmanager;

import android.database.sqlite.SQLiteStatement;

import bg.devlabs.fullscreenvideoview.AppHelpers;

import com.google.gson.Gson;
import com.talbevel.app.bean.ConferencePollDTO;
import com.talbevel.app.bean.HTTPResponseDTO;
import com.talbevel.app.database.DBAdapter;
import com.talbevel.app.util.ApplicationConstantBase;
import com.talbevel.app.util.ApplicationUtil;

import java.util.ArrayList;
import java.util.HashMap;

import org.apache.log4j.Logger;
import org.json.JSONObject;

public class ConferencePollSubmissionSyncService extends SyncBaseActivity implements Runnable
{
	public ConferencePollSubmissionSyncService()
	{
		entityClassName = "ConferencePollSubmissionSyncService";
		serviceName = "local_melimucourse_confrence_pooling_submission";
		isUIThread = true;
		initializeLogger();
	}

	/**
	 * Null until the first run stores the server reply; while it is null, run performs the request
	 * instead of handling a reply.
	 */
	public HTTPResponseDTO httpResponse = null;
	/**
	 * Set by createRequestParams and read again by handleResponse, so the same instance has to go
	 * through both calls.
	 */
	public ConferencePollDTO pollDto=null;

	@Override
	public void createRequestParams()
	{
		pollDto = ((ConferencePollDTO)getEntityDTO());
		printLog.printf("forum list detail","data check forum list is--> "+dataString);
		HashMap<String, String> hashmapData = new HashMap<String, String>();
		hashmapData.put("wsfunction",  "local_melimucourse_confrence_pooling_submission");
		hashmapData.put("event_id", pollDto.getPoll_eventId());
		// The poll's own id is sent as choice_id, and the option the user picked is sent as
		// option_id.
		hashmapData.put("choice_id", pollDto.getId());
		hashmapData.put("option_id", pollDto.getSubmittedOptionId());
		StringBuilder stringBuilder = AppHelpers.putAndNewBuilder("userid", ApplicationUtil.userId, hashmapData);
		stringBuilder.append(ApplicationConstantBase.SERVICE_URL);
		stringBuilder.append("/webservice/rest/server.php?wstoken=");
		stringBuilder.append(ApplicationUtil.accessToken);
		stringBuilder.append("&moodlewsrestformat=json");
		stringBuilder.append("&wsfunction=local_melimucourse_confrence_pooling_submission");
		stringBuilder.append("&event_id=");
		stringBuilder.append(pollDto.getPoll_eventId());
		stringBuilder.append("&choice_id=");
		stringBuilder.append(pollDto.getId());
		stringBuilder.append("&option_id=");
		stringBuilder.append(pollDto.getSubmittedOptionId());
		stringBuilder.append("&userid=");
		stringBuilder.append(ApplicationUtil.userId);
		serviceURL = stringBuilder.toString();
		setInputParameters(hashmapData);

	}

	public void handleResponse()
	{
		try
		{
			if (httpResponse != null) {
				Gson gson=new Gson();
				String strResponse = httpResponse.getServiceResponse();
				JSONObject jsonObject = new JSONObject(strResponse);

				SyncEventManager syncEventManager = SyncEventManager.getInstance();
					// getInt throws when status is missing or not numeric, and the catch then
					// reports a worker failure. For example, {"status":1} saves and succeeds,
					// while {"status":0} only fires failure.
					if(jsonObject.getInt("status")==1) {
						pollDto.setSyncStatus("1");
						// If saving throws, the success event is never fired and the catch reports
						// a worker failure instead.
						saveSubmissionToDb(pollDto);
						syncEventManager.fireEventWorkerSucceed(ConferencePollSubmissionSyncService.this);
					}
					else{
						syncEventManager.fireEventWorkerFailed(ConferencePollSubmissionSyncService.this);

					}

			}
			else{

				// Reached only when handleResponse is called before any reply has been stored.
				SyncEventManager.getInstance().fireEventWorkerFailed(ConferencePollSubmissionSyncService.this);
			}


		}
		catch (Exception ex)
		{
			exceptionMessage = ex;
			networkFailedMessage = serviceName + serviceURL;
			SyncEventManager.getInstance().fireEventWorkerFailed(this);
		}
	}


	/**
	 * Inserts or updates one row, keyed by the poll id in poll_server_id, inside a transaction.
	 * Each value is bound through "" +, so a null getter result is stored as the text null. Any
	 * exception is rethrown to the caller after endTransaction has rolled the write back.
	 */
	public void saveSubmissionToDb(ConferencePollDTO pollDTO) {
		SQLiteStatement insertUserStmt = null, updateUserStmt = null, countStmt = null;

		try {
			// The logger is created on first use because MLog.warn below needs it.
			if(MLog==null)
			{
				MLog = Logger.getLogger(ApplicationUtil.class);

			}

			DBAdapter.database.beginTransactionNonExclusive();

			insertUserStmt = DBAdapter.database.compileStatement(
					"INSERT INTO "
							+ "conference_poll_submissions"
							+ " ( poll_event_id, poll_server_id , choice_id, choice_name,sync_status)"
							+ " VALUES "
							+ "( ?,?,?,?,?)");
			updateUserStmt = DBAdapter.database
					.compileStatement(
							" UPDATE "
									+ "conference_poll_submissions "
									+ " SET "
									+ "poll_event_id=?"
									+ " ," + "choice_id = ?"
									+ " , " + "choice_name=?"
									+ "," + "sync_status=?"
									+ "where poll_server_id = ?");

			countStmt = DBAdapter.database.compileStatement(
					"SELECT COUNT(*) FROM conference_poll_submissions WHERE poll_server_id = ?");
			// A count above zero means a submission for this poll is already stored. For example,
			// voting a second time on the same poll updates that row instead of adding another.
			countStmt.bindString(1, "" + pollDTO.getId());
			long existingCount = countStmt.simpleQueryForLong();
			countStmt.clearBindings();


			if (existingCount > 0) {
				updateUserStmt.bindString(1, ""+ pollDTO.getPoll_eventId());
				updateUserStmt.bindString(2,""+ pollDTO.getSubmittedOptionId());
				updateUserStmt.bindString(3, ""+ pollDTO.getGetSubmittedOptionName());
				updateUserStmt.bindString(4, ""+ pollDTO.getSyncStatus());
				updateUserStmt.bindString(5, ""+ pollDTO.getId());
				updateUserStmt.execute();
				updateUserStmt.clearBindings();
			} else {
				// The insert places the submitted option id in choice_id and the option name in
				// choice_name, the same columns the update writes.
				insertUserStmt.bindString(1, ""+ pollDTO.getPoll_eventId());
				insertUserStmt.bindString(2, ""+ pollDTO.getId());
				insertUserStmt.bindString(3, ""+ pollDTO.getSubmittedOptionId());
				insertUserStmt.bindString(4, ""+ pollDTO.getGetSubmittedOptionName());
				insertUserStmt.bindString(5, ""+ pollDTO.getSyncStatus());
				insertUserStmt.execute();
				insertUserStmt.clearBindings();
			}

			MLog.warn("Poll submission added to db");


			// Marked successful only after the write; endTransaction in the finally block then
			// commits, and it rolls back if anything above threw.
			DBAdapter.database.setTransactionSuccessful();
		} catch (Exception e) {
			throw e;
		} finally {
			// The transaction ends before the statements are closed, and each close is guarded
			// because an earlier compileStatement failure leaves the later statements null.
			DBAdapter.database.endTransaction();
			if (insertUserStmt != null) insertUserStmt.close();
			if (updateUserStmt != null) updateUserStmt.close();
			if (countStmt != null) countStmt.close();
		}
	}
	@Override
	public void run()
	{
		try
		{
			if (httpResponse != null) {
				handleResponse();
			}
			else {
					// When no input parameters were set, nothing is sent and the worker is
					// reported as succeeded straight away.
					if (getInputParameters() == null || getInputParameters().equals("")) {
						networkSuccessMessage = serviceName + "==" + serviceURL;
						SyncEventManager.getInstance().fireEventWorkerSucceed(this);
					} else {
						httpResponse = getResponseFromServer();

						if (httpResponse == null) {
							SyncEventManager.getInstance().fireEventNetworkFailed(this);
						} else {
							networkSuccessMessage = serviceName + "=="+ serviceURL;
							// Only the network success is fired here; the stored reply is
							// processed when run is called again.
							SyncEventManager.getInstance().fireEventNetworkSucceed(this);
						}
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
	public Object getServiceResponse()
	{
		// Returns serviceResponse, which this class does not set itself.
		return serviceResponse;
	}

}
