/*
 * Handler callback whose behaviour is fixed by the type chosen at construction, not by the
 * message. For type 0 it gives a SummaryNotifier and an UpdateNotifier the same ErrorLogger and
 * NotificationManager, starts each on its own thread, and may start a type 3 ServiceWorkerThread.
 * For other types the message code decides whether the database is cleared, closed and its
 * singleton reset.
 */
package app.sync;

import android.app.NotificationManager;
import android.content.Context;
import android.os.Handler;
import android.os.Message;

import com.talbevel.app.background.BGNotificationService;
import com.talbevel.app.database.DBAdapter;
import com.talbevel.app.uilib.TalbevelStudentApplication;
import com.talbevel.app.util.ApplicationConstantBase;
import com.talbevel.app.util.ApplicationUtil;

import org.apache.log4j.Logger;

import app.logging.ErrorLogger;

/**
 * type 0 builds and starts the summary notifier and the hourly update notifier. Other types clear the database for the message
 * codes tested below.
 */
public final class ServiceMessageHandler implements Handler.Callback {
    public final BGNotificationService service;
    public final int type;

    public ServiceMessageHandler(BGNotificationService service, int type) {
        this.type = type;
        this.service = service;
    }
    @Override
    public final boolean handleMessage(Message msg) {
        BGNotificationService service = this.service;
        switch (type) {
            case 0:
                Context context = service.context;
                SummaryNotifier notifier = new SummaryNotifier();
                // A Handler built with no Looper binds to the thread running this callback, so the
                // notifier's posted work runs there.
                notifier.handler = new Handler();
                notifier.task = notifier::checkSession;
                notifier.logger = Logger.getLogger(SummaryNotifier.class);
                notifier.context = context;
                ErrorLogger appLogger = new ErrorLogger(0);
                Logger.getLogger(TalbevelStudentApplication.class);
                notifier.appLogger = appLogger;
                appLogger.log("", "NotificationThread called");
                notifier.notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
                // Messages sent to messageHandler are handed to notifier.logout.
                notifier.messageHandler = new Handler(notifier::logout);
                UpdateNotifier updateNotifier = new UpdateNotifier();
                // These UpdateNotifier fields are set on the class, so every UpdateNotifier shares
                // them; they are set before its thread starts.
                UpdateNotifier.context = context;
                UpdateNotifier.appLogger = appLogger;
                UpdateNotifier.notificationManager = notifier.notificationManager;
                updateNotifier.handler = new Handler();
                updateNotifier.task = updateNotifier::checkForUpdate;
                new Thread(updateNotifier).start();
                Thread moodleThread = new Thread(notifier);
                moodleThread.start();
                // The task-runner thread starts only when checkApplicationPackage passes and
                // BUILD_CONFIG isn't 1.
                if( ApplicationUtil.checkApplicationPackage(service.context) && ApplicationConstantBase.BUILD_CONFIG != 1){
                    ServiceWorkerThread sw=new ServiceWorkerThread(service, 3);
                    sw.start();
                }
                break;
            default:
                // Only what values -4 and 1 pass this test; any other code leaves the database
                // alone.
                if ((msg.what <= 1) && (msg.what == -4
                        || msg.what == 1)){
                    try {
                        DBAdapter dbAdapter = DBAdapter.getInstance(service.context);
                        dbAdapter.clearDatabase(service.context);
                        DBAdapter.closeDatabase();
                        DBAdapter.resetInstance();
                    } catch (Exception e) {
                        e.printStackTrace();
                        ApplicationUtil.loggerInfo(e);
                    }
                }
        }
        // Returning false lets the Handler's own handleMessage run as well after this callback.
        return false;
    }
}
