/*
 * Immutable triple of rank, label and offset, printed in that order inside brackets.
 */
package model;

import app.ui.list.StringHelper;

public final class IndexedLabel {

    public final int offset, rank;
    public final String label;

    public IndexedLabel(int rank, String label, int offset) {
        this.rank = rank;
        this.label = label;
        this.offset = offset;
    }

    @Override
    public final String toString() {
        // Builds "[rank, label, " here, then passes the builder, offset and closing bracket to
        // StringHelper.appendIntString.
        return StringHelper.appendIntString(new StringBuilder("[").append(this.rank).append(", ").append(this.label).append(", "), this.offset, "]");
    }
}
