package app.volume

import com.google.android.gms.cast.Cast
import com.google.android.gms.cast.framework.CastSession
import controller.VolumeController
import listener.VolumeListener
import kotlin.math.roundToInt

/**
 * Maps integer steps 0..20 onto the cast volume range 0.0..1.0 in steps of 0.05.
 */
class CastVolumeController(private val session: CastSession, listener: VolumeListener) : VolumeController(listener) {
    private val volumeStep = 0.05
    private val maxVolume = 20 // (CAF range is between 0 and 1 -> in 0.05 steps -> 20 steps)

    private val sessionCallback = object : Cast.Listener() {
        override fun onVolumeChanged() {
            listener.onVolumeChanged(getVolume(), maxVolume)
        }
    }

    override fun setVolume(volume: Int) {
        // Example: step 10 becomes 10 * 0.05 = 0.5.
        val castVolume = volume * volumeStep
        // Without a connected session, the request is dropped silently.
        if (session.isConnected) {
            if (castVolume.isInfinite() || castVolume.isNaN()) {
                throw IllegalArgumentException("Volume cannot be $castVolume")
            } else {
                session.volume = castVolume
            }
        }
    }

    override fun start() {
        // Reports the current level before registering the callback, so the listener has a
        // starting value.
        listener.onVolumeChanged(getVolume(), maxVolume)
        session.addCastListener(sessionCallback)
    }

    override fun stop() {
        session.removeCastListener(sessionCallback)
    }

    private fun getVolume(): Int {
        // Reports 0 when there is no connected session.
        val castVolume = if (session.isConnected) session.volume else 0.0
        // Rounds to the nearest step; for example, 0.5 / 0.05 gives step 10.
        return (castVolume / volumeStep).roundToInt()
    }
}
