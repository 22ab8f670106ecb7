/*
 * Pairs a source sequence with a transform, producing transformed elements lazily through
 * TransformingIterator rather than building a collection.
 */
package sequence;

import java.util.Iterator;

import function.DataProducer;
import source.SourceSequence;

public final class TransformingSequence implements HomeTask {

    public final HomeTask source;
    public final DataProducer transform;

    public TransformingSequence(SourceSequence sequence, DataProducer transformer) {
        super();
        this.source = sequence;
        this.transform = transformer;
    }

    @Override // sequence.HomeTask
    public Iterator iterator() {
        // Returns a new iterator per call, so the sequence can be traversed as often as its source
        // allows.
        return new TransformingIterator(this);
    }
}
