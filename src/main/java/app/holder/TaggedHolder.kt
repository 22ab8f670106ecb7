package app.holder

import app.handler.Assertions
import app.handler.Mp4Constants
import app.handler.ParsableBytes
import app.handler.TimeAdjuster

import app.telemetry.CueParserFactory
import app.telemetry.CueTrackOutput
import app.telemetry.TimedCues

import app.ts.SectionReader
import app.ts.TrackIdMaker

import app.drm.DrmEvents
import app.drm.DrmProvider
import app.drm.FrameworkDrm
import app.drm.OfflineLicenses
import app.drm.SessionManager

import app.dispatch2.RecordScope

import app.search.QueryListener

import app.imaging.ImageInput
import app.imaging.PooledBitmap

import app.anim.StateAnimation
import app.back.Api33BackDispatcher
import app.back.Api34BackDispatcher
import app.back.BackHandler
import app.cache.CachedResource
import app.cache.EngineConfig
import app.callbacks.CaptionSearchCallback
import app.captions.CaptionAdapter
import app.captions.CaptionView
import app.chain.ValueLink
import app.compare.IndexedComparator
import app.cues.TimedCue
import app.events.ListenerBridge
import app.extractor.OutputSink
import app.extractor.SeekPoints
import app.extractor.TrackSink
import app.fetch.CaptionSearcher
import app.gif.AnimatedDrawable
import app.header.HeaderParsers
import app.layout.Widget
import app.layout.WidgetContainer
import com.ralronia.aegis.core.dash.LicenseCallback
import app.measure.Measurement
import app.measurer.Measurer
import app.media.FormatBuilder
import app.media.MediaIds
import app.media.MimeKinds
import app.options.DecodeOptions
import app.pool.BitmapStore
import app.pool.ByteArrayStore
import app.provider.ProviderVariant
import app.request.LoadCallback
import app.res.R
import app.retry.ErrorPolicy
import app.select.NodeMatcher
import app.source.SourceFactory
import app.subtitles.SubtitleSearchCallback
import app.tasks.SearchTask
import app.token.TokenFormat
import app.tracks.CaptionTrack
import app.transcode.ResourceConverter
import app.ui.AnimatorCleanup
import app.ui.IconUpdate
import app.util.Checks
import app.util.WrappedInput

import android.animation.ValueAnimator
import android.content.Context
import android.content.IntentFilter
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.location.LocationManager
import android.os.BaseBundle
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.util.Log
import android.util.SparseArray
import android.view.View

import androidx.appcompat.widget.AppCompatTextView
import androidx.appcompat.widget.Toolbar
import androidx.appcompat.widget.b1_2
import androidx.constraintlayout.core.widgets.ConstraintWidget.DimensionBehaviour
import androidx.fragment.app.i_2
import androidx.lifecycle.Lifecycle.Event
import androidx.lifecycle.t_2
import androidx.lifecycle.v_2

import com.bumptech.glide.load.ImageHeaderParser.ImageType
import com.google.gson.internal.ObjectConstructor
import com.google.gson.internal.UnsafeAllocator
import com.talbevel.app.util.ApplicationUtil
import com.ralronia.aegis.cast.internal.CustomExpandedControlsActivity
import com.ralronia.aegis.player.VdoInitParams
import com.ralronia.aegis.player.internal.subtitle.SubtitleSearchListener.Error

import java.io.BufferedReader
import java.io.IOException
import java.lang.reflect.Type
import java.util.Arrays
import java.util.Collections
import java.util.LinkedList
import java.util.Queue

import org.json.JSONException
import org.json.JSONObject
import org.jsoup.select.NodeFilter.FilterResult

/**
 * Multi-purpose holder: [kind] selects the role, and [first], [second] and [third]
 * hold the state that role needs.
 */
