/*
 * Wraps a source sequence as a java.lang.Iterable, delegating each iterator() call straight to
 * that source.
 */
package sequence;

import java.util.Iterator;

import markers.ReadOnlyMarker;
import source.SourceSequence;

public final class IterableSequence implements Iterable, ReadOnlyMarker {

    public final HomeTask source;

    public IterableSequence(SourceSequence sequence) {
        super();
        this.source = sequence;
    }

    @Override // java.lang.Iterable
    public Iterator iterator() {
        return this.source.iterator();
    }
}
