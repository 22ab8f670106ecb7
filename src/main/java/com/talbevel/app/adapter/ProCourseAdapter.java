package com.talbevel.app.adapter;

/**
 * Holds the footer states of the professional course list (app.ui.list.ProfessionalCourseAdapter):
 * the loading row while the next page loads, or the retry row after a failed load.
 */
public final class ProCourseAdapter {
    public enum FooterType {
        LOAD_MORE,
        ERROR
    }

    private ProCourseAdapter() {
    }
}
