package app.diagnostics;

/**
 * What went wrong, for an error report: the kind of failure (often the exception's simple name),
 * the HTTP status or -1, the url or host involved, and the detail (often a stack trace). A silent
 * error is recorded but not shown to the player's listeners.
 */
public class ErrorInfo {
    public final String type;
    public final int statusCode;
    public final String url;
    public final String detail;
    public boolean silent;

    public ErrorInfo(String type, int statusCode, String url, String detail) {
        this.type = type;
        this.statusCode = statusCode;
        this.url = url;
        this.detail = detail;
    }

    @Override
    public String toString() {
        return type + " (" + statusCode + ") " + (url == null ? "" : url) + (detail == null ? "" : ": " + detail);
    }
}
