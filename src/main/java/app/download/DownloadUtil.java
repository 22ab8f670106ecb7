/*
 * Holds the process-wide download stack as lazily created statics: database provider,
 * per-directory caches, an HTTP data source factory, the DownloadManager with its
 * DownloadTracker2, the download directory and a DRM helper. Each getter creates its object on the
 * first call under the DownloadUtil class lock and returns the same instance afterwards. The lock
 * is reentrant, so getters can call one another. initDownloadManager pulls in the database
 * provider, the download cache under the download directory and the HTTP factory, so the directory
 * is fixed by whichever call first needs it.
 */
package app.download;

import androidx.media3.database.DatabaseProvider;
import androidx.media3.database.StandaloneDatabaseProvider;

import androidx.media3.datasource.DataSource;
import androidx.media3.datasource.DefaultHttpDataSource;

import androidx.media3.datasource.cache.Cache;
import androidx.media3.datasource.cache.NoOpCacheEvictor;
import androidx.media3.datasource.cache.SimpleCache;

import androidx.media3.exoplayer.offline.DownloadManager;

import app.ui.list.StringHelper;

import android.content.Context;
import android.os.Build;

import drm.PlayerHost;

import java.io.File;
import java.net.CookieHandler;
import java.net.CookieManager;
import java.net.CookiePolicy;
import java.util.HashMap;
import java.util.concurrent.Executors;

public abstract class DownloadUtil {
    public static PlayerHost drmHelper;
    public static StandaloneDatabaseProvider databaseProvider;
    /**
     * Resolved once; customDownloadDir only takes effect if set before the first
     * getDownloadDirectory call.
     */
    public static File downloadDirectory;
    public static SimpleCache downloadCache;
    public static DownloadManager downloadManager;
    public static DownloadTracker2 downloadTracker;
    public static String customDownloadDir = null;
    public static DefaultHttpDataSource.Factory httpDataSourceFactory = null;
    public static final HashMap cacheMap = new HashMap();
    /**
     * One SimpleCache per directory: media3's SimpleCache refuses a second instance on a folder
     * already in use, so an existing one is reused.
     */
    public static final HashMap cacheByFile = new HashMap();
    /**
     * Built once when the class loads, and includes the device's Android release.
     */
    public static final String userAgent = StringHelper.appendTwoToBuilder(new StringBuilder("VdoPlayer/1.3.1 (Linux; Android "), Build.VERSION.RELEASE, ") AndroidXMedia3/1.3.1");

    public static synchronized DataSource.Factory getHttpDataSourceFactory() {
        if (httpDataSourceFactory == null) {
            CookieManager cookieManager = new CookieManager();
            // Installing this replaces the JVM-wide default CookieHandler, which applies to every
            // HttpURLConnection in the process, including those DefaultHttpDataSource opens.
            cookieManager.setCookiePolicy(CookiePolicy.ACCEPT_ORIGINAL_SERVER);
            CookieHandler.setDefault(cookieManager);
            DefaultHttpDataSource.Factory defaultHttpDataSourceFactory = new DefaultHttpDataSource.Factory();
            defaultHttpDataSourceFactory.setUserAgent(userAgent);
            httpDataSourceFactory = defaultHttpDataSourceFactory;
        }
        return httpDataSourceFactory;
    }

    public static synchronized SimpleCache getCache(Context context, File file) {
        return createCache(context, file);
    }

    /**
     * Not synchronized itself; its callers getCache and getDownloadCache hold the class lock while
     * it reads and fills the map.
     */
    public static SimpleCache createCache(Context context, File cacheDirectory) {
        SimpleCache simpleCache;
        HashMap map = cacheByFile;
        if (map.containsKey(cacheDirectory)) {
            simpleCache = (SimpleCache) map.get(cacheDirectory);
        } else {
            simpleCache = new SimpleCache(cacheDirectory, new NoOpCacheEvictor(), getDatabaseProvider(context));
            map.put(cacheDirectory, simpleCache);
        }
        return simpleCache;
    }

    public static synchronized DownloadTracker2 getDownloadTracker(Context context) {
        DownloadTracker2 downloadTracker2;
        synchronized (DownloadUtil.class) {
            initDownloadManager(context);
            downloadTracker2 = downloadTracker;
        }
        return downloadTracker2;
    }

    public static synchronized void initDownloadManager(Context context) {
        synchronized (DownloadUtil.class) {
            if (downloadManager == null) {
                // Uses six download threads. The tracker is created in the same step, so
                // getDownloadTracker returns one bound to this manager.
                downloadManager = new DownloadManager(context, getDatabaseProvider(context), getDownloadCache(context), getHttpDataSourceFactory(), Executors.newFixedThreadPool(6));
                downloadTracker = new DownloadTracker2(context, getHttpDataSourceFactory(), downloadManager);
            }
        }
    }

    public static synchronized DatabaseProvider getDatabaseProvider(Context context) {
        StandaloneDatabaseProvider databaseProviderImpl;
        synchronized (DownloadUtil.class) {
            if (databaseProvider == null) {
                databaseProvider = new StandaloneDatabaseProvider(context);
            }
            databaseProviderImpl = databaseProvider;
        }
        return databaseProviderImpl;
    }

    public static synchronized Cache getDownloadCache(Context context) {
        SimpleCache simpleCache;
        synchronized (DownloadUtil.class) {
            if (downloadCache == null) {
                downloadCache = createCache(context, new File(getDownloadDirectory(context), "exoplayer"));
            }
            simpleCache = downloadCache;
        }
        return simpleCache;
    }

    public static synchronized File getDownloadDirectory(Context context) {
        File file;
        synchronized (DownloadUtil.class) {
            if (downloadDirectory == null) {
                // Uses the app-specific external files directory when available and internal
                // storage otherwise, with an offlineVdos subfolder in both cases.
                if (customDownloadDir == null) {
                    File external = context.getExternalFilesDir(null);
                    if (external != null) {
                        file = new File(external.getPath() + File.separator + "offlineVdos");
                    } else {
                        File filesDir = context.getFilesDir();
                        file = new File(filesDir.getPath() + File.separator + "offlineVdos");
                    }
                    downloadDirectory = file;
                } else {
                    downloadDirectory = new File(customDownloadDir);
                }
            }
            file = downloadDirectory;
        }
        return file;
    }

    public static synchronized PlayerHost getDrmHelper(Context context) {
        PlayerHost playerHost;
        synchronized (DownloadUtil.class) {
            if (drmHelper == null) {
                drmHelper = new PlayerHost(context);
            }
            playerHost = drmHelper;
        }
        return playerHost;
    }
}
