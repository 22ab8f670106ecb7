package util.linkedmap;

/**
 * One entry of a LinkedNodeMap, linked to its neighbours.
 */
public class Node2 {
	public final Object key;
	public final Object value;
	public Node2 next;
	public Node2 prev;

	public Node2(Object key, Object value) {
		this.key = key;
		this.value = value;
	}

	@Override
	public String toString() {
		return key + "=" + value;
	}
}
