package images;

import java.io.IOException;

/** Big-endian reads of an image header. */
public interface ImageSource {
    int getUInt16() throws IOException;

    short getUInt8() throws IOException;

    int read(byte[] buffer, int size) throws IOException;

    long skip(long total) throws IOException;
}
