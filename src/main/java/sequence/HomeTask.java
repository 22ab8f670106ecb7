package sequence;

import java.util.Iterator;

/**
 * A sequence of values that can be walked, from the start, each time iterator() is called.
 */
public interface HomeTask {
    Iterator iterator();
}
