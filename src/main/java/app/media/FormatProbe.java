package app.media;

/**
 * Tells whether a stream is in a container format, as app.flv.FlvSourceBase declares it.
 */
public interface FormatProbe {
}
