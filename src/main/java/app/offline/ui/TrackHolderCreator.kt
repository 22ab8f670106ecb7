/*
 * Rebuilds a TrackOption from a parcel by reading a Track, an int and a long in that order, which
 * must match the write order. newArray yields an array of nulls.
 */
package app.offline.ui

import android.os.Parcel
import android.os.Parcelable
import com.ralronia.aegis.core.parcel.TrackOption
import com.ralronia.aegis.media.Track

class TrackHolderCreator : Parcelable.Creator<TrackOption?> {
    override fun createFromParcel(source: Parcel): TrackOption {
        return TrackOption(
            source.readParcelable<Track>(Track::class.java.classLoader),
            source.readInt(), source.readLong()
        )
    }

    override fun newArray(size: Int): Array<TrackOption?> {
        return arrayOfNulls(size)
    }
}
