package app.media;

/**
 * A container format's parser, as app.flv.FlvSourceBase declares it.
 */
public interface FormatParser {
}
