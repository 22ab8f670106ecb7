/*
 * Accumulates sizes and id lists for saved videos last played more than 7 days ago, more than 30
 * days ago, and all of them; the last-played map is kept by reference, and the sheet fills the
 * counters.
 */
package app.offline.ui;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public final class StorageStats {
    public final ArrayList idsOlderThan30Days = new ArrayList();
    public final ArrayList idsOlderThan7Days = new ArrayList();
    public final Map lastPlayedAt;
    public long sizeOlderThan30Days = 0;
    public long sizeOlderThan7Days = 0;
    public long totalSize = 0;
    public final ArrayList videoIds = new ArrayList();

    public StorageStats(HashMap lastPlayedAt) {
        this.lastPlayedAt = lastPlayedAt;
    }

    public static String formatSize(long size) {
        // Each unit is rounded before the next division: 600 MB gives kb 614400, mb 600 and gb
        // round(0.59) = 1, printing "1.0 GB", while 300 KB prints "300.0 KB".
        double kb = Math.round(size / 1024.0);
        double mb = Math.round(kb / 1024.0);
        double gb = Math.round(mb / 1024.0);
        if (gb > 0.0d) {
            return gb + " GB";
        }
        if (mb > 0.0d) {
            return mb + " MB";
        }
        return kb + " KB";
    }
}
