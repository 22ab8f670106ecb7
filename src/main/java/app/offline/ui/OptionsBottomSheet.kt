/*
 * Shows a list of options in a bottom sheet and reports the tapped row. The caller passes the
 * list, a view type and an optional selected index as fragment arguments under "list", "view_type"
 * and "args". onViewCreated copies them into public fields, and TrackListAdapter and
 * TrackViewHolder read those fields back to decide how each row looks and what goes to the
 * listener. onCreateView inflates and checks the layout, onStart opens the sheet fully, and
 * onDestroyView drops the view, adapter and listener references.
 */
package app.offline.ui

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import app.tasks.ActivityViewHolder
import app.tasks.SheetDialog
import cast.vdoplayer.MultiTypeHolder
import com.google.android.material.bottomsheet.BottomSheetBehavior
import res.DrawableIds
import res.IdResources
import res.LayoutIds
import res.StyleIds

/**
 * A bottom sheet dialog that presents items in a list including selectable options.
 * Performs callbacks for item selection.
 */
class OptionsBottomSheet : SheetDialog() {
    /**
     * Filled from the "list" argument; TrackViewHolder indexes it by adapter position to get the
     * chosen object.
     */
    var items: ArrayList<*>? = null
    /**
     * TrackListAdapter parses this with toInt as an index into the list for speed and audio-track
     * rows, so it must hold a whole number within the list's range.
     */
    var args: String? = null//for controlling checkbox visibility in list using tag
    /**
     * Compared with the companion constants to pick the row format, and passed on to the listener
     * on selection.
     */
    var viewType: Int? = null //list view type
    var listener: SelectionCallback? = null
    private var binding: MultiTypeHolder? = null
    private var recyclerView: RecyclerView? = null

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {

        val dialog = ActivityViewHolder(
            requireContext(), StyleIds.NoBackgroundDialogTheme
        )
        val behavior = dialog.getBehavior()
        // The sheet starts collapsed here; onStart later switches it to expanded.
        behavior.state = BottomSheetBehavior.STATE_COLLAPSED

        return dialog
    }

    /**
     * {@inheritDoc}
     */
    override fun getTheme(): Int {
        return StyleIds.NoBackgroundDialogTheme
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        val view =
            inflater.inflate(LayoutIds.vdo_fragment_bottomsheet_dialog, container, false)
        val list = IdResources.list
        // Fails early, naming the missing resource, if the layout has no view with the list id.
        if (ViewBindings.findChildViewById(view, list) as RecyclerView? == null) {
            throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(list))
        }
        val hostActivity = requireActivity()
        // The inflated root must be a LinearLayout or this cast throws.
        binding = MultiTypeHolder(view as LinearLayout, 21)
        // The sheet takes the host window's layout direction, so its rows follow the same
        // left-to-right or right-to-left order as the activity.
        val direction = hostActivity.window.decorView.layoutDirection
        (binding!!.value as LinearLayout).setBackgroundResource(DrawableIds.rounded_dialog)
        (binding!!.value as LinearLayout).layoutDirection = direction
        return binding!!.value as LinearLayout
    }

    /**
     * {@inheritDoc}
     */
    override fun onDestroyView() {
        super.onDestroyView()
        // Detaching the adapter and clearing the listener keep the list and the selection callback
        // from outliving the view.
        binding = null
        if (recyclerView != null) {
            recyclerView!!.adapter = null
        }
        recyclerView = null
        listener = null
    }

    override fun onStart() {
        super.onStart()
        val behavior: BottomSheetBehavior<*> =
            BottomSheetBehavior.from(requireView().parent as View)
        // This runs after the dialog is shown, when the view's parent that carries the
        // BottomSheetBehavior exists. skipCollapsed makes a downward drag hide the sheet instead
        // of stopping at the collapsed height.
        behavior.state = BottomSheetBehavior.STATE_EXPANDED

        behavior.skipCollapsed = true
    }

    /**
     * {@inheritDoc}
     */

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        viewType = if (arguments != null) requireArguments().getInt("view_type") else null
        args = if (arguments != null) requireArguments().getString("args") else null
        items =
            (if (arguments != null) requireArguments().getSerializable("list") else null) as java.util.ArrayList<*>
        recyclerView = view.findViewById(IdResources.list)
        if (recyclerView != null) {
            recyclerView!!.layoutManager = LinearLayoutManager(context)
        }
        if (recyclerView != null) {
            // The adapter is created only after viewType and args are set, because binding reads
            // both from this sheet.
            recyclerView!!.adapter = TrackListAdapter(this, items)
        }
    }

    companion object {
        /**
         * viewType is matched against these values. 1 and 3 add a tick on the selected row, 4 and
         * 5 draw titled rows with icons, and 2 draws chapter rows.
         */
        const val SPEEDS_VIEW_TYPE = 1
        const val PLAYBACK_SETTINGS_ITEM = 5
        const val SUBTITLE_STYLE_ITEM = 4
        const val CHAPTER_ITEM = 2
        const val AUDIO_TRACK_VIEW_TYPE = 3
    }
}
