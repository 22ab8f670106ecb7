/*
 * Lazily applies the owning sequence's transform to each element drawn from its own source
 * iterator, and rejects removal.
 */
package sequence;

import java.util.Iterator;

import markers.ReadOnlyMarker;

public final class TransformingIterator implements Iterator, ReadOnlyMarker {

    public final Iterator iterator;
    public final TransformingSequence transformingSequence;

    public TransformingIterator(TransformingSequence transformingSequence) {
        this.transformingSequence = transformingSequence;
        // Each instance opens a fresh source iterator, so every pass restarts from the source's
        // beginning.
        this.iterator = transformingSequence.source.iterator();
    }

    @Override // java.util.Iterator
    public Object next() {
        // Calls the transform once per next(), with no caching, and lets exceptions from source or
        // transform propagate.
        return this.transformingSequence.transform.invoke(this.iterator.next());
    }

    @Override // java.util.Iterator
    public boolean hasNext() {
        return this.iterator.hasNext();
    }

    @Override // java.util.Iterator
    public void remove() {
        throw new UnsupportedOperationException("Operation is not supported for read-only collection");
    }
}
