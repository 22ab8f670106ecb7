/*
 * Wraps one FontLoader.fetchTypeface call as a Callable that can be handed to an executor; kind
 * decides whether a failure escapes call or comes back as a result.
 */
package app.fonts;

import android.content.Context;

import androidx.core.provider.FontRequest;

import java.util.concurrent.Callable;

public final class FontCallable implements Callable {
  public final String fontFamily;
  public final Context context;
  public final FontRequest request;
  public final int weight;
  public final int kind;
  // 0 = fetch, other = fetch with any failure turned into an error result
  public FontCallable(String fontFamily, Context context, FontRequest request, int weight, int kind) {
    this.kind = kind;
    this.fontFamily = fontFamily;
    this.context = context;
    this.request = request;
    this.weight = weight;
  }
  @Override public final Object call(){
    Object result;
    switch (kind) {
      case 0: {
        result = FontLoader.fetchTypeface(fontFamily, context, request, weight);
        break;
      }
      default: {
        try {
          result = FontLoader.fetchTypeface(fontFamily, context, request, weight);
        } catch (Throwable e) {
          result = new TypefaceResult(-3);
        }
        break;
      }
    }
    return result;
  }
}
