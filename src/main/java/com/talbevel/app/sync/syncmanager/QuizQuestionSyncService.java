/*
 * Coordinates question downloads for every visible quiz of the logged-in user. run reads the quiz
 * rows from the database into entityList, one EntityIdArrDTO per quiz with its reply flag set to
 * "false". syncEntityDetails then starts one QuizQuestionDetailSyncService per quiz through
 * SyncEventManager. Because the constructor subscribes to internal-network events,
 * startInternalNetworkHit executes those services and the succeed and fail callbacks receive their
 * results. Each reply, failed or not, flips its entry's flag, and once every flag is "true" the
 * class unsubscribes and fires worker-succeeded; the callbacks are synchronized because they share
 * entityList.
 */
package com.talbevel.app.sync.syncmanager;

import android.content.ContentValues;
import android.database.DatabaseUtils;

import bg.devlabs.fullscreenvideoview.AppHelpers;

import com.talbevel.app.bean.EntityIdArrDTO;
import com.talbevel.app.bean.QuizQuestionListArrayDTO;
import com.talbevel.app.database.DBAdapter;
import com.talbevel.app.entities.TopicEntity;
import com.talbevel.app.sync.interfaces.INetworkService;
import com.talbevel.app.sync.interfaces.ISyncInternalNetworkSubscriber;
import com.talbevel.app.util.ApplicationConstant;
import com.talbevel.app.util.ApplicationUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * This Class is responsible for syncing all the Quiz Questions List
 * 
 * @see {@link ISyncInternalNetworkSubscriber}<br />
 */
