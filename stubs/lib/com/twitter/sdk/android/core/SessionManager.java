/* Stand-in for twitter-core (com.twitter.sdk.android), which no registry serves: Twitter sign-in
 * is not available here, so there is never a session. Only the members the app calls. */
package com.twitter.sdk.android.core;

/** Holds the signed-in session; with no sign-in here it stays empty. */
public class SessionManager<T> {

    private T activeSession;

    public T getActiveSession() {
        return activeSession;
    }
}
