/*
 * Walks Node2 links from current toward end and adjusts both when LinkedNodeMap reports a removed
 * node. getPrevFor gives the step in walking order, and getNextFor gives the opposite step.
 */
package util.linkedmap;

import java.util.Iterator;

// Direction 0 walks from head to tail, any other value from tail to head.
public final class NodeIterator extends NodeListener implements Iterator {
	public Node2 current;
	public Node2 end;
	public final int direction;

	public NodeIterator(Node2 start, Node2 finish, int dir) {
		super();
		direction = dir;
		end = finish;
		current = start;
	}

	@Override
	public final void onRemoved(Node2 removed) {
		// Removing the only node left in the walk ends it.
		if (end == removed && removed == current) {
			current = end = null;
		}
		// A removed end moves one step back against the walk, so the walk now stops at the node
		// before it.
		if (end == removed) {
			end = getNextFor(end);
		}
		if (current == removed) {
			// A removed current moves on to the next node, or ends the walk when it was the last
			// one.
			current = (current == end || end == null) ? null : getPrevFor(current);
		}
	}

	@Override
	public final boolean hasNext() {
		return current != null;
	}

	@Override
	public final Object next() {
		final Node2 next = current;

		// Reaching end, or having no end, stops the walk after this node.
		current = (current == end || end == null) ? null :
				getPrevFor(current);
		return next;
	}

	public final Node2 getPrevFor(Node2 i) {
		switch (direction) {
			case 0:
				return i.next;
			default:
				return i.prev;
		}
	}

	public final Node2 getNextFor(Node2 i) {
		switch (direction) {
			case 0:
				return i.prev;
			default:
				return i.next;
		}
	}
}
