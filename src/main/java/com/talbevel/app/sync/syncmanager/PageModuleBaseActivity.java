/*
 * Base for paged sync services, adding to SyncBaseActivity a page tag, a page limit that starts at
 * 1 and a clientReceived counter that starts at 0. Its reset methods restore those starting
 * values.
 */
package com.talbevel.app.sync.syncmanager;

import com.talbevel.app.sync.interfaces.IPageNetworkService;
import com.talbevel.app.uilib.TalbevelStudentApplication;
import com.talbevel.app.util.ApplicationUtil;

import logging.ErrorLogger;

import org.apache.log4j.Logger;

public abstract class PageModuleBaseActivity extends SyncBaseActivity implements IPageNetworkService  {
	public String pageTag;
	public long pageLimit = 1;
	public long clientReceived = 0;
	public Logger logger;
	public ErrorLogger progressReporter;
	
    /**
     * Constructor
     */ 
	public PageModuleBaseActivity ()
	{
		/*
		 * Initialize the Logger
		 */
		this.initializeLogger();
	}
    
	@Override
	public final void setPageTag(String pageTag) {this.pageTag = pageTag;}
	
	@Override
	public final void resetPageLimit() {this.pageLimit = 1;}
	
	@Override
	public Object getServiceResponse() {return serviceResponse;}
	
	/**
	 * The constructor calls this. It runs the superclass setup first, then creates the logger and
	 * progressReporter that subclasses use.
	 */
	@Override
	public final void initializeLogger()
	{
		super.initializeLogger();
		this.logger = Logger.getLogger(ApplicationUtil.class);
		this.progressReporter = new ErrorLogger();

		Logger.getLogger(TalbevelStudentApplication.class);

	}
	
	@Override
	public final void resetClientReceived() {this.clientReceived = 0;}
}
