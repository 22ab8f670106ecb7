package app.res;

import com.talbevel.app.R;

/**
 * The id resource ids that the player and offline screens read by these names; each is the R constant of the same name.
 */
public final class IdResources {

    private IdResources() {
    }

    public static final int ic_close = R.id.ic_close;
    public static final int ic_delete_all = R.id.ic_delete_all;
    public static final int ic_delete_last_7 = R.id.ic_delete_last_7;
    public static final int ic_delete_last_one_month = R.id.ic_delete_last_one_month;
    public static final int ll_statistics = R.id.ll_statistics;
    public static final int tv_delete_all_videos = R.id.tv_delete_all_videos;
    public static final int tv_files_count = R.id.tv_files_count;
    public static final int tv_last_month_count = R.id.tv_last_month_count;
    public static final int tv_last_seven_days_count = R.id.tv_last_seven_days_count;
    public static final int tv_saved_files_count = R.id.tv_saved_files_count;
    public static final int tv_subtitle = R.id.tv_subtitle;
    public static final int tv_title = R.id.tv_title;
    public static final int tv_total_size = R.id.tv_total_size;
    public static final int tv_video_size_7 = R.id.tv_video_size_7;
    public static final int tv_video_size_all = R.id.tv_video_size_all;
    public static final int tv_video_size_one_month = R.id.tv_video_size_one_month;
}
