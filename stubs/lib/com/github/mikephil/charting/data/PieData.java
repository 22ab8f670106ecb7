/* Stand-in for MPAndroidChart (com.github.PhilJay:MPAndroidChart), which no registry serves. It holds
 * the entries and settings that the app gives it and hands them back; it draws nothing. */
package com.github.mikephil.charting.data;

import com.github.mikephil.charting.formatter.ValueFormatter;

import java.util.Collections;
import java.util.List;

/** The data of a pie chart: one data set and how its values are written. */
public class PieData {

    private final List<PieDataSet> dataSets;
    private ValueFormatter valueFormatter;
    private float yValueSum;

    public PieData(PieDataSet dataSet) {
        dataSets = Collections.singletonList(dataSet);
        notifyDataChanged();
    }

    public List<PieDataSet> getDataSets() {
        return dataSets;
    }

    public ValueFormatter getValueFormatter() {
        return valueFormatter;
    }

    public void setValueFormatter(ValueFormatter formatter) {
        valueFormatter = formatter;
    }

    /** Sums the values again after the entries changed. */
    public void notifyDataChanged() {
        float sum = 0;
        for (Entry entry : dataSets.get(0).getEntries()) {
            sum += entry.getY();
        }
        yValueSum = sum;
    }

    public float getYValueSum() {
        return yValueSum;
    }

    /** The entry a highlight points at (its x is the slice index), or null. */
    public Entry getEntryForHighlight(com.github.mikephil.charting.highlight.Highlight highlight) {
        if (highlight.getDataSetIndex() >= dataSets.size()) {
            return null;
        }
        List<PieEntry> entries = dataSets.get(highlight.getDataSetIndex()).getEntries();
        int index = (int) highlight.getX();
        return index >= 0 && index < entries.size() ? entries.get(index) : null;
    }
}
