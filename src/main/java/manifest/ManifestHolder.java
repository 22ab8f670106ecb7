package manifest;

/** The DRM of a scheme, as acquired from a ManifestSource. */
public interface ManifestHolder {
}
