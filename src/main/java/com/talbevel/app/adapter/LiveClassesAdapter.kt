package com.talbevel.app.adapter

import android.content.Context
import android.content.res.ColorStateList
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.ui.list.ClickActionListener
import app.ui.list.OnMakeAttendeeListener
import com.talbevel.app.bean.LiveClassesBean
import com.talbevel.app.ui.R
import com.talbevel.app.util.ApplicationUtil

/**
 * The live classes of the day picked in TalbevelLiveClassesFragment: name, course, start time,
 * and an attend button that hands the class to listener (ClickActionListener kind 4).
 */
class LiveClassesAdapter : RecyclerView.Adapter<LiveClassesAdapter.LiveClassViewHolder>() {
    var context: Context? = null
    var liveClasses: ArrayList<LiveClassesBean>? = null
    var whiteAndPrimaryColor = 0
    var textColor = 0
    var listener: OnMakeAttendeeListener? = null

    class LiveClassViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val name: TextView = view.findViewById(R.id.tvLiveClassName)
        val courseName: TextView = view.findViewById(R.id.tvLiveClassCourseName)
        val startTime: TextView = view.findViewById(R.id.tvLiveClassStartTime)
        val attend: TextView = view.findViewById(R.id.btnLiveClassAttend)
    }

    override fun getItemCount(): Int = liveClasses?.size ?: 0

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): LiveClassViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.live_classes_item, parent, false)
        return LiveClassViewHolder(view)
    }

    override fun onBindViewHolder(holder: LiveClassViewHolder, position: Int) {
        val liveClass = liveClasses!![position]
        holder.name.text = liveClass.liveClassName
        holder.courseName.text = liveClass.liveClassCourseName
        val start = liveClass.startTimetimeStamp?.toLongOrNull()
        holder.startTime.text = if (start != null)
            context?.getString(R.string.live_class_starts_at, ApplicationUtil.formatDateString(start, "dd MMM yyyy hh:mm a"))
        else ""
        holder.attend.backgroundTintList = ColorStateList.valueOf(whiteAndPrimaryColor)
        holder.attend.setTextColor(textColor)
        holder.attend.setOnClickListener(ClickActionListener(this, liveClass, 4))
    }
}
