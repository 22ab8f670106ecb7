/*
 * Supplies the common setup for sync services. The constructor creates the log4j logger and the
 * ErrorLogger and fetches the ApplicationUtil singleton. The ISyncWorkerService getters hand back
 * state this class does not declare, so it is inherited from above.
 */
package com.talbevel.app.sync.syncmanager;

import android.content.Context;

import com.talbevel.app.sync.interfaces.ISyncWorkerService;
import com.talbevel.app.uilib.TalbevelStudentApplication;
import com.talbevel.app.util.ApplicationUtil;

import java.util.concurrent.CopyOnWriteArrayList;

import logging.ErrorLogger;

import org.apache.log4j.Logger;

/**
 * Base of the sync services: each is first run as a network job and then as its own worker,
 * whose getters report this instance's fields.
 */
public abstract class SyncBaseActivity extends SyncNetworkBaseActivity
		implements ISyncWorkerService {

	protected ApplicationUtil applicationUtil;
	protected Logger MLog;
	protected ErrorLogger printLog;

	/**
	 * Runs before any subclass field initializer or constructor body, so subclasses can already
	 * use MLog, printLog and applicationUtil in their own constructors.
	 */
	public SyncBaseActivity() {
		// Initializing logger service
		initializeLogger();
	}

	/**
	 * Public, so it can be called again; each call replaces MLog and printLog with new objects and
	 * fetches the ApplicationUtil instance again.
	 */
	public void initializeLogger() {
		MLog = Logger.getLogger(TalbevelStudentApplication.class);
		ErrorLogger errorLogger = new ErrorLogger();
		Logger.getLogger(TalbevelStudentApplication.class);
		printLog = errorLogger;
		applicationUtil = ApplicationUtil.getInstance();
	}

	@Override
	public String getWorkerServiceURL() {
		return serviceURL;
	}

	@Override
	public String getWorkerServiceName() {
		return serviceName;
	}

	@Override
	public Context getWorkerContext() {
		return context;
	}

	@Override
	public String getworkerEntityID() {
		return entityId;
	}

	@Override
	public String getWorkerModuleType() {
		return moduleType;
	}

	@Override
	public Object getWorkerReponse() {
		return serviceResponse;
	}

	@Override
	public boolean isFromPush() {
		return isFromPush;
	}

	/**
	 * Returns the same serviceName field as getWorkerServiceName, so both methods always report
	 * one value.
	 */
	@Override
	public String getServiceName() {
		return serviceName;
	}

	/**
	 * Returns the list object itself rather than a copy, so changes made through the result change
	 * this instance's list.
	 */
	@Override
	public CopyOnWriteArrayList<String> getTotalServiceArrayList() {
		return totalServiceNameList;
	}
}
