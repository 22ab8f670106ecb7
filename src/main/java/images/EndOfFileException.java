package images;

import java.io.IOException;

/** Thrown when an image header ends before the bytes asked for. */
public class EndOfFileException extends IOException {
    public EndOfFileException() {
        super("Unexpectedly reached end of a file");
    }
}
