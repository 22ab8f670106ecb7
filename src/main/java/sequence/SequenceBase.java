package sequence;

/**
 * Declares no members. Everything comes from DashManifestTracks.
 */
public abstract class SequenceBase extends com.bumptech.glide.DashManifestTracks {

}
