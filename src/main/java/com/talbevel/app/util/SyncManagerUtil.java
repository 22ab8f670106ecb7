/*
 * Tracks the progress of a set of sync services and announces when a sync run ends. A single
 * instance, made on first request, sets up a log file and then writes each service's status into
 * shared status lists held by the SyncStatusListDto and SendingSyncStatusListDto singletons. When
 * a worker service reports that its pending list is empty while SYNC_FLAG is set, the global flags
 * in ApplicationConstantBase are reset. On success, the user and notification sync state is also
 * marked in the database. Succeed or interrupted events, and an optional high-frequency timer
 * event, are then fired through SyncEventManager.
 */
package com.talbevel.app.util;

import android.content.Context;

import bg.devlabs.fullscreenvideoview.AppHelpers;

import com.talbevel.app.bean.SendingSyncStatusListDto;
import com.talbevel.app.bean.SyncStatusDto;
import com.talbevel.app.bean.SyncStatusListDto;
import com.talbevel.app.entities.UserEntity;
import com.talbevel.app.sync.interfaces.INetworkService;
import com.talbevel.app.sync.interfaces.ISyncWorkerService;
import com.talbevel.app.sync.syncmanager.ImageFileSyncService;
import com.talbevel.app.sync.syncmanager.ResourceFileSyncService;
import com.talbevel.app.sync.syncmanager.SyncEventManager;

import java.io.File;
import java.util.Timer;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

import logging.LogFileConfig;

import org.apache.log4j.Logger;

public class SyncManagerUtil {
	/**
	 * Made on the first call to getSyncSyncManagerUtilInstance and returned by every later call.
	 */
	private static SyncManagerUtil syncManagerUtil;
	private static Timer mTimer = null;
	private Logger MLog;

	public SyncManagerUtil() {
		/**********************************************************************
		 * Configure Log File.
		 **********************************************************************/
		LogFileConfig log = new LogFileConfig();
		// The path is internal storage, then the app folder, then the log file name; it must be
		// assigned before initialize() so the configuration uses it.
		log.filePath = ApplicationUtil.getInternalStoragePath()
				+ File.separator + ApplicationConstant.FOLDER_NAME
				+ File.separator + ApplicationConstant.LOG_FILE_NAME;
		log.initialize();
		// The logger is taken under ApplicationUtil's class, so entries from here appear under
		// that category.
		MLog = Logger.getLogger(ApplicationUtil.class);
	}

	/**
	 * On the first call this also runs the constructor, which configures the log file.
	 */
	public static SyncManagerUtil getSyncSyncManagerUtilInstance(Context ctx) {

		if (syncManagerUtil == null) {
			syncManagerUtil = new SyncManagerUtil();
		}
		return syncManagerUtil;
	}
	/**
	 * Maps the result to a status: true gives progress 100 and "success", false gives progress 0
	 * and "fail". The map is only checked for null; the entry is stored through dtoInstance, and
	 * nothing is stored when the map is null.
	 */
	private void addElementIntoList(ConcurrentHashMap<String,SyncStatusDto> hashMap, boolean flag,SyncStatusDto status2, SyncStatusListDto dtoInstance, String serviceName) {
		if (hashMap != null) {
			if (flag) {
				status2.setProgress(100);
				status2.setStatus("success");
			} else {
				status2.setProgress(0);
				status2.setStatus("fail");
			}
			dtoInstance.addElementInList(serviceName, status2);
		}
	}

	/**
	 * Sets FILE_SYNC_FLAG first, then appends the resource service's own name to its total service
	 * name list and writes the list back. It sets context and input before the start event is
	 * fired.
	 */
	private void startFileDownloadSync(Context context) {
		ApplicationConstantBase.FILE_SYNC_FLAG = true;
		INetworkService mResourceService = AppHelpers.createService(ResourceFileSyncService.class);
		if (mResourceService != null) {
			CopyOnWriteArrayList<String> tempServiceNameList = mResourceService.getTotalServiceNameList();
			tempServiceNameList.add(mResourceService.getServiceName());
			mResourceService.setTotalServiceNameList(tempServiceNameList);
			mResourceService.setContext(context);
			mResourceService.setInput();
		}	
		SyncEventManager.getInstance().fireEventStartNetworkService(mResourceService);
	}


	/**
	 * Same steps as startFileDownloadSync, but for the image service and IMAGE_SYNC_FLAG.
	 */
	private void startImageDownloadSync(Context context) {
		ApplicationConstantBase.IMAGE_SYNC_FLAG = true;
		INetworkService mResourceService = AppHelpers.createService(ImageFileSyncService.class);
		if (mResourceService != null) {
			CopyOnWriteArrayList<String> tempServiceNameList = mResourceService.getTotalServiceNameList();
			tempServiceNameList.add(mResourceService.getServiceName());
			mResourceService.setTotalServiceNameList(tempServiceNameList);
			mResourceService.setContext(context);
			mResourceService.setInput();
		}
		
		SyncEventManager.getInstance().fireEventStartNetworkService(mResourceService);
	}



