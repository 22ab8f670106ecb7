package app.error;

/**
 * Callback interface for meta fetch events.
 */
public interface EventListener {

    /**
     * Called with the response body once a fetch has succeeded.
     */
    void onProgress(long otp, String meta, String videoId);

    /**
     * Reports a failure.
     */
    void onFailure(String requestId, int errorCode, String errorType,
                   Throwable retryCallback);

    /**
     * Called before a failed fetch is retried.
     */
    void onStateChanged(int eventCode, String errorMessage, boolean hasFallbackReplica);
}
