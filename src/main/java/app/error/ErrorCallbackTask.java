/*
 * Runnable that MetaFetcher posts to the caller's looper before each retry. Under the fetcher's
 * lock it passes the failed status (-1 when the attempt threw before a response), the URL and the
 * Cronet flag to the listener's onStateChanged, and does nothing without a listener.
 */
package app.error;

/**
 * Reports a retry of a meta fetch to the fetcher's {@link EventListener}.
 */
public final class ErrorCallbackTask implements Runnable {

    public final MetaFetcher service;
    public final int code;
    public final String message;
    public final boolean fromCache;


    public ErrorCallbackTask(MetaFetcher service, int code, String message, boolean fromCache) {
        this.service = service;
        this.code = code;
        this.message = message;
        this.fromCache = fromCache;

    }

    @Override
    public final void run() {
        MetaFetcher service = this.service;
        synchronized (service) {
            EventListener listener = service.listener;
            if (listener != null) {
                listener.onStateChanged(code, message, fromCache);
            }
        }
    }
}
