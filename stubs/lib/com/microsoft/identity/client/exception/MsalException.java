/* Stand-in for MSAL (com.microsoft.identity.client:msal), which no registry serves: sign-in with a
 * Microsoft account is not available here. Only the members the app calls. */
package com.microsoft.identity.client.exception;

public class MsalException extends Exception {

    private final String errorCode;

    public MsalException(String errorCode, String message) {
        super(message);
        this.errorCode = errorCode;
    }

    public String getErrorCode() {
        return errorCode;
    }
}
