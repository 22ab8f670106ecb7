/*
 * Background thread that runs one job chosen by the type given at construction, casting its single
 * target to whatever that job needs. With a service target, types 0 to 3 set up internal storage,
 * subscribe the service to sync events and start a sync, reset file and image download statuses
 * and then reply to the service, or run a TaskRunnable. The decoder constructor sets type 4, which
 * falls to the default branch and calls decode until it returns false.
 */
package app.sync;

import android.content.ContentValues;

import com.talbevel.app.background.BGNotificationService;
import com.talbevel.app.entities.UserEntity;
import com.talbevel.app.sync.syncmanager.SyncEventManager;
import com.talbevel.app.util.ApplicationConstantBase;
import com.talbevel.app.util.ApplicationUtil;

import app.logging.AppLogger;
import app.talbevel.tasks.TaskRunnable;

public final class ServiceWorkerThread extends Thread {
    /**
     * Holds either a BGNotificationService or a decoder; type decides which cast run applies, so a
     * mismatched pair throws ClassCastException.
     */
    public final Object target;
    public final int type;

    public ServiceWorkerThread(S0.SimpleDecoder decoder) {
        super("ExoPlayer:SimpleDecoder");
        this.type = 4;
        this.target = decoder;
    }

    public ServiceWorkerThread(BGNotificationService service, int type) {
        super("Thread1");
        this.type = type;
        this.target = service;
    }

    @Override
    public final void run(){
        Object target = this.target;
        switch (type) {
            case 0:
                try {
                    BGNotificationService service = (BGNotificationService)target;
                    // The service's messageHandler is passed so the storage setup can post back to
                    // the service.
                    ApplicationUtil.getFirstTimeInternalStoragePath(service.messageHandler, service.context);

                } catch (Exception e) {
                    e.printStackTrace();
                    ApplicationUtil.loggerInfo(e);
                }
                return;
            case 1:
                // Declared in this case but in scope for the whole switch, so the later cases
                // assign it rather than declare it.
                BGNotificationService service = (BGNotificationService)target;
                try {
                    SyncEventManager sem = SyncEventManager.getInstance();
                    // Subscribing before firing lets the service receive the events of this very
                    // sync.
                    sem.addSyncSubscriber(service);
                    sem.addWorkerSubscriber(service);
                    if (ApplicationUtil.accessToken != null && !ApplicationUtil.accessToken.equals("") && ApplicationUtil.checkInternetStatus(service.context, 0)) {
                        UserEntity student = new UserEntity();
                        // userId is loaded from the database just before the sync starts; without
                        // a token or connection only the CSS file is copied from assets.
                        ApplicationUtil.userId = student.getUserIdFromDB();
                        sem.fireEventSyncStarted(service.context, ApplicationConstantBase.MANUAL_SYNC_FLAG);

                    } else {
                        ApplicationUtil.downloadCSSFileFromAssets(service.context, false);
                    }
                } catch (Exception e) {
                    ApplicationUtil.loggerInfo(e);
                }
                return;

            case 2:
                service = (BGNotificationService)target;
                try {
                    UserEntity userEntity = new UserEntity();
                    boolean fileStatus = userEntity.fetchFileStatus();
                    if (fileStatus) {
                        userEntity.updateUserSyncStatus("file_download", "0");
                    }
                    boolean imageStatus = userEntity.fetchImageStatus();
                    if (imageStatus) {
                        userEntity.updateUserSyncStatus("image_download", "0");
                    }

                    // Sync times are cleared when either status was reset; for example a pending
                    // file with no pending image still sets last_sync_time to 0 and the pending
                    // status to "0".
                    if (fileStatus || imageStatus) {
                        ContentValues values = new ContentValues();
                        values.put("last_sync_time", 0);
                        values.put("sync_pending_status", "0");
                        ApplicationUtil.getInstance().updateDataInDB("user_setting", values, service.context,
                                "user_id='" + ApplicationUtil.userId + "'", null);
                    }
                } catch (Exception e) {
                    AppLogger.logError(e);
                }
                // Sent after the try even when it failed, so the service always gets reply 0.
                service.replyHandler.sendEmptyMessage(0);
                return;

            case 3:
                try {
                    service = (BGNotificationService)target;
                    new TaskRunnable(service.context).run();
                } catch (Exception e) {
                    e.printStackTrace();
                    ApplicationUtil.loggerInfo(e);
                }
                return;
            default:
                // Loops until decode returns false; an interrupt ends the thread by rethrowing it
                // as IllegalStateException.
                S0.SimpleDecoder decoder = (S0.SimpleDecoder)target;
                try {
                    while (decoder.decode());
                } catch (InterruptedException e) {
                    throw new IllegalStateException(e);
                }

        }
    }
}
