package app.helpers

import app.animation.AnimatedImage
import app.animation.AnimationBufferDecoder
import app.animation.AnimationStreamDecoder
import app.bitmaps.BitmapSampler
import app.bitmaps.BitmapStreamEncoder
import app.bitmaps.DirectBitmapDecoder
import app.bitmaps.ExifHeaderParser
import app.bitmaps.FrameBitmapDecoder
import app.bitmaps.HeaderParser
import app.bitmaps.PassThroughDecoder
import app.bitmaps.SamplerDecoder
import app.bitmaps.WrappingDecoder
import app.decoding.SourceRecord
import app.device.MenuPresenterHolder
import app.dispatch3.AegisUtils
import app.dispatch3.ResolverLoaderFactory
import app.drawables.AnimatedDrawableDecoder
import app.drawables.UriDrawableDecoder
import app.encoders.DrawableEncoder
import app.factories.IndexedFactory
import app.frames.FrameModel
import app.glidesupport.ClassKeyedHolder
import app.handler.Constants
import app.holder.TaggedHolder
import app.initializers.FrameInitializer
import app.loaders.ImportKeyTask
import app.mediastore.TypedUriLoaderFactory
import app.modelloading.ContextLoaderFactory
import app.modelloading.DescriptorLoaderFactory
import app.modelloading.IndexedLoaderFactory
import app.modelloading.ResourcesFactory
import app.modelloading.UriFileLoaderFactory
import app.modelloading.UrlModel
import app.modelloading.WrappingLoaderFactory
import app.parsing.ParserSource
import app.preferences.SharedPrefsHolder
import app.resources.ResourceUriLoaderFactory
import app.rewinders.RewinderFactory
import app.runtime.Unreachable
import app.streams.BufferedStreamSink
import app.streams.BufferedStreamSource
import app.streams.CourseLinkHost
import app.streams.InputStreamSource
import app.streams.OutputStreamSink
import app.streams.SocketTimeout
import app.streams.StreamSink
import app.streams.StreamSource
import app.streams.StreamTimeout
import app.transcoders.AnimationBytesTranscoder
import app.util.LoadErrorInfo
import app.util.SourceLoaderFactory
import app.zip.CentralDirectoryInfo
import telemetry.session.SessionTracker
import androidx.appcompat.widget.O0_2
import androidx.versionedparcelable.ParcelImpl
import bg.devlabs.fullscreenvideoview.a_2
import com.talbevel.app.bean.ScrollDto
import com.talbevel.app.database.DBAdapter
import com.talbevel.app.topichighlight.TalbevelTopicWebView
import com.talbevel.app.util.ApplicationConstant
import com.talbevel.app.util.ApplicationUtil
import com.ralronia.aegis.core.error.j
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
 * Preference key for the persisted viewer id.
 */
private const val KEY_ANIMAL_EGG = "clipstat_viewer"

