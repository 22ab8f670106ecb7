package com.talbevel.app.adapter;

/** A shared value that app.ui.list.DashboardClickListener's first action reads; nothing else uses it. */
public final class AdapterConstants {
    public static int value;

    private AdapterConstants() {
    }
}