	// method to mark the notification is_synced flag to '1' if course sync is successful
	private void updateMissedNotificationStatus(Context context) {

		// Any failure is logged and swallowed, so the sync completion path in
		// setWorkerServicesSyncStatus goes on to reset flags and fire events.
		try {
			MLog.warn("update missed notification status when sync success ");
			ApplicationUtil.getInstance().executeQuery(
					"update notification_message set is_synced='1'", context);
		} catch (Exception e) {
			MLog.warn("An exception occured while saving notification sync status in db " + e.getMessage());
			ApplicationUtil.loggerInfo(e);
		}

	}

	/**
	 * Adds a fresh default status under the service's name, but only when the shared status map
	 * exists.
	 */
	public void registerToNetworkService(INetworkService networkService) {
		SyncStatusListDto sDto = SyncStatusListDto
				.getSyncListStatusDtoInstance();

		if (sDto.getSyncStatusList() != null) {
			SyncStatusDto status = new SyncStatusDto();
			sDto.addElementInList(networkService.getServiceName(), status);
		}

	}

	public void registerToSyncSendingNetworkService(INetworkService networkService) {        
		SendingSyncStatusListDto sendingSyncFlag = SendingSyncStatusListDto.getSendingSyncListStatusDtoInstance();

		if (sendingSyncFlag.getSendingSyncStatusList() != null) {            
			// Records the service's module type and entity id in the shared sending list.
			sendingSyncFlag.addSendingElementInList(networkService.getModuleType(),networkService.getEntityId());
		}

	}

	/**
	 * Runs under the instance lock, so completion reports from several threads update the status
	 * list and global flags one at a time.
	 */
	public synchronized void setWorkerServicesSyncStatus(String serviceName,
			Context context, ISyncWorkerService workerService,
			boolean flag, String syncViewAdapterId) {

		// GET_USER_TOKEN results are never written to the status list.
		if (serviceName != null && !serviceName.equals(ApplicationConstantBase.GET_USER_TOKEN)) {
			SyncStatusListDto sDto = SyncStatusListDto.getSyncListStatusDtoInstance();
			ConcurrentHashMap<String, SyncStatusDto> hashMap = sDto.getSyncStatusList();
			SyncStatusDto status2 = new SyncStatusDto();
			addElementIntoList(hashMap, flag, status2, sDto, serviceName);
		}


		CopyOnWriteArrayList<String> serviceList = null;


		if (workerService != null && workerService.getTotalServiceArrayList() != null) {
			MLog.warn("sync manager high sync pending for module --- "+ workerService.getTotalServiceArrayList());
		} else {
			MLog.warn("sync manager high sync total service list is null or blank");
		}

		MLog.warn("sync manager high app sync flag is=== " + ApplicationConstantBase.SYNC_FLAG);

		if (workerService != null) {
			serviceList = workerService.getTotalServiceArrayList();
			SyncEventManager syncEventManagerInstance = SyncEventManager.getInstance();
			// Example: flag true, empty list, SYNC_FLAG true leads to course_structure being set
			// to "1", notifications marked synced, both flags cleared, and the succeed event
			// fired. The timer event follows if HIGH_SYNC_FLAG is set. A non-empty list means
			// services are still pending, so nothing finishes.
			if ((serviceList != null && serviceList.isEmpty()) && ApplicationConstantBase.SYNC_FLAG) {


				if (flag) {
					UserEntity userEntity = new UserEntity();
					userEntity.updateUserSyncStatus("course_structure","1");

					updateMissedNotificationStatus(context);
				}

				// Cleared whether the run succeeded or failed. A later empty-list report therefore
				// falls through to the high-timer branch below.
				ApplicationConstantBase.COURSE_SYNC_FLAG = false;
				ApplicationConstantBase.SYNC_FLAG = false;
				if (flag) {
                                
					syncEventManagerInstance.fireEventSyncSucceed(context, syncViewAdapterId);

				}
				else {

					syncEventManagerInstance.fireEventSyncInterrupted(context, syncViewAdapterId, false);

				}

				if(ApplicationConstantBase.HIGH_SYNC_FLAG){
					MLog.warn("sync manager high frequency if flag ==\t "+ApplicationConstantBase.HIGH_SYNC_FLAG);	            			           		    					
					syncEventManagerInstance.fireEventSetSyncHighTimer(context);

				}else {
					MLog.warn("sync manager high frequency else flag == "+ApplicationConstantBase.HIGH_SYNC_FLAG);
				}

			}else if((serviceList != null && serviceList.isEmpty()) && ApplicationConstantBase.HIGH_SYNC_FLAG ){
				// Reached when nothing is pending but SYNC_FLAG is already false, so only the
				// high-frequency timer is restarted.
				MLog.warn("sync manager high frequency list empty == "+ApplicationConstantBase.HIGH_SYNC_FLAG);
				syncEventManagerInstance.fireEventSetSyncHighTimer(context);	
			}
		}else{
			MLog.warn("sync manager high util inside else-- app sync flag is== "+ApplicationConstantBase.SYNC_FLAG);
		}

	}

}
