package playermodel;

/** An error reported to the player's listeners: a code, its message and the HTTP status. */
public final class PlayerError {

    public final int errorCode;
    public final String errorMsg;
    public final int httpStatusCode;

    public PlayerError(int errorCode, String errorMsg, int httpStatusCode) {
        this.errorCode = errorCode;
        this.errorMsg = errorMsg;
        this.httpStatusCode = httpStatusCode;
    }

    @Override
    public String toString() {
        return "PlayerError{code=" + errorCode + ", message='" + errorMsg + "', httpStatus=" + httpStatusCode + "}";
    }
}
