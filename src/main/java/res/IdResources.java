package res;

import com.talbevel.app.R;

/**
 * The id resource ids that the player and offline screens read by these names; each is the R constant of the same name.
 */
public final class IdResources {

    private IdResources() {
    }

    public static final int icon = R.id.icon;
    public static final int ivBackWard = R.id.ivBackWard;
    public static final int ivForward = R.id.ivForward;
    public static final int iv_caption_search = R.id.iv_caption_search;
    public static final int iv_captions = R.id.iv_captions;
    public static final int iv_chapters = R.id.iv_chapters;
    public static final int iv_mute_unmute = R.id.iv_mute_unmute;
    public static final int iv_play_pause = R.id.iv_play_pause;
    public static final int iv_thumbnail = R.id.iv_thumbnail;
    public static final int list = R.id.list;
    public static final int llTitle = R.id.llTitle;
    public static final int ll_button = R.id.ll_button;
    public static final int media_route_menu_item = R.id.media_route_menu_item;
    public static final int seek_bar = R.id.seek_bar;
    public static final int textTitle = R.id.textTitle;
    public static final int tvDeviceName = R.id.tvDeviceName;
    public static final int tvSeekTime = R.id.tvSeekTime;
    public static final int tvTotalTime = R.id.tvTotalTime;
    public static final int tv_sub_title = R.id.tv_sub_title;
    public static final int tv_title = R.id.tv_title;
    public static final int vdo_speed = R.id.vdo_speed;
}
