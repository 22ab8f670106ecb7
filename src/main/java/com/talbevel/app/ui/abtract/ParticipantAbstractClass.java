/*
 * Base activity that sets the inherited logger fields while it is being constructed. On request it
 * copies the shared drawer layouts, toggle listener and toolbar from the ApplicationUtil singleton
 * into fields that subclasses use. Subclasses supply setUpView.
 */
package com.talbevel.app.ui.abtract;

import app.ui.list.CustomToggleListener;

import androidx.drawerlayout.widget.DrawerLayout;

import com.talbevel.app.uilib.TalbevelModuleSearchImplActivity;
import com.talbevel.app.uilib.TalbevelStudentApplication;
import com.talbevel.app.util.ApplicationUtil;

import logging.ErrorLogger;

public abstract class ParticipantAbstractClass extends TalbevelModuleSearchImplActivity {
	protected DrawerLayout drawer;
    protected DrawerLayout contentDrawerLayout;
    protected CustomToggleListener myCustomToggleListener;
    
	public abstract void setUpView();
	
	public ParticipantAbstractClass()
	{
		 initializeLogger();
	}
	public void initializeDrawer()
	{
		try
		{
			contentDrawerLayout=ApplicationUtil.getInstance().getContentDrawer();
			myCustomToggleListener=ApplicationUtil.getInstance().getContentToggle();
			toolbar=ApplicationUtil.getInstance().getToolBar();
			drawer=ApplicationUtil.getInstance().getDrawer();
		}
		catch(Exception e)
		{
			ApplicationUtil.loggerInfo(e);
		}
	}
	public void initializeLogger() {
		MLog = org.apache.log4j.Logger.getLogger(ApplicationUtil.class);
		printLog=new ErrorLogger();
		org.apache.log4j.Logger.getLogger(TalbevelStudentApplication.class);
	}
}
