/* Stand-in for MSAL (com.microsoft.identity.client:msal), which no registry serves: sign-in with a
 * Microsoft account is not available here. Only the members the app calls. */
package com.microsoft.identity.client;

import android.app.Activity;
import android.content.Context;

import com.microsoft.identity.client.exception.MsalClientException;
import com.microsoft.identity.client.exception.MsalException;

/** A client whose interactive sign-in always reports that sign-in is unavailable. */
public class PublicClientApplication implements IMultipleAccountPublicClientApplication {

    private PublicClientApplication() {
    }

    public static IPublicClientApplication create(Context context, int configFileResourceId)
            throws InterruptedException, MsalException {
        return new PublicClientApplication();
    }

    @Override
    public void acquireToken(Activity activity, String[] scopes, AuthenticationCallback callback) {
        callback.onError(new MsalClientException("sign_in_unavailable", "Microsoft sign-in is not available"));
    }
}
