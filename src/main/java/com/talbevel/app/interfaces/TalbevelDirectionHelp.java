package com.talbevel.app.interfaces;

/**
 * A screen that handles the back key itself; answers true when it did.
 */
public interface TalbevelDirectionHelp {

    boolean onFragmentKeyDown();
}
