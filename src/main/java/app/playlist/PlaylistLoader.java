package app.playlist;

import android.net.Uri;

/**
 * Loads a media playlist by its URI; a reload that was put off is marked by loadPending until it
 * runs (TaskRunnable kind 13).
 */
public final class PlaylistLoader {

    /** Fetches and parses the playlist at a URI. */
    public interface Source {
        void load(Uri uri);
    }

    private final Source source;
    public boolean loadPending;

    public PlaylistLoader(Source source) {
        this.source = source;
    }

    public void loadPlaylist(Uri uri) {
        source.load(uri);
    }
}
