/*
 * Packs many small, unrelated helpers into one class. Each secondary constructor picks a role by
 * setting kind and filling the untyped first, second and third slots, and that role's methods cast
 * the slots back to the types the constructor stored. The roles cover media3 extractor, subtitle
 * and section-reader pieces, Glide image probing and transcoding, a Gson no-constructor allocator,
 * a jsoup first-match search, lifecycle event posting, constraint-layout measuring, toolbar
 * up-indicator handling, subtitle search UI, media route descriptors and an offline DRM license
 * helper. Only toString looks at kind, so callers must call only the methods that belong to the
 * constructor they used, or a cast fails at runtime. Many methods also rewrite the slots, so state
 * carries over from one call to the next.
 */
package app.holder

import app.handler.Assertions
import app.handler.Mp4Constants

import app.back.Api33BackDispatcher
import app.back.Api34BackDispatcher
import app.back.BackHandler
import app.chain.ValueLink
import app.dispatch2.TaskRunner
import app.drm.DrmProvider
import app.imaging.ImageInput
import app.offline.ui.SubtitleSearchAdapter
import app.res.R
import app.subtitle.SeekPosition
import app.subtitles.SubtitleSearchCallback
import app.token.TokenFormat
import com.ralronia.aegis.core.dash.LicenseCallback
import drm.DrmInfo
import model.MediaTrackInfo
import storage.ClearStorageCallback

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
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

import androidx.appcompat.app.ActionBarDrawerToggle
import androidx.appcompat.widget.AppCompatTextView
import androidx.appcompat.widget.SearchView
import androidx.appcompat.widget.Toolbar
import androidx.constraintlayout.core.widgets.ConstraintWidget
import androidx.constraintlayout.core.widgets.ConstraintWidget.DimensionBehaviour
import androidx.constraintlayout.core.widgets.ConstraintWidgetContainer
import androidx.constraintlayout.core.widgets.analyzer.BasicMeasure
import androidx.lifecycle.Lifecycle.Event
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LifecycleRegistry
import androidx.media3.common.C
import androidx.media3.common.DrmInitData
import androidx.media3.common.Format
import androidx.media3.common.MimeTypes
import androidx.media3.common.text.Cue
import androidx.media3.common.util.ParsableByteArray
import androidx.media3.common.util.TimestampAdjuster
import androidx.media3.datasource.DataSource
import androidx.media3.exoplayer.drm.DefaultDrmSessionManager
import androidx.media3.exoplayer.drm.DrmSessionEventListener
import androidx.media3.exoplayer.drm.ExoMediaDrm
import androidx.media3.exoplayer.drm.FrameworkMediaDrm
import androidx.media3.exoplayer.drm.HttpMediaDrmCallback
import androidx.media3.exoplayer.drm.OfflineLicenseHelper
import androidx.media3.exoplayer.upstream.DefaultLoadErrorHandlingPolicy
import androidx.media3.extractor.ExtractorOutput
import androidx.media3.extractor.SeekMap
import androidx.media3.extractor.TrackOutput
import androidx.media3.extractor.text.Subtitle
import androidx.media3.extractor.text.SubtitleParser
import androidx.media3.extractor.text.SubtitleTranscodingExtractorOutput
import androidx.media3.extractor.text.webvtt.WebvttCueInfo
import androidx.media3.extractor.ts.SectionPayloadReader
import androidx.media3.extractor.ts.TsPayloadReader.TrackIdGenerator
import androidx.mediarouter.media.MediaRouteDescriptor

import com.bumptech.glide.load.ImageHeaderParser
import com.bumptech.glide.load.ImageHeaderParser.ImageType
import com.bumptech.glide.load.ImageHeaderParserUtils
import com.bumptech.glide.load.Options
import com.bumptech.glide.load.data.InputStreamRewinder
import com.bumptech.glide.load.engine.Engine
import com.bumptech.glide.load.engine.Resource
import com.bumptech.glide.load.engine.bitmap_recycle.ArrayPool
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool
import com.bumptech.glide.load.resource.bitmap.BitmapResource
import com.bumptech.glide.load.resource.gif.GifDrawable
import com.bumptech.glide.load.resource.transcode.ResourceTranscoder
import com.bumptech.glide.request.ResourceCallback
import com.bumptech.glide.util.Preconditions
import com.google.gson.internal.ObjectConstructor
import com.google.gson.internal.UnsafeAllocator
import com.talbevel.app.util.ApplicationUtil
import com.ralronia.aegis.cast.internal.CustomExpandedControlsActivity
import com.ralronia.aegis.player.VdoInitParams
import com.ralronia.aegis.player.internal.subtitle.SubtitleSearchListener.Error

