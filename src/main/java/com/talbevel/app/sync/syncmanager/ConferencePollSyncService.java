/*
 * Downloads the conference polls of a course and mirrors them into the local conference_poll and
 * conference_poll_choices tables. createRequestParams reads the course id from a RegisterEnrollDTO
 * entity and builds the request. The first run call fetches the reply and fires a network event,
 * and a later run with the stored reply calls handleResponse. On status "1", handleResponse saves
 * the polls, keeps the first list element as serviceResponse, and fires internal-network and
 * worker success events. savePollsToDb upserts each poll and its options in one transaction and
 * posts an activity-wall request for each poll it inserts.
 */
package com.talbevel.app.sync.syncmanager;

import app.action.ActivityRequest;

import android.database.sqlite.SQLiteStatement;

import com.google.gson.Gson;
import com.talbevel.app.activitywallactivity.PollActivity;
import com.talbevel.app.bean.ConferencePollChoicesDTO;
import com.talbevel.app.bean.ConferencePollDTO;
import com.talbevel.app.bean.ConferencePollListDTO;
import com.talbevel.app.bean.ConferencePollListDataDTO;
import com.talbevel.app.bean.HTTPResponseDTO;
import com.talbevel.app.bean.RegisterEnrollDTO;
import com.talbevel.app.database.DBAdapter;
import com.talbevel.app.util.ApplicationConstantBase;
import com.talbevel.app.util.ApplicationUtil;

import java.util.ArrayList;
import java.util.HashMap;

import app.sync2.ActionDispatcher;
import app.sync2.ActivityDispatcher;

import org.apache.log4j.Logger;

public class ConferencePollSyncService extends SyncBaseActivity implements Runnable
{
	public ConferencePollSyncService()
	{
		entityClassName = "ConferencePollSyncService";
		serviceName = "local_melimucourse_confrence_pooling";
		SyncEventManager.getInstance();
		initializeLogger();
	}

	public HTTPResponseDTO httpResponse = null;
	/**
	 * Set in createRequestParams and read again in savePollsToDb, where its course id fills
	 * poll_event_id in every row written.
	 */
	public RegisterEnrollDTO enrollDto=null;

