package com.talbevel.app.adapter;

/**
 * Holds the footer states of the professional course list (app.ui.list.ProfessionalCourseAdapter):
 * the loading row while the next page loads, the retry row after a failed load, or neither once
 * every page is in.
 */
public final class ProCourseAdapter {
    public enum FooterType {
        LOAD_MORE,
        ERROR,
        NO_MORE_DATA
    }

    private ProCourseAdapter() {
    }
}