public class QuizQuestionSyncService extends SyncBaseActivity implements
		Runnable, ISyncInternalNetworkSubscriber {
	
	/**
	 * Holds one EntityIdArrDTO per quiz, in the order of the database rows; run rebuilds it each
	 * time.
	 */
	public ArrayList entityList = null;
	
	/**
	 * Constructor for New Quiz Questions Service and sets the name of SERVICE
	 */
	public QuizQuestionSyncService() {
		super();
		entityList = new ArrayList();
		entityList = null;
		entityClassName = "QuizQuestionSyncService";
		serviceName = "local_melimucourse_get_quiz_questions_List";
		// The subscription is made at construction so that detail-service events are delivered
		// once run starts those services; every finishing path removes it.
		SyncEventManager.getInstance().addInternalNetworkSubscriber(this);
		initializeLogger();
	}

	@Override
	public final void createRequestParams() {
	}

	@Override
	public final Object getServiceResponse() {
		return null;
	}

	@Override
	public final synchronized void internalNetworkFailed(INetworkService service) {
		try {
			// This subscriber receives all internal-network events, so only detail services with
			// this service name and module type "quizquestion" are handled.
			if (service.getServiceName() != null
					&& service
							.getServiceName()
							.equals("local_talbevel_app_get_quiz_question_detail")
					&& service.getModuleType().equals("quizquestion")) {
				networkFailedMessage = service.getServiceName()
						+ service.getServiceURL();
				// A failed detail still counts as a reply, so one failing quiz does not stall the
				// sync, and the sync still ends with worker-succeeded.
				markDetailReceived(service);
				if (allDetailsReceived()) {
					SyncEventManager.getInstance()
							.removeInternalNetworkSubscriber(this);
					SyncEventManager.getInstance().fireEventWorkerSucceed(this);
				}
			}
		} catch (Exception e) {
			networkFailedMessage = service.getServiceName()
					+ service.getServiceURL();
			SyncEventManager.getInstance().fireEventWorkerFailed(this);
		}
	}

	@Override
	public final synchronized void internalNetworkSucceed(INetworkService service) {
		try {
			if (service.getServiceName() != null
					&& service
							.getServiceName()
							.equals("local_talbevel_app_get_quiz_question_detail")
					&& service.getModuleType().equals("quizquestion")) {
				QuizQuestionListArrayDTO response = (QuizQuestionListArrayDTO) service
						.getServiceResponse();
				if (entityList != null && entityList.size() > 0) {
					String entityModifiedTime = "";
					String courseId = "";
					String topicId = "";
					String entityId = "";
					
					// The reply is marked before saving. A save error reaches the catch below,
					// which re-fires the event as an internal failure for the same service.
					int index = markDetailReceived(service);
					if (index > -1) {
						EntityIdArrDTO dto = (EntityIdArrDTO) entityList
								.get(index);
						entityModifiedTime = dto.getEntityModifiedTime();
						courseId = dto.getCourseId();
						topicId = dto.getTopicId();
						entityId = dto.getEntityId();
						
						if (response != null
								&& response.getStatus().trim().equals(
										"success")) {
							// The DTO's quiz id must equal the id stored for this entry; when it
							// does not, nothing is saved, but the reply still counts.
							if (response.getQuizId().equals(entityId)) {
								printLog.log(serviceName, " Quiz Question is called is---status is--->"+response.getStatus());
								printLog.log(
										serviceName,
										" Saving data into database of Quiz Question Id "
												+ response.getQuizId());
								DBAdapter
										.getInstance(
												context)
										.saveQuizQuestions(response,entityId,courseId,topicId,context);
								
								// After saving, quiz_question_checksum is reset to "0", but only
								// when a matching quiz row exists. Outside the student app, the
								// lookup also skips rows whose edit_or_delete is 'D', while the
								// update itself filters by server id only.
								ContentValues cv = new ContentValues();
								cv.put("quiz_question_checksum", "0");
								String whereClause ="";
								if(!ApplicationConstant.APP_NAME
										.equalsIgnoreCase("student")) {
									// sqlEscapeString wraps the id in quotes, so 57 becomes '57'
									// in the where clause.
									whereClause = "quiz_server_id =" + DatabaseUtils.sqlEscapeString(entityId)
											+ " and edit_or_delete!='D'";
								}else {
									whereClause = "quiz_server_id =" + DatabaseUtils.sqlEscapeString(entityId);
								}
								ArrayList<ArrayList<String>> quizCheckSumDetails = applicationUtil
										.uploadListFromDB("quiz", new String[] { "quiz_question_checksum"}, whereClause, context);
								if(quizCheckSumDetails != null && !quizCheckSumDetails.isEmpty()){
									applicationUtil.updateDataInDB("quiz", cv, context,"quiz_server_id =" + DatabaseUtils.sqlEscapeString(entityId),
											null);
								}else{
									printLog.log(serviceName, "quiz question updated survey value is 0");
								}
							}
							workerSuccessMessage = "local_talbevel_app_get_quiz_question_detail"
									+ " " + entityModifiedTime;
						} else {
							printLog.log(
									serviceName,
									"Quiz Question service does not have data");
							
							workerSuccessMessage = "local_talbevel_app_get_quiz_question_detail"
									+ " "
									+ entityModifiedTime
									+ "Quiz Question checksum save topic is not  called log message";
							
						}
					}
					// Completion is checked after every reply, so the last reply to arrive reports
					// success with the list size.
					if (allDetailsReceived()) {
						int entityListSize = entityList.size();
						completeSync("" + entityListSize);
					} else {
						printLog.log(serviceName,
								" Quiz Question Sync is not complete");
					}
				}
			}
		} catch (Exception e) {
			networkFailedMessage = service.getServiceName()
					+ service.getServiceURL();
			exceptionMessage = e;
			SyncEventManager.getInstance().fireEventInternalNetworkFailed(
					service);
		}
	}

	@Override
	public final void run() {
		try {
			TopicEntity entity = new TopicEntity();
			List list = entity.fetchVisibleActivitiesFromDb(
					"quiz",
					lgnDTO.getUserid());
			entityList = new ArrayList();
			// Each database row is read by position: entity id, course id, topic id, topic name,
			// sequence, modified time.
			for (int listLoop = 0; listLoop < list.size(); listLoop++) {
				ArrayList arrValData = (ArrayList) list.get(listLoop);
				EntityIdArrDTO arrIdDTO = new EntityIdArrDTO();
				arrIdDTO.setEntityId((String) arrValData.get(0));
				arrIdDTO.setCourseId((String) arrValData.get(1));
				arrIdDTO.setTopicId((String) arrValData.get(2));
				arrIdDTO.setTopicName((String) arrValData.get(3));
				arrIdDTO.setSequence((String) arrValData.get(4));
				arrIdDTO.setEntityModifiedTime((String) arrValData.get(5));
				arrIdDTO.setModuleType("quiz");
				arrIdDTO.setVisible("1");
				arrIdDTO.setDetailResponseReceived("false");
				entityList.add(arrIdDTO);
			}
			syncEntityDetails();
		} catch (Exception exception) {
			// Any exception from loading rows or starting details ends the sync with
			// network-failed, after the subscription is removed.
			exceptionMessage = exception;
			networkFailedMessage = serviceName + serviceURL;
			SyncEventManager.getInstance().removeInternalNetworkSubscriber(this);
			SyncEventManager.getInstance().fireEventNetworkFailed(this);
		}
	}
	
	public final void syncEntityDetails() {
		try {
			if (entityList != null && !entityList.isEmpty()) {
				// totalDataSize is set to the number of quizzes before any detail service starts.
				ApplicationUtil.totalDataSize=entityList.size();
				for (int count = 0; count < entityList.size(); count++) {
					EntityIdArrDTO arrIDDTO = (EntityIdArrDTO) entityList
							.get(count);
					String listValue = arrIDDTO.getEntityId();
					printLog.log(serviceName, "data check quiz list value in response is--> "+listValue);
					// An entity id of "-1" requests no details; it counts as received, and the
					// sync completes once every other entry has its reply.
					if (listValue != null && listValue.equals("-1")) {
						synchronized (this) {
							arrIDDTO.setDetailResponseReceived("true");
							if (allDetailsReceived()) {
								completeSync("" + entityList.size());
							}
						}
					} else {
						startDetailSync(arrIDDTO.getEntityId());
					}
				}
			} else {
				// With no visible quizzes, the sync succeeds at once.
				printLog.log(serviceName, "data check course list is blank for Quiz");
				SyncEventManager.getInstance().removeInternalNetworkSubscriber(this);
				SyncEventManager.getInstance().fireEventWorkerSucceed(this);
			}
		} catch (Exception exception) {
			networkFailedMessage = serviceName + serviceURL;
			throw exception;
		}
	}
	
	/**
	 * Sets up a detail service with module type "quizquestion", which the callbacks filter on; if
	 * createService returns null, nothing starts for this id.
	 */
	public final void startDetailSync(String entityId) {
		try {
			INetworkService detailSyncService = SyncManager
					.getInstance().createService(
							QuizQuestionDetailSyncService.class);
			if (detailSyncService != null) {
				detailSyncService.setModuleType("quizquestion");
				detailSyncService.setEntityID(entityId);
				detailSyncService.setContext(context);
				detailSyncService.setInput();
				SyncEventManager.getInstance().fireEventStartInternalNetworkService(
						detailSyncService);
			}
		} catch (Exception exception) {
			exceptionMessage = exception;
			networkFailedMessage = serviceName + serviceURL;
			throw exception;
		}
	}

	/**
	 * Returns true only when the list is non-empty and every flag is "true". For flags true,
	 * false, true, the loop stops at the second entry and returns false; an empty or null list
	 * also gives false.
	 */
	public final boolean allDetailsReceived() {
		boolean complete = false;
		if (entityList != null && !entityList.isEmpty()) {
			for (int i = 0; i < entityList.size(); i++) {
				String status = ((EntityIdArrDTO) entityList.get(i)).getDetailResponseReceived();
				if(status != null && status.equals("true")){
					complete = true;
				} else {
					complete = false;
					break;
				}
			}
		}
		return complete; 
	}

	/**
	 * Finds the first entry whose entity id equals the service's, sets its flag to "true" and
	 * returns its index, or returns -1 when no entry matches.
	 */
	public final int markDetailReceived(INetworkService networkService) {
		int retVal = -1;
		if(entityList != null){
			for(int i=0;i<entityList.size();i++){
				EntityIdArrDTO dto = (EntityIdArrDTO) entityList.get(i);
				if(networkService.getEntityId().equals(dto.getEntityId())){
					retVal = i;
					((EntityIdArrDTO) entityList.get(retVal)).setDetailResponseReceived("true");
					break;
				}
			}
		}
		return retVal;

	}
	/**
	 * Unsubscribing before firing stops later internal events from reaching a sync that has
	 * already finished.
	 */
	public final void completeSync(String listSize) {
		printLog.log(serviceName, "Quiz Question Sync Service Succeed" + " Quiz Questions List Size is ===> "+listSize);
		SyncEventManager eventManager = SyncEventManager.getInstance();
		eventManager.removeInternalNetworkSubscriber(this);
		eventManager.fireEventWorkerSucceed(this);
	}

	@Override
	public final void startInternalNetworkHit(INetworkService service) {
		// Detail services run here when SyncEventManager dispatches the start event, using the
		// same filter as the callbacks.
		if (service.getServiceName() != null
				&& service
						.getServiceName()
						.equals("local_talbevel_app_get_quiz_question_detail")
				&& service.getModuleType().equals("quizquestion")) {
			AppHelpers.executeService(service);
		}
		
	}

	@Override
	public final void updateFileProgress(INetworkService service, boolean flag) {
	}
}
