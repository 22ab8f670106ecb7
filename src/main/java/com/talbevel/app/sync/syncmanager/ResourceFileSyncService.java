/*
 * Finds pending file downloads in the local database, launches one detail download service per
 * file, and tracks their results through topic entries until the batch is reported as succeeded or
 * failed. run works in two passes. While downloadUrls is null, it fills the parallel lists through
 * prepareDownloadList, or takes the single URL from the entity DTO for an instant download, and
 * fires a network-succeed event. A run with downloadUrls already set launches the downloads
 * through fireDownloadEvents or startInstantDownload. Each launched service gets an
 * EntityIdArrDTOTopic in topics, and startInternalNetworkHit executes only services whose entity
 * id is in that list. The internalNetworkSucceed and internalNetworkFailed callbacks mark topics
 * through markTopicReceived, update the static counters on SyncFileNetworkBaseActivity, and fire
 * worker success once allDetailsReceived holds.
 */
package com.talbevel.app.sync.syncmanager;

import bg.devlabs.fullscreenvideoview.AppHelpers;

import com.talbevel.app.bean.EntityIdArrDTOTopic;
import com.talbevel.app.bean.FileImageDetailDTO;
import com.talbevel.app.database.DBAdapter;
import com.talbevel.app.entities.UserEntity;
import com.talbevel.app.sync.interfaces.IFileDownloadNetworkService;
import com.talbevel.app.sync.interfaces.INetworkService;
import com.talbevel.app.sync.interfaces.ISyncInternalNetworkSubscriber;
import com.talbevel.app.util.ApplicationConstant;
import com.talbevel.app.util.ApplicationConstantBase;
import com.talbevel.app.util.ApplicationUtil;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;

/**
 * The Class ResourceFileSyncService.
 */
public class ResourceFileSyncService extends FileImageDownloadModuleBaseActivity implements Runnable, ISyncInternalNetworkSubscriber {

	/** The download urls. */
	public ArrayList downloadUrls = null;

	/**
	 * Parallel lists filled in one pass by prepareDownloadList, so index i of each list, and of
	 * downloadUrls, describes the same file; fireDownloadEvents reads them by that shared index.
	 */
	public final ArrayList fileNames = new ArrayList();

	public final ArrayList fileSizes = new ArrayList();

	public final ArrayList serverIds = new ArrayList();

	public final ArrayList localPaths = new ArrayList();

	public final ArrayList moduleNames = new ArrayList();

	public final ArrayList fileBaseNames = new ArrayList();

	/**
	 * One topic per launched download, keyed by entity id. markTopicReceived flags entries,
	 * allDetailsReceived checks them, and startInternalNetworkHit uses them to choose which
	 * services this instance executes.
	 */
	public final ArrayList topics = new ArrayList();

	public ResourceFileSyncService() {
		this.entityClassName = "ResourceFileSyncService";
		this.serviceName = ApplicationConstantBase.FILE_DOWNLOAD_DUMMY;
		// Subscribing here means this instance gets internal network events from the start,
		// including those for services other instances launched. It unsubscribes itself only in
		// the completion, index -1 failure and empty-batch paths below.
		SyncEventManager.getInstance().addInternalNetworkSubscriber(this);
		initializeLogger();
	}

	@Override
	public String getClassTag() {
		return requestTag;
	}

	@Override
	public boolean equals(final Object obj) {
		// An instance compares equal only to itself.
		return this == obj;
	}

	/**
	 * Keeps the Object identity hash, which matches the identity-based equals above.
	 */
	@Override
	public int hashCode() {
		return super.hashCode();
	}

