/*
 * Timer task that, each time it fires while an access token is held, asks the service to send a
 * sync message whose code depends on whether this is the task's first run and whether the internet
 * is reachable.
 */
package app.sync;

import com.talbevel.app.background.BGNotificationService;
import com.talbevel.app.util.ApplicationUtil;

import java.util.TimerTask;

public final class PeriodicSyncTask extends TimerTask {
    public final BGNotificationService service;
    public boolean firstRunDone = false;
    public PeriodicSyncTask(BGNotificationService service){
        super();
        this.service = service;
    }
    @Override
    public final void run() {
        int msgType;
        if(ApplicationUtil.accessToken != null && !ApplicationUtil.accessToken.isEmpty()) {
            // The first run sends 3 or 4 and sets the flag; runs without a token don't count, so
            // the first run with a token still sends 3 or 4. Later runs send 5 or 2.
            if (!this.firstRunDone) {

                msgType = (ApplicationUtil.checkInternetConn(this.service.context) ? 3 : 4);
                this.firstRunDone = true;
            } else {
                msgType = (ApplicationUtil.checkInternetConn(this.service.context) ? 5 : 2);
            }
            this.service.sendSyncMessage(msgType);
        }
    }
}
