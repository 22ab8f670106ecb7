package analytics.timer;

import android.content.Context;
import android.os.Bundle;

import com.facebook.appevents.h_2;
import com.facebook.appevents.i_2;
import com.google.android.material.textfield.w_2;

import sdk.BackgroundExecutors;
import sdk.RadioSelectListener;
import settings.AppSettings;
import validation.FailureFactory;

import java.util.HashSet;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

/**
 * Action 0 starts or continues the shared session. Any other value records a stop and may arm the
 * session timeout.
 */
public final class TimeSpentTask implements Runnable {
    public final String activityName;
    public final int action;
    public final long timestamp;

    public TimeSpentTask(final int action, final String activityName, final long timestamp) {
        this.action = action;
        this.timestamp = timestamp;
        this.activityName = activityName;
    }

    @Override
    public void run() {
        int i;
        switch (action) {
            case 0:
                // Without a session, action 0 opens one at this timestamp and logs its start.
                if (SessionState.sessionInfo == null) {
                    SessionState.sessionInfo = new com.google.android.material.datepicker.c_2(Long.valueOf(this.timestamp), null);
                    SessionLogger.logSessionStart(this.activityName, SessionState.sourceApplication);
                }
                else if(SessionState.sessionInfo.c != null) {
                    // Milliseconds since the timestamp last stored in c.
                    final long suspendTime= timestamp-(long)SessionState.sessionInfo.c;
                    final HashSet hashSet = BackgroundExecutors.loggingBehaviors;
                    FailureFactory.ensureInitialized();
                    final AppSettings queryAppSettings = com.facebook.internal.c_2.b(BackgroundExecutors.applicationId);
                    // A gap longer than the timeout ends the session and opens a new one. The
                    // timeout is 60 s without settings, so a 61000 ms gap ends it.
                    if (suspendTime > ((queryAppSettings == null) ? 60 : queryAppSettings.timeoutSeconds) * 1000) {
                        SessionLogger.logSessionEnd(this.activityName, SessionState.sessionInfo, SessionState.sourceApplication);
                        SessionLogger.logSessionStart(this.activityName, SessionState.sourceApplication);
                        SessionState.sessionInfo = new com.google.android.material.datepicker.c_2(Long.valueOf(this.timestamp), null);
                    }
                    else if(suspendTime>1000L) {
                        SessionState.sessionInfo.a++;
                    }
                }

                // Reached on every action 0 path, so c always holds this timestamp afterwards.
                SessionState.sessionInfo.c = Long.valueOf(this.timestamp);
                SessionState.sessionInfo.c();
                break;
            default:
                if (SessionState.sessionInfo == null) {
                    SessionState.sessionInfo = new com.google.android.material.datepicker.c_2(Long.valueOf(this.timestamp), null);
                }
                SessionState.sessionInfo.c = Long.valueOf(this.timestamp);
                // The timeout is armed only when activeCount is zero or less. Its delay is in
                // seconds, 60 without settings.
                if (SessionState.activeCount.get() <= 0) {
                    final w_2 timeoutTask = new w_2(this, 7);
                    // timeoutFuture is written under the same lock that cancelTimeout uses.
                    synchronized (SessionState.lock) {
                        final ScheduledExecutorService executor = SessionState.executor;
                        final HashSet hashSet2 = BackgroundExecutors.loggingBehaviors;
                        FailureFactory.ensureInitialized();
                        final AppSettings queryAppSettings2 = com.facebook.internal.c_2.b(BackgroundExecutors.applicationId);
                        i = 60;
                        if (queryAppSettings2 != null) {
                            i = queryAppSettings2.timeoutSeconds;
                        }
                        SessionState.timeoutFuture = executor.schedule(timeoutTask, i, TimeUnit.SECONDS);
                    }
                }
                long diffTime = 0L;
                final long sessionStartTime = SessionState.sessionStartTime;
                if (sessionStartTime > 0L) {
                    // Whole seconds since the session start, e.g. 2500 ms gives 2. An unset start
                    // leaves 0, which skips time-spent logging.
                    diffTime = (this.timestamp - sessionStartTime) / 1000L;
                }
                final String activityName = this.activityName;
                final i_2 appEventsLogger = AppEventsHolder.appEventsLogger;
                final HashSet hashSet3 = BackgroundExecutors.loggingBehaviors;
                FailureFactory.ensureInitialized();
                final Context applicationContext = BackgroundExecutors.applicationContext;
                FailureFactory.ensureInitialized();
                final String applicationId = BackgroundExecutors.applicationId;
                FailureFactory.requireNonNull(applicationContext, "context");
                final AppSettings settings = com.facebook.internal.c_2.f(applicationId, false);
                // Time spent is logged only with settings present, the feature enabled and at
                // least one full second elapsed.
                if (settings != null && settings.timeSpentEnabled && diffTime > 0L) {
                    final h_2 logger = new h_2(applicationContext, null);
                    final Bundle bundle = new Bundle(1);
                    bundle.putCharSequence("fb_aa_time_spent_view_name", activityName);
                    final double timeSpentSeconds = diffTime;
                    if (RadioSelectListener.isEnabled()) {
                        logger.e("fb_aa_time_spent_on_view", timeSpentSeconds, bundle, false, SessionState.getSessionUuid());
                    }
                }
                SessionState.sessionInfo.c();
                break;
        }
    }
}
