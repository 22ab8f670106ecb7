/*
 * Abstract base for download services whose constructor sets up a log4j logger and an ErrorLogger
 * in public fields that subclasses can use.
 */
package com.talbevel.app.sync.syncmanager;

import com.talbevel.app.uilib.TalbevelStudentApplication;
import com.talbevel.app.util.ApplicationUtil;

import logging.ErrorLogger;

import org.apache.log4j.Logger;

public abstract class FileImageDownloadModuleBaseActivity extends SyncFileNetworkBaseActivity {

    public Logger log;
    public ErrorLogger imageDownloader;

    public FileImageDownloadModuleBaseActivity() {
        initializeLogger();
    }

    @Override
    public final void initializeLogger() {
        this.log = Logger.getLogger(ApplicationUtil.class);
        this.imageDownloader = new ErrorLogger();
        Logger.getLogger(TalbevelStudentApplication.class);
    }
}
