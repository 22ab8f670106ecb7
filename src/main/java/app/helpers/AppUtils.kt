/*
 * Gathers static helpers for an Android reader and player. Some turn sockets and streams into okio
 * sources and sinks, some copy assets and images to disk, and some find a zip's central directory.
 * Others build the JSON and the SessionTracker for a playback session, and still others drive
 * bookmark, voice and background changes in a topic web view by calling its page's JavaScript. The
 * helpers are independent except for tempDirPath, which copyAssetsToTemp sets and which stays null
 * until that has run. Subclasses of AppUtils must still supply the input-filter and transformation
 * hooks.
 */
package app.helpers

import app.dispatch3.AegisUtils
import androidx.media3.common.util.Util
import app.preferences.SharedPrefsHolder
import app.runtime.Unreachable
import app.streams.CourseLinkHost
import app.zip.CentralDirectoryInfo
import telemetry.session.SessionTracker
import androidx.appcompat.content.res.AppCompatResources
import androidx.versionedparcelable.ParcelImpl
import androidx.versionedparcelable.VersionedParcelable
import com.bumptech.glide.Glide
import com.bumptech.glide.Registry
import okio.BufferedSink
import okio.BufferedSource
import okio.Sink
import okio.Source
import okio.buffer
import okio.sink
import okio.source
import com.talbevel.app.bean.ScrollDto
import com.talbevel.app.database.DBAdapter
import com.talbevel.app.topichighlight.TalbevelTopicWebView
import com.talbevel.app.util.ApplicationConstant
import com.talbevel.app.util.ApplicationUtil
import com.ralronia.aegis.core.error.WrapperException
import android.content.Context
import android.content.SharedPreferences
import android.content.res.AssetFileDescriptor
import android.content.res.AssetManager
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Point
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.ParcelFileDescriptor
import android.os.Parcelable
import android.text.InputFilter
import android.text.method.TransformationMethod
import android.util.Log
import android.view.WindowManager
import java.io.ByteArrayInputStream
import java.io.ByteArrayOutputStream
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.io.InputStream
import java.io.RandomAccessFile
import java.net.Socket
import java.net.URL
import java.nio.ByteBuffer
import java.util.UUID
import java.util.zip.ZipException
import kotlin.math.max
import kotlin.math.min
import kotlin.time.DurationUnit
import kotlin.time.toTimeUnit
import org.json.JSONException
import org.json.JSONObject

/**
 * Preference key for the persisted viewer id. getOrCreateViewerId reads through this constant but
 * writes with the same text as a literal, so the two must stay equal or a new id would be made on
 * every call.
 */
private const val KEY_ANIMAL_EGG = "clipstat_viewer"

/**
 * Only the five abstract hooks need an instance; every helper in the companion is static and can
 * be called from Java without one.
 */
abstract class AppUtils
{
    abstract fun setFilterEnabled(enabled: Boolean)

    abstract fun wrapTransformationMethod(transformationMethod: TransformationMethod): TransformationMethod?

    abstract fun filterInputs(inputFilters: Array<InputFilter>): Array<InputFilter>?
    abstract fun hasTransformation(): Boolean
    abstract fun setTransformationEnabled(enabled: Boolean)

