/*
 * Pairs a bounds rectangle with a scale factor in final fields.
 */
package app.geometry;

import android.graphics.RectF;

public final class ViewportRect {
  public final RectF bounds;
  public final double scale;

  public ViewportRect(RectF bounds, double zoom, double scale) {
    this.bounds = bounds;
    this.scale = scale;
  }
}
