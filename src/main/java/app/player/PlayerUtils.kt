/*
 * Gathers static helpers for a video player: lookups from menu keys to strings and icons, track
 * building and decoder checks for media3 formats, colour and dimension math, size and time
 * formatting, theme colour lookups, JSON wrapping of share objects, DOM traversal and trace
 * checks. createSecretKey builds a fixed 32-byte AES key by running a seeded hash state, and
 * cryptFile uses that key to stream a whole file through a Cipher. createByteStringOptions sorts
 * and prunes its byte strings, then buildOptionsTrie writes a trie of ints into an okio buffer
 * recursively, building each level of children in its own buffer and appending it after its
 * parent. The only shared state is the two trace fields, which isTraceEnabled fills lazily and
 * reuses on later calls.
 */
package app.player

import android.content.Context
import android.content.res.Resources
import android.graphics.Color
import android.media.browse.MediaBrowser
import android.os.BaseBundle
import android.os.Bundle
import android.os.Trace
import android.util.DisplayMetrics
import android.util.Log
import android.util.TypedValue
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager

import androidx.media3.common.Format

import bg.devlabs.fullscreenvideoview.a_2

import okio.Buffer as ImportKeyTask
import buffer.RadioSelectListener
import androidx.media3.exoplayer.mediacodec.MediaCodecInfo as DecoderInfo
import androidx.media3.exoplayer.mediacodec.MediaCodecUtil as DecoderLookup
import androidx.core.graphics.ColorUtils as ColorTools
import common.UtilityContract
import compat.ColorResolver
import dimens.DialogDimens
import misc.MiscUtils
import prng.Sha1Random
import resources.DrawableIds
import resources.StringResources
import toolkit.SelectionId
import org.jsoup.helper.Validate as Validator
import org.jsoup.select.NodeVisitor as TreeVisitor

import com.facebook.FacebookException
import com.facebook.share.model.ShareOpenGraphObject
import com.facebook.share.model.ShareOpenGraphValueContainer
import com.facebook.share.model.SharePhoto
import com.talbevel.app.database.DBAdapter
import com.talbevel.app.encryptionserver.CryptoException
import com.talbevel.app.util.ApplicationConstant
import com.ralronia.aegis.core.u.CrossPlatformToolkit

import java.io.BufferedInputStream
import java.io.BufferedReader
import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream
import java.io.IOException
import java.io.InputStream
import java.io.InputStreamReader
import java.lang.reflect.Field
import java.lang.reflect.InvocationTargetException
import java.lang.reflect.Method
import java.math.RoundingMode
import java.net.HttpURLConnection
import java.nio.charset.StandardCharsets
import java.text.DecimalFormat
import java.util.ArrayList

import javax.crypto.Cipher
import javax.crypto.spec.SecretKeySpec

import kotlin.math.abs

import okio.ByteString

import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject
import org.jsoup.nodes.Node

/**
 * All members live in the companion object and carry JvmStatic or JvmField, so Java callers reach
 * them as static members of PlayerUtils without an instance.
 */
