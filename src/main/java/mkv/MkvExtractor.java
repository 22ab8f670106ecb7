package mkv;

import android.util.SparseArray;

import androidx.media3.common.C;
import androidx.media3.common.ParserException;
import androidx.media3.common.util.LongArray;
import androidx.media3.common.util.ParsableByteArray;
import androidx.media3.common.util.Util;
import androidx.media3.extractor.ExtractorInput;
import androidx.media3.extractor.ExtractorOutput;
import androidx.media3.extractor.TrackOutput;

import java.io.IOException;

/**
 * The state of a Matroska/WebM parse that the EBML element callbacks
 * (material.internal.DelegatingCallbacks: onMasterElement, parseBlock, onIntegerElement,
 * onStringElement, onDoubleElement) read and set, with the helpers they call.
 */
public final class MkvExtractor {

    public ExtractorOutput extractorOutput;
    public final SparseArray<MkvTrack> tracks = new SparseArray<>();
    public MkvTrack currentTrack;

    public final ParsableByteArray scratch = new ParsableByteArray(4);
    public final ParsableByteArray seekEntryIdBytes = new ParsableByteArray(4);
    public final ParsableByteArray blockAdditionalData = new ParsableByteArray();
    public final VarintReader varintReader = new VarintReader();

    public long segmentContentPosition = C.INDEX_UNSET;
    public long segmentContentSize = C.INDEX_UNSET;
    public long timecodeScale = C.TIME_UNSET;
    public long durationTimecode = C.TIME_UNSET;
    public long durationUs = C.TIME_UNSET;

    public boolean sentSeekMap;
    public boolean seekForCuesEnabled = true;
    public boolean seekForCues;
    public long cuesContentPosition = C.INDEX_UNSET;
    public int seekEntryId = C.INDEX_UNSET;
    public long seekEntryPosition = C.INDEX_UNSET;
    public LongArray cueTimesUs;
    public LongArray cueClusterPositions;
    public boolean seenClusterPositionForCurrentCuePoint;

    public long clusterTimecodeUs = C.TIME_UNSET;

    public int blockState;
    public long blockTimeUs;
    public long blockDurationUs;
    public int blockSampleIndex;
    public int blockSampleCount;
    public int[] blockSampleSizes;
    public int blockTrackNumber;
    public int blockTrackNumberLength;
    public int blockFlags;
    public int blockAdditionalId;
    public boolean blockHasReferenceBlock;
    public long blockGroupDiscardPaddingNs;

    public void assertInTrackEntry(int id) throws ParserException {
        if (currentTrack == null) {
            throw ParserException.createForMalformedContainer("Element " + id + " must be in a TrackEntry", null);
        }
    }

    public void assertInCues(int id) throws ParserException {
        if (cueTimesUs == null || cueClusterPositions == null) {
            throw ParserException.createForMalformedContainer("Element " + id + " must be in a Cues", null);
        }
    }

    /** Reads from input until scratch holds requiredLength bytes of the current block header. */
    public void readScratch(ExtractorInput input, int requiredLength) throws IOException {
        if (scratch.limit() >= requiredLength) {
            return;
        }
        if (scratch.capacity() < requiredLength) {
            scratch.ensureCapacity(Math.max(scratch.capacity() * 2, requiredLength));
        }
        input.readFully(scratch.getData(), scratch.limit(), requiredLength - scratch.limit());
        scratch.setLimit(requiredLength);
    }

    /** Converts a timecode in timecodeScale units to microseconds. */
    public long scaleTimecodeToUs(long unscaledTimecode) throws ParserException {
        if (timecodeScale == C.TIME_UNSET) {
            throw ParserException.createForMalformedContainer("Can't scale timecode prior to timecodeScale being set.", null);
        }
        return Util.scaleLargeTimestamp(unscaledTimecode, timecodeScale, 1000);
    }

    /**
     * Writes one sample of size bytes from input to the track's output, after the bytes that the
     * track strips from each sample, and returns the number of bytes written.
     */
    public int writeSampleData(ExtractorInput input, MkvTrack track, int size, boolean isBlockGroup) throws IOException {
        TrackOutput output = track.output;
        int written = 0;
        if (track.sampleStrippedBytes != null) {
            int strippedLength = track.sampleStrippedBytes.length;
            output.sampleData(new ParsableByteArray(track.sampleStrippedBytes), strippedLength);
            written += strippedLength;
        }
        int remaining = size;
        while (remaining > 0) {
            remaining -= output.sampleData(input, remaining, false);
        }
        return written + size;
    }

    /** Commits the sample just written, with the track's encryption data. */
    public void commitSampleToOutput(MkvTrack track, long timeUs, int flags, int size, int offset) {
        if (track.cryptoData != null) {
            flags |= C.BUFFER_FLAG_ENCRYPTED;
        }
        track.output.sampleMetadata(timeUs, flags, size, offset, track.cryptoData);
    }
}
