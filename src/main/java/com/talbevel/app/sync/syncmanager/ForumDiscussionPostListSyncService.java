/*
 * Reads every server discussion id stored in the local forum_discusstion table, starts one
 * ForumDiscussionPostDetailSyncService per id, and ends this worker once every started detail call
 * has reported back. The constructor registers the instance with SyncEventManager as an internal
 * network subscriber, so the manager's start, succeed and failed callbacks for those detail
 * services reach it. dtoList is the shared progress table, holding "false" per discussion until
 * its detail call returns and "true" after. The subscriber is removed just before each final
 * worker event: no ids found, last discussion finished, or an error inside a failure callback.
 */
package com.talbevel.app.sync.syncmanager;

import android.database.DatabaseUtils;

import bg.devlabs.fullscreenvideoview.AppHelpers;

import com.talbevel.app.bean.DiscussionPostListArrayDTOSerialized;
import com.talbevel.app.bean.ValueDTO;
import com.talbevel.app.database.DBAdapter;
import com.talbevel.app.sync.interfaces.INetworkService;
import com.talbevel.app.sync.interfaces.ISyncInternalNetworkSubscriber;
import com.talbevel.app.util.ApplicationUtil;

import java.util.ArrayList;
import java.util.Iterator;

public class ForumDiscussionPostListSyncService extends SyncBaseActivity implements Runnable, ISyncInternalNetworkSubscriber {

	/**
	 * Progress per discussion: the key is the server discussion id and the value is the string
	 * "false" or "true". startDetailSyncs rebuilds it, and the synchronized callbacks read and
	 * update it.
	 */
	public ArrayList<ValueDTO> dtoList;
	
	public ForumDiscussionPostListSyncService() {
		super();
		entityClassName="ForumDiscussionPostListSyncService";
		serviceName="local_melimucourse_get_discussions_post_checksum";
		// Registering here lets callbacks for the detail services reach this instance; each path
		// that ends the worker removes it again.
		SyncEventManager.getInstance().addInternalNetworkSubscriber(this);
		initializeLogger();
	}
	
	@Override
	public void createRequestParams() {
	}

	@Override
	public void run() {
		try {
			// Exceptions rethrown by checkAndSyncDiscussions end up here and are reported as a
			// network failure of this worker.
			checkAndSyncDiscussions();
		}
		catch (Exception e) {
			exceptionMessage=e;
			networkFailedMessage=serviceName+serviceURL;
			SyncEventManager.getInstance().fireEventNetworkFailed(this);
		}
	}

	public void checkAndSyncDiscussions() {
		try {
			// The empty condition selects every row. Each row holds only the one requested column,
			// so get(0) in startDetailSyncs is the server discussion id.
			ArrayList<ArrayList<String>> list=applicationUtil.uploadListFromDB("forum_discusstion", new String[]{"server_discussion_id"}, "", this.context);
			
			// With no discussions the worker succeeds at once. It unsubscribes first, so no later
			// detail callback is handled.
			if(list.isEmpty()) {
				SyncEventManager.getInstance().removeInternalNetworkSubscriber(this);
				SyncEventManager.getInstance().fireEventWorkerSucceed(this);
			}
			else {
				startDetailSyncs(list);
			}
		}
		catch (Exception e) {
			// The message is set before the rethrow, so the failure event fired in run carries the
			// service name plus URL.
			networkFailedMessage=serviceName+serviceURL;
			throw e;
		}
	}

	/**
	 * For rows [["12"],["15"]] this builds dtoList {12:false, 15:false} and two detail services
	 * with entity ids "12" and "15" and entity time "0". It then fires a start event for each.
	 */
	public void startDetailSyncs(ArrayList<ArrayList<String>> list) {
				
		dtoList = new ArrayList<ValueDTO>();
		// Services are fired only after every id is tracked, so no early callback sees a partial list.
		ArrayList<INetworkService> services = new ArrayList<INetworkService>();
		for(ArrayList<String> discussionList:list) {
			String discussionId=discussionList.get(0);
			ValueDTO dto=new ValueDTO();
			dto.setKey(discussionId);
			dto.setValue("false");
			// Null ids are neither tracked nor started, so they cannot hold back
			// allDiscussionsSynced.
			if(discussionId!=null) {
				dtoList.add(dto);
				INetworkService service=SyncManager.getInstance().createService(ForumDiscussionPostDetailSyncService.class);
				if (service!=null) {
					service.setEntityID(discussionId);
					service.setEntityTime("0");
					service.setContext(context);
					service.setInput();
				}
				services.add(service);
			}
		}
		for(INetworkService service:services) {
			SyncEventManager.getInstance().fireEventStartInternalNetworkService(service);
		}
	}

