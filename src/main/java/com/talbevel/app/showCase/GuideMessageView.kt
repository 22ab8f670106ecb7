package com.talbevel.app.showCase

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.RectF
import android.graphics.Typeface
import android.text.Spannable
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.annotation.DrawableRes

import compat.ColorResolver
import compat.DividerDrawableLoader
import com.talbevel.app.uilib.ResourceIds

/**
 * LinearLayout for create guide message view
 *
 * @param context - is the context of Activity(or whatever)
 */
class GuideMessageView(context: Context) : LinearLayout(context) {

    private val iconView: ImageView
    private val titleView: TextView
    private val descriptionView: TextView
    private val pagerView: TextView
    val nextButton: TextView
    val backButton: TextView

    // dependencies for onDraw
    var location: IntArray = IntArray(2)
    private val paint: Paint
    private val rect: RectF

    // dependencies for pager
    private var totalCount: Int? = null
    private var currentCount: Int? = null

    var onItemClickListener: (View) -> Unit = {}


    init {
        val density = context.resources.displayMetrics.density
        // LinearLayout skips onDraw by default. Without this the rounded background painted in
        // onDraw never appears.
        setWillNotDraw(false)
        orientation = VERTICAL
        rect = RectF()
        paint = Paint(Paint.ANTI_ALIAS_FLAG)
        paint.setStrokeCap(Paint.Cap.ROUND)
        // dependencies for responsive layout
        val fifty = (10 * density).toInt()
        val padding = (5 * density).toInt()

        // content layout container
        val headerLayout = RelativeLayout(getContext())
        val headerParam = LinearLayout.LayoutParams(
                LayoutParams.MATCH_PARENT,
                LayoutParams.WRAP_CONTENT
        )
        // These margins, and those on the description and action rows, are raw pixels and are not
        // scaled by density.
        headerParam.setMargins(30, 25, 30, 0)
        addView(headerLayout, headerParam)
        // the icon top in left
        val guideIcon = ImageView(getContext())
        guideIcon.id = ResourceIds.id.guide_view_image
        val layoutParams = RelativeLayout.LayoutParams(dpToPx(24), dpToPx(24))
        layoutParams.addRule(RelativeLayout.ALIGN_PARENT_START)
        headerLayout.addView(guideIcon, layoutParams)
        iconView = guideIcon
        //  The cancel(cross) icon to right
        val cancel = ImageView(getContext())
        cancel.id = ResourceIds.id.guide_view_cancel
        // All three buttons report through onItemClickListener with the clicked view, so the
        // receiver distinguishes them by id.
        cancel.setOnClickListener {
            onItemClickListener(cancel)
        }
        cancel.setImageResource(ResourceIds.drawable.ic_cross)
        val cancelLayout = RelativeLayout.LayoutParams(dpToPx(20), dpToPx(20))
        cancelLayout.addRule(RelativeLayout.ALIGN_PARENT_END)
        headerLayout.addView(cancel, cancelLayout)
        // the title to right
        val titleTextView = TextView(getContext())
        val titleTextViewParam = RelativeLayout.LayoutParams(
                LayoutParams.WRAP_CONTENT,
                LayoutParams.WRAP_CONTENT
        )
        titleTextView.id = ResourceIds.id.guide_view_title
        // paddingBottom is this layout's own bottom padding, read during construction. A later
        // setPadding on this view does not reach the title.
        titleTextView.setPadding(fifty, 0, 0, paddingBottom)
        titleTextView.gravity = Gravity.START
        titleTextView.setTypeface(null, Typeface.BOLD)
        titleTextView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 18f)
        titleTextView.setTextColor(
                ColorResolver.getColor(getContext(), ResourceIds.color.white)
        )
        // Both rules anchor to ids assigned above. The title fills the space between the icon and
        // the cross, so a long title wraps instead of overlapping them.
        titleTextViewParam.addRule(RelativeLayout.END_OF, iconView.id)
        titleTextViewParam.addRule(RelativeLayout.START_OF, cancel.id)
        headerLayout.addView(titleTextView, titleTextViewParam)
        titleView = titleTextView


