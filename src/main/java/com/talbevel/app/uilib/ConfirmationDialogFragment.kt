/*
 * Shows a two-button confirmation dialog and reports the choice to a DialogConfirmationListener as
 * onConfirm(true) or onConfirm(false). getInstance nests the caller's bundle under "parameters".
 * After the view is created, initUi reads the message and colours from that bundle and styles
 * whichever button "btn_focus" selects, and initListener wires the buttons. The left button is the
 * positive one. positiveClicked, set before dismissal and cleared in onDismiss, keeps a positive
 * choice from also being reported as false, while any other dismissal reports false.
 */
package com.talbevel.app.uilib

import android.app.Dialog
import android.content.DialogInterface
import android.graphics.BlendMode
import android.graphics.BlendModeColorFilter
import android.graphics.Color
import android.graphics.PorterDuff
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.GradientDrawable
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import androidx.fragment.app.DialogFragment
import com.talbevel.app.uilib.databinding.FragmentDialogConfirmationBinding
import com.talbevel.app.util.ApplicationUtil

class ConfirmationDialogFragment : DialogFragment() {

    private var dialogConfirmationListener: DialogConfirmationListener? = null
    private var positiveClicked = false
    var binding: FragmentDialogConfirmationBinding? = null

    private fun initUi() {
        var data: Bundle? = null
        if (arguments != null) {
            // Only the nested "parameters" bundle is read; without it the dialog keeps its layout
            // defaults.
            data = arguments?.getBundle("parameters")
        }
        if (data != null) {
            binding?.apply {
                tvMessage.text = data.getString("msg_value")
                val btnFocus = data.getString("btn_focus")
                // getInt returns 0 for a missing key, and 0 as a colour int is fully transparent.
                val accentColor = data.getInt("theme_color")
                val soFluffy = data.getInt("dark_mode_text_color")
                val isNightMode = data.getBoolean("is_dark_mode", false)
                val bgShape = requireContext().getDrawable(R.drawable.edittext_background1) as GradientDrawable
                // darkMode is the foreground colour: white at night and the accent otherwise.
                // whiteMode is its opposite and serves as the text colour of a filled right
                // button.
                val darkMode = if (isNightMode) Color.WHITE else accentColor
                val whiteMode = if (isNightMode) accentColor else Color.WHITE
                val buttonRight = ApplicationUtil.changeStrokeColor(bgShape, darkMode)
                tvMessage.setTextColor(darkMode)
                // A null btn_focus compares unequal to "left", so the right button gets the filled
                // style. The focused button's background is tinted with SRC_ATOP, through
                // BlendModeColorFilter on Android Q and later and through the PorterDuff overload
                // before that. The other button gets the outlined shape from changeStrokeColor.
                if (btnFocus.equals("left")) {
                    ivLeftBtn.background.apply {
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                            setColorFilter(BlendModeColorFilter(darkMode, BlendMode.SRC_ATOP))
                        } else {
                            setColorFilter(darkMode, PorterDuff.Mode.SRC_ATOP)

                        }
                    }
                    ivRightbtn.background = buttonRight
                    ivLeftBtn.setTextColor(soFluffy)
                    ivRightbtn.setTextColor(darkMode)
                } else {
                    ivLeftBtn.background = buttonRight

                    ivRightbtn.background.apply {
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                            setColorFilter(BlendModeColorFilter(darkMode, BlendMode.SRC_ATOP))
                        } else {
                            setColorFilter(darkMode, PorterDuff.Mode.SRC_ATOP)
                        }
                    }
                    ivLeftBtn.setTextColor(darkMode)
                    ivRightbtn.setTextColor(whiteMode)
                }
            }
        }
    }

    private fun initListener() {
        binding?.apply {
            // After a right click, onDismiss also sends onConfirm(false). A left click delivers
            // only true.
            ivLeftBtn.setOnClickListener { handlePositiveClick() }
            ivRightbtn.setOnClickListener { handleNegativeClick() }
        }
    }

    fun handlePositiveClick() {
        // Set before dismiss so that onDismiss does not also send false for this choice.
        positiveClicked = true
        dismiss()
        dialogConfirmationListener?.onConfirm(true)
    }

    fun handleNegativeClick() {
        dismiss()
        dialogConfirmationListener?.onConfirm(false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        initUi()
        initListener()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = FragmentDialogConfirmationBinding.inflate(inflater, container, false)
        val window: Window? = dialog?.window
        // A transparent window background leaves only the layout's own drawn shape visible.
        window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        return binding?.root
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        if (positiveClicked) {
            // Reset here so that a later dismissal of the same instance reports false again.
            positiveClicked = false
        } else {
            dialogConfirmationListener?.onConfirm(false)
        }
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        // Removes the dialog's title bar; this window feature has to be requested before the
        // dialog's content is set.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        return dialog
    }

    fun setOnDialogConfirmationListener(listener: DialogConfirmationListener) {
        dialogConfirmationListener = listener
    }

    companion object {
        fun getInstance(param1: Any?, param2: Any?): ConfirmationDialogFragment {
            return ConfirmationDialogFragment().apply {
                arguments = Bundle().apply {
                    // The casts throw ClassCastException when the arguments are not a String and a
                    // Bundle; null values pass through.
                    putString("fragmentname", param1 as String?)
                    putBundle("parameters", param2 as Bundle?)
                }
            }
        }
    }
}
