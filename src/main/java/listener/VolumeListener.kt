package listener

/** Told the volume level and the highest level whenever they change. */
fun interface VolumeListener {
    fun onVolumeChanged(volume: Int, maxVolume: Int)
}
