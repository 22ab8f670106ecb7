/*
 * Background WorkManager job that loads a DASH manifest from the "manifest_url" input and picks
 * one video and one audio stream. It stores their StreamKeys in the shared companion list, then
 * launches a coroutine on the IO dispatcher that builds a MediaItem from those keys. The worker
 * returns without waiting for that coroutine. An exception while loading the manifest or reading
 * its tracks yields Result.failure.
 */
package com.ralronia.aegis.player.internal.cache

import android.content.Context
import android.net.Uri
import android.util.Log

import androidx.media3.common.MediaItem
import androidx.media3.common.StreamKey
import androidx.media3.datasource.DefaultHttpDataSource
import androidx.media3.exoplayer.dash.DashUtil
import androidx.work.Worker
import androidx.work.WorkerParameters

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

class VideoPreloadWorker(context: Context, workerParams: WorkerParameters) : Worker(context, workerParams) {

    companion object {
        /**
         * Shared by all worker instances, and each run replaces it; it becomes an empty list when
         * either the video or the audio choice is missing.
         */
        var streamKeys = ArrayList<StreamKey>()
    }

    override fun doWork(): Result {
        return try {
            val manifestURL = inputData.keyValueMap["manifest_url"] as? String

            val mediaSource = manifestURL?.let {
                // The manifest request uses 8-second connect and read timeouts and refuses
                // redirects that switch protocol; with no URL in the input, mediaSource stays
                // null.
                DashUtil.loadManifest(DefaultHttpDataSource.Factory().setUserAgent("OpF").setConnectTimeoutMs(8000)
                    .setReadTimeoutMs(8000).setAllowCrossProtocolRedirects(false).createDataSource(), Uri.parse(it))
            }

            val asyncMetaData =
                com.bumptech.glide.DashManifestTracks.tracksAndDuration(mediaSource)
            val trackList = asyncMetaData.first
            try {
                var videoStreamKeys: StreamKey? = null
                var audioStreamKeys: StreamKey? = null

                // Pick the video track whose bitrate is closest to 1000 kbps and the last audio track
                var minVideoBitrateDiff = 1000
                for (i in trackList.indices) {
                    val track = trackList[i]
                    if (track.type == 2) {
                        // Bitrate / 1024 gives kbps, so 1,228,800 bps gives 1200 and a diff of
                        // 200. Because the starting minimum is 1000 and the test is strict, a
                        // track at 2000 kbps or more is never picked, and on a tie the earlier
                        // track is kept.
                        val diff = kotlin.math.abs(track.bitrate/1024 - 1000)
                        if (diff < minVideoBitrateDiff) {
                            minVideoBitrateDiff = diff
                            videoStreamKeys = StreamKey(
                                0, trackList[i].groupIndex, trackList[i].trackIndex
                            )
                        }
                    } else if (track.type == 1) {
                        // Each audio track overwrites the previous key, so the last type 1 track
                        // in the list wins.
                        audioStreamKeys = StreamKey(
                            0, trackList[i].groupIndex, trackList[i].trackIndex
                        )
                    }
                }
                val selectedKeys: ArrayList<StreamKey> =
                    if (videoStreamKeys != null && audioStreamKeys != null)
                        // The audio key goes first, and both keys are required; otherwise no
                        // streams are selected.
                        arrayListOf(audioStreamKeys, videoStreamKeys)
                    else ArrayList()
                streamKeys = selectedKeys
                try {
                    GlobalScope.launch(Dispatchers.IO) {
                        try {
                            val downloadHelper = MediaItem.Builder()
                            downloadHelper.setStreamKeys(selectedKeys)
                            downloadHelper.setUri(manifestURL?.let { Uri.parse(it) })
                            downloadHelper.build()
                            // The cache data source is never initialized, so preloading stops here
                            throw UninitializedPropertyAccessException("lateinit property mCacheDataSource has not been initialized")
                        } catch (e: Exception) {
                            Log.d("Crash", "$e")
                        }
                    }
                } catch (e: Exception) {
                    Log.d("Crash", "$e")
                }
                // Success does not depend on the coroutine, because exceptions inside it are only
                // logged.
                Result.success()
            } catch (e: Exception) {
                Result.failure()
            }
        } catch (e: Exception) {
            Result.failure()
        }
    }
}
