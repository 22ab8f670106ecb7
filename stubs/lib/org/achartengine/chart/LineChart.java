/* Stand-in for AChartEngine (org.achartengine), which no registry serves. It holds the series and the
 * drawing settings that the app gives it and hands them back; it draws nothing. */
package org.achartengine.chart;

import org.achartengine.model.XYMultipleSeriesDataset;
import org.achartengine.renderer.XYMultipleSeriesRenderer;

public class LineChart extends XYChart {

    /** The chart that marks the points of the lines. */
    public ScatterChart pointsChart;

    public LineChart(XYMultipleSeriesDataset dataset, XYMultipleSeriesRenderer renderer) {
        super(dataset, renderer);
    }
}
