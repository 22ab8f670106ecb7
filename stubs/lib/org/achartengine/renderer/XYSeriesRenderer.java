/* Stand-in for AChartEngine (org.achartengine), which no registry serves. It holds the series and the
 * drawing settings that the app gives it and hands them back; it draws nothing. The settings whose
 * meaning the app's use doesn't show keep the short names of its shrunk build. */
package org.achartengine.renderer;

import android.graphics.Paint;

import org.achartengine.chart.PointStyle;

/** How one series is drawn. */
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
