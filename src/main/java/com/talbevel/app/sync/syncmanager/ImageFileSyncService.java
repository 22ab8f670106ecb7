/*
 * Downloads the image files queued in the sync_image table by starting one ImageDetailSyncService
 * per file, and reports the whole batch as one worker. While downloadUrls is null, run calls
 * prepareDownloads, which reads pending rows, deletes old local copies and fills the parallel
 * lists. Once downloadUrls is set, run calls startFileDownloads, which adds one topic per file and
 * fires a start event for that file's child service. The internal network callbacks mark each
 * child in topics, update the static counters in SyncFileNetworkBaseActivity, and reset them once
 * every topic is marked.
 */
package com.talbevel.app.sync.syncmanager;

import app.ui.list.StringHelper;

import bg.devlabs.fullscreenvideoview.AppHelpers;

import com.talbevel.app.bean.EntityIdArrDTOTopic;
import com.talbevel.app.database.DBAdapter;
import com.talbevel.app.entities.UserEntity;
import com.talbevel.app.sync.interfaces.IFileDownloadNetworkService;
import com.talbevel.app.sync.interfaces.INetworkService;
import com.talbevel.app.sync.interfaces.ISyncInternalNetworkSubscriber;
import com.talbevel.app.util.ApplicationConstant;
import com.talbevel.app.util.ApplicationConstantBase;
import com.talbevel.app.util.ApplicationUtil;

import java.io.File;
import java.util.ArrayList;

import logging.ErrorLogger;

