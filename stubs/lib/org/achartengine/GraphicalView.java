/* Stand-in for AChartEngine (org.achartengine), which no registry serves. It holds the series and the
 * drawing settings that the app gives it and hands them back; it draws nothing. */
package org.achartengine;

import android.content.Context;
import android.view.View;

import org.achartengine.chart.XYChart;

/** The view that shows a chart; here it holds the chart and stays blank. */
public class GraphicalView extends View {

    private final XYChart chart;

    public GraphicalView(Context context, XYChart chart) {
        super(context);
        this.chart = chart;
    }

    public XYChart getChart() {
        return chart;
    }
}
