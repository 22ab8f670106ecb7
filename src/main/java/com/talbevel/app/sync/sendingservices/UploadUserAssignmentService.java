package com.talbevel.app.sync.sendingservices;

import bg.devlabs.fullscreenvideoview.AppHelpers;

import com.talbevel.app.sync.interfaces.INetworkService;
import com.talbevel.app.sync.interfaces.ISyncInternalNetworkSubscriber;
import com.talbevel.app.sync.syncmanager.SyncEventManager;
import com.talbevel.app.sync.syncmanager.SyncManager;
import com.talbevel.app.util.ApplicationUtil;

import java.io.File;
import java.util.ArrayList;

/**
 * Sends a pending assignment: the row's files (their names joined by "|||", kept in the
 * assignment folder's "submission" folder) are uploaded first, and the submission then names
 * their item id as filemanagerid beside the online text ("0" without files).
 */
public class UploadUserAssignmentService extends SendAssignmentSubmissionService implements ISyncInternalNetworkSubscriber {

	public String fileItemId = "0";
	private INetworkService fileUpload;

	public UploadUserAssignmentService() {
		entityClassName = UploadUserAssignmentService.class.getSimpleName();
	}

	@Override
	public void createRequestParams() {
		super.createRequestParams();
		getInputParameters().put("filemanagerid", fileItemId);
	}

	@Override
	public void run() {
		ArrayList<String> filePaths = new ArrayList<String>();
		String fileNames = pendingAssignment == null ? null : pendingAssignment.getFiles();
		for (String fileName : fileNames == null ? new String[0] : fileNames.split("\\|\\|\\|")) {
			File file = new File(ApplicationUtil.getTalbevelAssignmentFolderPath() + File.separator + "submission" + File.separator + fileName.trim());
			if (!fileName.trim().isEmpty() && file.isFile()) {
				filePaths.add(file.getAbsolutePath());
			}
		}
		if (filePaths.isEmpty()) {
			super.run();
			return;
		}
		SyncEventManager.getInstance().addInternalNetworkSubscriber(this);
		fileUpload = SyncManager.createService(TalbevelFileUploadService.class);
		if (fileUpload != null) {
			fileUpload.setEntityDTO(filePaths);
			fileUpload.setEntityTime("0");
			fileUpload.setContext(context);
			fileUpload.setInput();
		}
		SyncEventManager.getInstance().fireEventStartInternalNetworkService(fileUpload);
	}

	@Override
	public void startInternalNetworkHit(INetworkService networkService) {
		if (networkService != null && networkService == fileUpload) {
			AppHelpers.executeService(networkService);
		}
	}

	@Override
	public void internalNetworkSucceed(INetworkService networkService) {
		if (networkService != null && networkService == fileUpload) {
			SyncEventManager.getInstance().removeInternalNetworkSubscriber(this);
			fileItemId = (String) networkService.getServiceResponse();
			setInput();
			super.run();
		}
	}

	@Override
	public void internalNetworkFailed(INetworkService networkService) {
		if (networkService != null && networkService == fileUpload) {
			SyncEventManager.getInstance().removeInternalNetworkSubscriber(this);
			handleRequestFailure();
		}
	}

	@Override
	public void updateFileProgress(INetworkService networkService, boolean downloadCompleted) {
	}
}