	@Override
	public synchronized void internalNetworkFailed(final INetworkService networkService) {
		try {
			// Only results from the per-file detail download services are handled; failures of
			// other services are ignored here.
			if (networkService.getServiceName() != null && networkService.getServiceName().equals(ApplicationConstantBase.FILE_DOWNLOAD_DUMMY_DETAIL)) {
				networkFailedMessage = networkService.getServiceName() + networkService.getServiceURL();
				// A failed download still marks its topic received, so the batch can complete and
				// end in worker success even when some files failed. index is -1 when the id is
				// unknown or already marked, and then the counters are left alone.
				final int index = this.markTopicReceived(networkService);
				this.log.warn("file download internal network failed for index " + index + "entityId == " + networkService.getEntityId());
				if (index != -1) {
					// heartbeatInterval counts failed files. With pendingCount 4 and
					// heartbeatInterval 0, it becomes 1 and progressPercent becomes 1 * 100 / 4 =
					// 25. A pendingCount of 0 throws ArithmeticException, which the catch turns
					// into worker failure.
					SyncFileNetworkBaseActivity.progressPercent = ++SyncFileNetworkBaseActivity.heartbeatInterval * 100 / SyncFileNetworkBaseActivity.pendingCount;
					SyncFileNetworkBaseActivity.syncState--;
					SyncFileNetworkBaseActivity.retryCount--;
				}
				SyncEventManager.getInstance().fireEventFileProgressUpdate(this, true);
				// A failure can also close the batch: once every topic is flagged, the sync flag
				// is cleared and worker success is fired, but unlike the success path the counters
				// are not reset.
				if (this.allDetailsReceived()) {
					ApplicationConstantBase.FILE_SYNC_FLAG = false;
					SyncEventManager.getInstance().fireEventFileProgressUpdate(this, true);
					SyncEventManager.getInstance().removeInternalNetworkSubscriber(ResourceFileSyncService.this);
					SyncEventManager.getInstance().fireEventWorkerSucceed(this);
				}
			}
		} catch (final Exception e) {
			// Any exception, such as a null entity id reaching markTopicReceived, clears the sync
			// flag and fires worker failure.
			ApplicationConstantBase.FILE_SYNC_FLAG = false;
			networkFailedMessage = networkService.getServiceName() + networkService.getServiceURL();
			SyncEventManager.getInstance().fireEventWorkerFailed(this);
		}
	}

	@Override
	public synchronized void internalNetworkSucceed(final INetworkService networkService) {
		try {
			if (networkService.getServiceName() != null && networkService.getServiceName().equals(ApplicationConstantBase.FILE_DOWNLOAD_DUMMY_DETAIL)) {
				// Detail results are ignored while topics is empty, so an instance that launched
				// nothing does not react.
				if (this.topics != null && this.topics.size() > 0) {
					final int index = this.markTopicReceived(networkService);
					this.log.warn("file download internal network succeed -- " + networkService.getEntityId() + " index == " + index);
					if (index > -1) {
						if (index != -1 && ((ResourceFileDetailSyncService) networkService).getModuleType() != null) {
							((ResourceFileDetailSyncService) networkService).getModuleType().equals("instantDownload");
						}
						SyncEventManager.getInstance().fireEventFileProgressUpdate(this, true);
						if (this.allDetailsReceived()) {
							// Zeroes every shared static counter on completion; fireDownloadEvents
							// sets them again for the next batch.
							SyncFileNetworkBaseActivity.syncState = 0;
							SyncFileNetworkBaseActivity.progressPercent = 0;
							SyncFileNetworkBaseActivity.retryCount = 0;
							SyncFileNetworkBaseActivity.pendingCount = 0;
							SyncFileNetworkBaseActivity.heartbeatInterval = 0;
							SyncFileNetworkBaseActivity.totalCount = 0;
							// The sync flag is cleared only when moduleType is set and is not
							// instantDownload; an instant download or a null moduleType leaves
							// FILE_SYNC_FLAG as it is.
							if (getModuleType() != null && !getModuleType().equals("instantDownload")) {
								ApplicationConstantBase.FILE_SYNC_FLAG = false;
							}
							SyncEventManager.getInstance().removeInternalNetworkSubscriber(ResourceFileSyncService.this);
							SyncEventManager.getInstance().fireEventWorkerSucceed(this);
						} else {
							this.imageDownloader.log("course file sync detail sync ", "else network succeed status is false");
						}
					} else if (index == -1) {
						this.log.warn("survey response detail received index is -1 so marking it failed");
						SyncEventManager.getInstance().removeInternalNetworkSubscriber(ResourceFileSyncService.this);
						SyncEventManager.getInstance().fireEventWorkerFailed(this);
					}
				}
			}
		} catch (final Exception e) {
			// On an exception the service is re-reported through the event manager as an internal
			// network failure, with the exception kept in exceptionMessage.
			ApplicationConstantBase.FILE_SYNC_FLAG = false;
			networkFailedMessage = networkService.getServiceName() + networkService.getServiceURL();
			exceptionMessage = e;
			SyncEventManager.getInstance().fireEventInternalNetworkFailed(networkService);
		}
	}

