/* Stand-in for MPAndroidChart (com.github.PhilJay:MPAndroidChart), which no registry serves. It holds
 * the entries and settings that the app gives it and hands them back; it draws nothing. */
package com.github.mikephil.charting.components;

public class Legend extends ComponentBase {
}
