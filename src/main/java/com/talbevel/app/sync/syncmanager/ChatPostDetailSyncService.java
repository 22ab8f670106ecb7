/*
 * Pages the chat-room posts of one discussion from the server into the local database, then
 * reports the result as an internal network event. createRequestParams builds a parameter map and
 * a matching query-string serviceURL from entityId, entityTime, clientReceived and the login data.
 * syncChatPosts then requests, checks and stores one page at a time, calling setInput() and
 * recursing while the server's total has not been reached. clientReceived and pageLimit are
 * instance fields, so every recursive level sees the progress made below it.
 */
package com.talbevel.app.sync.syncmanager;

import app.ui.list.StringHelper;

import android.content.Context;

import bg.devlabs.fullscreenvideoview.AppHelpers;

import com.talbevel.app.bean.DiscussionPostListArrayDTOSerialized;
import com.talbevel.app.bean.HTTPResponseDTO;
import com.talbevel.app.bean.LoginDTO;
import com.talbevel.app.database.DBAdapter;
import com.talbevel.app.util.ApplicationConstantBase;
import com.talbevel.app.util.ApplicationUtil;

import java.util.HashMap;

import util.HashUtil;

import app.parser.ResponseParser;

public class ChatPostDetailSyncService extends PageModuleBaseActivity implements Runnable{
	
	/**
	 * ChatPostListSyncService matches this exact service name when it starts and counts detail
	 * services, so the two must stay in step.
	 */
	public ChatPostDetailSyncService() {
		serviceName = "local_melimucourse_get_chat_room_posts"; 
	}