	/**
	 * All details received.
	 *
	 * @return true, if all details received
	 */
	public boolean allDetailsReceived() {
		// flag starts false, so an empty topics list gives false. The loop stops at the first
		// topic not marked "true", so topics marked true, true, null give false, and only an
		// all-true list gives true.
		boolean flag = false;
		for (int i = 0; i < this.topics.size(); i++) {
			final EntityIdArrDTOTopic topic = (EntityIdArrDTOTopic) this.topics.get(i);
			if (topic.getDetailResponseReceived() != null && topic.getDetailResponseReceived().equals("true")) {
				flag = true;
			} else {
				flag = false;
				break;
			}
		}
		return flag;
	}

	/**
	 * Prepare download list.
	 */
	public void prepareDownloadList() throws Exception {
		String srvrFilePath = "";
		String delQuery = "";
		// combinedPath ends with a separator, so appending a file name gives a path in the content
		// folder unless the name itself climbs out.
		final String combinedPath = DBAdapter.storagePath + File.separator + ApplicationConstant.FOLDER_NAME + File.separator + "content" + File.separator;
		this.imageDownloader.log("", "file download service download called");
		final String requiredQuery = "SELECT s.server_id FROM content s WHERE  s.status=0 and s.mod_name!='resource'";
		final ArrayList<ArrayList<String>> requiredList = ApplicationUtil.getInstance().executeQuery(requiredQuery, this.context);
		if (requiredList != null && !requiredList.isEmpty()) {
			this.imageDownloader.log("file download", " file download there are remaning files to download in content table");
			// Each content row still at status 0 outside the resource module gets its sync_table
			// row set back to status 0, so the download query below picks it up again.
			for (int i = 0; i < requiredList.size(); i++) {
				delQuery = "update sync_table set status = '0' where server_id='" + requiredList.get(i).get(0) + "'";
				ApplicationUtil.getInstance().executeQuery(delQuery, this.context);
			}
		} else {
			this.imageDownloader.log("file download", " file download there are no file in content to download");
		}
		// The left join keeps download rows that have no content row; for those, column 5 lacks a
		// content name and the base name falls back to the file name.
		final String fileQuery = "SELECT s.server_id,s.method,s.name,s.downloaded_file_size,s.module_name,c.name FROM sync_table s left join content c on s.server_id=c.server_id  WHERE s.is_upload='D' and  ( s.status=0) and s.module_name!='resource'";
		final ArrayList<ArrayList<String>> fileList = ApplicationUtil.getInstance().executeQuery(fileQuery, this.context);
		if (fileList != null && !fileList.isEmpty()) {

			// Marks the file_download sync status as pending ("0") while files remain; the empty
			// branch below sets it to "1".
			new UserEntity().updateUserSyncStatus("file_download", "0");

			downloadUrls = new ArrayList();
			for (int i = 0; i < fileList.size(); i++) {
				final ArrayList<String> fileDetails = fileList.get(i);
				final String serverId = fileDetails.get(0);
				srvrFilePath = fileDetails.get(1);
				final String fileName = fileDetails.get(2);
				final String fileSize = fileDetails.get(3);
				// The token is appended with "&", so the stored URL is used with it attached for
				// the download.
				srvrFilePath = srvrFilePath + "&token=" + ApplicationUtil.accessToken;
				// Column 4 is the module name when the row has it. The base name below is the
				// content name, or, when that is null, the file name cut at its last dot:
				// "unit.v2.pdf" gives "unit.v2", while ".notes" or "notes" give an empty string.
				final String moduleName = fileDetails.size() > 4 ? fileDetails.get(4) : "";
				// Without a content name, fall back to the file name without its extension
				final String baseFileName = fileDetails.get(5) == null && fileDetails.get(2) != null && !fileDetails.get(2).isEmpty() ? fileDetails.get(2).indexOf(".") > 0 ? fileDetails.get(2).substring(0, fileDetails.get(2).lastIndexOf(".")) : ""
						: fileDetails.get(5);
				final String finalPath = combinedPath + fileName;
				this.imageDownloader.log("service local path--->", finalPath);
				final File file = new File(finalPath);
				// A name whose canonical path leaves the content folder, for example
				// "../other.pdf", is skipped before any list is touched, so all parallel lists
				// stay aligned.
				if (!isInsideFolder(new File(combinedPath), file)) {
					this.imageDownloader.log("file download", " file name points outside the content folder, skipping " + fileName);
					continue;
				}
				// An existing local copy is deleted first, so the download writes a fresh file.
				if (file.exists()) {
					file.delete();
				}
				// All seven lists grow together here, keeping the shared index valid.
				this.downloadUrls.add(srvrFilePath);
				this.fileNames.add(fileName);
				this.fileSizes.add(fileSize);
				this.serverIds.add(serverId);
				this.localPaths.add(finalPath);
				this.moduleNames.add(moduleName);
				this.fileBaseNames.add(baseFileName);
			}
			this.imageDownloader.log("file download sync summary", "content query is--> SELECT s.* FROM sync_table s WHERE s.is_upload='D' and s.module_name!='resource' and (s.failed_count >= 4 AND  (s.status = 0 OR s.status=1)) OR (s.status=1)");
			// totalCount is the row count of a separate sync_table query on status and
			// failed_count, not the size of the list just built.
			SyncFileNetworkBaseActivity.totalCount = ApplicationUtil.getInstance().selectListFromQuery("SELECT s.* FROM sync_table s WHERE s.is_upload='D' and s.module_name!='resource' and (s.failed_count >= 4 AND  (s.status = 0 OR s.status=1)) OR (s.status=1)", this.context).size();
		} else {
			this.imageDownloader.log("file download", " file download there are no files to download");
			// With nothing to download, the status is set to "1", the flag is cleared and
			// downloadUrls is left empty rather than null, which run then treats as success.
			new UserEntity().updateUserSyncStatus("file_download", "1");
			ApplicationConstantBase.FILE_SYNC_FLAG = false;
			this.downloadUrls = new ArrayList();
		}
	}

