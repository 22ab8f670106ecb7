/*
 * Binds earned credit records to expandable rows through data binding. Each row gets a two-digit
 * serial number, a rounded credit score badge in the given colors, and a date and time chosen by
 * the record's pattern. The companion's toggleCreditDetails shows or hides the detail views and
 * turns the arrow, and each bind uses it to open only the first row. A click on the arrow goes to
 * ClickActionListener with the holder and this adapter. context must be non-null by bind time,
 * because preferences are read through it with !!.
 */
package app.ui.list

import android.content.Context
import android.content.res.ColorStateList
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.talbevel.app.bean.CreditListDTOSeriliazed
import com.talbevel.app.ui.R
import com.talbevel.app.ui.databinding.CreditPointListBinding
import com.talbevel.app.util.ApplicationConstantBase
import com.talbevel.app.util.ApplicationUtil

class CreditPointAdapter(private val context: Context?, private val tintColor: Int, private val textColor: Int) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * getItemCount shows null as an empty list, while onBindViewHolder dereferences it with !!.
     */
    var credits: List<CreditListDTOSeriliazed>? = null

    companion object {


        /**
         * Collapsing hides both detail views and turns leftButton to 180 degrees. Expanding shows
         * them and turns it back to 0.
         */
        fun toggleCreditDetails(
            adapter: CreditPointAdapter,
            binding: CreditPointListBinding,
            isCollapse: Boolean
        ) {
            when (isCollapse) {
                false -> {
                    binding.creditCompleteData.visibility = View.VISIBLE
                    binding.creditView.visibility = View.VISIBLE
                    binding.leftButton.rotation = 0f
                }

                true -> {
                    binding.creditCompleteData.visibility = View.GONE
                    binding.creditView.visibility = View.GONE
                    binding.leftButton.rotation = 180f
                }
            }
        }
    }

    inner class CreditPointViewHolder2(val binding: CreditPointListBinding) : RecyclerView.ViewHolder(binding.root)


    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val viewHolder = holder as CreditPointViewHolder2
        val credit = credits!![position]
        /**
         * A cmid of 0 renames the record itself, so the change stays in the list after this bind.
         */
        if (credit.cmid == 0) {
            credit.activityName = "Course Credit"
        }

        // Setting data
        val binding = viewHolder.binding
        binding.creditPoint = credit


        /**
         * Zero-padded to two digits: position 0 gives "01.", position 11 gives "12." and position
         * 99 gives "100.".
         */
        binding.countTxt.text =
            String.format("%02d", position + 1).plus(".")


        binding.catvCredtiBtn.backgroundTintList = ColorStateList.valueOf(tintColor)
        binding.catvCredtiBtn.setTextColor(textColor)

        /**
         * A non-empty creditName replaces activityType on the record, which is also kept after the
         * bind.
         */
        if (credit.creditName.isNotEmpty()) {
            credit.activityType = credit.creditName
        }

        /**
         * Runs after the record edits above, so the layout reads the updated activityName and
         * activityType at once instead of on the next frame.
         */
        binding.executePendingBindings()

        /**
         * The score goes through a string to a Double and is rounded half up: 2.5 gives 3 and 2.4
         * gives 2.
         */
        val creditScore =
            Math.round(credit.creditScore.toString().toDouble()).toInt()

        binding.catvCredtiBtn.text =
            context?.getString(R.string.credits) + " : " + creditScore


        // Formatting date
        val sharedPref = context!!.getSharedPreferences(
            ApplicationConstantBase.APP_SHARED_PREF_CENTRAL,
            Context.MODE_PRIVATE
        )
        val dateFormat = sharedPref.getString("date_format", "dd MMM yyyy")
        /**
         * Defaults to "hh:mm a", a 12-hour time with an AM/PM marker, when no time format is
         * saved.
         */
        val timeFormat =
            sharedPref.getString("time_format", "hh:mm a")

        /**
         * Records with the pattern "new" use earnDate, and all others use creditModifiedTime. Both
         * are parsed with toLong.
         */
        if (credit.pattern.equals("new")) {
            binding.tvCertificateDate.text =
                ApplicationUtil.formatDateString(credit.earnDate.toLong(), dateFormat)

            binding.tvCertificateTime.text =
                ApplicationUtil.formatDateString(credit.earnDate.toLong(), timeFormat)
        } else {
            binding.tvCertificateDate.text =
                ApplicationUtil.formatDateString(
                    credit.creditModifiedTime.toLong(),
                    dateFormat
                )

            binding.tvCertificateTime.text =
                ApplicationUtil.formatDateString(
                    credit.creditModifiedTime.toLong(),
                    timeFormat
                )
        }

        // Only the first item in the list starts expanded
        binding.creditCompleteData.visibility = View.VISIBLE
        /**
         * position != 0 means collapse, so row 0 opens and every other row closes on each bind.
         */
        toggleCreditDetails(this, binding, (position != 0))

        binding.leftButton.setOnClickListener(ClickActionListener(viewHolder, this, 1))

    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val layoutInflater = LayoutInflater.from(parent.context)
        val binding = CreditPointListBinding.inflate(layoutInflater, parent, false)
        return CreditPointViewHolder2(binding)
    }


    override fun getItemCount(): Int {
        return if (credits == null) 0 else credits!!.size
    }
}
