/*
 * Sends the stored checksum of every chat room in the signed-in user's courses to the server, then
 * starts one post-detail sync for each chat room the server returns. run() first fetches the
 * response; when run() is invoked with response already set, checkEntityIdsAndEntityTime parses it
 * and launches a ChatPostDetailSyncService per entry. The constructor subscribes to internal
 * network events. pendingDetailCount tracks the detail services still running, and the callbacks
 * turn the first detail failure, or the last success, into this worker's own event.
 */
package com.talbevel.app.sync.syncmanager;

import app.handler.BundleFactory;

import android.database.DatabaseUtils;

import app.ui.list.StringHelper;

import bg.devlabs.fullscreenvideoview.AppHelpers;

import com.talbevel.app.bean.EntityIdArrDTO;
import com.talbevel.app.bean.HTTPResponseDTO;
import com.talbevel.app.sync.interfaces.INetworkService;
import com.talbevel.app.sync.interfaces.ISyncInternalNetworkSubscriber;
import com.talbevel.app.util.ApplicationConstantBase;
import com.talbevel.app.util.ApplicationUtil;

import java.util.ArrayList;
import java.util.HashMap;

import app.parser.ResponseParser;

public class ChatPostListSyncService extends SyncBaseActivity implements Runnable,
    ISyncInternalNetworkSubscriber {
  public ArrayList<EntityIdArrDTO> entityIdList = null;
  public HTTPResponseDTO response = null;
  /**
   * Number of returned ids other than "-1"; set before any detail service starts and decremented
   * by internalNetworkSucceed.
   */
  private int pendingDetailCount = 0;
  
  public ChatPostListSyncService() {
    new ArrayList<>();
    entityClassName = ChatPostListSyncService.class.getSimpleName();
    serviceName = "local_melimucourse_get_chat_post_checksum";
    // Subscribing here lets this worker receive the internal events of the detail services it
    // starts; several result paths unsubscribe again.
    SyncEventManager.getInstance().addInternalNetworkSubscriber(this);
    initializeLogger();
    setIsPrior(true);
  }
  
  @Override
  public final void createRequestParams() {
    // Selects the server id of each course linked to ApplicationUtil.userId through course_user;
    // the user id is placed into the SQL text between quotes.
    String query = StringHelper.appendAndBuild(new StringBuilder("Select c.course_server_id from course c JOIN course_user cu ON c.course_server_id = cu.course_server_id  where cu.user_id = '"),
            ApplicationUtil.userId, "'");
    printLog.log("course content sync ", "topic chatroom post course query for course id is---->" +query);
    ArrayList<ArrayList<String>> courseList = ApplicationUtil.getInstance()
            .selectListFromQuery(query,context);
    String value = "";
    String checksumValues = "";
    
        if (courseList != null && ! courseList.isEmpty()) {
            ApplicationUtil.totalDataSize = courseList.size();
            ArrayList<ArrayList<String>> chatRoomList;
            for (int i = 0; i < courseList.size(); i++) {
                ApplicationUtil.currentDownloadIndex = i + 1;
                String courseId = courseList.get(i).get(0);
                String[] chatRoomIdArr={"chatroom_id","chat_room_message_checksum"};
                chatRoomList = ApplicationUtil.getInstance().uploadListFromDB("chat_room", chatRoomIdArr, "course=" + DatabaseUtils.sqlEscapeString(courseId), context); 
                if(chatRoomList != null && chatRoomList.size() > 0){
                    for(int j=0;j<chatRoomList.size();j++){
                        ArrayList<String> ssList = chatRoomList.get(j);
                        String chatRoomId = ssList.get(0);
                        String checksum = ssList.get(1);
                        checksumValues = StringHelper.concat(checksumValues, checksum, "");
                        // Each chat room adds "id,checksum|||", so rooms 12 (checksum a1) and 15
                        // (checksum b2) give "12,a1|||15,b2|||" before the tail is trimmed below.
                        value = value + chatRoomId + "," + checksum + "|||";
                    }
                } else {
                    printLog.log("course content sync ", "there are no chatrooms");
                }
            }
            if(value != null){
            // trimTail is applied only when value is longer than 3 characters, the length of one
            // separator.
            if(value.length() > 3){
            	value = BundleFactory.trimTail(3, 0, value);
            }
            }
        }
        // With no course or no chat room, value stays empty and this call sets no input
        // parameters.
        if(value != null && ! value.isEmpty()){
        	printLog.log("chat post list detail", "data check forum list is--> " +value);
        HashMap<String,String> params= new HashMap<String,String>();
    	params.put("wsfunction" ,"local_melimucourse_get_chat_post_checksum");
    	params.put("data", value);
    	StringBuilder buildersb = AppHelpers.putDeviceTokenAndNewBuilder(lgnDTO, params, "localdevicetoken");
    	buildersb = AppHelpers.putTimeStampAndNewBuilder(lgnDTO, buildersb, "", params, "timestamp");
    	buildersb.append(ApplicationConstantBase.SERVICE_URL);
    	buildersb.append("/webservice/rest/server.php?wstoken=");
    	// serviceURL repeats the map's values as a query string; the failure messages append it to
    	// serviceName.
    	AppHelpers.appendFour(buildersb, ApplicationUtil.accessToken, "&moodlewsrestformat=json&wsfunction=local_melimucourse_get_chat_post_checksum&data=" , value, "&localdevicetoken=");
    	AppHelpers.appendDeviceToken(lgnDTO, buildersb, "&timestamp=");
    	buildersb.append(lgnDTO.getTimeStamp()).append("");
            serviceURL = buildersb.toString();
        setInputParameters(params);
        } 
  }
	
		/**
		 * Expects response to have been fetched by run(). A null parse result throws; every
		 * exception is re-thrown after networkFailedMessage is set, so run() reports a network
		 * failure.
		 */
		public final void checkEntityIdsAndEntityTime() {
		try {
			entityIdList = ResponseParser.getInstance().parseForumPostTimestamps(response);
			if (!entityIdList.isEmpty()) {
				// Counting in a separate loop finishes the count before the first detail service
				// can report back; for ids "4", "-1", "9" it becomes 2.
				pendingDetailCount = 0;
				for (EntityIdArrDTO idDto : entityIdList) {
					if (!"-1".equals(idDto.getEntityId())) {
						pendingDetailCount++;
					}
				}
				for (int i = 0; i < entityIdList.size(); i++) {
					String entityId = entityIdList.get(i).getEntityId();
						printLog.log("chat post list", "data check forum list value in response is--> " +entityId);
						// An id of "-1" unsubscribes this worker and fires worker succeed at once,
						// while the loop still goes on to start services for any other entries.
						if (entityId != null && entityId.equals("-1")) {
							SyncEventManager.getInstance().removeInternalNetworkSubscriber(this);
								printLog.log("chat post list", "forum list not exist on server for entityId===> " +entityId);
								SyncEventManager.getInstance().fireEventWorkerSucceed(this);

						} else {
							String maxDate = entityIdList.get(i).getMaxDate();
					  try{
				        	String[] courseIdArr = {"course"};
				        	ArrayList<ArrayList<String>> courseList = ApplicationUtil.getInstance()
							.uploadListFromDB("chat_room", courseIdArr, "chatroom_id=" + DatabaseUtils.sqlEscapeString(entityId), context);
				        	if(courseList != null && ! courseList.isEmpty()){
				        		// If a chat room maps to several rows the last course wins; if it
				        		// has none, courseId keeps the value from the previous entry.
				        		for(int j=0;j<courseList.size();j++){
				        			ArrayList<String> ssList = courseList.get(j);
				        			courseId = ssList.get(0);
				        		}
				        	}
  
				          	SyncManager syncManagerInstance=SyncManager.getInstance();
				        	Class className = ChatPostDetailSyncService.class;
				          	
							// The detail service gets the chat-room id as its entity id, the
							// room's course, the server's max date as its entity time and this
							// context. setInput() is then called before the start event reaches
							// startInternalNetworkHit.
							INetworkService service = syncManagerInstance.createService(className);  
				          	if(service != null){
				          		service.setEntityID(entityId);
				          		service.setCourseID(courseId);
								service.setEntityTime(maxDate);
								service.setContext(context);
								service.setInput();
				          	}
			            	SyncEventManager.getInstance().fireEventStartInternalNetworkService(service); 
				      }catch (Exception e) {
						exceptionMessage=e;
			        	networkFailedMessage = serviceName + serviceURL;
						throw e;
					 }
		          }
				}
			}else {
					// An empty list means nothing to sync, so the worker succeeds without starting
					// any detail service.
					printLog.log("chat post list", "data check course list is blank for chatroom");
					SyncEventManager.getInstance().fireEventWorkerSucceed(this);
			}
					
					
		}
		catch (Exception e) {
        	networkFailedMessage = serviceName + serviceURL;
			throw e;
		}
		
	}
	
	@Override
	public final void run() {
	
		try {
			// The phase depends on response: when it is already stored it is processed; otherwise,
			// with input parameters, one is fetched and network succeed or failed is fired. With
			// neither, there is nothing to send and the worker succeeds at once.
			if(response != null){
				checkEntityIdsAndEntityTime();
			}
			else if ((getInputParameters() != null) && ! getInputParameters().equals("")) {
				// generate request and get response from server
				response = getResponseFromServer();
				if (response == null) {
					SyncEventManager.getInstance().fireEventNetworkFailed(this);// notify manager with network failed in case of network error
				} else {
					networkSuccessMessage = serviceName + "==" + serviceURL;
					SyncEventManager.getInstance().fireEventNetworkSucceed(this);
				}
			}
			 else {
				networkSuccessMessage = serviceName + "==" + serviceURL;
				SyncEventManager.getInstance().fireEventWorkerSucceed(this);
			}
		} catch (Exception e) {
			// A failure in either phase unsubscribes this worker, so it stops counting detail
			// events, and then reports a network failure.
			exceptionMessage = e;
			networkFailedMessage = serviceName + serviceURL;
			SyncEventManager.getInstance().removeInternalNetworkSubscriber(this);
			SyncEventManager.getInstance().fireEventNetworkFailed(this);// notify manager of any type of failure in post parsing processing
		} 
	}
	
	@Override
	public final Object getServiceResponse() {
		return null;
	}
	
	@Override
	public final synchronized void internalNetworkFailed(INetworkService service) {
		// Only detail services with this name are handled; the first such failure fails the whole
		// worker whatever pendingDetailCount holds.
		if ((service.getServiceName() != null) && (service.getServiceName().equals("local_melimucourse_get_chat_room_posts"))) {
			networkFailedMessage = service.getServiceName() + service.getServiceURL();
			SyncEventManager.getInstance().removeInternalNetworkSubscriber(this);
			SyncEventManager.getInstance().fireEventWorkerFailed(this);
		}
	}

	@Override
	public final void updateFileProgress(INetworkService service,
			boolean isDownloadCompleted) {
	}
	
	@Override
	public final synchronized void internalNetworkSucceed(INetworkService service) {
		try {
			// Once every started detail service has succeeded, this worker unsubscribes and
			// reports success.
			if ((service.getServiceName() != null) && (service.getServiceName().equals("local_melimucourse_get_chat_room_posts"))) {
				// Example: two started ids give a count of 2; the first success leaves 1 and the
				// second leaves 0, which reports success. The method is synchronized so concurrent
				// callbacks cannot lose a decrement.
				pendingDetailCount--;
				if (pendingDetailCount <= 0) {
					SyncEventManager.getInstance().removeInternalNetworkSubscriber(this);
					SyncEventManager.getInstance().fireEventWorkerSucceed(this);
				}
			}
		} catch (Exception e) {
			// If reporting fails, the detail service is re-sent as an internal failure, which
			// reaches internalNetworkFailed above.
			networkFailedMessage = service.getServiceName() + service.getServiceURL();
			exceptionMessage = e;
			SyncEventManager.getInstance().fireEventInternalNetworkFailed(service);
		}
	}
	
	@Override
	public final void startInternalNetworkHit(INetworkService service) {
		// Only services with the chat-room posts name are executed through
		// AppHelpers.executeService; other start events are ignored by this worker.
		if ((service.getServiceName() != null) && (service.getServiceName().equals("local_melimucourse_get_chat_room_posts"))) {
			AppHelpers.executeService(service);
		}
	}
}
