/*
 * Synchronises a user's survey responses in two stages: the worker first requests a checksum list
 * of surveys, then starts one detail service per listed survey and stores each verified response
 * locally. run drives the first stage, either fetching the list or, once serverResponse is set,
 * handing it to processSurveyList, which fills entityList and launches the detail services through
 * SyncEventManager. Detail results come back through internalNetworkSucceed and
 * internalNetworkFailed, which flag the matching entityList entry as received. The worker is
 * reported as succeeded once every entry is flagged, and the instance unsubscribes from internal
 * network events before each terminal success or failure event.
 */
package com.talbevel.app.sync.syncmanager;

import app.ui.list.StringHelper;

import android.content.ContentValues;
import android.content.Context;
import android.database.DatabaseUtils;

import bg.devlabs.fullscreenvideoview.AppHelpers;

import com.talbevel.app.bean.EntityIdArrDTO;
import com.talbevel.app.bean.HTTPResponseDTO;
import com.talbevel.app.bean.SurveyResponseArrayDTO;
import com.talbevel.app.database.DBAdapter;
import com.talbevel.app.sync.interfaces.INetworkService;
import com.talbevel.app.sync.interfaces.ISyncInternalNetworkSubscriber;
import com.talbevel.app.util.ApplicationConstantBase;
import com.talbevel.app.util.ApplicationUtil;

import java.util.ArrayList;
import java.util.HashMap;

import app.parser.ResponseParser;