	private static boolean isInsideFolder(final File folder, final File file) throws IOException {
		// getCanonicalPath resolves ".." and drops the trailing separator, so one is added back;
		// without it a sibling such as content2/a.pdf would match the prefix content. An
		// IOException propagates to run's catch as a network failure.
		final String base = folder.getCanonicalPath() + File.separator;
		return file.getCanonicalPath().startsWith(base);
	}

	/**
	 * Start instant download.
	 */
	public void startInstantDownload() {
		// A missing DTO or an empty download URL fails the worker without launching anything.
		if (this.getEntityDTO() != null) {
			final FileImageDetailDTO fileImageDetailDTO = (FileImageDetailDTO) this.getEntityDTO();
			if (fileImageDetailDTO.getDownloadURL() != null && !fileImageDetailDTO.getDownloadURL().equals("")) {
				this.log.debug("file download instant started fire event");
				final String combinedPath = DBAdapter.storagePath + File.separator + ApplicationConstant.FOLDER_NAME + File.separator + "content" + File.separator;
				final File f = new File(combinedPath);
				if (!f.exists()) {
					f.mkdirs();
				}
				final IFileDownloadNetworkService fileDownloadNetworkService = (IFileDownloadNetworkService) SyncManager.getInstance().createService(ResourceFileDetailSyncService.class);
				if (fileDownloadNetworkService != null) {
					final EntityIdArrDTOTopic topic = new EntityIdArrDTOTopic();
					topic.setEntityid(fileImageDetailDTO.getEntityId());
					// The topic is registered before the start event, since
					// startInternalNetworkHit only executes services whose entity id is already in
					// topics.
					this.topics.add(topic);
					fileDownloadNetworkService.setEntityID(fileImageDetailDTO.getEntityId());
					fileDownloadNetworkService.setDownloadFolder(fileImageDetailDTO.getDownloadURL());
					fileDownloadNetworkService.setFileName(fileImageDetailDTO.getFilename());
					fileDownloadNetworkService.setRequestTag(fileImageDetailDTO.getTag());
					fileDownloadNetworkService.setDownloadOrDelete(fileImageDetailDTO.getDownloadOrDelete());
					fileDownloadNetworkService.setDownloadedSize(fileImageDetailDTO.getDownloadSize());
					fileDownloadNetworkService.setLocalFilePath(fileImageDetailDTO.getDownloadLocalPath());
					fileDownloadNetworkService.setContext(this.context);
					fileDownloadNetworkService.setInput();
				}
				// Unlike fireDownloadEvents, this path leaves the static counters as they are, so
				// internalNetworkFailed divides by whatever pendingCount already holds.
				final SyncEventManager eventManager = SyncEventManager.getInstance();
				eventManager.fireEventStartInternalNetworkService(fileDownloadNetworkService);
				eventManager.fireEventFileProgressUpdate(this, true);
			} else {
				this.log.debug("file download instant started fire event worker failed");
				SyncEventManager.getInstance().fireEventWorkerFailed(this);
			}
		} else {
			this.log.debug("file download instant started fire event worker failed");
			SyncEventManager.getInstance().fireEventWorkerFailed(this);
		}
	}

