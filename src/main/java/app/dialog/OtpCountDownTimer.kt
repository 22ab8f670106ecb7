/*
 * Counts down 60 seconds in 1-second ticks, copies the remaining time into the OTP dialog's
 * progress bar and label, and dismisses the dialog at the end.
 */
package app.dialog

import android.os.CountDownTimer
import android.util.Log

class OtpCountDownTimer(private val dialog: OtpDialogFragment) : CountDownTimer(60000, 1000) {
    override fun onFinish() {
        dialog.dismiss()
    }

    override fun onTick(millisUntilFinished: Long) {
        Log.d(dialog.logTag, "second $millisUntilFinished")
        val val2 = 60000L
        // val1 equals millisUntilFinished; with 30000 ms left, progress is 50 and the label shows
        // 30.
        val val1 = val2 - (val2 - millisUntilFinished)
        val progress = val1 * 100 / val2
        val seconds = val1.toInt() / 1000
        dialog.binding.progressBar.progress = progress.toInt()
        dialog.binding.txtProgress.text = seconds.toString()

    }
}
