package components

/** Updates a layout when [app.tasks.TaskRunner] kind 4 runs. */
fun interface LayoutUpdater {
    fun update()
}

/** Dispatches pending state when [app.tasks.TaskRunner] kind 5 runs. */
fun interface StateDispatcher {
    fun dispatch()
}

/** Notifies its observers of a change when [app.tasks.TaskRunner] kind 6 runs. */
fun interface ChangeNotifier {
    fun notifyChanged()
}
