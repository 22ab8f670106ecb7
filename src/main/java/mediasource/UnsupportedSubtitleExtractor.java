package mediasource;

import androidx.media3.common.C;
import androidx.media3.common.Format;
import androidx.media3.common.MimeTypes;
import androidx.media3.extractor.Extractor;
import androidx.media3.extractor.ExtractorInput;
import androidx.media3.extractor.ExtractorOutput;
import androidx.media3.extractor.PositionHolder;
import androidx.media3.extractor.SeekMap;
import androidx.media3.extractor.TrackOutput;

import java.io.IOException;

/**
 * Reads a side-loaded subtitle file of a format no parser supports: it declares one text track of
 * unknown type (with the file's own type as its codecs) and skips the file's bytes.
 */
public final class UnsupportedSubtitleExtractor implements Extractor {
    private final Format format;

    public UnsupportedSubtitleExtractor(Format format) {
        this.format = format;
    }

    @Override
    public boolean sniff(ExtractorInput input) {
        return true;
    }

    @Override
    public void init(ExtractorOutput output) {
        TrackOutput trackOutput = output.track(0, C.TRACK_TYPE_TEXT);
        output.seekMap(new SeekMap.Unseekable(C.TIME_UNSET));
        output.endTracks();
        trackOutput.format(format.buildUpon()
                .setSampleMimeType(MimeTypes.TEXT_UNKNOWN)
                .setCodecs(format.sampleMimeType)
                .build());
    }

    @Override
    public int read(ExtractorInput input, PositionHolder seekPosition) throws IOException {
        int skipped = input.skip(Integer.MAX_VALUE);
        return skipped == C.RESULT_END_OF_INPUT ? RESULT_END_OF_INPUT : RESULT_CONTINUE;
    }

    @Override
    public void seek(long position, long timeUs) {
    }

    @Override
    public void release() {
    }
}
