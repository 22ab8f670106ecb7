package com.talbevel.app.util;

/** The features the app's web views turn on: location, ratings, progress bar, zoom, saved forms. */
public class SmartWebView {
    public static boolean ASWP_LOCATION = false;
    public static boolean ASWP_RATINGS = false;
    public static boolean ASWP_PBAR = true;
    public static boolean ASWP_ZOOM = true;
    public static boolean ASWP_SFORM = false;
}
