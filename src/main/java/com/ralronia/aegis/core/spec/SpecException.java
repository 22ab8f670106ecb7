/*
 * Checked exception holding an error code, a sub-code and detail text, which it also joins into
 * its message. With 1220, 4 and x, for example, the message reads [1220, 4, x].
 */
package com.ralronia.aegis.core.spec;

public class SpecException extends Exception {
    public final int code;
    public final int subCode;
    public final String detail;

    public SpecException(int code, int subCode, String detail, Exception cause) {
        super("[" + code + ", " + subCode + ", " + detail + "]", cause);
        this.code = code;
        this.subCode = subCode;
        this.detail = detail;
    }
}