	@Override
	public void startInternalNetworkHit(INetworkService service) {
		// Only services with the discussion-post name are executed here; other services passing
		// through the shared event manager are ignored.
		if(service.getServiceName()!=null && service.getServiceName().equals("local_talbevel_app_get_discussions_post")) {
			AppHelpers.executeService(service);
		}
	}

	@Override
	public Object getServiceResponse() {
		return null;
	}

	@Override
	public void internalNetworkFailed(INetworkService service) {
		synchronized (this) {
			try {
				String serviceName = service.getServiceName();
				networkFailedMessage=serviceName+service.getServiceURL();
				if(serviceName!=null && serviceName.equals("local_talbevel_app_get_discussions_post")) {
					// A failed discussion still counts as finished, so the batch can complete. The
					// final worker event follows whichever callback settles the last pending
					// discussion: failed here, succeeded in internalNetworkSucceed.
					markDiscussionSynced(service.getEntityId());
					if(allDiscussionsSynced()) {
						SyncEventManager.getInstance().removeInternalNetworkSubscriber(this);
						SyncEventManager.getInstance().fireEventWorkerFailed(this);
					}
				}
			}
			catch(Exception e) {
				SyncEventManager.getInstance().removeInternalNetworkSubscriber(this);
				SyncEventManager.getInstance().fireEventWorkerFailed(this);
			}
		}
	}

	/**
	 * Scans the list and stops at the first "false"; an empty dtoList gives true.
	 */
	public boolean allDiscussionsSynced() {
		boolean allSynced=true;
		Iterator<ValueDTO> dtoIterator=dtoList.iterator();
		while (dtoIterator.hasNext()) {
			ValueDTO dto = dtoIterator.next();
			if(dto.getValue().equals("false")) {
				allSynced=false;
				break;
			}
		}
		return allSynced;
	}

	@Override
	public void internalNetworkSucceed(INetworkService service) {		
		synchronized (this) {
			try {
				if(service.getServiceName()!=null && service.getServiceName().equals("local_talbevel_app_get_discussions_post")) {
					// The detail response must be a DiscussionPostListArrayDTOSerialized. A cast
					// or database error falls into the catch below.
					DiscussionPostListArrayDTOSerialized dto=(DiscussionPostListArrayDTOSerialized) service.getServiceResponse();
					//delete the stored posts of this discussion
					ApplicationUtil.getInstance().deleteRowInTable("forum_post", "where discussion =" + DatabaseUtils.sqlEscapeString(service.getEntityId()), context);
					//save to database
					DBAdapter.getInstance(context).saveDiscussionPosts(dto, context);
					markDiscussionSynced(service.getEntityId());
					if(allDiscussionsSynced()) {
						SyncEventManager.getInstance().removeInternalNetworkSubscriber(this);
						SyncEventManager.getInstance().fireEventWorkerSucceed(this);
					}
				}
			}
			catch(Exception e) {
				// On this path the discussion is not marked; it stays "false" and is only settled
				// if a failure callback for this service later runs.
				networkFailedMessage=service.getServiceName()+service.getServiceURL();
				exceptionMessage=e;
				SyncEventManager.getInstance().fireEventInternalNetworkFailed(service);
			}
		}
	}

	/**
	 * Marks every entry whose key equals the id, so duplicated ids are all set. An id not in the
	 * list changes nothing.
	 */
	public void markDiscussionSynced(String discussionId) {
		for(int i=0;i<dtoList.size();i++) {
			ValueDTO dto=dtoList.get(i);
			if(dto.getKey().equals(discussionId))
				dto.setValue("true");
		}
	}

	@Override
	public void updateFileProgress(INetworkService downloadService,
			boolean isDownloading) {
	}
}
