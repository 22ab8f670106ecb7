/*
 * Binds a list of activity records to cards sized to three quarters of the device width. Each card
 * shows the name, a start or due line, a new-item badge and a type icon on a colored background.
 * onCreateViewHolder stores the parent's context and measures the device width into adapter
 * fields, and onBindViewHolder and openActivity both read them, so a holder must be created before
 * either runs. A tap on a card goes through ClickActionListener with this adapter and the record.
 * openActivity opens the record's web page in an external web view page when a connection is
 * present, and shows a toast otherwise.
 */
package app.ui.list

import android.content.Context
import android.graphics.Color
import android.os.Bundle
import android.util.DisplayMetrics
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.RecyclerView
import app.handler.BundleFactory
import com.talbevel.app.bean.ActivityModuleDTO
import com.talbevel.app.ui.R
import com.talbevel.app.ui.databinding.UpcomingEventsItemBinding
import com.talbevel.app.uilib.Home
import com.talbevel.app.uilib.TalbevelExternalWebViewPage
import com.talbevel.app.util.ApplicationConstantBase
import com.talbevel.app.util.ApplicationUtil
import com.talbevel.app.util.getActivityBackgroundColor
import com.talbevel.app.util.getActivityIcon
import com.talbevel.app.util.showToast

class ActivityAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Set in onCreateViewHolder from the parent view. Because it is lateinit, reading it before
     * any holder exists throws.
     */
    lateinit var context: Context
    /**
     * getItemCount treats null as an empty list, but onBindViewHolder dereferences it with !!.
     */
    var activities: List<ActivityModuleDTO>? = null
    var spacing = 0
    var padding = 0
    var isLoaded = false
    /**
     * Device width in pixels. It is written in onCreateViewHolder and used to size each card.
     */
    private var deviceWidth = 0

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val upcomingEventsViewHolder = holder as UpcomingEventsViewHolder
        val binding = upcomingEventsViewHolder.binding
        val layoutParams = binding.root.layoutParams
        // The card width is 75% of the device width, truncated: 1080 px gives 810, and 1081 px
        // gives 810.75, which is cut to 810.
        layoutParams.width = (deviceWidth * 0.75).toInt()
        binding.root.layoutParams = layoutParams

        val activity = activities!![position]
        binding.tvEventName.text = activity.name
        // The time line is written only when both dates are non-empty. Otherwise it is cleared.
        if (activity.startDate.isNotEmpty() && activity.endDate.isNotEmpty()) {
            // Only the "zoom" and "msteams" types show a start label. Every other type shows a due
            // label built from endDate.
            if (activity.type == "zoom" || activity.type == "msteams") {
                val preferences = context.getSharedPreferences(
                    ApplicationConstantBase.APP_SHARED_PREF_CENTRAL,
                    Context.MODE_PRIVATE
                )
                // Falls back to "dd MMM yyyy" when no date format is saved in the central
                // preferences.
                val dateFormat = preferences.getString("date_format", "dd MMM yyyy")
                // startDate is parsed with toLong, so a non-numeric value throws
                // NumberFormatException.
                val formattedDate =
                    ApplicationUtil.formatDateString(activity.startDate.toLong(), dateFormat)
                // A duration of exactly 0.0 leaves the duration out. Any other value is cut to a
                // Long and shown in parentheses after the date, as "<starts> <date> (<duration>)".
                if (activity.totalDuration == 0.0) {
                    BundleFactory.setLabelText(context.getString(R.string.starts), " ", formattedDate, binding.tvEventTime)
                } else {
                    val courseDuration =
                        ApplicationUtil.convertTimeStampToTimeDuration(activity.totalDuration.toLong())
                    binding.tvEventTime.text = BundleFactory.joinLabel(context.getString(R.string.starts), " ", formattedDate, " (", courseDuration)
                        .append(")")
                        .toString()
                }
            } else {
                val date = ApplicationUtil.getDueTime(activity.endDate.toString(), context)
                BundleFactory.setLabelText(context.getString(R.string.due), " ", date, binding.tvEventTime)
            }
        } else {
            binding.tvEventTime.text = ""
        }

        val activityType = activity.type
        val typeLabel = activity.typeLabel
        // A null seenActivity leaves the badge visibility as it is. "0" shows the badge and any
        // other value hides it.
        if (activity.seenActivity != null) {
            if (activity.seenActivity == "0") {
                binding.newActivity.visibility = View.VISIBLE
            } else {
                binding.newActivity.visibility = View.GONE
            }
        }
        // activityType is forced non-null here, so a record without a type throws.
        binding.activityImage.setImageResource(
            activityType!!.getActivityIcon()
        )


        // parseColor throws IllegalArgumentException if the returned color string cannot be
        // parsed.
        binding.activityImage.setBackgroundColor(
            Color.parseColor(
                activityType.getActivityBackgroundColor()
            )
        )

        // A new listener is made on each bind, so the click refers to the record now at this
        // position.
        upcomingEventsViewHolder.itemView.setOnClickListener(
            ClickActionListener(this, activity, 7)
        )

    }

    /**
     * Needs context to be an AppCompatActivity. The name, URL and type reach the web view page
     * through a Bundle.
     */
    fun openActivity(activity: ActivityModuleDTO) {
        if (ApplicationUtil.checkInternetConn(context)) {
            val args = Bundle()
            args.putString("web_title", activity.name)
            args.putString("web_url", activity.webViewUrl)
            args.putString("webpage_type", activity.type)
            ApplicationUtil.openClass(
                TalbevelExternalWebViewPage.newInstance(
                    TalbevelExternalWebViewPage::class.java.name,
                    args
                ), (context as AppCompatActivity)
            )
        } else {
            context.showToast(R.string.no_internet_connection)
        }

    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        context = parent.context
        val layoutInflater = LayoutInflater.from(context)
        val binding = UpcomingEventsItemBinding.inflate(layoutInflater, parent, false)
        val metrics = DisplayMetrics()
        // context is cast to Home here, so holders can only be created inside that activity.
        deviceWidth = ApplicationUtil.getDeviceWidthPixel(context as Home)
        val upcomingEventsViewHolder = UpcomingEventsViewHolder(binding.root)
        // The binding is stored on the holder after construction, and onBindViewHolder reads it
        // back.
        upcomingEventsViewHolder.binding = binding
        return upcomingEventsViewHolder
    }


    override fun getItemCount(): Int {
        return if (activities == null) 0 else activities!!.size
    }
}
