/* Stand-in for MPAndroidChart (com.github.PhilJay:MPAndroidChart), which no registry serves. It holds
 * the entries and settings that the app gives it and hands them back; it draws nothing. */
package com.github.mikephil.charting.formatter;

/** Writes a chart value as text. */
public abstract class ValueFormatter {

    public abstract String getFormattedValue(float value);
}
