/*
 * Keeps entries in a doubly linked chain of Node2 from head to body and tracks each iterator it
 * hands out in a weak map, so removeKey can notify them before it unlinks a node. Lookup is a
 * linear scan by key equality. equals, hashCode and toString walk the chain through fresh
 * iterators, which are registered too.
 */
package util.linkedmap;

import java.util.Iterator;
import java.util.WeakHashMap;

// Linked map whose live iterators are told about removed nodes
public class LinkedNodeMap implements Iterable {
	public final WeakHashMap iterators=new WeakHashMap();

	public Node2 body, head; //body is the last node
	public int size=0; //number of items stored

	/**
	 * Scans from head, so the cost grows with size; returns null when no key matches.
	 */
	public Node2 findNode(Object key) {
		Node2 marker=head;

		while(marker!=null){
			if(marker.key.equals(key)){
				return marker;
			}
			marker=marker.next;
		}

		return null;
	}

	public Object removeKey(Object k) {
		Object _v=null;

		final Node2 linkedList= findNode(k);

		if(linkedList==null)return null;

		size--;
		_v=linkedList.value;

		//Signal iterators
		if (!iterators.isEmpty()) {
			for (Object it : iterators.keySet()) ((NodeListener) it).onRemoved(linkedList);
		}

		//Migrate predecessor link
		final Node2 linkedListIn=linkedList.next, linkedListOut=linkedList.prev;

		// A missing predecessor means the node was head; a missing successor means it was body.
		if(linkedListOut!=null){
			linkedListOut.next=linkedListIn;
		}else{
			head=linkedListIn;
		}
		if(linkedListIn!=null){
			linkedListIn.prev=linkedListOut;
		}else{
			body=linkedListOut;
		}

		//Remove dead node
		linkedList.next=null;
		linkedList.prev=null;

		return _v;
	}

	@Override
	public final boolean equals(Object o) {
		if (o == this) {
			return true;
		}
		if (!(o instanceof LinkedNodeMap)) {
			return false;
		}

		final LinkedNodeMap oMap=(LinkedNodeMap) o;

		if (size != oMap.size) {
			return false;
		}

		Iterator iThis = this.iterator();
		Iterator iThat = oMap.iterator();

		while(iThis.hasNext()&&iThat.hasNext()){
			Object e1=iThis.next(), e2=iThat.next();
			if(!(e1==null?e2==null:e1.equals(e2))){
				return false;
			}
		}

		return !(iThis.hasNext()||iThat.hasNext());
	}

	@Override
	public final int hashCode() {
		// Sums the hash codes of the elements the iterator returns, so order does not change the
		// result, while equals compares the elements in order.
		Iterator i = this.iterator();
		int h = 0;
		while (i.hasNext()) {
			h += i.next().hashCode();
		}
		return h;
	}

	@Override
	public final java.util.Iterator iterator() {
		final NodeIterator iter = new NodeIterator(head, body, 0);
		// Weak keys let iterators that are no longer referenced drop out without being
		// unregistered.
		iterators.put(iter, Boolean.FALSE);
		return iter;
	}

	@Override
	public final String toString() {
		final StringBuilder sb = new StringBuilder("[");
		final java.util.Iterator it=this.iterator();

		while (it.hasNext()) {
			sb.append(it.next().toString());
			if (it.hasNext())
				sb.append(", ");
		}
		return sb.append("]").toString();
	}
}
