/*
 * Shows a list of certificates, each row with a two-digit index and the issue date and time,
 * formatted with patterns read from the "AppConfig" shared preferences and tinted with colours the
 * caller passes in. The caller fills `certificates`, and each holder reaches back to this adapter
 * for formats, colours and selection state. Tapping a row's left button toggles `selectedPosition`
 * and rebinds every row. Tapping the view button forwards the certificate and its position to
 * `onItemClickListener`.
 */
package com.talbevel.app.adapter

import android.content.Context
import android.content.res.ColorStateList
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.talbevel.app.bean.CertificateListDTOSeriliazed
import com.talbevel.app.ui.databinding.CertificateListItemBinding
import com.talbevel.app.util.ApplicationUtil
import app.ui.list.CertificateViewHolder

class CertificateListAdapter(val context: Context?, val tintColor:Int , val textColor:Int) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * The lazy value is forced while the adapter is constructed, because `dateFormat` and
     * `timeFormat` read it, so `context` must be non-null at construction.
     */
    private val prefManager = lazy {
        context!!.getSharedPreferences("AppConfig", Context.MODE_PRIVATE)
    }
    var certificates: MutableList<CertificateListDTOSeriliazed>? = null
    /**
     * Both patterns are read once, with defaults used when a key is absent, so later preference
     * changes only apply to a newly created adapter.
     */
    val dateFormat = prefManager.value.getString("date_format", "dd MMM yyyy")
    val timeFormat = prefManager.value.getString("time_format", "hh:mm a")
    /**
     * A value of -1 means no row is selected; the starting value of 0 makes the first row the
     * selected one.
     */
    var selectedPosition : Int = 0
    var onItemClickListener: (CertificateListDTOSeriliazed, Int) -> Unit = { _, _ -> }
    override fun getItemCount() = certificates?.size ?: 0

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // `getItemCount` returns 0 while `certificates` is null, so binding only happens once the
        // list is set.
        val certificate: CertificateListDTOSeriliazed = certificates!![position]
        with(holder as CertificateViewHolder) {
            with(binding) {
                this.certificate = certificate
                // Builds a zero-padded, one-based index: position 0 gives "01.", position 11 gives
                // "12.", and position 99 gives "100.".
                countTxt.text = String.format("%02d", (position + 1)) + "."
                tvCertificateDate.text =
                    ApplicationUtil.formatDateString(certificate.certificateIssuedDate.toLong(), adapter.dateFormat).toString()
                tvCertificateTime.text =
                    ApplicationUtil.formatDateString(certificate.certificateIssuedDate.toLong(), adapter.timeFormat).toString()
                ctViewBtn.backgroundTintList = ColorStateList.valueOf(adapter.tintColor)
                ctViewBtn.setTextColor(adapter.textColor)
                CertifcateCompleteData.visibility = View.VISIBLE
                // Passes false for the selected row and true for every other row.
                CertificateViewHolder.setExpanded(this, adapter.selectedPosition != position)
                // Toggles the selected item
                leftButton.setOnClickListener {
                    // Example: with row 2 selected, tapping row 2 sets -1 and tapping row 5 sets
                    // 5. The whole data set is refreshed because the previously selected row must
                    // be rebound too.
                    adapter.selectedPosition = if (adapter.selectedPosition == position) -1 else position
                    adapter.notifyDataSetChanged()
                }
                ctViewBtn.setOnClickListener {
                    // `position` is captured at bind time, so it is the index from the last bind
                    // of this row.
                    adapter.onItemClickListener(certificate, position)
                }
                executePendingBindings()
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, type: Int): RecyclerView.ViewHolder {
        val binding = CertificateListItemBinding.inflate(
            LayoutInflater.from(parent.context), parent, false
        )
        return CertificateViewHolder(this , binding)
    }

}
