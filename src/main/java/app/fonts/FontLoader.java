/*
 * Loads typefaces from a downloadable-font provider, caches them by key and holds shared state for
 * loading off the calling thread. fetchTypeface checks the cache first, then asks
 * FontsContractCompat for the fonts, reduces the provider's answer to one result code, and builds
 * and caches a typeface only when that code is 0. The static block creates the executor, the lock
 * and pendingCallbacks.
 */
package app.fonts;

import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.Typeface;

import androidx.collection.LruCache;
import androidx.collection.SimpleArrayMap;
import androidx.core.graphics.TypefaceCompat;
import androidx.core.provider.FontRequest;
import androidx.core.provider.FontsContractCompat;

import androidx.core.util.Consumer;

import java.util.ArrayList;
import java.util.concurrent.LinkedBlockingDeque;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public abstract class FontLoader {
  public static final ThreadPoolExecutor executor;
/** Lock held while reading or changing {@link #pendingCallbacks}. */
  public static final Object lock;
  /**
   * Maps a font key to the callbacks still waiting for its result.
   */
  public static final SimpleArrayMap<String, ArrayList<Consumer<TypefaceResult>>> pendingCallbacks;
  /**
   * Holds at most 16 typefaces; only successful loads are stored, so a failed key is fetched again
   * on its next call.
   */
  public static final LruCache<String, Typeface> typefaceCache = new LruCache<>(16);
/**
   * Returns the cached typeface for {@code id}, or loads the font from its provider and caches it.
   * A failure gives a result that holds an error code.
   *
   * @param context Application or activity context.
   * @param request object with the fields needed to reach the font provider.
   */
  public static TypefaceResult fetchTypeface(String id, Context context, FontRequest request, int style) {
    LruCache<String, Typeface> cache = typefaceCache;
    Typeface cached = cache.get(id);
    if (cached != null) {
      return new TypefaceResult(cached);
    }
    FontsContractCompat.FontFamilyResult fetcher;
    try {
      fetcher = FontsContractCompat.fetchFonts(context, null, request);
    } catch (PackageManager.NameNotFoundException e) {
      // -1 means the provider's package could not be found.
      return new TypefaceResult(-1);
    }
    int resultCode;
    FontsContractCompat.FontInfo[] fonts = fetcher.getFonts();
    int statusCode = fetcher.getStatusCode();
    // Status 0 with fonts takes the first nonzero per-font code, negatives becoming -3, so
    // per-font codes 0, 2, -1 give 2; no fonts gives 1; status 1 gives -2; any other status gives
    // -3.
    if (statusCode == 0) {
      resultCode = 0;
      if (fonts != null && fonts.length != 0) {
        resultCode = 0;
        for (FontsContractCompat.FontInfo font : fonts) {
          int inner;
          inner = font.getResultCode();
          if (inner == 0) {
            continue;
          }
          if (inner < 0) {
            resultCode = -3;
          } else {
            resultCode = inner;
          }
          break;
        }
      } else {
        resultCode = 1;
      }
    } else if (statusCode == 1) {
      resultCode = -2;
    } else {
      resultCode = -3;
    }
    if (resultCode != 0) {
      return new TypefaceResult(resultCode);
    }
    Typeface typeface = TypefaceCompat.createFromFontInfo(context, null, fonts, style);
    if (typeface == null) {
      return new TypefaceResult(-3);
    }
    cache.put(id, typeface);
    return new TypefaceResult(typeface);
  }
  static {
    ThreadFactory threadFactory = runnable -> {
      Thread thread = new Thread(runnable, "fonts-androidx");
      // 10 is Thread.MAX_PRIORITY.
      thread.setPriority(10);
      return thread;
    };
    int corePoolSize = 0;
    int maxPoolSize = 1;
    // With core size 0 and an unbounded queue at most one worker exists, so loads run one at a
    // time in submission order, and the thread ends after 10 seconds idle.
    ThreadPoolExecutor executor_1 = new ThreadPoolExecutor(corePoolSize, maxPoolSize, 10000, TimeUnit.MILLISECONDS, new LinkedBlockingDeque(), threadFactory);
    executor_1.allowCoreThreadTimeOut(true);
    executor = executor_1;
    lock = new Object();
    pendingCallbacks = new SimpleArrayMap<>();
  }
}
