package app.query;

/**
 * The arguments of a one-column lookup in the offline videos table: the column to read and the
 * selection values for its placeholders.
 */
public final class QueryArgs {
    public final Object first;
    public final Object second;
    public final int kind;

    public QueryArgs(Object first, Object second, int kind) {
        this.first = first;
        this.second = second;
        this.kind = kind;
    }
}
