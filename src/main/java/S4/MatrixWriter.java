package S4;

/**
 * Settings shared by the download database and every download task: the connect and read timeout
 * in seconds, and the number of byte ranges a download is split into when the server accepts
 * ranges.
 */
public final class MatrixWriter {
    public final int timeoutSeconds;
    public final int rangesPerDownload = 2;

    public MatrixWriter(int timeoutSeconds) {
        this.timeoutSeconds = timeoutSeconds;
    }
}