	@Override
	public final void createRequestParams() {
		HashMap params = AppHelpers.newHashMap("wsfunction" ,"local_melimucourse_get_chat_room_posts");
		params.put("discussionid" ,entityId);
		// client_recieved carries the running clientReceived count, which syncChatPosts raises by
		// the size of each stored page.
		params.put("client_recieved" ,StringHelper.appendLongAndBuild(AppHelpers.putAndNewBuilder("lasttimemodified", entityTime, params), clientReceived, ""));
		params.put("timestamp", AppHelpers.putDeviceTokenAndNewBuilder(lgnDTO, params, "localdevicetoken").append(lgnDTO.getTimeStamp()).append("").toString());
		StringBuilder buildersb = AppHelpers.putAndNewBuilder("wsmelimuserviceversion", "v2", params);
		buildersb.append(ApplicationConstantBase.SERVICE_URL);
		buildersb.append("/webservice/rest/server.php?wsfunction=local_melimucourse_get_chat_room_posts&wstoken=");
		buildersb.append(ApplicationUtil.accessToken);
		buildersb.append("&discussionid=");
		buildersb.append(entityId);
		buildersb.append("&client_recieved=");
		buildersb.append(clientReceived);
		buildersb.append("&timestamp=");
		
		AppHelpers.appendTimeStamp(lgnDTO, buildersb, "&localdevicetoken=");
		AppHelpers.appendDeviceToken(lgnDTO, buildersb, "&moodlewsrestformat=json&lasttimemodified=");
		        
		serviceURL=HashUtil.joinWith(" ", StringHelper.appendAndBuild(buildersb, entityTime, "&wsmelimuserviceversion=v2"));
		setInputParameters(params);
	}
	
	
	/**
	 * Returns true after the last page is stored, on a null parse result, or when the server
	 * reports zero posts. Returns false on a failed insert, a rejected page, an exception, or a
	 * missing token or connection while pages remain. Example: totalcount 45 with pages of 20, 20
	 * and 5 gives clientReceived 20, 40 and 45; each level below 45 recurses, and the deepest
	 * returns true.
	 */
	public final boolean syncChatPosts() {
		
	boolean status = false;
	
	try{
		HTTPResponseDTO response = null;
		while(true){	
			if (clientReceived < pageLimit) {
				//generate request and get response from server
				response=getResponseFromServer();
				if(response == null){
		        	networkFailedMessage = "local_melimucourse_get_chat_room_posts" + serviceURL;
				} else {
					networkSuccessMessage = "local_melimucourse_get_chat_room_posts" + serviceURL;
				}		
				
				String accessToken = ApplicationUtil.accessToken;
				// Without an access token or a connection the sync fails while pages remain; when
				// clientReceived already equals pageLimit the loop ends and status is returned.
				if (accessToken == null || accessToken.equals("") || !ApplicationUtil.checkInternetConn(context)) {
					if ( pageLimit != clientReceived) {
						return false;
					}
					break;
				} else {
					
					DiscussionPostListArrayDTOSerialized syncServiceResponse[] = ResponseParser.getInstance().parseDiscussionPosts(response);
					if (syncServiceResponse != null) {
						
						//check for valid chat post data and sync it to local
						if ((syncServiceResponse[0].getServiceStatus().trim().equals("success"))
								&& (syncServiceResponse[0].getServerDataLocalChecksum() != null)
								&& (syncServiceResponse[0].getServerDataLocalChecksum().trim()
										.equals(syncServiceResponse[0].getServerChecksum()))) {			
							
							// A page is accepted only when its status is success and the trimmed
							// local checksum equals the server checksum; totalcount then becomes
							// pageLimit and the page size is added to clientReceived.
							pageLimit = syncServiceResponse[0].getTotalcount();
							clientReceived += (syncServiceResponse[0].getData().size());
							//sync the data to local DB
							if(pageLimit > 0){
								status = DBAdapter.getInstance(context).insertChatPosts(syncServiceResponse[0], context, entityId, ApplicationConstantBase.isRegularSyc, getCourseID());
								if (status) {
									
									// fetch the next page while more posts remain on the server
									if( pageLimit != clientReceived && pageLimit != clientReceived && clientReceived <= pageLimit ){
										// setInput() runs before the recursive call so the next
										// request is built from the updated counters; only a false
										// result is passed up, and continue re-tests the loop with
										// the counters the recursion left behind.
										clientReceived=clientReceived;
										pageLimit=pageLimit;
										setInput();
										if (!syncChatPosts()) {
											return false;
										}
										continue;
									} 
																		
									return status;
								} else {
									return status;
								}
							} else {
								DebugLog.log("chat post content sync ","chat post list  have Blank Value");
							}
							
						} else if (syncServiceResponse[0]!=null && syncServiceResponse[0].getTotalcount()==0){
							// A rejected page whose totalcount is 0 sets pageLimit to -1 and the
							// method returns true, so the sync counts as succeeded with nothing
							// stored.
							pageLimit=-1;
						} else {
							return false;
						}
						
					} else {
						DebugLog.log("course content sync ","chat post detail response details list is empty--------");
					}
					return true;
				}
			} else {
				break;
			}
		}
		} catch (Exception e) {
				exceptionMessage = e;
				networkFailedMessage = "local_melimucourse_get_chat_room_posts" + serviceURL;
				return false;
			}
		return status;
	}
	
	@Override
	public final Context getContext() {
		return context;
	}
	
	@Override
	public final String getServiceName() {
		return serviceName;
	}
	@Override
	public final String getEntityId() {
		return entityId;
	}

	@Override
	public final String getEntityTime() {
		return entityTime;
	}

	@Override
	public final String getNetworkSuccessLog() {
		return networkSuccessMessage;
	}
	
	@Override
	public final String getNetworkFailedLog() {
		return networkFailedMessage;
	}
	
	@Override
	public final LoginDTO getServiceAuthParams() {
	return lgnDTO;}

	@Override
	public final String getServiceURL() {
		return serviceURL;
	}

	@Override
	public final Exception getException() {
		return null;
	}
	
	@Override
	public final void setEntityID(String entityId) {
		this.entityId=entityId;
	}
	
	@Override
	public final void run() {
			// The internal succeed or failed event carries this service to subscribers such as
			// ChatPostListSyncService, which counts finished detail syncs.
			if (syncChatPosts()) {
					
					logger.info("chat post detail list to download starts process command called");
					SyncEventManager.getInstance().fireEventInternalNetworkSucceed(this);
					
			} else {
			
				logger.info("chat post detail list to download starts process command failed called");
			SyncEventManager.getInstance().fireEventInternalNetworkFailed(this);
			}
	}

}