public class ImageFileSyncService extends FileImageDownloadModuleBaseActivity
		implements Runnable, ISyncInternalNetworkSubscriber {

	/**
	 * Acts as the phase switch for run: null means nothing has been prepared yet, while any list,
	 * even an empty one, means prepareDownloads has already run.
	 */
	public ArrayList downloadUrls = null;
	/**
	 * This list and the three below are filled in step with downloadUrls, so index i in each of
	 * them describes the same file.
	 */
	public final ArrayList fileNames = new ArrayList();
	public final ArrayList totalSizes = new ArrayList();
	public final ArrayList entityIds = new ArrayList();
	public final ArrayList localPaths = new ArrayList();
	/**
	 * Holds one EntityIdArrDTOTopic per started child service; its received flag is set to "true"
	 * when that child reports back.
	 */
	public final ArrayList topics = new ArrayList();

	public ImageFileSyncService() {
		new ArrayList();
		this.entityClassName = "ImageFileSyncService";
		this.serviceName = ApplicationConstantBase.IMAGE_DOWNLOAD_DUMMY;
		// Subscribing here lets the child services' internal network events reach this object; it
		// unsubscribes itself when the batch finishes or has nothing to download.
		SyncEventManager.getInstance().addInternalNetworkSubscriber(this);
		initializeLogger();
	}

	@Override
	public String getDownloadPath() {
		return null;
	}

	@Override
	public synchronized void internalNetworkFailed(INetworkService networkService) {
		try {
			if (networkService.getServiceName() != null && networkService.getServiceName()
					.equals(ApplicationConstantBase.IMAGE_DOWNLOAD_DUMMY_DETAIL)) {

				this.networkFailedMessage =
						networkService.getServiceName() + networkService.getServiceURL();
				// Returns -1 when the entity is unknown or already marked, so the counters below
				// move at most once per entity.
				int currentPosition = this.markDetailReceived(networkService);

				if (currentPosition != -1) {
					SyncFileNetworkBaseActivity.bufferSize++;
					// Percent of files done, with integer division: with sessionId 8 and
					// bufferSize now 3, this gives 300 / 8 = 37.
					SyncFileNetworkBaseActivity.connectionLimit =
							(SyncFileNetworkBaseActivity.bufferSize * 100) / SyncFileNetworkBaseActivity.sessionId;
					SyncFileNetworkBaseActivity.imageCount--;
					SyncFileNetworkBaseActivity.imageRetryCount--;
					this.networkFailedMessage =
							ApplicationConstantBase.IMAGE_DOWNLOAD_DUMMY_DETAIL + serviceURL;
				}
				// Progress is published on every matching callback, whether or not the entity was
				// newly marked; unlike the success path, totalFileCount is not raised for a failed
				// file.
				SyncEventManager.getInstance().fireEventFileProgressUpdate(this, false);
				boolean allMarked = allDetailsReceived();
				// Once every topic is marked, all shared counters return to zero so the next batch
				// starts from a clean state, and the worker reports success even though this last
				// child failed.
				if (allMarked) {
					ApplicationConstantBase.IMAGE_SYNC_FLAG = false;
					SyncFileNetworkBaseActivity.imageCount = 0;
					SyncFileNetworkBaseActivity.connectionLimit = 0;
					SyncFileNetworkBaseActivity.imageRetryCount = 0;
					SyncFileNetworkBaseActivity.sessionId = 0;
					SyncFileNetworkBaseActivity.bufferSize = 0;
					SyncFileNetworkBaseActivity.totalFileCount = 0;
					SyncEventManager.getInstance().fireEventFileProgressUpdate(this, false);
					SyncEventManager.getInstance().removeInternalNetworkSubscriber(this);
					SyncEventManager.getInstance().fireEventWorkerSucceed(this);
				}
			}
		} catch (Exception ex) {
			// Any exception in this bookkeeping ends the image sync and reports the whole worker
			// as failed.
			ApplicationConstantBase.IMAGE_SYNC_FLAG = false;
			networkFailedMessage = networkService.getServiceName() + networkService.getServiceURL();
			SyncEventManager.getInstance().fireEventWorkerFailed(this);
		}

	}

	@Override
	public synchronized void internalNetworkSucceed(INetworkService networkService) {
		try {
			if (networkService.getServiceName() != null && networkService.getServiceName()
					.equals(ApplicationConstantBase.IMAGE_DOWNLOAD_DUMMY_DETAIL)) {
				if (this.topics != null && topics.size() > 0) {

					int currentPosition = this.markDetailReceived(networkService);
					if (currentPosition != -1) {
						SyncFileNetworkBaseActivity.bufferSize++;
						SyncFileNetworkBaseActivity.connectionLimit =
								(SyncFileNetworkBaseActivity.bufferSize * 100) / SyncFileNetworkBaseActivity.sessionId;
						SyncFileNetworkBaseActivity.imageCount--;
						SyncFileNetworkBaseActivity.imageRetryCount--;
						SyncFileNetworkBaseActivity.totalFileCount++;
					}

					SyncEventManager.getInstance().fireEventFileProgressUpdate(this, false);

					boolean allMarked = allDetailsReceived();

					if (allMarked) {
						SyncFileNetworkBaseActivity.imageCount = 0;
						SyncFileNetworkBaseActivity.connectionLimit = 0;
						SyncFileNetworkBaseActivity.imageRetryCount = 0;
						SyncFileNetworkBaseActivity.sessionId = 0;
						SyncFileNetworkBaseActivity.bufferSize = 0;
						SyncFileNetworkBaseActivity.totalFileCount = 0;
						SyncEventManager.getInstance().removeInternalNetworkSubscriber(this);
						SyncEventManager.getInstance().fireEventWorkerSucceed(this);
						ApplicationConstantBase.IMAGE_SYNC_FLAG = false;
					} else {
						this.imageDownloader.log("image download sync detail sync ", "else network succeed");
					}
				}
			}
		} catch (Exception ex) {
			// An exception here is passed on as an internal network failure for the same child
			// service, rather than failing the worker directly.
			ApplicationConstantBase.IMAGE_SYNC_FLAG = false;
			networkFailedMessage = networkService.getServiceName() + networkService.getServiceURL();
			exceptionMessage = ex;
			SyncEventManager.getInstance().fireEventInternalNetworkFailed(networkService);
		}
	}

	public boolean allDetailsReceived() {
		// Starts as false, so an empty topics list gives false; the loop stops at the first entry
		// whose flag is null or not "true".
		boolean allDetailsReceived = false;

		for (int i = 0; i < topics.size(); i++) {
			EntityIdArrDTOTopic entity = (EntityIdArrDTOTopic) topics.get(i);
			if (entity.getDetailResponseReceived() != null && entity.getDetailResponseReceived().equals("true")) {
				allDetailsReceived = true;
			} else {
				allDetailsReceived = false;
				break;
			}
		}
		return allDetailsReceived;
	}

	public void prepareDownloads() {

		String localFilePath;
		this.imageDownloader.log("", "image download service download called");
		// Selects pending rows (status 0 and fewer than four failures). Each inner list holds the
		// columns in the order given, so index 0 is the URL, 1 the size, 2 the id and 3 the file
		// name.
		ArrayList<ArrayList<String>> filePathList = ApplicationUtil.getInstance()
				.uploadListFromDB("sync_image", new String[] { "method", "total_size", "id", "file_name" },
						"status=0 and failed_count < 4", context);
		if (filePathList != null && !filePathList.isEmpty()) {
			// Marks image download as unfinished for the user while files are pending; the else
			// branch writes "1" instead.
			new UserEntity().updateUserSyncStatus("image_download", "0");

			this.downloadUrls = new ArrayList();
			for (int i = 0; i < filePathList.size(); i++) {

				ArrayList<String> dataList = filePathList.get(i);
				String entityId = dataList.get(2);
				String retrievedUrl = dataList.get(0);
				String fileName = dataList.get(3);
				String filesize = dataList.get(1);
				// The current access token is appended with '&' as a token parameter, after
				// whatever query the stored URL holds.
				String image_Url =
						retrievedUrl + "&token=" + ApplicationUtil.accessToken;
				StringBuilder firstString =
						new StringBuilder().append(File.separator).append(ApplicationConstant.FOLDER_NAME).append(
								File.separator).append("content").append(File.separator);
				String directory_string =
						StringHelper.appendTwoToBuilder(firstString, "image",
								File.separator);
				this.imageDownloader.log("image service local path--->", directory_string);
				// The image folder under DBAdapter.rootPath is created if it is missing, before
				// any child writes into it.
				File directory = new File(DBAdapter.rootPath, directory_string);
				if (!directory.exists()) {
					directory.mkdirs();
				}
				localFilePath =
						StringHelper.appendThreeToBuilder(new StringBuilder(),
								DBAdapter.rootPath, directory_string, fileName);
				this.imageDownloader.log("image service local path--->", localFilePath);
				File fileCheck = new File(localFilePath);
				// Any earlier copy at the target path is deleted, so the child download does not
				// meet a stale file.
				if (fileCheck.exists()) {
					fileCheck.delete();
				}

				this.downloadUrls.add(image_Url);
				this.fileNames.add(fileName);
				this.totalSizes.add(filesize);
				this.entityIds.add(entityId);
				this.localPaths.add(localFilePath);
			}
			// Counts rows already finished or given up, to seed totalFileCount. Because AND binds
			// before OR, it matches rows with is_upload 'D', at least four failures and status 0
			// or 1, plus every row with status 1.
			String query =
					"SELECT s.* FROM sync_image s WHERE s.is_upload='D' and  (s.failed_count >= 4 AND  ("
							+ "s.status = 0 OR s.status=1)) OR (s.status=1)";
			this.imageDownloader.log("image download sync summary", "content query is--> " + query);
			SyncFileNetworkBaseActivity.totalFileCount =
					ApplicationUtil.getInstance().selectListFromQuery(query, context).size();

		} else {
			// With nothing pending, the flag is cleared and downloadUrls becomes an empty list,
			// which run treats as an immediate success.
			new UserEntity().updateUserSyncStatus("image_download", "1");
			ApplicationConstantBase.IMAGE_SYNC_FLAG = false;
			this.downloadUrls = new ArrayList();
		}
	}

	public void startFileDownloads() {
		if (downloadUrls != null && !downloadUrls.isEmpty()) {
			// imageCount counts the files still outstanding, sessionId keeps the batch size as the
			// base for the percentage, and bufferSize counts the files done; the callbacks update
			// all three.
			SyncFileNetworkBaseActivity.imageCount = downloadUrls.size();
			SyncFileNetworkBaseActivity.connectionLimit = 0;
			SyncFileNetworkBaseActivity.imageRetryCount = 0;
			SyncFileNetworkBaseActivity.sessionId = downloadUrls.size();
			SyncFileNetworkBaseActivity.bufferSize = 0;

			for (int i = 0; i < downloadUrls.size(); i++) {
				ErrorLogger logManager = this.imageDownloader;
				logManager.log("image download ", "fire event for image download file is---> " + (String) fileNames.get(i));
				try {
					File directory = new File(DBAdapter.rootPath + File.separator + ApplicationConstant.FOLDER_NAME + File.separator + "content" + File.separator);
					if (!directory.exists()) {
						directory.mkdirs();
					}
					IFileDownloadNetworkService networkService = (IFileDownloadNetworkService)
							SyncManager.getInstance().createService(ImageDetailSyncService.class);
					if (networkService != null) {
						EntityIdArrDTOTopic entity = new EntityIdArrDTOTopic();
						entity.setEntityid((String) entityIds.get(i));
						this.topics.add(entity);

						networkService.setEntityID((String) entityIds.get(i));
						networkService.setDownloadFolder((String) downloadUrls.get(i));
						networkService.setFileName((String) fileNames.get(i));
						networkService.setDownloadedSize((String) totalSizes.get(i));
						networkService.setLocalFilePath((String) localPaths.get(i));
						networkService.setContext(context);
						networkService.setInput();
					}

					SyncEventManager.getInstance().fireEventStartInternalNetworkService(
							networkService);
					SyncEventManager.getInstance().fireEventFileProgressUpdate(this, false);
				} catch (Exception ex) {
					exceptionMessage = ex;
					this.networkFailedMessage = serviceName + serviceURL;
					// The rethrow leaves the loop, so later files are not started; the handler in
					// run records the exception and fires the network-failed event.
					throw ex;
				}

			}

		} else {
			// With no prepared URLs, the worker finishes at once without starting any children.
			SyncEventManager.getInstance().removeInternalNetworkSubscriber(this);
			SyncEventManager.getInstance().fireEventWorkerSucceed(this);
		}
	}

	/**
	 * Example: with topics for entities A and B, a first callback for B marks it and returns 1. A
	 * second callback for B returns -1, as does a callback for an entity not in the list.
	 */
	public int markDetailReceived(INetworkService networkService) {
		int position = -1;
		if (topics != null) {
			for (int i = 0; i < topics.size(); i++) {
				EntityIdArrDTOTopic entity = (EntityIdArrDTOTopic) topics.get(i);
				if (networkService.getEntityId().equals(entity.getEntityid())) {
					if (((EntityIdArrDTOTopic) topics.get(i)).getDetailResponseReceived() == null ||
							!((EntityIdArrDTOTopic) topics.get(i)).getDetailResponseReceived().equals("true")) {
						((EntityIdArrDTOTopic) topics.get(i)).setDetailResponseReceived("true");
						position = i;
					}
					break;
				}
			}
		}

		return position;
	}

	@Override
	public void run() {
		try {
			if (downloadUrls != null) {
				startFileDownloads();
			} else {
				prepareDownloads();
				if (downloadUrls == null) {
					SyncEventManager.getInstance().fireEventNetworkFailed(this);
				}
				// An empty list means no pending rows, so the worker succeeds without a network
				// phase; otherwise network success is fired with the prepared lists in place.
				if (downloadUrls != null && downloadUrls.isEmpty()) {
					SyncEventManager.getInstance().removeInternalNetworkSubscriber(this);
					SyncEventManager.getInstance().fireEventWorkerSucceed(this);
				} else {
					this.networkSuccessMessage = serviceName + "==" + serviceURL;
					SyncEventManager.getInstance().fireEventNetworkSucceed(this);
				}
			}
		} catch (Exception ex) {
			exceptionMessage = ex;
			this.networkFailedMessage = serviceName + serviceURL;
			SyncEventManager.getInstance().fireEventNetworkFailed(this);
		}
	}

	@Override
	public void createRequestParams() {
	}

	@Override
	public Object getServiceResponse() {
		return null;
	}

	@Override
	public void updateFileProgress(INetworkService service, boolean downloadcompleted) {
	}

	@Override
	public void onSyncEvent(String syncId) {
	}

	@Override
	public void startInternalNetworkHit(INetworkService networkService) {
		// Only child detail services are executed here; other internal services are ignored by
		// this subscriber.
		if (networkService.getServiceName() != null && networkService.getServiceName()
				.equals(ApplicationConstantBase.IMAGE_DOWNLOAD_DUMMY_DETAIL)) {

			AppHelpers.executeService(networkService);
		}
	}
}
