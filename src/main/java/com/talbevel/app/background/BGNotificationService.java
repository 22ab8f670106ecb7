package com.talbevel.app.background;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.os.Message;
import android.os.Messenger;

import com.talbevel.app.sync.interfaces.ISyncSubscriber;
import com.talbevel.app.sync.interfaces.ISyncWorkerService;
import com.talbevel.app.sync.interfaces.ISyncWorkerSubscriber;
import com.talbevel.app.sync.syncmanager.SyncEventManager;
import com.talbevel.app.sync.syncmanager.SyncManager;
import com.talbevel.app.util.ApplicationConstantBase;

import java.util.Timer;

import app.sync.NotificationServiceTask;
import app.sync.ServiceMessageHandler;
import app.sync.ServiceWorkerThread;

import org.apache.log4j.Logger;

/**
 * The background sync service. A start with START_SYNC_FLAG set runs a sync at once; every start
 * reloads the login, schedules the periodic sync timer and refreshes the sync status. Progress
 * goes to the Messenger passed as "SYNC_STRIP_MESSANGER" (1 started, 7 done, 8 stopped; 2-6 from
 * the periodic timer).
 */
public class BGNotificationService extends Service implements ISyncSubscriber, ISyncWorkerSubscriber {

    public Context context;
    public final Logger logger = Logger.getLogger(BGNotificationService.class);
    public Timer backupTimer;
    public Handler messageHandler;
    public Handler replyHandler;
    public Messenger syncStripMessenger;

    @Override
    public void onCreate() {
        super.onCreate();
        context = this;
        messageHandler = new Handler(Looper.getMainLooper(), new ServiceMessageHandler(this, 1));
        replyHandler = new Handler(Looper.getMainLooper(), new ServiceMessageHandler(this, 0));
        SyncManager.getInstance();
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        if (intent != null && intent.hasExtra("SYNC_STRIP_MESSANGER")) {
            syncStripMessenger = intent.getParcelableExtra("SYNC_STRIP_MESSANGER");
        }
        new NotificationServiceTask(this, 2).run();
        if (ApplicationConstantBase.START_SYNC_FLAG) {
            ApplicationConstantBase.START_SYNC_FLAG = false;
            new ServiceWorkerThread(this, 1).start();
        } else {
            new Thread(new NotificationServiceTask(this, 0)).start();
        }
        new ServiceWorkerThread(this, 2).start();
        return START_NOT_STICKY;
    }

    /**
     * Passes a sync status code to the screen that started the service, if it gave a Messenger.
     */
    public void sendSyncMessage(int what) {
        if (syncStripMessenger == null) {
            return;
        }
        try {
            syncStripMessenger.send(Message.obtain(null, what));
        } catch (Exception e) {
            logger.warn("sync strip messenger gone " + e);
        }
    }

    @Override
    public void syncStarted(boolean isFromCourseScreen, Context context) {
        sendSyncMessage(1);
    }

    @Override
    public void syncSucceed(boolean isFromCourseScreen, Context ctx, String status) {
        sendSyncMessage(7);
    }

    @Override
    public void syncInteruppted(boolean isFromCourseScreen, Context context, String serviceName) {
        sendSyncMessage(8);
    }

    @Override
    public void setSyncHighScheduleTime(Context context) {
    }

    @Override
    public void setSyncScheduleTime(long syncTime) {
    }

    @Override
    public void startWorker(ISyncWorkerService worker, boolean start) {
    }

    @Override
    public void workerSucceed(ISyncWorkerService service) {
    }

    @Override
    public void workerFailed(ISyncWorkerService service) {
    }

    @Override
    public void onDestroy() {
        SyncEventManager.getInstance().removeSyncSubscriber(this);
        SyncEventManager.getInstance().removeWorkerSubscriber(this);
        if (backupTimer != null) {
            backupTimer.cancel();
        }
        super.onDestroy();
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
