package release;

/** Something that holds a resource until close is called. */
public interface Releasable {
    void close();
}
