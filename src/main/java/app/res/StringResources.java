package app.res;

import com.talbevel.app.R;

/**
 * The string resource ids that the player and offline screens read by these names; each is the R constant of the same name.
 */
public final class StringResources {

    private StringResources() {
    }

    public static final int select_any_one_track_to_download = R.string.select_any_one_track_to_download;
    public static final int vdo_delete_all_saved_videos = R.string.vdo_delete_all_saved_videos;
    public static final int vdo_report_audio_quality_poor = R.string.vdo_report_audio_quality_poor;
    public static final int vdo_report_audio_video_out_of_sync = R.string.vdo_report_audio_video_out_of_sync;
    public static final int vdo_report_does_not_start_playing = R.string.vdo_report_does_not_start_playing;
    public static final int vdo_report_got_an_error_message = R.string.vdo_report_got_an_error_message;
    public static final int vdo_report_other = R.string.vdo_report_other;
    public static final int vdo_report_video_frame_dropping = R.string.vdo_report_video_frame_dropping;
}
