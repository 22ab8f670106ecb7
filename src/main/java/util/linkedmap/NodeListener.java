package util.linkedmap;

/**
 * Told by a LinkedNodeMap before a node is unlinked.
 */
public abstract class NodeListener {
	public abstract void onRemoved(Node2 removed);
}
