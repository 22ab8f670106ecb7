/*
 * Downloads the chat rooms of one course page by page into the local database, and records the
 * server's latest max date for the user and course in checksum_users. createRequestParams takes
 * the course id from the ModuleParameterDTO entity and builds the parameter map and a query-string
 * serviceURL. syncChatRooms loops, and recurses through setInput(), on the shared clientReceived
 * and pageLimit fields until the server total is reached. run() then marks the course done in the
 * ChatRoomListStatusDto singleton, which is shared across instances, and fires worker succeed once
 * that record reports every chat sync complete.
 */
package com.talbevel.app.sync.syncmanager;

import app.ui.list.StringHelper;

import android.content.ContentValues;

import bg.devlabs.fullscreenvideoview.AppHelpers;

import com.talbevel.app.bean.ChatRoomListStatusDto;
import com.talbevel.app.bean.DiscussionListArrayDTOSerialized;
import com.talbevel.app.bean.HTTPResponseDTO;
import com.talbevel.app.bean.ModuleParameterDTO;
import com.talbevel.app.database.DBAdapter;
import com.talbevel.app.util.ApplicationConstantBase;
import com.talbevel.app.util.ApplicationUtil;

import java.util.ArrayList;
import java.util.HashMap;

import util.HashUtil;

import app.parser.ResponseParser;

