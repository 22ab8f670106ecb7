package display

/** Hands display work to [delegate]; [app.tasks.TaskRunner] kind 17 requires it to be set. */
class DisplayController {
    @JvmField var delegate: Any? = null
}
