/*
 * Runnable that carries one of two deferred callbacks, chosen by kind: kind 0 hands a successful
 * meta fetch to a MetaFetcher's listener, and kind 1 reports a rendered first frame through a
 * request's video renderer listener. Both constructors fill the same untyped fields, so run casts
 * them back according to kind.
 */
package app.error;

import app.handler.Mp4Constants;

import android.view.Surface;

import androidx.media3.exoplayer.video.VideoRendererEventListener;

import app.request.EnqueueRequest;

public final class DispatchTask implements Runnable {

    public DispatchTask(MetaFetcher service, int code, String message, long bytesRead) {
        this.kind = 0;
        this.service = service;
        this.message = message;
        this.bytesRead = bytesRead;
    }

    public DispatchTask(EnqueueRequest request, Surface surface, long totalBytesRead) {
        this.kind = 1;
        this.service = request;
        this.message = surface;
        this.bytesRead = totalBytesRead;
    }

    public final Object service;       // MetaFetcher or EnqueueRequest depending on kind
    public final Object message;       // message (String) for kind 0, Surface for kind 1
    public final long bytesRead;
    public final int kind;

    @Override
    public final void run() {
        switch (kind) {
            case 0:
                MetaFetcher service = (MetaFetcher) this.service;
                String message = (String) this.message;

                // Locks the fetcher, which is the same monitor its synchronized start method holds
                // while it replaces the listener; if no listener is set, the result is dropped.
                synchronized (service) {
                    EventListener listener = service.listener;
                    if (listener != null) {
                        listener.onProgress(bytesRead, message, service.url);
                    }
                }
                break;

            default:
                EnqueueRequest enqueueRequest = (EnqueueRequest) this.service;
                int level = Mp4Constants.sdkInt;
                VideoRendererEventListener loader = (VideoRendererEventListener) enqueueRequest.loader;
                // The Surface stored as message is passed as the rendered output, and the stored
                // long is passed as the second argument.
                loader.onRenderedFirstFrame(this.message, this.bytesRead);
                break;
        }
    }
}
