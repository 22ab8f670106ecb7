package app.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;

/**
 * View binding of the offline-storage sheet (layout vdo_fragment_bottomsheet_clear_storage):
 * the delete choices with their counts and sizes.
 */
public final class ClearStorageBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;

    @NonNull
    public final AppCompatImageView icClose;

    @NonNull
    public final AppCompatImageView icDeleteAll;

    @NonNull
    public final AppCompatImageView icDeleteLast7;

    @NonNull
    public final AppCompatImageView icDeleteLastOneMonth;

    @NonNull
    public final AppCompatTextView tvDeleteAllVideos;

    @NonNull
    public final AppCompatTextView tvFilesCount;

    @NonNull
    public final AppCompatTextView tvLastMonthCount;

    @NonNull
    public final AppCompatTextView tvLastSevenDaysCount;

    @NonNull
    public final AppCompatTextView tvSavedFilesCount;

    @NonNull
    public final AppCompatTextView tvTotalSize;

    @NonNull
    public final AppCompatTextView tvVideoSize7;

    @NonNull
    public final AppCompatTextView tvVideoSizeAll;

    @NonNull
    public final AppCompatTextView tvVideoSizeOneMonth;

    public ClearStorageBinding(@NonNull LinearLayout rootView, @NonNull AppCompatImageView icClose,
            @NonNull AppCompatImageView icDeleteAll, @NonNull AppCompatImageView icDeleteLast7,
            @NonNull AppCompatImageView icDeleteLastOneMonth, @NonNull AppCompatTextView tvDeleteAllVideos,
            @NonNull AppCompatTextView tvFilesCount, @NonNull AppCompatTextView tvLastMonthCount,
            @NonNull AppCompatTextView tvLastSevenDaysCount, @NonNull AppCompatTextView tvSavedFilesCount,
            @NonNull AppCompatTextView tvTotalSize, @NonNull AppCompatTextView tvVideoSize7,
            @NonNull AppCompatTextView tvVideoSizeAll, @NonNull AppCompatTextView tvVideoSizeOneMonth) {
        this.rootView = rootView;
        this.icClose = icClose;
        this.icDeleteAll = icDeleteAll;
        this.icDeleteLast7 = icDeleteLast7;
        this.icDeleteLastOneMonth = icDeleteLastOneMonth;
        this.tvDeleteAllVideos = tvDeleteAllVideos;
        this.tvFilesCount = tvFilesCount;
        this.tvLastMonthCount = tvLastMonthCount;
        this.tvLastSevenDaysCount = tvLastSevenDaysCount;
        this.tvSavedFilesCount = tvSavedFilesCount;
        this.tvTotalSize = tvTotalSize;
        this.tvVideoSize7 = tvVideoSize7;
        this.tvVideoSizeAll = tvVideoSizeAll;
        this.tvVideoSizeOneMonth = tvVideoSizeOneMonth;
    }

    @NonNull
    @Override
    public View getRoot() {
        return rootView;
    }
}
