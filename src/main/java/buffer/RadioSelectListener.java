package buffer;

import okio.ByteString;

/**
 * A set of byte-string options with the trie that PlayerUtils.createByteStringOptions builds to
 * match them.
 */
public final class RadioSelectListener {
    public final ByteString[] byteStrings;
    public final int[] trie;

    public RadioSelectListener(ByteString[] byteStrings, int[] trie) {
        this.byteStrings = byteStrings;
        this.trie = trie;
    }
}
