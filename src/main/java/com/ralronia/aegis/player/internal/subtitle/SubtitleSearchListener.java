package com.ralronia.aegis.player.internal.subtitle;

/**
 * Told when a search through the selected caption track cannot run.
 */
public interface SubtitleSearchListener {
    void onError(Error error);

    enum Error {
        CAPTION_NOT_SELECTED,
        UNABLE_TO_PARSE_CAPTION_FILE,
        INVALID_FILE_URL,
        NETWORK_ERROR
    }
}
