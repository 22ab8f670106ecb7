package drawing

import android.content.Context
import android.util.AttributeSet
import android.view.View

/** A view that draws on its canvas; [app.tasks.TaskRunner] kind 1 redraws it. */
open class DrawingView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : View(context, attrs)
