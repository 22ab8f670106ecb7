/*
 * Click listener bound to a ClearStorageSheet and to an action number fixed at construction;
 * onClick either dismisses the sheet or passes one of the sheet's current stats id lists to
 * deleteMedia.
 */
package app.offline.ui;

import android.view.View;

public final class DeleteOptionClickListener implements View.OnClickListener {
    public final int action;
    public final ClearStorageSheet sheet;

    public DeleteOptionClickListener(ClearStorageSheet sheet, int action) {
        this.action = action;
        this.sheet = sheet;
    }

    // 0 closes the sheet; 1, 2 and any other action delete the 7-day, 30-day and complete lists
    @Override
    public final void onClick(View view) {
        ClearStorageSheet sheet = this.sheet;
        switch (action) {
            case 0:
                sheet.dismiss();
                return;
            case 1:
                // stats is null until the sheet's first refreshStats, so a click before loading
                // does nothing.
                StorageStats weekStats = sheet.stats;
                if (weekStats != null) {
                    // The live list is passed, not a copy, so deleteMedia's removal of the playing
                    // id also changes the stats.
                    sheet.deleteMedia(weekStats.idsOlderThan7Days);
                    return;
                }
                return;
            case 2:
                StorageStats monthStats = sheet.stats;
                if (monthStats != null) {
                    sheet.deleteMedia(monthStats.idsOlderThan30Days);
                    return;
                }
                return;
            default:
                StorageStats allStats = sheet.stats;
                if (allStats != null) {
                    sheet.deleteMedia(allStats.videoIds);
                    return;
                }
                return;
        }
    }
}
