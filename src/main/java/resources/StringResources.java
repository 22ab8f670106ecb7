package resources;

import com.talbevel.app.R;

/**
 * The string resource ids that the player and offline screens read by these names; each is the R constant of the same name.
 */
public final class StringResources {

    private StringResources() {
    }

    public static final int vdo_about_player = R.string.vdo_about_player;
    public static final int vdo_caption_search = R.string.vdo_caption_search;
    public static final int vdo_captions = R.string.vdo_captions;
    public static final int vdo_chapters = R.string.vdo_chapters;
    public static final int vdo_clear_offline_videos = R.string.vdo_clear_offline_videos;
    public static final int vdo_feedback = R.string.vdo_feedback;
    public static final int vdo_nothing = R.string.vdo_nothing;
    public static final int vdo_save_offline = R.string.vdo_save_offline;
    public static final int vdo_video_quality = R.string.vdo_video_quality;
    public static final int vdo_video_speed = R.string.vdo_video_speed;
}
