/*
 * Shows a bottom sheet for one activity record, read from the nested "parameters" bundle, with its
 * icon, name, an optional mark-complete button and a numbered list of completion messages.
 * onAttach stores the context and setupDialog inflates the binding into the dialog.
 * onActivityCreated then fills and colors the views, so it relies on setupDialog having already
 * set binding. Buttons and borders take the theme color, or white in dark mode. Each of the four
 * buttons gets an ActivityBottomSheetClickListener carrying this sheet and its own code from 0 to
 * 3.
 */
package app.activity.sheet

import android.app.Dialog
import android.content.Context
import android.graphics.BlendMode
import android.graphics.Color
import android.graphics.PorterDuff
import android.graphics.drawable.GradientDrawable
import android.os.Build
import android.os.Bundle
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import app.tasks.SheetDialog
import com.talbevel.app.animation.CustomAnimatedTextView
import com.talbevel.app.dbmodel.MapleActivitiesModel
import com.talbevel.app.uilib.ResourceIds
import com.talbevel.app.uilib.databinding.FragmentTalbevelActivityCompletionBottomSheetBinding
import com.talbevel.app.util.ApplicationUtil
import com.talbevel.app.util.getActivityIcon
import com.talbevel.app.util.toPx
import androidx.core.graphics.ColorUtils

class ActivityCompletionSheet : SheetDialog() {

    var attachedContext: Context? = null
    var activityModel: MapleActivitiesModel? = null
    var themeColor = 0
    /**
     * Assigned only in setupDialog; reading it before that throws
     * UninitializedPropertyAccessException.
     */
    lateinit var binding : FragmentTalbevelActivityCompletionBottomSheetBinding
    var darkMode  = false
    var stateHolder: BottomSheetActionListener? = null

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        val bundle: Bundle? = getArguments()?.getBundle("parameters")
        activityModel = bundle?.getParcelable<MapleActivitiesModel>("activity_module")
        themeColor = bundle?.getInt("theme_color") ?: 0
        darkMode = bundle?.getBoolean("is_dark_mode", false) ?: false


        val completionMark = activityModel?.completion ?: 0
        val completionStatus = activityModel?.completionStatus ?: 0
        // Missing values count as 0, so the button shows only for completion 1 with a status other
        // than 1: completion 1 and status 0 shows it, status 1 hides it, and a null model hides
        // it.
        binding.llcMarkBtn.visibility = if (completionMark ==1 && completionStatus != 1) View.VISIBLE else View.GONE
        binding.ivActivityImage.setImageResource(activityModel?.type?.let { it.getActivityIcon() } ?: 0)
        binding.catActivityName.text = activityModel?.name

        val gradientDrawable = attachedContext?.getDrawable(ResourceIds.drawable.edittext_background) as GradientDrawable

        // Dark mode swaps the theme color for white borders and text and turns the proceed label
        // gray; otherwise the label is white.
        val universityBrandingColor = if (darkMode) Color.WHITE else themeColor
        val brandingTextColor = if (darkMode) Color.GRAY else Color.WHITE

        val drawable = ApplicationUtil.changeStrokeColor(gradientDrawable, universityBrandingColor)

        // Both buttons share one drawable instance, so any later change to it shows on both.
        binding.tvCancelBtn.background = drawable
        binding.tvMarkcomplete.background = drawable
        binding.tvMarkcomplete.setTextColor(universityBrandingColor)
        binding.tvCancelBtn.setTextColor(universityBrandingColor)
        binding.tvProceedBtn.setTextColor(brandingTextColor)

        // SRC_ATOP keeps the background's shape and alpha but paints it in the branding color.
        val buttonDrawable = binding.tvProceedBtn.background
        // BlendMode based filters exist from API 29 on
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.Q) {
            val porterDuffColorFilter = android.graphics.BlendModeColorFilter(universityBrandingColor, BlendMode.SRC_ATOP)
            buttonDrawable.colorFilter = porterDuffColorFilter
        } else {
            buttonDrawable.setColorFilter(universityBrandingColor, PorterDuff.Mode.SRC_ATOP)
        }

        binding.ivCancel.setOnClickListener(ActivityBottomSheetClickListener(this,0))
        binding.tvCancelBtn.setOnClickListener(ActivityBottomSheetClickListener(this,1))
        binding.tvProceedBtn.setOnClickListener(ActivityBottomSheetClickListener(this,2))
        binding.tvMarkcomplete.setOnClickListener(ActivityBottomSheetClickListener(this,3))
        val completionMsg = activityModel?.completionMsg

        // Items are separated by "|", trimmed and numbered from 1: "Read | Submit quiz" becomes
        // "1. Read" and "2. Submit quiz".
        val data = completionMsg?.split("|")
        data?.mapIndexed{ index,str -> "${index +1}. ${str.trim()}"}?.forEach{str -> val customTextView = CustomAnimatedTextView(attachedContext,null)
                // Padding is toPx(7) on the sides and toPx(10) on top and bottom, or 0 when no
                // context is attached.
                customTextView.setPadding(attachedContext?.let { it.toPx(7) } ?: 0,attachedContext?.let { it.toPx(10) } ?: 0,attachedContext?.let { it.toPx(7) } ?: 0,attachedContext?.let { it.toPx(10) } ?: 0)
                customTextView.maxLines = 2
                customTextView.text = str
                val color = if (darkMode) Color.WHITE else themeColor
                // Alpha 13 of 255 gives about 5% opacity, a faint tint of the text color.
                val strokeColor = ColorUtils.setAlphaComponent(color,13)
                customTextView.background = ApplicationUtil.changeColorOfDrawable(context, ResourceIds.drawable.rounded_background_with_grey_stroke,strokeColor,2,strokeColor)
                customTextView.setTextColor(color)
                customTextView.setTextSize(
                    TypedValue.COMPLEX_UNIT_DIP, 14F
                )
                val params = LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT
                )
                // setMargins takes raw pixels, unlike the padding above.
                params.setMargins(20,7,20,7)
                customTextView.layoutParams = params
                binding.llcCompletionMsg.addView(customTextView)

            }
        // An empty message still splits into one item "1. " and adds a view, but the container
        // stays hidden; a null message adds nothing.
        binding.llcCompletionMsg.visibility = if (!completionMsg.isNullOrEmpty()) View.VISIBLE else View.GONE


    }

    override fun onAttach(context:Context) {
        super.onAttach(context)
        this.attachedContext = context
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    override fun setupDialog(dialog: Dialog, style: Int) {
        binding = FragmentTalbevelActivityCompletionBottomSheetBinding.inflate(LayoutInflater.from(attachedContext))
        dialog.setContentView(binding.getRoot())
        // After setContentView the root has a container parent; making it transparent leaves only
        // the layout's own background visible.
        val parent = binding.getRoot().parent as View
        parent.setBackgroundColor(attachedContext!!.getResources().getColor(android.R.color.transparent))
    }


    }
