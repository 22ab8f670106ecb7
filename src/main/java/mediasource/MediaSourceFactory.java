package mediasource;

import androidx.media3.extractor.text.DefaultSubtitleParserFactory;
import androidx.media3.extractor.text.SubtitleParser;

/** Builds the player's media sources; side-loaded subtitle files are parsed with its subtitle parser factory. */
public final class MediaSourceFactory {
    public SubtitleParser.Factory subtitleParserFactory = new DefaultSubtitleParserFactory();
}
