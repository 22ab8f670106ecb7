/*
 * An IOException that carries a license failure's stage, the server's error code and message, the
 * HTTP status and a recoverability flag, with -1 marking an absent code or status.
 */
package com.ralronia.aegis.core.dash;

import java.io.IOException;

import javax.net.ssl.SSLHandshakeException;

public class LicenseException extends IOException {
    public final ErrorType type;
    public final int errorCode;
    public final String errorMessage;
    public final int httpCode;
    public final boolean unrecoverable;

    public LicenseException(ErrorType type, Exception cause) {
        this(type, -1, (String)null, -1, cause);
    }

    public LicenseException(ErrorType type, SSLHandshakeException exception) {
        super(exception);
        this.type = type;
        this.errorCode = -1;
        this.errorMessage = null;
        this.httpCode = -1;
        this.unrecoverable = false;
    }

    public LicenseException(ErrorType licenseErrorType, int vdoErrorCode, String vdoErrorMessage, int httpCode, Exception cause) {
        super(cause);
        this.type = licenseErrorType;
        this.errorCode = vdoErrorCode;
        this.errorMessage = vdoErrorMessage;
        this.httpCode = httpCode;
        // A code of 0 or less, including the -1 default, counts as unrecoverable; for example,
        // server code 5 gives false.
        this.unrecoverable = vdoErrorCode <= 0;
    }
}