        // Description view
        val descriptionTextView = TextView(context)
        descriptionTextView.id = ResourceIds.id.guide_view_description
        descriptionTextView.setTextColor(
                ColorResolver.getColor(getContext(), ResourceIds.color.white)
        )
        descriptionTextView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14f)
        descriptionTextView.setPadding(
                0,
                padding,
                fifty,
                fifty
        )
        descriptionTextView.gravity = Gravity.START
        val param = LinearLayout.LayoutParams(
                LayoutParams.WRAP_CONTENT,
                LayoutParams.WRAP_CONTENT
        )
        param.setMargins(30, 0, 30, 0)
        addView(descriptionTextView, param)
        descriptionView = descriptionTextView

        // Actions layout
        val actionLayout = RelativeLayout(getContext())
        val actionParam = LinearLayout.LayoutParams(
                LayoutParams.MATCH_PARENT,
                LayoutParams.WRAP_CONTENT
        )
        actionParam.setMargins(30, 30, 30, 30)
        addView(actionLayout, actionParam)
        // Pager to left (1 of 4)
        val pagerTextView = TextView(getContext())
        pagerTextView.id = ResourceIds.id.guide_view_pager
        pagerTextView.setTextColor(
                ColorResolver.getColor(getContext(), ResourceIds.color.white)
        )
        val pagerTextViewParam = LinearLayout.LayoutParams(
                LayoutParams.WRAP_CONTENT,
                LayoutParams.WRAP_CONTENT
        )
        actionLayout.addView(pagerTextView, pagerTextViewParam)
        pagerView = pagerTextView

        // Next button
        val nextTextView = TextView(getContext())
        nextTextView.text = getContext().getString(ResourceIds.string.next)
        nextTextView.id = ResourceIds.id.guide_view_next_btn
        nextTextView.isAllCaps = false
        nextTextView.setTypeface(
                null,
                Typeface.BOLD
        )
        nextTextView.setOnClickListener { onItemClickListener(nextTextView) }
        nextTextView.setPadding(
                fifty,
                13,
                fifty,
                padding
        )
        nextTextView.background = DividerDrawableLoader.getDrawable(
                getContext(),
                ResourceIds.drawable.blue_background
        )
        // The white tint replaces the drawable's own color, so Next shows as white with dark grey
        // text.
        nextTextView.setBackgroundTintList(
                ColorStateList.valueOf(ColorResolver.getColor(getContext(), ResourceIds.color.white))
        )
        nextTextView.setTextColor(
                ColorResolver.getColor(getContext(), ResourceIds.color.mel_dark_grey)
        )


        val nextTextViewParam = RelativeLayout.LayoutParams(
                LayoutParams.WRAP_CONTENT,
                LayoutParams.WRAP_CONTENT
        )
        nextTextViewParam.addRule(RelativeLayout.ALIGN_PARENT_END)
        actionLayout.addView(nextTextView, nextTextViewParam)
        nextButton = nextTextView

        // Back Button
        val backTextView = TextView(getContext())
        backTextView.text = getContext().getString(ResourceIds.string.backbtntxt)
        backTextView.id = ResourceIds.id.guide_view_back_btn
        backTextView.isAllCaps = false
        backTextView.setPadding(
                0,
                13,
                fifty,
                paddingBottom
        )
        backTextView.setTextColor(
                ColorResolver.getColor(getContext(), ResourceIds.color.white)
        )
        backTextView.setOnClickListener {
            onItemClickListener(backTextView)
        }
        val backTextViewParam =
                RelativeLayout.LayoutParams(
                        LayoutParams.WRAP_CONTENT,
                        LayoutParams.WRAP_CONTENT
                )
        // Places Back directly before Next. This relies on the id set on Next above.
        backTextViewParam.addRule(RelativeLayout.START_OF, nextButton.id)
        actionLayout.addView(backTextView, backTextViewParam)
        backButton = backTextView
    }

    /**
     * Dp to Px
     *
     * @param dp - the dp value
     * @return - return the pixel value
     */
    private fun dpToPx(dp: Int): Int {
        val scale = getContext().resources.displayMetrics.density
        // round the number float to the nearest integer
        return (dp.toFloat() * scale + 0.5f).toInt()
    }

    /**
     * Overwrite the onDraw
     *
     * @param canvas - request to do the drawing
     */
    protected override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        // get the location
        getLocationOnScreen(location)
        // draw background
        rect.set(
                paddingLeft.toFloat(),
                paddingTop.toFloat(),
                (width - paddingRight).toFloat(),
                (height - paddingBottom).toFloat()
        )
        // Density is truncated to Int before scaling. At density 2.625 the radius is 2 * 5 = 10
        // px, and below density 1.0 it becomes 0, giving square corners.
        val radius = resources.displayMetrics.density.toInt() * 5
        canvas.drawRoundRect(
                rect, // 2D structure containing floating-point position coordinates that defines four sides of a rectangle
                radius.toFloat(), // The x-radius of the oval used to round the corners
                radius.toFloat(), // The y-radius of the oval used to round the corners
                paint // The paint to draw the rect with
        )
    }

    /**
     * Set the icon(ImageView) Up
     *
     * @param resId - the Drawable ResourceId
     */
    fun setIconTile(@DrawableRes resId: Int) {
        iconView.setImageResource(resId)
    }

    /**
     * Set the totalCount
     *
     * @param total - the total page count
     */
    fun setTotalCount(total: Int) {
        // Both counts start as null, and the string template prints an unset count as "null". The
        // current side shows "null" until setCurrentCount has run.
        totalCount = total
        // view of current/total page
        pagerView.text = "$currentCount ${context.getString(ResourceIds.string.mel_of)} $totalCount"
    }

    /**
     * Set the currentCount
     *
     * @param current - the current page
     */
    fun setCurrentCount(current: Int) {
        currentCount = current
        // view of current/total page
        pagerView.text = "$currentCount ${context.getString(ResourceIds.string.mel_of)} $totalCount"
        // The !! cannot fail, because currentCount was assigned just above. Back is visible from
        // page 2 onward and gone on page 1 or lower.
        if (currentCount!! > 1) backButton.visibility = View.VISIBLE
        else backButton.visibility = View.GONE
        // On the last page (current equals total) Next shows the finish label. While totalCount is
        // still null the comparison is never true, so the next label stays.
        if (currentCount == totalCount) nextButton.text =
                context.getString(ResourceIds.string.mel_finish)
        else nextButton.text = context.getString(ResourceIds.string.next)
    }

    /**
     * Set the title
     *
     * @param text - the title
     */
    fun setTitle(text: String?) {
        // if there is no title param , just remove titleLabel
        if (text == null) (titleView.parent as? ViewGroup)?.removeView(titleView)
        // else set the text to titleLable
        else titleView.text = text
    }

    /**
     * Set the Description/Content
     *
     * @param text - the description/content
     */
    fun setContentSpan(text: Spannable?) {
        descriptionView.text = text
    }

    /**
     * Set the Description/Content
     *
     * @param text - the description/content
     */
    fun setContentText(text: String?) {
        descriptionView.text = text
    }

    /**
     * Set the Description/Content Font Size
     *
     * @param sp - the description/content font size
     */
    fun setContentTextSize(sp: Int) {
        // Unlike the dip sizes used at construction, this size is in sp and follows the user's
        // font scale.
        descriptionView.setTextSize(TypedValue.COMPLEX_UNIT_SP, sp.toFloat())
    }

    /**
     * Set the background color
     *
     * @param color - the color
     */
    fun setColor(color: Int) {
        // The paint is only read in onDraw, so a redraw is needed for the new color to show.
        paint.color = color
        invalidate()
    }

    /**
     * Set the fontface
     *
     * @param typeface - the typeface
     */
    fun setTitleTypeFace(typeface: Typeface?) {
        titleView.typeface = typeface
    }

    /**
     * Set the fontface
     *
     * @param typeface - the typeface
     */
    fun setContentTypeFace(typeface: Typeface?) {
        descriptionView.typeface = typeface
    }

    /**
     * Set the title font size
     *
     * @param sp - the font size
     */
    fun setTitleTextSize(sp: Int) {
        titleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, sp.toFloat())
    }
}
