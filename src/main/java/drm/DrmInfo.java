package drm;

/**
 * The DRM information a passed device integrity check hands on for loading a video; it travels
 * with the load to the player's licence requests.
 */
public final class DrmInfo {
}
