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