	/**
	 * Fire download events.
	 */
	public void fireDownloadEvents() {
		final String combinedPath = DBAdapter.storagePath + File.separator + ApplicationConstant.FOLDER_NAME + File.separator + "content" + File.separator;
		if (this.downloadUrls != null && !this.downloadUrls.isEmpty()) {
			// syncState and pendingCount start at the batch size, and the other counters start at
			// zero; the failure callback derives progressPercent from heartbeatInterval and
			// pendingCount.
			SyncFileNetworkBaseActivity.syncState = this.downloadUrls.size();
			SyncFileNetworkBaseActivity.progressPercent = 0;
			SyncFileNetworkBaseActivity.retryCount = 0;
			SyncFileNetworkBaseActivity.pendingCount = this.downloadUrls.size();
			SyncFileNetworkBaseActivity.heartbeatInterval = 0;
			ApplicationConstantBase.FILE_SYNC_FLAG = true;
			for (int i = 0; i < this.downloadUrls.size(); i++) {
				this.imageDownloader.log("file download ", "fire event for file download file is---> " + this.fileNames.get(i));
				try {
					final File f = new File(combinedPath);
					if (!f.exists()) {
						f.mkdirs();
					}
					final IFileDownloadNetworkService fileDownloadNetworkService = (IFileDownloadNetworkService) SyncManager.getInstance().createService(ResourceFileDetailSyncService.class);
					if (fileDownloadNetworkService != null) {
						final EntityIdArrDTOTopic topic = new EntityIdArrDTOTopic();
						topic.setEntityid((String) this.serverIds.get(i));
						// Added before the start event for the same reason as in
						// startInstantDownload: otherwise no subscriber would execute this
						// service.
						this.topics.add(topic);
						fileDownloadNetworkService.setEntityID((String) this.serverIds.get(i));
						fileDownloadNetworkService.setDownloadFolder((String) this.downloadUrls.get(i));
						fileDownloadNetworkService.setFileName((String) this.fileNames.get(i));
						fileDownloadNetworkService.setDownloadedSize((String) this.fileSizes.get(i));
						fileDownloadNetworkService.setLocalFilePath((String) this.localPaths.get(i));
						fileDownloadNetworkService.setModuleName((String) this.moduleNames.get(i));
						fileDownloadNetworkService.setEntityType((String) this.fileBaseNames.get(i));
						fileDownloadNetworkService.setContext(this.context);
						fileDownloadNetworkService.setInput();
					}
					final SyncEventManager eventManager = SyncEventManager.getInstance();
					eventManager.fireEventStartInternalNetworkService(fileDownloadNetworkService);
					eventManager.fireEventFileProgressUpdate(this, true);
				} catch (final Exception e) {
					// Records the exception and rethrows it; run's catch then fires a network
					// failure, and files after index i are not launched.
					exceptionMessage = e;
					networkFailedMessage = serviceName + serviceURL;
					throw e;
				}
			}
		} else {
			// A null or empty list ends the worker at once as success.
			SyncEventManager.getInstance().removeInternalNetworkSubscriber(ResourceFileSyncService.this);
			SyncEventManager.getInstance().fireEventWorkerSucceed(this);
		}
	}

	/**
	 * Mark topic received.
	 *
	 * @param networkService the network service
	 * @return the index of the topic, or -1 if it is unknown or was already received
	 */
	public int markTopicReceived(final INetworkService networkService) {
		// Returns the index of the first topic with the service's entity id. A topic already
		// flagged "true" gives -1, so a repeated result is not counted twice. A null entity id
		// from the service throws NullPointerException once topics is non-empty.
		if (this.topics != null) {
			for (int i = 0; i < this.topics.size(); i++) {
				final EntityIdArrDTOTopic topic = (EntityIdArrDTOTopic) this.topics.get(i);
				if (networkService.getEntityId().equals(topic.getEntityid())) {
					if (((EntityIdArrDTOTopic) this.topics.get(i)).getDetailResponseReceived() != null && ((EntityIdArrDTOTopic) this.topics.get(i)).getDetailResponseReceived().equals("true")) {
						return -1;
					}
					((EntityIdArrDTOTopic) this.topics.get(i)).setDetailResponseReceived("true");
					return i;
				}
			}
		}
		return -1;
	}

