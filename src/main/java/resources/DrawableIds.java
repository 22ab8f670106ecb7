package resources;

import com.talbevel.app.R;

/**
 * The drawable resource ids that the player and offline screens read by these names; each is the R constant of the same name.
 */
public final class DrawableIds {

    private DrawableIds() {
    }

    public static final int ic_about = R.drawable.ic_about;
    public static final int ic_baseline_manage_search_24 = R.drawable.ic_baseline_manage_search_24;
    public static final int ic_chapters = R.drawable.ic_chapters;
    public static final int ic_feedabck = R.drawable.ic_feedabck;
    public static final int ic_outline_closed_caption_off_24 = R.drawable.ic_outline_closed_caption_off_24;
    public static final int ic_outline_delete_forever_24 = R.drawable.ic_outline_delete_forever_24;
    public static final int ic_outline_high_quality_24 = R.drawable.ic_outline_high_quality_24;
    public static final int ic_outline_save_offline_24 = R.drawable.ic_outline_save_offline_24;
    public static final int ic_video_speed = R.drawable.ic_video_speed;
}
