/*
 * Builds an array, once at class load, indexed by the ordinals of the subtitle search error enum,
 * giving the four listed errors the case numbers 1 to 4. Any other constant keeps 0, so a switch
 * using this table falls to its default for it.
 */
package app.offline.ui;

import com.ralronia.aegis.player.internal.subtitle.SubtitleSearchListener;

public abstract class SubtitleErrorSwitchMap {
    // maps each subtitle search error to its switch case index
    public static final int[] $SwitchMap$com$ralronia$aegis$player$internal$subtitle$SubtitleSearchListener$Error;

    static {
        int[] map = new int[SubtitleSearchListener.Error.values().length];
        map[SubtitleSearchListener.Error.CAPTION_NOT_SELECTED.ordinal()] = 1;
        map[SubtitleSearchListener.Error.UNABLE_TO_PARSE_CAPTION_FILE.ordinal()] = 2;
        map[SubtitleSearchListener.Error.INVALID_FILE_URL.ordinal()] = 3;
        map[SubtitleSearchListener.Error.NETWORK_ERROR.ordinal()] = 4;
        $SwitchMap$com$ralronia$aegis$player$internal$subtitle$SubtitleSearchListener$Error = map;
    }
}
