package app.eventstore;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.google.android.datatransport.runtime.firebase.transport.LogEventDropped;

/**
 * The telemetry event store: its database (tables events, transport_contexts, log_event_dropped,
 * global_log_event_state), the clock that stamps it and how long events are kept.
 */
public class EventExecutor implements EventStoreQuery {

    /** Wall-clock time in milliseconds. */
    public interface Clock {
        long now();
    }

    /** How long events are kept, in milliseconds. */
    public static final class Retention {
        public final long period;

        public Retention(long period) {
            this.period = period;
        }
    }

    public final SQLiteOpenHelper helper;
    public final Clock clock;
    public final Retention retention;

    public EventExecutor(SQLiteOpenHelper helper, Clock clock, Retention retention) {
        this.helper = helper;
        this.clock = clock;
        this.retention = retention;
    }

    public SQLiteDatabase openDatabase() {
        return helper.getWritableDatabase();
    }

    /** How many events one upload loads at most. */
    public int loadBatchSize = 200;

    /**
     * Loads at most limit events of the context's backend and priority that have been tried fewer
     * than 16 times, oldest first, each as a PersistedEvent with the given context.
     */
    public java.util.List<Object> loadEvents(SQLiteDatabase database, com.google.android.datatransport.runtime.TransportContext context, int limit) {
        java.util.List<Object> events = new java.util.ArrayList<>();
        Cursor cursor = database.rawQuery("SELECT e._id, e.transport_name, e.timestamp_ms, e.uptime_ms, e.payload_encoding, e.payload, e.code"
                        + " FROM events e JOIN transport_contexts c ON e.context_id = c._id"
                        + " WHERE c.backend_name = ? AND c.priority = ? AND e.num_attempts < 16 ORDER BY e._id LIMIT ?",
                new String[]{context.getBackendName(),
                        String.valueOf(com.google.android.datatransport.runtime.util.PriorityMapping.toInt(context.getPriority())),
                        String.valueOf(limit)});
        try {
            while (cursor.moveToNext()) {
                String encoding = cursor.isNull(4) ? "proto" : cursor.getString(4);
                com.google.android.datatransport.runtime.EventInternal.Builder builder = com.google.android.datatransport.runtime.EventInternal.builder()
                        .setTransportName(cursor.getString(1))
                        .setEventMillis(cursor.getLong(2))
                        .setUptimeMillis(cursor.getLong(3))
                        .setEncodedPayload(new com.google.android.datatransport.runtime.EncodedPayload(
                                com.google.android.datatransport.Encoding.of(encoding), cursor.getBlob(5)));
                if (!cursor.isNull(6)) {
                    builder.setCode(cursor.getInt(6));
                }
                events.add(com.google.android.datatransport.runtime.scheduling.persistence.PersistedEvent.create(cursor.getLong(0), context, builder.build()));
            }
        } finally {
            cursor.close();
        }
        return events;
    }

    /** Adds count to the number of events of logSource dropped for reason. */
    public void markDropped(int count, LogEventDropped.Reason reason, String logSource) {
        SQLiteDatabase database = openDatabase();
        String[] args = {logSource, Integer.toString(reason.getNumber())};
        database.beginTransaction();
        try {
            boolean known;
            Cursor cursor = database.rawQuery("SELECT 1 FROM log_event_dropped WHERE log_source = ? AND reason = ?", args);
            try {
                known = cursor.getCount() > 0;
            } finally {
                cursor.close();
            }
            if (known) {
                database.execSQL("UPDATE log_event_dropped SET events_dropped_count = events_dropped_count + ? WHERE log_source = ? AND reason = ?",
                        new Object[]{count, logSource, reason.getNumber()});
            } else {
                ContentValues values = new ContentValues();
                values.put("log_source", logSource);
                values.put("reason", reason.getNumber());
                values.put("events_dropped_count", count);
                database.insert("log_event_dropped", null, values);
            }
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
        }
    }

    /** Applies function to cursor and closes the cursor, whatever happens. */
    public static Object withCursor(Cursor cursor, MetricsSink function) {
        try {
            return function.apply(cursor);
        } finally {
            cursor.close();
        }
    }
}
