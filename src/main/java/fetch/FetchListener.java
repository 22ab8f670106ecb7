package fetch;

/** Callbacks of a metadata fetch: its progress (the address reached) and its failure. */
public interface FetchListener {
    void onProgress(long elapsed, String url, String detail);

    void onFailure(String url, int statusCode, String message, Throwable error);
}
