package com.talbevel.app.sync.syncmanager;

import android.content.Context;

import com.talbevel.app.sync.interfaces.ISyncWorkerService;
import com.talbevel.app.uilib.TalbevelStudentApplication;
import com.talbevel.app.util.ApplicationUtil;

import java.util.concurrent.CopyOnWriteArrayList;

import logging.ErrorLogger;

import org.apache.log4j.Logger;

/**
 * The worker-service getters read static fields of SyncNetworkBaseActivity. Every instance
 * therefore reports the values of the most recent hit rather than its own.
 */
public abstract class SyncBaseActivity extends SyncNetworkBaseActivity
		implements ISyncWorkerService {

	protected ApplicationUtil applicationUtil;
	protected Logger MLog;
	protected ErrorLogger printLog;

	/**
	 * Loggers and the util instance are set here, so subclasses can use them from their own
	 * constructors onward.
	 */
	public SyncBaseActivity() {
		// Initializing logger service
		initializeLogger();
	}

	public void initializeLogger() {
		MLog = Logger.getLogger(TalbevelStudentApplication.class);
		ErrorLogger errorLogger = new ErrorLogger();
		Logger.getLogger(TalbevelStudentApplication.class);
		printLog = errorLogger;
		applicationUtil = ApplicationUtil.getInstance();
	}

	@Override
	public String getWorkerServiceURL() {
		return SyncNetworkBaseActivity.serviceURL;
	}

	@Override
	public String getWorkerServiceName() {
		return SyncNetworkBaseActivity.serviceName;
	}

	@Override
	public Context getWorkerContext() {
		return SyncNetworkBaseActivity.context;
	}

	@Override
	public String getworkerEntityID() {
		return SyncNetworkBaseActivity.entityId;
	}

	@Override
	public String getWorkerModuleType() {
		return SyncNetworkBaseActivity.moduleType;
	}

	@Override
	public Object getWorkerReponse() {
		return SyncNetworkBaseActivity.serviceResponse;
	}

	@Override
	public boolean isFromPush() {
		return SyncNetworkBaseActivity.isFromPush;
	}

	@Override
	public String getServiceName() {
		return serviceName;
	}

	@Override
	public CopyOnWriteArrayList<String> getTotalServiceArrayList() {
		// This returns the shared list itself, so a change made through it is seen by every
		// worker.
		return SyncNetworkBaseActivity.totalServiceNameList;
	}
}
