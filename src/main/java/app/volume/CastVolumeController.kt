package app.volume

import com.google.android.gms.cast.framework.CastSession
import com.google.android.gms.cast.zzbh
import com.google.android.gms.common.api.Api
import com.google.android.gms.common.api.internal.RemoteCall
import com.google.android.gms.common.api.internal.TaskApiCall
import com.google.android.gms.common.internal.Preconditions
import com.google.android.gms.tasks.TaskCompletionSource
import controller.VolumeController
import listener.VolumeListener

/**
 * Maps integer steps 0..20 onto the cast volume range 0.0..1.0 in steps of 0.05.
 */
class CastVolumeController(private val session: CastSession, listener: VolumeListener) : VolumeController(listener) {
    private val volumeStep = 0.05
    private val maxVolume = 20 // (CAF range is between 0 and 1 -> in 0.05 steps -> 20 steps)

    private val sessionCallback = SessionCallback(this)

    override fun setVolume(volume: Int) {
        // Example: step 10 becomes 10 * 0.05 = 0.5.
        val castVolume = volume * volumeStep
        Preconditions.d("Must be called from the main thread.")
        val castClient = session.i
        // Without a client that passes this check, the request is dropped silently.
        if (castClient != null && castClient.o()) {
            if (castVolume.isInfinite() || castVolume.isNaN()) {
                throw IllegalArgumentException("Volume cannot be $castVolume")
            } else {
                val builder = TaskApiCall.a<Api.AnyClient, Void>()
                @Suppress("UNCHECKED_CAST")
                builder.a = zzbh(castClient, castVolume) as RemoteCall<Api.AnyClient, TaskCompletionSource<Void>>
                builder.d = 8411
                castClient.g(1, builder.a())
            }
        }
    }

    override fun start() {
        // Reports the current level before registering the callback, so the listener has a
        // starting value.
        listener.onVolumeChanged(getVolume(), maxVolume)
        Preconditions.d("Must be called from the main thread.")
        session.d.add(sessionCallback)
    }

    override fun stop() {
        Preconditions.d("Must be called from the main thread.")
        session.d.remove(sessionCallback)
    }

    private fun getVolume(): Int {
        Preconditions.d("Must be called from the main thread.")
        val castClient = session.i
        // Reports 0 when there is no usable client.
        val castVolume = if (castClient != null && castClient.o()) {
            castClient.j()
            castClient.u
        } else {
            0.0
        }
        // Truncates toward zero; for example, 0.5 / 0.05 gives step 10.
        return (castVolume / volumeStep).toInt()
    }
}
