package com.talbevel.app.util;

import android.os.StatFs;

/** Free space of the storage that holds the app's files. */
public class StorageUtils {
    /** Bytes free for the app where it keeps its data. */
    public static long getAvailableStorage() {
        StatFs stat = new StatFs(ApplicationUtil.getInternalStoragePath());
        return stat.getAvailableBytes();
    }
}
