package session;

import com.talbevel.app.util.ApplicationUtil;

/**
 * Forgets the signed-in user's in-memory session (access tokens and password) when the user logs
 * out or the licence expires.
 */
public final class SessionCleaner {
    private static final SessionCleaner INSTANCE = new SessionCleaner();

    public static SessionCleaner getInstance() {
        return INSTANCE;
    }

    public void clear() {
        ApplicationUtil.accessToken = "";
        ApplicationUtil.accessTokenParent = "";
        ApplicationUtil.accessTokenMember = "";
        ApplicationUtil.password = "";
    }
}
