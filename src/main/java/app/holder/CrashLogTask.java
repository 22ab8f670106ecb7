package app.holder;

import android.content.ContentValues;
import android.util.Log;

import androidx.media3.common.MediaLibraryInfo;

/**
 * Writes one error to the crash log of the offline database: its stack trace, the data that the
 * reporter adds (such as the spec that failed), the SDK version and whether it was handled.
 */
public final class CrashLogTask implements Runnable {
    public final DownloadDatabase database;
    public final Throwable throwable;
    public final String version;
    public final boolean handled;

    public CrashLogTask(DownloadDatabase database, Throwable throwable, String version, boolean handled) {
        this.database = database;
        this.throwable = throwable;
        this.version = version;
        this.handled = handled;
    }

    @Override
    public void run() {
        ContentValues values = new ContentValues();
        values.put("timestamp", System.currentTimeMillis());
        values.put("stack_trace", Log.getStackTraceString(this.throwable));
        values.put("crash_data", this.version);
        values.put("sdk_version", MediaLibraryInfo.VERSION);
        values.put("is_handled", this.handled ? 1 : 0);
        this.database.insertRow(values, "crash_log");
    }
}
