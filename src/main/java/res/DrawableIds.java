package res;

import com.talbevel.app.R;

/**
 * The drawable resource ids that the player and offline screens read by these names; each is the R constant of the same name.
 */
public final class DrawableIds {

    private DrawableIds() {
    }

    public static final int ic_pause = R.drawable.ic_pause;
    public static final int ic_play = R.drawable.ic_play;
    public static final int ic_player_chapter = R.drawable.ic_player_chapter;
    public static final int logo_thumb = R.drawable.logo_thumb;
    public static final int rounded_dialog = R.drawable.rounded_dialog;
}
