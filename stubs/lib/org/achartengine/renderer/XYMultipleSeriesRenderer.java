/* Stand-in for AChartEngine (org.achartengine), which no registry serves. It holds the series and the
 * drawing settings that the app gives it and hands them back; it draws nothing. The settings whose
 * meaning the app's use doesn't show keep the short names of its shrunk build. */
package org.achartengine.renderer;

import android.graphics.Paint;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * How a chart and each of its series are drawn. Arrays indexed by scale hold one entry: one scale.
 */
public class XYMultipleSeriesRenderer {

    /** The renderers of the series, in dataset order. */
    public final List<XYSeriesRenderer> renderers = new ArrayList<>();
    /** X axis text labels by x value. */
    public final Map<Double, String> xTextLabels = new HashMap<>();
    public final String[] yTitle = new String[1];
    public final Paint.Align[] C0 = new Paint.Align[1];
    public final int[] H0 = new int[1];
    public final int[] z0 = new int[1];
    public int[] margins;
    public double[] w0;
    public String c;
    public int d;
    public float Z;
    public float b;
    public float q;
    public float t;
    public float pointSize;
    public float D0;
    public float J0;
    public double u0;
    public int l0;
    public int m0;
    public Paint.Align B0;
    public int e;
    public int v0;
    public int G0;
    public int p;
    public int h;
    public int i;
    public boolean v;
    public boolean w;
    public boolean x;
    public boolean y;
    public boolean M;
    public boolean R;
    public boolean r;
    public boolean f;
    public boolean s0;
    public boolean t0;
    public boolean q0;
    public boolean r0;

    private final double[] xAxisMin = new double[1];
    private final double[] xAxisMax = new double[1];
    private final double[] yAxisMin = new double[1];
    private final double[] yAxisMax = new double[1];

    /** Adds an x axis text label. */
    public synchronized void addXTextLabel(double x, String text) {
        xTextLabels.put(x, text);
    }

    /** Sets the x axis start of a scale. */
    public void setXAxisMin(double value, int scale) {
        xAxisMin[scale] = value;
    }

    /** Sets the x axis end of a scale. */
    public void setXAxisMax(double value, int scale) {
        xAxisMax[scale] = value;
    }

    /** Sets the y axis start of a scale. */
    public void setYAxisMin(double value, int scale) {
        yAxisMin[scale] = value;
    }

    /** Sets the y axis end of a scale. */
    public void setYAxisMax(double value, int scale) {
        yAxisMax[scale] = value;
    }

    public double getXAxisMin(int scale) {
        return xAxisMin[scale];
    }

    public double getXAxisMax(int scale) {
        return xAxisMax[scale];
    }

    public double getYAxisMin(int scale) {
        return yAxisMin[scale];
    }

    public double getYAxisMax(int scale) {
        return yAxisMax[scale];
    }
}
