package upstream;

import java.io.IOException;

/** Throws the error of a load, if there is one. */
public interface SourceListener {
    void maybeThrowError() throws IOException;
}
