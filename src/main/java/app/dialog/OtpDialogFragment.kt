/*
 * Shows a non-cancellable, untitled dialog with a transparent window that displays the "otp_pin"
 * text from the "parameters" arguments and closes itself after 60 seconds. onCreateView inflates
 * the binding that OtpCountDownTimer later writes to, so the timer is started only in
 * onViewCreated, once that binding exists.
 */
package app.dialog

import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import androidx.fragment.app.DialogFragment
import com.talbevel.app.ui.databinding.FragmentTalbevelShowLoginOtpDialogBinding

class OtpDialogFragment : DialogFragment() {
    val logTag: String = "TalbevelOTPDialogFragment"
    /**
     * Public so OtpCountDownTimer can update the progress bar and the countdown label.
     */
    lateinit var binding: FragmentTalbevelShowLoginOtpDialogBinding

    override fun onAttach(context: Context) {
        super.onAttach(context)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        // Neither the back press nor touches outside close the dialog, so it stays up until
        // something dismisses it, such as the timer's onFinish.
        dialog.setCancelable(false)
        dialog.setCanceledOnTouchOutside(false)
        return dialog
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding =
            FragmentTalbevelShowLoginOtpDialogBinding.inflate(inflater, container, false)
        val dialog = dialog
        if (dialog != null) {
            val window = dialog.window
            window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        }
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val bundle = arguments?.getBundle("parameters")

        // A missing bundle or key leaves the text empty.
        val pinMsg = bundle?.getString("otp_pin", "") ?: ""
        binding.tvBottomTextView.text = pinMsg

        val timer = OtpCountDownTimer(this)
        timer.start()
    }
}
