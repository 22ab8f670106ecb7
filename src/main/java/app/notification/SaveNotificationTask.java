package app.notification;

import app.error.EventListener;
import app.error.MetaFetcher;

/**
 * Reports the final failure of a meta fetch to the fetcher's {@link EventListener}: the status code
 * (-1 when no response came), the error body if the server sent one, and the exception if one
 * ended the fetch.
 */
public final class SaveNotificationTask implements Runnable {

    public final MetaFetcher service;
    public final int code;
    public final String body;
    public final Exception error;

    public SaveNotificationTask(MetaFetcher service, int code, String body, Exception error) {
        this.service = service;
        this.code = code;
        this.body = body;
        this.error = error;
    }

    @Override
    public final void run() {
        MetaFetcher service = this.service;
        // Same lock as MetaFetcher.start(); with no listener the failure is dropped.
        synchronized (service) {
            EventListener listener = service.listener;
            if (listener != null) {
                listener.onFailure(service.url, code, body, error);
            }
        }
    }
}
