package app.request;

/**
 * Which offline downloads a query lists: the media ids to keep, or every download when ids is
 * null.
 */
public final class StorageRequest {
    public String[] ids;

    public StorageRequest() {
        this.ids = null;
    }
}
