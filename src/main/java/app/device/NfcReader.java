package app.device;

import android.nfc.Tag;

/**
 * Holds the NFC tag that was read; TaskRunnable kind 0 waits until it is taken away.
 */
public final class NfcReader {
    public final Tag tag;

    public NfcReader(Tag tag) {
        this.tag = tag;
    }
}