abstract class PlayerUtils : UtilityContract {
    companion object {
        /**
         * Tag value read by reflection from Trace.TRACE_TAG_APP; it stays 0 until isTraceEnabled
         * takes its reflection path, and is passed to isTagEnabledMethod on each such call.
         */
        @JvmField
        var traceTagApp: Long = 0

        /**
         * Cached reflective handle to Trace.isTagEnabled(long); null until the reflection path
         * first runs, and once set it makes isTraceEnabled skip the direct Trace.isEnabled() call
         * on every later read.
         */
        @JvmField
        var isTagEnabledMethod: Method? = null

        /**
         * Maps a settings menu key to its string resource; a null or unrecognised key yields
         * vdo_nothing rather than 0, so callers get a resource id back for any input.
         */
        @JvmStatic
        fun getStringResIdForKey(key: String?): Int {
            return when (key) {
                "captions" -> StringResources.vdo_captions
                "aboutPlayer" -> StringResources.vdo_about_player
                "quality" -> StringResources.vdo_video_quality
                "speed" -> StringResources.vdo_video_speed
                "chapters" -> StringResources.vdo_chapters
                "clearOfflineVideos" -> StringResources.vdo_clear_offline_videos
                "feedback" -> StringResources.vdo_feedback
                "captionSearch" -> StringResources.vdo_caption_search
                "saveOffline" -> StringResources.vdo_save_offline
                else -> StringResources.vdo_nothing
            }
        }

        /**
         * Uses the same nine keys as getStringResIdForKey; any other key, including null, returns
         * 0, which callers must treat as having no icon.
         */
        @JvmStatic
        fun getIconResIdForKey(key: String?): Int {
            return when (key) {
                "captions" -> DrawableIds.ic_outline_closed_caption_off_24
                "aboutPlayer" -> DrawableIds.ic_about
                "quality" -> DrawableIds.ic_outline_high_quality_24
                "speed" -> DrawableIds.ic_video_speed
                "chapters" -> DrawableIds.ic_chapters
                "clearOfflineVideos" -> DrawableIds.ic_outline_delete_forever_24
                "feedback" -> DrawableIds.ic_feedabck
                "captionSearch" -> DrawableIds.ic_baseline_manage_search_24
                "saveOffline" -> DrawableIds.ic_outline_save_offline_24
                else -> 0
            }
        }

        /**
         * The track at renderer, group and track index of the player's mapping, with its id packed
         * as Track describes and the format's bitrate, label, language, codec and size.
         */
        @JvmStatic
        fun createTrack(rendererIndex: Int, groupIndex: Int, trackIndex: Int, type: Int, format: Format): com.ralronia.aegis.media.Track {
            // Packs the three indices into one int: the track index fills bits 0 to 4, the group
            // index starts at bit 5 and the renderer index at bit 13. For renderer 1, group 2,
            // track 3 the id is 8192 + 64 + 3 = 8259. The fields stay separate only while
            // trackIndex is under 32 and groupIndex under 256, since the parts are added, not
            // masked.
            val id = (rendererIndex shl 13) + (groupIndex shl 5) + trackIndex
            // Only the bitrate goes into the constructor; the other fields are copied afterwards
            // as they stand, so unknown width or height arrive as Format.NO_VALUE.
            val track = com.ralronia.aegis.media.Track(id, type, format.bitrate)
            track.label = format.label
            track.language = format.language
            track.codec = format.codecs
            track.width = format.width
            track.height = format.height
            return track
        }

        /**
         * Asks MediaCodecUtil for secure, non-tunneling decoders of the format's sample mime type
         * and returns whether one of them can play it at a usable size.
         */
        @JvmStatic
        fun isFormatSupported(context: Context, format: Format): Boolean {
            // Any exception, including the NullPointerException from a format with no
            // sampleMimeType, ends in true, so a failed check lets playback be attempted.
            return try {
                @Suppress("UNCHECKED_CAST")
                val decoderqueres =
                    DecoderLookup.getDecoderInfos(format.sampleMimeType!!, true, false) as List<DecoderInfo>
                // An empty decoder list for the mime type is also taken as supported.
                if (decoderqueres.isEmpty()) {
                    return true
                }
                for (decoderInfo in decoderqueres) {
                    if (decoderInfo.isFormatSupported(format)) {
                        val w = format.width
                        val h = format.height
                        // A landscape or square format is accepted when the decoder reports its
                        // size and frame rate as supported, and one that fails that check moves on
                        // to the next decoder. A portrait format (height above width) reaches the
                        // screen test whatever the size check says.
                        if (w < h || !decoderInfo.isVideoSizeAndRateSupportedV21(w, h, format.frameRate.toDouble())) {
                            if (h <= w) {
                                continue
                            }
                            // Portrait video: accept it only if it fits on the screen.
                            val windowManager = context.getSystemService(Context.WINDOW_SERVICE) as WindowManager
                            val metrics = DisplayMetrics()
                            windowManager.defaultDisplay.getMetrics(metrics)
                            // Example: on a 1080 x 2340 screen a 720 x 1280 portrait video passes,
                            // while a 1440 x 2560 one is rejected for this decoder and the loop
                            // tries the next. The metrics follow the current orientation, so the
                            // same video can fail while the device is held sideways.
                            if (metrics.widthPixels < w || metrics.heightPixels < h) {
                                continue
                            }
                        }
                        return true
                    }
                }
                // Reached when decoders exist but none accepted the format at a usable size.
                false
            } catch (e: Exception) {
                true
            }
        }

        /**
         * Compares only the page and page-size extras, reading a missing key as -1. A null bundle
         * counts as having neither extra, so it equals a bundle lacking both keys; null against a
         * bundle with EXTRA_PAGE 0 gives false. The same reference, including two nulls, returns
         * true before any lookup.
         */
        @JvmStatic
        fun areBundlesPageEqual(b1: Bundle?, b2: Bundle?): Boolean {
            if (b1 === b2) {
                return true
            }
            if (b1 == null) {
                // b2 is non-null here because the identity check above already caught the case
                // where both are null.
                return (b2!!.getInt(MediaBrowser.EXTRA_PAGE, -1)
                        == -1) && (b2.getInt(MediaBrowser.EXTRA_PAGE_SIZE, -1) == -1)
            }
            if (b2 == null) {
                return (b1.getInt(MediaBrowser.EXTRA_PAGE, -1)
                        == -1) && (b1.getInt(MediaBrowser.EXTRA_PAGE_SIZE, -1) == -1)
            }
            return ((b1.getInt(MediaBrowser.EXTRA_PAGE, -1)
                    == (b2.getInt(MediaBrowser.EXTRA_PAGE, -1)))
                    && (b1.getInt(MediaBrowser.EXTRA_PAGE_SIZE, -1)
                    == (b2.getInt(MediaBrowser.EXTRA_PAGE_SIZE, -1))))
        }

        /**
         * Reports the cross-platform toolkit found in the app as a JSON object with name, version
         * and versionCode. React Native is probed first and Flutter only if that probe throws;
         * when both throw, null is returned. The declared JSONException can only come from put.
         */
        @JvmStatic
        @Throws(JSONException::class)
        fun buildToolkitInfoJson(): JSONObject? {
            var info: SelectionId? = null
            try {
                // readVersionInfo throws when the toolkit's build class or its fields are absent,
                // which is how a missing toolkit is detected here.
                info = readVersionInfo(CrossPlatformToolkit.REACT_NATIVE)
            } catch (e: java.lang.Exception) {
                try {
                    info = readVersionInfo(CrossPlatformToolkit.FLUTTER)
                } catch (ex: java.lang.Exception) {
                    // ignore
                }
            }
            var json: JSONObject? = null
            if (info != null) {
                json =
                    JSONObject().put("name", (info.toolkit as CrossPlatformToolkit).getToolkitName())
                        .put("version", info.version as String).put(
                            "versionCode", info.versionCode
                        )
            }
            return json
        }

        /**
         * Loads the class named by toolkit.getBuildClass() and reads its static VDO_VERSION_NAME
         * and VDO_VERSION_CODE fields, passing null as the receiver. getField sees only public
         * fields; a field of another type fails the cast with ClassCastException, which is not
         * among the declared exceptions.
         */
        @JvmStatic
        @Throws(ClassNotFoundException::class, IllegalAccessException::class, NoSuchFieldException::class)
        fun readVersionInfo(toolkit: CrossPlatformToolkit): SelectionId {
            val cls: Class<*> = Class.forName(toolkit.getBuildClass())
            val versionNameField: Field = cls.getField("VDO_VERSION_NAME")
            val versionCodeField: Field = cls.getField("VDO_VERSION_CODE")
            val name = versionNameField[null] as String
            val code = versionCodeField[null] as Int
            val info = SelectionId()
            info.toolkit = toolkit
            info.version = name
            info.versionCode = code
            return info
        }

        /**
         * Reads the whole body as text: a status starting with 2 is read from inputStream, any
         * other from errorStream. Reading responseCode sends the request if it has not been sent
         * yet. Lines are joined without their line breaks, so "a\nb" comes back as "ab".
         */
        @JvmStatic
        @Throws(IOException::class)
        fun readResponseBody(conn: HttpURLConnection): String {
            val sb = StringBuilder()
            val inputStream: InputStream = if (conn.responseCode.toString().startsWith("2")) {
                BufferedInputStream(conn.inputStream) // success
            } else {
                BufferedInputStream(conn.errorStream) // error
            }
            // InputStreamReader without a charset decodes with the platform default charset.
            val input = BufferedReader(InputStreamReader(inputStream))
            var line: String?
            try {
                while (input.readLine().also { line = it } != null) {
                    sb.append(line)
                }
            } catch (e: IOException) {
                conn.disconnect()
                throw e
            } finally {
                inputStream.close()
            }
            return sb.toString()
        }

        /**
         * Transparent (0) is never light; any other colour counts as light when its relative
         * luminance exceeds 0.5, e.g. white gives 1.0 while mid grey 0x808080 gives about 0.22 and
         * counts as dark.
         */
        @JvmStatic
        fun isLightColor(color: Int): Boolean {
            return color != Color.TRANSPARENT && ColorTools.calculateLuminance(color) > 0.5
        }

        /**
         * Scales alphaColor's own alpha by alpha, a 0 to 1 factor, and lays the result over
         * baseColor. An opaque alphaColor with alpha 0.4 gets alpha round(255 * 0.4) = 102 before
         * compositing. Factors outside 0 to 1 give alpha values outside 0 to 255, which
         * setAlphaComponent rejects with IllegalArgumentException.
         */
        @JvmStatic
        fun blendColorAlpha(baseColor: Int, alpha: Float, alphaColor: Int): Int {
            val newAlpha =
                Math.round(
                    Color.alpha(
                        alphaColor
                    ) * alpha
                )
            val newColor =
                ColorTools.setAlphaComponent(
                    alphaColor,
                    newAlpha
                )
            return ColorTools.compositeColors(
                newColor,
                baseColor
            )
        }

        /**
         * Multiplies the colour's existing alpha by alpha / 255 with integer division, which
         * truncates: alpha 200 scaled by 128 gives 200 * 128 / 255 = 100.
         */
        @JvmStatic
        fun withAlphaScaled(color: Int, alpha: Int): Int {
            val baseAlpha = Color.alpha(color)
            return ColorTools.setAlphaComponent(
                color,
                baseAlpha * alpha / 255
            )
        }

        @JvmStatic
        fun floorFloatToInt(value: Float): Int {
            // Shifting by 16384 before the truncating toInt makes it act as floor for inputs above
            // -16384: -1.5 becomes 16382.5, truncates to 16382 and returns -2. The sum is done in
            // Double because 16384.0 is a Double literal.
            return (value + 16384.0).toInt() - 16384
        }

        @JvmStatic
        fun roundFloatToInt(value: Float): Int {
            // Adds a half before the same shifted truncation, so halves round up: 2.5 gives 3 and
            // -2.5 gives -2. Inputs at or below -16384.5 lose this behaviour.
            return (value + 16384.5).toInt() - 16384
        }

        /**
         * Picks the minor fixed-width resource when the screen is taller than wide and the major
         * one otherwise. A dimension value becomes pixels; a fraction is taken of the screen
         * width, used as both base and parent base; any other type returns WRAP_CONTENT (-2). A
         * fraction of 80% on a 1080-pixel-wide screen gives 864.
         */
        @JvmStatic
        fun getDialogFixedWidth(context: Context): Int {
            val metrics = context.resources.displayMetrics
            val isPortrait = metrics.widthPixels < metrics.heightPixels
            val value = TypedValue()
            context.resources.getValue(
                if (isPortrait) DialogDimens.mr_dialog_fixed_width_minor else DialogDimens.mr_dialog_fixed_width_major,
                value,
                true
            )
            return if (value.type == TypedValue.TYPE_DIMENSION) {
                value.getDimension(metrics).toInt()
            } else if (value.type == TypedValue.TYPE_FRACTION) {
                value.getFraction(metrics.widthPixels.toFloat(), metrics.widthPixels.toFloat())
                    .toInt()
            } else {
                ViewGroup.LayoutParams.WRAP_CONTENT
            }
        }

        /**
         * Estimates the download as averageBitrate in bits per second times whole seconds, divided
         * by 8. 2,000,000 bps for 600,000 ms gives 150,000,000 bytes, about 143.05 MB, shown as
         * "143 MB". Durations under one second or a zero bitrate give 0 bytes and "-".
         */
        @JvmStatic
        fun formatDownloadSize(
            averageBitrate: Int,
            durationMs: Long
        ): String {
            // Integer division drops the fractional second, so 1,999 ms counts as 1 s.
            val actualMilli = durationMs / 1000
            val requiredInBytes = averageBitrate * actualMilli / 8
            val decFormat = DecimalFormat("#.#")
            decFormat.roundingMode = RoundingMode.CEILING
            var dlsize = "-"
            if (requiredInBytes == 0L) {
                return dlsize
            }
            // Sizes use binary units of 1,048,576 bytes per MB; anything under 1 MB is still shown
            // as "1 MB". String.format uses the default locale, so the decimal separator may be a
            // comma.
            val requiredInMB: Float = requiredInBytes / 1048576f
            if (requiredInMB < 1.0f) {
                dlsize = String.format("%1\$d MB", 1)
            } else if (requiredInMB < 1000.0f) {
                dlsize = String.format("%1\$.0f MB", requiredInMB)
            } else {
                // From 1000 MB upward one decimal of GB at 1,024 MB each is shown: 1,500 MB gives
                // 1.46, printed as "1.5 GB".
                val requiredInGB: Double = (requiredInMB / 1024).toDouble()
                dlsize = String.format(
                    "%1\$.1f GB", requiredInGB
                )
            }
            return dlsize
        }

        /**
         * Returns the index whose value is nearest to target; on a tie the earliest index wins
         * because only a strictly smaller difference replaces it. [0.5, 1.0, 1.5, 2.0] with target
         * 1.2 gives 1. An empty array throws at arr[0].
         */
        @JvmStatic
        fun indexOfClosest(arr: FloatArray, target: Float): Int {
            var index = 0
            var currentDiff = abs(arr[0] - target)
            for (i in 1 until arr.size) {
                val newDiff = abs(arr[i] - target)
                if (newDiff < currentDiff) {
                    currentDiff = newDiff
                    index = i
                }
            }
            return index
        }

        /**
         * Turns milliseconds into "HH:MM:SS", dropping the hour part when it is zero and
         * truncating leftover milliseconds. 3,725,000 gives "01:02:05", 65,000 gives "01:05" and
         * 5,000 gives "00:05"; hours of 10 or more print without padding.
         */
        @JvmStatic
        fun formatTime(time: Int): String {
            var timeInSeconds = time
            timeInSeconds /= 1000
            val hours = timeInSeconds / 3600
            timeInSeconds -= hours * 3600
            val minutes = timeInSeconds / 60
            timeInSeconds -= minutes * 60
            val seconds = timeInSeconds
            val sb = StringBuilder()
            sb.append(if (hours > 0) if (hours < 10) "0$hours:" else "$hours:" else "")
            sb.append(if (minutes > 0) if (minutes < 10) "0$minutes:" else "$minutes:" else "00:")
            sb.append(if (seconds < 10) "0$seconds" else seconds)
            return sb.toString()
        }

        /**
         * Resolves a theme attribute to a colour for the given view, using the view's context and
         * passing the view class's canonical name to MiscUtils.resolveTypedValueOrThrow.
         */
        @JvmStatic
        fun resolveThemeColor(styleResId: Int, context: View): Int {
            var themeEnabledColor: Int
            run {
                val value =
                    MiscUtils.resolveTypedValueOrThrow(
                        context.context,
                        styleResId,
                        context::class.java.canonicalName
                    )
                themeEnabledColor = value.resourceId
                // A resourceId of ID_NULL (0) means the attribute held a literal colour in data;
                // otherwise the id is handed to ColorResolver to get the colour for the context.
                if (themeEnabledColor == Resources.ID_NULL) {
                    themeEnabledColor = value.data
                } else {
                    // Maybe a theme resource.
                    themeEnabledColor = ColorResolver.getColor(
                        context.context, themeEnabledColor
                    )
                }
            }
            return themeEnabledColor
        }

        /**
         * Same lookup as resolveThemeColor but from a Context, returning defaultColor when
         * MiscUtils.resolveAttribute gives null; a resolved attribute replaces the default whether
         * it holds a literal colour or a resource.
         */
        @JvmStatic
        fun resolveThemeColorOrDefault(context: Context, themeEnabledColorAttrRes: Int, defaultColor: Int): Int {
            var themeEnabledColor = defaultColor
            val value =
                MiscUtils.resolveAttribute(
                    context, themeEnabledColorAttrRes
                )
            if (value != null) {
                themeEnabledColor = value.resourceId
                if (themeEnabledColor == Resources.ID_NULL) {
                    themeEnabledColor = value.data
                } else {
                    // Maybe a theme resource.
                    themeEnabledColor =
                        ColorResolver.getColor(
                            context, themeEnabledColor
                        )
                }
            }
            return themeEnabledColor
        }

        // Derives the AES key deterministically from a fixed seed with a SHA-1 based generator.
        @JvmStatic
        fun createSecretKey(): SecretKeySpec {
            // Each call rebuilds the same state from the same seed bytes, so the key is identical
            // on every call and every run; cryptFile relies on this to decrypt what it encrypted.
            val seedBytes = "YOUR_KEY_SEED".toByteArray(StandardCharsets.US_ASCII)
            val random = Sha1Random()
            // State layout as used below: words 0 to 15 hold the block being filled, word 81
            // counts bytes already in that block (0 to 63), and words 82 to 86 hold the five words
            // the output bytes are later read from.
            val seed = IntArray(87)
            random.seed = seed
            seed[82] = 1732584193
            seed[83] = -271733879
            seed[84] = -1732584194
            seed[85] = 271733878
            seed[86] = -1009589776
            random.seedLength = 0L
            random.copies = IntArray(37)
            random.hashBytes = ByteArray(20)
            random.hashBytesIndex = 20
            random.counter = 0L
            // state 0 would make the output step throw; 1 marks the seed as absorbed but not yet
            // finalised, and the output step sets 2.
            random.state = 0
            random.state = 1
            // Absorbs the seed bytes big-endian, four per word. With word 81 still 0, a 13-byte
            // seed skips the partial-word step, fills words 0 to 2 from bytes 0 to 11, puts byte
            // 12 in the top byte of word 3 and leaves word 81 at 13.
            if (seedBytes.size != 0) {
                val last = seedBytes.size - 1
                val bytesOffset = seed[81]
                var wordIndex = bytesOffset shr 2
                var byteInWord = bytesOffset and 3
                // The byte offset wraps at 64 because a block is 16 words; each time word 16 would
                // be reached, computeHash runs on the block and filling restarts at word 0.
                seed[81] = (bytesOffset + last + 1) and 0x3f
                var pos = 0
                run {
                    // Tops up a word left partly filled by an earlier absorb; byte k of a word
                    // goes to bits (3 - k) * 8 and up.
                    if (byteInWord != 0) {
                        while (pos <= last && byteInWord < 4) {
                            seed[wordIndex] =
                                seed[wordIndex] or ((seedBytes[pos].toInt() and 0xff) shl ((3 - byteInWord) shl 3))
                            byteInWord++
                            pos++
                        }
                        if (byteInWord == 4) {
                            wordIndex++
                            if (wordIndex == 16) {
                                Sha1Random.computeHash(seed)
                                wordIndex = 0
                            }
                        }
                        if (pos > last) {
                            return@run
                        }
                    }
                    // Copies whole four-byte words; for 13 bytes that is three words, leaving one
                    // byte for the tail step.
                    val wordCount = (last - pos + 1) shr 2
                    for (n in 0 until wordCount) {
                        val high = (seedBytes[pos].toInt() and 0xff) shl 24
                        seed[wordIndex] = ((seedBytes[pos + 1].toInt() and 0xff) shl 16) or high or
                                ((seedBytes[pos + 2].toInt() and 0xff) shl 8) or (seedBytes[pos + 3].toInt() and 0xff)
                        pos += 4
                        wordIndex++
                        if (wordIndex >= 16) {
                            Sha1Random.computeHash(seed)
                            wordIndex = 0
                        }
                    }
                    // One to three trailing bytes go left-aligned into the next word, with zeros
                    // below them.
                    val remaining = last - pos + 1
                    if (remaining != 0) {
                        var word = (seedBytes[pos].toInt() and 0xff) shl 24
                        if (remaining != 1) {
                            word = word or ((seedBytes[pos + 1].toInt() and 0xff) shl 16)
                            if (remaining != 2) {
                                word = word or ((seedBytes[pos + 2].toInt() and 0xff) shl 8)
                            }
                        }
                        seed[wordIndex] = word
                    }
                }
                // seedLength counts bytes; it is turned into a bit count when the length is
                // appended during finalisation.
                random.seedLength += seedBytes.size.toLong()
            }
            val keyBytes = ByteArray(32)
            // Output phase: pads the absorbed data, appends its length, and produces 20-byte
            // blocks by hashing with an incrementing counter until the 32 key bytes are filled.
            synchronized(random) {
                val words = random.seed
                val offset = words[81]
                // For the 13-byte seed, (13 + 7) >> 2 = 5, so the counter goes into words 5 to 7
                // of the block.
                val extraWords = if (offset == 0) 0 else (offset + 7) shr 2
                val currentState = random.state
                if (currentState == 0) {
                    throw IllegalStateException("No seed supplied!")
                }
                if (currentState == 1) {
                    // Keeps the five words from 82 in copies[0..4], then clears words extraWords +
                    // 3 up to 17 so nothing left from absorbing enters the padded block.
                    System.arraycopy(words, 82, random.copies, 0, 5)
                    for (n in extraWords + 3 until 18) {
                        random.seed[n] = 0
                    }
                    // Length in bits plus 64: for 13 bytes, 13 * 8 + 64 = 168. It goes into words
                    // 14 and 15 when the block holds fewer than 48 bytes, otherwise into
                    // copies[19] and copies[20], which become words 14 and 15 of the second block
                    // hashed below.
                    val bits = (random.seedLength shl 3) + 64L
                    val seedWords = random.seed
                    if (seedWords[81] < 48) {
                        seedWords[14] = (bits ushr 32).toInt()
                        seedWords[15] = bits.toInt()
                    } else {
                        val copies = random.copies
                        copies[19] = (bits ushr 32).toInt()
                        copies[20] = bits.toInt()
                    }
                    random.hashBytesIndex = 20
                }
                random.state = 2
                // Unread bytes of an earlier digest are used first; right after finalisation
                // hashBytesIndex is 20, so nothing is copied here on this path.
                val hashIndex = random.hashBytesIndex
                var written = 20 - hashIndex
                if (written >= 32) {
                    written = 32
                }
                if (written > 0) {
                    System.arraycopy(random.hashBytes, hashIndex, keyBytes, 0, written)
                    random.hashBytesIndex += written
                } else {
                    written = 0
                }
                // Each pass writes the counter into words extraWords to extraWords + 2, merged at
                // byte offset word81 and 3 through the Sha1Random shift and mask tables indexed by
                // that offset, then hashes.
                if (written < 32) {
                    val byteInWord = random.seed[81] and 3
                    do {
                        if (byteInWord == 0) {
                            val seedWords = random.seed
                            val counter = random.counter
                            seedWords[extraWords] = (counter ushr 32).toInt()
                            seedWords[extraWords + 1] = counter.toInt()
                            seedWords[extraWords + 2] = Sha1Random.END_FLAGS[0]
                        } else {
                            val seedWords = random.seed
                            val word = seedWords[extraWords]
                            val counter = random.counter
                            seedWords[extraWords] = word or
                                    ((counter ushr Sha1Random.RIGHT1[byteInWord]) and Sha1Random.MASK[byteInWord].toLong()).toInt()
                            seedWords[extraWords + 1] = (counter ushr Sha1Random.RIGHT2[byteInWord]).toInt()
                            seedWords[extraWords + 2] =
                                ((counter shl Sha1Random.LEFT[byteInWord]) or Sha1Random.END_FLAGS[byteInWord].toLong()).toInt()
                        }
                        val hashWords = random.seed
                        if (hashWords[81] > 48) {
                            val copies = random.copies
                            copies[5] = hashWords[16]
                            copies[6] = hashWords[17]
                        }
                        Sha1Random.computeHash(hashWords)
                        val afterHash = random.seed
                        // With more than 48 bytes in the block the padding spills over: words 16
                        // and 17 saved into copies[5..6] start a second block in copies[5..20],
                        // which is hashed as well, after which the first block's words are put
                        // back from copies[21..36].
                        if (afterHash[81] > 48) {
                            System.arraycopy(afterHash, 0, random.copies, 21, 16)
                            System.arraycopy(random.copies, 5, random.seed, 0, 16)
                            Sha1Random.computeHash(random.seed)
                            System.arraycopy(random.copies, 21, random.seed, 0, 16)
                        }
                        // The counter changes each pass, so successive 20-byte outputs differ.
                        random.counter += 1L
                        var byteIndex = 0
                        // The five words from 82 become 20 bytes, most significant byte first.
                        for (n in 0 until 5) {
                            val hashWord = random.seed[n + 82]
                            val hashBytes = random.hashBytes
                            hashBytes[byteIndex] = (hashWord ushr 24).toByte()
                            hashBytes[byteIndex + 1] = (hashWord ushr 16).toByte()
                            hashBytes[byteIndex + 2] = (hashWord ushr 8).toByte()
                            hashBytes[byteIndex + 3] = hashWord.toByte()
                            byteIndex += 4
                        }
                        random.hashBytesIndex = 0
                        // At most 20 bytes per pass: the first pass fills key bytes 0 to 19, the
                        // second fills 20 to 31 and leaves hashBytesIndex at 12.
                        var toCopy = 32 - written
                        if (20 < toCopy) {
                            toCopy = 20
                        }
                        if (toCopy > 0) {
                            System.arraycopy(random.hashBytes, 0, keyBytes, written, toCopy)
                            written += toCopy
                            random.hashBytesIndex += toCopy
                        }
                    } while (written < 32)
                }
            }
            // The key is 32 bytes, so the cipher runs AES with a 256-bit key.
            return SecretKeySpec(keyBytes, "AES")
        }

        /**
         * Encrypts or decrypts source into target according to mode, Cipher.ENCRYPT_MODE or
         * DECRYPT_MODE, with the fixed key from createSecretKey; any failure, whether I/O, cipher
         * or key setup, reaches callers as CryptoException.
         */
        @JvmStatic
        @Throws(CryptoException::class)
        fun cryptFile(mode: Int, source: File, target: File) {
            try {
                val spec = createSecretKey()
                // "AES" without mode or padding takes the provider's default transformation, so
                // encryption and decryption must run with the same default to round-trip.
                val cipher = Cipher.getInstance("AES")
                cipher.init(mode, spec)
                val output: FileOutputStream
                // mkdirs creates the whole folder chain under DBAdapter.rootPath when needed; the
                // output keeps target's name there, and target itself is not created.
                if (mode == Cipher.DECRYPT_MODE && !target.exists()) {
                    // Missing target: write the decrypted file into the hidden temp folder instead.
                    val separator = File.separator
                    val tempDir = File(
                        "${DBAdapter.rootPath}$separator${ApplicationConstant.FOLDER_NAME}" +
                                "${separator}content$separator.temp"
                    )
                    tempDir.mkdirs()
                    val tempFile = File(tempDir.absolutePath + "/" + target.name)
                    output = FileOutputStream(tempFile)
                } else {
                    output = FileOutputStream(target)
                }
                val input = FileInputStream(source)
                val buffer = ByteArray(8192)
                // Streams in 8192-byte chunks until read returns -1 at end of file. update may
                // hold back part of a block, and doFinal writes the remainder, adding padding when
                // encrypting and removing it when decrypting.
                while (true) {
                    val read = input.read(buffer)
                    if (read <= 0) {
                        break
                    }
                    output.write(cipher.update(buffer, 0, read))
                }
                output.write(cipher.doFinal())
                input.close()
                output.close()
            } catch (e: Exception) {
                throw CryptoException("Error encrypting/decrypting file", e)
            }
        }

        /**
         * Builds a RadioSelectListener from the byte strings as passed and an int trie whose
         * leaves are each string's position in the argument list. No arguments yield an empty
         * array with the trie [0, -1].
         */
        @JvmStatic
        fun createByteStringOptions(vararg byteStrings: ByteString): RadioSelectListener {
            if (byteStrings.isEmpty()) {
                return RadioSelectListener(
                    emptyArray(),
                    intArrayOf(/* trieBytes= */0, /* triePos= */ -1)
                )
            }
            // Sorted copy used only for building the trie; the arguments keep their order and are
            // cloned into the result.
            val byteStringList: ArrayList<ByteString> =
                ArrayList(byteStrings.asList())
            if (byteStringList.size > 1) {
                byteStringList.sort()
            }
            // trie holds, for each sorted position, the argument index of the string there; args
            // ("b", "a") sort to ("a", "b") and give [1, 0].
            val trie: ArrayList<Int> = arrayListOf(*byteStrings.map { -1 }.toTypedArray())
            var nextIndex = 0
            for (byteString in byteStrings) {
                val index = byteStringList.binarySearch(byteString)
                trie[index] = nextIndex++
            }
            // Sorting puts an empty string first, so checking index 0 rejects one anywhere in the
            // input.
            require(byteStringList[0].size > 0) { "the empty byte string is not a supported option" }
            var i = 0
            // Drops any later sorted string that starts with an earlier one and has a larger
            // argument index; equal strings fail as duplicates. Args ("ab", "abc") drop "abc",
            // while ("abc", "ab") keep both.
            while (i < byteStringList.size) {
                val prefix = byteStringList[i]
                var j = i + 1
                while (j < byteStringList.size) {
                    val possibleMatch = byteStringList[j]
                    if (!possibleMatch.startsWith(prefix)) {
                        break
                    }
                    require(possibleMatch.size != prefix.size) { "duplicate option: $possibleMatch" }
                    if (trie[j] > trie[i]) {
                        byteStringList.removeAt(j)
                        trie.removeAt(j)
                    } else {
                        j++
                    }
                }
                i++
            }
            val trieBuffer = ImportKeyTask()
            buildOptionsTrie(  /* triePosition= */
                0L, trieBuffer,  /* byteStringOffset= */0, byteStringList,  /* fromIndex= */
                0, byteStringList.size, trie
            )
            // okio writeInt stores four big-endian bytes, so the buffer is read back as one int
            // per four bytes in the order written.
            val trieBytes = IntArray((trieBuffer.size / Integer.BYTES).toInt())
            var index = 0
            while (!trieBuffer.exhausted()) {
                trieBytes[index++] = trieBuffer.readInt()
            }
            return RadioSelectListener(
                byteStrings.clone(), trieBytes
            )
        }

        /**
         * Writes the trie for byteStrings[fromIndex, toIndex) into builder, where all strings
         * share their first byteStringOffset bytes; position is the int offset of builder's start
         * in the whole trie, so offsets written are absolute. A select node is [count,
         * prefixIndex, count bytes, count targets]; a scan node is [-length, prefixIndex, length
         * bytes, one target]. A target of 0 or more is an argument index; a negative one is minus
         * a child's int offset.
         */
        @JvmStatic
        @Suppress("NAME_SHADOWING")
        fun buildOptionsTrie(
            position: Long,
            builder: ImportKeyTask,
            byteStringOffset: Int,
            byteStrings: ArrayList<ByteString>,
            fromIndex: Int,
            toIndex: Int,
            indices: ArrayList<Int>
        ) {
            var fromIndex = fromIndex
            // Preconditions: a non-empty range, and no string in it shorter than byteStringOffset.
            require(fromIndex < toIndex)
            for (i in fromIndex until toIndex) {
                require(!(byteStrings[i].size < byteStringOffset))
            }
            var from: ByteString = byteStrings[fromIndex]
            val to: ByteString = byteStrings[toIndex - 1]
            var prefixIndex = -1
            // A string ending exactly at this offset can only be first in the sorted range; it
            // becomes this node's prefixIndex and is left out of the branching. Otherwise
            // prefixIndex stays -1.
            if ((byteStringOffset ==
                        from.size)
            ) {
                prefixIndex = indices[fromIndex]
                fromIndex++
                from = byteStrings[fromIndex]
            }
            // If the first and last strings differ at this offset, sorted order means the range
            // branches here and gets a select node; otherwise all share at least one more byte and
            // get a scan node.
            if (from[byteStringOffset] != to[byteStringOffset]) {
                // Counts distinct bytes at the offset: "ab", "ac" and "b" at offset 0 give 2.
                var selectChoiceCount = 1
                var i = fromIndex + 1
                while (i < toIndex) {
                    if (byteStrings[i - 1][byteStringOffset] != byteStrings[i][byteStringOffset]) {
                        selectChoiceCount++
                    }
                    i++
                }

                // Expand and write the trie node.
                val trieBytes = builder.size / Integer.BYTES
                val countElementsLength: Long =
                    2L
                val selectChoiceLength = selectChoiceCount * 2L
                // Children start after this node's two header ints, count bytes and count targets;
                // with position 0, an empty builder and 2 choices they start at int 6.
                val childNodeOffset = (trieBytes + position + countElementsLength + selectChoiceLength)
                builder.writeInt(selectChoiceCount)
                builder.writeInt(prefixIndex)
                i = fromIndex
                while (i < toIndex) {
                    val rangeByte = byteStrings[i][byteStringOffset]
                    if (i == fromIndex || rangeByte != byteStrings[i - 1][byteStringOffset]) {
                        builder.writeInt(rangeByte.toInt() and 0xFF)
                    }
                    i++
                }
                // Child nodes are built in a separate buffer and appended after this node.
                val childNodes = ImportKeyTask()
                i = fromIndex
                while (i < toIndex) {
                    val rangeByte = byteStrings[i][byteStringOffset]
                    var rangeEnd = toIndex
                    var j = i + 1
                    while (j < toIndex) {
                        if (rangeByte != byteStrings[j][byteStringOffset]) {
                            rangeEnd = j
                            break
                        }
                        j++
                    }
                    // A lone string that ends right after this byte gets its index as a direct
                    // target; any other group recurses one byte deeper into childNodes, its offset
                    // being childNodeOffset plus the ints childNodes already holds.
                    if (i + 1 == rangeEnd && byteStringOffset + 1 == byteStrings[i].size) {
                        builder.writeInt(indices[i])
                    } else {
                        val trieEntries = childNodes.size / Integer.BYTES
                        val childNodePosition: Long =
                            childNodeOffset + trieEntries
                        builder.writeInt((childNodePosition.toInt() * -1))
                        buildOptionsTrie(
                            childNodeOffset,
                            childNodes,
                            byteStringOffset + 1,
                            byteStrings,
                            i,
                            rangeEnd,
                            indices
                        )
                    }
                    i = rangeEnd
                }
                // Children are appended only after all targets are written, which is why their
                // offsets were computed from childNodeOffset.
                builder.writeAll(childNodes)
            } else {
                // Counts bytes from the offset shared by the first and last strings, which in
                // sorted order are shared by the whole range.
                var commonPrefixLength: Int = Math.min(from.size, to.size)
                var scanByteIndex = 0
                var i = byteStringOffset
                while (i < commonPrefixLength) {
                    if (from[i] != to[i]) break
                    scanByteIndex++
                    i++
                }
                // Expand and write the trie node.
                val trieBytes = builder.size / Integer.BYTES
                val childNodeOffset =
                    position + trieBytes + 2L + scanByteIndex + 1L
                // scanByteIndex.inv() + 1 equals -scanByteIndex; the negative count marks a scan
                // node. For "abc" and "abd" at offset 0 it writes -2, then the two shared bytes,
                // and the child at offset 2 is a select node.
                builder.writeInt((scanByteIndex.inv() + 1))
                builder.writeInt(prefixIndex)
                commonPrefixLength = byteStringOffset + scanByteIndex
                i = byteStringOffset
                while (i < commonPrefixLength) {
                    builder.writeInt(from[i].toInt() and 0xFF)
                    i++
                }
                // A single remaining string must end at the scanned prefix and gets its index
                // directly; otherwise the one child starts exactly at childNodeOffset, since
                // childNodes is still empty when its offset is taken.
                if (fromIndex + 1 == toIndex) {
                    check(commonPrefixLength == byteStrings[fromIndex].size)
                    builder.writeInt(indices[fromIndex])
                } else {
                    // Child nodes are built in a separate buffer and appended after this node.
                    val childNodes = ImportKeyTask()
                    builder.writeInt(((childNodes.size / Integer.BYTES + childNodeOffset).toInt() * -1))
                    buildOptionsTrie(
                        childNodeOffset,
                        childNodes,
                        commonPrefixLength,
                        byteStrings,
                        fromIndex,
                        toIndex,
                        indices
                    )
                    builder.writeAll(childNodes)
                }
            }
        }

        /**
         * Sets elements from fromIndex up to but not including toIndex to null; declared in the
         * companion, it is called with the companion in scope, or from Java as a static method
         * taking the array first.
         */
        @JvmStatic
        fun <T> Array<T>.nullifyRange(fromIndex: Int, toIndex: Int) {
            for (i in fromIndex until toIndex) {
                @Suppress("UNCHECKED_CAST")
                this[i] = null as T
            }
        }

        /**
         * Converts share values to org.json values recursively: null becomes JSONObject.NULL,
         * strings, booleans and Int, Long, Float and Double pass through, photos become {"url":
         * ...}, Open Graph objects become objects of their bundle entries and lists become arrays.
         * Any other type, including Short or a Map, throws IllegalArgumentException.
         */
        @JvmStatic
        @Throws(JSONException::class)
        fun wrapForJson(obj: Any?, helper: a_2): Any {
            if (obj == null) {
                return JSONObject.NULL
            } else if (obj is String || obj is Boolean || obj is Double || obj is Float || obj is Int || obj is Long) {
                return obj
            } else if (obj is SharePhoto) {
                val sharePhoto: SharePhoto = obj
                val imageUrl = sharePhoto.imageUrl
                // Only web URIs are accepted; any other image source throws FacebookException
                // before any JSON is built.
                if (!MiscUtils.isWebUri(
                        imageUrl
                    )) {
                    throw FacebookException("Only web images may be used in OG objects shared via the web dialog")
                }
                val photoJSON = JSONObject()

                try {
                    photoJSON.put("url", imageUrl.toString())
                    return photoJSON
                } catch (e: JSONException) {
                    throw FacebookException("Unable to attach images", e)
                }
            } else if (obj is ShareOpenGraphObject) {
                val container: ShareOpenGraphValueContainer<*, *> = obj
                val json = JSONObject()
                val bundle: BaseBundle = container.bundle
                // Each bundle value goes through the same conversion, so a nested photo or
                // unsupported value inside it throws as well.
                for (key in bundle.keySet()) {
                    json.put(key, wrapForJson(bundle.get(key), helper))
                }
                return json
            } else if (obj is List<*>) {
                val list: List<*> = obj
                val arr = JSONArray()
                for (element in list) {
                    arr.put(wrapForJson(element, helper))
                }
                return arr
            } else {
                throw IllegalArgumentException("Invalid object found for JSON serialization: " + obj.toString())
            }
        }

        /**
         * Walks root's subtree depth-first without recursion, calling head on entering each node
         * and tail on leaving it, with depth 0 for root. The walk ends once tail has been called
         * on root, so root's siblings are never visited.
         */
        @JvmStatic
        fun traverseDom(visitor: TreeVisitor, root: Node) {
            Validator.notNull(root)
            var node: Node? = root
            var depth = 0
            while (node != null) {
                val parent: Node? = node.parentNode() // remember parent to find nodes that get replaced in .head
                visitor.head(node, depth)
                if (parent != null && node.parentNode() == null) {
                    // The node was replaced in head; continue with the node now at its index.
                    node = parent.childNode(node.siblingIndex())
                }
                if (node.childNodeSize() > 0) {
                    node = node.childNode(0)
                    depth++
                } else {
                    // At a leaf, climbs while there is no next sibling, calling tail on each node
                    // left, then calls tail on the node where the climb stopped before moving to
                    // its next sibling.
                    while (node!!.nextSibling() == null && depth > 0) {
                        visitor.tail(node, depth)
                        node = node.parentNode()
                        depth--
                    }
                    visitor.tail(node, depth)
                    if (node === root) break
                    node = node!!.nextSibling()
                }
            }
        }

        /**
         * Uses Trace.isEnabled() directly unless a reflective method is already cached. When that
         * method or class is missing, it reads TRACE_TAG_APP and isTagEnabled(long) once, stores
         * them in the companion fields and invokes the cached method on every later read.
         */
        @JvmStatic
        val isTraceEnabled: Boolean
            get() {
                try {
                    if (isTagEnabledMethod == null) {
                        return Trace.isEnabled()
                    }
                } catch (e: NoSuchMethodError) {
                    // Trace.isEnabled() is unavailable; fall back to reflection below.
                } catch (e: NoClassDefFoundError) {
                    // Trace.isEnabled() is unavailable; fall back to reflection below.
                }
                try {
                    if (isTagEnabledMethod == null) {
                        traceTagApp = Trace::class.java.getField("TRACE_TAG_APP").getLong( /* obj= */null)
                        isTagEnabledMethod =
                            Trace::class.java.getMethod("isTagEnabled", Long::class.javaPrimitiveType)
                    }
                    return isTagEnabledMethod!!.invoke( /* obj= */null, traceTagApp) as Boolean
                } catch (e: java.lang.Exception) {
                    // An exception thrown inside isTagEnabled is rethrown, as is if it is a
                    // RuntimeException and wrapped in one otherwise; lookup and access failures
                    // are only logged at verbose level and the getter returns false.
                    if (e is InvocationTargetException) {
                        when (val cause: Throwable? = e.cause) {
                            is RuntimeException -> {
                                throw cause
                            }

                            else -> {
                                throw RuntimeException(cause)
                            }
                        }
                    } else {
                        Log.v("Trace", "Unable to call isTagEnabled via reflection", e)
                    }
                }
                return false
            }
    }
}
