package registry;

import encode.ResourceEncoder;

/** The encoder registered for a resource class. */
public class EncoderEntry {
    public final Class<?> resourceClass;
    public final ResourceEncoder encoder;

    public EncoderEntry(Class<?> resourceClass, ResourceEncoder encoder) {
        this.resourceClass = resourceClass;
        this.encoder = encoder;
    }
}
