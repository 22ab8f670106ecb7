package mkv;

import androidx.media3.common.ParserException;
import androidx.media3.extractor.ExtractorInput;

import java.io.IOException;

/**
 * Reads EBML variable-length integers: the position of the first set bit of the first byte gives
 * the length (1 to 8 bytes), and that marker bit is optionally masked off.
 */
public final class VarintReader {

    private final byte[] scratch = new byte[8];
    private int length;

    /** The byte length of the last varint read. */
    public int lastLength;

    /**
     * Returns the value, or -1 at the end of the input when allowEndOfInput is set, or -2 when the
     * length is above maximumAllowedLength.
     */
    public long readUnsignedVarint(ExtractorInput input, boolean allowEndOfInput, boolean removeLengthMask,
            int maximumAllowedLength) throws IOException {
        if (!input.readFully(scratch, 0, 1, allowEndOfInput)) {
            return -1;
        }
        length = 0;
        int firstByte = scratch[0] & 0xFF;
        for (int i = 0; i < 8; i++) {
            if ((firstByte & (0x80 >> i)) != 0) {
                length = i + 1;
                break;
            }
        }
        if (length == 0) {
            throw ParserException.createForMalformedContainer("No valid varint length mask found", null);
        }
        if (length > maximumAllowedLength) {
            return -2;
        }
        if (length > 1) {
            input.readFully(scratch, 1, length - 1);
        }
        lastLength = length;
        long value = scratch[0] & 0xFFL;
        if (removeLengthMask) {
            value &= ~(0x80 >> (length - 1));
        }
        for (int i = 1; i < length; i++) {
            value = (value << 8) | (scratch[i] & 0xFFL);
        }
        return value;
    }
}
