/*
 * Holds static session state shared by the time-spent code: the current SessionInfo, a
 * single-thread scheduler, the pending timeout future, a count that TimeSpentTask reads, and the
 * lock that guards writes to the future.
 */
package analytics.timer;

import com.facebook.appevents.internal.SessionInfo;

import java.util.UUID;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicInteger;

public abstract class SessionState {
    public static final ScheduledExecutorService executor;
    public static volatile SessionInfo sessionInfo;
    public static final Object lock;
    public static final AtomicInteger activeCount;
    public static final AtomicBoolean flag;
    public static volatile ScheduledFuture timeoutFuture;
    public static long sessionStartTime;
    public static String sourceApplication;
    public static int counter;

    static {
        executor = Executors.newSingleThreadScheduledExecutor();
        lock = new Object();
        activeCount = new AtomicInteger(0);
        flag = new AtomicBoolean(false);
        counter = 0;
    }

    /**
     * Under the lock, cancels any pending timeout without interrupting a run in progress, then
     * clears the reference so the next schedule starts from null.
     */
    public static void cancelTimeout() {
        final Object lock = SessionState.lock;
        synchronized (lock) {
            if (timeoutFuture != null) {
                timeoutFuture.cancel(false);
            }
            timeoutFuture = null;
        }
    }

    /**
     * Returns null while no session exists.
     */
    public static UUID getSessionUuid() {
        UUID sessionId = null;
        if (sessionInfo != null) {
            sessionId = sessionInfo.getSessionId();
        }
        return sessionId;
    }
}
