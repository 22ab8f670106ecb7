package app.holder;

import com.ralronia.aegis.media.Track;

import java.util.List;

import model.MediaTrackInfo;

/**
 * What a video offers for download: its ids, title and poster, its media and licence addresses,
 * its tracks and captions, and the encrypted spec fields the download stores.
 */
public final class PlaybackOptions {
    public final String mediaId;
    public final String videoId;
    public final String title;
    public final String description;
    public final String posterUrl;
    public final String mediaUrl;
    public final String licenseUrl;
    public final Track[] tracks;
    public final List<MediaTrackInfo> captions;
    public final String meta;
    public final String manifest;
    public final String license;
    public final String licenseTokenParams;

    public PlaybackOptions(String mediaId, String videoId, String title, String description, String posterUrl,
                           String mediaUrl, String licenseUrl, Track[] tracks, List<MediaTrackInfo> captions,
                           String meta, String manifest, String license, String licenseTokenParams) {
        this.mediaId = mediaId;
        this.videoId = videoId;
        this.title = title;
        this.description = description;
        this.posterUrl = posterUrl;
        this.mediaUrl = mediaUrl;
        this.licenseUrl = licenseUrl;
        this.tracks = tracks;
        this.captions = captions;
        this.meta = meta;
        this.manifest = manifest;
        this.license = license;
        this.licenseTokenParams = licenseTokenParams;
    }
}
