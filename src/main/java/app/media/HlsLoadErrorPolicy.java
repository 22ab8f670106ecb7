package app.media;

import com.ralronia.aegis.core.dash.LicenseException;

import app.device.LoadErrorPolicy;
import app.util.LoadErrorInfo;

import java.io.IOException;

public final class HlsLoadErrorPolicy extends LoadErrorPolicy {
    public HlsLoadErrorPolicy(int minimumLoadableRetryCount, boolean extendedLiveEdge) {
        super(minimumLoadableRetryCount, extendedLiveEdge);
    }

    @Override
    public final long getRetryDelayMsFor(LoadErrorInfo loadErrorInfo) {
        IOException error = (IOException) loadErrorInfo.exception;
        // Recoverable license errors return Long.MIN_VALUE + 1, media3's C.TIME_UNSET, instead of
        // the parent's delay.
        if (error instanceof LicenseException && !((LicenseException) error).unrecoverable) {
            return -9223372036854775807L;
        }
        return super.getRetryDelayMsFor(loadErrorInfo);
    }
}
