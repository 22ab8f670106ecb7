package app.holder;

/**
 * One "dss.*" entry of a download spec: its key and its string value.
 */
public final class KeyValue {
    public final String key;
    public final String value;

    public KeyValue(String key, String value) {
        this.key = key;
        this.value = value;
    }
}
