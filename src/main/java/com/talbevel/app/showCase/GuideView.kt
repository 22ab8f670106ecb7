package com.talbevel.app.showCase

import compat.ColorResolver
import compat.DividerDrawableLoader
import android.app.Activity
import android.content.Context
import android.content.res.ColorStateList
import android.content.res.Configuration
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Path
import android.graphics.Point
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import android.graphics.Rect
import android.graphics.RectF
import android.graphics.Typeface
import android.text.Spannable
import android.view.KeyEvent
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.view.animation.AlphaAnimation
import android.widget.FrameLayout
import androidx.annotation.DrawableRes


import com.talbevel.app.showCase.config.DismissType
import com.talbevel.app.showCase.config.Gravity
import com.talbevel.app.showCase.config.PointerType
import com.talbevel.app.uilib.ResourceIds
import showcase.TourListener

/**
 * Use to guide introduce the app
 *
 * @param context - is the context of Activity(or whatever)
 */
class GuideView(context: Context, val anchorView: View?, val stepCount: Int) :
        FrameLayout(context) {
    private val overlayPaint = Paint()
    private val arrowPaint = Paint()
    private val clearPaint = Paint(Paint.ANTI_ALIAS_FLAG)
    private val clearMode = PorterDuffXfermode(PorterDuff.Mode.CLEAR)
    private val infoPath = Path()
    private val infoRect = Rect()

    private var padding: Int = 0
    private var margin: Float = 0.toFloat()
    private var pointerWidth: Float = 0.toFloat()
    private var pointerHeight: Float = 0.toFloat()

    private var targetRect: RectF? = null
    private var layoutOffset: Float = 0.toFloat()
    private var arrowSize: Float = 0.toFloat()
    private var pendingDismiss: Boolean = false
    private var pendingOffset: Int = 0
    private var pointerAbove: Boolean = false
    private var pointerY: Float = 0.toFloat()

    private val guideMessageView: GuideMessageView
    var dismissType: DismissType? = null
    var gravity: Gravity? = null
    var pointerType: PointerType? = null
    var guideListener: TourListener? = null



    // keep track state
    var isShowing = false
        private set

    init {
        // FrameLayout skips onDraw by default, and the overlay, arrow and cutout are all drawn
        // there.
        setWillNotDraw(false)
        // Drawing with PorterDuff CLEAR in onDraw erases pixels of this view's own hardware layer.
        // Without the layer, the cutout would not reveal the content beneath the overlay.
        setLayerType(View.LAYER_TYPE_HARDWARE, null)
        val density = getContext().resources.displayMetrics.density
        this.pointerWidth = 45 * density
        this.pointerHeight = 40 * density
        this.padding = (5 * density).toInt()
        this.margin = 6 * density
        // Guide message view
        guideMessageView = GuideMessageView(context)
        guideMessageView.id = ResourceIds.id.guide_view_container
        // Every button removes this view from the decor view and clears isShowing before notifying
        // the listener. Cancel reports onClose, Next reports onNext and Back reports onBack, the
        // last two with anchorView.
        guideMessageView.onItemClickListener = {
            when {
                it.id == ResourceIds.id.guide_view_cancel -> dismiss()
                it.id == ResourceIds.id.guide_view_next_btn -> next()
                it.id == ResourceIds.id.guide_view_back_btn -> {
                    (context as Activity).window.decorView.let {
                        it as ViewGroup
                        it.removeView(this)
                        isShowing = false
                        guideListener?.onBack(anchorView)
                    }
                }
            }
        }
        guideMessageView.setPadding(padding, padding, padding, padding)
        guideMessageView.setColor(ColorResolver.getColor(context, ResourceIds.color.mel_dark_grey))
        guideMessageView.background = DividerDrawableLoader.getDrawable(
                context,
                ResourceIds.drawable.editprofil_background_grey
        )
        guideMessageView.backgroundTintList = ColorStateList.valueOf(
                ColorResolver.getColor(context, ResourceIds.color.mel_dark_grey)
        )

        super.addView(guideMessageView, LayoutParams(
                LayoutParams.MATCH_PARENT,
                LayoutParams.WRAP_CONTENT
        ).apply {
            this.gravity = android.view.Gravity.CENTER
            // These margins are raw pixels and are not scaled by density.
            this.setMargins(20, 0, 20, 0)
        })
        val layoutListener = object : ViewTreeObserver.OnGlobalLayoutListener {
            override fun onGlobalLayout() {
                viewTreeObserver.removeOnGlobalLayoutListener(this)
                placeAroundAnchor()
            }
        }
        viewTreeObserver.addOnGlobalLayoutListener(layoutListener)
    }
    companion object {
        /**
         * Check touch screen location is in the guide message view
         * @param guideMessage - GuideMessageView
         * @param touchLeft - The X axis screen location
         * @param touchTop - The Y axis screen location
         */
        fun isTouchInside(
                guideMessage: GuideMessageView,
                touchLeft: Float,
                touchTop: Float
        ): Boolean {
            val locOfScreen = IntArray(2)
            guideMessage.getLocationOnScreen(locOfScreen)
            val left = locOfScreen[0]
            val top = locOfScreen[1]
            val width = guideMessage.width
            val height = guideMessage.height
            return when {
                // Edges count as inside. With left 20 and width 300, x from 20 to 320 inclusive is
                // accepted. All bounds are screen coordinates.
                touchLeft < left -> false
                touchLeft > left + width -> false
                touchTop < top -> false
                touchTop > top + height -> false
                else -> true
            }
        }
        /**
         * Move guide message view to point
         * @param guideMessage - GuideView
         * @param messagePosition - the position to move the message to
         */
        fun moveMessageTo(guideMessage: GuideView, messagePosition: Point) {
            guideMessage.setMessageLocation(messagePosition)
        }

    }
    /**
     * Move the message view to the given position
     *
     * @param messagePosition - contain the x and y of launcher
     */
    private fun setMessageLocation(messagePosition: Point) {
        // Only y is applied, and messagePosition.x is ignored. postInvalidate schedules onDraw and
        // may be called off the UI thread.
        guideMessageView.y = messagePosition.y.toFloat()
        postInvalidate()
    }
    /**
     * Once laid out: the overlay covers this view, the cutout surrounds the anchor, and the message
     * goes below an anchor in the upper half (the arrow pointing up at it) or else above it.
     */
    private fun placeAroundAnchor() {
        val anchor = anchorView ?: return
        val anchorLocation = IntArray(2)
        val ownLocation = IntArray(2)
        anchor.getLocationOnScreen(anchorLocation)
        getLocationOnScreen(ownLocation)
        val left = (anchorLocation[0] - ownLocation[0]).toFloat()
        val top = (anchorLocation[1] - ownLocation[1]).toFloat()
        val target = RectF(left - padding, top - padding, left + anchor.width + padding, top + anchor.height + padding)
        targetRect = target
        infoRect.set(0, 0, width, height)
        arrowSize = pointerHeight / 6
        pointerAbove = target.centerY() < height / 2f
        if (pointerAbove) {
            pointerY = target.bottom + margin + arrowSize * 3
            setMessageLocation(Point(0, pointerY.toInt()))
        } else {
            pointerY = target.top - margin - arrowSize * 3
            setMessageLocation(Point(0, (pointerY - guideMessageView.height).toInt()))
        }
    }

    /**
     * Set the totalCount
     *
     * @param total - the total page count
     */
    fun setTotalCount(total: Int) {
        guideMessageView.setTotalCount(total)
    }

    /**
     * Set the currentCount
     *
     * @param current - the current page
     */
    fun setCurrentCount(current: Int) {
        guideMessageView.setCurrentCount(current)
    }

    /**
     * Set the title
     *
     * @param text - the title
     */
    fun setTitle(text: String?) {
        guideMessageView.setTitle(text)
    }
    /**
     * Set the icon(ImageView) Up
     *
     * @param resId - the Drawable ResourceId
     */
    fun setTitleIcon(@DrawableRes resId: Int) {
        guideMessageView.setIconTile(resId)
    }
    /**
     * Set the Description/Content
     *
     * @param text - the Description/Content
     */
    fun setContentSpan(text: Spannable?) {
        guideMessageView.setContentSpan(text)
    }
    /**
     * Set the the Description/Content
     *
     * @param text - the Description/Content
     */
    fun setContentText(text: String?) {
        guideMessageView.setContentText(text)
    }
    /**
     * Set the Description/Content Font Size
     *
     * @param sp - the description/content font size
     */
    fun setContentTextSize(sp: Int) {
        guideMessageView.setContentTextSize(sp)
    }

    /**
     * Set the fontface to title
     *
     * @param typeface - the typeface
     */
    fun setTitleTypeFace(typeface: Typeface?) {
        guideMessageView.setTitleTypeFace(typeface)
    }
    /**
     * Set the fontface to description
     *
     * @param typeface - the typeface
     */
    fun setContentTypeFace(typeface: Typeface?) {
        guideMessageView.setContentTypeFace(typeface)
    }
    /**
     * Set the font size to title
     *
     * @param sp- font size
     */
    fun setTitleTextSize(sp: Int) {
        guideMessageView.setTitleTextSize(sp)
    }

    /**
     * Remove the guide view
     */
    fun dismiss() {
        (context as Activity).window.decorView.let {
            // Requires context to be an Activity, since the cast above throws ClassCastException
            // otherwise. isShowing is cleared before onClose, so the listener already sees the
            // guide as hidden.
            it as ViewGroup
            it.removeView(this)
            isShowing = false
            guideListener?.onClose()
        }
    }

    /**
     * Go to next page
     */
    private fun next() {
        (context as Activity).window.decorView.let {
            // Same teardown as dismiss, but reports onNext with anchorView instead of onClose.
            it as ViewGroup
            it.removeView(this)
            isShowing = false
            guideListener?.onNext(this.anchorView)
        }
    }

    /**
     * Check the phone orientation
     */
    private fun isLandscape(): Boolean {
        // Any orientation other than portrait, including undefined, counts as landscape.
        return resources.configuration.orientation != Configuration.ORIENTATION_PORTRAIT
    }

    /**
     * [isShowing] - keep track the guide view state,
     * [show] - show the guide view
     */
    fun show() {
        // fill Parent
        layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        isClickable = false
        (context as Activity).window.decorView.let {
            it as ViewGroup
            // Adding while already attached makes addView throw, because the view already has a
            // parent. Check isShowing before calling show again.
            it.addView(this)
        }
        val alphaAnim = AlphaAnimation(0.0f, 1.0f)
        alphaAnim.duration = 400
        // fillAfter keeps full opacity after the 400 ms fade ends, instead of reverting to the
        // start value.
        alphaAnim.fillAfter = true
        startAnimation(alphaAnim)
        isShowing = true
    }

    /**
     * [getNavigationBarSize] - Get the navigation bar size
     * [getStatusBarHeight] - Get the status bar height
     */
    private fun getNavigationBarSize(): Int {
        val resId =
                resources.getIdentifier("navigation_bar_height_landscape", "dimen", "android")
        // Looks up the platform dimension by name and returns 0 where that resource is absent.
        return if (resId > 0) resources.getDimensionPixelSize(resId) else 0
    }

    private fun getStatusBarHeight(): Int {
        val resId = resources.getIdentifier("status_bar_height", "dimen", "android")
        return if (resId > 0) resources.getDimensionPixelSize(resId) else 0
    }

    /**
     * Draw things in arrow area
     */

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        anchorView?.let {
            // Semi-transparent black: 0x99000000, alpha 153 of 255, about 60 percent.
            overlayPaint.color = -0x67000000
            overlayPaint.style = Paint.Style.FILL
            //draw the view that anti-aliases
            overlayPaint.isAntiAlias = true
            // draw transparent overlay
            canvas.drawRect(infoRect, overlayPaint)
            arrowPaint.color = ColorResolver.getColor(context, ResourceIds.color.mel_dark_grey)
            // The midpoint is computed as two halves: left 100 and right 300 give 50 + 150 = 200.
            // targetRect must be set whenever anchorView is non-null, or this !! throws.
            val targetCenterX = targetRect!!.left / 2f + targetRect!!.right / 2f
            // Pointer type
            when (pointerType) {
                PointerType.Cursor -> {
                    throw NotImplementedError()
                }
                PointerType.Circle -> {
                }
                PointerType.Arrow -> {
                    // The triangle's base spans 3 * arrowSize each side of the center on pointerY.
                    // Its tip points up when pointerAbove is true and down otherwise.
                    val halfHeight = arrowSize * 3
                    Path().let { path ->
                        if (pointerAbove) {
                            path.moveTo(targetCenterX, pointerY - halfHeight)
                            path.lineTo(
                                    targetCenterX + halfHeight,
                                    pointerY
                            )
                            path.lineTo(
                                    targetCenterX - halfHeight,
                                    pointerY
                            )
                        } else {
                            path.moveTo(targetCenterX, pointerY + halfHeight)
                            path.lineTo(
                                    targetCenterX + halfHeight,
                                    pointerY
                            )
                            path.lineTo(
                                    targetCenterX - halfHeight,
                                    pointerY
                            )
                        }
                        path.close()
                        // Pointer and cutout are drawn only for tours of more than one step. A
                        // single step shows just the overlay and the message.
                        if (stepCount > 1) canvas.drawPath(path, arrowPaint)
                    }

                }
                null -> {
                    throw NotImplementedError()
                }
            }
            // The clear paint is used after the overlay and arrow, so the 15 px rounded cutout
            // erases both wherever they cover the target.
            clearPaint.let { paint ->
                paint.xfermode = clearMode
                paint.isAntiAlias = true
            }
            // dependencies to draw the rect shape
            if (stepCount > 1) canvas.drawRoundRect(targetRect!!, 15f, 15f, clearPaint)
        }
    }
    /**
     * Override for supports a callback to be invoked when a key is pressed
     *
     * @param keyCode - The value in event.getKeyCode().
     * @param event - Description of the key event. The source of the event.
     */
    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {

        when (keyCode) {
            // Returning true consumes Back, so it does not reach the activity while the guide
            // handles keys.
            KeyEvent.KEYCODE_BACK -> return true
        }

        return super.onKeyDown(keyCode, event)
    }

    /**
     * Override for supports a callback to be invoked when a touch screen motion event
     *
     * @param event - The motion event. contains the MotionEvent.getAction()
     */
    override fun onTouchEvent(event: MotionEvent): Boolean {
        val touchLeft = event.x
        val touchTop = event.y
        // contains the MotionEvent.getAction()
        if (event.action == MotionEvent.ACTION_DOWN) {
            // Anywhere advances on any touch, AnyButton only outside the message, AnyButtons only
            // inside it, and Manual only outside both the target and the message. OnOverlay never
            // advances on a touch: the message's own buttons do (GuideViewBuilder). A null
            // dismissType throws NotImplementedError.
            when (dismissType) {
                DismissType.Anywhere -> next()
                DismissType.AnyButton -> if (!isTouchInside(guideMessageView, event.rawX, event.rawY)) next()
                DismissType.OnOverlay -> targetRect!!.contains(touchLeft, touchTop)
                DismissType.AnyButtons -> if (isTouchInside(guideMessageView, event.rawX, event.rawY)) next()
                DismissType.Manual -> {
                    // Didn't click the target or move message
                    if (!targetRect!!.contains(touchLeft, touchTop) && !isTouchInside(guideMessageView, event.rawX, event.rawY)) next()
                }
                null -> throw NotImplementedError()
            }
            return true
        }

        return false
    }
}