	@Override
	public void createRequestParams()
	{
		// The entity must be a RegisterEnrollDTO, and its course id is the only data parameter
		// sent.
		enrollDto = ((RegisterEnrollDTO)getEntityDTO());
		printLog.printf("forum list detail","data check forum list is--> "+dataString);
		HashMap<String, String> hashmapData = new HashMap<String, String>();
		hashmapData.put("wsfunction",  "local_melimucourse_confrence_pooling");
		hashmapData.put("courseid", enrollDto.getCourseId());
		StringBuilder stringBuilder = new StringBuilder();
		stringBuilder.append(ApplicationConstantBase.SERVICE_URL);
		stringBuilder.append("/webservice/rest/server.php?wstoken=");
		stringBuilder.append(ApplicationUtil.accessToken);
		stringBuilder.append("&moodlewsrestformat=json");
		stringBuilder.append("&wsfunction=local_melimucourse_confrence_pooling");
		stringBuilder.append("&courseid=");
		stringBuilder.append(enrollDto.getCourseId());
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
				// The reply must be a JSON array, and only its first element is used.
				ConferencePollListDTO[] jsonData =gson.fromJson(strResponse, ConferencePollListDTO[].class);

				SyncEventManager syncEventManager = SyncEventManager.getInstance();
					// An empty array makes jsonData[0] throw, and a null status throws here; both
					// end in the catch as a worker failure only, without the internal-network
					// failure event.
					if(jsonData[0].getStatus().equalsIgnoreCase("1")) {
						// Polls are saved before any event fires, so a save error skips both
						// success events and ends as a worker failure.
						savePollsToDb(jsonData[0].getData());
						serviceResponse = jsonData[0];
						// On both success and failure, the internal-network event is fired before
						// the worker event, while the null-response branch below fires them in the
						// opposite order.
						syncEventManager.fireEventInternalNetworkSucceed(ConferencePollSyncService.this);
						syncEventManager.fireEventWorkerSucceed(ConferencePollSyncService.this);
					}
					else{
						syncEventManager.fireEventInternalNetworkFailed(ConferencePollSyncService.this);
						syncEventManager.fireEventWorkerFailed(ConferencePollSyncService.this);

					}

			}
			else{
				SyncEventManager syncEventManager = SyncEventManager.getInstance();
					syncEventManager.fireEventWorkerFailed(ConferencePollSyncService.this);
				syncEventManager.fireEventInternalNetworkFailed(ConferencePollSyncService.this);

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
	 * Each element of getChoices() is a poll. A poll row is matched by poll_server_id, and an
	 * option row by choice_id alone, so an option already stored under another poll is moved to
	 * this poll by the update. For example, option 7 saved under poll 3 and now listed under poll
	 * 5 gets poll_server_id 5. An empty list commits no changes. A null poll list or option list
	 * throws, rolls back and is rethrown.
	 */
	public void savePollsToDb(ConferencePollListDataDTO conferencePollListDataDTO) {

		SQLiteStatement insertUserStmt = null, updateUserStmt = null, insertChoiceStmt = null;
		SQLiteStatement updateChoiceStmt = null, pollCountStmt = null, choiceCountStmt = null;
		try {
			if(MLog==null)
			{
				MLog = Logger.getLogger(ApplicationUtil.class);

			}

			// Nothing written below is committed until setTransactionSuccessful has run and
			// endTransaction is called in the finally block.
			DBAdapter.database.beginTransactionNonExclusive();


			insertUserStmt = DBAdapter.database.compileStatement(
					"INSERT INTO "
							+ "conference_poll"
							+ " ( poll_event_id, poll_server_id , poll_name, poll_description, poll_opentime, poll_closetime)"
							+ " VALUES "
							+ "( ?,?, ?, ?, ?, ?)");
			updateUserStmt = DBAdapter.database
					.compileStatement(
							" UPDATE "
									+ "conference_poll "
									+ " SET "
									+ "poll_event_id=?"
									+ " , " + "poll_name = ?"
									+ " , " + "poll_description=?"
									+ ", " + "poll_opentime=?"
									+ "," + "poll_closetime=?"
									+ " where poll_server_id = ?");


			insertChoiceStmt = DBAdapter.database.compileStatement(
					"INSERT INTO "
							+ "conference_poll_choices"
							+ " ( poll_event_id, poll_server_id , choice_id, choice_name)"
							+ "VALUES"
							+ " (?,?,?,?)");
			updateChoiceStmt = DBAdapter.database
					.compileStatement(
							" UPDATE "
									+ "conference_poll_choices "
									+ " SET "
									+ "poll_event_id=?"
									+ " , " + "poll_server_id = ?"
									+ " , " + "choice_name=?"
									+ "  where choice_id = ?");

			// Both count statements are compiled once and reused through rowExists for every poll
			// and every option.
			pollCountStmt = DBAdapter.database.compileStatement(
					"SELECT COUNT(*) FROM conference_poll WHERE poll_server_id = ?");
			choiceCountStmt = DBAdapter.database.compileStatement(
					"SELECT COUNT(*) FROM conference_poll_choices WHERE choice_id = ?");



			for (int i = 0; i < conferencePollListDataDTO.getChoices().size(); i++) {

				boolean pollExists = rowExists(pollCountStmt,
						"" + conferencePollListDataDTO.getChoices().get(i).getId());


				// An existing poll is updated in place and no activity is posted for it; only the
				// insert branch announces a poll.
				if (pollExists) {
					ConferencePollDTO pollDTO = conferencePollListDataDTO.getChoices().get(i);

					// The course id, not an id from the reply, fills poll_event_id.
					updateUserStmt.bindString(1, "" + enrollDto.getCourseId());
					updateUserStmt.bindString(2, ""+ pollDTO.getName());
					updateUserStmt.bindString(3, ""+ pollDTO.getDescription());
					updateUserStmt.bindString(4, ""+ pollDTO.getTimeopen());
					updateUserStmt.bindString(5, ""+ pollDTO.getTimeclose());
					updateUserStmt.bindString(6, ""+ pollDTO.getId());
					updateUserStmt.execute();
					updateUserStmt.clearBindings();

					for (int j = 0; j < pollDTO.getChoiceoptions().size(); j++){
						ConferencePollChoicesDTO choicesDTO= pollDTO.getChoiceoptions().get(j);
						boolean choiceExists = rowExists(choiceCountStmt, "" + choicesDTO.getId());
						if (choiceExists) {
							updateChoiceStmt.bindString(1, "" + enrollDto.getCourseId());
							updateChoiceStmt.bindString(2, ""+pollDTO.getId());
							// A null option name makes bindString throw here and rolls back the
							// whole save, whereas the insert branch stores it as the text null.
							updateChoiceStmt.bindString(3, choicesDTO.getName());
							updateChoiceStmt.bindString(4, ""+choicesDTO.getId());
							updateChoiceStmt.execute();
							updateChoiceStmt.clearBindings();
						}else {
							insertChoiceStmt.bindString(1, "" + enrollDto.getCourseId());
							insertChoiceStmt.bindString(2, ""+pollDTO.getId());
							insertChoiceStmt.bindString(3, ""+choicesDTO.getId());
							insertChoiceStmt.bindString(4, ""+choicesDTO.getName());
							insertChoiceStmt.execute();
							insertChoiceStmt.clearBindings();
						}
					}
				} else {

					ConferencePollDTO pollDTO = conferencePollListDataDTO.getChoices().get(i);

					insertUserStmt.bindString(1, "" + enrollDto.getCourseId());
					insertUserStmt.bindString(2, ""+ pollDTO.getId());
					insertUserStmt.bindString(3, ""+ pollDTO.getName());
					insertUserStmt.bindString(4, ""+ pollDTO.getDescription());
					insertUserStmt.bindString(5, ""+ pollDTO.getTimeopen());
					insertUserStmt.bindString(6, ""+ pollDTO.getTimeclose());
					insertUserStmt.execute();
					insertUserStmt.clearBindings();

					// announce the newly added poll on the activity wall
					ActivityRequest activityRequest = ActionDispatcher.getInstance().createAction(PollActivity.class);
					// The request is filled in only when createAction returns one, but post is
					// called either way.
					if (activityRequest != null) {
						activityRequest.setShowAsNotification(0);
						activityRequest.setShowAsSummary(1);
						activityRequest.setType("txtActivityPollAdded");
						activityRequest.inputData(pollDTO, context);
					}
					// The post happens inside the open transaction, so it is not undone if a later
					// statement fails and the rows roll back.
					ActivityDispatcher.getInstance().post(activityRequest);


					// A new poll still checks each of its options, because an option id may
					// already be stored under another poll.
					for (int j = 0; j < pollDTO.getChoiceoptions().size(); j++) {
						ConferencePollChoicesDTO choicesDTO = pollDTO.getChoiceoptions().get(j);
						boolean choiceExists = rowExists(choiceCountStmt, "" + choicesDTO.getId());
						if (choiceExists) {
							updateChoiceStmt.bindString(1, "" + enrollDto.getCourseId());
							updateChoiceStmt.bindString(2, ""+pollDTO.getId());
							updateChoiceStmt.bindString(3, choicesDTO.getName());
							updateChoiceStmt.bindString(4, ""+choicesDTO.getId());
							updateChoiceStmt.execute();
							updateChoiceStmt.clearBindings();
						}else {
							insertChoiceStmt.bindString(1, "" + enrollDto.getCourseId());
							insertChoiceStmt.bindString(2, ""+pollDTO.getId());
							insertChoiceStmt.bindString(3, ""+choicesDTO.getId());
							insertChoiceStmt.bindString(4, ""+choicesDTO.getName());
							insertChoiceStmt.execute();
							insertChoiceStmt.clearBindings();
						}

					}
				}
			}

			// Reached only when every statement has run; endTransaction then commits, and
			// otherwise it rolls back.
			DBAdapter.database.setTransactionSuccessful();
		} catch (Exception e) {
			throw e;
		} finally {
			// Statements are closed before the transaction ends, and closeStatement skips any
			// statement left null by an early failure.
			closeStatement(insertUserStmt);
			closeStatement(updateUserStmt);
			closeStatement(insertChoiceStmt);
			closeStatement(updateChoiceStmt);
			closeStatement(pollCountStmt);
			closeStatement(choiceCountStmt);
			DBAdapter.database.endTransaction();
		}
	}

	/**
	 * Binds the single parameter of a COUNT statement and then clears it, so the same compiled
	 * statement can be reused for the next id. Any count above zero means present, so duplicate
	 * rows also return true.
	 */
	private static boolean rowExists(SQLiteStatement countStmt, String value) {
		countStmt.bindString(1, value);
		long count = countStmt.simpleQueryForLong();
		countStmt.clearBindings();
		return count > 0;
	}

	private static void closeStatement(SQLiteStatement stmt) {
		if (stmt != null) {
			stmt.close();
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
					// With no input parameters set, the worker reports success at once and no
					// request is sent.
					if (getInputParameters() == null || getInputParameters().equals("")) {
						networkSuccessMessage = serviceName + "==" + serviceURL;
						SyncEventManager.getInstance().fireEventWorkerSucceed(this);
					} else {
						httpResponse = getResponseFromServer();

						// A null reply is reported as a network failure and leaves httpResponse
						// null, so a later run sends the request again.
						if (httpResponse == null) {
							SyncEventManager.getInstance().fireEventNetworkFailed(this);
						} else {
							networkSuccessMessage = serviceName + "=="+ serviceURL;
							// Only the network event fires here; savePollsToDb runs when run is
							// called again with the stored reply.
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
		// Holds the first parsed list element after a successful handleResponse; otherwise it
		// keeps whatever serviceResponse already held.
		return serviceResponse;
	}

}
