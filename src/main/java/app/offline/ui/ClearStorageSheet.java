/*
 * Bottom-sheet dialog that shows how much space saved offline videos use and deletes them in
 * groups by time since last play. onViewCreated gets the shared downloader and asks it to load
 * downloads with a callback. refreshStats reads last-played times from the auto_resume table,
 * sorts each download into more-than-7-days, more-than-30-days and all, and writes sizes and
 * counts into the bound views. deleteMedia takes one of those id lists, hands the video now
 * playing to a delayed background job, passes the rest to the downloader, and recomputes the stats
 * from the ids that remain. The mediaIds and downloadItems fields hold the last loaded snapshot,
 * which each refresh rebuilds.
 */
package app.offline.ui;

import android.app.Dialog;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.work.BackoffPolicy;
import androidx.work.Constraints;
import androidx.work.Data;
import androidx.work.NetworkType;
import androidx.work.OneTimeWorkRequest;
import androidx.work.WorkRequest;
import androidx.work.WorkManager;
import androidx.viewbinding.ViewBindings;

import app.callback.ClearStorageCallback;
import app.databinding.ClearStorageBinding;
import app.dispatch3.AegisUtils;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import database.DatabaseHelper;
import app.download2.DownloadInfo2;
import app.download2.OfflineDownloader;
import app.handler.BundleFactory;
import app.holder.DownloadDatabase;
import app.request.StorageRequest;
import app.res.DrawableIds;
import app.res.IdResources;
import app.res.LayoutIds;
import app.res.StringResources;
import app.res.StyleIds;
import app.tasks.ActivityViewHolder;
import app.tasks.SheetDialog;
import com.talbevel.app.ui.AnnotationRunnable;
import com.ralronia.aegis.workers.DeleteOfflineMediaWorker;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Set;
import java.util.concurrent.TimeUnit;

import model.TimedRecord;

import util.HashUtil;

import kotlin.collections.EmptySet;

public class ClearStorageSheet extends SheetDialog {
    public ClearStorageBinding binding;
    /**
     * Id of the video playing when the sheet opened, read from the arguments; when it is null no
     * deletion is deferred.
     */
    public String currentMediaId;
    public OfflineDownloader downloader;
    /**
     * Ids still shown in the sheet; refreshStats replaces the contents in place and deleteMedia
     * removes deleted ids, so the list object itself is never swapped.
     */
    public final ArrayList mediaIds = new ArrayList();
    /**
     * Download entries from the last load; deleted entries stay here and are skipped in
     * refreshStats because their ids leave mediaIds.
     */
    public final ArrayList downloadItems = new ArrayList();
    /**
     * Null until the first refreshStats, which is why the delete click listener checks it before
     * deleting.
     */
    public StorageStats stats;

    @Override
    public final int getTheme() {
        return StyleIds.NoBackgroundDialogTheme;
    }

    /**
     * Expects an ArrayList, since the contains check casts to it; the list passed is usually a
     * live stats list, and it is changed in place when the playing id is taken out.
     */
    public final void deleteMedia(List list) {
        String playingId = this.currentMediaId;
        // The video now playing is not deleted at once: it is removed from the list, recorded in
        // deletion_entry with canDelete set to 1, and left to a background job.
        if (playingId != null && ((ArrayList) list).contains(playingId)) {
            list.remove(this.currentMediaId);
            String mediaId = this.currentMediaId;
            DownloadDatabase downloadDatabase = DownloadDatabase.getInstance(requireContext());
            ContentValues values = BundleFactory.contentValuesOf("mediaId", mediaId);
            values.put("canDelete", (Integer) 1);
            if (!downloadDatabase.insertRow(values, "deletion_entry")) {
                char[] chars = AegisUtils.HEX_DIGITS;
            }
            // the media being played is deleted later by a background worker
            NetworkType networkType = NetworkType.NOT_REQUIRED;
            LinkedHashSet linkedHashSet = new LinkedHashSet();
            // Both branches give an empty trigger set, so no content triggers are attached to the
            // job.
            Set triggers = Build.VERSION.SDK_INT >= Build.VERSION_CODES.N ? kotlin.collections.CollectionsKt.toSet(linkedHashSet) : EmptySet.INSTANCE;
            // All four boolean requirements are off and both trigger delays are -1, so only the
            // initial delay holds the job back.
            Constraints constraints = new Constraints(networkType, false, false, false, false, -1L, -1L, triggers);
            // The worker receives the id under the key media_id.
            HashMap map = bg.devlabs.fullscreenvideoview.AppHelpers.newHashMap("media_id", mediaId);
            Data inputData = new Data(map);
            Data.toByteArrayInternal(inputData);
            OneTimeWorkRequest.Builder builder = new OneTimeWorkRequest.Builder(DeleteOfflineMediaWorker.class);
            // Per-video tag, for example deletingSavedMedia_abc for id abc, so the job can be
            // looked up by tag for that video.
            String tag = HashUtil.concat("deletingSavedMedia_", mediaId);
            builder.addTag(tag);
            builder.setConstraints(constraints);
            builder.setInputData(inputData);
            TimeUnit unit = TimeUnit.MINUTES;
            // First attempt after 30 minutes; on retry the delay grows linearly in 30-minute
            // steps, giving 30, 60, 90 minutes.
            OneTimeWorkRequest workRequest = builder.setInitialDelay(30L, unit)
                    .setBackoffCriteria(BackoffPolicy.LINEAR, 30L, unit).build();
            WorkManager.getInstance(requireContext()).enqueue(workRequest);
        }
        OfflineDownloader offlineDownloader = this.downloader;
        String[] mediaIds = (String[]) list.toArray(new String[0]);
        offlineDownloader.settings.ensureReady();
        // The remaining ids go to the downloader's work handler as an array, so the removal runs
        // later on that handler's thread and not here; ensureReady is called before every
        // downloader use in this code.
        offlineDownloader.workHandler.post(new AnnotationRunnable(offlineDownloader, mediaIds, 26));
        // Deleted ids leave the snapshot at once; the playing id was taken out of list above, so
        // it stays in mediaIds here, and refreshStats then drops any id returned by
        // getDeletionEntries.
        this.mediaIds.removeAll(list);
        // Copies are passed because refreshStats clears the fields before adding its arguments;
        // passing the fields themselves would empty them first.
        refreshStats(new ArrayList(this.mediaIds), new ArrayList(this.downloadItems));
    }

