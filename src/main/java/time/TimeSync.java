package time;

/** Whether the offset of the device clock to the server clock is known; read under LOCK. */
public final class TimeSync {
    public static final Object LOCK = new Object();
    public static boolean initialized;

    private TimeSync() {
    }
}
