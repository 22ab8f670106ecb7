package draggable;

/** Told when a DraggablePanel's view is maximized, minimized, or swiped away to a side. */
public interface DraggableToFragmentListener {

    void onMaximize();

    void onMinimize();

    void onLeftClose();

    void onRightClose();
}
