package scheduling

/** An action put off until [app.tasks.TaskRunner] kind 27 runs it. */
fun interface DeferredAction {
    fun perform()
}
