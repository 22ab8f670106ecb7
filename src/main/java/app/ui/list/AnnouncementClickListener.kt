/*
 * Handles a tap on an announcement row and opens the announcement bottom sheet. With mode 0, it
 * first writes the announcement's is_read value to the local announcements table. When online, it
 * also sends a signed read request to the service. Any other mode skips both steps and opens the
 * sheet flagged as an attachment view. The sheet gets its data as a nested Bundle, with the
 * fragment class name under fragmentname and the item data under parameters.
 */
package app.ui.list

import android.content.ContentValues
import android.os.Bundle
import android.view.View
import androidx.fragment.app.FragmentActivity
import com.talbevel.app.bean.AnnouncementDTO
import com.talbevel.app.dialogfragments.TalbevelAnnouncementBottomsheetFragment
import com.talbevel.app.util.ApplicationConstantBase
import com.talbevel.app.util.ApplicationUtil
import okhttp3.Call
import okhttp3.Callback
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.Response
import java.io.IOException

/**
 * Built per row from three inputs: the adapter, which supplies the tint colour; the announcement
 * the row shows; and a mode that picks the read-and-open path or the attachment path.
 */
class AnnouncementClickListener(
    private val adapter: AnnouncementAdapter,
    private val announcementDTO: AnnouncementDTO.Data,
    private val mode: Int
) : View.OnClickListener {

    override fun onClick(view: View) {
        when (mode) {

            0 -> {
                val context = view.context
                val values = ContentValues()
                // Stores the announcement's current isRead value as text; the value is taken from
                // the DTO as it is and is not changed here.
                values.put(
                    "is_read",
                    announcementDTO.isRead.toString() + ""
                )

                // The ? placeholder is bound to updateArgs, so only the row whose announcement_id
                // matches this announcement is updated.
                val updateString = "announcement_id=?"
                val updateArgs = arrayOf(announcementDTO.announcementId.toString())


                ApplicationUtil.getInstance().updateDataInDB(
                    "announcements",
                    values,
                    context,
                    updateString,
                    updateArgs
                )

                val isNetworkConnected = ApplicationUtil.checkInternetStatus(context, 0)
                // The local database write above runs whether or not there is a connection; only
                // the server request depends on connectivity.
                if (isNetworkConnected) {
                    val announcementId = announcementDTO.announcementId.toString()

                    // The same timestamp string goes into the signature and into the
                    // ws_device_timestamp parameter, so both carry an identical value.
                    val deviceTimestamp = ApplicationUtil.getCurrentUnixTime().toString()

                    // Request signature: MD5 of timestamp, access token and shared salt
                    val deviceToken = ApplicationUtil.convertPassMd5(
                        deviceTimestamp + ApplicationUtil.accessToken
                                + "YOUR_REQUEST_SALT"
                    )

                    val stringBuilder = StringBuilder()
                    stringBuilder.append(ApplicationConstantBase.SERVICE_URL)
                    stringBuilder.append("/local/talbevel_app/service.php?wsfunction=local_announcement_read_announcement")
                    stringBuilder.append("&ws_device_token=").append(deviceToken)
                    stringBuilder.append("&ws_device_timestamp=").append(deviceTimestamp)
                    stringBuilder.append("&wstoken=").append(ApplicationUtil.accessToken)
                    stringBuilder.append("&announcement_id=").append(announcementId)
                    stringBuilder.append("&read=1")

                    val url = stringBuilder.toString()

                    val request = Request.Builder()
                        .url(url)
                        .build()

                    val okHttpClient = OkHttpClient()
                    // The request is enqueued on OkHttp's background threads and both callbacks
                    // are empty, so the outcome is never checked and the bottom sheet below opens
                    // without waiting for it.
                    okHttpClient.newCall(request).enqueue(object : Callback {
                        override fun onFailure(call: Call, e: IOException) {}

                        override fun onResponse(call: Call, response: Response) {}
                    })
                }

                val parameters = Bundle().apply {
                    putBoolean("is_attachment", false)
                    putInt("themeColor", adapter.tintColor)
                    putParcelable("announcement_data", announcementDTO)
                }

                val talbevelAnnouncementBottomsheetFragment = TalbevelAnnouncementBottomsheetFragment()
                val passData = Bundle()
                passData.putString("fragmentname", TalbevelAnnouncementBottomsheetFragment::class.java.name)
                passData.putBundle("parameters", parameters)
                talbevelAnnouncementBottomsheetFragment.arguments = passData
                // The cast requires ApplicationUtil.context to be a FragmentActivity at click
                // time; otherwise it throws ClassCastException before the sheet is shown.
                talbevelAnnouncementBottomsheetFragment.show(
                    (ApplicationUtil.context as FragmentActivity).supportFragmentManager, "announcementBottomSheet"
                )
            }
            else -> {
                // Uses the same Bundle layout as mode 0, except that is_attachment is true; this
                // path makes no database write and no network request.
                val parameters = Bundle().apply {
                    putBoolean("is_attachment", true)
                    putInt("themeColor", adapter.tintColor)
                    putParcelable("announcement_data", announcementDTO)
                }

                val talbevelAnnouncementBottomsheetFragment = TalbevelAnnouncementBottomsheetFragment()
                val fragmentData = Bundle().apply {
                    putString("fragmentname", TalbevelAnnouncementBottomsheetFragment::class.java.name)
                    putBundle("parameters", parameters)
                }
                talbevelAnnouncementBottomsheetFragment.arguments = fragmentData
                talbevelAnnouncementBottomsheetFragment.show(
                    (ApplicationUtil.context as FragmentActivity).supportFragmentManager, "announcementBottomSheet"
                )
            }
        }



    }
}
