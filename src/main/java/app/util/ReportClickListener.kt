/*
 * When the dialog button is pressed, builds a report message from the picked reason, the typed
 * text and tracking data. It then hands the message to a handler on a new background thread and
 * dismisses the dialog.
 */
package app.util

import android.content.Context
import android.content.DialogInterface
import android.os.Handler
import android.os.HandlerThread
import android.widget.EditText
import common.Constants
import handler.HandlerCallback
import kotlin.jvm.internal.Ref
import model.ReportInfo
import model.TrackingInfo

class ReportClickListener(private val context: Context,
                          val pos:Ref.IntRef,
                          val input:EditText,
                          val otp:String,
                          val playbackInfo:String
): DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface?, which: Int) {
        // pos.element comes from the picker and must be a valid index into
        // Constants.reportStrList.
        val reportReason = context.getString(Constants.reportStrList[pos.element])
        val inputText = input.text.toString()
        val trackingInfo =TrackingInfo(otp,playbackInfo)
        val reportInfo = ReportInfo(reportReason, inputText)
        // TrackingInfo and ReportInfo are inserted via toString(), so their output shapes the
        // message body.
        val msgString ="{\"videoID\":\"" +playbackInfo + "\",\"trackingInfo\":" + trackingInfo + ",\"report\":" + reportInfo +"}"

        // Every click starts a separate thread whose looper runs HandlerCallback.
        val thread = HandlerThread("DefaultRH:NetworkThread")
        thread.start()
        Handler(thread.looper, HandlerCallback(msgString, 5)).sendEmptyMessage(0)
        // Throws if the dialog is null.
        dialog!!.dismiss()
    }
}
