package app.error;

/** The player part of a video's configuration: its control settings. */
public class ManifestRoot {
    public ManifestTrack track = new ManifestTrack();
}
