package app.device;

import android.database.Cursor;

import com.google.android.datatransport.runtime.firebase.transport.ClientMetrics;
import com.google.android.datatransport.runtime.firebase.transport.LogEventDropped;
import com.google.android.datatransport.runtime.firebase.transport.LogSourceMetrics;
import com.google.android.datatransport.runtime.firebase.transport.TimeWindow;

import app.eventstore.EventExecutor;
import app.eventstore.MetricsSink;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * A step over the rows of an event-store query; kind says which: 4 turns the rows (log_source,
 * reason, events_dropped_count) of log_event_dropped into the client metrics of owner (the
 * store), grouping them by log source in first (a map) and building them with second (a
 * ClientMetrics.Builder).
 */
public final class CursorTask implements MetricsSink {
    public final int kind;
    public final Object owner;
    public final Object first;
    public final Object second;

    public CursorTask(int kind, Object owner, Object first, Object second) {
        this.kind = kind;
        this.owner = owner;
        this.first = first;
        this.second = second;
    }

    @Override
    @SuppressWarnings("unchecked")
    public Object apply(Object input) {
        switch (kind) {
            case 4: {
                Cursor cursor = (Cursor) input;
                EventExecutor store = (EventExecutor) owner;
                Map<Object, Object> bySource = (Map<Object, Object>) first;
                ClientMetrics.Builder builder = (ClientMetrics.Builder) second;
                while (cursor.moveToNext()) {
                    String logSource = cursor.getString(0);
                    LogEventDropped dropped = LogEventDropped.newBuilder()
                            .setReason(reasonOf(cursor.getInt(1)))
                            .setEventsDroppedCount(cursor.getLong(2))
                            .build();
                    List<LogEventDropped> list = (List<LogEventDropped>) bySource.get(logSource);
                    if (list == null) {
                        list = new ArrayList<>();
                        bySource.put(logSource, list);
                    }
                    list.add(dropped);
                }
                for (Map.Entry<Object, Object> entry : bySource.entrySet()) {
                    builder.addLogSourceMetrics(LogSourceMetrics.newBuilder()
                            .setLogSource((String) entry.getKey())
                            .setLogEventDroppedList((List<LogEventDropped>) entry.getValue())
                            .build());
                }
                // The window runs from the last metrics upload to now.
                long lastUploadMs = 0;
                Cursor state = store.openDatabase().rawQuery("SELECT last_metrics_upload_ms FROM global_log_event_state LIMIT 1", new String[]{});
                try {
                    if (state.moveToNext()) {
                        lastUploadMs = state.getLong(0);
                    }
                } finally {
                    state.close();
                }
                builder.setWindow(TimeWindow.newBuilder().setStartMs(lastUploadMs).setEndMs(store.clock.now()).build());
                return builder.build();
            }
            default:
                throw new IllegalStateException("unknown kind " + kind);
        }
    }

    private static LogEventDropped.Reason reasonOf(int number) {
        for (LogEventDropped.Reason reason : LogEventDropped.Reason.values()) {
            if (reason.getNumber() == number) {
                return reason;
            }
        }
        return LogEventDropped.Reason.REASON_UNKNOWN;
    }
}