	/*
	 * (non-Javadoc)
	 *
	 * @see java.lang.Runnable#run()
	 */
	@Override
	public void run() {
		try {
			// A non-null downloadUrls means the work was already prepared in an earlier run, so
			// this pass launches downloads.
			if (this.downloadUrls != null) {
				if (this.getModuleType() != null && this.getModuleType().equals("instantDownload")) {
					this.log.debug("file download instantly called ");
					this.startInstantDownload();
				} else {
					this.log.debug("file download not instantly called else ");
					this.fireDownloadEvents();
				}
			} else if (this.getModuleType() != null && this.getModuleType().equals("instantDownload")) {
				// For an instant download, the list holds only the DTO's URL; a null DTO throws
				// and lands in the catch as a network failure.
				final FileImageDetailDTO fileImageDetailDTO = (FileImageDetailDTO) this.getEntityDTO();
				if (fileImageDetailDTO.getDownloadURL() != null && !fileImageDetailDTO.getDownloadURL().equals("")) {
					this.log.debug("file download from UI is not null so proceed ==  file == " + fileImageDetailDTO.getFilename());
					this.downloadUrls = new ArrayList();
					this.downloadUrls.add(fileImageDetailDTO.getDownloadURL());
					SyncEventManager.getInstance().fireEventNetworkSucceed(this);
				} else {
					this.log.debug("file download from UI is null so marking it failed");
					SyncEventManager.getInstance().fireEventNetworkFailed(this);
				}
			} else {
				this.prepareDownloadList();
				if (this.downloadUrls == null) {
					SyncEventManager.getInstance().fireEventNetworkFailed(this);
				}
				// prepareDownloadList leaves an empty list when nothing is pending, which ends the
				// worker as success without launching anything.
				if (this.downloadUrls != null && this.downloadUrls.isEmpty()) {
					SyncEventManager.getInstance().removeInternalNetworkSubscriber(ResourceFileSyncService.this);
					SyncEventManager.getInstance().fireEventWorkerSucceed(this);
				} else {
					networkSuccessMessage = serviceName + "==" + serviceURL;
					SyncEventManager.getInstance().fireEventNetworkSucceed(this);
				}
			}
		} catch (final Exception e) {
			exceptionMessage = e;
			networkFailedMessage = serviceName + serviceURL;
			SyncEventManager.getInstance().fireEventNetworkFailed(this);
		}
	}

	@Override
	public String toString() {
		return this.getClass().getName();
	}

	/*
	 * (non-Javadoc)
	 *
	 * @see com.talbevel.app.sync.interfaces.ISyncInternalNetworkSubscriber#updateFileProgress(com.talbevel.app.sync.interfaces.INetworkService,
	 * boolean)
	 */
	@Override
	public void updateFileProgress(final INetworkService networkService, final boolean flag) {

	}

	/*
	 * (non-Javadoc)
	 *
	 * @see
	 * com.talbevel.app.sync.interfaces.ISyncInternalNetworkSubscriber#startInternalNetworkHit
	 * (com.talbevel.app.sync.interfaces.INetworkService)
	 */
	@Override
	public void startInternalNetworkHit(final INetworkService networkService) {
		// Several instances can be subscribed at once; each starts only the downloads of its own
		// topics, so that no file is fetched twice.
		if (networkService.getServiceName() != null && networkService.getServiceName().equals(ApplicationConstantBase.FILE_DOWNLOAD_DUMMY_DETAIL)) {
			for (int i = 0; i < this.topics.size(); i++) {
				if (networkService.getEntityId() != null && networkService.getEntityId().equals(((EntityIdArrDTOTopic) this.topics.get(i)).getEntityid())) {
					// Returning on the first match executes the service at most once per event,
					// even if two topics share its id.
					AppHelpers.executeService(networkService);
					return;
				}
			}
		}
	}

	@Override
	public void createRequestParams() {

	}

	@Override
	public void setModuleName(final String moduleName) {
	}

	@Override
	public Object getServiceResponse() {
		return null;
	}
}
