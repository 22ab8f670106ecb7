/* Stand-in for MSAL (com.microsoft.identity.client:msal), which no registry serves: sign-in with a
 * Microsoft account is not available here. Only the members the app calls. */
package com.microsoft.identity.client.exception;

public class MsalUiRequiredException extends MsalServiceException {

    public MsalUiRequiredException(String errorCode, String message) {
        super(errorCode, message);
    }
}
