/*
 * Shows a bottom sheet telling the user an enrollment has expired, with a close icon and a message
 * button. onAttach keeps the context, setupDialog inflates the binding, and onActivityCreated
 * colors the views from the "parameters" bundle. It then wires the close icon to
 * SheetClickListener code 0 and the message button to code 1.
 */
package app.activity.sheet

import android.app.Dialog
import android.content.Context
import android.content.res.ColorStateList
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import app.tasks.SheetDialog
import com.talbevel.app.uilib.ResourceIds
import com.talbevel.app.uilib.databinding.FragmentTalbevelEnrollmentExpiredBottomSheetBinding
import com.talbevel.app.util.ApplicationUtil

class EnrollmentExpiredSheet : SheetDialog() {

    var attachedContext: Context? = null

    var themeColor = 0;
    var darkModeTextColor = 0;
    lateinit var binding : FragmentTalbevelEnrollmentExpiredBottomSheetBinding

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        val bundle: Bundle? = getArguments()?.getBundle("parameters")

        // A missing key yields 0, which as a color int is fully transparent.
        themeColor = bundle?.getInt("theme_color",0) ?: 0
        darkModeTextColor = bundle?.getInt("dark_mode_text_color",0) ?: 0
        binding.llcMsgBtn.backgroundTintList = ColorStateList.valueOf(themeColor)

        // Colors the chat icon shown with the proceed label using the dark-mode text color,
        // matching the label's own color set next.
        ApplicationUtil.setUniversityColorAtViewDrawable(attachedContext,ResourceIds.drawable.ic_chat_icon,darkModeTextColor,binding.tvProceedBtn, 1)
        binding.tvProceedBtn.setTextColor(darkModeTextColor)

        // Code 0 only dismisses; code 1 dismisses and opens the participant list.
        binding.ivCancel.setOnClickListener(SheetClickListener(this,0))
        binding.llcMsgBtn.setOnClickListener(SheetClickListener(this,1))
    }

    override fun onAttach(context:Context) {
        super.onAttach(context)
        this.attachedContext = context
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    override fun setupDialog(dialog: Dialog, style: Int) {
        binding = FragmentTalbevelEnrollmentExpiredBottomSheetBinding.inflate(LayoutInflater.from(attachedContext))
        dialog.setContentView(binding.getRoot())
        val parent = binding.getRoot().parent as View
        parent.setBackgroundColor(attachedContext!!.getResources().getColor(android.R.color.transparent))
    }


    }
