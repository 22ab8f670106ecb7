package fetch;

/** Messages for the fetch error codes that the player reports. */
public final class ErrorCodes {

    private ErrorCodes() {
    }

    public static String getErrorMessage(int errorCode) {
        switch (errorCode) {
            case 5127:
                return "The request for the video options was refused";
            case 5128:
                return "The server could not give the video options";
            case 5129:
                return "Network error while fetching the video options";
            default:
                return "Could not fetch the video options";
        }
    }
}
