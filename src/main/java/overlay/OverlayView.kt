package overlay

import android.content.Context
import android.util.AttributeSet
import android.view.View

/** A view laid over content; [app.tasks.TaskRunner] kind 3 hides it. */
open class OverlayView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : View(context, attrs)