import java.io.BufferedReader
import java.io.IOException
import java.io.InputStream
import java.lang.reflect.Type
import java.util.Arrays
import java.util.Collections
import java.util.LinkedList
import java.util.Queue

import org.json.JSONException
import org.json.JSONObject
import org.jsoup.nodes.Element
import org.jsoup.nodes.Node
import org.jsoup.select.Evaluator
import org.jsoup.select.NodeFilter.FilterResult

/**
 * Multi-purpose holder: [kind] selects the role, and [first], [second] and [third]
 * hold the state that role needs.
 */
class TaggedHolder : ExtractorOutput, Subtitle, SectionPayloadReader, SearchView.OnQueryTextListener, ImageInput,
    ActionBarDrawerToggle.Delegate, ResourceTranscoder<Drawable, ByteArray>, ObjectConstructor<Any>, SubtitleSearchCallback {

    companion object {
        @JvmField
        var instance: TaggedHolder? = null
    }

    /** The kind-12 holder's last known day or night state; appcompat keeps its own one private. */
    private class TwilightState

    /**
     * Set once by a constructor. Only toString branches on it, and only kind 18 changes its
     * output.
     */
    @JvmField
    val kind: Int

    /**
     * Untyped slot whose meaning depends on which constructor built the holder. second and third
     * work the same way.
     */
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
     * Non-text tracks are passed straight to the output held in first. For text tracks, the
     * SparseArray in third caches one wrapped track per id, so asking for id 7 twice returns the
     * same TrackOutput instead of building a second wrapper.
     */
    override fun track(id: Int, type: Int): TrackOutput {
        val output = first as ExtractorOutput
        if (type != 3) {
            return output.track(id, type)
        }
        // Text tracks are wrapped so their samples are transcoded into cues.
        @Suppress("UNCHECKED_CAST")
        val tracks = third as SparseArray<TrackOutput>
        val existing = tracks.get(id)
        if (existing != null) {
            return existing
        }
        // media3's transcoding output wraps the delegate's track in its cue-transcoding track.
        val created = SubtitleTranscodingExtractorOutput(output, second as SubtitleParser.Factory).track(id, type)
        // Cached before returning, so later calls for this id take the early return above.
        tracks.put(id, created)
        return created
    }

    /**
     * Any runnable still pending from the previous call is run directly first, so events reach the
     * registry in call order even if the handler has not run the earlier one yet. The new runnable
     * is stored in third so the next call can flush it, and its flag keeps the handler's later run
     * from dispatching the same event a second time.
     */
    fun postDispatch(event: Event) {
        val pending = third as Runnable?
        if (pending != null) {
            pending.run()
        }
        val registry = first as LifecycleRegistry
        // Runs the event once, whether run() comes first from the handler or from the next post.
        val runnable = object : Runnable {
            var wasExecuted = false

            override fun run() {
                if (!wasExecuted) {
                    registry.handleLifecycleEvent(event)
                    wasExecuted = true
                }
            }
        }
        third = runnable
        (second as Handler).postAtFrontOfQueue(runnable)
    }

    /**
     * Sets the container's size with its minimums cleared, then puts the old minimums back,
     * clamping negatives to 0. For example, a stored minWidth of -1 comes back as 0. The layout
     * pass then runs on the container held in third, not on the one passed in.
     */
    fun solveWithSize(container: ConstraintWidgetContainer, pass: Int, width: Int, height: Int) {
        val minWidth = container.minWidth
        val minHeight = container.minHeight
        // Minimums are zeroed first because the width and height setters lift a size that is below
        // the minimum up to it, which would override the requested size.
        container.minWidth = 0
        container.minHeight = 0
        container.width = width
        container.height = height
        if (minWidth < 0) {
            container.minWidth = 0
        } else {
            container.minWidth = minWidth
        }
        if (minHeight < 0) {
            container.minHeight = 0
        } else {
            container.minHeight = minHeight
        }
        val target = third as ConstraintWidgetContainer
        target.setPass(pass)
        target.layout()
    }

    /**
     * Rebuilds the list in first with every direct child that is MATCH_CONSTRAINT horizontally or
     * vertically. The list is cleared first, so repeated calls do not pile up entries.
     */
    fun collectMatchConstraintWidgets(container: ConstraintWidgetContainer) {
        @Suppress("UNCHECKED_CAST")
        val widgets = first as ArrayList<Any?>
        widgets.clear()
        val size = container.mChildren.size
        for (i in 0 until size) {
            val widget = container.mChildren[i] as ConstraintWidget
            val behaviours = widget.mListDimensionBehaviors
            val behaviour = behaviours[0]
            val matchConstraint = DimensionBehaviour.MATCH_CONSTRAINT
            if (behaviour == matchConstraint || behaviours[1] == matchConstraint) {
                widgets.add(widget)
            }
        }
        // Marks the container's dependency graph as stale, so it is rebuilt on the next layout.
        container.invalidateGraph()
    }

    /**
     * Keeps the adjuster for consume, registers a new track under a freshly generated id, and
     * gives it the format built by the (name, kind) constructor. consume can write samples only
     * after this has run.
     */
    override fun init(adjuster: TimestampAdjuster, output: ExtractorOutput, idMaker: TrackIdGenerator) {
        second = adjuster
        idMaker.generateNewId()
        // trackId fails if no id was generated first.
        val track = output.track(idMaker.trackId, 5)
        third = track
        track.format(first as Format)
    }

    /**
     * Bitmap drawables are wrapped as a pooled bitmap resource and handed to the bitmap transcoder
     * in second. GIF drawables go unchanged to the GIF transcoder in third. Any other drawable, or
     * a null from get(), yields null.
     */
    @Suppress("UNCHECKED_CAST")
    override fun transcode(resource: Resource<Drawable>, options: Options): Resource<ByteArray>? {
        val drawable = resource.get() as Drawable?
        if (drawable is BitmapDrawable) {
            val bitmap = drawable.bitmap
            // Glide's obtain returns null for a null bitmap, and the !! turns that into an
            // exception.
            val wrapped = BitmapResource.obtain(bitmap, first as BitmapPool)!!
            return (second as ResourceTranscoder<Bitmap, ByteArray>).transcode(wrapped, options)
        }
        if (drawable is GifDrawable) {
            return (third as ResourceTranscoder<GifDrawable, ByteArray>).transcode(resource as Resource<GifDrawable>, options)
        }
        return null
    }

    /**
     * Nothing is written while either timestamp is unset. When the adjuster's offset differs from
     * the format's subsample offset, a rebuilt format is stored in first and sent to the track
     * before the sample, so each sample follows the offset currently in force. The whole remaining
     * payload becomes one sample at the adjusted time with flags 1 and its size equal to
     * bytesLeft: 188 bytes left gives a 188-byte sample.
     */
    override fun consume(data: ParsableByteArray) {
        // Fails unless init has stored the adjuster.
        Assertions.checkStateNotNull(second as TimestampAdjuster?)
        val sdkInt = Mp4Constants.sdkInt
        val adjuster = second as TimestampAdjuster
        // The adjuster gives raw time plus offset under its own lock.
        val timeUs = adjuster.lastAdjustedTimestampUs
        val offsetUs = (second as TimestampAdjuster).timestampOffsetUs
        // -9223372036854775807 is media3's unset-time value, so a sample is emitted only when both
        // time and offset are known.
        if (timeUs != -9223372036854775807L && offsetUs != -9223372036854775807L) {
            val format = first as Format
            if (offsetUs != format.subsampleOffsetUs) {
                val builder: Format.Builder = format.buildUpon()
                builder.setSubsampleOffsetUs(offsetUs)
                val updated = builder.build()
                first = updated
                (third as TrackOutput).format(updated)
            }
            val size = data.bytesLeft()
            (third as TrackOutput).sampleData(data, size)
            (third as TrackOutput).sampleMetadata(timeUs, 1, size, 0, null)
        }
    }

    /**
     * Creates an instance of the raw class in second through the allocator in first, without
     * running any constructor of that class.
     */
    override fun construct(): Any {
        try {
            @Suppress("UNCHECKED_CAST")
            return (first as UnsafeAllocator).newInstance(second as Class<Any>)
        } catch (e1: Exception) {
            // Any failure is rewrapped with the declared type from third in the message, so the
            // error names the generic type and not just the raw class.
            throw RuntimeException(
                "Unable to invoke no-args constructor for " + third as Type? +
                    ". Registering an InstanceCreator with Gson for this type may fix this problem.", e1
            )
        }
    }

    override fun isNavigationVisible(): Boolean {
        return true
    }

    /**
     * third holds every start and end time in sorted order. A result at or past the end of that
     * array becomes -1, meaning no later event.
     */
    override fun getNextEventTimeIndex(timeUs: Long): Int {
        val times = third as LongArray
        val index = Mp4Constants.ceilingIndex(times, timeUs, false)
        return if (index >= times.size) -1 else index
    }

    /**
     * Both bounds are checked before the sorted array in third is read, so a bad index is rejected
     * by Assertions.
     */
    override fun getEventTime(index: Int): Long {
        Assertions.checkArgument(index >= 0)
        val times = third as LongArray
        Assertions.checkArgument(index < times.size)
        return times[index]
    }

    /**
     * Passed through unchanged; only track() treats text tracks specially.
     */
    override fun endTracks() {
        (first as ExtractorOutput).endTracks()
    }

    /**
     * Reads the image orientation from the header, using the parsers in third and the array pool
     * in second.
     */
    @Throws(IOException::class)
    override fun orientation(): Int {
        // Rewinding before each probe means orientation, imageType and decode can each read from
        // the start of the same stream.
        val stream = (first as InputStreamRewinder).rewindAndGet()
        val arrays = second as ArrayPool
        @Suppress("UNCHECKED_CAST")
        return ImageHeaderParserUtils.getOrientation(third as List<ImageHeaderParser>, stream, arrays)
    }

    /**
     * Hides the empty-state label, then replaces the adapter's items in place and refreshes the
     * list.
     */
    override fun onResults(list: List<SeekPosition>) {
        (first as AppCompatTextView).setVisibility(View.GONE)
        val adapter = second as SubtitleSearchAdapter
        @Suppress("UNCHECKED_CAST")
        val items = adapter.items as ArrayList<Any?>
        items.clear()
        items.addAll(list)
        adapter.notifyDataSetChanged()
    }

    override fun getActionBarThemedContext(): Context {
        return (first as Toolbar).context
    }

    /**
     * second holds one start/end pair per cue: cue i starts at times[2i] and ends just before
     * times[2i+1]. A cue is active when start <= timeUs < end. For example, with times {0, 5000},
     * cue 0 shows at 4999 but not at 5000. Cues that have a line position are returned unchanged;
     * the rest are stacked below.
     */
    override fun getCues(timeUs: Long): List<Cue> {
        val visible = ArrayList<Cue>()
        val unplaced = ArrayList<WebvttCueInfo>()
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
                    val timed = cues[index] as WebvttCueInfo
                    val caption = timed.cue
                    // -3.4028235E38f is media3's unset dimension value, so these cues have no line
                    // of their own.
                    if (caption.line == -3.4028235E38f) {
                        unplaced.add(timed)
                    } else {
                        visible.add(caption)
                    }
                }
            }
            index++
        }
        // Sorting by start time puts the earliest cue on the bottom line.
        Collections.sort(unplaced) { a, b -> java.lang.Long.compare(a.startTimeUs, b.startTimeUs) }
        // Cues without a line position are stacked upwards from the bottom.
        for (i in 0 until unplaced.size) {
            val builder = unplaced[i].cue.buildUpon()
            // In line-number units, -1 is the last line and -2 the one above it, so with three
            // unplaced cues the earliest gets -1 and the latest gets -3.
            builder.setLine((-1 - i).toFloat(), 1)
            visible.add(builder.build())
        }
        return visible
    }

    override fun seekMap(points: SeekMap) {
        (first as ExtractorOutput).seekMap(points)
    }

    /**
     * Counts start and end times together, so 3 cues give 6.
     */
    override fun getEventTimeCount(): Int {
        return (third as LongArray).size
    }

    /**
     * Rewinds first, so decoding starts at the beginning even after orientation or imageType has
     * read the header.
     */
    override fun decode(options: BitmapFactory.Options): Bitmap? {
        val stream = (first as InputStreamRewinder).rewindAndGet()
        return BitmapFactory.decodeStream(stream, null, options)
    }

    /**
     * Runs on the UI thread of the activity that ApplicationUtil returns, so the icon and
     * description change together there. When called from another thread, the change happens
     * later, after this returns.
     */
    override fun setActionBarUpIndicator(drawable: Drawable?, i: Int) {
        ApplicationUtil.getHomeInstance().runOnUiThread {
            (first as Toolbar).navigationIcon = drawable
            setActionBarDescription(i)
        }
    }

    /**
     * A non-empty query starts a background search over the first caption track's url. An empty
     * query clears the results and hides the label. Returning true tells the SearchView the change
     * was handled.
     */
    override fun onQueryTextChange(newText: String): Boolean {
        val length = newText.length
        val adapter = second as SubtitleSearchAdapter
        val emptyView: View = third as AppCompatTextView
        if (length > 0) {
            val activity = first as CustomExpandedControlsActivity
            // The activity's caption parser keeps the parsed caption files cached by url.
            val searcher = activity.metadataParser
            val tracks = activity.metadataItems
            val track: MediaTrackInfo?
            if (tracks != null) {
                // Only the first entry of metadataItems is searched.
                track = tracks[0] as MediaTrackInfo?
            } else {
                track = null
            }
            // Results and errors come back to a holder that shows them in the label and adapter.
            val callback = TaggedHolder(16, emptyView, adapter, emptyView)
            // With no track selected, the error is shown at once and no thread is started.
            if (track == null) {
                callback.onError(Error.CAPTION_NOT_SELECTED)
            } else {
                val url = track.url
                // A track without a url starts no search and changes nothing on screen.
                if (url != null) {
                    // A new thread is started for every change to a non-empty query.
                    Thread(TaskRunner(searcher, url, newText, callback, 2)).start()
                }
            }
        } else {
            adapter.items.clear()
            adapter.notifyDataSetChanged()
            emptyView.setVisibility(View.GONE)
        }
        return true
    }

    /**
     * Returning false leaves the submit to the SearchView's default handling.
     */
    override fun onQueryTextSubmit(query: String): Boolean {
        return false
    }

    /**
     * Appends each non-null filter that is not already in the list, creating the list in third on
     * first use. Null entries are skipped, and an empty input leaves third unset, so build() then
     * writes no controlFilters. A null list is rejected outright.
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
        // The mark limit is fixed at the buffer's current size, so the buffer grows no more.
        (first as InputStreamRewinder).fixMarkLimits()
    }

    /**
     * Stores the state set together with its animator in first, and attaches the shared end
     * listener from third, which clears second when that animator finishes.
     */
    fun addStateAnimation(states: IntArray, animator: ValueAnimator) {
        val entry = Pair(states, animator)
        animator.addListener(third as AnimatorListenerAdapter)
        @Suppress("UNCHECKED_CAST")
        (first as ArrayList<Any?>).add(entry)
    }

    override fun getThemeUpIndicator(): Drawable? {
        return second as Drawable?
    }

    /**
     * The label is made visible for every error. A null or unlisted error
     * leaves it showing empty text.
     */
    override fun onError(error: Error?) {
        val label = first as AppCompatTextView
        label.setVisibility(View.VISIBLE)
        // third must be a View; its context supplies the message strings.
        val view: View = third as View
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
     * Only kind 18 has a custom form: a name Foo with values 1 and an array [a, b] prints as
     * Foo{1, [a, b]}, and null values print as null. Every other kind falls back to the default
     * identity string.
     */
    override fun toString(): String {
        when (this.kind) {
            18 -> {
                val builder = StringBuilder(32)
                builder.append(second as String?)
                builder.append('{')
                // The walk starts after the head link, so the head made by the constructor is
                // never printed.
                var link = (first as ValueLink).next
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
                    link = link.next
                    separator = ", "
                }
                return builder.append('}').toString()
            }
            else -> return super.toString()
        }
    }

    /**
     * An id of 0 restores the description captured when the holder was built. Any other value is
     * used as a string resource id.
     */
    override fun setActionBarDescription(i: Int) {
        val toolbar = first as Toolbar
        if (i == 0) {
            toolbar.setNavigationContentDescription(third as CharSequence?)
        } else {
            toolbar.setNavigationContentDescription(i)
        }
    }

    /**
     * The bundle in first is filled in place, and filters or member ids are written only when they
     * have been set, before the bundle is wrapped as a descriptor.
     */
    fun build(): MediaRouteDescriptor {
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
        return MediaRouteDescriptor(bundle)
    }

    /**
     * Rewinds the shared stream, like orientation, so the type probe also starts at the first
     * byte.
     */
    @Throws(IOException::class)
    override fun imageType(): ImageType {
        val stream = (first as InputStreamRewinder).rewindAndGet()
        val arrays = second as ArrayPool
        @Suppress("UNCHECKED_CAST")
        return ImageHeaderParserUtils.getType(third as List<ImageHeaderParser>, stream, arrays)
    }

    /** Depth-first walk from [start] that stops at the first element the matcher accepts. */
    fun findFirst(root: Element, start: Element): Element? {
        // The root is kept in first because the evaluator matches each candidate relative to it.
        // second is cleared so a result from an earlier call is never returned.
        first = root
        second = null
        var node: Node? = start
        var depth = 0
        while (true) {
            if (node == null) {
                break
            }
            var current: Node = node
            var result: FilterResult
            if (current is Element) {
                if ((third as Evaluator).matches(first as Element, current)) {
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
            // Children are visited before siblings, which makes the walk depth-first.
            if (result == FilterResult.CONTINUE && current.childNodeSize() > 0) {
                node = current.childNode(0)
                depth++
                continue
            }
            // Climbs back up while a node has no next sibling. The depth check stops the climb at
            // start, so the walk never goes above start's subtree.
            while (current.nextSibling() == null && depth > 0) {
                val next = FilterResult.CONTINUE
                if (result == next || result == FilterResult.SKIP_CHILDREN) {
                    if (next == FilterResult.STOP) {
                        return second as Element?
                    }
                    result = next
                }
                val parent: Node = current.parentNode()!!
                depth--
                if (result == FilterResult.REMOVE) {
                    current.remove()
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
            // Being back at start means its whole subtree has been visited. For a start with no
            // children, only start itself is tested.
            if (current === start) {
                break
            }
            val sibling = current.nextSibling()
            if (result == FilterResult.REMOVE) {
                current.remove()
            }
            node = sibling
        }
        return second as Element?
    }

    /**
     * A line already held in second counts, so repeated calls return true without reading until
     * something else clears it. Queued lines in third are served next, as they are. Lines read
     * from the reader are trimmed of characters at or below space, and blank ones are skipped, so
     * a reader holding only blank lines yields false.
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
     * Loads the shared Measure from second with the widget's behaviours and current size, lets the
     * measurer fill in the measured values, then writes size and baseline back to the widget.
     * Returns whether the measurer asked for another solver pass.
     */
    fun measureWidget(strategy: Int, widget: ConstraintWidget, measurer: BasicMeasure.Measurer): Boolean {
        val behaviours = widget.mListDimensionBehaviors
        val behaviour = behaviours[0]
        val measurement = second as BasicMeasure.Measure
        measurement.horizontalBehavior = behaviour
        measurement.verticalBehavior = behaviours[1]
        measurement.horizontalDimension = widget.width
        measurement.verticalDimension = widget.height
        measurement.measuredNeedsSolverPass = false
        measurement.measureStrategy = strategy
        val horizontal = measurement.horizontalBehavior
        val matchConstraint = DimensionBehaviour.MATCH_CONSTRAINT
        val horizontalMatch = horizontal == matchConstraint
        val verticalMatch = measurement.verticalBehavior == matchConstraint
        val horizontalRatio = horizontalMatch && widget.mDimensionRatio > 0.0f
        val verticalRatio = verticalMatch && widget.mDimensionRatio > 0.0f
        val modes = widget.mResolvedMatchConstraintDefault
        // Ratio-constrained dimensions are measured as fixed sizes.
        if (horizontalRatio && modes[0] == 4) {
            measurement.horizontalBehavior = DimensionBehaviour.FIXED
        }
        if (verticalRatio && modes[1] == 4) {
            measurement.verticalBehavior = DimensionBehaviour.FIXED
        }
        measurer.measure(widget, measurement)
        widget.width = measurement.measuredWidth
        widget.height = measurement.measuredHeight
        widget.setHasBaseline(measurement.measuredHasBaseline)
        widget.setBaselineDistance(measurement.measuredBaseline)
        // Reset so the strategy does not linger in the Measure that is reused for the next widget.
        measurement.measureStrategy = 0
        return measurement.measuredNeedsSolverPass
    }

    /**
     * Builds an offline license helper into first. If building the session manager fails, the
     * error is logged and first stays null, so callers must allow for a null helper. Bad token
     * input throws instead.
     */
    @Throws(JSONException::class)
    constructor(
        context: Context?,
        sourceFactory: DataSource.Factory?,
        url: String?,
        tokenJson: String?,
        config: DrmInfo?,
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
                // With token JSON, the url is cut at the first /wv, so a/b/wv/c gives a/b as the
                // base. A null url or one without /wv becomes an IllegalArgumentException.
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
            // If the token passes the format check, videoId is decoded. Otherwise the JSON's
            // playbackInfo is passed on unchanged.
            if (TokenFormat.isValid(json.getString("token"))) {
                val token = json.getString("token")
                val videoId = json.getString("videoId")
                val decodedId = try {
                    if (!TokenFormat.isValid(token)) {
                        throw IllegalArgumentException("token is not in required format")
                    }
                    TokenFormat.decodeId(videoId)
                } catch (e1: Exception) {
                    // Any failure in this block, including a failed token check, is reported as a
                    // bad videoId.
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
            val emptyFormat = Format.Builder().setDrmInitData(DrmInitData()).build()
            val created = HashMap<String, String>()
            val nilUuid = C.UUID_NIL
            created
        } catch (e2: Exception) {
            Log.e(TaggedHolder::class.java.name, Log.getStackTraceString(e2))
            return
        }
        val defaultProvider: ExoMediaDrm.Provider = FrameworkMediaDrm.DEFAULT_PROVIDER
        try {
            val trackTypes = IntArray(0)
            val widevine = C.WIDEVINE_UUID
            // The flag chooses between a custom provider and the framework default.
            val provider: ExoMediaDrm.Provider = if (useCustomProvider) DrmProvider(24) else defaultProvider
            // Failed license loads are retried at least 3 times.
            val policy = DefaultLoadErrorHandlingPolicy(3)
            requestParams.clear()
            // With forceDefaultLicenseUrl false, a license url carried in a key request takes
            // precedence over baseUrl.
            val callback = HttpMediaDrmCallback(baseUrl, false, sourceFactory!!)
            val bridge = ClearStorageCallback(this, 11)
            val keyHandler = LicenseCallback(
                context, false, hasTokenJson, params, config, baseUrl,
                callback, bridge
            )
            // Uses a single session and, with the empty type array, no sessions for clear tracks.
            // Clear samples play before keys arrive, and released sessions are kept alive for
            // 300000 ms, which is five minutes.
            val manager = DefaultDrmSessionManager.Builder().setUuidAndExoMediaDrmProvider(widevine, provider)
                .setKeyRequestParameters(requestParams).setMultiSession(false).setUseDrmSessionsForClearContent(*trackTypes)
                .setPlayClearSamplesWithoutKeys(true).setLoadErrorHandlingPolicy(policy).setSessionKeepaliveMs(300000L)
                .build(keyHandler)
            val events = DrmSessionEventListener.EventDispatcher()
            first = OfflineLicenseHelper(manager, events)
            return
        } catch (e2: Exception) {
            Log.e(TaggedHolder::class.java.name, Log.getStackTraceString(e2))
        }
    }

    /**
     * Handler() binds to the calling thread's looper, so this must be built on a looper thread,
     * and postDispatch posts there.
     */
    constructor(provider: LifecycleOwner) {
        kind = 13
        first = LifecycleRegistry(provider)
        second = Handler()
    }

    /**
     * Stores the cues as an unmodifiable copy, their start/end pairs in second in cue order, and a
     * sorted copy of all times in third. For example, cues [0,5) and [2,3) give second {0,5,2,3}
     * and third {0,2,3,5}.
     */
    constructor(cues: ArrayList<*>) {
        kind = 2
        first = Collections.unmodifiableList(ArrayList(cues))
        this.second = LongArray(cues.size * 2)
        for (i in 0 until cues.size) {
            val timed = cues[i] as WebvttCueInfo
            val slot = i * 2
            val times = this.second as LongArray
            times[slot] = timed.startTimeUs
            times[slot + 1] = timed.endTimeUs
        }
        val times = this.second as LongArray
        val sorted = Arrays.copyOf(times, times.size)
        third = sorted
        Arrays.sort(sorted)
    }

    /**
     * Kind 20 leaves every slot null. Any other kind sets up the animation list in first and the
     * end listener in third that addStateAnimation uses.
     */
    constructor(kind: Int) {
        this.kind = kind
        when (kind) {
            20 -> return
            else -> {
                first = ArrayList<Any?>()
                second = null
                // The running animation is held in second and let go when it ends.
                third = object : AnimatorListenerAdapter() {
                    override fun onAnimationEnd(animation: Animator) {
                        if (second === animation) {
                            second = null
                        }
                    }
                }
                return
            }
        }
    }

    /**
     * Kind 18 starts an empty value chain, with its head in first for toString and the same link
     * in third. Any other kind builds a format with only the normalized sample MIME type, which
     * init and consume use; a null name leaves the MIME type unset.
     */
    constructor(name: String?, kind: Int) {
        this.kind = kind
        when (kind) {
            18 -> {
                val head = ValueLink()
                first = head
                third = head
                this.second = name
                return
            }
            else -> {
                val builder = Format.Builder()
                builder.setSampleMimeType(name?.let { MimeTypes.normalizeMimeType(it) })
                first = builder.build()
                return
            }
        }
    }

    /**
     * second and third start as the parser factory and an empty per-id track cache for track().
     */
    constructor(output: ExtractorOutput, parserFactory: SubtitleParser.Factory) {
        kind = 1
        first = output
        this.second = parserFactory
        third = SparseArray<TrackOutput>()
    }

    /**
     * Picks a back dispatcher by SDK level: one type for 34 and up, another for 33, and none below
     * 33.
     */
    constructor(handler: BackHandler, view: View) {
        kind = 4
        val sdk = Build.VERSION.SDK_INT
        first = if (sdk >= 34) Api34BackDispatcher() else if (sdk >= 33) Api33BackDispatcher() else null
        this.second = handler
        this.third = view
    }

    constructor(context: Context, locationManager: LocationManager) {
        kind = 12
        third = TwilightState()
        first = context
        this.second = locationManager
    }

    /**
     * Holds the list, the reused Measure and the container that collectMatchConstraintWidgets,
     * measureWidget and solveWithSize work on.
     */
    constructor(container: ConstraintWidgetContainer) {
        kind = 21
        first = ArrayList<Any?>()
        second = BasicMeasure.Measure()
        this.third = container
    }

    /**
     * first and second are filled in by each findFirst call.
     */
    constructor(matcher: Evaluator) {
        kind = 10
        first = null
        second = null
        this.third = matcher
    }

    /**
     * The rewinder wraps the raw stream so orientation, imageType and decode can each restart it;
     * it shares the array pool kept in second.
     */
    constructor(input: InputStream, parsers: List<*>, arrays: ArrayPool) {
        kind = 8
        Preconditions.checkNotNull(arrays, "Argument must not be null")
        this.second = arrays
        Preconditions.checkNotNull(parsers, "Argument must not be null")
        third = parsers
        first = InputStreamRewinder(input, arrays)
    }

    constructor(type: Type, rawType: Class<*>) {
        kind = 15
        this.second = rawType
        this.third = type
        first = UnsafeAllocator.INSTANCE
    }

    /**
     * second starts null, so the first hasNextLine call drains the pending lines before reading
     * from the reader.
     */
    constructor(pending: LinkedList<*>, reader: BufferedReader) {
        kind = 17
        this.third = pending
        first = reader
    }

    /**
     * A null id or name throws, so no holder is produced without both keys in the bundle.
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
        job: Any,
        callback: ResourceCallback,
        engine: Engine,
    ) {
        kind = 5
        this.third = job
        this.second = callback
        first = engine
    }

    /**
     * The original icon and description are captured now so setActionBarDescription(0) and
     * getThemeUpIndicator() can give them back later.
     */
    constructor(toolbar: Toolbar) {
        kind = 7
        first = toolbar
        second = toolbar.navigationIcon
        third = toolbar.navigationContentDescription
    }
}
