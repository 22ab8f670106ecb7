/*
 * Acts as one observer type for several of VideoPlayerFragment2's data sources, with the
 * constructor's type choosing the branch. Type 0 stores the session, type 1 applies or clears
 * padding according to picture-in-picture state, and any other type shows or hides the control
 * panel. It also serves as the subtitle selection listener: it seeks the player to the chosen
 * position and closes the open dialog.
 */
package app.offline.ui

import android.graphics.Color
import android.util.Log
import android.view.View
import androidx.lifecycle.Observer
import com.ralronia.aegis.core.parcel.ControlsState
import controller.ControllerVisibilityListener
import app.subtitle.SeekPosition
import telemetry.session.SessionBase

internal class PlayerObserver(private val target: VideoPlayerFragment2, private val type: Int) :
    Observer<Any?>, SubtitleSelectListener {
    override fun onChanged(data: Any?) {
        when (type) {
            0 -> {
                target.session = data as SessionBase?
            }
            1 -> {
                //app the respective padding
                val isInPictureInPictureMode = data as Boolean
                // In picture-in-picture the latest stored padding is applied; if none has been
                // posted, nothing changes. Leaving it resets all four sides to zero.
                if (isInPictureInPictureMode) {
                    val padding: IntArray? = target.paddingData.value
                    if (padding != null) {
                        target.applyPadding(padding)
                    }
                } else target.applyPadding(intArrayOf(0, 0, 0, 0))
            }
            else -> {
                val visibility = data as Int?
                if (visibility != null && visibility == View.VISIBLE)
                    // The panel parent gets one background colour while the controls are visible
                    // and another otherwise.
                    target.controlPanelParent.setBackgroundColor(Color.parseColor("#88000000"))
                else
                    target.controlPanelParent.setBackgroundColor(Color.parseColor("#00000000"))
                target.controlPanel.visibility = visibility!!
                val listener = target.radioSelectListener
                if (listener != null) {
                    // The radio listener must be a ControllerVisibilityListener or this cast
                    // throws.
                    val handler = listener as ControllerVisibilityListener
                    Log.i("VdoPlayerUIFragment", "controller visibility $visibility")
                    // the Flutter plugin is detected by its BuildConfig class
                    val isFlutter = try {
                        Class.forName("com.ralronia.flutter.vdoplayer.BuildConfig")
                        true
                    } catch (e: Exception) {
                        false
                    }
                    // The hidden callback fires only when the class lookup failed and the controls
                    // are not visible, so showing the controls never triggers it.
                    if (!isFlutter && visibility != View.VISIBLE) {
                        handler.owner.onControllerHidden()
                    }
                }
            }
        }
    }

    override fun onSubtitleSelected(data: SeekPosition?) {
        if (data != null) {
            // Null positions are ignored. Otherwise the state is set to SEEK before seekTo, and
            // the dialog reference is cleared even when it was already null.
            target.setState(ControlsState.SEEK)
            target.player!!.seekTo(data.timeMs)
            if (target.dialog != null) {
                target.dialog!!.dismiss()
            }
            target.dialog = null
        }
    }


}
