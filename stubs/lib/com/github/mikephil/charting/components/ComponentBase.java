/* Stand-in for MPAndroidChart (com.github.PhilJay:MPAndroidChart), which no registry serves. It holds
 * the entries and settings that the app gives it and hands them back; it draws nothing. */
package com.github.mikephil.charting.components;

/** A part of a chart that can be switched off. */
public abstract class ComponentBase {

    private boolean enabled = true;

    public boolean isEnabled() {
        return enabled;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }
}
