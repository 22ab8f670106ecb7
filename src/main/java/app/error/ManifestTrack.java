package app.error;

import java.util.ArrayList;

/**
 * Which player controls the video's configuration enables, and menuItems, the entries of the
 * player menu in their order ("captions", "quality", "chapters", "captionSearch", ...).
 */
public class ManifestTrack {
    public Boolean speedControlEnabled;
    public boolean showCaptions = true;
    public boolean showCaptionSearch = true;
    public boolean showQuality = true;
    public boolean showChapterTitle = true;
    public boolean showReplay = true;
    public boolean showSettings = true;
    public ArrayList<String> menuItems = new ArrayList<>();
}
