package integrity;

import com.google.android.play.core.integrity.StandardIntegrityManager;

/** Keeps the prepared integrity token provider, so later requests reuse it; null until prepared or after a failure. */
public final class IntegrityTokenHolder {
    public StandardIntegrityManager.StandardIntegrityTokenProvider tokenProvider;
}
