package dash;

import androidx.media3.exoplayer.dash.DashManifestStaleException;
import androidx.media3.exoplayer.upstream.Loader;

/**
 * A DASH source: the loader of its manifest, the error of a stale manifest, and the step that
 * processes a loaded manifest.
 */
public abstract class DashSource {
    public Loader loader;
    public DashManifestStaleException manifestError;

    /** Processes the manifest; scheduleRefresh asks for the next manifest load. */
    public abstract void processManifest(boolean scheduleRefresh);
}
