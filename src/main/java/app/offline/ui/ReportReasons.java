/*
 * The ids sit in a static array, so callers can read them without the eagerly created INSTANCE;
 * the order runs from a video that does not start playing through to other.
 */
package app.offline.ui;

import app.res.StringResources;

/**
 * Holds the string resource ids of the selectable report reasons.
 */
public final class ReportReasons {
    public static final ReportReasons INSTANCE = new ReportReasons();

    public static final Integer[] reportReasonIds = new Integer[]{
            StringResources.vdo_report_does_not_start_playing,
            StringResources.vdo_report_got_an_error_message,
            StringResources.vdo_report_video_frame_dropping,
            StringResources.vdo_report_audio_quality_poor,
            StringResources.vdo_report_audio_video_out_of_sync,
            StringResources.vdo_report_other
    };
}
