package app.fonts;

import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.Typeface;

import N.c_2;
import N.f_2;
import N.h_2;

import java.util.concurrent.LinkedBlockingDeque;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public abstract class FontLoader {
  public static final ThreadPoolExecutor executor;
/** Lock held while reading or changing {@link #pendingCallbacks}. */
  public static final Object lock;
  public static final t.j_2 pendingCallbacks;
  public static final t.i_2 typefaceCache = new t.i_2(16);
/**
   * Returns the cached typeface for {@code id}, or loads the font from its provider and caches it.
   * A failure gives a result that holds an error code.
   *
   * @param context Application or activity context.
   * @param request object with the fields needed to reach the font provider.
   */
  public static f_2 fetchTypeface(String id, Context context, B7.b_2 request, int style) {
    // The cache is keyed by id only, so a cached typeface is returned whatever style is asked for.
    t.i_2 cache = typefaceCache;
    Typeface cached = (Typeface) cache.b(id);
    if (cached != null) {
      return new f_2(cached);
    }
    p7.a_2 fetcher;
    try {
      fetcher = c_2.a(context, request);
    } catch (PackageManager.NameNotFoundException e) {
      // -1 means the provider's package could not be found.
      return new f_2(-1);
    }
    int resultCode;
    h_2[] fonts = (h_2[]) fetcher.c;
    int statusCode = fetcher.b;
    // The result is 0 only when the fetch succeeded and every font reports 0. A null or empty font
    // list gives 1.
    if (statusCode == 0) {
      resultCode = 0;
      if (fonts != null && fonts.length != 0) {
        resultCode = 0;
        // The first font with a nonzero code decides: negative codes become -3, positive ones pass
        // through unchanged.
        for (h_2 font : fonts) {
          int inner;
          inner = font.e;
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
      // Status 1 maps to -2; any other nonzero status maps to -3.
      resultCode = -2;
    } else {
      resultCode = -3;
    }
    if (resultCode != 0) {
      return new f_2(resultCode);
    }
    Typeface typeface = I.j_2.a.n(context, fonts, style);
    if (typeface == null) {
      // Not cached, so a later call asks the provider again.
      return new f_2(-3);
    }
    cache.c(id, typeface);
    return new f_2(typeface);
  }
  static {
    N.j_2 threadFactory = new N.j_2();
    threadFactory.a = "fonts-androidx";
    threadFactory.b = 10;
    // Core 0, max 1 and an unbounded queue give at most one worker. Tasks run one at a time in
    // order, and the thread ends after 10 s idle.
    int corePoolSize = 0;
    int maxPoolSize = 1;
    ThreadPoolExecutor executor_1 = new ThreadPoolExecutor(corePoolSize, maxPoolSize, 10000, TimeUnit.MILLISECONDS, new LinkedBlockingDeque(), threadFactory);
    executor_1.allowCoreThreadTimeOut(true);
    executor = executor_1;
    lock = new Object();
    pendingCallbacks = new t.j_2();
  }
}
