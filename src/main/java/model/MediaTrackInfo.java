package model;

/**
 * A caption track of a video: where its file is, its language and label, and whether it is the
 * default one.
 */
public final class MediaTrackInfo {
    public final String url;
    public final String language;
    public final String label;
    public final boolean isDefault;
    public final String captionName;

    public MediaTrackInfo(String url, String language, String label, boolean isDefault, String captionName) {
        this.url = url;
        this.language = language;
        this.label = label;
        this.isDefault = isDefault;
        this.captionName = captionName;
    }
}
