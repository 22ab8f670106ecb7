package com.ralronia.aegis.media;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * One downloadable or playable track of a video. The id packs where the track sits in the
 * player's mapping: bits 13-15 the renderer, 5-12 the track group and 0-4 the track. The type is
 * 1 for audio, 2 for video and 3 for text; bitrate is in bits per second.
 */
public class Track implements Parcelable {
    /** The entry that turns captions off, and the one that lets the player choose the video track. */
    public static final Track CAPTIONS_OFF = new Track(-1, 3, 0);
    public static final Track AUTO = new Track(-2, 2, 0);

    public final int id;
    public final int type;
    public final int bitrate;
    /** Caption label and language, where the track has them. */
    public String label;
    public String language;
    /** Codec string and frame size of the track's format, where the player reported them. */
    public String codec;
    public int width;
    public int height;

    public Track(int id, int type, int bitrate) {
        this.id = id;
        this.type = type;
        this.bitrate = bitrate;
    }

    public int getGroupIndex() {
        return (id >> 5) & 0xff;
    }

    public int getTrackIndex() {
        return id & 0x1f;
    }

    @Override
    public String toString() {
        return language != null ? language : (type == 2 ? bitrate / 1024 + "kbps" : "track " + id);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(id);
        dest.writeInt(type);
        dest.writeInt(bitrate);
        dest.writeString(label);
        dest.writeString(language);
        dest.writeString(codec);
        dest.writeInt(width);
        dest.writeInt(height);
    }

    public static final Creator<Track> CREATOR = new Creator<Track>() {
        @Override
        public Track createFromParcel(Parcel source) {
            Track track = new Track(source.readInt(), source.readInt(), source.readInt());
            track.label = source.readString();
            track.language = source.readString();
            track.codec = source.readString();
            track.width = source.readInt();
            track.height = source.readInt();
            return track;
        }

        @Override
        public Track[] newArray(int size) {
            return new Track[size];
        }
    };
}
