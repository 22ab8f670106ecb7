/* Stand-in for MPAndroidChart (com.github.PhilJay:MPAndroidChart), which no registry serves. It holds
 * the entries and settings that the app gives it and hands them back; it draws nothing. */
package com.github.mikephil.charting.data;

/** One value of a data set. */
public class Entry {

    private final float y;

    public Entry(float y) {
        this.y = y;
    }

    public float getY() {
        return y;
    }
}
