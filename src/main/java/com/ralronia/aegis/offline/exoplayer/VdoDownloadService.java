package com.ralronia.aegis.offline.exoplayer;

import android.app.Notification;

import androidx.media3.exoplayer.offline.Download;
import androidx.media3.exoplayer.offline.DownloadManager;
import androidx.media3.exoplayer.offline.DownloadNotificationHelper;
import androidx.media3.exoplayer.offline.DownloadService;
import androidx.media3.exoplayer.scheduler.Scheduler;

import app.download.DownloadUtil;

import com.talbevel.app.R;

import java.util.List;

/**
 * The service that runs the offline video downloads of the shared download manager, with a
 * progress notification while it runs in the foreground.
 */
public final class VdoDownloadService extends DownloadService {
    private static final String CHANNEL_ID = "vdo_download_channel";
    private DownloadNotificationHelper notificationHelper;

    public VdoDownloadService() {
        super(1, DEFAULT_FOREGROUND_NOTIFICATION_UPDATE_INTERVAL, CHANNEL_ID, R.string.downloading, 0);
    }

    @Override
    protected DownloadManager getDownloadManager() {
        synchronized (DownloadUtil.class) {
            DownloadUtil.initDownloadManager(this);
            return DownloadUtil.downloadManager;
        }
    }

    @Override
    protected Scheduler getScheduler() {
        return null;
    }

    @Override
    protected Notification getForegroundNotification(List<Download> downloads, int notMetRequirements) {
        if (this.notificationHelper == null) {
            this.notificationHelper = new DownloadNotificationHelper(this, CHANNEL_ID);
        }
        return this.notificationHelper.buildProgressNotification(this, android.R.drawable.stat_sys_download, null, null,
                downloads, notMetRequirements);
    }
}
