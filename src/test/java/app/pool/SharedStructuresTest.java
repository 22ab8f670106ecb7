package app.pool;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import org.junit.Test;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;

import function.DataProducer;
import sequence.SequenceToList;
import sequence.TransformingSequence;
import source.SourceSequence;
import text.charmatch.CharIs;
import text.charmatch.MemoizingSupplier;
import text.charmatch.NoneMatcher;
import util.linkedmap.LinkedNodeMap;
import util.linkedmap.Node2;

/**
 * The rules of the small shared structures that the sync queue and the text helpers rest on: the
 * object pools, the linked map's live iterators, character matching and lazy sequences.
 */
public class SharedStructuresTest {

    @Test
    public void poolsHandBackTheLastReleasedAndRefuseDoublesAndOverflow() {
        for (BoundedObjectPool pool : new BoundedObjectPool[] {new BoundedObjectPool(2), new SynchronizedObjectPool(2)}) {
            Object first = new Object();
            Object second = new Object();
            assertTrue(pool.release(first));
            try {
                pool.release(first);
                fail("a double release must throw");
            } catch (IllegalStateException expected) {
            }
            assertTrue(pool.release(second));
            assertFalse(pool.release(new Object()));
            assertSame(second, pool.acquire());
            assertSame(first, pool.acquire());
            assertNull(pool.acquire());
        }
    }

    @Test
    public void linkedMapIteratorsSkipNodesRemovedWhileWalking() {
        LinkedNodeMap map = new LinkedNodeMap();
        Node2 a = append(map, "a", 1);
        Node2 b = append(map, "b", 2);
        append(map, "c", 3);
        Iterator walk = map.iterator();
        assertSame(a, walk.next());
        map.removeKey("b");
        assertEquals("c", ((Node2) walk.next()).key);
        assertFalse(walk.hasNext());
        assertNull(b.next);
        assertEquals(2, map.size);
        assertEquals("[a=1, c=3]", map.toString());
        assertNull(map.removeKey("b"));
    }

    @Test
    public void charMatchingChecksItsStartAndMemoizingRunsTheDelegateOnce() {
        assertEquals(3, new CharIs('/').indexOf("a/b/c", 2));
        assertEquals(-1, new CharIs('/').indexOf("abc", 3));
        assertEquals("CharMatcher.is('\\u002F')", new CharIs('/').toString());
        try {
            NoneMatcher.NONE.indexOf("abc", 4);
            fail("a start past the end must throw");
        } catch (IndexOutOfBoundsException expected) {
        }
        int[] calls = {0};
        MemoizingSupplier memo = new MemoizingSupplier();
        memo.delegate = () -> ++calls[0];
        assertEquals(1, memo.get());
        assertEquals(1, memo.get());
        assertEquals(1, calls[0]);
    }

    @Test
    public void transformingSequenceMapsLazilyOnEveryPass() {
        List<Integer> source = new ArrayList<>(Arrays.asList(1, 2, 3));
        int[] calls = {0};
        DataProducer doubler = value -> {
            calls[0]++;
            return (Integer) value * 2;
        };
        SourceSequence numbers = source::iterator;
        TransformingSequence doubled = new TransformingSequence(numbers, doubler);
        assertEquals(0, calls[0]);
        assertEquals(Arrays.asList(2, 4, 6), SequenceToList.toList(doubled));
        source.add(4);
        assertEquals(Arrays.asList(2, 4, 6, 8), SequenceToList.toList(doubled));
        assertEquals(7, calls[0]);
        assertEquals(1, SequenceToList.toList(new TransformingSequence(Arrays.asList(5)::iterator, doubler)).size());
        assertTrue(SequenceToList.toList(new TransformingSequence(new ArrayList<Object>()::iterator, doubler)).isEmpty());
    }

    private static Node2 append(LinkedNodeMap map, Object key, Object value) {
        Node2 node = new Node2(key, value);
        if (map.body == null) {
            map.head = node;
        } else {
            map.body.next = node;
            node.prev = map.body;
        }
        map.body = node;
        map.size++;
        return node;
    }
}
