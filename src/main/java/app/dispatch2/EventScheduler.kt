package app.dispatch2

import com.google.android.datatransport.TransportScheduleCallback
import com.google.android.datatransport.runtime.EventInternal
import com.google.android.datatransport.runtime.TransportContext
import com.google.android.datatransport.runtime.backends.BackendRegistry
import com.google.android.datatransport.runtime.scheduling.jobscheduling.WorkScheduler
import com.google.android.datatransport.runtime.scheduling.persistence.EventStore
import com.google.android.datatransport.runtime.synchronization.SynchronizationGuard
import java.util.concurrent.Executor
import java.util.logging.Logger

/**
 * Schedules transport events on [executor]: [TaskRunner] kind 0 has the event's backend decorate
 * it, then stores it in [eventStore] and schedules its upload with [workScheduler], both inside
 * one critical section of [guard].
 */
class EventScheduler(
    @JvmField val executor: Executor,
    @JvmField val backendRegistry: BackendRegistry,
    @JvmField val workScheduler: WorkScheduler,
    @JvmField val eventStore: EventStore,
    @JvmField val guard: SynchronizationGuard
) {
    fun schedule(transportContext: TransportContext, event: EventInternal, callback: TransportScheduleCallback) {
        executor.execute(TaskRunner(this, transportContext, callback, event, 0))
    }

    companion object {
        @JvmField
        val LOGGER: Logger = Logger.getLogger(EventScheduler::class.java.name)
    }
}