public class SurveyResponceSyncService extends SyncBaseActivity implements
		Runnable, ISyncInternalNetworkSubscriber {
	/**
	 * Raw checksum list response; run calls processSurveyList only when this is non-null, so its
	 * value decides which stage run performs.
	 */
	public HTTPResponseDTO serverResponse = null;
	/**
	 * Parsed EntityIdArrDTO entries, one per survey; each entry's detailResponseReceived flag, set
	 * to "true" by markDetailReceived, is what allDetailsReceived checks.
	 */
	public ArrayList entityList = null;
	
	/**
	 * Constructor of class sets entity class name and service name and
	 * subscribes to internal network events.
	 */
	public SurveyResponceSyncService() {
		entityClassName = "SurveyResponceSyncService";
		serviceName = "local_melimucourse_qsurvey_view_response_checksum";
		// Subscribing here lets the detail services' events reach internalNetworkSucceed,
		// internalNetworkFailed and startInternalNetworkHit; the terminal paths below remove this
		// subscription again.
		SyncEventManager.getInstance().addInternalNetworkSubscriber(this);
		initializeLogger();
	}
	
	/**
	 * set input parameters of the service.
	 */
	@Override
	public final void createRequestParams() {
		String dataString = getDataString();
		
		// Without a data string no input parameters are set, so run takes its last branch and
		// reports the worker as succeeded without making any request.
		if (dataString == null || dataString.isEmpty()) {
			return;
		}
		printLog.debug("Survey list detail","data check Survey list is--> "+dataString);

		HashMap<String, String> inputParameters = new HashMap<String, String>();

		// constructing url
		inputParameters.put("wsfunction", "local_melimucourse_qsurvey_view_response_checksum");
		inputParameters.put("data", dataString);
		inputParameters.put("userID", ApplicationUtil.userId);

		StringBuilder builder = AppHelpers.putDeviceTokenAndNewBuilder(lgnDTO, inputParameters, "localdevicetoken");
		StringBuilder urlBuilder = AppHelpers.putTimeStampAndNewBuilder(lgnDTO, builder, "", inputParameters, "timestamp");
		// The URL carries the same values as the parameter map, in the order wstoken, format,
		// wsfunction, data, localdevicetoken, timestamp and userID.
		urlBuilder.append(ApplicationConstantBase.SERVICE_URL);
		urlBuilder.append("/webservice/rest/server.php?wstoken=");
		AppHelpers.appendFour(urlBuilder, ApplicationUtil.accessToken,
				"&moodlewsrestformat=json&wsfunction=local_melimucourse_qsurvey_view_response_checksum&data=",
				dataString, "&localdevicetoken=");
		AppHelpers.appendDeviceToken(lgnDTO, urlBuilder, "&timestamp=");
		AppHelpers.appendTimeStamp(lgnDTO, urlBuilder, "&userID=");
		serviceURL = StringHelper.appendAndBuild(urlBuilder, ApplicationUtil.userId, "");
	
		setInputParameters(inputParameters);
	
		
	}
	
	
	/**
	 * Returns true only when entityList has at least one entry and every entry's flag equals
	 * "true"; a null or empty list gives false, and the loop stops at the first unflagged entry,
	 * so flags true, true, null yield false.
	 */
	public final boolean allDetailsReceived() {
		boolean detailsReceived = false;
		if (null != entityList && !entityList.isEmpty()) {
			for (int i = 0; i < entityList.size(); i++) {
				EntityIdArrDTO entityModel = (EntityIdArrDTO) entityList.get(i);
				if (null != entityModel.getDetailResponseReceived() && entityModel.getDetailResponseReceived().equals("true")) {
					detailsReceived = true;
				} else {
					detailsReceived = false;
					break;
				}
			}
		}
		return detailsReceived;

	}
	
	public final void processSurveyList(){
	
		try {
		// Parsing happens here, inside the try, so a parse error reaches the catch below and is
		// rethrown to run, which reports a network failure.
		entityList = ResponseParser.getInstance().parseSurveyResponseChecksums(serverResponse);
		// An empty checksum list means there is nothing to fetch, so the worker finishes at once.
		if (entityList.isEmpty()) {
			printLog.debug("survey list", "data check course list is blank for survey");
			SyncEventManager.getInstance().removeInternalNetworkSubscriber(SurveyResponceSyncService.this);
			SyncEventManager.getInstance().fireEventWorkerSucceed(SurveyResponceSyncService.this);
			
		}
		else{
		if (null != entityList && !entityList.isEmpty()) {

			// The global data count is set to the number of surveys listed, before any detail has
			// been fetched.
			ApplicationUtil.totalDataSize = entityList.size();

			for (int i = 0; i < entityList.size(); i++) {

			

				String entityId = ((EntityIdArrDTO) entityList.get(i)).getEntityId();
				printLog.debug("survey list","data check survey list value in response is--> "+ entityId);
				// An entity id of "-1" skips the detail request and reports the worker as
				// succeeded; a null id still starts a detail service.
				if (entityId == null || !entityId.equals(("-1"))) {
					INetworkService detail;
					try {
						detail = SyncManager.getInstance()
								.createService(SurveyResponceDetailSyncService.class);
						if (detail != null) {
							
							detail.setEntityID(entityId);

							// set context of service
							detail.setContext(context);

							// service class will create service URL and
							// input
							// parameters
							detail.setInput();

						}

						
						// The detail result later reaches internalNetworkSucceed or
						// internalNetworkFailed, where its entity id is matched back to an entry
						// in entityList.
						SyncEventManager.getInstance()
								.fireEventStartInternalNetworkService(detail);

					} catch (Exception e) {
						// Failure details are recorded before rethrowing so that the catch in run
						// can report them.
						exceptionMessage = e;
						networkFailedMessage = serviceName + serviceURL;
						throw e;
					}
				}else{
					printLog.debug("survey list", "survey list not exist on server for entityId===> "+entityId);
					SyncEventManager.getInstance().removeInternalNetworkSubscriber(SurveyResponceSyncService.this);
					SyncEventManager.getInstance().fireEventWorkerSucceed(SurveyResponceSyncService.this);
				}

			}

		
		}else{
			printLog.debug("survey list", "data check survey list is blank this course does not have survey");
		}
	}
		} catch (Exception e) {
			networkFailedMessage = serviceName + serviceURL;
			throw e;
		}
	}

	/**
	 * Marks the detail response of the given service as received.
	 * 
	 * @return index of the matching entity, or -1 if none matches
	 */
	public final int markDetailReceived(INetworkService networkService) {
		// Linear search by entity id that flags only the first matching entry, so a later entry
		// with the same id is never flagged by this method.
		int countKey = -1;
		if (entityList != null) {
			for (int i = 0; i < entityList.size(); i++) {
				EntityIdArrDTO entityModel = (EntityIdArrDTO) (entityList).get(i);
					if (networkService.getEntityId().equals(
							entityModel.getEntityId())) {
						((EntityIdArrDTO) entityList.get(i))
								.setDetailResponseReceived("true");
						countKey = i;
						break;
					}
			}

		}
		return countKey;
	}
	
	
	/**
	 * A failed detail still counts as received, so one failure does not block completion; when
	 * every entry is flagged the worker is reported as succeeded, with the last failure kept in
	 * networkFailedMessage.
	 */
	@Override
	public final synchronized void internalNetworkFailed(INetworkService networkService) 
	{
		if (networkService.getServiceName() != null
				&& networkService.getServiceName().equals(ApplicationConstantBase.GET_SURVEY_QUESTION_RESPONSE)) {
			markDetailReceived(networkService);
			networkFailedMessage = networkService.getServiceName() + networkService.getServiceURL();
			if (allDetailsReceived()) {
				SyncEventManager.getInstance()
						.removeInternalNetworkSubscriber(SurveyResponceSyncService.this);
				SyncEventManager.getInstance()
						.fireEventWorkerSucceed(SurveyResponceSyncService.this);
			}
		}
	}
	
	
	/**
	 * Synchronized together with internalNetworkFailed so flag updates and the all-received check
	 * on entityList happen one callback at a time.
	 */
	@Override
	public final synchronized void internalNetworkSucceed(INetworkService networkService) 
	{
		try {
			
		if (networkService.getServiceName() != null && networkService.getServiceName().equals("local_melimucourse_qsurvey_view_response")) {
			
			SurveyResponseArrayDTO responseDTO = (SurveyResponseArrayDTO) networkService.getServiceResponse();
			
			if (entityList != null && entityList.size() > 0) {
				
				int key = markDetailReceived(networkService);

				if (key > -1) {
					String entityModifiedTime = ((EntityIdArrDTO) entityList.get(key)).getEntityModifiedTime();
					String entityId = ((EntityIdArrDTO) entityList.get(key)) .getEntityId();
					
					// The response is stored only when its status is success and its trimmed local
					// checksum equals the server checksum; local " abc " with server "abc" passes,
					// while server " abc" fails because only the local side is trimmed.
					if (responseDTO != null && responseDTO.getStatus().trim().equals("success")
							&& responseDTO.getServerDataLocalChecksum() != null
							&& responseDTO.getServerDataLocalChecksum().trim().equals(responseDTO.getServerChecksum())) {
						
							printLog.debug("Entity Id ", "Entity Id -----> "+ entityId);
							// A response for a different survey than the matched entry is not
							// stored, but that entry stays flagged as received.
							if (responseDTO.getSurveyId().equals(entityId)) {

								// call insertupdate method
								
								boolean isDbInserted = DBAdapter.getInstance(
												context).insertUpdateSurveyResponse(entityId,responseDTO,context);
								
								if (isDbInserted) {
									
									ContentValues values = new ContentValues() ;
									values.put("user_id", ApplicationUtil.userId);
									values.put("survey_id", entityId);
									values.put("checksum_value", responseDTO
											.getServerChecksum());
									// Upsert of the checksum row: whether a checksum_value row
									// already exists for this user and survey decides between
									// insert and update.
									ArrayList<ArrayList<String>> result = ApplicationUtil
											.getInstance()
											.uploadListFromDB(
													"surveyresponse_checksum_users",
													new String[] { "checksum_value" },
													surveyChecksumWhereClause(entityId),
													context);
									
									if (result == null || result.isEmpty()) {
										ApplicationUtil
												.getInstance()
												.saveCourseInDB(
														"surveyresponse_checksum_users",
														null, values, context);
										
									} else {
										
										ApplicationUtil
												.getInstance()
												.updateDataInDB(
														"surveyresponse_checksum_users",
														values,
														context,
														surveyChecksumWhereClause(entityId),
														null);
									}
									
									
									// The success message pairs the list service name with the
									// entry's modified time.
									workerSuccessMessage = "local_melimucourse_qsurvey_view_response_checksum"+" "+entityModifiedTime;
								} else {
									networkFailedMessage = serviceName  + networkService.getServiceURL();
								}
							}

						 
					} else {
						printLog.debug("Survey checksum mismatch",
								"Survey checksum save topic is not  called log message");
						printLog.debug("survey list",
								"survey list values save course is not  called ");
						workerSuccessMessage = "local_melimucourse_qsurvey_view_response_checksum"+" "+entityModifiedTime+
								  "Survey checksum save topic is not  called log message";
					}
					
					// Completion is checked after every detail, so whichever detail arrives last
					// triggers worker success.
					if (allDetailsReceived()) {
						SyncEventManager.getInstance()
								.removeInternalNetworkSubscriber(SurveyResponceSyncService.this);
					
						SyncEventManager.getInstance()
								.fireEventWorkerSucceed(SurveyResponceSyncService.this);
					} else {
						printLog.debug("course sync detail sync ", "else network succeed");
					}

				} else if (key == -1) {

					// A detail whose entity id matches no entry ends the whole worker as failed.
					MLog.warn("survey response detail received is -1 so marking it failed");
					SyncEventManager.getInstance()
					.removeInternalNetworkSubscriber(SurveyResponceSyncService.this);
					SyncEventManager.getInstance().fireEventWorkerFailed(SurveyResponceSyncService.this);
				}
			}
				
			}
		} catch (Exception exc) {
			// Any exception while handling a detail is reported as an internal network failure of
			// the detail service instead of being thrown to the event source.
			networkFailedMessage = networkService.getServiceName()+ networkService.getServiceURL();
			exceptionMessage = exc;
			SyncEventManager.getInstance().fireEventInternalNetworkFailed(networkService);
			
		}
	}

	/**
	 * sqlEscapeString wraps each value in single quotes and doubles embedded quotes; user 42 and
	 * survey 7 give user_id = '42' and survey_id='7', and a null id becomes the quoted text
	 * 'null'.
	 */
	private static String surveyChecksumWhereClause(String entityId) {
		return "user_id = " + DatabaseUtils.sqlEscapeString(String.valueOf(ApplicationUtil.userId))
				+ " and survey_id=" + DatabaseUtils.sqlEscapeString(String.valueOf(entityId));
	}

	 /**
	  * Progress updates are ignored by this worker.
	  */
	 @Override
     public final void updateFileProgress(INetworkService networkService,
                   boolean isTotalProgress) 
    {
     }


      
    @Override
	public final Object getServiceResponse() 
	{ 
		// Returns null; results are written to the database and entityList rather than exposed
		// here.
		return null;
	}
	
	
	/**
	 * Only detail services named local_melimucourse_qsurvey_view_response are executed; start
	 * events for other services are ignored.
	 */
	@Override
	public final void startInternalNetworkHit(INetworkService networkService) 
	{
		if (networkService.getServiceName() != null
				&& networkService.getServiceName().equals("local_melimucourse_qsurvey_view_response")) {
			AppHelpers.executeService(networkService);
		}

	}
	
	
	@Override
	public final  Context getContext() 
	{ return context; }

	/**
	 * Method getServiceName
	 * 
	 * @return String
	 */
	@Override
	public final String getServiceName() 
	{ return serviceName; }

	/**
	 * Method getServiceURL
	 * 
	 * @return String
	 */
	@Override
	public final String getServiceURL() 
	{ return serviceURL; }

	/**
	 * Method getNetworkSuccessLog
	 * 
	 * @return String
	 */
	@Override
	public final String getNetworkSuccessLog() 
	{ return networkSuccessMessage; }

	/**
	 * Method getNetworkFailedLog
	 * 
	 * @return String
	 */
	@Override
	public final String getNetworkFailedLog() 
	{ return networkFailedMessage; }

	/**
	 * Method getException
	 * 
	 * @return Exception
	 */
	@Override
	public final Exception getException() 
	{ return exceptionMessage; }

	/**
	 * Method getEntityTime
	 * 
	 * @return String
	 */
	@Override
	public final String getEntityTime() 
	{ return entityTime; }

	/**
	 * Method getWorkerContext
	 * 
	 * @return Context
	 */
	@Override
	public final  Context getWorkerContext() 
	{ return context; }

	/**
	 * Method getWorkerServiceName
	 * 
	 * @return String
	 */
	@Override
	public final String getWorkerServiceName()
	{ return serviceName;  }

	/**
	 * Method getWorkerServiceURL
	 * 
	 * @return String
	 */
	@Override
	public final String getWorkerServiceURL() 
	{ return serviceURL; }


	/**
	 * Picks the stage from state: a stored serverResponse is processed, otherwise a request is
	 * made if createRequestParams set input parameters, otherwise the worker succeeds with nothing
	 * to do.
	 */
	@Override
	public final void run() 
	{

		try {
			
			if (serverResponse != null) {
				
				processSurveyList();
				
			
	} else if (getInputParameters() != null
								&& !getInputParameters().equals("")) {
			
			
					serverResponse = getResponseFromServer();
					// A null response counts as a network failure and ends the subscription.
					if (serverResponse == null) {
						SyncEventManager.getInstance().removeInternalNetworkSubscriber(this);
						SyncEventManager.getInstance()
								.fireEventNetworkFailed(this);
					} else {// successful

						networkSuccessMessage = serviceName + "=="
								+ serviceURL;
						// On success the response is only stored and announced; processing waits
						// for run to be called again with serverResponse set.
						SyncEventManager.getInstance()
								.fireEventNetworkSucceed(this);

					}

			}else{
				networkSuccessMessage = serviceName + "=="
						+ serviceURL;
				
				SyncEventManager.getInstance().removeInternalNetworkSubscriber(this);
				SyncEventManager.getInstance()
				.fireEventWorkerSucceed(this);
			}
				
			

		} catch (Exception exc) {
			// Any exception, including those rethrown by processSurveyList, is reported as a
			// network failure after unsubscribing.
			exceptionMessage = exc;
			networkFailedMessage = serviceName + serviceURL;
			SyncEventManager.getInstance().removeInternalNetworkSubscriber(this);
			SyncEventManager.getInstance().fireEventNetworkFailed(this);

		}

	}
	
	

	
}
