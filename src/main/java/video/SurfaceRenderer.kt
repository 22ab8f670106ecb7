package video

import android.os.Handler
import android.view.Surface

/**
 * Renders onto a [Surface] from a background worker; [app.tasks.TaskRunner] kind 10 (built from a
 * renderer and its surface) requires that worker to be set.
 */
class SurfaceRenderer(@JvmField var surface: Surface?) {
    @JvmField var backgroundWorker: Handler? = null
}
