/* Stand-in for AChartEngine (org.achartengine), which no registry serves. It holds the series and the
 * drawing settings that the app gives it and hands them back; it draws nothing. */
package org.achartengine.model;

import java.util.ArrayList;
import java.util.List;

/** A titled series of values, each under a category name. */
public class CategorySeries {

    /** The title. */
    public String title;
    /** The category names. */
    public List<String> categories = new ArrayList<>();
    /** The values, in the order of categories. */
    public List<Double> values = new ArrayList<>();

    /** Adds a value under the next category, named by its position. */
    public synchronized void add(double value) {
        categories.add(String.valueOf(categories.size()));
        values.add(value);
    }
}
