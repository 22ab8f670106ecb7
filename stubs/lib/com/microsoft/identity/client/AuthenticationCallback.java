/* Stand-in for MSAL (com.microsoft.identity.client:msal), which no registry serves: sign-in with a
 * Microsoft account is not available here. Only the members the app calls. */
package com.microsoft.identity.client;

import com.microsoft.identity.client.exception.MsalException;

public interface AuthenticationCallback {

    void onSuccess(IAuthenticationResult authenticationResult);

    void onError(MsalException exception);

    void onCancel();
}
