package app.scheduling;

import com.google.android.datatransport.runtime.scheduling.jobscheduling.WorkScheduler;

import app.eventstore.EventExecutor;

/** Schedules an upload for every transport context that still has stored events. */
public final class ContextLoader {
    public final EventExecutor store;
    public final WorkScheduler scheduler;

    public ContextLoader(EventExecutor store, WorkScheduler scheduler) {
        this.store = store;
        this.scheduler = scheduler;
    }
}
