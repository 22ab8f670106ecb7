package statsstore;

import org.json.JSONObject;

import java.util.ArrayList;

/**
 * The process-wide list of finished request records ({metaUrl, statusCode, isCronetEnabled}),
 * created on first use. Writers add entries while holding the store's lock.
 */
public final class RequestStatsStore {

    public static RequestStatsStore instance;

    public final ArrayList<JSONObject> entries;

    public RequestStatsStore(int initialCapacity) {
        this.entries = new ArrayList<>(initialCapacity);
    }
}
