package analytics;

/**
 * Names shared by the app's analytics and telemetry logging.
 */
public final class AnalyticsConstants {

    public static final String TAG = "Analytics";

    private AnalyticsConstants() {
    }
}
