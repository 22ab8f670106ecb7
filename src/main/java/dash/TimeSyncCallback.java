package dash;

/** Told when the server time offset of source is known. */
public interface TimeSyncCallback {
    DashSource getSource();

    void onInitialized();
}
