package controller

import listener.VolumeListener

/** Reads and sets one output's volume in steps and tells its listener the level while started. */
abstract class VolumeController(val listener: VolumeListener) {
    abstract fun setVolume(volume: Int)
    abstract fun start()
    abstract fun stop()
}
