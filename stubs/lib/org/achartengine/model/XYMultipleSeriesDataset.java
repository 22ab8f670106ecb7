/* Stand-in for AChartEngine (org.achartengine), which no registry serves. It holds the series and the
 * drawing settings that the app gives it and hands them back; it draws nothing. */
package org.achartengine.model;

import java.util.ArrayList;
import java.util.List;

/** The series of one chart. */
public class XYMultipleSeriesDataset {

    private final List<XYSeries> series = new ArrayList<>();

    /** Adds a series. */
    public synchronized void addSeries(XYSeries added) {
        series.add(added);
    }

    /** The number of series. */
    public synchronized int getSeriesCount() {
        return series.size();
    }

    public synchronized XYSeries getSeriesAt(int index) {
        return series.get(index);
    }
}