public class ChatRoomListSyncService extends PageModuleBaseActivity implements Runnable {
	/**
	 * Set from getEntityDTO() in createRequestParams; run() and the checksum upsert read its
	 * course id, so createRequestParams must run first.
	 */
	public ModuleParameterDTO moduleParameter;
	public HTTPResponseDTO response = null;
	
	
	public ChatRoomListSyncService() {
		entityClassName = ChatRoomListSyncService.class.getSimpleName();
		serviceName = "local_melimucourse_get_chat_rooms";
		initializeLogger();
		setIsPrior(true);
	}
	@Override
	public final void createRequestParams() {
		
		moduleParameter = (ModuleParameterDTO)getEntityDTO();
		
		HashMap params= AppHelpers.newHashMap("wsfunction" ,"local_melimucourse_get_chat_rooms");
		params.put("courseid" ,moduleParameter.getCourseId());
    	// The map receives lasttimemodified from pageTag, the v2 service version, client_recieved
    	// from clientReceived and the local device token.
    	params.put("localdevicetoken", AppHelpers.putAndNewBuilder("client_recieved", StringHelper.appendLongAndBuild(AppHelpers.putTwoAndNewBuilder("lasttimemodified", pageTag, "wsmelimuserviceversion", "v2", params), clientReceived, ""), params).append(lgnDTO.getLocalDeviceToken()).append("").toString());
		StringBuilder buildersb = new StringBuilder();
		buildersb = AppHelpers.putTimeStampAndNewBuilder(lgnDTO, buildersb, "", params, "timestamp");
		buildersb.append(ApplicationConstantBase.SERVICE_URL);
		buildersb.append("/webservice/rest/server.php?wsfunction=local_melimucourse_get_chat_rooms&wstoken=");
		buildersb.append(ApplicationUtil.accessToken);
		buildersb.append("&courseid=");
		buildersb.append(moduleParameter.getCourseId());
		buildersb.append("&lasttimemodified=");
		buildersb.append(pageTag);
		buildersb.append("&client_recieved=");
		buildersb.append(lgnDTO.getPageNoBlock());
		buildersb.append("&timestamp=");
		AppHelpers.appendTimeStamp(lgnDTO, buildersb, "&localdevicetoken=");
		buildersb.append(lgnDTO.getLocalDeviceToken());
		buildersb.append("&moodlewsrestformat=json&wsmelimuserviceversion=v2");
		        
		serviceURL=HashUtil.joinWith(" ", buildersb.toString());
		setInputParameters(params);
	}
	
	
	/**
	 * Uses the same paging rules as the post detail sync. A page is kept only when its status is
	 * success and the trimmed local checksum equals the server checksum; totalcount then becomes
	 * pageLimit and the page size is added to clientReceived. Returns true after the last page, on
	 * an empty parse result or when the server reports zero rooms. Returns false on a failed
	 * insert, a rejected page, an exception, or no token or connection while pages remain.
	 */
	public final boolean syncChatRooms() {
		DiscussionListArrayDTOSerialized syncServiceResponse[];
		boolean status = false;
		try {
			while (true) {
				if (clientReceived < pageLimit) {
					//generate request and get response from server
					response = getResponseFromServer();
					if(response == null){
			        	networkFailedMessage = "local_melimucourse_get_chat_rooms" + serviceURL;
					} else {
						networkSuccessMessage = "local_melimucourse_get_chat_rooms" + serviceURL;
					}
					String accessToken = ApplicationUtil.accessToken;
					if (accessToken == null || accessToken.equals("") || !ApplicationUtil.checkInternetConn(context)) {
						if(pageLimit != clientReceived){
							return false;
						}
						break;
					} else {

						syncServiceResponse = ResponseParser.getInstance().parseDiscussionList(response);
						
						if (syncServiceResponse != null && syncServiceResponse.length > 0) {
							//check for the valid discussion data and sync the discussion data to local
							if ((syncServiceResponse[0].getServiceStatus().trim().equals("success"))
									&& (syncServiceResponse[0].getServerDataLocalChecksum() != null)
									&& (syncServiceResponse[0].getServerDataLocalChecksum().trim()
											.equals(syncServiceResponse[0].getServerChecksum()))) {			
								pageLimit = syncServiceResponse[0].getTotalcount();
								clientReceived += (syncServiceResponse[0].getData().size());
								//sync the data to local DB
								if(pageLimit > 0){
									getEntityId();
									status = DBAdapter.getInstance(context).insertChatRooms(syncServiceResponse[0],
											context, ApplicationConstantBase.isRegularSyc);
							
									if (status) {
										// After each stored page the course's max date goes into
										// checksum_users. A row is inserted when none matches this
										// user, service and course, and updated otherwise, so this
										// code never adds a second row for a course.
										String maxDate = syncServiceResponse[0].getMaxdate();
										ContentValues values = new ContentValues();
										values.put("checksum_value", maxDate);
										values.put("service_name", "local_melimucourse_get_chat_rooms");
										values.put("course_id", moduleParameter.getCourseId());// to save course id
										values.put("user_id", ApplicationUtil.userId);
										// check whether a checksum row exists for this course
										ArrayList<ArrayList<String>> course_checksum_data=ApplicationUtil.getInstance().uploadListFromDB("checksum_users",new String[]{"checksum_value"},"user_id='"+ApplicationUtil.userId+"' and service_name=" + "'local_melimucourse_get_chat_rooms' and course_id=" + "'"+ moduleParameter.getCourseId()+"'",context);
										if(course_checksum_data==null||course_checksum_data.isEmpty()){
											DebugLog.log("course content sync ","chatroom details checksum there are no CHATS");
											ApplicationUtil.getInstance()
											.saveCourseInDB("checksum_users",null,values, context);	
										}else{
											// update the course row in the checksum table
											ApplicationUtil.getInstance().updateDataInDB("checksum_users",
													values, context, "user_id='"+ApplicationUtil.userId+"' and service_name=" + "'local_melimucourse_get_chat_rooms' and course_id=" + "'"+ moduleParameter.getCourseId()+"'", null);
											DebugLog.log("course content sync ","chatroom details  checksum is in update course");
						            	}	
										
										// fetch the next page while more chat rooms remain on the server
										if(pageLimit!=clientReceived&&clientReceived<=pageLimit ){
											clientReceived=clientReceived;
											pageLimit=pageLimit;
											setInput();
											syncChatRooms();
											continue;
										}
								}else {
										return status;
									} 
							}else {
								DebugLog.log("chatroom list sync ","chatroom list  have Blank Value");
							}
							} else if (syncServiceResponse[0]!=null && syncServiceResponse[0].getTotalcount()==0){
							// A rejected page with totalcount 0 sets pageLimit to -1, and the
							// method then returns true.
							pageLimit=-1;
						} else {
							// Any other rejection ends the sync with false.
							return false;
						}
						} else {
							DebugLog.log("course content sync ","chatroom response details list is empty--------");
						}
						return true;
					}
				} else {
					break;
				}

			}

		}

		catch (Exception e) {
			exceptionMessage = e;
			networkFailedMessage = "local_melimucourse_get_chat_rooms" + serviceURL;
			return false;
		}
		return status;

	}
	
	@Override
	public final void run() {
			// The course is marked done whatever syncChatRooms returns. Example: with three
			// courses, the run that sets the last remaining entry sees isChatSyncCompleted true
			// and fires worker succeed; earlier runs only remove serviceName from the total
			// service list.
			syncChatRooms();
			ChatRoomListStatusDto syncCompletedRecord = ChatRoomListStatusDto.getSyncListStatusDtoInstance();
			syncCompletedRecord.updateElementInList(moduleParameter.getCourseId(), true);
			if (syncCompletedRecord.isChatSyncCompleted()) {
					logger.info("chatroom list to download starts process command called");
					SyncEventManager.getInstance().fireEventWorkerSucceed(this);
			} else {
				if(getTotalServiceArrayList()!=null && getTotalServiceArrayList().contains(serviceName))
				{
					getTotalServiceArrayList().remove(serviceName);
				}
			} 	
		}
    @Override
		public final void setEntityID(String entityId) {
			this.entityId=entityId;
		}
		@Override
		public final Object getServiceResponse() {
			return null;
		}
	
		
}
