/* Stand-in for AChartEngine (org.achartengine), which no registry serves. It holds the series and the
 * drawing settings that the app gives it and hands them back; it draws nothing. The app reads and
 * writes these members under the short names of its shrunk build, kept here. */
package org.achartengine.renderer;

import android.graphics.Paint;

import org.achartengine.chart.PointStyle;

/** How one series is drawn (settings under the app's short names). */
public class XYSeriesRenderer {

    public int color;
    public boolean b;
    public double c;
    public int d;
    public double e;
    public int f;
    public boolean h;
    public PointStyle pointStyle;
    public float n;
    public float p;
    public boolean q;
    public float t;
    public Paint.Align v;
}
