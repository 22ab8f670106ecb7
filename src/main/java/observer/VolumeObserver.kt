package observer

import android.content.Context
import android.database.ContentObserver
import android.media.AudioManager
import android.os.Handler
import controller.VolumeController

/** Watches the system settings and tells the controller's listener the music volume after each change. */
class VolumeObserver(private val controller: VolumeController, handler: Handler, private val context: Context) : ContentObserver(handler) {
    override fun onChange(selfChange: Boolean) {
        val audioManager = context.getSystemService(Context.AUDIO_SERVICE) as AudioManager
        controller.listener.onVolumeChanged(
                audioManager.getStreamVolume(AudioManager.STREAM_MUSIC),
                audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC))
    }
}
