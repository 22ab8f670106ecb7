package manifest;

import java.util.UUID;

/** Gives the DRM of a scheme. */
public interface ManifestSource {
    ManifestHolder acquire(UUID uuid);
}
