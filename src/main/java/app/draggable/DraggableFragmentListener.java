package app.draggable;

/** The same listener as draggable.DraggableToFragmentListener, under the name the event details use. */
public interface DraggableFragmentListener extends draggable.DraggableToFragmentListener {
}
