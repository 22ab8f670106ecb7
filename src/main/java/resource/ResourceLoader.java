package resource;

import android.content.ClipData;
import android.view.ContentInfo;

/** Content received by a view: the platform object it wraps, its clip, source and flags. */
public interface ResourceLoader {
    ContentInfo getWrapped();

    ClipData getClip();

    int getSource();

    int getFlags();
}
