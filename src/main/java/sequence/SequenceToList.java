package sequence;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

import kotlin.collections.EmptyList;

public abstract class SequenceToList extends SequenceBase {

    /**
     * Consumes one iterator pass. An empty sequence returns the shared EmptyList, one element goes
     * to Collections.singletonList, and more build a new ArrayList.
     */
    public static List toList(HomeTask sequence) {
        Iterator  iterator = sequence.iterator();
        if (!iterator.hasNext()) {
            return EmptyList.INSTANCE;
        }
        Object first = iterator.next();
        if (!iterator.hasNext()) {
            return Collections.singletonList(first);
        }
        ArrayList     list = new ArrayList();
        list.add(first);
        while (iterator.hasNext()) {
            list.add(iterator.next());
        }
        return list;
    }

}
