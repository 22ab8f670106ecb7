package app.drm;

/**
 * What the licence fetch of a download hands back: the offline licence's key set id, the
 * device's security level and the annotation code that go into the download's metadata.
 */
public final class DownloadDispatcher {
    public Object payload;
    public Object securityLevel;
    public Object annotationCode;

    public DownloadDispatcher(Object payload, Object securityLevel, Object annotationCode) {
        this.payload = payload;
        this.securityLevel = securityLevel;
        this.annotationCode = annotationCode;
    }
}
