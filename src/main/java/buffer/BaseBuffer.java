package buffer;

import java.nio.ByteBuffer;

/**
 * A buffer of a fixed number of bytes.
 */
public class BaseBuffer {
    public final ByteBuffer data;

    public BaseBuffer(int size) {
        data = ByteBuffer.allocate(size);
    }
}
