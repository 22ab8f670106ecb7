/*
 * Reports and sets the music stream volume through AudioManager. start sends the current and
 * maximum volume to the listener, then registers an observer for system settings changes; stop
 * unregisters it, so calls should be paired.
 */
package app.volume

import android.content.Context
import android.media.AudioManager
import android.os.Handler
import android.os.Looper
import android.provider.Settings
import controller.VolumeController
import listener.VolumeListener
import observer.VolumeObserver

class AudioVolumeController(private val context: Context, listener: VolumeListener) : VolumeController(listener) {
    private val audioManager = context.getSystemService(Context.AUDIO_SERVICE) as AudioManager
    private val volumeObserver = VolumeObserver(this, Handler(Looper.getMainLooper()), context)

    /**
     * FLAG_PLAY_SOUND asks the system to play a sound when the volume changes.
     */
    override fun setVolume(volume: Int) {
        audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, volume, AudioManager.FLAG_PLAY_SOUND)
    }

    override fun start() {
        val volume = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC)
        val maxVolume = audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC)
        listener.onVolumeChanged(volume, maxVolume)

        // notifyForDescendants is true, so changes under any URI below the system settings table
        // reach the observer.
        context.applicationContext.contentResolver
                .registerContentObserver(Settings.System.CONTENT_URI, true, volumeObserver)
    }

    override fun stop() {
        context.applicationContext.contentResolver
                .unregisterContentObserver(volumeObserver)
    }
}
