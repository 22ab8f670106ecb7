package app.ids;

import com.talbevel.app.R;

/**
 * The id resource ids that the player and offline screens read by these names; each is the R constant of the same name.
 */
public final class IdResources {

    private IdResources() {
    }

    public static final int btn_close = R.id.btn_close;
    public static final int btn_download = R.id.btn_download;
    public static final int llProgress = R.id.llProgress;
    public static final int ll_root = R.id.ll_root;
    public static final int rg_audio = R.id.rg_audio;
    public static final int rg_video = R.id.rg_video;
    public static final int root = R.id.root;
    public static final int scroll_view = R.id.scroll_view;
    public static final int tv_audio_tracks = R.id.tv_audio_tracks;
    public static final int tv_msg = R.id.tv_msg;
    public static final int tv_start_time = R.id.tv_start_time;
    public static final int tv_subtitle = R.id.tv_subtitle;
    public static final int tv_title = R.id.tv_title;
    public static final int tv_video_tracks = R.id.tv_video_tracks;
}
