/*
 * Combines media3 load callbacks that do nothing, a ViewModel factory, and extractor-style seek
 * and read helpers in one class. The companion holds nullable shared slots for media components
 * and two instances of this class; nothing in this class assigns or reads them. Requests by Class
 * resolve to ViewModelProvider.NewInstanceFactory, while the KClass overload hands the request to
 * StringHelper.
 */
package app.media

import android.content.pm.PackageManager
import android.content.pm.Signature
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewmodel.CreationExtras
import androidx.media3.datasource.DataSource
import androidx.media3.datasource.cache.CacheDataSource
import androidx.media3.exoplayer.drm.DrmSessionManager
import androidx.media3.exoplayer.source.LoadEventInfo
import androidx.media3.exoplayer.source.MediaLoadData
import androidx.media3.exoplayer.source.MediaSource.MediaPeriodId
import androidx.media3.exoplayer.source.MediaSourceEventListener
import androidx.media3.exoplayer.upstream.LoadErrorHandlingPolicy
import androidx.media3.extractor.ExtractorInput
import androidx.media3.extractor.SeekMap
import app.core.TypedWrapper
import app.ui.list.StringHelper
import kotlin.reflect.KClass
import java.io.IOException
import java.util.Objects

/**
 * A media source event listener, a view model factory and a seeker of a stream that cannot seek.
 * Most callbacks read their arguments and keep nothing.
 */
class RetryPolicy : MediaSourceEventListener, ViewModelProvider.Factory {

    companion object {
        var mediaSourceFactory: DataSource.Factory? = null
        var drmSessionManager: DrmSessionManager? = null
        var cacheStore: TypedWrapper? = null
        var cacheKeyFactory: CacheDataSource.Factory? = null
        var loadErrorListener: LoadErrorHandlingPolicy? = null

        var instance: RetryPolicy? = null
        var sharedInstance: RetryPolicy? = null
    }

    fun create(L: KClass<out ViewModel>, cd: CreationExtras): ViewModel {
        return StringHelper.getViewModel(this, L, cd)
    }

    override fun onLoadStarted(i: Int, cd: MediaPeriodId?, index: LoadEventInfo, data: MediaLoadData) {
        Objects.toString(index.uri)
        data.dataType
    }

    override fun onUpstreamDiscarded(i: Int, cd: MediaPeriodId, data: MediaLoadData) {}


    fun createSeekMap(): SeekMap {
        // seek map with an unset duration
        return SeekMap.Unseekable(-9223372036854775807L)
    }

    override fun onLoadCompleted(i: Int, cd: MediaPeriodId?, k: LoadEventInfo, data: MediaLoadData) {
        Objects.toString(k.uri)
        data.dataType
    }

    override fun onLoadError(
        i: Int,
        cd: MediaPeriodId?,
        k: LoadEventInfo,
        data: MediaLoadData,
        i1: IOException,
        b: Boolean
    ) {
        // The IOException and the cancellation flag are ignored, so load errors are neither
        // retried nor reported from here.
        Objects.toString(k.uri)
        data.dataType
    }

    override fun onLoadCanceled(i: Int, cd: MediaPeriodId?, k: LoadEventInfo, data: MediaLoadData) {}

    fun read(i: ExtractorInput): Long {
        // Returns -1 for every input without reading from it.
        return -1
    }

    override fun onDownstreamFormatChanged(i: Int, cd: MediaPeriodId?, data: MediaLoadData) {}

    /**
     * Builds a new instance of the asked class for each request.
     */
    override fun <T : ViewModel> create(req: Class<T>): T {
        // NewInstanceFactory calls the class's no-argument constructor, so a view model with
        // constructor parameters fails here.
        return ViewModelProvider.NewInstanceFactory().create(req)
    }

    fun startSeek(i: Long) {}

    /**
     * Ignores cd and gives the same result as create(L).
     */
    override fun <T : ViewModel> create(L: Class<T>, cd: CreationExtras): T {
        return create(L)
    }

    @Throws(PackageManager.NameNotFoundException::class)
    fun getPackageSignatures(packageManager: PackageManager, packageName: String): Array<Signature>? {
        // getPackageInfo throws NameNotFoundException when the package is not installed, and the
        // returned signatures array may be null.
        return packageManager.getPackageInfo(
            packageName,
            PackageManager.GET_SIGNATURES
        ).signatures
    }


}
