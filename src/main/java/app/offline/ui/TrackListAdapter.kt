package app.offline.ui

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import app.player.PlayerUtils
import com.ralronia.aegis.core.parcel.TrackOption
import com.ralronia.aegis.media.Chapter
import databinding.ChapterItemBinding
import res.DrawableIds
import res.IdResources
import res.LayoutIds

/**
 * Entries are cast according to the sheet's viewType. The list must hold Numbers for speeds, TrackOption
 * for audio tracks, Strings for playback settings and subtitle styles, and Chapter for chapters.
 */
internal class TrackListAdapter
    /**
     * Constructs an adapter for generic list data shown in the given bottom sheet.
     * @param c the bottom sheet that shows the list and handles option selection
     * @param options the list of options
     */
    (private val c: OptionsBottomSheet, private val options: ArrayList<*>?) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * {@inheritDoc}
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        val view = inflater.inflate(
            LayoutIds.vdo_fragment_bottomsheet_list_item,
            parent, false
        )
        var id = IdResources.icon
        val iconView = ViewBindings.findChildViewById(view, id) as ImageView?
        if (iconView != null) {
            id = IdResources.textTitle
            val titleView = ViewBindings.findChildViewById(view, id) as TextView?
            if (titleView != null) {
                return TrackViewHolder(c, ChapterItemBinding(view as LinearLayout, iconView, titleView))
            }
        }
        // The message names whichever id was looked up last, so it can be the icon or the title.
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))
    }

    /**
     * {@inheritDoc}
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {

        val viewHolder = holder as TrackViewHolder
        var title: String
        val titleView = viewHolder.titleView
        val tick = viewHolder.iconView
        //setting title based on view type

        //speeds
        if (c.viewType == OptionsBottomSheet.SPEEDS_VIEW_TYPE) {
            // Worked example: 1.25 becomes 12, and 12 mod 10 is 2, so it shows "1.25x". 2.0
            // becomes 20, and 20 mod 10 is 0, so it shows "2x".
            title = if (((options!![position] as Number).toFloat() * 10).toInt().mod(10) != 0) {
                "${options[position]}x"
            } else {
                "${(options[position] as Number).toFloat().toInt()}x"
            }
            titleView.text = title

            //highlighting the currently selected speed
            if (c.args != null) {
                // args holds the selected index as text. Every row whose speed equals the selected
                // speed gets the tick, so duplicate speeds are ticked together.
                val index = c.args!!.toInt()
                if ((options[position] as Number).toFloat() == (options[index] as Number).toFloat()) {
                    tick.visibility = View.VISIBLE
                } else
                    tick.visibility = View.INVISIBLE
            }

            //Tracks
        } else if (c.viewType == OptionsBottomSheet.AUDIO_TRACK_VIEW_TYPE) {
            // position indexes the filtered list, which lines up with options only when every
            // entry is a TrackOption.
            val trackOption = options?.filterIsInstance<TrackOption>() as ArrayList<TrackOption>
            title = trackOption[position].toString()
            titleView.text = title

            //highlighting the currently selected track
            if (c.args != null) {
                val index = c.args!!.toInt()
                // Compared with ==, so equal tracks at different positions are ticked together.
                if (trackOption[position] == trackOption[index]) {
                    tick.visibility = View.VISIBLE
                } else
                    tick.visibility = View.INVISIBLE
            }

            //Playback settings
        } else if (c.viewType == OptionsBottomSheet.PLAYBACK_SETTINGS_ITEM || c.viewType == OptionsBottomSheet.SUBTITLE_STYLE_ITEM) {
            val optionss = options?.filterIsInstance<String>() as ArrayList<String>
            //setting title
            title = c.getString(PlayerUtils.getStringResIdForKey(optionss[position]))
            titleView.text = title
            //adding icon
            val icon = PlayerUtils.getIconResIdForKey(optionss[position])
            // The icon slot shows the option's own icon here instead of a selection tick.
            tick.setImageResource(icon)

            //chapters
        } else if (c.viewType == OptionsBottomSheet.CHAPTER_ITEM) {
            val chapter = options?.filterIsInstance<Chapter>() as ArrayList<Chapter>
            //Adding chapter name and start time
            val name = chapter[position].title
            val startTime = chapter[position].startTime
            // Stays "00:00" when the start time is null or not an integer.
            var time = "00:00"
            try {
                val videoTime = startTime!!.toInt()
                //converting into mm:ss format
                val minutes = videoTime / 60
                val seconds = videoTime % 60
                time = String.format("%02d:%02d", minutes, seconds)
            } catch (ignored: Exception) {
            }
            title = String.format("%s • %s ", name, time)
            titleView.text = title
            //adding icon
            tick.setImageResource(DrawableIds.ic_player_chapter)

        }
    }

    /**
     * {@inheritDoc}
     */
    override fun getItemCount(): Int {
        // A null list shows no rows.
        return options?.size ?: 0
    }
}
