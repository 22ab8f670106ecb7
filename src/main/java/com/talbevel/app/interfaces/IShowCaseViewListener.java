package com.talbevel.app.interfaces;

/**
 * A drawer was opened or closed while the show-case help runs.
 */
public interface IShowCaseViewListener {

    void getShowCaseDrawerEvent(int whichDrawer, boolean isInShowcaseMode);
}
