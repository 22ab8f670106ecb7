package com.ralronia.aegis.player.internal.subtitle

import androidx.media3.common.util.UnstableApi
import androidx.media3.extractor.text.SubtitleParser
import androidx.media3.extractor.text.webvtt.WebvttParser
import app.subtitle.SeekPosition
import vtt.VttDocument
import java.io.InputStream

/** The player SDK's caption file reader: a WebVTT stream becomes a [VttDocument]. */
@UnstableApi
object WebVttReader {
    /** Reads [input] to its end and closes it; media3's WebVTT parser splits it into cues. */
    @JvmStatic
    fun read(input: InputStream): VttDocument {
        val bytes = input.use { it.readBytes() }
        val cues = ArrayList<SeekPosition>()
        WebvttParser().parse(bytes, SubtitleParser.OutputOptions.allCues()) { timed ->
            for (cue in timed.cues) {
                cues.add(SeekPosition(timed.startTimeUs / 1000, cue.text?.toString()))
            }
        }
        return VttDocument(cues)
    }
}
