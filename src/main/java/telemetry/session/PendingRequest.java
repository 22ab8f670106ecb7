/*
 * Immutable bundle of target URL, JSON body and optional session callback, passed as Message.obj
 * to the network thread; flush sends one without a callback.
 */
package telemetry.session;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.telemetry.CallbackAdapter;

import java.net.URL;

public final class PendingRequest {
    @NonNull public final URL url;
    @NonNull public final String payload;
    @Nullable public final CallbackAdapter callback;

    public PendingRequest(@NonNull URL url, @NonNull String payload, @Nullable CallbackAdapter callback) {
        this.url = url;
        this.payload = payload;
        this.callback = callback;
    }
}
