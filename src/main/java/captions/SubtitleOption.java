package captions;

import app.subtitle.SeekPosition;

import java.util.List;

/** Gets the result of a caption search: the matching cues, or the error that stopped it. */
public interface SubtitleOption {
    void onResult(List<SeekPosition> cues);

    void onError(Exception error);
}