/**
 * Instances toggle input filtering and transformation. The companion holds static helpers plus the
 * shared tempDirPath.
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
        fun socketSink(socket: Socket): StreamSink {
            val logger = CourseLinkHost.logger
            val timeout = SocketTimeout(socket)
            val sink = socket.getOutputStream()
            val outputSink = OutputStreamSink(sink, timeout, 1)
            // The output stream is wrapped so that writes go through the socket-backed timeout.
            return timeout.sink(outputSink)
        }

        @JvmStatic
        fun streamSource(stream: InputStream): InputStreamSource {
            val logger = CourseLinkHost.logger
            // A plain stream has no socket, so it gets a fresh StreamTimeout instead.
            return InputStreamSource(stream, StreamTimeout())
        }

        @JvmStatic
        @Throws(IOException::class)
        fun socketSource(socket: Socket): StreamSource {
            val logger = CourseLinkHost.logger
            val timeout = SocketTimeout(socket)
            val source = socket.getInputStream()
            val inputSource = InputStreamSource(source, timeout)
            // Reads from the socket stream likewise go through the socket-backed timeout.
            return timeout.source(inputSource)
        }

        @JvmStatic
        fun getAnimationResourceId(context: Context, attr: Int): Int {
            val typedArray = context.obtainStyledAttributes(android.R.style.Animation_Activity, intArrayOf(attr))
            // -1 is returned when the attribute is not set in the Animation_Activity style.
            val styleId = typedArray.getResourceId(0, -1)
            // The TypedArray is recycled right after the single read, so it is not touched
            // afterwards.
            typedArray.recycle()
            return styleId
        }

        @JvmStatic
        fun updateBookmarkIcon(webView: TalbevelTopicWebView?, topicId: String, context: Context) {
            if (webView != null) {
                // Difference key 4 selects the kid image set. A null webView makes this a no-op,
                // as in the other script helpers.
                if (ApplicationUtil.checkApplicationDifferenceKey(context) == 4) {
                    webView.loadUrl("javascript:changeBackgroundImageBookMark('$topicId','bookmark_topic_content_selected_kid.png')")
                } else {
                    webView.loadUrl("javascript:changeBackgroundImageBookMark('$topicId','bookmark_topic_content.png')")
                }
            }
        }

        @JvmStatic
        fun updateVoiceIcon(webView: TalbevelTopicWebView?, topicId: String) {
            if (webView != null) {
                webView.loadUrl("javascript:changeBackgroundImageBookMark('$topicId','voice_topic_content.png')")
            }
        }

        @JvmStatic
        @Throws(j.a::class)
        fun createPlaybackSession(requestUrl: String, playbackInfoJson: String, stat_id: String?, isStreaming: Boolean, otpId: String?, theme: String?, context: Context?): SessionTracker{
            // A null context is accepted. The session then gets empty screen metadata and the tag
            // "android:NA".
            return SessionTracker(
                context,
                buildPlaybackParams(playbackInfoJson, stat_id, theme, isStreaming),
                requestUrl,
                buildScreenMetadata(context),
                buildPackageTag(context),
                otpId
            )
        }

        private fun buildScreenMetadata(context: Context?): JSONObject? {
            val obj = JSONObject()
            try {
                val size = Point()
                val outerTry = context!!.getSystemService(Context.WINDOW_SERVICE) as WindowManager
                val display = outerTry.defaultDisplay
                // getRealSize reports the full display size, including areas taken by system bars.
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
            // The tag is "android:" plus the package name, with "NA" in its place when context is
            // null.
            val packageName: String = if (context != null) "android:${context.packageName ?: "NA"}" else "android:NA"
            return packageName
        }

        @JvmStatic
        fun buildPlaybackParams(playbackInfoJson: String?, stat_id: String?, theme: String?, isStreaming: Boolean): JSONObject {
            val obj = JSONObject()
            try {
                val sourceType: String = if (isStreaming) "streaming" else "offline"
                // playbackInfoJson is stored as a plain string value, not parsed into a nested
                // object.
                obj.put("playbackInfo", playbackInfoJson)
                // A JWT-shaped stat_id is sent as "token" and anything else as "otp". A null
                // stat_id sends neither key and no authType.
                if (stat_id != null) {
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
                // org.json removes a key when put is given null, so a null theme or
                // playbackInfoJson leaves that key out.
                obj.put("theme", theme)

            } catch (ex: JSONException) {
                Log.getStackTraceString(ex)
            }

            return obj
        }

        @JvmStatic
        fun getViewerId(context: Context?): String {
            if (context == null) {
                throw NullPointerException("Context cannot be null")
            } else {
                val prefs = SharedPrefsHolder.of(context)
                val existing = prefs.prefs.getString(KEY_ANIMAL_EGG, null as String?)
                // The stored id is reused only when it has exactly 32 characters, the length of a
                // UUID with its hyphens stripped. Anything else, including a missing value, is
                // replaced by a fresh id.
                if (existing != null && existing.length == 32) {
                    return existing
                } else {
                    val viewerId: String = UUID.randomUUID().toString().replace("-", "")
                    // The id is written under the same string that KEY_ANIMAL_EGG holds. A read
                    // and a write under different keys would mint a new id on every call.
                    val editor: SharedPreferences.Editor = prefs.prefs.edit().putString("clipstat_viewer", viewerId)
                    // apply() persists asynchronously, and the new id is returned without waiting
                    // for the write.
                    editor.apply()
                    return viewerId
                }
            }
        }

        @JvmStatic
        fun bufferSink(buf: StreamSink): BufferedStreamSink {
            return BufferedStreamSink(buf)
        }

        @JvmStatic
        fun bufferSource(buf: StreamSource): BufferedStreamSource {
            return BufferedStreamSource(buf)
        }

        @JvmStatic
        fun changeBackgroundImage(webView: TalbevelTopicWebView?, themeId: String, courseId: String) {
            if (webView != null) {
                webView.loadUrl("javascript:changeBackground('$themeId','$courseId')")
            }
        }

        @JvmStatic
        fun changeBackgroundTheme(webView: TalbevelTopicWebView?, currentTheme: String, themeId: String) {
            if (webView != null) {
                webView.loadUrl("javascript:changeBackground('$currentTheme','$themeId')")
            }
        }

        @JvmStatic
        fun requireNonNegative(value: Long, name: String) {
            // Zero passes. For value -1 and name "count", the message reads "count (-1) must be >=
            // 0".
            if (value < 0) {
                throw IllegalArgumentException("$name ($value) must be >= 0")
            }
        }

        @JvmStatic
        fun convertDuration(value: Long, sourceUnit: DurationUnit, targetUnit: DurationUnit): Long {
            // TimeUnit.convert truncates toward zero and clamps to Long.MIN_VALUE or
            // Long.MAX_VALUE on overflow. For example, 1500 milliseconds converts to 1 second.
            return targetUnit.toTimeUnit().convert(value, sourceUnit.toTimeUnit())
        }

        @JvmStatic
        @Throws(IOException::class)
        fun copyStream(input: InputStream, fout: FileOutputStream) {
            val buffer = ByteArray(1024)
            var length: Int = 0

            // The assignment sits inside the condition so each read's count is both tested and
            // used. The loop ends on -1 at end of stream, and also on a 0-byte read.
            while ({ length = input.read(buffer);length }() > 0) {
                fout.write(buffer, 0, length)
            }

            // Both streams are closed here, so callers must not use them afterwards.
            fout.flush()
            fout.close()
            input.close()
        }

        //Copy Assets Folder to Temp
        @JvmStatic
        fun copyAssetsToTemp(context: Context) {
            val assetManager: AssetManager = context.getResources().getAssets()
            // This sets the shared tempDirPath, which stays null until this method has run once.
            tempDirPath =  "${DBAdapter.mRootPath + File.separator + ApplicationConstant.FOLDER_NAME + File.separator}content${File.separator}.temp"
            val folder = File(tempDirPath!!)
            // mkdirs also creates any missing parent folders.
            if (!folder.exists()) {
                folder.mkdirs()
            }
            val tempPath: String? = "files"
            val emptyName = ""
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
                    for (i in files.indices) {
                        // A failed copy is logged and skipped, so the remaining assets are still
                        // copied.
                        try {
                            val source =
                                tempPath + "/" + files[i]
                            val dest = tempDirPath + "/" + files[i]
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
                    }
                }
            }
        }

        @JvmStatic
        @Throws(IOException::class)
        fun compressBitmapToStream(filePath: String, output: FileOutputStream) {
            // filePath must name a decodable image file.
            val bitmap = BitmapFactory.decodeFile(filePath)
            val jpegOut = ByteArrayOutputStream()
            // JPEG at quality 40. The whole encoded image is held in memory before any of it is
            // written out.
            bitmap.compress(Bitmap.CompressFormat.JPEG, 40, jpegOut)
            val input = ByteArrayInputStream(jpegOut.toByteArray())
            val buffer = ByteArray(1024)
            var read: Int
            // output is closed when the copy ends, so it cannot be written again.
            while (input.read(buffer).also { read = it } > 0) {
                output.write(buffer, 0, read)
            }
            output.flush()
            output.close()
        }

        @JvmStatic
        fun buildRegistry(bitmapPool: com.bumptech.glide.b_2, loadErrorInfoList: List<*>): com.bumptech.glide.g {
            val pool = bitmapPool.a
            val glideContext = bitmapPool.c
            val context = glideContext.applicationContext
            val experiments = glideContext.h
            val registry = com.bumptech.glide.g()
            val headerParser = HeaderParser()
            val parserRegistry = registry.g
            // The parser list is shared, so the addition is made while holding its lock.
            synchronized(parserRegistry) {
                parserRegistry.parsers.add(headerParser)
            }
            val sdkInt = Build.VERSION.SDK_INT
            // The Exif header parser is added only on API 27 and above.
            if (sdkInt >= 27) {
                registry.i(ExifHeaderParser())
            }
            val resources = context.resources
            val imageHeaderParsers = registry.f()
            val arrayPool = bitmapPool.d
            val bufferAnimationDecoder = AnimationBufferDecoder(context, imageHeaderParsers, pool, arrayPool)
            val parcelVideoDecoder = com.bumptech.glide.load.resource.bitmap.b_2(pool, a_2(14))
            val sampler = BitmapSampler(registry.f(), resources.displayMetrics, pool, arrayPool)
            val bufferBitmapDecoder: SourceRecord
            val streamBitmapDecoder: SourceRecord
            // Both decoders switch together. On API 28+ with the experiment key present,
            // ByteBuffer and InputStream bitmaps skip the sampler; otherwise both go through the
            // same sampler.
            if (sdkInt >= 28 && (experiments.entries as Map<*, *>).containsKey(com.bumptech.glide.c_2::class.java)) {
                streamBitmapDecoder = DirectBitmapDecoder(1)
                bufferBitmapDecoder = DirectBitmapDecoder(0)
            } else {
                bufferBitmapDecoder = SamplerDecoder(sampler, 0)
                streamBitmapDecoder = WrappingDecoder(sampler, arrayPool, 2)
            }
            if (sdkInt >= 28) {
                registry.d("Animation", InputStream::class.java, Drawable::class.java,
                    AnimatedDrawableDecoder(ParserSource(imageHeaderParsers, arrayPool, 7), 1))
                registry.d("Animation", ByteBuffer::class.java, Drawable::class.java,
                    AnimatedDrawableDecoder(ParserSource(imageHeaderParsers, arrayPool, 7), 0))
            }
            val uriDrawableDecoder = UriDrawableDecoder(context)
            val bitmapEncoder = BitmapStreamEncoder(arrayPool)
            val bytesTranscoder = LoadErrorInfo(7, 0.toByte())
            val animationTranscoder = AnimationBytesTranscoder(1)
            val contentResolver = context.contentResolver
            registry.a(ByteBuffer::class.java, IndexedLoaderFactory(5))
            registry.a(InputStream::class.java, MenuPresenterHolder(arrayPool, 11))
            registry.d("Bitmap", ByteBuffer::class.java, Bitmap::class.java, bufferBitmapDecoder)
            registry.d("Bitmap", InputStream::class.java, Bitmap::class.java, streamBitmapDecoder)
            val fingerprint = Build.FINGERPRINT
            // Under a Robolectric fingerprint, the ParcelFileDescriptor sampler decoder is left
            // out. The same check skips RewinderFactory(2) further down.
            if ("robolectric" != fingerprint) {
                registry.d("Bitmap", ParcelFileDescriptor::class.java, Bitmap::class.java, SamplerDecoder(sampler, 1))
            }
            registry.d("Bitmap", AssetFileDescriptor::class.java, Bitmap::class.java,
                com.bumptech.glide.load.resource.bitmap.b_2(pool, FrameInitializer(13)))
            registry.d("Bitmap", ParcelFileDescriptor::class.java, Bitmap::class.java, parcelVideoDecoder)
            val unitFactory = IndexedLoaderFactory.instance
            registry.c(Bitmap::class.java, Bitmap::class.java, unitFactory)
            registry.d("Bitmap", Bitmap::class.java, Bitmap::class.java, PassThroughDecoder(0))
            registry.b(Bitmap::class.java, bitmapEncoder)
            registry.d("BitmapDrawable", ByteBuffer::class.java, BitmapDrawable::class.java, WrappingDecoder(resources, bufferBitmapDecoder))
            registry.d("BitmapDrawable", InputStream::class.java, BitmapDrawable::class.java, WrappingDecoder(resources, streamBitmapDecoder))
            registry.d("BitmapDrawable", ParcelFileDescriptor::class.java, BitmapDrawable::class.java, WrappingDecoder(resources, parcelVideoDecoder))
            registry.b(BitmapDrawable::class.java, DrawableEncoder(pool, bitmapEncoder, 6))
            registry.d("Animation", InputStream::class.java, AnimatedImage::class.java,
                AnimationStreamDecoder(imageHeaderParsers, bufferAnimationDecoder, arrayPool))
            registry.d("Animation", ByteBuffer::class.java, AnimatedImage::class.java, bufferAnimationDecoder)
            registry.b(AnimatedImage::class.java, a_2(18))
            registry.c(FrameModel::class.java, FrameModel::class.java, unitFactory)
            registry.d("Bitmap", FrameModel::class.java, Bitmap::class.java, FrameBitmapDecoder(pool))
            registry.d("legacy_append", Uri::class.java, Drawable::class.java, uriDrawableDecoder)
            registry.d("legacy_append", Uri::class.java, Bitmap::class.java, WrappingDecoder(uriDrawableDecoder, pool, 1))
            registry.j(RewinderFactory(0))
            registry.c(File::class.java, ByteBuffer::class.java, IndexedLoaderFactory(6))
            registry.c(File::class.java, InputStream::class.java, WrappingLoaderFactory(IndexedLoaderFactory(9)))
            registry.d("legacy_append", File::class.java, File::class.java, PassThroughDecoder(2))
            registry.c(File::class.java, ParcelFileDescriptor::class.java, WrappingLoaderFactory(IndexedLoaderFactory(8)))
            registry.c(File::class.java, File::class.java, unitFactory)
            registry.j(com.bumptech.glide.load.data.l_2(arrayPool))
            if ("robolectric" != fingerprint) {
                registry.j(RewinderFactory(2))
            }
            val resourceStreamFactory = ImportKeyTask(context, 1)
            val resourceDescriptorFactory = DescriptorLoaderFactory(context)
            val resourceDrawableFactory = ContextLoaderFactory(context, 0)
            // Primitive int and boxed Integer are distinct Class objects, so each resource-id
            // loader is registered under both keys. This lets a lookup by either one find it.
            val intType = Int::class.javaPrimitiveType!!
            val integerType = Int::class.javaObjectType
            registry.c(intType, InputStream::class.java, resourceStreamFactory)
            registry.c(integerType, InputStream::class.java, resourceStreamFactory)
            registry.c(intType, AssetFileDescriptor::class.java, resourceDescriptorFactory)
            registry.c(integerType, AssetFileDescriptor::class.java, resourceDescriptorFactory)
            registry.c(intType, Drawable::class.java, resourceDrawableFactory)
            registry.c(integerType, Drawable::class.java, resourceDrawableFactory)
            registry.c(Uri::class.java, InputStream::class.java, ImportKeyTask(context, 2))
            registry.c(Uri::class.java, AssetFileDescriptor::class.java, ContextLoaderFactory(context, 1))
            val resourceUriFactory = ResourceUriLoaderFactory(resources, 1)
            val resourceAssetFactory = ClassKeyedHolder(resources, 12)
            val resourceInputFactory = ResourcesFactory(resources)
            registry.c(integerType, Uri::class.java, resourceUriFactory)
            registry.c(intType, Uri::class.java, resourceUriFactory)
            registry.c(integerType, AssetFileDescriptor::class.java, resourceAssetFactory)
            registry.c(intType, AssetFileDescriptor::class.java, resourceAssetFactory)
            registry.c(integerType, InputStream::class.java, resourceInputFactory)
            registry.c(intType, InputStream::class.java, resourceInputFactory)
            registry.c(String::class.java, InputStream::class.java, MenuPresenterHolder(10))
            registry.c(Uri::class.java, InputStream::class.java, MenuPresenterHolder(10))
            registry.c(String::class.java, InputStream::class.java, IndexedLoaderFactory(13))
            registry.c(String::class.java, ParcelFileDescriptor::class.java, IndexedLoaderFactory(12))
            registry.c(String::class.java, AssetFileDescriptor::class.java, IndexedLoaderFactory(11))
            registry.c(Uri::class.java, InputStream::class.java, ClassKeyedHolder(context.assets, 11))
            registry.c(Uri::class.java, AssetFileDescriptor::class.java, SourceLoaderFactory(context.assets, 15))
            registry.c(Uri::class.java, InputStream::class.java, ContextLoaderFactory(context, 2))
            registry.c(Uri::class.java, InputStream::class.java, ImportKeyTask(context, 3))
            // The typed Uri loaders for InputStream and ParcelFileDescriptor are registered only
            // on API 29 and above.
            if (sdkInt >= 29) {
                registry.c(Uri::class.java, InputStream::class.java, TypedUriLoaderFactory(context, InputStream::class.java))
                registry.c(Uri::class.java, ParcelFileDescriptor::class.java, TypedUriLoaderFactory(context, ParcelFileDescriptor::class.java))
            }
            registry.c(Uri::class.java, InputStream::class.java, ClassKeyedHolder(contentResolver, 13))
            registry.c(Uri::class.java, ParcelFileDescriptor::class.java, SourceLoaderFactory(contentResolver, 16))
            registry.c(Uri::class.java, AssetFileDescriptor::class.java, ResolverLoaderFactory(contentResolver, 13))
            registry.c(Uri::class.java, InputStream::class.java, IndexedLoaderFactory(14))
            registry.c(URL::class.java, InputStream::class.java, IndexedFactory(10))
            registry.c(Uri::class.java, File::class.java, UriFileLoaderFactory(context, 0))
            registry.c(UrlModel::class.java, InputStream::class.java, ResolverLoaderFactory(14))
            registry.c(ByteArray::class.java, ByteBuffer::class.java, IndexedLoaderFactory(2))
            registry.c(ByteArray::class.java, InputStream::class.java, IndexedLoaderFactory(4))
            registry.c(Uri::class.java, Uri::class.java, unitFactory)
            registry.c(Drawable::class.java, Drawable::class.java, unitFactory)
            registry.d("legacy_append", Drawable::class.java, Drawable::class.java, PassThroughDecoder(1))
            registry.k(Bitmap::class.java, BitmapDrawable::class.java, ResourcesFactory(resources))
            registry.k(Bitmap::class.java, ByteArray::class.java, bytesTranscoder)
            registry.k(Drawable::class.java, ByteArray::class.java, TaggedHolder(11, pool, bytesTranscoder, animationTranscoder))
            registry.k(AnimatedImage::class.java, ByteArray::class.java, animationTranscoder)
            // ByteBuffer-to-Bitmap and ByteBuffer-to-BitmapDrawable via this decoder are added
            // only on API 23 and above.
            if (sdkInt >= 23) {
                val bufferVideoDecoder = com.bumptech.glide.load.resource.bitmap.b_2(pool, IndexedFactory(13))
                registry.d("legacy_append", ByteBuffer::class.java, Bitmap::class.java, bufferVideoDecoder)
                registry.d("legacy_append", ByteBuffer::class.java, BitmapDrawable::class.java, WrappingDecoder(resources, bufferVideoDecoder))
            }

            // Any supplied module is rejected
            val iterator = loadErrorInfoList.iterator()
            // A non-empty list never yields a registry. The throw after Unreachable.fail
            // guarantees this path cannot fall through to the return.
            if (iterator.hasNext()) {
                Unreachable.fail(iterator.next())
                throw NullPointerException()
            }
            return registry
        }

        @JvmStatic
        @Throws(IOException::class)
        fun findCentralDirectory(readResult: RandomAccessFile): CentralDirectoryInfo {
            // A zip file shorter than one bare end record (22 bytes) cannot hold the signature at
            // all.
            val scanOffset = readResult.length() - 22
            if (scanOffset < 0) {
                throw ZipException("File too short to be a zip file: ${readResult.length()}")
            }
            // Scans backwards from the last spot an end-of-central-directory record could start.
            // Its fixed part is 22 bytes and its trailing comment is at most 65535 bytes, so the
            // record lies within the last 65558 bytes. For a 100000-byte file the scan runs from
            // offset 99978 down to 34442.
            val stopOffset = 0L.coerceAtLeast(readResult.length() - 65558)
            // RandomAccessFile.readInt reads big-endian, while zip fields are little-endian, so
            // the signature is byte-reversed once here rather than on every read.
            val eocdSignature = Integer.reverseBytes(101010256)
            var offset = scanOffset
            while (offset >= stopOffset) {
                readResult.seek(offset)
                if (readResult.readInt() == eocdSignature) {
                    // These four 2-byte fields are the disk number, the disk holding the central
                    // directory, and the entry counts on this disk and in total; only the
                    // directory's size and offset are kept.
                    readResult.skipBytes(2)
                    readResult.skipBytes(2)
                    readResult.skipBytes(2)
                    readResult.skipBytes(2)
                    val cdRecord = CentralDirectoryInfo(0)
                    // Both 32-bit fields are little-endian and unsigned, so they are reversed and
                    // masked into a Long. Without the mask, a value at or above 2^31 would turn
                    // negative.
                    cdRecord.size = Integer.reverseBytes(readResult.readInt()).toLong() and 0xffffffffL
                    cdRecord.offset = Integer.reverseBytes(readResult.readInt()).toLong() and 0xffffffffL
                    return cdRecord
                }
                offset--
            }
            throw ZipException("End Of Central Directory signature not found")
        }

        @JvmStatic
        fun truncateAfterSecondUnderscore(input: String): String {
            var secondIndex = 0

            for (i in 0 until 2) {
                // The search starts one past the previous hit, so an underscore at index 0 is
                // never counted. For "ab_cd_ef" the hits are 2 and 5, and the result is "ab_cd".
                secondIndex = input.indexOf("_", secondIndex + 1)
                if (secondIndex == -1) {
                    break
                }

            }

            // The input needs two underscores after its first character. Otherwise secondIndex is
            // -1 here and substring throws.
            return input.substring(0, secondIndex)
        }

        @JvmStatic
        fun getVectorDrawable(context: Context, resId: Int): Drawable? {
            val resourceManager = O0_2.d()
            return resourceManager.f(context, resId)
        }

        @JvmStatic
        fun getVisibleBlockIds(
            blockMap: LinkedHashMap<*, *>,
            screenTop: Long,
            screenBottom: Long
        ): ArrayList<Any> {

            val visibleBlocks = ArrayList<Any>()
            // The 40-pixel trim shrinks the band from the bottom. With screenTop 100 and
            // screenBottom 900, the band is 100..860 inclusive. max and min keep the band ordered
            // even if the bounds arrive swapped.
            val adjustedScreenBottom = screenBottom - 40

            // Iterate through all blocks to find visible ones
            for (key in blockMap.keys) {
                // Every value in the map must be a ScrollDto, or this cast throws. Ids are
                // returned in the map's iteration order.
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
                // A block counts when its top edge or its bottom edge lies inside the band. With
                // the band 100..860, a block at 850..1200 counts, but one at 50..1000 does not,
                // because neither edge is inside.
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

        @JvmStatic
        fun extractSessionToken(mediaControllerCompat: Bundle): ParcelContent? {
            return try {
                // Returns null when the bundle has no token entry. Any RuntimeException while
                // unpacking, including the wrong-type check below, also yields null.
                val sessionTokenBundle: Bundle? = mediaControllerCompat.getParcelable<Parcelable>("android.support.v4.media.session.SESSION_TOKEN2") as Bundle?
                if (sessionTokenBundle == null) return null
                // The nested bundle must use this class's loader before its parcelable is read, so
                // that ParcelImpl can be resolved during unparcelling.
                sessionTokenBundle.classLoader = AppUtils::class.java.classLoader
                val impl: Any? = sessionTokenBundle.getParcelable<Parcelable>("a")
                if (impl !is ParcelImpl) {
                    throw IllegalArgumentException("Invalid parcel")
                }
                impl.a
            } catch (e: RuntimeException) {
                null
            }
        }

        @JvmStatic
        fun rethrownException(e: AssertionError): Boolean {
            val logger = CourseLinkHost.logger
            // True only when the error has both a cause and a message, and the message mentions
            // "getsockname failed".
            return if (e.cause != null && e.message != null) {
                e.message?.contains("getsockname failed") ?: true
            } else {
                false
            }
        }

        @JvmStatic
        fun isNotProvisionedError(e: Throwable): Boolean {
            // Matches only when Constants.sdkVersion is 34 and the error is a NoSuchMethodError.
            // Its message must name the NotProvisionedException constructor, written in JVM
            // descriptor form.
            return if(Constants.sdkVersion == 34
                && e is NoSuchMethodError
                && e.message != null) {
                e.message?.contains("Landroid/media/NotProvisionedException;.<init>(") ?: true
            }
            else false
        }

        @JvmStatic
        fun isResourceBusyError(e: Throwable): Boolean {
            // Same test as above, but for the ResourceBusyException constructor.
            return if(Constants.sdkVersion == 34
                && e is NoSuchMethodError
                && e.message != null) {
                e.message?.contains("Landroid/media/ResourceBusyException;.<init>(") ?: true
            }
            else false
        }

        @JvmStatic
        fun updateSelectedBookmarkIcon(webView: TalbevelTopicWebView?, topicId: String, context: Context) {
            if (webView != null) {
                // Difference key 4 selects the kid image set here as well.
                if (ApplicationUtil.checkApplicationDifferenceKey(context) == 4) {
                    webView.loadUrl("javascript:changeBackgroundImageBookMark('$topicId','bookmark_topic_content_kid.png')")
                } else {
                    webView.loadUrl("javascript:changeBackgroundImageBookMark('$topicId','bookmark_topic_content_selected.png')")
                }
            }
        }

        @JvmStatic
        fun updateSelectedVoiceIcon(webView: TalbevelTopicWebView?, topicId: String) {
            if (webView != null) {
                webView.loadUrl("javascript:changeBackgroundImageBookMark('$topicId','voice_topic_content_selected.png')")
            }
        }

        @JvmStatic
        var tempDirPath: String? = null
    }
}
