package showcase

import android.content.Context
import android.view.View
import com.talbevel.app.showCase.GuideView
import com.talbevel.app.showCase.config.DismissType
import com.talbevel.app.showCase.config.Gravity
import com.talbevel.app.showCase.config.PointerType

/**
 * Sets up one step of a guided tour as a GuideView: an arrow at the target view and a message
 * with its own cancel, back and next buttons (touches on the overlay do nothing).
 */
class GuideViewBuilder(private val context: Context?) {
    var targetView: View? = null
    var icon: Int = 0
    var totalStep: Int = 0
    var currentStep: Int = 0
    var title: String? = null
    var contentText: String? = null
    var gravity: Gravity? = null
    var tourListener: TourListener? = null

    /** The names the course list uses for icon, totalStep and contentText. */
    var iconRes: Int
        get() = icon
        set(value) { icon = value }
    var totalSteps: Int
        get() = totalStep
        set(value) { totalStep = value }
    var description: String?
        get() = contentText
        set(value) { contentText = value }

    fun build(): GuideView {
        val guideView = GuideView(context!!, targetView, totalStep)
        guideView.pointerType = PointerType.Arrow
        guideView.dismissType = DismissType.OnOverlay
        guideView.gravity = gravity
        guideView.guideListener = tourListener
        guideView.setTitle(title)
        guideView.setContentText(contentText)
        if (icon != 0) guideView.setTitleIcon(icon)
        guideView.setTotalCount(totalStep)
        guideView.setCurrentCount(currentStep)
        return guideView
    }
}
