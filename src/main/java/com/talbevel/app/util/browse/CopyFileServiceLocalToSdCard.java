package com.talbevel.app.util.browse;

/**
 * The copy of the app folder between shared storage and the app's own storage; its name is the
 * log category under which TalbevelMoveSharedDataToAppSpecific reports that copy.
 */
public final class CopyFileServiceLocalToSdCard {
    private CopyFileServiceLocalToSdCard() {
    }
}
