/*
 * Applies one timed activity event to the shared SessionState. Action 0 starts a session, or after
 * a long enough gap since the last event logs a deactivate and activate pair and replaces the
 * session. Any other action stamps the event time, schedules a timeout task when the active count
 * is zero or below, and may log the seconds spent since sessionStartTime. Both paths save the
 * session to disk at the end.
 */
package analytics.timer;

import android.content.Context;
import android.os.Bundle;

import com.facebook.FacebookSdk;
import com.facebook.appevents.AppEventsLoggerImpl;
import com.facebook.appevents.InternalAppEventsLogger;
import com.facebook.appevents.internal.SessionInfo;
import com.facebook.appevents.internal.SessionLogger;
import com.facebook.internal.FetchedAppSettings;
import com.facebook.internal.FetchedAppSettingsManager;
import com.facebook.internal.Validate;
import com.google.android.material.textfield.BackgroundTask;

import java.util.Set;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

public final class TimeSpentTask implements Runnable {
    public final String activityName;
    /**
     * Selects the branch in run: 0 for the activation path, any other value for the timeout and
     * time-spent path.
     */
    public final int action;
    /**
     * Event time in milliseconds, compared with stored event times and sessionStartTime.
     */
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
                // On the first event with no session, one is created starting at this timestamp
                // and an activation is logged.
                if (SessionState.sessionInfo == null) {
                    SessionState.sessionInfo = new SessionInfo(Long.valueOf(this.timestamp), null);
                    // sourceApplication holds the app id the session events are logged under.
                    SessionLogger.logActivateApp(this.activityName, null, SessionState.sourceApplication, FacebookSdk.getApplicationContext());
                }
                else if(SessionState.sessionInfo.getSessionLastEventTime() != null) {
                    // Milliseconds since the last event time stored in the session.
                    final long suspendTime= timestamp-(long)SessionState.sessionInfo.getSessionLastEventTime();
                    final Set hashSet = FacebookSdk.getLoggingBehaviors();
                    Validate.sdkInitialized();
                    // Reads only cached settings; when none are cached the timeout falls back to
                    // 60 seconds.
                    final FetchedAppSettings queryAppSettings = FetchedAppSettingsManager.getAppSettingsWithoutQuery(FacebookSdk.getApplicationId());
                    // With a 60-second timeout, a gap of 90,000 ms exceeds 60,000 and starts a new
                    // session, a gap of 5,000 ms only counts an interruption, and 1,000 ms or less
                    // changes nothing but the event time.
                    if (suspendTime > ((queryAppSettings == null) ? 60 : queryAppSettings.getSessionTimeoutInSeconds()) * 1000) {
                        // The old session is logged as ended before it is replaced, so the
                        // deactivate event still gets its data.
                        SessionLogger.logDeactivateApp(this.activityName, SessionState.sessionInfo, SessionState.sourceApplication);
                        SessionLogger.logActivateApp(this.activityName, null, SessionState.sourceApplication, FacebookSdk.getApplicationContext());
                        SessionState.sessionInfo = new SessionInfo(Long.valueOf(this.timestamp), null);
                    }
                    else if(suspendTime>1000L) {
                        SessionState.sessionInfo.incrementInterruptionCount();
                    }
                }

                // Reached on every action 0 path, so the last event time is this timestamp afterwards.
                SessionState.sessionInfo.setSessionLastEventTime(Long.valueOf(this.timestamp));
                SessionState.sessionInfo.writeSessionToDisk();
                break;
            default:
                // An event on this path with no prior activation still creates a session, so the
                // later steps have one to use.
                if (SessionState.sessionInfo == null) {
                    SessionState.sessionInfo = new SessionInfo(Long.valueOf(this.timestamp), null);
                }
                SessionState.sessionInfo.setSessionLastEventTime(Long.valueOf(this.timestamp));
                // A timeout is scheduled only when the active count is zero or below.
                if (SessionState.activeCount.get() <= 0) {
                    final BackgroundTask timeoutTask = new BackgroundTask(this, 7);
                    // The future is stored under the same lock that cancelTimeout uses, so setting
                    // it never interleaves with a cancel and clear.
                    synchronized (SessionState.lock) {
                        final ScheduledExecutorService executor = SessionState.executor;
                        final Set hashSet2 = FacebookSdk.getLoggingBehaviors();
                        Validate.sdkInitialized();
                        final FetchedAppSettings queryAppSettings2 = FetchedAppSettingsManager.getAppSettingsWithoutQuery(FacebookSdk.getApplicationId());
                        // The timeout defaults to 60 seconds when no settings are cached.
                        i = 60;
                        if (queryAppSettings2 != null) {
                            i = queryAppSettings2.getSessionTimeoutInSeconds();
                        }
                        SessionState.timeoutFuture = executor.schedule(timeoutTask, i, TimeUnit.SECONDS);
                    }
                }
                // Stays 0 when sessionStartTime is unset; for example, a start of 10,000 ms and a
                // timestamp of 25,500 ms give 15 seconds after integer division.
                long diffTime = 0L;
                final long sessionStartTime = SessionState.sessionStartTime;
                if (sessionStartTime > 0L) {
                    diffTime = (this.timestamp - sessionStartTime) / 1000L;
                }
                final String activityName = this.activityName;
                final InternalAppEventsLogger appEventsLogger = AppEventsHolder.appEventsLogger;
                final Set hashSet3 = FacebookSdk.getLoggingBehaviors();
                Validate.sdkInitialized();
                final Context applicationContext = FacebookSdk.getApplicationContext();
                Validate.sdkInitialized();
                final String applicationId = FacebookSdk.getApplicationId();
                Validate.notNull(applicationContext, "context");
                final FetchedAppSettings settings = FetchedAppSettingsManager.queryAppSettings(applicationId, false);
                // Time spent is logged only when the settings allow automatic logging, SDK
                // auto-logging is on, and at least one whole second has passed.
                if (settings != null && settings.getAutomaticLoggingEnabled() && diffTime > 0L) {
                    final AppEventsLoggerImpl logger = new AppEventsLoggerImpl(applicationContext, null, null);
                    final Bundle bundle = new Bundle(1);
                    bundle.putCharSequence("fb_aa_time_spent_view_name", activityName);
                    // The whole-second count becomes the event's value, tagged with the current
                    // session UUID.
                    final double timeSpentSeconds = diffTime;
                    if (FacebookSdk.getAutoLogAppEventsEnabled()) {
                        logger.logEvent("fb_aa_time_spent_on_view", timeSpentSeconds, bundle, false, SessionState.getSessionUuid());
                    }
                }
                SessionState.sessionInfo.writeSessionToDisk();
                break;
        }
    }
}
