package playback;

import androidx.media3.datasource.DefaultDataSource;
import androidx.media3.datasource.DefaultHttpDataSource;
import androidx.media3.datasource.cache.CacheDataSink;
import androidx.media3.datasource.cache.CacheDataSource;
import androidx.media3.datasource.cache.SimpleCache;
import androidx.media3.exoplayer.source.MediaSourceEventListener;

/**
 * The process-wide media cache (cacheDir/media) and the data source chain over it, built once by
 * the first player; an instance listens to the media source events of each player.
 */
public class CacheManager implements MediaSourceEventListener {
    public static CacheManager instance;
    public static SimpleCache simpleCache;
    public static DefaultHttpDataSource.Factory mHttpDataSourceFactory;
    public static DefaultDataSource.Factory mDefaultDataSourceFactory;
    public static CacheDataSink.Factory mDataSinkFactory;
    public static CacheDataSource.Factory mCacheDataSource;
}
