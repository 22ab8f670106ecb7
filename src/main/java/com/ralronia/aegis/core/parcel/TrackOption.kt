/*
 * Wraps a track with a bitrate offset and a duration so it can be shown as a selection label and
 * passed through a Parcel. toString picks the label: fixed text for the captions-off and auto
 * sentinels, and a bitrate-and-size line for type 2 tracks. writeToParcel writes track, offset and
 * duration in that order, and any reader must read them back in that order.
 */
package com.ralronia.aegis.core.parcel

import android.os.Parcel
import android.os.Parcelable

import com.ralronia.aegis.media.Track
import app.offline.ui.TrackHolderCreator
import app.player.PlayerUtils

open class TrackOption(val track: Track?, val bitrateOffset: Int, val duration: Long) : Parcelable {

    final override fun toString(): String {
        val trackOut: String
        trackOut = when {
            track === Track.CAPTIONS_OFF -> "Turn off Captions"
            track === Track.AUTO -> "Auto"
            track!!.type == 2 -> {
                // The offset is added before dividing by 1024, so a bitrate of 1,048,576 with
                // offset 0 shows as 1024kbps, followed by the size PlayerUtils derives from that
                // bitrate and the duration.
                val trackBitrate: Int = track.bitrate + bitrateOffset
                String.format("%s  •  %s", "${trackBitrate / 1024}kbps", PlayerUtils.formatDownloadSize(trackBitrate, duration))
            }
            else -> {
                if (track.type == 3) {
                    track.label ?: track.toString()
                } else {
                    track.toString()
                }
            }
        }
        return trackOut.toString()
    }

    final override fun describeContents(): Int {
        return 0
    }

    final override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeParcelable(track, 0)
        dest.writeInt(bitrateOffset)
        dest.writeLong(duration)
    }

    companion object {
        @JvmField
        val CREATOR = TrackHolderCreator()
    }
}
