/*
 * A process-wide singleton that subscribes to every SyncEventManager event kind when first
 * created, writes a log4j line for each event and records outcomes in the sync_log table. Worker
 * results go through saveSyncStatus and network failures through saveFailureLog. Both keep one row
 * per service name and user, updating it when it exists and inserting it otherwise. For internal
 * network events, messages and URLs pass through masked before logging, so their token parameter
 * values are replaced with asterisks.
 */
package com.talbevel.app.sync.syncmanager;

import android.content.ContentValues;
import android.content.Context;

import com.talbevel.app.sync.interfaces.INetworkService;
import com.talbevel.app.sync.interfaces.ISyncInternalNetworkSubscriber;
import com.talbevel.app.sync.interfaces.ISyncNetworkSubscriber;
import com.talbevel.app.sync.interfaces.ISyncSubscriber;
import com.talbevel.app.sync.interfaces.ISyncWorkerService;
import com.talbevel.app.sync.interfaces.ISyncWorkerSubscriber;
import com.talbevel.app.util.ApplicationConstant;
import com.talbevel.app.util.ApplicationUtil;

import java.io.File;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.util.ArrayList;

import logging.LogFileConfig;

import org.apache.log4j.Logger;

public class LogManager
		implements ISyncSubscriber, ISyncNetworkSubscriber, ISyncWorkerSubscriber, ISyncInternalNetworkSubscriber {

	public final Logger logger;
	/**
	 * Created lazily by getInstance and dropped by clearInstance.
	 */
	public static LogManager instance = null;
	public final ApplicationUtil applicationUtil;

	private LogManager() {
		// The log file path, under internal storage and the app folder, is configured before the
		// logger is obtained.
		LogFileConfig logFileConfig = new LogFileConfig();
		logFileConfig.fileName =
				ApplicationUtil.getInternalStoragePath() + File.separator + ApplicationConstant.FOLDER_NAME + File.separator + ApplicationConstant.LOG_FILE_NAME;

		logFileConfig.configure();
		logger = Logger.getLogger(LogManager.class);
		SyncEventManager manager = SyncEventManager.getInstance();
		manager.addSyncSubscriber(this);
		// register as network subscriber only once
		if (manager.indexOfNetworkSubscriber(this) == -1) {
			manager.networkSubscribers.add(this);
		}
		manager.addWorkerSubscriber(this);
		manager.addInternalNetworkSubscriber(this);
		applicationUtil = ApplicationUtil.getInstance();

	}

	public static synchronized LogManager getInstance() {
		if (instance == null) {
			instance = new LogManager();
		}
		return instance;
	}

	/**
	 * Only drops the reference; the subscriptions made by the constructor are not removed here,
	 * and the next getInstance builds and registers a new instance.
	 */
	public static synchronized void clearInstance() {
		if (instance != null) {
			instance = null;
		}
	}

	@Override
	public void syncStarted(boolean isManualSyncTriggered, Context context) {
		logger.warn("sync started event isManual -->  " + isManualSyncTriggered);
	}

	@Override
	public void syncSucceed(boolean isManualSyncTriggered, Context context, String syncId) {
		logger.warn(
				"sync is completed successfully so please wait till next sync started = syncID == " + syncId);
	}

	@Override
	public void syncInteruppted(boolean isManualSyncTriggered, Context context, String syncId) {
		logger.error(
				"sync is interrupted due to network problem == syncId " + syncId);
	}

	@Override
	public void startNetworkHit(INetworkService networkService) {
		logger.warn(
				"start network hit-> " + networkService.getServiceName() + " url --> " + networkService.getServiceURL());
	}

	@Override
	public void networkSucceed(ISyncWorkerService workerService) {
		this.logger.warn(
				"network service --> " + workerService.getWorkerServiceName() + " url == " + workerService.getWorkerServiceURL());

	}

	@Override
	public void workerFailed(ISyncWorkerService workerService) {
		// The worker must also be an INetworkService, because of the cast below; status "0" marks
		// a failure, and workerSucceed writes "1".
		logger.error("worker service --> " + workerService.getWorkerServiceName() + " Url ==  " + workerService.getWorkerServiceURL());
		this.saveSyncStatus((INetworkService) workerService, "0");
	}


	@Override
	public void networkFailed(INetworkService networkService) {
		logger.error(
				"network service --> " + networkService.getServiceName() + " failure msg--> " + networkService.getNetworkFailedLog() + "url== " + networkService.getServiceURL());
		this.saveFailureLog(networkService);
	}

	@Override
	public void startWorker(ISyncWorkerService workerService, boolean isResponseSave) {
		logger.warn(
				"start main network succeed worker started==> " + workerService.getWorkerServiceName() + " log message is ==  " + workerService.getWorkerServiceURL());
	}

	@Override
	public void setSyncScheduleTime(long time) {
		this.logger.warn("start sync timer time is--> " + time);
	}

	@Override
	public void workerSucceed(ISyncWorkerService workerService) {
		this.logger.warn("worker succeed " + workerService.getWorkerServiceName() + " Url == " + workerService.getWorkerServiceURL());
		this.saveSyncStatus((INetworkService) workerService, "1");
	}

	@Override
	public void updateFileProgress(INetworkService service, boolean downloadcompleted) {
	}

	@Override
	public void setSyncHighScheduleTime(Context context) {
	}

	@Override
	public void startInternalNetworkHit(INetworkService networkService) {
		logger.warn("start internal network hit serviceName===>  " + networkService.getServiceName()
				+ " url--> " + masked(networkService.getServiceURL()));
	}

	@Override
	public synchronized void internalNetworkSucceed(INetworkService networkService) {
		this.logger.warn("internal network succeed --> " + networkService.getServiceName()
				+ " log message is-> " + masked(networkService.getNetworkSuccessLog()) + "url == " + masked(networkService.getServiceURL()));

	}

	@Override
	public synchronized void internalNetworkFailed(INetworkService networkService) {
		this.logger.error("network service --> " + networkService.getServiceName()
				+ " failure msg == " + masked(networkService.getNetworkFailedLog()) + " url == " + masked(networkService.getServiceURL()));
		this.saveFailureLog(networkService);
	}

	/** The text with the value of each token parameter (wstoken, ws_device_token, token) hidden. */
	private static String masked(String text) {
		// Example: "a?wstoken=abc&x=1" becomes "a?wstoken=****&x=1". The pattern also matches
		// inside ws_device_token, and a null text stays null.
		return text == null ? null : text.replaceAll("token=[^&]*", "token=****");
	}

	/**
	 * Stores a worker's outcome in success_status; any stack trace from the service goes both into
	 * the row and into the log.
	 */
	public void saveSyncStatus(INetworkService networkService, String status) {
		try {
			ContentValues contentValues = new ContentValues();
			if (networkService.getException() != null) {
				StringWriter sw = new StringWriter();
				PrintWriter pw = new PrintWriter(sw);
				networkService.getException().printStackTrace(pw);

				contentValues.put("exception_detail", sw.toString());
				this.logger.error(sw.toString());
			}

			contentValues.put("user_id", ApplicationUtil.userId);
			contentValues.put("module_id", networkService.getEntityId());
			contentValues.put("module_name", networkService.getModuleType());
			contentValues.put("service_name", networkService.getServiceName());
			contentValues.put("success_status", status);
			contentValues.put("sync_failure_due_to_token", "1");
			contentValues.put("timestamp", ApplicationUtil.getCurrentUnixTime());
			// Looks for this user's row for the service. Every row written here and in
			// saveFailureLog has sync_failure_due_to_token set to 1, so a repeated outcome
			// overwrites the existing row instead of adding another.
			ArrayList<ArrayList<String>> dataList =
					this.applicationUtil.uploadListFromDB("sync_log", new String[] { "service_name" }, "service_name='" +
							networkService.getServiceName() + "' and sync_failure_due_to_token=1 and user_id=" + "'" + ApplicationUtil.userId + "'", networkService.getContext());
			if (dataList != null && !dataList.isEmpty()) {
				this.applicationUtil.updateDataInDB("sync_log", contentValues, networkService.getContext(), "service_name='" +
						networkService.getServiceName() + "' and sync_failure_due_to_token=1 and user_id=" + "'" + ApplicationUtil.userId + "'", null);
			} else {
				this.applicationUtil.saveCourseInDB("sync_log", null, contentValues, networkService.getContext());
			}
		} catch (Exception ex) {
			// Errors while storing are printed and logged, and never passed to the caller.
			ex.printStackTrace();
			this.logger.warn(ex);
		}
	}

	@Override
	public boolean equals(Object arg0) {
		// Every LogManager equals every other one, whatever its state, so lookups based on equals
		// treat any instance as already registered; hashCode follows the class to stay consistent
		// with this.
		return arg0 != null && arg0.getClass() == this.getClass();
	}

	@Override
	public int hashCode() {

		return getClass().hashCode();
	}

	/**
	 * Skips null or empty service names and writes sync_status "0" rather than success_status.
	 * Unlike saveSyncStatus, it lets database exceptions reach the caller.
	 */
	public void saveFailureLog(INetworkService networkService) {
		if (networkService != null && networkService.getServiceName() != null &&
				!networkService.getServiceName().equals("")) {

			ContentValues contentValues = new ContentValues();

			if (networkService.getException() != null) {
				StringWriter sw = new StringWriter();
				PrintWriter pw = new PrintWriter(sw);
				networkService.getException().printStackTrace(pw);

				contentValues.put("exception_detail", sw.toString());
				this.logger.error(sw.toString());
			}

			contentValues.put("user_id", ApplicationUtil.userId);
			contentValues.put("module_id", networkService.getEntityId());
			contentValues.put("module_name", networkService.getModuleType());
			contentValues.put("service_name", networkService.getServiceName());
			contentValues.put("sync_status", "0");
			contentValues.put("sync_failure_due_to_token", "1");
			contentValues.put("timestamp", ApplicationUtil.getCurrentUnixTime());
			ArrayList<ArrayList<String>> dataList =
					this.applicationUtil.uploadListFromDB("sync_log", new String[] { "service_name" }, "service_name='" +
							networkService.getServiceName() + "' and sync_failure_due_to_token=1 and user_id=" + "'" + ApplicationUtil.userId + "'", networkService.getContext());
			if (dataList != null && !dataList.isEmpty()) {
				this.applicationUtil.updateDataInDB("sync_log", contentValues, networkService.getContext(), "service_name='" +
						networkService.getServiceName() + "' and sync_failure_due_to_token=1 and user_id=" + "'" + ApplicationUtil.userId + "'", null);
			} else {
				this.applicationUtil.saveCourseInDB("sync_log", null, contentValues, networkService.getContext());
			}
		}
	}

	@Override
	public String toString() {
		// Returns the fully qualified class name, the same for every instance.
		return getClass().getName();
	}
}
