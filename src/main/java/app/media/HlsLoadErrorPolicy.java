/*
 * Decides the retry delay for failed media loads, deferring to the default media3 policy for every
 * error except a recoverable license error.
 */
package app.media;

import com.ralronia.aegis.core.dash.LicenseException;

import androidx.media3.exoplayer.upstream.DefaultLoadErrorHandlingPolicy;
import androidx.media3.exoplayer.upstream.LoadErrorHandlingPolicy.LoadErrorInfo;

import java.io.IOException;

public final class HlsLoadErrorPolicy extends DefaultLoadErrorHandlingPolicy {
    // media3 1.4.1 takes only the retry count; extendedLiveEdge has no counterpart there.
    public HlsLoadErrorPolicy(int minimumLoadableRetryCount, boolean extendedLiveEdge) {
        super(minimumLoadableRetryCount);
    }

    @Override
    public final long getRetryDelayMsFor(LoadErrorInfo loadErrorInfo) {
        IOException error = loadErrorInfo.exception;
        // A LicenseException whose unrecoverable flag is false gets a fixed negative value instead
        // of the default backoff delay; unrecoverable license errors take the default path.
        if (error instanceof LicenseException && !((LicenseException) error).unrecoverable) {
            return -9223372036854775807L;
        }
        return super.getRetryDelayMsFor(loadErrorInfo);
    }
}
