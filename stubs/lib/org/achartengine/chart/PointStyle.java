/* Stand-in for AChartEngine (org.achartengine), which no registry serves. It holds the series and the
 * drawing settings that the app gives it and hands them back; it draws nothing. */
package org.achartengine.chart;

/** The mark drawn at each point of a series. */
public enum PointStyle {
    CIRCLE, SQUARE, DIAMOND
}