class TaggedHolder : OutputSink, TimedCues, SectionReader, QueryListener, ImageInput, b1_2, ResourceConverter,
    ObjectConstructor<Any>, SubtitleSearchCallback {

    /**
     * Shared static slot; nothing in this class assigns it.
     */
    companion object {
        @JvmField
        var instance: TaggedHolder? = null
    }

    /**
     * Each constructor sets its own kind and fills first, second and third with the types one
     * group of methods casts to. Calling a method meant for another kind fails with a
     * ClassCastException or a null dereference.
     */
    @JvmField
    val kind: Int

    @JvmField
    var first: Any? = null

    @JvmField
    var second: Any? = null

    @JvmField
    var third: Any? = null

    constructor(kind: Int, first: Any?, second: Any?, third: Any?) {
        this.kind = kind
        this.first = first
        this.second = second
        this.third = third
    }

    /**
     * Text track outputs are cached per id. Opening the same id again returns the same wrapper, so
     * the underlying sink opens each text track only once.
     */
    override fun openTrack(id: Int, type: Int): TrackSink {
        val output = first as OutputSink
        if (type != 3) {
            return output.openTrack(id, type)
        }
        // Text tracks are wrapped so their samples are transcoded into cues.
        @Suppress("UNCHECKED_CAST")
        val tracks = third as SparseArray<CueTrackOutput>
        val existing = tracks.get(id)
        if (existing != null) {
            return existing
        }
        val created = CueTrackOutput(output.openTrack(id, type), second as CueParserFactory)
        tracks.put(id, created)
        return created
    }

    /**
     * The previously posted runnable is run synchronously first, so its event is delivered before
     * the new one even if the handler has not reached it yet. The new one goes to the front of the
     * queue, ahead of anything already posted.
     */
    fun postDispatch(event: Event) {
        val pending = third as i_2?
        if (pending != null) {
            pending.run()
        }
        val runnable = i_2(first as v_2, event)
        third = runnable
        (second as Handler).postAtFrontOfQueue(runnable)
    }

    /**
     * Minimum limits are zeroed while the width and height are applied, then restored. A saved
     * negative limit comes back as 0, never as the negative value.
     */
    fun solveWithSize(container: WidgetContainer, pass: Int, width: Int, height: Int) {
        val minWidth = container.minWidthLimit
        val minHeight = container.minHeightLimit
        container.minWidthLimit = 0
        container.minHeightLimit = 0
        container.applyWidth(width)
        container.applyHeight(height)
        if (minWidth < 0) {
            container.minWidthLimit = 0
        } else {
            container.minWidthLimit = minWidth
        }
        if (minHeight < 0) {
            container.minHeightLimit = 0
        } else {
            container.minHeightLimit = minHeight
        }
        // third must be a WidgetContainer; it is relaid with the given pass number after the size
        // is set.
        val target = third as WidgetContainer
        target.passNumber = pass
        target.relayout()
    }

    /**
     * The list is rebuilt from scratch on each call. A child is kept if it is MATCH_CONSTRAINT on
     * either axis (0 horizontal, 1 vertical). The graph is then marked for rebuild.
     */
    fun collectMatchConstraintWidgets(container: WidgetContainer) {
        @Suppress("UNCHECKED_CAST")
        val widgets = first as ArrayList<Any?>
        widgets.clear()
        val size = container.childWidgets.size
        for (i in 0 until size) {
            val widget = container.childWidgets[i] as Widget
            val behaviours = widget.dimensionBehaviours
            val behaviour = behaviours[0]
            val matchConstraint = DimensionBehaviour.MATCH_CONSTRAINT
            if (behaviour == matchConstraint || behaviours[1] == matchConstraint) {
                widgets.add(widget)
            }
        }
        container.graph.needsRebuild = true
    }

    /**
     * The format is sent as soon as the track opens, so consume can always compare offsets against
     * a format the track already has.
     */
    override fun init(adjuster: TimeAdjuster?, output: OutputSink, idMaker: TrackIdMaker) {
        second = adjuster
        idMaker.nextId()
        idMaker.ensureStarted()
        val track = output.openTrack(idMaker.trackId, 5)
        third = track
        track.setFormat(first as androidx.media3.common.b_2)
    }

    override fun convert(resource: CachedResource, options: DecodeOptions): CachedResource? {
        val drawable = resource.get() as Drawable?
        if (drawable is BitmapDrawable) {
            val bitmap = drawable.bitmap
            val wrapped = PooledBitmap.obtain(first as BitmapStore, bitmap)
            return (second as ResourceConverter).convert(wrapped, options)
        }
        if (drawable is AnimatedDrawable) {
            return (third as ResourceConverter).convert(resource, options)
        }
        return null
    }

    /**
     * The timestamp is raw time plus offset once a raw time exists, otherwise the first sample
     * time. Both fields are read under the adjuster's lock so they match. Example: raw 1000000 and
     * offset 500000 give 1500000. While either value equals the -9223372036854775807 sentinel, the
     * data is dropped.
     */
    override fun consume(data: ParsableBytes) {
        Assertions.checkStateNotNull(second as TimeAdjuster?)
        val sdkInt = Mp4Constants.sdkInt
        val adjuster = second as TimeAdjuster
        val timeUs = synchronized(adjuster) {
            val raw = adjuster.lastRawTimeUs
            if (raw != -9223372036854775807L) raw + adjuster.offsetUs else adjuster.firstSampleTimeUs()
        }
        val offsetUs = (second as TimeAdjuster).currentOffsetUs()
        if (timeUs != -9223372036854775807L && offsetUs != -9223372036854775807L) {
            val format = first as androidx.media3.common.b_2
            // A changed offset is sent as a new format before the sample, so every sample is
            // written under the offset it was timed with.
            if (offsetUs != format.q) {
                val builder: FormatBuilder = format.a()
                builder.subsampleOffsetUs = offsetUs
                val updated = androidx.media3.common.b_2(builder)
                first = updated
                (third as TrackSink).setFormat(updated)
            }
            // All remaining bytes form a single sample.
            val size = data.bytesLeft()
            (third as TrackSink).writeSampleData(size, data)
            (third as TrackSink).writeSampleMetadata(timeUs, 1, size, 0, null)
        }
    }

    /**
     * The instance is allocated without running any constructor. Any failure is rethrown with the
     * full generic type in the message.
     */
    override fun construct(): Any {
        try {
            @Suppress("UNCHECKED_CAST")
            return (first as UnsafeAllocator).newInstance(second as Class<Any>)
        } catch (e1: Exception) {
            throw RuntimeException(
                "Unable to invoke no-args constructor for " + third as Type? +
                    ". Registering an InstanceCreator with Gson for this type may fix this problem.", e1
            )
        }
    }

    override fun d(): Boolean {
        return true
    }

    /**
     * third is the sorted list of every start and end time. -1 means timeUs lies past all of them.
     */
    override fun nextEventIndex(timeUs: Long): Int {
        val times = third as LongArray
        val index = Mp4Constants.ceilingIndex(times, timeUs, false)
        return if (index >= times.size) -1 else index
    }

    override fun eventTime(index: Int): Long {
        // The index must be in 0 until eventCount().
        Assertions.checkArgument(index >= 0)
        val times = third as LongArray
        Assertions.checkArgument(index < times.size)
        return times[index]
    }

    override fun finishTracks() {
        (first as OutputSink).finishTracks()
    }

    /**
     * The stream is reset before every read, so each header parse and each decode starts at the
     * beginning of the buffered data.
     */
    @Throws(IOException::class)
    override fun orientation(): Int {
        val stream = (first as com.bumptech.glide.load.data.h_2).b as com.bumptech.glide.load.resource.bitmap.a_2
        stream.reset()
        val arrays = second as ByteArrayStore
        return HeaderParsers.orientationOf(third as List<*>, stream, arrays)
    }

    /**
     * Results replace the adapter's list in place, and the empty-state label is hidden (8 is
     * View.GONE).
     */
    override fun onResults(list: List<*>) {
        (first as AppCompatTextView).setVisibility(8)
        val adapter = second as CaptionAdapter
        @Suppress("UNCHECKED_CAST")
        val items = adapter.items as ArrayList<Any?>
        items.clear()
        items.addAll(list)
        adapter.notifyDataSetChanged()
    }

    override fun j(): Context {
        return (first as Toolbar).context
    }

    /**
     * second holds start and end pairs per cue, so cue i is active when times[2i] <= timeUs <
     * times[2i+1]. The end is exclusive: a cue spanning 1000..2000 shows at 1000 and 1999 but not
     * at 2000.
     */
    override fun cuesAt(timeUs: Long): List<Any?> {
        val visible = ArrayList<Any?>()
        val unplaced = ArrayList<TimedCue>()
        var index = 0
        while (true) {
            val cues = first as List<*>
            if (index >= cues.size) {
                break
            }
            var slot = index * 2
            val times = second as LongArray
            if (times[slot] <= timeUs) {
                slot++
                if (timeUs < times[slot]) {
                    val timed = cues[index] as TimedCue
                    val caption = timed.cue
                    // -3.4028235E38f equals -Float.MAX_VALUE, the value this method treats as "no
                    // line set".
                    if (caption.line == -3.4028235E38f) {
                        unplaced.add(timed)
                    } else {
                        visible.add(caption)
                    }
                }
            }
            index++
        }
        Collections.sort(unplaced, IndexedComparator(2))
        // Cues without a line position are stacked upwards from the bottom.
        for (i in 0 until unplaced.size) {
            val builder = unplaced[i].cue.toBuilder()
            // Three unplaced cues get lines -1, -2 and -3 in sorted order.
            builder.line = (-1 - i).toFloat()
            builder.lineType = 1
            visible.add(builder.build())
        }
        return visible
    }

    override fun setSeekMap(points: SeekPoints) {
        (first as OutputSink).setSeekMap(points)
    }

    override fun eventCount(): Int {
        return (third as LongArray).size
    }

    override fun decode(options: BitmapFactory.Options): Bitmap? {
        val stream = (first as com.bumptech.glide.load.data.h_2).b as com.bumptech.glide.load.resource.bitmap.a_2
        stream.reset()
        return BitmapFactory.decodeStream(stream, null, options)
    }

    override fun o(drawable: Drawable?, i: Int) {
        ApplicationUtil.getHomeInstance().runOnUiThread(IconUpdate(this, drawable, i, 2))
    }

    /**
     * Returns true whatever the text, so the search view treats each change as handled. A search
     * runs on a new thread against the first caption track. With no track, CAPTION_NOT_SELECTED is
     * reported. A track with a null url starts nothing.
     */
    override fun onQueryTextChange(newText: String): Boolean {
        val length = newText.length
        val adapter = second as CaptionAdapter
        val emptyView: View = third as AppCompatTextView
        if (length > 0) {
            val searcher = CaptionSearcher(21)
            val activity = first as CustomExpandedControlsActivity
            val tracks = activity.C0
            val track: CaptionTrack?
            if (tracks != null) {
                track = tracks[0] as CaptionTrack?
            } else {
                track = null
            }
            val callback = CaptionSearchCallback(emptyView, adapter, activity)
            if (track == null) {
                callback.onError(Error.CAPTION_NOT_SELECTED)
            } else {
                val url = track.url
                if (url != null) {
                    Thread(SearchTask(searcher, url, newText, callback, 2)).start()
                }
            }
        } else {
            // Empty text clears the results and hides the empty view instead of searching.
            adapter.items.clear()
            adapter.notifyDataSetChanged()
            emptyView.setVisibility(8)
        }
        return true
    }

    /**
     * Returning false leaves submit to the search view's default handling.
     */
    override fun onQueryTextSubmit(query: String): Boolean {
        return false
    }

    /**
     * A null list is rejected. Null entries are skipped, and a filter equal to one already held is
     * not added twice. The list in third is created only when the first non-null filter arrives,
     * so build() leaves the key out when none was added.
     */
    fun addControlFilters(filters: List<*>?) {
        if (filters == null) {
            throw IllegalArgumentException("filters must not be null")
        }
        if (!filters.isEmpty()) {
            for (filter in filters) {
                if (filter != null) {
                    if (third as ArrayList<*>? == null) {
                        third = ArrayList<IntentFilter>()
                    }
                    @Suppress("UNCHECKED_CAST")
                    val known = third as ArrayList<IntentFilter>
                    if (!known.contains(filter as IntentFilter)) {
                        known.add(filter)
                    }
                }
            }
        }
    }

    override fun stopBuffering() {
        val stream = (first as com.bumptech.glide.load.data.h_2).b as com.bumptech.glide.load.resource.bitmap.a_2
        synchronized(stream) {
            stream.c = stream.a.size
        }
    }

    /**
     * Every animator shares the one cleanup listener held in third.
     */
    fun addStateAnimation(states: IntArray, animator: ValueAnimator) {
        val entry = StateAnimation(states, animator, 25)
        animator.addListener(third as AnimatorCleanup)
        @Suppress("UNCHECKED_CAST")
        (first as ArrayList<Any?>).add(entry)
    }

    override fun s(): Drawable? {
        return second as Drawable?
    }

    /**
     * The label is made visible (0 is View.VISIBLE) for every error. A null or unlisted error
     * leaves it showing empty text.
     */
    override fun onError(error: Error?) {
        val label = first as AppCompatTextView
        label.setVisibility(0)
        val view: View = third as CaptionView
        when (error) {
            Error.CAPTION_NOT_SELECTED -> label.setText(view.context.getString(R.string.vdo_caption_not_selected))
            Error.UNABLE_TO_PARSE_CAPTION_FILE ->
                label.setText(view.context.getString(R.string.vdo_unable_to_parse_caption_file))
            Error.INVALID_FILE_URL -> label.setText(view.context.getString(R.string.vdo_invalid_file_url))
            Error.NETWORK_ERROR -> label.setText(view.context.getString(R.string.vdo_network_error))
            else -> label.setText("")
        }
    }

    /**
     * Kind 18 prints as "name{a, b}". The head node is skipped, and each later link's value is
     * appended in order.
     */
    override fun toString(): String {
        when (this.kind) {
            18 -> {
                val builder = StringBuilder(32)
                builder.append(second as String?)
                builder.append('{')
                var link = (first as ValueLink).next as ValueLink?
                var separator = ""
                while (link != null) {
                    val value = link.value
                    builder.append(separator)
                    if (value != null && value.javaClass.isArray) {
                        // Arrays are printed by their contents, without the wrapping brackets.
                        val text = Arrays.deepToString(arrayOf(value))
                        builder.append(text, 1, text.length - 1)
                    } else {
                        builder.append(value)
                    }
                    link = link.next as ValueLink?
                    separator = ", "
                }
                return builder.append('}').toString()
            }
            else -> return super.toString()
        }
    }

    /**
     * 0 restores the description captured when this holder was built. Any other value is passed as
     * a resource id.
     */
    override fun u(i: Int) {
        val toolbar = first as Toolbar
        if (i == 0) {
            toolbar.setNavigationContentDescription(third as CharSequence?)
        } else {
            toolbar.setNavigationContentDescription(i)
        }
    }

    /**
     * Each list is written only when present. A missing key means nothing was set, never an empty
     * list.
     */
    fun build(): RecordScope {
        @Suppress("UNCHECKED_CAST")
        val filters = third as ArrayList<IntentFilter>?
        val bundle = first as Bundle
        if (filters != null) {
            bundle.putParcelableArrayList("controlFilters", filters)
        }
        @Suppress("UNCHECKED_CAST")
        val memberIds = second as ArrayList<String>?
        if (memberIds != null) {
            bundle.putStringArrayList("groupMemberIds", memberIds)
        }
        return RecordScope(bundle)
    }

    @Throws(IOException::class)
    override fun imageType(): ImageType {
        val stream = (first as com.bumptech.glide.load.data.h_2).b as com.bumptech.glide.load.resource.bitmap.a_2
        stream.reset()
        val arrays = second as ByteArrayStore
        return HeaderParsers.typeOf(third as List<*>, stream, arrays)
    }

    /** Depth-first walk from [start] that stops at the first element the matcher accepts. */
    fun findFirst(root: org.jsoup.nodes.b_2, start: org.jsoup.nodes.b_2): org.jsoup.nodes.b_2? {
        first = root
        second = null
        var node: org.jsoup.nodes.f_2? = start
        var depth = 0
        while (true) {
            if (node == null) {
                break
            }
            var current: org.jsoup.nodes.f_2 = node
            var result: FilterResult
            if (current is org.jsoup.nodes.b_2) {
                if ((third as NodeMatcher).matches(first as org.jsoup.nodes.b_2, current)) {
                    second = current
                    result = FilterResult.STOP
                } else {
                    result = FilterResult.CONTINUE
                }
            } else {
                result = FilterResult.CONTINUE
            }
            if (result == FilterResult.STOP) {
                break
            }
            if (result == FilterResult.CONTINUE && current.g() > 0) {
                node = current.k()[0] as org.jsoup.nodes.f_2
                depth++
                continue
            }
            while (current.o() == null && depth > 0) {
                val next = FilterResult.CONTINUE
                if (result == next || result == FilterResult.SKIP_CHILDREN) {
                    if (next == FilterResult.STOP) {
                        return second as org.jsoup.nodes.b_2?
                    }
                    result = next
                }
                val parent: org.jsoup.nodes.f_2 = current.a
                depth--
                if (result == FilterResult.REMOVE) {
                    current.v()
                }
                result = next
                current = parent
            }
            val next = FilterResult.CONTINUE
            if (result == next || result == FilterResult.SKIP_CHILDREN) {
                if (next == FilterResult.STOP) {
                    break
                }
                result = next
            }
            // The walk ends on returning to start, so it never moves on to start's following
            // siblings.
            if (current === start) {
                break
            }
            val sibling = current.o()
            if (result == FilterResult.REMOVE) {
                current.v()
            }
            node = sibling
        }
        return second as org.jsoup.nodes.b_2?
    }

    /**
     * A found line is kept in second, so repeated calls do not consume more input. Queued lines
     * come before the reader and are returned untrimmed, even when blank. Reader lines are trimmed
     * of characters <= ' ' and blank ones skipped. At end of input second is null and false is
     * returned.
     */
    @Throws(IOException::class)
    fun hasNextLine(): Boolean {
        if (second as String? != null) {
            return true
        }
        val queue = third as Queue<*>
        if (!queue.isEmpty()) {
            second = queue.poll() as String?
            return true
        }
        var trimmed: String
        do {
            val line = (first as BufferedReader).readLine()
            second = line
            if (line == null) {
                return false
            }
            trimmed = line.trim { it <= ' ' }
            second = trimmed
        } while (trimmed.isEmpty())
        return true
    }

    /**
     * One Measurement is shared by every call, so every input field is overwritten here before
     * measuring. Strategy is reset to 0 afterwards.
     */
    fun measureWidget(strategy: Int, widget: Widget, measurer: Measurer): Boolean {
        val behaviours = widget.dimensionBehaviours
        val behaviour = behaviours[0]
        val measurement = second as Measurement
        measurement.horizontalBehaviour = behaviour
        measurement.verticalBehaviour = behaviours[1]
        measurement.horizontalSize = widget.currentWidth()
        measurement.verticalSize = widget.currentHeight()
        measurement.needsSolverPass = false
        measurement.strategy = strategy
        val horizontal = measurement.horizontalBehaviour
        val matchConstraint = DimensionBehaviour.MATCH_CONSTRAINT
        val horizontalMatch = horizontal == matchConstraint
        val verticalMatch = measurement.verticalBehaviour == matchConstraint
        val horizontalRatio = horizontalMatch && widget.aspectRatio > 0.0f
        val verticalRatio = verticalMatch && widget.aspectRatio > 0.0f
        val modes = widget.matchConstraintModes
        // Ratio-constrained dimensions are measured as fixed sizes.
        if (horizontalRatio && modes[0] == 4) {
            measurement.horizontalBehaviour = DimensionBehaviour.FIXED
        }
        if (verticalRatio && modes[1] == 4) {
            measurement.verticalBehaviour = DimensionBehaviour.FIXED
        }
        measurer.measure(widget, measurement)
        widget.applyWidth(measurement.resultWidth)
        widget.applyHeight(measurement.resultHeight)
        widget.hasBaselineFlag = measurement.resultHasBaseline
        widget.applyBaseline(measurement.resultBaseline)
        measurement.strategy = 0
        // This is true only if the measurer asked for another solver pass.
        return measurement.needsSolverPass
    }

    /**
     * Builds kind 0. With tokenJson, url must contain "/wv", and the base URL is everything before
     * its first occurrence, e.g. "a/b/wv/c" gives "a/b". A null url or one without "/wv" throws
     * IllegalArgumentException. Missing JSON keys throw JSONException.
     */
    @Throws(JSONException::class)
    constructor(
        context: Context?,
        sourceFactory: SourceFactory?,
        url: String?,
        tokenJson: String?,
        config: EngineConfig?,
        useCustomProvider: Boolean,
    ) {
        this.kind = 0
        var baseUrl = url
        val hasTokenJson: Boolean
        if (tokenJson != null) {
            hasTokenJson = true
        } else {
            hasTokenJson = false
        }
        val params: VdoInitParams?
        if (hasTokenJson) {
            try {
                val indexOf = url!!.indexOf("/wv")
                if (indexOf < 0) {
                    throw IllegalArgumentException()
                }
                baseUrl = url.substring(0, indexOf)
            } catch (e1: Exception) {
                val message = e1.message
                throw IllegalArgumentException(message)
            }
            val json = JSONObject(tokenJson!!)
            // A token passing TokenFormat.isValid pairs with a decoded videoId. Any other token
            // pairs with playbackInfo taken as is.
            if (TokenFormat.isValid(json.getString("token"))) {
                val token = json.getString("token")
                val videoId = json.getString("videoId")
                val decodedId = try {
                    if (!TokenFormat.isValid(token)) {
                        throw IllegalArgumentException("token is not in required format")
                    }
                    TokenFormat.decodeId(videoId)
                } catch (e1: Exception) {
                    throw IllegalArgumentException("videoId is not in required format")
                }
                val emptyIds = arrayOf<String>()
                val extras = HashMap<String, String>()
                params = VdoInitParams(
                    token, decodedId, null, false, null, 0, Int.MAX_VALUE, Int.MIN_VALUE, true,
                    false, false, Int.MAX_VALUE, 0, emptyIds, false, true, false, null, extras, false
                )
            } else {
                val token = json.getString("token")
                val playbackInfo = json.getString("playbackInfo")
                val emptyIds = arrayOf<String>()
                val extras = HashMap<String, String>()
                params = VdoInitParams(
                    token, playbackInfo, null, false, null, 0, Int.MAX_VALUE, 0, true, false,
                    false, Int.MAX_VALUE, 0, emptyIds, false, true, false, null, extras, false
                )
            }
        } else {
            params = null
        }
        val requestParams = try {
            val emptyFormat = OfflineLicenses.EMPTY_FORMAT
            val created = HashMap<String, String>()
            val nilUuid = MediaIds.NIL_UUID
            created
        } catch (e2: Exception) {
            Log.e(TaggedHolder::class.java.name, Log.getStackTraceString(e2))
            return
        }
        // Failures while building the session manager are only logged, leaving first null.
        val defaultProvider: DrmProvider = FrameworkDrm.DEFAULT_PROVIDER
        try {
            val trackTypes = IntArray(0)
            val widevine = MediaIds.WIDEVINE_UUID
            val provider: DrmProvider = if (useCustomProvider) ProviderVariant(24) else defaultProvider
            val policy = ErrorPolicy(3, false)
            requestParams.clear()
            val callback = LicenseCallback(baseUrl, false, sourceFactory)
            val bridge = ListenerBridge(this, 11)
            val keyHandler = com.ralronia.aegis.core.k.k_2(
                context, false, hasTokenJson, params, config, baseUrl,
                callback, bridge
            )
            val manager = SessionManager(widevine, provider, keyHandler, requestParams, false, trackTypes, true, policy, 300000L)
            val events = DrmEvents()
            first = OfflineLicenses(manager, events)
            return
        } catch (e2: Exception) {
            Log.e(TaggedHolder::class.java.name, Log.getStackTraceString(e2))
        }
    }

    /**
     * Handler() binds to the looper of the constructing thread, so this must be built on a thread
     * that has one.
     */
    constructor(provider: t_2) {
        kind = 13
        first = v_2(provider)
        second = Handler()
    }

    /**
     * Cues 0..2000 and 1000..3000 give second [0, 2000, 1000, 3000] and third [0, 1000, 2000,
     * 3000]. eventCount() is twice the cue count.
     */
    constructor(cues: ArrayList<*>) {
        kind = 2
        first = Collections.unmodifiableList(ArrayList(cues))
        this.second = LongArray(cues.size * 2)
        for (i in 0 until cues.size) {
            val timed = cues[i] as TimedCue
            val slot = i * 2
            val times = this.second as LongArray
            times[slot] = timed.startUs
            times[slot + 1] = timed.endUs
        }
        val times = this.second as LongArray
        val sorted = Arrays.copyOf(times, times.size)
        third = sorted
        Arrays.sort(sorted)
    }

    /**
     * Kind 20 leaves all three fields null. Every other kind gets the animation list and its
     * cleanup listener.
     */
    constructor(kind: Int) {
        this.kind = kind
        when (kind) {
            20 -> return
            else -> {
                first = ArrayList<Any?>()
                second = null
                third = AnimatorCleanup(this, 6)
                return
            }
        }
    }

    constructor(name: String?, kind: Int) {
        this.kind = kind
        when (kind) {
            18 -> {
                // The same head node is stored in first and third. toString starts after it.
                val head = ValueLink()
                first = head
                third = head
                this.second = name
                return
            }
            else -> {
                val builder = FormatBuilder()
                // Any kind other than 18 builds a format from the normalized mime type.
                builder.sampleMimeType = MimeKinds.normalize(name)
                first = androidx.media3.common.b_2(builder)
                return
            }
        }
    }

    constructor(output: OutputSink, parserFactory: CueParserFactory) {
        kind = 1
        first = output
        this.second = parserFactory
        third = SparseArray<CueTrackOutput>()
    }

    constructor(handler: BackHandler, view: View) {
        kind = 4
        val sdk = Build.VERSION.SDK_INT
        // Below SDK 33 no dispatcher is created and first stays null.
        first = if (sdk >= 34) Api34BackDispatcher() else if (sdk >= 33) Api33BackDispatcher() else null
        this.second = handler
        this.third = view
    }

    constructor(context: Context, locationManager: LocationManager) {
        kind = 12
        third = androidx.appcompat.app.M_2()
        first = context
        this.second = locationManager
    }

    constructor(container: WidgetContainer) {
        kind = 21
        first = ArrayList<Any?>()
        second = Measurement()
        this.third = container
    }

    constructor(matcher: NodeMatcher) {
        kind = 10
        first = null
        second = null
        this.third = matcher
    }

    constructor(input: WrappedInput, parsers: List<*>, arrays: ByteArrayStore) {
        kind = 8
        Checks.notNull(arrays, "Argument must not be null")
        this.second = arrays
        Checks.notNull(parsers, "Argument must not be null")
        third = parsers
        first = com.bumptech.glide.load.data.h_2(input, arrays)
    }

    constructor(type: Type, rawType: Class<*>) {
        kind = 15
        this.second = rawType
        this.third = type
        first = UnsafeAllocator.create()
    }

    constructor(pending: LinkedList<*>, reader: BufferedReader) {
        kind = 17
        this.third = pending
        first = reader
    }

    /**
     * The bundle is created before the checks, so a null id or name throws before that key is
     * written.
     */
    constructor(id: String?, name: String?) {
        kind = 6
        val bundle: BaseBundle = Bundle()
        first = bundle
        if (id == null) {
            throw NullPointerException("id must not be null")
        }
        bundle.putString("id", id)
        if (name == null) {
            throw NullPointerException("name must not be null")
        }
        bundle.putString("name", name)
    }

    constructor(
        job: com.bumptech.glide.load.engine.c_2,
        callback: LoadCallback,
        engine: com.bumptech.glide.load.engine.e_2,
    ) {
        kind = 5
        this.third = job
        this.second = callback
        first = engine
    }

    /**
     * The original icon and description are captured now so u(0) and s() can give them back later.
     */
    constructor(toolbar: Toolbar) {
        kind = 7
        first = toolbar
        second = toolbar.navigationIcon
        third = toolbar.navigationContentDescription
    }
}
