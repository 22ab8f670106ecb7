package pool;

/** An entry of a dispatcher's pool: taken with obtain and handed back with offer for reuse. */
public final class PooledEntry {
}
