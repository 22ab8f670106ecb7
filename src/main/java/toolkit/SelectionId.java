package toolkit;

/**
 * Which cross-platform toolkit wraps the player, with the version it reports.
 */
public final class SelectionId {
    public Object toolkit;
    public Object version;
    public int versionCode;
}