    companion object {
        @JvmStatic
        @Throws(IOException::class)
        fun socketSink(socket: Socket): Sink {
            val logger = CourseLinkHost.logger
            // Writes go through a timeout that closes the socket when it expires.
            return socket.sink()
        }

        @JvmStatic
        fun streamSource(stream: InputStream): Source {
            val logger = CourseLinkHost.logger
            // A plain stream has no socket, so it gets a fresh timeout of its own.
            return stream.source()
        }

        @JvmStatic
        @Throws(IOException::class)
        fun socketSource(socket: Socket): Source {
            val logger = CourseLinkHost.logger
            return socket.source()
        }

        // Reads the given attribute from the platform's Animation_Activity style and returns its
        // resource id, or -1 when the style does not define it. The typed array is recycled before
        // returning, so it must not be touched afterward.
        @JvmStatic
        fun getAnimationResourceId(context: Context, attr: Int): Int {
            val typedArray = context.obtainStyledAttributes(android.R.style.Animation_Activity, intArrayOf(attr))
            val styleId = typedArray.getResourceId(0, -1)
            typedArray.recycle()
            return styleId
        }

        // Switches the topic's bookmark image back to its unselected form. A difference key of 4
        // picks the kid image set and any other value the default one. A null web view makes this
        // a no-op.
        @JvmStatic
        fun unmarkBookmark(webView: TalbevelTopicWebView?, topicId: String, context: Context) {
            if (webView != null) {
                if (ApplicationUtil.checkApplicationDifferenceKey(context) == 4) {
                    webView.loadUrl("javascript:changeBackgroundImageBookMark('$topicId','bookmark_topic_content_selected_kid.png')")
                } else {
                    webView.loadUrl("javascript:changeBackgroundImageBookMark('$topicId','bookmark_topic_content.png')")
                }
            }
        }

        // Uses the same page function as the bookmark helpers, only with the unselected voice
        // image.
        @JvmStatic
        fun updateVoiceIcon(webView: TalbevelTopicWebView?, topicId: String) {
            if (webView != null) {
                webView.loadUrl("javascript:changeBackgroundImageBookMark('$topicId','voice_topic_content.png')")
            }
        }

        // Also throws a NullPointerException when otpId is null. The playback params carry
        // stat_id, theme and the source type, while the session gets the request URL, the screen
        // metadata and the package tag alongside them.
        @JvmStatic
        @Throws(WrapperException::class)
        fun buildPlayerConfig(requestUrl: String, playbackInfoJson: String, stat_id: String?, isStreaming: Boolean, otpId: String?, theme: String?, context: Context?): SessionTracker{
            // The screen metadata and the tag accept a null context (empty metadata, tag
            // "android:NA"), but the session itself reads the device through it.
            return SessionTracker(
                context!!,
                buildPlaybackParams(playbackInfoJson, stat_id, theme, isStreaming),
                requestUrl,
                buildScreenMetadata(context),
                buildPackageTag(context),
                otpId!!
            )
        }

        // Any exception, including the one from a null context, is swallowed, so the result is an
        // empty JSON object in that case and never null. On success it holds only a screen object
        // with the real display height and width in pixels.
        private fun buildScreenMetadata(context: Context?): JSONObject? {
            val obj = JSONObject()
            try {
                val size = Point()
                val outerTry = context!!.getSystemService(Context.WINDOW_SERVICE) as WindowManager
                val display = outerTry.defaultDisplay
                display.getRealSize(size)
                val screen = JSONObject()
                screen.put("height", size.y)
                screen.put("width", size.x)
                obj.put("screen", screen)

            } catch (e: Exception) {

            }
            return obj
        }
        private fun buildPackageTag(context: Context?): String? {
            // A null context or a null package name both give "android:NA". Otherwise the result
            // is, for example, "android:com.example".
            val packageName: String = if (context != null) "android:${context.packageName ?: "NA"}" else "android:NA"
            return packageName
        }

        // stat_id becomes either a token or an otp field, and authType records which one. When
        // stat_id is null neither field nor authType is written. On Android, putting a null value
        // removes the key, so a null theme or playbackInfo is simply absent. A JSONException stops
        // filling and returns what was built so far.
        @JvmStatic
        fun buildPlaybackParams(playbackInfoJson: String?, stat_id: String?, theme: String?, isStreaming: Boolean): JSONObject {
            val obj = JSONObject()
            try {
                val sourceType: String = if (isStreaming) "streaming" else "offline"
                obj.put("playbackInfo", playbackInfoJson)
                if (stat_id != null) {
                    // AegisUtils decides whether the id looks like a JWT; only that check
                    // separates token auth from otp auth.
                    val isStatIjd: Boolean = AegisUtils.isJwt(stat_id)
                    if (isStatIjd) {
                        obj.put("token", stat_id)
                        obj.put("authType", "token")
                    } else {
                        obj.put("otp", stat_id)
                        obj.put("authType", "otp")
                    }
                }
                obj.put("sourceType", sourceType)
                obj.put("theme", theme)

            } catch (ex: JSONException) {
                Log.getStackTraceString(ex)
            }

            return obj
        }

        // A null context throws rather than returning a fresh id. A stored value is reused only if
        // it is exactly 32 characters long; anything else is replaced.
        @JvmStatic
        fun getOrCreateViewerId(context: Context?): String {
            if (context == null) {
                throw NullPointerException("Context cannot be null")
            } else {
                val prefs = SharedPrefsHolder.of(context)
                val existing = prefs.prefs.getString(KEY_ANIMAL_EGG, null as String?)
                if (existing != null && existing.length == 32) {
                    return existing
                } else {
                    // A random UUID with its four dashes removed is 32 hex characters, so an id
                    // written here passes the length check on later calls.
                    val viewerId: String = UUID.randomUUID().toString().replace("-", "")
                    val editor: SharedPreferences.Editor = prefs.prefs.edit().putString("clipstat_viewer", viewerId)
                    // apply writes asynchronously, so the new id is returned before it reaches
                    // disk. A second call made in the meantime still reads it from the in-memory
                    // preferences.
                    editor.apply()
                    return viewerId
                }
            }
        }

        // Each call wraps the sink in a new buffer, so two calls on one sink give two separate
        // buffers.
        @JvmStatic
        fun bufferSink(buf: Sink): BufferedSink {
            return buf.buffer()
        }

        @JvmStatic
        fun bufferSource(buf: Source): BufferedSource {
            return buf.buffer()
        }

        // Passes the theme id and course id to the page's changeBackground function, in that
        // order.
        @JvmStatic
        fun changeBackgroundImage(webView: TalbevelTopicWebView?, themeId: String, courseId: String) {
            if (webView != null) {
                webView.loadUrl("javascript:changeBackground('$themeId','$courseId')")
            }
        }

        // Uses the same page function as changeBackgroundImage, but passes the current theme first
        // and the new theme id second.
        @JvmStatic
        fun changeBackgroundTheme(webView: TalbevelTopicWebView?, currentTheme: String, themeId: String) {
            if (webView != null) {
                webView.loadUrl("javascript:changeBackground('$currentTheme','$themeId')")
            }
        }

        // Zero passes; only negative values throw, with a message naming the argument, for example
        // "timeout (-5) must be >= 0".
        @JvmStatic
        fun requireNonNegative(value: Long, name: String) {
            if (value < 0) {
                throw IllegalArgumentException("$name ($value) must be >= 0")
            }
        }

        // Goes through TimeUnit.convert, which truncates toward zero and clamps on overflow to
        // Long.MAX_VALUE or Long.MIN_VALUE. For example, 1500 milliseconds to seconds gives 1.
        @JvmStatic
        fun convertDuration(value: Long, sourceUnit: DurationUnit, targetUnit: DurationUnit): Long {
            return targetUnit.toTimeUnit().convert(value, sourceUnit.toTimeUnit())
        }

        // Copies in 1024-byte chunks until read returns 0 or -1. It then flushes and closes both
        // streams, so callers cannot reuse either one afterward.
        @JvmStatic
        @Throws(IOException::class)
        fun copyStream(input: InputStream, fout: FileOutputStream) {
            val buffer = ByteArray(1024)
            var length: Int = 0

            while ({ length = input.read(buffer);length }() > 0) {
                fout.write(buffer, 0, length)
            }

            fout.flush()
            fout.close()
            input.close()
        }

        //Copy Assets Folder to Temp
        @JvmStatic
        fun copyAssetsToTemp(context: Context) {
            val assetManager: AssetManager = context.getResources().getAssets()
            // Sets the shared tempDirPath, a hidden .temp folder under content inside the app
            // folder at DBAdapter's root path. Other code reads it only after this method has run.
            tempDirPath =  "${DBAdapter.mRootPath + File.separator + ApplicationConstant.FOLDER_NAME + File.separator}content${File.separator}.temp"
            val folder = File(tempDirPath!!)
            if (!folder.exists()) {
                folder.mkdirs()
            }
            val tempPath: String? = "files"
            val emptyName = ""
            // The branch depends only on how checkNullOrEmpty treats the empty string: either one
            // stream opened straight from the asset folder path, or a copy of each listed file.
            if (!ApplicationUtil.checkNullOrEmpty("")) {
                try {
                    val source = if (!ApplicationUtil.checkNullOrEmpty("files")) "files/" else emptyName
                    val dest = tempDirPath + "/"
                    val `in` = assetManager.open(source)
                    val fout = FileOutputStream(dest)
                    copyStream(`in`, fout)
                    `in`.close()
                    fout.flush()
                    fout.close()
                } catch (e: Exception) {
                    e.printStackTrace()
                    ApplicationUtil.loggerInfo(e)
                }
            } else {
                var files: Array<String>?
                try {
                    files = assetManager.list("files")
                } catch (e: Exception) {
                    ApplicationUtil.loggerInfo(e)
                    files = null
                }
                if (files != null) {
                    // Each file is copied in its own try, so one failing asset is logged and the
                    // rest are still copied. use closes both streams even when the copy throws.
                    for (i in files.indices) {
                        try {
                            val source =
                                tempPath + "/" + files[i]
                            val dest = tempDirPath + "/" + files[i]
                            assetManager.open(source).use { `in` ->
                                FileOutputStream(dest).use { fout ->
                                    copyStream(`in`, fout)
                                    fout.flush()
                                }
                            }
                        } catch (e: Exception) {
                            e.printStackTrace()
                            ApplicationUtil.loggerInfo(e)
                        }
                    }
                }
            }
        }

        // Decodes the image at filePath, re-encodes it as JPEG at quality 40 in memory, then
        // writes those bytes to output in 1024-byte chunks. BitmapFactory returns null for a file
        // it cannot decode, and the compress call then throws. The output is closed at the end.
        @JvmStatic
        @Throws(IOException::class)
        fun compressBitmapToStream(filePath: String, output: FileOutputStream) {
            val bitmap = BitmapFactory.decodeFile(filePath)
            val jpegOut = ByteArrayOutputStream()
            bitmap.compress(Bitmap.CompressFormat.JPEG, 40, jpegOut)
            val input = ByteArrayInputStream(jpegOut.toByteArray())
            val buffer = ByteArray(1024)
            var read: Int
            while (input.read(buffer).also { read = it } > 0) {
                output.write(buffer, 0, read)
            }
            output.flush()
            output.close()
        }

        @JvmStatic
        fun buildRegistry(glide: Glide, loadErrorInfoList: List<*>): Registry {
            // Glide builds its registry of default decoders, loaders, encoders and transcoders
            // itself; that one is handed back.
            // Any supplied module is rejected
            val iterator = loadErrorInfoList.iterator()
            // An empty list goes straight to Glide's own registry. With a non-empty list only the
            // first element is passed to Unreachable.fail.
            if (iterator.hasNext()) {
                Unreachable.fail(iterator.next())
                // This throw keeps the method from reaching the return should fail ever return
                // normally.
                throw NullPointerException()
            }
            return glide.registry
        }

        @JvmStatic
        @Throws(IOException::class)
        fun findCentralDirectory(readResult: RandomAccessFile): CentralDirectoryInfo {
            // The record is searched for backward, starting from 22 bytes before the end of the
            // file. A file shorter than 22 bytes is rejected at once.
            val scanOffset = readResult.length() - 22
            if (scanOffset < 0) {
                throw ZipException("File too short to be a zip file: ${readResult.length()}")
            }
            // The scan stops at a fixed distance before the end, or at byte 0 for smaller files,
            // so a missing record costs a bounded number of reads.
            val stopOffset = 0L.coerceAtLeast(readResult.length() - 65558)
            // RandomAccessFile reads big-endian while zip fields are little-endian. The signature
            // is therefore byte-reversed once here, and each field read below is reversed back.
            val eocdSignature = Integer.reverseBytes(101010256)
            var offset = scanOffset
            while (offset >= stopOffset) {
                readResult.seek(offset)
                if (readResult.readInt() == eocdSignature) {
                    // Skips the four 2-byte fields between the signature and the central directory
                    // size.
                    readResult.skipBytes(2)
                    readResult.skipBytes(2)
                    readResult.skipBytes(2)
                    readResult.skipBytes(2)
                    val cdRecord = CentralDirectoryInfo(0)
                    // Masking with 0xffffffff reads the 32-bit field as unsigned, so values above
                    // Int.MAX_VALUE stay positive.
                    cdRecord.size = Integer.reverseBytes(readResult.readInt()).toLong() and 0xffffffffL
                    cdRecord.offset = Integer.reverseBytes(readResult.readInt()).toLong() and 0xffffffffL
                    return cdRecord
                }
                offset--
            }
            throw ZipException("End Of Central Directory signature not found")
        }

        // Returns the text before the second underscore found by searching from index 1, so a
        // leading underscore at index 0 is not counted. For example, "ab_cd_ef" gives "ab_cd". If
        // fewer than two are found, secondIndex is -1 and substring throws
        // StringIndexOutOfBoundsException.
        @JvmStatic
        fun truncateAfterSecondUnderscore(input: String): String {
            var secondIndex = 0

            for (i in 0 until 2) {
                secondIndex = input.indexOf("_", secondIndex + 1)
                if (secondIndex == -1) {
                    break
                }

            }

            return input.substring(0, secondIndex)
        }

        @JvmStatic
        fun getVectorDrawable(context: Context, resId: Int): Drawable? {
            return AppCompatResources.getDrawable(context, resId)
        }

        // Returns the ids of blocks whose top or bottom edge lies inside the screen range, keeping
        // the map's insertion order. Every value must be a ScrollDto, or the cast throws
        // ClassCastException.
        @JvmStatic
        fun getVisibleBlockIds(
            blockMap: LinkedHashMap<*, *>,
            screenTop: Long,
            screenBottom: Long
        ): ArrayList<Any> {

            val visibleBlocks = ArrayList<Any>()
            // The bottom bound is pulled up by 40 before testing. With screenTop 100 and
            // screenBottom 900 the range is 100 to 860, so a block whose edges are at 50 and 120
            // counts, while one spanning 0 to 1000 has neither edge inside and is skipped.
            val adjustedScreenBottom = screenBottom - 40

            // Iterate through all blocks to find visible ones
            for (key in blockMap.keys) {
                val currentDto = blockMap[key] as ScrollDto
                // Get the block's top and bottom positions
                val positions = doubleArrayOf(
                    currentDto.getTopPosition(),
                    currentDto.getBottomPosition()
                )

                // Determine visibleTop and visibleBottom within screen bounds

                val visibleTop = max(screenTop.toDouble(), adjustedScreenBottom.toDouble())
                val visibleBottom = min(screenTop.toDouble(), adjustedScreenBottom.toDouble())

                var isOnScreen = false
                for (position in positions) {
                    val visibletop = position + 0
                    if (visibletop <= visibleTop && visibletop >= visibleBottom) {
                        isOnScreen = true
                    }
                }

                // only add if the block is visible on the screen
                if (isOnScreen && currentDto.isBlockVisible()) {
                    visibleBlocks.add(currentDto.getId())
                }
            }

            return visibleBlocks
        }

        // Unpacks the versioned session token stored in a media controller bundle. It returns null
        // when the token bundle is absent, and also when any RuntimeException occurs, including
        // the IllegalArgumentException thrown below for a payload that is not a ParcelImpl.
        @JvmStatic
        fun extractSessionToken(mediaControllerCompat: Bundle): VersionedParcelable? {
            return try {
                val sessionTokenBundle: Bundle? = mediaControllerCompat.getParcelable<Parcelable>("android.support.v4.media.session.SESSION_TOKEN2") as Bundle?
                if (sessionTokenBundle == null) return null
                // The class loader has to be set before reading the inner parcelable so that
                // ParcelImpl can be unmarshalled from this bundle.
                sessionTokenBundle.classLoader = AppUtils::class.java.classLoader
                val impl: Any? = sessionTokenBundle.getParcelable<Parcelable>("a")
                if (impl !is ParcelImpl) {
                    throw IllegalArgumentException("Invalid parcel")
                }
                impl.getVersionedParcel<VersionedParcelable>()
            } catch (e: RuntimeException) {
                null
            }
        }

        // True only when the error has both a cause and a message, and that message contains
        // "getsockname failed"; every other AssertionError gives false.
        @JvmStatic
        fun rethrownException(e: AssertionError): Boolean {
            val logger = CourseLinkHost.logger
            return if (e.cause != null && e.message != null) {
                e.message?.contains("getsockname failed") ?: true
            } else {
                false
            }
        }

        @JvmStatic
        fun isNotProvisionedError(e: Throwable): Boolean {
            // Matches only when Util.SDK_INT is 34 and the error is a NoSuchMethodError.
            // Its message must name the NotProvisionedException constructor, written in JVM
            // descriptor form.
            return if(Util.SDK_INT == Build.VERSION_CODES.UPSIDE_DOWN_CAKE
                && e is NoSuchMethodError
                && e.message != null) {
                e.message?.contains("Landroid/media/NotProvisionedException;.<init>(") ?: true
            }
            else false
        }

        // Works the same way as isNotProvisionedError, but matches the ResourceBusyException
        // constructor instead.
        @JvmStatic
        fun isResourceBusyError(e: Throwable): Boolean {
            return if(Util.SDK_INT == Build.VERSION_CODES.UPSIDE_DOWN_CAKE
                && e is NoSuchMethodError
                && e.message != null) {
                e.message?.contains("Landroid/media/ResourceBusyException;.<init>(") ?: true
            }
            else false
        }

        // Delegates directly, so bookmarking and updating the selected bookmark icon always show
        // the same image.
        @JvmStatic
        fun markBookmark(webView: TalbevelTopicWebView?, topicId: String, context: Context) =
            updateSelectedBookmarkIcon(webView, topicId, context)

        @JvmStatic
        fun updateSelectedBookmarkIcon(webView: TalbevelTopicWebView?, topicId: String, context: Context) {
            if (webView != null) {
                // As in unmarkBookmark, a difference key of 4 picks the kid image set. The
                // selected kid image reuses the file name without "selected", and only the default
                // set uses the "_selected" file.
                if (ApplicationUtil.checkApplicationDifferenceKey(context) == 4) {
                    webView.loadUrl("javascript:changeBackgroundImageBookMark('$topicId','bookmark_topic_content_kid.png')")
                } else {
                    webView.loadUrl("javascript:changeBackgroundImageBookMark('$topicId','bookmark_topic_content_selected.png')")
                }
            }
        }

        // The selected counterpart of updateVoiceIcon; it sends the same call with the selected
        // voice image.
        @JvmStatic
        fun updateSelectedVoiceIcon(webView: TalbevelTopicWebView?, topicId: String) {
            if (webView != null) {
                webView.loadUrl("javascript:changeBackgroundImageBookMark('$topicId','voice_topic_content_selected.png')")
            }
        }

        // Shared across callers and null until copyAssetsToTemp has built and stored the temp
        // folder path.
        @JvmStatic
        var tempDirPath: String? = null
    }
}