    /**
     * Rebuilds the snapshot and stats from ids and items, then fills every size and count view;
     * binding must already exist, so this can only run after onCreateView.
     */
    public final void refreshStats(ArrayList ids, List items) {
        // Removes every id that getDeletionEntries returns, so those videos are neither listed nor
        // counted.
        ids.removeAll(DownloadDatabase.getInstance(requireContext()).getDeletionEntries());
        ArrayList currentIds = this.mediaIds;
        currentIds.clear();
        currentIds.addAll(ids);
        ArrayList currentItems = this.downloadItems;
        currentItems.clear();
        currentItems.addAll(items);
        OfflineDownloader offlineDownloader = this.downloader;
        String[] mediaIds = (String[]) currentIds.toArray(new String[0]);
        offlineDownloader.settings.ensureReady();
        // Reads straight from the download database helper through the downloader's app context.
        SQLiteDatabase readableDatabase = ((DatabaseHelper) DownloadDatabase.getInstance(offlineDownloader.appContext).dbHelper).getReadableDatabase();
        // one bound placeholder per media id
        StringBuilder placeholders = new StringBuilder();
        // For three ids this builds "? ,? ,? ", so the ids are bound as query arguments and not
        // pasted into the SQL.
        for (int i = 0; i < mediaIds.length; i++) {
            placeholders.append("? ");
            if (i != mediaIds.length - 1) {
                placeholders.append(",");
            }
        }
        // Only rows for ids in the snapshot are read; a video with no auto_resume row never gets
        // an entry in the map.
        Cursor cursor = readableDatabase.rawQuery("select * from auto_resume where mediaId in (" + placeholders + ") ", mediaIds);
        HashMap lastPlayed = new HashMap();
        try {
            while (cursor.moveToNext()) {
                String playedAt = cursor.getString(cursor.getColumnIndexOrThrow("last_played_at"));
                String mediaId = cursor.getString(cursor.getColumnIndexOrThrow("mediaId"));
                DateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault());
                Date date;
                try {
                    // A time that is missing or fails to parse is stored as null, so that video
                    // counts only toward the totals.
                    date = playedAt == null ? null : dateFormat.parse(playedAt);
                } catch (ParseException e) {
                    Log.getStackTraceString(e);
                    char[] chars = AegisUtils.HEX_DIGITS;
                    date = null;
                }
                // If one id has several rows, the last one read wins.
                lastPlayed.put(mediaId, date);
            }
        } catch (Throwable t) {
            if (cursor != null) {
                cursor.close();
            }
            throw t;
        }
        cursor.close();
        StorageStats storageStats = new StorageStats(lastPlayed);
        this.stats = storageStats;
        // The items argument is iterated, not the field, and entries whose record.title is not in
        // currentIds are skipped, which keeps deleted videos and those with a deletion entry out
        // of every total.
        for (DownloadInfo2 downloadInfo : (List<DownloadInfo2>) items) {
            if (!currentIds.contains(downloadInfo.record.title)) {
                continue;
            }
            TimedRecord mediaInfo = downloadInfo.record;
            // Also null when the id had no auto_resume row; either way the age checks are skipped
            // and the video counts only toward the totals.
            Date lastPlayedAt = (Date) storageStats.lastPlayedAt.get(mediaInfo.title);
            String mediaId = mediaInfo.title;
            long bytes = downloadInfo.estimatedBytes;
            if (lastPlayedAt != null) {
                Calendar now = Calendar.getInstance();
                DateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault());
                Date today;
                try {
                    // Formatting and re-parsing the current time cuts it to whole seconds, in the
                    // same pattern and default locale used for the stored times.
                    today = dateFormat.parse(dateFormat.format(now.getTime()));
                } catch (ParseException e) {
                    Log.getStackTraceString(e);
                    char[] chars = AegisUtils.HEX_DIGITS;
                    today = null;
                }
                long days;
                if (today == null) {
                    // If that parse fails, days becomes Integer.MAX_VALUE, so the video lands in
                    // both age buckets.
                    days = 2147483647L;
                } else {
                    // Whole days by integer division: a video played 10 days and 5 hours ago gives
                    // 10.
                    days = (today.getTime() - lastPlayedAt.getTime()) / 1000 / 60 / 60 / 24;
                }
                // Strictly greater, so a video exactly 7 days old is not counted; a video 40 days
                // old goes into both the 7-day and the 30-day lists, which overlap.
                if (days > 7) {
                    storageStats.sizeOlderThan7Days += bytes;
                    storageStats.idsOlderThan7Days.add(mediaId);
                }
                if (days > 30) {
                    storageStats.sizeOlderThan30Days += bytes;
                    storageStats.idsOlderThan30Days.add(mediaId);
                }
            }
            // Every matched download counts toward the total, whatever its play time.
            storageStats.totalSize += bytes;
            storageStats.videoIds.add(mediaId);
        }
        // tvVideoSizeAll and tvTotalSize both show the same total.
        binding.tvVideoSize7.setText(StorageStats.formatSize(stats.sizeOlderThan7Days));
        binding.tvVideoSizeOneMonth.setText(StorageStats.formatSize(stats.sizeOlderThan30Days));
        binding.tvVideoSizeAll.setText(StorageStats.formatSize(stats.totalSize));
        binding.tvTotalSize.setText(StorageStats.formatSize(stats.totalSize));
        binding.tvSavedFilesCount.setText("" + stats.videoIds.size());
        int weekCount = stats.idsOlderThan7Days.size();
        // Singular only for exactly one, so 0 shows "0 Videos" and 1 shows "1 Video".
        String weekLabel = weekCount != 1 ? "Videos" : "Video";
        binding.tvLastSevenDaysCount.setText(weekCount + " " + weekLabel);
        int monthCount = stats.idsOlderThan30Days.size();
        String monthLabel = monthCount != 1 ? "Videos" : "Video";
        binding.tvLastMonthCount.setText(monthCount + " " + monthLabel);
        int totalCount = stats.videoIds.size();
        String totalLabel = totalCount != 1 ? "Videos" : "Video";
        binding.tvFilesCount.setText(totalCount + " " + totalLabel);
        binding.tvDeleteAllVideos.setText(StringResources.vdo_delete_all_saved_videos);
    }

    @Override
    public final Dialog onCreateDialog(Bundle bundle) {
        // Uses ActivityViewHolder as the dialog and expands its bottom-sheet behavior so the sheet
        // opens at full height.
        ActivityViewHolder viewHolder = new ActivityViewHolder(requireContext(), StyleIds.NoBackgroundDialogTheme);
        viewHolder.getBehavior().setState(BottomSheetBehavior.STATE_EXPANDED);
        return viewHolder;
    }

    @Override
    public final View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        super.onCreateView(layoutInflater, viewGroup, bundle);
        View root = layoutInflater.inflate(LayoutIds.vdo_fragment_bottomsheet_clear_storage, viewGroup, false);
        // Each required child is looked up in turn and id is updated before each lookup, so when
        // one is missing the exception at the end names that view.
        int id = IdResources.ic_close;
        AppCompatImageView icClose = (AppCompatImageView) ViewBindings.findChildViewById(root, id);
        if (icClose != null) {
            id = IdResources.ic_delete_all;
            AppCompatImageView icDeleteAll = (AppCompatImageView) ViewBindings.findChildViewById(root, id);
            if (icDeleteAll != null) {
                id = IdResources.ic_delete_last_7;
                AppCompatImageView icDeleteLast7 = (AppCompatImageView) ViewBindings.findChildViewById(root, id);
                if (icDeleteLast7 != null) {
                    id = IdResources.ic_delete_last_one_month;
                    AppCompatImageView icDeleteLastOneMonth = (AppCompatImageView) ViewBindings.findChildViewById(root, id);
                    if (icDeleteLastOneMonth != null) {
                        id = IdResources.ll_statistics;
                        // ll_statistics, tv_subtitle and tv_title are only checked for presence
                        // and are not kept in the binding.
                        if (((LinearLayout) ViewBindings.findChildViewById(root, id)) != null) {
                            id = IdResources.tv_delete_all_videos;
                            AppCompatTextView tvDeleteAllVideos = (AppCompatTextView) ViewBindings.findChildViewById(root, id);
                            if (tvDeleteAllVideos != null) {
                                id = IdResources.tv_files_count;
                                AppCompatTextView tvFilesCount = (AppCompatTextView) ViewBindings.findChildViewById(root, id);
                                if (tvFilesCount != null) {
                                    id = IdResources.tv_last_month_count;
                                    AppCompatTextView tvLastMonthCount = (AppCompatTextView) ViewBindings.findChildViewById(root, id);
                                    if (tvLastMonthCount != null) {
                                        id = IdResources.tv_last_seven_days_count;
                                        AppCompatTextView tvLastSevenDaysCount = (AppCompatTextView) ViewBindings.findChildViewById(root, id);
                                        if (tvLastSevenDaysCount != null) {
                                            id = IdResources.tv_saved_files_count;
                                            AppCompatTextView tvSavedFilesCount = (AppCompatTextView) ViewBindings.findChildViewById(root, id);
                                            if (tvSavedFilesCount != null) {
                                                id = IdResources.tv_subtitle;
                                                if (((AppCompatTextView) ViewBindings.findChildViewById(root, id)) != null) {
                                                    id = IdResources.tv_title;
                                                    if (((AppCompatTextView) ViewBindings.findChildViewById(root, id)) != null) {
                                                        id = IdResources.tv_total_size;
                                                        AppCompatTextView tvTotalSize = (AppCompatTextView) ViewBindings.findChildViewById(root, id);
                                                        if (tvTotalSize != null) {
                                                            id = IdResources.tv_video_size_7;
                                                            AppCompatTextView tvVideoSize7 = (AppCompatTextView) ViewBindings.findChildViewById(root, id);
                                                            if (tvVideoSize7 != null) {
                                                                id = IdResources.tv_video_size_all;
                                                                AppCompatTextView tvVideoSizeAll = (AppCompatTextView) ViewBindings.findChildViewById(root, id);
                                                                if (tvVideoSizeAll != null) {
                                                                    id = IdResources.tv_video_size_one_month;
                                                                    AppCompatTextView tvVideoSizeOneMonth = (AppCompatTextView) ViewBindings.findChildViewById(root, id);
                                                                    if (tvVideoSizeOneMonth != null) {
                                                                        this.binding = new ClearStorageBinding((LinearLayout) root, icClose, icDeleteAll, icDeleteLast7, icDeleteLastOneMonth, tvDeleteAllVideos, tvFilesCount, tvLastMonthCount, tvLastSevenDaysCount, tvSavedFilesCount, tvTotalSize, tvVideoSize7, tvVideoSizeAll, tvVideoSizeOneMonth);
                                                                        // Copies the activity's layout direction so the
                                                                        // sheet follows right-to-left layouts.
                                                                        int layoutDirection = requireActivity().getWindow().getDecorView().getLayoutDirection();
                                                                        this.binding.rootView.setBackgroundResource(DrawableIds.rounded_dialog);
                                                                        this.binding.rootView.setLayoutDirection(layoutDirection);
                                                                        return this.binding.rootView;
                                                                    }
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when one of the lookups above returned null.
        throw new NullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(id)));
    }

    @Override
    public final void onViewCreated(View view, Bundle bundle) {
        super.onViewCreated(view, bundle);
        // Throws below API 21 before anything is set up.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            throw new RuntimeException("Downloads not supported below Lollipop (API level 21)");
        }
        // Set before loadDownloads so that deleteMedia and refreshStats can use it.
        this.downloader = OfflineDownloader.getInstance(requireContext());
        // Only the close icon gets a listener here, with action 0.
        this.binding.icClose.setOnClickListener(new DeleteOptionClickListener(this, 0));
        // Null if the argument is absent.
        this.currentMediaId = requireArguments().getString("current_playing_media_id");
        this.downloader.loadDownloads(new StorageRequest(), new ClearStorageCallback(this, 15));
    }
}
