package telemetry.session;

import java.util.UUID;

/** The player SDK's session in this process: one random id that every telemetry session carries. */
public final class SdkSession {
    private static SdkSession instance;

    public final String id = UUID.randomUUID().toString();

    private SdkSession() {
    }

    public static synchronized SdkSession getInstance() {
        if (instance == null) {
            instance = new SdkSession();
        }
        return instance;
    }
}
