package app.offline.ui

import android.os.Parcel
import android.os.Parcelable
import com.ralronia.aegis.core.parcel.k
import com.ralronia.aegis.media.Track
import compat.ParcelUtil

internal class TrackHolderCreator : Parcelable.Creator<k.d?> {
    /**
     * Fields are read as a Track, then an int, then a long, and this must match the order they
     * were written.
     */
    override fun createFromParcel(source: Parcel): k.d {
        return k.d(
            ParcelUtil.readParcelable(source, Track::class.java.classLoader),
            source.readInt(), source.readLong()
        )
    }

    /**
     * Every slot in the new array starts null.
     */
    override fun newArray(size: Int): Array<k.d?> {
        return arrayOfNulls(size)
    }
}
