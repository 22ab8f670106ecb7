/* Stand-in for AChartEngine (org.achartengine), which no registry serves. It holds the series and the
 * drawing settings that the app gives it and hands them back; it draws nothing. */
package org.achartengine.chart;

import org.achartengine.model.XYMultipleSeriesDataset;
import org.achartengine.renderer.XYMultipleSeriesRenderer;

public class BarChart extends XYChart {

    /** How the bars of several series are placed. */
    public enum Type {
        DEFAULT, STACKED
    }

    /** The bar placement. */
    public Type type = Type.DEFAULT;

    public BarChart(XYMultipleSeriesDataset dataset, XYMultipleSeriesRenderer renderer) {
        super(dataset, renderer);
    }
}
