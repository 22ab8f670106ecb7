/*
 * Runs one of three jobs on the background notification service, picked by the type given at
 * construction. Type 0 reads the user's last sync time from the user_setting table and, unless a
 * sync is already flagged as running, replaces the service's shared backup timer with one that
 * fires a PeriodicSyncTask every half hour from a start time derived from that sync. Type 1 resets
 * the stored sync status and starts a sync when a token and a connection are present. Any other
 * type reloads the access token from login preferences and copies the university user details into
 * shared constants.
 */
package app.sync;

import android.content.Context;
import android.content.SharedPreferences;

import com.talbevel.app.background.BGNotificationService;
import com.talbevel.app.entities.UserEntity;
import com.talbevel.app.sync.syncmanager.SyncEventManager;
import com.talbevel.app.util.ApplicationConstantBase;
import com.talbevel.app.util.ApplicationUtil;

import java.util.ArrayList;
import java.util.Date;
import java.util.Timer;

import app.logging.AppLogger;

public final class NotificationServiceTask implements Runnable {
    public final BGNotificationService service;
    public final int type;

    public NotificationServiceTask(BGNotificationService service, int type) {
        this.type = type;
        this.service = service;
    }
    @Override
    public final void run() {
        String lastSyncTime = "";
        BGNotificationService service = this.service;
        switch (this.type){
            case 0:
                try {
                    ApplicationUtil au = ApplicationUtil.getInstance();
                    ArrayList<ArrayList<String>> details = au.uploadListFromDB("user_setting",
                            new String[]{"last_sync_time", "sync_pending_status"}, "user_id='" + ApplicationUtil.userId + "'",service.context);
                    if (details != null && !details.isEmpty()) {
                        // Each row overwrites the previous one, so only the last row's
                        // last_sync_time is kept; with no rows the value stays empty and nothing
                        // is scheduled.
                        for (int i = 0; i < details.size(); i++) {
                            lastSyncTime = details.get(i).get(0);
                        }
                    }

                    SharedPreferences centralSharedPref = service.context.getSharedPreferences(
                            ApplicationConstantBase.APP_SHARED_PREF_CENTRAL, Context.MODE_PRIVATE);
                    if (!ApplicationConstantBase.COURSE_SYNC_FLAG && !ApplicationConstantBase.SYNC_FLAG) {
                        long timestamp = 0;
                        // Stored times are in seconds, and an empty value or "0" means there is
                        // nothing to schedule from. A non-numeric value throws
                        // NumberFormatException, which the outer catch logs.
                        if (lastSyncTime != null && !lastSyncTime.isEmpty() && !lastSyncTime.equals("0")) {
                            timestamp = Long.parseLong(lastSyncTime);
                            if (timestamp != 0) {
                                // Next run is due the configured interval, less five minutes, after the last sync
                                int time_diff = centralSharedPref.getInt("auto_sync_time_diff", 28800);
                                // With the default 28800 and a last sync at 1,000,000 s, the start
                                // becomes 1,000,000 + 28,500 = 1,028,500 s, which is turned into
                                // milliseconds below.
                                timestamp = (timestamp + (time_diff - 300L));
                            }
                            Date startTime = new Date(timestamp * 1000);
                            // A cancelled Timer can't take new tasks, so the old one is cancelled,
                            // purged and replaced; this also stops the earlier periodic task from
                            // firing alongside the new one.
                            if (service.backupTimer != null) {
                                service.backupTimer.cancel();
                                service.backupTimer.purge();
                                service.backupTimer = null;
                                service.backupTimer = new Timer();
                            } else {
                                service.backupTimer = new Timer();
                            }
                            // Each schedule gets a fresh PeriodicSyncTask, so its first-run state
                            // starts over. A start time already past runs the task at once, and
                            // repeats come 1,800,000 ms (30 minutes) apart.
                            service.backupTimer.schedule(new PeriodicSyncTask(service), startTime, 1800000L);
                        }

                    } else {
                        service.logger.warn("user sync is already running so do not showing notification");
                    }
                } catch (Exception e) {
                    ApplicationUtil.loggerInfo(e);
                }

                return;
            case 1:
                try {
                    // Marks the sync as regular and stores status "0" first; a failure here is
                    // only logged, and the token and connection check below still runs.
                    ApplicationConstantBase.isRegularSyc = true;
                    UserEntity student = new UserEntity();
                    student.updateSYNCStatusInDB("0");
                } catch (Exception e) {
                    AppLogger.logError(e);
                }
                if (ApplicationUtil.accessToken != null && !ApplicationUtil.accessToken.equals("") && ApplicationUtil.checkInternetStatus(service.context, 0)) {
                    SyncEventManager sem = SyncEventManager.getInstance();
                    sem.fireEventSyncStarted(service.context, true);
                } else {
                    // Without a token or a connection no sync event is fired; only the CSS file is
                    // copied from assets.
                    ApplicationUtil.downloadCSSFileFromAssets(service.context, false);
                }
                return;
            default:
                try {
                    UserEntity ue = new UserEntity();
                    SharedPreferences sharedPref = service.context.getSharedPreferences(ApplicationConstantBase.LOGIN_SHARED_PREF,
                            Context.MODE_PRIVATE);
                    // Loaded first so later syncs see the stored token; an absent value becomes an
                    // empty string.
                    ApplicationUtil.accessToken = sharedPref.getString(ApplicationConstantBase.LOGIN_TOKEN, "");
                    ArrayList<String> userDetailsList = ue.universityUserCheck(service.context);

                    // A non-empty list must hold at least three entries: URL, email and theme. A
                    // shorter one throws on get, and the catch logs it after any earlier constants
                    // have already been set.
                    if (userDetailsList.size() > 0) {
                        if (!userDetailsList.get(0).isEmpty()) {
                            // An empty first entry keeps the current SERVICE_URL.
                            ApplicationConstantBase.SERVICE_URL = userDetailsList.get(0);
                        }

                        ApplicationConstantBase.TO_EMAIL_ID = userDetailsList.get(1);
                        ApplicationConstantBase.APPLICATION_COLOR_THEME = userDetailsList.get(2).trim();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    ApplicationUtil.loggerInfo(e);
                }
                return ;
        }
    }
}
