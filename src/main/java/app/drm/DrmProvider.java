package app.drm;

import androidx.media3.exoplayer.drm.ExoMediaDrm;
import androidx.media3.exoplayer.drm.FrameworkMediaDrm;
import androidx.media3.exoplayer.drm.UnsupportedDrmException;

import java.util.UUID;

/**
 * Gives the framework's MediaDrm set to Widevine security level L3, for licences that were
 * acquired, or must be checked, at the software security level.
 */
public final class DrmProvider implements ExoMediaDrm.Provider {
    public final int kind;

    public DrmProvider(int kind) {
        this.kind = kind;
    }

    @Override
    public ExoMediaDrm acquireExoMediaDrm(UUID uuid) {
        try {
            FrameworkMediaDrm mediaDrm = FrameworkMediaDrm.newInstance(uuid);
            mediaDrm.setPropertyString("securityLevel", "L3");
            return mediaDrm;
        } catch (UnsupportedDrmException e) {
            throw new IllegalStateException(e);
        }
    }
}
