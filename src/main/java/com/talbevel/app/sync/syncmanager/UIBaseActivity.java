package com.talbevel.app.sync.syncmanager;

import logging.ErrorLogger;

/**
 * Base of local (database) jobs that run like a service: a subclass runs the public method named
 * by methodName and keeps its result as the service response.
 */
public abstract class UIBaseActivity {

	protected String serviceName;
	protected String methodName;
	protected Object serviceResponse;
	protected boolean isUIThread;
	protected ErrorLogger printLog;

	public void initializeLogger() {
		printLog = new ErrorLogger();
	}

	public void setMethodName(String methodName) {
		this.methodName = methodName;
	}

	public String getServiceName() {
		return serviceName;
	}

	public void setServiceResponse(Object serviceResponse) {
		this.serviceResponse = serviceResponse;
	}

	public Object getServiceResponse() {
		return serviceResponse;
	}

	public void setISUIThread(boolean isUIThread) {
		this.isUIThread = isUIThread;
	}
}
