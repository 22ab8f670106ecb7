package dragging;

/** The same listener as draggable.DraggableToFragmentListener, under the name the forum posts use. */
public interface DraggableToFragmentListner extends draggable.DraggableToFragmentListener {
}
