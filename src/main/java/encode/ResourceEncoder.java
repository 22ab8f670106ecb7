package encode;

import java.io.File;

/** Writes a resource to a file. */
public interface ResourceEncoder {
    boolean encode(Object data, File file);
}
