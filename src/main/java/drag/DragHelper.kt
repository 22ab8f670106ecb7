package drag

/** Follows a drag: 0 idle, 1 dragging, 2 settling. [app.tasks.TaskRunner] kind 15 ends it. */
class DragHelper {
    @JvmField var dragState = 0

    fun setDragState(state: Int) {
        dragState = state
    }
}
