package source;

import sequence.HomeTask;

/**
 * A sequence that another one reads from.
 */
public interface SourceSequence extends HomeTask {
}
