/* Stand-in for AChartEngine (org.achartengine), which no registry serves. It holds the series and the
 * drawing settings that the app gives it and hands them back; it draws nothing. */
package org.achartengine.chart;

import org.achartengine.model.XYMultipleSeriesDataset;
import org.achartengine.renderer.XYMultipleSeriesRenderer;

/** A chart of a dataset drawn with the given settings. */
public abstract class XYChart {

    private final XYMultipleSeriesDataset dataset;
    private final XYMultipleSeriesRenderer renderer;

    protected XYChart(XYMultipleSeriesDataset dataset, XYMultipleSeriesRenderer renderer) {
        this.dataset = dataset;
        this.renderer = renderer;
    }

    public XYMultipleSeriesDataset getDataset() {
        return dataset;
    }

    public XYMultipleSeriesRenderer getRenderer() {
        return renderer;
    }
}
