package requeststats;

/** Told when a media request finishes, with its status code and whether Cronet served it. */
public interface RequestStatsListener {
    void onRequestCompleted(int statusCode, String metaUrl, boolean cronetEnabled);
}
